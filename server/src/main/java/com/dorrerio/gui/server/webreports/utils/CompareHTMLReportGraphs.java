/*
 * Builds comparison charts that put several measurements side by side. Each public generator walks
 * a list of graph keys or derived graph numbers, and for each one loops over the
 * CompareRequestInfo array, one entry per measurement. It pulls that measurement's percentile,
 * slab, frequency or time-based samples into a JFreeChart dataset and hands the finished dataset
 * to CompareReportUtils to render and save. Graph names, slab labels and vector-name lookups come
 * from request[0], so the first request serves as the reference for the comparison. Each generator
 * catches every exception, logs its stack trace and returns, which also skips any graphs not yet
 * drawn.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;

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
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Instances hold no per-chart data, so one object can serve every generator call; the dataset
 * generator, chart writer and requests are supplied on each call.
 */
public class CompareHTMLReportGraphs {

  /**
   * Tag passed as the first argument of every log call here; being public static and non-final, a
   * change to it affects all instances.
   */
  public static String className = "CompareHTMLReportGraphs";

  /**
   * Read once per instance from ModuleDebugLevel.reportLogs; methods compare it against 0, 1 and 2
   * to turn on progressively more verbose logs, the highest level dumping whole data arrays.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  /**
   * Draws one XY percentile chart per graph key with one series per request, keyed by the
   * request's index ("0", "1", ...), so series are told apart by position rather than by
   * measurement name. precentileDataExist is not read. request must hold at least one entry
   * because the graph name comes from request[0]; an empty array throws inside the try and is only
   * logged.
   */
  public void genCompareDataForPercentileGraph(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, int[] arrPercentile,
          ReportChartDataSetGenerator tdyChartDataSetGen, String chartPathLoc, boolean precentileDataExist, CompareRequestInfo[] request,
          boolean drawPercentiles, CompareReportUtils compareReportUtils, String id, int dataSetType, String zoomLabelInfo[]) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "Going to draw Percentile Graph. arrPercentile Length = "
                + arrPercentile.length);
      }

      for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];

        // A null key is logged and skipped so the remaining graphs are still drawn.
        if (graphUniqueKeyDTO == null) {
          Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }

        // The display name is resolved against request[0]'s graph names only, so every request is
        // expected to share that naming.
        String grpName = request[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

        XYSeriesCollection XYSeriesColl = null;
        String chartTitle = "";
        // For a graph named Hits this gives "Hits percentile"; the id is appended after a "!#"
        // separator when the chart is saved.
        chartTitle = grpName + " percentile";
        for (int j = 0; j < arrPercentile.length; j++) {
          XYSeriesColl = new XYSeriesCollection();

          for (int k = 0; k < request.length; k++) {
            PercentileDataDTO[] arrPercentileDataDTO = request[k].getArrPercentileDataDTO();

            // Each request looks up its data with its own HMapKey, with the generator part fixed
            // to CONTROLLER; this key differs from the slab and frequency keys only in its first
            // argument.
            PercentileDataKey percentileDataKey = new PercentileDataKey(0, request[k].getTestRunDataType().getHMapKey(),
                            graphUniqueKeyDTO, "", false, "CONTROLLER");

            if (debugLevel > 2)
              Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileDataKey = " + percentileDataKey);

            PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);

            // A request with no percentile entry for this graph contributes no series, and the
            // loop moves on to the next request.
            if (percentileInfo == null) {
              Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileInfo is null");
              continue;
            }

            double[] percentileGraphData = percentileInfo.getArrPercentileData();

            // A null data array is only logged here; the drawing step below tests for null again,
            // so no series is built from it.
            if (percentileGraphData == null) {
              Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData is null for percentileDataKey = "
                              + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
            } else {
              if (debugLevel > 2)
                Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
            }

            if (drawPercentiles && percentileGraphData!= null) {
              XYSeries xYSeries = null;
              // With zoom labels, zoomedDataForPercentile returns a list whose element 0 is the
              // label array and element 1 the value array, as the casts below require; both are
              // handed to createXYSeries.
              if (zoomLabelInfo != null) {
                ArrayList a = tdyChartDataSetGen.zoomedDataForPercentile(zoomLabelInfo, percentileGraphData);
                double value[] = (double[]) a.get(1);
                String labelValue[] = (String[]) a.get(0);
                xYSeries = tdyChartDataSetGen.createXYSeries(value, k + "", labelValue);
              } else {
                xYSeries = tdyChartDataSetGen.createXYSeries(percentileGraphData, k + "", null);
              }
              // A null series is not added to the collection.
              if (xYSeries != null) {
                XYSeriesColl.addSeries(xYSeries);
              }
            }
          }
        }
        // Called once per graph key, even when no request contributed a series.
        compareReportUtils.createAndSavePercentileChart(XYSeriesColl, chartTitle + "!#" + id, null, chartPathLoc, 1000, false, dataSetType, zoomLabelInfo);
      }
    } catch (Exception ex) {
      // Any exception ends the method: graphs after the failing one are not drawn and the caller
      // receives no error.
      Log.stackTraceLog(className, "genCompareDataForPercentileGraph", "", "", "Exception - ", ex);
    }
  }

  /**
   * Draws one category percentile chart per graph key, where each request is a row keyed by its
   * measurement name and each percentile a column labelled with the percentile number. Because
   * rows are keyed by name, two requests with the same msrName write into the same cells and the
   * later one wins, since DefaultCategoryDataset.setValue replaces an existing value.
   * precentileDataExist is not read.
   */
  public void genCompareDataForPercentileCategoryDataSet(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, int[] arrPercentile,
          ReportChartDataSetGenerator tdyChartDataSetGen, String chartPathLoc, boolean precentileDataExist, CompareRequestInfo[] request,
          boolean drawPercentiles, CompareReportUtils compareReportUtils, String id, int dataSetType, String zoomLabelInfo[]) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "Going to draw Percentile Graph. arrPercentile Length = "
                + arrPercentile.length);
      }

      for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];

        if (graphUniqueKeyDTO == null) {
          Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }

        String grpName = request[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

        // One dataset collects every percentile of every request for this graph key.
        DefaultCategoryDataset categoryDataset = new DefaultCategoryDataset();
        String chartTitle = "";
        chartTitle = grpName + " percentile";
        for (int j = 0; j < arrPercentile.length; j++) {
          // The percentile number doubles as an index into the data array: percentile 90 reads
          // percentileGraphData[90], so the array needs at least percentile + 1 entries or the
          // index error ends the method through the catch.
          int percentile = arrPercentile[j];

          for (int k = 0; k < request.length; k++) {
            String msrName = request[k].getMsrName();
            
            PercentileDataDTO[] arrPercentileDataDTO = request[k].getArrPercentileDataDTO();
            PercentileDataKey percentileDataKey = new PercentileDataKey(0, request[k].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");

            if (debugLevel > 2)
              Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileDataKey = " + percentileDataKey);

            PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);

            if (percentileInfo == null) {
              Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileInfo is null");
              continue;
            }

            double[] percentileGraphData = percentileInfo.getArrPercentileData();

            if (percentileGraphData == null) {
              Log.errorLog(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData is null for percentileDataKey = "
                              + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
            } else {
              if (debugLevel > 2)
                Log.debugLogAlways(className, "genCompareDataForPercentileGraph", "", "", "percentileGraphData = " + Arrays.toString(percentileGraphData));
            }

            if (drawPercentiles && percentileGraphData!= null) {
              // With zoom labels the chosen percentiles are not used as indexes and every zoomed
              // label becomes a column; the same values are written again for each entry of
              // arrPercentile, which only replaces them with themselves.
              if (zoomLabelInfo != null) {
                ArrayList a = tdyChartDataSetGen.zoomedDataForPercentile(zoomLabelInfo, percentileGraphData);
                double value[] = (double[]) a.get(1);
                String labelValue[] = (String[]) a.get(0);
                // value and labelValue are read in step, so value must have at least as many
                // entries as labelValue.
                for (int l = 0; l < labelValue.length; l++){
                  categoryDataset.setValue(value[l], msrName, labelValue[l]);
                }
              } else {
                // Example: arrPercentile {50, 90} and a request named Run1 give cells (Run1, "50")
                // = data[50] and (Run1, "90") = data[90].
                categoryDataset.setValue(percentileGraphData[percentile], msrName, percentile + "");
              }
            }
          }
        }
        // Saves the accumulated dataset once per graph key with title and id joined by "!#"; in
        // this call the path comes before the title.
        compareReportUtils.createAndSavePercentileChartCategoryDataSet(categoryDataset, chartPathLoc, chartTitle + "!#" + id, 1000, false, dataSetType);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "genCompareDataForPercentileGraph", "", "", "Exception - ", ex);
    }
  }

  /**
   * Draws one slab-count chart per graph key: the slab labels come from request[0]'s percentile
   * info, and each request adds its slab counts under its measurement name through
   * createCategoryDataSet. If request[0] has no entry for a graph, that graph is skipped even when
   * later requests have one. precentileDataExist is not read.
   */
  public void genCompareDataForSlabCountGraph(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO,
          ReportChartDataSetGenerator tdyChartDataSetGen, String chartPathLoc, boolean precentileDataExist, CompareRequestInfo[] request,
          boolean drawPercentiles, CompareReportUtils compareReportUtils, String id, int dataSetType) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "Going to draw Slab count Graph.");
      }

      for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];

        if (graphUniqueKeyDTO == null) {
          Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }

        String grpName = request[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

        // Built from the first request's HMapKey for its slab info; each request's data is looked
        // up below with its own HMapKey.
        PercentileDataKey percentileDataKey = new PercentileDataKey(1, request[0].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");

        if (debugLevel > 2)
          Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "percentileDataKey = " + percentileDataKey);

        PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, request[0].getArrPercentileDataDTO());

        if (percentileInfo == null) {
          Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileInfo is null");
          continue;
        }

        // The slab labels from request[0] are shared by every request, so each request's slab
        // array is expected to line up with them slot for slot.
        String[] slabInfo = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, request[0].getGraphNames(), percentileInfo.getArrSlabInfo());
        String chartTitle = grpName + " slab";

        DefaultCategoryDataset categoryDataset = null;
        for (int j = 0; j < slabInfo.length; j++) {
          categoryDataset = new DefaultCategoryDataset();

          for (int k = 0; k < request.length; k++) {

            // Each request's slab data is looked up with its own HMapKey, mirroring the reference
            // key built above.
            PercentileDataKey percentileDataKey1 = new PercentileDataKey(1, request[k].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");
            PercentileInfo percentileInfo1 = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey1, request[k].getArrPercentileDataDTO());

            // A request without an entry is skipped and adds no row to the chart.
            if (percentileInfo1 == null) {
              Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileInfo is null");
              continue;
            }

            double[] arrSlabGraphData = percentileInfo1.getArrPercentileData();

            if (arrSlabGraphData == null || arrSlabGraphData.length == 0) {
              Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileGraphData is null for percentileDataKey = "
                              + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
            } else {
              if (debugLevel > 2)
                Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "slabGraphData = " + Arrays.toString(arrSlabGraphData));
            }
            // createCategoryDataSet is called whenever drawPercentiles is set; the null-or-empty
            // check above only logs, so the array is passed on as it is.
            if (drawPercentiles) {
              tdyChartDataSetGen.createCategoryDataSet(categoryDataset, arrSlabGraphData, request[k].getMsrName(), slabInfo);
            }
          }
        }
        // Unlike the other charts, the id is appended straight to "<name> slab" with no "!#"
        // separator.
        compareReportUtils.createAndSaveSlabCountGraph(categoryDataset, chartPathLoc, chartTitle + id, 1000, false, dataSetType);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "genCompareDataForSlabCountGraph", "", "", "Exception - ", ex);
    }
  }

  /**
   * Draws one frequency-distribution XY chart per graph key with one series per request, keyed by
   * the request index, and builds a legend name for each series from its measurement name and the
   * plain mean of its values. precentileDataExist is not read.
   */
  public void genCompareDataForFrequencyDistributionGraph(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO,
          ReportChartDataSetGenerator tdyChartDataSetGen, String chartPathLoc, boolean precentileDataExist, CompareRequestInfo[] request,
          boolean drawPercentiles, CompareReportUtils compareReportUtils, String id) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "Going to draw Frequency Distribution Graph.");
      }

      for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];

        if (graphUniqueKeyDTO == null) {
          Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }

        String grpName = request[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

        XYSeriesCollection XYSeriesColl = new XYSeriesCollection();

        String chartTitle = grpName + " - frequency";
        // Stays 0 unless exactly one request is compared; only then is that request's mean handed
        // to the chart writer.
        double averageVokesRT = 0;

        // Slots stay null for requests that are skipped or have no data, and the array is passed
        // on as it is.
        String[] xySeriesName = new String[request.length];

        for (int k = 0; k < request.length; k++) {
          PercentileDataDTO[] arrPercentileDataDTO = request[k].getArrPercentileDataDTO();

          PercentileDataKey percentileDataKey = new PercentileDataKey(1, request[k].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");

          if (debugLevel > 1)
            Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileDataKey = " + percentileDataKey);

          PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO);

          if (percentileInfo == null) {
            Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileInfo is null");
            continue;
          }

          double[] percentileGraphData = percentileInfo.getArrPercentileData();

          if (percentileGraphData == null || percentileGraphData.length == 0) {
            Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileGraphData is null for percentileDataKey = "
                            + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
          } else {
            double sum = 0;
            for (int l = 0; l < percentileGraphData.length; l++) {
              sum += percentileGraphData[l];
            }

            // Plain mean of all entries, e.g. {2, 4, 6} gives 12 / 3 = 4.0; the empty case is
            // excluded by the check above, so there is no division by zero.
            double avg = sum / (double) percentileGraphData.length;

            if (k == 0 && request.length == 1) {
              averageVokesRT = avg;
            }
            // Legend text is the measurement name, "(s", the mean passed through getTrimValue with
            // 3, and ")"; a request named Run1 with mean 4 gets "Run1(s" followed by
            // getTrimValue(4.0, 3) and ")".
            xySeriesName[k] = (request[k].getMsrName() + "(s" + ReportUtils.getTrimValue(avg , 3) + ")");
            if (debugLevel > 2)
              Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "msrNum = " + k + ", msrName = "
                              + request[k].getMsrName());
          }

          // An empty but non-null array still yields a series here, since only null is excluded.
          if (drawPercentiles && percentileGraphData!= null) {
            XYSeries xYSeries = tdyChartDataSetGen.createFDXYSeries(percentileGraphData, k + "");
            XYSeriesColl.addSeries(xYSeries);
          }

        }
        // Saved under chartPathLoc with title and id joined by "!#"; the legend names and the
        // single-run mean go along with the series.
        compareReportUtils.createAndSaveFrequencyDistributionChart(XYSeriesColl, chartTitle + "!#" + id, averageVokesRT, chartPathLoc, xySeriesName, false);

      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "Exception - ", ex);
    }
  }

  /**
   * Draws one chart per graph key: a category chart with one row per measurement and one column
   * per time label, or, when graphViewType is "Pie Graph" in any case, a pie with one slice per
   * measurement sized by its trimmed average. Requests without time-based data, sample data or
   * graph stats are skipped. concurrent and tdyChartDataSetGen are not read.
   */
  public void genCompareDataForCategoryGraph(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO,
          ReportChartDataSetGenerator tdyChartDataSetGen, String chartPathLoc, Long JFreeChartStartTime, byte plotFrom,
          String graphViewType, boolean concurrent, CompareRequestInfo[] request, boolean drawPlots, CompareReportUtils compareReportUtils) {
    try {
      String timeLabels[] = null;
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "", "Going to draw data for graphViewType = " + graphViewType);
      }

      for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];
        if (graphUniqueKeyDTO == null) {
          Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }

        DefaultCategoryDataset categoryDataSet = new DefaultCategoryDataset();
        DefaultPieDataset pieDataSet = new DefaultPieDataset();
        String[] xySeriesName = new String[request.length];

        String grpName = request[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        // The name is then passed through getGraphNameByGraphStatType with the key's stat type.
        grpName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), grpName);
        
        for (int k = 0; k < request.length; k++) {
          TimeBasedTestRunData timeBasedTestRunData = request[k].getTimeBasedTestRunData();

          if (timeBasedTestRunData != null) {
            byte graphDataType = graphUniqueKeyDTO.getGraphDataType();
            int dataItemCount = timeBasedTestRunData.getDataItemCount();
            long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();
            TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);

            if (timeBasedDTO == null) {
              Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "timeBasedDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
              continue;
            }

            int graphStatType = graphUniqueKeyDTO.getGraphStatsType();
            // Picks the sample array matching the key's stat type, sized by the run's
            // dataItemCount.
            double yData[] = ReportUtils.getArrSamples(timeBasedDTO, graphStatType, dataItemCount);

            GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            if (graphStats == null) {
              Log.errorLog(className, "genCompareDataForCategoryGraph", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
              continue;
            }

            // Trimmed by getTrimValueDouble with a precision argument of 3; this average feeds
            // both the legend text and the pie slice.
            double avgData = ReportUtils.getTrimValueDouble(graphStats.getAvgData(), 3);
            double maxData = ReportUtils.getTrimValueDouble(graphStats.getMaxData() , 3);

            if (debugLevel > 0) {
              Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "GrapViewType = " + graphViewType, "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Data = " + Arrays.toString(yData));
            }

            if (debugLevel > 0) {
              Log.debugLogAlways(className, "genCompareDataForCategoryGraph", "", "GrapViewType = " + graphViewType, 
                      "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", graphName = " + grpName + ", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);
            }

            String printData = "Avg";
            String data = avgData + "";
            
            String measurmentName = request[k].getMsrName();
            // graph data type 2 is shown as a total instead of an average
            if (graphDataType == 2)
              printData = "Total";

            // Legend text such as "Run1 (Avg = 12.5)", built from the trimmed average.
            xySeriesName[k] = (measurmentName + " (" + printData + " = " + ReportUtils.getTrimValue(Double.parseDouble(data) , 3) + ")");
          if (debugLevel > 0) {
              Log.debugLogAlways(className,"genCompareDataForCategoryGraph","time format = " + request[k].getTimeSelectionFormat(), "GraphViewType = " + graphViewType , "msrNum = " + k + ", msrName = " + request[k].getMsrName());
            }
            if (drawPlots) {
              if (!graphViewType.equalsIgnoreCase("Pie Graph")) {
                // Labels are sized from the timestamp array but only the first dataItemCount are
                // filled and read, so dataItemCount must not exceed the timestamp or sample array
                // lengths.
                timeLabels = new String[timeStampArray.length];
                for (int j = 0; j < dataItemCount; j++) {
                  // Both branches label a sample with its offset from the first timestamp, and at
                  // j = 0 that offset is 0 as well, so the labels match whichever time format is
                  // selected; timestamps 1000, 6000 and 11000 give offsets 0, 5000 and 10000, each
                  // formatted with ":" as separator.
                  if (request[k].getTimeSelectionFormat().equalsIgnoreCase("Elapsed")) {
                    timeLabels[j] = ExecutionDateTime.convertTimeToFormattedString(timeStampArray[j] - timeStampArray[0],":");
                  } else if (j == 0) {
                      timeLabels[j] = ExecutionDateTime.convertTimeToFormattedString(0L, ":");
                  } else {
                    timeLabels[j] = ExecutionDateTime.convertTimeToFormattedString(timeStampArray[j] - timeStampArray[0],":");
                  }
                  // Rows are measurement names and columns the time labels, so runs with matching
                  // offsets share a column and line up side by side.
                  categoryDataSet.setValue(yData[j], request[k].getMsrName(), timeLabels[j]);
                }
              } else {
                // One pie slice per measurement; a repeated name replaces the earlier slice.
                pieDataSet.setValue(request[k].getMsrName(), avgData);
              }
            }
          }
        }
        // Name and view type are run together, e.g. "Hits" and "Bar" give "HitsBar".
        String chartTitle = grpName + graphViewType;
        // The same view-type test as above picks the writer, so the pie writer is used only when
        // the pie dataset is the one that was filled.
        if (!graphViewType.equalsIgnoreCase("Pie Graph")) {
          compareReportUtils.createAndSaveCategoryDefaultChart(categoryDataSet, chartPathLoc, chartTitle, JFreeChartStartTime, plotFrom, graphViewType, 1000, false);
        } else {
          compareReportUtils.createAndSavePieChart(pieDataSet, chartPathLoc, chartTitle, JFreeChartStartTime, plotFrom, graphViewType, 1000, false);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "genCompareDataForCategoryGraph", "", "", "Exception - ", e);
    }
  }

  /**
   * Draws one time-series chart per derived graph number, each request contributing a series named
   * by its measurement and average. Series are built only when concurrent is set; otherwise every
   * slot passed to the writer is null. The chart goes to fileName, titled with the name from
   * arrDerivedGraphName at the same index, so both arrays must be the same length; chartPathLoc is
   * not read.
   */
  public void genCompareDataForSimpleDrivedGraph(int[] arrDerivedGraphNum, String[] arrDerivedGraphName, String chartPathLoc,
          ReportChartDataSetGenerator tdyChartDataSetGen, String fileName, long JFreeChartStartTime, byte plotFrom,
          String graphViewType, CompareRequestInfo[] request, boolean concurrent, CompareReportUtils compareReportUtils, String defaultGraphViewType, boolean addStartDate) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "genCompareDataForSimpleDrivedGraph", "", "", "Going to draw data for graphViewType = " + graphViewType);
      }

      for (int arrDerivedNum = 0; arrDerivedNum < arrDerivedGraphNum.length; arrDerivedNum++) {
        String[] xySeriesName = new String[request.length];
        // One slot per request; a request with no data leaves its slot null, so the writer
        // receives an array indexed like request.
        TimeSeriesCollection[] timeSeriesColl = new TimeSeriesCollection[request.length];
        
        for (int k = 0; k < request.length; k++) {
          TimeBasedTestRunData timeBasedTestRunData = request[k].getTimeBasedTestRunData();
          if (timeBasedTestRunData != null) {
            // The derived processor is pointed at this request's data before the stats and derived
            // info are read, so the lookups below resolve against this measurement's data.
            timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
            int dataItemCount = timeBasedTestRunData.getDataItemCount();

            GraphStats graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(arrDerivedGraphNum[arrDerivedNum]);
            
            long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();
            double avgData = graphStats.getAvgData();
            double maxData = graphStats.getMaxData();
            
            // Trimmed with getTrimedFormatData; only the average reaches the legend.
            avgData = ReportUtils.getTrimedFormatData(avgData);
            maxData = ReportUtils.getTrimedFormatData(maxData);

            String measurmentName = request[k].getMsrName();
            DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(arrDerivedGraphNum[arrDerivedNum]);

            if (derivedGraphInfo == null) {
              Log.errorLog(className, "genCompareDataForSimpleDrivedGraph", "", "", "derivedGraphInfo is null for der graph num = " + arrDerivedGraphNum[arrDerivedNum]
                              + ", DerGraphName = " + arrDerivedGraphName[arrDerivedNum] + ", for measurment = " + measurmentName);
              continue;
            }

            double[] yData = derivedGraphInfo.getArrDerivedSampleData();

            if (debugLevel > 2)
              Log.debugLogAlways(className, "genCompareDataForSimpleDrivedGraph", "", "", "DerGraphNum = " + arrDerivedGraphNum[arrDerivedNum] + ", Data = "
                              + Arrays.toString(yData));

            if (debugLevel > 1)
              Log.debugLogAlways(className, "genCompareDataForSimpleDrivedGraph", "", "", "DerGraphNum = " + arrDerivedGraphNum[arrDerivedNum] + ", graphName = "
                              + arrDerivedGraphName[arrDerivedNum] + ", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);

            String printData = "Avg";
            int overallGraph = 0;

            if (overallGraph == 2)
              printData = " (Total = ";

            // Legend text, e.g. "Run1 (Avg = 3.2)", which also serves as the series name.
            xySeriesName[k] = (measurmentName + " (" + printData + " = " + ReportUtils.getTrimValue(avgData , 3) + ")");

            if (concurrent && yData != null) {
              // With addStartDate the run's start time, parsed as MM/dd/yy HH:mm:ss in the system
              // time zone, is passed as the base time of the series; otherwise the base is 0.
              if(addStartDate){
                Long timeInMilliScond = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(request[k].getTestRunNum()), "MM/dd/yy HH:mm:ss",
                              ExecutionDateTime.getSystemTimeZone());
                timeSeriesColl[k] = tdyChartDataSetGen.createDataSetForSeries(yData, timeStampArray, dataItemCount, xySeriesName[k], timeInMilliScond.longValue());
              }else{
              timeSeriesColl[k] = tdyChartDataSetGen.createDataSetForSeries(yData, timeStampArray, dataItemCount, xySeriesName[k], 0);
              }
            }
          }
        }
        
        // A null or empty graphViewType falls back to defaultGraphViewType, both for the title
        // suffix and for the view type passed to the writer.
        if (graphViewType != null && !graphViewType.equals("")) {
          compareReportUtils.createAndSaveTimeSeriesChart(timeSeriesColl, fileName, arrDerivedGraphName[arrDerivedNum] + graphViewType, JFreeChartStartTime, xySeriesName, plotFrom, graphViewType, 1000, false);
        } else {
          compareReportUtils.createAndSaveTimeSeriesChart(timeSeriesColl, fileName, arrDerivedGraphName[arrDerivedNum] + defaultGraphViewType, JFreeChartStartTime, xySeriesName, plotFrom, defaultGraphViewType, 1000, false);
        }
      }
    } catch (Exception e) {
      // Any exception ends the loop, so derived graphs after the failing one are not drawn.
      Log.stackTraceLog(className, "genCompareDataForSimpleDrivedGraph", "", "", "Exception - ", e);
    }
  }

  /**
   * Draws one time-series chart per graph key with one series per request, reading the sample
   * array for the key's stat type and naming each series by measurement and average. Series are
   * built only when drawPlots is set, and the chart is saved to chartPathLoc titled with the graph
   * name plus graphViewType. concurrent is not read.
   */
  public void genCompareDataForSimpleGraph(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, ReportChartDataSetGenerator tdyChartDataSetGen,
          String chartPathLoc, long JFreeChartStartTime, byte plotFrom, String graphViewType, boolean concurrent,
          CompareRequestInfo[] request, boolean drawPlots, CompareReportUtils compareReportUtils, boolean addStartDate) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", "Going to draw data for graphViewType = " + graphViewType);
      }

      for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];
        if (graphUniqueKeyDTO == null) {
          Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "graphUniqueKeyDTO is null.");
          continue;
        }

        // Indexed like request; skipped requests leave a null slot.
        TimeSeriesCollection[] timeSeriesColl = new TimeSeriesCollection[request.length];
        String[] xySeriesName = new String[request.length];

        String grpName = request[0].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        grpName = ReportUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), grpName);
        
        for (int k = 0; k < request.length; k++) {
          TimeBasedTestRunData timeBasedTestRunData = request[k].getTimeBasedTestRunData();

          if (timeBasedTestRunData != null) {
            byte graphDataType = graphUniqueKeyDTO.getGraphDataType();
            int dataItemCount = timeBasedTestRunData.getDataItemCount();
            long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();
            TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);

            if (timeBasedDTO == null) {
              Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "timeBasedDTO is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
              continue;
            }

            int graphStatType = graphUniqueKeyDTO.getGraphStatsType();
            double yData[] = ReportUtils.getArrSamples(timeBasedDTO, graphStatType, dataItemCount);

            GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            if (graphStats == null) {
              Log.errorLog(className, "genCompareDataForSimpleGraph", "", "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
              continue;
            }

            // Trimmed with getTrimedFormatData rather than the precision-3 trim used by the
            // category chart.
            double avgData = ReportUtils.getTrimedFormatData(graphStats.getAvgData());
            double maxData = ReportUtils.getTrimedFormatData(graphStats.getMaxData());

            if (debugLevel > 2)
              Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Data = " + Arrays.toString(yData));

            if (debugLevel > 1)
              Log.debugLogAlways(className, "genCompareDataForSimpleGraph", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", graphName = " + grpName
                              + ", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);

            String printData = "Avg";
            String measurmentName = request[k].getMsrName();
            
            // graph data type 2 is shown as a total instead of an average
            if (graphDataType == 2)
              printData = "Total";

            // The same string is the legend text and the series name in the dataset.
            xySeriesName[k] = (measurmentName + " (" + printData + " = " + ReportUtils.getTrimValue(avgData , 3) + ")");

            if (drawPlots) {
              // The start time is looked up per request by its own test run number, so runs
              // started at different times each keep their own base.
              if (addStartDate) {
                Long timeInMilliSeond = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(request[k].getTestRunNum()), "MM/dd/yy HH:mm:ss",
                        ExecutionDateTime.getSystemTimeZone());
                timeSeriesColl[k] = tdyChartDataSetGen.createDataSetForSeries(yData, timeStampArray, dataItemCount, xySeriesName[k], timeInMilliSeond.longValue());
              } else {
                timeSeriesColl[k] = tdyChartDataSetGen.createDataSetForSeries(yData, timeStampArray, dataItemCount, xySeriesName[k], 0);
              }

            }
          }
        }
        // Saved once per graph key, even when every slot is null.
        compareReportUtils.createAndSaveTimeSeriesChart(timeSeriesColl, chartPathLoc, grpName + graphViewType, JFreeChartStartTime, xySeriesName, plotFrom, graphViewType, 1000, false);

        }
    } catch (Exception e) {
      Log.stackTraceLog(className, "genCompareDataForSimpleGraph", "", "", "Exception - ", e);
    }
  }

  /**
   * Category or pie form of the derived-graph chart: each request adds one row of samples labelled
   * by time offset or, when graphViewType equals "Pie" in any case, one slice holding its average.
   * Samples are added only when concurrent is set and the derived data exists. Output goes to
   * fileName; chartPathLoc and tdyChartDataSetGen are not read.
   */
  public void genCompareDataForDerivedCategoryGraph(int[] arrDerivedGraphNum, String[] arrDerivedGraphName, String chartPathLoc,
          ReportChartDataSetGenerator tdyChartDataSetGen, String fileName, long JFreeChartStartTime, byte plotFrom,
          String graphViewType, CompareRequestInfo[] request, boolean concurrent, CompareReportUtils compareReportUtils) {
    try {

      if (debugLevel > 0) {
        Log.debugLogAlways(className, "genCompareDataForDerivedCategoryGraph", "", "", "Going to draw data for deriveGraphType = " + graphViewType);
      }

      for (int arrDerivedNum = 0; arrDerivedNum < arrDerivedGraphNum.length; arrDerivedNum++) {
        String[] xySeriesName = new String[request.length];
        DefaultCategoryDataset categoryDataSet = new DefaultCategoryDataset();
        DefaultPieDataset pieDataSet = new DefaultPieDataset();
        String timeLabels[] = null;

        for (int k = 0; k < request.length; k++) {

          TimeBasedTestRunData timeBasedTestRunData = request[k].getTimeBasedTestRunData();
          if (timeBasedTestRunData != null) {
            timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
            int dataItemCount = timeBasedTestRunData.getDataItemCount();

            GraphStats graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(arrDerivedGraphNum[arrDerivedNum]);
            long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();

            double avgData = graphStats.getAvgData();
            double maxData = graphStats.getMaxData();
            // Trimmed with a precision argument of 3; this value feeds both the legend text and
            // the pie slice.
            avgData = ReportUtils.getTrimValueDouble(avgData , 3);
            maxData = ReportUtils.getTrimValueDouble(maxData , 3);

            String measurmentName = request[k].getMsrName();
            DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(arrDerivedGraphNum[arrDerivedNum]);

            if (derivedGraphInfo == null) {
              Log.errorLog(className, "genCompareDataForDerivedCategoryGraph", "", "", "derivedGraphInfo is null for der graph num = " + arrDerivedGraphNum[arrDerivedNum]
                              + ", DerGraphName = " + arrDerivedGraphName[arrDerivedNum] + ", for measurment = " + measurmentName);
              continue;
            }

            double[] yData = derivedGraphInfo.getArrDerivedSampleData();

            if (debugLevel > 2)
              Log.debugLogAlways(className, "genCompareDataForDerivedCategoryGraph", "", "", "DerGraphNum = " + arrDerivedGraphNum[arrDerivedNum] + ", Data = "
                              + Arrays.toString(yData));

            if (debugLevel > 1)
              Log.debugLogAlways(className, "genCompareDataForDerivedCategoryGraph", "", "", "DerGraphNum = " + arrDerivedGraphNum[arrDerivedNum] + ", graphName = "
                              + arrDerivedGraphName[arrDerivedNum] + ", dataItemCount = " + dataItemCount + ", graphStats = " + graphStats);

            String printData = "Avg";
            String data = avgData + "";
            int overallGraph = 0;

            if (overallGraph == 2)
              printData = " (Total = ";

            xySeriesName[k] = (measurmentName + " (" + printData + " = " + ReportUtils.getTrimValue(Double.parseDouble(data) , 3) + ")");

            if (concurrent && yData != null) {
              // This method tests for "Pie" while the non-derived category chart tests for "Pie
              // Graph", so callers must pass the word that matches the method they call.
              if (!graphViewType.equalsIgnoreCase("Pie")) {
                timeLabels = new String[timeStampArray.length];
                // Labels are offsets from the first timestamp in either time format; timestamps
                // 2000, 4000 and 6000 give 0, 2000 and 4000 before formatting.
                for (int j = 0; j < dataItemCount; j++) {
                  if (request[k].getTimeSelectionFormat().equalsIgnoreCase("Elapsed")) {
                    timeLabels[j] = ExecutionDateTime.convertTimeToFormattedString(timeStampArray[j] - timeStampArray[0],":");
                  } else if (j == 0) {
                      timeLabels[j] = ExecutionDateTime.convertTimeToFormattedString(0L, ":");
                  } else {
                    timeLabels[j] = ExecutionDateTime.convertTimeToFormattedString(timeStampArray[j] - timeStampArray[0],":");
                  }
                  // One row per measurement name; a later request with the same name overwrites
                  // the earlier row's cells.
                  categoryDataSet.setValue(yData[j], request[k].getMsrName(), timeLabels[j]);
                }
              } else {
                pieDataSet.setValue(request[k].getMsrName(), avgData);
              }
            }
          }
        }
        // Derived name and view type are joined directly, and the same pie test picks the writer
        // below.
        String chartTitle = arrDerivedGraphName[arrDerivedNum] + graphViewType;
        if (!graphViewType.equalsIgnoreCase("Pie")) {
          compareReportUtils.createAndSaveCategoryDefaultChart(categoryDataSet, fileName, chartTitle, JFreeChartStartTime, plotFrom, graphViewType, 1000, false);
        } else {
          compareReportUtils.createAndSavePieChart(pieDataSet, fileName, chartTitle, JFreeChartStartTime, plotFrom, graphViewType, 1000, false);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "genCompareDataForSimpleDrivedGraph", "", "", "Exception - ", e);
    }
  }

  /**
   * Builds the graph key that addresses the same group and graph for a given generator by
   * replacing the second level of the key's vector path with genName. Returns the new key, null
   * when request[0]'s graph names have no data index for that path, or the original key unchanged
   * if any exception occurs.
   */
  public GraphUniqueKeyDTO getGenDTO(String genName, GraphUniqueKeyDTO graphUniqueKeyDTO, CompareRequestInfo[] request) {
    if (debugLevel > 0) {
      Log.debugLogAlways(className, "getGenDTO", "", "", "genName = " + genName + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
    }

    try {
      String groupName = request[0].getGraphNames().getMetricsNameByGroupId(graphUniqueKeyDTO.getGroupId());
      // Within the group named exactly "Test Metrics", a "Controller" generator (any case) is
      // addressed as "Overall".
      if(genName.equalsIgnoreCase("Controller") && groupName.equals("Test Metrics"))
              genName = "Overall";
      // With genName GenB, "Tier1>Gen1>Page" becomes "Tier1>GenB>Page" and "Tier1>Gen1" becomes
      // "Tier1>GenB", while a one-level path such as "Tier1" is kept as is because it has no
      // second level.
      String[] arrVecName = graphUniqueKeyDTO.getVectorName().split(">");
      String vecName = "";

      // the second vector level is replaced by the generator name
      for (int l = 0; l < arrVecName.length; l++) {
        // Order of the tests matters: a second level that is also the last gets no trailing ">",
        // any other second level gets one, and the remaining levels keep their own text joined by
        // ">".
        if (l == 1 && l == arrVecName.length - 1) {
          vecName += genName;
        } else if (l == 1) {
          vecName += genName + ">";
        } else if (l == arrVecName.length - 1) {
          vecName += arrVecName[l];
        } else {
          vecName += arrVecName[l] + ">";
        }
      }

      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getGenDTO", "", "", "vectorName = " + vecName);
      }

      // A negative index means the rewritten path is not known to request[0]'s graph names, and
      // the method returns null.
      int datIdx = request[0].getGraphNames().getGraphDataIdxByGrpIdGraphIdVecName(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vecName);
      if (datIdx < 0) {
        return null;
      }
      // The new key is built against request[0]'s graph names, the same source used for the index
      // lookup.
      GraphUniqueKeyDTO genDTO = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(), vecName, request[0].getGraphNames());

      if (debugLevel > 0) {
        Log.debugLogAlways(className, "getGenDTO", "", "", "graphUniqueKeyDTO1 = " + genDTO);
      }

      return genDTO;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGenDTO", "", "", "Exception - ", e);
      // On any exception the original key comes back rather than null, so a failed rewrite still
      // yields a key for the original generator.
      return graphUniqueKeyDTO;
    }
  }
}
