/*
 * Keeps the multi-DC setup of an integrated Node.js server in step with its JSON files. It writes
 * and reads a JSON array of DC entries, copies controller-wide settings from system.json into
 * every entry it returns, and writes system.json from explicit parameters. It also stops and
 * starts node locally by running node-server.js in a child process, or remotely through
 * ServerUtils with an init.d script. Local start always runs stop first, and run() lets a caller
 * do that start on another thread after a short delay. Failures are logged and reported as false
 * or null rather than thrown.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.DcInformationDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ServerCMD;
import pac1.Bean.ServerUtils;

/**
 * Implements Runnable only so that startNodeServer can be run off the caller's thread; every other
 * method is static and ignores instance state.
 */
public class MultiDcOperationHandler implements Runnable {
	
	private static final String className = "MultiDcOperationHandler";
  /**
   * Controller directory handed to startNodeServer by run(); it is set once by the constructor and
   * never changed.
   */
  private String info = "";

	public MultiDcOperationHandler(String str) {
			this.info = str;
	}

	/**
	 * Returns true only when node-server.js exists under the IntegratedNodeServer subdirectory and
	 * the "stop" run exits with code 0. A missing script is logged and gives false, and any
	 * IOException or InterruptedException is caught and gives false.
	 */
	public static boolean stopNodeServer(String controllerDirectory) {
			boolean checkStopFlag = false;
			try {
					String filePath = controllerDirectory + "/IntegratedNodeServer/node-server.js";

					if (new File(filePath).exists()) {
						// The working directory is the IntegratedNodeServer folder, so the
						// relative script name in the command resolves there and not against the
						// JVM's own directory.
						Process process = Runtime.getRuntime().exec("node node-server.js stop", null,
										new File(controllerDirectory + "/IntegratedNodeServer"));
						// waitFor blocks the calling thread until the script exits, so the
						// returned flag reflects the real exit status rather than just a
						// successful launch.
						int exitValue = process.waitFor();
						if (exitValue == 0) {
								checkStopFlag = true;
						} else {
								checkStopFlag = false;
						}
					} else {
							Log.errorLog(className, "stopNodeServer", "", "",
											"node-server.js file does not exist at path = NSWDIR/nodeapps/IntegratedNodeServer");
					}

					return checkStopFlag;
			} catch (Exception e) {
					Log.stackTraceLog(className, "stopNodeServer", "", "", "Exception - ", e);
					return false;
			}

	}

	/**
	 * Stop and start run in sequence on the same directory. A false from stopNodeServer, whether
	 * the script is missing or the stop exits non-zero, skips the start entirely and returns
	 * false.
	 */
	public static boolean startNodeServer(String controllerPath) {
			boolean flag = false;
			try {
					if (stopNodeServer(controllerPath)) {
							String filePath = controllerPath + "/IntegratedNodeServer/node-server.js";
							// The script's existence is checked again before launching "start",
							// with the same working directory as the stop call.
							if (new File(filePath).exists()) {
									Process process = Runtime.getRuntime().exec("node node-server.js start", null,
													new File(controllerPath + "/IntegratedNodeServer"));
									int exitValue = process.waitFor();
									if (exitValue == 0) {
											flag = true;
									} else {
											flag = false;
									}

							} else {
									Log.errorLog(className, "startNodeServer", "", "",
													"node-server.js file does not exist at path = NSWDIR/nodeapps/IntegratedNodeServer");
							}

					} else {
							Log.errorLog(className, "startNodeServer", "", "",
											"node-server.js file does not exist at path = NSWDIR/nodeapps/IntegratedNodeServer");
					}

					return flag;
			} catch (Exception e) {
					Log.stackTraceLog(className, "startNodeServer", "", "", "Exception - ", e);
					return false;
			}

	}

//This method save dcInfo.json in NSWDIR/nodeapps/IntegrateNodeServer/conf
	public static boolean saveMultiDcJsonDataInDcJsonInfoFile(String filePath, DcInformationDTO[] dcInformationDTO, boolean newDcInfoJson) {
			// Makes sure the target file exists and then hands the whole array to
			// writeDcInfoJsonInFile, whose result becomes the return value. A missing parent
			// directory makes createNewFile throw, which is caught and returns false.
			try {
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "saveMultiDcJsonDataInDcJsonInfoFile", "", "",
											"saveMultiDcJsonDataInDcJsonInfoFile method called " + filePath + "--dcInformationDTO--" + dcInformationDTO);
					}
					boolean saveFlag = false;
					File file = new File(filePath);
					// createNewFile leaves an existing file untouched. Its old content is replaced
					// later, when writeDcInfoJsonInFile opens the file for writing.
					if (!file.exists())
							file.createNewFile();

					if (ModuleDebugLevel.webDashboardLogs > 1)
							Log.debugLogAlways(className, "saveMultiDcJsonDataInDcJsonInfoFile", "", "", "file.exists() " + file.exists());

