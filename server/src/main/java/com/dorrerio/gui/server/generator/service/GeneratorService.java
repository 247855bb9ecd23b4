/*
 * Serves POST endpoints under /GeneratorService that take a raw JSON body and pass it to
 * GeneratorOperations, which does the actual location lookup, lease renewal, release, allocation,
 * test-run update and capacity work. The four Request-based endpoints share one shape: log the
 * call, parse the body into a Request with Jackson, reject a null result, delegate, log the output
 * and return it. A null request or any exception becomes a Response with status ERROR, serialized
 * by GenUtil.getJson, so callers still get a JSON body. The two test-run update endpoints forward
 * the body and isOverride unparsed. getGenCapacity builds its own status/data envelope instead of
 * using Response.
 */
package com.dorrerio.gui.server.generator.service;

import com.dorrerio.gui.server.generator.businessLogic.GeneratorOperations;
import com.dorrerio.gui.server.generator.model.GeneratorRequestDTO;
import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.GeneratorExtLogger;

@Path("/GeneratorService")
@JsonIgnoreProperties
public class GeneratorService
{
	  
	@Context
	private UriInfo info;
     
	
	/**
	 * Passed as the class tag on every log call so entries from all endpoints here can be grouped.
	 */
	private static final String className = "GeneratorService";
	
	/**
	 * The body is taken as a plain String rather than bound by JAX-RS, so malformed JSON throws
	 * inside the try below and is answered with an ERROR Response, not a framework error page.
	 */
	@POST
	@Path("/GetLocationDetails")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String GetLocationDetails(String inputRequest)
	{

		Request requestObj = null;
		ObjectMapper mapper = null;
		Response responseObj = null;
		try
		{
			GeneratorExtLogger.log(20000, className, "getLocattionDetails",  "Service Called ");
			// A fresh mapper is built per call, so no parser state is shared between concurrent
			// requests.
			mapper = new ObjectMapper();
			// With this feature off, fields the client sends that Request has no property for are
			// dropped instead of making readValue throw; an input {"a":1,"extra":2} still parses
			// if only "a" exists.
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// A body holding the JSON literal null yields a null object here, which the check
			// below turns into an ERROR Response; a syntax error throws instead and goes to the
			// catch.
			requestObj = mapper.readValue(inputRequest, Request.class);
			
			if(requestObj == null)
			{
				GeneratorExtLogger.log(40000, className, "GetLocationDetails",  "Error in getting a location details as requestObj is null.", null);
				responseObj = new Response();
				responseObj.setStatus("ERROR");
				responseObj.setMessage("Please provide the valid input in the request.");
			
				GeneratorExtLogger.log(20000, className, "GetLocationDetails",  "Output ---"+responseObj.toString());
				return GenUtil.getJson(responseObj);
			}
						
			// GeneratorOperations returns an already serialized JSON string, which is logged and
			// sent back unchanged.
			String outputResponse = GeneratorOperations.getLocattionDetails(requestObj);
			
			GeneratorExtLogger.log(20000, className, "GetLocationDetails", "Output ---"+outputResponse);
			return outputResponse;
		} 
		catch(Exception e)
		{
			GeneratorExtLogger.log(40000, className, "GetAllocationDetails", "Error in GetAllocationDetails, Reason: "+e.getMessage(), e);
			// Any failure in parsing or in the operation ends here, so the client only sees this
			// generic message while the exception detail goes to the log.
			responseObj = new Response();
			responseObj.setStatus("ERROR");
			responseObj.setMessage("Error in getting a location details, Please check the logs and try again.");
			
			GeneratorExtLogger.log(20000, className, "GetLocationDetails", "Output ---"+responseObj.toString());
			return GenUtil.getJson(responseObj);
		}
		finally
		{
			mapper = null;
			requestObj = null;
		}
	}
	
