package com.dorrerio.gui.client.Alert;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import pac1.Bean.AlertEx.CustomEventDay;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

public class AlertBaselineConfig implements ActionListener, ListSelectionListener

{
  private String className = "AlertBaselineConfig";

  private String[] trends = {"No Trend", "Daily Trend", "Weekly Trend with Overrides", "Gold Baseline", "Load Index Based Baseline"};
  private ImageIcon[] trendsIcon = null;
  
  private JTextField txtBaselineName = null;
  private JLabel lblBaselineName = null;
  private JLabel lblHelpIcon = null;
  
  private HashMap<String, ArrayList<String>> hmGoldOriginalDay = new HashMap<String, ArrayList<String>>();
  
  private JButton applyBaselineButton = null;
  private JButton cancelButton = null;
  private CreateImageCombo comboTrends = null;
   
  private GridBagConstraints gridConst = new GridBagConstraints();

  private String userType = "";
  private MyTableModel model2 = null;
  private MyTableModel model = null;
  private MyTableModel goldModel = null;

  private int debugLevel = 0;

  /**
   * Static owner window for the help popup. It is shared by all instances.
   */
  public static JFrame baselineDialog = null;

  public ImageIcon editIco;
  public ImageIcon deleteIco;
  public ImageIcon helpIco;
  public ImageIcon helpDimIco;
  public ImageIcon selectedIco;
  public ImageIcon noTrendIco;
  public ImageIcon dailyTrendIco;
  public ImageIcon weeklyTrendIco;
  public ImageIcon monthlyTrendIco;
  public ImageIcon gbdTrendIco;
  public ImageIcon loadbasedTrendIco;
  
  private String strDateFormat = "MM/dd/yyyy";

  /*For Help*/
  private JWindow helpWindow = null;
  private JLabel closeHelpButton = null;
  
  private ArrayList<SpecialDayConfiguration> arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
  /**
   * Static, so every instance of this class shares and modifies the same gold custom day list.
   */
  private static ArrayList<CustomEventDay> arrGoldCustomDays = new ArrayList<CustomEventDay>();

  int selectedRow = 0;
  
  private JPanel createNameAndTrendsPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createNameAndTrendsPanel", "", "", "Method Called.");

    JPanel namePanel = new JPanel(new GridBagLayout());
    namePanel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.SOUTH;
    gridBagCons = gridBagConstNoWeightY(gridBagCons, 0, 0, 0.0);
    gridBagCons.insets = new Insets(0, 51, 0, 0);
    gridBagCons.fill = GridBagConstraints.HORIZONTAL; 
    JLabel lblTrends = new JLabel("Type");
    lblTrends.setFont(new Font("Gorgia", Font.PLAIN, 12));
    
    namePanel.add(lblTrends, gridBagCons);

    gridBagCons.anchor = GridBagConstraints.NORTHWEST;
    GridBagConstraints gridBagCons1 = gridBagConstNoWeightY(gridBagCons, 1, 0, 0.0);
    gridBagCons1.insets = new Insets(0, 5, 0, 10);

    comboTrends = new CreateImageCombo(trendsIcon, trends);
    comboTrends.listComboBox.setFont(new Font("Gorgia", Font.PLAIN, 12));
    comboTrends.listComboBox.setPreferredSize(new Dimension(190, 27));
    comboTrends.listComboBox.addActionListener(this);
    comboTrends.listComboBox.setActionCommand("SELECT_TRENDS");
    
    comboTrends.setOpaque(true);

    namePanel.add(comboTrends, gridBagCons1);

    GridBagConstraints gridBagCons2 = gridBagConstNoWeightY(gridBagCons1, 2, 0, 0.0);
    gridBagCons2.insets = new Insets(3, 17, 0, 0);
    lblBaselineName = new JLabel("Name");
    lblBaselineName.setFont(new Font("Gorgia", Font.PLAIN, 12));

    namePanel.add(lblBaselineName, gridBagCons2);

