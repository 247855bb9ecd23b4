/*
 * Builds geo map data for one graph panel and wraps it in an SVG component. The constructor stores
 * its settings and calls init. init loads location data if none was passed in, then has
 * updateGeoMapByPanel fill each location with one value per graph on the panel, then creates the
 * component. On first use, createGraphUniqueKeyDTOArray may replace the panel's graphs with one
 * graph per location vector and request their data. allGraphsAtPanel and geoMapDataDTO are shared
 * between these steps, and debugLevel is static, so the last constructor's level applies to every
 * instance.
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

public class AddGeoMap {
  public static String className = "AddGeoMap";
  /**
   * Static, so every constructor call overwrites it for all instances, including ones already
   * built.
   */
  private static int debugLevel = 0;
  public static int PAGE_STATS_GROUP_ID = 10210;
  public static int SESSION_STATS_GROUP_ID = 10215;
  public NVGeoMap nvGeoMap=null;
  private boolean isGeoMapByLast = false; //true to use last sample instead of average
  public int zoomLevel = 4;
  /**
   * Keys of all graphs shown on the map, filled by createGraphUniqueKeyDTOArray or
   * convertArrayListToPanelGraphPropArray. It stays null if the panel has no graphs or the group
   * has no vector names, and is passed to both SVGApplication and NVGeoMap.
   */
  private GraphUniqueKeyDTO[] allGraphsAtPanel=null;
  /**
   * When true, updateGeoMapByPanel keeps the panel's current graph list instead of rebuilding it.
   */
  private boolean isGraphUniqueKeyDTOSet=false;
  public GeoMapDataDTO geoMapDataDTO=null;
  public PanelGraphProperties[] panelGraphProperties=null;
  public SVGApplication svgApplication=null;
  public JComponent geomapComponent=null;
  
  /**
   * Starts as the caller's key and is replaced by the panel's first graph key when the graph list
   * is expanded per vector; createGeoMap uses its name as the map title.
   */
  private GraphUniqueKeyDTO usedGraphUniqueKeyDTO=null;
  
  /**
   * Default taken from the active panel at construction time; the constructor overwrites it with
   * its argument.
   */
  private int panelNum = Start.rightPane.activePanelNumber;
  /**
   * Exceptions are logged and not rethrown, so a caller can receive an object whose svgApplication
   * or geomapComponent is still null.
   */
  public AddGeoMap(int panelNum, boolean isGeoMapByLast, int debugLevel, GraphUniqueKeyDTO graphUniqueKeyDTO, int zoomLevel, GeoMapDataDTO geoMapDataDTO, boolean isGraphUniqueKeyDTOSet)
  {
    try{
      if (debugLevel > 0){
        Log.debugLogAlways(className, "AddGeoMap", "", "", "Constructor called, debugLevel = " + debugLevel + ", isGeoMapByLast = " + isGeoMapByLast + ", zoomLevel = " + zoomLevel + ", isGraphUniqueKeyDTOSet = " + isGraphUniqueKeyDTOSet);
      }
      this.isGraphUniqueKeyDTOSet = isGraphUniqueKeyDTOSet;
      AddGeoMap.debugLevel = debugLevel;
      this.usedGraphUniqueKeyDTO = graphUniqueKeyDTO;
      
      this.isGeoMapByLast = isGeoMapByLast;

      this.zoomLevel = zoomLevel;
      this.geoMapDataDTO = geoMapDataDTO;
      this.panelNum = panelNum;
      // Must run last because init reads panelNum, geoMapDataDTO and the graph-key flag set above.
      init();
      
      
    } catch(Exception ex) {
      Log.stackTraceLog(className, "AddGeoMap:Constructor", "", "", "Exception - ", ex);
    }
    
  }
  
  
  /**
   * Order matters: data must exist before updateGeoMapByPanel fills it, and allGraphsAtPanel is
   * only set during that update, before SVGApplication receives it. If geoMapDataDTO is still
   * null, the update returns early and the map lookup below throws, which is caught here and
   * leaves the component null.
   */
  private void init()
  {
    try{
      if (debugLevel > 0){
        Log.debugLogAlways(className, "init","","", "Method Called.");
      }
      getAndSetGeoMapDataIfNotAvail();
      updateGeoMapByPanel(panelNum);
      svgApplication= new SVGApplication(panelNum,debugLevel, this.allGraphsAtPanel, 
              this.geoMapDataDTO.getGeoMapLocationDataDTOMap());
      // The panel's USA flag is passed through to decide which map the component is created for.
      geomapComponent=svgApplication.createComponents(Start.rightPane.graphPanel[panelNum].getPanelProperties().isGeoByUSA());
    } catch(Exception ex) {
      Log.stackTraceLog(className, "init","","", "Exception - ", ex);
    }
  }

  /**
   * Fetches location data only when the caller supplied none; a supplied DTO is reused as it is.
   */
  private void getAndSetGeoMapDataIfNotAvail()
  {
    try{
      if (debugLevel > 0){
        Log.debugLogAlways(className, "getAndSetGeoMapDataIfNotAvail", "", "", "Method Called.");
      }

      if (this.geoMapDataDTO == null){
        geoMapDataDTO = new GeoLocationData(debugLevel).getGeoMapDataDTO();
        if (debugLevel > 0){
          Log.debugLogAlways(className, "getAndSetGeoMapDataIfNotAvail","", "", "Received Geo Map Data = " + geoMapDataDTO.getGeoMapLocationDataDTOMap());
        }
      } else {
        if (debugLevel > 0){
          Log.debugLogAlways(className, "getAndSetGeoMapDataIfNotAvail","", "", "Geo Map Data = " + geoMapDataDTO.getGeoMapLocationDataDTOMap());
        }
      }

    } catch(Exception ex) {
      Log.stackTraceLog(className, "getAndSetGeoMapDataIfNotAvail","", "", "Exception - ", ex);
    }
  }

  /**
   * Writes one colour-and-value entry per panel graph into the location it belongs to. Graphs with
   * no key, no stats, a zero or NaN value, or no matching location are skipped. Each graph has its
   * own try, so one failure does not stop the rest.
   */
  public void updateGeoMapByPanel(int panel)
  {
    try{
      if (debugLevel > 0){
        Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "Method Called. isGeoMapByLast = " + isGeoMapByLast + ", panelNumber = " + panel);
      }

      if (geoMapDataDTO == null){
        if (debugLevel > 0){
          Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "geoMapDataDTO is not available so continue.");
        }
        return;
      }


      HashMap geoMapLocationDataDTOMap = geoMapDataDTO.getGeoMapLocationDataDTOMap();
      // The graph list is built once per instance; later calls reuse whatever graphs the panel
      // holds.
      if (!isGraphUniqueKeyDTOSet) {
        createGraphUniqueKeyDTOArray(panel);
        isGraphUniqueKeyDTOSet = true;
      }
      
      PanelProperties panelProperties = Start.rightPane.graphPanel[panel].getPanelProperties();
      if(panelProperties.isZoomed()){
        panelProperties.setZoomed(false);
      }
      String panelDataType = panelProperties.getPanelDataType();
      // Stats come from the test run data matching the panel's data type.
      TimeBasedTestRunData tbtrd = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType);

      PanelGraphProperties[] arrPanelGraphProperties = Start.rightPane.graphPanel[panel].getPanelGraphProperties();

      final String USA_STR = ",USA";
      if (arrPanelGraphProperties == null){
        Log.errorLog(className, "updateGeoMapByPanel", "", "", "arrPanelGraphProperties is null at panel num = " + panel);
        return;
      }

      // The hierarchy is read from the first graph's group only, so all graphs are assumed to
      // share that layout.
      int groupId = Start.rightPane.graphPanel[panel].getFirstGraphUniqueKeyDTO().getGroupId();
      String metaData = Start.rightPane.getGraphNames().getHirarchicalComponentByGroupId(groupId);
      if (debugLevel > 1){
        Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "metaData = " + metaData);
      }

      // Finds which hierarchy level is named Generator or Location; if several match, the last one
      // wins. For example, parts Tier, Location give generatorIdx = 1, and that index then selects
      // the region from multi-level vector names.
      String[] arrOfMetaData = rptUtilsBean.strToArrayData(metaData, ">");
      int generatorIdx = -1;
      for (int i=0; i< arrOfMetaData.length; i++){
        if (arrOfMetaData[i].equalsIgnoreCase("Generator") || arrOfMetaData[i].equalsIgnoreCase("Location"))
          generatorIdx = i;

        if (debugLevel > 1)
          Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "generatorIdx = " + generatorIdx);
      }

      PanelGraphProperties panelGraphProperties = null;
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      for(int i=0; i< arrPanelGraphProperties.length; i++){
        try{
          panelGraphProperties = arrPanelGraphProperties[i];

          graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
          if (graphUniqueKeyDTO == null){
            Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "graphUniqueKeyDTO is null.");
            continue;
          }

          GraphStats graphStats = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          if (graphStats == null){
            Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "graphStats is null for " + graphUniqueKeyDTO + " at panel num = " + panel);
            continue;
          }

          // With isGeoMapByLast the last sample is used; otherwise the average is used.
          double dataValue = 0;
          if(isGeoMapByLast) {
            dataValue = graphStats.getLastSample();
          } else { //Currently by default geomap by avg
            dataValue = graphStats.getAvgData();
          }
          long sampleCounts = graphStats.getCount();
          
          // Zero and NaN values are skipped, so those graphs get no entry at all. If rounding
          // fails, the error is logged and the unrounded value is still used.
          try{
            //skip empty values and convert the rest to 3 decimal form
            if(dataValue==0 || Double.isNaN(dataValue)) {
              continue;
            }  
            dataValue = Double.parseDouble(rptUtilsBean.convertTodecimal(dataValue,3)); 
          } catch(Exception ex) {
            Log.errorLog(className, "updateGeoMapByPanel", "", "", "graphStats = " + graphStats + ", dataValue = " + dataValue + ", sampleCounts = " + sampleCounts + ", isGeoMapByLast = " + isGeoMapByLast);
          }

          String regionName = graphUniqueKeyDTO.getVectorName();
          String latlng = null;
          // A vector name without ">" is used directly as the location key. A multi-level name
          // needs a Generator or Location level; an index beyond its parts throws and is caught by
          // the per-graph handler.
          if (regionName.contains(">")){
            String[] arrOfRegion = rptUtilsBean.strToArrayData(regionName, ">");
            if (generatorIdx == -1) {
              Log.errorLog(className, "updateGeoMapByPanel", "", "", "could not find valid region name for graphUniqeKeyDTO = " + graphUniqueKeyDTO);
              continue;
            }

            regionName = arrOfRegion[generatorIdx].trim();
            Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "regionName = " + regionName);
          }
          // The lookup tries the exact name first, then with ",USA" appended, e.g. "Texas" and
          // then "Texas,USA".
          GeoMapLocationDataDTO geoMapLocationDataDTO = (GeoMapLocationDataDTO) geoMapLocationDataDTOMap.get(regionName);
          if (geoMapLocationDataDTO == null){
            geoMapLocationDataDTO = (GeoMapLocationDataDTO) geoMapLocationDataDTOMap.get(regionName + USA_STR);
            if (geoMapLocationDataDTO == null){
              Log.debugLogAlways(className, "updateGeoMapByPanel", "", "", "geoMapLocationDataDTO is null for vector "+graphUniqueKeyDTO.getVectorName());
              continue;
            }  
          }
          
          // The per-location map is created lazily. Entries are keyed by graph key, so a repeat
          // key replaces the older value, and entries from earlier calls are kept.
          HashMap graphDataDTOMap = geoMapLocationDataDTO.getGraphDataDTO();
          if (graphDataDTOMap == null) {
            graphDataDTOMap = new HashMap();
            geoMapLocationDataDTO.setGraphDataDTO(graphDataDTOMap);
          }
          // Uses the same colour index as the graph's series so that map markers match the chart
          // lines.
          int colorIdx = Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO);
          Color color = NSColor.lineColor(colorIdx);
          int groupId2 = graphUniqueKeyDTO.getGroupId();
          String vecName = graphUniqueKeyDTO.getVectorName();
          String graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
          GeoMapColorAndDataDTO colorAndDataDTO = new GeoMapColorAndDataDTO(dataValue, color, sampleCounts, groupId2, graphName);
          colorAndDataDTO.setVecName(vecName);
          graphDataDTOMap.put(graphUniqueKeyDTO, colorAndDataDTO);
          geoMapLocationDataDTO.setGraphDataDTO(graphDataDTOMap);
        }catch(Exception ex){
          Log.stackTraceLog(className, "updateGeoMapByPanel", "", "", "Exception - ", ex);
        }
      }

      // Stores the same map reference back; its entries were already changed in place above.
      geoMapDataDTO.setGeoMapLocationDataDTOMap(geoMapLocationDataDTOMap);

    }catch(Exception ex){
      Log.stackTraceLog(className, "updateGeoMapByPanel", "", "", "Exception - ", ex);
    }

  }


  /**
   * Handles two cases. If the first two panel graphs share a graph id, the panel already holds
   * per-vector graphs and their keys are copied. Otherwise the first graph is expanded into one
   * graph per vector name of its group and installed on the panel.
   */
  private void createGraphUniqueKeyDTOArray(int panel)
  {
    try{
      if (debugLevel > 0){
        Log.debugLogAlways(className, "createGraphUniqueKeyDTOArray","","", "Method Called. panelNumber = " + panel);
      }
      panelGraphProperties = Start.rightPane.graphPanel[panel].getPanelGraphProperties();
      if (panelGraphProperties == null || panelGraphProperties.length == 0) {
        Log.errorLog(className, "createGraphUniqueKeyDTOArray","","", "panelGraphProperties is null or zero length.");
        return;
      }
      
      // A panel with a single graph always falls through to the expansion below.
      if (panelGraphProperties.length > 1 && panelGraphProperties.length >= 2 && panelGraphProperties[0].getGraphUniqueKeyDTO().getGraphId() 
              == panelGraphProperties[1].getGraphUniqueKeyDTO().getGraphId()) {
        allGraphsAtPanel = new GraphUniqueKeyDTO[panelGraphProperties.length];
        for(int k = 0 ; k < panelGraphProperties.length; k++) {
          allGraphsAtPanel[k] = panelGraphProperties[k].getGraphUniqueKeyDTO();
        }
        return;
      }
      usedGraphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
      int groupId = usedGraphUniqueKeyDTO.getGroupId();
      short graphId = usedGraphUniqueKeyDTO.getGraphId();

      String[] locationName = Start.rightPane.getGraphNames().getVectorNamesArrByGroupId(groupId);
      if (locationName == null){
        Log.debugLogAlways(className, "createGraphUniqueKeyDTOArray", "", "", "groupId = "+groupId+", locationName = " + locationName);
        return;
      }

      ArrayList<PanelGraphProperties> arrListPanelGraphPros = new ArrayList<PanelGraphProperties>();
      for (int i=0; i<locationName.length; i++){

        // Each vector in the group gets a key with the same group and graph id as the first graph,
        // giving one entry per location.
        GraphUniqueKeyDTO gdto = new GraphUniqueKeyDTO(groupId, (int) graphId, locationName[i], Start.rightPane.getGraphNames());
        PanelGraphProperties panelGraphProp = new PanelGraphProperties();
        panelGraphProp.setGraphUniqueKeyDTO(gdto);
        int idx = Start.rightPane.getGraphNames().getGraphDataIndexByGraphUniqueKeyDTO(gdto);
        // Vectors with no data index in this test run are left off the map.
        if(idx == -1) {
          if (debugLevel > 0){
            Log.debugLogAlways(className, "createGraphUniqueKeyDTOArray", "", "", "graphUniqueKeyDTO = "+gdto+" is not present in test run.");
          }
          continue;
        }
        arrListPanelGraphPros.add(panelGraphProp);
      }

      PanelGraphProperties[] arrPgDTO = convertArrayListToPanelGraphPropArray(arrListPanelGraphPros);
      // The array is parallel to arrPgDTO, and every slot holds the same panel properties object.
      PanelProperties[] arrPropO = new PanelProperties[arrPgDTO.length];
      for(int k = 0 ; k < arrPropO.length; k++) {
        arrPropO[k] = Start.rightPane.graphPanel[panel].getPanelProperties();
      }
          //set the graphs on the panel and request data for graphs not yet available
          Start.rightPane.graphPanel[panel].setPanelGraphProperties(arrPgDTO);
          Start.rightPane.graphPanel[panel].setMenuItemFlegArr();
          // After the new graph list and menu flags are set on the panel, data is requested for
          // any of these graphs not yet loaded.
          Start.leftPane.getGraphDataIfNotAvailable(arrPgDTO, arrPropO);
      
    } catch(Exception ex) {
      Log.stackTraceLog(className, "createGraphUniqueKeyDTOArray", "", "", "Exception - ", ex);
    }

  }



  /**
   * Also rebuilds allGraphsAtPanel from the same list as a side effect. An empty list yields two
   * empty arrays.
   */
  public PanelGraphProperties[] convertArrayListToPanelGraphPropArray(ArrayList<PanelGraphProperties> arrayList)
  {
    PanelGraphProperties[] arrPgDTO = new PanelGraphProperties[arrayList.size()];
    allGraphsAtPanel = new GraphUniqueKeyDTO[arrayList.size()];
    for (int i=0; i<arrPgDTO.length; i++){
      arrPgDTO[i] = arrayList.get(i);
      allGraphsAtPanel[i] = arrPgDTO[i].getGraphUniqueKeyDTO();
    }
    return arrPgDTO;
  }
  
  
  /**
   * Builds an NVGeoMap frame sized from the right pane and keeps it hidden. Any failure, including
   * a non-numeric test number, is logged and leaves nvGeoMap null.
   */
  private void createGeoMap()
  {
    try{
      if (debugLevel > 0){
        Log.debugLog(className, "createGeoMap","","", "Method Called.");
      }
      final int testNum = Integer.parseInt(Start.testNum);



      String graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(usedGraphUniqueKeyDTO, false);
      int graphGroupId = 0;
      int graphId = 0;

      //get width and height from right pane
      int height = 0;
      int width = 0;
      // With multiple graphs, the pane is split by rows and columns using integer division. For
      // example, height 900 with 3 rows gives 300, and width 1000 with 3 columns gives 333. Zero
      // rows or columns throws and is caught below.
      if (Start.rightPane.getMultipleGraphsFlag()){

        if (debugLevel > 0){
          Log.debugLogAlways(className, "createGeoMap","", "", "Creating Geo Map with Panel Height and Width.");
        }

        //multiple graphs selected
        int h = Start.rightPane.getHieght();
        int row = Start.rightPane.getNumRows();
        height = h / row;

        int w  = Start.rightPane.getWidth();
        int col = Start.rightPane.getNumCols();
        width = w / col;

        if (debugLevel > 3){
          Log.debugLogAlways(className, "createGeoMap", "", "", "totalHeight = " + h + ", rows = " + row + ", height = " + height + ", totalWidth = " + w + ", cols = " + col +", width = " + width);
        }

      } else {


        if (debugLevel > 0){
          Log.debugLogAlways(className, "createGeoMap", "", "", "Creating Geo Map with Right Panel Height and Width.");
        }

        height = Start.rightPane.getHieght();
        width = Start.rightPane.getWidth();
      }

      if (debugLevel > 0){
        Log.debugLogAlways(className, "createGeoMap", "", "", "Width = " + width + ", Height = " + height);
      }

      NVGeoMap.setGraphPanelWidth(width);
      NVGeoMap.setGraphPanelHeight(height);
      
      // The static flag is raised only around the constructor so that NVGeoMap takes the passed
      // zoomLevel, then cleared for other callers.
      NVGeoMap.isCustomZoomLevelSet = true; //As we are passing zoomLevel
      
      nvGeoMap = new NVGeoMap(debugLevel, graphName, allGraphsAtPanel, geoMapDataDTO, testNum, Start.urlCodeBase, Start.userName, Start.userType, Start.groupName, isGeoMapByLast, zoomLevel);
      // The frame is hidden right after creation.
      nvGeoMap.getFrame().setVisible(false);
      
      NVGeoMap.isCustomZoomLevelSet = false;
    } catch(Exception ex) {
      Log.stackTraceLog(className, "createGeoMap", "", "", "Exception - ", ex);
    }
  }
  
}
