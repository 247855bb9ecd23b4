/*
 * Lets the user pick which vectors of one graph group an alert rule covers, in one of three modes
 * chosen by radio buttons: every vector, a hand-picked list moved between two lists, or an
 * advanced selection with one combo box per hierarchy level that offers entity names, ALL or a
 * typed pattern. The list mode and the advanced mode each have their own center and bottom panel
 * pair, and both pairs are swapped in and out of the same center and south slots of one content
 * pane. In advanced mode, choosing a level fills the next level's combo. Test turns the choices
 * into a regex, matches it level by level against the group's vectors and lists the hits in a
 * read-only table. OK and Apply pass the choice back to the calling AlertRuleAddEdit through
 * addGraphToList with type 1, 2 or 3 and then close the window.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.EntityComponent;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;

/**
 * Acts as the single ActionListener for its buttons, combo boxes and radio buttons, telling them
 * apart in actionPerformed by source class and action command; it is also registered as the
 * selection listener of both index lists.
 */
public class AlertRuleSelectIndices extends JFrame implements ActionListener, ListSelectionListener{
    private final static String className = "AlertRuleSelectIndices"; 
    /**
     * Receives the comma-joined selected index names when OK is pressed.
     */
    private  JTextField txtSelectedIndices;
    /**
     * availableIndices shows listModelIndices and addedIndicesList shows listModelAddedIndices; a
     * name is meant to sit in exactly one of the two models at a time.
     */
    JList addedIndicesList,availableIndices;
    JButton add,remove;
    private JRadioButton all,specified,advanced;
    DefaultListModel listModelIndices,listModelAddedIndices;
    /**
     * Plain copy of the names in the Selected list, kept in step with listModelAddedIndices by the
     * add, remove and All handlers; OK builds its result from this list, not from the list model.
     */
    ArrayList addedIndices ;
    /**
     * Every index name of the graph as given by the caller; FillVectorNames copies from it into
     * the Available list.
     */
    String[] allIndices;
    /**
     * Bottom panels and buttons are created lazily by their getters and cached in these fields, so
     * repeated getter calls return the same component.
     */
    private JPanel bottomPanel = null;private JPanel advancedbottomPanel = null;private JButton submitButton = null;
    private JButton advancedSubmitButton = null;private JButton cancelButton = null;
    String GraphName = "";
    /**
     * Caller that receives the final selection through addGraphToList; OK skips that call when
     * this is null.
     */
    AlertRuleAddEdit advisoryAddEdits = null;
    JComboBox groupNameCombo;
    /**
     * comboAll, patternTextArr and jbl are parallel arrays built in advancedSettingPanel; position
     * i of each belongs to hierarchy level hierLevelStr[i].
     */
    private JComboBox comboAll[];
    private JTextField patternTextArr[];
    private JLabel[] jbl;
    private JButton testButton;
    /**
     * When true, the saved selection in indicesList is preloaded, into the combos for advanced
     * rules and into the Selected list for specified rules.
     */
    private boolean addEditFlag;
    JPanel allSpecifiedCentralPanel;JPanel allSpecifiedBottomPanel;JPanel advancedCentralPanel;JPanel comboPanel;JPanel advancedBottomPanel;
    Container con;//for managing allSpecified CentralPanel and Advanced CentralPanel.
    private Vector<String> columnName = null;

    /**
     * Model and table of the Test results, created in getTableWithData; rows are appended through
     * MyTableModel.setTableRow.
     */
    public MyTableModel tableModel;
    public JTable dataTable;
    TableSorter sorter ;
    private JTable tableInstance;
    private AlertDesignCSS alertDesignCSS = new AlertDesignCSS(Start.debugLevel);
    /**
     * The code treats 0 as create, where Specified is preselected, and 1 as edit, where the radio
     * button follows indicesType.
     */
    private byte mode;//which mode the window is opened in, 1 is edit mode
    /**
     * Saved selection of an existing rule. For advanced rules, entry i restores level i, with
     * vector mode 1 meaning pattern text and any other mode meaning an entity name.
     */
    private ArrayList<AlertRule.VectorWithMode> indicesList;
    private byte indicesType;//1 for All,2 for Specified,3 for advanced.
    /**
     * Identify the graph group whose hierarchy, entities and vectors are offered; both are passed
     * to the PatternUtils and RuleUtility lookups.
     */
    int groupId =-1,graphId = -1;
    /**
     * Vector names matched by the last Test run. calcDataForTableWrapper clears and refills this
     * same object, and lengths holds its size for the row loop in showEntityInTable.
     */
    private Vector<String> show1 = new Vector<String>();
    private int lengths;
    private int alertDebugLevel;
    /**
     * Hierarchy level names of the group, from splitting its hierarchical component on ">"; they
     * serve as table column names, combo labels and combo action commands.
     */
    String[] hierLevelStr = null;
    /**
     * Entity data for the current wildcard pattern; advancedSettingPanel takes the first-level
     * combo items from it and showEntityInTable refreshes it before each Test.
     */
    LinkedHashMap<String, EntityComponent> entityMap;
    /**
     * Entity values of the levels handled so far; the combo handler and Test both rebuild it from
     * scratch.
     */
    ArrayList<String> selectedEntityList = new ArrayList<String>();
    ArrayList<String> finalEntityList = new ArrayList<String>();
    private GraphNames graphNames = null;

        public AlertRuleSelectIndices(AlertRuleAddEdit advisoryAddEditst,String[] allIndicesst,String graphName,AlertDesignCSS alertDesignCSSt,byte modet,ArrayList<AlertRule.VectorWithMode> indicesListt,byte indicesTypet,
                int groupId, int graphId, boolean addEditFlag) {
            alertDebugLevel = Start.debugLevel;
            if (alertDebugLevel > 2) 
                Log.debugLogAlways(className,"AlertRuleSelectIndices","","","constructor called. The group id = " + groupId + "   graph id = " + graphId);

            graphNames = advisoryAddEditst.graphNames;
            // For example, a hierarchical component "Tier>Server>Instance" gives three levels and
            // therefore three table columns.
            hierLevelStr = graphNames.getHirarchicalComponentByGroupId(groupId).split(">");
            columnName = new Vector<String>();
            for(int j=0;j<hierLevelStr.length;j++){//table columns are the levels of the hierarchical component.
                columnName.add(hierLevelStr[j]);
            }
            addedIndices = new ArrayList();
            GraphName = graphName;
            advisoryAddEdits = advisoryAddEditst ;
            txtSelectedIndices = new JTextField();//Tier|Server|Vector
            allIndices = allIndicesst;//Tier|Server|Vector name of graph.
            mode = modet;
            indicesList = indicesListt;
            indicesType = indicesTypet;
            this.groupId=groupId;
            this.graphId=graphId;
            this.addEditFlag=addEditFlag;
            setTitle("Select Vectors");
            // The window widens with the depth of the hierarchy: 90 percent of the screen width
            // for more than four levels, 80 for four, 70 for fewer, always at half the screen
            // height.
            if(hierLevelStr.length > 4){
                setScreenSize(90, 50);
            }else if(hierLevelStr.length > 3){
                setScreenSize(80, 50);
            }else{
                setScreenSize(70, 50);
            }
            setResizable(true);
            this.toFront();
            this.setVisible(true);
            // Must run before createNorthPanel and getCenterPanel, because getCenterPanel places
            // the add and remove buttons and both lists created here.
            createComponents();
            con = getContentPane();
            con.setLayout(new BorderLayout());
            /*****Radio buttons panel ****** (NORTH)***********/
            JPanel radioBtnPanel =  createNorthPanel();
            radioBtnPanel.setBackground(NSColor.leftPanelcolor());
            con.add(radioBtnPanel,"North");
            
             /*******EAST and WEST side********/
            JPanel eastPanel = new JPanel();eastPanel.setBackground(NSColor.leftPanelcolor());con.add(eastPanel,"East");
            JPanel westPanel = new JPanel();westPanel.setBackground(NSColor.leftPanelcolor());con.add(westPanel,"West");
            
            /****Panels for All Specified****/
            allSpecifiedCentralPanel = getCenterPanel();
            allSpecifiedBottomPanel = getBottomPanel();
            
            /****Panels for Advanced****/
            advancedCentralPanel = advancedSettingPanel();
            advancedBottomPanel = getAdvancedBottomPanel();
            // The North, East and West panels take child positions 0 to 2, the advanced pair takes
            // 3 and 4, and the list pair takes 5 and 6. BorderLayout keeps only the last component
            // added for each region, so after these adds the list panels own center and south. The
            // swap code later relies on positions 3 and 4 holding the visible pair.
            con.add(advancedCentralPanel,"Center");
            con.add(advancedBottomPanel,"South");
            con.add(allSpecifiedCentralPanel,"Center");
            con.add(allSpecifiedBottomPanel,"South");
            // Runs after both list models exist so that, in specified edit mode, saved names can
            // be moved into the Selected list.
            FillVectorNames();
            /*****On basis of type of vector adding components Tier|Server and Vector******/            
            if(indicesType == 3){
                con.remove(3);
                con.remove(4);
                con.add(advancedCentralPanel, "Center", 3);
                con.add(advancedBottomPanel, "South", 4);
                advancedCentralPanel.setVisible(true);
                advancedBottomPanel.setVisible(true);
            }else{
                advancedCentralPanel.setVisible(false);
                advancedBottomPanel.setVisible(false);
                allSpecifiedCentralPanel.setVisible(true);
                allSpecifiedBottomPanel.setVisible(true);
            }
            con.repaint();
        }
        
