/*
 * Exposes catalogue operations as JSON REST endpoints under the CatalogueDataService path:
 * listing, reading, saving and deleting catalogues, and validating derived graph formulas. Each
 * endpoint creates a fresh CatalogueDataRequestHandler to do the work. It gates its logging on
 * ModuleDebugLevel.webDashboardLogs and turns any exception into a null reply or an error code on
 * the returned DTO. Saving and formula validation first pass the requested test run through
 * getTestRun, which can replace a non-positive run with the connected client's primary run. Saving
 * then writes the handler's result as pretty-printed JSON to a .catalogue file under the work
 * path, records an audit entry and returns the refreshed catalogue list.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.catalogue.main.CatalogueDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertBaselineConfigDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputDTOParam;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertBaselineConfigHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueDataDTO;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueGraphInfo;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.SaveCatalogueDTO;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

@Path ("CatalogueDataService")
public class CatalogueDataService
{
  // Class name passed as the first argument to every log call in this class.
  private static final String className = "CatalogueDataService";

  @Context
  private UriInfo context;

  public CatalogueDataService() { }

  // Resolves both paths to canonical form, so ".." segments are collapsed before comparing, and
  // reports whether the target lies strictly below the base; the base itself counts as outside.
  // For example, base /w/catalogue and path /w/catalogue/../x.catalogue resolve to /w/catalogue
  // and /w/x.catalogue, giving false.
  private static boolean isInsideDir(String baseDir, String path) throws IOException
  {
    File base = new File(baseDir).getCanonicalFile();
    File target = new File(path).getCanonicalFile();
    return !target.equals(base) && target.toPath().startsWith(base.toPath());
  }
  
  //If a client connection key is given and the test run is not positive, the client's primary test run is used instead.
  private String getTestRun(String testRun, String clientConnectionKey)
  { 
    try
    {
      // A non-numeric or null test run throws here, and the catch returns the original value
      // unchanged; a null comes back as the text "null".
      int lTestRun = Integer.parseInt(testRun);
      
      // Without a client connection key, the parsed number is dropped and the original string is
      // returned as given.
      if(clientConnectionKey != null && !clientConnectionKey.isEmpty()) 
      { 
        // Example: test run "0" with key "k1" whose client has primary run 1234 yields "1234"; if
        // no client matches the key, "0" is kept.
        if (lTestRun <= 0) //primary test run
        {
          WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);

          if(webDashboardClient != null)
            lTestRun = webDashboardClient.getPrimaryTestRun();
        }
        
        // Returns the parsed number, so "007" comes back as "7" when a key is present.
        return lTestRun + "";
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getTestRun", "", "", "Exception - " , ex);
    }  
    
    return testRun + "";
  }

  @GET
  @Compress
  @Produces ({"application/json"})
  @Path ("/getCatalogueList")
  public ArrayList<String> getCatalogueList(@QueryParam("isMultiDC") boolean isMultiDC)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getCatalogueList", "", "", "Method Called.");

      // The literal "NA" is passed as the feature name, while saveCatalogue passes the caller's
      // feature name.
      return new CatalogueDataRequestHandler().getCatalogueList("NA", isMultiDC);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getCatalogueDetailsForSpecificCatalogue", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  @GET
 @Compress
  @Produces ({"application/json"})
  @Path ("/getCatalogueDetails")
  public ArrayList<CatalogueDataDTO> getCatalogueDetails(@QueryParam("isMultiDC") boolean isMultiDC)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getCatalogueDetail", "", "", "Method Called.");

      return new CatalogueDataRequestHandler().getCatalogueFullDetail(isMultiDC);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getCatalogueDetail", "", "", "Exception - ", ex);
      return null;
    }
  }

  @GET
  @Compress
  @Produces ({"application/json"})
  @Path ("/getCatalogueInfoByName")
  public CatalogueDataDTO getCatalogueInfoByName(@QueryParam ("catalogueName") String catalogueName, @QueryParam("isEditCatalogue") boolean isEditCatalogue, @QueryParam("isMultiDC") boolean isMultiDC)
  {
    try
    {
      // Only the name is required; the boolean flags default to false when absent from the query.
      if (catalogueName == null)
      {
        Log.errorLog(className, "getCatalogueInfoByName", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        return null;
      }

      return new CatalogueDataRequestHandler().getCatalogueInfoDataByName(catalogueName, isEditCatalogue, isMultiDC);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getCatalogueGraphsForNonDerived", "", "", "Exception - ", ex);
      return null;
    }
  }

  @GET
 @Compress
  @Produces ({"application/json"})
  @Path ("/getCatalogueInformation")
  public ArrayList<CatalogueGraphInfo> getCatalogueDetail(@QueryParam ("catalogueName") String paramValues, @QueryParam ("testRun") String testRun, @QueryParam ("requestByFeature") String requestByFeature, @QueryParam("isMultiDC") boolean isMultiDC)
  {
    try
    {
      // This line logs on every call regardless of debug level, and the next one logs again at
      // level 2 and above.
      Log.debugLogAlways(className, "getCatalogueDetail", "", "", "Method Called. isMultiDC = " + isMultiDC);
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getCatalogueDetail", "", "", "Method Called.");

      // Both the catalogue name and the test run must be present; requestByFeature is passed
      // through even when null.
      if (paramValues == null || testRun == null)
      {
        Log.errorLog(className, "getCatalogueDetail", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        return null;
      }

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getCatalogueDetail", "", "", "catalogueName = " + paramValues);

      return new CatalogueDataRequestHandler().getCatalogueGraphsInGGVFormat(paramValues, testRun, requestByFeature, isMultiDC);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getCatalogueDetail", "", "", "Exception - ", ex);
      return null;
    }
  }

  @POST
 @Compress
  @Produces ({"application/json"})
  @Path ("/saveCatalogue")
  public SaveCatalogueDTO saveCatalogue(@BeanParam WebDashboardPanelParams params, String catalogueData)
  {
    // Created before the try so that every exit, including the catch, returns this object with an
    // error code set.
    SaveCatalogueDTO catalogueDTO = new SaveCatalogueDTO();

    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "saveCatalogue", "", "", "Method Called.");

      if (params == null)
      {
        Log.errorLog(className, "saveCatalogue", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        catalogueDTO.setErrorCode(111);
        return catalogueDTO;
      }

      // Normalise the test run before the handler builds the catalogue data from it.
      params.setTestRun(getTestRun(params.getTestRun(), params.getClient_connection_key()));
      
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "saveCatalogue", "", "", "Query Parameters = " + params);

      // The raw request body reaches only the handler; what is written to disk later is the DTO
      // the handler returns.
      CatalogueDataDTO catalogueDataDTO = new CatalogueDataRequestHandler().saveCatalogueData(params, catalogueData);
      
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "updateAddDeleteEditLoadBaselineConfig Before", "", "", "Method called. catalogueDataDTO= "+catalogueDataDTO);

      // Only catalogues using the load index based baseline module update the baseline
      // configuration. This runs before any file is written, so a rejected baseline update leaves
      // the stored catalogue unchanged.
      if (catalogueDataDTO != null && catalogueDataDTO.getArrCatalougeUsedModule().contains("Baseline_Load Index Based Baseline"))
      {
        AlertBaselineConfigDTO alertBaselineConfigDTO = new AlertBaselineConfigDTO();
        AlertBaselineConfigHandler handler = new AlertBaselineConfigHandler();
        handler.updateCatalougeInLoadBaselineConfig(alertBaselineConfigDTO, catalogueDataDTO, params.getProductKey());
        
        if (ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, "updateAddDeleteEditLoadBaselineConfig After: ", "", "", "Method called. alertBaselineConfigDTO= "+alertBaselineConfigDTO);

        // Status 400 from the baseline handler aborts the save with code 801 and the handler's
        // message.
        if (alertBaselineConfigDTO.getStatus() == 400)
        {
          catalogueDTO.setErrorCode(801);
          catalogueDTO.setMsg(alertBaselineConfigDTO.getMsg());
          return catalogueDTO;
        }
      }

      // Multi data centre catalogues live in a separate directory, so the same name can exist once
      // in each.
      String catalogueDir="";
      if(!params.isMultiDC()){
       catalogueDir = Config.getWorkPath() + "/webapps/sys/catalogue";
      }else{
      catalogueDir = Config.getWorkPath() + "/webapps/sys/catalogueMultiDC";
      }
      
      //catalogue data in json format
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      // Replaces the incoming body with the serialised handler result; Gson renders a null DTO as
      // the text null.
      catalogueData = gson.toJson(catalogueDataDTO);

      //make catalogue directory
      boolean status = FavoriteUtils.createRecursiveDir((byte) 0, catalogueDir);
      if (status == false)
      {
        Log.errorLog(className, "saveCatalogue", "", "", " Directory is not created for catalogue at path = " + catalogueDir);

        catalogueDTO.setErrorCode(803);
        return catalogueDTO;
      }

      // The file name comes straight from the catalogue name, so a name such as "../x" would point
      // outside the directory; the check below rejects that with 801.
      String path = catalogueDir + "/" + params.getCatalogueName() + ".catalogue";

      if (!isInsideDir(catalogueDir, path))
      {
        Log.errorLog(className, "saveCatalogue", "", "", "Catalogue path is outside the catalogue directory. Catalogue name = " + params.getCatalogueName());
        catalogueDTO.setErrorCode(801);
        return catalogueDTO;
      }

      boolean saveStatus;
      boolean editStats = params.isEditCatalogue();
      // The write result selects success code 152 or failure code 801; in both cases the refreshed
      // list is still attached below.
      saveStatus = CommonUtils.writeToSpecificPath(path, catalogueData);
      if (saveStatus)
      {
        catalogueDTO.setErrorCode(152);
        // The edit flag only chooses which audit activity is logged; the file is written the same
        // way for new and edited catalogues.
        if (editStats==true)
        {
          CavAuditLogger.log(20000, params.getUserName(), params.getProductKey(),rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Manage Catalogue"), ActivityName.EDIT_CATALOGUE.getActivityName(), "Catalogue '" + params.getCatalogueName() + "' has been edited  successfully.");
         }
        else
       {
         CavAuditLogger.log(20000, params.getUserName(), params.getProductKey(),
								rptUtilsBean.getModuleNameForAuditLog(null,"Dashboard","Manage Catalogue"),ActivityName.ADD_CATALOGUE.getActivityName(), "Catalogue '"+params.getCatalogueName()+"' has been save  successfully."); 
        }
      }
      else
      {
        catalogueDTO.setErrorCode(801); //File Open Error
        // A failure is audited with code 40000 and the full file path rather than only the
        // catalogue name.
        CavAuditLogger.log(40000, params.getUserName(), params.getProductKey(),"Manage Catalogue", "Catalogue could not be saved.",
                "Catalogue " + path + " could not be saved");  
      }

      //return the updated catalogue list
      catalogueDTO.setCatalogueList(new CatalogueDataRequestHandler().getCatalogueList(params.getFeatureName(), params.isMultiDC()));
      return catalogueDTO;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "saveCatalogue", "", "", "Exception - ", ex);
      catalogueDTO.setErrorCode(801);
      return catalogueDTO;
    }
  }

  @GET
 @Compress
  @Produces ({"application/json"})
  @Path ("/deleteCatalogue")
  public SaveCatalogueDTO deleteCatalogue(@QueryParam("catalogueName") String catalogueName, @QueryParam("testRun") String testRun, @QueryParam("userName") String userName, @QueryParam("productKey") String productKey, @QueryParam("featureName") String featureName, @QueryParam("isMultiDC") boolean isMultiDC)
  {
    SaveCatalogueDTO catalogueDTO = new SaveCatalogueDTO();

    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "deleteCatalogue", "", "", "");

      // Only the name and test run are checked; userName, productKey and featureName are used for
      // auditing and listing.
      if (catalogueName == null || testRun == null)
      {
        Log.errorLog(className, "deleteCatalogue", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        catalogueDTO.setErrorCode(111);
        return catalogueDTO;
      }

      CatalogueDataRequestHandler catalogueDataRequestHandler = new CatalogueDataRequestHandler();
      // The handler also receives the DTO and returns the catalogue list as it stands after the
      // delete attempt.
      ArrayList<String> catalogueList = catalogueDataRequestHandler.deleteCatalogue(catalogueName, testRun, catalogueDTO, featureName, isMultiDC);

      // An empty or null list gives code 805, which also happens when the deleted catalogue was
      // the last one; no audit entry is written in that case.
      if (catalogueList == null || catalogueList.size() == 0) //all the catalogues deleted
      {
        Log.errorLog(className, "deleteCatalogue", "", "", "There are no catalogues available.");
        catalogueDTO.setErrorCode(805);
        return catalogueDTO;
      }

      //send remaining catalogue list to show in panel
      catalogueDTO.setCatalogueList(catalogueList);

      //Catalogue - error code, we will handle error according to error code.
      if (catalogueList.contains(catalogueName) ) {
        // A name that is still listed counts as a failed delete (802); its absence counts as
        // success (154).
        catalogueDTO.setErrorCode(802);
        CavAuditLogger.log(40000, userName, productKey,"Manage Catalogue", "Catalogue could not be deleted.",
                "Catalogue " + catalogueName + " could not be deleted");
       } else {
        catalogueDTO.setErrorCode(154); //Catalogue deleted successfully
        CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Manage Catalogue"),
                ActivityName.DELETE_CATALOGUE.getActivityName() , "Catalogue '"+catalogueName +"' has been deleted successfully.");
}
      return catalogueDTO;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "deleteCatalogue", "", "", "Exception - ", ex);
      catalogueDTO.setErrorCode(802);
      return catalogueDTO;
    }
  }

  @POST
  @Compress
  @Produces ({"application/json"})
  @Path ("/validateDerivedFormula")
  public WebDashboardStatusDTO validateDerivedGraphFormula(DerivedInputDTOParam derivedInputDTOParam)
  {
    WebDashboardStatusDTO webDashboardStatusDTO = new WebDashboardStatusDTO();

    try
    {
      // A null body throws here and is reported through the catch as an invalid expression.
      derivedInputDTOParam.setTestRun(getTestRun(derivedInputDTOParam.getTestRun(), derivedInputDTOParam.getClient_connection_key()));
      
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "validateDerivedGraphFormula", "", "", "Method Called. derivedInputDTOParam = " + derivedInputDTOParam);

      CatalogueDataRequestHandler catalogueDataRequestHandler = new CatalogueDataRequestHandler();
      webDashboardStatusDTO = catalogueDataRequestHandler.validateDerivedGraphFormula(derivedInputDTOParam);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "validateDerivedGraphFormula", "", "", "Exception - ", ex);
      // Any exception, not only a bad formula, yields code 602 with this fixed message.
      webDashboardStatusDTO.setErrorCode(602);
      webDashboardStatusDTO.setErrormsg("Derived Expression is not valid");
    }

    return webDashboardStatusDTO;
  }
}
