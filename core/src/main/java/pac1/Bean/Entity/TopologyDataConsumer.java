package pac1.Bean.Entity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedList;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Takes the topology data that the ND client of a data center hands on (see NDClientDataDTO) and
 * keeps, per data center, its last whole topology and the change color maps sent after it (the
 * last netstorm.executivedashboard.changecolor.size of them, 10 by default). Each item is kept as a
 * copy, since the sender reuses its objects. A change map is taken only if its previous time stamp
 * is the time stamp of the last data taken for its data center; otherwise data was missed and the
 * answer is TOPOLOGY_MISMATCH, until the whole topology is sent again.
 */
public class TopologyDataConsumer
{
  private static String className = "TopologyDataConsumer";

  private static final HashMap<String, EntityDataCenter> topologyByDataCenter = new HashMap<String, EntityDataCenter>();
  private static final HashMap<String, LinkedList<NDClientDataDTO>> changeDataByDataCenter = new HashMap<String, LinkedList<NDClientDataDTO>>();
  private static final HashMap<String, Long> lastTSByDataCenter = new HashMap<String, Long>();

  public static synchronized NDSystemStatusCode addNDClientDataDTO(NDClientDataDTO ndClientDataDTO)
  {
    try
    {
      if(ndClientDataDTO == null)
        return new NDSystemStatusCode(NDSystemStatusCode.FAILURE, "No data given.");

      String dataCenterName = ndClientDataDTO.getDataCenterName();
      NDClientDataDTO data = copy(ndClientDataDTO);

      if(data.getTopology() != null)
      {
        topologyByDataCenter.put(dataCenterName, data.getTopology());
        changeDataByDataCenter.put(dataCenterName, new LinkedList<NDClientDataDTO>());
        lastTSByDataCenter.put(dataCenterName, data.getTopology().getTopologyTS());
        return new NDSystemStatusCode(NDSystemStatusCode.SUCCESS, "Topology of " + dataCenterName + " taken at " + data.getTopology().getTopologyTS() + ".");
      }

      // No change map: no alert was generated, nothing changes.
      if(data.getChangeTopology() == null)
        return new NDSystemStatusCode(NDSystemStatusCode.SUCCESS, "No change for " + dataCenterName + ".");

      Long lastTS = lastTSByDataCenter.get(dataCenterName);
      if(lastTS == null || lastTS.longValue() != data.getPrevTS())
      {
        Log.errorLog(className, "addNDClientDataDTO", "", "", "Change map of " + dataCenterName + " follows data at " + data.getPrevTS() + ", last data taken at " + lastTS + ".");
        return new NDSystemStatusCode(NDSystemStatusCode.TOPOLOGY_MISMATCH, "Last data of " + dataCenterName + " taken at " + lastTS + ".");
      }

      LinkedList<NDClientDataDTO> changeDataList = changeDataByDataCenter.get(dataCenterName);
      if(changeDataList.size() >= getMaxChangeMaps())
        changeDataList.removeFirst();
      changeDataList.add(data);
      lastTSByDataCenter.put(dataCenterName, data.getChangeTopology().getTopologyTS());
      return new NDSystemStatusCode(NDSystemStatusCode.SUCCESS, "Change map of " + dataCenterName + " taken at " + data.getChangeTopology().getTopologyTS() + ".");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "addNDClientDataDTO", "", "", "Exception - ", e);
      return new NDSystemStatusCode(NDSystemStatusCode.FAILURE, "Error in taking data. " + e);
    }
  }

  /** The last whole topology taken of each data center, by name. */
  public static synchronized HashMap<String, EntityDataCenter> getTopologyByDataCenter()
  {
    return new HashMap<String, EntityDataCenter>(topologyByDataCenter);
  }

  private static int getMaxChangeMaps()
  {
    String size = Config.getValue("netstorm.executivedashboard.changecolor.size");
    if(size != null && size.trim().matches("\\d+") && Integer.parseInt(size.trim()) > 0)
      return Integer.parseInt(size.trim());
    return 10;
  }

  private static NDClientDataDTO copy(NDClientDataDTO ndClientDataDTO) throws Exception
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(bos);
    oos.writeObject(ndClientDataDTO);
    oos.close();
    ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
    return (NDClientDataDTO) ois.readObject();
  }
}
