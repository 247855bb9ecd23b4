package pac1.Bean.execDashboard;



/**
 * Implemented by the holder of the KPI data center configuration, which DCInfoFileWatcher tells to
 * load it again when the data center file changes.
 */
public interface DcConfigIntf
{

  public void initConfig();
}
