/*
 * Serves REST endpoints under dev that return graph sample data, server cache state and NV form
 * statistics, and that change in-memory settings and REST thread limits. The checkGraphData
 * variants and getDataForGroup follow one order: register the call with APIThreadManagerUtils,
 * read and validate query or JSON inputs, and fetch the data. The GET variants also check the SID
 * and token when SecureExtRestCalls equals enabled. Each of these removes its thread entry in
 * finally. When the externalCall.tsdb config is 1, several endpoints resolve group and metric
 * names through TSDBAdapter, call ExternalCallService and reshape its DTOs into JSON; otherwise
 * DevGraphDataTool reads the in-memory cache (mode below 2) or RTG files (mode 2 and up).
 * getDataForGroup passes each fetched series to dataAggregation, whose helpers reduce a Samples
 * array to min, max, count, avg and sum.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.external.dto.CheckGraphDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataRequestDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataRespV3;
import com.dorrerio.gui.server.external.dto.CheckGraphDataResponseDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataV3;
import com.dorrerio.gui.server.external.dto.DataStatsDTO;
import com.dorrerio.gui.server.external.dto.DataStatsV3;
import com.dorrerio.gui.server.external.dto.GroupInfoDTO;
import com.dorrerio.gui.server.external.services.ExternalCallService;
import com.dorrerio.gui.server.external.services.impl.ExternalCallServiceImpl;
import com.dorrerio.gui.server.external.utility.RestCallConstant;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevFetchQueryOutputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.FetchQueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryResponseDTO;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.APIThreadManagerUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.DevFetchNDMetricsData;
import com.dorrerio.gui.server.webdashboard.utils.DevGraphDataTool;
import com.dorrerio.gui.server.webdashboard.utils.GraphDataQueryHandler;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNameProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.rptUtilsBean;

/**
 * Resource mounted at dev. Request inputs stay in local variables. The static enabled field is
 * only read, and each handler copies it into a local, so SecureExtRestCalls can replace the value
 * for one call without changing the shared field.
 */
@Path("dev")
public class DevCommonDataServices {
	/**
	 * Injected by JAX-RS with the current request URI. Every GET handler reads its query
	 * parameters through it, and the POST handlers use it for the LFT and isPattern flags and for
	 * testRun.
	 */
	@Context
	private UriInfo context;
	
	/**
	 * Tag passed as the first argument to every Log call in this class.
	 */
	public static String className = "DevCommonDataServices";
	/**
	 * Value that SecureExtRestCalls must hold for the SID and token checks to run. Each handler
	 * starts its local copy from this field, so with no config entry the checks are on.
	 */
	public static int enabled = 1;
	
	/**
	 * Config key that switches endpoints to the external TSDB service. It is read through
	 * Config.getIntValue with OFF as the default, so a missing key keeps the local cache and RTG
	 * file path.
	 */
	private static final String TSDB_FLAG = "externalCall.tsdb";
	/**
	 * These are compared as strings with equals. Any config value other than exactly 1, including
	 * an absent or blank one, counts as off.
	 */
	private static final String OFF = "0";
	private static final String ON = "1";
	
	/**
	 * Client for the external service. It is called only on branches where TSDB_FLAG is 1,
	 * including those in fetchGraphData and getGroupIdGraphIdFromGroupNameAndGraphName.
	 */
	ExternalCallService callService = new ExternalCallServiceImpl();

	// Graph data types
	public static final byte DATA_TYPE_SAMPLE = 0;    
	/**
	 * dataAggregation compares graphDataType with the literal values of these codes: 1 only
	 * together with formula 5, and 0, 3 and 5 on their own. Codes 2 and 4 reach its Graph type not
	 * handled branch.
	 */
	public static final byte DATA_TYPE_RATE = 1;      
	public static final byte DATA_TYPE_CUMULATIVE = 2;
	public static final byte DATA_TYPE_TIMES = 3;     
	public static final byte DATA_TYPE_TIMES_STD = 4;
	public static final byte DATA_TYPE_SUM = 5;    

	  // Graph formulas
	  public static final byte FORMULA_NONE = -1;
	  /**
	   * Of these formula codes, dataAggregation treats only 5 specially, and only together with
	   * data type 1.
	   */
	  public static final byte FORMULA_SEC = 0; 
	 public static final byte FORMULA_PM = 1;	
	 public static final byte FORMULA_PS = 2;        
	 public static final byte FORMULA_KBPS = 3;  
	 public static final byte FORMULA_DBH = 4;
	 public static final byte FORMULA_CumToPM = 5; 
	 public static final byte FORMULA_CumToPS = 6;    
	
	
	/**
	 * Reports what the server holds in cache for a test run, group, graph, vector or partition
	 * through DevGraphDataTool.checkServerCachedObjects. Every input is optional and falls back to
	 * -1, NA or null, except mode. This handler registers no thread entry and checks no token or
	 * SID.
	 */
	@GET
	@Path("/checkServerCachedObjects")
	@Produces(MediaType.APPLICATION_JSON)
	@Compress
	public String checkServerCachedObjects() {
		DevGraphDataTool dataTool = new DevGraphDataTool();
		try {
			// When a parameter is absent, the sentinel defaults -1 and NA are passed to the tool
			// unchanged.
			int testRun = -1, groupId = -1, sequenceId = -1, mode, spare1 = 0, mode2 = 0;
			short graphId = -1;
			String vectorName = "NA", partition = null;
			boolean isFloatGraphValue = false, isLFTCall = false;

			try {
				if (this.context.getQueryParameters().getFirst("testRun") != null)
					testRun = Integer.parseInt(this.context.getQueryParameters().getFirst("testRun"));

				if (this.context.getQueryParameters().getFirst("groupId") != null)
					groupId = Integer.parseInt(this.context.getQueryParameters().getFirst("groupId"));

				if (this.context.getQueryParameters().getFirst("graphId") != null)
					graphId = Short.parseShort(this.context.getQueryParameters().getFirst("graphId"));

				if (this.context.getQueryParameters().getFirst("vectorName") != null)
					vectorName = this.context.getQueryParameters().getFirst("vectorName");

				// timeKey is passed as the partition argument, and DGN (next) is passed as the
				// sequence id.
				if (this.context.getQueryParameters().getFirst("timeKey") != null)
					partition = this.context.getQueryParameters().getFirst("timeKey");

				if (this.context.getQueryParameters().getFirst("DGN") != null)
					sequenceId = Integer.parseInt(this.context.getQueryParameters().getFirst("DGN"));

				// mode has no null guard. A missing or non-numeric mode makes parseInt throw, and
				// the catch below reports it as invalid input.
				mode = Integer.parseInt(this.context.getQueryParameters().getFirst("mode"));

				// strict and LFT are presence flags: any value, even false, sets them to true.
				if (this.context.getQueryParameters().getFirst("strict") != null)
					isFloatGraphValue = true;

				if (this.context.getQueryParameters().getFirst("LFT") != null)
					isLFTCall = true;

				// objMode is passed as the last argument, mode2; when it is absent, 0 is passed.
				if (this.context.getQueryParameters().getFirst("objMode") != null)
					mode2 = Integer.parseInt(this.context.getQueryParameters().getFirst("objMode"));
			} catch (Exception e) {
				Log.stackTraceLog(className, "checkGraphData:GET", "", "", "Exception -", e);
				// The inner catch separates bad input from failures inside the tool call, which
				// the outer catch reports with a different message.
				return dataTool.getServerInfoErrorStringWithUsage("Inputs are not valid. Please provide valid inputs.");
			}
			return dataTool.checkServerCachedObjects(testRun, groupId, graphId, vectorName, sequenceId, mode,
					partition, isLFTCall, isFloatGraphValue, mode2);
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkServerCachedObjects", "", "", "Exception -", e);
			return dataTool
					.getServerInfoErrorStringWithUsage("Error while getting server information. Please check error logs.");
		}
	}

