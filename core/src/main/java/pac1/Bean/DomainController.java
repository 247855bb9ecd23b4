/*
 * Keeps the domain's appliances and controllers in two pipe-separated files under the work path
 * and answers lookups over them, re-reading the file on every call instead of caching it. readConf
 * turns a file into rows of fields, and writeControllers rewrites controllers.conf whole, so every
 * change reads, modifies and rewrites the entire file. Adding a controller holds the class lock
 * across the read, the checks and the write, which is the same monitor writeControllers takes.
 * Port lookups collect the ports that controllers record for one key, then scan upward from that
 * key's base port and return the ports not taken.
 */
package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

/**
 * The controllers of this domain (the machines, "appliances", that run controllers) and the ports
 * they use, kept in the work path:
 *   webapps/sys/domain/domain.conf       ApplianceName|IP|ServiceEndPointIP, one appliance a line
 *   webapps/sys/domain/controllers.conf  one controller a line, as addContoller gets it:
 *     Id|Name|NA|NA|Appliance|IP|HttpPort|ServiceEndPoint|NA|NA|NA|NA|KEY=port;KEY=from-to;...|Type
 * Free ports are found from each key's base port upwards, leaving out those the controllers use.
 * Tables (String[][]) have a header row first.
 */
public class DomainController
{
  private static String className = "DomainController";

  /**
   * Gives the starting port for each key; a key missing from this table starts at 10000 (see
   * getBasePort).
   */
  private static final String[][] BASE_PORTS = {{"TOMCAT_HTTP_PORT", "8080"}, {"TOMCAT_HTTPS_PORT", "8443"}, {"TOMCAT_SHUTDOWN_PORT", "8005"},
      {"LPS_LISTEN_PORT", "7890"}, {"JAVA_SERVER_TCP_PORT", "7000"}, {"JAVA_SERVER_UDP_PORT", "7100"}, {"HPD_PORT", "9080"},
      {"HPD_SPORT", "9443"}, {"HPD_FTP_PORT", "9021"}, {"HPD_SMTP_PORT", "9025"}, {"HPD_POP3_PORT", "9110"}, {"HPD_DNS_PORT", "9053"},
      {"RECORDER_PORT", "2000"}};
  private static final int PORTS_OFFERED = 11;

  /**
   * This limit is checked only when adding a controller.
   */
  private int maxControllers;

  public DomainController(int maxControllers)
  {
    this.maxControllers = maxControllers;
  }

  private static File getConfFile(String name)
  {
    return new File(Config.getWorkPath() + "/webapps/sys/domain/" + name);
  }

  private static ArrayList<String[]> readConf(String name)
  {
    return readConf(name, false);
  }

  /**
   * A missing file gives an empty list, and blank lines and lines starting with # are skipped. The
   * -1 split limit keeps trailing empty fields, so "a|b|" yields three fields. On a read error the
   * result is null when nullOnError is set; otherwise it is an empty list, which callers cannot
   * tell apart from an empty file.
   */
  private static ArrayList<String[]> readConf(String name, boolean nullOnError)
  {
    ArrayList<String[]> rows = new ArrayList<String[]>();
    File file = getConfFile(name);
    if(!file.exists())
      return rows;
    try
    {
      for(String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        if(line.trim().length() > 0 && !line.trim().startsWith("#"))
          rows.add(line.trim().split("\\|", -1));
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readConf", "", "", "Exception in reading " + file + " - ", e);
      if(nullOnError)
        return null;
    }
    return rows;
  }

  private static synchronized boolean writeControllers(List<String[]> controllers)
  {
    File file = getConfFile("controllers.conf");
    // Creates the directory on the first write; the file is then replaced whole, with one joined
    // row per line.
    file.getParentFile().mkdirs();
    StringBuilder text = new StringBuilder();
    for(String[] fields : controllers)
      text.append(String.join("|", fields)).append('\n');
    try
    {
      Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "writeControllers", "", "", "Exception in writing " + file + " - ", e);
      return false;
    }
  }

