package com.dorrerio.webdashboard.favorite.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Graphs of the panels of a favorite that share one graph time setting: their graph keys and
 * derived graphs, so that their data is fetched once.
 */
public class FavoriteGraphInfo
{
  private GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTO = null;
  private DerivedDataDTO derivedDataDTOObj = null;

  public GraphUniqueKeyDTO[] getArrOfGraphUniqueKeyDTO()
  {
    return arrOfGraphUniqueKeyDTO;
  }

  public void setArrOfGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTO)
  {
    this.arrOfGraphUniqueKeyDTO = arrOfGraphUniqueKeyDTO;
  }

  public DerivedDataDTO getDerivedDataDTOObj()
  {
    return derivedDataDTOObj;
  }

  public void setDerivedDataDTOObj(DerivedDataDTO derivedDataDTOObj)
  {
    this.derivedDataDTOObj = derivedDataDTOObj;
  }

  /**
   * Adds the graphs of another panel with the same time settings: graph keys are joined without
   * repeating a key, and the derived graphs are taken when none are kept yet.
   */
  public void mergeFavoriteGraphInfo(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, DerivedDataDTO derivedDataDTO)
  {
    if(arrGraphUniqueKeyDTO != null)
    {
      LinkedHashSet<GraphUniqueKeyDTO> mergedKeys = new LinkedHashSet<GraphUniqueKeyDTO>();
      if(arrOfGraphUniqueKeyDTO != null)
        mergedKeys.addAll(Arrays.asList(arrOfGraphUniqueKeyDTO));
      mergedKeys.addAll(Arrays.asList(arrGraphUniqueKeyDTO));
      arrOfGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>(mergedKeys).toArray(new GraphUniqueKeyDTO[mergedKeys.size()]);
    }

    if(derivedDataDTOObj == null)
      derivedDataDTOObj = derivedDataDTO;
  }
}
