/*
 * Sends one alert notification, as mail or SMS, for a batch of active alerts that matched a policy
 * action, and can attach rendered charts and a generated report. run calls sendAlertMail. That
 * method checks the channel switches in the alert setting. For mail it can first render chart
 * images (createAndConfigChart, then createChartForActiveAlert) and a report (createReport, then
 * fillReportDataDTO and createReportAndSave). It then either builds an AlertMailDataDTO for a
 * reflectively loaded template mailer or fills an AlertExMailInfo and runs it. The chart and
 * report steps leave their results in chartNameMap, reportName, isReportCreated and chartCount,
 * which the mail-building step reads, so they must run first. The first active alert supplies the
 * test run, times and rule name throughout.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelatedGraphDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationInputsDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationResultDTO;
import com.dorrerio.gui.server.webdashboard.correlation.main.CorrelationRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.dto.ReportSettingDTO;
import com.dorrerio.gui.server.webreports.main.ReportFactory;
import com.dorrerio.gui.server.webreports.main.ReportProcessor;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import com.dorrerio.mailSender.dto.ExMailSenderProp;
import com.dorrerio.mailSender.dto.alert.AlertMailDataDTO;
import com.dorrerio.mailSender.dto.alert.IndicesInfo;
import com.dorrerio.mailSender.interfaces.MailingInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportDerivedExpParser;
import pac1.Bean.Reports.ReportHighchartOptionsDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Reports.TemplateJsonDTO;
import pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditionThresholdPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.GukDerivedMap;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.mailApi.AlertExMailInfo;
import pac1.Bean.multiConditionAlert.mailApi.SetExMailProperty;
import pac1.Bean.rptUtilsBean;

/**
 * Each instance carries state for a single send: chart names, chart count and report name are
 * written during the chart and report steps and read later in the same run. isReportCreated is
 * never reset and chartNameMap and reportName are only overwritten, so a reused instance could
 * carry them into the next send.
 */
public class AlertMailAndSmsExecutor implements Runnable
{
  private static final Logger logger = LogManager.getLogger(AlertMailAndSmsExecutor.class);
  AlertSetting alertSetting = null;
  ArrayList<ActiveAlerts> arrActiveAlerts = null;
  AlertAction actionObj = null;
  PolicyDTO policyDTO = null;
  /**
   * Counts charts rendered in the current createAndConfigChart call; it is reset to 0 there and
   * compared with the action's maximum chart count after every chart, which is how all chart loops
   * know when to stop.
   */
  public int chartCount = 0;
  /**
   * Maps a group label (condition key or pattern-match label) to chart file names after
   * rptUtilsBean.doReplaceName. A null list marks a pattern group with no match. It stays null
   * unless chart config is on for a mail action.
   */
  private LinkedHashMap<String, ArrayList<String>> chartNameMap = null;
  /**
   * Holds the report name after AlertUtility.getReplacesCharsByASCIIValue, and is set only when
   * the report processor succeeded, so a non-null value is what later code uses as "report
   * available".
   */
  private String reportName = null;
  /**
   * True once the report processor reports success for this send.
   */
  private boolean isReportCreated = false;

  /**
   * Stores the references as given. Most methods read element 0 of the alert list for test run,
   * rule name and times, so the list must not be empty.
   */
  public AlertMailAndSmsExecutor(ArrayList<ActiveAlerts> arrActiveAlerts, AlertAction actionObj, PolicyDTO policyDTO, AlertSetting alertSetting)
  {
    this.arrActiveAlerts = arrActiveAlerts;
    this.actionObj = actionObj;
    this.policyDTO = policyDTO;
    this.alertSetting = alertSetting;
  }

  /**
   * Called when thread start executing
   */
  @Override
  public void run()
  {
    try
    {
      // sendAlertMail already catches its own exceptions; this catch keeps any escaping error from
      // ending the thread with a stack trace, since it is only logged and never rethrown.
      sendAlertMail(arrActiveAlerts, actionObj, policyDTO);
    }
    catch (Exception e)
    {
      logger.error("Exception - ", e);
    }
  }


