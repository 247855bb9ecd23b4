package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;

/**
 * Dialog for alert maintenance settings: the schedule type, its time fields, and a chain of
 * Indices levels in which each choice adds the next level panel.
 */
public class AlertMailSettingWindow extends JDialog implements ActionListener, ChangeListener {
    private String className = "AlertMailSettingWindow";

    /***********************************For Indices*******************************/
    private JPanel maintenanceVectorPanel = null;
    private GridBagConstraints maintenanceVectorPanelGBC = null;
    private JTextField maintenanceMessageTxt;
    /**
     * Holds the choice applied at each level, with entry i for Level i+1.
     * createAdvanceMaintenancePanel keeps it in step with the level panels.
     */
    ArrayList<String> arrAppliedHirerchy = new ArrayList<String>();
    /**
     * These are compared with equals against combo item text, so they must match the strings added
     * to the combos.
     */
    private String SELECT_H_LEVEL = "--Select--";
    private String SELECT_PATTERN= "Select Pattern";

    /*********************************Maintenance part******************************/
    private JCheckBox excludeTimeChkBx;
    /**
     * Index 0 is a placeholder, and resetEventDayFields returns the combo to it.
     */
    private String[] maintenanceScheduleType = {"--Select Schedule Type--", "Every Day of Every Month", "Day of Every Month", "Last Day of Every Month", "Weekday of Every Month", "Day of Every Year", "Weekday of Every Year", "Custom"};
    private JComboBox comboMaintenanceSchType;
    private JComboBox comboDayOfMonth;
    private JComboBox comboWeekDayOMP;
    private JComboBox comboWeekDayOMName;
    private JComboBox comboMonth;
    private JComboBox comboWeekDay;
    private JComboBox comboWeekDayOYP;
    private JComboBox comboWeekDayName;
    private JComboBox comboMonthOYP;
    private JComboBox comboStartHour;
    private JComboBox comboEndHour;

    private JComboBox<String> tierBTCombo;
    

    /**
     * Built once per instance, so Start.urlCodeBase must be set before construction. The relative
     * path is concatenated onto it.
     */
    private String urlCodeBaseForIcons = Start.urlCodeBase.toString() + "../../images/Alert/";
    private int debugLevel = 0;
    
    /**
     * Both stay null until assigned. The test-metric checkbox passes one of them to PatternUtils,
     * depending on its state.
     */
    private String[] allUniqueVectorListInGDF=null;
    private String[] nonTestMetricVectors  = null;

    //Pattern Data DTO
    private PatternDataDTO patternDataDTO = new PatternDataDTO();
    
    /**
     * Picks the English ordinal suffix from the last digit, with 11, 12 and 13 taking "th". For
     * example, 1 gives "1st", 12 gives "12th" and 23 gives "23rd".
     */
    private String getOrdinalSuffixOf(int number) {
        int unit = number % 10;

        if (unit == 1 && number != 11) {
            return number + "st";
        } else if (unit == 2 && number != 12) {
            return number + "nd";
        } else if (unit == 3 && number != 13) {
            return number + "rd";
        } else {
            return number + "th";
        }
    }
    /**
     * Treats number as zero-based: 0 gives "1st" and 1 gives "2nd".
     */
    private String getMaintenanceSuffixOf(int number) {
        return getOrdinalSuffixOf(number + 1);
    }
    private void resetEventDayFields() {
        if(debugLevel >3)
            Log.debugLogAlways(className, "resetEventDayFields", "", "", "method called.");
        // Each combo must hold at least one item, because setSelectedIndex(0) on an empty
        // JComboBox throws IllegalArgumentException. For comboMaintenanceSchType, index 0 is
        // "--Select Schedule Type--".
        comboDayOfMonth.setSelectedIndex(0);
        comboWeekDayName.setSelectedIndex(0);

        comboWeekDay.setSelectedIndex(0);

        comboMonth.setSelectedIndex(0);
        comboWeekDayOMP.setSelectedIndex(0);

        comboMaintenanceSchType.setSelectedIndex(0);
        comboStartHour.setSelectedIndex(0);
        comboEndHour.setSelectedIndex(0);

        comboMonthOYP.setSelectedIndex(0);

        comboWeekDayOYP.setSelectedIndex(0);
        comboWeekDayOMName.setSelectedIndex(0);
        tierBTCombo.setSelectedIndex(0);
        maintenanceMessageTxt.setText("");
    }

