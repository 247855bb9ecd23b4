/*
 * Carries the parameters of an active-alert request to and from JSON through Gson. Each
 * @SerializedName key equals its field name, so a Java rename keeps the same JSON as long as the
 * annotation stays. Gson runs the field initializers, so a key missing from the JSON keeps the
 * default shown: false, an empty string, -1 or null.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class ActiveAlertEDDTO 
{
	@SerializedName("callFromED")
	private boolean callFromED = false;
	@SerializedName("alertType")
	private String alertType = "";
	/**
	 * severityList, storeName and alertIds start as null, not empty, so readers must check for
	 * null before iterating.
	 */
	@SerializedName("severityList")
	private ArrayList<Byte> severityList = null;
	@SerializedName("storeName")
	private ArrayList<String> storeName = null;
	/**
	 * -1 is the unset value here and for severity. A JSON number for the key replaces it.
	 */
	@SerializedName("testRun")
	private int testRun = -1;
	@SerializedName("client_connection_key")
	private String client_connection_key = "";
	@SerializedName("alertIds")
	private long[] alertIds = null;
	@SerializedName("user")
	private String user = "";
	@SerializedName("severity")
	private byte severity = -1;
	
	public boolean isCallFromED()
	{
		return callFromED;
	}
	public void setCallFromED(boolean callFromED)
	{
		this.callFromED = callFromED;
	}
	public String getAlertType()
	{
		return alertType;
	}
	public void setAlertType(String alertType)
	{
		this.alertType = alertType;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it show in this object.
	 */
	public ArrayList<Byte> getSeverityList()
	{
		return severityList;
	}
	public void setSeverityList(ArrayList<Byte> severityList)
	{
		this.severityList = severityList;
	}
	public ArrayList<String> getStoreName()
	{
		return storeName;
	}
	public void setStoreName(ArrayList<String> storeName)
	{
		this.storeName = storeName;
	}
	public int getTestRun()
	{
		return testRun;
	}
	public void setTestRun(int testRun)
	{
		this.testRun = testRun;
	}
	public String getClient_connection_key()
	{
		return client_connection_key;
	}
	public void setClient_connection_key(String client_connection_key)
	{
		this.client_connection_key = client_connection_key;
	}
	public long[] getAlertIds()
	{
		return alertIds;
	}
	public void setAlertIds(long[] alertIds)
	{
		this.alertIds = alertIds;
	}
	public String getUser()
	{
		return user;
	}
	public void setUser(String user)
	{
		this.user = user;
	}
	public byte getSeverity()
	{
		return severity;
	}
	public void setSeverity(byte severity)
	{
		this.severity = severity;
	}
	@Override
	public String toString() 
	{
		StringBuilder b = new StringBuilder();
		b.append("ActiveAlertEDDTO [callFromED=");
		b.append(callFromED);
		b.append("alertType=");
		b.append(alertType);
		b.append(", severityList=");
		b.append(severityList);
		b.append(", storeName=");
		b.append(storeName);
		b.append(", testRun=");
		b.append(testRun);
		b.append(", client_connection_key=");
		b.append(client_connection_key);
		b.append(", alertIds=");
		// Arrays.toString prints the id values. Appending the array directly would print only its
		// type and hash.
		b.append(Arrays.toString(alertIds));
		b.append(", user=");
		b.append(user);
		b.append(", severity=");
		b.append(severity);
		b.append("]");
		
		return b.toString();
	}
}
