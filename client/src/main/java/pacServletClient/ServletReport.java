/*
 * Turns each controller request into a single call. sendCommand packs a command name and its
 * arguments into a Vector, ServletCom posts it as a serialized object, and the answer is cast to
 * the type the caller expects. A null answer passes through the cast as null; an answer of another
 * type throws ClassCastException at the cast. Methods that answer with a flag run the reply
 * through isTrue, so a missing or non-Boolean answer reads as false. The three transfer methods
 * differ: the zip download reads a plain URL stream, the tar download writes the bytes the servlet
 * returns, and the upload sends local file bytes as an argument.
 */
package pacServletClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Vector;

import com.dorrerio.gui.client.Start;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ImportApacheLogSettingDTO;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.SchProfStatus;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.TestRunAdfInfo;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.ThreadDumpReqDTO;
import pac1.Bean.runcommand.RunCommandDTO;
import pac1.Bean.runcommand.RunCommandDetailInfoDTO;

/**
 * Requests to the controller's NetstormServlet. Each method sends one command as a Vector (the
 * command name, then its arguments) through ServletCom and returns the object the servlet answers
 * with, or null (false) with the reason in the error buffer.
 */
public class ServletReport
{
  private static String className = "ServletReport";

  public ServletReport()
  {
  }

  /** Sends command with its arguments to servletPath (relative to urlCodeBase). */
  private static Object sendCommand(URL urlCodeBase, String servletPath, StringBuffer errMsg, String command, Object... args)
  {
    // Only the command name is logged, not its arguments.
    Log.debugLog(className, "sendCommand", "", "", "command = " + command);
    // The servlet receives the command first, then the arguments in call order, and it reads them
    // by position. Reordering the arguments in any method changes what the servlet gets.
    Vector servletParametersData = new Vector();
    servletParametersData.add(command);
    // Primitive arguments arrive boxed through varargs; for example, int cmdType is sent as an
    // Integer.
    for(Object arg : args)
      servletParametersData.add(arg);
    // A null errMsg is replaced by a throwaway buffer so ServletCom can still append. Callers that
    // pass null learn of a failure only from the null result.
    return new ServletCom().getDataFromServlet(urlCodeBase, servletPath, servletParametersData, errMsg == null ? new StringBuffer() : errMsg);
  }

  /** A Boolean answer, false when there is none. */
  private static boolean isTrue(Object obj)
  {
    // Boolean.TRUE gives true; null, Boolean.FALSE or any other type, even the String "true",
    // gives false.
    return obj instanceof Boolean && ((Boolean)obj).booleanValue();
  }

  public Vector runCmd(URL urlCodeBase, String servletPath, String cmdName, String cmdArgs, String outputFile, int cmdType, String userName, String role, StringBuffer errMsg)
  {
    // The null errMsg case is handled in sendCommand. PauseResumeLogWindow treats a null Vector
    // from this call as a failed command.
    return (Vector)sendCommand(urlCodeBase, servletPath, errMsg, "RUN_CMD", cmdName, cmdArgs, outputFile, cmdType, userName, role);
  }

  public Vector getAutoSensorData(URL urlCodeBase, String servletPath, String cmdName, String cmdArgs, String outputFile, int cmdType, String userName, String role, StringBuffer errMsg, boolean isAutoSensorCmd)
  {
    // Sends the same fields as runCmd in the same order, with isAutoSensorCmd added last.
    return (Vector)sendCommand(urlCodeBase, servletPath, errMsg, "GET_AUTO_SENSOR_DATA", cmdName, cmdArgs, outputFile, cmdType, userName, role, isAutoSensorCmd);
  }

  public Vector getServerNames(URL urlCodeBase, String servletPath)
  {
    // No error buffer is passed, so a failure shows only as null.
    return (Vector)sendCommand(urlCodeBase, servletPath, null, "GET_SERVER_NAMES");
  }

  public Vector getMemLeakageData(URL urlCodeBase, String servletPath, String cmdName, String serverName)
  {
    return (Vector)sendCommand(urlCodeBase, servletPath, null, "GET_MEM_LEAKAGE_DATA", cmdName, serverName);
  }

  public Vector getDataForVUserTrace(URL urlCodeBase, String servletPath, String testRun, String groupName, String xmlPath, String testViewMode, StringBuffer errMsg)
  {
    return (Vector)sendCommand(urlCodeBase, servletPath, errMsg, "GET_VUSER_TRACE_DATA", testRun, groupName, xmlPath, testViewMode);
  }

