/*
 * Exposes JAX-RS endpoints under /GeneratorCurdService, and most of them act as thin JSON
 * adapters. Each reads the raw request body into a Request with Jackson, set to skip unknown
 * fields, hands it to a static GenCurdOperations method, logs the result through
 * GeneratorExtLogger and returns that string unchanged. When parsing or the delegate throws, the
 * exception is logged and a Response with status ERROR is serialised by GenUtil instead. Three
 * multipart endpoints store upload content under generatorDBFiles in the work path and reply with
 * the stored path, while the scheduler endpoints add, list and delete tasks through
 * DBSchedulerStat. The account and scheduler report endpoints call back over HTTP into this same
 * service at the address prefix held under the dbip key of AccountSummary's DB config, reaching
 * GeneratorCURDOperation, reportCURDOperationSchduler or reportCURDOperationSchdulerView.
 */
package com.dorrerio.gui.server.generator.service;

import com.dorrerio.gui.server.generator.businessLogic.AccountSummary;
import com.dorrerio.gui.server.generator.businessLogic.GenCurdOperations;
import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.nethavoc.util.Utility;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.scheduler.util.DBSchedulerStat;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GeneratorExtLogger;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * Every endpoint path below is appended to this root, and the report endpoints put the same root
 * into the URLs they build when they call back into this service at the dbip address.
 */
@Path("/GeneratorCurdService")
@JsonIgnoreProperties
public class GeneratorCurdService
{
    @Context
    private UriInfo info;
    /**
     * Tag passed as the class argument of the GeneratorExtLogger calls. addUpdateTaskDB declares a
     * local with the same name and value for its own logging.
     */
    private static final String className = "GeneratorCurdService";

    /**
     * Form-encodes one query value as UTF-8 so spaces, slashes, ampersands and equals signs cannot
     * break the URL built in reportCURDOperationForScheduler; for example, "a b&c" becomes
     * "a+b%26c". String.valueOf turns a null field into the four letters null, so a missing value
     * is sent as that text rather than throwing.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException
    {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
    
    /**
     * Handles location CRUD requests: the body must be a JSON object that maps onto Request, which
     * GenCurdOperations.CurdOperationForLocation processes, and its string result is returned
     * verbatim. Any exception, malformed JSON included, ends in the generic ERROR Response built
     * after the try block, because the catch only logs and then falls through.
     */
    @POST
    @Path("/LocationCURDOperation")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String LocationCurdOperations(String json)
    {
        String methodName = "LocationCurdOperations";
        Request requestObj = null;
        String locationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            // With this feature off, body fields that Request has no property for are dropped
            // silently. Left on, a client sending one extra field would make readValue throw and
            // would receive the generic error.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Malformed JSON throws here and goes to the catch. A body that is just the JSON
            // literal null yields a null object instead, which the next check handles.
            requestObj = mapper.readValue(json, Request.class);

            // Catches the JSON null case so the delegate never receives a null Request, and gives
            // the client a specific "valid input" message instead of the generic failure text.
            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in  Performing CURD Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(10000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
            
            locationOutput = GenCurdOperations.CurdOperationForLocation(requestObj);
            
            GeneratorExtLogger.log(10000, className, methodName, "Output ---" + locationOutput);
            return locationOutput;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in LocationCurdOperations, Reason: " + e.getMessage(), e);
        }
        finally
        {
            // Runs after the return expression has already been evaluated, so clearing these
            // locals does not change the string sent back; it only drops the references as the
            // method exits.
            requestObj = null;
            locationOutput = null;
        }
        
        // Reached only when the try block threw, because both of its paths return. The detail goes
        // to the log and the client sees only this fixed message.
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in performing a curd operations on Location, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
        return GenUtil.getJson(response);
        
    }
    
