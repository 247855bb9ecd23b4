package com.dorrerio.gui.client;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Calendar;

import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

/****************************************************
 * This class is used to create time series and keep corresponding data set
 * GraphUniqueKeyDTO is DTO object which is unique for a graph, so datasets are maintained with respect to it
 * 
 * 
 */

public class GraphTimeSeries implements Cloneable {

  /**
   * The fields are public and are read and written directly by other classes, so the flags below
   * are not private state.
   */
  private String className = "GraphTimeSeries";
  private RightPane rightPane;
  
  public String timeSeriesTitle = "";
  public double dataMaxPointVal = 0; //Max value of points in whole scenario timeseries

  
  private TimeSeries visibleGraphTimeSeries;//It holds whole scenario time series

  /**
   * Defaults to true and is overwritten from the panel properties each time getChangedTimeSeries
   * runs.
   */
  public boolean isElapsed = true;
  
  private Color lineColor;
  
  private GraphUniqueKeyDTO graphUniqueKeyDTO; //Unique key of the graph
  
  //It holds whether data series is empty or having value in dataset that means it will have 0.0(as data series will be
  //always have some value in dataset we will check it with the count),this will be completed during refreshing
  //or during initialization of series in arraylist that is given below,we are calling it after adding all datasets in series.
  public boolean isSeriesEmpty = false;
  /**
   * Counts the samples that were empty or NaN, not the filled ones. clearSeries resets it, and it
   * is compared with the data item count to set isSeriesEmpty.
   */
  public int nonEmptySeries = 0;

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
	return graphUniqueKeyDTO;
}

 public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
	this.graphUniqueKeyDTO = graphUniqueKeyDTO;
}

/*********************************************** 
 * @param rightPane2
 * @param graphUniqueKeyDTO2
 ************************************************/
  GraphTimeSeries(RightPane rightPane2, GraphUniqueKeyDTO graphUniqueKeyDTO) {
	 
    try 
    {
       
      // The clone is used only for the caption lookup. The field keeps the caller's own instance.
      GraphUniqueKeyDTO graphUniqueKeyDTO2 = (GraphUniqueKeyDTO) graphUniqueKeyDTO.clone();
      
      this.graphUniqueKeyDTO = graphUniqueKeyDTO;
      this.rightPane = rightPane2;

      // Needs Start.lowerPane to be set up. If anything here throws, the exception is only logged
      // and visibleGraphTimeSeries stays null.
      timeSeriesTitle = Start.lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO2);
      
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "GraphTimeSeries", "", "", "Method Called. graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", timeSeriesTitle = " + timeSeriesTitle + ", graphUniqueKeyDTO2 = " + graphUniqueKeyDTO2);
      // With Millisecond periods, two samples whose timestamps fall in the same millisecond map to
      // one period, and the second add is rejected.
      visibleGraphTimeSeries = new TimeSeries(timeSeriesTitle, Millisecond.class);
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "GraphTimeSeries", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", Exception - ", e);
    }
  }
  
/***********************************************************************
* This constructor to initialize GraphTimeSeries object for time series panel
* @param rightpane rightpane
* @param graphUniqueKeyDTO2 TimeBasedTestRunData DTO
* @param timeSeriesName time series name
************************************************************************/
  GraphTimeSeries (RightPane rightPane2, GraphUniqueKeyDTO graphUniqueKeyDTO2, String timeSeriesName)
  {
    try
    {
      this.graphUniqueKeyDTO = graphUniqueKeyDTO2;
      this.rightPane = rightPane2;
      this.timeSeriesTitle= timeSeriesName;
      
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "GraphTimeSeries", "", "", "Method Called. graphUniqueKeyDTO = " + graphUniqueKeyDTO2 + ", timeSeriesTitle = " + timeSeriesName);
      
      visibleGraphTimeSeries = new TimeSeries(timeSeriesName, Millisecond.class);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "GraphTimeSeries:constructor", "", "", "Exception - ", e);
    }
  }
  
  public TimeSeries getVisibleGraphTimeSeries() {
		return visibleGraphTimeSeries;
	}

