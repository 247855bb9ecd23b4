package com.dorrerio.gui.server.webreports.services;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.HttpsRequestResolver;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ExcelTemplateParser;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Reports.TemplateJsonDTO;
import pac1.Bean.Reports.TemplateUtils;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService
{
	@Context
	private UriInfo info;

	String className = "ReportWebService";
	byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

    /**
     * Get Derived Expression
     */
    @POST
    @Path("/getDerivedExpression")
    @SuppressWarnings("unchecked")
    public String getDerivedExpression(String reqObject) 
    {
      String line = "";
      try 
      {
        if (debugLevel > 0) Log.debugLog(className, "getDerivedExpression", "", "", "Method called");
        
        JSONObject obj = (JSONObject) new JSONParser().parse(reqObject);
   	    
        String testRun = "-1", DerivedExp = "", startDate = "", startTime = "", endDate = "", endTime = "", phaseName = "", grpID = "", isDiscotinued = "";
   	     		  
    	  for (String key : (Set<String>) obj.keySet()) 
    	  {
    		  if (key.equalsIgnoreCase("testRun")) testRun = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("DerivedExpression")) DerivedExp = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("DerivedExpression")) DerivedExp = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("startDate")) startDate = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("startTime")) startTime = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("endDate")) endDate = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("endTime")) endTime = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("phaseName")) phaseName = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("GrpId")) grpID = obj.get(key) + "";
    		  else if (key.equalsIgnoreCase("isDiscontinued")) isDiscotinued = obj.get(key) + "";
    	  }

        int testRunNum = 0; 
        
      testRunNum = Integer.parseInt(testRun);
      
      //Get Graph name object
        GraphNames graphNameObj = ReportGraphUtils.getGraphNameObjFromCache(testRunNum, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscotinued));

      StringBuffer errMsg = new StringBuffer();
      
      PatternDataDTO pattrenDTO = null;
      if ((DerivedExp.indexOf("PATTERN") > -1 || DerivedExp.indexOf("[ALL]") > -1) && DerivedExp.indexOf("PATTERN#") >-1)
    	  	DerivedExp = DerivedExp.replaceAll("PATTERN#", "PATTERN # ");
      
      //parses derived expression string into dexp object.
      ArrayList parsedDExpListList = ParseDerivedExp.getParsedDerivedExpListListFromReports(DerivedExp, errMsg, graphNameObj, true, true);
      
      if(errMsg.toString().equals("") && parsedDExpListList != null){
        
        line = "" + parsedDExpListList;
        
        if(line.startsWith("[") && line.endsWith("]")){
          line = line.substring(1, line.length() - 1);
        }
      }else if(!errMsg.toString().equals("") && parsedDExpListList != null){
        
        line = "" + parsedDExpListList;
        
        if(line.startsWith("[") && line.endsWith("]")){
          line = line.substring(1, line.length() - 1);
        }
        Log.errorLog(className, "getDerivedExpression", "", "", "Error : " + errMsg.toString());
        line = "Error:" + errMsg.toString() + "&" + line;
      }else{
        Log.errorLog(className, "getDerivedExpression", "", "", "Error : " + errMsg.toString());
        line = "Error:" + errMsg.toString() + "&" + parsedDExpListList;
      }

      }catch(Exception ex){
        Log.errorLog(className, "getDerivedExpression", "", "", "Exception : " + ex);
      }

      return line;
    }

	/**
	 * Get Templates Name List
	 */
	@GET
	@Path("/getTemplatesNameList")
	public ArrayList<String> getTemplatesNameList() {
		try {
			String testRun = info.getQueryParameters().getFirst("testRun");
			boolean isOnline = Boolean.parseBoolean(info.getQueryParameters().getFirst("isOnline"));
			String userName = info.getQueryParameters().getFirst("userName");
			boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));

			String templatePath = TemplateUtils.newTemplatePath;
			if (isDcAllSelected)
				templatePath = TemplateUtils.multiDCTemplatePath;

			File templateDir = new File(templatePath);
			if (!templateDir.exists())
				return null;

			String[] fileNames = templateDir.list();
			ArrayList<String> templateList = new ArrayList<String>();
			HashMap<String, Integer> privilages = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
			boolean hasPermission = true;

			if (debugLevel > 3)
				Log.debugLog(className, "getTemplatesNameList", "", "", "privilages are " + privilages.toString());

			if (privilages != null && privilages.get("All") != null && privilages.get("All") <= 4) {
				Log.errorLog(className, "getTemplatesNameList", "", "", "Privilages All is less than equal than 4");
				return templateList;
			}

			GraphNames graphNameObj = null;
			for (int i = 0; i < fileNames.length; i++) {
				if (fileNames[i].contains(".json")) {
					String templateName = fileNames[i].substring(0, fileNames[i].length() - 5);
					if (!fileNames[i].startsWith("__") && !fileNames[i].startsWith(".")) {
						// Without the "All" privilege, the tier permission of each template is checked
						if (privilages != null && privilages.get("All") == null) {
							if (debugLevel > 3)
								Log.debugLog(className, "getTemplatesNameList", "", "", "going to check tier permisson for template " + templateName + " with privilages   " + privilages.toString());

							if (graphNameObj == null)
								graphNameObj = new ReportData(Integer.parseInt(testRun)).createGraphNamesObj();

							hasPermission = ReportGraphUtils.processTemplateForWritePer(testRun, templateName, isOnline, userName, graphNameObj, privilages, isDcAllSelected);
						}
						if (hasPermission)
							templateList.add(templateName);
					}
				}
			}
			Collections.sort(templateList);
			return templateList;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getTemplatesName", "", "", "Exception - ", ex);
		}

		return null;
	}
	 
	 /**
	  * Get Tiers for Template
	  */
	 @GET
	 @Path("/getTiersForTemplate")
	 public String getTiersForTemplate()
	 { 
		try
		{
			int grpId = Integer.parseInt(info.getQueryParameters().getFirst("groupID"));
           	int gName = Integer.parseInt(info.getQueryParameters().getFirst("graphID"));
    		int testRun = Integer.parseInt(info.getQueryParameters().getFirst("testRun"));
    		String loginName = info.getQueryParameters().getFirst("userName");
    		
    		  //Get Graph name object
    	    GraphNames graphNameObj = new ReportData(testRun).createGraphNamesObj();
    	    String tierHierarchy = graphNameObj.getHirarchicalComponentByGroupId(grpId);
    	    
    	    HashMap<String, Integer> privilages = CommonUtils.getPrivilegesForModule(debugLevel, loginName, "WebDashboard", "Reports");
    	    
    	    if(tierHierarchy == null || tierHierarchy.equals(""))
    	      return "";
    	    
    	      String patternName[] = tierHierarchy.split(">");
   	        String entityName[] = new String[patternName.length];
   	        for (int i = 0; i < patternName.length; i++) 
   	          entityName[i] = "*";

   	        PatternDataDTO patternDataDTO = PatternUtils.getPatternDataDTO(grpId, gName, patternName, entityName, graphNameObj, privilages);
   	        
   	        LinkedHashMap<String, ArrayList<String>> patternData = patternDataDTO.getPatternData();
   	        
   	        if(patternData == null)
   	        {
   	          patternData = new LinkedHashMap<String, ArrayList<String>>();
   	          patternDataDTO.setPatternData(patternData);
   	        }
   	      
   	        String entity[] = PatternUtils.getEntityByMap(patternData);
   	        String dataStr = tierHierarchy;
   	        
   	        if(entity == null || entity.equals("")) 
   	          return dataStr;
   	        
   	        for (int i = 0; i < entity.length; i++) 
   	          dataStr = dataStr + "&" + entity[i];
   	        
   	        return dataStr;
		} 
		catch (Exception ex) 
		{
          Log.stackTraceLog(className, "getTiersForTemplate", "", "", "Exception - ", ex);
        }
    	
    	return null;
	  }
	 
	 /**
	   * Get Template List
	   */
	 @GET
	 @Path("/getTemplateList")
	 public ArrayList<String> getTemplateList()
	 { 
		try
		{
		  if (debugLevel > 0) Log.debugLog(className, "getTemplateList", "", "", "Method called");
		  
		  boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
		  
		  return TemplateUtils.getAllAvailableTemplatesNameList(isDcAllSelected);
		} 
		catch (Exception ex) 
		{
          Log.stackTraceLog(className, "getTemplateList", "", "", "Exception - ", ex);
        }
    	
    	return null;
	  }
	 
	/**
	 * Get Excel Template List
	 */
	@GET
	@Path("/getExcelTemplateList")
	public ArrayList<String> getExcelTemplateList() {
		try {
			if (debugLevel > 0)
				Log.debugLog(className, "getExcelTemplateList", "", "", "Method called");

			ReportUtils rptUtils = new ReportUtils();
			return rptUtils.getExcelTemplateList();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getTemplateList", "", "", "Exception - ", ex);
		}

		return null;
	  }
	
	/**
	 * Get Test Run List
	 */
	@GET
	@Path("/getTestRunList")
	public ArrayList<Integer> getTestRunList() {
		try {
			if (debugLevel > 0)
				Log.debugLog(className, "getTestRunList", "", "", "Method called");

			ReportUtils rptUtils = new ReportUtils();
			return rptUtils.getTestRunNumberList();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getTestRunList", "", "", "Exception - ", ex);
		}

	    return null;
	  }

	/**
	 * Upload Excel File
	 */
	@POST
	@Consumes("multipart/form-data")
	@Path("/uploadExcelFile")
	public String uploadExcelFile(@Context HttpServletRequest req) {

		try {
			if (debugLevel > 0)
				Log.debugLog(className, "uploadExcelFile", "", "", "Method called");

			String fileName = info.getQueryParameters().getFirst("fileName");
			String userName = info.getQueryParameters().getFirst("userName");
			String productKey = info.getQueryParameters().getFirst("productKey");
			String isCsvVal =info.getQueryParameters().getFirst("csvFile");
			boolean isCsv =false ;
			if(isCsvVal != null){
				isCsv = true ;
			}
			if(isCsv){
				if(fileName.contains(".csv"))
					fileName = fileName.replace(".csv", "").trim() + ".csv" ;
			}else {
				if(fileName.contains(".xlsx"))
					fileName = fileName.replace(".xlsx", "").trim() + ".xlsx" ;
				else if(fileName.contains(".xls"))
					fileName = fileName.replace(".xls", "").trim() + ".xls" ;
			}
		      
			File excelFile = null;
			String filePath = null;
			String baseDirPath = null;
			if(isCsv){
				baseDirPath = Config.getWorkPath() + "/webapps/templates/thresholdTemplates/";
			} else {
			    baseDirPath = Config.getWorkPath() + "/webapps/templates/excel_templates/";
			}
			filePath = baseDirPath + fileName;
			if (!isInsideFolder(new File(baseDirPath), new File(filePath))) {
				Log.errorLog(className, "uploadExcelFile", "", "", "Invalid file name '" + fileName + "'");
				return "";
			}
		      
			DiskFileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);
			List<FileItem> fileItems = upload.parseRequest(req);
		      
			Iterator<FileItem> itr = fileItems.iterator();
		      
			while (itr.hasNext()) 
			{
			    FileItem fItem = itr.next();
			    String fileItemName = fItem.getName();
			    excelFile = new File(filePath);
			    
			    if (!excelFile.exists()) {
			        excelFile.getParentFile().mkdirs();
			        excelFile.createNewFile();
			    }
			    fItem.write(excelFile);
			}
			if(!isCsv){
				new ExcelTemplateParser(debugLevel, filePath).start();
			}
			
			String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
			if(isCsv){
			  CavAuditLogger.log (3, userName, productKey, moduleName, ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "File '" + fileName + "'  is uploaded successfully");
			} else {
				CavAuditLogger.log (3, userName, productKey, moduleName, ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Excel Template '" + fileName + "'  is uploaded successfully");
			}
	        return fileName;

		} catch (Exception ex) {
			Log.stackTraceLog(className, "uploadExcelFile", "", "", "Exception - ", ex);
		}

		return "";
	  }

	private static boolean isInsideFolder(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String path = file.getCanonicalPath();
		return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}
	/**
	   ****************************************************************************************************
	   ***************************************  Edit/SaveAs@ReportSet  ***********************************
	   ****************************************************************************************************
	   */

	  /**
	   *  Rest call to get all available templates info
	   */
      @GET
	    @Compress
	    @Produces(MediaType.APPLICATION_JSON)
	    @Path("/availableTemplates")
	    public JSONObject getAllAvailableTemplates(){
	      JSONObject jsonObject = new JSONObject();
	      try{
	         Log.debugLogAlways(className, "", "getAllAvailableTemplates", "", "method called.");
	         
	         boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	         
	         jsonObject = TemplateUtils.infoOfAllAvailableTemplates(isDcAllSelected);
	        
	        }catch(Exception ex){
	          Log.stackTraceLog(className, "getAllAvailableTemplates", "", "", "Exception - ", ex);
	        }
	       return jsonObject;
	 }
	  
	  
	  @POST
	    @Compress
	    @Path("/saveJsonTemplateObject")
	    public JSONArray saveJsonTemplateObject(String reqObject){
	      JSONArray jsonArray = new JSONArray();
	      try{
	         Log.debugLogAlways(className, "", "saveJsonTemplateObject", "", "method called.");
	         String reqObjectString = reqObject;
	         String templateNameToBeUpdated = info.getQueryParameters().getFirst("templateNameToBeUpdated");
	         
	         boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	         if(!templateNameToBeUpdated.equalsIgnoreCase("NA")) TemplateUtils.deletTemplateJson(templateNameToBeUpdated, isDcAllSelected);
	         
	         JSONObject obj = (JSONObject) new JSONParser().parse(reqObject);
	         String productKey = obj.get("productKey") + "";
	         TemplateJsonDTO templateJsonDTO = TemplateUtils.getClassObject(reqObjectString);
	         boolean saveTemplateJson = TemplateUtils.saveTemplateJson(templateJsonDTO,templateJsonDTO.getTemplateName(),isDcAllSelected);
	         
	         if(saveTemplateJson){
	         	String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
	         	if(!templateNameToBeUpdated.equalsIgnoreCase("NA"))
	         	  CavAuditLogger.log (3, templateJsonDTO.getOwner(), productKey, moduleName, ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Template '" + templateNameToBeUpdated + "' is modified");
	         	else
	               CavAuditLogger.log (3, templateJsonDTO.getOwner(), productKey, moduleName, ActivityName.REPORT_TEMPLATE_CREATION.getActivityName(), "Template '" + templateJsonDTO.getTemplateName() + "' is saved successfully");
	         }
	         jsonArray.add(saveTemplateJson) ;
	         jsonArray.add(TemplateUtils.infoOfAllAvailableTemplates(isDcAllSelected));
	        
	        }catch(Exception ex){
	          Log.stackTraceLog(className, "saveJsonTemplateObject", "", "", "Exception - ", ex);
	        }
	       return jsonArray;
	 }
	  
	  /**
	   * Delete template
	   */
	  @GET
	    @Compress
	    @Path("/deleteTemplate")
	    public boolean deleteTemplateJson(){
	      JSONObject jsonresult = new JSONObject();
	      boolean deletTemplateJson=true;
	      try{
	         Log.debugLogAlways(className, "", "deleteTemplateJson", "", "method called.");
	         String templateName = info.getQueryParameters().getFirst("templateName");
	         String productKey = info.getQueryParameters().getFirst("productKey");
	         String userName = info.getQueryParameters().getFirst("userName");
	         boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	         deletTemplateJson=TemplateUtils.deletTemplateJson(templateName,isDcAllSelected);
	       if(deletTemplateJson){
	         String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
             CavAuditLogger.log (3, userName, productKey, moduleName, ActivityName.REPORT_TEMPLATE_DELETION.getActivityName(), "Template '" + templateName + "' is deleted successfully");
	       }
	        }catch(Exception ex){
	          Log.stackTraceLog(className, "deleteTemplateJson", "", "", "Exception - ", ex);
	          return false;
	        }
	       return deletTemplateJson;
	  }

	  
	  @GET
	  @Compress
	  @Path("/addReportSet")
	  public TemplateJsonDTO getInfoAddReportSet(){
	    TemplateJsonDTO JsonDTO = new TemplateJsonDTO();
	    try{
	      Log.debugLogAlways(className, "", "getInfoAddReportSet", "", "method called.");
	      String templateName = info.getQueryParameters().getFirst("templateName");
	      String testRun = info.getQueryParameters().getFirst("testRun");
	      String productKey = info.getQueryParameters().getFirst("productKey");
	      String userName = info.getQueryParameters().getFirst("userName");
	      boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	      JsonDTO = TemplateUtils.getTemplateReports(templateName, testRun,isDcAllSelected);
	    } catch (Exception ex) {
	      Log.stackTraceLog(className, "getInfoAddReportSet", "", "", "Exception - ", ex);
	    }
	    return JsonDTO;
	  }
	 
	  /**
	   * Delete report set from template.
	   */
	  @GET
	    @Compress
	    @Path("/deletReportSetFromTemplate")
	    public JSONObject deletReportSetFromTemplate(){
	      JSONObject jsonresult = new JSONObject();
	      try{
	         Log.debugLogAlways(className, "", "deletReportSetFromTemplate", "", "method called.");
	         String templateName = info.getQueryParameters().getFirst("templateName");
	         String reportSetName = info.getQueryParameters().getFirst("reportSetName");
	         boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	         
	         TemplateUtils.deletReportSetFromTemplate(templateName,reportSetName,isDcAllSelected);
	         
	         jsonresult = TemplateUtils.infoOfAllAvailableTemplates(isDcAllSelected);
	       
	       } catch(Exception ex) {
             Log.stackTraceLog(className, "deletReportSetFromTemplate", "", "", "Exception - ", ex);
           }
	       return jsonresult;
	  }
	  
	  /**
	   * Rest Call of Save As Action .
	   */
	  @GET
	    @Path("/saveAsAction")
	    public JSONObject saveAsAction() {
	      JSONObject obj = new JSONObject();
	      
	      try {
	       if (debugLevel > 0) Log.debugLog(className, "saveAsAction", "", "", "Method called");
	       
	       String sourceTemplateName = info.getQueryParameters().getFirst("sourceTemplate");
	       String desTemplateName = info.getQueryParameters().getFirst("desTemplate");
	       String sourceRName = info.getQueryParameters().getFirst("sourceReportSet");
	       String desRName = info.getQueryParameters().getFirst("desReportSet");
	       String productKey = info.getQueryParameters().getFirst("productKey");
	       String userName = info.getQueryParameters().getFirst("userName");
	       
	       boolean isDcAllSelected = Boolean.parseBoolean(info.getQueryParameters().getFirst("isDcAllSelected"));
	       
	       boolean saveAsTemplateAction = TemplateUtils.saveAsTemplateAction(sourceTemplateName, sourceRName, desTemplateName, desRName, isDcAllSelected);
	       if(saveAsTemplateAction) {
	    	   String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
	           CavAuditLogger.log (3, userName, productKey, moduleName, ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Save as operation performed successfully");
	          obj = TemplateUtils.infoOfAllAvailableTemplates(isDcAllSelected);
	       }
	      } catch(Exception e) {
	        Log.stackTraceLog(className, "saveAsAction", "", "", "Exception - ", e);
	      }
	      
	      return obj;
	  }
	  
	  @POST
	    @Path("/getExcelReportExt")
	    @Produces(MediaType.APPLICATION_JSON)
	    public String getExcelReportExt(String reqObject) {
	       String result = "xlsx";
	        try {
	          JSONObject obj = (JSONObject) new JSONParser().parse(reqObject);
	          HttpsRequestResolver.disableSslVerification();
	          HttpURLConnection urlConnection = (HttpURLConnection) new URL((String) obj.get("url")).openConnection();
		      urlConnection.setRequestMethod("GET");
		      int responseCode = urlConnection.getResponseCode();
		      if(responseCode == 200){
		        result = "xls";
		      }
	        } catch(Exception ex) {
              Log.stackTraceLog(className, "getExcelReportExt", "", "", "Exception - ", ex);
            }
	        return result;
	  }
}
