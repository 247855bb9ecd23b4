/*
 * Holds the shared labels, header strings, index layouts, default colors and Swing widget
 * references for a window that compares several measurements, plus a factory for date spinners and
 * a combo box whose reported width can exceed its real one. Two index layouts live here: table
 * column positions that follow columnNames, and field positions for one row's values while it is
 * edited, which also carry scenario name, test name and granularity that have no table column.
 * Widget fields all start null and nothing here creates them.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

import net.sourceforge.jdatepicker.impl.JDatePickerImpl;

public class MultiCompareWindowElements {
  public static Image cavLogoTitleImage = null;
  /**
   * Ten, the same count as the entries in defaultColors.
   */
  static int MAX_RECORD_LIMIT = 10;
  static int MAX_NAME_LENGTH = 25;
  public boolean isNDEContinuous = false;
  
  String strDateFormat = "MM/dd/yyyy";
  
  String timeFormatStr = "HH:mm:ss";
  String strAll = "All";
  String strSpecifiedTime = "Specified Time";
  String strWholeScenario = "WholeScenario";
  String strElapsed = "Elapsed";
  String strAbsolute = "Absolute";
  
  final String DEFAULT_MEASURMENT_NAME = "Baseline_";
  String charNotAllowed = "|";
  
  //Separate names for coloums and fields
  
  String strMeasureMentName = "Measurement Name";
  String strScenarioName = "Scenario Name";
  String strTestRun = "Test Run";
  String strTestPhase = "Test Phase";
  String strTimeFormat = "Time Format";
  String strStartDate = "Start Date";
  String strStartTime = "Start Time";
  String strEndDate = "End Date";
  String strEndTime = "End Time";

  String strAdd = "Add";
  String strEdit = "Edit";
  String strChoseColor = "Color";
  String strDelete = "Delete";
  
  int columnCount = 0;

  //index for coloums and fields
  int measureMentNameIndx = 0;
  /**
   * Starting from measureMentNameIndx at 0, these run 0 through 9 in the same order as the headers
   * in columnNames, so reordering that array means renumbering these.
   */
  int testRunIndx = 1;
  int testPhaseIndx = 2;
  int timeFormatIndx = 3;
  int startDateIndx = 4;
  int startTimeIndx = 5;
  int endDateIndx = 6;
  int endTimeIndx = 7;
  int colorIndx = 8;
  int deleteIndx = 9;
  
  //Hide start and End date in the table
  int hiddenStartDateIndx = 10;
  /**
   * Both lie past deleteIndx 9, so they address table columns beyond the ten headers in
   * columnNames.
   */
  int hiddenEndDateIndx = 11;
  
  //using for editing of row, to get value of the new row
  static int fieldsCount = 12;
  /**
   * fieldsCount equals the number of field indexes here, 0 through 11, so an array sized by it has
   * one slot per field.
   */
  static int measureMentNameFieldIndx = 0;
  static int scenarioNameFieldIndx = 1;
  static int testRunFieldIndx = 2;
  static int testNameFieldIndx = 3;
  static int testPhaseFieldIndx = 4;
  static int timeFormatFieldIndx = 5;
  static int startDateFieldIndx = 6;
  static int startTimeFieldIndx = 7;
  static int endDateFieldIndx = 8;
  static int endTimeFieldIndx = 9;
  static int colorFieldIndx = 10;
  static int granularityFieldIndx = 11;

  //separator for scenarioName, for separate testRun and testName
  String scenarioNameSep = "-";
  
  /**
   * One custom RGB color followed by nine Color constants.
   */
  Color [] defaultColors = { new Color(127, 155, 72), Color.CYAN, Color.DARK_GRAY, Color.GRAY, Color.GREEN, Color.MAGENTA,Color.ORANGE, Color.YELLOW, Color.PINK, Color.RED };
  
  JCheckBox jchkCurrentTestRun = null;
  JCheckBox jchkCurrentSession = null;
  
  JLabel jlblMeasurName = null;
  JTextField jtxtMeasurName = null;
  JButton applyButton = null;
  
  JLabel jlblMeasureMentName = null ;
  JLabel jlblScenarioName = null;
  JLabel jlblTestRun = null;
  JLabel jlblTestPhase = null;
  JLabel jlblTimeFormat = null;
  JLabel jlblStartDate = null;
  JLabel jlblStartTime = null;
  JLabel jlblEndDate = null; 
  JLabel jlblEndTime = null;
  JLabel jlblAdd = null;
  JLabel jlblColor = null;
  JLabel jlblPaintColor = null;
  
  JTextField jtxtMeasureMentName = null;
  JTextField jtxtStartDate = null;
  JTextField jtxtEndDate = null;

  WiderDropDownCombo jcomboScenarioNames = null;
  WiderDropDownCombo jcomboTestRun = null;
  JComboBox jcomboTestPhase = null;
  JComboBox jcomboTimeFormat = null;
  
  JButton jbuttonAdd = null;
  
  JTextField jtxtStartTime = null;
  JTextField jtxtEndTime = null;
  
  JTable jtable = null;
  
  /**
   * Filled from the header strings when the object is constructed, so changing a header string
   * afterwards leaves this array unchanged.
   */
  Object[] columnNames = { strMeasureMentName, strTestRun, strTestPhase, strTimeFormat, strStartDate, strStartTime, strEndDate, strEndTime, strChoseColor, strDelete };
  
  JPanel resolutionPanel = null;
  String strResolutionName = "View By";
  String strResolutionUnits = "Value";
  String strResolutionTitle = "View By Setting";
  
  JLabel jlblResolutionName = null;
  JLabel jlblResolutionUnits = null;
  
  JComboBox jcomboResolutionUnits = null;
  JTextField jtxtResolution = null;
  JComboBox jcomboResolutionValue = null;
  JCheckBox chkAuto = null;

  JPanel bottomPanel = null;
  JButton cancelButton = null;
  JButton submitButton = null;
  JLabel jlblImge = null;
  
  JButton jbtnclose = null ;
  JButton jbtnApply = null;
  JButton jbtnAdd = null;

  JDatePickerImpl startDatePicker;
  JDatePickerImpl endDatePicker;

   /**
    * Returns a spinner starting at aDate with no lower or upper bound, whose arrows step the hour
    * of day and whose text uses the dateFormat pattern, such as timeFormatStr. Any exception while
    * building it, for example a null aDate, which SpinnerDateModel rejects, or a pattern the
    * formatter cannot parse, makes it return null, so callers must check the result.
    */
   public  JSpinner createSpinnerDateModel(Date aDate,String dateFormat) {
    try {
        SpinnerDateModel sm = new SpinnerDateModel(aDate,null,null,Calendar.HOUR_OF_DAY);
        JSpinner jsp = new JSpinner(sm);
        JSpinner.DateEditor dtEditor = new JSpinner.DateEditor(jsp, dateFormat);
        jsp.setEditor(dtEditor);
        return jsp;
    } catch (Exception e) {
        return null;
    }
}
  /////********** FOR WIDE POP=UP LIST  BEGIN***/////
    static class WiderDropDownCombo extends JComboBox {
        private String type;

        /**
         * True only while doLayout runs, so getSize reports the real width to the combo's own
         * layout.
         */
        private boolean	layingOut = false;
        /**
         * Cached by setWide; it stays 0 until setWide is called, and items added later are not
         * measured until setWide runs again.
         */
        private int widestLength = 0;
        private boolean wide = false;

        public boolean isWide() {
            return wide;
        }

        public void setWide(boolean wide) {
            this.wide = wide;
            widestLength = getWidestItemWidth();
        }

        /**
         * Measures each item's toString with the current font and adds 5 pixels; an empty combo
         * yields 5, and items 40 and 120 pixels wide yield 125.
         */
        public int getWidestItemWidth() {
            int numItems = this.getItemCount();
            Font font = this.getFont();
            FontMetrics metrics = this.getFontMetrics(font);
            int widest = 0;
            for (int i = 0; i < numItems; i++) {
                Object item = this.getItemAt(i);
                widest = Math.max(widest, metrics.stringWidth(item.toString()));
            }
            return widest + 5;
        }

        @Override
        public void doLayout(){
            // The finally block clears the flag even if layout throws, so getSize cannot stay
            // stuck reporting the real width.
            try{
                layingOut = true;
                super.doLayout();
            }finally{
                layingOut = false;
            }
        }

        @Override
        public Dimension getSize() {
            Dimension dim = super.getSize();
            if(!layingOut && isWide())
                dim.width = Math.max(widestLength, dim.width);
            return dim;
        }

        public String getType() {
            return type;
        }

    }    
    /////********** FOR WIDE POP=UP LIST  END***/////
}