					if (file.exists()) {
							saveFlag = writeDcInfoJsonInFile(filePath, dcInformationDTO);

					} else {
							Log.errorLog(className, "saveMultiDcJsonDataInDcJsonInfoFile", "", "",
											"dcInfo.json file does not exist at path = NSWDIR/nodeapps/IntegratedNodeServer/conf");

					}

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "saveMultiDcJsonDataInDcJsonInfoFile", "", "", "saveFlag =" + saveFlag);
					}

					return saveFlag;
			} catch (Exception e) {
					Log.stackTraceLog(className, "saveMultiDcJsonDataInDcJsonInfoFile", "", "", "Exception - ", e);
					return false;
			}

	}

	/**
	 * Rebuilds the whole file from the array, one JSON object per DTO in array order. For example,
	 * two DTOs give a two-element pretty-printed array with ten keys each. A null array or null
	 * element throws, which is caught and returns false.
	 */
	public static boolean writeDcInfoJsonInFile(String filePath, DcInformationDTO[] dcInformationDTO) {
			try {
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "writeDcInfoJsonInFile", "", "", "writeDcInfoJsonInFile method called ");
					}
					// Opening the FileWriter truncates the file at once, before any entry is
					// built, so an exception later in this method leaves the file empty or partly
					// written while the method returns false.
					FileWriter file = new FileWriter(filePath);
					Gson gson = new GsonBuilder().setPrettyPrinting().create();
					JsonArray dcInfo = new JsonArray();

					// Only these ten DTO fields are stored. Settings that
					// updateMultiDcNodeJsPortOnMaster adds when reading, such as nodeJsPort, are
					// not written back here.
					for (int i = 0; i < dcInformationDTO.length; i++) {
							JsonObject jsonObject = new JsonObject();
							jsonObject.addProperty("dc", dcInformationDTO[i].getDc());
							jsonObject.addProperty("ip", dcInformationDTO[i].getIp());
							jsonObject.addProperty("protocol", dcInformationDTO[i].getProtocol());
							jsonObject.addProperty("port", dcInformationDTO[i].getPort());
							jsonObject.addProperty("testRun", dcInformationDTO[i].getTestRun());
							jsonObject.addProperty("isMaster", dcInformationDTO[i].isMaster());
							jsonObject.addProperty("cluster", dcInformationDTO[i].getCluster());
							jsonObject.addProperty("productType", dcInformationDTO[i].getProductType());
							jsonObject.addProperty("isDcEnable", dcInformationDTO[i].isDcEnable());
							jsonObject.addProperty("subType", dcInformationDTO[i].getSubType());
							dcInfo.add(jsonObject);
					}

					if (ModuleDebugLevel.webDashboardLogs > 1)
							Log.debugLogAlways(className, "writeDcInfoJsonInFile", "", "", "dcInfo =" + dcInfo);
					gson.toJson(dcInfo, file);
					// flush then close push the buffered JSON to disk. Without them Gson's output
					// could stay in the writer's buffer.
					file.flush();
					file.close();
					return true;
			} catch (Exception e) {
					Log.stackTraceLog(className, "writeDcInfoJsonInFile", "", "", "Exception - ", e);
					return false;
			}

	}
	
	//this method call when open multi dc page
	public static JsonArray getMultiDcConfigurationData(String dcInfoJsonPath) {
			// Returns the parsed array after enrichment, an empty array when the file is missing,
			// or null on any exception. A file whose top level is an object rather than an array
			// makes getAsJsonArray throw, so the result is null.
			try {
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "getMultiDcConfiguration", "", "",
											"getMultiDcConfigurationData method called = " + dcInfoJsonPath);
					}
					JsonArray multiDcJsonArray = new JsonArray();
					File file = new File(dcInfoJsonPath);

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "getMultiDcConfigurationData", "", "", "file.exists() =" + file.exists());
					}

					if (file.exists()) {
							FileReader reader = new FileReader(file);
							JsonReader jsreader = new JsonReader(reader);
							JsonParser parser = new JsonParser();
							JsonElement jstree = parser.parse(jsreader);
							// The reader can be closed before getAsJsonArray because parsing has
							// already built the complete in-memory tree.
							reader.close();
							multiDcJsonArray = jstree.getAsJsonArray();
					} else {
							Log.errorLog(className, "getMultiDcConfiguration", "", "",
											"dcInfo.json file does not exist at path = NSWDIR/nodeapps/IntegratedNodeServer/conf");
					}

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "getMultiDcConfigurationData", "", "", "multiDcJsonArray =" + multiDcJsonArray);
					}

					// The array is mutated in place. Because updateMultiDcNodeJsPortOnMaster
					// catches its own exceptions, a failure inside it still returns the array
					// here, possibly with only some entries enriched.
					updateMultiDcNodeJsPortOnMaster(multiDcJsonArray);
					return multiDcJsonArray;
			} catch (Exception e) {
					Log.stackTraceLog(className, "getMultiDcConfigurationData", "", "", "Exception - ", e);
					return null;
			}

	}

	/**
	 * Reads system.json under WebFavoriteUtils.workPath and adds the same controller-wide settings
	 * to every element of the given array, in place. If system.json is missing, the array stays as
	 * it is. If a required key fails to parse, the exception is logged and entries already handled
	 * keep their changes.
	 */
	public static void updateMultiDcNodeJsPortOnMaster(JsonArray multiDcJsonArray) {
			try {
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "updateMultiDcNodeJsPortOnMaster", "", "",
											"updateMultiDcNodeJsPortOnMaster method is called =" + multiDcJsonArray);
					}
					String systemJsonFilePath = WebFavoriteUtils.workPath + "/nodeapps/IntegratedNodeServer/conf/system.json";
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "updateMultiDcNodeJsPortOnMaster", "", "",
											"systemJsonFilePath= " + systemJsonFilePath);
					}

					File file = new File(systemJsonFilePath);
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "updateMultiDcNodeJsPortOnMaster", "", "", "file exist or not = " + file.exists());
					}
					// These defaults only matter inside the exists branch; outside it nothing is
					// written to the array.
					int port = 0, timeout = 0, nodeInstances = 0, nodeHealthTime = 0, nodeServerTimeOut = 0,
									nodeHealthReqTimeOut = 0, redisCachingThreshold = 60;
					if (file.exists()) {
							FileReader reader = new FileReader(file);
							JsonReader jsreader = new JsonReader(reader);
							JsonParser parser = new JsonParser();
							JsonElement jstree = parser.parse(jsreader);
							reader.close();
							JsonObject systemJson = jstree.getAsJsonObject();

							// port, timeout, nodeInstances and https are required: a missing key
							// gives null and throws before the loop, so no entry is changed.
							// toString() returns the JSON text, so 8080 parses, but a quoted
							// "8080" becomes "\"8080\"" and parseInt throws.
							port = Integer.parseInt(systemJson.get("port").toString());
							timeout = Integer.parseInt(systemJson.get("timeout").toString());
							nodeInstances = Integer.parseInt(systemJson.get("nodeInstances").toString());

							// parseBoolean matches "true" in any case and nothing else. An
							// unquoted true gives https, while a quoted "true" (toString keeps the
							// quotes) gives false, which makes the controller protocol http.
							boolean https = Boolean.parseBoolean(systemJson.get("https").toString());
							
							// Only an absent key takes the default of 120000. A key present with
							// JSON null returns JsonNull rather than null, so parseInt("null")
							// throws. The same holds for every optional numeric key below.
							if (systemJson.get("nodeHealthTime") == null) {
									nodeHealthTime = 120000;
							}
							else
							nodeHealthTime = Integer.parseInt(systemJson.get("nodeHealthTime").toString());

							if (systemJson.get("nodeServerTimeOut") == null) {
									nodeServerTimeOut = 600000;
							}
							else
							nodeServerTimeOut = Integer.parseInt(systemJson.get("nodeServerTimeOut").toString());

							if (systemJson.get("nodeHealthReqTimeOut") == null) {
									nodeHealthReqTimeOut = 30000;
							}
							else
							nodeHealthReqTimeOut = Integer.parseInt(systemJson.get("nodeHealthReqTimeOut").toString());
							
							
							int useProxy = 0;
							// Normalised to 0 or 1. Only an unquoted false or 0 gives 0; true, 2,
							// or a quoted "false" (whose toString is "\"false\"") all give 1.
							if (systemJson.get("useProxy") == null) {
									useProxy = 0;
							} else {
									String usePro = systemJson.get("useProxy").toString();
									if (usePro.trim().equalsIgnoreCase("false") || usePro.trim().equalsIgnoreCase("0")) {
											useProxy = 0;
									} else {
											useProxy = 1;
									}
							}

							int enableCompressTool = 0;
							// Unlike most optional flags here, this one is on (1) when absent, but
							// when present it must be a plain integer.
							if (systemJson.get("enableCompressTool") == null) {
									enableCompressTool = 1;
							} else {
									enableCompressTool = Integer.parseInt(systemJson.get("enableCompressTool").toString());
							}
							
							int headersTimeout = 0;
							if (systemJson.get("headersTimeout") == null) {
									// Default 60000 + 10000 = 70000 ms, five seconds above the
									// keepAliveTimeout default of 65000 ms set below.
									headersTimeout = (1000 * 60) + 10000;
							} else {
									headersTimeout = Integer.parseInt(systemJson.get("headersTimeout").toString());
							}
							
							int keepAliveTimeout = 0;
							if (systemJson.get("keepAliveTimeout") == null) {
									// Default 60000 + 5000 = 65000 ms.
									keepAliveTimeout = (1000 * 60) + 5000;
							} else {
									keepAliveTimeout = Integer.parseInt(systemJson.get("keepAliveTimeout").toString());
							}
							
							int reqFreeSocketTimeout = 0;
							if (systemJson.get("reqFreeSocketTimeout") == null) {
									// Default 60000 ms.
									reqFreeSocketTimeout = 1000 * 60;
							} else {
									reqFreeSocketTimeout = Integer.parseInt(systemJson.get("reqFreeSocketTimeout").toString());
							}
							
							int enableRedisCache = 0;
							// Off (0) when absent; when present it must be an integer, so true or
							// "1" in quotes throws rather than being normalised.
							if (systemJson.get("enableRedisCache") == null) {
									enableRedisCache = 0;
							} else { 
									enableRedisCache = Integer.parseInt(systemJson.get("enableRedisCache").toString()); 
							}
							int enableNodeJsAgent = 0;
							if (systemJson.get("enableNodeJsAgent") == null) { 
								enableNodeJsAgent = 0; 
								} else { 
									enableNodeJsAgent = Integer.parseInt(systemJson.get("enableNodeJsAgent").toString()); 
									} 
							String redisIP = "127.0.0.1";
							if (systemJson.get("redisIP") == null) {
									redisIP = "127.0.0.1";
							} else {
									// getAsString returns the text without JSON quotes, so string
									// keys use it where numeric keys go through toString and
									// parseInt.
									redisIP = systemJson.get("redisIP").getAsString();
							}
							
							int redisPort = 6379;
							if (systemJson.get("redisPort") == null) {
									redisPort = 6379;
							} else {
									redisPort = Integer.parseInt(systemJson.get("redisPort").toString());
							}
							
							int redisTtl = 30;
							if (systemJson.get("redisTtl") == null) {
									redisTtl = 30;
							} else {
									redisTtl = Integer.parseInt(systemJson.get("redisTtl").toString());
							}
							
							if (systemJson.get("redisCachingThreshold") == null) {
									redisCachingThreshold = 60;
							} else {
									redisCachingThreshold = Integer.parseInt(systemJson.get("redisCachingThreshold").toString());
							}
							
							/** redis related end **/
							String baseUrlForNF = "xyz";
							// When the key is absent, the literal assigned above is kept.
							// getAsString returns the value without quotes.
							if (systemJson.get("baseUrlForNF") == null) {
									baseUrlForNF = "xyz";
							} else {
									baseUrlForNF = systemJson.get("baseUrlForNF").getAsString();
							}
					
							int recoveryInterval = 3000;
							// Default 3000 when absent, otherwise parsed as an integer.
							if (systemJson.get("recoveryInterval") == null) {
									recoveryInterval = 3000;
							} else {
									recoveryInterval = Integer.parseInt(systemJson.get("recoveryInterval").toString());
							}
							
							int healthCheckInterval = 10000;
							// Default 10000 when absent, otherwise parsed as an integer.
							if (systemJson.get("healthCheckInterval") == null) {
									healthCheckInterval = 10000;
							} else {
									healthCheckInterval = Integer.parseInt(systemJson.get("healthCheckInterval").toString());
							}
							
							//Enable terminal related
							int enableTerminal = 1;
							// Defaults to 1 when absent. When present it is parsed as a strict
							// integer, unlike enableScheduler and enableNodeServer, which accept
							// boolean text.
							if (systemJson.get("enableTerminal") == null) {
									enableTerminal = 1;
							} else {
									enableTerminal = Integer.parseInt(systemJson.get("enableTerminal").toString());
							}

							//enable scheduler
							int enableScheduler = 0;
							if (systemJson.get("enableScheduler") == null) {
								enableScheduler = 0;
							} else {
								String schedulerValue = systemJson.get("enableScheduler").toString();
								// Same false/0 normalisation as useProxy: an unquoted false or 0
								// gives 0, and any other value gives 1.
								if (schedulerValue.trim().equalsIgnoreCase("false") || schedulerValue.trim().equalsIgnoreCase("0")) {
										enableScheduler = 0;
								} else {
										enableScheduler = 1;
								}
							}

							//enable Nodeserver
							int enableNodeServer = 0;
							if (systemJson.get("enableNodeServer") == null) {
								enableNodeServer = 0;
							} else {
								String schedulerValue = systemJson.get("enableNodeServer").toString();
								// Uses the same normalisation as enableScheduler. The variable is
								// named schedulerValue but holds the enableNodeServer text.
								if (schedulerValue.trim().equalsIgnoreCase("false") || schedulerValue.trim().equalsIgnoreCase("0")) {
										enableNodeServer = 0;
								} else {
										enableNodeServer = 1;
								}
							}
							
							
							if (ModuleDebugLevel.webDashboardLogs > 1) {
									Log.debugLogAlways(className, "updateMultiDcNodeJsPortOnMaster", "", "", "nodeJsPort = " + port);
							}

	
							// Every entry receives identical controller values whether or not it
							// is the master. An element that is not a JSON object throws, which
							// stops enrichment of that entry and all later ones.
							for (int i = 0; i < multiDcJsonArray.size(); i++) {
									JsonObject jsonObject = multiDcJsonArray.get(i).getAsJsonObject();
									if (ModuleDebugLevel.webDashboardLogs > 2) {
											Log.debugLogAlways(className, "updateMultiDcNodeJsPortOnMaster", "", "", "jsonObject = " + jsonObject);
									}
									
									 // isMaster is only logged here, but it is required. A missing
									 // key gives null and throws, so the entries after it keep
									 // their stored content without the added settings.
									 boolean isMaster = jsonObject.get("isMaster").getAsBoolean();
									    if (ModuleDebugLevel.webDashboardLogs > 2) {
									        Log.debugLogAlways(className, "updateMultiDcNodeJsPortOnMaster", "", "", "isMaster = " + isMaster);
									    }
									
									  
									    // cluster becomes false when absent. When present it is
									    // written back through getAsBoolean, which also turns a
									    // string "true" into boolean true.
									    if (jsonObject.get("cluster") == null) {
									        System.out.println("this is the value of if loop===========>");
									        jsonObject.addProperty("cluster", false); 
									    } else {
									        boolean isCluster = jsonObject.get("cluster").getAsBoolean();
									        System.out.println("----this is the value of else-- loop===========>");
									        jsonObject.addProperty("cluster", isCluster); // Use existing value from JSON
									    }

									    // isDcEnable and subType are filled in only when absent,
									    // so values already stored in dcInfo.json are kept.
									    if (jsonObject.get("isDcEnable") == null) {
									        jsonObject.addProperty("isDcEnable", true); // default if missing
									    }

									    if (jsonObject.get("subType") == null) {
									        jsonObject.addProperty("subType", "");// default if missing
									    }
									 
									
									// addProperty replaces any existing key, so these values
									// always come from system.json. A same-named key stored in an
									// entry is overwritten on every read.
									jsonObject.addProperty("nodeJsPort", port);
									jsonObject.addProperty("controllerTimeout", timeout);
									jsonObject.addProperty("controllerNodeInstances", nodeInstances);
									jsonObject.addProperty("useProxy", useProxy);
									
									jsonObject.addProperty("enableCompressTool", enableCompressTool);
									jsonObject.addProperty("healthCheckInterval", healthCheckInterval);
									
									//added enable terminal
									jsonObject.addProperty("enableTerminal", enableTerminal);
									
									jsonObject.addProperty("recoveryInterval", recoveryInterval);
									jsonObject.addProperty("baseUrlForNF", baseUrlForNF);
									
									jsonObject.addProperty("redisCachingThreshold", redisCachingThreshold);
									jsonObject.addProperty("redisIP", redisIP);
									jsonObject.addProperty("redisPort", redisPort);
									jsonObject.addProperty("redisTtl", redisTtl);
									jsonObject.addProperty("enableRedisCache", enableRedisCache);
									jsonObject.addProperty("enableNodeJsAgent", enableNodeJsAgent);
									
									jsonObject.addProperty("keepAliveTimeout", keepAliveTimeout);
									jsonObject.addProperty("reqFreeSocketTimeout", reqFreeSocketTimeout);
									jsonObject.addProperty("headersTimeout", headersTimeout);
									
									jsonObject.addProperty("nodeHealthReqTimeOut",nodeHealthReqTimeOut);
									jsonObject.addProperty("nodeServerTimeOut",nodeServerTimeOut);
									jsonObject.addProperty("nodeHealthTime",nodeHealthTime);
									jsonObject.addProperty("enableScheduler", enableScheduler);
									jsonObject.addProperty("enableNodeServer", enableNodeServer);

									// controllerProtocol is derived from the https flag parsed
									// earlier, so a quoted "true" in system.json yields "http".
									if (https == true) {
											jsonObject.addProperty("controllerProtocol", "https");
									} else {
											jsonObject.addProperty("controllerProtocol", "http");
									}
									if (ModuleDebugLevel.webDashboardLogs > 2) {
											Log.debugLogAlways(className, "updateMultiDcNodeJsPortOnMaster", "", "",
															"jsonObject after setting nodejs port = " + jsonObject);
									}
							}
					} else {
							Log.errorLog(className, "getMultiDcConfiguration", "", "",
											"dcInfo.json file does not exist at path = NSWDIR/nodeapps/IntegratedNodeServer/conf");
					}

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "updateMultiDcNodeJsPortOnMaster", "", "", "multiDcJsonArray = " + multiDcJsonArray);
					}
			} catch (Exception e) {
					Log.stackTraceLog(className, "updateMultiDcNodeJsPortOnMaster", "", "", "Exception - ", e);
			}
	}

	/**
	 * Writes system.json from explicit values. When newDcInfo is false and the file exists, the
	 * listed keys are overwritten in the parsed object and any other keys stay. When the file is
	 * missing, or newDcInfo is true, the file is replaced by an object holding only these keys
	 * plus https. In every branch port, timeout, nodeInstances and https are written, which
	 * updateMultiDcNodeJsPortOnMaster needs when reading.
	 */
	public static boolean saveNodeJsPortInSystemJsonFile(String filePath, int port, String protocol, boolean newDcInfo, 
		int nodeInstances,int timeout, int useProxy, int enableRedisCache, 
		int enableNodeJsAgent, int enableNodeServer, int enableScheduler,
		int redisPort, int nodeHealthTime, int enableCompressTool, int headersTimeout,
		int keepAliveTimeout, int reqFreeSocketTimeout, int redisTtl, int redisCachingThreshold,
		int recoveryInterval,int nodeServerTimeOut,int healthCheckInterval,int enableTerminal, int nodeHealthReqTimeOut, 
		String redisIP,String baseUrlForNF) {

					try {
							if (ModuleDebugLevel.webDashboardLogs > 1) {
									Log.debugLogAlways(className, "saveNodeJsPortInSystemJsonFile", "", "",
													"saveNodeJsPortInSystemJsonFile method called ");
							}

							File file = new File(filePath);
							JsonObject jsonObject = null;
							if (ModuleDebugLevel.webDashboardLogs > 1) {
									Log.debugLogAlways(className, "saveNodeJsPortInSystemJsonFile", "", "", "file.exists()= " + file.exists());
							}
                            // when no new json is requested, the existing json file is updated if it exists
							if (newDcInfo == false) {
									// Merge path: the existing file is parsed first, so a top
									// level that is not an object throws and returns false without
									// touching the file.
									if (file.exists()) {
										FileReader reader = new FileReader(file);
										JsonReader jsreader = new JsonReader(reader);
										JsonParser parser = new JsonParser();
										JsonElement jstree = parser.parse(jsreader);
										reader.close();
										// Keys not in the list below are kept from the existing
										// file.
										JsonObject systemJson = jstree.getAsJsonObject();

										systemJson.addProperty("port", port);
										systemJson.addProperty("timeout", timeout);
										systemJson.addProperty("nodeInstances", nodeInstances);
										systemJson.addProperty("redisPort", redisPort);
										systemJson.addProperty("nodeHealthTime", nodeHealthTime);
										systemJson.addProperty("nodeServerTimeOut", nodeServerTimeOut);

										systemJson.addProperty("nodeHealthReqTimeOut", nodeHealthReqTimeOut);

										systemJson.addProperty("useProxy", useProxy);
										systemJson.addProperty("enableCompressTool", enableCompressTool);

										systemJson.addProperty("headersTimeout",headersTimeout);
										systemJson.addProperty("keepAliveTimeout",keepAliveTimeout);
										systemJson.addProperty("reqFreeSocketTimeout",reqFreeSocketTimeout);

										systemJson.addProperty("enableRedisCache",enableRedisCache);
										systemJson.addProperty("enableNodeJsAgent",enableNodeJsAgent);
										systemJson.addProperty("redisIP",redisIP);
										systemJson.addProperty("redisTtl",redisTtl);
										systemJson.addProperty("redisCachingThreshold",redisCachingThreshold);

										systemJson.addProperty("baseUrlForNF",baseUrlForNF);
										systemJson.addProperty("recoveryInterval", recoveryInterval);
										systemJson.addProperty("healthCheckInterval", healthCheckInterval);
										//added enable terminal
										systemJson.addProperty("enableTerminal", enableTerminal);

										systemJson.addProperty("enableScheduler",enableScheduler);
										systemJson.addProperty("enableNodeServer", enableNodeServer);

										// The writer is opened, truncating the file, before the
										// protocol check. A null protocol then throws at equals,
										// so the file is left empty and false is returned.
										FileWriter fileWriter = new FileWriter(filePath);
										// The equals check is exact and case-sensitive: "https"
										// sets true, while "HTTPS" or "http" sets false.
										if (protocol == "https" || protocol.equals("https")) {
												systemJson.addProperty("https", true);
										} else {
												systemJson.addProperty("https", false);
										}

										Gson gson = new GsonBuilder().setPrettyPrinting().create();
										gson.toJson(systemJson, fileWriter);
										fileWriter.flush();
										fileWriter.close();
										return true;

									} else {
											// The file is missing in this branch, so it is created
											// and written from scratch, with the same content as
											// the newDcInfo path.
											file.createNewFile();
											jsonObject = new JsonObject();
											jsonObject.addProperty("port", port);
											jsonObject.addProperty("timeout", timeout);
											jsonObject.addProperty("nodeInstances", nodeInstances);
											jsonObject.addProperty("redisPort", redisPort);
											jsonObject.addProperty("nodeHealthTime", nodeHealthTime);
											jsonObject.addProperty("nodeServerTimeOut", nodeServerTimeOut);
											jsonObject.addProperty("nodeHealthReqTimeOut", nodeHealthReqTimeOut);
											
											jsonObject.addProperty("useProxy", useProxy);
											jsonObject.addProperty("enableCompressTool", enableCompressTool);

											jsonObject.addProperty("headersTimeout",headersTimeout);
											jsonObject.addProperty("keepAliveTimeout",keepAliveTimeout);
											jsonObject.addProperty("reqFreeSocketTimeout",reqFreeSocketTimeout);

											jsonObject.addProperty("enableRedisCache",enableRedisCache);
											jsonObject.addProperty("enableNodeJsAgent",enableNodeJsAgent);
											jsonObject.addProperty("redisIP",redisIP);
											jsonObject.addProperty("redisTtl",redisTtl);
											jsonObject.addProperty("redisCachingThreshold",redisCachingThreshold);

											jsonObject.addProperty("baseUrlForNF",baseUrlForNF);
											jsonObject.addProperty("recoveryInterval", recoveryInterval);
											jsonObject.addProperty("healthCheckInterval", healthCheckInterval);

											//added enable terminal
											jsonObject.addProperty("enableTerminal", enableTerminal);

											jsonObject.addProperty("enableScheduler",enableScheduler);
											jsonObject.addProperty("enableNodeServer", enableNodeServer);

											FileWriter fileWriter = new FileWriter(filePath);
											if (protocol == "https" || protocol.equals("https")) {
													jsonObject.addProperty("https", true);
											} else {
													jsonObject.addProperty("https", false);
											}

											Gson gson = new GsonBuilder().setPrettyPrinting().create();
											gson.toJson(jsonObject, fileWriter);
											fileWriter.flush();
											fileWriter.close();
											return true;
									}
							} else { // this block execute when new entry json file is created
									// When newDcInfo is true, existing content is never read:
									// createNewFile does nothing if the file exists, and the
									// writer below replaces everything with the parameter values.
									file.createNewFile();
									if (file.exists()) {
											jsonObject = new JsonObject();
											jsonObject.addProperty("port", port);
											jsonObject.addProperty("timeout", timeout);
											jsonObject.addProperty("nodeInstances", nodeInstances);
											jsonObject.addProperty("redisPort", redisPort);
											jsonObject.addProperty("nodeHealthTime", nodeHealthTime);
											jsonObject.addProperty("nodeServerTimeOut", nodeServerTimeOut);
											jsonObject.addProperty("nodeHealthReqTimeOut", nodeHealthReqTimeOut);
							
											jsonObject.addProperty("useProxy", useProxy);
											jsonObject.addProperty("enableCompressTool", enableCompressTool);

											jsonObject.addProperty("headersTimeout",headersTimeout);
											jsonObject.addProperty("keepAliveTimeout",keepAliveTimeout);
											jsonObject.addProperty("reqFreeSocketTimeout",reqFreeSocketTimeout);

											jsonObject.addProperty("enableRedisCache",enableRedisCache);
											jsonObject.addProperty("enableNodeJsAgent",enableNodeJsAgent);
											jsonObject.addProperty("redisIP",redisIP);
											jsonObject.addProperty("redisTtl",redisTtl);
											jsonObject.addProperty("redisCachingThreshold",redisCachingThreshold);
											jsonObject.addProperty("baseUrlForNF",baseUrlForNF);
											jsonObject.addProperty("recoveryInterval", recoveryInterval);
											jsonObject.addProperty("healthCheckInterval", healthCheckInterval);

											//added enable terminal
											jsonObject.addProperty("enableTerminal", enableTerminal);

											jsonObject.addProperty("enableScheduler",enableScheduler);
											jsonObject.addProperty("enableNodeServer", enableNodeServer);					
											
											FileWriter fileWriter = new FileWriter(filePath);
											if (protocol == "https" || protocol.equals("https")) {
													jsonObject.addProperty("https", true);
											} else {
													jsonObject.addProperty("https", false);
											}

											Gson gson = new GsonBuilder().setPrettyPrinting().create();
											gson.toJson(jsonObject, fileWriter);
											fileWriter.flush();
											fileWriter.close();
											return true;
									} else {
											Log.errorLog(className, "saveNodeJsPortInSystemJsonFile", "", "",
															"system.json file does not exist at path = NSWDIR/nodeapps/IntegratedNodeServer/");
											return false;
									}
							}
					} catch (Exception e) {
							Log.stackTraceLog(className, "saveNodeJsPortInSystemJsonFile", "", "", "Exception - ", e);
							return false;
					}

	}

	/**
	 * Scans the whole array without stopping early, so the last master wins. For example, with
	 * entries [A master, B, C master] it returns C. It returns null when no entry is master, or
	 * when the array or an element is null, since the exception is caught.
	 */
	public static DcInformationDTO getControllerInformationFromMasterDc(DcInformationDTO[] dcInformationDTO) {
			if (ModuleDebugLevel.webDashboardLogs > 0) {
					Log.debugLogAlways(className, "getControllerInformationFromMasterDc", "", "",
									"getControllerInformationFromMasterDc method called = " + dcInformationDTO);
			}
			DcInformationDTO dcInformation = null;
			try {
					for (int i = 0; i < dcInformationDTO.length; i++) {
							if (dcInformationDTO[i].isMaster()) {
									dcInformation = dcInformationDTO[i];
							}
					}
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "getControllerInformationFromMasterDc", "", "",
											"dcInformation which have  master true  = " + dcInformationDTO);
					}
					return dcInformation;
			} catch (Exception e) {
					Log.stackTraceLog(className, "getControllerInformationFromMasterDc", "", "", "Exception - ", e);
					return null;
			}

	}

	/**
	 * Stops and then starts node on the remote host through ServerUtils. The stop result is
	 * ignored, so the start is attempted even if the stop failed. It returns false when
	 * runNsuServerCommand reports failure or any exception occurs.
	 */
	public static boolean startNodeServerOnOtherMachine(String controllerIp, String controllerName) {

			try {
					if (ModuleDebugLevel.webDashboardLogs > 0) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "",
											"startNodeServerOnOtherMachine method is called and ControllerIP is  =  " + controllerIp);
					}

					// Stop node first
					stopNodeOnOtherMachine(controllerIp, controllerName);
					Vector<String> controllerData = null;
					controllerData = new Vector<>();
					String data = controllerIp;

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "data  =  " + data);
					}

					// The target list holds a single entry, the given controller IP.
					controllerData.add(data);
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "controllerData  =  " + controllerData);
					}

					StringBuffer err1;
					Vector<StringBuffer> err2 = null;
					err2 = new Vector<>();
					err1 = new StringBuffer();
					// A Vector holding one new empty StringBuffer is passed as the second argument
					// to runNsuServerCommand.
					err2.add(err1);

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "err1  =  " + err2);
					}

					String controllerStartCommand;

					// The script name comes from the trimmed controller name. "work" maps to
					// /etc/init.d/node start, and any other name, such as "ctrl2", maps to
					// /etc/init.d/node_ctrl2 start. A null name throws and returns false.
					if (controllerName.trim().equals("work")) {
							controllerStartCommand = "/etc/init.d/node start";
					} else {
							controllerStartCommand = "/etc/init.d/node_" + controllerName.trim() + " start";
					}

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "nodeStartCommand  =  " + controllerStartCommand);
					}
					long currentTimeStamp = System.currentTimeMillis();
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "currentTimeStamp  =  " + currentTimeStamp);
					}
					// The command is wrapped with "/tmp", a fixed number and the current time
					// before being passed to runNsuServerCommand.
					ServerCMD serverCMD = new ServerCMD("/tmp", controllerStartCommand, 18000, currentTimeStamp);
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "serverCMD  =  " + serverCMD);
					}
					// Run Command
					Boolean nsu_server_command = ServerUtils.getInstance().runNsuServerCommand(controllerData, err2, serverCMD);

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "nsu_server_command  =  " + nsu_server_command);
					}
					// The Boolean result is unboxed here, so a null return throws and is caught as
					// false.
					if (!nsu_server_command)
							return false;

					return true;
			} catch (Exception e) {
					Log.stackTraceLog(className, "startNodeServerOnOtherMachine", "", "", "Exception - ", e);
					return false;
			}
	}

	/**
	 * Mirror of startNodeServerOnOtherMachine that sends the "stop" form of the same init.d
	 * script; it is called only from that method.
	 */
	private static boolean stopNodeOnOtherMachine(String controllerIp, String controllerName) {

			try {
					Vector<String> controllerData = null;
					controllerData = new Vector<>();
					String data = controllerIp;

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "stopNodeOnOtherMachine", "", "", "data  =  " + data);
					}

					controllerData.add(data);
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "stopNodeOnOtherMachine", "", "", "controllerData  =  " + controllerData);
					}

					StringBuffer err1;
					Vector<StringBuffer> err2 = null;
					err2 = new Vector<>();
					err1 = new StringBuffer();
					err2.add(err1);

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "stopNodeOnOtherMachine", "", "", "err1  =  " + err2);
					}

					String controllerStartCommand;

					// "work" maps to /etc/init.d/node stop; any other trimmed name maps to
					// /etc/init.d/node_<name> stop.
					if (controllerName.trim().equals("work")) {
							controllerStartCommand = "/etc/init.d/node stop";
					} else {
							controllerStartCommand = "/etc/init.d/node_" + controllerName.trim() + " stop";
					}

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "stopNodeOnOtherMachine", "", "", "nodeStopCommand  =  " + controllerStartCommand);
					}
					long currentTimeStamp = System.currentTimeMillis();
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "currentTimeStamp  =  " + currentTimeStamp);
					}
					ServerCMD serverCMD = new ServerCMD("/tmp", controllerStartCommand, 18000, currentTimeStamp);
					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "serverCMD  =  " + serverCMD);
					}

					// Run Command
					Boolean nsu_server_command = ServerUtils.getInstance().runNsuServerCommand(controllerData, err2, serverCMD);

					if (ModuleDebugLevel.webDashboardLogs > 1) {
							Log.debugLogAlways(className, "startNodeServerOnOtherMachine", "", "", "nsu_server_command  =  " + nsu_server_command);
					}
					// Unboxing a null result throws and is caught, returning false, as in the
					// start method.
					if (!nsu_server_command)
							return false;

					return true;
			} catch (Exception e) {
					Log.stackTraceLog(className, "stopNodeOnOtherMachine", "", "", "Exception - ", e);
					return false;
			}
	}


	/**
	 * Runtime.exec(String) splits the command on whitespace and runs it without a shell, so
	 * quotes, pipes and redirection are passed through as plain arguments. It returns true only
	 * when the process exits with 0.
	 */
	public static boolean executeNodeCommand(String command) {
			try {
					if (ModuleDebugLevel.webDashboardLogs > 1)
							Log.debugLogAlways(className, "executeNodeCommand", "", "", " executeNodeCommand method is called = " + command);

					Process process = Runtime.getRuntime().exec(command);

					int exitValue = process.waitFor();
					if (ModuleDebugLevel.webDashboardLogs > 1)
							Log.debugLogAlways(className, "executeNodeCommand", "", "", " exitValue = " + exitValue);

					if (exitValue != 0) {
							return false;
					}

					return true;
			} catch (Exception e) {
					Log.stackTraceLog(className, "executeNodeCommand", "", "", "Exception - ", e);
					return false;
			}
	}

	/**
	 * Runs the given command and reads its standard output line by line, returning true at the
	 * first line whose first '|'-separated field names the controller. It returns false when no
	 * line matches or on any exception.
	 */
	public static boolean checkControllerName(String awkCommand, String controllerName) {
		
		try{
			String line = null;
			DataInputStream reader = null;
			Process process = Runtime.getRuntime().exec(awkCommand);
			reader = new DataInputStream(process.getInputStream());
			try {
			while ((line = reader.readLine()) != null) {
				
				String serverStatus[] = null;
				serverStatus = line.split("\\|");
				
				// "Not" is checked only when the line has a '|' separator. "ctrl1 Not Running|x"
				// matches ctrl1 through the text before "Not", while "ctrl1 Not Running" alone
				// falls through to the exact-equality test and does not match.
				if (serverStatus.length > 1 && serverStatus[0].trim().contains("Not")) {
					int index1 = serverStatus[0].trim().indexOf("Not");
					if (serverStatus[0].trim().substring(0, index1).trim().equals(controllerName.trim())) {
						return true;
					}
				}

				else if (serverStatus.length > 0 && serverStatus[0].trim().contains("not")) {
					int index1 = serverStatus[0].trim().indexOf("not");
					if (serverStatus[0].trim().substring(0, index1).trim().equals(controllerName.trim())) {
						return true;
					}
				} else if ((serverStatus[0].trim().equals(controllerName.trim()))) {
					return true;
				}
			}
			
			} finally {
				// The finally closes the stream even when the loop returns true early.
				reader.close();
			}
			
		}catch(Exception e){
			// Failures here go to standard error rather than Log, and the method falls through to
			// false.
			e.printStackTrace();
		}
		
		return false;
	}


	@Override
	public void run() {
			try {
					Thread.sleep(200L);
					startNodeServer(this.info);
			} catch (Exception e) {
					e.printStackTrace();
			}

	}
}
