/*
 * Turns per-sample metric response arrays into arrays of data-point DTOs, builds error and usage
 * text for the check-graph REST call, fills a single-variable derived-metric expression, validates
 * request inputs and builds timestamp labels. A caller would run validateInputs first, then
 * getTimeStampArray, whose labels fillResponseObject and getResponseForDerived pair with the
 * response values by index. Index i of the avg array drives every loop, so the count, min, max,
 * sum-square and timestamp arrays must be at least that long. The only shared state is the
 * dateFormat field, and none of the methods change it.
 */
package com.dorrerio.gui.server.external.processor;

import com.dorrerio.gui.server.external.dto.CheckGraphDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataRequestDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataV3;
import com.dorrerio.gui.server.external.dto.DataStatsDTO;
import com.dorrerio.gui.server.external.dto.DataStatsV3;
import com.dorrerio.gui.server.external.utility.RestCallConstant;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Details;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricExpression;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.Variable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.acl.main.RestAPITokenValidation;

/**
 * Holds no per-request state, so one instance can serve many calls.
 */
public class CheckGraphDataProcessor {
  private static final Logger logger = LogManager.getLogger(CheckGraphDataProcessor.class);

  /**
   * Only the two isValidDate checks in validateInputs read this pattern; the millisecond
   * conversions and the timestamp labels use their own "MM/dd/yy HH:mm:ss" pattern.
   */
  private String dateFormat = "MM/dd/yyyy HH:mm:ss";

  /**
   * Builds one DataStatsDTO per entry of the avg array and stores the whole array on data. A
   * negative avg, max or min becomes -1 in the output, and other values are rounded to three
   * decimals. If any array is shorter than avg, or an input is null, the exception is logged and
   * data keeps whatever data it had before.
   */
  public void fillResponseObject(CheckGraphDTO data,ResponseMetricData responseData,String[] timeStamp ){
    try{
      DataStatsDTO [] dataStates = new DataStatsDTO[responseData.getAvg().length];
      logger.debug("method called with parameters  , responseData -{} ",responseData.toString());
      for(int i=0;i<responseData.getAvg().length;i++){
        // "#.###" keeps at most three fraction digits and drops trailing zeros, so 12.34567
        // becomes "12.346" and then 12.346, and 5.0 becomes "5" and then 5.0.
        DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
        
        DataStatsDTO state = new DataStatsDTO();

        /* In case of error putting error value in output*/
        if(responseData.getAvg()[i] < 0)
          state.setGraphValue(-1);
        else
          state.setGraphValue(Double.parseDouble(df.format(responseData.getAvg()[i])));
        
        // Count is copied with no sign check, so it is never replaced by -1.
        state.setCount(responseData.getCount()[i]);

        if(responseData.getMax()[i] <0 )
          state.setMax(-1);
        else
          state.setMax(Double.parseDouble(df.format(responseData.getMax()[i])));
        
        if(responseData.getMin()[i] <0 )
          state.setMin(-1);
        else
        state.setMin(Double.parseDouble(df.format(responseData.getMin()[i])));
        
        // The label at the same index as the values becomes the packet time, and the packet number
        // is just the loop index.
        state.setPacketTime(timeStamp[i]);
        state.setPacketNumber(i);
        dataStates [i] = state;
      }
      // The array is published only after every sample is built, so a failure partway never leaves
      // a half-filled array on data.
      data.setData(dataStates);
    }catch(Exception e){
      logger.error("Exception occurred .{} " , e);
    }
  }

