package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.ThreadDumpSummary;

import pacServletClient.ServletReport;

public class ThreadDumpAnalyser extends JFrame implements ActionListener {

  private JButton btnView;
  private JButton btnAnalyse;
  private JButton btnDelete;
  private JButton btnClose;
  private JButton btnCloseViewWindow;
  private JButton btnViewStackTrace;
  private JButton btnCloseStackTrace;
  private JButton btnRefresh;
  private JButton btnRefreshApply;
  private JButton btnDownload;
  private JButton btnDownloadView;
  private JCheckBox chkAutoRefresh;

  private String msgForTableHeader = null;
  private String autoRefreshTimeInterval = "10";
  private JFrame mainFrame;
  private MyTableModelForSrc tableModelForSrc;
  private MyTableModelForSrc tableModelForThreadStateGUI;
  private JTable mainTable;
  private JTable threadStateTable;

  private JTextField txtGnName;
  private JTextField txtAutoRefresh;

  private ArrayList listOfThreadObj = new ArrayList();
  private HashMap hmThreadDumpData = new HashMap();
  ThreadDumpUserNotes dumpUserNotes = null;

  static String className = "ThreadDumpAnalyser";
  JComboBox comboBoxTierName;
  JComboBox comboBoxServerName;
  JComboBox comboBoxInstanceName;

  JTextField txtTimeFrom;
  JTextField txtTimeTo;
  private boolean fromShowAll = false;
  private boolean flagShowAll = false;

  protected DefaultComboBoxModel modelComboTier = new DefaultComboBoxModel();
  protected DefaultComboBoxModel modelComboServer = new DefaultComboBoxModel();
  protected DefaultComboBoxModel modelComboInstance = new DefaultComboBoxModel();

  ProgressBar progressBar = null;
  ProgressBar analyzeProgreeBar = null;

  public HashMap arrLogFilePath = new HashMap();

  private Object[][] tableData = null;
  private Object[][] arrNewTableData = null;
  private Object[][] originalData = null;

  int hour;
  int minutes;

  LinkedHashMap<String, HashMap<String, Vector<String>>> hmTierServerInstanceName =
      new LinkedHashMap<String, HashMap<String, Vector<String>>>();
  private String sessTierName = "--Select Tier--";
  private String sessServerName = "--Select Server--";
  private String sessInstanceName = "--Select Instance--";

  AutoRefresh autoRefresh = new AutoRefresh();

  TableSorter sorter;

  private JFrame scheduleFrame = null;
  private boolean isNDMode = false;
  public ServletReport servletReport = null;

  enum Status {
    SELECTED, DESELECTED, INDETERMINATE
  }

  private JComboBox comboGraphTime;
  private JPanel jPanel;
  private JPanel lastNMinutesPanel;
  private JPanel specifiedTimePanel;
  private JTextField txtLastNMin;
  private JButton buttApply;

  private JLabel lblStartTime;
  private JLabel lblEndTime;

  private JTextField txtStartDate;
  private JTextField txtStartTime;
  private JTextField txtEndDate;
  private JTextField txtEndTime;

  private int partitionMode;

  private boolean isApplyClicked = false;

  ThreadDumpSummary objTDSummary = null;
  boolean gettingDataForTierServerInstanceComboList = false;

  public static ParamInitializerDTO paramInitializerDTO = new ParamInitializerDTO();

  StringBuffer errMsg = new StringBuffer();
  
  DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);
  
  /**
   * Sets the shared static DTO to null, so it affects every instance of this class. The mode probe
   * takes the first line of the "nsi_show_config -t" output. Only the exact value "NDE" turns on
   * isNDMode. Any failure, including an empty result where get(0) throws, leaves the mode off.
   */
  public ThreadDumpAnalyser(ProgressBar progressBar) {
    this.progressBar = progressBar;
    servletReport = new ServletReport();
    paramInitializerDTO = null;
    String command = "nsi_show_config";
    String option = "-t";
    try {
      String configType = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", command, option, "", 0,
          Start.userName, null, errMsg).get(0).toString();
      if (configType.equals("NDE")) isNDMode = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ThreadDumpAnalyser(ProgressBar progressBar, ParamInitializerDTO paramInitializerDTO) {
    this.progressBar = progressBar;
    // Replaces the static DTO for all instances, not just this one.
    ThreadDumpAnalyser.paramInitializerDTO = paramInitializerDTO;
    servletReport = new ServletReport();
    String command = "nsi_show_config";
    String option = "-t";
    try {
      String configType = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", command, option, "", 0,
          Start.userName, null, errMsg).get(0).toString();
      if (configType.equals("NDE")) isNDMode = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * All three arrays end up pointing to the same result array. If the fetch throws, they keep
   * their previous values, which are null on the first call. createMainWindow checks for that.
   */
  public void getDataFromServer() {
    try {
      gettingDataForTierServerInstanceComboList = true;
      tableData = arrGetTableData(false);
      arrNewTableData = tableData;
      originalData = arrNewTableData;
    } catch (Exception e) {
      Log.errorLog(className, "getDataFromServer", "", "", "Error in getting data from server." + e);
    }
  }

  /* This function are used to set the filter criteria */
  public void setData() {
    Object[][] sessFilterData = null;

    // A filter is applied only when at least one of the saved names differs from its placeholder.
    // Otherwise the original unfiltered rows are shown.
    if ((!sessTierName.equals("--Select Tier--")) || (!sessServerName.equals("--Select Server--")) || ((!sessInstanceName.equals("--Select Instance--")))) sessFilterData =
        getFilterData(sessTierName, sessServerName, sessInstanceName);

    // The combos are set back to the saved names so they match the rows shown below.
    comboBoxTierName.setSelectedItem(sessTierName);
    comboBoxServerName.setSelectedItem(sessServerName);
    comboBoxInstanceName.setSelectedItem(sessInstanceName);

    // Closes any open notes window before the table is replaced.
    if (dumpUserNotes != null) dumpUserNotes.mainFrame.dispose();

    if (sessFilterData != null) showChangedData(sessFilterData);
    else
      showChangedData(originalData);

    if (analyzeProgreeBar != null) analyzeProgreeBar.setVisible(false);
  }

  public JFrame createMainWindow() {

    getDataFromServer();

    if (progressBar != null) progressBar.setVisible(false);

    // Callers get null here when no data could be loaded.
    if (originalData == null) {
      Log.errorLog(className, "createMainWindow", "", "", "originalData = null");
      return null;
    }
    mainFrame = new JFrame(Start.createTitle("Analyze Thread Dump"));
    try {
      Object im = null;
      URL url = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
      mainFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
    } catch (Exception e) {
      Log.errorLog(className, "openViewWindow", "", "", "Error in getting logo.");
    }
    mainFrame.setLocationRelativeTo(null);

    msgForTableHeader = "Available Thread Dump(s)";

    Dimension objScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int iScreenXWidth = objScreenSize.width;
    int iScreenYWidth = objScreenSize.height;

    int iWidth = iScreenXWidth;
    int iHeignt = iScreenYWidth;
    // Offsets the frame by a third of the spare screen space. For example, on a 1920x1080 screen x
    // = (1920-1150)/3 = 256 and y = (1080-400)/3 = 226. A screen narrower than 1150 gives a
    // negative x.
    iWidth = (iWidth - 1150) / 3;
    iHeignt = (iHeignt - 400) / 3;

    mainFrame.setLocation(iWidth, iHeignt);
    mainFrame.setSize(1250, 500);
    mainFrame.setVisible(true);
    mainFrame.setBackground(NSColor.leftPanelcolor());
    mainFrame.add(createFileterPanel(), BorderLayout.NORTH);
    // Reloads the rows after the filter panel is built and points all three arrays at the new
    // result again.
    tableData = arrGetTableData(false);
    arrNewTableData = tableData;
    originalData = arrNewTableData;
    mainFrame.add(mergePanel(), BorderLayout.CENTER);
    mainFrame.addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosing(final WindowEvent event) {
            final Window eventWindow = event.getWindow();
            eventWindow.dispose();
            // The auto-refresh timer is cancelled only if an analysis progress bar exists.
            if (analyzeProgreeBar != null) autoRefresh.timer.cancel();
          }
        });
    mainFrame.toFront();
    pack();
    return mainFrame;
  }

  /*
   * This function is used to get the data as per the selected filter
   */
  private Object[][] getFilterData(String tierName, String serverName, String instanceName) {
    try {
      if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getFilterData", "", "", "Method Called.");
      // arrNewTableData contains tableData.
      if (arrNewTableData != null) {

        // All three placeholders means no criteria at all. The method returns null, and setData
        // then falls back to the original rows.
        if (instanceName.equals("--Select Instance--") && serverName.equals("--Select Server--")
            && (tierName.equals("--Select Tier--"))) {
          JOptionPane.showMessageDialog(
              null,
              "Filter cannot be applied as No filter criteria is selected. Please use at least one filter option.",
              "ERROR", JOptionPane.ERROR_MESSAGE);
          return null;
        }
        // The criteria are saved before filtering so setData can restore both the combos and the
        // filter later.
        sessTierName = tierName;
        sessServerName = serverName;
        sessInstanceName = instanceName;

        Vector v = new Vector();
        for (int i = 0; i < arrNewTableData.length; i++) {
          /*
           * Rows may not have the expected dimension (ndC / NDE compatibility), so a failing row is only logged and skipped.
           */
          try {
            // Columns 3, 4 and 5 hold tier, server and instance. A placeholder acts as a wildcard
            // for its column.
            String eTierName = arrNewTableData[i][3].toString();
            String eServerName = arrNewTableData[i][4].toString();
            String eInstanceName = arrNewTableData[i][5].toString();

            if ((tierName.equals("--Select Tier--") || tierName.equals(eTierName))
                && (serverName.equals("--Select Server--") || serverName.equals(eServerName))
                && (instanceName.equals("--Select Instance--") || instanceName.equals(eInstanceName)))
              v.add(arrNewTableData[i]);

          } catch (Exception e) {
            Log.errorLog(className, "getFilterData", "", "", "Requested Fileter data not available.");
          }
        }
        // When nothing matches, the full unfiltered array is returned rather than an empty one.
        if (v == null || v.size() == 0) {
          JOptionPane.showMessageDialog(this,
              "No Data match for selected criteria. Please reset filter option.");
          Log.errorLog(className, "getFilterData", "", "",
              "No Data match for selected criteria. Please reset filter option.");
          return arrNewTableData;
        }

        // Copies only the row references, so the filtered rows share their cells with
        // arrNewTableData.
        Object arrTemp[][] = new Object[v.size()][];
        for (int i = 0; i < v.size(); i++) {
          arrTemp[i] = (Object[]) v.get(i);
        }
        return arrTemp;
      }
      else {
        Log.errorLog(className, "getFilterData", "", "", "Error in calculating filter data. arrNewTableData = null");
        return arrNewTableData;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getFilterData", "", "", "Exception in creating filter data - ", e);
      return arrNewTableData;
    }
  }

  /*
   * A enhancement of DefaultTableModel because we need to setData,isCellEditable,getColumnClass.
   */
  class MyTableModelForSrc extends DefaultTableModel {
    private Object[] columnName = null;
    private boolean isCalledForAnalyzeThread = false;
    private Object[][] data = (Object[][]) null;

    public MyTableModelForSrc(Object[][] data, Object[] columnName, boolean isCalledForAnalyzeThread) {
      super(data, columnName);
      this.data = data;
      this.columnName = columnName;
      this.isCalledForAnalyzeThread = isCalledForAnalyzeThread;
    }

    public void setData(Object[][] data) {
      this.data = data;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      if (!this.isCalledForAnalyzeThread) {
        if (column == 0) return true;
        return false;
      }
      else
        return false;
    }

    @Override
    public Class getColumnClass(int column) {
      if (!this.isCalledForAnalyzeThread) {
        switch (column) {
          case 0:
            return Boolean.class;
          default:
            return String.class;
        }
      }
      else
        return String.class;
    }
  }

  // Builds the tier -> server -> instances map from the table data and fills the combo models.
  private void createMapForTierServerInstance() {
    HashMap<String, Vector<String>> hm = new HashMap<String, Vector<String>>();
    Vector<String> vec = new Vector<String>();

    if (arrNewTableData != null) {
      for (int i = 0; i < arrNewTableData.length; i++) {
        String tierName = arrNewTableData[i][3].toString();
        String serverName = arrNewTableData[i][4].toString();
        String instanceName = arrNewTableData[i][5].toString();

        // Tier order follows first appearance because the outer map is a LinkedHashMap. Server
        // order within a tier is not defined because the inner map is a HashMap.
        if (hmTierServerInstanceName.containsKey(tierName)) {
          HashMap<String, Vector<String>> getHmServerName = hmTierServerInstanceName.get(tierName);
          if (getHmServerName.containsKey(serverName)) {
            Vector<String> vec123 = getHmServerName.get(serverName);
            // Instances are de-duplicated per server only.
            if (!vec123.contains(instanceName)) vec123.add(instanceName);
          }
          else {
            Vector<String> vec123 = new Vector<String>();
            vec123.add(instanceName);
            getHmServerName.put(serverName, vec123);
          }
        }
        else {
          Vector<String> vec123 = new Vector<String>();
          vec123.add(instanceName);
          hm = new HashMap<String, Vector<String>>();
          hm.put(serverName, vec123);
          hmTierServerInstanceName.put(tierName, hm);
        }
      }
      getTierServerInstanceList(hmTierServerInstanceName);
    }
  }

  /**
   * Appends to the combo models without clearing them, so a second call adds duplicates. A server
   * name used under two tiers is added twice. Instance names are gathered into one set across all
   * tiers, which removes duplicates but leaves their order undefined.
   */
  public void getTierServerInstanceList(LinkedHashMap<String, HashMap<String, Vector<String>>> getTierServerInstanceHM) {
    try {
      Iterator tierItr = getTierServerInstanceHM.entrySet().iterator();
      Set setInstance = new HashSet();
      while (tierItr.hasNext()) {

        Map.Entry<String, HashMap<String, Vector<String>>> tierEntry =
            (Map.Entry<String, HashMap<String, Vector<String>>>) tierItr.next();
        // A null entry stops the walk and skips every later entry, not just that one.
        if (tierEntry == null) break;
        String tierName = tierEntry.getKey();
        modelComboTier.addElement(tierName);

        HashMap<String, Vector<String>> getServerName = (HashMap<String, Vector<String>>) tierEntry.getValue();
        Iterator serverItr = getServerName.entrySet().iterator();
        while (serverItr.hasNext()) {
          Map.Entry<String, Vector<String>> serverEntry = (Map.Entry<String, Vector<String>>) serverItr.next();
          if (serverEntry == null) break;
          String serverName = serverEntry.getKey();
          modelComboServer.addElement(serverName);

          Vector vecInstanceName = (Vector) serverEntry.getValue();
          Iterator VecItr = vecInstanceName.iterator();
          while (VecItr.hasNext()) {
            String instanceName = (String) VecItr.next();
            if (instanceName == null) break;
            setInstance.add(instanceName);
          }
        }
      }
      Iterator itrInstance = setInstance.iterator();
      while (itrInstance.hasNext()) {
        modelComboInstance.addElement(itrInstance.next());
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.errorLog(className, "getTierServerInstanceList", "", "", "Error in setting Tier, Server and instances.");
    }
  }

}