  /**
   * Used to send mail or SMS for matched rules.
   * @param activeAlerts -- list of alerts
   * @param action -- action configuration object.
   * @param policy -- policy DTO.
   */
  private void sendAlertMail(ArrayList<ActiveAlerts> activeAlerts, AlertAction action, PolicyDTO policy)
  {
    try
    {
      // Created only for SMS (type 2) or when template mail is off. Those are the same cases that
      // later reach the SMS branch and the final else branch, the only places that use it. On the
      // template path it stays null and is never touched.
      AlertExMailInfo mailInfo = null;
      
      // Only the first entry of the action type list is consulted. Going by the channel checks
      // below, 1 is mail and 2 is SMS; any other value skips both branches but still reaches the
      // send step.
      if(action.getActionTypeList().get(0) == 2 || !actionObj.getGenerateMailUsingThymeleaf()) {
         mailInfo = new AlertExMailInfo(activeAlerts.get(0).getTestRun(), action.getActionTypeList().get(0));
         mailInfo.setActionObj(action);
         mailInfo.setAlertPolicy(policy);
      }
      // Nothing is sent when the matching channel is switched off in the alert setting.
      if((action.getActionTypeList().get(0) == 1 && !alertSetting.isMailOn()) || (action.getActionTypeList().get(0) == 2 && !alertSetting.isSMSOn()))
        return;
      // For mail, charts and the report are produced before the body is built, because both the
      // template DTO and the AlertExMailInfo read chartNameMap and reportName afterwards.
      if (alertSetting.isMailOn() && action.getActionTypeList().get(0) == 1)
      {
        logger.info("Method Called. array Active Alert: {}, mail receiver : {}, mailSubject : {}, preText : {},postText : {}, " +
                    "actionType : {}, generateMailUsingThymeleaf: {}", activeAlerts, action.getEmailReceiver(), action.getTxtMailSubject(), action.getPreText(),
                    action.getPostText(), action.getActionTypeList().get(0), action.getGenerateMailUsingThymeleaf());
        
        try 
        {
        // The map is filled through a local and then stored. createAndConfigChart catches its own
        // errors, so the field is assigned even when chart rendering stops partway, holding
        // whatever charts were made.
        if (actionObj.getActionChartConfig() != null && actionObj.getActionChartConfig().isChartConfigOn())
        {
          logger.trace("Method Called. Going to generate chart");
          LinkedHashMap<String, ArrayList<String>> chartNameMap = new LinkedHashMap<String, ArrayList<String>>();
          createAndConfigChart(chartNameMap);
          this.chartNameMap = chartNameMap;
        }
        if (actionObj.getReportConfig() != null && actionObj.getReportConfig().isReportOn())
        {
          logger.trace("Method Called. Going to generate report");
          // The raw name, rule name plus "_" plus System.nanoTime(), is what the report is
          // generated under. Only the character-replaced form is kept in the field, and that form
          // is used for attachment paths and the report link.
          String reportName = arrActiveAlerts.get(0).getRuleName()+"_"+System.nanoTime();
          createReport(reportName);
          // createReportAndSave sets isReportCreated only when the report processor returns
          // success, so a failed report leaves reportName null and no attachment or link is added.
          if(isReportCreated)
            this.reportName = AlertUtility.getReplacesCharsByASCIIValue(reportName);
        }
        }
        catch(Exception e)
        {
         // A chart or report failure is only logged; the mail is still sent, just without those
         // parts.
         logger.error("Unable to create chart and report - ", e);
        }
      }
      else if (alertSetting.isSMSOn() && action.getActionTypeList().get(0) == 2)
      {
        logger.info("Method Called. array Active Alert: {}, mail receiver : {}, mailSubject : {}, preText : {},postText : {}," +
                    " actionType : {}", activeAlerts, getSMSMailIds(action.getSmsReceiver()), "", "", "", action.getActionTypeList().get(0));
        mailInfo.setSendToMail(getSMSMailIds(action.getSmsReceiver()));
        mailInfo.setMailSubject("");
        mailInfo.setPreText("");
        mailInfo.setPostText("");
      }
      
      
      //making data dto for thymleaf template mail parsing
      if(action.getActionTypeList().get(0) != 2 && actionObj.getGenerateMailUsingThymeleaf()) {
        logger.info("Going to send mail using template");
        long startTime = System.currentTimeMillis();
              
        AlertMailDataDTO dto = new AlertMailDataDTO();
        String str = null;
        
        // An attachment is added only for a created report that is switched on, is not "Tabular",
        // and has the attachment flag set. Tabular reports reach the mail only through the link
        // set in makingMailDataDtoForTemplateParser.
        if(reportName != null && actionObj.getReportConfig().isReportOn() && !actionObj.getReportConfig().getReportType().equals("Tabular") && actionObj.getReportConfig().isAttachment()) {
          
          // This local shadows the field so the paths below use the character-replaced name under
          // which the report folder is looked up.
          String reportName = this.reportName;
          
          if(actionObj.getReportConfig().getReportType().equals("WORD")) {
            logger.trace("going to attach word file");
             
            // WORD reports are attached as the .rtf inside a folder named after the report, under
            // the test run's alert/reports/wordReports directory.
            str = Config.getWorkPath() + "/webapps/logs/TR" + arrActiveAlerts.get(0).getTestRun() + "/alert/reports/wordReports/" + reportName + "/" + reportName + ".rtf";                                                        
          }
          else{
            logger.trace("going to create tar of html file and attach");

            // Any other report type (in practice HTML here) is packed into a tar by AlertUtility,
            // and that tar is attached from the htmlReports directory.
            String tarReport = AlertUtility.getConvertedTarFile(reportName, Config.getWorkPath() + "/webapps/logs/TR" + arrActiveAlerts.get(0).getTestRun() + "/alert/reports/htmlReports/");
            str = Config.getWorkPath() + "/webapps/logs/TR" + arrActiveAlerts.get(0).getTestRun() + "/alert/reports/htmlReports/" + tarReport;                                                        
          }
          dto.setReportPathAndName(str);
        }
        
        // Errors while filling the DTO are caught inside that method, so the mail may still go out
        // with only the fields set before the error.
        makingMailDataDtoForTemplateParser(dto);  
        ExMailSenderProp exMail = new ExMailSenderProp();
        setExMailProp(exMail); 
        
        Class cl = null;  
        // The mailer is loaded by class name and created through its no-argument constructor, then
        // cast to MailingInterface. A missing class or failed cast is caught by the outer catch
        // and no mail is sent.
        cl = Class.forName("com.dorrerio.mailSender.common.alert.CavAlertMail");
        MailingInterface mail = (MailingInterface) cl.newInstance();  
        mail.processAlertMailTemplate(dto, exMail);  
        
        // Chart images are deleted after sending, so they exist on disk only for the length of
        // this send. chartNameMap is non-null here because it was assigned whenever chart config
        // is on.
        if(actionObj.getActionChartConfig() != null && actionObj.getActionChartConfig().isChartConfigOn())
          AlertUtility.removeChartImage(AlertConstants.ALERT_CHART_PATH, chartNameMap);
        
        // Only the HTML tar is removed after sending; the WORD .rtf stays in its report folder.
        // str is set here because the HTML case also met the attachment condition above.
        if(reportName != null && actionObj.getReportConfig().isReportOn() && actionObj.getReportConfig().getReportType().equals("HTML") && actionObj.getReportConfig().isAttachment())
          AlertUtility.removeTarReport(str);
        
        // Elapsed time is logged at warn level, so it appears even when info logging is off.
        logger.warn("Time taken by thymeleaf mail template: {} ms." ,System.currentTimeMillis()-startTime);        
      }       
      else
      {        
        // For mail, the receivers, subject, texts, chart names and report name come from the
        // action and this run. The SMS branch already set its own receivers and blank texts, so
        // only the alert list is added for it.
        if(action.getActionTypeList().get(0) != 2) {
          mailInfo.setSendToMail(action.getEmailReceiver());
          mailInfo.setMailSubject(action.getTxtMailSubject());
          mailInfo.setPreText(action.getPreText());
          mailInfo.setPostText(action.getPostText());
          mailInfo.setChartNameMap(chartNameMap);
          mailInfo.setReportName(reportName);
        }
        mailInfo.setArrActiveAlerts(activeAlerts);
        // run() is called directly, so sending happens on this executor's thread.
        mailInfo.run();
      }
    }
    catch (Exception e)
    {
      logger.error("Exception -- ", e);
    }
  }
  
   
  
  
  /**
   * Fill data required to send mail through exmail api.
   * @param exMail -- exMailProperties
   */
  private void setExMailProp(ExMailSenderProp exMail)
  {
    // Copies the mail server and product settings from SetExMailProperty's static getters; only
    // the receiver list comes from the action.
    exMail.setProductName(SetExMailProperty.getProductName());
    exMail.setHostName(SetExMailProperty.getHostName());
    exMail.setSmtpPort(SetExMailProperty.getSmtpPort());
    exMail.setIdcName(SetExMailProperty.getIdcName());
    exMail.setPassword(SetExMailProperty.getPassword());
    exMail.setAuthenticate(SetExMailProperty.isAuthenticate());
    exMail.setSender(SetExMailProperty.getSender());
    exMail.setUseSecureCon(SetExMailProperty.isUseSecureCon());
    exMail.setUseSecureConType(SetExMailProperty.getUseSecureConType());
    exMail.setEmailReceiver(actionObj.getEmailReceiver());
  }
  
   
  /**
   * Used for creating data dto for thymeleaf parser.
   * @param dto -- DTO for thymeleaf parser
   */
  private void makingMailDataDtoForTemplateParser(AlertMailDataDTO dto)
  {
    try
    {
      logger.debug("makingMailDataDtoForTemplateParser is called");
      // The subject stays null when there are no active alerts, and the DTO is given that null
      // subject.
      String mailSubject = null;
      
      //creating mail subject and setting prefix and suffix text
      if(arrActiveAlerts == null || arrActiveAlerts.size() == 0)
      {
        logger.debug("arrActiveAlerts may be comming null or its size is 0");
      }
      else 
      {
        // Subject, prefix and suffix texts are built from the highest-severity alert only. The
        // same message builder is passed to the subject call and both text replacements.
        ActiveAlerts activeAlert = AlertUtility.getHighestSeverityAlerts(arrActiveAlerts);
        StringBuilder message = new StringBuilder();
        mailSubject = AlertUtility.createSubjectOfMail(activeAlert, actionObj, policyDTO, actionObj.getTxtMailSubject(), message, 1);
        
        // Prefix and suffix are replaced only when they are non-blank after trimming, so
        // whitespace-only text leaves the DTO field unset.
        if (actionObj.getPreText().trim().length() > 0)
          dto.setPreText(AlertUtility.replaceSpecialText(actionObj.getPreText(), activeAlert, message, actionObj, policyDTO, 1));
          
        if (actionObj.getPostText().trim().length() > 0)
          dto.setPostText(AlertUtility.replaceSpecialText(actionObj.getPostText(), activeAlert, message, actionObj, policyDTO, 1));
      }
      dto.setSubject(mailSubject);
      
      //map holding severity (-20 for alerts without condition) as key and map of condition id to condition header as value
      Map<Byte, Map<Object, StringBuilder>> infoMap = new LinkedHashMap<>(0);
      
      Map<Byte, StringBuilder> headerMap = new LinkedHashMap<>(0);//map holding severity as key and header as value
      // Maps a section header to its condition tables, and each condition header to rows keyed 0,
      // 1, 2 in insertion order. The keys are StringBuilders, which compare by identity, so
      // lookups must go through the same instances kept in headerMap and the conInfo maps.
      Map<StringBuilder, Map<StringBuilder, Map<Integer, IndicesInfo>>> tableInfoMap = new LinkedHashMap<>(0);
      
      // Holds one style class per section, added in the same order sections are opened, so it
      // lines up with tableInfoMap's insertion order.
      List<String> cssList = new ArrayList<>(0);
      
      for(int i = 0; i < arrActiveAlerts.size(); i++)
      {  
        // The common information block (IDC, rule, times, window, thresholds) is taken from the
        // first alert only.
        if(i == 0)
          createCommonInfoForAlertTemplateMail(dto, arrActiveAlerts.get(i));
                
        ActiveAlerts currActiveAlert = arrActiveAlerts.get(i);
        IndicesInfo indicesInfo = null;//indices info object of a row
        StringBuilder header = null;//that variable holding rule level, condition name, graph info and group info 
        Map<StringBuilder, Map<Integer, IndicesInfo>> perConditionNode = null;
        Map<Object, StringBuilder> conInfo = null;
        
        boolean isAlertWithoutCondition = false;
        boolean isAlertWithRestAPI = false;
        
        // alertGenValue -20 marks a no-data alert. Rule id -2 with no condition list marks an
        // alert raised through the REST API. Both skip condition processing and share one section.
        if(currActiveAlert.getAlertGenValue() == -20)
          isAlertWithoutCondition = true;
        else if(currActiveAlert.getRuleId() == -2 && currActiveAlert.getConditionList() == null)
          isAlertWithRestAPI = true;
        
        // && binds tighter than ||. A new section is opened when the current severity has no entry
        // yet or, for no-data and REST API alerts, when the shared -20 bucket has none.
        if(!isAlertWithoutCondition && !isAlertWithRestAPI && infoMap.get(currActiveAlert.getSeverity()) == null || (isAlertWithoutCondition || isAlertWithRestAPI) && infoMap.get((byte) -20) == null)
        {
          // A new section is opened for a severity seen for the first time. For example, Critical,
          // Critical, Major gives two sections, and the second Critical adds to the first. No-data
          // and REST alerts all use the -20 bucket, so its header shows the severity of whichever
          // such alert came first.
          perConditionNode = new LinkedHashMap<>(0);
          conInfo = new LinkedHashMap<>(0);
        
          if(isAlertWithoutCondition)
            header = new StringBuilder(AlertUtility.getAlertSeverity(currActiveAlert.getSeverity())).append(" Alerts generated with alert value ").append("No Data");
          else if(isAlertWithRestAPI)
            header = new StringBuilder(AlertUtility.getAlertSeverity(currActiveAlert.getSeverity())).append(" Alerts generated using alert rest API point with alert value ").append(currActiveAlert.getAlertGenValueStr());
          else
            header = new StringBuilder(AlertUtility.getAlertSeverity(currActiveAlert.getSeverity())).append(" with condition expression ").append(currActiveAlert.getRuleExpression());
          tableInfoMap.put(header, perConditionNode);
          // Condition alerts are filed under their own severity; no-data and REST alerts go under
          // the shared -20 bucket, which matches the lookup in the else branch below.
          if(!isAlertWithoutCondition && !isAlertWithRestAPI)
          {
            headerMap.put(currActiveAlert.getSeverity(), header);
            infoMap.put(currActiveAlert.getSeverity(), conInfo);
          }
          else
          {
            headerMap.put((byte) -20, header);
            infoMap.put((byte) -20, conInfo);
          }
          
          
          cssList.add(AlertUtility.getAlertSeverityStyleClass(currActiveAlert.getSeverity()));
        }      
        else 
        {          
          if(!isAlertWithoutCondition && !isAlertWithRestAPI)
          {
            // Reuses the existing section by fetching the exact header instance from headerMap,
            // because tableInfoMap is keyed by StringBuilder identity.
            perConditionNode = tableInfoMap.get(headerMap.get(currActiveAlert.getSeverity()));
            conInfo = infoMap.get(currActiveAlert.getSeverity());
          }
          else
          { 
            perConditionNode = tableInfoMap.get(headerMap.get((byte) -20));
            conInfo = infoMap.get((byte) -20);
          }
        }
         
         // No-data and REST alerts go into one table under key -20. Its first row is the column
         // row ("Indices", plus "Alert Value" and "Severity" for REST), and each alert adds one
         // row with its vector name and, for REST, value and severity.
         if(isAlertWithoutCondition || isAlertWithRestAPI)
         {         
           Map<Integer, IndicesInfo> con = null;
           
           if(conInfo.get(-20) == null)
           {
             con = new LinkedHashMap<>(0);
             StringBuilder msg = new StringBuilder("-20");
             perConditionNode.put(msg, con);
             conInfo.put(-20, msg);
               
             indicesInfo = new IndicesInfo();
             
             ArrayList<String> arrayList = new ArrayList<>(0);
             arrayList.add("Indices");
             
             if(isAlertWithRestAPI) {
              arrayList.add("Alert Value");
              arrayList.add("Severity");
             }
             
             indicesInfo.setArrIndicesInfo(arrayList);
             // Row keys come from con.size(), so the column row is key 0 and data rows follow as
             // 1, 2, 3; every table in this method is built the same way.
             con.put(con.size(), indicesInfo);
           }
           else 
             con = perConditionNode.get(conInfo.get(-20));

            indicesInfo = new IndicesInfo();
            
            ArrayList<String> arrayList = new ArrayList<>(0);
            arrayList.add(currActiveAlert.getVectorName());
            if(isAlertWithRestAPI) {
              arrayList.add(currActiveAlert.getAlertGenValueStr());
              arrayList.add(AlertUtility.getAlertSeverity(currActiveAlert.getSeverity()));
             }
            
            indicesInfo.setArrIndicesInfo(arrayList);
            con.put(con.size(), indicesInfo);
            // These alerts have no conditions to walk, so the loop moves on to the next alert
            // here.
            continue;
         }
        
            // The tier table is used only when the first alert is level 0 with severity level 0 or
            // 1, but once chosen it receives a row for every condition alert. Tables are keyed by
            // rule expression in the DTO's tier-level map.
            if(arrActiveAlerts.get(0).getLevel() == 0 && (arrActiveAlerts.get(0).getSeverityLevel() == 0 || arrActiveAlerts.get(0).getSeverityLevel() == 1))
            {
              LinkedHashMap<Object, Object> perAlertTableInfo = dto.getTierLevelMap();
              LinkedHashMap<Object, Object> conInfoMap = null;
              IndicesInfo ariInfo = null;
              
              if(perAlertTableInfo == null || perAlertTableInfo.get(arrActiveAlerts.get(i).getRuleExpression()) == null)
              {
                if(perAlertTableInfo == null)
                  perAlertTableInfo = new LinkedHashMap<>(0);
                
                conInfoMap = new LinkedHashMap<>();
                
                ariInfo = new IndicesInfo();
                
                ArrayList<String> list = new ArrayList<>(0);
                list.add("Tier");
                // Severity level 0 labels the value column as a percentage, any other as a count,
                // based on the current alert's severity level.
                if (arrActiveAlerts.get(i).getSeverityLevel() == 0)
                  list.add("Alert Value(%)");
                else
                  list.add("Alert Value(no.)");
                
                ariInfo.setArrIndicesInfo(list);
                conInfoMap.put(conInfoMap.size(), ariInfo);
                
                perAlertTableInfo.put(arrActiveAlerts.get(i).getRuleExpression() , conInfoMap);
              }
              else 
                conInfoMap = (LinkedHashMap<Object, Object>) perAlertTableInfo.get(arrActiveAlerts.get(i).getRuleExpression());
              
              ariInfo = new IndicesInfo();
              ArrayList<String> list = new ArrayList<>(0);
              list.add(currActiveAlert.getVectorName());
              // Only the first line of the alert value string is shown, trimmed; for example "85.2
              // \nmore" gives "85.2".
              list.add(currActiveAlert.getAlertGenValueStr().split("\n")[0].trim());
              
              ariInfo.setArrIndicesInfo(list);
              
              conInfoMap.put(conInfoMap.size(), ariInfo);
              
              // The map is set back each time so that a newly created tier map reaches the DTO.
              dto.setTierLevelMap(perAlertTableInfo);     
            }
            
            IndicesInfo ariInfo = null;
            boolean isBaseline = false;
            boolean isThreshold = false;
            boolean isLoadIndex = false;
            
            String line[]= null;
            int index = -1;
            // For severity level 2 the alert value string holds one line per condition. Each
            // condition uses the first line containing its name, and a condition with no such line
            // is skipped completely, with no table and no rows.
            if(currActiveAlert.getSeverityLevel() == 2) {
              line = currActiveAlert.getAlertGenValueStr().split("\\n");
            }
              
          
            for(ConditionDTO condition : currActiveAlert.getConditionList())
            {
              isBaseline = false;
              isThreshold = false;
              isLoadIndex = false;
              index = -1;
              if(currActiveAlert.getSeverityLevel() == 2) {
                for(int j = 0; j < line.length; j++) {
                  if(line[j].contains(condition.getName())) {
                    index = j;
                    break;
                  }
                }
                if(index == -1) {
                  continue;
                }
              }
              
              // For level 3 the three flags stay false, so prediction tables have only the
              // "Prediction" and "Condition Value" columns.
              if(currActiveAlert.getLevel() != 3) {
                // Condition type 2 is a threshold condition. Behaviour or change operators count
                // as baseline. A baseline named "Load Index Based Baseline" adds the load column.
                // getBaselineName must not be null here.
                isThreshold = condition.getConditionType() == 2;
                isBaseline = RuleUtility.isBehaviorType(condition.getOperator()) || RuleUtility.isOperatorChangesOtherThanBehavior(condition.getOperator());
                isLoadIndex = condition.getBaselineName().equals("Load Index Based Baseline");            
              }
              
              ariInfo = new IndicesInfo();
              ArrayList<String> arrayList = new ArrayList<String>(0);
              
              Map<Integer, IndicesInfo> con = null;
              
              // Each condition id gets one table per section, with columns in this order: Indices
              // or Prediction, Threshold Indices Name (threshold only), Condition Value, Baseline
              // Value (baseline or threshold), Load Metric Value (load index). Every row built
              // below follows that order.
              if(conInfo.get(condition.getConditionId()) == null)
              {
                con = new LinkedHashMap<>(0);
                
                StringBuilder msg = null;
                if(currActiveAlert.getLevel() == 3)
                {
                	// Prediction headers are written into the builder by
                	// AlertUtility.createPredRuleConInfo from group, graph, data type and the two
                	// threshold values.
                	StringBuilder str = new StringBuilder(0);
                  AlertUtility.createPredRuleConInfo(str, condition.getGroupInfo().getName(), condition.getGraphInfo().getName(), condition.getDataType(), condition.getThreshold(), currActiveAlert.getThresholdValue());
                  msg = str;
                }
                else 
                  msg = new StringBuilder(AlertUtility.createConditionInfo(condition));
                
                perConditionNode.put(msg, con);
                conInfo.put(condition.getConditionId(),msg);
                ariInfo = new IndicesInfo();

                arrayList = new ArrayList<String>(0);
                
                //condition type, bsaeline, thresold, patterns as table node will remain same
                if(currActiveAlert.getLevel() == 3)
                  arrayList.add("Prediction");
                else 
                  arrayList.add("Indices");                
             
                if(isThreshold) {
                  arrayList.add("Threshold Indices Name");
                }
                arrayList.add("Condition Value");
                if(isBaseline || isThreshold)
                  arrayList.add("Baseline Value");
                if(isLoadIndex)
                  arrayList.add("Load Metric Value");               
                             
                ariInfo.setArrIndicesInfo(arrayList);                
                con.put(con.size(), ariInfo);
              }
              else 
                con = perConditionNode.get(conInfo.get(condition.getConditionId()));
              
              // The matched line is split on ";" and each part is cut after its first '-'.
              // "x-12.5;y-10" gives "12.5" and "10". A part without '-' is kept whole, because
              // indexOf returns -1 and substring(0) returns the whole text.
              if(currActiveAlert.getSeverityLevel() == 2) {
                String lineval[] = line[index].split(";");       
                ariInfo = new IndicesInfo();
                
                ArrayList<String> arrayLst = new ArrayList<String>(0);
                
                // Severity-level-2 rows are labelled with the alert's tier rather than a vector
                // name.
                arrayLst.add(currActiveAlert.getTier()); 
                if(isThreshold)
                  arrayLst.add("-");
                if(lineval.length >= 1) {
                  if(lineval[0].contains("Always True"))
                    arrayLst.add("Always True");
                  else 
                    arrayLst.add(lineval[0].substring(lineval[0].indexOf('-')+1));
                }
                // When there is no second part, "-" is added only for baseline conditions to fill
                // the Baseline Value column.
                if(lineval.length >= 2)
                  arrayLst.add(lineval[1].substring(lineval[1].indexOf('-')+1));
                else {
                  if(isBaseline)
                    arrayLst.add("-");
                }
                
                if(isLoadIndex)
                  arrayLst.add("-");           
                             
                ariInfo.setArrIndicesInfo(arrayLst);
                
                con.put(con.size(), ariInfo);
              }
              
              // Indices marked as treated-as-true are added as "Always True" rows before the
              // per-vector rows.
              updateInfoForDeletedData(condition, isBaseline, isLoadIndex, isThreshold, con);      
              
              // Without common vector data the table keeps only its column row and any
              // treated-as-true rows.
              if(condition.getConditionCommonVectorMap() == null || condition.getConditionCommonVectorMap().size() == 0)
                continue;       
              
              for(Map.Entry<String, ConditonCommonVectorData> cVEntry : condition.getConditionCommonVectorMap().entrySet())
              {
                ConditonCommonVectorData cVD = cVEntry.getValue();
               
                // Vectors that are missing or did not satisfy the condition get no rows.
                if(cVD == null || !cVD.isSatisfied())
                  continue;
                ariInfo = new IndicesInfo();
                ArrayList<String> arrayLst = new ArrayList<String>(0);
                
                arrayLst.add(cVEntry.getKey());
                
                if(isThreshold)
                  arrayLst.add("-");
                
                // The common row shows numbers only when both the common data and the per-vector
                // entry with the same key (if any) have status 0. Otherwise status text from
                // updateIndicesInfoForNanData is used and the row is added at once.
                if(cVD.getNanStatus() == 0 && (cVD.getPerVectorMap().get(cVEntry.getKey()) == null || cVD.getPerVectorMap().get(cVEntry.getKey()).getNanStatus() == 0))
                {
                  // A prediction row reads "Predicted value <threshold> can reach after <current
                  // value> Minute(s)". It is added at once and the per-vector rows are skipped.
                  if(currActiveAlert.getLevel() == 3)
                  {
                    arrayLst.add("Predicted value "+condition.getThreshold()+" can reach after " + AlertUtility.skipZeroDecimal(cVD.getCurrentValue()) +" Minute(s)");
                    ariInfo.setArrIndicesInfo(arrayLst);
                    con.put(con.size(), ariInfo);
                    continue;
                  }
                    
                  arrayLst.add(AlertUtility.skipZeroDecimal(cVD.getCurrentValue()));

                  if(isThreshold || isBaseline)
                    arrayLst.add(AlertUtility.skipZeroDecimal(cVD.getPrevValue()));       
                }                
                else 
                {
                  // The status of the per-vector entry with the same key takes precedence over the
                  // common status when that entry exists.
                  if(cVD.getPerVectorMap().get(cVEntry.getKey()) != null)
                  {
                    updateIndicesInfoForNanData(cVD.getCurrentValue(), cVD.getPerVectorMap().get(cVEntry.getKey()).getNanStatus(), isLoadIndex, isThreshold, isBaseline, con, ariInfo, arrayLst);
                  }
                  else {
                    updateIndicesInfoForNanData(cVD.getCurrentValue(), cVD.getNanStatus(), isLoadIndex, isThreshold, isBaseline, con, ariInfo, arrayLst);
                  }
                  ariInfo.setArrIndicesInfo(arrayLst);
                  con.put(con.size(), ariInfo);
                }
                              
                HashMap<String, ConditionPerVectorData> perVectorMap = cVD.getPerVectorMap();
                
                if(perVectorMap != null)
                {
                  int count = 0;
                  // This repeats the numeric-case test above, so it is true exactly when the
                  // common row was built but not yet added to the table.
                  boolean isCommonRowPending = cVD.getNanStatus() == 0 && (perVectorMap.get(cVEntry.getKey()) == null || perVectorMap.get(cVEntry.getKey()).getNanStatus() == 0);
                  for(Map.Entry<String, ConditionPerVectorData> entry : perVectorMap.entrySet())
                  {
                    ConditionPerVectorData perVector = entry.getValue();
                    
                    // The per-vector entry whose key equals the common key gets no row of its own.
                    // It only completes the pending common row and may add threshold sub-rows.
                    if(entry.getKey().equals(cVEntry.getKey()))
                    {
                      if(perVector.getNanStatus() == 0 && isCommonRowPending)
                      {
                        isCommonRowPending = false;
                        // A non-threshold load condition takes its load value from this entry. A
                        // threshold load condition gets "-" because its load values appear on the
                        // sub-rows.
                        if(!isThreshold && isLoadIndex)
                          arrayLst.add(AlertUtility.skipZeroDecimal(entry.getValue().getLoadValue()));
                        else if(isLoadIndex)
                          arrayLst.add("-");
                        
                        ariInfo.setArrIndicesInfo(arrayLst);
                        
                        con.put(con.size(), ariInfo);
                      }
                      
                      // Threshold sub-rows here cover statuses 0, 2 and 6. Each reads "-", the
                      // threshold index name, "-", then its value and load value, or status text
                      // when its own status is non-zero.
                      if(isThreshold && (perVector.getNanStatus() == 0 || perVector.getNanStatus() == 2 || perVector.getNanStatus() == 6))
                      {
                        for(java.util.Map.Entry<String, ConditionThresholdPerVectorData> value : perVector.getThresholdPerVectorMap().entrySet())
                        {
                          ariInfo = new IndicesInfo();
                          arrayLst = new ArrayList<String>(0);
                          
                          arrayLst.add("-");
                          arrayLst.add(value.getKey());
                          
                          if(value.getValue().getNanStatus() == 0)
                          {
                            arrayLst.add("-");
                            arrayLst.add(AlertUtility.skipZeroDecimal(value.getValue().getCurrentValue()));
                            if(isLoadIndex)
                              arrayLst.add(AlertUtility.skipZeroDecimal(value.getValue().getLoadValue()));
                          }
                          else {
                            updateIndicesInfoForNanData(0, value.getValue().getNanStatus(), isLoadIndex, isThreshold, isBaseline, con, ariInfo, arrayLst);
                          }
                          ariInfo.setArrIndicesInfo(arrayLst);
                          con.put(con.size(), ariInfo);                                                
                        }
                      }
                      
                      continue;
                    }
                  
                     // Before the first other vector starts its own row, the pending common row is
                     // flushed if still pending, taking the load cell from the matching entry when
                     // present, else "-".
                     if(count == 0)
                     {
                       if(isCommonRowPending)
                       {
                         isCommonRowPending = false;
                         if(!isThreshold && isLoadIndex && perVectorMap.get(cVEntry.getKey()) != null)
                           arrayLst.add(AlertUtility.skipZeroDecimal(perVectorMap.get(cVEntry.getKey()).getLoadValue()));
                         else if(isLoadIndex)
                           arrayLst.add("-");
                         
                         ariInfo.setArrIndicesInfo(arrayLst);
                         
                         con.put(con.size(), ariInfo);  
                       }
                     }
                     
                     
                     
                     // Every other per-vector entry gets its own row: key, "-" for threshold,
                     // current value, then previous value as baseline and load value for baseline
                     // or threshold conditions.
                     ariInfo = new IndicesInfo();   
                     arrayLst = new ArrayList<String>(0);   
                     
                     count++;
                     arrayLst.add(entry.getKey());                     
                     
                     if(isThreshold)
                      arrayLst.add("-");
                     
                     if(perVector.getNanStatus() == 0)
                     {
                       arrayLst.add(AlertUtility.skipZeroDecimal(perVector.getCurrentValue()));
                       
                       if(isThreshold || isBaseline) 
                       {
                         arrayLst.add(AlertUtility.skipZeroDecimal(perVector.getPrevValue()));                                             
                         
                         if(!isThreshold && isLoadIndex)
                           arrayLst.add(AlertUtility.skipZeroDecimal(perVector.getLoadValue())); 
                         else if(isLoadIndex)
                           arrayLst.add("-");
                       }
                     }
                     else 
                     {
                       updateIndicesInfoForNanData(perVector.getCurrentValue(), perVector.getNanStatus(), isLoadIndex, isThreshold, isBaseline, con, ariInfo, arrayLst);                                             
                     }
                     
                     ariInfo.setArrIndicesInfo(arrayLst);
                     
                     con.put(con.size(), ariInfo);           
                                                             
                    // For these vectors threshold sub-rows are built only for statuses 0 and 2,
                    // while the matching-key entry above also covers status 6.
                    if(isThreshold && (perVector.getNanStatus() == 0 || perVector.getNanStatus() == 2))
                    {
                      for(java.util.Map.Entry<String, ConditionThresholdPerVectorData> value : perVector.getThresholdPerVectorMap().entrySet())
                      {
                        ariInfo = new IndicesInfo();
                        arrayLst = new ArrayList<String>(0);
                        
                        arrayLst.add("-");
                        arrayLst.add(value.getKey());
                        
                        if(value.getValue().getNanStatus() == 0)
                        {
                          arrayLst.add("-");
                          arrayLst.add(AlertUtility.skipZeroDecimal(value.getValue().getCurrentValue()));
                          if(isLoadIndex)
                            arrayLst.add(AlertUtility.skipZeroDecimal(value.getValue().getLoadValue()));
                        }
                        else {
                          updateIndicesInfoForNanData(0, value.getValue().getNanStatus(), isLoadIndex, isThreshold, isBaseline, con, ariInfo, arrayLst);
                        }
                        ariInfo.setArrIndicesInfo(arrayLst);
                        con.put(con.size(), ariInfo);                                                
                      }
                    }
                  } 
                }
              }       
            }
      }
      
      // Chart content ids are built from chartNameMap, which was filled before this method ran.
      if(actionObj.getActionChartConfig() != null && actionObj.getActionChartConfig().isChartConfigOn())
      {
        LinkedHashMap<String, Map<String, String>> chartMap = new LinkedHashMap<>(0);
        makingChartMapForThymeleafTemplate(chartMap);
        dto.setChartMap(chartMap);
      }
      
      // The report link is added only when a report was actually created, because reportName is
      // set only on success.
      if(reportName != null && actionObj.getReportConfig().isReportOn())
      {       
        dto.setReportName(AlertUtility.getReportLink(arrActiveAlerts, actionObj, reportName));
      }
      
      
      // The section tables and style list are set last, so an exception earlier leaves the DTO
      // without them.
      dto.setMultiSevMap(tableInfoMap);
      dto.setCssSevMap(cssList);         
    } 
    catch(Exception e)
    {
      logger.error("Exception is generated at the creation of mail template object:", e);
    }
  }
  
