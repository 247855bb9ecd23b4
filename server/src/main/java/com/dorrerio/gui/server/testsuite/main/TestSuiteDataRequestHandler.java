/*
 * Serves the test suite screens of a dashboard: it lists test suites, test cases and test cycles
 * as JSON, reads and writes per-test-case settings (pre/post actions, iterations, mail), and
 * starts, reruns, stops, locks, deletes and archives test cycles. Most listing methods run an
 * external command or a TestSuiteBean query that returns a table of strings, skip its row 0, and
 * copy chosen columns into JSONObjects under display labels. getTestCycleList calls
 * getInfoPerCycle for each cycle, and both, like getInfoForSpecificTest, turn log and report
 * columns into Available/Unavailable flags through getStatusForLogs. The three run methods first
 * fetch an access-control JSON string over HTTP after trustManager installs a default TLS socket
 * factory, then hand that string to TestSuiteBean. Most public methods catch their exceptions and
 * return null, false, an empty value or an error JSON instead of throwing.
 */
package com.dorrerio.gui.server.testsuite.main;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.MailSmsConfigDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestSuiteBean;
import pac1.Bean.TestSuiteBean.TestCaseCacheData;
import pac1.Bean.rptUtilsBean;

/**
 * Instances keep command state in fields that several methods overwrite on each call, so two calls
 * running at the same time on one instance would share that state.
 */
public class TestSuiteDataRequestHandler {
	/**
	 * Set by saveAddedActions from its project/subproject argument, and they keep the last values
	 * after that call returns.
	 */
	public String project_name, subproj_name;

	private static final String className = "TestSuiteDataRequestHandler";

	/**
	 * Shared runner for the external commands; getFileForDownload creates its own local runner
	 * instead.
	 */
	CmdExec cmdExec = new CmdExec();
	/**
	 * Holds the output lines of the last command; getTestCycleList, getInfoPerCycle,
	 * getInfoForSpecificTest, getServerList and the stop, mode and delete methods each replace it.
	 */
	Vector vecCmdOutput = new Vector();
	/**
	 * Command that lists test cycles, and with -n, -p or -f the test cases of one cycle.
	 */
	String TSI_SHOW_TSR = "tsi_show_tsr";
	/**
	 * Last command name chosen by a method; overwritten on each call that runs a command.
	 */
	private String strCmdName = "";
	/**
	 * Builds per-user test asset paths of the form <TA path>testcases/<name> or testsuites/<name>.
	 */
	TestAssetUtility testAssetUtil = new TestAssetUtility();

	/**
	 * Orders test case JSON rows newest first by their "Last Updated" text in month/day/year
	 * 24-hour form; getTestsuiteTestCaseList uses it to sort test cases.
	 */
	class CompareDate implements Comparator {

		public int compare(Object a, Object b) {
			int returnVal = 0;
			try {
				// A new formatter is made on every comparison, so sorts never share one
				// SimpleDateFormat instance.
				DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
				JSONObject one = (JSONObject) a;
				JSONObject two = (JSONObject) b;
				Date one1 = df.parse(one.get("Last Updated").toString());
				Date two2 = df.parse(two.get("Last Updated").toString());

				// Descending order: a later timestamp returns -1 and so sorts ahead of an earlier
				// one, equal times give 0. A row missing the key, or whose text does not parse,
				// also yields 0 through the catch, so it compares equal to everything.
				if (one1.getTime() > two2.getTime())
					returnVal = -1;
				else if (one1.getTime() < two2.getTime())
					returnVal = 1;
			} catch (Exception e) {
				// unparsable dates are treated as equal
			}
			return returnVal;
		}
	}

