package com.dorrerio.gui.server.kpi.dto;

public class TierServerInfo
{
	/**
	 * Every field starts as "", so getters return null only after a setter is given null.
	 */
	private String groupVecName = "";
	private String vectorName = ""; 
	private String groupName = "";
	private String shortenedName = "";

	public String getGroupVecName()
	{
		return groupVecName;
	}
	/**
	 * @param groupVecName the groupVecName to set
	 */
	public void setGroupVecName(String groupVecName)
	{
		this.groupVecName = groupVecName;
	}
	/**
	 * @return the vectorName
	 */
	public String getVectorName()
	{
		return vectorName;
	}
	/**
	 * @param vectorName the vectorName to set
	 */
	public void setVectorName(String vectorName)
	{
		this.vectorName = vectorName;
	}
	/**
	 * @return the groupName
	 */
	public String getGroupName()
	{
		return groupName;
	}
	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}
	/**
	 * @return the shortened reporting name
	 */
	public String getShortenedName()
	{
		// Falls back to groupVecName when no shortened name was set. For example, groupVecName
		// "T1" with shortenedName "" returns "T1". A null from setShortenedName makes this equals
		// call throw NullPointerException.
		if (shortenedName.equals(""))
			return groupVecName;

		return shortenedName;
	}
	/**
	 * @param shortenedName reporting name to set
	 */
	public void setShortenedName(String shortenedName)
	{
		this.shortenedName = shortenedName;
	}

	public static void main(String[] args)
	{
	}

}
