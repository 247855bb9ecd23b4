package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

/**
 * <P> This class handles the request for changing log level. It supports to change log level of running application or process.
 * Also, it handle change of log level dynamically. 
 *
 */

@Path("/LoggerService")
public class LoggerService {
  private static Logger logger = null;
  
  /**
   *<p> This service changes log level of logger according to packages provided.
   *@param mode: false, then it changes log level of current package's logger only. 
   *             true, then it applies log level on all the packages whose appenders are same as current package's appender.
   *@param level
   *@param packages
   *@return
   *        successMsg or errorMsg
   */
  @Path("/setLogger")
  @GET
  @Compress
  @Produces(MediaType.TEXT_HTML)
  public String setAlertDebugLevel(@QueryParam("mode") boolean mode,@QueryParam("level") byte level,@QueryParam("packages") String packages) {
    // Collects error text from every failed package; stays empty when all updates succeed, which
    // is how success is detected below.
    StringBuffer msg =new StringBuffer();
    // Only levels 0 to 5 map to a real level in getLevel; anything else, or a missing packages
    // parameter, falls through to the HTML help page.
    if(level >=0 && level <6 && packages != null){
      String[] packagesArray =packages.split(",");
      for(String p : packagesArray){
        // Each comma-separated entry is used as given, so "a, b" looks up " b" with its leading
        // space.
        updateLevel(p, getLevel(level), mode, msg);
        // With mode true the first package already updates every logger sharing its appender, so
        // the remaining packages are not processed.
        if(mode)
         break;
      }
      
      // Error text embeds package names from the query string, so it is escaped before being
      // returned as HTML.
      if(msg.length()>0)
        return escapeHtml(msg.toString()); 
      else
        return msg.append("Success: Log level changed Successfully.").toString();        
    }
    // The help page is returned as raw HTML; the list opened below is closed inside
    // getAppendersAndLoggerFromLoggerManager.
    msg.append("<span style='color:red'>Error</span>: While setting logger level in Appenders. please follow below Configuration...\n");
    msg.append("<ol>");
    msg.append("<li>mode: optional");
    msg.append("<ol>");
    msg.append("<li>mode=<span style='color:red'>true</span>, it will be set logger level for all packages corresponding to appender</li>");
    msg.append("<li>mode=<span style='color:red'>false</span>, it will be set logger level for current package corresponding to appender</li>");
    msg.append("</ol>");
    msg.append("</li>");
    
    msg.append("<li>level: mandatory");
    msg.append("<ol>");
    msg.append("<li>level=<span style='color:red'>0</span> for FATAL</li>");
    msg.append("<li>level=<span style='color:red'>1</span> for ERROR</li>");
    msg.append("<li>level=<span style='color:red'>2</span> for WARN</li>");
    msg.append("<li>level=<span style='color:red'>3</span> for INFO</li>");
    msg.append("<li>level=<span style='color:red'>4</span> for DEBUG</li>");
    msg.append("<li>level=<span style='color:red'>5</span> for TRACE</li>");
    msg.append("</ol>");
    msg.append("</li>");
    
    msg.append("<li>packages: mandatory");
    msg.append("<ol>User able to set logger level for one or more than one packeges with comma(,) sepator.</ol>");
    msg.append("</ol></li>");
    
    msg.append("<ol>");
    
    getAppendersAndLoggerFromLoggerManager(msg);//get appenders from Logger Manager Context.
    
    return msg.toString();
  }
  
  /**
   * <p> Changes the log level of the given logger.
   * @param logger
   * @param level
   */
  public static StringBuffer updateLevel(Logger logger, byte level) {
      StringBuffer msg = new StringBuffer();

      updateLevel(logger.getName(), getLevel(level), false, msg);
      // A message is added only when the shared update left the buffer empty, meaning no error was
      // reported.
      if (msg.length() == 0) {
          msg.append("Success: Log level changed Successfully.");
      }
      return msg;
  }

