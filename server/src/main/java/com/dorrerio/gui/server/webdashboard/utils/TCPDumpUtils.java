/*
 * Lets a web dashboard capture network traffic with tcpdump on a server of a test run's topology,
 * bring the capture file back to the controller and keep a record of every capture. getVectorList
 * builds the tier and server tree that the user picks from, and getInterfaceList lists a server's
 * interfaces. getTCpDumpOnServer checks the remote destination directory and free disk space,
 * optionally mails a notice, runs tcpdump, copies the file back with nsu_server_admin, appends a
 * line to a per-test-run .tcpDump.log and removes the remote copy. getTcpFileList and
 * deleteFileContent read and rewrite that same log. After each remote command run through
 * ServerUtils.runNsuServerCommand, the code reads a file named server<name>.info from the
 * directory that was given as that command's working directory.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;
import com.dorrerio.topology.bean.TopologyUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.ServerCMD;
import pac1.Bean.ServerUtils;
import pac1.Bean.mailApi.MailSender;

/**
 * Has no instance fields; every method works only from its arguments and from Config, Scenario and
 * DashboardConfigProperties, so a new instance per call behaves the same as a shared one.
 */
public class TCPDumpUtils {
  /**
   * Passed as the class tag in every Log call below.
   */
  private static String className = "TCPDumpUtils";
  
