package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.JPanel;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PropFileData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

/**
 * Main graph area. Holds the grid of graph panels, applies login and selected favorites (profiles)
 * to them, and shows the current phase label.
 */
public class RightPane extends JPanel implements MouseListener, MouseMotionListener,ComponentListener, FavoriteGraphTypeDefinition {
  // This is the main array of the all graphs name, on which the panels show graph data.
  private GraphNames graphNames = null;
  public int numDisplayGraphPanels; 
  public GraphPanel[] graphPanel;
  public static int seriesColorIndex = 0;
   public boolean initializeGUI = false;
   String className="RightPane";
   public TestRunData testRunData=null;
   
   public LeftPane leftPane = null;
   public RTGProfile rtgProfile = null;
   public BaselineTracking baselineTracking = null;
   PropFileData objPropFileData;
   
   boolean isAbsoluteSpecified = false;
   HashMap changedGraphColors = new HashMap();
   

   public String systemDefaultProfile = "";
   public String userDefaultProfile = "";
   
   int numRows;
   int numCols;
   public int activePanelNumber = 0;

   /**
    * Picks the login favorite in this order: the user's property file, then the "System" property
    * file, then a built-in default. Whichever branch runs, both the user and the system default
    * profile are set before returning.
    */
   public String getLoginProfile(String userName)
   {
     if (Start.debugLevel > 0)
       Log.debugLogAlways(className, "getLoginProfile", "", "", "Method Called, User Name = " + userName);

     String loginProfileName = "";
     
     HashMap hmUserProp = testRunData.objUserProp.getHashMapObject(); 
    
     //Getting user property file form hashmap
     objPropFileData = (PropFileData)hmUserProp.get(userName);

     if(objPropFileData == null)
     {
       Log.errorLog(className, "getLoginProfile", "", "", 
                             "User property file not found in $NS_WDIR/webapps/properties/ directory. FileName = " + userName + ".prop. So going to use System property.");
       // With no user file, the System file's favorite becomes both the user and the system
       // default.
       objPropFileData = (PropFileData)hmUserProp.get("System");
       if(objPropFileData == null)
       {
         Log.errorLog(className, "getLoginProfile", "", "", "System property file not found in $NS_WDIR/webapps/properties/ directory. " +
           "FileName = System.prop. So going to use default profile as login profile.");

         if (Start.product.equals("NV"))
           loginProfileName = "netvision";
         else
         {  
           if (testRunData.dashboardConfig.getEnableShowGroupData() > 0)
             loginProfileName = "_defaultForGroupBased"; 
           else
             loginProfileName = "_default";
         }
         // This runs after the product check, so NetCloud data replaces even the NV "netvision"
         // default with an NC default.
         if(testRunData.getNetCloudData() != null)
         {
           if (testRunData.dashboardConfig.getEnableShowGroupData() > 0)
             loginProfileName = "_NCDefaultForGroupBased"; 
           else
             loginProfileName = "_NCDefault";
         }
       }
       else
         loginProfileName = getProfileNameByProjSubProj(objPropFileData);
       if (Start.debugLevel > 0)
         Log.debugLogAlways(className, "getLoginProfile", "", "", "loginProfileName = " + loginProfileName);
       setSystemDefaultProfile(loginProfileName);
       setUserDefaultProfile(loginProfileName);
     }
     else
     {
       loginProfileName = getProfileNameByProjSubProj(objPropFileData);
       if (Start.debugLevel > 0)
         Log.debugLogAlways(className, "getLoginProfile", "", "", "loginProfileName = " + loginProfileName);
       setUserDefaultProfile(loginProfileName);
       // A user file was found, so the system default comes from the System file separately. If
       // that file is missing, it falls back to "_default".
       setSystemDefaultProfile((PropFileData)hmUserProp.get("System"));
     }
     return loginProfileName; 
   } 
  /**
   * Keeps only the first two colon-separated fields, e.g. "10:30:15" becomes "10:30". "NA" or an
   * empty string gives "NA". A null input or fewer than two fields throws inside the try, is
   * logged, and returns "".
   */
  public String getTimeInHHMMFormat(String getTime)
  {
    String befiltime ="";
   try{
     if (Start.debugLevel > 0)
       Log.debugLogAlways(className,"getTimeInHHMMFormat","","","Method Start. Time = " + getTime);
    
    if(getTime.equals("NA") || getTime.equals(""))
      return "NA";
    String[] timewithcolen = rptUtilsBean.split(getTime,":");
    befiltime = timewithcolen[0].concat(":"+timewithcolen[1]);
   } catch(Exception ex) {
       Log.stackTraceLog(className, "getTimeInHHMMFormat","","", "getTime = " + getTime + ", Exception - ", ex);
    }
   return befiltime; 
  }
  public void drawPhaseLabels(String startTime,String endTime)
  {
    if(!startTime.equals("NA") && !endTime.equals("NA") && !Start.selectedPhaseName.equals("All"))
      {
      String phaseNameLabel = baselineTracking.selectedPhaseNameCompare;
      // Long phase names are shortened so that they do not run into the start and end time
      if (phaseNameLabel.length() > 25)
        phaseNameLabel = phaseNameLabel.substring(0, 24).concat("..");
   
      // Outside NDE, and when no absolute time is set, the label shows HH:MM. Otherwise it shows
      // the raw times, but the tooltip is still HH:MM.
      if (!Start.product.equals("NDE") && !isAbsoluteSpecified) {
        if (!startTime.equals("") && !endTime.equals("")) {
          Start.currentPhaseLabelDisplay.setText(phaseNameLabel.concat(" " + getTimeInHHMMFormat(startTime) + "-" + getTimeInHHMMFormat(endTime)));
          Start.currentPhaseLabelDisplay.setVisible(true);
          Start.currentPhaseLabel.setVisible(true);
          // Tooltip shows the full phase name
          Start.currentPhaseLabelDisplay.setToolTipText(baselineTracking.selectedPhaseNameCompare + " " + getTimeInHHMMFormat(startTime)+ " - " + getTimeInHHMMFormat(endTime));
        } else {
          Start.currentPhaseLabelDisplay.setVisible(false);
          Start.currentPhaseLabel.setVisible(false);
        }
      } else {
        if (!startTime.equals("") && !endTime.equals("")) {
          Start.currentPhaseLabelDisplay.setText(phaseNameLabel.concat(" " + startTime + "-" + endTime));
          Start.currentPhaseLabelDisplay.setVisible(true);
          Start.currentPhaseLabel.setVisible(true);
          Start.currentPhaseLabelDisplay.setToolTipText(baselineTracking.selectedPhaseNameCompare + " " + getTimeInHHMMFormat(startTime)+ " - " + getTimeInHHMMFormat(endTime));
        } else {
          Start.currentPhaseLabelDisplay.setVisible(false);
          Start.currentPhaseLabel.setVisible(false);
        }
      }
      baselineTracking.rightPane.repaint();
      repaintLowerAndRightPanels();
      if(Start.selectedPhaseName.equals("All")) { //if all phases are selected, don't show phase label
        Start.currentPhaseLabelDisplay.setVisible(false);
        Start.currentPhaseLabel.setVisible(false);
      }
      
    }
  }
  