  /**
   * <p> Changes the log level of the given logger.
   * @param logger
   * @param level
   */
  public static StringBuffer updateLevel(Logger logger, Level level) {
      StringBuffer msg = new StringBuffer();

      updateLevel(logger.getName(), level, false, msg);
      if (msg.length() == 0) {
          msg.append("Success: Log level changed Successfully.");
      }
      return msg;
  }

  /**
   * <p> Changes the log level of the given logger.
   * @param logger
   * @param level
   * @param updateLevelTypeOfAppender: true, it will be changed as per Appender.
   *                                   false, only for its log type.
   */
  public static StringBuffer updateLevel(Logger logger, byte level, boolean updateLevelTypeOfAppender) {
      StringBuffer msg = new StringBuffer();

      updateLevel(logger.getName(), getLevel(level), updateLevelTypeOfAppender, msg);
      if (msg.length() == 0) {
          msg.append("Success: Log level changed Successfully.");
      }
      return msg;
  }

  /**
   * <p> Changes the log level of the given logger.
   * @param logger
   * @param level
   * @param updateLevelTypeOfAppender: true, it will be changed as per Appender.
   *                                   false, only for its log type.
   */
  public static StringBuffer updateLevel(Logger logger, Level level, boolean updateLevelTypeOfAppender) {
      StringBuffer msg = new StringBuffer();

      updateLevel(logger.getName(), level, updateLevelTypeOfAppender, msg);
      if (msg.length() == 0) {
          msg.append("Success: Log level changed Successfully.");
      }
      return msg;
  }
  
  /**
   * <p> Changes the log level of the logger of the given package.
   * @param packageName
   * @param level
   * @param updateLevelTypeOfAppender: true, it will be changed as per Appender.
   *                                   false, only for its log type.
   */
  public static StringBuffer updateLevel(String packageName, byte level, boolean updateLevelTypeOfAppender) {
      StringBuffer msg = new StringBuffer();

      updateLevel(packageName, getLevel(level), updateLevelTypeOfAppender, msg);
      if (msg.length() == 0) {
          msg.append("Success: Log level changed Successfully.");
      }
      return msg;
  }

  /**
   * <p> Changes the log level of the logger of the given package.
   * @param packageName
   * @param level
   * @param updateLevelTypeOfAppender: true, it will be changed as per Appender.
   *                                   false, only for its log type.
   */
  public static StringBuffer updateLevel(String packageName, Level level, boolean updateLevelTypeOfAppender) {
      StringBuffer msg = new StringBuffer();

      updateLevel(packageName, level, updateLevelTypeOfAppender, msg);
      if (msg.length() == 0) {
          msg.append("Success: Log level changed Successfully.");
      }
      return msg;
  }
  
  
  /**
   * Resolves the LoggerConfig for packageName and changes either that config alone or every
   * non-root config whose first appender matches it.
   */
  public static void updateLevel(String packageName,Level level,boolean updateLevel_TypeOfAppender,StringBuffer msg) {
    logger = LogManager.getLogger(packageName);// get logger from this package
    Configuration config;
    
    // Changes go to the LoggerConfig objects of this context's live configuration, not to the
    // Logger fetched above.
    LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
      config = ctx.getConfiguration();// get configuration from that perticuler Logger 
      // Log4j returns the nearest configured ancestor, so "com.a.b" with only "com.a" configured
      // changes "com.a" and its whole subtree; with no ancestor it returns root.
      LoggerConfig logConfig = config.getLoggerConfig(packageName);
      
      if(updateLevel_TypeOfAppender){
        for(String k: config.getLoggers().keySet()){
          LoggerConfig v =config.getLoggers().get(k);
          // The root config has the empty name; skipping it keeps root's level unchanged in
          // appender-wide mode.
          if(k.equals(""))continue;
          //check appender of both classes are same
          if(!logConfig.getAppenderRefs().isEmpty() && !v.getAppenderRefs().isEmpty()
              && logConfig.getAppenderRefs().get(0).getRef().equals(v.getAppenderRefs().get(0).getRef()))
            updateLevel(v, level, ctx, msg, k);
        }
      }else 
             updateLevel( logConfig, level, ctx, msg, packageName);
  }
  