    JPanel panel = null;
    /** Panel for the Maintenance tab. */
    private JPanel createMaintenanceTabPanel() {
        if(debugLevel>2) Log.debugLogAlways(className, "createMaintenanceTabPanel", "", "", "Method Called. ");
        panel = new JPanel(); //Panel for Maintenance Tab
        panel.setLayout(new GridBagLayout());
        panel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints c1 = new GridBagConstraints();
        c1.anchor = GridBagConstraints.NORTHWEST;

        c1.gridx = 0;
        c1.gridy = 0;
        c1.gridwidth = 7;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.weightx = 1;
        c1.insets = new Insets(0, 0, 0, 0);
        excludeTimeChkBx = new JCheckBox("Exclude Maintenance window from Baseline");
        excludeTimeChkBx.setFont(new Font("serif", Font.PLAIN, 14));
        excludeTimeChkBx.addChangeListener(this);
        panel.add(excludeTimeChkBx, c1);

        // Column 8 places Apply to the right of the checkbox's seven columns. c1 is reused, so
        // gridwidth and weightx are reset here.
        c1.gridx = 8;
        c1.gridwidth = 1;
        c1.weightx = 0;
        c1.insets = new Insets(1, 0, 0, 0);
        final JButton excludeSaveBtn = new JButton("Apply ");
        excludeSaveBtn.setFont(new Font("serif", Font.PLAIN, 11));
        excludeSaveBtn.setPreferredSize(new Dimension(70, 22));
        excludeSaveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
        excludeSaveBtn.setBorder(BorderFactory.createBevelBorder(0));
        excludeSaveBtn.addActionListener(this);
        excludeSaveBtn.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(MouseEvent me) {
                excludeSaveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
            }

            @Override
            public void mouseEntered(MouseEvent me) {
                excludeSaveBtn.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png")));
            }
        });
        panel.add(excludeSaveBtn, c1);

        JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        panel1.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        c.insets = new Insets(5, 5, 0, 5);
        JLabel label = new JLabel("Maintenance schedule type");
        label.setFont(new Font("serif", Font.PLAIN, 14));
        label.setBackground(NSColor.rightPanelcolor());
        panel1.add(label, c);

        c.gridx = 1;
        c.weightx = 0;
        c.insets = new Insets(5, 5, 0, 5);
        comboMaintenanceSchType = new JComboBox(maintenanceScheduleType);
        comboMaintenanceSchType.setRenderer(new MyComboBoxRenderer());
        comboMaintenanceSchType.setFont(new java.awt.Font("Gorgia", 0, 12));
        comboMaintenanceSchType.addActionListener(this);
        comboMaintenanceSchType.setActionCommand("MAINTENANCE_SCHEDULE_TYPE");
        panel1.add(comboMaintenanceSchType, c);

        c.gridx = 2;
        final JCheckBox chkExcludeTestMetric = new JCheckBox("Exclude Test Metrics");
        chkExcludeTestMetric.setFont(new Font("serif", Font.PLAIN, 14));
        chkExcludeTestMetric.setBackground(NSColor.rightPanelcolor());
        chkExcludeTestMetric.setSelected(true);
        panel1.add(chkExcludeTestMetric, c);
        
        c1.gridwidth = 3;
        c1.gridx = 0;
        c1.gridy = 1;
        c1.weightx = 1;
        c1.fill = GridBagConstraints.NONE;
        panel.add(panel1, c1);
        
        chkExcludeTestMetric.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // A fresh DTO on every toggle keeps the hierarchy from mixing the two vector
                // lists. The box starts selected, but no action event fires for that initial
                // state.
                patternDataDTO = new PatternDataDTO();
                if (chkExcludeTestMetric.isSelected()) {
                    PatternUtils.getMetaDataInfoHierarchicalStructure(patternDataDTO, nonTestMetricVectors);
                } else {
                    PatternUtils.getMetaDataInfoHierarchicalStructure(patternDataDTO, allUniqueVectorListInGDF);
                }
                addItemsInIndicesCombo();
            }
        });

        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel2.setBackground(NSColor.rightPanelcolor());

        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.gridwidth = 2;
        c.insets = new Insets(5, 0, 0, 10);

        // All seven panels share cell (0,0). GridBagLayout skips invisible components, so
        // whichever panel is left visible takes the cell.
        panel2.add(createEveryDay(), c);
        panel2.add(createDOMPanel(), c);
        panel2.add(createLastDayOfEveryMonthPanel(), c);
        panel2.add(createWeekdayOMPanel(), c);
        panel2.add(createDayOfYear(), c);
        panel2.add(createWeekdayOYearPanel(), c);
        panel2.add(createBTCustomPanel(), c);

        c1.gridwidth = 9;
        c1.gridx = 0;
        c1.gridy = 2;
        c1.weightx = 1;
        c1.fill = GridBagConstraints.NONE;
        panel.add(panel2, c1);
        return panel;
    }

    private JPanel createMaintenanceVectorPanel() {
        maintenanceVectorPanel = new JPanel();
        maintenanceVectorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Indices Level(s)", 0, 0, new java.awt.Font("serif", 0, 12), Color.BLACK));
        maintenanceVectorPanel.setLayout(new GridBagLayout());
        maintenanceVectorPanel.setBackground(NSColor.rightPanelcolor());

        maintenanceVectorPanelGBC = new GridBagConstraints();
        maintenanceVectorPanelGBC.anchor = GridBagConstraints.NORTHWEST;
        maintenanceVectorPanelGBC.fill = GridBagConstraints.HORIZONTAL;
        maintenanceVectorPanelGBC.gridx = 0;
        maintenanceVectorPanelGBC.gridy = 0;
        maintenanceVectorPanelGBC.insets = new Insets(5, 0, 10, 0);

        final JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(new GridBagLayout());
        tmpPanel.setBackground(NSColor.rightPanelcolor());

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.insets = new Insets(0, 0, 5, 0);
        JLabel label = new JLabel("Level 1");
        label.setFont(new Font("serif", Font.PLAIN, 12));
        tmpPanel.add(label, c);

        c.gridy = 1;
        c.insets = new Insets(0, 0, 5, 0);
        tierBTCombo = new JComboBox<String>();
        tierBTCombo.setRenderer(new MyComboBoxRenderer());
        tierBTCombo.setFont(new Font("serif", Font.PLAIN, 12));
        tierBTCombo.setPreferredSize(new Dimension(150, 25));
        tmpPanel.add(tierBTCombo, c);

        // Index 1 of tmpPanel must be the combo when this runs: the label is at 0 and the combo at
        // 1. So this call has to follow both add calls and precede any insertion ahead of them.
        // The null pattern means choosing the pattern option at Level 1 only reveals the text
        // field.
        addItemListenerAndCreateCombobox(null, tmpPanel, maintenanceVectorPanel, 1);

        c.gridy = 2;
        c.gridwidth = 1;
        c.insets = new Insets(2, 0, 10, 0);
        JTextField textField = new JTextField();
        textField.setPreferredSize(new Dimension(100, 22));
        tmpPanel.add(textField, c);

        c.gridx = 1;
        c.gridy = 2;
        c.insets = new Insets(2, 0, 10, 0);
        JButton applyButton = new JButton("Apply");
        applyButton.setPreferredSize(new Dimension(50, 22));
        applyButton.setMargin(new Insets(0, 0, 0, 0));
        applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                int componentCount = tmpPanel.getComponentCount();
                String appliedPattern = "";

                // Keeps the text of the last JTextField in the panel. The trimmed text is never
                // null, so the pattern path is taken even when the field is empty.
                for (int i = 0; i < componentCount; i++) {
                    if (tmpPanel.getComponent(i) instanceof JTextField) {
                        appliedPattern = ((JTextField) tmpPanel.getComponent(i)).getText().trim().toString();
                    }
                }
                
                createAdvanceMaintenancePanel(appliedPattern, tmpPanel, maintenanceVectorPanel, 1);
            }
        });
        tmpPanel.add(applyButton, c);

        maintenanceVectorPanel.add(tmpPanel, maintenanceVectorPanelGBC);
        return maintenanceVectorPanel;
    }

    /**
     * Hooks component 1 of panel, which must be a JComboBox, so that a change rebuilds the levels
     * after hLevel. The parameter named panel hides the field of that name, but only inside this
     * method.
     */
    private void addItemListenerAndCreateCombobox(final String appliedPattern, final JPanel panel, final JPanel maintenanceVectorPanel, final int hLevel) {
        ((JComboBox) panel.getComponent(1)).addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                createAdvanceMaintenancePanel(appliedPattern, panel, maintenanceVectorPanel,hLevel);
            }
        });
    }

    private void createAdvanceMaintenancePanel(String appliedPattern, JPanel tmpPanel, JPanel maintenanceVectorPanel, int hLevel) {
        try {
            /* Remove all the panels added after tmpPanel */
            int panelyCount = maintenanceVectorPanel.getComponentCount();
            int count = panelyCount - 1;

            // Children of maintenanceVectorPanel are the level panels, and index 0 is Level 1.
            // Removing every index at or above hLevel keeps Levels 1 to hLevel. The count > 0 test
            // means Level 1 is never removed. For example, with four level panels and hLevel 2,
            // indices 3 and 2 are removed and two panels remain.
            while (count > 0 && count >= hLevel) {
                maintenanceVectorPanel.remove(count);
                maintenanceVectorPanel.repaint();
                maintenanceVectorPanel.revalidate();
                // This is the panel field set by createMaintenanceTabPanel, so that method must
                // have run first.
                panel.revalidate();
                count--;
                panelyCount--;
            }

            Log.debugLogAlways(className, "createAdvanceMaintenancePanel", "", "", "arrAppliedHirerchy ="+arrAppliedHirerchy);
            
            // Remove the selected item list
            for (int i = arrAppliedHirerchy.size() - 1; i >= hLevel - 1; i--) {
                arrAppliedHirerchy.remove(i);
            }

            int panelx = maintenanceVectorPanel.getComponentCount();
            maintenanceVectorPanelGBC.gridx = panelx;
            JComboBox selectedCombo = null;
            JTextField selectedTextField = null;
            JButton selectedApplyBtn = null;

            // This loop runs once and keeps the last combo, text field and button found in
            // tmpPanel.
            for (int i = panelx - 1; i < panelx; i++) {
                for (int j = 0; j < tmpPanel.getComponentCount(); j++) {
                    if (tmpPanel.getComponent(j) instanceof JComboBox) {
                        selectedCombo = (JComboBox) tmpPanel.getComponent(j);
                    } else if (tmpPanel.getComponent(j) instanceof JTextField) {
                        selectedTextField = (JTextField) tmpPanel.getComponent(j);
                    } else if (tmpPanel.getComponent(j) instanceof JButton) {
                        selectedApplyBtn = (JButton) tmpPanel.getComponent(j);
                    }
                }
            }

            // If the combo has no selection, nothing is added and the levels removed above stay
            // removed.
            if(selectedCombo.getSelectedItem() ==null)
                return;
            
            String selectedItem = selectedCombo.getSelectedItem().toString();
            //if the selected text field and apply button is not null then control it apperance according to the selected item
            if (selectedTextField != null && selectedApplyBtn != null) {
                if (selectedItem.equals(SELECT_PATTERN)) { //if the "Select Pattern" option is selected
                    //making visible true
                    selectedTextField.setVisible(true);
                    selectedApplyBtn.setVisible(true);
                } else {
                    //making visible is false
                    selectedTextField.setText("");
                    selectedTextField.setVisible(false);
                    selectedApplyBtn.setVisible(false);
                }
            }

            // A combo change passes a null pattern, so choosing the pattern option only reveals
            // the text field and Apply button. The Apply handlers pass the trimmed text, even when
            // it is empty, and it is sent on as "PATTERN#" plus that text.
            if (selectedItem.equals(SELECT_PATTERN) && appliedPattern == null) {
                return; //if selected item is Pattern and no applied pattern then return
            }else if (selectedItem.equals(SELECT_PATTERN) && appliedPattern != null) {
                 selectedItem = "PATTERN#"+appliedPattern;
            }
            Log.debugLogAlways(className, "createAdvanceMaintenancePanel", "", "", "appliedPattern="+appliedPattern);
            String levels = "";

            // levels is the comma-joined path of earlier choices plus this one. For example,
            // ["Tier1"] and "Server2" give "Tier1,Server2", which PatternUtils resolves against
            // patternDataDTO.
            for (int i = 0; i < arrAppliedHirerchy.size(); i++) {
                if (i == 0) {
                    levels = arrAppliedHirerchy.get(i);
                } else {
                    levels += "," + arrAppliedHirerchy.get(i);
                }
            }

            if (levels.length() == 0) {
                levels = selectedItem;
            } else {
                levels += "," + selectedItem;
            }

            Log.debugLogAlways(className, "createAdvanceMaintenancePanel", "", "", "Indices levels="+levels);
            
            List tmpStrList = PatternUtils.getNextLevelComponentList(levels, patternDataDTO);
            
            //sort the list
            AlertUtility.sortData(tmpStrList);
            if (tmpStrList.size() == 0) {
                return;
            }
            // A choice is recorded only when it opens a further level. When the next list is empty
            // the method has already returned, so the hierarchy holds one entry fewer than the
            // visible combos.
            arrAppliedHirerchy.add(selectedItem);

            final JPanel tmpPanel1 = new JPanel();
            tmpPanel1.setLayout(new GridBagLayout());
            tmpPanel1.setBackground(NSColor.rightPanelcolor());

            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.NONE;
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 2;
            c.insets = new Insets(0, 0, 5, 0);
            final JComboBox combo = new JComboBox();
            combo.setRenderer(new MyComboBoxRenderer());
            
            // After the removals, panelx equals the number of remaining level panels, so the new
            // panel's level is that count plus one. With Levels 1 and 2 present, the new panel is
            // Level 3 and sits at gridx 2.
            final int tmpHLevel = panelx + 1;
            // This case-insensitive sort runs after AlertUtility.sortData, so it decides the final
            // order. Every element must be a String, or the comparator throws ClassCastException.
            Collections.sort(tmpStrList, new Comparator<String>() {
                public int compare(String s1, String s2) {
                    return (s1).compareToIgnoreCase(s2);
                }
            });

            Iterator it = tmpStrList.iterator();
            // These first three entries are fixed and are matched by text when a selection is
            // handled. Data items follow from index 3.
            combo.addItem(SELECT_H_LEVEL);
            combo.addItem("All");
            combo.addItem(SELECT_PATTERN);
            
            while(it.hasNext()){
                combo.addItem(it.next());
            }

            combo.setPreferredSize(new Dimension(150, 25));
            combo.setFont(new Font("serif", Font.PLAIN, 12));
            combo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    createAdvanceMaintenancePanel(null, tmpPanel1, maintenanceVectorPanel, tmpHLevel);
                }
            });

            JLabel label = new JLabel("Level " + tmpHLevel);
            label.setFont(new Font("serif", Font.PLAIN, 12));
            tmpPanel1.add(label, c);

            c.gridy = 1;
            c.insets = new Insets(0, 0, 5, 0);
            tmpPanel1.add(combo, c);

            c.gridy = 2;
            c.gridwidth = 1;
            c.insets = new Insets(2, 0, 10, 0);
            JTextField pattern = new JTextField();
            pattern.setPreferredSize(new Dimension(100, 22));
            tmpPanel1.add(pattern, c);

            c.gridx = 1;
            c.gridy = 2;
            c.insets = new Insets(2, 0, 10, 0);
            JButton nextApplyButton = new JButton("Apply");
            nextApplyButton.setPreferredSize(new Dimension(50, 22));
            nextApplyButton.setMargin(new Insets(0, 0, 0, 0));
            nextApplyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    int componentCount = tmpPanel1.getComponentCount();
                    String appliedPattern = "";

                    for (int i = 0; i < componentCount; i++) {
                        if (tmpPanel1.getComponent(i) instanceof JTextField) {
                            appliedPattern = ((JTextField) tmpPanel1.getComponent(i)).getText().trim().toString();
                        }
                    }
                    createAdvanceMaintenancePanel(appliedPattern, tmpPanel1, maintenanceVectorPanel, tmpHLevel);
                }
            });
            tmpPanel1.add(nextApplyButton, c);
            // Deeper levels start with the pattern field and its Apply button hidden until the
            // pattern option is chosen.
            pattern.setVisible(false);
            nextApplyButton.setVisible(false);

            // The constraints are shared, so this inset change also applies to every later level
            // panel.
            maintenanceVectorPanelGBC.insets = new Insets(5, 5, 0, 0);
            maintenanceVectorPanel.add(tmpPanel1, maintenanceVectorPanelGBC);
            maintenanceVectorPanel.revalidate();
            panel.revalidate();
        } catch (Exception e) {e.printStackTrace();
        }
    }
}
