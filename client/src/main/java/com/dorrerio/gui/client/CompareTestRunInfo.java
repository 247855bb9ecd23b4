/*
 * Holds one test run number together with its loaded TestRunData, so that time-based data can be
 * looked up by key.
 */
package com.dorrerio.gui.client;

import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;

public class CompareTestRunInfo
{
  private static String className = "CompareTestRunInfo";
  private int testRun = -1;
  private TestRunData testRunDataObj = null;
  
  public CompareTestRunInfo(int testRun)
  {
    this.testRun = testRun;
  }
  
  public int getTestRun() {
	return testRun;
}

public void setTestRun(int testRun) {
	this.testRun = testRun;
}

public TestRunData getTestRunDataObj() {
	return testRunDataObj;
}

public void setTestRunDataObj(TestRunData testRunDataObj) {
	this.testRunDataObj = testRunDataObj;
}

/**
 * Passes the key straight to the stored TestRunData, so setTestRunDataObj must be called first
 * because the field starts as null.
 */
public TimeBasedTestRunData getTimeBasedDataObjectByKey(String key)
  {
	if (Start.debugLevel > 1)
	  Log.debugLogAlways(className, "getTimeBasedDataObjectByKey", "", "", "Method Called. Key = " + key);
		
	return testRunDataObj.getTimeBasedTestRunDataByKey(key);
  }
  public static void main(String args[])
  {
    
  }
}
