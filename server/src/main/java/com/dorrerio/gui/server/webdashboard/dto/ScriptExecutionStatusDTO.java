/*
 * Tracks one script run as separate counters, a status string and two message lists that callers
 * fill in. No counter is computed from another, so successCount plus failCount need not match
 * totalExecuted unless the caller keeps them in step. The status starts as "Pending", and both
 * lists start empty so items can be added at once.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

public class ScriptExecutionStatusDTO {
	
	private String scriptName;
	private int totalSessionCount;
	private int successCount;
	private int failCount;
	private int totalExecuted;
	private int totalPageToBeExecuted;
	private int totalPageExecuted;
	/**
	 * Created eagerly, so getErrorMsgList returns a usable empty list until setErrorMsgList
	 * replaces it, possibly with null.
	 */
	private ArrayList<ScriptExecutionErMassageDTO> errorMsgList = new ArrayList<ScriptExecutionErMassageDTO>(); 
	private ArrayList<ScriptExecutionErMassageDTO> successMsgList = new ArrayList<ScriptExecutionErMassageDTO>();
	/**
	 * The only non-null string default; the counters start at 0 and scriptName starts null.
	 */
	private String scriptExecutionStatus = "Pending";
	
	public void setScriptExecutionStatus(String scriptExecutionStatus) {
		this.scriptExecutionStatus = scriptExecutionStatus;
		
	}
	public String getScriptExecutionStatus() {
		return scriptExecutionStatus;
	}
	public int getTotalExecuted() {
		return totalExecuted;
	}
	public void setTotalExecuted(int totalExecuted) {
		this.totalExecuted = totalExecuted;
	}
	public String getScriptName() {
		return scriptName;
	}
	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}
	public int getTotalSessionCount() {
		return totalSessionCount;
	}
	public void setTotalSessionCount(int totalSessionCount) {
		this.totalSessionCount = totalSessionCount;
	}
	public int getSuccessCount() {
		return successCount;
	}
	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}
	public int getFailCount() {
		return failCount;
	}
	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}
	public void setTotalPageToBeExecuted(int totalPageToBeExecuted){
		this.totalPageToBeExecuted = totalPageToBeExecuted;
	}
	public int getTotalPageToBeExecuted(){
		return totalPageToBeExecuted;
	}
	public void setTotalPageExecuted(int totalPageExecuted){
		this.totalPageExecuted = totalPageExecuted;
	}
	public int getTotalPageExecuted(){
		return totalPageExecuted;
	}
	/**
	 * Returns the live list, so items added by the caller become part of this status.
	 */
	public ArrayList<ScriptExecutionErMassageDTO> getErrorMsgList(){
		return errorMsgList;
	}
	public void setErrorMsgList(ArrayList<ScriptExecutionErMassageDTO> errorMsgList){
		this.errorMsgList = errorMsgList;
	}
	public ArrayList<ScriptExecutionErMassageDTO> getSuccessMsgList(){
		return successMsgList;
	}
	public void setSuccessMsgList(ArrayList<ScriptExecutionErMassageDTO> successMsgList){
		this.successMsgList = successMsgList;
	}
	/**
	 * Prints the counters and both lists, relying on each message object's toString, but leaves
	 * out the status string.
	 */
	@Override
	public String toString() {
		return "[scriptName = " + scriptName + ", totalSessionCount = "
				+ totalSessionCount + ", failCount=" + failCount
				+ ", successCount=" + successCount + ", totalExecuted="
				+ totalExecuted + ", totalPageToBeExecuted = " + totalPageToBeExecuted
				+ ", totalPageExecuted = " + totalPageExecuted +
				", successMsgList="
				+ successMsgList + ", errorMsgList=" + errorMsgList + "]";
	}
}
