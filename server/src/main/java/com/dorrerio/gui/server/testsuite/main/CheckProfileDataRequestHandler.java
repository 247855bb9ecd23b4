/*
 * Serves the check-profile and test-suite screens. It lists and reads `.cprof` rule files under
 * each project/subproject test-asset folder, and converts rule conditions between a display form
 * `{group}{graph}[vectors]` and a stored numeric form `groupId.graphId.vector`. It also saves,
 * reads and deletes test cases and test suites. Encoding runs getEncodeExpression →
 * validateExpression → CheckProfileUtils.getParsedExp → evaluateExpression →
 * getGraphEncodedExpression; decoding runs getDecodeExpression → parseExpression →
 * evaluateExpression → getGraphExpression. Name and vector lookups query the time-series adapter
 * for the run held in the `testRun` field. The instance fields testRun, isDecode, isPercentile,
 * isMovingAverage, dontCheckVector and properties are shared across calls, so interleaved calls on
 * one instance see each other's state.
 */
package com.dorrerio.gui.server.testsuite.main;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.schedule.service.impl.CavScheduleServiceImpl;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CheckProfileDTO;
import pac1.Bean.CheckProfileEvaluator;
import pac1.Bean.CheckProfileManagemenet;
import pac1.Bean.CheckProfileUtils;
import pac1.Bean.CheckRuleDTO;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.RptInfo;
import pac1.Bean.Scenario;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestRunInfo;
import pac1.Bean.TestRunInfoUtils;
import pac1.Bean.TestSuiteBean;
import pac1.Bean.rptUtilsBean;

/**
 * One instance carries per-request state (the loaded profile properties, the current test run and
 * the operator flags), which later calls read back. Methods that decode or encode must therefore
 * run after the field that names the test run has been set.
 */
public class CheckProfileDataRequestHandler {
	private static final String className = "CheckProfileDataRequestHandler";
	private Properties properties = null;

	/**
	 * Column positions in a rule line after it is split on pipes. Columns 0 and 10 to 14 are not
	 * read anywhere in this class. RULE_KEY_INDEX is read only when a line has more than 19
	 * columns.
	 */
	private int RULE_ID_INDEX = 1;
	private int RULE_NAME_INDEX = 2;
	private int RULE_TYPE_INDEX = 3;
	private int GRAPH_DEFINITION_INDEX = 4;
	private int PERCENTAGE_CHANGE_INDEX = 5;
	private int EXPECTED_RESULT_INDEX = 6;
	private int STATE_INDEX = 7;
	private int LAST_UPDATED_BY_INDEX = 8;
	private int LAST_UPDATED_ON_INDEX = 9;
	private int RULE_DESC_INDEX = 15;
	private int PRODUCTION_VALUE_INDEX = 16;
	private int STRESS_VALUE_INDEX = 17;
	private int BINARY_CONDITION = 18;
	private int RULE_KEY_INDEX = 19;

	/**
	 * Overwritten with a fresh map on each call to getHashMapOfProjectAndSubProjcet; nothing else
	 * in this class reads it.
	 */
	private HashMap<String, ArrayList<String>> projAndSubProject = null;

	/**
	 * Resolves a user's active work profile and the test-asset root folder for a
	 * project/subproject; every file path in this class is built from its getTAPath result.
	 */
	TestAssetUtility testAssetUtil = new TestAssetUtility();
	/**
	 * Test run used by getGroupData, getGraphData and getHierarchicalData to build the time window
	 * and request. It is set only by getDecodedString and checkValidCondition, so lookups made
	 * before either call use the default 0.
	 */
	private int testRun;
	/**
	 * Set to false by getEncodeExpression and to true by getDecodeExpression. evaluateExpression
	 * receives it as a parameter, so the field only records which direction ran last.
	 */
	private boolean isDecode = false;
	/**
	 * When true, isVectorFound accepts any vector name without querying the time-series data.
	 * getDecodedString and checkValidCondition set it to true, and no method in this class sets it
	 * back to false.
	 */
	private boolean dontCheckVector = false;
	/**
	 * Set by getAttributeOperators when the matched operator is Percentile (index 3). The graph
	 * encoders and decoders read it to treat the last comma-separated piece of a graph token as
	 * the percentile value.
	 */
	private boolean isPercentile = false;
	/**
	 * Set by getAttributeOperators when the matched operator is MovAvg (index 5). It works like
	 * isPercentile, but the trailing value is the moving-average width.
	 */
	private boolean isMovingAverage = false;
	/**
	 * Order matters: getAttributeOperators hard-codes index 3 as Percentile and index 5 as MovAvg,
	 * so inserting or reordering entries changes which operators set those flags.
	 */
	private String[] attributeOperator = {"Min", "Max", "Avg", "Percentile", "StdDev", "MovAvg", "Median", "Count", "Sum"};


	public boolean isDontCheckVector() {
		return dontCheckVector;
	}

	public void setDontCheckVector(boolean dontCheckVector) {
		this.dontCheckVector = dontCheckVector;
	}

	//Returns the permitted subprojects of each project
	public HashMap<String, ArrayList<String>> getProjectList(String projSubproject, String chkProfileList, String testRunText, String username, String keyword) {
		try {
			ArrayList<String> subproj;
			HashMap<String, ArrayList<String>> projMap = new HashMap<String, ArrayList<String>>();
			// Privileges are fetched for the TestSuite module; the same call in
			// getSelectedCheckProfileListData decides per-profile permissions.
			HashMap accessPrivileges =  new AccessPrivileges(username).getPrivileges(true, "TestSuite", "TestSuite");

			Scenario scenario = new Scenario();
			ArrayList<HashMap<String,String>> filteredProjSubjList = scenario.getFilteredProjSubjList(accessPrivileges, username);

			for(int j = 0; j < filteredProjSubjList.size(); j++){
				HashMap<String,String> permission = filteredProjSubjList.get(j);
				String project = permission.get("project");
				String subproject = permission.get("subproject");
				// An existing list is mutated in place; putting it back under the same key leaves
				// the map unchanged.
				if(projMap.containsKey(project)){
					subproj = projMap.get(project);
					subproj.add(subproject);	       
					projMap.put(project, subproj);	
				}else{
					ArrayList<String> subproject1 = new ArrayList<String>();
					subproject1.add(subproject);
					projMap.put(project, subproject1);
				}
			}

			return projMap;
		} catch (Exception e) {
			Log.errorLog(className, "getProjectList", "", "", "Exception  - " + e);
			return new HashMap<String, ArrayList<String>>();
		}
	}

	/**
	 * Lists every project and subproject visible to the user's active work profile by running the
	 * `nsu_show_projects` command and parsing its pipe-separated output.
	 * getSelectedCheckProfileListData uses it to expand "All". Returns an empty map when the
	 * command yields no lines.
	 */
	private HashMap<String, ArrayList<String>> getProjectAndSubProject(String username) {
		Log.debugLog(className, "getProjectAndSubProject", "", "", "Method called, username -" + username );

		Vector lines = null;
		StringBuilder errMsg = new StringBuilder();
		String userName = "";

		// One reserved user name is replaced with "admin" before paths and command arguments are
		// built; every other name passes through. The same mapping is repeated in every method
		// here that builds a test-asset path.
		if (username.equals("dorrerio"))
			userName = "admin";
		else
			userName = username;

		// The work profile is still looked up with the unmapped name. For user u1 with active
		// profile wp, the argument becomes "-w u1/wp".
		String args = "-w " + userName + "/" + testAssetUtil.getActiveWorkProfile(username); 
		Log.debugLog(className, "getProjectAndSubProject", "", "", "args -" + args);

		lines = (Vector) new CmdExec().getResultByCommand("nsu_show_projects", args, 0, "netstorm", null);  

		if (lines == null || lines.size() < 0 ) {
			JOptionPane.showMessageDialog(null, errMsg.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
			return new HashMap<String, ArrayList<String>>();
		}

		return getHashMapOfProjectAndSubProjcet(lines);
	}

	/**
	 * Turns command output rows of the form User Name|WorkProfile|Project|Subproject into project
	 * → subprojects, using fields 2 and 3. For example, "u1|wp|P|S" adds S under P. Blank lines,
	 * lines starting with # or //, and the exact header row are skipped. Duplicate rows add
	 * duplicate subprojects.
	 */
	private HashMap<String, ArrayList<String>> getHashMapOfProjectAndSubProjcet(Vector lines) {
		Log.debugLog(className, "getHashMapOfProjectAndSubProjcet", "", "", "Method Started");
		projAndSubProject = new HashMap<String, ArrayList<String>>();
		String[] fields;
		for(String line : (Vector<String>)lines) {
			if (line.length() == 0)
				continue;
			if ((!line.startsWith("#")) && (!line.startsWith("//"))) {
				//skip the header line
				if(!line.trim().equals("User Name|WorkProfile|Project|Subproject")){
					// A data row with fewer than four fields throws
					// ArrayIndexOutOfBoundsException, which this method does not catch; it
					// propagates to the caller.
					fields = rptUtilsBean.split(line, "|");
					if(projAndSubProject.containsKey(fields[2])){
						ArrayList<String> list=  projAndSubProject.get(fields[2]);
						list.add(fields[3]);
						projAndSubProject.put(fields[2], list);
					}else{
						ArrayList<String> subprojectsList = new ArrayList<>();
						subprojectsList.add(fields[3]);
						projAndSubProject.put(fields[2], subprojectsList);
					}
				}
			}	
		}
		return projAndSubProject;
	}

	//This function is used to get profile name, profile description, check rule count, compare rule count, last updated by and last updated on for the selected project/subproject
	public JSONArray getSelectedCheckProfileListData(String projSubproject, String chkProfileList, String username, String keyword) {
		ArrayList<HashMap<String,String>> filteredProjSubjList = null;
		HashMap<String,String> permission = null;
		String permissionForAllProjSubproj = "";
		try {
			Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "projSubproject = " + projSubproject + " chkProfileList = " +
					chkProfileList + "username = " + username + "keyword = " + keyword);

			HashMap accessPrivileges = new AccessPrivileges(username).getPrivileges(true, "TestSuite", "TestSuite");
			Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "User = " + username + ", Priviliges = " + accessPrivileges);
			// A blanket grant is recognised only when the privilege map has exactly one entry,
			// keyed "ALL", whose inner map has an "ALL" value. That value then becomes the
			// permission of every row, and the per-project list is not fetched.
			if (accessPrivileges.size() == 1) {
				permission = (HashMap<String, String>) accessPrivileges.get("ALL");
				if (permission != null) {
					if (permission.get("ALL") != null) {
						permissionForAllProjSubproj = permission.get("ALL") + "";
					}
				}
			}
			Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "permissionForAllProjSubproj = " + permissionForAllProjSubproj);  

			Scenario scenario = new Scenario();

