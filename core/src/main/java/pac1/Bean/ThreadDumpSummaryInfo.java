/*
 * Describes one listed thread dump file as a serializable bean of text fields. The accessors only
 * store and return values. The note-present flag, note file name and note contents are set one by
 * one, and nothing keeps them consistent with each other.
 */
package pac1.Bean;

import java.io.Serializable;

/**
 * One thread dump file of a test run, as listed in the thread dump summary: where it was taken
 * (tier, server, instance, partition), its file, when, and the user's note file beside it.
 */
public class ThreadDumpSummaryInfo implements Serializable
{
  /**
   * Fixed so that serialized entries stay compatible between builds.
   */
  private static final long serialVersionUID = -3279152406172285012L;

  private String tierName = "";
  private String serverName = "";
  private String instance = "";
  private String logFileName = "";
  /**
   * Date and elapsed time are kept as text and are never parsed here.
   */
  private String date = "";
  private String userNoteFileName = "";
  private String partitionName = "";
  private String elapsedTime = "";
  /**
   * Set on its own and not derived from the note file name, so it can disagree with that name if
   * callers do not set both.
   */
  private boolean isUserNoteFilePresent = false;
  /**
   * Starts as an empty buffer; the getter returns the live buffer, so appending through it changes
   * this entry.
   */
  private StringBuffer userNoteFileContents = new StringBuffer();

  public String getTierName() { return tierName; }
  public void setTierName(String tierName) { this.tierName = tierName; }
  public String getServerName() { return serverName; }
  public void setServerName(String serverName) { this.serverName = serverName; }
  public String getInstance() { return instance; }
  public void setInstance(String instance) { this.instance = instance; }
  public String getLogFileName() { return logFileName; }
  public void setLogFileName(String logFileName) { this.logFileName = logFileName; }
  public String getDate() { return date; }
  public void setDate(String date) { this.date = date; }
  public String getUserNoteFileName() { return userNoteFileName; }
  public void setUserNoteFileName(String userNoteFileName) { this.userNoteFileName = userNoteFileName; }
  public String getPartitionName() { return partitionName; }
  public void setPartitionName(String partitionName) { this.partitionName = partitionName; }
  public String getElapsedTime() { return elapsedTime; }
  public void setElapsedTime(String elapsedTime) { this.elapsedTime = elapsedTime; }
  public boolean getIsUserNoteFilePresent() { return isUserNoteFilePresent; }
  public void setIsUserNoteFilePresent(boolean isUserNoteFilePresent) { this.isUserNoteFilePresent = isUserNoteFilePresent; }
  public StringBuffer getUserNoteFileContents() { return userNoteFileContents; }
  public void setUserNoteFileContents(StringBuffer userNoteFileContents) { this.userNoteFileContents = userNoteFileContents; }

  /**
   * Path-like summary of tier, server, instance and file; the note fields are left out.
   */
  public String toString()
  {
    return tierName + "/" + serverName + "/" + instance + "/" + logFileName + ", partition = " + partitionName + ", date = " + date;
  }
}
