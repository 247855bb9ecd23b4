/*
 * Describes one graph of an alert chart in one of two forms: a plain graph named by a
 * GraphUniqueKeyDTO, or a derived graph given by its graph information list, its derived data, the
 * keys of the graphs it uses and a vector name. The constructor picks the form by whether
 * graphInformationList is null, and toString falls back to the derived vector name when there is
 * no unique key.
 */
package pac1.Bean.multiConditionAlert;

import java.util.ArrayList;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Reports.GraphInformation;

/**
 * One graph of an alert chart: either a plain graph (its unique key) or a derived graph (its
 * graph information list, derived data and the keys of the graphs its expression uses).
 */
public class GukDerivedMap
{
  private GraphUniqueKeyDTO gukDto;
  private ArrayList<GraphInformation> graphInformationList;
  private DerivedDataDTO derivedDataDTO;
  private ArrayList<GraphUniqueKeyDTO> derivedGraphUniqueKeyDTOList;
  private String derivedVName;

  public GukDerivedMap()
  {
  }

  public GukDerivedMap(int groupId, int graphId, String vector, GraphNames graphNames, ArrayList<GraphInformation> graphInformationList, DerivedDataDTO derivedDataDTO, ArrayList<GraphUniqueKeyDTO> derivedGraphUniqueKeyDTOList, String derivedVName)
  {
    // Only a plain graph, one with a null information list, gets a unique key; for a derived graph
    // gukDto stays null and the group, graph, vector and names arguments are dropped.
    if (graphInformationList == null)
      this.gukDto = new GraphUniqueKeyDTO(groupId, graphId, vector, graphNames);
    this.graphInformationList = graphInformationList;
    this.derivedDataDTO = derivedDataDTO;
    this.derivedGraphUniqueKeyDTOList = derivedGraphUniqueKeyDTOList;
    this.derivedVName = derivedVName;
  }

  public GraphUniqueKeyDTO getGukDto()
  {
    return gukDto;
  }

  public void setGukDto(GraphUniqueKeyDTO gukDto)
  {
    this.gukDto = gukDto;
  }

  public ArrayList<GraphInformation> getGraphInformationList()
  {
    return graphInformationList;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public ArrayList<GraphUniqueKeyDTO> getDerivedGraphUniqueKeyDTOList()
  {
    return derivedGraphUniqueKeyDTOList;
  }

  public String getDerivedVName()
  {
    return derivedVName;
  }

  public String toString()
  {
    return gukDto != null ? gukDto.toString() : String.valueOf(derivedVName);
  }
}
