package pac1.Bean.dashboard.data.nf.data;

import java.io.Serializable;
import java.util.HashMap;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.dashboard.data.nf.dto.NFTimeBasedDataDTO;

/**
 * Time based data of NF (log analytics) metrics: the samples' timestamps (ms) and each metric
 * graph's samples, keyed as the graph names know NF graphs (see GraphNameUtils.updateGraphNamesObjForNF).
 */
public class NFTimeBasedTestRunData implements Serializable
{
  private static final long serialVersionUID = 1L;

  private long[] arrTimeStamp = new long[0];
  private HashMap<GraphUniqueKeyDTO, NFTimeBasedDataDTO> hmNFData = new HashMap<GraphUniqueKeyDTO, NFTimeBasedDataDTO>();

  public NFTimeBasedTestRunData()
  {
  }

  public long[] getArrTimeStamp()
  {
    return arrTimeStamp;
  }

  public void setArrTimeStamp(long[] arrTimeStamp)
  {
    this.arrTimeStamp = arrTimeStamp;
  }

  public HashMap<GraphUniqueKeyDTO, NFTimeBasedDataDTO> getHmNFData()
  {
    return hmNFData;
  }

  public void setHmNFData(HashMap<GraphUniqueKeyDTO, NFTimeBasedDataDTO> hmNFData)
  {
    this.hmNFData = hmNFData;
  }
}
