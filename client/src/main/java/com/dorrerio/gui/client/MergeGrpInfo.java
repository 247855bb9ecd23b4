/*
 * Holds one merged graph group: its caption and the GraphUniqueKeyDTO array that identifies its
 * member graphs, read from a four-row table of group IDs, graph IDs, vector options and vector
 * names. The constructor runs init once. init resolves the keys against the graph names of the
 * profile's right pane and stores null when nothing matched, so callers of
 * getCurrGraphUniqueKeyDTOs must check for null.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

class MergeGrpInfo
{
  private String className = "MergeGrpInfo";

  private RTGProfile rtgProfile = null;
  private String grpCaption = "";
  private String[] grpID = null;
  private String[] graphID = null;
  private String[] vectorOp = null; // Vector Operation
  private String[] vectorName = null;   // Vector Name
  /**
   * Null when the group is derived, when resolution fails, or when every resolved key is null.
   */
  private GraphUniqueKeyDTO[] currGraphUniqueKeyDTOs = null;

  public MergeGrpInfo(RTGProfile rtgProfile, String grpCaption, String[][] grpInfo)
  {
    this.rtgProfile = rtgProfile;
    init(grpCaption, grpInfo);
  }

  private void init(String grpCaption, String[][] grpInfo)
  {
    try
    {
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "init", "","" ,"Start method. grpCaption = " + grpCaption);

      this.grpCaption = grpCaption;

      // A dot in the first group ID marks a derived graph; init stops here, leaving the ID arrays
      // and the keys null.
      if(grpInfo[0][0].contains("."))
      {
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "MergeInfo: init", "","" ,"Derived Graph Found.");
        return;
      }

      // 0 -> Group Index, 1 -> Graph Index, 2 -> Vector Option, 3 -> Vector Name
      this.grpID = grpInfo[0];
      this.graphID = grpInfo[1];
      this.vectorOp = grpInfo[2];
      this.vectorName = grpInfo[3];

      if(Start.debugLevel > 0) Log.debugLogAlways(className, "init", "","" ,"Merged Group Name = " + grpCaption + ", Group ID = " + ClientUtils.strArrayToStr(grpID, ",") + ", Graph ID = " + ClientUtils.strArrayToStr(graphID, ",") + ", Vector Option = " + ClientUtils.strArrayToStr(vectorOp, ",") + ", Vector Name = " + ClientUtils.strArrayToStr(vectorName, ","));

      // Keys are built from the group IDs, graph IDs and vector names matched against the right
      // pane's current graph names.
      currGraphUniqueKeyDTOs = GraphNameUtils.createGraphUniqueKeyDTO(grpID, graphID, vectorName, rtgProfile.rightPane.getGraphNames());

      if(currGraphUniqueKeyDTOs == null)
      {
        // May be panel is not compatible.
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "init", "","" ,"currGraphUniqueKeyDTOs is null, May be panel is not compatible.");
        return;
      }
      else if((currGraphUniqueKeyDTOs.length == 1) && (currGraphUniqueKeyDTOs[0]== null))
        currGraphUniqueKeyDTOs = null;
      else
      {
        int counterNullCurrGraphUniqueKeyDTOs = 0;

        for(int counterCurrGraphUniqueKeyDTOs = 0; counterCurrGraphUniqueKeyDTOs < currGraphUniqueKeyDTOs.length; counterCurrGraphUniqueKeyDTOs++)
        {
          if(currGraphUniqueKeyDTOs[counterCurrGraphUniqueKeyDTOs]== null)
            counterNullCurrGraphUniqueKeyDTOs ++;
        }

        // Setting currGraphUniqueKeyDTOs null if all elements are null
        if(counterNullCurrGraphUniqueKeyDTOs == currGraphUniqueKeyDTOs.length)
          currGraphUniqueKeyDTOs = null;
      }
    }
    catch(Exception ex)
    { 
      // Any exception, such as a table with fewer than four rows, is logged and leaves the fields
      // that were already set.
      Log.stackTraceLog(className, "init", "","" ,"Exception - ", ex);
    }
  }

  public String getMergedGrpCaption()
  {
    return grpCaption; 
  }

  public GraphUniqueKeyDTO[] getCurrGraphUniqueKeyDTOs()
  {
    return currGraphUniqueKeyDTOs; 
  }

  public void setCurrGraphUniqueKeyDTOs(GraphUniqueKeyDTO[] currGraphUniqueKeyDTOs)
  {
    this.currGraphUniqueKeyDTOs = currGraphUniqueKeyDTOs; 
  }

  /**
   * Counts the group IDs; grpID is set only on the non-derived path of init.
   */
  public int getNumMergedGraphs()
  {
    return grpID.length;
  }
}