  public StringBuffer readFile(URL urlCodeBase, String servletPath, String fileName, StringBuffer errMsg)
  {
    // A failed request returns null, and the reason is left in errMsg.
    return (StringBuffer)sendCommand(urlCodeBase, servletPath, errMsg, "READ_FILE", fileName);
  }

  /** Reads a file that may also be stored gzipped (fileName + ".gz") on the server. */
  public StringBuffer readFileAndGzFile(URL urlCodeBase, String servletPath, String fileName, StringBuffer errMsg)
  {
    // Only the plain name is sent; this method adds no ".gz" suffix itself.
    return (StringBuffer)sendCommand(urlCodeBase, servletPath, errMsg, "READ_FILE_AND_GZ_FILE", fileName);
  }

  public ArrayList readFileContentByOffsetOrLineNum(URL urlCodeBase, String servletPath, String filePath, long offset, int lineNum, boolean isByLineNum, boolean isFromServer, StringBuffer errMsg)
  {
    // Both offset (as a Long) and lineNum (as an Integer) are always sent, whatever isByLineNum
    // holds.
    return (ArrayList)sendCommand(urlCodeBase, servletPath, errMsg, "READ_FILE_BY_OFFSET_OR_LINE", filePath, offset, lineNum, isByLineNum, isFromServer);
  }

  public Properties readRenameTierinMappingFile(URL urlCodeBase, String fileName, String servletPath, StringBuffer errMsg)
  {
    // Unlike most methods here, fileName comes before servletPath in the parameter list, so
    // callers must keep that order.
    return (Properties)sendCommand(urlCodeBase, servletPath, errMsg, "READ_PROPERTIES_FILE", fileName);
  }

  public Properties readScenario(URL urlCodeBase, String servletPath, String scenarioFile, boolean forceLoad, int access, String userName, StringBuffer errMsg)
  {
    return (Properties)sendCommand(urlCodeBase, servletPath, errMsg, "READ_SCENARIO", scenarioFile, forceLoad, access, userName);
  }

  public Object getTemplateLines(URL urlCodeBase, String servletPath, String templateName, StringBuffer errMsg)
  {
    return sendCommand(urlCodeBase, servletPath, errMsg, "GET_TEMPLATE_LINES", templateName);
  }

