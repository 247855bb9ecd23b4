/*
 * Works out which "view by" resolution choices suit a graph panel's time range, and converts
 * between second counts, unit words and short display labels. A comma-separated default list can
 * come from getDefaultArrOfViewByFromConfig. filterViewByArrayByParameter turns each entry into
 * seconds with getSecondsByValues and finds the key's duration in milliseconds, then passes both
 * to fillAppropriateViewByList, which decides whether to keep the entry. Two static flags carry
 * the caller kind from the overloads into fillAppropriateViewByList and are reset after each
 * filtering call, so they hold for one call only.
 */
package com.dorrerio.gui.client.GraphPanelMenus;

import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Start;

import java.util.ArrayList;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

public class ResolutionUtils {

  public static String className = "ResolutionUtils";
  /**
   * Read as milliseconds: the filter divides it by 1000 and needs every kept view-by to be a whole
   * multiple of it. At its default of zero, the modulo in fillAppropriateViewByList throws, that
   * exception is logged, and no entry is added.
   */
  public static int progressInterval = 0;
  private static boolean isCallFromCustomPhaseDialogBox = false;
  private static boolean isCallFromResolutionMenu = false;

  /**
   * Splits a millisecond count into hours, minutes and seconds, and returns the first non-zero
   * part among minute, second and hour, in that order, whose flag is set. For example, 3,725,000
   * ms gives 3725 s, then 62 minutes, which becomes 1 hour and 2 minutes, with 5 seconds left.
   * With minute set it returns 2, even if hour is also set.
   */
  public static int convertProgressIntervalIntoMinutesSeconeds(int custmizedTime, boolean hour, boolean minute, boolean second) {

    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "convertProgressIntervalIntoMinutesSeconeds", "", "", "method called. custmizedTime =" + custmizedTime + ", minute =" + minute + ", seconed =" + second);

    int hours = 0;
    int minutes = 0;
    int seconds = 0;

    if (custmizedTime != 0) {

      // convert milliseconds to second
      seconds = custmizedTime / 1000;

      // get minutes
      minutes = seconds / 60;

      // Hours are split off only from 60 minutes up; below that, minutes keeps the whole count.
      if (minutes >= 60) {
        // get hours
        hours = minutes / 60;

        // get remaining minutes
        minutes = minutes % 60;

      }

      // get remaining seconds
      seconds = seconds % 60;

    }

    if (minute && minutes != 0) {

      return minutes;
    }

    if (second && seconds != 0) {

      return seconds;
    }

    if (hour && hours != 0) {

      return hours;
    }