  /**
   * Used for creating chart map for thymeleaf parser
   * @param chartMap
   */
  private void makingChartMapForThymeleafTemplate(Map<String, Map<String, String>> chartMap)
  {
    // Keeps group order from chartNameMap. A group with a null list (no pattern match) stays a
    // null entry, and every other chart file path "<chart dir>/<name>.png" gets a fresh content
    // id. chartNameMap must be non-null, so this runs only when chart config is on.
    for (Map.Entry<String, ArrayList<String>> entry : this.chartNameMap.entrySet())
    {
      LinkedHashMap<String, String> linkedMap = new LinkedHashMap<>(0);
      if(entry.getValue() == null)
      {
        chartMap.put(entry.getKey(), null);
        continue;
      }
      
      chartMap.put(entry.getKey(), linkedMap);
      for (int i = 0; i < entry.getValue().size(); i++)
      {
        String str = getContentId();
        linkedMap.put(AlertConstants.ALERT_CHART_PATH +"/"+ entry.getValue().get(i) + ".png", str);
      }
    }
  }
  
  /**
   * Content ids look like "<seq>.<current millis>"; for example seq 3 at 12345 ms gives "3.12345".
   * The counter keeps ids distinct when several are made in the same millisecond.
   */
  private String getContentId(){
    logger.trace("Method called. Going to ContentId");
    
    int seq =  getSeq();
    return "" + seq +"."+ System.currentTimeMillis();

  }
  
