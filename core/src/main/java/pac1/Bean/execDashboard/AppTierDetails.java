package pac1.Bean.execDashboard;
public class AppTierDetails implements java.io.Serializable {}