    return 0;

  }

  // method to get maximum unit for progress interval
  public static int getMaxUnitForProgreesInterval(int progressInterval){

    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getMaxUnitForProgreesInterval", "", "", "method called. progressInterval =" + progressInterval);
    return 0;
  }

  /**
   * Overload for the resolution menu. It sets the static flag that makes fillAppropriateViewByList
   * need a resolution strictly shorter than the key duration.
   */
  public static ArrayList<String> filterViewByArrayByParameter(String[] arrDefViewBy,
          PanelProperties panelProperty,
          ArrayList<String> resultList,
          boolean isCallFromResolutionMenu) {

    ResolutionUtils.isCallFromResolutionMenu = isCallFromResolutionMenu;

    return filterViewByArrayByParameter(arrDefViewBy, panelProperty, resultList);
  } // end of method
  
  /**
   * Overload for the custom phase dialog. It sets the static flag that lets
   * fillAppropriateViewByList keep any entry that divides evenly by the progress interval,
   * whatever its point count.
   */
  public static ArrayList<String> filterViewByArrayByParameter(String[] arrDefViewBy,
          PanelProperties panelProperty,
          boolean isCallFromCustomPhaseDialogBox,
          ArrayList<String> resultList) {

    ResolutionUtils.isCallFromCustomPhaseDialogBox = isCallFromCustomPhaseDialogBox;

    return filterViewByArrayByParameter(arrDefViewBy, panelProperty, resultList);
  } // end of method

  /**
   * Returns the subset of arrDefViewBy that fits the panel's time key. It returns an empty list
   * for a null panel, for a null key, or when any step throws.
   */
  public static ArrayList<String> filterViewByArrayByParameter(String[] arrDefViewBy,
          PanelProperties panelProperty,
          ArrayList<String> resultList) {

    try {

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "filterViewByArrayByParameter", "", "", "Method Called. progressInterval = " + progressInterval + ", panelProperties = " + panelProperty);

      if (panelProperty == null) {

        return new ArrayList<String>();

      } // end of if - panelProperties - null

      TestRunDataType keyObj = null;
      // With no result list, the key is looked up from the active graph panel by data type and
      // granularity; otherwise the panel's own key object is used. resultList matters further down
      // only for whether it is null.
      if(resultList == null)
      {
        keyObj = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getTestRunDataTypeForGranularityByExistingKey(panelProperty.getPanelDataType(), panelProperty.getGranularity());
       }
      else
      {
        keyObj = panelProperty.getTestRunDataTypeObj();
      }

      // if KeyObj is null that mean error occured while fetchig time based key
      if (keyObj == null) {
        return new ArrayList<String>();
      }

      // list to store the filtered arrViewBy
      ArrayList<String> listOfAppropriateViewBy = new ArrayList<String>();

      // time diff in millisecond
      long keyDurationInMillies = 0;
      // keeping progress interval in second for comparing with view by
      int progressIntervalInSeocond = progressInterval / 1000;
      // variable to store the values from defaultViewByArray
      int viewByInSec = 0;
      String viewByStr = null;

      // A null or empty array skips the loop, and the empty list is returned.
      if (arrDefViewBy != null && arrDefViewBy.length != 0) {

      for (int i = 0; i < arrDefViewBy.length; i++) {

        // skip blank entries
        if (!arrDefViewBy[i].trim().isEmpty())
        {
          // for every iteration reset the keyDurationInMillies to zero.
          keyDurationInMillies = 0;

          viewByStr = arrDefViewBy[i].trim();
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "filterViewByArrayByParameter", "", "", "viewByStr = " + viewByStr);

          // get view by in second
          viewByInSec = getSecondsByValues(viewByStr.trim().split(" ")[0], viewByStr);
          if (Start.debugLevel > 1)
            Log.debugLogAlways(className, "filterViewByArrayByParameter", "", "", "viewByInSec = " + viewByInSec);

          // type 0: whole scenario
          if (keyObj.getType() == 0) {

			// In online mode the duration comes from parsing the start-time label text with
			// pattern MM/dd/yy HH:mm:ss in the test run's time zone. Otherwise it comes from the
			// test duration string, split on colons.
			if(Start.testViewMode.equals("online")){
			keyDurationInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(Start.startCurrTimeLabelDisplay.getText(), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
			if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "filterViewByArrayByParameter Whole Scenario", "", "", "Initializing Arrays in Resolution Mode for WHOLE_SCENARIO Key in ONLINE MODE. keyDurationInMillies = " +  keyDurationInMillies);
							
			}
			else{
			 keyDurationInMillies = ExecutionDateTime.convertFormattedTimeToMillisecond(Start.rightPane.testRunData.testDuration, ":");
			 }
			 if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "filterViewByArrayByParameter Whole Scenario", "", "", "Initializing Arrays in Resolution Mode for WHOLE_SCENARIO Key. keyDurationInMillies = " +  keyDurationInMillies);
					
          } else if (keyObj.getType() == 1) {

            // type 1: duration of last n minutes
            keyDurationInMillies = keyObj.getLastNMinutesValue() * 60L * 1000L;
			 if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "filterViewByArrayByParameter LastNMinutes", "", "", "Initializing Arrays in Resolution Mode for Last N Minute Key." + "keyDurationInMillies = " +  keyDurationInMillies);
					
            
          } else if (keyObj.getType() == 2 || keyObj.getType() == 4) {

            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "filterViewByArrayByParameter", "", "", "Initializing Arrays in Resolution Mode for Specified Time Key = " + keyObj.getHMapKey());

            // types 2 and 4: duration between start and end time taken from the key
            String[] tempArrayToGetTime = rptUtilsBean.split(keyObj.getHMapKey(), "_");
            if (tempArrayToGetTime.length < 4) {

              Log.errorLog(className, "filterViewByArrayByParameter", "", "", "Invalid Time Based Key. Key = " + panelProperty.getTestRunDataTypeObj().getHMapKey());

            }

            String strStartTime = tempArrayToGetTime[2];
            String strEndTime = tempArrayToGetTime[3];

            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "filterViewByArrayByParameter SPECIFIED_TIME", "", "", ", strStartTime = " + strStartTime + ", strEndTime = "
                      + strEndTime);
            if (PartitionInfoUtils.isNumeric(strStartTime)) {
              keyDurationInMillies = Long.parseLong(strEndTime) - Long.parseLong(strStartTime);
            }
            else {
              keyDurationInMillies = ExecutionDateTime.convertFormattedTimeToMillisecond((strEndTime), ":") - ExecutionDateTime.convertFormattedTimeToMillisecond((strStartTime), ":");
            }

            if (keyDurationInMillies < 0) {
              keyDurationInMillies = -keyDurationInMillies;
            }
            if (Start.debugLevel > 0)
             Log.debugLogAlways(className, "filterViewByArrayByParameter SPECIFIED_TIME", "", "", ", keyDurationInMillies = " + keyDurationInMillies);

          }
          
          // A key of any other type leaves the duration at zero. No point count can then reach 20,
          // so only the custom phase dialog path can still keep the entry.
          listOfAppropriateViewBy = fillAppropriateViewByList(viewByStr, viewByInSec, progressIntervalInSeocond, keyDurationInMillies, listOfAppropriateViewBy, resultList);

          if (Start.debugLevel > 1)
            Log.debugLogAlways(className, "filterViewByArrayByParameter", "", "", "filteredViewByList = " + listOfAppropriateViewBy);

        } //end of if

      } //end of for

      }

      // clearing the static variable after every time of use
      isCallFromCustomPhaseDialogBox = false;
      isCallFromResolutionMenu = false;
      return listOfAppropriateViewBy;

    } catch (Exception e) {

      Log.stackTraceLog(className, "filterViewByArrayByParameter", "", "", "Exception = ", e);
      return new ArrayList<String>();

    } // end of catch
    finally {
      // Runs on both the normal and the exception path, so a flag set by an overload never carries
      // over into a later call.
      isCallFromCustomPhaseDialogBox = false;
      isCallFromResolutionMenu = false;
    }

  } // end of method


  //Method converts values in terms of respective time unit like 1 min = 60 seconds, 1 month = 30 days etc and returns the value
  public static int getSecondsByValues(String viewByStr, String viewByString)
  {
       int viewByTime = Integer.parseInt(viewByStr.trim());

       // get Time by given arguments
       if (viewByString.contains("Min")) {
         viewByTime = viewByTime * 60;

       } else if (viewByString.contains("Hour")) {
         viewByTime = viewByTime * 60 * 60;

       } else if (viewByString.contains("Day") || viewByString.contains("Days")) {
         viewByTime = viewByTime * 24 * 60 * 60;

       } else if (viewByString.contains("Week") || viewByString.contains("Weeks")) {
         viewByTime = viewByTime * 7 * 24 * 60 * 60;

       } else if (viewByString.contains("Month") || viewByString.contains("Months")) {
         viewByTime = viewByTime * 30 * 24 * 60 * 60;

       } else if (viewByString.contains("Year") || viewByString.contains("Years")) {
         viewByTime = viewByTime * 365 * 24 * 60 * 60;

       }

      return viewByTime;
  }
  
  
  //Method takes total time in seconds and returns it formatted in hours, minutes, seconds, days, weeks etc to be displayed as view by options.
  public static String getTimeFormatForViewBy(int startTimeinSeconds)
  {
	  String formatedTime = "";
	  
	  int viewByInSec = startTimeinSeconds;
	  int temp;
	  int min;
	  int hour;
	  int sec;
	  int days;
	  int weeks;
	  int months;
	  int year;
	  
	  //if greater than 1 min
	  if(viewByInSec >= 60)
	  {
		  temp = viewByInSec/60;
	  	  sec =  viewByInSec%60;
	  	  
	  	  //if greater than 1 hour
	      if(temp >= 60) {
	    	  
	    	  hour = temp/60;
	    	  min =  temp%60;
	    	  
	    	  //if less than 1 day, or not whole days below 4 weeks
	    	  if(hour < 24 || (hour%24 != 0 && hour < 24 * 7 * 4)) {
	    		  
	    		  if(min == 0 && sec == 0)
	    			  formatedTime = hour + "h";
	    		  else if(sec == 0)
	    			  formatedTime = hour + "h" + " " + min + "m";
	    		  else
	    			  formatedTime = hour + "h" + " " + min + "m" + " " + sec + "s";
	    		  
	    	  }else{
	    	  	
	    		 days = hour/24; 
	    		
	    		 //whole days, less than 1 week or not whole weeks below 4 weeks
	    		 if(hour%24 == 0 && (days < 7 || (days%7 != 0 && days < 7 * 4))) {
	    			 if(days == 1) 
	    				 formatedTime = days + " Day";
	    			 else
	    				 formatedTime = days + " Days";
	    			 
	    		 }else{
	    			 
	    			 weeks = days/7; 
	    			 
	    			 //whole weeks, less than 5 weeks
	    			 if(days%7 == 0 && weeks < 5) {
	    				 if(weeks == 1) 
	    					 formatedTime = weeks + " Week";
	    				 else
	    					 formatedTime = weeks + " Weeks";
	    				 
	    			 }else{
	    				 
	    				 // A month is taken as four weeks here, unlike the 30 days used by
	    				 // getSecondsByValues.
	    				 months = weeks/4; 
	    				 
	    				 //less than 12 months
	    				 if(months < 12) {
	    					 if(months == 1)
	    						 formatedTime = months + " Month";
	    					 else
	    						 formatedTime = months + " Months";
	    					 
	    				 }else{
	    					 
	    					 year = months/12; 
	    					 if(year == 1)
	    						 formatedTime = year + " Year";
	    					 else
	    						 formatedTime = year + " Years";
	    				 }
	    			 }
	    		 }
	    	  }
	      }
	      else if (temp < 60) {
	    	 
	    	  if(sec == 0)
	    		  formatedTime = temp + "m";
	    	  else
	    		  formatedTime = temp + "m" + " " + sec + "s";
	      }
	  }
	  else if(viewByInSec < 60)
	  {
		  formatedTime = viewByInSec + "s";
	  }
	  
	  return formatedTime;
	  
  }
  
  
  //Function responsible to filter viewby on basis of number of point permitted (between 20 to 100) 
  public static ArrayList<String> fillAppropriateViewByList(String viewByStr, int viewByInSec, int progressIntervalInSeocond, long keyDurationInMillies,
                                                           ArrayList<String> listOfAppropriateViewBy, ArrayList<String> resultList) {

    try
    {
      // check that viewByInSec is a multiple of provided granularity
      if (viewByInSec % progressIntervalInSeocond == 0) {

        long resolutionInMillies = viewByInSec * 1000L;
        // Integer division: a 90-second duration at a 60-second resolution counts as one point.
        long no_of_ele_in_array = keyDurationInMillies/resolutionInMillies;

	      if(no_of_ele_in_array >= 20 && no_of_ele_in_array <= 100 && resolutionInMillies > 0 && resolutionInMillies < keyDurationInMillies)
          {
            // Add the viewByStr to the arraylist
            listOfAppropriateViewBy.add(viewByStr);
          }

        if (Start.debugLevel > 1)
          Log.debugLogAlways(className, "fillAppropriateViewByList", "", "", "resolutionInMillies = " + resolutionInMillies + ", keyDurationInMillies = "+keyDurationInMillies);

        // These extra rules apply only when there is no result list. The dialog path adds without
        // a size test. A non-menu call needs a resolution no longer than the duration, and a menu
        // call needs it strictly shorter. The contains checks stop an entry already added above
        // from appearing twice.
        if(resultList == null)
        {
          if(isCallFromCustomPhaseDialogBox)
          {
            if (!listOfAppropriateViewBy.contains(viewByStr)) {

                // Add the viewByStr to the arraylist
                listOfAppropriateViewBy.add(viewByStr);
            }

          } else if (!isCallFromResolutionMenu && resolutionInMillies > 0 && resolutionInMillies <= keyDurationInMillies) {

              if (!listOfAppropriateViewBy.contains(viewByStr)) {

                  // Add the viewByStr to the arraylist
                  listOfAppropriateViewBy.add(viewByStr);
              }

          } else if (isCallFromResolutionMenu && resolutionInMillies > 0 && resolutionInMillies < keyDurationInMillies ) {

              if (!listOfAppropriateViewBy.contains(viewByStr)) {

                  // Add the viewByStr to the arraylist
                  listOfAppropriateViewBy.add(viewByStr);
              }
          }
        }

      } // end of if - viewByInSec

    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "fillAppropriateViewByList", "", "", "Exception = ", e);
    }

    return listOfAppropriateViewBy;

  }



  /**
   * Splits the dashboard's default view-by setting on commas. It returns null if reading or
   * splitting throws, which the filter treats as an empty list.
   */
  public static String[] getDefaultArrOfViewByFromConfig() {

    String[] arrDefViewBy = null;

    try {

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getDefaultArrOfViewByFromConfig", "", "", "Method Called.");

      arrDefViewBy = rptUtilsBean.strToArrayData(Start.rightPane.testRunData.dashboardConfig.getDefaultViewBy(), ",");
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "getDefaultArrOfViewByFromConfig", "", "", "arrDefViewBy = " + arrDefViewBy);

    } catch (Exception e) {

      Log.stackTraceLog(className, "getDefaultArrOfViewByFromConfig", "", "", "Exception = ", e);

    } // end of catch

    return arrDefViewBy;

  } // end of method

  /**
   * Returns true only when rptUtilsBean.split on ":" yields exactly two pieces; any exception is
   * printed and gives false.
   */
  public static boolean isTimeString(String string) {

    String[] StringArr;

    String delimiter = ":";
    try {
      StringArr = rptUtilsBean.split(string, delimiter);

      if (StringArr.length != 2) {
        return false;
      }
      return true;

    } catch (Exception ex) {
      ex.printStackTrace();

    } // end of catch

    return false;
  } // end of method

}
