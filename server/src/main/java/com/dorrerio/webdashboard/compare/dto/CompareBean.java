/*
 * Mutable serializable holder that carries one compare request as plain fields, each set and read
 * on its own with no checks, defaults or links between them, so callers must fill every field they
 * rely on.
 */
package com.dorrerio.webdashboard.compare.dto;

import java.util.ArrayList;

/**
 * Compare request of a client: its test run and connection key, the compared windows, the data of each measurement, trend compare flag and view by.
 */
public class CompareBean implements java.io.Serializable
{
  /**
   * A fixed version id stops Java serialization from computing one from the class shape, so
   * streams stay readable across compatible field changes.
   */
  private static final long serialVersionUID = 1L;

  /**
   * This list is null until its setter runs, and the setter keeps the caller's list itself, so
   * later changes to that list show through the getter.
   */
  private ArrayList<CompareDataDTO> arrCompareDataDTO;
  private String clientConnectionKey;
  private ArrayList<CompareWindowTableDTO> compareWinTableDTO;
  /**
   * As a primitive this reads false, and the int fields read 0, until set, so an unset request
   * cannot be told apart from an explicit false or 0.
   */
  private boolean isTrendCompare;
  private int selPanelIndex;
  private int testRun;
  private int updateWidgetPerPanel;
  private String viewByUnit;
  private String viewByValue;

  public ArrayList<CompareDataDTO> getArrCompareDataDTO()
  {
    return arrCompareDataDTO;
  }

  public void setArrCompareDataDTO(ArrayList<CompareDataDTO> arrCompareDataDTO)
  {
    this.arrCompareDataDTO = arrCompareDataDTO;
  }

  public String getClientConnectionKey()
  {
    return clientConnectionKey;
  }

  public void setClientConnectionKey(String clientConnectionKey)
  {
    this.clientConnectionKey = clientConnectionKey;
  }

  public ArrayList<CompareWindowTableDTO> getCompareWinTableDTO()
  {
    return compareWinTableDTO;
  }

  public void setCompareWinTableDTO(ArrayList<CompareWindowTableDTO> compareWinTableDTO)
  {
    this.compareWinTableDTO = compareWinTableDTO;
  }

  /**
   * Under JavaBeans naming this getter exposes a property called isTrendCompare, not trendCompare.
   */
  public boolean getIsTrendCompare()
  {
    return isTrendCompare;
  }

  public void setIsTrendCompare(boolean isTrendCompare)
  {
    this.isTrendCompare = isTrendCompare;
  }

  public int getSelPanelIndex()
  {
    return selPanelIndex;
  }

  public void setSelPanelIndex(int selPanelIndex)
  {
    this.selPanelIndex = selPanelIndex;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public int getUpdateWidgetPerPanel()
  {
    return updateWidgetPerPanel;
  }

  public void setUpdateWidgetPerPanel(int updateWidgetPerPanel)
  {
    this.updateWidgetPerPanel = updateWidgetPerPanel;
  }

  public String getViewByUnit()
  {
    return viewByUnit;
  }

  public void setViewByUnit(String viewByUnit)
  {
    this.viewByUnit = viewByUnit;
  }

  public String getViewByValue()
  {
    return viewByValue;
  }

  public void setViewByValue(String viewByValue)
  {
    this.viewByValue = viewByValue;
  }

  @Override
  public String toString()
  {
    return "CompareBean [arrCompareDataDTO=" + arrCompareDataDTO + ", clientConnectionKey=" + clientConnectionKey + ", compareWinTableDTO=" + compareWinTableDTO + ", isTrendCompare=" + isTrendCompare + ", selPanelIndex=" + selPanelIndex + ", testRun=" + testRun + ", updateWidgetPerPanel=" + updateWidgetPerPanel + ", viewByUnit=" + viewByUnit + ", viewByValue=" + viewByValue + "]";
  }
}
