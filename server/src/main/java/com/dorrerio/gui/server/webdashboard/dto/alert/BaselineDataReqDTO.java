/*
 * Bundles a request type, test run number, user name, rule id and a map of per-severity condition
 * lists into one bean that Gson maps through its @SerializedName keys. It adds a StringBuilder
 * toString for logging. reqType starts at 23, and the other fields start at -1 or null, so an
 * unset value shows up as that default.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * This DTO is used for the Profiling in Multi condition rule.
 * 
 * */
public class BaselineDataReqDTO 
{
  @SerializedName("reqType")
  byte reqType = 23;
  
  @SerializedName("trNum")
  int trNum = -1;
  
  @SerializedName("userName")
  String userName = null;
  
  @SerializedName("ruleId")
  int ruleId = -1;
  
  /**
   * Keys and list items are Integers; when Gson reads a JSON object into this map, it turns each
   * string key into an Integer. The map stays null unless a value is supplied.
   */
  @SerializedName("conditionPerSevInfo")
  HashMap<Integer, ArrayList<Integer>> conditionPerSevInfo = null;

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

  public String getUserName() 
  {
    return userName;
  }

  public void setUserName(String userName) 
  {
    this.userName = userName;
  }

  public int getRuleId() 
  {
    return ruleId;
  }

  public void setRuleId(int ruleId) 
  {
    this.ruleId = ruleId;
  }

  public HashMap<Integer, ArrayList<Integer>> getConditionPerSevInfo() 
  {
    return conditionPerSevInfo;
  }

  public void setConditionPerSevInfo(HashMap<Integer, ArrayList<Integer>> conditionPerSevInfo) 
  {
    this.conditionPerSevInfo = conditionPerSevInfo;
  }

  @Override
  public String toString() 
  {
    StringBuilder builder = new StringBuilder();
    builder.append("BaselineDataReqDTO [reqType=");
    builder.append(reqType);
    builder.append(", trNum=");
    builder.append(trNum);
    builder.append(", userName=");
    builder.append(userName);
    builder.append(", ruleId=");
    builder.append(ruleId);
    builder.append(", conditionPerSevInfo=");
    builder.append(conditionPerSevInfo);
    builder.append("]");
    return builder.toString();
  }
}
