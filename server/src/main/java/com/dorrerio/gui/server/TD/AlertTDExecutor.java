/*
 * Takes thread or heap dumps of one monitored instance when an alert fires, sampling several times
 * per trigger. run() checks the next-allowed dump time kept in the AlertTDInstanceInfo object,
 * moves it forward, and then calls fireCommandToTakeThreadDump once per sample. That method reuses
 * the command cached on the instance info unless it is empty or the topology changed since it was
 * built. To rebuild it, the method first looks up the instance in the topology, then tries a
 * process-id based agent command and falls back to a local script built from search patterns.
 * Local scripts run via Runtime.exec with a Worker thread under a timeout, agent commands run
 * through CmdExec, and each path parses its output to log the dump file, bump counters and record
 * the action.
 */
package com.dorrerio.gui.server.TD;

import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;
import com.dorrerio.gui.server.multiConditionAlert.jfrdump.JFRInstanceExecutor;
import com.dorrerio.topology.bean.Instance;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyUtils;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;
import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.RestResource;
import pac1.Bean.TakeThreadDumpProcessor;

public class AlertTDExecutor implements Runnable{

  private static final Logger logger = LogManager.getLogger(AlertTDExecutor.class);

  /**
   * Command for the current sample. The Worker thread reads it for its log lines.
   */
  String commandToFire = "";
  /**
   * True when the command is an agent message sent through CmdExec, false when it is a local
   * script run with Runtime.exec.
   */
  Boolean isNDCEnable = false;
  /**
   * Search patterns from the topology, kept only for the pattern-based fallback command.
   */
  String allSearchPattern = "";
  
  AlertTDModel modelObj = null;
  AlertTDInstanceInfo alertTDInstanceInfo;
  ThreadDumpRules threadDumpRules;

  AlertTDRequestModel alertRequestModel;
	private ActionLoggerDTO actionLogger;

	public AlertTDExecutor(AlertTDRequestModel alertRequestModel, AlertTDModel modelObj, AlertTDInstanceInfo alertTDInstanceInfo){
		this.alertRequestModel = alertRequestModel;
		this.modelObj = modelObj;
		this.alertTDInstanceInfo = alertTDInstanceInfo;
	}

	public AlertTDExecutor(AlertTDRequestModel alertRequestModel, AlertTDModel modelObj, AlertTDInstanceInfo alertTDInstanceInfo, ThreadDumpRules threadDumpRules){
		this.alertRequestModel = alertRequestModel;
		this.modelObj = modelObj;
		this.alertTDInstanceInfo = alertTDInstanceInfo;
		this.threadDumpRules = threadDumpRules;
	}