  /**
   * Shared per-instance counter behind getSeq; only getSeq reads or changes it.
   */
  int seq = 0;
  
  /**
   * Synchronized on this instance so concurrent callers get distinct numbers. The value returned
   * wraps to 0 every 100000 calls while seq itself keeps counting.
   */
  synchronized private int getSeq()
  {
    int seqNum = seq%100000;
    seq++;
    return seqNum;
  }
  
  /**
   * Creates the common alert information and threshold information shown in the template mail.
   */
  private void createCommonInfoForAlertTemplateMail(AlertMailDataDTO dto, ActiveAlerts h)
  {
    // threshType selects the label and how the window length is written. Types 1 and 4 show
    // minutes and seconds: 150 s gives "2 Minute(s) 30 Second(s)". Type 2 also folds in hours and
    // days without spaces: 90061 s gives "1 Day(s)1 Hour(s)1 Minute(s)1 Second(s)". Any other type
    // leaves both label and value empty.
    byte threshType = h.getThreshType();

    String minute = "";
    String alertWindow = "";
    int min = 0, sec = 0, hr = 0, day = 0;
    switch (threshType)
    {      
      case 1:
        alertWindow = "Moving window on every sample";
        min = h.getTimeWindow()/60;
        sec = h.getTimeWindow()%60;
        if(min > 0)
          minute = minute + min + " Minute(s) ";
        if(sec > 0)
          minute = minute + sec + " Second(s)";
        break;
      case 4:
        alertWindow = "Moving window individually";
        min = h.getTimeWindow()/60;
        sec = h.getTimeWindow()%60;
        if(min > 0)
          minute = minute + min + " Minute(s) ";
        if(sec > 0)
          minute = minute + sec + " Second(s)";
        break;
      case 2:
        alertWindow = "Moving window after a gap";
        min = h.getTimeWindow()/60;
        sec = h.getTimeWindow()%60;
        
        if(min >= 60)
        {
          hr = min/60;
          min = min%60;
        }
        
        if(hr >= 24)
        {
          day = hr/24;
          hr = hr%24;
        }
        
        if(day > 0)
          minute = minute + day + " Day(s)";
        if(hr > 0)
          minute = minute + hr + " Hour(s)";
        if(min > 0)
          minute = minute + min + " Minute(s)";
        if(sec > 0)
          minute = minute + sec + " Second(s)";
        break;
    }
    
    // Insertion order is display order in the mail, so the rows appear exactly in the order they
    // are put.
    Map<Object, Object> commonInfoMap = new LinkedHashMap<Object, Object>(0);
    commonInfoMap.put("IDC", SetExMailProperty.getIdcName());
    // The test run number is shown only when the product name is exactly "NS" or "NS>NO".
    if(SetExMailProperty.getProductName().equals("NS") || SetExMailProperty.getProductName().equals("NS>NO")) //for NS testrun number will be included in Mail.
      commonInfoMap.put("Testrun Number", h.getTestRun()+"");
    commonInfoMap.put("Rule Name", h.getRuleName());
    commonInfoMap.put("Rule Level", RuleUtility.getRuleLevel(h.getLevel()));
    // Newlines in message, description and recommendation become "</br>" so they break lines in
    // the HTML mail; these getters must not return null.
    commonInfoMap.put("Alert Message", h.getAlertMsg().replaceAll("\n", "</br>"));
    commonInfoMap.put("Alert Decription", h.getRuleDesc().replaceAll("\n", "</br>"));
    commonInfoMap.put("Alert Recommendation", h.getRecommendation().replaceAll("\n", "</br>"));
    commonInfoMap.put("Alert Time", getDate(h.getCheckAlertStatusTime()));
    commonInfoMap.put("Included Data Points", h.getNumSamples()+"");
    commonInfoMap.put(alertWindow, minute);
    // The range start is the check time minus (window - window / samples) seconds. For example,
    // with a 300 s window and 5 samples the start is 240 s before the check time, which leaves out
    // one sample interval.
    commonInfoMap.put("Time Range", getDate(h.getCheckAlertStatusTime() - (h.getTimeWindow() - h.getTimeWindow() / h.getNumSamples()) * 1000));
    dto.setAlertMailCommInfo(commonInfoMap);
        
    LinkedHashMap<Object, Object> thresholdInfoMap = null;
    
    // Threshold legend entries exist only for level 0 with severity level 0 or 1. Critical, major
    // and minor values become color-box classes 1, 3 and 4, and any value formatted as "NA" is
    // left out.
    if(h.getLevel() == 0 && (h.getSeverityLevel() == 0 || h.getSeverityLevel() == 1))
    {
      thresholdInfoMap = new LinkedHashMap<>(0);
      String dataColor = AlertUtility.skipZeroDecimal(h.getCriticalThreshHold());
    
      if(!dataColor.equals("NA"))
        thresholdInfoMap.put("color-box color-1", dataColor);
      
      dataColor = AlertUtility.skipZeroDecimal(h.getMajorThreshHold());
      
      if(!dataColor.equals("NA"))
        thresholdInfoMap.put("color-box color-3" , dataColor);
      
      dataColor = AlertUtility.skipZeroDecimal(h.getMinorThreshHold());
      
      if(!dataColor.equals("NA"))
        thresholdInfoMap.put("color-box color-4",dataColor );
    }
    
    if(thresholdInfoMap!= null)
      dto.setThresholdInfo(thresholdInfoMap);
  }
  
  /**
   * Formats epoch milliseconds with the "MM/dd/yy HH:mm:ss" pattern through ExecutionDateTime,
   * passing null for the last argument.
   */
  private String getDate(long alertTime)
  {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(alertTime, "MM/dd/yy HH:mm:ss", null);
  }
  
  
  /**
   * Appends the status cells for a row whose value is not plain numeric, laid out to match the
   * table's columns; the caller then sets and stores the row. con and ariInfo are not used here.
   * Status 1 is no data, 3 no data, 4 under maintenance, 2 insufficient baseline, 5 no threshold
   * indices, 6 no data with a value, 7 always true, and 8 value with no load data. Any other
   * status adds nothing, which leaves the row short.
   */
  public static void updateIndicesInfoForNanData(double currentValue, byte status, boolean loadBased, boolean isThresh, boolean isDev, Map<Integer, IndicesInfo> con, IndicesInfo ariInfo, List<String> arrayLst)
    {
      if(status == 1)
      {
        // For non-threshold rows "No Data" sits in the Condition Value column. Threshold rows,
        // whose caller already added the name-column "-", get another "-" before "No Data".
        if(!isThresh)
        {
          arrayLst.add("No Data");
          if(isDev)
            arrayLst.add("-");
        } 
        else 
        { 
          arrayLst.add("-");
          arrayLst.add("No Data");
        }
        
        if(loadBased)
          arrayLst.add("-"); 
      }
      else if(status == 4 || status == 3)
      {
        // Statuses 3 and 4 put "-" in the value column and the reason text after it.
        arrayLst.add("-");
        
        if(status == 4)
          arrayLst.add("Under Maintenance");
        else 
          arrayLst.add("No Data");

        
        if(loadBased)
          arrayLst.add("-"); 
      }
      else if(status == 2 || status == 6 || status == 5)
      {
        // Statuses 2 and 6 keep the measured value visible and put the reason in the next column;
        // status 5 has no value and shows "-" instead.
        if(status == 5)
          arrayLst.add("-"); 
        else 
          arrayLst.add(AlertUtility.skipZeroDecimal(currentValue));
        
        if(status == 2)
          arrayLst.add("Baseline value insufficient");
        else if(status == 6)
          arrayLst.add("No Data");
        else 
        arrayLst.add("No threshold indices pointed");
        
        if(loadBased)
          arrayLst.add("-");       
      }
      else if (status == 7)
     {
       // Always-true rows fill the baseline and load columns with "-" when the table has them.
       arrayLst.add("Always True");
       
       if(isDev || isThresh)
         arrayLst.add("-");
       if(loadBased)
         arrayLst.add("-");
     }
      else if(status == 8)
      {
        // Status 8 shows the value and marks only the load column as "No Data".
        arrayLst.add(AlertUtility.skipZeroDecimal(currentValue));

        if(loadBased)
          arrayLst.add("No Data"); 
      }
    }           

  /**
   * Adds one "Always True" row per index in the condition's treated-as-true list, following the
   * column order used in makingMailDataDtoForTemplateParser. It does nothing when that list is
   * null.
   */
  public static void updateInfoForDeletedData(ConditionDTO condition, boolean isDev, boolean loadBased, boolean isThresh, Map<Integer, IndicesInfo> con)
  {
    if(condition.getTreatedAsTrueIndices() == null)
      return;
    
    IndicesInfo ariInfo = null;
    for(String vector : condition.getTreatedAsTrueIndices())
    {
      ariInfo = new IndicesInfo();
      ArrayList<String> arrayList = new ArrayList<String>(0);
      
      arrayList.add(vector);
      
      if(isThresh)
        arrayList.add("-");
        
      arrayList.add("Always True");
      
      if(!isThresh && isDev)
        arrayList.add("-");
      
      if(loadBased)
        arrayList.add("-");
      
      ariInfo.setArrIndicesInfo(arrayList);
      con.put(con.size(), ariInfo);
    }
  }
    
  /**
   * @param receivers
   * @return comma seperated SMS mail ids with SMS carrier
   */
  private String getSMSMailIds(String receivers)
  {
    logger.debug("SMS Recievers in action are : {}, SMS carrier from setting: {}", receivers, alertSetting.getSMSCarrier());
    
    String carrier = alertSetting.getSMSCarrier();
    StringBuffer tmp = new StringBuffer();
    
    String str[] = receivers.split(",");
    for(int i = 0; i < str.length; i++)
    {
      if(str[i].contains("@"))
      {
        if(tmp.length() == 0)
          tmp.append(str[i]);
        else 
          tmp.append(","+str[i]);
        continue;
      }
      
      String carri[] = carrier.split(",");
      for(int j = 0; j < carri.length; j++)
      {
        if(tmp.length() == 0)
          tmp.append(str[i]+"@"+carri[j]);
        else 
          tmp.append(","+str[i]+"@"+carri[j]);
      }
    }
    
    return tmp.toString();    
  }
  
    
  
