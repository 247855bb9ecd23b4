package pac1.Bean;

import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;

/**
 * Differences between the graphs of two graph definitions.
 */
public class TestRunGraphUtils
{
  public TestRunGraphUtils()
  {
  }

  /** Keys of the graphs (and vectors) that the first graph names have and the second lack. */
  public ArrayList<GraphUniqueKeyDTO> getSubstractedGraphListByGraphNames(GraphNames graphNames, GraphNames otherGraphNames)
  {
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
    for(GraphUniqueKeyDTO dto : graphNames.getAllAvailableGroupAndGraphVectorDTO())
      if(otherGraphNames == null || otherGraphNames.getGraphDataIdxByGrpIdGraphIdVecName(dto.getGroupId(), dto.getGraphId(), dto.getVectorName()) < 0 || otherGraphNames.getGraphDeletedStatusByGraphUniqueKeyDTO(dto))
        list.add(dto);
    return list;
  }

  /** The group ids of the keys, each once, in order. */
  public ArrayList<Integer> getUniqueGroupIdListFromGraphDTOList(ArrayList<GraphUniqueKeyDTO> list)
  {
    ArrayList<Integer> groupIds = new ArrayList<Integer>();
    for(GraphUniqueKeyDTO dto : list)
      if(!groupIds.contains(dto.getGroupId()))
        groupIds.add(dto.getGroupId());
    return groupIds;
  }
}
