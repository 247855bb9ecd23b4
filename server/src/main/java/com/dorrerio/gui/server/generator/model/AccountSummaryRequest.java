/*
 * Carries the inputs of an account summary request as a mutable bean: string filters such as
 * client, app name, test run, time period, grouping, billing cycle and time zone, plus an array of
 * billing cycle details and two boolean flags. Every field is public and also has a getter and
 * setter, so callers may use either route and both reach the same storage. Nothing is validated or
 * derived; each accessor only reads or writes its one field.
 */
package com.dorrerio.gui.server.generator.model;

public class AccountSummaryRequest {
	/**
	 * The field already starts with "is", so the bean property exposed by this getter and setter
	 * pair is licenseTypeUnlimited, while the public field keeps the name isLicenseTypeUnlimited;
	 * a serializer that reads fields and one that reads accessors will use different keys.
	 */
	public boolean isLicenseTypeUnlimited()
	{
		return isLicenseTypeUnlimited;
	}

	public void setLicenseTypeUnlimited(boolean isLicenseTypeUnlimited)
	{
		this.isLicenseTypeUnlimited = isLicenseTypeUnlimited;
	}

	public String getLicenseType()
	{
		return licenseType;
	}

	public void setLicenseType(String licenseType)
	{
		this.licenseType = licenseType;
	}

	public String getDbIp()
	{
		return dbIp;
	}

	public void setDbIp(String dbIp)
	{
		this.dbIp = dbIp;
	}

	public String getViewBy()
	{
		return viewBy;
	}

	public void setViewBy(String viewBy)
	{
		this.viewBy = viewBy;
	}

	public String getCurrentBillingCycle()
	{
		return currentBillingCycle;
	}

	public void setCurrentBillingCycle(String currentBillingCycle)
	{
		this.currentBillingCycle = currentBillingCycle;
	}

	public String[] getBillingCycleDetails()
	{
		return billingCycleDetails;
	}

	/**
	 * Stores the caller's array reference rather than a copy, so later changes to that array's
	 * elements show through this object.
	 */
	public void setBillingCycleDetails(String[] billingCycleDetails)
	{
		this.billingCycleDetails = billingCycleDetails;
	}

	/**
	 * Same naming split as the license flag: the accessor property is commingFromCentralRepo,
	 * while the field is isCommingFromCentralRepo.
	 */
	public boolean isCommingFromCentralRepo()
	{
		return isCommingFromCentralRepo;
	}

	public void setCommingFromCentralRepo(boolean isCommingFromCentralRepo)
	{
		this.isCommingFromCentralRepo = isCommingFromCentralRepo;
	}

	public String getTimezone()
	{
		return timezone;
	}

	public void setTimezone(String timezone)
	{
		this.timezone = timezone;
	}

	public String getTestRun()
	{
		return testRun;
	}

	public void setTestRun(String testRun)
	{
		this.testRun = testRun;
	}

	public String getClient()
	{
		return client;
	}

	public void setClient(String client)
	{
		this.client = client;
	}

	public String getAppname()
	{
		return appname;
	}

	public void setAppname(String appname)
	{
		this.appname = appname;
	}

	public String getTestDuration()
	{
		return testDuration;
	}

	public void setTestDuration(String testDuration)
	{
		this.testDuration = testDuration;
	}

	public String getControllerIP()
	{
		return controllerIP;
	}

	public void setControllerIP(String controllerIP)
	{
		this.controllerIP = controllerIP;
	}

	public String getTimePeriod()
	{
		return timePeriod;
	}

	public void setTimePeriod(String timePeriod)
	{
		this.timePeriod = timePeriod;
	}

	public String getGroupBy()
	{
		return groupBy;
	}

	public void setGroupBy(String groupBy)
	{
		this.groupBy = groupBy;
	}

	public String getCurrentTimePeriod()
	{
		return currentTimePeriod;
	}

	public void setCurrentTimePeriod(String currentTimePeriod)
	{
		this.currentTimePeriod = currentTimePeriod;
	}

	/**
	 * These strings start as null and stay null until set; no getter supplies a default.
	 */
	public String client, appname,testDuration,controllerIP,timePeriod,groupBy,currentTimePeriod,testRun;
	public String timezone,dbIp,viewBy,currentBillingCycle;
	public String [] billingCycleDetails;
	public String licenseType;
	/**
	 * Both boolean flags start false, so an unset flag reads as false rather than failing.
	 */
	public boolean isLicenseTypeUnlimited = false;

	public boolean isCommingFromCentralRepo = false;
	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) {
	}
}
