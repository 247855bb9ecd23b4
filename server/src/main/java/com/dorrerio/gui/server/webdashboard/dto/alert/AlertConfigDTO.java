/*
 * Holds one user's alert configuration as a plain bean that Gson can read and write through its
 * @SerializedName keys and Jackson through its getters and setters. It carries on/off switches for
 * each alert kind and for clearing them, byte levels for debug, profiling and baseline view, and
 * maintenance and clear-interval settings. It also holds a list of per-module log maps, a nested
 * grouping policy and graph display options. Every field has a default, so a payload that leaves a
 * key out keeps that default. A String status preset to "Error" and an empty msg sit beside the
 * settings; no method checks or links any values.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Lets Jackson skip JSON properties that have no matching setter instead of failing; Gson ignores
 * keys with no matching field on its own, so this annotation matters only to Jackson.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertConfigDTO
{
  @SerializedName("userName")
  private String userName = "Netstorm";    //user name for which info have to be get or set

  @SerializedName("alert")
  private boolean alert = true;    // alert on /off yes/no
  
  @SerializedName("capacity")
  private boolean capacity = true; // capacity alert on/off
	
  @SerializedName("behaviour")
  private boolean behaviour = true; // behavior alert on/off
  
  @SerializedName("prediction")
  private boolean prediction = true;// prediction on/off
  
  @SerializedName("clrPrediction")
  private boolean clrPrediction = true;  // clear on/off prediction alert
  
  @SerializedName("clrExistingAlert")
  private boolean clrExistingAlert = true;  // existing alert on/off to clear
  
  @SerializedName("clrCapacityAlert")
  private boolean clrCapacityAlert = true;  // capacity alert on/off to clear
  
  @SerializedName("clrBehaviorAlert")
  private boolean clrBehaviorAlert = true;  // behavior alert on/off to clear
  
  @SerializedName("clrExternalAlert")
  private boolean clrExternalAlert = true;  //external alert on/off to clear
  
  @SerializedName("externalAlert")
  private boolean externalAlert = true;    //external alert on /off to send
  
  /**
   * Each list element is a map from an integer key to an integer value; Gson turns the JSON
   * object's string keys back into Integer keys when reading. The list starts empty rather than
   * null, so callers can add to it without a null check.
   */
  @SerializedName("moduleLog")      //  AlertEx.AlertMessage.MODULE = 0 ;    AlertEx.AlertMessage.monitoring = 1;  AlertEx.aBaseline.MODULE=2; Alert.MODULE = 3;
	private ArrayList<HashMap<Integer, Integer>> moduleLog = new ArrayList<HashMap<Integer,Integer>>();
  
  /**
   * Kept as a byte, so only -128..127 fit; the setter stores whatever byte it is given, with no
   * check against the levels named in the trailing comment.
   */
  @SerializedName("debugLevel")
  private byte debugLevel = 0 ;        //debug 0/1/2
  
  @SerializedName("profilingLevel")
  private byte profilingLevel= 0 ;  //profiling 0/1/2/
  
  @SerializedName("baselineViewMode")
  private byte baselineViewMode = 0 ;  //baselineViewMode=0 for Seconds ; baselineViewMode=1 Minute ;baselineViewMode=2 for Hours 
  
  /**
   * maintenance, alertHisLog, clrAlertOnMain and clrExtAlertOnInterval all default to true, so a
   * payload that omits them leaves these switched on.
   */
  @SerializedName("maintenance")
  private boolean maintenance = true ;
  
  @SerializedName("alertHisLog")
  private boolean alertHisLog = true;
  
  @SerializedName("clrAlertOnMain")
  private boolean clrAlertOnMain = true;
 
  
  @SerializedName("clrExtAlertOnInterval")
  private boolean clrExtAlertOnInterval = true;
  

  /**
   * Starts at 30, and this class fixes no unit for it; it is stored apart from
   * clrExtAlertOnInterval, so turning that flag off leaves this number as it is.
   */
  @SerializedName("clrExtAlertInt")
  private int clrExtAlertInt = 30; // default interval



  private double minBehabiorValueReq = 0.0;
  
 
  private String status = "Error";
  private String msg = "";
  
  /**
   * Created here so getPolicy returns an object from the start, until setPolicy or incoming JSON
   * replaces it.
   */
  @SerializedName("policy")
  private PolicyConfigDTO policy = new PolicyConfigDTO() ;  //on which level group by , node by etc
  
	// number of samples to skip on scale-up/down
  @SerializedName("numSkipSampleOnSR")
	private int numSkipSampleOnSR = 0 ; 
	
	
	 // graph option field
  @SerializedName("graphTime")
	private int graphTime = 30;
	
   // graph option field
  @SerializedName("selectedViewBy")
	private String selectedViewBy = "2 Minute";
	
	   // graph option field
  @SerializedName("incrementalBaselineData")
	private boolean incrementalBaselineData = true;
	
	/**
	 * Defaults to 0; besides its own getter and setter, no method here reads it, and it is not
	 * part of toString.
	 */
	@SerializedName("autoScaleSkipDuration")
	private int autoScaleSkipDuration = 0;
  
  public int getAutoScaleSkipDuration() {
	return autoScaleSkipDuration;
}

