package com.dorrerio.gui.client.Percentile;

import com.dorrerio.gui.client.Start;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.jdesktop.swingx.JXTaskPane;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

/******************************************************************************************
 * Dialog and task pane used to select the percentiles to view
 ******************************************************************************************/
public class PercentileWindow extends JDialog implements ActionListener
{
  private static final long serialVersionUID = 6506989193493166247L;
  String className = "PercentileWindow";

  private JPanel topPanel = null;
  private JPanel centerPanel = null;
  private JPanel LowerPanel = null;

  /**
   * One check box per percentile from 1 to 100; the box for percentile p sits at index p - 1, so
   * every percentile read from config must lie in 1..100.
   */
  private JCheckBox[] chkPctl = new JCheckBox[100];
  public JCheckBox comboTransactionPercentile = null;

  private JButton optDefault = new JButton();
  private JButton optAll = new JButton();
  private JButton optSpecified = new JButton();
  // Changing the text color of deselected percentile button
  private Color clrNo = new Color(0x8a, 0x8a, 0x8a);
  
  private int debugLevel = 0;
  // Flag to save where the this dialog box use it dashboard or transaction

  private boolean callForDashboard = false;

  

  /**********************************************************************************************
   * Builds the task pane holding the transaction percentile check box and the percentile
   * selection panel
   **********************************************************************************************/
  public JXTaskPane getPercentileWindow(String configSetting, int debugLevel, boolean callForDashboard)  {
    //setting the debuglevel in class variable
    this.debugLevel = debugLevel;
    //setting the callForDashboard flag value
    this.callForDashboard = callForDashboard;

    // Create Main panel on which next panels will be added
    JXTaskPane m_PercentileWindow = new JXTaskPane();
    m_PercentileWindow.setTitle(configSetting);
    
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getPercentileWindow", "", "", "Start Method");

      setTitle("Config Setting");
      this.setModal(true);
      // Centres a fixed 960x300 dialog, e.g. on a 1920x1080 screen it lands at x 480, y 390.
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      int iStartX = (d.width - 960) / 2;
      int iStartY = (d.height - 300) / 2;
      this.setSize(960, 300);
      this.setLocation(iStartX, iStartY);
      this.setBackground(NSColor.leftPanelcolor());
      
      m_PercentileWindow.setLayout(new BorderLayout());
      JPanel panelNorth = new JPanel();
      m_PercentileWindow.add(panelNorth, BorderLayout.NORTH);
      panelNorth = new JPanel();
      m_PercentileWindow.add(panelNorth, BorderLayout.NORTH);
      panelNorth = new JPanel();
      m_PercentileWindow.add(panelNorth, BorderLayout.WEST);

      comboTransactionPercentile = new JCheckBox("Show Percentile in Transaction");
      comboTransactionPercentile.setBackground(NSColor.leftPanelcolor());
      comboTransactionPercentile.setName("comboTransactionPercentile");
      comboTransactionPercentile.setToolTipText("select the Transaction Percentile");
      comboTransactionPercentile.setActionCommand("Transaction_Percentile");
      comboTransactionPercentile.addActionListener(this);
     
      if (Start.dashboardSettingBean != null)
      {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getPercentileWindow", "", "", "The Percentile value extarcted from DashBoardSettingBean ");

        // The box starts checked exactly when a non-empty transaction percentile list exists: the
        // bean's string if a bean is present, otherwise the test run config's array.
        if (Start.dashboardSettingBean.getPercentileNumberForTransaction() == null || Start.dashboardSettingBean.getPercentileNumberForTransaction().length() == 0)
        {
          comboTransactionPercentile.setSelected(false);
        }
        else
        {
          comboTransactionPercentile.setSelected(true);
        }
      }
      else
      {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getPercentileWindow", "", "", "The Percentile value extarcted from DashboardConfig");

        if (Start.rightPane.testRunData.dashboardConfig == null || Start.rightPane.testRunData.dashboardConfig.getTxPercentileNumbers() == null || Start.rightPane.testRunData.dashboardConfig.getTxPercentileNumbers().length == 0)
            comboTransactionPercentile.setSelected(false);
        else
          comboTransactionPercentile.setSelected(true);
      }

      // The transaction check box is only shown when the dialog serves transactions; it is still
      // created and its selection still set in dashboard mode.
      if(callForDashboard == false)
        m_PercentileWindow.add(comboTransactionPercentile, BorderLayout.NORTH);
      m_PercentileWindow.add(getLowerPanel(), BorderLayout.CENTER);
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getPercentileWindow", "", "", "Exxception-", e);
    }

