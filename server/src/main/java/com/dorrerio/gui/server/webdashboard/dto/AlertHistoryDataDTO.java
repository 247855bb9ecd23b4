/*
 * Carries alert history results as a bean ready for JSON. Each int field is a counter that starts
 * at 0, and Gson writes and reads it under the short key in its @SerializedName annotation, not
 * under the Java field name. A caller fills the counters, the optional error text and the alert
 * list through the setters, then serializes the object. Because the key comes from the annotation,
 * a Java field can be renamed freely. Changing an annotation value changes the key that any
 * consumer of this JSON must read.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlertHistoryDataDTO {
	
	/**
	 * This field has no initializer, so it stays null until set. Gson leaves null fields out of
	 * its output by default, so the eMsg key appears only after a message has been set.
	 */
	@SerializedName("eMsg")
	private String errorMsg;
	/**
	 * The n-prefixed keys form a group of four counters. The c- and e-prefixed groups below have
	 * only three counters each, and neither has a counterpart for newNorCtr.
	 */
	@SerializedName("nCrc")
	private int newCriCtr = 0;
	@SerializedName("nMjc")
	private int newMajCtr = 0;
	@SerializedName("nMic")
	private int newMinCtr = 0;
	@SerializedName("nNoc")
	private int newNorCtr = 0;
	@SerializedName("cCrc")
	private int contiCriCtr = 0;
	@SerializedName("cMjc")
	private int contiMajorCtr = 0;
	@SerializedName("cMic")
	private int contiMinorCtr = 0;
	@SerializedName("eCrc")
	private int endCriCtr = 0;
	@SerializedName("eMjc")
	private int endMajCtr = 0;
	@SerializedName("eMic")
	private int endMinCtr = 0;
	/**
	 * The three u-prefixed and three d-prefixed keys mirror each other pair for pair. For example,
	 * uMiMjc pairs with dMjMic and uMjCrc pairs with dCrMjc, each with the two parts reversed.
	 */
	@SerializedName("uMiMjc")
	private int upMinMajCtr = 0;
	@SerializedName("uMiCrc")
	private int upMinCriCtr = 0;
	@SerializedName("uMjCrc")
	private int upMajCriCtr = 0;
	@SerializedName("dCrMjc")
	private int downCriMajCtr = 0;
	@SerializedName("dCrMic")
	private int downCriMinCtr = 0;
	@SerializedName("dMjMic")
	private int downMajMinCtr = 0;
	@SerializedName("fClc")
	private int forceClearCtr = 0;
	@SerializedName("cRcCtr")
	private int clearRuleChCtr = 0;
	/**
	 * Each counter from here on is set on its own. Nothing in this class keeps allAlertCtr equal
	 * to a sum of the others, so the caller must fill every counter it wants sent.
	 */
	@SerializedName("aAc")
	private int allAlertCtr = 0;
	@SerializedName("caAc")
	private int capacityCtr = 0;
	@SerializedName("beAc")
	private int behaviorCtr = 0;
	@SerializedName("aOc")
	private int allOtherCtr = 0;
	@SerializedName("aRc")
	private int ruleChCtr = 0;
	@SerializedName("aBc")
	private int baselineChCtr = 0;
	@SerializedName("aSc")
	private int settingChCtr = 0;
	@SerializedName("aMc")
	private int maintenanceChCtr = 0;
	@SerializedName("aPc")
	private int policyChCtr = 0;
	@SerializedName("aAcc")
	private int actionChCtr = 0;
	@SerializedName("aTc")
	private int tomcatChCtr = 0;
	@SerializedName("iNf")
	private int infoChCtr = 0;
	/**
	 * This list is null until setAlertData is called, and Gson leaves it out of the output in that
	 * case. Once it is set, getAlertData returns this same list object, so changes made through
	 * the getter show up in the DTO.
	 */
	@SerializedName("data")
	private ArrayList<ActiveAlertsDTO> alertData;;
	
  
	/**
	 * Each accessor below reads or writes one field with no checks, so negative counter values
	 * pass through unchanged.
	 */
	public int getPolicyChCtr() {
		return policyChCtr;
	}
	public void setPolicyChCtr(int policyChCtr) {
		this.policyChCtr = policyChCtr;
	}
	public int getActionChCtr() {
		return actionChCtr;
	}
	public void setActionChCtr(int actionChCtr) {
		this.actionChCtr = actionChCtr;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public int getNewCriCtr() {
		return newCriCtr;
	}
	public void setNewCriCtr(int newCriCtr) {
		this.newCriCtr = newCriCtr;
	}
	public int getNewMajCtr() {
		return newMajCtr;
	}
	public void setNewMajCtr(int newMajCtr) {
		this.newMajCtr = newMajCtr;
	}
	public int getNewMinCtr() {
		return newMinCtr;
	}
	public void setNewMinCtr(int newMinCtr) {
		this.newMinCtr = newMinCtr;
	}
	public int getNewNorCtr() {
		return newNorCtr;
	}
	public void setNewNorCtr(int newNorCtr) {
		this.newNorCtr = newNorCtr;
	}
	public int getContiCriCtr() {
		return contiCriCtr;
	}
	public void setContiCriCtr(int contiCriCtr) {
		this.contiCriCtr = contiCriCtr;
	}
	public int getContiMajorCtr() {
		return contiMajorCtr;
	}
	public void setContiMajorCtr(int contiMajorCtr) {
		this.contiMajorCtr = contiMajorCtr;
	}
	public int getContiMinorCtr() {
		return contiMinorCtr;
	}
	public void setContiMinorCtr(int contiMinorCtr) {
		this.contiMinorCtr = contiMinorCtr;
	}
	public int getEndCriCtr() {
		return endCriCtr;
	}
	public void setEndCriCtr(int endCriCtr) {
		this.endCriCtr = endCriCtr;
	}
	public int getEndMajCtr() {
		return endMajCtr;
	}
	public void setEndMajCtr(int endMajCtr) {
		this.endMajCtr = endMajCtr;
	}
	public int getEndMinCtr() {
		return endMinCtr;
	}
	public void setEndMinCtr(int endMinCtr) {
		this.endMinCtr = endMinCtr;
	}
	public int getUpMinMajCtr() {
		return upMinMajCtr;
	}
	public void setUpMinMajCtr(int upMinMajCtr) {
		this.upMinMajCtr = upMinMajCtr;
	}
	public int getUpMinCriCtr() {
		return upMinCriCtr;
	}
	public void setUpMinCriCtr(int upMinCriCtr) {
		this.upMinCriCtr = upMinCriCtr;
	}
	public int getUpMajCriCtr() {
		return upMajCriCtr;
	}
	public void setUpMajCriCtr(int upMajCriCtr) {
		this.upMajCriCtr = upMajCriCtr;
	}
	public int getDownCriMajCtr() {
		return downCriMajCtr;
	}
	public void setDownCriMajCtr(int downCriMajCtr) {
		this.downCriMajCtr = downCriMajCtr;
	}
	public int getDownCriMinCtr() {
		return downCriMinCtr;
	}
	public void setDownCriMinCtr(int downCriMinCtr) {
		this.downCriMinCtr = downCriMinCtr;
	}
	public int getDownMajMinCtr() {
		return downMajMinCtr;
	}
	public void setDownMajMinCtr(int downMajMinCtr) {
		this.downMajMinCtr = downMajMinCtr;
	}
	
	public int getForceClearCtr() {
		return forceClearCtr;
	}
	public void setForceClearCtr(int forceClearCtr) {
		this.forceClearCtr = forceClearCtr;
	}
	public int getClearRuleChCtr() {
		return clearRuleChCtr;
	}
	public void setClearRuleChCtr(int clearRuleChCtr) {
		this.clearRuleChCtr = clearRuleChCtr;
	}
	public int getAllAlertCtr() {
		return allAlertCtr;
	}
	public void setAllAlertCtr(int allAlertCtr) {
		this.allAlertCtr = allAlertCtr;
	}
	public int getCapacityCtr() {
		return capacityCtr;
	}
	public void setCapacityCtr(int capacityCtr) {
		this.capacityCtr = capacityCtr;
	}
	public int getBehaviorCtr() {
		return behaviorCtr;
	}
	public void setBehaviorCtr(int behaviorCtr) {
		this.behaviorCtr = behaviorCtr;
	}
	public int getAllOtherCtr() {
		return allOtherCtr;
	}
	public void setAllOtherCtr(int allOtherCtr) {
		this.allOtherCtr = allOtherCtr;
	}
	public int getRuleChCtr() {
		return ruleChCtr;
	}
	public void setRuleChCtr(int ruleChCtr) {
		this.ruleChCtr = ruleChCtr;
	}
	public int getBaselineChCtr() {
		return baselineChCtr;
	}
	public void setBaselineChCtr(int baselineChCtr) {
		this.baselineChCtr = baselineChCtr;
	}
	public int getSettingChCtr() {
		return settingChCtr;
	}
	public void setSettingChCtr(int settingChCtr) {
		this.settingChCtr = settingChCtr;
	}
	public int getMaintenanceChCtr() {
		return maintenanceChCtr;
	}
	public void setMaintenanceChCtr(int maintenanceChCtr) {
		this.maintenanceChCtr = maintenanceChCtr;
	}
	public int getTomcatChCtr() {
		return tomcatChCtr;
	}
	public void setTomcatChCtr(int tomcatChCtr) {
		this.tomcatChCtr = tomcatChCtr;
	}
	public int getInfoChCtr() {
		return infoChCtr;
	}
	public void setInfoChCtr(int infoChCtr) {
		this.infoChCtr = infoChCtr;
	}
	public ArrayList<ActiveAlertsDTO> getAlertData() {
		return alertData;
	}
	public void setAlertData(ArrayList<ActiveAlertsDTO> alertData) {
		this.alertData = alertData;
	}

}