public void setVisibleGraphTimeSeries(TimeSeries visibleGraphTimeSeries) {
	this.visibleGraphTimeSeries = visibleGraphTimeSeries;
}
  
  /*********************************************** 
   * This function initialize data set and time series. for whole series and data series
   ************************************************/
  public void initGraphSeriesDataSet(TimeBasedTestRunData dto)
  {
    try
    {
      double dataValue = 0;
      
      long timeStamp = 0;
      
      long interval = rightPane.testRunData.interval;
      
      // Change events are turned off while the loop bulk-adds samples, and setNotify(true) at the
      // end fires a single update instead of one per sample.
      visibleGraphTimeSeries.setNotify(false);
  
      for (int dataItemCount = 0; dataItemCount < dto.getDataItemCount(); dataItemCount++)
      {
        dataValue = dto.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, dataItemCount);
        timeStamp = dto.getTimeStampByIndex(dataItemCount);

        addDataItemToWholeScenSeries(dataValue, rightPane.testRunData.trStartTimeStamp, interval, timeStamp);//add to Whole Scen Series
      }
      // Marks the series empty only when every sample was empty or NaN. The count > 0 guard keeps
      // a graph with no samples from being flagged; 5 items and 5 empty samples gives true.
      if ((dto.getDataItemCount() > 0) && (dto.getDataItemCount() == nonEmptySeries))
      {
        isSeriesEmpty = true;
      }
    
      visibleGraphTimeSeries.setNotify(true);
    }
    catch (Exception ex)
    {
    	
        Log.errorLog(className, "initGraphSeriesDataSet", "","", "Exception - " + ex);
    }
  }

  /********************************************************* 
   * @param properties
   * @param dto
   * @return TimeSeries
   * This method is called when properties window is OK and time series needs to be refreshed
   *********************************************************/
  public TimeSeries getChangedTimeSeries(PanelProperties properties,TimeBasedTestRunData dto)
  {
    try
    {
    if(Start.debugLevel > 1) Log.debugLogAlways(className, "getChangedTimeSeries","","","visibleGraphTimeSeries = " + visibleGraphTimeSeries);
    // Rebuilding uses the same empty-sample rule as initGraphSeriesDataSet, so clearing first also
    // zeroes the count.
    isElapsed = properties.isElapsedTime(); 

    // we will refresh the visible graph as the properties has been OK'ed
    //and due to this reason option of viewing (Whole scen avg) or data will come in dropdown of series

    //and we will remove and determine to clear visible time series
    if(visibleGraphTimeSeries != null)
      clearSeries(visibleGraphTimeSeries, timeSeriesTitle);
    else
      visibleGraphTimeSeries = new TimeSeries(timeSeriesTitle, Millisecond.class);

    visibleGraphTimeSeries.setNotify(false);

    // When the graph is not held in memory, the caller gets back the cleared, empty series and no
    // samples are loaded.
    if (!dto.isGraphExistInMemory(graphUniqueKeyDTO))
    {
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "getChangedTimeSeries","","","visibleGraphTimeSeries = " + visibleGraphTimeSeries + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO + " Not available in TBTRD.");
      visibleGraphTimeSeries.setNotify(true);
      return visibleGraphTimeSeries;
    }
    // Timeseries is exist in TBTRD
    double dataValue;
    long timeStamp;
    for (int dataItemCount = 0; dataItemCount < dto.getDataItemCount(); dataItemCount++)
    {
      dataValue = dto.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, dataItemCount);
      timeStamp = dto.getTimeStampByIndex(dataItemCount);

      addDataItemToWholeScenSeries(dataValue, rightPane.testRunData.trStartTimeStamp, rightPane.testRunData.interval, timeStamp);
    }
    if ((dto.getDataItemCount() > 0) && (dto.getDataItemCount() == nonEmptySeries))
    {
      isSeriesEmpty = true;
    }
    visibleGraphTimeSeries.setNotify(true);
    }catch (Exception ex) {
    	 
      Log.stackTraceLog(className, "getChangedTimeSeries","","", "Exception - ", ex);
    }
    return visibleGraphTimeSeries;
  }



 /**************************************************************
   * This function is called every times in refreshing time when the data is refreshed in testRunData
   * After updating this data to time series, it refreshes the time series
   * 
   **************************************************************/
  public synchronized void updateDataSet(TimeBasedTestRunData dto)
  {
    try
    {
      int dataItemCount = dto.getDataItemCount();     
      // With no samples there is nothing to add, and the empty flag is left unchanged.
      if(dataItemCount  == 0) //No data available, return
      {
        
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateDataSet","","", "dataItemCount = " + dto.getDataItemCount());
        return;
      }
      // Index of the newest sample. Only this one is appended on a normal refresh.
      int lastGraphDataIndex = dataItemCount - 1;
      // Once all samples are averaged, a moving graph appends the newest point and drops aged
      // ones, and any other graph is rebuilt from every sample.
      if ((dto.isAllSampleAveragingDone()))
      {
        if (Start.debugLevel > 2) Log.debugLogAlways(className, "updateDataSet","","", "Averaging of all samples is being done. isMovingGraph = " + dto.isMovingGraph());
        if (dto.isMovingGraph())
        {
          double dataValue = dto.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, lastGraphDataIndex);
          long timeStamp = dto.getTimeStampByIndex(lastGraphDataIndex);
          // trStartTimeStamp and interval are only written to the log inside the add method and do
          // not move the point.
          boolean isDataSampleAdded = addDataItemToWholeScenSeries(dataValue, dto.testRunData.trStartTimeStamp, rightPane.testRunData.interval, timeStamp);
          //Removed samples which are aged.
          if (isDataSampleAdded)
            visibleGraphTimeSeries.removeAgedItems(true);
          else
            Log.debugLogAlways(className, "updateDataSet","","", "Aged Data sample not removed, as last data sample was not added in the series.");
        }
        else
          refreshingAllTimeSeriesWithData(dto);
      }
      else
      {
        double dataValue = dto.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, lastGraphDataIndex);
        long timeStamp = dto.getTimeStampByIndex(lastGraphDataIndex);
        // When the last sample is not available, nothing is appended on this refresh.
        if (dto.isLastSampleAvailable())
        {
          addDataItemToWholeScenSeries(dataValue, dto.testRunData.trStartTimeStamp, rightPane.testRunData.interval, timeStamp);
        }
      }
      if ((dto.getDataItemCount() > 0) && (dto.getDataItemCount() == nonEmptySeries))
      {
        isSeriesEmpty = true;
      }
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "updateDataSet", "", "", "Exception", ex);
    }
  }

  /******************
   * This function clears the visible time series
   *********************/
  public void restartTimeSeries()
  {
    try 
    {
      clearSeries(visibleGraphTimeSeries, "visibleGraphTimeSeries");
    }
    catch (Exception ex)
    {
      Log.errorLog(className, "restartTimeSeries","","", "Exception - "+ex);
    }

  }

  /********************************************************************
   * This function clears the given time series and resets the empty sample count
   ********************************************************************/
   private synchronized void clearSeries(TimeSeries series, String seriesName)
  {
    try
    {
      if (series != null)
      {
        series.clear();
      }
      // The empty-sample count is reset along with the series so that the next all-empty check
      // counts only the samples added after the clear.
      nonEmptySeries = 0;  
      isSeriesEmpty = false;

    }
    catch (Exception ex) 
    {
      Log.stackTraceLog(className, "clearSeries","","", "Exception in clearing series = " + seriesName, ex);
    }

  }

  