  /**
   * "10:30" becomes "10:30:00", and "10:30:15" is returned unchanged. "NA" or "" gives "NA", and
   * any other field count gives "".
   */
  public String setTimeInHHMMSSFormat(String getTime)
  {
   if(Start.debugLevel > 0)
     Log.debugLogAlways(className,"setTimeInHHMMSSformat","","","Method Start");
   String timewithSeconds = "";
   try{ 
     if(getTime.equals("NA") || getTime.equals(""))
       return "NA";
     String[] timehhmmss= rptUtilsBean.split(getTime,":");
     if(timehhmmss.length==3)
       return getTime;
     else if(timehhmmss.length==2)
       timewithSeconds= getTime.concat(":00");
     }catch(Exception ex)
     {
       Log.debugLogAlways(className,"getTimeInHHMMSSFormat","","","getTime is not splited");
     }
   if(Start.debugLevel > 0)
     Log.debugLogAlways(className, "setTimeInHHMMSSFormat","","","Method End");
   return timewithSeconds;
  }
  
  // To fetch the login favorite for the current project and sub-project

  private String getProfileNameByProjSubProj(PropFileData objPropFileData)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getProfileNameByProjSubProj", "", "", "Method Called");

      Start.updateScenarioName(testRunData.scenarioName);
      String profileName = "";
      
