package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.utils.CompareReportUtils;
import java.util.ArrayList;
import java.util.Arrays;

import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

//Word report generator for compare reports
public class CompareWORDReportProcessor extends ReportProcessor 
{
	public static String className = "CompareWORDReportProcessor";
	/**
	 * Debug output: above 0 logs each call, above 1 adds a per-run summary, and above 2 adds the
	 * raw data arrays.
	 */
	private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
	/**
	 * Holds one entry per compared test run. Its order sets the series order in every chart, and
	 * entry 0 also supplies the graph names for simple graphs.
	 */
	private CompareRequestInfo[] compareRequestInfo = null;
	/**
	 * When true, percentile lookups use the key from getGenDTO for each run and skip runs for
	 * which it returns null.
	 */
	private boolean isNetCloudTest = false;
	private CompareReportUtils compareReportUtils = null;
	
	/**
	 * To generate compare graphs with simple time based data.
	 * @param graphUniqueKeyDTOArr
	 * @param dataSetGen
	 * @param graphFileName
	 * @param graphID
	 * @param chartType
	 * @param graphViewType
	 * @param isTestRunStartYear
	 */
	private void genCompareDataForSimpleGraph(GraphUniqueKeyDTO[] graphUniqueKeyDTOArr, ReportChartDataSetGenerator dataSetGen, 
			String graphFileName, long graphID, byte chartType, String graphViewType, boolean isTestRunStartYear)
	{
		// Errors are logged and never thrown to the caller. One exception stops work on all
		// remaining graph keys.
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", "Going to draw data for graphViewType = " + graphViewType);
			
			for(int i = 0; i < graphUniqueKeyDTOArr.length; i++)
			{
				GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOArr[i];
				if(graphUniqueKeyDTO == null)
				{
					Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "graphUniqueKeyDTO is null.");
					continue;
				}
				// There is one slot per compared run, in compareRequestInfo order. A run skipped
				// below leaves null in both arrays at its index, and the chart is still drawn from
				// the remaining slots.
				TimeSeriesCollection[] timeSeriesCollection = new TimeSeriesCollection[compareRequestInfo.length];
				String[] seriesLabels = new String[compareRequestInfo.length];
				// The graph name always comes from the first compared run, so compareRequestInfo
				// must not be empty. An empty array throws here and the catch ends the method.
				String graphName = compareRequestInfo[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
				graphName = graphName + "_" + graphViewType;
				
				for(int index = 0; index < compareRequestInfo.length; index++)
				{
					TimeBasedTestRunData timeBasedTestRunData = compareRequestInfo[index].getTimeBasedTestRunData();
					if(timeBasedTestRunData == null)
					{
						continue;
					}
				
					byte groupByDataType = graphUniqueKeyDTO.getGraphDataType();
					int dataItemCount = timeBasedTestRunData.getDataItemCount();
					long timeStampArr[] = timeBasedTestRunData.getTimeStampArray();
					TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
					if(timeBasedDTO == null)
					{
						Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "timeBasedDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
						continue;
					}
					double[] data = timeBasedDTO.getArrGraphSamplesData();
					
					GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
					if(graphStats == null)
					{
						Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
						continue;
					}
					double avg = ReportUtils.getTrimedFormatData(graphStats.getAvgData());
					ReportUtils.getTrimedFormatData(graphStats.getMaxData());
					
					if(debugLevel > 2)
						Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Data = " + Arrays.toString(data));
					
					if(debugLevel > 1)
						Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", 
								"graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", graphName = " + graphName + 
								", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);
						
					String label = "Avg";
					String measurementName = compareRequestInfo[index].getMsrName();
					// A graph data type of 2 labels the value as a total instead of an average,
					// e.g. "<msr> (Total = <value>)".
					if(groupByDataType == 2)
						label = "Total";
					seriesLabels[index] = measurementName + " (" + label + " = " + ReportUtils.getTrimValue(avg, 3) + ")";
					  
					// With isTestRunStartYear set, each run passes its own start time, parsed as
					// "MM/dd/yy HH:mm:ss" in the system time zone. Otherwise 0L is passed.
					if(isTestRunStartYear)
					{
						Long testRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(compareRequestInfo[index].getTestRunNum()), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
						timeSeriesCollection[index] = dataSetGen.createDataSetForSeries(data, timeStampArr, dataItemCount, seriesLabels[index], testRunStartTime);
					}
					else
						timeSeriesCollection[index] = dataSetGen.createDataSetForSeries(data, timeStampArr, dataItemCount, seriesLabels[index], 0L);
				}
				compareReportUtils.createAndSaveTimeSeriesChart(timeSeriesCollection, graphFileName, graphName, graphID, seriesLabels, chartType, graphViewType, 700, false);
			}
			
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "genCompareDataForSimpleGraph", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * To generate compare graphs with derived data, drawn as category or pie charts.
	 * @param derivedGraphNumbers
	 * @param arrDerivedGraphName
	 * @param graphFileName: used as the chart name of Pie graphs.
	 * @param dataSetGen
	 * @param graphName
	 * @param graphID
	 * @param chartType
	 * @param deriveGraphType: Pie or a category chart type.
	 * @param graphViewType
	 */
	private void genCompareDataForDerivedCategoryGraph(int[] derivedGraphNumbers, String[] arrDerivedGraphName, String graphFileName,
			ReportChartDataSetGenerator dataSetGen, String graphName, long graphID, byte chartType, String deriveGraphType, String graphViewType)
	{
		// Errors are logged and never thrown to the caller. One exception stops work on all
		// remaining derived graphs.
		try
		{
			if(debugLevel > 0)
			{
				Log.debugLogAlways(className, "genCompareDataForDerivedCategoryGraph", "", "", "Going to draw data for deriveGraphType = " + deriveGraphType);
			}
			for(int i = 0; i < derivedGraphNumbers.length; i++)
			{
				String[] seriesLabels = new String[compareRequestInfo.length];
				DefaultCategoryDataset categoryDataSet = new DefaultCategoryDataset();
				DefaultPieDataset pieDataset = new DefaultPieDataset();
				for(int j = 0; j < compareRequestInfo.length; j++)
				{
					TimeBasedTestRunData timeBasedTestRunData = compareRequestInfo[j].getTimeBasedTestRunData();
					if(timeBasedTestRunData == null)
					{
						continue;
					}
					// Points the derived processor at this run before the derived stats and
					// derived info are read from it below.
					timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
					int dataItemCount = timeBasedTestRunData.getDataItemCount();
					GraphStats derivedGraphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumbers[i]);
					long timeStampArr[] = timeBasedTestRunData.getTimeStampArray();
					// max holds the average from the derived stats, trimmed to 3 places. It feeds
					// both the series label and the pie slice.
					double max = ReportUtils.getTrimValueDouble(derivedGraphStats.getAvgData(), 3);
					
					String measurementName = compareRequestInfo[j].getMsrName();
					DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumbers[i]);
					if(derivedGraphInfo == null)
					{
						Log.errorLog(className, "genCompareDataForDerivedCategoryGraph", "", "", "derivedGraphInfo is null for der graph num = " + derivedGraphNumbers[i] + ", DerGraphName = " + arrDerivedGraphName[i] + ", for measurment = " + measurementName);
						continue;
					}
					double[] data = derivedGraphInfo.getArrDerivedSampleData();
					
					if(debugLevel > 2)
						Log.debugLogAlways(className, "genCompareDataForDerivedCategoryGraph", "", "", "DerGraphNum = " + derivedGraphNumbers[i] + ", Data = " + Arrays.toString(data));
					
					if(debugLevel > 1)
						Log.debugLogAlways(className, "genCompareDataForDerivedCategoryGraph", "", "", 
								"DerGraphNum = " + derivedGraphNumbers[i] + ", graphName = " + arrDerivedGraphName[i] + 
								", dataItemCount = " + dataItemCount + ", graphStats = " + derivedGraphStats);
					
					String label = "Avg";
					byte groupByDataType = 0;
					if(groupByDataType == 2)
						label = " (Total = ";
					
					seriesLabels[j] = measurementName + " (" + label + " = " + ReportUtils.getTrimValue(max, 3) + ")";
					if(data == null)
					{
						continue;
					}
					if(!deriveGraphType.equalsIgnoreCase("Pie"))
					{
						String timeSeries[]=new String[timeStampArr.length];
						// The loop runs to dataItemCount, so data and timeStampArr must each hold
						// at least that many items.
						for(int ii=0;ii<dataItemCount;ii++)
						{
							if(compareRequestInfo[j].getTimeSelectionFormat().equalsIgnoreCase("Elapsed"))
								timeSeries[ii]=ExecutionDateTime.convertTimeToFormattedString(timeStampArr[ii]-timeStampArr[0], ":");
							else
							{						
								if(ii==0)
									timeSeries[ii]=ExecutionDateTime.convertTimeToFormattedString(0L, ":");
								else
									timeSeries[ii]=ExecutionDateTime.convertTimeToFormattedString(timeStampArr[ii]-timeStampArr[0], ":");
							}
							// The row key is the measurement name and the column key is the
							// elapsed time since the run's first sample. Runs that started at
							// different clock times therefore line up by elapsed time on the
							// shared axis. Setting the same row and column again replaces the
							// value.
							categoryDataSet.setValue(data[ii], compareRequestInfo[j].getMsrName(), timeSeries[ii]);
						}
					}
					else
					{		
						// There is one slice per run, keyed by measurement name. Two runs with the
						// same name share one slice, and the later value replaces the earlier one.
						pieDataset.setValue(compareRequestInfo[j].getMsrName(), max);	
					}
				}
				// This writes back into the caller's array, so calling the method twice with the
				// same array appends the view type twice.
				arrDerivedGraphName[i] = arrDerivedGraphName[i] + "_" + graphViewType;
				
				if(!deriveGraphType.equalsIgnoreCase("Pie"))
					compareReportUtils.createAndSaveCategoryDefaultChart(categoryDataSet, graphName, arrDerivedGraphName[i], graphID, chartType, deriveGraphType, 700, false);
				else
				{
					// graphFileName is reassigned inside the loop, so the suffix builds up per
					// derived graph. With "f" and view "V", the first pie is saved as "f_V" and
					// the second as "f_V_V".
					graphFileName = graphFileName + "_" + graphViewType;
					compareReportUtils.createAndSavePieChart(pieDataset, graphName, graphFileName, graphID, chartType, deriveGraphType, 700, false);
				}
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "genCompareDataForDerivedCategoryGraph", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * To generate percentile graphs data for each compare test run and save the images into given file names.
	 * @param graphUniqueKeyDTOArr
	 * @param arrPercentile
	 * @param dataSetGen
	 * @param graphFileName
	 * @param graphName
	 * @param graphViewType
	 * @param chartOption
	 * @param zoomedData
	 */
	private void genCompareDataForPercentileGraph(GraphUniqueKeyDTO[] graphUniqueKeyDTOArr, int[] arrPercentile, 
			ReportChartDataSetGenerator dataSetGen, String graphFileName, String graphName, String graphViewType, int chartOption, String[] zoomedData)
	{
		// Errors are logged and never thrown to the caller. One exception stops work on all
		// remaining graph keys.
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "Going to draw Percentile Graph. arrPercentile Length = " + arrPercentile.length);
			for(int i = 0; i < graphUniqueKeyDTOArr.length; i++)
			{
				GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOArr[i];
				if(graphUniqueKeyDTO == null)
				{
					Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "graphUniqueKeyDTO is null.");
					continue;
				}
				XYSeriesCollection xySeriesCollection = null;
				// There is room for one label per percentile per run. ctr advances only when a
				// series is added, so labels stay aligned with series order when runs are skipped,
				// and the unused trailing entries stay null.
				String[] seriesLabels = new String[arrPercentile.length * compareRequestInfo.length];
				int ctr = 0;
				for(int j = 0; j < arrPercentile.length; j++)
				{
					xySeriesCollection = new XYSeriesCollection();
						int percentileIndex = arrPercentile[j];
						String json = PatternUtils.getOrdinalSuffixOf(percentileIndex);
						
						for(int k = 0; k < compareRequestInfo.length; k++)
						{
							String seriesLabel = "NA";
							String measurementName = compareRequestInfo[k].getMsrName();
							PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[k].getArrPercentileDataDTO();
							
							//graphUniqueKeyDTO will have to be generated for this network in compare auxilary data for multiple test run.
							//After that Use this key to get the percentile data for this graph
							if(isNetCloudTest)
							{
								//setting network generator name that may or may not be as like as compare request info
								GraphUniqueKeyDTO genGraphUniqueKeyDTO = getGenDTO(compareRequestInfo[k].getMsrName(), graphUniqueKeyDTO);
								//if entity does not exist for the compared test.
								if(genGraphUniqueKeyDTO == null)
									continue;
								else
									graphUniqueKeyDTO = genGraphUniqueKeyDTO;
							}
								
							// In net cloud tests graphUniqueKeyDTO may just have been replaced by
							// the generator key. It keeps that value for the later runs and
							// percentiles of this graph key.
							PercentileDataKey percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
							if(debugLevel > 2)
								Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileDataKey = " + percentileDataKey);
							
							PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);
							if(percentileInfo == null)
							{
								Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileInfo is null");
								continue;
							}
							double percentileGraphData[] = percentileInfo.getArrPercentileData();
							if(percentileGraphData == null)
							{
								Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
								continue;
							}
							
							if(debugLevel > 2)
								Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
							
							// percentileIndex is used directly as the index into this run's
							// percentile array, so every value in arrPercentile must be within
							// that array's bounds. An out-of-range value throws, and the catch
							// then ends the method, skipping all remaining graph keys.
							double value = percentileGraphData[percentileIndex];
							value = ReportUtils.getTrimedFormatData(value);
							seriesLabel = value + "";
							if(percentileGraphData != null)
							{
								ArrayList zoomedDataInfo = null;
								XYSeries xySeries = null;
								double[] zoomedXYData = null;
								String[] zoomedXLables = null;
								//if zoomedData is enable
								if(zoomedData != null)
								{
									// The zoom result holds the x labels at index 0 and the y
									// values at index 1.
									zoomedDataInfo = dataSetGen.zoomedDataForPercentile(zoomedData, percentileGraphData);
									zoomedXYData = (double[])zoomedDataInfo.get(1);
									zoomedXLables = (String[])zoomedDataInfo.get(0);
									// The series key is the run index, so each run gets its own
									// series within the collection.
									xySeries = dataSetGen.createXYSeries(zoomedXYData , k+"", zoomedXLables);
								}
								else	
									xySeries = dataSetGen.createXYSeries(percentileGraphData , k+"", null);
								
								// Label form: "<msr> (<ordinal> Percentile data = <value> Secs)".
								seriesLabels[ctr] = measurementName + " (" + json + " Percentile data = " + seriesLabel + " Secs)";
								xySeriesCollection.addSeries(xySeries);
								ctr++;
							}
						}
						
				}
				compareReportUtils.createAndSavePercentileChart(xySeriesCollection, graphName + "_" + graphViewType, seriesLabels, graphFileName, 700, false, chartOption, zoomedData);
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "genCompareDataForPercentileGraph", "", "", "Exception - ", ex);
		}
	}
	
	/**
	 * To generate percentile category data for each compare test run and save the images into given file names.
	 * @param graphUniqueKeyDTOArr
	 * @param arrPercentile
	 * @param dataSetGen
	 * @param graphFileName
	 * @param graphName
	 * @param graphViewType
	 * @param chartOption
	 * @param zoomedData
	 */
	private void genCompareDataForPercentileCategoryDataSet(GraphUniqueKeyDTO[] graphUniqueKeyDTOArr, int[] arrPercentile, 
			ReportChartDataSetGenerator dataSetGen, String graphFileName, String graphName, String graphViewType, int chartOption, String[] zoomedData)
	{
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "genCompareDataForPercentileCategoryDataSet", "", "", "Going to draw Percentile Graph. arrPercentile Length = " + arrPercentile.length);
			for(int i = 0; i < graphUniqueKeyDTOArr.length; i++)
			{
				GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOArr[i];
				if(graphUniqueKeyDTO == null)
				{
					Log.errorLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "graphUniqueKeyDTO is null.");
					continue;
				}
				// There is one dataset per graph key, shared by all percentiles and runs. Rows are
				// measurement names; columns are percentile indexes or zoomed x labels.
				DefaultCategoryDataset categoryDataset = new DefaultCategoryDataset();
				for(int j = 0; j < arrPercentile.length; j++)
				{
					int percentileIndex = arrPercentile[j];
					
					for(int k = 0; k < this.compareRequestInfo.length; k++)
					{
						String seriesLabel = "NA";
						double data[] = null;
						String measurementName = compareRequestInfo[k].getMsrName();
						PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[k].getArrPercentileDataDTO();
						
						//graphUniqueKeyDTO will have to be generated for this network in compare auxilary data for multiple test run.
						//After that Use this key to get the percentile data for this graph
						if(isNetCloudTest)
						{
							//setting network generator name that may or may not be as like as compare request info
							GraphUniqueKeyDTO genGraphUniqueKeyDTO = getGenDTO(compareRequestInfo[k].getMsrName(), graphUniqueKeyDTO);
							//if entity does not exist for the compared test.
							if(genGraphUniqueKeyDTO == null)
								continue;
							else
								graphUniqueKeyDTO = genGraphUniqueKeyDTO;
						}
							
						PercentileDataKey percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
						if(debugLevel > 2)
							Log.debugLogAlways(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileDataKey = " + percentileDataKey);
						
						PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);
						if(percentileInfo == null)
						{
							Log.errorLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileInfo is null");
							continue;
						}
						double percentileGraphData[] = percentileInfo.getArrPercentileData();
						if(percentileGraphData == null)
						{
							Log.errorLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
							continue;
						}
						
						if(debugLevel > 2)
							Log.debugLogAlways(className, "genCompareDataForPercentileCategoryDataSet", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
						
						// This indexing happens even when zoomed data is used, so an out-of-range
						// percentile index fails the whole method the same way.
						double value = percentileGraphData[percentileIndex];
						value = ReportUtils.getTrimedFormatData(value);
						seriesLabel = value + "";
						data = percentileGraphData;
						if(data != null)
						{
							//updating zoomed data passed by user
							if(zoomedData != null)
							{
								ArrayList zoomedDataInfo = dataSetGen.zoomedDataForPercentile(zoomedData, percentileGraphData);
								double[] zoomedXYData = (double[])zoomedDataInfo.get(1);
								String[] zoomedXLables = (String[])zoomedDataInfo.get(0);
								// zoomedXYData must hold at least as many values as there are
								// labels. With zoomed data the columns do not depend on the
								// percentile, so each percentile pass rewrites the same cells.
								for(int l = 0 ; l < zoomedXLables.length; l++)
								{
									categoryDataset.setValue(zoomedXYData[l], measurementName, zoomedXLables[l]);	
								}
								
							}
							else
								categoryDataset.setValue(data[percentileIndex], measurementName, percentileIndex+"");
						}
					}
				}
				compareReportUtils.createAndSavePercentileChartCategoryDataSet(categoryDataset, graphFileName, graphName + "_" + graphViewType, 700, false, chartOption);
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "genCompareDataForPercentileCategoryDataSet", "", "", "Exception - ", ex);
		}
	}
	
}
