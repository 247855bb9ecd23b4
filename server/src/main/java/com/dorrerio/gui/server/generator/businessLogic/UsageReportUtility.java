/*
 * Turns a flat list of usage records into a grouped account-summary JSON.
 * getAccountSummaryGroupByData picks a bucketing method from the request's groupBy value. Each
 * getData method walks the records in order and files them into a LinkedHashMap keyed by a period
 * label, so buckets keep the order in which their first record appears.
 * convertLinkedHashMapToParentChildJson then emits one parent per bucket with summed totals, and
 * the bucket's records become its children. Daily grouping formats the numeric start timestamp;
 * the other groupings parse the record's formatted start time, whose first space-separated part
 * must be MM/dd/yyyy.
 */
package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.AccountSummaryRequest;
import com.dorrerio.gui.server.generator.model.UsageReportData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class UsageReportUtility {

  @SuppressWarnings("unused")
  public JSONObject getAccountSummaryGroupByData(AccountSummaryRequest request, ArrayList<UsageReportData> usageReportDatarawList) {
    try {
      LinkedHashMap<String, ArrayList<UsageReportData>> usageReportDatalist = new LinkedHashMap<String, ArrayList<UsageReportData>>();
      // Group names are compared case-insensitively, but the quarterly option matches only the
      // spelling Quaterly. Any unmatched value leaves the map empty, and the result is then
      // {"data":[]}.
      if (request.getGroupBy().equalsIgnoreCase("Daily"))
        usageReportDatalist = getDataDaily(usageReportDatarawList, request.getTimezone());
      else if (request.getGroupBy().equalsIgnoreCase("Weekly"))
        usageReportDatalist = getDataWeekly(usageReportDatarawList);
      else if (request.getGroupBy().equalsIgnoreCase("Monthly"))
        usageReportDatalist = getDataMonthly(usageReportDatarawList);
      else if (request.getGroupBy().equalsIgnoreCase("Quaterly"))
        usageReportDatalist = getDataQuaterly(usageReportDatarawList);
      else if (request.getGroupBy().equalsIgnoreCase("Yearly"))
        usageReportDatalist = getDataYearly(usageReportDatarawList);
      JSONObject finalUsageReportData = new JSONObject();
      finalUsageReportData = convertLinkedHashMapToParentChildJson(usageReportDatalist);
      return finalUsageReportData;
    } catch (Exception e) {
      e.printStackTrace();
      JSONObject data = new JSONObject();
      data.put("Status", "ERROR");
      data.put("Statuscode", "500");
      data.put("Message", "Error in getting account summary report.");
      return data;

    }

  }

  /**
   * Builds {"data":[parents]}, where each parent is {"data": summary, "children":[{"data":
   * record}, ...]}. The summary carries the bucket key and the sums of page views, transactions,
   * URL hits and consumed vuh; for example, children with 3 and 5 page views give a parent with 8.
   */
  public static JSONObject convertLinkedHashMapToParentChildJson(LinkedHashMap<String, ArrayList<UsageReportData>> data) {
    try {
      JSONObject finaldata = new JSONObject();
      JSONArray finalParentdata = new JSONArray();
      for(String retname : data.keySet()) {
        UsageReportData parentData = new UsageReportData();
        JSONArray children = new JSONArray();
        JSONObject parentJson = new JSONObject();
        long parentPageviewcount = 0;
        long parentTxcount = 0;
        long parentUrlhitcount = 0;
        double parentConsumedvuh = 0;
       

        parentData.setKey(retname);
        ArrayList<UsageReportData> all = new ArrayList<UsageReportData>();
        // A key mapped to null would throw on size, and the whole result would then become the
        // error object.
        all = data.get(retname);
        for (int i = 0; i < all.size(); i++) {
          UsageReportData childData = new UsageReportData();
          JSONObject childJson = new JSONObject();

          childData = all.get(i);
          parentPageviewcount = parentPageviewcount + childData.getTotalpageview();
          parentTxcount = parentTxcount + childData.getTotaltx();
          parentUrlhitcount = parentUrlhitcount + childData.getTotalurlhits();
          parentConsumedvuh = parentConsumedvuh + childData.getConsumedvuh();
          childJson.put("data", childData);
          children.add(childJson);
        }
        parentData.setConsumedvuh(parentConsumedvuh);
        parentData.setTotaltx(parentTxcount);
        parentData.setTotalurlhits(parentUrlhitcount);
        parentData.setTotalpageview(parentPageviewcount);
        parentJson.put("data", parentData);
        parentJson.put("children", children);
        finalParentdata.add(parentJson);
      }
      finaldata.put("data", finalParentdata);
      return finaldata;
    } catch (Exception e) {
      e.printStackTrace();
      JSONObject errorData = new JSONObject();
      errorData.put("Status", "ERROR");
      errorData.put("Statuscode", "500");
      errorData.put("Message", "Error in getting account summary report.");
      return errorData;

    }

  }

  /**
   * The start timestamp is read as seconds and formatted as MM/dd/yyyy in the given zone, and that
   * string is the key, so all records on the same local day share a bucket whatever their time of
   * day.
   */
  public static LinkedHashMap<String, ArrayList<UsageReportData>> getDataDaily(ArrayList<UsageReportData> data,String timezone) {

    LinkedHashMap<String, ArrayList<UsageReportData>> all = new LinkedHashMap<String, ArrayList<UsageReportData>>();

    try {
      for (int i = 0; i < data.size(); i++) {
        // This format contains no space, so element 0 of the split is the whole date.
        String[] datewithtime = convertDateTimeStampToFormattedString(Long.parseLong(data.get(i).getStarttimestamp()),"MM/dd/yyyy", TimeZone.getTimeZone(timezone)).split(" ", 0);
        String dayDateSplit = datewithtime[0];
        String key = dayDateSplit;
        if(!all.containsKey(key)) {
          all.putIfAbsent(key, new ArrayList<UsageReportData>());
        }
        all.get(key).add(data.get(i));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return all;
    
  }

  public static LinkedHashMap<String, ArrayList<UsageReportData>> getDataYearly(ArrayList<UsageReportData> data) {

    LinkedHashMap<String, ArrayList<UsageReportData>> all = new LinkedHashMap<String, ArrayList<UsageReportData>>();

    try {
      for (int i = 0; i < data.size(); i++) {
        String[] datewithtime = data.get(i).getStartTimeInFormat().split(" ", 0);
        String dayDateSplit = datewithtime[0];
        String[] dateSplit = dayDateSplit.split("/", 0);
        // The third slash-separated field, the year, is the whole key.
        String year = dateSplit[2];
        String key = year;
        if(!all.containsKey(key)) {
          all.putIfAbsent(key, new ArrayList<UsageReportData>());
        }
        all.get(key).add(data.get(i));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return all;

  }

  public static LinkedHashMap<String, ArrayList<UsageReportData>> getDataQuaterly(ArrayList<UsageReportData> data) {
    LinkedHashMap<String, ArrayList<UsageReportData>> all = new LinkedHashMap<String, ArrayList<UsageReportData>>();
    
    try {
      for (int i = 0; i < data.size(); i++) {
        String[] datewithtime = data.get(i).getStartTimeInFormat().split(" ", 0);
        String dayDateSplit = datewithtime[0];
        String[] dateSplit = dayDateSplit.split("/", 0);
        String month = dateSplit[0];
        String year = dateSplit[2];
        String key="";
        
        // Month fields 01-03 give the key "Q1 <year>(Jan-Mar)", 04-06 give Q2, 07-09 give Q3 and
        // 10-12 give Q4. A month written without its leading zero matches no quarter.
        if (month.equals("01") || month.equals("02") ||  month.equals("03"))
          key="Q1 "+year+"(Jan-Mar)";
        else if (month.equals("04") || month.equals("05") ||  month.equals("06"))
          key="Q2 "+year+"(Apr-Jun)";
        else if (month.equals("07") || month.equals("08") ||  month.equals("09"))
          key="Q3 "+year+"(Jul-Sept)";
        else if (month.equals("10") || month.equals("11") ||  month.equals("12"))
          key="Q4 "+year+"(Oct-Dec)";
        // A month that matches no quarter keeps the blank initial key, so all such records share
        // one bucket.
        if(!all.containsKey(key)) {
          all.putIfAbsent(key, new ArrayList<UsageReportData>());
        }
        all.get(key).add(data.get(i));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return all;
    
  }

  public static LinkedHashMap<String, ArrayList<UsageReportData>> getDataMonthly(ArrayList<UsageReportData> data) {
    LinkedHashMap<String, ArrayList<UsageReportData>> all = new LinkedHashMap<String, ArrayList<UsageReportData>>();

    try {
      

      for (int i = 0; i < data.size(); i++) {
        String[] datewithtime = data.get(i).getStartTimeInFormat().split(" ", 0);
        String dayDateSplit = datewithtime[0];
        String[] dateSplit = dayDateSplit.split("/", 0);
        String month = dateSplit[0];
        String year = dateSplit[2];
        String monthName = returnMonthName(month);
        // For example, month 09 gives "Sept <year>"; an unmapped month returns a null name, and
        // the key becomes "null <year>".
        String key = monthName + " " + year;
        if(!all.containsKey(key)) {
          all.putIfAbsent(key, new ArrayList<UsageReportData>());
        }
        all.get(key).add(data.get(i));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return all;
  }

  public static LinkedHashMap<String, ArrayList<UsageReportData>> getDataWeekly(ArrayList<UsageReportData> data) {
    LinkedHashMap<String, ArrayList<UsageReportData>> all = new LinkedHashMap<String, ArrayList<UsageReportData>>();

    try {

      for (int i = 0; i < data.size(); i++) {
        String[] datewithtime = data.get(i).getStartTimeInFormat().split(" ", 0);
        String dayDateSplit = datewithtime[0];
        String[] dateSplit = dayDateSplit.split("/", 0);
        String day= dateSplit[1];
        String month = dateSplit[0];
        String year = dateSplit[2];
       
        Calendar calendar = Calendar.getInstance();
        // The calendar starts from the current instant, and only the year, month and day are
        // replaced; the month is zero-based, hence the minus one.
        calendar.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
      
      // These settings still apply because WEEK_OF_YEAR is computed when read: weeks start on
      // Sunday, and week 1 is the first week with at least four days in the new year.
      calendar.setFirstDayOfWeek(Calendar.SUNDAY);
      calendar.setMinimalDaysInFirstWeek(4);
        
      int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
       
      String key="Week" + " " + currentWeek + "(" + year + ")";
      if(!all.containsKey(key)) {
        all.putIfAbsent(key, new ArrayList<UsageReportData>());
      }
      all.get(key).add(data.get(i));
      }
    } catch (Exception e) {
     e.printStackTrace();
    }
    return all;
  }

  /**
   * Returns the first and last dates, as MM/dd/yyyy, of week number week plus one in year, using
   * the default locale's week rules. Since only week and year are set after clearing, the calendar
   * resolves to that week's first day, and six days are added for the end. After an exception the
   * map may lack one or both keys.
   */
  public static HashMap<String, String> getStartDateEndDateOfWeek(int week, int year) {
    HashMap<String, String> entryData = new HashMap<String, String>();
    Calendar calendar = Calendar.getInstance();

    try{

      int weekDiff = week + 1;
// Clear all fields to avoid conflicts, then set week and year
      calendar.clear();
      calendar.set(Calendar.WEEK_OF_YEAR, weekDiff);
      calendar.set(Calendar.YEAR, year);

// Format the result
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
      String startDate = format.format(calendar.getTime());
      entryData.put("startDateInString", startDate);
//now add six day to get week end date
      calendar.add(Calendar.DAY_OF_MONTH, 6);
      String endDate = format.format(calendar.getTime());
      entryData.put("endDateInString", endDate);

    } catch(Exception e){
       e.printStackTrace();
    }

    return entryData;
  }

  public static String convertDateTimeStampToFormattedString(long TimeStamp, String formatString,
                                                             TimeZone timezone) {
    String dateTime = "";
    try {
      // The input is in seconds and is scaled to milliseconds for Date.
      long timelong = TimeStamp * 1000;
      SimpleDateFormat format = new SimpleDateFormat(formatString);
      // With a null zone, the formatter keeps the JVM's default zone.
      if (timezone != null)
        format.setTimeZone(timezone);
      dateTime = format.format((new Date(timelong))).toString();

      return dateTime;
    } catch (Exception e) {
      e.printStackTrace();
      // On failure, the empty initial value is returned rather than null.
      return dateTime;
    }
  }
  
  /**
   * Maps a two-digit month string to a short name, with September as Sept; any other input, such
   * as 1 without a leading zero, returns null.
   */
  public static String returnMonthName(String str) {

    String monthName = "";
    try {

      Map<String, String> hm = new HashMap<String, String>();

      hm.put("01", "Jan");
      hm.put("02", "Feb");
      hm.put("03", "Mar");
      hm.put("04", "Apr");
      hm.put("05", "May");
      hm.put("06", "Jun");
      hm.put("07", "Jul");
      hm.put("08", "Aug");
      hm.put("09", "Sept");
      hm.put("10", "Oct");
      hm.put("11", "Nov");
      hm.put("12", "Dec");

      monthName = hm.get(str);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return monthName;
  }
}
