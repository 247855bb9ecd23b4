/*
 * Builds a geographic map view for one graph panel by attaching each graph's current statistic to
 * the location that graph belongs to. The constructor stores its inputs and calls init. init
 * fetches location data from the server when none was passed in, fills each location's per-graph
 * entries from the panel's graphs, and then hands the graph keys and location map to
 * SVGApplication, which builds the Swing component kept in geomapComponent. The graph key array is
 * built only on the first update, either from the graphs already on the panel or by expanding the
 * first graph across every vector of its group. Failures are logged and swallowed, so fields can
 * stay null.
 */
package com.dorrerio.gui.client.GeoMap;

import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Start;
import com.dorrerio.nv.geomap.NVGeoMap;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;

import pac1.Bean.GeoMap.GeoMapColorAndDataDTO;
import pac1.Bean.GeoMap.GeoMapDataDTO;
import pac1.Bean.GeoMap.GeoMapLocationDataDTO;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class AddGeoMap
{
  public static String className = "AddGeoMap";
  public GeoMapDataDTO geoMapDataDTO = null;
  public PanelGraphProperties panelGraphProperties[] = null;
  private static int debugLevel = 0;
  public static int PAGE_STATS_GROUP_ID = 10210;
  public static int SESSION_STATS_GROUP_ID = 10215;
  public NVGeoMap nvGeoMap = null;
  private boolean isGeoMapByLast = false;   //Flag for choose geomap by last value, otherwise by average value.
  /**
   * The default is replaced by the constructor argument; createGeoMap passes this value to
   * NVGeoMap.
   */
  public int zoomLevel = 4;
  /**
   * Once true, updateGeoMapByPanel no longer rebuilds the graph key array; a caller whose graphs
   * are already loaded can pass true to skip that step.
   */
  private boolean isGraphUniqueKeyDTOSet = false; 
  /**
   * In default mode this is replaced by the panel's first graph key, and createGeoMap uses it to
   * look up the graph name given to NVGeoMap.
   */
  private GraphUniqueKeyDTO usedGraphUniqueKeyDTO = null;
  /**
   * Set by createGraphUniqueKeyDTOArray or convertArrayListToPanelGraphPropArray and then passed
   * to SVGApplication and NVGeoMap; it stays null when the panel has no graphs or its group has no
   * vector names.
   */
  private GraphUniqueKeyDTO allGraphsAtPanel[] = null;  //Array for all the graphs at which geomap is right click.
  
  
  public SVGApplication svgApplication = null;
  public JComponent geomapComponent = null;
  /**
   * The initializer runs before the constructor body, so Start.rightPane must already exist even
   * though the constructor overwrites this value with its argument.
   */
  private int panelNum = Start.rightPane.activePanelNumber;

  /**
   * Any exception is logged, and the object is left partly built, with geomapComponent possibly
   * null.
   */
  public AddGeoMap (int panelNumber, boolean isGeoMapByLast, int debugLevel, 
           GraphUniqueKeyDTO usedGraphUniqueKeyDTO, int zoomLevel, GeoMapDataDTO geoMapDataDTO, boolean isGraphUniqueKeyDTOSet)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "AddGeoMap", "", "", "Constructor called, debugLevel = " + debugLevel + ", isGeoMapByLast = " + isGeoMapByLast
                + ", zoomLevel = " + zoomLevel + ", isGraphUniqueKeyDTOSet = " + isGraphUniqueKeyDTOSet);
      
      this.isGraphUniqueKeyDTOSet = isGraphUniqueKeyDTOSet; 
      // debugLevel is static, so each new instance changes the logging level for every AddGeoMap.
      AddGeoMap.debugLevel = debugLevel;
      this.usedGraphUniqueKeyDTO = usedGraphUniqueKeyDTO;
      this.isGeoMapByLast = isGeoMapByLast;
      this.zoomLevel = zoomLevel;
      this.geoMapDataDTO = geoMapDataDTO;  //sending the geoMapDataDTO from outside.
      this.panelNum = panelNumber;
      // Runs last because init reads every field assigned above.
      init();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "AddGeoMap:Constructor", "", "", "Exception - ", e);
    }
  }

  /**
   * The order is required: location data must exist before the update fills it, and the update
   * must run before SVGApplication is created, because it is what fills allGraphsAtPanel. If no
   * location data could be obtained, the call on the null DTO throws, the exception is caught
   * here, and geomapComponent stays null.
   */
  private void init ()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "Method Called.");

      getAndSetGeoMapDataIfNotAvail();

      updateGeoMapByPanel(panelNum);        
      svgApplication = new SVGApplication(panelNum, debugLevel, allGraphsAtPanel, geoMapDataDTO.getGeoMapLocationDataDTOMap());
      // The panel's USA flag decides which map variant createComponents builds.
      geomapComponent = svgApplication.createComponents(Start.rightPane.graphPanel[panelNum].getPanelProperties().isGeoByUSA());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }
  
  /*
   * If geoMapDataDTO closed, and again opens then if GeoMap is selected, geomap data is not available so this function get and set geomapdata
   */
  private void getAndSetGeoMapDataIfNotAvail()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getAndSetGeoMapDataIfNotAvail", "", "", "Method Called.");
      
      if(geoMapDataDTO == null)
      {
        // The server request is made inside the GeoLocationData constructor, so this line returns
        // only after that request finishes or fails.
        geoMapDataDTO = new GeoLocationData(debugLevel).getGeoMapDataDTO();
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getAndSetGeoMapDataIfNotAvail", "", "", "Received Geo Map Data = " + geoMapDataDTO.getGeoMapLocationDataDTOMap());
      }
      else
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getAndSetGeoMapDataIfNotAvail", "", "", "Geo Map Data = " + geoMapDataDTO.getGeoMapLocationDataDTOMap());
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getAndSetGeoMapDataIfNotAvail", "", "", "Exception - ", e);
    }
  }
  
  /*
   * Fills the graph data of each location in the geo map data from the graphs of the given panel.
   */
  public void updateGeoMapByPanel (int panelNumber)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "Method Called." + " isGeoMapByLast = " + isGeoMapByLast + ", panelNumber = " + panelNumber);
 
      if(geoMapDataDTO == null)
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "geoMapDataDTO is not available so continue.");
        return;
      }

      HashMap geoMapLocationDataDTOMap = geoMapDataDTO.getGeoMapLocationDataDTOMap(); 

      if (!isGraphUniqueKeyDTOSet)  //This will be execute for first time when graphs are not loaded.
      {
        // On the first call this can replace the panel's graphs with one graph per vector, so the
        // array read below already reflects that change.
        createGraphUniqueKeyDTOArray(panelNumber);
        isGraphUniqueKeyDTOSet = true;
      }

      PanelProperties props = Start.rightPane.graphPanel[panelNumber].getPanelProperties();
      if(props.isZoomed())
        props.setZoomed(false);
      String panelName = props.getPanelDataType();
      // If no run data exists for this data type, each graph's lookup below throws, the inner
      // catch logs it, and no location is updated.
      TimeBasedTestRunData timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelName);
     
      //TODO : for USA and World
      PanelGraphProperties arrPanelGraphProperties[] = Start.rightPane.graphPanel[panelNumber].getPanelGraphProperties();
      // Fallback key suffix: when a region such as "Dallas" is not in the map, "Dallas,USA" is
      // tried next.
      String usa = ",USA";
      if(arrPanelGraphProperties == null)
      {
        Log.errorLog(className, "updateGeoMapByPanel", "", "", "arrPanelGraphProperties is null at panel num = " + panelNumber);
        return;
      }
      // The hierarchy of the first graph's group is used to parse the vector names of all graphs
      // on the panel.
      int groupId = Start.rightPane.graphPanel[panelNumber].getFirstGraphUniqueKeyDTO().getGroupId();
      String metaData = Start.rightPane.getGraphNames().getHirarchicalComponentByGroupId(groupId);
      if(debugLevel > 1)
        Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "metaData = " + metaData);
      // Each level name of the group is checked; the last one equal to Generator or Location,
      // ignoring case, gives the segment index used to pick the region from hierarchical vector
      // names, and the index stays -1 when neither occurs.
      String arrMetaData[] = rptUtilsBean.strToArrayData(metaData, ">");
      int indexOfGenerator = -1;
      for(int i = 0; i < arrMetaData.length; i++)
      {
        if(arrMetaData[i].equalsIgnoreCase("Generator") || arrMetaData[i].equalsIgnoreCase("Location"))
          indexOfGenerator = i;
        if(debugLevel > 1)
          Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "generatorIdx = " + indexOfGenerator);
      }
      
      for(int i = 0; i < arrPanelGraphProperties.length; i++)
      {
        try
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO =  arrPanelGraphProperties[i].getGraphUniqueKeyDTO();
          if(graphUniqueKeyDTO == null)
          {
            Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }
          GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          if(graphStats == null)
          {
            Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "graphStats is null for " + graphUniqueKeyDTO + " at panel num = " + panelNumber);
            continue;
          }
          double dataValue = 0;
          // The last sample or the average is chosen by the flag set at construction.
          if(isGeoMapByLast)
            dataValue = graphStats.getLastSample();
          else
            dataValue = graphStats.getAvgData();
          
          // The sample count is stored alongside the value in the location entry.
          long sampleCounts = graphStats.getCount();
          boolean isNoData = false;
          // A non-zero value is formatted to three decimals by convertTodecimal and parsed back.
          // If that fails, the error is logged and the unformatted value is used.
          try
          {
            // A zero or NaN value adds nothing for this graph, so any entry it left at the
            // location is removed.
            if (dataValue == 0 || Double.isNaN(dataValue))
              isNoData = true;
            else
            dataValue = Double.parseDouble(rptUtilsBean.convertTodecimal(dataValue, 3));
          }
          catch(Exception e)
          {
            Log.errorLog(className, "updateGeoMapByPanel", "", "", "graphStats = " + graphStats + ", dataValue = " + dataValue + ", sampleCounts = " + sampleCounts + ", isGeoMapByLast = " + isGeoMapByLast);
          }
           
          // By default the whole vector name is the location name.
          String regionName = graphUniqueKeyDTO.getVectorName();

          if (regionName.contains(">"))  //if > not found in vector name, then it is default mode.
          {
            // For example, a vector "Run>Dallas>host" with indexOfGenerator 1 gives region
            // "Dallas". A name with fewer segments than that index throws, and the inner catch
            // skips the graph.
            String arr[] = rptUtilsBean.strToArrayData(regionName, ">");
            if(indexOfGenerator == -1)
            {
              Log.errorLog(className, "updateGeoMapByPanel", "", "", "could not find valid region name for graphUniqeKeyDTO = " + graphUniqueKeyDTO);
              continue;
            }
            else
            {
              regionName = arr[indexOfGenerator].trim();
              Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "regionName = " + regionName);
            }
          }
          
          // The lookup needs an exact key match, so the region name must equal the map key as
          // written.
          GeoMapLocationDataDTO geoMapLocationDataDTO = (GeoMapLocationDataDTO) geoMapLocationDataDTOMap.get(regionName);
          if(geoMapLocationDataDTO == null)
          {
            geoMapLocationDataDTO = (GeoMapLocationDataDTO) geoMapLocationDataDTOMap.get(regionName + usa);
            if(geoMapLocationDataDTO == null)
            {
              Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "geoMapLocationDataDTO is null for vector " + graphUniqueKeyDTO.getVectorName());
              continue;
            }
          }
          
          HashMap graphDataDTO = geoMapLocationDataDTO.getGraphDataDTO();
          // Removing the graph's entry stops an earlier value from still showing at this location.
          if(isNoData)
          {
            if(graphDataDTO != null)
              graphDataDTO.remove(graphUniqueKeyDTO);
            continue;
          }
          // The per-location map is created lazily, the first time a graph has data there.
          if(graphDataDTO == null)
          {
            graphDataDTO = new HashMap();
            geoMapLocationDataDTO.setGraphDataDTO(graphDataDTO);
          }
          
          //get the color for graph
          int colorIndx = Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO);          
          Color color = NSColor.lineColor(colorIndx);
          int groupId1 = graphUniqueKeyDTO.getGroupId();
          String vecName = graphUniqueKeyDTO.getVectorName();
          String graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
          GeoMapColorAndDataDTO geoMapColorAndDataDTO = new GeoMapColorAndDataDTO(dataValue, color, sampleCounts, groupId1, graphName);
          geoMapColorAndDataDTO.setVecName(vecName);
          // put replaces any earlier entry for this graph key, so repeated updates refresh values
          // instead of adding duplicates.
          graphDataDTO.put(graphUniqueKeyDTO, geoMapColorAndDataDTO);
          geoMapLocationDataDTO.setGraphDataDTO(graphDataDTO);
        }
        catch(Exception e)
        {
          Log.stackTraceLog(className, "updateGeoMapByPanel", "", "", "Exception - ", e);
        }
      }
      
      // The location map was already changed in place; setting it back keeps the DTO pointing to
      // the same map.
      geoMapDataDTO.setGeoMapLocationDataDTOMap(geoMapLocationDataDTOMap);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateGeoMapByPanel", "", "", "Exception - ", e);
    }
  }
  
  // This function is used to create the array of groups 
  private void createGraphUniqueKeyDTOArray(int panelNum)
  {
    // Has two modes. In the first, the panel already shows several vectors of one graph and their
    // keys are copied. In the second, the first graph is expanded to every vector of its group
    // that exists in the test run, and these become the panel's graphs.
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createGraphUniqueKeyDTOArray", "", "", "Method Called. panelNumber = " + panelNum);

      panelGraphProperties = Start.rightPane.graphPanel[panelNum].getPanelGraphProperties();
      if(panelGraphProperties == null || panelGraphProperties.length == 0)
      {
        // Returning here leaves allGraphsAtPanel null.
        Log.errorLog(className, "createGraphUniqueKeyDTOArray", "", "", "panelGraphProperties is null or zero length.");
        return;
      }
    
      //This condition is used when the first graph in the panel is world data and multiple vectors exist which are first grapphed on our click
      if(panelGraphProperties.length > 1)
      {
        // Two graphs with the same graph id at positions 0 and 1 are taken to mean the panel
        // already lists separate vectors of one graph.
        if(panelGraphProperties.length >= 2 && (panelGraphProperties[0].getGraphUniqueKeyDTO().getGraphId() == panelGraphProperties[1].getGraphUniqueKeyDTO().getGraphId()))
        {
          allGraphsAtPanel = new GraphUniqueKeyDTO[panelGraphProperties.length];
          for(int i = 0; i < panelGraphProperties.length; i++)
            allGraphsAtPanel[i] = panelGraphProperties[i].getGraphUniqueKeyDTO();
          return;
        }
      }
      //This code is for default mode on selected the GEOMAP. In this we need to add regions for selected Vector/graph.
      usedGraphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
      int groupId = usedGraphUniqueKeyDTO.getGroupId();
      int graphId = usedGraphUniqueKeyDTO.getGraphId();
      // Only the group's vector names are used; each is paired with the first graph's id below.
      String arrVectorNames[] = Start.rightPane.getGraphNames().getVectorNamesArrByGroupId(groupId);
      if(arrVectorNames == null)
      {
        Log.debugLogAlways(className, "createGraphUniqueKeyDTOArray", "", "", "groupId = " + groupId + ", locationName = null");
        // allGraphsAtPanel stays null here, although usedGraphUniqueKeyDTO has already been
        // replaced.
        return;
      }

      //Location name exist. So GEOMAP need to show on all the graphs (vector id) in that group.
      ArrayList<PanelGraphProperties> arrayList = new ArrayList<PanelGraphProperties>();

      for(int i = 0; i < arrVectorNames.length; i++)
      {
        //Create the array of graph unique keys
        GraphUniqueKeyDTO graphUniqueKey = new GraphUniqueKeyDTO(groupId, (short)graphId, arrVectorNames[i], Start.rightPane.getGraphNames());
        PanelGraphProperties props1 = new PanelGraphProperties();
        props1.setGraphUniqueKeyDTO(graphUniqueKey);
     
        //Here, checking that this visibleGR has this vector or not. because here we want only those vectors on which location found.    
        int graphDataIndex = Start.rightPane.getGraphNames().getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKey);
        if(graphDataIndex == -1)  //No location found.
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "createGraphUniqueKeyDTOArray", "", "", "graphUniqueKeyDTO = " + graphUniqueKey + " is not present in test run.");
          continue;
        }
        else
          arrayList.add(props1);
      }
      
      // This local array hides the field, so the field keeps the panel's previous graphs. The call
      // also refills allGraphsAtPanel with the kept keys.
      PanelGraphProperties panelGraphProperties[] = convertArrayListToPanelGraphPropArray(arrayList);
      // A parallel array that repeats the panel's single PanelProperties once per graph, for the
      // data request below.
      PanelProperties props[] = new PanelProperties[panelGraphProperties.length];
      for(int i = 0; i < props.length; i++)
        props[i] = Start.rightPane.graphPanel[panelNum].getPanelProperties();       
      // The new graphs are installed before the menu flags are set and before their data is
      // requested, so both steps see the new list.
      Start.rightPane.graphPanel[panelNum].setPanelGraphProperties(panelGraphProperties);
      Start.rightPane.graphPanel[panelNum].setMenuItemFlegArr(); // flag set 
      Start.leftPane.getGraphDataIfNotAvailable(panelGraphProperties, props);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createGraphUniqueKeyDTOArray", "", "", "Exception - ", e);
    }
  }
  
  /**
   * As a side effect, allGraphsAtPanel is replaced with the keys in the same order. An empty list
   * gives two empty arrays.
   */
  public PanelGraphProperties[] convertArrayListToPanelGraphPropArray(ArrayList<PanelGraphProperties> arrayList)
  {
    PanelGraphProperties arrPanelGraphProperties[] = new PanelGraphProperties[arrayList.size()];
    allGraphsAtPanel = new GraphUniqueKeyDTO[arrayList.size()];
    for(int i = 0; i < arrPanelGraphProperties.length; i++)
    {
      arrPanelGraphProperties[i] = arrayList.get(i);
      allGraphsAtPanel[i] = arrPanelGraphProperties[i].getGraphUniqueKeyDTO();
    }
    return arrPanelGraphProperties;
  }

  /**
   * Sizes an NVGeoMap to the space one panel takes up and builds it hidden. With several panels
   * the right pane is split evenly by integer division: 1200 wide by 800 high with 2 rows and 3
   * columns gives 400 by 400. Start.testNum must parse as an int, or the exception is logged and
   * no map is made.
   */
  private void createGeoMap()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLog(className, "createGeoMap", "", "", "Method Called.");
      
      int testNumber = Integer.parseInt(Start.testNum);
      String vecName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(usedGraphUniqueKeyDTO, false);  //TODO: here the graph name other than test>location. so needs to test the use.
      int width =0, height = 0;
      //Now select the width and height according to the panel.
      if (Start.rightPane.getMultipleGraphsFlag())  //i.E. multpile panel is open.
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "createGeoMap", "", "", "Creating Geo Map with Panel Height and Width.");
        int h = Start.rightPane.getHieght();
        int rows = Start.rightPane.getNumRows();
        height = h/rows;
        int w = Start.rightPane.getWidth();
        int cols = Start.rightPane.getNumCols();
        width = w/cols;
        if(debugLevel > 3)
          Log.debugLogAlways(className, "createGeoMap", "", "", "totalHeight = " + h + ", rows = " + rows + ", height = " + height + ", totalWidth = " + w + ", cols = " + cols + ", width = " + width);
      }
      else //only single panel open on right panel.
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "createGeoMap", "", "", "Creating Geo Map with Right Panel Height and Width.");
        height = Start.rightPane.getHieght();
        width = Start.rightPane.getWidth();
      }

      if(debugLevel > 0)
        Log.debugLogAlways(className, "createGeoMap", "", "", "Width = " + width + ", Height = " + height);
      NVGeoMap.setGraphPanelWidth(width);
      NVGeoMap.setGraphPanelHeight(height);
      // The static flag is true only while this map is constructed, so the custom zoom level
      // applies to this instance and is cleared straight after.
      NVGeoMap.isCustomZoomLevelSet = true;
      nvGeoMap = new NVGeoMap(debugLevel, vecName, allGraphsAtPanel, geoMapDataDTO, testNumber, Start.urlCodeBase, Start.userName, Start.userType, Start.groupName, isGeoMapByLast, zoomLevel); 
      nvGeoMap.getFrame().setVisible(false);
      NVGeoMap.isCustomZoomLevelSet = false;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createGeoMap", "", "", "Exception - ", e);
    }
  }
}