    //Collapsing the panel so that while switching between the panels it shall not remain open
    m_PercentileWindow.setCollapsed(true);

    // LowerPanel is assigned by getLowerPanel during the build above, so this must run after it.
    // In dashboard mode the check box is not shown and the panel stays enabled.
    if(callForDashboard == false)
      enableDisableTransactionPercentile(); 
    return m_PercentileWindow;
  }

  /*********************************************************************
   * Get the panel that contain the percentile check boxes and the
   * default, select all and clear all buttons
   **********************************************************************/
  private JPanel getLowerPanel()  {
    try {
      if (debugLevel > 0)
        Log.debugLog(className, "getLowerPanel", "", "", "Start Method");
      
      LowerPanel = new JPanel();
      LowerPanel.setLayout(new BorderLayout());
      LowerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Select Percentiles to View"));
      // The button row is added below the check boxes even though its builder is named
      // getNorthPanel.
      LowerPanel.add(getCenterPanel(), BorderLayout.CENTER);
      LowerPanel.add(getNorthPanel(), BorderLayout.SOUTH);
      return LowerPanel;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getLowerPanel", "", "", "Exception-", e);
    }
    // Reached only when building failed; the caller then adds a null component.
    return null;
  }

  /***************************************************************************************************************
   * Sizes the dialog as a percentage of the screen and centres it
   ****************************************************************************************************************/
  public void setScreenSize(int iScreenWidthPct, int iScreenHeightPct)  {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "setScreenSize", "", "", "Start Method");
      // Gets the Width and Height of screen
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      // Integer percentage of the screen, e.g. 1920 wide at 50 gives 960 and a left edge of 480. A
      // percentage above 100 gives a negative start position.
      int iScreenWidth = d.width * iScreenWidthPct / 100;
      int iScreenHeight = d.height * iScreenHeightPct / 100;
      // Takes the centre value for the screen
      int iStartX = (d.width - iScreenWidth) / 2;
      int iStartY = (d.height - iScreenHeight) / 2;
      this.setSize(iScreenWidth, iScreenHeight);
      this.setLocation(iStartX, iStartY);
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "setScreenSize", "", "", "Exception-", e);
    }
  }

  /***********************************************************************************************************
   * Add actionlistener to the default, select all and clear buttons to distribute the work to their methods.
   ***********************************************************************************************************/
  private JPanel getNorthPanel()  {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getNorthPanel", "", "", "Start Method");
      
      topPanel = new JPanel();

      GridBagLayout layout1 = new GridBagLayout();
      int[] rows = {0};
      layout1.rowHeights = rows;
      int[] cols = {0, 7, 7};
      layout1.columnWidths = cols;
      topPanel.setLayout(layout1);

      Border lowered = BorderFactory.createRaisedBevelBorder();

      Dimension btnSet = new Dimension(155, 20);

      // Added Percentile Default Button Panel in the top of the main panel
      optDefault.setText("Select Default Percentiles");
      optDefault.addActionListener(this);
      optDefault.setBorder(lowered);
      optDefault.setFont(NSColor.mediumPlainFont());

      // The tooltip text follows the mode and matches the defaults returned by
      // getPercentileNumbers.
      if(callForDashboard)
        optDefault.setToolTipText("Default percentiles are 50, 80, 90, 95, 99");
      else
        optDefault.setToolTipText("By Default percentile is 90");

      optDefault.setBackground(NSColor.buttonBgColor());
      optDefault.setForeground(NSColor.buttonFgColor());
      optDefault.setPreferredSize(btnSet);

      GridBagConstraints c = new GridBagConstraints();
      // The 10 pixel insets on the first and third buttons space the three buttons in grid columns
      // 1 to 3.
      c.insets = new Insets(0, 0, 0, 10);
      c.fill = GridBagConstraints.VERTICAL;
      c.gridy = 0;
      c.gridx = 1;
      topPanel.add(optDefault, c);

      // Added Percentile All Button Panel in the top of the main panel
      optAll.setText("Select All Percentiles");
      optAll.addActionListener(this);

      optAll.setBorder(lowered);
      optAll.setFont(NSColor.mediumPlainFont());
      optAll.setBackground(NSColor.buttonBgColor());
      optAll.setForeground(NSColor.buttonFgColor());
      optAll.setPreferredSize(btnSet);

      c = new GridBagConstraints();
      c.fill = GridBagConstraints.VERTICAL;
      c.gridy = 0;
      c.gridx = 2;
      topPanel.add(optAll, c);

      // Added Percentile Clear Button Panel in the top of the main panel
      optSpecified.setText("Clear Selection");
      optSpecified.addActionListener(this);
      optSpecified.setBorder(lowered);
      optSpecified.setFont(NSColor.mediumPlainFont());
      optSpecified.setBackground(NSColor.buttonBgColor());
      optSpecified.setForeground(NSColor.buttonFgColor());
      optSpecified.setPreferredSize(btnSet);

      c = new GridBagConstraints();
      c.insets = new Insets(0, 10, 0, 0);
      c.fill = GridBagConstraints.VERTICAL;
      c.gridy = 0;
      c.gridx = 3;
      topPanel.add(optSpecified, c);

      return topPanel;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getNorthPanel", "", "", "Exception-", e);
    }
    return null;
  }

  /**********************************************************************
   * Add the panel that contain option for validate all Percentile
   ***********************************************************************/
  private JPanel getCenterPanel()  {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getCenterPanel", "", "", "Start Method");
      // Panel holding one check box per percentile
      centerPanel = new JPanel();

      GridBagLayout layout1 = new GridBagLayout();
      int[] rows = {0, 7, 7, 7, 7};
      layout1.rowHeights = rows;
      int[] cols = {0, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
      layout1.columnWidths = cols;
      centerPanel.setLayout(layout1);

      //Added all percentile to the center of the main panel
      int r = 0, c = 1;
      for (int index = 0; index < 100; index++) {
        chkPctl[index] = new JCheckBox();
        String s = (index + 1) + "";
        // Pads the label to four characters so all boxes have the same width, e.g. "5" becomes "5
        // " and "100" becomes "100 ".
        for (int i = s.length(); i < 4; i++)
          s += " ";
        chkPctl[index].setText(s);
        chkPctl[index].setBackground(NSColor.leftPanelcolor());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = r;
        gbc.gridx = c;
        // Twenty boxes per row in grid columns 1..20 and rows 0..4, e.g. percentile 20 (index 19)
        // is at column 20 row 0 and percentile 21 starts row 1 at column 1.
        if (++c > 20) {
          c = 1;
          ++r;
        }
        centerPanel.add(chkPctl[index], gbc);
      }

      // setting the percentile value for centerPanel from the Runtime Config
      defaultConfigValue();
      centerPanel.repaint();
      return centerPanel;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getCenterPanel", "", "", "Exception-", e);
    }
    return null;
  }

  /********************************************************************************************************************************
   * Added Action Listener for Default button to select defaulf percentile, All button to select all percentile, Clear button to
   * deselect all percentiles and the transaction percentile check box to enable or disable the selection panel
  *********************************************************************************************************************************/
  @Override
  public void actionPerformed(ActionEvent ae)  {
    if(debugLevel > 0)
      Log.debugLog(className, "actionPerformed", "", "", "method called.");

    // The check box is not a JButton, so this is the only branch it triggers; the button branch
    // below compares the source by identity.
    if (ae.getActionCommand().equals("Transaction_Percentile"))
    {
      enableDisableTransactionPercentile();
    }

    Object o = ae.getSource();

    if (o instanceof JButton) {
      // Event occurred for default button
      if (o == optDefault)     
        selectDefaultPercentiles();      
      // Event occurred for all button
      else if (o == optAll)
        selectAllPercentiles();       
      // Event occurred for clear button
      else if (o == optSpecified)       
        deselectAllPercentiles();      
    }
  }

  /********************************************************************************************************************************
   * Select only the default percentiles. 50, 80, 90, 95 and 99 are default for dashboard and 90 is default for transaction.
   ********************************************************************************************************************************/
  private void selectDefaultPercentiles()  {
    int[] percentileNumbers = getPercentileNumbers();

    // Clear all the selection of percentile before selecting the default values
    for (int i = 0; i < 100; i++) 
    {
      chkPctl[i].setSelected(false);
      // Every box, defaults included, is greyed here; only Select All turns the default boxes
      // black again.
      chkPctl[i].setForeground(clrNo);
    }

    // Setting the default percentiles
    for (int i = 0; i < percentileNumbers.length; i++)
    {
      // Percentile p maps to box p - 1; the hard-coded defaults all lie in 1..100, so the index
      // stays within the array.
      int j = percentileNumbers[i] - 1;
      chkPctl[j].setSelected(true);
    }
  }

  private void selectAllPercentiles()
  {
    for (int i = 0; i < 100; i++) 
    {
      chkPctl[i].setSelected(true);

      // Only default boxes are turned black; other boxes keep their current colour.
      if (isDefault(i))
        chkPctl[i].setForeground(Color.BLACK);
    }
  }

    // Check which value is default and put the button color black
  private boolean isDefault(int pctlIndx) 
  {
    int[] percentileNumbers = new int[0];
    if(callForDashboard)
      percentileNumbers = new int[]{50, 80, 90, 95, 99};
    
    // Same source order as the initial selection: test run config when no setting bean exists,
    // otherwise the bean's comma separated strings. In transaction mode with neither source, the
    // list stays empty and no index counts as default. The dashboard list starts as 50, 80, 90,
    // 95, 99 only as a fallback.
    if (Start.dashboardSettingBean == null && Start.rightPane.testRunData.dashboardConfig != null)
    {
      if(callForDashboard)
        percentileNumbers = Start.rightPane.testRunData.dashboardConfig.getDashboardPercentileNumbers();
      //NOTEL for PercentileWindow configuration dialog it is not for Dashboard calling then get Percentile from
      //Transaction Percentiles
      else if(Start.rightPane.testRunData.dashboardConfig != null && Start.rightPane.testRunData.dashboardConfig.getTxPercentileNumbers() != null)
        percentileNumbers = Start.rightPane.testRunData.dashboardConfig.getTxPercentileNumbers();
    }
    else if (Start.dashboardSettingBean != null)
    {
      if(callForDashboard)
        percentileNumbers = rptUtilsBean.strToArrayOfInt(Start.dashboardSettingBean.getPercentileNumberForDashboard(), ",");
      else if(Start.dashboardSettingBean.getPercentileNumberForTransaction() != null)
        percentileNumbers = rptUtilsBean.strToArrayOfInt(Start.dashboardSettingBean.getPercentileNumberForTransaction(), ",");
    }

    for (int i = 0; i < percentileNumbers.length; i++) 
    {
      if (percentileNumbers[i] - 1 == pctlIndx)
        return true;
    }
    return false;
  }

  private void deselectAllPercentiles()
  {
    for (int i = 0; i < 100; i++) 
    {
      chkPctl[i].setSelected(false);
      // Default boxes keep their colour so they stay distinguishable after clearing.
      if (!isDefault(i)) 
        chkPctl[i].setForeground(clrNo);
    }
  }

  /****************************************************************************************
   *  Returns the selected percentiles as a comma separated string, or null if none is selected
   ****************************************************************************************/
  public String getSelectedPercentiles() 
  {
    String strPctls = "";
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getSelectedPercentiles", "", "", "Method Called.");

      // Builds the list in ascending order, e.g. boxes 50 and 90 selected give "50,90".
      for (int i = 0; i < 100; i++)
        if (chkPctl[i].isSelected())
          if (strPctls.equals(""))
            strPctls = (i + 1) + "";
          else
            strPctls += "," + (i + 1);
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "selectedPercentiles", "", "", "Exception - ", e);
    }

    // An empty selection is reported as null rather than as an empty string.
    if (strPctls.equals(""))
      return null;
    else
      return strPctls;
  }

   /****************************************************************************************
   *  Returns the default percentiles for dashboard or transaction
   ****************************************************************************************/
  public int[] getPercentileNumbers()
  {
    String percentileNumbers = null;
    
    int[] IntPercentileNumbers = null;
    
    // Default percentiles depend on whether the dialog is used for dashboard or transaction
    if(callForDashboard)
      IntPercentileNumbers = new int[]{50, 80, 90, 95, 99};
    else
      IntPercentileNumbers = new int[]{90};

    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getPercentileNumbers", "", "", "percentileRefreshInterval = " + rptUtilsBean.intArrayToStr(IntPercentileNumbers, ","));

    return IntPercentileNumbers;
  }

  /****************************************************************************************
   * Selects the percentiles configured in the dashboard setting bean, or otherwise in the
   * dashboard config of the test run data. If none is found nothing is selected.
   ****************************************************************************************/
  private void defaultConfigValue() 
  {
    try 
    {
      int[] IntPercentile = new int[0];
      // Sources are tried in a fixed order: the dashboard setting bean wins over the test run
      // dashboard config, and the mode picks the dashboard or the transaction list. If no branch
      // matches, the array stays empty and nothing is selected.
      if (Start.dashboardSettingBean != null && callForDashboard == true && Start.dashboardSettingBean.getPercentileNumberForDashboard() != null) 
      {
        IntPercentile = rptUtilsBean.strToArrayOfInt(Start.dashboardSettingBean.getPercentileNumberForDashboard(), ",");
      }      
      else if (Start.dashboardSettingBean != null && callForDashboard == false && Start.dashboardSettingBean.getPercentileNumberForTransaction() != null) 
      {
        IntPercentile = rptUtilsBean.strToArrayOfInt(Start.dashboardSettingBean.getPercentileNumberForTransaction(), ",");
      }
      else if(callForDashboard == true && Start.rightPane.testRunData.dashboardConfig != null)
      {
        //get the dashboard percentiles value from the dashboardConfig in testrundata
          IntPercentile = Start.rightPane.testRunData.dashboardConfig.getDashboardPercentileNumbers();
      }
      else if(callForDashboard == false && Start.rightPane.testRunData.dashboardConfig != null && Start.rightPane.testRunData.dashboardConfig.getTxPercentileNumbers() != null)
      {
        //get the transaction percentiles value from the dashboardConfig in testrundata
          IntPercentile = Start.rightPane.testRunData.dashboardConfig.getTxPercentileNumbers();
      }

      // A value outside 1..100 throws here and is logged by the catch below; boxes selected before
      // that value stay selected.
      for (int i = 0; i < IntPercentile.length; i++)
      {
        int j = IntPercentile[i] - 1;
        chkPctl[j].setSelected(true);
      }
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "defaultConfigValue", "", "", "Exception - ", e);
    }
  }

  private void enableDisableTransactionPercentile()
  {
    if(comboTransactionPercentile.isSelected())
      setEnabledAll(LowerPanel, true);
    else
      setEnabledAll(LowerPanel, false);
  }
  
  private void setEnabledAll(Container c, boolean b)
  {
     Component[]components = c.getComponents();
     if (components.length > 0) 
     {
        for (Component childC : components)
        {
           // The component named comboTransactionPercentile keeps its enabled state, so the box
           // that toggles the panel is never disabled by it. Its children are still visited below.
           if(childC.getName() != null && childC.getName().equals("comboTransactionPercentile"))
           {
             if(debugLevel > 0)
               Log.debugLog(className, "setEnabledAll", "", "", "Not enable or disable the component name = " + childC.getName());
           }
           else
           {
             childC.setEnabled(b);
           }
         
           // If it's a Container then put the method call in it too.
           if (childC instanceof Container) {
               // Recurses so that check boxes and buttons nested inside sub-panels are reached
               // too.
               setEnabledAll((Container) childC, b);
           }
        }
     }
  }
}
