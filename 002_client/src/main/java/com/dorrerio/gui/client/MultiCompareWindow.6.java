package com.dorrerio.gui.client;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunInfo;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TimeBasedTestRunData;

/**
 * This class is for GUI Multi Compare Window.
 */

public class MultiCompareWindow extends MultiCompareWindowElements {
    private static String className = "MultiCompareWindow";
    HashMap<String, ArrayList<TestRunInfo>> mapForTestRuns = null; // test runs keyed by scenario name
    
    /**
     * Whole-run start and end times, in timeFormatStr, of the last run matched in
     * fillTestRunPhasesAndTimeInfo. They stay "NA" until a run is matched, and they are set from
     * the run even when a single phase is shown.
     */
    private String selectedTRStartTime = "NA";
    private String selectedTREndTime = "NA";
    
    
    /**
     * Looks up the run picked as "<number> - ..." in the selected scenario. With isPhaseNameOnly
     * false it fills the phase combo and shows the whole run's times. With it true it shows only
     * the times of phaseName. Both date fields are always set to the run's start and end dates.
     * Nothing happens for strAll or for an entry without '-'. Exceptions are printed and
     * swallowed.
     */
    private void fillTestRunPhasesAndTimeInfo(String stNum, String phaseName, boolean isPhaseNameOnly) {

      try {

      if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "", "Method Called. for testRunNum = " + stNum + " phaseName = " + phaseName + " setPhaseTimes = " + isPhaseNameOnly);

      int sIndex;
      boolean isPhaseApplied = false;

      // Only the text before the first '-' is the run number, e.g. "1234 - desc" gives "1234".
      sIndex = stNum.indexOf((int)'-');
      if(sIndex == -1)
        return;

      if(phaseName == null)
        phaseName = "TestRun";

      stNum = stNum.subSequence(0, sIndex).toString().trim();
     
      String scenarioName = getActualScenarioName(jcomboScenarioNames.getSelectedItem().toString());
     // test run is for all
      if(scenarioName.equals(strAll)) {
       return;  
      }
      ArrayList<TestRunInfo> alTRProperties = mapForTestRuns.get(scenarioName);
      for(int i = 0; i < alTRProperties.size(); i++) {
        TestRunInfo testRunInfo = (TestRunInfo)alTRProperties.get(i);
        if(testRunInfo.getTestRun().trim().equals(stNum.trim())) {
          ArrayList phNameTimingInfo = testRunInfo.getPhaseNameTimingInfo();
          
          // Returning here skips enableTimeElements, so the time fields keep their previous state.
          if(phNameTimingInfo == null) {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "", "phase Name info comming null . may be reason is global.dat not present in your test run");
            return;
          }
          
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "",   "stNum = " + stNum + " found startTimeStamp = " + getDate(testRunInfo.getTRStartTimeStamp(), timeFormatStr, testRunInfo.getTRTimeZone()) + " date = " + getDate(testRunInfo.getTRStartTimeStamp(), strDateFormat, testRunInfo.getTRTimeZone()));

          for(int k = 0; k < phNameTimingInfo.size(); k++) {
            TestRunPhaseInfo.Phases phObject = (TestRunPhaseInfo.Phases)phNameTimingInfo.get(k);
            String phName = phObject.getphaseName();

            if(!isPhaseNameOnly) {
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "", "Adding phaseName to jcombo = " + isPhaseNameOnly + ", stNum = " + stNum + ", Start.testNum = " + Start.testNum + " boolean = " + stNum.equals(Start.testNum) + ", tmpPhaseName = " + phName);
              
              // For the current test, the phase already applied on the active panel is left out of
              // the combo.
              if(stNum.equals(Start.testNum) && isPhaseApplied(phName)) {
                isPhaseApplied = true;
              } else {
                jcomboTestPhase.addItem(phName);
              }    
            } else {
              
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "fillTestRunPhasesAndTimeInfo", "", "", "phaseName = " + phObject.getphaseName() + " phaseStartTime = " +  phObject.getstartTime() + " phaseEndTime = " + phObject.getendTime() + " tmpPhaseName = " + phName + phName.equals(phaseName) +  " trNum = " + testRunInfo.getTestRun());
              // TotalRun gets the whole-run times below. The first phase whose name matches
              // exactly is used.
              if(!(phName.equalsIgnoreCase("TotalRun")) && phName.equals(phaseName)) {
                // Phase start and end are ':'-separated offsets from the run start. The stamp is
                // formatted as "MM/dd/yy HH:mm:ss", and element [1] of the split on the space is
                // the HH:mm:ss part. The time zone here comes from Start.rightPane.testRunData.
                String phaseStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(testRunInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(phObject.getstartTime(), ":"), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
                jtxtStartTime.setText(phaseStartTime.split(" ")[1]);

                String phaseEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(testRunInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(phObject.getendTime(), ":"), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
                jtxtEndTime.setText(phaseEndTime.split(" ")[1]);
                break;
              }
            }
          }

          jtxtStartDate.setText(getDate(testRunInfo.getTRStartTimeStamp(), strDateFormat, testRunInfo.getTRTimeZone()));
          // Run end is start plus duration, e.g. a start of 10:00:00 with a duration of 01:30:00
          // gives 11:30:00.
          long trEndTime = testRunInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(testRunInfo.getTRDuration(), ":");
          jtxtEndDate.setText(getDate(trEndTime, strDateFormat, testRunInfo.getTRTimeZone()));

          if(!isPhaseNameOnly || phaseName.equalsIgnoreCase("TotalRun")) {

            jtxtStartTime.setText(getDate(testRunInfo.getTRStartTimeStamp(), timeFormatStr, testRunInfo.getTRTimeZone()));
            jtxtEndTime.setText(getDate(trEndTime, timeFormatStr, testRunInfo.getTRTimeZone()));
          }

          selectedTRStartTime = getDate(testRunInfo.getTRStartTimeStamp(), timeFormatStr, testRunInfo.getTRTimeZone());
          selectedTREndTime = getDate(trEndTime, timeFormatStr, testRunInfo.getTRTimeZone());
          
          // "Specified Time" is added after the phases. For the current test with no listed phase
          // skipped, it is added only if it is not the applied phase, and an applied TotalRun also
          // removes the first combo entry.
          if(!isPhaseNameOnly) {
            if(stNum.equals(Start.testNum) && isPhaseApplied == false) {
              if(!isPhaseApplied("Specified Time")) {        
                jcomboTestPhase.addItem("Specified Time");
              }
              if(isPhaseApplied("TotalRun")) {
                jcomboTestPhase.removeItemAt(0);
              }
            } else {
              jcomboTestPhase.addItem("Specified Time");
            }
          }
         // Only the first run with the matching number is used.
         break;
        }
      }
      // Runs whenever no early return was taken, also when no run matched.
      enableTimeElements(false);
      } catch (Exception e) {
         e.printStackTrace();
      }
    }
    
    
  /**
   * True only when the active panel's data type is 2 and its phase name equals phaseName. "NA"
   * means no phase is applied. Any exception, such as no data type object being found, gives
   * false.
   */
  private boolean isPhaseApplied(String phaseName) { 
    try { 
      if (Start.debugLevel > 0) Log.debugLogAlways(className, "isPhaseApplied", "", "", "phaseName = " + phaseName + ", panelNum = " + Start.rightPane.activePanelNumber);
      GraphPanel cp = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
      TestRunDataType tt = cp.getPanelProperties().getTestRunDataTypeObj(); 
      if(tt == null) { 
        // The panel holds no data type object, so look it up by panel data type and granularity.
        tt = cp.getTestRunDataTypeForGranularityByExistingKey(cp.getPanelProperties().getPanelDataType(), cp.getPanelProperties().getGranularity()); 
      } 

      if(tt.getType() != 2) 
        return false; 
      String name = tt.getPhaseName(); 

      if(name.equals("NA")) 
        return false; 

      if(!name.equals(phaseName)) 
        return false; 

      return true; 
  }  catch(Exception e) { 
          e.printStackTrace();  
          return false; 
      }  
   }

    // quick sort of test run numbers
    private int[] sortTRNum(int array[], int lo0, int hi0) {
        // In-place quick sort of array[lo0..hi0], both ends inclusive. It returns the same array.
        // It needs lo0 <= hi0 within bounds, because partition reads the middle element at once.
        // An empty array throws.
        int index = partition(array, lo0, hi0);

        if (lo0 < index - 1) {
            sortTRNum(array, lo0, index - 1);
        }

        if (index < hi0) {
            // The partition fixes no element in its final place, so index stays in the right half.
            sortTRNum(array, index, hi0);
        }

        return array;
    }

    /**
     * Partitions around the middle value. On return, array[lo0..result-1] <= pivot <=
     * array[result..hi0]. The inner loops stop at the pivot's value, so they never run past the
     * range. For example, [3,1,2] with pivot 1 becomes [1,3,2] and returns 1, and sorting [3,2]
     * then gives [1,2,3].
     */
    private int partition(int array[], int lo0, int hi0) {
        int lo = lo0;
        int hi = hi0;
        int mid = array[(lo0 + hi0) / 2];

        while (lo <= hi) {

            while (array[lo] < mid) {
                ++lo;
            }

            while (array[hi] > mid) {
                --hi;
            }

            if (lo <= hi) {
                int tempMid = array[lo];
                array[lo] = array[hi];
                array[hi] = tempMid;
                ++lo;
                --hi;
            }
        }

        return lo;
    }

    /**
     * Checks the form before a row is added. The first failing check appends its message to errMsg
     * and returns false. The checks, in order, are the row limit, the measurement name (non-empty,
     * unique, not Current_Test or Current_Session), scenario and test run, dates and times, the
     * run/phase pair and the color. An exception returns false with nothing appended.
     */
    private boolean applyValidation(StringBuffer errMsg) {
      try {
      if(MAX_RECORD_LIMIT <= jtable.getModel().getRowCount()) {
        errMsg.append("Maximum Limit Reached, You Cannot compare more than "+ MAX_RECORD_LIMIT +" Records.");
        jtxtMeasureMentName.setFocusable(true);
        return false;
      }
        
        String mesrName = jtxtMeasureMentName.getText();

        if(mesrName == null || mesrName.length() == 0) {
            errMsg.append("Measurement Name " + " cannot be empty" );
            jtxtMeasureMentName .setFocusable(true);
            return false;                
        }
        
        if(checkDuplicateMeasurmentNames(jtxtMeasureMentName.getText())){
          errMsg.append("Duplicate Measurment Name " + jtxtMeasureMentName.getText()) ;
          jtxtMeasureMentName .setFocusable(true);
          return false;
        }

        if(jtxtMeasureMentName.getText().equals("Current_Test") ||
           jtxtMeasureMentName.getText().equals("Current_Session")) {
          errMsg.append("Please Rename Measurement name other than Current Test/Current Session");
          jtxtMeasureMentName .setFocusable(true);
          return false;
        }
        
       // Combo entries containing "---" are placeholders and count as no selection.
       if(jcomboScenarioNames.getSelectedItem() == null || (jcomboScenarioNames.getSelectedItem().toString().contains("---"))){
        errMsg.append("Please select Scenario Name");
        jcomboScenarioNames.setFocusable(true);
        return false;
       }
       if(jcomboTestRun.getSelectedItem() == null || (jcomboTestRun.getSelectedItem().toString().contains("---"))){
        errMsg.append("Please select Test Run Number");
        jcomboTestRun.setFocusable(true);
        return false;
      }

        String startDate = jtxtStartDate.getText();
        if(startDate == null || startDate.length() ==0) {
            errMsg.append("Start Date should not be empty");
            jtxtStartDate.setFocusable(true);
            return false;
        }
        
        String endDate = jtxtEndDate.getText();
        if(endDate == null || endDate.length() ==0) {
            errMsg.append("End Date should not be empty");
            jtxtEndDate.setFocusable(true);
            return false;
        }
        
        String startTime = jtxtStartTime.getText();
        if(startTime == null || startTime.length() ==0) {
            errMsg.append("startTime should not be empty");
            jtxtStartTime.setFocusable(true);
            return false;
        }

        String endTime = jtxtEndTime.getText();
        if(endTime == null || endTime.length() ==0) {
            errMsg.append("endTime should not be empty");
            jtxtEndTime.setFocusable(true);
            return false;
        }

        // Times of "NA" skip the date/time checks unless "Specified Time" is the selected phase.
        if((startTime.equals("NA") || endTime.equals("NA")) && !(jcomboTestPhase.getSelectedItem().toString().trim().equals("Specified Time")))
          ; // times not available, nothing to validate
        else if(!validateDateAndTimeInputs(errMsg)) {
          return false;
        }    
        // The helper returns -1 when no row already holds this run with this phase.
        if(checkSameTRWithSamePhaseExists(jcomboTestRun.getSelectedItem().toString(), jcomboTestPhase.getSelectedItem().toString()) != -1){
          errMsg.append( "Same Test Run with 'Same phase' not applicable.");
          return false;
        }
        if(checkColorExistsInTable(jlblPaintColor.getBackground())){
        	errMsg.append( "Same color already applied , please select another color.");
        	return false;
        }
        
       /*Restricting to apply specified color only for Current Test/Current Session*/
        if (jlblPaintColor.getBackground().equals(new Color(64, 105, 157))) {
          errMsg.append("The applied Color is Reserved for Current Test/Current Session !!!\n\tPlease Choose Another One. ");
          return false;
        }
        
      } catch(Exception e) {
        e.printStackTrace();
        return false;
      }
       return true;
   }

  /**
   * Same checks as applyValidation, but without the scenario, test run and run/phase checks. The
   * date/time check always runs here.
   */
  private boolean applyValidationForNDECon(StringBuffer errMsg) {
      try {
      if(MAX_RECORD_LIMIT <= jtable.getModel().getRowCount()) {
        errMsg.append("Maximum Limit Reached, You Cannot compare more than "+ MAX_RECORD_LIMIT +" Records.");
        jtxtMeasureMentName.setFocusable(true);
        return false;
      }
        
        String mesrName = jtxtMeasureMentName.getText();

        if(mesrName == null || mesrName.length() == 0) {
            errMsg.append("Measurement Name " + " cannot be empty" );
            jtxtMeasureMentName .setFocusable(true);
            return false;                
        }
        
        if(checkDuplicateMeasurmentNames(jtxtMeasureMentName.getText())){
          errMsg.append("Duplicate Measurment Name " + jtxtMeasureMentName.getText()) ;
          jtxtMeasureMentName .setFocusable(true);
          return false;
        }

        if(jtxtMeasureMentName.getText().equals("Current_Test") ||
           jtxtMeasureMentName.getText().equals("Current_Session")) {
          errMsg.append("Please Rename Measurement name other than Current Test/Current Session");
          jtxtMeasureMentName .setFocusable(true);
          return false;
        }
        
        String startDate = jtxtStartDate.getText();
        if(startDate == null || startDate.length() ==0) {
            errMsg.append("Start Date should not be empty");
            jtxtStartDate.setFocusable(true);
            return false;
        }
        
        String endDate = jtxtEndDate.getText();
        if(endDate == null || endDate.length() ==0) {
            errMsg.append("End Date should not be empty");
            jtxtEndDate.setFocusable(true);
            return false;
        }
        
        String startTime = jtxtStartTime.getText();
        if(startTime == null || startTime.length() ==0) {
            errMsg.append("startTime should not be empty");
            jtxtStartTime.setFocusable(true);
            return false;
        }

        String endTime = jtxtEndTime.getText();
        if(endTime == null || endTime.length() ==0) {
            errMsg.append("endTime should not be empty");
            jtxtEndTime.setFocusable(true);
            return false;
        }

        if(!validateDateAndTimeInputs(errMsg)) {
          return false;
        }    
        if(checkColorExistsInTable(jlblPaintColor.getBackground())){
          errMsg.append( "Same color already applied , please select another color.");
          return false;
        }
        
       /*Restricting to apply specified color only for Current Test/Current Session*/
        if (jlblPaintColor.getBackground().equals(new Color(64, 105, 157))) {
          errMsg.append("The applied Color is Reserved for Current Test/Current Session !!!\n\tPlease Choose Another One. ");
          return false;
        }
        
      }catch(Exception e) {
        e.printStackTrace();
        return false;
      }
       return true;
    }

    /**
     * Parses start and end as strDateFormat + " " + timeFormatStr in the current test's time zone
     * and requires start < end. Then it checks the range against the selected run, or in
     * continuous mode against the current test. Any exception appends a generic format message.
     */
    private boolean validateDateAndTimeInputs(StringBuffer errMsg) {
      try {

      if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateAndTimeInputs", "", "", "Method Called.");
        long milliStartTime;

        long milliEndTime;
        String strStartTime = jtxtStartDate.getText().trim() + " " + jtxtStartTime.getText().trim();
        String strEndTime = jtxtEndDate.getText().trim() + " " + jtxtEndTime.getText().trim();

        if(!isNDEContinuous) {
        String timeFormat = jcomboTimeFormat.getSelectedItem() == null ? null : jcomboTimeFormat.getSelectedItem().toString().trim();
        // In elapsed mode the time fields hold offsets from the selected run's start, and the date
        // fields are ignored. For example, a run start of 10:00:00 with a start field of 00:05:00
        // gives 10:05:00 on the run's date. The result is reformatted so the checks below apply to
        // it.
        if(strElasped.equals(timeFormat)) {
          if(!ExecutionDateTime.isValidDate(jtxtStartTime.getText().trim(), timeFormatStr)) {
            errMsg.append("The Format of Start Time is not correct. Start Time format should be " + timeFormatStr);
            return false;
          } else if(!ExecutionDateTime.isValidDate(jtxtEndTime.getText().trim(), timeFormatStr)) {
            errMsg.append("The Format of End Time is not correct. End Time format should be " + timeFormatStr);
            return false;
          } else {
          TestRunInfo trInfo = (TestRunInfo) getScenarioNameForTRNum(getTRNumFromJcombo(), false);
          long tempStartTime = trInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(jtxtStartTime.getText().trim(), ":");
          long tempEndTime = trInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(jtxtEndTime.getText().trim(), ":");

          strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tempStartTime, strDateFormat + " " + timeFormatStr, Start.rightPane.testRunData.trTimeZone);
          strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tempEndTime, strDateFormat + " " + timeFormatStr, Start.rightPane.testRunData.trTimeZone);
          }
        } 
       }

        if(!ExecutionDateTime.isValidDate(strStartTime, strDateFormat + " " + timeFormatStr)) {
          errMsg.append("The Format of Start Date/Time is not correct. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
          return false;
        } else if(!ExecutionDateTime.isValidDate(strEndTime, strDateFormat + " " + timeFormatStr)) {
          errMsg.append("The Format of End Date/Time is not correct. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
          return false;
        } else {

          milliStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, strDateFormat + " " + timeFormatStr, Start.rightPane.testRunData.trTimeZone); 
          milliEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime, strDateFormat + " " + timeFormatStr, Start.rightPane.testRunData.trTimeZone);
        }
        
        
        // A conversion result of 0 is treated as an unparsable value.
        if(milliStartTime == 0) {
          errMsg.append("Please enter valid Start Date/Time. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
          return false;
        } else if(milliEndTime == 0) {
          errMsg.append("Please enter valid End Date/Time. The Date/Time format should be " + strDateFormat + " " + timeFormatStr);
          return false;
        } else {
          // Equal start and end are rejected.
          if(milliStartTime >= milliEndTime) {
            errMsg.append("The End Date/Time Should be Greater than Start Date/Time.");
            return false;
          }
        }

        if(!isNDEContinuous) {
          String selectedPhase = jcomboTestPhase.getSelectedItem().toString().trim();
          // Only a free range must be checked against the selected run. Phase ranges are taken
          // from the run itself.
          if(selectedPhase.equals("Specified Time")) {
            if(!validateDateTimeWithTR(milliStartTime, milliEndTime, errMsg)) {
              return false;
            }
          }
        }

        if(!isNDEContinuous) {
          return true;
        } else {
          TestRunData testRun = Start.rightPane.testRunData;

          // In continuous mode the range must start at or after the test start. It must end no
          // later than the last sample while the test runs, or no later than start + testDuration
          // once the test is over.
          if(milliStartTime < testRun.trStartTimeStamp){
            errMsg.append("Specified start time must be greater than TestRun start time.");
            return false;
          }
          if(!testRun.isTestRunIsOver()) {
            TimeBasedTestRunData lastSampledata = testRun.getDefaultTimeBasedTestRunData();

            if(lastSampledata != null) {
              long sTimeStamp = (long)lastSampledata.getAbsTimeStamp();
              // Without an absolute stamp, the sample's end time is taken as an offset from the
              // test start.
              if(sTimeStamp == 0)
                   sTimeStamp = lastSampledata.getEndTime() + Start.rightPane.testRunData.trStartTimeStamp;

            if(milliStartTime > sTimeStamp ){
              errMsg.append("Specified start time should be less than last sample updated time.");
              return false;
            } else if(milliEndTime > sTimeStamp){
              errMsg.append("Specified end time should be less than or equal to last sample updated time.");
              return false;
              }
            }
        } else {
                long sTimeStamp1 = testRun.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(testRun.testDuration, ":"); 
               if(milliStartTime > sTimeStamp1 ){
                  errMsg.append("Specified start time must be less than test run duration.");
                  return false;
                } else if(milliEndTime > sTimeStamp1){
                  errMsg.append("Specified end time must be less or equal to test run duration.");
                  return false;
                }
           }
          return true;
        } 
      } catch(Exception e) {
         errMsg.append("Please enter valid Date/Time. The Date/Time format should be " + strDateFormat + " " +  timeFormatStr);
         e.printStackTrace();
         return false;
      }
    }

   /**
    * True when the range lies within the selected run, bounds included. If no run in
    * mapForTestRuns matches, both bounds stay 0 and any positive end time fails. An entry without
    * '-' returns false with no message.
    */
   private boolean validateDateTimeWithTR(long milliStartTime, long milliEndTime, StringBuffer errMsg) {
      try {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateTimeWithTR", "", "", "Method Called. startTimeStamp = " + milliStartTime + " endTimeStamp = " + milliEndTime);

        long trStartTimeStamp = 0;
        long trEndTimeStamp = 0;

        String trNumSelected = jcomboTestRun.getSelectedItem().toString();
        int sIndex = trNumSelected.indexOf((int)'-');
        if(sIndex == -1)
          return false;

        String testRunNum = trNumSelected.subSequence(0, sIndex).toString().trim();
        
        String scenarioName = jcomboScenarioNames.getSelectedItem().toString();
        
        scenarioName = getActualScenarioName(scenarioName);
        
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateTimeWithTR", "", "", "Method Called. testRunNum = " + testRunNum + " strScenarioName = " + scenarioName);
        ArrayList<TestRunInfo> alTRProperties = mapForTestRuns.get(scenarioName);
        for(int i = 0; i < alTRProperties.size(); i++) {
          TestRunInfo testRunInfoObj = (TestRunInfo)alTRProperties.get(i);
          if(testRunInfoObj.getTestRun().trim().equals(testRunNum.trim())) {
            trStartTimeStamp = testRunInfoObj.getTRStartTimeStamp();
            trEndTimeStamp = trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(testRunInfoObj.getTRDuration(), ":");
            break;
          }
        }

        if(milliStartTime < trStartTimeStamp) {
          errMsg.append("Specifed Start time shouldn't be less than TR start time");
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateTimeWithTR", "", "", "startTimeStamp = " + milliStartTime + " trStartTimeStamp = " + trStartTimeStamp);
          return false;     
        }
        if(milliEndTime > trEndTimeStamp) {
          errMsg.append("Specifed End time shouldn't be greater than TR End time");
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "validateDateTimeWithTR", "", "", "endTimeStamp = " + milliEndTime + " trEndTimeStamp = " + trEndTimeStamp);
          return false;
        }

        return true;
     } catch(Exception e) {
       e.printStackTrace();
       errMsg.append("Exception occured");
       return false;
     }
   }
    
}
