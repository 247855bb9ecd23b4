/*
 * Produces the data behind derived graphs, which are graphs computed from expressions over other
 * graphs, and turns it into JFreeChart time series. getDerivedData and
 * getDerivedDataForSpecifiedPanel first check whether the requested derived graphs already exist.
 * If not, they parse each expression into the unique source graph keys it references. When every
 * source graph is already loaded, the DerivedDataProcessor of the held TimeBasedTestRunData
 * generates the data locally. Otherwise a time-based object is requested from the dashboard
 * servlet with a DerivedDataDTO and merged into the held data. The series builders then pair each
 * derived sample array with the shared timestamp array, using either absolute times or times
 * relative to the first sample for baseline and zoom views.
 */
package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;
import pac1.Bean.rptUtilsBean;

public class DerivedDataLayer {

  /**
   * Passed as the class argument to every Log call in this class.
   */
  String className = "DerivedDataLayer";

  /**
   * Test run number sent in the dashboard request built by getTBTRDForDerivedGraph; nothing else
   * here reads it.
   */
  private int testrun;

  /**
   * Set to true by getTimeSeriesForDerivedGraph only when every sample is empty or NaN; once true
   * it stays true until setSeriesEmpty(false) is called.
   */
  private boolean isSeriesEmpty = false;

  /**
   * Counts the empty or NaN samples added by getTimeSeriesForDerivedGraph. It is compared with the
   * item count to set isSeriesEmpty through a local int count, and is reset on each call.
   */
  private byte nonEmptySeries = 0;

  public boolean isSeriesEmpty() {
    return isSeriesEmpty;
  }

  public void setSeriesEmpty(boolean isSeriesEmpty) {
    this.isSeriesEmpty = isSeriesEmpty;
  }

  public byte getNonEmptySeries() {
    return nonEmptySeries;
  }

  public void setNonEmptySeries(byte nonEmptySeries) {
    this.nonEmptySeries = nonEmptySeries;
  }

  /**
   * Held test-run data that every lookup in this class reads and that fetched derived graphs are
   * merged into; its DerivedDataProcessor owns the derived graph list and sample arrays.
   */
  private TimeBasedTestRunData timeBasedTestRunData = null;

