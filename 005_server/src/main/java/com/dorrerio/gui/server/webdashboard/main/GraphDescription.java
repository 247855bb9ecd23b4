/*
 * Builds the table shown in a graph description view for one graph group. The table has a fixed
 * three-column definition (row number, metric name, metric description) and one row map per graph,
 * along with the group's name and description. Every lookup goes through the GraphNames instance
 * given at construction. The graphs are either all graphs of the group or the ids the caller
 * passes in. For a vector group each graph is keyed with the group's first vector name, and
 * otherwise with "NA".
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.ShowDescriptionDTO;
import com.dorrerio.gui.server.webdashboard.dto.TableWidgetColumnDefDTO;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

public class GraphDescription {

  /**
   * Source of every group and graph lookup, set only by the constructor; if it is null, the first
   * call on it throws inside the try block, so getGraphDescriptionData logs the exception and
   * returns an empty DTO.
   */
  private GraphNames graphNames = null;
  /**
   * Tag passed to Log.stackTraceLog so the logged exception shows which class it came from.
   */
  static String className = "GraphDescription";

  public GraphDescription(GraphNames graphNames) {
    this.graphNames = graphNames;
  }

  /**
   * Method to prepare data for graph description.
   *
   * @param groupId
   * @param graphIds comma or space separated graph ids, or null for all graphs of the group
   * @return ShowDescriptionDTO
   */
  public ShowDescriptionDTO getGraphDescriptionData(int groupId, String graphIds) {
    ShowDescriptionDTO showDescriptionDTO = new ShowDescriptionDTO();

    // All four DTO setters run only after every row is built, so an exception anywhere in between
    // returns a DTO with no columns, rows, group name or description set.
    try {
      ArrayList<TableWidgetColumnDefDTO> gridColDef = new ArrayList();
      ArrayList gridData = new ArrayList();

      TableWidgetColumnDefDTO tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
      // The "#" column carries the 1-based position of the row in the table, not the graph id.
      tableWidgetColumnDefDTO.setField("#");
      tableWidgetColumnDefDTO.setDisplayName("#");
      tableWidgetColumnDefDTO.setDataAttrName("#");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setHeaderTooltip("S.No.");
      tableWidgetColumnDefDTO.setMinWidth("10");
      tableWidgetColumnDefDTO.setWidth("30");

      TableWidgetColumnDefDTO tableWidgetColumnDefDTO1 = new TableWidgetColumnDefDTO();
      tableWidgetColumnDefDTO1.setField("MetricName");
      tableWidgetColumnDefDTO1.setDisplayName("Metric Name");
      tableWidgetColumnDefDTO1.setDataAttrName("Metric Name");
      tableWidgetColumnDefDTO1.setCellClass("grid-align");
      tableWidgetColumnDefDTO1.setHeaderTooltip("Metric Name");
      tableWidgetColumnDefDTO1.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO1.setMinWidth("10");
      tableWidgetColumnDefDTO1.setWidth("200");

      TableWidgetColumnDefDTO tableWidgetColumnDefDTO2 = new TableWidgetColumnDefDTO();
      tableWidgetColumnDefDTO2.setField("MetricDescription");
      tableWidgetColumnDefDTO2.setDisplayName("Metric Description");
      tableWidgetColumnDefDTO2.setDataAttrName("Metric Description");
      tableWidgetColumnDefDTO2.setCellClass("grid-align");
      tableWidgetColumnDefDTO2.setHeaderTooltip("Metric Description");
      tableWidgetColumnDefDTO2.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO2.setMinWidth("10");
      tableWidgetColumnDefDTO2.setWidth("*");

      gridColDef.add(tableWidgetColumnDefDTO);
      gridColDef.add(tableWidgetColumnDefDTO1);
      gridColDef.add(tableWidgetColumnDefDTO2);

      // The literal string "null" is treated the same as a real null, so a caller that sent a
      // missing value as text still gets every graph of the group.
      if ((graphIds == null) || (graphIds.equals("null"))) {
        if (graphNames.isGroupTypeVector(groupId)) {
          // Only the first vector name is used, so in a vector group each graph appears once,
          // named and described for that vector, rather than once per vector.
          String[] vectorNames = graphNames.getVectorNamesArrByGroupId(groupId);
          short graphArr[] = graphNames.getGraphIdArrayByGroupId(groupId);
          for (int i = 0; i < graphArr.length; i++) {
            GraphUniqueKeyDTO graphUniqueKeyDTO = null;
            HashMap gridRows = new HashMap();
            graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphArr[i], vectorNames[0], graphNames);
            String plotName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);

            gridRows.put("MetricName", plotName);
            // Row number is the loop index plus one; for example, the third graph id in the array
            // gets "3".
            gridRows.put("#", (i + 1) + "");
            gridRows.put("MetricDescription", graphNames.getGraphDescriptionByGraphUniqueKeyDTO(graphUniqueKeyDTO));

            gridData.add(gridRows);
          }

        } else {
          short graphArr[] = graphNames.getGraphIdArrayByGroupId(groupId);
          for (int j = 0; j < graphArr.length; j++) {
            GraphUniqueKeyDTO graphUniqueKeyDTO = null;
            HashMap gridRows = new HashMap();
            // Non-vector groups have no vector, so the key uses "NA" as its vector part.
            graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphArr[j], "NA", graphNames);

            String plotName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
            gridRows.put("MetricName", plotName);
            gridRows.put("#", (j + 1) + "");
            gridRows.put("MetricDescription", graphNames.getGraphDescriptionByGraphUniqueKeyDTO(graphUniqueKeyDTO));

            gridData.add(gridRows);
          }

        }
      } else {
        String[] graphIdNamesArr = null;

        // A comma anywhere means the list is split only on commas, and otherwise it is split on
        // single spaces. For example, "3,5" and "3 5" both yield "3" and "5". But "3, 5" yields "
        // 5", which Short.parseShort rejects, so the whole call ends in the catch block.
        if (graphIds.contains(",")) {
          graphIdNamesArr = graphIds.split(",");
        } else {
          graphIdNamesArr = graphIds.split(" ");
        }
        for (int j = 0; j < graphIdNamesArr.length; j++) {
          String plotId = graphIdNamesArr[j];
          GraphUniqueKeyDTO graphUniqueKeyDTO = null;
          // The vector check and the vector name lookup are repeated for every id; rows follow the
          // order of the ids given and are numbered from 1.
          if (graphNames.isGroupTypeVector(groupId)) {
            HashMap gridRows = new HashMap();
            String[] vectorNames = graphNames.getVectorNamesArrByGroupId(groupId);

            graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, Short.parseShort(plotId), vectorNames[0], graphNames);

            String plotName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
            gridRows.put("MetricName", plotName);
            gridRows.put("#", (j + 1) + "");
            gridRows.put("MetricDescription", graphNames.getGraphDescriptionByGraphUniqueKeyDTO(graphUniqueKeyDTO));
            gridData.add(gridRows);
          } else {
            HashMap gridRows = new HashMap();

            graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, Short.parseShort(plotId), "NA", graphNames);

            String plotName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
            gridRows.put("MetricName", plotName);
            gridRows.put("#", (j + 1) + "");
            gridRows.put("MetricDescription", graphNames.getGraphDescriptionByGraphUniqueKeyDTO(graphUniqueKeyDTO));

            gridData.add(gridRows);
          }

        }
      }
      // Group name and description are filled in only when all rows were built without an
      // exception.
      showDescriptionDTO.setGroupName(graphNames.getGroupNameByGroupId(groupId));
      showDescriptionDTO.setGroupDesc(graphNames.getGroupDescriptionByGroupId(groupId));
      showDescriptionDTO.setTableWidgetColumnDefDTOs(gridColDef);
      showDescriptionDTO.setDescription(gridData);
    } catch (Exception ex) {
      // Exceptions are logged, not rethrown, so the caller always receives a non-null DTO.
      Log.stackTraceLog(className, "getGraphDescriptionData", "", "", "Exception :-", ex);
    }

    return showDescriptionDTO;
  }

}
