package com.dorrerio.gui.server.webreports.utils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.FileBean;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

// Builds performance summary and overview data for report graphs.
public class ReportGraphUtils 
{
  public static String className = "ReportGraphUtils";
  /**
   * Copied once when the class loads; later changes to ModuleDebugLevel.reportLogs are not seen
   * here.
   */
  private static int  debugLevel = ModuleDebugLevel.reportLogs;
  private static int  decimalValFormKeyword = 3;
  
  /**
   * Method to get sessions data for a Test Run's Perfomance Summary.
   *
   *@return 2D string array.
   */
  public static String[][] getSessionsDataForPerformanceSummary(PercentileDataDTO sessionsRespTimePctData[],GraphNames gn, boolean combineAllTRs, TimeBasedTestRunData trd, int tierId, boolean needConversionInSecFormat, boolean onlyControl)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getSessionsDataForPerformanceSummary", "", "", "Method Called.");
      String responseUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String sdfTemp = DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0");
      
      // A non-numeric numberOfDecimal throws here, and the method then returns null through the
      // catch.
      int decimalDigits = Integer.parseInt(sdfTemp);
      // This shared static is overwritten on every call, so it holds whatever decimal setting the
      // latest caller read.
      decimalValFormKeyword = decimalDigits;
      
      if(!gn.isGroupIdExist(ReportUtils.SESSION_GROUP_ID))
      {
        Log.errorLog(className, "getSessionData", "", "", "test run not having any transaction group.");
        return (String[][]) null;
      }
      
      String vecNames[] = gn.getVectorNamesArrByGroupId(ReportUtils.SESSION_GROUP_ID);
      
      if(gn.getHirarchicalComponentByGroupId(ReportUtils.SESSION_GROUP_ID) != null)
      {
        String temp[] = rptUtilsBean.split(gn.getHirarchicalComponentByGroupId(ReportUtils.SESSION_GROUP_ID), ">");
        // A hierarchy whose first level is Controller forces onlyControl, so only vectors starting
        // with Controller>Overall are reported.
        if((onlyControl == false) && temp[0].trim().equalsIgnoreCase("Controller"))
        {
            onlyControl = true;
        }
      }
      
      if((vecNames == null) || (vecNames.length == 0))
      {
        Log.errorLog(className, "getSessionData", "", "", "vecNames is null ,test run not having any transaction.");
      }
      else
      {
        // Sort the vector names so that the report is generated in sorted order.
        List<String> tempVectorNames = Arrays.asList(vecNames);
  
        Collections.sort(tempVectorNames, new Comparator<String>()
        {
          @Override
          public int compare(String sessGroupDTO1, String sessGroupDTO2)
          {
            return(ReportUtils.alphaNumCompareter(sessGroupDTO1, sessGroupDTO2));
          }
        });
        vecNames = (String [])tempVectorNames.toArray(new String[tempVectorNames.size()]);
      }
      
