package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reporting.SaveWordReportUtils;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;

/**
 * Writes a comparison report of several test runs into a document. Chapter numbering is carried
 * from enterFirstChapter to enterLastChapter through chapterNum.
 */
public class CompareWORDReportProcessor extends ReportProcessor
{
	public static String className = "CompareWORDReportProcessor";
	private String prname = "";
	private int chapterNum = 1;
    
	private String strAnlsConclusion = null;
	private String product = "";
	private boolean isContiniousMode = false ;
	private boolean isOnline = false; 
	private boolean isNDE = false;
	private String strExeSummary = null;

	/**
	 * Logging thresholds differ by method: above 0 in enterFirstChapter, above 1 in
	 * enterLastChapter and above 2 in getProductName.
	 */
	private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;

	private ReportDataDTO reportDataDTO = null;

	private CompareRequestInfo[] compareRequestInfo = null;

	private boolean isFromAllMetrics = false; 
	
	private byte reportOption = 1;
	
	private String[][] transData = null;
	
	/**
	 * Writes the optional Summary chapter, then Metrics Summary, Transaction Summary and the
	 * percentile/slab tables. Returns true only when every step completes; any exception is logged
	 * and false is returned.
	 */
	public boolean enterFirstChapter(Document document)
	{
		try
		{
			

			// strExeSummary and strAnlsConclusion must be non-null whenever
			// reportDataDTO.isFromPanel() is false. Otherwise equalsIgnoreCase throws, the outer
			// catch logs it, and the method returns false with a partly written document.
			if(debugLevel > 0)
			Log.debugLogAlways(className, "EnterFirstChapter", "", "", "Method starts.");
			/*------------------------------1.Summary(Chapter 1)-----------------------------------*/
			if(!product.equalsIgnoreCase("NDE") && !isContiniousMode && !product.equalsIgnoreCase("ND") && !product.equalsIgnoreCase("NO")) 
			{
					// Emitting the Summary chapter moves chapterNum from 1 to 2, so Metrics
					// Summary becomes chapter 2. In continuous mode no Summary chapter is written,
					// and Metrics Summary stays chapter 1.
					chapterNum++;
					
					document.add(SaveWordReportUtils.mainHeading(debugLevel, " 1  Summary"));//Chapter 1
										
					document.add(blankLineMinor());//blank line
					
					/*-----------------Summary Info------------------------*/
					if(!reportDataDTO.isFromPanel() && ((!strExeSummary.equalsIgnoreCase("")) || (!strAnlsConclusion.equalsIgnoreCase(""))))
					{
						// Subsection numbers depend on which texts are present. With only a
						// conclusion or only an executive summary, the run summary is 1.2. With
						// both, conclusions become 1.2 and the run summary becomes 1.3.
						if(strExeSummary.equalsIgnoreCase("") && !strAnlsConclusion.equalsIgnoreCase(""))
						{
							document.add(subHeading(" 1.1  Conclusion"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add(SaveWordReportUtils.getCustomText(strAnlsConclusion,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							if(product.equalsIgnoreCase("NDE") || product.equalsIgnoreCase("ND") || product.equalsIgnoreCase("NO"))
								document.add(subHeading(" 1.2  Session Summary"));
							else
							document.add(subHeading(" 1.2  Test Run Summary"));
						}
						else if(!strExeSummary.equalsIgnoreCase("") && strAnlsConclusion.equalsIgnoreCase(""))
						{
							document.add(subHeading(" 1.1  Executive Summary"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strExeSummary,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							if(product.equalsIgnoreCase("NDE") || product.equalsIgnoreCase("ND") || product.equalsIgnoreCase("NO"))
								document.add(subHeading(" 1.2  Session Summary"));
							else
							document.add(subHeading(" 1.2  Test Run Summary"));
						}
						else
						{
							document.add(subHeading(" 1.1  Executive Summary"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strExeSummary,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							document.add( subHeading(" 1.2  Conclusions"));//Chapter 1.2
							document.add( blankLineMinor());
	
							document.add( SaveWordReportUtils.getCustomText(strAnlsConclusion,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							if(product.equalsIgnoreCase("NDE") || product.equalsIgnoreCase("ND") || product.equalsIgnoreCase("NO"))
								document.add(subHeading(" 1.3  Session Summary"));
							else
								document.add( subHeading(" 1.3  Test Run Summary"));
	
						}
	
					} 
					else
					{
	
						if(product.equalsIgnoreCase("NDE") || product.equalsIgnoreCase("ND") || product.equalsIgnoreCase("NO"))
							document.add( subHeading(" 1.1  Session Summary"));
						else
						document.add( subHeading(" 1.1 Test Run Summary"));
	
					}
					
	
	
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					/*---------------Analysis Summary---------------------------*/
					document.add(SaveWordReportUtils.getCustomText("Analysis Summary","Arial", 12, Color.blue, 0));
					document.add( SaveWordReportUtils.getCustomText(".........................................................................................................................................................","Arial", 12, Color.blue, 0));
					document.add(blankLineMinor());
					document.add(subHeading2(""));
					document.add(blankLineMinor());
	                // compareRequestInfo needs at least one entry. Index 0 supplies the phase name
	                // here and, further down, the template, transaction data and percentile/slab
	                // lists.
	                reportDataDTO.setPhaseName(compareRequestInfo[0].getPhaseName());
	
					
					
					ArrayList<String[][]> list = new ArrayList<String[][]>();
					
					for(int i=0;i<compareRequestInfo.length;i++)
					{
	
	
						// Start and end times must be numeric strings. A NumberFormatException
						// aborts the whole method through the outer catch.
						long startTime = Long.parseLong(compareRequestInfo[i].getStartDateTime());
						long endTime = Long.parseLong(compareRequestInfo[i].getEndDateTime());
						
						// One summary table is added per compared run, in compareRequestInfo
						// order.
						list.add(ReportGraphUtils.getAndSetAnalysisSummary(debugLevel,compareRequestInfo[i].getTestRunNum(), startTime, endTime,isContiniousMode,isNDE,isOnline, ExecutionDateTime.convertFormattedTimeToMillisecond(compareRequestInfo[i].getTestRunDuration(),":"),reportDataDTO));//summmary
	
					}
					
					document.add(contentText(debugLevel,list, false));
					
	
					//=========================Statistics Summary====================================
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					document.add(SaveWordReportUtils.createBlankLineMajor(debugLevel));
					document.add(SaveWordReportUtils.getCustomText("Statistics Summary","Arial", 12, Color.blue, 0));
					document.add( SaveWordReportUtils.getCustomText(".........................................................................................................................................................","Arial", 12, Color.blue, 0));
					document.add( blankLineMinor());
					
					// A fresh list is needed so the statistics tables do not include the analysis
					// tables added above.
					list = new ArrayList<String[][]>();
					
					for(int i=0;i<compareRequestInfo.length;i++)
						list.add(ReportGraphUtils.getStatisticsSummary(compareRequestInfo[i].getTimeBasedTestRunData(), compareRequestInfo[i].getGraphNames(), reportDataDTO.isNetCloud()));
					
					document.add(contentText(debugLevel, list, true)); 
				
				
			} 
			else
			{/*---------------------------------Second Condition----------------------------------------------*/
				// This branch is reached for NDE, ND and NO products, or in continuous mode. Only
				// the non-continuous case writes a Summary chapter, and that chapter holds only
				// Statistics Summary.
				if(!isContiniousMode)
				{
					chapterNum++;
					
					document.add(SaveWordReportUtils.mainHeading(debugLevel, " 1  Summary"));
					document.add(blankLineMinor());//blank line
					
					/*-----------------Summary Info------------------------*/
					if(!reportDataDTO.isFromPanel() && ((!strExeSummary.equalsIgnoreCase("")) || (!strAnlsConclusion.equalsIgnoreCase(""))))
					{
						if(strExeSummary.equalsIgnoreCase("") && !strAnlsConclusion.equalsIgnoreCase(""))
						{
							document.add(subHeading(" 1.1  Conclusion"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strAnlsConclusion,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							document.add( subHeading(" 1.2  Statistics Summary"));//Chapter 1.2
						}
						else if(!strExeSummary.equalsIgnoreCase("") && strAnlsConclusion.equalsIgnoreCase(""))
						{
							document.add( subHeading(" 1.1  Executive Summary"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strExeSummary,"Arial", 10, Color.black, 0));
							document.add(blankLineMinor());
							
							
							document.add(subHeading(" 1.2  Statistics Summary"));//Chapter 1.2
							
						}
						else
						{
							document.add(subHeading(" 1.1  Executive Summary"));//Chapter 1.1
							document.add(blankLineMinor());//blank line
	
							document.add( SaveWordReportUtils.getCustomText(strExeSummary,"Arial", 10, Color.black, 0));
							document.add( blankLineMinor());
							
							document.add( subHeading(" 1.2  Conclusions"));//Chapter 1.2
							document.add( blankLineMinor());
	
							document.add(SaveWordReportUtils.getCustomText(strAnlsConclusion,"Arial", 10, Color.black, 0));
							document.add(blankLineMinor());
	
							
							document.add( subHeading(" 1.3  Statistics Summary"));//Chapter 1.3
	
						}
	
					} 
					else
					{
						
						document.add( subHeading(" 1.1 Statistics Summary"));//Chapter 1.1
	
					}
					document.add(blankLineMinor());
					
					ArrayList<String[][]> list = new ArrayList<String[][]>();
					
					for(int i=0;i<compareRequestInfo.length;i++)
						list.add(ReportGraphUtils.getStatisticsSummary(compareRequestInfo[i].getTimeBasedTestRunData(), compareRequestInfo[i].getGraphNames(), reportDataDTO.isNetCloud()));
					
					document.add(contentText(debugLevel, list, true));
					
					
					/*----------------------------------------------------------------------------*/
					
				}
			}
				
				//=============== Metrics Summary ==============================================================
				document.add(SaveWordReportUtils.mainHeading(debugLevel, chapterNum+"   Metrics Summary"));			
				document.add(blankLineMinor());
				ReportTemplateGraphInfo tempRTGInfo = null;
	           	ArrayList<String[]> listOfGraphStat = new ArrayList<String[]>();
	           	// The header row is always first. A list of size 1 therefore means no graph
	           	// produced any row.
	           	String[] graphStats = {"Metrics Name","Min", "Max", "Avg", "Samples"};
	           	listOfGraphStat.add(graphStats);
	           	
	           	// The template graph list of the first compared run drives every row here. Each
	           	// run's stats are then looked up by that graph's key, so all runs are reported
	           	// against the first run's template.
	           	Iterator<ReportTemplateGraphInfo> itr1 = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().iterator();
				while(itr1.hasNext())
				{
					tempRTGInfo = itr1.next(); 
					// Only normal graphs are summarised here. Other graph types are skipped
					// entirely.
					if(tempRTGInfo.getGraphType() != ReportUtils.NORAMAL_GRAPH)
						continue;
					
					String[] graphStat = null;
					
					graphStat = new String[graphStats.length];
					// A group row carrying only the template graph name, with blank stat cells,
					// heads that graph's per-run rows. It is added only when the name is non-null.
					if(tempRTGInfo.getGraphName() != null){
						graphStat[0] = tempRTGInfo.getGraphName();
						graphStat[1] = "";
						graphStat[2] = "";
						graphStat[3] = "";
						graphStat[4] = "";
						listOfGraphStat.add(graphStat);
					}
				
					// Runs form the outer loop and graph entries the inner one, so rows are
					// grouped by run under each template graph. With 2 runs and 3 graph entries,
					// run 0's 3 rows come before run 1's 3 rows.
					for(int i = 0; i < compareRequestInfo.length; i++)
					{
					    for(int j=0; j < tempRTGInfo.getGraphInformationList().size(); j++)
					    {
					       
					    	GraphInformation graphInformation = tempRTGInfo.getGraphInformationList().get(j);

							GraphStats graphStatsTmp = null;
							String graphNamePrefix = "";
							
							if(graphInformation.isDerived())
							{
								graphStatsTmp = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatsForDerivedGraphNumber(graphInformation.getDerGraphNum());
								graphNamePrefix = graphInformation.getDerGraphName();
							}
							else
							{
								if(graphInformation.getGraphUniqueKeyDTO() == null)
								{
									Log.errorLog(className, "EnterFirstChapter", "", "", "arrGraphUniqueKeyDTO is null for graph Name = "+tempRTGInfo.getGraphName());
									// This skips only this graph entry for this run. The other
									// entries and the other runs still produce rows.
									continue;
								}
									
								graphStatsTmp = compareRequestInfo[i].getTimeBasedTestRunData().getGraphStatByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO());
								
								// In all-metrics mode the label is built from every compared run.
								// Otherwise it comes from run i's own graph names.
								if(isFromAllMetrics)
									graphNamePrefix = ReportGraphUtils.graphUniqueKeyDTOInAllCaseForCmpHTML(compareRequestInfo, graphInformation.getGraphUniqueKeyDTO());
								else
								{
									String graphNameFromArgraphInformation = compareRequestInfo[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), true);
									graphNamePrefix = ReportUtils.getGraphNameByGraphStatType(graphInformation.getGraphUniqueKeyDTO().getGraphStatsType(), graphNameFromArgraphInformation);
								}
								
								// When no usable name is found, the row falls back to the template
								// graph name.
								if(graphNamePrefix == null || graphNamePrefix.equalsIgnoreCase(""))
									graphNamePrefix = ReportGraphUtils.validateTemplateGraphName(tempRTGInfo.getGraphName());
							}
							
							
							graphStat = new String[graphStats.length];
							
							if(graphStatsTmp != null)
							{
								// A prefix "X" with measurement name "M" gives the label "X(M)".
								// Only rows with stats reach the table.
								graphStat[0] = graphNamePrefix+"("+compareRequestInfo[i].getMsrName()+")";

								graphStat[1] = ReportUtils.getCommaSepratedData(graphStatsTmp.getMinData());
								graphStat[2] = ReportUtils.getCommaSepratedData(graphStatsTmp.getMaxData());
								graphStat[3] = ReportUtils.getCommaSepratedData(graphStatsTmp.getAvgData());
								graphStat[4] = ReportUtils.getCommaSepratedData(graphStatsTmp.getCount());
								listOfGraphStat.add(graphStat);
							}else{
								// row without stats is built but not added to the table
								graphStat[0] = tempRTGInfo.getGraphName()+"("+compareRequestInfo[i].getMsrName()+")";
								graphStat[0] = ReportGraphUtils.validateTemplateGraphName(graphStat[0]);
								graphStat[1] = "-";
								graphStat[2] = "-";
								graphStat[3] = "-";
								graphStat[4] = "-";
							}
					    }
					}
				}	

				// With only the header present, no table is written and only an error is logged.
				if(listOfGraphStat.size() == 1)
					Log.errorLog(className, "EnterFirstChapter", "", "", "allGraphStats size is 1.");
				else
				{
					// The list is copied into a jagged array for AddLowerTable, with row order
					// kept.
					String[][] metricRuleMatchTable = new String[listOfGraphStat.size()][];
					for(int i = 0; i < metricRuleMatchTable.length; i++)
						metricRuleMatchTable[i] = listOfGraphStat.get(i);
					
					document.add(AddLowerTable(metricRuleMatchTable ,false,false,true));				
				}
			

	           
				// Transaction Summary
				if(!product.equalsIgnoreCase("NDE") && !product.equalsIgnoreCase("NO") && !isContiniousMode){
					
		            // Unlike the Summary chapter, this section also appears for ND. It is skipped
		            // for NDE, NO and continuous mode. Transaction data is taken from the first
		            // compared run only.
		            document.add(SaveWordReportUtils.getCustomText("Transaction Summary","Arial", 12, Color.blue, 0));
		            document.add( SaveWordReportUtils.getCustomText(".........................................................................................................................................................","Arial", 12, Color.blue, 0));
		            document.add(blankLineMinor());
		            
		            transData =  ReportGraphUtils.getTransactionData(reportDataDTO, compareRequestInfo[0].getTimeBasedTestRunData(), compareRequestInfo[0].getGraphNames());
		            
		            // Transaction table is shown only when transData has more than one row (header plus data)
		            if ((transData == null) || (transData != null && transData.length <= 1))
		    		{
		    			document.add(SaveWordReportUtils.getCustomText("No Transaction Detail available for this test run","Arial", 11, Color.black, 0));
		    			document.add( SaveWordReportUtils.createBlankLineMajor(debugLevel));
		    		}
		    		else
		    		{
		    			
		    			document.add(ReportGraphUtils.addTansactionTable(transData,debugLevel ,reportDataDTO));
					}//end else
		            
				}
					
	            // Percentile and slab tables are skipped for all-graph reports. Both use the first
	            // run's template graph list.
	            if(reportOption != ReportUtils.ALL_GRAPH_REPORT)
	            {
		            ArrayList<ReportTemplateGraphInfo> reportTempGrpInfo = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList();
		            createPercentileSummaryTable(document,reportTempGrpInfo);// Percentile Based Summary
		            createSlabSummaryTable(document,reportTempGrpInfo);// Slab Based Summary
	            }
	            
	            // Sections are added to the document as they are built. A failure partway through
	            // leaves the earlier sections in place and returns false.
	            return true;

		} 
		catch(Exception ex) 
		{
			Log.stackTraceLog(className, "enterFirstChapter", "", "", "Exception", ex);
		}
		return false;
	}

    /**
     * The result depends on the product field, and the value is also stored in prname for the
     * Terminology heading.
     */
    private String getProductName(String product1)
	{
		try
		{
			if(debugLevel > 2)
			Log.debugLogAlways(className, "getProductName", "", "", "");
			// Each check overwrites the last, so the last matching code wins. "NDE" contains "ND"
			// and gives NetDiagnostics. If nothing matches, the previous prname is returned
			// unchanged. The method returns null only when an exception is caught.
			if(product.contains("NS"))
				prname="NetStorm";
			if(product.contains("ND"))
				prname="NetDiagnostics";
			if(product.contains("NC"))
				prname="NetCloud";
			if(product.contains("NV"))
				prname="NetVision";
			if(product.contains("NO"))
				prname="NetOcean";
			
			return prname;
		} 
		catch(Exception ex) 
		{
			Log.stackTraceLog(className, "getProductName", "", "", "Exception - ",ex);
		}
		return null;

	}


	/**
	 * Writes the Terminology chapter with two fixed tables. Only DocumentException is caught here,
	 * so other runtime exceptions propagate to the caller.
	 */
	public boolean enterLastChapter(Document document) {
		try {
			if(debugLevel > 1)
			Log.debugLog(className, "EnterLastChapter", "", "", "Method starts.");
			// Terminology is numbered from chapterNum as enterFirstChapter left it. This method
			// does not change chapterNum.
			document.add(SaveWordReportUtils.mainHeading(debugLevel, " "+chapterNum + "   Terminology"));
			// prname holds whatever getProductName last set. It stays empty until that method
			// runs.
			document.add(subHeading(" " + chapterNum + ".1 "+ prname +" Objects"));

			// Nine rows means the header plus eight terms. Adding a term needs a larger size, or
			// unfilled rows stay null.
			String[][] terminologyTable = new String[9][2];
			// One width per column, term then definition.
			int [] columnWidth = {20,80};
			terminologyTable[0][0] = "Term" ;
			terminologyTable[0][1] = "Definition";

			terminologyTable[1][0] = "Vuser Scripts";
			terminologyTable[1][1] = "A Vuser script describes the actions that a Vuser performs during the scenario. " +
					"Each Vuser executes a Vuser script during a scenario run. The Vuser scripts " +
					"include functions that measure and record the performance of your application components.";

			terminologyTable[2][0] = "Load Test";
			terminologyTable[2][1] = "Tests a system's ability to handle a heavy workload. A load test simulates " +
					"multiple transactions or users interacting with the computer at the same time and provides reports on response times and system behavior.";

			terminologyTable[3][0] = "Run-Time Settings";
			terminologyTable[3][1] = "Run-Time settings allow you to customize the way a Vuser script is executed. " +
					"You configure the run-time settings from the Controller or VuGen before running a scenario. " +
					"You can view information about the Vuser groups and scripts that were run in each scenario, as well " +
					"as the run-time settings for each script in a scenario, in the Scenario Run-Time Settings dialog box.";

			terminologyTable[4][0] = "Scenario";
			terminologyTable[4][1] = "A scenario defines the events that occur during each testing session. " +
					"For example, a scenario defines and controls the number of users to emulate, the actions that they perform, " +
					"and the machines on which they run their emulations.";

			terminologyTable[5][0] = "Scheduler";
			terminologyTable[5][1] = "The Schedule Builder allows you to set the time that the scenario will start running, " +
					"the duration time of the scenario or of the Vuser groups within the scenario, " +
					"and to gradually run and stop the Vusers within the scenario or within a Vuser group. It also allows you to set the load behavior of Vusers in a scenario.";

			terminologyTable[6][0] = "Session";
			terminologyTable[6][1] = "When you work with the Analysis utility, you work within a session. An Analysis session " +
					"contains at least one set of scenario results (lrr file). The Analysis utility processes the scenario result " +
					"information and generates graphs and reports. The Analysis stores the display information and layout settings " +
					"for the active graphs in a file with an .lra extension. " +
					"Each session has a session name, result file name, database name, directory path, and type.";
			terminologyTable[7][0] = "Transactions";
			terminologyTable[7][1] = "A transaction represents an action or a set of actions used to measure the performance " +
					"of the server. You define transactions within your Vuser script by enclosing the appropriate sections of the script " +
					"with start and end transaction statement.";
			terminologyTable[8][0] = "Vusers";
			terminologyTable[8][1] = "Vusers or virtual users are used by NetStorm as a replacement for human users. " +
					"When you run a scenario, Vusers emulate the actions of human users working with your application. " +
					"A scenario can contain tens, hundreds, or even thousands of " +
					"Vusers running concurrently on a single workstation.";

			document.add(ReportGraphUtils.AddTable(terminologyTable, columnWidth));
			// The Graph Information table always starts on a new page.
			document.newPage();
			document.add(subHeading(" " + chapterNum + ".2  Graph Information"));
			document.add(blankLineMinor());


			// Fourteen rows means the header plus thirteen terms. The size must match the filled
			// rows.
			String[][] graphInformationTable =  new String[14][2];
			graphInformationTable[0][0] = "Term";
			graphInformationTable[0][1] = "Definition";
			
			graphInformationTable[1][0] = "Average";
			graphInformationTable[1][1] = "Average value of the graph measurement's.";
			
			graphInformationTable[2][0] = "Hits";
			graphInformationTable[2][1] = "The number of HTTP requests made by Vusers to the Web server.";

			graphInformationTable[3][0] = "Maximum";
			graphInformationTable[3][1] = "Maximum value of the graph measurement's.";
			
			graphInformationTable[4][0] = "Measurement";
			graphInformationTable[4][1] = "This is the type of resource being monitored";

			graphInformationTable[5][0] = "Median";
			graphInformationTable[5][1] = "Middle value of the graph measurement's.";

			graphInformationTable[6][0] = "Minimum";
			graphInformationTable[6][1] = "Minimum value of the graph measurement's.";

			graphInformationTable[7][0] = "Network Delay";
			graphInformationTable[7][1] = "The time it takes for a packet of data sent across the network to go to the requested node and return.";

			graphInformationTable[8][0] = "Network Path";
			graphInformationTable[8][1] = "The Network Path is the route data travels between the source machine and the destination machine.";

			graphInformationTable[9][0] = "Response time";
			graphInformationTable[9][1] = "The time taken to perform a transaction.";

			graphInformationTable[10][0] = "Scale (or granularity)";
			graphInformationTable[10][1] = "In order to display all the measurements on a single graph, thus making " +
					"the graphs easier to read and analyze, you can change the scale or (granularity) of the " +
					"x-axis. You can either set measurement scales manually, view measurement trends for all measurements " +
					"in the graph, or let Analysis scale them automatically. The Legend tab indicates the scale factor for each resource.";

			graphInformationTable[11][0] = "Standard Deviation (SD)";
			graphInformationTable[11][1] = "The square root of the arithmetic mean value of the squares" +
					" of the deviations from the arithmetic mean.";

			graphInformationTable[12][0] = "Throughput";
			graphInformationTable[12][1] = "Throughput is measured in bytes and represents the amount" +
					" of data that the Vusers received from the server.";

			graphInformationTable[13][0] = "Vuser Load";
			graphInformationTable[13][1] = "When you run a scenario, the Vusers generate load or stress on the server. " +
					"NetStorm monitors the effect of this load on the performance of your application.";

			int graphInforWidth[] = {20,80};

			document.add(ReportGraphUtils.AddTable(graphInformationTable, graphInforWidth));
			return true;
		} 
		catch(DocumentException ex) 
		{
			Log.stackTraceLog(className, "EnterLastChapter", "", "", "Exception", ex);
		}
		return false;

	}
}
