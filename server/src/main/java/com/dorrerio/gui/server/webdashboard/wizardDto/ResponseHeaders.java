/*
 * Pairs one header key with its value; the only constructor needs both, and either can be changed
 * later through its setter.
 */
package com.dorrerio.gui.server.webdashboard.wizardDto;

public class ResponseHeaders {

  private String hdrKey;
  private String hdrValue;
  
  public ResponseHeaders(String hdrKey, String value) {
	    
	  this.hdrKey = hdrKey;
	  this.hdrValue = value;
  }
	
  public String getHdrKey() {
	return hdrKey;
  }

  public void setHdrKey(String hdrKey) {
	this.hdrKey = hdrKey;
  }

  public String getHdrValue() {
	return hdrValue;
  }

  public void setHdrValue(String hdrValue) {
	this.hdrValue = hdrValue;
  }
}
