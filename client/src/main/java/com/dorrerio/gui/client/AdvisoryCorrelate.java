/*
 * Lets the user choose graphs to pattern-match against one baseline graph, then sends the choice
 * as a CorrelationRequestDTO to a dashboard servlet and passes the reply to the analysis alert
 * window. Graphs come from one of three modes: all graphs, a saved collection, or graphs picked
 * group by group. Each added row is held in three lists that are read together by index:
 * listModelAddedGraph (display text), listOfAddedGraphs ("groupId,graphId") and patternList (a
 * marker for the row's vector part). The collection combo, the Add and Remove buttons and the
 * public hooks fill these lists, and getListOfGraphWithVector and getListName read them.
 * Collections are listed, loaded, saved and deleted through ServletReport as ".rcg" files whose
 * lines look like "groupId.graphId.[vector part]".
 */
package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pac1.Bean.CorrelationRequestDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.ReadCollectionAndShowRelatedGraphs;
import pac1.Bean.RptInfo;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * One object serves as listener for several controls. actionPerformed handles the group combo and
 * the three mode radio buttons, valueChanged records list selections, and itemStateChanged has an
 * empty body.
 */
public class AdvisoryCorrelate extends JFrame implements ActionListener, ListSelectionListener, ItemListener 
{
    private static final long serialVersionUID = -2565353301163900897L;
    /**
     * Used as the class tag in every Log call in this class.
     */
    private static String className = "AdvisoryCorrelate";

    private RightPane rightPane = null;
    private AnalysisAlertWindow analysisAlertWindowObj = null;
    private JComboBox groupNameCombo = null, collectionNameCombo = null;

    private JList addedGraphNameList = null;
    private JList graphNameList = null;

    /**
     * Holds the graph names of the group chosen in groupNameCombo. It holds only the placeholder
     * entry until a group is picked.
     */
    public DefaultListModel listModelGraphName = null;
    /**
     * Display text of each row chosen for matching, such as "Hits - (S1,S2)". Its index i must
     * match index i of listOfAddedGraphs and patternList.
     */
    public DefaultListModel listModelAddedGraph = null;
    private JRadioButton addAllGraphs = null;
    private JRadioButton addCollectionGraphs = null; 
    private JRadioButton addSelectedGraphs = null;
    private JCheckBox removeCumGraphs = null, removeTimeAndTimeStdGraphs=null;
    private JButton addButton, removeButton, correlateButton, closeButton, saveAsCollectionBtn;
    private JButton saveButton;
    private JDialog dialog;
    private JLabel label; 
   	private JLabel lblSkipGraphType;
    private JTextField collectionName;
    private JOptionPane optionPane;
    private JButton okButton;
    /**
     * Sent unchanged as the NAR file name of every correlation request.
     */
    final String narFileName = "_netstorm_advisory_rule.nar";
    private JLabel delButton;
    
    private JSpinner spinner = null;
    private JCheckBox chkboxAnti = null;
    
    /**
     * One "groupId,graphId" string per added row, kept parallel to listModelAddedGraph.
     */
    private ArrayList<String> listOfAddedGraphs = new ArrayList<String>();
      
    /**
     * Both of these are rebuilt from scratch each time Match Pattern runs.
     */
    private int arrGraphIndexToCorrelate[];
    private ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOToCorrelate = null;
    
    private String baselineGraphDetails = null;
    private String startTime = null;
    private String endTime = null;
    private ProgressBar progressBar1 = null;

    private String baselineGraphName = null;
    private GraphUniqueKeyDTO baselineGraphUniqueKeyDTO = null;

    /**
     * Default threshold. It also sets the spinner's upper bound to 80 + 20 = 100, and the spinner
     * value is copied back here on each run.
     */
    private double corrThreshold = 80.0;
    
    /**
     * Row i holds the graph data index as a string in column 0 and the raw "name|vector|flag"
     * entry in column 1.
     */
    private String selectedGraphsToCorrelate[][] = null;
    
    CorrelationRequestDTO correlationRequestDTOObj = null;
    /**
     * Maps a group name to its group id. When several ids share one name, only the first id is
     * kept.
     */
    HashMap<String, Integer> hMap = new HashMap<String, Integer>();
    /**
     * Graph names already shown for the current group, so a name listed twice by GraphNames
     * appears once.
     */
    Set <String> GraphNameList = new HashSet<String>();
    /**
     * Collection file names as the server returns them, with ".rcg". The delete handler and the
     * save paths check names against this list.
     */
    ArrayList<String> tmpCollectionList = new ArrayList<String>();

    private String filteredIndices = "";
    private String patternApplied = "";
    private boolean isPatternSelected = false;
    /**
     * One marker per added row. It is the graph name for a plain row, " - (vectors)" for a row
     * with named vectors or All, and the bare pattern text for a PATTERN row. The leading " -" is
     * what turns on the inverse flag and selects the "[...]" save form.
     */
    ArrayList<String> patternList = new ArrayList<String>();
    /**
     * Vector names that a PATTERN entry matched, read back from the AdvisoryRuleSelectIndices
     * helper while a collection loads.
     */
    Vector<String> listAfterReadingCollection = new Vector<String>();
    
    /**
     * Indices last selected in whichever list fired valueChanged. The Remove handler overwrites it
     * from the added list before using it.
     */
    int selections[] = null;
    /**
     * delFlag turns true once Selected Graphs mode is chosen and keeps the delete icon hidden
     * after Save. saveFlag is true while no collection is selected and keeps Save disabled. svFlag
     * turns true after the first Add or Remove and lets the radio handlers enable Save.
     */
    boolean delFlag = false;
    boolean saveFlag = false;
    boolean svFlag = false;
    
    /**
     * Stores the baseline graph and time range first, because init builds labels from
     * baselineGraphName and shows the frame at once. The title and icon are applied after the
     * frame is visible.
     */
    public AdvisoryCorrelate(RightPane rightPane, AnalysisAlertWindow analysisAlertWindowObj, String baselineGraphName, GraphUniqueKeyDTO baselineGraphUniqueKeyDTO, String baselineGraphDetails, String startTime, String endTime)
    {
    	this.rightPane = rightPane;
    	this.analysisAlertWindowObj = analysisAlertWindowObj;
    	this.baselineGraphName = baselineGraphName;
    	this.baselineGraphUniqueKeyDTO = baselineGraphUniqueKeyDTO;
    	
    	this.baselineGraphDetails = baselineGraphDetails;
    	this.startTime = startTime;
    	this.endTime = endTime;
    	
        init();
        
        // Set Frame Title
        this.setTitle(Start.createTitle("Pattern Matching"));
        
        // Set frame Icon
        this.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
    }
    
    /**
     * Builds no components, so only the plain fields and accessors of such an object are usable.
     * The collection loader creates one of these to pass to AdvisoryRuleSelectIndices.
     */
    public AdvisoryCorrelate()
    {
    	
    }