	public void run() {
		try {
			long currTimeStamp = System.currentTimeMillis();
			// Skip the whole trigger while the instance is still inside the wait window set by an
			// earlier run.
			if(currTimeStamp < alertTDInstanceInfo.getNextThreadDumpTime()) { //check if the instance having minimum timestamp is reached to take thread dump
				logger.debug("Dump for indices: {}>{}>{} could not be processed because the minimum timestamp for taking thread dump: {}:[{}] is not reached yet where current time is: {}:[{}] \nRule-Name: {}, and Action type: {}, so returning.)", alertRequestModel.getTierName(), alertRequestModel.getServerName(),
				alertTDInstanceInfo.getInstanceDisplayName(),
				alertTDInstanceInfo.getNextThreadDumpTime(), ExecutionDateTime.convertDateTimeStampToFormattedString(alertTDInstanceInfo.getNextThreadDumpTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", null), currTimeStamp, ExecutionDateTime.convertDateTimeStampToFormattedString(currTimeStamp, "yyyy-MM-dd'T'HH:mm:ss.SSS", null), alertRequestModel.getRuleName(), alertRequestModel.getActionRequestType());
				return;
			} else {
				// The window is one sample interval plus the model's schedule gap. For example, a
				// 10 s interval and a 5000 ms gap give now + 15000 ms. It is stored before any
				// dump is fired.
				long nextTdTime = currTimeStamp + alertRequestModel.getSampleInterval() * 1000L + modelObj.getTwoTDScheduleInterval();
				alertTDInstanceInfo.setNextThreadDumpTime(nextTdTime);
				logger.trace("Sample Count: {}, with action Type : {}, for rule : {}, minimum timestamp for taking thread dump : {}:[{}], current time is: {}:[{}]", alertRequestModel.getNoOfSamples(), alertRequestModel.getActionRequestType(), alertRequestModel.getRuleName(), alertTDInstanceInfo.getNextThreadDumpTime(), ExecutionDateTime.convertDateTimeStampToFormattedString(alertTDInstanceInfo.getNextThreadDumpTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", null), currTimeStamp, ExecutionDateTime.convertDateTimeStampToFormattedString(currTimeStamp, "yyyy-MM-dd'T'HH:mm:ss.SSS", null));
			}

			// Sleep only between samples, not after the last one. For example, 3 samples with a 10
			// s interval wait 20 s in total, plus command time.
			for(int sample = 0; sample < alertRequestModel.getNoOfSamples(); sample ++) {
				fireCommandToTakeThreadDump();
				try {
					if(sample != alertRequestModel.getNoOfSamples()-1) {
						logger.trace("Command execution thread going to sleep for {} seconds. for rule name: {}",alertRequestModel.getSampleInterval(), alertRequestModel.getRuleName());
						Thread.sleep(alertRequestModel.getSampleInterval() * 1000L);
					}
				}catch (InterruptedException e) {
					logger.info("Exception while sleeping: " ,e);
					// Restore the interrupt flag and stop firing the remaining samples.
					Thread.currentThread().interrupt();
					break;
				}
			}
		} catch(Exception e) {
			logger.info("exception in taking tread dump:" , e);
		}
	}
	
	private void fireCommandToTakeThreadDump(){
		// A cached command is treated as stale when the instance's topology read time is older
		// than the watcher's last change time.
		logger.debug("topologyChangeTime: {}, topologyReadLmd: {}, commandToFire : {}",TopologyDirectoryWatcher.topologyChangeTime,alertTDInstanceInfo.getTopologyReadLmd(),alertTDInstanceInfo.getThreadDumpCommand());
		
		CmdExec ce = new CmdExec();
		String cmdName = "ndi_communicate_with_ndc";
		String cmdNameThreadDump = "ndi_send_msg_ex";
		String strCmdName =null;
		String partitionName = "";
		commandToFire = alertTDInstanceInfo.getThreadDumpCommand(); // set command from object
		// Rebuild on an empty cache or a stale topology. The topology lookup must run first,
		// because it sets the host name, instance name and instance type that both command
		// builders read.
		if (null == commandToFire || commandToFire.equals("") || alertTDInstanceInfo.getTopologyReadLmd() < TopologyDirectoryWatcher.topologyChangeTime) {
			//fetch search pattern from the topology
			allSearchPattern = getSearchPatternForInstanceTopo(alertRequestModel.getTopologyName(), alertRequestModel.getTierName(), alertRequestModel.getServerName(), alertTDInstanceInfo.getInstanceDisplayName());
			// A non-null result means the instance's process was found and an agent command was
			// built. Null means falling back to the pattern script.
			commandToFire = constructCommandForExecutionWithPID(); //prepare command for execution

			if(commandToFire != null) {
			  logger.debug("Going to create command with process id");
	      isNDCEnable = true;
			} else {
			  logger.debug("Going to create command with pattern");
	      isNDCEnable = false;
	      commandToFire = constructCommandForExecution(allSearchPattern);
			}
		} else {
			// A reused command is classified by its prefix, since pattern scripts are always built
			// under the work path's bin directory.
			isNDCEnable = !commandToFire.startsWith(Config.getWorkPath() + "/bin/");
		}
		
		if (!isNDCEnable) {
      long currTimeStamp = System.currentTimeMillis();
      // Cache the command before the heap-dump suffix is added, so each sample appends a fresh
      // timestamped file name rather than piling up suffixes.
      alertTDInstanceInfo.setThreadDumpCommand(commandToFire); // set command in object
      
      if(alertRequestModel.getActionRequestType() == 8 
          && alertTDInstanceInfo.getInstanceType().equalsIgnoreCase("Java")){
        // For a Java heap dump, the script writes to /tmp/<yyyy_MM_dd_HH_mm_ss>.hprof. The Worker
        // later reads the file name back from the third '/'-separated piece of the output.
        commandToFire += " -l " + "/tmp/" + ExecutionDateTime.convertDateTimeStampToFormattedString(currTimeStamp, "yyyy_MM_dd_HH_mm_ss", null) + ".hprof";
      }
			logger.debug("fianl command for Pattern: {}",commandToFire);
			try {
				// An empty command means no usable search pattern was found, so nothing is run for
				// this sample.
				if(!"".equals(commandToFire.trim()))
				{	

					Process process = Runtime.getRuntime().exec(commandToFire); //execute command
					Worker worker = new Worker(process, actionLogger);
					worker.start();
					try {
						// The timeout is in minutes, so a value of 2 waits 120000 ms. Worker.exit
						// stays null until the process ends, so a null here means a timeout, which
						// the outer catch logs.
						worker.join(alertRequestModel.getTimeout() * 60 * 1000);
						if (null == worker.exit)
							throw new TimeoutException();
					} catch (InterruptedException ex) {
						worker.interrupt();
						Thread.currentThread().interrupt();
						logger.error("Command execution failed for command: {}, Rule Name: {}", commandToFire, alertRequestModel.getRuleName(),ex);
					} finally {
						// Kill the process whether it finished, timed out or the wait was
						// interrupted, so no script is left running.
						process.destroy();
					}
				}
			} catch (Exception e) {
			  logger.error("Command execution failed for command : {}",commandToFire,e);
			}
		} else {
		  String strHeapPartitionPath = "";
	    String strFileNamewithZip = "";
	    long currTimeStamp = System.currentTimeMillis();
	    
	    if(alertRequestModel.getActionRequestType() == 8) {
	      // The heap file name joins the alert id, tier, server and instance with a timestamp. For
	      // example, hd_7_T1_S1_I1_<yyyy_MM_dd_HH_mm_ss>.hprof, or .hd.heapsnapshot for NODEJS.
	      String strFileName = "hd_" + alertRequestModel.getAlertID() + "_" + alertRequestModel.getTierName() + "_" + alertRequestModel.getServerName()+ "_" + alertTDInstanceInfo.getInstanceName();
	      strFileName = strFileName + "_" + ExecutionDateTime.convertDateTimeStampToFormattedString(currTimeStamp, "yyyy_MM_dd_HH_mm_ss", null);
	      
        if(alertTDInstanceInfo.getInstanceType().equalsIgnoreCase("NODEJS")) {
          strFileName = strFileName + ".hd.heapsnapshot";
          strFileNamewithZip = strFileName;
        } else {
          strFileName = strFileName + ".hprof";
          strFileNamewithZip = strFileName;
        }
	      // Appends the output file to the open agent message and closes the quote that
	      // constructCommandForExecutionWithPID left open.
	      strCmdName = commandToFire + " -l /tmp/" + strFileNamewithZip +";Path=/tmp/" + strFileNamewithZip + ";\n\"";
	      
	      // The heap dump directory is under the test run's current partition. The test run must
	      // be numeric or parseInt throws, which aborts this sample.
	      partitionName = new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(Integer.parseInt(alertRequestModel.getTestRun()));
	      strHeapPartitionPath = Config.getWorkPath() + "/logs/TR" + alertRequestModel.getTestRun() + "/" + partitionName + "/nsi_get_java_heap_dump/" + alertRequestModel.getTierName() + "/" + alertRequestModel.getServerName() + "/"
	          + alertTDInstanceInfo.getInstanceName();
	    } else {
	      cmdName = cmdNameThreadDump;
	      // Thread dumps only need the agent message closed. strHeapPartitionPath stays empty on
	      // this path.
	      strCmdName = commandToFire + ";\n\"";
	    }
	    
	    logger.debug("Final Command : {} {}", cmdName, strCmdName);
	    // The base agent command is cached without the file-specific tail.
	    alertTDInstanceInfo.setThreadDumpCommand(commandToFire);
			
			Vector vecCmdOutput = ce.getResultByCommand(cmdName, strCmdName,0 ,"dorrerio","root");
            // A null result is the only case treated as an execution error. Other failures are
            // detected from the output text below.
            if(vecCmdOutput == null){
              logger.error("Fail: Command execution Error.");
            } else if ((vecCmdOutput.size() > 0 && vecCmdOutput.toString().toLowerCase().indexOf("timeout") != -1) ||
            		vecCmdOutput.toString().toLowerCase().indexOf("already exists") != -1 || vecCmdOutput.toString().toLowerCase().indexOf("error") != -1 ||
            		vecCmdOutput.toString().toLowerCase().indexOf("permission denied") != -1) {
           
            			logger.info("vecCmdOutput.toString().toLowerCase().indexOf(  {}", vecCmdOutput.toString().toLowerCase());
                
            } else{
              String response = vecCmdOutput.toString();
              // The dump counters are bumped before the response is parsed, so a parse failure
              // still counts the dump.
              alertTDInstanceInfo.incrementThreadDumpCount();
              if(threadDumpRules != null) 
                threadDumpRules.incrementTotalTDCount();
              
              // A response containing _td. is a thread dump. Its file path runs from the first '/'
              // up to the first ';'.
              if(response.indexOf("_td.") != -1){
                int indxofSlash = response.indexOf("/");
                String completePathFile = response.substring(indxofSlash, response.length());
                completePathFile = completePathFile.split(";")[0];
                String variables[] = completePathFile.toString().split("/");
                
                // Empty and single-space segments are dropped while the path is rebuilt. For
                // thread dumps the prefix is empty, so the result is the path itself.
                String threadDumpFileWithPath = strHeapPartitionPath;
                for(int i = 0; i < variables.length; i++){
                  if(variables[i].equals("") || variables[i].equals(" ") ) {
                    continue;
                  } else{                               
                    threadDumpFileWithPath += "/" + variables[i]; 
                  }
                } 
              
                // The part of the file name before _td. is parsed as yyyy_MM_dd_HH_mm_ss and
                // reformatted as MM/dd/yyyy HH:mm:ss for the log. Path segment 6 is recorded as
                // the partition.
                String file = variables[variables.length -1];
                int fileIndx = file.indexOf("_td.");
                long timeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(file.substring(0, fileIndx), "yyyy_MM_dd_HH_mm_ss", null);//getting time stamp from formate
                String strThdTime=ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp,"MM/dd/yyyy HH:mm:ss",null);
                
					      //append in threaddump file
                new TakeThreadDumpProcessor().appendInThreadDumpLogFile(alertRequestModel.getTestRun(), alertRequestModel.getTierName(), alertRequestModel.getServerName(), alertTDInstanceInfo.getInstanceName(), "0", variables[6], "NA", "NA", strThdTime, threadDumpFileWithPath, "dorrerio", alertTDInstanceInfo.getInstanceType());
                logger.info("Command execution completed successfully. total thread dump taken: {}, strCmdName{}, RuleName: {}, Response Thread Dump: {}",alertTDInstanceInfo.getThreadDumpCount(),strCmdName,alertRequestModel.getRuleName(),response);
                AlertActionLogger.logAlertAction(actionLogger,  " " + AlertUtility.getActionTypeInString(actionLogger.getActionType())+ " Taken.");
                
              } else{
                // Any other successful response is logged as a heap dump under the partition path
                // built earlier. The file name is recorded with .gz appended.
                new TakeThreadDumpProcessor().appendInHeapDumpLogFile(
                    alertRequestModel.getTestRun()
                    , alertRequestModel.getTierName()
                    , alertRequestModel.getServerName()
                    , alertTDInstanceInfo.getInstanceName()
                    , "0", partitionName
                    , "undefined"//ServerTimeMin
                    , "undefined"//ServerTimeMax
                    , ExecutionDateTime.convertDateTimeStampToFormattedString(currTimeStamp, "MM/dd/yyyy HH:mm:ss", null)//ServerTime
                    , strFileNamewithZip + ".gz"
                    , strHeapPartitionPath
                    , "dorrerio", "1", alertTDInstanceInfo.getInstanceType(), "-", "-");
                logger.info("Command execution completed successfully. total heap dump taken: {}, strCmdName{}, RuleName: {}, Response Heap Dump: {}",alertTDInstanceInfo.getThreadDumpCount(),strCmdName,alertRequestModel.getRuleName(),response);
								AlertActionLogger.logAlertAction(actionLogger,  " " + AlertUtility.getActionTypeInString(actionLogger.getActionType())+ " Taken.");
                
              }
            }
		}
	}
	
	
	 /**
	  * Runs a local dump script to completion. Standard error is read on this thread while a
	  * helper thread reads standard output, so neither pipe can fill and stall the process.
	  */
	 private class Worker extends Thread {
		   private final Process process;
		   /**
		    * Stays null until waitFor returns. The caller uses that null to detect a timeout.
		    */
		   private Integer exit;
		   private ActionLoggerDTO actionLoggerDTO;

		   private Worker(Process process, ActionLoggerDTO actionLoggerDTO) {
		      this.process = process;
					this.actionLoggerDTO = actionLoggerDTO;
		    }

		   /**
		    * Starts a thread that copies the process's standard output into the buffer line by
		    * line. The caller must join it before reading the buffer.
		    */
		   private Thread drainOutput(final StringBuffer out) {
		      Thread reader = new Thread() {
		        public void run() {
		          try {
		            DataInputStream in = new DataInputStream(process.getInputStream());
		            for (String s = null; (s = in.readLine()) != null;) {
		              out.append(s+"\n");
		            }
		            in.close();
		          } catch (Exception e) {
		            logger.error("Failed to read command output", e);
		          }
		        }
		      };
		      reader.start();
		      return reader;
		   }

		   public void run() {
		      try {
                StringBuffer outMsg = new StringBuffer();
                Thread outReader = drainOutput(outMsg);
                StringBuffer errMsg = new StringBuffer();
                 DataInputStream es = new DataInputStream(process.getErrorStream());
                 for (String s = null; (s = es.readLine()) != null;) {
                     errMsg.append(s+"\n");
                   }
                 
                 // Blank stderr is cleared so the combined text begins with real content.
                 if("".equals(errMsg.toString().trim()))
                   errMsg.setLength(0);
                 es.close();
                 // Wait for the stdout reader before merging. Otherwise the buffer could still be
                 // growing.
                 outReader.join();
                 // Stdout is placed after stderr, and the file-name parsing below reads this
                 // combined text.
                 errMsg.append(outMsg);
                 exit = process.waitFor();
                  
                  // Only a zero exit code counts as a dump.
                  if(exit != 0)
                  {
                    logger.info("Command execution failed: {},RuleName: {},Error: {}",commandToFire, alertRequestModel.getRuleName(),errMsg.toString());
                    
                  }
                  else {
                      alertTDInstanceInfo.incrementThreadDumpCount();
                      if(threadDumpRules != null) 
                        threadDumpRules.incrementTotalTDCount();
                      
                      // For a thread dump, the last '/'-separated piece without its newline is the
                      // file name, and piece 6 is the partition used to build the thread_dumps
                      // path.
                      if(errMsg.indexOf("_td.") != -1){
                        String vecResp[] = errMsg.toString().split("/");
                        String newFileName = vecResp[vecResp.length -1].replace("\n", "");
                        String filePath = Config.getWorkPath() + "/logs/TR" + alertRequestModel.getTestRun() + "/" + vecResp[6] + "/server_logs/thread_dumps/"
                            + alertRequestModel.getTierName() + "/" + alertRequestModel.getServerName() + "/" + alertTDInstanceInfo.getInstanceName() + "/" + newFileName;
                        long timeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(newFileName.substring(0, newFileName.indexOf("_td.")), "yyyy_MM_dd_HH_mm_ss", null);//getting time stamp from formate
                        String strThdTime=ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp,"MM/dd/yyyy HH:mm:ss",null);
                        
  					      //append in threaddump file
                        new TakeThreadDumpProcessor().appendInThreadDumpLogFile(alertRequestModel.getTestRun(), alertRequestModel.getTierName(), alertRequestModel.getServerName(), alertTDInstanceInfo.getInstanceName(), "0", vecResp[6], "NA", "NA", strThdTime, filePath, "dorrerio", alertTDInstanceInfo.getInstanceType());
                        logger.info("Command execution completed successfully. total thread dump taken: {}, commandToFire: {}, Thread dump taken on this rule: {},Pattern Response Thread Dump : {}",alertTDInstanceInfo.getThreadDumpCount(),commandToFire,alertRequestModel.getRuleName(),errMsg.toString());
												AlertActionLogger.logAlertAction(actionLoggerDTO,  " " + AlertUtility.getActionTypeInString(actionLoggerDTO.getActionType())+ " Taken.");
                      }else{
                        // Otherwise the output is read as a heap dump path like
                        // /tmp/<stamp>.hprof. Splitting on '/' gives "", "tmp" and the file name,
                        // and the timestamp is the part before .hprof.
                        String newFileName = errMsg.toString().split("/")[2].replace("\n", "");
                        long timeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(newFileName.substring(0, newFileName.indexOf(".hprof")), "yyyy_MM_dd_HH_mm_ss", null);//getting time stamp from formate
                        String strHDTime=ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp,"MM/dd/yyyy HH:mm:ss",null);
                        

                        new TakeThreadDumpProcessor().appendInHeapDumpLogFile(alertRequestModel.getTestRun(), alertRequestModel.getTierName(), alertRequestModel.getServerName(), alertTDInstanceInfo.getInstanceName(), "0", new PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(Integer.parseInt(alertRequestModel.getTestRun())), "undefined", "undefined", strHDTime, newFileName, "-", "dorrerio", "1", alertTDInstanceInfo.getInstanceType(), "/tmp", "-");
                        logger.info("Command execution completed successfully. total heap dump taken: {}, strCmdName{}, RuleName: {}, Pattern Response Heap Dump: {}",alertTDInstanceInfo.getThreadDumpCount(),commandToFire,alertRequestModel.getRuleName(),errMsg.toString());
												AlertActionLogger.logAlertAction(actionLoggerDTO,  " " + AlertUtility.getActionTypeInString(actionLoggerDTO.getActionType())+ " Taken.");
                      }
                    
                  }
              } catch (final Exception e) {
              	logger.error("Command execution failed for command: {}, RuleName: {}",commandToFire, alertRequestModel.getRuleName(), e);
              }
		    }
		  }
	
	/**
	 * Builds the pattern-based local script command. It returns an empty string when the pattern
	 * is blank or "-", or when it is "NA" and the instance is not NODEJS; the caller then runs
	 * nothing.
	 */
	private String constructCommandForExecution(String allSearchPattern) {
    logger.debug("Method Called.allSearchPattern : {}", allSearchPattern);
    if (("NA".equalsIgnoreCase(allSearchPattern) && (!alertTDInstanceInfo.getInstanceType().equalsIgnoreCase("NODEJS")))
        || "".equals(allSearchPattern.trim()) || "-".equals(allSearchPattern)) {
      logger.debug("Search pattern is not found and instance type is not NODEJS. not able to take thread dump:{} ", allSearchPattern);
      return "";
    }

    //fill the localScript and script according to command
    String localScript = "";
    String script = "";
    // Multiple patterns are stored as one string joined by %3C.
    String []allSearchPatternsArr = allSearchPattern.split("%3C");

    // Action types 4 and 9 select the thread-dump script and 8 the heap-dump script. Any other
    // type leaves the script name empty, so only the bin directory and the arguments remain.
    if (alertRequestModel.getActionRequestType() == 4 || alertRequestModel.getActionRequestType() == 9) {
      localScript += "nsi_take_java_thread_dump";
      script += " -s " + alertTDInstanceInfo.getServerHostName() + " -i " + alertTDInstanceInfo.getInstanceName() + " -t " + alertRequestModel.getTestRun() + " -T " + alertRequestModel.getTierName()
              + " -A " + alertTDInstanceInfo.getInstanceType();
    } else if (alertRequestModel.getActionRequestType() == 8) {
      localScript += "nsi_take_java_heap_dump";
      if (alertTDInstanceInfo.getInstanceType().equalsIgnoreCase("NODEJS")) {
        script += " -s " + alertTDInstanceInfo.getServerHostName() + " -i " + alertTDInstanceInfo.getInstanceName() + " -t " + alertRequestModel.getTestRun() + " -T " + alertRequestModel.getTierName() + " -A " + alertTDInstanceInfo.getInstanceType() + " -p 100";
      } else {
        script += " -s " + alertTDInstanceInfo.getServerHostName() + " -i " + alertTDInstanceInfo.getInstanceName() + " -t " + alertRequestModel.getTestRun() + " -T " + alertRequestModel.getTierName() + " -A " + alertTDInstanceInfo.getInstanceType();
      }
    }

    // NODEJS heap dumps are taken without search patterns
    if (alertRequestModel.getActionRequestType() != 8 || !alertTDInstanceInfo.getInstanceType().equalsIgnoreCase("NODEJS")) {
      // Each pattern becomes its own flag. For example, "a%3Cb" adds " -S a -S b".
      for (int pattern = 0; pattern < allSearchPatternsArr.length; ++pattern) {
        script += " -S " + allSearchPatternsArr[pattern].toString();
      }
    }

    // This prefix is what later marks a cached command as a local script.
    script = Config.getWorkPath() + "/bin/" + localScript + script;
    logger.debug("command: {}",script);
    return script;
  }
	
	/**
	 * Builds an agent message for the instance's running process. It returns null when no process
	 * entry exists, the process id is -1, or the reported instance name differs, so the caller
	 * falls back to patterns. For action types other than 4, 8 and 9 it returns an empty string.
	 */
	private String constructCommandForExecutionWithPID() {
		ArrayList<String> processidandinstance = null;
		String ndcPort = "";
		String ndcIp = "127.0.0.1";
		int processID = -1;
		String strCmdPattern="";
		logger.debug("instance name: {}, instanceType/Agent: {}, actionRequestType: {}", alertTDInstanceInfo.getInstanceName(), alertTDInstanceInfo.getInstanceType(), alertRequestModel.getActionRequestType());
		
		JFRInstanceExecutor jfr = new JFRInstanceExecutor(alertRequestModel.getTierName(), alertRequestModel.getServerName(), alertTDInstanceInfo.getInstanceName(), modelObj);
		processidandinstance = jfr.fireCommandToTakeJFRInstanceProcessId();
		logger.debug("process id|intance : {}", processidandinstance);
		if(null == processidandinstance || processidandinstance.size() == 0) {
			return null;
		}
		// The first entry has the form pid|instanceName. A non-numeric pid throws
		// NumberFormatException.
		String [] processidandinstancearray = processidandinstance.get(0).split("\\|");
		processID =  Integer.parseInt(processidandinstancearray[0]);
		if((processID != -1) && alertTDInstanceInfo.getInstanceName().equals(processidandinstancearray[1])) {
			ndcPort = RestResource.getNDCPort();
			// the NDC port may carry an "ip:port" pair
			if(ndcPort.indexOf(":") != -1) {
				// A port with a leading or trailing colon, such as ":9000", keeps the local IP and
				// has its colons removed. A value like "host:9000" supplies both the IP and the
				// port.
				if( ndcPort.startsWith(":") || ndcPort.endsWith(":")) {
					ndcPort = ndcPort.replaceAll(":","");
				} else {
					String []splitndcip = ndcPort.split(":");
					ndcIp = splitndcip[0];
					ndcPort = splitndcip[1];
				}
			}
			 if((alertRequestModel.getActionRequestType() == 4) || (alertRequestModel.getActionRequestType() == 9)) {
      			String strParamCommomPart = "Tier=" + alertRequestModel.getTierName() + ";Server=" + alertRequestModel.getServerName() + ";Instance=" + alertTDInstanceInfo.getInstanceName() + ";CompressMode=0;TestNum=" + alertRequestModel.getTestRun() + ";agentType=" + alertTDInstanceInfo.getInstanceType();
      			// The quoted message is left open. fireCommandToTakeThreadDump appends the closing
      			// part for each action.
      			strCmdPattern = " " + ndcIp + " " + ndcPort + " \"nd_meta_data_req:action=get_thread_dump;" + strParamCommomPart;
			 } else if(alertRequestModel.getActionRequestType() == 8) {
			   	 if((alertTDInstanceInfo.getInstanceType() != null)){
			          // The sample interval is passed in milliseconds, so 10 s becomes -w 10000.
			          String strCmdArgs = "-p " + processID + " -u dorrerio -w " + alertRequestModel.getSampleInterval() * 1000L;
			          		strCmdPattern += " " + ndcIp + " " + ndcPort + " \"run_async_command_req:Command=nsi_get_java_heap_dump;AgentType=" + alertTDInstanceInfo.getInstanceType() + ";DownloadFile=2;TimeOut=" + alertRequestModel.getTimeout() + ";ExecuteForceFully=0;CompressMode=1;Tier=" + alertRequestModel.getTierName() + ";Server=" + alertRequestModel.getServerName()
			                  + ";Instance=" + alertTDInstanceInfo.getInstanceName() + ";TestRun=" + alertRequestModel.getTestRun() + ";Arguments= " + strCmdArgs;
			    }

			}
			logger.debug("cmdArgs: {}",strCmdPattern);
			return strCmdPattern;
		}
		else {
			// means instance is not running right now, so skip default pattern based thread dump.
			return null;
			
		}
	}
	
	/**
	 * Finds the instance in the watcher's topology by tier, server and instance display names. The
	 * topology name is only logged. On a match it stores the server host, the instance name and
	 * the display type on the instance info and returns the instance's search pattern. It returns
	 * an empty string when there is no match or an exception occurs.
	 */
	private String getSearchPatternForInstanceTopo(String topologyName, String tierName, String ServerName, String InstanceName) {
		logger.debug(" topologyName: {}, tierName: {}, serverName: {}, InstanceName: {}", topologyName, tierName, ServerName, InstanceName);
		String allSearchPattern = "";
		try {
			// The read time is recorded before searching, so a later sample treats this lookup as
			// current until the topology changes again.
			alertTDInstanceInfo.setTopologyReadLmd(TopologyDirectoryWatcher.topologyChangeTime);
			for (final Tier tier : TopologyDirectoryWatcher.topologyDTO.getTierHashMap().values()) {
				logger.debug(" Tier- topologyName: {}, tierName: {}", topologyName, tier.getTierName());
				if(!tierName.equals(tier.getTierName())) {
					logger.trace(" topologyName: {}, topologyTierName: {}, not matched with searching Tier: {}", topologyName, tier.getTierName(), tierName);
					continue;
				}
				for (final Server server : tier.getServerMap().values()) {
					logger.debug(" Server- topologyName: {}, tierName: {}, serverName: {}", topologyName, tier.getTierName(), server.getServerDisplayName());
					if(!ServerName.equals(server.getServerDisplayName())) {
						continue;
					} else {
						alertTDInstanceInfo.setServerHostName(server.getServerName());
					}
					for (final Instance instance : server.getInstanceMap().values()) {
						logger.debug("Instance- topologyName: {}, tierName: {}, serverName: {}, InstanceName: {}", topologyName, tier.getTierName(), server.getServerDisplayName(), instance.getInstanceDisplayName());
						if(!InstanceName.equals(instance.getInstanceDisplayName()))
							continue;
						else {
							logger.info("Search pattern found: {}", instance.getSearchPattern());
							alertTDInstanceInfo.setInstanceName(instance.getInstanceName());
							alertTDInstanceInfo.setInstanceType(TopologyUtils.getInstanceDisplayTypeByBitMask(instance.getInstanceType()));
							return instance.getSearchPattern();
						}
						
					}
					// After the first server whose display name matches, no other server in the
					// tier is checked, even if the instance was not found.
					break;
				}
			}
		} catch (Exception ex) {
			logger.error("exception while retrieving search pattern:",ex);
		}
		
		logger.info("Search pattern not found");
		return allSearchPattern;
		
	}

	/**
	 * Returns the action-log holder used when a successful dump is recorded.
	 */
	public ActionLoggerDTO getActionLogger() {
		return actionLogger;
	}

	/**
	 * Must be set before a dump succeeds, since the success paths read its action type to build
	 * the log text.
	 */
	public void setActionLogger(ActionLoggerDTO actionLogger) {
		this.actionLogger = actionLogger;
	}
}
