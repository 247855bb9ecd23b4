/*
 * Shows one alert rule's baseline data in its own window. showWindow fetches the rule's data from
 * the dashboard servlet on a worker thread, then builds a title bar with rule and tier selectors,
 * up to three collapsible table sections (baseline, per day and current day) and an Excel download
 * icon. Every fetch goes through showBaselineData and startSendRcvThread. These store the response
 * DTO, the tier list, the view mode and the baseline name in fields, and the panel builders, cell
 * renderers and export all read those fields later, so a fetch must finish before any panel is
 * rebuilt. Choosing another rule or tier fetches again on a new thread and refills the task panes
 * that createDataPanel created. Each table is drawn as a fixed first-column row header beside a
 * scrolling body, and both share one model.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTaskPane;
import org.jfree.ui.ExtensionFileFilter;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertRuleBaselineDataDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

/**
 * Holds the state of one baseline window. Calling showWindow again on the same instance disposes
 * the earlier frame and builds everything anew from a fresh fetch.
 */
public class AlertRuleBaseLineData {

  /**
   * Overwritten by each table that createBaselineTablePanel builds, so after a rebuild it holds
   * the model of the last table created.
   */
  private MyTableModel model;
  private JTable baselineDataTable = null;
  private JFrame baselineDataFrame;
  private int alertDebugLevel;
  /**
   * Set from each server response. In mode 0, counts appear only as cell tooltips. In mode 1, a
   * separate count table sits beside each average table.
   */
  private byte baselineDataViewMode = 0;

  private final String className = "AlertRuleBaseLineData";

  private AlertRuleBaselineDataDTO alertRuleBaselineDataDTO;
  public static ArrayList<String> arrTierList = null;
  private GraphNames graphNames;

  /**
   * Static, so it is created once, owned by the first frame that needed it, and reused by later
   * showWindow calls on any instance.
   */
  private static ProgressBar progressBar = null;
  /**
   * Tier names for the current rule, sorted after each successful fetch. It becomes null when the
   * server sends none, which hides the tier selector.
   */
  private ArrayList<String> ruleTiers = new ArrayList<String>();
  private JComboBox<String> ruleNameCombo;
  private JComboBox<String> comboTier;
  /**
   * Tier sent with every request; null asks without a tier. A first-time fetch for a rule replaces
   * it with the tier the server reports.
   */
  private String tierName = null;  

  /**
   * True while the rule listener refills the tier combo, so the tier listener ignores the
   * selection events that removeAllItems, addItem and setSelectedItem produce.
   */
  private boolean isCallForRuleChange = false;

  /**
   * Created by createDataPanel and refilled on every rule or tier change, so they must exist
   * before either combo listener can run.
   */
  private JXTaskPane taskPane_bd = null;
  private JXTaskPane taskPane_pd = null;
  private JXTaskPane taskPane_cd = null;
  
  JPanel dataPanels;

  private String ruleName;
  private int ruleID;
  private String behaviorBaselineName; 
  
  /**
   * Keys are rule names and values are rule IDs. The sorted key order and value order line up, so
   * an index in the rule combo maps to the matching ID.
   */
  private TreeMap<String, Integer> behaviorRuleNameIDMap;