    GridBagConstraints gridBagCons3 = gridBagConstNoWeightY(gridBagCons2, 3, 0, 0.50);
    gridBagCons3.ipady = 3;
    gridBagCons3.insets = new Insets(0, 5, 0, 10);
    txtBaselineName = new JTextField();
    txtBaselineName.setToolTipText("Name must be less than 64 character");
    txtBaselineName.addKeyListener(new KeyAdapter() 
   {
     // Rejects special characters and limits the name to 63 characters
     public void keyTyped(KeyEvent evt) 
      {
        JTextField tf = (JTextField)evt.getSource();
        String s = "$'|.,[]{}()#^+=;:?<>/@`~!&*%\"";
        // A key is dropped if it is in the special character list, or if the field already holds
        // more than 63 characters.
        if (s.indexOf(evt.getKeyChar()+"") >= 0)   evt.consume();
        else if(tf.getText().length() > 63) evt.consume();
      }
   });
    
    namePanel.add(txtBaselineName, gridBagCons3);
    
    GridBagConstraints gridBagCons4 = gridBagConstNoWeightY(gridBagCons3, 4, 0, 0.45);
    gridBagCons4.insets = new Insets(3, 7, 0, 0);
    
    namePanel.add(new JLabel("  "), gridBagCons4);

    GridBagConstraints gridBagCons5 = gridBagConstNoWeightY(gridBagCons4, 5, 0, 0.05);
    gridBagCons5.insets = new Insets(3, 7, 0, 0);
    lblHelpIcon = new JLabel(helpDimIco);
    lblHelpIcon.setToolTipText("Help");
    lblHelpIcon.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent me)
      {
        /*For Help*/
        helpWindow = new JWindow(baselineDialog);
       
        helpWindow.setLayout(new BorderLayout());
       
        Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
        int wd = scrnSize.width * 40/100;
        int hg = scrnSize.height * 80/100;
        int x = (scrnSize.width - wd)/2;
        int y = (scrnSize.height - hg)/2;
         
        int helpWindowWidth = 500;

        int locationX = lblHelpIcon.getX();
        int locationY = lblHelpIcon.getY();
        helpWindow.setSize(500, 505);
        helpWindow.setLocation(locationX - 370, locationY + 110);

        // The content is 20 pixels narrower than the 500-pixel window, leaving room for the
        // vertical scrollbar, since horizontal scrolling is disabled.
        JScrollPane newJsp = new JScrollPane(createHelpPanel(helpWindowWidth - 20), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        newJsp.setBackground(new Color(164, 194, 217));
      
        helpWindow.add(newJsp, BorderLayout.CENTER);
        helpWindow.setFocusable(true);
        // The help window closes as soon as it loses focus, so only the latest one stays open.
        helpWindow.addFocusListener(new FocusListener()
         {
           public void focusLost(FocusEvent fe) 
           {
             helpWindow.dispose();
           }
           public void focusGained(FocusEvent fe){}
        });
         helpWindow.setBackground(new Color(237, 236, 253));
         helpWindow.setVisible(true);
       }
       public void mouseExited(MouseEvent me) {
       ((JLabel)me.getSource()).setIcon(helpDimIco);
       }
       public void mouseEntered(MouseEvent me){
       ((JLabel)me.getSource()).setIcon(helpIco);
       }
    });
    
    namePanel.add(lblHelpIcon, gridBagCons5);

    return namePanel;
  }

  private JPanel createHelpPanel(int helpWindowWidth){
    JPanel helpPanel = new JPanel();
    helpPanel.setBackground(NSColor.leftPanelcolor());
    helpPanel.setLayout(new GridBagLayout());

    // A new close label is created each time help opens. Clicking it disposes the current
    // helpWindow.
    closeHelpButton = new JLabel();
    ((JLabel)closeHelpButton).addMouseListener(new MouseAdapter()
    {
      public void mouseExited(MouseEvent me) {
       closeHelpButton.setIcon(deleteIco);
      }
      public void mouseEntered(MouseEvent me){
       closeHelpButton.setIcon(deleteIco);
      }
      public void mouseClicked(MouseEvent me)
      {
        helpWindow.dispose();
      }
    });

    closeHelpButton.setIcon(deleteIco);
    JPanel blankPanel = new JPanel();
    blankPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.weightx = 1.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    helpPanel.add(new JLabel(" "), gbc);
    gbc.weightx = 00;
    gbc.gridx = 1;
    gbc.insets = new Insets(0, 0, 0, 0);
   helpPanel.add(closeHelpButton, gbc);
    
    StringBuffer helpContents = getHelpContents(helpWindowWidth);
   
    JLabel helpPane = new JLabel();
    helpPane.setBackground(new Color(237, 236, 253));
    helpPane.setText(helpContents.toString());

    gbc.anchor = GridBagConstraints.NORTH;
    gbc.weightx = 1.0;
    gbc.gridwidth = 2;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.insets = new Insets(0, 0, 0, 0);
    helpPanel.add(helpPane, gbc);

    return helpPanel;
  }
  public GridBagConstraints gridBagConstNoWeightY(GridBagConstraints gridBagCons2, int gridx, int gridy, double weightx)
  {
    // Stores and returns the caller's own object rather than a copy, so gridBagCons through
    // gridBagCons5 in createNameAndTrendsPanel are one shared instance. This works only because
    // GridBagLayout copies the constraints on each add; any insets or anchor must be set after
    // this call and before the add it is meant for.
    gridConst = gridBagCons2;
    gridConst.gridx = gridx;
    gridConst.gridy = gridy;
    gridConst.weightx = weightx;
    return gridConst;
  }
  
  private GridBagConstraints gridBagConst(int gridx, int gridy, double weightx, double weighty)
  {
    // Mutates whichever object gridBagConstNoWeightY last stored in gridConst, so its insets, fill
    // and anchor carry over into this call's result.
    gridConst.gridx = gridx;
    gridConst.gridy = gridy;
    gridConst.weightx = weightx;
    gridConst.weighty = weighty;
    return gridConst;
  }
  
  class CustomDateFormatter extends JFormattedTextField.AbstractFormatter
  {
    private String datePattern = strDateFormat;
    /**
     * Uses the pattern in strDateFormat, so dates are parsed and shown as month/day/year.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

    @Override
    public Object stringToValue(String text) throws ParseException
    {
      return dateFormatter.parseObject(text);
    }
	
    @Override
    public String valueToString(Object value) throws ParseException 
    {
      if (value != null)
      {
        // The value must be a Calendar, or the cast throws. A null value is shown as an empty
        // string.
        Calendar calendarDate = (Calendar)value;
        return dateFormatter.format(calendarDate.getTime());
      }
      else return "";
    }
  }
   
  
  public class MyTableModel extends DefaultTableModel
  {
    private Object [][] data =null;
    private Object [] columnName = null;
		
    MyTableModel(Object [][] data , Object [] columnName){
      super(data , columnName);
      this.data = data;
      this.columnName = columnName;
    }
		
    public String getColumnName(int colIndex){
      return columnName[colIndex].toString();
    }
		
    public Class<?> getColumnClass(int colIndex){ 
      // Column 1 is declared as ImageIcon so the table renders icons there. All other columns are
      // treated as text.
      if(colIndex == 1)
        return ImageIcon.class;
      else
        return String.class;
     }
		
    public void moveRow(int start, int end, int to)
    {
      super.moveRow(start, end, to);
      fireTableCellUpdated(getRowCount(), 2);
    }

    /**
     * No cell can be edited in place. Changes go through the form and the icon clicks.
     */
    public boolean isCellEditable(int row, int col){
      return false;
    }
   
   
  }

  class ColumnRenderer extends DefaultTableCellRenderer
  {
    boolean flag =false;
    boolean iteration = true;
    
    public ColumnRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel label = (JLabel)cellComponent;
      label.setToolTipText(label.getText());
      // Selected cells keep the table's selection colours. Other rows alternate, with even rows
      // light blue and odd rows white.
      if(!isSelected){
        cellComponent.setBackground(getBackground());
        if(row % 2 == 0){
          cellComponent.setBackground(new Color(217,226,243));
        }else cellComponent.setBackground(new Color(255,255,255));
      }
     
      // The renderer reuses one label for every cell, so alignment is reset here before the
      // column-specific branches.
      label.setHorizontalAlignment(SwingConstants.LEFT);
      
      if (column == 0)
      {
        flag = true;
        iteration = true;
        label.setHorizontalAlignment(SwingConstants.CENTER);

        label.setIcon(deleteIco);
        table.addMouseListener(new MouseAdapter()
        {
          public void mouseClicked(MouseEvent me)
          {
            
            if (SwingUtilities.isRightMouseButton(me))
              return;

            JTable table = (JTable)me.getSource();
            int row =  -1;
            // flag and iteration gate the delete handling. Rendering a column 0 cell sets both to
            // true; a refused or cancelled delete clears them, so later clicks are ignored until
            // the cell is rendered again.
            if (table.getSelectedColumn() == 0  && flag == true && iteration)
            {
              // Observers can click the delete icon, but nothing is removed.
              if(userType.equals("Observers"))  return;
              DefaultTableModel model = (DefaultTableModel)table.getModel();
              String baselineName = "";
              String baselineType = "";
              // In the baseline and gold tables, column 1 holds "DEFAULT" for the default entry,
              // which cannot be deleted.
              if(table.getName().equals("BASELINE_TABLE") || table.getName().equals("GOLD_EVENT_TABLE")){
                row = table.getSelectedRow();
                if(row == -1) return;
                if(table.getValueAt(row, 1) != null) {
                  if(table.getValueAt(row, 1).toString().equals("DEFAULT"))
                  {
                    if(table.getName().equals("GOLD_EVENT_TABLE"))
                      JOptionPane.showMessageDialog(null,"You can not delete default special day." ,"Error Message", JOptionPane.ERROR_MESSAGE);
                    else
                      JOptionPane.showMessageDialog(null,"You can not delete default baseline." ,"Error Message", JOptionPane.ERROR_MESSAGE);
                    flag = false;
                    iteration = false;
                    return;
                  }
                }
              }

              // The baseline and gold tables keep the name in column 2 and the type in column 3.
              // The special day table keeps its type in column 1.
              if (table.getName().equals("GOLD_EVENT_TABLE") || table.getName().equals("BASELINE_TABLE"))
              {
                row = table.getSelectedRow();
                if(row == -1) return;
                if(table.getValueAt(row, 2) != null)  baselineName = table.getValueAt(row, 2).toString();
                if(table.getValueAt(row, 3) != null)  baselineType = table.getValueAt(row, 3).toString();
              }
              else
              {
                row = table.getSelectedRow();
                if(row == -1) return;
                if(table.getValueAt(row, 2) != null)  baselineName = table.getValueAt(row, 2).toString();
                if(table.getValueAt(row, 1) != null)  baselineType = table.getValueAt(row, 1).toString();
              }
              int n = -1;
              
              // The load index baseline is recognised by its name in column 2. It can be updated
              // but never deleted.
              if(table.getValueAt(row, 2).toString().equals("Load Index Based Baseline"))
              {
                JOptionPane.showMessageDialog(null,"'Load Index Based Baseline' cannot be deleted. You can only update this baseline.","Message",JOptionPane.WARNING_MESSAGE);
                flag = false;
                iteration = false;
                return;
              }
              
                
              if(table.getName().equals("BASELINE_TABLE"))
              {
                 n = JOptionPane.showConfirmDialog(null, "Do you want to delete selected baseline(s).", "Confirm", JOptionPane.YES_NO_OPTION);
              }
              else
              {
                n = JOptionPane.showConfirmDialog(null, "Do you want to delete selected special day(s).", "Confirm", JOptionPane.YES_NO_OPTION);
              }

              if (n == JOptionPane.YES_OPTION)
              {
                if(row == -1)  return;
                // Cleared before the delete runs, so any other click handler that reads these same
                // flags skips this click.
                iteration = false;
                if(table.getName().equals("BASELINE_TABLE"))
                {
                  String[] strArr = new String[1];
                  int[] intArr = new int[1];
                  strArr[0] = table.getValueAt(row, 2).toString();
                  // Qualified with the outer class because the local variable named model is the
                  // clicked table's model. Column 6 of the outer model must hold an integer
                  // string, or parseInt throws. The view row is used directly as the model row.
                  intArr[0] = Integer.parseInt(AlertBaselineConfig.this.model.getValueAt(row, 6).toString());
                  deleteBaselineObject(strArr, intArr);
                  
                  // "Update" means a baseline is loaded into the form, so the form is reset
                  // because that baseline may be the one just deleted.
                  if(applyBaselineButton.getText().equals("Update"))
                  {
                    
                    resetAllFields();
                    txtBaselineName.setText("");
                    removeAllRowsFromTable(model2);
                    removeAllRowsFromTable(goldModel);
                    applyBaselineButton.setText("Apply");
                    cancelButton.setVisible(false);
                  }
                  
                  // Gold original days belong to the loaded baseline, so they are cleared after
                  // any baseline delete.
                  hmGoldOriginalDay.clear();
                }
                if(table.getName().equals("GOLD_EVENT_TABLE"))
                {
                  
                  String specialDay = table.getValueAt(row, 3).toString().trim();
                  // A gold event day is not removed from the list; its future date is reset to 0.
                  // Every entry whose trimmed name matches is reset, not just the first.
                  for(int i = 0; i < arrGoldCustomDays.size(); i++)
                  {
                    CustomEventDay customEventDay = arrGoldCustomDays.get(i);
                    if(customEventDay.getEventDay().trim().equals(specialDay))
                    {
                      customEventDay.setFutureDate(0L);
                      arrGoldCustomDays.set(i, customEventDay);
                    }
                  }
                  
                }
                else if(table.getName().equals("SPECIAL_DAY_TABLE"))
                {
                   // The view row is used as the list index, so the table rows must stay in the
                   // same order as arrSpecialDayConfig.
                   arrSpecialDayConfig.remove(row); 
                }
                // Here model is the local model of the clicked table. Baseline rows are not
                // removed from the table by this handler.
                if(!table.getName().equals("BASELINE_TABLE"))
                   model.removeRow(row);
              }
              else 
              {
                flag = false;
                iteration = false;
              }
            }
          } 
        });
      }
      
      if(column == 1)
      {
        if (table.getName().equals("SPECIAL_DAY_TABLE"))
          label.setHorizontalAlignment(SwingConstants.LEFT);
        else
          label.setHorizontalAlignment(SwingConstants.CENTER);
        
        if(table.getName().equals("BASELINE_TABLE") || table.getName().equals("GOLD_EVENT_TABLE"))
        {
          if(!label.getText().equals("DEFAULT"))
             label.setToolTipText("Double Click to make Default Baseline");
          else
             label.setToolTipText("Default Daseline");
        }
        // The icon is cleared in the else branch so a reused label does not carry the selected
        // icon into non-default rows.
        if(label.getText().equals("DEFAULT"))
        {
          label.setText("");
          label.setIcon(selectedIco);
        }
        else label.setIcon(null);
        
      }
      
      if(column == 2)
      {
        if(table.getName().equals("BASELINE_TABLE"))
        {
          // Styles the name like a link. This changes only the rendered label, not the model
          // value.
          label.setText("<HTML><body style=\"white-space: nowrap; text-overflow: ellipsis\"><u><b>" + label.getText() + "</b></u></body></HTML>");
          label.setForeground(Color.blue);
        }
      }
      if(column == 3)
      {
        if(label.getText().equals("No Trend"))
          label.setIcon(noTrendIco); 
        else if(label.getText().equals("Daily Trend"))
          label.setIcon(dailyTrendIco);
        else if(label.getText().equals("Weekly Trend"))
          label.setIcon(weeklyTrendIco);
        else if(label.getText().equals("Weekly Trend with Overrides"))
          label.setIcon(monthlyTrendIco);
        else if(label.getText().equals("Gold Baseline"))
          label.setIcon(gbdTrendIco);
        else if(label.getText().equals("Load Index Based Baseline"))
          label.setIcon(loadbasedTrendIco);
      }
      if (column == 5)
      {
        // Commas become HTML line breaks, so a comma-separated list shows one item per line in the
        // tooltip.
        String str = rptUtilsBean.replace(label.getText(), ",", "<br>");
        label.setToolTipText("<html>" + str + "</html>");  
      }
      return cellComponent;
    }
  }

  class LoadColumnRenderer extends DefaultTableCellRenderer
  {
    boolean flag =false;
    boolean iteration = true;

    public LoadColumnRenderer()
    {
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel label = (JLabel)cellComponent;
      label.setToolTipText(label.getText());
      if(!isSelected){
        cellComponent.setBackground(getBackground());
        if(row % 2 == 0){
          cellComponent.setBackground(new Color(217,226,243));
        }else cellComponent.setBackground(new Color(255,255,255));
      }
      label.setHorizontalAlignment(SwingConstants.LEFT);
      // In the load table, columns 2 to 4 are right-aligned. Column 5 shows the delete icon and
      // column 6 shows the edit icon.
      if(column == 2 || column == 3 || column == 4)
        label.setHorizontalAlignment(SwingConstants.RIGHT);
      if(column == 5)
      {
        label.setIcon(deleteIco);
        label.setHorizontalAlignment(SwingConstants.CENTER);
      }
      if(column == 6)
      {
        label.setIcon(editIco);
        label.setHorizontalAlignment(SwingConstants.CENTER);
      }
      return cellComponent;
    }
  }
}
