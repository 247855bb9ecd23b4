/*
 * Runs a consumer loop that takes packets from the shared datacontainer and feeds them into the
 * right pane's test run data. For each packet it lazily builds graph names, sets the active
 * partition, and flags a GDF change when the packet length differs from the graph names' message
 * size or when its partition or version differ. A flagged change is applied through
 * rightPane.handleGDFChanges before the packet is stored. Sample packets (opcode 1) then refresh
 * the elapsed timer and charts. End packets (opcode 2) open the report once per instance and stop
 * the thread for the NS product.
 */
package com.dorrerio.gui.client;

import java.text.DecimalFormat;
import java.util.Vector;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestControlData;
import pac1.Bean.data;

public class datadistributer implements Runnable {
	private Vector<data> vecData;
	private datacontainer dataContainer;
	private RightPane rightPane;
	/**
	 * Stays -1 until an end packet records its test run number.
	 */
	private long prevTestRunNum = -1;
	private String className = "datadistributer";
	private LowerPane lowerPane;
	/**
	 * Set after the first successful openRptGUI and never cleared here, so later end packets skip
	 * the report.
	 */
	private boolean isReportGenForTestRunNum = false;

	public datadistributer(datacontainer dataContainer, RightPane rightPane, LowerPane lowerPane, LeftPane leftPane)
	{
		if( Start.debugLevel > 0 )
			Log.debugLogAlways (className, "datadistributer", "", "", "Constructor starts");

		this.dataContainer = dataContainer;
		this.lowerPane = lowerPane;
		vecData = new Vector<data>();
		this.rightPane = rightPane;

		if( Start.debugLevel > 0 )
			Log.debugLogAlways (className, "datadistributer", "", "", "Constructor End");
	}
	
	
	public long getPrevTestRunNum()
	{
		return prevTestRunNum;
	}