    /**
     * The three panel builders must run before radioAllGraphsEvent. Together they create every
     * control that method touches: the radio buttons, the collection combo and the delete icon,
     * then the group combo and both lists, then Save and Save As. Always returns true.
     */
    private boolean init()
    {
        setState(Frame.NORMAL);
        
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent ev)
            {
                AdvisoryCorrelate.this.dispose();
            }
        });

        JPanel pnlCorrelateGrpInfo = correlateGraphPanel();
        JPanel pnlAddGraphList = addGraphListPanel();
        JPanel pnlAddedGraphList = setButtons();

        // Clears any earlier content so that calling this again does not stack a second set of
        // panels.
        super.getContentPane().removeAll();
        Container cp = super.getContentPane();
        cp.setLayout(new BorderLayout());
        cp.add(pnlCorrelateGrpInfo, BorderLayout.NORTH);
        cp.add(pnlAddGraphList, BorderLayout.CENTER);
        cp.add(pnlAddedGraphList, BorderLayout.SOUTH);
        
        radioAllGraphsEvent();
        
        pack();
        // Runs after pack, so the frame ends up at 80% of the screen in each direction whatever
        // size pack chose.
        setScreenSize(80, 80);
        setVisible(true);
        if(Start.debugLevel > 0)Log.debugLogAlways(className, "init", "", "", "isEnableAll = " + Start.rightPane.testRunData.dashboardConfig.isEnableAll());
		// When isEnableAll is false, All Graphs and the skip options are hidden and collection
		// mode is forced. Only the collection combo is re-enabled here; the other controls that
		// radioAllGraphsEvent disabled stay off until a collection is loaded or another radio is
		// clicked.
		if(Start.rightPane.testRunData.dashboardConfig.isEnableAll())
		{
			addAllGraphs.setVisible(true);
			lblSkipGraphType.setVisible(true);
			removeCumGraphs.setVisible(true);
			removeTimeAndTimeStdGraphs.setVisible(true);
			
			addAllGraphs.setSelected(true);
	        addCollectionGraphs.setSelected(false);
		}
		else 
		{
			addAllGraphs.setVisible(false);
			lblSkipGraphType.setVisible(false);
			removeCumGraphs.setVisible(false);
			removeTimeAndTimeStdGraphs.setVisible(false);
			
			addAllGraphs.setSelected(false);
			addCollectionGraphs.setSelected(true);
			collectionNameCombo.setEnabled(true);
		}
        
        return true;
    }

    /**
     * Width and height are percentages of the screen, and the frame is centred and then raised 10
     * px. Example: on a 1920x1080 screen with 80, 80, w = 1536 and h = 864, x = (1920 - 1536) / 2
     * = 192, y = 108, so the frame is placed at (192, 98).
     */
    private void setScreenSize(int width, int height)
    {
        Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();

        int w = ((scrnSize.width * width) / 100);
        int h = ((scrnSize.height * height) / 100);

        int x = ((scrnSize.width - w) / 2);
        int y = ((scrnSize.height - h) / 2);

        setSize(w, h);
        setLocation(x, y - 10);
    }
    
    /**
     * Puts the window into All Graphs mode. Both skip checkboxes are enabled and ticked, and every
     * control for picking graphs or collections is disabled. Rows already in the added list are
     * not cleared.
     */
    private void radioAllGraphsEvent()
    {
        addAllGraphs.setSelected(true);
        removeCumGraphs.setEnabled(true);
		removeTimeAndTimeStdGraphs.setEnabled(true);
        removeCumGraphs.setSelected(true);
		removeTimeAndTimeStdGraphs.setSelected(true);
        addCollectionGraphs.setSelected(false);
        addSelectedGraphs.setSelected(false);
        
        groupNameCombo.setEnabled(false);
        addedGraphNameList.setEnabled(false);  
        graphNameList.setEnabled(false);
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
        collectionNameCombo.setEnabled(false);
        
        saveAsCollectionBtn.setEnabled(false);
        delButton.setVisible(false);
        saveButton.setEnabled(false);
    }
    
    /**
     * The combo starts with a placeholder at index 0, followed by the server's collection names
     * sorted without regard to case. Names starting with "." are dropped, and so are names
     * starting with "EDRelatedGraphs" for the two product codes checked. The last four characters
     * (".rcg") are cut off each shown name. Any exception is logged and null is returned.
     */
    private JComboBox createAndFillCollectionNameCombo()
	{
		Log.debugLog(className,
		                 "createAndFillCollectionNameCombo", "", "",
		                 "Method called.");
		try
		{			
			collectionNameCombo = new JComboBox();
			collectionNameCombo.setBackground(NSColor.leftPanelcolor());
	        collectionNameCombo.setPreferredSize(new Dimension(100, 20)); 
	        collectionNameCombo.setName("collectionNameCombo");
	        collectionNameCombo.addItem("--Select Collection Name--");
			
			URL urlCodeBase = Start.urlCodeBase;

			ServletReport servRef = new ServletReport();
			// Kept in the field because the delete handler and createColloctionData later check
			// names against it.
			tmpCollectionList = servRef.getListOfCollection(urlCodeBase, "../../NetstormServlet");

               if(tmpCollectionList != null)
                  Collections.sort(tmpCollectionList, new SortIgnoreCase());

               // A null list from the server leaves a combo that holds only the placeholder.
               if(tmpCollectionList == null)
                  return collectionNameCombo;
			for(int i = 0; (tmpCollectionList != null) && (i < tmpCollectionList.size()); i++)
			{
                  if(tmpCollectionList.get(i).toString().startsWith("."))
                	  continue;

                  // NS : Skip - "EDRelatedGraphs"
                  if((Start.product.equals("NS") || Start.product.equals("NDE")) && tmpCollectionList.get(i).toString().startsWith("EDRelatedGraphs"))
                     continue;
                  
                String temp = tmpCollectionList.get(i).toString();
                // Strip the ".rcg" extension
                String collectionData = temp.substring(0, temp.length()-4);
                  collectionNameCombo.addItem(collectionData);
			}

			return collectionNameCombo;
		}
		catch (Exception ex)
		{
			Log.stackTraceLog(className, "createAndFillGroupNameCombo", "", "", "Exception - ", ex);
			return null;
		}
	}
    
    /**
     * Builds the collection row: the combo in column 0 and the delete icon after it. The combo
     * gets two listeners. The first sends events to this class's actionPerformed, which does
     * nothing for it because only the combo named groupNameCombo is handled there. The second,
     * anonymous listener loads the chosen collection into the added list.
     */
    private JPanel collectionname()
    {
    	JPanel collectionPanel = new JPanel(new GridBagLayout());
    	collectionPanel.setBackground(NSColor.leftPanelcolor());
    	GridBagConstraints gbc = new GridBagConstraints();
    	
      collectionNameCombo = createAndFillCollectionNameCombo();
      collectionNameCombo.addActionListener((ActionListener) this);
      collectionNameCombo.addActionListener(new ActionListener()
      {
         // Replaces the three row lists with the lines of the chosen collection file and enables
         // the controls for editing it.
         public void actionPerformed(ActionEvent ae) 
         {
            try
            {
               if(Start.debugLevel > 0)Log.debugLogAlways(className, "correlateGraphPanel:actionPerformed", "", "", "Method Called.");

               String comboSelected = (String) collectionNameCombo.getSelectedItem();
                  
               if(comboSelected != null)
               {
            	   // Choosing the placeholder hides the delete icon and returns without clearing
            	   // the rows already listed.
            	   if(comboSelected.equals("--Select Collection Name--"))
            	   {
            		   saveFlag = true;
            		   delButton.setVisible(false);            		  
            		   saveButton.setEnabled(false);
            		   return;
            	   }
            	   else
            	   {          		   
            		   saveFlag = false;
            		   delButton.setVisible(true);            		   
            		   saveButton.setEnabled(false);
            	   }           	           	   
               }
               
               // The combo shows names without the extension, so ".rcg" is appended again to name
               // the file.
               String collectionFileName = comboSelected + ".rcg";
                  
               ServletReport servletReport = new ServletReport();
               ArrayList collectionGraphsList = servletReport.getCollectionGraphData(Start.urlCodeBase, "../../NetstormServlet", collectionFileName);

               if(Start.debugLevel > 1)Log.debugLogAlways(className, "correlateGraphPanel:actionPerformed", "", "", "collectionGraphsList = " + collectionGraphsList);

               // A missing or empty file leaves the current rows as they are.
               if((collectionGraphsList == null) || (collectionGraphsList.size() == 0))
               {
            	  return;
               }
               else
               {
                  // All three lists are cleared together so the rows come only from this
                  // collection and their indices stay aligned.
                  listModelAddedGraph.clear();
                  listOfAddedGraphs.clear();
                  patternList.clear();
                  if(collectionGraphsList.size() > 0)
                  {
                     addedGraphNameList.setEnabled(true);
                     graphNameList.setEnabled(true);
                     groupNameCombo.setEnabled(true);
                     addButton.setEnabled(true);
                     removeButton.setEnabled(true);  
                     saveAsCollectionBtn.setEnabled(true);
                  }  

                  // Next insert position in the display list, which equals the number of rows
                  // added so far.
                  int index = 0;
                  for(int k = 0; k < collectionGraphsList.size(); k++)
                  {
                     String tmpGraphData = (String) collectionGraphsList.get(k);
                     if(Start.debugLevel > 1)Log.debugLogAlways(className, "correlateGraphPanel:actionPerformed", "", "", "tmpGraphData = " + tmpGraphData);

                     // A collection line looks like "101.3.[S1,S2]": group id, graph id, then the
                     // bracketed vector part, which is the form getListName writes. A leading
                     // "GRAPH" on the first field is also accepted. The line is split at its first
                     // two dots only, so the vector part keeps any dots of its own.
                     String tmpNews[] = tmpGraphData.split("\\.", 3);
                     // Example: "101.3.[S1,S2]" gives graphNo "101", graph id 3 and vectorString
                     // "S1,S2". A line with fewer than three parts, or a non-numeric id, throws;
                     // the outer catch then logs it and the remaining lines are not loaded.
                     String graphNo = tmpNews[0].trim();
                     if(tmpNews[0].startsWith("GRAPH"))
                        graphNo = tmpNews[0].replace("GRAPH","").trim();
                     String vectorString = tmpNews[2].trim().replace("[", "").replace("]","");

                     int testRunNumber = Integer.parseInt(graphNo); // testRunNumber as GroupId
                     int graphId = Integer.parseInt(tmpNews[1].trim());
                     if(Start.debugLevel > 1)Log.debugLogAlways(className, "correlateGraphPanel:actionPerformed", "", "", "groupId = " + testRunNumber + ", graphId = " + graphId + ", vectorName = " + vectorString);

                     String lstVectorName_String[] = null;
                     // "NA" marks a graph with no vector and is kept whole as a single entry.
                     if(vectorString.equals("NA"))
                        lstVectorName_String = new String[] { vectorString };
                     else
                        lstVectorName_String = rptUtilsBean.strToArrayData(vectorString, ",");
                     // A PATTERN line is matched against the group's vectors by
                     // AdvisoryRuleSelectIndices. If nothing matches, the whole listener returns,
                     // so later lines of the file are not added.
                     if(vectorString.startsWith("PATTERN"))
                     {
                        vectorString = vectorString.replace("PATTERN", "");
                        AdvisoryRuleSelectIndices advIndObj = new AdvisoryRuleSelectIndices(new AdvisoryCorrelate());
                        advIndObj.setGroupId(testRunNumber);
                        advIndObj.calcDataForTable(vectorString);

                        listAfterReadingCollection = advIndObj.advCorrelate.getListAfterReadingCollection();

                        if(listAfterReadingCollection.size() == 0)
                        {
                           if(Start.debugLevel > 0)Log.debugLogAlways(className, "action performed : collectionCombo", "", "", "Entered Pattern Doesn't match for any Graphs.");
                           return;
                        } 

                        // The first matched vector is used only to look up the graph's display
                        // name. The row then shows every match, for example "Hits - (A,B)" for
                        // matches A and B.
                        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(testRunNumber, graphId, listAfterReadingCollection.get(0),  rightPane.getGraphNames());
                        String one_one = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);

                        String vectorStringValue = "";
                        for(int k1 = 0; k1 < listAfterReadingCollection.size(); k1++)
                        {
                           if(k1 == 0)
                              vectorStringValue = listAfterReadingCollection.get(k1);
                           else
                              vectorStringValue += ("," + listAfterReadingCollection.get(k1));
                        }
                        one_one = one_one + " - (" + vectorStringValue + ")";

                        // The pattern text is stored without a leading " -". That makes
                        // getListName save the row back as PATTERN[...] and gives it inverse flag
                        // F.
                        patternList.add(vectorString);
                        listModelAddedGraph.add(index, one_one);
                        listOfAddedGraphs.add(testRunNumber + "," + graphId);
                        index++; 
                     }
                     else
                     {
                        // Only the first vector name is used to look up the display name. A line
                        // whose lookup returns an empty name adds no row.
                        String vectorString_String = lstVectorName_String[0];
                        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(testRunNumber, graphId, vectorString_String,  rightPane.getGraphNames());
                        String one = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false); // false for not appending the Vector name
                        if(!one.equals(""))
                        {
                           // A scalar row stores the plain name as its pattern entry, so it has no
                           // " -" prefix and gets inverse flag F.
                           if (vectorString_String.equals("NA"))
                           {
                              graphUniqueKeyDTO = new GraphUniqueKeyDTO(testRunNumber, graphId, vectorString_String,  rightPane.getGraphNames());
                              one = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false); // false for not appending the Vector name

                              String one_one = one;
                              
                              patternList.add(one_one);
                              listModelAddedGraph.add(index, one_one);
                              listOfAddedGraphs.add(testRunNumber + "," + graphId);
                              index++; 
                           }
                           else if(vectorString_String.equalsIgnoreCase("All"))
                           {
                         	  patternList.add(" - (" + vectorString_String + ")"); 
                         	  
                         	  String one_one = one + " - (" + vectorString_String + ")";
                         	  
                         	  listModelAddedGraph.add(index, one_one);
                         	  listOfAddedGraphs.add(testRunNumber +"," + graphId);
                         	  index++;
                           }
                           else
                           {
                              // A row with named vectors keeps the full comma list, for example
                              // "Hits - (S1,S2)". Its " - (" pattern entry gives inverse flag T.
                              String one_one = one + " - (" + vectorString + ")";
                              patternList.add(" - (" + vectorString + ")"); 

                              listModelAddedGraph.add(index, one_one);
                              listOfAddedGraphs.add(testRunNumber +"," + graphId );
                              index++;
                           }
                        }
                     }
                  }

                  // Logged with debugLogAlways, so it is written whatever debugLevel is.
                  Log.debugLogAlways(className, "collectionNameCombo : action performed", "", "", "Pattern list size =" + patternList.size() + ", patternList =" + patternList);

               }           
            }
            catch(Exception ex)
            {
               Log.stackTraceLog(className, "collectionNameCombo actionPerformed ", "", "", "Exception - ", ex);
            }
         }
		});
        collectionNameCombo.setFont(NSColor.labelText()); // Set Font
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = .2;
        gbc.insets = new Insets(5, 0, 0, 15);
        collectionPanel.add(collectionNameCombo, gbc);
        
		// The icon is fetched from the images folder under the code base, and a failure to load it
		// is ignored.
		try
		{
			String imageDirPath = Start.urlCodeBase + "../../images/Alert/";
			ImageIcon icon = new ImageIcon(new URL(imageDirPath + "delete_icon.png"));
			delButton = new JLabel();
			delButton.setIcon(icon);
		}
		catch (Exception e) {}	
		
		delButton.setToolTipText("Delete Collection");        
        
        gbc.gridx = 2;
        gbc.weightx = 0;
        gbc.insets = new Insets(5, 0, 0, 13);
        delButton.setFont(NSColor.mediumPlainFont());
        delButton.setBackground(NSColor.buttonBgColor());
        delButton.setForeground(NSColor.buttonFgColor());
        
        // Deletes the selected collection only if its file name is in tmpCollectionList, and only
        // after the user confirms. The combo is then rebuilt from the cached list, the placeholder
        // is selected and the rows are cleared.
        delButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                
            	boolean check=false;
                ServletReport servletReport = new ServletReport();
                
            	Collections.sort(tmpCollectionList, new SortIgnoreCase());
            	
                  if(tmpCollectionList.contains(collectionNameCombo.getSelectedItem().toString().concat(".rcg")))
                  {
                      int choice = 0;
                      choice = JOptionPane.showConfirmDialog(null, "Do you want to delete collection "+ collectionNameCombo.getSelectedItem().toString() +".", 
                                  "Confirm deleted", JOptionPane.YES_NO_OPTION);
                      
                      check = (choice == JOptionPane.YES_OPTION); 
                      
                      if(check==false)
                    	  return;
                      
                      String reply=servletReport.deleteCollection(Start.urlCodeBase, "../../NetstormServlet", collectionNameCombo.getSelectedItem().toString().concat(".rcg"));
                      
                      if(reply.contains(collectionNameCombo.getSelectedItem().toString().concat(".rcg")))
                    	  collectionNameCombo.removeItem(collectionNameCombo.getSelectedItem().toString().concat(".rcg"));
                      
                      // This must run before removeAllItems, since the selected item is still the
                      // deleted name at this point and is read here to drop that name from the
                      // cache.
                      tmpCollectionList.remove(collectionNameCombo.getSelectedItem().toString().concat(".rcg"));
                      
                      collectionNameCombo.removeAllItems();
                      
                      collectionNameCombo.addItem("--Select Collection Name--");
                      
                        // Rebuilds the combo with the same filters and ".rcg" stripping as
                        // createAndFillCollectionNameCombo.
                        for(int i = 0; (tmpCollectionList != null) && (i < tmpCollectionList.size()); i++)
                        {
                      
                        if(tmpCollectionList.get(i).toString().startsWith("."))
                            continue;
                        if((Start.product.equals("NS") || Start.product.equals("NDE")) && tmpCollectionList.get(i).toString().startsWith("EDRelatedGraphs"))
                            continue;
                        String temp = tmpCollectionList.get(i).toString();
                        String SetCollectionData = temp.substring(0, temp.length()-4);
                      
                        collectionNameCombo.addItem(SetCollectionData);
                        }
                      	// Selecting the placeholder puts the rows back in step with an empty
                      	// choice, so the lists are emptied and the delete icon hidden.
                      	collectionNameCombo.setSelectedIndex(0);
                        if(collectionNameCombo.getSelectedIndex() == 0)
                      {
                          listModelAddedGraph.clear();
                          listOfAddedGraphs.clear();
                          patternList.clear();
                          delButton.setVisible(false);
                      }
                        
                  }
            }
        });
        
        collectionPanel.add(delButton, gbc);
              
        gbc.gridx = 2;
        gbc.weightx = .8;
        gbc.insets = new Insets(5, 0, 0, 0);
        collectionPanel.add(new Label(""), gbc);
             
       
        return collectionPanel;
    }
    
    /**
     * Builds the "Graph Info" panel with rows for the baseline name, the threshold with the
     * inverse option, All Graphs with its skip options, the collection picker and Selected Graphs.
     * Grid rows that hold no component take no height in GridBagLayout, so the gaps in gridy
     * numbering add no space.
     */
    private JPanel correlateGraphPanel()
    {
        JPanel correlateGraphPanel = new JPanel();
        correlateGraphPanel.setLayout(new GridBagLayout());
        correlateGraphPanel.setBackground(NSColor.rightPanelcolor());
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        // Top most Panel - Blank Label
        JLabel label = new JLabel("");
        label.setBackground(NSColor.rightPanelcolor());
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        
        correlateGraphPanel.add(label, gbc);
        
        // Baseline graph
        gbc = new GridBagConstraints();
    	gbc.fill = GridBagConstraints.HORIZONTAL;
    	label = new JLabel("   Baseline Graph: ");
    	label.setBackground(NSColor.rightPanelcolor());
    	label.setAlignmentY(Component.BOTTOM_ALIGNMENT);
    	gbc.gridx = 0;
     	gbc.gridy = 2;
     	gbc.weightx = 0.0;
     	gbc.weighty = 0.1;
     	// A negative ipadx shrinks the label's minimum width by 80 px so the first column stays
     	// narrow.
     	gbc.ipadx = -80;
     	gbc.ipady = 15;
     	gbc.anchor = GridBagConstraints.WEST;
     	gbc.insets = new Insets(0,0,1,1);
     	correlateGraphPanel.add(label, gbc);

    	gbc = new GridBagConstraints();
    	gbc.fill = GridBagConstraints.HORIZONTAL;
    	label = new JLabel();
    	label.setText(baselineGraphName);
    	// Disabled so the baseline name is shown greyed and cannot be changed.
    	label.setEnabled(false);
    	label.setBackground(NSColor.rightPanelcolor());
    	label.setAlignmentY(Component.BOTTOM_ALIGNMENT);
    	gbc.gridx = 1;
     	gbc.gridy = 2;
     	gbc.weightx = 1.0;
     	gbc.weighty = 0.1;
     	gbc.ipadx = -80;
     	gbc.ipady = 15;
     	gbc.anchor = GridBagConstraints.WEST;
     	gbc.insets = new Insets(0,0,1,1);
     	correlateGraphPanel.add(label, gbc);
        
        // Threshold spinner
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;

        label = new JLabel("  Threshold ");
        label.setBackground(NSColor.rightPanelcolor());
        label.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0.0;
        gbc.ipadx = -80;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,0,1,1);
        correlateGraphPanel.add(label, gbc);
        gbc = new GridBagConstraints();

        // The range is 0 to 100 in steps of 1, starting at 80.
        SpinnerNumberModel sm = new SpinnerNumberModel(corrThreshold, 0.0, corrThreshold + 20, 1.0);
        spinner = new JSpinner(sm);
        spinner.setPreferredSize(new Dimension(60,20));
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,0,1,1);
        JPanel tempPanel = new JPanel();
        chkboxAnti = new JCheckBox(" Inverse Pattern Matching");
        chkboxAnti.setBackground(NSColor.rightPanelcolor());
        chkboxAnti.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        // Ticked by default, so requests ask for inverse matches unless the user clears it.
        chkboxAnti.setSelected(true);
        tempPanel.add(spinner);
        tempPanel.add(chkboxAnti);
        tempPanel.setBackground(NSColor.leftPanelcolor());
        correlateGraphPanel.add(tempPanel, gbc);  
        
        // All Graphs - radio button
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        addAllGraphs = new JRadioButton("  All Graphs");
        addAllGraphs.setName("addAllGraphs");
        addAllGraphs.setBackground(NSColor.rightPanelcolor());
        addAllGraphs.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        // The three mode radios are not in a ButtonGroup. actionPerformed and radioAllGraphsEvent
        // deselect the other two by hand, so a new mode button must be handled there too.
        addAllGraphs.addActionListener(this);
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.weightx = 0.0;
        gbc.ipadx = -80;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,0,1,1);
        correlateGraphPanel.add(addAllGraphs, gbc);
        gbc = new GridBagConstraints();
     
        lblSkipGraphType=new JLabel(" Skip graph type");
        lblSkipGraphType.setBackground(NSColor.rightPanelcolor());
        lblSkipGraphType.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.gridwidth=3;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,0,1,1);
        JPanel skipGraph = new JPanel();
        removeCumGraphs = new JCheckBox(" Cumulative");
        // Both skip checkboxes start disabled, and radioAllGraphsEvent enables them.
        removeCumGraphs.setEnabled(false);
        removeCumGraphs.setBackground(NSColor.rightPanelcolor());
        removeCumGraphs.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        
        removeTimeAndTimeStdGraphs = new JCheckBox(" Response Time Graphs");
        removeTimeAndTimeStdGraphs.setEnabled(false);
        removeTimeAndTimeStdGraphs.setBackground(NSColor.rightPanelcolor());
        removeTimeAndTimeStdGraphs.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        
        skipGraph.add(lblSkipGraphType);
        skipGraph.add(removeCumGraphs);
        skipGraph.add(removeTimeAndTimeStdGraphs);
        skipGraph.setBackground(NSColor.leftPanelcolor());
        correlateGraphPanel.add(skipGraph, gbc);
               
        // Select Collection - Radio Button
       gbc = new GridBagConstraints();
       gbc.fill = GridBagConstraints.HORIZONTAL;
       addCollectionGraphs = new JRadioButton(" Select Collection");
       addCollectionGraphs.setName("addCollectionGraphs");
       addCollectionGraphs.setBackground(NSColor.rightPanelcolor());
       addCollectionGraphs.setAlignmentY(Component.BOTTOM_ALIGNMENT);
       addCollectionGraphs.addActionListener(this);
       gbc.gridx = 0;
       gbc.gridy = 7;
       gbc.gridwidth = -3;
       gbc.weightx = 0.0;
       gbc.weighty = 0.1;
       gbc.ipadx = 20;
       gbc.anchor = GridBagConstraints.WEST;
       gbc.insets = new Insets(0,0,1,1);
       correlateGraphPanel.add(addCollectionGraphs, gbc);
       
       // Collection Name
       gbc.gridx = 1;
       gbc.gridy = 7;
       gbc.weightx = 1.0;
       gbc.anchor = GridBagConstraints.WEST;
	   gbc.insets = new Insets(0,0,1,1);
       // collectionname() creates collectionNameCombo and delButton here, so both exist before
       // init calls radioAllGraphsEvent.
       correlateGraphPanel.add(collectionname(), gbc);
     
    // Selected Graphs - Radio Button
       gbc = new GridBagConstraints();
       gbc.fill = GridBagConstraints.HORIZONTAL;
       addSelectedGraphs = new JRadioButton(" Selected Graphs");
       addSelectedGraphs.setName("addSelectedGraphs");
       addSelectedGraphs.setSelected(false);
       addSelectedGraphs.setBackground(NSColor.rightPanelcolor());
       addSelectedGraphs.setAlignmentY(Component.BOTTOM_ALIGNMENT);
       addSelectedGraphs.addActionListener(this);
       gbc.gridx = 0;
       gbc.gridy = 8;
       gbc.weightx = 0.0;
       gbc.weighty = 0.1;
       gbc.ipadx = -90;
  	   gbc.ipady = 15;
       gbc.anchor = GridBagConstraints.SOUTH;
       gbc.insets = new Insets(0,0,1,1);
       correlateGraphPanel.add(addSelectedGraphs, gbc);    
  
       correlateGraphPanel.setBorder(BorderFactory.createTitledBorder("Graph Info"));
      
       return correlateGraphPanel;
   }
    
  	/**
  	 * Turns the rows into collection lines "groupId.graphId.[part]", the form the collection
  	 * loader reads back. With no rows it shows an error and returns null, and it also returns null
  	 * on any exception. Graphs of non-vector groups always get "[NA]".
  	 */
  	public ArrayList<String> getListName()
  	{
  		ArrayList<String> graphsNameList = null;
  		try
  		{
  			graphsNameList = new ArrayList<String>();
  			String graphName = "";
  			int groupId;
  			int graphId;
  			String collectionData = "";

  			if(Start.debugLevel > 0)Log.debugLogAlways(className, "saveBtn", "", "", "action is executed.");
  			
  			if(listOfAddedGraphs.size() == 0)
  			{
  				JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
  				return null;
  			}

  			// The loop runs over the display list but indexes listOfAddedGraphs and patternList,
  			// so all three must have the same length.
  			for(int i = 0; i < listModelAddedGraph.size(); i++)
  			{
  				String tmpGraphData = listOfAddedGraphs.get(i);
  				if(Start.debugLevel > 1)Log.debugLogAlways(className, "correlateGraphPanel:actionPerformed", "", "", "tmpGraphData = " + tmpGraphData);
  				String[] tmpNews = rptUtilsBean.strToArrayData(tmpGraphData, ",");
  				if(tmpNews == null || tmpNews.length < 1)
  					continue;

  				groupId  = Integer.parseInt(tmpNews[0].trim());
  				graphId = Integer.parseInt(tmpNews[1].trim());

  				if(Start.debugLevel > 0) Log.debugLogAlways(className, "correlateGraphPanel:actionPerformed", "", "", "groupId = " + groupId + ", graphId = " + graphId);

  				graphName = getGraphNameByGroupIdGraphId(groupId, graphId);
  				String one = (String) listModelAddedGraph.getElementAt(i);

  				String getPatternString = "[NA]";

  				// Inside this branch the group is a vector group, so the condition reduces to a
  				// display text longer than the graph name together with a pattern entry starting
  				// with " -".
  				if(rightPane.getGraphNames().isGroupTypeVector(groupId))
  				{
  					if(one.length() > graphName.length() && (patternList.get(i).startsWith(" -")) || ! rightPane.getGraphNames().isGroupTypeVector(groupId))
  					{
  						// The +4 skips the " - (" after the graph name and the -1 drops the
  						// closing ")". Example: graph "Hits" shown as "Hits - (S1,S2)" (14
  						// characters) gives substring(8, 13), which is "S1,S2", saved as
  						// "[S1,S2]".
  						String vectorName = one.substring(graphName.length() + 4, one.length() - 1);
  						getPatternString =  "[" + vectorName + "]";
  					}
  					else
  					{
  						// Any other vector row is saved as its pattern text, for example
  						// "PATTERN[abc]".
  						getPatternString =  "PATTERN[" + patternList.get(i) + "]";
  					}
  				}
  				collectionData = groupId + "." + graphId + "." + getPatternString;
  				
  				graphsNameList.add(collectionData);
  			}
  		}
  		catch (Exception e)
  		{
  			Log.stackTraceLog(className, "saveBtn actionPerformed ", "", "", "Exception - ", e);
  			graphsNameList = null;
  		}
  		return graphsNameList;
  	}

   /**
    * Builds the bottom button row: Match Pattern, Save, Save As Collection and Close.
    */
   private JPanel setButtons()
   {
       JPanel pnButtons = new JPanel();

       Border bd = BorderFactory.createRaisedBevelBorder();
       Dimension size = new Dimension(80, 20);
       Dimension size2 = new Dimension(130, 20);

       correlateButton = new JButton("Match Pattern");
       pnButtons.add(correlateButton);
       correlateButton.setBorder(bd);
       correlateButton.setFont(NSColor.mediumPlainFont());
       correlateButton.setBackground(NSColor.buttonBgColor());
       correlateButton.setForeground(NSColor.buttonFgColor());
       correlateButton.setPreferredSize(size);
       
       correlateButton.addActionListener(new ActionListener(){

           // Builds the request entries on the event thread, checks that something is selected,
           // then shows a progress bar and sends the request on a new thread.
           public void actionPerformed(ActionEvent ae)
           {
        	   Vector listOfGraphWithVector = getListOfGraphWithVector();
        	   Vector<String> selectedGraphs = (Vector<String>)listOfGraphWithVector.get(0);
        	   Vector<String> selectedGroupGraphIds = (Vector<String>) listOfGraphWithVector.get(1);
        	   
        	   if(Start.debugLevel > 1)Log.debugLogAlways(className, "setButtons", "", "", "selectedGraphs = " + selectedGraphs + ", selectedGroupGraphIds = " + selectedGroupGraphIds);
	    	     // Because && binds tighter than ||, an empty selection is rejected unless All
	    	     // Graphs is selected with collection mode off. In All Graphs mode an empty list
	    	     // is allowed, since the request then asks for every index.
	    	     if(selectedGraphs.size() == 0 && ! addAllGraphs.isSelected() || (selectedGraphs.size() == 0 && addCollectionGraphs.isSelected()))
	    	     {
	    	    	 JOptionPane.showMessageDialog(AdvisoryCorrelate.this, 
	    	    	 "Please select at least one graph to correlate.",
	    		     "Advisory Alert - Correlation",
	    		     JOptionPane.INFORMATION_MESSAGE);
	    		     return;
	    	     }
                 progressBar1 = new ProgressBar(analysisAlertWindowObj, -1L, "");
                 progressBar1.setLabelMsg("Correlating Graph(s) Please wait...");
                 progressBar1.setVisible(true);
                                
                 Runnable task1 = new Runnable() {
                   public void run ()
                   { 
                       // Each entry is either a plain graph name or "name|vector|T/F" from
                       // getListOfGraphWithVector. Example: row "Hits - (S1)" becomes "Hits
                       // |S1|T", so the name is "Hits - S1" and the vector is "S1".
                       final int size = selectedGraphs.size();
                       selectedGraphsToCorrelate = new String[size][2];   
                       arrGraphIndexToCorrelate = new int[size];
                       arrGraphUniqueKeyDTOToCorrelate = new ArrayList<GraphUniqueKeyDTO>();
                       ArrayList<GraphUniqueKeyDTO> replaceWithBaselineGraphDetails = new ArrayList<GraphUniqueKeyDTO>();
                       GraphNames graphNames = rightPane.getGraphNames();
                       
                       for(int i = 0; i < size; i++)
                       {
                    	   String selectedGraphWithIndices = selectedGraphs.get(i);
                    	   String details[] = rptUtilsBean.strToArrayData(selectedGraphWithIndices, "|");
                    	   String strIds = selectedGroupGraphIds.get(i);
                    	   String[] ids = rptUtilsBean.strToArrayData(strIds,",");
                    	   
                    	   String vectorName_String = "NA";
                    	   
                    	   String selectedGraphName = details[0].trim();
                    	   if(details.length == 3)
                    	   {
                    		   vectorName_String = details[1].trim();
                    		   selectedGraphName = selectedGraphName + " - " + vectorName_String;
                    	   }
  
                    	   GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(ids[0].trim()), Integer.parseInt(ids[1].trim()), vectorName_String, graphNames);
                           int graphIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                           if(Start.debugLevel > 1)Log.debugLogAlways(className, "actionPerformed:correlateButton", "", "", "Graph Name = " + selectedGraphName + ", Group Id:Graph Id = " + ids[0] + ":" + ids[1] + ", Graph Data Index = " + graphIndex);                          
                           selectedGraphsToCorrelate[i][0] = "" + graphIndex;
                           arrGraphIndexToCorrelate[i] = graphIndex;
                          
                           // Entries flagged T are held back for baseline filtering, and the
                           // others go into the request directly. In All Graphs mode the T entries
                           // are never added, because the filter below runs only in collection or
                           // selected mode.
                           if(details.length != 1 && details[2].trim().equals("T"))
                           {
                               replaceWithBaselineGraphDetails.add(graphUniqueKeyDTO);
                           }
                           else
                           {
                        	   arrGraphUniqueKeyDTOToCorrelate.add(graphUniqueKeyDTO);
                           }
                           
                           selectedGraphsToCorrelate[i][1] = selectedGraphWithIndices;
                       }

                       // The threshold is read from the spinner at send time, so edits made after
                       // the window opened take effect.
                       corrThreshold = Double.parseDouble(spinner.getValue().toString());
                       boolean inverseFlag = false;
                       if(chkboxAnti.isSelected())
                       {
                    	   inverseFlag = true;
                       }
                       boolean calcAllIndicesFlag = false;
                       boolean skipCumGraphFlag = false;
                       boolean skipTimeAndTimeStdFlag = false;
                       if(addAllGraphs.isSelected()) calcAllIndicesFlag = true;
                       if(removeCumGraphs.isSelected()) skipCumGraphFlag = true;
                       if(removeTimeAndTimeStdGraphs.isSelected()) skipTimeAndTimeStdFlag = true;

                       if(Start.profileMode > 0) Log.debugLogAlways(className, "actionPerformed:correlateButton", "", "", "Total graphs to be Processed for Correlation = " + size);

                       GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOToCorrelate_Arr = null;
                       // User has selected graphs (Baseline addition graph case) for filtering out some cumulative graphs
                       if(replaceWithBaselineGraphDetails != null && replaceWithBaselineGraphDetails.size() != 0)
                       {
                    	   if((addCollectionGraphs != null && addCollectionGraphs.isSelected()) || (addSelectedGraphs != null && addSelectedGraphs.isSelected()))
                           {
                    		   if(Start.debugLevel > 1)Log.debugLogAlways(className, "actionPerformed:correlateButton", "", "", "Number of Graphs to be replaced with Baseline = " + replaceWithBaselineGraphDetails.size());

                    		   ReadCollectionAndShowRelatedGraphs rcsrObj = new ReadCollectionAndShowRelatedGraphs(Start.debugLevel);
                    		   // Filters the held-back graphs against the baseline's vector name
                    		   // and group id, and appends the survivors from finalistDTO to the
                    		   // graphs to send.
                    		   rcsrObj.filterGraphs(replaceWithBaselineGraphDetails, graphNames, baselineGraphUniqueKeyDTO.getVectorName(), baselineGraphUniqueKeyDTO.getGroupId());

                    		   ArrayList finalistDTO = rcsrObj.finalistDTO;
                    		   for(int k = 0; k < finalistDTO.size(); k++) arrGraphUniqueKeyDTOToCorrelate.add((GraphUniqueKeyDTO) finalistDTO.get(k));
                    		   if(Start.debugLevel > 0)Log.debugLogAlways(className, "actionPerformed:correlateButton", "", "", "Number of graphs we got after filteration = " + arrGraphUniqueKeyDTOToCorrelate.size());
                           }
                       }

                       StringBuffer debugLog = new StringBuffer();
                       arrGraphUniqueKeyDTOToCorrelate_Arr = arrGraphUniqueKeyDTOToCorrelate.toArray(new GraphUniqueKeyDTO[arrGraphUniqueKeyDTOToCorrelate.size()]);
                       if(Start.debugLevel > 1)Log.debugLogAlways(className, "actionPerformed:correlateButton", "", "", "Number of graphs to be executed  = " + arrGraphUniqueKeyDTOToCorrelate_Arr.length);

                       long stTime = System.currentTimeMillis();
                       DashboardServerServletClient dashboardServerServleClientObj = new DashboardServerServletClient(Start.debugLevel);
                       correlationRequestDTOObj = new CorrelationRequestDTO();
                       correlationRequestDTOObj.setTestRun(Integer.parseInt(Start.testNum));
                       correlationRequestDTOObj.setBaselineGraphUniqueKeyDTO(baselineGraphUniqueKeyDTO);
                       correlationRequestDTOObj.setCalcAllIndex(calcAllIndicesFlag);
                       correlationRequestDTOObj.setCorrThreshold(corrThreshold);
                       correlationRequestDTOObj.setNarFileName(narFileName);
                       correlationRequestDTOObj.setStartTime(startTime);
                       correlationRequestDTOObj.setEndTime(endTime);
                       correlationRequestDTOObj.setIncludeAntiFlag(inverseFlag);//inverse flag
                       correlationRequestDTOObj.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTOToCorrelate_Arr);
                       correlationRequestDTOObj.setSkipCumGraph(skipCumGraphFlag);
                       correlationRequestDTOObj.setSkipTimesAndTimesStd(skipTimeAndTimeStdFlag);
                       correlationRequestDTOObj.setCorrRequestedGraphDetail(baselineGraphDetails);
                       // The servlet's reply replaces the request object. A null reply means no
                       // data came back, and a reply with isSuccessful false means no graph passed
                       // the threshold.
                       correlationRequestDTOObj = (CorrelationRequestDTO)dashboardServerServleClientObj.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", correlationRequestDTOObj, debugLog);
                       
                       if(correlationRequestDTOObj == null)
                       {
                           progressBar1.setVisible(false);
                           if(Start.debugLevel > 1)Log.debugLogAlways(className, "setButtons:actionPerformed", "", "", "Unable To Process Correlation Request. Please check error logs.");
                           JOptionPane.showMessageDialog(AdvisoryCorrelate.this, 
                           "Error in Processing Correlation Request. " + "Error in Getting Data from server.",
                           "Advisory Alert - Correlation",
                           JOptionPane.INFORMATION_MESSAGE);
                           return;
                       }
                       long diffTime = (System.currentTimeMillis() - stTime);
                       if(Start.profileMode > 0) Log.debugLogAlways(className, "actionPerformed:correlateButton", "", "", "Total Response Time to get data from Dashboard Server = "+ ExecutionDateTime.getTimeInFormattedString(diffTime) + " Second(s)/ " + diffTime + " milliseconds.");
                       
                       // Condition: If there are no graphs which are correlated with baseline graph. then correlatonRequestDTOObj will have error message.
                       if(!correlationRequestDTOObj.isSuccessful())
                       {
                           progressBar1.setVisible(false);
                           JOptionPane.showMessageDialog(AdvisoryCorrelate.this, 
                             "There are no graphs which are correlated with " + baselineGraphName.trim(),
                             "Advisory Alert - Correlation",
                             JOptionPane.INFORMATION_MESSAGE);
                           if(Start.debugLevel > 0)Log.debugLogAlways(className, "setButtons", "", "", "There are no graphs which are correlated with " + baselineGraphName.trim() + " Error = " + correlationRequestDTOObj.getErrorMsg());
                           return;
                       }
                       // fill correlation table
                       analysisAlertWindowObj.showAnalysisAlertList(correlationRequestDTOObj);
                       dispose();
                       diffTime = (System.currentTimeMillis() - stTime);
                       if(Start.profileMode > 0) Log.debugLogAlways(className, "actionPerformed:correlateButton", "", "", "Total time taken for Corelation = "+ ExecutionDateTime.getTimeInFormattedString(diffTime)+ " Second(s)/ " + diffTime + " milliseconds.");
                       progressBar1.setVisible(false);
                   }  // end of run
               };// end of task1  
               // Runs the request on its own thread so the event thread is free and the progress
               // bar can paint during the call.
               Thread newThread = new Thread(task1, "ThreadForProgressBar1");
               newThread.start();
           }// end of actionPerformed           
       });

       saveButton = new JButton("Save");
       saveButton.setSize(20, 20);
       pnButtons.add(saveButton);
       saveButton.setBorder(bd);
       saveButton.setFont(NSColor.mediumPlainFont());
       saveButton.setBackground(NSColor.buttonBgColor());
       saveButton.setForeground(NSColor.buttonFgColor());
       saveButton.setPreferredSize(size);
       // Overwrites the collection selected in the combo with the current rows. getListName is
       // called a second time to build the list that is written, and nothing is saved when the
       // first call returns null.
       saveButton.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent event)
           {
        	   if(getListName() != null)
        	   {
        		   String selectedCollectionName = collectionNameCombo.getSelectedItem().toString();
        		   createColloctionData(selectedCollectionName,getListName(),true);
           
        		   if(listOfAddedGraphs.size() == 0)
        			   saveButton.setEnabled(false);
           
        		   // In Selected Graphs mode (delFlag) the delete icon stays hidden after saving.
        		   if(delFlag == true)
        			   delButton.setVisible(false);
        		   else
        			   delButton.setVisible(true);
        	   }
           }
       });    
       
       saveAsCollectionBtn = new JButton(" Save As Collection.. ");
       saveAsCollectionBtn.setSize(20, 60);
       pnButtons.add(saveAsCollectionBtn);
       saveAsCollectionBtn.setBorder(bd);
       saveAsCollectionBtn.setFont(NSColor.mediumPlainFont());
       saveAsCollectionBtn.setBackground(NSColor.buttonBgColor());
       saveAsCollectionBtn.setForeground(NSColor.buttonFgColor());
       saveAsCollectionBtn.setPreferredSize(size2);
       
       ArrayList<String> graphsInfo = new ArrayList<String>();
       // Opens the name dialog with the rows as collection lines. The dialog's OK button does the
       // saving.
       saveAsCollectionBtn.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent event)
           {
         	  if(getListName() != null)
        	  {
        	  saveAsCollectionWindow(getListName());
        	  
             if(listOfAddedGraphs.size() == 0)
            	 saveAsCollectionBtn.setEnabled(false);
        	  }   
           }
       });
       
       // Close Button
       closeButton = new JButton("Close");
       pnButtons.add(closeButton);
       closeButton.setBorder(bd);
       closeButton.setFont(NSColor.mediumPlainFont());
       closeButton.setBackground(NSColor.buttonBgColor());
       closeButton.setForeground(NSColor.buttonFgColor());
       closeButton.setPreferredSize(size);
       closeButton.addActionListener(new ActionListener()
       {
           public void actionPerformed(ActionEvent ae)
           {
               dispose();
           }
       });
       
       pnButtons.setBackground(NSColor.rightPanelcolor());

       return pnButtons;
   }

	/**
	 * Builds OK and Close for the name dialog. OK accepts only a trimmed name of 1 to 20 letters
	 * or digits. Example: "load_1" is rejected because of the underscore, while "Load1" is
	 * accepted and saved without overwrite.
	 */
	private JPanel setCollectionPanelButtons(final ArrayList<String> collectionGraphsInfo)
	{
		JPanel pnButtons = new JPanel();

		Border bd = BorderFactory.createRaisedBevelBorder();
		Dimension size = new Dimension(60, 20);

		// OK Button
		okButton = new JButton("OK");
		pnButtons.add(okButton);
		okButton.setBorder(bd);
		okButton.setFont(NSColor.mediumPlainFont());
		okButton.setBackground(NSColor.buttonBgColor());
		okButton.setForeground(NSColor.buttonFgColor());
		okButton.setPreferredSize(size);
		
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				String selectedCollectionName = collectionName.getText().trim();
	           
	           if(selectedCollectionName.equals("") || selectedCollectionName.equals(" "))
	           {
	               JOptionPane.showMessageDialog(null, "Collection name can not be blank.", "ERROR", JOptionPane.ERROR_MESSAGE);
	               return;
	           }
	           if (selectedCollectionName.length() > 20)
	           {
	                  JOptionPane.showMessageDialog(null, "Collection Name cannot be exceed 20 Characters", "ERROR", JOptionPane.ERROR_MESSAGE);
	                  return;
	           }
	           // The case-insensitive class [^a-z0-9] finds any character that is not an ASCII
	           // letter or digit.
	           if (Pattern.compile("[^a-z0-9]", Pattern.CASE_INSENSITIVE).matcher(selectedCollectionName).find())
	           {
	                  JOptionPane.showMessageDialog(null, "Collection Name cannot contain Special Characters.", "ERROR", JOptionPane.ERROR_MESSAGE);
	                  return; 
	           }
	           createColloctionData(selectedCollectionName,collectionGraphsInfo,false);
	           
	           // The list passed in is emptied once a successful save has closed the dialog.
	           if(!dialog.isDisplayable())
	               collectionGraphsInfo.clear();
	           
	           // Hides the delete icon when the window is not in collection mode.
	           if(collectionNameCombo.isEnabled() == false)
	        	  delButton.setVisible(false);
			}
		});
        
		// Close Button
		closeButton = new JButton("Close");
		pnButtons.add(closeButton);
		closeButton.setBorder(bd);
		closeButton.setFont(NSColor.mediumPlainFont());
		closeButton.setBackground(NSColor.buttonBgColor());
		closeButton.setForeground(NSColor.buttonFgColor());
		closeButton.setPreferredSize(size);
		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				dialog.dispose();
			}
		});
       
		pnButtons.setBackground(NSColor.rightPanelcolor());

		return pnButtons;
	}
	 
	/**
	 * Builds the name row of the dialog. The collectionName field set here is the one the OK
	 * handler reads.
	 */
	private JPanel saveAsCollectionPanel()
	{
		JPanel saveAsCollectionPanel = new JPanel();
		saveAsCollectionPanel.setLayout(new GridBagLayout());
		saveAsCollectionPanel.setBackground(NSColor.rightPanelcolor());
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.gridx = 0;
    	gbc.gridy = 0;
    	gbc.weightx = 1;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.insets = new Insets(0,0,1,0);
    	
    	label = new JLabel("Collection name: ");
    	label.setEnabled(true);
    	label.setBackground(NSColor.rightPanelcolor());
    	label.setAlignmentY(Component.TOP_ALIGNMENT);
    	saveAsCollectionPanel.add(label, gbc);
    	
    	gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0,0,1,1);
        
        collectionName = new JTextField(18);
        collectionName.setEnabled(true);
        collectionName.setBackground(NSColor.rightPanelcolor());
        collectionName.setAlignmentY(Component.TOP_ALIGNMENT);
        
        saveAsCollectionPanel.add(collectionName, gbc);               
		
		return saveAsCollectionPanel;
	}
	
   /**
    * Searches the group's graph id array and returns the name at the same index of the name array,
    * so the two arrays must be parallel. Returns "" when the id is absent.
    */
   private String getGraphNameByGroupIdGraphId(int groupId, int graphId)
   {
       short groupIdArr[] = rightPane.getGraphNames().getGraphIdArrayByGroupId(groupId); 
       String graphNameArr[] = rightPane.getGraphNames().getGraphNameArrayByGroupId(groupId);

       String tmpGraphName = "";
       for(int i = 0; i < groupIdArr.length; i++)
       {    
           if(groupIdArr[i] == graphId)
           {
        		tmpGraphName = graphNameArr[i];
            break;
           }
       }
  
       return tmpGraphName;
   }
   
   /**
    * Opens the modal name dialog for saving the given collection lines.
    */
   public void saveAsCollectionWindow(ArrayList<String> collectionsAndGraphsInfo)
	{
		initCollection(collectionsAndGraphsInfo);
		// Set Dialog Title
		dialog.setTitle(Start.createTitle("Collection Management "));
        
        // Set dialog Icon
		dialog.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
	}
   
	/**
	 * The option pane's default content is removed and replaced with the name panel and the
	 * buttons. A dialog from JOptionPane.createDialog is modal. Exceptions are logged, and the
	 * method always returns true.
	 */
	private boolean initCollection(final ArrayList<String> collectionGraphsInfo)
	{
		try
		{
			if(Start.debugLevel > 0)Log.debugLogAlways(className, "initCollection", "", "", "Method Called.");
			optionPane = new JOptionPane();
			
			optionPane.removeAll();
			dialog = optionPane.createDialog("Collection Name");
			dialog.setResizable(true);
			
			optionPane.setLayout(new BorderLayout());
			optionPane.setBackground(NSColor.leftPanelcolor());
			
			dialog.setSize(350, 125);
			dialog.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent ev)
				{
					dialog.dispose();
				}
			});

			JPanel pnDetails = saveAsCollectionPanel();
			JPanel pnButtons = setCollectionPanelButtons(collectionGraphsInfo);
			
			optionPane.setLayout(new BorderLayout());
			optionPane.add(pnDetails, BorderLayout.NORTH);
			optionPane.add(pnButtons, BorderLayout.SOUTH);

			dialog.setVisible(true);
			optionPane.setVisible(true);
		}
		catch (Exception ex)
		{
			Log.stackTraceLog(className, "init", "", "", "Exception - ", ex);
		}
		return true;
	}
	
	/**
	 * Writes the lines as the named collection file. When overWrite is false (Save As), the user
	 * must confirm replacing a name already in tmpCollectionList. On success the combo is rebuilt:
	 * the placeholder at index 0 comes first, then the names sorted without regard to case,
	 * leaving out names starting with "EDRelatedGraphs" for the two product codes. The saved name
	 * is then selected.
	 */
	void createColloctionData(String selectedCollectionName, ArrayList<String> collectionGraphsInfo, boolean overWrite)
	{
		try
		{
			boolean check = false;
			ServletReport servletReport = new ServletReport();
			
			if(!overWrite)
			{
				if(Start.debugLevel > 0)Log.debugLogAlways(className, "createColloctionData", "", "", "Method Called collName = " + selectedCollectionName);
				
				boolean isCollectionExists = tmpCollectionList != null && tmpCollectionList.size() > 0 && tmpCollectionList.contains(selectedCollectionName + ".rcg");
				if (isCollectionExists)
				{
					int choice = 0;
					choice = JOptionPane.showConfirmDialog(null,"Collection file has already existed. Do you want to override.", "Confirm overrinding",JOptionPane.YES_NO_OPTION);
					
					check = choice == JOptionPane.YES_OPTION;
				}
				else
				{
						check = true;
				}

				if(check)
				{
					if(Start.debugLevel > 1)Log.debugLogAlways(className, "createColloctionData", "", "", "Method called. Corelation Request Received collectionGraphsInfo = " + collectionGraphsInfo);

					boolean ret = (Boolean) servletReport.createColloctionDataFileOnServer(Start.urlCodeBase, "../../NetstormServlet", selectedCollectionName, "", collectionGraphsInfo);
					
					if(ret)
					{
						JOptionPane.showMessageDialog(null, "Collection file has been created.");
						// Removing before adding leaves the name in the combo only once when an
						// existing collection is replaced.
						collectionNameCombo.removeItem(selectedCollectionName);
						collectionNameCombo.addItem(selectedCollectionName);
						collectionNameCombo.revalidate();
	                    
						ArrayList<String> tmpList= new ArrayList<String>();
	                   
						// This assumes the placeholder is at index 0, so that only real names are
						// copied and sorted.
						collectionNameCombo.removeItemAt(0);                   
	                
						for(int i=0;i<collectionNameCombo.getItemCount();i++)
						{
							tmpList.add(collectionNameCombo.getItemAt(i).toString());               
						}
	                
						collectionNameCombo.removeAllItems();
		  
						if(tmpList != null)
	                  		Collections.sort(tmpList, new SortIgnoreCase());
          
						if(tmpList == null)
							return;
						collectionNameCombo.addItem("--Select Collection Name--");
	                    
						for(int i = 0; (tmpList != null) && (i < tmpList.size()); i++)
						{
							// NS : Skip - "EDRelatedGraphs"
							if((Start.product.equals("NS") || Start.product.equals("NDE")) && tmpList.get(i).toString().startsWith("EDRelatedGraphs"))
							{
								continue;
							}
						
							String temp = tmpList.get(i).toString();
							collectionNameCombo.addItem(temp);
						}
						
						collectionNameCombo.setSelectedItem(selectedCollectionName);
                     
						// Refreshes the cache so later existence checks and deletes see the new
						// file.
						tmpCollectionList = servletReport.getListOfCollection(Start.urlCodeBase, "../../NetstormServlet");

						// Closing the dialog only after a successful write is what the OK handler
						// tests with isDisplayable.
						dialog.dispose();
					}
				}
			}
			else if(overWrite)
			{
				
				if(Start.debugLevel > 1)Log.debugLogAlways(className, "createColloctionData", "", "", "Method called. Corelation Request Received collectionGraphsInfo = " + collectionGraphsInfo);

				boolean ret = (Boolean) servletReport.createColloctionDataFileOnServer(Start.urlCodeBase, "../../NetstormServlet", selectedCollectionName, "", collectionGraphsInfo);
				
				if(!ret)
					return;
				else
				{
					JOptionPane.showMessageDialog(null, "Collection " + selectedCollectionName + " file has been saved successfully.");
					// On overwrite, the old entry is removed only when the cache lists the file,
					// and the name is then added again so it appears once.
					if(tmpCollectionList != null && tmpCollectionList.size() > 0 && tmpCollectionList.contains(selectedCollectionName + ".rcg"))
						collectionNameCombo.removeItem(selectedCollectionName);
					collectionNameCombo.addItem(selectedCollectionName);
				}

				ArrayList<String> tmpList= new ArrayList<String>();
                   
				collectionNameCombo.removeItemAt(0);
                
				for(int i=0;i<collectionNameCombo.getItemCount();i++)
				{
					tmpList.add(collectionNameCombo.getItemAt(i).toString());
				}
                
				collectionNameCombo.removeAllItems();
	  
				if(tmpList != null)
					Collections.sort(tmpList, new SortIgnoreCase());
      
				if(tmpList == null)
					return;
				collectionNameCombo.addItem("--Select Collection Name--");
                    
				for(int i = 0; (tmpList != null) && (i < tmpList.size()); i++)
				{
					// NS : Skip - "EDRelatedGraphs"
					if((Start.product.equals("NS") || Start.product.equals("NDE")) && tmpList.get(i).toString().startsWith("EDRelatedGraphs"))
					{
						continue;
					}
					
					String temp = tmpList.get(i).toString();
					collectionNameCombo.addItem(temp);
				}
					
				collectionNameCombo.setSelectedItem(selectedCollectionName); 
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "createColloctionData", "", "", "Exception - ", ex);
		}	
	}
	
	/**
	 * Returns two parallel vectors. Element 0 holds name entries and element 1 holds
	 * "groupId,graphId" strings, one pair per graph and vector. Example: row "Hits - (S1,S2)" with
	 * pattern " - (S1,S2)" gives "Hits |S1|T" and "Hits |S2|T", each with the same ids. An "All"
	 * element becomes one entry per vector name from getAllVectorNamesFromGDF.
	 */
	public Vector<Vector<String>> getListOfGraphWithVector()
	{
		Vector<String> selectedGraphNameList = new Vector<String>();
		Vector<String> selectedGraphs = new Vector<String>();
		String antiFlag;
		Vector<Vector<String>> listOfGraphWithVector = new Vector<Vector<String>>();
		listOfGraphWithVector.add(selectedGraphNameList);
		listOfGraphWithVector.add(selectedGraphs);
		
		String dataValue = "";
		String prefix = "";
		
		for(int i = 0; i < listModelAddedGraph.getSize(); i++)
		{
			dataValue = (String)listModelAddedGraph.get(i);
			
			antiFlag = "F";
			// The flag is T only for a pattern entry with a " -" prefix that is not All or ALL.
			if(patternList.get(i).startsWith(" -") && !patternList.get(i).contains("All") && !patternList.get(i).contains("ALL"))
			{
				antiFlag = "T";
			}
			final String selectedGraphIds = listOfAddedGraphs.get(i).toString();

			if(Start.debugLevel > 1)Log.debugLogAlways(className, "getListOfGraphWithVector", "", "", "dataValue = " + dataValue + ", selectedGraphs = " + selectedGraphIds);

			int firstIndex = dataValue.indexOf("- (");
			// Rows without "- (" are passed on as the bare display text with no vector or flag.
			if(firstIndex == -1)
			{
				selectedGraphNameList.add(dataValue);
				selectedGraphs.add(selectedGraphIds);
			}
			else
			{
				// The vector text runs from just after "- (" to the last ")", so vector names that
				// contain parentheses stay whole.
				String vector_name = dataValue.substring(firstIndex + 3, dataValue.lastIndexOf(")"));
				String graphOrVectorName = dataValue.substring(0, firstIndex);
				String vnameAndValue[] = vector_name.split(",");
				for(int k = 0; k < vnameAndValue.length; k++)
				{
					String vnameAndValueStr = vnameAndValue[k].trim();
					if(vnameAndValueStr.equalsIgnoreCase("All")) 
					{	
						String ids[] = selectedGraphIds.split(",");
						String[] vectorNames = getAllVectorNamesFromGDF(ids[0], ids[1]);
						for(int l = 0; l < vectorNames.length; l++) 
						{
							String vnameAndValueStr_2 = vectorNames[l];
							selectedGraphNameList.add(graphOrVectorName + "|" + vnameAndValueStr_2 + "|" + antiFlag);
							selectedGraphs.add(selectedGraphIds);
						}
					}
					else
					{
						selectedGraphNameList.add(graphOrVectorName + "|" + vnameAndValueStr + "|" + antiFlag);
						selectedGraphs.add(selectedGraphIds);
					}
				}
			}
		}
		
		return listOfGraphWithVector;
	}

   /**
    * Builds the picker: the group combo and its graph list on the left, Add and Remove in the
    * middle, and the added rows on the right.
    */
   private JPanel addGraphListPanel()
   {
       JPanel pnGraphList = new JPanel();
       pnGraphList.setBackground(NSColor.leftPanelcolor());

       pnGraphList.setBorder(BorderFactory.createTitledBorder("Select Graph(s)"));
       pnGraphList.setLayout(new BorderLayout());

       Border bd = BorderFactory.createRaisedBevelBorder();
       addButton = new JButton();
       addButton.setText("Add >>");
       addButton.setBorder(bd);
       addButton.setFont(NSColor.mediumPlainFont());
       addButton.setBackground(NSColor.buttonBgColor());
       addButton.setForeground(NSColor.buttonFgColor());

       addButton.addActionListener(new ActionListener()
       {
           public void actionPerformed(ActionEvent ae)
           {        
        	   // svFlag records that the rows were edited. Save is enabled unless no collection is
        	   // selected.
        	   svFlag = true;
        	   if(saveFlag)
        		   saveButton.setEnabled(false);
        	   else
        		   saveButton.setEnabled(true);
        	   
        	   Vector listGraphToAddWithVector = null;

        	   // A first entry equal to the placeholder means no group has been chosen yet.
        	   String selectedItem = listModelGraphName.get(0).toString();
		   	   isPatternSelected = false;		              
		   	 
		   	   if(selectedItem.equals("--Select Graph Name--") || selectedItem.equals("--Select Graph Name--"))
		   	   {
		   		   saveButton.setEnabled(false);
		   		   JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.","ERROR", JOptionPane.ERROR_MESSAGE);
		   		   return;
		   	   }
               
               String grpName = groupNameCombo.getSelectedItem().toString();

               int grpId = hMap.get(grpName);

               Object[] selectedNames = null;
               
               String listModelGraphNameStr = null;
               
               // No selection means all graphs of the group
               if(graphNameList.isSelectionEmpty())
               {
	               for(int i = 0; i < graphNameList.getModel().getSize(); i++)
	               {
	            	   if(listModelGraphNameStr == null)
	            		   listModelGraphNameStr = graphNameList.getModel().getElementAt(i).toString() + ",";
	            	   else
	            		   listModelGraphNameStr += graphNameList.getModel().getElementAt(i).toString() + ",";
	               }
	           
	               String[] listModelGraphNameString = listModelGraphNameStr.split(",");
	               
	               selectedNames = new Object[listModelGraphNameString.length];
	               
	               for(int i = 0; i < listModelGraphNameString.length; i++)
	               {
	            	   selectedNames[i] = listModelGraphNameString[i];
	               }
               }
               
               if(selectedNames == null)
            	   selectedNames = graphNameList.getSelectedValues();
               
               int graphIds[] = new int[selectedNames.length];
               
               StringBuffer alreadyAddedGraph = new StringBuffer();
               
               // Graph ids are found by exact name within the chosen group. Rows from row 1 on are
               // searched, with column 0 the graph id, column 1 the name and column 4 the group
               // id. A name with no match leaves id 0.
               String gdfArray[][] = RptInfo.getRptNamesAnls(rightPane.getGraphNames());
               
               for(int i = 0; i < selectedNames.length; i++)
               {
                   String graphName = selectedNames[i].toString();
                   for(int j = 1; j < gdfArray.length; j++)
                   {
                       int groupId = Integer.parseInt(gdfArray[j][4]);
                       String graphName_gdf = gdfArray[j][1].toString();
                       if(groupId == grpId && graphName_gdf.equals(graphName))
                       {
                           graphIds[i] = Integer.parseInt(gdfArray[j][0]);
                           break;
                       }
                   }
               }
               
               // Names already listed, alone or with " - (All)", are collected for one message and
               // skipped.
               for(int i = 0; i < selectedNames.length; i++)
               {
                   // Condition: If Graph is already added then pop alert and continue
                   if(listModelAddedGraph.contains(selectedNames[i]) || 
                	   listModelAddedGraph.contains(selectedNames[i] + " - (All)"))
                   {
                       alreadyAddedGraph.append(selectedNames[i] + "\n");
                       continue;
                   }
          
                   String gId = "" + grpId;
                   String graphId = "" + graphIds[i];
                   
                   // if selected graphs is vector, then open "Select Vector Name(s)" pop up.
                   if(isVector(gId, graphId))
                   {
                	    boolean isGraphAdded = false;
                	    for(int k = 0; k < listModelAddedGraph.size(); k++)
                	    {
                	    	String addedGraph = (String)listModelAddedGraph.get(k);
                	    	
                	    	if(addedGraph.equals(selectedNames[i]) || addedGraph.contains(selectedNames[i] + " - (All)"))
                	    	{
                	    		alreadyAddedGraph.append(addedGraph + "\n");
                	    		isGraphAdded = true;
                	    		break;
                	    	}
                	    }
                	    if(!isGraphAdded)
                	    {
                	    	if(listGraphToAddWithVector == null) listGraphToAddWithVector = new Vector();
                	    	String listGraphToAddWithVectorStr = grpId + "|" + grpName + "|" + graphIds[i] + "|" + selectedNames[i];
                	    	listGraphToAddWithVector.add(listGraphToAddWithVectorStr);
                	    	listOfAddedGraphs.add(grpId + "," + graphIds[i]);
                	    }                       
                   }
                   else
                   {                		
                       // A scalar graph is added to all three lists at once, with its name as the
                       // pattern entry.
                       listModelAddedGraph.add(listModelAddedGraph.size(), selectedNames[i]);
                       patternList.add(selectedNames[i].toString());
                       listOfAddedGraphs.add(grpId + "," + graphIds[i]);

                       if(Start.debugLevel > 0)Log.debugLogAlways(className, "action performed : add", "", "", "Pattern list size =" + patternList.size() +  ", pattern list =" + patternList);
                   }// end of else
               }
               if(listGraphToAddWithVector != null)
               {
            	    AdvisoryRuleVectorSelecetionWindow advWindObj = new AdvisoryRuleVectorSelecetionWindow(rightPane, AdvisoryCorrelate.this, grpId, graphIds);
                    advWindObj.init(listGraphToAddWithVector);
               }
               
               // Message Pop up
               if (alreadyAddedGraph.length() != 0)
               {
            	   JOptionPane.showMessageDialog(null, alreadyAddedGraph.toString() +"Graph(s) is already added in the list.", "Graph(s) Selection", JOptionPane.INFORMATION_MESSAGE);
            	   return;
	           }
               
               if(listOfAddedGraphs.size() > 0) saveAsCollectionBtn.setEnabled(true);
           }
       });
       
       removeButton = new JButton();
       removeButton.setText("<< Remove");
       removeButton.setBorder(bd);
       removeButton.setFont(NSColor.mediumPlainFont());
       removeButton.setBackground(NSColor.buttonBgColor());
       removeButton.setForeground(NSColor.buttonFgColor());

       removeButton.addActionListener(new ActionListener()
       {
           public void actionPerformed(ActionEvent ae)
           { 
        	   svFlag = true;
        	   if(saveFlag)
        		   saveButton.setEnabled(false);
        	   else
        		   saveButton.setEnabled(true);
        	   
        	   // With nothing selected, every row is removed. The display list empties here, so
        	   // the rebuild below leaves listOfAddedGraphs empty and the else branch clears
        	   // patternList.
        	   if(addedGraphNameList.isSelectionEmpty() && listModelAddedGraph != null)
        	   {
        		   listModelAddedGraph.removeAllElements();
        	   }
        	   
               Object selectedValues[] = addedGraphNameList.getSelectedValues();
               
               ArrayList<String> tmpListOfAddedGraph = new ArrayList<String>();
               // The old ids are copied so the ids of unselected rows can be kept by index while
               // the display rows are still in place. Rows are compared by trimmed text.
               for(int i = 0; i < listOfAddedGraphs.size(); i++)
               {
            	   tmpListOfAddedGraph.add(listOfAddedGraphs.get(i));
               }
               
               listOfAddedGraphs.clear();
               
               for(int i = 0; i < listModelAddedGraph.size(); i++)
               {
            	   boolean bln = false;
	                for(int j = 0; j < selectedValues.length; j++)
	                {
	                	if((listModelAddedGraph.get(i).toString().trim()).equals(selectedValues[j].toString().trim()))
	                	{
	                    bln = true;
	                    break;
	               		}		
            	   }
   
            	   if(!bln)
            	   {
            		   listOfAddedGraphs.add(tmpListOfAddedGraph.get(i));            			   
            	   }
               }
             
               // patternList is trimmed by the indices in selections, which are read here from the
               // selected graphs list. Indices are removed
               // from the highest down so each removal leaves the lower positions in place; for
               // example {1,3} removes index 3 and then index 1. When every row is selected, the
               // else branch empties patternList instead.
               selections = addedGraphNameList.getSelectedIndices();
               if(selections != null && 
            		   addedGraphNameList.getModel().getSize() > selections.length)  // Single removal, in addition to Selected Graph(s) list removal
               {
            	   int cnt = 0;
            	   for (int j = (selections.length-1); j >= 0; j--)
            	   {
            		   patternList.remove(selections[j]);
            		   cnt++;
            	   }
            	   
            	   if(cnt == 0 && patternList.size() > 0)
            	   {
            		   patternList.clear();
            	   }
               }
               else if(patternList.size() > 0)
               {
            	   patternList.clear();
               }
               
               // removeElement drops the first row equal to each selected value, after the other
               // two lists have been trimmed.
               for(int i = 0; i < selectedValues.length; i++)
               {
                  listModelAddedGraph.removeElement(selectedValues[i]);
               }
               if(Start.debugLevel > 1) Log.debugLogAlways(className, "removeButton : action performed", "", "", "Pattern List After removing items = " + patternList);
           }
       });

       // Picking a group sends the event to actionPerformed, which refills listModelGraphName.
       groupNameCombo = createAndFillGroupNameCombo();
       groupNameCombo.addActionListener(this);
       groupNameCombo.setFont(NSColor.labelText());
       listModelGraphName = new DefaultListModel();       
       listModelAddedGraph = new DefaultListModel();

       graphNameList = new JList(listModelGraphName);
       graphNameList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
       graphNameList.setSelectedIndex(0);
       // Both lists report to valueChanged, which keeps the selected indices in selections.
       graphNameList.addListSelectionListener(this);
       
       listModelGraphName.addElement("--Select Graph Name--");
       graphNameList.setName("graphNameList");
       graphNameList.setFont(NSColor.labelText());
       
       addedGraphNameList = new JList(listModelAddedGraph);
       addedGraphNameList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
       addedGraphNameList.setSelectedIndex(0);
       
       addedGraphNameList.addListSelectionListener(this);
       
       addedGraphNameList.setName("addedGraphNameList");
       addedGraphNameList.setFont(NSColor.labelText());
       
       JPanel multiselectionPane = new JPanel();
       GridBagLayout gbl_multiselectionPane = new GridBagLayout();
       gbl_multiselectionPane.rowHeights = new int[]{0, 7};
       gbl_multiselectionPane.columnWidths = new int[]{0, 7};
       multiselectionPane.setBackground(NSColor.leftPanelcolor());
       multiselectionPane.setLayout(gbl_multiselectionPane);
       
       JPanel gNameLeft = new JPanel();
       GridBagLayout gbl_gNameLeft = new GridBagLayout();
       gbl_gNameLeft.rowHeights = new int[]{0, 7};
       gbl_gNameLeft.columnWidths = new int[]{0, 7};
       gNameLeft.setBackground(NSColor.leftPanelcolor());
       gNameLeft.setLayout(gbl_gNameLeft);
       
       GridBagConstraints gbc = new GridBagConstraints();
       gbc.weighty=.1;
       gbc.insets = new Insets(10, 5, 10, 10);
       gbc.gridy = 0;
       gbc.gridx = 1;

       gbc.weightx = 0.0;
       gbc.anchor = GridBagConstraints.NORTH;
       gbc.fill = GridBagConstraints.NONE;
       
       gNameLeft.add(groupNameCombo, gbc);
       
       gbc = new GridBagConstraints();
       gbc.weightx = 1.0;
       gbc.weighty = 0.9;
       gbc.fill = GridBagConstraints.BOTH;
       gbc.insets = new Insets(0, 5, 0, 0);
       gbc.gridy = 1;
       gbc.gridx = 1;
       gbc.anchor = GridBagConstraints.NORTH;
       
       gNameLeft.add(new JScrollPane(graphNameList), gbc);
       
       // Add and Remove Button Panel Start   
       
       JPanel gNameCent = new JPanel();
       GridBagLayout gbl_gNameCent = new GridBagLayout();
       gbl_gNameCent.rowHeights = new int[]{0, 7};
       gbl_gNameCent.columnWidths = new int[]{0, 7};
       gNameCent.setBackground(NSColor.leftPanelcolor());
       gNameCent.setLayout(gbl_gNameCent);
       
       gbc = new GridBagConstraints();
       gbc.ipadx = 5;
       gbc.ipady = 5;
       gbc.fill = GridBagConstraints.HORIZONTAL;
       gbc.insets = new Insets(0, 0, 10, 0);

       gbc.weightx = 0.0;
       gbc.gridy = 0;
       gbc.gridx = 0;
       gNameCent.add(addButton, gbc);
       
       gbc = new GridBagConstraints();
       gbc.ipadx = 1;
       gbc.ipady = 5;
       gbc.fill = GridBagConstraints.HORIZONTAL;
       gbc.insets = new Insets(0, 0, 10, 0);
       gbc.weightx = 0.0;
       
       gbc.gridy = 1;
       gbc.gridx = 0;
       gNameCent.add(removeButton, gbc);
       
       // Add and Remove Button Panel End
       
       JPanel gNameRight = new JPanel();
       GridBagLayout gbl_gNameRight = new GridBagLayout();
       gbl_gNameRight.rowHeights = new int[]{0, 7};
       gbl_gNameRight.columnWidths = new int[]{0, 7};
       gNameRight.setBackground(NSColor.leftPanelcolor());
       gNameRight.setLayout(gbl_gNameRight);

       gbc = new GridBagConstraints();
       gbc.weightx = 1.0;
       gbc.weighty = 0.1;
       gbc.anchor = GridBagConstraints.WEST;
       gbc.insets = new Insets(0, 0, 10, 0);
       gbc.gridy = 0;
       gbc.gridx = 0;

       JLabel NameLabel = new JLabel("Selected Graph Name(s)");
       NameLabel.setFont(NSColor.labelText());
       
       gNameRight.add(NameLabel, gbc);

       gbc = new GridBagConstraints();
       gbc.weightx = 1.0;
       gbc.weighty = 0.9;
       gbc.anchor = GridBagConstraints.WEST;
       gbc.fill = GridBagConstraints.BOTH;
       gbc.insets = new Insets(0, 0, 0, 0);
       gbc.gridy = 1;
       gbc.gridx = 0;
       
       JScrollPane vs = new JScrollPane(addedGraphNameList);
       vs.setPreferredSize(new Dimension(20, 20));

       gNameRight.add(vs, gbc);

       gbc = new GridBagConstraints();
       gbc.ipady = 120;
       gbc.weighty = 1.0;
       gbc.fill = GridBagConstraints.BOTH;
       gbc.insets = new Insets(0, 0, 0, 0);
       gbc.anchor = GridBagConstraints.WEST;
       gbc.weightx = 0.0;
       gbc.gridy = 0;
       gbc.gridx = 0;
       multiselectionPane.add(gNameLeft, gbc);

       gbc = new GridBagConstraints();
       gbc.weighty = 1.0;
       gbc.fill = GridBagConstraints.BOTH;
       gbc.insets = new Insets(0, 10, 0, 0);
       gbc.weightx = 0.0;
       gbc.gridy = 0;
       gbc.gridx = 1;
       multiselectionPane.add(gNameCent, gbc);

       gbc = new GridBagConstraints();
       gbc.weighty = 1.0;
       gbc.fill = GridBagConstraints.BOTH;
       gbc.insets = new Insets(0, 0, 0, 0);
       gbc.weightx = .45;
       gbc.gridy = 0;
       gbc.gridx = 2;
       multiselectionPane.add(gNameRight, gbc);
       
       gbc = new GridBagConstraints();
       gbc.weighty = 0.6;
       gbc.insets = new Insets(0, 0, 0, 0);
       gbc.fill = GridBagConstraints.HORIZONTAL;
       gbc.gridy = 1;
       gbc.gridx = 0;
       gbc.anchor = GridBagConstraints.WEST;
       
       pnGraphList.add(multiselectionPane, BorderLayout.CENTER);

       return pnGraphList;
   }
   
    /**
     * Inserts only the display row. The caller must add the matching listOfAddedGraphs and
     * patternList entries to keep the three lists aligned.
     */
    public void addGraphToList(int index, String element)
    {
    	listModelAddedGraph.add(index, element);
    }
   
   /**
    * Sources are told apart by exact class-name strings, and radio buttons by their label text,
    * leading spaces included. Renaming a label or using a subclass of these controls stops its
    * handling here.
    */
   public void actionPerformed(ActionEvent ae)
   {
       if(ae.getSource().getClass().toString().equals("class javax.swing.JComboBox"))
       {
           JComboBox tmpCombo = (JComboBox)ae.getSource(); //Get the combo box name

           if("groupNameCombo".equals(tmpCombo.getName()))
           { //Group Name combo box
               // Cleared on every group change, so names are removed as duplicates only within one
               // group.
               GraphNameList.clear();
        	   String grpName = tmpCombo.getSelectedItem().toString();
               if(!grpName.equals("--Select Group Name--"))
               {
                   listModelGraphName.removeAllElements();
                   
                   // Reached only for a real group name, which createAndFillGroupNameCombo put
                   // into hMap.
                   int groupNo = hMap.get(grpName);
                   String graphNameArr[] = rightPane.getGraphNames().getAllGraphNamesByGroupId(groupNo);    	   	   
                   int k = -1;
                   for(int i = 0; i < graphNameArr.length; i++)
                   {
                       String grName = graphNameArr[i];
                       if(GraphNameList.contains(grName))
                       {
                           continue;
                       }
                       else
                       {
                           GraphNameList.add(grName);
                       }
                       listModelGraphName.add(++k, grName); 
                   }
               }
               else
               {
                   listModelGraphName.removeAllElements();
                   listModelGraphName.add(0, "--Select Graph Name--");  
               }      
           }
       }      
       else if(ae.getSource().getClass().toString().equals("class javax.swing.JRadioButton"))
       {
           if(ae.getActionCommand().equals("  All Graphs"))
           {
        	   radioAllGraphsEvent();
           }
           else if(ae.getActionCommand().equals(" Selected Graphs"))
           { 
        	   delFlag = true;
        	   delButton.setVisible(false);
        	   addSelectedGraphs.setSelected(true);
	           removeCumGraphs.setSelected(false);
			   removeTimeAndTimeStdGraphs.setSelected(false);
			   
			   removeCumGraphs.setEnabled(false);
			   removeTimeAndTimeStdGraphs.setEnabled(false);
	           addAllGraphs.setSelected(false);
	           addCollectionGraphs.setSelected(false);
	           
	           groupNameCombo.setEnabled(true);
	           addedGraphNameList.setEnabled(true);
	           graphNameList.setEnabled(true);
	           addButton.setEnabled(true);
	           removeButton.setEnabled(true);
	           collectionNameCombo.setEnabled(false);
	           
	           saveAsCollectionBtn.setEnabled(true);
	           
	           // add save button and flag condition for on or off
	           if(collectionNameCombo.getSelectedItem().equals("--Select Collection Name--"))
	        	   saveFlag = true;
	           else
	        	   saveFlag = false;	           	           
	           
	           if(svFlag)
	        	   saveButton.setEnabled(true);
	           else
	        	   saveButton.setEnabled(false);
           }
           else if(ae.getActionCommand().equals(" Select Collection"))
           { 
        	   if(collectionNameCombo.getSelectedItem().equals("--Select Collection Name--"))
        	   {
        		   saveFlag = true;
        		   saveButton.setEnabled(false);
        		   delButton.setVisible(false);
        	   }
        	   else
        	   {       		   
        		   saveFlag = false;
        		   if(svFlag)
        			   saveButton.setEnabled(true);
        		   delButton.setVisible(true);
        	   }        
        	   
        	   addCollectionGraphs.setSelected(true);
        	   addSelectedGraphs.setSelected(false);
	           removeCumGraphs.setSelected(false);
			   removeTimeAndTimeStdGraphs.setSelected(false);
			   
			   removeCumGraphs.setEnabled(false);
			   removeTimeAndTimeStdGraphs.setEnabled(false);
	           addAllGraphs.setSelected(false);

	           groupNameCombo.setEnabled(true);
	           addedGraphNameList.setEnabled(true);
	           graphNameList.setEnabled(true);
	           
	           addButton.setEnabled(true);
	           removeButton.setEnabled(true);
	           collectionNameCombo.setEnabled(true);
	           
	           saveAsCollectionBtn.setEnabled(true);
           }
       }    
   } 

   /**
    * Adds one combo item per distinct group name, in the order of GraphNames' group ids, and
    * records each name's first id in hMap. Returns null after logging if an exception occurs.
    */
   private JComboBox createAndFillGroupNameCombo()
   {
       try
       { 
           if(Start.debugLevel > 0)Log.debugLogAlways(className, "createAndFillGroupNameCombo", "", "", "Method called.");
           
           groupNameCombo = new JComboBox();
           groupNameCombo.setBackground(NSColor.leftPanelcolor());
     
           groupNameCombo.setPreferredSize(new Dimension(300, 20));
           groupNameCombo.setName("groupNameCombo");
           groupNameCombo.addItem("--Select Group Name--");

           hMap.clear();
           GraphNames graphNames = rightPane.getGraphNames();
           int[] arrGroupIds = graphNames.getGroupIdArray();
           for(int k = 0; k < arrGroupIds.length; k++) {
                 int groupId = arrGroupIds[k];
                 String grpName = graphNames.getGroupNameByGroupId(groupId);
                 if (!hMap.containsKey(grpName)) {
                       hMap.put(grpName, groupId);
                       groupNameCombo.addItem(grpName);
                 }
           } 
           
           return groupNameCombo;
       }
       catch (Exception ex)
       {
           Log.stackTraceLog(className, "createAndFillGroupNameCombo", "", "", "Exception - ", ex);
           return null;
       }
   }
   
   public void valueChanged(ListSelectionEvent e) 
   {
       // Events fired while the selection is still changing are skipped, so selections holds only
       // the final indices.
       if (!e.getValueIsAdjusting()) 
       {
           JList lst = (JList)e.getSource();
           selections = lst.getSelectedIndices();
       }   
   }
   
   /**
    * A graph counts as vector when field 0 or field 2 of the '|'-separated type string is
    * "vector". Any exception is logged and the result is false.
    */
   public boolean isVector(String grpID, String graphID)
   {
	   try
	   {
		   if(Start.debugLevel > 0) Log.debugLogAlways(className, "isVector", "", "", "Method called. grpID = " + grpID + ", graphID = " + graphID);
		   
		   String splitGrpType;

		   splitGrpType = rightPane.getGraphNames().getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(grpID.trim()), Integer.parseInt(graphID.trim()));

		   String tmpNews[] = rptUtilsBean.strToArrayData(splitGrpType, "|");
		   
		   if(tmpNews[0].equals("vector") || tmpNews[2].equals("vector"))           
		       return true;
	   } 
	   catch(Exception ex)
	   {
		   Log.stackTraceLog(className, "isVector", "", "", "Exception - ", ex);
	   }
	   
	   return false;
   }
   
   /**
    * Field 0 equal to "vector" selects the group's index names, and field 2 equal to "vector"
    * selects the graph's own. If neither field is "vector", isGrpVector stays true and the group's
    * names are returned.
    */
   public String[] getAllVectorNamesFromGDF(String groupID, String graphID)
   {
	   String grpID = groupID + "";
	   String indicesArr[] = null;
	   String splitGrpType;
	   boolean isGrpVector = true;
	   String graphName = "";
	   String graphID_ = graphID + "";
	   
	   splitGrpType = rightPane.getGraphNames().getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(grpID.trim()), Integer.parseInt(graphID_.trim()));

	   String tmpNews[] = rptUtilsBean.strToArrayData(splitGrpType, "|");
	   
	   if(tmpNews[0].equals("vector"))           
		   isGrpVector = true;
	   else if(tmpNews[2].equals("vector"))
		   isGrpVector = false;
	   
	   if(isGrpVector)
	   {
		   indicesArr = rightPane.getGraphNames().getNameOfGroupIndicesByGroupId(Integer.parseInt(grpID.trim()));
	   }
		 else 
	   {
		   indicesArr = rightPane.getGraphNames().getNameOfIndicesByGroupIdAndGraphId(Integer.parseInt(grpID.trim()), Integer.parseInt(graphID_.trim()));
	   }
	 
	   return indicesArr;
   }

   /**
    * Required by ItemListener and does nothing.
    */
   public void itemStateChanged(ItemEvent ie)
   {
   }
   
   /**
    * filteredIndices is only stored and returned in this class.
    */
   public String getFilteredIndices()
   {
	   return this.filteredIndices;
   }
   
   public void setFilteredIndices(String filteredIndices)
   {
	   this.filteredIndices = filteredIndices;
   }
   
   public String getAppliedPattern()
   {
	   return this.patternApplied;
   }
   
   public ArrayList<String> getPatternList()
   {
	   return this.patternList;
   }
   
   /**
    * Each call also appends to patternList, adding one more row marker.
    */
   public void setAppliedPattern(String pattern)
   {
	   this.patternApplied = pattern;
	   patternList.add(pattern);
   }
   
   public boolean isPatternSelected()
   {
	   return this.isPatternSelected;
   }
   
   public void setIsPatternSelected(boolean isPatternSelected)
   {
	   this.isPatternSelected = isPatternSelected;
   }
   
   public Vector<String> getListAfterReadingCollection()
   {
	   return this.listAfterReadingCollection;
   }
   
   public void setListAfterReadingCollection(Vector<String> listAfterReadingCollection)
   {
	   this.listAfterReadingCollection = listAfterReadingCollection;
   }
   
   public String getBaselineGraphDetails()
   {
	   return this.baselineGraphDetails;
   }
   
   public String getStartTime()
   {
	   return this.startTime;
   }
   
   public String getEndTime()
   {
	   return this.endTime;
   }
   
   public RightPane getRightPane()
   {
	   return this.rightPane;
   }
   
   public AnalysisAlertWindow getAnalysisAlertWindowObj()
   {
	   return this.analysisAlertWindowObj;
   }
   
   public String getBaselineGraphName()
   {
	   return this.baselineGraphName;
   }
   
   public GraphUniqueKeyDTO getBaselineGraphUniqueKeyDTO()
   {
	   return this.baselineGraphUniqueKeyDTO;
   }
}
