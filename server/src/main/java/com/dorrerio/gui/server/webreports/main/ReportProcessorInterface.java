package com.dorrerio.gui.server.webreports.main;

/**
 * Steps run in declared order by ReportProcessor.doProcessing.
 */
public interface ReportProcessorInterface {
	public void init();

	public boolean preProcessing();

	public boolean generateTBTRD(); // control the sub work according to the
									// report type
	public boolean postProcessing();
}
