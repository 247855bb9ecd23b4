package com.dorrerio.gui.client;

import pac1.Bean.GraphUniqueKeyDTO;

public class LeftPaneDialogBoxDTO {
  
  
  private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
  
  private String graphNamesWithvector = null;
  
  /* This constructor will take all parameters to create object of this class
   */
  public LeftPaneDialogBoxDTO(GraphUniqueKeyDTO graphUniqueKeyDTO,String graphNamesWithvector)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    this.graphNamesWithvector = graphNamesWithvector;
  }

  /**
   * @return graphUniqueKeyDTO
   */
  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  /**
   * @param pGraphUniqueKeyDTO the graphUniqueKeyDTO to set
   */
  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO pGraphUniqueKeyDTO)
  {
    graphUniqueKeyDTO = pGraphUniqueKeyDTO;
  }

  /**
   * @return graphNamesWithvector
   */
  public String getGraphNamesWithvector()
  {
    return graphNamesWithvector;
  }

  /**
   * @param pGraphNamesWithvector the graphNamesWithvector to set
   */
  public void setGraphNamesWithvector(String pGraphNamesWithvector)
  {
    graphNamesWithvector = pGraphNamesWithvector;
  }
  /* This function will return the graphName shown in dialogbox
   * 
   */

  public String toString()
  {
    return graphNamesWithvector;  
  } 
  
}
