/*
 * Gson-mapped switch for extensions, pairing an on/off flag with two name lists. Both lists start
 * as empty ArrayLists, so a JSON without those keys still gives non-null lists.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExtenationsConfigDTO
{
	@SerializedName("onExt")
	private boolean onExt =  false;
	@SerializedName("extNames")
	private ArrayList<String> extNames = new ArrayList<String>();
	@SerializedName("sExtNames")
	private ArrayList<String> sExtNames = new ArrayList<String>();
	
	
	public boolean isOnExt()
	{
		return onExt;
	}
	public void setOnExt(boolean onExt)
	{
		this.onExt = onExt;
	}
	public ArrayList<String> getExtNames()
	{
		return extNames;
	}
	public void setExtNames(ArrayList<String> extNames)
	{
		this.extNames = extNames;
	}
	public ArrayList<String> getsExtNames()
	{
		return sExtNames;
	}
	public void setsExtNames(ArrayList<String> sExtNames)
	{
		this.sExtNames = sExtNames;
	}
	
	
	/**
	 * Prints both lists through ArrayList.toString, for example "[a, b]".
	 */
	@Override
	public String toString()
	{
		return "ExtenationsConfigDTO [onExt=" + onExt + ", extNames=" + extNames + ", sExtNames=" + sExtNames + "]";
	}
	
	
	
	
}
