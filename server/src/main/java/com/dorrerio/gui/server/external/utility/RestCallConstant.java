/*
 * Shared static values for REST calls: aggregate function codes, mode and operation-type codes,
 * component letters, function names, a numeric limit and error messages shown to users. Every
 * field is public and non-final, so any code can reassign these values at run time.
 */
package com.dorrerio.gui.server.external.utility;

public class RestCallConstant
{
  /**
   * The order of these codes differs from functionName, where index 1 is MAX and index 2 is MIN.
   * For example, MIN is 1 but functionName[1] is "MAX", so a code cannot be used directly as an
   * index into that array.
   */
  public static int AVG = 0;
  public static int MIN = 1;
  public static int MAX = 2;
  public static int COUNT = 3;

  public static short modePattern = 4;
  public static short modeAll = 2;
  public static short modeSame = 1;
  
  public static short dataOpType = 11;
  public static short derivedOpType = 19;
  public static short groupOpType =  4;
  public static short graphOpType =  5;
  public static short  metaDataOpType = 6;
  
  public static String defaultID = "Default";
  
  public static short derivedFlag = 4;
  public static short hierarchicalOpType = 9;

  public static String componentName[] = {"A", "B", "C", "D", "E", "F", "G", "H"};
  public static String functionName[] = {"AVG", "MAX","MIN","COUNT","SUMCOUNT","SUM"};
  
  public static int reachMaxiMum = 26;
  
  public static int TESTRUN_NOT_RUNNING =101; 
  
  public static String ERROR_TESTRUN    = "No running testrun available on server.";
  /**
   * Both date messages state the pattern MM/dd/yyyy HH:mm:ss that start and end times are expected
   * to follow.
   */
  public static String ERROR_START_DATE_TIME = "Start date format is not vaild in query inputs. Format should be in MM/dd/yyyy HH:mm:ss";
  public static String ERROR_END_DATE_TIME = "End date format is not vaild in query inputs. Format should be in MM/dd/yyyy HH:mm:ss";
  public static String ERROR_FUTURE_DATE_TIME = "Future date cann't be applied";
  public static String ERROR_DATE_TIME = "End date/time must be greater than start date/time";
  
}