    /**
     * Follows the same parse, null-check and fallback sequence as the location endpoint,
     * delegating to GenCurdOperations.CurdOperationForGenerator. reportCURDOperationForAccount
     * posts its raw body to this path at the dbip address, so any change to the body this endpoint
     * accepts also affects that caller.
     */
    @POST
    @Path("/GeneratorCURDOperation")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String GeneratorCURDOperation(String json)
    {
        String methodName = "GeneratorCURDOperation";
        Request requestObj = null;
        String CurdOperationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            requestObj = mapper.readValue(json, Request.class);

            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in  Performing CURD Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
            
            CurdOperationOutput = GenCurdOperations.CurdOperationForGenerator(requestObj);
            
            GeneratorExtLogger.log(10000, className, methodName, "Output ---" + CurdOperationOutput);
            return CurdOperationOutput;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in GeneratorCURDOperation, Reason: " + e.getMessage(), e);
        }
        finally
        {
            requestObj = null;
            CurdOperationOutput = null;
        }
        
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in performing a curd operations on Generator, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
        return GenUtil.getJson(response);
        
    }
    
    /**
     * Whitelist variant of the same flow, delegating to
     * GenCurdOperations.curdOperationsForWhiteList. The body is checked only by the Jackson
     * mapping and the null test before it is handed over.
     */
    @POST
    @Path("/WhiteListCURDOperation")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String WhiteListCURDOperation(String json)
    {
        String methodName = "WhiteListCURDOperation";
        Request requestObj = null;
        String CurdOperationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            requestObj = mapper.readValue(json, Request.class);

            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in  Performing CURD Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
            
            CurdOperationOutput = GenCurdOperations.curdOperationsForWhiteList(requestObj);
            
            GeneratorExtLogger.log(10000, className, methodName, "Output ---" + CurdOperationOutput);
            return CurdOperationOutput;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in WhiteListCURDOperation, Reason: " + e.getMessage(), e);
        }
        finally
        {
            requestObj = null;
            CurdOperationOutput = null;
        }
        
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in performing a curd operations on Whitelist, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
        return GenUtil.getJson(response);
        
    }
    
    /**
     * Allocation variant, delegating to GenCurdOperations.CurdOperationForAllocation with the same
     * null-body and exception fallbacks as the other CRUD endpoints.
     */
    @POST
    @Path("/AllocateListCURDOperation")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String AllocateListCURDOperation(String json)
    {
        String methodName = "AllocateListCURDOperation";
        Request requestObj = null;
        String CurdOperationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            requestObj = mapper.readValue(json, Request.class);

            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in  Performing CURD Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
            
            CurdOperationOutput = GenCurdOperations.CurdOperationForAllocation(requestObj);
            
            GeneratorExtLogger.log(10000, className, methodName, "Output ---" + CurdOperationOutput);
            return CurdOperationOutput;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in AllocateListCURDOperation, Reason: " + e.getMessage(), e);
        }
        finally
        {
            requestObj = null;
            CurdOperationOutput = null;
        }
        
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in performing a curd operations on Whitelist, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
        return GenUtil.getJson(response);
        
    }
    
    /**
     * Saves multipart upload content under generatorDBFiles in the work path and returns the
     * chosen file path as the message of a SUCCESS Response serialised by Utility.getJson; the
     * error path uses GenUtil.getJson instead. Only the directory and a timestamp decide the name,
     * so the client cannot choose where the file lands.
     */
    @POST
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Path("/uploadFileForDB")
    @Compress
    public String uploadFileForDB(@Context HttpServletRequest request)
    {
        Response response = null;

        String filePathName = "";

        try
        {
            // mkdir creates only the last directory level, so the work path itself must already
            // exist. If it does not, mkdir returns false without throwing, and the later
            // createNewFile throws into the catch.
            File rpt_dir = new File(Config.getWorkPath() + "/generatorDBFiles");
            if (!rpt_dir.exists())
            {
                rpt_dir.mkdir();
            }
            // The name joins the directory, the dbFile_location_ prefix and the current epoch
            // milliseconds, so the prefix keeps these files apart from the other upload kinds in
            // the shared directory.
            filePathName = rpt_dir + "/dbFile_location_" + System.currentTimeMillis();

            // Create a factory for disk-based file items
            DiskFileItemFactory factory = new DiskFileItemFactory();

            // Create a new file upload handler
            ServletFileUpload upload = new ServletFileUpload(factory);

            // Parse the request
            List items = upload.parseRequest(request);

            // Process the uploaded items
            Iterator iter = items.iterator();

            // Each parsed part, whether a file or a plain form field, is written to the same
            // single path, with no filtering by field name or by isFormField.
            while (iter.hasNext())
            {
                FileItem item = (FileItem) iter.next();

                File rptFile = new File(filePathName);

                // Makes sure the target file exists before FileItem.write fills it with the part's
                // content.
                if (!rptFile.exists())
                {
                    rptFile.createNewFile();
                }

                item.write(rptFile);
            }
            // This line is also reached when the request has zero parts: no file is created, yet
            // the path is still returned with SUCCESS.
            response = new Response();
            response.setMessage(filePathName);
            response.setStatus("SUCCESS");
            return Utility.getJson(response);

        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, "uploadDBDile", "Error in uploading a Files| Reason : " + e.getMessage(), e);
        }
        response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in importing the file");
        return GenUtil.getJson(response);
    }
    
    /**
     * Same upload flow as uploadFileForDB. It differs only in the dbFile_Gen_ file-name prefix
     * inside the shared generatorDBFiles directory.
     */
    @POST
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Path("/uploadFileForDBForGen")
    @Compress
    public String uploadFileForDBForGen(@Context HttpServletRequest request)
    {
        Response response = null;

        String filePathName = "";

        try
        {
            File rpt_dir = new File(Config.getWorkPath() + "/generatorDBFiles");
            if (!rpt_dir.exists())
            {
                rpt_dir.mkdir();
            }
            // The name is the dbFile_Gen_ prefix followed by the millisecond clock value, and the
            // prefix is what separates these files from location and whitelist uploads.
            filePathName = rpt_dir + "/dbFile_Gen_" + System.currentTimeMillis();

            // Create a factory for disk-based file items
            DiskFileItemFactory factory = new DiskFileItemFactory();

            // Create a new file upload handler
            ServletFileUpload upload = new ServletFileUpload(factory);

            // Parse the request
            List items = upload.parseRequest(request);

            // Process the uploaded items
            Iterator iter = items.iterator();

            while (iter.hasNext())
            {
                FileItem item = (FileItem) iter.next();

                File rptFile = new File(filePathName);

                if (!rptFile.exists())
                {
                    rptFile.createNewFile();
                }

                item.write(rptFile);
            }
            response = new Response();
            response.setMessage(filePathName);
            response.setStatus("SUCCESS");
            return Utility.getJson(response);

        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, "uploadDBDile", "Error in uploading a Files| Reason : " + e.getMessage(), e);
        }
        response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in importing the file");
        return GenUtil.getJson(response);
    }
    
    /**
     * Reads the current configuration through GenCurdOperations.getGenConfig. The POST body is
     * accepted but never read, so any body, or none, gives the same result.
     */
    @POST
    @Path("/getGenConfig")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String getGenConfig(String json)
    {
        String methodName = "getGenConfig";
        String output = null;

        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            
            // No Request is built here, so there is no null-body branch; only an exception from
            // the delegate leads to the ERROR response below.
            output = GenCurdOperations.getGenConfig();

            GeneratorExtLogger.log(10000, className, methodName, "Output ---" + output);
            return output;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in getGenConfig, Reason: " + e.getMessage(), e);
        }
        finally
        {
            output = null;
        }

        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in getGenConfig, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
        return GenUtil.getJson(response);

    }
    
    /**
     * Stores configuration: the body is mapped onto Request and passed whole to
     * GenCurdOperations.saveGenConfig, whose string reply is returned as is.
     */
    @POST
    @Path("/saveGenConfig")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String saveGenConfig(String json)
    {
        String methodName = "saveGenConfig";
        Request requestObj = null;
        String output = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            requestObj = mapper.readValue(json, Request.class);

            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in saveGenConfig Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
            
            output = GenCurdOperations.saveGenConfig(requestObj);
            
            GeneratorExtLogger.log(10000, className, methodName, "Output ---" + output);
            return output;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in saveGenConfig, Reason: " + e.getMessage(), e);
        }
        finally
        {
            requestObj = null;
            output = null;
        }
        
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in saveGenConfig, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
        return GenUtil.getJson(response);
        
    }
    
    /**
     * Third upload variant, identical to uploadFileForDB except for the dbFile_whiteList_ prefix.
     */
    @POST
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Path("/uploadForWhiteList")
    @Compress
    public String uploadForWhiteList(@Context HttpServletRequest request)
    {
        Response response = null;

        String filePathName = "";

        try
        {
            File rpt_dir = new File(Config.getWorkPath() + "/generatorDBFiles");
            if (!rpt_dir.exists())
            {
                rpt_dir.mkdir();
            }
            // Uses the same shared directory as the other uploads, and the prefix keeps whitelist
            // files apart from location and generator files.
            filePathName = rpt_dir + "/dbFile_whiteList_" + System.currentTimeMillis();

            // Create a factory for disk-based file items
            DiskFileItemFactory factory = new DiskFileItemFactory();

            // Create a new file upload handler
            ServletFileUpload upload = new ServletFileUpload(factory);

            // Parse the request
            List items = upload.parseRequest(request);

            // Process the uploaded items
            Iterator iter = items.iterator();

            while (iter.hasNext())
            {
                FileItem item = (FileItem) iter.next();

                File rptFile = new File(filePathName);

                if (!rptFile.exists())
                {
                    rptFile.createNewFile();
                }

                item.write(rptFile);
            }
            response = new Response();
            response.setMessage(filePathName);
            response.setStatus("SUCCESS");
            return Utility.getJson(response);

        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, "uploadForWhiteList", "Error in uploading a Files| Reason : " + e.getMessage(), e);
        }
        response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in importing the file");
        return GenUtil.getJson(response);
    }
    
    /**
     * Account CRUD through GenCurdOperations.curdOperationsForAccount, using the same mapping,
     * null check and fallback as the other CRUD endpoints.
     */
    @POST
    @Path("/accountCURDOperation")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String accountCURDOperation(String json)
    {
        String methodName = "accountCURDOperation";
        Request requestObj = null;
        String CurdOperationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, "WhiteListCURDOperation", "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            requestObj = mapper.readValue(json, Request.class);

            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in  Performing CURD Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
            
            CurdOperationOutput = GenCurdOperations.curdOperationsForAccount(requestObj);
            GeneratorExtLogger.log(10000, className, methodName, "Output ---" + CurdOperationOutput);
            return CurdOperationOutput;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in WhiteListCURDOperation, Reason: " + e.getMessage(), e);
        }
        finally
        {
            requestObj = null;
            CurdOperationOutput = null;
        }
        
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in performing a curd operations on account, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
        return GenUtil.getJson(response);
        
    }
    
    /**
     * Report CRUD through GenCurdOperations.curdOperationsForReport, with the shared mapping and
     * fallback behaviour.
     */
    @POST
    @Path("/reportCURDOperation")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String reportCURDOperation(String json)
    {
        String methodName = "reportCURDOperation";
        Request requestObj = null;
        String CurdOperationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            requestObj = mapper.readValue(json, Request.class);
            
            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in  Performing CURD Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
            
            CurdOperationOutput = GenCurdOperations.curdOperationsForReport(requestObj);
            
            GeneratorExtLogger.log(10000, className, methodName, "Output ---" + CurdOperationOutput);
            return CurdOperationOutput;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in WhiteListCURDOperation, Reason: " + e.getMessage(), e);
        }
        finally
        {
            requestObj = null;
            CurdOperationOutput = null;
        }
        
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in performing a curd operations on account, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
        return GenUtil.getJson(response);
        
    }
    
    /**
     * Returns whatever GenCurdOperations.LogsFileLength produces, and the log records only a
     * marker, not the value. On failure the reply is the plain sentence at the end of the method
     * rather than a JSON Response, so callers must handle both shapes.
     */
    @POST
    @Path("/getLogsFileLength")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String getLogsFileLength()
    {
        String methodName = "getLogsFileLength";
        
        String locationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            
            locationOutput = GenCurdOperations.LogsFileLength();
            
            GeneratorExtLogger.log(10000, className, methodName, "Output ---");
            return locationOutput;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in LocationCurdOperations, Reason: " + e.getMessage(), e);
        }
        finally
        {
            
            locationOutput = null;
        }
        GeneratorExtLogger.log(20000, className, methodName, "Output ---");
        // Plain-text fallback: unlike the other endpoints, no Response object is built here.
        return "error in fetching log file size";
    }
    
    /**
     * This method is used for adding or update the task from database interface
     * @param json
     * @return 
     */
    @POST
    @Compress
    @Path("/addUpdateTaskDB")
    public JSONObject addUpdateTaskDB(String json)
    {
        // Local tags for Log.stackTraceLog; inside this method this local hides the static field
        // of the same name.
        String className = "GeneratorCurdService";
        String methodName = "generateAuditLogReport";

       
        int taskId = -1;
        // status stays empty on the update path and takes insertNVReport's text on the add path,
        // while status1 and status2 stay false on the add path, so the reply shows which branch
        // ran.
        String status = "";
        Boolean status1 = false;
        Boolean status2 = false;
        JSONObject responseObj = new JSONObject();
        try
        {
            // The install name is the part of the work path after the marker segment used in the
            // split call. A path without that marker leaves a one-element array, so
            // scheduleName[1] throws and the client receives the ERROR reply.
            String workDir = Config.getWorkPath();
            String[] scheduleName = workDir.split("dorrerio/");
            String installName = (scheduleName[1]);
            DBSchedulerStat obj = new DBSchedulerStat();
            JSONParser parser = new JSONParser();
            // The body stays a json-simple JSONObject, which is later passed whole to
            // updateNVReport or insertNVReport, the latter after taskid has been rewritten into
            // it.
            JSONObject requestObj = (JSONObject) parser.parse(json);
            // Appending the empty string turns a missing key into the text null, so these
            // variables are never Java null. A missing taskid therefore reaches parseInt as that
            // text and throws.
            String productKey = requestObj.get("productKey") + "";
            int taskid = Integer.parseInt(requestObj.get("taskid") + "");
            String userName = requestObj.get("userName") + "";
            String reportName = requestObj.get("reportType") + "";
            String cron = requestObj.get("cron") + "";
            String expiryTime = requestObj.get("expiryTime") + "";
            String sCron = requestObj.get("sCron") + "";
            String enableKey = requestObj.get("enableKey") + "";
            String comments = requestObj.get("comments") + "";
            int isenable = 1;
            String scheduleActionNames = null;
            JSONObject crqObj = (JSONObject) requestObj.get("crqObj");
            // Expiry rule: NA or 0 means no expiry and is stored as 0; any other value is
            // converted from the MM/dd/yy HH:mm:ss layout to epoch milliseconds by
            // ExecutionDateTime. A missing key arrives as the text null and so takes the
            // conversion branch.
            String expTime = "0";
            if (expiryTime == null || expiryTime.equals("NA") || expiryTime.equals("0"))
            {
                expTime = "0";
            }
            else
            {
                 expTime = Long.toString(ExecutionDateTime.convertFormattedDateToMilliscond(expiryTime, "MM/dd/yy HH:mm:ss", null));
            }
            
            // A taskid of -1 asks for a new task; any other id updates that task's scheduler row
            // and its report row.
            if (taskid != -1)
            {
                // Both updates run, and one returning false does not stop the other; their flags
                // go back to the client as update_schedulertask and update_reporttable.
                status1 = obj.updateTask(taskid, cron, reportName, expTime, sCron, enableKey, comments);//update to schedulertask table
                status2 = obj.updateNVReport(requestObj);//update to report table
            }
            else
            {
                // The new id from the scheduler table is written into requestObj before
                // insertNVReport, so the report row is stored against that same id, which is also
                // the taskId returned.
                taskid = obj.addTaskForReports(cron, reportName, expTime, sCron, enableKey, comments);
                requestObj.put("taskid", taskid);
                status = obj.insertNVReport(requestObj);
            }
            
           
                // Runs after every add or update. An install named work, in any letter case, uses
                // the unsuffixed scheduler script, while any other name selects a script suffixed
                // with that name; for example, install qa gives scheduler_qa update.
                if (installName != null)
                {
                    if (installName.toLowerCase().equals("work"))
                    {
                        String cmdstr = "/etc/init.d/scheduler update";
                        obj.executeShellCmd(cmdstr);
                    }
                    else
                    {
                        String cmdstr = "/etc/init.d/scheduler_" + installName + " update";
                        obj.executeShellCmd(cmdstr);
                    }
                }

                // taskId holds either the id that was updated or the one just created.
                responseObj.put("taskId", taskid);
                // status is left out only when insertNVReport returned null; on the update path it
                // is the empty string.
                if (status != null)
                {
                    responseObj.put("status", status);
                }
                responseObj.put("update_schedulertask", status1);
                responseObj.put("update_reporttable", status2);
            
            // scheduleActionNames is not assigned between its declaration and this point, so the
            // audit module lookup runs with Schedular as the action name.
            if (scheduleActionNames == null)
            {
                scheduleActionNames = "Schedular";
            }

            String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, scheduleActionNames, reportName);
            // Only the add path can set status to true, so updates never write a TASK_CREATION
            // audit entry; the comparison ignores letter case.
            if ("true".equalsIgnoreCase(status))
            {
                CavAuditLogger.log(3, userName, productKey, moduleName, ActivityName.TASK_CREATION.getActivityName(), "Task type " + reportName + " is created");
            }
        }
        catch (Exception ex)
        {
            // Keys put before the failure, such as taskId, stay in responseObj next to status
            // ERROR, and the method still returns normally instead of throwing.
            Log.stackTraceLog(className, methodName, "", "", "Exception -", ex);
            responseObj.put("status", "ERROR");
            responseObj.put("message", "Error in adding or updating the task, Please check the logs and try again.");
        }
        
        return responseObj;
    }
    
     /**
      * Top-up operations through GenCurdOperations.curdOperationsForTopUp, with the usual Jackson
      * mapping, null-body reply and logged fallback.
      */
     @POST
    @Path("/topUpOperation")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String topUpOperation(String json)
    {
        String methodName = "topUpOperation";
        Request requestObj = null;
        String CurdOperationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            requestObj = mapper.readValue(json, Request.class);

            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in  Performing CURD Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
            
            CurdOperationOutput = GenCurdOperations.curdOperationsForTopUp(requestObj);
            
            GeneratorExtLogger.log(10000, className, methodName, "Output ---" + CurdOperationOutput);
            return CurdOperationOutput;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in WhiteListCURDOperation, Reason: " + e.getMessage(), e);
        }
        finally
        {
            requestObj = null;
            CurdOperationOutput = null;
        }
        
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in performing a curd operations on topup, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
        return GenUtil.getJson(response);
        
    }
    
    
    /**
     * This method is used for Getting TaskS from Data Base
     */
    @POST
    @Path("/genAddUpdateTaskForSchedule")
    @Produces(MediaType.APPLICATION_JSON)
    
    public String genAddUpdateTaskForSchedule()
    {

        Response response = null;
        try
        {
            // Takes no input: each pipe-separated row from getTasks becomes one JSON object, and
            // the array is wrapped together with a status and a message.
            DBSchedulerStat obj = new DBSchedulerStat();
            
           
            // The single quotes are part of the value handed to getTasks.
            String action = "'Account Summary'";
            
            
           // A null list from getTasks makes the size call below throw, which turns into the error
           // Response in the catch.
           ArrayList<String> schedulingArrayList = obj.getTasks(action);
            JSONArray schedulingJsonArray = new JSONArray();

            JSONObject outputJsonObject = new JSONObject();

            String[] taskDetails = null;

            System.out.println("schedulingArrayList size -->>>" + schedulingArrayList.size());
            System.out.println("schedulingArrayList -->>>" + schedulingArrayList);

            for (int i = 0; i < schedulingArrayList.size(); i++)
            {
                JSONObject schedulingObject = new JSONObject();

                // The pipe is escaped because String.split takes a regular expression, where a
                // bare | would split between every character.
                taskDetails = schedulingArrayList.get(i).split("\\|");

                // Rows with fewer than eight fields are skipped silently, and fields after the
                // eighth are ignored. For example, a row of 12, a cron string, Account Summary, 0
                // and four more fields maps to taskID 12 with expirytime 0.
                if (taskDetails.length >= 8)
                {
                    schedulingObject.put("taskID", taskDetails[0]); //taskid
                    schedulingObject.put("cronstring", taskDetails[1]);
                    schedulingObject.put("taskname", taskDetails[2]);

                    // A non-numeric fourth field throws here and aborts the whole listing, not
                    // just that row.
                    long dateInMilliSeconds = Long.parseLong(taskDetails[3]);

                    // 0 means no expiry and is sent as the text 0; other values are formatted as
                    // MM/dd/yyyy HH:mm:ss in the server's default time zone.
                    if (dateInMilliSeconds != 0)
                    {
                        schedulingObject.put("expirytime", ExecutionDateTime.convertDateTimeStampToFormattedString(dateInMilliSeconds, "MM/dd/yyyy HH:mm:ss", Calendar.getInstance().getTimeZone()));
                    }
                    else
                    {
                        schedulingObject.put("expirytime", dateInMilliSeconds + "");
                    }

                    schedulingObject.put("schedule", taskDetails[4]);
                    schedulingObject.put("status", taskDetails[5]);
                    schedulingObject.put("disable", taskDetails[6]);
                    schedulingObject.put("comments", taskDetails[7]);

                    schedulingJsonArray.add(schedulingObject);
                }
            }

            // An empty result is reported as ERROR with an empty output array, so it differs from
            // a failed lookup only in its message text.
            if (schedulingJsonArray.isEmpty())
            {
                outputJsonObject.put("status", "ERROR");
                outputJsonObject.put("message", "No Data Found");
                outputJsonObject.put("output", schedulingJsonArray);

            }
            else
            {
                outputJsonObject.put("status", "SUCCESS");
                outputJsonObject.put("message", "Data Exist.");
                outputJsonObject.put("output", schedulingJsonArray);
            }
            

            return (com.dorrerio.gui.server.generator.util.GenUtil.getJson(outputJsonObject));

        }
        catch (Exception e)
        {
            // Any exception, a malformed row included, replaces the listing with this error, and
            // only the Response text is logged.
            response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in Getting Data");
            GeneratorExtLogger.log(20000, className, "genAddUpdateTaskForSchedule", "Output ---" + response.toString());
            return (com.dorrerio.gui.server.generator.util.GenUtil.getJson(response));
        }
        finally
        {
            response = null;
        }
    }
    
    /**
     * This method is used for deleting the existing tasks
     *
     */
    @GET
    @Path("/deleteTaskDB")
    public String deleteTaskDB()
    {
        // Deletes one or more tasks named by the taskid query parameter, with ids joined by @@,
        // together with their report rows. For example, taskid=3@@7@@-1 deletes 3 and 7 and skips
        // -1.
        Response response = null;
        try
        {
            String taskID = info.getQueryParameters().getFirst("taskid");
            // The reportType parameter is passed to deleteTask as the product key. If it is absent
            // nothing is deleted, yet the reply is still SUCCESS.
            String productKey = info.getQueryParameters().getFirst("reportType");
            DBSchedulerStat obj = new DBSchedulerStat();
            // A missing taskid makes this split throw. A non-numeric part throws at parseInt after
            // the earlier ids are already deleted, so an ERROR reply can follow a partial delete.
            String[] arr = taskID.split("@@");
            for (int i = 0; i < arr.length; i++)
            {
                int id = Integer.parseInt(arr[i]);
                if (id != -1)
                {
                    if (productKey != null)
                    {
                        // For each id in order, the scheduler task is deleted first, then its
                        // report row.
                        obj.deleteTask(id, productKey);
                        obj.deleteTaskReport(id);
                    }
                }
            }           

            response = new Response();
            response.setStatus("SUCCESS");
            response.setMessage("Task Deleted");
            return (com.dorrerio.gui.server.generator.util.GenUtil.getJson(response));

        }
        catch (Exception e)
        {
            response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in Getting Data");
            return (com.dorrerio.gui.server.generator.util.GenUtil.getJson(response));
        }
        finally
        {
            response = null;
        }
    }
    
    /**
     * Builds a Request from query parameters and passes it to GenCurdOperations.viewReportForUser.
     * reportCURDOperationForScheduler calls this path at the dbip address with each value
     * URL-encoded.
     */
    @GET
    @Path("/reportCURDOperationSchduler")
    @Compress
    public String reportCURDOperationSchduler
            (       
                   
            @QueryParam(value = "appName") String appName,
            @QueryParam(value = "clientName") String clientName,
            @QueryParam(value = "presetValue") String presetValue,                      
            @QueryParam(value = "startDate") String startDate,
            @QueryParam(value = "endDate") String endDate,
            @QueryParam(value = "preSet") String preSet)
    {
        Response response = null;
        String methodName = "reportCURDOperation";
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");

            Request requestObj = new Request(); 
            
            
            requestObj.setAppName(appName);
            requestObj.setReportUserName(clientName);
            requestObj.setPresetValue(presetValue);    
           
            
            requestObj.setAccountStartDate(startDate);
            requestObj.setAccountEndDate(endDate); 
            
             System.out.println("pre set --->>"+preSet);
             
            // NA keeps the start and end dates exactly as supplied, and a null preSet throws here
            // and leads to the error reply.
            if(preSet.equals("NA"))
            {              
              
               
            }
            else{
           
                // For any other preSet, the end becomes the current time in dd/MM/yyyy HH:mm:ss,
                // overriding endDate, and the start moves back from now by the preset amount. A
                // preset missing from the list below keeps the supplied startDate alongside the
                // new end. For example, 4H at 10:00 gives a start of 06:00 the same day.
                Calendar calender = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                String formattedEndTime = sdf.format(Calendar.getInstance().getTime());
                requestObj.setAccountEndDate(formattedEndTime);
                Date date = new Date();
                calender.setTime(date);
                // These are separate ifs rather than else-if, but the labels are all different, so
                // at most one of them shifts the calendar.
                if (preSet.equals("4H"))
                {
            
                    calender.add(Calendar.HOUR, -4);
                    Date toDate = calender.getTime();
                    System.out.println("start date --->>" + toDate);
                    requestObj.setAccountStartDate(sdf.format(toDate));
                }
             if (preSet.equals("8H"))
                {
                    calender.add(Calendar.HOUR, -8);
                    Date toDate = calender.getTime();
                    requestObj.setAccountStartDate(sdf.format(toDate));
                }
              if (preSet.equals("24H"))
                {
                    // 24H steps back one calendar day through the day field rather than
                    // subtracting hours.
                    calender.add(Calendar.DAY_OF_MONTH, -1);
                    Date toDate = calender.getTime();
                    requestObj.setAccountStartDate(sdf.format(toDate));
                }
               if (preSet.equals("7D"))
                {
                    calender.add(Calendar.DAY_OF_MONTH, -7);
                    Date toDate = calender.getTime();
                    requestObj.setAccountStartDate(sdf.format(toDate));
                }
                if (preSet.equals("15D"))
                {
                    calender.add(Calendar.DAY_OF_MONTH, -15);
                    Date toDate = calender.getTime();
                    requestObj.setAccountStartDate(sdf.format(toDate));
                }
                if (preSet.equals("1M"))
                {
                    // 1M steps back one calendar month, and Calendar clamps the day when the
                    // earlier month is shorter.
                    calender.add(Calendar.MONTH, -1);
                    Date toDate = calender.getTime();
                    requestObj.setAccountStartDate(sdf.format(toDate));
                }     

              
            }      
            
            System.out.println("preset value for account -->>"+requestObj.getPresetValue());
            System.out.println("Start date --->>"+requestObj.getAccountStartDate());
            System.out.println("END date --->>"+requestObj.getAccountEndDate());
           
            
            // The dates and preset reach the delegate through requestObj, and its reply is
            // returned without being logged.
            return GenCurdOperations.viewReportForUser(requestObj);
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in WhiteListCURDOperation, Reason: " + e.getMessage(), e);
        }
        finally
        {

            response = null;
        }

        response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in fetching the report, Please check the logs and try again.");
        return GenUtil.getJson(response);

    }
    
    @POST
    @Path("/reportCURDOperationForAccount")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String reportCURDOperationForAccount(String json)
    {
        // VIEW is forwarded to reportCURDOperationSchdulerView at the dbip address, and every
        // other operation posts the original raw body to GeneratorCURDOperation there.
        // VIEWTESTRUNUSAGES returns that reply untouched, while other operations have the output
        // array turned into download details.
        String methodName = "reportCURDOperationForAccount";
        Request requestObj = null;
        String CurdOperationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            requestObj = mapper.readValue(json, Request.class);

            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in  Performing CURD Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
             String url="";            
            // A body without an operation gives null here, and the equals call throws into the
            // generic error reply.
            if (requestObj.getOperation().equals("VIEW"))
            {
                // Only the operation travels in the query string; the rest of the body is not
                // forwarded for VIEW.
                url = AccountSummary.getDBConfig().get("dbip") + "/DashboardServer/Dorrerio/GeneratorCurdService/reportCURDOperationSchdulerView?operation=" + requestObj.getOperation();
                return GenCurdOperations.getNetOceanTPSData(url);

            }    
           
            url = AccountSummary.getDBConfig().get("dbip")+"/DashboardServer/Dorrerio/GeneratorCurdService/GeneratorCURDOperation";
                // The raw json string is sent rather than the mapped Request, so fields that
                // Jackson dropped still reach the remote endpoint.
                CurdOperationOutput = GenCurdOperations.postRequest(url,json,new StringBuffer());
            
                if(requestObj.getOperation().equals("VIEWTESTRUNUSAGES")){
                    return CurdOperationOutput;                
                }
                
                // The remote reply must be a JSON object with a status key; a missing status
                // throws on equals and ends in the error reply.
                JSONObject responseObj = (JSONObject) new JSONParser().parse(CurdOperationOutput);
                if(responseObj.get("status").equals("SUCCESS"))
                {
                    // On SUCCESS the output array is turned into download content together with
                    // the request. Any other status returns an empty string as the reply, not an
                    // error object.
                    CurdOperationOutput = GenCurdOperations.downloadDetails((JSONArray)responseObj.get("output"),requestObj);
                }else{
                    CurdOperationOutput="";
                }
                
            GeneratorExtLogger.log(10000, className, "reportCURDOperation", "Output ---" + CurdOperationOutput);
            return CurdOperationOutput;
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, "reportCURDOperation", "Error in WhiteListCURDOperation, Reason: " + e.getMessage(), e);
        }
        finally
        {
            requestObj = null;
            CurdOperationOutput = null;
        }
        
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in performing a curd operations on account, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, "reportCURDOperation", "Output ---" + response.toString());
        return GenUtil.getJson(response);
    }
    
    @POST
    @Path("/reportCURDOperationForScheduler")
    @Produces(MediaType.APPLICATION_JSON)
    public String reportCURDOperationForScheduler(String json)
    {
        // Forwards the request fields as query parameters to reportCURDOperationSchduler at the
        // dbip address. TABLE returns that reply raw, and other operations have its output array
        // converted by downloadDetails and wrapped in a SUCCESS object.
        String methodName = "reportCURDOperationForAccount";
        Request requestObj = null;
        String CurdOperationOutput = null;
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            requestObj = mapper.readValue(json, Request.class);

            if (requestObj == null)
            {
                GeneratorExtLogger.log(40000, className, methodName, "Error in  Performing CURD Operations as requestObj is null.", null);
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Please provide the valid input in the request.");
                GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response.toString());
                return GenUtil.getJson(response);
            }
             
             System.out.println(" requestObj.getPresetValue() -->>"+ requestObj.getPresetValue());
             // Each value goes through encodeParam, so nulls arrive as the text null. A null
             // preSet therefore reaches the remote side as null, which is not NA, so there the end
             // is set to now and the supplied start is kept.
             String url = AccountSummary.getDBConfig().get("dbip")+"/DashboardServer/Dorrerio/GeneratorCurdService/reportCURDOperationSchduler?appName="+encodeParam(requestObj.getAppName())
                     +"&clientName="+encodeParam(requestObj.getReportUserName())+"&presetValue="+encodeParam(requestObj.getPresetValue())+"&startDate="+encodeParam(requestObj.getAccountStartDate())
                     +"&endDate="+encodeParam(requestObj.getAccountEndDate())+"&preSet="+encodeParam(requestObj.getPreSet());
              System.out.println("String url --->>"+url);
              String CurdOperationOutputString = GenCurdOperations.getNetOceanTPSData(url);
              
              // The operation is compared only after the remote call, so a missing operation
              // throws after the fetch has already run.
              if (requestObj.getOperation().equals("TABLE"))
            {
               return CurdOperationOutputString;
            }
              else{
              JSONParser parser = new JSONParser();
              JSONObject    outputObj   = (JSONObject)parser.parse(CurdOperationOutputString);   
               // A remote status other than SUCCESS returns an ERROR Response at once and skips
               // the wrapping below.
               if(outputObj.get("status").equals("SUCCESS"))
                {
                    CurdOperationOutput = GenCurdOperations.downloadDetails((JSONArray)outputObj.get("output"),requestObj);
                }else
                {
                    Response response = new Response();
                    response.setStatus("ERROR");
                    response.setMessage("Error in performing a curd operations on account, Please check the logs and try again.");
                    GeneratorExtLogger.log(20000, className, "reportCURDOperation", "Output ---" + response.toString());
                    return GenUtil.getJson(response); 
                }
              }
            GeneratorExtLogger.log(10000, className, "reportCURDOperation", "Output ---" + CurdOperationOutput);
            
            JSONObject resultObj = new JSONObject();
            String mailPass = requestObj.getMailEncryptedPassword();
            if (mailPass != null && mailPass.length() > 0)
                 resultObj.put("mailPassDecrypt",new EncryptDecryptText().decryptText(mailPass));
            
            // On this path the download content is placed under output with status SUCCESS before
            // GenUtil serialises the object.
            resultObj.put("output", CurdOperationOutput);
            resultObj.put("status", "SUCCESS");
            
            return GenUtil.getJson(resultObj);
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, "reportCURDOperation", "Error in WhiteListCURDOperation, Reason: " + e.getMessage(), e);
        }
        finally
        {
            requestObj = null;
            CurdOperationOutput = null;
        }
        
        Response response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in performing a curd operations on account, Please check the logs and try again.");
        GeneratorExtLogger.log(20000, className, "reportCURDOperation", "Output ---" + response.toString());
        return GenUtil.getJson(response);
    }
    
    /**
     * Serves the VIEW call forwarded by reportCURDOperationForAccount. VIEW returns
     * GenCurdOperations.viewReport, any other value gets an Invalid Operation error, and a missing
     * operation throws into the fallback below.
     */
    @GET
    @Path("/reportCURDOperationSchdulerView")
    @Compress
    public String reportCURDOperationSchdulerView(
            @QueryParam(value = "operation") String operation
            )
    { 
        Response response = null;
        String methodName = "reportCURDOperation";
        
        try
        {
            GeneratorExtLogger.log(20000, className, methodName, "Service Called ");
           
            
            if (operation.equals("VIEW"))
            {
                return GenCurdOperations.viewReport();
            }
            response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error Invalid Operation ");
            return GenUtil.getJson(response); 
          
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, className, methodName, "Error in WhiteListCURDOperation, Reason: " + e.getMessage(), e);
            GeneratorExtLogger.log(20000, className, methodName, "Output ---" + response);
        }
        finally
        {
            response = null;
        }
        
        // Reached only after an exception, because both paths in the try block return.
        response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in fetching the report view, Please check the logs and try again.");
        return GenUtil.getJson(response);
     
    }
    
}
