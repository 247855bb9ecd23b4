package com.dorrerio.gui.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import pac1.Bean.Log;
import pac1.Bean.VUserTrace.Checkpoint;
import pac1.Bean.VUserTrace.EndSession;
import pac1.Bean.VUserTrace.Page;
import pac1.Bean.VUserTrace.Parameter;
import pac1.Bean.VUserTrace.Parameterization;
import pac1.Bean.VUserTrace.SearchParameter;
import pac1.Bean.VUserTrace.SearchParameters;
import pac1.Bean.VUserTrace.StartSession;
import pac1.Bean.VUserTrace.UserTrace;
import pac1.Bean.VUserTrace.Validations;
import pac1.Bean.VUserTraceReadXmlFile;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Polls the virtual user trace of one group and keeps the parsed session and page details for
 * display. run() loops forever, so the only exit is destroy() stopping the thread given to
 * setVUserTraceXMLThread().
 */
public class VUserTraceDataRetriever implements Runnable {

	final String className = "VUserTraceDataRetriever";
	VUserTraceWindow vUserTraceWindowObj = null;
	VUserTraceReadXmlFile readVUserTraceXMLFileObj = null;
	UserTrace userTraceXMLObj = null;
	Thread threadReadVUserTraceXML = null;
	private boolean isChartShownAtStop = false;
	/**
	 * These match the session list layout (2 = Script Name, 3 = Session Time) and the page list
	 * layout (0 = Page Name).
	 */
	int SESSION_TIME_INDEX = 3, SCRIPT_NAME_INDEX = 2, PAGE_NAME_INDEX = 0;
	String selectedGroupName = null;
	String xmlPath = ""; // Fetched xml path will be passed on next call.
	String pathOfImgForPageProcessing = null;
	int pageNumOfDataShow = -1;

	ArrayList<String> searchParameterData = null, parametersData = null, validationData = null;
	
	/**
	 * Five strings in fixed order: 0 Start Session Time, 1 Session ID, 2 Script Name, 3 Session
	 * Time, 4 Session Status.
	 */
	ArrayList vUserTraceStartAndEndSessionDetail = null;
	/**
	 * One list per page, in XML order. Indices 0 to 8 and 12 to 13 hold strings. Indices 9 to 11
	 * hold either a list of rows or "NA".
	 */
	private ArrayList vUserTracePagesDetail = null;
	/**
	 * These are static, so every instance shares them. run() compares the current pair with the
	 * previous pair to decide whether the chart changed.
	 */
	private static long lastModified = -1, fileSize = -1, prevLastModified = -1, prevFileSize = -1;

	private int totalNumPages = -1, currentPageNumProcessing = -1;
	
	// Declaring constants for page for each column.
	private final int SEARCH_PARAMETERS_INDEX = 9, PARAMETERIZATION_INDEX = 10, VALIDATIONS_INDEX = 11;

	/**
	 * Constructor
	 */
	public VUserTraceDataRetriever(VUserTraceWindow vUserTraceWindowObj) {

		this.vUserTraceWindowObj = vUserTraceWindowObj;
	}