  /*need to store chart name with associated group name and in end extract viceversa for creation of zip file*/
  public void createAndConfigChart(LinkedHashMap<String, ArrayList<String>> ChartPathMap)
  {
    try
    {
      // The count restarts for each call, so the max-chart limit applies per send.
      chartCount = 0;
      int testRunNumber = arrActiveAlerts.get(0).getTestRun();
      logger.debug("In createAndConfigChart method and testRunNum: {}", testRunNumber);
      // Graph metadata is needed to resolve ids and parse derived expressions; without it no
      // charts are made and the map stays empty.
      GraphNames graphNames = getGraphNameObject(testRunNumber);
      
      if(graphNames == null)
      {
        logger.error("GraphsName is null so returning.");
        return;
      }
      String metricsName = null;
      
      if(actionObj.getActionChartConfig().isAllGraph())
      {
        logger.trace("In Chart for all graph");
        LinkedHashMap<String, ArrayList<ConditionWiseBaseline>> baselineMap = new LinkedHashMap<String, ArrayList<ConditionWiseBaseline>>();
        
        for(ActiveAlerts activeAlert : arrActiveAlerts)
        {
          // All-graph mode builds its time key from the check status time, while pattern mode uses
          // getAlertTimeLong.
          String timeKey = getTimeKey(activeAlert.getCheckAlertStatusTime(), testRunNumber);
          String alertSeverity = AlertUtility.getAlertSeverity(activeAlert.getSeverity());
          
          if(activeAlert.getConditionList() == null)
            continue;
          
          for(ConditionDTO con : activeAlert.getConditionList())
          {
            if(con.getConditionCommonVectorMap() == null)
               continue;
            
            metricsName = "";
            String conditionKey;
            
            // Conditions with the same metric (or derived expression), condition name and severity
            // share one key, so their vectors from different alerts are drawn in one group.
            if(con.getGraphType() == 1)
              conditionKey = "Metric: " + con.getGroupInfo().getName() + "-" + con.getGraphInfo().getName() + ", Condition: " + con.getName() + ", Severity: " + alertSeverity;
            else
              conditionKey = "Derived expression: " + con.getDerivedExpression() + ", Condition: " + con.getName() + ", Severity: " + alertSeverity;                             
            
            // Graph type 2 is derived. Each satisfied per-vector key is stored as the derived
            // vector text to be parsed later, not as a group or graph id.
            if(con.getGraphType() == 2)
            {
              for(Map.Entry<String, ConditonCommonVectorData> vectorEntry : con.getConditionCommonVectorMap().entrySet())
              {
                ConditonCommonVectorData cCVD = vectorEntry.getValue();
                if(!cCVD.isSatisfied())
                  continue;
                
                for(Map.Entry<String, ConditionPerVectorData> perEntry : cCVD.getPerVectorMap().entrySet())
                {
                  ConditionPerVectorData cPV = perEntry.getValue();
                  
                  if(!cPV.isSatisfied())
                    continue;
                  
                  // Both branches build the same entry; the only difference is whether the
                  // condition key already has a list to append to.
                  if(baselineMap.containsKey(conditionKey))
                  {
                    ConditionWiseBaseline mBased = new ConditionWiseBaseline();
                    mBased.setTimeKey(timeKey);
                    mBased.setDerivedVector(perEntry.getKey());
                    mBased.setDerived(true);
                    baselineMap.get(conditionKey).add(mBased);
                  }
                  else
                  {
                    ConditionWiseBaseline mBased = new ConditionWiseBaseline();
                    mBased.setDerived(true);
                    mBased.setTimeKey(timeKey);
                    mBased.setDerivedVector(perEntry.getKey());
                    ArrayList<ConditionWiseBaseline> derGraphs = new ArrayList<ConditionWiseBaseline>();
                    derGraphs.add(mBased);
                    baselineMap.put(conditionKey, derGraphs);
                  }
                }
              }             
            }
            else {
            int gId = con.getGraphInfo().getId();
            int gopId = con.getGroupInfo().getId();
      
            for(Map.Entry<String, ConditonCommonVectorData> vectorEntry : con.getConditionCommonVectorMap().entrySet())
            {
              ConditonCommonVectorData cCVD = vectorEntry.getValue();
              if(!cCVD.isSatisfied())
                continue;
              
              for(Map.Entry<String, ConditionPerVectorData> perEntry : cCVD.getPerVectorMap().entrySet())
              {
                ConditionPerVectorData cPV = perEntry.getValue();
                
                if(!cPV.isSatisfied())
                  continue;
                
                if(baselineMap.containsKey(conditionKey))
                {
                  ConditionWiseBaseline mBased = new ConditionWiseBaseline();
                  mBased.setGraphId(gId);
                  mBased.setGroupId(gopId);
                  mBased.setVector(perEntry.getKey());
                  mBased.setTimeKey(timeKey);
                  baselineMap.get(conditionKey).add(mBased);
                }
                else
                {
                  ConditionWiseBaseline mBased = new ConditionWiseBaseline();
                  mBased.setGraphId(gId);
                  mBased.setGroupId(gopId);
                  mBased.setVector(perEntry.getKey());
                  mBased.setTimeKey(timeKey);
                  ArrayList<ConditionWiseBaseline> derGraphs = new ArrayList<ConditionWiseBaseline>();
                  derGraphs.add(mBased);
                  baselineMap.put(conditionKey, derGraphs);
                }
              }
            }
          }
        }
        }
        //creating chart
        for(Map.Entry<String, ArrayList<ConditionWiseBaseline>> entry : baselineMap.entrySet())
        {
          // Within one condition group, vectors are split by time key so that each distinct window
          // is fetched and drawn separately; -1 means there is no correlation value.
          HashMap<String, HashMap<GukDerivedMap, Integer>> timeMap = new HashMap<String, HashMap<GukDerivedMap, Integer>>();
          
          for(ConditionWiseBaseline gukDer : entry.getValue())
          {          
            if(!gukDer.isDerived())
            {
              GukDerivedMap gukderMap = new GukDerivedMap(gukDer.getGroupId(), gukDer.getGraphId(), gukDer.getVector(), graphNames, null, null, null, null);
              if(timeMap.containsKey(gukDer.getTimeKey()))
                timeMap.get(gukDer.getTimeKey()).put(gukderMap, -1);
              else
              {
                HashMap<GukDerivedMap, Integer> ukMap = new HashMap<GukDerivedMap, Integer>();
                ukMap.put(gukderMap, -1);
                timeMap.put(gukDer.getTimeKey(), ukMap);
              }
            }
            else
            {
              // The derived text is parsed into its graph numbers and formulas. These three
              // parallel lists feed createDerivedDataDTO, and every graph key the formulas refer
              // to is collected so their data can be fetched.
              ReportDerivedExpParser excelDxpr = new ReportDerivedExpParser((byte)-1);
              
              ArrayList<GraphInformation> graphInfoListForW = new ArrayList<GraphInformation>();
              
              ArrayList<Integer> gphNumList = new ArrayList<Integer>(0);
              ArrayList<String> gphNameList = new ArrayList<String>(0);
              ArrayList<String> gphFormulaList = new ArrayList<String>(0);
              
              String df = gukDer.getDerivedVector();
              ArrayList<GraphUniqueKeyDTO> gukDTOs = new ArrayList<GraphUniqueKeyDTO>();
              
              excelDxpr.parseDerivedExp(df, graphNames, false); 
              
              for (int D = 0; D < excelDxpr.getDerGraphNum().size(); D++)
              {  
                GraphInformation graphInfoForW = new GraphInformation();
                graphInfoForW.setDerived(true);
                graphInfoForW.setDerGraphFormula(excelDxpr.getDerGraphFormula().get(D));
                graphInfoForW.setDerGraphName(gukDer.getDerivedVector());
                graphInfoForW.setDerGraphNum(excelDxpr.getDerGraphNum().get(D));
                
                graphInfoListForW.add(graphInfoForW);
                gphNumList.add(excelDxpr.getDerGraphNum().get(D));
                gphNameList.add(gukDer.getDerivedVector());
                gphFormulaList.add(excelDxpr.getDerGraphFormula().get(D));

                ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = ReportUtils.getExpressionGraphNumbers(excelDxpr.getDerGraphFormula().get(D), graphNames);
                
                if (graphUniqueKeyDTOList == null)
                  logger.error("graphUniqueKeyDTOList are null for reportSet");
                else
                  gukDTOs.addAll(graphUniqueKeyDTOList);
              }
              
            DerivedDataDTO derivedDataDTO = createDerivedDataDTO(gphNumList, gphNameList, gphFormulaList);
           
                       
            GukDerivedMap gukderMap = new GukDerivedMap(-1, -1, null, graphNames, graphInfoListForW, derivedDataDTO, gukDTOs, gukDer.getDerivedVector());
            if(timeMap.containsKey(gukDer.getTimeKey()))
              timeMap.get(gukDer.getTimeKey()).put(gukderMap, -1);
            else
            {
              HashMap<GukDerivedMap, Integer> ukMap = new HashMap<GukDerivedMap, Integer>();
              ukMap.put(gukderMap, -1);
              timeMap.put(gukDer.getTimeKey(), ukMap);
            }
            }  
            
          }
          
          // A true result means the chart limit was reached, so later condition groups are not
          // drawn.
          if(createChartForActiveAlert(testRunNumber, graphNames, timeMap, ChartPathMap, entry.getKey(), false))
          {
            break;
          }   
          
        }
                   
      }
      else if(actionObj.getActionChartConfig().isPatternMatching())
      {
        logger.trace("In Chart for pattern match.");
        // Holds a single baseline per condition key, picked by getConditionWiseBaseline as the max
        // or min value as the config asks.
        LinkedHashMap<String, ConditionWiseBaseline> baselineMap = new LinkedHashMap<String, ConditionWiseBaseline>();
        HashMap<String, HashMap<GukDerivedMap, Integer>> timeMap = null;
        getConditionWiseBaseline(baselineMap, testRunNumber, actionObj.getActionChartConfig().isMaxBaseline());
        logger.trace("baseline graphs are -- {}", baselineMap.toString());
        
        boolean isMaxChartReched = false;
        GukDerivedMap gukDer = null;
        
        for(Map.Entry<String, ConditionWiseBaseline> entry : baselineMap.entrySet())
        {
          if(isMaxChartReched)
            break;
          ConditionWiseBaseline baseLineG = entry.getValue();
          
          if(!baseLineG.isDerived())
          {                                              
            gukDer = new GukDerivedMap(baseLineG.getGroupId(), baseLineG.getGraphId(), baseLineG.getVector(), graphNames, null, null, null, null);
            timeMap = new HashMap<String, HashMap<GukDerivedMap, Integer>>();
            HashMap<GukDerivedMap, Integer> ukMap = new HashMap<>();
            ukMap.put(gukDer, -1);
            timeMap.put(baseLineG.getTimeKey(), ukMap);
          }
          else
          {
            ReportDerivedExpParser excelDxpr = new ReportDerivedExpParser((byte)-1);
            ArrayList<GraphInformation> graphInfoListForW = new ArrayList<GraphInformation>();
            ArrayList<Integer> gphNumList = new ArrayList<Integer>(0);
            ArrayList<String> gphFormulaList = new ArrayList<String>(0);
            ArrayList<String> gphNameList = new ArrayList<String>(0);
            
            String df = baseLineG.getDerivedVector();
            ArrayList<GraphUniqueKeyDTO> gukDTOs = new ArrayList<GraphUniqueKeyDTO>();
            
            excelDxpr.parseDerivedExp(df, graphNames, false); 
            
            for (int D = 0; D < excelDxpr.getDerGraphNum().size(); D++)
            {  
              GraphInformation graphInfoForW = new GraphInformation();
              graphInfoForW.setDerived(true);
              graphInfoForW.setDerGraphFormula(excelDxpr.getDerGraphFormula().get(D));
              graphInfoForW.setDerGraphName(baseLineG.getDerivedVector());
              graphInfoForW.setDerGraphNum(excelDxpr.getDerGraphNum().get(D));
              
              graphInfoListForW.add(graphInfoForW);
              gphNumList.add(excelDxpr.getDerGraphNum().get(D));
              gphNameList.add(baseLineG.getDerivedVector());
              gphFormulaList.add(excelDxpr.getDerGraphFormula().get(D));

              ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = ReportUtils.getExpressionGraphNumbers(excelDxpr.getDerGraphFormula().get(D), graphNames);
              if (graphUniqueKeyDTOList == null)
                logger.error("graphUniqueKeyDTOList are null for reportSet");
              else
                gukDTOs.addAll(graphUniqueKeyDTOList);
            }
            
            DerivedDataDTO derivedDataDTO = createDerivedDataDTO(gphNumList, gphNameList, gphFormulaList);
            
            gukDer = new GukDerivedMap(-1, -1, null, graphNames, graphInfoListForW, derivedDataDTO, gukDTOs, baseLineG.getDerivedVector());
            timeMap = new HashMap<String, HashMap<GukDerivedMap, Integer>>();
            HashMap<GukDerivedMap, Integer> ukMap = new HashMap<>();
            ukMap.put(gukDer, -1);
            timeMap.put(baseLineG.getTimeKey(), ukMap);
            
          }
         
          logger.trace("going to create chart for baseline graph--{}", timeMap.toString());
          // The baseline chart is drawn first. If it hits the limit, this iteration ends and the
          // check at the top of the loop stops the next one.
          isMaxChartReched = createChartForActiveAlert(testRunNumber, graphNames, timeMap, ChartPathMap, entry.getKey(), false);
          
          if(isMaxChartReched)
            continue;
          
          // Graphs correlated with the baseline are grouped by "graph-group" name, each carrying
          // its correlation value.
          LinkedHashMap<String, HashMap<GukDerivedMap, Integer>> pattMatchMap  = findPatternMatchedGUKDTO(gukDer, testRunNumber, graphNames, baseLineG.getTimeKey());
            
          if(pattMatchMap.size() == 0)
          {
            // A group with a null chart list records that nothing matched, and the template shows
            // it as a label without images.
            ChartPathMap.put("Pattern match result(s): No match found for "+entry.getKey(), null);
            continue;
          }
          
          for(Map.Entry<String, HashMap<GukDerivedMap, Integer>> cEntry : pattMatchMap.entrySet())
          {
            String groupName = "Pattern match result(s) for metric "+cEntry.getKey()+" of "+entry.getKey();
     
            timeMap = new HashMap<String, HashMap<GukDerivedMap, Integer>>();
            // Matched graphs are fetched over the baseline's own time window so the shapes can be
            // compared.
            timeMap.put(entry.getValue().getTimeKey(), cEntry.getValue());
            
            logger.trace("going to create chart for resultant graph after pattern match--{}", timeMap.toString());
            if(!isMaxChartReched)
              isMaxChartReched = createChartForActiveAlert(testRunNumber, graphNames, timeMap, ChartPathMap, groupName, true);            
          }         
        }
        // Ends the pattern-matching branch.
        return;
      }      
    }
    catch (Exception e)
    {
      logger.error("Exception in createAndConfigChart", e);
    }
  }
  
