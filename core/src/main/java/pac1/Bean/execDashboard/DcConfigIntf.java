package pac1.Bean.execDashboard;



/**
 * Implemented by the classes that hold the data center configuration of the KPI dashboard.
 */
public interface DcConfigIntf
{

}
