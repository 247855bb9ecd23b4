package com.dorrerio.gui.client.Alert;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class AlertMailSettingWindow extends JDialog implements ActionListener, ChangeListener {

    private String className = "AlertMailSettingWindow";
    
    private JPanel debugLevelPanel;         //panel for debug level and mode settings
    private JLabel alertDebugLbl, alertTestLbl, alertDataViewerLbl;
    private JLabel lblMinReqAlertValue;
    private JComboBox debugLevelCombo, alertTestCombo, alertDataViewerCombo;
    private JTextField txtMinReqAlertValue;
    
    private JTable table;
    private DefaultTableModel tableModel;
    
    private JPanel everyDayPanel, dateOfMonthPanel, lastDayOfMonthPanel, weekDayOfMonthPanel, dayOfYearPanel, weekDayOfYearPanel; //define 1 panel per tab
    
    private ArrayList<MaintenanceSetting> arrMaintenanceObj = new ArrayList();
    private int debugLevel = 0;
     
    private JPanel createDebugLebelPanel() {
    	debugLevelPanel = new JPanel();
    	debugLevelPanel.setLayout(new GridBagLayout());
    	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    	gridBagConstraints1.gridx = 0;
    	gridBagConstraints1.gridy = 0;
    	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
    	alertDebugLbl = new JLabel("Debug Level");
    	alertDebugLbl.setBackground(NSColor.rightPanelcolor());
    	alertDebugLbl.setFont(new Font("serif", Font.PLAIN, 14));
    	debugLevelPanel.add(alertDebugLbl, gridBagConstraints1);

    	gridBagConstraints1.gridx = 1;
    	gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
    	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    	debugLevelCombo = new JComboBox(new Object[] { "0", "1", "2", "3", "4" });
    	debugLevelCombo.setFont(new Font("serif", Font.PLAIN, 14));
    	debugLevelCombo.setPreferredSize(new Dimension(40, 25));
    	debugLevelPanel.add(debugLevelCombo, gridBagConstraints1);

    	gridBagConstraints1.gridx = 2;
    	gridBagConstraints1.anchor = GridBagConstraints.EAST;
    	alertTestLbl = new JLabel("Test Mode");
    	alertTestLbl.setBackground(NSColor.rightPanelcolor());
    	alertTestLbl.setFont(new Font("serif", Font.PLAIN, 14));
    	debugLevelPanel.add(alertTestLbl, gridBagConstraints1);
    	// The test-mode label and combo still occupy grid columns 2 and 3 while hidden.
    	alertTestLbl.setVisible(false);
    	
    	gridBagConstraints1.gridx = 3;
    	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    	alertTestCombo = new JComboBox(new Object[] { "0", "1" });
    	alertTestCombo.setFont(new Font("serif", Font.PLAIN, 14));
    	alertTestCombo.setPreferredSize(new Dimension(40, 25));
    	debugLevelPanel.add(alertTestCombo, gridBagConstraints1);
    	alertTestCombo.setVisible(false);
    	
    	gridBagConstraints1.gridx = 4;
    	gridBagConstraints1.anchor = GridBagConstraints.EAST;
    	alertDataViewerLbl = new JLabel("Data View Mode");
		alertDataViewerLbl.setBackground(NSColor.rightPanelcolor());
		alertDataViewerLbl.setFont(new Font("serif", Font.PLAIN, 14));
		debugLevelPanel.add(alertDataViewerLbl, gridBagConstraints1);
    	
    	gridBagConstraints1.gridx = 5;
    	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    	alertDataViewerCombo = new JComboBox(new Object[] { "0", "1" });
    	alertDataViewerCombo.setFont(new Font("serif", Font.PLAIN, 14));
    	alertDataViewerCombo.setPreferredSize(new Dimension(40, 25));
    	debugLevelPanel.add(alertDataViewerCombo, gridBagConstraints1);
    	
    	gridBagConstraints1.gridx = 0;
    	gridBagConstraints1.gridy = 1;
    	// The label spans columns 0 to 5, so the text field goes to column 6 on the second row.
    	gridBagConstraints1.gridwidth = 6;
    	gridBagConstraints1.insets = new Insets(10, 5, 0, 0);
    	gridBagConstraints1.anchor = GridBagConstraints.EAST;
    	lblMinReqAlertValue = new JLabel("Minimum value criteria for behavior alert generation");
    	lblMinReqAlertValue.setBackground(NSColor.rightPanelcolor());
    	lblMinReqAlertValue.setFont(new Font("serif", Font.PLAIN, 14));
    	debugLevelPanel.add(lblMinReqAlertValue, gridBagConstraints1);
    	
    	gridBagConstraints1.gridx = 6;
    	gridBagConstraints1.gridwidth = 1;
    	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    	txtMinReqAlertValue = new JTextField();
    	txtMinReqAlertValue.setFont(new Font("serif", Font.PLAIN, 14));
		txtMinReqAlertValue.setPreferredSize(new Dimension(40, 25));
		txtMinReqAlertValue.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent ke) {
				JTextField source = (JTextField) ke.getSource();
				String acceptedCharacters = ".0123456789";
				String sourceChar = "" + ke.getKeyChar();

				// Only digits and a single '.' may be typed; any other character is consumed, and
				// a second '.' is dropped when the text already holds one.
				if (acceptedCharacters.indexOf(sourceChar) < 0) ke.consume();
				if (ke.getKeyChar() == '.' && source.getText().indexOf(".") != -1) ke.consume();
			}
		});
		debugLevelPanel.add(txtMinReqAlertValue, gridBagConstraints1);
    	return debugLevelPanel;
    }