      ArrayList projectNamesList = objPropFileData.getProjectNamesList();
      ArrayList subProjectNamesList = objPropFileData.getSubProjectNamesList();
      ArrayList favoriteNamesList = objPropFileData.getFavoriteNamesList();

      // Only the project name decides between the current project and the "All"/"All" row. If the
      // project is listed but no row has the current sub-project, nothing matches and the built-in
      // default is used.
      int index = (projectNamesList != null) ? projectNamesList.indexOf(Start.projName) : -1;
      String projectName = "All";
      String subProjectName = "All";
      if (index != -1)
      {
        projectName = Start.projName;
        subProjectName = Start.subProjName;
      }
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getProfileNameByProjSubProj", "", "", "Project Name = " + projectName + ", Sub-Project Name = " + subProjectName);

      if((projectNamesList != null) && (subProjectNamesList != null) && (favoriteNamesList != null))
      {
        for(int i = 0; i< projectNamesList.size(); i++)
        {
          if(projectNamesList.get(i).toString().equals(projectName) && subProjectNamesList.get(i).toString().equals(subProjectName))
          {
            profileName = favoriteNamesList.get(i).toString();
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "getProfileNameByProjSubProj", "", "", "Login Favorite Name = " + profileName);
            break;
          }
        } 
      }
      if (profileName.equals(""))
      {
        if (Start.product.equals("NV"))
          profileName = "netvision";
        else
        {
          if (testRunData.dashboardConfig.getEnableShowGroupData() > 0)
            profileName = "_defaultForGroupBased";
          else
            profileName = "_default";
        }
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getProfileNameByProjSubProj", "", "", "Login Favorite Name = " + profileName);
      }

      // Any name containing these substrings, not only the exact defaults, is replaced by an NC
      // default when NetCloud data is present.
      if((profileName.contains("_default") 
          || profileName.contains("netvision") 
          || profileName.contains("_defaultForGroupBased"))
         && testRunData.getNetCloudData() != null)
      {
        if (testRunData.dashboardConfig.getEnableShowGroupData() > 0)
          profileName = "_NCDefaultForGroupBased";
        else
          profileName = "_NCDefault";
      }
      return profileName;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getProfileNameByProjSubProj", "", "", "Exception - ", e);
    }
    // On any exception the plain "_default" is returned, with no NetCloud or group-based variant.
    return "_default";
  }
   /* Sets the system default profile from the system property file data */
   private void setSystemDefaultProfile(PropFileData objPropFileData)
   {
     String profileName = "";
     if(objPropFileData == null)
     {
       Log.errorLog(className, "setSystemDefaultProfile", "", "", "System property file not found in $NS_WDIR/webapps/properties/ directory. " +
               "FileName = System.prop. So going to use default profile as login profile.");
       profileName = "_default";
     }
     else
     {
       profileName = getProfileNameByProjSubProj(objPropFileData);
     }
       setSystemDefaultProfile(profileName);
   }
   
   public void setSystemDefaultProfile(String systemDefaultProfile)
   {
      this.systemDefaultProfile = systemDefaultProfile;
   }
      
   public void setUserDefaultProfile(String userDefaultProfile)
   {
      this.userDefaultProfile = userDefaultProfile;
   }
   
   public boolean isFavoriteLoading = false;
   /**
    * Applies with isUpdateGraphState false, then disables the update and next/previous buttons
    * again. The nested call re-enters the same monitor, since synchronized locks are reentrant.
    */
   public synchronized void applyProfile(TestRunData testRunData, RTGProfile rtgProfile, String favoriteName, boolean isBaselineSatesLoadedFromExternal, Vector vecLoadBaseline)
   {
    applyProfile(testRunData, rtgProfile, favoriteName, isBaselineSatesLoadedFromExternal, vecLoadBaseline,false);
    Start.disableProfileUpdateBtn();
    Start.enableDisableNxtPreviousBtn(false, false);
   }
   
  
   /**
    * Method to update side pane with particular graph. It expands the node of the given
    * graph in the side pane.
    *
    * @param graphUniqueKeyDTO graph to be expanded
    */
   public void showSelectedGraphInTree(GraphUniqueKeyDTO graphUniqueKeyDTO)
   {  
     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "showSelectedGraphInTree", "", "", "Method Called.");

     leftPane.showSelectedNodeExpanded(graphUniqueKeyDTO);
   }
   
   /**
    * Method to apply the profile. It will take time series which are already fetched, and create graph panels.
    *
    * @param testRunDataParam testRunDataParam object reference
    * @param rtgProfileParam rtgProfileParam object reference
    * @param selectedProfileName selectedProfileName name of profile
    * @param baselineEnabled baseline enabled or not.
    * @param vector baseline vector.
    */
   public synchronized void applyProfile(TestRunData testRunDataParam, RTGProfile rtgProfileParam, String selectedProfileName, boolean baselineEnabled, Vector vector, boolean isUpdateGraphState)//apply profile
   {
     try
     {
       if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "applyProfile", "", "", "Method Called.");
        
       isFavoriteLoading = true;
       long st_time = System.currentTimeMillis();

       Start.disableProfileUpdateBtn();
       Start.enableDisableNxtPreviousBtn(false, false);
       if (Start.debugLevel > 0)
         Log.debugLogAlways(className, "applyProfile", "", "", "Method Called. Favorite Name = " + selectedProfileName + ", Baseline enable flag = " + baselineEnabled
           + ", Update Graph State Flag = " + isUpdateGraphState
           + ", initializeGUI = " + initializeGUI 
           + " , numRows = " + this.numRows + " , numCols = " + this.numCols + " , numDisplayPanels = " + this.numDisplayGraphPanels
           + " RTG_numRows = " + rtgProfileParam.numRows + " , cols = " + rtgProfileParam.numColumn + " , numDisplayPanels = " + rtgProfileParam.numPanel);

       this.rtgProfile = rtgProfileParam;
       changedGraphColors = new HashMap();
       rtgProfileParam.selectedProfileName  = selectedProfileName;

       seriesColorIndex = 0;

       leftPane.updateNode(testRunDataParam, selectedProfileName, vector);

       loadGraphIndexPresentInProfile(rtgProfileParam);
       int isBaseLineTrackingGraphInProfileFlag = 0; //If any of the panel have baseline tracking graph, this flag will be set to 1
       // The first panel with a baseline-tracking graph, or a graph that is not present, sets the
       // flag and ends the loop.
       for(int panelIndx = 0; panelIndx < getGraphPanelNum(); panelIndx++)
       {
         
         if(graphPanel[panelIndx] != null)
         {    
            if (graphPanel[panelIndx].getPanelProperties().isFlagBaselineTracking() || graphPanel[panelIndx].getPanelProperties().isFlagGraphNotPresent())
            {
              isBaseLineTrackingGraphInProfileFlag = 1;
              break;
            }
            
           if(graphPanel[panelIndx].getPanelProperties() != null && rtgProfileParam.panelInfo[panelIndx] != null){
            graphPanel[panelIndx].getPanelProperties().setPercentile(rtgProfileParam.panelInfo[panelIndx].isPercentilePanel());
            graphPanel[panelIndx].getPanelProperties().setSlabCount(rtgProfileParam.panelInfo[panelIndx].isSlabCountPanel());
           }
         }  
       }
       // Auto-activation needs a baseline vector, a flagged panel, and auto-activate mode "on".
       if(vector != null && isBaseLineTrackingGraphInProfileFlag != 0 && Start.testAutoActivateMode.equals("on"))
       {
         Log.debugLogAlways(className, "applyProfile", "", "", "AutoActivate Graphs.");
         // Getting graph and panel property of displayed graphs
         ArrayList searchResults = getDisplayedGraphIndexes();
         if (leftPane.arrPanelGraphPropertiesForOpenAll != null)
         {
           for(int indx = 0; indx < leftPane.arrPanelGraphPropertiesForOpenAll.length; indx++)
           {
             searchResults.add(leftPane.arrPanelGraphPropertiesForOpenAll[indx]);
           }
         }
         
         PanelGraphProperties arrPanelGraphProperties[];
         arrPanelGraphProperties = new PanelGraphProperties[searchResults.size()];
         for(int i=0;i<arrPanelGraphProperties.length;i++)
         {
           arrPanelGraphProperties[i] = (PanelGraphProperties) searchResults.get(i);
         }
          PanelProperties arrPanelProperties[];
          
          arrPanelProperties = new PanelProperties[arrPanelGraphProperties.length];
          for(int i=0;i<arrPanelGraphProperties.length;i++)
          {
            arrPanelProperties[i] = new PanelProperties();
            // Every entry gets the active panel's properties object, so they all share one
            // instance.
            arrPanelProperties[i] = graphPanel[activePanelNumber].getPanelProperties();
          }
         leftPane.getGraphDataIfNotAvailable(arrPanelGraphProperties, arrPanelProperties);
         Start.progressBar.setVisible(true);
       }
       createGraphTimeSeries();
       //Lets process all the percentile and slab count Panel.

       if (GraphPanelUtils.isPercentileAvail(Start.debugLevel))
       {
         // Byte 0 requests percentile data and byte 1 requests slab-count data. Both use the
         // active panel's compare info.
         new PercentileRequestHandler(true, -1, Start.debugLevel, (byte) 0, graphPanel[activePanelNumber].getPanelProperties().getCompareInfoObject());
       }
       if (GraphPanelUtils.isSlabCountAvail(Start.debugLevel))
       {
         new PercentileRequestHandler(true, -1, Start.debugLevel, (byte) 1, graphPanel[activePanelNumber].getPanelProperties().getCompareInfoObject());
       }
       
       // Baseline tracking takes the place of derived-graph processing. Only one of the two runs.
       if(isBaseLineTrackingGraphInProfileFlag != 0)
       {
         enableBaselineTrackingByRTGProfiles();
       }
       else
       {
         // Process all the derived graphs on all panels.
         processDerivedGraphOnRequestedPanels(getGraphPanelNum());
       }
      
       regenerateSeriesOnEachPanel(getGraphPanelNum());
       createBlankPanel();


       // A panel is made active only on the first apply. initializeGUI is set true just below.
       if (initializeGUI == false)
       {
         makeGraphPanelActive(activePanelNumber);
       }
       
       rtgProfileParam.getPanelCaptionList();
       initializeGUI = true;

       // mergeGroupNum is static and narrowed to short, so it is shared by all instances.
       if (rtgProfileParam.numMergedGrp  != 0)
       {
         LeftPane.mergeGroupNum = (short)rtgProfileParam.numMergedGrp;
       }
       else
       {
         LeftPane.mergeGroupNum  =0;
       }

       long end_time = System.currentTimeMillis();

       Start.updateCurrentProfile(selectedProfileName);
       setSelectedGraphTimeMenuItem(getGraphPanelNum());
       Start.logTimeTaken(className, "applyProfile", " applyProfile " + selectedProfileName, st_time, end_time);
       Start.disableProfileUpdateBtn();
       Start.enableDisableNxtPreviousBtn(false, false);
     }catch(Exception e){
        Log.stackTraceLog(className, "applyProfile","","", "Exception - ", e);
      }

   }
   
   
   /**
    * This method collects the graph DTO's (except derived graphs) used by the panels of the profile
    * and requests their graph data if it is not available.
    */
   private void loadGraphIndexPresentInProfile(RTGProfile rtgProfile) {
  long st_time = System.currentTimeMillis();
  try
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "loadGraphIndexPresentInProfile", "", "", "method called");

    if (rtgProfile != null)
    {
    ArrayList listGraphUniqueKeyDTO = new ArrayList();
    ArrayList listPanelProperties = new ArrayList();
    // panelInfo must have at least numDisplayGraphPanels entries. A null entry skips that panel.
    for (int p = 0; p < numDisplayGraphPanels; p++)
    {
      if(rtgProfile.panelInfo[p] != null)
      {
        GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = rtgProfile.panelInfo[p].getCurrGraphUniqueKeyDTOs();
        if(arrGraphUniqueKeyDTO == null)
        {
          Log.debugLogAlways(className, "loadGraphIndexPresentInProfile", "", "", "arrGraphUniqueKeyDTO is null for panel " + p + ". So getting default graphs.");
          // A panel with no stored graph keys falls back to the profile's default graphs for that
          // panel.
          arrGraphUniqueKeyDTO = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, p);
        }
        
        if(arrGraphUniqueKeyDTO != null)  
        {
          for(int indx = 0; indx < arrGraphUniqueKeyDTO.length; indx++)
          {
            GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[indx];
            if(graphUniqueKeyDTO == null || graphUniqueKeyDTO.getGraphType() == GraphUniqueKeyDTO.DERIVED_GRAPH)
              continue;
           
            //Now comparing GraphUniqueKeyDTO with list of graphUniqueKeyDTOs which we are collecting in listGraphUniqueKeyDTO
            if(!listGraphUniqueKeyDTO.contains(graphUniqueKeyDTO))
            {
              listGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
              PanelProperties panelProp = createPanelProperties(p);
              listPanelProperties.add(panelProp);
            }
          }
        }
      }
    }
    
    if(listGraphUniqueKeyDTO == null || listGraphUniqueKeyDTO.size() == 0)
     return;
   
    // Converting list to array of graph DTO's
    GraphUniqueKeyDTO arrGraphDTO[] = convertGraphDTOListToArray(listGraphUniqueKeyDTO);
   
    PanelGraphProperties arrPanelGraphProperties[];
    arrPanelGraphProperties = new PanelGraphProperties[listGraphUniqueKeyDTO.size()];
    PanelProperties panelProp[];
    panelProp = new PanelProperties[arrPanelGraphProperties.length];
    for(int indx = 0; indx < arrGraphDTO.length; indx++)
    {
      PanelGraphProperties panelGraphProperties = new PanelGraphProperties();
      panelGraphProperties.setGraphUniqueKeyDTO(arrGraphDTO[indx]);
      arrPanelGraphProperties[indx] = panelGraphProperties;
      panelProp[indx] = (PanelProperties) listPanelProperties.get(indx);
    }

     leftPane.getGraphDataIfNotAvailable(arrPanelGraphProperties, panelProp);
    }
  }catch(Exception ex)
   {
     Log.stackTraceLog(className, "loadGraphIndexPresentInProfile", "", "", "Exception - ", ex);
   }
   if (Start.profileMode > 0)
   {
      long end_time = System.currentTimeMillis();
      // Integer division reports whole seconds, so 1500 ms is logged as 1.
      Log.debugLogAlways(className,  "loadGraphIndexPresentInProfile", "", "", "Total Time Taken by method loadGraphIndexPresentInProfile = " + (end_time - st_time) / 1000 + " seconds");
   }
}

   /**
    * Returns the panel properties of the given panel, or new panel properties if the panel does not exist.
    *
    * @param panelNumber
    * @return 
    */
   private PanelProperties createPanelProperties(int panelNumber)
 {
  try
  {
    if(Start.debugLevel > 2)
    Log.debugLogAlways(className, "createPanelProperties", "", "", "Method Called. panelNumber = " + panelNumber);
    if(graphPanel[panelNumber] != null)
    {
      return (graphPanel[panelNumber].getPanelProperties());
    }
    PanelProperties properties = new PanelProperties();
    properties.setElapsedTime(TestRunDataType.isElapsed(Start.product));
    boolean isFromHttp = false;
    // Offline view mode marks the data as coming over HTTP.
    if(Start.testViewMode.equals("offline"))
      isFromHttp = true;
    TestRunDataType dataType = null;
    // In NDE continuous mode the data type comes from the default execution data view key, not
    // from the view mode.
    if (testRunData != null && testRunData.isnDE_Continuous_Mode())
    {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "createPanelProperties", "", "", "Generate Graph Data With Key = " + Start.defaultExecutionDataView);
      dataType = TestRunDataType.getTestRunDataTypeObjByLastNKey(Start.defaultExecutionDataView);
    } else {
      dataType = new TestRunDataType(isFromHttp, Start.product);
    }
    properties.setPanelDataType(dataType.getHMapKey());
    
    return properties;
    
  }catch(Exception ex)
  {
    Log.errorLog(className,  "createPanelProperties", "", "", "Exception - " + ex);
  } 
   return null;
 }

 
}
