/*
 * Carries a HAR file list string and a test run string as a plain get/set data holder with no
 * checks.
 */
package com.dorrerio.gui.server.Har.dto;

public class HarFileStatusListDto {
  private String harfilesList;
  private String testRun;
public String getHarfilesList() {
	return harfilesList;
}
public void setHarfilesList(String harfilesList) {
	this.harfilesList = harfilesList;
}
public String getTestRun() {
	return testRun;
}
public void setTestRun(String testRun) {
	this.testRun = testRun;
}
}