public void setAutoScaleSkipDuration(int autoScaleSkipDuration) {
	this.autoScaleSkipDuration = autoScaleSkipDuration;
}

public int getGraphTime() {
	return graphTime;
}

public void setGraphTime(int graphTime) {
	this.graphTime = graphTime;
}

public String getSelectedViewBy() {
	return selectedViewBy;
}

public void setSelectedViewBy(String selectedViewBy) {
	this.selectedViewBy = selectedViewBy;
}

public int getNumSkipSampleOnSR() {
	return numSkipSampleOnSR;
}

public void setNumSkipSampleOnSR(int numSkipSampleOnSR) {
	this.numSkipSampleOnSR = numSkipSampleOnSR;
}

  public String getUserName()
  {
    return userName;
  }
  public void setUserName(String userName)
  {
    this.userName = userName;
  }
  
  public boolean isAlert()
  {
    return alert;
  }
  public void setAlert(boolean alert)
  {
    this.alert = alert;
  }
  public boolean isCapacity()
  {
    return capacity;
  }
  public void setCapacity(boolean capacity)
  {
    this.capacity = capacity;
  }
  public boolean isBehaviour()
  {
    return behaviour;
  }
  public void setBehaviour(boolean behaviour)
  {
    this.behaviour = behaviour;
  }
  public boolean isPrediction()
  {
    return prediction;
  }
  public void setPrediction(boolean prediction)
  {
    this.prediction = prediction;
  }
  public boolean isClrPrediction()
  {
    return clrPrediction;
  }
  public void setClrPrediction(boolean clrPrediction)
  {
    this.clrPrediction = clrPrediction;
  }
  public boolean isClrExistingAlert()
  {
    return clrExistingAlert;
  }
  public void setClrExistingAlert(boolean clrExistingAlert)
  {
    this.clrExistingAlert = clrExistingAlert;
  }
  public boolean isClrCapacityAlert()
  {
    return clrCapacityAlert;
  }
  public void setClrCapacityAlert(boolean clrCapacityAlert)
  {
    this.clrCapacityAlert = clrCapacityAlert;
  }
  public boolean isClrBehaviorAlert()
  {
    return clrBehaviorAlert;
  }
  public void setClrBehaviorAlert(boolean clrBehaviorAlert)
  {
    this.clrBehaviorAlert = clrBehaviorAlert;
  }
  public boolean isClrExternalAlert()
  {
    return clrExternalAlert;
  }
  public void setClrExternalAlert(boolean clrExternalAlert)
  {
    this.clrExternalAlert = clrExternalAlert;
  }
  public boolean isExternalAlert()
  {
    return externalAlert;
  }
  public void setExternalAlert(boolean externalAlert)
  {
    this.externalAlert = externalAlert;
  }
 
  /**
   * Returns the stored list itself, so any change the caller makes to the list or its maps changes
   * this object too.
   */
  public ArrayList<HashMap<Integer, Integer>> getModuleLog() {
	return moduleLog;
 }

 /**
  * Stores the reference as given; after setModuleLog(null), getModuleLog returns null.
  */
 public void setModuleLog(ArrayList<HashMap<Integer, Integer>> moduleLog) {
	this.moduleLog = moduleLog;
 }
  
  public byte getDebugLevel() {
	return debugLevel;
}
public void setDebugLevel(byte debugLevel) {
	this.debugLevel = debugLevel;
}
public byte getProfilingLevel() {
	return profilingLevel;
}
public void setProfilingLevel(byte profilingLevel) {
	this.profilingLevel = profilingLevel;
}
public byte getBaselineViewMode() {
	return baselineViewMode;
}
public void setBaselineViewMode(byte baselineViewMode) {
	this.baselineViewMode = baselineViewMode;
}
public boolean isMaintenance() {
	return maintenance;
}
public void setMaintenance(boolean maintenance) {
	this.maintenance = maintenance;
}
/**
 * Uses a get prefix on a boolean, unlike the is prefix of the other flags; Jackson accepts either
 * form, so the property name is still alertHisLog.
 */
