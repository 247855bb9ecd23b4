/*
 * Turns the vector names of one graph group into disk-usage groups, one DiskUsageDTO per
 * environment, and can flatten those groups back into a single array of graph keys.
 * generateDTOForDiskUsage builds the list that getDiskUsageGraphDTO takes as input.
 * getDTOObjectIfAlreadyExist is the lookup that merges vectors from the same environment into one
 * group.
 */
package com.dorrerio.gui.server;

import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

public class DiskUsageInfo {

  private static String className = "DiskUsageInfo";

  public DiskUsageDTO diskUsageDTOObj = new DiskUsageDTO();

  /**
   * Builds one DiskUsageDTO per tier/server environment from the disk usage vectors.
   * @param graphNamesObj
   * @return
   */
  public ArrayList<DiskUsageDTO> generateDTOForDiskUsage(GraphNames graphNamesObj)
  {
    try
    {
      Log.debugLogAlways(className, "generateDTOForDiskUsage", "", "", "Method Called.");

      int groupId = 10028;
      // If the group has no vectors, the whole method returns null rather than an empty list.
      String[] vectorList = graphNamesObj.getVectorNamesArrByGroupId(groupId);
      ArrayList<DiskUsageDTO> arrToReturn = new ArrayList<DiskUsageDTO>();
      int graphIdDiskAvailable = 4;
      int graphIdDiskUsed = 3;

      if (vectorList == null)
      {
        Log.debugLogAlways(className, "generateDTOForDiskUsage", "", "", "groupId = " + groupId + ", vectorList = "
            + vectorList);
        return null;
      }

      // Vector name: first two parts form the environment name, the rest is the instance name
      String tierServerInst[] = null;
      GraphUniqueKeyDTO usedGraphDTO = null;
      GraphUniqueKeyDTO availableGraphDTO = null;
      String environmentName = null;
      String instanceName = null;
      DiskUsageDTO diskUsageDTOObj = null;

      for (int i = 0; i < vectorList.length; i++)
      {
        // The limit of 3 keeps any further '>' in the instance part: "T1>S1>/data>x" gives
        // environment "T1_S1" and instance "/data>x". A name with fewer than two '>' throws
        // ArrayIndexOutOfBoundsException, which the catch below logs before the method returns
        // null.
        tierServerInst = vectorList[i].split(">", 3);
        environmentName = tierServerInst[0] + "_" + tierServerInst[1];
        instanceName = tierServerInst[2];
        
        // A linear search, so environments appear in the result in the order in which their first
        // vector appears.
        diskUsageDTOObj = getDTOObjectIfAlreadyExist(arrToReturn, environmentName);

        if (diskUsageDTOObj == null)
        {
          diskUsageDTOObj = new DiskUsageDTO();
          diskUsageDTOObj.setEnvironmentName(environmentName);
          arrToReturn.add(diskUsageDTOObj);
        }

        // The used key is added before the available key, which sets the pairing that DiskUsageDTO
        // relies on.
        usedGraphDTO = new GraphUniqueKeyDTO(groupId, graphIdDiskUsed, vectorList[i], graphNamesObj);
        availableGraphDTO = new GraphUniqueKeyDTO(groupId, graphIdDiskAvailable, vectorList[i], graphNamesObj);

        diskUsageDTOObj.getIntanceName().add(instanceName);
        diskUsageDTOObj.getDiskPartationDTO().add(usedGraphDTO);
        diskUsageDTOObj.getDiskPartationDTO().add(availableGraphDTO);
      }
      return arrToReturn;
    }
    catch (Exception e)
    {

      Log.stackTraceLog(className, "", "generateDTOForDiskUsage", "", "Exception - ", e);
    }

    return null;

  }

  public GraphUniqueKeyDTO[] getDiskUsageGraphDTO(ArrayList<DiskUsageDTO> allDiskUsageObjectList)
  {
    try
    {
      ArrayList<GraphUniqueKeyDTO> listArrayOfGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
      GraphUniqueKeyDTO[] objArrToReturn;

      // A null or empty input returns null, not an empty array.
      if (allDiskUsageObjectList == null || allDiskUsageObjectList.size() == 0)
        return null;

      DiskUsageDTO diskUsageDtoObj = null;

      for (int i = 0; i < allDiskUsageObjectList.size(); i++)
      {
        diskUsageDtoObj = allDiskUsageObjectList.get(i);

        // Keeps the grouped order: environment by environment, and within each, used then
        // available for each instance, so two environments with one instance each give four keys.
        for (int j = 0; j < diskUsageDtoObj.getDiskPartationDTO().size(); j++)
        {
          listArrayOfGraphUniqueKeyDTO.add(diskUsageDtoObj.getDiskPartationDTO().get(j));
        }
      }

      objArrToReturn = new GraphUniqueKeyDTO[listArrayOfGraphUniqueKeyDTO.size()];

      for (int i = 0; i < listArrayOfGraphUniqueKeyDTO.size(); i++)
      {
        objArrToReturn[i] = listArrayOfGraphUniqueKeyDTO.get(i);
      }
      
      return objArrToReturn;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return null;
  } 

  /**
   * @param allDiskUsageObjectList
   * @param environmentName
   * @return
   */
  private DiskUsageDTO getDTOObjectIfAlreadyExist(ArrayList<DiskUsageDTO> allDiskUsageObjectList, String environmentName)
  {
    DiskUsageDTO diskUsageDtoObj = null;

    if (allDiskUsageObjectList == null)
      return null;

    for (int i = 0; i < allDiskUsageObjectList.size(); i++)
    {
      diskUsageDtoObj = allDiskUsageObjectList.get(i);

      // An exact, case-sensitive match; the first group with that name is returned.
      if (diskUsageDtoObj.getEnvironmentName().equals(environmentName))
        return allDiskUsageObjectList.get(i);
    }

    return null;
  }


}
