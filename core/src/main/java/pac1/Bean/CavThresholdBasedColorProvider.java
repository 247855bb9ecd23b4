package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Colors of the summary table cells of a report from a threshold CSV file
 * (<work>/webapps/templates/thresholdTemplates). Each line is
 * "report,object,data type,column,from value,to value,color": a cell of that report (page,
 * transaction, session, ...), object, data type (Count, Errors, res) and column (Avg, Max, Pct, ...)
 * whose value v is from <= v < to (an empty bound is open) gets the color. The object "All" stands
 * for every object that the report names (CavFetchObjectNamesIfc) and that has no line of its own
 * for the same report, data type and column. Lines starting with '#' are comments.
 * One provider is kept per key (name + threshold file name) until it is cleared.
 */
public class CavThresholdBasedColorProvider
{
  private static String className = "CavThresholdBasedColorProvider";
  private static ConcurrentHashMap<String, CavThresholdBasedColorProvider> providers = new ConcurrentHashMap<String, CavThresholdBasedColorProvider>();

  private String csvFilePath = null;
  private byte debugLevel = 0;
  private CavFetchObjectNamesIfc objectNamesIfc = null;
  private volatile ArrayList<String[]> rules = new ArrayList<String[]>();

  private CavThresholdBasedColorProvider(String csvFilePath, byte debugLevel)
  {
    this.csvFilePath = csvFilePath;
    this.debugLevel = debugLevel;
  }

  /** The provider of the name and threshold file; null when the file does not exist. */
  public static CavThresholdBasedColorProvider getInstance(String name, String csvFilePath, byte debugLevel)
  {
    if(csvFilePath == null || !new File(csvFilePath).isFile())
    {
      Log.errorLog(className, "getInstance", "", "", "Threshold file not found: " + csvFilePath);
      return null;
    }
    return providers.computeIfAbsent(name + new File(csvFilePath).getName(), k -> new CavThresholdBasedColorProvider(csvFilePath, debugLevel));
  }

  public static void clearProvider(String key)
  {
    providers.remove(key);
  }

  public void setObjectNamesListingIfc(CavFetchObjectNamesIfc objectNamesIfc)
  {
    this.objectNamesIfc = objectNamesIfc;
  }

  /** Reads the threshold file; the lines for "All" objects are put for each object of the report. */
  public synchronized void init()
  {
    ArrayList<String[]> ownRules = new ArrayList<String[]>();
    ArrayList<String[]> allRules = new ArrayList<String[]>();
    try(BufferedReader reader = new BufferedReader(new FileReader(csvFilePath)))
    {
      String line;
      while((line = reader.readLine()) != null)
      {
        if(line.trim().equals("") || line.trim().startsWith("#"))
          continue;
        String[] fields = line.split(",", -1);
        if(fields.length < 7)
        {
          Log.errorLog(className, "init", "", "", "Invalid line in threshold file " + csvFilePath + ": " + line);
          continue;
        }
        for(int i = 0; i < fields.length; i++)
          fields[i] = fields[i].trim();
        if(fields[1].equalsIgnoreCase("All"))
          allRules.add(fields);
        else
          ownRules.add(fields);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }

    HashSet<String> ownKeys = new HashSet<String>();
    for(String[] rule : ownRules)
      ownKeys.add(key(rule[0], rule[1], rule[2], rule[3]));
    ArrayList<String> objectNames = (objectNamesIfc == null) ? null : objectNamesIfc.getObjectNames();
    for(String[] rule : allRules)
      for(int i = 0; objectNames != null && i < objectNames.size(); i++)
      {
        if(ownKeys.contains(key(rule[0], objectNames.get(i), rule[2], rule[3])))
          continue;
        String[] objectRule = rule.clone();
        objectRule[1] = objectNames.get(i);
        ownRules.add(objectRule);
      }
    rules = ownRules;
    if(debugLevel > 1)
      Log.debugLogAlways(className, "init", "", "", "Threshold rules loaded from " + csvFilePath + ": " + rules.size());
  }

  /** The color of the cell, null when no line of the threshold file takes it. */
  public String getObjectColorBasedOnThreshold(double value, String reportName, String dataType, String column, String objectName)
  {
    for(String[] rule : rules)
    {
      if(!rule[0].equalsIgnoreCase(reportName) || !rule[1].equals(objectName) || !rule[2].equalsIgnoreCase(dataType) || !rule[3].equalsIgnoreCase(column))
        continue;
      if(!rule[4].equals("") && value < Double.parseDouble(rule[4]))
        continue;
      if(!rule[5].equals("") && value >= Double.parseDouble(rule[5]))
        continue;
      return rule[6];
    }
    return null;
  }

  private static String key(String reportName, String objectName, String dataType, String column)
  {
    return reportName.toLowerCase() + "," + objectName + "," + dataType.toLowerCase() + "," + column.toLowerCase();
  }
}
