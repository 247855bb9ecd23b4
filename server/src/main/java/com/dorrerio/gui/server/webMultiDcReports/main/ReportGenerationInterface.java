/*
 * Declares the steps that ReportGeneration's two call sequences invoke in order; its default
 * implementations return false.
 */
package com.dorrerio.gui.server.webMultiDcReports.main;

public interface ReportGenerationInterface 
{
	
/**********************************************************
*           Abstract Method      
***********************************************************/ 
	
void init();	
boolean preProcessing();
boolean generateTBTRD();
boolean postProcessing();

boolean chartGeneration();

boolean reportGeneration();

}
