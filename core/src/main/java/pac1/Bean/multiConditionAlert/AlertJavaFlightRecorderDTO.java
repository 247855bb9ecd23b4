package pac1.Bean.multiConditionAlert;
public class AlertJavaFlightRecorderDTO implements java.io.Serializable {}