  /**
   * Picks one aggregate per sample by an exact, case-sensitive match of aggFunction against "MIN",
   * "MAX", "SUM" or "AVG". Values are copied without the three-decimal rounding that
   * fillResponseObject applies. With any other name no branch sets the graph value. A null
   * aggFunction throws inside the try, so the error is logged and data is left as it was.
   */
  public void getResponseForDerived(CheckGraphDataV3 data, String aggFunction, ResponseMetricData responseData, String[] timeStamp)
  {
    try{
      DataStatsV3[] dataStates = new DataStatsV3[responseData.getAvg().length];
      for(int i=0;i<responseData.getAvg().length;i++)
      {
        DataStatsV3 state = new DataStatsV3();
        // For example, with "MAX" and max[i] = 7.5 the graph value is 7.5, and with max[i] = -2 it
        // is -1.
        if(aggFunction.equals("MIN"))
        {
          if(responseData.getMin()[i] < 0)
            state.setGraphValue(-1);
          else
            state.setGraphValue(responseData.getMin()[i]);
        }
        else if(aggFunction.equals("MAX"))
        {
          if(responseData.getMax()[i] < 0)
            state.setGraphValue(-1);
          else
            state.setGraphValue(responseData.getMax()[i]);
        }
        else if(aggFunction.equals("SUM"))
        {
          if(responseData.getSumSquare()[i] < 0)
            state.setGraphValue(-1);
          else
            state.setGraphValue(responseData.getSumSquare()[i]);
        }
        else if(aggFunction.equals("AVG"))
        {
          if(responseData.getAvg()[i] < 0)
            state.setGraphValue(-1);
          else
            state.setGraphValue(responseData.getAvg()[i]);
        }

        // Packet time, packet number and count are set for every sample, whichever branch ran.
        state.setPacketTime(timeStamp[i]);
        state.setPacketNumber(i);
        state.setCount(responseData.getCount()[i]);
        dataStates [i] = state;
      }
      data.setData(dataStates);
    }catch(Exception e){
      logger.error("Exception occurred .{} " , e);
    }
    
  }

  /**
   * Puts the error text on its own line ahead of the full usage text, so the caller gets the
   * reason and the expected input format in one string.
   */
  public String getOperationErrorStringWithUsage(String errorMessage) {
    return "ERROR: " + errorMessage + "\n" + getUsageForRestCall() + "";
  }
  
  /**
   * Same layout as above, but with the V3 usage text.
   */
  public String getOperationErrorStringWithUsageV3(String errorMessage) {
    return "ERROR: " + errorMessage + "\n" + getUsageForRestCallforV3() + "";
  }

