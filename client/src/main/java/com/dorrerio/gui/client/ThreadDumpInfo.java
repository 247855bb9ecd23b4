/*
 * Holds one thread of a thread dump as string fields filled by setters, plus a stack buffer that
 * getMsgBuff hands out so callers can append to it in place; toString builds a one-line header
 * from the fields.
 */
package com.dorrerio.gui.client;

/**
 * One thread of a thread dump: its name, priority, ids, state and stack (msgBuff).
 */
public class ThreadDumpInfo
{
  private String threadName = null;
  private String priority = null;
  private String threadId = null;
  private String nativeId = null;
  private String threadState = null;
  private StringBuffer msgBuff = new StringBuffer();

  public String getThreadName() { return threadName; }
  public void setThreadName(String threadName) { this.threadName = threadName; }
  public void setPriority(String priority) { this.priority = priority; }
  public void setThreadId(String threadId) { this.threadId = threadId; }
  public void setNativeId(String nativeId) { this.nativeId = nativeId; }
  public String getThreadState() { return threadState; }
  public void setThreadState(String threadState) { this.threadState = threadState; }
  public StringBuffer getMsgBuff() { return msgBuff; }
  public void setMsgBuff(StringBuffer msgBuff) { this.msgBuff = msgBuff; }

  public String toString()
  {
    // An unset field prints as "null", e.g. name "main" with nothing else set gives "main
    // (priority null, id null, nid null) null".
    return threadName + " (priority " + priority + ", id " + threadId + ", nid " + nativeId + ") " + threadState;
  }
}