  public Boolean isFileAvailOnServer(URL urlCodeBase, String servletPath, String fileName, StringBuffer errMsg)
  {
    // isTrue never gives null, so the Boolean returned is always autoboxed true or false.
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "IS_FILE_AVAIL", fileName));
  }

  public Boolean deleteFile(URL urlCodeBase, String servletPath, String fileName, StringBuffer errMsg)
  {
    // A failed request and a "not deleted" answer both show as false; only errMsg tells them
    // apart.
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "DELETE_FILE", fileName));
  }

  /** Deletes one schedule (schName) from the schedule profile file. */
  public boolean deleteFileOfSchProf(URL urlCodeBase, String servletPath, String schProfilePath, String schName, StringBuffer errMsg)
  {
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "DELETE_SCHEDULE_OF_PROFILE", schProfilePath, schName));
  }

  /** Writes fileData as remoteFileName on the server with the given owner, group and permission. */
  public Boolean FileUpload(URL urlCodeBase, String servletPath, String fileData, String remoteFileName, String userName, String groupName, String permission, String fileType, StringBuffer errMsg)
  {
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "FILE_UPLOAD", fileData, remoteFileName, userName, groupName, permission, fileType));
  }

  public boolean createFileAndUpdateContents(URL urlCodeBase, String servletPath, String fileData, String fileName, StringBuffer filePath)
  {
    // The path is sent as a String built by toString, so the servlet cannot write anything back
    // into filePath.
    return isTrue(sendCommand(urlCodeBase, servletPath, null, "CREATE_FILE_AND_UPDATE_CONTENTS", fileData, fileName, filePath.toString()));
  }

  public boolean createDirs(URL urlCodeBase, String servletPath, String dirPath, String userName, String groupName)
  {
    // A null error buffer is used, so a failure gives only false.
    return isTrue(sendCommand(urlCodeBase, servletPath, null, "CREATE_DIRS", dirPath, userName, groupName));
  }

  public ArrayList getListOfDirs(URL urlCodeBase, String servletPath, String dirPath, StringBuffer errMsg)
  {
    return (ArrayList)sendCommand(urlCodeBase, servletPath, errMsg, "GET_LIST_OF_DIRS", dirPath);
  }

  /** Rows of name, type, size and modification time of the entries of dirPath. */
  public Object[][] getListOfFileAndDir(URL urlCodeBase, String servletPath, String dirPath, boolean withDirs, StringBuffer errMsg)
  {
    return (Object[][])sendCommand(urlCodeBase, servletPath, errMsg, "GET_LIST_OF_FILE_AND_DIR", dirPath, withDirs);
  }

  /** Names of the files of dirPath that end with extension. */
  public String[] getSpecificFileList(URL urlCodeBase, String servletPath, String dirPath, String extension, StringBuffer errMsg)
  {
    // null on failure; an empty array and a failure are different results.
    return (String[])sendCommand(urlCodeBase, servletPath, errMsg, "GET_SPECIFIC_FILE_LIST", dirPath, extension);
  }

  public Object getKeyWordValue(URL urlCodeBase, String servletPath, String[] keywordNames, StringBuffer errMsg)
  {
    return sendCommand(urlCodeBase, servletPath, errMsg, "GET_KEYWORD_VALUE", keywordNames);
  }

  /** All values of a keyword that can occur many times in the scenario of testRun. */
  public static ArrayList<String[]> getKeywordValuesMoreThanOneExist(URL urlCodeBase, String servletPath, String keyword, String testRun, StringBuffer errMsg)
  {
    // Static, unlike its neighbours. The unchecked cast does not check element types; a wrong
    // element type fails only when an element is used.
    return (ArrayList<String[]>)sendCommand(urlCodeBase, servletPath, errMsg, "GET_KEYWORD_VALUES_MORE_THAN_ONE", keyword, testRun);
  }

  public Boolean updatePropertyFiles(URL urlCodeBase, String servletPath, String login, String userValue, String globalValue, String projName, String subProjName, StringBuffer errMsg)
  {
    // Sends the fields in the order of the parameters: login, user value, global value, project,
    // subproject.
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "UPDATE_PROPERTY_FILES", login, userValue, globalValue, projName, subProjName));
  }

  public Object getProfileTree(URL urlCodeBase, String servletPath, String userName, StringBuffer errMsg)
  {
    return sendCommand(urlCodeBase, servletPath, errMsg, "GET_PROFILE_TREE", userName);
  }

  /** Stores the alert settings of the test run's dial and meter graphs (its ADF) on the controller. */
  public Boolean saveAlertProfile(URL urlCodeBase, String servletPath, TestRunAdfInfo testRunAdfInfo, StringBuffer errMsg)
  {
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "SAVE_ALERT_PROFILE", testRunAdfInfo));
  }

  /** Runs each command on its server; the answer holds each one's status and output. */
  public ArrayList<RunCommandDTO> runCommandOnServer(URL urlCodeBase, String servletPath, ArrayList<RunCommandDTO> runCommandDTOList, StringBuffer errMsg)
  {
    return (ArrayList<RunCommandDTO>)sendCommand(urlCodeBase, servletPath, errMsg, "RUN_COMMAND_ON_SERVER", runCommandDTOList);
  }

  /**
   * Data of the test run (and of a baseline test run) for the given graphs between fromTime and
   * toTime, as a test run data object titled by timeOption and suffix.
   */
  public Object genSelectedDataObj(URL urlCodeBase, String servletPath, int testRun, int baselineTestRun, String trStartTime, StringBuffer errMsg, String fromTime, String toTime, GraphUniqueKeyDTO[] graphs, GraphUniqueKeyDTO[] baselineGraphs, String timeOption, String suffix)
  {
    // Both overloads send GEN_SELECTED_DATA_OBJ with the same argument positions. errMsg is not
    // sent, although it sits among the parameters.
    return sendCommand(urlCodeBase, servletPath, errMsg, "GEN_SELECTED_DATA_OBJ", testRun, baselineTestRun, trStartTime, fromTime, toTime, graphs, baselineGraphs, timeOption, suffix);
  }

  /** As genSelectedDataObj, with the graphs given by their data indexes. */
  public Object genSelectedDataObj(URL urlCodeBase, String servletPath, int testRun, int baselineTestRun, String trStartTime, StringBuffer errMsg, String fromTime, String toTime, int[] graphs, int[] baselineGraphs, String timeOption, String suffix)
  {
    // Only the element type of the two graph arrays differs from the overload above.
    return sendCommand(urlCodeBase, servletPath, errMsg, "GEN_SELECTED_DATA_OBJ", testRun, baselineTestRun, trStartTime, fromTime, toTime, graphs, baselineGraphs, timeOption, suffix);
  }

  public Object getRTGProfileData(URL urlCodeBase, String servletPath, StringBuffer errMsg)
  {
    return sendCommand(urlCodeBase, servletPath, errMsg, "GET_RTG_PROFILE_DATA");
  }

  public Object getAllFilterTestRuns(URL urlCodeBase, String servletPath, StringBuffer errMsg)
  {
    return sendCommand(urlCodeBase, servletPath, errMsg, "GET_ALL_FILTER_TEST_RUNS");
  }

  public Object getAnalysisAlertList(URL urlCodeBase, String servletPath, String testRun, StringBuffer errMsg)
  {
    return sendCommand(urlCodeBase, servletPath, errMsg, "GET_ANALYSIS_ALERT_LIST", testRun);
  }

  /** The check profiles of the client's user: a header row, then "project|subproject|profile" rows. */
  public ArrayList<String> getCheckProfileProjectSubProjectAndProfiles(URL urlCodeBase, String servletPath, StringBuffer errMsg)
  {
    // The user comes from the static Start.userName, so it must be set before this is called.
    return (ArrayList<String>)sendCommand(urlCodeBase, servletPath, errMsg, "GET_CHECK_PROFILES", Start.userName);
  }

  public Boolean genrateTemplate(URL urlCodeBase, String servletPath, String templateName, String graphDetails, String description, StringBuffer errMsg)
  {
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "GENERATE_TEMPLATE", templateName, graphDetails, description));
  }

  public Object[] applyRunTimeChanges(URL urlCodeBase, String servletPath, String[] runtimeData, String userName, String testRun, String fileName, boolean isQuantity, String phaseName, String groupName, String scenarioName, StringBuffer errMsg)
  {
    // The answer is cast to Object[]; the fields follow the parameter order, with errMsg left out.
    return (Object[])sendCommand(urlCodeBase, servletPath, errMsg, "APPLY_RUNTIME_CHANGES", runtimeData, userName, testRun, fileName, isQuantity, phaseName, groupName, scenarioName);
  }

  public boolean ImportApacheAccessLogData(URL urlCodeBase, String servletPath, double[][] data, StringBuffer errMsg, ArrayList intervals, int testRun, boolean isStandard)
  {
    // errMsg is left out of the request. The servlet gets data, intervals, testRun and isStandard
    // in that order, not in the parameter order.
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "IMPORT_APACHE_ACCESS_LOG_DATA", data, intervals, testRun, isStandard));
  }

  public ArrayList<String> getListOfCollection(URL urlCodeBase, String servletPath)
  {
    // No error buffer, so a failure gives only null.
    return (ArrayList<String>)sendCommand(urlCodeBase, servletPath, null, "GET_LIST_OF_COLLECTION");
  }

  public ArrayList getCollectionGraphData(URL urlCodeBase, String servletPath, String collectionName)
  {
    return (ArrayList)sendCommand(urlCodeBase, servletPath, null, "GET_COLLECTION_GRAPH_DATA", collectionName);
  }

  public Object createColloctionDataFileOnServer(URL urlCodeBase, String servletPath, String collectionName, String oldCollectionName, ArrayList<String> graphsInfo)
  {
    // oldCollectionName is sent right after the new name; the list of graph lines follows as one
    // argument.
    return sendCommand(urlCodeBase, servletPath, null, "CREATE_COLLECTION_DATA_FILE", collectionName, oldCollectionName, graphsInfo);
  }

  public String deleteCollection(URL urlCodeBase, String servletPath, String collectionFileName)
  {
    // The answer is expected as a String; a failed request gives null.
    return (String)sendCommand(urlCodeBase, servletPath, null, "DELETE_COLLECTION", collectionFileName);
  }

  public Object[] getCommandsList(URL urlCodeBase, String servletPath, StringBuffer errMsg)
  {
    return (Object[])sendCommand(urlCodeBase, servletPath, errMsg, "GET_COMMANDS_LIST");
  }

  public boolean saveCommandslist(URL urlCodeBase, String servletPath, StringBuffer errMsg, ArrayList<String> commandsList)
  {
    // The whole list goes as a single serialized argument.
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "SAVE_COMMANDS_LIST", commandsList));
  }

  public ArrayList<RunCommandDetailInfoDTO> getRunCommandInfo(URL urlCodeBase, String servletPath)
  {
    // Unchecked cast, as with the other generic lists here.
    return (ArrayList<RunCommandDetailInfoDTO>)sendCommand(urlCodeBase, servletPath, null, "GET_RUN_COMMAND_INFO");
  }

  public SchProfStatus getScheduleProfileStatus(URL urlCodeBase, String servletPath, int testRun, String userName, String groupName, StringBuffer errMsg)
  {
    // testRun is sent boxed as an Integer, ahead of the user and group.
    return (SchProfStatus)sendCommand(urlCodeBase, servletPath, errMsg, "GET_SCHEDULE_PROFILE_STATUS", testRun, userName, groupName);
  }

  public ThreadDumpReqDTO getScheduleProfile(URL urlCodeBase, String servletPath, int testRun, String userName, String groupName, String schProfileName, StringBuffer errMsg)
  {
    // The profile name is sent last, after testRun, user and group.
    return (ThreadDumpReqDTO)sendCommand(urlCodeBase, servletPath, errMsg, "GET_SCHEDULE_PROFILE", testRun, userName, groupName, schProfileName);
  }

  /** Takes the thread dumps of the given servers; the answer maps each server to its dump files. */
  public LinkedHashMap takeMultipleThreadDump(URL urlCodeBase, String servletPath, LinkedHashMap<String, ArrayList<TakeThreadDump>> serverMap, StringBuffer errMsg)
  {
    // The map is sent whole; the answer comes back as a raw LinkedHashMap.
    return (LinkedHashMap)sendCommand(urlCodeBase, servletPath, errMsg, "TAKE_MULTIPLE_THREAD_DUMP", serverMap);
  }

  public boolean createZipFileForMultipleThreadDumps(URL urlCodeBase, String servletPath, String dirPath, String zipFileName, ArrayList filePaths, StringBuffer errMsg)
  {
    // filePaths is sent as one list after the directory and zip name.
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "CREATE_ZIP_FOR_THREAD_DUMPS", dirPath, zipFileName, filePaths));
  }

  /** Fetches the zip with a plain GET of servletPath + fileOnServer (the web root) into fileOnClient. */
  public Boolean downloadZipFileFromServerForMultipleThreadDump(URL urlCodeBase, String servletPath, String fileOnServer, String fileOnClient, StringBuffer errMsg)
  {
    try
    {
      // Dropping a leading '/' keeps servletPath + path from holding a doubled slash: "../" with
      // "/logs/a.zip" becomes "../logs/a.zip", resolved against urlCodeBase.
      String path = fileOnServer.startsWith("/") ? fileOnServer.substring(1) : fileOnServer;
      // try-with-resources closes the stream whether or not the copy succeeds.
      try(InputStream in = new URL(urlCodeBase, servletPath + path).openStream())
      {
        // REPLACE_EXISTING overwrites an earlier download; without it Files.copy throws
        // FileAlreadyExistsException.
        Files.copy(in, new File(fileOnClient).toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      return true;
    }
    catch(Exception e)
    {
      // errMsg must not be null here, because this path appends to it directly instead of going
      // through sendCommand.
      errMsg.append("Error in downloading file " + fileOnServer + ". " + e);
      Log.stackTraceLog(className, "downloadZipFileFromServerForMultipleThreadDump", "", "", "Exception - ", e);
      return false;
    }
  }

  public boolean downloadTarFileFromServer(URL urlCodeBase, String servletPath, String fileOnServer, String fileOnClient, StringBuffer errMsg)
  {
    // Same steps as downloadFile; nothing here depends on the tar format.
    return downloadFile(urlCodeBase, servletPath, fileOnServer, fileOnClient, errMsg);
  }

  /** Copies fileOnServer (its bytes as the servlet answers them) to fileOnClient. */
  private boolean downloadFile(URL urlCodeBase, String servletPath, String fileOnServer, String fileOnClient, StringBuffer errMsg)
  {
    Object obj = sendCommand(urlCodeBase, servletPath, errMsg, "DOWNLOAD_FILE", fileOnServer);
    // null or any answer that is not a byte array gives false, and no local file is opened then.
    if(!(obj instanceof byte[]))
      return false;
    try
    {
      // FileOutputStream empties an existing file before writing, so the result holds only the new
      // bytes.
      try(FileOutputStream out = new FileOutputStream(fileOnClient))
      {
        out.write((byte[])obj);
      }
      return true;
    }
    catch(Exception e)
    {
      // As in the zip download, errMsg must be non-null on this path.
      errMsg.append("Error in saving file " + fileOnClient + ". " + e);
      Log.stackTraceLog(className, "downloadFile", "", "", "Exception - ", e);
      return false;
    }
  }

  /** Sends the bytes of fileOnClient to be saved as saveFilePath/fileName on the server. */
  public boolean uploadTarFile(URL urlCodeBase, String servletPath, String fileOnClient, String saveFilePath, String fileName, String userName, StringBuffer errMsg)
  {
    try
    {
      // The whole file is read into memory and sent as one serialized argument, so its size is
      // bounded by the heap.
      byte[] data = Files.readAllBytes(new File(fileOnClient).toPath());
      // The bytes go first, then the target directory, file name and user.
      return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "UPLOAD_FILE", data, saveFilePath, fileName, userName));
    }
    catch(Exception e)
    {
      errMsg.append("Error in reading file " + fileOnClient + ". " + e);
      Log.stackTraceLog(className, "uploadTarFile", "", "", "Exception - ", e);
      return false;
    }
  }

  public ArrayList startTestOnController(URL urlCodeBase, String servletPath, String projSubProjScenario, String userName, StringBuffer errMsg, String isNetCloud)
  {
    // isNetCloud is sent as a String, not a boolean.
    return (ArrayList)sendCommand(urlCodeBase, servletPath, errMsg, "START_TEST", projSubProjScenario, userName, isNetCloud);
  }

  public boolean isTestRunning(URL urlCodeBase, String servletPath, int testRun, StringBuffer errMsg)
  {
    // A failed request reads the same as "not running".
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "IS_TEST_RUNNING", testRun));
  }

  /** Phases of an offline test run (its TestRunPhaseInfo list). */
  public ArrayList getOfflinePhaseData(URL urlCodeBase, String servletPath, String testRun, String scenarioName, long interval, StringBuffer errMsg)
  {
    // interval is sent boxed as a Long after the scenario name.
    return (ArrayList)sendCommand(urlCodeBase, servletPath, errMsg, "GET_OFFLINE_PHASE_DATA", testRun, scenarioName, interval);
  }

  /** Creates on the server the diff files (signature, scenario, scripts) of two test runs. */
  public Boolean createDiffFilesOnServer(URL urlCodeBase, String servletPath, int testRun, int baselineTestRun, String scenarioName, String baselineScenarioName, String[] scriptNames, StringBuffer errMsg)
  {
    // The script names go as one array after both scenario names.
    return isTrue(sendCommand(urlCodeBase, servletPath, errMsg, "CREATE_DIFF_FILES", testRun, baselineTestRun, scenarioName, baselineScenarioName, scriptNames));
  }

  /** The graph names of testRun, after its graph definitions changed. */
  public GraphNames getGraphNames(URL urlCodeBase, int testRun, String servletPath, StringBuffer errMsg)
  {
    // Note the parameter order: testRun comes before servletPath here.
    return (GraphNames)sendCommand(urlCodeBase, servletPath, errMsg, "GET_GRAPH_NAMES", testRun);
  }

  /** The data of testRun for the given time and granularity, as a TestRunData. */
  public TestRunData getRequestedTestRunData(URL urlCodeBase, String servletPath, int testRun, int avgCount, int ipResolution, boolean isIncremental, int numPanels, String userName, String startTime, String endTime, String phaseName, String interval, boolean isRTG, TestRunDataType testRunDataType, GraphUniqueKeyDTO[] graphs, StringBuffer errMsg)
  {
    // Thirteen fields are sent in parameter order, without errMsg; any change must keep that
    // order.
    return (TestRunData)sendCommand(urlCodeBase, servletPath, errMsg, "GET_REQUESTED_TEST_RUN_DATA", testRun, avgCount, ipResolution, isIncremental, numPanels, userName, startTime, endTime, phaseName, interval, isRTG, testRunDataType, graphs);
  }

  /** Has the server parse the access logs selected on it; the answer lists each file's status. */
  public ArrayList apacheAccessProcessOnServer(URL urlCodeBase, String servletPath, ImportApacheLogSettingDTO settings, ProgressBar progressBar, String testRun, StringBuffer errMsg)
  {
    // The progress bar is optional. Only its label changes here; this method neither shows nor
    // hides it.
    if(progressBar != null)
      progressBar.setLabelMsg("Processing access log file(s) on server. Please wait...");
    // The call blocks until the server answers, so the label set above stays in place for the
    // whole processing.
    return (ArrayList)sendCommand(urlCodeBase, servletPath, errMsg, "APACHE_ACCESS_PROCESS_ON_SERVER", settings, testRun);
  }
}
