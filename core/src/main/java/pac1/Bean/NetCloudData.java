package pac1.Bean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

import pac1.Bean.GraphName.GraphNameUtils;

/**
 * The generators of a NetCloud test run: the directories under its NetCloud directory, each named
 * "generatorName" and holding the generator's own test run number in a file testrun (one line).
 */
public class NetCloudData
{
  private static String className = "NetCloudData";

  /** "generatorName|generatorTestRun" of each generator, null if the test run is not a NetCloud run. */
  public static Vector getNetCloudData(int testRun)
  {
    File dir = new File(GraphNameUtils.getTestRunPath(testRun) + "/NetCloud");
    if(!dir.isDirectory())
      return null;
    Vector<String> list = new Vector<String>();
    File[] files = dir.listFiles();
    if(files == null)
      return list;
    java.util.Arrays.sort(files);
    for(File file : files)
    {
      if(!file.isDirectory())
        continue;
      String generatorTestRun = "NA";
      ArrayList<String> lines = readLines(new File(file, "testrun"));
      if(!lines.isEmpty())
        generatorTestRun = lines.get(0).trim();
      list.add(file.getName() + "|" + generatorTestRun);
    }
    return list;
  }

  private static ArrayList<String> readLines(File file)
  {
    ArrayList<String> lines = new ArrayList<String>();
    if(!file.exists())
      return lines;
    try(java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(file)))
    {
      String line;
      while((line = reader.readLine()) != null)
        lines.add(line);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readLines", "", "", "Exception - ", e);
    }
    return lines;
  }

  /** Names of the generators of getNetCloudData's records. */
  public static Vector<String> getGeneratorsList(Vector netCloudData)
  {
    if(netCloudData == null)
      return null;
    Vector<String> list = new Vector<String>();
    for(Object record : netCloudData)
      list.add(record.toString().split("\\|")[0]);
    return list;
  }

  /** Generator name -> [generator name, generator's test run, controller's test run]. */
  public static LinkedHashMap<String, ArrayList<String>> getGeneratorDetailsWithTR(Vector netCloudData, int testRun)
  {
    LinkedHashMap<String, ArrayList<String>> map = new LinkedHashMap<String, ArrayList<String>>();
    if(netCloudData == null)
      return map;
    for(Object record : netCloudData)
    {
      String[] fields = record.toString().split("\\|");
      ArrayList<String> details = new ArrayList<String>();
      details.add(fields[0]);
      details.add(fields.length > 1 ? fields[1] : "NA");
      details.add(testRun + "");
      map.put(fields[0], details);
    }
    return map;
  }
}