  /**
   * Applies level to one config and refreshes the context; a null or root config is reported as
   * "Logger Not found" instead.
   */
  public static void updateLevel(LoggerConfig logConfig,Level level,LoggerContext ctx,StringBuffer msg,String packageName)  {
    // Root's name is the empty string, so a lookup that fell back to root counts as not found.
    if (logConfig == null || logConfig.getName().equals(LogManager.getRootLogger().getName())) {
      // When msg is null the error is written to a local buffer the caller never sees.
      if(msg == null)
        msg =new StringBuffer();
      msg.append("Error: Logger Not found for package: ").append(packageName);
      return;
    } else {
      logConfig.getLevel();
      logConfig.setLevel(level);
      // Existing Logger instances keep their old level until the context recomputes them from the
      // changed config.
      ctx.updateLoggers();
    }
  }
  
  private void getAppendersAndLoggerFromLoggerManager(StringBuffer msg){
    // Keyed by appender name; insertion order keeps appenders in the order their first logger was
    // met.
    Map<String , ArrayList <String>> appender_List = new LinkedHashMap <String , ArrayList <String>>();
    
    LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
    Configuration config = ctx.getConfiguration();
    
    //Traverse All Loggers
    for(String k: config.getLoggers().keySet()){
      LoggerConfig v =config.getLoggers().get(k);
        // Each logger is grouped only under its first appender reference.
        String appenderName =v.getAppenderRefs().isEmpty() ? "(none)" : v.getAppenderRefs().get(0).getRef();
        if(appender_List.containsKey(appenderName)){
          ArrayList <String> value = appender_List.get(appenderName);
          value.add(k+"("+"<span style='color:"+colorLog(v.getLevel())+"'>"+v.getLevel()+"</span>"+")");
          appender_List.put(appenderName, value);
        }else{
          ArrayList <String> kl = new ArrayList <String>(Arrays.asList(k+"("+"<span style='color:"+colorLog(v.getLevel())+"'>"+v.getLevel()+"</span>"+")"));
          appender_List.put(appenderName, kl);
        }
    }

    //List loggers grouped by appender
    for(String k: appender_List.keySet()){
      msg.append("<li><span style='color:blue'>").append(k).append("</span>");
      msg.append("<ol>");
      for(String kv: appender_List.get(k)){
        msg.append("<li>").append(kv).append("</li>");  
      }
      msg.append("</ol>");
      msg.append("</li>");
    }
    msg.append("</ol>");
  }
  
  
  /**
   * Covers the five characters significant in HTML text and quoted attributes; all others pass
   * through unchanged.
   */
  private static String escapeHtml(String text){
    StringBuilder sb = new StringBuilder(text.length());
    for(int i = 0; i < text.length(); i++){
      char c = text.charAt(i);
      switch(c){
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * Levels other than the six standard ones, such as ALL or OFF, are shown in black.
   */
  private String colorLog(Level level){
    if(level.equals(Level.FATAL)) return "aqua";
    else if(level.equals(Level.ERROR)) return "Red";
    else if(level.equals(Level.WARN)) return "#ffff00";
    else if(level.equals(Level.INFO)) return "DodgerBlue";
    else if(level.equals(Level.DEBUG)) return "#3fff00";
    else  if(level.equals(Level.TRACE)) return "#8a2be2";
    return "black";
  }
  
  /**
   * Values outside 0 to 5 fall back to ERROR; the web entry point rejects them first, but the
   * public overloads pass them straight through.
   */
  public static Level getLevel(byte level) {
      if(level == 0) return Level.FATAL;
      else if(level == 1) return Level.ERROR;
      else if(level == 2) return Level.WARN;
      else if(level == 3) return Level.INFO;
      else if(level == 4) return Level.DEBUG;
      else if(level == 5) return Level.TRACE;
      return Level.ERROR;
  }
}
