/*
 * Gathers the values that select graph data: a test run number, start and end times as strings,
 * lists of measure and subject contexts, a view mode, a Cctx, a token, a formula name, a favorite
 * name and an SID. Each accessor reads or writes one field without any checks. The class does not
 * override toString, so printing it shows only the class name and hash code.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.data.Cctx;

import java.util.ArrayList;

public class TSDBGraphDataDTO {
	/**
	 * Starts at the int default 0; viewBy starts at -1.
	 */
	private int testRun;
	private String startTime = null;
	private String endTime = null;
	private ArrayList<MeasureCtx> measureList = null;
	private ArrayList<SubjectContext> subjectList = null;
	private int viewBy = -1;
	private Cctx cctx = null;
	private String token;
	/**
	 * The only field with a non-null default, the string "AVG".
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
	public ArrayList<MeasureCtx> getMeasureList() {
		return measureList;
	}
	public void setMeasureList(ArrayList<MeasureCtx> measureList) {
		this.measureList = measureList;
	}
	public ArrayList<SubjectContext> getSubjectList() {
		return subjectList;
	}
	public void setSubjectList(ArrayList<SubjectContext> subjectList) {
		this.subjectList = subjectList;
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
	public int getViewBy() {
		return viewBy;
	}
	public void setViewBy(int viewBy) {
		this.viewBy = viewBy;
	}
	/**
	 * Under JavaBeans naming the property is "SID", because a name beginning with two capitals
	 * keeps its case.
	 */
	public String getSID() {
		return this.SID;
	}
	public void setSID(String s) {
		SID = s;
	}

}