  /**
   * Used for creating derived for report.
   * @param gphNumList -- graph numbers
   * @param gphNameList -- graph names
   * @param gphFormulaList -- formulas
   * @return -- DerivedDataDTO
   */
  public DerivedDataDTO createDerivedDataDTO(ArrayList<Integer> gphNumList, ArrayList<String> gphNameList, ArrayList<String> gphFormulaList)
  {
    try
    {
      int[] arrDerivedGraphNumber = new int[gphNumList.size()];
      String arrDerivedGraphName[] = new String[gphNameList.size()];
      String arrDerivedGraphFormula[] = new String[gphFormulaList.size()];
      
      for(int i = 0; i < arrDerivedGraphFormula.length; i++)
      {
        arrDerivedGraphNumber[i] = gphNumList.get(i);
        arrDerivedGraphName[i] = gphNameList.get(i);
        arrDerivedGraphFormula[i] = gphFormulaList.get(i);
      }
      
      DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
      derivedDataDTO.setArrDerivedGraphFormula(arrDerivedGraphFormula);
      derivedDataDTO.setArrDerivedGraphName(arrDerivedGraphName);
      derivedDataDTO.setArrDerivedGraphNumber(arrDerivedGraphNumber);
      return derivedDataDTO;
    }
    catch (Exception e)
    {
      return null;
    }
  }
     
