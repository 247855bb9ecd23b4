/*
 * Manages external NF visualization endpoints for the web dashboard. It keeps a JSON file of
 * endpoint configurations (protocol, ip, port, key, environments) and loads them into an
 * NFVisualizationDAO. It asks each endpoint over HTTP for its visualization names and their data,
 * and turns the JSON replies into WebDashboardNFDataDTO objects through parseJsonData.
 * fetchDataForNF sends requests to several endpoints at once on a thread pool, and
 * updatePacketWithNFData or getNFTimeBasedTestRunData turn the DTOs into values keyed by
 * GraphUniqueKeyDTO. The DAO is the shared state: setNFConfiguration must fill its configuration
 * list before getAndSetVisualizations runs, and fetchFDataForAppliedGraphTime matches on group ids
 * that updatePacketWithNFData stores. The remaining helpers build synthetic sample data and turn
 * view-by intervals into short unit strings.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.NFVisualizationDAO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.dashboard.data.nf.data.NFTimeBasedTestRunData;
import pac1.Bean.dashboard.data.nf.dto.NFTimeBasedDataDTO;
import pac1.Bean.dashboard.data.nf.dto.NFVisualizationData;
import pac1.Bean.dashboard.data.nf.dto.NFVisualizationDataDTO;
import pac1.Bean.dashboard.data.nf.dto.WebDashboardNFDataDTO;
import pac1.Bean.data;

/**
 * The class has no instance fields, so instance methods read nothing from the object itself; their
 * shared data lives in the DAO passed in or reached through DashboardServerStartup.
 */
public class CavNFUtils {
  /**
   * Tag passed as the class name to each Log call in this class.
   */
  public static String className = "CavNFUtils";
	/**
	 * Location of the configuration store, a JSON array with one object per endpoint; it is
	 * computed once when the class loads, so it follows the work path in effect at that moment.
	 */
	public static final String NFCONFIGPATH = Config.getWorkPath() + "/webapps/sys/nfconfiguration.json";
	
	/**
	 * Adds or replaces an endpoint entry matched by ip and port, compared case-insensitively; the
	 * key field decides whether a match counts as the same entry. Returns true when an identical
	 * entry already exists or the file was written, and false if any step threw, for example when
	 * ip, port or key is missing, because JsonObject.get then returns null and getAsString fails.
	 */
	public static boolean saveConfiguration(JsonObject nfConfiguration) {
    try {
       Log.debugLogAlways(className, "saveConfiguration", "", "", "method called");
       JsonArray array = null;
       
       boolean isConfigExist = false;
       
       // A missing or zero-length file takes the else branch and is created holding only the new
       // entry.
       if(((new File(NFCONFIGPATH)).exists()) && (new File(NFCONFIGPATH)).length() != 0) {
         try (FileReader reader1 = new FileReader(NFCONFIGPATH)) {
           array = (new JsonParser()).parse(reader1).getAsJsonArray();
           
           if(array != null && array.size() > 0) {
             for(JsonElement element : array) {
               JsonObject configuration = (JsonObject) element;
               boolean addConfiguration = false;
               
               if(configuration.get("ip").getAsString().equalsIgnoreCase(nfConfiguration.get("ip").getAsString()) && (configuration.get("port").getAsString().equalsIgnoreCase(nfConfiguration.get("port").getAsString())))
                 addConfiguration = true;
               
               if(addConfiguration) {
                 // Same ip, same port and same key means the stored entry already matches, so
                 // nothing is written.
                 if((configuration.get("key").getAsString()).equalsIgnoreCase(nfConfiguration.get("key").getAsString())) {
                   isConfigExist = true;
                   break;
                 } else {
                   // drop every entry with the same ip and port so that the new one replaces it
                   JsonArray localArray = new JsonArray(); 
                   
                   for(JsonElement element1 : array) {
                     JsonObject configuration1 = (JsonObject) element1;
                     if(!(configuration1.get("ip").getAsString().equalsIgnoreCase(nfConfiguration.get("ip").getAsString()) && (configuration1.get("port").getAsString().equalsIgnoreCase(nfConfiguration.get("port").getAsString()))))
                       localArray.add(configuration1);
                   }
                   
                   // The outer for-each keeps walking the array it started with, because it holds
                   // its own iterator; only the append and write below use the filtered copy.
                   // Example: stored {A,80,k1} and {B,80,k2} with new {a,80,k9} keeps only
                   // {B,80,k2}, then appends the new entry.
                   array = localArray;
                 }
               }
             }
           }
           
           // Reached for a new endpoint or a changed key; the entry goes at the end of the array.
           if(!isConfigExist) {
             array.add(nfConfiguration);
           }
         }
         
       if(isConfigExist) {
         Log.debugLogAlways(className, "saveConfiguration", "", "", "configuration is already exist.");
         return true;
       }
       
       // Opened only after the reader above has closed, because FileWriter truncates the file as
       // soon as it opens; the whole array held in memory is then written back.
       try (FileWriter f1 = new FileWriter(NFCONFIGPATH)) {
         // Ownership changes while the file is open and already truncated, before the JSON is
         // written.
         CommonUtils.ChangeOwnerOfFile(NFCONFIGPATH, "netstorm");
         new GsonBuilder().setPrettyPrinting().create().toJson(array, f1);
       }
       
    } else {
      // First entry: the file is created or overwritten with a one-element array.
      try (FileWriter f0 = new FileWriter(NFCONFIGPATH)) {
        CommonUtils.ChangeOwnerOfFile(NFCONFIGPATH, "netstorm");
        Gson gson1 = new GsonBuilder().setPrettyPrinting().create();
        array = new JsonArray();
        array.add(nfConfiguration);
        gson1.toJson(array, f0);
      }
    }
    
     return true;
    } catch(Exception exp) {
    	Log.stackTraceLog(className, "saveConfiguration", "", "", "Exception - ", exp);
    	return false;
    }
	}

  /**
   * Removes each entry whose ip and port match the given object case-insensitively, ignoring key
   * and environments. Returns false when the file is absent or any step throws. Otherwise it
   * returns true, even when nothing matched and the same content is written back.
   */
  public static boolean deleteConfiguration(JsonObject nfConfiguration) {
    try {
       Log.debugLogAlways(className, "deleteConfiguration", "", "", "method called.");
       JsonParser parser = null;
       JsonArray array = null;
       
       if(!((new File(NFCONFIGPATH)).exists())) {
         Log.errorLog(className, "deleteConfiguration", "", "", "configuration file do not exist at path " + NFCONFIGPATH);
         return false;
       }
       
       try(FileReader fr = new FileReader(NFCONFIGPATH)) {
         parser = new JsonParser();
         array = parser.parse(fr).getAsJsonArray();
       }
       
       // Entries that survive are collected into a new array instead of being removed from the
       // array being iterated.
       JsonArray ar = new JsonArray();
       for(JsonElement element : array) {
         JsonObject configuration = (JsonObject) element;
         boolean addConfiguration = true;
         
         if(configuration.get("ip").getAsString().equalsIgnoreCase(nfConfiguration.get("ip").getAsString()) && (configuration.get("port").getAsString().equalsIgnoreCase(nfConfiguration.get("port").getAsString())))
           addConfiguration = false;
         
         if(addConfiguration)
           ar.add(configuration);
       }
       
       // The file was read fully and closed above, so this writer can truncate and rewrite it.
       try(FileWriter f1 = new FileWriter(NFCONFIGPATH)) {
         CommonUtils.ChangeOwnerOfFile(NFCONFIGPATH, "netstorm");
         Gson gson1 = new GsonBuilder().setPrettyPrinting().create();
         gson1.toJson(ar, f1);
       }
       
    
    return true;
    } catch(Exception exp) {
      Log.stackTraceLog(className, "deleteConfiguration", "", "", "Exception - ", exp);
      return false;
    }
  }
  