        /******Method which creates the add/remove buttons and the indices lists******/
        private void createComponents()
        {
            Border raisedbevel = BorderFactory.createRaisedBevelBorder();
            add= new JButton(">> ",alertDesignCSS.addIcon());
            // Action commands "0" and "1" are the keys actionPerformed uses for moving names into
            // and out of the Selected list.
            add.setActionCommand("0");
            add.setBorder(raisedbevel);
            add.setFont(NSColor.mediumPlainFont());
            add.setBackground(NSColor.buttonBgColor());
            add.setForeground(NSColor.buttonFgColor());

            remove= new JButton("<< ",alertDesignCSS.deleteIcon());
            remove.setActionCommand("1");
            remove.setBorder(raisedbevel);
            remove.setFont(NSColor.mediumPlainFont());
            remove.setBackground(NSColor.buttonBgColor());
            remove.setForeground(NSColor.buttonFgColor());

            add.addActionListener(this);
            remove.addActionListener(this);
            listModelIndices = new DefaultListModel();
            listModelAddedIndices= new DefaultListModel();
            availableIndices = new JList(listModelIndices);
            availableIndices.setFont(alertDesignCSS.fontPlain());
            // Multiple interval selection lets one click of add or remove move several names at
            // once.
            availableIndices.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            availableIndices.addListSelectionListener(this);
            availableIndices.setName("indicesList");
            addedIndicesList = new JList(listModelAddedIndices);
            addedIndicesList.setFont(alertDesignCSS.fontPlain());
            addedIndicesList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            addedIndicesList.addListSelectionListener(this);
            addedIndicesList.setName("addedIndicesList");
        }
        
        /*************************creates radio buttons panel*****************************/
        private JPanel createNorthPanel(){
            JPanel radioBtnPanel = new JPanel();
            radioBtnPanel.setBackground(NSColor.leftPanelcolor());
            all = new JRadioButton(" All ");
            all.setBackground(NSColor.leftPanelcolor());
            all.setActionCommand("ALL_INDICES");
            all.addActionListener(this);
            radioBtnPanel.add(all);

            specified = new JRadioButton(" Specified ");
            specified.setBackground(NSColor.leftPanelcolor());
            // In create mode Specified starts selected, which matches the list panels being shown
            // first.
            if((mode == 0)){// in create Mode...
                specified.setSelected(true);
            }
            specified.setActionCommand("SPECIFIED_INDICES");
            specified.addActionListener(this);
            radioBtnPanel.add(specified);

            advanced = new JRadioButton(" Advanced ");
            advanced.setBackground(NSColor.leftPanelcolor());
            advanced.setActionCommand("ADVANCED_INDICES");
            advanced.addActionListener(this);
            radioBtnPanel.add(advanced);

            // In edit mode the saved indicesType picks the radio button; any value other than 1, 2
            // or 3 leaves none selected.
            if(mode==1){
                switch(indicesType) {
                    case 1:
                        all.setSelected(true);break;
                    case 2:
                        specified.setSelected(true);break;
                    case 3:
                        advanced.setSelected(true);break;
                }
            }
            // The group makes the three radio buttons mutually exclusive; each still reports its
            // own action command to actionPerformed.
            ButtonGroup group = new ButtonGroup();
            group.add(all);group.add(specified);group.add(advanced);
            return radioBtnPanel;
        }
        
