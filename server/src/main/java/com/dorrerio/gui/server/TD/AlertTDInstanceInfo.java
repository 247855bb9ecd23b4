/*
 * Holds the thread-dump state for one monitored instance: its host, name, display name and type,
 * the dump command, the search patterns, a count of dumps taken, and the time until which the next
 * dump is held back. Only the nextThreadDumpTime accessors are synchronized, so that field is the
 * one read and written under the object's lock.
 */
package com.dorrerio.gui.server.TD;

public class AlertTDInstanceInfo {

	/**
	 * The time until which the next thread dump is held back, as described by its trailing
	 * comment. It starts at 0.
	 */
	private long nextThreadDumpTime = 0; // next thread dump is pending upto this time
	private long topologyReadLmd = 0; // last update date of topology
	private String[] searchPattern;  // pattern to search before taking thread dump
	/**
	 * Starts at 0 and changes only through incrementThreadDumpCount. There is no setter and no
	 * reset.
	 */
	private int threadDumpCount = 0;
	private String serverHostName;
	private String instanceName;
        private String instanceDisplayName;
	private String instanceType;
	private String threadDumpCommand;

        public String getInstanceDisplayName() {
          return instanceDisplayName;
        }

        public void setInstanceDisplayName(String instanceDisplayName) {
          this.instanceDisplayName = instanceDisplayName;
        }
	
	
	/**
	 * Synchronizing on this object makes readers on other threads see a complete and current long
	 * value. Without a lock or volatile, the language does not guarantee that writes to a long are
	 * atomic.
	 */
	public synchronized long getNextThreadDumpTime() {
	  return nextThreadDumpTime;
	}

	public synchronized void setNextThreadDumpTime(long nextThreadDumpTime) {
	  this.nextThreadDumpTime = nextThreadDumpTime;
	}

	public String[] getSearchPattern() {
	  return searchPattern;
	}

	public void setSearchPattern(String[] searchPattern) {
	  this.searchPattern = searchPattern;
	}
	
	
	public int getThreadDumpCount() {
          return threadDumpCount;
        }
        
	public void incrementThreadDumpCount() {
	  threadDumpCount++;
	}
	
	public String getThreadDumpCommand() {
	  return threadDumpCommand;
	}
	public void setThreadDumpCommand(String threadDumpCommand) {
	  this.threadDumpCommand = threadDumpCommand;
	}
	
	public String getServerHostName() {
	  return serverHostName;
	}
	public void setServerHostName(String serverHostName) {
	  this.serverHostName = serverHostName;
	}
	
	public String getInstanceName() {
	  return instanceName;
	}
	public void setInstanceName(String instanceName) {
	  this.instanceName = instanceName;
	}
	
	public long getTopologyReadLmd() {
	  return topologyReadLmd;
	}
	public void setTopologyReadLmd(long topologyReadLmd) {
	  this.topologyReadLmd = topologyReadLmd;
	}
	
	public String getInstanceType()
	{
	  return instanceType;
	}
	public void setInstanceType(String instanceType)
	{
	  this.instanceType = instanceType;
	}
}
