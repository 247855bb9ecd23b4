/*
 * Holds one suppression entry: a name, a scope, five boolean switches and a minute count, each
 * behind a plain getter and setter with no checks and no link between fields. It implements
 * Serializable, and all its instance fields are Strings or primitives, so an instance can be
 * serialized as a whole.
 */
package com.dorrerio.gui.client.Alert.Policy;

import java.io.Serializable;

public class ActionSuppression implements Serializable{
  private static final long serialVersionUID = 134534033463465485L;
  /**
   * Name and scope start as empty strings, so getName and getScope return "" rather than null
   * until set; a null passed to a setter is stored as is.
   */
  private String name="";
  private String scope="";
  /**
   * The five switches start false, and nothing stops several of them being true at once.
   */
  private boolean isAgentEnabled;
  private boolean isStartTimeNowEnabled;
  private boolean isEndTimeNowEnabled;
  private boolean isStartTimeDateEnabled;
  private boolean isEndTimeDateEnabled;
  /**
   * Unlike the other fields this one is package-private, so code in the same package can set it
   * without setMinutes; it starts at 0 and any int, negative included, is kept.
   */
  int minutes;
  
  
  /**
   * @return the isStartTimeNowEnabled
   */
  public boolean isStartTimeNow() {
    return isStartTimeNowEnabled;
  }
  /**
   * @param isStartTimeNowEnabled the isStartTimeNowEnabled to set
   */
  public void setStartTimeNow(boolean isStartTimeNowEnabled) {
    this.isStartTimeNowEnabled = isStartTimeNowEnabled;
  }
  /**
   * @return the isEndTimeNowEnabled
   */
  public boolean isEndTimeNow() {
    return isEndTimeNowEnabled;
  }
  /**
   * @param isEndTimeNowEnabled the isEndTimeNowEnabled to set
   */
  public void setEndTimeNow(boolean isEndTimeNowEnabled) {
    this.isEndTimeNowEnabled = isEndTimeNowEnabled;
  }
  /**
   * @return the isStartTimeDateEnabled
   */
  public boolean isStartTimeDate() {
    return isStartTimeDateEnabled;
  }
  /**
   * @param isStartTimeDateEnabled the isStartTimeDateEnabled to set
   */
  public void setStartTimeDate(boolean isStartTimeDateEnabled) {
    this.isStartTimeDateEnabled = isStartTimeDateEnabled;
  }
  /**
   * @return the isEndTimeDateEnabled
   */
  public boolean isEndTimeDate() {
    return isEndTimeDateEnabled;
  }
  /**
   * @param isEndTimeDateEnabled the isEndTimeDateEnabled to set
   */
  public void setEndTimeDate(boolean isEndTimeDateEnabled) {
    this.isEndTimeDateEnabled = isEndTimeDateEnabled;
  }

  
  
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public String getScope() {
    return scope;
  }
  public void setScope(String scope) {
    this.scope = scope;
  }
  /**
   * The flag accessors drop the Enabled suffix: isAgent and setAgent work on isAgentEnabled.
   */
  public boolean isAgent() {
    return isAgentEnabled;
  }
  public void setAgent(boolean isAgentEnabled) {
    this.isAgentEnabled = isAgentEnabled;
  }
  public int getMinutes() {
    return minutes;
  }
  public void setMinutes(int minutes) {
    this.minutes = minutes;
  }
  @Override
  public String toString() {
    return "AlertSuppression [name=" + name + ", scope=" + scope
        + ", isAgentEnabled=" + isAgentEnabled + ", isStartTimeNowEnabled="
        + isStartTimeNowEnabled + ", isEndTimeNowEnabled="
        + isEndTimeNowEnabled + ", isStartTimeDateEnabled="
        + isStartTimeDateEnabled + ", isEndTimeDateEnabled="
        + isEndTimeDateEnabled + ", minutes=" + minutes + "]";
  }
  
  
}
