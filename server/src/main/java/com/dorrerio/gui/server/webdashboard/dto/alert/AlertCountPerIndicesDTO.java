/*
 * Carries the query-string inputs named trNumber, startTimeLong, endTimeLong, level, category,
 * onRule and source. When JAX-RS injects this bean, it fills each field from the query parameter
 * named in that field's @QueryParam; a field whose parameter is absent keeps its initializer. The
 * class only stores these values and adds a toString for logging.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import javax.ws.rs.QueryParam;

public class AlertCountPerIndicesDTO 
{
	@QueryParam("trNumber")                             
    private int trNumber = -1;
	
	/**
	 * Both time bounds default to System.currentTimeMillis() at object creation, so when neither
	 * parameter is sent the window is empty or at most a few milliseconds wide.
	 */
	@QueryParam("startTimeLong")                             
    private long startTimeLong = System.currentTimeMillis();
      
	@QueryParam("endTimeLong")                             
    private long endTimeLong = System.currentTimeMillis();
	
	/**
	 * The Java field is indicesLevel but the query parameter is level, so requests must send
	 * level, not indicesLevel; a value outside -128..127 cannot be converted to this byte.
	 */
	@QueryParam("level")                             
    private byte indicesLevel = 1;
	
	@QueryParam("category")                             
    private byte category = 1;
	
	@QueryParam("onRule")                             
    private byte onRule = 1;
	
	/**
	 * Has no initializer, so source is null when the parameter is missing.
	 */
	@QueryParam("source")                             
    private String source;

	public int getTrNumber() {
		return trNumber;
	}

	public void setTrNumber(int trNumber) {
		this.trNumber = trNumber;
	}

	public long getStartTimeLong() {
		return startTimeLong;
	}

	public void setStartTimeLong(long startTimeLong) {
		this.startTimeLong = startTimeLong;
	}

	public long getEndTimeLong() {
		return endTimeLong;
	}

	public void setEndTimeLong(long endTimeLong) {
		this.endTimeLong = endTimeLong;
	}

	public byte getIndicesLevel() {
		return indicesLevel;
	}

	public void setIndicesLevel(byte indicesLevel) {
		this.indicesLevel = indicesLevel;
	}

	public byte getCategory() {
		return category;
	}

	public void setCategory(byte category) {
		this.category = category;
	}

	public byte getOnRule() {
		return onRule;
	}

	public void setOnRule(byte onRule) {
		this.onRule = onRule;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AlertCountPerIndicesDTO [trNumber=");
		builder.append(trNumber);
		builder.append(", startTimeLong=");
		builder.append(startTimeLong);
		builder.append(", endTimeLong=");
		builder.append(endTimeLong);
		builder.append(", indicesLevel=");
		builder.append(indicesLevel);
		builder.append(", category=");
		builder.append(category);
		builder.append(", onRule=");
		builder.append(onRule);
		builder.append(", source=");
		builder.append(source);
		builder.append("]");
		return builder.toString();
	}
}
