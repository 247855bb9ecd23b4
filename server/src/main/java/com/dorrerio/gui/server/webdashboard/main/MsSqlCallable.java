/*
 * Fills in the data source, the host name and, when it is absent, the monitor IP of one CavWmon
 * entry for a test run; it runs as a Callable that returns the same CavWmon it was given. With no
 * monitor IP, every entry of the test run's display IP map is joined into those fields. Otherwise
 * runNsuServerAdminCmd asks that IP for its server names through AdminServer, and call parses the
 * first output line. If the command yields nothing, the host name is looked up by IP in the
 * display IP map and repeated once for each database IP. All multi-value fields are joined with
 * the separator read from the MS SQL configuration.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.dorrerio.gui.server.dbmonitoring.model.CavWmon;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.nethavoc.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.Log;

public class MsSqlCallable implements Callable<CavWmon> {

	/**
	 * Tag used in every log call of this class.
	 */
	public static String className = "MsSqlCallable";

	/**
	 * Entry that call reads and updates in place; the same object is returned on every path.
	 */
	private CavWmon cavWmon = null;

	/**
	 * Test run number, kept as a string and parsed with Integer.parseInt where needed. Some of
	 * those parses in call sit outside any try block, so a non-numeric value makes call throw.
	 */
	private String testRun = null;

	public MsSqlCallable(CavWmon cavWmon, String testRun) {

		this.cavWmon = cavWmon;
		this.testRun = testRun;

	}

	@Override
	public CavWmon call() throws Exception {

		String methodName = "run:call";

		// The same separator both splits the command output and joins multi-valued fields, so it
		// must not occur inside a single host name or IP.
		String separator = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.nsuServerAdminSeparator","_@@##@@_");
		
		// No cav mon ip given: take all of them from the display IP map.
		if (cavWmon.getCavWmon_ipAddress().isEmpty()) {

			Map<String, String> serverDataMap = Utility.getDisplayIPMap(Integer.parseInt (testRun));

			if (serverDataMap == null || serverDataMap.size() < 1) {
				DBMonitoringExtLogger.log(40000, "", "",
						className, methodName, "", "serverDataMap not found for " + cavWmon);
				return cavWmon;
			}

			DBMonitoringExtLogger.log(5000, "", "", className, methodName, "",
					"serverDataMap " + serverDataMap);
			// setting real host name to all cav mon ip in datasource
			String hostName = "";
			String cavMonIP = "";
			// Keys become host names and values become monitor IPs, joined in the map's iteration
			// order, so the n-th host name lines up with the n-th IP. For example, {h1=ip1,
			// h2=ip2} gives "h1Sh2" and "ip1Sip2", where S is the separator. The data source is
			// set to the same string as the host name.
			for (Map.Entry<String, String> entry : serverDataMap.entrySet()) {
				if (hostName.isEmpty())
					hostName = entry.getKey().trim();
				else
					hostName = hostName.concat(separator).concat(entry.getKey().trim());

				if (cavMonIP.isEmpty())
					cavMonIP = entry.getValue().trim();
				else
					cavMonIP = cavMonIP.concat(separator).concat(entry.getValue().trim());
			}

			cavWmon.setDataSource(hostName);
			cavWmon.setHostname(hostName);
			cavWmon.setCavWmon_ipAddress(cavMonIP);

			return cavWmon;
		}

		// Calling runNsuServerAdminCmd to get server data.
		List<String> arrServerData = runNsuServerAdminCmd(cavWmon.getCavWmon_ipAddress(), cavWmon);

		// A non-null list always holds at least one line, because runNsuServerAdminCmd returns
		// null for empty output; only the first line is parsed.
		if (arrServerData != null) {
			try{
				DBMonitoringExtLogger.log(20000, testRun, "", className, methodName, "",
						"arrServerData = " + arrServerData.size() + " for cavmonIp = " + cavWmon.getCavWmon_ipAddress());

				// entries are separated by the separator, each one is "dataSource,hostname" or just "dataSource"
				String[] serverDataArr = arrServerData.get(0).split(separator);
				String dataSource = ""; // this will be the data source;
				String hostname = ""; // this will be the machine's name: real host name

				for (int j = 0; j < serverDataArr.length; j++) {
					// An entry with a comma takes its data source from the first field and its
					// host name from the second. An entry without a comma uses its single value
					// for both, and fields after the second are ignored. For example, entries
					// "ds1,host1" and "ds2" give data source "ds1Sds2" and host name "host1Sds2".
					String[] ipServerIndex = serverDataArr[j].split(",");
					if (ipServerIndex == null || ipServerIndex.length < 2) {
						if (dataSource.isEmpty())
							dataSource = ipServerIndex[0].trim();
						else
							dataSource = dataSource.concat(separator).concat(ipServerIndex[0].trim());

						if (hostname.isEmpty())
							hostname = ipServerIndex[0].trim();
						else
							hostname = hostname.concat(separator).concat(ipServerIndex[0].trim());

						continue;
					}

					if (dataSource.isEmpty())
						dataSource = ipServerIndex[0].trim();
					else
						dataSource = dataSource.concat(separator).concat(ipServerIndex[0].trim());

					if (hostname.isEmpty())
						hostname = ipServerIndex[1].trim();
					else
						hostname = hostname.concat(separator).concat(ipServerIndex[1].trim());
				}

				// check if its dataSource contains NaN
				if (dataSource.contains("NaN")) {
					DBMonitoringExtLogger.log(20000, testRun, "", className, methodName,
							"", "dataSource contains NaN-" + dataSource);
					Map<String, String> serverDataNaNMap = Utility.getDisplayIPMap (Integer.parseInt (testRun));

					// Returns before the setters, so the fields keep the values they had before
					// this call.
					if (serverDataNaNMap == null || serverDataNaNMap.size() < 1) {
						DBMonitoringExtLogger.log(40000, "", "", className, methodName,
								"", "serverDataMap not found in dataSource is NaN and in else for " + cavWmon);
						return cavWmon;
					}

					DBMonitoringExtLogger.log(5000, testRun, "", className, methodName,
							"", "serverDataMap " + serverDataNaNMap);
					for (Map.Entry<String, String> entry : serverDataNaNMap.entrySet()) {

						String key = entry.getKey().trim();
						String value = entry.getValue().trim();

						if (value.trim().equals(cavWmon.getCavWmon_ipAddress())) {
							dataSource = dataSource.replaceAll("NaN", key);
						}
					}

					hostname = dataSource;
				}

				cavWmon.setDataSource(dataSource);
				cavWmon.setHostname(hostname);

				
			}catch(Exception ex){
				// Any parsing failure is logged, and the fields are set only if parsing got past
				// the loop and the NaN step.
				DBMonitoringExtLogger.log(40000, testRun, "", className, methodName,
						"", "Exception - ", ex);
			}

			return cavWmon;

		}

		// fall back to the display IP map for the host name
		DBMonitoringExtLogger.log(20000, testRun, "", className, methodName,
				"", "Received nothing from nsu_server_admin command");

		// Reached when the command run failed, returned only blank lines or threw. The host name
		// is the display-map key whose value equals the monitor IP; the last match wins if several
		// match, and it stays empty if none does.
		Map<String, String> serverDataMap = Utility.getDisplayIPMap(Integer.parseInt (testRun));

		if (serverDataMap == null || serverDataMap.size() < 1) {
			DBMonitoringExtLogger.log(40000, testRun, "", className, methodName, "",
					"serverDataMap not found in else for " + cavWmon);
			return cavWmon;
		}

		DBMonitoringExtLogger.log(5000, testRun, "", className, methodName, "",
				"serverDataMap " + serverDataMap);
		// setting real host name to cav mon ip
		String hostname = "";
		for (Map.Entry<String, String> entry : serverDataMap.entrySet()) {

			if (entry.getValue().trim().equals(cavWmon.getCavWmon_ipAddress())) {
				hostname = entry.getKey().trim();
			}
		}

		String hostName = hostname;
		
		// one host name entry for each database ip
		if (cavWmon.getDatabase_ipAddress().contains(separator)){
			// One copy of the host name per database IP, which is the separator count plus one.
			// For example, "db1Sdb2Sdb3" holds two separators, so host name h becomes "hShSh".
			int count = StringUtils.countMatches(cavWmon.getDatabase_ipAddress(), separator);
			for (int k = 0;k < count; k++){
				hostName = hostName.concat(separator).concat(hostname);
			}
		}

		cavWmon.setDataSource(hostName);
		cavWmon.setHostname(hostName);

		return cavWmon;
	}

	/**
	 * Runs the "servername" command built by NsuServerUtility for this entry on the given IP
	 * through AdminServer, capturing the output in memory as UTF-8. Returns the trimmed non-blank
	 * output lines. Returns null when the run reports failure, when no non-blank line is left, or
	 * when any exception occurs.
	 */
	protected List<String> runNsuServerAdminCmd(String ip, CavWmon cavwmon) {

		String methdName = "runNsuServerAdminCmd";

		PrintStream printStream = null;
		try {
			
			DBMonitoringExtLogger.log(20000, "", "", className, methdName, "","Method Called.");
			
			Log.debugLogAlways(className, methdName, "", "", "Method Called.");

			StringBuffer errorText = new StringBuffer();

			int testRunNum = Integer.parseInt(testRun);

			AdminServerInterf adminServer = new AdminServer(testRunNum, null, null, ip,
					null, AdminServer.DEFAULT_BOUND_MODE, null, -1, errorText,
					true);
			// Each remote run is given a 15-second timeout, expressed in milliseconds.
			adminServer.setTimeout(15 * 1000);
			adminServer.setIgnoreServer(true);
			String commandOutput = "";
			String commandToExecute = NsuServerUtility.getCommand(cavwmon, "servername", null, null, null, null);

			DBMonitoringExtLogger.log(20000, "", "", className, methdName, "",
					"commandToExecute = " + commandToExecute);
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

		      Charset utf8 = StandardCharsets.UTF_8;
		      // The auto-flushing PrintStream writes into the byte buffer, so the whole command
		      // output can be decoded in one step after the run.
		      printStream = new PrintStream(baos, true, utf8.name());
			
			boolean status = ((AdminServer) adminServer).winRunMonitors(
					commandToExecute, printStream);
			
			DBMonitoringExtLogger.log(20000, "", "", className, methdName, "",
					"status = " + status);

			if (status) {
				commandOutput = new String(baos.toByteArray(), utf8);
				DBMonitoringExtLogger.log(20000, "", "", className, "runNsuServerAdminCmd", "",
							"commandOutput = " + commandOutput);	

				List<String> listOfStrings = null;
				String[] tmpOutput = null;

				// Splits on LF or CRLF line endings; blank lines are logged and dropped, and the
				// rest are trimmed.
				tmpOutput = commandOutput.split("\\r?\\n");

				
				  listOfStrings = new ArrayList<>(); 
				  for(String line:tmpOutput) {
			
				  if (line == null || line.trim().equals("")){ 
					  DBMonitoringExtLogger.log(40000, "", "", className, methdName, "","output of nsuserveradmin command is null or blank  flow [ server list ]." + line); 
					  }
				  else { 
					  listOfStrings.add(line.trim()); 
					  } 
				  }
				 

				 
				if (listOfStrings.size() < 1) {
					listOfStrings = null;
				}

				// lets check it is an error or not
				if (listOfStrings != null && listOfStrings.get(0).startsWith("Error:")) {
					throw new Exception(
							"Error in Nsu_server_admin call for Real data [ errorText = Error: ] [Error from API ="
									+ listOfStrings.get(0) + " ]");
				}

				return listOfStrings;
			} 
			return null;

		} catch (Exception ex) {
			DBMonitoringExtLogger.log(40000, "", "", className, methdName,
					"", "Exception - ", ex);
		} finally {
			// Closing the stream in finally runs on every path, including the early returns.
			if (printStream != null) {
				printStream.flush();
				printStream.close();
				printStream = null;
			}
		}

		return null;
	}

}
