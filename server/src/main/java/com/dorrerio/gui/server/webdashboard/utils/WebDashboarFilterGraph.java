/*
 * Ranks or filters the graphs of one dashboard panel by a single number per graph, and reports how
 * many graphs at the front of the result satisfy the filter. getFilteredPanelGraphArr drives the
 * work: it builds a value array, filled from the percentile map for percentile and slab charts or
 * from graph stats otherwise. It then either sorts the graphs for Top/Bottom or partitions them by
 * a comparison operator through getFilterDataForOperator. The count of leading valid graphs lives
 * in the validGraphCount field, written by whichever branch runs and then clamped and copied onto
 * the panel. Failures inside the try blocks are logged rather than thrown.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.SlabInfo;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * validGraphCount starts at -1 and persists between calls on the same instance, so a call that
 * fails before assigning it leaves the previous value in place.
 */
public class WebDashboarFilterGraph {

	private static final String className = "WebDashboarFilterGraph";
	/**
	 * Top and Bottom are matched case-insensitively against the filter operator; any other
	 * operator is treated as a comparison.
	 */
	private static String TOP = "Top";
	private static String BOTTOM = "Bottom";
	
	/**
	 * Holds the graph counts after removing the invalid graphs
	 */
	private int validGraphCount = -1;
	
	/**
	 * @return the validGraphCount
	 */
	public int getValidGraphCount() {
		return validGraphCount;
	}

	/**
	 * @param validGraphCount the validGraphCount to set
	 */
	public void setValidGraphCount(int validGraphCount) {
		this.validGraphCount = validGraphCount;
	}

	/**
	 * This method generates the graphs after filtering.
	 * @param panelJsonInfo
	 * @param testRunData
	 * @param graphName
	 * @param objFilterByValue
	 */
	public PanelGraphJsonInfo[] getFilteredPanelGraphArr(PanelJsonInfo panelJsonInfo, TimeBasedTestRunData testRunData, GraphNames graphName, FilterByValue objFilterByValue) {
		// The lines before the try, including reading the graph array, are not guarded, so a null
		// panel throws to the caller.
		if (ModuleDebugLevel.webDashboardLogs > 0)
			Log.debugLogAlways(className, "getFilteredPanelGraphArr", "", "", "Method Called");

		PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();

		double Data[] = new double[panelGraphJsonInfo.length];
		byte panelChartType = panelJsonInfo.getChartType();
		try {
			WebDashboardChartUtils webDashboardChartUtils = new WebDashboardChartUtils();
			/* Percentile and slab graphs take their data from the percentile map, others from graph stats */
			if (webDashboardChartUtils.isPercentileGraph(panelChartType) || webDashboardChartUtils.isSlabCountGraph(panelChartType)) {
				if (ModuleDebugLevel.webDashboardLogs > 0)
					Log.debugLogAlways(className, "getFilteredPanelGraphArr", "", "", "It is percentile Or Slab");
				// Both data methods return one entry per graph in array order, which the sort and
				// the partition rely on to pair each value with its graph.
				Data = getPctSlabGraphDataBasedOnCriteria(panelJsonInfo, panelJsonInfo.getPanelGraphArr(), testRunData, objFilterByValue, graphName);
			} else {
				Data = getNormalGraphDataBasedOnCriteria(panelJsonInfo.getPanelGraphArr(), testRunData, objFilterByValue, graphName);
			}

			Sorting s = new Sorting();
			String filterOperator = null;
			if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "getFilteredPanelGraphArr", "", "", "objFilterByValue.getFilterOperator()" + objFilterByValue.getFilterOperator());
			// A null operator throws here and is caught below: the graphs come back in their
			// original order and the panel's count is not updated.
			filterOperator = objFilterByValue.getFilterOperator();
			/**  it is for Top or Bottom Data Sorting*/
			if (filterOperator.equalsIgnoreCase(BOTTOM)) {
				panelGraphJsonInfo = s.insertionSortInAscendingOrder(panelGraphJsonInfo, Data);
				// Bottom puts the smallest values first and Top the largest; the filter value is
				// then read as how many graphs to keep, cast to int so 4.7 becomes 4.
				validGraphCount = (int) objFilterByValue.getFilterValue();
			} else if (filterOperator.equalsIgnoreCase(TOP)) {
				panelGraphJsonInfo = s.insertionSortInDescendingOrder(panelGraphJsonInfo, Data);
				validGraphCount = (int) objFilterByValue.getFilterValue();
			} else {
				panelGraphJsonInfo = getFilterDataForOperator(objFilterByValue, panelGraphJsonInfo, Data, s);
			}

			/* checks for validGraphCount must be less than from graph length */
			if (validGraphCount > panelGraphJsonInfo.length)
				validGraphCount = panelGraphJsonInfo.length;

			if (ModuleDebugLevel.webDashboardLogs > 3) {
				Log.debugLogAlways(className, "getFilteredPanelGraphArr", "", "", "panelGraphJsonInfo" + panelGraphJsonInfo);
				Log.debugLogAlways(className, "getFilteredPanelGraphArr", "", "", "validGraphCount" + validGraphCount);
			}
			// The count was clamped to the array size just above, so Top 10 over 6 graphs stores
			// 6; a negative filter value is not raised to zero.
			panelJsonInfo.setValidGraphCountForFilters(validGraphCount);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFilteredPanelGraphArr", "", "", "Exception - ", e);
		}