	/**
	 * This method reads packets from the data container, creates graph names if needed, sets the active
	 * partition directory name and updates the chart data set.
	 */
	public void run() 
	{
		try {
			if( Start.debugLevel > 0 )
				Log.debugLogAlways (className, "run", "", "", "Method starts.");
			data msgData = null;

			// Only a return or an uncaught exception ends this loop, and either one ends the
			// thread.
			while (true)
			{
				msgData = dataContainer.getPackets();

				// getPackets yields null after an exception, such as waking with an empty queue;
				// continuing makes the thread call it again and wait.
				if (msgData == null)
				{
					if( Start.debugLevel > 0 )
						Log.debugLogAlways(className,"run", "", "", "msgData is null. So continue...");
					continue;
				}

				if( Start.debugLevel > 0 )
					Log.debugLogAlways(className,"run", "", "", "Received seqNum = "+msgData.getSeqNum()+" from datacontainer.");
				
				if( Start.profileMode > 2 )
				{
					long objectSize =  rightPane.getObjectSize (msgData);
					if( Start.debugLevel > 0 )
						Log.debugLogAlways (className,"run", "", "", "Received msgData Size = " + objectSize 
									+ ", SeqNum = " + msgData.getSeqNum() + ", Phase Name = " + Start.selectedPhaseName
									);
				}
				// Without test run data there is nowhere to store packets, so the thread stops for
				// good.
				if (rightPane.testRunData == null) 
				{
					if( Start.debugLevel > 0 )
						Log.debugLogAlways(className,"run", "", "", "rightPane.testRunData is null.");
					return;
				} 

				if(rightPane.testRunData.graphNames == null)
				{
					if( Start.debugLevel > 0 )
						Log.debugLogAlways(className,"run", "", "", "GraphNames object is null so creating ...");
					// GraphNames to Create the object 
					rightPane.testRunData.graphNames= new GraphNames(rightPane.testRunData.getTestRun(), rightPane.testRunData.getTestRunGDF(), rightPane.testRunData.getTestRunPDF(), rightPane.testRunData.getActivePartitionDirName(),false);
				}

				// Here active partition name will be reset
				try 
				{

					// The pattern has no fraction or grouping digits, so a partition number of
					// 1234.0 becomes "1234".
					DecimalFormat f = new DecimalFormat("#");
					Start.setActivePartionDirName(f.format(msgData.getPartitionFileName()));
				} 
				catch (Exception e)
				{
					Log.errorLog(className,"run", "", "", "Exception "+e);
				}

				// A length mismatch implies a layout change; if the packet already carries the GDF
				// flag, its partition name and version are left as sent.
				if(msgData.getMsgDataLength() != rightPane.getGraphNames().getSizeOfMsgData())
				{
					//here we are checking we alredy get gdf first then not  need to check
					if (!msgData.getTestCtrlDataObj().isGDFChanged())
					{
						if( Start.debugLevel > 0 )
							Log.debugLogAlways (className, "DataDistributer:Run", "", "", "Incoming Packet Data Length mismatched with existing Graph Names Packet Data Size."+
									"Checking for GDF changes."+
									" Current Active Partition = " + PartitionInfoUtils.convertDoubleAsString(msgData.getPartitionFileName())+
									", Partition File Sequence/Version = " + msgData.getPartitionFileVersion());

						msgData.getTestCtrlDataObj().setActiveParitionName(PartitionInfoUtils.convertDoubleAsString(msgData.getPartitionFileName()));
						msgData.getTestCtrlDataObj().setGDFChanged(true);
						msgData.getTestCtrlDataObj().setVersionNumber(msgData.getPartitionFileVersion());
					}
				}
				else if(isGDFChange(msgData))
				{
					msgData.getTestCtrlDataObj().setActiveParitionName(PartitionInfoUtils.convertDoubleAsString(msgData.getPartitionFileName()));
					msgData.getTestCtrlDataObj().setGDFChanged(true);
					msgData.getTestCtrlDataObj().setVersionNumber(msgData.getPartitionFileVersion());
				}
				if( msgData.getTestCtrlDataObj().isGDFChanged() )
				{
					if( Start.debugLevel > 0 )
						Log.debugLogAlways (className, "DataDistributer:Run", "", "", "GDF is changed on Running Test Run."+
								" Applying Changes.");
					// The copy feeds only the log lines below.
					TestControlData copiedTestCtrlData = new TestControlData();
					TestControlData.copyData(msgData.getTestCtrlDataObj(), copiedTestCtrlData);
					if( Start.debugLevel > 0 )
						Log.debugLogAlways (className, "DataDistributer:Run", "", "", "Apply GDF changes."+
								" New Partition Name = " + copiedTestCtrlData.getActiveParitionName() +
								", Is New GDF Available = " + copiedTestCtrlData.isGDFChanged()+
								", Partition File Sequence/Version = " + msgData.getPartitionFileVersion() );

					// The changes are applied before putTestRunData so the packet is stored after
					// the GUI has taken the new layout.
					rightPane.handleGDFChanges(msgData);
					if( Start.debugLevel > 0 )
						Log.debugLogAlways (className, "DataDistributer:Run", "", "", "GDF Changed is successfully applied to GUI. " +
								"Updating Packet.");

					rightPane.testRunData.putTestRunData(msgData);

					// The flag lives on the packet's own control object, so clearing it keeps
					// later readers of this packet from treating the change as pending.
					msgData.getTestCtrlDataObj().setGDFChanged(false);
				}
				else
				{
					rightPane.testRunData.putTestRunData(msgData);
				}

				if (msgData.getAlertSummary() != null)
					Start.setAlertSummary(msgData.getAlertSummary());

				// Baseline tracking receives the same packet so both data sets stay in step.
				if(rightPane.baselineTracking.trackedTestRunData != null)
				{
					if( Start.debugLevel > 0 )
						Log.debugLogAlways (className,"run", "", "", "Tracked TestRunData was available, so put message data in trackedTestRunData."); 
					//prepare trackedtestrun data as same as testrun data
					rightPane.baselineTracking.trackedTestRunData.putTestRunData(msgData);
				}

				// Sample packet
				if (msgData.getOpcode() == 1)
				{
					if(rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV"))
					{
					  Start.setLastSampleDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString((long) msgData.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone));
					}
					// The false argument and the sequence number and interval go to ElapsedTime,
					// which keeps the displayed clock aligned with the packet stream.
					dataContainer.elapsedTime.syncElapsedTime(msgData.getSeqNum(), msgData.getInterval(), msgData.getOpcode(), false);

					if (Start.testViewMode.equals("offline"))
					{
						// enable the submenu for time line mode 
						TopPaneMenu.EnableUserSessionMenuWhenGuiRecoverFromOffline();

					}

					// Only online viewing starts the running timer and marks the test as running
					// (state 1).
					if (Start.testViewMode.equals("online"))
					{
						dataContainer.elapsedTime.startElapseTimer();
						rightPane.testRunData.testRunState = 1; /*Setting TestRunState to running */
					}

					rightPane.updateChartDataSet();
					lowerPane.setRightPane(rightPane);
					lowerPane.clearToShowTableData();
				}

				// End packet: the test run is over
				else if(msgData.getOpcode() == 2)
				{
					prevTestRunNum = msgData.getTestRun();
					Log.debugLogAlways(className,"run", "", "", "End packet received in data Packet. Opcode = "+ msgData.getOpcode());
					Log.debugLogAlways(className,"run", "", "", "Test run is over. Stopping elapsed time clock and stopping Send Recieve Thread.");

					try{
						// generate the report only once
						if(!isReportGenForTestRunNum)
						{
							rightPane.openRptGUI();
							isReportGenForTestRunNum = true;
						}
					}	
					catch(Exception ex)
					{
						Log.stackTraceLog (className,"run", "", "", "Exception - ", ex);
					}
					// Runs on every end packet, even when the report was already generated or
					// failed.
					rightPane.chkAndHandleTestNotRunning (false);
					if(Start.timerForPercentile != null)
						Start.timerForPercentile.cancel();

					// for the NS product this thread stops on the end packet
					if(Start.product.equals("NS"))
						return;
				}
			}
		} catch (Exception ex) {
			// Reaching this catch ends the thread, because it is outside the loop.
			Log.stackTraceLog (className,"run", "", "", "Exception - ", ex);
		}
	}