//Function to add and delete all, scheduled maintenance setting
    private JScrollPane createAdvancedTablePanel() {
        // The entry log is written only at debug level 3 or higher.
        if (debugLevel > 2) {
            Log.debugLogAlways(className, "createAdvancedTablePanel", "", "", "Method Called. ");
        }
        // The first two columns have empty titles and hold the per-row delete controls.
        Object[] tremail = {"", "", "Vector Name", "Schedule Type", "Schedules", "Description"};
        tableModel = new DefaultTableModel(null, tremail);
        table = new JTable(tableModel) {
            // Cells are never editable, so clicks in the first two columns act only as delete
            // buttons.
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false; //Disallow the editing of any cell
            }
        };

        table.setBackground(NSColor.tabelBackGroundColor());
        table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
        table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
        table.setBorder(BorderFactory.createLineBorder(Color.black));
        table.setFont(NSColor.mediumPlainFont());
        table.setGridColor(NSColor.rightPanelcolor());
        table.setRowHeight(table.getRowHeight() + 10);
        // Column reordering is disabled, which keeps view and model column indexes the same.
        table.getTableHeader().setReorderingAllowed(false);

        for (int i = 0; i < table.getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setHeaderRenderer(new CustomHeaderRenderer());
            table.getColumnModel().getColumn(i).setCellRenderer(new CustomCellRenderer());
        }

        // Columns 0 and 1 are held to 20 pixels so they stay narrow button-like columns.
        table.getColumnModel().getColumn(0).setPreferredWidth(20);
        table.getColumnModel().getColumn(0).setMaxWidth(20);
        table.getColumnModel().getColumn(1).setPreferredWidth(20);
        table.getColumnModel().getColumn(1).setMaxWidth(20);

        table.getColumnModel().getColumn(2).setPreferredWidth(150);
        table.getColumnModel().getColumn(2).setMaxWidth(350);

        table.getColumnModel().getColumn(3).setPreferredWidth(140);
        table.getColumnModel().getColumn(3).setMaxWidth(350);

        table.getColumnModel().getColumn(4).setPreferredWidth(230);
        table.getColumnModel().getColumn(4).setMaxWidth(350);
        // This later call replaces the 230 set above, so column 4 starts at 170 pixels.
        table.getColumnModel().getColumn(4).setPreferredWidth(170);

        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.setBackground(new Color(179, 198, 230));
        tableHeader.setForeground(NSColor.tableHeaderFgColor());

        tableHeader.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTableHeader tableHeader = (JTableHeader) e.getSource();
                JTable table = tableHeader.getTable();
                TableColumnModel columnModel = table.getColumnModel();
                // The click x position gives a view column, which is mapped to the model column so
                // the delete-all branches follow the model order.
                int iColumnAt = columnModel.getColumnIndexAtX(e.getX());
                int colIndex = table.convertColumnIndexToModel(iColumnAt);

                // The two blank-titled headers work as delete-all buttons, and nothing happens
                // when the table is empty.
                if (colIndex == 0) {
                    int iConfirmDialog = 0;
                    if (tableModel.getRowCount() > 0) {   //to check atleast single row should be present in the table
                        iConfirmDialog = JOptionPane.showConfirmDialog(null, "Are you sure to delete all record(s).\n It will not generate baseline data for applied maintenance duration.", "Confirm", JOptionPane.YES_NO_OPTION);
                        if (iConfirmDialog == JOptionPane.YES_OPTION) {
                            // Row i of the table and element i of arrMaintenanceObj must stay in
                            // the same order and count, since the table row count is used to index
                            // the list.
                            for (int i = 0; i < tableModel.getRowCount(); i++) {
                                // Status 2 deletes without regenerating baseline data for the
                                // maintenance period, matching the column 0 dialog text.
                                arrMaintenanceObj.get(i).setDeleteStatus((byte) 2);
                            }
                            // Every entry goes to applyMaintenanceSettingsChanges together with
                            // its newly set delete status.
                            applyMaintenanceSettingsChanges((byte) 42, arrMaintenanceObj);
                        }
                    }
                } else if (colIndex == 1) {
                    int iConfirmDialog = 0;
                    if (tableModel.getRowCount() > 0) {   //to check atleast single row should be present in the table
                        iConfirmDialog = JOptionPane.showConfirmDialog(null, "Are you sure to delete all record(s).\n It will generate baseline data if applied maintenance duration is lies in baseline duration.", "Confirm", JOptionPane.YES_NO_OPTION);
                        if (iConfirmDialog == JOptionPane.YES_OPTION) {
                            for (int i = 0; i < tableModel.getRowCount(); i++) {
                                // Status 1 deletes and lets baseline data be generated when the
                                // maintenance period falls inside the baseline duration, matching
                                // the column 1 dialog text.
                                arrMaintenanceObj.get(i).setDeleteStatus((byte) 1);
                            }
                            applyMaintenanceSettingsChanges((byte) 42, arrMaintenanceObj);
                        }
                    }
                }
            }
        });

        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTable table1 = (JTable) e.getSource();
                int iSeletedRow = table1.getSelectedRow();
                int iSelectedCol = table1.getSelectedColumn();

                // Clicking a cell in column 0 or 1 deletes only that row's schedule, using the
                // same status codes as the header buttons.
                if (iSelectedCol == 0 && iSeletedRow >= 0) {
                    int iConfirmDialog = JOptionPane.showConfirmDialog(null, "Do you want to delete the selected maintenance schedule and keep the rule effective? \nThis option will not generate the baseline data for the deleted maintenance period.", "Confirm", JOptionPane.YES_NO_OPTION);
                    if (iConfirmDialog == JOptionPane.YES_OPTION) {
                        // The selected view row is used directly as the list index, so this
                        // depends on the table never being sorted or filtered.
                        arrMaintenanceObj.get(iSeletedRow).setDeleteStatus((byte) 2);
                        applyMaintenanceSettingsChanges((byte) 42, arrMaintenanceObj);
                    }
                } else if (iSelectedCol == 1 && iSeletedRow >= 0) {
                    int iConfirmDialog = JOptionPane.showConfirmDialog(null, "Do you want to delete the selected maintenance schedule and make the schedule in-effective? \n This option will regenerate the data for the deleted maintenance duration.", "Confirm", JOptionPane.YES_NO_OPTION);
                    if (iConfirmDialog == JOptionPane.YES_OPTION) {
                        arrMaintenanceObj.get(iSeletedRow).setDeleteStatus((byte) 1);
                        applyMaintenanceSettingsChanges((byte) 42, arrMaintenanceObj);
                    }
                }
            }
        });

        return new JScrollPane(table);
    }

    //set maintenance setting data in table.
    private void setDataInTable() {
        try {
            if (tableModel.getRowCount() > 0) {
                // Rows are removed from the last one down, so removing a row never shifts the
                // index of a row still to be removed.
                for (int i = tableModel.getRowCount() - 1; i >= 0; i--) {
                    tableModel.removeRow(i);
                }
            }

            initializeMaintenanceTimeTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    //Get Schedule Type full string
    private String getScheduleTypeString(int tabIndex) {
        // The text is built from the selected panel's combo boxes and labels in the order they
        // were added, going one level into nested panels. Each piece is followed by a space, so a
        // non-empty result always ends with a space.
        StringBuffer strScheduleType = new StringBuffer();
        JPanel selectedPanel = null;
        switch (tabIndex) {
            case 1:
                selectedPanel = everyDayPanel;
                break;
            case 2:
                selectedPanel = dateOfMonthPanel;
                break;
            case 3:
                selectedPanel = lastDayOfMonthPanel;
                break;
            case 4:
                selectedPanel = weekDayOfMonthPanel;
                break;
            case 5:
                selectedPanel = dayOfYearPanel;
                break;
            case 6:
                selectedPanel = weekDayOfYearPanel;
                break;
            default:
                break;
        }
        // An index outside 1 to 6 gives an empty string.
        if(selectedPanel==null)
            return strScheduleType.toString();
        /***** Extracting data form panel according their instance ******/
        for (int i = 0; i < selectedPanel.getComponentCount(); i++) {
            Component comp = selectedPanel.getComponent(i);
            if (comp instanceof JComboBox) {
                strScheduleType.append(((JComboBox) comp).getSelectedItem().toString());
                strScheduleType.append(" ");
            }
            if (comp instanceof JLabel) {
                strScheduleType.append(((JLabel) comp).getText());
                strScheduleType.append(" ");
            }
            if (comp instanceof JPanel) {
                for (int j = 0; j < ((JPanel) comp).getComponentCount(); j++) {
                    Component combo = ((JPanel) comp).getComponent(j);
                    if (combo instanceof JComboBox) {
                        strScheduleType.append(((JComboBox) combo).getSelectedItem().toString());
                        strScheduleType.append(" ");
                    }
                    if (combo instanceof JLabel) {
                        strScheduleType.append(((JLabel) combo).getText());
                        strScheduleType.append(" ");
                    }
                }
            }
        }
        if (debugLevel > 2) {
            Log.debugLogAlways(className, "getScheduleTypeString", "", "", "strScheduleType = " + strScheduleType);
        }
        return strScheduleType.toString();
    }
    
    
    //function to check schedule type validations and update variables.
    private boolean maintenanceSchTypeValidation(int tabIndex, MaintenanceSetting mainSetting) {
        
        // Tabs 1 to 6 map to schedule type codes 7, 0, 1, 2, 3 and 4. The code is stored before
        // any check, so mainSetting may already be changed when false is returned.
        JPanel selectedPanel = null;
        switch (tabIndex) {
            case 1:
                selectedPanel = everyDayPanel;
                mainSetting.setScheduleType((byte)7);
                break;
            case 2:
                selectedPanel = dateOfMonthPanel;
                mainSetting.setScheduleType((byte)0);
                break;
            case 3:
                selectedPanel = lastDayOfMonthPanel;
                mainSetting.setScheduleType((byte)1);
                break;
            case 4:
                selectedPanel = weekDayOfMonthPanel;
                mainSetting.setScheduleType((byte)2);
                break;
            case 5:
                selectedPanel = dayOfYearPanel;
                mainSetting.setScheduleType((byte)3);
                break;
            case 6:
                selectedPanel = weekDayOfYearPanel;
                mainSetting.setScheduleType((byte)4);
                break;
            default:
                break;
        }
        
        //if no panel matches the tab index
        if(selectedPanel==null)
            return false;

        int startHr = 0;
        int endHr = 0;
        String strComponentName = "";
        /***** Extracting data from panel according their instance ******/
        for (int i = 0; i < selectedPanel.getComponentCount(); i++) {
            Component comp = selectedPanel.getComponent(i);
            
            //For combo box
            if (comp instanceof JComboBox) {
                //if default value selected
                if (((JComboBox) comp).getSelectedIndex() == 0) {
                    // Item 0 of each combo is a placeholder whose text, with "--" removed, names
                    // the field in the message and decides which setter gets the value.
                    strComponentName = ((JComboBox) comp).getItemAt(0).toString().replaceAll("--", "");
                    JOptionPane.showMessageDialog(null, "Please select " + strComponentName + ".");
                    return false;
                }
                
                strComponentName = ((JComboBox) comp).getItemAt(0).toString().replaceAll("--", "");
                
                //checking the type of scheduling Week, Day or Month
                if (strComponentName.toLowerCase().trim().equals("week")) {
                    // Week, day and month are stored as the selected index, so the first real
                    // choice is 1 because index 0 is the placeholder. Byte.parseByte fails above
                    // 127.
                    mainSetting.setWeek(Byte.parseByte(((JComboBox) comp).getSelectedIndex() +""));
                } else if (strComponentName.toLowerCase().trim().equals("day")) {
                    mainSetting.setDay(Byte.parseByte(((JComboBox) comp).getSelectedIndex() +""));
                } else if (strComponentName.toLowerCase().trim().equals("month")) {
                    mainSetting.setMonth(Byte.parseByte(((JComboBox) comp).getSelectedIndex()+""));
                }
            }
            
            //if component is 'JPanel'(which involves two combox now for getting 'hour')
            if (comp instanceof JPanel) {
                // The hours are reset for each nested panel, so one panel's start and end are
                // never mixed with another's.
                startHr = 0;
                endHr = 0;
                for (int j = 0; j < ((JPanel) comp).getComponentCount(); j++) {
                    Component combo = ((JPanel) comp).getComponent(j);
                    
                    //if object is instance of combobox
                    if (combo instanceof JComboBox) {
                        strComponentName = ((JComboBox) combo).getItemAt(0).toString().replaceAll("--", "");
                        if (((JComboBox) combo).getSelectedIndex() == 0) {
                            JOptionPane.showMessageDialog(null, "Please select " + strComponentName + " hour.");
                            return false;
                        }
                        if (strComponentName.toLowerCase().trim().equals("start")) {
                            // Index 1 becomes hour 0 and index 24 becomes hour 23.
                            startHr = ((JComboBox) combo).getSelectedIndex() - 1;    //Here -1 for always select hour from 0...23 not from 1...24.
                        } else if (strComponentName.toLowerCase().trim().equals("end")) {
                            endHr = ((JComboBox) combo).getSelectedIndex() - 1;      //Here -1 for always select hour from 0...23 not from 1...24.
                        }
                    }
                }
                /*start and end hr check validation*/
                if (startHr >= 0 && endHr >= 0) {
                    // A start hour equal to the end hour is accepted, and only a start after the
                    // end is rejected.
                    if (startHr > endHr) {
                        JOptionPane.showMessageDialog(null, "Start hour cannot be greater than end hour.");
                        return false;
                    } else {
                        mainSetting.setFromHour(Byte.parseByte(startHr +""));
                        mainSetting.setToHour(Byte.parseByte(endHr +""));
                    }
                }
            }
        }
        return true;
    }
    
}
