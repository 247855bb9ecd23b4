package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.GraphName.GraphNames;

/** Graphs and times of the Excel reports. */
public class ExcelGraphUtils
{
  private static String className = "ExcelGraphUtils";

  /**
   * The graphs whose data an Excel report needs: its graphs and the source graphs of its derived
   * formulas, those of the test run that the user may see (ReportUtils.hasTierPermission), each once.
   */
  public static GraphUniqueKeyDTO[] getArrayOfActiveGraphUniqueKeyDTO(String[] derivedFormulas, GraphNames graphNames, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs, HashMap<String, Integer> privilages)
  {
    ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      ArrayList<GraphUniqueKeyDTO> candidates = new ArrayList<GraphUniqueKeyDTO>();
      if(graphUniqueKeyDTOs != null)
        candidates.addAll(graphUniqueKeyDTOs);
      for(int i = 0; derivedFormulas != null && i < derivedFormulas.length; i++)
      {
        ArrayList<GraphUniqueKeyDTO> sources = ReportUtils.getExpressionGraphNumbers(derivedFormulas[i], graphNames);
        if(sources != null)
          candidates.addAll(sources);
      }
      for(GraphUniqueKeyDTO key : candidates)
        if(key != null && !keys.contains(key) && graphNames.isGroupIdExist(key.getGroupId()) && ReportUtils.hasTierPermission(key.getVectorName(), privilages))
          keys.add(key);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getArrayOfActiveGraphUniqueKeyDTO", "", "", "Exception - ", e);
    }
    return keys.toArray(new GraphUniqueKeyDTO[keys.size()]);
  }
}
