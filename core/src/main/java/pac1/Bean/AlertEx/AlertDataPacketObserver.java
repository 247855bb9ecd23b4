package pac1.Bean.AlertEx;
public interface AlertDataPacketObserver  {}
