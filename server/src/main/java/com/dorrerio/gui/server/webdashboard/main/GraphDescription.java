/*
 * Builds a ShowDescriptionDTO that feeds a three-column table widget listing the metrics of one
 * graph group: a serial number, the metric name and its description. Names and descriptions come
 * from the GraphNames given to the constructor, looked up through a GraphUniqueKeyDTO made from
 * the group id, graph id and a vector name. The graph ids are taken from the caller's comma- or
 * space-separated list, or from every graph of the group when that list is null or the text
 * "null". Vector groups use their first vector name in each key, other groups use "NA".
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
    private GraphNames graphNames = null;
    static String className = "GraphDescription";

    public GraphDescription(GraphNames graphNames) {
        this.graphNames = graphNames;
    }

    /**
     * If any lookup throws, the exception is logged and the DTO is returned with none of its
     * fields set, because they are only filled after every row is built.
     */
    public ShowDescriptionDTO getGraphDescriptionData(int groupId, String graphIds) {
        ShowDescriptionDTO graphDescription = new ShowDescriptionDTO();
        try {
            //Send tableWidgetColumnDefDTOs object
            ArrayList<TableWidgetColumnDefDTO> tableWidgetColumnDefDTOs = new ArrayList<TableWidgetColumnDefDTO>();
            ArrayList<HashMap<String, String>> descriptionList = new ArrayList<HashMap<String, String>>();

            //# column
            TableWidgetColumnDefDTO snoColumnDef = new TableWidgetColumnDefDTO();
            // Field and data attribute names must match the keys put into each description map
            // below ("#", "MetricName", "MetricDescription") for the rows to line up with their
            // columns.
            snoColumnDef.setField("#");
            snoColumnDef.setDisplayName("#");
            snoColumnDef.setDataAttrName("#");
            snoColumnDef.setCellClass("grid-align");
            snoColumnDef.setHeaderCellClass("grid-align-center");
            snoColumnDef.setHeaderTooltip("S.No.");
            snoColumnDef.setMinWidth("10");
            snoColumnDef.setWidth("30");

            //MetricName column
            TableWidgetColumnDefDTO metricNameColumnDef = new TableWidgetColumnDefDTO();
            metricNameColumnDef.setField("MetricName");
            metricNameColumnDef.setDisplayName("Metric Name");
            metricNameColumnDef.setDataAttrName("Metric Name");
            metricNameColumnDef.setCellClass("grid-align");
            metricNameColumnDef.setHeaderTooltip("Metric Name");
            metricNameColumnDef.setHeaderCellClass("grid-align-center");
            metricNameColumnDef.setMinWidth("10");
            metricNameColumnDef.setWidth("200");

            //MetricDescription column
            TableWidgetColumnDefDTO metricDescriptionColumnDef = new TableWidgetColumnDefDTO();
            metricDescriptionColumnDef.setField("MetricDescription");
            metricDescriptionColumnDef.setDisplayName("Metric Description");
            metricDescriptionColumnDef.setDataAttrName("Metric Description");
            metricDescriptionColumnDef.setCellClass("grid-align");
            metricDescriptionColumnDef.setHeaderTooltip("Metric Description");
            metricDescriptionColumnDef.setHeaderCellClass("grid-align-center");
            metricDescriptionColumnDef.setMinWidth("10");
            metricDescriptionColumnDef.setWidth("*");

            tableWidgetColumnDefDTOs.add(snoColumnDef);
            tableWidgetColumnDefDTOs.add(metricNameColumnDef);
            tableWidgetColumnDefDTOs.add(metricDescriptionColumnDef);

            //send desp dto
            if (graphIds != null && !graphIds.equals("null")) {
                String[] graphIdsArr;
                GraphUniqueKeyDTO uniqueKey = null;
                // A comma anywhere makes it the only separator: "3,5" and "3 5" both give
                // {"3","5"}, and a single id "7" gives {"7"}; "3, 5" leaves " 5", which
                // Short.parseShort rejects, ending the method through the catch below.
                if (graphIds.contains(",")) {
                        graphIdsArr = graphIds.split(",");
                } else {
                    graphIdsArr = graphIds.split(" ");
                    }
                for (int i = 0; i < graphIdsArr.length; i++) {
                    String graphId = graphIdsArr[i];
                    // Whether the group is a vector group is checked again for each id, though
                    // groupId does not change inside the loop.
                    if (graphNames.isGroupTypeVector(groupId)) {
                        HashMap<String, String> descriptionData = new HashMap<String, String>();
                        String[] vectorNames = graphNames.getVectorNamesArrByGroupId(groupId);
                        // A vector group must have at least one vector name, or vectorNames[0]
                        // throws and the catch below returns the empty DTO.
                        uniqueKey = new GraphUniqueKeyDTO(groupId, Short.parseShort(graphId), vectorNames[0], graphNames);
                        descriptionData.put("MetricName", graphNames.getGraphNameByGraphUniqueKeyDTO(uniqueKey, false));
                        // The serial number is the 1-based position in the requested list, so ids
                        // "9,4" get "#" values 1 and 2 whatever their graph ids.
                        descriptionData.put("#", i+1+"");
                        descriptionData.put("MetricDescription", graphNames.getGraphDescriptionByGraphUniqueKeyDTO(uniqueKey));
                        descriptionList.add(descriptionData);
        } else {
                        HashMap<String, String> descriptionData = new HashMap<String, String>();
                        uniqueKey = new GraphUniqueKeyDTO(groupId, Short.parseShort(graphId), "NA", graphNames);
                        descriptionData.put("MetricName", graphNames.getGraphNameByGraphUniqueKeyDTO(uniqueKey, false));
                        descriptionData.put("#", i+1+"");
                        descriptionData.put("MetricDescription", graphNames.getGraphDescriptionByGraphUniqueKeyDTO(uniqueKey));
                        descriptionList.add(descriptionData);
        }
        }

            } else if (graphNames.isGroupTypeVector(groupId)) {
                String[] vectorNames = graphNames.getVectorNamesArrByGroupId(groupId);
                short[] graphIdsArrByGroupId = graphNames.getGraphIdArrayByGroupId(groupId);

                for (int j = 0; j < graphIdsArrByGroupId.length; j++) {
                    HashMap<String, String> descriptionData = new HashMap<String, String>();
                    // The first vector name stands for every row, so the names and descriptions
                    // shown are those of that vector's instance of each graph.
                    GraphUniqueKeyDTO uniqueKeyTemp = new GraphUniqueKeyDTO(groupId, graphIdsArrByGroupId[j], vectorNames[0], graphNames);
                    descriptionData.put("MetricName", graphNames.getGraphNameByGraphUniqueKeyDTO(uniqueKeyTemp, false));
                    descriptionData.put("#", j+1+"");
                    descriptionData.put("MetricDescription", graphNames.getGraphDescriptionByGraphUniqueKeyDTO(uniqueKeyTemp));
                descriptionList.add(descriptionData);
        }
    } else {
                short[] graphIdsArrByGroupId = graphNames.getGraphIdArrayByGroupId(groupId);

                for (int l = 0; l < graphIdsArrByGroupId.length; l++) {
                    HashMap<String, String> descriptionData = new HashMap<String, String>();
                    GraphUniqueKeyDTO uniqueKeyTemp = new GraphUniqueKeyDTO(groupId, graphIdsArrByGroupId[l], "NA", graphNames);
                    descriptionData.put("MetricName", graphNames.getGraphNameByGraphUniqueKeyDTO(uniqueKeyTemp, false));
                    descriptionData.put("#", l+1+"");
                    descriptionData.put("MetricDescription", graphNames.getGraphDescriptionByGraphUniqueKeyDTO(uniqueKeyTemp));
                descriptionList.add(descriptionData);
            }
    }

            // Group name and description are set after all rows are built, so they are present
            // only when every lookup succeeded.
            graphDescription.setGroupName(graphNames.getGroupNameByGroupId(groupId));
            graphDescription.setGroupDesc(graphNames.getGroupDescriptionByGroupId(groupId));
            graphDescription.setTableWidgetColumnDefDTOs(tableWidgetColumnDefDTOs);
            graphDescription.setDescription(descriptionList);
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getGraphDescriptionData", "", "", "Exception :-", ex);
    }
        return graphDescription;
}

}
