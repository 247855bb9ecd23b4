package com.dorrerio.gui.client;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Links one lower pane row to its graph key. isDerived starts as false until it is set.
 */
public class LowerPaneTableData
{
	private boolean isDerived=false;
	
	private GraphUniqueKeyDTO graphUniqueKeyDTO;

	/**
	 * @return the isDerived
	 */
	public boolean isDerived() {
		return isDerived;
	}

	/**
	 * @param isDerived the isDerived to set
	 */
	public void setDerived(boolean isDerived) {
		this.isDerived = isDerived;
	}

	/**
	 * @return the graphUniqueKeyDTO
	 */
	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}

	/**
	 * @param graphUniqueKeyDTO the graphUniqueKeyDTO to set
	 */
	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}

	@Override
	public String toString() {
		return "LowerPaneTableData [isDerived=" + isDerived + ", graphUniqueKeyDTO=" + graphUniqueKeyDTO + "]";
	}
	
	

}