	/************************************************************************************
	 * This method is to get list of TestCase/Test Suite of particular Project and Sub
	 * Project
	 * 
	 * @param  param
	 * @param  projSubProj
	 * @param  UserName
	 * @return
	 *
	 **********************************************************************************/
	public JSONArray getTestsuiteTestCaseList(String param, String projSubProj, String UserName) {

		// Returns test suites when param is "TestSuite", test cases when it is "TestCase", and an
		// empty array for any other value. A row is included only when the user holds a permission
		// for its project and subproject. Any exception, including a Permission value that is not
		// an integer, makes the method return null.
		try {
			/* Step 1 Start: Check User access for Project and Sub Project */
			HashMap privilege = null;
			ArrayList<HashMap<String, String>> filteredList = null;

			AccessPrivileges permission = new AccessPrivileges(UserName);

			// The privilege map is keyed by project; its values are maps whose entries carry the
			// permission text used below.
			privilege = permission.getPrivileges(true, "TestSuite", "TestSuite");

			if (ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLog(className, "getTestsuiteTestCaseList", "", "", "User = " + UserName + ", Priviliges = " + privilege);

			String permissionForAllProjSubproj = "";
			// A privilege map with exactly one entry, "ALL", whose own "ALL" value is set grants
			// that value for every project and subproject; for example {ALL={ALL=7}} gives every
			// row Permission 7. Any other shape leaves the string empty and the per-project list
			// is used.
			if (privilege.size() == 1) {
				HashMap<String, String> allDetails = (HashMap<String, String>) privilege.get("ALL");

				if (allDetails != null && allDetails.get("ALL") != null)
					permissionForAllProjSubproj = allDetails.get("ALL") + "";
			}
			if (ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLog(className, "getTestsuiteTestCaseList", "", "", "permissionForAllProjSubproj = " + permissionForAllProjSubproj);
			Scenario scen = new Scenario();
			// filteredList stays null when a global permission exists; the loops below check for
			// that null before using it.
			if (permissionForAllProjSubproj.equals("")) {
				filteredList = scen.getFilteredProjSubjList(privilege, UserName);
			}
			if (ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLog(className, "getTestsuiteTestCaseList", "", "", "filteredList = " + filteredList);

			/* Step 1 End */

			if (ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLog(className, "getTestsuiteTestCaseList", "", "", "in getTestsuiteTestCaseList with param = " + param);
			TestSuiteBean tsBean = new TestSuiteBean();
			JSONArray list = new JSONArray();

			if (param.equals("TestSuite")) {
				String[][] testSuite;

				String strArgs = "";

				int flag;

				String result = "";

				String UserName0 = "";

				// One fixed user name is replaced by "admin" when building the work-profile
				// argument; every other user is passed unchanged. The same mapping recurs in
				// several methods that build test asset paths.
				if (UserName.equals("dorrerio"))
					UserName0 = "admin";
				else
					UserName0 = UserName;

				// Pass the active work profile in the arguments
				strArgs = projSubProj + " -w " + UserName0 + "/" + TestAssetUtility.getActiveWorkProfile(UserName);

				// The argument string has the form "<projSubProj> -w <user>/<activeProfile>"; row
				// 0 of the returned table is skipped by the loop below.
				testSuite = tsBean.getAllTestSuiteFile(strArgs);

				// Column 3 holds the suite name and names starting with "." are left out; column 9
				// (Updated By) is read only when the row has more than nine columns.
				for (int j = 1; j < testSuite.length; j++) {
					if (!testSuite[j][3].startsWith(".")) {

						flag = 0;

						JSONObject mainObj = new JSONObject();
						mainObj.put("Project", testSuite[j][1]);
						mainObj.put("Sub Project", testSuite[j][2]);
						mainObj.put("Test Suite", testSuite[j][3]);
						mainObj.put("Modification Date", testSuite[j][4]);
						if (testSuite[j].length > 9)
							mainObj.put("Updated By", testSuite[j][9]);

						mainObj.put("TestCase Count", testSuite[j][5]);

						// flag records whether any permission was found; a row without one is
						// dropped, so a user with no rights for a project sees none of its suites.
						if (!permissionForAllProjSubproj.equals("")) {
							mainObj.put("Permission", Integer.parseInt(permissionForAllProjSubproj));
							flag = 1;
						}

						if (permissionForAllProjSubproj.equals("") && filteredList != null) {
							for (int i = 0; i < filteredList.size(); i++) {
								HashMap<String, String> filteredSet = filteredList.get(i);
								// The first matching project/subproject entry wins, and its
								// Permission text must parse as an int.
								if (filteredSet.get("project").equals(testSuite[j][1]) && filteredSet.get("subproject").equals(testSuite[j][2])) {
									mainObj.put("Permission", Integer.parseInt(filteredSet.get("Permission")));
									flag = 1;
									break;
								}
							}
						}

						if (flag == 1)
							list.add(mainObj);
					}
				}
			} else if (param.equals("TestCase")) {
				String[][] testCaseArray;

				String strArgs = "";

				String UserName0 = "";

				if (UserName.equals("dorrerio"))
					UserName0 = "admin";
				else
					UserName0 = UserName;
				// Pass the active work profile in the arguments
				strArgs = " -w " + UserName0 + "/" + TestAssetUtility.getActiveWorkProfile(UserName) + projSubProj;

				// Unlike the suite branch, projSubProj is appended directly after the profile with
				// no space, so the caller's text must begin with its own separator.
				Log.debugLog(className, "getTestsuiteTestCaseList", "", "", "UserName => " + UserName);
				Log.debugLog(className, "getTestsuiteTestCaseList", "", "", "strArgs => " + strArgs);

				// Each test case row must have at least 11 columns because columns 9 and 10 give
				// the update time and user; a shorter row throws and the whole call returns null.
				testCaseArray = tsBean.getAllTestCaseFile(strArgs);

				for (int k = 1; k < testCaseArray.length; k++) {

					JSONObject mainObj = new JSONObject();

					mainObj.put("Project", testCaseArray[k][1]);
					mainObj.put("Sub Project", testCaseArray[k][2]);
					mainObj.put("Test Case", testCaseArray[k][3]);
					mainObj.put("Scenario", testCaseArray[k][4]);
					mainObj.put("Description", testCaseArray[k][5]);
					mainObj.put("Last Updated", testCaseArray[k][9]);
					mainObj.put("Updated By", testCaseArray[k][10]);
					int flag = 0;
					if (!permissionForAllProjSubproj.equals("")) {
						mainObj.put("Permission", Integer.parseInt(permissionForAllProjSubproj));
						flag = 1;
					}

					if (permissionForAllProjSubproj.equals("") && filteredList != null) {
						for (int i = 0; i < filteredList.size(); i++) {
							HashMap<String, String> filteredSet = filteredList.get(i);
							if (filteredSet.get("project").equals(testCaseArray[k][1]) && filteredSet.get("subproject").equals(testCaseArray[k][2])) {
								mainObj.put("Permission", Integer.parseInt(filteredSet.get("Permission")));
								flag = 1;
								break;
							}
						}
					}

					if (flag == 1) // if permission is there show this record
						list.add(mainObj);
				}
				// Test cases are sorted newest first after filtering, while test suites keep the
				// order the bean returned.
				Collections.sort(list, new CompareDate());
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method gets the list of test cycles
	 * 
	 * @param  count arguments for tsi_show_tsr
	 * @param  showAll "0" to list all test cycles, otherwise only the latest ones
	 *
	 **********************************************************************************/
	public JSONArray getTestCycleList(String count, String showAll) {

		// Runs tsi_show_tsr with count as its argument string and builds one JSON row per cycle,
		// last table row first, each enriched through getInfoPerCycle. A failed command yields a
		// one-element array holding "error" and "desc"; a row with fewer than 7 columns discards
		// everything built so far and returns an empty array.
		try {

			/************************************************************************************
			 * Execute :: tsi_show_tsr with the given arguments
			 **********************************************************************************/

			Log.debugLogAlways(className, "getTestCycleList", "", "", "in getTestCycleList with arguments = " + count);

			strCmdName = TSI_SHOW_TSR;
			vecCmdOutput = new Vector();

			TestSuiteBean tsBean = new TestSuiteBean();
			JSONArray list = new JSONArray();

			// The command runs as a fixed user; on failure its output lines are joined by
			// TestSuiteBean into the error description.
			if (!cmdExec.getResultByCommand(vecCmdOutput, strCmdName, count, 0, "netstorm", null)) {
				String[][] error = new String[2][1];

				error[0][0] = "Error in Command Execution";
				error[1][0] = tsBean.getVectorDataInStringBuff(vecCmdOutput).toString();

				JSONObject mainObj = new JSONObject();

				mainObj.put("error", error[0][0]);
				mainObj.put("desc", error[1][0]);

				list.add(mainObj);
				return list;
			} else {

				String[][] arrTestCycles = rptUtilsBean.getRecFlds(vecCmdOutput, "", "", "-");

				// showAll "0" lists every cycle; any other value lists all cycles when there are
				// fewer than 12 rows and only the last 10 otherwise. With 15 rows the ten-row loop
				// visits indices 14 down to 5; with 11 rows the fewer-than-12 test matches first,
				// so all 10 data rows show.
				if (showAll.equals("0")) {

					if (arrTestCycles.length > 0) {
						// Counting down to index 1 shows the newest cycles first and never shows
						// row 0.
						for (int i = arrTestCycles.length - 1; i >= 1; i--) {
							// rowSelect - for specifying controllable rows
							JSONObject mainObj = new JSONObject();
							if (arrTestCycles[i].length < 7) {
								list = new JSONArray();
								return list;
							} else {

								mainObj.put("Test Cycle Number", arrTestCycles[i][0]);
								mainObj.put("Test Suite Name", arrTestCycles[i][1]);
								mainObj.put("Start Time", arrTestCycles[i][2]);

								// An end time containing "Stopped" keeps only the text before the
								// first "(", so "12:30 Stopped (user)" becomes "12:30 Stopped ".
								if (arrTestCycles[i][3].contains("Stopped"))
									mainObj.put("End Time", arrTestCycles[i][3].toString().split("\\(")[0]);
								else
									mainObj.put("End Time", arrTestCycles[i][3]);

								mainObj.put("Total Cases", arrTestCycles[i][4]);
								mainObj.put("Total Pass", arrTestCycles[i][5]);
								mainObj.put("Total Fail", arrTestCycles[i][6]);
								mainObj.put("mode", arrTestCycles[i].length > 7 ? arrTestCycles[i][7] : "");

								// This nested call runs tsi_show_tsr again and replaces the shared
								// vecCmdOutput; the loop is unaffected because the cycle table was
								// already parsed into arrTestCycles.
								JSONObject jsonObj = getInfoPerCycle(arrTestCycles[i][0]);
								if (jsonObj != null) {
									mainObj.put("Pass Count", jsonObj.get("passCount"));
									mainObj.put("Fail Count", jsonObj.get("failCount"));
									mainObj.put("testCyleInfo", jsonObj.get("testCycleData"));
								} else {
									mainObj.put("Pass Count", "0");
									mainObj.put("Fail Count", "0");
									mainObj.put("testCycleInfo", "");
								}
								// Every row starts unselected in the client table.
								mainObj.put("rowSelect", "false");

								list.add(mainObj);
							}
						}
					} else {
						list = new JSONArray();
						return list;
					}
				} else {

					if (arrTestCycles.length < 12 && (arrTestCycles.length > 0)) {
						for (int i = arrTestCycles.length - 1; i >= 1; i--) {

							JSONObject mainObj = new JSONObject();
							if (arrTestCycles[i].length < 7) {
								list = new JSONArray();
								return list;
							} else {
								mainObj.put("Test Cycle Number", arrTestCycles[i][0]);
								mainObj.put("Test Suite Name", arrTestCycles[i][1]);
								mainObj.put("Start Time", arrTestCycles[i][2]);
								if (arrTestCycles[i][3].contains("Stopped"))
									mainObj.put("End Time", arrTestCycles[i][3].toString().split("\\(")[0]);
								else
									mainObj.put("End Time", arrTestCycles[i][3]);
								mainObj.put("Total Cases", arrTestCycles[i][4]);
								mainObj.put("Total Pass", arrTestCycles[i][5]);
								mainObj.put("Total Fail", arrTestCycles[i][6]);
								mainObj.put("mode", arrTestCycles[i].length > 7 ? arrTestCycles[i][7] : "");
								JSONObject jsonObj = getInfoPerCycle(arrTestCycles[i][0]);
								if (jsonObj != null) {
									mainObj.put("Pass Count", jsonObj.get("passCount"));
									mainObj.put("Fail Count", jsonObj.get("failCount"));
									mainObj.put("testCyleInfo", jsonObj.get("testCycleData"));
								} else {
									mainObj.put("Pass Count", "0");
									mainObj.put("Fail Count", "0");
									mainObj.put("testCycleInfo", "");

								}
								mainObj.put("rowSelect", "false");
								list.add(mainObj);
							}
						}
					} else if (arrTestCycles.length >= 11) {
						// Only the last ten rows are read here, and this branch has no
						// column-count check, so a short row throws and the method returns null.
						for (int i = arrTestCycles.length - 1; i >= arrTestCycles.length - 10; i--) {

							JSONObject mainObj = new JSONObject();
							mainObj.put("Test Cycle Number", arrTestCycles[i][0]);
							mainObj.put("Test Suite Name", arrTestCycles[i][1]);
							mainObj.put("Start Time", arrTestCycles[i][2]);
							if (arrTestCycles[i][3].contains("Stopped"))
								mainObj.put("End Time", arrTestCycles[i][3].toString().split("\\(")[0]);
							else
								mainObj.put("End Time", arrTestCycles[i][3]);
							mainObj.put("Total Cases", arrTestCycles[i][4]);
							mainObj.put("Total Pass", arrTestCycles[i][5]);
							mainObj.put("Total Fail", arrTestCycles[i][6]);
							mainObj.put("mode", arrTestCycles[i].length > 7 ? arrTestCycles[i][7] : "");
							JSONObject jsonObj = getInfoPerCycle(arrTestCycles[i][0]);
							if (jsonObj != null) {
								mainObj.put("Pass Count", jsonObj.get("passCount"));
								mainObj.put("Fail Count", jsonObj.get("failCount"));
								mainObj.put("testCyleInfo", jsonObj.get("testCycleData"));
							} else {
								mainObj.put("Pass Count", "0");
								mainObj.put("Fail Count", "0");
								mainObj.put("testCycleInfo", "");

							}
							mainObj.put("rowSelect", "false");

							list.add(mainObj);
						}
					} else {
						list = new JSONArray();
						return list;
					}
				}
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method is gets all info per given test cycle number
	 * 
	 * @param  test_cycle
	 * @return JSONObect
	 *
	 **********************************************************************************/

	public JSONObject getInfoPerCycle(String test_cycle) {

		// Runs "tsi_show_tsr -n <cycle>" and returns passCount, failCount and one row per test
		// case that passed or failed. The run status from rptUtilsBean.testRunStatusForTestSuite
		// takes precedence; when it is null the status column ("Pass"/"Fail") is used. Rows with
		// any other status are counted in neither total and are not listed. A null table returns
		// null, which getTestCycleList turns into zero counts.
		try {

			Log.debugLogAlways(className, "getInfoPerCycle", "", "", "in getInfoPerCycle ....test_cycle_number =" + test_cycle);

			JSONObject mainObject = new JSONObject();

			int passCount = 0;
			int failCount = 0;

			strCmdName = TSI_SHOW_TSR; // tsi_show_tsr
			vecCmdOutput = new Vector();
			JSONArray listdata = new JSONArray();

			String NA = "NA";
			String pre_Log = "";

			String post_Log = "";

			String report_path = "";
			String reportLink = "";

			String workPath = Config.getWorkPath();

			String strArgs = " -n  " + test_cycle;

			vecCmdOutput = cmdExec.getResultByCommand(strCmdName, strArgs, 0, "netstorm", null);

			// The column selector keeps fields 0 to 9: suite, case id, description, test run,
			// status, pre log, post log, report instance, report link and details.
			String[][] arrTestRun = rptUtilsBean.getRecFlds(vecCmdOutput, "", "0|1|2|3|4|5|6|7|8|9", "-");

			if (arrTestRun == null) {
				Log.debugLog(className, "getInfoPerCycle", "", "", "No test cases are present in Test_cycle_number = " + test_cycle);
				return null;

			} else {

				for (int i = 1; i < arrTestRun.length; i++) {
					// Counting uses the upper-case values from the status lookup, but the
					// mixed-case "Pass"/"Fail" text of column 4 when the lookup gives null.
					String status = rptUtilsBean.testRunStatusForTestSuite(arrTestRun[i][3]);
					if (status == null) {
						if (arrTestRun[i][4].equals("Pass"))
							passCount = passCount + 1;
						else if (arrTestRun[i][4].equals("Fail"))
							failCount = failCount + 1;
					} else {
						if (status.equals("PASS"))
							passCount = passCount + 1;
						else if (status.equals("FAIL"))
							failCount = failCount + 1;
					}
					if (status == null) {

						if (arrTestRun[i][4].equals("Pass") || arrTestRun[i][4].equals("Fail")) {

							JSONObject mainObject1 = new JSONObject();

							JSONObject mainObject2 = new JSONObject();

							mainObject1.put("Test Suite", arrTestRun[i][0]);
							mainObject1.put("Test Case Id", arrTestRun[i][1]);
							mainObject1.put("Test Description", arrTestRun[i][2]);
							mainObject1.put("Test Run", arrTestRun[i][3]);

							String status1 = rptUtilsBean.testRunStatusForTestSuite(arrTestRun[i][3]);

							String instance = arrTestRun[i][7];

							// When the instance column is "Unavailable" or "NA" in any case and a
							// run status exists, the report path is rebuilt relative to the work
							// path: TestSuiteReportNew.html if it exists under
							// <workPath>/logs/TR<run>/ready_reports, otherwise
							// TestSuiteReport.html. For run 42 with the new file present this
							// gives "logs/TR42/ready_reports/TestSuiteReportNew.html".
							if ((instance.equalsIgnoreCase("Unavailable")) || (instance.equalsIgnoreCase("NA"))) {
								String fileNewName = workPath + "/logs/TR" + arrTestRun[i][3] + "/ready_reports/TestSuiteReportNew.html";
								File finalPathForNewConf = new File(fileNewName);
								if (status1 != null) {
									if (finalPathForNewConf.exists()) {
										instance = "logs/TR" + arrTestRun[i][3] + "/ready_reports/TestSuiteReportNew.html";
									} else {
										instance = "logs/TR" + arrTestRun[i][3] + "/ready_reports/TestSuiteReport.html";
									}
								}

							}

							// Both branches fill the same fields; the row status is status1 when
							// present and column 4 otherwise.
							if (status1 == null) {
								pre_Log = arrTestRun[i][5];
								post_Log = arrTestRun[i][6];
								report_path = instance;
								reportLink = arrTestRun[i][8];
								mainObject1.put("Pre Log", getStatusForLogs(pre_Log));
								mainObject1.put("Post Log", getStatusForLogs(post_Log));
								mainObject1.put("Test Run Report", getStatusForLogs(reportLink));
								mainObject2.put("Pre Log Link", arrTestRun[i][5]);
								mainObject2.put("Post Log Link", arrTestRun[i][6]);
								mainObject2.put("Test Run Report Link", arrTestRun[i][8]);
								mainObject2.put("Test Run Details", arrTestRun[i].length > 9 ? arrTestRun[i][9] : "");

								// A report path equal to "NA" or "Unavailable" in exact case means
								// no report: the link target becomes "NoReport" and makeReportLink
								// is "false".
								if ((report_path.equals(NA)) || (report_path.equals("Unavailable"))) {
									mainObject2.put("reportToOpenOnHyperlink", "NoReport");
									mainObject1.put("makeReportLink", "false");
									if (status1 == null) {
										mainObject1.put("Status", arrTestRun[i][4]);
									} else {
										mainObject1.put("Status", status1);
									}
								} else {
									mainObject2.put("reportToOpenOnHyperlink", report_path);
									mainObject1.put("makeReportLink", "true");
									if (status1 == null) {
										mainObject1.put("Status", arrTestRun[i][4]);
									} else {
										mainObject1.put("Status", status1);
									}

								}
								mainObject2.put("reportStatus", status1);
								// A test run id of NA or Unavailable disables the run link in the
								// client.
								if ((arrTestRun[i][3].equals(NA)) || (arrTestRun[i][3].equals("Unavailable"))) {
									mainObject1.put("makeTestrunLink", "false");
								} else {
									mainObject1.put("makeTestrunLink", "true");
								}

								JSONObject jsonRowInfo = new JSONObject();
								jsonRowInfo.put("Row", mainObject1);
								jsonRowInfo.put("Info", mainObject2);
								// PFValue is the lowercased column 4, so "Pass" becomes "pass",
								// giving the client one value to filter rows by.
								jsonRowInfo.put("PFValue", arrTestRun[i][4].toLowerCase());
								listdata.add(jsonRowInfo);

							} else {

								pre_Log = arrTestRun[i][5];
								post_Log = arrTestRun[i][6];
								report_path = instance;
								reportLink = arrTestRun[i][8];

								mainObject1.put("Pre Log", getStatusForLogs(pre_Log));
								mainObject1.put("Post Log", getStatusForLogs(post_Log));
								mainObject1.put("Test Run Report", getStatusForLogs(reportLink));
								mainObject2.put("Pre Log Link", arrTestRun[i][5]);
								mainObject2.put("Post Log Link", arrTestRun[i][6]);
								mainObject2.put("Test Run Report Link", arrTestRun[i][8]);
								mainObject2.put("Test Run Details", arrTestRun[i].length > 9 ? arrTestRun[i][9] : "");

								if ((report_path.equals(NA)) || (report_path.equals("Unavailable"))) {
									mainObject2.put("reportToOpenOnHyperlink", "NoReport");
									mainObject1.put("makeReportLink", "false");
									if (status1 == null) {
										mainObject1.put("Status", arrTestRun[i][4]);
									} else {
										mainObject1.put("Status", status1);
									}
								} else {
									mainObject2.put("reportToOpenOnHyperlink", report_path);
									mainObject1.put("makeReportLink", "true");
									if (status1 == null) {
										mainObject1.put("Status", arrTestRun[i][4]);
									} else {
										mainObject1.put("Status", status1);
									}

								}
								mainObject2.put("reportStatus", status1);
								if ((arrTestRun[i][3].equals(NA)) || (arrTestRun[i][3].equals("Unavailable"))) {
									mainObject1.put("makeTestrunLink", "false");
								} else {
									mainObject1.put("makeTestrunLink", "true");
								}

								JSONObject jsonRowInfo = new JSONObject();
								jsonRowInfo.put("Row", mainObject1);
								jsonRowInfo.put("Info", mainObject2);
								jsonRowInfo.put("PFValue", arrTestRun[i][4].toLowerCase());
								listdata.add(jsonRowInfo);

							}
						}
					} else {

						// Only PASS and FAIL rows are listed; other non-null statuses are counted
						// in neither total.
						if (status.equals("PASS") || (status.equals("FAIL"))) {

							JSONObject mainObject1 = new JSONObject();

							JSONObject mainObject2 = new JSONObject();

							mainObject1.put("Test Suite", arrTestRun[i][0]);
							mainObject1.put("Test Case Id", arrTestRun[i][1]);
							mainObject1.put("Test Description", arrTestRun[i][2]);
							mainObject1.put("Test Run", arrTestRun[i][3]);
							String status1 = rptUtilsBean.testRunStatusForTestSuite(arrTestRun[i][3]);
							String instance = arrTestRun[i][7];

							// Same report path fallback as in the null-status branch above.
							if ((instance.equalsIgnoreCase("Unavailable")) || (instance.equalsIgnoreCase("NA"))) {
								String fileNewName = workPath + "/logs/TR" + arrTestRun[i][3] + "/ready_reports/TestSuiteReportNew.html";
								File finalPathForNewConf = new File(fileNewName);
								if (status1 != null) {
									if (finalPathForNewConf.exists()) {
										instance = "logs/TR" + arrTestRun[i][3] + "/ready_reports/TestSuiteReportNew.html";
									} else {
										instance = "logs/TR" + arrTestRun[i][3] + "/ready_reports/TestSuiteReport.html";
									}
								}
							}

							pre_Log = arrTestRun[i][5];
							post_Log = arrTestRun[i][6];
							report_path = instance;
							reportLink = arrTestRun[i][8];

							mainObject1.put("Pre Log", getStatusForLogs(pre_Log));
							mainObject1.put("Post Log", getStatusForLogs(post_Log));
							mainObject1.put("Test Run Report", getStatusForLogs(reportLink));
							mainObject2.put("Pre Log Link", arrTestRun[i][5]);
							mainObject2.put("Post Log Link", arrTestRun[i][6]);
							mainObject2.put("Test Run Report Link", arrTestRun[i][8]);
							mainObject2.put("Test Run Details", arrTestRun[i].length > 9 ? arrTestRun[i][9] : "");

							if ((report_path.equals(NA)) || (report_path.equals("Unavailable"))) {
								mainObject2.put("reportToOpenOnHyperlink", "NoReport");
								mainObject1.put("makeReportLink", "false");
								if (status1 == null) {
									mainObject1.put("Status", arrTestRun[i][4]);
								} else {
									mainObject1.put("Status", status1);
								}
							} else {
								mainObject2.put("reportToOpenOnHyperlink", report_path);
								mainObject1.put("makeReportLink", "true");
								if (status1 == null) {
									mainObject1.put("Status", arrTestRun[i][4]);
								} else {
									mainObject1.put("Status", status1);
								}

							}
							mainObject2.put("reportStatus", status1);
							if ((arrTestRun[i][3].equals(NA)) || (arrTestRun[i][3].equals("Unavailable"))) {
								mainObject1.put("makeTestrunLink", "false");
							} else {
								mainObject1.put("makeTestrunLink", "true");
							}

							JSONObject jsonRowInfo = new JSONObject();
							jsonRowInfo.put("Row", mainObject1);
							jsonRowInfo.put("Info", mainObject2);
							// Here PFValue comes from the looked-up status, so "PASS" becomes
							// "pass", rather than from column 4.
							jsonRowInfo.put("PFValue", status1.toLowerCase());
							listdata.add(jsonRowInfo);

						}

					}

				}

				// Counts and rows go back together so the caller can show totals next to the
				// per-case list.
				mainObject.put("passCount", passCount);
				mainObject.put("failCount", failCount);
				mainObject.put("testCycleData", listdata);

				return mainObject;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps a log or report column to "Unavailable" when it is exactly "NA" or "Unavailable", and
	 * to "Available" for anything else, including an empty string; a null argument throws
	 * NullPointerException.
	 */
	public String getStatusForLogs(String status) {
		String link = "";
		String returnVal = "";
		String log = status;
		String NA = "NA";
		if ((log.equals(NA)) || (log.equals("Unavailable"))) {
			returnVal = "Unavailable";
		} else {
			returnVal = "Available";
		}
		return returnVal;
	}

	/************************************************************************************
	 * This method is gets test cases associated with test cycle
	 * 
	 * @param  test_cycle
	 * @param  filter All, Pass or Fail
	 *
	 **********************************************************************************/
	public JSONArray getInfoForSpecificTest(String test_cycle, String filter) {

		// Lists the test cases of one cycle filtered by result: "All" runs tsi_show_tsr with -n,
		// "Pass" with -p, and any other value with -f. Unlike getInfoPerCycle every returned row
		// is kept, with no pass/fail counting and no PFValue. A null table returns an empty array
		// and an exception returns null.
		try {
			/************************************************************************************
			 * Execute :: ~/bin/tsi_show_tsr -n <cycleNumber> or -p or -f
			 **********************************************************************************/

			Log.debugLogAlways(className, "getInfoForSpecificTest", "", "", "in getInfoForSpecificTest with tets");

			strCmdName = TSI_SHOW_TSR;
			vecCmdOutput = new Vector();
			String NA = "NA";
			String filterval = "";
			String pre_Log = "";

			String post_Log = "";

			String report_path = "";
			String reportLink = "";

			String workPath = Config.getWorkPath();

			if (filter.equals("All"))
				filterval = " -n  ";
			else if (filter.equals("Pass"))
				filterval = " -p  ";
			else
				filterval = " -f  ";

			JSONArray list = new JSONArray();

			String strArgs = filterval + test_cycle;
			vecCmdOutput = cmdExec.getResultByCommand(strCmdName, strArgs, 0, "netstorm", null);

			// Fields 0 to 9 have the same meaning as in getInfoPerCycle.
			String[][] arrSpecificTestInfo = rptUtilsBean.getRecFlds(vecCmdOutput, "", "0|1|2|3|4|5|6|7|8|9", "-");

			if (arrSpecificTestInfo == null) {
				Log.debugLog(className, "getSpecificTestInfo", "", "", "No test cases are present in Test_cycle_number = " + test_cycle);
				list = new JSONArray();
				return list;

			} else {

				for (int i = 1; i < arrSpecificTestInfo.length; i++) {

					JSONObject mainObject1 = new JSONObject();

					JSONObject mainObject2 = new JSONObject();

					mainObject1.put("Test Suite", arrSpecificTestInfo[i][0]);
					mainObject1.put("Test Case Id", arrSpecificTestInfo[i][1]);
					mainObject1.put("Test Description", arrSpecificTestInfo[i][2]);
					mainObject1.put("Test Run", arrSpecificTestInfo[i][3]);
					String status = rptUtilsBean.testRunStatusForTestSuite(arrSpecificTestInfo[i][3]);
					String instance = arrSpecificTestInfo[i][7];

					// Same report path fallback as in getInfoPerCycle, applied only when the
					// status lookup returns a value.
					if ((instance.equalsIgnoreCase("Unavailable")) || (instance.equalsIgnoreCase("NA"))) {
						String fileNewName = workPath + "/logs/TR" + arrSpecificTestInfo[i][3] + "/ready_reports/TestSuiteReportNew.html";
						File finalPathForNewConf = new File(fileNewName);
						if (status != null) {
							if (finalPathForNewConf.exists()) {
								instance = "logs/TR" + arrSpecificTestInfo[i][3] + "/ready_reports/TestSuiteReportNew.html";
							} else {
								instance = "logs/TR" + arrSpecificTestInfo[i][3] + "/ready_reports/TestSuiteReport.html";
							}
						}

					}

					pre_Log = arrSpecificTestInfo[i][5];
					post_Log = arrSpecificTestInfo[i][6];
					report_path = instance;
					reportLink = arrSpecificTestInfo[i][8];

					mainObject1.put("Pre Log", getStatusForLogs(pre_Log));
					mainObject1.put("Post Log", getStatusForLogs(post_Log));
					mainObject1.put("Test Run Report", getStatusForLogs(reportLink));
					mainObject2.put("Pre Log Link", arrSpecificTestInfo[i][5]);
					mainObject2.put("Post Log Link", arrSpecificTestInfo[i][6]);
					mainObject2.put("Test Run Report Link", arrSpecificTestInfo[i][8]);
					String prj_subprj = "";
					// Column 9 exists only on rows with ten or more fields; otherwise
					// project/subProject and Test Run Details are empty strings.
					if (arrSpecificTestInfo[i].length > 9) {
						Log.debugLogAlways(className, "getInfoForSpecificTest", "", "", " project/subProject " + arrSpecificTestInfo[i][9]);
						prj_subprj = arrSpecificTestInfo[i][9];
					}
					mainObject1.put("project/subProject", prj_subprj);
					mainObject2.put("Test Run Details", prj_subprj);

					if ((report_path.equals(NA)) || (report_path.equals("Unavailable"))) {
						mainObject2.put("reportToOpenOnHyperlink", "NoReport");
						mainObject1.put("makeReportLink", "false");
						if (status == null) {
							mainObject1.put("Status", arrSpecificTestInfo[i][4]);
						} else {
							mainObject1.put("Status", status);
						}
					} else {
						mainObject2.put("reportToOpenOnHyperlink", report_path);
						mainObject1.put("makeReportLink", "true");
						if (status == null) {
							mainObject1.put("Status", arrSpecificTestInfo[i][4]);
						} else {
							mainObject1.put("Status", status);
						}
					}

					// reportStatus is null when no run status was found, which the client receives
					// as a JSON null.
					mainObject2.put("reportStatus", status);
					if ((arrSpecificTestInfo[i][3].equals(NA)) || (arrSpecificTestInfo[i][3].equals("Unavailable"))) {
						mainObject1.put("makeTestrunLink", "false");
					} else {
						mainObject1.put("makeTestrunLink", "true");
					}

					JSONObject jsonRowInfo = new JSONObject();
					jsonRowInfo.put("Row", mainObject1);
					jsonRowInfo.put("Info", mainObject2);
					list.add(jsonRowInfo);

				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method is to get the lines of the given log file
	 * 
	 * @param  logFile
	 *
	 **********************************************************************************/
	public ArrayList<String> getLogsForSpecificTest(String logFile) {

		// Reads the whole file into a list of lines; a missing file gives an empty list and a read
		// failure gives null. The reader is closed by try-with-resources even when reading throws.
		try {
			String value = "";
			ArrayList<String> arrLogsList = new ArrayList<String>();

			File file = new File(logFile);

			if (!file.exists()) {
				return arrLogsList;
			}
			try (BufferedReader buff = new BufferedReader(new FileReader(file))) {

				while ((value = buff.readLine()) != null) {
					arrLogsList.add(value);
				}
			}
			return arrLogsList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will save scenario for a specific test case
	 * 
	 * @param testCaseCache
	 *
	 **********************************************************************************/
	public Boolean saveScenarioForTestCase(TestCaseCacheData testCaseCache) {
		// Returns the result of CreateScenarioConfFile, or false when it throws.
		Boolean status = false;
		try {
			TestSuiteBean testsuite = new TestSuiteBean();
			status = testsuite.CreateScenarioConfFile(testCaseCache);
			return status;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;

	}

	/************************************************************************************
	 * This method will get all scenarios for specific sub project and proj
	 * 
	 * @param Project
	 * @param Subproject
	 *
	 **********************************************************************************/
	public ArrayList<String> getScenarioListForSpecificProjSubproj(String Project, String Subproject) {
		String scenarioData[][] = null;
		ArrayList<String> arrScenario = new ArrayList<String>();
		try {
			TestSuiteBean testsuite = new TestSuiteBean();
			// Each entry is "<col1>/<col2>/<col3>" of a table row after the header; a table with
			// only its header gives an empty list, and a null table throws and returns null.
			scenarioData = testsuite.getAllScenarioFile(Project, Subproject);

			if (scenarioData.length > 1) {
				for (int i = 1; i < scenarioData.length; i++) {
					String givenName = scenarioData[i][1] + "/" + scenarioData[i][2] + "/" + scenarioData[i][3];
					arrScenario.add(givenName);
				}
			} else {
				return new ArrayList<String>();
			}
			return arrScenario;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will get worker server list
	 * 
	 *
	 **********************************************************************************/
	public ArrayList<String> getServerList() {

		// Runs "nsu_show_server -a -r" as root and returns column 0 of each row after the header;
		// no table gives an empty list and an exception gives null.
		ArrayList<String> arrServer = new ArrayList<String>();
		/*
		 * opts : -a -r
		 */
		try {
			strCmdName = "nsu_show_server";
			vecCmdOutput = cmdExec.getResultByCommand(strCmdName, " -a -r ", 0, "root", null);

			String[][] serverList = rptUtilsBean.getRecFlds(vecCmdOutput, "", "0|1|2|3|4|5|6|7", "-");
			if (serverList != null) {
				for (int i = 1; i < serverList.length; i++) {
					arrServer.add(serverList[i][0]);
				}
				System.out.println("serverList = " + arrServer.toArray());
			} else {
				return new ArrayList<String>();
			}
			return arrServer;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method builds the pre/post test data from the given actions, or reads it
	 * from the test case file in text mode
	 * 
	 * @param actionsList
	 * @param fileType
	 * @param testSuiteJsonObj
	 * @param text
	 * @param project_Subproject
	 * @param fileName
	 * @param UserName
	 *
	 **********************************************************************************/
	public JSONObject saveAddedActions(JSONArray actionsList, String fileType, JSONObject testSuiteJsonObj,
			String text, String project_Subproject, String fileName, String UserName) {

		// Splits project_Subproject at "/" into the public project and subproject fields, then
		// resolves <TA path>testcases/<fileName>. With text "Text" it reads that case's pre or
		// post script, chosen by fileType, and returns it; otherwise it builds the script from
		// actionsList. Either result is stored in testSuiteJsonObj under "prePostData" and that
		// same object is returned. A project_Subproject without "/" throws and returns null.
		try {
			String[] split = project_Subproject.split("/");

			project_name = split[0];
			subproj_name = split[1];

			Log.debugLog(className, "saveAddedActions", "", "", "projectname = " + project_name);
			Log.debugLog(className, "saveAddedActions", "", "", "subprojectname = " + subproj_name);

			// Default script kept when actionsList is empty: a bash script that only exits 0, with
			// &#010; standing for each newline as in getIterations.
			String prePostData = "#!/bin/bash&#010;exit 0&#010;";
			Boolean isDataSaved = false;
			TestSuiteBean testsuite = new TestSuiteBean();
			String postData = "";
			TestCaseCacheData testCaseCache = new TestCaseCacheData();
			String output = "";

			String UserName0 = "";

			if (UserName.equals("dorrerio"))
				UserName0 = "admin";
			else
				UserName0 = UserName;
			File caseFile = openFile(
					testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(UserName), project_name, subproj_name) + "testcases/"
							+ fileName);

			Log.debugLog(className, "saveAddedActions", "", "", "Config.getWorkPath() = "
					+ testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(UserName), project_name, subproj_name) + "testcases/" + fileName);

			if (text.equals("Text")) {

				// In text mode a fileType other than "Pre" or "Post" stores an empty string.
				String caseFile0 = caseFile.getAbsolutePath();

				if (fileType.equals("Pre")) {
					testsuite.GetPreTestFileData(caseFile0, testCaseCache);
					postData = testCaseCache.getPreTestTabData();
				} else if (fileType.equals("Post")) {
					testsuite.GetPostTestFileData(caseFile0, testCaseCache);
					postData = testCaseCache.getPostTestTabData();
				}

				testSuiteJsonObj.put("prePostData", postData);

				return testSuiteJsonObj;

			}

			// Any action replaces the default, so the script is built from an empty string by
			// appending one action at a time in list order.
			if (actionsList.size() > 0)
				prePostData = "";

			for (int i = 0; i < actionsList.size(); i++) {
				prePostData = testsuite.addActionToTestSuite(prePostData, actionsList.get(i).toString(), fileType);
			}

			testSuiteJsonObj.put("prePostData", prePostData);

			return testSuiteJsonObj;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will save the iteration data
	 * 
	 * @param iterationsData
	 * @param TestCaseName
	 * @param newFileName
	 * @param project_Subproject
	 *
	 **********************************************************************************/
	public Boolean saveIterationsInFile(String iterationsData, String TestCaseName, String newFileName, String project_Subproject) {

		// Always uses one fixed user name and the default active work profile, not a caller's.
		// Deletes the test case named TestCaseName if it exists, creates a directory named
		// newFileName, and writes iterationsData into it through CreateIterationFile. Returns that
		// call's result, or false on an exception.
		try {
			String[] split = project_Subproject.split("/");
			TestSuiteBean testsuite = new TestSuiteBean();
			File iterationFile = openFile(
					testAssetUtil.getTAPath("dorrerio", TestAssetUtility.getActiveWorkProfile(), split[0], split[1]) + "testcases/" + TestCaseName);

			Log.debugLog(className, "saveIterationsInFile", "", "", "Config.getWorkPath() = "
					+ testAssetUtil.getTAPath("dorrerio", TestAssetUtility.getActiveWorkProfile(), split[0], split[1]) + "testcases/" + TestCaseName);

			String baseDir = "";
			// The delete runs before the new directory is created, so passing the same name for
			// both removes the case and then recreates it.
			if (iterationFile.exists()) {
				testsuite.DeleteTestCaseFile(TestCaseName,
						testAssetUtil.getTAPath("dorrerio", TestAssetUtility.getActiveWorkProfile(), split[0], split[1]) + "testcases/");
			}

			File iterationFileNew = openFile(
					testAssetUtil.getTAPath("dorrerio", TestAssetUtility.getActiveWorkProfile(), split[0], split[1]) + "testcases/" + newFileName);

			Log.debugLog(className, "saveIterationsInFile", "", "", "Config.getWorkPath() = "
					+ testAssetUtil.getTAPath("dorrerio", TestAssetUtility.getActiveWorkProfile(), split[0], split[1]) + "testcases/" + newFileName);

			// The mkdir result is not checked; if the directory already exists the same path is
			// used.
			iterationFileNew.mkdir();
			baseDir = iterationFileNew.getAbsolutePath();

			TestCaseCacheData testCaseCache = new TestCaseCacheData();

			testCaseCache.setIterationTabData(iterationsData);

			return testsuite.CreateIterationFile(baseDir, testCaseCache);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/************************************************************************************
	 * This method will get the iteration name and factors
	 * 
	 * @param project_Subproject
	 * @param TestCaseName
	 * @param UserName
	 *
	 **********************************************************************************/
	public JSONObject getIterations(String project_Subproject, String TestCaseName, String UserName) {

		// Reads a test case's iteration text and returns its parameters, per-iteration values and
		// disabled markers. A missing file gives null; empty text gives an object whose "param" is
		// null.
		try {
			String[] split = project_Subproject.split("/");
			TestSuiteBean testsuite = new TestSuiteBean();
			File iterationFile = null;
			String UserName0 = "";

			if (UserName.equals("dorrerio"))
				UserName0 = "admin";
			else
				UserName0 = UserName;

			iterationFile = openFile(testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(UserName), split[0], split[1]) + "testcases/"
					+ TestCaseName);

			Log.debugLog(className, "getIterations", "", "",
					"Config.getWorkPath() = " + testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(UserName), split[0], split[1])
							+ "testcases/" + TestCaseName);

			if (!iterationFile.exists())
				return null;
			TestCaseCacheData testCaseCache = new TestCaseCacheData();
			testsuite.GetIterationFileData(iterationFile.getAbsolutePath(), testCaseCache);

			String iterationsData = testCaseCache.getIterationTabData();

			JSONObject iterJsonObj = new JSONObject();

			// The length test runs before the null test, so a null text throws here and the method
			// returns null through the catch.
			if (iterationsData.length() > 0 && iterationsData != null) {

				String data = iterationsData.replace("&#010;", "\n");

				String[] arr = data.split("\n");

				JSONArray param = new JSONArray();
				JSONArray iterValues = new JSONArray();
				JSONArray disableStatus = new JSONArray();

				for (int i = 0; i < arr.length; i++) {

					String[] temp1 = arr[i].split("\\|");
					if (i == 0) {

						for (int j = 0; j < temp1.length; j++) {
							// Each header field is a one-character factor followed by the
							// parameter name, so "Xrate|Ycount" gives {factor X, name rate} and
							// {factor Y, name count}; an empty field throws in substring.
							String factor = temp1[j].substring(0, 1);

							String name = temp1[j].substring(1);

							JSONObject jsonname = new JSONObject();
							jsonname.put("name", name);
							jsonname.put("factor", factor);

							param.add(jsonname);
						}
					} else {
						// A line starting with "#" is disabled and records "#", any other records
						// "-"; disableStatus and values stay index-aligned because both grow once
						// per line.
						if (arr[i].startsWith("#")) {
							disableStatus.add("#");

						} else {
							disableStatus.add("-");

						}
						JSONObject jsonData = new JSONObject();

						// A line whose field count differs from the header adds an empty object;
						// otherwise each field loses a leading "#" and is stored under its
						// parameter name, so "#5|9" gives {rate:"5", count:"9"} with status "#".
						if (param.size() == temp1.length) {
							for (int j = 0; j < param.size(); j++) {
								if (temp1[j].startsWith("#")) {
									String newName = temp1[j].substring(1);

									jsonData.put(((JSONObject) param.get(j)).get("name"), newName);

								} else
									jsonData.put(((JSONObject) param.get(j)).get("name"), temp1[j]);
							}
							iterValues.add(jsonData);
						} else {
							JSONObject empty = new JSONObject();
							iterValues.add(empty);
						}

					}
				}

				iterJsonObj.put("param", param);
				iterJsonObj.put("values", iterValues);
				iterJsonObj.put("disableStatus", disableStatus);

			} else
				iterJsonObj.put("param", null);

			return iterJsonObj;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will get the Mail Configuration
	 * 
	 * @param project_Subproject
	 * @param TestCaseName
	 * @param UserName
	 *
	 **********************************************************************************/
	public JSONObject getMailConfiguration(String project_Subproject, String TestCaseName, String UserName) {

		// Combines the mail fields of the test case file with host, port and user from the shared
		// mail/SMS configuration read by readMailSMSConfFromJson. A missing test case file returns
		// null before the shared configuration is read.
		try {
			String[] split = project_Subproject.split("/");
			TestSuiteBean testsuite = new TestSuiteBean();
			File mailFile = null;

			String UserName0 = "";

			if (UserName.equals("dorrerio"))
				UserName0 = "admin";
			else
				UserName0 = UserName;
			mailFile = openFile(testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(UserName), split[0], split[1]) + "testcases/"
					+ TestCaseName);

			Log.debugLog(className, "getMailConfiguration", "", "",
					"Config.getWorkPath() = " + testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(UserName), split[0], split[1])
							+ "testcases/" + TestCaseName);

			if (!mailFile.exists())
				return null;

			TestCaseCacheData testCaseCache = new TestCaseCacheData();
			String mailFileName = mailFile.getAbsolutePath();
			testsuite.GetMailConfigurationFileData(mailFileName, testCaseCache);

			JSONObject mailJsonObj = new JSONObject();

			mailJsonObj.put("mailTo", testCaseCache.getMailTo());
			mailJsonObj.put("mailCc", testCaseCache.getMailCc());
			mailJsonObj.put("mailBcc", testCaseCache.getMailBcc());
			mailJsonObj.put("mailSubject", testCaseCache.getMailSubject());
			mailJsonObj.put("mailEnabled", testCaseCache.getIsMailEnabled());
			mailJsonObj.put("mailConfiguration", testCaseCache.getMailConfiguration());
			mailJsonObj.put("mailBody", testCaseCache.getMailBody());

			MailSmsConfigDTO mailSMSConfigDstr = new MailSmsConfigDTO();

			// The DTO is filled in place by the bean and then read for the three connection
			// values.
			testsuite.readMailSMSConfFromJson(mailSMSConfigDstr);

			String host = mailSMSConfigDstr.getHost();
			int port = mailSMSConfigDstr.getPort();
			String user = mailSMSConfigDstr.getUser();

			mailJsonObj.put("host", host);
			mailJsonObj.put("port", port);
			mailJsonObj.put("user", user);

			return mailJsonObj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will open the file with the provided path
	 * 
	 * @param FullFileName 
	 * @return fp
	 *
	 **********************************************************************************/
	private File openFile(String FullFileName) {
		// Only builds a File object; it neither opens nor checks the path. A null name throws
		// NullPointerException, which is logged, and null is returned.
		File fp = null;

		try {
			fp = new File(FullFileName);
			return fp;
		} catch (Exception ee) {
			Log.stackTraceLog(className, "openFile", "", "", "Exception - ", ee);
		}
		return fp;
	}

	/************************************************************************************
	 * This method will get the isTestIsOnline status
	 * 
	 * @param fullLogFileName
	 * @return boolean status
	 *
	 **********************************************************************************/
	public Boolean getTestSatus(String fullLogFileName) {
		try {
			CommonUtils commonUtil = new CommonUtils();
			// Returns CommonUtils' answer for the given log file, or null when the check throws.
			return commonUtil.isTestIsOnline(fullLogFileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will get the test suite detail list
	 * 
	 * @param project_sub_proj
	 * @param testSuite
	 * @param testSuiteDetailList
	 * @param UserName
	 *
	 **********************************************************************************/

	public JSONArray getTestSuiteDetails(String project_sub_proj, String testSuite, JSONArray testSuiteDetailList, String UserName) {
		// Appends one object per test case of the suite to the caller's array and returns that
		// same array. On an exception it logs and returns null, while rows added before the
		// failure stay in the caller's array.
		TestSuiteBean testsuiteObj;
		String[][] testCaseTestSuite;

		try {
			testsuiteObj = new TestSuiteBean(UserName);
			testsuiteObj.setProjectSubproject(project_sub_proj);
			testCaseTestSuite = testsuiteObj.getAllTestCaseOfTestSuite(testSuite);

			for (int k = 1; k < testCaseTestSuite.length; k++) {
				JSONObject mainObj = new JSONObject();
				mainObj.put("testCase", testCaseTestSuite[k][1]);

				// "Continue"/"Abort" and mode "0"/"1" become display text; any other value leaves
				// that key out of the object.
				String test = testCaseTestSuite[k][2];
				if (test.equals("Continue"))
					mainObj.put("action", "Continue Test Case");
				else if (test.equals("Abort"))
					mainObj.put("action", "Abort Test Case");

				mainObj.put("count", testCaseTestSuite[k][3]);
				String mode = testCaseTestSuite[k][4];
				if (mode.equals("0"))
					mainObj.put("parameterizeMode", "No Parameterization");
				else if (mode.equals("1"))
					mainObj.put("parameterizeMode", "Parameterization Using Iteration File");

				testSuiteDetailList.add(mainObj);
			}
			return testSuiteDetailList;
		} catch (Exception e) {
			Log.errorLog(className, "getTestSuiteDetails", "", "", "Exception - " + e);
		}
		return null;
	}

	/************************************************************************************
	 * This method will get the test case list
	 * 
	 * @param project
	 * @param testCaseList
	 * @param UserName
	 *
	 **********************************************************************************/

	public JSONArray getTestCaseList(String project, JSONArray testCaseList, String UserName) {
		// With a non-empty project it lists that project's cases in the user's active profile;
		// with null or empty it passes "-A". Rows are appended to the caller's array, which is
		// returned.
		String[][] arrTestCases;
		String strA = "";

		try {

			String UserName0 = "";

			if (UserName.equals("dorrerio"))
				UserName0 = "admin";
			else
				UserName0 = UserName;

			if (project != null && !project.equals("")) {
				strA = " -w " + UserName0 + "/" + TestAssetUtility.getActiveWorkProfile(UserName) + " -p " + project;

				arrTestCases = new TestSuiteBean().getAllTestCaseFile(strA);
			} else {
				strA = " -A";
				arrTestCases = new TestSuiteBean().getAllTestCaseFile(strA);
			}

			for (int i = 1; i < arrTestCases.length; i++) {

				JSONObject mainObj = new JSONObject();

				mainObj.put("Project", arrTestCases[i][1]);
				mainObj.put("Sub Project", arrTestCases[i][2]);
				// Test Case holds the full "project/subproject/name" path, unlike
				// getTestsuiteTestCaseList, which stores the bare name.
				mainObj.put("Test Case", arrTestCases[i][1] + "/" + arrTestCases[i][2] + "/" + arrTestCases[i][3]);
				mainObj.put("Scenario", arrTestCases[i][4]);
				mainObj.put("Description", arrTestCases[i][5]);
				testCaseList.add(mainObj);
			}

			return testCaseList;
		} catch (Exception e) {
			Log.errorLog(className, "getTestCaseList", "", "", "Exception - " + e);
		}
		return null;
	}

	/************************************************************************************
	 * This method will save the Test suite data
	 * 
	 * @param testSuite
	 * @param durationTestSuite
	 * @param UserName
	 * @param testCases comma separated test cases
	 * @param project_sub_proj
	 * @return boolean status
	 *
	 **********************************************************************************/
	public boolean saveTestSuiteData(String testSuite, String durationTestSuite, String UserName, String testCases, String project_sub_proj) {

		TestSuiteBean testSuiteObj;
		try {

			// "a,b" becomes [a, b]; an empty string becomes one empty entry because splitting ""
			// gives [""].
			List items = Arrays.asList(testCases.split(","));
			// Arrays.asList is fixed-size, so it is copied into an ArrayList before being passed
			// on.
			ArrayList<String> newList = new ArrayList<String>(items);

			testSuiteObj = new TestSuiteBean();
			testSuiteObj.setProjectSubproject(project_sub_proj);
			// Returns true whenever this call returns without throwing; it does not inspect any
			// result of the save.
			testSuiteObj.SaveTestSuiteFileData(testSuite, newList, durationTestSuite, UserName);

			return true;
		} catch (Exception e) {
			Log.errorLog(className, "saveTestSuiteData", "", "", "Exception - " + e);
		}
		return false;
	}

	/************************************************************************************
	 * This method will get the port details
	 * 
	 * @return port
	 *
	 **********************************************************************************/
	public String getPort() {
		// Returns field 2 of the first uncommented line of
		// <workPath>/sys/tomcat_ui_rest_settings.conf that has more than two "|" fields, so
		// "a|b|8443|https" gives "8443". A missing file, or no qualifying line, gives "".
		String tomcat_port = "";

		try {

			Log.debugLogAlways(className, "getPort", "", "", "inside getURL method from ... ");
			String filename = Config.getWorkPath() + "/sys/tomcat_ui_rest_settings.conf";
			RandomAccessFile input = new RandomAccessFile(filename, "r");

			String line;
			while (((line = input.readLine()) != null)) {
				Log.debugLogAlways(className, "getPort", "", "", "line = " + line);
				if ((line == null) || (line.startsWith("#")))
					continue;
				String[] values = line.split("\\|");
				if (values.length > 2) {
					tomcat_port = values[2];
					// This log reads field 3, so a line with exactly three fields throws and the
					// method returns "".
					Log.debugLogAlways(className, "getPort", "", "", "port is  = " + tomcat_port + " protocol is = " + values[3]);
					break;
				}
			}
			if (input != null)
				input.close();
			return tomcat_port;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/************************************************************************************
	 * This method will run the testSuite
	 * 
	 * @param protocol
	 * @param serverURL
	 * @param UserName
	 * @param cctx
	 * @param testsuiteName
	 * @param durationTestSuite
	 * @param scenario 
	 *
	 **********************************************************************************/
	public String runTestSuite(String protocol, String serverURL, String UserName, String cctx, String testsuiteName, String durationTestSuite,
			String scenario) {

		// Fetches the access-control JSON for the product UI from the dashboard REST service,
		// sending cctx as a header, and passes it to TestSuiteBean.RunTestSuite. Returns the
		// joined result messages, "" when the response body is empty, and null on any error.
		try {
			String JSONStr = "";
			String returnMsg = "";
			String hostName = protocol + "//" + serverURL;
			String port = getPort();
			// When serverURL has a port and the settings file gives one, the port is replaced:
			// "host:8080" with "8443" becomes "host:8443". hostName was built before this and
			// keeps the original port.
			if (serverURL.contains(":") && !port.equals(""))
				serverURL = serverURL.split(":")[0] + ":" + port;

			String resturl = protocol + "//" + serverURL
					+ "/DashboardServer/web/AlertDataService/getComponentACLParamUnCompress?component=ProductUI";
			URL obj = new URL(resturl);
			// trustManager runs before openConnection because the default SSL socket factory
			// applies only to HTTPS connections created after it is set.
			trustManager();
			HttpURLConnection secCon = (HttpURLConnection) obj.openConnection();
			// A timeout of 0 means connect and read wait without limit.
			secCon.setConnectTimeout(0);
			secCon.setReadTimeout(0);
			secCon.setRequestMethod("GET");
			secCon.setRequestProperty("Accept", "application/json");
			secCon.setRequestProperty("cctx", cctx);
			secCon.setDoOutput(true);

			// A non-200 status throws, which the catch turns into a null return.
			if (secCon.getResponseCode() != 200)
				throw new RuntimeException("Failed : HTTP error code : " + secCon.getResponseCode());

			BufferedReader restOutput = new BufferedReader(new InputStreamReader((secCon.getInputStream())));
			// Only the first line of the response body is read and used as the JSON string.
			JSONStr = restOutput.readLine();

			if (JSONStr != null) {

				TestSuiteBean testSuiteBeanObj = new TestSuiteBean();
				Vector returnMsg_vec = testSuiteBeanObj.RunTestSuite(testsuiteName, durationTestSuite, scenario, serverURL,
						false /* isNameValuePair */, UserName, protocol, JSONStr, hostName);

				// The vector's elements are concatenated with no separator.
				for (int i = 0; i < returnMsg_vec.size(); i++)
					returnMsg += returnMsg_vec.get(i);
			}
			return returnMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will run the TestSuite
	 * 
	 * @param protocol
	 * @param serverURL
	 * @param UserName
	 * @param testsuiteName
	 * @param durationTestSuite
	 * @param scenario
	 * @param apiUserId
	 *
	 **********************************************************************************/
	public String runTestSuiteApi(String protocol, String serverURL, String UserName, String testsuiteName, String durationTestSuite, String scenario,
			String apiUserId) {

		// Same flow as runTestSuite, but authenticates with apiUserId sent URL-encoded as the
		// cavToken query parameter instead of a cctx header.
		try {
			String JSONStr = "";
			String returnMsg = "";
			// URLEncoder.encode(String) uses the platform default charset.
			String encodeStr = URLEncoder.encode(apiUserId);
			
			String hostName = protocol + "//" + serverURL;
			String port = getPort();
			
			if(serverURL.contains(":") && !port.equals(""))	
			  serverURL = serverURL.split(":")[0] + ":" + port;
			
			String baseUrl = protocol + "//" + serverURL
					+ "/DashboardServer/web/AlertDataService/getComponentACLParamUnCompress?component=ProductUI";
			String restUrl = baseUrl + "&cavToken=" + encodeStr;
			URL obj = new URL(restUrl);
			trustManager();

			// the token is left out of the printed URL
			System.out.println("url===>" + baseUrl);

			HttpURLConnection secCon = (HttpURLConnection) obj.openConnection();
			secCon.setConnectTimeout(0);
			secCon.setReadTimeout(0);
			secCon.setRequestMethod("GET");
			secCon.setRequestProperty("Accept", "application/json");
			secCon.setDoOutput(true);

			if (secCon.getResponseCode() != 200)
				throw new RuntimeException("Failed : HTTP error code : " + secCon.getResponseCode());

			BufferedReader restOutput = new BufferedReader(new InputStreamReader((secCon.getInputStream())));
			JSONStr = restOutput.readLine();

			if (JSONStr != null) {

				TestSuiteBean testSuiteBeanObj = new TestSuiteBean();
				Vector returnMsg_vec = testSuiteBeanObj.RunTestSuite(testsuiteName, durationTestSuite, scenario, serverURL, false /* isNameValuePair */,
						UserName, protocol, JSONStr, hostName);

				for (int i = 0; i < returnMsg_vec.size(); i++)
					returnMsg += returnMsg_vec.get(i);
			}
			return returnMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/************************************************************************************
	 * This method will rerun the selected Test suite
	 * 
	 * @param protocol
	 * @param serverURL
	 * @param UserName
	 * @param cctx
	 * @param testsuiteName
	 * @param testcase
	 * @param prevTestRun
	 * @param durationTestSuite
	 * @param userAgent
	 * @return
	 *
	 **********************************************************************************/
	public String rerunSelectedObject(String protocol, String serverURL, String UserName, String cctx, String testsuiteName, String testcase,
			String prevTestRun, String durationTestSuite, String userAgent) {
		// Same request as runTestSuite; the JSON goes to ReRunTestSuite together with the test
		// case, the previous test run and the user agent.
		try {
			String JSONStr = "";
			String returnMsg = "";
			
			String hostName = protocol + "//" + serverURL;
			String port = getPort();
			
			if(serverURL.contains(":") && !port.equals(""))	
			  serverURL = serverURL.split(":")[0] + ":" + port;

			String restUrl = protocol + "//" + serverURL
					+ "/DashboardServer/web/AlertDataService/getComponentACLParamUnCompress?component=ProductUI";
			URL obj = new URL(restUrl);
			trustManager();

			HttpURLConnection secCon = (HttpURLConnection) obj.openConnection();
			secCon.setConnectTimeout(0);
			secCon.setReadTimeout(0);
			secCon.setRequestMethod("GET");
			secCon.setRequestProperty("Accept", "application/json");
			secCon.setRequestProperty("cctx", cctx);
			secCon.setDoOutput(true);

			if (secCon.getResponseCode() != 200)
				throw new RuntimeException("Failed : HTTP error code : " + secCon.getResponseCode());

			BufferedReader restOutput = new BufferedReader(new InputStreamReader((secCon.getInputStream())));
			JSONStr = restOutput.readLine();

			if (JSONStr != null) {

				TestSuiteBean testSuiteBeanObj = new TestSuiteBean();
				Vector returnMsg_vec = testSuiteBeanObj.ReRunTestSuite(testsuiteName, durationTestSuite, testcase, serverURL,
						false /* isNameValuePair */, UserName, protocol, JSONStr, prevTestRun, hostName, userAgent);

				for (int i = 0; i < returnMsg_vec.size(); i++)
					returnMsg += returnMsg_vec.get(i);
			}
			return returnMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will trusts the SSL connection manager
	 * 
	 * 
	 **********************************************************************************/
	public static void trustManager() {
		// Builds a TLS context from the JVM's default trust store, since init with a null KeyStore
		// selects it, and installs its socket factory as the process-wide default for
		// HttpsURLConnection, affecting every later HTTPS connection in the JVM. On failure the
		// exception is printed and the previous default stays.
		try {

			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			TrustManager[] trustManagers = tmf.getTrustManagers();

			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		}

		catch (Exception e) {

			e.printStackTrace();
		}
	}

	/************************************************************************************
	 * This method will stop the TEST SUITE
	 * 
	 * @param cycleNumber
	 * @param UserName
	 * @param noForce 
	 * @return
	 *
	 **********************************************************************************/
	public JSONObject stopTestSuite(String cycleNumber,String UserName, boolean noForce) {
		// Runs "ts_stop -c <cycle> -f" as UserName. Success gives code 200 with a fixed message,
		// and an exception gives code 501.
		JSONObject jObj = new JSONObject();

		try {
			String cmdStr = "ts_stop";

			String strArgs = " -c " + cycleNumber +  " -f";
			vecCmdOutput = new Vector();

			boolean isSuccess = cmdExec.getResultByCommand(vecCmdOutput, cmdStr, strArgs, 0, UserName, null);

			System.out.println("stop TestSuite cmmnd output --- " + vecCmdOutput.toString());
			// The vector prints as "[l1, l2]", so on failure output[1] is " l2]" and the trailing
			// "]" is cut, giving " l2" with code 404. With fewer than two lines no msg is set.
			String[] output = vecCmdOutput.toString().split(",");

			if (isSuccess) {
				jObj.put("code", 200);
				jObj.put("msg", "Test Cycle " + cycleNumber + " stopped successfully");
			} else {
				jObj.put("code", 404);
				if (output.length > 1)
					jObj.put("msg", output[1].substring(0, output[1].length() - 1));
			}
			return jObj;
		} catch (Exception e) {
			Log.errorLog(className, "stopTestSuite", "", "", "Exception - " + e);
			jObj.put("code", 501);
			jObj.put("msg", "Error occured while stopping Test Cycle " + cycleNumber);
		}
		return jObj;
	}

	/************************************************************************************
	 * This method will stop the TEST SUITE
	 * 
	 * @param cycleNumber
	 * @param UserName
	 *
	 **********************************************************************************/
	public boolean stopTestSuite(String cycleNumber,String  UserName) {

		// Same command, returning only whether it succeeded, or false on an exception.
		try {
			String cmdStr = "ts_stop";

			String strArgs = " -c " + cycleNumber  + " -f";
			vecCmdOutput = new Vector();

			return cmdExec.getResultByCommand(vecCmdOutput, cmdStr, strArgs, 0, UserName, null );
		} catch (Exception e) {
			Log.errorLog(className, "stopTestSuite", "", "", "Exception - " + e);
		}
		return false;
	}
	
			
	/************************************************************************************
	 * This method will Change mode/lock State to write/Read
	 * 
	 * @param cycleNumbers
	 * @param UserName
	 * @return
	 *
	 **********************************************************************************/
	public JSONObject changeModeOfTestCycleNumber(JSONArray cycleNumbers , String UserName) {

		// Flips each cycle's lock mode: cycles marked "W" go to tsi_set_ts_mode with "-m R" and
		// those marked "R" with "-m W", each group in one call with comma-separated numbers, so
		// two W cycles 5 and 7 give "-t 5,7 -m R". Other modes are ignored.
		try {
			String readCycles = "";
			String writeCycles = "";
			Boolean isModeChanged = false;
			if (cycleNumbers != null &&  cycleNumbers.size() > 0) {
				for (int i = 0; i < cycleNumbers.size(); i++) {
					JSONObject jsonCycle = (JSONObject) cycleNumbers.get(i);
					// An entry without "mode" throws here and the method returns null.
					String mode = (String) jsonCycle.get("mode");
					if (mode.equals("W")) {
						if (writeCycles.trim() != null && !writeCycles.trim().equals("")) {
							writeCycles = writeCycles + "," + (String) jsonCycle.get("cycleNum");
						} else {
							writeCycles = (String) jsonCycle.get("cycleNum");
						}
					} else if (mode.equals("R")) {
						if (readCycles.trim() != null && !readCycles.trim().equals("")) {
							readCycles = readCycles + "," + (String) jsonCycle.get("cycleNum");
						} else {
							readCycles = (String) jsonCycle.get("cycleNum");
						}
					}
				}
			}
			if (!writeCycles.trim().equals("") && writeCycles.trim() != null) {
				strCmdName = "tsi_set_ts_mode";
				String strArgs = " -t " + writeCycles + " -m R";
				vecCmdOutput = new Vector();
				isModeChanged = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strArgs, 0, UserName, null);
			}
			if (!readCycles.trim().equals("") && readCycles.trim() != null) {
				strCmdName = "tsi_set_ts_mode";
				String strArgs = " -t " + readCycles + " -m W";
				vecCmdOutput = new Vector();
				isModeChanged = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strArgs, 0, UserName, null);
			}
			// The message reflects the last command run, so when both groups run only the W result
			// counts, and with nothing to change it reports "Unable to change lock mode".
			JSONObject jsonobj = new JSONObject();
			if (!isModeChanged)
				jsonobj.put("msg", "Unable to change lock mode");
			else
				jsonobj.put("msg", "lock mode changed successfully");
			return jsonobj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/************************************************************************************
	 * This method will delete the selected test cycle numbers
	 * 
	 * @param cycleNumbers
	 * @param UserName
	 *
	 **********************************************************************************/
	public JSONObject deleteTestCycleNumber(JSONArray cycleNumbers, String UserName) {

		// Runs "ts_rm_tsr -n <cycle>" once per entry in order and stops at the first failure,
		// naming that cycle; cycles before it were already removed by their own successful
		// commands. A null array returns a no-selection message, and an empty array returns the
		// success message without running anything.
		try {
			strCmdName = "ts_rm_tsr";
			String strArgs = "";
			Boolean isModeChanged = false;
			JSONObject jsonobj = new JSONObject();
			if (cycleNumbers != null) {
				if (cycleNumbers.size() > 0) {
					for (int i = 0; i < cycleNumbers.size(); i++) {
						strArgs = " -n " + cycleNumbers.get(i);
						vecCmdOutput = new Vector();
						isModeChanged = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strArgs, 0, UserName, null);
						if (!isModeChanged) {
							jsonobj.put("msg", "Unable to delete test cycle number " + cycleNumbers.get(i));
							return jsonobj;
						}
					}
				}
			} else {
				jsonobj.put("msg", "No test cycle number is selected for deletion");
				return jsonobj;
			}
			jsonobj.put("msg", "Test cycles deleted successfully.");
			return jsonobj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will get the actions from the given file
	 * 
	 * @param testCase project/subproject
	 * @param fileName
	 * @param user 
	 *
	 **********************************************************************************/
	public JSONArray getActionsFromFile(String testCase, String fileName, String user) {

		// Splits testCase into project and subproject, validates the testcases directory, and
		// reads the pre and post scripts of fileName. Each script becomes a formatted action list,
		// returned as a one-element array holding preList and postList. A missing case file
		// returns null.
		try {
			String[] split = testCase.split("/");
			JSONArray showActions = new JSONArray();

			ArrayList<String> keyword = new ArrayList();
			ArrayList<String> param1 = new ArrayList();

			String property = "";
			String prepostFixparam = "";
			TestSuiteBean testsuite = new TestSuiteBean();
			String content = "";

			String UserName0 = "";

			if (user.equals("dorrerio"))
				UserName0 = "admin";
			else
				UserName0 = user;

			testsuite.ValidateProjectSubProject(
					testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(user), split[0], split[1]) + "testcases");

			Log.debugLog(className, "getActionsFromFile", "", "", "Config.getWorkPath() = "
					+ testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(user), split[0], split[1]) + "testcases/" + fileName);

			File caseFile = openFile(testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(user), split[0], split[1]) + "testcases/"
					+ fileName);

			Log.debugLog(className, "getActionsFromFile", "", "",
					"Config.getWorkPath() = " + testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(user), split[0], split[1])
							+ "testcases/" + fileName);

			if (!caseFile.exists())
				return null;
			TestCaseCacheData preTestData = new TestCaseCacheData();

			String caseAbsoluteName = caseFile.getAbsolutePath();

			// The same cache object receives both scripts; each value is taken out before the next
			// read.
			testsuite.GetPreTestFileData(caseAbsoluteName, preTestData);
			content = preTestData.getPreTestTabData();

			testsuite.GetPostTestFileData(caseAbsoluteName, preTestData);
			String postdata = preTestData.getPostTestTabData();

			ArrayList<String> preTestAddedActionTab = testsuite.getAddedActionList(content);

			ArrayList<String> postTestAddedActionTab = testsuite.getAddedActionList(postdata);

			ArrayList<String> preTestAddedAction = testsuite.formatTheAddedActionList(preTestAddedActionTab);

			ArrayList<String> postTestAddedAction = testsuite.formatTheAddedActionList(postTestAddedActionTab);

			JSONObject actionsList = new JSONObject();
			actionsList.put("preList", preTestAddedAction);
			actionsList.put("postList", postTestAddedAction);

			showActions.add(actionsList);

			return showActions;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will get the Test suite Report
	 * 
	 * @param fileName
	 *
	 **********************************************************************************/
	public JSONObject getprogressreport(String fileName) {

		try {
			JSONObject reportArray = new JSONObject();
			String line = "";
			String allLines = "";

			File inputFile = new File(fileName);
			if (inputFile.exists()) {
				try (BufferedReader in = new BufferedReader(new FileReader(inputFile))) {
					while ((line = in.readLine()) != null) {
						Log.debugLog(className, "getprogressreport", "", "", "line = " + line);
						// Lines are joined with "\n" and the first has no leading newline, so no
						// trailing newline is added.
						if (allLines.isEmpty())
							allLines += line;
						else
							allLines += "\n" + line;
					}
				}
			} else
				allLines = "Data not available";

			// A missing file puts "Data not available" in result; a read error returns null.
			reportArray.put("result", allLines);
			return reportArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method will get the Test suite Logs
	 * 
	 * @param scenPath
	 *
	 **********************************************************************************/
	public String getLogs(String scenPath) {
		// rptUtilsBean.cvsLog returns a list whose element 0 is a status and element 1 a table of
		// version, date/time, author and comment columns. On "Success" each column becomes its own
		// JSON array; otherwise the reply is "{}", and an exception gives "".
		try {

			Log.debugLogAlways(className, "getLogs", "", "", "Method getLogs called ...");

			JSONObject jsonKeyObj = new JSONObject();

			ArrayList arrVersionLog = rptUtilsBean.cvsLog(scenPath);

			Log.debugLogAlways(className, "getLogs", "", "", "arrVersionLog -" + arrVersionLog.size());

			String[][] arrDataValues = null;

			if (arrVersionLog != null) {
				String status = arrVersionLog.get(0).toString();

				if (status.equals("Success")) {

					arrDataValues = (String[][]) arrVersionLog.get(1);

					if (arrDataValues != null) {

						JSONArray arrVersion = new JSONArray();
						JSONArray arrDateTime = new JSONArray();
						JSONArray arrAuthor = new JSONArray();
						JSONArray arrComments = new JSONArray();
						JSONArray arrRowCount = new JSONArray();

						for (int i = 0; i < arrDataValues.length; i++) {

							arrVersion.add(arrDataValues[i][0]);
							arrDateTime.add(arrDataValues[i][1]);
							arrAuthor.add(arrDataValues[i][2]);
							arrComments.add(arrDataValues[i][3]);
							// arrRowCount repeats the total row count once per row, so three
							// versions give [3, 3, 3].
							arrRowCount.add(arrDataValues.length);

						}
						jsonKeyObj.put("arrVersion", arrVersion);
						jsonKeyObj.put("arrDateTime", arrDateTime);
						jsonKeyObj.put("arrAuthor", arrAuthor);
						jsonKeyObj.put("arrComments", arrComments);
						jsonKeyObj.put("arrRowCount", arrRowCount);

					}

				}
			}

			Log.debugLogAlways(className, "getLogs", "", "", "jsonKeyObj -" + jsonKeyObj.toJSONString());
			return jsonKeyObj.toJSONString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Deletes each comma-separated version through rptUtilsBean.cvsDelete. Each result's element 1
	 * has its first and last characters removed, so "[done]" becomes "done", and is passed through
	 * replaceSpecialCharacter.
	 */
	public String deleteSelectedLogs(String scenPath, String cvsVersion) {
		try {
			Log.debugLogAlways(className, "deleteSelectedLogs", "", "", "Method deleteSelectedLogs called ...cvsVersion -" + cvsVersion + ",path -" + scenPath);
			String[] arrVersion = rptUtilsBean.split(cvsVersion, ",");
			ArrayList arrDataValues;
			String retVal = "";
			for (int i = 0; i < arrVersion.length; i++) {
				arrDataValues = rptUtilsBean.cvsDelete(scenPath, arrVersion[i]);

				Log.debugLogAlways(className, "deleteSelectedLogs", "", "", "arrDataValues size -" + arrDataValues.size());

				if (arrDataValues != null) {
					if (arrDataValues.get(0).toString().equals("Error")) {
						// The status "Error" adds the "ERROR:" prefix; retVal is overwritten per
						// version, so only the last version's message is returned.
						retVal = "ERROR:";
						retVal += rptUtilsBean.replaceSpecialCharacter(
								arrDataValues.get(1).toString().substring(1, arrDataValues.get(1).toString().length() - 1));

					} else {
						retVal = rptUtilsBean
								.replaceSpecialCharacter(arrDataValues.get(1).toString().substring(1, arrDataValues.get(1).toString().length() - 1));
					}
				}
			}

			Log.debugLogAlways(className, "deleteSelectedLogs", "", "", "result -" + retVal);

			return retVal;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/************************************************************************************
	 * This method packs the given files into tar.gz archives for download
	 * 
	 * @param filesToDownload
	 * @param tarFile
	 * @param UserName
	 *
	 **********************************************************************************/
	public JSONObject getFileForDownload(JSONArray filesToDownload, String tarFile, String UserName) {
		// For each "project/subproject/.../name" entry, runs tar to pack <TA path><tarFile>/<name>
		// as <name>.tar.gz; -C makes tar change into that directory first, so the archive holds
		// just the name. Uses a local runner, leaving the shared fields untouched. An exception
		// anywhere returns status false with null files.
		JSONObject jObj = new JSONObject();
		JSONArray files = new JSONArray();
		try {
			String strCmdName = "tar";
			String strArgs = "";
			CmdExec cmdExec = new CmdExec();
			Vector vecCmdOutput = null;

			String testSuite = "";

			String UserName0 = "";

			if (UserName.equals("dorrerio"))
				UserName0 = "admin";
			else
				UserName0 = UserName;

			for (int i = 0; i < filesToDownload.size(); i++) {
				String fileName = (String) filesToDownload.get(i);

				TestAssetUtility testAssetUtil = new TestAssetUtility();
				String[] splitFile = fileName.split("/");

				// Only the first two path parts pick the asset directory; the part after the last
				// "/" is the file name.
				String basePath = testAssetUtil.getTAPath(UserName0, TestAssetUtility.getActiveWorkProfile(UserName), splitFile[0], splitFile[1]);

				String absolutPath = basePath + tarFile + "/";
				String fileNameWithInvertedComa = fileName.substring(fileName.lastIndexOf("/") + 1);

				String newFileName = "";

				boolean status = cmdExec.getResultByCommand(null, strCmdName,
						"-cvzf " + fileName.substring(fileName.lastIndexOf("/") + 1) + ".tar.gz -C " + absolutPath + " " + fileNameWithInvertedComa, 1,
						UserName, null);
				if (status) {
					// The listed path assumes the archive is written in the work path, since the
					// command names only the relative file.
					files.add(Config.getWorkPath() + "/" + fileName.substring(fileName.lastIndexOf("/") + 1) + ".tar.gz");
				} else
					files.add("");
			}

			jObj.put("status", true);
			jObj.put("filesToDownload", files);
		} catch (Exception e) {
			jObj.put("status", false);
			jObj.put("filesToDownload", null);

			e.printStackTrace();
		}

		return jObj;
	}

	/************************************************************************************
	 * This method will get the mail details
	 * 
	 * @param project
	 * @param testSuite
	 * @param UserName
	 *
	 **********************************************************************************/

	public JSONObject getMailDetailsInTestsuite(String project, String testSuite, String UserName) {

		// Reads <TA path>testsuites/<testSuite>.conf using UserName as given, without the admin
		// mapping used in other methods. Lines starting with "#" after trimming are skipped.
		// Recognised keys become fields, and every unrecognised line joins the mail body. A
		// missing file or any other error returns null.
		JSONObject stMailDetails = null;

		try {

			stMailDetails = new JSONObject();

			String[] splitProjAndsubProj = project.split("/");

			TestAssetUtility testAssetUtil = new TestAssetUtility();

			String basePath = testAssetUtil.getTAPath(UserName, TestAssetUtility.getActiveWorkProfile(UserName), splitProjAndsubProj[0],
					splitProjAndsubProj[1]);
			String pathName = basePath + "testsuites/" + testSuite + ".conf";

			Log.debugLogAlways(className, "getMailDetailsInTestsuite", "", "", "path = " + pathName);
			File fstream = new File(pathName);
			FileInputStream fis = new FileInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			String strLine;
			String tempLine = "";
			String posbodyLines = "";
			while ((strLine = br.readLine()) != null) {
				String trimLine = strLine.trim();
				if (trimLine.startsWith("#")) {
					// Skip commented line
					continue;
				}
				String allLines = tempLine + trimLine;

				tempLine = allLines + "\n";

				// TEST_CASE_NAME lines are matched only so they do not fall through into the body.
				if (trimLine.startsWith("TEST_CASE_NAME")) {
					// nothing to read from this line
				} else if (trimLine.startsWith("Single_Mail ")) {
					String[] split = trimLine.split(" ");
					if (split.length > 1) {
						stMailDetails.put("single_mail", split[1]);
					}
				} else if (trimLine.startsWith("MAIL_TO")) {
					String[] split = trimLine.split(" ");
					if (split.length > 1) {
						stMailDetails.put("MAIL_TO", split[1]);
					} else
						stMailDetails.put("MAIL_TO", "");
				} else if (trimLine.startsWith("MAIL_CC")) {
					String[] split = trimLine.split(" ");
					if (split.length > 1) {
						stMailDetails.put("MAIL_CC", split[1]);
					} else
						stMailDetails.put("MAIL_CC", "");
				} else if (trimLine.startsWith("MAIL_BCC")) {
					String[] split = trimLine.split(" ");
					if (split.length > 1) {
						stMailDetails.put("MAIL_BCC", split[1]);
					} else
						stMailDetails.put("MAIL_BCC", "");
				} else if (trimLine.startsWith("MAIL_SUBJECT")) {
					// The subject keeps every word after the key, so "MAIL_SUBJECT Nightly run
					// done" gives "Nightly run done".
					String[] split = trimLine.split(" ");
					String subject = "";
					if (split.length > 1) {
						for (int i = 1; i < split.length; i++) {
							if (i == 1)
								subject = split[i];
							else
								subject = subject + " " + split[i];
						}
						stMailDetails.put("MAIL_SUBJECT", subject);
					} else
						stMailDetails.put("MAIL_SUBJECT", "");
				} else if (trimLine.startsWith("MAIL_BODY")) {
					// A MAIL_BODY line with text replaces any body built so far with its own
					// words.
					String[] split = trimLine.split(" ");

					Log.debugLogAlways(className, "GetMail", "", "", "str value = " + trimLine);
					if (split.length > 1) {
						for (int i = 1; i < split.length; i++) {
							if (i == 1)
								posbodyLines = split[i];
							else
								posbodyLines = posbodyLines + " " + split[i];
						}
					}
				} else if (trimLine.startsWith("Other_Project_Subproject")) {
					String[] split = trimLine.split(" ");
					if (split.length > 1) {
						stMailDetails.put("Other_Project_Subproject", split[1]);
					}
				} else {
					// Any other line, including blank lines and lines before MAIL_BODY, is
					// appended after a newline; lines are trimmed, so indentation is lost.
					posbodyLines = posbodyLines + "\n" + trimLine;
					Log.debugLogAlways(className, "GetMail", "", "", "temp bpody = " + posbodyLines);

				}
			}
			// MAIL_BODY is always set, and is "" when the file has no body lines.
			stMailDetails.put("MAIL_BODY", posbodyLines);
			return stMailDetails;

		} catch (Exception e)

		{
			Log.debugLogAlways(className, "getMail", "", "", "Exception = " + e);
		}
		return null;
	}

}
