package com.dorrerio.gui.client;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Frame listing thread hotspots. Clicking column 0 of dataTableForSrc loads that thread's stack
 * trace into the details table. Clicking column 4 opens the flowpath report for that hotspot.
 */
public class AutoSensorThreadHotSpotSettings extends JFrame implements ActionListener, MouseMotionListener
                                                                     , TableModelListener, MouseListener {
	
  private JPanel threadStackTracePanel;

  private String threadStackTrace;
  /**
   * Rows for the details table. This Vector is cleared and refilled rather than replaced, so any
   * holder of the same reference sees the new rows.
   */
  private Vector vectThreadHotSpotDetailsData = new Vector();
  /**
   * One String[] per hotspot. The code reads [0] thread id, [4] duration, [9] app id, [10] server
   * id, [11] tier id, [12] hotspot start timestamp and [13] flowpath instance.
   */
  private Vector vectThreadHotSpotData = new Vector();
  private static String className = "AutoSensorThreadHotSpotSettings";

  private JButton btnCopy;
  private JTable dataTableForSrc;
	private JTable dataTable;
	private String vectorName = null;
	private long startTime = 0;
	private long endTime = 0;
	private long trSTartTimeStamp = 0;
	private PanelProperties panelProperties;

  // When set and successful, these values are used instead of the ones from Start
  public static ParamInitializerDTO paramInitializerDTO;

	private String getAbsTitle1(long time) {
		Log.debugLog(className, "getAbsTitle1", "", "", "Method called");
		try {
			return getDate(time, "MM/dd/yy HH:mm:ss");
		} catch (Exception e) {
			Log.errorLog(className, "getAbsTitle", "", "", "Exception in converting time = " + time);
			// Placeholder shown when formatting fails, so the caller always gets a displayable
			// string.
			return "00/00/00 00:00:00";
		}
	}

	private String getAbsTitle(long time) {
		Log.debugLog(className, "getAbsTitle", "", "", "Method called");
		try {
			return getDate2(time, "MM/dd/yy HH:mm:ss");
		} catch (Exception e) {
			Log.errorLog(className, "getAbsTitle", "", "", "Exception in converting time = " + time);
			return "00/00/00 00:00:00";
		}
	}

	// Converts a relative time (HH:mm:ss.SSS) to absolute time based on test run start time stamp
	private String getAbsoluteTimeToShowInTooltip(String relativeTime) {
		Log.debugLog(className, "getAbsoluteTimeToShowInTooltip", "", "", "Method called");
		try {
			long relativeTimeInMS = getRelativeTimeInMS(relativeTime);
			return getDate2(trSTartTimeStamp + relativeTimeInMS, "MM/dd/yy HH:mm:ss");
		} catch (Exception e) {
			Log.errorLog(className, "getAbsoluteTimeToShowInTooltip", "", "", "Error in getting absolute time - " + e);
			return "00/00/00 00:00:00";
		}
	}

	// Converts a time of format HH:mm:ss.SSS to milliseconds
	private long getRelativeTimeInMS(String relativeTime) {
		Log.debugLog(className, "getRelativeTimeInMS", "", "", "Method called");
		try {
			// Expects exactly three ':' parts. A missing part throws and ends in the 0 return
			// below.
			String[] timeArr = rptUtilsBean.strToArrayData(relativeTime, ":");
			long hours = Long.parseLong(timeArr[0].trim());
			long minutes = Long.parseLong(timeArr[1].trim());
			String[] secArr = rptUtilsBean.strToArrayData(timeArr[2].trim(), ".");
			// The fraction is added as a count of milliseconds, so it must have three digits.
			// "01:02:03.456" gives 3600000 + 120000 + 3000 + 456 = 3723456.
			return hours * 3600000L + minutes * 60000L + Long.parseLong(secArr[0].trim()) * 1000L
					+ Long.parseLong(secArr[1].trim());
		} catch (Exception e) {
			Log.errorLog(className, "getRelativeTimeInMS", "", "", "Exception in converting time " + relativeTime + " - " + e);
			// On bad input this returns 0, so the tooltip time falls back to the test run start.
			return 0;
		}
	}
			
	//This inner class is used to set the cell renderer of thread hot spot table
	class ColumnRenderer extends DefaultTableCellRenderer {
		/**
		 * One renderer label is reused for every cell. That is why each branch sets alignment,
		 * foreground and tooltip explicitly, so values do not carry over from the previous cell.
		 */
		JCheckBox checkBox = new JCheckBox();
		boolean isCalledForThreadHotSpotDetail = false;
		public ColumnRenderer(boolean isCalledForThreadHotSpotDetail) {
			this.isCalledForThreadHotSpotDetail = isCalledForThreadHotSpotDetail;
		}
		@Override
		public Component getTableCellRendererComponent(JTable table,
													   Object value, boolean isSelected, boolean hasFocus, int row,
													   int column) {
			Component cell = super.getTableCellRendererComponent(table, value,
																 isSelected, hasFocus, row, column);
			try {
				JLabel label = (JLabel) cell;
			
				if(!isCalledForThreadHotSpotDetail) {
					//to set cell's alignment
					if(column == 1 || column == 2 || column == 3 || column == 5)
						label.setHorizontalAlignment(SwingConstants.LEFT);
					else
						label.setHorizontalAlignment(SwingConstants.RIGHT);

					//to set tooltip  
					if (column == 2) {
						label.setToolTipText(label.getText());
					} else if (column == 4){
					  
					  try {
					    // Column 8 holds the index into vectThreadHotSpotData, so the hotspot row
					    // is found through it and not through the table row.
					    int rowIndex = Integer.parseInt(dataTableForSrc.getValueAt(row, 8).toString());
					    String flowpathInstance = ((String[])vectThreadHotSpotData.get(rowIndex))[13];
					  
					    String preTag = "";
					   
					    // The flowpath line is added to the tooltip only for a non-blank instance
					    // other than "0".
					    if((!flowpathInstance.trim().equals("0")) && (!flowpathInstance.trim().equals(""))) 
					      preTag = "<br></br>Flowpath Instance = "+ flowpathInstance;
					   				    
				        label.setToolTipText("<HTML>"+generateTooltipForHotspotDuration(label.getText())+preTag+"</HTML>");
						
				        
				      label.setText("<HTML><b><u><a>" + label.getText() + "</a></u></b></HTML>");
						  label.setForeground(Color.blue);
						  
					  }catch(Exception e) {
					    Log.errorLog(className,"getTableCellRendererComponent","", "","Exception - "+e);
					  }
					} else {
						label.setToolTipText(label.getText());
					}
										
					// To set ForeColor of text
					if (column == 0) {
						// Column 0 is drawn as a link because clicking it loads the stack trace.
						label.setText("<HTML><b><u><a>" + label.getText() + "</u></b></HTML>");
						label.setForeground(Color.blue);
					} else if(column == 4) {
					  
					} else
						label.setForeground(Color.black);
				}
				else {
					if(column == 0 || column == 3)
						label.setHorizontalAlignment(SwingConstants.RIGHT);

					label.setForeground(Color.black);
					label.setToolTipText(label.getText());
				}
			} catch (Exception e) {
				Log.errorLog(className, "getTableCellRendererComponent", "",
							"", "Exception - " + e);
			}
			return cell;

		}
	}
	
	private String tmpmsgForTitle;
	private void viewThreadHotspot(int row, int col) {


		try {
			Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = " + row + " , starts at = " + new Date());

			// Guards against a missing table or a row past the end. Other bad rows throw and are
			// caught below.
			if (null == dataTableForSrc || dataTableForSrc.getRowCount() <= row) return;

			String threadID = dataTableForSrc.getValueAt(row, col).toString();
			int rowIndex = Integer.parseInt(dataTableForSrc.getValueAt(row, 8).toString());
			String appID = ((String[]) vectThreadHotSpotData.get(rowIndex))[9];
			String serverID = ((String[]) vectThreadHotSpotData.get(rowIndex))[10];
			String tierID = ((String[]) vectThreadHotSpotData.get(rowIndex))[11];
			String hotspotStartTime = ((String[]) vectThreadHotSpotData.get(rowIndex))[12];
			// A duration that cannot be parsed becomes 0, and then the --hotspotDuration option is
			// left out.
			long hotspotDuration = convertSecMsToMsEx(((String[]) vectThreadHotSpotData.get(rowIndex))[4]);

			String key = "ndi_db_get_thread_hotspot_thread_dump";
			String query = "NA";

         // if paramInitializerDTO is set use its test run, else use the one from Start
   			if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
				  query = "--testrun "+paramInitializerDTO.getTestRunNum()+" --TierID "+tierID+" --ServerID  "+ serverID + " --AppID "+ appID + " --ThreadId " + threadID + " --hotspotStartTimestamp " + hotspotStartTime;
			    
			    if(0 != hotspotDuration)
					    query = query +" --hotspotDuration "+hotspotDuration;
               
	          // The absolute window is sent only when both bounds are set; 0 means unset.
	          if (0 != startTime && 0 != endTime )
				        query = query + " --abs_startTime  "+startTime +" --abs_endTime "+endTime;  
          
			} else {
			  
			  	query = "--testrun "+Start.testNum+" --TierID "+tierID+" --ServerID  "+ serverID + " --AppID "+ appID + " --ThreadId " + threadID + " --hotspotStartTimestamp " + hotspotStartTime;
			    
			    if(0 != hotspotDuration)
					    query = query +" --hotspotDuration "+hotspotDuration;
               
	          if (0 != startTime && 0 != endTime )
				        query = query + " --abs_startTime  "+startTime +" --abs_endTime "+endTime;  
        
			}
			

			Log.debugLogAlways(className, "viewThreadHotspot", "", "", "Going to data from query = " + query);
			long startTime2 = System.currentTimeMillis();
			ServletReport servletReport = new ServletReport();
		    StringBuffer tmpErrStrBfr = new StringBuffer();
		    Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = " + row + " ndi_db_get_thread_hotspot_thread_dump called at = " + new Date());
		    Vector vect = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", key, query, "", 0, Start.userName, null, tmpErrStrBfr);
		    Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = " + row + " ndi_db_get_thread_hotspot_thread_dump returned at = " + new Date());
		    long endTime2 = System.currentTimeMillis();
			Log.debugLogAlways(className, "viewThreadHotspot", "", "", "Total Time Taken By Query ndi_db_get_thread_hotspot_thread_dump= " + (endTime2-startTime2) + " miliseconds");
			
			// Element 1 of the reply holds the stack trace text. A reply with one element or fewer
			// means no data for this thread.
			if(vect.size() > 1) 
      { 
					try { 
						threadStackTrace = (vect.get(1)).toString();
						Log.debugLog(className, "viewThreadHotspot", "", "", "StackTrace Data - " + threadStackTrace);

						ThreadStackTraceParser threadStackTraceParser = new ThreadStackTraceParser();

						Vector dataVect = threadStackTraceParser.getParsedData(threadStackTrace);

						//Insert SrNo column in tabular data
								int count = dataVect.size();
								Vector threadHotSpotDetailVect = new Vector();
								for(int i = 0; i < dataVect.size(); i++){
									String[] strArr =  (String[]) dataVect.get(i);
									String[] strArr1 = new String[strArr.length + 1];
									
									strArr1[0] = count + "";
									for(int j = 0; j < strArr.length; j++) {
										strArr1[j + 1] = strArr[j];
									}
									count--;

									threadHotSpotDetailVect.add(strArr1);
								}

            
						// remove all elements from vectThreadHotSpotDetailsData
							vectThreadHotSpotDetailsData.clear();
              
              // add threadHotSpotDetailVect data to vectThreadHotSpotDetailsData vector
							vectThreadHotSpotDetailsData.addAll(threadHotSpotDetailVect);
							//This method is used to set Thread HotSpot Details table's data
							setTableDataForThreadHotspotDetails(new StringBuffer());
						
						String threadName = dataTableForSrc.getValueAt(row, 1).toString();
						// Long thread names are cut to keep the panel title short. A 40-character
						// name becomes its first 32 characters plus "...".
						if(threadName.length() > 32)
							threadName = threadName.substring(0, 32) + "...";

						String startTime1 = dataTableForSrc.getValueAt(row, 2).toString();
						String duration = dataTableForSrc.getValueAt(row, 4).toString() + " second(s)";

						// storing line contain thread id, name etc on tmpmsgForTitle variable
						tmpmsgForTitle = "( Thread Id = " + threadID + ", Thread Name = " + threadName + ", HotSpot Entry Time (Absolute) = " + startTime1 + ", HotSpot Duration = " + duration + ")";

						threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Thread Stack Trace " + tmpmsgForTitle));	

						// The border title changed, so the panel is repainted and laid out again.
						threadStackTracePanel.repaint();
                        threadStackTracePanel.revalidate();
						Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = " + row + " , finishes at = " + new Date());
					
					} catch (Exception e) {
						Log.errorLog(className, "viewThreadHotspot", "", "", "Exception - " + e);
					} //end of catch block
				} else {
						Log.errorLog(className, "viewThreadHotspot", "", "", "Thread Stacktrace data is not available for selected thread id.");
				} //end of else block

		} catch(Exception e) {
			Log.errorLog(className, "viewThreadHotspot", "", "", "Error in getting data from shell - " + e);
		}//end of catch block
	}

	public void tableChanged(TableModelEvent arg0) {
	}
	
	/**
	 * Column 0 loads the thread's stack trace, and column 4 opens the flowpath report. Any other
	 * column only changes the selection colour.
	 */
	public void mouseClicked(MouseEvent e) {
	  try {
		
		  // column at the clicked point
		  int col = dataTableForSrc.columnAtPoint(e.getPoint());

	    // row at the clicked point
		  int row = dataTableForSrc.rowAtPoint(e.getPoint());

		// set the selection background color of the table
		  dataTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());

		  // if it is the 1st column 
	    if (col == 0) {
				try {
					// This local shadows the startTime field and is used only for timing.
					long startTime = System.currentTimeMillis();

					//Enable the copy button once a thread is selected
		            btnCopy.setEnabled(true);

					viewThreadHotspot(row, col);
					long endTime = System.currentTimeMillis();
					Log.debugLogAlways(className, "actionPerformed", "", "", "Total Time Taken Taken in refreshing thread stack trace data = " + (endTime-startTime) + " miliseconds");
				} catch (Exception e1) {
					Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e1);
				}
			} else if(col == 4) {
			  
			  int rowIndex = Integer.parseInt(dataTableForSrc.getValueAt(row, 8).toString());
			  String flowpathInstance = ((String[])vectThreadHotSpotData.get(rowIndex))[13];
					
			  openFlowpathSignatureReport(rowIndex);
		  }

	  }catch(Exception ex) {
	    Log.errorLog(className, "mouseClicked", "", "", "Exception - "+ex);
	  }
	}

  /**
   * Drops ',' and '.' and joins the digits. "1,234.567" gives 1234567, which equals milliseconds
   * only when there are exactly three decimals.
   */
  private long convertSecMsToMs(String str) {
    String tmpStr = "";
    
    if(str.contains(",")) 
      str = str.replace(",", "");

    if(str.contains(".")) {
      
      tmpStr = str.substring(0, str.indexOf("."));
      tmpStr += str.substring(str.indexOf(".") + 1, str.length());

      return Long.parseLong(tmpStr);
    } else {
      return Long.parseLong(str);
    }
  }
  
  private long convertSecMsToMsEx(String str) {
    try {
      str = str.replaceAll(",", "");
      
      // Seconds with a fraction go to milliseconds: "1,234.5" gives 1234500. Input that cannot be
      // parsed gives 0.
      return (long)(Double.parseDouble(str) * 1000);
    } catch (Exception ex) {
      
      Log.errorLog(className, "convertSecMsToMsEx", "", "", "Exception - "+ex);
      return 0;
    }
  }
  public void openFlowpathSignatureReport(int rowIndex){
	    
		
		Log.debugLog(className, "openFlowpathSignatureReport", "", "", "method called");
	    try{
		  
	      String strOprName = ""; // which operation is called
		  int splitRecord = 0;  // default set to no splitting of records.
		   String threadId;
		   String duration;
		   String startTime1;
		   String tierID;
		   String serverID;
		   String appID;
		   threadId = ((String[])vectThreadHotSpotData.get(rowIndex))[0];

		        duration = ((String[])vectThreadHotSpotData.get(rowIndex))[4];
		        startTime1 = ((String[])vectThreadHotSpotData.get(rowIndex))[12];
			
		        tierID = ((String[])vectThreadHotSpotData.get(rowIndex))[11];
				serverID = ((String[])vectThreadHotSpotData.get(rowIndex))[10];
		        appID = ((String[])vectThreadHotSpotData.get(rowIndex))[9];

          String vectorSeparator = "";
		  // The separator comes from the same source as the test run: paramInitializerDTO when
		  // successful, else the test run data.
		  if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
		        vectorSeparator = paramInitializerDTO.getVectorSeparator();
		  else
		      vectorSeparator = Start.rightPane.testRunData.getVectorSeperator();

		  boolean isPartitionMode = false; // to know it's a partition mode or not
         if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()) 
             isPartitionMode = (paramInitializerDTO.getTestRun_Partition_Type() == 0 ? false : true);
         else
             isPartitionMode = (panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() > 0);
		  
		  long startTimeLong = 0, endTimeLong = 0;
		  
		  // find the end time of the flowpath from its start time and duration
		  			try {
		  				long durationTime = convertSecMsToMsEx(duration);
		  			// Flowpath end is the start timestamp plus the duration. For example, 1000
		  			// plus "2.5" s (2500 ms) gives 3500. If parsing fails, endTimeLong stays 0.
		  			endTimeLong = Long.parseLong(startTime1) + durationTime;
		  			Log.debugLog(className,"openFlowpathSignatureReport","","","threadid = "+threadId+" starttime = "+startTime1+" endTime = "+endTimeLong+" isPartitionMode = "+isPartitionMode+" threadID "+threadId);

		  		}catch(Exception e) {
		  			e.printStackTrace();
		  		}

		  		String baseURL = Start.urlCodeBase + "";

		                
		        String relativeURL = "";
		       	String strURL     = "";
		        // Keeps the part of the code base before "realTimeGraph/client" and also drops the
		        // one character before it, so "/a/realTimeGraph/client" gives "/a". If the marker
		        // is missing, substring throws and no report opens.
		        strURL = baseURL.substring(0, baseURL.indexOf("realTimeGraph/client")-1) ;

		        String graphKey;

		        // The graph key comes from Start when paramInitializerDTO is used, else from the
		        // panel properties.
		        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  
				  graphKey = Start.graphKey;
				else
				  graphKey = panelProperties.getPanelDataType();	

		        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()) 
		   			
		     	    relativeURL = strURL + "/integration.jsp?strOprName=drillDownfromAs&testRun="+paramInitializerDTO.getTestRunNum() +
					"&sesLoginName="+Start.userName +
					"&sessGroupName="+Start.groupName + 
					"&sessUserType=" + Start.userType +
					"&threadId=" + threadId + 
				   	"&strStartTime="+startTime1 +  
	            	"&strEndTime="+endTime +
	                "&strDuration=" +duration + 
					"&tierId=" +tierID +  
				    "&serverId=" + serverID +
		            "&appId=" + appID +
			        "&vectorName="+URLEncoder.encode(vectorName) +
		            "&partitionType=" +
					"&vectorSeperator=" + URLEncoder.encode(vectorSeparator) + 
		            "&strInputStartTime="+startTime + 
		            "&strInputEndTime="+endTime +
		            "&isPartitionMode=" + isPartitionMode + 
		            "&flowpathStartTime=" + startTime1 + 
					"&flowpathEndTime=" + endTimeLong + 
		            "&openFileName=rptFlowPathCompReport.jsp" + 
		            "&graphKey=" + graphKey;
		        else		
				// Frame the url
				relativeURL = strURL + "/integration.jsp?strOprName=drillDownfromAs&testRun=" + Start.testNum +
				"&sesLoginName="+Start.userName +
				"&sessGroupName="+Start.groupName + 
				"&sessUserType=" + Start.userType +
				"&threadId=" + threadId + 
			   	"&strStartTime="+startTime1 +  
            	"&strEndTime="+endTime +
                "&strDuration=" +duration + 
				"&tierId=" +tierID +  
			    "&serverId=" + serverID +
	            "&appId=" + appID +
		        "&vectorName="+URLEncoder.encode(vectorName) +
	            "&partitionType="+panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() +
				"&vectorSeperator=" + URLEncoder.encode(vectorSeparator) + 
	            "&strInputStartTime="+startTime + 
	            "&strInputEndTime="+endTime +
	            "&isPartitionMode=" + isPartitionMode + 
	            "&flowpathStartTime=" + startTime1 + 
				"&flowpathEndTime=" + endTimeLong + 
	            "&openFileName=rptFlowPathCompReport.jsp" + 
	            "&graphKey=" + graphKey;
		         
		        // Outside partition mode, the URL built above is replaced by one whose input
		        // window is relative to the test run start and which adds isFromAS=true. This
		        // branch always takes the test run from Start.testNum.
		        if(isPartitionMode == false ){
		          long testRunStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(
		                                    Start.rightPane.testRunData.trStartTime, 
		                                    "MM/dd/yy HH:mm:ss", 
		                                    Start.rightPane.testRunData.trTimeZone);
		          long inputStartTime = Long.parseLong(startTime1) - testRunStartTime;
		          long inputEndTime = endTimeLong - testRunStartTime;
		              
		          // input start and end time relative to test run start time
		          long actualStTm = startTime - testRunStartTime;
		          long actualEndTm = endTime - testRunStartTime;
		              
		          // A window starting before the test run is clamped to 0. The end is not clamped.
		          if(actualStTm < 0) actualStTm = 0;
		               
		          if(inputStartTime < 0) inputStartTime = 0;
		              
		          Log.debugLog(className,"openFlowpathSignatureReport","","","threadid = "+threadId+" starttime = "+startTime+" endTime = "+endTime+" " +
		                       " testRunStartTime = "+testRunStartTime+" inputStartTime = "+actualStTm+" inputEndTime = "+actualEndTm);
		              
		          relativeURL = strURL + "/integration.jsp?strOprName=drillDownfromAs&testRun=" + Start.testNum +
		              "&sesLoginName="+Start.userName +
		              "&sessGroupName="+Start.groupName + 
		              "&sessUserType=" + Start.userType +
		              "&threadId=" + threadId + 
		              "&strStartTime="+startTime1 +  
		              "&strEndTime="+endTime +
		              "&strDuration=" +duration + 
		              "&tierId=" +tierID +  
		              "&serverId=" + serverID +
		              "&appId=" + appID +
			          "&vectorName="+URLEncoder.encode(vectorName) +
		              "&isFromAS=true" +
		              "&partitionType="+panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() +
					  "&vectorSeperator=" + URLEncoder.encode(vectorSeparator) + 
		              "&strInputStartTime="+actualStTm + 
		              "&strInputEndTime="+actualEndTm +
		              "&isPartitionMode=" + isPartitionMode + 
		              "&flowpathStartTime=" + startTime1 + 
                      "&flowpathEndTime=" + endTimeLong + 
		              "&openFileName=rptFlowPathCompReport.jsp" + 
		              "&graphKey=" + graphKey;
		        }
		        URL url = new URL(relativeURL);
		      //display the report in the java browser
		      if(Start.basicService != null)
		    	  Start.basicService.showDocument(url);
    	} catch (Exception err) {
    		Log.stackTraceLog(className, "openFlowpathSignatureReport", "", "", "Exception = ", err);
		}
	}
}
