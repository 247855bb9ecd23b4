/*
 * Turns time-based test-run data, percentile data and slab-count data into ReportChartDataDTO
 * series for charts. Each builder walks the GraphInformation entries of a report or the runs of a
 * compare request and makes one SeriesData per graph or per run, holding a display name and y-axis
 * values as strings. It then stores the series array, a pie-legend total and, for non-time-series
 * charts, the x-axis labels on the DTO; the single-run normal builder instead returns its time
 * stamps. Compare builders treat run index 0 as the base run, and for later runs can swap derived
 * graph numbers, formulas or vector names through vectorMappingList, set by the two setters at the
 * bottom. Each builder catches Exception and logs it, so a failure leaves the DTO holding only
 * what was set before it.
 */
package com.dorrerio.gui.server.webMultiDcReports.utils;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ReportHighChartDataGenerator {

  /**
   * Used as the class tag in every log call.
   */
  public static String className = "ReportHighChartDataGenerator";
  /**
   * Replaced by the constructor argument; values above 0 turn on "method called" logs and values
   * above 2 also dump data arrays.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  /**
   * Lookup used by the compare builders for runs after the first: a key is a derived graph number
   * in text form, a derived formula or a vector name, and the value is what replaces it for that
   * run. Stays null until setVectorMappingList is called, and every use is guarded by a null and
   * size check.
   */
  private HashMap<String, String> vectorMappingList = null;
  /**
   * Starts true, so the mapping is ignored in almost every branch until setSkipVecMap(false) is
   * called.
   */
  private boolean skipVecMap = true;

  /**
   * Only the debug level is set here; the mapping fields keep their defaults until the setters
   * run.
   */
  public ReportHighChartDataGenerator(byte debugLevel) {
    this.debugLevel = debugLevel;
  }

  /**
   * Builds the series data for a normal graph and returns the time stamps used for it.
   */
  public long[] createSeriesDataForNormalGraphType(int levelOfDrillDown, String drillType, ReportChartDataDTO dto, ReportTemplateGraphInfo info, TimeBasedTestRunData dataSet, GraphNames gn, boolean skipGraphFiltering, ReportChartDataSetGenerator gc, String srcCtrlName) {

    // Any exception from here to the end of the loop skips both DTO setters below and makes the
    // method return null.
    try {
      if (debugLevel > 0)
      Log.debugLogAlways(className, "createDataSetForTimeSeriesGraph", "", "", "method called.");

      // Default x-axis values; bar and stacked chart types replace them below, and a length
      // mismatch with the sample count shortens them inside the loop.
      long timeStamp[] = dataSet.getTimeStampArray();
      int dataItemCount = dataSet.getDataItemCount();
      int chartTye = info.getChartType();
      // Binds the derived-data processor to this run before getArrDerivedSampleData reads derived
      // samples in the loop.
      dataSet.getDerivedDataProcessor().setTimeBasedTestRunData(dataSet);
      // Runs before the graph list is read, so the top/bottom cut below keeps the leading entries
      // of whatever order this call leaves.
      ReportGraphUtils.sortAvgValuesForGraph(info, dataSet, false, true);
      ArrayList<GraphInformation> listGraphs = info.getGraphInformationList();
      
      // Number of series to build; a TOP or BOTTOM filter caps it. Example: 12 graphs with the
      // report filter enabled, operator TOP and value 5 give 5 series, and a value of 5.7 is
      // truncated to 5 by the int cast. A value at or above the list size leaves all graphs in.
      int actualListSize = listGraphs.size();
      if(info.getEnableFilter()){
          // The operator is stored as text; a non-numeric value throws NumberFormatException,
          // which lands in the catch and makes the method return null.
          int filterOp = Integer.parseInt(info.getFilterOperator());
          if(filterOp == ReportUtils.TOP || filterOp == ReportUtils.BOTTOM) {
            double filterVal = info.getFilterValue();
            if(actualListSize > filterVal) {
              actualListSize = (int)filterVal;
            }
          }
      } else {
        // Without a report-level filter, the static filter held by ReportGraphUtils is used
        // instead, but only when an operator has been set there.
        if(ReportGraphUtils.getFilterValueOperator() != null){
            int filterOp = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
            // Stays -1 for other operators; the condition below re-tests the operator, so -1 is
            // never applied as a size.
            int filterVal = -1;
            if(filterOp == ReportUtils.TOP || filterOp == ReportUtils.BOTTOM) {
              filterVal = Integer.parseInt(ReportGraphUtils.getFilterValueFrom());
            }
            if((filterOp == ReportUtils.TOP || filterOp == ReportUtils.BOTTOM) && actualListSize > filterVal) {
              actualListSize = filterVal;
            }
        }
      }
      // These chart types take their x values from getTimeToDisplayInHighcharts, which receives
      // the drill-down level and type, rather than from the raw run time stamps.
      if ((chartTye == ReportUtils.BAR_CHART) || (chartTye == ReportUtils.STACKED_BAR_CHART) || (chartTye == ReportUtils.STACKED_AREA_CHART) || (chartTye == ReportUtils.STACKED_LINE_BAR_CHART)) {

        timeStamp = ReportGraphUtils.getTimeToDisplayInHighcharts(dataSet, levelOfDrillDown, drillType);
      }
      String[] yAxisData = null;
      double arrData[] = null;
      double arrGraphData[] = null;
      double total = 0.0;
      // One slot per series kept by the filter; each slot is filled on every pass of the loop, so
      // no slot is left null unless an exception ends the method.
      ReportChartDataDTO.SeriesData[] ssdArr = new ReportChartDataDTO.SeriesData[actualListSize];

      // "0" shows empty samples as zero, any other value leaves a gap in the series.
      String isEmpty = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");

        for (int i = 0; i < actualListSize; i++) {
          if (debugLevel > 0)
          Log.debugLogAlways(className, "createDataSetForTimeSeriesGraph", "", "", "graphInfoList =." + listGraphs.get(i).isDerived());

          // Cleared per series so values from the previous graph never leak into this one.
          GraphUniqueKeyDTO graphUniqueKeyDTO = null;
          yAxisData = null;
          ReportChartDataDTO.SeriesData ssd = dto.new SeriesData();
          GraphInformation gi = listGraphs.get(i);
          String graphName = null;
          // Derived graphs are read by derived graph number, others by their unique key; both
          // paths fill arrData for line-type charts and arrGraphData for pie and donut charts.
          if (gi.isDerived()) {
            arrData = gc.getArrDerivedSampleData(dataSet, gi.getDerGraphNum());

            // Pie and donut charts show one value per graph, the average from GraphStats; a null
            // GraphStats throws and aborts the whole method.
            if (chartTye == ReportUtils.PIE_CHART || chartTye == ReportUtils.DONUT_CHART) {
              GraphStats graphStats = dataSet.getGraphStatsForDerivedGraphNumber(gi.getDerGraphNum());
              arrGraphData = new double[1];
              arrGraphData[0] = graphStats.getAvgData();
            }

            graphName = gi.getDerGraphName();
          } else {
            graphUniqueKeyDTO = gi.getGraphUniqueKeyDTO();
            arrData = gc.getArrGraphSamplesData(dataSet, graphUniqueKeyDTO);

            if (chartTye == ReportUtils.PIE_CHART || chartTye == ReportUtils.DONUT_CHART) {
              GraphStats graphStats = dataSet.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
              arrGraphData = new double[1];
              arrGraphData[0] = graphStats.getAvgData();
            }

            graphName = gn.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            // Adjusts the name for the key's stat type, so different stats of the same graph get
            // different series names.
            graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
          }

          // Inserts the source controller after the first hyphen. Example: if split yields "Tier1"
          // and "Server>CPU" from "Tier1-Server>CPU" and srcCtrlName is "DC1", the name becomes
          // "Tier1-DC1>Server>CPU". The tail is taken from the first match of the second piece, so
          // any later hyphenated parts are kept.
          if (graphName.indexOf("-") > -1) {
            String name[] = rptUtilsBean.split(graphName, "-");
            graphName = name[0] + "-" + srcCtrlName + ">" + graphName.substring(graphName.indexOf(name[1]));
          }

          // Line-type charts get one string per sample. Example with samples [1.5, NaN, 2.0]:
          // handleSeriesGapBy "0" gives ["1.5", "0", "2.0"], any other setting gives ["1.5", null,
          // "2.0"]. arrData must hold at least dataItemCount values or the loop throws.
          if (chartTye != ReportUtils.PIE_CHART && chartTye != ReportUtils.DONUT_CHART) {
            for (int j = 0; j < dataItemCount; j++) {
              if (yAxisData == null) yAxisData = new String[dataItemCount];
              if (TimeBasedDataUtils.isEmptyORNaNSample(arrData[j]) && !isEmpty.equals("0")) {
                yAxisData[j] = null;
              } else if (TimeBasedDataUtils.isEmptyORNaNSample(arrData[j]) && isEmpty.equals("0")) {
                yAxisData[j] = "0";
              } else 
                yAxisData[j] = arrData[j] + "";
            }
          } else {
            // Pie and donut series hold one value. Only non-empty values add to the legend total,
            // so an empty value shown as "0" adds nothing.
            yAxisData = new String[1];
            if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphData[0]) && !isEmpty.equals("0")) {
              yAxisData[0] = null;
            } else if (TimeBasedDataUtils.isEmptyORNaNSample(arrGraphData[0]) && isEmpty.equals("0")) {
              yAxisData[0] = "0";
            } else {
              total += arrGraphData[0];
              yAxisData[0] = arrGraphData[0] + "";
            }
          }

          // A blank series name is swapped for a single space, so the series name is never empty.
          if (graphName.equals("")) graphName = " ";

          // When the time stamp array differs in length from the sample count, only its first
          // dataItemCount entries are kept. Example: 62 stamps and 60 samples give 60 stamps. Once
          // trimmed, the lengths match, so later passes skip this block; fewer stamps than samples
          // throws and the method returns null.
          long inTimeStamp[] = new long[dataItemCount];
          if (timeStamp.length != dataItemCount) {
            Log.debugLogAlways(className, "createDataSetForTimeSeriesGraph", "", "", "graphName = " + graphName);
            Log.debugLogAlways(className, "createDataSetForTimeSeriesGraph", "", "", "timeStamp = " + Arrays.toString(timeStamp));
            for (int j = 0; j < dataItemCount; j++) {
              inTimeStamp[j] = timeStamp[j];
            }
            timeStamp = inTimeStamp;
          }
          ssd.setSeriesName(graphName);
          ssd.setyAxisData(yAxisData);
          ssdArr[i] = ssd;
        }

      // Non-zero only for pie and donut charts, because only that branch adds to total.
      dto.setTotalDataForPieLegend(total);
      dto.setArraySeriesData(ssdArr);

      // The stamps returned here may be the display stamps chosen for bar charts or the trimmed
      // copy.
      return timeStamp;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createDataSetForTimeSeriesGraph", "", "", "Exception - ", e);
    }
    // Reached only after an exception, and the DTO's series and total are left unset.
    return null;
  }
  
  /**
   * Builds one series per graph from precomputed percentile data, matched to each graph through a
   * PercentileDataKey built with 0 as its first argument; the slab-count builders use 1. A graph
   * with no match leaves its slot null. Each call to createXYSeries replaces the DTO's x-axis
   * labels, so the labels of the last series built are the ones kept.
   */
  public void createDataSetForPercentileGraph(ReportChartDataDTO dto, TimeBasedTestRunData dataSet,
      PercentileDataDTO[] arrPercentileDataDTO, String requestDataKeyName, GraphNames gn,
      ReportTemplateGraphInfo info, boolean isVectorBased, String srcCtrlName) {
    try {
      if (debugLevel > 0)
      Log.debugLogAlways(className, "createDataSetForPercentileGraph", "", "", "method called.");

      // Needed only for zoomedDataForPercentile when a zoom range is set.
      ReportChartDataSetGenerator gc = new ReportChartDataSetGenerator(debugLevel);
      ArrayList<GraphInformation> listGraphs = info.getGraphInformationList();

      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      PercentileInfo percentileInfo = null;
      // Passed as null to createXYSeries, which builds its own labels and never reads the value
      // passed in.
      String[] timeStamp = null;
      String graphName = "";
      double total = 0.0;
      PercentileDataKey percentileDataKey = null;
      double[] percentileGraphData = null;
      // Sized to all graphs; a graph skipped by continue leaves its slot null in the array stored
      // on the DTO.
      ReportChartDataDTO.SeriesData[] ssdArr = new ReportChartDataDTO.SeriesData[listGraphs.size()];

      //to create data using percentile
      for (int i = 0; i < listGraphs.size(); i++) {
        timeStamp = null;
        ReportChartDataDTO.SeriesData ssd = dto.new SeriesData();
        GraphInformation gi = listGraphs.get(i);
        //check if graph is derived or not
        if (gi.isDerived()) {
          // Derived graphs are matched by their formula with no unique key, others by the unique
          // key with an empty formula; both use the request data key and the same "CONTROLLER"
          // literal.
          percentileDataKey = new PercentileDataKey(0, requestDataKeyName, null, gi.getDerGraphFormula(), true, "CONTROLLER");
          graphName = gi.getDerGraphName();
        } else {
          graphUniqueKeyDTO = gi.getGraphUniqueKeyDTO();
          percentileDataKey = new PercentileDataKey(0, requestDataKeyName, graphUniqueKeyDTO, "", false, "CONTROLLER");

          String vectorName = graphUniqueKeyDTO.getVectorName();
          // The full graph name is used when the report is not vector based, when the vector is
          // "NA", or when the DTO has chart-per-indices on; otherwise the vector name alone names
          // the series.
          if (!isVectorBased || (vectorName.equals("NA")) || (dto.isChartPerIndicesEnable())) {
            graphName = gn.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          } else { // for vector based report
            graphName = vectorName;
          }
          graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
        }

        // Unlike the normal graph builder, an empty name skips the hyphen rewrite; a name without
        // a hyphen is left as is.
        if (graphName.equals("")) graphName = " ";
        else if (graphName.indexOf("-") > -1) {
          String name[] = rptUtilsBean.split(graphName, "-");
          graphName = name[0] + "-" + srcCtrlName + ">" + graphName.substring(graphName.indexOf(name[1]));
        }

        // A missing match only skips this graph, so other graphs still produce series.
        percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);

        if (percentileInfo == null) {
          Log.errorLog(className, "createDataSetForPercentileGraph", "", "", "percentileInfo is null for graphName " + graphName + " so continue.");
          continue;
        }
        percentileGraphData = percentileInfo.getArrPercentileData();
        // Bar charts keep only the requested percentiles: the first row of getArrPercentile holds
        // indices into the data. Example: a row {50, 90, 99} turns a 101-entry array into
        // [data[50], data[90], data[99]]. This runs before the null check below but is guarded by
        // its own null test.
        if(percentileGraphData != null && ((info.getChartType() == ReportUtils.BAR_CHART) || (info.getChartType() == ReportUtils.STACKED_BAR_CHART))){
          //bar charts only show the selected percentiles
          double[] percentileData = new double[info.getArrPercentile()[0].length];
           for(int idx = 0; idx < info.getArrPercentile()[0].length; idx++) {
             percentileData[idx] = percentileGraphData[info.getArrPercentile()[0][idx]];
           }
           percentileGraphData = percentileData;
        }
        
        if (percentileGraphData == null) {
          Log.errorLog(className, "createDataSetForPercentileGraph", "", "", "percentileGraphData is null for graphName = " + graphName);
          continue;
        }

        if (debugLevel > 2)
        Log.debugLogAlways(className, "createDataSetForSlabCountGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
        ssd.setSeriesName(graphName);
        String[] yAxisData = null;

        // Pie and donut use the single entry at getPctOrSlabValue as an index as is; the
        // single-run slab-count builder subtracts 1 from the same value.
        if ((info.getChartType() == ReportUtils.PIE_CHART) || (info.getChartType() == ReportUtils.DONUT_CHART)) {
          yAxisData = new String[1];
          double value = percentileGraphData[info.getPctOrSlabValue()];
          if (TimeBasedDataUtils.isEmptyORNaNSample(value)) {
            yAxisData[0] = null;
          } else {
            total += value;
            yAxisData[0] = value + "";
          }
        } else {
          // A zoom range takes precedence over the bar-chart path; zoomedDataForPercentile returns
          // a list whose element 0 holds the labels and element 1 the data.
          if (info.getZoomPercentileIndex() != null) {
            ArrayList list = gc.zoomedDataForPercentile(info.getZoomPercentileIndex(), percentileGraphData);
            yAxisData = createXYSeries(dto, (double[]) list.get(1), (String[]) list.get(0), ssd, timeStamp);
          } else if ((info.getChartType() == ReportUtils.BAR_CHART) || (info.getChartType() == ReportUtils.STACKED_BAR_CHART)) {
            // Labels are the percentile numbers themselves, in the same order as the values picked
            // above.
            yAxisData = createXYSeries(dto, percentileGraphData, getPercetileCountArr(info.getArrPercentile()[0]), ssd, timeStamp);
          } else if (info.getChartType() != ReportUtils.PIE_CHART && info.getChartType() != ReportUtils.DONUT_CHART)
            yAxisData = createXYSeries(dto, percentileGraphData, null, ssd, timeStamp);
        }
        // If createXYSeries failed it returned null, and the series then carries null y data.
        ssd.setyAxisData(yAxisData);
        ssdArr[i] = ssd;
      }
      dto.setTotalDataForPieLegend(total);
      dto.setArraySeriesData(ssdArr);
    } catch (Exception e) {
      Log.stackTraceLog(className, "createDataSetForPercentileGraph", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Builds one series per graph from slab-count data, keyed with 1 as the PercentileDataKey's
   * first argument. Series names are always prefixed with the requesting data center, and the
   * x-axis labels come from the slab info of the first graph that has data.
   */
  public void createDataSetForSlabCountGraph(ReportChartDataDTO dto, TimeBasedTestRunData dataSet,
      PercentileDataDTO[] arrPercentileDataDTO, String requestDataKeyName, GraphNames gn,
      ReportTemplateGraphInfo info, boolean isVectorBased, String requestSourcedDCName) {
    try {
      if (debugLevel > 0)
      Log.debugLogAlways(className, "createDataSetForPercentileGraph", "", "", "method called.");

      ArrayList<GraphInformation> listGraphs = info.getGraphInformationList();

      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      PercentileInfo percentileInfo = null;
      String[] xaxisName = null;
      String graphName = "";
      double total = 0.0;
      PercentileDataKey percentileDataKey = null;
      double[] percentileGraphData = null;
      ReportChartDataDTO.SeriesData[] ssdArr = new ReportChartDataDTO.SeriesData[listGraphs.size()];

      //to create data using slab count
      for (int i = 0; i < listGraphs.size(); i++) {
        String YaxisData[] = null;
        ReportChartDataDTO.SeriesData ssd = dto.new SeriesData();
        GraphInformation gi = listGraphs.get(i);
        // Reset because derived graphs never set it, and the slab lookup below must then get null
        // rather than the previous graph's key.
        graphUniqueKeyDTO = null;// need to clear graph unique key DTO
        //check if graph is derived or not
        if (gi.isDerived()) {
          percentileDataKey = new PercentileDataKey(1, requestDataKeyName, null, gi.getDerGraphFormula(), true, "CONTROLLER");
          graphName = gi.getDerGraphName();
        } else {
          graphUniqueKeyDTO = gi.getGraphUniqueKeyDTO();
          percentileDataKey = new PercentileDataKey(1, requestDataKeyName, graphUniqueKeyDTO, "", false, "CONTROLLER");

          String vectorName = graphUniqueKeyDTO.getVectorName();
          if (!isVectorBased || vectorName.equals("NA") || ((dto.isChartPerIndicesEnable()))) {
            graphName = gn.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          } else
            graphName = vectorName;

          graphName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
        }
        // Unlike the percentile builder, a name without a hyphen also gets the prefix. Example:
        // "CPU" with data center "DC1" becomes "DC1>CPU", and an empty name becomes a single
        // space.
        String dcName = "";
        if (graphName.equals("")) dcName = " ";
        else if (graphName.indexOf("-") > -1) {
          String name[] = rptUtilsBean.split(graphName, "-");
          dcName = name[0] + "-" + requestSourcedDCName + ">" + graphName.substring(graphName.indexOf(name[1]));
        } else
          dcName = requestSourcedDCName + ">" + graphName;

        // get Percentile data
        percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey,
            arrPercentileDataDTO);

        // Skipped graphs leave null slots in the series array.
        if (percentileInfo == null) {
          Log.errorLog(className, "createDataSetForPercentileGraph", "", "", "percentileInfo is null for graphName " + dcName + " so continue.");
          continue;
        }

        percentileGraphData = percentileInfo.getArrPercentileData();

        if (percentileGraphData == null) {
          Log.errorLog(className, "createDataSetForPercentileGraph", "", "", "percentileGraphData is null for graphName = " + dcName);
          continue;
        }

        // Labels are computed once, from the first graph with data; every later series is read at
        // the same number of slabs, so a shorter data array throws and ends the whole method.
        if (xaxisName == null) {
          xaxisName = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, gn, percentileInfo.getArrSlabInfo());
        }

        if (debugLevel > 2)
        Log.debugLogAlways(className, "createDataSetForSlabCountGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
        ssd.setSeriesName(dcName);

        if ((info.getChartType() == ReportUtils.PIE_CHART) || (info.getChartType() == ReportUtils.DONUT_CHART)) {
          YaxisData = new String[1];
          // The chosen slab is counted from 1: a value of 1 reads index 0, and a value of 0 reads
          // index -1, which throws.
          double value = percentileGraphData[info.getPctOrSlabValue() - 1];
          if (TimeBasedDataUtils.isEmptyORNaNSample(value)) {
            YaxisData[0] = null;
          } else {
            total += value;
            YaxisData[0] = value + "";
          }
        } else {
          //one value per slab
          YaxisData = new String[xaxisName.length];
          for (int j = 0; j < xaxisName.length; j++) {
            if (TimeBasedDataUtils.isEmptyORNaNSample(percentileGraphData[j])) {
              YaxisData[j] = null;
            } else
              YaxisData[j] = percentileGraphData[j] + "";
          }
        }
        ssd.setyAxisData(YaxisData);
        ssdArr[i] = ssd;
      }

      // Stays null when no graph had data, in which case every series slot is null as well.
      dto.setArrayTimeStampForPercentileAndSlabCount(xaxisName);
      dto.setTotalDataForPieLegend(total);
      dto.setArraySeriesData(ssdArr);
    } catch (Exception e) {
      Log.stackTraceLog(className, "createDataSetForSlabCountGraph", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Builds one series per compared run for a normal graph.
   * @param flag - if true, the graph unique key is generated from each run's measurement name
   */
  public void createCompareSeriesDataForNormalGraphType(CompareRequestInfo []requestInfoList, ReportChartDataDTO dto, GraphInformation gi, boolean flag, String statType, int chartType) {
   
    // Series go into a list, so runs that are skipped leave no gaps; the series count equals the
    // runs that produced data.
    try {
      if(debugLevel > 0) Log.debugLogAlways(className, "createCompareSeriesDataForNormalGraphType", "", "", "method called.");
      ArrayList<ReportChartDataDTO.SeriesData> arlSeriesDataList = new ArrayList<ReportChartDataDTO.SeriesData>();
      double[] arrSampleData = null;
      double total = 0.0;
      String[] yAxisData = null;
      TimeBasedDTO timeBasedDTO = null;
      GraphUniqueKeyDTO graphUniqueKeyDTOOriginal = null,graphUniqueKeyDTO = null ;
      
      // "0" shows empty samples as zero, any other value leaves a gap in the series.
      String isEmpty = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");
          
      // Each compared run gives one series; index 0 is the base run, and mappings apply only to
      // later runs.
      for(int i = 0; i < requestInfoList.length; i++){

        TimeBasedTestRunData runData = requestInfoList[i].getTimeBasedTestRunData();
        ReportChartDataDTO.SeriesData ssd = dto.new SeriesData();
        GraphStats graphStats = null;
        yAxisData = null;
        timeBasedDTO = null;
        graphUniqueKeyDTO = null;
        arrSampleData = null;
        double avg = 0.0;
        int dataItemCount = runData.getDataItemCount();
        
        String graphName=null;
        DerivedGraphInfo dgi = null;
        if (gi.isDerived()) {
          // The processor must be bound to this run before its derived graph info or stats are
          // read below.
          runData.getDerivedDataProcessor().setTimeBasedTestRunData(runData);
          graphName = gi.getDerGraphName();
          // The report set name comes from the first run only, before any stat-type suffix is
          // added.
          if(i == 0) dto.setReportSetName(graphName);
          
          // A mapped derived graph number replaces the original for compared runs; a non-numeric
          // mapped value throws and ends the method.
          if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && i > 0) {
            //the derived graph number may be mapped to another number for the compared run
            String derGraphNum = gi.getDerGraphNum() +"";
            if(vectorMappingList.containsKey(derGraphNum)) {
              int tmpDerGraphNumber = Integer.parseInt(vectorMappingList.get(derGraphNum));
              if(chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART){
                 graphStats = runData.getGraphStatsForDerivedGraphNumber(tmpDerGraphNumber);
              } else {
                 dgi = runData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(tmpDerGraphNumber);
              }
            } else {
              if(chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART){
                graphStats = runData.getGraphStatsForDerivedGraphNumber(gi.getDerGraphNum());
              } else {
                dgi = runData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(gi.getDerGraphNum());
              }
            }
          } else { //get normal for main report
            if(chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART) {
              graphStats = runData.getGraphStatsForDerivedGraphNumber(gi.getDerGraphNum());
            } else {
              dgi = runData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(gi.getDerGraphNum());
            }
          }
        } else {
          graphUniqueKeyDTOOriginal = gi.getGraphUniqueKeyDTO();
          //if flag is true then get the graph unique key dto by msr name
          graphUniqueKeyDTO = (!flag ? graphUniqueKeyDTOOriginal : getGenDTO(requestInfoList[i].getMsrName(),graphUniqueKeyDTOOriginal,requestInfoList));
          if(graphUniqueKeyDTO == null) {
            Log.errorLog(className, "createCompareSeriesDataForNormalGraphType", "", "", "no graph found for measurement name = " + requestInfoList[i].getMsrName());
            continue;
          }
          
          if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && i > 0) { 
             //use the mapped vector name for the compared run
             if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName())) {
                // Changes the vector name on the key object itself, passing this run's GraphNames.
                graphUniqueKeyDTO.setVectorName(requestInfoList[i].getGraphNames(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()));
             }
          }
          
          // timeBasedDTO was cleared at the top of this pass, so it is always fetched here for the
          // current run.
          if(timeBasedDTO == null) timeBasedDTO = runData.getTimeBasedDTO(graphUniqueKeyDTO);
          
          // A run without stats is skipped only for non-derived pie charts; for derived pie charts
          // a null GraphStats becomes an average of 0.0 below.
          if(chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART) {
            graphStats = runData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            if(graphStats == null) {
              Log.errorLog(className, "createCompareSeriesDataForNormalGraphType", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
              continue;
            }
          }
        }

        // Line data comes from the derived graph info or from the samples for the key's stat type;
        // a null derived graph info throws here. Pie and donut use only the average.
        if(chartType != ReportUtils.PIE_CHART && chartType  != ReportUtils.DONUT_CHART)
          if(gi.isDerived()) arrSampleData = dgi.getArrDerivedSampleData();
          else               arrSampleData = ReportUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO.getGraphStatsType(), dataItemCount);
        else
          avg = (graphStats != null) ? graphStats.getAvgData() : 0.0;

        // The name gets the stat type after the first hyphen, or at the end. Example:
        // "Tier1-Server" with "Avg" becomes "Tier1-Avg >Server", and "CPU" becomes "CPU-Avg".
        if (!gi.isDerived()) {
          graphName = requestInfoList[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        
          graphName = com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
       
          if(i == 0) dto.setReportSetName(graphName);
          if(graphName.contains("-")){
            String name[] = rptUtilsBean.split(graphName, "-");
            graphName = name[0] + "-" + statType + " >"+graphName.substring(graphName.indexOf(name[1]), graphName.length());
          } else 
            graphName = graphName+"-"+statType;
        }

        // The average is written as is, with no empty or NaN handling, and always added to the
        // legend total.
        if((chartType == ReportUtils.PIE_CHART) || (chartType == ReportUtils.DONUT_CHART)){
          yAxisData = new String[1];
          yAxisData[0] = avg+"";
          total += avg;
        } else {
          // Uses the same "0" or null gap rule as the single-run builder; the sample array must
          // cover dataItemCount entries.
          for(int j=0; j < dataItemCount; j++){
            if(yAxisData == null) yAxisData = new String[dataItemCount];
            if(TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[j]) && !isEmpty.equals("0")){ 
              yAxisData[j] = null;
            } else if(TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[j]) && isEmpty.equals("0")){
              yAxisData[j] = "0";  
            } else 
              yAxisData[j] = arrSampleData[j]+"";
          }
        }
        
        // The run's measurement name in brackets tells the runs apart. Example: "CPU-Avg(Run2)".
        ssd.setSeriesName(graphName+"("+requestInfoList[i].getMsrName()+")");
        ssd.setyAxisData(yAxisData);

        arlSeriesDataList.add(ssd);
      }  
      
      // Stays 0.0 unless the chart is a pie or donut.
      dto.setTotalDataForPieLegend(total);
      ReportChartDataDTO.SeriesData[] ssdArr =  arlSeriesDataList.toArray(new ReportChartDataDTO.SeriesData[arlSeriesDataList.size()]);
      dto.setArraySeriesData(ssdArr);
    } catch (Exception e) {
      Log.stackTraceLog(className, "createCompareSeriesDataForNormalGraphType", "", "", "Exception - ", e); 
    }
    return;
  }
  
  //For Trend Report compare
  public void createCompareTrendSeriesDataForNormalGraph(CompareRequestInfo []requestInfoList, ReportChartDataDTO dto, ArrayList<GraphInformation> listGraphs, boolean flag, String statType, int chartType, String actMsrName) {
    
    // Series come out graph-major: 2 graphs and 3 runs give g1r1, g1r2, g1r3, g2r1, g2r2, g2r3,
    // each holding a single value, and runs without stats are left out.
    try {
      
      if(debugLevel > 0) Log.debugLogAlways(className, "createCompareTrendSeriesDataForNormalGraph", "", "", "method called.");
      ArrayList<ReportChartDataDTO.SeriesData> arlSeriesDataList = new ArrayList<ReportChartDataDTO.SeriesData>();
      double total = 0.0;
      TimeBasedDTO timeBasedDTO = null;
      GraphUniqueKeyDTO graphUniqueKeyDTOOriginal = null,graphUniqueKeyDTO = null ;
      // One label per run; rewritten with the same names for every graph, including for runs whose
      // graph is missing, and stored as the x-axis labels at the end.
      String []measurementNameArr = new String[requestInfoList.length];
      
      for(int j = 0; j < listGraphs.size(); j++) {
        
        GraphInformation gi = listGraphs.get(j);
        graphUniqueKeyDTO = null;
        
        for(int i = 0; i < requestInfoList.length; i++){
          
          TimeBasedTestRunData runData = requestInfoList[i].getTimeBasedTestRunData();
          ReportChartDataDTO.SeriesData ssd = dto.new SeriesData();
          GraphStats graphStats = null;
        
          timeBasedDTO = null;
          // Set for every run so the error log below shows a key even on the derived path.
          graphUniqueKeyDTO = gi.getGraphUniqueKeyDTO();
          double statTypeData = 0.0;
          
          int dataItemCount = runData.getDataItemCount();
        
          String graphName = null;
          if (gi.isDerived()) {
            runData.getDerivedDataProcessor().setTimeBasedTestRunData(runData);
            boolean derGraphMapped = false;
          
            runData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(gi.getDerGraphNum());
          
            // When the derived graph number is mapped, the mapped graph's stats replace the
            // original's, and derGraphMapped stops the line below from overwriting them.
            if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && i > 0) {
              String derGraphNum = gi.getDerGraphNum() +"";
              if(vectorMappingList.containsKey(derGraphNum)) {
                int tmpDerGraphNumber = Integer.parseInt(vectorMappingList.get(derGraphNum));
                if(chartType == ReportUtils.PIE_CHART || chartType == ReportUtils.DONUT_CHART){
                  runData.getGraphStatsForDerivedGraphNumber(tmpDerGraphNumber);
                }
                runData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(tmpDerGraphNumber);
                graphStats = runData.getGraphStatsForDerivedGraphNumber(tmpDerGraphNumber);
                derGraphMapped = true;
              }
            }
            if(!derGraphMapped) graphStats = runData.getGraphStatsForDerivedGraphNumber(gi.getDerGraphNum());
            graphName = gi.getDerGraphName();
            
          } else {
            graphUniqueKeyDTOOriginal = gi.getGraphUniqueKeyDTO();
            //if flag is true then get the graph unique key dto by msr name
            graphUniqueKeyDTO = (!flag ? graphUniqueKeyDTOOriginal : getGenDTO(requestInfoList[i].getMsrName(),graphUniqueKeyDTOOriginal,requestInfoList));
            if(graphUniqueKeyDTO == null) {
              Log.errorLog(className, "createCompareTrendSeriesDataForNormalGraph", "", "", "no graph found for measurement name = " + requestInfoList[i].getMsrName());
              measurementNameArr[i] = requestInfoList[i].getMsrName();
              continue;
            }
          
            // This test does not read skipVecMap, so here the mapping applies whenever a non-empty
            // map has been set.
            if(vectorMappingList != null && vectorMappingList.size() > 0 && i > 0) { 
              //use the mapped vector name for the compared run
             if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName())) {
               graphUniqueKeyDTO.setVectorName(requestInfoList[i].getGraphNames(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()));
             }
            }
          
            if(timeBasedDTO == null) timeBasedDTO = runData.getTimeBasedDTO(graphUniqueKeyDTO);
          
            // Non-derived stats come from the key after any mapping.
            graphStats = runData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

            graphName = requestInfoList[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            graphName = com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
           
            // Same stat-type naming as the other compare builders. Example: "Tier1-Server" with
            // "Max" becomes "Tier1-Max >Server".
            if(graphName.contains("-")){
              String name[] = rptUtilsBean.split(graphName, "-");
              graphName = name[0] + "-" + statType + " >"+graphName.substring(graphName.indexOf(name[1]), graphName.length());
            } else 
              graphName = graphName+"-"+statType;  
          }

          measurementNameArr[i] = requestInfoList[i].getMsrName();
        
          graphName = graphName+"("+measurementNameArr[i]+")";
        
          // A run without stats adds no series but keeps its label, so labels and series can
          // differ in count.
          if(graphStats == null) {
            Log.errorLog(className, "createCompareSeriesDataForNormalGraphType", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
          } else {
            // actMsrName chooses the statistic: "Min" and "Max" pick those values, and anything
            // else, including null, uses the average.
            if(actMsrName != null && actMsrName.equals("Min")) {
              statTypeData = graphStats.getMinData();
            } else if(actMsrName != null && actMsrName.equals("Max")) {
              statTypeData = graphStats.getMaxData();
            } else {
              statTypeData = graphStats.getAvgData();
            }
          
            //round off the double value
            statTypeData = ReportUtils.getTrimedFormatData(statTypeData);
           
            //creating object of Series Data.
            String seriesArray[] = new String[1];
            seriesArray[0]= String.valueOf(statTypeData);
          
            ssd.setSeriesName(graphName);
            ssd.setyAxisData(seriesArray);
          
            arlSeriesDataList.add(ssd);
        
          }
        }         
      }
      dto.setArrayTimeStampForPercentileAndSlabCount(measurementNameArr);
      dto.setTotalDataForPieLegend(total);
      ReportChartDataDTO.SeriesData[] ssdArr =  arlSeriesDataList.toArray(new ReportChartDataDTO.SeriesData[arlSeriesDataList.size()]);
      dto.setArraySeriesData(ssdArr);
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "createCompareTrendSeriesDataForNormalGraph", "", "", "Exception - ", e); 
    }    
  }
  
   //For Trend Report compare
  public void createCompareTrendSeriesDataForPercentileGraphType(CompareRequestInfo []requestInfoList, ReportChartDataDTO dto, ArrayList<GraphInformation> listGraphs, boolean flag, String statType, int chartType, int arrPercentile[], String zooData[], int pieDataIndex) {
   
    // For each graph, one single-value series per run, taken from entry 95 of that run's
    // percentile array; the x-axis labels are all the runs' measurement names.
    try {
      
      ArrayList<ReportChartDataDTO.SeriesData> arlSeriesDataList = new ArrayList<ReportChartDataDTO.SeriesData>();
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      String graphName = null;
      
      // A null graph list returns at once, leaving the DTO untouched.
      if(listGraphs == null) {
        Log.errorLog(className, "createCompareTrendSeriesDataForPercentileGraphType", "", "", "list graphs is null for report set");
        return;
      }
      
      for(int i = 0; i < listGraphs.size(); i++) {
        
        GraphInformation gi = listGraphs.get(i);
        graphName = null;
        
        if (!gi.isDerived()) {
          
          // The name is resolved once per graph from the first run's GraphNames; flag selects
          // getGraphNameByGraphUniqueKeyDTOInNC.
          graphUniqueKeyDTO = gi.getGraphUniqueKeyDTO();
       
            //calling this method to get the graphName.
          if(flag) graphName = requestInfoList[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
          else     graphName = requestInfoList[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            //for graph sub name for ex : success(Min,Avg,Max).
        
          graphName = com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
        
          // Only hyphenated names get the stat type; unlike the other compare builders, a name
          // without a hyphen is left unchanged.
          if(graphName.contains("-")){
            String name[] = rptUtilsBean.split(graphName, "-");
            graphName = name[0] + "-" + statType + " >"+graphName.substring(graphName.indexOf(name[1]), graphName.length());
          }
        
        } else graphName = gi.getDerGraphName();
      
        PercentileDataDTO[] arrPercentileDataDTO = null;
        // Each run is looked up in its own percentile data, keyed by that run's data-type map key.
        for(int j=0; j < requestInfoList.length; j++) {
          
          ReportChartDataDTO.SeriesData ssd = dto.new SeriesData();
          PercentileDataKey percentileDataKey = null;
          
          arrPercentileDataDTO = requestInfoList[j].getArrPercentileDataDTO();
          if (gi.isDerived()) {
            
            // For compared runs, a mapped derived formula replaces the original in the lookup key.
            if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && j > 0) {
              String derGraphFormula = gi.getDerGraphFormula();
              if (vectorMappingList.containsKey(derGraphFormula)) {
                derGraphFormula = vectorMappingList.get(derGraphFormula);
                
              }
              
              percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), null, derGraphFormula, true, "CONTROLLER");
              
            } else {
              percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), null, gi.getDerGraphFormula(), true, "CONTROLLER");
            }          
          } else {
              
            if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && j > 0) {
              if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName())) {
                // A new key carries the mapped vector name and this run's GraphNames, so the
                // graph's own key is not changed for later runs.
                GraphUniqueKeyDTO tmpGraphUniqKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), requestInfoList[j].getGraphNames());

                percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), tmpGraphUniqKeyDTO, "", false, "CONTROLLER");
              } else {
                percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              }
            }else{
               percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
            }  
          }

          if(debugLevel > 2) Log.debugLogAlways(className, "createCompareTrendSeriesDataForPercentileGraphType", "", "", "percentileDataKey = " + percentileDataKey);
          PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);

          // A run without data adds no series, but its name stays among the labels set below.
          if (percentileInfo == null) {
            Log.errorLog(className, "createCompareTrendSeriesDataForPercentileGraphType", "", "", "percentileInfo is null");
            continue;
          }

          double [] percentileData = percentileInfo.getArrPercentileData();
          //this is for trend report it will always show 95% percentile data.
          String yaxisData[] = new String[1];
          // Entry 95 of the percentile array is shown, rounded; the array must have at least 96
          // entries or the method ends in the catch.
          yaxisData[0] = String.valueOf(ReportUtils.getTrimedFormatData(percentileData[95]));
          ssd.setyAxisData(yaxisData);
          ssd.setSeriesName(graphName+"("+requestInfoList[j].getMsrName()+")");

          arlSeriesDataList.add(ssd);
        }  
      }
     
      // Built from every run, including runs skipped above.
      String[] seriesNameArr = new String[requestInfoList.length];
      for(int i=0; i < seriesNameArr.length; i++){
        seriesNameArr[i] = requestInfoList[i].getMsrName();
      }
      dto.setArrayTimeStampForPercentileAndSlabCount(seriesNameArr);
    
      ReportChartDataDTO.SeriesData[] ssdArr =  arlSeriesDataList.toArray(new ReportChartDataDTO.SeriesData[arlSeriesDataList.size()]);
      dto.setArraySeriesData(ssdArr);
      
    } catch (Exception e) {
      Log.stackTraceLog(className, "createCompareTrendSeriesDataForPercentileGraphType", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Builds one series per run for a single percentile graph: pie and donut take one entry, and
   * other charts get a full, selected or zoomed series through createXYSeries. The name is built
   * once from the first run, and later runs may be remapped when skipVecMap is false.
   */
  public void createCompareSeriesDataForPercentileGraphType(CompareRequestInfo []requestInfoList, ReportChartDataDTO dto, GraphInformation gi, boolean flag, String statType, int chartType, int arrPercentile[], String zooData[], int pieDataIndex){
  
    try {
      ArrayList<ReportChartDataDTO.SeriesData> arlSeriesDataList = new ArrayList<ReportChartDataDTO.SeriesData>();
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      String [] yaxisData = null;
      double total = 0.0;
      ReportChartDataSetGenerator gc = new ReportChartDataSetGenerator(debugLevel);
      String graphName;
      
      // The name comes from the first run's GraphNames; flag selects the InNC lookup. The report
      // set name is stored before the stat type is added.
      if(!gi.isDerived()){
        graphUniqueKeyDTO = gi.getGraphUniqueKeyDTO();
        //calling this method to get graph name
        if(flag) graphName = requestInfoList[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
        else     graphName = requestInfoList[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        //for graph sub name for ex : success(Min,Avg,Max).
        
        graphName = com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
        
        dto.setReportSetName(graphName);
        if(graphName.contains("-")){
          String name[] = rptUtilsBean.split(graphName, "-");
          graphName = name[0] + "-" + statType + " >"+graphName.substring(graphName.indexOf(name[1]), graphName.length());
        } else 
          graphName = graphName+"-"+statType;
        
      } else {
        //for derived graphs, object of GraphName is not used and graph name is get from DerGraphName in GraphInformation.
        graphName = gi.getDerGraphName();        
        dto.setReportSetName(graphName);
      }
      
      // Shared across runs: made once on the first run with data and set on the DTO, then refilled
      // by each later run.
      String []timeStamp = null;
      PercentileDataDTO[] arrPercentileDataDTO = null;
      for(int j=0; j < requestInfoList.length; j++) {

        ReportChartDataDTO.SeriesData ssd = dto.new SeriesData();
        PercentileDataKey percentileDataKey = null;

        arrPercentileDataDTO = requestInfoList[j].getArrPercentileDataDTO();
        if (gi.isDerived()) {
            
          if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && j > 0) {
            String derGraphFormula = gi.getDerGraphFormula();
            if (vectorMappingList.containsKey(derGraphFormula)) {
              derGraphFormula = vectorMappingList.get(derGraphFormula);
            }

            // A mapped formula is used only for runs after the first.
            percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), null, derGraphFormula, true, "CONTROLLER");

          } else {
            percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), null, gi.getDerGraphFormula(), true, "CONTROLLER");
          }          
        } else {
             //use the mapped vector name for the compared run
            if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && j > 0) {
              if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName())) {
                // A fresh key with the mapped vector name; the shared key stays unchanged for the
                // next run.
                GraphUniqueKeyDTO tmpGraphUniqKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), requestInfoList[j].getGraphNames());

                percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), tmpGraphUniqKeyDTO, "", false, "CONTROLLER");
              } else {
                percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
              }
            }else{
               percentileDataKey = new PercentileDataKey(0, requestInfoList[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
            }  
        }

        if(debugLevel > 2) Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileDataKey = " + percentileDataKey);
        PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);

        if (percentileInfo == null) {
          Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentile info is null");
          continue;
        }

        double [] percentileData = percentileInfo.getArrPercentileData();

        // Each label is built from a requested percentile by PatternUtils.getOrdinalSuffixOf. For
        // non-pie charts, createXYSeries below replaces the DTO's labels, so these survive only
        // for pie and donut.
        for(int i=0; i < arrPercentile.length; i++){

          if(timeStamp == null){
            timeStamp = new String[arrPercentile.length];
            dto.setArrayTimeStampForPercentileAndSlabCount(timeStamp);
          }
          timeStamp[i] = PatternUtils.getOrdinalSuffixOf(arrPercentile[i]);
        }
        
        if((chartType == ReportUtils.PIE_CHART) || (chartType == ReportUtils.DONUT_CHART)){
          yaxisData = new String[1];

          // -1 selects the first entry; the parameter itself is changed, so later runs also see 0.
          if(pieDataIndex == -1) pieDataIndex = 0;
          double value = percentileData[pieDataIndex];
          if(TimeBasedDataUtils.isEmptyORNaNSample(value)) yaxisData[0]= null;
          else{
            total += value; 
            yaxisData[0] = value+"";
          }          
        } else {

          // When a zoom range is given, createXYSeries labels the points with zooData; element 1
          // of the zoom result holds the data.
          if(zooData != null) {
            double [] percentileGraphData = (double[])gc.zoomedDataForPercentile(zooData, percentileData).get(1);
            // The yaxisData passed as the last argument is never read, because createXYSeries
            // replaces that parameter.
            yaxisData = createXYSeries(dto, percentileGraphData, zooData, ssd, yaxisData);
          } else {
            //bar charts label the selected percentiles
            if((chartType == ReportUtils.BAR_CHART) || (chartType == ReportUtils.STACKED_BAR_CHART)){
              // Picks the requested percentiles. Example: arrPercentile {50, 90} reads entries 50
              // and 90, labelled "50" and "90".
              double[] selectedData = new double[arrPercentile.length];
              for(int idx = 0; idx < arrPercentile.length; idx++) selectedData[idx] = percentileData[arrPercentile[idx]];
              yaxisData = createXYSeries(dto, selectedData, getPercetileCountArr(arrPercentile), ssd, yaxisData);
            } else yaxisData = createXYSeries(dto, percentileData, null, ssd, yaxisData);
          }  
        }
        ssd.setyAxisData(yaxisData);
        ssd.setSeriesName(graphName+"("+requestInfoList[j].getMsrName()+")");

        arlSeriesDataList.add(ssd);
      }  
      
      // Non-zero only for pie and donut charts.
      dto.setTotalDataForPieLegend(total);
      ReportChartDataDTO.SeriesData[] ssdArr =  arlSeriesDataList.toArray(new ReportChartDataDTO.SeriesData[arlSeriesDataList.size()]);
      dto.setArraySeriesData(ssdArr);
    
    } catch (Exception e) {
      Log.stackTraceLog(className, "createCompareSeriesDataForPercentileGraphType", "", "", "Exception - ", e);
    } 
  }

  /**
   * Builds one series per run for a slab-count graph, keyed with 1 as the PercentileDataKey's
   * first argument. The slab labels of the first run with data become the x axis, and runs with no
   * data are left out.
   */
  public void createCompareSeriesDataForSlabCountGraphType(CompareRequestInfo []requestInfoList, ReportChartDataDTO dto, GraphInformation gi, boolean flag, String statType, int chartType, String arrSlabInfo[], int pieDataIndex) {
   
    try {
      
      ArrayList<ReportChartDataDTO.SeriesData> arlSeriesDataList = new ArrayList<ReportChartDataDTO.SeriesData>();
      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      String [] slabInfo = null;
      String [] yaxisData = null;
      String graphName = null;
      double total = 0.0;
      if (!gi.isDerived()) {
        graphUniqueKeyDTO = gi.getGraphUniqueKeyDTO();

        // The name comes from the first run only, and the report set name is stored before the
        // stat type is added.
        if(flag) graphName = requestInfoList[0].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTO, true);
        else     graphName = requestInfoList[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        
        graphName = com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
        
        dto.setReportSetName(graphName);
        if(graphName.contains("-")){
          String name[] = rptUtilsBean.split(graphName, "-");
          graphName = name[0] + "-" + statType + " >"+graphName.substring(graphName.indexOf(name[1]), graphName.length());
        } else 
          graphName = graphName+"-"+statType; 
      
      }  else {
      //for derived graphs, object of GraphName is not used and graph name is get from DerGraphName in GraphInformation.
        graphName = gi.getDerGraphName();
        
      
        dto.setReportSetName(graphName);
      }
        
      PercentileDataKey percentileDataKey=null;

      //Called for Slab Count Graphs ONLY
      PercentileDataDTO[] arrPercentileDataDTO;
      // Each run is looked up in its own slab data, using its own data-type map key.
      for(int j=0; j < requestInfoList.length; j++) {

        ReportChartDataDTO.SeriesData ssd = dto.new SeriesData();
        double []percentileData=null;
        percentileDataKey = null;
        arrPercentileDataDTO = requestInfoList[j].getArrPercentileDataDTO();

    //we need to get percentile data key
        if (gi.isDerived()) {
          // Derived graphs may use a mapped formula, but only for runs after the first and only
          // when skipVecMap is false.
          if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && j > 0) {
            String derGraphFormula = gi.getDerGraphFormula();
            if (vectorMappingList.containsKey(derGraphFormula)) {
              derGraphFormula = vectorMappingList.get(derGraphFormula);
            }

            percentileDataKey = new PercentileDataKey(1, requestInfoList[j].getTestRunDataType().getHMapKey(), null, derGraphFormula, true, "CONTROLLER");
          } else {
            percentileDataKey = new PercentileDataKey(1, requestInfoList[j].getTestRunDataType().getHMapKey(), null, gi.getDerGraphFormula(), true, "CONTROLLER");
          }

        } else {
          if(!skipVecMap && vectorMappingList != null && vectorMappingList.size() > 0 && j > 0) {
            if(vectorMappingList.containsKey(graphUniqueKeyDTO.getVectorName())) {
              // A fresh key with the mapped vector name, so the original stays intact for later
              // runs.
              GraphUniqueKeyDTO tmpGraphUniqKeyDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vectorMappingList.get(graphUniqueKeyDTO.getVectorName()), graphUniqueKeyDTO.getGraphStatsType(), requestInfoList[j].getGraphNames());

              percentileDataKey = new PercentileDataKey(1, requestInfoList[j].getTestRunDataType().getHMapKey(), tmpGraphUniqKeyDTO, "", false, "CONTROLLER");
            } else {
              percentileDataKey = new PercentileDataKey(1, requestInfoList[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
            }
          }else{
             percentileDataKey = new PercentileDataKey(1, requestInfoList[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
          }
        }

        if(debugLevel > 2) Log.debugLogAlways(className, "createCompareSeriesDataForSlabCountGraphType", "", "", "percentileDataKey = " + percentileDataKey);
        //to get slabcount info for slabcount report
        PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);

        // Skips runs with no data or an empty array, so the reads below always have at least one
        // entry.
        if(percentileInfo == null || percentileInfo.getArrPercentileData() == null || percentileInfo.getArrPercentileData().length == 0){
          Log.errorLog(className, "createCompareSeriesDataForSlabCountGraphType", "", "", "percentileInfo is null for percentileDataKey = " + percentileDataKey);
          continue;
        }
        
      if(percentileInfo != null) percentileData = percentileInfo.getArrPercentileData();
        
      // Labels are fixed by the first run with data, using the first run's GraphNames; for derived
      // graphs the key passed is null.
      if(slabInfo == null) {
        slabInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, requestInfoList[0].getGraphNames(), percentileInfo.getArrSlabInfo());
        dto.setArrayTimeStampForPercentileAndSlabCount(slabInfo);
      }
        
          // Unlike the single-run slab builder, pieDataIndex is used as is; -1 becomes 0, the
          // first slab.
          if((chartType == ReportUtils.PIE_CHART) ||(chartType == ReportUtils.DONUT_CHART)){
            yaxisData = new String[1];
            if(pieDataIndex == -1) pieDataIndex = 0;
            double value = percentileData[pieDataIndex];
            if(TimeBasedDataUtils.isEmptyORNaNSample(value)) yaxisData[0] = null;
            else{
               total += value;
               yaxisData[0] = value+"";
            }  
          } else {
            //one value per slab
            yaxisData = new String[slabInfo.length];
            for(int i=0; i < slabInfo.length; i++){
              if(TimeBasedDataUtils.isEmptyORNaNSample(percentileData[i])) yaxisData[i]=null;
              else                                                                    yaxisData[i]=percentileData[i]+"";
            }
          }
            
          ssd.setyAxisData(yaxisData);
          ssd.setSeriesName(graphName+"("+requestInfoList[j].getMsrName()+")");
            
          arlSeriesDataList.add(ssd);
      }  

      dto.setTotalDataForPieLegend(total);
      ReportChartDataDTO.SeriesData[] ssdArr =  arlSeriesDataList.toArray(new ReportChartDataDTO.SeriesData[arlSeriesDataList.size()]);
      dto.setArraySeriesData(ssdArr);
    
    } catch (Exception e) {
      Log.stackTraceLog(className, "createCompareSeriesDataForSlabCountGraphType", "", "", "Exception - ", e); 
    } 
  } 
  
  /**
   * Converts the data to y axis values and sets the x axis labels (the given labels or the indices) on the dto.
   */
  public String[] createXYSeries(ReportChartDataDTO dto, double []percentileData, String[] zooData, ReportChartDataDTO.SeriesData ssd, String[] timeStamp){
       
    // Any exception returns null, and the caller then stores null y data for that series.
    try{ 
      if(debugLevel > 0) Log.debugLogAlways(className, "createXYSeries", "", "", "method called.");
      if(debugLevel > 2) Log.debugLogAlways(className, "createXYSeries", "", "", "data = " + Arrays.toString(percentileData));
      String []yAxisData = null;
      
      // With zoom labels, their count decides the length, and the data must have at least as many
      // entries.
      if(zooData != null) {
        yAxisData = new String[zooData.length];
        // The timeStamp parameter is replaced, so whatever the caller passed is never read.
        timeStamp = new String[zooData.length];

        for(int j=0; j < zooData.length; j++){  
          timeStamp[j] = zooData[j];
          if(TimeBasedDataUtils.isEmptyORNaNSample(percentileData[j])) yAxisData[j] = null;
          else  yAxisData[j] = percentileData[j]+"";
        }
      } else {
        // Without labels, each point is labelled by its index. Example: 3 values give labels "0",
        // "1", "2", and a NaN value becomes null.
        yAxisData = new String[percentileData.length];
        timeStamp = new String[percentileData.length];

        for(int j=0; j < percentileData.length; j++){  
          timeStamp[j] = j+"";
          if(TimeBasedDataUtils.isEmptyORNaNSample(percentileData[j])) yAxisData[j] = null;
          else  yAxisData[j] = percentileData[j]+"";
        }
      }
      
      // Replaces the DTO's x-axis labels on every call, so with several series the last call
      // decides the labels.
      dto.setArrayTimeStampForPercentileAndSlabCount(timeStamp);

      return yAxisData;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createXYSeries", "", "", "Exception - ", e); 
    } 
    
    return null;
  }
  
  //labels for the given percentiles
  private String[] getPercetileCountArr(int []arrPercentile){
    // The 100-slot default is kept only when the argument is null, and its entries then stay null.
    // Example: {50, 90} gives ["50", "90"].
    String l_countOrPercentileArr[] = new String[100];
    if(arrPercentile != null) l_countOrPercentileArr = new String[arrPercentile.length];
    for(int i=0; i < l_countOrPercentileArr.length; i++){
      if(arrPercentile != null) l_countOrPercentileArr[i] = arrPercentile[i]+"";
    }
      
    return l_countOrPercentileArr;
  }
  
  /**
   * Builds the graph unique key of the same graph for the given measurement name.
   * @param -- msrName
   * @param -- graphUniqueKeyDto of the graph
   * @return graphUniqueKeyDTO in accordance to msrName, null if no such graph exists.
   */
  private GraphUniqueKeyDTO getGenDTO(String msrName, GraphUniqueKeyDTO graphUniqueKeyDTO, CompareRequestInfo []requestInfoList) {
    if (debugLevel > 0) Log.debugLogAlways(className, "getGenDTO", "", "", "genName = " + msrName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
    // An exception returns the original key unchanged, so callers then use the graph as given
    // instead of skipping the run.
    try {
      //if message is Controller and main group is Test Metrics then we need use Overall.
      String oppGroupName = requestInfoList[0].getGraphNames().getMetricsNameByGroupId(graphUniqueKeyDTO.getGroupId());
      // The name is matched without regard to case, for example "controller" also maps to
      // "Overall".
      msrName = ((msrName.equalsIgnoreCase("Controller") && oppGroupName.equals("Test Metrics")) ? "Overall" : msrName);
      
      //replace the second part of the vector name by msrName, tmpVecNames = Test Metrics > Overall > Response Profile > Throughput (tps) 
      String tmpVecNames[] = graphUniqueKeyDTO.getVectorName().split(">");
      String genName="";
      for(int i = 0; i < tmpVecNames.length; i++) {
        if(i == 1 && i == (tmpVecNames.length - 1))          genName += msrName;
        else if(i == 1)
          genName += msrName + ">";
        else if (i == tmpVecNames.length - 1)
          genName += tmpVecNames[i];
        else
          genName += tmpVecNames[i] + ">";
      }

      if (debugLevel > 0) Log.debugLogAlways(className,"getGenDTO", "", "", "vectorName = " + genName);
      
      // Looked up in the first run's GraphNames, with the group and graph ids of the original key.
      int graphIndex = requestInfoList[0].getGraphNames().getGraphDataIdxByGrpIdGraphIdVecName(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), genName);
    
      //no data found
      if(graphIndex < 0) return null;
      
      // The new key keeps the group and graph ids and uses the rebuilt vector name, built with the
      // first run's GraphNames.
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), genName, requestInfoList[0].getGraphNames());
      if (debugLevel > 0) Log.debugLogAlways(className, "getGenDTO", "", "", "graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1);
      return graphUniqueKeyDTO1;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGenDTO", "", "", "Exception - ", e);
    }
    return graphUniqueKeyDTO;
  }

  /**
   * Must be called before the compare builders run; the map is read there only for runs after the
   * first.
   */
  public void setVectorMappingList(HashMap<String, String> vectorMappingList) {
    this.vectorMappingList = vectorMappingList;
  }

  /**
   * Passing false turns on mapping in the compare builders; the non-derived path of
   * createCompareTrendSeriesDataForNormalGraph uses the map whatever this flag holds.
   */
  public void setSkipVecMap(boolean skipVecMap) {
    this.skipVecMap = skipVecMap;
  }
}
