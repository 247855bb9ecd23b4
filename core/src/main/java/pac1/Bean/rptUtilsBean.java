package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.UserPrincipal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * General string, number, time and file helpers used by reports, the dashboard client and server.
 */
public class rptUtilsBean
{
  private static final String className = "rptUtilsBean";

  /**
   * Splits into tokens: every character of the separator separates (so "\t \t\b" splits at tabs,
   * blanks and backspaces), empty tokens are dropped; null gives no token.
   */
  public static String[] split(String data, String separator)
  {
    return strToArrayData(data, separator);
  }

  /** Splits into tokens: every character of the delimiter separates, empty tokens are dropped. */
  public static String[] strToArrayData(String data, String delimiter)
  {
    if (data == null)
      return new String[0];
    StringTokenizer st = new StringTokenizer(data, delimiter);
    String[] arr = new String[st.countTokens()];
    int i = 0;
    while (st.hasMoreTokens())
      arr[i++] = st.nextToken();
    return arr;
  }

  public static int[] strToArrayOfInt(String data, String delimiter)
  {
    String[] arr = strToArrayData(data, delimiter);
    return strArrayToIntArray(arr);
  }

  public static int[] strArrayToIntArray(String[] arr)
  {
    if (arr == null)
      return new int[0];
    int[] result = new int[arr.length];
    for (int i = 0; i < arr.length; i++)
      result[i] = Integer.parseInt(arr[i].trim());
    return result;
  }

  public static String strArrayToStr(String[] arr, String separator)
  {
    if (arr == null)
      return "";
    return String.join(separator, arr);
  }

