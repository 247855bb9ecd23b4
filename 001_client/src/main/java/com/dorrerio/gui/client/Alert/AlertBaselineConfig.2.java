package com.dorrerio.gui.client.Alert;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class AlertBaselineConfig implements ActionListener, ListSelectionListener
{
  private String className = "AlertBaselineConfig";
  private String userType = "";
  JScrollPane goldTableScrollPanel = null ;

  // baseline table
  private JTable baselineTable;
  private MyTableModel model;
  private String baselineColumnName[] = {
    "", "Default", "Name", "Type", "Time Period", "Override Day(s)", ""
  };

  // Golden baseline table
  private JTable goldenTabel;
  private MyTableModel goldModel;
  private String goldTableColumnName[] = {
    "", "Default", "Gold Day Type", "Gold Day Name", "Date"
  };

  private JScrollPane scrollTablePanel;
  JScrollPane specialTableScrollPanel = null ;// scroll pane which contains the special day table.

  private int debugLevel = 0 ;

  // Images Declare start
  public ImageIcon addIco, applyDimIco, applyIco, cancelDimIco, cancelIco;
  // Images Declare end
  
  private JButton applyBaselineButton = null;
  private JButton cancelButton = null;
  private CreateImageCombo comboTrends = null;
  private JTextField txtBaselineName = null ;
        
        // Declaring Load Based Components
        private JPanel specialDayPanelAndTable;
        private JPanel loadBasedPanel ;        
        private JTable loadTable;
        private MyTableModel loadTableModel;
        private String loadTableColumnName[] = {"Tier", "Load Index Metric", "Min Value", "Max Value", "Bucket Size", "Delete", "Edit", ""};
        private String LOAD_INDEX_BASED = "LOAD_BASED";
         private JButton addLoad = null; 
        private JScrollPane loadTableScrollPanel = null;
        
        private AlertSetting alertSetting = new AlertSetting();
        private ArrayList<SpecialDayConfiguration> arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
  
  public class MyTableModel extends DefaultTableModel
  {
    private Object[] columnName = null;
    private Object[][] data = null;

    MyTableModel(Object[][] data,Object[] columnName)
    {
      super(data,columnName);
      this.data = data;
      this.columnName = columnName;
    }

    /**
     * Names come from the array passed to the constructor, not from the superclass's column
     * identifiers. An index past that array throws.
     */
    public String getColumnName(int i)
    {
      return this.columnName[i].toString();
    }

    public Class getColumnClass(int col)
     {
       // Column 1 is reported as ImageIcon so JTable picks its icon renderer for that column.
       // Every other column is treated as String.
       if (col == 1) // second column - image icon
         return ImageIcon.class;
       else
         return String.class;
     }

     @Override
     public void moveRow(int startIndex, int endIndex, int toIndex) {
        super.moveRow(startIndex, endIndex, toIndex);
        fireTableCellUpdated(getRowCount(),2);
    }
     
    /**
     * No cell is editable from the UI. Values change only through setValueAt calls in code, such
     * as the double-click handlers.
     */
    public boolean isCellEditable(int row, int col)
    {
       return false ;
    }

  }

  private JPanel createConfigBaselinePanel(){
    if(debugLevel > 2)
      Log.debugLogAlways(className,"createConfigBaselinePanel","","","Method Called.");
    
    JPanel configPan = new JPanel(new GridBagLayout());
    configPan.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gb = new GridBagConstraints(), gb1 = new GridBagConstraints();
    gb.anchor = GridBagConstraints.NORTHWEST ;
    
    gb1 = gridBagConst(0,0,1.0,0.0); // Name And Trend Panel is added it
    gb1.insets = new Insets(5,0,0,0);
    gb1.fill = GridBagConstraints.HORIZONTAL ;
    configPan.add(createNameAndTrendsPanel(),gb1);
    
    gb1 = gridBagConst(0,1,1.0,0.0);
    gb1.insets = new Insets(10,0,0,0);
    configPan.add(createTimePanel(),gb1);        
    
    gb1 = gridBagConst(0,2,1.0,1.0);
    
    gb1.insets = new Insets(10,0,0,0);
    // The override-day panel and the load-index panel get the same constraints, so both sit in
    // cell (0,2). Each starts hidden, and whichever is made visible fills that slot.
    configPan.add(specialPanel(),gb1);    
    
    configPan.add(createLoadBasedPanel(),gb1);
    
    gb1 = gridBagConst(0,3,1.0,1.0);
    gb1.insets = new Insets(5,0,10,0) ;
    gb1.anchor = GridBagConstraints.CENTER ;
    configPan.add(getApplyCancleButton(),gb1);    
    
    return configPan ;
  }
  
  private JPanel getApplyCancleButton()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className,"getApplyCancleButton","","","Method Called.");
    
    JPanel applyCancelPan = new JPanel(new GridBagLayout());
    applyCancelPan.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gb = new GridBagConstraints(), gb1 = new GridBagConstraints();
    gb.anchor = GridBagConstraints.NORTHWEST ;
    
    gb1 = gridBagConstNoWeightY(gb,0,0,0.0); // Apply button in this panel
    gb1.insets = new Insets(0,0,0,0) ;
    gb1.fill = GridBagConstraints.HORIZONTAL ;
    
    applyBaselineButton = NimbusLookAndFeelComp.generateNimbusButton();
    applyBaselineButton.setText("Apply");
    applyBaselineButton.setIcon(applyDimIco);
    applyBaselineButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
    applyBaselineButton.addActionListener(this);
    applyBaselineButton.setActionCommand("APPLY_BASELINE");
    applyBaselineButton.setIconTextGap(10);
    applyBaselineButton.setMargin(new Insets(0,2,0,2));
    // Hovering swaps the dim icon for the bright one, and leaving restores the dim icon.
    applyBaselineButton.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent e) {
                ((JButton)e.getSource()).setIcon(applyDimIco);
            }
            public void mouseEntered(MouseEvent e) {
                ((JButton)e.getSource()).setIcon(applyIco);
            }
        });

    applyCancelPan.add(applyBaselineButton,gb1);
    
    // Observers get no Apply button. The double-click handlers also refuse them, which leaves the
    // tables read-only.
    if(userType.equals("Observers"))
      applyBaselineButton.setVisible(false);
    
    gb1 = gridBagConstNoWeightY(gb1 ,1,0,0.0); // Cancel button in this panel
    gb1.anchor = GridBagConstraints.NORTHWEST ;
    gb1.insets = new Insets(0,10,0,0) ;
    
    cancelButton =  NimbusLookAndFeelComp.generateNimbusButton();
    cancelButton.setText("Cancel");
    cancelButton.setIcon(cancelDimIco);
    cancelButton.setIconTextGap(10);
    cancelButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
    cancelButton.addActionListener(new ActionListener()
                  {
                    public void actionPerformed(ActionEvent e)    
                    {
                      applyBaselineButton.setText("Apply");
                      cancelButton.setVisible(false);
                      // A new list replaces the old one rather than clearing it. Anything still
                      // holding the old list keeps its entries.
                      arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>() ;
                      txtBaselineName.setText(""); // Reset Baseline Name
                      resetAllFields();
                      // This re-selects the index already selected rather than choosing a
                      // different trend. It runs after the fields are reset.
                      comboTrends.listComboBox.setSelectedIndex(comboTrends.listComboBox.getSelectedIndex());
                    }
                  });
    
    cancelButton.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent e) {
                ((JButton)e.getSource()).setIcon(cancelDimIco);
            }
            public void mouseEntered(MouseEvent e) {
                ((JButton)e.getSource()).setIcon(cancelIco);
            }
        });
    
    cancelButton.setMargin(new Insets(0,2,0,2));
    // Cancel starts hidden. Its own handler hides it again after restoring the "Apply" label.
    cancelButton.setVisible(false);
    applyCancelPan.add(cancelButton,gb1);    
  
    return applyCancelPan ;
  }
  
  private JPanel createLoadBasedPanel() {
      
      if(debugLevel > 2)
         Log.debugLogAlways(className,"createLoadBasedPanel","","","Method Called.");      
      
      loadBasedPanel = new JPanel(new GridBagLayout());
      loadBasedPanel.setBackground(NSColor.leftPanelcolor());
      loadBasedPanel.setBorder(BorderFactory.createTitledBorder("Load Index Setting"));
      
      GridBagConstraints gb = new GridBagConstraints(), gb1 = new GridBagConstraints();
      gb.anchor = GridBagConstraints.NORTHWEST ;
      
      gb1 = gridBagConstNoWeightY(gb,0,0,1.0);
      gb1.insets = new Insets(5,5,5,0);
      gb1.fill = GridBagConstraints.BOTH ;
      // The load table reuses the special-day scroll pane helper and gets the same fixed size.
      loadTableScrollPanel = createSpecialDayTablePanel(createLoadIndexBasedTable());
      loadBasedPanel.add(loadTableScrollPanel,gb1);  
      
      gb1.anchor = GridBagConstraints.CENTER ;
      gb1 = gridBagConstNoWeightY(gb1,0,1 ,0.0);
      gb1.insets = new Insets(10,0,5,0) ;
      gb1.fill = GridBagConstraints.NONE;
      addLoad = NimbusLookAndFeelComp.generateNimbusButton();
      addLoad.setText("Add");
      addLoad.setIcon(addIco);
      addLoad.setFont(new Font("Gorgia", Font.PLAIN, 12));
      addLoad.setIconTextGap(15);
      addLoad.setActionCommand("ADD_LOAD");
      addLoad.addActionListener(this);
      loadBasedPanel.add(addLoad,gb1);      

      // The load-index panel starts hidden, like the override-day panel.
      loadBasedPanel.setVisible(false);      
      return loadBasedPanel ;
  }
  
  private JTable createLoadIndexBasedTable()
  {

    if (debugLevel > 3)
      Log.debugLogAlways(this.className, "createLoadIndexBasedTable", "", "", "method called.");
    // Null data gives a model with zero rows but the full set of column names. The table starts
    // empty.
    Object[][] loadIndexBasedData = null;

    loadTableModel = new MyTableModel(loadIndexBasedData, loadTableColumnName);
   
    // There is one sort kind per column, in the same order as loadTableColumnName (8 entries
    // each). Both arrays must change together.
    String type[] = {
        "String", "String", "Numeric", "Numeric", "Numeric", "DoNotSort", "DoNotSort", "DoNotSort"        
    };

    TableSorter loadTableSorter = new TableSorter(loadTableModel, type);

    // Inner class to create tool tip
    loadTable = new JTable(loadTableSorter)
    {
      public String getToolTipText(MouseEvent e)
      {
        String tip = "";
        try
        {
          Point p = e.getPoint();
          int rowIndex = rowAtPoint(p);
          int colIndex = columnAtPoint(p);

          if (colIndex == 1)
            tip = "<html><p width=500>" + getValueAt(rowIndex, colIndex) + "<p></html>";
          else
            tip = getValueAt(rowIndex, colIndex).toString();
        }
        catch (Exception e1) {

        }
        return tip;
      }

    };
    // The name tells this table apart from "BASELINE_TABLE" and "GOLD_EVENT_TABLE".
    loadTable.setName(LOAD_INDEX_BASED);
    // The sorter gets the header so that header clicks reach it.
    loadTableSorter.setTableHeader(loadTable.getTableHeader());
    setTableProp(loadTable);
    setColumnRenderer(loadTable, loadTableModel);    
    loadTableModel.fireTableDataChanged();
    return loadTable;
  }  
  
  private JPanel specialPanel(){
    
    if(debugLevel > 2)
      Log.debugLogAlways(className,"specialPanel","","","Method Called.");
    
     specialDayPanelAndTable = new JPanel(new GridBagLayout());
    specialDayPanelAndTable.setBackground(NSColor.leftPanelcolor());
    specialDayPanelAndTable.setBorder(BorderFactory.createTitledBorder("Override Day(s)"));

    GridBagConstraints gb = new GridBagConstraints(), gb1 = new GridBagConstraints();
    gb.anchor = GridBagConstraints.NORTHWEST ;
    gb1 = gridBagConstNoWeightY(gb,0 ,0,1.0);
    // Gives the override-day panel one tenth of the extra vertical space in this panel.
    gb1.weighty = 0.1 ;
    gb1.insets = new Insets(5,0,5,0);
    gb1.fill = GridBagConstraints.BOTH ;
    specialDayPanelAndTable.add(createSpecialDayPanel(),gb1);

    gb1 = gridBagConstNoWeightY(gb1,0,1,1.0);
    gb1.weighty = 0.9 ;
    gb1.insets = new Insets(0,5,0,5);

    gb1.fill = GridBagConstraints.BOTH ;
    goldTableScrollPanel = createSpecialDayTablePanel(createGoldenBaselineTable());
    specialTableScrollPanel = createSpecialDayTablePanel(createSpecialDayTable());
    // Both scroll panes share cell (0,1) with identical constraints. They take the 0.9 vertical
    // weight against 0.1 for the day panel above, so roughly nine tenths of any extra height goes
    // to the table.
    specialDayPanelAndTable.add(goldTableScrollPanel,gb1);
    specialDayPanelAndTable.add(specialTableScrollPanel,gb1);
    specialDayPanelAndTable.setVisible(false);
    
    return specialDayPanelAndTable ;
  }

  //This function is used for changing the row position of selected row
  private boolean moveRowUpDown(MyTableModel tableModel, int selectedRow, int moveActionFlag)
  {
    try
    {
      // The third argument is the destination index. A one-row range moves only the selected row.
      // An out-of-range index is logged, and false is returned instead of throwing.
      tableModel.moveRow(selectedRow, selectedRow,moveActionFlag);
      return true;
    }catch(Exception  e)
     {
       Log.stackTraceLog(className, "moveRowUpDown", "", "", "Exception in moving rows.", e);
       return false;
     }
  }
  
  private JScrollPane createSpecialDayTablePanel(JTable specialTabel){
    
    if(debugLevel > 3)
      Log.debugLogAlways(className,"createSpecialDayTablePanel","","","method called.");
    
      JScrollPane baslineTablePanel = new JScrollPane(specialTabel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // Every table built through this helper keeps this 200 by 160 preferred size and never shows
      // a horizontal scroll bar. Columns therefore shrink to fit the width.
      baslineTablePanel.setPreferredSize(new Dimension(200, 160)); // Note that scroll pane will maintain this size
  return baslineTablePanel ;
  }

  private JScrollPane createBaselineScrollPane(JTable scrollTabel){
    
    if(debugLevel > 3)
      Log.debugLogAlways(className,"createBaselineScrollPane","","","method called.");

    scrollTablePanel = new JScrollPane(scrollTabel);
  return scrollTablePanel ;
  }

  /**
   * Index of the gold row last marked "DEFAULT". It starts at 0 whatever the loaded data holds, so
   * the first double-click blanks column 1 of row 0.
   */
  int selectedGoldSpecialRow = 0;
  private JTable createGoldenBaselineTable()
  {
  if(debugLevel > 3)
    Log.debugLogAlways(className,"createGoldenBaselineTablePanel","","","Method Called.");

    Object[][] goldenData = null ;

    goldModel = new MyTableModel(goldenData, goldTableColumnName);

    goldenTabel = new JTable(goldModel) ;

    goldenTabel.addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2)
      {
        JTable target = (JTable) e.getSource();
        if (target.getSelectedColumn() == 1)
        {
          if(userType.equals("Observers"))
            return ;
          
          // A double-click on column 1 moves the single "DEFAULT" mark to the clicked row and
          // blanks the previously marked row, so at most one row carries it. The click is ignored
          // for Observers and when the row is already marked.
          if(goldModel.getValueAt(target.getSelectedRow(),1).equals("DEFAULT"))
            return ;
          
          goldModel.setValueAt("DEFAULT", target.getSelectedRow(), 1);
          
          target.setValueAt("", selectedGoldSpecialRow, 1);
          selectedGoldSpecialRow = target.getSelectedRow();

        }
      }
    }
  });

  goldenTabel.setName("GOLD_EVENT_TABLE");

  setTableProp(goldenTabel);
  setColumnRenderer(goldenTabel, goldModel);
 
  goldModel.fireTableDataChanged();

  return goldenTabel;
  }

  
  /**
   * Index of the baseline row last marked "DEFAULT". Like the gold index, it starts at 0
   * regardless of the data.
   */
  int selectedRow=0;

  private JTable createBaselineTablePanel(){
    
    if(debugLevel > 3)
      Log.debugLogAlways(className,"createBaselineTablePanel","","","method called.");

    Object[][] baselineData = null ;
    // The starting rows come from getAlertBaselineData before the model is built.
    baselineData = getAlertBaselineData();// Set start data for baseline table.

    model = new MyTableModel(baselineData, baselineColumnName);

    // Create table
    baselineTable = new JTable(model) ;

    baselineTable.addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2)
      {
        JTable target = (JTable) e.getSource();
        if (target.getSelectedColumn() == 1)
        {
          if(userType.equals("Observers"))
            return;
          
          int newRowIndex = target.getSelectedRow();
          // The null check matters because rows loaded from getAlertBaselineData may have no value
          // in column 1. A row already marked "DEFAULT" returns early, so the previous row is only
          // cleared when the mark really moves.
          if (model.getValueAt(newRowIndex, 1) != null && model.getValueAt(newRowIndex, 1).equals("DEFAULT"))
            return;
          model.setValueAt("DEFAULT", target.getSelectedRow(), 1);

           // Column 2 holds the baseline name, which becomes the default in alertSetting. It must
           // be set before setDefaultBaselineInMemory receives that object.
           alertSetting.setDefaultBaseline(target.getValueAt(newRowIndex,2).toString());
           target.setValueAt("", selectedRow, 1);
           selectedRow = target.getSelectedRow();
           setDefaultBaselineInMemory(alertSetting);           
           return ;
        }
      }
    }
  });
  
  baselineTable.setName("BASELINE_TABLE");

  setTableProp(baselineTable);
  
  setColumnRenderer(baselineTable, model);
 
  model.fireTableDataChanged();

  return baselineTable;
  }

}
