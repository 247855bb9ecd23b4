package com.dorrerio.gui.server.Har;

import org.json.simple.JSONObject;

/**
 * State of a video being built from snapshots for a user, as the poll of the video creation shows it:
 * the status code (102 while in progress), the worker thread and the user. toString gives it as a
 * JSON object.
 */
public class VideoCreationMetaData
{
  private String statusCode = "";
  private String threadID = "";
  private String user = "";

  public String getStatusCode() { return statusCode; }
  public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
  public String getThreadID() { return threadID; }
  public void setThreadID(String threadID) { this.threadID = threadID; }
  public String getUser() { return user; }
  public void setUser(String user) { this.user = user; }

  public String toString()
  {
    JSONObject json = new JSONObject();
    json.put("statusCode", statusCode);
    json.put("threadID", threadID);
    json.put("user", user);
    return json.toJSONString();
  }
}
