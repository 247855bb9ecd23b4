package pac1.Bean.multiConditionAlert;
public interface ActiveAlertDataObserver  {}
