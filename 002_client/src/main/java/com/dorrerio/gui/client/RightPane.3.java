package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.swing.JPanel;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GDFInfoDTO;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KryoCompression;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestControlData;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;

import pacScenario.SchUtility;

public class RightPane extends JPanel  implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition
{
  public int numDisplayGraphPanels;
  String className = "RightPane";
  public TestRunData  testRunData = null;
  private GraphNames graphNames = null;
  public boolean needToShowGDFChangeProgressBar = false;// indicate whether there is need to show progress-bar on GDF changed.
  public static ArrayList<String> arrParsedDerivedExpList;
  public GraphPanel[] graphPanel;

  /**
   * Drops non-derived graphs that the current GDF no longer has from every visible panel, then
   * rebuilds each panel's series.
   */
  private void updateGraphInAllVisiblePanel()
  {
      try
      {
          Log.debugLogAlways(className, "getGraphsFromAllVisiblePanel", "", "", "Method Called");
          for (int i = 0; i < numDisplayGraphPanels; i++)
          {
              // Null and blank panels have no graphs to check.
              if (graphPanel[i] == null || graphPanel[i].getPanelProperties().isBlankPanel() == true)
                  continue;

              PanelGraphProperties panelGraphProperties[] = graphPanel[i].getPanelGraphProperties();
              if (panelGraphProperties == null || panelGraphProperties.length == 0)
              {
                  Log.debugLogAlways(className, "getGraphsFromAllVisiblePanel", "", "", "Graphs are not available in panel " + i + ".");
              }

              ArrayList<PanelGraphProperties> arrayList = new ArrayList<PanelGraphProperties>();

              for (int j = 0; j < panelGraphProperties.length; j++)
              {
                  // Derived graphs are not looked up in the GDF.
                  if (panelGraphProperties[j].isDerived()) // derived graphs are kept as they are
                  {
                      arrayList.add(panelGraphProperties[j]);
                      continue;
                  }

                  GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[j].getGraphUniqueKeyDTO();
                  // An index of -1 means the key is not in the current graphNames, so the graph is
                  // left out.
                  if (graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO) == -1)
                  {
                      Log.debugLogAlways(className, "getGraphsFromAllVisiblePanel", "", "", "Graph With " + graphUniqueKeyDTO + ", is not available in current GDF. so removed from panel " + i + ", Graph List.");
                  }
                  else
                  {
                      arrayList.add(panelGraphProperties[j]);
                  }
              }

              // Gives null when no graph survived, which sends the panel down the removeSeries
              // branch.
              PanelGraphProperties arrGraphsInGraphPanel[] = changePanelGraphListToArray(arrayList);

              if (arrGraphsInGraphPanel == null)
              {
                  graphPanel[i].removeSeries(i);
                  graphPanel[i].repaint();
              }
              else
              {
                  graphPanel[i].setPanelGraphProperties(arrGraphsInGraphPanel);
              }
              // Runs whether the panel kept graphs or lost them all.
              graphPanel[i].removeAndAddSeries();

          } // End of panel number loop
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
  }

  /**
   * Returns null, not an empty array, for a null or empty list and on any exception.
   */
  public PanelGraphProperties[] changePanelGraphListToArray(ArrayList<PanelGraphProperties> arrayList)
  {
      try
      {
          if (arrayList == null || arrayList.size() == 0)
          {
              return null;
          }

          PanelGraphProperties[] sizePanelGraphProperties = new PanelGraphProperties[arrayList.size()];

          for (int i = 0; i < arrayList.size(); i++)
          {
              sizePanelGraphProperties[i] = (PanelGraphProperties) arrayList.get(i);
          }

          return sizePanelGraphProperties;
      }
      catch (Exception e)
      {
          e.printStackTrace();
          return null;
      }
  }

