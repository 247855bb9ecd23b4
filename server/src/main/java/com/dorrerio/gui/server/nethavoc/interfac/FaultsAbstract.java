/*
 * Validates each fault Request, builds an argument string for the nh_manager.sh script, runs it
 * through Utility, and returns JSON, a report path or a raw mapping object. readHavoc does the
 * most work. It turns each output line into a Results record, files it into a per-status table,
 * and counts it per fault type for the pie chart and per timestamp for the line chart. It also
 * groups ALL/ANY parent faults with their per-server children and gives each parent a status
 * derived from those children. Delete, apply and stop differ mainly in the action code passed to
 * Utility.FaultArguments, while the interface, CPU core, memory and disk lookups run an optional
 * CMON check and then pick a Utility helper by machine type. Each concrete public method catches
 * exceptions and answers with an error payload instead of throwing, and subclasses supply add,
 * update, reapply and add-and-apply.
 */
package com.dorrerio.gui.server.nethavoc.interfac;

import com.dorrerio.gui.server.nethavoc.model.Completed;
import com.dorrerio.gui.server.nethavoc.model.Failed;
import com.dorrerio.gui.server.nethavoc.model.GraphData;
import com.dorrerio.gui.server.nethavoc.model.OverallResponse;
import com.dorrerio.gui.server.nethavoc.model.PieChart;
import com.dorrerio.gui.server.nethavoc.model.ReadyToApply;
import com.dorrerio.gui.server.nethavoc.model.Request;
import com.dorrerio.gui.server.nethavoc.model.Response;
import com.dorrerio.gui.server.nethavoc.model.Results;
import com.dorrerio.gui.server.nethavoc.model.Running;
import com.dorrerio.gui.server.nethavoc.model.Scheduled;
import com.dorrerio.gui.server.nethavoc.model.Stopped;
import com.dorrerio.gui.server.nethavoc.model.TableInfo;
import com.dorrerio.gui.server.nethavoc.util.NHUtils;
import com.dorrerio.gui.server.nethavoc.util.NetHavocConstant;
import com.dorrerio.gui.server.nethavoc.util.NetHavocValidation;
import com.dorrerio.gui.server.nethavoc.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.ServiceStatsExtLogger;
import pac1.Bean.SyncPointExtLogger;

/**
 * Apart from timeZoneOffSet, the methods keep no state on the instance; each one works on its own
 * locals, the request passed in, and static Utility, validation and logger calls.
 */
public abstract class FaultsAbstract {

	/**
	 * Class tag passed as the second argument to every logger call in this file.
	 */
	private final static String className = "FaultsAbstract";
	/**
	 * Offset of the local zone from UTC in milliseconds, written at the start of each readHavoc
	 * call. Date.getTimezoneOffset gives minutes to add to local time to reach UTC, so a zone five
	 * and a half hours ahead of UTC yields -330 * 60 * 1000 = -19,800,000. Because it is an
	 * instance field, concurrent readHavoc calls on one instance write the same value.
	 */
	private long timeZoneOffSet = 0;

	/**
	 * The four abstract operations are filled in by each fault-type subclass; like the shared
	 * operations below, each takes the Request and hands a String back to the caller.
	 */
	public abstract String addHavoc(Request request);

	public abstract String updateHavoc(Request request);

	public abstract String reApply(Request request);

	public abstract String addAndApply(Request request);

	/*
	 * this is a common method , this is not specific to any NHO
	 */

	public String passwordLessUser(Request request) {

		// Sets up password-less SSH for one server. NetHavocValidation.sshConnection returns null
		// when the request passes and a message otherwise. The display name in request.getServer()
		// is then mapped to an IP through the server configuration. Utility.passwordLessUser's
		// reply is returned as is, not wrapped in a Response.
		Map<String, String> displayIPMapping = null;
		String resp = null;
		String ip = null;
		try {
			resp = NetHavocValidation.sshConnection(request);

			// A non-null validation message ends the call before any mapping or SSH work and comes
			// back as an ERROR Response.
			if (resp != null) {
				Response response = new Response();
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "passwordLessUser",
						"Validation Error in Password call, Reason: " + resp, null);
				return Utility.getJson(response);
			}
			displayIPMapping = Utility.displayIPMappingFromServerConf(request, request.getServer(), true);

			// When the display name has no entry in the mapping, ip stays null and is still logged
			// and passed to Utility.passwordLessUser.
			if (displayIPMapping.get(request.getServer()) != null)
			{
				ip = displayIPMapping.get(request.getServer());
			}

			NetHavocExtLogger.log(20000, className, "passwordLessUser","SSH Call Made for server " + ip + " Display Name " + request.getServer(), null);
			resp = Utility.passwordLessUser(ip, request.getSshUser(), request.getSshPass());
			return resp;
		} catch (Exception e) {
			// Any exception ends here, including one from the mapping lookup. The logged reason is
			// resp, which is null except when the failure came while building the validation error
			// reply.
			NetHavocExtLogger.log(40000, className, "passwordLessUser","ERROR occured while making password less for server  " + ip+ " Display Name " + request.getServer()+ ", Reason: " + resp, null);
			Response response = new Response();
			response.setMessage("Error occured while stopping fault.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			// Clearing these locals in finally runs after the return value has been evaluated and
			// does not change it.
			displayIPMapping = null;
			resp = null;
			ip = null;
		}
	}