  public static String intArrayToStr(int[] arr, String separator)
  {
    if (arr == null)
      return "";
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < arr.length; i++)
    {
      if (i > 0)
        sb.append(separator);
      sb.append(arr[i]);
    }
    return sb.toString();
  }

  public static String intArrayToList(int[] arr)
  {
    return Arrays.toString(arr);
  }

  public static String doubleArrayToList(double[] arr)
  {
    return Arrays.toString(arr);
  }

  public static String arrToString(Object[] arr)
  {
    return Arrays.toString(arr);
  }

  public static int[] convertArrayListToIntArray(List<Integer> list)
  {
    if (list == null)
      return new int[0];
    int[] arr = new int[list.size()];
    for (int i = 0; i < arr.length; i++)
      arr[i] = list.get(i);
    return arr;
  }

  public static String[] convertArrayListToStrArray(List<String> list)
  {
    if (list == null)
      return new String[0];
    return list.toArray(new String[list.size()]);
  }

  /** Replaces every occurrence of the text (not a regular expression). */
  public static String replace(String data, String oldStr, String newStr)
  {
    if (data == null || oldStr == null || oldStr.equals(""))
      return data;
    return data.replace(oldStr, newStr == null ? "" : newStr);
  }

  /** Module name of an audit entry: the given parts that are set, joined by '-'. */
  public static String getModuleNameForAuditLog(String product, String module, String subModule)
  {
    StringBuilder sb = new StringBuilder();
    for (String part : new String[] {product, module, subModule})
    {
      if (part == null || part.trim().equals(""))
        continue;
      if (sb.length() > 0)
        sb.append("-");
      sb.append(part.trim());
    }
    return sb.toString();
  }

  /** The number rounded half-up to the given number of decimals, as plain text. */
  public static String convertTodecimal(double value, int decimals)
  {
    if (Double.isNaN(value) || Double.isInfinite(value))
      return "0";
    return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
  }

  public static String convTo3DigitDecimal(double value)
  {
    return convertTodecimal(value, 3);
  }

  public static double convNumberTo3DigitDecimal(double value)
  {
    return Double.parseDouble(convertTodecimal(value, 3));
  }

  public static double getDoubleValue(double value)
  {
    return convNumberTo3DigitDecimal(value);
  }

  /** "1234567.5" gives "1,234,567.5"; text that is not a number is returned as it is. */
  public static String convertNumberToCommaSeparate(String number)
  {
    if (number == null)
      return "";
    String value = number.trim();
    try
    {
      BigDecimal bd = new BigDecimal(value.replace(",", ""));
      String plain = bd.toPlainString();
      String sign = "";
      if (plain.startsWith("-"))
      {
        sign = "-";
        plain = plain.substring(1);
      }
      String intPart = plain;
      String fraction = "";
      int dot = plain.indexOf('.');
      if (dot >= 0)
      {
        intPart = plain.substring(0, dot);
        fraction = plain.substring(dot);
      }
      StringBuilder sb = new StringBuilder(intPart);
      for (int i = intPart.length() - 3; i > 0; i -= 3)
        sb.insert(i, ',');
      return sign + sb + fraction;
    }
    catch (Exception e)
    {
      return number;
    }
  }

  /** Removes the thousands separators ("1,234" gives "1234"). */
  public static String convertCommaSeparatorToNumber(String number)
  {
    if (number == null)
      return "";
    return number.replace(",", "");
  }

  /** "HH:MM:SS" (hours may exceed 24; "MM:SS" and "SS" too, a ".mmm" part is allowed) to milliseconds. */
  public static long convStrToMilliSec(String time)
  {
    if (time == null || time.trim().equals(""))
      return 0;
    String[] fields = time.trim().split(":");
    double seconds = 0;
    for (String field : fields)
      seconds = seconds * 60 + Double.parseDouble(field.trim());
    return Math.round(seconds * 1000);
  }

  /** Milliseconds to "HH:MM:SS". */
  public static String convMilliSecToStr(long milliSec)
  {
    long totalSec = milliSec / 1000;
    long hours = totalSec / 3600;
    long minutes = (totalSec % 3600) / 60;
    long seconds = totalSec % 60;
    return String.format("%02d:%02d:%02d", hours, minutes, seconds);
  }

  /** "HH:MM:SS.mmm" (fields separated by the separator) to milliseconds. */
  public static long convertFormattedTimeToMillisecondWithMS(String time, String separator)
  {
    if (time == null || time.trim().equals(""))
      return 0;
    String[] fields = split(time.trim(), separator);
    double seconds = 0;
    for (String field : fields)
      seconds = seconds * 60 + Double.parseDouble(field.trim());
    return Math.round(seconds * 1000);
  }

  /** Milliseconds as seconds with 3 decimals. */
  public static String convertMilliSecToSecs(long milliSec)
  {
    return convertTodecimal(milliSec / 1000.0, 3);
  }

  /** "MM/dd/yyyy HH:mm:ss" (or "MM/dd/yy HH:mm:ss", or a date alone) to milliseconds; -1 when not a date. */
  public static long convertDateToMilliSec(String date)
  {
    if (date == null)
      return -1;
    String value = date.trim();
    String[] formats = {"MM/dd/yy HH:mm:ss", "MM/dd/yyyy HH:mm:ss", "MM/dd/yy HH:mm", "MM/dd/yyyy HH:mm", "MM/dd/yy", "MM/dd/yyyy"};
    for (String format : formats)
    {
      try
      {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setLenient(false);
        return sdf.parse(value).getTime();
      }
      catch (Exception e)
      {
      }
    }
    return -1;
  }

  /** Minutes as text: "1 Minute", "5 Minutes", "1 Hour", "2 Hours", "1 Day". */
  public static String getStringFromMinutes(int minutes)
  {
    if (minutes >= 1440 && minutes % 1440 == 0)
      return (minutes / 1440) + (minutes == 1440 ? " Day" : " Days");
    if (minutes >= 60 && minutes % 60 == 0)
      return (minutes / 60) + (minutes == 60 ? " Hour" : " Hours");
    return minutes + (minutes == 1 ? " Minute" : " Minutes");
  }

  public static String getCurDateTime()
  {
    return new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date());
  }

  /** The time (milliseconds) in the given date format. */
  public static String setDateFormat(String format, long timeStamp)
  {
    return new SimpleDateFormat(format).format(new Date(timeStamp));
  }

  public static String getProductKeyFrmCctx(String cctx)
  {
    HashMap<String, Object> map = FetchCctxFromHeader.getCCTX(cctx);
    return map == null || map.get("pk") == null ? null : map.get("pk").toString();
  }

  public static String getUserNameFrmCctx(String cctx)
  {
    HashMap<String, Object> map = FetchCctxFromHeader.getCCTX(cctx);
    return map == null || map.get("u") == null ? null : map.get("u").toString();
  }

  /** A name usable as a file name: characters other than letters, digits, '_', '-' and '.' become '_'. */
  public static String doReplaceName(String name)
  {
    if (name == null)
      return null;
    return name.replaceAll("[^A-Za-z0-9_.\\-]", "_");
  }

  /** Text safe inside HTML. */
  public static String doReplaceNameForHTML(String name)
  {
    if (name == null)
      return null;
    return name.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }

  /** Escaped JSON/shell characters of a command's message back to plain text. */
  public static String replaceSpecialCharacter(String data)
  {
    if (data == null)
      return "";
    StringBuilder sb = new StringBuilder(data.length());
    for (int i = 0; i < data.length(); i++)
    {
      char c = data.charAt(i);
      char next = i + 1 < data.length() ? data.charAt(i + 1) : 0;
      if (c == '\\' && (next == 'n' || next == 't' || next == '"' || next == '/' || next == '\\'))
      {
        sb.append(next == 'n' ? '\n' : next == 't' ? '\t' : next);
        i++;
      }
      else
        sb.append(c);
    }
    return sb.toString();
  }

  /** A title with the test run and phase: "title - Test Run: 123 - Phase: p". */
  public static String genTitle(String title, String testRun, String phase)
  {
    StringBuilder sb = new StringBuilder(title == null ? "" : title);
    if (testRun != null && !testRun.trim().equals(""))
      sb.append(" - Test Run: ").append(testRun);
    if (phase != null && !phase.trim().equals(""))
      sb.append(" - Phase: ").append(phase);
    return sb.toString();
  }

  /** A machine name for a file name: blanks trimmed and quotes, blanks and path characters removed. */
  public static String trimQuery(String query)
  {
    if (query == null)
      return "";
    return query.trim().replaceAll("[\\s'\"/\\\\;]", "");
  }

  /** URL-encoded text (UTF-8). */
  public static String encode(String data)
  {
    try
    {
      return URLEncoder.encode(data == null ? "" : data, "UTF-8");
    }
    catch (Exception e)
    {
      return data;
    }
  }

  /** URL-encoded text where blanks also become %20 (not '+'). */
  public static String encodeAll(String data)
  {
    return encode(data).replace("+", "%20");
  }

  /** A value of the virtual user trace: URL-encoded text decoded; text that is not encoded is returned as it is. */
  public static String decodeVUserTrace(String data)
  {
    if (data == null)
      return "";
    try
    {
      return java.net.URLDecoder.decode(data.replace("+", "%2B"), "UTF-8");
    }
    catch (Exception e)
    {
      return data;
    }
  }

  /** Parameter values of the virtual user trace: the markers of special characters back to the characters. */
  public static String replaceParameterizationSpecialCharacters(String data)
  {
    if (data == null)
      return "";
    return decodeVUserTrace(data).replace("\\n", "\n").replace("\\t", "\t").replace("\\,", ",").replace("\\|", "|");
  }

  /** Status of a test run of a test suite: null when the test run is over, else "Running". */
  public static String testRunStatusForTestSuite(String testRun)
  {
    if (testRun == null || testRun.trim().equals("") || testRun.trim().equals("-"))
      return null;
    File running = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun.trim() + "/.running");
    return running.exists() ? "Running" : null;
  }

  /** Lines of a text file; null when it cannot be read. */
  public static Vector readFileInVector(String fileName)
  {
    if (fileName == null)
      return null;
    File file = new File(fileName);
    if (!file.exists())
    {
      Log.debugLog(className, "readFileInVector", "", "", "File not found = " + fileName);
      return null;
    }
    Vector vec = new Vector();
    try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8")))
    {
      String line;
      while ((line = br.readLine()) != null)
        vec.add(line);
      return vec;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readFileInVector", "", "", "Exception - ", e);
      return null;
    }
  }

  /** Lines of a report (CSV) file. */
  public static Vector readReport(String fileName)
  {
    return readFileInVector(fileName);
  }

  public static boolean copyToFile(String source, String destination)
  {
    try
    {
      File dest = new File(destination);
      if (dest.getParentFile() != null)
        dest.getParentFile().mkdirs();
      Files.copy(Paths.get(source), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "copyToFile", "", "", "Exception - ", e);
      return false;
    }
  }

  /**
   * The entries of a directory as rows {"d" or "f", name, size, last modified}; row 0 is the
   * parent "..". Null when the path is not a directory.
   */
  public static Object[][] getListOfFilesAndDirOfSelectedDir(String dirPath)
  {
    File dir = new File(dirPath);
    File[] files = dir.listFiles();
    if (files == null)
      return null;
    Arrays.sort(files);
    Object[][] rows = new Object[files.length + 1][];
    rows[0] = new Object[] {"d", "..", "0", ""};
    for (int i = 0; i < files.length; i++)
      rows[i + 1] = new Object[] {files[i].isDirectory() ? "d" : "f", files[i].getName(), files[i].length() + "",
          new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date(files[i].lastModified()))};
    return rows;
  }

  private static Set<PosixFilePermission> toPermissions(String octal)
  {
    int mode = Integer.parseInt(octal.trim(), 8);
    Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>();
    PosixFilePermission[] order = {PosixFilePermission.OTHERS_EXECUTE, PosixFilePermission.OTHERS_WRITE, PosixFilePermission.OTHERS_READ,
        PosixFilePermission.GROUP_EXECUTE, PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_READ,
        PosixFilePermission.OWNER_EXECUTE, PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_READ};
    for (int i = 0; i < order.length; i++)
      if ((mode & (1 << i)) != 0)
        perms.add(order[i]);
    return perms;
  }

  /** Sets the permission (octal text such as "775"); true when done. */
  public static boolean ChangePermissionOfFile(String fileName, String permission)
  {
    try
    {
      Files.setPosixFilePermissions(Paths.get(fileName), toPermissions(permission));
      return true;
    }
    catch (Exception e)
    {
      Log.errorLog(className, "ChangePermissionOfFile", "", "", "Unable to change permission of " + fileName + " to " + permission + ". " + e);
      return false;
    }
  }

  /** Sets the owner of the file; true when done (a user that does not exist here changes nothing). */
  public static boolean ChangeOwnerOfFile(String fileName, String owner)
  {
    try
    {
      Path path = Paths.get(fileName);
      UserPrincipal user = path.getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName(owner);
      Files.setOwner(path, user);
      return true;
    }
    catch (Exception e)
    {
      Log.debugLog(className, "ChangeOwnerOfFile", "", "", "Unable to change owner of " + fileName + " to " + owner + ". " + e);
      return false;
    }
  }

  /** Sets owner and group (when given) and permission of the file; true when the permission was set. */
  public static boolean changeFilePerm(String fileName, String owner, String group, String permission)
  {
    if (owner != null && !owner.equals(""))
      ChangeOwnerOfFile(fileName, owner);
    if (group != null && !group.equals(""))
    {
      try
      {
        Path path = Paths.get(fileName);
        Files.getFileAttributeView(path, java.nio.file.attribute.PosixFileAttributeView.class)
            .setGroup(path.getFileSystem().getUserPrincipalLookupService().lookupPrincipalByGroupName(group));
      }
      catch (Exception e)
      {
        Log.debugLog(className, "changeFilePerm", "", "", "Unable to change group of " + fileName + " to " + group + ". " + e);
      }
    }
    return ChangePermissionOfFile(fileName, permission);
  }

  /** True when a process with this id is running. */
  public static boolean getStatusOfPid(int pid)
  {
    return pid > 0 && ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(false);
  }

  /** Seconds between the Unix epoch and the epoch the test run's times count from (TR dir's .cav_epoch.diff); 0 when absent. */
  public static long getCavEpochTime(int testRun)
  {
    File file = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/.cav_epoch.diff");
    try (BufferedReader br = new BufferedReader(new FileReader(file)))
    {
      String line;
      while ((line = br.readLine()) != null)
      {
        line = line.trim();
        if (line.length() == 0 || line.startsWith("#"))
          continue;
        return Long.parseLong(line);
      }
    }
    catch (Exception e)
    {
      Log.debugLog(className, "getCavEpochTime", "", "", "Cav epoch time not available for testRun = " + testRun + ". " + e);
    }
    return 0;
  }

  public static long getCavEpochTime(String testRun)
  {
    return getCavEpochTime(Integer.parseInt(testRun.trim()));
  }

  /** Name of this controller for alerts and audit entries: host name and controller, "host:controller". */
  public static String getControllerSpecificInfo()
  {
    String host = "localhost";
    try
    {
      host = InetAddress.getLocalHost().getHostName();
    }
    catch (Exception e)
    {
    }
    return host + ":" + Config.getControllerName();
  }

  /**
   * Records of a command's output split at '|'. Row 0 is the first line (the header); the other
   * lines are kept when they begin with one of the '|'-separated prefixes (all when none are
   * given) and, when a filter is given, contain it. Empty fields get the fill value when one is
   * given. Null when there is no line.
   */
  public static String[][] getRecFlds(Vector vecData, String filter, String startPrefixes, String emptyFill)
  {
    if (vecData == null || vecData.size() == 0)
      return null;
    String[] prefixes = (startPrefixes == null || startPrefixes.equals("")) ? new String[0] : startPrefixes.split("\\|");
    ArrayList<String[]> rows = new ArrayList<String[]>();
    for (int i = 0; i < vecData.size(); i++)
    {
      String line = vecData.get(i) == null ? "" : vecData.get(i).toString();
      if (i > 0)
      {
        if (line.trim().equals(""))
          continue;
        if (prefixes.length > 0)
        {
          boolean match = false;
          for (String prefix : prefixes)
            if (line.startsWith(prefix))
              match = true;
          if (!match)
            continue;
        }
        if (filter != null && !filter.equals("") && !line.contains(filter))
          continue;
      }
      String[] fields = line.split("\\|", -1);
      if (emptyFill != null && !emptyFill.equals(""))
        for (int j = 0; j < fields.length; j++)
          if (fields[j].trim().equals(""))
            fields[j] = emptyFill;
      rows.add(fields);
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /** As above; the numbers (skip lines, ..) are not used by this form. */
  public static String[][] getRecFlds(Vector vecData, String filter, String startPrefixes, String emptyFill, int arg1, int arg2, int arg3, int arg4)
  {
    return getRecFlds(vecData, filter, startPrefixes, emptyFill);
  }

  /** The vector name that a mapped vector name (its index in the test run's vector mapping) stands for; the name itself when not mapped. */
  public static String getVectorNameFromVectorMapping(Map<String, String> vectorMappingList, int groupId, String vectorName)
  {
    if (vectorMappingList == null || vectorName == null)
      return vectorName;
    String mapped = vectorMappingList.get(vectorName);
    return mapped == null ? vectorName : mapped;
  }

  /** A copy of the map ordered by its values (comparable values in natural order, others by their text). */
  public static <K, V> LinkedHashMap<K, V> sortHashMapByValues(Map<K, V> map)
  {
    LinkedHashMap<K, V> sorted = new LinkedHashMap<K, V>();
    if (map == null)
      return sorted;
    List<Map.Entry<K, V>> entries = new ArrayList<Map.Entry<K, V>>(map.entrySet());
    Collections.sort(entries, new Comparator<Map.Entry<K, V>>()
    {
      @SuppressWarnings({"unchecked", "rawtypes"})
      public int compare(Map.Entry<K, V> a, Map.Entry<K, V> b)
      {
        if (a.getValue() instanceof Comparable && b.getValue() != null && a.getValue().getClass() == b.getValue().getClass())
          return ((Comparable) a.getValue()).compareTo(b.getValue());
        return String.valueOf(a.getValue()).compareTo(String.valueOf(b.getValue()));
      }
    });
    for (Map.Entry<K, V> entry : entries)
      sorted.put(entry.getKey(), entry.getValue());
    return sorted;
  }

  /** Scenarios of the work path (<work>/scenarios/.../name.conf), as paths without ".conf". */
  public static ArrayList<String> getScenarioNameList(String userName)
  {
    ArrayList<String> list = new ArrayList<String>();
    File root = new File(Config.getWorkPath() + "/scenarios");
    collectScenarios(root, "", list);
    Collections.sort(list);
    return list;
  }

  private static void collectScenarios(File dir, String prefix, ArrayList<String> list)
  {
    File[] files = dir.listFiles();
    if (files == null)
      return;
    for (File f : files)
    {
      if (f.isDirectory())
        collectScenarios(f, prefix + f.getName() + "/", list);
      else if (f.getName().endsWith(".conf"))
        list.add(prefix + f.getName().substring(0, f.getName().length() - 5));
    }
  }

  /** Test runs (numbers) whose TR directory holds a copy of the scenario file (name.conf). */
  public static ArrayList<String> getTestRunListFromScenario(String userName, String scenarioName)
  {
    ArrayList<String> list = new ArrayList<String>();
    File[] trDirs = new File(Config.getWorkPath() + "/webapps/logs").listFiles();
    if (trDirs == null || scenarioName == null)
      return list;
    String confName = new File(scenarioName).getName();
    if (!confName.endsWith(".conf"))
      confName = confName + ".conf";
    for (File trDir : trDirs)
      if (trDir.getName().matches("TR\\d+") && new File(trDir, confName).exists())
        list.add(trDir.getName().substring(2));
    return list;
  }

  /**
   * Version history of a file kept in CVS: {"Success", String[][] rows {revision, date, author,
   * comment}} or {"Error", message}.
   */
  public static ArrayList cvsLog(String filePath)
  {
    ArrayList result = new ArrayList();
    File file = new File(filePath);
    Vector out = runCommand(file.getParentFile(), "cvs", "log", file.getName());
    if (out == null)
    {
      result.add("Error");
      result.add("[Unable to get version log of " + filePath + "]");
      return result;
    }
    ArrayList<String[]> rows = new ArrayList<String[]>();
    String[] cur = null;
    for (int i = 0; i < out.size(); i++)
    {
      String line = out.get(i).toString();
      if (line.startsWith("revision "))
      {
        cur = new String[] {line.substring(9).trim(), "", "", ""};
        rows.add(cur);
      }
      else if (cur != null && line.startsWith("date:"))
      {
        for (String part : line.split(";"))
        {
          part = part.trim();
          if (part.startsWith("date:"))
            cur[1] = part.substring(5).trim();
          else if (part.startsWith("author:"))
            cur[2] = part.substring(7).trim();
        }
      }
      else if (cur != null && !line.startsWith("---") && !line.startsWith("===") && !line.startsWith("branches:"))
        cur[3] = cur[3].equals("") ? line : cur[3] + " " + line;
    }
    result.add("Success");
    result.add(rows.toArray(new String[rows.size()][]));
    return result;
  }

  /** Removes a revision of a file kept in CVS: {"Success", output} or {"Error", message}. */
  public static ArrayList cvsDelete(String filePath, String version)
  {
    ArrayList result = new ArrayList();
    File file = new File(filePath);
    Vector out = runCommand(file.getParentFile(), "cvs", "admin", "-o" + version, file.getName());
    if (out == null)
    {
      result.add("Error");
      result.add("[Unable to delete version " + version + " of " + filePath + "]");
      return result;
    }
    result.add("Success");
    result.add(out.toString());
    return result;
  }

  // Output lines of a command; null when it cannot run or ends with an error.
  private static Vector runCommand(File dir, String... cmd)
  {
    try
    {
      ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
      if (dir != null)
        pb.directory(dir);
      Process p = pb.start();
      Vector out = new Vector();
      try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream())))
      {
        String line;
        while ((line = br.readLine()) != null)
          out.add(line);
      }
      return p.waitFor() == 0 ? out : null;
    }
    catch (Exception e)
    {
      Log.errorLog(className, "runCommand", "", "", "Unable to run " + Arrays.toString(cmd) + ". " + e);
      return null;
    }
  }
}
