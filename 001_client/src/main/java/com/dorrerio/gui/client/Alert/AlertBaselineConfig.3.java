package com.dorrerio.gui.client.Alert;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import pac1.Bean.AlertEx.CustomEventDay;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Builds the special and custom event day controls for baseline configuration and keeps the list
 * of custom gold event days in sync with the chips shown.
 */
public class AlertBaselineConfig implements ActionListener, ListSelectionListener {
  private String className = "AlertBaselineConfig";
  private String userType = "";
  private String title = null;
  private int debugLevel = 0;

  public ImageIcon deleteIco;
  public ImageIcon addIco;
  public ImageIcon applyIco;
  public ImageIcon advLoadConfigIco;
  public ImageIcon advLoadConfigDimIco;
  public ImageIcon upIcon;
  public ImageIcon downIcon;

  private String[] eventDaysType = {"--Select Event Day Type--", "Day of Month", "Last Day of Every Month", "Weekday of Month", "Day of a Year", "Weekday of a year", "Event Day"};
  private String[] goldDaysType = {"--Select Event Day Type--", "Event Day", "Custom Event Day"};

  private String[] eventDays = {"--Select Event Day--", "New Years Day", "Valentines Day", "President Day", "Thanks giving Day", "Black Friday", "Cyber Monday", "Christmas Day"};

  private HashMap<String, ArrayList<String>> hmGoldOriginalDay = new HashMap<String, ArrayList<String>>();

  private JLabel addCustomEventLabel = null;
  private JLabel goldAdvanceSetting = null;
  private JButton moveRowUp = null;
  private JButton moveRowDown = null;
  private JButton addEventDays = null;

  private JComboBox comboEventDayType = null;
  private JComboBox comboEventGoldDayType = null;
  private JComboBox comboEventDay = null;

  private JTextField customeEventDate = null; // Date when have to add custom event day

  private JPanel specialDayPanel;
  private JPanel customEventPanel;
  private JPanel eventDayPanel;
  private JPanel customDynamicPanel;
  private JScrollPane customDynamicScrollPanel;

  private AlertGoldenBaseline alertGoldenBaseline;


  private CustomEventDay customEveDayObj = null;
  /**
   * This list is static, so every instance of this class reads and changes the same custom event
   * days.
   */
  private static ArrayList<CustomEventDay> arrGoldCustomDays = new ArrayList<CustomEventDay>();
  
  private long serverTimeInMilis;
  private TimeZone timeZone;
  private String serverDateTime;

