/*
 * A serializable holder exchanged for colour management, with plain accessors and no logic. Two
 * boolean flags, changeThemeReq and colorMgmtReq, sit beside the data they govern: the theme
 * string and the list of WDColorRules. The column definitions and metadata names are ArrayList
 * fields that stay null until set, as do the other objects, and the setters keep the caller's
 * lists. toString prints every field, using the toString of the lists and their elements.
 */
package com.dorrerio.webdashboard.color.dto;

import com.dorrerio.gui.server.webdashboard.dto.TableWidgetColumnDefDTO;
import java.util.ArrayList;

/**
 * Colour management request and answer: the client and test run, whether the theme or the colour rules change, the theme, the colour rules, and for the colour dialog its columns and the metadata names to choose from.
 */
public class WDColorManagementDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Both flags start false, and nothing here prevents both from being true together.
   */
  private boolean changeThemeReq;
  private String clientConnectionKey;
  private boolean colorMgmtReq;
  /**
   * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances.
   */
  private ArrayList<WDColorRules> colorRules;
  private ArrayList<TableWidgetColumnDefDTO> columnDef;
  private ArrayList<String> metaDataInfoList;
  /**
   * An int that defaults to 0, unlike the tsdb requests, whose test run starts at -1.
   */
  private int testRun;
  private String theme;

  public boolean isChangeThemeReq()
  {
    return changeThemeReq;
  }

  public void setChangeThemeReq(boolean changeThemeReq)
  {
    this.changeThemeReq = changeThemeReq;
  }

  public String getClientConnectionKey()
  {
    return clientConnectionKey;
  }

  public void setClientConnectionKey(String clientConnectionKey)
  {
    this.clientConnectionKey = clientConnectionKey;
  }

  public boolean isColorMgmtReq()
  {
    return colorMgmtReq;
  }

  public void setColorMgmtReq(boolean colorMgmtReq)
  {
    this.colorMgmtReq = colorMgmtReq;
  }

  public ArrayList<WDColorRules> getColorRules()
  {
    return colorRules;
  }

  public void setColorRules(ArrayList<WDColorRules> colorRules)
  {
    this.colorRules = colorRules;
  }

  public ArrayList<TableWidgetColumnDefDTO> getColumnDef()
  {
    return columnDef;
  }

  public void setColumnDef(ArrayList<TableWidgetColumnDefDTO> columnDef)
  {
    this.columnDef = columnDef;
  }

  public ArrayList<String> getMetaDataInfoList()
  {
    return metaDataInfoList;
  }

  public void setMetaDataInfoList(ArrayList<String> metaDataInfoList)
  {
    this.metaDataInfoList = metaDataInfoList;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public String getTheme()
  {
    return theme;
  }

  public void setTheme(String theme)
  {
    this.theme = theme;
  }

  @Override
  public String toString()
  {
    return "WDColorManagementDTO [changeThemeReq=" + changeThemeReq + ", clientConnectionKey=" + clientConnectionKey + ", colorMgmtReq=" + colorMgmtReq + ", colorRules=" + colorRules + ", columnDef=" + columnDef + ", metaDataInfoList=" + metaDataInfoList + ", testRun=" + testRun + ", theme=" + theme + "]";
  }
}
