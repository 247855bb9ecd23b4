package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description of a graph group for the web dashboard: the group name and description, the column
 * definitions of the table and one row (column field to value) for each graph of the group.
 */
public class ShowDescriptionDTO
{
  private String groupName = "";
  private String groupDesc = "";
  private ArrayList<TableWidgetColumnDefDTO> tableWidgetColumnDefDTOs = new ArrayList<TableWidgetColumnDefDTO>();
  private ArrayList<HashMap<String, String>> description = new ArrayList<HashMap<String, String>>();

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getGroupDesc() {
    return groupDesc;
  }

  public void setGroupDesc(String groupDesc) {
    this.groupDesc = groupDesc;
  }

  public ArrayList<TableWidgetColumnDefDTO> getTableWidgetColumnDefDTOs() {
    return tableWidgetColumnDefDTOs;
  }

  public void setTableWidgetColumnDefDTOs(ArrayList<TableWidgetColumnDefDTO> tableWidgetColumnDefDTOs) {
    this.tableWidgetColumnDefDTOs = tableWidgetColumnDefDTOs;
  }

  public ArrayList<HashMap<String, String>> getDescription() {
    return description;
  }

  public void setDescription(ArrayList<HashMap<String, String>> description) {
    this.description = description;
  }
}
