package com.dorrerio.gui.server.entity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;

import pac1.Bean.CavLogger;
import pac1.Bean.Config;

/**
 * The dashboard server's public-dashboard settings (see pac1.Bean.NDPublicInfo), plus whether this
 * server sends its system status to the public dashboard (setting netstorm.ndClient.enable = 1)
 * and the system status configuration, webapps/sys/systemStatConf.json in the work path.
 */
public class NDPublicInfo extends pac1.Bean.NDPublicInfo
{
  private static final long serialVersionUID = 2181405512745301162L;
  private static String className = "NDPublicInfo";

  private boolean isNDClientKeyWordEnabled = false;

  public NDPublicInfo()
  {
    super();
    isNDClientKeyWordEnabled = "1".equals(Config.getIntValue("netstorm.ndClient.enable", "0").trim());
  }

  public boolean isNDClientKeyWordEnabled()
  {
    return isNDClientKeyWordEnabled;
  }

  public JsonObject getSystemStatConf()
  {
    File confFile = new File(Config.getWorkPath() + "/webapps/sys/systemStatConf.json");
    if(!confFile.exists())
      return new JsonObject();
    try(FileReader reader = new FileReader(confFile))
    {
      return JsonParser.parseReader(reader).getAsJsonObject();
    }
    catch(Exception e)
    {
      CavLogger.log(40000, className, "getSystemStatConf", e.getMessage(), e);
      return null;
    }
  }
}
