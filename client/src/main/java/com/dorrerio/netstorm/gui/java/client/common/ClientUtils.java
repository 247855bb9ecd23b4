package com.dorrerio.netstorm.gui.java.client.common;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import pac1.Bean.Log;
import pac1.Bean.TestRunInfo;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.rptUtilsBean;
import pacServletClient.ServletCom;

/**
 * Helpers shared by the client windows: images and resources of the client, URLs relative to the
 * code base, string/array conversions, the test runs of the controller grouped by scenario, and
 * validation of merge group names.
 */
public class ClientUtils
{
  private static String className = "ClientUtils";
  /** Folder of the client's images on the class path. */
  private static final String IMAGE_DIR = "/images/";
  private static HashMap<String, ImageIcon> hmImageIcon = new HashMap<String, ImageIcon>();

  /**
   * Icon of the image imageName packed with the client. An image that is not packed gives a blank
   * 16x16 placeholder, so callers always get an icon.
   */
  public static ImageIcon getImgIconFromJar(String imageName)
  {
    ImageIcon icon = hmImageIcon.get(imageName);
    if(icon != null)
      return icon;

    URL url = getResourceURL(imageName);
    if(url == null)
      url = ClientUtils.class.getResource(IMAGE_DIR + imageName);

    if(url != null)
      icon = new ImageIcon(url);
    else
    {
      Log.debugLog(className, "getImgIconFromJar", "", "", "Image " + imageName + " is not available, using a blank image.");
      icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
    hmImageIcon.put(imageName, icon);
    return icon;
  }

  /** URL of a resource packed with the client (next to the images), or null if it is not there. */
  public static URL getResourceURL(String resourceName)
  {
    URL url = ClientUtils.class.getResource(IMAGE_DIR + resourceName);
    if(url == null)
      url = ClientUtils.class.getResource("/" + resourceName);
    return url;
  }

  /** path resolved against the code base, e.g. "../images/x.gif"; null if it is malformed. */
  public static URL getURL(String path, URL urlCodeBase)
  {
    try
    {
      return new URL(urlCodeBase, path);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getURL", "", "", "Exception - ", e);
      return null;
    }
  }

  public static String[] strToArrayData(String data, String delimiter)
  {
    return rptUtilsBean.strToArrayData(data, delimiter);
  }

  public static String strArrayToStr(String[] arr, String separator)
  {
    return rptUtilsBean.strArrayToStr(arr, separator);
  }

  /**
   * Graph info of a panel, "groupId.graphId.vectorOption.vectorName" entries separated by ",", as
   * four rows: group ids, graph ids, vector options and vector names (a vector name may hold dots).
   */
  public static String[][] rptInfoToArr(String rptInfo)
  {
    String[] entries = rptUtilsBean.strToArrayData(rptInfo, ",");
    String[][] arr = new String[4][entries.length];
    for(int i = 0; i < entries.length; i++)
    {
      String[] fields = entries[i].trim().split("\\.", 4);
      for(int row = 0; row < 4; row++)
        arr[row][i] = (row < fields.length) ? fields[row] : "NA";
    }
    return arr;
  }

  /**
   * Lines of the file at path (relative to urlBase) as the web server sends it, e.g. a log of the
   * test run under "../logs/TR<n>/"; null when it is not available.
   */
  public static ArrayList<String> readLinesFromURL(URL urlBase, String path)
  {
    try
    {
      URL url = new URL(urlBase, path);
      BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
      try
      {
        ArrayList<String> lines = new ArrayList<String>();
        String line;
        while((line = in.readLine()) != null)
          lines.add(line);
        return lines;
      }
      finally
      {
        in.close();
      }
    }
    catch(Exception e)
    {
      Log.debugLog(className, "readLinesFromURL", "", "", "File " + path + " is not available. " + e);
      return null;
    }
  }

  /** Ends the edit of the table's edited cell, so its value is in the model. */
  public static void stopCellEditing(JTable table)
  {
    if(table == null || !table.isEditing())
      return;
    TableCellEditor editor = table.getCellEditor();
    if(editor != null)
      editor.stopCellEditing();
  }

  /**
   * Test runs of the controller by scenario ("project/subproject/scenario" to its TestRunInfo
   * list), from the controller's NetstormServlet; only NetCloud runs when isNCTest.
   */
  public static HashMap<String, ArrayList<TestRunInfo>> getMapForScenarioAndTestRunInfos(URL urlCodeBase, String userName, boolean isNCTest)
  {
    Vector servletParametersData = new Vector();
    servletParametersData.add("GET_SCENARIO_AND_TEST_RUN_INFOS");
    servletParametersData.add(userName);
    servletParametersData.add(isNCTest);
    StringBuffer errMsg = new StringBuffer();
    Object obj = new ServletCom().getDataFromServlet(urlCodeBase, "../NetstormServlet", servletParametersData, errMsg);
    if(obj == null)
    {
      Log.errorLog(className, "getMapForScenarioAndTestRunInfos", "", "", "Error in getting test runs. " + errMsg);
      return new HashMap<String, ArrayList<TestRunInfo>>();
    }
    return (HashMap<String, ArrayList<TestRunInfo>>)obj;
  }

  /** Names of the scenarios of projName/subProjName in the map, or null if it has none. */
  public static String[] getAllScenariosForProjAndSubProj(HashMap<String, ArrayList<TestRunInfo>> mapScenarioAndTestRuns, String projName, String subProjName)
  {
    if(mapScenarioAndTestRuns == null)
      return null;
    String prefix = projName + "/" + subProjName + "/";
    ArrayList<String> scenarios = new ArrayList<String>();
    for(String key : mapScenarioAndTestRuns.keySet())
      if(key.startsWith(prefix))
        scenarios.add(key.substring(prefix.length()));
    if(scenarios.size() == 0)
      return null;
    return scenarios.toArray(new String[scenarios.size()]);
  }

  /** Rows of test run number and test name for all scenarios of the map. */
  public static String[][] getAllTestRunsWithTName(HashMap mapScenarioAndTestRuns)
  {
    ArrayList<String[]> rows = new ArrayList<String[]>();
    if(mapScenarioAndTestRuns != null)
    {
      for(Iterator it = mapScenarioAndTestRuns.entrySet().iterator(); it.hasNext();)
        addTestRunRows(rows, (ArrayList)((Map.Entry)it.next()).getValue());
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /** Rows of test run number and test name of one scenario; null if the scenario has none. */
  public static String[][] getTestRunsWithTNameForScenario(HashMap mapScenarioAndTestRuns, String scenarioName)
  {
    if(mapScenarioAndTestRuns == null || mapScenarioAndTestRuns.get(scenarioName) == null)
      return null;
    ArrayList<String[]> rows = new ArrayList<String[]>();
    addTestRunRows(rows, (ArrayList)mapScenarioAndTestRuns.get(scenarioName));
    if(rows.size() == 0)
      return null;
    return rows.toArray(new String[rows.size()][]);
  }

  private static void addTestRunRows(ArrayList<String[]> rows, ArrayList testRunInfos)
  {
    if(testRunInfos == null)
      return;
    for(int i = 0; i < testRunInfos.size(); i++)
    {
      TestRunInfo tri = (TestRunInfo)testRunInfos.get(i);
      rows.add(new String[] {String.valueOf(tri.getTestRun()), tri.getTestName()});
    }
  }

  /** True if a phase of the list (TestRunPhaseInfo.Phases of a test run) is named phaseName. */
  public static boolean containsPhaseInList(ArrayList phaseNameTimingInfo, String phaseName)
  {
    if(phaseNameTimingInfo == null || phaseName == null)
      return false;
    for(Object phase : phaseNameTimingInfo)
      if(phaseName.trim().equals(((TestRunPhaseInfo.Phases)phase).getphaseName().trim()))
        return true;
    return false;
  }

  /** A merge group name is 1 to 64 letters, digits, '_' or '-', starting with a letter. */
  public static boolean valMergeGroupName(String name)
  {
    if(name == null || name.trim().equals(""))
    {
      JOptionPane.showMessageDialog(null, "Merge group name can not be empty.", "Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if(!name.trim().matches("[A-Za-z][A-Za-z0-9_\\-]{0,63}"))
    {
      JOptionPane.showMessageDialog(null, "Merge group name must start with a letter and have at most 64 letters, digits, '_' or '-'.", "Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  /** A merge group description has at most 256 characters and no '|' (the field separator). */
  public static boolean valMergeGroupDesc(String desc)
  {
    if(desc != null && (desc.length() > 256 || desc.indexOf('|') >= 0))
    {
      JOptionPane.showMessageDialog(null, "Merge group description must have at most 256 characters and no '|'.", "Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }
}
