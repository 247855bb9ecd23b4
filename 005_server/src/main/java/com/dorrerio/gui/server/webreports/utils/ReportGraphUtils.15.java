package com.dorrerio.gui.server.webreports.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportGraphSampleFilterDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;

public class ReportGraphUtils {
	public static String className = "ReportGraphUtils";
	private static int debugLevel = ModuleDebugLevel.reportLogs;

	/**
	 * These filter settings are static, so every caller in the process shares one set.
	 */
	private static String filterValue = null;
	private static String filterValueOperator = null;
	private static String filterValueFrom = null;
	private static String filterValueTo = null;
	private static String filterValueBy = null;
	private static String filterValueCriteria = null;
	/**
	 * Decimal places used for every formatted value except Errors pct, page Seg attributes and
	 * Total.
	 */
	private static int decimalValFormKeyword = 3;

	/* Used to get formatted value for percentile and summary.
	 * value = Avg, Min, Max, Pct Value etc in string format
	 * moduleName = Module(Tx, Page, Session etc)
	 * metricName = Responce Time, thoughput, corrent user
	 * mattrName = Avg, Min, Max, Pct Value etc in string format */
	public static String getFormattedvalueForPerSumm(String value, String moduleName, String metricName, String mattrName) {
	  try
	  {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getFormattedvalueForPerSumm", "", "", "value:" + value + " ,moduleName:" + moduleName + " ,metricName:" + metricName +
                                                                            " ,mattrName:" + mattrName);

      Object keywordobj = null;
      String formatedValue;

		  // Empty, "-", "NaN" or "null" in any case print as zero, with two decimals for Errors
		  // pct so that column stays aligned.
		  if(value == null || value.equals("") || value.equals("-") || value.equals("NaN") || value.equalsIgnoreCase("null"))
		  {
			  if(debugLevel > 3)
			    Log.errorLog(className, "getFormattedvalueForPerSumm", "", "", "value:" + value + " ,moduleName:" + moduleName + " ,metricName:" + metricName +
			                                                                     " ,mattrName:" + mattrName);
			  if(metricName.equalsIgnoreCase("Errors") && mattrName.equalsIgnoreCase("pct"))
          return "0.00";

			  return "0";
		  }

		  // Only these four modules are reformatted; any other module gets the value back
		  // unchanged.
		  if(moduleName.equalsIgnoreCase("transaction") || moduleName.equalsIgnoreCase("session") || moduleName.equalsIgnoreCase("page") || moduleName.equalsIgnoreCase("overview"))
		  {
		    // Errors pct and page segment attributes always show exactly two decimals, e.g. 12.5
		    // gives "12.50" and 3 gives "3.00".
		    if((metricName.equalsIgnoreCase("Errors") && mattrName.equalsIgnoreCase("pct")) ||
		       (moduleName.equalsIgnoreCase("page") && mattrName.startsWith("Seg")))  //for page seg attr
		    {
		      double v = ReportUtils.getTrimValueDouble(Double.parseDouble(value), 2);

		      formatedValue = v + "";

		      //pad to two digits after the decimal point
		      if(formatedValue.indexOf(".") == -1)
		        formatedValue = formatedValue + ".00";
		      else if(formatedValue.indexOf(".") == formatedValue.length()-2)
		        formatedValue = formatedValue + "0";
		    }
		    else if((mattrName != null) && (mattrName.equalsIgnoreCase("Total")))
		    {
          // Totals are comma separated without the fixed decimal count used below.
          formatedValue = ReportUtils.getCommaSepratedData(ReportUtils.getTrimedFormatData(Double.parseDouble(value)));
		    }
		    else
          formatedValue = ReportUtils.getCommaSeparatedTrimValueN(ReportUtils.getTrimedFormatData(Double.parseDouble(value)), decimalValFormKeyword);

			  if(debugLevel > 1)
				  Log.debugLogAlways(className, "getFormattedvalueForPerSumm", "", "", "value: " + formatedValue);

			  return formatedValue;
		  }
      else
        return value;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getFormattedvalueForPerSumm", "", "", "Exception-", ex);
      return value;
  	}
	}

	/**
	 * Sorts the rows in place by string order of column col, so "10" sorts before "9". Null rows
	 * go first, and equal keys are ordered by the next column when both rows have one.
	 */
	public static void sortbyColumn(String arr[][], int col) {
	    Arrays.sort(arr, new Comparator<String[]>() {
	        @Override
	        public int compare(final String[] entry1, final String[] entry2) {
	        	int rt = 0;
	        	if(entry1 == null){
	        		rt = -1;
	        	}else if(entry2 == null){
	        		rt = 1;
	        	}else if (entry1[col].compareTo(entry2[col]) > 0){
	        		rt = 1;
	        	}else if(entry1[col].compareTo(entry2[col]) < 0){
	        		rt = -1;
	        	}else if(col < entry1.length-1 && col < entry2.length-1){
	        		if((entry1[col+1].compareTo(entry2[col+1]) > 0)){
	        			rt = 1;
	        		}else if((entry1[col+1].compareTo(entry2[col+1])) < 0){
	        			rt = -1;
	        		}
	        	}
	        	
	            return rt;
	        }
	    });
	}
	
	/**
	 * Compares by lower-cased text and casts both sides to String. As an inner class it needs an
	 * enclosing ReportGraphUtils instance.
	 */
	public class SortIgnoreCase implements Comparator<Object> {
		  @Override
		  public int compare(Object o1, Object o2) {
		    String s1 = (String) o1;
		    String s2 = (String) o2;
		    return s1.toLowerCase().compareTo(s2.toLowerCase());
		  }
	}
	
	/**
	 * Applies only the first filter that matches this graph, either by derived graph name or by
	 * group id plus graph id. The result is a new array. The input array is returned if there is
	 * no filter list, no match or an exception.
	 */
	public static double[] applyGraphSampleFilterOnPanelData(ReportTemplateGraphInfo reportTemplateInfo, GraphInformation reportGraphInfo, double[] vectorValue)
  {
    try
    {
      ArrayList<ReportGraphSampleFilterDTO> arrGraphSampleFilterDTO = reportTemplateInfo.getArrGraphSampleFilterDTO();
      if(arrGraphSampleFilterDTO == null)
      {
        Log.errorLog(className, "applyGraphSampleFilterOnPanelData", "", "", "arrGraphSampleFilters is null");
        return vectorValue;
      }
      
      for(int i=0;i < arrGraphSampleFilterDTO.size(); i++)
      {
        ReportGraphSampleFilterDTO rGSfDTO = arrGraphSampleFilterDTO.get(i);
        if((reportGraphInfo.isDerived() && rGSfDTO.getGraphName().equals(reportGraphInfo.getDerGraphName())) ||
            ((rGSfDTO.getGroupId() == reportGraphInfo.getGraphUniqueKeyDTO().getGroupId()) && 
                rGSfDTO.getGraphid() == reportGraphInfo.getGraphUniqueKeyDTO().getGraphId()))
        {
          // Markers are turned on for the chart and the graph before filtering, since the filtered
          // series is left with gaps.
          reportTemplateInfo.getReportHighChartOptions().setEnableMarker(true);
          double[] newVectorObj = new double[vectorValue.length];
          String filterType = rGSfDTO.getFilterType();
          double filterValue1 = rGSfDTO.getFilterValue1();
          double filterValue2 = rGSfDTO.getFilterValue2();
          reportGraphInfo.setEnableMarker(true);

          for(int j=0;j<vectorValue.length;j++)
          {
            double sampleValue = vectorValue[j];
            boolean isFilterPassed = false;
            if(!TimeBasedDataUtils.isEmptyORNaNSample(sampleValue))
            {
              switch(filterType)
              {
                case ">=":
                  if(sampleValue >= filterValue1)
                    isFilterPassed = true;
                  break;
                case ">":
                  if(sampleValue > filterValue1)
                    isFilterPassed = true;
                  break;
                case "<=":
                  if(sampleValue <= filterValue1)
                    isFilterPassed = true;
                  break;
                case "<":
                  if(sampleValue < filterValue1)
                    isFilterPassed = true;
                  break;
                case "=":
                  // Exact double equality, so values that differ only by rounding do not pass.
                  if(sampleValue == filterValue1)
                    isFilterPassed = true;
                  break;
                // Both bounds are exclusive; filterValue2 is read only here.
                case "In-Between":
                  if(sampleValue > filterValue1 && sampleValue < filterValue2)
                    isFilterPassed = true;
                  break;
                // An unknown filter type passes nothing, so every sample ends up marked empty.
                default:
                  break;
              }

              // samples failing the filter are marked empty
              if(isFilterPassed == false)
                newVectorObj[j] = -1.23456789E08;
              else
                newVectorObj[j] = vectorValue[j];
            }
            else
              newVectorObj[j] = -1.23456789E08;
          }
          return newVectorObj;
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "applyGraphSampleFilterOnPanelData", "", "", "Exception = ", e);
    }
    return vectorValue;
  }
	
	public static String getFilterValue() {
		return filterValue;
	}

	public static void setFilterValue(String filterValue) {
		ReportGraphUtils.filterValue = filterValue;
	}

	public static String getFilterValueFrom() {
		return filterValueFrom;
	}

	public static void setFilterValueFrom(String filterValueFrom) {
		ReportGraphUtils.filterValueFrom = filterValueFrom;
	}

	public static String getFilterValueOperator() {
		return filterValueOperator;
	}

	public static void setFilterValueOperator(String filterValueOperator) {
		ReportGraphUtils.filterValueOperator = filterValueOperator;
	}

	public static String getFilterValueTo() {
		return filterValueTo;
	}

	public static void setFilterValueTo(String filterValueTo) {
		ReportGraphUtils.filterValueTo = filterValueTo;
	}

	public static String getFilterValueBy() {
		return filterValueBy;
	}

	public static void setFilterValueBy(String filterValueBy) {
		ReportGraphUtils.filterValueBy = filterValueBy;
	}

	public static String getFilterValueCriteria() {
		return filterValueCriteria;
	}

	public static void setFilterValueCriteria(String filterValueCriteria) {
		ReportGraphUtils.filterValueCriteria = filterValueCriteria;
	}
	
}
