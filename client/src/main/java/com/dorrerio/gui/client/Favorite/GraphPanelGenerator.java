/*
 * Rebuilds the dashboard from a saved favorite. loadDashboardGUI reads the favorite's common
 * settings and builds PanelProperties and PanelGraphProperties for every panel slot, falling back
 * to default graphs or a blank placeholder. It then fetches graph data not yet in memory, draws
 * each visible panel according to its panel type, and rebuilds the merge-group section of the
 * left-pane tree. The steps share state through the static fields of Start, RightPane and LeftPane
 * and through this object's fields: the caption array, the dial/meter expression map and the
 * remembered preset, granularity and baseline list must be filled before the drawing steps read
 * them. Preset names and data keys of the WholeScenario, Last_ and SPECIFIED_TIME_ forms become
 * TestRunDataType objects, and preset time ranges are worked out in the test run's time zone.
 */
package com.dorrerio.gui.client.Favorite;

import com.dorrerio.gui.client.BarChart;
import com.dorrerio.gui.client.DerivedGraph;
import com.dorrerio.gui.client.DerivedGraphProperties;
import com.dorrerio.gui.client.DialGraph;
import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.GraphPanelUtils;
import com.dorrerio.gui.client.LastAppliedTimeRememberData;
import com.dorrerio.gui.client.LeftPane;
import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import com.dorrerio.gui.client.PieChart;
import com.dorrerio.gui.client.RTGProfile;
import com.dorrerio.gui.client.RTGTreeNode;
import com.dorrerio.gui.client.RightPane;
import com.dorrerio.gui.client.StackedAreaGraph;
import com.dorrerio.gui.client.StackedBarChart;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.client.TimeBasedCompareData;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jfree.chart.JFreeChart;

import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedData;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.Core.CommonInfo;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.MergeGraphInfo;
import pac1.Bean.Favorite.Core.MergeInfo;
import pac1.Bean.Favorite.Core.MergeNodeInfo;
import pac1.Bean.Favorite.Core.NormalGraphInfo;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.Favorite.Utils.FavoriteUniqueTRDType;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * One instance carries the state of one favorite load; the fields below are written during
 * loadDashboardGUI and read by the helper methods it calls, so the helpers are only meaningful
 * after that method has stored the favorite.
 */
public class GraphPanelGenerator 
{   
    /**
     * Used as the class tag in every log call of this class.
     */
    public static String className = GraphPanelGenerator.class.getSimpleName();
    
    /**
     * Copy of the global debug level taken when the object is created; some methods test this copy
     * while others read Start.debugLevel directly, so a later change of the global level only
     * affects the latter.
     */
    private byte debugLevel = (byte)Start.debugLevel;
    
    /**
     * Set by loadDashboardGUI or setFavoriteDTO and read by the caption, panel-properties,
     * graph-properties and tree builders, which all return early or fail when it is null.
     */
    private FavoriteDTO favoriteDTO = null;
    
    /**
     * Sized to the number of visible panels in loadNecessRTGProfSettings and filled by
     * getPanelCaption; indexed by panel number when titles are given to percentile, slab-count,
     * line-bar and stacked panels.
     */
    private String[] arrPanelCaption = null;
 
    /**
     * Filled by createPanelPropertiesByPanel for dial and meter panels, keyed by panel number, and
     * read back by setDialMeterGraphPropertiesInGraphPanel while drawing; the shown code only adds
     * entries, so a reused generator keeps expressions put there by earlier loads.
     */
    private HashMap<Byte, String> dial_Meter_Exp_Map = new HashMap<Byte, String>();
    
    /**
     * Static, so it is shared by every instance; it changes only when a favorite carries a
     * description, otherwise it keeps the previous value, starting as NA.
     */
    public static String favoriteDescription = "NA";
    
    // dataKey -> WholeScenario, Last_, SPECIFIED_TIME_ keys.
    String dataKey = null;
    /**
     * When true the favorite's own data key, resolution and preset drive each panel; when false
     * the default execution view and the preset remembered from the panels being replaced are used
     * instead.
     */
    boolean isUserSetting = false;
    /**
     * Set when a current panel has baseline tracking on; it makes the new panels inherit the
     * compare list and sends createTimeSeriesGraph down its compared-graph path.
     */
    boolean baselineEnable = false;
    
    /**
     * Preset captured from the panels that are about to be replaced, so a reload without user
     * settings keeps the same moving time window.
     */
    private String appliedPreset = null;
    /**
     * Granularity captured together with appliedPreset; -1 means no granularity was captured.
     */
    private int appliedGranularity = -1;
    
    /**
     * Last applied time taken from an existing panel and handed to each rebuilt visible panel
     * unless isUserSetting is true.
     */
    private LastAppliedTimeRememberData lastAppliedTimeRememberData = null;
    /**
     * Baseline compare list obtained from the first panel with baseline tracking; passed to the
     * rebuilt panels and to the percentile and slab-count requests.
     */
    ArrayList<TimeBasedCompareData> timeBasedCompareDataObjList = null;
    
    /**
     * Once a remembered time marked for all panels has been seen, this flag stops later panels
     * from overwriting the captured preset values.
     */
    private boolean isForAllPanel = false;
     
    /**
     * Every field keeps its default here; the favorite arrives through loadDashboardGUI or
     * setFavoriteDTO.
     */
    public GraphPanelGenerator()
    {
        // Do Nothing
    }    
    
