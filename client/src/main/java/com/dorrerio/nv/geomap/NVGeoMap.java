package com.dorrerio.nv.geomap;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.GeoMap.GeoMapColorAndDataDTO;
import pac1.Bean.GeoMap.GeoMapDataDTO;
import pac1.Bean.GeoMap.GeoMapLocationDataDTO;

/**
 * Geo map of a graph panel in its own frame, sized like the panel: each location of the geo map
 * data with the value (average or last sample) of each graph shown there.
 */
public class NVGeoMap
{
  private static String className = "NVGeoMap";
  private static int graphPanelWidth = 600;
  private static int graphPanelHeight = 400;
  /** Set while a map is built with the zoom level given to it rather than its default one. */
  public static boolean isCustomZoomLevelSet = false;

  private static final String[] COLUMNS = {"Location", "Graph", "Value", "Samples"};
  private int debugLevel = 0;
  private GeoMapDataDTO geoMapDataDTO = null;
  private int zoomLevel = 1;
  private JFrame frame = null;
  private DefaultTableModel tableModel = new DefaultTableModel(COLUMNS, 0);

  public NVGeoMap(int debugLevel, String graphName, GraphUniqueKeyDTO[] graphs, GeoMapDataDTO geoMapDataDTO, int testRun, URL urlCodeBase, String userName, String userType, String groupName, boolean isGeoMapByLast, int zoomLevel)
  {
    this.debugLevel = debugLevel;
    this.geoMapDataDTO = geoMapDataDTO;
    if(isCustomZoomLevelSet)
      this.zoomLevel = zoomLevel;
    frame = new JFrame("Geo Map - " + graphName + " (" + (isGeoMapByLast ? "Last" : "Average") + " value) - Test Run " + testRun);
    frame.getContentPane().add(new JLabel(" " + graphName), BorderLayout.NORTH);
    frame.getContentPane().add(new JScrollPane(new JTable(tableModel)), BorderLayout.CENTER);
    frame.setSize(graphPanelWidth, graphPanelHeight);
    addLocationInMap(className);
    frame.setVisible(true);
  }

  public static void setGraphPanelWidth(int width)
  {
    graphPanelWidth = width;
  }

  public static void setGraphPanelHeight(int height)
  {
    graphPanelHeight = height;
  }

  public JFrame getFrame()
  {
    return frame;
  }

  /** Shows again the locations of the geo map data with their current values. */
  public void addLocationInMap(String callerName)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "addLocationInMap", "", "", "Called from " + callerName);
    tableModel.setRowCount(0);
    if(geoMapDataDTO == null || geoMapDataDTO.getGeoMapLocationDataDTOMap() == null)
      return;
    for(Iterator it = geoMapDataDTO.getGeoMapLocationDataDTOMap().entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry)it.next();
      HashMap graphData = ((GeoMapLocationDataDTO)entry.getValue()).getGraphDataDTO();
      if(graphData == null)
        continue;
      for(Object value : graphData.values())
      {
        GeoMapColorAndDataDTO data = (GeoMapColorAndDataDTO)value;
        String graph = data.getGraphName() + ((data.getVecName() != null) ? " (" + data.getVecName() + ")" : "");
        tableModel.addRow(new Object[] {entry.getKey(), graph, data.getGraphData(), data.getSampleCounts()});
      }
    }
  }
}
