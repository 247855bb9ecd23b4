/*
 * Exposes a REST resource under /NOandNFDataService for widget data, controller management,
 * NetHavoc keywords and faults, purge settings and server checks. Most endpoints read query
 * parameters or the raw request body and hand them to a new NODataRequestHandler created for that
 * call. Endpoints that call checkPrivilege first share two instance fields with it, user and
 * isPrivilege, and return null when access is refused. getClusterData is the one endpoint that
 * assembles its own result, building graph keys for the requested clusters and turning their
 * averages into a JSON array. Exceptions are caught in every endpoint and replaced by a fallback
 * such as null, "[]" or "{}".
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.NODataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.NODataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.NetHavocGraph;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

@Path("/NOandNFDataService")
public class NOandNFDataService {
/**
 * Holds the part of the productKey query parameter before its first ':' (for example "admin:abc"
 * gives "admin"), set by checkPrivilege and by the rename, delete and add endpoints; it stays ""
 * when no productKey has been seen.
 */
String user="";
/**
 * Starts true and is only ever changed to false, by checkPrivilege; every guarded endpoint returns
 * null while it is false.
 */
private boolean isPrivilege = true;
  
    /**
     * Injected request context; every query parameter in this class is read through it.
     */
    @Context
    private UriInfo info;

    @POST
    @Path("/getDataforNOandNF")
    @Compress
    @Produces("application/json")
    public NODataDTO getDataforNOandNF(String requestJson) {
        try {
            NODataRequestHandler nODataRequestHandler = new NODataRequestHandler();
            JSONParser parserRequest = new JSONParser();
            JSONObject jsonObject = (JSONObject) parserRequest.parse(requestJson);
            // Each field is concatenated with "", so a key absent from the body reaches the
            // handler as the string "null", not as null; a parse failure or handler exception
            // makes the method return null.
            return nODataRequestHandler.getDataForNoWidget(jsonObject.get("chartType") + "",jsonObject.get("dataPlot") + "",jsonObject.get("preset") + "", jsonObject.get("startDate") + "", jsonObject.get("startTime") + "", jsonObject.get("endDate") + "", jsonObject.get("endTime") + "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
     @GET
    @Path("/getClusterData")
    public String getClusterData() {
        // Stays empty unless the final loop runs, so every early exit and every caught exception
        // yields "[]".
        JSONArray retArray = new JSONArray();

        try {
            checkPrivilege();

            if (!isPrivilege) {
                return null;
            }

            // The parameter name is spelled "clusturName" and holds a comma-separated list of
            // cluster names; without it the answer is "[]".
            String clusters = info.getQueryParameters().getFirst("clusturName");
            if (clusters == null) {
                return "[]";
            }
            // The configured test run number comes back as a string, and the default "-1" means
            // none is set, giving an empty array.
            String testRunNum= Config.getIntValue("nde.testRunNum", "-1");
            if(testRunNum.equalsIgnoreCase("-1")) {
                return retArray.toString();
            }
            // A non-numeric test run value throws here and ends in the catch block, which returns
            // "[]".
            ReportData reportData1 = new ReportData(Integer.parseInt(testRunNum));
            GraphNames graphName1 = reportData1.createGraphNamesObj();
            if (graphName1 == null) {
                return retArray.toString();
            }
            
      // Requests whole-scenario data with the graph interval divided by 1000, so an interval of
      // 10000 becomes 10.
      TestRunDataType testRunDataType = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, graphName1.getInterval() / 1000, 0, "NA", "NA", false, false);
      
      // Eight keys per cluster, so "a,b" produces sixteen keys, each carrying the cluster name as
      // its vector name.
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs=getGraphuniqueDTO(graphName1,clusters);
      
            WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
         
            // Fetches the time-based data for exactly these keys, using an empty dashboard DTO and
            // a null final argument.
            TimeBasedTestRunData timeBasedTestRunData= new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, testRunDataType, Integer.parseInt(testRunNum), graphUniqueKeyDTOs,null);
            
            if(timeBasedTestRunData==null)
                return "[]";
            // one JSON object per vector, holding the average of each of its graphs
           Map<String,JSONObject> data=new HashMap();
            int k=graphUniqueKeyDTOs.size();
             // Prints the key count to standard output on every call.
             System.out.println("graphUniqueKeyDTOs size === "+k);
           for(int i=0;i<graphUniqueKeyDTOs.size();i++){
               GraphUniqueKeyDTO g=graphUniqueKeyDTOs.get(i);
               // Groups keys by vector name: the first key for a cluster creates its JSON object
               // and sets "channel" to the cluster name.
               if(!data.containsKey(g.getVectorName())){
               data.put(g.getVectorName(), new JSONObject());
               data.get(g.getVectorName()).put("channel",g.getVectorName());
               }
               
               
               // A key with no statistics is left out of the object, so a cluster can end up
               // holding only "channel" and "key".
               if(timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(g)!=null)
               {
               // The property name joins group id and graph id, so group 10208 with graph 6 is
               // stored under "10208_6".
               String key=g.getGroupId()+"_"+g.getGraphId();
               data.get(g.getVectorName()).put(key,timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(g).getAvgData());
               }
           }
           
           // Emits one object per cluster in HashMap order, which need not match the request
           // order, for example [{"channel":"a","key":"a","10218_2":avg,...}].
           for(Map.Entry<String,JSONObject> en:data.entrySet()){
               en.getValue().put("key",en.getKey());
               retArray.add(en.getValue());
           }
         
            
        }catch(Exception e){
            e.printStackTrace();
        }
        return retArray.toString();
    }
    
    /**
     * Splits the server list on commas without trimming, so "a, b" yields the names "a" and " b"
     * and an empty string yields one empty name; returns null if anything throws.
     */
    private ArrayList<GraphUniqueKeyDTO> getGraphuniqueDTO(GraphNames graphNames,String servers){
     try{
        String[] dhi=servers.split(",");
     
         ArrayList<GraphUniqueKeyDTO> list=new ArrayList<GraphUniqueKeyDTO>();
         
         for(int i=0;i<dhi.length;i++)
         {
            // arguments: group id, graph id, vector name, graph names
            list.add(new GraphUniqueKeyDTO(10218, 2, dhi[i], graphNames));
            // Every cluster gets the same fixed group and graph id pairs, four under one group id
            // and four under another.
            list.add(new GraphUniqueKeyDTO(10218, 9, dhi[i], graphNames));
            list.add(new GraphUniqueKeyDTO(10218, 17, dhi[i], graphNames));
            list.add(new GraphUniqueKeyDTO(10218, 16, dhi[i], graphNames));
            // From here the pairs use the second group id.
            list.add(new GraphUniqueKeyDTO(10208, 1, dhi[i], graphNames));
            list.add(new GraphUniqueKeyDTO(10208, 6, dhi[i], graphNames));
            list.add(new GraphUniqueKeyDTO(10208, 22, dhi[i], graphNames));
            list.add(new GraphUniqueKeyDTO(10208, 15, dhi[i], graphNames));
        }
         
         
         return list;
     }catch(Exception e)
     {
         e.printStackTrace();
     }
     return null;
    }
    
    
    @GET
    @Path("/getControllerInfo")
    @Compress
    public String getControllerInfo() {
    
    // Returns the handler's controller list once the privilege gate passes, or "[]" on any
    // exception.
    try{
        checkPrivilege();
        if (!isPrivilege) {
                    return null;
                }
         NODataRequestHandler nODataRequestHandler = new NODataRequestHandler();  
         return nODataRequestHandler.getControllerInfo();
    }
    catch(Exception e){
    e.printStackTrace();
    return "[]";
    
    }
}
    @GET
    @Path("/renameController")
    @Compress
    public String renameController() {
    
    try{
        checkPrivilege();
        if (!isPrivilege) {
                    return null;
                }
        // Sets user from productKey even when security mode is off, because checkPrivilege only
        // does so when the mode is "1".
        String productKey=  info.getQueryParameters().getFirst("productKey");
         if (productKey != null) {
                user = productKey.split(":")[0];
            }
         NODataRequestHandler nODataRequestHandler = new NODataRequestHandler();  
         // Old and new names come straight from the query parameters, along with the acting user
         // and the full productKey.
         return nODataRequestHandler.renameController(info.getQueryParameters().getFirst("oldControllerName"), info.getQueryParameters().getFirst("newControllerName"),user,productKey);
    }
    catch(Exception e){
    e.printStackTrace();
    return "[]";
    
    }
}
       /**
        * Does nothing unless securityEnableMode is "1". In that mode the user is taken from
        * productKey, or keeps its earlier value if productKey is absent. Access is refused when
        * the "ProductUI"/"AccessControl" feature level is 4 or lower, so 5 passes and 4 fails.
        */
       private void checkPrivilege(){
         if(Config.getIntValue("securityEnableMode","0").equals("1")) {
                String productkey = info.getQueryParameters().getFirst("productKey");
                if (productkey != null) {
                    user = productkey.split(":")[0];
                }
                if(DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(user).getFeatureAccessibility("ProductUI","AccessControl")<=4){                    
                    isPrivilege=false;     
                }
            }
    }
    @GET
    @Path("/deleteController")
    @Compress
    public String deleteController() {
    
    try{
        checkPrivilege();
      if (!isPrivilege) {
          return null;
                }
        String productKey=  info.getQueryParameters().getFirst("productKey");
        if (productKey != null) {
         user = productKey.split(":")[0];
        }
         NODataRequestHandler nODataRequestHandler = new NODataRequestHandler();  
         // The controller to remove is named by the "controller" query parameter.
         return nODataRequestHandler.deleteController(info.getQueryParameters().getFirst("controller"),user,productKey);
    }
    catch(Exception e){
    e.printStackTrace();
    return "[]";
    
    }
}
    
    @GET
    @Path("/getDefaultConfiguration")
    @Compress
    public String getDefaultConfiguration() {
    
    try{
        checkPrivilege();
        if (!isPrivilege) {
                    return null;
                }
         NODataRequestHandler nODataRequestHandler = new NODataRequestHandler();  
         return nODataRequestHandler.getDefaultConfiguration();
    }
    catch(Exception e){
    e.printStackTrace();
    return "[]";
    
    }
}
     /**
      * Passes the raw request body to the handler unchanged, with the user and productKey taken
      * from the query string.
      */
     @POST
    @Path("/addController")
    public String addController(String data) {
    
    try{
        checkPrivilege();
        if (!isPrivilege) {
                    return null;
                }
        String productKey=  info.getQueryParameters().getFirst("productKey");
        if (productKey != null) {
         user = productKey.split(":")[0];
        }
         NODataRequestHandler nODataRequestHandler = new NODataRequestHandler();  
         return nODataRequestHandler.addController(data,user,productKey);
    }
    catch(Exception e){
    e.printStackTrace();
    // The failure reply uses single quotes, so it is not strict JSON, unlike the "[]" or "{}"
    // fallbacks of the other endpoints.
    return "{\'msg\': \'error in adding service \'}";
    
    }
}
    @GET
    @Path("/getControllerDetail")
    @Produces("application/json")
    @Compress
    public String getControllerDetail() {
        try {
            checkPrivilege();
            if (!isPrivilege) {
                    return null;
                }
            NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
            // Looks up the controller named by the "id" query parameter and returns "{}" on
            // failure.
            return nodataRequestHandler.getControllerDetail(info.getQueryParameters().getFirst("id"));
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }
    
    
      @GET
    @Path("/getServerListForHavoc")
    @Produces("application/json")
    @Compress
    public String getTierListForHavoc() {
        try {
            
            NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
            // Served at /getServerListForHavoc without the privilege gate; the "testRun" and
            // "tier" parameters go to the handler as given, and errors become "{}" without being
            // logged.
            return nodataRequestHandler.getTierListForHavoc(info.getQueryParameters().getFirst("testRun"),info.getQueryParameters().getFirst("tier"));
        } catch (Exception e) {
            return "{}";
        }
    }
    
    @POST
    @Path("/NetHavocgraph")
    @Compress
    public NetHavocGraph NetHavocgraph(String data) {
    
    try{
         NODataRequestHandler nODataRequestHandler = new NODataRequestHandler();  
         // Hands the raw body to the handler; any exception is swallowed and the reply is null.
         return nODataRequestHandler.netHavocgraph(data);
            }
    catch(Exception e){
        return null;
    }
}
    
    @POST
    @Path("/NetHavocgraphdata")
    @Compress
    @Produces("application/json")
    public WebDashboardDataDTO NetHavocgraphdata(@QueryParam("client_connection_key") String connection_key,HashMap<String,String> data) {
    
    try{
         NODataRequestHandler nODataRequestHandler = new NODataRequestHandler();  
         // Of the body, bound as a string map, only "graphKeys" is used, together with the
         // client_connection_key query parameter; an absent entry is passed on as null.
         return nODataRequestHandler.netHavocgraphdata(data.get("graphKeys"), connection_key);
    }
    catch(Exception e){
        return null;
    }
}
   
    
     @POST
    @Path("/addkeywordInNethavoc")
    @Produces("application/json")
    @Compress
    public String addkeywordInNethavoc(String keywordData) {
        try {
            NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
            // The keyword endpoints below pass the raw request body to their handler methods and
            // turn any exception into "{}".
            return nodataRequestHandler.addkeywordInNethavoc(keywordData);
        } catch (Exception e) {
             return "{}";
        }
    }

      @POST
    @Path("/DeletekeywordInNethavoc")
    @Produces("application/json")
    @Compress
    public String DeletekeywordInNethavoc(String keywordData) {
        try {
            NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
            return nodataRequestHandler.DeletekeywordInNethavoc(keywordData);

        } catch (Exception e) {
            return "{}";
        }
    }
    
    @POST
    @Path("/updatekeywordInNethavoc")
    @Produces("application/json")
    @Compress
    public String updatekeywordInNethavoc(String keywordData) {
        try {
            NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
             return nodataRequestHandler.updatekeywordInNethavoc(keywordData);

        } catch (Exception e) {
            return "{}";
        }
    }
    
    @POST
    @Path("/applyNetHavocTool")
    @Produces("application/json")
    @Compress
    public String applyNetHavocTool(String keywordData) {

        try {
            NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
            // Passes the request body through unchanged.
            return nodataRequestHandler.applyNetHavocTool(keywordData);
        } catch (Exception e) {
            return "{}";
        }
    }
    
     @POST
      @Path("/getFaultTableInfo")
      @Produces("application/json")
      @Compress
      public String getFaultTableInfo(String serverName){      
          try{
            NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
           // Here the whole request body is treated as the server name.
           return nodataRequestHandler.getFaultTableInfo(serverName);
            
          }catch(Exception e){
              return "{}";
          }
      }
    
    @POST
    @Path("/stopNetHavocProcess")
    @Produces("application/json")
    @Compress
    public String stopNetHavocProcess(String data) {
        try {
            NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
            return nodataRequestHandler.stopNetHavocProcess(data);
        } catch (Exception e) {
             return "{}";
        }
    }
    
 @GET
 @Path("/getTestNumber")
 @Produces("application/json")
 @Compress
 public String getTestNumber(){
 try{
 NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
 return nodataRequestHandler.getTestNumber();
 }catch(Exception e){
   return "{}";
 }
 }
    
 @GET
 @Path("/getInterface")
 @Produces("application/json")
 @Compress 
 public String getInterface(){
  try {
      // Note the capital S in the "Server" query parameter, which diskPartition reads as well.
      String server=info.getQueryParameters().getFirst("Server");
        NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
         return nodataRequestHandler.getInterface(server);
   
        } catch (Exception e) {
        return "{}";
        }
 }
 
   @POST
    @Path("/passwordLessUser")
    @Produces("application/json")
    @Compress
    public String passwordLessUser(String keywordData) {
        try {

            NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
            return nodataRequestHandler.passwordLessUser(keywordData);

        } catch (Exception e) {
            return "{}";
        }
    }
    
  @GET
  @Path("/diskPartition")
  @Produces("application/json")
  @Compress
  public String diskPartition(){
   try{
    String server=info.getQueryParameters().getFirst("Server");
    NODataRequestHandler nodataRequestHandler = new NODataRequestHandler();
    return nodataRequestHandler.diskPartition(server);
  
   }catch (Exception e){
    return "{}";
   }
  }

    @GET
    @Path("/GetNDEPurgeData")
    @Produces("application/json")
    @Compress
    public JSONObject GetNDEPurgeData() {
    try{
    NODataRequestHandler nODataRequestHandler =new NODataRequestHandler();
    // Returns the handler's JSON object directly, or null on failure.
    return  nODataRequestHandler.GetNDEPurgeData();
    }
    catch(Exception e){
        return null;
    }
}
    
    @POST
    @Path("/UpdateNDEPurgeData")
    @Produces("application/json")
    @Compress
    public String UpdateNDEPurgeData(String purgeData) {
    try{
    NODataRequestHandler nODataRequestHandler =new NODataRequestHandler();
    return  nODataRequestHandler.UpdateNDEPurgeData(purgeData);
    }
    catch(Exception e){
        return "{}";
    }
}
    
    
    @GET
    @Path("/getTrList")
    @Produces("application/json")
    @Compress
    public String getTrList() {
    try{
    NODataRequestHandler nODataRequestHandler =new NODataRequestHandler();
    return  nODataRequestHandler.getTrList();
    }
    catch(Exception e){
        return "{}";
    }
}
    
    @GET
    @Path("/checkServerName")
    @Produces("application/json")
    @Compress
    public Map<String, String> checkServerName() {
    // Starts out empty and is replaced by the handler's map, so a failure returns an empty object
    // rather than null.
    Map retMap = new HashMap();
    try{
    String testRun =  info.getQueryParameters().getFirst("testRun");
    String name =  info.getQueryParameters().getFirst("tier");
    NODataRequestHandler nODataRequestHandler =new NODataRequestHandler();
    retMap = nODataRequestHandler.checkServerName(testRun, name);
    }catch(Exception e){
        e.printStackTrace();
    }
    return retMap;
    }
 }
