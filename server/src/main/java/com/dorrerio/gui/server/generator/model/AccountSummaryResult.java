/*
 * Holds the reply to an account summary request: status, status code and message text, an ordered
 * summary map, column header definitions, a tree structure, category and comparison arrays, usage
 * rows, an overall summary and license details. Two JSON libraries are mixed. Column headers use
 * Gson's JsonObject, while the tree and the arrays use json-simple's JSONObject and JSONArray, so
 * code that fills or reads these fields must use the matching library's types. Fields are public
 * and the getters return the stored references, so callers share the same objects.
 */
package com.dorrerio.gui.server.generator.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class AccountSummaryResult {

	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) {
	}
	/**
	 * The three status strings start as empty strings, so on a fresh object their getters return
	 * "" rather than null.
	 */
	public String status="", statuscode="", message ="";
	/**
	 * LinkedHashMap keeps insertion order, so iteration yields summary entries in the order they
	 * were put in.
	 */
	public LinkedHashMap<String,String> summary;
	/**
	 * Gson JsonObject, unlike the json-simple types used for the tree and arrays below.
	 */
	public JsonObject columnHeaderList; 
	/**
	 * Starts false; only a setter call or direct assignment makes it true.
	 */
	public boolean dataFromLocal = false;
	public JSONObject treeNodeStructure;
	public ArrayList<UsageReportData> accountSummaryData;
	/**
	 * The field name is capitalized, so the setter can assign it without "this." because its
	 * parameter differs only in case.
	 */
	public OverallSummaryDetails OverallSummary;
	public String licenseType;

	/**
	 * The field starts with "is", so this accessor pair exposes the property licenseTypeUnlimited
	 * under a different name from the field.
	 */
	public boolean isLicenseTypeUnlimited()
	{
		return isLicenseTypeUnlimited;
	}

	public void setLicenseTypeUnlimited(boolean isLicenseTypeUnlimited)
	{
		this.isLicenseTypeUnlimited = isLicenseTypeUnlimited;
	}
	
	/**
	 * json-simple arrays, which are raw lists, so element types are not checked when items are
	 * added.
	 */
	public JSONArray categories;
	public JSONArray compareBillingCycleArray;
	public JsonObject defaultcolumnHeaderList;
	/**
	 * Starts false, so an unset flag reads as unlimited being off.
	 */
	public boolean isLicenseTypeUnlimited = false;

	public JSONArray getCategories()
	{
		return categories;
	}

	public void setCategories(JSONArray categories)
	{
		this.categories = categories;
	}

	public JSONArray getCompareBillingCycleArray()
	{
		return compareBillingCycleArray;
	}

	public void setCompareBillingCycleArray(JSONArray compareBillingCycleArray)
	{
		this.compareBillingCycleArray = compareBillingCycleArray;
	}

	public JsonObject getDefaultcolumnHeaderList()
	{
		return defaultcolumnHeaderList;
	}

	public void setDefaultcolumnHeaderList(JsonObject defaultcolumnHeaderList)
	{
		this.defaultcolumnHeaderList = defaultcolumnHeaderList;
	}

	public String getLicenseType()
	{
		return licenseType;
	}

	public void setLicenseType(String licenseType)
	{
		this.licenseType = licenseType;
	}

	public boolean isDataFromLocal()
	{
		return dataFromLocal;
	}

	public void setDataFromLocal(boolean dataFromLocal)
	{
		this.dataFromLocal = dataFromLocal;
	}

	public JsonObject getColumnHeaderList()
	{
		return columnHeaderList;
	}

	public void setColumnHeaderList(JsonObject columnHeaderList)
	{
		this.columnHeaderList = columnHeaderList;
	}

	public JSONObject getTreeNodeStructure() {
		return treeNodeStructure;
	}

	public void setTreeNodeStructure(JSONObject treeNodeStructure) {
		this.treeNodeStructure = treeNodeStructure;
	}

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

	public LinkedHashMap<String, String> getSummary() {
		return summary;
	}

	public void setSummary(LinkedHashMap<String, String> summary) {
		this.summary = summary;
	}

	public ArrayList<UsageReportData> getAccountSummaryData() {
		return accountSummaryData;
	}

	public void setAccountSummaryData(ArrayList<UsageReportData> accountSummaryData) {
		this.accountSummaryData = accountSummaryData;
	}

	public OverallSummaryDetails getOverallSummary() {
		return OverallSummary;
	}

	public void setOverallSummary(OverallSummaryDetails overallSummary) {
		OverallSummary = overallSummary;
	}

}
