/*
 * Groups a body string, a type string, a list of ResponseHeaders pairs and two text fields. The
 * two text fields start empty and ignore null; the rest start null and store whatever they are
 * given.
 */
package com.dorrerio.gui.server.webdashboard.wizardDto;

import java.util.List;

public class FileDataDTO {

	private String pid = "";
	private String logFileSfx = "";
	private String bodyData;
	private String type = "";
	private List<ResponseHeaders> hdrData;

	public String getPid() {
		return pid;
	}

	/**
	 * A null pid is skipped and the previous value is kept, so getPid never returns null;
	 * setLogFileSfx follows the same rule.
	 */
	public void setPid(String pid) {
		if(pid == null)
			return;
		
		this.pid = pid;
	}

	public String getLogFileSfx() {
		return logFileSfx;
	}

	public void setLogFileSfx(String logFileSfx) {
		if(logFileSfx == null)
			return;
		
		this.logFileSfx = logFileSfx;
	}

	public String getBodyData() {
		return bodyData;
	}

	public void setBodyData(String bodyData) {
		this.bodyData = bodyData;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<ResponseHeaders> getHdrData() {
		return hdrData;
	}

	public void setHdrData(List<ResponseHeaders> hdrData) {
		this.hdrData = hdrData;
	}
}