  /**
   * Used for creating chart for alerted graphs
   * @param testRunno
   * @param graphNames
   * @param timekeyMap
   * @param ChartPathMap
   * @param groupKey
   * @param fromPattern
   * @return if total chart count reached / greater than rule limit
   */
  public boolean createChartForActiveAlert(int testRunno, GraphNames graphNames, HashMap<String, HashMap<GukDerivedMap, Integer>> timekeyMap,  LinkedHashMap<String, ArrayList<String>> ChartPathMap, String groupKey, boolean fromPattern)
  {
   try
    {      
    logger.debug("createChartForActiveAlert method called and Graph uniue Keys: {},Is for pattern: {}", timekeyMap, fromPattern);
    TestRunDataType testRunDType = null;  
    
    // The chart directory is created on first use; createChart writes the images there and
    // sendAlertMail deletes them after sending.
    String dirPath = AlertConstants.ALERT_CHART_PATH;
    File dirFile= new File(dirPath);
    if(!dirFile.exists())
      dirFile.mkdirs();

    String chartName = null;
    
    // The graph interval is in milliseconds; the data request expects seconds.
    int timerFunction = graphNames.getInterval()/1000;
    logger.debug("viewByInterval:{}", timerFunction);
    for(Map.Entry<String, HashMap<GukDerivedMap, Integer>> timeuGUKMap : timekeyMap.entrySet())
    {
      if(chartCount >= actionObj.getActionChartConfig().getMaxNumOfChart())
        break;
      
      String timeKeystr[] = timeuGUKMap.getKey().split(RuleUtility.vectorSeperator);
      
      // Both halves of the key are parsed as epoch milliseconds, so a key not built by getTimeKey
      // throws and the catch returns false.
      testRunDType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, timerFunction, -1 , timeKeystr[0] , timeKeystr[1] , true , false);
      testRunDType.setStartTimeInMillis(Long.parseLong(timeKeystr[0]));
      testRunDType.setEndTimeInMillis(Long.parseLong(timeKeystr[1]));
      WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler(); 
      
      ArrayList<GraphUniqueKeyDTO> uniueKeyDTOs =  new ArrayList<GraphUniqueKeyDTO>();
      DerivedDataDTO derivedDataDTO = null;
      
      // Plain keys add their own unique key and derived keys add all keys their formulas use. Only
      // the derived data of the last entry iterated is kept for the data request.
      for(Map.Entry<GukDerivedMap,Integer> GUKAndDervObj : timeuGUKMap.getValue().entrySet())
      {
        if (GUKAndDervObj.getKey().getGraphInformationList() == null)
          uniueKeyDTOs.add(GUKAndDervObj.getKey().getGukDto());
        else 
          uniueKeyDTOs.addAll(GUKAndDervObj.getKey().getDerivedGraphUniqueKeyDTOList());
          
        derivedDataDTO = GUKAndDervObj.getKey().getDerivedDataDTO();
      }
        
      TimeBasedTestRunData timeBasedTestRunData = webGraphTimeReqHandler.getTimeBasedTRD(testRunno, Long.parseLong(timeKeystr[0]), Long.parseLong(timeKeystr[1]), timerFunction,  testRunDType, uniueKeyDTOs.toArray(new GraphUniqueKeyDTO[uniueKeyDTOs.size()]), derivedDataDTO);
      
      // Missing data stops the whole call at once with false, so later time keys in this map are
      // not drawn either.
      if(timeBasedTestRunData == null)
      {   
        logger.debug("timeBasedTestRunData is null ");
        return false;
      }  
      
      if(actionObj.getActionChartConfig().isSingleGraph())
      {
        logger.debug("For single graphs in single chart");
        
        for (Map.Entry<GukDerivedMap, Integer> currUNQKey : timeuGUKMap.getValue().entrySet())
        {
          // Each single chart gets a one-entry map, so fillReportTemplateGraphInfo sees only this
          // key.
          GraphUniqueKeyDTO currGUK = currUNQKey.getKey().getGukDto();

          ReportHighchartOptionsDTO rptOpts = null;

          rptOpts = new ReportHighchartOptionsDTO();
          
          // set some flags which are used in java
          rptOpts.setEnabledLegend(true);
          rptOpts.setFromAlert(true);

          // The highlighted alert window runs from the first alert's check time minus its window
          // (seconds times 1000) up to the check time.
          rptOpts.setAlertStarttime(arrActiveAlerts.get(0).getCheckAlertStatusTime()- arrActiveAlerts.get(0).getTimeWindow() * 1000);
          rptOpts.setAlertEndTime(arrActiveAlerts.get(0).getCheckAlertStatusTime());

          // The naming path depends on whether the first entry of the map is derived. Plain
          // vectors are named after the current key's data-center name, or its vector name when
          // that is null, plus a nanoTime suffix.
          if (timeuGUKMap.getValue().entrySet().iterator().next().getKey().getGraphInformationList() == null)
          {
            String dcvName = "";
            // if user created vectors then graph name will be 'dc_name-vector_name'
            if (currGUK.getDataCenterName() != null)
            {
              dcvName = currGUK.getDataCenterName() + "_" + System.nanoTime();
            }
            else
              // Dc name not found then graph name will be 'vector_name'
              dcvName = currGUK.getVectorName() + "_" + System.nanoTime();

            chartName = dcvName;
          }
          else
          {
            // Derived names are cut to 200 characters before the nanoTime suffix to keep file
            // names bounded.
            if(timeuGUKMap.getValue().entrySet().iterator().next().getKey().getDerivedVName().length() > 200)
              chartName = timeuGUKMap.getValue().entrySet().iterator().next().getKey().getDerivedVName().substring(0, 200) +"_"+ System.nanoTime();
            else 
              chartName = timeuGUKMap.getValue().entrySet().iterator().next().getKey().getDerivedVName() + "_" + System.nanoTime();
          }

          ReportTemplateGraphInfo graphInfo = new ReportTemplateGraphInfo();
          
          HashMap<GukDerivedMap, Integer> singleGukDerivedMap = new HashMap<GukDerivedMap, Integer>(1);
          singleGukDerivedMap.put(currUNQKey.getKey(), currUNQKey.getValue());
                    
          fillReportTemplateGraphInfo(graphInfo, singleGukDerivedMap, chartName, fromPattern);
          
          graphInfo.setReportHighChartOptions(rptOpts);
          
          logger.debug("Going to create chart: {}", graphInfo);
          ReportHighchartUtils.createChart(null,  null, timeBasedTestRunData, null, graphInfo, null, graphNames, "Absolute", Long.parseLong(timeKeystr[0]), null, testRunno, getChartType(actionObj.getActionChartConfig().getChartType()), 0, dirPath, chartName, 2, false);
          // The counter grows once per createChart call; the result of createChart is not checked.
          chartCount++;
          
          fillChartNameMap(ChartPathMap, groupKey, chartName);         
          
          if(chartCount >= actionObj.getActionChartConfig().getMaxNumOfChart())
            break;
        }
      }
      else
      {
        logger.debug("For all graphs in single chart");
        ReportHighchartOptionsDTO rptOpts = null;
     
        rptOpts = new ReportHighchartOptionsDTO();
        
        // set some flags which are used in java
        rptOpts.setEnabledLegend(true);
        rptOpts.setFromAlert(true);

        rptOpts.setAlertStarttime(arrActiveAlerts.get(0).getCheckAlertStatusTime()- arrActiveAlerts.get(0).getTimeWindow()*1000);
        rptOpts.setAlertEndTime(arrActiveAlerts.get(0).getCheckAlertStatusTime());
        
        // In combined mode the chart is named after the first entry of the map only, and all
        // entries are drawn in one chart.
        GraphUniqueKeyDTO currGUK = timeuGUKMap.getValue().entrySet().iterator().next().getKey().getGukDto();
        
        if (timeuGUKMap.getValue().entrySet().iterator().next().getKey().getGraphInformationList() == null)
        {
          String dcvName = "";
          // if user created vectors then graph name will be 'dc_name-vector_name'
          if (currGUK.getDataCenterName() != null)
          {
            dcvName = currGUK.getDataCenterName() + "_" + System.nanoTime();
          }
          else
            // Dc name not found then graph name will be 'vector_name'
            dcvName = currGUK.getVectorName() + "_" + System.nanoTime();

          chartName = dcvName;
        }
        else
        {
          if(timeuGUKMap.getValue().entrySet().iterator().next().getKey().getDerivedVName().length() > 200)
            chartName = timeuGUKMap.getValue().entrySet().iterator().next().getKey().getDerivedVName().substring(0, 200) +"_"+ System.nanoTime();
          else
            chartName = timeuGUKMap.getValue().entrySet().iterator().next().getKey().getDerivedVName() + "_" + System.nanoTime();
        }
          
       
        ReportTemplateGraphInfo graphInfo = new ReportTemplateGraphInfo();
        fillReportTemplateGraphInfo(graphInfo, timeuGUKMap.getValue(), chartName, fromPattern);
        graphInfo.setReportHighChartOptions(rptOpts);
        
        logger.debug("Going to create chart: {}", graphInfo);
        ReportHighchartUtils.createChart(null,  null, timeBasedTestRunData, null, graphInfo, null, graphNames, "Absolute", Long.parseLong(timeKeystr[0]), null, testRunno, getChartType(actionObj.getActionChartConfig().getChartType()), 0, dirPath, chartName, 2, false);
        chartCount++;
        
        fillChartNameMap(ChartPathMap, groupKey, chartName);  
        
        if(chartCount >= actionObj.getActionChartConfig().getMaxNumOfChart())
          break;
      }
    }
    
    // Reports whether the limit is reached, so callers can stop looking at further groups.
    if(chartCount >= actionObj.getActionChartConfig().getMaxNumOfChart())
      return true;
    else 
      return false;
  }
  catch (Exception e)
  {
    logger.error("Exception----", e);
    return false;
  }
  }
  
  /**
   * Stores names after rptUtilsBean.doReplaceName, so the stored name and not the raw chartName is
   * what the template paths and image removal use.
   */
  public void fillChartNameMap(LinkedHashMap<String, ArrayList<String>>ChartPathMap, String groupKey, String chartName)
  {  
    if(ChartPathMap.containsKey(groupKey))
      ChartPathMap.get(groupKey).add(rptUtilsBean.doReplaceName(chartName));
    else 
    {
      ArrayList<String> arrChartNames = new ArrayList<String>();
      arrChartNames.add(rptUtilsBean.doReplaceName(chartName));
      ChartPathMap.put(groupKey, arrChartNames);
    }
  }
    
  
  
  /**
   * Used for getting baseline of every condition. it will help us for creating baseline chart or matched chart of that baseline.
   * @param baseLineMap -- condition wise baseline
   * @param testRunNumber
   * @param maxChart -- pick the vector with max value if true, else the one with min value
   */
  public void getConditionWiseBaseline(LinkedHashMap<String, ConditionWiseBaseline> baseLineMap, int testRunNumber, boolean maxChart)
  {
    try
    {
      for(ActiveAlerts activeAlert : arrActiveAlerts)
      {
        // The time key here comes from getAlertTimeLong, unlike all-graph mode.
        String timeKey = getTimeKey(activeAlert.getAlertTimeLong(), testRunNumber);
        String alertSeverity = AlertUtility.getAlertSeverity(activeAlert.getSeverity());
        
        if(activeAlert.getConditionList() == null)
          continue;
        
        for(ConditionDTO con : activeAlert.getConditionList())
        {
          if(con.getConditionCommonVectorMap() == null)
             continue;
                  
          String vector = "";
          String conditionKey;
          
          if(con.getGraphType() == 1)
            conditionKey = "Metric: " + con.getGroupInfo().getName() + "-" + con.getGraphInfo().getName() + ", Condition: " + con.getName() + ", Severity: " + alertSeverity;
          else
            conditionKey = "Derived expression: " + con.getDerivedExpression() + ", Condition: " + con.getName() + ", Severity: " + alertSeverity;                             
          
          if(con.getGraphType() == 2)
          {
            for(Map.Entry<String, ConditonCommonVectorData> vectorEntry : con.getConditionCommonVectorMap().entrySet())
            {
              ConditonCommonVectorData cCVD = vectorEntry.getValue();
              if(!cCVD.isSatisfied())
                continue;
              
              for(Map.Entry<String, ConditionPerVectorData> perEntry : cCVD.getPerVectorMap().entrySet())
              {
                ConditionPerVectorData cPV = perEntry.getValue();
                
                if(!cPV.isSatisfied())
                  continue;
                
                // as we are using max/min, we have to find the one which has max for finding max chart
                if(baseLineMap.containsKey(conditionKey))
                {
                  ConditionWiseBaseline mBased = baseLineMap.get(conditionKey);
                  // && binds tighter than ||, so this reads as (max mode and larger) or (min mode
                  // and smaller).
                  if(maxChart && mBased.getMax_min_value() < cCVD.getCurrentValue() || !maxChart && mBased.getMax_min_value() > cCVD.getCurrentValue())
                  {
                    mBased.setDerived(true);
                    mBased.setTimeKey(timeKey);
                    mBased.setDerivedVector(perEntry.getKey());
                    mBased.setMax_min_value(cCVD.getCurrentValue());
                    baseLineMap.put(conditionKey, mBased);
                  }
                }
                else
                {
                  ConditionWiseBaseline mBased = new ConditionWiseBaseline();
                  mBased.setDerived(true);
                  mBased.setTimeKey(timeKey);
                  mBased.setDerivedVector(perEntry.getKey());
                  mBased.setMax_min_value(cCVD.getCurrentValue());
                  baseLineMap.put(conditionKey, mBased);
                }
              }
            }             
          }
          else {
          int gId = con.getGraphInfo().getId();
          int gopId = con.getGroupInfo().getId();
        
          for(Map.Entry<String, ConditonCommonVectorData> vectorEntry : con.getConditionCommonVectorMap().entrySet())
          {
            ConditonCommonVectorData cCVD = vectorEntry.getValue();
            if(!cCVD.isSatisfied())
              continue;
            
            for(Map.Entry<String, ConditionPerVectorData> perEntry : cCVD.getPerVectorMap().entrySet())
            {
              ConditionPerVectorData cPV = perEntry.getValue();
              
              if(!cPV.isSatisfied())
                continue;
              
              // as we are using max/min, we have to find the one which has max for finding max chart
              if(baseLineMap.containsKey(conditionKey))
              {
                ConditionWiseBaseline mBased = baseLineMap.get(conditionKey);
                if(maxChart && mBased.getMax_min_value() < cCVD.getCurrentValue() || !maxChart && mBased.getMax_min_value() > cCVD.getCurrentValue())  
                {              
                  mBased.setGraphId(gId);
                  mBased.setGroupId(gopId);
                  mBased.setVector(perEntry.getKey());
                  mBased.setTimeKey(timeKey);
                  mBased.setMax_min_value(cCVD.getCurrentValue());
                  baseLineMap.put(conditionKey, mBased);
                }
              }
              else
              {
                ConditionWiseBaseline mBased = new ConditionWiseBaseline();
                mBased.setGraphId(gId);
                mBased.setGroupId(gopId);
                mBased.setVector(perEntry.getKey());
                mBased.setTimeKey(timeKey);
                mBased.setMax_min_value(cCVD.getCurrentValue());
                baseLineMap.put(conditionKey, mBased);
              }
            }
          }
        }
      }
      }
    }
    catch (Exception e)
    {
      logger.error("Exception in getConditionWiseBaseline---", e);
    }
  }
  

  /**
   * Used for finding matched vector with other graph vectors.
   * @param excelGUKDTO -- baseline graph
   * @param testRunNumber
   * @param graphNames
   * @param timeKey
   * @return matched graphs grouped by metric name
   */
  public LinkedHashMap<String, HashMap<GukDerivedMap, Integer>> findPatternMatchedGUKDTO(GukDerivedMap excelGUKDTO, int testRunNumber, GraphNames graphNames, String timeKey)
  {    
    LinkedHashMap<String, HashMap<GukDerivedMap, Integer>> reqCSVGukDTOS = new LinkedHashMap<String, HashMap<GukDerivedMap, Integer>>();
    
    try
    {     
      logger.debug("findPatternMatchedGUKDTO method called for baseline --{},And catalogue name--{}", excelGUKDTO.toString(), actionObj.getActionChartConfig().getCatalogueName());
      CorrelationInputsDTO inputsDTO = new CorrelationInputsDTO();
      inputsDTO.setBaselineGraph(excelGUKDTO.getGukDto());
      // Correlation mode 1 with an empty correlated-graph list is the input this call is given;
      // the baseline is passed both in the inputs and as the last argument.
      inputsDTO.setCorrelationMode(1);
      inputsDTO.setCatalogueName(actionObj.getActionChartConfig().getCatalogueName());
      inputsDTO.setArrCorrelatedGraphDTO(new ArrayList<>());
      
      logger.debug("Going to find pattern matched graph for correlationInfo --{}",inputsDTO.toString());
      
      CorrelationResultDTO resultentDTO = new CorrelationRequestHandler().getResultentDTOAfterPatternMatch(testRunNumber, graphNames, timeKey, RuleUtility.vectorSeperator,actionObj.getActionChartConfig().getThrasholds(), actionObj.getActionChartConfig().isInverse(), "dorrerio", inputsDTO, excelGUKDTO.getGukDto());
      logger.debug("Resultant CorrelationResultDTO for pattern match--{}", resultentDTO.toString());
      
      if(resultentDTO.getCorrelatedGraphsDTO() != null)
      {
        for(CorrelatedGraphDTO corRltDTO : resultentDTO.getCorrelatedGraphsDTO())
        { 
          GraphUniqueKeyDTO uniqueKeyDTO = new GraphUniqueKeyDTO(corRltDTO.getGroupId(), corRltDTO.getGraphId(), corRltDTO.getVectorName(), graphNames);
          String gropupName = graphNames.getGraphNameByGroupIdGraphId(corRltDTO.getGroupId(), corRltDTO.getGraphId()) + "-" +graphNames.getGroupNameByGroupId(corRltDTO.getGroupId());
          GukDerivedMap gukDerivedMap = new GukDerivedMap();
          gukDerivedMap.setGukDto(uniqueKeyDTO);
         
          if(reqCSVGukDTOS.containsKey(gropupName))
            reqCSVGukDTOS.get(gropupName).put(gukDerivedMap, corRltDTO.getCorrelatedValue());
          else
          {
            HashMap<GukDerivedMap, Integer> ukMap = new HashMap<GukDerivedMap, Integer>();
            ukMap.put(gukDerivedMap, corRltDTO.getCorrelatedValue());
            reqCSVGukDTOS.put(gropupName, ukMap); 
          } 
        }     
      }  
    }
    catch (Exception e)
    {
      logger.error("Exception--", e);
    }
    
      return reqCSVGukDTOS;
  } 
 
  /**
   * Turns a map of graph keys into the chart's key array and GraphInformation list. Plain keys
   * fill the next array slot and add an entry. A derived key replaces the whole list with its own
   * and leaves its array slot null. For pattern charts, each plain key's correlation value is
   * stored as a string in the zoom percentile index at the same position.
   */
  public  void fillReportTemplateGraphInfo (ReportTemplateGraphInfo graphInfo, HashMap<GukDerivedMap, Integer> gukDerMap, String chartName, boolean fromMatchPattern)
  {
    GraphUniqueKeyDTO uniqueKeyDTO[] = new GraphUniqueKeyDTO[gukDerMap.size()];
    ArrayList<GraphInformation> graphInfoList = new ArrayList<GraphInformation>();
    String pattMatchIndex[] = null;
    
    int i = 0;
    for(Map.Entry<GukDerivedMap, Integer> perGUKDTOEntry : gukDerMap.entrySet())
    {
      logger.debug("perGUKDTOEntry: {}", perGUKDTOEntry);
      if(perGUKDTOEntry.getKey().getGraphInformationList() == null)
        {
        uniqueKeyDTO[i] = perGUKDTOEntry.getKey().getGukDto();
        if(fromMatchPattern)
        {
          if(pattMatchIndex == null)
            pattMatchIndex = new String[gukDerMap.size()];
          pattMatchIndex[i] = Integer.toString(perGUKDTOEntry.getValue());
        }
          GraphInformation graphInfoTmp = new GraphInformation();
          graphInfoTmp.setGraphUniqueKeyDTO(perGUKDTOEntry.getKey().getGukDto());
          graphInfoList.add(graphInfoTmp);
          i++;
        }
      else
        graphInfoList = perGUKDTOEntry.getKey().getGraphInformationList();
      }
    
    // Only pattern-match charts are flagged as from-alert here; the highchart options carry their
    // own from-alert flag.
    if(fromMatchPattern)
      graphInfo.setFromAlert(true);
    
    graphInfo.setZoomPercentileIndex(pattMatchIndex);
    graphInfo.setArrGraphUniqueKeyDTO(uniqueKeyDTO);
    graphInfo.setChartType(getChartType(actionObj.getActionChartConfig().getChartType()));
    graphInfo.setGraphName(chartName);
    graphInfo.setGraphInformationList(graphInfoList);           
  }
  

  /** 
   *high chart type i.e bar,line, area
   */
  public int getChartType(String chartType)
  {
    if(chartType.equals("LINE"))
      return ReportUtils.LINE_CHART;
    else if(chartType.equals("BAR"))
      return ReportUtils.BAR_CHART;
    else if(chartType.equals("AREA"))
      return ReportUtils.AREA_CHART;
    else 
      return ReportUtils.LINE_CHART;
  }
  
  
  /**
   * chart type for report
   * @param chartType
   * @return 
   */
  public int getChartTypeReport(String chartType)
  {
    if(chartType.equals("Line Graph"))
      return ReportUtils.LINE_CHART;
    else if(chartType.equals("Bar Graph"))
      return ReportUtils.BAR_CHART;
    else if(chartType.equals("Area Graph"))
      return ReportUtils.AREA_CHART;
    else 
      return ReportUtils.LINE_CHART;
  }

  /**
   * Used for filling report HighchartOptions
   * @param rptOpts
   */
  public void fillReportHighchartOptionsDTO(ReportHighchartOptionsDTO rptOpts)
  {
    rptOpts.setEnabledLegend(true);
    rptOpts.setFromAlert(true);

    rptOpts.setAlertStarttime(arrActiveAlerts.get(0).getCheckAlertStatusTime()- arrActiveAlerts.get(0).getTimeWindow()*1000);
    rptOpts.setAlertEndTime(arrActiveAlerts.get(0).getCheckAlertStatusTime());
  }
  
  
  /**
   * Uses the live test run data when the listener has it with graph names, picking the graph names
   * that match the last data packet's partition file name and version. Otherwise it builds them
   * from stored report data for the test run.
   */
  private GraphNames getGraphNameObject(int testRun)
  {   
    GraphNames tempGraphNames = null;
    TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(testRun, "mcAlertEngine");
    
    if(testRunData != null && testRunData.graphNames != null) {
      String pfName = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileName()+"";
      String pfVersion = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileVersion()+"";
      tempGraphNames = testRunData.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(pfName, pfVersion);
    }
    else
      tempGraphNames = (new ReportData(testRun)).createGraphNamesObj();
    
    return tempGraphNames;
  }
  
  /**
   * The window runs from alert time minus the chart duration in minutes, clamped so it never
   * starts before the test run. For example, alert 1,000,000 ms with 5 minutes gives 700,000, and
   * a run that started at 800,000 moves the start to 800,000. The result is start, separator,
   * alert time.
   */
  public String getTimeKey(long alertTime, int testRunNum)
  {    
    long startTime = alertTime - actionObj.getActionChartConfig().getGraphDur() * 60*1000;
    
    long prevTime = ExecutionDateTime.convertFormattedDateToMilliscond(new CommonUtils().getTestRunStartTime(testRunNum, null), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    
    if(startTime < prevTime)
      startTime = prevTime;
    
    return startTime + RuleUtility.vectorSeperator + alertTime;
  }
  
   
  
  //*****************************************************Method For Report********************************************************//
  
  /**
   * used for report creation
   * @param reportName
   */
  public void createReport(String reportName)
  {
    try
    {    
      logger.trace("In createReport method");
      GraphNames graphObj = getGraphNameObject(arrActiveAlerts.get(0).getTestRun());
      
      String folderPath = Config.getWorkPath() + "/webapps/logs/TR"+arrActiveAlerts.get(0).getTestRun() + "/alert/reports";
      File dirObj = new File(folderPath);
      
      if(!dirObj.exists())
      {
        logger.trace("Directory not found for alert. So going to create{}", folderPath);
        dirObj.mkdirs();
      }
      
      ReportDataDTO reportDataDto = new ReportDataDTO();
      fillReportDataDTO(reportDataDto, reportName, graphObj);
      
      if(actionObj.getReportConfig().isAllGraph())
      {
        reportDataDto.setGlobalChartType(actionObj.getReportConfig().getChartType());
        generateReportForAlert(reportDataDto, graphObj, reportName);
      }
      else
        generateReportFavAndTemp(reportDataDto); 
      
      createReportAndSave(reportDataDto);
    }
    catch (Exception e)
    {
      logger.error("Exception---", e);
    }
  }
  
  /**
   * Builds one report set per "severity-condition name". Derived conditions add one entry per
   * condition, using the alert's derived expression and vector name. Metric conditions add one
   * entry per satisfied per-vector with its group, graph and vector. The result is a select-graph
   * report under the template name "AlertGraphs".
   */
  public void generateReportForAlert(ReportDataDTO reportDataDto, GraphNames graphName, String reportName)
  {
   try 
   {
    logger.trace("Creting GUKDTO for Alerted Graph Report");
    Map<String, ArrayList<TemplateReportSet.ReportSetGraphInfo>> reportSetAndGraphMap = new LinkedHashMap<String, ArrayList<TemplateReportSet.ReportSetGraphInfo>>(); 

    for(ActiveAlerts activeAlerts : arrActiveAlerts)
    {         
      if(activeAlerts.getConditionList() == null)
          continue;
      String alertSeverity =  AlertUtility.getAlertSeverity(activeAlerts.getSeverity());
          
      for(ConditionDTO condition : activeAlerts.getConditionList())
      {
        if(condition.getConditionCommonVectorMap() == null)
          continue;
          
        if(condition.getGraphType() == 2)
        {
          // Inner classes of TemplateJsonDTO are created through fresh outer instances, because
          // ReportSetGraphInfo needs an enclosing TemplateReportSet.
          TemplateReportSet repSet = new TemplateJsonDTO().new TemplateReportSet();
          TemplateReportSet.ReportSetGraphInfo reportSetGfInfo = repSet.new ReportSetGraphInfo();
          
          reportSetGfInfo.setDerived(true);
          reportSetGfInfo.setDerivedFormula(activeAlerts.getDerivedExpression());
          reportSetGfInfo.setParsedFormula(activeAlerts.getVectorName());
          reportSetGfInfo.setDerivedName(activeAlerts.getDerivedExpression());
          reportSetGfInfo.setGraphTypeVector(true);
              
          if(reportSetAndGraphMap.containsKey(alertSeverity+"-"+condition.getName()))
            reportSetAndGraphMap.get(alertSeverity+"-"+condition.getName()).add(reportSetGfInfo);
          else
          {
            ArrayList<TemplateReportSet.ReportSetGraphInfo> arrayList = new ArrayList<>();
            arrayList.add(reportSetGfInfo);
            reportSetAndGraphMap.put(alertSeverity+"-"+condition.getName(), arrayList);
          }
        }
        else 
        {
          int gId = condition.getGraphInfo().getId();
          int gopId = condition.getGroupInfo().getId();
         
          for(Map.Entry<String, ConditonCommonVectorData> entry : condition.getConditionCommonVectorMap().entrySet())
          {
            ConditonCommonVectorData cmnVecData = entry.getValue();
            if(cmnVecData == null || !cmnVecData.isSatisfied())
              continue;
                    
            HashMap<String, ConditionPerVectorData> perVectorMap = cmnVecData.getPerVectorMap();
          
            if(perVectorMap == null)
              continue;
            
            for(Map.Entry<String, ConditionPerVectorData> entry2 : perVectorMap.entrySet())
            {
              if(!entry2.getValue().isSatisfied())
                continue;
            
              TemplateReportSet repSet = new TemplateJsonDTO().new TemplateReportSet();
              TemplateReportSet.ReportSetGraphInfo reportSetGfInfo = repSet.new ReportSetGraphInfo();
              
              reportSetGfInfo.setDerived(false);
              reportSetGfInfo.setGraphId(gId);
              reportSetGfInfo.setGraphName(graphName.getGraphNameByGroupIdGraphId(gopId, gId));
              reportSetGfInfo.setGroupId(gopId);
              reportSetGfInfo.setVecName(entry2.getKey());
              reportSetGfInfo.setGraphTypeVector(true);
              
              if(reportSetAndGraphMap.containsKey(alertSeverity+"-"+condition.getName()))
                reportSetAndGraphMap.get(alertSeverity+"-"+condition.getName()).add(reportSetGfInfo);
              else
              {
                ArrayList<TemplateReportSet.ReportSetGraphInfo> arrayList = new ArrayList<>();
                arrayList.add(reportSetGfInfo);
                reportSetAndGraphMap.put(alertSeverity+"-"+condition.getName(), arrayList);
              }     
            }
         }
        }  
      }
    }
    
    // Report sets are laid out in first-seen key order, and each gets the chart type from the
    // report config.
    TemplateReportSet reportSetArray[] =new TemplateReportSet[reportSetAndGraphMap.size()];
    
    int j = 0;
    for(Map.Entry<String, ArrayList<TemplateReportSet.ReportSetGraphInfo>> entry : reportSetAndGraphMap.entrySet())
    {
      TemplateReportSet repSet = new TemplateJsonDTO().new TemplateReportSet();
      repSet.setReportSetName(entry.getKey());
      repSet.setChartType(getChartTypeReport(actionObj.getReportConfig().getChartType()));      
      repSet.setReportSetGraphInfo(entry.getValue().toArray(new TemplateReportSet.ReportSetGraphInfo[entry.getValue().size()]));
      
      reportSetArray[j++] = repSet;
    }

    reportDataDto.setReportOptions(ReportUtils.SELECT_GRAPH_REPORT);
    reportDataDto.setTemplateName("AlertGraphs");
    reportDataDto.setReportSetArray(reportSetArray);
   }
   catch(Exception e)
   {
     logger.error("Exception --- ", e);
   }
  }
  
  
  /**
   * get report path for Fav and Tmeplate
   * @param reportDataDto
   */
  public void generateReportFavAndTemp(ReportDataDTO reportDataDto)
  {
    try
    {
      logger.trace("Gerenrating Fav Or Template Report");
      
      if(actionObj.getReportConfig().getMetricsType().equals("FAV")){
        reportDataDto.setReportOptions(ReportUtils.Favorite_GRAPH_REPORT);
      
      }
      else if(actionObj.getReportConfig().getMetricsType().equals("TEMP"))
        reportDataDto.setReportOptions(ReportUtils.TEMPLATE_GRAPH_REPORT);
      
      reportDataDto.setTemplateName(actionObj.getReportConfig().getFavOrTempName());
    }
    catch (Exception e)
    {
      logger.error("Exception -- ", e);
    }
  }
  
  /**
   * 
   * @param reportDataDto
   */
  public void createReportAndSave(ReportDataDTO reportDataDto)
  {
    try
    {
      logger.trace("going to create report by calling report processor");
      ReportFactory reportFactory = new ReportFactory();

      ReportProcessor reportProcessor = reportFactory.getReport(getReportType(actionObj.getReportConfig().getReportType()), reportDataDto);

      long st = System.currentTimeMillis();
      boolean isReportSucess = reportProcessor.doProcessing();
      long et = System.currentTimeMillis();
      
      if(isReportSucess)
      {
        logger.debug("time taken to generate report ---{}", (et-st));
        isReportCreated = true;
      }
    }
    catch (Exception e)
    {
      logger.error("Exception - ", e);
    } 
  }
  
  
  /**
   * fill reportDataDTO object to create report
   * @param reportDataDTO
   */
  public void fillReportDataDTO(ReportDataDTO reportDataDTO, String reportName, GraphNames graphName)
  {
    try
    {
      logger.trace("Filling Report DTO");
      ActiveAlerts activeAlerts = arrActiveAlerts.get(0);
      
      reportDataDTO.setNumTestRun(activeAlerts.getTestRun());
      reportDataDTO.setReportName(reportName);
      reportDataDTO.setStartDateTime("" + (activeAlerts.getCheckAlertStatusTime() - actionObj.getReportConfig().getReportDur() * 60000));
      reportDataDTO.setEndDateTime("" + activeAlerts.getCheckAlertStatusTime());
      
      // Intervals under one minute are given in seconds, otherwise in whole minutes. For example,
      // 30000 ms gives "second(s)" with 30, and 120000 ms gives "minute(s)" with 2.
      if(graphName.getInterval()/(60*1000) == 0)
      {
        reportDataDTO.setViewBy("second(s)");
        reportDataDTO.setViewByValue(graphName.getInterval()/1000);
      }
      else
      {
        reportDataDTO.setViewBy("minute(s)");
        reportDataDTO.setViewByValue(graphName.getInterval()/(60*1000));
      }
    
      reportDataDTO.setPhaseName("Custom");
 
       // The NDE flag follows whether the product name contains "ND".
       if(RuleUtility.getProductName().contains("ND"))
       {
         reportDataDTO.setNDE(true);
       } 
       else 
       {
         reportDataDTO.setNDE(false);
       }
           
   
     
    reportDataDTO.setUserName("dorrerio");
    reportDataDTO.setElapsed(true);      

    reportDataDTO.setIncludechart(actionObj.getReportConfig().isWithChart());

    ReportSettingDTO reportSettingDTO = new ReportSettingDTO();
    
    reportSettingDTO.setMetricsSummaryEnabled(true); // default value
    reportSettingDTO.setMetricsChartsEnabled(actionObj.getReportConfig().isWithChart());

    reportDataDTO.setReportSetting(reportSettingDTO);
    
    reportDataDTO.setCountinousMode(RuleUtility.isNDE_Continuous_Mode());
   
    reportDataDTO.setIsonline(true);
   
    reportDataDTO.setProduct(RuleUtility.getProductName());
    reportDataDTO.setDiscontinue(true);
    
    HashMap<String, Integer> privilagesMap = new HashMap<String, Integer>();
    // Grants privilege 7 on "All"; the existing comment says the online report needs this.
    privilagesMap.put("All", 7); //For creating online report, we need to give privillages
    reportDataDTO.setPrivilages(privilagesMap);
    
    reportDataDTO.setReportType(getReportType(actionObj.getReportConfig().getReportType()));
    reportDataDTO.setFromAlert(true);
    }
    catch (Exception e)
    {
      logger.error("Exception in filling reportDataDTO--", e);
    }
  }
  
  
  /**
   * Get report type
   * @param reportType
   * @return
   */
  public int getReportType(String reportType)
  {
    if(reportType.equals("WORD"))
      return ReportUtils.WORD_REPORT;
    else if(reportType.equals("Tabular"))
      return ReportUtils.STATS_REPORT;
    else if(reportType.equals("HTML"))
      return ReportUtils.HTML_REPORT;
    else 
      return ReportUtils.WORD_REPORT;
  }
}