	/**
	 * This method returns object of data 
	 * @param v : vector of data
	 * @return msgData 
	 */
	public data getLastMsgData(Vector<data> v) 
	{
		int size = v.size();
		if (size != 0) 
		{
			return v.get(size - 1);
		}
		return null;
	}

	public Vector<data> getdata() 
	{
		return vecData;
	}
	

	/** 
	 * This method is used to compare Partition File Name and GDF Version with Live Test Run Partition File Name and GDF Version
	 * @param msgData incoming packet
	 * @return true if partition or GDF version differs
	 */
	private boolean isGDFChange(data msgData)
	{
		try
		{
			if( Start.debugLevel > 2 )
				Log.debugLogAlways (className,"isGDFChange", "", "", "method called." );

			// An empty version string is treated as "0"; any other non-numeric value makes
			// parseInt throw, and the method then returns false.
			String currGDFVersion =  rightPane.getGraphNames().getGDFVersion();// Name of the current GDF version of Test Run
			if("".equals(currGDFVersion))
			  currGDFVersion = "0";
			
			int gdfVersion = Integer.parseInt(currGDFVersion);
			
			// we are checking only version and partition, not compared other paramter, like...frequency, cap/accunt etc
			if( msgData.getPartitionFileName() != Double.parseDouble(rightPane.getGraphNames().getPartitionName())
					|| msgData.getPartitionFileVersion() != gdfVersion )
				return true;
			else
				return false;
		}
		catch (Exception e)
		{
			Log.stackTraceLog (className,"isGDFChange", "", "", "Exception - ", e);
			return false;
		}
	}

}