  private void updatePanelGraphs()
  {
      try
      {
          Log.debugLogAlways(className, "updatePanelGraphs", "", "", "Method Called.");
      
          updateGraphInAllVisiblePanel();
          repaintLowerAndRightPanels();
      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
  }
  
  /**
   * Rebuilds graphNames after a GDF change, using the compressed GDF carried in the packet when
   * present and otherwise asking the dashboard servlet for it.
   */
  public void handleGDFChanges(final data serializedTestCtrlData)
  {
	try
	{
	  Log.debugLogAlways(className, "handleGDFChanges", "", "", "Method Called.");

      Runnable r = new Runnable()
      {
        public void run()
        {
          GraphNames newGraphNames = null;
          GraphNames diffGraphNames = null;

          ArrayList<GraphUniqueKeyDTO> newGraphsList = new ArrayList<GraphUniqueKeyDTO>();
          ArrayList<GraphUniqueKeyDTO> diffGraphsList = new ArrayList<GraphUniqueKeyDTO>();

          if(needToShowGDFChangeProgressBar)
          {
            Log.debugLogAlways(className, "handleGDFChanges", "", "", "Enabling ProgressBar for GDF Change.Progress Bar Enabled ? = " + needToShowGDFChangeProgressBar);
            Start.progressBar.setLabelMsg("Updating Time Based Data. Please Wait.....");
			Start.progressBar.setVisible(true);
          }

          GDFInfoDTO gdfInfoDTO = null;
          GDFInfoDTO gdfInfoDTO1 = new GDFInfoDTO();

          if(serializedTestCtrlData.getArrCompressedGDFInfoDTO() == null) //GDF object is not in the data packet, so get it from the server.
          {
        	Log.debugLogAlways(className, "handleGDFChanges", "", "", "GDF is changed. Getting New GDF from Dashboard Server.");
            StringBuffer log = new StringBuffer();
            DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
            // The request names the test run, active partition and GDF version to fetch.
            gdfInfoDTO1.setTestRun(testRunData.getTestRun());
            gdfInfoDTO1.setActivePartitionDirName(serializedTestCtrlData.getTestCtrlDataObj().getActiveParitionName());
            gdfInfoDTO1.setCurrentGDFVersion(serializedTestCtrlData.getTestCtrlDataObj().getVersionNumber());
            gdfInfoDTO = (GDFInfoDTO)dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", gdfInfoDTO1, log);
          }
          else
          {
        	Log.debugLogAlways(className, "handleGDFChanges", "", "", "GDF is changed. Uncompressing GDF object from data packet.");
            gdfInfoDTO = (GDFInfoDTO) (new KryoCompression().deSerializeGDFInfoDTO(serializedTestCtrlData.getArrCompressedGDFInfoDTO()));
          }

          // On failure the current graphNames is left unchanged and only the progress bar is
          // hidden.
          if(gdfInfoDTO == null || gdfInfoDTO.getTestRunGDFDataList() == null)
          {
            Log.debugLogAlways(className, "handleGDFChanges", "", "", "Unable to Get GDF Data for Active Partition " + serializedTestCtrlData.getTestCtrlDataObj().getActiveParitionName() +
                                                                      ", and Test Run = " + testRunData.getTestRun() + ", Partition File Sequence Number = " + serializedTestCtrlData.getTestCtrlDataObj().getVersionNumber());
          }
          else
          {
            if(Start.debugLevel > 1)
            Log.debugLogAlways(className, "handleGDFChanges", "", "", "Partition Name = " + gdfInfoDTO.getActivePartitionDirName() + 
                                                                      " , gdf version = " + gdfInfoDTO.getCurrentGDFVersion() +
                                                                      " , gdf data list = " + Arrays.deepToString(gdfInfoDTO.getTestRunGDFDataList()));

            Log.debugLogAlways(className, "handleGDFChanges", "", "", " isDiffFile = " + gdfInfoDTO.isDiffFileAvailable());
            if(gdfInfoDTO.isDiffFileAvailable() == true)
            {
              diffGraphNames = GraphNameRequestHandler.createGraphNames(testRunData.getTestRun(), gdfInfoDTO.getTestRunGDFDataList(), gdfInfoDTO.getTestRunPDFDataList(), serializedTestCtrlData.getTestCtrlDataObj().getActiveParitionName(), String.valueOf(gdfInfoDTO.getCurrentGDFVersion()), false);
              Log.debugLogAlways(className, "handleGDFChanges", "", "", "gdf version = " + diffGraphNames.getGdfVersion());

              // Vectors whose status is true go into diffGraphsList and the others into
              // newGraphsList.
              getListOfDTOs(diffGraphNames, newGraphsList, diffGraphsList);
              // Merges the diff into the old graphNames, so this has to run before graphNames is
              // reassigned.
              newGraphNames = GraphNameRequestHandler.applyDiff(0, graphNames, diffGraphNames, true);
            }
            else
            {
              //No diff file, so GraphNames is built from the full GDF.
              newGraphNames = new GraphNames(testRunData.getTestRun(), gdfInfoDTO.getTestRunGDFDataList(), gdfInfoDTO.getTestRunPDFDataList(), serializedTestCtrlData.getTestCtrlDataObj().getActiveParitionName(), false);
            }
            if(diffGraphNames != null)
            {
              // The tree is updated only when the diff produced at least one new or changed graph.
              if((newGraphsList != null) && (newGraphsList.size() > 0) || ((diffGraphsList != null) && diffGraphsList.size() > 0))
                updateTreeWithAddedNodesForDiff(newGraphsList, diffGraphsList, graphNames, diffGraphNames);
            }
            else
              updateTreeWithAddedNodes(null, null, graphNames, newGraphNames);

            // The tree update above must still see the old graphNames, so the field is replaced
            // only after it; testRunData.graphNames is updated with it so both refer to the same
            // object.
            graphNames = newGraphNames;
            testRunData.graphNames = newGraphNames;
          }

          // Hidden on every path, even when it was never shown.
          Start.progressBar.setVisible(false);
        }
      };

      Thread t1 = new Thread(r, "threadForGDFChange");

      ExecutorService es = Executors.newCachedThreadPool();
      // The executor calls t1.run() on one of its own threads, so the name "threadForGDFChange" is
      // not the name of the thread that does the work.
      es.execute(t1); 
      es.shutdown();
      // Blocks the caller until the GDF-change task has finished, so graphNames and
      // testRunData.graphNames are already replaced when handleGDFChanges returns.
      while(es.isTerminated() != true)
      {
      }  
    }catch(Exception e) 
    {
        // Only covers setting up and waiting for the task; an exception thrown inside run()
        // happens on the pool thread and does not reach this block.
        Log.stackTraceLog(className, "handleGDFChanges", "", "", "Exception - ", e);
		Start.progressBar.setVisible(false);
	}
  }

  /**
   * Splits every vector of every group in the given graphNames, which hides the field of the same
   * name, into keys for new graphs and for changed graphs.
   */
  public void getListOfDTOs(GraphNames graphNames, ArrayList<GraphUniqueKeyDTO> newGraphsList, ArrayList<GraphUniqueKeyDTO> diffGraphsList)
  {
    try
    {
      if(Start.debugLevel > 1)
         Log.debugLogAlways(className, "getListOfDTOs", "", "", "method called.");

      int listOfGroupIds[] = graphNames.getGroupIdArray();

      for(int i = 0; i < listOfGroupIds.length; i++)
      {
        // Status and name-index arrays are read with the same index j, so their entries must line
        // up one to one.
        boolean[] arrVectorStatus = ((GroupGraphInfo) graphNames.getGroupGraphMap().get(listOfGroupIds[i])).getGraphNameCommonInfo().getArrVectorStatus();
        int[] arrVectornameIndex = ((GroupGraphInfo) graphNames.getGroupGraphMap().get(listOfGroupIds[i])).getGraphNameCommonInfo().getArrVectorNamesIndex();

        if((arrVectornameIndex == null) && (arrVectorStatus == null))
        {
          continue;
        }

        for(int j = 0; j < arrVectornameIndex.length; j++)
        {
          // Each vector expands into one key per graph id of its group.
          ArrayList<GraphUniqueKeyDTO> currGraphsDTOList = getGraphDTOByVectorName((String) graphNames.getVectorMappingMap().get(arrVectornameIndex[j]), (GroupGraphInfo) graphNames.getGroupGraphMap().get(listOfGroupIds[i]), listOfGroupIds[i], graphNames);

          if(arrVectorStatus[j] == true)
            diffGraphsList.addAll(currGraphsDTOList);
          else
            newGraphsList.addAll(currGraphsDTOList);
        }
      }
    }catch(Exception e)
    {
       Log.stackTraceLog(className, "getListOfDTOs", "", "", "Exception - ", e);
    }
  }

  /**
   * Builds one GraphUniqueKeyDTO per graph id of the group for the given vector name; returns null
   * on an exception.
   */
  public ArrayList<GraphUniqueKeyDTO> getGraphDTOByVectorName(String vectorName, GroupGraphInfo groupGraphInfo, int groupId, GraphNames graphNames)
  {
    try
    {
      if(Start.debugLevel > 1)
         Log.debugLogAlways(className, "getGraphDTOByVectorName", "", "", "method called. vectorName = " + vectorName);

      ArrayList<GraphUniqueKeyDTO> currGraphsList = new ArrayList<GraphUniqueKeyDTO>();

      short[] arrGraphId = groupGraphInfo.getGraphNameCommonInfo().getArrGraphId();

      for(int j = 0; j < arrGraphId.length; j++)
      {
        currGraphsList.add(new GraphUniqueKeyDTO(groupId, arrGraphId[j], vectorName, graphNames));
      }

      return currGraphsList;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, "getGraphDTOByVectorName", "", "", "Exception - ", e);
    }

    return null;
  }
  
