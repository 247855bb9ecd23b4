/*
 * Holds a TestRunDataType, a list of GraphUniqueKeyDTO entries and a TimeBasedTestRunData behind
 * plain getters and setters, with no logic of its own. The list starts empty and the two objects
 * start null.
 */
package com.dorrerio.gui.client.Favorite;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class DerivedDataRequestDTO
{
  private TestRunDataType testRunDataTypeObj = null;
  private ArrayList<GraphUniqueKeyDTO> notActivateGraphsList = new ArrayList<GraphUniqueKeyDTO>();
  private TimeBasedTestRunData tbtrd = null;
  
  public TestRunDataType getTestRunDataTypeObj()
  {
    return testRunDataTypeObj;
  }
  public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj)
  {
    this.testRunDataTypeObj = testRunDataTypeObj;
  }
  public ArrayList<GraphUniqueKeyDTO> getNotActivateGraphsList()
  {
    return notActivateGraphsList;
  }
  public void setNotActivateGraphsList(ArrayList<GraphUniqueKeyDTO> notActivateGraphsList)
  {
    // The given list is stored by reference, so later changes by the caller show up here, and null
    // replaces the empty default.
    this.notActivateGraphsList = notActivateGraphsList;
  }
  public TimeBasedTestRunData getTbtrd()
  {
    return tbtrd;
  }
  public void setTbtrd(TimeBasedTestRunData tbtrd)
  {
    this.tbtrd = tbtrd;
  }
}
