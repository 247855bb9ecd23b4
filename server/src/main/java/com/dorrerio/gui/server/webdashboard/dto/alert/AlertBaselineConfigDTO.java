/*
 * Groups the fields of a baseline-configuration exchange into one Gson-mapped object. They cover
 * user, request type, test run, tiers and catalogue data, plus the baseline configs with their ids
 * and names, a message and a status. Each @SerializedName key equals its field name, and Gson runs
 * the initializers, so a key absent from the JSON keeps the default shown. reqType, trNum,
 * tierList, catalogueInfo and arrBaselineConfig have no access modifier, so code in the same
 * package can change them without the setters.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueDataDTO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

import pac1.Bean.multiConditionAlert.BaselineConfig;

public class AlertBaselineConfigDTO 
{
	@SerializedName("userName")
	private String userName = "";
	/**
	 * Defaults to 16 until setReqType or a JSON reqType replaces it. The value is stored as given,
	 * with no range check here.
	 */
	@SerializedName("reqType")
	byte reqType = (byte)16;
	@SerializedName("trNum")
	int trNum = -1;
	@SerializedName("defaultBaseline")
	private String defaultBaseline = "";
	/**
	 * tierList, catalogueInfo and arrBaselineConfig start as null rather than empty, so callers
	 * must test for null before iterating.
	 */
	@SerializedName("tierList")
	ArrayList<String> tierList = null;
	@SerializedName("catalogueInfo")
	ArrayList<CatalogueDataDTO> catalogueInfo = null;
	@SerializedName("arrBaselineConfig")
	ArrayList<BaselineConfig> arrBaselineConfig = null;
	/**
	 * The id array and the name array are separate fields. Nothing in this class keeps their
	 * lengths or order in step.
	 */
	@SerializedName("baselineConfigIds")
	private int[] baselineConfigIds = null;
	@SerializedName("baselineConfigNames")
	private String[] baselineConfigNames = null;
	@SerializedName("msg")
	private String msg = "";
	/**
	 * Starts at 400 and stays there unless setStatus or a JSON status key sets another value.
	 */
	@SerializedName("status")
	private int status = 400;
	
	public String getUserName()
	{
		return userName;
	}
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	public byte getReqType()
	{
		return reqType;
	}
	public void setReqType(byte reqType)
	{
		this.reqType = reqType;
	}
	public int getTrNum()
	{
		return trNum;
	}
	public void setTrNum(int trNum)
	{
		this.trNum = trNum;
	}
	public String getDefaultBaseline()
	{
		return defaultBaseline;
	}
	public void setDefaultBaseline(String defaultBaseline)
	{
		this.defaultBaseline = defaultBaseline;
	}
	public ArrayList<String> getTierList()
	{
		return tierList;
	}
	public void setTierList(ArrayList<String> tierList)
	{
		this.tierList = tierList;
	}
	public ArrayList<CatalogueDataDTO> getCatalogueInfo()
	{
		return catalogueInfo;
	}
	public void setCatalogueInfo(ArrayList<CatalogueDataDTO> catalogueInfo)
	{
		this.catalogueInfo = catalogueInfo;
	}
	/**
	 * Returns the stored list itself, not a copy, so edits by a caller change this object.
	 */
	public ArrayList<BaselineConfig> getArrBaselineConfig()
	{
		return arrBaselineConfig;
	}
	public void setArrBaselineConfig(ArrayList<BaselineConfig> arrBaselineConfig)
	{
		this.arrBaselineConfig = arrBaselineConfig;
	}
	public int[] getBaselineConfigIds()
	{
		return baselineConfigIds;
	}
	public void setBaselineConfigIds(int[] baselineConfigIds)
	{
		this.baselineConfigIds = baselineConfigIds;
	}
	public String[] getBaselineConfigNames()
	{
		return baselineConfigNames;
	}
	public void setBaselineConfigNames(String[] baselineConfigNames)
	{
		this.baselineConfigNames = baselineConfigNames;
	}
	public String getMsg()
	{
		return msg;
	}
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	public int getStatus()
	{
		return status;
	}
	public void setStatus(int status)
	{
		this.status = status;
	}
	@Override
	public String toString() 
	{
		// baselineConfigIds is printed with Arrays.toString so its values appear. The lists print
		// through their own toString.
		return "AlertBaselineConfigDTO [userName=" + userName + ", reqType=" + reqType + ", trNum=" + trNum + ", defaultBaseline=" + defaultBaseline + ", tierList="
				+ tierList + ", catalogueInfo=" + catalogueInfo + ", arrBaselineConfig=" + arrBaselineConfig + ", baselineConfigIds="
				+ Arrays.toString(baselineConfigIds) + ", baselineConfigNames=" + baselineConfigNames + ", msg=" + msg + ", status=" + status + "]";
	}
	
}