	@POST
	@Path("/RenewGeneratorLease")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String RenewGeneratorLease(String inputRequest)
	{
		Request requestObj = null;
		ObjectMapper mapper = null;
		Response responseObj = null;

		try
		{
			GeneratorExtLogger.log(20000, className, "RenewGeneratorLease",  "Service Called ");
			mapper = new ObjectMapper();
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// Same parsing rules as GetLocationDetails: unknown fields are ignored and a literal
			// null body is rejected below.
			requestObj = mapper.readValue(inputRequest, Request.class);
			
			if(requestObj == null)
			{
				GeneratorExtLogger.log(40000, className, "RenewGeneratorLease",  "Error in renewing the generator, as requestObj is null.", null);
				responseObj = new Response();
				responseObj.setStatus("ERROR");
				responseObj.setMessage("Please provide the valid input in the request.");
			
				GeneratorExtLogger.log(20000, className, "RenewGeneratorLease",  "Output ---"+responseObj.toString());
				return GenUtil.getJson(responseObj);
			}
						
			// Lease renewal is a static call on GeneratorOperations; its returned string is the
			// whole response body.
			String outputResponse = GeneratorOperations.renewGeneratorLease(requestObj);
			
			GeneratorExtLogger.log(20000, className, "RenewGeneratorLease", "Output ---"+outputResponse);
			return outputResponse;
		} 
		catch(Exception e)
		{
			GeneratorExtLogger.log(40000, className, "RenewGeneratorLease", "Error in RenewGeneratorLease, Reason: "+e.getMessage(), e);
			// Parse or renewal errors are reported with status ERROR and a fixed message rather
			// than an HTTP error code.
			responseObj = new Response();
			responseObj.setStatus("ERROR");
			responseObj.setMessage("Error in renewing the generator lease, Please check the logs and try again.");
			
			GeneratorExtLogger.log(20000, className, "RenewGeneratorLease", "Output ---"+responseObj.toString());
			return GenUtil.getJson(responseObj);
		}
		finally
		{
			mapper = null;
			requestObj = null;
		}
	}
	
	@POST
	@Path("/ReleaseGenerators")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String ReleaseGenerators(String inputRequest)
	{
		Request requestObj = null;
		ObjectMapper mapper = null;
		Response responseObj = null;

		try
		{
			GeneratorExtLogger.log(20000, className, "ReleaseGenerators",  "Service Called ");
			mapper = new ObjectMapper();
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			requestObj = mapper.readValue(inputRequest, Request.class);
			
			if(requestObj == null)
			{
				GeneratorExtLogger.log(40000, className, "ReleaseGenerators",  "Error in releasing the generator as requestObj is null.", null);
				responseObj = new Response();
				responseObj.setStatus("ERROR");
				responseObj.setMessage("Please provide the valid input in the request.");
			
				GeneratorExtLogger.log(20000, className, "ReleaseGenerators",  "Output ---"+responseObj.toString());
				return GenUtil.getJson(responseObj);
			}
						
			// Release is also static and returns a ready JSON string, passed back as is.
			String outputResponse = GeneratorOperations.releaseGenerator(requestObj);
			
			GeneratorExtLogger.log(20000, className, "ReleaseGenerators", "Output ---"+outputResponse);
			return outputResponse;
		} 
		catch(Exception e)
		{
			GeneratorExtLogger.log(40000, className, "ReleaseGenerators", "Error in ReleaseGenerators, Reason: "+e.getMessage(), e);
			responseObj = new Response();
			responseObj.setStatus("ERROR");
			responseObj.setMessage("Error in releasing the generator, Please check the logs and try again.");
			
			GeneratorExtLogger.log(20000, className, "ReleaseGenerators", "Output ---"+responseObj.toString());
			return GenUtil.getJson(responseObj);
		}
		finally
		{
			mapper = null;
			requestObj = null;
		}
	}
	
	@POST
	@Path("/AllocateGenerators")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String AllocateGenerators(String inputRequest, @QueryParam("productKey") String productKey, @QueryParam("token") String token)
	{
		Request requestObj = null;
		ObjectMapper mapper = null;
		Response responseObj = null;

		try
		{
			GeneratorExtLogger.log(20000, className, "AllocateGenerators",  "Service Called ");
			mapper = new ObjectMapper();
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// The JSON body alone decides what is allocated; it is deserialized with the same
			// lenient mapper settings as the other endpoints.
			requestObj = mapper.readValue(inputRequest, Request.class);
			
			if(requestObj == null)
			{
				GeneratorExtLogger.log(40000, className, "AllocateGenerators",  "Error in allocating the generator as requestObj is null.", null);
				responseObj = new Response();
				responseObj.setStatus("ERROR");
				responseObj.setMessage("Please provide the valid input in the request");
			
				GeneratorExtLogger.log(20000, className, "AllocateGenerators",  "Output ---"+responseObj.toString());
				return GenUtil.getJson(responseObj);
			}
						
			// Unlike the other three Request-based endpoints, allocation goes through a new
			// GeneratorOperations instance each call rather than a static method.
			String outputResponse = new GeneratorOperations().allocateGenerators(requestObj);
			
			GeneratorExtLogger.log(20000, className, "AllocateGenerators", "Output ---"+outputResponse);
			return outputResponse;
		} 
		catch(Exception e)
		{
			GeneratorExtLogger.log(40000, className, "AllocateGenerators", "Error in AllocateGenerators, Reason: "+e.getMessage(), e);
			// On failure the caller gets status ERROR with a fixed allocation message; the
			// exception and its stack trace are only logged.
			responseObj = new Response();
			responseObj.setStatus("ERROR");
			responseObj.setMessage("Error in allocating the generator, Please check the logs and try again.");
			
			GeneratorExtLogger.log(20000, className, "AllocateGenerators", "Output ---"+responseObj.toString());
			return GenUtil.getJson(responseObj);
		}
		finally
		{
			mapper = null;
			requestObj = null;
		}
	}
	
