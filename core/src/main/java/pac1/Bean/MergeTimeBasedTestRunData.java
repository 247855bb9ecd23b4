package pac1.Bean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Merges the graphs newly received for a time window into the time based data already held for
 * the same window.
 */
public class MergeTimeBasedTestRunData
{
  private static String className = "MergeTimeBasedTestRunData";

  /**
   * Puts the graphs (and derived graphs) of source into target, replacing those target has, and
   * returns target. With different samples (count or times) target takes source's samples too.
   */
  public static TimeBasedTestRunData getCombinedTBTRD(int debugLevel, TimeBasedTestRunData source, TimeBasedTestRunData target)
  {
    try
    {
      if(source == null)
        return target;
      if(target == null)
        return source;
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getCombinedTBTRD", "", "", "source = " + source + ", target = " + target);
      if(source.getDataItemCount() != target.getDataItemCount() || !Arrays.equals(source.getTimeStampArray(), target.getTimeStampArray()))
      {
        target.arrTimeStamp = source.arrTimeStamp;
        target.arrSeqNumber = source.arrSeqNumber;
        target.setDataItemCount(source.getDataItemCount());
      }
      ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(target.getArrGraphUniqueKeyDTO()));
      for(GraphUniqueKeyDTO dto : source.getHmTimeBasedDTO().keySet())
      {
        target.getHmTimeBasedDTO().put(dto, source.getHmTimeBasedDTO().get(dto));
        if(!keys.contains(dto))
          keys.add(dto);
      }
      target.setArrGraphUniqueKeyDTO(keys.toArray(new GraphUniqueKeyDTO[keys.size()]));
      for(DerivedGraphInfo info : source.getDerivedDataProcessor().getArrDerivedGraphInfo())
        target.getDerivedDataProcessor().updateDerivedGraphInfoObj(info);
      if(source.msgData != null)
        target.msgData = source.msgData;
      return target;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getCombinedTBTRD", "", "", "Exception - ", e);
      return target;
    }
  }
}