	/**
	 * Returns raw samples for one group, graph and vector between startTime and endTime. Without
	 * TSDB it delegates to DevGraphDataTool with formula handling off. With TSDB it resolves the
	 * group and metric names through TSDBAdapter and calls the external service. It then rebuilds
	 * that service's response as JSON, including Min and Max for each sample.
	 */
	@GET
	@Compress
	@Path("/checkGraphData")
	@Produces(MediaType.APPLICATION_JSON)
	public String checkGraphData() {
		DevGraphDataTool dataTool = new DevGraphDataTool();
		// Key for the thread registry. The endpoint name, the current millis and a random fraction
		// make collisions between concurrent calls unlikely, and the same key is removed in
		// finally.
		String aRTId = "checkGraphData" +":"+ System.currentTimeMillis() +":"+ Math.random();
    String desc = "REST API to get graph data.";
    
    // The thread entry is added inside the try, so finally deletes the key even when
    // addThreadEntry refuses. In that case the refusal message is returned as the response body.
    try {
      // add thread id to track.
      
			String errMsg = APIThreadManagerUtils.addThreadEntry(aRTId, desc);

			if (errMsg != null) {
				return errMsg;
			}

			String startTime, endTime;
			int testRun, groupId, mode, spareInt = 0;
			short graphId;
			String vectorName;

			boolean isFloatGraphValue = false, isLFTCall = false, isPattern = false, incDistGraphs = false;
			// Local copy of the static switch value. SecureExtRestCalls may replace it for this
			// call only.
			int enabled = DevCommonDataServices.enabled;
			String tokenNo, SID;

			try {
				startTime = this.context.getQueryParameters().getFirst("startTime");
				endTime = this.context.getQueryParameters().getFirst("endTime");
				// testRun, groupId, graphId and mode are required. Any missing or non-numeric
				// value throws and returns the invalid-input message. graphId must also fit a
				// short, -32768 to 32767, so 40000 is refused.
				testRun = Integer.parseInt(this.context.getQueryParameters().getFirst("testRun"));
				groupId = Integer.parseInt(this.context.getQueryParameters().getFirst("groupId"));
				graphId = Short.parseShort(this.context.getQueryParameters().getFirst("graphId"));
				vectorName = this.context.getQueryParameters().getFirst("vectorName");
				mode = Integer.parseInt(this.context.getQueryParameters().getFirst("mode"));

				tokenNo = this.context.getQueryParameters().getFirst("token");
				SID = this.context.getQueryParameters().getFirst("SID");

				// Config.getIntValue returns a String here. A non-numeric value makes parseInt
				// throw, which is reported as invalid input.
				if(Config.getIntValue("SecureExtRestCalls") != null)
					enabled = Integer.parseInt(Config.getIntValue("SecureExtRestCalls"));
				
				// The checks run only when SecureExtRestCalls equals enabled, which is 1 by
				// default. The SID must be present and non-empty, and then decryptgeneratedToken
				// must return 0. Any other status is turned into text by getErrorMessageForToken.
				if (enabled == DevCommonDataServices.enabled) {
					if (SID == null) {
						return dataTool.getRTGOperationErrorStringWithUsage("Please provide the source identity");
					} 

					if (SID.isEmpty()) {
						return dataTool.getRTGOperationErrorStringWithUsage("SID should not be empty. Please provide SID");
					}

					int tokenStatus = CommonUtils.decryptgeneratedToken(tokenNo);
					if (tokenStatus != 0) {
						return dataTool.getRTGOperationErrorStringWithUsage(CommonUtils.getErrorMessageForToken(tokenStatus));
					}
				}

				// These are presence flags, as in checkServerCachedObjects. incDistGraphs keeps
				// its initial false in this handler.
				if (this.context.getQueryParameters().getFirst("strict") != null)
					isFloatGraphValue = true;

				if (this.context.getQueryParameters().getFirst("LFT") != null)
					isLFTCall = true;

				if (this.context.getQueryParameters().getFirst("isPattern") != null)
					isPattern = true;
			} catch (Exception e) {
				Log.stackTraceLog(className, "checkGraphData:GET", "", "", "Exception -", e);
				return dataTool.getRTGOperationErrorStringWithUsage("Inputs are not valid. Please provide valid inputs.");
			}
			
			// Any TSDB_FLAG value other than 1 uses local data. Mode 2 and up reads RTG files with
			// the strict flag; lower modes read the cache, which takes no strict flag.
			if (!ON.equals(Config.getIntValue(TSDB_FLAG,OFF))) {
				if (mode >= 2)
					return dataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isFloatGraphValue,
							isLFTCall, isPattern, incDistGraphs, false);
				else
					return dataTool.getGraphDataFromCache(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isLFTCall,
							isPattern, incDistGraphs, false);
			} else {
				// TSDB path: map the ids to names, describe the vector as subject tags, and ask
				// the external service for samples over the same range.
				JsonObject jsonGraphObj = new JsonObject();
				
				CheckGraphDataRequestDTO requestDTO = new CheckGraphDataRequestDTO();
				
				// Both times must be in MM/dd/yyyy HH:mm:ss. They become the Duration bounds, and
				// the preset string encodes them as SPECIFIED_<st>_<et>; for example, st 1000 and
				// et 5000 give SPECIFIED_1000_5000.
				long st = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
				long et = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
				
				String grouphierachical = null;
				String groupName = null;
				String metricName = null;
				String glbMgId = null;
				
				//Create Instances of Meausre Ctx 
				MeasureCtx measureCtx = new MeasureCtx();
				//Create SubjectContext instance
				SubjectContext subjectContext = new SubjectContext();
				//Create Duration
				Duration duration = new Duration();
				duration.setSt(st);
				duration.setEt(et);
				duration.setPreset("SPECIFIED_" + st + "_" + et);
				
				TSDBAdapter adapter = new TSDBAdapter();
				
				//Create Group Req
				GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
				// Group request scoped to this test run and duration. The loop below keeps the
				// first group whose mgId equals groupId and stops there.
				groupRequestDTO.setAppId(RestCallConstant.defaultID);
				groupRequestDTO.setClientId(RestCallConstant.defaultID);
				groupRequestDTO.setOpType(RestCallConstant.groupOpType);
				groupRequestDTO.setSelVector(null);
				groupRequestDTO.setTr(testRun);
				groupRequestDTO.setDuration(duration);
				
				// The double cast through a raw List only changes the compile-time element type; a
				// wrong element type would fail as the loop reads it. If no group matches,
				// grouphierachical stays null and the split further down throws into the outer
				// catch.
				for(GroupDescriptionCtx groupDesc : (List<GroupDescriptionCtx>) (List) adapter.getGroupDTO(groupRequestDTO).getGroup())
				{
					if(groupDesc.getMgId() == groupId)
					{
						grouphierachical = groupDesc.getHierarchicalComponent();
						groupName = groupDesc.getGroupName();
						glbMgId = groupDesc.getGlbMgId();
						break;
					}
				}
				
				//Create Graph Req
				GraphRequestDTO graphRequestDTO = new GraphRequestDTO();
				// Graph request for the matched group, keyed by its name, glbMgId and mgId, over
				// the same Duration.
				graphRequestDTO.setOpType(RestCallConstant.graphOpType);
				graphRequestDTO.setAppId(RestCallConstant.defaultID);
				graphRequestDTO.setClientId(RestCallConstant.defaultID);
				graphRequestDTO.setDuration(duration);
				graphRequestDTO.setGrpName(groupName);
				graphRequestDTO.setGlbMgId(glbMgId);
				graphRequestDTO.setMgId(groupId);
				
				// This loop has no break, so if several graphs share graphId, the last one's name
				// becomes the metric. If none matches, metricName stays null.
				for(GraphDescriptionCtx graphDesc : (List<GraphDescriptionCtx>) (List) adapter.getGraphDTO(graphRequestDTO).getGraph())
				{
					if(graphDesc.getMetricId() == graphId)
					{
						metricName = graphDesc.getName();
					}
				}
				
				// Pairs each '>'-separated vector level with the hierarchy level at the same
				// index. For example, vectorName T1>S* with hierarchy Tier>Server gives (Tier, T1,
				// same) and (Server, S*, pattern), and a level written All gets modeAll. The
				// vector may have fewer levels than the hierarchy but not more, or
				// hierachiical[itr] throws.
				ArrayList<SubjectTags> subjectTagsList = new ArrayList<>();
				String[] tags = vectorName.split(">");
				String[] hierachiical = grouphierachical.split(">");
				
				for(int itr = 0; itr < tags.length; itr++)
				{
					SubjectTags subjectTags = new SubjectTags();
					subjectTags.setsMeta(hierachiical[itr]);
					subjectTags.setsName(tags[itr]);
					if(tags[itr].endsWith("*"))
					{
						subjectTags.setMode(RestCallConstant.modePattern);
					}
					else if(tags[itr].equals("All"))
					{
						subjectTags.setMode(RestCallConstant.modeAll);
					}
					else
					{
						subjectTags.setMode(RestCallConstant.modeSame);
					}
					subjectTagsList.add(subjectTags);
				}
				
				subjectContext.setTags(subjectTagsList);
				
				
				// The request carries the metric name, the subject tags, the original formatted
				// times, and the token and SID exactly as the caller sent them.
				measureCtx.setMetric(metricName);
				requestDTO.setMeasure(measureCtx);
				requestDTO.setSubject(subjectContext);
				requestDTO.setStartTime(startTime);
				requestDTO.setEndTime(endTime);
				requestDTO.setToken(tokenNo);
				requestDTO.setSID(SID);
				// Each element of getSampleData becomes one entry of data, holding its own Samples
				// list.
				CheckGraphDataResponseDTO  responseDataDTO = callService.getCheckGraphData(requestDTO);
				
				
				CheckGraphDTO tsdbObj[] = responseDataDTO.getSampleData();
				
				JsonArray dataArray = new JsonArray();
				
				// PacketNumber is the 1-based position within that vector's samples, not a value
				// from the response; the third stat gets 3.
				for(int itr = 0; itr < tsdbObj.length; itr++)
				{
					CheckGraphDTO graphData = tsdbObj[itr];
					JsonObject graphObj = new JsonObject();
					DataStatsDTO statDTO[] = tsdbObj[itr].getData();
					JsonArray sampleData = new JsonArray();
					for(int statItr = 0; statItr < statDTO.length; statItr++)
					{
						DataStatsDTO valueDTO = statDTO[statItr];
						JsonObject valueObj = new JsonObject();
						valueObj.addProperty("graphValue", valueDTO.getGraphValue());
						valueObj.addProperty("Min", valueDTO.getMin());
						valueObj.addProperty("Max", valueDTO.getMax());
						valueObj.addProperty("PacketNumber", statItr+1);
						valueObj.addProperty("PacketTime", valueDTO.getPacketTime());
						valueObj.addProperty("count", valueDTO.getCount());
						sampleData.add(valueObj);
					}
					
					graphObj.add("Samples", sampleData);
					graphObj.addProperty("groupId", graphData.getGroupId());
					graphObj.addProperty("graphId", graphData.getGraphId());
					graphObj.addProperty("vectorName", graphData.getVecName());
					dataArray.add(graphObj);
				}
				
				// Output shape: {totalPacket, startTime, endTime, data:[{Samples:[{graphValue,
				// Min, Max, PacketNumber, PacketTime, count}], groupId, graphId, vectorName}]}.
				jsonGraphObj.addProperty("totalPacket", responseDataDTO.getTotalPacket());
				jsonGraphObj.addProperty("startTime", responseDataDTO.getStartTime());
				jsonGraphObj.addProperty("endTime", responseDataDTO.getEndTime());
				jsonGraphObj.add("data", dataArray);
				
				
				return jsonGraphObj.toString();
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkGraphData:GET", "", "", "Exception -", e);
			// Any failure after input parsing, including the TSDB lookups, returns this usage
			// message, and finally still removes the thread entry.
			return dataTool.getRTGOperationErrorStringWithUsage("Inputs are not valid. Exception while processing inputs.");
		} finally {
			APIThreadManagerUtils.deleteThreadEntry(aRTId);
		}
	}
	
