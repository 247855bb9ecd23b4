/*
 * Holds maintenance data for one user and test run as a bean that Gson reads and writes through
 * its @SerializedName keys, and it tells Jackson to ignore unknown properties. It carries selected
 * indices as a list of string lists, a flat indices list, a per-level indices list and a separator
 * string. It also carries a request type and a list of MaintenanceSetting entries. status starts
 * at 400 and msg starts empty, and they change only through their setters; no method here reads or
 * checks any field.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import pac1.Bean.AlertEx.MaintenanceSetting;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertMaintenanceDTO {

  @SerializedName("user")
	private String user = "Dorrerio";

  @SerializedName("tr_Num")
	private int tr_Num = -1;

  @SerializedName("selectedIndices")
	private ArrayList<ArrayList<String>> selectedIndices = new ArrayList<ArrayList<String>>();


  /**
   * indicesList starts as an empty list, while arrIndicesList just below starts as null, so code
   * reading the per-level list must handle null until setArrIndicesList is called or the JSON
   * supplies a value.
   */
  @SerializedName("indicesList")
	private ArrayList<String> indicesList = new ArrayList<String>();
	
	// vector ArrayList to have separate list of indices on different levels, i.e indices on transaction[0], indices on group[1],.....
  @SerializedName("arrIndicesList")
	private ArrayList<ArrayList<String>> arrIndicesList = null;

  /**
   * An int here, unlike the String status in AlertConfigDTO; it stays 400 until setStatus is
   * called.
   */
  @SerializedName("status")
	private int status = 400;

  @SerializedName("msg")
	private String msg = "";

  /**
   * Starts at -50; no method in this class reads it, so its meaning comes only from the code that
   * sets and checks it.
   */
  @SerializedName("reqType")
	private byte reqType = -50;
	
	//For Separator
  @SerializedName("vecSep")
	private String vecSep = ">";             // use for vector separator
	
	/*arrMSetting represent MaitenaceSetting. Total configuration in it:
	1-scheduled Maintenance 2-Ongoing Maintenance(Maintenance Setting conatins On going Maintenance i.e(Do Not Alert Untill startTIme Reached)
	3-No Maintenance(Maintenance state set to None)*/
  @SerializedName("arrMSetting")
	private ArrayList<MaintenanceSetting> arrMSetting = new ArrayList<MaintenanceSetting>();

	
	/**
	 * Returns the stored list itself, so a caller that adds or removes settings changes this
	 * object.
	 */
	public ArrayList<MaintenanceSetting> getArrMSetting() {
	return arrMSetting;
}




public void setArrMSetting(ArrayList<MaintenanceSetting> arrMSetting) {
	this.arrMSetting = arrMSetting;
}




	public String getUser() {
		return user;
	}




	public void setUser(String user) {
		this.user = user;
	}




	public int getTr_Num() {
		return tr_Num;
	}




	public void setTr_Num(int tr_Num) {
		this.tr_Num = tr_Num;
	}




	public ArrayList<ArrayList<String>> getSelectedIndices() {
		return selectedIndices;
	}




	public void setSelectedIndices(ArrayList<ArrayList<String>> selectedIndices) {
		this.selectedIndices = selectedIndices;
	}




	public ArrayList<String> getIndicesList() {
		return indicesList;
	}




	public void setIndicesList(ArrayList<String> indicesList) {
		this.indicesList = indicesList;
	}




	public int getStatus() {
		return status;
	}




	public void setStatus(int status) {
		this.status = status;
	}




	public String getMsg() {
		return msg;
	}




	public void setMsg(String msg) {
		this.msg = msg;
	}




	public byte getReqType() {
		return reqType;
	}




	public void setReqType(byte reqType) {
		this.reqType = reqType;
	}




	public String getVecSep() {
		return vecSep;
	}




	public void setVecSep(String vecSep) {
		this.vecSep = vecSep;
	}




	public ArrayList<ArrayList<String>> getArrIndicesList() {
		return arrIndicesList;
	}




	public void setArrIndicesList(ArrayList<ArrayList<String>> arrIndicesList) {
		this.arrIndicesList = arrIndicesList;
	}




	/**
	 * Joins the fields into one line for logging, with tr_Num labelled testrun; the lists print
	 * through ArrayList's own toString.
	 */
	@Override
	public String toString() {
		return "AlertMaintenanceDTO [user=" + user + ",testrun =" + tr_Num + ", selectedIndices=" + selectedIndices + ", indicesList="
				+ indicesList + ", status=" + status + ", msg=" + msg + ", reqType=" + reqType + ", vecSep=" + vecSep
				+ ", arrMSetting=" + arrMSetting + "]";
	}




}
