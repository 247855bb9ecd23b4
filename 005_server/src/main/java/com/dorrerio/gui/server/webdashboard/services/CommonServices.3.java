package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.webdashboard.color.dto.WDColorManagementDTO;
import com.dorrerio.webdashboard.color.dto.WDColorRules;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.FavParameterizationHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * Common REST services of the web dashboard, such as color rules and
 * favorite parameterization rules.
 */
@Path("/commons")
public class CommonServices
{
   @GET
   @Compress
   @Produces(MediaType.APPLICATION_JSON)
   @Path("/getColorRules")
   public WDColorManagementDTO getColorRules(@BeanParam WebDashboardPanelParams dto)
   {
    WDColorManagementDTO wdColorManagementDTO = new WDColorManagementDTO();
     try
     {
      
       WebDashboardClient webDBClientObject = null;

       if (dto == null)
       {
         Log.errorLog("CommonServices", "isColorUpdatedInFavorite", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
         // A missing parameter bean gets an empty result, while any exception below returns null.
         return wdColorManagementDTO;
       }
      dto.setTestRun(getTestRun(dto.getTestRun(), dto.getClient_connection_key()));
      ColorManager colorManagerObj=null;
      WebDashboard dbObj = DashboardServerStartup.webDashboard;
      int testRun;
      WebTreeStructure treeStruct = null;
      webDBClientObject = dbObj.getWebDBClientUtilsObj().getDashboardClient(dto.getClient_connection_key());
      colorManagerObj = webDBClientObject.getColorManager();
      // The color manager is created once and stored on the client, so later calls reuse it.
      if(colorManagerObj == null)
      {
        Log.errorLog("CommonServices", "", "", "", "");
        colorManagerObj = new ColorManager();
        webDBClientObject.setColorManager(colorManagerObj);
      }
     testRun = Integer.parseInt(dto.getTestRun());
     // Tree structures are keyed by test run, and index 0 of the inner map is the one used here.
     treeStruct = (dbObj.getTreeDataStructureMap().get(testRun)).get(0);

     // Graph names are copied from the tree only the first time, and kept afterwards.
     if(colorManagerObj.getGraphNamesObj() == null)
      colorManagerObj.setGraphNamesObj(treeStruct.getGraphNamesObj());
    
     treeStruct.getHmMetaDataInfoStructure();
     int hierarchyLevel = treeStruct.getMaxHierarchyLevel();
     
          ArrayList<WDColorRules> colorRules =
          webDBClientObject.getFavoriteJsonDTO().getColorRules();
      if(colorRules!=null)
      {
        // pad each rule with "Any" up to the tree's hierarchy depth
        for (int i = 0; i < colorRules.size(); i++) 
        {
          String rule = colorRules.get(i).getRule();
          // Pads a rule with ">Any" up to the tree's hierarchy depth. For example, "A>B" with
          // hierarchyLevel 4 becomes "A>B>Any>Any". Longer or equal rules are left unchanged. The
          // rule objects are changed in place, so the rules returned at 104 are the padded ones.
          String splittedRule[] = rule.split(">");
          int length = splittedRule.length;
          if(length < hierarchyLevel)
          {
             for (int j = length; j < hierarchyLevel; j++)
              rule += ">Any";

             colorRules.get(i).setRule(rule);
          }
         
          
        }
      }
     //column definitions and rules are only needed for the color dialog
      if(dto.isShowColorDialog())
      {
        wdColorManagementDTO.setColumnDef(colorManagerObj.createColoumDefs(hierarchyLevel));
        wdColorManagementDTO.setColorRules(webDBClientObject.getFavoriteJsonDTO().getColorRules());
      }
      wdColorManagementDTO.setMetaDataInfoList(colorManagerObj.getMetaDataInfoList(dto.getSelectedMetaData(),treeStruct.getHmMetaDataInfoStructure()));
      return wdColorManagementDTO;
     }
     catch(Exception e)
     {
       e.printStackTrace();
       Log.stackTraceLog("CommonServices", "isColorUpdatedInFavorite", "", "", "Exception - ", e);
     }
    return null;
   }
  @GET
  @Path("/debugTrace")
  @Produces(MediaType.APPLICATION_JSON)
  public String getDebugTraceParameter(@QueryParam("testRun") final String testRun)
  {
    try
    {
      JsonObject json = new JsonObject();      
      if(ModuleDebugLevel.webDashboardLogs > 2)
      {
        Log.debugLogAlways("CommonServices", "getDebugTraceParameter", "", "", "Method called. TestRun = " + testRun);
      }
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      // The handler's array is read by position: script name, RBU flag, then file existence.
      String arr[]  = webDashboardDataRequestHandler.debugTraceArguments(testRun);
      json.addProperty("scriptName", arr[0]);
      json.addProperty("isRbuEnable", arr[1]);
      json.addProperty("isFileExist", arr[2]);
      return json.toString();
    }
    catch (Exception e) 
    {
      Log.stackTraceLog("CommonServices", "saveLayoutData", "", "", "Exception - ", e);
      return null;
    }
  }
  
  
  
    @GET
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/getFavParamRules")
    public HashMap<Integer,ArrayList<String>> getFavParameterRules(@BeanParam WebDashboardPanelParams webDashboardParamDTO)
    {
      try
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
        {
          Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "method called ,availGroupIdInfoFav = "+ webDashboardParamDTO.getAvailGroupIdInfoFav() +" , webDashboardParamDTO ="+ webDashboardParamDTO);
        }
        
        WebDashboardClient webDBClientObject = null;

        if(webDashboardParamDTO == null)
        {
          Log.errorLog("CommonServices", "getFavParameterRules", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
          return null;
        }
        
        
       
        webDashboardParamDTO.setTestRun(getTestRun(webDashboardParamDTO.getTestRun(),webDashboardParamDTO.getClient_connection_key()));
        int testRun = 0;
        // Any value other than "true", in any case, including null, disables multi data center
        // handling.
        boolean isMultiDcEnabled = Boolean.parseBoolean(webDashboardParamDTO.getMultiDc());
        String metaData = webDashboardParamDTO.getSelectedMetaData();

        int[] arrOfAvailGroupId = null;
        if(isMultiDcEnabled)
        {
          String dataCenter = webDashboardParamDTO.getDataCenter();
          HashMap<Integer, ArrayList<String>> hmDataCenter = new HashMap<Integer, ArrayList<String>>();
          ArrayList<String> availHeader = new ArrayList<>();
          ArrayList<String> infoListData = new ArrayList<>();

          String dataCentreArr[] = null;
          // Filter requests separate data centers with "@", and all others use "$!".
          if (webDashboardParamDTO.isFilterReq())
            dataCentreArr = dataCenter.split("@");
          else
            dataCentreArr = dataCenter.split("\\$!");

          if(ModuleDebugLevel.webDashboardLogs > 1)
          {
            Log.debugLogAlways("CommonServices", "getFavParamRules", "", "", "dataCentreArr=" + Arrays.toString(dataCentreArr) + "  ,selectedMetaData = " + metaData);
          }
          // The literal string "null" counts the same as no selected meta data.
          boolean isMetaDataAvailable = !(metaData==null ||  metaData.equals("null"));
          // With several data centers and nothing selected, the data center list itself is
          // returned as the only level. A single data center falls through to the normal level
          // lookup.
          if(dataCentreArr !=null && dataCentreArr.length >1 && !isMetaDataAvailable)
          {
            for (int i = 0; i < dataCentreArr.length; i++)
            {
              infoListData.add(dataCentreArr[i]);
            }

            if (webDashboardParamDTO.isFilterReq())
              availHeader.add("Level-0");
            else
              availHeader.add("DC");
            hmDataCenter.put(0, availHeader);
            hmDataCenter.put(1, infoListData);
            return hmDataCenter;
          }
          else if(isMetaDataAvailable)
          {
            // drop the first (data center) level from the selected meta data
            String splittedMetaData[] = metaData.split("\\$!");
            String modifiedMetaData="";
            String seperator = "$!";
            for (int i = 0; i < splittedMetaData.length; i++) 
            {
              if(i != 0)
              {
                if(i == (splittedMetaData.length-1))
                  seperator = " ";
                String tempMetaDataArr = splittedMetaData[i]+seperator;
                modifiedMetaData = modifiedMetaData + tempMetaDataArr;
              }
            }

            if(modifiedMetaData.isEmpty())
            {
              metaData = "null";
            }
            else
            {
              metaData = modifiedMetaData.trim();
            }
            
            String availGroupIdInFav = webDashboardParamDTO.getAvailGroupIdInfoFav();        
            // Parameterized data needs the available group ids. A missing, empty or "NA" value
            // returns null.
            if(availGroupIdInFav != null && availGroupIdInFav.length() != 0 && (!availGroupIdInFav.equals("NA")))
            {
              String[] availGroupIdInFavarr = rptUtilsBean.split(availGroupIdInFav, ",");
              if((availGroupIdInFavarr != null) && (availGroupIdInFavarr.length != 0))
              {
                  arrOfAvailGroupId = new int[availGroupIdInFavarr.length];
                  for (int i = 0; i < availGroupIdInFavarr.length; i++)
                  {
                    // "NA" entries are not parsed and stay 0 in the array.
                    if(!availGroupIdInFavarr[i].equals("NA"))
                      arrOfAvailGroupId[i] = Integer.parseInt(availGroupIdInFavarr[i]);
                  }
              }
              else
              {
                Log.errorLog("CommonServices", "getFavParamRules", "", "", "getFavParamRules is null or empty. So not able to create parameterized data.");
                return null;
              }
            }
            else
            {
                 Log.errorLog("CommonServices", "getFavParamRules", "", "", "availGroupIdInFav is null or empty. So not able to create parameterized data.");
                return null;
            }
            
            if(ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLogAlways("CommonServices", "getFavParamRules", "", "", "modifiedMetaData =" + modifiedMetaData + " , selectedMetaData = "+metaData +" ,availGroupIdInFav = "+availGroupIdInFav + " ,arrOfAvailGroupId =  "+Arrays.toString(arrOfAvailGroupId));
          }
          
        }
       
        WebDashboard dbObj = DashboardServerStartup.webDashboard;
        webDBClientObject = dbObj.getWebDBClientUtilsObj().getDashboardClient(webDashboardParamDTO.getClient_connection_key());
        
        
        FavoriteJsonDTO jsonFavoriteDTO = webDBClientObject.getFavoriteJsonDTO();        
        Stack<FavoriteJsonDTO> favoriteBackupStack = webDBClientObject.getClonedJsonFavDTO();
        
        // Slot 0 holds the newest favorite backup, or the live favorite when there is no backup
        // stack. Slot 1 holds the backup before it, and stays null when the stack has fewer than
        // two entries.
        FavoriteJsonDTO jsonFavDTO[] = new FavoriteJsonDTO[2];
        
        if(favoriteBackupStack == null)
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "Getting favoriteBackupStack null.");
          
          jsonFavDTO[0] = jsonFavoriteDTO;
        }
        else
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "Getting favoriteBackupStack not null.Size ="+favoriteBackupStack);
          
