/*
 * Wraps a list of GraphUniqueKeyDTO entries that starts empty. getData returns that same list, and
 * toString prints it through the list's own toString.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;

public class BTGraphDTO {

	private  ArrayList<GraphUniqueKeyDTO> data = new ArrayList<GraphUniqueKeyDTO>();

	public ArrayList<GraphUniqueKeyDTO> getData() {
		return data;
	}

	public void setData(ArrayList<GraphUniqueKeyDTO> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "BTGraphDTO [data=" + data + "]";
	}
	

}
