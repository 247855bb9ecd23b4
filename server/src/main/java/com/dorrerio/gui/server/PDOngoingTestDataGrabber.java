/*
 * Keeps dashboard data about test controllers and inventory machines in memory by reading CSV
 * files under webapps/sys/.pdfiles and querying each host they list. run starts a background
 * thread that loads controllers.csv, rebuilds the environment and project maps held by
 * DashboardServerStartup.pdDataGenerator from environment.csv, gathers inventory once, then sleeps
 * in a loop. Inventory and ongoing-test gathering each hand one task per usable CSV line to a
 * fixed pool of at most 20 threads. Tasks write into shared containers that callers read through
 * the getters: a JSON array locked on itself, and a ConcurrentHashMap keyed by host. The launching
 * methods do not wait for every task, so results can keep arriving after they return.
 */
package com.dorrerio.gui.server;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ServerCMD;
import pac1.Bean.rptUtilsBean;

public class PDOngoingTestDataGrabber {
	/**
	 * Tag passed as the first argument of every Log call in this class.
	 */
	private static String className = "PDOngoingTestDataGrabber";
	/**
	 * Ongoing-test rows keyed by controller host, the first comma field of a controllers.csv line;
	 * each value is a list of 13-field rows built by updateDataforEachIp. Pool threads put and
	 * remove their own host's key concurrently. getDataForOnGoingProjects clears the whole map at
	 * the start of each refresh, so a host is absent until its task finishes.
	 */
	private ConcurrentHashMap<String, ArrayList<String[]>> hmOngoingDetails = new ConcurrentHashMap<String, ArrayList<String[]>>();
	/**
	 * Replaced with an empty buffer at every getInventoryData call; callers reach it only through
	 * the getter and setter.
	 */
	private StringBuffer inventertable = new StringBuffer();
	/**
	 * One JSON object per machine that answered the inventory query. getInventoryData swaps in a
	 * fresh empty array on each run, and the pool tasks append to it while locking on the array
	 * itself.
	 */
	private JSONArray inventertableArray = null;
	/**
	 * Lines of controllers.csv, reloaded under the write lock by readOngoingTestData and
	 * getDataForOnGoingProjects.
	 */
	Vector<String> controllerData = null;
	/**
	 * Stays empty until one of those two methods sets it; getDataForOnGoingProjects fills it only
	 * while it is still empty.
	 */
	String controllersFileName = "";
	PDUtils pdUtils = new PDUtils();
	int totalRunningTest = 0;
	/**
	 * Refresh period in milliseconds. When the background thread starts it overwrites this
	 * starting value with the configured value, or with 60000 when the setting is absent.
	 */
	private int pdRefreshIntervalForOngoing = 300000;
	/**
	 * Only the write side is used, around reloading controllerData and clearing hmOngoingDetails.
	 * Each unlock is guarded by getWriteHoldCount, which counts per thread, so a thread that does
	 * not hold the lock skips the unlock.
	 */
	private ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
	/**
	 * Upper bound on worker threads per refresh. A pool gets one thread per line when there are
	 * fewer lines than this, and this many otherwise. Example: 5 lines give 5 threads; 30 lines
	 * give 20, and the other 10 tasks queue.
	 */
	private final static int numOFExecutor = 20;
	
