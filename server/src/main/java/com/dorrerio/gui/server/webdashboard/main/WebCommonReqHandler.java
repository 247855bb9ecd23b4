/*
 * Answers dashboard requests in three ways: it builds a monitor up/down status table from
 * auto_scale CSV files under the work path, builds scaled panel data for one selected panel, and
 * stores a panel's scale mode. getMonitorsUpDownStatusData first fixes the column list. It then
 * asks getAllAvailableFileList for files whose name date falls within the requested days, and
 * keeps only rows whose own timestamp lies inside the exact window. getScaledData and
 * updateScaleModeOnPanelJsonInfo both find the client's FavoriteJsonDTO through its connection
 * key. The first reads the selected panel from it, and the second changes that same panel object
 * in place, so later reads of that client see the new scale settings.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.RankAndScoreStatsDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.monitorupdownstatus.MonitorUpDownColumnDTO;
import com.dorrerio.webdashboard.monitorupdownstatus.MonitorUpDownStatusDTO;
import com.dorrerio.webdashboard.monitorupdownstatus.MonitorsUpDownStatusDataDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

public class WebCommonReqHandler
{
  /**
   * Passed as the source tag in every log call of this class.
   */
  private String className = "WebCommonReqHandler";
  /**
   * Log detail thresholds used here: above 0 logs method entry, above 1 logs the filtering
   * decisions, and above 2 dumps each parsed row and each skipped row.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.webDashboardLogs;
  /**
   * Static and read once from Config when the class loads, so every instance builds the CSV
   * directory from the same work path.
   */
  public static String workPath = Config.getWorkPath();
  /**
   * Field separator for each CSV row read by getMonitorsUpDownStatusData.
   */
  String cvsSplitBy = ",";

  /**
   * Root directory that getAllAvailableFileList scans, including its subdirectories, for
   * auto_scale CSV files.
   */
  public String getPathOfAutoScaleCSVFiles()
  {
    return workPath + "/ndc/.reports/";
  }

  /**
   * Timestamps are compared with the CurrentTimeStamp column of each row, and both ends of the
   * window are inclusive. The returned DTO carries error 1102 when no file matches. It is replaced
   * by a fresh DTO with error 1101, and no columns, on any exception not caught inside the file
   * loop.
   */
  public MonitorsUpDownStatusDataDTO getMonitorsUpDownStatusData(long startTimeStamp, long endTimeStamp, String fromDate, String toDate)
  {
    MonitorsUpDownStatusDataDTO monitorsUpDownStatusDataDTO = new MonitorsUpDownStatusDataDTO();
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getMonitorsUpDownStatusData", "", "", " Method Called. startTimeStamp = " + startTimeStamp + " , endTimeStamp=" +  endTimeStamp);
 
      //<Date/Time>,<CurrentTimeStamp>,<AgentStartTime>,<Type>,<Tier>,<HostName>,<Server>,<Instance>,<Operation>,<Status>
      String columns = "Date/Time,CurrentTimeStamp,AgentStartTime,Type,Tier,HostName,Server,Instance,Operation,Status";
      // Yields ten column names, one table column descriptor each.
      String [] columnArr = rptUtilsBean.split(columns, ",");
      ArrayList<MonitorUpDownColumnDTO> columnArrayList = new ArrayList();
      // CurrentTimeStamp and Status match no branch below, so their descriptors get no field or
      // header here but are still added with the common settings.
      for (int j = 0; j < columnArr.length; j++) 
      {
        MonitorUpDownColumnDTO monitorUpDownColumnDTO = new MonitorUpDownColumnDTO();
        
        if (columnArr[j].equals("Date/Time")) {
          monitorUpDownColumnDTO.setField("dateAndTime");
          monitorUpDownColumnDTO.setHeader(columnArr[j]);
        } else if (columnArr[j].equals("AgentStartTime")) {
          monitorUpDownColumnDTO.setField("agentStartTime");
          monitorUpDownColumnDTO.setHeader("Agent Start Time");          
        } else if (columnArr[j].equals("Type")) {
          monitorUpDownColumnDTO.setField("type");
          monitorUpDownColumnDTO.setHeader(columnArr[j]);          
        } else if (columnArr[j].equals("Tier")) {
          monitorUpDownColumnDTO.setField("tier");
          monitorUpDownColumnDTO.setHeader(columnArr[j]);          
        } else if (columnArr[j].equals("HostName")) {
          monitorUpDownColumnDTO.setField("hostName");
          monitorUpDownColumnDTO.setHeader("Host Name");
        } else if (columnArr[j].equals("Server")) {
          monitorUpDownColumnDTO.setField("server");
          monitorUpDownColumnDTO.setHeader(columnArr[j]);
        } else if (columnArr[j].equals("Instance")) {
          monitorUpDownColumnDTO.setField("instance");
          monitorUpDownColumnDTO.setHeader(columnArr[j]);
        } else if (columnArr[j].equals("Operation")) {
          monitorUpDownColumnDTO.setField("operation");
          // The Operation column is shown under the header "Status"; the trailing Status field of
          // each row is never read below.
          monitorUpDownColumnDTO.setHeader("Status");
        }
        
        // Settings shared by every column: not editable, not filterable, visible, filter match
        // mode "contains", and index -1.
        monitorUpDownColumnDTO.setColClass(null);
        monitorUpDownColumnDTO.setColspan(null);
        monitorUpDownColumnDTO.setEditable(false);
        monitorUpDownColumnDTO.setExpander(true);
        monitorUpDownColumnDTO.setFilter(false);
        monitorUpDownColumnDTO.setHidden(false);
        monitorUpDownColumnDTO.setFilterMatchMode("contains");
        monitorUpDownColumnDTO.setFilterPlaceholder(null);
        monitorUpDownColumnDTO.setFooter(null);
        monitorUpDownColumnDTO.setFrozen(false);
        monitorUpDownColumnDTO.setHeaderCellTooltip(null);
        monitorUpDownColumnDTO.setIndex(-1);
        monitorUpDownColumnDTO.setRowspan(null);
        monitorUpDownColumnDTO.setSelectionMode(null);
        monitorUpDownColumnDTO.setSortField(null);
        
        columnArrayList.add(monitorUpDownColumnDTO);
      }
     
      // The columns are set before any file is read, so the early 1102 return still carries them.
      monitorsUpDownStatusDataDTO.setColumnList(columnArrayList);

      String extensions[] = { "csv" };
      // The file filter works on the date taken from the file name, at day granularity. The exact
      // timestamp filter is applied per row further down.
      ArrayList<File> fileList = getAllAvailableFileList(new File(getPathOfAutoScaleCSVFiles()), extensions, startTimeStamp, endTimeStamp);
      // getAllAvailableFileList returns an empty list rather than null when nothing matches or
      // listing fails, so the size check is the case that fires.
      if (fileList == null || fileList.size() == 0) {
        Log.errorLog(className, "getMonitorsUpDownStatusData", "", "", "fileList is null. So returning..");
        monitorsUpDownStatusDataDTO.setErrorCode(1102);
        return monitorsUpDownStatusDataDTO;
      } 
      // One list collects rows from every file, so the duplicate check below also removes repeats
      // across files.
      ArrayList dataArrayList = new ArrayList();
      File file;
      // Declared outside the loop so the finally block can close the reader of the current file;
      // it is reset to null after each close.
      BufferedReader br = null;
      String line = "";
      
      for (int i = 0; i < fileList.size(); i++) 
      {
        file = fileList.get(i);
        if (file != null)
        {
          try {
            // FileReader decodes with the platform default charset.
            br = new BufferedReader(new FileReader(file));
            MonitorUpDownStatusDTO dto = null;
            long currentTimeStamp = 0;
            long agentTimeStamp = 0; 
            while ((line = br.readLine()) != null) 
            {
             // A new DTO is made for every line, but only lines that pass all filters are added.
             dto = new MonitorUpDownStatusDTO();
              // use comma as separator
              if (!line.startsWith("#") && !line.equals("")) {
                // A limit of -1 keeps trailing empty fields. A row with fewer than nine fields
                // throws ArrayIndexOutOfBoundsException when a column is read.
                // That is not an IOException, so the outer catch discards the whole result and
                // sets error 1101.
                String[] monitorsDataArr = line.split(cvsSplitBy, -1);
                if (debugLevel > 2)
                  Log.debugLogAlways(className, "getMonitorsUpDownStatusData", "", "", " Method Called. monitorsDataArr = " + Arrays.asList(monitorsDataArr));
             
                
                // A blank CurrentTimeStamp becomes 0, so with a positive startTimeStamp the row
                // fails the window check; for example, with start 1000 a blank-stamp row is
                // skipped.
                if(monitorsDataArr[1].trim().equals("")){
                  monitorsDataArr[1] = "0";
                }
                // A blank AgentStartTime becomes 0, which later disables the agent check and is
                // displayed as "-".
                if(monitorsDataArr[2].trim().equals("")){
                  monitorsDataArr[2] = "0";
                }
                currentTimeStamp = Long.parseLong(monitorsDataArr[1]);
                agentTimeStamp = Long.parseLong(monitorsDataArr[2]);
                if (debugLevel > 1)
                  Log.debugLogAlways(className, "getMonitorsUpDownStatusData", "", "", " Method and startTimeStamp = " + startTimeStamp + " ,and  currentTimeStamp = " + currentTimeStamp + "  ,endTimeStamp " + endTimeStamp);

              // Inclusive on both ends: with start 1000 and end 2000, rows stamped 1000 and 2000
              // are kept and 2001 is not.
              if ((startTimeStamp <= currentTimeStamp) && (endTimeStamp >= currentTimeStamp ))
              {
                if (debugLevel > 1) {
                  Log.debugLogAlways(className, "getMonitorsUpDownStatusData", "", "", " Method and filtered monitor upDown Status data for startTimeStamp = " + startTimeStamp + " ,and  currentTimeStamp = " + currentTimeStamp + "  ,endTimeStamp " + endTimeStamp + ", agentTimeStamp  =" + agentTimeStamp);
                }  
           
                // An agent time of 0 means no agent start is known and never causes a skip. For
                // example, with start 1000, a row stamped 1500 whose agent started at 900 is
                // dropped.
                if (agentTimeStamp != 0 && agentTimeStamp < startTimeStamp) {
                  //ignore previous monitor up/down informations that having agentTimeStamp less than startTimeStamp
                  if (debugLevel > 2)
                    Log.debugLogAlways(className, "getMonitorsUpDownStatusData", "", "", " Method Called. ignore previous monitor up/down informations that having agentTimeStamp = " + agentTimeStamp + " ,and startTimeStamp = " + startTimeStamp );
                  continue;
                }
                
               
                /*
                  <Date/Time>
                  <CurrentTimeStamp>
                  <AgentStartTime>
                  <Type>
                  <Tier>
                  <HostName>
                  <Server>
                  <Instance>
                  <Operation>
                  <Status>
               */
                 //type code mapped to its name
                  if (monitorsDataArr[3].trim().equals("0"))
                    monitorsDataArr[3] = "Server";
                  else if (monitorsDataArr[3].trim().equals("1"))
                    monitorsDataArr[3] = "Instance";
                  else if (monitorsDataArr[3].trim().equals("2"))
                    monitorsDataArr[3] = "POD";
                  else if (monitorsDataArr[3].trim().equals("3"))
                    monitorsDataArr[3] = "NDC";
                  else
                    monitorsDataArr[3] = "-";

                  // Blank text fields are shown as "-". Column 3 was already mapped from its code,
                  // and columns 1 and 2 were already defaulted to "0".
                  if(monitorsDataArr[0].trim().equals(""))
                    monitorsDataArr[0] = "-";
                  if(monitorsDataArr[4].trim().equals(""))
                    monitorsDataArr[4] = "-";
                  if(monitorsDataArr[5].trim().equals(""))
                    monitorsDataArr[5] = "-";
                  if(monitorsDataArr[6].trim().equals(""))
                    monitorsDataArr[6] = "-";
                  if(monitorsDataArr[7].trim().equals(""))
                    monitorsDataArr[7] = "-";
                  if(monitorsDataArr[8].trim().equals(""))
                    monitorsDataArr[8] = "-";   
                  
                  // Both the display string and the numeric stamp come from column 1, which by
                  // this point is known to parse as a long.
                  dto.setDateAndTime(ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(monitorsDataArr[1].trim()),"MM/dd/yyyy HH:mm:ss", null));
                  dto.setCurrentTimeStamp(Long.parseLong(monitorsDataArr[1].trim())); 
                  // Column 2 is "0" either as read or after the blank default, and both cases
                  // display as "-".
                  if(monitorsDataArr[2].trim().equals("0"))
                    dto.setAgentStartTime("-");
                  else
                    dto.setAgentStartTime(ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(monitorsDataArr[2].trim()),"MM/dd/yyyy HH:mm:ss", null)); 
                  // Only the type is trimmed; tier, host, server and instance keep any surrounding
                  // spaces from the CSV.
                  dto.setType(monitorsDataArr[3].trim());  
                  dto.setTier(monitorsDataArr[4]); 
                  dto.setHostName(monitorsDataArr[5]);  
                  dto.setServer(monitorsDataArr[6]);  
                  dto.setInstance(monitorsDataArr[7]);  
                  // A blank Operation, marked "-" above, skips the row. Any other text that does
                  // not parse as a byte throws. The outer catch then replaces the whole
                  // result with error 1101.
                  if (monitorsDataArr[8].trim().equals("-"))
                    continue;
                  dto.setOperation(Byte.parseByte(monitorsDataArr[8].trim())); 
                  
                  //avoid dulicate records
                  if(!dataArrayList.contains(dto))
                    dataArrayList.add(dto);
                }
              }
            }
          } catch (IOException e) {
            // An IOException on one file is printed and the loop moves on to the next file,
            // keeping rows already gathered.
            e.printStackTrace();
          } finally {
            // Closes the current file whether reading ended normally or by an IOException.
            if (br != null) {
              try {
                br.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
              br = null;
            }
          }
          // Sets the same shared list after each file, so the final DTO holds the rows from all
          // files read.
          monitorsUpDownStatusDataDTO.setDataList(dataArrayList);
        }
      }
    } 
    catch (Exception e)
    {
      // Discards the columns and any rows gathered, so the caller sees only error 1101.
      monitorsUpDownStatusDataDTO = new MonitorsUpDownStatusDataDTO();
      monitorsUpDownStatusDataDTO.setErrorCode(1101);
      Log.stackTraceLog(className, "getMonitorsUpDownStatusData", "", "", "Exception = ", e);
    }

    return monitorsUpDownStatusDataDTO;
  }
 
  /**
   * Recursively lists files with the given extensions under baseFile. It keeps names that start
   * with auto_scale and whose name date falls from the start day to the end day, inclusive. An
   * exception is logged, and the files matched so far are returned.
   */
  private ArrayList<File> getAllAvailableFileList(File baseFile, String[] extensions, long startTimeStamp, long endTimeStamp)
  {
    ArrayList<File> fileList = new ArrayList();

    try 
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getAllAvailableFileList", "", "", " Method Called. startTimeStamp = " + startTimeStamp + ", endTimeStamp=" + endTimeStamp);

      // The true argument makes the listing recursive; any exception from it is caught below and
      // leaves the result empty.
      List<File> allLogFileList = (List<File>)FileUtils.listFiles(baseFile, extensions, true);
      long fileStartTimeStamp, startDateTimeStamp, endDateTimeStamp ;
      for (File file : allLogFileList)
      {
        // Files without this prefix are skipped even when they have the csv extension.
        if(!file.getName().startsWith("auto_scale"))
          continue;
        /*
          File creation date is taken from the name parts 2, 3 and 4
          and read as <yy>_<MM>_<dd>
        */

        String [] parts = rptUtilsBean.split(file.getName().replace(".csv", ""), "_");

        // Split on "_" after dropping ".csv", "auto_scale_21_03_15.csv" gives parts [auto, scale,
        // 21, 03, 15], so this builds "03/15/21". A name with fewer than five parts is skipped
        // and the scan goes on.
        if (parts.length < 5)
          continue;
        String fileCreationDate = parts[3]+"/"+parts[4]+"/"+parts[2];
        // Parsed with the same "MM/dd/yy" pattern as the window bounds below, so the comparison
        // that follows is between whole dates.
        fileStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(fileCreationDate,"MM/dd/yy", null);

        // Formatting the window ends as dates and parsing them back drops the time of day. For
        // example, a start at 03/15/21 14:30 becomes "03/15/21", the same value as the file date
        // of auto_scale_21_03_15.csv, so that file is included.
        String startDateString = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yy", null);
        String endDateString = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yy", null);
      
        startDateTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(startDateString,"MM/dd/yy", null);
        endDateTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(endDateString,"MM/dd/yy", null);
     
        if (debugLevel > 1)
          Log.debugLogAlways(className, "getAllAvailableFileList", "", "", " Method Called. fileCreationDate =" +fileCreationDate+ 
                        " ,fileStartTimeStamp  = " + fileStartTimeStamp  + " ,startDateTimeStamp =" +startDateTimeStamp + " , endDateTimeStamp =" + endDateTimeStamp );

        // Keeps files dated on the start day, the end day, or any day between.
        if (startDateTimeStamp <= fileStartTimeStamp && endDateTimeStamp >= fileStartTimeStamp) {
          
         fileList.add(file);
        }
      }

      if (debugLevel > 0)
        Log.debugLogAlways(className, "getAllAvailableFileList", "", "", " Method Called. Filtered fileList = " +  fileList);
    }
    catch (Exception e) {
      // Returns the files matched before the failure; the caller treats an empty list as error
      // 1102.
      Log.stackTraceLog(className, "getAllAvailableFileList", "", "", "Exception = ", e);
    }

    return fileList;
  }
  
  /**
   * Returns null on any exception, including a non-numeric test run or panel number and a panel
   * index out of range. Otherwise the DTO carries WEB_DASHBOARD_CLIENT_NOT_AVAILABLE for an
   * unknown client, 209 for a missing favorite or panel, 102 for no time-based data, and 101 for
   * empty data.
   */
  public WebDashboardDataDTO getScaledData(WebDashboardPanelParams webDashboardParamDTO)
  {
    WebDashboardDataDTO webDashboardDataDTO;
    try
    {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getScaledData", "", "", " Method Called. webDashboardParamDTO = " + webDashboardParamDTO);
      }
      webDashboardDataDTO = new WebDashboardDataDTO();
    
      // Finds the client's session state by its connection key; the favorite and the panel below
      // come from it.
      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardParamDTO.getClient_connection_key());
      if (dashboardClient == null) {
        Log.errorLog(className, "getScaledData", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + webDashboardParamDTO.getClient_connection_key());
        webDashboardDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return webDashboardDataDTO;
      } 

      boolean isMultiDC = false;
      String multiDC = webDashboardParamDTO.getMultiDc();
      // new Boolean(String) yields true only for "true" in any letter case; any other text, or
      // null, leaves single-DC mode.
      if(multiDC != null)
        isMultiDC = new Boolean(multiDC).booleanValue();
      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
      if (favoriteJsonDTO == null) {
        Log.errorLog(className, "getScaledData", "", "", "favoriteJsonDTO is null ");
        webDashboardDataDTO.setErrorCode(209);
        return webDashboardDataDTO;
      }

      GraphNames graphNameObj = CommonUtils.getGraphNameObj(dashboardClient, Integer.parseInt(webDashboardParamDTO.getTestRun()));
      // In multi-DC mode, the derived favorite data for the panel is updated under the key
      // "<dcName>:<testRun>" before the panel is read from the favorite.
      if(isMultiDC)
        DerivedGraphOperations.updateDerivedFavDataForZoomGraph(favoriteJsonDTO, graphNameObj, webDashboardParamDTO.getDcName()+":"+webDashboardParamDTO.getTestRun(), Integer.parseInt(webDashboardParamDTO.getSelectedPanelNum()));
      // The panel number indexes the favorite's panel array directly.
      PanelJsonInfo favoriteJsonInfo = favoriteJsonDTO.getPanelArr()[Integer.parseInt(webDashboardParamDTO.getSelectedPanelNum())];
      if (favoriteJsonInfo == null) {
        Log.errorLog(className, "getScaledData", "", "", "favoriteJsonInfo is null for the panel = " + webDashboardParamDTO.getSelectedPanelNum());
        webDashboardDataDTO.setErrorCode(209);
        return webDashboardDataDTO;
      }
      WebFavoriteUtils webFavoriteUtilsObj = new WebFavoriteUtils();
      ArrayList<GraphUniqueKeyDTO> rankAndScoreKeySet = null;
      // The key list stays null when rank and score are not requested. It is empty when no config
      // exists or no graph matches.
      if (webDashboardParamDTO.isShowRankScore())
      {
        rankAndScoreKeySet = new ArrayList();
        List<RankAndScoreStatsDTO> arrRankAndScoreConfig = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getArrRankAndScoreConfig();
        if ((arrRankAndScoreConfig != null) && (arrRankAndScoreConfig.size() > 0))
        {
          PanelGraphJsonInfo[] panelGraphsInfoArr = favoriteJsonInfo.getPanelGraphArr();
          // For each panel graph, only the first config whose group id matches adds a key, built
          // with that graph's vector name. For example, panel graphs in groups 10, 10 and 20 with
          // configs only for group 10 give two keys.
          for (int k = 0; k < panelGraphsInfoArr.length; k++)
          {
            PanelGraphJsonInfo panelGraphJsonInfo = panelGraphsInfoArr[k];
            for (int l = 0; l < arrRankAndScoreConfig.size(); l++)
            {
              RankAndScoreStatsDTO rsconfDTO = arrRankAndScoreConfig.get(l);
              if (rsconfDTO.getGroupId() == panelGraphJsonInfo.getGroupId())
              {
                rankAndScoreKeySet.add(new GraphUniqueKeyDTO(rsconfDTO.getGroupId(), rsconfDTO.getGraphId(), panelGraphJsonInfo.getVecName(), graphNameObj));
                break;
              }
            }
          }
        }       
      }
      
      // First tries time-based data already held for the panel's graph time and this test run.
      // Only when none is found is it built below.
      TimeBasedTestRunData tbtrd = DashboardServerStartup.webDashboard.getTBTRDForWebDashboardByKey(favoriteJsonInfo.getGraphTime(), Integer.parseInt(webDashboardParamDTO.getTestRun()));
      if (tbtrd == null) {
        WebGraphTimeReqHandler webGraphTimeReqHandlerObj = new WebGraphTimeReqHandler();
        // The fallback derives the data granularity from the panel's graph time key and view-by
        // seconds. It then builds the data for the panel's graph keys and derived graphs.
        TimeSettings timeSettings = new CommonUtils().getTimeSettings( favoriteJsonDTO, webDashboardParamDTO.getSelectedPanelNum(), graphNameObj.getTestRun());
        String graphTimeKey = timeSettings.getGraphTimeKey();
        int viewByInSec = timeSettings.getViewByInSec();
        TestRunDataType currentTestRunDataType = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphTimeKey, viewByInSec);
        ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOForSelectedPanel = webFavoriteUtilsObj.getGraphUniqueKeyDTOForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs, dashboardClient.getFavoriteJsonDTO(), graphNameObj, Integer.parseInt(webDashboardParamDTO.getSelectedPanelNum()));
        DerivedDataDTO derivedDataDTO = webFavoriteUtilsObj.getDTOForDerivedGraphsForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs, dashboardClient.getFavoriteJsonDTO(), Integer.parseInt(webDashboardParamDTO.getSelectedPanelNum()));
        tbtrd = webGraphTimeReqHandlerObj.getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, currentTestRunDataType, Integer.parseInt(webDashboardParamDTO.getTestRun()), graphUniqueKeyDTOForSelectedPanel, derivedDataDTO);
        if (tbtrd == null) {
          Log.errorLog(className, "getScaledData", "", "", "TBTRD is getting null for web dashboard data request.");
          webDashboardDataDTO.setErrorCode(102);
          return webDashboardDataDTO;
        }
        // A non-positive item count is reported as error 101. This check runs only on the fallback
        // path, not on data found through the first lookup.
        if (tbtrd.getDataItemCount() <= 0) {
          Log.errorLog(className, "getScaledData", "", "", "TBTRD is getting blank for web dashboard data request.");
          webDashboardDataDTO.setErrorCode(101);
          return webDashboardDataDTO;
        }
      }
      WebDashboardDataRequestHandler webDashboardDataRequestHandlerObj = new WebDashboardDataRequestHandler();
      // Passes the multi-DC mode on to the panel filler.
      if(isMultiDC)
        webDashboardDataRequestHandlerObj.setMultiDCEnv(true);
      
      // The filler receives the DTO built so far and its return value becomes the result; the
      // selected graph index and zoom flag come from the request.
      webDashboardDataDTO = webDashboardDataRequestHandlerObj.fillDTOForSelectedPanel(webDashboardDataDTO, dashboardClient, tbtrd, Integer.parseInt(webDashboardParamDTO.getSelectedPanelNum()), rankAndScoreKeySet, webDashboardParamDTO.getSelectedGraphIndex(), webDashboardParamDTO.isZoomed());
    } catch (Exception e) {
      Log.stackTraceLog(className, "getScaledData", "", "", "Exception = ", e);
      // Exceptions give null rather than an error code, so callers must handle both.
      return null;
    }
    return webDashboardDataDTO;
  }
  
  /**
   * Writes the requested scale mode and scale-by-selected-graph setting into the client's stored
   * panel. The method returns nothing, so the error codes set on the local dataDTO never reach the
   * caller, and every outcome is visible only in the log.
   */
  public void updateScaleModeOnPanelJsonInfo(WebDashboardPanelParams webDashboardParamDTO) {
    WebDashboardDataDTO dataDTO;
    try {
      if (debugLevel > 1) {
        Log.debugLog(className, "updateScaleModeOnPanelJsonInfo", "", "", " method called with webDashboardParamDTO = " + webDashboardParamDTO.toString());
      }
      dataDTO = new WebDashboardDataDTO();
      int selectedPanelNo = Integer.parseInt(webDashboardParamDTO.getSelectedPanelNum());

      // A negative panel number returns at once without logging. A number past the end of the
      // panel array throws, and the exception is logged below.
      if (selectedPanelNo < 0) {
        return;
      }

      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardParamDTO.getClient_connection_key());

      if (dashboardClient == null) {
        Log.errorLog(className, "updateScaleModeOnPanelJsonInfo", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + webDashboardParamDTO.getClient_connection_key());
        dataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return;
      }

      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
      if (favoriteJsonDTO == null) {
        Log.errorLog(className, "updateScaleModeOnPanelJsonInfo", "", "", "favoriteJsonDTO is null ");
        dataDTO.setErrorCode(209);
        return;
      }

      // This is the same panel object getScaledData reads for this client, so the change applies
      // to that client's later requests.
      PanelJsonInfo favoriteJsonInfo = favoriteJsonDTO.getPanelArr()[selectedPanelNo];
      if (favoriteJsonInfo != null) {
        favoriteJsonInfo.setScaleMode(webDashboardParamDTO.getScaleMode());
        favoriteJsonInfo.setScaleBySelectedGraph(webDashboardParamDTO.getScaleBySelectedGraph());
        return;
      }

      Log.errorLog(className, "updateScaleModeOnPanelJsonInfo", "", "", "favoriteJsonDTO is null ");
      dataDTO.setErrorCode(209);
      return;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "updateScaleModeOnPanelJsonInfo", "", "", "Exception = ", e);
    }
  }

  public static void main(String[] args) {}
}