  /**
   * Reads the HIERARCHICAL_VIEW keyword, whose first value is a flag and whose second is a name.
   * For example, {"1","Topo"} gives "Topo", {"0"} and an empty array give "default", and {"1"}, a
   * missing keyword or a non-numeric flag give "". getVectorList treats "" as an error.
   */
  private String getTopologyName(int testRunNum){
    try{
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getTopologyName", "", "", "Method called for testRun = "+testRunNum);
      
      String topologyName = "";
      // Getting the hirarchical value
      String strArr[] = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRunNum);

      // A null array leaves topologyName as "", so a scenario without the keyword ends in an error
      // rather than in "default".
      if(strArr != null){
        if(strArr.length != 0){
          if(Integer.parseInt(strArr[0]) == 1){
            // This is when hiararchy is on and gives the topology name
            if(strArr.length > 1)
              topologyName = strArr[1];
          }else{
            // This is when hiararchy is off and gives the vector name
            if(strArr.length > 1)
              topologyName = strArr[1];
            else
              topologyName = "default";
          }
        }else
          topologyName = "default";
      }
      
      return topologyName;
      
    }catch(Exception e){
      Log.stackTraceLog(className, "getTopologyName", "", "", "Exception  - ", e);
      return "";
    }
  }
  
  /**
   * Returns a sorted map from tier name to (server display name to [server name, machine type]),
   * plus a "Generators" entry when NetCloud.data exists. It returns null on any failure, and it
   * appends a message to errorMsg only for the two checked cases; on an exception it only logs.
   */
  public TreeMap<String, TreeMap<String, ArrayList<String>>> getVectorList(int testRun, StringBuffer errorMsg){
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getVectorList ", "", "", "Method called. Testrun num - " + testRun);

    try{
      String topologyName = getTopologyName(testRun);
      
      // Covers the missing keyword, the flag 1 with no name, and an exception inside
      // getTopologyName.
      if(topologyName.equals("")){
        errorMsg.append("Error: Not able to get the topology name from scenario file.");
        return null;
      }
      
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getVectorList ", "", "", "topologyName - "+topologyName);
      
      // Getting the hierarchy view
      TopologyDTO topologyDto = new TopologyDTO();
      topologyDto.setTopologyName(topologyName);
      topologyDto.setOperationName("TOPOLOGY_STRUCTURE");
      TopologyUtils topoUtils = new TopologyUtils(topologyName, 1);
      StringBuffer sb = new StringBuffer();
      ArrayList<Tier> tierList = topoUtils.createTierDataArrayList(sb);
      ArrayList<Server> serverList = topoUtils.createServerDataArrayList(sb);
      
      // Both lists must be non-empty, so a topology that has tiers but no servers is still
      // reported as not existing.
      if(tierList == null || tierList.size() == 0 || serverList == null || serverList.size() == 0){
        errorMsg.append("Error: Topology "+topologyName+" not exists." );
        return null;
      }

      TreeMap<String, TreeMap<String, ArrayList<String>>> finalMapToReturn = new TreeMap<String, TreeMap<String, ArrayList<String>>>();
      // Each tier scans the whole server list and keeps the servers whose tier id matches. A tier
      // with no matching server still gets an empty inner map, and a server whose tier id matches
      // no tier is left out. If two tiers share a name, or two servers in a tier share a display
      // name, the later one replaces the earlier.
      for(int i=0; i<tierList.size(); i++ ){
        Tier tier = tierList.get(i);
        TreeMap<String, ArrayList<String>> map = new TreeMap<String, ArrayList<String>>();
        for(int j=0; j<serverList.size(); j++){
          ArrayList<String> toAdd = new ArrayList<String>();
          Server server = serverList.get(j);
          if(tier.getTierId() == server.getTierId()){
            toAdd.add(server.getServerName());
            toAdd.add(server.getMachineType());
            map.put(server.getServerDisplayName(), toAdd);
          }
        }
        finalMapToReturn.put(tier.getTierName(), map);
      }
      
      // Adding generators in the vector list 
      String netCloudFile = Config.getWorkPath() + "/webapps/logs/TR" + testRun +"/" + "NetCloud" + "/" + "NetCloud.data";
      File f = new File(netCloudFile);
      
      if(f.exists()){
        BufferedReader read = new BufferedReader(new InputStreamReader(new FileInputStream(netCloudFile)));
        String data;
        String tierName = "";
        TreeMap<String, ArrayList<String>> generatorTree = new TreeMap<String, ArrayList<String>>();
        while((data = read.readLine()) != null){
          tierName = data.split("\\|")[1];
          String ipAddr = data.split("\\|")[2];
          ArrayList<String> generatorDetail = new ArrayList<String>();
          generatorDetail.add(ipAddr);
          generatorDetail.add("LinuxEx");
          // A key that appears twice keeps the address from the last line, and the "Generators"
          // entry replaces any tier that has that same name.
          generatorTree.put(tierName, generatorDetail);
        }
        read.close();
        finalMapToReturn.put("Generators", generatorTree);
      }
      
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getVectorList ", "", "", "finalMapToReturn - "+finalMapToReturn);
      
      return finalMapToReturn;
    }catch(Exception e){
      Log.errorLog(className, "getVectoList ", "", "", "Exception occured in getting vector list ..");
      Log.stackTraceLog(className, "getVectoList ", "", "", "Exception - ", e);
      return null;
    }
  }
  
  /**
   * Returns the trimmed third HIERARCHICAL_VIEW value, falling back to ">" when there are fewer
   * than three values or on error. For example, {"1","Topo"," / "} gives "/".
   */
  private String getHierarchalViewSeparator(int testRun) {
    // Getting the hierarchical value
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getHierarchalViewSeparator ", "", "", "Method called with the testRun  = "+testRun);
    
    try{
      String strArr[] = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRun);

      if(strArr != null && strArr.length > 2){
        return strArr[2].trim();
      }else
        return ">";
    }catch(Exception e){
      Log.errorLog(className, "getHierarchalViewSeparator ", "", "", "Exception :-");
      Log.stackTraceLog(className, "getHierarchalViewSeparator ", "", "", "Exception - ", e);
      return ">";
    }
  }

  /**
   * Runs "ifconfig -s" on the given host with a 30 s timeout and no retries, then takes the first
   * space-separated token of each output line after the header, with "\n" appended; "eth0 1500
   * ..." gives "eth0\n". On an exception it returns the names read up to that point.
   */
  public ArrayList<String> getInterfaceList(String ip){
    ArrayList<String> interfaceName = new ArrayList<String>();
    try{
      StringBuffer sb = new StringBuffer();
      Vector<String> sVector = new Vector<String>();
      sVector.add(ip);
      Vector<StringBuffer> sbVector = new Vector<StringBuffer>();
      sbVector.add(sb);
      int retryCount = 0;
      int timeout = 30000;
      ArrayList<String> arrayListToReturn = new ArrayList<String>();

      ServerCMD serverCmd = new ServerCMD("/tmp", "ifconfig -s", timeout, retryCount);
      boolean success = ServerUtils.getInstance().runNsuServerCommand(sVector, sbVector, serverCmd);

      // On a failed run the returned list has a different shape: the error text from the buffer,
      // then null, then "0". Callers must tell this apart from a list of names.
      if(success == false){
        for(StringBuffer buff : sbVector){
          arrayListToReturn.add(buff.toString());
        }

        arrayListToReturn.add(null);
        arrayListToReturn.add("0");
        return arrayListToReturn;
      }
      
      File f = new File("/tmp"+"/"+"server"+ip+".info");
      BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
  
      String s = "";
      // Used only to skip the first line, which is the column header of ifconfig -s.
      int countHeader = 1;
      while((s = br.readLine()) != null ){
        if(countHeader > 1){
          String subString[] = s.split(" ");
          interfaceName.add(subString[0].trim()+"\n");
        }else{
          countHeader++;
          continue;
        }
      }
      br.close();
    }catch(Exception e ){
      Log.stackTraceLog(className, "getInterfaceList ", "", "", "Exception - ", e);
    }
    
    return interfaceName;
  }
  
  /**
   * Prints the vector tree for test run 1012 and discards the error buffer. It needs the same
   * Config and Scenario setup as the dashboard.
   */
  public static void main(String args[]){
    TCPDumpUtils obj = new TCPDumpUtils();
    System.out.println(obj.getVectorList(1012, new StringBuffer()));
  }
  
  /**
   * Passes validDecided as false, so the mail notice can be sent. The fifth and sixth arguments
   * land in the parameters that the full overload calls maxFileSize and maxRotation.
   */
  public String getTCpDumpOnServer(String alias, String interfaceName, int maxNumberOfPacket, int memoryLimit, int duration, int port, int testRun, String tierName, String serverName, String destinationServerPath, String addAtttributes){
    return getTCpDumpOnServer(alias, interfaceName, maxNumberOfPacket, memoryLimit, duration, port, testRun, tierName, serverName, destinationServerPath, addAtttributes, false);
  }
  
  /**
   * Returns a single readable string, either a success message or error text joined with "<br>",
   * and never throws. The order is fixed: build the command, mail, check the path, check the disk,
   * run tcpdump, copy the file back, write the log line, delete the remote file. Each check
   * returns before any capture starts.
   */
  public String getTCpDumpOnServer(String serverAlias, String interfaceName, int maxNumberOfPacket, int maxFileSize, int maxRotation, int port, int testRun, String tierName, String serverName, String destinationServerPath, String addAtttributes, boolean validDecided){
    try{
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getTCpDumpOnServer", "", "", "Method called, interfaceName = "+interfaceName+", numPackets = "+maxNumberOfPacket+", memorySize = "+maxFileSize +", maxDuration = "
                                                            +maxRotation+", port= "+port+", testRun = "+testRun+", tierName = "+tierName
                                                            +", serverName = "+serverName+", saveFilePath = "+destinationServerPath+", addAttributes = "+addAtttributes+" , displayServerName = "+serverAlias);
      
      StringBuffer serverPathErrorMsgSB = new StringBuffer();
      StringBuffer serverDiscErrorMsgSB = new StringBuffer();

      // The name has the form tcpdump_<yyyyMMddHHmmss>_<interface>.pcap in the controller's
      // default time zone. The same name is used on the server and in the local directory.
      String fileName = "tcpdump_" + ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "yyyyMMddHHmmss",TimeZone.getDefault())+ "_" + interfaceName + ".pcap";
      String filePath = destinationServerPath + "/" + fileName;

      String command = "";
      
      // The packet count wins when it is positive. Otherwise -G rotates after maxRotation seconds
      // and -W 1 makes tcpdump stop after one file, with 100 s as the default; for example, 0
      // packets and a rotation of 60 give "-G 60 -W 1". maxFileSize is not put into the command
      // and only reaches the log entry.
      if(maxNumberOfPacket > 0){
        command = "tcpdump -i " + shellQuote(interfaceName) + " -w " + shellQuote(filePath) + " -c " + maxNumberOfPacket;
      }else if(maxRotation > 0){
        command = "tcpdump -i " + shellQuote(interfaceName) + " -w " + shellQuote(filePath) + " -G " + maxRotation + " -W 1";
      }else{
        command = "tcpdump -i " + shellQuote(interfaceName) + " -w " + shellQuote(filePath) + " -G 100" + " -W 1";
      }
      
      // A port of zero or below adds no filter, so all ports are captured.
      if(port > 0){
        command = command + (" port " + port);
      }
      
      // The extra text is split on whitespace, and each token is quoted on its own so that it
      // reaches tcpdump as exactly one argument. The literal "undefined" is treated like an empty
      // value.
      if(addAtttributes != null && !addAtttributes.equals("") && !addAtttributes.equals("undefined")){
        for(String token : addAtttributes.trim().split("\\s+")){
          if(!token.equals("")){
            command = command + (" " + shellQuote(token));
          }
        }
      }
      
      // Mail is sent only when mailFlag is "on" and validDecided is false. A failed mail is only
      // logged and does not stop the capture.
      String mailFlag = DashboardConfigProperties.getKeyWordValue("mailFlag", "off");
      boolean isMailSentSuccesfully = true;
      if(mailFlag != null && !validDecided){
        if(mailFlag.equals("on")){
          isMailSentSuccesfully = sendMail(serverAlias, command);
          if(isMailSentSuccesfully){
            Log.debugLogAlways(className, "getTCpDumpOnServer", "", "", "Ack mail is sent to the configured mail person");
          }else{
            Log.debugLogAlways(className, "getTCpDumpOnServer", "", "", "Something wrong happed in sending the ack mail to the configured person");
          }
        }
      }
      
      // Taken after the mail step, so the reported processing time leaves out the time spent
      // sending mail.
      long startTime = System.currentTimeMillis();
      
      // Checking for the destination path is valid on the target server
      boolean returnValue = validateDestinationPath(destinationServerPath, serverName,serverPathErrorMsgSB);
      if(returnValue == false){
        StringBuilder errorMessageSB = new StringBuilder();
        if(serverPathErrorMsgSB.toString().equals("")){
          errorMessageSB.append("Error: Destination directory " + destinationServerPath +" does not exist on server " + serverAlias);
        }else{
          errorMessageSB.append("Error: In getting the destination directory for the server " + serverAlias + " and getting error message as \n" + serverPathErrorMsgSB.toString() + " <br>");
          File f = new File("/tmp"+"/"+"server"+serverName+".info");
          BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
          
          String line = "";
          while((line = br.readLine()) != null){
            errorMessageSB.append(line+"<br>");
          }
          br.close();
        }
        return errorMessageSB.toString();
      }
      serverPathErrorMsgSB.setLength(0);
      
      // Checking for the valid disc size is present on the server to take tcp memory size.
      returnValue = validateDiscSizeServer(serverName, serverDiscErrorMsgSB, destinationServerPath);
      
      if(returnValue == false){
        StringBuilder errorMessageSB = new StringBuilder();
        if(serverDiscErrorMsgSB.toString().equals("")){
          errorMessageSB.append("Error: Not sufficient disc space is present at the server " + serverAlias);
        }else{
          errorMessageSB.append("Error: In getting the disc space for the server " + serverAlias + " and getting error message as \n" + serverDiscErrorMsgSB.toString() + " <br>");
          File f = new File("/tmp"+"/"+"server"+serverName+".info");
          BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
          
          String line = "";
          while((line = br.readLine()) != null){
            errorMessageSB.append(line+"<br>");
          }
          br.close();
        }
        return errorMessageSB.toString();
      }
      
      String partitionNameVal = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(testRun);
      // This is the local directory on the controller where the dump is kept, for example
      // <work>/webapps/logs/TR12/<partition>/server_logs/tcp_dumps/<tier>/<alias>.
      String dirPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun +"/" + partitionNameVal + "/server_logs/tcp_dumps/"+ tierName + "/" + serverAlias;
      
      // True only when the server resolves to an address of this machine and the destination is
      // dirPath itself. In that case tcpdump has already written into the local directory, so the
      // copy and the delete below are skipped.
      boolean samePathAndMachine = isSameMachineWithTmpDestinationPath(serverName, destinationServerPath, testRun, tierName, dirPath); 
      
      // taking tcp dump on the server
      StringBuffer tcpDumpErrorNameSB = new StringBuffer();
      Vector<String> sVector = new Vector<String>();
      sVector.add(serverName);
      Vector<StringBuffer> sbVector = new Vector<StringBuffer>();
      sbVector.add(tcpDumpErrorNameSB);
      
      int timeout = 0;
      // With rotation the timeout is the rotation time plus 30 s, so 60 gives 90000 ms. This also
      // holds in packet-count mode when maxRotation is positive, even though the command then uses
      // -c; otherwise 0 is passed.
      if(maxRotation > 0){
        timeout = (maxRotation+30)*1000; // Timeout is (maxduartion + 30 seconds) * 1000 (msec)
      }else{
        timeout = 0;
      }
      // On failure the details are read from server<name>.info under /home/dorrerio, the same
      // directory given here as the working directory, just as the /tmp checks read from /tmp.
      ServerCMD serverCmd = new ServerCMD("/home/dorrerio", command, timeout, 0);
      boolean success = ServerUtils.getInstance().runNsuServerCommand(sVector, sbVector, serverCmd);
      
      if(success == false){
        StringBuilder errorMessage = new StringBuilder();
        errorMessage.append("Error in running tcp command and error message is :: " + tcpDumpErrorNameSB.toString() + "<br>");
        
        File f = new File("/home/dorrerio"+"/"+"server"+serverName+".info");
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
        
        String line = "";
        while((line = br.readLine()) != null){
          errorMessage.append(line+"<br>");
        }
        br.close();
        return errorMessage.toString();
      }
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getTCpDumpOnServer", "", "", "Time to take dump on server  = "+(System.currentTimeMillis()-startTime)+" ms, isSameMachineSamePath = "+samePathAndMachine);
      
      long warmTime = System.currentTimeMillis();
      
      Process p = null;
      int exitNsuServerAdmin = -1;
      String errMsg = "";
      // Creates the local directory first, then has nsu_server_admin fetch filePath from the
      // server into dirPath. Standard output is read to its end, then standard error, and both go
      // into errMsg, which is shown only if the exit code is non-zero.
      if(!samePathAndMachine){
        File baseDir = new File(dirPath);
        if(!baseDir.exists()){
          baseDir.mkdirs();
        }
        
        p = new ProcessBuilder("nsu_server_admin", "-i", "-s", serverName, "-G", filePath, "-f",dirPath).start();
        BufferedReader outMsg = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String outMsgLine = "";
        while((outMsgLine = outMsg.readLine()) != null){
          errMsg += outMsgLine+"<br>";
        }
        
        BufferedReader errOut = new BufferedReader(new InputStreamReader(p.getErrorStream()));
        outMsgLine = "";
        while((outMsgLine = errOut.readLine()) != null){
          errMsg += outMsgLine+"<br>";
        }

        p.waitFor();
        exitNsuServerAdmin = p.exitValue();
      }
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getTCpDumpOnServer", "", "", "Time to download the file to the local machine  = "+(System.currentTimeMillis()-warmTime)+" ms , exitNsuServerAdmin = "+exitNsuServerAdmin);
      
      warmTime = System.currentTimeMillis();
      // The exit code stays -1 when the copy was skipped, so samePathAndMachine is tested first to
      // avoid reporting a copy failure that never happened.
      if( !samePathAndMachine && exitNsuServerAdmin != 0 ){
        StringBuilder errorMessageSB = new StringBuilder();
        errorMessageSB.append("Error in copying file from server " + serverAlias + " and error message is :: " + errMsg + "<br>");
        File f = new File("/home/dorrerio"+"/"+"server"+serverName+".info");
        // writing command result into file
        errorMessageSB.append("Command result ::" + "<br>");
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
        
        String line = "";
        while((line = br.readLine()) != null){
          errorMessageSB.append(line+"<br>");
        }
        br.close();
        return errorMessageSB.toString();
      }
      
      // The pattern "dd/MM/yyyy HH:mm:ss" contains exactly one space, so index 0 is the date and
      // index 1 is the time.
      String timeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss",TimeZone.getDefault());
      String date = timeStamp.split(" ")[0];
      String time = timeStamp.split(" ")[1];
      // The duration is rounded to whole seconds, so 1499 ms gives 1 and 1500 ms gives 2.
      // maxRotation goes into the parameter named maxFileSize and the other way round, so fields 8
      // and 9 of the log hold the rotation time and then the file size. Those are the fields
      // getTcpFileList reads as duration_User and size_User.
      makeEntryInLogFile(fileName, dirPath, testRun, tierName, serverAlias, date, time, Math.round((System.currentTimeMillis() - startTime) / 1000.0)+"", maxNumberOfPacket, maxRotation, maxFileSize, command, partitionNameVal, timeStamp);
      if(!samePathAndMachine){
        // Runs only after the log line is written, because makeEntryInLogFile reads the size of
        // the local copy. The removal is started and not waited for.
        deletingFileFromServer(serverName, filePath);
        
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getTCpDumpOnServer", "", "", "Time to deleting the file from the server /tmp directory  = "+(System.currentTimeMillis()-warmTime)+" ms");
      }
      return " TCP Dump ( " + fileName +" ) has been successfully saved at " + dirPath + " and the total processing time taken is " + Math.round((System.currentTimeMillis() - startTime) / 1000.0) + " sec(s)";
      
    }catch(Exception e){
      Log.stackTraceLog(className, "getTCpDumpOnServer ", "", "", "Exception - ", e);
      return "Error Not able to take TCP Dump";
    }
  }
  
  /**
   * Wraps the value in single quotes and turns each embedded quote into '\'' so the shell takes it
   * as one literal word. For example, it's becomes 'it'\''s', and null becomes 'null'.
   */
  private static String shellQuote(String value){
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }
  
  /**
   * Reads the SMTP settings from the dashboard properties. The comma-separated receiver list is
   * split so that the first entry becomes the main recipient and the rest are added one by one;
   * "first,second" sends to first and adds second. An empty or non-numeric mailPort throws, and
   * the method then returns false.
   */
  private boolean sendMail(String alias, String command){
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "sendMail", "", "", "Method called");
    
    try{
      long startTime = System.currentTimeMillis();
      MailSender ms = new MailSender();
      // Getting the receiver mail id
      String tCPDumpRecieverMailId = DashboardConfigProperties.getKeyWordValue("recieverMailId", "");
      String recieverMailArr[] = tCPDumpRecieverMailId.split(",");
      
      // Getting the sender mail id
      String tCPDumpSenderMailId = DashboardConfigProperties.getKeyWordValue("senderMailId", "");
      
      String host = DashboardConfigProperties.getKeyWordValue("mailHost", "");
      int port = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("mailPort", "").trim());
      String password = DashboardConfigProperties.getKeyWordValue("mailPassword", "");
      
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "sendMail", "", "", "tCPDumpRecieverMailId = "+tCPDumpRecieverMailId+", tCPDumpSenderMailId = "+tCPDumpSenderMailId+", host = "+host+", port = "+port+", password = ****");
      ms.setSmtpProperty(host, port, tCPDumpSenderMailId, password, recieverMailArr[0], "");
      
      if(recieverMailArr.length > 1){
        for(int i = 1; i < recieverMailArr.length; i++){
          ms.setReciepients(recieverMailArr[i]);
        }
      }
      
      if (!ms.sendMail("[Info] Started Tcp dump on " + alias, "Started Tcp dump on " + alias + " at " + ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss",TimeZone.getDefault())+"<br> Tcp dump command is : "+command)){
        return false;
      }
      
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "sendMail", "", "", "Mail send succesfully and the time taken is = "+(System.currentTimeMillis()-startTime)+" ms");
      return true;
    }catch(Exception e){
      Log.stackTraceLog(className, "sendMail ", "", "", "Exception - ", e);
      return false;
    }
  }
  
  /**
   * Compares the address that the server name resolves to, taken as the text after "/" in
   * InetAddress.toString, with every address of every local interface, loopback included. The path
   * may equal tcpDumpPath exactly or with "/" or "//" appended, so ".../alias/" matches
   * ".../alias".
   */
  private boolean isSameMachineWithTmpDestinationPath(String serverName, String destinationServerPath, int testRunNum, String tierName, String tcpDumpPath){
    try{
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "isSameMachineWithTmpDestinationPath", "", "", "Method called for the server "+serverName+" and destination path is "+destinationServerPath);
      
      // The result is not kept, but a failure to resolve the local host throws here and makes the
      // method return false.
      InetAddress.getLocalHost();
      
      // Getting the IP Address of localMachine
      Enumeration en = NetworkInterface.getNetworkInterfaces();
      while(en.hasMoreElements()) {
        Enumeration ee = ((NetworkInterface) en.nextElement()).getInetAddresses();
     
        while(ee.hasMoreElements()) {
          InetAddress ip=(InetAddress) ee.nextElement();
          
          // Checking for both machines are having same IP Addess or not
          if(InetAddress.getByName(serverName).toString().split("/")[1].equals(ip.getHostAddress())){
            // Check for the destination path is same or not
            if(destinationServerPath.equals(tcpDumpPath) || destinationServerPath.equals(tcpDumpPath+"/") || destinationServerPath.equals(tcpDumpPath+"//"))
              return true;
          }
        }
      }
      
      return false;
    }catch(Exception e){
      Log.stackTraceLog(className, "isSameMachineWithTmpDestinationPath", "", "", "Exception - ", e);
      return false;
    }
  }
  
  /**
   * Runs ls -d on the quoted path with a 30 s timeout. A true result means only that the remote
   * run was reported as successful; the first non-blank output line is only logged.
   */
  private boolean validateDestinationPath(String destinationServerPath, String serverName,StringBuffer errorMessageSB){
    try{
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "validateDestinationPath", "", "", "Method called for the path = "+destinationServerPath);
      
      Vector<String> sVector = new Vector<String>();
      sVector.add(serverName);
      Vector<StringBuffer> sbVector = new Vector<StringBuffer>();
      sbVector.add(errorMessageSB);
      
      // Checking for the destination path is present on the server or not
      ServerCMD serverCmd = new ServerCMD("/tmp", "ls -d "+shellQuote(destinationServerPath), 30*1000, 0);
      boolean success = ServerUtils.getInstance().runNsuServerCommand(sVector, sbVector, serverCmd);
      
      if(success == false){
        // Because of some errors in checking the destination path on the server
        return false;
      }
      
      // check the output
      File f = new File("/tmp"+"/"+"server"+serverName+".info");
      BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
      String line = "";
      // The loop stops on the first non-blank line, so line holds that line, or null if the output
      // is all blank.
      while((line = br.readLine()) != null ){
        if(line.trim().equals(""))
          continue;
        
        break;
      }
      br.close();
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "validateDestinationPath", "", "", "ls -d "+destinationServerPath+" command gives the output as "+line);
      
      return true;
      
    }catch(Exception e){
      Log.stackTraceLog(className, "validateDestinationPath", "", "", "", e);
      return false;
    }
  }

  /**
   * Starts rm -f on the server through nsu_server_admin and does not wait for it or read its
   * output. Only a failure to start the process is logged.
   */
  private void deletingFileFromServer(String serverName, String filePath){
    try{
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "deletingFileFromServer", "", "", "Method called for the server "+serverName+", filePath = "+filePath);
      String cmd = "rm -f "+shellQuote(filePath);
      new ProcessBuilder("nsu_server_admin", "-i", "-s", serverName, "-c", cmd).start();
    }catch(Exception e){
      Log.stackTraceLog(className, "deletingFileFromServer ", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Runs df -m on the destination and reads the free space in megabytes from each data line after
   * the header; the last parsed line wins. If no line parses, the starting value of 201 lets the
   * check pass. A value too large for an int throws, and the check then fails.
   */
  private boolean validateDiscSizeServer(String serverName, StringBuffer errorMessageSB, String destinationFilePath){
    try{
      if (ModuleDebugLevel.webDashboardLogs > 0) 
        Log.debugLogAlways(className, "validateDiscSizeServer", "", "", "Method called to check the disc size of " + destinationFilePath + " directory of the server " + serverName + " for memory limit " + 100);
      
      Vector<String> sVector = new Vector<String>();
      sVector.add(serverName);
      Vector<StringBuffer> sbVector = new Vector<StringBuffer>();
      sbVector.add(errorMessageSB);
      
      // Checking for memory of the target server disc
      ServerCMD serverCmd = new ServerCMD("/tmp", "df -m "+shellQuote(destinationFilePath), 30*1000, 0);
      boolean success = ServerUtils.getInstance().runNsuServerCommand(sVector, sbVector, serverCmd);
      
      if(success == false){
        // Because of some errors in getting the disc information of the server
        return false;
      }
      
      File f = new File("/tmp"+"/"+"server"+serverName+".info");
      BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
      String s = "";
      int numberOfLine = 1;
      String strArr[] = null;
      int memInBytes = 201;
      try{
      while((s = br.readLine()) != null){
        if(numberOfLine > 1){
          strArr = s.split(" ");
          ArrayList<String> valueList = new ArrayList<String>();
          for(int i = 0; i < strArr.length; i++){
            String value = strArr[i].trim();
            if(!value.equals("")){
              valueList.add(value);
            }
          }

          // A full df line has six fields, such as "/dev/sda1 100000 40000 60000 40% /", where
          // index 3 (60000) is the free space. When df wraps a long device name onto its own line,
          // the next line has five fields, such as "100000 40000 150 100% /data", so index 2 (150)
          // is used and that case fails.
          if(valueList.size() > 5){
            memInBytes = Integer.parseInt(valueList.get(3).trim());
          }else if(valueList.size() > 4){
            memInBytes = Integer.parseInt(valueList.get(2).trim());
          }
        }else{
          numberOfLine++;
        }
      }
      }finally{
        br.close();
      }
      
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "validateDiscSizeServer", "", "", "memInBytes =  "+memInBytes);

      // Values of 200 MB or less reject the capture.
      if(memInBytes <= 200){
        // Return flase means not enough memory is present on the server
        return false;
      }
      
      return true;
    }catch(Exception e){
      Log.stackTraceLog(className, "validateDiscSizeServer ", "", "", "Exception - ", e);
      return false;
    }
  }
  
  /**
   * Appends one '|'-separated line to .tcpDump.log under the test run's server_logs/tcp_dumps.
   * That path has no partition part, unlike the directory where the dump is stored. The fields
   * have no escaping, so a '|' inside the command would shift every later field for
   * getTcpFileList.
   */
  private void makeEntryInLogFile(String fileName, String filePath, int testRun, String tierName, 
                                      String serverAlias, String date, String time, String duration, int maxNumOfPacket, int maxFileSize, int maxRotation, 
                                      String cmd, String partitionNameVal, String timeStamp){
    
    try{
      String fullPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun +"/server_logs/tcp_dumps";
      File baseDir = new File(fullPath);
      // checking log dir is exist 
      if(!baseDir.exists()){
        baseDir.mkdirs();
      }
      
      File logFile = new File(baseDir+"/"+".tcpDump.log");
      
      // The fields in order are tier, alias, file, date, time, size in KB (integer division, and 0
      // if the local file is missing), seconds, packets followed by a space, the two swapped
      // limits, command, partition and full timestamp.
      String buf = tierName+"|"+serverAlias+"|"+fileName+"|"+date+"|"+time+"|"+ ((new File(filePath+"/"+fileName).length()) / 1024)  +"|"+duration+"|"+maxNumOfPacket+" |"+maxFileSize+ "|"+maxRotation+"|"+cmd+"|"+partitionNameVal+"|"+timeStamp;
      
      if (!logFile.exists())
        logFile.createNewFile();

      // Opened in append mode so that earlier captures stay in the log.
      FileOutputStream logFileFOS = new FileOutputStream(logFile, true);
      logFileFOS.write(buf.getBytes());
      logFileFOS.write(System.getProperty("line.separator").getBytes());
      logFileFOS.close();
      
    }catch(Exception e){
      Log.stackTraceLog(className, "makeEntryInLogFile ", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Returns a list of maps, one per non-blank log line, or an error string when the log does not
   * exist, or "" on any exception. A line with fewer than 11 fields throws, so the whole call
   * returns "". The packets value keeps the trailing space it was written with.
   */
  public Object getTcpFileList(int testRun){
    try{
      ArrayList<HashMap<String, Object>> tcpList = new ArrayList<HashMap<String, Object>>();
     
      File logFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun +"/server_logs/tcp_dumps/"+".tcpDump.log");
      
      if(!logFile.exists()){
        return "ERROR: No tcp dump present inside test run";
      }
      
      FileInputStream fis = new FileInputStream(logFile);
      BufferedReader br = new BufferedReader(new InputStreamReader(fis));
      
      String line = "";
      while((line = br.readLine()) != null){
        if(line.trim().equals("")){
          continue;
        }
        
        HashMap<String, Object> tmap = new HashMap<String, Object>();
        String linesplits[] = line.split("\\|");
        tmap.put("name", linesplits[2]);
        tmap.put("date", linesplits[3]);
        tmap.put("time", linesplits[4]);
        tmap.put("server", linesplits[1]);
        tmap.put("tier", linesplits[0]);
        tmap.put("size", linesplits[5]);
        tmap.put("duration_Tcp", linesplits[6]);
        tmap.put("packets", linesplits[7]);
        tmap.put("duration_User", linesplits[8]);
        tmap.put("size_User", linesplits[9]);
        tmap.put("command", linesplits[10]);
        // Lines with only 11 or 12 fields get "" for the partition and dateTime values.
        if(linesplits.length > 11){
          tmap.put("partition", linesplits[11]);
        }else{
          tmap.put("partition", "");
        }
        
        if(linesplits.length > 12){
          tmap.put("dateTime", linesplits[12]);
        }else{
          tmap.put("dateTime", "");
        }
        tmap.put("controllerPath", Config.getWorkPath());
        tcpList.add(tmap);
      }
      br.close();
      
      return tcpList;
    }catch(Exception e){
      Log.stackTraceLog(className, "getTcpFileLis ", "", "", "Exception - ", e);
      return "";
    }
  }
  
  /**
   * Keeps only the lines that do not contain tcpFileName anywhere as a substring, rewrites the log
   * from those lines, then records the action. A name that is part of another entry's text removes
   * that entry as well, and an empty name removes every line. The dump file itself is not touched
   * here.
   */
  public void deleteFileContent(String tcpFileName, int testRun, String userName, String filePath){
    try{
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "deleteFileContent", "", "", "fileName = "+tcpFileName+", testRun = "+testRun );
      File logFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun +"/server_logs/tcp_dumps/"+".tcpDump.log");
      
      if(logFile.exists()){
        FileInputStream fis = new FileInputStream(logFile);
        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
        
        String line = "";
        Vector<String> data = new Vector<String>();
        while((line = br.readLine()) != null){
          if(line.indexOf(tcpFileName) == -1){
            data.add(line);
          }
        }
        
        br.close();
        // The log is replaced whole rather than edited in place, so every kept line is written
        // back in its original order.
        logFile.delete();
        logFile.createNewFile();
        
        FileOutputStream fos = new FileOutputStream(logFile);
        
        // Writing back the entries that are not deleted
        if(data.size() > 0){
          for(int i = 0; i < data.size(); i++){
            String toWrite =data.get(i);
            fos.write(toWrite.getBytes());
            fos.write(System.getProperty("line.separator").getBytes());
          }
        }
        
        fos.close();
        
        makingEntryInActionFile(filePath, testRun, userName);
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "deleteFileContent", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Appends "filePath|userName|dd/MM/yyyy HH:mm:ss" to .tcpAction.log beside the tcp dump log.
   * That directory already exists because the caller found the log inside it.
   */
  private void makingEntryInActionFile(String filePath, int testRunNum, String userName){
    try{
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "makingEntryInActionFile", "", "", "filePath = "+filePath+", testRun = "+testRunNum+", userName = "+userName);
      
      File logFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRunNum +"/server_logs/tcp_dumps/"+".tcpAction.log");
      FileOutputStream fos = new FileOutputStream(logFile, true);
      
      String line = filePath+"|"+userName+"|"+ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss",TimeZone.getDefault());
      if (!logFile.exists())
        logFile.createNewFile();

      fos.write(line.getBytes());
      fos.write(System.getProperty("line.separator").getBytes());
      fos.close();
    }catch(Exception e){
      Log.stackTraceLog(className, "makingEntryInActionFile", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Asks nsu_server_admin for the monitor info of imageName and returns the value after the first
   * '=' on a line containing CMON_HOME, with "/logs" appended. For example, "CMON_HOME=/opt/m"
   * gives "/opt/m/logs". No value gives "/tmp", and an exception gives a fixed default path.
   */
  public String getCavMonHomePath(int testRun, String imageName){
    try{
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCavMonHomePath", "", "", "Method called...");
      
      Process p = new ProcessBuilder("nsu_server_admin", "-i", "-s", imageName, "--cmon_info").start();
      BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line = "";
      String cavMonPath = "";
      int numberOfLine = 1;
      
      while((line = br.readLine()) != null){
        // The first line that starts with "Error" is dropped and only moves numberOfLine to 2. A
        // later line that starts with "Error" is appended to cavMonPath, and from then on every
        // line is appended, so that text followed by "/logs" is what gets returned.
        if(!line.startsWith("Error") && !cavMonPath.startsWith("Error")){
          if(line.indexOf("CMON_HOME") != -1){
            // "CMON_HOME=" with nothing after the '=' leaves split with a single element, so index
            // 1 throws and the fixed default path is returned.
            cavMonPath = line.split("=")[1].trim();
          }
        }else{
          if(numberOfLine > 1){
            cavMonPath = cavMonPath + line + "\n";
          }else{
            numberOfLine ++;
          }
        }
      }
      
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "getCavMonHomePath", "", "", " CAV_HOME_PATH = "+ cavMonPath);
      }
      
      if(cavMonPath.equals("")){
        return "/tmp";
      }else
        return cavMonPath+"/logs";
    }catch(Exception e){
      Log.stackTraceLog(className, "getCavMonHomePath", "", "", "Exception - ", e);
      return "/opt/dorrerio/monitors/logs/";
    }
  }
}