	/**
	 * Returns at once; all work happens on a new thread named threadForUpdatingOngoingTestData,
	 * which loops forever.
	 */
	public void run() {
		try {
			Runnable runnable = new Runnable() {
				public void run() {
					 // The config text is parsed as a decimal int outside the loop's try. A
					 // non-numeric value throws here and ends the thread before any data is
					 // loaded.
					 pdRefreshIntervalForOngoing = Integer.parseInt(Config.getIntValue("netstorm.PD.pdRefreshIntervalForOngoing", "60000"));
					int firstTime = 1;
					// Controllers are loaded before environment data, once per thread start; the
					// loop below does not re-read either file.
					readOngoingTestData();
					readEnvironmetDetail();
					while (true) {
						try {
							long start = System.currentTimeMillis();
							// firstTime is cleared before getInventoryData runs, so inventory is
							// gathered only on the first pass and later passes only sleep.
							if (firstTime == 1) {
								firstTime = 0;
								
								getInventoryData();
							}
							long stop = System.currentTimeMillis();
							long suspend = stop - start;
							try {
								// The time spent in the pass is subtracted so that passes start
								// about one interval apart. Example: with a 60000 ms interval and
								// a 12000 ms pass, the thread sleeps 48000 ms. A pass of 60000 ms
								// or more makes the difference zero or negative, so the full 60000
								// ms is slept instead.
								if((pdRefreshIntervalForOngoing - suspend) > 0)
								Thread.sleep(pdRefreshIntervalForOngoing - suspend);
								else { 
									 Thread.sleep( pdRefreshIntervalForOngoing);
								}
							} catch (Exception e) {
								Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
							}
						} catch (Exception e) {
							// After an unexpected error the thread waits one full interval before
							// logging and retrying, so a repeating failure cannot spin the loop.
							try {
								Thread.sleep(pdRefreshIntervalForOngoing);
							} catch (InterruptedException e1) {
								Log.stackTraceLog(className, "run", "", "", "Exception - ", e1);
							}
							Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
						}
					}

				}
			};
			Thread thread = new Thread(runnable, "threadForUpdatingOngoingTestData");
			thread.start();
		} catch (Exception e) {
			Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Reading environment detail from environment.csv
	 */
	protected void readEnvironmetDetail() {
		Vector vect = null;
		String filePath = null;
		try {
			Log.debugLogAlways(className, "readEnvironmetDetail", "", "", "Method Called.");
			// The path is relative to Config.getWorkPath(); the file holds one comma-separated
			// line per environment.
			filePath = Config.getWorkPath() + "/webapps/sys/.pdfiles/environment.csv";
			/** read environment Detail **/
			vect = pdUtils.readFileInVector(filePath);
			/** clearing hash map **/
			DashboardServerStartup.pdDataGenerator.getOngoingProject().clear();
			DashboardServerStartup.pdDataGenerator.getUpComingProject().clear();
			DashboardServerStartup.pdDataGenerator.getReleasedProject().clear();
			// Lines are applied in file order, so a later line with the same first field replaces
			// the earlier line's entry.
			for (int i = 0; i < vect.size(); i++) {
				updateProject((String) vect.get(i));
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
		}
	}

	/**
	 * Creating Default Project data
	 * @param env
	 */
	private void updateProject(String env){
		try {
			Log.debugLogAlways(className, "updateProject", "", "", "Method Called.");
			// Field 0 names the environment and each further field names a project in it. Example:
			// "QA,alpha,beta" leaves each of the ongoing, upcoming and released maps holding "QA"
			// -> {alpha: {}, beta: {}}, in insertion order.
			String [] arr = rptUtilsBean.split(env, ",");
			if(arr.length < 1) {
				Log.debugLogAlways(className, "updateProject", "", "", "environmemt detail is in worng format for Line numbwr "); 
				return;
			}
			/** ongoing Project **/
			DashboardServerStartup.pdDataGenerator.getOngoingProject().put(arr[0], new LinkedHashMap<String, JSONObject>());
			/** up coming project **/
			DashboardServerStartup.pdDataGenerator.getUpComingProject().put(arr[0], new LinkedHashMap<String, JSONObject>());
			/** released project **/
			DashboardServerStartup.pdDataGenerator.getReleasedProject().put(arr[0], new LinkedHashMap<String, JSONObject>());
			// Each project starts as an empty JSONObject in all three maps. The get calls rely on
			// the three puts above having just created the entry for arr[0].
			for(int i = 1; i < arr.length; i++){
				/** ongoing Project **/
				DashboardServerStartup.pdDataGenerator.getOngoingProject().get(arr[0]).put(arr[i], new JSONObject());
				/** up coming project **/
				DashboardServerStartup.pdDataGenerator.getUpComingProject().get(arr[0]).put(arr[i], new JSONObject());
				/** released project **/
				DashboardServerStartup.pdDataGenerator.getReleasedProject().get(arr[0]).put(arr[i], new JSONObject());
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateProject", "", "", "Exception - ", e);
		}
	}
	public void getInventoryData(){
		
			try {
				Log.debugLogAlways(className, "getInventoryData", "", "", "Method Called.");
				
				// Each inventory.csv line is comma separated, and field 1 is the host queried.
				// updateJsonforInventoryTable also reads fields 2 to 7, field 10 and the last
				// field, so a line with fewer than 11 fields produces no JSON row.
				String filePath = Config.getWorkPath() + "/webapps/sys/.pdfiles/inventory.csv";
				Vector inventry = null;
				inventry =  pdUtils.readFileInVector(filePath);
				 // Both outputs are reset before the null check, so a missing file leaves an empty
				 // array rather than the previous run's rows.
				 inventertable = new StringBuffer();
				 setInventertableArray(new JSONArray());
				if (inventry == null ) {
					Log.debugLogAlways(className, "getInventoryData", "", "", "invertry file is empty please update it ");
					return ;
				}
				List futures  = new ArrayList();
				ExecutorService executor;
				// An empty file fails the size test and still gets a 20-thread pool, with nothing
				// submitted to it.
				if (inventry.size() < numOFExecutor && inventry.size() > 0) {
					executor = Executors.newFixedThreadPool(inventry.size());
				} else {
					executor = Executors.newFixedThreadPool(numOFExecutor);	
				}
				for(int i = 0; i <inventry.size(); i ++){
					
					 String arr[] = rptUtilsBean.split((String)inventry.get(i),",");
					 // A line with fewer than two fields has no host and gets no task.
					 if (arr.length < 2)
						 continue;
					 String ip = arr[1];
					 // These locals are captured by the anonymous Runnable, which can only use
					 // effectively final variables; i itself changes on every pass.
					 final String[] tempData = arr;
					 int indexForinventry = i;

					 /** connect with each ip in its own task and collect its data **/
					 Future<?> future = executor.submit(new Runnable() {
						public void run() {
						    updateJsonforInventoryTable(tempData, ip, indexForinventry);
						  }
						});
					  futures.add(future);
				}
				// Nothing in this class notifies on futures, so this waits about 10 seconds
				// (barring a spurious wakeup) however many tasks have finished. Tasks still
				// running afterwards keep appending their rows.
				synchronized(futures) {
					futures.wait(10000);
				}
				// shutdown refuses new submissions but lets queued and running tasks complete; it
				// does not wait for them.
				executor.shutdown();
				
			} catch (Exception e) {
				Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
			}			
	}

	public JSONArray getInventertableArray() {
		return inventertableArray;
	}

	public void setInventertableArray(JSONArray inventertableArray) {
		this.inventertableArray = inventertableArray;
	}

	protected void updateJsonforInventoryTable(String[] tempData, String ip, int index){
		try {
			Log.debugLogAlways(className, "updateData", "", "", "invertry file is empty please update it ");
		
			Vector vect1 =  getDatafromIP(ip, index);
			
			if (vect1 == null ) {
				Log.debugLogAlways(className, "updateData", "", "", "invertry file is empty please update it ");
				return;
			}
			// A reply must have at least two lines; one holding only the figures line yields no
			// row.
			if (vect1.size() <= 1) {
				Log.debugLogAlways(className, "updateData", "", "", "invertry file is empty please update it ");
				return;
			}
			
			String arr_1[] = rptUtilsBean.split((String)vect1.get(0),"|");
			String table = "";
		
			table = getTableformat(tempData, vect1, ip);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("ip", tempData[1]);
			jsonObj.put("ipmi", tempData[2]);
			jsonObj.put("version", arr_1[0]);
			jsonObj.put("environment", tempData[4]);
			jsonObj.put("datacenter", tempData[10]);
			try {
				// A numeric CPU value is formatted through convTo3DigitDecimal; text that does not
				// parse is stored unchanged.
				Double cpuTemp = Double.parseDouble(arr_1[1]);
				jsonObj.put("cpu", rptUtilsBean.convTo3DigitDecimal(cpuTemp));
			} catch (Exception e) {
				jsonObj.put("cpu", arr_1[1]);
			}
			
			jsonObj.put("totalram", arr_1[2]);
			jsonObj.put("freeram", arr_1[3]);
			jsonObj.put("totaldisk", arr_1[4]);
			jsonObj.put("freedisk", arr_1[5]);
			jsonObj.put("table", table);
			
			/** several inventory tasks add to the same array **/
			JSONArray inventoryArray = getInventertableArray();
			// json-simple's JSONArray extends the unsynchronized ArrayList, so concurrent tasks
			// lock on the array before adding.
			synchronized (inventoryArray) {
				inventoryArray.add(jsonObj);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateJsonforInventoryTable", "", "", "Exception - ", e);

			if (readWriteLock.getWriteHoldCount() > 0)
				readWriteLock.writeLock().unlock();

		}
	
	}

	/**
	 * Builds an HTML table of the controllers that the inventory row lists and that the machine
	 * reply also names. Here controllerData is the getDatafromIP reply, not the field of the same
	 * name, and dnsName is the queried host.
	 */
	private String getTableformat(String[] tempData, Vector<String> controllerData, String dnsName) {
		try {
			HashMap<String, ArrayList> hmDetails = new HashMap<String, ArrayList>();
			Log.debugLogAlways(className, "getTableformat", "", "", "going to make table for ip ");
			String table = "<table class='table' border='1'> <tr style = 'background-color:skyblue; color: white;'><td width= '15%'> Controller </td> <td width= '10%'> Port </td><td width= '15%'> Project</td>  <td width= '15%'>Purpose </td><td width= '10%'>Build</td><td width= '15%'>Product</td>";
			table = table + "<td>Backup Controller</td></tr>";
			// The row's fields 3, 5, 6 and 7 and its last field are pipe lists read in parallel by
			// position. The i-th controller in field 7 takes the i-th port, project, purpose and
			// last-field entry, so each list needs at least as many entries as field 7; otherwise
			// the method logs the error and returns "".
			String arrPort[] =  rptUtilsBean.split(tempData[3], "|");
			String arrProject[] =  rptUtilsBean.split(tempData[5], "|");
			String arrPurpose[] =  rptUtilsBean.split(tempData[6], "|");
			String arrController[] = rptUtilsBean.split(tempData[7], "|");
			String programmatic[] = rptUtilsBean.split(tempData[tempData.length - 1], "|");
			for (int i = 0; i < arrController.length; i++) {
				for (int j = 1; j < controllerData.size(); j++) {
					String[] arr = rptUtilsBean.split(controllerData.get(j), "|");
					// The shared dnsName@ prefix cancels out, so this is a plain match of the
					// reply name against the inventory name. Example: field 7 "c1|c2", field 3
					// "8001|8002" and reply line "c2|b12|NS" give one entry, c2, with port 8002
					// and build b12.
					if((dnsName+"@"+arr[0]).equals(dnsName+"@"+arrController[i])){
						// The list order is purpose, port, project, last-field entry, build,
						// product, and the row writer below reads it by these indexes. A
						// controller named twice in the reply overwrites its own key.
						ArrayList<String> arrBackupMachine = new ArrayList<String>();
						JSONObject obj = new JSONObject();
						arrBackupMachine.add(arrPurpose[i]);
						arrBackupMachine.add(arrPort[i]);
						arrBackupMachine.add(arrProject[i]);
						arrBackupMachine.add(programmatic[i]);
						arrBackupMachine.add(arr[1]);
						arrBackupMachine.add(arr[2]);
						hmDetails.put(arrController[i], arrBackupMachine);
					}
					if(arr.length >= 2){
						String backupMachine = "-";

						if(programmatic.length >= j){
							if(programmatic[j - 1] != null)
								backupMachine = programmatic[j - 1];
						}	
						
					}

				}
			}
			// Rows come out in HashMap order, not file order. The columns read list indexes 1, 2,
			// 0, 4 and 5 after the key, and index 3, the last-field entry, fills Backup
			// Controller.
			Iterator it = hmDetails.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry) it.next();
				ArrayList arrList = (ArrayList)pair.getValue();
				table = table + "<tr><td width= '15%'>" +pair.getKey() + "</td><td width = '10%'  style = 'text-align: right'>" + (String)arrList.get(1)  + "</td><td width= '15%'>" + (String)arrList.get(2)  + "</td><td width= '20%'>" + (String)arrList.get(0) + "</td><td width= '15%'  style = 'text-align: right'>" + (String)arrList.get(4)  + "</td><td width= '15%'>" + (String)arrList.get(5)  + "</td><td width= '15%'>" + (String)arrList.get(3)  + "</td></tr>";
			}
			table = table + "</table>";
			return table;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTableformat", "", "", "Exception - ", e);
		}
		// Any exception, such as a short list or a reply line with fewer than three fields, yields
		// "", and the caller still stores the machine's JSON row with that empty table.
		return "";
	}
	private Vector<String> getDatafromIP(String ip, int index){
	
		try {
			Log.debugLogAlways(className, "getDatafromIP", "", "", "fire commad to get data from server  ");
			StringBuffer error =  new StringBuffer();
			long time =System.currentTimeMillis(); 
			// ServerCMD receives the .pdfiles directory, the command name, 10000 and a millisecond
			// timestamp; the same timestamp then appears in the name of the file read back.
			ServerCMD serverCmd = new ServerCMD(Config.getWorkPath() + "/webapps/sys/.pdfiles","nsi_get_machine_info", 10000, time);
			serverCmd.executeCommand(ip, error, null);
			// The name is "server" + ip + timestamp + ".info"; for example, host h1 with timestamp
			// 42 gives serverh142.info.
			String fileName =  Config.getWorkPath() +"/webapps/sys/.pdfiles/server" + ip + ""+time+".info";
			Vector machineData = pdUtils.readFileInVector(fileName);
			File f = new File(fileName);
			// The file is deleted once read. If reading throws, the delete is skipped and the
			// method returns null.
			f.delete();
			return machineData;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getDatafromIP", "", "", "Exception - ", e);
			return null;
		}		
	}
	/**
	 * Used to get data for on going project
	 */
	public void getDataForOnGoingProjects() {

		try {
			Log.debugLogAlways(className, "getDataForOnGoingProjects", "", "", "Method Called.");
			totalRunningTest = 0;
			// Reuses the path set by readOngoingTestData when there is one, and falls back to the
			// default otherwise.
			if (controllersFileName.equals(""))
				controllersFileName = Config.getWorkPath() + "/webapps/sys/.pdfiles/controllers.csv";
			// The write lock covers clearing the map and reloading controllerData, and it is
			// released before the early return below.
			readWriteLock.writeLock().lock();
			// Because the map is cleared first, readers see no entry for a host until its task
			// stores rows.
			hmOngoingDetails.clear();
			controllerData = pdUtils.readFileInVector(controllersFileName);
			if (controllerData == null || controllerData.size() == 0) {
				Log.errorLog(className, "getDataForOnGoingProjects", "", "",
						"controllers.csv is not available under webapps/sys/.pdfiles/ or there is no entry for any server");
				if (readWriteLock.getWriteHoldCount() > 0)
					readWriteLock.writeLock().unlock();
				return;
			}
			ExecutorService executor;
			if (controllerData.size() < numOFExecutor && controllerData.size() > 0) {
				executor = Executors.newFixedThreadPool(controllerData.size());
			} else {
				executor = Executors.newFixedThreadPool(numOFExecutor);	
			}
			// All AdminServer clients of this run share one err buffer; StringBuffer methods are
			// synchronized.
			final StringBuffer err = new StringBuffer();
			final Charset charset = StandardCharsets.UTF_8;
			List<Future> futures = new ArrayList<Future>();
			Log.debugLogAlways(className, "getDataForOnGoingProjects", "", "", "Going to start loops with size= " + controllerData.size());
			for (int i = 0; i < controllerData.size(); i++) {
				// Field 0 is the host contacted on port 7891; field 1 becomes column 12 of that
				// host's rows.
				final String temp[] = controllerData.get(i).split(",");
				Log.debugLogAlways(className, "getDataForOnGoingProjects ", "", "", "Thread Number Submit " + i);
				Future<Vector<String>> future = executor.submit(new Callable<Vector<String>>() {
					public Vector<String> call() {
						Log.debugLogAlways(className, "getDataForOnGoingProjects ", "", "", "Thread created for IP  " + temp[0]);
						long s1 = System.currentTimeMillis();
						PrintStream ps = null;
						Vector<String> cmdList = null;
						AdminServerInterf client = new AdminServer(temp[0], 7891, err, true);
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						try {
							ps = new PrintStream(buffer, true, charset.name());
							// runCommand writes the command's output into buffer through ps; only
							// a true result leads to parsing.
							boolean isSuccess = (Boolean) client.runCommand("nsu_show_all_netstorm", ps);
							if (isSuccess) {
								String commandOutput = new String(buffer.toByteArray(), charset);
								Log.debugLogAlways(className, "getDataForOnGoingProjects", "", "", "commandOutput = " + commandOutput);
								// Splits on LF or CRLF. Blank lines are logged and dropped and the
								// rest are trimmed, so no empty line reaches updateDataforEachIp
								// from here.
								String[] msgArr = commandOutput.split("\\r?\\n");
								cmdList = new Vector<String>();
								for (String s : msgArr) {
									if (s != null && !s.trim().equals(""))
										cmdList.add(s.trim());
									else
										Log.errorLog(className, "getDataForOnGoingProject", "", "",
												"output of nsuserveradmin command is null or blank flow [ server list ]." + s);
								}
								Log.debugLogAlways(className, "getDataForOnGoingProject", "", "", "cmdList " + cmdList);
								// The pool thread writes straight into hmOngoingDetails without
								// the read-write lock; the ConcurrentHashMap keeps puts for
								// different hosts apart.
								updateDataforEachIp(temp[0], temp[1], cmdList);
							} else {
								Log.debugLogAlways(className, "getDataForOnGoingProject", "", "", "Data Not Coming for IP " + temp[0]);
							}

						} catch (Exception e) {
							// An error only prints a stack trace, and the task still returns
							// cmdList, which may be null or only partly built.
							e.printStackTrace();

						} finally {
							// ps is closed in finally, so the stream over the buffer is released
							// on every path.
							if (ps != null) {
								ps.flush();
								ps.close();
								ps = null;
							}
						}
						long s2 = System.currentTimeMillis();
						Log.debugLogAlways(className, "getDataForOnGoingProject", "", "", "time to Execute thread " + (s2 - s1));
						return cmdList;

					}
				});
				try {					
					// Each task gets at most 500 ms before the next is submitted, so N lines spend
					// up to about N × 500 ms here. A timeout is logged, but the task keeps running
					// and may store its rows after the lock is released. Example: with 10 hosts
					// each answering in 2 s, the loop spends about 5 s and some tasks finish after
					// it ends.
					future.get(500 , TimeUnit.MILLISECONDS);
				} catch (Exception e) {
					Log.errorLog(className, "getDataForOnGoingProject","TimeOUt Exection in getDataForOnGoingProject method for IP -->" + temp[0], "","Exception " +e);
				}
				futures.add(future);
			}
			// shutdown lets running and queued tasks finish without waiting for them; setting
			// executor to null drops only this local reference.
			if(executor != null && ! executor.isShutdown()) {
				executor.shutdown();
				Log.debugLogAlways(className, "getDataForOnGoingProject", "", "", "Future Tasks object get shutdown signal....");
				executor= null;
			}
			// Releases the write lock taken above on the normal path.
			if (readWriteLock.getWriteHoldCount() > 0)
				readWriteLock.writeLock().unlock();
		} catch (Exception e) {
			Log.errorLog(className, "getDataForOnGoingProjects", "", "", "waiting for every thread ");
		}
	}
	
	/**
	 * it will do fetch ongoing data from fetched IP address file
	 * @param url
	 * @param env
	 * @param err
	 */
	private void updateDataforEveryIp(String url, String env, StringBuffer err){
		Vector vect = null;
		
		try {
			// Uses the same row layout as updateDataforEachIp, but its input comes from err or
			// from the file server<url>.info instead of a command reply.
			ArrayList<String[]> arrList = new ArrayList<String[]>();
			String[] temp = new String[13];
			temp[0] = url;
			
			/** for project oriented data the DNS name is required **/
			temp[12] = env;
			// A non-blank err becomes the only element, as the StringBuffer itself. The size-1
			// branch below then stores one placeholder row whose message column holds err's text.
			if(err.toString().trim().length() != 0) {
				vect = new  Vector<String>();
				vect.addElement(err);
		} else
			/** reading NSU show All file **/
			vect = pdUtils.readFileInVector(Config.getWorkPath() + "/webapps/sys/.pdfiles/server" + url + ".info");
			
			if(vect == null || vect.size() == 0){ 
				hmOngoingDetails.remove(temp[0]);
				Log.debugLogAlways(className, "getDataForOnGoingProjects", "", "", "Test is stopped in  " + temp[0] + ". Removing URL "+temp[0] + " from hashMap.");
				return;
			}
			/** adding default details **/
			if(vect.size() == 1 || vect.get(0).toString().contains("ERROR") ||  vect.get(0).toString().contains("Error")){ 
				Log.errorLog(className, "getDataForOnGoingProjects", "", "", "Test run is not in running mode. url = ");
				String[] mandatorystring = new String[temp.length];
				
				mandatorystring[0] = temp[0];
				mandatorystring[1] = "-";
				mandatorystring[2] = "-";
				mandatorystring[3] = "-";
				mandatorystring[4] = "-";
				mandatorystring[5] = "-";
				mandatorystring[6] = "-";
				mandatorystring[7] = "-";
				mandatorystring[8] = vect.get(0).toString();
				mandatorystring[9] = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
				mandatorystring[10] = "80";
				mandatorystring[11] = "NS";
				mandatorystring[12] = temp[12];
				arrList.add(mandatorystring);
				hmOngoingDetails.put(temp[0], arrList);
				return ;
			
			}
			/** adding default details for old build **/
			if(vect.get(1).toString().contains("Usage")){ 
				Log.errorLog(className, "getDataForOnGoingProjects", "", "", "Test run is not in running mode. url = ");
				
				String[] mandatorystring = new String[temp.length];
			
				mandatorystring[0] = temp[0];
				mandatorystring[1] = "-";
				mandatorystring[2] = "-";
				mandatorystring[3] = "-";
				mandatorystring[4] = "-";
				mandatorystring[5] = "-";
				mandatorystring[6] = "-";
				mandatorystring[7] = "-";
				mandatorystring[8] = "Current manchine having old build. Update with latest one ";
				mandatorystring[9] = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
				mandatorystring[10] = "80";
				mandatorystring[11] = "NS";
				mandatorystring[12] = temp[12];
				
				
				arrList.add(mandatorystring);
				hmOngoingDetails.put(temp[0], arrList);
				return ;
			
			}
			// From index 1 on, each line becomes a row by the same rules as in
			// updateDataforEachIp.
			for(int i = 1; i < vect.size(); i++){
				String line = vect.get(i).toString();
				if(line.equals("") || line.equals("ERROR")){
					Log.errorLog(className, "getDataForOnGoingProjects", "", "", "Test run is not in running mode.");
					String[] mandatorystring = new String[temp.length];
					mandatorystring[0] = temp[0];
					mandatorystring[1] = line;
					mandatorystring[2] = "-";
					mandatorystring[3] = "-";
					mandatorystring[4] = "-";
					mandatorystring[5] = "-";
					mandatorystring[6] = "-";
					mandatorystring[7] = "-";
					mandatorystring[8] = "Test is not running";
					mandatorystring[9] = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
					mandatorystring[10] = "80";
					mandatorystring[11] = "NS";
					mandatorystring[12] = temp[12];
					arrList.add(mandatorystring);
				}else{
					String[] arr = rptUtilsBean.split(line, "|");
					if(arr.length >= 23){
						temp[1] = arr[0];
						temp[2] = arr[3];
						temp[3] = arr[4];
						temp[4] = arr[5];
						temp[5] = arr[6];
						temp[6] = arr[7];
						temp[7] = arr[20];
						if(arr[3].equalsIgnoreCase("-"))
							temp[8] = "Test is not running";
						else
							if(arr[19].equals("NA"))
							temp[8] = "-";
						else
							temp[8] = arr[19];
					
						temp[10] = arr[21];
						temp[11] = arr[22];
						temp[9] = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
						
						// The row is copied because temp is reused for every line.
						String [] temp2 = new String[temp.length];
						for(int k =0; k < temp2.length; k++){
							temp2[k] = temp[k];
						}
						arrList.add(temp2);
					}
					
				}
				
				
			}
			hmOngoingDetails.put(temp[0], arrList);
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateDataforEveryIp", "", "", "Error in Getting Response Text from ip = ", e);
		}
		
	}
	
	/*
	 *  this method is used to read Ongoing Test data from controllers.csv   
	 */
	public void  readOngoingTestData() {
		
		try {
			Log.debugLogAlways(className, "readOngoingTestData", "", "", "Method Called.");
			// Sets the path that getDataForOnGoingProjects later reuses.
			controllersFileName = Config.getWorkPath() + "/webapps/sys/.pdfiles/controllers.csv";
			// lock is called inside the try, and finally unlocks only when this thread holds the
			// lock, so an early failure never releases a lock this thread does not own.
			readWriteLock.writeLock().lock();
			controllerData = pdUtils.readFileInVector(controllersFileName);
		} catch (Exception e) {
			Log.stackTraceLog(className, "readOngoingTestData", "", "", "Exception in reading data from controllers.csv - ", e);
		} finally {
			if (readWriteLock.getWriteHoldCount() > 0)
				readWriteLock.writeLock().unlock();
		}
	}

	/**
	 * Turns one host's command lines into 13-string rows stored in hmOngoingDetails under the
	 * host; controllerData here is the host name. Row layout: 0 host; 1 to 6 reply fields 0, 3, 4,
	 * 5, 6, 7; 7 field 20; 8 status; 9 current time as MM/dd/yy HH:mm:ss in the system zone; 10
	 * and 11 fields 21 and 22; 12 dnsname.
	 */
	private void updateDataforEachIp(String controllerData, String dnsname, Vector<String> cmdList) {
		Log.debugLogAlways(className, "updateDataforEachIp", "", "", "ControllerData " + controllerData);
		Log.debugLogAlways(className, "updateDataforEachIp", "", "", "dnsName " + dnsname);
		Log.debugLogAlways(className, "updateDataforEachIp", "", "", "cmdList " + cmdList);
		try {
			long s1 = System.currentTimeMillis();
			String url = controllerData;
			String purpose = dnsname;
			ArrayList<String[]> arrList = new ArrayList<String[]>();
			String[] temp = new String[13];
			temp[0] = url;
			temp[12] = purpose;
			Vector vect = cmdList;
			// A null or empty reply removes the host, so its earlier rows disappear.
			if (vect == null || vect.size() == 0) {
				hmOngoingDetails.remove(temp[0]);
				Log.debugLogAlways(className, "updateDataforEachIp", "", "", "Test is stopped in  " + temp[0] + ". Removing URL " + temp[0] + " from hashMap.");
				return;
			}
			/** adding default details **/
			if (vect.size() == 1 || vect.get(0).toString().contains("ERROR") || vect.get(0).toString().contains("Error")) {
				Log.errorLog(className, "updateDataforEachIp", "", "", "Test run is not in running mode. url = ");
				String[] mandatorystring = new String[temp.length];
				mandatorystring[0] = temp[0];
				mandatorystring[1] = "-";
				mandatorystring[2] = "-";
				mandatorystring[3] = "-";
				mandatorystring[4] = "-";
				mandatorystring[5] = "-";
				mandatorystring[6] = "-";
				mandatorystring[7] = "-";
				mandatorystring[8] = vect.get(0).toString();
				mandatorystring[9] = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
				mandatorystring[10] = "80";
				mandatorystring[11] = "NS";
				mandatorystring[12] = temp[12];
				arrList.add(mandatorystring);
				hmOngoingDetails.put(temp[0], arrList);
				return;
			}
			/** adding default details for old build **/
			if (vect.get(1).toString().contains("Usage")) {
				Log.errorLog(className, "updateDataforEachIp", "", "", "Test run is not in running mode. url = ");
				String[] mandatorystring = new String[temp.length];
				mandatorystring[0] = temp[0];
				mandatorystring[1] = "-";
				mandatorystring[2] = "-";
				mandatorystring[3] = "-";
				mandatorystring[4] = "-";
				mandatorystring[5] = "-";
				mandatorystring[6] = "-";
				mandatorystring[7] = "-";
				mandatorystring[8] = "Current manchine having old build. Update with latest one ";
				mandatorystring[9] = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
				mandatorystring[10] = "80";
				mandatorystring[11] = "NS";
				mandatorystring[12] = temp[12];
				arrList.add(mandatorystring);
				hmOngoingDetails.put(temp[0], arrList);
				return;
			}
			for (int i = 1; i < vect.size(); i++) {
				String line = vect.get(i).toString();
				// A line exactly equal to ERROR adds a placeholder row with the line in column 1,
				// and scanning continues.
				if (line.equals("") || line.equals("ERROR")) {
					Log.errorLog(className, "updateDataforEachIp", "", "", "Test run is not in running mode.");
					String[] mandatorystring = new String[temp.length];
					mandatorystring[0] = temp[0];
					mandatorystring[1] = line;
					mandatorystring[2] = "-";
					mandatorystring[3] = "-";
					mandatorystring[4] = "-";
					mandatorystring[5] = "-";
					mandatorystring[6] = "-";
					mandatorystring[7] = "-";
					mandatorystring[8] = "Test is not running";
					mandatorystring[9] = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
					mandatorystring[10] = "80";
					mandatorystring[11] = "NS";
					mandatorystring[12] = temp[12];
					arrList.add(mandatorystring);
				} else {
					String[] tempArray = rptUtilsBean.split(line, "|");
					Log.debugLogAlways(className, "updateDataforEachIp ", "", "", "tempArray= " + tempArray);
					// A line with fewer than 23 pipe fields adds no row.
					if (tempArray.length >= 23) {
						temp[1] = tempArray[0];
						temp[2] = tempArray[3];
						temp[3] = tempArray[4];
						temp[4] = tempArray[5];
						temp[5] = tempArray[6];
						temp[6] = tempArray[7];
						temp[7] = tempArray[20];
						// A "-" in field 3 means not running; otherwise field 19 is the message,
						// with NA shown as "-". Example: field 3 "1234" and field 19 "NA" give "-"
						// in column 8.
						if (tempArray[3].equalsIgnoreCase("-"))
							temp[8] = "Test is not running";
						else if (tempArray[19].equals("NA"))
							temp[8] = "-";
						else
							temp[8] = tempArray[19];
						temp[10] = tempArray[21];
						temp[11] = tempArray[22];
						temp[9] = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
						// temp is reused for every line, so each row is copied; adding temp itself
						// would make every row the same array, showing the last line's values.
						String[] temp2 = new String[temp.length];
						Log.debugLogAlways(className, "updateDataforEachIp ", "", "", "temp= " + temp2);
						for (int k = 0; k < temp2.length; k++) {
							temp2[k] = temp[k];
						}
						arrList.add(temp2);
					}
				}
			}
			Log.debugLogAlways(className, "updateDataforEachIp ", "", "", "arrList = " + arrList);
			// The host's whole list is stored in one put, so readers see either no rows or the
			// complete new list for that host.
			hmOngoingDetails.put(temp[0], arrList);
			long s2 = System.currentTimeMillis();
			Log.debugLogAlways(className, "updateDataforEachIp ", "", "", "total time in Execution of thread" + (s2 - s1));
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateDataforEachIp", "", "", "Error in Getting Response Text from ip = ", e);
		}
	}

	public ConcurrentHashMap<String, ArrayList<String[]>> getHmOngoingDetails() {
		return hmOngoingDetails;
	}

	public StringBuffer getInventertable() {
		return inventertable;
	}

	public void setInventertable(StringBuffer inventertable) {
		this.inventertable = inventertable;
	}
	
}
