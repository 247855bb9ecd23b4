/*
 * Reads, saves, tests, exports and imports the alert Email/SMS settings. They live in two places:
 * the AlertSetting object of the active alert engine (state 1 selects mcAlertEngine, any other
 * state alertEngine) and the cavMailSms.json file under the work path. getMailSMSConf reads that
 * file and saveMailSmsConf rewrites it. importMailSetting reads a JSON file, checks it with
 * validateMailDTO and then calls saveMailSmsConf, so an import updates the engine and both files
 * the same way a direct save does. Results go back as status/msg maps, JSON strings or the request
 * DTO with its error flag set.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.AlertImportExportRequestDTO;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.mailApi.SendAlertExMail;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.MailSmsConfigDTO;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.rptUtilsBean;

public class MailSmsConfig {

  private static final Logger logger = LogManager.getLogger(MailSmsConfig.class);

  public MailSmsConfig() {
  }

  /**
   * Returns the stored settings as JSON for display, and nothing is written back to the file. A
   * non-empty password is replaced by a fixed mask string, so the returned JSON does not carry the
   * stored password. When the gateway list is empty and smsCType is 0, a default SMS gateway
   * domain is added, but only to the returned object.
   */
  public String getMailSMSConf() {
    String jsonPath = Config.getWorkPath() + "/webapps/sys/" + "cavMailSms.json";
    MailSmsConfigDTO mailSMSDTO = (MailSmsConfigDTO)AlertUtility.readJsonFileToObject(new MailSmsConfigDTO(),jsonPath);
    if(mailSMSDTO.getSms().size() == 0 && mailSMSDTO.getSmsCType() == 0)
      mailSMSDTO.getSms().add("txt.att.net");

    if (mailSMSDTO.getPwd().length() > 0)
      mailSMSDTO.setPwd("$*$*$*$");

    logger.debug(" mailSMSDTO : {}", mailSMSDTO);
    return AlertUtility.convertTOJSON(mailSMSDTO);
  }

  /**
   * Returns a map with "status" and "msg". Success requires both setAlertSetting and
   * writeAlertSettingToFile to return true. A false from either, or any exception, falls through
   * to the "Error" entries at the end. Only the success path writes cavMailSms.json and records an
   * audit entry.
   */
  public HashMap<String, String> saveMailSmsConf(MailSmsConfigDTO mailSmsConfigDTO, String clientIp, String userName) {
    HashMap result = new HashMap();
    try {
       String jsonPath = Config.getWorkPath() + "/webapps/sys/" + "cavMailSms.json";
       AlertSetting alertSettingObj = null;
      if(DashboardServerStartup.getAlertEngineState() == 1) 
        alertSettingObj = DashboardServerStartup.mcAlertEngine.alertSettingObj;
      else
        alertSettingObj = DashboardServerStartup.alertEngine.alertSettingObj;
      
      // A false result skips the mail session refresh and both file writes and leads to the Error
      // map.
      boolean settingSet = alertSettingObj.setAlertSetting(mailSmsConfigDTO);
      if (settingSet) {
        // The mail session is refreshed after the new values are applied to the engine's settings
        // object and before they are written to disk.
        if(DashboardServerStartup.getAlertEngineState() == 1) 
          DashboardServerStartup.mcAlertEngine.updateMailSession();
        else
          DashboardServerStartup.alertEngine.updateMailSession();
        
        if (AlertSetting.writeAlertSettingToFile(alertSettingObj)) {
          // The password written to the JSON file is the one held by the engine's settings object
          // after the update, passed through getEncryptDecryptTxt with mode 0, not the value as
          // received in the DTO.
          String passwd = String.valueOf(alertSettingObj.getPwdAuthenticate());
          if(passwd.length() > 0)
            mailSmsConfigDTO.setPwd(AlertUtility.getEncryptDecryptTxt(passwd, (byte) 0));
          AlertUtility.writeObjectToJsonFile(mailSmsConfigDTO,jsonPath);
          result.put("status", "Success");
          result.put("msg", "Email/SMS configuration saved successfully");
          CavAuditLogger.log(3, userName, clientIp, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Email/SMS Settings"), ActivityName.ALERT_EMAILSMS_SETTING_MODIFICATION.getActivityName(), "Email/SMS Settings is modified.");
          return result;
        }
      }
    } catch (Exception ex) {
      logger.error("Exception - ", ex);
    }
    result.put("status", "Error");
    result.put("msg", "Error in setting Email/SMS configuration");
    return result;
  }

  /**
   * Tests the given settings by applying them to a fresh AlertSetting rather than to the engine's
   * own object. That object is seeded with the active engine's stored password, plus its module
   * log setting for state 1, and then a test mail is sent to getSendTo. The audit entry is written
   * before sending, so every attempt that reaches it is logged whatever the outcome. The JSON
   * reply distinguishes success, plain failure and failure due to an exception.
   */
  public String sendMailTo(MailSmsConfigDTO mailSmsConfigDTO, String clientIp) {
    logger.debug("method called. mailSmsConfigDTO :{}", mailSmsConfigDTO);
    HashMap result = new HashMap();
    try {
      AlertSetting alertSetting = new AlertSetting();
      if(DashboardServerStartup.getAlertEngineState() == 1) {
        alertSetting.setPwdAuthenticate(DashboardServerStartup.mcAlertEngine.alertSettingObj.getPwdAuthenticate());
        alertSetting.setModuleLog(DashboardServerStartup.mcAlertEngine.alertSettingObj.getModuleLog());
      } else {
        alertSetting.setPwdAuthenticate(DashboardServerStartup.alertEngine.alertSettingObj.getPwdAuthenticate());
      }
        
      boolean settingSet = alertSetting.setAlertSetting(mailSmsConfigDTO);
      StringBuffer sb = new StringBuffer();
      sb.append("Email/SMS Settings is tested for ").append(mailSmsConfigDTO.getSendTo());
      CavAuditLogger.log(3, mailSmsConfigDTO.getUserName(), clientIp, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Email/SMS Settings"), ActivityName.ALERT_EMAILSMS_SETTING_TEST.getActivityName(), sb.toString());
      if (settingSet) {
        boolean sendFlag = SendAlertExMail.sendTestMail(alertSetting, mailSmsConfigDTO.getSendTo());
        if (sendFlag) {
          result.put("status", "Success");
          result.put("msg", "Test mail success");
          return AlertUtility.convertTOJSON(result);
        }
      }
    } catch (Exception ex) {
      logger.error("Exception in testing mail: ",ex);
      result.put("status", "Error");
      result.put("msg", "Test mail failure due to exception");
      return AlertUtility.convertTOJSON(result);
    }
    result.put("status", "Error");
    result.put("msg", "Test mail failure");
    return AlertUtility.convertTOJSON(result);
  }
  
  /**
   * For a local export, the message carries the JSON file path prefixed with "../.." and the file
   * itself is not touched. Otherwise the file is uploaded to the given server IP and path. The
   * request DTO is returned with its error flag and message set on every path.
   */
  public AlertImportExportRequestDTO exportMailSetting(AlertImportExportRequestDTO reqdto) {
    try {
      String jsonPath = Config.getWorkPath() + "/webapps/sys/" + "cavMailSms.json";
      if (reqdto.getOperationFor() == pac1.Bean.multiConditionAlert.AlertConstants.IMPORT_EXPORT_IN_LOCAL) {
        reqdto.setError(false);
        reqdto.setMsg("../.." + jsonPath);
        return reqdto;
      } else if (pac1.Bean.multiConditionAlert.AlertUtility.uploadFileIntoServer(reqdto.getServerIP(), jsonPath, reqdto.getServerPath())) {
        reqdto.setError(false);
        reqdto.setMsg("Exported successfully on " + reqdto.getServerIP());
        return reqdto;
      } else {
        reqdto.setError(true);
        reqdto.setMsg("Unable to export on " + reqdto.getServerIP());
        return reqdto;
      }
      
    } catch (Exception ex) {
      logger.error("Exception in exporting mailSetting----", ex);
      reqdto.setError(true);
      reqdto.setMsg("Error in exporting file");
      return reqdto;
    }
  }
  
  public AlertImportExportRequestDTO importMailSetting(AlertImportExportRequestDTO reqdto, String clientIp) {
    try {
      String filePath = reqdto.getImportPath();
      // Local imports are resolved against webapps/common under the work path and must stay inside
      // it after canonicalisation; for remote imports the import path is used as given.
      if (reqdto.getOperationFor() == pac1.Bean.multiConditionAlert.AlertConstants.IMPORT_EXPORT_IN_LOCAL) {
        String baseDir = Config.getWorkPath() + "/webapps/common/";
        filePath = baseDir + filePath;
        if (!isInsideDir(new File(baseDir), new File(filePath))) {
          logger.debug("Alert Mail Setting file is outside of common folder so returning");
          reqdto.setError(true);
          reqdto.setMsg("Please import valid JSON file.");
          return reqdto;
        }
      }

      File mailSetting = new File(filePath);
      // A missing file is reported here, before any parsing.
      if (!mailSetting.exists()) {
        logger.debug("Alert Mail Setting file doesn't exist so returning");
        reqdto.setError(true);
        reqdto.setMsg("Please upload ruleJSON before importing");
        return reqdto;
      }
      MailSmsConfigDTO mailSmsConfigDTO = (MailSmsConfigDTO) AlertUtility.readJsonFileToObject(new MailSmsConfigDTO(), filePath);
      // Valid settings are saved through saveMailSmsConf, which also writes the audit entry under
      // the requesting user and client IP.
      if(validateMailDTO(mailSmsConfigDTO)) {
        HashMap<String, String> res = saveMailSmsConf(mailSmsConfigDTO, clientIp, reqdto.getUserName());
        // saveMailSmsConf puts "status" into its map on every path, so this lookup never returns
        // null; its error message is copied into the request DTO.
        if (res.get("status").equals("Error")) {
          reqdto.setMsg(res.get("msg"));
          reqdto.setError(true);
        } else {
          reqdto.setMsg("MailSetting imported successfully.");
          reqdto.setError(false);
        }
      } else {
        reqdto.setMsg("Please import valid JSON file.");
        reqdto.setError(true);
      }      
    } catch (Exception ex) {
      // Any exception, from reading, validation or saving, puts its message into the DTO instead
      // of propagating.
      reqdto.setMsg(ex.getMessage());
      reqdto.setError(true);
    }
    return reqdto;
  }
  
  
  /**
   * This method is used to validate MailSmsConfigDTO
   * @param mailSmsconfigDTO
   * @return true if mailSmsconfigDTO is correct otherwise false
   */
  public boolean validateMailDTO(MailSmsConfigDTO mailSmsconfigDTO) {
    // Checks run in order, and the first failing one returns false. secConn and user are read
    // without a null check, so callers must supply both.
    if(mailSmsconfigDTO.getHost() == null || mailSmsconfigDTO.getHost().length() < 1) {//Host should be given
      return false;
    }
    if(mailSmsconfigDTO.getPort() < 1 || mailSmsconfigDTO.getPort() > 65535) {//port should between 1 to 65535
      return false;
    }
    String secConn = mailSmsconfigDTO.getSecConn();
    // Only the exact strings "NA", "SSL", "TLS, if Available" and "TLS" are accepted; matching is
    // case-sensitive.
    if(secConn.equals("NA") || secConn.equals("SSL") || secConn.equals("TLS, if Available") || secConn.equals("TLS")) {
      
    } else {//if secCOnn is not valid
      return false;
    }
    if(mailSmsconfigDTO.isAuthReq() && (mailSmsconfigDTO.getPwd() == null || mailSmsconfigDTO.getPwd().length() < 1)) {//if isAuthReq is true then we must have password
      return false;
    }
    // The pattern only needs an "@" with at least one character on each side. For example, "a@b"
    // passes, while "ab" and "@b" fail.
    Pattern pattern = Pattern.compile("^(.+)@(.+)$");
    Matcher matcher = pattern.matcher(mailSmsconfigDTO.getUser());//user should be an valid email address
    if(!matcher.matches())
      return false;
   
    // smsCType must be 0 or 1, and the gateway list must be non-null and non-empty whichever type
    // is chosen.
    if(!(mailSmsconfigDTO.getSmsCType() == 0 || mailSmsconfigDTO.getSmsCType() == 1)) {
      return false;
    }
    if(mailSmsconfigDTO.getSms() == null ) {//sms should have some value
      return false;
    } else {
      if(mailSmsconfigDTO.getSms().isEmpty()) {
        return false;
      }
      for(int i = 0; i < mailSmsconfigDTO.getSms().size(); i++) {
      }
    }
    
    return true;
  }

  /**
   * Compares canonical paths, so ".." segments and symbolic links are resolved first. A separator
   * is appended to the base before the prefix test. With base "/w/common", "/w/common/x.json"
   * passes but "/w/common2/x.json" is rejected. The base directory itself also fails.
   */
  private static boolean isInsideDir(File baseDir, File file) throws IOException {
    String basePath = baseDir.getCanonicalPath();
    String path = file.getCanonicalPath();
    return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
  }

  public static void main(String[] args) {
  }

}
