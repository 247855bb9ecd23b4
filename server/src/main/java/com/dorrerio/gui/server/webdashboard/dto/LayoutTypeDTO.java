package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * Layout description made of a type, a layoutTpe and a list of data layout entries.
 */
public class LayoutTypeDTO {

	private String type;
	private String layoutTpe;
	/**
	 * Starts as an empty list, not null. The getter returns this same list, so caller edits change
	 * this object. The setter stores whatever list it gets, null included.
	 */
	private ArrayList<String> arrDataLayout = new ArrayList<String>();
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the layoutTpe
	 */
	public String getLayoutTpe() {
		return layoutTpe;
	}
	/**
	 * @param layoutTpe the layoutTpe to set
	 */
	public void setLayoutTpe(String layoutTpe) {
		this.layoutTpe = layoutTpe;
	}
        /**
	 * @return the arrDataLayout
	 */
	public ArrayList<String> getArrDataLayout() {
		return arrDataLayout;
	}
	/**
	 * @param arrDataLayout the arrDataLayout to set
	 */
	public void setArrDataLayout(ArrayList<String> arrDataLayout) {
		this.arrDataLayout = arrDataLayout;
	}
	@Override
	public String toString() {
		return "LayoutTypeDTO [type=" + type + ", layoutTpe=" + layoutTpe+ ", arrDataLayout=" + arrDataLayout + "]";
	}
}