/*********************************************************************************************************
* Adds the data sample to the visible time series at the given time stamp
 * @param dataValue input data for fill
 * @param trStartTime
 * @param interval
 * @param rvTimeStamp
 * @return true if the sample was added
 *********************************************************************************************************/
  private synchronized boolean addDataItemToWholeScenSeries(double dataValue, long trStartTime, long interval, long rvTimeStamp)
  {
    boolean isAdded = true;
    try
    {
      if (Start.debugLevel > 1)
       Log.debugLogAlways(className, "addDataItemToWholeScenSeries","","", "dataValue = " + dataValue + ", trStartTime = " + trStartTime + ", interval = " + interval + ", timeStamp = " + rvTimeStamp + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
      
      // An offset of 0 uses the timestamp unchanged. A failed conversion returns null, and the add
      // below then fails inside its own catch.
      Millisecond currentTime = getTimeInMillisecondFormat(rvTimeStamp, 0);
      if (TimeBasedDataUtils.isEmptyORNaNSample(dataValue))  //If data is NAN or empty we add series with null data
      {                                                      //and increment the count of empty samples
        if (Start.debugLevel > 2)
         Log.debugLogAlways(className, "addDataItemToWholeScenSeries", "dataValue is either NAN or Empty So adding series with null data  ", "", "");
        // The count goes up before the add, so an empty sample that is rejected as a duplicate
        // still counts.
        nonEmptySeries++;
        try
        {
          // A null value is kept as a gap in the line instead of being plotted as zero.
          visibleGraphTimeSeries.add(currentTime, null);
        }
        catch (Exception ex)
        {
          Log.debugLogAlways(className, "addDataItemToWholeScenSeries","","", " Warning - " + ex.getMessage());
          isAdded = false;
        }
      }
      else
      {
        // Values are rounded to 3 decimals before plotting; 2.34567 is stored as 2.346.
        double roundedValue = getDoubleValue(dataValue);
        try
        {
          // TimeSeries.add throws SeriesException for a period that is already present, and the
          // method then returns false.
          visibleGraphTimeSeries.add(currentTime, roundedValue);
        }
        catch (Exception ex)
        {
          Log.debugLogAlways(className, "addDataItemToWholeScenSeries","","", " Warning - " + ex.getMessage());
          isAdded = false;
        }
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "addDataItemToWholeScenSeries","","","Exception - " +
                     "dataValue = " + dataValue +
                     ", trStartTime = " + trStartTime +
                     ", interval = " + interval + 
                     ", timeStamp = " + rvTimeStamp +
                     ", Graph Time series num is - " + graphUniqueKeyDTO, ex);
      isAdded = false;
    }
    return isAdded;
  }
  
  /**********************************************
   * Clears the series and refills it with all samples of the given data.
   **********************************************/
  private void refreshingAllTimeSeriesWithData(TimeBasedTestRunData dto)
  {
    try
    {
      // Clearing resets the empty-sample count before the refill, so the check below reflects only
      // this pass.
      clearSeries(visibleGraphTimeSeries, "elpasedWholeScenTimeSeries");
      double dataValue;
      long timeStamp;
      visibleGraphTimeSeries.setNotify(false);
      long interval = rightPane.testRunData.interval;
      for (int dataItemCount = 0; dataItemCount < dto.getDataItemCount(); dataItemCount++)
      {
        dataValue = dto.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, dataItemCount);
        timeStamp = dto.getTimeStampByIndex(dataItemCount);

        addDataItemToWholeScenSeries(dataValue, dto.testRunData.trStartTimeStamp, interval, timeStamp);
      }
      if ((dto.getDataItemCount() > 0) && (dto.getDataItemCount() == nonEmptySeries))
      {
        isSeriesEmpty = true;
      }
      visibleGraphTimeSeries.setNotify(true);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "refreshingAllTimeSeriesWithData", "", "", "Exception", ex);
    }
  }
  
  /*********************************************************
   * @param value
   * @return value rounded half up to 3 decimal places, 0 on error
   *********************************************************/
  private double getDoubleValue(double value)
  {
    try 
    {
      // BigDecimal.valueOf takes the value as it is shown, and NaN or infinity throw, so 0 is
      // returned for them.
      return BigDecimal.valueOf(value).setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
    }catch (Exception e)
    {
      return 0;
    }
    
  }
  
  public Millisecond getTimeInMillisecondFormat(long testRunTimeStamp, long offset) {
	  try {
	      long reportVectorTimestamp = testRunTimeStamp - offset;
	      // Times are read in the test run's time zone, so points land on the wall-clock times of
	      // the test run.
	      Calendar calendar = Calendar.getInstance(Start.rightPane.testRunData.trTimeZone);
	      calendar.setTimeInMillis(reportVectorTimestamp);
	      return new Millisecond(calendar.getTime());
	  } catch (Exception ex) {
	      ex.printStackTrace();
	      return null;
	  }
	  }
  
  /**
   * This is a shallow copy, so the clone shares the same TimeSeries, key, pane and colour.
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
  
	public Color getLineColor() {
		return lineColor;
	}


	public void setLineColor(Color constantColor) {
		this.lineColor = constantColor;
	}
}
