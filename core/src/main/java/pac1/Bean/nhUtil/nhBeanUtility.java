/*
 * Keeps a pipe-separated cluster list file under the work path in step with cluster requests, and
 * reads it back for the UI. kuberOperation checks the RequestNH, reads every line, changes the
 * list in memory and writes the whole file back. It is static synchronized, so two of its calls in
 * one JVM never interleave that read-modify-write; the two readers take no lock. The cluster name,
 * the first field, is the key of each line. Each method returns its outcome as JSON text instead
 * of throwing, and logs its errors.
 */
package pac1.Bean.nhUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

/**
 * The Kubernetes clusters of NetHavoc, kept in <work>/netHavoc/kubernetes/conf/.cluster_list, one
 * line per cluster: name|configuration file|user|time of the last change (ms). The configuration
 * files themselves are uploaded to <work>/netHavoc/kubernetes/cert. Answers are JSON with
 * resultStatus (SUCCESS/ERROR) and message, as the NetHavoc services answer.
 */
public class nhBeanUtility
{
  private static final String className = "nhBeanUtility";

  private static String kubeDir()
  {
    return Config.getWorkPath() + "/netHavoc/kubernetes";
  }

  private static File clusterListFile()
  {
    return new File(kubeDir() + "/conf/.cluster_list");
  }

  private static String answer(String status, String message)
  {
    JSONObject json = new JSONObject();
    json.put("resultStatus", status);
    json.put("message", message);
    return json.toJSONString();
  }

  private static List<String> readLines(File file) throws Exception
  {
    if(!file.exists())
      return new ArrayList<String>();
    return new ArrayList<String>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
  }

  private static boolean validName(String name)
  {
    // The list lines are split at '|', so a name holding one would shift the fields. The config
    // name is also joined to the cert folder path, and '/' or '..' would lead out of that folder.
    return name != null && !name.trim().equals("") && !name.contains("|") && !name.contains("/") && !name.contains("..");
  }

  /** Adds, updates or deletes a cluster of the list. */
  public static synchronized String kuberOperation(RequestNH request)
  {
    try
    {
      // A null operation becomes "" and falls through to the "not valid" answer; matching ignores
      // case and surrounding blanks, so " add" counts as ADD.
      String operation = request.getOperation() == null ? "" : request.getOperation().trim().toUpperCase();
      if(!validName(request.getClusterName()))
        return answer("ERROR", "Please provide a valid cluster name.");
      // DELETE needs no configuration file because the whole line is removed.
      if(!operation.equals("DELETE") && !validName(request.getConfigFile()))
        return answer("ERROR", "Please provide a valid configuration file.");

      File listFile = clusterListFile();
      List<String> lines = readLines(listFile);
      int index = -1;
      // There is no break, so the last matching line wins; ADD refuses a name already present, so
      // the file normally holds each name once.
      for(int i = 0; i < lines.size(); i++)
        if(lines.get(i).split("\\|")[0].equals(request.getClusterName()))
          index = i;

      // The new line is built before the operation is checked, but only ADD and UPDATE use it.
      String line = request.getClusterName() + "|" + request.getConfigFile() + "|" + request.getUser() + "|" + System.currentTimeMillis();
      if(operation.equals("ADD"))
      {
        if(index != -1)
          return answer("ERROR", "Cluster " + request.getClusterName() + " already exists.");
        lines.add(line);
      }
      else if(operation.equals("UPDATE") || operation.equals("DELETE"))
      {
        if(index == -1)
          return answer("ERROR", "Cluster " + request.getClusterName() + " does not exist.");
        if(operation.equals("UPDATE"))
          lines.set(index, line);
        else
          lines.remove(index);
      }
      else
        return answer("ERROR", "Operation " + request.getOperation() + " is not valid.");

      // On the first write the conf folder may not exist yet. Files.write truncates the file and
      // writes the full list.
      listFile.getParentFile().mkdirs();
      Files.write(listFile.toPath(), lines, StandardCharsets.UTF_8);
      NetHavocExtLogger.log(20000, className, "kuberOperation", operation + " of cluster " + request.getClusterName() + " by " + request.getUser());
      // The past tense comes from the operation: "DELETE" gives "delete"+"d" = "deleted", "ADD"
      // gives "add"+"ed" = "added".
      return answer("SUCCESS", "Cluster " + request.getClusterName() + " " + operation.toLowerCase() + (operation.endsWith("E") ? "d" : "ed") + " successfully.");
    }
    catch(Exception e)
    {
      // Any failure before the write leaves the list file as it was.
      NetHavocExtLogger.log(40000, className, "kuberOperation", "Error in cluster operation: " + e.getMessage(), e);
      return answer("ERROR", "Error in cluster operation.");
    }
  }

  /** The content of the configuration file of the cluster asked for. */
  public static String getKubeConficFileData(RequestNH request)
  {
    try
    {
      for(String line : readLines(clusterListFile()))
      {
        String[] fields = line.split("\\|");
        // Here the first matching line wins, and a stored config name that fails validName is
        // skipped, as if the cluster were absent.
        if(fields[0].equals(request.getClusterName()) && fields.length > 1 && validName(fields[1]))
        {
          File file = new File(kubeDir() + "/cert/" + fields[1]);
          if(!file.exists())
            return answer("ERROR", "Configuration file " + fields[1] + " does not exist.");
          // The whole file becomes the message text; toJSONString escapes its quotes and line
          // breaks.
          return answer("SUCCESS", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
      }
      return answer("ERROR", "Cluster " + request.getClusterName() + " does not exist.");
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getKubeConficFileData", "Error in reading configuration: " + e.getMessage(), e);
      return answer("ERROR", "Error in reading configuration.");
    }
  }

  /** The clusters of the list file given, as a JSON array of rows for the UI's table. */
  public static String getKubeConfigrationTableData(String clusterListPath)
  {
    JSONArray rows = new JSONArray();
    try
    {
      for(String line : readLines(new File(clusterListPath)))
      {
        String[] fields = line.split("\\|");
        // Short lines are skipped and extra fields are ignored.
        if(fields.length < 4)
          continue;
        JSONObject row = new JSONObject();
        row.put("clusterName", fields[0]);
        row.put("configFile", fields[1]);
        row.put("user", fields[2]);
        // A non-numeric time throws NumberFormatException, which stops the loop.
        row.put("lastModified", Long.parseLong(fields[3]));
        rows.add(row);
      }
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getKubeConfigrationTableData", "Error in reading " + clusterListPath + ": " + e.getMessage(), e);
    }
    // Rows parsed before an error are still returned, so a bad line cuts the table short rather
    // than emptying it.
    return rows.toJSONString();
  }
}