  // This is a Service Usage that came by help command.
  public String getUsageForRestCall() {
    StringBuilder usage = new StringBuilder();
    usage.append("Service Usage.\n" + "This command is used for checking server data of netstorm dashboard server.\n" + " You can run service with following Parameters.\n" + "testRun => TestRun Number. Test should be running and numeric.\n" + "startTime => Start Time should be in MM/dd/yyyy HH:mm:ss format.\n" + "endTime => End Time should be in MM/dd/yyyy HH:mm:ss format.\n"
        + "Measure => contains name of group as mg and graph as metric .\n"+ "Subject is information of the vector in the format like - tags, where key is metaData and value is metaValue..\n"
        +"vectorName => Vector Name should be same as in GDF file.\n"+ "*token => It is a key that is generated after login into productUI page when user clicks on generate token option from left panel options.\n"
        +"This generated token will valid only till the time user had specified in token. If it is not added in this url then this request will be treated as invalid request.\n"
        + "*All Inputs name should be same as mentioned above. It support both (GET/POST) methods. The Sample URL is as follows.\n" 
        + "http://IP:Port/DashboardServer/v2/external/externalCall/checkGraphData" + "For POST Type request need to send inputs in JSON Format. The format template is as follows.\n");
    // The sample POST body is appended as a second block and uses \r\n line endings, while the
    // prose above uses \n.
    usage.append("{\r\n" + 
        "  \"testRun\":2233,\r\n" + 
        "  \"startTime\":\"02/08/2021 7:40:00\",\r\n" + 
        "  \"endTime\":\"02/08/2021 7:50:00\",\r\n" + 
        "  \"measure\": {\r\n" + 
        "            \"mgType\": \"System Metrics\",\r\n" + 
        "            \"mgTypeId\": -1,\r\n" + 
        "            \"mg\": \"SysStats Linux Extended\",\r\n" + 
        "            \"mgId\": 10108,\r\n" + 
        "            \"metric\": \"Disk Blocks Read/Sec\",\r\n" + 
        "            \"metricId\": 1\r\n" + 
        "           \r\n" + 
        "          },\r\n" + 
        "            \"subject\": {\r\n" + 
        "            \"tags\": [\r\n" + 
        "              {\r\n" + 
        "                \"key\": \"Tier\",\r\n" + 
        "                \"value\": \"SampleTier\",\r\n" + 
        "                \"mode\": 1\r\n" + 
        "              },\r\n" + 
        "              {\r\n" + 
        "                \"key\": \"Server\",\r\n" + 
        "                \"value\": \"NDAppliance\",\r\n" + 
        "                \"mode\": 1\r\n" + 
        "              }\r\n" + 
        "            ]\r\n" + 
        "          },\r\n" + 
        "         \r\n" + 
        "\r\n" + 
        "  \"token\":\"\",\r\n" + 
        "   \"cctx\": {\r\n" + 
        "      \r\n" + 
        "    }\r\n" + 
        " \r\n" + 
        "}");
    return usage.toString();
  }
  /**
   * Matches getUsageForRestCall except that it adds a favoriteName parameter line, and its sample
   * body also carries derivedFormula and favName fields.
   */
  public String getUsageForRestCallforV3()
  {
    StringBuilder usage = new StringBuilder();
    usage.append("Service Usage.\n"
    + "This command is used for checking server data of netstorm dashboard server.\n" 
    + " You can run service with following Parameters.\n" 
    + "testRun => TestRun Number. Test should be running and numeric.\n" 
    + "startTime => Start Time should be in MM/dd/yyyy HH:mm:ss format.\n" 
    + "endTime => End Time should be in MM/dd/yyyy HH:mm:ss format.\n"
    + "Measure => contains name of group as mg and graph as metric .\n"
    + "Subject is information of the vector in the format like - tags, where key is metaData and value is metaValue..\n"
    + "vectorName => Vector Name should be same as in GDF file.\n"
    + "favoriteName => Favorite name with absolute path for getting data based on favorite graphs For example, favoriteName=QAFavorite/SystemMatricFav.\n"+
    " Favorite must be available in target machine.\n"
    + "*token => It is a key that is generated after login into productUI page when user clicks on generate token option from left panel options.\n"
    +"This generated token will valid only till the time user had specified in token. If it is not added in this url then this request will be treated as invalid request.\n"
    + "*All Inputs name should be same as mentioned above. It support both (GET/POST) methods. The Sample URL is as follows.\n" 
    + "http://IP:Port/DashboardServer/v2/external/externalCall/checkGraphData" + "For POST Type request need to send inputs in JSON Format. The format template is as follows.\n");
        usage.append("{\r\n" + 
        "  \"testRun\":2233,\r\n" + 
        "  \"startTime\":\"02/08/2021 7:40:00\",\r\n" + 
        "  \"endTime\":\"02/08/2021 7:50:00\",\r\n" + 
        "  \"derivedFormula\":\"Avg\",\r\n" + 
        "  \"favName\":\"Fav1\",\r\n" + 
        "  \"measure\": {\r\n" + 
        "            \"mgType\": \"System Metrics\",\r\n" + 
        "            \"mgTypeId\": -1,\r\n" + 
        "            \"mg\": \"SysStats Linux Extended\",\r\n" + 
        "            \"mgId\": 10108,\r\n" + 
        "            \"metric\": \"Disk Blocks Read/Sec\",\r\n" + 
        "            \"metricId\": 1\r\n" + 
        "           \r\n" + 
        "          },\r\n" + 
        "            \"subject\": {\r\n" + 
        "            \"tags\": [\r\n" + 
        "              {\r\n" + 
        "                \"key\": \"Tier\",\r\n" + 
        "                \"value\": \"SampleTier\",\r\n" + 
        "                \"mode\": 1\r\n" + 
        "              },\r\n" + 
        "              {\r\n" + 
        "                \"key\": \"Server\",\r\n" + 
        "                \"value\": \"NDAppliance\",\r\n" + 
        "                \"mode\": 1\r\n" + 
        "              }\r\n" + 
        "            ]\r\n" + 
        "          },\r\n" + 
        "         \r\n" + 
        "\r\n" + 
        "  \"token\":\"\",\r\n" + 
        "   \"cctx\": {\r\n" + 
        "      \r\n" + 
        "    }\r\n" + 
        " \r\n" + 
        "}");
    return usage.toString();
    
  }