          jsonFavDTO[0] = favoriteBackupStack.lastElement();
          if(favoriteBackupStack.size()>1)
            jsonFavDTO[1] = favoriteBackupStack.get(favoriteBackupStack.size()-2);
        }
        FavParameterizationHandler favParamProc = webDBClientObject.getFavParamHandler();
      if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "favParamProc ="+favParamProc);
        // A new handler is built when none is cached or no meta data is selected. Otherwise the
        // cached handler is reused, and the pattern and level setting from the configuration is
        // applied only at creation.
        if(favParamProc == null || metaData == null || metaData.equals("null"))
        {
          testRun = Integer.parseInt(webDashboardParamDTO.getTestRun());
          ConcurrentHashMap<Integer, HashMap<Integer, WebTreeStructure>> treeDataStructureMap = dbObj.getTreeDataStructureMap();
          HashMap<Integer, WebTreeStructure> testRunDataStructMap = treeDataStructureMap.get(testRun);
          WebTreeStructure treeStruct = testRunDataStructMap.get(0);
         
          favParamProc = new FavParameterizationHandler(jsonFavDTO, treeStruct.getGraphNamesObj(),
              webDashboardParamDTO.isFilterReq(), metaData, isMultiDcEnabled, arrOfAvailGroupId);
          
          {
            String paramPatternAndLevel = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getParamPatternAndLevel();
            favParamProc.setFavParamPatternAndLevel(paramPatternAndLevel);
          }
          webDBClientObject.setFavParamHandler(favParamProc);
        }
       
        long startTime = System.currentTimeMillis();
        ArrayList<String> infoListData = favParamProc.getMetaDataInfoList(metaData, favParamProc.getVectorHierarchy());
        long endTime = System.currentTimeMillis();
        // This timing is logged whatever the debug level is.
        Log.debugLogAlways("CommonServices", "getFavParameterRules", "", "", "Total time Taken to get first level vector list  method = "+(endTime - startTime));
       HashMap<Integer, ArrayList<String>> hmLevelDataList = new HashMap<Integer, ArrayList<String>>();
        String commonMetaData = favParamProc.getCommonMetaData();
        String metaDataName = "";
        
        String[] arrCommonMetaName = commonMetaData.split(">");
        String metaDataForLevel[] = metaData.split("\\$!");
        

        // Picks the header for the next level from the common meta data names. With commonMetaData
        // "Tier>Server>Instance" and metaData "Tier1", the header is "Server". With no selection,
        // "null" splits to one element, so the first name is used. When no name is left, a generic
        // "Level" label is built instead.
        if((metaDataForLevel.length < arrCommonMetaName.length) && !(commonMetaData.equals("")))
        {
          if(metaData.equals("null"))
            metaDataName = arrCommonMetaName[0];
          else
            metaDataName = arrCommonMetaName[metaDataForLevel.length];
        }
        else
        {
          if(metaData.equals("null"))
            metaDataName = "Level - "+metaDataForLevel.length ; 
          else
            metaDataName  = "Level-"+(metaDataForLevel.length +1);
        }

        ArrayList<String> availHeader = new ArrayList<>();
        availHeader.add(metaDataName);
        // The handler's list is changed in place. Filter lists start with "All", and other lists
        // start with "Any" then "All".
        if(webDashboardParamDTO.isFilterReq())
        {          
          infoListData.add(0,"All");
        }
        else
        {
          infoListData.add(0,"Any");
          infoListData.add(1, "All");
        }
        // Key 0 holds the header list and key 1 the values. This is the same shape as the data
        // center response at 202.
        hmLevelDataList.put(0, availHeader);
        hmLevelDataList.put(1, infoListData);
        
        return hmLevelDataList;
      }catch (Exception e)
      {
        e.printStackTrace();
        Log.stackTraceLog("CommonServices", "getFavParameterRules", "", "", "Exception - ", e);
      }
      return null;
    }
}
