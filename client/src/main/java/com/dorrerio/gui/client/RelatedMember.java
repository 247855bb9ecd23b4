/*
 * Provides a window for choosing which graphs to keep when opening the related members of one
 * selected path index. The user picks one of three radio modes: all graphs, a saved collection
 * fetched from the server, or graphs picked group by group. Picked graphs are held in two parallel
 * lists with the same positions: listModelAddedGraph holds the display text and listOfAddedGraphs
 * holds "groupId.graphId..." keys, and several methods read one list by the index of the other. OK
 * turns the lists into GraphUniqueKeyDTO filters before creating a RelatedMemberAttribute for this
 * frame. When closeParentWindow is called, it asks GraphNames for the related graphs and opens
 * them in the LeftPane as menuCounter selects.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Frame that is its own listener for the radio buttons, the group combo and the collection combo;
 * the two list listeners and the item listener are empty.
 */
public class RelatedMember extends JFrame implements ActionListener, ListSelectionListener, ItemListener {
  /**
   * Log tag used by every log call in this class; it is static so that the static getRptNamesAnls
   * can use it too.
   */
  private static String className = "RelatedMember"; 
  
  /**
   * Supplies the GraphNames object used for every group, graph and index lookup here.
   */
  RightPane rightPane = null;
  /**
   * Lists only vector groups that have an index on the selected member path; each shown name maps
   * to its group id through hMap.
   */
  private JComboBox groupNameCombo = null;
  /**
   * Shows saved collection names with their four-character extension removed; choosing one loads
   * its graphs into the right-hand list.
   */
  public JComboBox collectionNameCombo=null;
  /**
   * Right-hand list showing the graphs chosen so far, backed by listModelAddedGraph.
   */
  private JList addedGraphNameList = null;
  /**
   * Left-hand list showing the graphs of the group picked in groupNameCombo, backed by
   * listModelGraphName.
   */
  private JList graphNameList = null;
  
  /**
   * The three mode buttons are not in a ButtonGroup, so radioAllGraphsEvent and actionPerformed
   * keep only one of them selected by hand.
   */
  private JRadioButton addAllGraphs = null;
  private JRadioButton addSelectedGraphs =null;
  private JRadioButton addSelectedCollection =null;
  
  /**
   * Holds either the placeholder "--Select Graph Name--" or the unique graph names of one group;
   * the Add button checks entry 0 for the placeholder.
   */
  DefaultListModel listModelGraphName = null;
  /**
   * Display text of the chosen graphs: a plain graph name for a scalar graph, or "name - (i1,i2)"
   * for a vector graph. Entry i must describe the same graph as listOfAddedGraphs entry i.
   */
  DefaultListModel listModelAddedGraph = null;
  
  private JButton addButton,removeButton,okButton, closeButton,saveAsCollectionBtn;
  JTextField newBlockTxtBox;
  
   /**
    * Maps each group name shown in groupNameCombo to its group id; it is refilled by
    * createAndFillGroupNameCombo and read when a group is chosen and when graphs are added.
    */
   HashMap <String,Integer> hMap = new HashMap<String,Integer>();
   /**
    * Graph names already put into the left list, so a name repeated within a group is shown once.
    */
   Set <String> GraphNameList = new HashSet<String>();
   /**
    * Member path from the tree, with levels separated by '>'. Save As may replace it with the path
    * stored in a loaded collection.
    */
   String memberIndexValue = "";
   /**
    * First line of the last loaded collection, which is the member path the collection was saved
    * for.
    */
   String memberIndexValueFromFile = "";
   boolean allAttributeFlg;
  /**
   * Filter built by getGraphNumFromList when OK is pressed outside All Graphs mode;
   * closeParentWindow turns it into the array passed to GraphNames.
   */
  private ArrayList<GraphUniqueKeyDTO> selectedGraphDTOList = null;
  private LeftPane leftPane = null;
  /**
   * Chooses the LeftPane action in closeParentWindow: 0 opens all members, 1 all non-zero members,
   * 2 merges all instances.
   */
  private int menuCounter = 0;
  
  /**
   * Keys in step with listModelAddedGraph: "grp.graph.NA" for scalars, "grp.graph.firstIndex" when
   * loaded from a collection, "grp.graph" for vectors added by hand. After Save As they have the
   * form "grp.graph.[indices]".
   */
  ArrayList<String> listOfAddedGraphs = new ArrayList<String>();
  
  private  RelatedMemberAttribute relatedMemberAttribute;
  /**
   * Text shown in brackets after the member path in the top panel.
   */
  private String vectCompMetaData;
  
  /**
   * Sorted collection file names as the server returned them, with the extension kept.
   */
  private ArrayList collectionList = null;
   
  /**
   * Fields are set before init runs, because init uses memberIndexValue and vectCompMetaData to
   * build the label and to filter groupNameCombo; the title and icon are applied after the frame
   * is already shown.
   */
  public RelatedMember(RightPane rightPane, String memberIndexValue,String vectCompMetaData,LeftPane leftPane, int menuCount)
  {
    this.memberIndexValue = memberIndexValue;
    this.rightPane = rightPane;
    this.leftPane = leftPane;
    this.menuCounter = menuCount;
    this.vectCompMetaData = vectCompMetaData;
    this.init();
    
    setTitle (Start.createTitle("Related Member(s)"));
      setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage()); 
  }
  
/**
 * Builds the three panels top to bottom, then switches to All Graphs mode and shows the frame; it
 * always returns true.
 */
