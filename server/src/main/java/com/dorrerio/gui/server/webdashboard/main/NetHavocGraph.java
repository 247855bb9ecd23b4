/*
 * Holds one fault type's group and graph ids and names, and keeps a static cache of all such
 * entries parsed from the configuration value nethavoc.graphgrouphids. getGraphObj looks up an
 * entry by fault type and calls loadGroupAndGraphDetails when the cache is empty or a reload is
 * requested.
 */
package com.dorrerio.gui.server.webdashboard.main;

import java.util.ArrayList;
import java.util.List;

import pac1.Bean.Config;

public class NetHavocGraph
{

	/**
	 * NetHavoc fault type with its group and graph ids and names.
	 */

	private String faultType;
	private String GroupName;
	private String groupId;
	private String GraphName;
	private String graphId;
  
	/**
	 * Cached entries, null until loaded or after a reload clears them; the field is volatile, so a
	 * list assigned by one thread is seen fully built by others.
	 */
	public static volatile List<NetHavocGraph> listNetHavocGroup = null;

	@Override
	public String toString()
	{
		return "NetHavocGraph [faultType=" + faultType + ", GroupName=" + GroupName + ", groupId=" + groupId + ", GraphName=" + GraphName + ", graphId=" + graphId + "]";
	}

	public String getFaultType()
	{
		return faultType;
	}

	public void setFaultType(String faultType)
	{
		this.faultType = faultType;
	}

	public String getGroupName()
	{
		return GroupName;
	}

	public void setGroupName(String groupName)
	{
		GroupName = groupName;
	}

	public String getGroupId()
	{
		return groupId;
	}

	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}

	public String getGraphName()
	{
		return GraphName;
	}

	public void setGraphName(String graphName)
	{
		GraphName = graphName;
	}

	public String getGraphId()
	{
		return graphId;
	}

	public void setGraphId(String graphId)
	{
		this.graphId = graphId;
	}

	/**
	 * Returns the first entry whose fault type equals ntFaultType exactly, case-sensitive. It
	 * returns null when the type is null, nothing is configured or nothing matches.
	 */
	public static NetHavocGraph getGraphObj(String ntFaultType, boolean isReload)
	{

		System.out.println("inside getGraphObj-------------");

		if (ntFaultType == null)
			return null;

	    List<NetHavocGraph> currentList = listNetHavocGroup;
	    if (currentList == null || isReload)
	      currentList = loadGroupAndGraphDetails(isReload);

		// nothing configured
		if (currentList == null)
			return null;

		NetHavocGraph netHavocGroupInstance = null;

		for (NetHavocGraph entry : currentList)
		{
			netHavocGroupInstance = null;
			if (entry.getFaultType().equals(ntFaultType))
			{
					netHavocGroupInstance=  entry;
        
					break;
				
			}
		}

		return netHavocGroupInstance;
	}

	/**
	 * Rebuilds the cache when it is empty or isReload is true. The configured value holds records
	 * split on "@@@", each in the form "FaultType,GraphId,GraphName,GroupId,GroupName"; records
	 * without exactly five comma-separated fields are skipped, so "a,1,b,2" adds nothing. An unset
	 * value or "NA" in any letter case returns null and leaves the cache empty, so the next lookup
	 * reads the configuration again.
	 */
	public static List<NetHavocGraph> loadGroupAndGraphDetails(boolean isReload)
	{
		NetHavocGraph netHavocGroupObject = null;
		System.out.println("inside loadGroupAndGraphDetails----------------");
    // Only the clearing is locked and the building happens outside the lock, so concurrent callers
    // may each build a list; each caller returns its own list, and the last assignment stays
    // cached.
    synchronized (NetHavocGraph.class) {
      if(isReload)
        listNetHavocGroup = null;
    }
    
    List<NetHavocGraph> loadedList = listNetHavocGroup;
    if (loadedList == null) {

      String sNetHavocDetail = Config.getIntValue("nethavoc.graphgrouphids", "NA");

      System.out.println("Details through Config class ----------" + sNetHavocDetail);

      if (sNetHavocDetail == null || sNetHavocDetail.trim().equalsIgnoreCase("NA"))
        return null;

      String sNetHavocDetailArray[] = sNetHavocDetail.split("@@@");// splitting common symble is @@@

      System.out.println("Data after spliting -------" + sNetHavocDetailArray.toString());

      if (sNetHavocDetailArray == null)
        return null;

      loadedList = new ArrayList<NetHavocGraph>();
      for (String sNetHavocDetailInfoArray : sNetHavocDetailArray)
      {
        String detailsString[] = sNetHavocDetailInfoArray.split(",");// splitting comma is ,
        // format is: FaultType,GraphId,GraphName,GroupId,GroupName
        if (detailsString != null && detailsString.length == 5)
        {
          System.out.println("inside if check------------");
          netHavocGroupObject = new NetHavocGraph();
          netHavocGroupObject.setFaultType(detailsString[0]);
          netHavocGroupObject.setGraphId(detailsString[1]);
          netHavocGroupObject.setGraphName(detailsString[2]);
          netHavocGroupObject.setGroupId(detailsString[3]);
          netHavocGroupObject.setGroupName(detailsString[4]);
          loadedList.add(netHavocGroupObject);
        }
      }
      listNetHavocGroup = loadedList;
    }
		return loadedList;
	}

}