			// filteredProjSubjList stays null under a blanket grant; the permission loop below
			// checks for that before iterating.
			if(permissionForAllProjSubproj.equals(""))
				filteredProjSubjList = scenario.getFilteredProjSubjList(accessPrivileges, username);

			Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "filteredList = " + filteredProjSubjList);
			List<String> chkProfileLists = new ArrayList();
			Map<String, List<String>> profileNamewithProj = new HashMap<String, List<String>>();
			// With an explicit list, every name is filed under projSubproject as given. Names
			// carrying their own project/subproject prefix are re-pointed in the row loop.
			if(!chkProfileList.equals("")) {	
				chkProfileLists = new ArrayList<String>(Arrays.asList(chkProfileList.split(",")));
				String proj = chkProfileLists.get(0);
				proj = proj.substring(0, proj.lastIndexOf('/'));
				profileNamewithProj.put(projSubproject, chkProfileLists);
			}else{
				// projSubproject must contain a "/"; without one, index 1 throws and the method
				// returns null from the outer catch.
				String project = projSubproject.split("/")[0];
				String subproject = projSubproject.split("/")[1];
				// "All" as the project expands every project reported by the command, with all its
				// subprojects. "All" as only the subproject expands just that project's
				// subprojects. Folders with no matching profiles are left out of the map.
				if(project.equals("All") || subproject.equals("All")) {
					HashMap<String, ArrayList<String>> projAndSubProjc = getProjectAndSubProject(username);
					if(project.equals("All")){
						for(Map.Entry<String, ArrayList<String>> entry : projAndSubProjc.entrySet()){
							String proj = entry.getKey();
							ArrayList<String> subproj = entry.getValue();
							for(int i = 0; i< subproj.size(); i++){
								String projSubproj = proj + "/" + subproj.get(i);
								ArrayList<String> chkProfile = new ArrayList<String>();
								// The keyword filter is applied per folder, so only profiles whose
								// file names contain it are counted.
								chkProfile = getAllProfiles(projSubproj, username, keyword);
								//skip project/subproject without profiles
								if(chkProfile == null || chkProfile.isEmpty())
									continue;
								chkProfileLists.addAll(chkProfile);
								profileNamewithProj.put(projSubproj, chkProfile);
							}
						}
					}else{
						ArrayList<String> subproj =  projAndSubProjc.get(project);
						for(int i = 0; i< subproj.size(); i++){
							String projSubproj = project + "/" + subproj.get(i);
							ArrayList<String> chkProfile = new ArrayList<String>();
							chkProfile = getAllProfiles(projSubproj, username, keyword);
							//skip project/subproject without profiles
							if(chkProfile != null && chkProfile.size() > 0){
								profileNamewithProj.put(projSubproj, chkProfile);
								chkProfileLists.addAll(chkProfile);
							}
						}
					}
				}else{
					// getAllProfiles returns null when listing fails; that case is caught by the
					// null check below. An empty folder gives an empty list and so an empty JSON
					// array.
					chkProfileLists = getAllProfiles(projSubproject, username, keyword);
					profileNamewithProj.put(projSubproject, chkProfileLists);
				}

			}

			// Only a null list means failure. Profiles missing on disk are skipped later without
			// an error.
			if(chkProfileLists == null) {
				Log.errorLog(className, "getSelectedCheckProfileListData", "", "", "Cannot get profile data may be there is no profile exist.");
				return null;
			} else {
					JSONArray arrayObj = new JSONArray();
					JSONObject dataObj = null;
					for(Map.Entry<String, List<String>> entry : profileNamewithProj.entrySet()){
						String proj = entry.getKey();
						List<String> chkProfileList1 = entry.getValue();
					for(int j = 0; j <  chkProfileList1.size(); j++){
						String profileName = chkProfileList1.get(j).toString();
						String chkProfile;
						String projDotSubproj = "";  
						//an entry may carry its project/subproject as prefix
						if(profileName.lastIndexOf("/") != -1){
							chkProfile = profileName.substring(profileName.lastIndexOf("/") + 1 , profileName.length());
							proj = profileName.substring(0, profileName.lastIndexOf("/"));
						}
						else{
							chkProfile = chkProfileList1.get(j).toString();
						}
						// Names whose file no longer exists produce no row.
						String profilePath = getCheckProfilePathWithProjectSubProject(proj, username) + "/" + chkProfile;
						if(new File(profilePath).exists()) {
							Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "profilePath = " + profilePath);
							// loadFile replaces the shared properties field. The header keys are
							// then read as Java properties, while the same file is read a second
							// time below, line by line, for the rules.
							loadFile(profilePath);
							String desc = properties.getProperty("Profile_Description");
							String updatedBy = properties.getProperty("Profile_Last_Updated_By");
							String updatedDate = properties.getProperty("Profile_Last_Updated_On");
							
							BufferedReader profileReader = new BufferedReader(new FileReader(profilePath));
							String line = "";
							String[] arrLineData;
							int chkRuleCount = 0;
							int comRuleCount = 0;
							while ((line = profileReader.readLine()) != null) {
								// Only lines that begin with "Rule" after trimming are counted;
								// comments, blanks and header keys are ignored.
								if (line.trim().startsWith("#") || line.trim().equals("") || !line.trim().startsWith("Rule"))
									continue;
								arrLineData = CheckProfileEvaluator.convertStringToArrayByPipeSeparator(line);
	
								try {
									// A type of exactly "Check Rules" counts as a check rule; any
									// other value counts as a compare rule. A line too short to
									// have the type column is logged and not counted.
									if (arrLineData[RULE_TYPE_INDEX].equals("Check Rules")) {
										chkRuleCount++;
									} else {
										comRuleCount++;
									}
								} catch (Exception e) {
									Log.errorLog(className, "getSelectedCheckProfileListData", "", "", "Error in check profile parsing - " + e);
								}
							}
							profileReader.close();
							dataObj = new JSONObject();
							dataObj.put("Profile Name", profileName);
							dataObj.put("Profile Description", desc);
							dataObj.put("Check Rules", chkRuleCount);
							dataObj.put("Compare Rules", comRuleCount);
							dataObj.put("Last Updated", updatedDate);
							dataObj.put("Updated By", updatedBy);
							
							// proj must be in project/subproject form here; a bare name throws and
							// the whole call returns null.
							String proj1 = proj.split("/")[0];
							String subproj = proj.split("/")[1];
							dataObj.put("Project", proj1);
							dataObj.put("SubProject", subproj);
							
							if(ModuleDebugLevel.webDashboardLogs > 1)
							Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "Profile Name = " + chkProfile + ", Profile Description = " + desc + ", Check Rules = " + chkRuleCount + ", Compare Rules = " + comRuleCount + ", Last Updates = " + updatedDate + ", Updated By = " + updatedBy);
							
							//only profiles the user has a permission for are listed
							boolean isAllow = false;
							// A blanket permission that is not numeric throws
							// NumberFormatException, which ends the call with null.
							if (!permissionForAllProjSubproj.equals("")) {
								dataObj.put("Permission", Integer.parseInt(permissionForAllProjSubproj));
								isAllow = true;
							}
							// Otherwise the row takes the Permission of the first filtered entry
							// whose project and subproject both match exactly. Rows with no
							// matching entry are not added.
							if (permissionForAllProjSubproj.equals("") && filteredProjSubjList != null) {
								for (int k = 0; k < filteredProjSubjList.size(); k++) {
									HashMap<String, String> permissionMap = filteredProjSubjList.get(k);
	
									if (permissionMap.get("project").equals(proj1) && permissionMap.get("subproject").equals(subproj)) {
										dataObj.put("Permission", Integer.parseInt(permissionMap.get("Permission")));
										isAllow = true;
										break;
									}
								}
							}
							
							if(isAllow)
								arrayObj.add(dataObj);
												
						}
					
						}}
					
					// CompareDate orders rows newest first; rows with a missing or unparsable date
					// sort as the epoch and so fall to the end.
					Collections.sort(arrayObj,new CompareDate());
					
					
					return arrayObj;
			}

		} catch (Exception e) {
			Log.errorLog(className, "getSelectedCheckProfileListData", "", "", "Exception - " + e);
			return null;
		}
	}
	//sorts profiles by last update, newest first
	class CompareDate implements Comparator{
		 @Override
		    public int compare(Object o1, Object o2) {
		 
			 int a = 0;
		     try {
		    	 
		    	// A new formatter is made on every comparison; SimpleDateFormat keeps mutable
		    	// state, so one instance would not be shared between sort calls.
		    	SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		        JSONObject json1 = (JSONObject)o1;
		        JSONObject json2 = (JSONObject)o2;
		        
		        Date date1 = parseDate(json1.get("Last Updated").toString(), df);
		        Date date2 = parseDate(json2.get("Last Updated").toString(), df);
		       
		        if(date1.getTime() > date2.getTime()){
		        	a = -1;
		        
				}
		        else {
		        	// Reached only when date1 is not later, so the >= test is true just when both
		        	// times are equal.
		        	if(date1.getTime() >= date2.getTime())
					a = 0;
				else 
					a = 1;
				}
				
		        
		        return a;

		     } catch (Exception e) {
		     return 0;
		     }
		    }
		 }

	/**
	 * Returns the epoch (time 0) for a null, blank or unparsable string, so bad dates compare as
	 * the oldest value. Failures are logged under the getSelectedCheckProfileListData name.
	 */
	private Date parseDate(String str, DateFormat df) {
		Date date;
		try {
			date = new Date(0);
			if (str == null || str.trim().isEmpty())
				return date;
			date = df.parse(str);
		} catch (Exception e) {
			date = new Date(0);
			Log.errorLog(className, "getSelectedCheckProfileListData", "", "", "Exception in parsing Date - " + e);
		}
		return date;
	}

	/**
	 * Turns a stored numeric condition into display form for a rule. It disables vector checking
	 * and sets the shared testRun before calling getDecodeExpression. Any error text, including a
	 * nested failure reported only through errMsg, is copied onto chkRuleDTO and the method
	 * returns an empty string. A non-numeric testRun ends in the catch and also returns an empty
	 * string.
	 */
	public String getDecodedString(String graphDefinition, GraphNames graphName, String mode, String testRun, CheckRuleDTO chkRuleDTO) {
		try {
			Log.debugLogAlways(className, "getDecodedString", "", "", "condition = " + graphDefinition);
			StringBuffer errMsg = new StringBuffer();
			setDontCheckVector(true);
			this.testRun = Integer.parseInt(testRun);
			String decodedExp = getDecodeExpression(graphDefinition, errMsg, graphName, mode);
			if (decodedExp != null && errMsg.toString().equals("")) { 
				return decodedExp;
			}else{
				chkRuleDTO.setMessage(errMsg.toString());
				return "";
			} //various cases where errMsg comes
		} catch (Exception e) {
			Log.stackTraceLog(className, "getDecodedString", "", "", "Exception - ", e);
			return "";
		}
	}

	/**
	 * Lists the distinct group names of a test run, trimmed and sorted case-insensitively. Group
	 * ids are put into a map as keys so each id appears once; the stored index is never read.
	 * Returns null when the GraphNames object cannot be built or any lookup throws.
	 */
	public JSONArray getGroupNameList(String testRun) {
		try {
			GraphNames graphName =  getGraphNameObj(Integer.parseInt(testRun));
			int[] groupIdList = graphName.getGroupIdArray();
			JSONArray groupNameStr = new JSONArray();
			
			// the map keeps each group id only once
			Map<Integer,Integer> grpIdsForgrpNm = new HashMap<Integer, Integer>();
			
			for( int i=0; i < groupIdList.length; i++ )
			{
				grpIdsForgrpNm.put(groupIdList[i], i);
			}
			
			for (Map.Entry<Integer, Integer>mp :grpIdsForgrpNm.entrySet()) {
			     
				groupNameStr.add(graphName.getGroupNameByGroupId(mp.getKey()).trim());	
			}
			
			Collections.sort(groupNameStr, String.CASE_INSENSITIVE_ORDER);
			 	
			return groupNameStr;
		} catch (Exception e) {
			Log.errorLog(className, "getGroupNameList", "", "", "Exception - " + e);
			return null;
		}
	}

	/**
	 * Returns the distinct graph names of a group, trimmed, in the order GraphNames gives them. A
	 * name ending in "(id)" has the id cut out of the text; for example, "Name (12)" takes the
	 * substring after "(" up to the last character and parses 12. Otherwise the id is looked up by
	 * name. An id of -1 returns null; exceptions return an empty list.
	 */
	public ArrayList<String> getGraphNameList(String groupName, String testRun) {
		try {
			GraphNames graphName = getGraphNameObj(Integer.parseInt(testRun));
			int openIdx = groupName.lastIndexOf("(");
			int closeIdx = groupName.lastIndexOf(")");
			int grpID = -1;
			// The id substring stops one character before the end of the string rather than at
			// closeIdx, so this path works only when ")" is the final character.
			if (openIdx == -1 || closeIdx == -1)
				grpID = graphName.getGroupIdByGroupName(groupName); // may be group_id is not in UI, so find id by name
			else
				grpID = Integer.parseInt(groupName.substring(openIdx + 1, groupName.length() - 1).trim()); // group_id is given in brackets after the name

			if (grpID == -1) {
				Log.errorLog(className, "groupNameSelected", "", "", "grpID is -1 for group = " + groupName);
				return null;
			}

			String allGraphs[] = graphName.getAllGraphNamesByGroupId(grpID);
			ArrayList<String> graphNames = new ArrayList<String>();

			for (int i = 0; i < allGraphs.length; i++) {
				String grphName = allGraphs[i].trim();
				if (!graphNames.contains(grphName))
					graphNames.add(grphName);
			}

			return graphNames;
		} catch (Exception e) {
			Log.errorLog(className, "getGraphNameList", "", "", "Exception - " + e);
			return new ArrayList<String>();
		}
	}

	/**
	 * Resolves the group id as getGraphNameList does, then lists the vectors for that group. Test
	 * run -1 takes the list from the report tables; any other run reads it from that run's graph
	 * data. An unknown group returns an empty list; an exception returns null.
	 */
	public ArrayList<String> getIndicesList(String testRun, String groupName) {
		try {
			GraphNames graphName = getGraphNameObj(Integer.parseInt(testRun));
			int openIdx = groupName.lastIndexOf("(");
			int closeIdx = groupName.lastIndexOf(")");
			int grpID = -1;
			if (openIdx == -1 || closeIdx == -1)
				grpID = graphName.getGroupIdByGroupName(groupName); // may be group_id is not in UI, so find id by name
			else
				grpID = Integer.parseInt(groupName.substring(openIdx + 1, groupName.length() - 1).trim()); // group_id is given in brackets after the name
			Log.debugLogAlways(className, "getIndicesList", "", "", "group id = " + grpID);
			if (grpID == -1) {
				Log.errorLog(className, "groupNameSelected", "", "", "grpID is -1 for group = " + groupName);
				return new ArrayList<String>();
			}

			ArrayList<String> vectorsList =  new ArrayList<String>();
			int testrunNo =  Integer.parseInt(testRun);

			if(testrunNo != -1) {
				vectorsList = getVectorNameFromTestRun(grpID+"", testrunNo);
			} else {
				vectorsList = getAllVectorNamesFromMPROF(grpID+""); 
			}

			return vectorsList;
		} catch (Exception e) {
			Log.errorLog(className, "getIndicesList", "", "", "Exception - " + e);
			return null;
		}
	}

	/**
	 * Builds vector names for a group when no test run is chosen. For each graph of the group it
	 * finds the matching report row (column 4 = group id, column 1 = graph name) and keeps column
	 * 0 as a flag. A flag of 2 on any graph allows error-code lists and a flag of 1 allows
	 * transaction lists. Only the group ids listed below produce names; every other id returns an
	 * empty list.
	 */
	public ArrayList<String> getAllVectorNamesFromMPROF(String groupID) {
		try {
			GraphNames graphName = getGraphNameObj(-1); 
			
			int grpID = Integer.parseInt(groupID);

			String[] graphNames = graphName.getGraphNameArrayByGroupId(grpID);
			int[] flagArray = new int[graphNames.length];
			String[][] somerrReport = RptInfo.getRptNamesAnls(graphName);
			for (int g = 0; g < graphNames.length; g++) {
				for (int k = 0; k < somerrReport.length; k++) {
					if (somerrReport[k][4].toString().equals(grpID + "")
							&& somerrReport[k][1].toString().equals(graphNames[g].toString())) {
						flagArray[g] = Integer.parseInt(somerrReport[k][0].toString());
						break;
					}
				}
			}
			Log.debugLogAlways(className, "getAllVectorNamesFromMPROF", "", "", "Graph Id Array = " + rptUtilsBean.intArrayToList(flagArray));
			boolean isErrCode = false;
			boolean isTrans = false;
			for (int h = 0; h < flagArray.length; h++) {
				if (flagArray[h] == 2) // check for error
					isErrCode = true;
			}
			for (int h = 0; h < flagArray.length; h++) {
				if (flagArray[h] == 1) // check for transaction
					isTrans = true;
			}
			ArrayList<String> vectorNames = new ArrayList<String>();
			// The numeric second argument to getErrorsCodes is passed straight into the command
			// line, so each group id picks a different error listing.
			if(grpID == 7 || grpID == 15 || grpID == 21 || grpID == 18 || grpID == 24) {
				if(isErrCode)
					vectorNames = getErrorsCodes(grpID, 0); 
			} else if(grpID == 8) {
				if(isErrCode)
					vectorNames = getErrorsCodes(grpID, 1);
			} else if(grpID == 9) {
				if(isErrCode)
					vectorNames = getErrorsCodes(grpID, 3);
			} else if(grpID == 10) {
				if(isErrCode)
					vectorNames = getErrorsCodes(grpID,2);
			} else if(grpID == 102 || grpID == 103 || grpID == 104) { 
				if(isTrans) 
					vectorNames = getTransactionList(); //transaction name vectors
			}
			return vectorNames;
		} catch(Exception e) {
			Log.errorLog(className, "getVectorNameFromTestRun", "", "", "Exception - " + e);
			return new ArrayList<String>();
		}
	}

	/**
	 * Reads the vectors of a group from the run's graph data and sorts them in natural string
	 * order. Both branches pass the same number to getGraphNameObj. Returns null on any exception,
	 * including a non-numeric grpID.
	 */
	public ArrayList<String> getVectorNameFromTestRun(String grpID, int testrun) {
		try {
			ArrayList<String> vectorNames = new ArrayList<String>();
			GraphNames graphName = null;
			if(testrun != -1) {
				graphName = getGraphNameObj(testrun);
			} else {
				graphName = getGraphNameObj(-1);
			}
			String[] vectorsNames1 = graphName.getVectorNamesArrByGroupId(Integer.parseInt(grpID));
			for(int i = 0; i < vectorsNames1.length; i++) {
				vectorNames.add(vectorsNames1[i]);
			}
			Collections.sort(vectorNames);
			return vectorNames;
		} catch(Exception e) {
			Log.errorLog(className, "getVectorNameFromTestRun", "", "", "Exception - " + e);
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Runs `nsu_get_errors` and returns each output line as one name. The arguments are the number
	 * followed by "0 0 1"; for number 3 they read "3 0 0 1". A null result, or output whose last
	 * line starts with "ERROR", returns an empty list, as does any exception.
	 */
	public ArrayList getErrorsCodes(int graphId, int number) {
		ArrayList<String> errNames = new ArrayList<String>();
		try{
			String commandName = "nsu_get_errors";

			String commandArgs = number + " " + 0 + " " + 0 + " " + 1;

			Vector lines = (Vector)new CmdExec().getResultByCommand(commandName+"", commandArgs, 0, "netstorm", null);
			StringBuilder errMsg = new StringBuilder();

			if (lines == null || ((!lines.isEmpty() ) && (((String) lines.lastElement()).startsWith("ERROR")) && (errMsg.toString().length() == 0))) { // errMsg.toString().length() != 0 means any error occured
				errMsg.append("Error in getting error code name");
				return new ArrayList<String>();
			}
			for(int i = 0; i < lines.size(); i++) {
				errNames.add(lines.get(i).toString());
			}
		} catch(Exception e) {
			Log.errorLog(className, "getErrorsCodes", "", "", "Exception - " + e);
			return new ArrayList<String>();
		}

		return errNames;
	}

	/**
	 * Runs an external command described by a Vector. Index 1 holds the command, index 2 its
	 * options, index 3 a prefix joined directly before the command, index 4 and index 5 optional
	 * log arguments, and index 6 the timeout. Index 0 is not read. Returns the command's output
	 * Vector, or on any exception the String "Error in runCmd.", so callers must check the type of
	 * the result.
	 */
	public static Object runCmd(Vector vObj) {
		Vector buffer = null;
		Log.debugLog(className, "runCmd", "", "", "Method Started.");

		try {
			long startTime = System.currentTimeMillis();
			String cmd = vObj.get(1).toString();
			String option = vObj.get(2).toString();
			String connectKeyword = vObj.get(3).toString();
			Object nodeInfo = vObj.get(4);
			String logFileOption = null;
			if (nodeInfo != null) {
				logFileOption = nodeInfo.toString();
			}
			String logResult = null;
			Object logOption = vObj.get(5);
			if (logOption != null) {
				logResult = logOption.toString();
			}
			int timeOut = Integer.parseInt(vObj.get(6).toString());

			buffer = (Vector) new CmdExec().getResultByCommand(connectKeyword + cmd, option, timeOut, logFileOption, logResult);
			long totalTime = System.currentTimeMillis() - startTime;
			String timeInSec = rptUtilsBean.convertMilliSecToSecs(totalTime);
			Log.debugLog(className, "runCmd", "", "", "Time taken to execute command " + cmd + " = " + timeInSec + " seconds.");

		} catch (Exception e) {
			String error = new String("Error in runCmd.");
			Log.stackTraceLog(className, "runCmd", "", "", "Exception in runCmd() -", e);
			return error;
		}
		return buffer;
	}

	/**
	 * Runs `nsi_get_trans_list` with no arguments and returns each output line as one transaction
	 * name. A null result, or a last line starting with "ERROR", gives an empty list, as does any
	 * exception.
	 */
	public ArrayList<String> getTransactionList() {
		try{
			ArrayList<String> transactionLists =  new ArrayList<>();
			Vector lines = (Vector)new CmdExec().getResultByCommand("nsi_get_trans_list", "", 0, "netstorm", null);

			if ((lines == null) || ((!lines.isEmpty()) && (((String) lines.lastElement()).startsWith("ERROR")))) {
				Log.errorLog(className, "getTransactionList", "", "", "Error in getting transaction list.");
				return new ArrayList<String>();
			}
			for(int i = 0; i < lines.size(); i++) {
				transactionLists.add(lines.get(i).toString());
			}
			return transactionLists;
		} catch(Exception e) {
			Log.errorLog(className, "getTransactionList", "", "", "Exception - " + e);
			return new ArrayList<String>();
		}
	}

	/**
	 * Returns all known test run numbers, newest first. Keys are parsed to integers before sorting
	 * so the order is numeric: keys "9" and "10" come out as 10, 9, not in string order. One
	 * non-numeric key makes the whole call return an empty list.
	 */
	public ArrayList<String> getTestRunList(){
		try{
		HashMap<String, TestRunInfo> hashMapObj = new TestRunInfoUtils().getTestRunInfo();
		ArrayList<Integer> testRunList = new ArrayList<Integer>();
		for(Map.Entry<String, TestRunInfo> entry : hashMapObj.entrySet()){
			testRunList.add(Integer.parseInt(entry.getKey()));
		}
		Collections.sort(testRunList, Collections.reverseOrder());
		ArrayList<String> testRunLists = new ArrayList<String>();
		for(int i = 0; i < testRunList.size(); i++) {
			testRunLists.add("" + testRunList.get(i));
		}
		return testRunLists;
		} catch(Exception e){
			Log.errorLog(className, "getTestRunList", "", "", "Exception - " + e);
			return new ArrayList<String>();
		}
	}

	/**
	 * Test run -1 builds GraphNames directly with that value; any other run goes through
	 * ReportData for that run. Returns null on failure, so callers that use the result without a
	 * check throw inside their own try blocks.
	 */
	public GraphNames getGraphNameObj(int testRun) {
		try {
		GraphNames graphName = null;
		if(testRun == -1){
			graphName = new GraphNames(testRun);
		}else{
			ReportData reportDataObj = new ReportData(testRun);
			graphName = reportDataObj.createGraphNamesObj();
		}
			return graphName;
		} catch (Exception e) {
			Log.errorLog(className, "getGraphNameObj", "", "", "Exception - " + e);
			return null;
			}
	}


	/**
	 * The path is the getTAPath result with "checkprofile" appended and no separator inserted;
	 * callers then add "/" and a file name. projectSubProject must contain "/", or index 1 throws
	 * and the exception reaches the caller.
	 */
	private String getCheckProfilePathWithProjectSubProject(String projectSubProject, String username) {
		Log.debugLog(className, "getCheckProfilePathWithProjectSubProject", "", "", "UserName = " + username + "projectSubProject = " + projectSubProject);
		String project = projectSubProject.split("/")[0];
		String subProject = projectSubProject.split("/")[1];
		String userName = "";	  
		if (username.equals("dorrerio"))
			userName = "admin";
		else
			userName = username;    
		
		String profilePath = testAssetUtil.getTAPath(userName, testAssetUtil.getActiveWorkProfile(username), project, subProject) +  "checkprofile" ;
		Log.debugLog(className, "getCheckProfilePathWithProjectSubProject", "", "", "CheckProfilePath = " + profilePath);
		return profilePath;
	}



	/**
	 * Always replaces the shared properties object first. If the file cannot be read, the stack
	 * trace is printed and the empty object stays, so every later getProperty returns null rather
	 * than values from a previous profile.
	 */
	public void loadFile(String path) {
		properties = new Properties();
		try (FileInputStream fis = new FileInputStream(path)) {
			properties.load(fis);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<String> getAllProfiles(String projSubproject, String username) {
		return getAllProfiles(projSubproject, username, "");
	}

	/**
	 * Lists the regular files in the folder whose names end in ".cprof" (the extension is matched
	 * case-sensitively). A non-empty keyword is lower-cased and must occur in the lower-cased file
	 * name; for example, keyword "Load" matches "myload.cprof". A missing folder makes listFiles
	 * return null and gives an empty list. Order follows File.listFiles, which is unspecified.
	 * Returns null on exception.
	 */
	public ArrayList<String> getAllProfiles(String projSubproject, String username, String keyword) {
		try {
			Log.debugLogAlways(className, "getAllProfiles", "", "", "UserName = " + username);
			ArrayList<String> profileName = new ArrayList<String>();
			String profilePath = getCheckProfilePathWithProjectSubProject(projSubproject, username);
			Log.debugLogAlways(className, "getAllProfiles", "", "", "profilePath = " + profilePath);
			File file = new File(profilePath);
			File[] listFiles = file.listFiles();
			if (listFiles != null) {
				int i = 0;
				String fileName;
				while (i < listFiles.length) {
					if (listFiles[i].isFile()) {
						fileName = listFiles[i].getName();
						if (keyword != null && !keyword.equals("")) {
							keyword = keyword.toLowerCase();
							if (fileName.endsWith(".cprof") && fileName.toLowerCase().contains(keyword)) {
								profileName.add(fileName);
							}
						} else {
							if (fileName.endsWith(".cprof")) {
								profileName.add(fileName);
							}
						}
					}
					i++;
				}
			}
			return profileName;
		} catch (Exception e) {
			e.printStackTrace();
			Log.errorLog(className, "getAllProfiles", "", "", "Exception in getting profile names - " + e);
			return null;
		}
	}

	/**
	 * Reads one profile into a CheckProfileDTO. Header keys come from the properties load and
	 * rules from a line-by-line scan. Each rule's stored numeric condition is decoded into display
	 * form for the given test run. Rules are keyed by name, so a later line with the same name
	 * replaces an earlier one. Returns null on any outer exception.
	 */
	public CheckProfileDTO getCheckProfileData(String projSubproject, String profileName, String testRunNumber, String username) {
		try {
			String profilePath = getCheckProfilePathWithProjectSubProject(projSubproject, username) + "/" + profileName;
			loadFile(profilePath);
			
			Log.debugLogAlways(className, "getCheckProfileData", "", "", "filePath = " + profilePath);
			
			
			String profDesc = properties.getProperty("Profile_Description");
			String updatedBy = properties.getProperty("Profile_Last_Updated_By");
			String updatedDate = properties.getProperty("Profile_Last_Updated_On");
			String scenarioName = properties.getProperty("Scenario");
			
			if(scenarioName == null)
					scenarioName = "";
			// "-1" means no run was chosen, so the run stored in the profile is used. If the
			// profile stores none either, a DTO with only the name, description and run "-1" is
			// returned and no rules are read.
			if(testRunNumber.equals("-1")) { 
				testRunNumber = properties.getProperty("Test_Run_Number");
				if(testRunNumber ==  null){
					CheckProfileDTO chkProfileDTO = new CheckProfileDTO();
					chkProfileDTO.setProfileName(profileName);
					chkProfileDTO.setProfileDesc(profDesc);
					chkProfileDTO.setTestRun("-1");
					
					return chkProfileDTO;
				}
			}
			String prodDefaultAdded = properties.getProperty("Prod");
			String stressDefaultAdded = properties.getProperty("Stress");
			// graphName stays null for every decode below; the name lookups use the shared testRun
			// through the time-series adapter instead.
			GraphNames graphName =  null;
			Log.debugLogAlways(className, "getCheckProfileData", "", "", "graphName = " +  graphName + " testRun = " + testRunNumber);

			BufferedReader profileReader = new BufferedReader(new FileReader(profilePath));
			String line = "";
			String[] arrLineData;
			int chkRuleCount = 0;
			int comRuleCount = 0;
			@SuppressWarnings("unchecked")
			HashMap<String, CheckRuleDTO> rules = new HashMap<String, CheckRuleDTO>();
			while ((line = profileReader.readLine()) != null) {
				if (line.trim().startsWith("#") || line.trim().equals("") || !line.trim().startsWith("Rule"))
					continue;

				arrLineData = CheckProfileEvaluator.convertStringToArrayByPipeSeparator(line);
				
				Log.debugLogAlways(className, "getCheckProfileData", "", "", "arrLineData BINARY_CONDITION = " + (arrLineData.length > BINARY_CONDITION ? arrLineData[BINARY_CONDITION] : ""));
				try {
					CheckRuleDTO chkRuleDTO = new CheckRuleDTO();
					chkRuleDTO.setRuleId(Integer.parseInt(arrLineData[RULE_ID_INDEX]));
					String ruleName = arrLineData[RULE_NAME_INDEX];
					chkRuleDTO.setRuleName(ruleName);
					String ruleType = arrLineData[RULE_TYPE_INDEX];
					chkRuleDTO.setRuleType(ruleType);
					
				    String conditionStr = "";
				    
				    // When the binary-condition column is present and non-empty, that condition is
				    // decoded twice. The "binary" mode result goes to BinaryGraphDef and keeps
				    // vector names in their stored form. The normal mode result goes to
				    // GraphDefinition and shows the decoded vector names. Without that column the
				    // graph-definition column is decoded once.
				    if(arrLineData.length > BINARY_CONDITION && arrLineData[BINARY_CONDITION] != null && !arrLineData[BINARY_CONDITION].equals("")) {
				    	conditionStr = arrLineData[BINARY_CONDITION];
				    	String decodedBinaryStr = getDecodedString(conditionStr, graphName, "binary", testRunNumber, chkRuleDTO);
				    	Log.debugLogAlways(className, "getCheckProfileData", "", "", "decodedStr = " + decodedBinaryStr + " graphDefinition = " + conditionStr);
				    	chkRuleDTO.setBinaryGraphDef(decodedBinaryStr);
				    } else {
				    	conditionStr = arrLineData[GRAPH_DEFINITION_INDEX];
				    }
				    String decodedStr = getDecodedString(conditionStr, graphName, "", testRunNumber, chkRuleDTO);
				    // getDecodedString already puts errors on the DTO and returns an empty string;
				    // this covers a result that itself begins with error text.
				    if(decodedStr.startsWith("Error") || decodedStr.startsWith("No"))
						chkRuleDTO.setMessage(decodedStr);
				    //It should be Grp/Graph/vect format.
					chkRuleDTO.setGraphDefinition(decodedStr);
					chkRuleDTO.setPerecentChange(Integer.parseInt(arrLineData[PERCENTAGE_CHANGE_INDEX]));
					chkRuleDTO.setExpectedResult(arrLineData[EXPECTED_RESULT_INDEX]);
					chkRuleDTO.setState(arrLineData[STATE_INDEX]);
					chkRuleDTO.setLastUpdatedBy(arrLineData[LAST_UPDATED_BY_INDEX]);
					chkRuleDTO.setLastUpdatedOn(arrLineData[LAST_UPDATED_ON_INDEX]);
					chkRuleDTO.setRuleDescription(arrLineData[RULE_DESC_INDEX]);
					//rule key is only present in newer profiles
					if(arrLineData.length > 19){
						chkRuleDTO.setRuleKey(arrLineData[RULE_KEY_INDEX]);
					}
					// A non-numeric production or stress value throws before the counters and the
					// map are updated, so that rule is dropped from the result and from both
					// counts.
					double prod = Double.parseDouble(arrLineData[PRODUCTION_VALUE_INDEX]);
					double stress = Double.parseDouble(arrLineData[STRESS_VALUE_INDEX]);
					
					chkRuleDTO.setProductionValue(prod);
		    		chkRuleDTO.setStressValue(stress);
					if (ruleType.equals("Check Rules")) {
						chkRuleCount++;
					} else {
						comRuleCount++;
					}
					rules.put(ruleName, chkRuleDTO);
				} catch (Exception e) {
					Log.errorLog(className, "getCheckProfileData", "", "", "Error in check profile parsing - " + e);
				}
			}
			profileReader.close();
			CheckProfileDTO chkProfileDTO = new CheckProfileDTO();
			chkProfileDTO.setCheckRuleCount(chkRuleCount);
			chkProfileDTO.setCompareRuleCount(comRuleCount);
			chkProfileDTO.setLastUpdatedDate(updatedDate);
			chkProfileDTO.setChkRuleDTO(rules);
			chkProfileDTO.setProfileName(profileName);
			chkProfileDTO.setProfileDesc(profDesc);
			chkProfileDTO.setTestRun(testRunNumber);
			chkProfileDTO.setScenario(scenarioName);
			chkProfileDTO.setUpdatedBy(updatedBy);
			chkProfileDTO.setProdAdded(prodDefaultAdded);
			chkProfileDTO.setStressAdded(stressDefaultAdded);
			return chkProfileDTO;

		} catch (Exception e) {
			Log.errorLog(className, "getCheckProfileData", "", "", "Exception - " + e);
			return null;
		}
	}
	
	/**
	 * Encodes each rule's display condition into numeric form with the profile's test run, then
	 * writes the profile as name + ".cprof". The DTO is changed in place: graph definitions and
	 * non-empty binary definitions are replaced with their encoded text. The first rule that fails
	 * stops the loop and returns its error under "Message"; the file is written only after every
	 * rule passes. Otherwise "Message" is "true" or "false" from the writer.
	 */
	public JSONObject saveCheckProfile(CheckProfileDTO chkProfileData, String projSubproject, String userName, String conditionMode) {
		try {
		@SuppressWarnings("unchecked")
		HashMap< String, CheckRuleDTO> rules = chkProfileData.getChkRuleDTO();
		JSONObject errjson = new JSONObject();
		String decodedStr;
		for (Map.Entry<String, CheckRuleDTO> mp : rules.entrySet()) {
			String ruleName = mp.getKey();
			CheckRuleDTO chkRuleDTO = mp.getValue();
			decodedStr = chkRuleDTO.getGraphDefinition();
			// checkValidCondition returns error text in place of the encoding. It returns null on
			// exception, which throws on the next line and makes this method return null.
			decodedStr = checkValidCondition(decodedStr, chkProfileData.getTestRun());
			if(decodedStr.startsWith("Error") || decodedStr.startsWith("No")){
				errjson.put("Message",decodedStr+" Rule name : "+ ruleName);
				return errjson;
			} else if(decodedStr.equals("")){
				errjson.put("Message","Condition for rule "+ ruleName + " is not valid. please enter a Valid condition to save the profile.");
				return errjson;
			} 
			if(chkRuleDTO.getBinaryGraphDef() != null && !chkRuleDTO.getBinaryGraphDef().equals(""))
				chkRuleDTO.setBinaryGraphDef(checkValidCondition(chkRuleDTO.getBinaryGraphDef(), chkProfileData.getTestRun()));
			 
			chkRuleDTO.setGraphDefinition(decodedStr);
			}	
		String profileName = chkProfileData.getProfileName();
		boolean savefile = new CheckProfileManagemenet().saveCheckProfile(profileName + ".cprof", chkProfileData, projSubproject, userName, conditionMode);
		if(savefile) {
			errjson.put("Message", "true");
			return errjson;
		} else {
			errjson.put("Message", "false");
			return errjson;
		}
		} catch (Exception e) {
			Log.errorLog(className, "saveCheckProfile", "", "", "Exception  - " + e);
			return null;
		}
	}

	/**
	 * Each entry must be "project/subproject/file". Every part must be a single plain name, so a
	 * value such as ".." or one containing a separator cannot leave the checkprofile folder.
	 * Deletion stops at the first invalid, missing or undeletable file, and files already deleted
	 * stay deleted. An empty array reports success; a null array reports that nothing was
	 * selected.
	 */
	public JSONObject deleteCheckProfile(JSONArray profileName, String username) {
		try {
		JSONObject errMsg = new JSONObject();
		if(profileName != null) {
			if(!profileName.isEmpty()) {
				for(int i = 0; i < profileName.size(); i++) {
					// An entry with fewer than three segments throws
					// ArrayIndexOutOfBoundsException, and the method returns null from the catch.
					String[] projSubproject = ((String) profileName.get(i)).split("/");
					if(!isPlainName(projSubproject[0]) || !isPlainName(projSubproject[1]) || !isPlainName(projSubproject[2])) {
						errMsg.put("msg", "Unable to delete check profile " + profileName.get(i));
						return errMsg;
					}
					String userName = "";	  
					if (username.equals("dorrerio"))
						userName = "admin";
					else
						userName = username;    
					File chkProfFile = openFile(testAssetUtil.getTAPath(userName, testAssetUtil.getActiveWorkProfile(username), projSubproject[0], projSubproject[1]) + "checkprofile/" + projSubproject[2]);
					Log.debugLog(className, "deleteCheckProfile", "", "", "checkProfileFile path = " + chkProfFile.getAbsolutePath());
					if(!chkProfFile.exists()) { //Return error
						errMsg.put("msg", "Unable to delete check profile " + profileName.get(i));
						return errMsg;
					} else if(!chkProfFile.delete()) {
						errMsg.put("msg", "Unable to delete check profile " + profileName.get(i));
						return errMsg;
					}
				}
			}
		} else {
			errMsg.put("msg", "No check profile is selected for deletion");
			return errMsg;
		}
		errMsg.put("msg", "Check Profile(s) deleted successfully.");
		return errMsg;
		} catch(Exception e) {
			Log.errorLog(className, "deleteCheckProfile", "", "", "Exception  - " + e);
			return null;
		}
	}

	/**
	 * Resolves a group name, optionally ending in "(id)", and a graph name to numeric ids using
	 * the GraphNames object for test run -1. The ids are returned as JSON keys "groupId" and
	 * "graphId". Returns null on any exception, including a failed GraphNames construction.
	 */
	public JSONObject getGroupIdGraphId( String groupName, String graphName) {
		try {
			JSONObject errMsg = new JSONObject();
			GraphNames graphNam = getGraphNameObj(-1);
			int openIdx = groupName.lastIndexOf("(");
			int closeIdx = groupName.lastIndexOf(")");
			int grpId = -1;
			if (openIdx == -1 || closeIdx == -1)
				grpId = graphNam.getGroupIdByGroupName(groupName); // may be group_id is not in UI, so find id by name
			else
				grpId = Integer.parseInt(groupName.substring(openIdx + 1, groupName.length() - 1).trim()); // group_id is given in brackets after the name
			int graphId = -1;
			graphId = graphNam.getGraphIdByGroupIdGraphName(grpId, graphName);
	
			errMsg.put("groupId", grpId);
			errMsg.put("graphId", graphId);
			return errMsg;
		} catch (Exception e) {
			Log.errorLog(className, "getGroupIdGraphId", "", "", "Exception - " + e);
			return null;
		}
	}

	/**
	 * Writes a test case's check-status data. Empty names and a null DTO return false before any
	 * file work. Any existing entry named testCaseName under testcases is deleted first. A folder
	 * is then made at testCasePath under testcases, given to the user's ownership, and filled by
	 * CreateCheckStatusFile, whose result is returned.
	 */
	public boolean saveDataInCheckStatusFile(TestSuiteBean.TestCaseCacheData testCaseDTO, String projectSubproject, String testCaseName, String testCasePath, String userName, boolean value) {
		try {
		String project = projectSubproject.split("/")[0];
		String subprojec = projectSubproject.split("/")[1];
	    TestSuiteBean tsBeanObj = new TestSuiteBean();
	    tsBeanObj.setGuiMode(value);
	      
	  	if(testCaseName.equals("")) {
	  		return false;
	  	}
	  	if(testCaseDTO == null) {
	  		return false;
	  	}
	  	
	    String userName1 = "";	  
	    if (userName.equals("dorrerio"))
	      userName1 = "admin";
	    else
	      userName1 = userName;   
	    
	  	// The testcases folder of the project/subproject is validated before any file under it is
	  	// deleted or created.
	  	tsBeanObj.ValidateProjectSubProject(testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subprojec) + "testcases");
	    
	  	Log.debugLog(className, "saveDataInCheckStatusFile", "", "", "Config.getWorkPath() = " + testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subprojec) + "/testcases");
		File file = openFile(testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subprojec) + "testcases/" + testCaseName);
	  	Log.debugLog(className, "saveDataInCheckStatusFile", "", "", "Config.getWorkPath() = " + testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subprojec) + "/testcases/" + testCaseName);
		if(file.exists()) {
	  		tsBeanObj.DeleteTestCaseFile(testCaseName, testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subprojec) + "testcases/" );
	 	}
	  	    
		file = openFile(testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subprojec) + "testcases/" +  testCasePath);
	    Log.debugLog(className, "saveDataInCheckStatusFile", "", "", "Config.getWorkPath() = " + testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subprojec) + "/testcases/" + testCasePath);
	  	// mkdir makes only the last path element; if parents of testCasePath are missing, the
	  	// folder is not created.
	  	file.mkdir();
	    String correctTestCasePath = file.getAbsolutePath();
	  	
	    // Ownership is set with the original user name, not the admin-mapped one used to build the
	    // path.
	    tsBeanObj.ChangeOwnerOfFile(file.getAbsolutePath(), userName);
	  	return tsBeanObj.CreateCheckStatusFile(correctTestCasePath, testCaseDTO);
		} catch(Exception e) {
			Log.errorLog(className, "saveDataInCheckStatusFile", "", "", "Exception  - " + e);
			return false;
		}
	}

	/**
	 * Returns the runs whose project/subproject/scenario equals projectName + "/" + scenarioName,
	 * so scenarioName must itself hold "subproject/scenario". A subproject stored with a leading
	 * dot also matches; for example, "P" with "S/sc" matches "P/S/sc" and "P/.S/sc". "All
	 * Scenario" returns every run. Results follow HashMap order and are not sorted.
	 */
	public ArrayList<String> getTRList(String projectName, String scenarioName) {
		try {
		//fill data of test run
    	  HashMap<String, TestRunInfo> hashMapObj = new TestRunInfoUtils().getTestRunInfo();
    	  String projectSubProject = projectName + "/" + scenarioName;
    	      
    	  String projectSubProject1 = projectName + "/." + scenarioName;
    	  TestRunInfo trInfo;
    	  ArrayList<String> testRunNumber = new ArrayList<String>();
    	  for(Map.Entry<String, TestRunInfo> entry : hashMapObj.entrySet()){
    		trInfo = entry.getValue();
    		if(!scenarioName.equals("All Scenario")) {
	    		String oldTestRunInfo = trInfo.getTrProjName() + "/" + trInfo.getTrSubProjName() + "/" + trInfo.getTRScenarioName();
	    		
	    		if(projectSubProject.equals(oldTestRunInfo) || projectSubProject1.equals(oldTestRunInfo)) 	    
	    			testRunNumber.add(trInfo.getTestRun());
	    	} else {
	    		testRunNumber.add(trInfo.getTestRun());
	    	}
    		    
    	  }
    	  
    	  return testRunNumber;
		} catch(Exception e) {
			Log.errorLog(className, "getTestRunList", "", "", "Exception - " + e);
			return new ArrayList<String>();
		}
  }


  /**
   * Reads the check-status data of the test case folder at path under the project's testcases
   * folder into a new DTO. The DTO is returned even if the reader fills nothing. Returns null on
   * exception, for example when projSubProj has no "/".
   */
  public TestSuiteBean.TestCaseCacheData getCheckScriptData(String projSubProj, String path, String userName) {
	  try {
		String project = projSubProj.split("/")[0];
		String subprojec = projSubProj.split("/")[1];
	    String userName1 = "";	  
	    if (userName.equals("dorrerio"))
	      userName1 = "admin";
	    else
	      userName1 = userName;   
	    
	    String testCasePath = testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subprojec) + "testcases/" + path;
	  	Log.debugLog(className, "getCheckScriptData", "", "", "Config.getWorkPath() = " + testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subprojec) + "testcases/" + path );
	  	
	    TestSuiteBean.TestCaseCacheData testCaseDTO = new TestSuiteBean.TestCaseCacheData();
	    TestSuiteBean testSuiteCase = new TestSuiteBean();
	    testSuiteCase.GetCheckStatusFileData(testCasePath, testCaseDTO);
	  
	    return testCaseDTO;
	  } catch(Exception e) {
	  	Log.errorLog(className, "getCheckScriptData", "", "", "Exception - " + e);
	  	return null;
	  }
  }
  
  /**
   * Deletes test case folders named as "project/subproject/name", applying the same plain-name
   * check as deleteCheckProfile. Each folder is removed recursively. A name that does not exist is
   * skipped without error, whereas deleteCheckProfile reports it. The first failure stops the loop
   * with a message; a null array reports that nothing was selected.
   */
  public JSONObject deleteTestCase(JSONArray testCaseName, String username) {
	  try {
		JSONObject errMsg = new JSONObject();
		if(testCaseName != null) {
			if(!testCaseName.isEmpty()) {
				for(int i = 0; i < testCaseName.size(); i++) {
					String[] projSubproject = testCaseName.get(i).toString().split("/");
					if(!isPlainName(projSubproject[0]) || !isPlainName(projSubproject[1]) || !isPlainName(projSubproject[2])) {
						errMsg.put("msg", "Unable to delete test suite " + testCaseName.get(i));
						return errMsg;
					}
					String userName = "";	  
					if (username.equals("dorrerio"))
						userName = "admin";
					else
						userName = username; 
					File file = openFile(testAssetUtil.getTAPath(userName, testAssetUtil.getActiveWorkProfile(username), projSubproject[0], projSubproject[1]) + "testcases/" + projSubproject[2]);
					if(file.exists()) {
						if(!removeDirectory(file)) {
							errMsg.put("msg", "Unable to delete test suite " + testCaseName.get(i));
							return errMsg;
						}
					}
				}
			}
		} else {
			errMsg.put("msg", "No test case is selected for deletion");
			return errMsg;
		}
		errMsg.put("msg", "Test Case(s) deleted successfully.");
		return errMsg;
	  } catch(Exception e) {
		  Log.errorLog(className, "deleteTestCase", "", "", "Exception - " + e);
		  return null;
	  }
  }

  // method to delete test suite file in testsuites directory 
  public JSONObject deleteTestSuiteFile(JSONArray testSuiteName, String userName, String fileExtension, boolean isAutoSuite) {
	  try {
    Log.debugLog(className, "getAllTestCaseFile", "", "", "method called");
    JSONObject errMsg = new JSONObject();
    if (testSuiteName != null) {
      if (!testSuiteName.isEmpty()) {
    	  	for (int i = 0; i < testSuiteName.size(); i++) {
            String[] projSubproject = testSuiteName.get(i).toString().split("/");
            String project = projSubproject[0];
            String subProject = projSubproject[1];
            String suiteName = projSubproject[2];
            if (!isPlainName(project) || !isPlainName(subProject) || !isPlainName(suiteName)) {
              errMsg.put("msg", "Unable to delete test suite " + testSuiteName.get(i));
              return errMsg;
            }
            
            Log.debugLog(className, "deleteTestSuiteFile", "", "", "project_name => " + project );
            Log.debugLog(className, "deleteTestSuiteFile", "", "", "subproject_name => "+ subProject  );
            Log.debugLog(className, "deleteTestSuiteFile", "", "", "testcase_name => "+ suiteName  );
            
            String userName1 = "";
            if (userName.equals("dorrerio"))
              userName1 = "admin";
            else
              userName1 = userName;
              // auto suites are kept in the tca directory
              String taPath = testAssetUtil.getTAPath(userName1, testAssetUtil.getActiveWorkProfile(userName), project, subProject);
              String rsPath = null;
              if(isAutoSuite)
            	  rsPath = taPath + "testsuites/tca/";
              else
            	  rsPath = taPath + "testsuites/";
              
              
              File file = null;
              if(fileExtension != null)
          	    file = openFile(rsPath + suiteName + fileExtension);
              else
           	   file = openFile(rsPath + suiteName+".conf" );

              Log.debugLog(className, "deleteTestSuiteFile", "", "", "testSuiteFile => "+ file  );
              if (!file.exists() || !file.delete()) {
            	  errMsg.put("msg", "Unable to delete test suite " + testSuiteName.get(i));
            	  return errMsg;
              }
              // remove the scheduled tasks of the deleted suite
              Map<String, List<String>> searchPropertyMap =  new HashMap<String, List<String>>();
              // Runs only after the file was deleted. It removes scheduled tasks of type
              // TestSuiteTask whose project, subproject and suite name match this suite, so a
              // deleted suite keeps no schedule.
              searchPropertyMap.put("taskType", Collections.singletonList("TestSuiteTask"));
              searchPropertyMap.put("taskReq.project", Collections.singletonList(project));
              searchPropertyMap.put("taskReq.subProject", Collections.singletonList(subProject));
              searchPropertyMap.put("taskReq.testSuiteName", Collections.singletonList(suiteName));
              new CavScheduleServiceImpl().deleteScheduleTask(searchPropertyMap);
      	}
      }
    } else {
      errMsg.put("msg", "No test Suite is selected for deletion");
      return errMsg;
    }
    errMsg.put("msg", "Test Suite(s) deleted successfully.");
    return errMsg;
	  } catch(Exception e) {
		  Log.stackTraceLog(className, "deleteTestSuiteFile", "", "", "Exception = ", e);
		  return null;
	  }
  }


  /**
   * Deletes a folder depth-first: files first, then subfolders recursively, then the folder
   * itself. A null argument or a plain file returns false; a path that does not exist returns
   * true. The first entry that cannot be deleted returns false and leaves the rest in place.
   */
  public static boolean removeDirectory(File directory) {
	  try {
		  Log.debugLog(className, "removeDirectory", "", "", "method called");
    if (directory == null)
      return false;
    if (!directory.exists())
      return true;
    if (!directory.isDirectory())
      return false;

    String[] list = directory.list();

    // list() may return null
    if (list != null) {
      for (int i = 0; i < list.length; i++) {
        File entry = new File(directory, list[i]);
        if (entry.isDirectory()) {
          if (!removeDirectory(entry))
            return false;
        } else {
          if (!entry.delete())
            return false;
        }
      }
    }
    return directory.delete();
	  } catch (Exception e) {
	      return false;
	  }
  }

  /**
   * When subprojectName has more than two "/" segments, the first two become a project/subproject
   * and the third becomes the name; for example, "P/S/T" gives "P/S" and "T". That pair is used
   * only when the DTO says the test case belongs to another project/subproject, and it stays empty
   * when no split happened. Otherwise the scenario's own project/subproject is set. Returns null
   * on exception.
   */
  public String saveTestCaseData(TestSuiteBean.TestCaseCacheData testCaseCacheData, String name, String subprojectName, String projectSubproject) {
	  try {
    TestSuiteBean testSuiteBean = new TestSuiteBean(projectSubproject);
    String projectSubproject1 = "";
    String[] temp = subprojectName.split("/");
    if(temp.length > 2){
    	projectSubproject1 = temp[0] + "/" + temp[1];
    	subprojectName = temp[2];
    }
    	
    if(testCaseCacheData.isAnotherProjSubProj())
    	testSuiteBean.setProjectSubproject(projectSubproject1);
    else
    	testSuiteBean.setProjectSubproject(testCaseCacheData.getScenarioProSubProject());
    return testSuiteBean.SaveTestCaseData(name, testCaseCacheData, subprojectName, projectSubproject);
	  } catch(Exception e) {
		  Log.errorLog(className, "saveTestCaseData", "", "", "Exception - " + e);
		  return null;
	  }
  }


  // a single path element that names an entry inside its parent folder
  private static boolean isPlainName(String name) {
	  return name != null && !name.equals(".") && !name.equals("..") && name.equals(new File(name).getName());
  }

  /**
   * The File constructor throws only for a null path, so this returns null only in that case.
   */
  private File openFile(String path) {
	  try {
		  return new File(path);
	  } catch (Exception e) {
		  Log.stackTraceLog(className, "openFile", "", "", "Exception - ", e);
		  return null;
	  }
  }
  
  public String TestCasePath(){
    return Config.getWorkPath() + "/testcases/";
  }
  
  /**
   * Encodes a display condition into numeric form for the given test run, with vector checking
   * disabled. Returns the encoding, the accumulated error text when errMsg is non-empty, or null
   * when an exception escapes, such as a non-numeric testRun. Nested failures that return null but
   * leave text in errMsg are reported through that text.
   */
  public String checkValidCondition(String condition, String testRun){
	try{
		GraphNames graphName = null;

		StringBuffer errMsg = new StringBuffer();
		this.setDontCheckVector(true);
		this.testRun = Integer.parseInt(testRun);
		
		String encodedExp = getEncodeExpression(condition, errMsg, graphName);
		if(encodedExp != null && errMsg.toString().equals(""))
	    	return encodedExp;
	    else
	    	return errMsg.toString();//various cases where errMsg comes
	  }catch(Exception e){
	    Log.errorLog(className, "checkValidCondition", "", "", "Exception - " + e);
	    return null;
	  }
  }
  
  /**
   * This method will validate the expression
   */  
  
  public boolean validateExpression(String condition, StringBuffer errMsg){
          Log.debugLog(className, "validateExpression", "", "", "method called for expression: " + condition);
          CheckProfileUtils checkProfileUtils = new CheckProfileUtils();

          //Step1- validate count of braces
          if(!checkProfileUtils.balancedBracesMethod(condition, errMsg)){
                  errMsg.append("Error: bracket(s) are not put at right place. Please check expression.");
                  return false;
          }

          //Step2- Check for start
          String check= condition.charAt(0)+"";
          if(("+-*/><=!|?{}[]1234567890".contains(check)))
          {
                  errMsg.append("Error: Expression must start from attribute name.");
                  return false;
          }

          //Step3- Starting with Logical operator
          if(condition.startsWith("&&") || condition.startsWith("||")){
                  errMsg.append("Error: Expression cannot start from logical operator. Please enter valid expression.");
                  return false;
          }

          //Step4- Conditional and logical operator comes in end
          if(condition.trim().endsWith("==") || condition.trim().endsWith(">=") || condition.trim().endsWith("<=") || condition.trim().endsWith("!=")
                  || condition.trim().endsWith("=")  || condition.trim().endsWith("!") || condition.trim().endsWith("<") || condition.trim().endsWith(">")){
                  errMsg.append("Error: Expression cannot end with logical operator. Please enter valid expression.");
                  return false;
          }
          return true;
  }// end of validateExpression()
  
  /**
   * This method will encode the expression
   */   
  public String getEncodeExpression(String condition, StringBuffer errMsg, GraphNames graphName){
          isDecode = false;
          try{
                  Log.debugLog(className, "getEncodeExpression", "", "", "method called for expression: " + condition);
                  boolean isValid = validateExpression(condition, errMsg);
                  if(!isValid){
                          errMsg.append("Error: Invalid expression. Please enter valid expression.");
                          return null;
                  }
                  char[] exp = condition.toCharArray();
                  for (int i = 0; i < exp.length; i++) {
                          if (exp[i] == '{') {
                                  // This inner loop advances the shared index to the closing "}",
                                  // so the outer loop resumes after it. A "{" without a matching
                                  // "}" runs past the end and is reported through the catch.
                                  for(;exp[i] != '}';i++){

                                          //protect brackets and slashes inside names from the parser
                                          //changing ( to @
                                          if(exp[i] =='('){
                                                  exp[i]= '@';
                                          }

                                          //changing ) to #
                                          if(exp[i] ==')'){
                                                  exp[i]= '#';
                                          }

                                          //changing / to $
                                          if(exp[i] =='/'){
                                                  exp[i]= '$';
                                          }

                                  }//for

                          }

                  }//for 
                  String str = new String(exp);
                  CheckProfileUtils cpUtils = new CheckProfileUtils();
                  ArrayList<String> parsedExp = cpUtils.getParsedExp(str, errMsg);
                  ArrayList<String> arrayList = new ArrayList<String>();

                  //Change @ to (, # to ), and $ to /
                  for(int i = 0 ; i<parsedExp.size() ; i++){
                          char[] ch = parsedExp.get(i).toCharArray();
                          for(int j = 0; j<ch.length ; j++){

                                  if(ch[j] =='@'){
                                          ch[j]= '(';
                                  }
                                  if(ch[j] =='#'){
                                          ch[j]= ')';
                                  }
                                  if(ch[j] =='$'){
                                          ch[j]= '/';
                                  }


                          }//for


                          arrayList.add(new String(ch));


                  }
                  if(arrayList.size() < 3){
                          errMsg.append("Error: Invalid expression. Every expression should be a valid condition. Please enter valid expression.");
                          return null;
                  }
                  return evaluateExpression(arrayList, errMsg, graphName, isDecode, "");
          } catch (Exception e) {
                  Log.errorLog(className, "getEncodeExpression", "", "", "Exception - " + e);
                  errMsg.append("Error: unexpected expression found for graph name. Please enter valid expression.");
          }
          return null;
  }// end of getEncodeExpression()
  
  /**
   * Validates the parsed expression and encodes or decodes its graph parts
   */  
  
  
  private String evaluateExpression(ArrayList<String> parsedExpression, StringBuffer errMsg, GraphNames graphName, boolean isDecode, String conditionMode){
          Log.debugLog(className, "evaluateExpression", "", "", "method called for arrayList: " + parsedExpression);
          String encodedexpresin ="";
          boolean isConditionalFound = false;
          boolean isAttributeFound = false;

          //loop over arrayList
          for(int i =0 ; i<parsedExpression.size(); i++){
                  String token= parsedExpression.get(i).trim();

                  if(parsedExpression.get(i).equals(" "))
                          encodedexpresin = encodedexpresin + parsedExpression.get(i);

                  if(token.equals("(")){
                          encodedexpresin = encodedexpresin + parsedExpression.get(i);
                  }

                  if(token.equals(")")){
                          encodedexpresin = encodedexpresin + parsedExpression.get(i);
                  }


                  // A token starting with a comma closes the previous operator's argument, so the
                  // flag resets and the comma is dropped from the token.
                  if(token.trim().startsWith(","))
                  {
                          isAttributeFound = false;
                          token = token.substring(1,token.length()).trim();
                  }


                  //Step1- check for Attributes operator like Min,Max

                  if((getAttributeOperators(token)) != -1){
                          if(isAttributeFound){
                                  errMsg.append("Error: There should be an arithmetic operator between two attribute operators in an expression");
                                  return null;
                          }else{
                                  isAttributeFound = true;
                          }

                          encodedexpresin = encodedexpresin + parsedExpression.get(i);

                          //open bracket should come after Attribute operator
                          i++;

                          //skip a blank token
                          if(parsedExpression.get(i).trim().equals(""))
                          {
                                  i++;
                          }


                          if(!parsedExpression.get(i).trim().equals("(")){
                                  errMsg.append("Error: After Series operator 1 open bracket should come" );
                                  return null;
                          }
                          encodedexpresin = encodedexpresin +  parsedExpression.get(i);

                          i++;
                          //second open bracket should not be come
                          if(parsedExpression.get(i).trim().equals("(")){
                                  errMsg.append("Error: After Series operator only 1 open bracket should come");
                                  return null;
                          }

                          String graph = parsedExpression.get(i).trim();
                          // In decode mode the graph token must be numeric form containing "."; in
                          // encode mode it must start with "{". A nested operator given directly
                          // as the argument is copied with its "(", and the token after that is
                          // treated as the graph.
                          if(isDecode){
                                  //Step 1.1 - check for = ,Min(,
                                  if(getAttributeOperators(graph) != -1){
                                          encodedexpresin = encodedexpresin +  parsedExpression.get(i);//encodedexpresin + ",Min("
                                          i++;
                                          if(!parsedExpression.get(i).trim().equals("(")){
                                                  errMsg.append("Error: After Series operator 1 open bracket should come" );
                                                  return null;
                                          }
                                          encodedexpresin = encodedexpresin +  parsedExpression.get(i);//encodedexpresin + ",Min(("
                                          i++;
                                          graph = parsedExpression.get(i).trim();
                                  }

                                  if(!graph.contains(".")){
                                          errMsg.append("Error: Graph information is not correct.");
                                          return null;
                                  }
                                  String formula = getGraphExpression(graph, graphName, errMsg, conditionMode);
                                  if(formula != null){
                                          encodedexpresin = encodedexpresin +formula;
                                  }else{
                                          errMsg.append("Error: Graph information is not correct.");
                                          return null;
                                  }
                                  // After the graph, the next token must be ")"; anything else
                                  // clears the result and reports bad graph information.
                                  i++;
                                  token= parsedExpression.get(i).trim();
                                  if(token.equals(")")){
                                          encodedexpresin = encodedexpresin +parsedExpression.get(i);
                                  }else{
                                          encodedexpresin = "";
                                          errMsg.append("Error: Graph information is not correct.");
                                          return null;
                                  }

                          }else{

                                  //Step 1.1 - check for = ,Min(,
                                  if(getAttributeOperators(graph) != -1){
                                          encodedexpresin = encodedexpresin +  parsedExpression.get(i);//encodedexpresin + ",Min("
                                          i++;
                                          if(!parsedExpression.get(i).trim().equals("(")){
                                                  errMsg.append("Error: After Series operator 1 open bracket should come" );
                                                  return null;
                                          }
                                          encodedexpresin = encodedexpresin +  parsedExpression.get(i);//encodedexpresin + ",Min(("
                                          i++;
                                          graph = parsedExpression.get(i).trim();
                                  }

                                  if(graph.charAt(0) != '{'){
                                          errMsg.append("Error: Graph information is not correct.");
                                          return null;

                                  }
                                  String formula = getGraphEncodedExpression(graph, errMsg, graphName);
                                  if(formula != null){
                                          encodedexpresin = encodedexpresin +formula;
                                  }else{
                                          errMsg.append("Error: Graph information is not correct.");
                                          return null;
                                  }
                                  i++;
                                  token= parsedExpression.get(i).trim();
                                  if(token.equals(")")){
                                          encodedexpresin = encodedexpresin +parsedExpression.get(i);
                                  }else{
                                          encodedexpresin = "";
                                          errMsg.append("Error: Graph information is not correct.");
                                          return null;
                                  }
                          }
                  }

                  //Step2- Check for Arithmetic operator
                  if(token.trim().equals("+") || token.trim().equals("-") || token.trim().equals("*") || token.trim().equals("/") || token.trim().equals(",")){
                          if(!isAttributeFound){
                                  errMsg.append("Error: Attribute operator should come before arithmetic operator.");
                                  return null;
                          }
                          encodedexpresin = encodedexpresin + token ;
                          //if the token id Arithmetic operator then check next token should be numeric or not
                          i++;
                          String str = parsedExpression.get(i).trim();
                          //check for double space between operator
                          if(str.equals("")) {
                                  i++;
                                  str = parsedExpression.get(i).trim();
                                  
                          }
                          
                          //if "(" comes between numerical and operator
                          if(str.equals("(")) {
                                  encodedexpresin = encodedexpresin + str;
                                  i++;
                                  str = parsedExpression.get(i).trim();
                          }
                          
                          if(new CheckProfileUtils().isNumeric(str)){
                                  encodedexpresin = encodedexpresin + parsedExpression.get(i);
                          } else {
                              	// A non-numeric operand must be another attribute operator with
                              	// exactly one "(" and a graph. It is converted like the first
                              	// operand, but without the nested-operator form.
                              	if(getAttributeOperators(str) != -1){
                                      isAttributeFound = true;
                                      encodedexpresin = encodedexpresin + parsedExpression.get(i);//encodedexpresin + ",Min("
                                      i++;

                                      //skip a blank token
                                      if(parsedExpression.get(i).trim().equals(""))
                                      {
                                              i++;
                                      } 

                                      if(!parsedExpression.get(i).trim().equals("(")){
                                              errMsg.append("Error: After Series operator 1 open bracket should come" );
                                              return null;
                                      }
                                      encodedexpresin = encodedexpresin +  parsedExpression.get(i);//encodedexpresin + ",Min(("
                                      i++;

                                      //second open bracket should not be come
                                      if(parsedExpression.get(i).trim().equals("(")){
                                              errMsg.append("Error: After Series operator only 1 open bracket should come");
                                              return null;
                                      }

                                      String graph = parsedExpression.get(i).trim();

                                      if(isDecode){
                                              if(!graph.contains(".")){
                                                      errMsg.append("Error: Graph information is not correct.");
                                                      return null;
                                              }
                                              String formula = getGraphExpression(graph, graphName, errMsg, conditionMode);
                                              if(formula != null){
                                                      encodedexpresin = encodedexpresin +formula;
                                              }else{
                                                      errMsg.append("Error: Graph information is not correct.");
                                                      return null;
                                              }

                                      } else {
                                              if(graph.charAt(0) != '{'){
                                                      errMsg.append("Error: Graph information is not correct.");
                                                      return null;

                                              }
                                              String formula = getGraphEncodedExpression(graph, errMsg, graphName);
                                              if(formula != null){
                                                      encodedexpresin = encodedexpresin +formula;
                                              }else{
                                                      errMsg.append("Error: Graph information is not correct.");
                                                      return null;
                                              }

                                      }

                              	} else {
                                      errMsg.append("Error: No numeric value or expression after simple operators");
                                      return null;
                              	}
                          }

                          // Looks one token ahead. A closing bracket is copied here; any other
                          // token is stepped back so the loop's own increment revisits it in the
                          // next iteration.
                          i++;
                          token = parsedExpression.get(i).trim();

                          //to put the cass of close bracket
                          if(token.equals(")")){
                                  encodedexpresin = encodedexpresin +token;
                          }else{
                                  i--;
                                  token = parsedExpression.get(i).trim();
                          }

                  }// end of arithmetic operator
                  //Step3- Check for conditional operator
                  if(token.trim().equals(">") || token.trim().equals("<")|| token.trim().equals("<=")|| token.trim().equals(">=")|| token.trim().equals("!=")|| token.trim().equals("==")){
                          isConditionalFound = true;
                          encodedexpresin = encodedexpresin + parsedExpression.get(i);
                          //if the token id conditional operator then check next token should be numeric or not
                          i++;
                          token = parsedExpression.get(i).trim();
                          if(new CheckProfileUtils().isNumeric(token.trim())){
                                  encodedexpresin = encodedexpresin + parsedExpression.get(i);
                          }else{
                                   errMsg.append("Error: No numeric value after conditional operators");
                                   return null;
                          }
                  }//end of conditional


                  // A logical operator needs a comparison and an attribute operator before it. The
                  // rest of the list is evaluated recursively and appended, and the loop stops. A
                  // failed recursion returns null, which is appended as text, so callers detect it
                  // through the non-empty errMsg.
                  if(token.trim().equals("&&") || token.trim().equals("||")){
                          if(!isConditionalFound){
                                  errMsg.append("Error: No conditional operator found before logical operator.");
                                  return null;
                          }
                          if(!isAttributeFound){
                                  errMsg.append("Error: No attribute operator found before logical operator.");
                                  return null;
                          }

                          encodedexpresin = encodedexpresin + token.trim();
                          ArrayList<String> tempArr = new ArrayList<String>(); 
                          for(int j = i+1; j< parsedExpression.size() ; j++){
                                  tempArr.add(parsedExpression.get(j));
                          }
                          encodedexpresin = encodedexpresin + evaluateExpression(tempArr ,errMsg, graphName, isDecode, conditionMode);
                          break;
                  }
          
          }//end of for loop
          
          Log.debugLogAlways(className, "encodedexpresin", "", "", "changedExp" + encodedexpresin);
          // Each segment, including each recursive one, must contain at least one comparison and
          // one attribute operator.
          if(!isConditionalFound){
                  errMsg.append("Error: No conditional operator found.");
                  return null;
          }

          if(!isAttributeFound){
                  errMsg.append("Error: No attribute operator found.");
                  return null;
          }

          return encodedexpresin;
  }

  // encodes {group}{graph}[vectors] into groupId.graphId.vector form
  private String getGraphEncodedExpression(String str,  StringBuffer errMsg,  GraphNames graphName) {

          String encodedGraph = "";
        
            try{

                    int openFlower = 0, closeFlower = 0, i = 0, part = 0, openBracket = 0, closeBracket = 0;
                    String groupName = "",graphName1 = "", restOfString = "", resultGroupGraph = "";
                    
                    boolean isVectorPartPresent = false;
                    
                    String percentileVal = "";
                    String movingAvgVal = "";
                    String[] arrGGV = str.split(",");
                    
                      Log.debugLogAlways(className, "getGraphEncodedExpression", "", "", "isPercentile = " + isPercentile);
                    // For percentile, only the last comma piece may be numeric and it must lie in
                    // 1 to 101. Without explicit vectors there must be exactly two pieces. For
                    // example, "{G}{H},90" keeps "90" and cuts str to "{G}{H},".
                    if(isPercentile){
                            //check for numeric will be done at last
                            for(int g = 0; g<arrGGV.length-1; g++) {
                                    if(new CheckProfileUtils().isNumeric(arrGGV[g])){
                                            errMsg.append("Error: Percentile Value is not correct");
                                            return null;
                                    }
                            }

                            if(str.indexOf("[") != -1 && !str.contains("[All]")) {
                                    if((Integer.parseInt(arrGGV[arrGGV.length -1].trim()) > 101) || (Integer.parseInt(arrGGV[arrGGV.length -1].trim()) < 1)) {
                                            errMsg.append("Error: Percentile Value is not correct");
                                            return null;
                                    }
                            } else if(arrGGV.length == 2) { // there is = 2 for normal
                                    if((Integer.parseInt(arrGGV[arrGGV.length -1].trim()) > 101) || (Integer.parseInt(arrGGV[arrGGV.length -1].trim()) < 1)) {
                                            errMsg.append("Error: Percentile Value is not correct");
                                            return null;
                                    }
                            }  else {
                                    errMsg.append("Error: Percentile Value is not correct");
                                    return null;
                            }


                            percentileVal = arrGGV[arrGGV.length -1];
                            str = str.substring(0, str.lastIndexOf(percentileVal));
                    } else if(isMovingAverage) {

                            for(int g = 0; g<arrGGV.length-1; g++) {
                                    if(new CheckProfileUtils().isNumeric(arrGGV[g])){
                                            errMsg.append("Moving Average Value is not correct");
                                            return null;
                                    }

                            }
                            if(str.indexOf("[") != -1 && !str.contains("[All]")) {
                                    if(arrGGV.length > 3 || (Integer.parseInt(arrGGV[arrGGV.length -1].trim()) < 0)){
                                            errMsg.append("Moving Average Value is not correct");
                                            return null;
                                    }
                            } else if(arrGGV.length == 2) { // there is = 2 for normal
                                    if(Integer.parseInt(arrGGV[arrGGV.length -1].trim()) < 0) {
                                            errMsg.append("Moving Average Value is not correct");
                                            return null;
                                    }
                            }  else {
                                    errMsg.append("Moving Average Value is not correct");
                                    return null;
                            }
                            movingAvgVal = arrGGV[arrGGV.length -1];
                            str = str.substring(0, str.lastIndexOf(movingAvgVal));
                    }
                    else {
                            // Without either operator, no comma piece may be numeric.
                            for(int g = 0; g<arrGGV.length; g++) {
                                    if(new CheckProfileUtils().isNumeric(arrGGV[g])){
                                            errMsg.append("Error: Attribute operator value is not correct");
                                            return null;
                                    }

                            }
                    }

                    for(int j=0; j<str.length(); j++)
                    {
                            char ch = str.charAt(j);
                            if(ch=='{'){
                                    openFlower++;
                            }
                            else if(ch=='}'){
                                    closeFlower++;
                            }
                            else if(ch=='['){
                                    openBracket++;
                            }
                            else if(ch==']'){
                                    closeBracket++;
                            }
                            else { // to remove the charater { and } between the name  
                                    resultGroupGraph += ch; 
                            } 

                            // The first balanced "}" ends the group name and the second ends the
                            // graph name. A digit right after either brace adds an error but
                            // parsing continues, and the caller sees the non-empty errMsg.
                            if(openFlower != 0 && openFlower == closeFlower && ch == '}' && part == 0) {
                                    part++;
                                    groupName = resultGroupGraph;
                                    resultGroupGraph = "";
                                    openFlower = 0;
                                    closeFlower = 0;
                                    if(j+1 < str.length()) {
                                            String group = str.charAt(j+1) + "";
                                            if(new CheckProfileUtils().isNumeric(group)) {
                                                    errMsg.append("Error: Invalid group name. Number appears after group name");
                                            }
                                    }

                            }
                            else if(openFlower != 0 && openFlower == closeFlower && ch == '}' && part == 1) {
                                    part++;
                                    graphName1 = resultGroupGraph;  
                                    resultGroupGraph = ""; 
                                    openFlower = 0;
                                    closeFlower = 0;

                                    if(j+1 < str.length()) {
                                            String graph = str.charAt(j+1) + ""; 
                                            if(new CheckProfileUtils().isNumeric(graph)) {
                                                    errMsg.append("Error: Invalid graph name. Number appears after graph name");

                                            }
                                    }

                            }                      
                            else if(openBracket == closeBracket && ch == ']' && openBracket != 0)
                            {
                                    part++;
                                    isVectorPartPresent = true;
                                    openBracket = 0;
                                    closeBracket = 0;
                                    restOfString = resultGroupGraph;
                                    resultGroupGraph = "";

                                    if(j+1 < str.length()) {
                                            String graph = str.charAt(j+1) + ""; 
                                            if(new CheckProfileUtils().isNumeric(graph)) {
                                                    errMsg.append("Error: Invalid vector name. Number appears after vector name");
                                            }        
                                    }

                            }                     
                            }

                    int groupID = -1;
                    String groupNameGlobal = "";
                    ArrayList<String> groupIdRes = getGroupId(groupName, errMsg);

                    // An unknown group leaves groupID at -1 and the global id empty; the graph
                    // lookup then usually fails and reports an invalid graph name.
                    if(groupIdRes != null && !groupIdRes.isEmpty()) {
                            groupID = Integer.parseInt(groupIdRes.get(0));
                            groupNameGlobal = groupIdRes.get(1);
                    } 
                    int graphID = getGraphId(groupName,graphName1, groupNameGlobal, groupID, errMsg);

                    if(graphID == -1){
                            errMsg.append("Error: Invalid graph name - " + graphName1);
                            errMsg.append("\nError: No such type graph name " + graphName1 +" found. Please check expression.");
                            return null; 
                    }
                    
                    if(restOfString.trim().equals("All")){
                            encodedGraph = groupID + "." + graphID +"." + "All";
                    } else if(restOfString.trim().equals("") && !isVectorPartPresent){
                            encodedGraph = groupID + "." + graphID +"." + "NA";
                    }else {
                            String tmpString;

                            String[] arrVect = rptUtilsBean.strToArrayData(restOfString, ",");

                            if(arrVect.length == 0)
                            {
                                    errMsg.append("Error: Vector name found empty in token - "+ str + ". Please enter valid vector name.");
                                    return null;
                            }
                            for (int v = 0; v < arrVect.length; v++) {
                                    tmpString = arrVect[v].trim();

                                    //binary encoded vector names are decoded before the lookup
                                    if(new CheckProfileUtils().isBinary(arrVect[v].trim().replace(" ", "")) )
                                    {
                                            tmpString = " ";
                                            int index;
                                            for (index = 0; index < arrVect[v].trim().length(); index += 9) {
                                                    String letter = arrVect[v].trim().substring(index, index+8);
                                                    char let = (char)Integer.parseInt(letter,2);
                                                    tmpString +=let;
                                            }
                                    }

                                    // Vectors are joined with commas and no trailing comma, each
                                    // repeating the group and graph ids.
                                    if(isVectorFound(graphName, groupID, graphID, tmpString)){//if names are present in graph
                                            if(v == arrVect.length-1)//if last vector then no need to put comma again
                                                    encodedGraph += groupID + "." + graphID +"." + arrVect[v].trim();
                                            else
                                                    encodedGraph += groupID + "." + graphID +"." + arrVect[v].trim() + ",";
                                    }else{

                                            //check for empty vector names
                                            if(arrVect[v].trim().equals("")) {
                                                    errMsg.append("Error: Vector name cannot be empty. Please check expression.");
                                                    return null;
                                            }
                                            errMsg.append("Error: Vector - " + arrVect[v].trim() + " not found for group - " + groupName +". Please check expression.");
                                            return null;
                                    }

                            }
                    }//else

                    // The operator value is re-appended after the vectors and the flag is cleared,
                    // so a later token starts without it.
                    if(isPercentile){
                            if(percentileVal.equals("")) {
                                    errMsg.append("Error: Percentile value not found in exp - " + str +". Please check expression.");
                                    return null;
                            }    

                            encodedGraph = encodedGraph + "," + percentileVal;
                            isPercentile = false;
                    }else if(isMovingAverage){
                            if(movingAvgVal.equals("")) {
                                    errMsg.append("Error: Moving Average value not found in exp - " + str +". Please check expression.");
                                    return null;
                            }    
                            encodedGraph = encodedGraph + "," + movingAvgVal;
                            isMovingAverage = false;
                    }else
                    {
                            isPercentile = false;
                            isMovingAverage = false;
                            Log.debugLogAlways(className, "getGraphEncodedExpression", "", "", "j else check " + encodedGraph);    
                    }


            }
            catch(Exception e){
                    e.printStackTrace();
                    Log.errorLog(className, "getGraphEncodedExpression", "", "", "Exception - " + e);
                    errMsg.append("Error: Invalid expression. Please check expression.");
                    return null;
            }
            return encodedGraph;
  }

  /**
   * Checks a vector against the full ">"-joined vector paths of the group at its hierarchy depth,
   * comparing trimmed text. Returns true immediately when vector checking is disabled. Any
   * failure, including a null list from getHierarchicalData, is logged and yields false.
   */
  private boolean isVectorFound(GraphNames graphName, int grpID, int graphId, String vectName){

          //vector check is skipped when disabled
          if(dontCheckVector){
                  return true;
          }

          //otherwise check all vector and make vector array to check vector which user have entered is present or not
          boolean found = false;
          try { 
                  String groupName ="";
                  
                  Log.debugLogAlways(className, "isVectorFound", "", "", "GrpId line 2289= " + grpID );
                  // getGroupName returns the global id first and the level count third. An unknown
                  // group leaves the name empty and the depth at -1.
                  ArrayList<String> groupIdRes = getGroupName(grpID);
                   int len = -1;
                   if(groupIdRes != null && groupIdRes.size() > 0) {
                           groupName = groupIdRes.get(0);
                           len = Integer.parseInt(groupIdRes.get(2));
                   } 
                 
                  ArrayList<String> vectArr = getHierarchicalData(groupName, grpID, len);
                   String vectorName[] = vectArr.toArray(new String[vectArr.size()]);

                  if(vectorName != null && vectorName.length != 0){
                          for (int k = 0; k < vectorName.length; k++) {
                                  if (vectName.trim().equals(vectorName[k].trim()))  {
                                          found = true;
                                          break;
                                  }
                          }
                  }else{
                          Log.errorLog(className, "isVectorFound", "", "", "No vectors are available for GrpId = " + grpID + ", GraphId = " + graphId + ", passed vectName = " + vectName + ", TestRun = " + graphName.getTestRun());

                  }

          }catch (Exception e) {
                  Log.stackTraceLog(className, "isVectorFound", "", "", "Error in getting vector names. Exception - ", e);
          }

          return found;
  } // end of method

  /**
   * This method will decode the expression
   */ 
  public  String getDecodeExpression(String condition, StringBuffer errMsg, GraphNames graphName, String conditionMode){
          isDecode = true;
          Log.debugLogAlways(className, "getDecodeExpression", "", "", "method called for expression: " + condition);
          boolean isValid = validateExpression(condition, errMsg);
          if(!isValid){
                  errMsg.append("Error: Invalid expression. Please enter valid expression.");
                  return null;
          }
          condition = parseExpression(condition);
          ArrayList<String> parsedExp = new CheckProfileUtils().getParsedExp(condition, errMsg);
          ArrayList<String> arrayList = new ArrayList<String>();

          //Change $ back to < and # back to >
          for(int i = 0 ; i<parsedExp.size() ; i++){
                  char[] ch = parsedExp.get(i).toCharArray();
                  for(int j = 0; j<ch.length ; j++){

                          //changing $ to <
                          if(ch[j] =='$'){
                                  ch[j]= '<';
                          }
                          //changing # to >
                          if(ch[j] =='#'){
                                  ch[j]= '>';
                          }
                  }//for

                  arrayList.add(new String(ch));

          }
          if(arrayList.size() < 3){
                  errMsg.append("Error: Invalid expression. Every expression should be a valid condition. Please enter valid expression.");
                  return null;
          }
          return evaluateExpression(arrayList, errMsg, graphName, isDecode, conditionMode);

  } //end of getDecodeExpression()

  /**
   * This method will parse the Arithmetic expression
   */
  public  String parseExpression(String condition){
          try{
                  Log.debugLogAlways(className, "parseExpression", "", "", "Method called with expression = " + condition); 
                  StringTokenizer st = new StringTokenizer(condition,"()", true);
                  StringBuilder formula = new StringBuilder();
                  String str;
                  while (st.hasMoreTokens()) {
                          str = st.nextToken();
                          //move a leading arithmetic operator or comma into the formula
                          if(str.trim().startsWith("+") || str.trim().startsWith("-") || str.trim().startsWith("*")
                                          || str.trim().startsWith("/") || str.trim().startsWith(",")){
                                  formula.append(str.trim().substring(0,1));
                                  str = str.trim().substring(1,str.trim().length()).trim();
                          }

                          
                          if((IsAttributeOperators(str)) != -1){

                                  formula.append(str);//Min
                                  str = (String) st.nextElement(); //(
                                  // check for space
                                  if(str.equals(" ")){
                                          formula.append(str);//space
                                          str = (String) st.nextElement();
                                  }
                                  if(str.equals("(")){
                                          formula.append(str);//(
                                          str = (String) st.nextElement();
                                  }

                                  //mask > and < inside the graph part
                                  if(str.contains(".")){
                                          formula.append(str.replace(">", "#").replace("<", "$"));
                                          str = (String) st.nextElement();// now ) will comes
                                  } 

                                  if(str.equals(")")){
                                          formula.append(str);//)
                                  }
                          }else{
                                  formula.append(str);
                          }
                  }//while
                  String decodedStr = formula.toString();
                  Log.debugLogAlways(className, "parseExpression", "", "", "formula = " + decodedStr);

                  return decodedStr;
          }catch(Exception e){
                  Log.errorLog(className, "parseExpression", "", "", "Excpetion = " + e);
                  return null;
          }
  }
  /**
   * This method will check attributeOperators operator on Given string.
   */
  private int IsAttributeOperators(String str){
          Log.debugLogAlways(className, "getAttributeOperators", "", "", "Method called. operator = " + str);
          for (int cind = 0; cind < attributeOperator.length; cind++) {
                  if (attributeOperator[cind].equals(str.trim())) {
                          return cind;
                  }
          }
          return -1;
  }

  // decodes groupId.graphId.vector form into {group}{graph}[vectors]
  public String getGraphExpression(String str, GraphNames graphName, StringBuffer errMsg, String conditionMode) {
          try {
                  String percentVal = "", movingAvgVal = "";
                  String[] arrSeries = str.split(",");

                  if(isPercentile) {
                          percentVal = arrSeries[arrSeries.length-1].trim();
                  }
                  if(isMovingAverage) {
                          movingAvgVal = arrSeries[arrSeries.length-1].trim();
                  }
                  if(isPercentile && (percentVal.equals("") || (Integer.parseInt(percentVal) > 101) || (Integer.parseInt(percentVal) < 1) )){
                          errMsg.append("Error: Percentile value should be numeric. Please enter numeric percentile value.");
                          return null;
                  }

                  int curGrpID = -1, curGraphID =-1;
                  int prevGrpID = -1, prevGraphID = -1;
                  String curVectorName = "";
                  String curVectorNameNormal = "";

                  String tempStr="";
                  String groupName = "";
                  Log.debugLog(className, "getGraphExpression", "", "", "arrSeries.length = " + arrSeries.length);
                 if(arrSeries.length == 1){
                    // Split limit 3 keeps any further dots in the vector, so "5.3.a.b" gives
                    // vector "a.b".
                    String[] arrGGV = arrSeries[0].trim().split("\\.", 3);
                    if(arrGGV.length > 2){
                            curGrpID = Integer.parseInt(arrGGV[0]);
                            curGraphID = Integer.parseInt(arrGGV[1]);
                            curVectorNameNormal = arrGGV[2];
                            
                            Log.debugLogAlways(className, "getGraphExpression", "", "", "arrGGV line 2484 = " + arrGGV);
                            
                            curVectorName = curVectorNameNormal;
                            
                            if(new CheckProfileUtils().isBinary(curVectorNameNormal.replace(" ", "")) )
                            {
                            	    //decode only vector 
                            	    curVectorName = " ";
                                    int index;
                                    for (index = 0; index < curVectorNameNormal.length(); index += 9) {
                                            String letter = curVectorNameNormal.substring(index, index+8);
                                            char let = (char)Integer.parseInt(letter,2);
                                            curVectorName +=let;
                                    }
                            }
                        
                            
                    }else{
                            errMsg.append("Error: Invalid token found - " + str +". Please check expression.");
                            return null;
                    }  

                   String groupNameGlobal = "";
                  ArrayList<String> groupIdRes = getGroupName(curGrpID, errMsg);
                  
                  if(groupIdRes != null && groupIdRes.size() > 0) {
                  	groupNameGlobal = groupIdRes.get(0);
                  	groupName = groupIdRes.get(1);
                  } 
                  
                  String graphN = getGraphName(curGraphID, groupNameGlobal, groupName, curGrpID, errMsg);
                  if(curVectorNameNormal.trim().equals("All")){
                    return("{" + groupName + "}" + "{" + graphN + "}" + "[" + curVectorNameNormal + "]");
                    }else if(curVectorNameNormal.trim().equals("NA")){
                        return("{" + groupName + "}" + "{" + graphN + "}");
                    }else if(curVectorNameNormal.trim().equals("")){
                        errMsg.append("Error: Invalid token found - " + str +". Please check expression.");
                        return null;
                    }else{
                            if(isVectorFound(graphName, curGrpID, curGraphID, curVectorName)){//if names are present in graph
                                    // In "binary" mode the stored vector text is kept; otherwise
                                    // the decoded characters are shown.
                                    if("binary".equals(conditionMode))
                                          return("{" + groupName + "}" + "{" + graphN + "}" + "[" + curVectorNameNormal + "]");
                                    else
                                            return("{" + groupName + "}" + "{" + graphN + "}" + "[" + curVectorName + "]");
                                    
                                    
                            }else{
                                    errMsg.append("Error: Vector name not found in token - " + str +". Please check expression.");
                                    return null;
                            }          
                    }          
            }

                //the percentile or moving average value is not a series
                int seriesCount = arrSeries.length;
                // The trailing percentile or moving-average value is not a series, so it is left
                // out of the loop.
                if(isPercentile || isMovingAverage)
                        seriesCount--;

                for(int j =0 ; j< seriesCount ; j++)
                {
                  String[] arrGGV = rptUtilsBean.strToArrayData(arrSeries[j].trim(), ".");
                  if(arrGGV.length > 2){
                          curGrpID = Integer.parseInt(arrGGV[0]);
                          curGraphID = Integer.parseInt(arrGGV[1]);
                          curVectorNameNormal = arrGGV[2];
                          
                          curVectorName = arrGGV[2];
                          
                          if(new CheckProfileUtils().isBinary(curVectorNameNormal.replace(" ", "")) )
                          {
                          	    //decode only vector 
                          	    curVectorName = " ";
                                  int index;
                                  for (index = 0; index < curVectorNameNormal.length(); index += 9) {
                                          String letter = curVectorNameNormal.substring(index, index+8);
                                          char let = (char)Integer.parseInt(letter,2);
                                          curVectorName +=let;
                                  }
                          }

                          Log.debugLog(className, "getGraphExpression", "", "", "arrGGV line 2573 = " + arrGGV);
                          
                  }else{
                          errMsg.append("Error: Invalid expression please remove token " + str);
                          return null;
                  } 
                  if(j == 0){

                      String groupNameGlobal = "";
              		ArrayList<String> groupIdRes = getGroupName(curGrpID, errMsg);
              		
              		 if(groupIdRes != null && groupIdRes.size() > 0) {
                       groupNameGlobal = groupIdRes.get(0);
                       groupName = groupIdRes.get(1);
              		 } 
                          String graphN = getGraphName(curGraphID, groupNameGlobal, groupName, curGrpID, errMsg);

                    if(curVectorNameNormal.trim().equals("") || curVectorNameNormal.trim().equals("NA")){	
                    	tempStr = "{" + groupName + "}" + "{" + graphN + "}";
                  }else if(curVectorNameNormal.trim().equals("All")){
                            tempStr = "{" + groupName + "}" + "{" + graphN + "}" + "[" + curVectorNameNormal + "]";
                            
                            }else{

                                   Log.debugLog(className, "getGraphExpression", "", "", "vectName inner else = " + curVectorNameNormal);

                                    if(isVectorFound(graphName, curGrpID, curGraphID, curVectorName)){//if names are present in graph
                                            if("binary".equals(conditionMode))
                                            tempStr = "{" + groupName + "}" + "{" + graphN + "}" + "[" + curVectorNameNormal + "]";
                                            else
                                        tempStr = "{" + groupName + "}" + "{" + graphN + "}" + "[" + curVectorName + "]";
                                    }else
                                    {
                                        errMsg.append("Error: Vector name not found in token - " + arrSeries[j] +". Please check expression.");
                                        return null;
                                    }    
                            }    

                    prevGrpID = curGrpID;
                    prevGraphID = curGraphID;

                  }else{

                          //all series must belong to the same group and graph
                          if(!(prevGrpID == curGrpID && prevGraphID == curGraphID)){

                                  errMsg.append("Error: Different graph's vector found in token  - " + str +". Please check expression.");
                                  return null;
                          }
                          //append the vector inside the existing brackets
                          String tempStrPart = "";
                          // The new vector goes inside the existing brackets. A first series of
                          // "NA" or empty has no brackets, so adding another vector is reported as
                          // an invalid token.
                          int indxClose =  tempStr.trim().lastIndexOf("]");
                          if(indxClose != -1)
                                  tempStrPart = tempStr.trim().substring(0,indxClose);
                          else{
                                  //means syntax error
                                  errMsg.append("Error: Invalid token found - " + str +". Please check expression.");
                                  return null;
                          }

                          if(isVectorFound(graphName, curGrpID, curGraphID, curVectorName)){//if names are present in graph
                          	if("binary".equals(conditionMode))
                                  	tempStr =  tempStrPart + "," + curVectorNameNormal + "]";
					else
                                  	tempStr =  tempStrPart + "," + curVectorName + "]";
                          }else
                          {
                            errMsg.append("Error: Vector name not found in token - " + str + ". Please check expression.");
                            return null;
                          }     


                  }   

                }

          if(isPercentile) {
                  tempStr = tempStr + "," + percentVal;
          } else if(isMovingAverage) { 
                  tempStr = tempStr + "," + movingAvgVal;
          }

          Log.debugLog(className, "getGraphExpression", "", "", "Method Called. tempStr = " + tempStr);
          return tempStr;
          }catch(Exception e){
                  errMsg.append("Error: Invalid expression. Please check expression.");
                  Log.stackTraceLog(className, "getGraphExpression", "", "", "Exception - ", e);
          }
          return null;
  } // end of method
  /**
   * Case-insensitive, untrimmed match. On any match both flags are cleared, then index 3 sets
   * isPercentile and index 5 sets isMovingAverage. A non-match leaves the flags as they were, so a
   * flag from an earlier operator stays set until the next match.
   */
  public int getAttributeOperators(String str){
          Log.debugLog(className, "getAttributeOperators", "", "", "Method called. operator = " + str);
          for (int cind = 0; cind < attributeOperator.length; cind++) {
                  //operator names are matched ignoring case
                  if (attributeOperator[cind].equalsIgnoreCase(str)) {
                          isPercentile = false;
                          isMovingAverage = false;

                          if(cind == 3)//Operator is percentile
                                  isPercentile = true;
                          else if(cind == 5) //Operator is moving average
                                  isMovingAverage = true;
                          return cind;
                  }
          }
          return -1;
  } 
  
  /************************groupMenu actions********************************************************/
  
  
  public List<GroupDescriptionCtx> getGroupData(StringBuffer errMsg) {
	  long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
	  long stopTime = startTime + ExecutionDateTime.convertFormattedTimeToMillisecond(Scenario.getTestDuration(testRun), ":");
      Duration duration = new Duration();
      duration.setSt(startTime);
      duration.setEt(stopTime);
      duration.setPreset("WS");
      duration.setViewBy(60);

      TSDBAdapter tsdbAdapter = new TSDBAdapter();
      GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
      groupRequestDTO.setAppId("Default");
      groupRequestDTO.setClientId("Default");
      groupRequestDTO.setOpType((short) 4);
      groupRequestDTO.setSelVector(null);
      groupRequestDTO.setTr(testRun);
      groupRequestDTO.setDuration(duration);
      GroupResponseDTO groupResponseDTO = tsdbAdapter.getGroupDTO(groupRequestDTO);
      if(groupResponseDTO.getStatus() != null && groupResponseDTO.getStatus().getHttpCode() != 200){
        errMsg.append("Error :"+groupResponseDTO.getStatus().getMsg());
      }
      return groupResponseDTO.getGroup();
}
  
  public List<GraphDescriptionCtx> getGraphData(String groupName, String groupIdH, int groupId) {
	  return getGraphData(groupName, groupIdH, groupId, new StringBuffer());
  }
  
  /**
   * Asks the adapter for the graphs of one group (request type 5) over the same run window, with
   * both the numeric and the global group id. The response time unit comes from the dashboard
   * config. A non-200 status adds an error; the possibly null list is still returned.
   */
  public List<GraphDescriptionCtx> getGraphData(String groupName, String groupIdH, int groupId, StringBuffer errMsg) {
	  
	  Log.debugLogAlways(className, "getGraphData", "", "", "groupName : "+groupName + " grpId : "+groupId);
	  long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
	  long stopTime = startTime + ExecutionDateTime.convertFormattedTimeToMillisecond(Scenario.getTestDuration(testRun), ":");
	  MeasureCtx measureNameCtxObj = new MeasureCtx();
	  Duration duration = new Duration();
	  duration.setSt(startTime);
	  duration.setEt(stopTime);
	  duration.setPreset("WS");
	  duration.setViewBy(60);
	  measureNameCtxObj.setMgId(groupId);
	  measureNameCtxObj.setMg(groupName);
	  String unitStr = getUnitMaskValue("RES_TIME_UNIT");
	  short unitMask = getUnitMaskInShort(unitStr.trim());
	  Log.debugLogAlways(className, "getGraphData", "", "", "unitMask : "+ unitMask);
	  GraphRequestDTO graphRequestDTO = new GraphRequestDTO();
	  graphRequestDTO.setOpType((short) 5);
	  graphRequestDTO.setUnitMask(unitMask);
	  graphRequestDTO.setAppId("Default");
	  graphRequestDTO.setClientId("Default");
	  graphRequestDTO.setDuration(duration);
	  graphRequestDTO.setGrpName(groupName);
	  graphRequestDTO.setGlbMgId(groupIdH);
	  graphRequestDTO.setMgId(groupId);
	  graphRequestDTO.setTr(testRun);
	  TSDBAdapter tsdbAdapter = new TSDBAdapter();
	  GraphResponseDTO graphResponseDTO = tsdbAdapter.getGraphDTO(graphRequestDTO);
	  
	  List<GraphDescriptionCtx> graphDesc = graphResponseDTO.getGraph();
	  if(graphResponseDTO.getStatus() != null && graphResponseDTO.getStatus().getHttpCode() != 200){
		  errMsg.append("Error :"+graphResponseDTO.getStatus().getMsg());
	  }
	  Log.debugLogAlways(className, "getGraphData", "", "", "graphDesc : "+graphDesc);
	  return graphDesc;
}
  /**
   * Reads the dashboard config line by line. The last line starting with unitType wins, and its
   * value is the text between the first and second "=". Longer keys that share the prefix also
   * match. Returns "auto" when no line matches or the file cannot be read.
   */
  private String getUnitMaskValue(String unitType) {

	    String unitMaskValue = "auto";
	    RandomAccessFile reader;
	    String mode = "r";
	    try {
	      String path =  Config.getWorkPath() + "/webapps/sys/dashboardConfig.properties";
	      reader = new RandomAccessFile(path, mode);
	      String line = null;
	      
	      while ((line = reader.readLine()) != null) {
	        if(line != null){
	          if (line.startsWith(unitType)) {
	        	  String propertyParts[] = line.split("=");
	        	  if(propertyParts.length>1){
	        		  unitMaskValue = propertyParts[1];
	        	  }
	      	    }
	        }
	      }
	      
	      if(reader != null){
	        reader.close();
	      }
	  
	    } catch (Exception e) {
	    	e.printStackTrace();
	    } 
	    return unitMaskValue;
	  }
  
  /**
   * "sec" maps to 1 and "msec" or "ms" to 2, ignoring case; anything else, including the default
   * "auto", maps to 0.
   */
  private short getUnitMaskInShort(String unitStrMask){
    short unitMask = 0;
    if(unitStrMask.equalsIgnoreCase("sec"))
      unitMask = 1;
    else if(unitStrMask.equalsIgnoreCase("msec") || unitStrMask.equalsIgnoreCase("ms"))
      unitMask = 2;
    return unitMask;
  }
  
  /**
   * Requests the vector hierarchy of a group (request type 9) for the run window, with the level
   * count cast to a byte. Each top node's vector starts a path, and recu collects the ">"-joined
   * paths that have exactly len levels. Paths are added only inside recu, so a top node without
   * children adds nothing. A null response gives an empty list; an exception returns null.
   */
  public ArrayList<String> getHierarchicalData(String groupName, int groupId, int len) {

    try {
    	ArrayList<String> vectorsList = new ArrayList<String>();
      HierarchicalRequestDTO hierarchicalRequestDTO = new HierarchicalRequestDTO();
      long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
      long stopTime = startTime + ExecutionDateTime.convertFormattedTimeToMillisecond(Scenario.getTestDuration(testRun), ":");
      Duration duration = new Duration();
      duration.setEt(stopTime);
      duration.setSt(startTime);
      duration.setPreset("WS");
      duration.setViewBy(0);
        
      hierarchicalRequestDTO.setAppId("Default");
      hierarchicalRequestDTO.setClientId("Default");
      hierarchicalRequestDTO.setDuration(duration);
      hierarchicalRequestDTO.setGlbMgId(groupName);
      hierarchicalRequestDTO.setMgId(groupId);
      hierarchicalRequestDTO.setLevels((byte)len);
      hierarchicalRequestDTO.setOpType((short) 9);
      hierarchicalRequestDTO.setTr(testRun);
      HierarchicalResponseDTO hierarchicalResponseDTO = new CavTSDBBridge().getHierarchicalDTO(hierarchicalRequestDTO);
    
      if(hierarchicalResponseDTO != null){
    	  List<HierarchicalNodeDTO> hierarchicalNodeDTOList = hierarchicalResponseDTO.getHierarchy();
    	  for (int i = 0;i<hierarchicalNodeDTOList.size();i++){
    		  HierarchicalNodeDTO hierarchicalNodeDTO = hierarchicalNodeDTOList.get(i);
    		  String path = "";
    		  path =hierarchicalNodeDTO.getVector();
    	   	  if(hierarchicalNodeDTO.getSubjects().size() > 0){
    	   		  recu(hierarchicalNodeDTO.getSubjects(), vectorsList, path, len);
    	   		  path = hierarchicalNodeDTO.getVector();
    	   	  }
    	  }
      }
    
    return vectorsList;
    }catch (Exception e) {
    	Log.errorLog(className, "getHierarchicalData", "", "", "Exception = " + e);
    	return null;
    }
  }
  
  // collects the ">" joined vector paths that have exactly len levels
  public void recu(List<HierarchicalNodeDTO> hierarchicalNodeDTOList, ArrayList<String> vectorsList, String path , int len){
	  try{
		  for (int j = 0;j<hierarchicalNodeDTOList.size();j++){ 
			  HierarchicalNodeDTO hierarchicalNodeSubjectsDTO = hierarchicalNodeDTOList.get(j);
			  if(hierarchicalNodeSubjectsDTO.getMetadata() == null || hierarchicalNodeSubjectsDTO.getMetadata().isEmpty())
				  continue;
			  path  = path + ">" + hierarchicalNodeSubjectsDTO.getVector();
			  if(hierarchicalNodeSubjectsDTO.getSubjects().size() > 0){
				  recu(hierarchicalNodeSubjectsDTO.getSubjects(), vectorsList, path , len);
			  }
			  if(path.split(">").length == len){
				  vectorsList.add(path);
			  }
			  path = path.substring(0,path.lastIndexOf(">"));
		  }
		  } catch (Exception e) {
    	  Log.errorLog(className, "recu", "", "", "Exception = " + e);
      }
  }
  
  public ArrayList<String> getGroupName(int groupId) {
	  return getGroupName(groupId, new StringBuffer());
  }
 
  /**
   * Finds the group by numeric id and returns its global id, its name and its level count, in that
   * order; the count is the number of ">"-separated parts, so "X>Y" gives 2. An unknown id gives
   * an empty list.
   */
  public ArrayList<String> getGroupName(int groupId, StringBuffer errMsg) {
	  
	  ArrayList<String> groupName = new ArrayList<String>();
	  List<GroupDescriptionCtx> groupDescriptionCtxList = getGroupData(errMsg);
	  for(int i =0;i<groupDescriptionCtxList.size();i++){
		 
		  GroupDescriptionCtx groupDescriptionCtx = groupDescriptionCtxList.get(i);
		  if(groupDescriptionCtx.getMgId() == groupId){
			  groupName.add(groupDescriptionCtx.getGlbMgId());
			  groupName.add(groupDescriptionCtx.getGroupName());
			  groupName.add(Integer.toString(groupDescriptionCtx.getHierarchicalComponent().split(">").length));
			  break;
		  }
	  }
    return groupName;
  }
  
  /**
   * Returns the name of the graph whose metric id matches, or an empty string when none matches.
   */
  public String getGraphName(int graphId, String groupIdGlobal, String groupName, int groupId, StringBuffer errMsg) {
	  String graphName = "";	  
	  List<GraphDescriptionCtx> graphDescriptionCtxList = getGraphData(groupName, groupIdGlobal, groupId, errMsg);
	  for(int i =0;i<graphDescriptionCtxList.size();i++){
		 
		  GraphDescriptionCtx graphDescriptionCtx = graphDescriptionCtxList.get(i);
		  if(graphDescriptionCtx.getMetricId() == graphId){
			  graphName = graphDescriptionCtx.getName();
			  break;
		  }
	  }
    return graphName;
  }
  
  /**
   * Finds the group by exact name and returns its numeric id, global id and level count. This
   * order differs from getGroupName, which puts the global id first. An unknown name gives an
   * empty list.
   */
  public ArrayList<String> getGroupId(String groupName, StringBuffer errMsg) {
	  ArrayList<String> groupId = new ArrayList<String>();
	  List<GroupDescriptionCtx> groupDescriptionCtxList = getGroupData(errMsg);
	  for(int i =0;i<groupDescriptionCtxList.size();i++){
		  
		  GroupDescriptionCtx groupDescriptionCtx = groupDescriptionCtxList.get(i);
		  if(groupDescriptionCtx.getGroupName().equals(groupName)){
			  groupId.add(Integer.toString(groupDescriptionCtx.getMgId()));
			  groupId.add(groupDescriptionCtx.getGlbMgId());
			  groupId.add(Integer.toString(groupDescriptionCtx.getHierarchicalComponent().split(">").length));
			  break;
		  }
	  }
    return groupId;
  }
  
  /**
   * Returns the metric id of the graph whose name matches exactly, or -1 when none matches;
   * getGraphEncodedExpression treats -1 as an invalid graph name.
   */
  public int getGraphId(String groupName, String graphName, String groupIdGlobal, int groupId, StringBuffer errMsg) {
    int graphId = -1;
    List<GraphDescriptionCtx> graphDescriptionCtxList = getGraphData(groupName, groupIdGlobal, groupId, errMsg);
    for(int i =0;i<graphDescriptionCtxList.size();i++){
    
    	GraphDescriptionCtx graphDescriptionCtx = graphDescriptionCtxList.get(i);
		  if(graphDescriptionCtx.getName().equals(graphName)){
			 graphId = graphDescriptionCtx.getMetricId();
			 break;
		 }
    }
    
    return graphId;
  }
}