  public String[][] getControllerInfo()
  {
    ArrayList<String[]> controllers = readConf("controllers.conf");
    String[][] table = new String[controllers.size() + 1][];
    table[0] = new String[] {"ControllerName", "ControllerId", "Appliance", "ControllerUrl", "IP", "HttpPort", "ServiceEndPoint", "Ports", "Service", "NA", "NA", "NA"};
    for(int i = 0; i < controllers.size(); i++)
    {
      String[] c = controllers.get(i);
      // A row without a 14th field shows NA as its type, and one without a 13th field shows no
      // ports; a row shorter than 8 fields throws ArrayIndexOutOfBoundsException on the next line.
      String type = c.length > 13 ? c[13] : "NA";
      table[i + 1] = new String[] {c[1], c[0], c[4], "http://" + c[5] + ":" + c[6], c[5], c[6], c[7], c.length > 12 ? c[12] : "", type, "NA", "NA", "NA"};
    }
    return table;
  }

  public int generateControllerId()
  {
    // Ids are the numeric first fields, and the new id is the largest plus one: an empty file
    // gives 1, and ids 1, 4 and x give 5, with x logged and skipped.
    int maxId = 0;
    for(String[] c : readConf("controllers.conf"))
    {
      try
      {
        maxId = Math.max(maxId, Integer.parseInt(c[0].trim()));
      }
      catch(NumberFormatException e)
      {
        Log.errorLog(className, "generateControllerId", "", "", "Controller id is not a number: " + c[0]);
      }
    }
    return maxId + 1;
  }

  public String addContoller(String record, String userName, String sessionId)
  {
    String[] fields = record.split("\\|", -1);
    synchronized(DomainController.class)
    {
      // Reads with nullOnError so that a failed read stops here, instead of rewriting the file
      // with only the new controller in it.
      ArrayList<String[]> controllers = readConf("controllers.conf", true);
      if(controllers == null)
        return "Error in Creating Controller";
      // Checks run in this order: unreadable file, fewer than 13 fields, controller limit, then
      // duplicates, where the id is compared exactly and the name case-insensitively.
      if(fields.length < 13)
        return "Error in Creating Controller: incomplete controller details.";
      if(controllers.size() >= maxControllers)
        return "Error in Creating Controller: at most " + maxControllers + " controllers can be created.";
      for(String[] c : controllers)
        if(c[0].equals(fields[0]) || c[1].equalsIgnoreCase(fields[1]))
          return "Error in Creating Controller: controller " + fields[1] + " already exists.";
      controllers.add(fields);
      if(!writeControllers(controllers))
        return "Error in Creating Controller";
    }
    // Logged after the lock is released; userName is used only in this log line.
    Log.debugLogAlways(className, "addContoller", "", "", "Controller " + fields[1] + " added by " + userName);
    return "Controller " + fields[1] + " created successfully.";
  }

  public boolean renameController(String oldName, String newName, String userName, String sessionId)
  {
    ArrayList<String[]> controllers = readConf("controllers.conf");
    boolean found = false;
    for(String[] c : controllers)
    {
      // Fails when another row already has the new name in any letter case. The row named oldName
      // is exempt, so A can become a. For example, with rows A and b, renaming A to B returns
      // false.
      if(c[1].equalsIgnoreCase(newName) && !c[1].equals(oldName))
        return false;
      if(c[1].equals(oldName))
      {
        c[1] = newName;
        found = true;
      }
    }
    // Returns false when no row was named oldName exactly, or when the write fails.
    return found && writeControllers(controllers);
  }

  public boolean deleteContoller(String controllerName, String userName, String sessionId)
  {
    ArrayList<String[]> controllers = readConf("controllers.conf");
    // Matches the trimmed name exactly, letter case included, and removes every matching row.
    boolean removed = controllers.removeIf(c -> c[1].equals(controllerName.trim()));
    return removed && writeControllers(controllers);
  }

  private static String[][] getApplianceTable(String[] header, int... columns)
  {
    ArrayList<String[]> appliances = readConf("domain.conf");
    String[][] table = new String[appliances.size() + 1][];
    table[0] = header;
    for(int i = 0; i < appliances.size(); i++)
    {
      String[] a = appliances.get(i);
      table[i + 1] = new String[columns.length];
      for(int j = 0; j < columns.length; j++)
        table[i + 1][j] = a.length > columns[j] ? a[columns[j]] : "";
    }
    return table;
  }