  /**
   * Resets the tier, records the rule to show, replaces any earlier frame and starts a worker
   * thread that fetches data and builds the window. The method returns before the window appears.
   */
  public void showWindow(String ruleName, final int ruleIDTemp, TreeMap<String, Integer> behaviorRuleNameIDMap, int alertDebugLevel) { // ruleID is rule which is going to show by default and behaviorRuleNameIDMap is hold key as rule name and values as rule id of all behaviour rules
  	String methodName = "showWindow";

    // Sets the shared static debug level to 4, so every log check in this class that reads
    // AlertSetting.alertDebugLevel (above 1, 2 or 3) passes unless other code changes it.
    AlertSetting.alertDebugLevel = 4;
    tierName = null;
  	if (AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "method called.");

    this.alertDebugLevel = alertDebugLevel;
    this.ruleName = ruleName;
    this.ruleID = ruleIDTemp;
    this.behaviorRuleNameIDMap = behaviorRuleNameIDMap;
    // One frame per instance: a repeated call closes the previous window before the new one is
    // made.
    if(baselineDataFrame != null) {
      baselineDataFrame.dispose();
    }
    baselineDataFrame = new JFrame("BaseLine Data");
    if(progressBar == null) {
      progressBar = new ProgressBar(baselineDataFrame, -1L, "");
    }  

    Runnable runnable = new Runnable() {
      @SuppressWarnings("deprecation")
		@Override
      public void run() {
        progressBar.setLabelMsg("Getting Baseline Data...");
        progressBar.setVisible(true);
        // isFirstTime true clears tierName and lets the server pick the tier. If nothing usable
        // comes back, the progress bar is hidden and no frame is shown.
        if(!showBaselineData(ruleIDTemp, true)) {
          JOptionPane.showMessageDialog(null, "Baseline Data is not yet available for Rule ID = " + ruleIDTemp);
          progressBar.setVisible(false);
          return;
        } 

        baselineDataFrame.setBackground(NSColor.leftPanelcolor());

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.NORTHEAST;

        gc.gridy = 0;
        gc.gridx = 0; 
        gc.weightx = 1.0;
        gc.weighty = 0.0;
        gc.fill = GridBagConstraints.BOTH;
        // Rows 0 to 2 keep weighty 0, so the title, data and download panels stay at their
        // preferred heights.
        panel.add(createTitlePanel(), gc);

        gc.gridy = 1;
        gc.gridx = 0; 
        gc.weightx = 1.0;
        gc.weighty = 0.0;
        gc.insets = new Insets(5, 10, 5, 5);

        // Built only after the fetch, because createDataPanel reads the stored DTO, view mode and
        // baseline name.
        panel.add(createDataPanel(), gc);

        gc.gridx = 0;
        gc.gridy = 2;
        gc.weightx = 0.0;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(5, 12, 5, 5);
        // fill NONE with anchor WEST keeps the download row at its natural width on the left.
        panel.add(createDownloadPanel(), gc);

        // Use this code to add extra vertical space in bottom to not consume all vertical height
        GridBagConstraints tempGc = new GridBagConstraints();
        tempGc.gridx = 0; 
        tempGc.gridy = 0; 
        tempGc.weightx = 1; 
        tempGc.weighty = 0.0; 
        tempGc.anchor = GridBagConstraints.NORTHEAST;
        tempGc.fill = GridBagConstraints.BOTH;

        tempGc.gridx = 0; 
        tempGc.gridy = 1; 
        tempGc.weightx = 1; 
        tempGc.weighty = 0.0; 
        tempGc.insets = new Insets(5, 10, 5, 5);

        JPanel extraSpacePanel = new JPanel(new GridBagLayout());
        extraSpacePanel.setBackground(NSColor.leftPanelcolor());

        GridBagConstraints tempGc2 = new GridBagConstraints(); 
        tempGc2.gridx = 0; 
        tempGc2.gridy = 1; 
        tempGc2.weightx = 1.0; 
        tempGc2.weighty = 1.0; 
        tempGc2.fill = GridBagConstraints.BOTH;  
        extraSpacePanel.add(new JLabel(" "), tempGc2);

        gc.gridx = 0;
        gc.gridy = 3;
        gc.weightx = 1.0;
        // This is the only row with weighty 1.0, so GridBagLayout gives all spare height to the
        // spacer panel and the rows above stay packed at the top.
        gc.weighty = 1.0;
        gc.insets = new Insets(5, 10, 5, 5);

        panel.add(extraSpacePanel, gc);
        // End of code to add extra vertical space in bottom to not consume all vertical height

        baselineDataFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(ClientUtils.getURL("../images/logo_TitleIcon.png", Start.urlCodeBase)));

        //To take a scrollPane on outer most level
        JScrollPane scroll = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Scroll bars appear only when the window is smaller than the content.
        baselineDataFrame.add(scroll, BorderLayout.CENTER);
        // Fills the full screen width and 95% of its height; for example, on a 1920 x 1080 screen
        // the frame is 1920 x 1026, placed at x 0 and y 17.
        setScreenSize(100, 95);

        // Hidden before the frame becomes visible, so the progress dialog does not stay over the
        // finished window.
        progressBar.setVisible(false);

        baselineDataFrame.setResizable(true);
        baselineDataFrame.setFocusable(true);
        baselineDataFrame.setVisible(true);
      }
    };
    new Thread(runnable, "AlertRuleBaselineData").start();
  }  

  /**
   * Builds the single-row header: the baseline name, the rule combo, the tier combo, and two
   * spacer labels with weightx 0.5 that take the spare width. The method also attaches both combo
   * listeners, and it reads the DTO, tier list and tierName left by the latest fetch.
   */
  private JPanel  createTitlePanel() {
  	String methodName = "createTitlePanel";
  	if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called.");

    JPanel operationPanel = new JPanel();
    operationPanel.setLayout(new GridBagLayout());
    operationPanel.setBackground(NSColor.leftPanelcolor());

    JLabel baselineNameLabel = new JLabel("Baseline Name : ");
    baselineNameLabel.setFont(new Font("Serif", Font.BOLD, 14));
    baselineNameLabel.setBackground(new Color(46, 139, 87));
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = 0; 
    gc.gridy = 0; 
    gc.weightx = 0; 
    gc.insets = new Insets(5, 10, 5, 5);
    gc.anchor = GridBagConstraints.WEST;
    gc.fill = GridBagConstraints.HORIZONTAL;

    operationPanel.add(baselineNameLabel, gc);

    // Final so the rule listener can replace its text after a later fetch.
    final JLabel baselineName = new JLabel(behaviorBaselineName);
    baselineName.setFont(new Font("Serif", Font.PLAIN, 14));

    gc.gridx = 1; 
    gc.gridy = 0;
    gc.insets = new Insets(5, 0, 5, 10);
    operationPanel.add(baselineName, gc);

    JLabel ruleNameLabel = new JLabel("Rule Name : ");
    ruleNameLabel.setFont(new Font("Serif", Font.BOLD, 14));
    gc.gridx = 2; 
    gc.gridy = 0; 
    gc.insets = new Insets(5, 10, 5, 5);
    gc.anchor = GridBagConstraints.WEST;
    operationPanel.add(ruleNameLabel,gc);

    // put rule name into array
    String ruleNames[] = behaviorRuleNameIDMap.keySet().toArray(new String[0]);
    // A TreeMap iterates keySet and values in the same key order, so arrBehaviourRuleIds[i] is the
    // ID of ruleNames[i]. Both listeners depend on this pairing.
    final Integer arrBehaviourRuleIds[] = (behaviorRuleNameIDMap.values().toArray(new Integer[0]));

    ruleNameCombo = new JComboBox<String>(ruleNames);
    // Selected before the listener is attached, so opening the window does not start a second
    // fetch.
    ruleNameCombo.setSelectedItem(ruleName);
    gc.gridx = 3; 
    gc.gridy = 0; 
    gc.insets = new Insets(5, 0, 5, 10);
    operationPanel.add(ruleNameCombo, gc); 

    JLabel lblTier = new JLabel("Tier Name : ");
    lblTier.setFont(new Font("Serif", Font.BOLD, 14));
    gc.gridx = 4; 
    gc.gridy = 0; 
    gc.insets = new Insets(5, 10, 5, 5);
    gc.anchor = GridBagConstraints.WEST;
    operationPanel.add(lblTier,gc);
    lblTier.setVisible(false);

    comboTier = new JComboBox<String>();
    comboTier.setFont(new Font("Serif", Font.PLAIN, 14));
    gc.gridx = 5; 
    gc.gridy = 0;
    gc.insets = new Insets(5, 0, 5, 10);
    operationPanel.add(comboTier,gc);
    comboTier.setVisible(false);

    // The tier selector appears only for the load-index baseline when tiers exist. Its listener is
    // not attached yet, so filling it here fires no fetch.
    if(alertRuleBaselineDataDTO.getBehaviorBaselineName().equals("Load Index Based Baseline") && ruleTiers != null && (ruleTiers.size() > 0))  {
      comboTier.removeAllItems();
      for(int index = 0; index < ruleTiers.size(); index++) {
        comboTier.addItem(ruleTiers.get(index));
      }
      comboTier.setSelectedItem(tierName);
      comboTier.setVisible(true);
      lblTier.setVisible(true);
    }

    comboTier.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent arg) {

        // Each change also sends a DESELECTED event, so only SELECTED events act. Nothing happens
        // while the rule listener is refilling the combo.
        if(!isCallForRuleChange && arg.getStateChange() == ItemEvent.SELECTED) {
          if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "createTitlePanel:comboTier.addItemListener", "", "", "Going to Change Window Baseline Data according to Tier. isCallForRuleChange = " + isCallForRuleChange);

          Runnable runnable = new Runnable() {
            @SuppressWarnings("deprecation")
			@Override
            public void run() {
              // Locks on the window object, so two quick tier changes run one after another
              // instead of both writing the shared DTO and task panes at the same time.
              synchronized (AlertRuleBaseLineData.this) {
              // Stored before the fetch because startSendRcvThread sends tierName with the
              // request.
              tierName = (String) comboTier.getSelectedItem();
              ProgressBar progressBarTemp = new ProgressBar(baselineDataFrame, -1L, "");
              progressBarTemp.setLabelMsg("Getting Baseline Data for " + tierName + " ...");
              progressBarTemp.setVisible(true);
              // isFirstTime false keeps the chosen tier rather than taking the server's. The rule
              // ID comes from the rule combo's current index.
              if(!showBaselineData(arrBehaviourRuleIds[ruleNameCombo.getSelectedIndex()], false)) {
                JOptionPane.showMessageDialog(null, "Baseline Data is not yet available for Rule ID = " + arrBehaviourRuleIds[ruleNameCombo.getSelectedIndex()]);
                progressBarTemp.setVisible(false);
                return;           
              } 

              
          if (AlertSetting.alertDebugLevel > 3) Log.debugLogAlways(className, methodName, "", "", "alertRuleBaselineDataDTO.getBdHeader() "+ alertRuleBaselineDataDTO.getBdHeader() +", alertRuleBaselineDataDTO.getCdHeader() = "+ alertRuleBaselineDataDTO.getCdHeader());

              taskPane_bd.removeAll();
              taskPane_pd.removeAll();
              taskPane_cd.removeAll();
              // Each section's pane is shown only when that section arrived in the new response;
              // empty sections stay hidden.
              taskPane_bd.setVisible(alertRuleBaselineDataDTO.getBdAvg()!=null);
              taskPane_pd.setVisible(alertRuleBaselineDataDTO.getPdSum()!=null);
              taskPane_cd.setVisible(alertRuleBaselineDataDTO.getCdSum()!=null);
              if(alertRuleBaselineDataDTO.getBdAvg()!=null) {
                taskPane_bd.add(createBaselineDataPanel(alertRuleBaselineDataDTO.getBdAvg(), alertRuleBaselineDataDTO.getBdCount(),alertRuleBaselineDataDTO.getBdHeader(), alertRuleBaselineDataDTO.getBdHeader()));
              }
              if(alertRuleBaselineDataDTO.getPdSum()!=null) {
                taskPane_pd.add(createPerDayDataPanel(alertRuleBaselineDataDTO.getPdSum(), alertRuleBaselineDataDTO.getPdCount(),alertRuleBaselineDataDTO.getPdHeader(), alertRuleBaselineDataDTO.getPdHeader()));
              }
              if(alertRuleBaselineDataDTO.getCdSum()!=null) {
                taskPane_cd.add(createCurrentDataPanel(alertRuleBaselineDataDTO.getCdSum(), alertRuleBaselineDataDTO.getCdCount(),alertRuleBaselineDataDTO.getCdHeader(), alertRuleBaselineDataDTO.getCdHeader()));
              }

              progressBarTemp.setVisible(false);        
              }
            }
          };
          Thread tierChange = new Thread(runnable);
          tierChange.start();
        }
      }
    });

    ruleNameCombo.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent arg) {

        // Every rule change is handled, even one made while an earlier fetch is still running.
        if(arg.getStateChange() == ItemEvent.SELECTED) {
          if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "createTitlePanel:ruleNameCombo.addItemListener", "", "", "Going to Change Window Baseline Data according to rule.");
          
          // Set before the worker starts and cleared at the end or on failure. Tier events raised
          // while the combo is refilled are therefore ignored.
          isCallForRuleChange = true;
          Runnable runnable = new Runnable() {
            @SuppressWarnings("deprecation")
			@Override
            public void run() {
              ProgressBar progressBarTemp = new ProgressBar(baselineDataFrame, -1L, "");
              progressBarTemp.setLabelMsg("Getting Baseline Data for " + (String) ruleNameCombo.getSelectedItem() + " ...");
              progressBarTemp.setVisible(true);
              if(!showBaselineData(arrBehaviourRuleIds[ruleNameCombo.getSelectedIndex()], true)) {
                isCallForRuleChange = false;
                JOptionPane.showMessageDialog(null, "Baseline Data is not yet available for Rule ID = " + arrBehaviourRuleIds[ruleNameCombo.getSelectedIndex()]);
                progressBarTemp.setVisible(false);
                return;           
              } 
              // behaviorBaselineName was refreshed from the response inside startSendRcvThread.
              baselineName.setText(behaviorBaselineName);

              // Shows the tier selector again, with the new rule's tiers, only for the load-index
              // baseline; other baselines hide it.
              if(alertRuleBaselineDataDTO.getBehaviorBaselineName().equals("Load Index Based Baseline") && ruleTiers != null && ruleTiers.size() > 0) {
                comboTier.removeAllItems();
                for(int index = 0; index < ruleTiers.size(); index++) {
                  comboTier.addItem(ruleTiers.get(index));
                }
                comboTier.setPreferredSize(new Dimension(100,25)); 
                // The server's tier is selected here. The tier listener ignores it because
                // isCallForRuleChange is still true.
                comboTier.setSelectedItem(tierName);
                lblTier.setVisible(true);
                comboTier.setVisible(true);
              } else {
                lblTier.setVisible(false);
                comboTier.setVisible(false);
              }

              if (AlertSetting.alertDebugLevel > 3) Log.debugLogAlways(className, "createTitlePanel:ruleNameCombo.addItemListener", "", "", "Going to add data in Task Pane.");
              
              // Rebuilds the three sections from the DTO that showBaselineData just stored.
              createBaselineTaskpane();

              progressBarTemp.setVisible(false);
              isCallForRuleChange = false;
            }
          };
          Thread ruleChange = new Thread(runnable);
          ruleChange.start();
        }
      }
    });

    // The two spacers share the leftover width, which keeps the labels and combos at the left.
    JLabel spaceLabel1 = new JLabel(" ");
    gc.gridx = 6; 
    gc.gridy = 0; 
    gc.weightx = 0.5; 
    gc.insets = new Insets(5, 0, 5, 10);
    operationPanel.add(spaceLabel1,gc);

    JLabel spaceLabel2 = new JLabel(" ");
    gc.gridx = 7; 
    gc.gridy = 0; 
    gc.weightx = 0.5; 
    gc.insets = new Insets(5, 0, 5, 10);
    operationPanel.add(spaceLabel2,gc);

    return operationPanel;
  }

  /**
   * Clears all three task panes and refills each from the current DTO, hiding a pane whose average
   * or sum array is null. The method changes neither the collapsed state nor the column titles set
   * in createDataPanel.
   */
  private void createBaselineTaskpane() {
  	String methodName = "createBaselineTaskpane";

    if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called. BD array is  = " + alertRuleBaselineDataDTO.getBdAvg() + ", PD Array is = " + alertRuleBaselineDataDTO.getPdSum() + ", CD Array is = " + alertRuleBaselineDataDTO.getCdSum());

    taskPane_bd.removeAll();
    taskPane_pd.removeAll();
    taskPane_cd.removeAll();
    if(alertRuleBaselineDataDTO.getBdAvg()!=null) {
      taskPane_bd.setVisible(true);
      taskPane_bd.add(createBaselineDataPanel(alertRuleBaselineDataDTO.getBdAvg(), alertRuleBaselineDataDTO.getBdCount(),alertRuleBaselineDataDTO.getBdHeader(), alertRuleBaselineDataDTO.getBdHeader()));
    } else {
      taskPane_bd.setVisible(false);
    }
    if(alertRuleBaselineDataDTO.getPdSum()!=null) {
      taskPane_pd.setVisible(true);
      taskPane_pd.add(createPerDayDataPanel(alertRuleBaselineDataDTO.getPdSum(), alertRuleBaselineDataDTO.getPdCount(),alertRuleBaselineDataDTO.getPdHeader(), alertRuleBaselineDataDTO.getPdHeader()));
    }else {
      taskPane_pd.setVisible(false);
    }
    if(alertRuleBaselineDataDTO.getCdSum()!=null) {
      taskPane_cd.setVisible(true);
      taskPane_cd.add(createCurrentDataPanel(alertRuleBaselineDataDTO.getCdSum(), alertRuleBaselineDataDTO.getCdCount(),alertRuleBaselineDataDTO.getCdHeader(), alertRuleBaselineDataDTO.getCdHeader()));
    }else {
      taskPane_cd.setVisible(false);
    }
  }

  /**
   * Builds the "Data" panel. It has a row of column titles, then the three task panes, which it
   * keeps in fields for later refills, and a filler. For the load-index baseline the titles are
   * "Average Value" and either "" or "Bucket" (when the view mode is not 0). Otherwise they are
   * "Average Value(hours)" and "Count(hours)".
   */
  private JPanel createDataPanel(){
    String methodName = "createDataPanel";
    if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called.");

    dataPanels = new JPanel();
    dataPanels.setBorder(BorderFactory.createTitledBorder("Data"));

    dataPanels.setBackground(NSColor.leftPanelcolor());
    dataPanels.setLayout(new GridBagLayout());

    String avgText = "Average Value";
    String countText = ""; 

    if(alertRuleBaselineDataDTO.getBehaviorBaselineName().equals("Load Index Based Baseline")){
      if(baselineDataViewMode != 0) {
        countText = "Bucket";
      }
    } else {
      avgText = avgText + "(hours)"; 
      countText = countText + "Count" + "(hours)";
    }
    JLabel label = new JLabel(avgText);
    label.setForeground(Color.BLUE);
    label.setFont(new Font("Italic", Font.BOLD, 14));
    
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.anchor = GridBagConstraints.CENTER;

    dataPanels.add(label,gridBagConstraints);

    JLabel label2 = new JLabel(countText);
    label2.setForeground(Color.BLUE);
    label2.setFont(new Font("Italic", Font.BOLD, 14));

    gridBagConstraints.gridx  = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.5;

    dataPanels.add(label2, gridBagConstraints);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

//    ------------------------------ Baseline Data Panel----------------------------------

    gridBagConstraints2.gridx = 0;
    // gridwidth 2 makes each task pane span both title columns.
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.weightx = 0.5;
    gridBagConstraints2.weighty = 0.1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.anchor =  GridBagConstraints.NORTHWEST;
    gridBagConstraints2.gridwidth = 2;

    taskPane_bd = new JXTaskPane("Baseline Data");
    taskPane_bd.setFont(new Font("Italic", Font.ITALIC, 12));      
    taskPane_bd.setBackground(Color.WHITE);

    // Starts hidden and becomes visible only when baseline averages exist.
    taskPane_bd.setVisible(false);
    dataPanels.add(taskPane_bd, gridBagConstraints2);

    if(alertRuleBaselineDataDTO.getBdAvg()!=null) {
      taskPane_bd.add(createBaselineDataPanel(alertRuleBaselineDataDTO.getBdAvg(), alertRuleBaselineDataDTO.getBdCount(),alertRuleBaselineDataDTO.getBdHeader(), alertRuleBaselineDataDTO.getBdHeader()));
      taskPane_bd.setVisible(true);
    }

//  ------------------------------Per Day Data Panel----------------------------------
    gridBagConstraints2.gridx = 0; 
    gridBagConstraints2.gridy = 2; 
    gridBagConstraints2.insets = new Insets(5,0,0,0);
    gridBagConstraints2.weightx = 0.5;
    gridBagConstraints2.weighty = 0.1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;

    taskPane_pd = new JXTaskPane("Per Day");
    taskPane_pd.setFont(new Font("Italic", Font.ITALIC, 12));
    dataPanels.add(taskPane_pd, gridBagConstraints2);
    taskPane_pd.setVisible(false);

    // Per Day starts collapsed when Baseline Data is present, and Current Day starts collapsed
    // when Per Day is present, so the first sections show open.
    if(alertRuleBaselineDataDTO.getBdAvg()!=null) {
      taskPane_pd.setCollapsed(true);
    }

    if(alertRuleBaselineDataDTO.getPdSum()!=null) {
      taskPane_pd.setVisible(true);
      taskPane_pd.add(createPerDayDataPanel(alertRuleBaselineDataDTO.getPdSum(), alertRuleBaselineDataDTO.getPdCount(),alertRuleBaselineDataDTO.getPdHeader(), alertRuleBaselineDataDTO.getPdHeader()));
    }

//  ------------------------------Current Day Data Panel----------------------------------
    gridBagConstraints2.gridx = 0; 
    gridBagConstraints2.gridy = 3; 
    gridBagConstraints2.weightx = 0.5;
    gridBagConstraints2.weighty = 0.1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;

    taskPane_cd = new JXTaskPane("Current Day");
    taskPane_cd.setFont(new Font("Italic", Font.ITALIC, 12));

    dataPanels.add(taskPane_cd, gridBagConstraints2);
    taskPane_cd.setVisible(false);

    if(alertRuleBaselineDataDTO.getPdSum()!=null) {
      taskPane_cd.setCollapsed(true);
    }
    if(alertRuleBaselineDataDTO.getCdSum()!=null) {
      taskPane_cd.setVisible(true);
      taskPane_cd.add(createCurrentDataPanel(alertRuleBaselineDataDTO.getCdSum(), alertRuleBaselineDataDTO.getCdCount(),alertRuleBaselineDataDTO.getCdHeader(), alertRuleBaselineDataDTO.getCdHeader()));
    }

    // Weighty 1 lets the filler take the panel's leftover height, so the task panes stay at the
    // top.
    JPanel filler = new JPanel();
    filler.setBackground(NSColor.leftPanelcolor());
    filler.add(new JLabel(""));
    gridBagConstraints2.gridx = 0; 
    gridBagConstraints2.gridy = 3; 
    gridBagConstraints2.weightx = 0.5;
    gridBagConstraints2.weighty = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    dataPanels.add(filler,gridBagConstraints2);
    return dataPanels;
  }


  /**
   * Builds the "Download As" row. Clicking its Excel icon starts the export in xlsListener.
   */
  private JPanel createDownloadPanel() {
  	String methodName = "createDownloadPanel";
    if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called.");

    JPanel downloadXLSPanel = new JPanel();
    downloadXLSPanel.setBackground(NSColor.leftPanelcolor());
    downloadXLSPanel.setLayout(new GridBagLayout());

    JLabel downloadAsLabel = new JLabel("  Download As : ");
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = 0;
    gc.gridy = 0;
    downloadXLSPanel.add(downloadAsLabel, gc);

    ImageIcon ic = ClientUtils.getImgIconFromJar("Alert/iconExcel.png");
    JLabel iconExcel = new JLabel(ic);
    iconExcel.setForeground(NSColor.leftPanelcolor());

    gc.gridx = 1;
    gc.insets = new Insets(5, 7, 4, 2);

    iconExcel.addMouseListener(new xlsListener());
    downloadXLSPanel.add(iconExcel, gc);

    return downloadXLSPanel;
  }

  /**
   * Exports the data on screen to an .xls file the user chooses, using the sections, titles and
   * tier held by the window.
   */
  class xlsListener extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e){

      String fileNameWithPath = selectFileNameFromUser("xls","xls");
      // "-1" is returned only when the chooser is cancelled, and then nothing is written.
      if(fileNameWithPath.equals("-1")){
        return;  
      }
      // Four tables per section that is present: a title row, the averages, another title row and
      // the counts.
      ArrayList reportData = getBaseLineDataList();
      ArrayList reportResult = new ArrayList();
      ArrayList reportHeader = new ArrayList();   
      // The load-index baseline adds the tier name as an extra header cell.
      if(alertRuleBaselineDataDTO.getBehaviorBaselineName().equals("Load Index Based Baseline")) {      
        reportHeader.add(new String[]{"Rule Info  ",  "  Baseline Name : " + behaviorBaselineName , "  Rule Name : " + ruleNameCombo.getSelectedItem() ,"  Tier Name : " + tierName ,""});
      } else {
        reportHeader.add(new String[]{"Rule Info  ",  "  Baseline Name : " + behaviorBaselineName , "  Rule Name : " + ruleNameCombo.getSelectedItem() ,""});
      }
      // One pattern entry per table, plus one, as getPatternList computes.
      String patternList [][] = getPatternList();
      String image[] = null;
      String logoImageSrc = Start.urlCodeBase + "../../images/logo.png";

      // Static switch, true only for this call, that gives the workbook its alert format. It is
      // reset right after.
      Excel.isForAlert = true;
      Excel.generateExcel("Alert Baseline Data Details", "", fileNameWithPath, reportData, reportResult, reportHeader,patternList, image, logoImageSrc, true);
      Excel.isForAlert = false;

      if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways("AlertRuleBaseLinData:xlsListener", "mouseClicked", "", "",  " method end. Excel report downloaded");
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
      JLabel temp=(JLabel)e.getSource();
      temp.setToolTipText("Download Baseline Data as Excel");
      // Cursor type 12 is AWT's HAND_CURSOR, which marks the icon as clickable.
      temp.setCursor(new Cursor(12));
    }
  }

  /**
   * Shows a save dialog over the window and returns "-1" on cancel. On approval it returns the
   * chosen path, with ".xls" added when the type is "xls" and the name lacks it; for example,
   * "report" becomes "report.xls" and "a.xls" stays unchanged. Any other dialog result returns "".
   */
  public String selectFileNameFromUser(String description, String type) {
    String filename = "";
    JFileChooser chooser = new JFileChooser();
    ExtensionFileFilter filter = new ExtensionFileFilter(description, type);

    chooser.addChoosableFileFilter(filter);

    int returnVal = chooser.showSaveDialog(baselineDataFrame);

    if(returnVal == JFileChooser.CANCEL_OPTION) {
      return "-1";
    }
    if(returnVal == JFileChooser.APPROVE_OPTION) {
      filename = chooser.getSelectedFile().getPath();
      if(type.equals(new String("xls")) ) {
        if(filename.equals("")) {
          return "";
        }
        if(!filename.endsWith(".xls")) {
          if(filename.equals("")) {
            return "";
          }
          filename = filename + ".xls";
        }
      }
    }
    return filename; 
  }

  /**
   * Lists the export tables in fixed order: baseline, then per day, then current day. Each section
   * that is present adds a one-row title, its averages, another title and its counts. Counts must
   * be non-null whenever the matching average or sum is present.
   */
  private ArrayList<String[][]> getBaseLineDataList() {
    ArrayList<String[][]> baselineExcelContent = new ArrayList<String[][]>();
    if(alertRuleBaselineDataDTO.getBdAvg()!=null) {
      baselineExcelContent.add(new String[][]{{"Baseline Average Data","",""}});
      baselineExcelContent.add(convertDataIn2dArray(alertRuleBaselineDataDTO.getBdAvg(), alertRuleBaselineDataDTO.getBdHeader()));
      baselineExcelContent.add(new String[][]{{"Baseline Data Count","",""}});
      baselineExcelContent.add(convertDataIn2dArray(alertRuleBaselineDataDTO.getBdCount(), alertRuleBaselineDataDTO.getBdHeader()));
    }
    if(alertRuleBaselineDataDTO.getPdSum()!=null) {
      baselineExcelContent.add(new String[][]{{"Per Day Average","",""}});
      baselineExcelContent.add(convertDataIn2dArray(alertRuleBaselineDataDTO.getPdSum(), alertRuleBaselineDataDTO.getPdHeader()));
      baselineExcelContent.add(new String[][]{{"Per Day Count","",""}});
      baselineExcelContent.add(convertDataIn2dArray(alertRuleBaselineDataDTO.getPdCount(), alertRuleBaselineDataDTO.getPdHeader()));
    }
    if(alertRuleBaselineDataDTO.getCdSum()!=null) {
      baselineExcelContent.add(new String[][]{{"Current Day Average","",""}});
      baselineExcelContent.add(convertDataIn2dArray(alertRuleBaselineDataDTO.getCdSum(), alertRuleBaselineDataDTO.getCdHeader()));
      baselineExcelContent.add(new String[][]{{"Current Day Count","",""}});
      baselineExcelContent.add(convertDataIn2dArray(alertRuleBaselineDataDTO.getCdCount(), alertRuleBaselineDataDTO.getCdHeader()));
    }
    return baselineExcelContent;
  }

  /**
   * Adds an English ordinal suffix by checking the last digit, with 11, 12 and 13 handled apart: 1
   * gives "1st", 22 gives "22nd", 13 gives "13th" and 4 gives "4th".
   */
  private String getNumWithSuffix(int no) {
    int lastDigit = no % 10;
    if(lastDigit == 1 && no != 11) {
      return no + "st";
    } else if(lastDigit == 2 && no != 12) {
      return no + "nd";
    } else if(lastDigit == 3 && no != 13) {
      return no + "rd";
    } else {
      return no + "th";
    }
  }

  /**
   * Makes one {"table"} row for every entry getBaseLineDataList adds (four per section that is
   * present) plus one. With all three sections present that is 4 + 4 + 4 + 1 = 13 rows.
   */
  private String[][] getPatternList() {
    int size = 0;
    if(alertRuleBaselineDataDTO.getBdAvg()!=null) {
      size = size + 4;
    }
    if(alertRuleBaselineDataDTO.getPdSum()!=null) {
      size = size + 4;
    }
    if(alertRuleBaselineDataDTO.getCdSum()!=null) {
      size = size + 4;
    }
    size = size + 1;
    String tempArray[][] = new String[size][1];
    for(int i=0; i<tempArray.length; i++){
      tempArray[i][0] = "table";
    }
    return tempArray;
  } 

  /**
   * Turns one data grid into export strings. Row 0 holds the column titles and data rows move down
   * by one. arr needs at least one row, and header must not be longer than arr[0]. Titles after
   * the first must parse as integers unless the baseline is load-index: with trend type 0, "2"
   * becomes "2nd Bucket", otherwise "2nd Hour"; for load-index it becomes "2 Bucket".
   */
  private String[][] convertDataIn2dArray(Object arr[][], String header[]) {
    String modifiedStringArray[][] = new String[arr.length + 1][arr[0].length];
     
    for(int i=0; i<header.length; i++) {
      if(i!=0){
        if(alertRuleBaselineDataDTO.getBehaviorBaselineName().equals("Load Index Based Baseline")) {
          modifiedStringArray[0][i] = header[i] + " Bucket";
        } else {
          if(alertRuleBaselineDataDTO.getBaselineTrendType() == 0) {
            modifiedStringArray[0][i] = getNumWithSuffix(Integer.parseInt(header[i])) + " Bucket" ; 
          } else {
            modifiedStringArray[0][i] = getNumWithSuffix(Integer.parseInt(header[i])) + " Hour";
          }
        }
      }else{
        modifiedStringArray[0][i] = header[i].toString(); 
      }
    }

    //in each row
    for(int i=0; i< arr.length; i++){
      //in each column
      for(int j=0; j< arr[i].length; j++){
        // A cell in MM/dd/yyyy form gets its three-letter weekday appended in parentheses with no
        // space. Every other cell is copied as its toString text.
        String str = arr[i][j].toString();
        if(ExecutionDateTime.isValidDate(str, "MM/dd/yyyy")) {
          String DATE_FORMAT = "MM/dd/yyyy";
          SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
          int day = 0;
          try
          {
            //Setting the date to the given date  
            Calendar c = Calendar.getInstance();
            c.setTime(formatter.parse(str));
            day = c.get(Calendar.DAY_OF_WEEK);
          }
          catch (ParseException e1)
          {
            // If parsing fails, day stays 0. Calendar weekdays run from 1 to 7, so the cell is
            // then copied without a suffix.
            Log.stackTraceLog(className, "convertDataIn2dArray", "", "", "Exception in date format conversion .", e1);
          }   
          if(day == Calendar.SUNDAY){
             
            modifiedStringArray[i+1][j] = arr[i][j].toString()+"(Sun)";
          }
          else if(day== Calendar.MONDAY){
            modifiedStringArray[i + 1][j] = arr[i][j].toString() + "(Mon)";
          }
          else if(day== Calendar.TUESDAY){
            modifiedStringArray[i + 1][j] = arr[i][j].toString() + "(Tue)";
          }
          else if(day== Calendar.WEDNESDAY){
            modifiedStringArray[i + 1][j] = arr[i][j].toString() + "(Wed)";
          }
          else if(day== Calendar.THURSDAY){
            modifiedStringArray[i + 1][j] = arr[i][j].toString() + "(Thu)";
          }
          else if(day== Calendar.FRIDAY){
            modifiedStringArray[i + 1][j] = arr[i][j].toString() + "(Fri)";
          }
          else if(day== Calendar.SATURDAY){
            modifiedStringArray[i + 1][j] = arr[i][j].toString() + "(Sat)";
          }
          else {
            modifiedStringArray[i+1][j] = arr[i][j].toString();
          }
        }
        else{
          modifiedStringArray[i+1][j] = arr[i][j].toString();
        }  
      }
    }  
    return modifiedStringArray;
  }

  /**
   * Current Day section: the average table, plus its count table beside it in view mode 1. Both
   * tables fill their cells in both directions. Callers pass the same header for data and counts.
   */
  private JPanel createCurrentDataPanel(Object dataArray[][], Object countArray[][], String header[], String countHeader[]){
    String methodName = "createCurrentDataPanel";
    if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called.");

    JPanel currentPanel = new JPanel();
    currentPanel.setLayout(new GridBagLayout());
    currentPanel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0; 
    gridBagConstraints.gridy = 0; 
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

    currentPanel.add(createBaselineScrollPane(dataArray, header, "CD"), gridBagConstraints);

    if(baselineDataViewMode == 1) {

      gridBagConstraints.gridx = 1; 
      gridBagConstraints.gridy = 0; 
      gridBagConstraints.weightx = 0.5;
      gridBagConstraints.weighty = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;

      currentPanel.add(createBaselineScrollPane(countArray, countHeader, "CD"), gridBagConstraints);
    }
    return currentPanel;
  }

  /**
   * Per Day section. Unlike the other two, both tables fill only horizontally with weighty 0, so
   * they keep their 200-pixel preferred height.
   */
  private JPanel createPerDayDataPanel(Object dataArray[][], Object countArray[][], String header[], String countHeader[]){
    String methodName = "createPerDayDataPanel";
    if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called.");

    JPanel perDayPanel = new JPanel();
    perDayPanel.setBackground(NSColor.leftPanelcolor());
    perDayPanel.setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0; 
    gridBagConstraints.gridy = 0; 
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

    perDayPanel.add(createBaselineScrollPane(dataArray, header, "PD"), gridBagConstraints);

    if(baselineDataViewMode == 1){

      gridBagConstraints.gridx = 1; 
      gridBagConstraints.gridy = 0; 
      gridBagConstraints.weightx = 0.5;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

      perDayPanel.add(createBaselineScrollPane(countArray, countHeader, "PD"), gridBagConstraints);
    }
    return perDayPanel;
  }

  /**
   * Baseline Data section: the average table, plus the count table in view mode 1. Callers pass
   * the same header twice.
   */
  private JPanel createBaselineDataPanel(Object dataArray[][], Object countArray[][], String header[], String countHeader[]) {
    String methodName = "createBaselineDataPanel";
    if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called.");

    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    JPanel baselineDataPanel = new JPanel();
    baselineDataPanel.setBackground(NSColor.leftPanelcolor());
    baselineDataPanel.setLayout(new GridBagLayout());

    gridBagConstraints.gridx = 0; 
    gridBagConstraints.gridy = 0; 
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.weighty = 0.5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

    //bd
    baselineDataPanel.add(createBaselineScrollPane(dataArray, header, "BD"), gridBagConstraints);

    if(baselineDataViewMode == 1){

      gridBagConstraints.gridx = 1; 
      gridBagConstraints.gridy = 0; 
      gridBagConstraints.weightx = 0.5;
      gridBagConstraints.weighty = 0.5;
      gridBagConstraints.fill = GridBagConstraints.BOTH;

      baselineDataPanel.add(createBaselineScrollPane(countArray, countHeader, "BD"), gridBagConstraints);  
    }
    return baselineDataPanel;
  }

  /**
   * Builds a split table for one grid and sets its preferred height. Because && binds tighter than
   * ||, the height is 60 pixels for BD sections of the load-index baseline and for every CD
   * section, and 200 pixels otherwise.
   */
  private JScrollPane createBaselineScrollPane(Object dataArray[][], String header[], String type){
    String methodName = "createBaselineScrollPane";
    if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called.");

    JScrollPane baselinePanel = createBaselineTablePanel(dataArray, header, type);
    if(type.equals("BD") && alertRuleBaselineDataDTO.getBehaviorBaselineName().equals("Load Index Based Baseline") || type.equals("CD")) {
      baselinePanel.setPreferredSize(new Dimension(50, 60));  
    } else {
      baselinePanel.setPreferredSize(new Dimension(50, 200));  
    }

    return baselinePanel;
  }

  /**
   * Copies the grid into strings, adding the weekday after a space to MM/dd/yyyy cells. It then
   * shows the copy as two JTables on one model: a row header holding column 0 and a body holding
   * the rest. columnChangeFlag is the section code "BD", "PD" or "CD".
   */
  private JScrollPane createBaselineTablePanel(Object dataArray[][], String header[], String columnChangeFlag){
    String methodName = "createBaselineTablePanel";
    if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called.");
	  
    Object[][] dataArrayCopy = null;
    // Assumes at least one row and that no row is longer than the first.
    String stringArray[][] = new String[dataArray.length][dataArray[0].length]; 
    dataArrayCopy = stringArray;

    //in each row
    for(int i=0; i< dataArray.length; i++){
      //in each column
      for(int j=0; j< dataArray[i].length; j++){
        String str = dataArray[i][j].toString();
        if(ExecutionDateTime.isValidDate(str, "MM/dd/yyyy")) {
          String DATE_FORMAT = "MM/dd/yyyy";
          SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
          int day = 0;
          try
          {
            //Setting the date to the given date  
            Calendar c = Calendar.getInstance();
            c.setTime(formatter.parse(str));
            day = c.get(Calendar.DAY_OF_WEEK);
          }
          catch (ParseException e1)
          {
            // On a parse failure day stays 0, and the cell is copied without a suffix.
            Log.stackTraceLog(className, "convertDataIn2dArray", "", "", "Exception in date format conversion .", e1);
          }   
          if(day == Calendar.SUNDAY){
             
            stringArray[i][j] = dataArray[i][j].toString()+" (Sun)";
          }
          else if(day== Calendar.MONDAY){
            stringArray[i][j] = dataArray[i][j].toString() + " (Mon)";
          }
          else if(day== Calendar.TUESDAY){
            stringArray[i][j] = dataArray[i][j].toString() + " (Tue)";
          }
          else if(day== Calendar.WEDNESDAY){
            stringArray[i][j] = dataArray[i][j].toString() + " (Wed)";
          }
          else if(day== Calendar.THURSDAY){
             stringArray[i][j] = dataArray[i][j].toString() + " (Thu)";
          }
          else if(day== Calendar.FRIDAY){
            stringArray[i][j] = dataArray[i][j].toString() + " (Fri)";
          }
          else if(day== Calendar.SATURDAY){
            stringArray[i][j] = dataArray[i][j].toString() + " (Sat)";
          }
          else {
            stringArray[i][j] = dataArray[i][j].toString();
          }
        }
        else{
          stringArray[i][j] = dataArray[i][j].toString();
        }  
      }
    }  
		    
    // The model and the field table are stored in fields. The tables actually shown are the two
    // built next, on the same model.
    model = new MyTableModel(dataArrayCopy, header);
    baselineDataTable = new JTable(model);
    baselineDataTable.setRowHeight(10);

    model.fireTableDataChanged();
    baselineDataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    // table becomes the row header and table1 the scrolling body.
    final JTable table = new JTable(model);
    JTable table1 = new JTable(model);
    // Called before any columns are removed, so renderers, first-column width and the column count
    // check cover every model column.
    setTableProp(table, true, columnChangeFlag);
    setTableProp(table1, false, columnChangeFlag);
    table.setRowHeight(20);
    table.setBorder(BorderFactory.createEmptyBorder());
    table1.setRowHeight(20);
    table1.setBorder(BorderFactory.createEmptyBorder());

    // A shared selection model selects the same row in both halves.
    table.setSelectionModel(table1.getSelectionModel());

    table.setUpdateSelectionOnSort(true);

    table1.setUpdateSelectionOnSort(false);

    // keep only the first column in the row header table and the rest in the main table
    for (int i = model.getColumnCount() - 1; i >= 0; i--) {
      // Runs from the last index down, so removing a column never shifts an index still to be
      // visited. Model column 0 stays only in the row header, where it cannot be resized, and the
      // others stay only in the body.
      if (i < 1) {
        table1.removeColumn(table1.getColumnModel().getColumn(i));
        table.getColumnModel().getColumn(i).setResizable(false);
      } else {
        table.removeColumn(table.getColumnModel().getColumn(i));
      }
    }

    table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    table1.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

    final JScrollPane scroll = new JScrollPane(table1);
    // Sizes the row header viewport to its single column, so it does not stretch.
    table.setPreferredScrollableViewportSize(table.getPreferredSize());
    scroll.setRowHeaderView(table);
    // Puts the row header's column title in the corner, level with the body's header.
    scroll.setCorner(JScrollPane.UPPER_LEFT_CORNER, table.getTableHeader());
    scroll.getViewport().setBackground(Color.WHITE);
    scroll.getRowHeader().setBackground(Color.WHITE);

    // Scrolling over the row header moves only its viewport. Copying its y position into the main
    // vertical bar keeps the body rows lined up.
    scroll.getRowHeader().addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        JViewport viewport = (JViewport) e.getSource();
        scroll.getVerticalScrollBar().setValue(viewport.getViewPosition().y);
      }
    });

    return scroll;
  }

  /**
   * Styles one half of a split table and returns it. flag true means the row header (teal bold
   * header), false means the body (light blue header). The section code is stored as the table's
   * tooltip text, and ColumnRenderer reads it back from there.
   */
  public JTable setTableProp(JTable tabelObj, boolean flag, String columnChangeFlag) {
    String methodName = "setTableProp";
    if (AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called. flag = " + flag);

    tabelObj.setBackground(NSColor.tabelBackGroundColor());
    tabelObj.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    tabelObj.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    tabelObj.setBorder(BorderFactory.createLineBorder(Color.black));
    tabelObj.setFont(NSColor.mediumPlainFont());
    tabelObj.setGridColor(NSColor.rightPanelcolor());
    tabelObj.setRowHeight(tabelObj.getRowHeight() + 10);
    tabelObj.setToolTipText(columnChangeFlag);
    JTableHeader th = tabelObj.getTableHeader();

    if (flag == false) {
      th.setBackground(new Color(218, 230, 248));
      th.setForeground(NSColor.tableHeaderFgColor());
    } else {
      th.setBackground(new Color(30, 200, 180));
      th.setForeground(NSColor.tableHeaderFgColor());
      th.setFont(new Font("Serif", Font.BOLD, 14));
    }
    ((DefaultTableCellRenderer) tabelObj.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    ((DefaultTableCellRenderer) tabelObj.getTableHeader().getDefaultRenderer()).setFont(NSColor.mediumPlainFont());
    // Fixed column order keeps the body's view indexes one less than its model indexes, which
    // ColumnRenderer's count lookup relies on.
    th.setReorderingAllowed(false);
    tabelObj.setTableHeader(th);

    TableCellRenderer rendererFromHeader = null;
    for (int i = 0; i < tabelObj.getColumnCount(); i++) {
      TableColumn col = tabelObj.getColumnModel().getColumn(i);
      col.setCellRenderer(new ColumnRenderer(flag));
      // Model column 0 gets width 0 in BD tables of the load-index baseline, which hides it.
      // Elsewhere it is fixed at 110 pixels.
      if (i == 0) {
        if(columnChangeFlag.equals("BD") && alertRuleBaselineDataDTO.getBehaviorBaselineName().equals("Load Index Based Baseline")) {
          col.setMaxWidth(0);
          col.setMinWidth(0);
          col.setPreferredWidth(0);
        } else {
          col.setMaxWidth(110);
          col.setMinWidth(110);
        }
      }
    }

    // With more than 16 columns auto-resize is turned off, so columns keep their widths and the
    // scroll pane scrolls sideways.
    if (tabelObj.getColumnCount() > 16) {
    	tabelObj.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    return tabelObj;
  }

  /**
   * Paints a cell with striped rows and adds a tooltip. flag2 is true for the row header half.
   */
  class ColumnRenderer extends DefaultTableCellRenderer {
    boolean flag = false;
    boolean iteration = true;
    boolean flag2 = false;

    public ColumnRenderer(boolean flag2) {
      this.flag2 = flag2;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // Starts from the default label so text, font and selection colours come from
      // DefaultTableCellRenderer.
      Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel l = ((JLabel) c);
     
      // In view mode 0 the matching count becomes the tooltip. The body's view column c shows
      // model column c + 1, so counts are read at [row][column + 1]. In the row header, view
      // column 0 reads count column 1. In mode 1 the tooltip repeats the cell text.
      if(baselineDataViewMode == 0) {
        if(table.getToolTipText().equals("BD")){
          l.setToolTipText(alertRuleBaselineDataDTO.getBdCount()[row][column+1].toString());
        }
        if(table.getToolTipText().equals("PD")){
          l.setToolTipText(alertRuleBaselineDataDTO.getPdCount()[row][column+1].toString());
        }
        if(table.getToolTipText().equals("CD")){
          l.setToolTipText(alertRuleBaselineDataDTO.getCdCount()[row][column+1].toString());
        }
      } else {
        l.setToolTipText(l.getText());
      }

      // Unselected rows alternate: even rows light blue and odd rows white. For example, row 0 is
      // blue and row 1 is white.
      if (!isSelected) {
        c.setBackground(getBackground());
        if ((row % 2) == 0 )
        {
          c.setBackground(new Color(217, 226, 243));
        }
        else if ((row % 2) != 0) {
          c.setBackground(new Color(255, 255, 255));
        }
      }

      l.setHorizontalAlignment(SwingConstants.RIGHT);
      // Row header cells are left-aligned with the header blue background, set even on selected
      // rows, while body cells stay right-aligned.
      if (flag2 == true) {
        l.setHorizontalAlignment(SwingConstants.LEFT);
        c.setBackground(new Color(218, 230, 248)); 
      }
      if (column == 0) {
        flag = true;
        iteration = true;
      }
      return c;
    }
  }


  /**
   * Replaces column 0's header renderer with a HeaderRenderer tied to the table's header.
   */
  public void setColumnRenderer(JTable t, MyTableModel model) {
    TableColumn col = t.getColumnModel().getColumn(0);
    TableCellRenderer rendererFromHeader = new HeaderRenderer(t.getTableHeader(), 0);
    col.setHeaderRenderer(rendererFromHeader);
    
  }

  /**
   * Draws header cells with the header's default renderer. Its constructor adds a mouse listener
   * to the header that converts a click position into a model column index.
   */
  class HeaderRenderer implements TableCellRenderer {
    public HeaderRenderer(JTableHeader header, final int index) {
      //create a mouselistener on the header
      MouseAdapter ma = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e)
        {

          JTableHeader header = (JTableHeader) e.getSource();
          JTable table = header.getTable();
          int col = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
          if (col == 0  && table.getModel().getRowCount() == 0) {
          }
        }
      };
      header.addMouseListener(ma);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {

      TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
      return (JLabel) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    }
  }


  /**
   * Table model over the string grid, keeping its own references to the data and titles.
   * getColumnName reads titles from that stored array, and no cell is editable.
   */
  public class MyTableModel extends DefaultTableModel {
    private Object[] columnName = null;
    private Object[][] data = null;

    MyTableModel(Object data[][], Object columnName[]) {
      super(data, columnName);
      this.data = data;
      this.columnName = columnName;
    }

    @Override
    public String getColumnName(int index) {
      return columnName[index].toString();
    }

    @Override
    public Class<?> getColumnClass(int column) {
      // Column 1 is reported as ImageIcon and every other column as String. JTable uses this to
      // choose a default renderer wherever no column renderer has been set.
      if (column == 1) {
        return ImageIcon.class;
      } else {
        return String.class;
      }
    }

    @Override
    public void moveRow(int start, int end, int to)
    {
      // After the move, fires an update for the cell at row index getRowCount() and column 2.
      super.moveRow(start, end, to);
      fireTableCellUpdated(this.getRowCount(), 2);
    }

    @Override
    public boolean isCellEditable( int row, int column ){
           return false;
        }
  }

  /**
   * Sizes the frame to the given percentages of the screen and centres it, then raises it 10
   * pixels; see the worked example above the call in showWindow.
   */
  private void setScreenSize(int perW, int perH) {
    Toolkit tk = Toolkit.getDefaultToolkit();
    Dimension screenSize = tk.getScreenSize();
    int windowWidth = (screenSize.width) * perW / 100;
    int windowHeight = (screenSize.height) * perH / 100;
    int x = ((screenSize.width) - windowWidth) / 2;
    int y = ((screenSize.height) - windowHeight) / 2;

    baselineDataFrame.setSize(windowWidth, windowHeight);
    baselineDataFrame.setLocation(x, y - 10);
  }

  //This method will  return true if data found for given rule else return false
  private boolean showBaselineData(int ruleIDTemp, boolean isFirstTime) {
  	// Fetches a rule's data and returns true when the window can draw it. It returns false when
  	// the server sends nothing, when the response status is false (its message is shown), or when
  	// the current-day header is null. If the status is true but the response has no baseline DTO,
  	// it returns true and the stored data is left as it was.
  	String methodName = "showBaselineData";

   
  	Log.debugLogAlways(className, methodName, "", "", "method called. ruleID = " + ruleIDTemp + ", isFirstTime = " + isFirstTime);

    // For a first-time fetch the request goes out without a tier.
    if(isFirstTime) {
      tierName = null;
    }

    AlertExRuleManageDTO alertRuleManageDTO = startSendRcvThread(ruleIDTemp);
    if(alertRuleManageDTO == null) {
      return false;
    }
   
    if (alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "Response received from server with status = " + alertRuleManageDTO.isStatus() + ", and message = " + alertRuleManageDTO.getMessageBuffer());

    if(alertRuleManageDTO.isStatus()) {
      AlertRuleBaselineDataDTO alertRuleBaselineDataDTO = alertRuleManageDTO.getAlertRuleBaselineDataDTO();
      if(alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "AlertRuleBaselineDataDTO = " + alertRuleBaselineDataDTO);

      if(alertRuleBaselineDataDTO != null) {
        // A null current-day header counts as missing data. The check runs before the field is
        // replaced, so the window keeps its previous data.
        if(alertRuleBaselineDataDTO.getCdHeader()==null){
          JOptionPane.showMessageDialog(null, "Baseline Data is not available for Rule ID = " + ruleIDTemp);
          return false;
        }

        this.alertRuleBaselineDataDTO = alertRuleBaselineDataDTO;
        // Tiers are replaced on every accepted response; sorting gives the tier combo a stable
        // alphabetical order.
        ruleTiers= alertRuleManageDTO.getRuleTiers();
        ruleTiers = alertRuleManageDTO.getRuleTiers();

        if(ruleTiers != null) {
          Collections.sort(ruleTiers);
        }
        if(alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "AlertRuleBaselineDataDTO = " + alertRuleBaselineDataDTO.getCdHeader().length + ", ruleTiers = " + ruleTiers);
        
        // Only first-time fetches take the server's tier. Tier changes keep the tier the user
        // picked.
        if(isFirstTime) {
          tierName = alertRuleManageDTO.getTierName();
          Log.debugLogAlways(className,methodName, "", "", "First Time going to set Tier = " + tierName);
        }
      }
    } else {
      // With status false, the server's message buffer is shown and nothing stored is changed.
      JOptionPane.showMessageDialog(null, alertRuleManageDTO.getMessageBuffer());
      return false;
    }

    return true;
  }

  /*
   * Get baseline data from server
   */
  private AlertExRuleManageDTO startSendRcvThread(int ruleIDTemp) {

    // Sends one request to the dashboard servlet and waits for the reply. Besides returning the
    // response, it sets baselineDataViewMode and, when a baseline DTO is present,
    // behaviorBaselineName, which the panel builders read later. It returns null when no response
    // object comes back.
    String methodName = "startSendRcvThread";
    if (alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "method called. Rule Id = " + ruleIDTemp);

    AlertExRuleManageDTO alertRuleManageDTOToSend = new AlertExRuleManageDTO();

    // The request carries operation type 23, the current tierName, and the rule ID wrapped in a
    // new baseline DTO.
    alertRuleManageDTOToSend.setOperationType((byte) 23);

    alertRuleManageDTOToSend.setTierName(tierName);
    
    // Marks the request offline when the client's test view mode is "offline".
    if(Start.testViewMode.equals("offline")){
      alertRuleManageDTOToSend.setOffLine(true);
    }

    AlertRuleBaselineDataDTO baselineDataDto = new AlertRuleBaselineDataDTO();
    baselineDataDto.setRuleId(ruleIDTemp);

    alertRuleManageDTOToSend.setAlertRuleBaselineDataDTO(baselineDataDto);

    if (alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "tierName = " + alertRuleManageDTOToSend.getTierName() + ", operationType = " + alertRuleManageDTOToSend.getOperationType() + ", isOffline = " + alertRuleManageDTOToSend.isOffLine() + ", Rule Id = " + baselineDataDto.getRuleId() + ", alertRuleBaselineDataDTO = " + alertRuleManageDTOToSend.getAlertRuleBaselineDataDTO());
    AlertExRuleManageDTO alertRuleManageDTOToRcv = null;
    StringBuffer message = new StringBuffer();
    DashboardServerServletClient client = new DashboardServerServletClient(Start.debugLevel);
    // Runs on the calling thread and waits for the servlet's reply, which is why every caller runs
    // it on a worker thread.
    alertRuleManageDTOToRcv = (AlertExRuleManageDTO) client.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertRuleManageDTOToSend, message);
    
    // View mode and baseline name change only when a response arrives, so a failed call keeps the
    // earlier values.
    if(alertRuleManageDTOToRcv != null) {
      baselineDataViewMode = alertRuleManageDTOToRcv.getDataViewMode();//0 mean show only average count and 1 means show average and count
      if(alertRuleManageDTOToRcv.getAlertRuleBaselineDataDTO() != null) {
        behaviorBaselineName = alertRuleManageDTOToRcv.getAlertRuleBaselineDataDTO().getBehaviorBaselineName();
      }
    }

    if (alertDebugLevel > 1)
      Log.debugLogAlways(className, methodName, "", "", "method end. alertRuleManageDTO = " +alertRuleManageDTOToRcv + ", baselineDataViewMode = " + baselineDataViewMode + ", behaviorBaselineName is = " + behaviorBaselineName);
    return alertRuleManageDTOToRcv; 
  }

  /**
   * Only creates an instance. No window opens until showWindow is called.
   */
  public static void main(String args[]) {
    new AlertRuleBaseLineData();
  }
}