public boolean getAlertHisLog() {
	return alertHisLog;
}
public void setAlertHisLog(boolean alertHisLog) {
	this.alertHisLog = alertHisLog;
}

public boolean isClrAlertOnMain() {
	return clrAlertOnMain;
}
public void setClrAlertOnMain(boolean clrAlertOnMain) {
	this.clrAlertOnMain = clrAlertOnMain;
}
public boolean isClrExtAlertOnInterval() {
	return clrExtAlertOnInterval;
}
public void setClrExtAlertOnInterval(boolean clrExtAlertOnInterval) {
	this.clrExtAlertOnInterval = clrExtAlertOnInterval;
}
public int getClrExtAlertInt() {
	return clrExtAlertInt;
}
public void setClrExtAlertInt(int clrExtAlertInt) {
	this.clrExtAlertInt = clrExtAlertInt;
}
public double getMinBehabiorValueReq() {
	return minBehabiorValueReq;
}
public void setMinBehabiorValueReq(double minBehabiorValueReq) {
	this.minBehabiorValueReq = minBehabiorValueReq;
}
public PolicyConfigDTO getPolicy() {
	return policy;
}
public void setPolicy(PolicyConfigDTO policy) {
	this.policy = policy;
}
public String getStatus() {
	return status;
}
public void setStatus(String status) {
	this.status = status;
}
public String getMsg() {
	return msg;
}
public void setMsg(String msg) {
	this.msg = msg;
}
public boolean isIncrementalBaselineData() {
	return incrementalBaselineData;
}
public void setIncrementalBaselineData(boolean incrementalBaselineData) {
	this.incrementalBaselineData = incrementalBaselineData;
}
  
  

/**
 * Builds one bracketed name=value line for logging in roughly declaration order; the nested policy
 * appears through its own toString.
 */
@Override
public String toString() {
	StringBuilder builder = new StringBuilder();
	builder.append("AlertConfigDTO [userName=");
	builder.append(userName);
	builder.append(", alert=");
	builder.append(alert);
	builder.append(", capacity=");
	builder.append(capacity);
	builder.append(", behaviour=");
	builder.append(behaviour);
	builder.append(", prediction=");
	builder.append(prediction);
	builder.append(", clrPrediction=");
	builder.append(clrPrediction);
	builder.append(", clrExistingAlert=");
	builder.append(clrExistingAlert);
	builder.append(", clrCapacityAlert=");
	builder.append(clrCapacityAlert);
	builder.append(", clrBehaviorAlert=");
	builder.append(clrBehaviorAlert);
	builder.append(", clrExternalAlert=");
	builder.append(clrExternalAlert);
	builder.append(", externalAlert=");
	builder.append(externalAlert);
	builder.append(", debugLevel=");
	builder.append(debugLevel);
	builder.append(", profilingLevel=");
	builder.append(profilingLevel);
	builder.append(", baselineViewMode=");
	builder.append(baselineViewMode);
	builder.append(", maintenance=");
	builder.append(maintenance);
	builder.append(", alertHisLog=");
	builder.append(alertHisLog);
	builder.append(", clrAlertOnMain=");
	builder.append(clrAlertOnMain);
	builder.append(", clrExtAlertOnInterval=");
	builder.append(clrExtAlertOnInterval);
	builder.append(", clrExtAlertInt=");
	builder.append(clrExtAlertInt);
	builder.append(", minBehabiorValueReq=");
	builder.append(minBehabiorValueReq);
	builder.append(", status=");
	builder.append(status);
	builder.append(", msg=");
	builder.append(msg);
	builder.append(", policy=");
	builder.append(policy);
	builder.append(", numSkipSampleOnSR=");
	builder.append(numSkipSampleOnSR);
	builder.append(", graphTime=");
	builder.append(graphTime);
	builder.append(", selectedViewBy=");
	builder.append(selectedViewBy);
	builder.append(", incrementalBaselineData=");
	builder.append(incrementalBaselineData);
	builder.append("]");
	return builder.toString();
}

  
  

}