  public String[][] getDomainInfo()
  {
    return getApplianceTable(new String[] {"ApplianceName", "IP"}, 0, 1);
  }

  public String[][] getUIIp()
  {
    return getApplianceTable(new String[] {"ApplianceName", "IP"}, 0, 1);
  }

  public String[][] getServiceEndPointIp()
  {
    // Takes the appliance name and the third field of each domain.conf line.
    return getApplianceTable(new String[] {"ServiceEndPoint", "IP"}, 0, 2);
  }

  /**
   * Ports of the controllers of the appliance for the key: "KEY=port" and "KEY=from-to" of their
   * port records.
   */
  private static HashSet<Integer> getUsedPorts(String applianceName, String portKey)
  {
    HashSet<Integer> used = new HashSet<Integer>();
    for(String[] c : readConf("controllers.conf"))
    {
      // A null appliance name counts the controllers of every appliance.
      if(applianceName != null && !c[4].equals(applianceName))
        continue;
      // The HTTP port also has its own column, so for this key that column counts as used too.
      if(portKey.equals("TOMCAT_HTTP_PORT") && c[6].matches("[0-9]+"))
        used.add(Integer.parseInt(c[6]));
      for(String entry : (c.length > 12 ? c[12] : "").split(";"))
      {
        String[] keyValue = entry.split("=", 2);
        if(keyValue.length < 2 || !keyValue[0].trim().equals(portKey))
          continue;
        // A range of 9000-9002 marks 9000, 9001 and 9002 as used; a single port, or a range with a
        // non-numeric end, marks only the start, and an entry with a non-numeric start is skipped.
        String[] range = keyValue[1].trim().split("-");
        if(!range[0].matches("[0-9]+"))
          continue;
        int from = Integer.parseInt(range[0]);
        int to = range.length > 1 && range[1].matches("[0-9]+") ? Integer.parseInt(range[1]) : from;
        for(int port = from; port <= to; port++)
          used.add(port);
      }
    }
    return used;
  }

  private static int getBasePort(String portKey)
  {
    for(String[] base : BASE_PORTS)
      if(base[0].equals(portKey))
        return Integer.parseInt(base[1]);
    return 10000;
  }

  /**
   * The next free ports of the appliance for the key (as many as a controller may take), lowest
   * first.
   */
  public Vector<String> getAvailableUIPorts(String applianceName, String portKey, String portType)
  {
    HashSet<Integer> used = getUsedPorts(applianceName, portKey);
    Vector<String> ports = new Vector<String>();
    // Stops after PORTS_OFFERED ports or at 65535; for example, HPD_PORT with 9080 and 9081 taken
    // gives 9082 through 9092.
    for(int port = getBasePort(portKey); ports.size() < PORTS_OFFERED && port < 65536; port++)
      if(!used.contains(port))
        ports.add(port + "");
    return ports;
  }

  public String getUniquePortFromUI(String applianceName, String portKey, String portType)
  {
    // When no port is free the list is empty, and get(0) throws ArrayIndexOutOfBoundsException.
    return getAvailableUIPorts(applianceName, portKey, portType).get(0);
  }

  /**
   * The ports the controller uses: {key, port or from-to}, from its port record.
   */
  public ArrayList<String[]> getAllUsedEndPointPortsByControllerName(String controllerName)
  {
    ArrayList<String[]> ports = new ArrayList<String[]>();
    for(String[] c : readConf("controllers.conf"))
    {
      // Only rows with this exact name and a ports field count, and several rows with the same
      // name all add their entries.
      if(!c[1].equals(controllerName) || c.length < 13)
        continue;
      for(String entry : c[12].split(";"))
      {
        String[] keyValue = entry.split("=", 2);
        // Entries without = are dropped, and values stay as text, so a range comes back as
        // from-to.
        if(keyValue.length == 2)
          ports.add(new String[] {keyValue[0].trim(), keyValue[1].trim()});
      }
    }
    return ports;
  }
}
