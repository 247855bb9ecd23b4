package com.dorrerio.alert.extension.impl;

import com.dorrerio.alert.extension.dto.Alert;
import com.dorrerio.alert.extension.dto.CavExtensionResponse;
import com.dorrerio.alert.extension.dto.MultiConditionAlert;
import com.dorrerio.alert.extension.interfaces.AlertExtensionInterface;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileWriter;
import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * The alert extension that comes with the server: appends each alert it gets, as one JSON line, to
 * logs/alertExtension/alerts.json of the work path (for a tool that reads alerts from there).
 */
public class AlertFileExtension implements AlertExtensionInterface
{

  private static String className = "AlertFileExtension";

  public static String getAlertFilePath()
  {
    return Config.getWorkPath() + "/logs/alertExtension/alerts.json";
  }

  private static synchronized CavExtensionResponse append(Object alert)
  {
    File file = new File(getAlertFilePath());
    file.getParentFile().mkdirs();
    try (FileWriter writer = new FileWriter(file, true))
    {
      writer.write(new Gson().toJson(alert) + "\n");
      return new CavExtensionResponse(200, "Alert written to " + file);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "append", "", "", "Error in writing alert to " + file, e);
      return new CavExtensionResponse(500, e.getMessage());
    }
  }

  public Object process(Alert alert)
  {
    return append(alert);
  }

  public Object processMultiCondition(MultiConditionAlert alert)
  {
    return append(alert);
  }
}
