package pac1.Bean.execDashboard;

import java.util.ArrayList;

import pac1.Bean.Log;

/**
 * Captions and aggregation types of the panels of the KPI compare view, from the setting
 * netstorm.executivedashboard.compare.panels of EDConfig: "caption:aggregation type" items
 * separated by ',' (none: the view's own captions).
 */
public class KPICompareFavDTO
{
  private static String className = "KPICompareFavDTO";
  private ArrayList<String> graphNamesList = new ArrayList<String>();
  private ArrayList<Byte> aggFormulaTypeList = new ArrayList<Byte>();

  public KPICompareFavDTO(int debugLevel)
  {
    String panels = EDConfig.getValue("netstorm.executivedashboard.compare.panels", "");
    for(String panel : panels.split(","))
    {
      if(panel.trim().equals(""))
        continue;
      String[] parts = panel.split(":");
      graphNamesList.add(parts[0].trim());
      aggFormulaTypeList.add((parts.length > 1 && parts[1].trim().matches("\\d+")) ? Byte.parseByte(parts[1].trim()) : (byte) 0);
    }
    if(debugLevel > 0)
      Log.debugLog(className, "KPICompareFavDTO", "", "", "panels = " + graphNamesList + ", aggregation = " + aggFormulaTypeList);
  }

  public ArrayList<String> getGraphNamesList()
  {
    return graphNamesList;
  }

  public String getGraphNameByPanelNum(int panelNum)
  {
    return graphNamesList.get(panelNum);
  }

  public byte getAggFormulaTypeByPanelNum(int panelNum)
  {
    return aggFormulaTypeList.get(panelNum);
  }
}
