package pac1.Bean.AlertEx;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.data;

/**
 * An alert engine fed with the test run's data packets (live ones, or ones read back to build baselines).
 */
public interface AlertDataPacketObserver
{

  public void processDataPacket(data msgData, boolean isPreviousPkt, int ruleID, byte isCallFromMaintenanceTime);

  public void resetGraphDataIdxOnGDFChange(GraphNames graphNamesObj, int ruleID);

  public void postProcess(int ruleID, byte isCallFromMaintenanceTime);
}