	/**
	 * Fetches the virtual user trace data of the given group and stores it.
	 */
	public void getVUserTraceXMLData(String selectedGroupName) {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getVUserTraceXMLData", "", "", "Method Start.");

		this.selectedGroupName = selectedGroupName;
		
		ServletReport servletObj = new ServletReport();
		StringBuffer strBuff = new StringBuffer();
		Vector vUserVector = servletObj
				.getDataForVUserTrace(Start.urlCodeBase, "../../NetstormServlet", Start.testNum, selectedGroupName, xmlPath, Start.testViewMode, strBuff);
		
		// Element 0 is null when the fetch failed. In online mode the polling thread is stopped.
		// In offline mode only the refresh item is disabled.
		if (vUserVector.get(0) == null) {

			if (Start.testViewMode.equals("online")) {

				strBuff.append("Error occurred while getting data from xml file. Please see error logs for more details.");
				Log.errorLog(className, "getXMLData", "", "", "Error - while getting data from xml file.");
				JOptionPane.showMessageDialog(null, strBuff.toString(), "Virtual User Trace", JOptionPane.INFORMATION_MESSAGE);
				destroy();
			}
			else {

				strBuff.append("Error occurred while getting data from xml file. Please see error logs for more details.");
				Log.errorLog(className, "getXMLData", "", "", "Error - while getting data from xml file.");
				JOptionPane.showMessageDialog(null, strBuff.toString(), "Virtual User Trace", JOptionPane.INFORMATION_MESSAGE);
				// disable the menu item for offline mode only.
				vUserTraceWindowObj.refresh.setEnabled(false);
			}
			return;
		}

		// setting empty again as we are concatenating string so no need to do that.
		strBuff.setLength(0);
		// Element 1 is either an error text or a UserTrace. Only these four prefixes count as
		// errors, so an error text with any other prefix reaches the cast below.
		String exceptionOccurred = vUserVector.get(1).toString();

		if (exceptionOccurred.startsWith("ERROR") || exceptionOccurred.startsWith("Error")
				|| exceptionOccurred.startsWith("Fail") || exceptionOccurred.startsWith("FAIL")) {

			if (Start.testViewMode.equals("online")) {

				strBuff.append(vUserVector.get(1).toString());
				Log.errorLog(className, "getXMLData", "", "", vUserVector.get(1).toString());
				// To show pop-up with error message.
				JOptionPane.showMessageDialog(null, strBuff.toString(), "Virtual User Trace",
						JOptionPane.INFORMATION_MESSAGE);
				// disable the menu item for specific testrun.
				if (vUserTraceWindowObj.countActiveGroup == 1) {

					// Menu items are disabled only when this is the only active group, so other
					// groups stay usable.
					vUserTraceWindowObj.userTrace.setEnabled(false);
					vUserTraceWindowObj.refresh.setEnabled(false);
				}
				destroy();
			}
			else {

				strBuff.append(vUserVector.get(1).toString());
				Log.errorLog(className, "getXMLData", "", "", vUserVector.get(1).toString());
				// To show pop-up with error message.
				JOptionPane.showMessageDialog(null, strBuff.toString(), "Virtual User Trace",
						JOptionPane.INFORMATION_MESSAGE);
				// disable the menu item for specific testrun.
				if (vUserTraceWindowObj.countActiveGroup == 1) {

					vUserTraceWindowObj.userTrace.setEnabled(false);
					vUserTraceWindowObj.refresh.setEnabled(false);
				}
			}
			return;
		} else {

			try {

				// A non-UserTrace value makes this cast throw. In online mode the catch returns
				// without calling destroy(), so polling carries on.
				userTraceXMLObj = (UserTrace)vUserVector.get(1);
			}
			catch(Exception e) {
				
				if (Start.testViewMode.equals("online")) {

					strBuff.append(vUserVector.get(1).toString());
					Log.errorLog(className, "getXMLData", "", "", vUserVector.get(1).toString());
				}
				else {

					strBuff.append(vUserVector.get(1).toString());
					Log.errorLog(className, "getXMLData", "", "", vUserVector.get(1).toString());
					// disable the menu item for specific testrun.
					vUserTraceWindowObj.userTrace.setEnabled(false);
					vUserTraceWindowObj.refresh.setEnabled(false);
					destroy();
				}
				return; 
			}
			readVUserTraceXMLFileObj = (VUserTraceReadXmlFile)vUserVector.get(0);
			// Kept and sent on the next fetch.
			xmlPath = readVUserTraceXMLFileObj.getVUserXmlPath();
			pathOfImgForPageProcessing = VUserTraceReadXmlFile.pathForImgOfPageThink;
			// The current values move to prev before the new ones are read. Reversing this order
			// would make run() compare the new read with itself.
			prevLastModified = lastModified;
			prevFileSize = fileSize;
			lastModified = readVUserTraceXMLFileObj.getVUserTraceXMLFileLastModified();
			fileSize = readVUserTraceXMLFileObj.getVUserTraceXMLFileSize();
			// Reached only after a successful fetch, so failed fetches keep the previous data.
			setVUserTraceXMLData();
		}

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getVUserTraceXMLData", "", "", "Method End.");
	}

	public void setVUserTraceXMLThread(Thread threadReadVUserTraceXML) {

		this.threadReadVUserTraceXML = threadReadVUserTraceXML;
	}

	private void setVUserTraceXMLData() {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setVUserTraceXMLData", "", "", "Method Start.");
		// Rebuilds both lists from userTraceXMLObj. Each call replaces the old lists rather than
		// appending to them.
		setVUserTraceXMLStartAndEndSessionData();
		setVUserTraceXMLPagesData();
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setVUserTraceXMLData", "", "", "Method End.");
	}

