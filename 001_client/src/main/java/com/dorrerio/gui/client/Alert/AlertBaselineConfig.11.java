package com.dorrerio.gui.client.Alert;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import pac1.Bean.AlertEx.AlertEventDays;
import pac1.Bean.AlertEx.CustomEventDay;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class AlertBaselineConfig  implements  ActionListener, ListSelectionListener {

  private String className = "AlertBaselineConfig";
  /**
   * Compared against "Observers" to block the header delete-all action.
   */
  private String userType = ""; //this is use to show Observer button disable incase of loing as Observer

  private MyTableModel model2;  // This table is used to show special days 
  private MyTableModel model;
  private MyTableModel goldModel;

  private int debugLevel = 0;
  public ImageIcon deleteIco;
  private HashMap<String, String> hmGoldMappedEventDay = new HashMap<String, String>();
  private HashMap<String, ArrayList<String>> hmGoldOriginalDay = new HashMap<String, ArrayList<String>>();
  private HashMap<String, ArrayList<String>> hmGoldMappedDay = new HashMap<String, ArrayList<String>>();
  private JButton applyBaselineButton = null;
  private JButton cancelButton = null;
  private CreateImageCombo comboTrends = null;
  private JComboBox comboEventDay = null;  
  private JComboBox comboWeekDay = null;
  private JComboBox comboWeekDayOMP = null;
  private JComboBox comboWeekDayOYP = null;
  private JComboBox comboDayOfMonth = null; 
  private JComboBox comboWeekDayName = null; 
  private JComboBox comboMonth = null; 
  private JComboBox comboMonthOYP = null; 
  private JComboBox comboWeekDayOMName = null; 
  private JTextField txtBaselineName = null;  //For Baseline Name in Baseline Tab
  private JTextField txtNumDay = null;
  private JTextField txtSpecFromDate = null;
  private TimeSpinner txtSpecFromTime = null;
 
  private JTextField txtSpecToDate = null;
  private TimeSpinner txtSpecToTime = null;
  private JTextField customeEventName = null;
  private JTextField customeEventDate = null;
  private JPanel specialDayPanel;
  private String LOAD_INDEX_BASED = "LOAD_BASED"; // This is used to check load based baseline for feature     changes.
  private	ArrayList<SpecialDayConfiguration> arrSpecialDayConfig =new ArrayList<SpecialDayConfiguration>(); 
  /**
   * Static, so shared by every instance of this class.
   */
  private static ArrayList<CustomEventDay> arrGoldCustomDays =  new ArrayList<CustomEventDay>();

  public class MyTableModel extends DefaultTableModel {
    private Object[] columnName = null;
    private Object[][] data = null;

		MyTableModel(Object[][] adata, Object[] columnName) {
      super(adata, columnName);
      data = adata;
      this.columnName = columnName;
		}

		public String getColumnName(int col) {
      return columnName[col].toString();
    }

    public Class getColumnClass(int col) {
      if (col == 1)
        return ImageIcon.class;
      else
        return String.class;
    }

    public void moveRow(int start, int end, int to) {
      super.moveRow(start, end, to);
      fireTableCellUpdated(getRowCount(), 2);
    }

		/**
		 * All cells are read-only; rows change only through the form and the header delete icon.
		 */
		public boolean isCellEditable(int row, int col) {
      return false;
		}
  }


  /* This method return false incase of problem in selecting select day box value at time of creating of object.
   * else it returns true
   */
  private boolean getValueToAddInTable(String itemName, SpecialDayConfiguration specialdayconfig) {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "getValueToAddInTable", "", "", "Method Called. Special Day = " + itemName);
    //  create string to add
    String val = "";
    int c1count = specialDayPanel.getComponentCount();
    // Index 0 of specialDayPanel is never read; only visible JPanel children from index 1 on feed
    // the row text and the config object.
    for (int i=1; i<c1count; i++) {
      Component c1 = specialDayPanel.getComponent(i);
      if (c1 instanceof JPanel) {
        JPanel panel = (JPanel)c1;
        int c2count = panel.getComponentCount();

        if (c1.isVisible()) {
          for (int j=0; j<c2count; j++) {
            Component c2 = panel.getComponent(j);
            if (c2 instanceof JLabel) {
              val = val + " " + ((JLabel)c2).getText();
            } else if (c2 instanceof JTextField) {
              // A blank text field aborts the whole add. Fields read before it may already have
              // been written into specialdayconfig, and no row is added.
              if (((JTextField)c2).getText().trim().equals("")) {
                JOptionPane.showMessageDialog(null, "Enter valid name and date.", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
              }
              val = val + " " + ((JTextField)c2).getText();
            } else if (c2 instanceof JComboBox) {
              // Index 0 of every combo here is a "--Select ...--" prompt, so it counts as no
              // choice and aborts the add.
              if (((JComboBox)c2).getSelectedIndex() == 0) {
                JOptionPane.showMessageDialog(null, "Select Valid value", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
              }
              val = val + " " + ((JComboBox)c2).getSelectedItem().toString();
              //Summraised special day ddata in object
              if (((JComboBox)c2).getItemAt(0).equals("--Select Day Name--"))
                  specialdayconfig.setDay((byte)((JComboBox)c2).getSelectedIndex());
 
              if (((JComboBox)c2).getItemAt(0).equals("--Select Day--"))
                  specialdayconfig.setDdOfMonth((byte)((JComboBox)c2).getSelectedIndex());
 
              if (((JComboBox)c2).getItemAt(0).equals("--Select Week--"))
                  specialdayconfig.setWeekOfMonth((byte)((JComboBox)c2).getSelectedIndex());

              // Subtracting one makes the first month 0, as Calendar numbers months; selecting
              // index 1 stores 0.
              if (((JComboBox)c2).getItemAt(0).equals("--Select Month--"))
                  specialdayconfig.setMonth((byte)(((JComboBox)c2).getSelectedIndex() - 1)); //Remove on position so that jan will set at 0 index

              if (((JComboBox)c2).getItemAt(0).equals("--Select Event Day--")) {
                String evenDay = ((JComboBox)c2).getSelectedItem().toString();
                // Event dates come from the current calendar year only, looked up by the displayed
                // event name, and are stored as a one-element list of epoch milliseconds.
                HashMap hmEventDays = AlertEventDays.setEventDays(Calendar.getInstance().get(Calendar.YEAR));
                String date = (String)hmEventDays.get(evenDay); 
                long epocdate = rptUtilsBean.convertDateToMilliSec(date); // convert date into milliseconds. 
                ArrayList<Long> temparr = new ArrayList<Long>();
                temparr.add(epocdate) ;
                specialdayconfig.setEventDay(evenDay);
                specialdayconfig.setEventDayID(getEventDayIdx(evenDay));
                specialdayconfig.setDate(temparr) ;
                if (debugLevel > 2)
                  Log.debugLogAlways(className, "getValueToAddInTable", "", "", "Event Day = " + evenDay + "formated date = " + date + " date long = " + temparr );
              } 
            }
          }
        }
      }
    }
    //Now check the dulicate value in table, no duplicate entry is allowed in table.

    int sdCount = model2.getRowCount();
    String specialDayName;
    String customDate;
    boolean flagDuplicate = false;
    // Check for the duplicate enries
    for (int j=0; j<sdCount; j++) {
      // A duplicate needs both the name in column 1 and the built description in column 2 to match
      // after trimming; val always starts with a space, so the trim matters.
      specialDayName = (String)model2.getValueAt(j, 1);
      customDate = (String)model2.getValueAt(j, 2);

      if (specialDayName.trim().equals(itemName.trim()) && customDate.trim().equals(val.trim())) {
        flagDuplicate = true;  //duplicate
        break;
      }
    }

    // Show error message and return if duplicate or already present
    if (flagDuplicate) {
      JOptionPane.showMessageDialog(null, "This Entry is already available in table.", "Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // Column 0 stays empty because its header carries the delete-all icon.
    Object[] rowData = {"", itemName, val};
    model2.addRow(rowData); //Add value in table "model2"
    model2.fireTableDataChanged();

    itemName = "";
    val = "";
		// The selectors are cleared only after a row is really added, so a rejected entry keeps
		// the user's choices.
		resetEventDayFields();
    return true;
  }

  private void removeAllRowsFromTable(MyTableModel model) {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "removeAllRowsFromTable", "", "", "method called.");
 
    //remove all rows
    for (int i=model.getRowCount()-1; i>=0; i--){
      model.removeRow(i);
    }
  }

  private boolean validateNumberOfDay(int num, String numtext) {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "validateNumberOfDay", "", "", "method called.");
    // A non-numeric or empty text throws NumberFormatException here; callers must catch it or
    // pre-check the text.
    int val = Integer.parseInt(numtext);

    //Allowed number of days by trend index
    //0, 1: 1-31 | 2: 7-365 | 3: 30-365 | 4: 1-365
    if (num == 0 || num == 1) {
      if (val < 1 || val > 31)
        return false;
    } else if (num == 2) {
      if (val < 7 || val > 365)
        return false;
    } else if (num == 4) {
      if (val < 1 || val > 365)
        return false;
    } else if (num == 3) {
      if (val < 30 || val > 365)
        return false;
    }
    return true;
  }

  private void resetAllFields() {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "resetAllFields", "", "", "method called.");

    // For trend index 4 the day count is kept; every other trend clears it.
    if (comboTrends.listComboBox.getSelectedIndex() != 4)
      txtNumDay.setText("");
    txtSpecFromDate.setText("");
    txtSpecToDate.setText("");
    txtSpecFromTime.setValue("00:00:00");
    txtSpecToTime.setValue("00:00:00");
    // The custom event fields are cleared only while the special day panel is visible.
    if(specialDayPanel.isVisible() ){
            customeEventName.setText("");
            customeEventDate.setText("");
    }
       
  }
  
  private void resetEventDayFields() {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "resetEventDayFields", "", "", "method called.");

    comboDayOfMonth.setSelectedIndex(0);
    comboWeekDayName.setSelectedIndex(0);
    comboWeekDay.setSelectedIndex(0);
    comboEventDay.setSelectedIndex(0);
    comboMonth.setSelectedIndex(0);
    comboWeekDayOMP.setSelectedIndex(0);
    comboMonthOYP.setSelectedIndex(0);
    comboWeekDayOYP.setSelectedIndex(0);
    comboWeekDayOMName.setSelectedIndex(0);
    customeEventDate.setText("");
    customeEventName.setText("");       
  }
    
  /**
   * 11, 12 and 13 take "th" despite ending in 1, 2 and 3; e.g. 1 gives "1st", 12 gives "12th", 23
   * gives "23rd".
   */
  private String getOrdinalSuffixOf(int day) {
    int j =  day % 10;
 
    if (j == 1 && day != 11) {
        return day + "st";
    }
    if (j == 2 && day != 12) {
        return day + "nd";
    }
    if (j == 3 && day != 13) {
        return day + "rd";
    }
    return day + "th";
  }

  public void setColumnRenderer(JTable tbl, MyTableModel mdl) {
    Log.debugLog(className, "setColumnRenderer", "", "", "method called");
    tbl.getColumnModel().getColumn(0).setHeaderRenderer(new HeaderRenderer(tbl.getTableHeader(), 0));
  }

  class HeaderRenderer implements TableCellRenderer {
    private static final long serialVersionUID = 1L;

    public HeaderRenderer(JTableHeader header, int column_index) {

      // The listener goes on the whole header, so each click is mapped back to a model column and
      // only column 0 acts.
      header.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          JTable table = ((JTableHeader) e.getSource()).getTable();
          int column_idx = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
          if (column_idx != 0)
           return;
          //return if login as Observers or table is load based
          if (userType.equals("Observers") || table.getName().equals(LOAD_INDEX_BASED)) {
            return;
          }

          int rc = table.getModel().getRowCount();
          // Check wheather any baseline or special day is available or not
          if (rc == 0) {
            if (table.getName().equals("BASELINE_TABLE"))
              JOptionPane.showMessageDialog(null, "There is no baseline to delete.", "Error", JOptionPane.ERROR_MESSAGE);
            else
              JOptionPane.showMessageDialog(null, "There is no special day to delete.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
          }

          //Check only one default entry available in dataase or not
          if (rc == 1) {
            if (table.getName().equals("BASELINE_TABLE")) {
              if (model.getValueAt(rc-1, 1) != null && model.getValueAt(rc-1, 1).toString().equals("DEFAULT"))
                JOptionPane.showMessageDialog(null, "Cannot delete default baseline.", "Error", JOptionPane.ERROR_MESSAGE);
            } else {
              JOptionPane.showMessageDialog(null, "Cannot delete default special day", "Error", JOptionPane.ERROR_MESSAGE);
            }
            return;
          }

          int result = 1;
          String confirmationMessage = "Do you want to delete all baseline except default.";
       
          if (table.getName().equals("BASELINE_TABLE"))
            confirmationMessage = "Do you want to delete all baseline except default baseline.";
          else
            confirmationMessage = "Do you want to delete all special days except default.";

 
          result = JOptionPane.showConfirmDialog(null, confirmationMessage, "Confirm", JOptionPane.YES_NO_OPTION);

          // The confirm dialog was shown for every table name; each branch below acts only on YES.
          if (table.getName().equals("BASELINE_TABLE")) {
            if (result == JOptionPane.YES_OPTION) {
              int totalRows = model.getRowCount();
              // The arrays have one slot fewer than the rows, leaving out the default. Slots for
              // rows skipped for an empty name stay null and 0.
              String[] baselineNames = new String[totalRows - 1];  //All baseline except default baseline. initially set array with maximum length and update it with right value after checking name
              int[] ids = new int[totalRows - 1];

              int index = 0;
              String str1 = "";

              for (int i=0; i<totalRows; i++) {
                str1 = "";
                if (model.getValueAt(i, 1) != null)
                  str1 = model.getValueAt(i, 1).toString();
 
                if (str1.equals("DEFAULT"))  // Skip default baseline from table
                  continue;
                String value = model.getValueAt(i, 2).toString();
                // Column 2 holds the baseline name and column 6 its numeric id; a non-integer id
                // throws here.
                int id = Integer.parseInt(model.getValueAt(i, 6).toString());  // Read baseline if from table to delete that baseline
 
                if (value == null || value.equals(""))
                  continue;
                baselineNames[index] = value;
                ids[index] = id;
                index++;  //Increment array index
              }
              deleteBaselineObject(baselineNames, ids);  //Delete all baseline excpte default
	      // In "Update" mode the form and the special day and gold tables are cleared, and the
	      // button goes back to "Apply" with Cancel hidden.
	      if (applyBaselineButton.getText().equals("Update")) {
	        resetAllFields();
	        txtBaselineName.setText("");
	        removeAllRowsFromTable(model2);  //Remove all special days
      	        removeAllRowsFromTable(goldModel);  //Remove all gold event days
 	        applyBaselineButton.setText("Apply");
	        cancelButton.setVisible(false);
              }
            }
          } else if (table.getName().equals("GOLD_EVENT_TABLE")) {
            if (result == JOptionPane.YES_OPTION) {
              // Reverse order keeps the indices of rows not yet visited valid while DEFAULT rows
              // are skipped.
              for (int i=rc-1; i>=0; i--) {
                  String str1 = "";
                  if (goldModel.getValueAt(i, 1) != null)
                    str1 = goldModel.getValueAt(i, 1).toString();
                  if (str1.equals("DEFAULT"))
                    continue;
                  goldModel.removeRow(i); //one by one delete all rows
              }
            }
          } else {
            if (result == JOptionPane.YES_OPTION) {
               // The config list and the table rows are cleared together so they stay in step.
               arrSpecialDayConfig =  new ArrayList<SpecialDayConfiguration>();
               removeAllRowsFromTable(model2);  //Remove all special days and reset the special day list.
            }
          }
        }
      });
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean flag, boolean flag1, int row, int col) {
      // The default header renderer gives the normal header look; only column 0 gains the delete
      // icon, and load-based tables never show it.
      JLabel lbl1 = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, val, flag, flag1, row, col);
      if (col == 0) {
        if (table.getName().equals(LOAD_INDEX_BASED))
          return lbl1;        
        lbl1.setIcon(deleteIco); // set image for delete column
      }   
      
      return lbl1;
    }
  }

  class MyComboBoxRenderer extends BasicComboBoxRenderer implements ListCellRenderer<Object> {

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // Index -1 is the closed combo's own display, so the tooltip is set only for popup rows.
      if (index > -1) {
        list.setToolTipText(value.toString());
      }
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      } else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }

      setText((value == null) ? "" : value.toString());
      return this;
    }
  }

  //Build HTML help text about baseline trends
  private StringBuffer getHelpContents(int panelWidth)
  {
    StringBuffer html = new StringBuffer();
    // The text width is the panel width minus 110 px; a 600 px panel gives 490 px.
    html.append("<html><body style=\"background:#D9E2FF;\"><div style=\"margin-top:0px; font: 10px arial, sans-serif; text-align: justify; margin-bottom:0px;margin-left:20px;margin-right:20px;word-wrap: break-word; width: " + (panelWidth-110) + "px\"><b><h3> About Baseline Trends </h3></b>");
    html.append("<p>Web applications consist of some periodic load trends. For trend analysis and to determine what is expected, Baseline feature is used as a performance management tool. Our baseline feature is integrated with alert conditions within the Performance monitoring system.</p> <br>");
    html.append("<p>For example, consider an e-commerce application on which the load during weekend hours is very high and is very low during business hours. If all data is used to calculate the baseline, it would mislead as the low-load hours will project the data incorrectly. To avoid this situation, we can specify the trend for this application for example, \"Weekly Trend with Overrides\". It can be considered that load is quite similar on each Monday afternoon and is similar on each Saturday evening, etc. Evaluating the baseline determines what is expected at any particular time of the week based on available data in the baseline period for that particular time of the week. </p><br>");
    
    html.append("<h3> Trend options: </h3>");
    html.append("<ul><li><b> No Trend: </b> Calculate average over whole base period duration in number of last days from current date. For example, last 14 days per tier/per metric.</li>");
    html.append("<li><b> Daily Trend: </b> Calculate separate average for each individual hour of day instead of whole 24 hours of day. For example, what is expected at 4pm? </li>");
    html.append("<li><b> Weekly Trend with Overrides: </b> Calculate separate average for hourly 7 days or hourly each day but overrides on specific monthly dates. For example, what is expected at last day of every month? </li>");
    html.append("<li><b> Gold Baseline: </b> Use Single Special Day as baseline i.e. 24 thresholds for each day. For example, Thanksgiving Day of current year. </li>");
    html.append("<li><b> Load based: </b> Create automatic baseline based on learning. Input load is studied constantly over last 30 days or defined data range. For example, Flowpath/sec and CPU Utilization (%).</li></ul>");


    return html;
  }

  public void setGoldMappedEvent(HashMap<String, String> hmGoldMappedEvent) {
    if (debugLevel > 1)
      Log.debugLogAlways(className, "setGoldMappedEvent", "", "", " hmGoldMappedEvent = " + hmGoldMappedEvent);
    // The entries are copied into the field map, so later changes to the caller's map do not show
    // here.
    hmGoldMappedEventDay.clear();  //clear old data
    hmGoldMappedEventDay.putAll(hmGoldMappedEvent);

    //mapped day with date now
    if (debugLevel > 1)
      Log.debugLogAlways(className, "setGoldMappedEvent", "", "", " hmGoldMappedEventDay = " + hmGoldMappedEventDay);
    // An empty map leaves the dates already shown in the gold table untouched.
    if (hmGoldMappedEventDay != null && hmGoldMappedEventDay.size() > 0)
      setDateToGoleDayTable(hmGoldMappedEventDay);
    if (debugLevel > 1)
      Log.debugLogAlways(className, "setGoldMappedEvent", "", "", " hmGoldOriginalDay = " + hmGoldOriginalDay.toString() + "hmGoldMappedDay = " + hmGoldMappedDay.toString());
  }   

  //for show mapped Date in "Date" Column with highlight in gold baseline JTable
  private void setDateToGoleDayTable(HashMap<String, String> hmGoldMappedEvent) {
    if (debugLevel > 1)
      Log.debugLogAlways(className, "setDateToGoleDayTable", "", "", " Method Called. hmGoldMappedEvent size = " + hmGoldMappedEvent.size());
    try {
      ArrayList<String> alEventDay = new ArrayList<String>();
      // Mapped days are rebuilt from scratch on each call.
      hmGoldMappedDay = new HashMap<String, ArrayList<String>> ();
      // Column 4 is blanked first because dates are appended below; without this, repeated calls
      // would pile up old dates.
      for (int i = 0; i < goldModel.getRowCount(); i++)
        goldModel.setValueAt("", i, 4);  //first reset date in gold table

      String dayToset ;  //it will have actual day value
      // Keys are dates and values day names, so several dates can map to one day.
      for (String strDate : hmGoldMappedEvent.keySet()) {
        dayToset = "";
        String day = hmGoldMappedEvent.get(strDate);
        //Keep the dates which are not among the original dates of this day
        if (!(hmGoldOriginalDay.get(day).contains(strDate))) {
            ArrayList<String> alTemp = hmGoldMappedDay.get(day);  //read old date list if exist
            if (alTemp != null) {
               alTemp.add(strDate);
               hmGoldMappedDay.put(day, alTemp);
            } else {
               alTemp = new ArrayList<String>();
               alTemp.add(strDate);
               hmGoldMappedDay.put(day, alTemp);
            }
        }    
        //Now filed date in gold table(append mutliple date in one day) in date column
        for (int j =0; j < goldModel.getRowCount(); j++) { // now find the mapped day index with expected day index to search date from array list
           // Column 3 holds the day name matched against the map value; every matching row gets
           // the date.
           if (day.equals(goldModel.getValueAt(j, 3).toString().trim())) {
             String dateTofill ;
             String strToShow = "";
             //If already contains the value then append more value else simple fill new value
             if (goldModel.getValueAt(j, 4) != null && !(goldModel.getValueAt(j, 4).toString().equals("")))  {
               strToShow = goldModel.getValueAt(j, 4).toString().trim();
               // Dates are comma-joined in column 4; a second date d2 turns "d1" into "d1,d2".
               dateTofill = strToShow + "," + strDate;
             } else {
               dateTofill = strDate;
             }
             dayToset = goldModel.getValueAt(j, 2).toString().trim();
             goldModel.setValueAt(dateTofill, j, 4);
           }
        }
      }
    } catch (Exception e) {
        Log.stackTraceLog(className, "setDateToGoleDayTable", "", "", "Exception - ", e);
    }
  }
   
  public void setArrCustomEvent(ArrayList<CustomEventDay> arrCustomEvent) {
    // The field is static, so every instance shares this list, and the caller's list is stored by
    // reference.
    arrGoldCustomDays = arrCustomEvent;
  }
}
