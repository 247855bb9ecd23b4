package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;

import pac1.Bean.Log;

/**
 * Base processor whose steps do nothing and report success. Subclasses override the steps they
 * need.
 */
public class ReportProcessor implements ReportProcessorInterface {

	public static String className = "ReportProcessor";
	private ReportDataDTO dataDTO = null;
	private boolean reportStatus = false;

	public ReportProcessor(ReportDataDTO reportDataDTO) {
		setDataDTO(reportDataDTO);
	}

	/**
	 * The steps run in order and stop at the first one that fails, so the report is successful only
	 * when every step succeeds.
	 */
	public boolean doProcessing() {
		String methodName = "doProcessing";
		
		Log.debugLogAlways(className, methodName, "", "","doProcessing is called ");
		init();
		
		reportStatus = preProcessing();
		if (reportStatus) {
			reportStatus = generateTBTRD();
		}
		if (reportStatus) {
			reportStatus = postProcessing();
		}

		return reportStatus;
	}

	public void init() {
		//do code in subclass
		
		return;
	}

	public boolean preProcessing() {
		//do code in subclass
		
		return true;
	}

	public boolean generateTBTRD() {
		//do code in subclass
		return true;
	}

	public boolean postProcessing() {
		//do code in subclass
		return true;
	}

	public ReportDataDTO getDataDTO() {
		return dataDTO;
	}

	public void setDataDTO(ReportDataDTO dataDTO) {
		this.dataDTO = dataDTO;
	}

}
