/*
 * Starts a Java Flight Recorder (JFR) recording on each Tier/Server/Instance named by the
 * satisfied conditions of an active alert, and logs the alert action for each recording the agent
 * controller accepts. run hands the action's JFR settings to parseAndSetVarsFromActiveAlert, which
 * collects matching condition vectors and builds one JFRInstanceExecutor per distinct vector
 * value. Those callables run on a short-lived thread pool to look up each instance's process id.
 * Their results are then read one by one on this thread, and a run_async_command_req is sent
 * through ndi_communicate_with_ndc for each process id found.
 */
package com.dorrerio.gui.server.multiConditionAlert.jfrdump;

import com.dorrerio.gui.server.TD.AlertTDModel;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.CmdExec;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RestResource;
import pac1.Bean.TakeThreadDumpProcessor;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertJavaFlightRecorderDTO;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;

public class AlertJFRExecutor implements Runnable{

  private static final Logger logger = LogManager.getLogger(AlertJFRExecutor.class);

  /**
   * Set once by the constructor and only read by the worker; the action object supplies both the
   * JFR settings and the action type that gets logged.
   */
  ActiveAlerts activeAlert  = null;
  AlertAction actionObj     = null;
  PolicyDTO policyDTO       = null;
  AlertSetting alertSetting = null;
  AlertTDModel modelObj     = null;

  public AlertJFRExecutor(ActiveAlerts activeAlert, AlertAction actionObj, PolicyDTO policyDTO, AlertSetting alertSetting, AlertTDModel modelObj) {
    this.activeAlert = activeAlert;
    this.actionObj   = actionObj;
    this.policyDTO   = policyDTO;
    this.alertSetting = alertSetting;
    this.modelObj    = modelObj;
  }

  @Override
  public void run() {
    try{
      // Exceptions are logged here so a failure ends this task quietly instead of reaching the
      // thread that runs it.
      parseAndSetVarsFromActiveAlert(activeAlert, actionObj.getAlertJFRDTO(), modelObj);
    }catch(Exception e){
      logger.error("Exception:", e);
    }
  }