    /**
     * Loads the panels and graphs of the given favorite. Incompatible panels
     * or panels without graphs get default graphs, hidden panels get blank panels.
     * 
     * @param favoriteDTO
     */
    public void loadDashboardGUI(FavoriteDTO favoriteDTO)
    {   
        // The whole load is inside one try, so an unexpected exception is logged and every later
        // step is skipped, which can leave the panels partly rebuilt.
        try
        {    
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "loadDashboardGUI", "", "", "Method Called, initializeGUI = " + Start.rightPane.initializeGUI);
            
            // The favorite is stored before the null check, so the builders called later read this
            // object; a null favorite is stored as well before the method returns.
            this.favoriteDTO = favoriteDTO;
            
            // Without a favorite nothing is changed on screen apart from the stored reference.
            if(favoriteDTO == null)
            {    
                Log.errorLog(className, "loadDashboardGUI", "", "", "Method Called, favoriteDTO is null."
                           + " Dashboard GUI can't be open. Please see error log.");
                return;
            }
            
            // CommonInfo supplies the panel count, grid rows and columns, description and
            // merge-group count; the load stops when it is missing.
            CommonInfo commonInfoObj = favoriteDTO.getCommonInfo();
            if(commonInfoObj == null)
            {
                Log.errorLog(className, "loadDashboardGUI", "", "", "commonInfo is Null");
                return; 
            }
            
            // Start time for the timing line written in profile mode at the end.
            long st = System.currentTimeMillis();
            
            // remember applied preset and baseline settings of current panels.
            if(Start.rightPane.initializeGUI && !isUserSetting)
            {
                // Captures the preset, granularity and last applied time of the existing panels
                // only when a GUI already exists and the load is not driven by user settings. Each
                // panel with a selected preset overwrites the previous capture, so the last such
                // panel wins, until a remembered time marked for all panels is found. The loop
                // ends at the first panel with baseline tracking, so panels after it are not
                // examined for presets either.
                for(int i = 0; i < Start.rightPane.getGraphPanelNum(); i++){
                    
                    if(Start.rightPane.graphPanel[i] != null && Start.rightPane.graphPanel[i].getPanelProperties() != null
                            && Start.rightPane.graphPanel[i].getPanelProperties().getTestRunDataTypeObj() != null
                            && Start.rightPane.graphPanel[i].getPanelProperties().getTestRunDataTypeObj().getSelectedPreset() != null
                            && !isForAllPanel) {
                        
                        appliedPreset = Start.rightPane.graphPanel[i].getPanelProperties().getTestRunDataTypeObj().getSelectedPreset();
                        appliedGranularity = Start.rightPane.graphPanel[i].getPanelProperties().getTestRunDataTypeObj().getGranularity();
                        lastAppliedTimeRememberData = Start.rightPane.graphPanel[i].getLastappliedTime();
                        // A remembered time flagged for all panels sets isForAllPanel, which makes
                        // the condition above false for every following panel and freezes the
                        // captured values.
                        if(lastAppliedTimeRememberData != null && lastAppliedTimeRememberData .isForAll())
                            isForAllPanel = lastAppliedTimeRememberData .isForAll(); 
                    }
                    
                    // The first panel with baseline tracking supplies the compare list through
                    // DeepCopy.copy; baselineEnable then makes createPanelPropertiesByPanel turn
                    // tracking on for every rebuilt panel.
                    if(Start.rightPane.graphPanel[i] != null && Start.rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking()) {
                     
                       timeBasedCompareDataObjList = (ArrayList<TimeBasedCompareData>)DeepCopy.copy(Start.rightPane.graphPanel[i].getPanelProperties().getCompareInfoObject(), "timeBasedCompareDataObjList", Start.debugLevel);
                       baselineEnable = true;
                       break;
                   }
                  } 
                }

            // The static description is replaced only when the favorite has one.
            if(commonInfoObj.getFavoriteDesc() != null)
            {
               favoriteDescription = commonInfoObj.getFavoriteDesc();
            }
            
            // Set before loadNecessRTGProfSettings because that method derives
            // lastIndexForBlankPanel from this count.
            Start.rightPane.numDisplayGraphPanels = commonInfoObj.getNumOfVisiblePanels();
            // Creates a fresh RTG profile and fills arrPanelCaption; both must exist before the
            // panel loop, which records graph keys and captions in that profile.
            loadNecessRTGProfSettings(commonInfoObj);
            Start.updateCurrentProfile(FavoriteRequestHandler.selectedFavoriteName); 
            // Panel 0 becomes the active panel; makeGraphPanelActive later draws its border from
            // this number.
            Start.rightPane.activePanelNumber = 0;
            //clear derived graphs if any
            try
            {
                // Derived-graph bookkeeping of the default data view is emptied so derived graphs
                // of the previous favorite do not carry over; any failure here is logged and the
                // load continues.
                TimeBasedTestRunData timeBasedTestRunDataObj = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(Start.defaultExecutionDataView);
                if(timeBasedTestRunDataObj != null)
                {
                    DerivedDataProcessor derivedDataProcessor = timeBasedTestRunDataObj.getDerivedDataProcessor();
                    derivedDataProcessor.getDerivedGraphNumbers().clear();
                    derivedDataProcessor.getArrDerivedGraphInfo().clear();
                    derivedDataProcessor.getDerivedGraphFormula().clear();
                    derivedDataProcessor.getArrDerivedGraphName().clear();
                }
            }
            catch(Exception ex)
            {
                Log.stackTraceLog(className, "loadDashboardGUI", "", "", "Exception - ", ex);
            }

            // The panel array is replaced with a new one of maxGraphPanel slots when no GUI exists
            // yet or when the array length differs from the visible panel count. Because the new
            // array always has maxGraphPanel slots, a later load keeps the existing array only
            // when the visible count equals maxGraphPanel.
            if(!Start.rightPane.initializeGUI || Start.rightPane.graphPanel == null
                    || Start.rightPane.graphPanel.length != commonInfoObj.getNumOfVisiblePanels())
            {
                Start.rightPane.graphPanel = new GraphPanel[Start.rightPane.maxGraphPanel];
            }
            
            // Reused for every slot of the loop; each visible panel resets the graph array before
            // filling it.
            PanelGraphProperties[] arrPanelGraphProperties;
            PanelProperties panelProperties;
            
            // Panel 0's arrays are kept so they can be reapplied after the grid is drawn and after
            // the percentile requests.
            PanelGraphProperties[] arrPanelGraphPropertiesFirst = null;
            PanelProperties panelPropertiesFirst = null;
            
            //loop through GraphPanel
            for(byte panelNum = 0; panelNum < Start.rightPane.maxGraphPanel; panelNum++)
            {
                // Loading only visible panels.
                if(panelNum < commonInfoObj.getNumOfVisiblePanels())
                {
                    // Each visible panel is built inside its own try, so a failure is logged and
                    // the loop moves on; the slot then stays empty in a new array or keeps the
                    // previous panel in a reused one.
                    try
                    {
                        if(Start.debugLevel > 1)
                            Log.debugLogAlways(className, "loadDashboardGUI", "", "", "Panel Number = " + panelNum);
                        
                        // Reset so a value from the previous panel cannot leak into this one.
                        arrPanelGraphProperties = null;
                        
                        // If Panels Not Compatible: Load Default Graphs in Panels.
                        if(FavoriteRequestHandler.arrPanelCompatibility[panelNum].startsWith("true"))
                        {
                            Log.debugLogAlways(className, "loadDashBoardGUI", "", "", "Warning"   
                                             + ": Panel " + (panelNum + 1) + " is not compatible. So loading default graphs.");
                            
                            // This call also writes the default caption of the panel into the RTG
                            // profile as a side effect.
                            GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs = 
                                                        getDefaultGraphUniqueKeyDTOsByPanel(Start.rightPane.getGraphNames(), panelNum);
                            
                            // The continue skips the rest of this panel, so no GraphPanel is
                            // created for the slot during this pass.
                            if(arrGraphUniqueKeyDTOs == null || arrGraphUniqueKeyDTOs.length == 0)
                            {    
                                Log.errorLog(className, "loadDashBoardGUI", "", "", "arrGraphUniqueKeyDTO is null for panel "
                                                                                               + (panelNum + 1));
                                continue;
                            }    
                            
                            // Collects only keys that exist in the current test run, keeping their
                            // order from the default layout.
                            ArrayList<GraphUniqueKeyDTO> listValidGUKDTOs = new ArrayList<GraphUniqueKeyDTO>();
                            
                            for(int i = 0; i < arrGraphUniqueKeyDTOs.length; i++)
                            {
                                if(arrGraphUniqueKeyDTOs[i] == null)
                                {    
                                    Log.errorLog(className, "loadDashBoardGUI", "", "", "GraphUniqueKeyDTO is null " 
                                                     + " at index = " + i);
                                    
                                    continue;
                                }
                                
                                // A data index of -1 means the graph is not part of the current
                                // test run, so it cannot be drawn.
                                if(Start.rightPane.getGraphNames().getGraphDataIndexByGraphUniqueKeyDTO(arrGraphUniqueKeyDTOs[i]) == -1)
                                {
                                    Log.errorLog(className, "loadDashBoardGUI", "", "", "GraphUniqueKeyDTO = " 
                                            + arrGraphUniqueKeyDTOs[i] + " not present in test run.");
                                    continue;
                                }
                                
                                listValidGUKDTOs.add(arrGraphUniqueKeyDTOs[i]);
                            }

                            // The array may end up empty when every default key was dropped; the
                            // fallback block below then tries the same defaults again and finally
                            // marks the panel blank.
                            arrPanelGraphProperties = new PanelGraphProperties[listValidGUKDTOs.size()];
                            
                            for(int i = 0; i < listValidGUKDTOs.size(); i++)
                            {
                                arrPanelGraphProperties[i] =
                                            createNormalGraphPanelGraphProperties(listValidGUKDTOs.get(i));
                            }    
                            
                            // Keeps the RTG profile's graph list for this panel in step with the
                            // graphs that will actually be drawn.
                            setGraphUKeyDTOArrAndPanelcaptionInRTGProfile(panelNum, arrPanelGraphProperties);
                            
                        }
                        else 
                        {
                            // A favorite named "_" marks a blank favorite; the graph array stays
                            // null, and createPanelPropertiesByPanel returns blank properties for
                            // it, so the panel ends up blank.
                            if(FavoriteRequestHandler.selectedFavoriteName.trim().equals("_"))
                            {
                                if(Start.debugLevel > 0)
                                    Log.debugLogAlways(className, "loadDashboardGUI", "", "",
                                                              "Loading blank favorite.");
                            }
                            else
                            {
                                // Normal path: the favorite's own normal and derived graphs for
                                // this panel; null comes back when the panel has no information or
                                // a derived graph cannot be built.
                                arrPanelGraphProperties = getPanelGraphPropertiesByPanelNum(panelNum);
                            }    
                        } 
                        
                        // Collects the reasons for drawing this panel blank from the fallback
                        // block and from the panel properties.
                        boolean isBlankPanel = false;
                        
                        // Load default graphs if no graphs could be created for the panel,
                        // unless the favorite itself is a blank one.
                        if(FavoriteRequestHandler.selectedFavoriteName.trim().equals("_"))
                        {
                            if(Start.debugLevel > 0)
                                Log.debugLogAlways(className, "loadDashboardGUI", "", "", "Loading blank"
                                                         + " favorite. So no need to get default Graphs.");
                        }
                        else if(arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0)
                        {    
                            // Reached when the favorite gave no usable graphs. Unlike the
                            // compatibility branch, only the graph key is set on each new
                            // PanelGraphProperties and nothing is written to the RTG profile's
                            // graph list here.
                            Log.debugLogAlways(className, "loadDashboardGUI", "", "", "arrPanelGraphProperties"
                                                             + " = null. Panel Num = " + panelNum + " not compatible."
                                                             + " So loading default graphs.");
                            
                            // Filled with the default keys that are non-null and present in the
                            // test run.
                            ArrayList<GraphUniqueKeyDTO> defaultGraphsList = new ArrayList<GraphUniqueKeyDTO>();
                            
                            GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs = 
                                              getDefaultGraphUniqueKeyDTOsByPanel(Start.rightPane.getGraphNames(), panelNum);   
                            
                             // A null or empty default list is only logged; the empty list below
                             // then marks the panel blank.
                             if(arrGraphUniqueKeyDTOs != null && arrGraphUniqueKeyDTOs.length != 0)
                             {
                                 for(int i = 0; i < arrGraphUniqueKeyDTOs.length; i++)
                                 {
                                     if(arrGraphUniqueKeyDTOs[i] == null)
                                     {    
                                         Log.errorLog(className, "loadDashboardGUI", "", "", "Warning: Panel "
                                                 + panelNum + ", Default Graph is null at index = " + i);
                                         
                                         continue;
                                     }
                                     
                                     // Same presence test as in the compatibility branch: index -1
                                     // means the test run lacks this graph.
                                     if(Start.rightPane.getGraphNames().getGraphDataIndexByGraphUniqueKeyDTO(arrGraphUniqueKeyDTOs[i]) == -1)
                                     {
                                         Log.errorLog(className, "loadDashboardGUI", "", "", "Warning: Panel " + panelNum
                                                                        + ", Default Graph = " + arrGraphUniqueKeyDTOs[i]
                                                                        + " not available in test run.");
                                         continue;
                                     }
                                     
                                     defaultGraphsList.add(arrGraphUniqueKeyDTOs[i]);
                                 }
                             }
                             else
                             {
                                 Log.errorLog(className, "loadDashboardGUI", "", "", "arrGraphUniqueKeyDTOs is null for panel = " + panelNum);
                             }
                             
                             // With at least one usable default key each one gets a plain
                             // PanelGraphProperties; with none the panel is marked blank.
                             if(defaultGraphsList.size() != 0)
                             {    
                                 arrPanelGraphProperties = new PanelGraphProperties[defaultGraphsList.size()];
                                 
                                 for(int i = 0; i < defaultGraphsList.size(); i++)
                                 {                     
                                     arrPanelGraphProperties[i] = new PanelGraphProperties();
                                     arrPanelGraphProperties[i].setGraphUniqueKeyDTO(defaultGraphsList.get(i));
                                 }
                             }
                             else
                             {
                                 // No default graph exists for this panel in the test run, so a
                                 // blank panel is drawn instead.
                                 Log.errorLog(className, "loadDashboardGUI", "", "", "Panel " + panelNum + ", defaultGraphsList is null.");
                                 isBlankPanel = true;
                             }    
                        }    
             
                        // Fetch the PanelProperties, update it, and set it in the RightPane[].
                        panelProperties = createPanelPropertiesByPanel(panelNum);

                        // createPanelPropertiesByPanel marks the properties blank when the
                        // favorite has no panel information or is the blank favorite, and that
                        // flag is merged with the one found above.
                        if(panelProperties.isBlankPanel())
                            isBlankPanel = true;
                        
                        panelProperties.setBlankPanel(isBlankPanel);
                        
                        //Check for blank panel
                        if(isBlankPanel || arrPanelGraphProperties == null ||  arrPanelGraphProperties.length == 0 || arrPanelGraphProperties[0] == null)
                        {
                            // A blank panel still needs one graph entry, so a placeholder key for
                            // group 1, graph 1 and vector NA is used. The panel type is forced to
                            // normal and the blank flag cleared while the GraphPanel is
                            // constructed; the flag is restored and createBlankGraphPanel is
                            // called further down.
                            Log.debugLogAlways(className, "loadDashboardGUI", "", "", "Panel " + panelNum + " is blank.");
                            arrPanelGraphProperties = new PanelGraphProperties[1];
                            arrPanelGraphProperties[0] = new PanelGraphProperties();
                                            
                            //creating a dummy unique graph
                            GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(1, 1, "NA", Start.rightPane.getGraphNames());
                            arrPanelGraphProperties[0].setGraphUniqueKeyDTO(graphUniqueKeyDTO);
                            
                            panelProperties.setPanelType(PanelGraphProperties.NORMAL_GRAPH);
                            panelProperties.setBlankPanel(false);
                            // The local flag stays true so the blank-panel step below runs even
                            // though the properties flag was just cleared.
                            isBlankPanel = true;
                        }

                        // The constructor receives both arrays; the setters below apply them again
                        // and setMenuItemFlegArr then refreshes the panel's menu flags from them.
                        Start.rightPane.graphPanel[panelNum] =
                                    new GraphPanel(panelNum, panelProperties, arrPanelGraphProperties);
 
                        Start.rightPane.graphPanel[panelNum].setPanelGraphProperties(arrPanelGraphProperties);
                        Start.rightPane.graphPanel[panelNum].setPanelProperties(panelProperties);
                        Start.rightPane.graphPanel[panelNum].setMenuItemFlegArr();
                       
                        if(Start.debugLevel > 0)
                                 Log.debugLogAlways(className, "loadDashboardGUI", "", "", "lastAppliedTimeRememberData = " + lastAppliedTimeRememberData);
                                
                        // The remembered time is reapplied only for reloads without user settings,
                        // so panels keep the time window the user had before.
                        if(lastAppliedTimeRememberData != null && !isUserSetting) {
                           
                             Start.rightPane.graphPanel[panelNum].setLastappliedTime(lastAppliedTimeRememberData);
                        }    
                        
                        try
                        {
                           // Percentile and slab-count panels take their title from the caption
                           // array; a missing array or index throws here and is only logged,
                           // leaving the title unchanged.
                           if(panelProperties.isPercentile() || panelProperties.isSlabCount())
                               Start.rightPane.graphPanel[panelNum].chartTitle = arrPanelCaption[panelNum].trim();
                        }  
                        catch(Exception ex)
                        {
                            Log.errorLog(className, "loadDashboardGUI", "", "", "Exception - " + ex);
                        } 
                        
                        // The properties are marked blank again after construction and the panel
                        // replaces its content with the blank layout.
                        if(isBlankPanel)
                        {
                            panelProperties.setBlankPanel(true);
                            Start.rightPane.graphPanel[panelNum].createBlankGraphPanel();
                        }
                        
                        // keep first panel's properties to set them again after drawing panels
                        if(panelNum == 0)
                        {
                            // Panel 0's arrays are kept because drawing the grid and the
                            // percentile requests come before chart creation and panel 0 must
                            // enter chart creation with these values.
                            arrPanelGraphPropertiesFirst = arrPanelGraphProperties;
                            panelPropertiesFirst = panelProperties;
                        }
                    }
                    catch(Exception ex)
                    {
                        // Only this panel is lost; the loop continues with the next slot.
                        Log.stackTraceLog(className, "loadDashboardGUI", "", "", "Exception - ", ex);
                    }                    
                }
                // If Panel wasn't Visible then Load Default Blank Panel.
                else 
                {    
                    // Slots beyond the visible count get a blank placeholder panel with the
                    // default data view and a normal panel type, so every slot up to maxGraphPanel
                    // holds a GraphPanel.
                    panelProperties = new PanelProperties();
                    panelProperties.setBlankPanel(true);
                    panelProperties.setCurGraphPanelIndex(panelNum);
                    panelProperties.setPanelType(PanelGraphProperties.NORMAL_GRAPH);
                    panelProperties.setPanelDataType(Start.defaultExecutionDataView);
                    panelProperties.setRightPane(Start.rightPane);
                    panelProperties.setLowerPane(Start.rightPane.lowerPane);
                    
                    // Same placeholder key as for visible blank panels: group 1, graph 1, vector
                    // NA.
                    PanelGraphProperties panelGraphProperties = new  PanelGraphProperties();
                    GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(1, 1, "NA", Start.rightPane.getGraphNames());
                    panelGraphProperties.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
                    
                    PanelGraphProperties[] arrPanelGraphProps = new PanelGraphProperties[1];
                    arrPanelGraphProps[0] = panelGraphProperties; 
                    
                    // Hidden slots never receive a TestRunDataType here, unlike visible panels
                    // built through createPanelPropertiesByPanel.
                    Start.rightPane.graphPanel[panelNum] =
                                    new GraphPanel(panelNum, panelProperties, arrPanelGraphProps);
                    
                    Start.rightPane.graphPanel[panelNum].setPanelGraphProperties(arrPanelGraphProps);
                    Start.rightPane.graphPanel[panelNum].setPanelProperties(panelProperties);
                    Start.rightPane.graphPanel[panelNum].setMenuItemFlegArr();
                }
            } //end loop through GraphPanel
            
            // Reset again after the loop so the grid is drawn with panel 0 active.
            Start.rightPane.activePanelNumber = 0;
            
            // Draw panels as per the grid layout.
            Start.rightPane.drawGraphPanel(commonInfoObj.getNumOfRows(),
                     commonInfoObj.getNumOfColumns(), commonInfoObj.getNumOfVisiblePanels(), false);
            
            // Panel 0's favorite properties are put back after the grid is drawn, and again after
            // the percentile and slab-count requests below.
            if(Start.rightPane.graphPanel[0] != null)
            {
                Start.rightPane.graphPanel[0].setPanelGraphProperties(arrPanelGraphPropertiesFirst);
                Start.rightPane.graphPanel[0].setPanelProperties(panelPropertiesFirst);
                Start.rightPane.graphPanel[0].setMenuItemFlegArr();
             }
            
            // Graph data is fetched only when the favorite's data is not cached and the favorite
            // is not the blank one, which has no graphs to fetch.
            if(!FavoriteRequestHandler.isFavoriteDataAvailInCache && !FavoriteRequestHandler.selectedFavoriteName.trim().equals("_"))
            {
            	// Fetch data of favorite graphs not yet available.
            	getFavoriteGraphDataIfNotAvailable(commonInfoObj.getNumOfVisiblePanels());
            }	
            
            /*************** FOR PERCENTILE AND SLAB COUNT GRAPHS ******************/
           
            if(GraphPanelUtils.isPercentileAvail(Start.debugLevel))
            {     
               // Percentile panels are requested with type byte 0 and the baseline compare list
               // captured earlier.
               new PercentileRequestHandler(true, -1, Start.debugLevel, (byte) 0, timeBasedCompareDataObjList);
            }  

            // Slab-count panels use the same handler with type byte 1.
            if(GraphPanelUtils.isSlabCountAvail(Start.debugLevel))
            {    
               new PercentileRequestHandler(true, -1, Start.debugLevel, (byte) 1, timeBasedCompareDataObjList);
            } 

            // Second restore of panel 0's properties, just before charts are created.
            if(Start.rightPane.graphPanel[0] != null)
            {
                Start.rightPane.graphPanel[0].setPanelGraphProperties(arrPanelGraphPropertiesFirst);
                Start.rightPane.graphPanel[0].setPanelProperties(panelPropertiesFirst);
                Start.rightPane.graphPanel[0].setMenuItemFlegArr();
            }
            // Create charts as per panel type.
            createTimeSeriesGraph(commonInfoObj.getNumOfVisiblePanels());
            // Refreshes the left-pane tree for the current test run data and the selected favorite
            // name.
            Start.leftPane.updateNode(Start.rightPane.testRunData, FavoriteRequestHandler.selectedFavoriteName, null);
            
            // Must run before createCustomNodeByFavDTO: it replaces vector derived entries of
            // merge groups with one entry per vector, which the tree builder then turns into
            // nodes.
            createDerinfoAndSetToArrOfPGPFrmDecodedFormula(favoriteDTO); // expand vector derived formulas of merge groups
            // Rebuilds the merge-group nodes under the left pane's custom section from this
            // favorite.
            createCustomNodeByFavDTO();
            // Called after every panel is built, so it sees the final panel array.
            Start.rightPane.createBlankPanel();
            // Menu selections and the active panel's header follow the panel properties set during
            // the load.
            setSelectedGraphTimeMenuItem(commonInfoObj.getNumOfVisiblePanels());
            // Draws the active border on panel 0, the number reset above.
            makeGraphPanelActive(commonInfoObj.getNumOfVisiblePanels());
            
            // Final repaint after all panels and the tree have changed.
            Start.rightPane.repaintLowerAndRightPanels();
            
            // Profile tooltip and buttons are updated only after a load that got this far without
            // an exception.
            Start.setProfileToolTip(FavoriteRequestHandler.selectedFavoriteName);
            Start.disableProfileUpdateBtn();
            Start.enableDisableNxtPreviousBtn(false, false); 
            
            // Clears the loading flag set elsewhere; an exception earlier in this method skips
            // this line.
            Start.rightPane.isFavoriteLoading = false;
            // Both branches amount to copying the favorite's merge-group count into the static
            // counter.
            if(commonInfoObj.getNumOfMergeGroups() != 0)
              LeftPane.mergeGroupNum = commonInfoObj.getNumOfMergeGroups();
            else
              LeftPane.mergeGroupNum = 0;
            
            // Elapsed time is printed in whole seconds through integer division, so 2500 ms shows
            // as 2.
            if(Start.profileMode > 1)
            {    
                long endTime = System.currentTimeMillis();
                Log.debugLogAlways(className, "loadDashboardGUI", "", "", "Total Time Taken by method to Load Favorite "
                         + favoriteDTO.getFavoriteName() + " = " + ((endTime - st)/1000) + " seconds");
            }    
        } 
        catch(Exception ex)
        {
           Log.stackTraceLog(className, "loadDashboardGUI", "", "", "Exception: ", ex);
        }
    }
    
    /**
     * Collects the graph keys of every visible panel, groups them by a key made of the panel's
     * data key, granularity, resolution string, preset and running flag, asks the server for the
     * data not yet in memory, then rebuilds the time series of every panel graph and drops unused
     * ones. The two lists below stay parallel: entry i of each refers to the same graph and its
     * panel.
     */
    private void getFavoriteGraphDataIfNotAvailable(byte numOfVisiblePanels) 
    { 
       try
       {    
    	   Log.debugLogAlways(className, "getFavoriteGraphDataIfNotAvailable", "", "", "Method Called.");
           long st = System.currentTimeMillis();
           
           // One entry per graph, not per panel, so they line up with arrPanelProps.
           ArrayList<PanelGraphProperties> arrPanelGraphProps = new ArrayList<PanelGraphProperties>();
           ArrayList<PanelProperties> arrPanelProps = new ArrayList<PanelProperties>();
           
           // Panels whose grouping keys compare equal share one list, so one server request can
           // cover several panels.
           HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>> hMapDataKeyArrGraphUniqueKeyDTO = new HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>>();
           // This local shadows the field of the same name; the field itself is not changed here.
           String dataKey = null;
           // -1 in the key becomes "-1" when converted to a string and is parsed back to -1 by the
           // server method.
           int granularity = -1;//if -1 we set default granularity else user selected granularity by favorite.
           String resolutionString = null;
           String selectedPreset = null;
           boolean isRunning =false;
           // Only visible panels are examined; hidden placeholder panels never need data.
           for(int panelIndx = 0; panelIndx < numOfVisiblePanels; panelIndx++)
           {
               // Slots left empty because their panel failed to build are skipped.
               if(Start.rightPane.graphPanel[panelIndx] != null)
               {
                   ArrayList<GraphUniqueKeyDTO> graphsListPerDataKey = null;
            	   PanelGraphProperties[] arrPanelGraphProperties = Start.rightPane.graphPanel[panelIndx].getPanelGraphProperties();
            	   
            	   // A null or single-space data type falls back to the default execution view so
            	   // the request still has a key.
            	   dataKey = Start.rightPane.graphPanel[panelIndx].getPanelProperties().getPanelDataType();
            	   granularity = Start.rightPane.graphPanel[panelIndx].getPanelProperties().getGranularity();
            	   // Reads the panel's TestRunDataType, which createPanelPropertiesByPanel sets
            	   // for every visible panel it builds.
            	   resolutionString = Start.rightPane.graphPanel[panelIndx].getPanelProperties().getTestRunDataTypeObj().getResolutionString();
            	   selectedPreset = Start.rightPane.graphPanel[panelIndx].getPanelProperties().getTestRunDataTypeObj().getSelectedPreset();
           	       isRunning = Start.rightPane.graphPanel[panelIndx].getPanelProperties().getTestRunDataTypeObj().isRunning();
            	   if(dataKey == null || dataKey.equals(" "))
            	   {
            		   Log.debugLogAlways(className, "getFavoriteGraphDataIfNotAvailable", "", "", "dataKey is null or not matched with defaultExecutionView so going to set default DataKey");
            		   dataKey = Start.defaultExecutionDataView;
            	   }
            	   
            	   if(Start.debugLevel > 0)
            		   Log.debugLogAlways(className, "getFavoriteGraphDataIfNotAvailable", "", "", 
            			"panelDataKey = " + dataKey + " and granularity = " + granularity +
            			", resolutionString = " + resolutionString + ", selectedPreset = " + selectedPreset + 
            			",  isRunning = " + isRunning);
            	   
                   // Granularity is stored as text in the key and parsed back in
                   // getTimeBasedTestRunDataFromServerForFavorite.
                   FavoriteUniqueTRDType favUniqueTRD = new FavoriteUniqueTRDType(dataKey, (granularity + ""));
                   favUniqueTRD.setResolutionString(resolutionString);
                   favUniqueTRD.setSelectedPreset(selectedPreset);
                   favUniqueTRD.setRunning(isRunning);
                   
                   // The list is declared inside the loop, so it is always null here and each
                   // panel gets a new list that the map may then hold.
                   if(graphsListPerDataKey == null)
                       graphsListPerDataKey = new ArrayList<GraphUniqueKeyDTO>();
                   
                   // Clearing the freshly created list has no effect on other panels' lists.
                   graphsListPerDataKey.clear();
  
                   // A panel without graph properties still gets a map entry with an empty list.
                   if(arrPanelGraphProperties != null)
                   {
                       for(int i = 0; i < arrPanelGraphProperties.length; i++)
                       {
                           GraphUniqueKeyDTO graphUniqueKeyDTO = arrPanelGraphProperties[i].getGraphUniqueKeyDTO();
                           // Derived graphs have no graph key; they are still added to the
                           // parallel lists and one null key goes into the request list, which
                           // getNotAvailableDTOList later skips.
                           if(graphUniqueKeyDTO == null)
                           {
                               Log.debugLogAlways(className, "getFavoriteGraphDataIfNotAvailable", "", "", "graphUniqueKeyDTO is null for panel num = " + panelIndx
                                                          + ", Graph May be Derived. ");
                           }
                           // Added once per graph so the properties list stays index-aligned with
                           // arrPanelGraphProps.
                           arrPanelProps.add(Start.rightPane.graphPanel[panelIndx].getPanelProperties());
                           arrPanelGraphProps.add(arrPanelGraphProperties[i]);
                           // Duplicates are skipped within one panel's list; when two panels share
                           // a grouping key, addAll below appends the second list without this
                           // check.
                           if(!graphsListPerDataKey.contains(graphUniqueKeyDTO))
                           {
                               graphsListPerDataKey.add(graphUniqueKeyDTO);
                           }
                       }
                   }
                    
                   Log.debugLogAlways(className, "getFavoriteGraphDataIfNotAvailable", "", "", "adding GraphUniqueKeyDTO into hashMap for Key"
                                            + " = " + favUniqueTRD.getDataKey() + ",  granularity = " + favUniqueTRD.getGranularity() + 
                                            ",   graphsListPerDataKey size = " + graphsListPerDataKey.size() + " for panelnum = " + panelIndx);
                   
                   // An equal key already in the map gets this panel's graphs appended to its list
                   // instead of a second entry.
                   if(hMapDataKeyArrGraphUniqueKeyDTO.containsKey(favUniqueTRD))
                   {    
                      ArrayList<GraphUniqueKeyDTO> tbrdList = hMapDataKeyArrGraphUniqueKeyDTO.get(favUniqueTRD); 
                      tbrdList.addAll(graphsListPerDataKey);
                   }    
                   else
                      hMapDataKeyArrGraphUniqueKeyDTO.put(favUniqueTRD, graphsListPerDataKey);
                      
               }    
           }
           
           if(Start.debugLevel > 1)
                Log.debugLogAlways(className, "getFavoriteGraphDataIfNotAvailable", "", "", " hMapForActiveGraphs = " + hMapDataKeyArrGraphUniqueKeyDTO + 
                                                                   ", numOfVisiblePanels = " + numOfVisiblePanels);
           
           //Get graph data from server
           getTimeBasedTestRunDataFromServerForFavorite(hMapDataKeyArrGraphUniqueKeyDTO, numOfVisiblePanels);
          
           // The lists are copied to arrays in the same order, keeping graph i paired with the
           // properties of its panel.
           PanelGraphProperties[] arrPanelGraphProperties = new PanelGraphProperties[arrPanelGraphProps.size()];
           PanelProperties[] arrPanelProperties = new PanelProperties[arrPanelProps.size()];
           
           for(int i = 0; i < arrPanelGraphProps.size(); i++)
           {
        	   arrPanelGraphProperties[i] = arrPanelGraphProps.get(i);
        	   arrPanelProperties[i] = arrPanelProps.get(i);
           }
           // Builds the time series for every collected graph from the data now in memory.
           Start.rightPane.initializeAndInsertGraphTimeSeriesForFavorite(arrPanelGraphProperties, arrPanelProperties);
           // Runs after the insert so series no longer used by any panel are removed.
           Start.rightPane.chkAndRemoveUnusedGTS();
           
           // Hidden here as well because the server method can leave it visible on its success
           // path.
           Start.progressBar.setVisible(false);
           
           long et = System.currentTimeMillis();
           // Elapsed time in whole seconds by integer division.
           Log.debugLogAlways(className, "getFavoriteGraphDataIfNotAvailable", "", "", 
                    " Total Time Taken to get graph data from server = " + ((et - st)/1000) + " sec");
       }catch(Exception ex)
       {
    	   Log.stackTraceLog(className, "getFavoriteGraphDataIfNotAvailable", "", "", "Exception - ", ex);
       }
    }
   
    /**
     * For each grouping key, builds the matching TestRunDataType, trims the graph list to graphs
     * missing from memory, fetches them from the dashboard server and merges the result into the
     * stored data, or stores it as new data for keys other than the default view. A null server
     * reply shows a message box and stops processing of the remaining keys.
     */
    private void getTimeBasedTestRunDataFromServerForFavorite(HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>> hMapForActiveGraphs, int numOfPanels) {
        try
        {
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "getTimeBasedTestRunDataFromServerForFavorite Method Called.","",
                                                      "","hMapForActiveGraphs = " + hMapForActiveGraphs
                                                      + " numOfVisiblePanels = " + numOfPanels);
            
            // One buffer collects the server's messages across all keys; its text is shown when a
            // request fails.
            StringBuffer resultBuffer = new StringBuffer();
            
            //   Get an iterator
            Iterator iFav = hMapForActiveGraphs.entrySet().iterator();
           
            // Passed to every server call; true whenever the test is not an online test.
            boolean fullCP = false;
            if(!GraphPanelUtils.isOnlineTest())
            	fullCP = true;
            
            // Ensures the progress label and bar are set up only once per call, on the first
            // non-default key.
            boolean isProgressBarSet = false;
            
            // A test number that is not numeric throws here, and the outer catch logs it before
            // any request is made.
            int testRun = Integer.parseInt(Start.testNum);
            
            while(iFav.hasNext()) 
            {
                TimeBasedTestRunData timeBasedTestRunDataObj = null;
                
                Map.Entry me = (Map.Entry)iFav.next();
                FavoriteUniqueTRDType key = (FavoriteUniqueTRDType)me.getKey();
                
                // This list is replaced below by the subset of graphs whose data is missing.
                ArrayList<GraphUniqueKeyDTO> graphList = (ArrayList<GraphUniqueKeyDTO>)me.getValue(); 
                
                TestRunDataType testRunDataTypeObj = null;
                // Only the four moving presets reach the preset builder, which handles exactly
                // those four, so a TestRunDataType comes back unless its date conversion fails.
                if(key.getSelectedPreset() != null && isMovingTestRunDataType(key.getSelectedPreset()))
                {
                    if(Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getTimeBasedTestRunDataFromServerForFavorite","",
                                                                 "","going to create TestRunDataType for SelectedPreset = " + key.getSelectedPreset());
                    // Preset ranges are recomputed from the current GUI time, so a favorite saved
                    // with this week covers the present week.
                    testRunDataTypeObj = getTestRunDataTypeForGranularityByPreset(key.getDataKey(), Integer.parseInt(key.getGranularity()), key.getSelectedPreset());
                    testRunDataTypeObj.setResolutionString(key.getResolutionString());
                    testRunDataTypeObj.setRunning(key.isRunning());
                }
                else
                {    
                    // Fixed data keys such as WholeScenario, Last_ or SPECIFIED_TIME_ are decoded
                    // by the data-key parser.
                    testRunDataTypeObj = getTestRunDataTypeForGranularityByFavoriteDataKey(key.getDataKey(), Integer.parseInt(key.getGranularity()));
                    testRunDataTypeObj.setResolutionString(key.getResolutionString());
                    testRunDataTypeObj.setRunning(key.isRunning());
                }
                
                if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "getTimeBasedTestRunDataFromServerForFavorite","",
                                                         "", " DataKey = " + testRunDataTypeObj.getHMapKey() + 
                                                         ", Granularity = " + testRunDataTypeObj.getGranularity() + 
                                                         ",  ResolutionString = " + testRunDataTypeObj.getResolutionString());
               
                //check whether timeBasedTestRunDataObj is created or not by datakey
                if(Start.defaultExecutionDataView.equals(testRunDataTypeObj.getHMapKey()))
                {    
                    if(FavoriteRequestHandler.selectedFavoriteName.equals("_default") 
                            && FavoriteRequestHandler.selectedFavoriteName.equals("_WebAnalytics")
                            && FavoriteRequestHandler.selectedFavoriteName.equals("netstorm")
                            && FavoriteRequestHandler.selectedFavoriteName.equals("netvision"))
                    {
                        continue;
                    }

                    // For the default view the progress bar is hidden, not shown, and the request
                    // covers only the graphs missing from the stored default data.
                    Start.progressBar.setVisible(false);

                    Log.debugLogAlways(className, "getTimeBasedTestRunDataFromServerForFavorite", "", "", "TBTRD for key = " 
                                                            + dataKey + " already created.");

                    // When data for this key is stored, the request is cut down to the missing
                    // graphs; if nothing is missing, or the check returned null, the key is
                    // skipped.
                    if(Start.rightPane.testRunData.getAllAvailableTestRunData().containsKey(testRunDataTypeObj.getHMapKey()))
                    {
                        timeBasedTestRunDataObj = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(testRunDataTypeObj.getHMapKey());
                    
                        if(timeBasedTestRunDataObj != null)
                        {
                            // A null result from the check is treated like an empty one, so the
                            // key is skipped.
                            graphList = getNotAvailableDTOList(graphList, timeBasedTestRunDataObj);

                            if(graphList == null || graphList.size() == 0)
                            {    
                                Log.debugLogAlways(className, "getTimeBasedTestRunDataFromServerForFavorite", "", "", "All Graphs available"
                                                            + " in Favorite.");
                                continue;
                            }
                        }
                    }


                    // Requests only the listed graphs for this data type's time range, granularity
                    // and interval; messages land in resultBuffer.
                    TimeBasedTestRunData tbtrdFromServer = Start.rightPane.getTBTRDFromDashboardServer(testRun, testRunDataTypeObj.getGranularity(), 
                                                                                     Start.isAutoActivateEnabled, numOfPanels, Start.userName,
                                                                                     testRunDataTypeObj.getStartDateTime(), testRunDataTypeObj.getEndDateTime(),
                                                                                     Start.selectedPhaseName, Start.rightPane.getGraphNames().getInterval(),
                                                                                     fullCP, SaveFavoriteUtils.convertToArray(graphList), testRunDataTypeObj, resultBuffer);
                    // The fetched data is merged into the stored default-view object when one
                    // exists.
                    if(timeBasedTestRunDataObj != null)
                    {
                        MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, tbtrdFromServer, timeBasedTestRunDataObj);

                        if(Start.debugLevel > 1)
                        {
                            if(timeBasedTestRunDataObj.testRunData != null)
                                timeBasedTestRunDataObj.logInfo();
                        }
                        
                    } 
                    // For the default view the active graph list is updated with the requested
                    // keys, while the other branch uses the keys returned by the server.
                    Start.rightPane.updateClientActiveGraphList(SaveFavoriteUtils.convertToArray(graphList));
                }
                
                else 
                {
                    // Non-default keys follow the same missing-graph trimming as the default view.
                    if(Start.rightPane.testRunData.getAllAvailableTestRunData().containsKey(testRunDataTypeObj.getHMapKey()))
                    {
                        timeBasedTestRunDataObj = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(testRunDataTypeObj.getHMapKey());
                    
                        if(timeBasedTestRunDataObj != null)
                        {
                        // Getting Graph Whose Data is not available.
                            graphList = getNotAvailableDTOList(graphList, timeBasedTestRunDataObj);

                            if(graphList == null || graphList.size() == 0)
                            {    
                                Log.debugLogAlways(className, "getTimeBasedTestRunDataFromServerForFavorite", "", "", "All Graphs available"
                                                            + " in Favorite.");
                                continue;
                            }
                        }
                    }
                    
                    // The progress bar is shown once, before the first server request for a
                    // non-default key.
                    if(!isProgressBarSet)
                    {
                        Start.progressBar.setLabelMsg("Getting data from server. Please wait...");
                        Start.progressBar.setVisible(true);
                        isProgressBarSet = true;
                    }

                    // Same request as for the default view, but for this key's own time range and
                    // granularity.
                    TimeBasedTestRunData tbtrdFromServer = Start.rightPane.getTBTRDFromDashboardServer(testRun, testRunDataTypeObj.getGranularity(), 
                                                                         Start.isAutoActivateEnabled, numOfPanels, Start.userName,
                                                                         testRunDataTypeObj.getStartDateTime(), testRunDataTypeObj.getEndDateTime(),
                                                                         Start.selectedPhaseName, Start.rightPane.getGraphNames().getInterval(), fullCP,
                                                                         SaveFavoriteUtils.convertToArray(graphList), testRunDataTypeObj, resultBuffer);   
                    
                    // A null reply stops the whole method: the bar is hidden, the buffered message
                    // is logged and shown, and keys not yet processed get no data.
                    if(tbtrdFromServer == null)
                    {
                        Start.progressBar.setVisible(false);
                        Log.errorLog(className, "getTimeBasedTestRunDataFromServerForFavorite", "", "", 
                                                    "Cannot get timebased test run data due to " + resultBuffer.toString());
                        
                        JOptionPane.showMessageDialog(null, resultBuffer.toString(), "Dashboard - Get Time Based Test Run Data", JOptionPane.INFORMATION_MESSAGE);
                        return;
                    } 
                    // The client's active graph list takes the keys actually returned by the
                    // server.
                    Start.rightPane.updateClientActiveGraphList(tbtrdFromServer.getArrGraphUniqueKeyDTO());
                    if(Start.profileMode > 1)
                        Log.debugLogAlways(className, "getTimeBasedTestRunDataFromServerForFavorite", "", "", "timeBasedTestRundata size = " + Start.rightPane.getObjectSize(tbtrdFromServer));

               
                    // The nested if writes the data summary only in profile mode above 1 and when
                    // the reply holds test run data.
                    if(Start.profileMode > 1)
                    if(tbtrdFromServer.testRunData != null)
                        tbtrdFromServer.logInfo();
                    
                    // The progress label changes while the reply is merged or stored.
                    Start.progressBar.setLabelMsg("Updating data in memory. Please wait...");

                    // With existing data for the key the reply is merged into it; otherwise the
                    // reply is stored under the data type's map key so later lookups by that key
                    // find it.
                    if(timeBasedTestRunDataObj != null)
                    {
                        //Merge Previous timebaseobj and current timebase obj data
                        MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, tbtrdFromServer, timeBasedTestRunDataObj);

                        if(Start.debugLevel > 0)
                        {
                            if(timeBasedTestRunDataObj.testRunData != null)
                                timeBasedTestRunDataObj.logInfo();
                        }
                    }
                    else
                        Start.rightPane.testRunData.insertDataInHashMap(testRunDataTypeObj.getHMapKey(), tbtrdFromServer);
            } 
        }      
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "getTimeBasedTestRunDataFromServerForFavorite", "", "", "Exception = ", ex);
        }       
    }
    
    /**
     * Returns the graphs from the list whose data is not yet in memory for the given data object,
     * skipping null entries and keeping order; for A, null and B with only A in memory it returns
     * a list holding B. Returns null for a null list or on an exception.
     */
    private ArrayList<GraphUniqueKeyDTO> getNotAvailableDTOList(ArrayList<GraphUniqueKeyDTO> graphList, TimeBasedTestRunData timeBasedTestRunDataObj)
    {               
        try
        {
            Log.debugLogAlways(className, "getNotAvailableDTOList", "", "", "Method Called.");     
            // Callers treat a null return like an empty list and skip the request.
            if(graphList == null)
            {
                Log.debugLogAlways(className, "getNotAvailableDTOList", "", "", "Graph List must not be null.");
                return null;
            }    
        
            // A new list is built so the caller's list is never modified.
            ArrayList<GraphUniqueKeyDTO> notAvailableGraphUKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
        
            // Entries are tested one at a time against the data object's in-memory graphs.
            for(int i = 0; i < graphList.size(); i++)
            {
                if(graphList.get(i) == null)
                    continue;
             
                // Graphs already in memory need no server request.
                if(timeBasedTestRunDataObj.isGraphExistInMemory(graphList.get(i)))
                    continue;
            
                notAvailableGraphUKeyDTO.add(graphList.get(i));
            }
        
            // Can be empty, which tells the caller that all requested graphs are present.
            return notAvailableGraphUKeyDTO;
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "getTimeBasedTestRunDataFromServerForFavorite", "", "", "Exception = ", ex);
            return null;
        }    
    }
    
    /**
     * Builds the default graph keys of a panel from its entry in the default panel layout: the
     * entry is split at pipes, its last field is parsed into rows, and rows 0, 1 and 3 are handed
     * to the key builder. As a side effect the panel's default caption, the fourth pipe field, is
     * stored in the RTG profile. Returns null when any step throws.
     */
    public GraphUniqueKeyDTO[] getDefaultGraphUniqueKeyDTOsByPanel(GraphNames graphNames, 
                                                                          byte panelNum) 
    {
        try
        {    
            // The last pipe-separated field holds the graph rows for the key builder.
            String []strSplt = rptUtilsBean.strToArrayData(FavoriteValidator.defaultPanelInfo[panelNum], "|");
            // Parsed into an array of rows; rows 0, 1 and 3 are used below.
            String[][] strArrOfArr = ClientUtils.rptInfoToArr(strSplt[strSplt.length-1]);
            
            GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs = 
                    GraphNameUtils.createGraphUniqueKeyDTO(strArrOfArr[0], strArrOfArr[1], strArrOfArr[3], graphNames); 
             
            // The same entry is split again so the caption can be read from the fourth field.
            String[] panelInfoSplits = rptUtilsBean.strToArrayData(FavoriteValidator.defaultPanelInfo[panelNum], "|");
            String panelCaptionStr = panelInfoSplits[3];
            // The default caption replaces the favorite's caption of this panel in the RTG
            // profile.
            Start.rightPane.rtgProfile.setSelectedPanelCaption(panelNum, panelCaptionStr);
                        
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "getDefaultGraphNumbersByPanel", "", "", "panel = " + panelNum
                                                           + ", arrDefaultGraphUniqueKeyDTOs = " + arrGraphUniqueKeyDTOs);
        
            return arrGraphUniqueKeyDTOs;
        }    
        catch(Exception ex)
        {
             Log.stackTraceLog(className, "getDefaultGraphUniqueKeyDTOsByPanel", "", "", "Exception - ", ex);
             // Callers treat null like an empty array and fall back to a blank panel.
             return null;
        } 
    }

    /**
     * Prepares derived-graph data for the visible panels and then draws them. With baseline
     * tracking on, panel flags are reset and the compared graphs are drawn for all panels
     * together; otherwise each visible panel is drawn according to its type. Synchronized so two
     * draws on the same generator cannot interleave.
     */
    private synchronized void createTimeSeriesGraph(byte numOfPanels)
    {
        try
        {
            if(Start.debugLevel > 0)
                Log.debugLog(className, "createTimeSeriesGraph", "", "", 
                                      "Method Called. numOfPanels = " + numOfPanels);
         
            long startTime = System.currentTimeMillis();
            // Maps data keys to the derived group numbers whose source data is needed, as returned
            // by RightPaneUtils.
            HashMap hmArrGroupNumPerDtKey = null;
            
            // Must come before processDerivedGraphOnRequestedPanels, which receives this map.
            hmArrGroupNumPerDtKey = RightPaneUtils.getAllGraphsDataPresentInDerived(numOfPanels); 
                 
            long endTime = System.currentTimeMillis();
            
            Log.debugLogAlways(className, "createTimeSeriesGraph", "", "", "Total Time Taken In Gettting Derived Graph Data = "
                                          + (endTime - startTime) + " ms");
            
            // Computes derived graph values on the visible panels using the gathered data.
            Start.rightPane.processDerivedGraphOnRequestedPanels(numOfPanels, hmArrGroupNumPerDtKey);
            
            long endTimeDrd = System.currentTimeMillis();
            
            // Measured from the same start time, so the figure includes the gathering time logged
            // above.
            Log.debugLogAlways(className, "createTimeSeriesGraph", "", "", "Total Time Taken In Creeating Derived Graph Data = "
                                                                             + (endTimeDrd - startTime) + " ms");            
            //handler for drawing compared ui
            if(Start.rightPane.initializeGUI && baselineEnable)
            {
                // Baseline path: only the type flags are refreshed and the compared graphs are
                // drawn through the RTG profiles; the per-panel drawing in the else branch is
                // skipped completely.
                long startTimeForComparedGraph = System.currentTimeMillis();
                setPanelProperties();
                // Draws the compared graphs using the baseline flag and compare list that
                // createPanelPropertiesByPanel put on each panel.
                Start.rightPane.enableBaselineTrackingByRTGProfiles();
                
                long endTimeForComparedGraph = System.currentTimeMillis();
                
                Log.debugLogAlways(className, "createTimeSeriesGraph", "", "", "Total Time Taken In Creeating Compared Graphs on Panels = "
                                              + (endTimeForComparedGraph - startTimeForComparedGraph) + " ms");
            }
            else
            {
                // Visits only the visible panels; each branch below configures the panel's flags
                // for its type and builds its chart.
                for(byte panelIndx = 0; panelIndx < numOfPanels; panelIndx++)
                {
                    long startTimeForNormalGraph = System.currentTimeMillis();
                    // Only visible panels are drawn. A slot that was skipped during loading is
                    // null here and is passed over.
                    GraphPanel tempGraphPanel = Start.rightPane.graphPanel[panelIndx];
                    // Panels that failed to build during loading leave a null slot that is skipped
                    // here.
                    if(tempGraphPanel == null)
                        continue;
                    // The panel type read here was set by createPanelPropertiesByPanel, or forced
                    // to normal for blank panels.
                    PanelProperties panelPropertiesObj = tempGraphPanel.getPanelProperties();
                    if(Start.debugLevel > 0)
                        Log.debugLogAlways(className, "createTimeSeriesGraph", "", "", "Creating Graphs of "
                                                                    + "Panel Type = " + panelPropertiesObj.getPanelType()
                                                                    + "  ,for Panel Index = " + panelIndx);

                    // percentile and slab count panels are drawn separately
                    if(panelPropertiesObj.getPanelType() == PanelGraphProperties.PERCENTILE_GRAPH ||panelPropertiesObj.getPanelType() == PanelGraphProperties.SLAB_COUNT_GRAPH)
                        continue;

                    // Blank panels keep their blank layout and get no chart.
                    if(panelPropertiesObj.isBlankPanel())
                    {
                        tempGraphPanel.createBlankGraphPanel();
                        continue;
                    }

                    // Types outside the list below get their series removed and added again before
                    // any type-specific step; these include normal, area, min-max, stacked bar,
                    // stacked area, frequency, dial and meter panels.
                    boolean needsSeriesRebuild = false;

                    // Dual-axis, line-bar, stack, pie, geo-map, bar and tabular panels build their
                    // own charts below and so skip the series rebuild.
                    if(panelPropertiesObj.getPanelType() != PanelGraphProperties.DUAL_AXIS_LINE
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.DUAL_LINE_BAR
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.STACK_GRAPH
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.PIE_CHART_AVG_ALL
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.PIE_CHART_AVG_BOTTOM10
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.PIE_CHART_AVG_TOP10
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.PIE_CHART_LAST_ALL
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.PIE_CHART_LAST_BOTTOM10
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.PIE_CHART_LAST_TOP10
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.PIE_CHART_AVG
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.PIE_CHART_LAST
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.GEO_MAP_AVG
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.GEO_MAP_LAST
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.BAR_CHART
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.BAR_CHART_AVG_ALL
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.BAR_CHART_AVG_BOTTOM10
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.BAR_CHART_AVG_TOP10
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.BAR_CHART_AVG_TOP5
                         && panelPropertiesObj.getPanelType() != PanelGraphProperties.TABULAR_GRAPH){
                        
                        needsSeriesRebuild = true;
                    }

                    // Rebuilding first means a panel whose type needs no further step already
                    // shows its series.
                    if(needsSeriesRebuild)
                    {
                        tempGraphPanel.removeAndAddSeries();
                    }

                    // Area panels reuse the rebuilt series and switch to the area renderer.
                    if(panelPropertiesObj.getPanelType() == PanelGraphProperties.AREA_GRAPH){
                        tempGraphPanel.showAreaChart();
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.DUAL_AXIS_LINE)
                    {
                        // Dual-axis panels need at least two graphs: with fewer, the panel falls
                        // back to a normal graph with dual type 0 and its series are rebuilt.
                        try
                        {
                           if(Start.debugLevel > 1)
                                Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Going to Create Graph type"
                                                   + " = " + "dual axis line.");

                            if(tempGraphPanel.getPanelGraphProperties().length < 2)
                            {
                                tempGraphPanel.getPanelProperties().setDualGraphType(0);
                                tempGraphPanel.getPanelProperties().setPanelType(PanelGraphProperties.NORMAL_GRAPH);
                                tempGraphPanel.removeAndAddSeries();
                            }
                            else
                            {
                                // The dual type and the panel type are set both before and after
                                // changeToTimeSeriesGraph, so the panel ends as a dual-axis panel
                                // with dual type 3 whatever that call does to those fields.
                                panelPropertiesObj.setDualGraphType(3);

                                tempGraphPanel.changeToTimeSeriesGraph();
                                panelPropertiesObj.setDualGraphType(3);
                                panelPropertiesObj.setPanelType(PanelGraphProperties.DUAL_AXIS_LINE);
                                tempGraphPanel.removeAndAddSeries();
                            }
                        }
                        catch(Exception ex)
                        {
                            Log.stackTraceLog(className, "createGraphTimeSeries","", "", "Exception - ", ex);
                        }
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.DUAL_LINE_BAR)
                    {
                        // Line-bar panels also need two graphs, otherwise they fall back to a
                        // normal graph with dual type 0.
                        try
                        {
                             if(Start.debugLevel > 0)
                                 Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Loading dual axis line bar...");
                            if(tempGraphPanel.getPanelGraphProperties().length < 2)
                            {    
                                tempGraphPanel.getPanelProperties().setDualGraphType(0);
                                tempGraphPanel.getPanelProperties().setPanelType(PanelGraphProperties.NORMAL_GRAPH);
                                tempGraphPanel.removeAndAddSeries(); 
                            }    
                            else
                            {
                                panelPropertiesObj.setDualGraphType(4);
                                // The title comes from the caption array; a missing entry throws
                                // and is logged by the catch below, so no line-bar chart is drawn.
                                String chartTitle = arrPanelCaption[panelIndx];
                                Start.leftPane.genLineBarChart(panelIndx, tempGraphPanel.getPanelGraphProperties(), chartTitle, panelPropertiesObj);
                                panelPropertiesObj.setDualGraphType(4);
                            
                                if(Start.debugLevel > 0)
                                    Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Method End. dualGraphType = " 
                                                                                                    + panelPropertiesObj.getDualGraphType());
                            }    
                        }
                        catch(Exception ex)
                        {
                            Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception - ", ex);
                        }
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.STACK_GRAPH)
                    {
                        // Stack panels follow the same two-graph rule as the dual panels and use
                        // dual type 5.
                        try
                        {
                            if(Start.debugLevel > 0)
                                Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Loading STACK_GRAPH...");

                             // A stack panel with one graph is drawn as a normal graph instead.
                             if(tempGraphPanel.getPanelGraphProperties().length < 2)
                             {
                                 tempGraphPanel.getPanelProperties().setDualGraphType(0);
                                 tempGraphPanel.getPanelProperties().setPanelType(PanelGraphProperties.NORMAL_GRAPH);
                                 tempGraphPanel.removeAndAddSeries();
                             }
                             else
                             {
                                 panelPropertiesObj.setDualGraphType(5);
                                 String chartTitle = arrPanelCaption[panelIndx];
                                 Start.leftPane.genStackedBarChart(panelIndx, tempGraphPanel.getPanelGraphProperties(), chartTitle, tempGraphPanel.getPanelProperties());
                             }
                        }
                        catch(Exception ex)
                        {
                            Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception - ", ex);
                        }
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.FREQUENCY_DIS_GRAPH)
                    {
                        // nothing to draw for this panel type
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.BAR_CHART)
                    {
                        // The listener is removed before it is added so the panel is never
                        // registered twice for chart mouse events.
                        tempGraphPanel.removeChartMouseListener(tempGraphPanel);
                        tempGraphPanel.addChartMouseListener(tempGraphPanel);

                        // The bar chart for this panel index is built from the panel's graphs and
                        // set as the panel's chart.
                        BarChart barChart = new BarChart();
                        JFreeChart tempJFreeChart = barChart.createChart(panelIndx);

                        panelPropertiesObj.setBarChart(true);
                        tempGraphPanel.setChart(tempJFreeChart);
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.changeResolutionView();
                        // Keeps the bar chart's group map in the panel, the same map the pie
                        // branches store.
                        tempGraphPanel.setPieChartMap(barChart.getGroupHashMap());
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.BAR_CHART_AVG_ALL)
                    {    
                        // The all-average bar chart uses a top-N of 0 together with the
                        // all-average flag.
                        panelPropertiesObj.setBarChart(true);
                        BarChart barChart = new BarChart(); 
                        
                        // Together with the flag below, this selects bars for every graph by
                        // average value.
                        panelPropertiesObj.setTopNValue(0);
                        panelPropertiesObj.setBarByAllAvgValue(true);

                        tempGraphPanel.setChart(barChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.changeResolutionView();
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.BAR_CHART_AVG_TOP5)
                    {    
                        // Top-5 average bar chart: the top-5 flag and N of 5 are set before the
                        // chart is built so createChart can read them.
                        panelPropertiesObj.setBarChart(true);
                        BarChart barChart = new BarChart();

                        panelPropertiesObj.setBarByTop5AvgValue(true);
                        panelPropertiesObj.setTopNValue(5);

                        tempGraphPanel.setChart(barChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.changeResolutionView();
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.BAR_CHART_AVG_TOP10)
                    {    
                        // Top-10 average bar chart, with N set to 10.
                        panelPropertiesObj.setBarChart(true);
                        BarChart barChart = new BarChart();

                        panelPropertiesObj.setBarByTop10AvgValue(true);
                        panelPropertiesObj.setTopNValue(10);

                        tempGraphPanel.setChart(barChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.changeResolutionView();
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.BAR_CHART_AVG_BOTTOM10)
                    {    
                        // The bottom-10 average bar chart also uses N = 10; the bottom flag tells
                        // it apart from top-10.
                        panelPropertiesObj.setBarChart(true);
                        BarChart barChart = new BarChart();

                        panelPropertiesObj.setBarByBottom10AvgValue(true);
                        panelPropertiesObj.setTopNValue(10);

                        tempGraphPanel.setChart(barChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.changeResolutionView();
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.STACKED_BAR_CHART)
                    {
                        // Stacked bar charts are built from the panel index and flagged on the
                        // panel properties.
                        StackedBarChart stackedBarChart = new StackedBarChart();

                        JFreeChart tempJFreeChart = stackedBarChart.generateChart(panelIndx);
                        panelPropertiesObj.setStackedBarChart(true);
                        tempGraphPanel.setChart(tempJFreeChart);
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.changeResolutionView();
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.STACKED_AREA_CHART)
                    {
                        // Stacked area charts are built the same way as stacked bar charts with
                        // their own flag.
                        StackedAreaGraph stackedAreaGraph = new StackedAreaGraph();

                        JFreeChart tempJFreeChart = stackedAreaGraph.generateChart(panelIndx);
                        panelPropertiesObj.setStackedAreaChart(true);
                        tempGraphPanel.setChart(tempJFreeChart);
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.changeResolutionView();
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.PIE_CHART_AVG)
                    {    
                        // Each pie branch sets its own selection flag and N and clears the nine
                        // other pie flags, so one selection stays active whatever was set before;
                        // here the top-5 average pie uses N = 5.
                        tempGraphPanel.removeChartMouseListener(tempGraphPanel);
                        tempGraphPanel.addChartMouseListener(tempGraphPanel);

                        panelPropertiesObj.setPieChart(true);
                        panelPropertiesObj.setPieByTop5AvgValue(true);
                        panelPropertiesObj.setTopNValue(5);
                        panelPropertiesObj.setPieByLastValue(false);
                        panelPropertiesObj.setPieByAllLastValue(false);
                        panelPropertiesObj.setPieByTop5LastValue(false);
                        panelPropertiesObj.setPieByTop10LastValue(false);
                        panelPropertiesObj.setPieByAllAvgValue(false);
                        panelPropertiesObj.setPieByTop10AvgValue(false); 
                        panelPropertiesObj.setPieByBottom10AvgValue(false);
                        panelPropertiesObj.setPieByBottom10LastValue(false);
                        PieChart pieChart = new PieChart();

                        tempGraphPanel.setChart(pieChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.setPieChartMap(pieChart.getGroupHashMap());
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.PIE_CHART_LAST)
                    {    
                        // Last-value pie: both the general by-last flag and the top-5 last flag
                        // are set, with N = 5.
                        tempGraphPanel.removeChartMouseListener(tempGraphPanel);
                        tempGraphPanel.addChartMouseListener(tempGraphPanel);

                        panelPropertiesObj.setPieChart(true);
                        panelPropertiesObj.setPieByLastValue(true);
                        panelPropertiesObj.setPieByTop5LastValue(true);
                        panelPropertiesObj.setTopNValue(5);
                        panelPropertiesObj.setPieByAllLastValue(false);
                        panelPropertiesObj.setPieByTop10LastValue(false);
                        panelPropertiesObj.setPieByTop5AvgValue(false);
                        panelPropertiesObj.setPieByTop10AvgValue(false);
                        panelPropertiesObj.setPieByAllAvgValue(false);
                        panelPropertiesObj.setPieByBottom10AvgValue(false);
                        panelPropertiesObj.setPieByBottom10LastValue(false);
                        PieChart pieChart = new PieChart();
                        tempGraphPanel.setChart(pieChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.setPieChartMap(pieChart.getGroupHashMap());
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.PIE_CHART_AVG_TOP10)
                    {    
                        // Top-10 average pie with N = 10; the by-last flag is cleared because
                        // values are averages.
                        tempGraphPanel.removeChartMouseListener(tempGraphPanel);
                        tempGraphPanel.addChartMouseListener(tempGraphPanel);

                        panelPropertiesObj.setPieChart(true);
                        panelPropertiesObj.setPieByTop10AvgValue(true);
                        panelPropertiesObj.setTopNValue(10);
                        panelPropertiesObj.setPieByLastValue(false);
                        panelPropertiesObj.setPieByAllLastValue(false);
                        panelPropertiesObj.setPieByTop5LastValue(false);
                        panelPropertiesObj.setPieByTop10LastValue(false);
                        panelPropertiesObj.setPieByAllAvgValue(false);
                        panelPropertiesObj.setPieByTop5AvgValue(false); 
                        panelPropertiesObj.setPieByBottom10AvgValue(false);
                        panelPropertiesObj.setPieByBottom10LastValue(false);

                        PieChart pieChart = new PieChart();

                        tempGraphPanel.setChart(pieChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.setPieChartMap(pieChart.getGroupHashMap());

                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.PIE_CHART_AVG_BOTTOM10)
                    {    
                        // Bottom-10 average pie with N = 10.
                        tempGraphPanel.removeChartMouseListener(tempGraphPanel);
                        tempGraphPanel.addChartMouseListener(tempGraphPanel);

                        panelPropertiesObj.setPieChart(true);
                        panelPropertiesObj.setPieByBottom10AvgValue(true);
                        panelPropertiesObj.setTopNValue(10);
                        panelPropertiesObj.setPieByLastValue(false);
                        panelPropertiesObj.setPieByAllLastValue(false);
                        panelPropertiesObj.setPieByTop5LastValue(false);
                        panelPropertiesObj.setPieByTop10LastValue(false);
                        panelPropertiesObj.setPieByTop10AvgValue(false);
                        panelPropertiesObj.setPieByAllAvgValue(false);
                        panelPropertiesObj.setPieByTop5AvgValue(false);
                        panelPropertiesObj.setPieByBottom10LastValue(false);

                        PieChart pieChart = new PieChart();

                        tempGraphPanel.setChart(pieChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.setPieChartMap(pieChart.getGroupHashMap());

                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.PIE_CHART_LAST_TOP10)
                    {    
                        // Top-10 last-value pie: the general by-last flag is set along with the
                        // top-10 last flag.
                        tempGraphPanel.removeChartMouseListener(tempGraphPanel);
                        tempGraphPanel.addChartMouseListener(tempGraphPanel);

                        panelPropertiesObj.setPieChart(true);
                        panelPropertiesObj.setPieByLastValue(true);
                        panelPropertiesObj.setPieByTop10LastValue(true);
                        panelPropertiesObj.setTopNValue(10);
                        panelPropertiesObj.setPieByAllLastValue(false);
                        panelPropertiesObj.setPieByTop5LastValue(false);
                        panelPropertiesObj.setPieByTop5AvgValue(false);
                        panelPropertiesObj.setPieByTop10AvgValue(false);
                        panelPropertiesObj.setPieByAllAvgValue(false);
                        panelPropertiesObj.setPieByBottom10AvgValue(false);
                        panelPropertiesObj.setPieByBottom10LastValue(false);


                        PieChart pieChart = new PieChart();

                        tempGraphPanel.setChart(pieChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.setPieChartMap(pieChart.getGroupHashMap());
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.PIE_CHART_AVG_ALL)
                    {    
                        // All-average pie: N is 0 and every other pie flag is cleared.
                        tempGraphPanel.removeChartMouseListener(tempGraphPanel);
                        tempGraphPanel.addChartMouseListener(tempGraphPanel);

                        panelPropertiesObj.setPieChart(true);
                        panelPropertiesObj.setPieByAllAvgValue(true);
                        panelPropertiesObj.setTopNValue(0);
                        panelPropertiesObj.setPieByLastValue(false);
                        panelPropertiesObj.setPieByAllLastValue(false);
                        panelPropertiesObj.setPieByTop5LastValue(false);
                        panelPropertiesObj.setPieByTop10LastValue(false);
                        panelPropertiesObj.setPieByTop5AvgValue(false);
                        panelPropertiesObj.setPieByTop10AvgValue(false);
                        panelPropertiesObj.setPieByBottom10AvgValue(false);
                        panelPropertiesObj.setPieByBottom10LastValue(false);

                        PieChart pieChart = new PieChart();
                        tempGraphPanel.setChart(pieChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.setPieChartMap(pieChart.getGroupHashMap());
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.PIE_CHART_LAST_ALL)
                    {    
                        // All-last pie: N is 0 with both the by-last and all-last flags set.
                        tempGraphPanel.removeChartMouseListener(tempGraphPanel);
                        tempGraphPanel.addChartMouseListener(tempGraphPanel);

                        panelPropertiesObj.setPieChart(true);
                        panelPropertiesObj.setPieByLastValue(true);
                        panelPropertiesObj.setPieByAllLastValue(true);
                        panelPropertiesObj.setTopNValue(0);
                        panelPropertiesObj.setPieByTop5LastValue(false);
                        panelPropertiesObj.setPieByTop10LastValue(false);
                        panelPropertiesObj.setPieByTop5AvgValue(false);
                        panelPropertiesObj.setPieByTop10AvgValue(false);
                        panelPropertiesObj.setPieByAllAvgValue(false);
                        panelPropertiesObj.setPieByBottom10AvgValue(false);
                        panelPropertiesObj.setPieByBottom10LastValue(false);

                        PieChart pieChart = new PieChart();
                        tempGraphPanel.setChart(pieChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.setPieChartMap(pieChart.getGroupHashMap());
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.PIE_CHART_LAST_BOTTOM10)
                    {    
                        // Bottom-10 last-value pie with N = 10.
                        tempGraphPanel.removeChartMouseListener(tempGraphPanel);
                        tempGraphPanel.addChartMouseListener(tempGraphPanel);

                        panelPropertiesObj.setPieChart(true);
                        panelPropertiesObj.setPieByBottom10LastValue(true);
                        panelPropertiesObj.setTopNValue(10);
                        // Unlike the other last-value pies, this branch clears the general by-last
                        // flag and relies on the bottom-10 last flag.
                        panelPropertiesObj.setPieByLastValue(false);
                        panelPropertiesObj.setPieByAllLastValue(false);
                        panelPropertiesObj.setPieByTop5LastValue(false);
                        panelPropertiesObj.setPieByTop10LastValue(false);
                        panelPropertiesObj.setPieByTop10AvgValue(false);
                        panelPropertiesObj.setPieByAllAvgValue(false);
                        panelPropertiesObj.setPieByTop5AvgValue(false);
                        panelPropertiesObj.setPieByBottom10AvgValue(false);

                        PieChart pieChart = new PieChart();
                        tempGraphPanel.setChart(pieChart.createChart(panelIndx));
                        tempGraphPanel.setChartTitle();
                        tempGraphPanel.setPieChartMap(pieChart.getGroupHashMap());
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.GEO_MAP_AVG)
                    {
                        panelPropertiesObj.getRightPane().getMultiPanel();
                        boolean isMultiPanel;

                        // The map is drawn in multi-panel form whenever more than one panel is
                        // displayed.
                        if(Start.rightPane.numDisplayGraphPanels > 1)
                            isMultiPanel = true;
                        else
                            isMultiPanel = false;

                        // Geo maps use dual type 0 before the map view is built.
                        panelPropertiesObj.setDualGraphType(0);
                        // Average geo map: the second argument is false and the label is Avg.
                        tempGraphPanel.changeToGeoMap(panelIndx, false, isMultiPanel, "Avg");
                    }
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.GEO_MAP_LAST)
                    {
                        panelPropertiesObj.getRightPane().getMultiPanel();
                        boolean isMultiPanel;

                        if(Start.rightPane.numDisplayGraphPanels > 1)
                            isMultiPanel = true;
                        else
                            isMultiPanel = false;

                        panelPropertiesObj.setDualGraphType(0);
                        // Last-value geo map: the second argument is true and the label is Last.
                        tempGraphPanel.changeToGeoMap(panelIndx, true, isMultiPanel, "Last");
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.DIAL_AVG)
                    {
                        // Dial panels set the dial flags and take avg or last from the panel type
                        // before the chart is made.
                        panelPropertiesObj.setDial(true); 
                        panelPropertiesObj.setDialGraph(true);
                        panelPropertiesObj.setDialMeterByAvg(true);
                        panelPropertiesObj.setDialMeterByLast(false);
                        // Range and thresholds must be loaded from the stored expression before
                        // the dial chart is created, which reads them from the panel.
                        setDialMeterGraphPropertiesInGraphPanel(panelIndx);
                        DialGraph dialGraph = new DialGraph(Start.rightPane);
                        // Dial panels pass 1 as the second argument, meter panels pass 0.
                        dialGraph.createDialChart(panelIndx, 1);
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.DIAL_LAST)
                    {
                        panelPropertiesObj.setDial(true); 
                        panelPropertiesObj.setDialGraph(true);
                        panelPropertiesObj.setDialMeterByAvg(false);
                        panelPropertiesObj.setDialMeterByLast(true);
                        setDialMeterGraphPropertiesInGraphPanel(panelIndx);
                        DialGraph dialGraph = new DialGraph(Start.rightPane);
                        dialGraph.createDialChart(panelIndx, 1); 
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.METER_AVG)
                    {
                        // Meter panels share the dial settings path but set the meter flag instead
                        // of the dial flags.
                        panelPropertiesObj.setMeter(true);
                        panelPropertiesObj.setDialMeterByAvg(true);
                        panelPropertiesObj.setDialMeterByLast(false);
                        setDialMeterGraphPropertiesInGraphPanel(panelIndx);
                        DialGraph dialGraph = new DialGraph(Start.rightPane);
                        // Meter panels pass 0 to createDialChart.
                        dialGraph.createDialChart(panelIndx, 0); 
                    }    
                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.METER_LAST)
                    {
                        panelPropertiesObj.setMeter(true);
                        panelPropertiesObj.setDialMeterByAvg(false);
                        panelPropertiesObj.setDialMeterByLast(true);
                        setDialMeterGraphPropertiesInGraphPanel(panelIndx);
                        DialGraph dialGraph = new DialGraph(Start.rightPane);
                        dialGraph.createDialChart(panelIndx, 0); 
                    }    

                    else if(panelPropertiesObj.getPanelType() == PanelGraphProperties.TABULAR_GRAPH)
                        tempGraphPanel.changeToTabuLarView(panelIndx);

                    // Drawing time of each panel is logged in milliseconds.
                    long endTimeForNormalGraph = System.currentTimeMillis();

                    Log.debugLogAlways(className, "createTimeSeriesGraph", "", "", "Total Time"
                                                      + " Taken to Draw Graphs on Panel Num = "
                                                      + panelIndx + "   , is = "
                                                      + (endTimeForNormalGraph - startTimeForNormalGraph) + " ms");

                }    
            }
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "createTimeSeriesGraph", "", "", "Exception - ", ex);
        }
    }
    
    
    /**
     * Used on the baseline path before compared graphs are drawn: for each panel it turns the
     * stored panel type into the matching boolean flags, such as percentile, slab count, bar, pie
     * or stacked, and sets the properties back on the panel.
     */
    private void setPanelProperties() 
    {
       if(Start.debugLevel > 0)
           Log.debugLogAlways(className, "setPanelProperties", "", "", "Method Called.");
       PanelProperties panelPropertiesObj = null;
       // Covers every panel counted by getGraphPanelNum, not just the visible ones.
       for(int panelIndx = 0; panelIndx < Start.rightPane.getGraphPanelNum(); panelIndx++)
        {
          
           // Empty slots are logged and skipped.
           if(Start.rightPane.graphPanel[panelIndx] == null)
           {    
               Log.debugLogAlways(className, "setPanelProperties", "", "", "Start.rightPane.graphPanel[" + panelIndx +"] is null");
               continue;
           }
           byte panelType = Start.rightPane.graphPanel[panelIndx].getPanelProperties().getPanelType();
           panelPropertiesObj = Start.rightPane.graphPanel[panelIndx].getPanelProperties();
           // Types not listed here keep their flags unchanged.
           if(panelType == PanelGraphProperties.PERCENTILE_GRAPH)
           {    
                panelPropertiesObj.setPercentile(true);
           }   
           else if(panelType == PanelGraphProperties.SLAB_COUNT_GRAPH)
           {    
                 panelPropertiesObj.setSlabCount(true);
           }
           else if(panelType == PanelGraphProperties.AREA_GRAPH)
           {    
                 // Area panels have no separate flag, so the type itself is set again.
                 panelPropertiesObj.setPanelType(PanelGraphProperties.AREA_GRAPH);
           }
           else if(panelType == PanelGraphProperties.BAR_CHART)
           {    
                  panelPropertiesObj.setBarChart(true);
           }
           else if(panelType == PanelGraphProperties.PIE_CHART_AVG)
           {    
                panelPropertiesObj.setPieByLastValue(false);
                panelPropertiesObj.setPieChart(true);
           }
           else if(panelType == PanelGraphProperties.PIE_CHART_LAST)
           {    
                panelPropertiesObj.setPieByLastValue(true);
                panelPropertiesObj.setPieChart(true);
           }
           else if(panelType == PanelGraphProperties.STACKED_AREA_CHART)
           {    
                panelPropertiesObj.setStackedAreaChart(true);
           }
           else if(panelType == PanelGraphProperties.STACKED_BAR_CHART)
           {    
                panelPropertiesObj.setStackedBarChart(true);
           }
           // The same properties object is set back on the panel it came from.
           Start.rightPane.graphPanel[panelIndx].setPanelProperties(panelPropertiesObj);
        }
    }
    
    /**
     * Reads the dial/meter expression stored for the panel and applies its range and thresholds to
     * the panel. The expression holds five underscore-separated parts; for 0_100_s_70_90 the
     * minimum is 0, the maximum 100, the third part is the sign setting, warning is 70 and
     * critical is 90. A missing expression or a non-numeric part throws and is logged, leaving the
     * panel's values unchanged.
     */
    private void setDialMeterGraphPropertiesInGraphPanel(byte panelIndex) 
    {
        try
        {    
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "setDialMeterGraphPropertiesInGraphPanel", "", "", "Dial_Meter_Exp_List Size = " + dial_Meter_Exp_Map.size());
            
            // The key is the panel index, matching the key used when the expression was stored.
            String dial_Meter_Exp = dial_Meter_Exp_Map.get(panelIndex);
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "setDialMeterGraphPropertiesInGraphPanel", "", "", "dial_Meter_Exp  = " + dial_Meter_Exp);
            
            // format: min_max_positiveOrNegative_warning_critical
            String []splitData = dial_Meter_Exp.split("_");
            
            // Minimum and maximum come from the first two parts, the thresholds from the fourth
            // and fifth.
            float minimum = Float.parseFloat(splitData[0]);
            float maximum = Float.parseFloat(splitData[1]);
            String dialGraphPositiveOrNegative = splitData[2];
            float thresoldWarning = Float.parseFloat(splitData[3]);
            float thresoldCritical = Float.parseFloat(splitData[4]);
            if(Start.debugLevel > 1)
                Log.debugLogAlways(className, "setDialMeterGraphPropertiesInGraphPanel", "", "", "minimum  = " + minimum + "  , maximum = " + maximum
                                                                                   + "  , thresoldWarning = " + thresoldWarning + "  ,thresoldCritical = " + thresoldCritical);
            // The sign setting is written both to the public field and through its setter.
            Start.rightPane.graphPanel[panelIndex].drawDialPositiveOrNegative = dialGraphPositiveOrNegative;
            Start.rightPane.graphPanel[panelIndex].setdrawDialPositiveOrNegative(dialGraphPositiveOrNegative);
            Start.rightPane.graphPanel[panelIndex].setMinimumDialRange(minimum);
            Start.rightPane.graphPanel[panelIndex].setMaximumDialRange(maximum);
            Start.rightPane.graphPanel[panelIndex].setThresholdWarning(thresoldWarning);
            Start.rightPane.graphPanel[panelIndex].setThresholdCritical(thresoldCritical);
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "setDialMeterGraphPropertiesInGraphPanel", "", "", "Exception - ", ex);
        }    
    }
    
    
    /**
     * Clears the border of each visible panel and gives the active panel a black line around a
     * raised and a lowered bevel, marking it as selected. An empty active slot throws and is
     * logged.
     */
    private void makeGraphPanelActive(int totalPanel)
    {
        try
        {    
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "makeGraphPanelActive", "", "",
                               "Method Called, totalPanel = " + totalPanel
                               + ", activePanelNumber = " + Start.rightPane.activePanelNumber);

            // Zoom buttons are enabled or disabled before the borders change.
            Start.enableDisableZoomButtons();
            
            // Borders are cleared first so only one panel shows the active frame.
            for(int i = 0; i < totalPanel; i++)
            {
                if(Start.rightPane.graphPanel[i] != null) 
                {        
                    Start.rightPane.graphPanel[i].setBorder(null);
                }    
            }

            // The raised bevel lies outside the lowered one, and the black line wraps both.
            Border raisedBevel = BorderFactory.createRaisedBevelBorder();
            Border loweredBevel = BorderFactory.createLoweredBevelBorder();
            CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(raisedBevel, loweredBevel);

            Border lineBorder = BorderFactory.createLineBorder(Color.black);
            
            // The active index comes from the shared right pane, reset to 0 during loading.
            Start.rightPane.graphPanel[Start.rightPane.activePanelNumber]
                                                .setBorder(BorderFactory.createCompoundBorder(lineBorder, compoundBorder));

            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "makeGraphPanelActive", "", "",
                               "Method End, totalPanel = " + totalPanel
                               + ", activePanelNumber = " + Start.rightPane.activePanelNumber);
        } 
        catch(Exception ex)
        {
             Log.stackTraceLog(className, "makeGraphPanelActive", "", "", "Exception - ", ex);
        } 
    }
    
    /**
     * Fills arrPanelCaption in place and returns it. Without panel information, default captions
     * (the fourth pipe field of each default panel entry) are used for the profile's panel count;
     * otherwise each panel takes its favorite caption, or the default caption when its
     * compatibility entry starts with "true". Returns null when no favorite is set.
     */
    private String[] getPanelCaption()
    {
        try
        {    
             if(Start.debugLevel > 1)
                 Log.debugLogAlways(className, "getPanelCaption", "", "", "Method Called.");
             
             // No favorite means no captions; the caller then stores null in the field.
             if(favoriteDTO == null)
             {
                 Log.errorLog(className, "getPanelCaption", "", "", "favoriteDTO is null.");
                 return null;
             } 
             
             // Panel information decides whether favorite or default captions are used.
             PanelInfo[] arrPanelInfo = favoriteDTO.getArrPanelInfo();
             
             // The loop bound is the RTG profile's panel count, set to the visible count just
             // before this method runs.
             if(arrPanelInfo == null)
             {
                 // Each default entry is split at pipes and its fourth field becomes the caption.
                 for(int i = 0; i < Start.rightPane.rtgProfile.numPanel; i++)
                 {
                     String []splitData = rptUtilsBean.strToArrayData(FavoriteValidator.defaultPanelInfo[i], "|");
                     this.arrPanelCaption[i] = splitData[3];
                 }
             }
             else
             {
                 // Null entries are skipped and leave their caption slot null.
                 for(int i = 0; i < arrPanelInfo.length; i++)
                 {
                     if(arrPanelInfo[i] == null)
                     {    
                         Log.errorLog(className, "getPanelCaption", "", "", "arrPanelInfo[i] is null.");
                     
                         continue;
                     }
                     
                     // If Panel Not Compatible then get Default PanelCaption.
                     if(FavoriteRequestHandler.arrPanelCompatibility[i].startsWith("true"))
                     {
                         // Same default caption source as the branch above.
                         String []splitData = rptUtilsBean.strToArrayData(FavoriteValidator.defaultPanelInfo[i], "|");
                         this.arrPanelCaption[i] = splitData[3];
                     }
                     else
                     {    
                         // The favorite's stored caption is used as it is.
                         this.arrPanelCaption[i] = arrPanelInfo[i].getPanelCaption();
                     } 
                     
                     if(Start.debugLevel > 1)
                          Log.debugLogAlways(className, "getPanelCaption", "", "", "arrPanelCaption = " + this.arrPanelCaption[i]);
                 }
             }
            // The returned array is the same object as the field.
            return arrPanelCaption;
        }
        catch(Exception ex)
        {
            Log.stackTraceLog(className, "getPanelCaption", "", "", "Exception - ", ex);
            // On an exception the partly filled array is returned, so captions already written are
            // kept.
            return this.arrPanelCaption;
        } 
    }

    /**
     * Builds the PanelProperties of one visible panel from the favorite: panel type flags,
     * granularity from the saved resolution, data key, x-axis mode, min-max display, dial/meter
     * expression, baseline tracking and a TestRunDataType chosen by preset or data key. Also sets
     * the dataKey field and the shared RTG profile's popup menu options. Returns blank properties
     * when the favorite has no panel information for it, and null on an exception.
     */
    private PanelProperties createPanelPropertiesByPanel(byte panelNum) 
    {
        try
        {
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "createPanelPropertiesByPanel", "", "", "Method Called, panelNum = " + panelNum);
            
            if(favoriteDTO == null)
            {
                Log.errorLog(className, "createPanelPropertiesByPanel", "", "", "favoriteDTO is null");
                return null;
            }
            
            // A new object is built each time; nothing is taken from the panel being replaced.
            PanelProperties panelPropertiesObj = new PanelProperties();
             
            PanelInfo[] arrPanelInfo = favoriteDTO.getArrPanelInfo();
             
            // No panel information at all gives blank properties with a default TestRunDataType
            // and the default data view.
            if(arrPanelInfo == null)
            {
                Log.errorLog(className, "createPanelPropertiesByPanel", "", "", "arrPanelInfo is null. "
                                                                      + "So can't set PanelGraphProperties at panel " + panelNum);
                
                // The panel is marked blank so loadDashboardGUI draws a placeholder.
                panelPropertiesObj.setBlankPanel(true);
                panelPropertiesObj.setCurGraphPanelIndex(panelNum);
                panelPropertiesObj.setTestRunDataTypeObj(new TestRunDataType(true));
                panelPropertiesObj.setPanelDataType(Start.defaultExecutionDataView);
                panelPropertiesObj.setRightPane(Start.rightPane);
                
                return panelPropertiesObj;
            } 
            
            // The panel number indexes the favorite's panel array directly; a shorter array throws
            // and null is returned.
            PanelInfo panelInfoObj = arrPanelInfo[panelNum];
                    
            // The blank favorite, or a panel without information, also gets blank defaults.
            if(panelInfoObj == null || FavoriteRequestHandler.selectedFavoriteName.trim().equals("_"))
            {    
                Log.errorLog(className, "createPanelPropertiesByPanel", "", "", "arrPanelInfo is "
                                                        + "null for panel " + panelNum);
            
                // choosing default values.
                panelPropertiesObj.setTestRunDataTypeObj(new TestRunDataType(true));
                panelPropertiesObj.setRightPane(Start.rightPane);
                panelPropertiesObj.setLowerPane(Start.rightPane.lowerPane);
                panelPropertiesObj.setPanelDataType(Start.defaultExecutionDataView);
                panelPropertiesObj.setBlankPanel(true);
                panelPropertiesObj.setCurGraphPanelIndex(panelNum);
                return panelPropertiesObj;
            }     

            // Values read before the popup settings are applied and reused below.
            byte panelType = panelInfoObj.getPanelType();
            boolean isGeoMapByUSA = panelInfoObj.isGeoMapByUSA();
            boolean isColorBandRedToGreen = panelInfoObj.isColorBandRedToGreen();
           
            // Writes scaling and x-axis options to the shared RTG profile, so the last panel built
            // decides the values left there.
            applySettingForPopUpMenu(panelInfoObj);
            
            panelPropertiesObj.setCurGraphPanelIndex(panelNum);
            // Only percentile, slab-count, geo-map and tabular panels get extra settings here.
            if(panelType == PanelGraphProperties.PERCENTILE_GRAPH)
            {    
                panelPropertiesObj.setPercentile(true);
            }   
            else if(panelType == PanelGraphProperties.SLAB_COUNT_GRAPH)
            {    
                panelPropertiesObj.setSlabCount(true);
            }
            else if(panelType == PanelGraphProperties.GEO_MAP_AVG ||panelType == PanelGraphProperties.GEO_MAP_LAST)
            {
                // Geo-map panels take the USA flag and color band direction from the favorite.
                panelPropertiesObj.setGeoByUSA(isGeoMapByUSA);
                panelPropertiesObj.setColorBandRedToGreen(isColorBandRedToGreen);
            }
            else if(panelType == PanelGraphProperties.TABULAR_GRAPH)
            {
                // Tabular panels take their last/average and top/bottom settings from the
                // favorite.
                setLastAvgTopOrBottomInPanelProperties(panelPropertiesObj, panelInfoObj);
            }    
            
             // The saved resolution is either Auto or a number, in the unit the rest of the
             // dashboard uses for granularity.
             String resolution = panelInfoObj.getResolution();

            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "createPanelPropertiesByPanel", "", "", "PanelType = "
                                           + panelType + " ,DataKey = " + this.dataKey + " ,Resolution = " + resolution);

            // Auto, null, 0 or a negative number all end as -1; a resolution of 120 gives
            // granularity 120. Non-numeric text other than Auto throws and null is returned.
            int granularity = -1;
            if(resolution != null && !resolution.equals("Auto"))
                granularity = Integer.parseInt(resolution);

            // Zero and negative values are folded into -1 so later code only needs to test for -1.
            if(granularity <= 0)
                granularity = -1;
            
            // Kept for the TestRunDataType set at the end.
            String resolutionString = panelInfoObj.getResolutionString();
            String selectedPreset = panelInfoObj.getSelectedPreset();
      	    boolean isRunning = panelInfoObj.isRunning();
           
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "createPanelPropertiesByPanel", "", "", 
            	        "resolutionString = " + resolutionString + ",  selectedPreset = " + 
            	        selectedPreset + ",  isUserSetting = " + isUserSetting + ", isRunning = " + 
            	        isRunning + ", for panelNum = " + panelNum);
           
            // With user settings the favorite's own data key decides the view; otherwise the
            // default execution view is used.
            if(isUserSetting)
            {
                //dataKey e.g ->WholeScenario_120,"Last_30", "SPECIFIED_TIME_" + startTime + endTime +
            		//             ""_SPEC_GRAN_" + Start.granularity;
                String dKey = panelInfoObj.getDataKey();
                // The granularity parsed from the favorite is kept only on this branch; the other
                // branch forces -1.
                panelPropertiesObj.setGranularity(granularity);
                
                if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "createPanelPropertiesByPanel", "", "", 
    			      "panelNum = " + panelNum + ", dKey = " + dKey + ", product = " 
    			      + Start.product + ", updateSampleInGUI = " + Start.updateSampleInGUI);
                
                // WholeScenario keys saved for either of the two product codes are first turned
                // into a 240-minute view, Last_240_Minutes_60 for granularity 60, but that key is
                // then replaced by the dashboard config's data view whenever the two differ, so
                // the config's view is what remains.
                if( (dKey.startsWith("WholeScenario") && Start.product.equals("NDE")) || (dKey.startsWith("WholeScenario") && Start.product.equals("NV")))
                {
                    // Granularity is appended only when the saved key had an underscore part and a
                    // granularity was parsed.
                    if(dKey.contains("_") && granularity != -1){
                        this.dataKey = "Last_240_Minutes" + "_" + granularity;
                    }    
                    else{
                        this.dataKey = "Last_240_Minutes";
                    }
                    
                    // The configured data view is trimmed before the comparison.
                    String defaultDataExecutionView = Start.rightPane.testRunData.dashboardConfig.getDataView().trim();
                    
                    if(Start.debugLevel > 1)
                       Log.debugLogAlways(className, "createPanelPropertiesByPanel", "", "", 
      			      "panelNum = " + panelNum + ", dKey = " + dKey + ", product = " 
      			      + Start.product + ", updateSampleInGUI = " + Start.updateSampleInGUI
      			      + ", defaultDataExecutionView = " + defaultDataExecutionView);
                    
                    // The configured view replaces the computed key whenever they differ.
                    if(!this.dataKey.equals(defaultDataExecutionView))
                         this.dataKey = defaultDataExecutionView;
                }
                else
                {
                   // Other keys are used as saved only when sample updates in the GUI are enabled;
                   // otherwise the default execution view is used.
                   if(!Start.updateSampleInGUI)
                   {    
                       this.dataKey = Start.defaultExecutionDataView;
                   }    
                   else
                       this.dataKey = dKey;
                }    
            }
            else
            {
                // Without user settings granularity is always -1, so the data key or the
                // remembered granularity decides it.
                granularity = -1;
                panelPropertiesObj.setGranularity(granularity);
                this.dataKey = Start.defaultExecutionDataView;
            }    

            // The x-axis label is stored as text; only Elapsed turns on elapsed time.
            if(panelInfoObj.getxAxisLabel().equals("Elapsed"))
                panelPropertiesObj.setElapsedTime(true);
            else
                panelPropertiesObj.setElapsedTime(false);
            
            //Set min max show from favorite
            panelPropertiesObj.setMinMaxShow(false);
            // Min-max panels always show min and max; other types follow the panel's saved min-max
            // flag.
            if(panelType == PanelGraphProperties.MIN_MAX_GRAPH) 
                panelPropertiesObj.setMinMaxShow(true);
            else{
                if(panelInfoObj.isPanelMinMax())
                    panelPropertiesObj.setMinMaxShow(true);
                else
                    panelPropertiesObj.setMinMaxShow(false);
            }
            
            // Dial and meter expressions are stored by panel number for use during drawing.
            if(panelType == PanelGraphProperties.DIAL_AVG || panelType == PanelGraphProperties.DIAL_LAST 
                      || panelType == PanelGraphProperties.METER_AVG || panelType == PanelGraphProperties.METER_LAST)
            {    
                String dialMeterExp = panelInfoObj.getDialMeterExp();
                if(Start.debugLevel > 1)
                    Log.debugLogAlways(className, "createPanelPropertiesByPanel Method Called.", "", "For Setting Min, Max, ThresoldWarning, ThresoldCritical", "dialMeterExp  = " + dialMeterExp);
                
                // Stored here because the dial settings are applied only after the chart type is
                // known during drawing.
                dial_Meter_Exp_Map.put(panelNum, dialMeterExp);
            }
            // Baseline tracking carries over only on a reload without user settings while a
            // baseline was active; a missing compare list is logged and the flag is still set.
            if(Start.rightPane.initializeGUI && baselineEnable && !isUserSetting)
            {
                panelPropertiesObj.setFlagBaselineTracking(true);
                if(timeBasedCompareDataObjList == null)
                    Log.debugLogAlways(className, "createPanelPropertiesByPanel", "", "", "timeBasedCompareDataObjList is null");
                else
                    panelPropertiesObj.setCompareInfoObject(timeBasedCompareDataObjList);
            }
            else
            {
                 panelPropertiesObj.setFlagBaselineTracking(false);
            }
            // Set after the type-specific flags so the stored type matches the favorite.
            panelPropertiesObj.setPanelType(panelType);
            panelPropertiesObj.setLowerPane(Start.lowerPane);
            panelPropertiesObj.setRightPane(Start.rightPane);
            // May be replaced below by the map key of a preset-based data type.
            panelPropertiesObj.setPanelDataType(dataKey);
            
            TestRunDataType testRunDataTypeObj=null;
            // Without user settings the preset remembered from the replaced panels decides: a
            // moving preset yields a preset data type with the remembered granularity, otherwise
            // the data key with granularity -1 is decoded.
            if(!isUserSetting)
            {
                // A null or empty remembered preset counts as not moving.
                if(isMovingTestRunDataType(appliedPreset))
                {
                    testRunDataTypeObj = getTestRunDataTypeForGranularityByPreset(dataKey, appliedGranularity, appliedPreset);
					testRunDataTypeObj.setRunning(isRunning);
                    // Preset data types are stored under their own map key, so the panel's data
                    // type is switched to that key.
                    panelPropertiesObj.setPanelDataType(testRunDataTypeObj.getHMapKey());
                }
                else
                    testRunDataTypeObj = getTestRunDataTypeForGranularityByFavoriteDataKey(dataKey, granularity);
               
                testRunDataTypeObj.setSelectedPreset(appliedPreset);
            }
            else
            {   
                // With user settings the favorite's own preset and parsed granularity are used in
                // the same way.
                if(isMovingTestRunDataType(selectedPreset))
                {
                   testRunDataTypeObj = getTestRunDataTypeForGranularityByPreset(dataKey, granularity, selectedPreset);
                   // Same switch to the preset data type's map key as in the branch above.
                   panelPropertiesObj.setPanelDataType(testRunDataTypeObj.getHMapKey());
                }
                else
                    testRunDataTypeObj = getTestRunDataTypeForGranularityByFavoriteDataKey(dataKey, granularity);
                
                testRunDataTypeObj.setSelectedPreset(selectedPreset);
            }
            // Resolution string and running flag from the favorite are applied last, over any
            // value set above.
            testRunDataTypeObj.setResolutionString(resolutionString);
            testRunDataTypeObj.setRunning(isRunning);
            panelPropertiesObj.setTestRunDataTypeObj(testRunDataTypeObj);
            
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "createPanelPropertiesByPanel", "", "",
                                           "Method End, panelNum = " + panelNum
                                            + ", panelProperties = " + panelPropertiesObj.getPanelDataType());
            
            // The returned object still needs the panel's graph arrays, which loadDashboardGUI
            // supplies.
            return panelPropertiesObj;
        }
        catch(Exception ex)
        {
            Log.stackTraceLog(className, "createPanelPropertiesByPanel", "", "", "Exception - ", ex);
            // A null return makes loadDashboardGUI fail on this panel and log it.
            return null;
        } 
    }
    
    /**
     * Copies a tabular panel's settings: by-last follows the saved flag, and the saved top/bottom
     * count goes to the top-N value when the panel is by top, otherwise to the bottom-N value.
     */
    private void setLastAvgTopOrBottomInPanelProperties(PanelProperties panelProperties, PanelInfo panelInfoObj) {
        try
        {
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "setLastAvgTopOrBottomPanelTypeIfAny", "", "", "MethodCalled."
                                           + " panelNum = " + panelProperties.getCurGraphPanelIndex());
            
            if(Start.debugLevel > 1)
                Log.debugLogAlways(className, "setLastAvgTopOrBottomPanelTypeIfAny", "", "", "MethodCalled."
                                    + " isByLast = " + panelInfoObj.isPanelByLast() 
                                    + ", isPanelByTop = " + panelInfoObj.isPanelByTop()
                                    + ", For Tabular:sortedByGraph = " + panelInfoObj.getSortedBy());
            
            // False means values are averages.
            if(panelInfoObj.isPanelByLast())
                panelProperties.setByLast(true);
            else 
                panelProperties.setByLast(false);
            
            // Only one of the two counts is set; the other keeps its default.
            if(!panelInfoObj.isPanelByTop())
                panelProperties.setBottomNValue(panelInfoObj.getTopOrBottomValue());
            else
                panelProperties.setTopNValue(panelInfoObj.getTopOrBottomValue());
        }    
        catch(Exception ex)
        {
            Log.stackTraceLog(className, "setLastAvgTopOrBottomPanelTypeIfAny", "", "", "Exception = ", ex);
        }
    }

    /**
     * Builds the graph properties of one favorite panel. Normal graphs are kept only when present
     * in the current test run and get their data index, formula, data type and vector index cached
     * on the key; derived graphs are rebuilt from their DerivedInfo and registered with their
     * source graphs. A derived graph that cannot be built makes the whole panel return null, which
     * makes the caller load default graphs. The result is also recorded in the RTG profile.
     */
    private PanelGraphProperties[] getPanelGraphPropertiesByPanelNum(byte panelNum) 
    {
        try
        {    
            if(debugLevel > 0)
                Log.debugLogAlways(className, "getPanelGraphPropertiesByPanelNum", "", "",
                                           "Method Called, panelNum = " + panelNum);
            
            // Reads the favorite stored by loadDashboardGUI.
            PanelInfo[] arrPanelInfo =  favoriteDTO.getArrPanelInfo();
            
            if(arrPanelInfo == null)
            {
                Log.errorLog(className, "getPanelGraphPropertiesByPanelNum", "", "", "arrPanelInfo is null. "
                                                        + "So can't set PanelGraphProperties at panel " + panelNum);
                
                return null;
            }
            
            // Indexed directly by panel number.
            PanelInfo panelInfoObj = arrPanelInfo[panelNum];
            if(panelInfoObj == null)
            {
                Log.errorLog(className, "getPanelGraphPropertiesByPanelNum", "", "", "panelInfo is null for panel " + panelNum);
                
                return null;
            }  
            // The dataKey field set here is used by the derived-graph lookup below;
            // createPanelPropertiesByPanel, called afterwards, sets it again.
            if(isUserSetting)
            {
                String dKey = panelInfoObj.getDataKey();
                
                // For the two product codes a WholeScenario key becomes Last_240_Minutes without a
                // granularity suffix.
                if( (dKey.startsWith("WholeScenario") && Start.product.equals("NDE")) || (dKey.startsWith("WholeScenario") && Start.product.equals("NV")))
                {
                    dKey = "Last_240_Minutes";
                }    
                // Stored in the field, not in a local, so the derived branch below can read it.
                this.dataKey = dKey; 
            }
            else
                this.dataKey = Start.defaultExecutionDataView;
            
            // Each entry holds either a normal or a derived graph.
            PanelGraphInfo[] arrPanelGraphInfo =  panelInfoObj.getArrPanelGraphInfo();
            
            if(arrPanelGraphInfo == null)
            {
                Log.errorLog(className, "getPanelGraphPropertiesByPanelNum", "", "", "arrPanelGraphInfo is null for panel " + panelNum);
                
                return null;
            }    
            
            // Collects the graphs that can be drawn, in their saved order.
            ArrayList<PanelGraphProperties> listPanelGraphProperties = new ArrayList<PanelGraphProperties>();
            
            // Loop through PanelGraphInfo.
            for(int i = 0; i < arrPanelGraphInfo.length; i++)   
            {    
                PanelGraphInfo panelGraphInfoObj = arrPanelGraphInfo[i];
                
                if(panelGraphInfoObj == null)
                {    
                    Log.errorLog(className, "getPanelGraphPropertiesByPanelNum", "", "",
                                                "panelGraphInfoObj is null at index = " + i + " for panel " + panelNum);
                    
                    continue;
                }    
                
                // A missing normal part means the entry is a derived graph or neither kind.
                NormalGraphInfo normalGraphInfo = panelGraphInfoObj.getNormalGraphInfo();
                
                if(normalGraphInfo == null)
                {
                    if(debugLevel > 0)
                        Log.debugLogAlways(className, "getPanelGraphPropertiesByPanelNum", "", "",
                                               "normalGraphInfo is null. Graph Type may be derived.");
                    
                    // Entries with neither part are skipped.
                    DerivedInfo derivedInfoObj = panelGraphInfoObj.getDerivedInfo();
                    if(derivedInfoObj == null)
                    {
                        Log.errorLog(className, "getPanelGraphPropertiesByPanelNum", "", "",
                                                    "derivedInfoObj is null. Graph is not normal neither derived.");
                        
                         continue;
                    }    
                    
                    // The shared derived-message list is emptied before each derived graph is
                    // built.
                    Start.leftPane.arrMsgDataForDerived.clear();
                    // Copies the saved derived fields into new graph properties with the derived
                    // flag set.
                    PanelGraphProperties panelGraphPropertiesObj = createDerivedPanelGraphProperties(derivedInfoObj);
                    
                    if(panelGraphPropertiesObj == null)
                    {
                        Log.errorLog(className, "getPanelGraphPropertiesByPanelNum", "", "",
                                                    "panelGraphProperties is null.");
                        
                        // Returning null here discards the whole panel, so the caller falls back
                        // to default graphs.
                        return null;
                    }
                    
                    panelGraphPropertiesObj.setColor(derivedInfoObj.getColor());
                    DerivedGraphProperties derivedGraphProperties = panelGraphPropertiesObj.getDerivedGraphProperties();
                    
                    if(derivedGraphProperties == null)
                    {
                         Log.errorLog(className, "getPanelGraphPropertiesByPanelNum", "", "",
                                                    "derivedGraphProperties is null.");
                        
                         return null;
                    }    
                    
                    // The global derived index is raised to the highest loaded number, so numbers
                    // handed out later, for example when vector formulas are expanded, start above
                    // every loaded derived graph.
                    if(Start.leftPane.DERIVED_GRAPH_INDEX < derivedGraphProperties.getDerivedGraphNumber())
                    {    
                        Start.leftPane.DERIVED_GRAPH_INDEX = derivedGraphProperties.getDerivedGraphNumber();
                    }
                    // The DerivedGraph object here receives the formula's source keys in
                    // graphIndxNotPresent; it is local and not stored once the iteration ends.
                    DerivedGraph dg = new DerivedGraph();
                    
                    if(arrPanelGraphInfo.length == 1) 
                        dg.setHMCounterDG(null);
 
                    // Source graph keys are parsed out of the saved derived formula.
                    ArrayList<GraphUniqueKeyDTO> graphDTOParsedFormula = 
                            Start.rightPane.getGraphDTOFromDerivedFormula(derivedInfoObj.getDerivedFormula(), null);

                    // Keys are added only once, so a graph used twice in a formula appears once.
                    for(int graphIndx = 0; graphIndx < graphDTOParsedFormula.size(); graphIndx ++)
                    {
                        if(!dg.graphIndxNotPresent.contains(graphDTOParsedFormula.get(graphIndx)))
                            dg.graphIndxNotPresent.add(graphDTOParsedFormula.get(graphIndx));
                    }
                  
                    // Defaults to the data key set above; an existing panel's own data type takes
                    // precedence when the GUI is already up.
                    String dtKey = dataKey;

                    // The old panel in this slot still holds its properties at this point because
                    // loadDashboardGUI replaces it only after this method returns.
                    if(Start.rightPane.initializeGUI && Start.rightPane.graphPanel[panelNum] != null && Start.rightPane.graphPanel[panelNum].getPanelProperties() != null)
                        dtKey = Start.rightPane.graphPanel[panelNum].getPanelProperties().getPanelDataType();
                    
                    // Data object whose memory is checked for the formula's source graphs.
                    TimeBasedTestRunData timeBasedTestRunDataObj = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dtKey);
                    
                    ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOPresentList = new ArrayList<GraphUniqueKeyDTO>();
                    // Returns the formula's source keys that exist in the test run but are not in
                    // memory.
                    graphUniqueKeyDTOPresentList = getGraphNumsFromPartialDerivedExpression(derivedGraphProperties.getDerivedGraphFormula(),
                                                      timeBasedTestRunDataObj);
                    // Replaces the list built just above with the keys whose data is missing.
                    dg.graphIndxNotPresent = graphUniqueKeyDTOPresentList;

                    // Derived graphs are added without a data index check.
                    listPanelGraphProperties.add(panelGraphPropertiesObj);
                    continue;
                }

                // The saved key is resolved against the current test run's graph names.
                GraphUniqueKeyDTO graphUniqueKeyDTO = 
                                    normalGraphInfo.getGraphUniqueKeyDTO(Start.rightPane.getGraphNames());
                
                // -1 means the graph does not exist in this test run.
                int graphNum = Start.rightPane.getGraphNames().getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                
                if(Start.debugLevel > 1)
                    Log.debugLogAlways(className, "getPanelGraphPropertiesByPanelNum", "", "",
                               "graphDataIndex = " + graphNum + ": graphUniqueKeyDTO = " + graphUniqueKeyDTO);

                // Missing graphs are dropped silently apart from the log line, so the panel may
                // end up with fewer graphs than saved.
                if(graphNum == -1)
                {
                    Log.debugLogAlways(className, "getPanelGraphPropertiesByPanelNum", "", "",
                                               "PanelNum = " + panelNum + ", graph " + graphUniqueKeyDTO
                                               + " does not exist in current test " + Start.testNum);
                    continue;
                }    
   
                // The data index, formula and data type number are cached on the key for later
                // data access.
                graphUniqueKeyDTO.setGraphDataIndex(graphNum, 
                             Start.rightPane.getGraphNames().getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), 
                                         Start.rightPane.getGraphNames().getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
                
                // Each vector name gets a stable index; an unseen name takes the current counter
                // value and addVectorMapCounter is then called.
                Integer vectorNumObj = Start.rightPane.getGraphNames().getVectorMappingIndxMap().get(graphUniqueKeyDTO.getVectorName());
                
                if(vectorNumObj == null)
                {
                    vectorNumObj = Start.rightPane.getGraphNames().getVectorMapCounter();
                    Start.rightPane.getGraphNames().addVectorMapCounter();
                }
                // The index is stored on the key so later lookups need not go through the map.
                graphUniqueKeyDTO.setVectorNameIdx(vectorNumObj);
                // Sets the graph data formula and data type index on the key from the graph names.
                TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(Start.rightPane.getGraphNames(),
                                                               graphUniqueKeyDTO, graphNum);
                 
                // Normal graphs carry only their key and the saved color.
                PanelGraphProperties panelGraphPropertiesObj = createNormalGraphPanelGraphProperties(graphUniqueKeyDTO);
                panelGraphPropertiesObj.setColor(normalGraphInfo.getColor());
                
                listPanelGraphProperties.add(panelGraphPropertiesObj);
            }   // end loop through PanelGraphInfo
            
            // The list is copied into an array in the same order.
            PanelGraphProperties[] arrPanelGraphPropertiesObj = new PanelGraphProperties[listPanelGraphProperties.size()];
            
            for(int i = 0; i < listPanelGraphProperties.size(); i++)
            {
                arrPanelGraphPropertiesObj[i] = listPanelGraphProperties.get(i);
            }
            
            // Keeps the RTG profile in step with the graphs loaded for this panel.
            setGraphUKeyDTOArrAndPanelcaptionInRTGProfile(panelNum, arrPanelGraphPropertiesObj);
            
            return arrPanelGraphPropertiesObj;
        }
        catch(Exception ex)
        {
            Log.stackTraceLog(className, "getPanelGraphPropertiesByPanelNum", "", "", "Exception - ", ex);
            return null;
        } 
    }    

    /**
     * Records a panel's graphs in the RTG profile as two arrays of the same length: index i holds
     * the graph key when graph i is normal and the derived properties when it is derived, leaving
     * the other array's slot null. For a normal graph A followed by derived graph D the keys are A
     * and null, the derived array null and D, and the derived flag is true.
     */
    private void setGraphUKeyDTOArrAndPanelcaptionInRTGProfile(byte panelNum,
            PanelGraphProperties[] arrPanelGraphPropertiesObj) {
        try {
            if (debugLevel > 0)
                Log.debugLogAlways(className, "setGraphUKeyDTOArrAndPanelCapInRTGProfile", "", "",
                        "Method Called, panelNum = " + panelNum + " ,PanelCaption = " + arrPanelCaption[panelNum]);

            if (arrPanelGraphPropertiesObj == null) {
                Log.debugLogAlways(className, "setGraphUKeyDTOArrAndPanelCapInRTGProfile", "", "",
                        "arrPanelGraphProperties is null for panelNum = " + panelNum);
            }

            // Both arrays match the panel's graph count so index i refers to the same graph in
            // each.
            GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = new GraphUniqueKeyDTO[arrPanelGraphPropertiesObj.length];
            DerivedGraphProperties[] arrDerivedGraphProps = new DerivedGraphProperties[arrPanelGraphPropertiesObj.length];

            // True when at least one graph of the panel is derived.
            boolean isDerived = false;

            // Each graph fills exactly one of the two arrays at its own index.
            for (int i = 0; i < arrPanelGraphPropertiesObj.length; i++) {
                if (arrPanelGraphPropertiesObj[i].isDerived()) {
                    isDerived = true;
                    arrDerivedGraphProps[i] = arrPanelGraphPropertiesObj[i].getDerivedGraphProperties();
                } else {
                    arrGraphUniqueKeyDTO[i] = arrPanelGraphPropertiesObj[i].getGraphUniqueKeyDTO();
                }
            }

            // The panel number selects which panel entry of the profile is replaced.
            Start.rightPane.rtgProfile.setArrGraphUniqueKeyDTOByPanel(panelNum, arrGraphUniqueKeyDTO,
                    arrDerivedGraphProps, isDerived);
        } catch (Exception ex) {
            Log.stackTraceLog(className, "setGraphUKeyDTOArrAndPanelCapInRTGProfile", "", "", "Exception - ", ex);
        }
    }
    
    /**
     * Parses a derived formula into its source graph keys and returns those that exist in the
     * current test run but whose data is not yet in memory. Each token gives a group, graph and
     * vector; brackets are stripped from the vector, the derived function name is removed from the
     * group, and a vector that is not found directly is looked up in the vector mapping list.
     */
    private ArrayList<GraphUniqueKeyDTO> getGraphNumsFromPartialDerivedExpression(String partialDerivedFormula, 
                                      TimeBasedTestRunData timeBasedTestRunDataObj)
    {
        // Splits the formula into tokens, one per referenced graph.
        String tokens[] = DerivedData.getTokens(partialDerivedFormula);
        
        ArrayList<GraphUniqueKeyDTO> mainPatternGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

        for(int i = 0; i < tokens.length; i++)
        {
            // Tokens that do not convert give null and are skipped.
            String[] tokeArr = DerivedData.convertStringToStrinArray(tokens[i]);

            if(tokeArr != null)
            {
                // Group, graph index and vector name are the first three parts of the token.
                String groupNumStr = tokeArr[0].trim();
                String graphIndx = tokeArr[1].trim();
                String orgVectorName = tokeArr[2].trim();

                // Vector names are written in square brackets in the formula; they are removed
                // before lookup.
                orgVectorName = orgVectorName.replace("[", "");
                orgVectorName = orgVectorName.replace("]", ""); 
                
                // The group part can carry a derived function name, which is removed so it parses
                // as a number.
                String actualGroupNumStr = ParseDerivedExp.replaceDerivedFunName(groupNumStr);
                
                GraphUniqueKeyDTO graphUniqueKeyDTO =
                     new GraphUniqueKeyDTO(Integer.parseInt(actualGroupNumStr), Integer.parseInt(graphIndx), orgVectorName, Start.rightPane.getGraphNames());
                
                // -1 means the key does not match a graph in the test run as written.
                int graphDataIndx = Start.rightPane.getGraphNames().getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                // A vector name from another run may map to a different name here; the mapped name
                // is tried once.
                if(graphDataIndx == -1)
                {
                    // The mapping is looked up by group number and original vector name.
                    String mappedVectorName = rptUtilsBean.getVectorNameFromVectorMapping
                          (Start.rightPane.testRunData.getVectorMappingList(), Integer.parseInt(actualGroupNumStr), orgVectorName);

                    if(mappedVectorName != null)
                        graphUniqueKeyDTO.setVectorName(Start.rightPane.getGraphNames(), mappedVectorName);

                    graphDataIndx = Start.rightPane.getGraphNames().getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                }

                // Keys still not found are left out.
                if(graphDataIndx != -1)
                    mainPatternGraphUniqueKeyDTOList.add(graphUniqueKeyDTO);
            }
        }
        
        // Empty when no key was found or every found graph is already in memory.
        ArrayList<GraphUniqueKeyDTO> graphNotPresentUKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
        if(mainPatternGraphUniqueKeyDTOList.size() != 0)
        {
            for(int i = 0; i < mainPatternGraphUniqueKeyDTOList.size(); i++)
            {
               GraphUniqueKeyDTO graphUniqueKeyDTO = mainPatternGraphUniqueKeyDTOList.get(i); 
               // Only graphs whose data must still be fetched are returned.
               if(!timeBasedTestRunDataObj.isGraphExistInMemory(graphUniqueKeyDTO))
               {
                   graphNotPresentUKeyDTOList.add(graphUniqueKeyDTO);
               }
            }
        }
        return graphNotPresentUKeyDTOList;
    }
    
    //set scaling and x-axis label options in the RTG profile
    private void applySettingForPopUpMenu(PanelInfo panelInfoObj)
    {
        // Any exception, including one from a null panel information object, is logged and leaves
        // the profile unchanged.
        try
        {
            if(Start.debugLevel > 0 && panelInfoObj == null)
            {    
                Log.debugLogAlways(className, "applySettingForPopUpMenu Method Called", "", "", 
                                                                            "panelInfo is null");
            }
            // Defaults used for the favorite named default: scaling option 0 and scaling by
            // selected graph 1.
            byte scaleOp = 0;
            byte scaleBySelectedGraphOp = 1;
            
            // Any other favorite takes both scaling options from its saved panel.
            if(!FavoriteRequestHandler.selectedFavoriteName.equals("default")) 
            {
                scaleOp = panelInfoObj.getScaling();
                scaleBySelectedGraphOp = panelInfoObj.getScalingBySelectedGraph();
            }
    
            // The saved x-axis label is text; only Absolute maps to option 1, every other value to
            // 0.
            String xAxisLabel = panelInfoObj.getxAxisLabel();
            int xLabelOp = 0; 
          
            // Elapsed and any unknown label both give option 0.
            if(xAxisLabel.equals("Absolute"))
            {
               xLabelOp = 1;
            }
            
            // The values go to the shared profile, so each call overwrites the previous panel's
            // values.
            Start.rightPane.rtgProfile.scaleOp = scaleOp;
            Start.rightPane.rtgProfile.adjustScaleOp = scaleBySelectedGraphOp;
            Start.rightPane.rtgProfile.xAxisValOp = xLabelOp;
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "applySettingForPopUpMenu", "", "","Exception - ", ex);
        }    
    }    
    
    /**
     * Wraps a graph key in new graph properties with nothing else set; returns null only when that
     * throws.
     */
    private PanelGraphProperties createNormalGraphPanelGraphProperties(GraphUniqueKeyDTO graphUniqueKeyDTO)
    {
        try
        {    
            if(debugLevel > 0)
                 Log.debugLogAlways(className, "createNormalGraphPanelGraphProperties", "", "",
                                                       "Method Called for graphUniqueKeyDTO =" + graphUniqueKeyDTO);
            
            PanelGraphProperties panelGraphPropertiesObj = new PanelGraphProperties();
            panelGraphPropertiesObj.setGraphUniqueKeyDTO(graphUniqueKeyDTO);

            return panelGraphPropertiesObj;
        }    
        catch(Exception ex)
        {
            Log.stackTraceLog(className, "createNormalGraphPanelGraphProperties", "", "", "Exception - ", ex);
            return null;
        } 
    }
    
    /**
     * Copies the saved group and graph names, descriptions, ids, color index, color and formula
     * into new derived properties and marks the graph properties as derived. Pattern fields and
     * group/graph ids are not copied here, unlike in setAndGetDerivedGrpProps.
     */
    private PanelGraphProperties createDerivedPanelGraphProperties(DerivedInfo derivedInfoObj) {
        try
        {    
            if(debugLevel > 0)
                Log.debugLogAlways(className, "createDerivedPanelGraphProperties", "", "",
                                                          "Method Called for derivedInfo = " + derivedInfoObj);
            
            PanelGraphProperties panelGraphPropertiesObj = new PanelGraphProperties();
            
            DerivedGraphProperties derivedGraphPropertiesObj = new DerivedGraphProperties();
                        
            // The derived flag lets setGraphUKeyDTOArrAndPanelcaptionInRTGProfile store these
            // properties instead of a key.
            panelGraphPropertiesObj.setDerived(true);
            
            derivedGraphPropertiesObj.setDerivedGroupName(derivedInfoObj.getDerivedGroupName());
            derivedGraphPropertiesObj.setDerivedGroupDesc(derivedInfoObj.getDerivedGroupDesc());
            derivedGraphPropertiesObj.setDerivedGroupId(derivedInfoObj.getDerivedGroupID());
            derivedGraphPropertiesObj.setDerivedGraphName(derivedInfoObj.getDerivedGraphName());
            derivedGraphPropertiesObj.setDerivedGraphDesc(derivedInfoObj.getDerivedGraphDesc());
            derivedGraphPropertiesObj.setDerivedGraphNumber(derivedInfoObj.getDerivedGraphId());
            derivedGraphPropertiesObj.setDerivedGraphColorIndex(derivedInfoObj.getColorIndex());
            // The formula is later parsed to find the graphs the derived value needs.
            derivedGraphPropertiesObj.setDerivedGraphFormula(derivedInfoObj.getDerivedFormula());

            derivedGraphPropertiesObj.setColor(derivedInfoObj.getColor());
            // The derived properties are attached to the graph properties so both travel together.
            panelGraphPropertiesObj.setDerivedGraphProprties(derivedGraphPropertiesObj);
            
            return panelGraphPropertiesObj;
        }    
        catch(Exception ex)
        {
            Log.stackTraceLog(className, "createDerivedPanelGraphProperties", "", "", "Exception - ", ex);
            return null;
        }
    }
    
    /**
     * Builds a preset data type for Today, This week, This month or This year, compared
     * case-insensitively after trimming: the start and end times are worked out from the GUI's
     * current time, converted to milliseconds in the test run's time zone and stored with the
     * given granularity. Any other preset, or a null one, gives null; a conversion failure is
     * logged and gives null.
     */
    public TestRunDataType getTestRunDataTypeForGranularityByPreset(String panelDataTypeKey, int panelGranularity, String selectedPreset)
    {
        try
        {    
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByPreset", "", "",
                                                      "Method Called for panelDataTypeKey = " + panelDataTypeKey);
            TestRunDataType testRunDataTypeObj = null;
            // Replaced by the array that getStartAndEndDateByPreset returns.
            String[] startAndEndTime = new String[2];
            // A null preset only logs and returns null.
            if(selectedPreset != null)
            {    
                // All four branches run the same steps; only the preset name passed to
                // getStartAndEndDateByPreset differs.
                if(selectedPreset.trim().toLowerCase().equals("today"))
                {    
                    startAndEndTime = getStartAndEndDateByPreset(selectedPreset);
                    Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByPreset", "", "", "Creating"
                                       + " TestRunDataType for selectedPreset =" + selectedPreset + ", startTime = " 
                                       + startAndEndTime[0] + ", endTime = " + startAndEndTime[1]);

                    // The formatted start text is turned into epoch milliseconds and stored back
                    // as a string.
                    startAndEndTime[0] = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndTime[0],
                                                                    "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + "";
                            
                    startAndEndTime[1] = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndTime[1],
                                                                    "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + "";

                    // Preset data types have no last-N-minutes value, hence -1.
                    testRunDataTypeObj = new TestRunDataType(TestRunDataType.PRESET, panelGranularity, -1, startAndEndTime[0], 
                                                                                startAndEndTime[1], false, false);
                    testRunDataTypeObj.setSelectedPreset(selectedPreset);
                }
                else if(selectedPreset.trim().toLowerCase().equals("this week"))
                {
                    // Week range: Sunday midnight to Saturday 23:59:59 of the current week.
                    startAndEndTime = getStartAndEndDateByPreset(selectedPreset);
                    Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByPreset", "", "", "Creating"
                                       + " TestRunDataType for selectedPreset =" + selectedPreset + ", startTime = " 
                                       + startAndEndTime[0] + ", endTime = " + startAndEndTime[1]);

                    startAndEndTime[0] = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndTime[0],
                                                                    "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + "";
                            
                    startAndEndTime[1] = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndTime[1],
                                                                    "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + "";

                    testRunDataTypeObj = new TestRunDataType(TestRunDataType.PRESET, panelGranularity, -1, startAndEndTime[0], 
                                                                                startAndEndTime[1], false, false);
                    testRunDataTypeObj.setSelectedPreset(selectedPreset);
                }            
                else if(selectedPreset.trim().toLowerCase().equals("this month"))
                {
                    // Month range: first day at midnight to the last day at 23:59:59.
                    startAndEndTime = getStartAndEndDateByPreset(selectedPreset);
                    Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByPreset", "", "", "Creating"
                                       + " TestRunDataType for selectedPreset =" + selectedPreset + ", startTime = " 
                                       + startAndEndTime[0] + ", endTime = " + startAndEndTime[1]);

                    startAndEndTime[0] = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndTime[0],
                                                                    "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + "";
                            
                    startAndEndTime[1] = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndTime[1],
                                                                    "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + "";

                    testRunDataTypeObj = new TestRunDataType(TestRunDataType.PRESET, panelGranularity, -1, startAndEndTime[0], 
                                                                                startAndEndTime[1], false, false);
                    testRunDataTypeObj.setSelectedPreset(selectedPreset);
                }
                else if(selectedPreset.trim().toLowerCase().equals("this year"))
                {
                    // Year range: the first day of the year at midnight to the last day of
                    // December.
                    startAndEndTime = getStartAndEndDateByPreset(selectedPreset);
                    Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByPreset", "", "", "Creating"
                                       + " TestRunDataType for selectedPreset =" + selectedPreset + ", startTime = " 
                                       + startAndEndTime[0] + ", endTime = " + startAndEndTime[1]);

                    startAndEndTime[0] = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndTime[0],
                                                                    "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + "";
                            
                    startAndEndTime[1] = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndTime[1],
                                                                    "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + "";

                    testRunDataTypeObj = new TestRunDataType(TestRunDataType.PRESET, panelGranularity, -1, startAndEndTime[0], 
                                                                                startAndEndTime[1], false, false);
                    testRunDataTypeObj.setSelectedPreset(selectedPreset);
                }
            }
            else
            {
                // A null preset leads to a null return.
                if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByPreset", "", "", "selected Preset is null");
            }
            
            // Null for presets other than the four handled.
            return testRunDataTypeObj;
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "getTestRunDataTypeForGranularityByPreset", "", "", "Exception = ", ex);
            return null;
        }
    }
    
    
    /**
     * Works out the start and end of a preset range from the time shown in the GUI's current-time
     * label, in the test run's time zone, and returns them as formatted text. Today runs from that
     * day's midnight to 23:59:59; this week from Sunday midnight to Saturday 23:59:59; this month
     * from the first day to the last; this year from the first day of the year to the last day of
     * December at 23:59. Returns null when parsing fails.
     */
    private String[] getStartAndEndDateByPreset(String selectedPreset)
    {
        try
        {
            // Index 0 receives the start and index 1 the end.
            String[] startAndEndTime = new String[2];
            String guiCurrentDateAndTime; 
            
            Calendar cal;
            // Separate calendar for the end, so the start calendar is not changed by the end
            // calculations.
            Calendar endDate = Calendar.getInstance();
            
            // The label's text is the reference time, not the system clock.
            guiCurrentDateAndTime = Start.startCurrTimeLabelDisplay.getText(); 
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "getStartAndEndDateByPreset", "", "",
                                               "guiCurrentDateAndTime = "+guiCurrentDateAndTime+",selectedPreset = "+selectedPreset);
           
            // The label is parsed with a two-digit year in the test run's time zone.
            long updatedTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(guiCurrentDateAndTime.trim(), 
                                                                                                        "MM/dd/yy HH:mm:ss", 
                                              Start.rightPane.testRunData.trTimeZone);

            // The calendar is placed on that instant and then switched to the test run's zone so
            // its fields read in that zone.
            cal = Calendar.getInstance(); 
            cal.setTimeInMillis(updatedTimeStamp);
            // Setting the zone after the time keeps the instant but changes which day and hour the
            // fields show.
            cal.setTimeZone(Start.rightPane.testRunData.trTimeZone);

            // Moves the calendar to midnight on the first day of the week, month or year; Today
            // leaves it unchanged.
            cal = getUpdatedCalendar(cal, selectedPreset);
            
            // The start is formatted with a four-digit year.
            String startDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(cal.getTimeInMillis(), 
                                                                                                        "MM/dd/yyyy HH:mm:ss", cal.getTimeZone());
          
            // Today has no calendar adjustment above, so its start is rebuilt from the label's
            // date part at 00:00:00.
            if(selectedPreset != null && !selectedPreset.equals("") && selectedPreset.toLowerCase().equals("today")){
                
                // The date is the part before the first space of the label.
                String[] dateAndTime = guiCurrentDateAndTime.split(" ");
                
                // Converted to milliseconds and formatted again in the same pattern as the other
                // presets.
                startDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString
                                                                                                         (ExecutionDateTime.convertFormattedDateToMilliscond
                                                                                                         (dateAndTime[0] + " 00:00:00", "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone), 
                                                                                                         "MM/dd/yyyy HH:mm:ss"
                                                                                                         , cal.getTimeZone());
            }

            // Trimmed start text goes into the result.
            startAndEndTime[0] = startDateTime.trim();
            
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "getStartAndEndDateByPreset", "", "",
                                           "guiCurrentDateAndTime = " + guiCurrentDateAndTime + ", StartDateTime = " + startAndEndTime[0]);
            
            // Same instant and zone as the start calendar before any adjustment.
            endDate.setTimeZone(Start.rightPane.testRunData.trTimeZone); 
            endDate.setTimeInMillis(updatedTimeStamp);
            // Today ends at 23:59:59 of the label's day.
            if(selectedPreset.toLowerCase().equals("today")){
                
                endDate.setTimeInMillis(updatedTimeStamp);
                // Hour, minute and second are set one by one; the date stays the label's day.
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
                
                guiCurrentDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endDate.getTimeInMillis(), 
                                                                                                        "MM/dd/yyyy HH:mm:ss", endDate.getTimeZone());
            }
            else if(selectedPreset.toLowerCase().equals("this week"))
            {
                // The week's end is first moved to the last second of the day.
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
                // Calendar numbers days from Sunday (1) to Saturday (7).
                int weekDay = endDate.get(Calendar.DAY_OF_WEEK);
                
                // Days left until Saturday; on a Wednesday (4) this is 7 - 4 = 3.
                int days = Calendar.SATURDAY - weekDay;
                
                // Adds those days, landing on Saturday of the same week.
                endDate.add(Calendar.DAY_OF_WEEK, days);
                
                guiCurrentDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endDate.getTimeInMillis(), 
                                                                                                        "MM/dd/yyyy HH:mm:ss", endDate.getTimeZone());
            }
            else if(selectedPreset.toLowerCase().equals("this month"))
            {
                // The month's end is the last second of its last day.
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
                // The actual maximum gives 28, 29, 30 or 31 depending on the month and year.
                endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE));
                guiCurrentDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endDate.getTimeInMillis(), 
                                                                                                        "MM/dd/yyyy HH:mm:ss", endDate.getTimeZone());
            }
            else if(selectedPreset.toLowerCase().equals("this year"))
            {
                // The year's end sets hour 23 and minute 59; the seconds keep the value from the
                // label.
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                // Month index 11 is December, as Calendar months start at 0.
                endDate.set(Calendar.MONTH, 11);
                // December's actual maximum is 31.
                endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE));

                guiCurrentDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endDate.getTimeInMillis(), 
                                                                                                        "MM/dd/yyyy HH:mm:ss", endDate.getTimeZone());
            }
            // The end text is held in the same variable that first carried the label, so a preset
            // matching none of the branches ends at the label's own text.
            startAndEndTime[1] = guiCurrentDateAndTime.trim();
            
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "getStartAndEndDateByPreset", "", "",
                                           "guiCurrentDateAndTime = " + guiCurrentDateAndTime 
                                            + ", StartDateTime = " + startAndEndTime[0] + ", EndDateTime = " + startAndEndTime[1]);
            
            return startAndEndTime;
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "getStartAndEndDateByPreset", "", "", "Exception = ", ex);
            // Callers would then read the null array, which throws in their own try.
            return null;
        } 
    }
    
    /**
     * Returns the date part of the GUI's current-time label, the text before the first space; when
     * that fails, the default data's absolute timestamp formatted with a two-digit year in the
     * test run's time zone.
     */
    private String getTodayDate()
    {
        try
        {
            // The label is expected to hold a date, a space and a time.
            String guiCurrentDateAndTime = Start.startCurrTimeLabelDisplay.getText(); 
            String[] arrData = guiCurrentDateAndTime.split(" ");
            
            Log.debugLogAlways(className, "getTodayDate", "", "", "guiCurrentDateAndTime = " + guiCurrentDateAndTime 
                                                + ", And date = " + arrData[0]);
            
            // Only the date part is returned.
            return arrData[0];
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "getTodayDate", "", "", "Exception = ", ex);
            // The fallback uses the stored absolute timestamp of the default time-based data.
            return ExecutionDateTime.convertDateTimeStampToFormattedString
                            (Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp(),
                                             "MM/dd/yy", Start.rightPane.testRunData.trTimeZone);
        }
    }
    
    /**
     * Decodes a panel data key into a TestRunDataType. Pieces are split at underscores:
     * WholeScenario_120 gives whole scenario with granularity 120, Last_30_Minutes_60 gives last
     * 30 minutes with granularity 60, and SPECIFIED_TIME_1000_2000_60 gives a specified time from
     * 1000 to 2000 with granularity 60. A granularity other than -1 passed in overrides the one in
     * the key. Returns null on an exception.
     */
    public TestRunDataType getTestRunDataTypeForGranularityByFavoriteDataKey
                                                             (String panelDataTypeKey, int panelGranularity)
    {
        try
        {    
            if(Start.debugLevel > 1)
                Log.debugLogAlways(className, "getTestRunDataTypeForGranularityByFavoriteDataKey", "", "",
                                                      "Method Called for panelDataTypeKey = " + panelDataTypeKey);
             
            // The pieces are read by position in the branches below.
            String[] arrData = rptUtilsBean.split(panelDataTypeKey, "_");
            
            // An empty key is treated as whole scenario.
            if(panelDataTypeKey.trim().startsWith("WholeScenario") || panelDataTypeKey.trim().equals(""))
            {
                // The granularity in the key is used only when the caller passed -1 and a second
                // piece exists.
                if(panelGranularity == -1 && arrData.length > 1)
                     panelGranularity = Integer.parseInt(arrData[1]); 

                // Whole scenario has no start, end or minute count, hence NA and -1.
                return new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, panelGranularity, -1, "NA", "NA", false, false);
            }
            else if(panelDataTypeKey.trim().startsWith("SPECIFIED_TIME_"))
            {    
                // The fifth piece is the granularity; pieces three and four are the start and end.
                if(panelGranularity == -1 && arrData.length > 4)
                       panelGranularity = Integer.parseInt(arrData[4]);

                // Start and end are passed on as the text found in the key.
                return new TestRunDataType(TestRunDataType.SPECIFIED_TIME, panelGranularity, -1, arrData[2], arrData[3], false, false);
            }
            else if(panelDataTypeKey.trim().startsWith("Last_"))
            {    
                // The fourth piece is the granularity; the second is the minute count.
                if(panelGranularity == -1 && arrData.length > 3)
                    panelGranularity = Integer.parseInt(arrData[3]);

                // A minute count that is not numeric throws and leads to a null return.
                return new TestRunDataType(TestRunDataType.LAST_N_MINUTES, panelGranularity, Integer.parseInt(arrData[1].trim()), "NA", "NA", false, false);
            }    
        }
        catch(Exception ex)
        {
            // Callers that use the result without a null check then throw inside their own try.
            Log.errorLog(className, "getTestRunDataTypeForGranularityByFavoriteDataKey", "", "", "Exception = " + ex);
            return null;
        }
        // Unknown data key: return whole scenario data type.
        return new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, panelGranularity, -1, "NA", "NA", false, false);
    }
    
    /**
     * Expands vector derived graphs saved in the favorite's merge groups. For each merge node,
     * derived entries of its merge graph are scanned in order: null entries are skipped, a
     * non-vector entry ends the scan of that merge node, and a vector entry is expanded into one
     * derived entry per vector, which replaces the merge graph's whole array. Static, so it works
     * on the favorite passed in rather than on the stored one.
     */
    public static void createDerinfoAndSetToArrOfPGPFrmDecodedFormula(FavoriteDTO favoriteDTO)
    {
        try
        {
            if(Start.debugLevel > 1)
            {    
                Log.debugLogAlways(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "method called");
            }    
            // A null favorite or missing merge information leaves the favorite unchanged.
            if(favoriteDTO == null)
            {    
                Log.errorLog(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "favoriteDTO is null So returning");
                return;
            }    
            
            // Merge groups saved with the favorite, each holding merge nodes.
            MergeInfo[] arrMergeInfoObj = favoriteDTO.getArrMergeInfo();
            
            if(arrMergeInfoObj == null)
            {    
                Log.errorLog(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "arrMergeInfos is null So returning..");
                return;
            }    
            
            // Each merge group's nodes are examined independently.
            for(int i = 0; i < arrMergeInfoObj.length; i++)
            {
                // Groups without nodes are skipped.
                MergeNodeInfo[] arrMergeNodeInfoArray = arrMergeInfoObj[i].getArrMergeNodeInfo();
                
                if(arrMergeNodeInfoArray == null)
                {    
                    Log.errorLog(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "arrMergeNodeInfoArray is null .. So continue");
                    continue;
                }
                
                for(int j = 0; j < arrMergeNodeInfoArray.length; j++)
                {    
                    if(arrMergeNodeInfoArray[j] == null)
                    {    
                        Log.errorLog(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "arrMergeNodeInfo is null .. So continue");
                        continue;
                    }    
                    // Nodes without a merge graph are skipped.
                    MergeGraphInfo mergeGraphInfoObj = arrMergeNodeInfoArray[j].getMergeGraphInfo();
                    
                    if(mergeGraphInfoObj == null)
                    {    
                        Log.errorLog(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "mergeGraphInfo is null ... so continue");
                        continue;
                    }    
                    
                    // The loop below runs over this array as read here, even after the merge
                    // graph's array is replaced.
                    PanelGraphInfo[] arrPanelGraphInfo = mergeGraphInfoObj.getPanelGraphInfoArr();
                    if(arrPanelGraphInfo == null)
                    {    
                        Log.errorLog(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "arrPanelGraphInfo is null ...GraphPanelGenerator so continue");
                        continue;
                    }    
                    // Entries are scanned in order.
                    for(int k = 0; k < arrPanelGraphInfo.length; k++)
                    {
                        // Normal entries have no derived part and are skipped.
                        DerivedInfo derivedInfoObj = arrPanelGraphInfo[k].getDerivedInfo();
                        if(derivedInfoObj == null)
                        {    
                            if(Start.debugLevel > 1)
                               Log.errorLog(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "derivedInfo is null .. so continue");
                            continue;
                        }    
                        // A scalar derived entry ends the scan of this merge node, so later
                        // entries of it are not expanded.
                        if(!derivedInfoObj.isVector())
                            break;
                        
                        if(Start.debugLevel > 1)
                        {    
                            Log.debugLogAlways(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "DerivedInfo =" + derivedInfoObj.toString());
                        }        
                        derivedInfoObj.getDerivedFormula();
                        derivedInfoObj.getDerivedGraphDesc();
                        derivedInfoObj.getDerivedGraphId();
                        derivedInfoObj.getDerivedGraphName();
                        derivedInfoObj.getDerivedGroupDesc();
                        derivedInfoObj.getDerivedGroupID();
                        derivedInfoObj.getDerivedGroupName();
                        derivedInfoObj.getDerivedNumber();
                        //now get the ArrPanelGraphInfo from the derived formula
                        PanelGraphInfo[] arrGraphInfo = getArrPanelGraphInfoByDerivedFormula(derivedInfoObj);
                        // An expansion that fails also ends the scan of this merge node and keeps
                        // its current array.
                        if(arrGraphInfo == null)
                        {
                            Log.errorLog(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "arrGraphInfo is null so continue..");
                            break;
                        }
                        // The expanded entries replace every graph entry of this merge graph, not
                        // only the one expanded.
                        mergeGraphInfoObj.setPanelGraphInfo(arrGraphInfo);
                    }
                }
            }
        }
        catch(Exception e)
        {
           Log.stackTraceLog(className, "createDerinfoAndSetToArrOfPGPFrmDecodedFormula", "", "", "Exception", e);
        }    
    }

    /**
     * Expands one vector derived formula into one derived graph entry per vector. A formula
     * containing PATTERN# is rewritten by DerivedGraph.changeFormulaForPattern after the marker is
     * removed; the result is parsed into a list of expressions, and the parser's vector name list
     * supplies the name paired with each one. Each entry gets a new derived number taken from the
     * global derived index. Returns null when the formula is missing, the parse yields nothing or
     * an exception occurs.
     */
    private static PanelGraphInfo[] getArrPanelGraphInfoByDerivedFormula(
            DerivedInfo derivedInfoObj) {
        try
        {
            if(Start.debugLevel > 1)
                Log.debugLogAlways(className, "getArrPanelGraphInfoByDerivedFormula", "", "", "getArrPanelGraphInfoByDerivedFormula method called .......derivedInfo.getDerivedFormula="+derivedInfoObj.getDerivedFormula());
            StringBuffer msg = new StringBuffer();
            boolean isFromFav = true;
            String testData = "";
            String DerivedFormula = "";
            // A null info object or a null formula returns null.
            if(derivedInfoObj == null || (derivedInfoObj != null && derivedInfoObj.getDerivedFormula() == null))
             {    
                Log.errorLog(className, "getArrPanelGraphInfoByDerivedFormula", "", "", "derivedInfo is null so returning.");
                return null;
             }   
            // Kept as saved unless the pattern rewrite below applies.
            DerivedFormula = derivedInfoObj.getDerivedFormula();

            // Only pattern formulas are rewritten before parsing.
            if(derivedInfoObj.getDerivedFormula().contains("PATTERN#"))
          {
              // The marker is removed everywhere before the rewrite.
              String newFormla= derivedInfoObj.getDerivedFormula().replaceAll("PATTERN#", "");
              DerivedGraph derivedGraph = new DerivedGraph();
              // The rewritten formula is what gets parsed below.
              DerivedFormula = derivedGraph.changeFormulaForPattern(newFormla);
          }
           // The parse is told it comes from a favorite; messages go to the local buffer and are
           // not shown.
           ArrayList<String> derivedExpList = ParseDerivedExp.getParsedDerivedExpListFromFavorite(DerivedFormula, msg, Start.rightPane.getGraphNames(),isFromFav);
               if(derivedExpList == null || (derivedExpList.size() == 0) )
           {    
               Log.errorLog(className, "getArrPanelGraphInfoByDerivedFormula", "", "", "derivedExplist is null ...");
               return null;
           } 
            // The parser's static favorite flag is set back to false once parsing is done.
            ParseDerivedExp.isFromFav = false;
            // Vector names are read from the parser's static list, in the same order as the
            // expressions.
            ArrayList<String> indicesList = ParseDerivedExp.getVectorNameList();
            if(indicesList == null || (indicesList.size() == 0))
            {
              Log.errorLog(className, "getArrPanelGraphInfoByDerivedFormula", "", "", "indicesList is null");
              return null;
            }
          
            // One entry per parsed expression.
            PanelGraphInfo[] arrPanelGraphInfos = new PanelGraphInfo[derivedExpList.size()];
            if(arrPanelGraphInfos == null)
            {
               Log.errorLog(className, "getArrPanelGraphInfoByDerivedFormula", "", "", "arrPanelGraphInfos is null ...so continue");
            } 
            // Numbering continues from the global derived index, which
            // getPanelGraphPropertiesByPanelNum raises to the highest loaded number.
            int derinfId = Start.leftPane.DERIVED_GRAPH_INDEX;
            int gId = 0;  
            // The i-th expression is paired with the i-th vector name; a shorter name list throws
            // and null is returned.
            for(int i = 0; i < arrPanelGraphInfos.length ; i++)
               {
                arrPanelGraphInfos[i] = new PanelGraphInfo();          
                arrPanelGraphInfos[i].setDerivedGraph(true);
                DerivedInfo derivedInfo = new DerivedInfo();
                int DERIVED_GROUP_ID = -1;
                // The index is advanced before use and written back at once, so every new entry
                // has a number one above the previous one.
                derinfId++;
                Start.leftPane.DERIVED_GRAPH_INDEX = derinfId;
                derivedInfoObj.getDerivedNumber();
                // With the index at 250010 and two expressions, the entries get numbers 250011 and
                // 250012 and ids 10 and 11.
                gId = derinfId - 250001;
                // The per-vector expression becomes this entry's formula.
                String derivedFormula = derivedExpList.get(i).toString().trim();
                // The vector name this expression belongs to.
                String indices = indicesList.get(i).toString().trim();
                String derivedGroupDesc = derivedInfoObj.getDerivedGroupDesc();
                String derivedGroupName = derivedInfoObj.getDerivedGroupName();
                String derivedGraphDesc = derivedInfoObj.getDerivedGraphDesc();
                // The group name, group description and graph description come from the original
                // info, with the shared derived group id from the left pane.
                derivedInfo.setAllArgs(derivedGroupName, Start.leftPane.DERIVED_GROUP_ID, derivedGroupDesc, indices, DERIVED_GROUP_ID, derinfId, derivedGraphDesc, derivedFormula, gId);
                derivedInfo.setPattern(derivedInfo.getPattern());
                derivedInfo.setPatternFormula(derivedInfo.getPatternFormula());
                // The original formula and report name are kept so the tree can group the expanded
                // entries under one node.
                derivedInfo.setOriginalformula(derivedInfoObj.getDerivedFormula());
                derivedInfo.setOriginalReportName(derivedInfoObj.getDerivedGraphName());
                // Each new entry is marked derived and carries its own DerivedInfo.
                arrPanelGraphInfos[i].setDerivedInfo(derivedInfo);
               }             
              return arrPanelGraphInfos;
        }
        catch(Exception e)
        {
            // Unlike the rest of the class, this failure is printed to standard error and not
            // written to the log.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rebuilds the custom merge-group section of the left-pane tree from the stored favorite.
     * Existing children are removed first; each merge group is found by name or created, derived
     * entries become scalar graph nodes or vector group nodes with graph nodes below them, and
     * normal entries become graph nodes when their graph exists in the test run. A merge group
     * whose graphs are all missing from the test run is removed again, and a placeholder node is
     * inserted when the section ends up empty.
     */
    private void createCustomNodeByFavDTO()
    {
        try
        {    
            if(Start.debugLevel > 0)
            {    
                Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "", "Method Called.");
            }
            
            long startTime = System.currentTimeMillis();
            
            // Merge information of the favorite stored on this object.
            MergeInfo[] arrMergeInfo = favoriteDTO.getArrMergeInfo();
            
            RTGTreeNode mergeGroupNode;
            RTGTreeNode rtgTreeNode;
            
            // Clearing first means merge groups of the previous favorite do not stay in the tree.
            if(Start.leftPane.level2 != null && Start.leftPane.level2.getChildCount() > 0)
                clearCustomNode();
            
            // With no merge groups a placeholder parent is shown under the custom section.
            if(arrMergeInfo == null || arrMergeInfo.length == 0)
            {
                try
                {    
                    Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "", "arrMergeInfo is null. so adding default parent and child node. ");
                    // The placeholder is added only when both it and the section node exist.
                    if(Start.leftPane.tempParent != null && Start.leftPane.level2 != null)
                    {    
                       Start.leftPane.treeModel.insertNodeInto(Start.leftPane.tempParent, Start.leftPane.level2, Start.leftPane.level2.getChildCount());
                    }
                }
                catch(Exception ex)
                {
                   Log.stackTraceLog(className, "createCustomNodeByFavDTO", "", "", "Exception - ", ex);
                }    
            }
            // The null check guards the loop; an empty array skips it.
            if(arrMergeInfo != null)
            {
            
                // Each merge group is handled on its own; a null entry is skipped.
                for(int recordNumber = 0; recordNumber < arrMergeInfo.length; recordNumber++)
                {
                    MergeInfo mergeInfoObj = arrMergeInfo[recordNumber];

                    if(mergeInfoObj == null)
                    {
                        Log.errorLog(className, "createCustomNodeByFavDTO", "", "",
                                                      "mergeInfoObj is null at index " + recordNumber);
                        continue;
                    }

                    // Groups without merge nodes get no tree node at all.
                    MergeNodeInfo[] arrMergeNodeInfo = mergeInfoObj.getArrMergeNodeInfo();

                    // The debug level is checked before the log, so this skip is silent at low
                    // levels.
                    if(arrMergeNodeInfo == null || arrMergeNodeInfo.length == 0)
                    {
                        if(Start.debugLevel > 1)
                           Log.errorLog(className, "createCustomNodeByFavDTO", "", "",
                                               "arrMergeNodeInfo is null for index " + recordNumber);
                        continue;
                    }
                     
                    // The group name is the tree label that later lookups compare against.
                    String currentMergeGroupName = mergeInfoObj.getMergeGroupName();

                    if(Start.debugLevel > 0)
                        Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "",
                                                    "Creating new merge group node number " + recordNumber
                                                    + " for mergeGrupName = " + currentMergeGroupName
                                                    + " so Checking node " + currentMergeGroupName + " at level 0.");

                    // Level 0 compares against the direct children of the custom section by their
                    // displayed name.
                    mergeGroupNode = getDuplicateNode(null, currentMergeGroupName, 0);

                    // A node with the same name already in the tree is reused rather than
                    // duplicated.
                    if(mergeGroupNode == null)
                    {
                        try
                        {
                            if(Start.debugLevel > 0)
                                Log.debugLogAlways(currentMergeGroupName, "createCustomNodeByFavDTO", "", "",
                                                            "mergeGroupNode " + currentMergeGroupName + " does not exist so creating...");
                            
                            // The group node carries a merge-type key with group and graph -1 and
                            // vector NA.
                            GraphUniqueKeyDTO graphUniqueKeyDTOObj = new GraphUniqueKeyDTO(-1, -1, "NA", Start.rightPane.getGraphNames());
                            graphUniqueKeyDTOObj.setGraphType(GraphUniqueKeyDTO.MERGE_GRAPH);

                            mergeGroupNode = new RTGTreeNode(currentMergeGroupName, graphUniqueKeyDTOObj,
                                                    RTGTreeNode.GROUP_NODE);

                            // The node's dual type follows the saved node type.
                            mergeGroupNode.setDualGraphType(mergeInfoObj.getNodeType());

                            // Node type 2 marks a derived merge group: it takes the saved group
                            // id, the derived flag and derived properties holding its name and id.
                            if(mergeInfoObj.getNodeType() == 2)
                            {
                                mergeGroupNode.getGraphUniqueKeyDTO().setGroupId(mergeInfoObj.getMergeGroupId());
                                mergeGroupNode.setDerived(true);
                                
                                DerivedGraphProperties derivedGraphProps = new DerivedGraphProperties();
                                derivedGraphProps.setDerivedGroupName(currentMergeGroupName);
                                derivedGraphProps.setDerivedGroupId(mergeInfoObj.getMergeGroupId());
                                
                                mergeGroupNode.setDerivedGraphProperties(derivedGraphProps);
                            }   

                           // New group nodes go to the end of the custom section.
                           Start.leftPane.treeModel.insertNodeInto(mergeGroupNode, Start.leftPane.level2, Start.leftPane.level2.getChildCount());
                        }
                        catch(Exception ex)
                        {
                           Log.stackTraceLog(className, "createCustomNodeByFavDTO", "", "", "Exception - ", ex);
                        } 
                    }

                    // Per merge group, one key slot per merge node; derived entries leave their
                    // slot null.
                    GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = new GraphUniqueKeyDTO[arrMergeNodeInfo.length];

                    if(Start.debugLevel > 0)
                        Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "", "Creating Group_Node type : " + mergeInfoObj.getNodeType());

                    // Null nodes, nodes without a merge graph and nodes without parent names are
                    // skipped.
                    for(int i = 0; i < arrMergeNodeInfo.length; i++)
                    {
                        MergeNodeInfo mergeNodeInfoObj = arrMergeNodeInfo[i];

                        if(mergeNodeInfoObj == null)
                        {
                            if(Start.debugLevel > 1)
                                Log.errorLog(className, "createCustomNodeByFavDTO", "", "",
                                                           "mergeNodeInfoObj is null at index " + i);

                            continue;
                        }

                        MergeGraphInfo mergeGraphInfoObj = mergeNodeInfoObj.getMergeGraphInfo();

                        if(mergeGraphInfoObj == null)
                        {
                            if(Start.debugLevel > 0)
                                Log.errorLog(className, "createCustomNodeByFavDTO", "", "",
                                                           "mergeGraphInfo is null at index " + i);

                            continue;
                        }

                        // Parent names are checked for presence only.
                        String[] arrParentNodes = mergeGraphInfoObj.getArrParentNodes();

                        if(arrParentNodes == null)
                        {
                            if(Start.debugLevel > 0)
                                Log.errorLog(className, "createCustomNodeByFavDTO", "", "",
                                                           "arrParentNode is null at index " + i);

                            continue;
                        }
                        
                        if(Start.debugLevel > 1)
                            Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "",
                                                       "arrParentNode length = " + arrParentNodes.length);

                        // Counts this node's normal graphs that are missing from the test run;
                        // reset for every merge node.
                        short count = 0;

                        // After createDerinfoAndSetToArrOfPGPFrmDecodedFormula this may be the
                        // expanded array.
                        PanelGraphInfo[] arrPanelGraphInfoObj = mergeGraphInfoObj.getPanelGraphInfoArr();

                        // Each graph entry becomes a tree node or is skipped.
                        for(int j = 0; j < arrPanelGraphInfoObj.length; j++)
                        {
                            PanelGraphInfo panelGraphInfoObj = arrPanelGraphInfoObj[j];

                            if(panelGraphInfoObj == null)
                            {
                                Log.errorLog(className, "createCustomNodeByFavDTO", "", "",
                                                           "panelGraphInfo is null at index " + i);
                                continue;
                            }      

                            // A derived node type or a derived entry goes down the derived branch.
                            if(mergeNodeInfoObj.getNodeType() == 2
                                                                     || panelGraphInfoObj.isDerivedGraph())
                            {    
                                DerivedInfo derivedInfoObj = panelGraphInfoObj.getDerivedInfo();

                                if(derivedInfoObj == null)
                                {
                                    Log.errorLog(className, "createCustomNodeByFavDTO", "", "",
                                                               "derivedInfo is null at index " + i);
                                    continue;
                                }

                                // Builds derived properties including pattern fields and
                                // group/graph ids.
                                DerivedGraphProperties derivedGraphProps = setAndGetDerivedGrpProps(derivedInfoObj);

                                if(derivedGraphProps == null)
                                {
                                    Log.errorLog(className, "createCustomNodeByFavDTO", "", "",
                                                                "derivedGraphProps is null at index " + i);
                                    continue;
                                }

                                if(Start.debugLevel > 0)
                                    Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "",
                                                              "Creating GraphNode for Derived Node = " + derivedGraphProps.getDerivedGroupName()
                                                              + ", desc = " + derivedGraphProps.getDerivedGroupDesc());
                                
                                // A group description of NA marks a scalar derived graph, which
                                // goes directly under the merge group as a graph node.
                                if(derivedGraphProps.getDerivedGroupDesc().equals("NA"))
                                {
                                    try
                                    {
                                        if(Start.debugLevel > 0)
                                            Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "",
                                                                  "Creating node = " + derivedGraphProps.getDerivedGraphName() 
                                                                  + derivedGraphProps.getDerivedGraphFormula());

                                        // The node keeps the original formula and report name for
                                        // later editing.
                                        RTGTreeNode rtgNode = new RTGTreeNode(derivedGraphProps, derivedGraphProps.getDerivedGraphName());
                                        rtgNode.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
                                        // Scalar marks the node as not belonging to a vector
                                        // group.
                                        rtgNode.setScalar(true);
                                        rtgNode.setOriginalFormula(derivedInfoObj.getOriginalformula());
                                        rtgNode.setOriginalreportname(derivedInfoObj.getOriginalReportName());
                                        Start.leftPane.treeModel.insertNodeInto(rtgNode, mergeGroupNode, mergeGroupNode.getChildCount());
                                    }
                                    catch(Exception ex)
                                    {
                                        Log.stackTraceLog(className, "createCustomNodeByFavDTO", "", "", "Exception - ", ex);
                                    }
                                }
                                else
                                {    
                                    if(Start.debugLevel > 0)
                                        Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "",
                                                                    "Checking node " + derivedGraphProps.getDerivedGroupDesc()
                                                                    + " at level 1.");

                                    // Level 1 looks for an existing vector group under this merge
                                    // group by the original report name.
                                    RTGTreeNode derivedGrouNode = getDuplicateNode(mergeGroupNode, derivedInfoObj.getOriginalReportName(), 1);

                                    // The vector group node is created only when no node of that
                                    // name exists under the merge group.
                                    if(derivedGrouNode == null)
                                    {
                                        try
                                        {
                                            if(Start.debugLevel > 0)
                                                Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "",
                                                                            "Node = " + derivedGraphProps.getDerivedGroupDesc()
                                                                            + " does not exist. So creating node...");

                                            // Named after the original report name so expanded
                                            // entries from one formula share one node.
                                            derivedGrouNode = new RTGTreeNode(derivedGraphProps, derivedInfoObj.getOriginalReportName());
                                            Start.leftPane.treeModel.insertNodeInto(derivedGrouNode, mergeGroupNode, mergeGroupNode.getChildCount());
                                        }
                                        catch(Exception ex)
                                        {
                                            Log.stackTraceLog(className, "createCustomNodeByFavDTO", "", "", "Exception - ", ex);
                                        }
                                    }
                                    
                                    // Original formula and report name are set even on a reused
                                    // node.
                                    derivedGrouNode.setOriginalFormula(derivedInfoObj.getOriginalformula());
                                    derivedGrouNode.setOriginalreportname(derivedInfoObj.getOriginalReportName());
                                    derivedGrouNode.setNODE_TYPE(RTGTreeNode.GROUP_NODE);
                                    derivedGrouNode.setForFavorite(true);
                                    derivedGrouNode.setVector(true);
                                    
                                    try
                                    {
                                        if(Start.debugLevel > 0)
                                            Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "",
                                                              "Creating node = " + derivedGraphProps.getDerivedGraphName());

                                        // Each expanded vector entry becomes a graph node under
                                        // its vector group.
                                        RTGTreeNode rtgNode = new RTGTreeNode(derivedGraphProps, derivedGraphProps.getDerivedGraphName());
                                        rtgNode.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
                                        Start.leftPane.treeModel.insertNodeInto(rtgNode, derivedGrouNode, derivedGrouNode.getChildCount());
                                    }catch(Exception ex)
                                    {
                                        Log.stackTraceLog(className, "createCustomNodeByFavDTO", "", "", "Exception - ", ex);
                                    }    
                                }   // else 
                            } //if derived
                            else
                            {
                                // Normal entries are resolved to keys of the current test run.
                                try
                                {
                                    NormalGraphInfo normalGraphInfo = panelGraphInfoObj.getNormalGraphInfo();

                                    // The key is built from the saved info against the current
                                    // graph names.
                                    GraphUniqueKeyDTO graphUniqueKeyDTO = normalGraphInfo.getGraphUniqueKeyDTO(Start.rightPane.getGraphNames());
                                    
                                    // The slot is indexed by merge node, so with several normal
                                    // entries in one node the last one resolved stays in the slot.
                                    arrGraphUniqueKeyDTO[i] = graphUniqueKeyDTO;

                                    if(graphUniqueKeyDTO == null)
                                    {
                                        Log.debugLogAlways(className, "createCustomNodeByFavDTO","", "",
                                                                   "graphUniqueKeyDTO is null while creating graph node inside "
                                                                   + currentMergeGroupName);
                                        continue;
                                    }

                                    try
                                    {
                                        // Graph names are taken from Start, which here is the same
                                        // source as the right pane's.
                                        GraphNames graphNames = Start.getGraphNamesObj();
                                        // -1 means the graph is not in this test run.
                                        if(graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO) == -1)
                                        {
                                            // Counts missing graphs; when every entry of this
                                            // merge node is missing, the group node is removed.
                                            ++count;
                                            if(Start.debugLevel > 0)
                                                Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "",
                                                                       "graphUniqueKeyDTO = " + graphUniqueKeyDTO 
                                                                       + " is not available in this test");

                                            try
                                            {
                                                // With three entries all missing, count reaches 3
                                                // and the merge group is removed; a removal on an
                                                // already detached node throws and is only logged at
                                                // high debug levels.
                                                if(arrPanelGraphInfoObj.length == count)
                                                    Start.leftPane.treeModel.removeNodeFromParent(mergeGroupNode);

                                            }catch(Exception ex)
                                            {
                                                if(Start.debugLevel > 3)
                                                    Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "", "Node is not exist with name =" + mergeGroupNode);
                                            }
                                            
                                            continue;
                                        }
                                    
                                        // The display name comes from the graph names for this
                                        // key.
                                        String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                                        if(Start.debugLevel > 0)
                                            Log.debugLogAlways(className, "createCustomNodeByFavDTO","", "",
                                                              "Creating GraphNode for MergeGroup for " + graphName);

                                        // Each available normal graph becomes a graph node at the
                                        // end of the merge group.
                                        rtgTreeNode = new RTGTreeNode(graphName, graphUniqueKeyDTO, RTGTreeNode.GRAPH_NODE);
                                        
                                        Start.leftPane.treeModel.insertNodeInto(rtgTreeNode, mergeGroupNode, mergeGroupNode.getChildCount());
                                    }
                                    catch(Exception ex)
                                    {
                                         Log.stackTraceLog(className, "createCustomNodeByFavDTO", "", "", "Exception - ", ex);
                                    }    
                                }
                                catch(Exception ex)
                                {
                                    Log.stackTraceLog(className, "createCustomNodeByFavDTO", "", "",
                                                                       "Exception - ", ex);
                                } 

                            }   // else
                        } // loop through PanelGraphInfo
                    } // loop through MergeNodeInfo

                    // Non-derived groups get their dual type again together with the key array
                    // collected above.
                    if(mergeInfoObj.getNodeType() != 2)
                    {
                        mergeGroupNode.setDualGraphType(mergeInfoObj.getNodeType());
                            mergeGroupNode.setArrGraphUniqueKeyDTO(arrGraphUniqueKeyDTO);
                    }   // if not derived
                }  // loop through MergeInfo  

                // If every group was removed or skipped, the placeholder parent is inserted so the
                // section is not empty.
                if(Start.leftPane.tempParent != null && Start.leftPane.level2 != null && Start.leftPane.level2.getChildCount() == 0){
                    Start.leftPane.treeModel.insertNodeInto(Start.leftPane.tempParent, Start.leftPane.level2, Start.leftPane.level2.getChildCount());
                }
             }
            
            // The custom section is expanded and the tree repainted only when the tree exists.
            if(Start.leftPane.jTree != null){
                Start.leftPane.jTree.expandPath(new TreePath(Start.leftPane.level2.getPath()));
                Start.leftPane.jTree.repaint();
                Start.leftPane.jTree.revalidate();
                Start.leftPane.revalidate();
                Start.leftPane.repaint();
            }
            
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "createCustomNodeByFavDTO", "", "", "arrMergeInfolenth " + " end. " + arrMergeInfo.length);
            
            // Time is logged in milliseconds in profile mode.
            long endTime = System.currentTimeMillis();
            
            if(Start.profileMode > 0)
                Log.debugLogProfile(className, "createCustomNode", "", "",
                                     "Total time taken to create Custom Node = " + (endTime - startTime) + " ms");
        } 
        catch(Exception ex)
        {
            Log.errorLog(className, "createCustomNodeByFavDTO", "", "", "Exception = " + ex);
        } 
    }

    /**
     * Copies every saved derived field, including the pattern, pattern formula and group and graph
     * ids, into new derived properties; returns null for a null argument or on an exception.
     */
    private DerivedGraphProperties setAndGetDerivedGrpProps(DerivedInfo derivedInfoObject) 
    { 
        try
        {    
            if(Start.debugLevel > 0)
                Log.debugLogClient(className, "setAndGetDerivedGrpProps", "", "", "Method Called.");
            
            if(derivedInfoObject == null)
            {
                Log.debugLogAlways(className, "setAndGetDerivedGrpProps", "", "", "derivedInfo is null");
                return null;
            }   
            
            // A new object each time, so tree nodes do not share properties.
            DerivedGraphProperties derivedGraphProps = new DerivedGraphProperties();
            
            derivedGraphProps.setDerivedGroupName(derivedInfoObject.getDerivedGroupName());
            derivedGraphProps.setDerivedGroupDesc(derivedInfoObject.getDerivedGroupDesc());
            derivedGraphProps.setDerivedGroupId(derivedInfoObject.getDerivedGroupID());
            derivedGraphProps.setDerivedGraphName(derivedInfoObject.getDerivedGraphName());
            derivedGraphProps.setDerivedGraphDesc(derivedInfoObject.getDerivedGraphDesc());
            derivedGraphProps.setDerivedGraphNumber(derivedInfoObject.getDerivedGraphId());
            derivedGraphProps.setDerivedGraphFormula(derivedInfoObject.getDerivedFormula());
            derivedGraphProps.setDerivedGraphColorIndex(derivedInfoObject.getColorIndex());
            derivedGraphProps.setColor(derivedInfoObject.getColor());
            //Set the Pattern formula and pattrn in Dervied Graph properties
            derivedGraphProps.setPatternFormula(derivedInfoObject.getPatternFormula());
            derivedGraphProps.setPattern(derivedInfoObject.getPattern());
            
            //set groupId and graphId also in dervied graph properties
            derivedGraphProps.setGroupId(derivedInfoObject.getGroupId());
            derivedGraphProps.setGraphId(derivedInfoObject.getGraphId());
            // The pattern fields copied here let tree nodes show pattern-based derived graphs.
            return derivedGraphProps;
       }catch(Exception ex)
        {
            Log.stackTraceLog(className, "setAndGetDerivedGrpProps", "", "", "Exception = ", ex);
            return null;
        }    
    } 

    /**
     * Searches the custom section for a node with the given name. Level 0 compares each child of
     * the section by its displayed name. Level 1 finds section children whose actual name equals
     * the parent node's actual name and then compares their children. Any other level returns
     * null, as does a missing match or an exception.
     */
    public RTGTreeNode getDuplicateNode(RTGTreeNode parentNode, String currentMergeGroupName, int level)
    {
        try
        {
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "getDuplicateNode", "", "", "Method Called. "
                                           + "parentNode = " + parentNode 
                                           + ", currentMergeGroupName = " + currentMergeGroupName
                                           + ", level2.getChildCount() = " + Start.leftPane.level2.getChildCount() + ", level = " + level);

            // The search always starts from the custom section node.
            RTGTreeNode rtgTreeNode = Start.leftPane.level2;
            int totalChild = rtgTreeNode.getChildCount();
            
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "getDuplicateNode", "", "", "rtgTreeNode = "
                                            + rtgTreeNode + ", totalChild = " + totalChild);

            // Children are checked in tree order and the first match is returned.
            for(int i = 0; i < totalChild; i++)
            {
                RTGTreeNode rtgTreeNode1 = (RTGTreeNode)Start.leftPane.level2.getChildAt(i);

                if(Start.debugLevel > 1)
                    Log.debugLogAlways(className, "getDuplicateNode", "", "", "rtgTreeNode = " 
                                                + rtgTreeNode1 + ", totalChild = " + rtgTreeNode1.getChildCount()
                                                + ", level = " + level);

                // Level 0: compare with the name of the merge group node.
                if(level == 0)
                {
                    // Displayed name compared exactly, with case.
                    if(rtgTreeNode1.toString().equals(currentMergeGroupName))
                        return rtgTreeNode1;
                }
                // Level 1: compare with the names of the children of the parent's merge group node.
                else if(level == 1)
                {
                    // The parent node must be non-null on this level; its actual name selects the
                    // merge group to search.
                    if(rtgTreeNode1.getActualNodeName().equals(parentNode.getActualNodeName()))
                    {
                        for(int j = 0; j < rtgTreeNode1.getChildCount(); j++)
                        {
                            RTGTreeNode rtgTreeNode2 = (RTGTreeNode)rtgTreeNode1.getChildAt(j);

                            if(Start.debugLevel > 1)
                                Log.debugLogAlways(className, "getDuplicateNode", "", "", "j = " + j
                                                               + ", rtgTreeNode = " + rtgTreeNode2 + ", level = " + level);

                            // Second-level children are compared by displayed name.
                            if(rtgTreeNode2.toString().equals(currentMergeGroupName))
                                return rtgTreeNode2;
                        }
                    }
                    else if(Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getDuplicateNode", "", "",
                                               "rtgTreeNode = " + rtgTreeNode1 + ", parentNode = " + parentNode);
                }
            }
            // No match means the caller creates a new node.
            return null;
        }    
        catch(Exception ex)
        {
            Log.stackTraceLog(className, "getDuplicateNode", "", "", "Exception - ", ex);
            return null;
        }    
    }
    
    /**
     * Removes every child of the custom section node. The child at index 0 is removed as many
     * times as there were children, because each removal shifts the remaining children down;
     * removing index i instead would skip nodes: with three children, index 0 is removed three
     * times.
     */
    private void clearCustomNode()
    {
        try
        {    
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "clearCustomNode", "", "", "Method Called.");
            
            // Counted once before the loop since the count shrinks with each removal.
            int childCount = Start.leftPane.treeModel.getChildCount(Start.leftPane.level2);
            for(int i = 0; i < childCount; i++)
            {    
                try
                {
                    // A failed removal is logged and the loop goes on.
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode)Start.leftPane.treeModel.getChild(Start.leftPane.level2, 0);
                    if(node != null)
                        Start.leftPane.treeModel.removeNodeFromParent(node);
                }    
                catch(Exception ex)
                {
                    Log.stackTraceLog(className, "clearCustomNode", "", "", "Exception - ", ex);
                } 
            }    
        } 
        catch(Exception ex)
        {
           Log.stackTraceLog(className, "clearCustomNode", "", "", "Exception - ", ex);
        } 
    }
    
    /**
     * Creates a new RTG profile for the favorite: panel counts, detail panel option, last
     * blank-panel index and captions. Must run before panels are built because they write their
     * graphs and captions into this profile.
     */
    private void loadNecessRTGProfSettings(CommonInfo commonInfoObj)
    {
        try
        {   
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "loadNecessRTGProfSettings", "", "", "");
            
            if(commonInfoObj == null)
            {
                Log.debugLogAlways(className, "loadNecessRTGProfSettings", "", "", "commonInfo is null");
                return;
            }    
            // Replaces the previous profile, so nothing set on it by the earlier favorite remains.
            Start.rightPane.rtgProfile = new RTGProfile(Start.rightPane);
            
            // getPanelCaption relies on this count when the favorite has no panel information.
            Start.rightPane.rtgProfile.numPanel = commonInfoObj.getNumOfVisiblePanels();

            // GV Panel Selection Option.
            if(commonInfoObj.isDetailPanelOption() == false)
            {
                // Detail option off gives the selectedPanel mode with option 0; on gives
                // displayGraphs with option 1.
                RightPane.detailPanelFlag = "selectedPanel"; 
                Start.rightPane.rtgProfile.detailPanelOp = 0;
            }  
            else // true 
            {
                // The flag is static on RightPane, so it applies to the whole application.
                RightPane.detailPanelFlag = "displayGraphs";
                Start.rightPane.rtgProfile.detailPanelOp = 1;
            }
            
            // Profile panel count equals the visible count.
            Start.rightPane.rtgProfile.profileNumPanel = commonInfoObj.getNumOfVisiblePanels();
            // Index of the last displayed panel: 4 displayed panels give 3; the display count must
            // be set before this method runs.
            Start.rightPane.rtgProfile.lastIndexForBlankPanel = Start.rightPane.numDisplayGraphPanels - 1;
            
            // Allocated first because getPanelCaption writes into this array and returns it.
            arrPanelCaption = new String[commonInfoObj.getNumOfVisiblePanels()];
            // Null when no favorite is set, which makes the length log above throw and the catch
            // log it.
            arrPanelCaption = getPanelCaption();
            
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "loadNecessRTGProfSettings", "", "", "arrPanelCaption Length: " + arrPanelCaption.length);
            
            // The profile keeps the same caption array this object uses.
            Start.rightPane.rtgProfile.setArrPanelCaptionForObjFav(arrPanelCaption);                    
            Start.rightPane.rtgProfile.getPanelCaptionList();
            
            if(Start.debugLevel > 2)
                Log.debugLogAlways(className, "loadNecessRTGProfSettings", "", "", "Method End");
            
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "loadSettings", "", "", "Exception - ", ex);
        }    
    }
    
    /**
     * For each visible panel, selects the graph-time menu item that matches its settings, and
     * shows the header information of the active panel.
     */
    private void setSelectedGraphTimeMenuItem(int numOfVisiblePanels)
    {
        for(int i = 0; i < numOfVisiblePanels; i++)
        {
            if(Start.rightPane.graphPanel[i] != null)
            {
                // Empty slots are skipped.
                Start.rightPane.graphPanel[i].setGraphTimeSelectedMenuItem();
                
                // Only the active panel shows its header information.
                if(Start.rightPane.activePanelNumber == i)
                    Start.rightPane.graphPanel[i].showOPanelHeaderInfo();
            }    
        }
    }
    
    /**
     * Rebuilds the merge-group tree from the stored favorite without reloading panels.
     */
    public void createCustemNodeForGDFChanges()
    { 
        createCustomNodeByFavDTO();
    }
    
    /**
     * Returns the favorite stored by the last load or setter, possibly null.
     */
    public FavoriteDTO getFavoriteDTO(){
        return favoriteDTO;
    }

    /**
     * Replaces the stored favorite used by the builders, for example before
     * createCustemNodeForGDFChanges.
     */
    public void setFavoriteDTO(FavoriteDTO favoriteDTO) {
        this.favoriteDTO = favoriteDTO;
    }
    
    /**
     * Moves the calendar to midnight of the first day of the current week, month or year, for This
     * Week, This Month and This Year in any case; any other preset, including Today, returns the
     * calendar unchanged. A null preset throws, is printed to standard error and the calendar is
     * returned as it was.
     */
    private Calendar getUpdatedCalendar(Calendar updatedCal, String preselectedOption){
        
        try
        {
            // The same calendar object is changed and returned.
            if(preselectedOption.equalsIgnoreCase("This Week")){
                updatedCal = setTimeForOption(updatedCal);
                // Day of week 1 is Sunday, so weeks start on Sunday.
                updatedCal.set(Calendar.DAY_OF_WEEK, 1);
            }
            else if(preselectedOption.equalsIgnoreCase("This Month")){
                updatedCal = setTimeForOption(updatedCal);
                // Day 1 of the month.
                updatedCal.set(Calendar.DAY_OF_MONTH, 1);
            }
            else if(preselectedOption.equalsIgnoreCase("This Year")){
                updatedCal = setTimeForOption(updatedCal);
                // Day 1 of the year.
                updatedCal.set(Calendar.DAY_OF_YEAR, 1);
            }
            // The caller formats the calendar as the range start.
            return updatedCal;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // On failure the calendar may already be partly changed.
            return updatedCal;
        }
    }
    
    /**
     * Sets hour, minute, second and millisecond to zero on the given calendar and returns that
     * same object.
     */
    private Calendar setTimeForOption(Calendar calendarObj)
    {
        calendarObj.set(Calendar.HOUR_OF_DAY, 0);
        calendarObj.set(Calendar.MINUTE, 0);
        calendarObj.set(Calendar.SECOND, 0);
        calendarObj.set(Calendar.MILLISECOND, 0);
        
        return calendarObj;
    }

    /**
     * True only for Today, This Week, This Month and This Year in any letter case, the presets
     * whose range moves with the current time; null, empty or any other text gives false.
     */
    private boolean isMovingTestRunDataType(String selectedPreset)
    {
        boolean result = false;
        
        try 
        {
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "isMovingTestRunDataType", "", "", 
                                                      "Method Called. selectedPreset = " + selectedPreset);
            
            // Null or empty means no preset was chosen.
            if(selectedPreset == null || selectedPreset.equals(""))
                return result;
            
            // The four names match the presets handled by
            // getTestRunDataTypeForGranularityByPreset.
            if(selectedPreset.equalsIgnoreCase("Today"))
                result = true;
            else if(selectedPreset.equalsIgnoreCase("This Week"))
                result = true;
            else if(selectedPreset.equalsIgnoreCase("This Month"))
                result = true;
            else if(selectedPreset.equalsIgnoreCase("This Year"))
                result = true;
        }
        catch(Exception ex)
        {
            Log.stackTraceLog(className, "isMovingTestRunDataType", "", "", "Exception = ", ex);
            
            result = false;
        }
        
        return result;
    }
    
}
