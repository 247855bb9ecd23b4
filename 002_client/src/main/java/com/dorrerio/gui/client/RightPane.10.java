package com.dorrerio.gui.client;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JPanel;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProfileData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * This is the panel area holding up to numDisplayGraphPanels graph panels. It also keeps the
 * favorite profiles in memory, keyed by profile name.
 */
public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition {
	
	public int numDisplayGraphPanels;
	public int activePanelNumber=0;
	public static String detailPanelFlag = ""; // holds the name of the panel currently displayed
	public TestRunData testRunData = null; // container of all testrun data
	
	public  GraphPanel []graphPanel;
	String className = "RightPane";
	public  RTGProfile rtgProfile = null;
	TreeMap<String, ProfileData> treeMapProfileData = null;
	boolean connectionCloseFlag = false;

	StringBuffer errMsg;

	@Override
	public void componentShown(ComponentEvent e) {
	}

	
	/**
	 * The showhideSelected flag is set before the series operation runs. A missing panel is
	 * ignored.
	 */
	public void hideSelectedGraph(int activePanelNumber, int menuItemIndex){

		if(graphPanel[activePanelNumber] == null)
				return;
		graphPanel[activePanelNumber].showhideSelected = true;
		graphPanel[activePanelNumber].setMenuItemFlag("hideSelected",menuItemIndex);
		graphPanel[activePanelNumber].operationOnSeries();	
	}

	
	/**
	 * Unlike hide and show, this does not check for a null panel.
	 */
	public void showOnlySelectedGraph(int activePanelNumber, int menuItemIndex){
		
		graphPanel[activePanelNumber].setMenuItemFlag("showOnlySelected",menuItemIndex);
		graphPanel[activePanelNumber].operationOnSeries();	
	}
	
	public void showAllGraphs(int activePanelNumber, int menuItemIndex){
		
		graphPanel[activePanelNumber].setMenuItemFlag("showAll",menuItemIndex);
		// In the displayGraphs view every displayed panel is reset. Otherwise only the active
		// panel is, and its showhideSelected flag is cleared afterwards.
		if(!detailPanelFlag.equals("displayGraphs")) {
			graphPanel[activePanelNumber].setMenuItemFlag("showAll",menuItemIndex);
			graphPanel[this.activePanelNumber].operationOnSeries();
			graphPanel[activePanelNumber].showhideSelected = false;
		} else {
			for(int plotIndex = 0; plotIndex < numDisplayGraphPanels; plotIndex++) {
				graphPanel[plotIndex].setMenuItemFlag("showAll",menuItemIndex);
				graphPanel[plotIndex].operationOnSeries();
			}
		}	
	}

	public void showSelected(int panelNumber, int menuItemIndex){

		if(graphPanel[panelNumber] == null)
			return;
		graphPanel[panelNumber].showhideSelected = true;
		graphPanel[panelNumber].setMenuItemFlag("showSelected", menuItemIndex);
		graphPanel[panelNumber].operationOnSeries();
	}
	
	/**
	 * <b>Method Summary:</b>
	 * Saves all information of the current RTG view as a template on the server
	 * using ServletReport.
	 * Template name starts with two underscores, followed by the test run number and a random number.
	 * 
	 * @return -- String Template name, which is saved on Server successfully, or null on failure.
	 */
	public String saveCurrentRTGViewAsTemplateOnServer() {
		
		String templateName = "";
		
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "saveCurrentRTGViewAsTemplateOnServer", "", "", "Method Called");
			
			// errMsg is reused between calls and is cleared first, so only this call's error text
			// gets logged.
			errMsg.setLength(0); // Clearing error message.
			
			// The name is two underscores, the test run and the raw nextDouble value joined with
			// no separator. For example, test run 1234 and a draw of 0.731 give "__12340.731". The
			// name differs between calls only through the random part.
			templateName = "__" + testRunData.getTestRun() + (new Random()).nextDouble();// template name will start with underscores and a random number.
			
			String graphDetails = createGraphDetailsForTemplate();
			
			long startTime = System.currentTimeMillis();
			Boolean retVal = new ServletReport().genrateTemplate(Start.urlCodeBase, "../../NetstormServlet", templateName , graphDetails, "Temporary template for RTG", errMsg);
			if(Start.profileMode > 0) {
			  long endTime = System.currentTimeMillis();
			  Start.logTimeTaken(className, "saveCurrentRTGViewAsTemplateOnServer", "to save current RTG view as template", startTime, endTime);
			}
			// A null result signals that the template was not stored. The reason is left in
			// errMsg.
			if(retVal == null) {
				Log.errorLog(className, "saveCurrentRTGViewAsTemplateOnServer", "", "", errMsg.toString());
				return null;			
			}	
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "saveCurrentRTGViewAsTemplateOnServer", "","", "Template saved successfully, Template Name = " + templateName);
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "saveCurrentRTGViewAsTemplateOnServer", "", "", "Exception - ", e);
			return null;
		}

		return templateName;
	}
	
	
	
	/**
	 * <b>Method Summary:</b>
	 * This Method is used to set Graph Details of current RTG view. <br>
	 * Each record holds <br>
	 * Chart Title|Graph Type|Compare Data|granularity|Summary By|Time Options|rptGrpId:rptId:sso:sn <br>
     * <br>
     * Here Record Separator means <b>\n</b><br>
     * Field Separator means < <b>|</b> > <br>
     * Blank panels and dial graph panels are skipped. <br>
     * rptGrpId:rptId:sso:sn fields are the comma separated fields which holds values of multiple Keys. 
     * 
     *  For Example : rptGrpId = <b>0,0</b> and rptId = <b>119,158</b> Are the values of KEYS
     * 
	 * @return -- String which holds Graph details.
	 */
	private String createGraphDetailsForTemplate() {
		
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createGraphDetailsForTemplate", "", "", "Method Called");
			
			String mode = "Normal";
			
			String granularity = "";
			String partition = "Elapsed";
	  		
			String graphTitle = "";
			String graphType = "";
			String graphDetails = "";
		    
			for(int plotIndex = 0; plotIndex < numDisplayGraphPanels; plotIndex++) {
				
				// Only the first numDisplayGraphPanels entries are read, and each of them must be
				// non-null. Blank panels and dial panels add no record.
				if(graphPanel[plotIndex].getPanelProperties().isBlankPanel()) {	
					
					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "createGraphDetailsForTemplate", "", "", "Skipping blank Panel. Panel number numDisplayGraphPanels = " + numDisplayGraphPanels);
							
					continue;
				}
				
				if(graphPanel[plotIndex].getPanelProperties().isDialGraph()) {	
					
					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "createGraphDetailsForTemplate", "", "", "Skipping Dial Graph Panel. Panel number numDisplayGraphPanels = " + numDisplayGraphPanels);
							
					continue;
				}
				
				graphTitle = graphPanel[plotIndex].chartTitle;
            	graphType = "Multi Graph";
            	
            	// A panel holding exactly one graph is described as a Simple Graph; any other
            	// count is a Multi Graph.
            	if(graphPanel[plotIndex].getPanelGraphProperties().length == 1)
  				  graphType = "Simple Graph";
            	
            	granularity = graphPanel[plotIndex].getPanelProperties().getGranularity() < 0 ? "0" : graphPanel[plotIndex].getPanelProperties().getGranularity() + "";
            	// Granularity is stored in seconds and sent in milliseconds; 10 becomes "10000". A
            	// negative granularity is sent as "0".
            	granularity = Integer.parseInt(granularity) * 1000 + "";//Converting granularity in milliseconds.
                
                String timeOptionString = getTimeOptionString(graphPanel[plotIndex].getPanelProperties().getHistoryCount());
				
				StringBuffer rptGrpIdStrBuff = new StringBuffer("RptGrpId=");
				
				StringBuffer rptIdStrBuff = new StringBuffer("RptId="); 
				
				StringBuffer ssoStrBuff = new StringBuffer("SSO=");
				
				StringBuffer snStrBuff = new StringBuffer("SN=");
				PanelGraphProperties[] panelGraphProperties = graphPanel[plotIndex].getPanelGraphProperties();
				
				for( int index = 0; index < panelGraphProperties.length; index++) {
					
					GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[index].getGraphUniqueKeyDTO();
					
					int groupId = graphUniqueKeyDTO.getGroupId();
					short graphId = graphUniqueKeyDTO.getGraphId();
					String sso = "NA";
					String sn = graphUniqueKeyDTO.getVectorName();
				
					// The first key of a panel is appended without a comma, so the four lists stay
					// aligned index by index. The nth group id, graph id, SSO and SN all belong to
					// the same graph.
					if(index == 0) {
						rptGrpIdStrBuff.append(groupId+"");
					    rptIdStrBuff.append(graphId+"");
					    ssoStrBuff.append(sso);
					    snStrBuff.append(sn);
					} else {
						rptGrpIdStrBuff.append(","+groupId);
						rptIdStrBuff.append(","+graphId);
						ssoStrBuff.append(","+sso);
						snStrBuff.append(","+sn);
						
					}
				}
				
			    
			    // Only the first record is written without a leading "\n", so records are
			    // newline-separated with no trailing newline. If every panel is skipped, the
			    // result is "".
			    if(graphDetails.equals(""))
			    	graphDetails = graphTitle + "|" + graphType + "|" + mode + "|" + granularity + "|" + partition + "|" + timeOptionString + rptGrpIdStrBuff.toString() + ":" + rptIdStrBuff.toString() + ":" + ssoStrBuff.toString() + ":" + snStrBuff.toString();       
			    else
			    	graphDetails = graphDetails + "\n" + graphTitle + "|" + graphType + "|" + mode + "|" + granularity + "|" + partition + "|" + timeOptionString + rptGrpIdStrBuff.toString() + ":" + rptIdStrBuff.toString() + ":" + ssoStrBuff.toString() + ":" + snStrBuff.toString();       
				
			}
			
			return graphDetails;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createGraphDetailsForTemplate", "", "", "Exception - ", e);
			return "";
		}
	}
	
	/**
	 * <b>Method Summary:</b>
	 * To get time option string according to current RTG view. 
	 * 
	 * @param historyCount -- Specified History Count for which we need to create report.
	 * @return -- Time option String separated by Field Separator
	 */
	private String getTimeOptionString(int historyCount) {
		
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getTimeOptionString", "", "", "Method Called, historyCount = " + historyCount);
			
		    String partition = "Elapsed";
			String customPeriod = "NA";
			String openTime = "NA";
			String endTime = "NA"; 
			String rangeType = "";
			String customTimePeriod = "NA";
			
			// A zero or negative history count means the whole run is reported.
			rangeType = (historyCount <= 0) ? "Total Run" : "Specified Time";
		
			
			if(!rangeType.equals("Total Run")) {	
			  
				openTime = calcStartTime(historyCount);
	    		endTime = calcEndTime(); 
			    // Any unusable bound, or an end earlier than the start, turns the range into the
			    // whole run. Both times are then reset to NA.
			    if(openTime.equals("NA") || endTime.equals("NA") || (rptUtilsBean.convStrToMilliSec(endTime) < rptUtilsBean.convStrToMilliSec(openTime))) {
				  rangeType = "Total Run";
				  openTime = "NA";
				  endTime = "NA"; 
			    }
			}
			// Field order is rangeType|partition|customPeriod|openTime|customTimePeriod|endTime.
			// The trailing "|" is required because the caller appends the key fields straight
			// after this string.
			return rangeType + "|" + partition + "|" + customPeriod + "|" + openTime + "|" + customTimePeriod + "|" + endTime + "|";
		
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTimeOptionString", "", "", "Exception - ", e);
			// The fallback keeps the same six fields and trailing separator, so a record built
			// from it still parses.
			return "Total Run|Elapsed|NA|NA|NA|NA|";
		}
	}

	/**
	 * <b>Method Summary:</b>
	 * Calculate Start Time for Report.
	 * 
	 * @param historyCount
	 * @return -- start time string, "00:00:00" if it would be negative.
	 */
	private String calcStartTime(int historyCount) {
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "calcStartTime", "", "", "Method Called, historyCount = " + historyCount);
			
			String elapsedTime = Start.getCurrentTimeStr(Start.elapsedTime.getText());
			// historyCount is subtracted from a millisecond value, so it must itself be in
			// milliseconds. For example, an elapsed 300000 ms minus 60000 gives 240000 ms.
			long openTimeMillis = rptUtilsBean.convStrToMilliSec(elapsedTime) - (historyCount);
			
			// A history window longer than the elapsed run is clamped to the start of the run.
			if(openTimeMillis <0){
			  return "00:00:00";
			} else{
			  return rptUtilsBean.convMilliSecToStr(openTimeMillis);
			}
	     } catch (Exception e) {
	      Log.stackTraceLog(className, "calcStartTime", "", "", "Exception - ", e);
	      return "00:00:00";
	    }
	}
	
	/**
	 * <b>Method Summary:</b>
	 * Calculate end time for report.
	 * @return -- current elapsed time string
	 */
	private String calcEndTime() {
		return (Start.getCurrentTimeStr(Start.elapsedTime.getText()) + "");
	}
	
	public String fmtDouble(double dVal) // this method converts double to a string for display
	{
		// The output has up to three decimals and no trailing zeros: 3.14159 gives "3.142" and 2.0
		// gives "2".
		DecimalFormat formatter = new DecimalFormat("###.###");
		return formatter.format(dVal);
	}
	
	public  void setConnectionCloseFlag (boolean connectionCloseFlag) {
		this.connectionCloseFlag = connectionCloseFlag;
	}
	
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get Object profileData from container Tree Map By Profile Name
	 * 
	 * @param profileName
	 * @return -- ProfileData for supplied Profile Name
	 */
	public ProfileData getObjProfileDataByProfileName(String profileName) {
		
		// The profile map must be set before any lookup here. A missing name gives null.
		ProfileData objProfileData = treeMapProfileData.get(profileName);
		
		if(objProfileData == null) {
			
			if (Start.debugLevel > 0) 
				Log.debugLogAlways(className, "getObjProfileDataByProfileName", "","","Favorite not "+ profileName +" found");
			return null;
		}
		
		return objProfileData;
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get Properties of perticular profile from container Tree Map .
	 * 
	 * @param profileName
	 * @return -- Properties for supplied Profile Name
	 */
	
	public Properties getProfilePropByProfileName(String profileName) {

		ProfileData objProfileData = treeMapProfileData.get(profileName);
		
		if(objProfileData == null) {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getProfilePropByProfileName", "","","Favorite not "+ profileName +" found, therefore using default favorite.");
			return null;
		}
 		
		return objProfileData.getPropProfile();
	}
	
	/**
	 * This reports only whether the name is a key in the map.
	 */
	public boolean chkProfileAvailability(String property) {
		return treeMapProfileData.containsKey(property);
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get Vector which is holding all lines of perticular profile from container Tree Map 
	 * on the basis of profile name.
	 * 
	 * @param profileName
	 * @return Vector which is holding all lines of perticular profile
	 */
	public  Vector getVecProfileDataByProfileName(String profileName) {
		
		ProfileData objProfileData = treeMapProfileData.get(profileName);
		
		if(objProfileData == null) {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getProfilePropByProfileName", "","","Favorite not "+ profileName +" found, therefore using default favorite.");
			return null;
		}
		
		return objProfileData.getVecProfileData();
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get details of all profiles available in container Tree Map
	 */
	public String[][] getProfileDetail()	
	{
		 Set keySet = treeMapProfileData.keySet();
		 // An empty map gives a zero-length array.
		 String[][] profileDetailArray = new String[treeMapProfileData.size()][4];
		 int count = 0;
		 // TreeMap iteration gives the rows in profile-name order. Columns are name, description,
		 // updating user and modified date.
		 for(Iterator iterator = keySet.iterator(); iterator.hasNext(); count++){
			
			 String profileName = (String)iterator.next();
			 ProfileData objProfileData = treeMapProfileData.get(profileName);
			 
			 profileDetailArray[count][0] = objProfileData.getProfileName();
			 profileDetailArray[count][1] = objProfileData.getProfileDescription();
			 profileDetailArray[count][2] = objProfileData.getProfileUpdatedUser();
			 profileDetailArray[count][3] = objProfileData.getProfileModifiedDate();
		 }

		return profileDetailArray;
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get Phases Information List of perticular Test Run directly from TestRunData or Live
	 * and Add two more entries as All and Custom.
	 * 
	 * @return Phases Information List of perticular Test Run
	 */
	public String[][] getPhaseInformation() {
		
		String[][] phaseInformationArray = null;
		
		try {
			ArrayList phaseList = null;
			
			if(testRunData.arrListTestRunPhasesObj == null) {
				phaseInformationArray = new String[2][3];
				phaseInformationArray[0][0] = "All";
				phaseInformationArray[0][1] = "NA";
				phaseInformationArray[0][2] = "NA";
				
				phaseInformationArray[1][0] = "Custom";
				phaseInformationArray[1][1] = "NA";
				phaseInformationArray[1][2] = "NA";
			} else
				phaseList = testRunData.arrListTestRunPhasesObj;
			
			// When this flag is set, the phase list kept in Start replaces the test run's own
			// list. It is fetched from the server only while it is empty.
			if(Start.conOnLineToOffline) {
				
				if (Start.testRunPhaseList == null || Start.testRunPhaseList.size() == 0)
					TopPaneMenu.getPhaseInfoFromServer();
				
				phaseList = Start.testRunPhaseList;
			
			}	
			
			// Without phases this returns the two-row All/Custom array. If the test run did have
			// phases but the Start list is still null, it returns null.
			if(phaseList == null)
				return phaseInformationArray;
			
			// Rows are All, then each phase in list order, then Custom, each as name, start and
			// end. For example, three phases give five rows with Custom at index 4.
			phaseInformationArray = new String[phaseList.size()+2][3];
			
			phaseInformationArray[0][0] = "All";
			phaseInformationArray[0][1] = "NA";
			phaseInformationArray[0][2] = "NA";
						
			for(int index = 0; index < phaseList.size(); index++) {
				
				TestRunPhaseInfo.Phases objPhases = (TestRunPhaseInfo.Phases) phaseList.get(index);
				
				phaseInformationArray[index+1][0] = objPhases.getphaseName(); // Name
                phaseInformationArray[index+1][1] = objPhases.getstartTime(); // startTime
                phaseInformationArray[index+1][2] = objPhases.getendTime(); // endTime
			}
			
			phaseInformationArray[phaseList.size()+1][0] = "Custom";
			phaseInformationArray[phaseList.size()+1][1] = "NA";
			phaseInformationArray[phaseList.size()+1][2] = "NA";
			
			return phaseInformationArray;
		
		} catch (Exception e) {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getPhaseInformation", "", "", "Error in getting phase Information");
			Log.stackTraceLog(className, "getPhaseInformation", "", "", "Exception - ", e);
			// On failure this returns whatever array was built before the error, which may be
			// null.
			return phaseInformationArray;
		
		}

	}
	
	/** 
	 * <b>Method Summary:</b>
	 * This method is used to delete/remove a profile from container Tree Map on the basis of ProfileName Key.
	 * 
	 * @param profileName
	 * 
	 * @return -- Boolean value is returned on the basis of profile deletion status.
	 */
	public boolean deleteRTGProfileDataByName(String profileName) {
		
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "deleteRTGProfileDataByName", "","","Method Called, Going to delete favorite = " + profileName + " from memory.");
			
			// Removing a name that is not present changes nothing, and the method still returns
			// true.
			treeMapProfileData.remove(profileName);
			
			return true;
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "deleteRTGProfileDataByName", "", "","Exception - ", e);
			return false;
		}
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to set profilename, profile description, updated user, modified date, properties and vector.
	 * 
	 * @param profileName
	 * @param profileDesc
	 * @param modifiedDate
	 * 
	 * @return -- Boolean value is returned on the basis of profile updation status.
	 */
	
	public boolean updateRTGProfileDataByName(String profileName, String profileDesc, String modifiedDate) {

		try {
			
			//If the favorite is already in memory, it is updated with the current RTG view,
			//otherwise a new one is added to the container.
			
			String strProfileName = profileName;
			String strProfileDesc = profileDesc;		
			
			// The current view is captured first, because the properties are derived from those
			// saved lines.
			Vector vecProfileData = rtgProfile.saveCurrentView(strProfileDesc);
			Properties prp  = rtgProfile.getPropertiesByProfileData(vecProfileData);
			
			ProfileData objProfileData = null;
			
			// An existing ProfileData is updated in place, so anyone already holding it sees the
			// new values. Otherwise a new entry is created.
			if(treeMapProfileData.containsKey(profileName)){
				
				 if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "updateRTGProfileDataByName", "","","Favorite = " + strProfileName + " already available in memory.");
				
				objProfileData = treeMapProfileData.get(profileName);
			}else{
				
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "updateRTGProfileDataByName", "","","Favorite = " + strProfileName + " is not available in memory.");
				objProfileData = new ProfileData();
			}
			
			objProfileData.setProfileName(strProfileName);
			objProfileData.setProfileDescription(strProfileDesc);
			objProfileData.setProfileUpdatedUser(Start.userName);
			objProfileData.setProfileModifiedDate(modifiedDate);
			objProfileData.setPropProfile(prp);
			objProfileData.setVecProfileData(vecProfileData);
			
			treeMapProfileData.put(strProfileName, objProfileData);
			
			return true;
		}
		catch(Exception e){
			Log.stackTraceLog(className, "updateRTGProfileDataByName", "", "","Exception - ", e);
			return false;
		}
	}
	
	/**
	 * <b>Method Summary:</b>
	 * Initializes the Graph Time Series of the supplied panel graph properties
	 * and inserts them into the Graph Time Series Hash Map, for a favorite.
	 * 
	 * @param panelGraphPropertiesArray
	 * @param panelPropertiesArray
	 */
	public void initializeAndInsertGraphTimeSeriesForFavorite(PanelGraphProperties[] panelGraphPropertiesArray, PanelProperties[] panelPropertiesArray) {
		
		initializeAndInsertGraphTimeSeries(panelGraphPropertiesArray, panelPropertiesArray);
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This Method is used to initialize GraphTimeSeries and insert it into Graph Time Series Hash Map.
	 * Derived graphs and entries without matching panel properties are skipped.
	 * 
	 * @param panelGraphPropertiesArray
	 * @param panelPropertiesArray
	 */
	private void initializeAndInsertGraphTimeSeries(PanelGraphProperties[] panelGraphPropertiesArray, PanelProperties[] panelPropertiesArray) {
	
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,"initializeAndInsertGraphTimeSeries", "", "", "Method Starts.");
		     
			// Both arrays are paired by index. A graph without a matching non-null panel entry is
			// skipped, as is every derived graph.
			for(int index = 0; index < panelGraphPropertiesArray.length; index++) {
				
		    	if( panelGraphPropertiesArray[index] != null && !panelGraphPropertiesArray[index].isDerived()) {
		    		
		    		if(panelPropertiesArray == null)
		    			continue;
		    		else if (index >= panelPropertiesArray.length)
		    			continue;
		    			
		    		if(panelPropertiesArray[index] == null)
		    			continue;
		    			
		    		GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphPropertiesArray[index].getGraphUniqueKeyDTO();
		    		
		    		GraphTimeSeries graphTimeSeries = new GraphTimeSeries(this, graphUniqueKeyDTO);
		    		
		    		
		    		int graphColorIndex = getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO);
				    
		    		// Colour indexes of zero or below fall back to index 0, so the series is still
		    		// drawn and inserted.
		    		if(graphColorIndex <= 0) {
		    			Log.errorLog(className,"initializeAndInsertGraphTimeSeries", "", "","graphColorIndex is either zero or negative.May be either graph is removed through runtime changes or graph is not exist in current TR.");
		    			graphColorIndex = 0;
		    		}

		    		graphTimeSeries.setLineColor(NSColor.lineColor(graphColorIndex));
		    		
		    		//Initialize Graph Time Series Data Set with the Time Based Test Run Data of this graph
		    		graphTimeSeries.initGraphSeriesDataSet(testRunData.getTimeBasedTestRunDataByKey(
		    																panelGraphPropertiesArray[index].getTbtrdKey(
		    																					panelPropertiesArray[index])));
		    		
		    		insertGraphTimeSeriesIntoHashMap(graphTimeSeries, graphUniqueKeyDTO,
		    										panelGraphPropertiesArray[index].getGraphTimeSeriesKey(panelPropertiesArray[index]));
		    		
		    	}
			}
		
		} catch(Exception exception) {
			Log.stackTraceLog(className, "initializeAndInsertGraphTimeSeries", "", "", "Exception - ", exception);
		}
	}
	
	/**
	 * <b> Method Summary: </b> <br>
	 * This method returns the array of GraphDTO[] objects having graph id and group id of the basis of PanelGraphProperties Array supplied.
	 */
	public GraphUniqueKeyDTO[] getGraphNumbersFromPanelPropertiesArray(PanelGraphProperties[] panelGraphPropertiesArray) {
		
		try {
			
			if(panelGraphPropertiesArray == null) {
				Log.debugLogAlways(className, "getGraphNumbersFromPanelPropertiesArray", "", "","PanelGraphPropertiesr Arrays Must Not be null.");
				return null;
			}
			
			ArrayList<GraphUniqueKeyDTO> graphNumberList = new ArrayList<GraphUniqueKeyDTO>();
		
			for(int index = 0; index < panelGraphPropertiesArray.length; index++) {
				
				if( panelGraphPropertiesArray[index] != null && !panelGraphPropertiesArray[index].isDerived()) {
					
					GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphPropertiesArray[index].getGraphUniqueKeyDTO();
					
		    		graphNumberList.add(graphUniqueKeyDTO);
				}
			}
			
			// Null is returned for null input, for an input with no non-derived graph, and on
			// failure. An empty array is never returned.
			return convertGraphDTOListToArray((ArrayList<GraphUniqueKeyDTO>)graphNumberList);
		
		} catch(Exception exception) {

			Log.stackTraceLog(className, "getGraphNumbersFromPanelPropertiesArray", "", "","Exception - ", exception);
		
		}
			
		return null;
		
	}
	
	/**
	 * <b> Method Summary: </b> <br>
	 * Convert GraphDTO List into Array.
	 */
	private GraphUniqueKeyDTO[] convertGraphDTOListToArray(ArrayList<GraphUniqueKeyDTO> graphDTOList) {	
		
		// Callers get null instead of a zero-length array.
		if(graphDTOList == null || graphDTOList.size() == 0) {
			Log.debugLogAlways(className, "convertGraphDTOListToArray", "", "", "Found Graph DTO List Null.");
			return null;
		}
		
		GraphUniqueKeyDTO [] dtoArray = new GraphUniqueKeyDTO[graphDTOList.size()];
		
		for(int index = 0; index < graphDTOList.size(); index++) {
			dtoArray[index] = graphDTOList.get(index);
		}
		
		return dtoArray;
	}
	
}