  /**
   * Does all the work in one pass: collect vectors, resolve process ids in parallel, then send one
   * recording command per instance. Returns early without logging when no vector has all three of
   * Tier, Server and Instance.
   */
  private void parseAndSetVarsFromActiveAlert(ActiveAlerts activeAlertsInstance, AlertJavaFlightRecorderDTO alertJFRDTO, AlertTDModel modelObj) {
    logger.trace("Method Called. {}", activeAlertsInstance);
    try {
      
      if (alertJFRDTO != null)
      {
        ArrayList<ConditionDTO> conditionList = activeAlertsInstance.getConditionList();
        if (conditionList != null)
        {
          // A set, so the same metadata and vector pair reported twice is handled once.
          Set<String> uniqueCondVecSet = new HashSet<>();

          for(ConditionDTO condInst : conditionList)
          {
            if(condInst.getConditionCommonVectorMap() == null)
              continue;

            String condMetaData = condInst.getMetaData();
            for (Map.Entry<String, ConditonCommonVectorData> erConCmnInst : condInst.getConditionCommonVectorMap().entrySet()) 
            {
                // Per-vector entries are read only when their common entry is satisfied as well.
                if (!erConCmnInst.getValue().isSatisfied()) 
                  continue;

                for (Map.Entry<String, ConditionPerVectorData> erCon : erConCmnInst.getValue().getPerVectorMap().entrySet()) 
                {
                  if (erCon.getValue().isSatisfied()){
                    String vector = erCon.getKey();

                    // Only vectors that start with the alert's own vector name are kept, so
                    // vectors of other alerts in a condition are ignored.
                    if (erCon.getKey().startsWith(activeAlertsInstance.getVectorName())) 
                      uniqueCondVecSet.add(condMetaData+":"+vector);
                  }
                }
            }
          }

          if(logger.isDebugEnabled())logger.debug("uniqueCondVecSet: {}",uniqueCondVecSet);

          String vectors[] = null;
          Map<String, JFRInstanceExecutor> executorMap = null;
          Map<String, ActionLoggerDTO> loggerDtoMap    = null;
          ActionLoggerDTO loggerInstance               = null;
          String vector                                = null;

          for(String fullVector : uniqueCondVecSet){
            // metadata keys before ":", vector values after it
            vectors = fullVector.split(":");
            String tierKey = null, serverKey = null, instanceKey = null;

            // Keys and values pair up by position: metadata keys Tier, Server, Instance with
            // values T1, S1, I1 (joined by the separator) give tierKey T1, serverKey S1,
            // instanceKey I1.
            String[] keyAndVal    = vectors[0].split(RuleUtility.vectorSeperator);
            String[] keyAndVal2   = vectors[1].split(RuleUtility.vectorSeperator);
            for(int j=0; j < keyAndVal.length; j++)
            {
              if(keyAndVal[j].equals("Tier"))
                tierKey = keyAndVal2[j];
              if(keyAndVal[j].equals("Server"))
                serverKey = keyAndVal2[j];
              if(keyAndVal[j].equals("Instance"))
                instanceKey = keyAndVal2[j];
            }
            
            // A JFR needs an exact instance, so vectors without any of the three are logged and
            // skipped.
            if(tierKey == null || serverKey == null || instanceKey == null){
              logger.info("tier : {}, server : {}, instance : {}",tierKey, serverKey, instanceKey);
              continue;
            }

            loggerInstance = new ActionLoggerDTO();
            // The action type is taken from index 1 of the action's type list, and the vector is
            // rejoined with the model's separator for the log entry.
            loggerInstance.fillActionLoggerDTOMultiCondition(activeAlertsInstance, policyDTO, actionObj.getActionTypeList().get(1), tierKey +modelObj.getVecSeparator()+ serverKey +modelObj.getVecSeparator()+ instanceKey);

            JFRInstanceExecutor jfrInstanceExec = new JFRInstanceExecutor(tierKey, serverKey, instanceKey, modelObj);

            if(executorMap == null)
              executorMap = new HashMap<>();
            // Keyed by the vector value alone, so the same vector reached through two conditions
            // keeps only the last executor and logger entry, giving one recording per instance.
            executorMap.put(vectors[1], jfrInstanceExec);

            if(loggerDtoMap == null)
              loggerDtoMap = new HashMap<>();
            loggerDtoMap.put(vectors[1], loggerInstance);
          }
          
          if(executorMap == null)
            return;

          ThreadPoolExecutor executorPool = null;
          Map<String, Future<ArrayList<String>>> futureMap = null;

          TakeThreadDumpProcessor ttd = null;
          ThreadFactory factory =  Executors.defaultThreadFactory();
          // When all threads are busy and the queue is full, the rejected task runs on the
          // submitting thread, so submit blocks until it finishes and returns an already completed
          // future.
          RejectedExecutionHandler handler = new RejectedExecutionHandler() {
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
              r.run();
            }
          };

          // With a queue of two, the pool grows toward the model's maximum thread count quickly;
          // idle threads beyond the core count die after the keep-alive time in seconds.
          executorPool = new ThreadPoolExecutor(modelObj.getNumOfCoreThreads(), modelObj.getNumOfMaxConThreads(), modelObj.getPoolKeepAliveTime(), TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2), factory, handler);

          for (Map.Entry<String, JFRInstanceExecutor> entry : executorMap.entrySet())
          {
            try {
              Future<ArrayList<String>> futureInstance = executorPool.submit(entry.getValue());
              if(futureMap == null)
                futureMap = new HashMap<>();
              futureMap.put(entry.getKey(), futureInstance);  
            } catch (Exception e) {
              logger.error("Error in creating Thread pool executor :", e);
            }
          }

          // Each get blocks until that lookup ends, so recording commands are sent one after
          // another, in HashMap order.
          for(Map.Entry<String, Future<ArrayList<String>>> futureMapEntry : futureMap.entrySet())
          {
            try {
              ArrayList<String> instanceInfoList = futureMapEntry.getValue().get();
              // Only the first entry is used; the text before the first "|" must be an integer. An
              // empty list or a non-numeric id throws, and the catch below logs it and moves on to
              // the next vector.
              int instProcessId = Integer.parseInt(instanceInfoList.get(0).split("\\|")[0]);
              logger.debug("Date: {},processId: {}", new Date(), instProcessId);

              // -1 is what JFRInstanceExecutor returns when the lookup failed or found no agent
              // line.
              if(instProcessId == -1)
                continue;
                
              String[] tiserInst = futureMapEntry.getKey().split(RuleUtility.vectorSeperator);
              String currentTime = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "dd_MMM_yyyy_HH_mm_ss", null);
              // The first three fields of the vector value name the file, e.g. base path "p/"
              // gives p/T1_S1_I1_<dd_MMM_yyyy_HH_mm_ss>.jfr; the base path must end with its own
              // separator because nothing is added.
              String path = actionObj.getAlertJFRDTO().getPath() + tiserInst[0] + "_" + tiserInst[1] + "_" + tiserInst[2] + "_" + currentTime + ".jfr";
    
              if(ttd == null)
                ttd = new TakeThreadDumpProcessor();
              String agentType =  ttd.getAgentType(activeAlertsInstance.getTestRun() + "", tiserInst[0], tiserInst[1], tiserInst[2]);
    
              CmdExec cmdExec = new CmdExec();
              String generator = "";
              String cmdName = "ndi_communicate_with_ndc";
              String ip = "127.0.0.1";
              String port = "7892";
              String jfrCommand, jfrCommArgs = null;
    
              // Converted to milliseconds: timeout 5 with prefix "m" gives 5*60*1000 = 300000. Any
              // other prefix keeps the 1000 ms default.
              int timeOut = 1*1000;
              if(actionObj.getAlertJFRDTO().getTimeOutPrefix().equals("s"))
                timeOut = (actionObj.getAlertJFRDTO().getTimeOut()) * 1000;
              else if(actionObj.getAlertJFRDTO().getTimeOutPrefix().equals("m"))
                timeOut = (actionObj.getAlertJFRDTO().getTimeOut()*60) * 1000;
              else if(actionObj.getAlertJFRDTO().getTimeOutPrefix().equals("h"))
                timeOut = (actionObj.getAlertJFRDTO().getTimeOut()*60*60) * 1000;
    
              // Duration and file size keep their unit suffixes as given; the same timeout and
              // path appear again in the outer message.
              String arguments ="-d "+actionObj.getAlertJFRDTO().getsTime()+actionObj.getAlertJFRDTO().getsTimePrefix()+" -S "+actionObj.getAlertJFRDTO().getFileSize()+actionObj.getAlertJFRDTO().getFileSizePrefix()+" -O 1 -o start -p "+instProcessId+" -l "+path+" -w "+timeOut;
              jfrCommand = "nsi_flight_recorder_int";
    
              Vector<String> vecCmdOutput = null;
              RestResource res = new RestResource();
              String ndcPort =  res.getNDCPort();
                String tempPart1 = ndcPort;
                String tempPart2 = ip;
                // A port with a leading or trailing colon loses its colons and keeps the local IP,
                // so ":7892" becomes port 7892. Otherwise "abc:7892" splits into host abc and port
                // 7892, and a value with no colon is the port alone.
                if(ndcPort.indexOf(":") != -1){
                  if(ndcPort.startsWith(":") || ndcPort.endsWith(":")){
                    tempPart1 = ndcPort.replaceAll(":","");
                  }else{
                    String [] parts = ndcPort.split(":");
                    tempPart2 = parts[0];
                    tempPart1 = parts[1];
                  }
                }
                ip = tempPart2;
                port = tempPart1;
    
              // The agent type lookup returns an URL-encoded message starting with "Error" on
              // failure, and no recording is requested for that instance.
              if(agentType.startsWith("Error")){
                logger.info("Fail:{},Not able to get Agent type due to:{}", instProcessId, URLDecoder.decode(agentType));
                continue;
              }
    
              // Fields are packed as key=value pairs separated by semicolons inside one quoted
              // argument that ends with a newline.
              jfrCommArgs  = " "+ ip + " " + port +" \"run_async_command_req:Command="+jfrCommand+";AgentType="+agentType+";Arguments= "+arguments+";Tier="+tiserInst[0]+";Server="+tiserInst[1]+";Instance="+tiserInst[2]+";TestRun="+activeAlertsInstance.getTestRun()+";TimeOut="+timeOut+";Path="+path+";\n\"";
    
              logger.debug("jfrCommand : {}, {}", cmdName, jfrCommArgs);
              vecCmdOutput = cmdExec.getResultByCommand(cmdName, jfrCommArgs, 0, "dorrerio", "root");
            
              if(vecCmdOutput == null){
                logger.info("[Fail:{}, Command execution Error]", instProcessId);
              }else{
                // Any of these words anywhere in the output, in any case, counts as a failure and
                // is only debug-logged; only output free of all of them logs the action as taken.
                if((vecCmdOutput.size() > 0 && vecCmdOutput.toString().toLowerCase().indexOf("timeout") != -1) || vecCmdOutput.toString().toLowerCase().indexOf("already exists") != -1 || 
                 vecCmdOutput.toString().toLowerCase().indexOf("error") != -1 || vecCmdOutput.toString().toLowerCase().indexOf("permission denied") != -1){
                  logger.debug("vecCmdOutput.toString().toLowerCase().indexOf(  {}", vecCmdOutput.toString().toLowerCase());
                }else{
                  // Looked up by the same vector key as the future, so the logged entry matches
                  // the instance just recorded.
                  loggerInstance = loggerDtoMap.get(futureMapEntry.getKey());

                  logger.debug("loggerInstance : {}", loggerInstance);

                  AlertActionLogger.logAlertAction(loggerInstance, " "+ AlertUtility.getActionTypeInString(loggerInstance.getActionType()) +" has been taken.");
                }

              }
            } catch (Exception e) {
              logger.error("Exception : ",e);   
            }
          }
          // All futures have already been read, so shutdown only releases the idle threads.
          executorPool.shutdown();
        }
      }
      else
      {
        logger.info("alertJFRDTO Object is null so java flight recorder request cannot be processed.");
      }
    } catch (Exception e) {
      logger.error("Error in parsing : ", e);
    }
  }
  
}
