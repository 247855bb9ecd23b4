/*
 * Groups every sample of a panel's other graphs into buckets chosen by the value of one baseline
 * graph at the same sample index, then reports each graph's count-weighted mean per bucket. The
 * full constructor fixes the bucket range and the data. creatingBucketArray must run next to set
 * the interval and the bucket upper bounds. processAndGenerateMultiSeriesChartData then fills the
 * shared per-graph bucket map, and fillPanelJsonInfo reads that map back one graph at a time.
 * getMinMaxBucketLimitOfBaseline loads its own data and needs only the baseline index, so it also
 * works with the one-argument constructor.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class MultiSeriesChartGenerator 
{
  /**
   * Tag passed as the class name to every log call here.
   */
  public String className="MultiSeriesChartGenerator";
  private float minBucket =-1;
  private float maxBucket =-1;
  /**
   * Bucket count including the overflow bucket; it stays -1 unless the full constructor sets it.
   */
  private int numberOfBuckets = -1;
  private int baseLineIdx = -1;
  /**
   * Width of one bucket, set only by creatingBucketArray; every in-range bucket index in
   * processAndGenerateMultiSeriesChartData divides by it, so creatingBucketArray must run first.
   */
  private float bucketInterval = -1;
  /**
   * Upper bound of each bucket, filled by creatingBucketArray and read by fillPanelJsonInfo only
   * for its debug log.
   */
  private float bucketData[] = null;
  /**
   * Keyed by the graph's index in the panel, each value holds one accumulator per bucket, with
   * null where no sample fell; the baseline graph never gets an entry.
   */
  private LinkedHashMap<Integer, GraphSampleData []> graphSampleBucketdata = new LinkedHashMap<Integer, GraphSampleData[]>();
  private TimeBasedTestRunData timeBasedTestRunData = null;
  private GraphNames graphNames = null;
  /**
   * lastBucketIdx is the zero-based index of the last bucket, so 10 gives 11 buckets: ten spanning
   * minBucket to maxBucket and one for values above maxBucket.
   */
  public MultiSeriesChartGenerator(float minBucket,float maxBucket,int lastBucketIdx,int baseLineIdx,TimeBasedTestRunData timeBasedTestRunData,GraphNames graphNames)
  
  {
    this.minBucket = minBucket;
    this.maxBucket=maxBucket;
    this.numberOfBuckets=lastBucketIdx+1; // one extra bucket for the values which are greater than maxBucket
    this.baseLineIdx=baseLineIdx;
    this.timeBasedTestRunData = timeBasedTestRunData;
    this.graphNames = graphNames;
    
  }
  /**
   * Only the baseline index is set; the range, data and graph names stay unset, so this instance
   * suits getMinMaxBucketLimitOfBaseline, while creatingBucketArray fails on the -1 bucket count
   * and returns null.
   */
  public MultiSeriesChartGenerator(int baseLineIdx)
  {
    this.baseLineIdx = baseLineIdx;
  }
  /**
   * Returns the baseline graph's minimum and maximum as "min,max", each rounded to the nearest
   * whole number, so 3.4 and 97.6 give "3,98". It returns null if any lookup or parse throws. The
   * data are loaded afresh for the client's favorite and selected panel, not taken from the stored
   * timeBasedTestRunData.
   */
  public String getMinMaxBucketLimitOfBaseline(WebDashboardPanelParams params) {
    String minMaxBucketLimit = null;
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)  {
        Log.debugLogAlways(className,"getMinMaxBucketLimitOfBaseline","","","method called.");
      }
      WebDashboardClient wdsClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(params.getClient_connection_key());
      FavoriteJsonDTO favoriteJsonDTOObj = wdsClient.getFavoriteJsonDTO();
      CommonUtils commonUtilsObj = null;
      int dataKey = -1;
      WebGraphTimeReqHandler webGraphTimeReqHandlerObj = null;
      WebDashboardDataDTO dtoObj = null;
      TimeBasedTestRunData timeBasedTestRunDataObj = null;
      TestRunDataType dataType = null;
      PanelGraphJsonInfo panelGraphJsonObj = null;
      GraphStats sampleObj = null;
      webGraphTimeReqHandlerObj=new WebGraphTimeReqHandler();

      dtoObj = new WebDashboardDataDTO();
      // A view-by value that is missing or non-numeric leaves dataKey at -1 when the granularity
      // data type is chosen.
      if(favoriteJsonDTOObj.getViewBy()!=null&&PartitionInfoUtils.isNumeric(favoriteJsonDTOObj.getViewBy())){
      dataKey=Integer.parseInt(favoriteJsonDTOObj.getViewBy());
      }
      commonUtilsObj=new CommonUtils();
      dataType=commonUtilsObj.getTestRunDataTypeForGranularityByDataKey(favoriteJsonDTOObj.getGraphTime(), dataKey);
      WebFavoriteUtils webFavoriteUtilsObj=new WebFavoriteUtils();
      ArrayList graphUniqueKeyArr = webFavoriteUtilsObj.getGraphUniqueKeyDTOForSelectedPanel((byte)ModuleDebugLevel.webDashboardLogs,wdsClient.getFavoriteJsonDTO(), webFavoriteUtilsObj.getGraphNamesByTestRun(Integer.parseInt(params.getTestRun())), Integer.parseInt(params.getSelectedPanelNum()));
      DerivedDataDTO derivedDataDTOObj = webFavoriteUtilsObj.getDTOForDerivedGraphsForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs,wdsClient.getFavoriteJsonDTO(), Integer.parseInt(params.getSelectedPanelNum()));
      // calling TimeBasedTestRunData object
      timeBasedTestRunDataObj = webGraphTimeReqHandlerObj.getTimeBasedTestRunDataByAppliedArgs(dtoObj, dataType, Integer.parseInt(params.getTestRun()), graphUniqueKeyArr, derivedDataDTOObj);
      // The baseline index picks the graph within the selected panel; an index past that panel's
      // graph array throws, and the method returns null.
      panelGraphJsonObj = favoriteJsonDTOObj.getPanelArr()[Integer.parseInt(params.getSelectedPanelNum())].getPanelGraphArr()[baseLineIdx];
      
      sampleObj = null;
      // Derived graphs are looked up by derived graph number, all others by their unique key.
      if (panelGraphJsonObj.isDerived()) {
        sampleObj = timeBasedTestRunDataObj.getGraphStatsForDerivedGraphNumber(panelGraphJsonObj.getDerGraphNumber());
      } else {
        sampleObj = timeBasedTestRunDataObj.getGraphStatByGraphUniqueKeyDTO(panelGraphJsonObj.getGraphUniqueKeyDTO());
      }
      // format is: min,max
      minMaxBucketLimit =Math.round(sampleObj.getMinData()) + "," + Math.round(sampleObj.getMaxData());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"getMinMaxBucketLimitOfBaseline","","","Exception - ",e);
    }
    return minMaxBucketLimit;

  }
 
  /**
   * Computes each bucket's upper bound and sets bucketInterval. For example, with minBucket 0,
   * maxBucket 100 and 11 buckets, the interval is 10 and the bounds are 10, 20, ..., 90, then 100
   * taken from maxBucket, then 110 rounded to a whole number for the overflow bucket. Any
   * exception returns null; a single bucket divides by zero, giving a non-finite interval that
   * BigDecimal rejects.
   */
  public float []  creatingBucketArray () 
  {
    try 
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)  {
        Log.debugLogAlways(className,"creatingBucketArray","","","Method Called.");
      }
      bucketData = new float[numberOfBuckets];
      bucketInterval = (this.maxBucket-this.minBucket)/(numberOfBuckets-1);//Due to extra bucket
      bucketData[0] = this.minBucket + bucketInterval;
      float beforeRounding=bucketData[0];
     
      // Decimal places used to round the bounds are 1 by default, 2 when the interval is under 0.1
      // and 3 when it is under 0.01, so narrow buckets keep distinct bounds; an interval of 0.05
      // gives 2.
      int scale=1;
      if(bucketInterval<0.01){
      scale=3;
      }else if(bucketInterval<0.1) {
        scale=2;
      }
      bucketData[0]=(float)(new BigDecimal( beforeRounding ).setScale( scale, BigDecimal.ROUND_HALF_UP ).doubleValue());
      // The loop below overwrites this slot with the previous bound plus one interval, rounded to
      // a whole number.
      bucketData[numberOfBuckets-1]=this.maxBucket;
      for(int i=1;i<numberOfBuckets;i++)
      {
        bucketData[i] = bucketData[i-1] + bucketInterval;
        // The last in-range bound is reset from maxBucket rather than accumulated, so drift from
        // repeated float addition cannot move the top edge, and the overflow bound becomes
        // maxBucket plus one interval.
        if(i==numberOfBuckets-2)
          bucketData[i] =(float)(new BigDecimal( maxBucket ).setScale( scale, BigDecimal.ROUND_HALF_UP ).doubleValue());
        if(i==numberOfBuckets-1)
          bucketData[i]=Math.round(bucketData[i]);
        else
          bucketData[i] =(float)(new BigDecimal( bucketData[i] ).setScale( scale, BigDecimal.ROUND_HALF_UP ).doubleValue());
      }
      
      if (ModuleDebugLevel.webDashboardLogs > 3)  {
        Log.debugLogAlways(className,"getMinMaxBucketLimitOfBaseline","","","method ended with bucket data   ."+Arrays.toString(bucketData));
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"creatingBucketArray","","","Exception = ",e);
      return null;
    }
    return bucketData;
  }
  
  /**
   * For each sample index, places the baseline graph's value in a bucket and adds every other
   * graph's value at that same index to that graph's accumulator for the bucket. Results build up
   * in graphSampleBucketdata across calls, since nothing here clears the map. Any exception, such
   * as a null data array, is logged and ends processing, keeping whatever was accumulated so far.
   */
  public void processAndGenerateMultiSeriesChartData(PanelJsonInfo panelJsonInfo) 
  {
    try 
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)  {
        Log.debugLogAlways(className,"processAndGenerateMultiSeriesChartData","","","method called.. ");
      }
      double baseline_DataArray[] = creatingDataArrayOfGraph(panelJsonInfo.getPanelGraphArr()[baseLineIdx].isDerived(),panelJsonInfo.getPanelGraphArr()[baseLineIdx]);
     
      int bucketIndex = -1;
      double baseline_Data = 0D;
      if (ModuleDebugLevel.webDashboardLogs > 2)  {
        Log.debugLogAlways(className,"processAndGenerateMultiSeriesChartData","","","baseline_DataArray "+Arrays.toString(baseline_DataArray));
      }
      for(int i = 0; i < baseline_DataArray.length; i++) 
      {
        baseline_Data = 0.0D;
        // A baseline sample that is empty or NaN has no bucket, so no graph's value at that index
        // is counted.
        if(TimeBasedDataUtils.isEmptyORNaNSample(baseline_DataArray[i]))
        {
          Log.errorLog(className,"processAndGenerateMultiSeriesChartData","","","baseline_Data is NaN for i = "+i);
          continue;
        }
        
        //Finding the bucket index
        if(baseline_DataArray[i]  < minBucket)
          bucketIndex = 0;
        else if( baseline_DataArray[i] > maxBucket)
          bucketIndex = numberOfBuckets -1;
        else
          bucketIndex = Math.max(0, (int)Math.ceil((baseline_DataArray[i] - minBucket) / bucketInterval) - 1);
        
       //Due to the floating point chances of error Added this code 
        if(bucketIndex > numberOfBuckets-1)
          bucketIndex=numberOfBuckets-1;
       
        // Bucket j covers values above minBucket + j*interval up to minBucket + (j+1)*interval.
        // With minBucket 0 and interval 10, a value of 25 gives ceil(2.5)-1 = 2, exactly 20 gives
        // 1, and minBucket itself is lifted to 0 by Math.max. Values below minBucket go to bucket
        // 0 and values above maxBucket to the last bucket, so the index is never -1 here.
        if(bucketIndex != -1)
        {
          // Loops over all graphs of the panel; the baseline graph is skipped because its values
          // define the buckets.
          for(int j=0;j<panelJsonInfo.getNumOfGraphs();j++)
          {
            if (ModuleDebugLevel.webDashboardLogs > 1)  {
              Log.debugLogAlways(className,"processAndGenerateMultiSeriesChartData","","","panelJsonInfo graph   "+j+"  and index is   "+bucketIndex);
            }
            if(j != baseLineIdx)
            {
              PanelGraphJsonInfo panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr()[j];
              double[] graphDataArray = null;
              long[] graphCountArray = null;
              // The full data and count arrays are fetched again for every sample index, and only
              // position i is used.
              if(panelGraphJsonInfo.isDerived()){
                graphDataArray=creatingDataArrayOfGraph(true,panelGraphJsonInfo);
              graphCountArray=creatingCountArrayOfGraph(true,panelGraphJsonInfo);
              }
              else{
                graphDataArray=creatingDataArrayOfGraph(false,panelGraphJsonInfo);
              graphCountArray=creatingCountArrayOfGraph(false,panelGraphJsonInfo);
              }

              double sample;
              long count;

              GraphSampleData graphSampleDataObj = new GraphSampleData();
              GraphSampleData prevgraphSampleDataObj = null;
              String graphName=null;
              if(panelGraphJsonInfo.isDerived()){
                graphName=panelGraphJsonInfo.getDerGraphName();
              }
              else
                graphName=timeBasedTestRunData.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(panelGraphJsonInfo.getGraphUniqueKeyDTO(), false);

              graphSampleDataObj.setGraphName(graphName);

              // Unlike the baseline check, this continue skips only the current graph, so the
              // other graphs at this index are still counted.
              if(TimeBasedDataUtils.isEmptyORNaNSample(graphDataArray[i]))
              {
                Log.errorLog(className,"processAndGenerateMultiSeriesChartData","","","sample is NaN for i = "+i);
                continue;
              }
              prevgraphSampleDataObj = null;
              sample = graphDataArray[i];
              count = graphCountArray[i];
              // When the count is non-zero and the graph's data type number is 0 or 1, the count
              // is forced to 1 so each such sample weighs equally in the bucket mean. Other types
              // keep their real count as the weight, and a zero count stays zero.
              if((count != 0) &&(timeBasedTestRunData.getGraphNamesObj().getDataTypeNum(panelGraphJsonInfo.getGraphUniqueKeyDTO().getGroupId(),panelGraphJsonInfo.getGraphUniqueKeyDTO().getGraphId()) == 0 || timeBasedTestRunData.getGraphNamesObj().getDataTypeNum(panelGraphJsonInfo.getGraphUniqueKeyDTO().getGroupId(),panelGraphJsonInfo.getGraphUniqueKeyDTO().getGraphId()) == 1))
              {
                Log.errorLog(className,"processAndGenerateMultiSeriesChartData","","","grap is sample or rate type");
                count = 1;
              }
              
              // On this graph's first sample, a fresh per-bucket array is created with this
              // sample's accumulator in its bucket.
              if(graphSampleBucketdata.get(j) == null)
              {
                GraphSampleData[] graphSampleDataArray= new GraphSampleData[numberOfBuckets];  
                graphSampleDataObj.setGraphSampleData(sample * count);
                graphSampleDataObj.setCounts(count);
                graphSampleDataObj.addGraphSampleData(sample);
                graphSampleDataObj.addCounts(count);
                graphSampleDataArray[bucketIndex] = graphSampleDataObj;
                graphSampleBucketdata.put(j, graphSampleDataArray);
              }
              else
              {
                // For an occupied bucket, the existing accumulator is updated in place and the new
                // object built above is discarded; otherwise the new object starts the bucket. The
                // running sum is sample times count, so a sample of 4 with count 2 followed by 10
                // with count 1 leaves sum 18 and count 3.
                GraphSampleData[] graphSampleDataArray = graphSampleBucketdata.get(j);
                if(graphSampleDataArray[bucketIndex]== null)
                {
                  graphSampleDataObj.setGraphSampleData(sample * count);
                  graphSampleDataObj.setCounts(count);

                }
                else
                {
                  prevgraphSampleDataObj = graphSampleDataArray[bucketIndex];
                  graphSampleDataObj = prevgraphSampleDataObj;
                  graphSampleDataObj.setGraphSampleData(prevgraphSampleDataObj.getGraphSampleData() + (sample * count));
                  graphSampleDataObj.setCounts(prevgraphSampleDataObj.getCounts() + count);

                }

                // The raw sample and count are also appended to lists, which fillPanelJsonInfo
                // reads only for its debug log.
                graphSampleDataObj.addGraphSampleData(sample);
                graphSampleDataObj.addCounts(count);

                graphSampleDataArray[bucketIndex] = graphSampleDataObj;
                graphSampleBucketdata.put(j, graphSampleDataArray);
              }
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"processAndGenerateMultiSeriesChartData","","","Exception = ",e);
    }
  }
  /**
   * Returns one value per bucket for the graph at graphIdx: the count-weighted mean sum/counts
   * passed through ReportUtils.getTrimValueDouble, so sum 18 and count 3 give 6. Empty buckets and
   * the baseline graph give 0. It returns null on an exception, including when the graph has no
   * map entry because none of its samples was bucketed. A bucket whose counts total zero gives 0/0
   * in double arithmetic, which is NaN rather than an exception.
   */
  public double[] fillPanelJsonInfo(int graphIdx)
  {
    double[] aggregatedSamples = null;
    
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways(className, "fillPanelJsonInfo", "", "", "PanelJsonInfo " + graphIdx);
      }
      aggregatedSamples = new double[numberOfBuckets];
      if (graphIdx == baseLineIdx) 
      {
        for (int i = 0; i < numberOfBuckets; i++) {
          aggregatedSamples[i] = 0;
        }
      } 
      else 
      {
        
        GraphSampleData []  graphSampleDataList=graphSampleBucketdata.get(graphIdx);
        for (int j = 0; j < numberOfBuckets; j++) {
          GraphSampleData graphSampleDt= graphSampleDataList[j];
          if(graphSampleDt!=null){
          aggregatedSamples[j]=ReportUtils.getTrimValueDouble(((graphSampleDt.getGraphSampleData()) / ((graphSampleDt.getCounts()))),1);
          if (ModuleDebugLevel.webDashboardLogs > 3) {
            Log.debugLogAlways(className, "fillPanelJsonInfo", "", "", "graphName = " + graphSampleDt.getGraphName() + ", bucket value = " + bucketData[j]+", graphSampleData = "+ graphSampleDt.getGraphSampleDataList()+", counts = "+ graphSampleDt.getCountsList()+", Agg graphSampleData "+ aggregatedSamples[j]);            
          }
          }
          else{
            aggregatedSamples[j]=0;
          }
        }

      }

      return aggregatedSamples;

    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "fillPanelJsonInfo", "", "", "Exception = ", e);
      aggregatedSamples = null;
    }
    
    return aggregatedSamples;
  }
  
  /**
   * Returns the graph's per-sample values from the stored TimeBasedTestRunData. Derived graphs
   * come from the derived-data processor by derived graph number; others come through
   * WebDashboardChartUtils.getArrSamples with the time-based DTO, the data item count and
   * graphNames. Any exception returns null, which processAndGenerateMultiSeriesChartData then
   * meets as an exception when it indexes the array.
   */
  public double []creatingDataArrayOfGraph(boolean derApp,PanelGraphJsonInfo panelGraphJsonInfo) 
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)  {
        Log.debugLogAlways(className,"creatingDataArrayOfGraph","","","method called.");
      }
      double[] graphDataArray=null;   
      if(derApp){
        graphDataArray = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(panelGraphJsonInfo.getDerGraphNumber()).getArrDerivedSampleData();
      }else{
        graphDataArray=WebDashboardChartUtils.getArrSamples(timeBasedTestRunData.getTimeBasedDTO(panelGraphJsonInfo.getGraphUniqueKeyDTO()),panelGraphJsonInfo.getGraphUniqueKeyDTO(), timeBasedTestRunData.getDataItemCount(),graphNames);
      }
      
      if (ModuleDebugLevel.webDashboardLogs > 3)  {
        Log.debugLogAlways(className,"creatingDataArrayOfGraph","","","method ended data Array is ."+Arrays.toString(graphDataArray));
      }
      return graphDataArray;     
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"creatingDataArrayOfGraph","","","Exception = ",e);
      return null;
    }
  }
  
  /**
   * Same lookup as creatingDataArrayOfGraph but for sample counts, which weight each value in the
   * bucket sums; any exception returns null.
   */
  public long[]creatingCountArrayOfGraph(boolean derApp,PanelGraphJsonInfo panelGraphJsonInfo) 
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)  {
        Log.debugLogAlways(className,"creatingCountArrayOfGraph","","","method called.");
      }
      long[] graphCountArray = null;      
      if(derApp){
        graphCountArray = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(panelGraphJsonInfo.getDerGraphNumber()).getArrDerivedCountData();
      }else{
        graphCountArray=timeBasedTestRunData.getTimeBasedDTO(panelGraphJsonInfo.getGraphUniqueKeyDTO()).getArrCountData();
      }

      if (ModuleDebugLevel.webDashboardLogs > 3)  {
        Log.debugLogAlways(className,"creatingCountArrayOfGraph","","","method ended   for graph count Array is ."+Arrays.toString(graphCountArray));
      }
      return graphCountArray;     
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"creatingCountArrayOfGraph","","","Exception = ",e);
      return null;
    }
  }
  
  /**
   * Returns the live accumulation map rather than a copy, so a caller's changes affect later
   * fillPanelJsonInfo results.
   */
  public LinkedHashMap<Integer, GraphSampleData[]> getGraphSampleBucketdata()
  {
    return graphSampleBucketdata;
  }

  
  /**
   * Accumulator for one graph in one bucket: a running sum of sample times count and a running
   * count, whose ratio fillPanelJsonInfo reports, plus the raw samples and counts in arrival
   * order.
   */
  public class GraphSampleData
  {
    private double graphSampleData;
    private long counts;
    private ArrayList<Double> graphSampleDataList = null;
    private ArrayList<Long> countsList = null;
    private String graphName = null;

    public GraphSampleData()
    {
     graphSampleDataList = new ArrayList<Double>();
     countsList = new ArrayList<Long>();
    }

    public double getGraphSampleData() {
      return graphSampleData;
    }

    public void setGraphSampleData(double graphSampleData) {
      this.graphSampleData = graphSampleData;
    }

    public long getCounts() {
      return counts;
    }

    public void setCounts(long counts) {
      this.counts = counts;
    }

    public ArrayList<Double> getGraphSampleDataList() {
      return graphSampleDataList;
    }

    public void addGraphSampleData(double graphSampleData) {
      this.graphSampleDataList.add(graphSampleData);
    }

    public ArrayList<Long> getCountsList() {
      return countsList;
    }

    public void addCounts(long counts) {
      this.countsList.add(counts);
    }

    public String getGraphName() {
      return graphName;
    }


    public void setGraphName(String graphName) {
      this.graphName = graphName;
    }


  }
 
 
}
