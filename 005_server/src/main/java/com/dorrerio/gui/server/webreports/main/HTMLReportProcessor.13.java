package com.dorrerio.gui.server.webreports.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webreports.dto.ReportDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.TimeZone;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Reports.NFQueryParamReport;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;

/**
 * Builds statistics table rows for nF HTML reports by posting an aggregation query to the
 * unified_vis_data endpoint and turning each returned vector into one row.
 */
public class HTMLReportProcessor extends ReportProcessor implements CavFetchObjectNamesIfc 
{
  private static String className = "HTMLReportProcessor";
  /**
   * Both stats methods read the time range, client key and view-by settings from this object. If
   * it is null, they throw, the exception is caught, and the output comes back unchanged.
   */
  private ReportDataDTO reportDataDTO = null;
  private int viewByValue = -1;
  
  /**
   * This method used to generate graph stats of nF Html reports
   */
  public StringBuilder getGraphStatsForHTMLReportByNF(ReportTemplateGraphInfo rgi, StringBuilder tableText, GraphStats gs)
  {
	  try 
	  {
		  NFQueryParamReport qpr = rgi.getNfQueryParamReport();
		  String env               = qpr.getEnvironment();
		  String indexPattern      = qpr.getIndexPattern();
		  String query             = qpr.getQuery();
		  String metricField       = qpr.getMetricAggregationField();
		  String groupAggrField    = qpr.getGroupAggregationFields();
		  String graphStatsType    = qpr.getGraphStatsType();
		  String queryDataHostPort = qpr.getHostPortValue();
		  
		  GraphStats gmv = new GraphStats();
			  
		  String graphName = null, viewBy = "";
		  double maxData = 0.0, minData = 0.0, avgData = 0.0, stdD = 0.0, lastSample = 0.0;
		  Long count = 0L;
		  String timeZoneId = null;
		  
		  //Here get all user input information
		  timeZoneId = TimeZone.getDefault().getID();
		  // Start and end times must be numeric strings. A parse failure is caught below, and no
		  // rows are written.
		  long gte = Long.parseLong(reportDataDTO.getStartDateTime());
		  long lte = Long.parseLong(reportDataDTO.getEndDateTime());
		  
		  // getting the value from reportDataDTO
		  String clientKey = reportDataDTO.getClientConnectionKey();
		  WebDashboardClient dbc = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientKey);
		  
		  int viewByInterval = reportDataDTO.getViewByValue();
		  // Only the first letter of the view-by unit is sent, so a view-by value of 5 with
		  // "Minutes" gives the interval "5m". An empty unit string throws and is caught.
		  String aggreagtion_unit = Character.toString(reportDataDTO.getViewBy().toLowerCase().charAt(0));
		  String interval = Integer.toString(viewByInterval).concat(aggreagtion_unit);
		  
		  //Here call function to get GraphStats for NF DataBase
		  WebDashboardDataRequestHandler wddrh = new WebDashboardDataRequestHandler();
		  //Here first create metricAggregation json array
		  JsonArray metricAggregation = new JsonArray();
	      JsonArray bucketAggregation = new JsonArray();
		  JsonObject obj = null;
	      JsonObject bucketObj = null;
		  
		  // Metric aggregation ids start at 1, and bucket ids continue after them. For example,
		  // "min,max" gives metric ids 1 and 2, the timestamp bucket "3" and the group bucket "4".
		  // Metric ids are sent as numbers and bucket ids as strings.
		  int i = 1; 
		  // The value "NA" means no stats type was chosen, so a single avg aggregation is
		  // requested. A null type throws and is caught.
		  if (!graphStatsType.equals("NA")) 
		  {
			String[] graphStatsType_array = graphStatsType.split(",");
			for (String gStatsType : graphStatsType_array) 
			{
			  obj = new JsonObject();
			  obj.addProperty("id", i);
			  obj.addProperty("aggType", wddrh.getNFGraphStatsType(gStatsType));
			  obj.addProperty("field", metricField);
			  metricAggregation.add(obj);
			  i++;
			}
		  } 
		  else 
		  {
			obj = new JsonObject();
			obj.addProperty("id", i);
			obj.addProperty("aggType", "avg");
			obj.addProperty("field", metricField);
			metricAggregation.add(obj);
			i++;
		  }
	      
	      bucketObj = new JsonObject();
	      bucketObj.addProperty("id", Integer.toString(i));
	      bucketObj.addProperty("aggType", "terms");
		  bucketObj.addProperty("field", "@timestamp");
		  i++;
	      
	      // Results are always bucketed by timestamp first. The optional group field is added as a
	      // second terms bucket.
	      bucketAggregation.add(bucketObj);
	      
	      // A null group field passes the first test and is excluded by the second, so only a
	      // non-empty field adds the extra bucket.
	      if(!"".equals(groupAggrField) && groupAggrField != null)
	      {  	
	    	  bucketObj = new JsonObject();
			  bucketObj.addProperty("id", Integer.toString(i));
			  bucketObj.addProperty("aggType", "terms");
			  bucketObj.addProperty("field", groupAggrField);
			  i++;
		      
		      bucketAggregation.add(bucketObj);
	      }
		  //Now location to get host and port value
		  String hostPortUrl = "";
		  // When a dashboard client exists, its configured query host wins over the template's
		  // host. If that client has no configuration, the URL stays relative, fails to parse, and
		  // the error is caught.
		  if(dbc != null)
		  {
		   WDConfigurationDTO wdcd = dbc.getwDConfigurationDTO();
		   if(wdcd != null)
			hostPortUrl = wdcd.getQueryHostPortValue();
		  }
		  else
			hostPortUrl = queryDataHostPort;
		  
		  String urlString = hostPortUrl + "/unified_vis_data?isWebDashboard=true";

		  URL nfURL = new URL(urlString);
			
		  HttpURLConnection conn = (HttpURLConnection) nfURL.openConnection();
		  conn.setRequestMethod("POST");
		  conn.setRequestProperty("Content-Type", "application/json");
		  conn.setRequestProperty ("kbn-xsrf", "xyz");
		  // Output must be enabled before getOutputStream is called, or writing the body fails.
		  conn.setDoOutput(true);
			
		  // Create an object of JsonObject
		  JsonObject jsonObject = new JsonObject();
	  	
		  //Start adding all the fields to the jsonObject
		  jsonObject.addProperty("gte", gte);
		  jsonObject.addProperty("lte", lte);
		  jsonObject.addProperty("interval", interval);
		  jsonObject.addProperty("env", env);
		  jsonObject.addProperty("query", query);
		  jsonObject.addProperty("indexPattern", indexPattern);
		  jsonObject.add("metricAggregation", metricAggregation);
		  jsonObject.add("bucketAggregation", bucketAggregation);
		  // The time zone sent is the server JVM's default, not the viewer's.
		  jsonObject.addProperty("timeZone", timeZoneId);
		  
		  String srmAsString = new Gson().toJson(jsonObject);
		  OutputStream os = conn.getOutputStream();
		  // The body is encoded with the platform default charset.
		  os.write(srmAsString.getBytes());
		  os.flush();

		  // Any status other than 200 aborts before any row is appended for this graph.
		  if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) 
		  {
			  throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
		  }
			JsonElement jsonElement = new JsonParser().parse(new InputStreamReader(conn.getInputStream()));
						
