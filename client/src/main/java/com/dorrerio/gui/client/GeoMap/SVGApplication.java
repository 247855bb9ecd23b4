/*
 * Shows an SVG map of the world or the USA on a Batik canvas and colours each region by a graph
 * value for that location. loadWorldmap picks the map, averages the matching location data to size
 * the colour scale, and calls refreshGEOMap. refreshGEOMap has doProcess parse the SVG, look up a
 * value for each top-level element by its id through getDataValueFromMap, and write value, fill,
 * group id and names back onto the element before the document is shown. createComponents must run
 * first, since it builds the gradient component, scale panel and mainPanel that these steps use.
 * One SVGClickListener is shared by the map elements and the canvas: a click on the USA element
 * loads the US map, and a double click on another region opens a drill-down report built from the
 * attributes stored on it.
 */
package com.dorrerio.gui.client.GeoMap;

import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.client.nv.NVGraphComponents;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.swing.svg.GVTTreeBuilderAdapter;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.apache.batik.swing.svg.SVGDocumentLoaderAdapter;
import org.apache.batik.swing.svg.SVGDocumentLoaderEvent;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.svg.SVGDocument;

import pac1.Bean.GeoMap.GeoMapColorAndDataDTO;
import pac1.Bean.GeoMap.GeoMapLocationDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class SVGApplication {

  /**
   * Brightened, this colour fills regions whose rounded value is exactly zero; being public and
   * static, a change affects every instance.
   */
  public static Color defaultColor = Color.GRAY;

  public static String className = "SVGApplication";
  /**
   * Fill of the element last clicked, saved before anything else changes it so the click listener
   * can put it back when another element is clicked.
   */
  private String prevFillCol = "";
  /**
   * Element last clicked on the map; null until the first click, when its fill is saved and
   * nothing is restored.
   */
  private Element prevClickedEl = null;

  protected JButton buttonZoomIn = new JButton("Zoomin");
  protected JButton buttonZoomOut = new JButton("ZoomOut");
  
  protected JLabel label = new JLabel();
  protected JSVGCanvas svgCanvas = new JSVGCanvas();
  /**
   * Colour scale shown beside the map; created in createComponents and updated by loadWorldmap.
   */
  private JPanel scalePanel = null;
  
  private String toolTipText = "";
  /**
   * Keys of the graphs shown; the group id of the first entry picks the hierarchy used to find the
   * location part of every key's vector name.
   */
  private GraphUniqueKeyDTO[] graphUniqueKeyDTOs;
  /**
   * Location name to its data; each entry holds, per graph key, the value and sample count used
   * for colouring and averaging.
   */
  private HashMap<String, GeoMapLocationDataDTO> geoMapLocationDataDTOMap = null;
  
  private int debugLevel = 0;
  /**
   * Index into Start.rightPane.graphPanel for the panel that owns this map.
   */
  private int panelNum = -1;
  /**
   * Maps values to colours; null until createComponents runs, in which case getColor falls back to
   * red for any non-zero value.
   */
  private SVGCustomGradientComponent cusGradientComponent = null;
    

  /**
   * Outer GridBag panel returned by createComponents and revalidated by refreshGEOMap.
   */
  private JComponent mainPanel = null;
  
  public void loadWorldmap(String mapName) {
	  
	 // Resolves the SVG resource from the map name, e.g. World_map becomes World_map.svg.
	 URL geoMapURL = ClientUtils.getResourceURL(mapName+".svg");

    try {
      double weightedAvg = 0;
      // Only the name World_map, ignoring case, selects the world view; every other name is
      // treated as the US map and flags the panel as USA-based.
      if(mapName.equalsIgnoreCase("World_map")) {
    	  Start.rightPane.graphPanel[panelNum].getPanelProperties().setGeoByUSA(false);
    	  weightedAvg = getWeightedAverageOfWorldData();
      }
      else {
    	  Start.rightPane.graphPanel[panelNum].getPanelProperties().setGeoByUSA(true);
    	  weightedAvg = getWeightedAverageOfUSAData();
      }

      // The scale is given twice the weighted average, e.g. an average of 20 passes 40; with no
      // usable data the average is 0 and 0 is passed.
      cusGradientComponent.updateScalePanel(scalePanel, weightedAvg*2.0);

      // Any exception here, including a missing resource that leaves the URL null, is printed and
      // the map on screen stays as it was.
      refreshGEOMap(geoMapURL.toString());

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

 

  public SVGApplication(int panelNum, int debugLevel, GraphUniqueKeyDTO[] graphUniqueKeyDTOs, HashMap<String, GeoMapLocationDataDTO> geoMapLocationDataDTOMap) {
	  
	  try {
		  if(debugLevel > 0)
			  Log.debugLogAlways(className, "SVGApplication:Constructor called", "", "", "panelNum = "+panelNum);
		  this.panelNum = panelNum;
		  this.debugLevel = debugLevel;
		  this.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
		  setGeoMapLocationDataDTOMap(geoMapLocationDataDTOMap);
		  // Dynamic mode keeps the document live, so the DOM listeners added in doProcess fire and
		  // attribute changes from the click listener are redrawn.
		  svgCanvas.setDocumentState(JSVGCanvas.ALWAYS_DYNAMIC);
		  
	  } catch (Exception e) {
		  Log.stackTraceLog(className, "SVGApplication:Constructor", "", "", "Exception - ", e);
	  }
}

  public JComponent createComponents(boolean isZoomOpt) {
    try {

      //create panel
      final JPanel panel = new JPanel(new BorderLayout());
      panel.setBackground(Color.WHITE);

      // Panel for the right column, holding the controls built by SVGGeomapUpperPanel, which is
      // given the canvas and this object.
      panel.add(new SVGGeomapUpperPanel(panelNum, svgCanvas, SVGApplication.this).createUpperPanelForGeoMap(), "West");
      
      // The colour direction comes from the owning panel's properties, so panelNum must index an
      // existing graph panel.
      cusGradientComponent = new SVGCustomGradientComponent(Start.rightPane.graphPanel[panelNum].getPanelProperties().isColorBandRedToGreen());
      // Starts with a scale built for 0; loadWorldmap updates it once data has been averaged.
      scalePanel = cusGradientComponent.createScalePanel(0);
      final JPanel scalePanelReference = new JPanel(new BorderLayout());
      scalePanelReference.setBackground(Color.WHITE);
      
      scalePanelReference.add(scalePanel, "West");
      mainPanel = new JPanel();
      mainPanel.setLayout(new GridBagLayout());
      svgCanvas.add(scalePanelReference);
      svgCanvas.add(panel);
      GridBagConstraints c = new GridBagConstraints();

      // Column 0: the scale, with no share of spare space.
      c.gridx = 0;
      c.gridy = 0;
      c.anchor = GridBagConstraints.CENTER;
      c.weightx = 0;
      c.weighty = 0;
      c.fill = GridBagConstraints.BOTH;
      mainPanel.add(scalePanelReference, c);
      
      // Column 1: the canvas, given nearly all spare width and all spare height.
      c.gridx = 1;
      c.weightx = 0.9;
      c.weighty = 1;
      c.anchor = GridBagConstraints.NORTHWEST;
      mainPanel.add(svgCanvas, c);
      
      // Column 2: the control panel, with a small share of spare width.
      c.gridx = 2;
      c.weightx = 0;
      c.weightx = 0.01;
      c.anchor = GridBagConstraints.NORTHEAST;
      mainPanel.add(panel, c);
      

      // The zoom buttons reuse the canvas's own ZoomIn and ZoomOut actions from its action map.
      buttonZoomIn.addActionListener((JSVGCanvas.ZoomInAction) svgCanvas.getActionMap().get("ZoomIn"));
      buttonZoomOut.addActionListener((JSVGCanvas.ZoomOutAction) svgCanvas.getActionMap().get("ZoomOut"));
  

      // This listener and the two below report Batik's load, build and render progress in label,
      // which is cleared when rendering completes.
      svgCanvas.addSVGDocumentLoaderListener(new SVGDocumentLoaderAdapter() {
          public void documentLoadingStarted(SVGDocumentLoaderEvent e) {
            label.setText("Document Loading...");
          }

          public void documentLoadingCompleted(SVGDocumentLoaderEvent e) {
            label.setText("Document Loaded.");
          }
      });


      svgCanvas.addGVTTreeBuilderListener(new GVTTreeBuilderAdapter() {
          public void gvtBuildStarted(GVTTreeBuilderEvent e) {
            label.setText("Build Started...");
          }

          public void gvtBuildCompleted(GVTTreeBuilderEvent e) {
            label.setText("Build Done.");
          }
      });

      svgCanvas.addGVTTreeRendererListener(new GVTTreeRendererAdapter() {
          public void gvtRenderingPrepare(GVTTreeRendererEvent e) {
            label.setText("Rendering Started...");
          }

          public void gvtRenderingCompleted(GVTTreeRendererEvent e) {
            label.setText("");
          }
      });
      
    } catch (Exception ex) {
      	Log.stackTraceLog(className, "createComponents", "", "", "Exception", ex);
    }
    // Null if an exception was thrown before mainPanel was created.
    return mainPanel;
  }



  public SVGDocument doProcess(String filename) {
    try {
      if(debugLevel > 0) {
        Log.debugLogAlways(className, "doProcess", "", "", "method called.");
      }
     
      // Batik's document factory needs the XML parser class name; filename is the URL string
      // passed down from loadWorldmap.
      String parser = XMLResourceDescriptor.getXMLParserClassName();
      SAXSVGDocumentFactory m_factory = new SAXSVGDocumentFactory(parser);
      SVGDocument doc = (SVGDocument)m_factory.createDocument(filename);
    
      // Only direct children of the root element are visited, so each region must be a top-level
      // element whose id names its location.
      NodeList paths = doc.getDocumentElement().getChildNodes();
      for (int i = 0; i < paths.getLength(); i++) {
          Node path = paths.item(i);
          if (path instanceof Element){
              Element pathElement = (Element)path;
              String id = pathElement.getAttribute("id");
    	  
	      // The element with id USA, in any case, gets the average of all USA locations instead of
	      // a single location's value.
	      boolean isUSA = false;
	      if(id.equalsIgnoreCase("USA"))
	    	  isUSA = true;
	  	
    	  double dataValue = 0;
    	  int groupId = -1;
    	  String graphName = "";
    	  String vecName = "";
    	  // When nothing matches, the defaults stand: value 0, group id -1 and empty names, which
    	  // leaves the region in the zero colour and stops the drill-down.
    	  SVGGraphValueAndGroupIdDTO graphValueAndGroupIdDTO = getDataValueFromMap(id, isUSA);
    	  
    	  if(graphValueAndGroupIdDTO != null)
    	  {
    		  dataValue = graphValueAndGroupIdDTO.getGraphValue();
    		  groupId = graphValueAndGroupIdDTO.getGroupId();
    		  graphName = graphValueAndGroupIdDTO.getGraphName();
    		  vecName = graphValueAndGroupIdDTO.getVecName();
    	  }
	    	  
    	  // Empty or NaN samples become 0 so the tooltip and the colour have a number.
    	  if (TimeBasedDataUtils.isEmptyORNaNSample(dataValue)) {
    		  Log.errorLog(className, "doProcess", "", "", "Data Value is NaN for "+dataValue+", So making it zero for showing in tooltip.");
    		  dataValue = 0;
    	  }
    	  
    	  // Converted to three decimal places through rptUtilsBean and parsed back, so the colour
    	  // and the value attribute use the same reduced number.
    	  dataValue = Double.parseDouble(rptUtilsBean.convertTodecimal(dataValue, 3));
    	  
    	  String colorValStr = getColor(dataValue);
    	  // The click listener reads these attributes back on a double click, so their names must
    	  // match there.
    	  pathElement.setAttribute("value", dataValue+"");
    	  pathElement.setAttribute("fill", colorValStr);
    	  pathElement.setAttribute("groupid", groupId+"");
    	  pathElement.setAttribute("vecName", vecName);
    	  // graphName is only set when non-empty; under DOM rules a missing attribute reads back
    	  // as an empty string.
    	  if(graphName != null && !graphName.equalsIgnoreCase("") && graphName.length() != 0)
    		  pathElement.setAttribute("graphName", graphName);
    	  EventTarget target = (EventTarget)path;
    	  // The first element creates the shared listener; later elements and later loads reuse
    	  // it, removing it before adding so each target holds it once.
    	  if(clickListenerObj == null) {
    		  clickListenerObj = new SVGClickListener();
    		  target.addEventListener("click", clickListenerObj, false);
    	  }
    	  else {
    		  target.removeEventListener("click", clickListenerObj, false); 
    		  target.addEventListener("click", clickListenerObj, false);
    	  }
    	  // Each element gets its own hover action, given the canvas and the current tooltip text.
    	  target.addEventListener("mouseover", new SvgOnHoverAction(svgCanvas, toolTipText), false);
        
	  }
      }
      return doc;
      
    } catch (Exception ex) {
      Log.stackTraceLog(className, "doProcess", "", "", "Exception - ", ex);
    }
    // Null on any parse or processing error; refreshGEOMap then hands that null to the canvas.
    return null;
  }

  private SVGGraphValueAndGroupIdDTO getDataValueFromMap(String location, boolean isUSA) {
	  try {
		  // Without data or keys, null makes the caller keep its defaults.
		  if(geoMapLocationDataDTOMap == null || graphUniqueKeyDTOs == null) {
			  return null;
		  }
		  
		  SVGGraphValueAndGroupIdDTO graphValueAndGroupIdDTO = new SVGGraphValueAndGroupIdDTO();
		  
		  // The USA element only gets a value; group id and names stay at the DTO's defaults.
		  if(isUSA) {
			  double weightedAvgUSAData = getWeightedAverageOfUSAData();
			  if(debugLevel > 0)
				  Log.debugLogAlways(className, "getDataValueFromMap", "", "", "weighted avg for usa = "+weightedAvgUSAData);
			  graphValueAndGroupIdDTO.setGraphValue(weightedAvgUSAData);
			  return graphValueAndGroupIdDTO;
		  }
		  
		  // The hierarchy of the first key's group is used to split every key's vector name.
		  int groupId = graphUniqueKeyDTOs[0].getGroupId();
		  String metaData = Start.rightPane.getGraphNames().getHirarchicalComponentByGroupId(groupId);
		  if(debugLevel > 1)
			  Log.debugLogAlways(className, "getDataValueFromMap", "", "", "metaData = "+metaData);
			
		  // Finds which ">"-separated level holds the location; if several match, the last one
		  // wins, e.g. "Generator>Page" gives index 0.
		  String[] metaDataArr =  rptUtilsBean.strToArrayData(metaData,  ">");
		  
		  int generatorLocIndex = -1;
		  for(int i = 0; i < metaDataArr.length; i++) {
			  if(metaDataArr[i].equalsIgnoreCase("Generator") || metaDataArr[i].equalsIgnoreCase("Location")) {
				  generatorLocIndex = i;
			  }
			  if(debugLevel > 1) {
				  Log.debugLogAlways(className, "getDataValueFromMap", "", "", "generatorIdx = "+generatorLocIndex);
			  }
		  }
		  
		  for(int i = 0; i < graphUniqueKeyDTOs.length; i++) {
	    		  GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOs[i];
	    		  if(graphUniqueKeyDTO == null) {
	    			  Log.errorLog(className, "getDataValueFromMap", "", "", "graphUniqueKeyDTO is null for region "+location);
	    			  continue;
	    		  }


	    		  String vecName = graphUniqueKeyDTO.getVectorName();
	    		  String[] vectorArr = null;
	    		  // A plain vector name is used whole as the location; a hierarchical one is cut
	    		  // to its location level, e.g. "Texas>Home" with index 0 gives "Texas".
	    		  if(vecName.contains(">")) {
	    			  vectorArr = rptUtilsBean.strToArrayData(vecName, ">");
	    			  // Without a location level in the hierarchy, a hierarchical key cannot be
	    			  // placed and is skipped.
	    			  if(generatorLocIndex == -1) {
	    				  Log.errorLog(className, "getDataValueFromMap", "", "", "could not find valid region name for graphUniqeKeyDTO = "+graphUniqueKeyDTO);
	    				  continue;
	    			  }
	    			  vecName = vectorArr[generatorLocIndex].trim();
	    		  }

	    		  // May add the ",USA" suffix, so the comparison below uses the form that is a key
	    		  // of the map.
	    		  String addedRegion = getLocationName(geoMapLocationDataDTOMap, vecName);
	    		  
	    		  // The first key whose resolved location equals the SVG id, ignoring case and the
	    		  // id's outer spaces, supplies the result; later matches are not looked at.
	    		  if(addedRegion.equalsIgnoreCase(location.trim()) && geoMapLocationDataDTOMap.containsKey(addedRegion)) {
	    			  GeoMapColorAndDataDTO geoMapColorAndDataDTO = getGeoMapColorAndDataDTO(graphUniqueKeyDTO, addedRegion, false);
	    			  if(geoMapColorAndDataDTO == null) {
	    				  Log.errorLog(className, "getDataValueFromMap", "", "", "geoMapColorAndDataDTO is null for region "+location);
	    				  continue;
	    			  }
	    			  double dataValue = geoMapColorAndDataDTO.getGraphData();
	    			  int addedGroupId =  geoMapColorAndDataDTO.getGroupId();
	    			  String addedGraphName = geoMapColorAndDataDTO.getGraphName();
	    			  String addedVecName = geoMapColorAndDataDTO.getVecName();
	    			  graphValueAndGroupIdDTO.setGraphValue(dataValue);
	    			  graphValueAndGroupIdDTO.setGroupId(addedGroupId);
	    			  graphValueAndGroupIdDTO.setGraphName(addedGraphName);
	    			  graphValueAndGroupIdDTO.setVecName(addedVecName);
	    			  
	    			  if(debugLevel > 1)
	    				  Log.debugLogAlways(className, "getDataValueFromMap", "", "", "graphData = "+dataValue+", for location = "+addedRegion+", region = "+location);
	    			  return graphValueAndGroupIdDTO;
	    		  }
	    		  else {
	    			  continue;
	    		  }
	    	  }
		  
	    	       return null;
	      } catch (Exception e) {
			Log.stackTraceLog(className, "getDataValueFromMap", "", "", "Exception - ", e);
	      }
	  return null;
  }
  private double getWeightedAverageOfUSAData() {
	  try {
		 if(debugLevel > 1)
			  Log.debugLogAlways(className, "getWeightedAverageOfUSAData", "", "", "geoMapLocationDataDTOMap size = "+geoMapLocationDataDTOMap.size());
		  
		  if(geoMapLocationDataDTOMap == null || graphUniqueKeyDTOs == null) {
			  return 0;
		  }
		  
		  double weightedAvg = 0;
		  int totalCounts = 0;
		  // Finds the location level the same way as getDataValueFromMap.
		  int groupId = graphUniqueKeyDTOs[0].getGroupId();
		  String metaData = Start.rightPane.getGraphNames().getHirarchicalComponentByGroupId(groupId);
		  if(debugLevel > 1)
			  Log.debugLogAlways(className, "getWeightedAverageOfUSAData", "", "", "metaData = "+metaData);
			  
		  String[] metaDataArr =  rptUtilsBean.strToArrayData(metaData,  ">");
		  
		  int generatorLocIndex = -1;
		  for(int i = 0; i < metaDataArr.length; i++) {
			  if(metaDataArr[i].equalsIgnoreCase("Generator") || metaDataArr[i].equalsIgnoreCase("Location")) {
				  generatorLocIndex = i;
			  }
			  if(debugLevel > 1) {
				  Log.debugLogAlways(className, "getWeightedAverageOfUSAData", "", "", "generatorIdx = "+generatorLocIndex);
			  }
		  }
		  
		  for(int i = 0; i < graphUniqueKeyDTOs.length; i++) {
	    		  String vecName = graphUniqueKeyDTOs[i].getVectorName();
	    		  String[] vectorArr = null;
	    		  if(vecName.contains(">")) {
	    			  vectorArr = rptUtilsBean.strToArrayData(vecName, ">");
	    			  if(generatorLocIndex == -1) {
	    				  Log.errorLog(className, "getWeightedAverageOfUSAData", "", "", "could not find valid region name for graphUniqeKeyDTO = "+graphUniqueKeyDTOs[i]);
	    				  continue;
	    			  }
	    			  vecName = vectorArr[generatorLocIndex].trim();
	    		  }
	    		  String addedRegion = getLocationName(geoMapLocationDataDTOMap, vecName);
	    		  
	    		  // Only locations whose resolved name contains USA, case-sensitively, count
	    		  // toward this average.
	    		  if(addedRegion.contains("USA") && geoMapLocationDataDTOMap.containsKey(addedRegion)) {
	    			  if(graphUniqueKeyDTOs[i] == null) {
	    				  Log.errorLog(className, "getWeightedAverageOfUSAData", "", "", "graphUniqueKeyDTO is null. So encounter the next.");
	    				  continue;
	    			  }
	    			  
	    			  GeoMapColorAndDataDTO geoMapColorAndDataDTO = getGeoMapColorAndDataDTO(graphUniqueKeyDTOs[i], addedRegion, true);
	    			  if(geoMapColorAndDataDTO == null) {
	    				  Log.errorLog(className, "getWeightedAverageOfUSAData", "", "", "geoMapColorAndDataDTO is null .so encounter the next.");
	    				  continue;
	    			  }
	    			  // Zero, empty or NaN values are left out, so they neither lower the average
	    			  // nor add weight.
	    			  if(geoMapColorAndDataDTO.getGraphData() == 0 || TimeBasedDataUtils.isEmptyORNaNSample(geoMapColorAndDataDTO.getGraphData())) {
	    				  continue;
	    			  }
	    			  
	    			  // A missing sample count counts as 1; this writes back into the DTO held in
	    			  // the shared map.
	    			  if(TimeBasedDataUtils.isEmptyORNaNSample(geoMapColorAndDataDTO.getSampleCounts())) {
	    				  geoMapColorAndDataDTO.setSampleCounts(1);
	    			  }
	    			  if(debugLevel > 1) {
						   Log.debugLogAlways(className, "getWeightedAverageOfUSAData", "", "", "dataValue = "+geoMapColorAndDataDTO.getGraphData()+", totalCounts = "+geoMapColorAndDataDTO.getSampleCounts()+", for i = "+i);
				   }

	    			  // Sums value times count and sums the counts, e.g. 10 with 2 samples and 40
	    			  // with 1 give (20+40)/3 = 20.
	    			  weightedAvg += (geoMapColorAndDataDTO.getGraphData() * (geoMapColorAndDataDTO.getSampleCounts()));
	    			  totalCounts += geoMapColorAndDataDTO.getSampleCounts();
	    		  }
	    	  }
		  
		  // With no usable location the result is 0 instead of a division by zero.
		  if(totalCounts == 0)
			  return 0;
		  
		  return weightedAvg/totalCounts;

	     } catch (Exception e) {
			Log.stackTraceLog(className, "getWeightedAverageOfUSAData", "", "", "Exception - ", e);
	      }
	  return 0;
	 }
  
  private double getWeightedAverageOfWorldData() {
	  try {
		 if(debugLevel > 0)
			  Log.debugLogAlways(className, "getWeightedAverageOfWorldData", "", "", "geoMapLocationDataDTOMap size = "+geoMapLocationDataDTOMap.size());
		  
		  if(geoMapLocationDataDTOMap == null || graphUniqueKeyDTOs == null) {
			  return 0;
		  }
		  
		  double weightedAvg = 0;
		  int totalCounts = 0;
		  int groupId = graphUniqueKeyDTOs[0].getGroupId();
		  String metaData = Start.rightPane.getGraphNames().getHirarchicalComponentByGroupId(groupId);
		  if(debugLevel > 1)
			  Log.debugLogAlways(className, "getWeightedAverageOfWorldData", "", "", "metaData = "+metaData);
			
		  String[] metaDataArr =  rptUtilsBean.strToArrayData(metaData,  ">");
		  
		  int generatorLocIndex = -1;
		  for(int i = 0; i < metaDataArr.length; i++) {
			  if(metaDataArr[i].equalsIgnoreCase("Generator") || metaDataArr[i].equalsIgnoreCase("Location")) {
				  generatorLocIndex = i;
			  }
			  if(debugLevel > 1) {
				  Log.debugLogAlways(className, "getWeightedAverageOfWorldData", "", "", "generatorIdx = "+generatorLocIndex);
			  }
		  }
		  
		  for(int i = 0; i < graphUniqueKeyDTOs.length; i++) {
			  String vecName = graphUniqueKeyDTOs[i].getVectorName();
			  String[] vectorArr = null;
			  if(vecName.contains(">")) {
				  vectorArr = rptUtilsBean.strToArrayData(vecName, ">");
				  if(generatorLocIndex == -1) {
					  Log.errorLog(className, "getWeightedAverageOfWorldData", "", "", "could not find valid region name for graphUniqeKeyDTO = "+graphUniqueKeyDTOs[i]);
					  continue;
				  }
				  vecName = vectorArr[generatorLocIndex].trim();
			  }
			  String addedRegion = getLocationName(geoMapLocationDataDTOMap, vecName);
	    		  
	    		  // Unlike the USA average, every location found in the map counts, US ones
	    		  // included.
	    		  if(geoMapLocationDataDTOMap.containsKey(addedRegion)) {
	    			  if(graphUniqueKeyDTOs[i] == null) {
	    				  if(debugLevel > 1)
	    					  Log.errorLog(className, "getWeightedAverageOfWorldData", "", "", "graphUniqueKeyDTO is null. So encounter the next.");
	    				  continue;
	    			  }
	    			  
	    			  GeoMapColorAndDataDTO geoMapColorAndDataDTO = getGeoMapColorAndDataDTO(graphUniqueKeyDTOs[i], addedRegion, true);
	    			  if(geoMapColorAndDataDTO == null) {
	    				  if(debugLevel > 1)
	    					  Log.errorLog(className, "getWeightedAverageOfWorldData", "", "", "geoMapColorAndDataDTO is null .so encounter the next.");
	    				  continue;
	    			  }
	    			  // Zero and NaN values are skipped and missing counts weigh 1, as in the USA
	    			  // average.
	    			  if(geoMapColorAndDataDTO.getGraphData() == 0 || TimeBasedDataUtils.isEmptyORNaNSample(geoMapColorAndDataDTO.getGraphData())) {
	    				  continue;
	    			  }

	    			  if(TimeBasedDataUtils.isEmptyORNaNSample(geoMapColorAndDataDTO.getSampleCounts())) {
	    				  geoMapColorAndDataDTO.setSampleCounts(1);
	    			  }
	    			  weightedAvg += (geoMapColorAndDataDTO.getGraphData() * (geoMapColorAndDataDTO.getSampleCounts()));
	    			  totalCounts += geoMapColorAndDataDTO.getSampleCounts();
	    		  }
	    	  }
		  
		  if(totalCounts == 0)
			  return 0;
		  
		  return weightedAvg/totalCounts;

	     } catch (Exception e) {
			Log.stackTraceLog(className, "getWeightedAverageOfWorldData", "", "", "Exception - ", e);
	      }
	  return 0;
	 }
  
  private GeoMapColorAndDataDTO getGeoMapColorAndDataDTO(GraphUniqueKeyDTO graphUniqueKeyDTO, String addedRegion, boolean isSample) {
	  try {
		 // Two lookups: region to its location data, then graph key to that graph's value; the
		 // second relies on GraphUniqueKeyDTO's equals and hashCode.
		 GeoMapLocationDataDTO geoMapLocationDataDTO = geoMapLocationDataDTOMap.get(addedRegion);
		 if(geoMapLocationDataDTO == null || geoMapLocationDataDTO.getGraphDataDTO() == null) {
			  Log.errorLog(className, "getGeoMapColorAndDataDTO", "", "", "no entry in geoMapLocationDataDTOMap for "+addedRegion);
			  return null;
		  }
		 
		 HashMap<GraphUniqueKeyDTO, GeoMapColorAndDataDTO> geoMapColMap = geoMapLocationDataDTO.getGraphDataDTO();
		  
		  if(geoMapColMap == null) {
			  Log.errorLog(className, "getGeoMapColorAndDataDTO", "", "", "geoMapColMap is null.");
			  return null;
		  }

		  // Null when this region has no entry for the key.
		  return geoMapColMap.get(graphUniqueKeyDTO);
		  
	  }
	catch (Exception e) {
		  Log.stackTraceLog(className, "getGeoMapColorAndDataDTO", "", "", "Exception -", e);
		}
	return null;
  }
  private String getColor(double dataValue) {
	  try {
		  Color colorVal = null;

		  // An exact zero, which includes regions without data, is drawn in the brightened default
		  // colour instead of a scale colour.
		  if(dataValue == 0) {
			  colorVal = defaultColor.brighter();
		  }
		  else {
		  colorVal = cusGradientComponent.getColorVarThresholdVal(dataValue);
		  }
		  // Formatted as #rrggbb in lower-case hex, e.g. red 255, green 128, blue 0 gives #ff8000.
		  return String.format("#%02x%02x%02x", colorVal.getRed(), colorVal.getGreen(), colorVal.getBlue());
  	} catch (Exception e) {
  		Log.stackTraceLog(className, "getColor", "", "", "Exception -", e);
  	}
  	  // Any failure, such as a gradient component not yet created, colours the region red.
  	  return "red";
    }
 
  // Falls back to the name with ",USA" appended when only that form is a key of the map.
  public String getLocationName(HashMap<String, GeoMapLocationDataDTO> geoMapLocationDataDTOMap, String locationName) {
	  try {
	  	if(debugLevel > 3) {
	  		Log.debugLogAlways(className, "getLocationName", "", "", "locationName = "+locationName);
	  	}
	  	GeoMapLocationDataDTO  dto = geoMapLocationDataDTOMap.get(locationName);
	  	String addingText = ",USA";
	  	// The plain name wins when it is a key; the suffix is tried only otherwise, e.g. "Texas"
	  	// becomes "Texas,USA" when only that form is a key.
	  	if(dto == null) {
	  		String modLocationName = locationName + addingText;
	  		 dto = geoMapLocationDataDTOMap.get(modLocationName);
	  		if(dto != null) {
	  			locationName = modLocationName;
	  		}
	  	}
	  	// Returned unchanged when neither form is a key, so the callers' containsKey check then
	  	// fails.
	  	return locationName;
	} catch (Exception e) {
		Log.stackTraceLog(className, "getLocationName", "", "", "Exception - ", e);
	  }
	// Null on any failure, such as a null map.
	return null;
  }
  public GraphUniqueKeyDTO[] getGraphUniqueKeyDTOs() {
	return graphUniqueKeyDTOs;
  }



  public void setGraphUniqueKeyDTOs(GraphUniqueKeyDTO[] graphUniqueKeyDTOs) {
	this.graphUniqueKeyDTOs = graphUniqueKeyDTOs;
  }



public HashMap<String, GeoMapLocationDataDTO> getGeoMapLocationDataDTOMap() {
	return geoMapLocationDataDTOMap;
}



public void setGeoMapLocationDataDTOMap(
		HashMap<String, GeoMapLocationDataDTO> geoMapLocationDataDTOMap) {
	// Replaces the data used by later loads; the map on screen keeps its colours until
	// loadWorldmap or refreshGEOMap runs again.
	this.geoMapLocationDataDTOMap = geoMapLocationDataDTOMap;
}



/**
 * Created by whichever of doProcess or refreshGEOMap runs first and then shared, so one object
 * gets both the DOM clicks of the map elements and the canvas mouse clicks.
 */
private SVGClickListener clickListenerObj = null;
/**
 * Links two event sources: handleEvent gets the SVG element clicked and records the event, and
 * mouseClicked, called by Swing for canvas clicks, picks that event up to act on double clicks.
 */
public class SVGClickListener implements EventListener, MouseListener {
  /**
   * Last DOM click not yet used by mouseClicked; read and written under this object's lock because
   * the two callbacks hand it over through this field.
   */
  Event evt;
  boolean isOneClick = false;
  
  @Override
  public void handleEvent(Event evt) {
      synchronized (this) {
          this.evt = evt;
      }
      Element el =(Element)evt.getTarget();
     // On the very first click the clicked element's fill is saved.
     if(prevClickedEl == null) prevFillCol = el.getAttribute("fill");
     // Clicking a different element puts the saved fill back on the previous one and saves the new
     // element's fill; clicking the same element again only keeps the reference.
     if (prevClickedEl != null && prevClickedEl != el)
     {
        prevClickedEl.setAttribute("fill",prevFillCol);
        prevFillCol = el.getAttribute("fill");
        prevClickedEl = el;
     } else
     {
        prevClickedEl = el;
     }

      // Clicking the USA element loads the US map, which reparses the document and colours it
      // again.
      if(el.getAttribute("id").equalsIgnoreCase("usa")) {
    	  loadWorldmap("Blank_US_Map");
      }
  }

@Override
public void mousePressed(MouseEvent e) {
}

@Override
public void mouseReleased(MouseEvent e) {
}

@Override
public void mouseEntered(MouseEvent e) {
}

@Override
public void mouseExited(MouseEvent e) {
}

@Override
public void mouseClicked(MouseEvent e) {
	Event evt;
	// Takes the pending DOM event and clears it, so each element click is acted on at most once.
	synchronized (this) {
		evt = this.evt;
		this.evt = null;
	}
	// No pending event means the click did not reach a listened element or its event was already
	// used; the method then does nothing else.
	if(evt == null) {
		isOneClick = true;
		return;	
	}
	Element el =(Element)evt.getTarget();
	// Only a double click acts; for the USA element nothing happens here, as handleEvent already
	// loads the US map.
	if(e.getClickCount() == 2) {
		if(el.getAttribute("id").equalsIgnoreCase("usa")) {
		  }
		else {
			// Reads back the attributes doProcess wrote; a region without data has groupid -1 and
			// value 0.0, which stops at the no-data check below.
			int groupId = Integer.parseInt(el.getAttribute("groupid"));
			double graphValue = Double.parseDouble(el.getAttribute("value"));
			String region = el.getAttribute("id");
			String graphName = el.getAttribute("graphName");
			String vecName = el.getAttribute("vecName");
	    	 	String timeResolution = getStartAndEndTime();
	    	 	if(timeResolution == null) {
	    	 		Log.errorLog(className, "SVGClickListener:mouseClicked", "", "", "Start and end time not available. So Drill Down report will not show.");
	    	 		return;
	    	 	}
	    	 	// The range arrives as "start|end", e.g. "0|500" gives start 0 and end 500.
	    	 	String timeResolutionArr[] = rptUtilsBean.strToArrayData(timeResolution, "|");
	    	 	String startTime = timeResolutionArr[0];
	    	 	String endTime = timeResolutionArr[1];
	    	 	boolean isGroupIdExist = NVGraphComponents.isGroupIdExistForDDR(groupId);
	    		// A zero value or a group not enabled for drill-down is only logged; otherwise the
	    		// report opens for the stored group, graph, vector and time range.
	    		if(graphValue == 0)
	    			Log.errorLog(className, "SVGClickListener:mouseClicked", "", "", "Location does not have data. So Drill Down report will not show.");
	    		else if(isGroupIdExist == false)
	    			Log.errorLog(className, "SVGClickListener:mouseClicked", "", "", "Group Id is not relevant to show Drill Down Report.");
	    		else {
	    			if(Start.debugLevel > 0)
	    				Log.debugLogAlways(className, "SVGClickListener:mouseClicked", "", "", "DDR for group id = "+groupId+", graphName = "+graphName);
	    	    		NVGraphComponents.openDrillDownReport(groupId, graphName, vecName, startTime, endTime);
	    		}
	    }
	}
}

}

private String getStartAndEndTime() {
	try {
	String startTimeStr = "";
	String endTimeStr = "";
	String graphName = "";
	PanelProperties panelProperties = Start.rightPane.graphPanel[panelNum].getPanelProperties();
	PanelGraphProperties panelGraphProperties[] = Start.rightPane.graphPanel[panelNum].getPanelGraphProperties();
	
	// Partitioned runs use the first and last timestamps of the first graph's time-based data,
	// e.g. 5 items give indices 0 and 4.
	if (panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() > 0) 
	{
	  String dataKey = panelGraphProperties[0].getTbtrdKey(panelProperties);
	  TimeBasedTestRunData timeBasedTestRunData = panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(dataKey);
	  startTimeStr = timeBasedTestRunData.arrTimeStamp[0] + "";
	  endTimeStr = timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.getDataItemCount() - 1] + "";
	} 
	else 
	{
	  // Otherwise the elapsed start and end for the panel's data type are used, with a negative
	  // start clamped to 0.
	  startTimeStr = panelProperties.getRightPane().testRunData.getElapsedStartTime(panelProperties.getPanelDataType()) + "";
	  if(Long.parseLong(startTimeStr) < 0)
		  startTimeStr = "0";
	  endTimeStr = panelProperties.getRightPane().testRunData.getElapsedEndTime(panelProperties.getPanelDataType())+ "";
	}
	// Joined with | for the caller to split; null on any failure, which stops the drill-down.
	return startTimeStr +"|"+ endTimeStr;
	} catch (Exception e) {
		Log.stackTraceLog(className, "getStartAndEndTime", "", "", "Exception - ", e);
	  }
	return null;
}

	

  

  public void refreshGEOMap(String imageURL) {
	  try {
		  if(debugLevel > 0)
			 Log.debugLogAlways(className, "refreshGEOMap", "", "", "method called for imageURL = "+imageURL);
	  // doProcess finishes before the canvas gets the document, so the attributes and DOM
	  // listeners are in place when it is shown.
	  svgCanvas.setSVGDocument(doProcess(imageURL));
	  // Since doProcess creates the listener when the map has elements, this usually takes the
	  // else path; removing before adding keeps one registration on the canvas across reloads.
	  if(clickListenerObj == null) {
		  clickListenerObj = new SVGClickListener();
		  svgCanvas.addMouseListener(clickListenerObj);
	  }
	  else {
		  svgCanvas.removeMouseListener(clickListenerObj);
		  svgCanvas.addMouseListener(clickListenerObj);
	  }
	  
	  // Layout and repaint here and in the surrounding right pane make the new document and scale
	  // visible.
	  mainPanel.revalidate();
	  mainPanel.repaint();
	  Start.rightPane.repaintLowerAndRightPanels();
	  } catch (Exception e) {
			Log.stackTraceLog(className, "refreshGEOMap", "", "", "Exception - ", e);
		  }
  }
  
  public static void main(String[] args) {
  }
}
