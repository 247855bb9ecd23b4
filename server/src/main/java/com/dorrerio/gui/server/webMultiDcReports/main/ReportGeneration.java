/*
 * Base report driver with two fixed call sequences: doIntialProcessing runs init, preProcessing,
 * generateTBTRD and postProcessing, and doProcessing runs init, chartGeneration and
 * reportGeneration. Each sequence stops at the first step that returns false. Every step here does
 * nothing and returns false, so a subclass must override each step its sequence needs.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;

import pac1.Bean.Log;

public class ReportGeneration implements ReportGenerationInterface {

	public static String className = "ReportGeneration";
	private ReportDataDTO inputDataDTO = null;
	/**
	 * Holds the result of the most recent step, which both sequences return.
	 */
	private boolean reportStatus = false;

	public ReportGeneration(ReportDataDTO dataDTO)
	{
		setDataDTO(dataDTO);
	}

	public boolean doIntialProcessing()
	{
	  Log.debugLogAlways(className,"doProcessing" ,"","","doIntialProcessing is called ");
	  init();
	  reportStatus = preProcessing();
	  if(reportStatus)
	  {
	     reportStatus = generateTBTRD();
	  }
	  if(reportStatus)
	  {
	     reportStatus = postProcessing();
	  }
	  return reportStatus;
	}
		
	public boolean doProcessing()
	{
		Log.debugLogAlways(className,"doProcessing" ,"","","doIntialProcessing is called ");
		init();
		// A failed chart step skips reportGeneration, which in HierarchicalReportGeneration also
		// keeps it from writing before the report folder path is set.
		reportStatus = chartGeneration();
		if(reportStatus)
		{
			reportStatus = reportGeneration();
		}

		return reportStatus;
	}

	@Override
	public boolean chartGeneration()
	{
		return false;
	}


	@Override
	public boolean reportGeneration()
	{              
		return false;
	}


	@Override
	public void init() {
	}

	@Override
	public boolean preProcessing() {
		return false;
	}

	@Override
	public boolean generateTBTRD() {
		return false;

	}

	@Override
	public boolean postProcessing() {
		return false;

	}

	public ReportDataDTO getDataDTO() {
		return inputDataDTO;
	}

	public void setDataDTO(ReportDataDTO inputDataDTO) {
		this.inputDataDTO = inputDataDTO;
	}

}