        /**
         * Builds the advanced panel: one column per hierarchy level with a label, a combo and a
         * hidden pattern field, then a Test button, and below them the results table. It returns
         * an empty bordered panel when the group is unknown, and also hides the Advanced radio
         * button when the group has no hierarchy, so it must run after createNorthPanel.
         */
        private JPanel advancedSettingPanel(){

            JPanel advancedSettingPanel  = new JPanel(new GridBagLayout());
            advancedSettingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), ""));
            advancedSettingPanel.setBackground(NSColor.leftPanelcolor());
            
            comboPanel = new JPanel(new GridBagLayout());
            comboPanel.setBackground(NSColor.leftPanelcolor());

            // Without graph names or a known group nothing is built, and comboAll, patternTextArr
            // and jbl stay null.
            if(graphNames == null || !(graphNames.isGroupIdExist(groupId))){
                return advancedSettingPanel;
            }
            String hierarchicalComp=graphNames.getHirarchicalComponentByGroupId(groupId);
            if(alertDebugLevel > 0)Log.debugLogAlways(className,"advancedSettingPanel","","","groupId = "+groupId+", hierarchicalComp = "+hierarchicalComp);
            // A hierarchy of "-" or "NA" means the group has no levels to select, so the Advanced
            // option is taken away.
            if(hierarchicalComp.equals("-") || hierarchicalComp.equals("NA")){
                advanced.setVisible(false);
                return advancedSettingPanel;
            }
            
            // Recomputed from the same lookup as in the constructor, so the column count and the
            // combo count agree.
            hierLevelStr = hierarchicalComp.split(">");
            jbl = new JLabel[hierLevelStr.length];
            patternTextArr = new JTextField[hierLevelStr.length];
            comboAll = new JComboBox[hierLevelStr.length];
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(7, 3, 3, 3);
            int idx=0;
            // One "*" per level asks PatternUtils for the entities of the whole group rather than
            // of one branch.
            String[] arrPattern=new String[hierLevelStr.length];
            for(int i=0;i<arrPattern.length;i++) {
                arrPattern[i]="*";
            }
            PatternDataDTO patternDataDTO = PatternUtils.getPatternDataDTO(groupId,graphId,hierLevelStr,arrPattern,graphNames);
            entityMap = patternDataDTO.getPatternData();
            // An empty map stands in for a missing result so that getEntityByMap and later clear
            // calls get a map to work on.
            if(entityMap == null){//correction for null pattern
                entityMap = new LinkedHashMap();
                patternDataDTO.setPatternData(entityMap);
            }
            for( ; idx < jbl.length; idx++ ){
                patternTextArr[idx] = new JTextField();
                patternTextArr[idx].setVisible(false); //Set pattern textfields as invisible initially
                jbl[idx] = new JLabel(hierLevelStr[idx]);
                gbc.gridx = idx;
                gbc.gridy = 0;
                comboPanel.add(jbl[idx], gbc);
                gbc.gridy = 1;
                // Every level starts with the same list from entityMap; the handler later replaces
                // the items of each level after the first with the children of the choices above
                // it.
                String entityNames[] = PatternUtils.getEntityByMap(entityMap);
                // Items are the placeholder, ALL, the entities, then Select Pattern; with two
                // entities the array has five slots: "Select Tier", "ALL", e1, e2, "Select
                // Pattern".
                String entityNames1[] = new String[entityNames.length + 3];//select label, ALL and Select Pattern besides the entities.
                entityNames1[0] = "Select "+hierLevelStr[idx];
                entityNames1[1] = "ALL";
                entityNames1[entityNames1.length - 1] = "Select Pattern";
                int i = 2;
                for(int j = 0;j < entityNames.length;j++){
                    entityNames1[i] = entityNames[j];
                    i++;
                }
                comboAll[idx] = new JComboBox(entityNames1);
                /***If value-based change in edit mode***/
                if(indicesList != null && indicesType == 3 && addEditFlag){
                    if(indicesList.get(idx).getVectorMode() == 1){
                        comboAll[idx].setSelectedItem("Select Pattern");
                        patternTextArr[idx].setText(indicesList.get(idx).getVectorName());
                        patternTextArr[idx].setVisible(true);
                    }else{
                        // The saved name is appended as an extra item after Select Pattern so it
                        // can be selected even when it is not among the loaded entities.
                        comboAll[idx].addItem(indicesList.get(idx).getVectorName());
                        comboAll[idx].setSelectedItem(indicesList.get(idx).getVectorName());
                    }
                }
                comboAll[idx].setPreferredSize(new Dimension(160, 28));
                comboAll[idx].setMinimumSize(new Dimension(160, 28));
                comboAll[idx].setBackground(NSColor.leftPanelcolor());
                // The level name doubles as the action command; actionPerformed compares it with
                // hierLevelStr to find which combo changed.
                comboAll[idx].setActionCommand(hierLevelStr[idx]);
                comboAll[idx].addActionListener(this);
                comboPanel.add(comboAll[idx],gbc);
                gbc.gridy = 2;
                comboPanel.add(patternTextArr[idx],gbc);
                comboPanel.revalidate();
                comboPanel.repaint();
            }
            // Only the first level starts enabled; each later combo is enabled by the handler once
            // the level before it has a value, also in edit mode.
            for(int i = 1;i < comboAll.length;i++){ /**first combo is always enabled and others are disabled initially **/
                comboAll[i].setEnabled(false);
            }
            //Test button
            gbc.gridx = idx;
            gbc.gridy = 1;
            testButton = new JButton();
            testButton.setText("Test");
            testButton.setEnabled(false);
            testButton.addActionListener(this);
            testButton.setActionCommand("TEST");
            testButton.setAlignmentX(JButton.LEFT_ALIGNMENT);
            testButton.setSize(80, 10);
            comboPanel.add(testButton, gbc);
            
            gbc.gridx = 0;
            gbc.gridy = 0;
            // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the combo panel fills the rest
            // of its row.
            gbc.gridwidth = 0;
            gbc.insets = new Insets(3, 5, 3, 5);
            gbc.fill = GridBagConstraints.BOTH;
            advancedSettingPanel.add(comboPanel,gbc);
            
            //**Tabular Panel**//
            gbc.gridx      = 0;
            gbc.gridy      = 2;
            gbc.fill       = GridBagConstraints.BOTH;
            gbc.weightx    = 1.0;
            gbc.weighty    = 1.0;
            // Placed in row 2 with full weights so the results table takes the extra space when
            // the window is resized.
            advancedSettingPanel.add(createTabularViewPanel(),gbc);
            if(alertDebugLevel > 2) Log.debugLogAlways(className,"advancedSettingPanel","","","method end.");
            return advancedSettingPanel;
        }
        
        /**method created and called to show/update JTable in JSCrollPane.*/
        public JScrollPane createTabularViewPanel() {
            if(alertDebugLevel > 2) Log.debugLogAlways(className,"createTabularViewPanel","","","Method Called.");
            try{
                // Creates a new empty table model and JTable each call and keeps them in
                // tableModel, dataTable and tableInstance.
                tableInstance = getTableWithData();
                JScrollPane jso = new JScrollPane(tableInstance); 
                jso.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"Vector(s) based on selection"));
                // Width follows the table's preferred width; height is fixed at 150 pixels and
                // also used as the minimum size.
                jso.setPreferredSize(new Dimension(tableInstance.getPreferredSize().width,150));
                jso.setMinimumSize(jso.getPreferredSize());
                jso.setBackground(NSColor.leftPanelcolor());
                // Child 0 of a JScrollPane is its viewport, so this colors the area behind the
                // rows.
                jso.getComponent(0).setBackground(NSColor.leftPanelcolor());
                if(alertDebugLevel > 2) Log.debugLogAlways(className,"createTabularViewPanel","","","Method End.");
                return jso;
            }catch(Exception e) {
                Log.stackTraceLog(className,"createTabularViewPanel","","","Exception - ",e);
                // On failure null is returned and logged; the caller adds the result straight into
                // the advanced panel.
                return null;
            }      
        }
        /**
         * @method which creates and return a JTABLE COMPONENT with data
         */
        private JTable getTableWithData() 
        {
            if(alertDebugLevel > 2) Log.debugLogAlways(className,"getTableWithData","","","method called.");
            try{
                // Rows start empty; they are added only by showInTable after a Test run.
                Vector<Vector<String>> rows = new Vector<Vector<String>>();
                tableModel = new MyTableModel(rows, columnName);
                dataTable = new JTable( tableModel) {
                    public String getToolTipText(MouseEvent e) {
                        String tip = "";
                        try{
                            java.awt.Point p = e.getPoint();
                            int rowIndex = rowAtPoint(p);
                            int colIndex = columnAtPoint(p);
                            int realColumnIndex = convertColumnIndexToModel(colIndex);
                            // Cells of model column 0 get no tooltip; any other cell's tooltip is
                            // its value as text.
                            if(realColumnIndex != 0)
                                tip = getValueAt(rowIndex, colIndex) + "";
                        }catch(Exception ex){ 
                            Log.stackTraceLog(className,"getToolTipText","","","Exception - ",ex);
                        }
                        return tip;                       
                    }
                    protected JTableHeader createDefaultTableHeader() {
                        // Header tooltips give the full level name, looked up by model index in
                        // columnName.
                        return new JTableHeader(columnModel) {
                            public String getToolTipText(MouseEvent e) {
                                try{
                                    java.awt.Point p = e.getPoint();
                                    int index = columnModel.getColumnIndexAtX(p.x);
                                    int realIndex = columnModel.getColumn(index).getModelIndex();
                                    return columnName.get(realIndex);
                                }catch(Exception e1){ Log.stackTraceLog(className,"createDefaultTableHeader","","","Exception - ",e1);}
                                return "";                      
                            }
                        };
                    }
                };
                setColumnRenderer(dataTable,tableModel);
                // rows was just created, so the table properties are always applied here.
                if(rows != null){
                   setTableProp(dataTable);   
                }
            }catch(Exception e){
                Log.stackTraceLog(className,"getTableWithData","","","Exception - ",e);
            }
            return dataTable;
        }
    /**
     * headrender for table.
     */    
    public void setColumnRenderer(JTable table, MyTableModel tableModel) 
    {
           // Only the first column gets HeaderRenderer, which hands the work to the header's
           // default renderer.
           TableColumn column = table.getColumnModel().getColumn(0);
        column.setHeaderRenderer(new HeaderRenderer (table.getTableHeader(), 0 ));
    }
    /**
     * Method which sets default JTable properties
     * @return
     */
    private JTable setTableProp(JTable dataTable){
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"setTableProp","","","method called.");
        dataTable.setBackground(NSColor.tabelBackGroundColor());
        dataTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor()) ;
        dataTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
        dataTable.setBorder(BorderFactory.createLineBorder(Color.black));
        dataTable.setFont(NSColor.mediumPlainFont());
        dataTable.setGridColor(NSColor.rightPanelcolor());
        // Rows are made 10 pixels taller than the table default.
        dataTable.setRowHeight(dataTable.getRowHeight ()+ 10);

        JTableHeader header = dataTable.getTableHeader();//Set table header properties
        header.setBackground(new Color (179, 198, 230));
        header.setForeground(NSColor.tableHeaderFgColor());
        ((DefaultTableCellRenderer)dataTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        ((DefaultTableCellRenderer)dataTable.getTableHeader().getDefaultRenderer()).setFont(NSColor.mediumPlainFont());
        // With reordering off, view column i is always model column i, which keeps the tooltip
        // index lookups simple.
        header.setReorderingAllowed(false);
        header.setPreferredSize (new Dimension(100, 22));
        dataTable.setTableHeader (header);
        // Every mouse move over the table resets the cursor to the default arrow.
        dataTable.addMouseMotionListener(new MouseMotionAdapter() {
        public void mouseMoved(MouseEvent e) {
             JTable table =(JTable)e.getSource();
             Point p = new Point(e.getX(), e.getY());
             int col = table.columnAtPoint(p);
             table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         }
        });
       
       TableColumn tableColumn = null;
       // Every column gets a ColumnRenderer, so each cell shows its full text as tooltip and is
       // left aligned.
       for(int columnIndex=0;columnIndex<dataTable.getColumnCount();columnIndex++){
           tableColumn = dataTable.getColumnModel().getColumn(columnIndex);
           tableColumn.setCellRenderer(new ColumnRenderer());
           tableColumn.setPreferredWidth(50); 
       }
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"setTableProp","","","method end.");
        return dataTable;
    }
    /*****Panel for ListOfIndicesToSelect*****/
    private JPanel getCenterPanel(){
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"getCenterPanel","","","method called.");
        // Lays out three sub-panels in one row: Available list, add/remove buttons and Selected
        // list.
        JPanel temp = new JPanel();
        temp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),""));
        GridBagLayout gridbag = new GridBagLayout();
        gridbag.rowHeights = new int[] {0, 7};
        gridbag.columnWidths = new int[] {0, 7};
        temp.setBackground(NSColor.leftPanelcolor());
        temp.setLayout(gridbag);

        /*****panel for available indices list*****/
        JPanel av = new JPanel();
        GridBagLayout g1 = new GridBagLayout();
        g1.rowHeights = new int[] {0, 7};
        g1.columnWidths = new int[] {0, 7};
        av.setBackground(NSColor.leftPanelcolor());
        av.setLayout(g1);

        JLabel l1 = new JLabel("Available Indices        ");
        GridBagConstraints lgb = new GridBagConstraints();
        lgb.weightx = 1.0;
        lgb.weighty = 0.10;
        lgb.anchor = GridBagConstraints.WEST;
        lgb.insets = new Insets(0,0,10,0);
        lgb.gridy = 0;
        lgb.gridx = 0;
        av.add(l1,lgb);

        GridBagConstraints c2 = new GridBagConstraints();
        c2.weightx = 2.0;
        c2.weighty = .90;
        c2.anchor = GridBagConstraints.WEST;
        c2.fill = c2.BOTH;
        c2.insets = new Insets(0,0,0,0);
        c2.gridy = 1;
        c2.gridx = 0;
        av.add(new JScrollPane(availableIndices),c2);

       /*****panel for add and remove buttons*****/
        JPanel b = new JPanel();
        GridBagLayout g2 = new GridBagLayout();
        g2.rowHeights = new int[] {0, 7};
        g2.columnWidths = new int[] {0, 7};
        b.setBackground(NSColor.leftPanelcolor());
        b.setLayout(g2);

        GridBagConstraints eb1 = new GridBagConstraints();
        eb1.ipadx = 15;
        eb1.ipady = 5;
        eb1.fill = GridBagConstraints.HORIZONTAL;
        eb1.insets = new Insets(0,0,10,0);
        eb1.gridy = 0;
        eb1.gridx = 0;
        b.add(add,eb1);

        GridBagConstraints eb2 = new GridBagConstraints();
        eb2.ipadx = 10;
        eb2.ipady = 5;
        eb2.insets = new Insets(0,0,10,0);
        eb2.gridy = 1;
        eb2.gridx = 0;
        b.add(remove,eb2);

        /*****panel for added indices list*****/
        JPanel selIndices = new JPanel();
        GridBagLayout g3 = new GridBagLayout();
        g3.rowHeights = new int[] {0, 7};
        g3.columnWidths = new int[] {0, 7};
        selIndices.setBackground(NSColor.leftPanelcolor());
        selIndices.setLayout(g3);

        JLabel l2 = new JLabel("Selected Indices  ");
        GridBagConstraints lgb1 = new GridBagConstraints();
        lgb1.weightx = 1.0;
        lgb1.weighty = 0.10 ;
        lgb1.anchor = GridBagConstraints.WEST;
        lgb1.insets = new Insets(0,0,0,0);
        lgb1.gridy = 0;
        lgb1.gridx = 0;
        selIndices.add(l2,lgb1);

        GridBagConstraints c3 = new GridBagConstraints();
        c3.weightx = 1.0;
        c3.weighty = 0.55;
        c3.anchor = GridBagConstraints.WEST;
        c3.fill = GridBagConstraints.BOTH;
        c3.insets = new Insets(0,0,0,0);
        c3.gridy = 1;
        c3.gridx = 0;
        selIndices.add(new JScrollPane(addedIndicesList),c3);

        GridBagConstraints c4 = new GridBagConstraints();
        c4.weighty = 1.0;
        c4.fill = GridBagConstraints.BOTH;
        c4.anchor = GridBagConstraints.WEST;
        c4.insets = new Insets(0,0,0,0);
        c4.weightx = 1.0;
        c4.gridy = 0;
        c4.gridx = 0;
        // Column weights 1.0, 0.1 and 0.55 give most extra width to the Available list, some to
        // the Selected list and little to the buttons.
        temp.add(av,c4);

        GridBagConstraints c5 = new GridBagConstraints();
        c5.weighty = 1.0;
        c5.fill = GridBagConstraints.BOTH;
        c5.insets = new Insets(0,0,0,0);
        c5.weightx = 0.1;
        c5.gridy = 0;
        c5.gridx = 1;
        temp.add(b,c5);

        GridBagConstraints c6 = new GridBagConstraints();
        c6.weighty = 1.0;
        c6.weightx = 0.55;
        c6.fill = GridBagConstraints.BOTH;
        c6.anchor = GridBagConstraints.WEST;
        c6.insets = new Insets(0,0,0,0);
        c6.gridy = 0;
        c6.gridx = 2;
        temp.add(selIndices,c6);

        // Editing a rule saved as All opens with add and remove disabled; choosing Specified
        // enables them again.
        if((mode == 1) && (indicesType == 1)){
            add.setEnabled(false);
            remove.setEnabled(false);
        }
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"getCenterPanel","","","method end.");
        return temp;
    }
    
    /*****Bottom Panel for OK/CANCEL button******************/
    private JPanel getBottomPanel(){
        // Built once and cached, so the OK and Cancel buttons are created a single time.
        if(bottomPanel == null){
            JPanel panel = new JPanel();
            panel.add(getSubmitButton());
            panel.add(getCancelButton());
            bottomPanel = new JPanel();
            bottomPanel.setLayout(new FlowLayout());
            bottomPanel.add(new JLabel(" "));
            bottomPanel.add(panel);bottomPanel.setBackground(NSColor.leftPanelcolor());panel.setBackground(NSColor.leftPanelcolor());
        }
        return bottomPanel;
    }
    
    /*****Advanced Panel for Apply/CANCEL button******************/
    private JPanel getAdvancedBottomPanel(){
        if(advancedbottomPanel == null){
            JPanel panel = new JPanel();
            panel.add(getAdvancedSubmitButton());
            // A Swing component can have only one parent, so cancelButton is set to null to make
            // getCancelButton build a second Cancel button for this panel, and the list panel's
            // button is then put back into the field.
            JButton sharedCancelButton = cancelButton;
            cancelButton = null;
            panel.add(getCancelButton());
            cancelButton = sharedCancelButton;
            advancedbottomPanel = new JPanel();
            advancedbottomPanel.setLayout(new FlowLayout());
            advancedbottomPanel.add(new JLabel(" "));
            advancedbottomPanel.add(panel);advancedbottomPanel.setBackground(NSColor.leftPanelcolor());panel.setBackground(NSColor.leftPanelcolor());
        }
        return advancedbottomPanel;
    }
    
    /*****Submit Button for setting indices********/
    private JButton getSubmitButton(){
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"getSubmitButton","","","method called.");
        if(submitButton == null){
            submitButton = new JButton("OK");
            Border raisedbevel = BorderFactory.createRaisedBevelBorder();
            Dimension buttonSize = new Dimension(65, 20);
            // Action command "3" routes clicks to the OK branch of actionPerformed.
            submitButton.setActionCommand("3");
            submitButton.setBorder(raisedbevel);
            submitButton.setFont(NSColor.mediumPlainFont());
            submitButton.setBackground(NSColor.buttonBgColor());
            submitButton.setForeground(NSColor.buttonFgColor());
            submitButton.setPreferredSize(buttonSize);
            submitButton.setMnemonic(KeyEvent.VK_S);
            submitButton.addActionListener(this);
        }
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"getSubmitButton","","","method end.");
        return submitButton;
    }
    
    /**** Advanced Submit button for apply.**/
    private JButton getAdvancedSubmitButton(){
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"getAdvancedSubmitButton","","","method called.");
        if(advancedSubmitButton == null){
            advancedSubmitButton = new JButton("Apply");
            Border raisedbevel = BorderFactory.createRaisedBevelBorder();
            Dimension buttonSize = new Dimension(65, 20);
            // Action command "2" routes clicks to the Apply branch of actionPerformed.
            advancedSubmitButton.setActionCommand("2");
            advancedSubmitButton.setBorder(raisedbevel);
            advancedSubmitButton.setFont(NSColor.mediumPlainFont());
            advancedSubmitButton.setBackground(NSColor.buttonBgColor());
            advancedSubmitButton.setForeground(NSColor.buttonFgColor());
            advancedSubmitButton.setPreferredSize(buttonSize);
            // Both submit buttons use Alt+S, but they sit in different bottom panels and only one
            // pair is visible at a time.
            advancedSubmitButton.setMnemonic(KeyEvent.VK_S);
            advancedSubmitButton.addActionListener(this);
        }
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"getAdvancedSubmitButton","","","method end.");
        return advancedSubmitButton;
    }
    
    /*****Cancel Button for closing window********/
    private JButton getCancelButton(){
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"getCancelButton","","","method called.");
        if(cancelButton == null){
            cancelButton = new JButton();
            Border raisedbevel = BorderFactory.createRaisedBevelBorder();
            Dimension buttonSize = new Dimension(65, 20);
            cancelButton.setText("Cancel");
            cancelButton.setBorder(raisedbevel);
            cancelButton.setFont(NSColor.mediumPlainFont());
            cancelButton.setBackground(NSColor.buttonBgColor());
            cancelButton.setForeground(NSColor.buttonFgColor());
            cancelButton.setPreferredSize(buttonSize);
            // Cancel closes the window without calling back into the caller.
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    dispose();
                }
            });
            if(alertDebugLevel > 2) Log.debugLogAlways(className,"getCancelButton","","","method end.");
        }
        return cancelButton;
    }
    
    /*****This method initializes the list with vector names/indices*****/
    private void FillVectorNames() {
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"FillVectorNames","","","method called.");
        try{
            // Starts from an empty Available list and adds every name of allIndices not already in
            // addedIndices, in their original order.
            listModelIndices.removeAllElements() ;
            for(int i =0; i < allIndices.length; i++){
                boolean alreadyPresent = false;
                // Linear scan by string equality; a name already selected is not offered again.
                for(int j = 0; j < addedIndices.size(); j++){
                    if(allIndices[i].equals(addedIndices.get(j).toString())){
                        alreadyPresent = true;
                        break;
                    }
                }
                if(!alreadyPresent){//index is not added twice.
                    listModelIndices.add(listModelIndices.size(), allIndices[i]);
                }
            }

            // Only when editing a saved specified rule: each saved name is moved from Available to
            // Selected and recorded in addedIndices.
            if((mode == 1) && (addEditFlag) && (indicesType == 2) && (indicesList != null))
            {
                for(int i =0; i < indicesList.size(); i++){
                    listModelIndices.removeElement(indicesList.get(i).getVectorName());
                    listModelAddedIndices.addElement(indicesList.get(i).getVectorName());
                    addedIndices.add(indicesList.get(i).getVectorName());
                }
            }
            if(alertDebugLevel > 2) Log.debugLogAlways(className,"FillVectorNames","","","method end.");
        }catch(Exception e){}
    }
    
    /**** This method set the size of Window ****/
    public void setScreenSize(int widthPercent, int heightPercent){ 
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"setScreenSize","","","method called.");
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); 
            // Example: on a 1920 by 1080 screen with 80 and 50 percent, the window is 1536 by 540
            // at left 192 and top 270, which centers it.
            int width = screenSize.width * widthPercent / 100; 
            int height = screenSize.height * heightPercent / 100; 
            int left = (screenSize.width - width) / 2; 
            int top = (screenSize.height - height) / 2; 
            this.setSize(width, height); 
            this.setLocation(left, top);
            if(alertDebugLevel > 2) Log.debugLogAlways(className,"setScreenSize","","","method end.");
     } 
    /**
    * method to remove all rows from Table.
    *
    * @param model <MyTableModel>
    */
    private void removeAllRowsFromTable(MyTableModel model) {
                        
        // Removes from the last row down so that each removal leaves the indices of the rows still
        // to be removed unchanged.
        for (int count = model.getRowCount() - 1; count >= 0; count--) {
            model.removeRow(count);
        }
    }
    
    /**
     * Runs a Test: it rebuilds entityMap for an all-wildcard pattern, turns each level's combo or
     * pattern text into one regex segment, joins the segments with ">", asks calcDataForTable for
     * matching vectors and refills the table. On a failed match it blanks every pattern field.
     */
    private void showEntityInTable() {
        try{
            if(alertDebugLevel > 2) Log.debugLogAlways(className,"showEntityInTable","","","Method Called.");
            // One "*" per level, as in advancedSettingPanel, so entityMap again covers the whole
            // group.
            String arrPattern[] = new String[comboAll.length];
            entityMap.clear();  
            selectedEntityList.clear();
            finalEntityList.clear();
            for(int i = 0; i < comboAll.length; i++){
                arrPattern[i] = "*";
                if(alertDebugLevel > 2)Log.debugLogAlways(className,"showEntityInTable","","","arrPattern = "+arrPattern);
            }
            PatternDataDTO patternDataDTO = PatternUtils.getPatternDataDTO(groupId,graphId,hierLevelStr,arrPattern,graphNames);
            entityMap = patternDataDTO.getPatternData();
            if(entityMap == null){//correction for null pattern
                entityMap = new LinkedHashMap();
                patternDataDTO.setPatternData(entityMap);
            }
            if(alertDebugLevel > 2)Log.debugLogAlways(className,"showEntityInTable","","","entityMap = "+entityMap);
            for(int i = 0; i < comboAll.length; i++){
               String finalEntity = "";
                // Pattern text is used as typed; a combo value is escaped so characters such as
                // "." in an entity name match literally.
                if(comboAll[i].getSelectedItem().toString().equals("Select Pattern")){
                    finalEntity = patternTextArr[i].getText().trim();                 
                }else{                    
                    finalEntity = escapeEntityName(comboAll[i].getSelectedItem().toString());
                }
                
               if (selectedEntityList.size() < comboAll.length){
                }
                selectedEntityList.add(finalEntity);
                finalEntityList.add(finalEntity);
            }
            String finalEntity = "";
            for(int i = 0; i < finalEntityList.size(); i++){
                String entity = finalEntityList.get(i);
                // Both "*" and ALL become ".*", meaning any value for that level.
                if(entity.trim().equals("*") || entity.trim().equals("ALL"))
                    entity = ".*";
                   // Example: ALL, "srv1.local" and pattern "app*" join to ".*>srv1\.local>app*".
                   if(i == 0){
                        finalEntity = entity;
                    }else{
                        finalEntity = finalEntity + ">" + entity;
                    }
            }
            if(alertDebugLevel > 2)Log.debugLogAlways(className,"showEntityInTable","","","finalEntityList = "+finalEntityList +", selectedEntityList = "+selectedEntityList);
            boolean success = calcDataForTable(finalEntity);
            // Old rows are cleared even when the match failed, so a failed Test leaves an empty
            // table.
            removeAllRowsFromTable();
            // lengths was set by calcDataForTableWrapper to the number of matches, so each match
            // becomes one row.
            for(int i = 0;i <lengths;i++)
                if(!show1.get(i).equals(null)){
                    showInTable(show1.get(i));
                }
             if(!success){
                for(int i = 0; i < comboAll.length; i++){
                    patternTextArr[i].setText("");  
                }
            }
        }catch(Exception e){
            Log.stackTraceLog(className,"showEntityInTable","","","Exception - ",e);
        }
    }
    
    /** Escapes regex metacharacters in an entity name, leaving "*" and "+" as they are. */
    private static String escapeEntityName(String name) {
        // Puts a backslash before each of \ . ^ $ | ? ( ) [ ] { }; for example "srv1.local"
        // becomes "srv1\.local". "*" and "+" are left for calcDataForTableWrapper to expand.
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if ("\\.^$|?()[]{}".indexOf(c) >= 0)
                sb.append('\\');
            sb.append(c);
        }
        return sb.toString();
    }

    /**This method shows the splitted entity in Jtable on basis of > split text.**/
    private void showInTable(String entity)
    {
        // Example with three levels: "T1>S1" splits into two values and is padded to "T1", "S1",
        // "NA" so the row fills every column.
        String vData[] = entity.split(">");
        String totalColumn[] = null;
        if(vData.length < hierLevelStr.length){//missing levels are filled with NA.
            int arrInd = 0;
            totalColumn = new String[hierLevelStr.length];
            for(int i = 0; i < vData.length; i++){
                totalColumn[arrInd] = vData[i];
                arrInd++;
            }
            for(int i = 0;i < hierLevelStr.length - vData.length; i++){                
                totalColumn[arrInd] = "NA";
                arrInd++;
            }
        }else{
            totalColumn = entity.split(">");
        }
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"showInTable","","","Total Columns = "+entity);
        Vector<String> v = new Vector<String>();
        for(int j = 0;j <totalColumn.length;j++){
            v.add(totalColumn[j]);
        }
        // Each call appends one row and refreshes the whole table.
        tableModel.setTableRow(v);
    }

    /**
    * method to remove all rows from the table model of this window.
    */
    private void removeAllRowsFromTable() {
        for (int count = tableModel.getRowCount() - 1; count >= 0; count--) {
            tableModel.removeRow(count);
        }
    }
    
    /**
    * Table Model for data in grid.
    */
    class MyTableModel extends DefaultTableModel 
    {

        /**
         * The class keeps its own references to the column names and the row vector handed to the
         * superclass constructor.
         */
        private Vector<String> columnName = null;
        private Vector<Vector<String>> data = null;

        MyTableModel(Vector<Vector<String>> data, Vector <String> columnName) {
            super(data, columnName);
            this.data = data; 
            this.columnName= columnName;
        }

        public String getColumnName(int column) 
        {
            // Headers come from this class's own copy of the names, the same vector built from
            // hierLevelStr.
            return columnName.get(column);
        }
        public Class getColumnClass(int column) 
        {
            // Every column is reported as String, so the default string rendering applies.
            return (String.class);
        }
        public void setData(Vector<Vector<String>> data) 
        {
            this.data = data;
            fireTableDataChanged();
        }
     
        public void fireTableDataChanged(int firstRow,int lastRow)
        {
            int r = dataTable.getSelectedRow();
            super.fireTableDataChanged();
            if(r != -1)
                dataTable.setRowSelectionInterval(r,r);
            else
                dataTable.addRowSelectionInterval(dataTable.getRowCount(),dataTable.getRowCount()+1);
        }
        /**
         * method to setTableRow in Jtable.
         */
        public void setTableRow(Vector<String> v) 
        {
            try{
                // Appends to the row vector given to the constructor, the same one passed to
                // DefaultTableModel, then notifies the table.
                data.add(v);
            }catch(Exception e){
                e.printStackTrace();
            }
            try{
                Log.debugLogAlways(className,"setTableRow","","","fireTableDataChanged");
                fireTableDataChanged();
            }catch(Exception e){
                e.printStackTrace();
            }

        }

        public boolean isCellEditable(int row, int column) {
            // Cells are read-only; the table only shows Test results.
            return false;
        }
    }    
    /**
    * Method which calls by testButton.
    * */
    public boolean calcDataForTable(String vector)
    {
        // show1 becomes the object the wrapper returns, or null when it failed.
        show1 = calcDataForTableWrapper( vector,groupId);
        // null means the pattern could not be compiled or the lookup threw; show1 and lengths are
        // reset so no rows are drawn.
        if(show1 == null){//Pattern is not correct.
            Log.errorLog(className,"calcDataForTable","","","Pattern is not correct.");
            JOptionPane.showMessageDialog(null, "Please enter the correct pattern.", "ERROR", JOptionPane.ERROR_MESSAGE);
            show1 = new Vector<String>();
            lengths = 0;
            return false;
        }
        // An empty result means the regex was valid but no vector of the group matched it; the
        // user gets an error dialog and false is returned.
        if(show1.size() == 0){//if show1 is empty
            Log.errorLog(className,"showEntityInTable","","","Selected pattern does not exist in the selected group.");
            JOptionPane.showMessageDialog(null, "Selected pattern does not exist in the selected group.", "ERROR", JOptionPane.ERROR_MESSAGE);
            show1.clear();
            return false;
        }
        return true;
    }    
    /*******This method checks whether vector matches with Pattern.*******/
    public boolean isVectorMachesPattern(String vectorName, Pattern patterSearch)
    {
        try{
            if(alertDebugLevel > 1) Log.debugLogAlways(className,"isVectorMachesPattern","","","Method Called. vectorName = "+vectorName+", patternString = "+patterSearch);
            boolean matchGot = false;
            Matcher matcher = null;
            Pattern pattern =  null;
            int total = 0,count=0;
            // Vector names are split into one segment per hierarchy level, like "T1>S1>app01" into
            // three.
            String array[] = Pattern.compile(">").split(vectorName);
            String patternString=patterSearch.toString();
            String[] arrPattern=patternString.split(">");
            String pString=null;
            // Keeps each level pattern except any equal to ">..*", joins them with "~" and splits
            // again into array1, one regex per level.
            for(int i=0;i<arrPattern.length;i++){
                if(! (arrPattern[i].equals(">..*"))){  
                    if(pString==null)
                       pString=arrPattern[i];
                    else
                      pString=pString+"~"+arrPattern[i+0];
                }
            }
            String array1[]=pString.split("~");
            int j=0,k=0;
            if(j < patterSearch.toString().toCharArray().length){
                String sTest = null;
                // The inner loop runs exactly once, matching segment j of the vector against level
                // pattern j with a full match.
                for(j = 0; j < array.length; j++){
                        sTest = array[j];
                        count=j+1;
                        for(k=j;k<count;k++){
                        pattern = Pattern.compile(array1[k]);
                        matcher = pattern.matcher(sTest);
                        matchGot = matcher.matches();
                        if(matchGot==true){
                            total++;
                        }
                    }
                }
            }
            // true only when every vector segment matched its level pattern. Example:
            // "T1>S1>app01" against "..*>S1>app.*" gives three matches and true, while
            // "T2>S9>app01" matches two and gives false.
            if(total != array.length){
                return false;
            }
            if(!matchGot){
                return true;
            }
            return true;
        }catch(Exception e){
            return false;
        }
    }
    public Vector<String> calcDataForTableWrapper(String pattern,int groupId)
    {
        try{
            if(Start.debugLevel > 0)Log.debugLogAlways(className,"calcDataForTable","","","Method Called.groupId = "+groupId+", pattern = "+pattern);
            // The show1 field is cleared and refilled, and that same object is returned.
            show1.clear();
            // Candidate vectors come from RuleUtility using the group's index names and its vector
            // status array.
            String[] vectorsPresentInGDF=RuleUtility.getVectorsPresentInGDF(graphNames.getNameOfGroupIndicesByGroupId(groupId),graphNames.getGroupGraphMap().get(groupId).getGraphNameCommonInfo().getArrVectorStatus());
            if(Start.debugLevel > 1)Log.debugLogAlways(className,"calcDataForTable","","","vectorNamesInGDF = "+Arrays.toString(vectorsPresentInGDF));            
            // Example: "app*>srv+" becomes "app.*>srv.+"; a level that is already ".*" becomes
            // "..*", which still matches any non-empty value.
            if(pattern.contains("*"))
                pattern = pattern.replace("*", ".*");            
            if(pattern.contains("+"))
                pattern = pattern.replace("+", ".+");
            // Only ALL standing as a whole level is replaced, so a name merely containing "ALL" is
            // kept.
            if(pattern.contains("ALL"))
                pattern = pattern.replaceAll("(^|>)ALL(?=>|$)", "$1.*");
            // A malformed pattern throws here; the catch below turns it into null, which
            // calcDataForTable reports as an incorrect pattern.
            Pattern patterSearch = Pattern.compile(pattern);
            for(int i = 0; i < vectorsPresentInGDF.length; i++){
                String vectorName = vectorsPresentInGDF[i];
                if(isVectorMachesPattern(vectorName, patterSearch)){
                    show1.add(vectorName); 
                    if(alertDebugLevel > 0)Log.debugLogAlways(className,"calcDataForTable","","","vectorName = "+vectorName+", Show1 ="+show1);
                }
            }
            lengths=show1.size(); 
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
       return show1; //returns matched vectors in String format(CM>Instance>Show1)
    }
    
    //method to check if all entityCombo values are selected or not when apply/test button is clicked.
    private boolean isValidVector(String buttonFlag){
        // Any level set to Select Pattern with empty text blocks the action; the message names the
        // level label and the action, for example "to Apply".
        for(int i = 0; i < comboAll.length; i++){
            if((comboAll[i].getSelectedItem() != null) && (comboAll[i].getSelectedItem().equals("Select Pattern"))){//if certain combo not selected/searched for.
                if(patternTextArr[i].getText().equals("")){//checking if pattern not provided
                    JOptionPane.showMessageDialog(this, "Enter Search Pattern for " + jbl[i].getText() +" to " + buttonFlag + ".");
                    return false;
                }
            }
        }
        return true;
    }
     
    /**
     * Button Action
     * @param e 
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"actionPerformed","","","method called.");
        // Sources are told apart by exact runtime class name, so JButton and JComboBox subclasses
        // and radio buttons skip both branches and reach the radio-button checks below.
        if(e.getSource().getClass().toString().equals("class javax.swing.JButton")){
            JButton jb = ((JButton)e.getSource());
            if(alertDebugLevel > 0) Log.debugLogAlways(className,"actionPerformed","","","Button Name = "+jb.getName());
            if(jb.getActionCommand().equals("2")){//for Advanced => apply button.
                if(alertDebugLevel > 0) Log.debugLogAlways(className,"actionPerformed","","","Clicked on apply button.");
                try{
                    if(!isValidVector("Apply"))//check if all combos are selected and entered or not when clicking apply
                        return;
                    // Every level must be past its "Select <level>" placeholder before Apply goes
                    // on.
                    for(int j=0;j < comboAll.length;j++){
                        if(("Select "+hierLevelStr[j]).equals(comboAll[j].getSelectedItem())){
                            JOptionPane.showMessageDialog(this, "Select " + jbl[j].getText() + " to Apply.");
                            return;
                        }
                    }
                        
                    ArrayList<AlertRule.VectorWithMode> arrFinalTierSeverInstance = new ArrayList<AlertRule.VectorWithMode>();
                    for(int j=0;j < comboAll.length;j++){
                        // A chosen entity, ALL included, is stored with mode 0; a level on Select
                        // Pattern stores its typed text with mode 1, the same codes
                        // advancedSettingPanel reads back when editing.
                        if(!comboAll[j].getSelectedItem().equals("Select Pattern"))
                            arrFinalTierSeverInstance.add(new AlertRule().new VectorWithMode(comboAll[j].getSelectedItem().toString(),(byte)0));
                        else
                            arrFinalTierSeverInstance.add(new AlertRule().new VectorWithMode(patternTextArr[j].getText(),(byte)1));
                    }
                    if(alertDebugLevel > 0) Log.debugLogAlways(className,"actionPerformed","","","Final ArrayList of Tier>Server>Instance= "+arrFinalTierSeverInstance);
                    ArrayList<String> al1 = new  ArrayList();
                    // The table's column names are the hierarchy level names, passed along with
                    // the per-level values.
                    for(int j=0;j<tableModel.getColumnCount();j++){
                        al1.add(tableModel.getColumnName(j));
                    }
                    // Type 3 marks the result as an advanced selection.
                    advisoryAddEdits.addGraphToList(al1,arrFinalTierSeverInstance, (byte)3);
                    dispose();//also closing for appling it.
                }catch(Exception ed){
                    ed.printStackTrace();
                }
            }
            if(jb.getActionCommand().equals("3")){//for OK button.
                try {
                    // Specified with nothing selected is refused; All with nothing selected goes
                    // on.
                    if((addedIndices.size()<=0 && (specified.isSelected() == true) )) {
                        String str = "";
                        JOptionPane.showMessageDialog(this,"Please select Indices to add");
                        return ;
                    }

                    String str = "";
                    // Example: selected "a" and "b" produce "a,b".
                    for (int i = 0; i < addedIndices.size(); i++) {
                        if (i == 0)
                            str = addedIndices.get(i).toString();
                        else
                            str = str + "," + addedIndices.get(i).toString();
                    }
                    txtSelectedIndices.setText(str);
                    if(advisoryAddEdits != null){
                        ArrayList<AlertRule.VectorWithMode> indiciesName = new ArrayList<AlertRule.VectorWithMode>();
                        for(int i=0;i<addedIndices.size();i++){
                            indiciesName.add(new AlertRule().new VectorWithMode(addedIndices.get(i).toString(),(byte)0));
                        }
                        // With All chosen the list normally holds just the ALL entry, since
                        // choosing All moved every selected name back; type 1 marks it.
                        if((all.isSelected())){
                            indiciesName.add(new AlertRule().new VectorWithMode("ALL",(byte)0));
                            advisoryAddEdits.addGraphToList(new ArrayList(), indiciesName, (byte)1);
                        }else{
                            // Type 2 marks a hand-picked list.
                            advisoryAddEdits.addGraphToList(new ArrayList(),indiciesName, (byte)2);
                        }
                    }
                    dispose();
                } catch (Exception ex){}
            }else if(jb.getActionCommand().equals("0")){
                if(listModelIndices.getSize() > 0){
                    Object nameList[] = availableIndices.getSelectedValues();
                    for(int j = 0; j < nameList.length; j++){
                        // Each picked name goes to the end of the Selected list and into
                        // addedIndices, then leaves Available.
                        int indx = listModelAddedIndices.getSize();
                        listModelAddedIndices.add(indx, nameList[j]);
                        addedIndices.add(nameList[j].toString());
                        listModelIndices.removeElement(nameList[j].toString());

                    }
                }
            }else if(jb.getActionCommand().equals("1")){
                // Removed names go back to the end of Available, not to their earlier position.
                if(!addedIndicesList.isSelectionEmpty()){
                    Object nameList[] = addedIndicesList.getSelectedValues();
                    for(int j = 0; j < nameList.length; j++){
                        String name = nameList[j].toString();
                        listModelAddedIndices.removeElement(name);
                        addedIndices.remove(name);
                        listModelIndices.addElement(name);
                    }
                }
            }
            // Test first checks that each Select Pattern level has text, then runs the match.
            if(jb.getActionCommand().equals("TEST")){
                if(!isValidVector("Test"))//check if all combos are selected and entered or not when clicking test
                    return;

                showEntityInTable();
            }
        }else if(e.getSource().getClass().toString().equals("class javax.swing.JComboBox")){
            String entity = e.getActionCommand();
            if(alertDebugLevel > 0) Log.debugLogAlways(className,"actionPerformed","","","Size of selected entity list = "+selectedEntityList.size());
            // Rebuilt below from levels 0 to idx of the combo that fired.
            selectedEntityList.clear();  
            for(int idx = 0; idx < comboAll.length; idx++){
                // Levels are scanned in order and the first one still on its placeholder ends the
                // handler: every later level is disabled, pattern fields are hidden and Test turns
                // off.
                if (comboAll[idx].getSelectedItem().equals("Select "+hierLevelStr[idx])){
                    if(idx < comboAll.length-1){//nothing to disable after the last combo.
                        for (int j = idx + 1; j < comboAll.length; j++) {
                            comboAll[j].setEnabled(false);//disabling the following combos
                            if(patternTextArr[idx] != null){
                                patternTextArr[idx].setVisible(false);
                            }
                            if(patternTextArr[j] != null){
                                patternTextArr[j].setVisible(false);
                            }
                        }

                    }
                    testButton.setEnabled(false);
                    return;
                }else{ /*** patternText visibility off when any combo as other then "Select Pattern" is selected ***/
                    // Every level not on Select Pattern loses its pattern text and hides the
                    // field.
                    for(int i = 0; i < comboAll.length; i++){
                        if (!comboAll[i].getSelectedItem().toString().equals("Select Pattern")){
                            patternTextArr[i].setText("");
                            patternTextArr[i].setVisible(false);
                            patternTextArr[i].getParent().validate();
                            patternTextArr[i].revalidate();
                        }
                    }
                }
                // Only the combo whose action command equals this level's name fills the next
                // level.
                if(entity.trim().equals(hierLevelStr[idx])){//the changed combo fills the next level
                    if(alertDebugLevel > 2) Log.debugLogAlways(className,"actionPerformed","","","index = " + idx + "" + hierLevelStr[idx] + " Command is clicked. comboAll[idx].getSelectedIndex() = " + comboAll[idx].getSelectedIndex() + ", comboAll[idx].getItemCount() = " + comboAll[idx].getItemCount());
                    if(hierLevelStr.length > 1){
                        String entName = "";
                        StringBuffer sb = new StringBuffer();
                        // Builds a prefix regex for the levels chosen so far: ".*" for Select
                        // Pattern or ALL, the name otherwise, ">" between levels and ".*" after
                        // the last. Example: "T1" then ALL at idx 1 gives "T1>.*.*".
                        for(int i = 0;i <= idx;i++){
                            if(comboAll[i].getSelectedItem().toString().equals("Select Pattern")) {
                                entName="Select Pattern";
                                sb.append(".*");
                            }
                            else if(comboAll[i].getSelectedItem().toString().trim().equals("ALL")) {
                                entName="ALL";
                                sb.append(".*");
                            }else{
                                entName=comboAll[i].getSelectedItem().toString();
                                sb.append(entName);
                            }

                            if(i == idx){//this idx is index of hierarchyOrder.
                                sb.append(".*");
                            }else{
                                sb.append(">");
                            }
                            selectedEntityList.add(entName);//entity values of the hierarchy levels selected so far.
                        }
                        String entityNames1[] = null;
                        // When every level is already chosen there is no next level to look up.
                        if(selectedEntityList.size() == hierLevelStr.length){
                            entityNames1 = null;
                        }else{
                            // The second argument is the index of the last chosen level, idx in
                            // this loop.
                            entityNames1 = RuleUtility.getArrNextLevelEntity(sb.toString(), (byte) (selectedEntityList.size() - 1), graphNames,groupId);
                        }
                        if(alertDebugLevel > 3) Log.debugLogAlways(className,"actionPerformed","","","Filtered entityNames1 = " + Arrays.toString(entityNames1));
                        String[] filteredEntityNames = null;
                        if(entityNames1 == null){
                            filteredEntityNames = new String[0];
                        }else{
                            // "NA" entries are counted first to size the array, then left out.
                            // Example: "S1", "NA", "S2" yields "S1", "S2".
                            int arrID = 0, countNA = 0;
                            for(int temCountNA = 0; temCountNA < entityNames1.length; temCountNA++){//count NA values to size the filtered array.
                                if(entityNames1[temCountNA].equals("NA")){
                                    countNA++;
                                }
                            }
                            filteredEntityNames = new String[entityNames1.length - countNA];
                            for(int j = 0; j < entityNames1.length; j++){//flushed out all NA values.
                                if(entityNames1[j].equals("NA")){
                                    countNA++;
                                }else{
                                    filteredEntityNames[arrID] = entityNames1[j];
                                    arrID++;
                                }
                            }
                        }
                        if(comboAll.length > idx+1){
                            String entityNames[] = new String[filteredEntityNames.length+3];//select label, ALL and Select Pattern besides the entities.
                            entityNames[0] = "Select "+hierLevelStr[idx+1];
                            entityNames[1] = "ALL";
                            entityNames[entityNames.length - 1] = "Select Pattern";
                            int i = 2;
                            for(int j = 0;j < filteredEntityNames.length;j++){
                                if(filteredEntityNames[j] != null){
                                    entityNames[i] = filteredEntityNames[j];
                                    i++;
                                }
                            }
                            // The listener is removed while the next combo is refilled so the item
                            // changes do not re-enter this handler.
                            comboAll[idx+1].removeActionListener(this);
                            comboAll[idx+1].removeAllItems();
                            for (int j=0;j < entityNames.length;j++) {   
                               comboAll[idx+1].insertItemAt(entityNames[j],j);
                               // The array always has at least three items, so ALL is selected
                               // after the refill.
                               if(entityNames.length > 2){
                                   comboAll[idx+1].setSelectedItem(entityNames[1]);
                               }
                            }
                            comboAll[idx+1].addActionListener(this);
                        }else{
                            Log.errorLog(className,"actionPerformed","","","Exceeding the length of comboBox ...");
                        }
                        /*** shows the pattern text field when Select Pattern is chosen ***/
                        if(( comboAll[idx].getSelectedItem() != null ) && (comboAll[idx].getSelectedItem().toString().equals("Select Pattern"))){
                            if(alertDebugLevel > 2) Log.debugLogAlways(className,"actionPerformed","","","Last Item is Selected for index = "+idx);
                            patternTextArr[idx].setText("");
                            patternTextArr[idx].setVisible(true);
                            patternTextArr[idx].getParent().validate();
                            patternTextArr[idx].revalidate();
                            comboPanel.revalidate();
                            comboPanel.repaint();
                            if(comboAll.length > idx+1){
                                comboAll[idx+1].setSelectedItem("Select " + hierLevelStr[idx+1]);
                            }
                        }
                    }
                    testButton.setEnabled(false);
                    //Test button is enabled only after the last combo is selected
                    if(idx < comboAll.length - 1){
                        comboAll[idx+1].setEnabled(true);
                        comboAll[idx+1].setSelectedIndex(0);
                    }else{
                        // The last level has been chosen, so Test becomes available.
                        testButton.setEnabled(true);
                    }
                    /*** combo disable from index = idx+2 ***/
                    if(idx < comboAll.length-2){
                        for(int j = idx+2; j < comboAll.length; j++){
                            comboAll[j].setEnabled(false);
                            if(patternTextArr[j] != null){
                                patternTextArr[j].setVisible(false);
                            }
                        }
                    }
                }
            }
            // Re-lays out the advanced panel after combos and pattern fields were shown or hidden.
            advancedCentralPanel.revalidate();
        }
        
        // Radio buttons reach this point, and so do buttons and combos, whose commands match none
        // of the checks below.
        String action = ((e).getActionCommand());
        if(action.trim().equals("ALL_INDICES")){
            advancedCentralPanel.setVisible(false);
            advancedBottomPanel.setVisible(false);
            allSpecifiedCentralPanel.setVisible(true);
            allSpecifiedBottomPanel.setVisible(true);

            // The list panels are put back into positions 3 and 4 only when another panel is at
            // position 3.
            if(!((JPanel)con.getComponent(3)).equals(allSpecifiedCentralPanel)){//index 3 holds the center panel.
                con.remove(3);
                con.remove(4);
                con.add(allSpecifiedCentralPanel,"Center",3);
                con.add(allSpecifiedBottomPanel,"South",4);
                con.repaint();
            }
            int lengthIndicesList;
            // Element 0 is taken on each pass because the model shrinks by one each time; every
            // selected name goes back to Available.
            if((lengthIndicesList = addedIndicesList.getModel().getSize()) > 0){
                for(int i = 0;i < lengthIndicesList;i++){
                    String name = addedIndicesList.getModel().getElementAt(0).toString();
                    listModelAddedIndices.removeElement(name);
                    addedIndices.remove(name);
                    listModelIndices.addElement(name);
                }
            }
            // With All, the lists cannot be edited until Specified is chosen again.
            add.setEnabled(false);
            remove.setEnabled(false);
        }else if(action.trim().equals("SPECIFIED_INDICES")){
            advancedCentralPanel.setVisible(false);
            advancedBottomPanel.setVisible(false);
            allSpecifiedCentralPanel.setVisible(true);
            allSpecifiedBottomPanel.setVisible(true);
            if(!((JPanel)con.getComponent(3)).equals(allSpecifiedCentralPanel)){
                con.remove(3);
                con.remove(4);
                con.add(allSpecifiedCentralPanel,"Center",3);
                con.add(allSpecifiedBottomPanel,"South",4);
                con.repaint();
            }
            // Specified keeps whatever was selected before and allows editing again.
            add.setEnabled(true);
            remove.setEnabled(true);
        }else if(action.trim().equals("ADVANCED_INDICES")){
            allSpecifiedCentralPanel.setVisible(false);
            allSpecifiedBottomPanel.setVisible(false);
            advancedCentralPanel.setVisible(true);
            advancedBottomPanel.setVisible(true);
            // Advanced always swaps without a check. Trace from the list pair at positions 3 and
            // 4: both are removed, and the advanced pair is inserted at 3 and 4 and registered
            // again as center and south.
            con.remove(3);
            con.remove(4);
            con.add(advancedCentralPanel,"Center",3);
            con.add(advancedBottomPanel,"South",4);
            con.repaint();
        }
        if(alertDebugLevel > 2) Log.debugLogAlways(className,"actionPerformed","","","method end.");
    }
    
    /**
     * List Item change
     * @param e 
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
    }
    
    class HeaderRenderer implements TableCellRenderer 
    {
        private static final long serialVersionUID = 1L;

        public HeaderRenderer (JTableHeader header, int column){
        }
         
         public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) 
         {
            // Returns the header's default renderer component, so column 0 looks like any other
            // header cell.
            TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
            JLabel label = (JLabel) renderer.getTableCellRendererComponent(table, value,isSelected, hasFocus, row, column);
            return label;
        }
    }
    
    class MyComboBoxRenderer extends BasicComboBoxRenderer implements ListCellRenderer<Object> {
         public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
             // Index -1 is the closed combo's own display; only popup rows set the list tooltip,
             // to the value under the mouse.
             if (index > -1) {
                 list.setToolTipText(value.toString());
             }
             if (isSelected) {
                 setBackground(list.getSelectionBackground());
                 setForeground(list.getSelectionForeground());
             }
             else {
                 setBackground(list.getBackground());
                 setForeground(list.getForeground());
             }
             // A null item shows as empty text.
             setText((value == null) ? "" : value.toString());
             return this;
         }
     }
    
    class ColumnRenderer extends DefaultTableCellRenderer  
    {
        boolean flag = false;
        boolean iteration = true;
        public ColumnRenderer () {

        }           
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        { 
            Component cellComp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            JLabel jl = (JLabel)cellComp;//it is for setting tolTip for each cell.
            // Each cell's tooltip repeats its text, so values cut off by narrow columns can still
            // be read.
            jl.setToolTipText(jl.getText());
            jl.setHorizontalAlignment(SwingConstants.LEFT);
            return cellComp;
        }
    }
}
