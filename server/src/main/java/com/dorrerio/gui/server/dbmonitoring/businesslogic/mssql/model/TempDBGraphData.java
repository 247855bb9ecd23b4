/*
 * Carries graph series for tempdb space use as a map from a String key to a list of values, plus
 * an error code.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.ArrayList;
import java.util.HashMap;

public class TempDBGraphData {
  
  /**
   * This field is public and null until set; the setter stores the given map reference as is.
   */
  public HashMap<String, ArrayList<Object>> tempDbSpaceUsedGraph; 
  public int errorCode = 0;
  
  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public HashMap<String, ArrayList<Object>> getTempDbSpaceUsedGraph() {
    return tempDbSpaceUsedGraph;
  }

  public void setTempDbSpaceUsedGraph(HashMap<String, ArrayList<Object>> tempDbSpaceUsedGraph) {
    this.tempDbSpaceUsedGraph = tempDbSpaceUsedGraph;
  }

  public String toString()
  {
      return "TempDBGraphData [tempDbSpaceUsedGraph="+tempDbSpaceUsedGraph+", errorCode="+errorCode+"]";
  }

}