		// On an exception the array returned is whatever panelGraphJsonInfo held at that moment,
		// which is the panel's own unsorted array if the failure came before sorting.
		return panelGraphJsonInfo;
	}

	
	/**
	 * Reorders the graphs so that those chosen by the filter come first, then the rest, then
	 * graphs whose value is NaN or infinite, and sets validGraphCount to the size of the chosen
	 * group only. Graphs keep their relative order within each group. Example: values [5, NaN, 2,
	 * 8], operator ">", filter 4, include on gives [g0, g3, g2, g1] with count 2; include off
	 * gives [g2, g0, g3, g1] with count 1.
	 */
	public PanelGraphJsonInfo[] getFilterDataForOperator(FilterByValue objFilterByValue, PanelGraphJsonInfo[] panelGraphJsonInfo, double[] Data, Sorting s) {
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getFilterDataForOperator", "", "", "Method Called");
			boolean isIncluded = false;

			int i = 0;
			List<PanelGraphJsonInfo> objGreaterValueGraphList = new ArrayList<PanelGraphJsonInfo>();
			List<PanelGraphJsonInfo> objLesserValueGraphList = new ArrayList<PanelGraphJsonInfo>();
			List<PanelGraphJsonInfo> objNotValidValueGraphList = new ArrayList<PanelGraphJsonInfo>();

			double filterValue = objFilterByValue.getFilterValue();
			double secondValue = objFilterByValue.getFilterSecondValue();

			for (i = 0; i < Data.length; i++) {
				isIncluded = false;
				// NaN and infinite values skip the operator test entirely, so they are never
				// counted as valid, even when excluding.
				if (!(Double.isNaN(Data[i])) && !(Double.isInfinite(Data[i]))) {
					String operator = objFilterByValue.getFilterOperator();
					// The comparison uses the value returned by
					// rptUtilsBean.convNumberTo3DigitDecimal, not the raw value, which matters
					// most for "=".
					double data = rptUtilsBean.convNumberTo3DigitDecimal(Data[i]);
					if (ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways(className, "getFilterDataForOperator", "", "", "Data" + data + "Value   " + filterValue + Data[i]);
					// An operator not listed here leaves isIncluded false, so every finite graph
					// lands in the second list; a null operator throws from the switch, and the
					// catch returns the input array unchanged.
					switch(operator) {
					case ">":
						if (data > filterValue)
							isIncluded = true;
						break;

					case "<":
						if (data < filterValue)
							isIncluded = true;
						break;

					case "=":
						if (data == filterValue)
							isIncluded = true;
						break;

					case ">=":
						if (data >= filterValue)
							isIncluded = true;
						break;

					case "<=":
						if (data <= filterValue)
							isIncluded = true;
						break;

					case "In-Between":
						// Both bounds are exclusive: with 10 and 20, a value of 10 or 20 fails and
						// 15 passes.
						if ((data > filterValue) && (data < secondValue))
							isIncluded = true;
						break;
					}
					if (isIncluded) {
						objGreaterValueGraphList.add(panelGraphJsonInfo[i]);
					} else {
						objLesserValueGraphList.add(panelGraphJsonInfo[i]);
					}
				} else {
					// we are here because Data[i] is infinite or NAN
					objNotValidValueGraphList.add(panelGraphJsonInfo[i]);
				}
			}

			// panelGraphJsonInfo array must contain Valid Graph according to filter and InValid Graph at last
			List<PanelGraphJsonInfo> objFinalList = new ArrayList<PanelGraphJsonInfo>();

			// The include flag decides which group is the valid one at the front, so turning it
			// off selects the complement of the operator's matches.
			if (objFilterByValue.getIsInclude()) {
				objFinalList.addAll(objGreaterValueGraphList);
				objFinalList.addAll(objLesserValueGraphList);
				validGraphCount = objGreaterValueGraphList.size();
			} else {
				objFinalList.addAll(objLesserValueGraphList);
				objFinalList.addAll(objGreaterValueGraphList);
				validGraphCount = objLesserValueGraphList.size();
			}

			objFinalList.addAll(objNotValidValueGraphList);

			// When Data has one entry per graph, every index lands in exactly one of the three
			// lists, so the final list has the array's length. toArray then writes into the passed
			// array itself, reordering it in place, and the returned reference is that same array.
			objFinalList.toArray(panelGraphJsonInfo);

			return panelGraphJsonInfo;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getFilterDataForOperator", "", "", "Exception - ", e);
			return panelGraphJsonInfo;
		}
	}

	/**
	 * Method Name	: getNormalGraphDataBasedOnCriteria
	 * Method Params: PanelGraphJsonInfo[] panelGraphJsonInfo, TimeBasedTestRunData testRunData, FilterByValue objFilterByValue, GraphNames graphName
	 * Return 		: double[] Data
	 * Description	: This method is to get the data on the basis of panelGraph and store into double array
	 */
	public double[] getNormalGraphDataBasedOnCriteria(PanelGraphJsonInfo[] panelGraphJsonInfo, TimeBasedTestRunData testRunData, FilterByValue objFilterByValue, GraphNames graphName) {
		// One value per graph, indexed like the graph array; entries after a failure stay 0.0.
		double Data[] = new double[panelGraphJsonInfo.length];
		GraphStats graphStats = null;
		try {
			String criteriaValue = objFilterByValue.getFilterByCriteria(); // Filter 'By' Criteria
			objFilterByValue.setFilterByCriteria(criteriaValue); // Setting the criteria value

			for (int i = 0; i < panelGraphJsonInfo.length; i++) {
				graphStats = null;
				// Derived graphs are looked up by their derived graph number, the others by their
				// unique key, whose data source type is first filled in from the graph names.
				if (panelGraphJsonInfo[i].isDerived()) {
					graphStats = testRunData.getGraphStatsForDerivedGraphNumber(panelGraphJsonInfo[i].getDerGraphNumber());
				} else {
					GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphJsonInfo[i].getGraphUniqueKeyDTO();
					graphUniqueKeyDTO.setDataSourceType(graphName.getGraphDataSourceByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
					graphStats = testRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
				}

				// Criteria match case-insensitively, and any other value, including "Avg", falls
				// through to average. A graph without stats reads NaN, so it goes with the invalid
				// values. A null criteria throws, leaving the remaining entries 0.0.
				if (graphStats == null) {
					Data[i] = Double.NaN;
				} else if (criteriaValue.equalsIgnoreCase("Min")) {
					Data[i] = graphStats.getMinData();
				} else if (criteriaValue.equalsIgnoreCase("Max")) {
					Data[i] = graphStats.getMaxData();
				} else if (criteriaValue.equalsIgnoreCase("Last")) {
					Data[i] = graphStats.getLastSample();
				} else if (criteriaValue.equalsIgnoreCase("Count")) {
					Data[i] = graphStats.getCount();
				} else { // For Average
					Data[i] = graphStats.getAvgData();
				}

				if (ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways(className, "getNormalGraphDataBasedOnCriteria", "", "", "Data" + Data[i] + ", Criteria:" + criteriaValue);
			}
			if (ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "getNormalGraphDataBasedOnCriteria", "", "", "Data" + Data + ", Criteria:" + criteriaValue);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getNormalGraphDataBasedOnCriteria", "", "", "Exception - ", e);
		}
		return Data;
	}

	/**
	 * Method Name	: getPctSlabGraphDataBasedOnCriteria
	 * Method Params: PanelJsonInfo panelJsonInfo, PanelGraphJsonInfo[] panelGraphJsonInfo, TimeBasedTestRunData testRunData, FilterByValue objFilterByValue, GraphNames graphName
	 * Return 		: double[] Data
	 * Description	: This method is to get the data on the basis for percentile and Slab Value on the basis of panelGraph and store into double array
	 */
	public double[] getPctSlabGraphDataBasedOnCriteria(PanelJsonInfo panelJsonInfo, PanelGraphJsonInfo[] panelGraphJsonInfo, TimeBasedTestRunData testRunData, FilterByValue objFilterByValue, GraphNames graphName) {
		// Each graph's value comes from the percentile map, keyed by chart kind, the test run's
		// data type key, the graph key and, for derived graphs, the formula. Graphs with no entry
		// or no data array read 0.0 rather than NaN, so unlike normal graphs they are still ranked
		// and filtered as values.
		if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLog(className, "getPctSlabGraphDataBasedOnCriteria", "", "", "Method Called");
		double Data[] = new double[panelGraphJsonInfo.length];
		String derivativeFormula = null;
		double percentileGraphData;
		PercentileInfo percentileInfo = null;
		try {
			HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = testRunData.getPercentileDataMap();
			byte panelChartType = panelJsonInfo.getChartType();
			// An empty or absent map returns all zeros without setting the panel's percentile or
			// slab value.
			if (percentileDataMap == null || percentileDataMap.size() == 0)
				return Data;

			boolean applyPercentile = true;
			WebDashboardChartUtils webDashboardChartUtils = new WebDashboardChartUtils();
			if (webDashboardChartUtils.isPercentileGraph(panelChartType)) {
				applyPercentile = true;
			} else {
				applyPercentile = false;
			}
			if (ModuleDebugLevel.webDashboardLogs > 1)Log.debugLog(className, "getPctSlabGraphDataBasedOnCriteria", "", "", "objFilter.getFilterByCriteria()" + objFilterByValue.getFilterByCriteria());
			// Only the text after the last underscore counts: a criteria of "A_B_7" yields 7, and
			// one with no underscore is parsed whole. A non-numeric tail throws, so every value
			// stays 0.0.
			String[] criteriaValoneSplitVal = objFilterByValue.getFilterByCriteria().split("_");
			int criteriaValue = Integer.parseInt(criteriaValoneSplitVal[criteriaValoneSplitVal.length - 1]); // Filter 'By' Criteria
			if (ModuleDebugLevel.webDashboardLogs > 1)Log.debugLog(className, "getPctSlabGraphDataBasedOnCriteria", "", "", "criteriaValue" + criteriaValue);

			for (int i = 0; i < panelGraphJsonInfo.length; i++) {
				PercentileDataKey percentileDataKey = null;
				percentileInfo = null;
				percentileGraphData = 0.0;

				derivativeFormula = panelGraphJsonInfo[i].isDerived() ? panelGraphJsonInfo[i].getDerFormula() : null;
				GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphJsonInfo[i].getGraphUniqueKeyDTO();
				graphUniqueKeyDTO.setDataSourceType(graphName.getGraphDataSourceByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId())); // setting the data Source Type
				// The first key field is 0 for percentile charts and 1 for slab charts, matching
				// the applyPercentile choice above.
				percentileDataKey = new PercentileDataKey(((applyPercentile == true) ? 0 : 1), testRunData.getTestRunDataTypeObj().getHMapKey(), graphUniqueKeyDTO, derivativeFormula, false, "CONTROLLER");
				percentileInfo = percentileDataMap.get(percentileDataKey);
				if (ModuleDebugLevel.webDashboardLogs > 1)Log.debugLog(className, "getPctSlabGraphDataBasedOnCriteria", "", "", "percentileInfo" + percentileInfo + "with Key" + percentileDataKey);
				if (percentileInfo == null) {
					if (ModuleDebugLevel.webDashboardLogs > 0)Log.debugLog(className, "getPctSlabGraphDataBasedOnCriteria", "", "", "data not available"); // In case there is not data for this graph then data will zero
					percentileGraphData = 0.0;
				} else {
					double[] percentileGraphDataArr = percentileInfo.getArrPercentileData();
					if (percentileGraphDataArr == null) {
						percentileGraphData = 0.0;
						Log.debugLogAlways(className, "getPctSlabGraphDataBasedOnCriteria", "", "", "percentileGraphData is null for " + percentileDataKey);
					} else {
						if (ModuleDebugLevel.webDashboardLogs > 1)Log.debugLog(className, "getPctSlabGraphDataBasedOnCriteria", "", "", "percentileGraphData" + percentileGraphDataArr[percentileGraphDataArr.length - 1]);
						if (applyPercentile == false) {
							// graph is Slab not percentile
							String[] slabNames = null;
							SlabInfo[] slabInfo = null;
							String[] arrSlabInfo = percentileInfo.getArrSlabInfo();

							if (arrSlabInfo != null) {
								slabNames = arrSlabInfo;
							} else {

								short pdfId = -1;
								if (graphUniqueKeyDTO != null)
									pdfId = graphName.getPDFIdByGraphUniqueKeyDTO(graphUniqueKeyDTO); // if you want pdfId from graph stats
								if (pdfId != -1) {
									slabInfo = graphName.getPdfNames().getArrSlabsInfoByPDFId(pdfId);
									slabNames = new String[slabInfo.length];
									for (int k = 0; k < slabInfo.length; k++) {
										slabNames[k] = slabInfo[k].getSlabName();
									}
								}
							}
							// Slab criteria are 1-based, so slab 3 reads index 2.
							percentileGraphData = percentileGraphDataArr[criteriaValue - 1];
						} else {
							// In else part, if graph is percentile
							if (ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "getPctSlabGraphDataBasedOnCriteria", "", "", "percentileGraphData for " + percentileGraphDataArr[percentileGraphDataArr.length - 1]);
							// Percentile criteria index the array directly, so 95 reads index 95.
							// An index outside the array throws, leaving this graph and all later
							// ones at 0.0 and skipping setPctOrSlabValue.
							percentileGraphData = percentileGraphDataArr[criteriaValue];
						}
					}
				}
				Data[i] = percentileGraphData;
			}
			// Reached only when every graph was read without an exception.
			panelJsonInfo.setPctOrSlabValue(criteriaValue);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getPctSlabGraphDataBasedOnCriteria", "", "", "Exception - ", e);
		}

		return Data;
	}
}