  class MyComboBoxRenderer extends BasicComboBoxRenderer implements ListCellRenderer {
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // The combo calls the renderer with index -1 for its closed display, so only entries in the
      // open list set a tooltip.
      if (index > -1) {
        list.setToolTipText(value.toString());
        // tool tip is set
      }

      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      } else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }

      // A null entry is shown as an empty label instead of failing.
      setText((value == null) ? "" : value.toString());
      return this;
    }
  }

  /**
   * Method which creates special day panel and add all components over it
   *
   * @return
   */
  private JPanel createSpecialDayPanel() {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createSpecialDayPanel", "", "", "method called.");

    this.specialDayPanel = new JPanel(new GridBagLayout());
    this.specialDayPanel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagConst = new GridBagConstraints();
    GridBagConstraints gridBagConstY = new GridBagConstraints();

    // Both combos share column 0 and all option panels share column 1 on row 0, so they occupy the
    // same cells.
    gridBagConst.anchor = gridBagConst.NORTH;
    gridBagConst.gridx = 0;
    gridBagConst.gridy = 0;
    gridBagConst.weightx = 0;
    gridBagConst.weighty = .1;
    gridBagConst.fill = gridBagConst.HORIZONTAL;
    gridBagConst.insets = new Insets(0, 10, 0, 0);

    comboEventDayType = new JComboBox(eventDaysType);
    comboEventDayType.setRenderer(new MyComboBoxRenderer());
    comboEventDayType.setFont(new Font("Gorgia", Font.PLAIN, 12));
    comboEventDayType.addActionListener(this);
    comboEventDayType.setActionCommand("EVENT_DAY_TYPE");
    specialDayPanel.add(comboEventDayType, gridBagConst);

    comboEventGoldDayType = new JComboBox(goldDaysType);
    comboEventGoldDayType.setFont(new Font("Gorgia", Font.PLAIN, 12));
    comboEventGoldDayType.addActionListener(this);
    comboEventGoldDayType.setActionCommand("EVENT_GOLD_TYPE");
    specialDayPanel.add(comboEventGoldDayType, gridBagConst);

    gridBagConst.gridx = 1;
    gridBagConst.insets = new Insets(0, 10, 0, 10);

    specialDayPanel.add(createDOMPanel(), gridBagConst);
    specialDayPanel.add(createWeekdayOMPanel(), gridBagConst);
    specialDayPanel.add(createDayOfYear(), gridBagConst);
    specialDayPanel.add(createWeekdayOYearPanel(), gridBagConst);
    specialDayPanel.add(createEventDayPanel(), gridBagConst);
    specialDayPanel.add(createCustomEventPanel(), gridBagConst);

    gridBagConst.gridx = 2;
    gridBagConst.insets = new Insets(3, 0, 0, 20);
    this.addCustomEventLabel = new JLabel(applyIco);
    addCustomEventLabel.setToolTipText("Add Event");
    addCustomEventLabel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        // Member Declaration
        String fullString = "";
        String eventDayName = "";
        String dateTime = "";
        boolean flag = false;
        int CompCount = customEventPanel.getComponentCount();

        //To retrieve what is written in the TextFields and JCombo Box
        for (int i = 0; i < CompCount; i++) {
          Component comp = customEventPanel.getComponent(i);

          if (comp instanceof JTextField) {
            // Validating Fields
            if (((JTextField) comp).getText().equals("")) {
              JOptionPane.showMessageDialog(null, "Enter valid name and date for Custom Event day.", "Error", JOptionPane.ERROR_MESSAGE);
              break;
            }

            if (fullString.equals("")) {
              eventDayName = ((JTextField) comp).getText();
              fullString += eventDayName + " - ";
            }
            else {
              dateTime = ((JTextField) comp).getText();
              fullString += dateTime;
            }
          }
        }
        // Validate Date
        long todayMiliSecond = serverTimeInMilis;
        long dateMiliSecond = 0;
        // Server today is taken from the first space-separated token of serverDateTime, read as
        // MM/dd/yy. The entered date below is read as MM/dd/yyyy, both in timeZone.
        long serverToadyData = ExecutionDateTime.convertFormattedDateToMilliscond(serverDateTime.split(" ")[0].trim(), "MM/dd/yy", timeZone);
        if(!dateTime.equals(""))
        	dateMiliSecond = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, "MM/dd/yyyy", timeZone);
        
        // Comparison is strict, so the server's current day is still accepted and only later days
        // are refused. An empty date leaves dateMiliSecond at 0, so it always passes this check.
        if(serverToadyData < dateMiliSecond){
        	JOptionPane.showMessageDialog(null, "Future date is not allowed in Gold Baseline. Provide a valid date to add Custom event day", "message", JOptionPane.ERROR_MESSAGE);
        	return;
        }

        // validating duplicate custom event name || date
        for (int i = 0; i < arrGoldCustomDays.size(); i++) {
          CustomEventDay tmpCustom = arrGoldCustomDays.get(i);
          
          if(debugLevel > 1)
        	  Log.debugLogAlways(className, "createSpecialDayPanel", "", "", "tmpCustom.getDate() = " + getFormatedDate(tmpCustom.getDate(), "MM/dd/yyyy") + ", date = " + dateTime);
          Log.debugLogAlways(className, "createSpecialDayPanel", "", "", "convertedDate= " + ExecutionDateTime.convertDateTimeStampToFormattedString(tmpCustom.getDate(), "MM/dd/yyyy", timeZone));
          Log.debugLogAlways(className, "createSpecialDayPanel", "", "", "name = " + eventDayName + ", tmpCustom.getEventDay() = " + tmpCustom.getEventDay() + ", hmGoldOriginalDay= " + hmGoldOriginalDay);
          // A new entry counts as a duplicate when its name equals a stored event day name, or its
          // date, formatted as MM/dd/yyyy in timeZone, equals a stored date.
          if ((eventDayName.equals(tmpCustom.getEventDay())) || (dateTime.equals(ExecutionDateTime.convertDateTimeStampToFormattedString(tmpCustom.getDate(), "MM/dd/yyyy", timeZone)))  || ((hmGoldOriginalDay.size() > 0) && (hmGoldOriginalDay.get(eventDayName) != null) && ((hmGoldOriginalDay.get(eventDayName)).equals(ExecutionDateTime.convertDateTimeStampToFormattedString(tmpCustom.getDate(), "MM/dd/yyyy", timeZone))))) {
            flag = true;
            break;
          }
        }

        // The date is also refused when it appears in any date list of hmGoldOriginalDay, whatever
        // the key.
        if (hmGoldOriginalDay.size() > 0) {
          for (String keys : hmGoldOriginalDay.keySet()) {
            ArrayList<String> datesList = hmGoldOriginalDay.get(keys);
            
            for(int i = 0; i < datesList.size(); i++){
              if(datesList.get(i).equals(dateTime)){
                flag = true;
                break;
              }
            }
            
            if(flag == true)
              break;
          }
        }

        if (!flag) {
          // A record is stored only when both a name and a date were read, so a chip can never
          // appear without a matching stored entry.
          if ((!eventDayName.equals("")) && (!dateTime.equals(""))) {
            addDateTimeToArrGoldCustomEvent(eventDayName, dateTime);
          }

          // This skips adding a chip when no date was read. For example, name "Sale" with an empty
          // date builds "Sale - ", which trims to "Sale -" and matches the last test.
          if ((!fullString.equals("")) && (!fullString.equals("Name Date")) && (!fullString.trim().equals("Name")) && (!fullString.trim().equals(eventDayName + " -"))) {
            customDynamicPanel.add(createCustomeEventValuePanel(fullString), ComponentOrientation.LEFT_TO_RIGHT);
            customDynamicPanel.revalidate();
            // Only the date field is cleared, so the name stays for the next entry.
            customeEventDate.setText("");
          }
        } else {
          JOptionPane.showMessageDialog(null, "\"" + eventDayName + " or " + dateTime + " \" is already exist. Provide another Event Name.", "", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    specialDayPanel.add(addCustomEventLabel, gridBagConst);

    gridBagConst.gridx = 3;
    // The negative top inset pulls the Add button up by 3 pixels within its cell.
    gridBagConst.insets = new Insets(-3, 10, 0, 0);
    this.addEventDays = NimbusLookAndFeelComp.generateNimbusButton();
    this.addEventDays.setText("Add");
    this.addEventDays.setIcon(this.addIco);
    this.addEventDays.setFont(new Font("Gorgia", Font.PLAIN, 12));
    this.addEventDays.setIconTextGap(15);
    this.addEventDays.setActionCommand("ADD_EVENT_DAY");
    this.addEventDays.addActionListener(this);
    specialDayPanel.add(addEventDays, gridBagConst);
    // The Add button is created hidden.
    addEventDays.setVisible(false);

    gridBagConst.gridx = 4;
    // This blank label takes all spare width, which pushes the move buttons and the settings icon
    // to the right edge.
    gridBagConst.weightx = 1;
    gridBagConst.insets = new Insets(0, 10, 0, 10);
    JLabel blankSpace = new JLabel("  ");
    specialDayPanel.add(blankSpace, gridBagConst);

    gridBagConst.gridx = 5;
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(0, 10, 0, 0);
    moveRowUp = new JButton();
    moveRowUp.setIcon(upIcon);
    moveRowUp.setToolTipText("select row and click to set priority of special day");
    // The button is 5 pixels larger than its icon in each direction; a 16x16 icon gives a 21x21
    // button.
    moveRowUp.setPreferredSize(new Dimension(upIcon.getIconWidth() + 5, upIcon.getIconHeight() + 5));
    moveRowUp.addActionListener(this);
    moveRowUp.setActionCommand("MOVE_ROW_UP");
    specialDayPanel.add(moveRowUp, gridBagConst);

    // Observers cannot change special day priority, so the reorder buttons are disabled for them.
    if (userType.equals("Observers"))
      moveRowUp.setEnabled(false);

    gridBagConst.gridx = 6;
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(0, 5, 0, 15);
    moveRowDown = new JButton();
    moveRowDown.setIcon(downIcon);
    moveRowDown.setToolTipText("select row and click to set priority of special day");
    moveRowDown.setPreferredSize(new Dimension(downIcon.getIconWidth() + 5, downIcon.getIconHeight() + 5));
    moveRowDown.addActionListener(this);
    moveRowDown.setActionCommand("MOVE_ROW_DOWN");
    specialDayPanel.add(moveRowDown, gridBagConst);

    if (userType.equals("Observers"))
      moveRowDown.setEnabled(false);

    gridBagConst.gridx = 7;
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(0, 10, 0, 15);

    goldAdvanceSetting = new JLabel(advLoadConfigDimIco);
    goldAdvanceSetting.setToolTipText("Advance custom event day setting");
    goldAdvanceSetting.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        // Only the first click opens the window; the second event of a double click has a count of
        // 2 and is ignored.
        if (me.getClickCount() == 1) {
          // The list index is reduced by one because entry 0 is the "--Select--" placeholder. The
          // first real type maps to 0, and the placeholder maps to -1.
          alertGoldenBaseline = new AlertGoldenBaseline(title, AlertBaselineConfig.this, debugLevel, comboEventGoldDayType.getSelectedIndex() - 1);
          alertGoldenBaseline.setRequestFromBaseline(true); // this method use to set flag , this is request from customEvent Day(baseline)
          alertGoldenBaseline.setArrGoldDaysAndData(getGoldDayDataFromTable(alertGoldenBaseline));
          alertGoldenBaseline.showGoldBaselineWindow();
        }
      }

      // The settings icon swaps between its dim and bright versions on hover.
      public void mouseExited(MouseEvent me) {
        JLabel lblComing = (JLabel) me.getSource();
        lblComing.setIcon(advLoadConfigDimIco);
      }

      public void mouseEntered(MouseEvent me) {
        JLabel lblComing = (JLabel) me.getSource();
        lblComing.setIcon(advLoadConfigIco);
      }
    });
    specialDayPanel.add(goldAdvanceSetting, gridBagConst);

    gridBagConst.gridx = 0;
    gridBagConst.gridy = 1;
    gridBagConst.weightx = 1;
    // The chip area sits on row 1 and spans columns 0 to 5 below the controls.
    gridBagConst.gridwidth = 6;
    gridBagConst.insets = new Insets(10, 5, 0, 5);
    specialDayPanel.add(createCustomScrollPane(createCustomDynamicPanel()), gridBagConst);

    return specialDayPanel;
  }

  /**
   * method which create custom scroll pane.
   *
   * @param panel
   * @return
   */
  private JScrollPane createCustomScrollPane(JPanel panel) {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createBaselineScrollPane", "", "", "method called.");

    this.customDynamicScrollPanel = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    this.customDynamicScrollPanel.setBorder(BorderFactory.createEmptyBorder());
    this.customDynamicScrollPanel.setBackground(NSColor.leftPanelcolor());
    this.customDynamicScrollPanel.setPreferredSize(new Dimension(250, 50));
    // The scroll area starts hidden.
    this.customDynamicScrollPanel.setVisible(false);

    return this.customDynamicScrollPanel;
  }

  /**
   * Method used to add custom golden day in object CustomEventDay.
   *
   * @param eventDay
   * @param date
   */
  private void addDateTimeToArrGoldCustomEvent(String eventDay, String date) {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "addDateTimeToArrGoldCustomEvent", "", "", "Method Called");

    customEveDayObj = new CustomEventDay();
    customEveDayObj.setEventDay(eventDay);
    // The date is stored as milliseconds parsed as MM/dd/yyyy in timeZone, the same form the
    // duplicate check formats back.
    customEveDayObj.setDate(ExecutionDateTime.convertFormattedDateToMilliscond(date, "MM/dd/yyyy", timeZone));
    arrGoldCustomDays.add(customEveDayObj);
  }

  private JPanel createCustomDynamicPanel() {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createCustomDynamicPanel", "", "", "method called.");

    customDynamicPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    customDynamicPanel.setBackground(NSColor.leftPanelcolor());

    // The chip panel starts hidden, and FlowLayout.LEFT lines chips up left to right, wrapping as
    // width runs out.
    customDynamicPanel.setVisible(false);

    return customDynamicPanel;
  }

  private JPanel createCustomeEventValuePanel(String value) {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createCustomeEventValuePanel", "", "", "method called.");

    JPanel customePanel = new JPanel(new GridBagLayout());
    customePanel.setBorder(BorderFactory.createEtchedBorder(Color.LIGHT_GRAY, Color.WHITE));

    GridBagConstraints gridBagConst = new GridBagConstraints();
    GridBagConstraints gridBagConstY = new GridBagConstraints();

    gridBagConst.anchor = gridBagConst.NORTH;
    gridBagConst = gridBagConstNoWeightY(gridBagConst, 0, 0, 0);
    gridBagConst.weighty = .1;
    gridBagConst.fill = gridBagConst.HORIZONTAL;
    gridBagConst.insets = new Insets(0, 5, 0, 0);
    customePanel.add(new JLabel(value), gridBagConst);

    gridBagConst.gridx = 1;
    gridBagConst.insets = new Insets(0, 10, 0, 0);
    JLabel delLabel = new JLabel(deleteIco);
    delLabel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        Component comp = (Component) me.getSource();
        // Chip text is built as "name - date", so splitting on " -" leaves the name in name[0].
        // The match trims the stored name, and only the first match is removed.
        String[] name = ((JLabel) comp.getParent().getComponent(0)).getText().split(" -");

        boolean isFound = false;
        int indexToDelete = 0;
        for (int i = 0; i < arrGoldCustomDays.size(); i++) {
          if (arrGoldCustomDays.get(i).getEventDay().trim().equals(name[0])) {
            isFound = true;
            indexToDelete = i;
            break;
          }
        }

        if (debugLevel > 1)
          Log.debugLogAlways(className, "createCustomeEventValuePanel", "", "", "removing from arrGoldCustomDays = " + isFound + ", index = " + indexToDelete);

        if (isFound)
          arrGoldCustomDays.remove(indexToDelete);

        // getParent() is the chip panel. Its children are cleared, but the empty chip itself stays
        // in customDynamicPanel.
        comp.getParent().removeAll();
        customDynamicPanel.revalidate();
      }
    });
    customePanel.add(delLabel, gridBagConst);

    return customePanel;
  }

  private JPanel createEventDayPanel() {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createEventDayPanel", "", "", "method called.");

    eventDayPanel = new JPanel(new GridBagLayout());
    eventDayPanel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagConst = new GridBagConstraints();
    GridBagConstraints gridBagConstY = new GridBagConstraints();

    gridBagConst.anchor = gridBagConst.NORTH;
    gridBagConst = gridBagConstNoWeightY(gridBagConst, 0, 0, 0);
    gridBagConst.weighty = .1;
    gridBagConst.fill = gridBagConst.HORIZONTAL;
    gridBagConst.insets = new Insets(0, 10, 0, 0);

    comboEventDay = new JComboBox(eventDays);
    comboEventDay.setFont(new Font("Gorgia", Font.PLAIN, 12));

    eventDayPanel.add(comboEventDay, gridBagConst);

    return eventDayPanel;
  }
}