	@POST
	@Path("/updateTestRunDetails")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String updateTestRunDetails(String updateRequest, @QueryParam("isOverride") String isOverride) {
		GeneratorOperations dao = null;
		try {
			GeneratorExtLogger.log(20000, className, "updateTestRunDetails", "Service Called...");			
			dao = new GeneratorOperations();
			// The body is forwarded as an unparsed string together with isOverride, which is null
			// when the query parameter is absent, so GeneratorOperations must handle both.
			return GeneratorOperations.updateTestRunDetails(updateRequest, isOverride);
			
		} catch (Exception e) {
			GeneratorExtLogger.log(40000, className, "updateTestRunDetails" , "Error in updating a test run details, Reason: "+e.getMessage(), e);
			// Only exceptions thrown by the update reach this branch; the client then gets an
			// ERROR Response with a fixed message.
			Response resp = new Response();
			resp.setStatus("ERROR");
			resp.setMessage("Error in updating a test run details, Please check the logs and try again.");
			
			GeneratorExtLogger.log(20000, className, "updateTestRunDetails", "Output ---"+resp.toString());
			return GenUtil.getJson(resp);
		}
		finally
		{
			dao = null;
		}
	}
	
    @POST
    @Path("/updateTestRunUsageDetails")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public String updateTestRunUsageDetails(String updateRequest, @QueryParam("isOverride") String isOverride) {
        
        GeneratorOperations dao = null;
        try {
            GeneratorExtLogger.log(20000, className, "updateTestRunUsageDetails", "Service Called...");            
            dao = new GeneratorOperations();
            // Calls the same updateTestRunDetails as the endpoint above, so the two paths differ
            // only in their log text and error message.
            return GeneratorOperations.updateTestRunDetails(updateRequest, isOverride);
            
        } catch (Exception e) {
            GeneratorExtLogger.log(40000, className, "updateTestRunUsageDetails" , "Error in updating a test run usage details, Reason: "+e.getMessage(), e);
            Response resp = new Response();
            resp.setStatus("ERROR");
            resp.setMessage("Error in updating a test run usage details, Please check the logs and try again.");
            
            GeneratorExtLogger.log(20000, className, "updateTestRunUsageDetails", "Output ---"+resp.toString());
            return GenUtil.getJson(resp);
        }
        finally
        {
            dao = null;
        }
    }
	
	/**
	 * Determines the generator capacity for the given requests.
	 *
	 * @param generatorRequests List of generator request DTOs.
	 * @return JSON response containing the generator capacity data.
	 */
	@POST
	@Path("/getGenCapacity")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String allocateGenerators(List<GeneratorRequestDTO> generatorRequests) {
	    // The empty array is replaced by the result of determineGeneratorCapacity; it only stays
	    // empty if that call throws, and then the catch returns its own body.
	    JSONArray allocatedGenerators = new JSONArray();
	    try {
	        
	        // Create an error message container
	        StringBuilder errorMessage = new StringBuilder();
	        
	        // The callee fills errorMessage when it finds problems; a non-empty builder wins over
	        // any returned data, so partial results are never sent with an error.
	        allocatedGenerators = new GeneratorOperations().determineGeneratorCapacity(generatorRequests, errorMessage);
	        
            // Check if there are any errors (the errorMessage will be populated if errors are found)
            if (!errorMessage.toString().isEmpty()) {
                // Validation errors use the keys status and data; if the callee appended "bad
                // count", the client gets {"status":"error","data":"bad count"}.
                JSONObject errorResponse = new JSONObject();
                errorResponse.put("status", "error");
                errorResponse.put("data", errorMessage.toString()); // Provide detailed error message
                return errorResponse.toJSONString();
            }

	        // Construct the success response
	        JSONObject successResponse = new JSONObject();
	        // On success data holds the JSONArray from determineGeneratorCapacity, serialized as a
	        // nested array inside the envelope.
	        successResponse.put("status", "success");
	        successResponse.put("data", allocatedGenerators);

	        // Return the success response
	        return successResponse.toJSONString();
	        
	    } catch (Exception e) {
	        // Return a JSON response with a 500 error status
	        JSONObject errorResponse = new JSONObject();
	        // Exceptions use a different shape from validation errors, with errorCode and
	        // errorMessage in place of data. The 500 appears only in the JSON body; the method
	        // still returns normally. A body that cannot be bound to the DTO list fails in JAX-RS
	        // before this method runs, so it never reaches this branch.
	        errorResponse.put("status", "error");
	        errorResponse.put("errorCode", 500);
	        errorResponse.put("errorMessage", "Invalid input or server error: " + e.getMessage());
	        return errorResponse.toJSONString();
	    }
	}



}
