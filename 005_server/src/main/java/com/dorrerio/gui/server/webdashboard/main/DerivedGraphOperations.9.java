package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputParametersForMultiDC;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Builds dashboard data and parsed expression lists for derived graphs across data centres.
 */
public class DerivedGraphOperations 
{
  /*get web dashboard data for derived graph in multi-dc*/  
  private static WebDashboardDataDTO getWebDashboardDataForMergeDerivedMembersInMultiDc(ArrayList<GraphUniqueKeyDTO> arrLstGraphUnqKey, TimeBasedTestRunData timeBasedDataDTO, FavoriteJsonDTO favDTO, WebDashboardDataDTO webDashboardDataDTO, WebdashboardTreeBean webdashboardTreeBean, GraphNames graphNames) 
  {
    try 
    {
      String dcVectorKey = "";
      String graphName = "";
      int groupId = 0;
      short graphId = 0;
      GraphStats objGraphStats = null;
      
      /*Create Panel Web dashboard Dto*/
      WebDashboardPanelIDataDTO[] webDashboardPanelIDataDTOArr;
      PanelJsonInfo panelJsonInfo;

      WebDashboardGraphStatsDataDTO webDashboardGraphStatsDataDTO;

      int totalSamples = timeBasedDataDTO.getDataItemCount();
      webDashboardDataDTO.setTotalSamples(totalSamples);

      // All graphs go into one panel at index 0.
      webDashboardPanelIDataDTOArr = new WebDashboardPanelIDataDTO[1];
      webDashboardDataDTO.setPanelData(webDashboardPanelIDataDTOArr);
      webDashboardPanelIDataDTOArr[0] = new WebDashboardPanelIDataDTO();
      
      // This is last time slot
      webDashboardDataDTO.setLastSampleTime((long) timeBasedDataDTO.getAbsTimeStamp()); 
      webDashboardPanelIDataDTOArr[0].setLastAvgSampleTime((long) timeBasedDataDTO.getAbsTimeStamp());
      webDashboardPanelIDataDTOArr[0].setTotalSamples(totalSamples);
      // The returned array must have an entry at the selected panel index.
      panelJsonInfo = checkAndCreatePanelJsonArr(favDTO, webdashboardTreeBean.getSelectedPanel())[webdashboardTreeBean.getSelectedPanel()];
      panelJsonInfo.setGraphTime(favDTO.getGraphTime());
      
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webdashboardTreeBean.getClient_connection_key());
      ColorManager colorManager = webDashboardClient.getColorManager();
      // Multi-DC mode is set before any colour is picked in the loop.
      colorManager.setMultiDcEnv(true);
      // Scale settings are copied only when scaling is enabled in the configuration and the panel
      // mode is 1 or 2. Otherwise the panel DTO keeps its defaults.
      if (webDashboardClient.getwDConfigurationDTO().getEnableGraphScaling() == 1 && (panelJsonInfo.getScaleMode() == 1 || panelJsonInfo.getScaleMode() == 2))
      {
        webDashboardPanelIDataDTOArr[0].setScaleMode(panelJsonInfo.getScaleMode());
        webDashboardPanelIDataDTOArr[0].setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
      }

      ArrayList arrayLstColorRules = favDTO.getColorRules();
      byte chartType = panelJsonInfo.getChartType();
      String dial_Meter_Exp = panelJsonInfo.getDial_Meter_Exp();

      webDashboardPanelIDataDTOArr[0].setChartType(chartType);
      webDashboardPanelIDataDTOArr[0].setWidget(panelJsonInfo.getWidget());

      // Both arrays have one slot per key, so panel index and key index stay aligned.
      PanelGraphDataDTO[] panelDataDTOArr = new PanelGraphDataDTO[arrLstGraphUnqKey.size()];
      PanelGraphJsonInfo[] panelGraphJsonInfoArr = new PanelGraphJsonInfo[arrLstGraphUnqKey.size()];

      double[] arrValues;
      String strGraphColor;
     
      double[] tempDoubleArr;
      long[] tempLongArr;
      if (arrLstGraphUnqKey != null && arrLstGraphUnqKey.size() > 0) 
      {
        for (int index = 0; index < arrLstGraphUnqKey.size(); index++) 
        {
          panelDataDTOArr[index] = new PanelGraphDataDTO();
          panelGraphJsonInfoArr[index] = new PanelGraphJsonInfo();
          webDashboardGraphStatsDataDTO = new WebDashboardGraphStatsDataDTO();
          
          groupId = arrLstGraphUnqKey.get(index).getGroupId();
          graphId  = arrLstGraphUnqKey.get(index).getGraphId();
          String vectorName = arrLstGraphUnqKey.get(index).getVectorName();
          // This key is sent as GGV. For example, group 10, graph 3, dc "DC1" and vector "V" give
          // "10-3-DC1>V".
          dcVectorKey = groupId + "-" + graphId+ "-" + webdashboardTreeBean.getDcName()+">"+vectorName;
          
          //decoded graphName Key of derived member  part of derived formula graph
          graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrLstGraphUnqKey.get(index), true);
          //added datasource type for creating derived graph in multi-dc  
          graphName = BTInfoUtils.getGraphNameByDataSourceType(WebDashboardChartUtils.getGraphNameByGraphStatType(arrLstGraphUnqKey.get(index).getGraphStatsType(),graphName),panelGraphJsonInfoArr[index]);
          panelDataDTOArr[index].setGraphName(graphName);
          
          TimeBasedDTO timeBasedDTO = timeBasedDataDTO.getTimeBasedDTO(arrLstGraphUnqKey.get(index));
          if(timeBasedDTO == null)
          {
            Log.errorLog("DerivedGraphOperations", "getWebDashboardDataForMergeDerivedMembersInMultiDc", "", "", "Time Based Data not available for Graph in derived multi-dc = "+arrLstGraphUnqKey.get(index));
            // The skipped slot keeps its empty PanelGraphDataDTO and has no unique key set, yet it
            // is still counted in numOfGraphs.
            continue;
          }

          //reset graph view data in case of no data (NaN values)
          tempDoubleArr = getArrDataForNanValues(timeBasedDTO.getArrMinData());
          arrValues = getArrDataForNanValues(timeBasedDTO.getArrMaxData());
          tempLongArr = timeBasedDTO.getArrCountData();

          webDashboardGraphStatsDataDTO.setMaxData(arrValues);
          webDashboardGraphStatsDataDTO.setMinData(tempDoubleArr);
          webDashboardGraphStatsDataDTO.setCountData(tempLongArr);
          
          panelDataDTOArr[index].setWebGraphDTO(webDashboardGraphStatsDataDTO);
          panelGraphJsonInfoArr[index].setGraphUniqueKeyDTO(arrLstGraphUnqKey.get(index));

          //for custom color if exist
          if(panelGraphJsonInfoArr[index].getColor() != null) 
          {
            // A graph with its own colour still moves the palette index on by one, so each graph
            // uses up one palette slot either way.
            colorManager.setColorIndex(colorManager.getColorIndex() + 1);
            int colorInt = panelGraphJsonInfoArr[index].getColor().getRGB() ;
            // getRGB carries alpha in the top byte, so the mask keeps only red, green and blue.
            // For example, 0xFF336699 gives "#336699", and %06x zero-pads 0x0000ff to "#0000ff".
            strGraphColor = String.format("#%06x", colorInt & 0xffffff);
          } 
          else
            strGraphColor = colorManager.getColorForGraph(panelGraphJsonInfoArr[index], arrayLstColorRules, chartType, webDashboardClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, webDashboardClient.getFavoriteJsonDTO(), index);
          
          panelDataDTOArr[index].setGraphColor(strGraphColor);
          
          //here get graph stat and its value min avg max
          objGraphStats = timeBasedDataDTO.getGraphStatByGraphUniqueKeyDTO(arrLstGraphUnqKey.get(index));
          if(objGraphStats == null)
          {
            Log.errorLog("DerivedGraphOperations", "getWebDashboardDataForMergeDerivedMembersInMultiDc", "", "", " graphStats Object is null creating derived graph in multi-dc");
            // Here the unique key is already set, but the statistics, samples, dial expression and
            // GGV stay unset.
            continue;
          }
            // A NaN statistic is not copied, so the DTO keeps its default for that field.
            if (!Double.isNaN(objGraphStats.getAvgData()))
            {
              panelDataDTOArr[index].setAvg(objGraphStats.getAvgData());
            }
            if (!Double.isNaN(objGraphStats.getMinData())) 
            {
               panelDataDTOArr[index].setMin(objGraphStats.getMinData());
            }
            if (!Double.isNaN(objGraphStats.getMaxData())) 
            {
               panelDataDTOArr[index].setMax(objGraphStats.getMaxData());
            }
            if (!Double.isNaN(objGraphStats.getStdDev())) 
            {
               panelDataDTOArr[index].setStdDev(objGraphStats.getStdDev());
            }
            if (!Double.isNaN(objGraphStats.getLastSample())) 
            {
              panelDataDTOArr[index].setLastSample(objGraphStats.getLastSample());
            }
            if (!Double.isNaN(objGraphStats.getCount()))
            {
              panelDataDTOArr[index].setSampleCount(objGraphStats.getCount());
            }
            // Sample arrays must hold at least totalSamples values, or indexing fails.
            double[] graphData = new double[totalSamples];
            double[] sampleValues = WebDashboardChartUtils.getArrSamples(timeBasedDTO, arrLstGraphUnqKey.get(index), totalSamples, graphNames, panelDataDTOArr[index]);
            for (int sample = 0; sample < totalSamples; sample++) 
            {
              if (!Double.isNaN(sampleValues[sample]))
              {
                graphData[sample] = (sampleValues[sample]);
              } 
              else 
              {
                // A missing sample becomes the marker -123456789, so the array sent on never holds
                // NaN.
                graphData[sample] = -123456789;
              }
            }
            panelDataDTOArr[index].setGraphData(graphData);
            panelDataDTOArr[index].setDialGraphExp(dial_Meter_Exp);
            panelDataDTOArr[index].setGGV(dcVectorKey);        
        }
      }
      panelJsonInfo.setPanelGraphArr(panelGraphJsonInfoArr);
      panelJsonInfo.setCurPanelIndex(webdashboardTreeBean.getSelectedPanel());
      panelJsonInfo.setNumOfGraphs(panelGraphJsonInfoArr.length);
      // The panel caption comes from the vector name of the first key.
      panelJsonInfo.setPanelCaption(panelGraphJsonInfoArr[0].getGraphUniqueKeyDTO().getVectorName());
      webDashboardPanelIDataDTOArr[0].setPanelCaption(panelGraphJsonInfoArr[0].getGraphUniqueKeyDTO().getVectorName());