  /**
   * Fills details with fixed placeholder description and group-name strings, and fills
   * setDerivedFormula with a one-element variable list and the given formula string, passed
   * through unchanged. The date parameter is not read. Exceptions are printed to standard error,
   * not sent to the logger.
   */
  public void setDerivedDataContext(Details details, String date, String formula, MetricExpression setDerivedFormula)
  {
    try
    {
      details.setDesc("Description");
      details.setgName("group name"); 
      List<Variable> variable = new ArrayList<Variable>();
      Variable var = new Variable();
      GraphContext[] g = new GraphContext[1];
      GraphContext gCtx = new GraphContext();
      MeasureCtx mx = new MeasureCtx();

      mx.setMetric(null);
      mx.setMetricId(0);
      gCtx.setMeasure(mx);
      SubjectContext sCtx = new SubjectContext();
      ArrayList<SubjectTags> li = new ArrayList<SubjectTags>();
      SubjectTags subtags = new SubjectTags();
      subtags.setsMeta("Tier");
      subtags.setsName("");
      subtags.setMode((short)0);
      li.add(subtags);
      sCtx.setTags(li);
      gCtx.setSubject(sCtx);
      g[0] = gCtx;
      var.setAggFn(0);
      var.setgCtx(g);
      // The single variable is named "A", with aggregate function 0 and an empty variable
      // expression.
      var.setName("A");
      var.setOperators(null);
      var.setVarExp("");
      variable.add(var);
      // A new list is passed in, so any variables the expression held before are replaced by the
      // one built here.
      setDerivedFormula.setVariable(variable);
      setDerivedFormula.setDerivedMDesc("");
      setDerivedFormula.setDerivedMName("");
      setDerivedFormula.setFormula(formula);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Runs the checks in a fixed order: token, SID, both times present, start format, end format,
   * start before end, neither time in the future, then subject and measure. It returns the first
   * failure text. When every check passes, it returns the message argument exactly as the caller
   * passed it, and it does the same after logging an exception.
   */
  public String validateInputs(CheckGraphDataRequestDTO data, String message) {
    try {
   // Validating the token.
      String messageFromValidation = RestAPITokenValidation.validateInputs(data.getToken(), true);
      // Any non-null result from the token check is treated as an error and ends validation before
      // the other fields are looked at.
      if(messageFromValidation != null)
        return messageFromValidation;
    if (data.getSID() == null || data.getSID().equals(""))
      return "Please provide the SID.";

      if (data.getStartTime() == null || data.getStartTime().equals("") || data.getEndTime() == null || data.getEndTime().equals(""))
        return "Please provide the date.";

      if (!ExecutionDateTime.isValidDate(data.getStartTime(), dateFormat))
      {
        message = RestCallConstant.ERROR_START_DATE_TIME;
        return message;
      }
      else if (!ExecutionDateTime.isValidDate(data.getEndTime(), dateFormat))
      {
        message = RestCallConstant.ERROR_END_DATE_TIME;
        return message;
      }
      else 
      {
        // Both times are parsed in the JVM default time zone, so the ordering and future checks
        // depend on the server's zone setting.
        long startTimeInmillis =  ExecutionDateTime.convertFormattedDateToMilliscond(data.getStartTime(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        long endTimeInmillis =  ExecutionDateTime.convertFormattedDateToMilliscond(data.getEndTime(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

        // The ordering check runs only when both conversions gave positive values. Equal times
        // fail too: a start and end of 10:00:00 give ERROR_DATE_TIME.
        if(startTimeInmillis > 0 && endTimeInmillis > 0 && (startTimeInmillis >= endTimeInmillis))
        {
          message = RestCallConstant.ERROR_DATE_TIME;
          return message;
        }   
        // Each endpoint is compared with the clock at the moment of the call, and either one being
        // later than now is enough to reject the request.
        if ((startTimeInmillis > System.currentTimeMillis()) || (endTimeInmillis > System.currentTimeMillis()))
        {
          message = RestCallConstant.ERROR_FUTURE_DATE_TIME;
          return message;
        }
      }

      // The subject and measure checks come after all the date checks, so a request with both a
      // bad date and a missing subject reports the date error.
      if (data.getSubject() == null) {
        message = "Subject cann't be null";
        return message;
      }

      if (data.getMeasure() == null) {
        message = "Measure cann't be null.";
        return message;
      }

    } catch (Exception e) {
      logger.error("exception occured - {}",e);
    }
    return message;
  }

  /**
   * Returns interventionCount labels, starting at startTime and stepping sampleTime seconds each
   * time. With sampleTime 60 and a count of 3, the labels are for startTime, startTime+60000 and
   * startTime+120000 ms. A count of 0 gives an empty array, and a negative count throws before the
   * try is entered.
   */
  public String[] getTimeStampArray(int sampleTime, long startTime, int interventionCount) {
    String[] timeStamp = new String[interventionCount];
    try {
      // The seconds are turned into milliseconds as an int product and then widened to long.
      long sampleMilliTime = sampleTime * 1000;

      for (int i = 0; i < interventionCount; i++) {
         
        // If a conversion throws, the labels not yet written stay null, and the partly filled
        // array is still returned.
        timeStamp[i] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()) ;
        startTime += sampleMilliTime;
      }
    } catch (Exception e) {
      logger.error("exception occured - {}",e);
    }
    return timeStamp;
  }
}
