/*
 * Builds the rows and chart images of a report that compares several measurements, each described
 * by one CompareRequestInfo. addCmpDataFixedPart appends a header row and descriptive rows, and
 * addCmpDataServerSignature appends one row per server signature file. Both lay out six cells per
 * measurement, plus two change cells for every measurement after the first; getDiffDataVal and
 * getDiffDataValInPct turn a master and a compare value into those change values. The
 * createAndSave methods build JFreeChart charts through a ReportChartGenerator and write them with
 * ReportUtils.saveChart. They do nothing unless charts were enabled at construction, except the
 * trend chart, which builds its own generator.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeriesCollection;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.FileDiff;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.ReportChartGenerator;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

public class CompareReportUtils
{
  /**
   * Used as the class tag in every Log call below.
   */
  public static String className = "CompareReportUtils";
  public final static String COMP_RPT_FILE = "compare";
  public final static String COMP_RPT_FILE_EXTN = ".report";
  
  /**
   * Created only when the constructor receives true; every chart method except
   * createAndSaveChartOfTrend checks it for null and skips chart creation when it is absent.
   */
  ReportChartGenerator chartGenerator = null;
  /**
   * Static, so one value is shared by all instances and by the static row builders. At -1 every
   * "debugLevel > 0" and "debugLevel > 1" guard is false, so debug logging stays off until
   * setDebugLevel is called.
   */
  private static byte debugLevel = -1;
  /**
   * Static, shared by all instances. addCmpDataFixedPart writes its current value into the header
   * row, so the last constructor call or setter before that call decides what the report records.
   */
  private static boolean includeChart = false;
  
  /**
   * Constructor
   * 
   * */
  public CompareReportUtils(boolean includeChart)
  {
    // Writes the shared static flag, so building a second instance changes the value seen by every
    // existing instance.
    this.includeChart = includeChart;
    // The generator receives the debug level current at construction time, so a later
    // setDebugLevel does not change the level already passed in here.
    if(includeChart) chartGenerator = new ReportChartGenerator(debugLevel, true);
  }
  
  /**
   * This method is used for building the fixed rows of compare report.
   * Below fixed rows are appended to the given list:
   *    -> Metric Name
   *    -> Test Run number (not for NDE)
   *    -> Test Name (not for NDE)
   *    -> Environment Name (not for NDE)
   *    -> Script Name (not for NDE)
   *    -> Machine Name (not for NDE)
   *    -> Test Run Start Time (not for NDE)
   *    -> Test Run End Time (not for NDE)
   *    -> Test Duration (not for NDE)
   *    -> Time Option (not for NDE)
   *    -> Time Selection Format (not for NDE)
   *    -> Start Date Time
   *    -> End Date Time
   * 
   * @Params list of rows, compare request infos and source type
   * @Returns the list with fixed rows added, or null on error
   * 
   * */
  public static ArrayList<ArrayList<String>> addCmpDataFixedPart(ArrayList<ArrayList<String>> list, CompareRequestInfo[] cInfo, String sourceType)
                                {
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "addCmpDataFixedPart", "", "", "method start");

      // One list per report row; each row is filled cell by cell inside the loop and added to the
      // caller's list only after the loop ends. An exception inside the loop therefore leaves the
      // list unchanged and makes the method return null.
      ArrayList<String> nvPairs = new ArrayList<String>();
      ArrayList<String> testRunRow = new ArrayList<String>();
      ArrayList<String> testNameRow = new ArrayList<String>();
      ArrayList<String> envNameRow = new ArrayList<String>();
      ArrayList<String> machineRow = new ArrayList<String>();
      ArrayList<String> scriptRow = new ArrayList<String>();
      ArrayList<String> startDateTimeRow = new ArrayList<String>();
      ArrayList<String> endDateTimeRow = new ArrayList<String>();
      ArrayList<String> durationRow = new ArrayList<String>();
      ArrayList<String> timeSelectionOptRow = new ArrayList<String>();
      ArrayList<String> timeSelectionFormatRow = new ArrayList<String>();      
      ArrayList<String> startDateRow = new ArrayList<String>();
      ArrayList<String> endDateRow = new ArrayList<String>();      
      
      // The first cell of every row is its label. The header row and the two date rows exist for
      // every source type; the other ten rows are built only when the source type is not "NDE".
      nvPairs.add("Metric Name");
      startDateRow.add("Start Date/Time");
      endDateRow.add("End Date/Time");
      if(!(sourceType.equals("NDE")))
      {
        testRunRow.add("Test Run Number");
        testNameRow.add("Test Name");
        envNameRow.add("Environment Name");
        machineRow.add("Machine Name");
        scriptRow.add("Script Name");
        startDateTimeRow.add("Test Run Start Date/Time");
        endDateTimeRow.add("Test Run End Date/Time");
        durationRow.add("Test Duration");
        timeSelectionOptRow.add("Time Option");
        timeSelectionFormatRow.add("Time Selection Format");
      }
      
      //Get machine names from nsi_show_config
      String runEndTime = null;
      String duration = null;
      
      // The machine name is fetched once for all measurements: the first line of the command's
      // output, trimmed, or "NA" when the command returns nothing.
      String cmd = "nsi_show_config";
      String arg = "-d";
      CmdExec cmdExec = new CmdExec();
      String machineName = "NA";
      Vector<String> InputVector = cmdExec.getResultByCommand(cmd, arg, 0, "netstorm", "root");
      if(null != InputVector && InputVector.size() > 0)
      {
        machineName = InputVector.get(0).trim();
      }
      // Catches a blank first output line, which would otherwise put an empty machine name into
      // every measurement's cell.
      if(null == machineName || machineName.length() == 0 || machineName.equalsIgnoreCase("")) machineName = "NA";      
      
      // Each measurement adds a block of cells to every row. The block is six cells for the first
      // measurement and eight for each later one, keeping all rows aligned with the header row.
      for (int i = 0; i < cInfo.length; i++)
      {
        int   testRunNum = cInfo[i].getTestRunNum();
        
        //Fetching testname
        String[] testName = Scenario.getKeywordValues("TNAME",testRunNum);
        // Without keyword values, a one-element array with "NA" is substituted so that testName[0]
        // below is always readable.
        if(null == testName || testName.length == 0) 
        {
          testName = new String[1];
          testName[0] = "NA";
        }
        
        //Fetching environment name
        String[] envName = Scenario.getKeywordValues("SERVER_HOST",testRunNum);
        // Only the second value of the keyword is shown, so the fallback array has two slots and
        // fills index 1 with "NA".
        if(null == envName || envName.length == 0) 
        {
          envName = new String[2];
          envName[1] = "NA";
        }

        //function call to get script details from group section
        ArrayList<String[]> scriptInfo = new ArrayList<String[]>();
        // Each returned array is one group entry. Below, its element at index 5 is taken, and the
        // values are joined in list order with commas, so two groups with scripts a and b give
        // "a,b".
        scriptInfo = Scenario.getKeywordValuesMoreThanOneExist("SGRP",testRunNum);        
        
        String scriptName = "";        
        
        if(null != scriptInfo)
        {
          for(int j = 0; j < scriptInfo.size(); j++)
          {
            String[] scriptArrString = scriptInfo.get(j);
            if(j == 0) 
            {
              scriptName = scriptArrString[5]; //index 5 is for input script
            }
            else
            {
              scriptName = scriptName + "," + scriptArrString[5]; //index 5 is for input script
            }
          }
        }
        // Covers both a null result and an empty group list.
        if(scriptName.equals("")) scriptName = "NA";
        
        //get test run duration
        long durationVal = (new PartitionInfoUtils()).getTestRunDurationByTestRun(cInfo[i].getTestRunNum(), TestRunDataType.getTestRunPartitionType(cInfo[i].getTestRunNum()));
        
        //getting test run start time
        String testRunStartTime = Scenario.getTestRunStartTime(cInfo[i].getTestRunNum());
        // The start time string is parsed to milliseconds, and the duration is added to get the
        // end time. For example, a 90-minute run adds 5,400,000 ms to the start. The end time is
        // formatted back in the same pattern; "NA" replaces a null result.
        long starteDate = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZone());
        runEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(starteDate+durationVal, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

        // The duration cell holds the readable string form of the same millisecond value used for
        // the end time.
        duration = rptUtilsBean.convMilliSecToStr(durationVal);

        if(null == runEndTime) runEndTime = "NA";
        
        // Six header cells per measurement: the value itself, its maximum, max sample time,
        // minimum, last sample and sample count. Every other row places its own value under the
        // first of these and "NA" under the rest.
        nvPairs.add(cInfo[i].getMsrName());
        nvPairs.add("Maximum ("+ cInfo[i].getMsrName() + ")");
        nvPairs.add("Max Sample Time (" + cInfo[i].getMsrName() + ")");
        nvPairs.add("Minimum ("+ cInfo[i].getMsrName() + ")");
        nvPairs.add("Last Sample ("+ cInfo[i].getMsrName() + ")");
        nvPairs.add("Sample Count ("+ cInfo[i].getMsrName() + ")");
        
        // The start/end cell format depends on the measurement. Elapsed selections show the
        // elapsed strings as given, NDE sources convert epoch milliseconds to "MM/dd/yy-HH:mm" in
        // the system time zone, and the rest join the date and time with "-".
        if(cInfo[i].getTimeSelectionFormat().equalsIgnoreCase("Elapsed"))
        {
          startDateRow.add(cInfo[i].getsTimeInElapsed());         
          endDateRow.add(cInfo[i].geteTimeInElapsed());
        }
        else if(sourceType.equals("NDE"))
        {
          String startDateNDE = cInfo[i].getStartDateTime();
          String endDateNDE = cInfo[i].getEndDateTime();
          TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
          
          // Long.parseLong throws on a non-numeric value, which ends the whole method with a null
          // result.
          String startDateNDEFinal = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startDateNDE), "MM/dd/yy-HH:mm", timeZone);
          String endDateNDEFinal  = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endDateNDE), "MM/dd/yy-HH:mm", timeZone);
          startDateRow.add(startDateNDEFinal);
          endDateRow.add(endDateNDEFinal);
        }
        else
        {
          startDateRow.add(cInfo[i].getStartDate()+ "-" +cInfo[i].getStartTime());
          endDateRow.add(cInfo[i].getEndDate()+ "-" +cInfo[i].getEndTime());
        }
        
        // Four "NA" cells fill the maximum, max sample time, minimum and last sample columns under
        // the date value.
        startDateRow.add("NA");
        startDateRow.add("NA");
        startDateRow.add("NA");
        startDateRow.add("NA");
        
        endDateRow.add("NA");
        endDateRow.add("NA");
        endDateRow.add("NA");
        endDateRow.add("NA");
        
        // Each descriptive row gets its value under the measurement-name column, then four "NA"
        // cells, matching the six-cell block in the header.
        if(!(sourceType.equals("NDE")))
        {
          testRunRow.add(cInfo[i].getTestRunNum()+"");
          testRunRow.add("NA");
          testRunRow.add("NA");
          testRunRow.add("NA");
          testRunRow.add("NA");
          
          testNameRow.add(testName[0]);
          testNameRow.add("NA");
          testNameRow.add("NA");
          testNameRow.add("NA");
          testNameRow.add("NA");
          
          envNameRow.add(envName[1]);
          envNameRow.add("NA");
          envNameRow.add("NA");
          envNameRow.add("NA");
          envNameRow.add("NA");
            
          scriptRow.add(scriptName);
          scriptRow.add("NA");
          scriptRow.add("NA");
          scriptRow.add("NA");
          scriptRow.add("NA");
          
          machineRow.add(machineName);
          machineRow.add("NA");
          machineRow.add("NA");
          machineRow.add("NA");
          machineRow.add("NA");
          
          startDateTimeRow.add(testRunStartTime);
          startDateTimeRow.add("NA");
          startDateTimeRow.add("NA");
          startDateTimeRow.add("NA");
          startDateTimeRow.add("NA");
          
          endDateTimeRow.add(runEndTime);
          endDateTimeRow.add("NA");
          endDateTimeRow.add("NA");
          endDateTimeRow.add("NA");
          endDateTimeRow.add("NA");
          
          durationRow.add(duration);
          durationRow.add("NA");
          durationRow.add("NA");
          durationRow.add("NA");
          durationRow.add("NA");
          
          timeSelectionOptRow.add(cInfo[i].getPhaseName());
          timeSelectionOptRow.add("NA");
          timeSelectionOptRow.add("NA");
          timeSelectionOptRow.add("NA");
          timeSelectionOptRow.add("NA");
          
          timeSelectionFormatRow.add(cInfo[i].getTimeSelectionFormat());
          timeSelectionFormatRow.add("NA");
          timeSelectionFormatRow.add("NA");
          timeSelectionFormatRow.add("NA");
          timeSelectionFormatRow.add("NA");
        }  
        
        // From the second measurement on, the header gains "Change" and "Change(%)" columns, and
        // every other row gets two "NA" cells so its cell count stays equal to the header's.
        if (i > 0)
        {
          nvPairs.add(cInfo[i].getMsrName() + " Change");
          nvPairs.add(cInfo[i].getMsrName() + " Change(%)");
          startDateRow.add("NA");
          startDateRow.add("NA");
          endDateRow.add("NA");
          endDateRow.add("NA");
          
          if(!(sourceType.equals("NDE")))
          {
            testRunRow.add("NA");
            testRunRow.add("NA");
            testNameRow.add("NA");
            testNameRow.add("NA");
            envNameRow.add("NA");
            envNameRow.add("NA");
            scriptRow.add("NA");
            scriptRow.add("NA");
            machineRow.add("NA");
            machineRow.add("NA");
            startDateTimeRow.add("NA");
            startDateTimeRow.add("NA");
            endDateTimeRow.add("NA");
            endDateTimeRow.add("NA");
            durationRow.add("NA");
            durationRow.add("NA");
            timeSelectionOptRow.add("NA");
            timeSelectionOptRow.add("NA");
            timeSelectionFormatRow.add("NA");
            timeSelectionFormatRow.add("NA");
          }  
        }
        // This one "NA" pairs with the header's "Sample Count" cell. It brings the data rows to
        // six cells for the first measurement and eight for each later one.
        startDateRow.add("NA");
        endDateRow.add("NA"); 
        
        if(!(sourceType.equals("NDE")))
        {
          testRunRow.add("NA");
          testNameRow.add("NA");
          envNameRow.add("NA");
          scriptRow.add("NA");
          machineRow.add("NA");
          startDateTimeRow.add("NA");
          endDateTimeRow.add("NA");  
          durationRow.add("NA"); 
          timeSelectionOptRow.add("NA");
          timeSelectionFormatRow.add("NA");
        }  
      }
      
      // The header row ends with three cells: the "User Note" label, the source type and the chart
      // flag as "true" or "false". Every other row ends with a single "No". With two measurements,
      // the header row holds 1 + 6 + 8 + 3 = 18 cells and each other row holds 16.
      nvPairs.add("User Note");
      nvPairs.add(sourceType);
      nvPairs.add(includeChart+"");
      list.add(nvPairs);
      
      // Rows are appended in this order: header, test run number, test name, environment, script,
      // machine, run start, run end, duration, time option and time selection format. The start
      // and end date rows always come last.
      if(!(sourceType.equals("NDE")))
      {
        testRunRow.add("No");
        list.add(testRunRow);
        testNameRow.add("No");
        list.add(testNameRow);
        envNameRow.add("No");
        list.add(envNameRow);
        scriptRow.add("No");
        list.add(scriptRow);
        machineRow.add("No");
        list.add(machineRow);
        startDateTimeRow.add("No");
        list.add(startDateTimeRow);
        endDateTimeRow.add("No");
        list.add(endDateTimeRow); 
        durationRow.add("No");
        list.add(durationRow); 
        timeSelectionOptRow.add("No");
        list.add(timeSelectionOptRow);
        timeSelectionFormatRow.add("No");
        list.add(timeSelectionFormatRow);
      }  
      
      startDateRow.add("No");
      list.add(startDateRow);
      endDateRow.add("No"); 
      list.add(endDateRow);
      
      if(debugLevel > 1) Log.debugLogAlways(className, "addCmpDataFixedPart", "", "", "method end.");
      return list;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "addCmpDataFixedPart", "", "","Exception - ", ex);
      // A null return tells the caller that nothing was appended, because rows are added to the
      // list only after all measurements are processed.
      return null;
    }
  }
  
  /**
   * Adds one compare row per server signature and writes diffs into server_signature.diff.
   * */
  public static boolean addCmpDataServerSignature(TreeSet<String> srvSignatureNameRecord, CompareRequestInfo[] cInfo, int startRow, String sourceType, ArrayList<ArrayList<String>> list, String projName)
  {
    // Declared outside the try so the finally block can close the diff output on both success and
    // failure.
    PrintStream evntDiff = null ;
    try
    {
    	ArrayList<String> measuredIn = new ArrayList<String>();
    	Iterator<String> iterator = srvSignatureNameRecord.iterator();
    	ArrayList<String> signatureRow = null;
    	boolean arr[] = new boolean[cInfo.length];
    	File f = null;
    	FileDiff fdiffObj;

	    //open diff file which will have the difference
	    String filePath = ReportUtils.getCompareReportSetDirPath(startRow, sourceType, projName);
	    // The diff file sits in the compare report set directory for this row, source type and
	    // project.
	    filePath += "/server_signature.diff";
	
	    f = new File(filePath);
	    // Deleting and recreating the file means it holds only the diffs written by this call,
	    // even though the stream below opens it in append mode.
	    if (f.exists())
	    {
	    	f.delete();
	    }
	    f.createNewFile();
	
	    FileOutputStream fos = new FileOutputStream(f, true);
	    evntDiff = new PrintStream(fos);
	
	    // All file comparisons in this call write their output through this one stream into
	    // server_signature.diff.
	    fdiffObj = new FileDiff(evntDiff);    
	    
    	// A TreeSet iterates its names in sorted order, so signature rows appear alphabetically by
    	// name.
    	while(iterator.hasNext())
    	{
    		signatureRow = new ArrayList<String>();
    		String str = iterator.next().toString();
    		if(debugLevel > 1) Log.debugLogAlways(className, "addCmpDataServerSignature", "", "", "Generating compare data for server signature name = " + str);
    		measuredIn.clear();
    		Arrays.fill(arr, false);
    		if(debugLevel > 1) Log.debugLogAlways(className, "addCmpDataServerSignature", "", "", str + " is available in measurements: " + measuredIn.toString());
    		String firstStr = "";
    		boolean fstRcd = false;
    		for (int i = 0; i < cInfo.length; i++)
    		{
    			// The first measurement's relative path becomes the reference that every later
    			// measurement's file is compared against.
    			if(!fstRcd)
    			{
    				firstStr = cInfo[i].serverSignatureInfo.getServerSignaturesPathRelative()+str+".ssf";
    				fstRcd = true;
    				signatureRow.add("Server Signature - "+str);
    			}
    			// The file content is read from the absolute signature path, while the comparison
    			// below rebuilds a path from the work directory and the relative path.
    			String ssData = cInfo[i].serverSignatureInfo.getServerSignaturesPath()+str+".ssf";
    			String ssRelPath = cInfo[i].serverSignatureInfo.getServerSignaturesPathRelative()+str+".ssf";
    			ssData = readServerSignaturefile(ssData);
    			// Single and double quotes in the file summary become spaces before the text is
    			// stored as a cell.
    			ssData = ssData.replace("'", " ").replace('"', ' ');
        		signatureRow.add(ssData);
        		// Five "-" placeholders fill the columns after the value, so each measurement
        		// takes six cells, the same as in the fixed rows.
        		signatureRow.add("-");
        		signatureRow.add("-");
        		signatureRow.add("-");
        		signatureRow.add("-");
        		signatureRow.add("-");
        		// Later measurements add the two change cells, matching the "Change" and
        		// "Change(%)" columns in the header.
        		if(i > 0)
        		{
        			// When a later measurement points to the same file as the first, no diff is
        			// run, and both change cells become "NA".
        			if((Config.getWorkPath()+"/"+firstStr).equals(Config.getWorkPath()+"/"+ssRelPath))
        			{
	            		signatureRow.add("NA");
	            		signatureRow.add("NA");
        			}
        			else if(fdiffObj.doDiff(Config.getWorkPath()+"/"+firstStr,Config.getWorkPath()+"/"+ssRelPath))
        			{
	            		// A true result from doDiff is recorded as "Same" in both change cells;
	            		// any other result is recorded as "Different".
	            		signatureRow.add("Same");
	            		signatureRow.add("Same");
        			}
        			else
        			{
	            		signatureRow.add("Different");
	            		signatureRow.add("Different");
        			}
        		}
    		}
    		// The trailing "No" closes the row the same way as the non-header fixed rows.
    		signatureRow.add("No");
    		list.add(signatureRow);
    	}
    	return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "addCmpDataServerSignature", "", "","Error in compare report generation for server signature", ex);
      // A false return can follow rows that were already added to the list for earlier signature
      // names, because each row is appended as soon as it is complete.
      return false;
    }
    finally
    {
      if(evntDiff != null) evntDiff.close();
    }
  }

  /**
   * Returns difference (compare - master) formatted, or "NA".
   * */
  public String getDiffDataVal(String masterDataVal, String compareDataVal)
  {
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "getDiffDataVal", "", "", "Method called. Master data value = " + masterDataVal + ", Average data value = " + compareDataVal);
      // Returns compare minus master, so a positive result means the compare value is larger. A
      // master of 12.5 and a compare of 15.75 give 3.25, formatted as "3.25".
      String diffData = "NA";
      // "NA" is matched here after trimming and ignoring case. Null or non-numeric input throws,
      // and the catch below also returns "NA".
      if(masterDataVal.trim().equalsIgnoreCase("NA") || compareDataVal.trim().equalsIgnoreCase("NA"))
      {
        diffData = "NA";
      }
      else
      {
        double masterData = Double.parseDouble(masterDataVal);
        double avgData = Double.parseDouble(compareDataVal);
        
        double diffDataValDbl = avgData - masterData;
        diffData = fmtDouble(diffDataValDbl);
      }
      if(debugLevel > 0) Log.debugLogAlways(className, "getDiffDataVal", "", "", "Diff data value = " + diffData);
      return diffData;
    }
    catch(Exception diffDataEx)
    {
      Log.stackTraceLog(className, "getDiffDataVal", "", "", "Error in calculatin diff data value", diffDataEx);
      return "NA";
    }
  }
  
  /**
   * Picks the number of decimals from the absolute value: three up to 1, two above 1 up to 10, one
   * above 10 up to 100, and none above 100. Example: 15.678 is above 10, so "###.#" gives "15.7".
   */
  private String fmtDouble(double value) 
  {
    double val = value;
    String fmt    = "###.###";
    String fmt1  = "###";
    String fmt2  = "###.#";
    String fmt3 = "###.##";
    String fmt4 = "###.###";

    // The absolute value only chooses the pattern; the original signed value is what gets
    // formatted, so a negative difference keeps its minus sign.
    if(val < 0)
      val = -1.0 * val;
    // The bounds are strict: exactly 100 uses one decimal, and exactly 10 uses two.
    if(val > 100)
      fmt = fmt1;
    else if(val > 10) 	
      fmt = fmt2;
    else if(val > 1) 	
      fmt = fmt3;
    else 
      fmt = fmt4;
    
    DecimalFormat df = new DecimalFormat(fmt);
    return(df.format(value));
  }
  
  /**
   * Returns difference (compare - master) as integer percentage of master, or "NA".
   * */
  public String getDiffDataValInPct(String masterDataVal, String compareDataVal)
  {
    if(debugLevel > 0) Log.debugLogAlways(className, "getDiffDataValInPct", "", "", "Method called. Master data value = " + masterDataVal + ", Average data value = " + compareDataVal);
    try
    {
      String diffData = "NA";
      // Unlike getDiffDataVal, "NA" must match exactly here, and "-" also yields "NA". The "-"
      // case covers the placeholder cells written for server signature rows.
      if(masterDataVal.equals("NA") || compareDataVal.equals("NA") || masterDataVal.equalsIgnoreCase("-") || compareDataVal.equalsIgnoreCase("-"))
      {
        return "NA";
      }
      else
      {
        double masterData = Double.parseDouble(masterDataVal);
        double avgData = Double.parseDouble(compareDataVal);
        
        double diffDataValDbl = avgData - masterData;
        // The percentage is truncated toward zero by the int cast. A master of 80 and a compare of
        // 100 give 25; a master of 300 and a compare of 200 give -33.33, which becomes "-33". When
        // the master is zero or negative, equal values give "0" and any other difference gives
        // "100".
        if(masterData > 0)
          diffData = ((int) ((diffDataValDbl / masterData) * 100)) + ""; // only integer part of value
        else if(diffDataValDbl == 0)
          diffData = "0";
        else
          diffData = "100";
      }
      if(debugLevel > 0) Log.debugLogAlways(className, "getDiffDataValInPct", "", "", "Diff data value in pecentage = " + diffData);
      return diffData;
    }
    catch(Exception diffDataEx)
    {
      Log.stackTraceLog(className, "getDiffDataValInPct", "", "", "Error in calculatin diff data value", diffDataEx);
      return "NA";
    }
  }
  
  /**
   * This method is used to apply legend on Graphs
   * 
   * @Params String Array containing list of applied legends
   * @Returns LegendItemCollection
   * 
   */
  public LegendItemCollection getLegendItemCollection(String[] legends)
	{
    try
    {
      LegendItemCollection legendItems = new LegendItemCollection();
      String nextLegend = null;
      // A null entry is skipped, but colors come from the array index, so each remaining legend
      // keeps the color of its position. A null array throws inside the try, and the method then
      // returns null.
      for(int i=0; i < legends.length; i++)
      {
        nextLegend = legends[i];
        if(nextLegend == null)
          continue;
        if(debugLevel > 0)
          Log.debugLogAlways(className, "getLegendItemCollection", "", "", "index = " + i + ", msg = " + nextLegend);
        Color color = NSColor.lineColor(i);
        legendItems.add(new LegendItem(nextLegend, color));
      }
      return legendItems;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getLegendItemCollection", "", "", "Exception - ", ex);
      return null;
    }
	}
  
  /**
   * This method is used for making slab in form of 0-1, 1-2, ..., 9-10
   * 
   * @Returns Array containing labels
   * 
   */
  public String[] getSlabinfo()
  {
    try
    {
      // Always returns ten labels, "0-1" through "9-10".
      String[] slabInfos = new String[10];
      for (int i = 0; i < 10; i++)
      {
        String slab = i + "-" + (i + 1);
        slabInfos[i] = slab;
      }
      return slabInfos;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getSlabinfo", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  /**
   * This method is used to create and save a line or area Graph
   * 
   * @Params
   *  
   * TimeSeriesCollection Array 		-> 	 Contains series
   * String dir																->  Session Directory Absolute path
   * String displayGraphName 										-> 	Graph name
   * long interval 															-> 	Sample interval
   * String[] curLegendItems 										-> 	Legend Items
   * byte chartType 														->  Chart type
   * String graphViewType 											-> 	GraphViewType
   * int index 																-> 	Chart width
   * boolean isFromSaveChartFile 								-> 	Passed to chart generator
   * 
   * @Returns void
   * 
   */
  public void createAndSaveTimeSeriesChart(TimeSeriesCollection[] tsc, String dir,
      																		  String displayGraphName, long interval,
      																		  String[] curLegendItems, byte chartType, 
      																		  String graphViewType, int index, 
      																		  boolean isFromSaveChartFile)
  {
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createAndSaveTimeSeriesChart", "", "", "Going to generate chart");
      // Without a generator, which exists only when charts were enabled at construction, no chart
      // is built and nothing is saved.
      if(chartGenerator != null)
      {
        JFreeChart chart = null;
        String domainAxisLabel = "Elapsed";
        String rangeAxisLabel = null;
        // Area view types skip the fixed legend; every other view type gets a time series chart
        // with "Elapsed" on the domain axis and the given legends.
        if(graphViewType.equalsIgnoreCase("Area Graph") || graphViewType.equalsIgnoreCase("Area"))
        {
          chart = chartGenerator.createAreaChart(tsc, chartType, rangeAxisLabel, "", isFromSaveChartFile);
        }
        else
        {
          chart = chartGenerator.createTimeSeriesChart(tsc, domainAxisLabel, isFromSaveChartFile, interval, chartType);
          LegendItemCollection legendItems = getLegendItemCollection(curLegendItems);
          chart.getXYPlot().setFixedLegendItems(legendItems);
        }
            
      // The index argument and a fixed 450 are passed to saveChart as the size values for this
      // chart.
      ReportUtils.saveChart(chart, dir, displayGraphName, index, 450);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createAndSaveTimeSeriesChart", "", "", "Exception - ", ex);
    }
	}
  
  public void createAndSavePercentileChart(XYSeriesCollection xyDataSet, String displayGraphName, 
	      																   String[] curLegendItems, String dir, int index, 
	      																		  boolean isFromSaveChartFile, int chartType, String[] contentTypes)
  {
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createAndSavePercentileChart", "", "", "Going to generate chart");
      if(chartGenerator != null)
      {
        JFreeChart chart = null;
        // A name such as "Percentile!#_1" is split at the marker. "Percentile" becomes the chart
        // title, and the pieces are joined to "Percentile_1" as the saved name. Only the first two
        // pieces are used.
        if(displayGraphName.indexOf("!#") > -1 )
        {
          String arr[]=displayGraphName.split("!#");
          displayGraphName=arr[0]+arr[1];
          // Area charts are built with both flags set to true, regardless of isFromSaveChartFile.
          if(chartType == ReportUtils.AREA_CHART )
          {
            chart = chartGenerator.createPercentileChart("", xyDataSet, arr[0], true, true, contentTypes);
          }
          else
          {
            chart = chartGenerator.createPercentileChart("", xyDataSet,arr[0], isFromSaveChartFile, contentTypes);
          }
        }
        else
        {
          if(chartType == ReportUtils.AREA_CHART )
          {
            chart = chartGenerator.createPercentileChart("", xyDataSet, displayGraphName, true, true, contentTypes);
          }
          else
          {
            chart = chartGenerator.createPercentileChart("", xyDataSet, displayGraphName, isFromSaveChartFile, contentTypes);
          }
          
        }
        // Legends are applied only when given; without them the chart keeps the legend the
        // generator created.
        if(curLegendItems != null)
        {
          LegendItemCollection legendItems = getLegendItemCollection(curLegendItems);
          chart.getXYPlot().setFixedLegendItems(legendItems);
        }  
        ReportUtils.saveChart(chart, dir, displayGraphName, index, 500);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createAndSavePercentileChart", "", "", "Exception - ", ex);
    }
	}
  /**
   * createAndSavePercentileChartCategoryDataSet
   * 
   * */
  public void createAndSavePercentileChartCategoryDataSet(DefaultCategoryDataset catDataSet, String dir, String displayGraphName,
      			                                                  int index, boolean isFromSaveChartFile, int chartType)
  {
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createAndSavePercentileChartCategoryDataSet", "", "", "Going to generate chart");
      JFreeChart chart = null;
      if(chartGenerator != null)
      {
        // Here the joined name, with the marker removed, is used both as the chart title and as
        // the saved name.
        if(displayGraphName.indexOf("!#") > -1)
        {
          String[] name = displayGraphName.split("!#");
          displayGraphName = name[0]+name[1];
          Log.debugLogAlways(className, "createAndSavePercentileChartCategoryDataSet", "", "", "Going to save  " + chartType +"  with name" + displayGraphName);
          // This log line runs regardless of debugLevel.
          if(chartType == ReportUtils.BAR_CHART )
          {
            chart = chartGenerator.createBarChart(catDataSet, displayGraphName, isFromSaveChartFile);
          }
          else if (chartType == ReportUtils.STACKED_AREA_CHART)
          {
            chart = chartGenerator.createStackedAreaChart(catDataSet, displayGraphName, isFromSaveChartFile);
          }
          else if (chartType == ReportUtils.STACKED_BAR_CHART)
          {
            chart = chartGenerator.createStackedBarChart(catDataSet, displayGraphName, isFromSaveChartFile);
          }
        }
        else
        {
          Log.debugLogAlways(className, "createAndSavePercentileChartCategoryDataSet", "", "", "Going to save  " + chartType +"  with name" + displayGraphName);
          if(chartType == ReportUtils.BAR_CHART )
          {
            chart = chartGenerator.createBarChart(catDataSet, displayGraphName, isFromSaveChartFile);
          }
          else if (chartType == ReportUtils.STACKED_AREA_CHART)
          {
            chart = chartGenerator.createStackedAreaChart(catDataSet, displayGraphName, isFromSaveChartFile);
          }
          else if (chartType == ReportUtils.STACKED_BAR_CHART)
          {
            chart = chartGenerator.createStackedBarChart(catDataSet, displayGraphName, isFromSaveChartFile);
          } 
        }
        
        ReportUtils.saveChart(chart, dir, displayGraphName, index, 500);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createAndSavePercentileChartCategoryDataSet", "", "", "Exception - ", ex);
    }
  }
  
  /**
   * createAndSaveSlabCountGraph
   * 
   * */
  public void createAndSaveSlabCountGraph(DefaultCategoryDataset catDataSet, String dir, String displayGraphName,
      			                 int index, boolean isFromSaveChartFile, int chartType)
  {
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createAndSaveSlabCountGraph", "", "", "Going to generate chart");
      JFreeChart chart = null;
      if(chartGenerator != null)
      {
        // Types that match none of the listed constants fall through to a 3D bar chart.
        if (chartType == ReportUtils.STACKED_AREA_CHART)
        {
          chart = chartGenerator.createStackedAreaChart(catDataSet, displayGraphName, isFromSaveChartFile);
        }
        else if (chartType == ReportUtils.STACKED_BAR_CHART)
        {
          chart = chartGenerator.createStackedBarChart(catDataSet, displayGraphName, isFromSaveChartFile);
        }
        else if (chartType == ReportUtils.LINE_CHART) 
        {
          chart = chartGenerator.createLineChart(catDataSet, displayGraphName, isFromSaveChartFile);
        }
        else if (chartType == ReportUtils.AREA_CHART)
        {
          // The slab area chart is always built with false, whatever isFromSaveChartFile holds.
          chart = chartGenerator.createAreaChartForSlabData(catDataSet, displayGraphName, false);
        }
        else
        {
          chart = chartGenerator.createBar3DChart(catDataSet, isFromSaveChartFile);
        }
        ReportUtils.saveChart(chart, dir, displayGraphName, index, 500);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createAndSaveSlabCountGraph", "", "", "Exception - ", ex);
    }
  }
  
  /**
   * createAndSaveFrequencyDistributionChart
   * */
  public void createAndSaveFrequencyDistributionChart(XYSeriesCollection xyDataSet, String displayGraphName, double interval, 
    		  																					String dir, String[] curLegendItems, boolean isFromSaveChartFile)
  {
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createAndSaveFrequencyDistributionChart", "", "", "Going to generate chart");
      if(chartGenerator != null)
      {
        JFreeChart chart = null;
        // Same name handling as the percentile chart: the first piece is the title, and the joined
        // pieces form the saved name.
        if(displayGraphName.indexOf("!#") > -1 )
        {
          String arr[]=displayGraphName.split("!#");
          displayGraphName=arr[0]+arr[1];
          chart = chartGenerator.createFDChart("", xyDataSet, arr[0], isFromSaveChartFile, interval);
        }
        else
        {
          chart = chartGenerator.createFDChart("", xyDataSet, displayGraphName, isFromSaveChartFile, interval);
        }
        LegendItemCollection legendItems = getLegendItemCollection(curLegendItems);
        chart.getXYPlot().setFixedLegendItems(legendItems);
        // This overload always passes 1000 as the first size value instead of taking an index from
        // the caller.
        ReportUtils.saveChart(chart, dir, displayGraphName, 1000, 500);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createAndSaveFrequencyDistributionChart", "", "", "Exception - ", ex);
    }
	}
  
  /**
   * createAndSaveFrequencyDistributionChart, using mean legends for " - Mean" graphs
   * */
  public void createAndSaveFrequencyDistributionChart(XYSeriesCollection xyDataSet, String displayGraphName, double interval,
                                                              String dir, String[] meanLegendItems, String[] curLegendItems, int index, boolean isFromSaveChartFile)
  {
    try
    {
      if(debugLevel > 1) Log.debugLogAlways(className, "createAndSaveFrequencyDistributionChart", "", "", "Going to generate chart");
      if(chartGenerator != null)
      {
        String[] curLegendItems1 = curLegendItems;
        // Graph names containing " - Mean" use the mean legend set; all others use the current
        // legends. This overload does no "!#" name splitting.
        if(displayGraphName.contains(" - Mean"))
          curLegendItems1 = meanLegendItems;

        JFreeChart chart = chartGenerator.createFDChart("", xyDataSet, displayGraphName, isFromSaveChartFile, interval);
        LegendItemCollection legendItems = getLegendItemCollection(curLegendItems1);
        chart.getXYPlot().setFixedLegendItems(legendItems);
        ReportUtils.saveChart(chart, dir, displayGraphName, index, 500);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createAndSaveFrequencyDistributionChart", "", "", "Exception - ", ex);
    }
  }
  
  /**
   * This method is used to create and save a DefaultCategory Chart
   * 
   * @Params
   *  
   * DefaultCategoryDataset catDataSet 		-> 	DataSet
   * String dir																->  Session Directory Absolute path
   * String displayGraphName 										-> 	Graph name
   * long interval 															-> 	Not used
   * byte chartType 														->  Not used
   * String graphViewType 											-> 	GraphViewType
   * int index 																-> 	Chart width
   * boolean isFromSaveChartFile 								-> 	Passed to chart generator
   * 
   * @Returns void
   * 
   */
  public void createAndSaveCategoryDefaultChart(DefaultCategoryDataset catDataSet, String dir, String displayGraphName,
                                                long interval, byte chartType, String graphViewType, int index, boolean isFromSaveChartFile)
	{
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createAndSaveCategoryDefaultChart", "graphViewType = " + graphViewType, "", "Going to generate chart");
      if(chartGenerator != null)
      {
        JFreeChart chart = null;
        // Bar, stacked bar and stacked area view types are matched with or without the " Graph"
        // suffix, ignoring case.
        if(graphViewType.equalsIgnoreCase("Bar Graph") || graphViewType.equalsIgnoreCase("Bar"))
        {
          chart = chartGenerator.createBarChart(catDataSet, "", isFromSaveChartFile);
        }
        else if(graphViewType.equalsIgnoreCase("StackedBar Graph") || graphViewType.equalsIgnoreCase("StackedBar"))
        {
          chart = chartGenerator.createStackedBarChart(catDataSet,"",isFromSaveChartFile);
        }
        else if(graphViewType.equalsIgnoreCase("StackedArea Graph") || graphViewType.equalsIgnoreCase("StackedArea"))
        {
          chart = chartGenerator.createStackedAreaChart(catDataSet,"",isFromSaveChartFile);
        }
        ReportUtils.saveChart(chart, dir, displayGraphName, index, 450);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createAndSaveCategoryDefaultChart", "", "", "Exception - ", ex);
    }
	}
  
  public void createAndSavePieChart(PieDataset pieDataSet, String dir, String displayGraphName,
      long interval, byte chartType, String graphViewType, int index, boolean isFromSaveChartFile) 
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "createAndSavePieChart", "graphViewType = " + graphViewType, "", "Going to generate chart");
      if(chartGenerator != null)
      {
        JFreeChart chart = null;
        // Every pie chart is built the same way, whatever view type is passed.
        chart = chartGenerator.createPieChart(pieDataSet, isFromSaveChartFile);
        ReportUtils.saveChart(chart, dir, displayGraphName, index, 450);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "createAndSavePieChart", "", "", "Exception - ", ex);
    }
  }
  
  public static String readServerSignaturefile (String ssFileName) throws IOException
  {
	  File f = new File(ssFileName); 		
	  // A missing file yields "-%" followed by the path, so the cell still names the file that was
	  // looked for.
	  if (!f.exists())
		  return ("-"+"%"+ssFileName);
	  FileInputStream fis = new FileInputStream(ssFileName);            					
	  BufferedReader br = new BufferedReader(new InputStreamReader(fis));
	  String strLine;
	  //Only the first line is used
	  while ((strLine = br.readLine()) != null)   
	  { 
		  // Only the first line is read. The result is that line, then "... %", then the path, and
		  // both readers are closed before returning.
		  br.close();
		  fis.close();
		  return strLine+"... "+"%"+ssFileName;
	  }
	  br.close(); 
	  fis.close();
	  // Reached only for an empty file. strLine is then null, and string concatenation turns it
	  // into "null" before "#" and the path.
	  return strLine+"#"+ssFileName;
	}
  
    public void createAndSaveChartOfTrend(DefaultCategoryDataset defaultCategoryDataset, String dir,
    String targetDirectory, String categoryAxisLabel, String valueAxisLabel, String graphViewType, boolean isFromSaveChartFile) {
        try {
            if (debugLevel > 1) {
                Log.debugLogAlways(className, "createAndSaveChartOfTrend", "", "", "Going to generate chart");
            }
            JFreeChart jfreechart = null;
            // A fresh generator is built here on each call, so trend charts are produced even when
            // charts were disabled at construction.
            ReportChartGenerator reportChartGenerator = new ReportChartGenerator(debugLevel, true);
            // The " Trend" suffix becomes part of both the chart title and the saved name, which
            // is "Trend_Analysis_" plus this value.
            targetDirectory = targetDirectory + " Trend";
            // The view type is trimmed before matching. "Bar Graph" is matched ignoring case, but
            // "Bar" only exactly; every other value gives a line chart.
            if (graphViewType.trim().equalsIgnoreCase("Bar Graph") || graphViewType.trim().equals("Bar")) {
                jfreechart = reportChartGenerator.createBarChart(defaultCategoryDataset, targetDirectory, categoryAxisLabel, valueAxisLabel);
            } else {
                jfreechart = reportChartGenerator.createLineChart(defaultCategoryDataset, targetDirectory, categoryAxisLabel, valueAxisLabel);
            }
            // The legend is shown only when the chart is saved from a save-chart request, as
            // signalled by isFromSaveChartFile.
            jfreechart.getLegend().setVisible(isFromSaveChartFile);
            // The size grows with the number of data points. Rows times columns times 100 is
            // integer arithmetic, then divided by 1.7: 4 rows by 10 columns give 4000 / 1.7 =
            // 2352.9, saved as 2352.
            double panelHeight = jfreechart.getCategoryPlot().getDataset().getRowCount() * jfreechart.getCategoryPlot().getDataset().getColumnCount() * 100 / 1.7;
            // Small datasets get at least 1800; 3 rows by 5 columns give 882.4, which is raised to
            // 1800.
            if (panelHeight < 1800.0) panelHeight = 1800.0;
            ReportUtils.saveChart(jfreechart, dir, "Trend_Analysis_" + targetDirectory, (int) panelHeight, 700);
        } catch (Exception exception) {
            Log.stackTraceLog(className, "createAndSaveChartOfTrend", "", "", "Exception - ", exception);
        }
  }
  
  public byte getDebugLevel()
  {
    return debugLevel;
  }

  /**
   * This method is used to set value of debug level.
   */
  public void setDebugLevel(byte debugLevel)
  {
    // Writes the shared static level, so it affects every instance and the static row builders
    // immediately.
    this.debugLevel = debugLevel;
  }
  /**
   * Getter
   * @return whether charts are included
   */
  public boolean isIncludeChart()
  {
    return includeChart;
  }
  /**
   * Setter
   * @param includeChart whether charts are included
   */
  public void setIncludeChart(boolean includeChart)
  {
    // Changes only the shared flag and never creates or drops a chart generator. After
    // construction it affects only the value that addCmpDataFixedPart writes into the header row.
    this.includeChart = includeChart;
  }
  
}
