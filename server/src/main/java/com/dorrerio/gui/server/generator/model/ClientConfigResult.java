/*
 * Holds the reply to a client configuration lookup: status, status code, message and client
 * strings, lists of app names and controller IPs, an ordered summary, billing cycle details keyed
 * by name, a database address, a pending test run and a map from one string to a set of strings.
 * Fields are public and paired with accessors that return the stored references, so callers that
 * change a list or map change this object's data too.
 */
package com.dorrerio.gui.server.generator.model;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ClientConfigResult {
	
	/**
	 * Starts null until set.
	 */
	public String pendingTestRun;
	
	public String getPendingTestRun() {
		return pendingTestRun;
	}
	public void setPendingTestRun(String pendingTestRun) {
		this.pendingTestRun = pendingTestRun;
	}
	public HashMap<String,HashSet<String>> getClientAppNameMap() {
		return clientAppNameMap;
	}
	public void setClientAppNameMap(HashMap<String,HashSet<String>> clientAppNameMap) {
		this.clientAppNameMap = clientAppNameMap;
	}
	public String getDbiP() {
		return dbiP;
	}
	public void setDbiP(String dbiP) {
		this.dbiP = dbiP;
	}
	public LinkedHashMap<String,JsonObject> getBillingCycleDetails() {
		return billingCycleDetails;
	}
	public void setBillingCycleDetails(LinkedHashMap<String,JsonObject> billingCycleDetails) {
		this.billingCycleDetails = billingCycleDetails;
	}

	public LinkedHashMap<String, String> getSummary() {
		return summary;
	}
	public void setSummary(LinkedHashMap<String, String> summary) {
		this.summary = summary;
	}

	/**
	 * These four start as empty strings, so their getters never return null on a fresh object.
	 */
	public String status="",statuscode="",message="",client ="";
	/**
	 * Both lists start null; there is no getter for controllerIPList that creates an empty list.
	 */
	public LinkedList<String> appname, controllerIPList;	
	public LinkedHashMap<String,String> summary;
	/**
	 * LinkedHashMap keeps insertion order, so billing cycles iterate in the order they were added;
	 * each value is a Gson JsonObject.
	 */
	public LinkedHashMap<String, JsonObject> billingCycleDetails;
	public String dbiP;
	/**
	 * HashMap and HashSet keep no order, and each set drops duplicate names.
	 */
	public HashMap <String, HashSet <String>> clientAppNameMap;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatuscode() {
		return statuscode;
	}
	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getClient() {
		return client;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public LinkedList<String> getAppname() {
		return appname;
	}
	public void setAppname(LinkedList<String> appname) {
		this.appname = appname;
	}
	public LinkedList<String> getControllerIPList() {
		return controllerIPList;
	}
	public void setControllerIPList(LinkedList<String> controllerIPList) {
		this.controllerIPList = controllerIPList;
	}

}