private  boolean init()
  {
	// The frame takes 60% of the screen width and 85% of its height, centred.
	setScreenSize(60,85);
    setState (Frame.NORMAL);

    // Closing the window only disposes this frame; no filter is applied.
    this.addWindowListener (new WindowAdapter () {
      public void windowClosing (WindowEvent e) {
        dispose ();
      } 
    });
      
    
    // The panels must exist before radioAllGraphsEvent runs, because it enables and disables the
    // buttons, lists and combos they create.
    JPanel panel1 = relationMemberGraphPanel();
    JPanel panel2 = addGraphListPanel();
    JPanel panel3 = setButtons();
    
    // Clears any earlier content so the frame holds only these three panels.
    super.getContentPane().removeAll();
    Container contentPane = super.getContentPane ();
    contentPane.setLayout(new BorderLayout());
    contentPane.add (panel1, BorderLayout.NORTH);
    contentPane.add(panel2, BorderLayout.CENTER);
    contentPane.add(panel3, BorderLayout.SOUTH);
    
    // The window opens in All Graphs mode with all picking controls disabled.
    radioAllGraphsEvent();
    
    this.setVisible(true);
    
    return true;
  }
  
  //Used to set size dynamically.
  public void setScreenSize(int width,int height)
   {
     // Integer percentages of the screen size; for example a 1920x1080 screen with 60 and 85 gives
     // 1152x918, placed at (384, 81).
     Dimension dim    = Toolkit.getDefaultToolkit().getScreenSize();
     // Multiplying before dividing keeps integer precision: 1920*60/100 is 1152 exactly.
     int frameWidth   = dim.width * width/100;
     int frameHeight  = dim.height * height/100;
     // Half of the leftover space on each side centres the frame.
     int locationPosX = (dim.width - frameWidth)/2 ;
     int locationPosY = (dim.height - frameHeight)/2;

     this.setSize(frameWidth, frameHeight);
     this.setLocation(locationPosX, locationPosY);

   }
  
  /**
   * Selects All Graphs, clears the other two buttons and disables every control used for picking
   * graphs or collections, including Save As.
   */
  private void radioAllGraphsEvent()
  {
    addAllGraphs.setSelected(true);
    addSelectedGraphs.setSelected(false);
    addSelectedCollection.setSelected(false);
    groupNameCombo.setEnabled(false);  
    addedGraphNameList.setEnabled(false);
    graphNameList.setEnabled(false);
    addButton.setEnabled(false);
    removeButton.setEnabled(false);
    collectionNameCombo.setEnabled(false);
    saveAsCollectionBtn.setEnabled(false);
  }

  /**
   * Builds the top panel: row 0 shows the member path, row 1 All Graphs, row 2 Select Collection
   * with the collection combo, row 3 Selected Graphs. One GridBagConstraints object is reused, so
   * each add inherits every field that was not reset before it.
   */
  private JPanel relationMemberGraphPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBackground(NSColor.rightPanelcolor());
    
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    JLabel memberLabel = new JLabel("  Selected Path Index");
    memberLabel.setBackground(NSColor.rightPanelcolor());
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.01;
    gridBagConstraints.weighty = 0.10;
    gridBagConstraints.anchor=GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets =new Insets(5, 10, 0, 10);
    panel.add(memberLabel, gridBagConstraints);
    
    JLabel memberIndexLabel = new JLabel();
    // Shows the path with its metadata in brackets, for example "a>b (meta)"; the label is
    // disabled so it reads as fixed text.
    memberIndexLabel.setText(memberIndexValue+" ("+vectCompMetaData+")");
    memberIndexLabel.setEnabled(false);
    memberIndexLabel.setBackground(NSColor.rightPanelcolor());
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 0.99;
    gridBagConstraints.weighty = 0.10;
    gridBagConstraints.insets =new Insets(5, 0, 0, 10);
    panel.add(memberIndexLabel, gridBagConstraints);
    
    // The button text, leading spaces included, is also its action command, and actionPerformed
    // matches it exactly; changing the text breaks the mode switch.
    addAllGraphs = new JRadioButton("  All Graphs");
    addAllGraphs.setName("addAllGraphs");
    addAllGraphs.setBackground(NSColor.rightPanelcolor());
    addAllGraphs.addActionListener(this);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy=1;
    gridBagConstraints.weightx=1.0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets =new Insets(5, 10, 0, 10);
    panel.add(addAllGraphs, gridBagConstraints);
    
    addSelectedCollection = new JRadioButton("  Select Collection");
    addSelectedCollection.setName("addSelectedCollection");
    addSelectedCollection.setBackground(NSColor.rightPanelcolor());
    addSelectedCollection.addActionListener(this);
    // gridwidth goes back to 1 after the two-column All Graphs row, so the collection combo can
    // take column 1.
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy=2;
    gridBagConstraints.weightx = 0.01;
    panel.add(addSelectedCollection, gridBagConstraints);
    
    // The collection combo is created and filled from the server before any listener is attached.
    collectionNameCombo = createAndFillCollectionNameCombo();
    // The frame's own actionPerformed also receives this combo's events, but it acts only on the
    // combo named groupNameCombo, so the loader below does the work.
    collectionNameCombo.addActionListener(this);
    // Loads the chosen collection. Element 0 of the server list is the saved member path; each
    // later element is "grp.graph.NA" or "grp.graph.[i1,i2]". The loader rebuilds both added lists
    // from these elements in the same order.
    collectionNameCombo.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          try
          {
            if (Start.debugLevel > 0) 
                Log.debugLogAlways(className, "collectionNameCombo action is executed","","","");
            
            // The placeholder entry loads nothing and leaves the lists as they are.
            String selectedCollectionName = (String)collectionNameCombo.getSelectedItem();
            if (selectedCollectionName.equals("--Select Collection Name--"))
                return;
            // Combo entries have their extension removed, so it is added back to name the file on
            // the server.
            selectedCollectionName = selectedCollectionName + ".rcg";
            
            ArrayList<String> fnameCollList = null;
            
            // Asks the servlet client for the collection's contents, using the same base URL as
            // the collection list.
            fnameCollList = new ServletReport().getCollectionGraphData(Start.urlCodeBase,"../../NetstormServlet",selectedCollectionName);
            // Only a non-null reply clears the old selection; a null reply leaves both lists
            // untouched, and an empty one clears them without enabling anything.
            if (fnameCollList != null)
            {
              listModelAddedGraph.clear();
              listOfAddedGraphs.clear();
            }
  
            // A non-empty collection enables the picking controls, even though Select Collection
            // mode disables them, so the loaded list can be edited and saved again.
            if (fnameCollList != null && fnameCollList.size() > 0)
            {
              addedGraphNameList.setEnabled(true);  
              graphNameList.setEnabled(true);
              groupNameCombo.setEnabled(true);
              addButton.setEnabled(true);
              removeButton.setEnabled(true);
              saveAsCollectionBtn.setEnabled(true);
            }
            
            if (fnameCollList != null && fnameCollList.size() > 0)
            {  
              // The stored member path is kept for Save As, which may use it in place of the tree
              // path.
              memberIndexValueFromFile = fnameCollList.get(0);
            }  
            // Insert position in the display list, so display entries come out in file order, in
            // step with the keys appended to listOfAddedGraphs.
            int addNoFromListGraph = 0; 
            
            // Starts at 1 to skip the member path line.
            for (int i = 1 ; fnameCollList != null && i < fnameCollList.size(); i++)
            { 
               String graphFromRcg = fnameCollList.get(i);
               
              // The first two dot-separated parts must be integers; otherwise parseInt throws and
              // the catch below stops the load partway.
              String[] graphIdParts = graphFromRcg.split("\\.");
              int trendGrpId = Integer.parseInt(graphIdParts[0]);
              int trendRptId = Integer.parseInt(graphIdParts[1]);
              
              String vectoIdx = "";
              // Taking everything from '[' keeps the index list whole even if an index contains
              // dots, which the split on '.' would cut apart.
              if(graphFromRcg.contains("["))
              {
            	  int sidx = graphFromRcg.indexOf("[");
                  vectoIdx = graphFromRcg.substring(sidx, graphFromRcg.length()).toString();
              }  
              else
            	  vectoIdx = graphIdParts[2].trim();
              String[] graphIndices = null;
              String vectorName = "";
              boolean flag = false;
              // "NA" marks a scalar graph; its key keeps the ".NA" ending.
              if (vectoIdx.equals("NA")) 
              {
                graphIndices = new String[1];
                graphIndices[0] = vectoIdx;
                listOfAddedGraphs.add(graphIdParts[0]+"."+graphIdParts[1]+"."+"NA");
              }
              else
              {
                // Removes the brackets, for example "[a,b]" becomes "a,b", which is then split on
                // commas.
                vectorName = vectoIdx.substring(1, (vectoIdx.length()-1));
                graphIndices = vectorName.split("\\,");
                flag= true;
                // Only the first index goes into the key, for example "10.5.a" for "10.5.[a,b]";
                // the full list is kept in the display text.
                listOfAddedGraphs.add(graphIdParts[0]+"."+graphIdParts[1]+"."+graphIndices[0]);
              }
                  
              // "All" cannot name a graph instance, so the graph's first actual index is used only
              // to look up a display name. A graph with no indices makes arraycopy throw, which
              // the catch logs.
              if(graphIndices[0].trim().equals("All"))
              {
            	String[] allGrpIndices = rightPane.getGraphNames().getNameOfIndicesByGroupIdAndGraphId(trendGrpId, trendRptId);
            	graphIndices = new String[1];
            	System.arraycopy(allGrpIndices, 0, graphIndices, 0, 1);
              }  
                // The DTO built from the first index is used only to look up the graph's display
                // name.
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(trendGrpId, trendRptId, graphIndices[0], rightPane.getGraphNames());
            
              String curRptName = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        
              // Vector entries are shown as "name - (a,b)". getGraphNumFromList, Save As and
              // getListOfGraphWithVector read the indices back by skipping the name length plus
              // the 4 characters of " - (".
              if(flag)
              {
                listModelAddedGraph.add(addNoFromListGraph, curRptName+" - "+"("+vectorName+")");
                addNoFromListGraph++;
              }
              else
              {
                listModelAddedGraph.add(addNoFromListGraph, curRptName);
                addNoFromListGraph++;
              }
  
            }
              
          } 
          catch (Exception ex) 
          {
            // Any malformed element stops the load; entries already added stay in both lists.
            ex.printStackTrace();
            Log.stackTraceLog(className, "collectionNameCombo actionPerformed ", "", "", "Exception - ", ex);
          }
      }
    });  
    collectionNameCombo.setFont(NSColor.labelText());
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 0.99;
    gridBagConstraints.insets =new Insets(5, 0, 0, 10);
    panel.add(collectionNameCombo, gridBagConstraints);
    
    addSelectedGraphs = new JRadioButton(" Selected Graphs");
    addSelectedGraphs.setName("addSelectedGraphs");
    addSelectedGraphs.setSelected(false);
    addSelectedGraphs.setBackground(NSColor.rightPanelcolor());
    addSelectedGraphs.addActionListener(this);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy=3;
    gridBagConstraints.weightx=1.0;
    gridBagConstraints.weighty = 0.7;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets =new Insets(5, 10, 0, 10);
    panel.add(addSelectedGraphs, gridBagConstraints);
    
    // Makes All Graphs the initial choice; radioAllGraphsEvent later applies the matching enabled
    // states.
    addAllGraphs.setSelected(true);
    
    panel.setBorder(javax.swing.BorderFactory.createTitledBorder("Related Member(s) Info"));
    return panel;
  }
  
  /**
   * Builds the middle panel in three columns: group combo over the group's graph list, Add and
   * Remove buttons, then the chosen list. It creates the buttons and lists that the mode handlers
   * enable and disable.
   */
  private JPanel addGraphListPanel()
  {
    JPanel panel = new JPanel();
    panel.setBackground(NSColor.leftPanelcolor());
    panel.setBorder(javax.swing.BorderFactory.createTitledBorder("Select Graph(s) to Filter"));
    panel.setLayout(new BorderLayout());

    Border border = BorderFactory.createRaisedBevelBorder();

    //ADD BUTTON
    addButton = new JButton();
    addButton.setSize(new Dimension(100, 35));
    addButton.setText("Add >>");
    addButton.setBorder(border);
    addButton.setFont(NSColor.mediumPlainFont());
    addButton.setBackground(NSColor.buttonBgColor());
    addButton.setForeground(NSColor.buttonFgColor()); 
    // Moves the selected left-hand graphs to the chosen list. Scalar graphs are added at once;
    // vector graphs are gathered and passed to AdvisoryRuleVectorSelecetionWindow so their indices
    // can be picked.
    addButton.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
          Vector<String> vData = null ; 
          // If entry 0 is the placeholder, no group has been chosen, so adding is refused whatever
          // is selected.
          String selectedGraph = listModelGraphName.get(0).toString();
             if ((graphNameList.isSelectionEmpty() && selectedGraph.equals("--Select Graph Name--")) || selectedGraph.equals("--Select Graph Name--")) {
                JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.", "ERROR",
                      JOptionPane.ERROR_MESSAGE);
                return;
             }
  
             // The combo holds a real group name here, because choosing the placeholder group puts
             // the placeholder back into the left list; hMap returns that group's id.
             String selectedGroupName = groupNameCombo.getSelectedItem().toString();
             int grpId = hMap.get(selectedGroupName);
             vData = null;
             if(graphNameList.isSelectionEmpty())
             {
               JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.", "ERROR",
                       JOptionPane.ERROR_MESSAGE);
               return;
             }
             else
             {
            	 //graphs selected in the left side list, which we want to add
            	Object[] graphNamesToBeAdded = graphNameList.getSelectedValues();
            	//checking validation if trying to add already added graph then error will come
            	ArrayList<String> addedGraphvalues = new ArrayList<String>();
            	// Collects the plain graph name of each entry already chosen, so a vector graph
            	// chosen with any indices counts as present. This assumes listOfAddedGraphs has an
            	// entry at each display position.
            	for(int i=0;i<listModelAddedGraph.size();i++)
            	{
              	 String[] graphArray = listOfAddedGraphs.get(i).split("\\.");
            	 int grpID = Integer.parseInt(graphArray[0]);
            	 int graphID = Integer.parseInt(graphArray[1]);
            	 String configGraph = getGraphNameByGroupIdGraphId(grpID, graphID);
            	 String vectorIndex = (String)listModelAddedGraph.getElementAt(i);
            	 if(vectorIndex.length() > configGraph.length())
            	   {
            		   addedGraphvalues.add(configGraph);
            	   }
            	   else
            		   addedGraphvalues.add(configGraph);
            	}
            	 //above code gets you list of values of added graph on right side 
               //now what we have to check is if we are trying to add graph which is already added on right side
            	 for (int k = 0; k < graphNamesToBeAdded.length; k++)
            	 {
                  // The first selected graph already present shows a message and ends the whole
                  // add, so nothing from this selection is added.
                  if(addedGraphvalues.contains(graphNamesToBeAdded[k]))
                  {
             		  JOptionPane.showMessageDialog(null, graphNamesToBeAdded[k].toString()+" Graph(s) is already added in the list.", "Graph(s) Selection",
                              JOptionPane.INFORMATION_MESSAGE);
             		 return;
                  }
           	}
            	// Finds each selected name's graph id by matching name and group id in the report
            	// table; a name with no matching row keeps id 0.
            	int graphIds[] = new int[graphNamesToBeAdded.length];
              StringBuffer sb = new StringBuffer();
              // Row 0 of this table is a header, which is why the search below starts at 1.
              String[][] rptNames = getRptNamesAnls(rightPane.getGraphNames());   
                 for (int k = 0; k < graphNamesToBeAdded.length; k++)
                 {
                  String graphName = graphNamesToBeAdded[k].toString();
                  for(int i = 1; i < rptNames.length; i++)
                  {
                   int grpId1 = Integer.parseInt(rptNames[i][4]);
                   String rptName = rptNames[i][1].toString();
                   if(grpId1 == grpId && rptName.equals(graphName))
                    {
                      graphIds[k] = Integer.parseInt(rptNames[i][0]);
                          break;
                        }
                      }
                  }  
  
                   // Scalar graphs go into both lists right away, while vector graphs are queued
                   // in vData; names found already present are gathered in sb for one message.
                   for (int i = 0; i < graphNamesToBeAdded.length; i++) 
                 {
                   //graphs already in the added list are reported, vector graphs go to vector selection, scalar graphs are added directly
                   if(listModelAddedGraph.contains(graphNamesToBeAdded[i]))
                   {
                        sb.append(graphNamesToBeAdded[i]+ "\n");
              
                   }
                  else
                  {  
                     String grpIdStr = grpId+"";
                       String graphIdStr = graphIds[i]+"";
                       // isVector returns false on any lookup failure, so such a graph is handled
                       // as scalar.
                       if(isVector(grpIdStr, graphIdStr))
                      {
                       boolean isAlreadyAdded = false;
                         for(int k = 0;k< listModelAddedGraph.size();k++)
                         {
                          String value = listModelAddedGraph.get(k).toString();
                            if(value.equals(graphNamesToBeAdded[i]))
                            {
                             sb.append(value+"\n");
                                isAlreadyAdded = true;
                               break;
                            }
                       }
                       
                       if(!isAlreadyAdded)
                      {
                         // Entry format handed to the vector selection window:
                         // "groupId|groupName|graphId|graphName".
                         String vData2 = grpId +"|"+selectedGroupName+"|"+graphIds[i]+"|"+graphNamesToBeAdded[i];
                           if(vData == null)
                           {
                             vData=new Vector<String>();
                         }
                           // Only the key "grp.graph" is stored for a vector graph; its display
                           // entry is not added here, and addGraphToList lets a display entry be
                           // inserted at a chosen position.
                           vData.add(vData2);
                           //pushing values in arraylist
                           listOfAddedGraphs.add(grpId+"."+graphIds[i]);
                       }
                       
                      }
                       else
                       {
                         // A scalar graph is added to the end of the display list and gets the key
                         // "grp.graph.NA", so both lists stay in the same order.
                         String rptType = "NA";
                         //since here we are adding only scalar graph so vector type is set to NA
                           listModelAddedGraph.add(listModelAddedGraph.size(),graphNamesToBeAdded[i]);
                           //pushing values in arraylist
                           listOfAddedGraphs.add(grpId+"."+graphIds[i]+"."+rptType);
                       }
                    }
                  
                }
                 //here we are getting all vector values on which we have to made selection
             if(vData != null)
             {
            	 // The window gets this frame, the group id, the ids of every selected graph
            	 // (scalar or vector) and the queued vector entries.
            	 new AdvisoryRuleVectorSelecetionWindow(rightPane,RelatedMember.this,grpId,graphIds).init(vData);
             
            }
             // Names gathered in sb are shown together, and Save As is then not enabled by this
             // click.
             if((sb.length())!=0)
             {
              JOptionPane.showMessageDialog(null, sb.toString()+"Graph(s) is already added in the list.", "Graph(s) Selection",
                               JOptionPane.INFORMATION_MESSAGE);
              return;
             }
             // Save As becomes usable once at least one key exists.
             if(listOfAddedGraphs.size() > 0)
             {
               saveAsCollectionBtn.setEnabled(true);  
             }
           }
      
          }
     });
    
    // REMOVE BUTTON
    removeButton = new JButton();
    removeButton.setSize(new Dimension(100, 35));
    removeButton.setText("<< Remove");
    removeButton.setBorder(border);
    removeButton.setFont(NSColor.mediumPlainFont());
    removeButton.setBackground(NSColor.buttonBgColor());
    removeButton.setForeground(NSColor.buttonFgColor());
    // Removes the selected entries from both chosen lists, matching keys to display entries by
    // position.
    removeButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) { 
        // Nothing selected shows an error and changes nothing.
        if(addedGraphNameList.isSelectionEmpty())
        {
          JOptionPane.showMessageDialog(null, "Please select atleast one graph to remove from the list.", "ERROR",
                                     JOptionPane.ERROR_MESSAGE);
            return;
        }
        Object graphNamesToBeRemoved[] = addedGraphNameList.getSelectedValues();
        // A copy of the keys is taken first, because the key list is cleared and then refilled
        // from the copy by position.
        ArrayList addedGraphList=new ArrayList();
        
        for(int i =0;i<listOfAddedGraphs.size();i++)
        {
          addedGraphList.add(listOfAddedGraphs.get(i));
        }
        listOfAddedGraphs.clear();
        // A key is kept when the display entry at its position matches none of the selected texts,
        // compared after trimming.
        for(int i=0;i<listModelAddedGraph.size();i++)
        {
          boolean flag = false;
          for(int j =0 ; j<graphNamesToBeRemoved.length ; j++)
          {
            if(listModelAddedGraph.get(i).toString().trim().equals(graphNamesToBeRemoved[j].toString().trim()))
            { 
               flag =true;
               break;
            }
           else 
             flag = false;
          }
          if(!flag)
            listOfAddedGraphs.add((String)addedGraphList.get(i));
        }
         
       // Display entries are removed by value after the keys are rebuilt, since removing them
       // first would shift the positions the key pass depends on.
       for (int i = 0; i < graphNamesToBeRemoved.length; i++) 
       {
         listModelAddedGraph.removeElement(graphNamesToBeRemoved[i]);
       }
       
       
    }
  
});
    
    
    // Group combo events go to the frame's actionPerformed, which refills the left list.
    groupNameCombo = createAndFillGroupNameCombo();
    groupNameCombo.addActionListener(this);
    groupNameCombo.setFont(NSColor.labelText());
  
    listModelGraphName = new DefaultListModel();
    listModelAddedGraph = new DefaultListModel();
  
    graphNameList = new JList(listModelGraphName);
    graphNameList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    graphNameList.setSelectedIndex(0);
    graphNameList.addListSelectionListener(this);
    // The placeholder is added after the list is created; the Add button refuses to add while it
    // is entry 0.
    listModelGraphName.addElement("--Select Graph Name--");
    graphNameList.setName("graphNameList");
    graphNameList.setFont(NSColor.labelText());
  
    addedGraphNameList = new JList(listModelAddedGraph);
    addedGraphNameList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    addedGraphNameList.setSelectedIndex(0);
    addedGraphNameList.addListSelectionListener(this);
    addedGraphNameList.setName("addedGraphNameList");
    addedGraphNameList.setFont(NSColor.labelText());
  
    // Outer row holding three columns with x weights 0.5, 0.05 and 0.45: graphs to pick, buttons,
    // chosen graphs.
    JPanel panelForSelectedGraphs = new JPanel();
    GridBagLayout gbl = new GridBagLayout();
    // rowHeights and columnWidths set minimum sizes for the first two rows and columns of each
    // grid.
    gbl.rowHeights = new int[] { 0, 7 };
    gbl.columnWidths = new int[] { 0, 7 };
    panelForSelectedGraphs.setBackground(NSColor.leftPanelcolor());
    panelForSelectedGraphs.setLayout(gbl);
  
    JPanel panelGroupGraph = new JPanel();
    GridBagLayout gbl1 = new GridBagLayout();
    gbl1.rowHeights = new int[] { 0, 7 };
    gbl1.columnWidths = new int[] { 0, 7 };
    panelGroupGraph.setBackground(NSColor.leftPanelcolor());
    panelGroupGraph.setLayout(gbl1);
  
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    // Negative ipadx makes the group combo narrower than its 300-pixel preferred width.
    gridBagConstraints1.ipadx = -40;
    gridBagConstraints1.weighty = 0.1;
    gridBagConstraints1.insets=new Insets(0, 5, 10, 0);
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.weightx = 0.8;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    panelGroupGraph.add(groupNameCombo, gridBagConstraints1);
  
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.weighty = 0.9;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets=new Insets(0, 5, 0, 0);
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    panelGroupGraph.add(new JScrollPane(graphNameList), gridBagConstraints2);
  
  
    JPanel panelButton = new JPanel();
    GridBagLayout g = new GridBagLayout();
    g.rowHeights = new int[] { 0, 7 };
    g.columnWidths = new int[] { 0, 7 };
    panelButton.setBackground(NSColor.leftPanelcolor());
    panelButton.setLayout(g);
  
  
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.ipadx = 15;
    gridBagConstraints3.ipady = 5;
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.insets=new Insets(0, 0, 10, 0);
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.gridx = 0;
    panelButton.add(addButton, gridBagConstraints3);
  
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.ipadx = 15;
    gridBagConstraints4.ipady = 5;
    gridBagConstraints4.insets=new Insets(0, 0, 10, 0);
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.gridx = 0;
    panelButton.add(removeButton, gridBagConstraints4);
  
  
    JPanel panelSelectedGraphs = new JPanel();
    GridBagLayout gbl3 = new GridBagLayout();
    gbl3.rowHeights = new int[] { 0, 7 };
    gbl3.columnWidths = new int[] { 0, 7 };
    panelSelectedGraphs.setBackground(NSColor.leftPanelcolor());
    panelSelectedGraphs.setLayout(gbl3);
  
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.weightx = 1.0;
    gridBagConstraints5.weighty=.1;
    gridBagConstraints5.anchor = GridBagConstraints.WEST;
    gridBagConstraints5.insets=new Insets(0, 0, 10, 0);
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.gridx = 0;
    JLabel label=new JLabel("Selected Graph(s) Name");
    label.setFont(NSColor.labelText());
    panelSelectedGraphs.add(label, gridBagConstraints5);
    
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.weightx = 1.0;
    gridBagConstraints6.weighty=.9;
    gridBagConstraints6.anchor = GridBagConstraints.WEST;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets=new Insets(0, 0, 0, 0);
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.gridx =0;
    panelSelectedGraphs.add(new JScrollPane(addedGraphNameList), gridBagConstraints6);
  
  
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    // ipady 120 adds height to the picking column so the lists get room.
    gridBagConstraints7.ipady = 120;
    gridBagConstraints7.weighty = 1;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.insets=new Insets(0, 0, 0, 0);
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    gridBagConstraints7.weightx = 0.5;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.gridx = 0;
    panelForSelectedGraphs.add(panelGroupGraph, gridBagConstraints7);
  
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.weighty = 1;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    gridBagConstraints8.insets=new Insets(0, 10, 0, 0);
    gridBagConstraints8.weightx = 0.05;
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.gridx = 1;
    panelForSelectedGraphs.add(panelButton, gridBagConstraints8);
  
  
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.weighty = 1;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    gridBagConstraints9.insets=new Insets(0, 0, 0, 0);
    gridBagConstraints9.weightx = 0.45;
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.gridx = 2;
    panelForSelectedGraphs.add(panelSelectedGraphs, gridBagConstraints9);
  
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.weighty = 0.6;
    gridBagConstraints10.insets=new Insets(0, 0, 0, 0);
    gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
  
    panel.add(panelForSelectedGraphs, BorderLayout.CENTER);
  
    return panel;
  }
  
  /**
   * Builds the bottom row with OK, Save As Collection and Close.
   */
  private JPanel setButtons()
  {
    JPanel panel2 = new JPanel();
    
    Border border = BorderFactory.createRaisedBevelBorder();
    
    // OK and Close are 60x20; Save As is 120x20 to fit its longer label.
    Dimension dim = new Dimension(60,20); 
    Dimension dim1 = new Dimension(120,20);
    
    okButton = new JButton("OK..");
    panel2.add(okButton);
    okButton.setBorder(border);
    okButton.setFont(NSColor.mediumPlainFont());
    okButton.setBackground(NSColor.buttonBgColor());
    okButton.setForeground(NSColor.buttonFgColor());
    okButton.setPreferredSize(dim);
    // Applies the current selection by creating a RelatedMemberAttribute for this frame.
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
          // In All Graphs mode no filter list is built here; otherwise selectedGraphDTOList is
          // rebuilt from both chosen lists.
          if(!addAllGraphs.isSelected())
          {  
              getGraphNumFromList();
          }
            // In either picking mode an empty chosen list is refused before RelatedMemberAttribute
            // is created.
            if((addSelectedGraphs.isSelected() || addSelectedCollection.isSelected()) && listModelAddedGraph.size()==0)
            {
               JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.", "ERROR",
                         JOptionPane.ERROR_MESSAGE);
               return;
            }  
          // Created with this frame only, a different constructor from the one Save As uses.
          relatedMemberAttribute = new RelatedMemberAttribute(RelatedMember.this);
      
    } } );
    
    
    saveAsCollectionBtn = new JButton("Save As Collection..");
    panel2.add(saveAsCollectionBtn);
    saveAsCollectionBtn.setBorder(border);
    saveAsCollectionBtn.setFont(NSColor.mediumPlainFont());
    saveAsCollectionBtn.setBackground(NSColor.buttonBgColor());
    saveAsCollectionBtn.setForeground(NSColor.buttonFgColor());
    saveAsCollectionBtn.setPreferredSize(dim1);
    
    // Rewrites the keys into collection form, then creates a RelatedMemberAttribute with an extra
    // empty-string argument.
    saveAsCollectionBtn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
          try
          {
            if (Start.debugLevel > 0) 
                Log.debugLogAlways(className, "saveAsCollectionBtn action is executed","","","");
            
            // Both paths are split on '>' so their depth can be compared.
            String[] treeIndex=rptUtilsBean.strToArrayData(memberIndexValue, ">");
            String[] fromFileIndex=rptUtilsBean.strToArrayData(memberIndexValueFromFile, ">");
            
            // When the tree path is deeper than the path stored with a loaded collection, the
            // collection's path is used. For example tree "A>B>C" and file "A>B" give "A>B".
            if(treeIndex.length > fromFileIndex.length)
            {
              if(fromFileIndex.length >0)
              {
                 memberIndexValue = memberIndexValueFromFile;
              }  
            }
            
            ArrayList tempList = new ArrayList();
            // With no keys, an error is shown and the return leaves the method, so
            // RelatedMemberAttribute is not created.
            if(listOfAddedGraphs.size() == 0 )
            {
               JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.", "ERROR",
                         JOptionPane.ERROR_MESSAGE);
               return;
            }
            // Walks the display list and reads the key at the same position, so the two lists must
            // be the same length here.
            for(int i=0 ; i<listModelAddedGraph.size(); i++)
            {
          	 
          	 String[] graphArray = listOfAddedGraphs.get(i).split("\\.");
          	 int grpID = Integer.parseInt(graphArray[0]);
          	 int graphID = Integer.parseInt(graphArray[1]);
          	 String configGraph = getGraphNameByGroupIdGraphId(grpID, graphID);
          	 String vectorIndex = (String)listModelAddedGraph.getElementAt(i);
          	 String vectorInd="";
          	 String s1="";
          	 // Display text longer than the plain name means a vector entry "name - (indices)".
          	 if(vectorIndex.length() > configGraph.length())
          	 {
          		 // For display "CPU - (a,b)" and name "CPU", characters 7 up to the last one give
          		 // "a,b", so s1 becomes ".[a,b]".
          		 vectorInd = vectorIndex.substring(configGraph.length()+4, ((vectorIndex.length())-1));
          		 s1 = ".["+vectorInd+"]";
          	 }
          		 
          		 vectorInd = vectorIndex;
          	  
          	 // Any existing ".[...]" part is removed before the current indices are appended, so
          	 // saving twice does not repeat them. A key "10.5" becomes "10.5.[a,b]", and a scalar
          	 // "10.5.NA" is kept as it is.
          	 String addedKey = listOfAddedGraphs.get(i);
          	 if(addedKey.contains(".["))
          	   addedKey = addedKey.substring(0, addedKey.indexOf(".["));
          	 tempList.add(addedKey+s1);
            }
          // From here on the keys are in collection form.
          listOfAddedGraphs = tempList; 
          } 
          catch (Exception ex) 
          {
            ex.printStackTrace();
            Log.stackTraceLog(className, "saveAsCollectionBtn actionPerformed ", "", "", "Exception - ", ex);
          }
      		 
      		  // This runs even if the rewrite above threw, since it is outside the try.
      		  relatedMemberAttribute = new RelatedMemberAttribute(RelatedMember.this,"");
      		  // Save As is disabled again when no keys are left.
      		  if(listOfAddedGraphs.size() == 0 )
      		  saveAsCollectionBtn.setEnabled(false);;
          
      	  }
      });
    
         
    
    // Close only disposes this frame, like the window close button.
    closeButton = new JButton("Close");
    panel2.add(closeButton);
    closeButton.setBorder(border);
    closeButton.setFont(NSColor.mediumPlainFont());
    closeButton.setBackground(NSColor.buttonBgColor());
    closeButton.setForeground(NSColor.buttonFgColor());
    closeButton.setPreferredSize(dim);
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      } } );
    
    panel2.setBackground(NSColor.rightPanelcolor());
    return panel2;
  }
  /**
   * Expands each chosen entry into one "name-index" string per index; scalar entries are copied as
   * they are. For example "CPU - (a, b)" gives "CPU-a" and "CPU-b".
   */
  public Vector getListOfGraphWithVector()
  {
 	Vector<String> vector = new Vector<String>();
 	for(int i=0;i<listModelAddedGraph.getSize();i++)
     {
       String rptName = listModelAddedGraph.get(i).toString();
       String selectedRptName = "";
       // The name part is everything before the first '-', trimmed when used.
       int index = rptName.indexOf("-");
       if(index != -1)
       {
     	  selectedRptName = rptName.substring(0, index);
       }
       else
     	 selectedRptName=rptName; 
       // Only text ending in ")" with " - (" in it is treated as a vector entry.
       if (rptName.contains("- (") && rptName.endsWith(")")) 
       {
         // Indices are read between " - (" and the last ')' and split on commas; each is trimmed
         // when used.
         String[] index2 = rptName.substring(rptName.indexOf("- (") + 3, rptName.lastIndexOf(")")).split(",");
         for(int j =0;j<index2.length;j++)
         {
           // "All" is replaced by every index known for the graph, taken from the key at the same
           // position.
           if(index2[0].trim().equals("All"))
           {
              //entries hold group id and graph id separated by '.'
           	  String[] allIndicesFromGDF = new String[0];
           	  // The key's first two dot-separated parts are the group id and graph id.
           	  String[] rptNames = listOfAddedGraphs.get(i).toString().split("\\.");
           	   allIndicesFromGDF = getAllVectorNamesFromGDF(rptNames[0], rptNames[1]);
             for (int k = 0; k < allIndicesFromGDF.length; k++) {
               String str = selectedRptName.trim() + "-" + allIndicesFromGDF[k].trim();
               vector.add(str);
             }
           }
           else
           {
             String str = selectedRptName.trim()+"-"+index2[j].trim();
             vector.add(str);
           }
         }
       }
       else
         vector.add(rptName);
        
     }    
 	return vector;
  }
  /**
   * Handles the group combo and the three radio buttons. The source is matched by its exact
   * runtime class name, so an instance of a subclass would match neither branch.
   */
  public void actionPerformed(ActionEvent e) {
     // The collection combo also reaches this branch, but only the combo named groupNameCombo is
     // acted on.
     if(e.getSource().getClass().toString().equals("class javax.swing.JComboBox")) 
     {
        JComboBox combo = (JComboBox)e.getSource();
        if("groupNameCombo".equals(combo.getName())) 
        {
        // The duplicate set is cleared on each group change, since it guards one group's list at a
        // time.
        GraphNameList.clear();
        String selectedGroupName = combo.getSelectedItem().toString();
           if(!selectedGroupName.equals("--Select Group Name--")) 
          {
           listModelGraphName.removeAllElements();
             // Placeholder aside, every combo name was put into hMap with its id when the combo
             // was filled.
             int grpId = hMap.get(selectedGroupName);
          String[] allGraphs = rightPane.getGraphNames().getAllGraphNamesByGroupId(grpId);
             // n starts at -1 so the first unique name goes to position 0 and names stay
             // contiguous even when duplicates are skipped.
             int n = -1;
             for (int i = 0; i < allGraphs.length; i++)
             {
               String graphName = allGraphs[i];
                 if(!GraphNameList.contains(graphName)) 
               {
                 GraphNameList.add(graphName);
                    listModelGraphName.add(++n,graphName);
                 }
              }
      
          } else {
           // Choosing the placeholder group brings back the placeholder graph entry, which blocks
           // the Add button.
           listModelGraphName.removeAllElements();
             listModelGraphName.add(0,"--Select Graph Name--");
          }
     }
  } else if(e.getSource().getClass().toString().equals("class javax.swing.JRadioButton")) 
     {
     // The action command is the button text, spaces included.
     if(e.getActionCommand().equals("  All Graphs"))
     {
    	 radioAllGraphsEvent();
     }  
     else if (e.getActionCommand().equals(" Selected Graphs")) 
     {
      // Selected Graphs mode enables picking and disables the collection combo; the Save As state
      // is left as it was.
      addSelectedGraphs.setSelected(true);
      addSelectedCollection.setSelected(false);
      addAllGraphs.setSelected(false);
      groupNameCombo.setEnabled(true);  
      addedGraphNameList.setEnabled(true);
      graphNameList.setEnabled(true);
      addButton.setEnabled(true);
      removeButton.setEnabled(true);
      collectionNameCombo.setEnabled(false);
     } else if(e.getActionCommand().equals("  Select Collection"))
     {
      // Select Collection mode disables picking until a collection loads, when the loader enables
      // it again.
      addSelectedCollection.setSelected(true);
      addSelectedGraphs.setSelected(false);
      addAllGraphs.setSelected(false);
      groupNameCombo.setEnabled(false);  
      addedGraphNameList.setEnabled(false);
      graphNameList.setEnabled(false);
      addButton.setEnabled(false);
      removeButton.setEnabled(false);
      collectionNameCombo.setEnabled(true);
    }
  }
 }
  
  
  /**
   * Lists only vector groups that have an index equal to the member path or below it. For member
   * "S1>App", indices "S1>App" and "S1>App>T" match but "S1>Apple" does not, because of the '>'
   * added before startsWith. Returns null if any lookup throws.
   */
  private JComboBox createAndFillGroupNameCombo() {
     try {
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "createAndFillGroupNameCombo", "", "", "Method called.");
  
        // Also stores the new combo in the field, and the caller stores it again.
        this.groupNameCombo = new JComboBox();
        this.groupNameCombo.setBackground(NSColor.leftPanelcolor());
        this.groupNameCombo.setPreferredSize(new Dimension(300, 20));
        this.groupNameCombo.setName("groupNameCombo");
        this.groupNameCombo.addItem("--Select Group Name--");
        // Old name-to-id mappings are dropped before refilling.
        this.hMap.clear();
        GraphNames gn = rightPane.getGraphNames();
        int totalGroups = gn.getTotalNumOfGroups();
       
        String selectedVectorName = this.memberIndexValue;
        int groupIdArray[] = gn.getGroupIdArray();
        for(int i = 0 ; i < groupIdArray.length ; i ++)
        {
          String dispStr = null;
          int grpId = groupIdArray[i];
          // Groups that are not vector are skipped entirely.
          boolean isGroupVector = gn.isGroupTypeVector(grpId);
          if(isGroupVector)
          {
             String[] vectorIndices = gn.getNameOfGroupIndicesByGroupId(grpId);
             for(int j = 0; j < vectorIndices.length; j++)
             {
               dispStr = vectorIndices[j];
               // The first matching index sets the group name and ends the scan; a non-match
               // resets dispStr, so a group with no match ends as "".
               if(dispStr.startsWith(selectedVectorName + ">") || dispStr.equals(selectedVectorName))
               {
                dispStr = gn.getGroupNameByGroupId(grpId);
            break;
               }
               else
                 dispStr = "";
            } 
             // A group name already present keeps its first id, and empty names are not added.
             if(dispStr != null  && !dispStr.equals("") && !this.hMap.containsKey(dispStr))
             {
               this.hMap.put(dispStr, grpId);
               this.groupNameCombo.addItem(dispStr);
            }  
          }
        }
       }
       catch (Exception ex) {
        Log.stackTraceLog(className, "createAndFillGroupNameCombo", "", "", "Exception - ", ex);
       return null;
     }
  
     return this.groupNameCombo;
  }
  
  /**
   * Fills the collection combo from the server's file list, sorted. Returns the combo with only
   * the placeholder if the list is null, and null if anything throws.
   */
  private JComboBox createAndFillCollectionNameCombo() 
  {
    Log.debugLog(className, "createAndFillCollectionNameCombo", "", "", "Method called.");
    try 
    {   
      this.collectionNameCombo = new JComboBox();
      this.collectionNameCombo.setBackground(NSColor.leftPanelcolor());
      this.collectionNameCombo.setPreferredSize(new Dimension(200, 20));
      this.collectionNameCombo.setName("collectionNameCombo");
      this.collectionNameCombo.addItem("--Select Collection Name--");
      
      ArrayList<String> fnameColl = null;
       
      // Same base URL as the collection loader uses.
      fnameColl = new ServletReport().getListOfCollection(Start.urlCodeBase,"../../NetstormServlet");
      
      // Natural String order, so upper case sorts before lower case.
      if(fnameColl != null)
      Collections.sort(fnameColl); 		
      collectionList = fnameColl;
      
      // With no list only the placeholder remains, and collectionList stays null.
      if(fnameColl == null)
        return this.collectionNameCombo;
      
       int i = 0;
      
       // strip the four-character file extension from each collection file name
       while(fnameColl != null && i < fnameColl.size()) 
       {
           String collecName = fnameColl.get(i).toString();
          // Removes the last four characters, the extension that the loader adds back as ".rcg"; a
          // name shorter than four characters makes substring throw and the method returns null.
          collecName = collecName.substring(0, collecName.length() - 4);
          this.collectionNameCombo.addItem(collecName);
          i++;
      }
    } 
    catch (Exception ex) {
      Log.stackTraceLog(className, "createAndFillGroupNameCombo", "", "", "Exception - ", ex);
      return null;
    }

    return this.collectionNameCombo;
  }
  
  /**
   * Registered on both graph lists but does nothing, so selection changes have no effect until a
   * button is pressed.
   */
  public void valueChanged(ListSelectionEvent e){ 
  
  }
  
  /**
   * Returns true when field 0 or field 2 of the '|'-separated type string from GraphNames is
   * "vector". Non-numeric ids, a short reply or any other exception give false.
   */
  public boolean isVector(String selectedGroupID, String selectedRegionOrappLocID)
   {
     try
     {
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "isVector", "", "", "Method called. grpID = "+selectedGroupID + ", graphID = " + selectedRegionOrappLocID);
        String[] dataBackend = rptUtilsBean.strToArrayData(rightPane.getGraphNames().getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(selectedGroupID.trim()), Integer.parseInt(selectedRegionOrappLocID.trim())), "|");
       if(dataBackend[0].equals("vector") || dataBackend[2].equals("vector"))
       {
        return true;
       }
        return false;
     }
     catch(Exception e)
     {
       Log.stackTraceLog(className, "isVector", "", "", "Exception - ", e);
     }
     return false;
  }
  
  /**
   * Returns the index names of a graph: the group's indices when field 0 is "vector", otherwise
   * the graph's own indices when field 2 is "vector". If neither is, isGrpVector keeps its initial
   * true and the group's indices are returned.
   */
  public String[] getAllVectorNamesFromGDF(String groupId, String rptId)
  {
    String[] arrayOfVectorNamesFromGDF=null;
    String vectorName = "";
    String grpIdStr = groupId+"";
       String rptIdStr = rptId+"";
    boolean isGrpVector = true;
    // Ids arrive as strings taken from keys and are trimmed and parsed here; a non-numeric id
    // throws to the caller.
    String[] dataBackend = rptUtilsBean.strToArrayData(rightPane.getGraphNames().getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(grpIdStr.trim()), Integer.parseInt(rptIdStr.trim())), "|");
    if(dataBackend[0].equals("vector"))
    {
        isGrpVector = true;
    }
   else if(dataBackend[2].equals("vector"))
     {
       isGrpVector = false;
    }
    if(isGrpVector)
    arrayOfVectorNamesFromGDF = rightPane.getGraphNames().getNameOfGroupIndicesByGroupId(Integer.parseInt(grpIdStr.trim()));
    else
      arrayOfVectorNamesFromGDF = rightPane.getGraphNames().getNameOfIndicesByGroupIdAndGraphId(Integer.parseInt(grpIdStr.trim()), Integer.parseInt(rptIdStr.trim()));
    
     
     return arrayOfVectorNamesFromGDF;
  }
  
   /**
    * Inserts only into the display list, so whoever calls it must keep listOfAddedGraphs at
    * matching positions.
    */
   public void addGraphToList(int index,Object graphNamesText)
  {
      listModelAddedGraph.add(index,graphNamesText);
  }   
 
  /**
   * Required by ItemListener; no item listener is registered in this frame.
   */
  public void itemStateChanged(ItemEvent e){  
  
  } 
  /**
   * Builds a table with a header in row 0 and one row per graph: id, display name, "vector" or
   * "scalar", data index and group id, all as strings. Returns null if anything throws.
   */
  public static String[][] getRptNamesAnls(GraphNames gn)
   {
       Log.debugLog(className, "getRptNamesAnls", "", "", "Method called. Test Run ="+gn.getTestRun());
       String[][] rptNames  = null;
       try{
           int totalrpts  = gn.getTotalNumOfGraphs();

           // One extra row for the header, so graph rows run from 1 to totalrpts.
           rptNames = new String[totalrpts+1][5];

           rptNames[0][0] = "Rpt Id"; // Rpt ID
           rptNames[0][1] = "Rpt Name";
           rptNames[0][2] = "Rpt Type";
           rptNames[0][3] = "Graph Data Index";
           rptNames[0][4] = "Group Id";
           // Walks the DTO array separately from k, so row k gets the k-th non-null DTO. For DTOs
           // [A, null, B], row 1 is A and row 2 is B.
           int swappingIndex = 0 ;
           GraphUniqueKeyDTO[] graphUniqueKeyDTO = gn.getGraphUniqueKeyDTO();

           for(int k = 1; k <= totalrpts; k++)
           {
              while(swappingIndex < graphUniqueKeyDTO.length && graphUniqueKeyDTO[swappingIndex] == null)
                swappingIndex++;
              // When the array runs out before totalrpts rows are filled, the remaining rows stay
              // null.
              GraphUniqueKeyDTO currentGraphUniqueKeyDTO = (swappingIndex < graphUniqueKeyDTO.length) ? graphUniqueKeyDTO[swappingIndex] : null;
              if(currentGraphUniqueKeyDTO != null) 
              {
                  rptNames[k][0] = ""+(currentGraphUniqueKeyDTO.getGraphId());// report id
                  rptNames[k][1] = gn.getGraphNameByGraphUniqueKeyDTO(currentGraphUniqueKeyDTO, false);// report name
                  // Column 2 is filled from the graph's own type test, not the group's.
                  if(gn.isGraphTypeVector(currentGraphUniqueKeyDTO.getGroupId(), currentGraphUniqueKeyDTO.getGraphId()))
                          rptNames[k][2] = "vector";
                   else
                      rptNames[k][2] = "scalar";

                   rptNames[k][3] = ""+ (gn.getGraphDataIndexByGraphUniqueKeyDTO(currentGraphUniqueKeyDTO)); //graph index
                   rptNames[k][4] = ""+ currentGraphUniqueKeyDTO.getGroupId(); //group id
                   // Null DTOs are skipped above; the index advances after each filled row.
                   swappingIndex ++;
               }
              
          }
      }
      catch(Exception e){
          // On failure the caller receives null instead of a partial table.
          Log.stackTraceLog(className, "getRptNamesAnls", "", "", "Exception in getting report report names", e);
          return (String[][])null ;
      }        
      return rptNames;
  }

  /**
   * Turns the chosen filter into related graphs and opens them through the LeftPane, then disposes
   * the frame; if anything throws, the frame stays open.
   */
  void closeParentWindow()
  {
      try
      {
        if (Start.debugLevel > 0) 
          Log.debugLogAlways(className, "closeParentWindow method is called","","","");
        GraphUniqueKeyDTO[] selectedGraphFilters = null;
        GraphUniqueKeyDTO[] filteredGraphList = null;
        // A null or empty selection leaves the filter null, which is passed to GraphNames as it
        // is.
        if(selectedGraphDTOList != null)
          selectedGraphFilters = convertGraphDTOListToArray(selectedGraphDTOList);

          // Related graphs come from the member path as it stands, which Save As may have replaced
          // with a collection's path.
          filteredGraphList = rightPane.getGraphNames().getGraphNumArrRelatedGraphs(memberIndexValue, selectedGraphFilters);
          
          // A menuCounter outside 0 to 2 opens nothing, but the frame is still disposed.
          if(menuCounter == 0) //<-All Members
          {
            leftPane.openAllMembers(filteredGraphList);
          }
          else if(menuCounter == 1)  //<- All Non Zero Members
          {
            leftPane.openAllNonZero(filteredGraphList);
              }
          else if(menuCounter == 2)
          {
            leftPane.mergeAllInstances(filteredGraphList);
          }
          dispose();
      }
      catch(Exception e)
      {
          e.printStackTrace();
          Log.stackTraceLog(className, "closeParentWindow method ","","","Exception - ",e);
      }
  }
  
  /* Converts the selected graph DTO list to an array.
   * */
  
  private GraphUniqueKeyDTO[] convertGraphDTOListToArray(ArrayList<GraphUniqueKeyDTO> list)
  {
      // A null or empty list both give null, so an empty selection is handled like having no
      // filter.
      if(list == null || list.size() == 0)
      {
          if (Start.debugLevel > 0) 
              Log.debugLogAlways(className, "convertGraphDTOListToArray","","","Found Graph DTO List Null.");
          return null;
      }
      
      GraphUniqueKeyDTO[] selectedGraphDTOArr = new GraphUniqueKeyDTO[list.size()];
      for(int i = 0; i < list.size(); i++)
      {
          selectedGraphDTOArr[i] = list.get(i);
      }
      
      return selectedGraphDTOArr;
  }
  /**
   * Rebuilds selectedGraphDTOList with one DTO per group, graph and index of each chosen entry.
   * For "CPU - (a,b)" it adds DTOs for "a" and "b"; a scalar entry gets index "NA".
   */
  void getGraphNumFromList() {
     try {
        if (Start.debugLevel > 0) {
           Log.debugLogAlways(className, "getGraphNumFromList method ","","","");
        }
        // A new list each time, so an OK press never reuses an older filter built in picking mode.
        this.selectedGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();
        String graphNames = "";
        String[] graphIndices = null;
        for(int k = 0; k < listModelAddedGraph.size(); k++)
        {
        	// Only the group and graph ids are read from the key; the indices come from the
        	// display text.
        	String[] granHIds=listOfAddedGraphs.get(k).split("\\.");
          int grpID = Integer.parseInt(granHIds[0]);
        int graphID = Integer.parseInt(granHIds[1]);
        String grphName = getGraphNameByGroupIdGraphId(grpID, graphID);
        String indicesName = (String)listModelAddedGraph.getElementAt(k);
        String indx="";
        
        String vectorIndx="";
        
        // Display text longer than the plain name marks a vector entry; the 4 skipped characters
        // are " - (" and the last character is ')'.
        if(indicesName.length() > grphName.length())
        {
          vectorIndx = indicesName.substring(grphName.length() + 4, indicesName.length() - 1);
        indx= ".["+vectorIndx+"]";  
            graphIndices = vectorIndx.split("\\,");
        }
          else
        	{
            // A scalar entry uses "NA" as its only index.
            indx = indicesName;
            String	naVectorIndx = "NA";
            graphIndices = new String[1];
              graphIndices[0] = naVectorIndx;
        	}

        // "All" expands to every index of the graph, so each one gets its own DTO.
        if(graphIndices[0].trim().equals("All"))
        {
           String[] allGrpIndices = rightPane.getGraphNames().getNameOfIndicesByGroupIdAndGraphId(grpID, graphID);
           graphIndices = new String[allGrpIndices.length];
           System.arraycopy(allGrpIndices, 0, graphIndices, 0, allGrpIndices.length);
        }
      for(int i = 0; i < graphIndices.length; i++)
         {
           GraphUniqueKeyDTO dtoObj = new GraphUniqueKeyDTO(grpID, graphID, graphIndices[i], rightPane.getGraphNames());
              // contains uses GraphUniqueKeyDTO equality, so the same graph and index reached
              // twice is added once.
              if(!selectedGraphDTOList.contains(dtoObj))
                 selectedGraphDTOList.add(dtoObj);
         }
        
     }
     }
     catch (Exception ex) {
        // A failure leaves the DTOs built so far in the list.
        Log.stackTraceLog(className, "getGraphNumFromList method", "", "", "Exception - ", ex);
     }
  }
  
  /**
   * Looks up a graph's display name from its group's parallel id and name arrays; returns "" when
   * the graph id is not found.
   */
  private String getGraphNameByGroupIdGraphId(int grpID, int graphID)
  {
  
    short grphIdArr[] = rightPane.getGraphNames().getGraphIdArrayByGroupId(grpID);
    String grphNameArr[] = rightPane.getGraphNames().getGraphNameArrayByGroupId(grpID);
    String grphName = "";
    for(int k=0;k<grphIdArr.length;k++)
    {
      // The short id from the array is widened to int for the comparison.
      if(grphIdArr[k] == graphID)
      {
        grphName = grphNameArr[k];
        break;
      }
    }
    
    return grphName;
  }
  
}