      //timestamps sent to UI
      long[] loCTimeStamp = new long[totalSamples];
      // Only the first totalSamples timestamps are copied. arrTimeStamp must be at least that
      // long.
      for (int index = 0; index < totalSamples; index++) 
      {
        loCTimeStamp[index] = timeBasedDataDTO.arrTimeStamp[index];
      }
      webDashboardPanelIDataDTOArr[0].setPanelGraphs(panelDataDTOArr);
      webDashboardPanelIDataDTOArr[0].setArrTimeStamp(loCTimeStamp);
      webDashboardPanelIDataDTOArr[0].setGraphTime(favDTO.getGraphTime());
      webDashboardDataDTO.setArrTimestamp(loCTimeStamp);
      webDashboardDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
      return webDashboardDataDTO;
    } 
    catch (Exception ex) 
    {
      // Any failure returns null in place of partial data, so callers must handle null.
      Log.stackTraceLog("DerivedGraphOperations", "getWebDashboardDataForMergeDerivedMembersInMultiDc", "", "", "Exception =", ex);
      return null;
    }
  } 
  
  /**
   * This method will get the parsed derived expression (gdf information + dcInfo + testRunInfo) for the given dc and test run
   * @param arrDerivedExpression
   * @param dcName
   * @param testRun
   * @return 
   */
  public static JsonArray getParsedDerivedExpressionListForMultiDc(JsonArray arrDerivedExpression, String dcName, String testRun)
  {
    if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("DerivedGraphOperations", "getParsedDerivedExpressionListForMultiDc", "", "", "getParsedDerivedExpressionListForMultiDc method called ");

    JsonArray parsedDerivedExpressionArray = new JsonArray();
    try
    {
      for (int index = 0; index < arrDerivedExpression.size(); index++)
      {
        // The variable name is "a" plus the position in the input array. For example, the third
        // expression is "a2", even when earlier expressions produced no entry or several entries.
        String mathVariable = "a";
        JsonObject objOfDerivedExpressionJson = (JsonObject) arrDerivedExpression.get(index);

        String vectorName = objOfDerivedExpressionJson.get("vectorName").getAsString();
        if (vectorName.equalsIgnoreCase("All"))
        {
          JsonObject jsonGdfInformation = new JsonObject();
          jsonGdfInformation.addProperty("dcName", dcName);
          // For "All", the whole input object is passed on unchanged as gdfInformation.
          jsonGdfInformation.add("gdfInformation", objOfDerivedExpressionJson);
          jsonGdfInformation.addProperty("testRun", testRun);
          jsonGdfInformation.addProperty("mathVariable", (mathVariable + index));
          parsedDerivedExpressionArray.add(jsonGdfInformation);
        }
        else if (vectorName.startsWith("PATTERN#"))
        {
          // The prefix is removed before the hierarchy is parsed. The result supplies the DC name
          // pattern and the vector list.
          JsonObject json_dcNameWithListOfDC = calculateHierLevelValue(vectorName.replace("PATTERN#", ""), true);
          String dcNamePattern = json_dcNameWithListOfDC.get("dcName").getAsString();
          String listValue = json_dcNameWithListOfDC.get("list").getAsString();

          //turn *, +, ALL and All of the dc name into regular expression parts
          if (dcNamePattern.contains("*"))   dcNamePattern = dcNamePattern.replace("*", ".*");
          if (dcNamePattern.contains("+"))   dcNamePattern = dcNamePattern.replace("+", ".+");
          // "ALL" is replaced before "All". Lower-case "all" is never rewritten.
          if (dcNamePattern.contains("ALL")) dcNamePattern = dcNamePattern.replace("ALL", ".*");
          if (dcNamePattern.contains("All")) dcNamePattern = dcNamePattern.replace("All", ".*");

          if (isVectorMachesPattern(dcName, Pattern.compile(dcNamePattern)))
          {
            JsonObject jsonGdfInformation = new JsonObject();
            jsonGdfInformation.addProperty("dcName", dcName);

            JsonObject objGdfInfo = new JsonObject();
            String groupName = objOfDerivedExpressionJson.get("groupName").getAsString();
            String graphName = objOfDerivedExpressionJson.get("graphName").getAsString();
            objGdfInfo.addProperty("groupName", groupName);
            objGdfInfo.addProperty("graphName", graphName);
            objGdfInfo.addProperty("vectorName", listValue);

            jsonGdfInformation.add("gdfInformation", objGdfInfo);
            jsonGdfInformation.addProperty("testRun", testRun);
            jsonGdfInformation.addProperty("mathVariable", (mathVariable + index));

            parsedDerivedExpressionArray.add(jsonGdfInformation);
          }
        }
        else
        {
          // Only the entry whose key equals dcName is kept. Map keys are unique, so each
          // expression yields at most one entry here.
          HashMap<String, String> map_dcName = calculateSpecifiedValues(vectorName.split(","), new HashMap<String, String>());
          for (Map.Entry<String, String> entry : map_dcName.entrySet())
          {
            if (!dcName.equals(entry.getKey()))// only the selected DCName is taken
              continue;

            JsonObject jsonGdfInformation = new JsonObject();
            jsonGdfInformation.addProperty("dcName", entry.getKey());

            JsonObject objGdfInfo = new JsonObject();
            String groupName = objOfDerivedExpressionJson.get("groupName").getAsString();
            String graphName = objOfDerivedExpressionJson.get("graphName").getAsString();
            objGdfInfo.addProperty("groupName", groupName);
            objGdfInfo.addProperty("graphName", graphName);
            objGdfInfo.addProperty("vectorName", entry.getValue());

            jsonGdfInformation.add("gdfInformation", objGdfInfo);
            jsonGdfInformation.addProperty("mathVariable", (mathVariable + index));
            jsonGdfInformation.addProperty("testRun", testRun);

            parsedDerivedExpressionArray.add(jsonGdfInformation);
          }
        }
      }
    } catch (Exception ex)
    {
      // Entries built before the failure are still returned.
      Log.stackTraceLog("DerivedGraphOperations", "getParsedDerivedExpressionListForMultiDc", "", "", "Exception =", ex);
    }
    return parsedDerivedExpressionArray;
  }
  
  /**
   * TO get arrayList of derived graph in multi-node for given selected dc and testrun
   * @param arrJsonStr
   * @param webdashboardTreeBean
   * @param graphNames
   * @return 
   */
  public static ArrayList<GraphUniqueKeyDTO> getListGraphUniqueKeyDTOOnBasisOfMultiNodePath(String arrJsonStr, WebdashboardTreeBean webdashboardTreeBean, GraphNames graphNames)
  { 
    ArrayList<GraphUniqueKeyDTO> arrLstGraphUnqKey = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      // A leading digit means a plain vector list; anything else is treated as a derived formula.
      // An empty or null string throws, and the empty list is returned.
      if(!Character.isDigit(arrJsonStr.trim().charAt(0))) //if first char is not a number, it begins with derived formula
      {
        JsonArray parsedDerivedFormula   = getParsedFormula(arrJsonStr);
        DerivedInputParametersForMultiDC derivedInputParametersForMultiDC = new DerivedInputParametersForMultiDC();
        derivedInputParametersForMultiDC.setDcName(webdashboardTreeBean.getDcName());
        derivedInputParametersForMultiDC.setTestRun(webdashboardTreeBean.getTestRun());
        JsonArray arrDerivedExpression = getParsedDerivedExpressionList(parsedDerivedFormula, derivedInputParametersForMultiDC);

        // This path returns null when nothing is found, while the other paths return a list that
        // may be empty.
        if(arrDerivedExpression == null || arrDerivedExpression.size() == 0)
          return null;

        arrLstGraphUnqKey = getListOfGraphDTO(arrDerivedExpression, graphNames);
      }
      else
      {
        //for simple vector
        String[] vectorArr = arrJsonStr.split(",");
        for(int vectorOfMathVar = 0;vectorOfMathVar < vectorArr.length;vectorOfMathVar++)
        {
            // Each item has the form group.graph.dc>vector. For example, "10.3.DC1>Tier>Srv" gives
            // group 10, graph 3 and dc "DC1". Only the third dot-separated piece is read, so
            // anything after a further dot is dropped.
            String[] vectorName = vectorArr[vectorOfMathVar].trim().split("\\.");
            // A bad number throws. The keys added before it are returned.
            int groupId = Integer.parseInt(vectorName[0]);
            int graphId = Integer.parseInt(vectorName[1]);
            String[] graphName = vectorName[2].split(">");//separate vector and dcName
            String dcName = graphName[0].trim();
            String vectorNameM = createVectorName(graphName);
        //for multiNode(single or multi-dc) deriver graph, check specified DC/Node comming in selected dc of tree
          if (dcName.equals(webdashboardTreeBean.getDcName()))
          {
            GraphUniqueKeyDTO graphUniqueKeyObj = new GraphUniqueKeyDTO(groupId, graphId, vectorNameM, graphNames);
            arrLstGraphUnqKey.add(graphUniqueKeyObj);
          }
        }
      }
    } catch (Exception ex)
    {
      Log.stackTraceLog("DerivedGraphOperations", "getListGraphUniqueKeyDTOOnBasisOfMultiNodePath", "", "", "Exception =", ex);
    }
    return arrLstGraphUnqKey;
  }
}