	/**
	 * Variant of checkGraphData that caps the range at 24 hours, validates pattern vectors and
	 * accepts isFormula and favoriteName. With TSDB on it calls getCheckGraphDatav3, whose samples
	 * carry no Min or Max.
	 */
	@GET
	@Compress
	@Path("/checkGraphDatav1")
	@Produces(MediaType.APPLICATION_JSON)
	public String checkGraphDataUncompressed() {
		DevGraphDataTool dataTool = new DevGraphDataTool();
		
		String aRTId = "checkGraphDatav1" +":"+ System.currentTimeMillis() +":"+ Math.random();
    String desc = "REST API to get graph data.";
    
    try 
    {
        // add thread id to track.
        
			String errMsg = APIThreadManagerUtils.addThreadEntry(aRTId, desc);
		
      if(errMsg != null)
        return errMsg;

			String startTime, endTime;
			int testRun, groupId, mode, spareInt = 0;
			short graphId;
			String vectorName;
			boolean isFloatGraphValue = false,  isLFTCall = false, isPattern = false, incDistGraphs = false;

			int enabled = DevCommonDataServices.enabled;
			String tokenNo = null;
			String SID = null;
			boolean isFormula = false;
			String favoriteName = null;
			
			try {
				startTime = this.context.getQueryParameters().getFirst("startTime");
				endTime = this.context.getQueryParameters().getFirst("endTime");
				// The 24-hour cap applies only when both times parse in the expected format. Times
				// that do not parse skip the cap and are passed on as given.
				if(ExecutionDateTime.isValidDate(startTime, "MM/dd/yyyy HH:mm:ss") && ExecutionDateTime.isValidDate(endTime, "MM/dd/yyyy HH:mm:ss"))
				{
					long startTimeInMills = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
					long endTimeInMills = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
					
					// 24*60*60*1000 is 86 400 000 ms, and casting 1000 to long keeps the product
					// in long arithmetic. A range of exactly 24 hours passes, while 24 hours and
					// one second is refused. The strict flag does not lift this limit.
					if((endTimeInMills - startTimeInMills) > 24*60* 60*(long)1000 )  // uncompressed data is limited to 24 hours
					{
						return "You can'nt apply data more than 24 hours with this API. Use checkGraphData API instead, which return data in compressed format.";
					}
				}
				testRun = Integer.parseInt(this.context.getQueryParameters().getFirst("testRun"));
				groupId = Integer.parseInt(this.context.getQueryParameters().getFirst("groupId"));
				graphId = Short.parseShort(this.context.getQueryParameters().getFirst("graphId"));
				vectorName = this.context.getQueryParameters().getFirst("vectorName");
				mode = Integer.parseInt(this.context.getQueryParameters().getFirst("mode"));
				tokenNo = this.context.getQueryParameters().getFirst("token");
				SID = this.context.getQueryParameters().getFirst("SID");
				if(Config.getIntValue("SecureExtRestCalls") != null)
					enabled = Integer.parseInt(Config.getIntValue("SecureExtRestCalls"));
				// The checks follow the same order as in checkGraphData: SID present, SID
				// non-empty, then a token status of 0.
				if (enabled == DevCommonDataServices.enabled) {
					if (SID == null) {
						return dataTool.getRTGOperationErrorStringWithUsage("Please provide the source identity");
					} 
					if (SID.isEmpty()) {
						return dataTool.getRTGOperationErrorStringWithUsage("SID should not be empty. Please provide SID");
					}
					int tokenStatus = CommonUtils.decryptgeneratedToken(tokenNo);
					if (tokenStatus != 0) {
						return dataTool.getRTGOperationErrorStringWithUsage(CommonUtils.getErrorMessageForToken(tokenStatus));
					}
				}
				
				if (this.context.getQueryParameters().getFirst("strict") != null)
					isFloatGraphValue = true;

				if (this.context.getQueryParameters().getFirst("LFT") != null)
					isLFTCall = true;
				
				// strict, LFT and incDistGraphs are presence flags. isPattern and isFormula are
				// parsed with parseBoolean, so isPattern=false stays false.
				if (this.context.getQueryParameters().getFirst("isPattern") != null)
					isPattern = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isPattern"));
				
				if (this.context.getQueryParameters().getFirst("incDistGraphs") != null)
					incDistGraphs = true;
				
				if (this.context.getQueryParameters().getFirst("isFormula") != null)
					isFormula = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isFormula"));
				
				// A null vector is refused. A vector ending in * is accepted only with
				// isPattern=true; for example, Tier*>Server* without it returns the usage error.
				if(vectorName == null)
					return dataTool.getRTGOperationErrorStringWithUsage("Inputs are not valid. Please provide valid inputs.");
				else {
					if (vectorName.endsWith("*") && !isPattern) 
						return dataTool.getRTGOperationErrorStringWithUsage("Inputs are not valid. Please provide valid inputs.");
				}
				
				// favoriteName is optional. It is set on the tool before the fetch and is also
				// forwarded in the TSDB request.
				favoriteName = this.context.getQueryParameters().getFirst("favoriteName");
				dataTool.setFavoriteName(favoriteName);
			} catch (Exception e) {
				Log.stackTraceLog(className, "checkGraphData:GET", "", "", "Exception -", e);
				return dataTool.getRTGOperationErrorStringWithUsage( "Inputs are not valid. Please provide valid inputs.");
			}
			// Same local routing as checkGraphData, except that the parsed isFormula is passed
			// through instead of false.
			if (!ON.equals(Config.getIntValue(TSDB_FLAG,OFF))) {
				if (mode >= 2)
					return dataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isFloatGraphValue, isLFTCall, isPattern, incDistGraphs, isFormula);
				else
					return dataTool.getGraphDataFromCache(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isLFTCall, isPattern, incDistGraphs, isFormula);
			} else {
					JsonObject jsonGraphObj = new JsonObject();
					CheckGraphDataRequestDTO requestDTO = new CheckGraphDataRequestDTO();
					
					long st = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
					long et = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
					
					// Same TSDB resolution as checkGraphData, except that no glbMgId is set on the
					// graph request and favoriteName is forwarded.
					String grouphierachical = null;
					String groupName = null;
					String metricName = null;
					
					//Create Instances of Meausre Ctx 
					MeasureCtx measureCtx = new MeasureCtx();
					//Create Subject Context
					SubjectContext subjectContext = new SubjectContext();
					
					//Create Duration
					Duration duration = new Duration();
					duration.setSt(st);
					duration.setEt(et);
					duration.setPreset("SPECIFIED_" + st + "_" + et);
					
					TSDBAdapter adapter = new TSDBAdapter();
					//Create Group Req
					GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
					groupRequestDTO.setAppId(RestCallConstant.defaultID);
					groupRequestDTO.setClientId(RestCallConstant.defaultID);
					groupRequestDTO.setOpType(RestCallConstant.groupOpType);
					groupRequestDTO.setSelVector(null);
					groupRequestDTO.setTr(testRun);
					groupRequestDTO.setDuration(duration);
					
					for(GroupDescriptionCtx groupDesc : (List<GroupDescriptionCtx>) (List) adapter.getGroupDTO(groupRequestDTO).getGroup())
					{
						if(groupDesc.getMgId() == groupId)
						{
							grouphierachical = groupDesc.getHierarchicalComponent();
							groupName = groupDesc.getGroupName();
							break;
						}
					}
					
					//Create Graph Req
					GraphRequestDTO graphRequestDTO = new GraphRequestDTO();
					graphRequestDTO.setOpType(RestCallConstant.graphOpType);
					graphRequestDTO.setAppId(RestCallConstant.defaultID);
					graphRequestDTO.setClientId(RestCallConstant.defaultID);
					graphRequestDTO.setDuration(duration);
					graphRequestDTO.setGrpName(groupName);
					graphRequestDTO.setMgId(groupId);
					
					for(GraphDescriptionCtx graphDesc : (List<GraphDescriptionCtx>) (List) adapter.getGraphDTO(graphRequestDTO).getGraph()) {
						if(graphDesc.getMetricId() == graphId) {
							metricName = graphDesc.getName();
						}
					}
					
					ArrayList<SubjectTags> subjectTagsList = new ArrayList<>();
					String[] tags = vectorName.split(">");
					String[] hierachiical = grouphierachical.split(">");
					
					for(int itr = 0; itr < tags.length; itr++) {
						SubjectTags subjectTags = new SubjectTags();
						subjectTags.setsMeta(hierachiical[itr]);
						subjectTags.setsName(tags[itr]);
						
						if(tags[itr].endsWith("*")) {
							subjectTags.setMode(RestCallConstant.modePattern);
						} else if(tags[itr].equals("All")) {
							subjectTags.setMode(RestCallConstant.modeAll);
						} else {
							subjectTags.setMode(RestCallConstant.modeSame);
						}
						subjectTagsList.add(subjectTags);
					}
					subjectContext.setTags(subjectTagsList);
					measureCtx.setMetric(metricName);
					requestDTO.setMeasure(measureCtx);
					requestDTO.setSubject(subjectContext);
					requestDTO.setStartTime(startTime);
					requestDTO.setEndTime(endTime);
					requestDTO.setToken(tokenNo);
					requestDTO.setSID(SID);
					requestDTO.setFavoriteName(favoriteName);
					// The v3 response holds DataStatsV3 values with graphValue, PacketTime and
					// count only, so the JSON samples built here have no Min or Max.
					CheckGraphDataRespV3  responseDataDTO = callService.getCheckGraphDatav3(requestDTO);
					CheckGraphDataV3 tsdbObj[] = responseDataDTO.getSampleData();
					JsonArray dataArray = new JsonArray();
					
					for(int itr = 0; itr < tsdbObj.length; itr++) {
						CheckGraphDataV3 graphData = tsdbObj[itr];
						JsonObject graphObj = new JsonObject();
						DataStatsV3 statDTO[] = tsdbObj[itr].getData();
						JsonArray sampleData = new JsonArray();
						
						for(int statItr = 0; statItr < statDTO.length; statItr++) {
							DataStatsV3 valueDTO = statDTO[statItr];
							JsonObject valueObj = new JsonObject();
							valueObj.addProperty("graphValue", valueDTO.getGraphValue());
							valueObj.addProperty("PacketNumber", statItr+1);
							valueObj.addProperty("PacketTime", valueDTO.getPacketTime());
							valueObj.addProperty("count", valueDTO.getCount());
							sampleData.add(valueObj);
						}
						
						graphObj.add("Samples", sampleData);
						graphObj.addProperty("groupId", graphData.getGroupId());
						graphObj.addProperty("graphId", graphData.getGraphId());
						graphObj.addProperty("vectorName", graphData.getVecName());
						dataArray.add(graphObj);
					}
					
					jsonGraphObj.addProperty("totalPacket", responseDataDTO.getTotalPacket());
					jsonGraphObj.addProperty("startTime", responseDataDTO.getStartTime());
					jsonGraphObj.addProperty("endTime", responseDataDTO.getEndTime());
					jsonGraphObj.add("data", dataArray);
					
					return jsonGraphObj.toString();
		}
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkGraphData:GET", "", "", "Exception -", e);
			return  dataTool.getRTGOperationErrorStringWithUsage("Inputs are not valid. Exception while processing inputs.");
		} finally {
			APIThreadManagerUtils.deleteThreadEntry(aRTId);
		}
	}

	/**
	 * Returns a Response with a status code. It gives 406 when the thread entry is refused and 400
	 * for input problems or any uncaught exception. It gives 500 when the tool returns null or
	 * text starting with ERROR:, and 200 otherwise. It always uses DevGraphDataTool and has no
	 * TSDB branch. A favoriteName replaces groupId, graphId and vectorName, and a last_N preset
	 * can replace startTime and endTime.
	 */
	@GET
	@Compress
	@Path("/checkGraphDatav2")
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkGraphDataV2() {
		DevGraphDataTool dataTool = new DevGraphDataTool();
		
		String aRTId = "checkGraphDatav2" +":"+ System.currentTimeMillis() +":"+ Math.random();
    String desc = "REST API to get graph data.";
    
    try 
    {
			// add thread id to track
			String errMsg = APIThreadManagerUtils.addThreadEntry(aRTId, desc);
			
			if (errMsg != null) {
				ResponseBuilder respBuilder = Response.status(Response.Status.NOT_ACCEPTABLE).entity(errMsg);
				return respBuilder.build();
			}

			String startTime, endTime;
			String preset = null, derFormula = null, derivedFormula = null;
			// groupId 1, graphId 1 and vector NA are the values passed on when favoriteName is
			// given.
			int testRun, groupId = 1, mode, spareInt = 0;
			short graphId = 1;
			String vectorName = "NA";
			boolean isFloatGraphValue = false, isLFTCall = false, isPattern = false, incDistGraphs = false;
			boolean isFormula = false;

			int enabled = DevCommonDataServices.enabled;
			String tokenNo = null;
			String SID = null;
			
			Response failedResp;
			ResponseBuilder respBuilder;
			String isAggr =null, favoriteName = null;

			try {
				testRun = Integer.parseInt(this.context.getQueryParameters().getFirst("testRun"));
				favoriteName = this.context.getQueryParameters().getFirst("favoriteName");
				// The three ids are required only when no favorite is named; with a favorite they
				// keep the defaults above.
				if (favoriteName == null) {
					groupId = Integer.parseInt(this.context.getQueryParameters().getFirst("groupId"));
					graphId = Short.parseShort(this.context.getQueryParameters().getFirst("graphId"));
					vectorName = this.context.getQueryParameters().getFirst("vectorName");
				}

				// strict is parsed before the time range is checked, because it decides whether
				// ranges over 24 hours are allowed. parseBoolean gives false for null or for any
				// value other than true, ignoring case.
				isFloatGraphValue = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("strict"));

				// The preset is lowercased, so Last_2_Hours and last_2_hours are treated alike.
				// Only presets starting with last_ or custom are allowed, and no preset means
				// explicit times are used.
				preset = (this.context.getQueryParameters().getFirst("preset") == null) ? null : this.context.getQueryParameters().getFirst("preset").toLowerCase();
				if(preset != null && (!preset.startsWith("last_") && !preset.startsWith("custom"))) {
					failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Error: Applicable presets are Custom Time and Last N Minutes only.").build();
					return failedResp;
				} else {
					long startMillis = 0;
					long endMillis = 0; 
					if (preset != null && !preset.startsWith("custom")) {
						// A last_N preset is split on _ into at least three parts; for example,
						// last_30_minutes gives 30 and minutes. The unit only has to start with
						// minute, hour or day.
						String[] splited = rptUtilsBean.split(preset, "_");
						if (splited == null || splited.length < 3) {
							failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Error: Applicable presets are Custom Time and Last N Request only. Format of Last N Request should be like Last_1_Hour").build();
							return failedResp;
						}
						// minute holds the span in hours: 30 minutes becomes 0.5, 2 days becomes
						// 48, and 3 hours stays 3. A non-numeric count throws, and the call gets
						// 400.
						double minute = Integer.parseInt(splited[1]);
						if(splited[2].toLowerCase().trim().startsWith("minute"))
							minute = minute / 60;
						else if(splited[2].toLowerCase().trim().startsWith("day")){
							minute *= 24;
						} else if(!splited[2].toLowerCase().trim().startsWith("hour")) {
							failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Error: Last N Request values only be applicable with Minutes/Hours/days").build();
							return failedResp;
						}
						
						// Without strict, any span over 24 hours is refused: last_2_days (48)
						// fails, while last_24_hours passes.
						if(!isFloatGraphValue && minute > 24) {
							failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Data access limited to 24 hour duration. Please check 'strict' parameter usage.").build();
							return failedResp;
						}
						
						// The window is anchored to the test run, not to the clock. The start is
						// the first partition's start time, and the end is that start plus the
						// run's duration.
						PartitionInfoUtils puitils =  new PartitionInfoUtils();
						String partitionStartTime = puitils.getFirstPartitionNameByTestRunNumber(testRun);
						startMillis = ExecutionDateTime.convertFormattedDateToMilliscond(partitionStartTime, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);					
						long testDuration = puitils.getTestRunDurationByTestRun(testRun, 1);
						  
						endMillis = startMillis + testDuration;
						
						// Example: last_30_minutes gives 1 800 000 ms, so if the run lasted 3 600
						// 000 ms, the start moves to the end minus 1 800 000. When N covers the
						// whole run, the start stays at the first partition and the full run is
						// returned.
						long nMillis = (long)(minute * 60 * 60 * 1000);
						if(nMillis < testDuration)
								startMillis = endMillis - nMillis;
							
						// The computed millis are formatted back to MM/dd/yyyy HH:mm:ss, because
						// the data tool calls below take formatted strings.
						startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startMillis, "MM/dd/yyyy HH:mm:ss", null);
						endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endMillis, "MM/dd/yyyy HH:mm:ss", null);
						
						Log.debugLogAlways(className, "checkGraphDataV2", "", "", "Last N Request. startTime = " + startTime + ", endTime = " + endTime + ", testDuration = " + testDuration);
					} else {
						// With a custom preset or no preset, both times are required and must
						// parse. Without strict, the span may be at most 86 400 000 ms.
						startTime = this.context.getQueryParameters().getFirst("startTime");
						endTime = this.context.getQueryParameters().getFirst("endTime");
						
						if(!ExecutionDateTime.isValidDate(startTime, "MM/dd/yyyy HH:mm:ss") || !ExecutionDateTime.isValidDate(endTime, "MM/dd/yyyy HH:mm:ss")) {
							failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Input Start Date/Time and End Date/Time format not valid. Format should be MM/dd/yyyy HH:mm:ss.").build();
							return failedResp;
						}
							
						startMillis = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
					  endMillis = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
					  
					  if(!isFloatGraphValue && ((endMillis - startMillis) > 86400*(long)1000)) {
					  	failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Data access limited to 24 hour duration. Please check 'strict' parameter usage.").build();
							return failedResp;
					  }
				  }
				}


				mode = Integer.parseInt(this.context.getQueryParameters().getFirst("mode"));
				isLFTCall = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("LFT"));
				isPattern = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isPattern"));
				incDistGraphs = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("incDistGraphs"));

				tokenNo = this.context.getQueryParameters().getFirst("token");
				SID = this.context.getQueryParameters().getFirst("SID");
				
				if(Config.getIntValue("SecureExtRestCalls") != null)
					enabled = Integer.parseInt(Config.getIntValue("SecureExtRestCalls"));
				// In this handler the token is checked before the SID, the reverse of the older
				// variants. A missing token reaches decryptgeneratedToken as null, and any nonzero
				// status returns 400 with its message.
				if (enabled == DevCommonDataServices.enabled) {
					int tokenStatus = CommonUtils.decryptgeneratedToken(tokenNo);
					if (tokenStatus != 0) {
						String errorMsg = CommonUtils.getErrorMessageForToken(tokenStatus);
						failedResp = Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsage(errorMsg)).build();
						return failedResp;
					}
					
					if (SID == null) {
						failedResp = Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsage("Please provide the source identity")).build();
						return failedResp;
					} 
					if (SID.isEmpty()) {
						failedResp = Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsage("SID should not be empty. Please provide SID")).build();
						return failedResp;
					}
				}
								
				// The favorite, the derived formula and the aggregation flag are stored on this
				// request's tool before the fetch reads them.
				dataTool.setFavoriteName(favoriteName);
				derFormula = this.context.getQueryParameters().getFirst("derFormula");
				// Only SUM, MAX, AVG, NORAVG and MIN, matched case-sensitively, are kept. Any
				// other derFormula, such as sum, is dropped without an error, and null is set on
				// the tool.
				if(derFormula != null && (derFormula.equals("SUM")|| derFormula.equals("MAX") || derFormula.equals("AVG") || derFormula.equals("NORAVG") || derFormula.equals("MIN"))) {
					derivedFormula = derFormula;
				}
				isAggr = this.context.getQueryParameters().getFirst("isAggr");
				dataTool.setDerivedFormula(derivedFormula);
				// isAggr is parsed with parseBoolean, so an absent value means false.
				dataTool.setAggr(Boolean.parseBoolean(isAggr));
				
				Log.debugLogAlways(className, "checkGraphDataV2", "", "", "Available Inputs are: mode = " + mode + ", isLongFormat = " + isLFTCall + ", isPattern = " + isPattern + ", incDistGraphs = " + incDistGraphs + ", favoriteName = " + favoriteName + ", startTime = " + startTime + ", endTime = " + endTime + ", preset = " + preset +", testRun = " + testRun + ", strictMode = " + isFloatGraphValue + ", groupId = " + groupId + ", graphId = " + graphId + ", vectorName = " + vectorName);
			} catch (Exception e) {
				Log.stackTraceLog(className, "checkGraphDataV2", "", "", "Exception -", e);
				failedResp = Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsage("Inputs are not valid. Error in processing inputs.")).build();
				return failedResp;
			}
			
			// Mode 4 reads transposed RTG files, other modes of 2 and up read RTG files, and lower
			// modes read the cache. isFormula keeps its initial false in this handler.
			String data = "";
			if( mode == 4)
			{
				 data = dataTool.getGraphDataFromRTGTransposeFiles(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isFloatGraphValue, isLFTCall, isPattern, incDistGraphs);
			}
			else if (mode >= 2)
				 data = dataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isFloatGraphValue, isLFTCall, isPattern, incDistGraphs, isFormula);
			else
				data = dataTool.getGraphDataFromCache(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isLFTCall, isPattern, incDistGraphs, isFormula);

			// The tool reports errors in the body text. A result starting with ERROR: therefore
			// becomes status 500, with the text kept as the entity; a null result also gives 500.
			if(data == null || data.startsWith("ERROR:")) {
				failedResp = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(data).build();
				return failedResp;
			} else {
				respBuilder = Response.status(Response.Status.OK).entity(data);
				return respBuilder.build();
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkGraphDataV2", "", "", "Exception -", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsage("Inputs are not valid. Exception while processing inputs.")).build();
		} finally {
			APIThreadManagerUtils.deleteThreadEntry(aRTId);
		}
	}
	
	/**
	 * Works like checkGraphDataV2, with five differences. testRun defaults to nde.testRunNum, and
	 * pctId and bypassToken are accepted. Vector wildcards become regular expressions, and the SID
	 * is checked separately from the token. When TSDB_FLAG is 1, the TSDB path answers first
	 * whatever the mode. Input errors use the V3 usage text.
	 */
	@GET
	@Compress
	@Path("/checkGraphDatav3")
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkGraphDataV3() {
		DevGraphDataTool dataTool = new DevGraphDataTool();
		String aRTId = "checkGraphDatav3" +":"+ System.currentTimeMillis() +":"+ Math.random();
    String desc = "REST API to get graph data.";
    
    try {
			// add thread id to track
			String errMsg = APIThreadManagerUtils.addThreadEntry(aRTId, desc);
			
			if (errMsg != null) {
				ResponseBuilder respBuilder = Response.status(Response.Status.NOT_ACCEPTABLE).entity(errMsg);
				return respBuilder.build();
			}

			String startTime, endTime;
			String preset = null, derFormula = null, derivedFormula = null, bypassTokenString = null;
			int testRun, groupId = 1, mode, spareInt = 0;
			short graphId = 1;
			String vectorName = "NA", pctId = null;
			boolean isFloatGraphValue = false, isLFTCall = false, isPattern = false, incDistGraphs = false;

			int enabled = DevCommonDataServices.enabled;
			String tokenNo = null;
			String SID = null;
			
			Response failedResp;
			ResponseBuilder respBuilder;
			String isAggr =null, favoriteName = null;

			try {
				// A missing testRun falls back to the nde.testRunNum config value. If that is
				// absent too, parseInt throws and the call gets 400.
				String tr = this.context.getQueryParameters().getFirst("testRun");
				if(tr == null) {
					testRun = Integer.parseInt(Config.getIntValue("nde.testRunNum"));
				} else {
					testRun = Integer.parseInt(tr);
				}
				
				// pctId is a comma-separated list that is stored only on the tool; for example,
				// 3,7 gives [3, 7]. An empty value gives a one-element array holding an empty
				// string, because split returns at least one element.
				pctId = this.context.getQueryParameters().getFirst("pctId");
				if (pctId != null ) {
					String[] pctIdArray = pctId.split(",");
					if(pctIdArray != null && pctIdArray.length != 0) {
						dataTool.setArrPctId(pctIdArray);
					}
				}
				
				favoriteName = this.context.getQueryParameters().getFirst("favoriteName");
				if (favoriteName == null) {
					groupId = Integer.parseInt(this.context.getQueryParameters().getFirst("groupId"));
					graphId = Short.parseShort(this.context.getQueryParameters().getFirst("graphId"));
					// For example, Tier*>Srv+ becomes Tier.*>Srv.+. A missing vectorName makes
					// replace throw, which gives 400.
					vectorName = this.context.getQueryParameters().getFirst("vectorName");
					// wildcards in the vector name become regex patterns
					vectorName = vectorName.replace("*", ".*").replace("+", ".+");
				}

				if(Config.getIntValue("SecureExtRestCalls") != null)
					enabled = Integer.parseInt(Config.getIntValue("SecureExtRestCalls"));

				// bypassToken=true skips both reading the token and checking it, so the TSDB
				// request gets a null token. The SID is still required when the checks are
				// enabled.
				bypassTokenString = this.context.getQueryParameters().getFirst("bypassToken");
				boolean bypassToken  = false;
				if(bypassTokenString != null)
				 bypassToken = Boolean.parseBoolean(bypassTokenString);
				
				if (!bypassToken) {
				tokenNo = this.context.getQueryParameters().getFirst("token");
					if (enabled == DevCommonDataServices.enabled) {
						int tokenStatus = CommonUtils.decryptgeneratedToken(tokenNo);
						if (tokenStatus != 0) {
							String errorMsg = CommonUtils.getErrorMessageForToken(tokenStatus);
							failedResp = Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsage(errorMsg)).build();
							return failedResp;
						}
					}
				}

				// The SID check sits outside the bypass block, so it applies whether or not the
				// token was checked.
				SID = this.context.getQueryParameters().getFirst("SID");
				if (enabled == DevCommonDataServices.enabled) {
					if (SID == null) {
						failedResp = Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsage("Please provide the source identity")).build();
						return failedResp;
					} 
					if (SID.isEmpty()) {
						failedResp = Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsage("SID should not be empty. Please provide SID")).build();
						return failedResp;
					}
				}

				isFloatGraphValue  = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("strict"));

				// Preset and time-window handling, including the 24-hour limit without strict, is
				// the same as in checkGraphDataV2.
				preset = (this.context.getQueryParameters().getFirst("preset") == null) ? null : this.context.getQueryParameters().getFirst("preset").toLowerCase();
				if(preset != null && (!preset.startsWith("last_") && !preset.startsWith("custom"))) {
					failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Error: Applicable presets are Custom Time and Last N Minutes only.").build();
					return failedResp;
				} else {
					long startMillis = 0;
					long endMillis = 0; 
					if (preset != null && !preset.startsWith("custom")) {
						String[] splited = rptUtilsBean.split(preset, "_");
						if (splited == null || splited.length < 3) {
							failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Error: Applicable presets are Custom Time and Last N Request only. Format of Last N Request should be like Last_1_Hour").build();
							return failedResp;
						}
						double minute = Integer.parseInt(splited[1]);
						if(splited[2].toLowerCase().trim().startsWith("minute"))
							minute = minute / 60;
						else if(splited[2].toLowerCase().trim().startsWith("day")){
							minute *= 24;
						} else if(!splited[2].toLowerCase().trim().startsWith("hour")) {
							failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Error: Last N Request values only be applicable with Minutes/Hours/days").build();
							return failedResp;
						}
						
						if(!isFloatGraphValue && minute > 24) {
							failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Data access limited to 24 hour duration. Please check 'strict' parameter usage.").build();
							return failedResp;
						}
						
						PartitionInfoUtils puitils =  new PartitionInfoUtils();
						String partitionStartTime = puitils.getFirstPartitionNameByTestRunNumber(testRun);
						startMillis = ExecutionDateTime.convertFormattedDateToMilliscond(partitionStartTime, DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);					
						long testDuration = puitils.getTestRunDurationByTestRun(testRun, 1);
						  
						endMillis = startMillis + testDuration;
						
						long nMillis = (long)(minute * 60 * 60 * 1000);
						if(nMillis < testDuration)
								startMillis = endMillis - nMillis;
							
						startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startMillis, "MM/dd/yyyy HH:mm:ss", null);
						endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endMillis, "MM/dd/yyyy HH:mm:ss", null);
						
						Log.debugLogAlways(className, "checkGraphDataV3", "", "", "Last N Request. startTime = " + startTime + ", endTime = " + endTime + ", testDuration = " + testDuration);
					} else {
						startTime = this.context.getQueryParameters().getFirst("startTime");
						endTime = this.context.getQueryParameters().getFirst("endTime");
						
						if(!ExecutionDateTime.isValidDate(startTime, "MM/dd/yyyy HH:mm:ss") || !ExecutionDateTime.isValidDate(endTime, "MM/dd/yyyy HH:mm:ss")) {
							failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Input Start Date/Time and End Date/Time format not valid. Format should be MM/dd/yyyy HH:mm:ss.").build();
							return failedResp;
						}
							
						startMillis = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
					  endMillis = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
					  
					  if(!isFloatGraphValue && ((endMillis - startMillis) > 86400*(long)1000)) {
					  	failedResp = Response.status(Response.Status.BAD_REQUEST).entity("Data access limited to 24 hour duration. Please check 'strict' parameter usage.").build();
							return failedResp;
					  }
				  }
				}

				mode = Integer.parseInt(this.context.getQueryParameters().getFirst("mode"));
				isLFTCall = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("LFT"));
				isPattern = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("isPattern"));
				incDistGraphs = Boolean.parseBoolean(this.context.getQueryParameters().getFirst("incDistGraphs"));
								
				dataTool.setFavoriteName(favoriteName);
				derFormula = this.context.getQueryParameters().getFirst("derFormula");
				if(derFormula != null && (derFormula.equals("SUM")|| derFormula.equals("MAX") || derFormula.equals("AVG") || derFormula.equals("NORAVG") || derFormula.equals("MIN"))) {
					derivedFormula = derFormula;
				}
				isAggr = this.context.getQueryParameters().getFirst("isAggr");
				dataTool.setDerivedFormula(derivedFormula);
				dataTool.setAggr(Boolean.parseBoolean(isAggr));
				
				Log.debugLogAlways(className, "checkGraphDataV3", "", "", "Available Inputs are: mode = " + mode + ", isLongFormat = " + isLFTCall + ", isPattern = " + isPattern + ", incDistGraphs = " + incDistGraphs + ", favoriteName = " + favoriteName + ", startTime = " + startTime + ", endTime = " + endTime + ", preset = " + preset +", testRun = " + testRun + ", strictMode = " + isFloatGraphValue + ", groupId = " + groupId + ", graphId = " + graphId + ", vectorName = " + vectorName);
			} catch (Exception e) {
				Log.stackTraceLog(className, "checkGraphDataV3", "", "", "Exception -", e);
				failedResp = Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsageV3("Inputs are not valid. Error in processing inputs.")).build();
				return failedResp;
			}
			
			String data = "";
			// TSDB_FLAG is checked before mode, so with TSDB on, mode 4 and the other local routes
			// are never reached. This branch returns 200 directly, without the ERROR: check below.
			if ("1".equals(Config.getIntValue(TSDB_FLAG,OFF))) {
				JsonObject jsonGraphObj = new JsonObject();
				CheckGraphDataRequestDTO requestDTO = new CheckGraphDataRequestDTO();
				
				long st = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
				long et = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
				
				String grouphierachical = null;
				String groupName = null;
				String metricName = null;
				
				//Create Instances of Meausre Ctx 
				MeasureCtx measureCtx = new MeasureCtx();
				//Create Subject Context
				SubjectContext subjectContext = new SubjectContext();
				
				//Create Duration
				Duration duration = new Duration();
				duration.setSt(st);
				duration.setEt(et);
				duration.setPreset("SPECIFIED_" + st + "_" + et);
				
				TSDBAdapter adapter = new TSDBAdapter();
				//Create Group Req
				GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
				groupRequestDTO.setAppId(RestCallConstant.defaultID);
				groupRequestDTO.setClientId(RestCallConstant.defaultID);
				groupRequestDTO.setOpType(RestCallConstant.groupOpType);
				groupRequestDTO.setSelVector(null);
				groupRequestDTO.setTr(testRun);
				groupRequestDTO.setDuration(duration);
				
				for(GroupDescriptionCtx groupDesc : (List<GroupDescriptionCtx>) (List) adapter.getGroupDTO(groupRequestDTO).getGroup())
				{
					if(groupDesc.getMgId() == groupId)
					{
						grouphierachical = groupDesc.getHierarchicalComponent();
						groupName = groupDesc.getGroupName();
						break;
					}
				}
				
				//Create Graph Req
				GraphRequestDTO graphRequestDTO = new GraphRequestDTO();
				graphRequestDTO.setOpType(RestCallConstant.graphOpType);
				graphRequestDTO.setAppId(RestCallConstant.defaultID);
				graphRequestDTO.setClientId(RestCallConstant.defaultID);
				graphRequestDTO.setDuration(duration);
				graphRequestDTO.setGrpName(groupName);
				graphRequestDTO.setMgId(groupId);
				
				for(GraphDescriptionCtx graphDesc : (List<GraphDescriptionCtx>) (List) adapter.getGraphDTO(graphRequestDTO).getGraph()) {
					if(graphDesc.getMetricId() == graphId) {
						metricName = graphDesc.getName();
					}
				}
				
				ArrayList<SubjectTags> subjectTagsList = new ArrayList<>();
				// vectorName has already had * turned into .*, so a level such as Tier.* still
				// ends with * and gets pattern mode. A level such as Srv.+ gets modeSame.
				String[] tags = vectorName.split(">");
				String[] hierachiical = grouphierachical.split(">");
				
				for(int itr = 0; itr < tags.length; itr++) {
					SubjectTags subjectTags = new SubjectTags();
					subjectTags.setsMeta(hierachiical[itr]);
					subjectTags.setsName(tags[itr]);
					
					if(tags[itr].endsWith("*")) {
						subjectTags.setMode(RestCallConstant.modePattern);
					} else if(tags[itr].equals("All")) {
						subjectTags.setMode(RestCallConstant.modeAll);
					} else {
						subjectTags.setMode(RestCallConstant.modeSame);
					}
					subjectTagsList.add(subjectTags);
				}
				subjectContext.setTags(subjectTagsList);
				measureCtx.setMetric(metricName);
				requestDTO.setMeasure(measureCtx);
				requestDTO.setSubject(subjectContext);
				requestDTO.setStartTime(startTime);
				requestDTO.setEndTime(endTime);
				requestDTO.setToken(tokenNo);
				requestDTO.setSID(SID);
				// Unlike the v1 TSDB path, this request forwards the derived formula as well as
				// the favorite.
				requestDTO.setDerivedFormula(derivedFormula);
				requestDTO.setFavoriteName(favoriteName);
				CheckGraphDataRespV3  responseDataDTO = callService.getCheckGraphDatav3(requestDTO);
				CheckGraphDataV3 tsdbObj[] = responseDataDTO.getSampleData();
				JsonArray dataArray = new JsonArray();
				
				for(int itr = 0; itr < tsdbObj.length; itr++) {
					CheckGraphDataV3 graphData = tsdbObj[itr];
					JsonObject graphObj = new JsonObject();
					DataStatsV3 statDTO[] = tsdbObj[itr].getData();
					JsonArray sampleData = new JsonArray();
					
					for(int statItr = 0; statItr < statDTO.length; statItr++) {
						DataStatsV3 valueDTO = statDTO[statItr];
						JsonObject valueObj = new JsonObject();
						valueObj.addProperty("graphValue", valueDTO.getGraphValue());
						valueObj.addProperty("PacketNumber", statItr+1);
						valueObj.addProperty("PacketTime", valueDTO.getPacketTime());
						valueObj.addProperty("count", valueDTO.getCount());
						sampleData.add(valueObj);
					}
					
					graphObj.add("Samples", sampleData);
					graphObj.addProperty("groupId", graphData.getGroupId());
					graphObj.addProperty("graphId", graphData.getGraphId());
					graphObj.addProperty("vectorName", graphData.getVecName());
					dataArray.add(graphObj);
				}
				
				jsonGraphObj.addProperty("totalPacket", responseDataDTO.getTotalPacket());
				jsonGraphObj.addProperty("startTime", responseDataDTO.getStartTime());
				jsonGraphObj.addProperty("endTime", responseDataDTO.getEndTime());
				jsonGraphObj.add("data", dataArray);
				data = jsonGraphObj.toString();
				
				return Response.status(Response.Status.OK).entity(data).build();
			} else if( mode == 4) {
				// The local routes pass false for isFormula, and their result goes through the
				// same ERROR: check as in v2.
				data = dataTool.getGraphDataFromRTGTransposeFiles(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isFloatGraphValue, isLFTCall, isPattern, incDistGraphs);
			} else if (mode >= 2)
				data = dataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isFloatGraphValue, isLFTCall, isPattern, incDistGraphs, false);
			else
				data = dataTool.getGraphDataFromCache(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isLFTCall, isPattern, incDistGraphs, false);

			if(data == null || data.startsWith("ERROR:")) {
				failedResp = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(data).build();
				return failedResp;
			} else {
				respBuilder = Response.status(Response.Status.OK).entity(data);
				return respBuilder.build();
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkGraphDataV3", "", "", "Exception -", e);
			return Response.status(Response.Status.BAD_REQUEST).entity(dataTool.getRTGOperationErrorStringWithUsageV3("Inputs are not valid. Exception while processing inputs.")).build();
		} finally {
			APIThreadManagerUtils.deleteThreadEntry(aRTId);
		}
	}

	
	/**
	 * POST form of checkGraphData. It reads startTime, endTime, testRun, groupId, graphId,
	 * vectorName, mode and strict from a JSON body, but LFT and isPattern from the query string.
	 * It has no token, SID or TSDB handling and always uses DevGraphDataTool. Errors come back as
	 * a JSON object with ERROR and Usage properties.
	 */
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/checkGraphData")
	public String checkGraphData(String data) {
    // The raw body is logged before any check, and again at webDashboardLogs above 0 once parsed.
    Log.debugLogAlways(className, "checkGraphData=", "", "", "data==>"+data);

		JsonObject outJson = new JsonObject(); 
		JsonObject inputJson = new JsonObject(); 
		DevGraphDataTool dataTool = new DevGraphDataTool();
		String usage = dataTool.getUsageForRTGDataToolInspector();
		
		String aRTId = "checkGraphData:POST" +":"+ System.currentTimeMillis() +":"+ Math.random();
    String desc = "REST API to get graph data.";
    
    try 
    {
      // add thread id to track
      
			String errMsg = APIThreadManagerUtils.addThreadEntry(aRTId, desc);

			if (errMsg != null) {
				return errMsg;
			}

			if(data == null) {
				outJson.addProperty("ERROR", "Inputs are not valid. Please provide inputs in valid JSON Format.");
				outJson.addProperty("Usage", usage);

				return outJson.toString();
			}

			// Gson's parse throws for malformed JSON, and getAsJsonObject throws for a body that
			// is not an object, such as an array. Both cases reach the outer catch.
			inputJson = new JsonParser().parse(data).getAsJsonObject();

			if(inputJson == null) {
				outJson.addProperty("ERROR", "Inputs not available. Please provide proper inputs.");
				outJson.addProperty("Usage", usage);

				return outJson.toString();
			}

			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "checkGraphData:Post", "", "", "Inputs = " + inputJson.toString() + ", data = "+data);

			String startTime, endTime;
			int testRun, groupId, mode, spareInt = 0;
			short graphId;
			String vectorName;
			boolean isFloatGraphValue = false, isLFTCall = false, isPattern = false, incDistGraphs = false;

			try {
				// JsonObject.get returns null for an absent key, so any missing required field
				// throws and yields the usage error. strict only needs to be present in the body;
				// its value is ignored.
				startTime = inputJson.get("startTime").getAsString();
				endTime = inputJson.get("endTime").getAsString();
				testRun = inputJson.get("testRun").getAsInt();
				groupId = inputJson.get("groupId").getAsInt();
				graphId = inputJson.get("graphId").getAsShort();
				vectorName = inputJson.get("vectorName").getAsString();
				mode = inputJson.get("mode").getAsInt();

				if (inputJson.get("strict") != null)
					isFloatGraphValue = true;
				
				if (this.context.getQueryParameters().getFirst("LFT") != null)
					isLFTCall = true;
				
				if (this.context.getQueryParameters().getFirst("isPattern") != null)
					isPattern = true;
			} catch (Exception e) {
				Log.stackTraceLog(className, "checkGraphData", "", "", "Exception -", e);

				outJson.addProperty("ERROR", "Inputs are not valid. Please provide inputs in valid JSON Format.");
				outJson.addProperty("Usage", usage);
				return outJson.toString();
			}

			if (mode >= 2)
				return dataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isFloatGraphValue, isLFTCall, isPattern, incDistGraphs, false);
			else
				return dataTool.getGraphDataFromCache(testRun, startTime, endTime, groupId, graphId, vectorName, mode, isLFTCall, isPattern, incDistGraphs, false);
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkGraphData", "", "", "Exception -", e);

			outJson.addProperty("ERROR", "Inputs are not valid. Exception while processing inputs.");
			outJson.addProperty("Usage", usage);
			return outJson.toString();
		} finally {
			APIThreadManagerUtils.deleteThreadEntry(aRTId);
		}
	}

	/**
	 * Builds NV form analytics: eleven fixed page and form metrics, followed by one entry per
	 * requested field through FormAnalyticDTO.getFieldObj. When nv.fa.readFromRTGCache is 1, each
	 * metric is read from the RTG cache first. It falls back to RTG files when the cache gives
	 * null or text containing ERROR:. The method returns null when anything throws.
	 */
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/formAnalyticDataForNV")
	public String formAnalyticDataForNV(String filtercriteria) {
		JsonParser jsonParser = new JsonParser();
		Gson gson = new Gson();
		DevGraphDataTool dataTool = new DevGraphDataTool();
		// Fixed group ids. pageGroupID is queried with the page vector for the first metric, and
		// formGroupID with the form vector for all the others.
		int pageGroupID = 10213, formGroupID = 10512 ;
		// nameArr and graphIDArr are parallel: index i names the output property and gives the
		// graph id. For example, index 4 writes totalUniqueFailedSubmit from graph 5. The loop
		// walks graphIDArr and indexes nameArr, so both arrays must stay the same length.
		String[] nameArr = {"totalPageView", "totalUniqueFormInteraction", "totalUniqueFormSubmit", "totalFormSubmit", "totalUniqueFailedSubmit", 
				"avgFillDuration", "avgBlankField", "avgRefilledField",
				"fillDurationSampleCounts", "blankFieldSampleCounts", "refilledFieldSampleCounts"};
		short[] graphIDArr = {1, 1, 3, 2, 5, 6, 7, 8, 6, 7, 8};
		JsonObject jsonObj = new JsonObject();
		JsonArray field_array = new JsonArray();
		boolean isLFTCall = false;
		int readFromRTGCache = 1; // 1 : Yes, 0 : No
		try{
			// nv.fa.readFromRTGCache: 1 (default) reads data from the RTG cache first, 0 skips the cache.
			if(Config.getIntValue("nv.fa.readFromRTGCache") != null) {
				// Only exactly 1 enables the cache read. Any other number sends every metric
				// straight to RTG files, and a non-numeric value throws, so the method returns
				// null.
				readFromRTGCache = Integer.parseInt(Config.getIntValue("nv.fa.readFromRTGCache"));
			}
			
			Log.debugLogAlways(className, "formAnalyticDataForNV", "", "", "filtercriteria: "+filtercriteria + " readFromCache : " + readFromRTGCache);
			// The body is mapped onto FormAnalyticDTO with Gson. The cast fails with
			// ClassCastException when the body is not a JSON object.
			FormAnalyticDTO inpObj = gson.fromJson((JsonObject) jsonParser.parse(filtercriteria), FormAnalyticDTO.class);
			boolean aggFlag = inpObj.isAggregateFlag();
			List<FormAnalyticDTO.FieldDetail> fd = inpObj.getFieldDetail();
			String st = inpObj.getStartTime();
			String et = inpObj.getEndTime();
			int testRun = inpObj.getTestRun();
			String pageVectorName = inpObj.getPageVectorName();
			String formVectorName = inpObj.getFormVectorName();
			boolean spareBool = false;
	  	// mode 2 is passed to the RTG file reads, while the cache reads use mode 0 through a
	  	// shorter overload without pattern or formula flags.
	  	int mode = 2;
			Object object = null;
			for(int i=0; i < graphIDArr.length; i++){
				JsonObject jsonObj_1 = new JsonObject(); 
				String data = null;
				// Index 0 is the page view total from the page group. Its text goes straight to
				// getTotalPageView instead of being parsed here.
				if(i == 0){
						if(readFromRTGCache == 1) {	
							data = dataTool.getGraphDataFromCache(testRun, st, et, pageGroupID, graphIDArr[i], pageVectorName, 0, isLFTCall);
						}
						Log.debugLogAlways(className, "formAnalyticDataForNV", "", "", "data:if "+data);
						// contains is used rather than startsWith, so ERROR: anywhere in the
						// cached text triggers the file read.
						if(data == null || data.contains("ERROR:")) {
							data = dataTool.getGraphDataFromRTGFiles(testRun, st, et, pageGroupID, graphIDArr[i], pageVectorName, mode, spareBool, isLFTCall);
							Log.debugLogAlways(className, "formAnalyticDataForNV", "for total page view", "", "data from RTG file ");
						}
					jsonObj.addProperty(nameArr[i], FormAnalyticDTO.getTotalPageView(data));
				}else{
					
						if( readFromRTGCache == 1){
							data = dataTool.getGraphDataFromCache(testRun, st, et, formGroupID, graphIDArr[i], formVectorName, 0, isLFTCall);
						}
					
						if(data == null || data.contains("ERROR:")) {
							data = dataTool.getGraphDataFromRTGFiles(testRun, st, et, formGroupID, graphIDArr[i], formVectorName, mode, spareBool, isLFTCall);
							Log.debugLogAlways(className, "formAnalyticDataForNV", "", "", "data from RTG file ");
						}
					
					JsonParser parser = new JsonParser();
					// The text is parsed into a JSON object. A non-object or unparsable result
					// throws, and the whole call returns null.
					JsonObject json = (JsonObject) parser.parse(data);
					// Each index maps to a reducer: 1 to 4 use getTotalCount, 9 and 10 use
					// getTotalSampleCount, and 5 to 8 use getTotalAvg.
					if(i == 9 || i == 10){
						jsonObj.addProperty(nameArr[i], FormAnalyticDTO.getTotalSampleCount(json));
					}else if(i == 1 || i == 2 || i == 3 || i == 4){
						jsonObj.addProperty(nameArr[i], FormAnalyticDTO.getTotalCount(json));
					}else{
						jsonObj.addProperty(nameArr[i], FormAnalyticDTO.getTotalAvg(json));
					}
				}
			}
			// Each requested field adds one object to fields. getFieldObj receives the tool and
			// the cache flag so that it can do its own reads.
			for(int j=0; j<fd.size(); j++){
				field_array.add(inpObj.getFieldObj(fd.get(j), inpObj, dataTool, readFromRTGCache));
			}
			jsonObj.add("fields", field_array);
			Log.debugLogAlways(className, "formAnalyticDataForNV", "", "", "outputObj: "+ jsonObj);
			return (jsonObj == null ? null : jsonObj.toString());
		} catch (Exception e) {
			Log.stackTraceLog(className, "formAnalyticDataForNV", "", "", "Exception", e);
			return null;
		}
	}
	
	/**
	 * Maps the body to FormAnalyticDTO and returns FormAnalyticDTO.getAggregateFormData serialized
	 * with Gson. Any exception, including a body that is not a JSON object, gives null.
	 */
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/formOverallDataForNV")
	public String formOverallDataForNV(String filtercriteria){
		// Aggregated data for Overall Page
		Log.debugLogAlways(className, "formOverallDataForNV", "", "", "filtercriteria: "+filtercriteria);
		JsonParser jsonParser = new JsonParser();
		Gson gson = new Gson();
		DevGraphDataTool dataTool = new DevGraphDataTool();
		try {
			FormAnalyticDTO inpObj = gson.fromJson((JsonObject) jsonParser.parse(filtercriteria), FormAnalyticDTO.class);
			
			JsonObject aggData = FormAnalyticDTO.getAggregateFormData(inpObj, dataTool);
			Log.debugLogAlways(className, "formOverallDataForNV", "", "", "aggData: "+ aggData);
			// gson.toJson of a JsonObject writes the tree as JSON text.
			return gson.toJson(aggData);
		} catch (Exception e) {
			Log.stackTraceLog(className, "formOverallDataForNV", "", "", "Exception", e);
			return null;
		}
		
	}
	
	/**
	 * Served at getNvStoreThroughputData. Returns the array from FormAnalyticDTO.getStoreTrendData
	 * as text, or null when that array is null or anything throws.
	 */
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/getNvStoreThroughputData")
	public String getStoreDataForNV(String filtercriteria){
		// Aggregated data for store
		Log.debugLogAlways(className, "getStoreDataForNV", "", "", "filtercriteria: "+filtercriteria);
		JsonParser jsonParser = new JsonParser();
		Gson gson = new Gson();
		DevGraphDataTool dataTool = new DevGraphDataTool();
		try {
			FormAnalyticDTO inpObj = gson.fromJson((JsonObject) jsonParser.parse(filtercriteria), FormAnalyticDTO.class);
			
			JsonArray storeData = FormAnalyticDTO.getStoreTrendData(inpObj, dataTool);
			return (storeData == null ? null : storeData.toString());
		} catch (Exception e) {
			Log.stackTraceLog(className, "getStoreDataForNV", "", "", "Exception", e);
			return null;
		}
		
	}

	/**
	 * Delegates a fetch query body to DevFetchNDMetricsData, with testRun from the query string or
	 * -1 when it is absent. Errors come back as a DevFetchQueryOutputDTO that carries only the
	 * error message, not as an HTTP error status.
	 */
	@POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("/fetch")
	public DevFetchQueryOutputDTO fetchNDMetricsData(FetchQueryInputDTO fetchQueryInputDto) {
		Log.debugLogAlways(className, "fetchNDMetricsData", "", "", "fetch query inputs = " + fetchQueryInputDto);

		try 
		{
			int testRun = -1;
			if (this.context.getQueryParameters().getFirst("testRun") != null)
				testRun = Integer.parseInt(this.context.getQueryParameters().getFirst("testRun"));

			return new DevFetchNDMetricsData().getNDMetricsData(fetchQueryInputDto, testRun);
		}
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "fetchNDMetricsData", "", "", "Exception", e);
			DevFetchQueryOutputDTO errorObj = new  DevFetchQueryOutputDTO();
			errorObj.setErrorMsg("Error while fetching ND Metrics. Error = " + e.getMessage());
			return errorObj;
		}
	}

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("/fetchData")
	public GraphQueryResponseDTO fetchGraphData(QueryInputDTO queryInputDto) {
		// Inputs are logged only when webDashboardLogs is above 1.
		if (ModuleDebugLevel.webDashboardLogs > 1)
			Log.debugLogAlways(className, "fetchGraphData", "", "", "fetch query inputs = " + queryInputDto);

		try {
			if (ON.equals(Config.getIntValue(TSDB_FLAG, OFF)))
				return callService.getFetchDataResponse(queryInputDto);
			else
				return new GraphDataQueryHandler().fetchGraphDataByInputQuery(queryInputDto);
		} catch (Exception e) {
			Log.stackTraceLog(className, "fetchGraphData", "", "", "Exception", e);
			GraphQueryResponseDTO errorObj = new GraphQueryResponseDTO();
			errorObj.setErrMsg("Error while fetching graph data based on input query. Error = " + e.getMessage());
			return errorObj;
		}
	}

	/**
	 * Returns the registry that the checkGraphData handlers and getDataForGroup fill through
	 * addThreadEntry.
	 */
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/threadDetail")
	public String getRESTAPIThreadDetail() {
		return APIThreadManagerUtils.getRESTAPIThreadsInfo();
	}

	/**
	 * Both values start from the current web dashboard config, so a call may override just one of
	 * them. The pair is passed to updateAPIConfiguration, whose text becomes the reply.
	 */
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/updateThreadConfig")
	public String updateRESTThreadManagerConfig() {
		try
		{
			// enable is seeded from isDisableExternalRESTAPI and is passed on unchanged unless the
			// enable parameter is given.
			boolean enable = DashboardServerStartup.webDashboard.getWebDashboardConfig().isDisableExternalRESTAPI();
			short rstThreadLimit = DashboardServerStartup.webDashboard.getWebDashboardConfig().getRestAPIMaxAllowedThreads();

			if (context.getQueryParameters().getFirst("enable") != null)
				enable = Boolean.parseBoolean(context.getQueryParameters().getFirst("enable"));

			// limit must fit a short; for example, 40000 or abc throws, and the reply is Inputs
			// not valid.
			if (context.getQueryParameters().getFirst("limit") != null)
				rstThreadLimit = Short.parseShort(context.getQueryParameters().getFirst("limit"));

			return APIThreadManagerUtils.updateAPIConfiguration(enable, rstThreadLimit);
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "updateRESTThreadManagerConfig", "", "", "Exception", e);
			return "Inputs not valid";
		}
	}
	
	/**
	 * Reads or writes one in-memory setting chosen by type. config edits Config.configProp,
	 * dashboardconfig edits DashboardConfigProperties, and debug sets a public static field of
	 * ModuleDebugLevel by reflection. For the two property types, a value of check reads the key
	 * instead of writing it.
	 */
	@GET
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/updateConfig")
	public String updateConfigInMemory() {
		try {
			String key = null;
			String value = null;
			String configType = null;
			
			if(this.context.getQueryParameters().getFirst("type") != null)
				configType = this.context.getQueryParameters().getFirst("type");
			
			if(this.context.getQueryParameters().getFirst("key") != null)
				key = this.context.getQueryParameters().getFirst("key");
			
			if(this.context.getQueryParameters().getFirst("value") != null)
				value = this.context.getQueryParameters().getFirst("value");
			
			// All three parameters are required. The reply echoes them so the caller can see which
			// one was null.
			if ( configType == null || key == null || value == null) {
				return "Input not valid. Key = "+ key + ", value = "+value + ", type = " + configType; 
			}
			
			if(configType.equals("config")) {
				if(Config.configProp == null) { 
					return "Config not loaded properly";
				} else {
					if (value != null && value.equals("check")) {
						return "Config value based on key " + key + " is " + Config.configProp.getProperty(key);
					} else {
						// put is used here and setProperty for the dashboard properties. Both
						// store the value as the String received.
						Config.configProp.put(key, value);
					}
				}
			} else if ( configType.equals("dashboardconfig")) {
				if(DashboardConfigProperties.getConfigProp() == null) { 
					return "Config not loaded properly";
				} else {
					if (value != null && value.equals("check")) {
						return "Config value based on key " + key + " is " + DashboardConfigProperties.getConfigProp().getProperty(key);
					} else {
						DashboardConfigProperties.getConfigProp().setProperty(key, value);
					}
				}
			} else if(configType.equals("debug")){
				// getField finds only public fields, and get(null) and set(null, ...) need a
				// static one. The Integer from parseInt is unboxed into the field, so check is not
				// special for debug. A non-numeric value or an unknown key ends in the catch,
				// which returns the exception message.
				Field field = ModuleDebugLevel.class.getField(key);   //field lookup
				Object oldValue= field.get(null);
				field.set(null, Integer.parseInt(value));                   //field set
				return "Updated Key " + key + " with value " + value + ". Overrided old value " + oldValue + ".";
			} else {
				return "Invalid type: " + configType;
			}
			// This line is reached only by the config and dashboardconfig write branches; debug
			// and unknown types return earlier.
			return "Config updated successfully with key "+key+" value "+value+ " type "+configType+"."; 
		} catch (Exception e) {
		  Log.stackTraceLog(className, "updateConfigInMemory", "", "", "Exception", e);
			return "Inputs not valid. ERROR: "+e.getMessage();
		}
	}


	/**
	 * Describes the packet caches of one test run. Level 0 appends the normal and aggregate cache
	 * summaries, and level 1 or more also prints every packet and graph-name object to the logs. A
	 * negative level passes the testRun check but appends nothing, so the reply is empty.
	 */
	@GET
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/getCacheInfo")
	public String getCacheInfo() {
		int testRun = -1;
	  int level = 0;
		try {
			if(this.context.getQueryParameters().getFirst("level") != null)
				level = Integer.parseInt(this.context.getQueryParameters().getFirst("level"));
			
			if(this.context.getQueryParameters().getFirst("testRun") != null)
				testRun = Integer.parseInt(this.context.getQueryParameters().getFirst("testRun"));
			
			// testRun is required and must be positive; the -1 default catches an absent value.
			if ( testRun <= 0  ) {
				return "Inputs not valid. testRun = "+ testRun + ", level = " + level; 
			}
			
			// A null TestRunData is reported as the run not being available on this server.
			TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(testRun, "CACHE_INFO");
			if (testRunData == null) {
				return "TestRun " + testRun + " not available on server.";
			}
			TestRunPacketCache testRunPacketCacheObj = testRunData.getTestRunPacketCacheObj();
			TestRunPacketCache aggrTestRunPacketCacheObj = testRunData.getAggrTestRunPacketCacheObj();
			
			StringBuffer buffer = new StringBuffer();
			
			if(level >= 0) {
				buffer.append("Basic Info:\n");
				// Either cache object may be null, in which case it is skipped without a message.
				if (testRunPacketCacheObj != null)
					buffer.append("Normal Cache : ").append(testRunPacketCacheObj.getCachePacketInfo()).append("\n");
  
				if (aggrTestRunPacketCacheObj != null)
					buffer.append("Aggr Cache : ").append(aggrTestRunPacketCacheObj.getCachePacketInfo()).append("\n");
			}
			
			if (level >= 1) {
				buffer.append("Detailed Information of packets and graphNames object printed on .aggregateLogs file. \n");
				if (testRunPacketCacheObj != null) {
					testRunPacketCacheObj.printAllPackets();
					testRunPacketCacheObj.printCacheGraphNames();
				}
				
				if (aggrTestRunPacketCacheObj != null) {
					aggrTestRunPacketCacheObj.printAllPackets();
					aggrTestRunPacketCacheObj.printCacheGraphNames();
				}
			}
			
			return buffer.toString();
		} catch (Exception e) {
		  Log.stackTraceLog(className, "getCacheInfo", "", "", "Exception", e);
			return "Inputs not valid. testRun = "+ testRun + ", level = " + level; 
		}
	}
	

	/**
	 * Looks up the ids for groupName and graphName in testRun, which defaults to nde.testRunNum.
	 * With TSDB on, the reply comes from callService.getMetricInfo. Otherwise the tool's result is
	 * returned, or errMsg when that result is null or anything throws.
	 */
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/getGroupIdGraphIdFromGroupNameAndGraphName")
	public String getGroupIdGraphIdFromGroupNameAndGraphName() {
		String t = this.context.getQueryParameters().getFirst("testRun");
		int testRun = Integer.parseInt((t == null) ? Config.getIntValue("nde.testRunNum") : t);
		String groupName = this.context.getQueryParameters().getFirst("groupName");
		String graphName = this.context.getQueryParameters().getFirst("graphName");
		
		DevGraphDataTool dataTool = new DevGraphDataTool();
		String errMsg = "Error in Getting GroupId/GraphId.It may be because of following reasons :-\n1.Entered groupName/graphName is incorrect. \n2.Group/Graph may not be present in " + testRun + " TestRun.";
		try {
			String groupIdGraphId = dataTool.getGroupIdGraphIdFromGroupNameAndGraphName(groupName, graphName, testRun);
			if (ON.equals(Config.getIntValue(TSDB_FLAG, OFF))) {
				GroupInfoDTO groupInfoDTO = new GroupInfoDTO();
				groupInfoDTO.setGroupName(groupName);
				groupInfoDTO.setGraphName(graphName);

				return callService.getMetricInfo(groupInfoDTO);
			} else {
				if (groupIdGraphId != null)
					return groupIdGraphId;
				else
					return errMsg;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGroupIdGraphIdFromGroupNameAndGraphName", "", "", "Exception", e);
			return errMsg;
		}
	}

	/**
	 * Fetches samples for several graphs and vectors of one group and reduces each series with
	 * dataAggregation. It returns {vectorName: {graphId: {min, max, count, avg, sum}}}. When
	 * isVectorRegex is set, the first vectorName is a regular expression matched against the
	 * group's known vectors. Errors come back as JSON with ERROR and Usage properties.
	 */
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/getDataForGroup")
	public String getDataForGroup(String data) {
		Log.debugLogAlways(className, "getDataForGroup=", "", "", "data==>"+data);
		
		JsonObject outJson = new JsonObject(); 
		JsonObject inputJson = new JsonObject();
		// outJson carries errors, and outJson2 collects the result.
		JsonObject outJson2 = new JsonObject(); 
		DevGraphDataTool dataTool = new DevGraphDataTool();
		String usage = dataTool.getUsageForRTGDataToolInspector();
		
		String aRTId = "getDataForGroup:POST" +":"+ System.currentTimeMillis() +":"+ Math.random();
    String desc = "REST API to get graph data.";
    
    try 
    {
      // add thread id to track
      
			String errMsg = APIThreadManagerUtils.addThreadEntry(aRTId, desc);

			if (errMsg != null) {
				return errMsg;
			}

			if(data == null) {
				outJson.addProperty("ERROR", "Inputs are not valid. Please provide inputs in valid JSON Format.");
				outJson.addProperty("Usage", usage);

				return outJson.toString();
			}

			inputJson = new JsonParser().parse(data).getAsJsonObject();

			if(inputJson == null) {
				outJson.addProperty("ERROR", "Inputs not available. Please provide proper inputs.");
				outJson.addProperty("Usage", usage);

				return outJson.toString();
			}

			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "getDataForGroup:Post", "", "", "Inputs = " + inputJson.toString() + ", data = "+data);

			String startTime, endTime;
			int testRun, groupId, mode, spareInt = 0;
			short[] graphId;
			String[] vectorName;
			boolean isFloatGraphValue = false, isLFTCall = false, isPattern = false, incDistGraphs = false;
			boolean isVectorRegex;
			String vectorNamesOfGroupByGroupId[];

			try {
				startTime = inputJson.get("startTime").getAsString();
				endTime = inputJson.get("endTime").getAsString();
				testRun = inputJson.get("testRun").getAsInt();
				groupId = inputJson.get("groupId").getAsInt();
				// isVectorRegex is read with getAsString, so the key is required; both true and
				// "true" are accepted.
				isVectorRegex = Boolean.parseBoolean(inputJson.get("isVectorRegex").getAsString());
				// graphId is a JSON array, and each element's toString is parsed. The elements
				// must therefore be JSON numbers: a string element such as "3" keeps its quotes
				// and fails to parse.
				JsonArray graphIdArray = inputJson.getAsJsonArray("graphId");
				graphId = new short[graphIdArray.size()];
				for (int i=0; i< graphIdArray.size(); i++) {
					graphId[i] = Short.parseShort(graphIdArray.get(i).toString());
				}
				// The group's vector names come from GraphNameProcessor first. If that gives null,
				// they are taken from the GraphNames object further down.
				GraphNameProcessor dgn = new GraphNameProcessor(testRun);
				vectorNamesOfGroupByGroupId = dgn.getVectorNamesOfGroupByGroupId(groupId);
				Log.debugLogAlways(className, "getDataForGroup=", "", "", "vector list for group id  : ==>" + groupId + " : " + Arrays.toString(vectorNamesOfGroupByGroupId));
				JsonArray vectorNamesArray = inputJson.getAsJsonArray("vectorName");
				vectorName = new String[vectorNamesArray.size()];
				for (int i = 0; i < vectorNamesArray.size(); i++) {
					vectorName[i] = vectorNamesArray.get(i).getAsString();
				}		
				mode = inputJson.get("mode").getAsInt();

				// strict is a presence flag in the body, while LFT and isPattern are presence
				// flags in the query string.
				if (inputJson.get("strict") != null)
					isFloatGraphValue = true;
				
				if (this.context.getQueryParameters().getFirst("LFT") != null) {
					isLFTCall = true;
				}
				
								
				if (this.context.getQueryParameters().getFirst("isPattern") != null)
					isPattern = true;
			} catch (Exception e) {
				Log.stackTraceLog(className, "getDataForGroup", "", "", "Exception -", e);

				outJson.addProperty("ERROR", "Inputs are not valid. Please provide inputs in valid JSON Format.");
				outJson.addProperty("Usage", usage);
				return outJson.toString();
			}
			
			String graphData = null;
			// The range in millis is used both to pick a GraphNames object and, further down, to
			// choose a partition.
			long st = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
			long et = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);
			GraphNames graphNames =  null;
			// incDistGraphs keeps its initial false in this handler, so createGraphNameObj is the
			// branch taken.
			if (incDistGraphs)
			     graphNames = new CommonUtils().getGraphNamesForDisconinuedGraph(testRun, st, et);
			else 
				graphNames = new CommonUtils().createGraphNameObj(testRun);
				
			// fall back to the graph names object when the vector list is not available
			if(vectorNamesOfGroupByGroupId == null) {
				vectorNamesOfGroupByGroupId = graphNames.getVectorNamesArrByGroupId(groupId);
				Log.debugLogAlways(className, "getDataForGroup=", "", "", "trying a second round, vector list for group id  : ==>" + groupId + " : " + Arrays.toString(vectorNamesOfGroupByGroupId));
			}
			
			// if isVectorRegex is true, keep only the vector names matching the first given name
			Log.debugLogAlways(className, "getDataForGroup=", "", "", "isVectorRegex  : ==>" + isVectorRegex);
			
			// matches requires the whole name to match. For example, the regex Tier1>.* keeps
			// Tier1>Srv1 but not Tier2>Srv1. Only the first requested name is used as the pattern.
			// When nothing matches, the list is empty and the reply is {}.
			if (isVectorRegex) {
				String regx = vectorName[0];
				ArrayList arrVectorNamesList = new ArrayList();
				for (int i =0; i < vectorNamesOfGroupByGroupId.length; i++) {
					Log.debugLogAlways(className, "getDataForGroup=", "", "", "matching  " + vectorName[0] + " with " + vectorNamesOfGroupByGroupId[i]);
					Pattern pattern = Pattern.compile(regx);
					Matcher matcher = pattern.matcher(vectorNamesOfGroupByGroupId[i]);
					boolean found = matcher.matches();
					if (found)
						arrVectorNamesList.add(vectorNamesOfGroupByGroupId[i]);
				}
				vectorName = new String[arrVectorNamesList.size()];
				vectorName = (String[]) arrVectorNamesList.toArray(vectorName);
			}
			
			Log.debugLogAlways(className, "getDataForGroup=", "", "", "vectorName list  : ==>" + Arrays.toString(vectorName));
			
			// Every vector is combined with every graph id, so two vectors and three ids give six
			// fetches and six aggregations.
			for (int j=0; j < vectorName.length; j++) {
				JsonObject vectorOut = new JsonObject(); 
				
				Log.debugLogAlways(className, "getDataForGroup", "", "", "vectorName  : "+j+"  - " + vectorName[j]);
				for (int k=0; k < graphId.length; k++) {	
					Log.debugLogAlways(className, "getDataForGroup", "", "", "graphId  : "+k+"  - " + graphId[k]);
					
					// Mode 2 and up reads RTG files, and lower modes read the cache. graphData is
					// replaced on every pass and consumed by dataAggregation in the same pass.
					if (mode >= 2) {
						Log.debugLogAlways(className, "getDataForGroup", "", "", "calling getGraphDataFromRTGFiles for params : "+testRun+" , "+startTime+" , "+endTime+" , "+groupId+" , "+graphId[k]+" , "+vectorName[j]+" , "+mode+" , "+isFloatGraphValue+" , "+isLFTCall+" , "+isPattern+" , "+incDistGraphs+" , "+false);
						graphData = dataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, groupId, graphId[k], vectorName[j], mode, isFloatGraphValue, isLFTCall, isPattern, incDistGraphs, false);
					}
					else {
						Log.debugLogAlways(className, "getDataForGroup", "", "", "calling getGraphDataFromCache for params : "+testRun+" , "+startTime+" , "+endTime+" , "+groupId+" , "+graphId[k]+" , "+vectorName[j]+" , "+mode+" , "+isFloatGraphValue+" , "+isLFTCall+" , "+isPattern+" , "+incDistGraphs+" , "+false);
						graphData = dataTool.getGraphDataFromCache(testRun, startTime, endTime, groupId, graphId[k], vectorName[j], mode, isLFTCall, isPattern, incDistGraphs, false);
					}
					
					// When no GraphNames object was built, one is recovered from the test run's
					// packet cache. Once it is set, the remaining passes reuse it.
					if(graphNames == null) {
						Log.debugLogAlways(className, "getDataForGroup", "", "", "graphNames is null");
						TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "Check_Graph_Data");
						//  checking  testRunDataObj is null or not
						if(testRunDataObj == null) {
							Log.debugLogAlways(className, "getDataForGroup", "", "", "testRunDataObj is null ");
							outJson.addProperty("ERROR", "Test Run Data not found.");
							outJson.addProperty("Usage", usage);
							return outJson.toString();
						}
						TestRunPacketCache testRunPacketCacheObj = testRunDataObj.getTestRunPacketCacheObj();				
						// latestPartition and sequenceid are read from the tool after the fetch
						// above. If either is null, the partition and sequence are chosen from the
						// cache instead.
						String latestPartition  = dataTool.latestPartition;
						String latestSeq  = dataTool.sequenceid;
						Log.debugLogAlways(className, "getDataForGroup", "", "", "latestPartition1 : " +latestPartition + " latestSeq :" + latestSeq );
						
						if (latestPartition == null || latestSeq == null) {
							// checking partitionlist is empty or not
						  ArrayList<Long>partitionlist = testRunPacketCacheObj.getArrPartitionFileList();
							if (partitionlist.size() == 0) {
								Log.debugLogAlways(className, "getDataForGroup", "", "", "Partitions  not found ");
								outJson.addProperty("ERROR", "PartitionList not found.");
								outJson.addProperty("Usage", usage);
								return outJson.toString();
							}
							
							// Start from the newest partition, then let each partition whose
							// yyyyMMddHHmmss start lies within [st, et] override it, so the last
							// in-range one in list order wins. With none in range, the last
							// partition is kept. For example, P1, P2, P3 with only P2 in range
							// gives P2.
							latestPartition  = partitionlist.get(partitionlist.size()-1).toString();
							for (Long partId : partitionlist) {
								String part = Long.toString(partId);
								long m = ExecutionDateTime.convertFormattedDateToMilliscond(part, "yyyyMMddHHmmss", null);
								if (m >= st  && m <= et) {
									latestPartition  = part;	
								}
							}
							Log.debugLogAlways(className, "getDataForGroup", "", "", "latestPartition2 : " +latestPartition );
							PartitionDataProperties rtgPartitionsProperties = testRunPacketCacheObj.getHmPartitionPropsList().get(latestPartition); 
							testRunPacketCacheObj.printCacheGraphNames();
							// The sequence is the last entry of that partition's sequence file
							// list, converted to a String.
							latestSeq = rtgPartitionsProperties.getArrPartitionSequenceFileList().get(rtgPartitionsProperties.getArrPartitionSequenceFileList().size()-1) +"";
						}
					
						Log.debugLogAlways(className, "getDataForGroup=", "", "", "latestPartition & latestSeq : " + latestPartition + " & " +latestSeq );
						graphNames = testRunPacketCacheObj.getGraphNamesObjectByPartitionAndVersion(latestPartition, latestSeq);
					}
					
          
        Log.debugLogAlways(className, "getDataForGroup=", "", "", "creating GraphUniqueKeyDTO Obj  : groupid==>" + groupId + " --graphid - " + graphId[k] + " -vectorName - " + vectorName[j]);
          
        // The key object supplies the data type and formula bytes that decide which reduction
        // dataAggregation applies.
        GraphUniqueKeyDTO gtdo = new GraphUniqueKeyDTO(groupId, graphId[k], vectorName[j], graphNames);
				if (graphNames == null) {
					Log.debugLogAlways(className, "getDataForGroup=", "", "", "graphNames is null");
				}
				else {
					Log.debugLogAlways(className, "getDataForGroup=", "", "", "graphNames.getDataTypeNum(groupId, graphId) : " + graphNames.getDataTypeNum(groupId, graphId[k]));
				}
				Log.debugLogAlways(className, "getDataForGroup=", "", "", "gtdo.getGraphDataType : " + gtdo.getGraphDataType());
				Log.debugLogAlways(className, "getDataForGroup=", "", "", "gtdo.getGraphFormula : " + gtdo.getGraphFormula());
				
				// Each aggregation result, or an ERROR object, is stored under the graph id as a
				// string key. A repeated graph id or vector name replaces the earlier entry.
				JsonObject outputJson = dataAggregation(graphId[k]+"", graphData, gtdo.getGraphDataType(), gtdo.getGraphFormula());
				
					vectorOut.add(graphId[k]+"", outputJson);
				}
				
				outJson2.add(vectorName[j], vectorOut);
			}
			
			return outJson2.toString();
		} catch (Exception e) {
			Log.stackTraceLog(className, "getDataForGroup", "", "", "Exception -", e);
			outJson.addProperty("ERROR", "Inputs are not valid. Exception while processing inputs.");
			outJson.addProperty("Usage", usage);
			return outJson.toString();
		} finally {
			APIThreadManagerUtils.deleteThreadEntry(aRTId);
		}
	}
	/**
	 * Parses one series' JSON text and reduces its Samples array. min, max and count are always
	 * computed. avg or sum depends on the type and formula, and the other one is set to 0.
	 * Unparsable text or an unhandled type returns only an ERROR property.
	 */
	public JsonObject dataAggregation(String graphId, String data, Byte graphDataType, Byte graphFormula)
	{
		Log.debugLogAlways(className, "dataAggregation", "", "", "graphid : " + graphId + " graph_type : " + graphDataType + " graph_formula : " + graphFormula);
		JsonObject outputJson = new JsonObject();
		JsonObject errDescription = new JsonObject();
		JsonObject inputObj = null;
		float sum = 0, avg = 0, min = 0, max = 0;
		long count = 0;
		
		try
		{
		  inputObj = new JsonParser().parse(data).getAsJsonObject();
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "dataAggregation", "", "", "Exception -", e);
			errDescription.addProperty("ERROR", "Data is not valid. Exception while parsing sample data.");
			return errDescription;
		}
		JsonArray samples = (JsonArray) inputObj.get("Samples");
		min = getGraphMinValue(samples);
		max = getGraphMaxValue(samples);
		count = getSampleCount(samples);
		
		outputJson.addProperty("min", min);
    outputJson.addProperty("max", max);
    outputJson.addProperty("count", count);
		
		// Type 1 with formula 5 reports avg as the total positive increase of graphValue across
		// the samples. Type 1 with any other formula falls through to the error branch.
		if(graphDataType == 1 && graphFormula == 5) // DATA_TYPE_RATE with FORMULA_CumToPM
		{
			Log.debugLogAlways(className, "dataAggregation", "", "", "DATA_TYPE_RATE & FORMULA_CumToPM");
			long rateAvg = aggregate_for_rate_cumToPM(samples);
			// rateAvg is a long, so the avg property here is always a whole number.
			outputJson.addProperty("avg", rateAvg);
			outputJson.addProperty("sum", 0);
		}
		else
		{
			// Types 3 and 0 both use the count-weighted mean from aggregate_for_times_graph. Type
			// 5 reports the sum of the positive graph values.
			if(graphDataType == 3)
			{
				Log.debugLogAlways(className, "dataAggregation", "", "", "DATA_TYPE_TIMES");
				avg = aggregate_for_times_graph(samples);
				outputJson.addProperty("avg", avg);
        outputJson.addProperty("sum", 0);
			}
			else
			{
				if(graphDataType == 0)
				{
					Log.debugLogAlways(className, "dataAggregation", "", "", "DATA_TYPE_SAMPLE");
					avg = aggregate_for_sample_graph(samples);
					outputJson.addProperty("avg", avg);
	        outputJson.addProperty("sum", 0);
				}
         else
         {
					if(graphDataType == 5)
					{
						Log.debugLogAlways(className, "dataAggregation", "", "", "DATA_TYPE_SUM");
						sum = sum_data_samples(samples);
						outputJson.addProperty("avg", 0);
		        outputJson.addProperty("sum", sum);
					}
					else
					{
						errDescription.addProperty("ERROR", "Graph type not handled.");
						return errDescription;
					}
         }
			}
		}
		return outputJson;
	}
	
	/**
	 * Adds up each positive step between consecutive graphValue entries and ignores drops; for
	 * example, [10, 15, 12, 20] has steps 5, -3 and 8, giving 13. sum is a long and += narrows
	 * after each addition, so fractional steps are cut: 10.5 followed by 11.2 adds 0. Fewer than
	 * two samples give 0.
	 */
	public long aggregate_for_rate_cumToPM(JsonArray array1)
	{
		long sum = 0;
		try
		{
			Float graph[] = new Float[array1.size()];
			for(int i = 0; i < array1.size(); i++)							//extract the graph values and fill them in an array for computation
			{
				JsonObject sampleObj = (JsonObject) array1.get(i);
				// toString of a JSON number gives its digits, but a string element keeps its
				// quotes and parseFloat throws. A parse failure here returns 0, because it happens
				// before anything is added.
				graph[i] = Float.parseFloat(sampleObj.get("graphValue").toString());
			}
			for(int i=0;i<graph.length-1;i++)
			{
				if((graph[i+1] - graph[i])> 0)
				{
					sum += (graph[i+1] - graph[i]);
				}
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "aggregate_for_rate_cumToPM", "", "", "Exception", e);
		}
		return sum;
	}
	
	/**
	 * Divides the sum of the positive graphValue entries by the sum of their counts; samples with
	 * graphValue 0 or below add neither. For example, (4, count 2), (6, count 3) and (0, count 5)
	 * give 10 / 5 = 2. With no positive samples the result is 0. Any parse failure also gives 0,
	 * because avg is assigned only after the loop.
	 */
	public float aggregate_for_times_graph(JsonArray array1)
	{
		long count = 0;
		float sum = 0, avg = 0;
		JsonObject sampleObj = null;
		try
		{
			for(int i = 0; i < array1.size(); i++)
			{
				sampleObj = (JsonObject) array1.get(i);
				if(Float.parseFloat(sampleObj.get("graphValue").toString()) > 0)
				{
					sum += Float.parseFloat(sampleObj.get("graphValue").toString());	//sum of sub graph values
					count += Long.parseLong(sampleObj.get("count").toString());
				}
			}
			if(count > 0)
			{
				avg = sum / count;
			}else
			{
				avg = 0;
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "aggregate_for_times_graph", "", "", "Exception", e);
		}
		return avg;
	}
	
	/**
	 * Sample graphs use the same count-weighted mean as times graphs.
	 */
	public float aggregate_for_sample_graph(JsonArray array1)
	{
		return aggregate_for_times_graph(array1);
	}
	
	/**
	 * Smallest Min field over the samples, starting from the first one; for example, Min values 5,
	 * 3 and 7 give 3. An empty array makes graph[0] throw, which is caught, so 0 is returned, and
	 * a parse failure also returns 0.
	 */
	public float getGraphMinValue(JsonArray array1)
	{
		float min = 0;
		try
		{
			Float graph[] = new Float[array1.size()];
			for(int i = 0; i < array1.size(); i++)							//extract the graph values and fill them in an array for computation
			{
				JsonObject sampleObj = (JsonObject) array1.get(i);
				graph[i] = Float.parseFloat(sampleObj.get("Min").toString());
			}
			min = graph[0];
			for(int i=0;i<graph.length - 1;i++)
			{
				if(graph[i + 1] < min)
				{
					min = graph[i + 1];
				}
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "getGraphMinValue", "", "", "Exception", e);
		}
		return min;
	}
	
	/**
	 * Largest Max field, mirroring getGraphMinValue: 5, 3 and 7 give 7, and empty or unparsable
	 * input gives 0.
	 */
	public float getGraphMaxValue(JsonArray array1)
	{
		float max = 0;
		try
		{
			Float graph[] = new Float[array1.size()];
			for(int i = 0; i < array1.size(); i++)							//extract the graph values and fill them in an array for computation
			{
				JsonObject sampleObj = (JsonObject) array1.get(i);
				graph[i] = Float.parseFloat(sampleObj.get("Max").toString());
			}
			max = graph[0];
			for(int i=0;i<graph.length -1;i++)
			{
				if(graph[i + 1] > max)
				{
					max = graph[i + 1];
				}
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "getGraphMinValue", "", "", "Exception", e);
		}
		return max;
	}
	
	/**
	 * Total of the count fields that are above zero; for example, counts 2, 0 and 3 give 5. Each
	 * count is compared as a float but added with parseLong, so a fractional count such as 2.5
	 * throws, and the total reached before it is returned.
	 */
	public long getSampleCount(JsonArray array1)
	{
		long count = 0;
		JsonObject sampleObj;
		try
		{
			for(int i = 0; i < array1.size(); i++)
			{
				sampleObj = (JsonObject) array1.get(i);
				if(Float.parseFloat(sampleObj.get("count").toString()) > 0)
				{
					count += Long.parseLong(sampleObj.get("count").toString());
				}
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "getSampleCount", "", "", "Exception", e);
		}
		return count;
	}
	
	/**
	 * Sum of the positive graphValue entries; for example, 4, -1 and 6 give 10. size() is called
	 * before the try for the log line, so a null array throws to the caller. A parse failure
	 * inside the loop returns the partial sum reached so far.
	 */
	public float sum_data_samples(JsonArray array1)
	{
		float sum = 0;
		Log.debugLogAlways(className, "sum_data_samples", "", "", "samples size : "+array1.size());
		try
		{
			for(int i = 0; i < array1.size(); i++)
			{
				JsonObject	sampleObj1 = (JsonObject) array1.get(i);
				if(Float.parseFloat(sampleObj1.get("graphValue").toString()) > 0)
				{
					Log.debugLogAlways(className, "sum_data_samples", "", "", "sampleObj1.get(graphValue) : "+sampleObj1.get("graphValue") + " -- " + i);
					sum += Float.parseFloat(sampleObj1.get("graphValue").toString());
				}
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "sum_data_samples", "", "", "Exception", e);
		}
		return sum;
	}
}