  /**
   * Loads each stored endpoint into the DAO. Each object needs protocol, ip, port and key as
   * strings and an environments array; an entry missing any of these ends the loop through the
   * catch, and entries added before it stay in the DAO.
   */
  public void setNFConfiguration(NFVisualizationDAO nfVisualizationDAO) {
    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "setNFConfiguration", "", "", "method called.");

      // An absent or empty file is logged and leaves the DAO unchanged.
      if(!((new File(NFCONFIGPATH)).exists()) || (new File(NFCONFIGPATH)).length() == 0) {
        Log.errorLog(className, "setNFConfiguration", "", "", "Nf configuration file does not exist at path " + NFCONFIGPATH);
        return;
      }
      
       JsonParser parser = null;
       JsonArray array = null;
       
       try(FileReader fr = new FileReader(NFCONFIGPATH)) {
         parser = new JsonParser();
         // The cast throws ClassCastException if the file holds anything but a top-level array;
         // the catch below logs it.
         array = (JsonArray)parser.parse(fr);
       }
       
       String iP = null,configProtocol = null, port = null, key = null;
       
       
       for(JsonElement element : array) {
           JsonObject jsonObj = (JsonObject) element;
           configProtocol = jsonObj.get("protocol").getAsString();
           iP = jsonObj.get("ip").getAsString();
           port = jsonObj.get("port").getAsString();
           key = jsonObj.get("key").getAsString();
       
           JsonArray envArray = jsonObj.get("environments").getAsJsonArray();
           // Environment names are copied into a plain array, e.g. ["e1","e2"] gives length 2; the
           // request methods use only element 0 to build URLs.
           String[] arrEnvironments = new String[envArray.size()];
           
           for(int i = 0; i < arrEnvironments.length; i++) {
             arrEnvironments[i] = envArray.get(i).getAsString();
           }
           
           nfVisualizationDAO.addNFConfiguration(nfVisualizationDAO.new NFConfiguration(configProtocol, iP, port, key, arrEnvironments));
       }
    } catch(Exception exp) {
      Log.stackTraceLog(className, "setNFConfiguration", "", "", "Exception ", exp);
    }
  }
	
  /**
   * Reads a saved reply from nfdata.json under the work path and converts it with parseJsonData.
   * The result has the shape of a live reply, but without the endpoint fields that
   * getDataForVisualizations adds. Returns null if the file is missing or cannot be parsed.
   */
  public static WebDashboardNFDataDTO getRawDataForVisualization() {
    try {
      
      String filePath = Config.getWorkPath() + "/webapps/sys/nfdata.json";
      
      JsonElement jsonElement   = null;
      Gson gson = null;
      
      try(FileReader fr = new FileReader(filePath)) {
        jsonElement = new JsonParser().parse(fr);
        gson = new Gson();
        
        return parseJsonData(jsonElement);
      }
      
    } catch(Exception exp) {
      Log.stackTraceLog(className, "getRawDataForVisualization", "", "", "Exception - ", exp);
      return null;
    }
  }
  
  /**
   * Fetches data for the named visualizations from one endpoint for the given range and interval,
   * parses it, and stamps the result with the endpoint's protocol, ip, port, key and environments.
   * Any failure, including a non-200 status, is logged and yields null, which fetchDataForNF
   * treats as no data for that endpoint.
   */
  public static WebDashboardNFDataDTO getDataForVisualizations(NFVisualizationDAO.NFConfiguration nfConfiguration, String startTime, String endTime, String interval, String[] arrVisualizations) {
   JsonElement jsonElement = null;
   HttpURLConnection connection = null;
  
   try {
     if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, "getDataForVisualizations", "", "", "method called for nfConfiguration " + nfConfiguration + ", arrVisualizations " + Arrays.toString(arrVisualizations));
     
     // The times are expected as epoch-millisecond text; null or "NA" only skips this log line,
     // and the values still go into the query string unchanged.
     if(startTime != null && !startTime.equals("NA"))
       Log.debugLogAlways(className, "getDataForVisualizations", "", "", "method called for startTime " + ExecutionDateTime.getDateInFormattedString(Long.parseLong(startTime)) + ", endTime " + ExecutionDateTime.getDateInFormattedString(Long.parseLong(endTime)) + ", arrVisualizations " + Arrays.asList(arrVisualizations));
     
     String datasource = null;
     
     // only the 0th environment is used as datasource
     datasource = nfConfiguration.getEnvArray()[0];
     
     String strParams = "gte=" + startTime +"&lte="+ endTime + "&interval="+interval;
     String reqURL = nfConfiguration.getProtocol() + "://" + nfConfiguration.getIP() + ":" + nfConfiguration.getPort() + "/vis_data" + "/" + datasource + "/dashboard";
     reqURL += "?" + strParams;
     
     if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, "getDataForVisualizations", "", "", "reqURL to fetch data for visualizations " + reqURL);
     
     long startingTime = System.currentTimeMillis();
     
     URL url = new URL(reqURL);
     connection = (HttpURLConnection) url.openConnection();
     // POST is used because the visualization names travel in the body as a JSON array, for
     // example ["Visualization0","Visualization1"].
     connection.setRequestMethod("POST");
     connection.setRequestProperty("Content-Type","application/json");
     connection.setRequestProperty("kbn-xsrf", "xyz");
     connection.setDoOutput(true);
     
     String postData = new Gson().toJson(arrVisualizations);
     
     try (OutputStream os = connection.getOutputStream()) {
       // getBytes uses the platform default charset to encode the names.
       os.write(postData.getBytes());
       os.flush();
     }
    
     // Any status other than 200 becomes an exception, so the catch below returns null instead of
     // parsing an error body.
     if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
         throw new RuntimeException("Failed : HTTP error code : " + connection.getResponseCode());
     }
     try (InputStreamReader reader = new InputStreamReader(connection.getInputStream())) {
       jsonElement = new JsonParser().parse(reader);
     }
    
     long endingTime = System.currentTimeMillis();
     
     // Elapsed time is logged in milliseconds and whole seconds, e.g. 2500 ms logs as 2 secs.
     if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getDataForVisualizations", "", "", "Total time taken to query data " + (endingTime - startingTime) + " millies " + (endingTime-startingTime)/1000 + " secs");
     
     WebDashboardNFDataDTO webDashboardNFDataDTO = parseJsonData(jsonElement);
     
     // These fields let fetchDataForNF rebuild a configuration key from the DTO alone when the
     // reply comes back from a worker thread.
     webDashboardNFDataDTO.setProtocol(nfConfiguration.getProtocol());
     webDashboardNFDataDTO.setEnvironmentIP(nfConfiguration.getIP());
     webDashboardNFDataDTO.setEnvironmentPort(nfConfiguration.getPort());
     webDashboardNFDataDTO.setKey(nfConfiguration.getKey());
     webDashboardNFDataDTO.setEnvArray(nfConfiguration.getEnvArray());
     
     if(ModuleDebugLevel.webDashboardLogs > 0) 
       Log.debugLogAlways(className, "getDataForVisualizations", "", "", "webDashboardNFDataDTO " + webDashboardNFDataDTO);
     
     return webDashboardNFDataDTO;
   } catch(Exception exp) {
     Log.stackTraceLog(className, "getDataForVisualizations", "", "", "Exception - ", exp);
     return null;
   } finally {
     // Runs on success and on failure, so the connection is released on every path.
     if(connection != null)
       connection.disconnect();
   }
}
  
  /**
   * Converts a reply, a JSON array of visualization objects, into a WebDashboardNFDataDTO with one
   * NFVisualizationDataDTO per element in the same order. Each object needs visualizationName,
   * while metaData, arrTimeStamp and visualizationData are optional. Each visualizationData entry
   * needs metricName, vectorName and totalCount and may carry a data array. Returns null for an
   * empty or non-array input or on any parse error.
   */
  public static WebDashboardNFDataDTO parseJsonData(JsonElement jsonElement) {
    try {
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "parseJsonData", "", "", "method called.");
      
      JsonArray jsonArray = null;
      // getAsJsonArray throws IllegalStateException for non-array input, and the catch turns that
      // into null.
      jsonArray           = jsonElement.getAsJsonArray();

      if(jsonArray == null || jsonArray.size() == 0) {
        Log.errorLog(className, "parseJsonData", "", "", "jsonArray may be null or size is zero.");
        return null;
      }
     
      JsonArray arrMetaData     = null;
      JsonElement jsonElementMetaData     = null;
      JsonArray  arrVisualizationData = null;
      JsonElement jsonElementVisualizationData = null;
      String visualizationName = null;
      NFVisualizationDataDTO nfVisualizationDataDTO = null;
      NFVisualizationData[] arrayNFVisualiztaionData = null;
      JsonObject jsonObject = null;
      JsonArray jsonArrayTimeStamp = null;
      JsonElement jsonElementArrTimeStamp = null;
      
      
      WebDashboardNFDataDTO webDashboardNFDataDTO = new WebDashboardNFDataDTO();
      
      // Sized from the reply, so index i of the result matches element i of the JSON array.
      NFVisualizationDataDTO[] arrAllVisualizationsData = new NFVisualizationDataDTO[jsonArray.size()];
      
      for(int index = 0; index < jsonArray.size(); index++) {
        // The same array reference is set on each pass, so entries filled in later are visible
        // through the DTO.
        webDashboardNFDataDTO.setVisualizationData(arrAllVisualizationsData);
        jsonObject = jsonArray.get(index).getAsJsonObject();

        visualizationName = jsonObject.get("visualizationName").getAsString();

        // Reset for each element so the optional arrays of the previous visualization never carry
        // over when a field is absent.
        arrMetaData = null;
        jsonElementMetaData = jsonObject.get("metaData");
        if(jsonElementMetaData != null)
           arrMetaData = jsonElementMetaData.getAsJsonArray();

        jsonArrayTimeStamp = null;
        jsonElementArrTimeStamp = jsonObject.get("arrTimeStamp");
        if(jsonElementArrTimeStamp != null)
          jsonArrayTimeStamp = jsonElementArrTimeStamp.getAsJsonArray();
        
        arrVisualizationData = null;
        jsonElementVisualizationData = jsonObject.get("visualizationData");
        if(jsonElementVisualizationData != null)
          arrVisualizationData = jsonElementVisualizationData.getAsJsonArray();

        nfVisualizationDataDTO = new NFVisualizationDataDTO();
        
        arrAllVisualizationsData[index] = nfVisualizationDataDTO;
        nfVisualizationDataDTO.setVisualizationName(visualizationName);
        
        if(arrMetaData != null && arrMetaData.size() > 0) {
          String arrMetaDataString[] = new String[arrMetaData.size()];
          int i = 0;
          
          for(JsonElement obj : arrMetaData) {
            arrMetaDataString[i] = obj.getAsString();
            i++;
          }
          
          nfVisualizationDataDTO.setMetaData(arrMetaDataString);
        } else {
          // Without metaData the visualization defaults to a single Tier level.
          nfVisualizationDataDTO.setMetaData(new String[]{"Tier"});
        }
        
        // When arrTimeStamp is missing or empty, no timestamps are set on this visualization.
        if(jsonArrayTimeStamp != null && jsonArrayTimeStamp.size() > 0) {
          long arrTimeStamp[] = new long[jsonArrayTimeStamp.size()];
          int j = 0;
          
          for(JsonElement obj : jsonArrayTimeStamp) {
            arrTimeStamp[j] = obj.getAsLong();
            j++;
          }
          
          nfVisualizationDataDTO.setArrTimeStamp(arrTimeStamp);
        }
        
        if(arrVisualizationData != null && arrVisualizationData.size() > 0) {
          // A fresh array for each visualization; the variable is reused, but the previous array
          // is already stored in its own DTO.
          arrayNFVisualiztaionData = new NFVisualizationData[arrVisualizationData.size()];
          
          for(int i = 0; i < arrVisualizationData.size(); i++) {
            jsonObject = arrVisualizationData.get(i).getAsJsonObject();
            
            String metricName = jsonObject.get("metricName").getAsString();
            String vecName    = jsonObject.get("vectorName").getAsString();
            String totalCount = jsonObject.get("totalCount").getAsString();
            
            JsonArray dataJsonArray = null;
            
            JsonElement jsonElementData = jsonObject.get("data");
            if(jsonElementData != null)
              dataJsonArray = jsonElementData.getAsJsonArray();

            NFVisualizationData nfVisualizationData = new NFVisualizationData();
            
            nfVisualizationData.setMetricName(metricName);
            nfVisualizationData.setVectorName(vecName);
            
            // An empty totalCount string leaves the total unset; any other text must parse as a
            // long, or the whole reply fails and null is returned.
            if(totalCount.length() > 0)
              nfVisualizationData.setTotalCount(Long.parseLong(totalCount));
           
           if(dataJsonArray != null && dataJsonArray.size() > 0) {
             double arrayData[] = new double[dataJsonArray.size()];
             long arrCountData[] = new long[dataJsonArray.size()];
             JsonElement ele = null;
             
             for(int s = 0; s < dataJsonArray.size(); s++) {
                ele = dataJsonArray.get(s);
                
                // Samples may be JSON numbers or numeric strings; a JSON null becomes NaN so
                // positions stay aligned with the timestamps, e.g. ["1.5", null, 3] gives {1.5,
                // NaN, 3.0}.
                if(!ele.isJsonNull())
                  arrayData[s] = Double.parseDouble(ele.getAsString());
                else
                  arrayData[s] = Double.NaN;
                
                // Each sample counts as a single observation.
                arrCountData[s] = 1;
             }
             nfVisualizationData.setData(arrayData);
             nfVisualizationData.setCount(arrCountData);
            }
           arrayNFVisualiztaionData[i] = nfVisualizationData;
          }
          
          nfVisualizationDataDTO.setArrNFVisualiztaionData(arrayNFVisualiztaionData);
        }
      }
      
      return webDashboardNFDataDTO;
    } catch(Exception exp) {
      Log.stackTraceLog(className, "parseJsonData", "", "", "Exception - ", exp);
      return null;
    }
  }
  
	/**
	 * Returns a fixed list of three names, the same names getVisualizationData produces for
	 * indexes 0 to 2, without contacting any endpoint.
	 */
	public String[] getVisualizations() {
		String visualizationNames[] = new String[3];
		
		visualizationNames[0] = "Visualization0";
		visualizationNames[1] = "Visualization1";
		visualizationNames[2] = "Visualization2";
		
		return visualizationNames;
	}
	
	public String[] getVisualizations(NFVisualizationDAO.NFConfiguration nfConfiguration) {
	  JsonElement jsonElement = null;
	   URL url = null;
	   HttpURLConnection connection = null;
	   
	   try {
	     if(ModuleDebugLevel.webDashboardLogs > 0)
	       Log.debugLogAlways(className, "getVisualizations", "", "", "method called");
	     
	     String reqURL = nfConfiguration.getProtocol() + "://" + nfConfiguration.getIP() + ":"+ nfConfiguration.getPort() + "/visualizations/" + nfConfiguration.getEnvArray()[0] + "/dashboard";  
	     
	     if(ModuleDebugLevel.webDashboardLogs > 0)
	       Log.debugLogAlways(className, "getVisualizations", "", "", "reqURL to get visualizations" + reqURL);
	     
	     long startingTime = System.currentTimeMillis();
	     
	     url = new URL(reqURL);
	     connection = (HttpURLConnection) url.openConnection();
	     connection.setRequestMethod("GET");
	     connection.setRequestProperty("Accept", "application/json");
	     connection.setDoOutput(true);
	     
	    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
	         throw new RuntimeException("Failed : HTTP error code : " + connection.getResponseCode());
	     }
	    
	    try (InputStreamReader reader = new InputStreamReader(connection.getInputStream())) {
	      jsonElement = new JsonParser().parse(reader);
	    }
	     
	     long endingTime = System.currentTimeMillis();
	     
	     if(ModuleDebugLevel.webDashboardLogs > 0)
	      Log.debugLogAlways(className, "getVisualizations", "", "", "Total time taken to query data " + (endingTime - startingTime) + " millies " + (endingTime-startingTime)/1000 + " secs");
	     
	     JsonArray jsonArray = jsonElement.getAsJsonArray();
	     String visualizationNames[] = new String[jsonArray.size()];
	     
	     // The order follows the reply; nothing is sorted here.
	     for(int i = 0; i < visualizationNames.length; i++) {
	       visualizationNames[i] = jsonArray.get(i).getAsString();
	     }
	     
	     if(ModuleDebugLevel.webDashboardLogs > 0)
	       Log.debugLogAlways(className, "getVisualizations", "", "", "arrVisualizations " + Arrays.asList(visualizationNames));
	     
	     return visualizationNames;
	     
	   } catch(Exception exp) {
	     Log.stackTraceLog(className, "getVisualizations", "", "", "Exception - ", exp);
	     return null;
	   } finally {
	     if(connection != null)
	       connection.disconnect();
	   }
	}
	
	/**
	 * Fills the DAO's visualization map with one entry per configuration and replaces any earlier
	 * list. A failed request stores null for that configuration, and checkAndUpdateVisualizations
	 * replaces it once the endpoint returns a non-empty list.
	 */
	public void getAndSetVisualizations(NFVisualizationDAO webDashboardNFDataDAO) {
	  try {
	    if(ModuleDebugLevel.webDashboardLogs > 0)
	      Log.debugLogAlways(className, "getAndSetVisualizations", "", "", "method called.");
	    // The map is created on first use so that this loop and checkAndUpdateVisualizations can
	    // put into it.
	    if(webDashboardNFDataDAO.getVisualizationMap() == null) 
        webDashboardNFDataDAO.setVisualizationMap(new HashMap<>());
	    
	    for(NFVisualizationDAO.NFConfiguration nfConfiguration : webDashboardNFDataDAO.getConfigurationList()) {
	      webDashboardNFDataDAO.getVisualizationMap().put(nfConfiguration, getVisualizations(nfConfiguration));
	    }
	    
	  } catch(Exception exp) {
	    Log.stackTraceLog(className, "getAndSetVisualizations", "", "", "Exception ", exp);
	  }
	}
	
	/**
	 * Refetches NF data for a new time range, limited to visualizations whose group id matches a
	 * group id in graphUniqueKeyDTOs. The cached DTO map tells it which visualization names belong
	 * to which configuration, and the name arrays go to fetchDataForNF with the configured NF
	 * timeout. Returns null when there are no configurations, no cached data, or an error.
	 */
	public HashMap<NFVisualizationDAO.NFConfiguration, WebDashboardNFDataDTO> fetchFDataForAppliedGraphTime(WebDashboard webDashboard, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs, String startTime, String endTime, String interval) {
	  try {	    
	    if(ModuleDebugLevel.webDashboardLogs > 0)
	      Log.debugLogAlways(className, "fetchFDataForAppliedGraphTime", "", "", "method called. graphUniqueKeyDTOs " + graphUniqueKeyDTOs);
	    
	    // The DAO comes from the startup object, while the webDashboard argument is only passed on
	    // to fetchDataForNF.
	    NFVisualizationDAO nfVisualizationDAO = DashboardServerStartup.webDashboard.getNfVisualizationDAO();
	    
	    if(nfVisualizationDAO.getConfigurationList() == null || nfVisualizationDAO.getConfigurationList().size() == 0) {
	      Log.errorLog(className, "fetchFDataForAppliedGraphTime", "", "", "nfVisualizationDAO may be null or configuration size can be zero.");
	      return null;
	    }
	    
	    if(nfVisualizationDAO.getWebDashboardNFDataDTOMap() == null || nfVisualizationDAO.getWebDashboardNFDataDTOMap().size() == 0) {
	      Log.errorLog(className, "fetchFDataForAppliedGraphTime", "", "", "WebDashboardNFDataDTOList may be null or size can be zero.");
        return null;
      }
	    
	    HashMap<NFVisualizationDAO.NFConfiguration, ArrayList<String>> hmConfigToArrVisualizations = new HashMap<>();
	    
	    // The group ids compared below are the absolute hashes of visualization names that
	    // updatePacketWithNFData stored on each DTO.
	    for(Map.Entry<NFVisualizationDAO.NFConfiguration, WebDashboardNFDataDTO> entry : nfVisualizationDAO.getWebDashboardNFDataDTOMap().entrySet()) {
	      NFVisualizationDAO.NFConfiguration nfConfiguration = entry.getKey();
	      WebDashboardNFDataDTO webDashboardNFDataDTO = entry.getValue();
	      
        ArrayList arrAppliedVisualizations = new ArrayList<>();
	      
	      if(webDashboardNFDataDTO == null) {
	        Log.errorLog(className, "fetchFDataForAppliedGraphTime", "", "", "webDashboardNFDataDTO is null.");
	        continue;
	      }
	      
	      // For each requested key, each visualization with the same group id adds its name, so a
	      // name is added again for every further key in the same group.
	      for(GraphUniqueKeyDTO graphUniqueKeyDTO : graphUniqueKeyDTOs) {
	        NFVisualizationDataDTO[] arrNFVisualizationDataDTO = webDashboardNFDataDTO.getVisualizationData();
	        
	        if(arrNFVisualizationDataDTO == null) {
	          Log.errorLog(className, "fetchFDataForAppliedGraphTime", "", "", "arrNFVisualizationDataDTO is null");
	          continue;
	        }
	        
	         for(NFVisualizationDataDTO nfVisualizationDataDTO : arrNFVisualizationDataDTO) {
              if(nfVisualizationDataDTO != null && nfVisualizationDataDTO.getGroupId() == graphUniqueKeyDTO.getGroupId()) {
              	  
            	  if(ModuleDebugLevel.webDashboardLogs > 1)
            		  Log.debugLogAlways(className, "fetchFDataForAppliedGraphTime", "", "", "nfVisualizationDataDTO " + nfVisualizationDataDTO);
            	  
                arrAppliedVisualizations.add(nfVisualizationDataDTO.getVisualizationName());
              }
           }
	        
	      }
	      
	     // A configuration with no matches still gets an empty list, and fetchDataForNF then skips
	     // it.
	     hmConfigToArrVisualizations.put(nfConfiguration, arrAppliedVisualizations);
	    }

	    HashMap<NFVisualizationDAO.NFConfiguration, String[]> configurationToVisualizations = new HashMap<>();
	    ArrayList arrVisualization = null;
	    String visualizations[] = null;
	    
	    for(Map.Entry<NFVisualizationDAO.NFConfiguration, ArrayList<String>> dataEntry : hmConfigToArrVisualizations.entrySet()) {
	      NFVisualizationDAO.NFConfiguration nfConfiguration = dataEntry.getKey();
	      arrVisualization = dataEntry.getValue();
	      
	      // Copies the raw list into a String array, e.g. [v1, v2] becomes {v1, v2}; an empty list
	      // gives a zero-length array.
	      visualizations = new String[arrVisualization.size()];
	      
	      if(arrVisualization != null && arrVisualization.size() > 0) {
	        for(int i = 0; i < arrVisualization.size(); i++) {
	          visualizations[i] = (String) arrVisualization.get(i);
	        }
	      }
	      
	      configurationToVisualizations.put(nfConfiguration, visualizations);
	    }
	    
	    // The key set decides which configurations are queried, in HashMap iteration order.
	    ArrayList arrNFConfiguration = new ArrayList<>(hmConfigToArrVisualizations.keySet());
	    
	    return fetchDataForNF(webDashboard, startTime, endTime, interval, arrNFConfiguration, configurationToVisualizations, DashboardServerStartup.webDashboard.getWebDashboardConfig().getTimeOutForNF());
      
	  } catch(Exception exp) {
	    Log.stackTraceLog(className, "fetchFDataForAppliedGraphTime", "", "","Exception - ", exp);
	    return null;
	  }
	}
	
	/**
	 * Queries in parallel each configuration that has a non-empty visualization list, one pool
	 * thread per configuration. It collects the non-null replies keyed by a configuration rebuilt
	 * from each reply's endpoint fields. The timeOutForNF budget in seconds is split evenly, and
	 * each future is waited on in turn for its share; queries that time out are cancelled and left
	 * out. Returns null if anything other than a timeout escapes.
	 */
	public HashMap<NFVisualizationDAO.NFConfiguration, WebDashboardNFDataDTO> fetchDataForNF(WebDashboard webDashboard, String startTime, String endTime, String interval, List<NFVisualizationDAO.NFConfiguration> arrNFConfiguration, HashMap<NFVisualizationDAO.NFConfiguration, String[]> configurationToVisualizations, int timeOutForNF) {
		// Final copies so the anonymous Callable below can capture them.
		final String startTime1 = startTime, endTime1 = endTime, viewByvalue = interval;
	  
	  try {
			if(ModuleDebugLevel.webDashboardLogs > 0)
			  Log.debugLogAlways(className, "fetchDataForNF", "", "", "method called.");
			
			List<Future<WebDashboardNFDataDTO>>  results    = new ArrayList<Future<WebDashboardNFDataDTO>>();
			// At least 1, so the division below never divides by zero and the pool is never
			// created with zero threads, which Executors rejects.
			int size = 1;
			if(arrNFConfiguration.size() > 0) {
			  size = arrNFConfiguration.size();
			}
			
			// total timeout is shared among all configurations
			int timeDivision = timeOutForNF/size;
			
			// One thread per configuration lets all requests run at once. Example: timeOutForNF 30
			// with 4 configurations gives 7 seconds per future after integer division; with 40
			// configurations it gives 0, so any future not already done times out at once.
			ExecutorService service  = Executors.newFixedThreadPool(size);
			
			for(final NFVisualizationDAO.NFConfiguration nfConfiguration : arrNFConfiguration) {
			  final String[] arrVisualizations = configurationToVisualizations.get(nfConfiguration);
			  
			  if(arrVisualizations == null || arrVisualizations.length == 0) {
			    Log.errorLog(className, "fetchDataForNF", "", "", "arrVisualizations are null or size is zero so can't get the NF data for nfConfiguration " + nfConfiguration);
			    continue;
			  }
			  
				results.add(service.submit(new Callable<WebDashboardNFDataDTO>() {
				  public WebDashboardNFDataDTO call() {
				   return getDataForVisualizations(nfConfiguration, startTime1, endTime1, viewByvalue, arrVisualizations);
				  }
				}));
			}
			// Stops new submissions only; tasks already submitted still run until they finish or
			// are cancelled.
			service.shutdown();

			HashMap<NFVisualizationDAO.NFConfiguration, WebDashboardNFDataDTO> result = new HashMap<NFVisualizationDAO.NFConfiguration, WebDashboardNFDataDTO>();
			NFVisualizationDAO nfVisualizationDAO = webDashboard.getNfVisualizationDAO();
			WebDashboardNFDataDTO webDashboardNFDataDTO = null;
			NFVisualizationDAO.NFConfiguration nFConfiguration = null;
			
			// Futures are waited on one after another in submission order, so the longest total
			// wait is roughly the share times the number of futures.
			for (Future future : results) {
			    try {
			      // Failures inside getDataForVisualizations come back as a null result rather
			      // than as an exception from get.
			      webDashboardNFDataDTO = (WebDashboardNFDataDTO) future.get(timeDivision, TimeUnit.SECONDS);
			    } catch(TimeoutException exp) {
			      // cancel(true) interrupts the worker thread, and that configuration is simply
			      // absent from the result.
			      future.cancel(true);
			      Log.errorLog(className, "fetchDataForNF", "", "", "NF data query did not complete within " + timeDivision + " secs, so it is cancelled.");
			      continue;
			    }
			    
			    if(webDashboardNFDataDTO != null) {
			      // The key is a new configuration object built from the reply's fields, which
			      // getDataForVisualizations copied from the configuration it queried.
			      nFConfiguration = nfVisualizationDAO.new NFConfiguration(webDashboardNFDataDTO.getProtocol(), webDashboardNFDataDTO.getEnvironmentIP(), webDashboardNFDataDTO.getEnvironmentPort(), webDashboardNFDataDTO.getKey(),  webDashboardNFDataDTO.getEnvArray());
			      result.put(nFConfiguration, webDashboardNFDataDTO);
			    }
			}

			return result;
		} catch(Exception exp) {
			Log.stackTraceLog(className, "fetchDataForNF", "", "", "Exception - ", exp);
			return null;
		}
	}
	
	/**
	 * Copies the first sample of each metric in each visualization into the packet's visualization
	 * map, keyed by a GraphUniqueKeyDTO built from hashes of the visualization and metric names.
	 * It also stores the group id on each visualization DTO, which fetchFDataForAppliedGraphTime
	 * later uses to find visualizations by graph key. Null or empty entries at any level are
	 * logged and skipped.
	 */
	public void updatePacketWithNFData(int debugLog, data packet, WebDashboardNFDataDTO webDashboardNFDataDTO) {
		try {
			if(debugLog > 0)
			  Log.debugLogAlways(className, "updatePacketWithNFData", "", "", "method called.");
			
			NFVisualizationDataDTO arrNFVisualizationDataDTO[] = webDashboardNFDataDTO.getVisualizationData();
			
			if(arrNFVisualizationDataDTO == null || arrNFVisualizationDataDTO.length == 0) {
				Log.errorLog(className, "updatePacketWithNFData", "", "", "updateGraphNamesObjForNF may be null or lenght will be 0.");
				return;
			}
			
			NFVisualizationDataDTO nfVisualizationDataDTO = null;
			String visualizationName = null;
			NFVisualizationData arrayNFVisualiztaionData[] = null;
			NFVisualizationData nfVisualiztaionData = null;
			String  metricName = null;
			String vecName = null;
			int groupId = 0;
			int metricNameHash = 0;
			double metricDataHm = 0;
			
			for(int i = 0; i < arrNFVisualizationDataDTO.length; i++) {
				nfVisualizationDataDTO = arrNFVisualizationDataDTO[i];
				
				if(nfVisualizationDataDTO == null) {
					Log.errorLog(className, "updatePacketWithNFData", "", "", "nfVisualizationDataDTO is null so looking for next visualization");
					continue;
				}
				
				visualizationName = nfVisualizationDataDTO.getVisualizationName();
				
				arrayNFVisualiztaionData = nfVisualizationDataDTO.getArrNFVisualiztaionData();
				
				if(arrayNFVisualiztaionData == null || arrayNFVisualiztaionData.length == 0) {
					Log.errorLog(className, "updatePacketWithNFData", "", "", "arrayNFVisualiztaionData may be null or size is zero for visualization " + visualizationName);
					continue;
				}
				
				// The group id is the visualization name's hash made non-negative, e.g. a hash of
				// -123 gives 123; getNFTimeBasedTestRunData derives it the same way.
				groupId = visualizationName.hashCode();
				
				if(groupId < 0)
					groupId = -groupId;

				nfVisualizationDataDTO.setGroupId(groupId);
				
				for(int j = 0; j < arrayNFVisualiztaionData.length; j++) {
					nfVisualiztaionData = arrayNFVisualiztaionData[j];
					
					if(nfVisualiztaionData == null) {
						Log.errorLog(className, "updatePacketWithNFData", "", "", "nfVisualiztaionData is null for visualization " + visualizationName);
						continue;
					}
					
					metricName = nfVisualiztaionData.getMetricName();
					vecName    = nfVisualiztaionData.getVectorName();
					
					if(nfVisualiztaionData.getData() == null || nfVisualiztaionData.getData().length == 0) {
						Log.errorLog(className, "updatePacketWithNFData", "", "", "no data for metric " + metricName + " of visualization " + visualizationName);
						continue;
					}
					// Only sample 0 is placed in the packet; later samples are not used here.
					metricDataHm = nfVisualiztaionData.getData()[0];
					
					if(debugLog > 2)
					  Log.debugLogAlways(className, "updatePacketWithNFData", "", "", "visualization " + visualizationName + " where metricName = " + metricName + " vecName = " + vecName + " and data = " +  metricDataHm);
					
					// The name is trimmed so surrounding spaces don't change the key. The
					// arithmetic shift keeps the top 12 bits with their sign, giving -2048..2047,
					// and the negation below maps this to 0..2048; e.g. a hash of 0x12345678 gives
					// 0x123, which is 291.
					metricNameHash    = metricName.trim().hashCode() >> 20;
					
					if(metricNameHash < 0)
					  metricNameHash = -metricNameHash;
					
					// getNFTimeBasedTestRunData builds its keys from the same four parts and the
					// same two type bytes.
					GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, metricNameHash, vecName, null);
					graphUniqueKeyDTO.setDataSourceType((byte)2);
					graphUniqueKeyDTO.setGraphDataType((byte)0);
					// A later metric with the same key overwrites the earlier value.
					packet.getHmVisualizationData().put(graphUniqueKeyDTO, metricDataHm);
				}
			}
		} catch(Exception exp) {
			Log.stackTraceLog(className, "updatePacketWithNFData", "", "", "Exception - ", exp);
		}
	}
	
	/**
	 * Builds time series for all given replies: each metric of each visualization that has
	 * timestamps becomes an NFTimeBasedDataDTO holding its full sample and count arrays. These are
	 * stored under keys built the same way as in updatePacketWithNFData. A null reply, or a reply
	 * without a visualization array, makes the whole result null; visualizations with no metrics
	 * or no timestamps are skipped.
	 */
	public static NFTimeBasedTestRunData getNFTimeBasedTestRunData(List<WebDashboardNFDataDTO> webDashboardNFDataDTOs) {
	  try {
	    Log.debugLogAlways(className, "getNFTimeBasedTestRunData", "", "", "method called.");
	    
	    NFTimeBasedTestRunData nfTimeBasedTestRunData  =  new NFTimeBasedTestRunData();
	    HashMap<GraphUniqueKeyDTO, NFTimeBasedDataDTO> hmNFData = new HashMap<GraphUniqueKeyDTO, NFTimeBasedDataDTO>() ;
	    NFVisualizationDataDTO arrNFVisualizationDataDTO[] = null;
	    
	    NFVisualizationDataDTO nfVisualizationDataDTO = null;
      String visualizationName = null;
      NFVisualizationData arrayNFVisualiztaionData[] = null;
      NFVisualizationData nfVisualiztaionData = null;
      String  metricName = null;
      String vecName = null;
      int groupId = 0;
      int metricNameHash = 0;
      double arrGraphSamplesData[] = null;
      long arrCountData[] = null;
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      NFTimeBasedDataDTO nFTimeBasedDataDTO = null;
      long arrTimeStamp[] = null;
	    
      // An empty list returns an object on which neither the map nor the timestamps were set.
      for(WebDashboardNFDataDTO webDashboardNFDataDTO : webDashboardNFDataDTOs) {
          if(webDashboardNFDataDTO == null) {
            Log.errorLog(className, "getNFTimeBasedTestRunData", "", "", "webDashboardNFDataDTO is null.");
            return null;
          }

          arrNFVisualizationDataDTO = webDashboardNFDataDTO.getVisualizationData(); 
          if(arrNFVisualizationDataDTO == null) {
            Log.errorLog(className, "getNFTimeBasedTestRunData", "", "", "nfVisualizationDataDTO is null");
            return null;
          }

          for(int i = 0; i < arrNFVisualizationDataDTO.length; i++) {
            nfVisualizationDataDTO = arrNFVisualizationDataDTO[i];

            if(nfVisualizationDataDTO == null) {
              Log.errorLog(className, "getNFTimeBasedTestRunData", "", "", "nfVisualizationDataDTO is null. So checking for next visualization");
              continue;
            }
              
            arrayNFVisualiztaionData = nfVisualizationDataDTO.getArrNFVisualiztaionData();

            if(arrayNFVisualiztaionData == null || arrayNFVisualiztaionData.length == 0) {
              Log.errorLog(className, "getNFTimeBasedTestRunData", "", "", "arrayNFVisualiztaionData is null or size is 0 so checking for nex visualization metric data");
              continue;
            }
              
            arrTimeStamp = nfVisualizationDataDTO.getArrTimeStamp();

            if(arrTimeStamp == null) {
              Log.errorLog(className, "getNFTimeBasedTestRunData", "", "", "arrTimeStamp is null so checking for next visualization");
              continue;
            }

            // A single timestamp array is kept for the whole result, so the last visualization
            // processed that has timestamps decides it.
            nfTimeBasedTestRunData.setArrTimeStamp(arrTimeStamp);

            visualizationName = nfVisualizationDataDTO.getVisualizationName();

            groupId = visualizationName.hashCode();

            if(groupId < 0)
              groupId = -groupId;

            for(int j = 0; j < arrayNFVisualiztaionData.length; j++) {
              nfVisualiztaionData = arrayNFVisualiztaionData[j];

              arrGraphSamplesData = nfVisualiztaionData.getData();
              arrCountData        = nfVisualiztaionData.getCount();
              metricName          = nfVisualiztaionData.getMetricName();
              vecName             = nfVisualiztaionData.getVectorName();

              Log.debugLogAlways(className, "getNFTimeBasedTestRunData", "", "", "visualization " + visualizationName + " where metricName = " + metricName + " vecName = " + vecName);

              // The same shifted, non-negative hash as in updatePacketWithNFData, e.g. 0x12345678
              // gives 291.
              metricNameHash = metricName.trim().hashCode() >> 20;

              if(metricNameHash < 0)
                metricNameHash = -metricNameHash;

              graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, metricNameHash, vecName, null);
              graphUniqueKeyDTO.setDataSourceType((byte)2);
              graphUniqueKeyDTO.setGraphDataType((byte)0);
              
              
              nFTimeBasedDataDTO = new NFTimeBasedDataDTO();
              
              // Sized from the timestamp array; visualizations without arrTimeStamp are
              // skipped above.
              nFTimeBasedDataDTO.initTimeBasedDTO(arrTimeStamp.length);
              
              nFTimeBasedDataDTO.setArrGraphSamplesData(arrGraphSamplesData);
              nFTimeBasedDataDTO.setArrCountData(arrCountData);
              // All replies write into one map, so when two replies produce the same key, the
              // later one wins.
              hmNFData.put(graphUniqueKeyDTO, nFTimeBasedDataDTO);
            }
          }

          // Sets the same shared map after each reply, so the object ends up holding entries from
          // every reply.
          nfTimeBasedTestRunData.setHmNFData(hmNFData);
      }
      
      return nfTimeBasedTestRunData;
	  } catch(Exception exp) {
	    Log.stackTraceLog(className, "getNFTimeBasedTestRunData", "", "", "Exception - ", exp);
	    return null;
	  }
	}
  
  /**
   * Turns a number of seconds into a short unit string, choosing a larger unit where the value
   * fits and dropping remainders at the chosen level. Examples: 30 gives 30s, 90 gives 1m, 5400
   * gives 1h, 86400 gives 1d, 1209600 gives 2w.
   */
  public static String getTimeFormatForViewBy(int viewByValue) {
    int hour = 0;
    int minute = 0;
    int second = 0;
    int week = 0;
    int day = 0;
    int month = 0;
    int year = 0;
    String viewBy = "";
    
    if (viewByValue >= 60) {
      minute = viewByValue / 60;
      second = viewByValue % 60;
      if (minute >= 60) {
        hour = minute / 60;
        minute = minute % 60;
        // Below a day only whole hours are shown, so leftover minutes are dropped, e.g. 5400 gives
        // 1h.
        if(hour < 24) {
          viewBy = hour + "h";
        } else {
          day = hour / 24;
          if(hour % 24 == 0 && day < 7) {
            viewBy = day + "d";
          } else {
            week = day / 7;
            if(day % 7 == 0 && week < 5) {
              viewBy = week + "w";
            } else {
              // A month counts as four weeks, e.g. 4838400 seconds is 56 days and 8 weeks, which
              // gives 2M.
              month = week / 4;
              if(week % 4 == 0 && month < 12) {
                viewBy = month + "M";
              } else {
                // A year counts as twelve such months.
                year = month / 12;
                viewBy = year + "y";
              }
            }
          }
        }
      } else if (minute < 60) {
        viewBy = minute + "m";
      }
    } else if (viewByValue < 60) {
      // Values under a minute, including zero and negatives, are shown as seconds, e.g. 0 gives
      // 0s.
      viewBy = viewByValue + "s";
    }
    
    return viewBy;
  }
  
  /**
   * Maps a unit word to milliseconds, ignoring case: Hour/Hours, Min/m, sec and Day/Days. Any
   * other word, including an empty one, counts as hours. Because case is ignored, M also counts as
   * minutes here.
   */
  private static long getMillisends(String str) {
    if(str.equalsIgnoreCase("Hours") || str.equalsIgnoreCase("Hour"))
      return (60*60*1000);
    else if(str.equalsIgnoreCase("Min") || str.equalsIgnoreCase("m"))
      return (60*1000);
    else if(str.equalsIgnoreCase("sec")) 
      return (1000);
    else if(str.equalsIgnoreCase("Day") || str.equalsIgnoreCase("Days"))
      return (24*60*60*1000);
    else {
      //hours
      return (60*60*1000);
    }
  }
  
  /**
   * Joins the digits in the text in their order, so 5m gives 5 and 1h30m gives 130; text without
   * digits makes parseInt throw NumberFormatException.
   */
  private static int getNumericValue(String str) {
    String numericValue = "";
    
    for(int i =0; i < str.length(); i++) {
      if(Character.isDigit(str.charAt(i)))
        numericValue = numericValue + str.charAt(i);
    }
    
    return Integer.parseInt(numericValue);
  }
  
  /**
   * Keeps only the letters in their order, e.g. 5m gives m and 10 Min gives Min.
   */
  private static String getStringValue(String str) {
    String strValue = "";
    
    for(int i =0; i < str.length(); i++) {
      if(Character.isAlphabetic(str.charAt(i)))
        strValue = strValue + str.charAt(i);
    }
    
    return strValue;
  }
  
  /**
   * Builds evenly spaced timestamps from the start up to before the end at the given interval;
   * both times are epoch-millisecond strings. Example: a 20-minute span (1200000 ms) with 5m gives
   * 1200000 / 300000 = 4 entries, at the start and at +5, +10 and +15 minutes. Returns null if any
   * step throws.
   */
  private static long[] getTimeStampArray(String startTime, String endTime, String interval) {
    long timeStampArray[] = null;
    
    try {
      long startTimeMillis = Long.parseLong(startTime);
      long endTimeMillis   = Long.parseLong(endTime); 

      int numericValue = getNumericValue(interval);
      long stringValue = getMillisends(getStringValue(interval));

      long timeDiff    = endTimeMillis - startTimeMillis;

      // Integer division drops a partial last step, so a span shorter than one interval gives an
      // empty array. A negative span throws NegativeArraySizeException, and an interval of 0
      // throws ArithmeticException; both return null through the catch.
      timeStampArray = new long[(int) (timeDiff /(numericValue * stringValue))];

      for(int i = 0; i < timeStampArray.length; i++) {
        // Each entry after the first adds one step to the entry before it.
        if(i == 0)
          timeStampArray[i] = startTimeMillis;
        else
          timeStampArray[i] = (timeStampArray[i - 1] + numericValue * stringValue);
      }
    } catch(Exception exp) {
      Log.stackTraceLog(className, "getTimeStampArray", "", "", "Exception - ", exp);
      return null;
    }
    
    return timeStampArray;
  }
  
  /**
   * Generates sample data without contacting an endpoint: six visualizations named Visualization0
   * to Visualization5, each with four metrics of random samples over the timestamps from
   * getTimeStampArray. Returns null when no timestamp array can be built, because reading its
   * length then throws and the catch logs it.
   */
  public static WebDashboardNFDataDTO getVisualizationData(String startTime, String endTime, String interval) {
    try {
      String tiers[] = new String[3];
      
      String servers[] = new String[3];
      
      String instances[] = new String[3];
      
      
      // Three parallel arrays hold the tier, server and instance names used to build the vector
      // names below.
      for(int i = 0; i < instances.length; i++) {
        if(i == 0) {
          tiers[i] = "Acme";
          servers[i] = "Ubuntu12";
          instances[i] = "Java1";
        } else if(i == 1) {
          tiers[i] = "Netstorm";
          servers[i] = "Ubuntu13";
          instances[i] = "Java2";
        } else {
          tiers[i] = "Netforest";
          servers[i] = "Ubuntu13";
          instances[i] = "Java3";
        }
      }
      
      WebDashboardNFDataDTO webDashboardNFDataDTO = new WebDashboardNFDataDTO();
      long timeStampArray[] = getTimeStampArray(startTime, endTime, interval);
      
      int timeStampArrayLength = timeStampArray.length;
      
      NFVisualizationDataDTO arrNFVisualizationDataDTOs[] = new NFVisualizationDataDTO[6];
      
      webDashboardNFDataDTO.setVisualizationData(arrNFVisualizationDataDTOs);
      
      for(int i = 0; i < arrNFVisualizationDataDTOs.length; i++) {
        if(arrNFVisualizationDataDTOs[i] == null)
          arrNFVisualizationDataDTOs[i] = new NFVisualizationDataDTO();
        
        NFVisualizationDataDTO nfVisualizationDataDTO  = arrNFVisualizationDataDTOs[i];
        
        nfVisualizationDataDTO.setVisualizationName("Visualization"+i);
        
        String metaData[] = null;
        
        // Metadata depth grows with the index and stops at three: Visualization0 has one level,
        // Visualization1 two, and Visualization2 to Visualization5 three.
        if(i > 2)
          metaData = new String[3];
        else
          metaData = new String[i + 1];
        
        for(int j = 0; j < metaData.length; j++) {
          if(j == 0)
            metaData[j] = "Tier";
          else if(j == 1)
            metaData[j] = "Server";
          else
            metaData[j] = "Instance";
        }
        
        nfVisualizationDataDTO.setMetaData(metaData);
        // All visualizations share the same timestamp array object.
        nfVisualizationDataDTO.setArrTimeStamp(timeStampArray);
        
        NFVisualizationData arrayNFVisualiztaionData[] = new NFVisualizationData[4];
        
        nfVisualizationDataDTO.setArrNFVisualiztaionData(arrayNFVisualiztaionData);
          
          for(int j = 0; j < arrayNFVisualiztaionData.length; j++) {
            if(arrayNFVisualiztaionData[j] == null)
              arrayNFVisualiztaionData[j] = new NFVisualizationData();
            
            NFVisualizationData nfVisualiztaionData = arrayNFVisualiztaionData[j];
            
            // Even indexes (0 and 2) are request-rate metrics, and odd indexes (1 and 3) are
            // response-time metrics.
            if((j % 2) == 0) {
              nfVisualiztaionData.setMetricName("Request/Secs"); 
            } else {
              if(j == 4)
                nfVisualiztaionData.setMetricName("Total Hits");
              else 
                nfVisualiztaionData.setMetricName("Average Response Time");
            }
            
            double arrayData[] = new double[timeStampArrayLength];
            
            
            long arrCountData[] = new long[timeStampArrayLength];
            
            // Values grow with the sample index, e.g. rate sample 2 falls in [0, 30).
            for(int k = 0; k < arrayData.length; k++) {
              if(nfVisualiztaionData.getMetricName().equalsIgnoreCase("Request/Secs")) {
                arrayData[k] = (Math.random() * (k + 1) * 10);
                arrCountData[k] = 1;
               } else {
                 arrayData[k] = (Math.random() * (k + 1) * Math.random() * 10);
                 arrCountData[k] = 1;
               }
            }
            
            nfVisualiztaionData.setCount(arrCountData);
            
            nfVisualiztaionData.setData(arrayData);
            
            String vecName = "";
            
            // Each pass overwrites vecName, so only the last index counts: three levels join the
            // third tier, server and instance with '>', two levels join the second tier and
            // server, and one level uses the first tier.
            for(int k = 0; k < metaData.length; k++) {
              if(metaData.length == tiers.length)
                vecName =  tiers[k] + ">" + servers[k] + ">" + instances[k]; 
              else if(metaData.length == 2)
                vecName = tiers[k] + ">" + servers[k]; 
              else
                vecName = tiers[k];
            }
            
            nfVisualiztaionData.setVectorName(vecName);
            
            // The total count is one more than the number of samples, e.g. 4 samples give 5.
            nfVisualiztaionData.setTotalCount(arrayData.length + 1);
          }
      }
      
      return webDashboardNFDataDTO;
    } catch(Exception exp) {
      Log.stackTraceLog(className, "getVisualizationData", "", "", "Exception - ", exp);
      exp.printStackTrace();
      return null;
    }
  }
  
  /**
   * Reports whether the current names differ from the previous ones. If either array is null, a
   * change is reported only when the previous list is missing or empty and the current list is
   * non-empty. Otherwise different lengths mean a change, and equal lengths mean a change only if
   * some previous name is not in the current list.
   */
  public boolean checkForNewOrDeletedVisualizations(String arrPreviousVisualizationArray[], String arrCurrentVisualizationArray[]) {
     try {
       if(arrPreviousVisualizationArray == null || arrCurrentVisualizationArray == null) {
         if((arrPreviousVisualizationArray == null || arrPreviousVisualizationArray.length == 0) && (arrCurrentVisualizationArray != null && arrCurrentVisualizationArray.length > 0))
           return true;
         
         return false;
       }
       
       
       if(arrPreviousVisualizationArray.length != arrCurrentVisualizationArray.length)
         return true;
       
       // Sorts the caller's current array in place, which binarySearch needs;
       // checkAndUpdateVisualizations then stores this sorted array as the new list.
       Arrays.sort(arrCurrentVisualizationArray);
       
       for(int i =0; i < arrPreviousVisualizationArray.length; i++) {
         // Example: previous {b, a} and current {a, c}: current sorts to {a, c}, b is not found,
         // so the result is true.
         if(Arrays.binarySearch(arrCurrentVisualizationArray, arrPreviousVisualizationArray[i]) < 0) {
           return true;
         }
       }
       
       return false;
     } catch(Exception exp) {
       Log.stackTraceLog(className, "checkForNewOrDeletedVisualizations", "", "", "Exception", exp);
       return false;
     }
  }
  
  /**
   * For each configuration in the DAO's visualization map, asks the endpoint for its current
   * names. When they differ from the stored ones, it stores the new names and refetches data for
   * the window ending at timeStamp with a fixed 5m interval, replacing the cached DTO for that
   * configuration. inteval is subtracted directly from timeStamp, so the two must use the same
   * unit.
   */
  public void checkAndUpdateVisualizations(long timeStamp, int inteval, WebDashboard webDashboard) {
    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "checkAndUpdateVisualizations", "", "", "method called.");
      
      HashMap<NFVisualizationDAO.NFConfiguration, String[]> visualizationMap = webDashboard.getNfVisualizationDAO().getVisualizationMap();
      
      if(visualizationMap == null || visualizationMap.size() == 0) {
        Log.errorLog(className, "checkAndUpdateVisualizations", "", "", "visualizationMap may be null or size is zero.");
        return;
      }
      
      for(Map.Entry<NFVisualizationDAO.NFConfiguration, String[]> entry : visualizationMap.entrySet()) {
        NFVisualizationDAO.NFConfiguration nfConfiguration = entry.getKey();
        String[] visualizationsMapArray = entry.getValue();
        
        String[] arrCurrentVisualizations = getVisualizations(nfConfiguration);
        
        if(checkForNewOrDeletedVisualizations(visualizationsMapArray, arrCurrentVisualizations)) {
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "checkAndUpdateVisualizations", "", "", "updating the visualizations for absTimeStamp " + ExecutionDateTime.getDateInFormattedString(timeStamp) + ", inteval " + inteval);

          // Replacing the value of an existing key does not change the HashMap's structure, so
          // iterating the entry set can continue without ConcurrentModificationException.
          visualizationMap.put(nfConfiguration, arrCurrentVisualizations);
          
          long endTimeMillis = 0;
            
          endTimeMillis = timeStamp;
          
          // Example: timeStamp 1000000 and inteval 300000 query the range from 700000 to 1000000.
          WebDashboardNFDataDTO webDashboardNFDataDTO = getDataForVisualizations(nfConfiguration, endTimeMillis - inteval + "" , endTimeMillis + "",  "5m",  arrCurrentVisualizations);
          
          // A failed fetch stores null here, and fetchFDataForAppliedGraphTime later logs that
          // entry and skips it.
          webDashboard.getNfVisualizationDAO().getWebDashboardNFDataDTOMap().put(nfConfiguration, webDashboardNFDataDTO);
        }
      }
      
    } catch(Exception exp) {
      Log.stackTraceLog(className, "checkAndUpdateVisualizations", "", "", "Exception ",exp);
    }
	}
  
  /**
   * Prints the sample data as JSON for a fixed twenty-minute window at a 5m interval, which gives
   * four timestamps per visualization.
   */
  public static void main(String[] args){
    String startTimeMillis = ExecutionDateTime.convertFormattedDateToMilliscond("02/06/18 00:00:00","MM/dd/yy HH:mm:ss",null)+"";
    String endTimeMillis = ExecutionDateTime.convertFormattedDateToMilliscond("02/06/18 00:20:00","MM/dd/yy HH:mm:ss",null)+"";
    
    Gson g = new Gson();
    System.out.println(g.toJson(CavNFUtils.getVisualizationData(startTimeMillis, endTimeMillis, "5m")));
  }
}