			// Only an array response is read, and only its first element's visualizationData. Any
			// other shape produces no rows.
			if (jsonElement.isJsonArray()) 
			{
				JsonElement visData = jsonElement.getAsJsonArray().get(0).getAsJsonObject().get("visualizationData");
				int j = 1;
				int visDataSize = visData.getAsJsonArray().size();
				//Now traverse the aray and get the data
				for (int k = 0; k < visDataSize; k++) 
				{
					// Each entry needs all seven fields. A missing one throws mid-loop, so rows
					// already appended stay in the table.
					graphName = visData.getAsJsonArray().get(k).getAsJsonObject().get("vectorName").getAsString();
					maxData = visData.getAsJsonArray().get(k).getAsJsonObject().get("max").getAsDouble();
					minData = visData.getAsJsonArray().get(k).getAsJsonObject().get("min").getAsDouble();
					avgData = visData.getAsJsonArray().get(k).getAsJsonObject().get("avg").getAsDouble();
					stdD = visData.getAsJsonArray().get(k).getAsJsonObject().get("stdDev").getAsDouble();
					lastSample = visData.getAsJsonArray().get(k).getAsJsonObject().get("lastSample").getAsDouble();
					count = visData.getAsJsonArray().get(k).getAsJsonObject().get("sampleCount").getAsLong();
					gmv.setAvgData(avgData);
					gmv.setMaxData(maxData);
					gmv.setMinData(minData);
					gmv.setLastSample(lastSample);
					gmv.setStdDev(stdD);
					gmv.setCount(count);
					gmv.setGraphName(graphName);
					// The printed values are the ones read back from gmv, so anything its setters
					// change shows up in the output.
					minData = gmv.getMinData();
					maxData = gmv.getMaxData();
					avgData = gmv.getAvgData();
					lastSample = gmv.getLastSample();
					stdD = gmv.getStdDev();
					count = gmv.getCount();

					String currentMin = ReportUtils.getCommaSepratedData(minData);
					String currentMax = ReportUtils.getCommaSepratedData(maxData);
					String currentAvg = ReportUtils.getCommaSepratedData(avgData);
					String currentStdDev = ReportUtils.getCommaSepratedData(stdD);
					String current = ReportUtils.getCommaSepratedData(lastSample);
					String totalCount = ReportUtils.getCommaSepratedData(count);
					// An entry with an empty vector name takes the template's graph name instead.
					if(graphName == null || graphName.equalsIgnoreCase("") || graphName.length() == 0)
					  graphName = validateTemplateGraphName(rgi.getGraphName());
					
					tableText.append("<tr>");
					// The graph name comes from the response or the template, so it is escaped.
					// The numeric cells are formatted values and are not escaped.
					tableText.append("<td>" + escapeHtml(graphName) + "</td>");
					tableText.append("<td>" + currentMin + "</td>");
					tableText.append("<td>" + currentMax + "</td>");
					tableText.append("<td>" + currentAvg + "</td>");
					tableText.append("<td>" + currentStdDev + "</td>");
					tableText.append("<td>" + current + "</td>");
					tableText.append("<td>" + totalCount + "</td>");
					tableText.append("</tr>");
				}//for each (k) response
			}//if json array condition
			
		} catch (Exception ex) 
		{		
	      Log.stackTraceLog(className, "genStatsDataForGraphs", "", "", "Exception - " , ex);
		  ex.printStackTrace();
		}//catch
		// The same builder is always returned, including after a failure.
		return tableText;
	}

  // This function used to generate data of nF HTML reports using createMetricCharts
  public PrintWriter getGraphStatsCreateMetricsChartsHTMLReportByNF(   ReportTemplateGraphInfo rgi, PrintWriter html, 
                                   GraphStats gs, ArrayList<Integer> counter) 
  {
	try 
	{
	  NFQueryParamReport qpr = rgi.getNfQueryParamReport();
	  String env               = qpr.getEnvironment();
      String indexPattern      = qpr.getIndexPattern();
      String query             = qpr.getQuery();
      String metricField       = qpr.getMetricAggregationField();
      String groupAggrField    = qpr.getGroupAggregationFields();
      String graphStatsType    = qpr.getGraphStatsType();
      String queryDataHostPort = qpr.getHostPortValue();
      GraphStats gmv       = new GraphStats();
	  String graphName = null;
	  
	  double maxData = 0.0, minData = 0.0, avgData = 0.0, stdD = 0.0, lastSample = 0.0;
	  Long count = 0L;
	  String timeZoneId = null;
	  
	  //Here get all user input information
	  timeZoneId = TimeZone.getDefault().getID();
	  long gte = Long.parseLong(reportDataDTO.getStartDateTime());
	  long lte = Long.parseLong(reportDataDTO.getEndDateTime());
	  
	//Here get the client connection details
      String clientKey = reportDataDTO.getClientConnectionKey();
      WebDashboardClient dbc = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientKey);
	  
	  int viewByInterval = reportDataDTO.getViewByValue();
	  String aggreagtion_unit = Character.toString(reportDataDTO.getViewBy().toLowerCase().charAt(0));
	  String interval = Integer.toString(viewByInterval).concat(aggreagtion_unit);
	  
	  //Here call function to get GraphStats for NF DataBase
	  WebDashboardDataRequestHandler wddrh = new WebDashboardDataRequestHandler();
	  JsonArray metricAggregation = new JsonArray();
      JsonArray bucketAggregation = new JsonArray();
	  JsonObject obj = null;
      JsonObject bucketObj = null;
	  
	  int i = 1; 
	  if (!graphStatsType.equals("NA")) 
	  {
		String[] graphStatsType_array = graphStatsType.split(",");
		for (String gStatsType : graphStatsType_array) 
		{
		  obj = new JsonObject();
		  obj.addProperty("id", i);
		  obj.addProperty("aggType", wddrh.getNFGraphStatsType(gStatsType));
		  obj.addProperty("field", metricField);
		  metricAggregation.add(obj);
		  i++;
		}
	  } 
	  else 
	  {
		obj = new JsonObject();
		obj.addProperty("id", i);
		obj.addProperty("aggType", "avg");
		obj.addProperty("field", metricField);
		metricAggregation.add(obj);
		i++;
	  }
      
      bucketObj = new JsonObject();
      bucketObj.addProperty("id", Integer.toString(i));
      bucketObj.addProperty("aggType", "terms");
	  bucketObj.addProperty("field", "@timestamp");
	  i++;
      
      bucketAggregation.add(bucketObj);
      
      if(!"".equals(groupAggrField) && groupAggrField != null)
      {  	
    	  bucketObj = new JsonObject();
		  bucketObj.addProperty("id", Integer.toString(i));
		  bucketObj.addProperty("aggType", "terms");
		  bucketObj.addProperty("field", groupAggrField);
		  i++;
	      
	      bucketAggregation.add(bucketObj);
      }
      
	  //Now location to get host and port value
	  String hostPortUrl = "";
	  if(dbc != null)
	  {
	   WDConfigurationDTO wdcd = dbc.getwDConfigurationDTO();
	   if(wdcd != null)
		hostPortUrl = wdcd.getQueryHostPortValue();
	  }
	  else
		hostPortUrl = queryDataHostPort;
	  
	  String urlString = hostPortUrl + "/unified_vis_data?isWebDashboard=true";
	
	  URL nfURL = new URL(urlString);
		
	  HttpURLConnection conn = (HttpURLConnection) nfURL.openConnection();
	  conn.setRequestMethod("POST");
	  conn.setRequestProperty("Content-Type", "application/json");
	  conn.setRequestProperty ("kbn-xsrf", "xyz");
	  conn.setDoOutput(true);
		
	  // Create an object of JsonObject
	  JsonObject jsonObject = new JsonObject();
  	
	  //Start adding all the fields to the jsonObject
	  jsonObject.addProperty("gte", gte);
	  jsonObject.addProperty("lte", lte);
	  jsonObject.addProperty("interval", interval);
	  jsonObject.addProperty("env", env);
	  jsonObject.addProperty("query", query);
	  jsonObject.addProperty("indexPattern", indexPattern);
	  jsonObject.add("metricAggregation", metricAggregation);
	  jsonObject.add("bucketAggregation", bucketAggregation);
	  jsonObject.addProperty("timeZone", timeZoneId);
		
	  String srmAsString = new Gson().toJson(jsonObject);
	  OutputStream os = conn.getOutputStream();
	  os.write(srmAsString.getBytes());
	  os.flush();

	  if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) 
	  {
		throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
	  }
    
	  //Now here code for Graphstats using CreateMetricsCharts
		JsonElement jsonElement = new JsonParser().parse(new InputStreamReader(conn.getInputStream()));
		
		if (jsonElement.isJsonArray())
		{
			JsonElement visData = jsonElement.getAsJsonArray().get(0).getAsJsonObject().get("visualizationData");
			int j = 1;
			
			int k = 0;
			int visDataSize = visData.getAsJsonArray().size();
			//Now traverse the aray and get the data
			for (k = 0; k < visDataSize; k++) 
			{
				// getRGB gives an ARGB int. For an opaque colour the hex string has 8 digits, and
				// substring(2) drops the alpha byte, so 0xFFFF0000 becomes "ffff0000" and then
				// "ff0000".
				String currColor = Integer.toHexString(NSColor.lineColor(counter.get(k)).getRGB());
				graphName = visData.getAsJsonArray().get(k).getAsJsonObject().get("vectorName").getAsString();
				maxData = visData.getAsJsonArray().get(k).getAsJsonObject().get("max").getAsDouble();
				minData = visData.getAsJsonArray().get(k).getAsJsonObject().get("min").getAsDouble();
				avgData = visData.getAsJsonArray().get(k).getAsJsonObject().get("avg").getAsDouble();
				stdD = visData.getAsJsonArray().get(k).getAsJsonObject().get("stdDev").getAsDouble();
				lastSample = visData.getAsJsonArray().get(k).getAsJsonObject().get("lastSample").getAsDouble();
				count = visData.getAsJsonArray().get(k).getAsJsonObject().get("sampleCount").getAsLong();
				gmv.setAvgData(avgData);
				gmv.setMaxData(maxData);
				gmv.setMinData(minData);
				gmv.setLastSample(lastSample);
				gmv.setStdDev(stdD);
				gmv.setCount(count);
				gmv.setGraphName(graphName);
				minData = gmv.getMinData();
				maxData = gmv.getMaxData();
				avgData = gmv.getAvgData();
				lastSample = gmv.getLastSample();
				stdD = gmv.getStdDev();
				count = gmv.getCount();
									
			  // Empty names fall back to the template graph name via ReportGraphUtils here, not
			  // the inherited method.
			  if (graphName == null || graphName.equalsIgnoreCase("")) 
			  {
				graphName = ReportGraphUtils.validateTemplateGraphName(rgi.getGraphName());
			  }

				String currentMin = ReportUtils.getCommaSepratedData(minData);
				String currentMax = ReportUtils.getCommaSepratedData(maxData);
				String currentAvg = ReportUtils.getCommaSepratedData(avgData);
				String currentStdDev = ReportUtils.getCommaSepratedData(stdD);
				String current = ReportUtils.getCommaSepratedData(lastSample);
				String totalCount = ReportUtils.getCommaSepratedData(count);
				
			  html.println("<tr>");
			  html.println("<td  style='background-color:#" + currColor.substring(2) + "'></td>");
			  html.println("<td>" + escapeHtml(graphName) + "</td>");
			  html.println("<td>" + currentMin + "</td>");
			  html.println("<td>" + currentMax + "</td>");
			  html.println("<td>" + currentAvg + "</td>");
			  html.println("<td>" + currentStdDev + "</td>");
			  html.println("<td>" + current + "</td>");
			  html.println("<td>" + totalCount + "</td>");
			  html.println("</tr>");
			}
		}
		} 
		catch (Exception ex) 
		{
		  Log.stackTraceLog(className, "genStatsDataForGraphs", "", "", "Exception - ", ex);
		  ex.printStackTrace();
		} // catch
		// The same writer is always returned, even when the request or parsing failed.
		return html;
	}

  /**
   * Replaces the five HTML-special characters, so a<b becomes a&lt;b. A null input returns null,
   * which string concatenation prints as "null".
   */
  private static String escapeHtml(String text)
  {
    if (text == null)
      return null;
    StringBuilder sb = new StringBuilder(text.length());
    for (int idx = 0; idx < text.length(); idx++)
    {
      char c = text.charAt(idx);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