	/**
	 * Answers the dashboard read. It validates the date range, runs nh_manager.sh to list faults,
	 * and returns an OverallResponse as JSON holding status tables, a combined parent/child list,
	 * per-timestamp status counts and pie-chart totals. A validation failure returns an ERROR
	 * Response. A null argument string or any exception returns an empty OverallResponse, and a
	 * null script output returns an empty Response, so callers can receive three different JSON
	 * shapes.
	 */
	public String readHavoc(Request request) {
		String disOut;
		Response response;
		List<String> listShellOutput;
		boolean isApiEnabled = false;
		boolean isAcl = false;
		Results results;
		Results res;
		GraphData data = new GraphData();
		Map<String, String> mapIdDisplayName;
		// Fetched once per call and passed with every output line to Utility.getObjfromKeyword.
		HashMap<String, String> userMappedToGroup = NHUtils.getAclUserGroupMapping();
		// Line-chart source: each key is a record timestamp, and each value counts records by
		// status code at that instant.
		Map<Long, Map<String, Integer>> timeStampFaultStatusCountMap = new HashMap<Long, Map<String, Integer>>();

		// Collects every fault id met while walking the grouped lists; a failed add marks a
		// duplicate id, which is only logged.
		Set<String> treeSet = new HashSet<String>();

		// Refreshed on every read; the minutes from getTimezoneOffset are scaled by 60 * 1000 to
		// milliseconds.
		timeZoneOffSet = new Date().getTimezoneOffset() * 60 * 1000;

		String commandArgument;
		Iterator<Map.Entry<Long, Map<String, Integer>>> itr;
		Set<Map.Entry<Long, Map<String, Integer>>> entrySet;
		Map.Entry<Long, Map<String, Integer>> entry;

		Iterator<Map.Entry<String, Integer>> itr1;
		Map.Entry<String, Integer> entry1;

		TableInfo tableInfo;
		Completed completedRecord;
		Failed failedRecord;
		Stopped stoppedRecord;
		Running runningRecord;
		Scheduled scheduledRecord;
		ReadyToApply gettoApplyRecord;
		OverallResponse overallResp;

		List<Results> parentList = new ArrayList<Results>();
		// Key is the fault id of a top-level record, and the list holds that record first,
		// followed by any children attached later. Being a LinkedHashMap, it keeps parents in
		// script output order, which later fixes the order of parent rows in the combined table.
		Map<String, List<Results>> parentChildMap = new LinkedHashMap<String, List<Results>>();
		// Child records keyed by their own fault id; a second child with the same id replaces the
		// first one here.
		Map<String, Results> childIdDetailMap = new HashMap<String, Results>();
		// Children whose parent id has no list in parentChildMap, keyed by that parent id.
		Map<String, Results> orphanChildIdMap = new HashMap<String, Results>();
		List<Object> masterRecords = null;
		Results pRecord = null;
		String dispName = null;

		try {
			NetHavocExtLogger.log(20000, className, "readHavoc", "Read Call Triggered StartDate " + request.getStartDate() + " EndDate " + request.getEndDate() + " Preset " + request.getPreset() + " User " + request.getUser(), null);

			// Returns null when the request is acceptable, otherwise the message sent back in the
			// ERROR Response.
			String resp = NetHavocValidation.readFaultValidations(request);

			if (resp != null) {
				response = new Response();
				response.setFault(request.getFaultType());
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "readHavoc", "Validation Error in Reading Havoc Details, Reason: " + resp, null);
				return Utility.getJson(response);
			}

			// Both branches build the same listing argument string; when all tests are requested,
			// -99 takes the place of the test run number.
			if (request.getAlltest()) {
				commandArgument = Utility.FaultArguments("1", "-99", "6", "", "", "-10", "", "", null);
			} else {
				commandArgument = Utility.FaultArguments("1", request.getTestRun(), "6", "", "", "-10", "", "", null);
			}

			// A null argument string ends the read with an empty OverallResponse rather than an
			// ERROR Response.
			if (commandArgument == null) {
				NetHavocExtLogger.log(40000, className, "readHavoc", "SHELL Argument Generated with NULL for User " + request.getUser() + " TR " + request.getTestRun() + " StartDate " + request.getStartDate() + " EndDate " + request.getEndDate() + " Preset " + request.getPreset() + "", null);
				return Utility.getJson(new OverallResponse());
			}

			String shellCommand = "";
			// With the Custom preset, the script gets both bounds from the request's timestamp
			// fields, each passed through escapeQuoted and wrapped in double quotes. Other presets
			// first call Utility.setLastDates with the request and then pass only the start date.
			// Example: a start value a"b is sent as -S "a\"b".
			if (request.getPreset().equalsIgnoreCase("Custom")) {
				
				TimeZone timeZone = TimeZone.getTimeZone(Calendar.getInstance().getTimeZone().getID());
		        shellCommand = commandArgument + " -S " + "\"" + escapeQuoted(request.getStartDateTimeStamp()) + "\"" + " -E " + "\"" + escapeQuoted(request.getEndDateTimeStamp()) + "\"";
		        System.out.println("Shell command which we are creating is" + shellCommand);
			} else {
				Utility.setLastDates(request, request.getPreset());
				shellCommand = commandArgument + " -S " + "\"" + escapeQuoted(request.getStartDate()) + "\"";
			}

			NetHavocExtLogger.log(10000, className, "readHavoc", "SHELL Argument Generated with " + shellCommand + " for User " + request.getUser() + " TR " + request.getTestRun() + " StartDate " + request.getStartDate() + " EndDate " + request.getEndDate() + " Preset " + request.getPreset() + "", null);
			// Runs the script synchronously and receives its output as one line per list element;
			// null means no output was captured.
			listShellOutput = Utility.runCommands("nh_manager.sh", shellCommand);

			if (listShellOutput != null) {
				for (int i = 0; i < listShellOutput.size(); i++) {
					System.out.println("Elements of the list are" + listShellOutput.get(i));
				}
			}
			if (listShellOutput != null) {
				NetHavocExtLogger.log(10000, className, "readHavoc", "Below is the Shell Output for Read Havoc for User " + request.getUser() + "  TR " + request.getTestRun() + " StartDate " + request.getStartDate() + " EndDate " + request.getEndDate() + " Preset " + request.getPreset(), null);

				for (String out : listShellOutput) {
					NetHavocExtLogger.log(10000, className, "readHavoc", out, null);
				}
			} else {
				NetHavocExtLogger.log(20000, className, "readHavoc", "SHELL Output is NULL for User " + request.getUser() + " TR " + request.getTestRun() + " StartDate " + request.getStartDate() + " EndDate " + request.getEndDate() + " Preset " + request.getPreset(), null);
			}
			response = new Response();

			resp = null;
			// No output yields an empty Response, not an OverallResponse, so no tables or charts
			// are sent.
			if (listShellOutput == null) {
				return Utility.getJson(response);
			}

			tableInfo = new TableInfo();

			completedRecord = new Completed();
			failedRecord = new Failed();
			stoppedRecord = new Stopped();
			runningRecord = new Running();
			scheduledRecord = new Scheduled();
			gettoApplyRecord = new ReadyToApply();
			overallResp = new OverallResponse();
			Map<Long, Map<String, Integer>> eachTSapiFault = new HashMap<Long, Map<String, Integer>>();

			Map<String, Long> serverFaultTimestampMap = null;

			// Per-fault-type counters for the pie chart, seeded with zero for the 26 known types.
			// Insertion order is kept, so the map reaches the UI in this order, and a fault type
			// missing from this list is never counted.
			LinkedHashMap<String, Integer> faultTypeTotalCount = new LinkedHashMap<String, Integer>();

			Map<String, String> runningFaultMap = null;

			faultTypeTotalCount.put("NH_LINUX_BURN_CPU", 0);
			faultTypeTotalCount.put("NH_LINUX_FILL_DISK", 0);
			faultTypeTotalCount.put("NH_LINUX_BURN_IO", 0);
			faultTypeTotalCount.put("NH_LINUX_FILL_MEM", 0);
			faultTypeTotalCount.put("NH_LINUX_APP_TERM", 0);
			faultTypeTotalCount.put("NH_AWS_TERM", 0);
			faultTypeTotalCount.put("NH_AZ_TERM", 0);
			faultTypeTotalCount.put("NH_GCP_TERM", 0);
			faultTypeTotalCount.put("NH_LINUX_SERVER_TERM", 0);
			faultTypeTotalCount.put("NH_LINUX_TIME_TRAVEL", 0);
			faultTypeTotalCount.put("NH_IBMMQ_HAVOC", 0);
			faultTypeTotalCount.put("NH_KAFKA_HAVOC", 0);
			faultTypeTotalCount.put("NH_TIBCO_HAVOC", 0);
			faultTypeTotalCount.put("NH_LINUX_NW_CORRUPT", 0);
			faultTypeTotalCount.put("NH_LINUX_NW_LOSS", 0);
			faultTypeTotalCount.put("NH_LINUX_NW_LATENCY", 0);
			faultTypeTotalCount.put("NH_LINUX_DNS_FAIL", 0);
			faultTypeTotalCount.put("NH_LINUX_BLACK_HOLE", 0);
			faultTypeTotalCount.put("NH_APP_INB_SER", 0);
			faultTypeTotalCount.put("NH_APP_OUT_SER", 0);
			faultTypeTotalCount.put("NH_APP_MET_CAL", 0);
			faultTypeTotalCount.put("NH_APP_MET_EXC", 0);
			faultTypeTotalCount.put("NH_APP_MEM_LEK", 0);
			faultTypeTotalCount.put("NH_APP_BURN_CPU", 0);
			faultTypeTotalCount.put("NH_APP_THR_LEK", 0);
			faultTypeTotalCount.put("NH_APP_KILL", 0);

			// Receives the combined table: each parent list from parentChildMap in turn, parent
			// first and then its attached children.
			List<Object> overall = new ArrayList<Object>();
			String tempServerItems[] = null;

			for (String out : listShellOutput) {

				// Parses one output line into a Results record; a null result means the line is
				// skipped entirely and touches no table, count or chart.
				results = Utility.getObjfromKeyword(out, request, userMappedToGroup);

				if (results != null) {
					// These are used to fill the pie chart at UI

					if (results.getPlatform() != null && !results.getPlatform().equals("") && results.getPlatform().equals("API")) {
						// A single record on the API platform is enough to set the API flag on the
						// table data.
						isApiEnabled = true;
					}
					// Only types seeded above are counted. Rows whose trimmed server starts with
					// ALL or ANY are left out, while rows with a null server are counted.
					if (faultTypeTotalCount.get(results.getFaultType()) != null) {

						if ((results.getServer() == null) || ((results.getServer() != null) && (!results.getServer().trim().startsWith("ALL") && !results.getServer().trim().startsWith("ANY")))) {
							faultTypeTotalCount.put(results.getFaultType(), faultTypeTotalCount.get(results.getFaultType()) + 1);
						}
					}

					// These are used to fill the Tables according to status at UI

					if (results.getFaultStatus().equals("0")) {
						// Status codes route records into tables: 0 ReadyToApply, 1 Scheduled, 2
						// Running, 3 Completed, 4 Failed, 5 Stopped. Running and Completed skip
						// ALL/ANY rows, while the other tables keep them. Any other code lands in
						// no table. A null status throws here, and the whole read falls to the
						// outer catch.
						gettoApplyRecord.getRecords().add(results);
					} else if (results.getFaultStatus().equals("3") && (results.getServer() == null || (!results.getServer().startsWith("ALL") && !results.getServer().startsWith("ANY")))) {
						completedRecord.getRecords().add(results);
					} else if (results.getFaultStatus().equals("4")) {
						failedRecord.getRecords().add(results);
					} else if (results.getFaultStatus().equals("2") && (results.getServer() == null || (!results.getServer().startsWith("ALL") && !results.getServer().startsWith("ANY")))) {
						runningRecord.getRecords().add(results);
					} else if (results.getFaultStatus().equals("1")) {
						scheduledRecord.getRecords().add(results);
					} else if (results.getFaultStatus().equals("5")) {
						stoppedRecord.getRecords().add(results);
					}

					// A record still at status 0 whose time reads CURRENT takes its timestamp from
					// Utility.getCurrent for that fault, and its shown time is blanked. Every
					// other record has its time replaced by Utility.getUserReadableDate's result,
					// which must parse as a long; otherwise the read ends in the outer catch with
					// an empty response.
					long timestamp = 0;
					if (results.getDateTime().equalsIgnoreCase("CURRENT") && results.getFaultStatus().equals("0")) {
						timestamp = Utility.getCurrent(results.getFaultId());
						results.setDateTime("");
					} else {
						results.setDateTime(Utility.getUserReadableDate(results.getDateTime()));
						timestamp = Long.parseLong(results.getDateTime());
					}

					// A missing end time, or one that reads NULL in any case, becomes an empty
					// string instead of being reformatted.
					if (results.getFaultEndTime() != null && !results.getFaultEndTime().trim().equalsIgnoreCase("NULL")) {
						results.setFaultEndTime(Utility.getUserReadableDate(results.getFaultEndTime()));
					} else {
						results.setFaultEndTime("");
					}

					// Fill the parent-child relationship fields
					if (results.getParentId() != null && !results.getParentId().trim().equals("") && !results.getParentId().trim().equals("NULL")) {
						// Child Record
						results.setChildId(results.getParentId());
					} else {
						// Parent Record
						if ((results.getServer() != null) && (results.getServer().startsWith("ALL") || results.getServer().startsWith("ANY"))) {
							// A record with a real parent id is a child and copies that id into
							// childId, and later code uses childId to tell children from parents.
							// A top-level ALL/ANY record gets its own fault id as parentId only
							// when its status is not 0, 1, 4 or 5; otherwise it gets an empty
							// parentId, as single-server records do. Example: an ALL fault F7 in
							// status 2 ends with parentId F7 and an empty childId.
							if (results.getFaultStatus().equalsIgnoreCase("0") || results.getFaultStatus().equalsIgnoreCase("1") || results.getFaultStatus().equalsIgnoreCase("5") || results.getFaultStatus().equalsIgnoreCase("4")) {
								results.setParentId("");
							} else {
								results.setParentId(results.getFaultId());
							}
							results.setChildId("");
						} else {
							// Single Server Record
							results.setParentId("");
							results.setChildId("");
						}
					}

					// A failure while filing one record into the parent/child maps is logged, and
					// the loop moves on to the next line.
					try {
						String parentId = results.getParentId();
						String faultId = results.getFaultId();

						// An empty childId marks a top-level record. It opens a new list with
						// itself at index 0, and later code relies on that index as the parent
						// slot. A second top-level record with the same fault id replaces the
						// earlier list.
						if (results.getChildId() != null && results.getChildId().trim().equals("")) // If child id is empty means it is parent
						{
							List<Results> children = new ArrayList<Results>();
							children.add(results);
							parentChildMap.put(faultId, children);
						} else {
							// Because children are held aside until every line is read, a parent
							// that appears after its child in the output is still found.
							childIdDetailMap.put(faultId, results); // As it is child adding all children together in the Map with faultid as key and results as value
						}
					} catch (Exception e) {
						NetHavocExtLogger.log(40000, className, "readHavoc", "Error in putting parent child relaion ship." + e.getMessage(), e);
					}
					System.out.println("Date time going at line 452 is!@!@!@!@!@!@!@!@!@!@!" + timestamp);
					// This is used to fill the line chart at UI
					Map<String, Integer> faultStatusCountMap = timeStampFaultStatusCountMap.get(addOffSetInTimestamp(timestamp));

					// exclude all and any here for graph chart
					if ((results.getServer() != null) && (results.getServer().trim().startsWith("ALL") || results.getServer().trim().startsWith("ANY"))) {
						// do nothing
					}

					else {
						// ALL/ANY rows are left out of the line chart. The first record at a
						// timestamp seeds the six counters 0 to 5 with zero and sets its own
						// status to 1. Later records add 1 only to a status already present, so an
						// unknown code is kept only when it opens a timestamp. Example: statuses
						// 2, 2 and 3 at one instant give {2=2, 3=1}, with the rest at zero.
						if (faultStatusCountMap == null) {
							faultStatusCountMap = new HashMap<String, Integer>();

							faultStatusCountMap.put("2", 0);
							faultStatusCountMap.put("3", 0);
							faultStatusCountMap.put("4", 0);
							faultStatusCountMap.put("5", 0);
							faultStatusCountMap.put("1", 0);
							faultStatusCountMap.put("0", 0);

							faultStatusCountMap.put(results.getFaultStatus(), 1);
						} else {
							if (faultStatusCountMap.get(results.getFaultStatus()) != null) {
								faultStatusCountMap.put(results.getFaultStatus(), faultStatusCountMap.get(results.getFaultStatus()) + 1);
							}

						}

						// Keys go through addOffSetInTimestamp both for the lookup above and for
						// this put, so the two must stay consistent for counts to accumulate.
						timeStampFaultStatusCountMap.put(addOffSetInTimestamp(timestamp), faultStatusCountMap);
					}

				}

			}

			
			
			// Attach each child record to its parent; children whose parent is not found are retried once
			
			try{
				// Each child is appended to the list of the parent whose fault id equals its
				// parentId. childIdDetailMap is a HashMap, so the order in which children join a
				// list does not follow the output order.
				if (childIdDetailMap != null && childIdDetailMap.size() > 0) {
					
					for(Map.Entry<String, Results>childMap :childIdDetailMap.entrySet())
					{
						String parentId = null;
						Results tempRes = null;

						tempRes = childMap.getValue();
						parentId = tempRes.getParentId();

						List<Results> children = parentChildMap.get(parentId);

						if (children != null) {
							children.add(tempRes);
							parentChildMap.put(parentId, children);
						} else { 
							orphanChildIdMap = new LinkedHashMap<String, Results>();
							orphanChildIdMap.put(parentId, tempRes);
							NetHavocExtLogger.log(10000, className, "readHavoc", "Child ID "+parentId+" doesnot have any parent.....", null);
						}
						 
						
					}
				}
				
				// The lookup is repeated for the entries in orphanChildIdMap. A child that still
				// has no parent list is logged and never reaches the combined table, though it
				// already sits in its status table.
				if (orphanChildIdMap != null && orphanChildIdMap.size() > 0) {
					
					for(Map.Entry<String, Results>childMap :orphanChildIdMap.entrySet())  // iterate through all the child records
					{
						Results tempRes = null;
						
						tempRes = childMap.getValue();
						
						List<Results> children = parentChildMap.get(tempRes.getParentId());

						if (children != null) {
							children.add(tempRes);
							parentChildMap.put(tempRes.getParentId(), children);
						} else { 
							NetHavocExtLogger.log(10000, className, "readHavoc", "Again Parent ["+ tempRes.getParentId()+"] not found in Parent Storage", null);
						}
						 
						
					}
				}
				
			}catch(Exception e)
			{
				// A failure while linking leaves the lists as far as they got, and the read
				// carries on.
				NetHavocExtLogger.log(40000, className, "readHavoc", "Error in getting Parent child relation", e);
			}
			
			
			// Derive the status of each ALL/ANY parent from the statuses of its children
			
			int parentSize = 0;
			if(parentChildMap != null && parentChildMap.size() > 0)
			{
				for( Map.Entry<String, List<Results>> parent : parentChildMap.entrySet())
				{
					String parentId = parent.getKey();
					List<Results> children = parent.getValue();
					HashMap<String, Integer> uniqueChild = new HashMap<String, Integer>();
					Results childRecord = null;
					
					// A list that holds only its parent, where that parent's parentId equals its
					// own id, is skipped here and again when the combined table is built. Such a
					// parent therefore appears only in its status table. A parent with an empty
					// parentId is not skipped.
					if( children != null && children.size() == 1 && (children.get(0).getChildId() == null || children.get(0).getChildId().trim().equals(""))) // That means parent doesnot have any child
					{
						if( children.get(0).getParentId().equals(children.get(0).getFaultId())) // That means parent doesnot have any child
						{
							NetHavocExtLogger.log(20000, className, "readHavoc", children.get(0).getFaultId() +" is not having any child , So Skipping the Parent..", null);
							continue; // No Any child found so continue
						}
					}
					
					
					for(int i=0; i< children.size(); i++) // iterate through all the child records
					{
						childRecord = children.get(i);
						if( childRecord != null)
						{
							// If the record is the all for server that means the status of this record should be based on its child
							
							if( children.get(0).getServer() != null && (children.get(0).getServer().startsWith("ALL") || children.get(0).getServer().startsWith("ANY")))  // If the parent record is ALL Or ANY server then it should have many children
							{
								
								// Index 0 is the parent itself, so the server test above checks
								// the parent. Only entries with a non-empty childId are tallied,
								// so uniqueChild maps each status code to its number of children.
								// Example: children in statuses 3, 3 and 4 give {3=2, 4=1}.
								if( childRecord.getChildId() != null && !childRecord.getChildId().trim().equals("")) //That means tempRecord is the child record
								{
									
									if ( uniqueChild.get(childRecord.getFaultStatus()) == null) // If the status is not present in the map then just put it with count as 1
									{
										uniqueChild.put(childRecord.getFaultStatus(), 1);
									}
									else // If exist then increase the count by 1
									{
										uniqueChild.put(childRecord.getFaultStatus(),uniqueChild.get(childRecord.getFaultStatus()) + 1);
									}
								}
							}
							
							// Track fault ids to detect duplicate entries
							if ( !treeSet.add(childRecord.getFaultId()) ) { // Duplicate entry Already existed
								// Set.add returns false for an id seen before; the duplicate is
								// only logged and stays in the lists.
								NetHavocExtLogger.log(40000, className, "readHavoc","Duplicate Entry found in Fault File for ID" + childRecord.getFaultId(), null);
							}
						}
					}
					
					if(uniqueChild != null && uniqueChild.size() > 0 )
					{
						NetHavocExtLogger.log(10000, className, "readHavoc","**************************Parent Child RelationShip Start*****************************************", null);
					}
							// In case we found that child have multiple status and the parent is having ALL server
					 	for( Map.Entry<String, Integer> status : uniqueChild.entrySet() )
						{
							NetHavocExtLogger.log(10000, className, "readHavoc","Parent status="+children.get(0).getFaultStatus()+", Child Data --- status="+status.getKey()+" count="+status.getValue(), null);
						}
					
					 	if( uniqueChild != null && uniqueChild.size() > 0 )
						{
					 		
					 		String parentStatus = null;
							
							 // Rules are checked in order, and the first match wins. Any running
							 // child (2) makes the parent 2. A single distinct status of 3 or 5
							 // gives 3, and a single distinct 4 gives 4. A 3 or 5 mixed with a 4
							 // gives 10. Other mixes, such as {3, 5}, leave parentStatus null.
							 // Example {3=2, 4=1}: no 2, two distinct codes, both 3 and 4 present,
							 // so 10.
							 if( uniqueChild.get("2") != null) // Finding Parent status is based on its Child
								parentStatus = "2";
							else if((uniqueChild.size() == 1 ) && (uniqueChild.get("3") != null || uniqueChild.get("5") != null)) 
								parentStatus = "3";
							else if((uniqueChild.size() == 1 ) && (uniqueChild.get("4") != null))
								parentStatus = "4";
							else if((uniqueChild.get("3") != null || uniqueChild.get("5") != null) && uniqueChild.get("4") != null) 
								parentStatus = "10";
							
							Results resTemp = null;
							// Once no child is running, the parent's end time becomes the greatest
							// child end time in string order. End times are taken from index 1
							// onward, so the parent's own value is left out, and equal end times
							// collapse into one TreeMap key. A non-empty uniqueChild implies at
							// least one child beyond index 0, so lastKey has a key to return.
							if( (uniqueChild.get("3") != null || uniqueChild.get("5") != null || uniqueChild.get("4") != null) && uniqueChild.get("2") == null ) {
								SortedMap<String, String> temp = new TreeMap<String, String>();
								
								children  = parent.getValue();
								
								for( int k=1; k < children.size(); k++)
								{
									resTemp = children.get(k);
									temp.put(resTemp.getFaultEndTime(), parent.getKey());
								}
								
								children = parent.getValue();
								
								resTemp = children.get(0);
								resTemp.setFaultEndTime(temp.lastKey());  
							}
						  // resTemp is pointed back at the parent slot, so the status change lands
						  // on the parent whichever branch ran above.
						  resTemp = children.get(0);
						  // The parent keeps its own status when no rule above applies
						  if( resTemp != null && parentStatus != null)
						  {
							  resTemp.setFaultStatus(parentStatus);  
						  }
							
						  NetHavocExtLogger.log(10000, className, "readHavoc","Final status for parent is " + resTemp.getFaultStatus(), null);
						  NetHavocExtLogger.log(10000, className, "readHavoc","**************************Parent Child RelationShip END*****************************************", null);
						}
				}
				
				if(childIdDetailMap != null && parentSize > 0 )
				{
					
					NetHavocExtLogger.log(20000, className, "readHavoc","Parent relaton ship exists, parent Size ["+ parentSize+ "]  child Size ["+childIdDetailMap.size()+"]", null);
				}
				
			}
			
			// Add Entries of Parent child in overall 
			
			
			for(Map.Entry<String, List<Results>> parentDetail : parentChildMap.entrySet())  // iterate through all the parent records
			{
				// Builds the combined list in parent order, each parent followed by its children.
				// Parents skipped above as childless are skipped again here by the same test.
				List<Results> parentRecords = parentDetail.getValue();
				
				if(parentRecords != null && parentRecords.size() == 1 && (parentRecords.get(0).getChildId() == null || parentRecords.get(0).getChildId().trim().equals("")) )
				{
					if( parentRecords.get(0).getParentId().equals(parentRecords.get(0).getFaultId())) // That means parent doesnot have any child
					{
						continue; // No Any child found so continue
					}
				}
				
				for(int j=0; j < parentRecords.size(); j++) // iterate through all the child records
				{
					Results record = parentRecords.get(j);
					
					if(record != null) {
						overall.add(record);	
					}
					
				}
				
			}
			
			
			// Each status table is sorted with NHUtils.CompareDataValuesInfo before being turned
			// into an array. The comparator is an inner class, so each sort creates an NHUtils
			// instance to host it.
			Collections.sort(completedRecord.getRecords(), new NHUtils().new CompareDataValuesInfo());

			tableInfo.setCompleted(completedRecord.getRecords().toArray());
			Collections.sort(failedRecord.getRecords(), new NHUtils().new CompareDataValuesInfo());
			tableInfo.setFailed(failedRecord.getRecords().toArray());
			Collections.sort(gettoApplyRecord.getRecords(), new NHUtils().new CompareDataValuesInfo());
			tableInfo.setReadToApply(gettoApplyRecord.getRecords().toArray());
			Collections.sort(runningRecord.getRecords(), new NHUtils().new CompareDataValuesInfo());
			tableInfo.setRunning(runningRecord.getRecords().toArray());
			Collections.sort(scheduledRecord.getRecords(), new NHUtils().new CompareDataValuesInfo());
			tableInfo.setScheduled(scheduledRecord.getRecords().toArray());
			Collections.sort(stoppedRecord.getRecords(), new NHUtils().new CompareDataValuesInfo());
			tableInfo.setStopped(stoppedRecord.getRecords().toArray());

			tableInfo.setApiEnavled(isApiEnabled);

			int totalCount = 0;

			HashSet<String> parentFaultIds = new HashSet<>();
			Results tempRes = null;

			for (int i = 0; i < overall.size(); i++) {

				tempRes = (Results) overall.get(i);

				if (tempRes != null) {

					// An ALL/ANY parent (checked case-insensitively) outside states 0 and 1
					// becomes a parent row: it is flagged, given the parentId NULL and recorded in
					// parentFaultIds. Every other row adds one to totalCount. The pie-chart total
					// therefore includes ALL/ANY rows only while they are in state 0 or 1.
					if (tempRes.getServer() != null && (tempRes.getServer().toUpperCase().startsWith("ALL") || tempRes.getServer().toUpperCase().startsWith("ANY")) && !(tempRes.getFaultStatus().equals("0") || tempRes.getFaultStatus().equals("1"))) {
						tempRes.setIsParentRow(true);
						tempRes.setParentId("NULL");
						parentFaultIds.add(tempRes.getFaultId());
					} else {
						totalCount++;
					}
					overall.set(i, tempRes);
				}
			}

			List parentRecords = new ArrayList<Results>();
			List childRecords = new ArrayList<Results>();

			// Parent rows, and any row whose fault id starts with NHC, keep their combined-list
			// order and go first. The remaining rows are sorted with the same comparator and
			// appended after them.
			for (int j = 0; j < overall.size(); j++) {
				tempRes = (Results) overall.get(j);
				if (tempRes.isIsParentRow() || tempRes.getFaultId().startsWith("NHC")) {
					parentRecords.add(tempRes);

				} else {
					childRecords.add(tempRes);
				}
			}

			Collections.sort(childRecords, new NHUtils().new CompareDataValuesInfo());

			parentRecords.addAll(childRecords);

			tableInfo.setOverall(parentRecords);
			
			overallResp.setTableInfo(tableInfo);
			// Each count array is parallel to timestamps, so index i holds the count at
			// timestamps[i]. The order comes from HashMap iteration, so it is not sorted by time.
			long[] timestamps = new long[timeStampFaultStatusCountMap.size()];

			int[] runningFaultCount = new int[timeStampFaultStatusCountMap.size()];
			int[] completedFaultCount = new int[timeStampFaultStatusCountMap.size()];
			int[] configuredFaultCount = new int[timeStampFaultStatusCountMap.size()];
			int[] stoppedFaultCount = new int[timeStampFaultStatusCountMap.size()];
			int[] scheduledFaultCount = new int[timeStampFaultStatusCountMap.size()];
			int[] failedFaultCount = new int[timeStampFaultStatusCountMap.size()];

			int runningCount = 0;
			int completedCount = 0;
			int configuredCount = 0;
			int stoppedCount = 0;
			int failedCount = 0;
			int scheduledCount = 0;

			int count = 0;

			itr = timeStampFaultStatusCountMap.entrySet().iterator();
			while (itr.hasNext()) {

				entry = itr.next();

				timestamps[count] = (long) entry.getKey();

				itr1 = entry.getValue().entrySet().iterator();

				while (itr1.hasNext()) {

					entry1 = itr1.next();

					// Status keys feed the series as follows: 2 running, 3 completed, 4 failed, 5
					// stopped, 1 scheduled, 0 configured. Any other key is dropped here.
					if ((entry1.getKey()).equals("2")) {
						runningCount += entry1.getValue();
						runningFaultCount[count] = entry1.getValue();
					} else if ((entry1.getKey()).equals("3")) {
						completedCount += entry1.getValue();
						completedFaultCount[count] = entry1.getValue();
					} else if ((entry1.getKey()).equals("4")) {
						failedCount += entry1.getValue();
						failedFaultCount[count] = entry1.getValue();
					} else if ((entry1.getKey()).equals("5")) {
						stoppedCount += entry1.getValue();
						stoppedFaultCount[count] = entry1.getValue();
					} else if ((entry1.getKey()).equals("1")) {
						scheduledCount += entry1.getValue();
						scheduledFaultCount[count] = entry1.getValue();
					} else if ((entry1.getKey()).equals("0")) {
						configuredCount += entry1.getValue();
						configuredFaultCount[count] = entry1.getValue();
					}
				}
				count++;

			}

			data = new GraphData();

			data.setCompleted(completedFaultCount);
			data.setConfigured(configuredFaultCount);
			data.setRunning(runningFaultCount);
			data.setScheduled(scheduledFaultCount);
			data.setStopped(stoppedFaultCount);
			data.setFailed(failedFaultCount);

			overallResp.setTimestamp(timestamps);
			overallResp.setGraphData(data);
			// Carries the ids of the rows flagged as parent rows above.
			overallResp.setParaentIds(parentFaultIds);

			PieChart pieChart = new PieChart();
			pieChart.setFault(faultTypeTotalCount);

			int resource = 0;
			int state = 0;
			int network = 0;
			int application = 0;

			// Rolls the per-type counts into four groups: 4 resource types, 8 application types, 9
			// state types and 5 network types. Together these cover all 26 seeded keys, so each
			// counted record adds to exactly one group.
			itr1 = faultTypeTotalCount.entrySet().iterator();
			while (itr1.hasNext()) {
				entry1 = itr1.next();
				if (entry1.getKey().equals("NH_LINUX_BURN_CPU") || (entry1.getKey()).equals("NH_LINUX_FILL_DISK") || (entry1.getKey()).equals("NH_LINUX_BURN_IO") || entry1.getKey().equals("NH_LINUX_FILL_MEM")) {
					resource += entry1.getValue();
				}

				if (entry1.getKey().equals("NH_APP_INB_SER") || (entry1.getKey()).equals("NH_APP_OUT_SER") || (entry1.getKey()).equals("NH_APP_MET_CAL") || entry1.getKey().equals("NH_APP_MET_EXC") || (entry1.getKey()).equals("NH_APP_MEM_LEK") || (entry1.getKey()).equals("NH_APP_BURN_CPU") || entry1.getKey().equals("NH_APP_THR_LEK") || (entry1.getKey()).equals("NH_APP_KILL")) {
					application += entry1.getValue();
				}

				if (entry1.getKey().equals("NH_LINUX_APP_TERM") || (entry1.getKey()).equals("NH_AWS_TERM") || (entry1.getKey()).equals("NH_AZ_TERM") || entry1.getKey().equals("NH_GCP_TERM") || (entry1.getKey()).equals("NH_LINUX_SERVER_TERM") || (entry1.getKey()).equals("NH_LINUX_TIME_TRAVEL")|| (entry1.getKey()).equals("NH_IBMMQ_HAVOC")|| (entry1.getKey()).equals("NH_KAFKA_HAVOC")|| entry1.getKey().equals("NH_TIBCO_HAVOC")) {
					state += entry1.getValue();
				}

				if (entry1.getKey().equals("NH_LINUX_NW_CORRUPT") || (entry1.getKey()).equals("NH_LINUX_NW_LOSS") || (entry1.getKey()).equals("NH_LINUX_NW_LATENCY") || entry1.getKey().equals("NH_LINUX_DNS_FAIL") || (entry1.getKey()).equals("NH_LINUX_BLACK_HOLE")) {
					network += entry1.getValue();
				}

			}

			pieChart.setResource(resource);
			pieChart.setState(state);
			pieChart.setNetwork(network);
			pieChart.setApplication(application);
			// The total is the row count of the combined table, not the sum of the four groups.
			pieChart.setGetTotal(totalCount);

			overallResp.setPieChart(pieChart);
			return Utility.getJson(overallResp);

		} catch (Exception e) {
			// Any exception in the read, including a time that does not parse as a long, is logged
			// here and returns an empty OverallResponse.
			NetHavocExtLogger.log(40000, className, "readHavoc", "Error Occured While Reading Havoc for User " + request.getUser() + " TR " + request.getTestRun() + " StartDate " + request.getStartDate() + " EndDate " + request.getEndDate() + " Preset " + request.getPreset() + ", Reason :" + e.getMessage(), e);
			return Utility.getJson(new OverallResponse());
		} finally {
			timeStampFaultStatusCountMap = null;
			itr1 = null;
			entry1 = null;
			disOut = null;
			listShellOutput = null;
			data = null;
			mapIdDisplayName = null;
			commandArgument = null;
			tableInfo = null;
			completedRecord = null;
			failedRecord = null;
			stoppedRecord = null;
			runningRecord = null;
			scheduledRecord = null;
			gettoApplyRecord = null;
			treeSet = null;
			userMappedToGroup = null;
			parentList = null;
			parentChildMap = null;
		}
	}

	/**
	 * Boxes the timestamp for use as a map key; readHavoc routes both the lookup and the put
	 * through this method.
	 */
	private Long addOffSetInTimestamp(long timestamp) {
		// No offset is applied at present
		return timestamp;
	}

	/**
	 * Escapes a value for use inside a double-quoted shell word. Backslashes are doubled first, so
	 * the backslashes added afterwards for the double quote, dollar sign and backtick are not
	 * doubled again. String.valueOf turns a null value into the text null. Example: a"$b becomes
	 * a\"\$b.
	 */
	private static String escapeQuoted(Object value) {
		String text = String.valueOf(value);
		return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$").replace("`", "\\`");
	}

	/**
	 * Runs the same listing as readHavoc but skips all grouping, counting and date reformatting.
	 * Every parsed line goes into the overall table, Utility.downloadFile writes the report, and
	 * its path is returned as plain text. Errors still come back as JSON, so the caller gets a
	 * path on success and a JSON object otherwise. Its Custom preset passes getStartDate and
	 * getEndDate, where readHavoc uses the timestamp fields.
	 */
	public String downloadReportHavoc(Request request) {
		List<String> listShellOutput;
		boolean isAcl = false;
		Results results;
		HashMap<String, String> userMappedToGroup = NHUtils.getAclUserGroupMapping();
		TableInfo tableInfo;
		OverallResponse overallResp;
		String reportPath;
		List<Object> completed = null;
		String searchStartDate;
		String searchEndDate;
		long timeZoneOffSet;

		try {
			String resp = NetHavocValidation.readFaultValidations(request);

			if (resp != null) {
				Response response = new Response();
				response.setFault(request.getFaultType());
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "downloadReportHavoc", "Validation Error in Download Havoc Report Havoc, Reason: " + resp, null);
				return Utility.getJson(response);
			}

			NetHavocExtLogger.log(20000, className, "downloadReportHavoc", "Download Havoc Report Triggered with  StartDate " + request.getStartDate() + "  END Date " + request.getEndDate() + " Preset " + request.getPreset(), null);

			String commandArgument;
			if (request.getAlltest()) {
				commandArgument = Utility.FaultArguments("1", "-99", "6", "", "", "-10", "", "", null);
			} else {
				commandArgument = Utility.FaultArguments("1", request.getTestRun(), "6", "", "", "-10", "", "", null);
			}

			if (commandArgument == null) {
				NetHavocExtLogger.log(40000, className, "downloadReportHavoc", "SHELL Argument Generated with NULL for StartDate " + request.getStartDate() + "  END Date " + request.getEndDate() + " Preset " + request.getPreset(), null);
				return Utility.getJson(new OverallResponse());
			}

			String shellCommand = "";
			if (request.getPreset().equalsIgnoreCase("Custom")) {
				
				shellCommand = commandArgument + " -S " + "\"" + escapeQuoted(request.getStartDate()) + "\"" + " -E " + "\"" + escapeQuoted(request.getEndDate()) + "\"";
			} else {
				Utility.setLastDates(request, request.getPreset());
				shellCommand = commandArgument + " -S " + "\"" + escapeQuoted(request.getStartDate()) + "\"";
			}

			NetHavocExtLogger.log(10000, className, "downloadReportHavoc", "SHELL Argument Generated with " + shellCommand + " for StartDate " + request.getStartDate() + "  END Date " + request.getEndDate() + " Preset " + request.getPreset(), null);

			listShellOutput = Utility.runCommands("nh_manager.sh", shellCommand);

			if (listShellOutput == null) {
				NetHavocExtLogger.log(40000, className, "downloadReportHavoc", "SHELL Output is NULL StartDate " + request.getStartDate() + "  END Date " + request.getEndDate() + " Preset " + request.getPreset(), null);
			}
			Response response = new Response();
			resp = null;
			// A null output returns an empty Response as JSON instead of a report path.
			if (listShellOutput == null) {
				return Utility.getJson(response);
			}

			tableInfo = new TableInfo();
			overallResp = new OverallResponse();

			List<Object> overall = new ArrayList<Object>();

			for (String out : listShellOutput) {

				results = Utility.getObjfromKeyword(out, request, userMappedToGroup);

				// Lines that parse to null are dropped; no status filtering, ALL/ANY handling or
				// sorting happens before the report is written.
				if (results != null) {
					overall.add(results);
				}
			}

			tableInfo.setOverall(overall);

			overallResp.setTableInfo(tableInfo);
			reportPath = Utility.downloadFile(overallResp, request);
			NetHavocExtLogger.log(20000, className, "downloadReportHavoc", "Report download path is " + reportPath + " for StartDate " + request.getStartDate() + "  END Date " + request.getEndDate() + " Preset " + request.getPreset(), null);
			return reportPath;
		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "downloadReportHavoc", "ERROR in Downloading Report  for StartDate " + request.getStartDate() + "  END Date " + request.getEndDate() + " Preset " + request.getPreset() + " Reason: " + e.getMessage(), e);
			return Utility.getJson(new OverallResponse());
		} finally {
			listShellOutput = null;
			userMappedToGroup = null;
			tableInfo = null;
			overallResp = null;
			completed = null;
			searchStartDate = null;
			searchEndDate = null;
		}

	}

	/**
	 * Deletes one fault by running nh_manager.sh with the fault id and user.
	 * Utility.MessageGenration turns the script output, which may be null, into the reply for the
	 * DELETE action.
	 */
	public String deleteHavoc(Request request) {
		String res;
		List<String> listShellOutput;
		List<Object> msgLst;
		try {
			String resp = NetHavocValidation.deleteFaultValidations(request);

			if (resp != null) {
				Response response = new Response();
				response.setFault(request.getFaultType());
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "deleteHavoc", "Validation Error in Delete Havoc, Reason: " + resp, null);
				return Utility.getJson(response);
			}

			// Delete, apply and stop build the same argument shape and differ in the third value:
			// 4 here, 3 for apply and 5 for stop.
			String commandArgument = Utility.FaultArguments("2", request.getTestRun(), "4", "", "", "-10", "", request.getFaultId(), request.getUser());
			if (commandArgument == null) {
				Response response = new Response();
				response.setMessage("Error occured while deleting Fault.Please try after some time.");
				response.setResultStatus("ERROR");
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "deleteHavoc", "SHELL Argument Generated with NULL for User " + request.getUser() + " with FaultID: " + request.getFaultId(), null);
				return Utility.getJson(response);
			}
			NetHavocExtLogger.log(10000, className, "deleteHavoc", "SHELL Argument Generated with " + commandArgument + " for User " + request.getUser() + " with FaultID: " + request.getFaultId(), null);
			// Unlike apply and stop, delete runs the script through runCommands rather than
			// runCommandThread.
			listShellOutput = Utility.runCommands("nh_manager.sh", commandArgument);

			if (listShellOutput != null) {
				NetHavocExtLogger.log(10000, className, "deleteHavoc", "Below is the Shell Output for Delete Havoc for User " + request.getUser() + " with FaultID: " + request.getFaultId(), null);
				for (String out : listShellOutput) {
					NetHavocExtLogger.log(10000, className, "deleteHavoc", out, null);
				}
			} else {
				NetHavocExtLogger.log(20000, className, "deleteHavoc", "SHELL Output is NULL for User " + request.getUser() + " with FaultID: " + request.getFaultId(), null);
			}
			return Utility.MessageGenration(listShellOutput, request, false, "DELETE");
		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "deleteHavoc", "Error Occured while Deleting the Havoc for User " + request.getUser() + " with FaultID: " + request.getFaultId() + ",Reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while deleting Fault.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			res = null;
			listShellOutput = null;
			msgLst = null;
		}
	}

	/**
	 * Activates one fault. After request validation, machines other than WINDOWS_MACHINE must pass
	 * a CMON check for the APPLY action. The script then runs through Utility.runCommandThread,
	 * and its output is turned into the ACTIVATE reply.
	 */
	public String applyHavoc(Request request) {
		String res;
		List<String> listShellOutput;
		List<Object> msgLst;
		String cmonResponse = null;
		try {

			String resp = NetHavocValidation.applyFaultValidations(request);

			if (resp != null) {
				Response response = new Response();
				response.setFault(request.getFaultType());
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "applyHavoc", "Validation Error in applyHavoc Havoc, Reason: " + resp, null);
				return Utility.getJson(response);
			}
			// CMON validation is skipped for Windows machines
			if (!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE)) {
				cmonResponse = Utility.validateCmon(request, "APPLY");
			}
			// A non-blank CMON result names the server that failed the check and blocks the apply.
			// A null or blank result lets the apply go on; on WINDOWS_MACHINE, cmonResponse stays
			// null.
			if (cmonResponse != null && !cmonResponse.trim().equals("")) {
				Response response = new Response();
				response.setMessage("CMON is not running on Server " + cmonResponse);
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "applyHavoc", "CMON is Not running on Server " + cmonResponse + "  User " + request.getUser() + "  FaultID: " + request.getFaultId(), null);
				return Utility.getJson(response);
			}

			String commandArgument = Utility.FaultArguments("2", request.getTestRun(), "3", "", "", "-10", "", request.getFaultId(), request.getUser());
			if (commandArgument == null) {
				Response response = new Response();
				response.setMessage("Error occured while applying Fault.Please try after some time.");
				response.setResultStatus("ERROR");
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "applyHavoc", "SHELL Argument Generated with NULL for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			}
			NetHavocExtLogger.log(10000, className, "applyHavoc", "SHELL Argument Generated with " + commandArgument + " for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
			listShellOutput = Utility.runCommandThread("nh_manager.sh", commandArgument);

			if (listShellOutput != null) {
				NetHavocExtLogger.log(10000, className, "applyHavoc", "Below is the Shell Output for Apply Havoc for for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				for (String out : listShellOutput) {
					NetHavocExtLogger.log(10000, className, "applyHavoc", out, null);
				}
			} else {
				NetHavocExtLogger.log(40000, className, "applyHavoc", "SHELL Output is NULL for for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
			}

			return Utility.MessageGenration(listShellOutput, request, false, "ACTIVATE");

		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "applyHavoc", "Error in activating Faults " + request.getFaultId() + ",Reason:" + e.getMessage(), null);
			Response response = new Response();
			response.setMessage("Error occured while applying fault.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			res = null;
			listShellOutput = null;
			msgLst = null;
			cmonResponse = null;
		}
	}

	/**
	 * Stops one fault with the same flow as applyHavoc but without the CMON check. It passes
	 * action code 5 and labels the reply STOP.
	 */
	public String stopHavoc(Request request) {
		String res;
		List<String> listShellOutput;
		List<Object> msgLst;
		try {
			String resp = NetHavocValidation.stopFaultValidations(request);

			if (resp != null) {
				Response response = new Response();
				response.setFault(request.getFaultType());
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "stopHavoc", "Validation Error in stop Havoc, Reason: " + resp, null);
				return Utility.getJson(response);
			}

			String commandArgument = Utility.FaultArguments("2", request.getTestRun(), "5", "", "", "-10", "", request.getFaultId(), request.getUser());

			if (commandArgument == null) {
				Response response = new Response();
				response.setMessage("Error occured while stopping Fault.Please try after some time.");
				response.setResultStatus("ERROR");
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "stopHavoc", "SHELL Argument Generated with NULL for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			}
			NetHavocExtLogger.log(10000, className, "stopHavoc", "SHELL Argument Generated with " + commandArgument + " for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
			listShellOutput = Utility.runCommandThread("nh_manager.sh", commandArgument);

			if (listShellOutput != null) {
				NetHavocExtLogger.log(10000, className, "stopHavoc", "Below is the Shell Output for Stop Havoc for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				for (String out : listShellOutput) {
					NetHavocExtLogger.log(10000, className, "stopHavoc", out, null);
				}
			} else {
				NetHavocExtLogger.log(40000, className, "stopHavoc", "SHELL Output is NULL for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
			}
			return Utility.MessageGenration(listShellOutput, request, false, "STOP");

		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "stopHavoc", "Error in Stop Havoc " + request.getFaultId() + ",Reason:" + e.getMessage(), null);
			Response response = new Response();
			response.setMessage("Error occured while stopping fault.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			res = null;
			listShellOutput = null;
			msgLst = null;
		}
	}

	/**
	 * Returns the tier-to-servers map itself on success, hence the Object return type. A
	 * validation failure, a null mapping or an exception returns an ERROR Response as JSON
	 * instead.
	 */
	public Object getTierServer(Request request) {
		HashMap<String, List<String>> tierServMapping;
		List<String> serverList;
		String resp;
		try {
			resp = NetHavocValidation.tierServerValidation(request);

			if (resp != null) {
				Response response = new Response();
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				response.setFault("");
				response.setFaultId("");
				NetHavocExtLogger.log(40000, className, "getTierServer", "Validation Error in getting Tier-Server list, Reason: " + resp);
				return Utility.getJson(response);
			}

			tierServMapping = new HashMap<String, List<String>>();
			tierServMapping = Utility.tierServerMapping(request);
			if (tierServMapping != null) {
				return tierServMapping;
			} else {
				Response response = new Response();
				response.setMessage("Error in getting tier/Server mapping, Reason: Tier/Server mapping not available in system.");
				response.setResultStatus("ERROR");
				response.setFault("");
				response.setFaultId("");
				return Utility.getJson(response);
			}

		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "getTierServer", "Error in fetching tier server " + request.getTestRun() + ",Reason:" + e.getMessage(), e);
			e.printStackTrace();
			Response response = new Response();
			response.setMessage("Error occured while getting tier server list.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault("");
			response.setFaultId("");
			return Utility.getJson(response);
		} finally {
			tierServMapping = null;
			serverList = null;
		}

	}

	/**
	 * Same flow and replies as getTierServer, with the mapping taken from
	 * Utility.tierServerMappingForWindows.
	 */
	public Object tierServerForWindows(Request request) {
		HashMap<String, List<String>> tierServMapping;
		List<String> serverList;
		String resp;
		try {
			resp = NetHavocValidation.tierServerValidation(request);

			if (resp != null) {
				Response response = new Response();
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				response.setFault("");
				response.setFaultId("");
				NetHavocExtLogger.log(40000, className, "tierServerForWindows", "Validation Error in getting Tier-Server list, Reason: " + resp);
				return Utility.getJson(response);
			}

			tierServMapping = new HashMap<String, List<String>>();
			tierServMapping = Utility.tierServerMappingForWindows(request);
			if (tierServMapping != null) {
				return tierServMapping;
			} else {
				Response response = new Response();
				response.setMessage("Error in getting tier/Server mapping, Reason: Tier/Server mapping not available in system.");
				response.setResultStatus("ERROR");
				response.setFault("");
				response.setFaultId("");
				return Utility.getJson(response);
			}

		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "tierServerForWindows", "Error in fetching tier server " + request.getTestRun() + ",Reason:" + e.getMessage(), e);
			e.printStackTrace();
			Response response = new Response();
			response.setMessage("Error occured while getting tier server list.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault("");
			response.setFaultId("");
			return Utility.getJson(response);
		} finally {
			tierServMapping = null;
			serverList = null;
		}

	}

	/**
	 * Sets the level of the logger chosen by logType and logs the returned text through that same
	 * logger. An unrecognised logType changes nothing and returns an empty string, and an
	 * exception returns {}.
	 */
	public String refreshLogging(String loglevel, String logType) {
		String out = "";
		try {
			if (logType.equals("nethavoc")) {
				out = NetHavocExtLogger.setLogLevel(loglevel);
				NetHavocExtLogger.log(20000, className, "refreshLogging", out, null);
			} else if (logType.equals("syncpoint")) {
				out = SyncPointExtLogger.setLogLevel(loglevel);
				SyncPointExtLogger.log(20000, className, "refreshLogging", out, null);
			} else if (logType.equals("serviceStats")) {
				out = ServiceStatsExtLogger.setLogLevel(loglevel);
				ServiceStatsExtLogger.log(20000, className, "refreshLogging", out, null);
			} else if (logType.equals("dbMonitoring")) {
				out = DBMonitoringExtLogger.setLogLevel(loglevel);
				DBMonitoringExtLogger.log(20000, className, "refreshLogging", out, null);
			}

			return out;
		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "refreshLogging", e.getMessage(), null);
			e.printStackTrace();
			return "{}";
		}
	}
	
	/**
	 * Looks up network interface names. Request validation is skipped for IBM_CF_MACHINE and
	 * KUBER_MACHINE. The CMON check runs only for types other than DOCKER_MACHINE, KUBER_MACHINE
	 * and PCF_MACHINE, and then only when the connection type is 1. DOCKER_MACHINE, both KUBER
	 * types and PCF_MACHINE go to Utility.getInterfaceForDocker, and every other type goes to
	 * Utility.getInterface. Exceptions return {}.
	 */
	public String getInterface(Request request)
	{
		String resp,cmonResp;
		ArrayList<String> serverList;
		
		try
		{
			resp = null;
			if(	!request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE))
			{	
			 resp = NetHavocValidation.interfaceAndDiskValidation(request);
			}	
			
			if(resp != null)
			{
				Response response = new Response();
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "getInterface", "Validation Error in getting Interface Name,Reason: "+resp, null);
				return Utility.getJson(response);
			}
			
			// CMON validation is skipped for Docker, Kubernetes and PCF machines
			
			if( !request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE))
			{
				
				if (request.getConnectionType().equals("1")) {
				cmonResp = Utility.validateCmon(request, "INTERFACE");
				// A failed CMON check blocks the call only when the comma-separated server field
				// names exactly one server; for a,b the list has two entries and the lookup
				// proceeds.
				serverList = new ArrayList<String>(Arrays.asList(request.getServer().split(",")));
				if(cmonResp != null && !cmonResp.trim().equals("") && serverList.size() == 1) // CMON failure is reported only for a single server
				{
					Response response = new Response();
					response.setMessage("CMON is not running on Server " + cmonResp);
					response.setFault(request.getFaultType());
					response.setFaultId(request.getFaultId());
					response.setResultStatus("ERROR");
					NetHavocExtLogger.log(40000, className, "getInterface", "CMON is Not running on Server "+cmonResp+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
					return Utility.getJson(response);
				}
				}
				else
				{
					NetHavocExtLogger.log(20000, className, "getInterface", "skipp the CMON validation because conection type is SSH  "+request.getTestRun()+" server " +request.getServer()+ " Mode "+request.getConnectionType(), null);
				}	

			}
		
			
			NetHavocExtLogger.log(20000, className, "getInterface", "Fetching Interface name with TR " + request.getTestRun() +" server " + request.getServer()+ " Mode "+request.getConnectionType(), null);
			
			if( request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW) || request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE))
			{
				return Utility.getInterfaceForDocker(request);
			}
			else
			{
				return Utility.getInterface(request);
			}
			
			
		}
		
		catch(Exception e)
		{
			NetHavocExtLogger.log(40000, className, "getInterface", "Error in fetching Interface Name "+request.getTestRun()+" server " +request.getServer()+ " Mode "+request.getConnectionType()+",Reason:"+e.getMessage(), e);
			e.printStackTrace();
			return "{}";
		}
		finally
		{
			resp = null;
			cmonResp = null;
			serverList = null;
		}
		
	}
	
	/**
	 * Looks up CPU core counts. Validation is skipped for IBM_CF_MACHINE and KUBER_MACHINE. The
	 * CMON check is skipped for IBM_CF, DOCKER, KUBER, WINDOWS and PCF machines and does not
	 * depend on the connection type. Container and cloud types use the Docker helper,
	 * WINDOWS_MACHINE has its own helper, and the rest use Utility.getCpuCores.
	 */
	public String getCpuCore(Request request)
	{
		String resp;
		String cmonResp;
		ArrayList<String> serverList;
		
		try
		{
			resp = null;
			if(!request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE))
			{	
				resp = NetHavocValidation.cpuCoreValidation(request);
			}	
			
			if(resp != null)
			{
				Response response = new Response();
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "getCpuCore", "Validation Error in getting CPU Core,Reason: "+resp, null);
				return Utility.getJson(response);
			}
			
			
			
			if(!request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE))
			{	
			cmonResp = Utility.validateCmon(request, "CPUCORE");
			}
			else
			{
				cmonResp = null;
			}	
			// The server field is split even when no CMON check ran, so a null server throws and
			// the call returns {}.
			serverList = new ArrayList<String>(Arrays.asList(request.getServer().split(",")));
			if(cmonResp != null && !cmonResp.trim().equals("") && serverList.size() == 1) // CMON failure is reported only for a single server
			{
				Response response = new Response();
				response.setMessage("CMON is not running on Server " + cmonResp);
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "getCpuCore", "CMON is Not running on Server "+cmonResp+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
				return Utility.getJson(response);
			}
			
			NetHavocExtLogger.log(20000, className, "getCpuCore", "Fetching CPU Core for TR " + request.getTestRun() +" server " + request.getServer()+ " Mode "+request.getConnectionType(), null);
			
			if(request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW) || request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE))
			{
				return Utility.getCpuCoreForDocker(request);
			}
			else if( request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE))
			{
				System.out.println("Fetching CPU Core for windows machine");
				return Utility.getCpuCoreForWindows(request);
			}
			else
			{
				return Utility.getCpuCores(request);
			}
		}
		
		catch(Exception e)
		{
			NetHavocExtLogger.log(40000, className, "getCpuCore", "Error in fetching Interface Name "+request.getTestRun()+" server " +request.getServer()+ " Mode "+request.getConnectionType()+",Reason:"+e.getMessage(), e);
			e.printStackTrace();
			return "{}"; 
		}
		finally
		{
			resp = null;
			cmonResp = null;
			serverList = null;
		}
		
	}
	
	/**
	 * Looks up total memory without any request validation. The CMON check uses the CPUCORE
	 * action, and this method's log lines carry the name getCpuCore. Every machine type is
	 * answered by Utility.getTotalMemory.
	 */
	public String getTotalMemory(Request request)
	{
		String resp;
		String cmonResp;
		ArrayList<String> serverList;
		
		try
		{
			resp = null;
			
			
			
			// Types skipped here are DOCKER, KUBER, WINDOWS and PCF; unlike getCpuCore,
			// IBM_CF_MACHINE does get the CMON check.
			if(!request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE))
			{	
			cmonResp = Utility.validateCmon(request, "CPUCORE");
			}
			else
			{
				cmonResp = null;
			}	
			serverList = new ArrayList<String>(Arrays.asList(request.getServer().split(",")));
			if(cmonResp != null && !cmonResp.trim().equals("") && serverList.size() == 1) // CMON failure is reported only for a single server
			{
				Response response = new Response();
				response.setMessage("CMON is not running on Server " + cmonResp);
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "getCpuCore", "CMON is Not running on Server "+cmonResp+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
				return Utility.getJson(response);
			}
			
			NetHavocExtLogger.log(20000, className, "getCpuCore", "Fetching CPU Core for TR " + request.getTestRun() +" server " + request.getServer()+ " Mode "+request.getConnectionType(), null);
			
			
				return Utility.getTotalMemory(request);
			
		}
		
		catch(Exception e)
		{
			NetHavocExtLogger.log(40000, className, "getCpuCore", "Error in fetching Interface Name "+request.getTestRun()+" server " +request.getServer()+ " Mode "+request.getConnectionType()+",Reason:"+e.getMessage(), e);
			e.printStackTrace();
			return "{}"; 
		}
		finally
		{
			resp = null;
			cmonResp = null;
			serverList = null;
		}
		
	}
	
	/**
	 * Looks up disk partitions with the same validation and connection-type rule as getInterface.
	 * The CMON check is skipped for a wider set: DOCKER, both KUBER types, WINDOWS, PCF and
	 * IBM_CF. WINDOWS_MACHINE goes to its own helper, while container and cloud types use the
	 * Docker helper.
	 */
	public String getDiskPartition(Request request)
	{
		String resp,cmonResp;
		ArrayList<String> serverList;
		
		try
		{
			resp = null;
			if(!request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE))
			{
			 resp = NetHavocValidation.interfaceAndDiskValidation(request);
			}

			if(resp != null)
			{
				Response response = new Response();
				response.setMessage(resp);
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "getDiskPartition", "Validation Error in getting Disk Partition Name,Reason: "+resp, null);
				return Utility.getJson(response);
			}
			
			// CMON validation is skipped for Docker, Kubernetes, Windows, PCF and IBM CF machines
			
			if( !request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW) && !request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE)  && !request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE))
			{
				
				if (request.getConnectionType().equals("1")) {
				cmonResp = Utility.validateCmon(request, "DISKPARTITION");
				serverList = new ArrayList<String>(Arrays.asList(request.getServer().split(",")));
				if(cmonResp != null && !cmonResp.trim().equals("") && serverList.size() == 1) // CMON failure is reported only for a single server
				{
					Response response = new Response();
					response.setMessage("CMON is not running on Server " + cmonResp);
					response.setFault(request.getFaultType());
					response.setFaultId(request.getFaultId());
					response.setResultStatus("ERROR");
					NetHavocExtLogger.log(40000, className, "getDiskPartition", "CMON is Not running on Server "+cmonResp+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
					return Utility.getJson(response);
				}
				}
				else {
					// Log lines on this branch carry the name getCpuCore rather than
					// getDiskPartition.
					NetHavocExtLogger.log(20000, className, "getCpuCore","skipp the CMON validation because conection type is SSH  "+request.getTestRun()+" server " +request.getServer()+ " Mode "+request.getConnectionType(), null);
				}
			}
				
			NetHavocExtLogger.log(20000, className, "getDiskPartition", "Fetching Disk Partition for TR " + request.getTestRun() +" server " + request.getServer()+ " Mode "+request.getConnectionType(), null);
			
			if( request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW) || request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE))
			{
				return Utility.getDiskPartitionForDocker(request);
			}
			else if( request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE))
			{
				System.out.println("Fetching CPU Core for windows machine");
				return Utility.getDiskPartitionForWindows(request);
			}
			else
			{
				return Utility.getDiskPartition(request);
			}
		}
		
		catch(Exception e)
		{
			NetHavocExtLogger.log(40000, className, "getDiskPartition", "Error in fetching Disk Partition  "+request.getTestRun()+" server " +request.getServer()+ " Mode "+request.getConnectionType()+",Reason:"+e.getMessage(), e);
			e.printStackTrace();
			return "{}";
		}
		finally
		{
			resp = null;
			cmonResp = null;
			serverList = null;
		}
		
	}
	
}