      String [] arrPercentile = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ",");
      int[] percentileNo = rptUtilsBean.strArrayToIntArray(arrPercentile);
      // Sorted ascending so the percentile columns come out lowest first, e.g. 50|80|90|95|99.
      Arrays.sort(percentileNo);
      
      String delim = "|";
      double tempMinSess = Double.MAX_VALUE;
      // Double.MIN_VALUE is the smallest positive double, not the most negative, so this running
      // maximum assumes non-negative times.
      double tempMaxSess = Double.MIN_VALUE;
      double tempAvgSess = 0.0D;
      double stdDeviation = 0.0D;
    
      int rownum_Sess = 0;
      double totalCountSess = 0.0D;
      double totalPerSecSess = 0.0D;
      double totalPerHourSess = 0.0D;
      double totalPerDaySess = 0.0D;
      double totalFailureSess = 0.0D;
      double totalFailurePerSess = 0.0D;
      double totalAvgSess = 0.0D;
      String allPercentileValues = null;
      
      StringBuilder sessionsData = new StringBuilder();
      String vecName = "", strCounter = "";
      int sessLength = 1;
      if((vecNames != null) && (vecNames.length > 0))
        sessLength = vecNames.length;
      double perSess;
      for(int sessCounter = 0; sessCounter < sessLength; sessCounter++)
      {    
        // A single vector name is handled the same as none. The one pass uses "NA", and NA is the
        // only case that gets percentile columns.
        if(sessLength == 1)
          vecName = "NA";
        else
        {
          vecName = vecNames[sessCounter];
          if(onlyControl)
          {
            if(!vecName.startsWith("Controller>Overall"))
              continue;
          }
        }  
        strCounter = "";
      
        if(debugLevel > 1)
          Log.debugLogAlways(className, "getSessionData", "", "", "vecName = " + vecName);
        double count = trd.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vecName, gn)).getCount();
        GraphStats gs = trd.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID, vecName, gn));
        // Completions per minute rescaled: 120 per minute gives 2 per second, 7200 per hour and
        // 172800 per day.
        perSess = gs.getAvgData() / 60D;
        double perHour = gs.getAvgData() * 60D;
        double perDay = perHour * 24D;
        double failure = trd.getGraphStatByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID, vecName, gn)).getCount();
        // Double division, so a zero count yields NaN or Infinity instead of throwing.
        double failurePer = (failure / count) * 100.0;
    
        GraphUniqueKeyDTO tempDTO = new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vecName, gn);
        
        String graphName = gn.getGraphNameByGraphUniqueKeyDTO(tempDTO, false);
        
        GraphStats gsTemp = trd.getGraphStatByGraphUniqueKeyDTO(tempDTO);
        
        //Vector value is in seconds unless the graph is already in milliseconds
        int seconds = 1000;
        if(graphName.equals("Session Response Time (ms)"))
        {
          seconds = 1;
        }
    
        double avgData = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(tempDTO, gn, gsTemp.getAvgData(), responseUnit), decimalDigits);
        double minData = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(tempDTO, gn, gsTemp.getMinData(), responseUnit), decimalDigits);
        double maxData = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(tempDTO, gn, gsTemp.getMaxData(), responseUnit), decimalDigits);
        stdDeviation = gsTemp.getStdDev() * seconds;
        
        
          if(vecName.equalsIgnoreCase("NA"))
          {
            PercentileInfo tempPerPD = ReportUtils.getPercentileDataForPercentileDataKey(new PercentileDataKey(0, trd.getTestRunDataTypeObj().getHMapKey(), new GraphUniqueKeyDTO(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, vecName, gn), null, false, "CONTROLLER"),
                sessionsRespTimePctData);
            
            if(tempPerPD != null)
            {
              double[] valueOfPercentile = tempPerPD.getArrPercentileData();
              // Joins values with "|" and no trailing delimiter. Missing data gives "-" per
              // percentile, e.g. "-|-|-|-|-" for five.
              for(int i = 0; i < percentileNo.length; i++)
              {
                int valInt = percentileNo[i];
                if(valueOfPercentile != null)
                {
                  // Percentile values are indexed by the percentile number itself, so the 99th
                  // percentile reads index 99. The array must be longer than the largest
                  // configured percentile.
                  double value = GraphNameUtils.getFormattedDoubleValue(GraphNameUtils.getCovertedGraphValue(tempDTO, gn, valueOfPercentile[valInt], responseUnit), decimalDigits);
                  if(i == percentileNo.length -1)
                  {
                    strCounter += value;
                  }
                  else{
                    strCounter += value + delim;
                  }
                }
                else{
                  if(i == percentileNo.length -1)
                  {
                    strCounter += "-";
                  }
                  else{
                    strCounter += "-" + delim;
                  }
                }
              }
            }
            else{
              for(int i = 0; i < percentileNo.length; i++)
              {
                if(i == percentileNo.length -1)
                {
                  strCounter += "-";
                }
                else{
                  strCounter += "-" + delim;
                }
              }
            }
          }
          
          // Only NA and Controller>Overall produce the row labelled Overall. Plain Overall and
          // Controller>Overall>Overall write no row but still supply the totals below. Only
          // per-vector rows are counted in rownum_Sess.
          if((!vecName.equals("NA")) && (!vecName.equalsIgnoreCase("Controller>Overall")))
          {
            if((!vecName.equalsIgnoreCase("Overall")) && (!vecName.equalsIgnoreCase("Controller>Overall")) && !vecName.equalsIgnoreCase("Controller>Overall>Overall"))
            {
              sessionsData.append(vecName + delim + count + delim + perSess + delim + perHour + delim + perDay + delim);
              sessionsData.append(failure + delim + failurePer + delim + avgData + delim + minData + delim + maxData + delim + stdDeviation);
          
              sessionsData.append("\n");
              rownum_Sess++;
          
              // The average is weighted by count and divided by the overall count once the loop
              // ends.
              tempAvgSess += avgData * count;
              tempMinSess = tempMinSess > minData ? minData : tempMinSess;;
              tempMaxSess = tempMaxSess < maxData ? maxData : tempMaxSess;
            }
          }
          else
          {
              sessionsData.append("Overall" + delim + count + delim + perSess + delim + perHour + delim + perDay + delim);
              sessionsData.append(failure + delim + failurePer + delim + avgData + delim + minData + delim + maxData + delim + stdDeviation);
              sessionsData.append(delim + strCounter);
              sessionsData.append("\n");
              
              tempAvgSess += avgData * count;
              tempMinSess = tempMinSess > minData ? minData : tempMinSess;;
              tempMaxSess = tempMaxSess < maxData ? maxData : tempMaxSess;
          }
        
      
        // Totals are copied, not summed, from an overall-type vector. If several match, the last
        // one in sorted order wins.
        if ((vecName.equalsIgnoreCase("Overall")) || (vecName.equals("NA")) || vecName.equalsIgnoreCase("Controller>Overall") || vecName.equalsIgnoreCase("Controller>Overall>Overall"))
        {
          totalCountSess = count;
          totalPerSecSess = perSess;
          totalPerHourSess = perHour;
          totalPerDaySess = perDay;
          totalFailureSess = failure;
          
          if(vecName.equalsIgnoreCase("NA"))
          {
            allPercentileValues = strCounter;
          }
        }
      }
      // Keeps the label at "1 entry" when only the overall row was written.
      if(rownum_Sess == 0)
      {
        rownum_Sess = 1;
      }
    
      // Same zero-count rule: with no overall sessions these become NaN or Infinity.
      totalAvgSess = tempAvgSess / totalCountSess;
      totalFailurePerSess = totalFailureSess / totalCountSess * 100.0D;
    
      if(rownum_Sess > 1)
      {
        sessionsData.append("Total ( " + rownum_Sess + " entries )" + delim + totalCountSess + delim + totalPerSecSess);
      }
      else{
        sessionsData.append("Total ( " + rownum_Sess + " entry )" + delim + totalCountSess + delim + totalPerSecSess);
      }
      sessionsData.append(delim + totalPerHourSess + delim + totalPerDaySess);
      sessionsData.append(delim + totalFailureSess + delim + totalFailurePerSess);
      sessionsData.append(delim + totalAvgSess + delim + tempMinSess);
      sessionsData.append(delim + tempMaxSess + delim + stdDeviation);
      // vecName still holds the value from the last loop pass here. Both the percentile column and
      // the wider array below depend on that final pass having been NA.
      if(vecName.equalsIgnoreCase("NA"))
      {
        sessionsData.append(delim + allPercentileValues);
      }
    
      sessionsData.append("\n");
      Vector tempResultVectorSess = convertStringBuilderToVector(sessionsData);
      
      String[][] sessions;
      
      sessions = (String[][]) null;
      // Eleven fixed columns: name, count, per second, per hour, per day, failures, failure %,
      // avg, min, max and std dev. NA adds one column per percentile, and shorter lines are padded
      // with empty strings.
      if(vecName.equalsIgnoreCase("NA"))
         sessions =new String[tempResultVectorSess.size()][11 + arrPercentile.length];
      else
        sessions =new String[tempResultVectorSess.size()][11];

      
      // There is always at least the total row, so sessions[0] exists.
      for(int i = 0; i < sessions.length; i++)
      {
        String line[] = rptUtilsBean.strToArrayData(((String)tempResultVectorSess.elementAt(i)).toString(), delim);
        for(int j = 0; j < sessions[0].length; j++){
          if(j < line.length)
          {
            String value = line[j];
            sessions[i][j] = value;
          }
        else
            sessions[i][j] = "";
        }
        
      }
      
      return sessions;
        
    }
    catch(Exception e)
    {
      // Any failure, including a missing stat, returns null, the same result as a test run without
      // the session group.
      Log.stackTraceLog(className, "getSessionsDataForPerformanceSummary", "", "", "Exception - ", e);
      return (String[][]) null;
    }
  }
  
  
  public static HashMap<String, String[][]> getOverviewDataForPerformanceSummary(int scenarioId,String serverPath)
  {
    HashMap<String, String[][]> mapData = new HashMap<String, String[][]>();
    try
    {
      Properties loadScenProperties = new Properties();
      String scenarioName = Scenario.getScenarioName(scenarioId);
      // Only the last path segment of the scenario name is used, e.g. "a/b/c" gives "c".
      String scenName[] = scenarioName.split("/");
      int i,j;
      String[][] scenarioData;
      String testRunPath = "TestRun" + "/" + scenarioId + "/" + scenName[scenName.length - 1];
      
      StringBuffer modifiedScenMetaData = new StringBuffer();
      FileBean fb = new FileBean("2", serverPath, 156);
      loadScenProperties = fb.getKeyValues(openScenByMode(fb, "2", testRunPath, String.valueOf(scenarioId)), modifiedScenMetaData);
      
      /***************Scenario Type Start**************/
      String scenType[][] = new String[1][1];
      // Properties.getProperty returns null for an absent key. A missing STYPE, SCHEDULE_TYPE,
      // SGRP or think-time key therefore ends in the catch and a null result.
      scenType[0][0] = loadScenProperties.getProperty("STYPE");
      mapData.put("STYPE", scenType);
      String sType = scenType[0][0];
      int dif = 0;
      // Mixed mode adds one column, shifting every later index by dif.
      if(sType.equals("MIXED_MODE"))
        dif = 1;
      /***************Scenario Type End**************/
      
      String scheduleType = loadScenProperties.getProperty("SCHEDULE_TYPE");
      if(scheduleType.equals("SIMPLE"))
      {
        /***************Schedule Data Start**************/
        String tokens[] = loadScenProperties.getProperty("SGRP").split("\\|");
        
        scenarioData = new String[tokens.length][];
        for(i = 0; i < tokens.length; i++)
        {
          // Twelve slots plus dif: group info first, then phases, with pacing in the last slot.
          String[] stringArr =new String[12 + dif];
          String token[] = tokens[i].split(" ");
          groupInfoArr(stringArr, token, loadScenProperties, tokens);
        
          /***************Phase Start**************/
          String[] phaseData;
          
          if(loadScenProperties.getProperty("SCHEDULE_BY").equals("GROUP"))
            phaseData = getPhaseData(stringArr[0], loadScenProperties);
          else
            phaseData = getPhaseData("ALL", loadScenProperties);
          
          // Phase values start at slot 6+dif, and the last slot is reserved for session pacing. At
          // most five phase values fit before they reach that slot.
          for(j = 0; j< phaseData.length; j++)
            stringArr[6 + dif + j] = phaseData[j];
          /***************Phase End**************/
          stringArr[stringArr.length - 1] = getGroupWiseSessionPacing(token, loadScenProperties);
          scenarioData[i] = stringArr;
        }
        /***************Schedule Data End**************/
        
        /***************Schedule Info Start**************/
        mapData.put("SCHEDULE", scenarioData);
        /***************Schedule Info End**************/
        
      }
      else if(scheduleType.equals("ADVANCED"))
      {
        /***************Schedule Data Start**************/
        String tokens[] = loadScenProperties.getProperty("SGRP").split("\\|");
        scenarioData = new String[tokens.length][];
        HashMap <String, String[]> phaseMap = new HashMap<String, String[]>();
        int flag = 0;//0 for ALL   1 for Group
        if(loadScenProperties.getProperty("SCHEDULE_BY").equals("GROUP"))
          flag = 1;
        
        for(int k = 0; k< tokens.length; k++)
        {
          // The advanced schedule keeps phases out of the row, so only group info and pacing fit
          // in these slots.
          String[] stringArr =new String[7+ dif];
          String token[] = tokens[k].split(" ");
          groupInfoArr(stringArr, token, loadScenProperties, tokens);
          stringArr[stringArr.length - 1] = getGroupWiseSessionPacing(token, loadScenProperties);
          scenarioData[k] = stringArr;
          if(flag == 1)
          {
            String group = stringArr[0];
            phaseMap.put(group, getPhaseData(stringArr[0], loadScenProperties));
          }
        }
        /***************Schedule Data End**************/
        
        /***************Schedule Info Start**************/
        if(flag == 0)
        {
          // Phase rows are keyed by group name or ALL in the same map as STYPE, SCHEDULE and
          // PAGE_THINK_TIME.
          phaseMap.put("ALL", getPhaseData("ALL", loadScenProperties));
        }
        
        mapData.put("SCHEDULE", scenarioData);
        Set<String> set=phaseMap.keySet();
        Iterator iterator=set.iterator();
        while(iterator.hasNext())
        {
          String key=(String) iterator.next();
          String[][] values = new String[][]{phaseMap.get(key)};
          mapData.put(key, values);
        }
        /***************Schedule info End**************/
      }
      
      /***************Page Think Time Info Start**************/
      String pageThinkTime = loadScenProperties.getProperty("G_PAGE_THINK_TIME");
      String overrideRecThinkTime = loadScenProperties.getProperty("G_OVERRIDE_RECORDED_THINK_TIME");
      ArrayList pageThinkTimeList = strArrtoArrayList(pageThinkTime.split("\\|"));
      ArrayList overrideRecThinkTimeList = strArrtoArrayList(overrideRecThinkTime.split("\\|"));
      for(i=0;i<pageThinkTimeList.size();i++)
      {
        String tempArr[] = ((String)pageThinkTimeList.get(i)).split(" ");
        float f1 = 0f;
        float f2 = 0f;
        // Fields are group, page, type, then values. Milliseconds become seconds in float, e.g.
        // 2500 becomes 2.5.
        if (tempArr[2].equals("1") || tempArr[2].equals("2"))
        {//Internet or constant type distribution
          f1 = Float.parseFloat(tempArr[3])/1000;
          tempArr[3] = String.valueOf(f1);
        }
        else if (tempArr[2].equals("3"))
        {//Uniform Distribution
          f1 = Float.parseFloat(tempArr[3])/1000;
          f2 = Float.parseFloat(tempArr[4])/1000;
          tempArr[3] = String.valueOf(f1);
          tempArr[4] = String.valueOf(f2);
          
        }
        pageThinkTimeList.set(i,rptUtilsBean.strArrayToStr(tempArr, " "));
        
        // Drops the first override for the same group and page in two cases: the page has its own
        // think time, or it has none and the override mode is 0 or 1. Breaking right after remove
        // keeps j from walking on through the shifted list.
        for(j=0;j<overrideRecThinkTimeList.size();j++)
        {
          String orTempArr[] = ((String)overrideRecThinkTimeList.get(j)).split(" ");
          if((tempArr[0].equals(orTempArr[0]) && tempArr[1].equals(orTempArr[1]) && !tempArr[2].equals("0")) ||
             (tempArr[0].equals(orTempArr[0]) && tempArr[1].equals(orTempArr[1]) && tempArr[2].equals("0") && (orTempArr[2].equals("0") || orTempArr[2].equals("1"))))
          {
            overrideRecThinkTimeList.remove(j);
            break;
          }
        }
      }
      
      for(i=0;i<pageThinkTimeList.size();i++)
      {
        String tempArr[] = ((String)pageThinkTimeList.get(i)).split(" ");
        String strDis = "";
        strDis=strDis+tempArr[0] + " " + tempArr[1] + " ";
        // Four fields or fewer cover types 0, 1, 2 and 4, and five or more only type 3. Any other
        // type leaves just the group and page.
        if (tempArr.length <=4)
        {
          if(tempArr[2].equals("0"))
            strDis=strDis+"No page think time";
          else if(tempArr[2].equals("1"))
            strDis=strDis+"Random (Internet type distribution) think time with median of " + tempArr[3] + " seconds";
          else if(tempArr[2].equals("2"))
             strDis=strDis+"Constant think time of " + tempArr[3] + " seconds";
          else if(tempArr[2].equals("4"))
             strDis=strDis+"Custom think time returned by C method " + tempArr[3];
        }
        else
        {
          if(tempArr[2].equals("3"))
            strDis=strDis+"Random (Uniform distribution) think time from " + tempArr[3] + " to " + tempArr[4] + " seconds";
        }
        pageThinkTimeList.set(i, strDis);
      }
      for(i=0;i<overrideRecThinkTimeList.size();i++)
      {
        String tempArr[] = ((String)overrideRecThinkTimeList.get(i)).split(" ");
        String strDis = "";
        strDis=strDis+tempArr[0] + " " + tempArr[1] + " ";
        if (tempArr.length <=4)
        {
          // An override with only group and page means recorded think time.
          if (tempArr.length > 2)
          {
            if(tempArr[2].equals("0"))
              strDis=strDis+"Use recorded think time";
            else if(tempArr[2].equals("2"))
              strDis=strDis+"Use recorded think time multiplied by " + tempArr[3];
          }
          else
            strDis=strDis+"Use recorded think time";
        }
        else
        {
          if(tempArr[2].equals("3"))
            strDis=strDis+"Used random percentage of recorded think time from minimum " + tempArr[3] + "% to " + tempArr[4] + "%";
        }
        overrideRecThinkTimeList.set(i, strDis);
      }
      // Override descriptions follow all page think time lines.
      pageThinkTimeList.addAll(overrideRecThinkTimeList);
      String data[] = rptUtilsBean.convertArrayListToStrArray(pageThinkTimeList);
      String thinkTimeInfo[][] = new String[data.length][];
      for(i=0;i<thinkTimeInfo.length;i++)
      {
        // Each description is split back on spaces, so every row holds one word per cell and rows
        // differ in length. For example, "G1 P1 Constant think time of 2.5 seconds" becomes eight
        // cells.
        thinkTimeInfo[i] = data[i].split(" ");
      }
      /***************Page Think Time Info End**************/
      
      mapData.put("PAGE_THINK_TIME", thinkTimeInfo);
      return mapData;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getPerformanceTestReport", "", "", "Exception-", e );
    }
    // Any exception yields null, not the partly filled map.
    return null;
  }
  
  public static String getGroupWiseSessionPacing(String token[], Properties loadScenProperties)
  {
    String session[] = loadScenProperties.getProperty("G_SESSION_PACING").split("\\|");
    
    String schedulePmode ="";
    for(int m = 0; m< session.length; m++)
    {
      String Temp[] = session[m].split(" ");
      // An exact group match stops the scan, while ALL entries only set a default that later
      // entries may replace. A group's own entry therefore wins over ALL whatever their order.
      if(Temp[0].equals(token[0]) || Temp[0].equals("ALL"))
      {
        if(Temp[1].equals("0"))
          schedulePmode = "As soon as previous session ends";
        else if(Temp[1].equals("1"))
        {
          int temp;
          int f1,f2;
          schedulePmode = "After the previous session ends ";
          if(Temp[2].equals("0"))
          {
            // Integer division truncates, so 2500 ms shows as 2 seconds, unlike page think times,
            // which keep the fraction.
            temp = Integer.parseInt(Temp[3])/1000;
            schedulePmode = schedulePmode + "with fixed delay of " + temp + " seconds";
          }
          else if(Temp[2].equals("1"))
          {
            temp = Integer.parseInt(Temp[3])/1000;
            schedulePmode = schedulePmode + "with a random (Internet type distribution) average delay of " + temp + " seconds";
          }
          else if(Temp[2].equals("2"))
          {
            f1 = Integer.parseInt(Temp[3])/1000;
            f2 = Integer.parseInt(Temp[4])/1000;
            schedulePmode = schedulePmode + "with a random (Uniform  distribution) delay of " + f1 + " to " + f2 + " seconds";
          }
        }
        else if(Temp[1].equals("2"))
        {
          int temp;
          int f1,f2;
          schedulePmode = "Once every interval ";
          if(Temp[2].equals("0"))
          {
            temp = Integer.parseInt(Temp[3])/1000;
            schedulePmode=schedulePmode + "at fixed intervals of " + temp + " seconds";
          }
          else if(Temp[2].equals("1"))
          {
            temp = Integer.parseInt(Temp[3])/1000;
            schedulePmode=schedulePmode + "at random (Internet type distribution) average intervals of " + temp + " seconds";
          }
          else if(Temp[2].equals("2"))
          {
            f1 = Integer.parseInt(Temp[3])/1000;
            f2 = Integer.parseInt(Temp[4])/1000;
            schedulePmode=schedulePmode + "at random (Uniform distribution) intervals of " + f1 + " to " + f2 + " seconds";
          }
        }
        if(Temp[0].equals(token[0]))
          break;
      }
    
    }
    return schedulePmode;
  }
  
  public static ArrayList strArrtoArrayList(String[] strArr)
  {
    // Returns a resizable list because the override list is shrunk with remove, which the
    // fixed-size Arrays.asList view would reject.
    ArrayList<String> arrayList = new ArrayList<String>();
    for(int i=0; i<strArr.length; i++)
    {
      arrayList.add(strArr[i]);
    }
    return arrayList;
  }
}