  /**
   * Recomputes the formula of every derived graph in every time-based data entry and writes each
   * non-null result back through the entry's DerivedDataProcessor.
   */
  public void updateDerivedGraphOnGDFChange()
  {
    try
    {
      if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "updateDerivedGraphOnGDFChange", "", "", "Method Called.");

      Set set = testRunData.hMapTimeBasedTestRunData.entrySet();
      Iterator iterator = set.iterator();

      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry) iterator.next();
        TimeBasedTestRunData timeBasedTestRunDataObj = (TimeBasedTestRunData) entry.getValue();
        // Entries of type 2 are skipped and their derived graphs keep their formulas.
        if(timeBasedTestRunDataObj.getTestRunDataTypeObj().getType() == 2)
        {
           Log.errorLog(className, "updateDerivedGraphOnGDFChange", "", "", "Skipping TBTRD with key = " + timeBasedTestRunDataObj.getTestRunDataTypeObj().getHMapKey());
           continue;
        }

        ArrayList<DerivedGraphInfo> arrDerivedGraphInfo = timeBasedTestRunDataObj.getDerivedDataProcessor().getArrDerivedGraphInfo();

        DerivedDataProcessor derivedDataProcessor = timeBasedTestRunDataObj.getDerivedDataProcessor();

        for(int i = 0; i < arrDerivedGraphInfo.size(); i++)
        {
          DerivedGraphInfo derivedGraphInfoObj = arrDerivedGraphInfo.get(i);
          String newFormula = recalculateIndicesForPattern(derivedGraphInfoObj);//get NewFormula

          derivedGraphInfoObj.setDerivedGraphFormula(newFormula); //set New Formula

          if(newFormula == null)
          {
             if(Start.debugLevel > 0)
               Log.debugLogAlways(className, "updateDerivedGraphOnGDFChange", "", "", "New Formula is null.." );
             // A null formula ends the whole update, so the remaining derived graphs and
             // time-based entries are not processed.
             return;
          }
          else
          {
            if(Start.debugLevel > 0)
               Log.debugLogAlways(className, "updateDerivedGraphOnGDFChange", "", "", "Formula generated after GDF change is not null, so updating DerivedGraphInfo.");
            derivedDataProcessor.updateDerivedGraphInfoObj(derivedGraphInfoObj);//update in ArrayList.
          }
        }//End of for loop for arrDerivedGraphInfo.
      }//End of while for set.
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "updateDerivedGraphOnGDFChange", "", "", "Exception - ", e);
    }
  }

  /**
   * Rebuilds a derived graph's formula from its pattern after a GDF change. Returns null when the
   * pattern's graphs cannot be found or are unchanged, or on an exception, and otherwise the
   * rebuilt formula, which stays "" if the pattern gives no names.
   */
  public String recalculateIndicesForPattern(DerivedGraphInfo derivedGraphInfoObj)
  {
    try
    {
      if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Method Called.");

      StringBuffer msg = new StringBuffer();
      String newFormulaForPattern = "";

      if (derivedGraphInfoObj.getDerivedGraphFormula().equals("")) 
      {
         msg.append("Please enter derived graph expression.");
      }
      
      ArrayList arrGraphList = derivedGraphInfoObj.getArrGraphsList();

      int groupId =0;
      int graphId = 0;
      // The first stored graph's key takes precedence over the group and graph ids held on the
      // info object.
      if(arrGraphList.size() > 0) //Fetching groupId and graphId from arrGraphList.
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Old Graph List is not null, so setting groupId and graphId.");
        groupId = ((GraphUniqueKeyDTO)arrGraphList.get(0)).getGroupId();
        graphId = ((GraphUniqueKeyDTO)arrGraphList.get(0)).getGraphId();
      }
      else // Fetching groupId and graphId from derivedGraphInfoObj.
      {
        groupId = derivedGraphInfoObj.getGroupId();
        graphId = derivedGraphInfoObj.getGraphId();
      }

      ArrayList graphList = DerivedDataUtils.handlePatternForDerivedGraph(groupId, graphId, derivedGraphInfoObj.getPattern());
      if(graphList == null) //graphList will be null, it means either Group is deleted or graphs of formula are not available in Group.
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Graph List coming null. Either Group is deleted or graphs of formula are not available in Group.");

        // The first old graph's ids are copied onto the object before the list is emptied, because
        // with an empty list the next recalculation reads the ids from the object itself.
        if(arrGraphList.size() > 0)
        {
          derivedGraphInfoObj.setGroupId((((GraphUniqueKeyDTO)arrGraphList.get(0)).getGroupId()));
          derivedGraphInfoObj.setGraphId(((GraphUniqueKeyDTO)arrGraphList.get(0)).getGraphId());
        }
        derivedGraphInfoObj.setArrGraphsList(new ArrayList<GraphUniqueKeyDTO>());

        return null;
      }

      boolean bFormulaModified = false;
      // A different graph count is taken as a changed formula without comparing the graphs.
      if(graphList.size() != arrGraphList.size()) //This check indicates that GDF has changed.
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Size of arrayList after GDF change varies, so setting isGDFChange flag as true.");
        bFormulaModified = true;
      }
      else //Sizes match, so the graphs themselves are compared.
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Size of graphList array before and after GDF change matches.");

        //DerivedDataUtils.getSubstractedGraphListForDerivedGraph returns true if both lists hold the same graphs, that means derived graph is not changed.
        if(DerivedDataUtils.getSubstractedGraphListForDerivedGraph(graphList, arrGraphList))
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Derived Graph not changed due to GDF change.");
          return null;
        }
        else
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Derived Graph Formula is changed due to GDF change.");
          bFormulaModified = true;
        }
      }

      if(bFormulaModified)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Derived Graph Formula will change after GDF change.");

        ArrayList<String> subStrListForPattern = DerivedDataUtils.getNewGraphList(derivedGraphInfoObj.getPattern(), groupId);
        String replacedGraphName = "";

        for (int j = 0; j < subStrListForPattern.size(); j ++)
        {
          if(subStrListForPattern.get(j) != null)
          {
            // Non-null names are joined with commas, e.g. [A, B, C] gives "A,B,C".
            if(j == 0)
              replacedGraphName = subStrListForPattern.get(0);
            else
              replacedGraphName = replacedGraphName + "," + subStrListForPattern.get(j);
          }

          if(!subStrListForPattern.equals(""))
          {
            for(int k = 0; k < subStrListForPattern.size(); k ++)
            {
              newFormulaForPattern = DerivedDataUtils.changeFormula(derivedGraphInfoObj.getPatternFormula(), replacedGraphName);

             // A formula containing "_" is parsed again against the current graph names, and only
             // the first parsed expression is kept.
             if(derivedGraphInfoObj.getDerivedGraphFormula().contains("_"))
             {
               // The result goes into a static list shared by all RightPane instances.
               arrParsedDerivedExpList = ParseDerivedExp.getParsedDerivedExpList(newFormulaForPattern, msg, Start.rightPane.getGraphNames()); 
               newFormulaForPattern = (arrParsedDerivedExpList.get(0)).toString().trim();
             }
            }
            if(Start.debugLevel > 0)
               Log.debugLogAlways(className, "recalculateFormulaForDerivedGraphs", "", "", "newFormulaForPattern = " + newFormulaForPattern);

            derivedGraphInfoObj.setDerivedGraphFormula(newFormulaForPattern);
           }
        }
     }
     else
     {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Derived Graph Formula is not changing. Formula is " + derivedGraphInfoObj.getDerivedGraphFormula());
     }

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "newFormulaForPattern = " + newFormulaForPattern);
      return newFormulaForPattern;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "recalculateIndicesForPattern", "", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * Collects the DerivedGraphProperties of every derived graph in the first numDisplayGraphPanels
   * panels; returns null on any exception, including a null panel or graph array.
   */
  private ArrayList<DerivedGraphProperties> getDerivedGraphFromAllPanels()
  {
    try
    {
      ArrayList<DerivedGraphProperties> arrDerivedGraphProperties = new ArrayList<DerivedGraphProperties>();

      for(int i=0; i<numDisplayGraphPanels; i++)
      {
        PanelGraphProperties panelGraphProperties[] = graphPanel[i].getPanelGraphProperties();
            for(int j=0; j<panelGraphProperties.length; j++)
            {
               PanelGraphProperties panelGraphObj = panelGraphProperties[j];

               if(panelGraphObj.isDerived())
               {
                  arrDerivedGraphProperties.add(panelGraphObj.getDerivedGraphProperties());
               }
            }
      }
      return arrDerivedGraphProperties;
    }catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

   /**
    * Stores incoming test control data and brings the pause/resume labels, window titles and
    * schedule progress bar into line with it.
    */
   public void putTestControlData(final TestControlData testCtrlData) 
   {
      try
      {
          if(Start.debugLevel > 3)
            Log.debugLogAlways(className, "putTestControlData", "", "", "Method Called. isPaused = " + testCtrlData.isPaused() + ", GDF changed = " + testCtrlData.isGDFChanged());
            
          // Copied first because the pause state below is read from the stored copy, not from the
          // argument.
          TestControlData.copyData(testCtrlData, testRunData.testCtrlData);
          
          /* If GDF has changed, nothing more is done here. */
          if(testCtrlData.isGDFChanged())
          {
            if(Start.debugLevel > 3)
              Log.debugLogAlways(className, "putTestControlData", "", "", "Detecting GDF Changed in Running Test.");
            // When the GDF changed, the data is stored but the pause/resume display is left as it
            // was.
            return;
          }
          
          boolean isPaused = testRunData.testCtrlData.isPaused();
          if(TopPaneMenu.pauseResumeLogWindow != null)
          {
             TopPaneMenu.pauseResumeLogWindow.updateWindow();
             // The pause/resume button stays enabled only while the test run is not over.
             TopPaneMenu.pauseResumeLogWindow.pauseResumePanel.setEnableBtn(! testRunData.isTestRunIsOver());
          }

          if(isPaused)
          {
            if(TopPaneMenu.pauseResumeLogWindow != null)
              TopPaneMenu.pauseResumeLogWindow.pauseResumePanel.setLabel("Resume Test");
             Start.frame.setTitle(Start.createTitle("Paused"));
             if(Start.runTimeProgressFrame != null)
               Start.runTimeProgressFrame.setTitle(Start.createTitle("Run Time Progress - Paused"));
          }
          else
          {
            Start.frame.setTitle(Start.createTitle(""));
            if(TopPaneMenu.pauseResumeLogWindow != null)
              TopPaneMenu.pauseResumeLogWindow.pauseResumePanel.setLabel("Pause Test");
            
            if(Start.runTimeProgressFrame != null)
            {
              Start.runTimeProgressFrame.setTitle(Start.createTitle("Run Time Progress"));
              // The schedule progress bar is redrawn on its own thread, only when the test is not
              // paused and the progress frame exists.
              Runnable runTimeProgressBar = new Runnable() 
              {
                public void run()
                {
                  SchUtility schUti = new SchUtility();
                  schUti.setVerticalBar(Start.objSchMain.schScheduleData.getChart(), Start.objSchMain.schScheduleData.getCurrentRunningTime(), testRunData, Start.objSchMain.schScheduleData);
                }
              };
              Thread t = new Thread(runTimeProgressBar, "ThreadForProgressBar");
              t.start();
            }
          }
      }
      catch(Exception e)
      {
          Log.stackTraceLog(className, "putTestControlData", "", "", "Exception - ", e);
      }
   }
}