	/**
	 * This method checks whether tag value exists, if exist then set value in
	 * arraylist else set "NA", if value exists then checks if value is empty
	 * string or not if exist then set "NA" else value.
	 * 
	 * @param tagName
	 * @param tagValue
	 * @param list
	 * @param index
	 */
	private void setTagValueInArrayList(String tagName, String tagValue, ArrayList list, int index) {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setTagValueInArrayList", "", "", "Method Start.");

		try {

			// add(index, ...) inserts at that position, so index must be between 0 and
			// list.size(). Empty and null values are both stored as "NA".
			if (tagValue != null)
				list.add(index, tagValue.equals("") ? "NA" : tagValue);
			else
				list.add(index, "NA");
		} catch (Exception e) {

			Log.stackTraceLog(className, "setTagValueInArrayList", "", "", "Exception in retreiving " + tagName
					+ " due to - ", e);
			list.add(index, "NA");
		}
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setTagValueInArrayList", "", "", "Method End. Value for '" + tagName
					+ "' is inserted.");
	}

	/**
	 * Collects the details of every page of the trace, one list per page.
	 */
	private ArrayList setVUserTraceXMLPagesData() {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setVUserTraceXMLPagesData", "", "", "Method Start.");

		// Replaced on each fetch, so getTotalNumPage() reflects only the latest read.
		vUserTracePagesDetail = new ArrayList();

		// These working lists are reused for every item. Each is cloned into its parent and then
		// cleared. ArrayList.clone() is shallow, but every nested list stored is itself a clone,
		// so clearing the working list leaves stored data intact.
		ArrayList pageDetail = new ArrayList();

		ArrayList searchParameterDetailList = new ArrayList(), searchParameterDetail = new ArrayList();
		ArrayList parameterizationDetailList = new ArrayList(), parameterizationDetail = new ArrayList();
		ArrayList validationDetailList = new ArrayList(), validationDetail = new ArrayList();

		int index = 0;

		Iterator pageListIterator = null;
		Iterator tagSearchParameterListIterator = null;
		Iterator tagParameterizationListIterator = null;
		Iterator tagCheckPointListIterator1 = null;

		try {

			// With no pages the iterator stays null, the loop is skipped, and the page count
			// becomes 0.
			if (userTraceXMLObj != null && userTraceXMLObj.getPages() != null)
				pageListIterator = userTraceXMLObj.getPages().getPage().iterator();
			int pageNum = 0;
			while (pageListIterator != null && pageListIterator.hasNext()) {

				Page pageTag = (Page)pageListIterator.next();

				// Method for setting current page number which is being
				// processed.
				setCurrentPageNum(pageNum);
				// Index restarts at 0 per page, so the layout is the same for every page: 9
				// fields, then Search Parameters at 9, Parameterization at 10, Validations at 11,
				// Request at 12 and Response Body at 13.
				index = 0;
				setTagValueInArrayList("Page Name", pageTag.getPageName(), pageDetail, index++);
				setTagValueInArrayList("Start Time", pageTag.getStartTime(), pageDetail, index++);
				setTagValueInArrayList("Protocol", pageTag.getProtocol(), pageDetail, index++);
				setTagValueInArrayList("Response Time", pageTag.getResponseTime(), pageDetail, index++);
				setTagValueInArrayList("HTTP Status Code", pageTag.getHTTPStatusCode(), pageDetail, index++);
				setTagValueInArrayList("Page Status", pageTag.getPageStatus(), pageDetail, index++);
				setTagValueInArrayList("Page Think Time", pageTag.getPageThinkTime(), pageDetail, index++);
				setTagValueInArrayList("Request URL", pageTag.getRequestURL(), pageDetail, index++);
				setTagValueInArrayList("In Cache", pageTag.getInCache(), pageDetail, index++);
				
				// Each nested section has its own try. A failure still adds "NA", so the later
				// sections keep their fixed indices.
				try {
					
					if (pageTag.getSearchParameters() != null) {

						SearchParameters searchParameters = pageTag.getSearchParameters();

						// checking if multiple tag exists, if not then address, it will through
						// NullPointer Exception on execution.
						if (searchParameters.getSearchParameter() != null) {

							tagSearchParameterListIterator = searchParameters.getSearchParameter().iterator();

							int parentIndex = 0;

							while (tagSearchParameterListIterator.hasNext()) {

								SearchParameter tagSearchParameter = (SearchParameter)tagSearchParameterListIterator.next();
								
								int parArrListIndex = 0;
								setTagValueInArrayList("Search Parameter - Name", tagSearchParameter.getName(), searchParameterDetail, parArrListIndex++);
								setTagValueInArrayList("Search Parameter - Value", tagSearchParameter.getValue(), searchParameterDetail, parArrListIndex++);
								// Search parameter row: [Name, Value, ORD].
								setTagValueInArrayList("Search Parameter - ORD", tagSearchParameter.getORD(), searchParameterDetail, parArrListIndex);

								searchParameterDetailList.add(parentIndex++, searchParameterDetail.clone());
								searchParameterDetail.clear();
							}
							pageDetail.add(index++, searchParameterDetailList.clone());
							searchParameterDetailList.clear();
						} else
							pageDetail.add(index++, "NA");
					} else
						pageDetail.add(index++, "NA");
				} catch (Exception e) {

					Log.stackTraceLog(className, "setVUserTraceXMLPagesData", "", "",
							"Page - Search Parameters is null, Exception - ", e);
					pageDetail.add(index++, "NA");
				}

				try {

					if (pageTag.getParameterization() != null) {

						Parameterization parameterization = pageTag.getParameterization();

						if (parameterization.getParameter() != null) {

							tagParameterizationListIterator = parameterization.getParameter().iterator();
							
							int parentIndex = 0;

							while (tagParameterizationListIterator.hasNext()) {

								Parameter tagParameter = (Parameter)tagParameterizationListIterator.next();

								// Parameter row: [Parameter Type, Name, Value].
								setTagValueInArrayList("Parameter - Parameter Type", tagParameter.getParameterType(),
										parameterizationDetail, 0);
								setTagValueInArrayList("Parameter - Name", tagParameter.getName(), parameterizationDetail, 1);
								setTagValueInArrayList("Parameter - Value", tagParameter.getValue(), parameterizationDetail, 2);

								parameterizationDetailList.add(parentIndex++, parameterizationDetail.clone());
								parameterizationDetail.clear();
							}
							pageDetail.add(index++, parameterizationDetailList.clone());
							parameterizationDetailList.clear();
						} else
							pageDetail.add(index++, "NA");
					} else
						pageDetail.add(index++, "NA");
				} catch (Exception e) {

					Log.stackTraceLog(className, "setVUserTraceXMLPagesData", "", "",
							"Page - Parameter is null, Exception - ", e);
					pageDetail.add(index++, "NA");
				}

				try {

					if (pageTag.getValidations() != null) {

						Validations validations = pageTag.getValidations();

						if (validations.getCheckpoint() != null) {

							tagCheckPointListIterator1 = validations.getCheckpoint().iterator();

							int parentIndex = 0;
							
							while (tagCheckPointListIterator1.hasNext()) {

								Checkpoint checkpoint = (Checkpoint)tagCheckPointListIterator1.next();

								// Checkpoint row: [Detail, ID, Status].
								setTagValueInArrayList("Check Point - Detail", checkpoint.getDetail(), validationDetail,
										0);
								setTagValueInArrayList("Check Point - ID", checkpoint.getID(), validationDetail, 1);
								setTagValueInArrayList("Check Point - Status", checkpoint.getStatus(), validationDetail,
										2);

								validationDetailList.add(parentIndex++, validationDetail.clone());
								validationDetail.clear();
							}
							pageDetail.add(index++, validationDetailList.clone());
							validationDetailList.clear();
						} else
							pageDetail.add(index++, "NA");
					} else
						pageDetail.add(index++, "NA");
				} catch (Exception e) {

					Log.stackTraceLog(className, "setVUserTraceXMLPagesData", "", "",
							"Validations - Check Point is null, Exception - ", e);
					pageDetail.add(index++, "NA");
				}
				
				setTagValueInArrayList("Request", pageTag.getRequest(), pageDetail, index++);
				setTagValueInArrayList("Response Body", pageTag.getResponseBody(), pageDetail, index++);

				// Page index equals position in the XML, starting at 0.
				vUserTracePagesDetail.add(pageNum++, pageDetail.clone());
				pageDetail.clear();
			}
		} catch (Exception e) {

			// An exception here stops the remaining pages. Pages already added are kept and
			// counted.
			Log.stackTraceLog(className, "setVUserTraceXMLPagesData", "", "", "Pages - Page is null, Exception - ", e);
		}

		// Setting total num of pages.
		setTotalNumPage(vUserTracePagesDetail.size());

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setVUserTraceXMLPagesData", "", "", "Method End.");

		return vUserTracePagesDetail;
	}

	/**
	 * Collects the start and end session details of the trace.
	 */
	private ArrayList setVUserTraceXMLStartAndEndSessionData() {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setVUserTraceXMLStartAndEndSessionData", "", "", "Method Start.");

		vUserTraceStartAndEndSessionDetail = new ArrayList();

		StartSession startSessionTag = null;
		EndSession endSessionTag = null;

		try {
			
			if (userTraceXMLObj != null && userTraceXMLObj.getStartSession() != null) {

				startSessionTag = userTraceXMLObj.getStartSession();
			}
		} catch (Exception e) {

			Log.stackTraceLog(className, "setVUserTraceXMLStartAndEndSessionData", "", "",
					"StartSession Tag not Exist, Exception - ", e);
		}

		try {
			
			if (userTraceXMLObj != null && userTraceXMLObj.getEndSession() != null) {

				endSessionTag = userTraceXMLObj.getEndSession();
			}
		} catch (Exception e) {

			Log.stackTraceLog(className, "setVUserTraceXMLStartAndEndSessionData", "", "",
					"EndSession Tag not Exist, Exception - ", e);
		}

		int index = 0;

		// These indices must match SCRIPT_NAME_INDEX, SESSION_TIME_INDEX and the index order used
		// in displayPageData().
		setTagValueInArrayList("Start Session Time", startSessionTag != null ? startSessionTag.getStartSessionTime() : null,
				vUserTraceStartAndEndSessionDetail, index++);
		setTagValueInArrayList("Session ID", startSessionTag != null ? startSessionTag.getSessionID() : null, vUserTraceStartAndEndSessionDetail,
				index++);
		setTagValueInArrayList("Script Name", startSessionTag != null ? startSessionTag.getScriptName() : null, vUserTraceStartAndEndSessionDetail,
				index++);
		setTagValueInArrayList("Session Time", endSessionTag != null ? endSessionTag.getSessionTime() : null, vUserTraceStartAndEndSessionDetail,
				index++);
		setTagValueInArrayList("Session Status", endSessionTag != null ? endSessionTag.getSessionStatus() : null, vUserTraceStartAndEndSessionDetail,
				index++);

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setVUserTraceXMLStartAndEndSessionData", "", "", "Method End.");

		return vUserTraceStartAndEndSessionDetail;
	}

	/**
	 * Returns the value stored at the given index of the given page, "NA" on failure.
	 */
	public String getPageData(String tagName, int pageNumProcessing, int elementIndex) {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getPageData", "", "", "Method Start. For TagName = '" + tagName + "'");

		String tagValue = null;

		try {

			// Only string entries are read here. Entries 9 to 11 may be lists, and the String cast
			// then fails, giving "NA". Returns null when no pages were read, and "NA" for an
			// out-of-range page or index.
			if (vUserTracePagesDetail != null)
				tagValue = (String)((ArrayList)vUserTracePagesDetail.get(pageNumProcessing)).get(elementIndex++);
		} catch (Exception e) {

			Log.stackTraceLog(className, "getList", "", "", "Exception while retrieving value for " + tagName
					+ ", due to - ", e);
			tagValue = "NA";
		}

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getPageData", "", "", "Method End. Value for '" + tagName
					+ "' is retrieved.");

		return tagValue;
	}

	/**
	 * Returns the session value stored at the given index, "NA" on failure.
	 */
	public String getScriptData(String tagName, int elementIndex) {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getScriptData", "", "", "Method Start. For TagName = '" + tagName + "'");

		String tagValue = null;

		try {

			// Returns null when no session data was read.
			if (vUserTraceStartAndEndSessionDetail != null)
				tagValue = vUserTraceStartAndEndSessionDetail.get(elementIndex).toString();
		} catch (Exception e) {

			Log.stackTraceLog(className, "getList", "", "", "Exception while retrieving value for " + tagName
					+ ", due to - ", e);
			tagValue = "NA";
		}

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getPageData", "", "", "Method End. Value for '" + tagName
					+ "' is retrieved.");

		return tagValue;
	}

	/**
	 * Returns the nested values at the given index of a page as a 2D array.
	 */
	private String[][] getParameterForPageData(String tagName, int pageNum, int startIndex) {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getParameterForPageData", "", "", "Method Start. For TagName = '" + tagName
					+ "'");

		ArrayList parentList = new ArrayList();
		String [][]tagValue = null;

		// A page number outside the stored pages throws here.
		ArrayList pageData = (ArrayList)vUserTracePagesDetail.get(pageNum);

		// The entry is either a list of rows or the string "NA". A list gives one array per row.
		// "NA" gives a 1 by 1 array holding "NA".
		if (pageData.get(startIndex).getClass().toString().trim().equals("class java.util.ArrayList")) {

			parentList = (ArrayList)pageData.get(startIndex);

			tagValue = new String[parentList.size()][];

			Object valueObject[] = null;

			for (int loopCount = 0; loopCount < parentList.size(); loopCount++) {

				valueObject = ((ArrayList)parentList.get(loopCount)).toArray();

				String[] stringTagValue = new String[valueObject.length];

				for (int parameterIndex = 0; parameterIndex < valueObject.length; parameterIndex++)
					stringTagValue[parameterIndex] = valueObject[parameterIndex].toString();

				tagValue[loopCount] = stringTagValue;
			}
		} else if (pageData.get(startIndex).getClass().toString().trim().equals("class java.lang.String")) {

			tagValue = new String[1][1];
			tagValue[0][0] = pageData.get(startIndex).toString();
		}

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getParameterForPageData", "", "", "Method End. Value for '" + tagName
					+ "' is retrieved.");

		return tagValue;
	}


	/**
	 * Adds the rows of search parameters, parameterization or validations to the list.
	 * 
	 * @return next index in the list
	 */
	private int setValueForUnboundRows(String tagName, int page, int type, int listIndex, ArrayList list) {

		// Each output row is a two-string array of [label, value]. The second indent is longer, so
		// nested rows appear under the header row.
		String tab1 = "  ", tab2 = "      "; // Varying indent for fields.

		String tagValue[] = new String[2];

		int parentIndex = 0; // Parent list's index.

		// Creating new parent list on each call to add values in parent index
		// beyond index value i.e. 0, 1, 2 and so on.
		if (type == SEARCH_PARAMETERS_INDEX) {

			// Recreated per call, so the field holds only the rows of the most recent page and
			// type.
			searchParameterData = new ArrayList<String>();
		} else if (type == PARAMETERIZATION_INDEX) {

			parametersData = new ArrayList<String>();
		} else if (type == VALIDATIONS_INDEX) {

			validationData = new ArrayList<String>();
		}

		String tagValues[][] = getParameterForPageData(tagName, page, type);

		if (tagValues.length >= 1 && tagValues[0].length > 1) {

			// Runs length + 1 times: pass 0 adds the header row and each later pass adds one
			// nested row. For example, 2 search parameters give 3 rows.
			for (int parentLoopIndex = 0; parentLoopIndex < tagValues.length + 1; parentLoopIndex++) {

				if (parentLoopIndex == 0) {

					tagValue[0] = tab1 + tagName;
					tagValue[1] = "";
					// The same array is refilled on every pass, so it must be cloned before it is
					// stored.
					list.add(listIndex++, tagValue.clone());
				} else {

					// Column choice per type: search gives [Name, Value] with ORD as parent;
					// parameterization gives [Name, Value] with Parameter Type as parent;
					// validations gives [Detail, Status] with ID as parent.
					if (type == SEARCH_PARAMETERS_INDEX || type == VALIDATIONS_INDEX)
						tagValue[0] = tab2 + rptUtilsBean.decodeVUserTrace(tagValues[parentLoopIndex - 1][0]);
					else if (type == PARAMETERIZATION_INDEX)
						tagValue[0] = tab2
								+ rptUtilsBean.replaceParameterizationSpecialCharacters(tagValues[parentLoopIndex - 1][1]);

					if (tagValue[0].trim().equals("NA") || tagValue[0].trim().equals(""))
						tagValue[0] = tab2 + "EMPTY";

					if (type == SEARCH_PARAMETERS_INDEX)
						tagValue[1] = tab1 + rptUtilsBean.decodeVUserTrace(tagValues[parentLoopIndex - 1][1]);
					else if (type == PARAMETERIZATION_INDEX || type == VALIDATIONS_INDEX)
						tagValue[1] = tab1
								+ rptUtilsBean.replaceParameterizationSpecialCharacters(tagValues[parentLoopIndex - 1][2]);

					if (tagValue[1].trim().equals("NA") || tagValue[1].trim().equals(""))
						tagValue[1] = tab1 + "EMPTY";

					String tagValueParent = null;

					if (type == SEARCH_PARAMETERS_INDEX)
						tagValueParent = tab1 + rptUtilsBean.decodeVUserTrace(tagValues[parentLoopIndex - 1][2]);
					else if (type == PARAMETERIZATION_INDEX)
						tagValueParent = tab1
								+ rptUtilsBean.replaceParameterizationSpecialCharacters(tagValues[parentLoopIndex - 1][0]);
					if (type == VALIDATIONS_INDEX)
						tagValueParent = tab1 + rptUtilsBean.decodeVUserTrace(tagValues[parentLoopIndex - 1][1]);

					if (tagValueParent.trim().equals("NA") || tagValueParent.trim().equals(""))
						tagValueParent = tab1 + "EMPTY";

					// Each row is also kept as "label<>value<>parent" in the per-type list. This
					// happens even when the row is not shown.
					if (type == SEARCH_PARAMETERS_INDEX)
						searchParameterData.add(parentIndex++, tagValue[0] + "<>" + tagValue[1] + "<>"
								+ tagValueParent);
					else if (type == PARAMETERIZATION_INDEX)
						parametersData.add(parentIndex++, tagValue[0] + "<>" + tagValue[1] + "<>" + tagValueParent);
					else if (type == VALIDATIONS_INDEX)
						validationData.add(parentIndex++, tagValue[0] + "<>" + tagValue[1] + "<>" + tagValueParent);

					// A row whose label and value are both EMPTY is left out of the display list
					// only.
					if (!(tagValue[0].trim().equals("EMPTY") && tagValue[1].trim().equals("EMPTY"))) {

						list.add(listIndex++, tagValue.clone());
					}
				}
			}
		}
		return listIndex;
	}

	/**
	 * Adds the row of the given tag to the list.
	 * 
	 * @param tagName
	 * @param pageNum
	 * @param index
	 * @param list
	 */
	private int setValueForDisplay(String tagName, int pageNum, int index, ArrayList list, int listIndex,
			boolean toCallForScriptOrPageTime) {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setValueForDisplay", "", "", "Mehod Start. Setting Value for '" + tagName + "'.");

		String tab = "  "; // For varying indent for properties.
		String tagValue[] = new String[2]; // Need clone function so as to clone
		// each index of array. Could be used
		// with array. But for arraylist, it clone
		// entire array.

		if (index != SEARCH_PARAMETERS_INDEX && index != PARAMETERIZATION_INDEX && index != VALIDATIONS_INDEX) {

			if (index != SEARCH_PARAMETERS_INDEX || index != PARAMETERIZATION_INDEX || index != VALIDATIONS_INDEX) {

				tagValue[0] = tab + tagName;
				if (toCallForScriptOrPageTime == false)
					tagValue[1] = tab + rptUtilsBean.decodeVUserTrace(getScriptData(tagName, index));
				else
					tagValue[1] = tab + rptUtilsBean.decodeVUserTrace(getPageData(tagName, pageNum, index));

				// Empty and "NA" values are not shown. listIndex is then set to the list size, so
				// a skipped row does not leave a gap.
				if (!(tagValue[1].trim().equals("") || tagValue[1].trim().equals("NA")))
					list.add(listIndex, tagValue.clone());
				listIndex = list.size();
			}
		} else {

			// Nested sections add several rows, so the next free index comes back from there.
			listIndex = setValueForUnboundRows(tagName, pageNum, index, listIndex, list);
		}

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "setValueForDisplay", "", "", "Mehod End. Value set for '" + tagName + "' at " + listIndex + " index.");

		return listIndex;
	}

	/**
	 * Method name - displayPageData. Is to be invoked to get complete data for
	 * the a page/request. toCallForScriptOrPageTime - either script level or
	 * page level data to be shown in pop-up.
	 * 
	 * @param pageNumber
	 * @param toCallForScriptOrPageTime
	 * @return
	 */
	public ArrayList<String[]> displayPageData(int pageNumber, boolean toCallForScriptOrPageTime) {

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "displayPageData", "", "", "Method Start.");

		ArrayList displayList = new ArrayList();

		// index must follow the storage layout exactly. In page mode it runs 0 to 13 over the page
		// list. In script mode it runs 0 to 2 and then 3 to 4 over the session list.
		int listIndex = 0, index = 0;

		/**
		 * START - Step - 1
		 * This is start part of pop-up.
		 */
		// To decide, whether to show startSession properties or not.
		if (!toCallForScriptOrPageTime) {

			// In script mode pageNumber is passed along but never read. Values come from the
			// session list.
			listIndex = setValueForDisplay("Start Session Time", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Session ID", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Script Name", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);
		}
		/**
		 * END - Step - 1
		 */



		/**
		 * START - Step - 2
		 * This is in between part of pop-up. 
		 * This will be shown when request for specific 
		 * request is shown in pop-up. 
		 * The complete request is retrieved by the clicked request.
		 */
		if (toCallForScriptOrPageTime) {

			listIndex = setValueForDisplay("Page Name", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Start Time", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Protocol", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Response Time", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("HTTP Status Code", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Page Status", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Page Think Time", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Request URL", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("In Cache", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Search Parameters", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Parameterization", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Validations", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Request", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Response Body", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);
		}

		/**
		 * END - Step - 2
		 */


		/**
		 * START - Step - 3
		 * This is end of pop-up.
		 */

		if (!toCallForScriptOrPageTime) {

			// Step 2 is skipped in script mode, so index is 3 here, which matches Session Time and
			// then Session Status.
			listIndex = setValueForDisplay("Session Time", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);

			listIndex = setValueForDisplay("Session Status", pageNumber, index++, displayList, listIndex, toCallForScriptOrPageTime);
		}

		/**
		 * END - Step - 3
		 */

		if (Start.debugLevel > 1)
			Log.debugLogAlways(className, "displayPageData", "", "", "Method End.");

		return displayList;
	}

	/**
	 * To get the total number of pages available for traversing. Returns simply
	 * number of pages and not exact page numbers.
	 * 
	 * @return
	 */
	public int getTotalNumPage() {

		return totalNumPages;
	}

	/**
	 * To set the total number of pages available for traversing.
	 */
	public void setTotalNumPage(int pageNum) {

		totalNumPages = pageNum;
	}

	/**
	 * Returns current page which is being processed.
	 * 
	 * @return
	 */
	public int getCurrentPageNum() {

		return currentPageNumProcessing;
	}

	/**
	 * Set current page which is being processed.
	 */
	public void setCurrentPageNum(int pageNum) {

		currentPageNumProcessing = pageNum;
	}

	/**
	 * To get page number of current page data is shown in pop-up.
	 * 
	 * @return
	 */
	public int getPageNumOfDataShow() {

		return pageNumOfDataShow;
	}

	/**
	 * To set the page number of the data shown in pop-up.
	 * 
	 * @param pageNum
	 */
	public void setPageNumOfDataShow(int pageNum) {

		pageNumOfDataShow = pageNum;
	}

	/**
	 * Stops the reading thread and shows the flow chart.
	 */
	public void destroy() {

		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "destroy", "", "", "Method called");

		try {
			// The thread must have been set with setVUserTraceXMLThread(). If it is null, the
			// exception lands in the catch below and showFlowChart() is skipped. On the reader
			// thread itself stop() ends it at once, so there the chart is shown first, and only
			// once, as showFlowChart() calls destroy() again when the chart is whole.
			if (Thread.currentThread() == threadReadVUserTraceXML && !isChartShownAtStop) {
				isChartShownAtStop = true;
				vUserTraceWindowObj.showFlowChart();
			}
			threadReadVUserTraceXML.stop();
			vUserTraceWindowObj.showFlowChart();
			if (Start.debugLevel > 2)
				Log.debugLogAlways(className, "destroy", "", "", "Thread" + threadReadVUserTraceXML.getName()
						+ " destroy successfully.");
		} catch (Exception e) {

			Log.stackTraceLog(className, "destroy", "", "", "Exception", e);
		}
		if (Start.debugLevel > 1)
			Log.debugLogAlways(className, "destroy", "", "", "Method End.");
	}

	/**
	 * Re-reads the trace data every 10 seconds.
	 */
	@Override
	public void run() {

		if (Start.debugLevel > 1)
			Log.debugLogAlways(className, "run", "", "", "Thread running ...");

		// Each pass waits 10 seconds, fetches again, and redraws the chart only if the last two
		// reads differ.
		while (true) {

			// If the xml file is unchanged since the last read, the flow chart
			// is not refreshed.
			if (lastModified == prevLastModified & fileSize == prevFileSize) {

				try {
					// Thread.sleep is static, so this pauses whichever thread is running run(),
					// regardless of which thread the field refers to.
					threadReadVUserTraceXML.sleep(10 * 1000);
					// The fetch comes after the sleep, so the check at the top of the loop
					// compares the newest read with the previous one.
					getVUserTraceXMLData(selectedGroupName);
				} catch (InterruptedException e) {
					Log.stackTraceLog(className, "getThreadStart", "", "", "InterruptedException - ", e);
				}

				continue;
			}

			// Refreshing the flow chart.
			vUserTraceWindowObj.showFlowChart();

			try {
				threadReadVUserTraceXML.sleep(10 * 1000);
				getVUserTraceXMLData(selectedGroupName);
			} catch (InterruptedException e) {
				Log.stackTraceLog(className, "getThreadStart", "", "", "InterruptedException - ", e);
			}
		}
	}
}
