/*
 * Carries one logged script message as a mutable serializable bean in which all eight fields, even
 * the iteration and the session duration, are Strings. Callers set and read them one by one, and
 * nothing here checks or parses them.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * One message of a script execution log: time, user, iteration, message and its type, partition, formatted text and session duration.
 */
public class ScriptExecutionErMassageDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String currentPartition;
  private String errorMsg;
  private String errorType;
  /**
   * formattedMessgeStr is stored apart from errorMsg; setting one does not rebuild the other.
   */
  private String formattedMessgeStr;
  /**
   * As text, iterations compare by characters, so "10" sorts before "9" unless a caller parses
   * them first.
   */
  private String iteration;
  private String sessionDuration;
  /**
   * timeStamp is text too, with no format enforced here.
   */
  private String timeStamp;
  private String userId;

  public String getCurrentPartition()
  {
    return currentPartition;
  }

  public void setCurrentPartition(String currentPartition)
  {
    this.currentPartition = currentPartition;
  }

  public String getErrorMsg()
  {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg)
  {
    this.errorMsg = errorMsg;
  }

  public String getErrorType()
  {
    return errorType;
  }

  public void setErrorType(String errorType)
  {
    this.errorType = errorType;
  }

  public String getFormattedMessgeStr()
  {
    return formattedMessgeStr;
  }

  public void setFormattedMessgeStr(String formattedMessgeStr)
  {
    this.formattedMessgeStr = formattedMessgeStr;
  }

  public String getIteration()
  {
    return iteration;
  }

  public void setIteration(String iteration)
  {
    this.iteration = iteration;
  }

  public String getSessionDuration()
  {
    return sessionDuration;
  }

  public void setSessionDuration(String sessionDuration)
  {
    this.sessionDuration = sessionDuration;
  }

  public String getTimeStamp()
  {
    return timeStamp;
  }

  public void setTimeStamp(String timeStamp)
  {
    this.timeStamp = timeStamp;
  }

  public String getUserId()
  {
    return userId;
  }

  public void setUserId(String userId)
  {
    this.userId = userId;
  }

  @Override
  public String toString()
  {
    // Each of the eight fields is printed, with null shown as "null".
    return "ScriptExecutionErMassageDTO [currentPartition=" + currentPartition + ", errorMsg=" + errorMsg + ", errorType=" + errorType + ", formattedMessgeStr=" + formattedMessgeStr + ", iteration=" + iteration + ", sessionDuration=" + sessionDuration + ", timeStamp=" + timeStamp + ", userId=" + userId + "]";
  }
}
