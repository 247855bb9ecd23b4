/*
 * Collects release and build details of running projects from a CSV file, one entry per product
 * and data channel. The thread started by run reads the CSV at once and again after each refresh
 * interval, copying release, description and build fields into the ongoing-project map of the
 * shared PDDataGenerator. getURLConnectionForRunning parses the same cached rows, calls each
 * channel's URL over HTTP, parses the returned version text and stores CSV and API values side by
 * side in hmRunningDetails. Both paths share the runningData vector, and
 * getURLConnectionForRunning rereads the file itself when that vector is null or empty.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class PDRunningDataGrabber {
   private static String className = "PDRunningDataGrabber";

   //Object for storing pd data in Linked Hash Map
   LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> hmRunningDetails = new LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>>();

   /**
    * Lines of the running CSV as last read; row 0 is the header, and getURLConnectionForRunning
    * treats rows from index 2 on as products.
    */
   Vector<String> runningData = null;
   String runningFileName = "";
   PDUtils pdUtils = new PDUtils();
   
   /**
    * Both arrays are rebuilt on every getURLConnectionForRunning call, sized rows minus two by
    * header columns minus one.
    */
   String releaseNumber[][] = null; //to check for releaseNumber from measurementAPI
   String detail[][] = null;//to check for releaseNumber from measurementAPI

   long lastUpdateTimeOfRunningCSV = 0;
   /**
    * Milliseconds; replaced from configuration when the thread starts, so this value only applies
    * until then.
    */
   private int pdRefreshInterval = 300000;

   /**
    * Starts a thread that reads the running projects CSV at its start and again after each
    * configured refresh interval.
    */
   public void run() {
      try {

         Runnable r = new Runnable() {
            public void run() { 
               // Read once per thread, so a later configuration change is not seen by a thread
               // already running; the default 300000 ms is five minutes.
               pdRefreshInterval = Integer.parseInt(Config.getIntValue("netstorm.PD.refreshInterval", "300000"));
               readCSVAndFillRunningProjectData();  //read running CSV at start

               while(true) { //Thread
                  try {
                     try{ //Sleep

                        // An interrupted or failed sleep is only printed, and the loop goes
                        // straight on to reread the file.
                        Thread.sleep(pdRefreshInterval);

                     } catch(Exception e) { e.printStackTrace(); }

                     readCSVAndFillRunningProjectData();  //read running CSV again after each interval
                  } catch(Exception e) {
                     Log.stackTraceLog(className, "run", "", "", "Exception in making connection - ", e);
                  }
               } //Till true
            }//Run method ends
         };
         // Each call to run starts one more thread of this kind, each looping forever.
         new Thread(r, "threadForUpdatingRunningTestData").start();
      } catch(Exception e) {
         Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
      }
   }

   /**
    * The status argument is only logged. A channel whose URL fails gets "-" values, while an
    * exception in the parsing stops the method, leaving products stored earlier in the same call
    * in place.
    */
   public void getURLConnectionForRunning(String status) {
     try {
     
       Log.debugLogAlways(className, "getURLConnectionForRunning", "", "", "Method Called. runningFileName = " + status);
       
       if(runningData == null || runningData.size() == 0) {
         Log.debugLogAlways(className, "getURLConnectionForRunning", "", "", "Read CSV file again if running data is null or is of zero size.");
         
         readCSVAndFillRunningProjectData();
       }
       
       // Column 0 of the header is the product column, and each following header column names one
       // channel, so a 3-column header gives 2 channels.
       String headerLine = runningData.get(0);
   
       String headerColumns[] = rptUtilsBean.split(headerLine, ","); 
   
       // no of row max
       String url[][] = new String[runningData.size()-2][headerColumns.length - 1];
       releaseNumber = new String[runningData.size()-2][headerColumns.length - 1];
       detail = new String[runningData.size()-2][headerColumns.length - 1];
   
       String fileLines[] = new String[runningData.size()];
   
       String prodName[] = new String[runningData.size()-2];
   
       // collecting the data in file and url in different arrays
       for (int j = 0; j < runningData.size(); j++) {
           fileLines[j] = runningData.get(j);
           Log.debugLogAlways(className, "getURLConnectionForRunning", "", "", "Data at j = " + j + " is " + fileLines[j]);
       }
       
       // storing the links in different urls and product name
       int k = 2;
       for (int j = 2; j < runningData.size(); j++) {
           prodName[k-2] = (runningData.get(j).split(","))[0];
           int p = 2;
           // Each channel takes five fields starting at column 1: release at p-1, URL at p, detail
           // at p+2. With two channels a row needs at least 10 fields. A field the row lacks is
           // taken as "-".
           for (int n = 1; n < headerColumns.length ; n++) {
               String arr[] = fileLines[j].split(",");
               releaseNumber[k-2][n-1] = (p - 1 < arr.length) ? arr[p-1] : "-";
               detail[k-2][n-1] = (p + 2 < arr.length) ? arr[p+2] : "-";
               url[k-2][n-1] = (p < arr.length) ? arr[p] : "-";
               // Example: channel 2 uses p = 7, so its release is field 6, its URL field 7 and its
               // detail field 9.
               p = p + 5 ;
           }
           k++;
       }
   
       String expected_resOfurl[][] = new String[runningData.size()-2][headerColumns.length - 1];
   
       //running data for connection
       for (int j = 2; j < runningData.size(); j++) {
          String key = prodName[j-2];
          // An existing product map is reused, so channels not reached in this call keep their
          // earlier values.
          LinkedHashMap pdValues = hmRunningDetails.get(key);
   
          if(pdValues == null) {
            pdValues = new LinkedHashMap();
          }

          for (int n = 1; n < headerColumns.length ; n++) {

            ArrayList channelDataList = new ArrayList();
   
            // Only URLs starting with "http:" are fetched; "-", empty and other schemes give "-"
            // as the result.
            if (!(url[j - 2][n - 1].equals("-"))
                  && (!(url[j - 2][n - 1].equals(""))) 
                  && (url[j - 2][n - 1].startsWith("http:"))) {
              expected_resOfurl[j - 2][n - 1] = doHttpUrlConnectionAction(url[j - 2][n - 1]);
            } else {
              Log.errorLog(className, "getURLConnectionForRunning", "", "", "Entry of URL is blank or -"); 
              expected_resOfurl[j - 2][n - 1] = "-";
            }
   
            Log.debugLogAlways(className, "getURLConnectionForRunning", "", "", "URL = " + url[j - 2][n - 1] + ", result = " + expected_resOfurl[j - 2][n - 1]);
           
            String cavMeasureAPI_relnumber = "";
            String cavMeasureAPI_desc = "";
            String cavMeasureAPI_build = "";

            // A null from doHttpUrlConnectionAction is handled like "-", so all three API values
            // become "-".
            if ((expected_resOfurl[j - 2][n - 1] == "-") || (expected_resOfurl[j - 2][n - 1] == null) || (expected_resOfurl[j - 2][n - 1].trim().length() == 0)) {
              cavMeasureAPI_relnumber = "-";
              cavMeasureAPI_desc = "-";
              cavMeasureAPI_build = "-";
            } else {
              String tempArray[] = null; //handle this for version and release no.
   
              tempArray = rptUtilsBean.split(expected_resOfurl[j - 2][n - 1], "\n");
   
              // A response with fewer than three lines skips the channel, so it is not put into
              // pdValues in this call and keeps any earlier entry.
              if (tempArray.length == 0 || tempArray == null || tempArray.length <3) {
                Log.errorLog(className, "getURLConnectionForRunning", "", "", "Size of tempArray is zero or it is null or it is incorrect."); 
                continue;
              } else if(tempArray[0].contains("Runtime info for")) {
                // OpenAPI response: line 2 holds the build date, line 3 the version, both after ':'

                Log.debugLogAlways(className, "getURLConnectionForRunning", "", "", "URL is of OpenAPI");

                if(!tempArray[2].equals("-") && !tempArray[2].equals("")) {
                  cavMeasureAPI_relnumber = rptUtilsBean.split(tempArray[2], ":")[1];
                } else {
                  cavMeasureAPI_relnumber = "-";
                }

                cavMeasureAPI_desc = "-";

                if(!tempArray[1].equals("-") && !tempArray[1].equals("")) { 
                  String arr[] = rptUtilsBean.split(tempArray[1], ":");
                  cavMeasureAPI_build = arr[1];
                } else {
                  cavMeasureAPI_build = "-";
                }
              } else {
                Log.debugLogAlways(className, "getURLConnectionForRunning", "", "", "URL is not of OpenAPI");

                if(!tempArray[0].equals("-") && !tempArray[0].equals("")) {
                  cavMeasureAPI_relnumber = rptUtilsBean.split(tempArray[0], "=")[1];
                } else {
                  cavMeasureAPI_relnumber = "-";
                }

                if(!tempArray[1].equals("-") && !tempArray[1].equals("")) { 
                  String arr[] = rptUtilsBean.split(tempArray[1], "=");
                  cavMeasureAPI_desc = arr[1];
                } else {
                  cavMeasureAPI_desc = "-";
                }

                if(!tempArray[2].equals("-") && !tempArray[2].equals("")) {
                  String arr2[] = rptUtilsBean.split(tempArray[2], "=");
                  cavMeasureAPI_build = arr2[1];
                } else {
                  cavMeasureAPI_build = "-";
                }
              }
            }

            // Readers of hmRunningDetails rely on this order: CSV release, API release, CSV
            // detail, API description, API build.
            channelDataList.add(releaseNumber[j - 2][n - 1]);
            channelDataList.add(cavMeasureAPI_relnumber); 
            channelDataList.add(detail[j - 2][n - 1]);
            channelDataList.add(cavMeasureAPI_desc); 
            channelDataList.add(cavMeasureAPI_build); 

            pdValues.put(headerColumns[n], channelDataList);
          }

          // The condition holds for any map reached here, so the product is stored even when it
          // has no channels.
          if(pdValues.size() != 0 || pdValues != null)
            hmRunningDetails.put(prodName[j-2], pdValues);
        }
      } catch(Exception e) {
        Log.stackTraceLog(className, "getURLConnectionForRunning", "", "", "Exception - ", e);
      }
   }
   
   /**
    * Returns the whole body with each line ended by "\n", or null after any exception. Connecting
    * waits up to 20 s and each read up to 15 s. If closing the reader fails, the return in that
    * catch replaces even a successful result with null.
    */
   private String doHttpUrlConnectionAction(String desiredUrl)
            throws Exception
    {
        URL url;
        HttpURLConnection connection = null;  
        BufferedReader reader = null;
        try {
          Log.debugLogAlways(className, "doHttpUrlConnectionAction", "", "", "Method Called. desiredUrl = " + desiredUrl);	
          url = new URL(desiredUrl);
          connection = (HttpURLConnection) url.openConnection();
          connection.setRequestMethod("GET");
          connection.setReadTimeout(15000);
          connection.setConnectTimeout(20000);
          connection.connect();
      
          StringBuilder stringBuilder = new StringBuilder();
    
          String line = null;
          reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      
          while ((line = reader.readLine()) != null)
          {
            stringBuilder.append(line + "\n");
          }
      
          return stringBuilder.toString();
        } catch (Exception e) {
          Log.stackTraceLog(className, "doHttpUrlConnectionAction", "", "", "Error in Getting Response Text from URL = " + desiredUrl, e);
        } finally {
          if (reader != null) {
            try
            {
              reader.close(); 
            }
            catch (IOException ioe) {
              Log.stackTraceLog(className, "doHttpUrlConnectionAction", "", "", "Error in closing connection", ioe);
              ioe.printStackTrace();
              return null;
            }
          }
        }
        return null;
    }


  /**
   * Reads runningProjects.csv under the work path into runningData. For each row whose first field
   * is a key in the generator's ongoing-project map, it fills that project's channel JSON objects
   * in map order. Any exception is logged and ends the pass.
   */
  public void readCSVAndFillRunningProjectData() {
    try {
      Log.debugLogAlways(className, "readCSVAndFillRunningProjectData", "", "", "Method Called.");

      runningFileName = Config.getWorkPath() + "/webapps/sys/.pdfiles/runningProjects.csv";

      runningData = pdUtils.readFileInVector(runningFileName);

     //Object Creation
      PDDataGenerator pdDataGenerator = DashboardServerStartup.pdDataGenerator;

     LinkedHashMap ongoingProject = pdDataGenerator.getOngoingProject();
     // Hands the unchanged map back to the generator; the null vector then makes the loop below
     // throw, and the catch logs it.
     if(runningData == null)
       pdDataGenerator.setOngoingProject(ongoingProject); 
     
    // Every row is checked, header rows included; a row is used only when its first field is a
    // project key.
    for (int k = 0; k < runningData.size(); k++) { 
      String arr[] = rptUtilsBean.split(runningData.get(k), ",");
      if(arr.length < 1) {
        Log.debugLogAlways(className, "readCSVAndFillUpcomingProjectData", "", "", "Method Called. update file in predefined format "+ k);
      } else if(ongoingProject.get(arr[0]) != null)  {
        int i = 1; //for counting
        LinkedHashMap pdValue = (LinkedHashMap) ongoingProject.get(arr[0]);
        
        for (Map.Entry<String, JSONObject> s : (Set<Map.Entry<String, JSONObject>>) pdValue
              .entrySet()) { 
            // A row without this channel's fields is logged, and the remaining channels of that
            // row are left as they were.
            if((i + 3) > arr.length){
              Log.debugLogAlways(className, "readCSVAndFillUpcomingProjectData", "", "", "no detail found for data channel" + s.getKey());
              break;
            }
            // Each channel's fields start at i = 1 and step by 5: release at i, description at
            // i+1, build at i+2. For the second channel i = 6 gives fields 6, 7 and 8, and the row
            // needs at least 9 fields.
            s.getValue().put("Release Number", arr[i]);
            s.getValue().put("Build Number", arr[i+2]);
            s.getValue().put("Description", arr[i+1]);
            // Git Info and Version do not come from the CSV and are set to "-" on each pass.
            s.getValue().put("Git Info", "-");
            s.getValue().put("Version", "-");
            i = i+5;
        }

        // Puts back the same map object, which was already changed in place.
        ongoingProject.put(arr[0], pdValue); //Put in pdMap
      }
    }
    } catch(Exception e) {
      Log.stackTraceLog(className, "readCSVAndFillRunningProjectData", "", "", "Exception - ", e);
    }
  }
  /**
   * Returns the live map, not a copy, so callers see later updates made by
   * getURLConnectionForRunning.
   */
  public LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> getHmRunningDetails() {
    return hmRunningDetails;
  }
}
