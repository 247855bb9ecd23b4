/*
 * Request parameters for fetching graph data. The fields cover a test run, a start and end time,
 * measure, subject and Cctx contexts, a view-by code, a token, a derived formula name, a favorite
 * name and an SID. Every field is a plain mutable property with no validation. Unset strings and
 * contexts read as null.
 */
package com.dorrerio.gui.server.external.dto;

import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.data.Cctx;

public class CheckGraphDataRequestDTO {

	private int testRun;
	private String startTime = null;
	private String endTime = null;
	private MeasureCtx measure = null;
	private SubjectContext subject = null;
	/**
	 * Starts at -1, and getViewBy keeps returning -1 for any request where setViewBy was never
	 * called, so readers can tell an unset value from any code of zero or above.
	 */
	private int viewBy = -1;
	private Cctx cctx = null;
	private String token;
	/**
	 * Defaults to "AVG", so a request that never sets a formula still carries one. Passing null to
	 * the setter replaces that default with null.
	 */
	private String derivedFormula = "AVG";
	private String favoriteName;
	private String SID;
	
	public String getFavoriteName() {
		return favoriteName;
	}

	public void setFavoriteName(String favoriteName) {
		this.favoriteName = favoriteName;
	}

	public String getDerivedFormula() {
		return derivedFormula;
	}

	public void setDerivedFormula(String derivedFormula) {
		this.derivedFormula = derivedFormula;
	}


	public int getTestRun() {
		return testRun;
	}

	public void setTestRun(int testRun) {
		this.testRun = testRun;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public MeasureCtx getMeasure() {
		return measure;
	}

	public void setMeasure(MeasureCtx measure) {
		this.measure = measure;
	}

	public SubjectContext getSubject() {
		return subject;
	}

	public void setSubject(SubjectContext subject) {
		this.subject = subject;
	}

	public Cctx getCctx() {
		return cctx;
	}

	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public int getViewBy()
	{
		return viewBy;
	}

	public void setViewBy(int viewBy)
	{
		this.viewBy = viewBy;
	}
	
	public String getSID() {
		return SID;
	}

	public void setSID(String SID) {
		this.SID = SID;
	}
	
	/**
	 * viewBy and SID are not part of this string, so log lines built from it show neither value.
	 */
	@Override
	public String toString()
	{
		return "CheckGraphDataRequestDTO [testRun=" + testRun + ", startTime="
				+ startTime + ", endTime=" + endTime + ", measure=" + measure
				+ ", subject=" + subject + ", cctx=" + cctx + ", token="
				+ token + ", derivedFormula="+derivedFormula+", favoriteName="+favoriteName+"]";
	}

	
	
}
