/*
 * Builds JSON text for a performance dashboard from data held by the static PDDataGenerator
 * reached through DashboardServerStartup, and edits the inventory and controllers CSV files under
 * the work path. The read methods take favorite graphs, ongoing tests, running projects, disk
 * usage and inventory from the generator and turn them into nested JSON objects, or into Gson
 * output in one case. The edit methods load a whole CSV through PDUtils.readFileInVector, change
 * the lines in memory, then rewrite or append to the file. Failures are logged, and the method
 * returns null, "", "{}" or a message string depending on which method failed.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.Gson;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class PDServerUtils {
 
   /**
    * Holds the result of the last updateInventoryFile call: true when an existing line was
    * replaced, false when the entry was new. It is stored on the instance, so calls on the same
    * object share it.
    */
   boolean flag = false;
  private static String className = "PDServerUtils";
  /**
   * Reads the CSV files; its readFileInVector drops blank and '#' lines and returns null for a
   * missing file.
   */
  PDUtils pdUtils = new PDUtils();

  /**
   * Returns the samples of one favorite as panels of series. Each series has a name, legend, hex
   * color and x/y points. A nonzero lastAvailableSampleTimeInGUI with a matching average count
   * gives an incremental reply; any other input sends the full window. Validation failures give
   * null, and any exception gives "{}".
   */
  public String getJSONDataForPD(String keyName, long lastAvailableSampleTimeInGUI, int requestedAvgCount) {
    try {
      Log.debugLogAlways(className, "getJSONDataForPD", "", "",  "Fav key = "+keyName+" ,lastSampleTime in GUI ="+lastAvailableSampleTimeInGUI);
      PDDataGenerator pdDataGenerator = DashboardServerStartup.pdDataGenerator;
      if (pdDataGenerator == null) {
        Log.errorLog(className, "getJSONDataForPD", "", "", "PD is not active/PD data not available.");
        return null;
      }
      if (keyName == null || keyName.length() == 0) {
        Log.errorLog(className, "getJSONDataForPD", "", "", "Favorite Name must not be null/empty.");
        return null;
      }
      ConcurrentMap<String, FavoriteDTO> hmapFavData = pdDataGenerator.getHmapFavData();
      
      if (hmapFavData == null) {
        Log.errorLog(className, "getJSONDataForPD", "", "", "PD Favorite Graphs are not available.");
        return null;
      }
      else if (!hmapFavData.containsKey(keyName)) {
        Log.errorLog(className, "getJSONDataForPD", "", "", "PD Favorite "+keyName+" is not available.");
        return null;
      }

      // Each PanelInfo becomes one panel object, and each of its PanelGraphInfo entries becomes
      // one series, built from either derived or normal graph data.
      PanelInfo arrPanelInfo[] = hmapFavData.get(keyName).getArrPanelInfo();
      TimeBasedTestRunData testRunData = pdDataGenerator.getPDLast4HourTBTRD();
      GraphNames graphNamesObj = testRunData.getGraphNamesObj();
      JSONObject jsonObject = new JSONObject();
      JSONObject panelTempObject;
      JSONObject seriesTempObject;
      JSONObject derivedTempObject2;
      JSONObject derivedTempObject3;
      JSONArray panelGraphObjArray = new JSONArray();
      JSONArray dataObjectsArray;
      JSONArray seriesObjArray;
      JSONArray sampleObjArray;
      GraphUniqueKeyDTO gUniqueDTO;
      TimeBasedDTO graphSamples;
      DerivedGraphInfo derivedGraphInfo;
      PanelGraphInfo[] panelGraphInfo;
      int seriesCount = 1;
      String seriesName;
      Color color;
      long seriesDataLen;
      TimeZone ptimeZone = pdDataGenerator.getTestRunDataObj().trTimeZone;

      if (Server.debugLevel > 1)
        Log.debugLogAlways(className, "getJSONDataForPD", "", "",  "Available Sample in PD Default Time Based Object = "+testRunData.getDataItemCount() +", Last Available Sample Time = "+ExecutionDateTime.getDateInFormattedString(testRunData.getAbsTimeStamp()));
      jsonObject.put("TimeZone", ptimeZone.getID());
      // Takes the timestamp at index count-1. With no samples this throws, and the catch block
      // returns "{}".
      jsonObject.put("LastSampleTime", testRunData.arrTimeStamp[testRunData.getDataItemCount()-1]);
      jsonObject.put("AverageCount", testRunData.getAvgCount());
      jsonObject.put("SampleCount", testRunData.getDataItemCount());
      
      for (int panelNo = 0; panelNo < arrPanelInfo.length; panelNo++) {
        panelGraphInfo = arrPanelInfo[panelNo].getArrPanelGraphInfo();
        seriesCount = 1;

        panelTempObject = new JSONObject();
        seriesObjArray = new JSONArray();
        panelTempObject.put("PanelCaption", arrPanelInfo[panelNo].getPanelCaption());
        panelTempObject.put("series", seriesObjArray);
        panelTempObject.put("PanelNo", panelNo);
        // The series list is already attached to the panel object at this point, so series added
        // below appear in the output without putting the list in again.
        for (int seriesNo = 0; seriesNo < panelGraphInfo.length; seriesNo++) {
          DerivedInfo derivedInfo = panelGraphInfo[seriesNo].getDerivedInfo();

          seriesTempObject = new JSONObject();
          dataObjectsArray = null; 
          gUniqueDTO = null;
          graphSamples = null;
          seriesName = null;
          color = null;
          // Derived graphs take their name and color from the derived graph number. Normal graphs
          // take them from the vector name and the graph data index.
          if (derivedInfo != null) {
            int derivedGraphNo = derivedInfo.getDerivedNumber();
            derivedGraphInfo = testRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNo);
            if (derivedGraphInfo == null) {
              Log.errorLog(className, "getJSONDataForPD", "", "", "Data Not Available for Derived Graph Number = "+derivedGraphNo);
              // The series is skipped, but its panel is still emitted with the remaining series.
              continue;
            }
            seriesTempObject.put("name", derivedGraphInfo.getDerivedGraphName());
            seriesTempObject.put("legend", derivedGraphInfo.getDerivedGraphName());
            color = NSColor.lineColor(derivedGraphNo);
            // Each color channel becomes two lowercase hex digits; for example red 255, green 0,
            // blue 16 gives "#ff0010".
            seriesTempObject.put("color", String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue()));
            sampleObjArray = new JSONArray();
            long avgCount = testRunData.getAvgCount();
            // Incremental path: only points whose timestamp is at or after the GUI's last time are
            // sent. For example, with timestamps 1000, 2000, 3000 and a last time of 2000, the
            // points at 2000 and 3000 are sent, so the GUI's last point is repeated. A zero time
            // or a different average count falls to the full loop.
            if ((lastAvailableSampleTimeInGUI != 0) && requestedAvgCount == avgCount) {
              seriesDataLen = testRunData.getDataItemCount();
              for (int sampleNo = 0; sampleNo < seriesDataLen; sampleNo++) {
                derivedTempObject3 = new JSONObject();
                if (lastAvailableSampleTimeInGUI <= testRunData.getTimeStampArray()[sampleNo]) {
                  derivedTempObject3.put("x", testRunData.getTimeStampArray()[sampleNo]);
                  derivedTempObject3.put("y", derivedGraphInfo.getArrDerivedSampleData()[sampleNo]);
                  sampleObjArray.add(derivedTempObject3);
                }
              }
            }
            else {
              seriesDataLen = testRunData.getDataItemCount();
              for (int sampleNo = 0; sampleNo < seriesDataLen; sampleNo++) {
                derivedTempObject3 = new JSONObject();
                derivedTempObject3.put("x", testRunData.arrTimeStamp[sampleNo]);
                derivedTempObject3.put("y", derivedGraphInfo.getArrDerivedSampleData()[sampleNo]);
                sampleObjArray.add(derivedTempObject3);
              }
            }
            seriesTempObject.put("data", sampleObjArray);
          }
          else {

            // Resolves the favorite's graph to a unique key through the run's graph names, then
            // fetches that graph's time-based samples.
            gUniqueDTO = panelGraphInfo[seriesNo].getNormalGraphInfo().getGraphUniqueKeyDTO(graphNamesObj);
            graphSamples = testRunData.getTimeBasedDTO(gUniqueDTO);
            String vector = gUniqueDTO.getVectorName();
            int colorIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(gUniqueDTO);
            String legend = vector;
            String[] counts = null;
            int len;
            // The legend is the last '>' segment of the vector name; for example "A>B>C" gives
            // "C". The name "NA", or a split that returns nothing, leaves the legend equal to the
            // full vector name.
            if (!gUniqueDTO.getVectorName().equals("NA")) {
              counts = rptUtilsBean.split(gUniqueDTO.getVectorName(), ">");
              if (counts != null && counts.length != 0) {
                len = counts.length;
                legend = counts[len-1];
              }
            }
            Log.debugLogAlways(className, "getJSONDataForPD", "", "",  "Legend = "+legend+", Graph = "+gUniqueDTO);
            seriesTempObject.put("name", vector);
            seriesTempObject.put("legend", legend);
            // A graph index of -1 means the key was not found in the graph names; such series get
            // the first line color.
            if (colorIndex == -1) {
              color = NSColor.lineColor(0);
            } else {
              color = NSColor.lineColor(colorIndex);
            }

            seriesTempObject.put("color", String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue()));
            sampleObjArray = new JSONArray();
            long avgCount = testRunData.getAvgCount();
            // Same filter as the derived branch, with points read from the normal graph's samples
            // array at the same index as the timestamp.
            if ((lastAvailableSampleTimeInGUI != 0) && requestedAvgCount == avgCount) {
              Log.debugLogAlways(className, "getJSONDataForPD", "", "",  "Getting Last Sample Time ="+lastAvailableSampleTimeInGUI);
              seriesDataLen = testRunData.getDataItemCount();
              for (int sampleNo = 0; sampleNo < seriesDataLen; sampleNo++) {
                derivedTempObject2 = new JSONObject();
                if (lastAvailableSampleTimeInGUI <= testRunData.getTimeStampArray()[sampleNo]) {
                  derivedTempObject2.put("x", testRunData.getTimeStampArray()[sampleNo]);
                  derivedTempObject2.put("y", graphSamples.getArrGraphSamplesData()[sampleNo]);
                  sampleObjArray.add(derivedTempObject2);
                }
              }
            }
            else {
              Log.debugLogAlways(className, "getJSONDataForPD", "", "",  "Getting Last Sample Time 0");
              seriesDataLen = testRunData.getDataItemCount();
              for (int sampleNo = 0; sampleNo < seriesDataLen; sampleNo++) {
                derivedTempObject2 = new JSONObject();
                derivedTempObject2.put("x", testRunData.arrTimeStamp[sampleNo]); 
                derivedTempObject2.put("y", graphSamples.getArrGraphSamplesData()[sampleNo]);
                sampleObjArray.add(derivedTempObject2);
              }
            }
            seriesTempObject.put("data", sampleObjArray);
          }
          seriesObjArray.add(seriesTempObject);
        }
        panelGraphObjArray.add(panelTempObject);
      }

      jsonObject.put("PanelGraphs", panelGraphObjArray);
      return jsonObject.toJSONString();

    }
    catch (Exception e) {
      e.printStackTrace();
      return "{}";
    }
  }
  /**
   * Returns one JSON entry per key of the ongoing details map, each holding one IP_Data object per
   * row. Passing "1" refreshes the data first. A null argument throws, and the catch block returns
   * "".
   */
  public String getJSONForOngoingTestData(String loadSavedData) {
    if (Server.debugLevel > 0) {
      Log.debugLogAlways(className, "getJSONForOngoingTestData", "", "", "Method Called.");

    }

    try {

      PDOngoingTestDataGrabber pdongoingobj = new PDOngoingTestDataGrabber();

      PDDataGenerator pdDataGenerator = DashboardServerStartup.pdDataGenerator;
      if (pdDataGenerator == null) {
        Log.errorLog(className, "getJSONForOngoingTestData", "", "", "PD is not active/PD data not available.");
        return null;
      }
      // Reloading runs in two steps: a fresh grabber reads the saved ongoing data, then the
      // generator's own grabber refreshes its projects. The map read below comes from the
      // generator's grabber only.
      if (loadSavedData.equalsIgnoreCase("1")) {
        pdongoingobj.readOngoingTestData();
        pdDataGenerator.getPdOngoingTestDataGrabber().getDataForOnGoingProjects();
      }
      ConcurrentHashMap<String,ArrayList<String[]>> hmOngoingDetails = pdDataGenerator.getPdOngoingTestDataGrabber().getHmOngoingDetails();
      
      // An empty map is treated like a missing one and gives null, not an empty "Ongoing" list.
      if (hmOngoingDetails == null || hmOngoingDetails.size() == 0) {
        Log.errorLog(className, "getJSONForOngoingTestData", "", "", "Ongoing performance test graphs are not available.");
        return null;
      }
      
      JSONObject fOJsobj;
      JSONArray fOjsarray;
      JSONObject object;
      JSONArray jsarray;
      JSONObject jstemp;

      fOJsobj = new JSONObject();
      fOjsarray = new JSONArray();
    for (Map.Entry<String, ArrayList<String[]>> hashMapValue : hmOngoingDetails.entrySet()) { 
        
        ArrayList<String[]> list = hmOngoingDetails.get(hashMapValue.getKey());

        object = new JSONObject();
        jsarray = new JSONArray();
        String ipName = "";
        // Each row must have at least 13 fields, which map by position to the keys below; a
        // shorter row throws and the method returns "".
        for (int j = 0; j < list.size(); j++) {
          jstemp = new JSONObject();
          String[] ipArray = list.get(j);
          // IP_Name ends up as the first field of the last row in the list, or "" when the list is
          // empty.
          ipName = ipArray[0];

          JSONObject jsobject = new JSONObject();
          jsobject.put("IP_Port", ipArray[0]);
          jsobject.put("Controller_Name", ipArray[1]);
          jsobject.put("Test_Run", ipArray[2]);
          jsobject.put("Test_Name", ipArray[3]);
          jsobject.put("Scenario_Name", ipArray[4]);
          jsobject.put("Start_Time", ipArray[5]);
          jsobject.put("Run_Time", ipArray[6]);
          jsobject.put("StartedBy", ipArray[7]);
          jsobject.put("Notes", ipArray[8]);
          jsobject.put("lastUpdate", ipArray[9]);
          jsobject.put("port", ipArray[10]);
          jsobject.put("MachineDetails", ipArray[11]);
          jsobject.put("domain", ipArray[12]);

          jstemp.put("IP_Data", jsobject);
          jsarray.add(jstemp);
        }

        object.put("IP", jsarray);
        object.put("IP_Name", ipName);
        fOjsarray.add(object);

      }

      fOJsobj.put("timeZone", ExecutionDateTime.getSystemTimeZoneInStr());
      fOJsobj.put("Ongoing", fOjsarray);
      // Uses the server's default time zone and the pattern MM/dd/yy HH:mm:ss, so the value
      // matches the "timeZone" key above.
      fOJsobj.put("lastUpdate", ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
      long lastUpdateTime = System.currentTimeMillis();
      return fOJsobj.toJSONString();
    }
    catch (Exception e) {
      Log.errorLog(className, "getJSONForOngoingTestData", "", "", "Exception - "+e);
      return "";
    }

  }
  /**
   * Refreshes the environment details and the running-project CSV data, then serializes the
   * generator's ongoing-project map with Gson. The refresh runs before the generator null check.
   */
  public String getJSONForRunningData() {
    try {
      Log.debugLogAlways(className, "getJSONForRunningData", "", "", "Method Called.");

      PDOngoingTestDataGrabber  pdongoingobj =  new PDOngoingTestDataGrabber();
      pdongoingobj.readEnvironmetDetail();
      PDRunningDataGrabber  pdRunningDataobj =  new PDRunningDataGrabber();
       pdRunningDataobj.readCSVAndFillRunningProjectData();
      
      PDDataGenerator pdDataGenerator = DashboardServerStartup.pdDataGenerator;
      if (pdDataGenerator == null) {
        Log.errorLog(className, "getJSONForOngoingTestData", "", "", "PD is not active/PD data not available.");
        return null;
      }
      
      LinkedHashMap ongoingProject = pdDataGenerator.getOngoingProject();     
      
          // An empty map is only logged. Gson still serializes it, to "{}".
          if (ongoingProject.size() == 0) {
        Log.debugLog(className, "getJSONForOngoingTestData", "", "", "Data is not available running project ");
      }
      Gson gson = new Gson();      

      return gson.toJson(ongoingProject);
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getJSONForRunningData", "", "", "Exception - ", e);
      return "";
    }

  }

  /*****************For disk useage in GUI***********************************************/
  public String getJSONForDiskUsage() {
    try {
      ArrayList<DiskUsageDTO> diskUsageData = new ArrayList<DiskUsageDTO>();

      Log.debugLogAlways(className, "getJSONForDiskUsage", "", "", "method called");
      PDDataGenerator pdDataGenerator = DashboardServerStartup.pdDataGenerator;
      diskUsageData = pdDataGenerator.getDiskUsageData();

      Log.debugLogAlways(className, "getJSONForDiskUsage", "", "", "method called  diskUsageData length=" + diskUsageData.size());
      JSONObject mainObj = new JSONObject();
      JSONArray jsonArray = new JSONArray();
      JSONArray tempJsonArray;
      JSONArray diskTempArray;
      JSONObject instanceObj;
      JSONObject environmentObj = new JSONObject();
      GraphUniqueKeyDTO gukdto;
      double dataValue;
      int diskSize;
      String enviromentName = null;
      TimeBasedTestRunData PDLast4HourTBTRDtemp = pdDataGenerator.PDLast4HourTBTRD;
      Log.debugLogAlways(className, "getJSONForDiskUsage", "", "", "method called  diskUsageData=" + diskUsageData);
      // Every environment gets an object, even when none of its instances match and its
      // "Environment" array stays empty.
      for(int m=0; m< diskUsageData.size(); m++)
      {
      enviromentName = diskUsageData.get(m).getEnvironmentName();

         diskTempArray = new JSONArray();

          environmentObj = new JSONObject();
          tempJsonArray = new JSONArray();
     
      ArrayList<String> instname = diskUsageData.get(m).getIntanceName(); 

      for (int j = 0; j < instname.size(); j++) {
        Log.debugLogAlways(className, "getJSONForDiskUsage", "", "", "instanceName = " + instname.size());  
          String instanceName = instname.get(j);
          instanceObj = new JSONObject();

         if (instanceName.equalsIgnoreCase("/") || instanceName.equalsIgnoreCase("/home"))
          {
            // A new value array per instance, so one instance's values do not carry into the next
            // instance's "Channel".
            diskTempArray = new JSONArray();
            ArrayList<GraphUniqueKeyDTO> diskPartationDTO = diskUsageData.get(m).getDiskPartationDTO();   
           
            Log.debugLogAlways(className, "getJSONForDiskUsage", "", "", "Size of GUKDTO = " + diskPartationDTO.size());
              
            // each instance owns two consecutive graph keys
              diskSize = 2* j;
                    
            // Instance j reads keys 2j and 2j+1; for example j=1 reads keys 2 and 3. The partition
            // list must therefore hold at least 2j+2 entries, or the index throws.
            for (int k = diskSize; k < (diskSize + 2) ; k++) {
              gukdto = diskPartationDTO.get(k);
              Log.debugLogAlways(className, "getJSONForDiskUsage", "", "", "GUKDTO ==== " + gukdto);
              // Null keys are skipped, so "Channel" can hold fewer than two values.
              if (gukdto != null) {
                // Each value is the last sample of that graph in the generator's four-hour
                // time-based data.
                dataValue = PDLast4HourTBTRDtemp.getGraphStatByGraphUniqueKeyDTO(gukdto).getLastSample();
                Log.debugLogAlways(className, "getJSONForDiskUsage", "", "", "dataValue ==== " + dataValue);
                diskTempArray.add(dataValue);

              }
            }
            instanceObj.put("channel", instanceName);
            instanceObj.put("Channel", diskTempArray);
            tempJsonArray.add(instanceObj);
            Log.debugLogAlways(className, "getJSONForDiskUsage", "", "", "tempJsonArray = " + tempJsonArray);

          }
      }
        environmentObj.put("Environment", tempJsonArray);
        environmentObj.put("EnviromentName", enviromentName);
        jsonArray.add(environmentObj);
        }
     
        mainObj.put("disk", jsonArray);
     

      return mainObj.toJSONString();

    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getJSONForDiskUsage", "", "", "Exception - ", e);

    }
    return null;
  }

  /**
   * Reloads the environment details through a fresh grabber before returning the generator's
   * upcoming-tests CSV string. Any exception gives null.
   */
  public String getUpcomingData() {
    try {
      Log.debugLogAlways(className, "getUpcomingData", "", "", "Method Called.");
      PDOngoingTestDataGrabber pdOngoingTestData = new PDOngoingTestDataGrabber();
      pdOngoingTestData.readEnvironmetDetail();
      PDDataGenerator pdDataGenerator = DashboardServerStartup.pdDataGenerator;
      return pdDataGenerator.getUpcomingCSVDataString();
    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Returns the generator's released-data CSV string as it stands, with no reload. Any exception
   * gives null.
   */
  public String getReleasedData() {
    try {
      Log.debugLogAlways(className, "getReleasedData", "", "", "Method Called.");
      PDDataGenerator pdDataGenerator = DashboardServerStartup.pdDataGenerator;
      return pdDataGenerator.getReleasedCSVDataString();

    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Returns the inventory table as a string. When the table is null, it returns "" before any
   * reload is tried. Only the argument "0" (after trimming) refreshes the table first.
   */
  public String getInventoryData(String loadSavedData) {
    try {
      Log.debugLogAlways(className, "getInventoryData", "", "", "Method Called.");

      PDDataGenerator pdDataGenerator = DashboardServerStartup.pdDataGenerator;
      if(pdDataGenerator.getPdOngoingTestDataGrabber().getInventertableArray() ==null)
      {
        Log.debugLogAlways(className, "getInventoryData", "", "", "invertry file is empty please update it ");
        return "";
      } 
      if (loadSavedData.trim().equals("0")) {
        

        pdDataGenerator.getPdOngoingTestDataGrabber().getInventoryData();
      }
      return pdDataGenerator.getPdOngoingTestDataGrabber().getInventertableArray().toString();
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getInventoryData", "", "", "Exception - ", e);
      return "";
    }
  }

  /**
   * The argument is a comma-separated entry whose second field is the key. Every inventory line
   * with the same second field (case-insensitive) is removed, the new entry is appended at the
   * end, and the whole file is rewritten. The return message says whether an entry was added or
   * updated.
   */
  public String updateInventoryFile(String apliancesStr) {
    try {
      Log.debugLogAlways(className, "updateInventoryFile", "", "", "updating entry in inventry.csv " + apliancesStr);

      String InventryFile = Config.getWorkPath() + "/webapps/sys/.pdfiles/inventory.csv";
      String[] arr1  = rptUtilsBean.split(apliancesStr, ",");
      // An entry with fewer than two fields throws here, and the error message is returned before
      // the file is touched.
      String ipAddress = arr1[1];
      
      // A missing file yields null, which throws in the loop, so the error message is returned and
      // no file is created.
      Vector<String> fileData =  pdUtils.readFileInVector(InventryFile);
      flag = false;
      for(int i =0; i< fileData.size(); i++)
      {
        String arr[] = rptUtilsBean.split(fileData.get(i), ",");
        if(ipAddress.equalsIgnoreCase(arr[1]))
        {
         flag = true;
         // Decrementing i after removal makes the loop check the line that moved into slot i.
         // Without it, two adjacent matching lines would leave the second one in place.
         fileData.remove(i); 
         i--;
        }
      }
      fileData.add(apliancesStr);  
      // The writer is opened only after all matching and parsing succeed, so a bad line found
      // during the scan leaves the file unchanged.
      File file = new File(InventryFile);
      FileWriter fstream1 = new FileWriter(file);
      BufferedWriter out1 = new BufferedWriter(fstream1);
      for(int i =0; i< fileData.size(); i++)
      {
        out1.write(fileData.get(i));
        out1.newLine();
      }
       out1.flush();
       out1.close();
       fstream1.close();
      
      if(flag ==false)
      {
      
      return "Appliance added successfully";
      }
      else
      {
       return "Appliance updated successfully"; 
      }
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "updateInventoryFile", "", "", "Exception - ", e);
      return "Error in adding Appliance ";
    }

  }
  
  /**
   * Appends "value,NA,NA" to the controllers CSV unless a line's first field already equals the
   * value (case-insensitive). In that case it returns a message and writes nothing.
   */
  public String addIP(String ipValue) {
    try {
      Log.debugLog(className, "addIP", "", "", "going to add ip in controller .csv file for  PD "+ipValue);
      if(ipValue == null)
      {

        Log.debugLog(className, "addIP", "", "", "enter correct ip" );  
      }
      
      File file = new File(Config.getWorkPath() + "/webapps/sys/.pdfiles/controllers.csv");
      
      Vector<String> readFileInVector = pdUtils.readFileInVector(Config.getWorkPath() + "/webapps/sys/.pdfiles/controllers.csv");
      // A missing file gives null; the loop is skipped and the file is created below.
      for(int i =0; readFileInVector != null && i < readFileInVector.size(); i++)
      {
        String[] readIpobj = readFileInVector.get(i).split(",");
        String readIp ;
        readIp = readIpobj[0];
        if(readIp.equalsIgnoreCase(ipValue))
        {
         return "Environment already Exist , Add new environment"; 
        }
      }
      
      
      if (file.exists() == false) {
        file.createNewFile();
      }
      String addStr = ipValue+","+"NA"+","+"NA";
      // Opens the writer in append mode, so existing lines are kept and the new one goes at the
      // end.
      FileWriter fw = new FileWriter(file, true);
      BufferedWriter bw = new BufferedWriter(fw);
      bw.write(addStr);
      bw.newLine();
      fw.flush();
      bw.flush();
      bw.close();
      fw.close();
      return "Environment Added Sucessfully";      
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "addIP", "", "", "Exeception", e);
      return "Error in adding Environment ";
    }
  }
 /**
  * Rewrites the controllers CSV without the lines whose first field equals the value
  * (case-insensitive). It returns true whenever the rewrite finishes, even when no line matched.
  */
 public boolean deleteIP(String ipValue)
  {
    try
    {
      Log.debugLog(className, "getIPList", "", "", "going to add ip in controller .csv file for  PD ");  
      String controllerFile = Config.getWorkPath() + "/webapps/sys/.pdfiles/controllers.csv";
      // The file must be read before the FileWriter below truncates it. If the file is missing
      // this is null: the writer then leaves an empty file and false is returned.
      Vector<String> readFileInVector = pdUtils.readFileInVector(controllerFile);
      File file = new File(controllerFile);
      
      FileWriter fr = new FileWriter(file);
      BufferedWriter bw = new BufferedWriter(fr);
      if (readFileInVector == null) { bw.close(); return false; }
          
      // Blank and '#' lines were already dropped by the read, so the rewritten file holds only the
      // kept data lines.
      for(int i =0; i < readFileInVector.size(); i++)
      {
        String[] readIpobj = readFileInVector.get(i).split(",");
        String readIp = readIpobj[0];
        if(!readIp.equalsIgnoreCase(ipValue))
        {
          bw.write(readFileInVector.get(i));
         bw.newLine();
        }
      }
      fr.flush();
      bw.flush();
      bw.close();
      fr.close();
      return true;
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className,"ipData" ,"", "", "Exeception", e);
      
      return false;
    }
  }
 

  
  /**
   * Returns the first field of each controllers line, joined by commas; for example lines
   * "a,NA,NA" and "b,NA,NA" give "a,b". An empty file gives "". A missing file gives a null
   * vector, which throws, so the method returns null.
   */
  public String getIPList(){
    try
    {
    
    Log.debugLog(className, "getIPList", "", "", "going to add ip in controller .csv file for  PD ");  
    Vector<String> readFileInVector = pdUtils.readFileInVector(Config.getWorkPath() + "/webapps/sys/.pdfiles/controllers.csv");
    String ipList="";
    for(int i =0; i < readFileInVector.size(); i++)
    {
      if(i ==0)
      {
      ipList =  readFileInVector.get(i).split(",")[0];
      }
      else
      {
        ipList =ipList+","+ readFileInVector.get(i).split(",")[0];
      }
    }
        
    return ipList;
        
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getIPList", "", "", "Exeception", e);
      
      return null;
    }
  
  }
  
  
  
 /**
  * Runs getIPList once against the configured work path and discards the result.
  */
 public static void main(String[] args)
 {
 try {
new PDServerUtils().getIPList();
 }
 catch (Exception e)
 {
 e.printStackTrace();
 }
    
 }
 
}
