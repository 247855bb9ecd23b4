/*
 * Audits the health of load generators on a timer and brings the generator and ipwhitelist tables
 * in line with what the shell tools report. auditGenerators schedules checkGeneratorHealth, which
 * reads the tables through getGeneratorInfo and parses nsi_check_gen_health output into status and
 * version updates. In full mode it also lists dynamic instances through getDynamicAllocatedGen,
 * derives allocation IDs with getGenAllocationID and releases those in no table. It then frees
 * whitelisted IPs from getListOfIpFromIpTable unless their instance stayed unreleased. Each method
 * opens its own connection from GenUtil, and most failures come back as an ERROR Response rather
 * than an exception.
 */
package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.GeneratorExtLogger;

public class GenAuditLog {
	
	/**
	 * Passed to every GeneratorExtLogger call in this class as the class tag for the log entry.
	 */
	public static final String className = "GenAuditLog";
	
	public static void main(String[] args) {
		
	}
	
	
	/**
	 * Reads AUDIT_LOG_PERIOD in seconds through GenUtil.getGracePeriod and, when it is positive,
	 * starts a Timer whose first run happens at once and repeats every period. Each call creates a
	 * new Timer with its own background thread, and no reference to it is kept. Exceptions during
	 * setup are logged, and an ERROR Response is built only for that log line.
	 */
	public static void auditGenerators() throws SQLException {
		
		Timer timer = null;
 		
	    try {
	    	
	    	// Zero or a negative value turns auditing off; for example, 300 gives a run every
	    	// 300000 ms.
	    	int periodTimeInsec = GenUtil.getGracePeriod("AUDIT_LOG_PERIOD");
	    	
	    	GeneratorExtLogger.log(20000, className, "auditGenerators","Timer starts." + System.currentTimeMillis() +", KeyWords val = " + periodTimeInsec);
	    	
	    	// if periodTime is not positive then no auditing is required
	    	if(periodTimeInsec > 0 ){
	    		
	    		timer = new Timer();
	    		timer.schedule(new TimerTask() {
	    			@Override
	    			public void run() {
	    				try{

	    					// Passing true asks for the full audit, including instance release and
	    					// whitelist cleanup, on each tick.
	    					checkGeneratorHealth(true);
	    					
	    				} catch (SQLException e) {
	    					// Only SQLException is caught here; the timer thread has no handler
	    					// for any other exception thrown from run.
	    					GeneratorExtLogger.log(40000, className, "auditGenerators","Error in Periodic check for the Generator audit logs, Reason: " + e.getMessage(), e);
	    				}
	    				
	    			}
	    		}, 0, periodTimeInsec * 1000);
	    		
	    	} else{
	    		GeneratorExtLogger.log(20000, className, "auditGenerators","Audit Log is disabled as time period is 0");
	    	}
	    	
	       
		} catch(Exception e) {
		
			GeneratorExtLogger.log(40000, className, "auditGenerators", "Error in checking health of generators, Reason: " + e.getMessage(), e);
			Response r = new Response();
			r.setStatus("ERROR");
			r.setMessage(e.getMessage());
			GeneratorExtLogger.log(40000, className, "auditGenerators", "Error Response: " + r);
		}
}

	
	// checks generator health; when statusCheckneeded is set, also releases unused dynamic instances and whitelist ips

public static Response checkGeneratorHealth(boolean statusCheckneeded) throws SQLException {
		
		Connection con = null; 
		Statement stat = null;
		
		try {
			
			GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","Method called, mode =" + statusCheckneeded);
			
			con = GenUtil.createConnectionTODB();
			if(con == null) {
				Response r = new Response();
				r.setStatus("ERROR");
				r.setMessage("Error in creating a connection to database = generatordb");
				return r;
			}
			stat = con.createStatement();
			// Auto-commit is turned off so every runUpdate below stays pending until one of the
			// explicit commits.
			con.setAutoCommit(false);
			
			CmdExec cmdexe = new CmdExec();
			Vector<String> shellRes = new Vector<String>();
			
			// The connection opened by getGeneratorInfo is separate from con, so its reads see
			// only committed data.
			Response res = getGeneratorInfo();

			GeneratorExtLogger.log(20000, className, "checkGeneratorHealth", "response after getting details from allocated and Generator = " + GenUtil.getJson(res));
			
			ArrayList<String> genList = new ArrayList<String>();	// holds name|ip of the generators read from the generator table
			if(res != null && res.getOutput() != null)
				genList = res.getOutput();
			
			HashMap<String, Integer> generatorInfo = new HashMap<String, Integer>();
			
			if(res != null && res.getGenInfo() != null)
				generatorInfo = res.getGenInfo();
			
			HashMap<String, String> allocatedGens = new HashMap<String, String>();
			if (res != null && res.getAllocatedGenInfo() != null)
				allocatedGens = res.getAllocatedGenInfo();
			
			// required command name for health check
			String command = "nsi_check_gen_health";
			
			String args = "";	// it will hold the comma separated list of all the gen names
			String generators = "";
			boolean updateRequired = false;
			
			if(genList != null && genList.size() > 0) {
				
				generators =  genList.toString().replace("[", "'").replace("]", "'").replace(" ", "");
				
				GeneratorExtLogger.log(20000, className, "checkGeneratorHealth", "comma separated list of Generator  = " + generators);
				
				args = generators;
				
				GeneratorExtLogger.log(10000, className, "checkGeneratorHealth","Command -- " + command +  ", args =" +  args);
				
				
				// The third argument 1 marks args as a comma-separated string; the command runs as
				// genuser with the password read from Config.
				shellRes = new CmdExec().getResultByCommand(command, args, 1, "genuser", Config.getValue("genUserPassword")); //command ,argument ,if(1) comma separated string ,username, password
				
				GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","Command -- " + command +  ", args =" +  args);
				
				GeneratorExtLogger.log(10000, className, "checkGeneratorHealth", "vector data from the heath check  = " + shellRes); 
				
				// A null vector means the command produced no usable result. This returns before
				// any commit, so no table is changed in that run.
				if (shellRes == null ){
					
					Response r = new Response();
					r.setStatus("ERROR");
					r.setMessage("nsi_check_gen_health output is null.");
					GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","shell response is null = " + GenUtil.getJson(r));
					
					return r;
					
				}
				
				String genName = "";
				String genStatus = "";
				
				for (int i = 0; i < shellRes.size(); i++) {
					if(shellRes.get(i) ==  null || shellRes.get(i).equals("") ) 
						continue;
					
					// Each line is expected as name|status with an optional third field for build
					// details, and lines with fewer than two fields are skipped.
					String[] shellData = shellRes.get(i).split("\\|"); 
					
					if(shellData.length < 2){
						continue;
					}	
					
					genName = shellData[0];
					genStatus = shellData[1];

					GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","genName = " + genName + ", gen status = " + genStatus);
					
					// Status "0" from the tool marks the generator with status 3 and clears its
					// version.
					if(genStatus.equals("0")) {		
						updateRequired = true;
						String query = "UPDATE generator SET status = 3"
								+ ",version='',message='Generator is down due to health check failed' "
								+ "WHERE name = ?"; 
						runUpdate(con, query, genName);

						GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","Make gen status unavail(3) Query = " +  query + ", name = " + genName);	
						
					} 
					
					// Status "1" sets status 1; the version column is only overwritten when the
					// tool printed a non-empty third field, so an empty build keeps the stored
					// version.
					if(genStatus.equals("1")) {	
						String buildDetails = "";
						if(shellData.length > 2)
							buildDetails = shellData[2];
						
						updateRequired = true;
						String query = "";
						
						if(!buildDetails.equals("")) {
							query = "UPDATE generator SET status = 1, version= ?"
								+",message='Generator is available' WHERE name = ?";
							runUpdate(con, query, buildDetails, genName);
						} else {
							query = "UPDATE generator SET status = 1"
								+",message='Generator is available' WHERE name = ?";
							runUpdate(con, query, genName);
						}
						
						GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","Make gen status avail(1) and "
								+ "updated the version Query = " +  query + ", version = " + buildDetails + ", name = " + genName);
						
					}
					
					// a generator with status 0 that is not in the allocated gen table is set back to free
					if(generatorInfo != null && generatorInfo.get(genName)!= null && generatorInfo.get(genName) == 0 && !allocatedGens.containsKey(genName)){
						// Frees a generator whose stored status is 0 and which has no row in
						// allocatedgenerator; updateRequired ensures this change is committed with
						// the others.
						String query ="UPDATE generator SET status = 1 WHERE name = ?";
						GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","Updating the status to free, as those gen are not in allocation table ,, Query = " +  query + ", name = " + genName);	

						runUpdate(con, query, genName);
					    updateRequired = true;
					}
					
				} 
				
				// Nothing is committed when no line matched, so an all-skipped output leaves the
				// transaction empty.
				if (updateRequired) {
					GeneratorExtLogger.log(10000, className, "checkGeneratorHealth", "batch Query Executed at checkGeneratorHealth");	

					con.commit();
				}
			}

			// The version-only mode ends here with SUCCESS, even when the health command was never
			// run because the list was empty.
			if (!statusCheckneeded) { // only update version
				GeneratorExtLogger.log(10000, className, "checkGeneratorHealth","Return from health check as request came from version update only");
				
				Response r = new Response();
				r.setStatus("SUCCESS");
				r.setMessage("Build details updated successfully.");
				return r;
				
			} else {
							
				// In case of dynamic scenario we need to check each dynamic gen , that whether they are present into the allocated table or not

				// get all the dynamic allocated gen list from nsi_get_gen_instances
				HashMap<String, String> dynamicAllocatedGens = getDynamicAllocatedGen(); 
				 
				// A set, so instances whose names give the same allocation ID are released only
				// once.
				HashSet<String> genInstances = new HashSet<String>();
				String instanceList = "";

				// now get all the gen instances which are not present into the allocation table
				if(dynamicAllocatedGens != null && dynamicAllocatedGens.size() != 0 ) {

					for ( Map.Entry<String, String> eachGen : dynamicAllocatedGens.entrySet()) {
						String gName = eachGen.getKey();
						String value = eachGen.getValue();
						// Only instances unknown to both the generator and allocatedgenerator
						// tables are picked for release.
						if (!generatorInfo.containsKey(gName) && !allocatedGens.containsKey(gName) ) { 
							// An empty ID means the name had too few dash-separated parts, and the
							// instance is left alone.
							String instanceName = getGenAllocationID(gName); 
							if(!instanceName.equals(""))	// check for empty value
								genInstances.add(instanceName);
						}	
					} 
				}
				
				GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","HashSet of the allocation IDss = " + genInstances);
				
				// Joins the IDs with commas, e.g. {a-1, b-2} gives "a-1,b-2" in the set's
				// iteration order.
				Iterator<String> itr=genInstances.iterator();
				while (itr.hasNext()) {
					if ("".equals(instanceList))
						instanceList =  itr.next();
					else	
						instanceList += "," + itr.next();
				}
			
				GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","List of dynamic allocated id for the generators = " + instanceList);
	
				// now release all generators using one call 
				Vector<String> unreleasedInstances = new Vector<String>();
				HashMap<String, String> unreleasedGens = new HashMap<String, String>();

				if( !"".equals(instanceList)){
					// The argument string is the ID list and "GCP", separated by one space. The
					// tool prints one name|ip line for each instance it did not release.
					unreleasedInstances = cmdexe.getResultByCommand("nsi_release_gen_instances", instanceList + " " + "GCP",1, "genuser", Config.getValue("genUserPassword"));
					GeneratorExtLogger.log(20000, className, "checkGeneratorHealth", "Release data Using Health Check" + " --> " +  unreleasedInstances);	
					
					// This returns before the whitelist step, and because the health updates were
					// already committed, only the whitelist changes are skipped.
					if(unreleasedInstances == null ){
						GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","nsi_release_gen_instances output is null");
						
						Response r = new Response();
						r.setStatus("ERROR");
						r.setMessage("nsi_release_gen_instances output is null.");
						return r;
					}
					
					String[] unreleaseGensList;

					String gName;
					String ipAddress;
					
					// add each unreleased gen in the map, keyed by ip address
					for (int i = 0; i < unreleasedInstances.size(); i++) {
						if(unreleasedInstances.get(i) !=  null && !unreleasedInstances.get(i).equals("")){

							unreleaseGensList = unreleasedInstances.get(i).split("\\|");
							// Lines that do not split into exactly two fields are ignored.
							if(unreleaseGensList.length == 2){		// expect name|ip   gen name and ip address
								
								gName = unreleaseGensList[0];
								ipAddress = unreleaseGensList[1]; 
								
								// Keyed by IP so the whitelist loop can look up each address
								// directly; a repeated IP keeps the last name.
								unreleasedGens.put(ipAddress, gName); 
							}
						}
					}
				}
				
				GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","unreleased Ip -- " + unreleasedGens.toString());
				
				// in whitelist, the ips with status 0 that are in neither generator table and are not unreleased get status free(1)
				Response res1 = getListOfIpFromIpTable();
				
				boolean isIpUpdateRequired = false;
				
				ArrayList<String> ipList = new ArrayList<String>();
				
				GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","response of  getListOfIpFromIpTable method-- " + GenUtil.getJson(res1));
				if(res1 != null && res1.getOutput() != null)
					ipList= res1.getOutput();
			
				// With no candidate IPs, no update or commit happens and the method still reports
				// SUCCESS.
				if( ipList != null && ipList.size() != 0){
					for (int i = 0; i < ipList.size(); i++) {
					
						// An IP is freed unless an instance at that address failed to release.
						if( unreleasedGens.size() <= 0 || !unreleasedGens.containsKey(ipList.get(i))){
							String query = "UPDATE ipwhitelist SET status = 1 WHERE ipaddress = ?";
							GeneratorExtLogger.log(20000, className, "checkGeneratorHealth", "Query- to release the ip address- " + query + ", ipaddress = " + ipList.get(i));
							runUpdate(con, query, ipList.get(i));
							
							isIpUpdateRequired = true;
						}
					}
					
					// Commits the whitelist updates as one transaction, separate from the earlier
					// health commit.
					if (isIpUpdateRequired) {
						GeneratorExtLogger.log(20000, className, "checkGeneratorHealth", "batch query execute for whitelist ip updation");
						con.commit();
					}
					
				}
				
				Response r = new Response();
				r.setStatus("SUCCESS");
				r.setMessage("Auditing Process Completed Successfully");
				GeneratorExtLogger.log(20000, className, "checkGeneratorHealth","Successfully checked the health of generators = " + r);
				return r;
								
			}
						
		} catch(Exception e) {
			// Any exception, including a failed commit, becomes an ERROR Response carrying the
			// exception message. Updates not yet committed are not committed afterwards.
			GeneratorExtLogger.log(40000, className, "checkGeneratorHealth", "Error in checkGeneratorHealths, Reason: " + e.getMessage(), e);
			Response r = new Response();
			r.setStatus("ERROR");
			r.setMessage(e.getMessage());

			return r;
		} finally {
			// Exceptions from these closes are not caught, so a failing close surfaces to the
			// caller as SQLException.
			if(con != null) {
				con.close();
			}
			
			if(stat != null) {
				stat.close();
			}
			
		}
	}

	
	/**
	 * Binds each param as a string to placeholders 1..n in the order given, so the order must
	 * match the ? marks in query. The statement is closed even when executeUpdate throws, and
	 * commit is left to the caller.
	 */
	private static void runUpdate(Connection con, String query, String... params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(query);
		try {
			for (int i = 0; i < params.length; i++) {
				ps.setString(i + 1, params[i]);
			}
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	// get all the generators from generator table
    public static Response getGeneratorInfo() throws SQLException {
		
		Connection con = null;
		Statement statement = null;
		ResultSet rs = null;
		
		try {
			
			HashMap<String, Integer> name_AND_status = new HashMap<String, Integer>();
			HashMap<String, String> allocatedGeneratorInfo = new HashMap<String, String>();
			
			con = GenUtil.createConnectionTODB();
			if(con == null) {
				Response r = new Response();
				r.setStatus("ERROR");
				r.setMessage("Error in creating a connection to database = generatordb");
				return r;
			}
			String query = "SELECT name, ipaddress, status from generator where status != " 
							+ "2" + " AND status != " + "0";
			
			statement = con.createStatement();
			GeneratorExtLogger.log(10000, className, "getGeneratorInfo", "Query = " + query);
			rs = statement.executeQuery(query);

			String name, ipaddress;
			ArrayList<String> generatorDetail = new ArrayList<String>();

			while(rs.next()) {
				name = rs.getString("name");
				ipaddress = rs.getString("ipaddress");

				// A duplicate name keeps the last row's status in the map, while the list below
				// keeps every row.
				name_AND_status.put(name, rs.getInt("status"));
				generatorDetail.add(name+"|"+ipaddress);
			}
	
			GeneratorExtLogger.log(10000, className, "getGeneratorInfo", "Generatable data containing name and status = " 
										+ name_AND_status + " , generator table data containing name and ip = " + generatorDetail);	
			
			query = "SELECT name,ipaddress from allocatedgenerator";
			GeneratorExtLogger.log(10000, className, "getGeneratorInfo", "Query for getting allocated Details = " + query);	

			// Running a new query on the same Statement closes the previous ResultSet under JDBC
			// rules, so rs now points to the allocation rows.
			rs = statement.executeQuery(query);
			
			while(rs.next()) {
				String name1 = rs.getString("name");
				String ipaddress1 = rs.getString("ipaddress");
				allocatedGeneratorInfo.put(name1, ipaddress1);
		
			}
			
			Response r = new Response();
			r.setStatus("SUCCESS");
			r.setMessage("Generator data get successfully");
			r.setOutput(generatorDetail);
			r.setGenInfo(name_AND_status);
			r.setAllocatedGenInfo(allocatedGeneratorInfo);
			
			return r;
		} catch(Exception e) {
			GeneratorExtLogger.log(40000, className, "getGeneratorInfo", "Error in getting Generator data, Reason: " + e.getMessage(), e);
			Response r = new Response();
			r.setStatus("ERROR");
			r.setMessage(e.getMessage());

			return r;
		} finally {
			if(con != null) {
				con.close();
			}
			
			if(rs != null) {
				rs.close();
			}
			
			if(statement != null) {
				statement.close();
			}
		}
	}


/**
 * Sets status 2 for the named generator. SUCCESS is returned even when no row matched, and the
 * logged updatedRows is the only sign of that case.
 */
public static Response updateGenTable(String name) throws SQLException {
	
		Connection con = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		
		try {
			
			con = GenUtil.createConnectionTODB();
			if(con == null) {
				Response r = new Response();
				r.setStatus("ERROR");
				r.setMessage("Error in creating a connection to database = generatordb");
				return r;
			}
			String query = "UPDATE generator SET status = 2" + 
							" WHERE name = ?";
			
			statement = con.prepareStatement(query);
			statement.setString(1, name);
			GeneratorExtLogger.log(20000, className, "updateGenTable", "Query = " + query + ", name = " + name);
			int updatedRows = statement.executeUpdate();

			GeneratorExtLogger.log(20000, className, "updateGenTable", "data updated = " + updatedRows);	
	
			Response r = new Response();
			r.setStatus("SUCCESS");
			r.setMessage("Generator data updated successfully");
			
			return r;
		} catch(Exception e) {
			GeneratorExtLogger.log(40000, className, "updateGenTable", "Error in updating Gen table, Reason: " + e.getMessage(), e);
			Response r = new Response();
			r.setStatus("ERROR");
			r.setMessage(e.getMessage());

			return r;
		} finally {
			if(con != null) {
				con.close();
			}
			
			if(rs != null) {
				rs.close();
			}
			
			if(statement != null) {
				statement.close();
			}
		}
	}


/**
 * Treats an empty allocation map, or one containing gName, as success without touching the
 * database. Otherwise it sets the generator's status to 1 and reports ERROR when no row matched. A
 * null map throws inside the try and comes back as an ERROR Response.
 */
public Response checkGenInAllocationTable(String gName , HashMap<String, String> allocatedGeneratorInfo) throws SQLException {
	
		Connection con = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		
		try {
			
			con = GenUtil.createConnectionTODB();
			if(con == null) {
				Response r = new Response();
				r.setStatus("ERROR");
				r.setMessage("Error in creating a connection to database = generatordb");
				return r;
			}
			
			// An empty map counts as success, so no generator is freed when the allocation data
			// holds no entries.
			if( allocatedGeneratorInfo.size() == 0 || allocatedGeneratorInfo.containsKey(gName)){	// generator is available in allocation table or the table is empty
				Response r = new Response();
				r.setStatus("SUCCESS");
				r.setMessage("Generator data is present in allocation table.");
				
				return r;
				
			}
				
				String query = "UPDATE generator SET status = 1 WHERE name = ?";
				
				statement = con.prepareStatement(query);
				statement.setString(1, gName);
				GeneratorExtLogger.log(20000, className, "checkGenInAllocationTable", "Query = " + query + ", name = " + gName);
				int updatedRows = statement.executeUpdate();
				
				
				boolean isUpdated = updatedRows > 0;
				
				if( !isUpdated){
					Response r = new Response();
					r.setStatus("ERROR");
					r.setMessage("Generator data not updated ");
					r.setOutput(null);
					return r;
				}else {
			
					Response r = new Response();
					r.setStatus("SUCCESS");
					r.setMessage("Generator data updated successfully");
					
					return r;
				}
			
		} catch(Exception e) {
			GeneratorExtLogger.log(40000, className, "checkGenInAllocationTable", "Error in getting a lease renew details, Reason: " + e.getMessage(), e);
			Response r = new Response();
			r.setStatus("ERROR");
			r.setMessage(e.getMessage());

			return r;
		} finally {
			if(con != null) {
				con.close();
			}
			if(rs != null) {
				rs.close();
			}
			if (statement != null)
				statement.close();
		}
	}


	/**
	 * Runs nsi_get_gen_instances with no arguments and maps each "name|ip" output line from
	 * instance name to IP. It returns null when the output is null or any exception occurs, and
	 * callers must handle that null.
	 */
	public static HashMap<String, String> getDynamicAllocatedGen() {
		
		String command;
		String args = "";
		
		try {
			GeneratorExtLogger.log(10000, className, "getDynamicAllocatedGen", "Method called.");
			
			command = "nsi_get_gen_instances";
			
			CmdExec cmdexe = new CmdExec();
			Vector<String> shellRes = cmdexe.getResultByCommand(command, args, 1, "genuser", Config.getValue("genUserPassword"));
			
			if(shellRes == null){
				
				GeneratorExtLogger.log(20000, className, "getDynamicAllocatedGen","output of nsi_get_gen_instances is null.");
				
				return null;
			}
			
			HashMap<String, String> result = new HashMap<String, String>();
			
			for (int i = 0; i < shellRes.size(); i++) {
				if(shellRes.get(i) ==  null || shellRes.get(i).equals("")) 
					continue;
				
				String[] instancelist = shellRes.get(i).split("\\|");
				
				// Lines without exactly two fields are dropped; a repeated name keeps the last IP.
				if(instancelist.length == 2){					// expect name|ip
					result.put(instancelist[0], instancelist[1]);
				}
				
			}
			
			GeneratorExtLogger.log(20000, className, "getDynamicAllocatedGen","Dynamic Gen Instanecs List == ." + result);
			return result;
			
		} catch (Exception e) {
			GeneratorExtLogger.log(40000, className, "getDynamicAllocatedGen","Error in getting dynamic allocated generators = " + e.getMessage(), e);
			return null;
		} 
	}

	
	/**
	 * Returns whitelisted IPs with status 0 that appear in neither the generator nor the
	 * allocatedgenerator table. These are the candidates that checkGeneratorHealth may set back to
	 * status 1.
	 */
	public static Response getListOfIpFromIpTable() throws SQLException {
		
		Connection con = null; 
		Statement stat = null;
		ResultSet rs = null;
		
		try {
			
			con = GenUtil.createConnectionTODB();
			if(con == null) {
				Response r = new Response();
				r.setStatus("ERROR");
				r.setMessage("Error in creating a connection to database = generatordb");
				return r;
			}
			
			String query = "select t1.ipaddress from ipwhitelist t1 where "
					+ "NOT EXISTS (select ipaddress from generator t2 where  t1.ipaddress= t2.ipaddress ) "
					+"AND "
					+"NOT EXISTS (select ipaddress from allocatedgenerator t3 where  t1.ipaddress= t3.ipaddress)"
					+" AND " 
					+"t1.status = 0";
			
			stat = con.createStatement();
			GeneratorExtLogger.log(20000, className, "getListOfIpFromIpTable", "Query = " + query);
			rs = stat.executeQuery(query);
			
			ArrayList<String> ipList = new ArrayList<String>();
			while ( rs.next()) {
				ipList.add(rs.getString("ipaddress"));
			}
			
	
			GeneratorExtLogger.log(20000, className, "getListOfIpFromIpTable", "IP List added = " + ipList); 
			
			Response r = new Response();
			r.setStatus("SUCCESS");
			r.setMessage("Ip List get successfully");
			r.setOutput(ipList);

			return r;
			
		}catch (Exception e) {
			GeneratorExtLogger.log(40000, className, "getListOfIpFromIpTable", "Error in getting the ip List, Reason: " + e.getMessage(), e);
			Response r = new Response();
			r.setStatus("ERROR");
			r.setMessage(e.getMessage());
			return r;
		} finally {
			if(con != null) {
				con.close();
			}
			if (rs != null) { 
				rs.close();
			}
			if (stat != null) {
				stat.close();
			}
		}
	}
	
	
	/**
	 * Derives an allocation ID from a dash-separated instance name by joining its sixth and
	 * seventh parts. For example, a-b-c-d-e-f-g-h has 8 parts and gives f-g. Names with 7 or fewer
	 * parts give an empty string, which callers treat as "no ID". A null name throws inside the
	 * try, and that too gives an empty string.
	 */
	public static String getGenAllocationID(String gName){
		
		String genAllocationID = "";
	
		try {
			String[] genInstanceName = gName.split("-");
				if (genInstanceName.length > 7) {
				genAllocationID = genInstanceName[5] + "-" + genInstanceName[6];
			}
		
		}catch(Exception e) {
			GeneratorExtLogger.log(40000, className, "getGenAllocationID", "Error in getting a allocation id from name, Reason: " + e.getMessage(), e);
		}	
		return genAllocationID;
	}

}
