package pac1.Bean.execDashboard;
public class TierBusinessTransactionDTO implements java.io.Serializable {}