  /**
   * Stores both values as given; a null data object is only checked in getExpressionGraphNumbers,
   * getDerivedData and getDerivedDataForSpecifiedPanel, so other methods rely on the enclosing try
   * blocks when it is null.
   */
  public DerivedDataLayer(TimeBasedTestRunData timeBasedTestRunData, int testrun) {
    this.timeBasedTestRunData = timeBasedTestRunData;
    this.testrun = testrun;

    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "DerivedDataLayer:Constructor", "", "", "Derived Data Layer Intialized with testRun = " + testrun);
  }

  /**
   * Packs index-aligned parallel arrays into one DTO: position i of each array describes the same
   * derived graph, as derivedGraphGrabber fills them. Only the number array is null-checked, so
   * null names, formulas or patterns are stored as given.
   */
  public DerivedDataDTO getDerivedDataDTOObj(String[] arrGraphNames, int[] arrDerivedGraphNumber, String[] arrDerivedGraphExpression, String[] arrPatternExpressions, String[] arrPattern)
  {
    try
    {
      if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getDerivedDataDTOObj", "", "", "Method Called.");

      if (arrDerivedGraphNumber == null)
      {
        if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getDerivedDataDTOObj", "", "", "The Array of Requested Derived Graph Numbers must not be null.");
        return null;
      }

      DerivedDataDTO derivedDataDTO = new DerivedDataDTO();

      derivedDataDTO.setArrDerivedGraphNumber(arrDerivedGraphNumber);
      derivedDataDTO.setArrDerivedGraphFormula(arrDerivedGraphExpression);
      derivedDataDTO.setArrDerivedGraphName(arrGraphNames);
      derivedDataDTO.setArrPatternFormula(arrPatternExpressions);
      derivedDataDTO.setArrPattern(arrPattern);
      return derivedDataDTO;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Filters the keys down to those not loaded in the held data. For example, keys A, B and C with
   * only B missing give [B].
   */
  public GraphUniqueKeyDTO[] getNotActivatedGraphNumbers(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
  {
    try
    {
      if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getNotActivatedGraphNumbers", "", "", "Method Called.");

      ArrayList<GraphUniqueKeyDTO> arrGraphNumbers = new ArrayList<GraphUniqueKeyDTO>();

      // Empty input returns null, which is the same result as "every graph is loaded";
      // getDerivedData and getDerivedDataForSpecifiedPanel only call this after getting a non-null
      // key array.
      if (arrGraphUniqueKeyDTO == null || arrGraphUniqueKeyDTO.length <= 0)
      {
        if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getNotActivatedGraphNumbers", "", "", "Graph Numbers must not be null or blank");
        return null;
      }

      for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++)
      {
        if(!timeBasedTestRunData.isGraphExistInMemory(arrGraphUniqueKeyDTO[i]))
        {
          arrGraphNumbers.add(arrGraphUniqueKeyDTO[i]);
        }
      }

      // A null result means there is nothing to fetch, and the callers take it as the signal to
      // generate locally.
      if (arrGraphNumbers.size() == 0)
      {
        return null;
      }

      else
      {
        return arrGraphNumbers.toArray(new GraphUniqueKeyDTO[arrGraphNumbers.size()]);
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getNotActivatedGraphNumbers", "", "", "Exception - ",  ex);
      return null;
    }
  }

  /**
   * Flattens the source graph keys of all expressions into one list without duplicates, keeping
   * first-seen order. For example, "A+B" and "B*C" give [A, B, C].
   */
  public GraphUniqueKeyDTO[] getUniqueGraphNumbersFromExpressionList(String[] arrDerivedGraphExpression)
  {
    try
    {
      if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getUniqueGraphNumbersFromExpressionList", "", "", "Method Called.");

      if (arrDerivedGraphExpression == null || arrDerivedGraphExpression.length == 0)
      {
        if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getUniqueGraphNumbersFromExpressionList", "", "", "Derived Expression List must not be null.");
        return null;
      }

      ArrayList<GraphUniqueKeyDTO> arrGraphNumbers = new ArrayList<GraphUniqueKeyDTO>();

      for (int i = 0; i < arrDerivedGraphExpression.length; i++)
      {
        // getExpressionGraphNumbers never returns null, so size() here is always defined.
        ArrayList<GraphUniqueKeyDTO> arr  = getExpressionGraphNumbers(arrDerivedGraphExpression[i]);

        for(int j = 0; j < arr.size(); j++){
          GraphUniqueKeyDTO graphUniqueKeyDTO = arr.get(j);

          // Duplicates are detected with contains, so two keys count as the same only if
          // GraphUniqueKeyDTO.equals says they are.
          if(!arrGraphNumbers.contains(graphUniqueKeyDTO))
            arrGraphNumbers.add(graphUniqueKeyDTO);
        }
      }

      // Null means no expression referenced a graph that the graph names could resolve;
      // getDerivedData treats that as an incompatible panel.
      if (arrGraphNumbers.size() == 0)
      {
        return null;
      }

      else
      {
        return arrGraphNumbers.toArray(new GraphUniqueKeyDTO[arrGraphNumbers.size()]);
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getUniqueGraphNumbersFromExpressionList", "", "", "Exception -",  ex);
      return null;
    }

  }
  /**
   * Resolves one expression into the graph keys it references. The processor splits it into
   * tokens, and each token into at least group id, graph id and vector name. The method returns an
   * empty list, never null, when there is no data object; an exception keeps only the keys
   * collected before it.
   */
  public ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String derivedGraphExpression){
    if (Start.debugLevel > 0)
    Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "derivedGraphExpression = " + derivedGraphExpression);

    ArrayList<GraphUniqueKeyDTO> arr  = new ArrayList<GraphUniqueKeyDTO>();

    try{

      if (timeBasedTestRunData == null)
      {
        if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "TimeBasedTestRunData object must not be null.");
        return arr;
      }

      DerivedDataProcessor derivedDataProcessor = timeBasedTestRunData.getDerivedDataProcessor();

      // The processor's tokenizer decides the token boundaries; this method only consumes the
      // resulting tokens in order.
      String[] arrDerivedExpressions = derivedDataProcessor.getTokens(derivedGraphExpression);

      GraphNames graphNames = timeBasedTestRunData.getGraphNamesObj();

      for (int i = 0; i < arrDerivedExpressions.length; i++)
      {
        // Get String Array
        String[] arrGraphNumbers = derivedDataProcessor.getStringArray(arrDerivedExpressions[i]);

        // A token that cannot be split is logged and skipped, so the remaining tokens are still
        // resolved.
        if (arrGraphNumbers == null)
        {
          if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "Error in Parsing Expression Token = " + arrDerivedExpressions[i]);
        }
        else
        {
          String groupId = arrGraphNumbers[0].trim();
          // The group id is normalised by replaceDerivedFunName before Integer.parseInt sees it,
          // so the parse below works on the normalised text.
          groupId = ParseDerivedExp.replaceDerivedFunName(groupId);
          String graphId = arrGraphNumbers[1].trim();
          String vectorName = arrGraphNumbers[2].trim();

          //this is because every Vector's name is kept in [VEC_NAME] format
          vectorName = vectorName.replace("[", "");
          vectorName = vectorName.replace("]", "");

          if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getExpressionGraphNumbers", "", "", "groupId = " + groupId + ", graphId = " + graphId + ", vector Name = " + vectorName);
          // A key is kept only when the group id is not blank and the graph names return a data
          // index other than -1. A non-numeric id throws NumberFormatException, which ends the
          // scan with the keys gathered so far.
          if (groupId != null && !groupId.trim().equals("") && graphNames.getGraphDataIdxByGrpIdGraphIdVecName(Integer.parseInt(groupId), Integer.parseInt(graphId), vectorName) != -1)
          {
              // The same parsed ids and bracket-free vector name are used to build the key, and
              // the graph names object is passed along with them.
              GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId), vectorName, graphNames);
              arr.add(graphUniqueKeyDTO);
          }
        }
      }
    }catch(Exception ex){
      Log.stackTraceLog(className, "getExpressionGraphNumbers", "", "", "Exception - ", ex);
    }
    return arr;
  }

  /**
   * True when the processor's derived graph number list holds this number; the int is boxed, so
   * contains compares Integer values. Any exception, such as missing data or no processor, gives
   * false.
   */
  public boolean isDerivedGraphExist(int derivedGraphNumber)
  {
    try
    {
      if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "isDerivedGraphExist", "", "", "Method Called. derivedGraphNumber = " + derivedGraphNumber);

      return timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphNumbers().contains(derivedGraphNumber);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "isDerivedGraphExist", "", "", "Exception - ",  ex);
      return false;
    }
  }

  /**
   * True only if every requested number already exists, and false at the first one missing. An
   * empty array gives true; a null array throws, and the callers' try blocks turn that into false.
   */
  private boolean isDerivedGraphAvailable(int[] arrDerivedGraphNumber)
  {
    if (Start.debugLevel > 0)
    Log.debugLogAlways(className, "isDerivedGraphAvailable", "", "", "Method Called.");

    for(int index = 0 ; index < arrDerivedGraphNumber.length ; index++)
    {
      if(!isDerivedGraphExist(arrDerivedGraphNumber[index]))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Makes sure every requested derived graph has data. Already-existing graphs return at once.
   * Loaded sources are generated locally. Otherwise a worker fetches from the dashboard server and
   * merges, and this call blocks until that finishes. The result is false only for missing data,
   * an incompatible panel or an exception; a failed fetch still returns true.
   */
  public boolean getDerivedData(int[] arrDerivedGraphNumber, String[] arrDerivedGraphExpression, String[] arrGraphNames, String[] arrPatternExpressions, String[] arrPattern)
  {
    try
    {
      if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getDerivedData", "", "", "Method Called.");


      if (timeBasedTestRunData == null)
      {
        if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getDerivedData", "", "", "TimeBasedTestRunData object must not be null.");
        return false;
      }

      // Fetched once here and reused for local generation below.
      DerivedDataProcessor derivedDataProcessor = timeBasedTestRunData.getDerivedDataProcessor();

      if(isDerivedGraphAvailable(arrDerivedGraphNumber))
      {
        if(Start.debugLevel > 0 )
          Log.debugLogAlways(className, "getDerivedData", "", "", "Derived Graph is already available.");
        return true;
      }

      // Keys are computed before the null check on the expressions, because
      // getUniqueGraphNumbersFromExpressionList already returns null for a null or empty array.
      final  GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs = getUniqueGraphNumbersFromExpressionList(arrDerivedGraphExpression);
      if(arrGraphUniqueKeyDTOs==null||arrDerivedGraphExpression==null){
        Log.errorLog(className, "getDerivedData", "", "", "Panel is not compatible");
        return false;
      }


      // Null here means every source graph is already in memory, so no server call is needed. The
      // name, expression and pattern arrays are indexed by i, so each must be at least as long as
      // the number array.
      if (getNotActivatedGraphNumbers(arrGraphUniqueKeyDTOs) == null)
      {
        for (int i = 0; i < arrDerivedGraphNumber.length; i++)
        {
          if (isDerivedGraphExist(arrDerivedGraphNumber[i]))
          {
            if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getDerivedData", "", "", "Derived Data is already available for Derived Graph. Derived Graph Number = " + arrDerivedGraphNumber[i]);
          }
          else
          {
            if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getDerivedData", "", "", "Creating Derived Graph Data for Derived Graph Number = " + arrDerivedGraphNumber[i]);

            // The processor is re-initialised before each generation, using the timestamp array
            // length as the sample count.
            derivedDataProcessor.init(timeBasedTestRunData, timeBasedTestRunData.getTimeStampArray().length);
            derivedDataProcessor.genDerivedDataByTBTRD(arrGraphNames[i], arrDerivedGraphNumber[i], arrDerivedGraphExpression[i], arrPatternExpressions[i], arrPattern[i]);
          }
        }
        // All Derived Graphs Created
        return true;
      }

      // Reached only when at least one source graph is missing from memory; the DTO carries every
      // requested derived graph, not only the missing ones.
      final DerivedDataDTO derivedDataDTOObj = getDerivedDataDTOObj(arrGraphNames, arrDerivedGraphNumber, arrDerivedGraphExpression, arrPatternExpressions, arrPattern);

      // Worker steps in order: show the progress bar, fetch, reset the last maxima, merge into the
      // held data, hide the bar. Each helper it calls catches its own exceptions, so the bar is
      // hidden on both the success path and the null path.
      final Runnable callDerivedThread = new Runnable()
      {
        @Override
        public void run()
        {
          Start.progressBar.setLabelMsg("Loading Derived Graph(s) Data. Please Wait.....");
          Start.progressBar.setVisible(true);
          TimeBasedTestRunData timeBasedObjDerived = getTBTRDForDerivedGraph(derivedDataDTOObj, arrGraphUniqueKeyDTOs);
          if (timeBasedObjDerived != null)
          {
            // Last maxima are recomputed on the fetched object before it is merged, so the merged
            // derived graph info already carries them.
            resetDerivedLastMaxAndMinData(timeBasedObjDerived);
            postProcessingOfTimeBasedObj(timeBasedObjDerived);
          }
          else
          {
            if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getDerivedData", "", "", "Getting Time Based object null. Please check error Logs.");
          }
          Start.progressBar.setVisible(false);
        }
      };

      // The Thread is used only as a Runnable; the executor calls its run() on a pool thread, so
      // this Thread is never started itself.
      Thread derivedDataThread = new Thread(callDerivedThread, "derivedDataThread");

      // Run the request on an executor and wait until it is finished
      ExecutorService executor = Executors.newCachedThreadPool();
      executor.execute(derivedDataThread);
      // shutdown() accepts no new tasks but lets the submitted one finish, and isTerminated
      // becomes true only after it does.
      executor.shutdown();
      // The loop body is empty: the calling thread keeps polling until the worker ends. Returning
      // true therefore means the fetch and merge have completed or failed.
      while (!executor.isTerminated())
      {

      }
      return true;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Same decision path as getDerivedData, with three differences. The fetch runs on the calling
   * thread with no progress bar. resetDerivedLastMaxAndMinData is not called. The sample count
   * given to init depends on granularity.
   */
  public boolean getDerivedDataForSpecifiedPanel(int[] arrDerivedGraphNumber, String[] arrDerivedGraphExpression, String[] arrGraphNames, String[] arrPatternExpressions, String[] arrPattern)
  {
    try
    {
      if (Start.debugLevel > 0)
      {
        Log.debugLogAlways(className, "getDerivedDataForSpecifiedPanel", "", "", "Method Called.");
      }


      if (timeBasedTestRunData == null)
      {
        if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getDerivedDataForSpecifiedPanel", "", "", "TimeBasedTestRunData object must not be null.");
        return false;
      }

      DerivedDataProcessor derivedDataProcessor = timeBasedTestRunData.getDerivedDataProcessor();

      // Short-circuits when every number already exists, before any expression is parsed.
      if(isDerivedGraphAvailable(arrDerivedGraphNumber))
      {
        if(Start.debugLevel > 0 )
        Log.debugLogAlways(className, "getDerivedDataForSpecifiedPanel", "", "", "Derived Graph is already available.");
        return true;
      }

      final  GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs = getUniqueGraphNumbersFromExpressionList(arrDerivedGraphExpression);
      if(arrGraphUniqueKeyDTOs==null||arrDerivedGraphExpression==null){
        Log.errorLog(className, "getDerivedDataForSpecifiedPanel", "", "", "Panel is not compatible");
        return false;
      }

      if (getNotActivatedGraphNumbers(arrGraphUniqueKeyDTOs) == null)
      {
        for (int i = 0; i < arrDerivedGraphNumber.length; i++)
        {
          if (isDerivedGraphExist(arrDerivedGraphNumber[i]))
          {
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "getDerivedDataForSpecifiedPanel", "", "", "Derived Data is already available for Derived Graph. Derived Graph Number = " + arrDerivedGraphNumber[i]);
          }
          else
          {
            if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getDerivedDataForSpecifiedPanel", "", "", "Creating Derived Graph Data for Derived Graph Number = " + arrDerivedGraphNumber[i]);
            // With granularity above 0, the sample count is the timestamp array length. Otherwise
            // it is getMaxSampleInGraph, so the processor is sized for the larger capacity rather
            // than the samples received.
            if(timeBasedTestRunData.getTestRunDataTypeObj().getGranularity()>0)
              timeBasedTestRunData.getDerivedDataProcessor().init(timeBasedTestRunData, timeBasedTestRunData.getTimeStampArray().length);
            else
              timeBasedTestRunData.getDerivedDataProcessor().init(timeBasedTestRunData, timeBasedTestRunData.getMaxSampleInGraph());
            derivedDataProcessor.genDerivedDataByTBTRD(arrGraphNames[i], arrDerivedGraphNumber[i], arrDerivedGraphExpression[i], arrPatternExpressions[i], arrPattern[i]);
          }
        }

        // All Derived Graphs Created
        return true;
      }


      final DerivedDataDTO derivedDataDTOObj = getDerivedDataDTOObj(arrGraphNames, arrDerivedGraphNumber, arrDerivedGraphExpression, arrPatternExpressions, arrPattern);

      // Blocking fetch on the caller's thread; it returns null on any failure after logging.
      TimeBasedTestRunData timeBasedObjDerived = getTBTRDForDerivedGraph(derivedDataDTOObj, arrGraphUniqueKeyDTOs);

      if (timeBasedObjDerived != null)
      {
        postProcessingOfTimeBasedObj(timeBasedObjDerived);
      }else{
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getDerivedDataForSpecifiedPanel", "", "", "Getting Time Based object null. Please check error Logs.");
      }
      // True even when the fetch gave null; only missing data, an incompatible panel or an
      // exception return false.
      return true;
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getDerivedDataForSpecifiedPanel", "", "", "Exception - ", ex);
      return false;
    }
  }

  /**
   * For each derived graph on the fetched object, stores the largest last-max value among its
   * source graphs. For example, sources with last maxima 4.5 and 7.2 give 7.2. Null keys are
   * skipped; any exception aborts the remaining graphs.
   */
  private void resetDerivedLastMaxAndMinData(TimeBasedTestRunData timeBasedObjDerived)
  {

    try
    {
      if(timeBasedObjDerived.getDerivedDataProcessor() == null)
      return;
      double maxValue,minValue;
      int derivedNumber;
      for (int i=0; i < timeBasedObjDerived.getDerivedDataProcessor().getDerivedGraphNumbers().size(); i++)
      {
        derivedNumber = timeBasedObjDerived.getDerivedDataProcessor().getDerivedGraphNumbers().get(i);

        DerivedGraphInfo derivedGraphInfo = timeBasedObjDerived.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedNumber);

        if (derivedGraphInfo != null)
        {
          // Max starts at 0, so the stored value is never below 0: source last maxima of -3 and -1
          // give 0.
          maxValue = 0;
          minValue = Double.MAX_VALUE;
          for (int j = 0; j < derivedGraphInfo.getArrGraphsList().size(); j++)
          {
            GraphUniqueKeyDTO uniqueKeyDTO = derivedGraphInfo.getArrGraphsList().get(j);

            if (uniqueKeyDTO != null)
            {
              TimeBasedDTO timeBasedDTO = timeBasedObjDerived.getTimeBasedDTO(uniqueKeyDTO);
              if(maxValue < timeBasedDTO.getLastMaxData())
              {
                maxValue = timeBasedDTO.getLastMaxData();
              }

              if(minValue > timeBasedDTO.getLastMinData())
              {
                minValue = timeBasedDTO.getLastMinData();
              }
            }
          }

          derivedGraphInfo.setLastDerivedMaxData(maxValue);
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Merges the fetched derived graphs into the held data's processor. The processor is then
   * pointed back at the held data before associated graphs are updated from the fetched object, so
   * that update runs against the held data.
   */
  private void postProcessingOfTimeBasedObj(TimeBasedTestRunData timeBasedObjDerived)
  {
    if(Start.debugLevel > 1)
    Log.debugLogAlways(className, "postProcessingOfTimeBasedObj", "", "", "Method Called.");

    try
    {
      /*
      Merge the Derived Information with the original TBTRD
       */

      timeBasedTestRunData.getDerivedDataProcessor().mergeDerivedGraphs(timeBasedObjDerived);
      timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);

      timeBasedTestRunData.getDerivedDataProcessor().updateTimeBasedWithDerivedAssociatedGraphs(timeBasedObjDerived);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Sends one time-based data request for the given graphs and derived DTO to the dashboard
   * servlet, under a path relative to Start.urlCodeBase. A compressed response is decoded, and the
   * result is tied to the client's test-run data and graph names. Any failure returns null;
   * errorMessage is handed to the servlet client.
   */
  private TimeBasedTestRunData getTBTRDFromDashboardServerforDerived(int testRun, int granularity, int panelNumber, boolean isAutoActivateEnabled, int numPanels, String userName, String startTime, String endTime, String sla, int traceLevel, boolean testOnline, GraphUniqueKeyDTO[] arrActivateGraphs, TestRunDataType testRunDataTypeObj , DerivedDataDTO derivedDataDTO, StringBuffer errorMessage)
  {
    try
    {

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDFromDashboardServerforDerived", "", "","Method Called. startTime = " + startTime + " ,endTime = " + endTime);

      long timeBeforeDashboardServiceCall = System.currentTimeMillis();

      DashboardServerServletClient dashboardServerServletClient  = new DashboardServerServletClient(Start.debugLevel);

      DashboardDataRequestDTO requestDTO;
      // The connection id and request type are fixed by the constructor; the setters below fill in
      // the rest of the request.
      requestDTO  = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST);


      requestDTO.setTestRun(testRun);
      requestDTO.setGranularity(granularity);
      requestDTO.setAutoActivateEnabled(isAutoActivateEnabled);
      requestDTO.setNumPanels(numPanels);
      requestDTO.setUserName(userName);
      requestDTO.setStartTime(startTime);
      requestDTO.setEndTime(endTime);
      // The sla argument is stored as the phase name; getTBTRDForDerivedGraph always passes "NA".
      requestDTO.setPhaseName(sla);
      // traceLevel fills the interval field; getTBTRDForDerivedGraph passes the graph names
      // interval here.
      requestDTO.setInterval(traceLevel);
      requestDTO.setTestOnline(testOnline);
      // Only these keys are asked to be activated, together with the derived DTO, so the response
      // covers the missing source graphs.
      requestDTO.setArrActivateGraphs(arrActivateGraphs);
      requestDTO.setTestRunDataTypeObj(testRunDataTypeObj);
      requestDTO.setDerivedDataDTO(derivedDataDTO);

      DashboardDataRequestDTO dashboardDataRequestDTO = (DashboardDataRequestDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", requestDTO, errorMessage);
      if (dashboardDataRequestDTO == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTBTRDFromDashboardServerforDerived", "", "","Error in Getting Response from Dashboard Server.");
        return null;
      }
      // A compressed response carries its payload as bytes that the right pane decodes. If
      // decoding gives null, the check below returns null unless the DTO already held an object.
      if(dashboardDataRequestDTO.isCompressedObject()){
        TimeBasedTestRunData timeBasedTestRunData = Start.rightPane.getTimeBasedDataObjectFromBytes(dashboardDataRequestDTO.getArrObjectInBytes());
        if(timeBasedTestRunData != null)
        dashboardDataRequestDTO.setTimeBasedTRD(timeBasedTestRunData);
      }
      if (dashboardDataRequestDTO.getTimeBasedTRD() == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTBTRDFromDashboardServerforDerived", "", "","Error in Getting Time Based object from Dashboard Server.");
        return null;
      }

      TimeBasedTestRunData timeBasedTestRunData = dashboardDataRequestDTO.getTimeBasedTRD();

      // The decoded object is linked to the client's own test-run data and graph names, so names
      // resolve against the local copy.
      timeBasedTestRunData.setTestRunDataObj(Start.rightPane.testRunData);
      timeBasedTestRunData.setGraphNamesObj(Start.rightPane.testRunData.graphNames);

      long timeAfterGettingDashboardDataResponse = System.currentTimeMillis();

      // Elapsed time is logged only in profile mode, measured from before the client was created
      // to after the response was linked.
      if(Start.profileMode > 0)
      Log.debugLogAlways(className, "getTBTRDFromDashboardServerforDerived", "", "","Total Response Time to get data from Dashboard Server = "+ ExecutionDateTime.getTimeInFormattedString(timeAfterGettingDashboardDataResponse - timeBeforeDashboardServiceCall) + " Second(s).");
      return dashboardDataRequestDTO.getTimeBasedTRD();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getTBTRDFromDashboardServerforDerived", "", "","Error in Getting TBTRD from Dashboard Server. Exception - ", ex);
      return null;
    }
  }

  /**
   * Collects request parameters from the held data: granularity, start and end times, the interval
   * from the graph names, and an online flag. It fixes panel 0 and 9 panels, then calls the
   * servlet helper. On success it replaces the graph names and test-run data with this layer's own
   * objects.
   */
  public TimeBasedTestRunData getTBTRDForDerivedGraph(DerivedDataDTO derivedDataDTO, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO)
  {
    try
    {
      if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "getTBTRDForDerivedGraph", "", "", "Method Called.");

      TimeBasedTestRunData timeBasedTestRunDataFinal;

      TestRunDataType testRunDataTypeObj = timeBasedTestRunData.testRunDataTypeObj;
      StringBuffer sbErrorBuffer = new StringBuffer();
      boolean testOnline = true;
      // The test is treated as online unless the right pane's test-run data reports that the run
      // is over.
      if (Start.rightPane.testRunData.isTestRunIsOver())
      {
        testOnline = false;
      }

      int traceLevel = timeBasedTestRunData.getGraphNamesObj().getInterval();

      timeBasedTestRunDataFinal = getTBTRDFromDashboardServerforDerived(this.testrun, testRunDataTypeObj.getGranularity(), 0, Start.isAutoActivateEnabled, 9, Start.userName, testRunDataTypeObj.getStartDateTime(), testRunDataTypeObj.getEndDateTime(), "NA", traceLevel, testOnline,arrGraphUniqueKeyDTO, testRunDataTypeObj, derivedDataDTO, sbErrorBuffer);

      if (timeBasedTestRunDataFinal == null)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTBTRDForDerivedGraph", "", "","Error in Getting Time Based Data Object = " + sbErrorBuffer.toString());
      } else {

        // Overrides the right-pane objects set by getTBTRDFromDashboardServerforDerived with those
        // of this layer's held data.
        timeBasedTestRunDataFinal.setGraphNamesObj(timeBasedTestRunData.getGraphNamesObj());

        timeBasedTestRunDataFinal.setTestRunDataObj(timeBasedTestRunData.getTestRunDataObj());
      }
      return timeBasedTestRunDataFinal;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }


  /**
   * Delegates to the held data's in-memory check, with no null guard on the data object.
   */
  public boolean checkGraphExistsInTBTRD(GraphUniqueKeyDTO uniqueKeyDTO){

     return timeBasedTestRunData.isGraphExistInMemory(uniqueKeyDTO);
  }

  /**
   * Wraps the derived series in a one-series collection, or returns null when no series could be
   * built.
   */
  public XYDataset getDataSetForDerivedGraph(int derivedGraphNumber, boolean isTimeSeries)
  {
    try
    {
      if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getDataSetForDerivedGraph", "", "","Method Called. derivedGraphNumber = " + derivedGraphNumber);

      TimeSeriesCollection dataset = new TimeSeriesCollection();

      TimeSeries timeSeries = getTimeSeriesForDerivedGraph(derivedGraphNumber, isTimeSeries);

      if(timeSeries == null)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "","Error in generating Derived Data. Please check error logs.");
        return null;
      }

      dataset.addSeries(timeSeries);

      return dataset;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Builds a series from the held derived samples, keyed by each sample's absolute timestamp.
   * Empty or NaN samples become null values, so the chart shows gaps; other values are rounded to
   * three decimals. The derived and timestamp arrays must each hold at least getDataItemCount
   * entries.
   */
  public TimeSeries getTimeSeriesForDerivedGraph(int derivedGraphNumber, boolean isTimeSeries)
  {
    try
    {
      if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getTimeSeriesForDerivedGraph", "", "","Method Called. derivedGraphNumber = " + derivedGraphNumber);

      // Lets Copy the Derived Data
      DerivedGraphInfo derivedGraphInfoObj = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);

      if (derivedGraphInfoObj == null)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeSeriesForDerivedGraph", "", "","Derived Data is not available in For Derived Graph = " + derivedGraphNumber);
        return null;
      }

      // The array is read from the processor, not copied, so the series is built from whatever the
      // processor currently holds.
      double[] dArrDerivedData = derivedGraphInfoObj.getArrDerivedSampleData();
      long[] timeStampData = timeBasedTestRunData.arrTimeStamp;
      double[] seqNumbers = timeBasedTestRunData.arrSeqNumber;
      long interval = timeBasedTestRunData.getTestRunDataObj().interval;
      Date startDate = Start.rightPane.testRunData.startDate;
      TimeZone trTimeZone = timeBasedTestRunData.getTestRunDataObj().trTimeZone;
      String derivedGraphName = derivedGraphInfoObj.getDerivedGraphName();

      if (dArrDerivedData == null)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeSeriesForDerivedGraph", "", "","Error in generating Derived Data. Please check error logs.");
        return null;
      }

      if(timeBasedTestRunData.getDataItemCount() <= 0)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeSeriesForDerivedGraph", "", "","Data is Not Available For Derived Graph Number = " + derivedGraphNumber + " in baseline test run.");
        return null;
      }

      TimeSeries timeSeries = null;

      timeSeries = new TimeSeries(derivedGraphName, Millisecond.class);
      // Both counters restart on every call, so they describe only the series built by this call.
      nonEmptySeries = 0;
      int emptySampleCount = 0;

      // Create the TimeSeries based on TimeStamp
      for (int index = 0 ; index < timeBasedTestRunData.getDataItemCount() ; index++)
      {
        if(TimeBasedDataUtils.isEmptyORNaNSample(dArrDerivedData[index]))
        {
          // Reference time 0 makes the period the sample's own timestamp, not an offset from the
          // first one.
          timeSeries.addOrUpdate(getElapsedTimeForBaselineGraphs(timeStampData[index],0), null);
          nonEmptySeries ++;
          emptySampleCount ++;
        }
        else
        {
          double doubleValue = getDoubleValue(dArrDerivedData[index]);
          // addOrUpdate replaces the value when two samples share the same millisecond, instead of
          // failing.
          timeSeries.addOrUpdate(getElapsedTimeForBaselineGraphs(timeStampData[index],0), doubleValue);
        }
      }

      // Example: with 5 items all empty, emptySampleCount reaches 5 and the flag becomes true;
      // with 4 empty of 5 the flag is left as it was.
      if(timeBasedTestRunData.getDataItemCount() > 0 && timeBasedTestRunData.getDataItemCount() == emptySampleCount )
        isSeriesEmpty = true;
      return timeSeries;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Builds a series for overlaying on another run. Times are offset from the first timestamp, so
   * both runs start at zero, and the description carries the baseline name. There is no empty
   * check: NaN makes BigDecimal.valueOf throw, so such samples are stored as 0.
   */
  public TimeSeries getTimeSeriesForBaselineDerivedGraph(int derivedGraphNumber, String baselineGraphName)
  {
    try
    {
      if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getTimeSeriesForBaselineDerivedGraph", "", "","Method Called. derivedGraphNumber = " + derivedGraphNumber);

      // Lets Copy the Derived Data
      DerivedGraphInfo derivedGraphInfoObj = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);

      if (derivedGraphInfoObj == null)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeSeriesForBaselineDerivedGraph", "", "","Derived Data is not available in For Derived Graph = " + derivedGraphNumber);
        return null;
      }

      double[] dArrDerivedData = derivedGraphInfoObj.getArrDerivedSampleData();
      long[] timeStampData = timeBasedTestRunData.arrTimeStamp;
      String derivedGraphName = derivedGraphInfoObj.getDerivedGraphName();

      if (dArrDerivedData == null)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeSeriesForBaselineDerivedGraph", "", "","Error in generating Derived Data. Please check error logs.");
        return null;
      }

      if(timeBasedTestRunData.getDataItemCount() <= 0)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeSeriesForBaselineDerivedGraph", "", "","Data is Not Available For Derived Graph Number = " + derivedGraphNumber + " in baseline test run.");
        return null;
      }

      //Creating the TimeSeries by copying the Derived data.
      TimeSeries timeSeries = new TimeSeries(derivedGraphName, org.jfree.data.time.Millisecond.class);
      timeSeries.setDescription(baselineGraphName);
      // Create the TimeSeries based on TimeStamp
      for (int index = 0 ; index < timeBasedTestRunData.getDataItemCount() ; index++)
      {
        // Example: timestamps 1000 and 6000 become periods at 0 ms and 5000 ms after the epoch.
        timeSeries.addOrUpdate(getElapsedTimeForBaselineGraphs(timeStampData[index], timeStampData[0]), getDoubleValue(dArrDerivedData[index]));
      }

      return timeSeries;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Same as the baseline series, but every offset is shifted by syncZoomGraphTime so the overlay
   * lines up with a zoomed window.
   */
  public TimeSeries getTimeSeriesForBaselineDerivedGraphForZoom(int derivedGraphNumber, String baselineGraphName, long syncZoomGraphTime)
  {

    try
    {
      if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getTimeSeriesForBaselineDerivedGraph", "", "","Method Called. derivedGraphNumber = " + derivedGraphNumber + ", syncStartTime = " + syncZoomGraphTime);

      // Lets Copy the Derived Data
      DerivedGraphInfo derivedGraphInfoObj = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);

      if (derivedGraphInfoObj == null)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeSeriesForBaselineDerivedGraph", "", "","Derived Data is not available in For Derived Graph = " + derivedGraphNumber);
        return null;
      }

      double[] dArrDerivedData = derivedGraphInfoObj.getArrDerivedSampleData();
      long[] timeStampData = timeBasedTestRunData.arrTimeStamp;
      String derivedGraphName = derivedGraphInfoObj.getDerivedGraphName();

      if (dArrDerivedData == null)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeSeriesForBaselineDerivedGraph", "", "","Error in generating Derived Data. Please check error logs.");
        return null;
      }

      if(timeBasedTestRunData.getDataItemCount() <= 0)
      {
        if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTimeSeriesForBaselineDerivedGraph", "", "","Data is Not Available For Derived Graph Number = " + derivedGraphNumber + " in baseline test run.");
        return null;
      }

      //Creating the TimeSeries by copying the Derived data.
      TimeSeries timeSeries = new TimeSeries(derivedGraphName, org.jfree.data.time.Millisecond.class);
      timeSeries.setDescription(baselineGraphName);
      // Create the TimeSeries based on TimeStamp
      for (int index = 0 ; index < timeBasedTestRunData.getDataItemCount() ; index++)
      {
        // Example: a sync time of 60000 and timestamps 1000 and 6000 give periods at 60000 and
        // 65000.
        timeSeries.addOrUpdate(getElapsedTimeForZoomedBaselineGraphs(timeStampData[index], timeStampData[0], syncZoomGraphTime), getDoubleValue(dArrDerivedData[index]));
      }

      return timeSeries;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }


  /**
   * Subtracts the reference from the tick and wraps the result as a Millisecond. A reference of 0
   * gives the tick's own instant; a non-zero reference gives the elapsed time, treated as an
   * instant after the epoch. Returns null if anything throws.
   */
  public Millisecond getElapsedTimeForBaselineGraphs(long actualGraphTickTime, long baseLineGraphReferenceTime)
  {
    try
    {
      long durationInMilis = actualGraphTickTime - baseLineGraphReferenceTime;

      Calendar cal = Calendar.getInstance(Start.rightPane.testRunData.trTimeZone);
      cal.setTimeInMillis(durationInMilis);
      return new Millisecond(cal.getTime());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }

  }

  public Millisecond getElapsedTimeForZoomedBaselineGraphs(long actualGraphTickTime, long baseLineGraphReferenceTime, long syncStartTime)
  {
    try
    {
      // Example: syncStartTime 60000, tick 6000 and reference 1000 give 65000.
      long durationInMilis = syncStartTime + (actualGraphTickTime - baseLineGraphReferenceTime);

      Calendar cal = Calendar.getInstance(Start.rightPane.testRunData.trTimeZone);
      cal.setTimeInMillis(durationInMilis);
      return new Millisecond(cal.getTime());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Wraps an instant as a Millisecond in the given test-run time zone.
   */
  private Millisecond getAbsoluteTime(long timeStamp, TimeZone testRunTimeZone)
  {
    Date date = new Date(timeStamp);
    return new Millisecond(date,testRunTimeZone );
  }

  /**
   * Rounds to three decimals, half up, so 2.34567 becomes 2.346 and 1.0004 becomes 1.0. NaN or
   * infinity makes BigDecimal.valueOf throw, so such values come back as 0.
   */
  private double getDoubleValue(double value)
  {
    try
    {
      return BigDecimal.valueOf(value).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    catch(Exception ex)
    {
      return 0;
    }
  }

  /**
   * Builds a DTO for the derived graphs among the given panel graphs, keeping each derived number
   * once. Returns null when none are derived or on any exception.
   */
  public DerivedDataDTO getDerivedDTOByGraphProperites(PanelGraphProperties []arrPanelGraphProperties)
  {
    try
    {
      if(Start.debugLevel > 0)
      Log.debugLogAlways(className,"getDerivedDTOByGraphProperites", "", "", "Method Called.");

      ArrayList<Integer> arrDerivedGraphNumbers = new ArrayList<Integer>();
      ArrayList<String> arrDerivedGraphNames = new ArrayList<String>();
      ArrayList<String> arrDerivedGraphExpressions = new ArrayList<String>();
      ArrayList<String> arrDerivedGraphPatterns = new ArrayList<String>();
      ArrayList<String> arrDerivedGraphPatternExpressions = new ArrayList<String>();
      ArrayList<Integer> arrDerivedGroupId = new ArrayList<Integer>();
      ArrayList<Integer> arrDerivedGraphId = new ArrayList<Integer>();

      derivedGraphGrabber(arrPanelGraphProperties, arrDerivedGraphNumbers, arrDerivedGraphNames, arrDerivedGraphExpressions,arrDerivedGraphPatternExpressions,arrDerivedGroupId, arrDerivedGraphId, arrDerivedGraphPatterns);

      if (arrDerivedGraphNumbers.size() == 0)
      {
        return null;
      }

      // Each list is turned into an array in insertion order, so index i still refers to the same
      // derived graph in every array.
      return getDerivedDataDTOObj(arrDerivedGraphNames.toArray(new String[arrDerivedGraphNames.size()]), rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphNumbers), arrDerivedGraphExpressions.toArray(new String[arrDerivedGraphExpressions.size()]), arrDerivedGraphPatternExpressions.toArray(new String[arrDerivedGraphPatternExpressions.size()]), arrDerivedGraphPatterns.toArray(new String[arrDerivedGraphPatterns.size()]));
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Appends the properties of each derived graph in the array to the caller's lists, keeping the
   * first occurrence of each derived number. Each accepted graph adds one entry to all seven
   * lists, so the lists stay index-aligned. The lists are shared across calls, which lets callers
   * accumulate several panels.
   */
  public void derivedGraphGrabber(PanelGraphProperties[] arrPanelGraphProperties, ArrayList<Integer> arrDerivedGraphNumbers, ArrayList<String> arrDerivedGraphNames, ArrayList<String> arrDerivedGraphExpressions, ArrayList<String> arrDerivedGraphPatternExpressions, ArrayList<Integer> arrDerivedGroupId, ArrayList<Integer> arrDerivedGraphId, ArrayList<String> arrDerivedGraphPatterns){
    try
    {
      for(int index = 0; index < arrPanelGraphProperties.length ; index++)
      {
        if(arrPanelGraphProperties[index].isDerived())
        {
          DerivedGraphProperties derivedGraphProperties = arrPanelGraphProperties[index].getDerivedGraphProperties();
          // Derived graphs with null properties are skipped; the number is boxed, so contains
          // compares Integer values.
          if(derivedGraphProperties != null && !arrDerivedGraphNumbers.contains(derivedGraphProperties.getDerivedGraphNumber())) {
            arrDerivedGraphNumbers.add(derivedGraphProperties.getDerivedGraphNumber());
            arrDerivedGraphExpressions.add(derivedGraphProperties.getDerivedGraphFormula());
            arrDerivedGraphNames.add(derivedGraphProperties.getDerivedGraphName());
            arrDerivedGraphPatternExpressions.add(derivedGraphProperties.getPatternFormula());
            arrDerivedGraphPatterns.add(derivedGraphProperties.getPattern());
            arrDerivedGroupId.add(derivedGraphProperties.getGroupId());
            arrDerivedGraphId.add(derivedGraphProperties.getGraphId());
          }
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Gathers derived graphs from the first numPanel panels into one DTO. Because the lists are
   * shared across panels, a derived graph on two panels appears once, with the first panel's
   * properties. numPanel must not exceed the panel array length.
   */
  public DerivedDataDTO getDerivedDTOForVisiblePanels(RightPane rightPaneObj, int numPanel)
  {
    try
    {
      if(Start.debugLevel > 0)
      Log.debugLogAlways(className,"getDerivedDTOForVisiblePanels", "", "", "Method Called. numPanel = " + numPanel);

      ArrayList<Integer> arrDerivedGraphNumbers = new ArrayList<Integer>();
      ArrayList<String> arrDerivedGraphNames = new ArrayList<String>();
      ArrayList<String> arrDerivedGraphExpressions = new ArrayList<String>();
      ArrayList<String> arrDerivedGraphPatterns = new ArrayList<String>();
      ArrayList<String> arrDerivedGraphPatternExpressions = new ArrayList<String>();
      ArrayList<Integer> arrDerivedGroupId = new ArrayList<Integer>();
      ArrayList<Integer> arrDerivedGraphId = new ArrayList<Integer>();

      for(int panelIndex = 0; panelIndex < numPanel; panelIndex++)
      {
        derivedGraphGrabber(rightPaneObj.graphPanel[panelIndex].getPanelGraphProperties(),arrDerivedGraphNumbers,arrDerivedGraphNames,arrDerivedGraphExpressions,arrDerivedGraphPatternExpressions,arrDerivedGroupId,arrDerivedGraphId,arrDerivedGraphPatterns);
      }

      if (arrDerivedGraphNumbers.size() == 0)
      {
        return null;
      }

      return getDerivedDataDTOObj(arrDerivedGraphNames.toArray(new String[arrDerivedGraphNames.size()]), rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphNumbers), arrDerivedGraphExpressions.toArray(new String[arrDerivedGraphExpressions.size()]), arrDerivedGraphPatternExpressions.toArray(new String[arrDerivedGraphPatternExpressions.size()]), arrDerivedGraphPatterns.toArray(new String[arrDerivedGraphPatterns.size()]));
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }


  /**
   * Refreshes an existing derived series after new data arrives. The processor is re-initialised
   * first. When all-sample averaging was done, or a moving graph has its last sample, the whole
   * series is rebuilt; otherwise only the last sample is appended. Category-style panels that show
   * derived graphs are rebuilt afterwards.
   */
  public void updateDerivedTimeSeries(TimeSeries timeSeriesDerived, int derivedGraphNumber, boolean isTimeSeries, boolean baselineGraphApplied)
  {
    try
    {
      if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "updateDerivedTimeSeries", "", "","Method Called. Time Format = " + isTimeSeries + ", Baseline Active =" + baselineGraphApplied);

      if(timeSeriesDerived == null)
      {
        if(Start.debugLevel > 0){
        Log.debugLogAlways(className, "updateDerivedTimeSeries", "", "","Derived Time Series must not be null for derived Graph Number = " + derivedGraphNumber);}
        return;
      }

      int dataItemCount = timeBasedTestRunData.getDataItemCount();

      // With no items there is no last sample to read, so the method returns before
      // lastSampleNumber would become -1.
      if(dataItemCount == 0)
      {
        if(Start.debugLevel > 0){
        Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "dataItemCount = " + timeBasedTestRunData.getDataItemCount());}
        return;
      }

      // Index of the newest sample; it is used only in the append branch.
      int lastSampleNumber = dataItemCount - 1;

      long interval = timeBasedTestRunData.getTestRunDataObj().interval;
      Date startDate = Start.rightPane.testRunData.startDate;
      TimeZone trTimeZone = timeBasedTestRunData.getTestRunDataObj().trTimeZone;
      DerivedDataProcessor derivedDataProcessor = timeBasedTestRunData.getDerivedDataProcessor();

      // Same sample-count rule as getDerivedDataForSpecifiedPanel: timestamp array length when
      // granularity is above 0, otherwise getMaxSampleInGraph.
      if(timeBasedTestRunData.getTestRunDataTypeObj().getGranularity()>0)
        timeBasedTestRunData.getDerivedDataProcessor().init(timeBasedTestRunData, timeBasedTestRunData.getTimeStampArray().length);
      else
        timeBasedTestRunData.getDerivedDataProcessor().init(timeBasedTestRunData, timeBasedTestRunData.getMaxSampleInGraph());

      DerivedGraphInfo derivedGraphInfo = derivedDataProcessor.getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);

      // Check for Forced into All Averaging OR SampleAveraging == All Averaging
      if (timeBasedTestRunData.isAllSampleAveragingDone() ||
          (timeBasedTestRunData.isMovingGraph() && timeBasedTestRunData.isLastSampleAvailable()))
      {
        if(Start.debugLevel > 0){
        Log.debugLogAlways(className, "updateTrackedTimeSeriesOnPanel", "", "", "Going For All Averaging.");}

        // The series is cleared before being refilled, so periods from the old averaging do not
        // stay next to the new values.
        timeSeriesDerived.clear();

        // Update Data Sample
        for(int index= 0; index < timeBasedTestRunData.getDataItemCount(); index++)
        {
          // Baseline series use times relative to the first timestamp and add(), while normal
          // series use absolute times and addOrUpdate().
          if(baselineGraphApplied)
          {
            try
            {
              if(TimeBasedDataUtils.isEmptyORNaNSample(derivedGraphInfo.getArrDerivedSampleData()[index]))
              {
                // JFreeChart's add() throws when the period already exists; the inner catch logs a
                // warning and moves on to the next sample instead of aborting the rebuild.
                timeSeriesDerived.add(getElapsedTimeForBaselineGraphs(timeBasedTestRunData.arrTimeStamp[index], timeBasedTestRunData.arrTimeStamp[0]),null);
              }
              else
              {
                double timeStampData = getDoubleValue(derivedGraphInfo.getArrDerivedSampleData()[index]);
                timeSeriesDerived.add(getElapsedTimeForBaselineGraphs(timeBasedTestRunData.arrTimeStamp[index], timeBasedTestRunData.arrTimeStamp[0]),timeStampData);
              }
            }
            catch (Exception ex)
            {
              Log.debugLogAlways(className, "updateDerivedTimeSeries", "", "", " Warning - " + ex.getMessage());
            }
          }
          else
          {
            if(TimeBasedDataUtils.isEmptyORNaNSample(derivedGraphInfo.getArrDerivedSampleData()[index]))
            {
              timeSeriesDerived.addOrUpdate(getElapsedTimeForBaselineGraphs(timeBasedTestRunData.arrTimeStamp[index],0), null);
            }
            else
            {
              double doubleValue = getDoubleValue(derivedGraphInfo.getArrDerivedSampleData()[index]);
              timeSeriesDerived.addOrUpdate(getElapsedTimeForBaselineGraphs(timeBasedTestRunData.arrTimeStamp[index],0), doubleValue);
            }
          }
        }
      }
      else
      {
        // Add Last Value in Time Series
        if(timeBasedTestRunData.isLastSampleAvailable())
        {
          // In this branch the value is not tested for empty or NaN, so a NaN sample becomes 0
          // through getDoubleValue.
          double doubleValue = getDoubleValue(derivedGraphInfo.getArrDerivedSampleData()[lastSampleNumber]);

          if(baselineGraphApplied)
          {
            try
            {
              // If the newest baseline period is already present, add() throws and only a warning
              // is logged; the series keeps its earlier value.
              timeSeriesDerived.add(getElapsedTimeForBaselineGraphs(timeBasedTestRunData.arrTimeStamp[lastSampleNumber], timeBasedTestRunData.arrTimeStamp[0]), doubleValue);
            }
            catch (Exception ex)
            {
              Log.debugLogAlways(className, "updateDerivedTimeSeries", "", "", " Warning - " + ex.getMessage());
            }
          }
          else
          {
            timeSeriesDerived.addOrUpdate(getElapsedTimeForBaselineGraphs(timeBasedTestRunData.arrTimeStamp[lastSampleNumber],0), doubleValue);
          }
          // Notifies the series' listeners after the single-point append.
          timeSeriesDerived.fireSeriesChanged();
        }
      }

      // Runs after both branches, over every panel index below getGraphPanelNum.
      for(int index = 0; index < Start.rightPane.getGraphPanelNum(); index++)
      {
        GraphPanel graphPanel = Start.rightPane.graphPanel[index];
        // Panels that show a derived graph and are bar, stacked area, stacked bar or pie charts,
        // or have panel type 6, get removeAndAddSeries and then updateCategoryPanel.
        if(graphPanel.isDerivedPresentAtPanel() && (graphPanel.getPanelProperties().isBarChart() || graphPanel.getPanelProperties().isStackedAreaChart() || graphPanel.getPanelProperties().isStackedBarChart() || graphPanel.getPanelProperties().isPieChart() || graphPanel.getPanelProperties().getPanelType() == 6))
        {
          graphPanel.removeAndAddSeries();
          graphPanel.updateCategoryPanel();
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Debug dump to standard output. For each derived graph it prints every source graph's name and
   * the array that matches its type, then the derived sample array. Derived infos and keys that
   * are null are skipped, and any exception stops the dump.
   */
  public void printDerivedData(){
    try{
      DerivedDataProcessor  derivedDataProcessor  = timeBasedTestRunData.getDerivedDataProcessor();
      ArrayList<Integer> derviedGraphNumbers = derivedDataProcessor.getDerivedGraphNumbers();
      DerivedGraphInfo derivedGraphInfo;
      TimeBasedDTO timeBasedDTO;
      GraphUniqueKeyDTO graphUniqueKeyDTO;

      for(int i = 0; i < derviedGraphNumbers.size(); i++){
        derivedGraphInfo = derivedDataProcessor.getDerivedGraphInfoByDerivedGraphNumber(derviedGraphNumbers.get(i));
        if(derivedGraphInfo == null)
          continue;
        System.out.println("----------- Derived Graph : " +derivedGraphInfo.getDerivedGraphName()+  " Info ---------");
        for(int j = 0; j < derivedGraphInfo.getArrGraphsList().size();j++){

          graphUniqueKeyDTO = derivedGraphInfo.getArrGraphsList().get(j);

          if(graphUniqueKeyDTO == null)
            continue;

          // The source data is looked up in the held data by key, so it shows what the held object
          // currently stores for that graph.
          timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);

          System.out.print(Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true)+"\t");

          // The type list is read at the same index as the graph list, so entry j of both lists
          // describes the same source graph.
          if(derivedGraphInfo.getDerivedGraphType().get(j) == DerivedGraphInfo.DERIVED_MIN_TYPE_GRAPH){
            System.out.print("Min Data \t\t|");
            System.out.println(rptUtilsBean.doubleArrayToList(timeBasedDTO.getArrMinData()));
          }

          if(derivedGraphInfo.getDerivedGraphType().get(j) == DerivedGraphInfo.DERIVED_MAX_TYPE_GRAPH ) {
            System.out.print("Max Data \t\t|");
            System.out.println(rptUtilsBean.doubleArrayToList(timeBasedDTO.getArrMaxData()));
          }

          // Both count types print only the label, with no data array.
          if(derivedGraphInfo.getDerivedGraphType().get(j) == DerivedGraphInfo.DERIVED_COUNT_TYPE_GRAPH || derivedGraphInfo.getDerivedGraphType().get(j) == DerivedGraphInfo.DERIVED_SUM_COUNT_TYPE_GRAPH ){
            System.out.print("Count Data \t\t|");
          }

          if(derivedGraphInfo.getDerivedGraphType().get(j) == DerivedGraphInfo.DERIVED_NORMAL_TYPE_GRAPH ){
            System.out.print("Samples Data \t\t|");
            System.out.println(rptUtilsBean.doubleArrayToList(timeBasedDTO.getArrGraphSamplesData()));
          }
        }
        // The derived line is printed once per derived graph, after all its source graphs.
        System.out.println("Derived Data \t\t\t\t| "+ rptUtilsBean.doubleArrayToList(derivedGraphInfo.getArrDerivedSampleData()));
        System.out.println("----------------------------------------------------------------------------------------------------------------");
      }


    }catch (Exception ex){
      ex.printStackTrace();
    }

  }

  public static void main(String[] args) {

  }
}
