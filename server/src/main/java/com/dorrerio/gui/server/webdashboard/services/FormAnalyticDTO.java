/*
 * Carries a form-analytics request (time range, test run, page/form/field/store vector lists) and
 * turns graph data into summary JSON. Each builder fetches one graph per vector and graph type
 * from DevGraphDataTool, trying the cache first when allowed and falling back to RTG files when
 * the cache gives null or text containing "ERROR:". It parses the result as a JSON object with a
 * "Samples" array and reduces it with getTotalPageView, getTotalCount, getTotalAvg or
 * getTotalSampleCount. getTotalCount scales sums by the progress interval, which
 * getAggregateFormData must store beforehand in a static field and a per-thread slot; the thread
 * slot is cleared when that method ends. Errors are logged and leave partly built results.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.utils.DevGraphDataTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.Scenario;

public class FormAnalyticDTO 
{
	private static String className = "FormAnalyticDTO";
	
	private String startTime;
	private String endTime;
	/**
	 * -1 marks a test run that was never set.
	 */
	private int testRun = -1;
	private boolean strictMode = false;
	private boolean isLongFormat =  false;
	private List<FieldDetail> fieldDetail;
	
	private String pageVectorName;
	private String formVectorName;
	
	private List<PageInfo> pageInfo;
	private boolean aggregateFlag = false;
	
	/**
	 * Written by getAggregateFormData and read by getTotalCount only when the calling thread has
	 * no value of its own; every thread shares it, so the last writer wins and it keeps its value
	 * after the request ends.
	 */
	private static double PROGRESS_INTERVAL; //PROGRESS INTERVAL IN MINS
	
	//PROGRESS INTERVAL IN MINS for the test run of the request handled by the current thread
	private static final ThreadLocal<Double> requestProgressInterval = new ThreadLocal<Double>();
	
	private List<StoreInfo> vectors;

        private short graphId;
	
	public String getStartTime()
	{
		return startTime;
	}
	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}
	public String getEndTime()
	{
		return endTime;
	}
	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}
	public int getTestRun()
	{
		return testRun;
	}
	public void setTestRun(int testRun)
	{
		this.testRun = testRun;
	}
	public boolean isStrictMode()
	{
		return strictMode;
	}
	public void setStrictMode(boolean strictMode)
	{
		this.strictMode = strictMode;
	}
	public boolean isLongFormat()
	{
		return isLongFormat;
	}
	public void setLongFormat(boolean isLongFormat)
	{
		this.isLongFormat = isLongFormat;
	}
	public List<FieldDetail> getFieldDetail()
	{
		return fieldDetail;
	}
	public void setFieldDetail(List<FieldDetail> fieldDetail)
	{
		this.fieldDetail = fieldDetail;
	}
	
	public String getPageVectorName()
	{
		return pageVectorName;
	}
	public void setPageVectorName(String pageVectorName)
	{
		this.pageVectorName = pageVectorName;
	}
	
	public String getFormVectorName()
	{
		return formVectorName;
	}
	
	public void setFormVectorName(String formVectorName)
	{
		this.formVectorName = formVectorName;
	}
	public List<PageInfo> getPageInfo()
	{
		return pageInfo;
	}
	public void setPageInfo(List<PageInfo> pageInfo)
	{
		this.pageInfo = pageInfo;
	}
	public boolean isAggregateFlag()
	{
		return aggregateFlag;
	}
	public void setAggregateFlag(boolean aggregateFlag)
	{
		this.aggregateFlag = aggregateFlag;
	}

	
	public List<StoreInfo> getVectors()
	{
		return vectors;
	}
	public void setVectors(List<StoreInfo> vectors)
	{
		this.vectors = vectors;
	}
	public short getGraphId()
	{
		return graphId;
	}
	public void setGraphId(short graphId)
	{
		this.graphId = graphId;
	}

	/**
	 * Inner (non-static) classes: each instance is tied to an enclosing FormAnalyticDTO.
	 */
	public class FieldDetail
	{
		private String name;
		private String vectorName;
		public String getName()
		{
			return name;
		}
		public void setName(String name)
		{
			this.name = name;
		}
		public String getVectorName()
		{
			return vectorName;
		}
		public void setVectorName(String vectorName)
		{
			this.vectorName = vectorName;
		}
		
	}
	
	/**
	 * One page, its vector and the forms on it; getAggregateFormData reports one entry per
	 * PageInfo.
	 */
	public class PageInfo
	{
		String name;
		String vectorName;
		List<FormDetail> formDetail;
		public String getName()
		{
			return name;
		}
		public void setName(String name)
		{
			this.name = name;
		}
		public String getVectorName()
		{
			return vectorName;
		}
		public void setVectorName(String vectorName)
		{
			this.vectorName = vectorName;
		}
		public List<FormDetail> getFormDetail()
		{
			return formDetail;
		}
		public void setFormDetail(List<FormDetail> formDetail)
		{
			this.formDetail = formDetail;
		}
		
	}
	
	public class FormDetail
	{
		String name;
		String vectorName;
		public String getName()
		{
			return name;
		}
		public void setName(String name)
		{
			this.name = name;
		}
		public String getVectorName()
		{
			return vectorName;
		}
		public void setVectorName(String vectorName)
		{
			this.vectorName = vectorName;
		}
		
	}
	
	public class StoreInfo
	{
		String vectorName;

		public String getVectorName()
		{
			return vectorName;
		}

		public void setVectorName(String vectorName)
		{
			this.vectorName = vectorName;
		}
	}
	
	/**
	 * Treats graphValue as a running total and counts only its rises, so drops and resets between
	 * samples add nothing.
	 */
	public static long getTotalPageView(String data)
	{
	  String method = "getTotalPageView";
	  Float[] dataArray;
	  long count = 0;
    JsonObject dataObj = null;
    JsonArray jsonArray = new JsonArray();
    // An empty data string leaves dataObj null; the next line then throws, the exception is
    // logged, and 0 is returned.
    try{
      
      //Convert nvd data to json format
      if(!data.equals(""))
        dataObj = (JsonObject) new JsonParser().parse(data);
      
      //Get sample data in array form
      jsonArray = (JsonArray) dataObj.get("Samples");
      
      dataArray = new Float[jsonArray.size()];
      
      //Collect graph values of all samples
      for (int i =0 ; i < jsonArray.size(); i++)
      {
        //Get sample object
        JsonObject sampleObj = (JsonObject) jsonArray.get(i);
        
        // A sample without graphValue throws here and ends the whole calculation with the count
        // gathered so far, which is zero because counting happens after this loop.
        dataArray[i] = Float.parseFloat(sampleObj.get("graphValue").toString());
      }
      
      //Calculate total number of page views 
      for(int i = 0; i < ( dataArray.length - 1); i++)
        if((dataArray[i + 1] - dataArray[i]) > 0)
          count += (dataArray[i + 1] - dataArray[i]);
    }catch(Exception e){
      Log.stackTraceLog(className, method, "", "", "Exception", e);
    }
    
		// Values 5, 8, 7, 10 give rises of 3 and 3, so 6. The += narrows each float sum back to
		// long, so a rise of 2.5 from 0 adds only 2.
		return count;
	}
	
	/**
	 * Adds up the positive graphValue samples and multiplies the sum by the progress interval in
	 * minutes. The result is never below zero.
	 */
	public static double getTotalCount(JsonObject dataObj)
	{
	  String method = "getTotalCount";
	  double count=0;
	  JsonArray jsonArray = null;
	  
    try
    {
      //Get sample data in array form
      jsonArray = (JsonArray) dataObj.get("Samples");    
      for (int i =0 ; i <jsonArray.size(); i++)
      {
        //Get sample object
        JsonObject sampleObj = (JsonObject) jsonArray.get(i);
        
        // Zero and negative samples are skipped, so values 2, 0, -1, 3 sum to 5.
        if(Double.parseDouble(sampleObj.get("graphValue").toString()) > 0.0)
          count += Double.parseDouble(sampleObj.get("graphValue").toString());
      }
      
      Double interval = requestProgressInterval.get();
      // The thread's own interval wins and the shared static is the fallback. With a sum of 5 and
      // an interval of 0.5 the result is 2.5; if neither value was ever set, the static defaults
      // to 0 and so does every count.
      count = count * (interval != null ? interval : PROGRESS_INTERVAL);
      
    }catch(Exception e){
      Log.stackTraceLog(className, method, "", "", "Exception", e);  
    }
    
    return (count > 0.0)?count:0.0;

	}
	
	/**
	 * Divides the sum of positive graphValue samples by the sum of those samples' count fields, so
	 * every sample with a non-positive value drops out of both totals.
	 */
	public static float getTotalAvg(JsonObject dataObj)
  {
    String method = "getTotalAvg";
    float avg = 0.0f;
    float totalavg=0.0f;
    long count =0;
    JsonArray jsonArray = null;

    try {
      //Get sample data in array form
      jsonArray = (JsonArray) dataObj.get("Samples");    
      for (int i =0 ; i <jsonArray.size(); i++)
      {
        //Get sample object
        JsonObject sampleObj = (JsonObject) jsonArray.get(i);

        if(Float.parseFloat(sampleObj.get("graphValue").toString()) > 0.0)
        {
          avg += Float.parseFloat(sampleObj.get("graphValue").toString());
          count += Long.parseLong(sampleObj.get("count").toString());
        }
      }

      // Samples (4, count 2), (6, count 3) and (0, count 5) give 10 / 5 = 2; when no positive
      // sample exists, count is 0 and the result is 0 instead of a division by zero.
      if (count > 0)
        totalavg = avg/count; 
      else
        totalavg=0.0f;
      
    } catch (Exception e) {
      Log.stackTraceLog(className, method, "", "", "Exception", e);
    }
    return totalavg;
  }
	
	public static long getTotalSampleCount(JsonObject dataObj)
	{
	  String method = "getTotalSampleCount";
	  long count=0;
	  JsonArray jsonArray = new JsonArray();
                  
    try{
      jsonArray = (JsonArray) dataObj.get("Samples");
     
      //Count calculation
      for (int i =0; i< jsonArray.size(); i++)
      {
        //Get sample object
        JsonObject sampleObj = (JsonObject) jsonArray.get(i);
        // Unlike the other reducers, this adds the count of every sample whatever its graphValue;
        // a missing count stops the sum at the samples already read.
        count += Long.parseLong(sampleObj.get("count").toString());
      }    
      
    }catch(Exception e){
      Log.stackTraceLog(className, method, "", "", "Exception", e); 
    }
    // A negative total is reported as 0.
    return (count > 0) ? count:0;
	}
	
	/**
	 * Builds the per-field object: name plus eight measures, one graph fetch per entry of
	 * graphTypeArray. It relies on getTotalCount, so its totals use this thread's progress
	 * interval if set, otherwise the static value last stored by getAggregateFormData. Only start
	 * time, end time and test run are read from formAnalyticData.
	 */
	public JsonObject getFieldObj(FieldDetail field,FormAnalyticDTO formAnalyticData,DevGraphDataTool devGraphDataTool, int isToUseCache) 
	{
	  String method = "getFieldObj";
	  boolean isNsRtg = true, isCumulative = false;
	  JsonObject obj = new JsonObject();
	  
	  String[] measureArray = new String[8];
	  // Pairs index for index with measureArray; graph types 3 and 4 are fetched twice, first
	  // reduced to averages at x = 2 and 3, then to sample counts at x = 6 and 7.
	  short[] graphTypeArray = { 1, 2, 3, 4, 5, 6, 3, 4};

	  int perf = 10513;
	  try
	  {
	    String startTime = formAnalyticData.getStartTime();
	    String endTime = formAnalyticData.getEndTime();
	    int testRun = formAnalyticData.getTestRun();
	    String vectorName = field.getVectorName();
	    int isNsRtgFileUsed = 2;//parameter is accepting RTG, NS
      measureArray[0] = "totalInteraction";
      measureArray[1] = "totalUniqueInteraction";
      
      measureArray[2] = "avgFillDuration";
      measureArray[3] = "avgHesitationDuration";
      measureArray[4] = "totalLeftBlank";
      measureArray[5] = "totalDropFromField";
      measureArray[6] = "fillDurationSampleCounts";
      measureArray[7] = "hesitationDurationSampleCounts";
      
      obj.addProperty("name", field.getName());

	    // An exception in any iteration ends the loop, so obj keeps the name and only the measures
	    // filled before it.
	    for (int x = 0; x < graphTypeArray.length; x++)
	    {
	      String data = null;

	      if (isToUseCache == 1)
	        data = devGraphDataTool.getGraphDataFromCache(testRun, startTime, endTime, perf, graphTypeArray[x], vectorName, 0, isCumulative);
	      // The RTG-file fallback also covers a cache that is turned off, because data is still
	      // null then.
	      if (data == null || data.contains("ERROR:"))
	        data = devGraphDataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, perf, graphTypeArray[x], vectorName, isNsRtgFileUsed, isNsRtg, isCumulative);
	      JsonObject dataObj = (JsonObject) new JsonParser().parse(data);

	      //Data can be sample sum,sample count and sample average 
	      if( x == 2 || x == 3)	//for field forms (avgFillDuration & avgHesitationDuration)
	        obj.addProperty(measureArray[x],  getTotalAvg(dataObj));
	      else if(x == 6 || x == 7)
	        obj.addProperty(measureArray[x], getTotalSampleCount(dataObj));
	      else
	        obj.addProperty(measureArray[x], getTotalCount(dataObj));
	    }
	  } catch (Exception e)
	  {
	    Log.stackTraceLog(className, method, "", "", "Exception", e);
	  }
		
	  return obj;
	}
	
	/**
	 * Produces {"pages":[{name, view, forms:[...]}]}, one entry per PageInfo. It first stores the
	 * test run's progress interval for getTotalCount, then for each page takes the view count from
	 * graph type 1 and the per-form totals from getFormsData.
	 */
	public static JsonObject getAggregateFormData(FormAnalyticDTO fAData, DevGraphDataTool devGraphDataTool)
	{
	  String method = "getAggregateFormData";
	  String startTime = fAData.getStartTime();
		String endTime = fAData.getEndTime();
		int testRun = fAData.getTestRun();
		int perf = 10213;
		short interactionGT = 1;
		int isNsRtgFileUsed = 2; //parameter is accepting RTG, NS
		boolean isCumulative = false;
		boolean isSearch = true;
		List<PageInfo> pageInfo = fAData.getPageInfo();
		JsonObject obj = new JsonObject();
		JsonArray pageArray = new JsonArray();
		int isToUseCache = 1;
		try {
		  // The cache is used unless nv.fa.readFromRTGCache is set to a value other than 1; a
		  // non-numeric value throws and ends the method before any page is built.
		  if (Config.getIntValue("nv.fa.readFromRTGCache") != null)
		    isToUseCache = Integer.parseInt(Config.getIntValue("nv.fa.readFromRTGCache"));

		  // Converts milliseconds to minutes: 60000 gives 1.0 and 30000 gives 0.5.
		  double progressInterval = Scenario.getProgressInterval(testRun)/(1000.0 *60.0);
		  PROGRESS_INTERVAL = progressInterval;
		  // Both the static and this thread's slot are set; getTotalCount prefers the thread
		  // value, so a concurrent request changing the static does not change this request's
		  // totals.
		  requestProgressInterval.set(progressInterval);
		  Log.debugLogAlways(className, method, "", "", "PROGRESS_INTERVAL: " + progressInterval);

		  for(int index = 0; index < pageInfo.size(); index++)
		  {
		    JsonObject obj1 = new JsonObject();
		    PageInfo page = pageInfo.get(index);
		    String vectorName = page.getVectorName();
		    List<FormDetail> formDetail =  page.getFormDetail();
		    String data = null; 			    

		    if (isToUseCache == 1)
		      data = devGraphDataTool.getGraphDataFromCache(testRun, startTime, endTime, perf, interactionGT, vectorName,0,isCumulative);
		    if (data == null || data.contains("ERROR:"))
		    {
		      data = devGraphDataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, perf, interactionGT, vectorName, isNsRtgFileUsed, isSearch, isCumulative);
		      Log.debugLogAlways(className, method, "", "", "data from RTG file= ");
		    }

		    obj1.addProperty("name", page.getName());
		    // Page views come from the rises in the running total, not from getTotalCount, so the
		    // progress interval does not apply here.
		    obj1.addProperty("view", getTotalPageView(data));

		    obj1.add("forms", getFormsData(formDetail, startTime, endTime, testRun, devGraphDataTool, isToUseCache));
		    pageArray.add(obj1);
		  }
		
		  // Added only after every page succeeds; after an exception the returned object has no
		  // "pages" member.
		  obj.add("pages", pageArray);
    }catch(Exception e)
    {
      Log.stackTraceLog(className, method, "", "", "Exception: ", e);
    }
    finally
    {
      // Removes the per-thread interval so a pooled thread reused for another request falls back
      // to the static value.
      requestProgressInterval.remove();
    }
		
		return obj;
	}
	
  /**
   * Returns one object per form with interaction, submit and failed totals taken from graph types
   * 1, 3 and 5, all reduced by getTotalCount and so scaled by the caller's progress interval.
   */
  public static JsonArray getFormsData(List<FormDetail> formList, String startTime, String endTime, int testRun,DevGraphDataTool devGraphDataTool, int isToUseCache)
	{
	  String method = "getFormsData";
		JsonObject obj;
		JsonArray array = new JsonArray();
		short[] graphTypeArray = {1, 3, 5};
		String[] measureArray = {"interaction", "submit", "failed"};
		boolean isCumulative = false;
		boolean isSearch = true;
		int isNsRtgFileUsed = 2; //parameter is accepting RTG, NS
		
		Log.debugLogAlways(className, method, "", "", "formList: " + formList.size());
		int perf = 10512;

		try 
		{
			// An exception partway stops the loop and returns only the forms finished before it.
			for (int index = 0; index < formList.size(); index++)
			{
				obj = new JsonObject();
				FormDetail form = formList.get(index);
				obj.addProperty("name", form.getName());
				
				//get data from cache memory
				for(int x = 0; x < graphTypeArray.length; x++)
        {
					String data = null;
					if (isToUseCache == 1)
						data  = devGraphDataTool.getGraphDataFromCache(testRun, startTime, endTime, perf, graphTypeArray[x], form.getVectorName(), 0, false);
					if (data == null || data.contains("ERROR:"))
					{
						data = devGraphDataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, perf, graphTypeArray[x], form.getVectorName(), isNsRtgFileUsed, isSearch, isCumulative);
					}
					Log.debugLogAlways(className, method, "", "", "data from RTG file ");

          JsonObject dataObj = (JsonObject) new JsonParser().parse(data);
					
					
					if( x == 0)
						obj.addProperty(measureArray[x],  getTotalCount(dataObj));
					else if(x == 1)
						obj.addProperty(measureArray[x], getTotalCount(dataObj));
					else
						obj.addProperty(measureArray[x], getTotalCount(dataObj));
				}
				array.add(obj);
			}
		} catch (Exception e)
    {
	  Log.stackTraceLog(className, method, "", "", "Exception: ", e);
		}

		return array;
	}	
	
	/**
	 * Returns null when no vectors were given, otherwise one throughput object per store vector in
	 * list order.
	 */
	public static JsonArray getStoreTrendData(FormAnalyticDTO formAnalyticData, DevGraphDataTool devGraphDataTool)
	{
	  String method = "getStoreTrendData";
	  JsonArray array =null;
	  Log.debugLogAlways(className, method, "", "", "Method Start");
    List<StoreInfo> vectors = formAnalyticData.getVectors();
    
		array = new JsonArray();
		
		try
		{
		  if (vectors == null)
		    return null;
		  
      for (int i = 0; i < vectors.size(); i++)
      {
      array.add(getAverageThroughput(formAnalyticData, devGraphDataTool, vectors.get(i).getVectorName()));
      }
		} catch (Exception e)
    {
	  Log.stackTraceLog(className, method, "", "", "Exception: ", e);
		}

		return array;
	}
	
	
	/**
	 * Reports the average received (graph type 7) and transmit (graph type 9) throughput as
	 * strings, plus the store name. Unlike the other builders, it always tries the cache first,
	 * whatever nv.fa.readFromRTGCache says.
	 */
	private static JsonObject getAverageThroughput(FormAnalyticDTO formAnalyticData, DevGraphDataTool devGraphDataTool, String vectorName)
  {
	  String method = "getAverageThroughput";
    String data = null;
    JsonObject obj = null;
    int perf = 10267;
    boolean isCumulative = false;
    boolean isSearch = false;
    int isNsRtgFileUsed = 2;
    String startTime = formAnalyticData.getStartTime();
    String endTime = formAnalyticData.getEndTime();
    int testRun = formAnalyticData.getTestRun();

    obj = new JsonObject();
    short[] graphTypeArray = { 7, 9 };
    try
    {

      for (int x = 0; x < graphTypeArray.length; x++)
      {
        data = devGraphDataTool.getGraphDataFromCache(testRun, startTime, endTime, perf, graphTypeArray[x], vectorName,0, isCumulative);
        if (data != null && !data.contains("ERROR:"))
          Log.debugLogAlways(className, method, "", "", "getting data from normal cache");
        else
        {
          data = devGraphDataTool.getGraphDataFromRTGFiles(testRun, startTime, endTime, perf, graphTypeArray[x], vectorName,isNsRtgFileUsed, isSearch, isCumulative);
          Log.debugLogAlways(className, method, "", "", "getting data from RTG file");
        }

        JsonObject dataObj = (JsonObject) new JsonParser().parse(data);
        
        if( x < 1 )
          obj.addProperty("avgReceivedThroughput", String.valueOf(getTotalAvg(dataObj)));
        else
          obj.addProperty("avgTransmitThroughput", String.valueOf(getTotalAvg(dataObj)));
        
        // The store name is the fourth '>'-separated part, so "a>b>c>Store1" gives "Store1"; a
        // vector with fewer parts throws, and the object keeps any throughput already added but no
        // storeName.
        String storeName = vectorName.split(">")[3];
        
        obj.addProperty("storeName", storeName);
        
      }

    } catch (Exception e)
    {
      Log.stackTraceLog(className, "getStoreTrendData", "", "", "Exception: ", e);
    }
    return obj;

  }
}
