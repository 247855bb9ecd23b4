/*
 * Turns saved dashboard favorites into report templates for multi-DC reports, writes per-report
 * info files after a report is built, and reorders report rows by a top or bottom filter.
 * parseListOfFavoriteReportGraphInfo walks the favorite's panels and builds one
 * ReportTemplateGraphInfo for each kept panel. It then stores the finished ReportTemplateDTO on
 * the given ReportGraphUtils. afterReportGeneration writes an audit entry, then info.log through
 * createReportInfoForMDRpts and, for compare types, msrinfo.log; both info files pass
 * checkInsideDir before they are opened. saveFilterValueForMultiDC copies a TOP or BOTTOM filter
 * onto a ReportLowerPaneDataDTO, and sortValuesInOneRptSet later reads that filter to sort and cut
 * the rows.
 */
package com.dorrerio.gui.server.webMultiDcReports.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.gui.server.webreports.utils.SortedRowData;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportDerivedExpParser;
import pac1.Bean.Reports.ReportHighchartOptionsDTO;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class ReportsCommonUtility {

	private static String className = "ReportsCommonUtility";
	/**
	 * Most debug logs here run only when this is above 0; the result log of
	 * removeDCNameFromPattern runs only above 2.
	 */
	private static byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
	/**
	 * Parallel lists: the name, formula and number at one index describe one derived graph. They
	 * are static, so all calls share them. parseListOfFavoriteReportGraphInfo clears them at its
	 * start, and createDerivedDataDTO reads them at its end. 1000 is only the starting capacity.
	 */
	private static ArrayList<String> derivedGraphNames = new ArrayList<String>(1000) ;
	private static ArrayList<String> derivedGraphFormulas = new ArrayList<String>(1000);
	private static ArrayList<Integer> derivedGraphNumbers = new ArrayList<Integer>(1000);
	
	/**
	 * Runs after a report is built: it logs an audit entry, writes info.log for the report and,
	 * for the three compare types, writes msrinfo.log with the trend flag and measurement names.
	 * Any exception, including a path rejected by checkInsideDir, is logged and ends the method,
	 * so files after that point are not written.
	 */
	public static void afterReportGeneration(String auditReportId, String userName, String reportName, int graphOption, int reportType, int runId, boolean isTrend, String []msrNames, String graphSelection)
	{
		try {
			// Auditing is skipped when the id is null or "NA" in any letter case.
			if (auditReportId != null && !auditReportId.equalsIgnoreCase("NA")) {
				String rptTyp = ReportUtils.getRptTypNameAccToRptCon(reportType, debugLevel);
				CavAuditLogger.log(3, userName, auditReportId, rptUtilsBean.getModuleNameForAuditLog(null, "Reports", rptTyp), ActivityName.REPORT_CREATION.getActivityName(), "Report '" + reportName + "' is generated successfully with report type '" + rptTyp + "'");
			}
			
			  // The three known graph options replace the caller's graphSelection with a fixed
			  // label. Any other option keeps the passed text, which createReportInfoForMDRpts
			  // writes as "-" when it is null.
			  if (graphOption == ReportUtils.ALL_GRAPH_REPORT) {
				  graphSelection = "All Metrics";
			  } else if (graphOption == ReportUtils.ALL_TRANSACTION_REPORT) {
				  graphSelection = "All Transactions";
			  } else if (graphOption == ReportUtils.SELECT_GRAPH_REPORT) {
				  graphSelection = "Select Metrics";
			  }
			 // info.log is written first, so it exists even if writing msrinfo.log fails later.
			 ReportsCommonUtility.createReportInfoForMDRpts(reportType, runId, graphOption, graphSelection, reportName, userName); 

			   // compare report types also keep the trend flag and measurement names
			   if(reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_WORD_Report || reportType == ReportUtils.Cmp_HTML_Report) {
					// The default folder covers Cmp_HTML_Report; the other two compare types pick
					// their own folder, matching the folders createReportInfoForMDRpts uses.
					String path = "compareHTMLReports";

					if(reportType == ReportUtils.COMPARE_REPORT){
						path = "compareReports";
					}
					 else if(reportType == ReportUtils.Cmp_WORD_Report) {
						 path = "compareWordReports";
					}
					String logRptPath = Config.getWorkPath()+"/webapps/logs/TR"+runId+"/reportsMD/"+path+"/"+reportName;	
					
					File infoFile = new File(logRptPath+"/"+"msrinfo.log");
					// Rejects a reportName such as "../x" whose canonical path leaves the compare
					// folder; the IOException skips the write.
					checkInsideDir(Config.getWorkPath()+"/webapps/logs/TR"+runId+"/reportsMD/"+path, infoFile);

					// FileOutputStream does not create folders, so the report folder must already
					// exist; an existing msrinfo.log is truncated.
					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(infoFile));
					PrintWriter wb = new PrintWriter(bufferedOutputStream);

					
					try {
						wb.write("isTrend" +" =" +isTrend + "\n");
					String msrStr = "";
					// Joins every name but the last with commas, then appends the last, e.g.
					// {"a","b","c"} gives "a,b,c" on the line after "isTrend =true". An empty
					// array makes the index -1 throw, and a null array throws as well; the outer
					// catch logs both.
					for(int i=0; i<msrNames.length-1; i++) {
						msrStr = (msrStr + msrNames[i] + "," );
					}
					wb.write(msrStr + msrNames[msrNames.length-1]);
					wb.flush();
					} finally {
					wb.close();
					}
					
				}	
			
		} catch (Exception e) {
			Log.stackTraceLog("afterReportGeneration", "", "", "", "Exception ---" , e);
		}
	}

	/**
	 * Builds a ReportTemplateDTO from a saved favorite. It sorts and adjusts the panels, then
	 * turns each usable panel into a ReportTemplateGraphInfo holding chart type, legend, filter,
	 * caption and the keys of its non-derived graphs. At the end it stores the template on
	 * reportGraphUtils. Nothing is returned; an exception is logged, and the template may then
	 * never reach reportGraphUtils.
	 */
	public static void parseListOfFavoriteReportGraphInfo(GraphNames testRunGraphNames, int isCustomReport, int optionID, boolean showAllGraphFromReportSet, FavoriteJsonDTO favoriteParams, String strLayoutObj, String chartType, ReportGraphUtils reportGraphUtils, HashMap<String, Integer> privilegesMap, String savedGroupName, String userName) {

		try {			
			if (debugLevel > 0)
				Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", "method called.");
			
			// Clears the shared derived-graph lists so that createDerivedDataDTO at the end sees
			// only this call's entries.
			derivedGraphFormulas.clear();
			derivedGraphNames.clear();
			derivedGraphNumbers.clear();
			
			ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();

			ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>();
			WebFavoriteRequestHandler favoriteRequestHandlerObj = new WebFavoriteRequestHandler(testRunGraphNames);
			favoriteRequestHandlerObj.setUserName(userName);

			// Panels are reordered by row and column before the saved rule is applied, so the
			// panel indexes below follow layout position.
			favoriteParams.setPanelArr(new CommonUtils().sortPanelArrayBasedOnRowAndCol(favoriteParams.getPanelArr(), favoriteParams.getPageInfo()));
			boolean resizeFavPageForReports = true;
			favoriteRequestHandlerObj.modifyFavoriteJsonDTOBySavedRule(favoriteParams, optionID, -1);

			int[] arrWidgetID = null;
			// Layout info already on the DTO wins over the layout JSON string passed in.
			if(favoriteParams.getLayoutInfo() != null) {
				arrWidgetID = ReportGraphUtils.parseLayoutJsonAndGetWidgetIDArr(null, favoriteParams, resizeFavPageForReports);
			} else {
				arrWidgetID = ReportGraphUtils.parseLayoutJsonAndGetWidgetIDArr(strLayoutObj, null, resizeFavPageForReports);
			}

			// Set default Percentile values
			ArrayList<Integer> arrDefaultPercentileValues = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getArrDefaultPercentileValues();
			// Sorts the configured list in place, so the configuration's own list stays sorted.
			// arrPercentile then holds the same values as a single row, e.g. [95, 50, 99] becomes
			// {{50, 95, 99}}.
			Collections.sort(arrDefaultPercentileValues);

			PanelJsonInfo panelInfo[] = favoriteParams.getPanelArr();
			PanelGraphJsonInfo[] panelGraphInfoArr = null;
			int[][] arrPercentile = new int[1][arrDefaultPercentileValues.size()];
			for(int i = 0; i < arrDefaultPercentileValues.size(); i++){
				arrPercentile[0][i] = arrDefaultPercentileValues.get(i);
			}

			// When the layout gave no widget ids, one entry is made per panel (0..n-1). Custom PDF
			// reports keep the ids as parsed, and other report types remap them. The loop below
			// uses only this array's length, with the loop index as the panel index.
			int[] newPanelNumArr = arrWidgetID;
			if(arrWidgetID == null) {
				newPanelNumArr = new int[panelInfo.length];
				for (int i = 0; i < newPanelNumArr.length; i++) {
					newPanelNumArr[i] = i;
				}
			} else {
				if(isCustomReport != ReportUtils.CUSTOM_PDF_REPORT)
					newPanelNumArr = ReportGraphUtils.getNewPanelNumArr(arrWidgetID, panelInfo.length);
			}
			
			ReportDerivedExpParser reportDerivedExpParserObj = new ReportDerivedExpParser(debugLevel);
			reportDerivedExpParserObj.setPrivilages(privilegesMap);
			GsonBuilder gsonBldr = new GsonBuilder();

			int panelNum = -1;

			ArrayList reportSetGraphInfoList = null;
			ArrayList<GraphUniqueKeyDTO> graphUniqueKeyListDerived = null;
			ArrayList<Integer> arrPercentiles = null;

			for(int widgetId = 0 ; widgetId < newPanelNumArr.length ; widgetId++){
				panelNum = widgetId;
				boolean filterEnabFlag = false;
				String filterOperator = null;
				double filterValue = -1;
				double filterValue2 = -1;
				String filterValueDisplay = null;

				ReportTemplateGraphInfo reportTemplateGraphInfo = new ReportTemplateGraphInfo();
				// Indexes past the panel array are logged; a null panel is skipped with no log.
				if(panelNum < panelInfo.length) {
					if(panelInfo[panelNum] != null) {
						reportTemplateGraphInfo.setLayoutObject(gsonBldr.create().toJson(favoriteParams.getPanelArr()[panelNum].getWidget()));
						panelGraphInfoArr = panelInfo[panelNum].getPanelGraphArr();

						// A panel with no graphs is dropped when it has no caption. With a caption
						// it goes on with an empty graph list, so it still yields a template
						// entry.
						if(panelGraphInfoArr == null) {
							if(panelInfo[panelNum].getPanelCaption() == null) {
								Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panelGraphInfoArr is null.");
								continue;
							} else { 
								Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", "panelGraphInfoArr is null for panel caption " + panelInfo[panelNum].getPanelCaption());
								 panelGraphInfoArr = new PanelGraphJsonInfo[0]; 
							}
						}
						
						// The widget's own type overrides the type looked up by panel number
						// unless the widget's type is -1.
						int widgetType = ReportGraphUtils.getWidgetTypeFromWidgetID(favoriteParams, panelNum);
						if(favoriteParams.getPanelArr()[panelNum].getWidget().getWidgetType() != -1)
							widgetType = favoriteParams.getPanelArr()[panelNum].getWidget().getWidgetType();
						
						// Text, static image, page break and tabular-from-file widgets carry no
						// graphs. Custom PDF reports keep them with an empty graph list; other
						// report types drop them.
						if(isCustomReport == ReportUtils.CUSTOM_PDF_REPORT){
							if (widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION || widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION
									|| widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR || widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION) {
								Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", " widgetType for custom pdf report is " + widgetType);
								panelGraphInfoArr = new PanelGraphJsonInfo[0];
							}
						} else {
							if (widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION || widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION
									|| widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR || widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION) {
								Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", " widgetType for report type other than custom pdf is " + widgetType);
								continue;
							}
						}

						byte chartTypeId = panelInfo[panelNum].getChartType();
						reportTemplateGraphInfo.setWidgetType(widgetType);
						// A non-empty chartType argument forces one chart type on every panel;
						// otherwise each panel's stored chart type id is mapped.
						if(chartType != null && !chartType.equals("")) {
							reportTemplateGraphInfo.setChartType(ReportUtils.getChartType(chartType));
						}
						else {
							reportTemplateGraphInfo.setChartType(reportGraphUtils.favChartType(chartTypeId));
						}

						ReportHighchartOptionsDTO reportHighchartOptionsDTO = reportTemplateGraphInfo.getReportHighChartOptions();
						reportHighchartOptionsDTO.setEnabledLegend(panelInfo[panelNum].isShowLegendOnWidget());
						reportHighchartOptionsDTO.setLegendPosition(panelInfo[panelNum].getShowLegendPosition());
						reportTemplateGraphInfo.setReportHighChartOptions(reportHighchartOptionsDTO);

						// Filter settings are copied only for normal graphs; other graph types
						// keep the template's defaults.
						if(panelInfo[panelNum].getFilterByValue() != null && reportGraphUtils.favGraphType(chartTypeId) == ReportUtils.NORAMAL_GRAPH) {
							reportTemplateGraphInfo.setEnableFilter(panelInfo[panelNum].getFilterByValue().getEnableFilter());
							reportTemplateGraphInfo.setFilterValue(panelInfo[panelNum].getFilterByValue().getFilterValue());
							reportTemplateGraphInfo.setFilterSecondValue(panelInfo[panelNum].getFilterByValue().getFilterSecondValue());
							reportTemplateGraphInfo.setFilterByCriteria(panelInfo[panelNum].getFilterByValue().getFilterByCriteria());
							reportTemplateGraphInfo.setFilterOperator(panelInfo[panelNum].getFilterByValue().getFilterOperator());
							reportTemplateGraphInfo.setIsInclude(panelInfo[panelNum].getFilterByValue().getIsInclude());						
						}
						
						reportTemplateGraphInfo.setWidgetID(panelNum);
						reportTemplateGraphInfo.setGraphType(reportGraphUtils.favGraphType(chartTypeId));
						
						// Percentile graphs get the sorted default percentiles. Percentile and
						// slab count graphs drawn as pie or donut also need the chosen percentile
						// or slab value.
						if(reportTemplateGraphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH) {
							reportTemplateGraphInfo.setArrPercentile(arrPercentile);
							if (reportTemplateGraphInfo.getChartType() == ReportUtils.PIE_CHART || reportTemplateGraphInfo.getChartType() == ReportUtils.DONUT_CHART) {
								reportTemplateGraphInfo.setPctOrSlabValue(panelInfo[panelNum].getPctOrSlabValue());
							}
						}
						
						if(reportTemplateGraphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH && (reportTemplateGraphInfo.getChartType() == ReportUtils.PIE_CHART || reportTemplateGraphInfo.getChartType() == ReportUtils.DONUT_CHART)) {
							reportTemplateGraphInfo.setPctOrSlabValue(panelInfo[panelNum].getPctOrSlabValue());
						}

						String panelCaption =  panelInfo[panelNum].getPanelCaption(); 
						// These locals only feed the caption suffix; the filter itself was copied
						// onto the template above.
						if((panelInfo[panelNum].getFilterByValue() != null) && (panelInfo[panelNum].getFilterByValue().getEnableFilter() != null)) {
							filterEnabFlag = panelInfo[panelNum].getFilterByValue().getEnableFilter();
							filterOperator = panelInfo[panelNum].getFilterByValue().getFilterOperator();
							filterValue = panelInfo[panelNum].getFilterByValue().getFilterValue();
							filterValue2 = panelInfo[panelNum].getFilterByValue().getFilterSecondValue();
						}
						if(panelCaption == null) {
							Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panel caption is null for widget type " + widgetType);
						} else {
							// Builds a caption suffix. With both values non-negative after
							// truncation to int it is " (op v1,v2)"; with only the first it is "
							// (op v1)". Each value is formatted by getValidCaptionFilter, and a
							// first value of -1 gives no suffix. The suffix is added only if the
							// caption does not already contain it, so a caption that already
							// carries it is not extended twice.
							if (filterEnabFlag && (filterOperator != null)) {
								if ((int) filterValue > -1 && (int) filterValue2 > -1 ) {
									filterValueDisplay = " (" + filterOperator + " " + ReportUtils.getValidCaptionFilter(filterValue) + "," + ReportUtils.getValidCaptionFilter(filterValue2) + ")";
								} else {
									if ((int) filterValue > -1) {
										filterValueDisplay = " (" + filterOperator + " " + ReportUtils.getValidCaptionFilter(filterValue) + ")";
									}
								}
								if (filterValueDisplay != null) {
									if (panelCaption.indexOf(filterValueDisplay) == -1) {
										panelCaption = panelCaption + filterValueDisplay;
									}
								}
							}
						}

						// Appending the panel number, e.g. "CPU_3", keeps names distinct when
						// several panels share a caption.
						if(showAllGraphFromReportSet)
							reportTemplateGraphInfo.setGraphName(panelCaption + "_" + panelNum);
						else 
							reportTemplateGraphInfo.setGraphName(panelCaption);

						ArrayList<GraphInformation> graphInfoList = new ArrayList<GraphInformation>();

						 ArrayList<GraphUniqueKeyDTO> reportObjArrList = new ArrayList<GraphUniqueKeyDTO>();
						
						int arrLen = panelGraphInfoArr.length;
						GraphInformation graphInfo = null;
						// Derived graphs (an original formula is present and the derived flag is
						// set) are only marked and logged. They add no key, so both lists hold
						// only plain graphs.
						for( int pos = 0 ; pos < arrLen ; pos++){
							graphInfo = new GraphInformation();
							boolean isDerivedvalue =false;
							if(panelGraphInfoArr[pos].getOriginalFormula() != null) {
								if(panelGraphInfoArr[pos].isDerived()){ 
									isDerivedvalue = true;
								}
							}
							graphInfo.setDerived(isDerivedvalue);
						    if (isDerivedvalue) {
						    	Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", "skip the derived graph information" + panelGraphInfoArr[pos].getOriginalFormula() + " ,panel caption ="+ panelCaption);
						    } else { 
							    	Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", "graph information for report set= " + panelCaption);
						    	GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphInfoArr[pos].getGraphUniqueKeyDTO();
						    	// Resolves the vector name against this test run before the key is
						    	// stored; the same key object goes into both lists.
						    	graphUniqueKeyDTO.setVectorName(testRunGraphNames, graphUniqueKeyDTO.getVectorName()); 
						    	graphInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
						    	graphInfoList.add(graphInfo);
						    	reportObjArrList.add(graphUniqueKeyDTO);
						    	
								// The group checks only log. The key was already added above, so a
								// graph in group 1001, or in a group missing from this test run,
								// still stays in the template.
								int vecName = panelGraphInfoArr[pos].getGroupId();
								if (vecName == 1001) {
									if (debugLevel > 0)
										Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "Group ID = " + vecName);

								} else {
									if (!testRunGraphNames.isGroupIdExist(vecName)) {
										if (debugLevel > 0)
											Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "Group ID = " + vecName + " does not exist in this testrun so not going to process.");
									}
								}
						    }
						} 
						
						GraphUniqueKeyDTO []graphUniqueKeys = null;
						graphUniqueKeys = reportObjArrList.toArray(new GraphUniqueKeyDTO[reportObjArrList.size()]);
						if(graphUniqueKeys != null) {
							reportTemplateGraphInfo.setArrGraphUniqueKeyDTO(graphUniqueKeys);
						}
						
						// Each kept panel adds one entry, in panel order.
						reportTemplateGraphInfo.setGraphInformationList(graphInfoList);
						reportTemplateGraphInfoList.add(reportTemplateGraphInfo);
					}
				} else {
					Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panelNum " + panelNum + "  is present in favoriteJsonDTOObj.getPanelArr()." + panelInfo.length);
				}
			}

			reportTemplateDTO.setLayoutID(favoriteParams.getLayoutId());
			reportTemplateDTO.setReportTemplateGraphInfoList(reportTemplateGraphInfoList);
			reportTemplateDTO.setDerivedDataDTO(createDerivedDataDTO());
			// The template is handed to reportGraphUtils before processGraphUniqueKeyDTOs runs,
			// and the key list that call returns is stored back on the same template.
			reportGraphUtils.setReportTemplateDTO(reportTemplateDTO);
			 reportTemplateDTO.setAllGraphUniqueKeyDTOList(reportGraphUtils.processGraphUniqueKeyDTOs(isCustomReport));
			 reportTemplateDTO.setReportSetGraphInfoList(reportSetGraphInfoList);
			 reportTemplateDTO.setGraphUniqueKeyDTOListDerived(graphUniqueKeyListDerived);
			 reportTemplateDTO.setArrPercentiles(arrPercentiles);

		} catch (Exception e) {
			Log.stackTraceLog(className, "parseListOfReportFavoriteGraphInfo", "", "", "Exception - ", e);			
		}
	}
	

	/**
	 * Parses a derived formula against the test run's graph names and returns the parsed list as
	 * text without its outer brackets, e.g. a list printing as "[a, b]" gives "a, b". Returns null
	 * when the parser writes an error, returns no list, or throws; a null formula also ends in
	 * null.
	 */
	private static String parsedDerivedFormulaInMultiDC(String derivedFormula, GraphNames testRunGraphNames) {
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getDerivedExpression", "", "", "Method called");

			StringBuffer errorString = new StringBuffer();
			ArrayList derivedExpList = null;
			String parsedExpression = null;

			// Formulas using PATTERN or [ALL] are parsed with the last flag set. Before parsing,
			// "PATTERN#" is spaced out to "PATTERN # ".
			if (derivedFormula.indexOf("PATTERN") > -1 || derivedFormula.indexOf("[ALL]") > -1) {
				if(derivedFormula.indexOf("PATTERN#") > -1)
					derivedFormula = derivedFormula.replaceAll("PATTERN#", "PATTERN # ");
				derivedExpList = ParseDerivedExp.getParsedDerivedExpListListFromReports(derivedFormula, errorString, testRunGraphNames, true, true);
			} else {
				derivedExpList = ParseDerivedExp.getParsedDerivedExpListListFromReports(derivedFormula, errorString, testRunGraphNames, true, false);
			}
			if (errorString.toString().equals("") && derivedExpList != null) {
				parsedExpression = ""+derivedExpList;
				if (parsedExpression.startsWith("[") && parsedExpression.endsWith("]")) {
					parsedExpression = parsedExpression.substring(1, parsedExpression.length() - 1);
				}
				return parsedExpression;
			} else
				return null;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createDerivedDataDTO", "", "", "Exception - ", e);
		}
		return null;
	}

	/**
	 * Copies the three shared derived-graph lists into arrays on a new DerivedDataDTO; empty lists
	 * give a DTO with empty arrays. The lists are read by index together, so they must be the same
	 * length; a shorter name or number list throws, the error is logged, and null is returned.
	 */
	private static DerivedDataDTO createDerivedDataDTO() {
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "createDerivedDataDTO", "", "", "Creating DerivedDataDTO ...");
			
			String[] arrDerivedGraphName = null;
			String[] arrDerivedGraphFormula = null;
			int[] arrDerivedGraphNumber = null;

			
			arrDerivedGraphNumber = new int[derivedGraphNumbers.size()];
			arrDerivedGraphName = new String[derivedGraphNames.size()];
			arrDerivedGraphFormula = new String[derivedGraphFormulas.size()];

			for (int i = 0; i < arrDerivedGraphFormula.length; i++) {
				arrDerivedGraphNumber[i] = derivedGraphNumbers.get(i);
				arrDerivedGraphName[i] = derivedGraphNames.get(i);
				arrDerivedGraphFormula[i] = derivedGraphFormulas.get(i);					
			} 

			DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
			derivedDataDTO.setArrDerivedGraphFormula(arrDerivedGraphFormula);
			derivedDataDTO.setArrDerivedGraphName(arrDerivedGraphName);
			derivedDataDTO.setArrDerivedGraphNumber(arrDerivedGraphNumber);

			return derivedDataDTO;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createDerivedDataDTO", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Writes info.log for a finished report as one line, "type|name|selection|user|endTime", into
	 * a folder under reportsMD chosen by report type. Errors are logged, not thrown.
	 */
	public static void  createReportInfoForMDRpts(int reportType, int runId, int graphOption, String graphSelection, String reportName, String userName) {
		try {
			
			Log.debugLogAlways(className, "createReportInfoForMDRpts", "", "", "Method start");
			String path = "";
			String rptDir = "";
			String rptType = "";
			String logRptPath = Config.getWorkPath()+"/webapps/logs/TR"+runId+"/reportsMD";
			
			if(reportType == ReportUtils.HTML_REPORT){
				 rptType = "Html";
				 rptDir = logRptPath+"/htmlReports";
				 path = rptDir+"/"+reportName;
				
				}	
				else if(reportType == ReportUtils.WORD_REPORT){
					rptType = "Word";
					 rptDir = logRptPath+"/wordReports";
					 path = rptDir+"/"+reportName;
				
				}
				
				else if(reportType == ReportUtils.CUSTOM_PDF_REPORT){
					
					rptType = "CustomPdf";
					 rptDir = logRptPath+"/customPdfReport";
					 path = rptDir+"/"+reportName;
					
				} 	else if(reportType == ReportUtils.STATS_REPORT){
					
					rptType = "Stats";	
					 rptDir = logRptPath+"/statsReports";
					 path = rptDir+"/"+reportName;
					
				}  else if(reportType == ReportUtils.HIERARCHICAL_REPORT){
					
					rptType = "Hierarchical";
					 rptDir = logRptPath+"/hierarchicalReports";
					 path = rptDir+"/"+reportName;
									
				} else  if(reportType == ReportUtils.Cmp_WORD_Report){
					rptType = "CompareWORD";
					 rptDir = logRptPath+"/compareWordReports";
					 path = rptDir+"/"+reportName;
					
				} else  if(reportType == ReportUtils.Cmp_HTML_Report){
					
					rptType = "CompareHtml";
					 rptDir = logRptPath+"/compareHTMLReports";
					 path = rptDir+"/"+reportName;
					
				} else  if(reportType == ReportUtils.COMPARE_REPORT){
					rptType = "Compare";
					 rptDir = logRptPath+"/compareReports";
					 path = rptDir+"/"+reportName;
										
				} else  if(reportType == ReportUtils.SUMMARY_REPORT){
					rptType = "Summary";
					 rptDir = logRptPath+"/summaryReports";
					 path = rptDir+"/"+reportName;
					
				}
				
				// The end time is taken when the file is written and formatted by
				// ExecutionDateTime.
				String endTime = ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis());
					File infoFile = new File(path+"/"+"info.log");
					// The containment check runs only when one of the types above matched; it
					// rejects a reportName whose canonical path leaves that type's folder.
					if (!rptDir.isEmpty()) {
						checkInsideDir(rptDir, infoFile);
					}

					// The folder must already exist, and an existing info.log is overwritten; an
					// exception here is logged by the catch below.
					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(infoFile));
					PrintWriter wb = new PrintWriter(bufferedOutputStream);
					
					if (graphSelection == null) {
						graphSelection = "-";
					}
					// Only the written name turns "*_percentage_*" back into "%", e.g.
					// "CPU*_percentage_*" becomes "CPU%"; the folder path keeps the raw name.
					wb.write(rptType + "|" + reportName.replace("*_percentage_*", "%") + "|" + graphSelection + "|" + userName +"|"+endTime);
					
					wb.flush();
					wb.close();
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "createReportInfo", "", "", "Exception -",  e);
		}

	}
	/**
	 * Throws IOException unless the file's canonical path lies within the base folder's canonical
	 * path. Path.startsWith compares whole name parts, so /r/abc is not inside /r/ab. "." and ".."
	 * are resolved before the test.
	 */
	private static void checkInsideDir(String baseDir, File file) throws IOException {
		File base = new File(baseDir).getCanonicalFile();
		File target = file.getCanonicalFile();
		if (!target.toPath().startsWith(base.toPath())) {
			throw new IOException("Report path is outside of report directory: " + file.getPath());
		}
	}

	/**
	 * Strips the data-center part from each vector name of a derived formula and returns the new
	 * formula text. When parsing throws, the unchanged input is returned.
	 */
	private static String removeDCNameFromPattern(String derExp, String dcName) {
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "removeDCNameFromPattern", "", "", "Method called with formula " + derExp);
			String parsedExpression = derExp;
			JsonArray array = DerivedGraphOperations.getParsedFormula(parsedExpression);
			for (int i = 0; i < array.size(); i++) {
				JsonObject obj = (JsonObject) array.get(i);
				String vectorName = obj.get("vectorName").getAsString();
				// For pattern names, the text between "PATTERN#" and the first ">" is cut, e.g.
				// "PATTERN#DC1>Tier>Server" leads to every "PATTERN#DC1>" in the formula becoming
				// "PATTERN#".
				if (vectorName.startsWith("PATTERN#")) {
					vectorName = vectorName.replace("PATTERN#", "");
					String[] tmp = vectorName.split(">");
					vectorName = tmp[0];
					parsedExpression = parsedExpression.replace("PATTERN#" + vectorName + ">", "PATTERN#");
				} else {
					// An "All" vector name ends the method at once, so vectors after it stay as
					// they are.
					if (vectorName.equalsIgnoreCase("All")) {
						return parsedExpression;
					}
					// Comma-separated names are grouped by calculateSpecifiedValues. Only entries
					// whose key equals dcName are kept, and their values are joined with commas.
					// HashMap order is not fixed, so the join order can vary. With no match, the
					// vector name is replaced by an empty string.
					String arrKpiString[] = vectorName.split(",");
					HashMap<String, String> hmSpecifiedValues = DerivedGraphOperations.calculateSpecifiedValues(arrKpiString, new HashMap<String, String>());
					String kpiIds = "";
					for (Map.Entry<String, String> entry : hmSpecifiedValues.entrySet()) {
						if (!dcName.equals(entry.getKey()))
							continue;
						if (kpiIds.equalsIgnoreCase("")) {
							kpiIds = entry.getValue();
						} else {
							kpiIds = kpiIds + "," + entry.getValue();
						}
					}
					// String.replace swaps every occurrence, including any other place the same
					// text appears in the formula.
					parsedExpression = parsedExpression.replace(vectorName, kpiIds);
				}
			}
			if (debugLevel > 2)
				Log.debugLogAlways(className, "removeDCNameFromPattern", "", "", "after removing dc name from formula is  " + parsedExpression);
			return parsedExpression;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createReportInfo", "", "", "Exception -", e);
		}
		return derExp;
	}

	/**
	 * Writes msJson to summary.json in dir, replacing any earlier file; FileWriter uses the
	 * platform default charset. Errors are logged, and the finally flushes and closes the writer
	 * whenever it was opened.
	 */
	public static void writeDataInFileJsonFormat(String dir, String msJson) {
		FileWriter summaryJsonWriter = null;
		try {			
			if (debugLevel > 0)
				Log.debugLogAlways(className, "writeDataInFileJsonFormat", "", "", "method called." + dir);
			summaryJsonWriter = new FileWriter(dir + "/summary.json");
			summaryJsonWriter.write(msJson);

		} catch (Exception e) {
			Log.stackTraceLog(className, "writeDataInFileJsonFormat", "", "", "Exception - ", e);
		} finally {
			try {
				if (summaryJsonWriter != null) {
					summaryJsonWriter.flush();
					summaryJsonWriter.close();
				}
			} catch (IOException e) {
				Log.stackTraceLog(className, "writeDataInFileJsonFormat() finally block", "", "", "Exception", e);
			}
		}
	}

	/**
	 * Groups graph positions by a trimmed metric name and returns each name with its indexes in
	 * array order. A null array yields an empty map, and an exception yields null. Null entries
	 * and null or empty names are skipped.
	 */
	public static Map<String, ArrayList<Integer>> getGraphOrderInReportSet(ReportLowerPaneDataDTO.GraphDataObject[] gdoArray) {
		try {
			Map<String, ArrayList<Integer>> reportSetGraphOrder = new HashMap<String, ArrayList<Integer>>();
			if (gdoArray == null) {
				Log.errorLog(className, "getGraphOrderInReportSet", "", "", " array of graphDataObject is null");
				return reportSetGraphOrder;
			}
			for (int i = 0; i < gdoArray.length; i++) {
				if (gdoArray[i] != null) {
					String metricsName = gdoArray[i].getMetricsName();
					if(metricsName != null && !metricsName.equalsIgnoreCase("")) {
						// The name is cut at the first "-" when ">" is absent or comes before the
						// last "-", else at the last "-". So "avg-resp-time" becomes "avg".
						// "Tier>Srv-A-B" becomes "Tier>Srv": ">" is at 4, the last "-" at 10, the
						// first "-" at 8. "x-y-z>w" becomes "x-y".
						if ((metricsName.indexOf("-") > -1)) {
								if (metricsName.indexOf(">") < metricsName.lastIndexOf("-")) {
									metricsName = metricsName.substring(0, metricsName.indexOf("-"));
								} else
									metricsName = metricsName.substring(0, metricsName.lastIndexOf("-"));
							}
						// A list is only ever stored holding one index, so the size test passes
						// for any name already seen, and later indexes append to that list.
						if (reportSetGraphOrder.get(metricsName) != null && reportSetGraphOrder.get(metricsName).size() > 0) {
							reportSetGraphOrder.get(metricsName).add(i);
						}
						else{
	
							ArrayList<Integer> arr = new ArrayList<Integer>();
							arr.add(i);
							reportSetGraphOrder.put(metricsName, arr);
						}
					}
					
				} else {
					Log.errorLog(className, "getGraphOrderInReportSet", "", "", "graphDataObject is null");
				}
			}
			return reportSetGraphOrder;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getGraphOrderInReportSet", "", "", "Exception - ", e);
		}
		return null;
	}
	/**
	 * Chooses a filter and copies it to rlpdNO, but only for TOP or BOTTOM operators. The graph's
	 * own filter wins when it is enabled and has an operator. Otherwise the template's filter
	 * applies only when its filterValue reads "Advance" in any letter case. Operator, criteria and
	 * from-value are integer strings; if Integer.parseInt rejects one, the exception is logged and
	 * nothing is set.
	 */
	public static void saveFilterValueForMultiDC(ReportTemplateDTO reportTemplateDTO, ReportTemplateGraphInfo reportTemplateGraphInfo, ReportLowerPaneDataDTO rlpdNO) {
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "saveFilterValueForMultiDC", "", "", "filterValue is   " + reportTemplateDTO.getFilterValue());
			
			double filterValue = -1;
			int filterValueBy = -1;
			int filterValueOperator = -1;
			boolean enableFilter = false;
			if(reportTemplateGraphInfo!=null  && reportTemplateGraphInfo.getEnableFilter() &&  reportTemplateGraphInfo.getFilterOperator() !=null){
				enableFilter = true;
				filterValue = reportTemplateGraphInfo.getFilterValue();
				filterValueOperator = Integer.parseInt(reportTemplateGraphInfo.getFilterOperator());
				if(reportTemplateGraphInfo.getFilterByCriteria() != null){
					filterValueBy = Integer.parseInt(reportTemplateGraphInfo.getFilterByCriteria());
				}
			 	
			} else if(reportTemplateDTO != null  && reportTemplateDTO.getFilterValue() != null &&  reportTemplateDTO.getFilterValueOperator() !=null && reportTemplateDTO.getFilterValue().equalsIgnoreCase("Advance") ){
				enableFilter = true;
				filterValueOperator = Integer.parseInt(reportTemplateDTO.getFilterValueOperator());
				if(reportTemplateDTO.getFilterValueBy() != null){
					filterValueBy = Integer.parseInt(reportTemplateDTO.getFilterValueBy());
				}
				if(reportTemplateDTO.getFilterValueFrom() != null){
					// The from-value is parsed as an int here, so "5" works but "5.5" throws.
					filterValue = Integer.parseInt(reportTemplateDTO.getFilterValueFrom());
				}
			}
			
			// Unset values stay at -1. For example, a TOP filter with no criteria stores
			// filterValueBy -1, which sortValuesInOneRptSet treats like any unlisted column.
			if (rlpdNO != null && enableFilter) {
				if ((filterValueOperator == ReportUtils.TOP) || (filterValueOperator == ReportUtils.BOTTOM)) {
					rlpdNO.setFilterValue(filterValue);
					rlpdNO.setFilterValueBy(filterValueBy);
					rlpdNO.setFilterValueOperator(filterValueOperator);
					rlpdNO.setEnableFilter(enableFilter);
					}
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "saveFilterValueForMultiDC", "", "", "Exception - ", e);
		}
		
	}
	
	/**
	 * Sorts the lower-pane rows by one statistic and keeps the first filterValue rows, reordering
	 * the chart's series the same way. It reads the filter that saveFilterValueForMultiDC stored
	 * on rlpDataObj. Any exception, such as filterValue above the number of non-null rows, is
	 * logged and leaves both arrays unchanged.
	 */
	public static void sortValuesInOneRptSet(ReportChartDataDTO reportChartDataDTO, ReportLowerPaneDataDTO rlpDataObj) {
		try {
			boolean isReverse = false;
			ReportLowerPaneDataDTO.GraphDataObject[] graphDataObj = rlpDataObj.getArrayGraphDataObject();
			
			ArrayList<SortedRowData> sortedArrGraphObjViaSelectedFilter = new ArrayList<SortedRowData>();
			for (int flagForGraphDataObj = 0; flagForGraphDataObj < graphDataObj.length; flagForGraphDataObj++) {
				ReportLowerPaneDataDTO.GraphDataObject objGraphStats = graphDataObj[flagForGraphDataObj];
				if (objGraphStats == null) {
					Log.errorLog(className, "sortAvgValuesForGraph", "", "", "graphStatsObj is null for graph." + rlpDataObj.getReportSetName() );
				} else {
		
					SortedRowData sortedGraphDataForAvg = new SortedRowData();
					double[] arrDataVal = new double[2];

					// The operator belongs to rlpDataObj, not to a row, so isReverse ends up true
					// exactly when the operator is BOTTOM and at least one row is non-null.
					int filterValueBy = rlpDataObj.getFilterValueBy();
					if (rlpDataObj.getFilterValueOperator() == ReportUtils.BOTTOM) {
						isReverse = true;
					}
					String strAvgVal = null;
					// Column read from getGraphData: MAX uses index 1, MIN index 0, COUNT index 5,
					// and anything else index 2.
					if (filterValueBy == ReportUtils.MAX) {
						strAvgVal = objGraphStats.getGraphData()[1];
					} else if (filterValueBy == ReportUtils.MIN) {
						strAvgVal = objGraphStats.getGraphData()[0];
					} else if (filterValueBy == ReportUtils.COUNT) {
						strAvgVal = objGraphStats.getGraphData()[5];
					} else {
						strAvgVal = objGraphStats.getGraphData()[2];
					}
					
					// Comma grouping is removed before parsing, e.g. "1,234.5" becomes "1234.5".
					if(strAvgVal.indexOf(",")>-1)
					{
						String[] arrVal = null;
						arrVal = rptUtilsBean.split(strAvgVal, ",");
						String strAvgVal1=strAvgVal;
						strAvgVal = String.join("", arrVal);
					}
					
					arrDataVal[0] = Double.parseDouble(strAvgVal);	
					// Empty or NaN samples sort as 0.
					if(TimeBasedDataUtils.isEmptyORNaNSample(arrDataVal[0]))
						arrDataVal[0] = 0;
					// Slot 1 keeps the row's original index, so the sorted order can be mapped
					// back to the arrays.
					arrDataVal[1] = flagForGraphDataObj;
					sortedGraphDataForAvg.setDataValues(arrDataVal);
					sortedArrGraphObjViaSelectedFilter.add(sortedGraphDataForAvg);
				}
			}
			// SortedRowData's own ordering is used; for BOTTOM that order is reversed.
			if (isReverse) {
				Collections.sort(sortedArrGraphObjViaSelectedFilter);
				Collections.reverse(sortedArrGraphObjViaSelectedFilter);	
			} else {	
				Collections.sort(sortedArrGraphObjViaSelectedFilter);		
			}

			double filterValue = rlpDataObj.getFilterValue();
			// Both new arrays have filterValue slots. For example, filterValue 2 with five rows
			// keeps the two rows whose original indexes come first after sorting, and 0 leaves
			// empty arrays.
			ReportLowerPaneDataDTO.GraphDataObject[] sortedGraphDataObj = new ReportLowerPaneDataDTO.GraphDataObject[(int) filterValue];  
			ReportChartDataDTO.SeriesData[] objGraphContainer= null;
			ReportChartDataDTO.SeriesData[] sortedGraphContainer= null;

			if (reportChartDataDTO != null) {
				objGraphContainer = reportChartDataDTO.getArraySeriesData();
				sortedGraphContainer = new ReportChartDataDTO.SeriesData[(int) filterValue];
			}
			
			for (int i = 0; i < filterValue; i++) {
				int pos = (int) sortedArrGraphObjViaSelectedFilter.get(i).getDataValues()[1];
				sortedGraphDataObj[i] = graphDataObj[pos];
				// Series are copied only for indexes within the series array; other slots stay
				// null.
				if(objGraphContainer != null && pos < objGraphContainer.length) {
					sortedGraphContainer[i] = objGraphContainer[pos];
				}	
			}
			// Series are replaced only when the chart DTO had a series array.
			if(reportChartDataDTO != null && objGraphContainer != null) {
				reportChartDataDTO.setArraySeriesData(sortedGraphContainer);
			}
			rlpDataObj.setArrayGraphDataObject(sortedGraphDataObj);		
		} catch (Exception e) {
			Log.stackTraceLog(className, "sortAvgValuesForGraph", "", "","Exception - ", e);		
		}
		
	}
}
