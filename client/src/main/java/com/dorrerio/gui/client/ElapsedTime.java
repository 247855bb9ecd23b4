/*
 * A JLabel that shows a test run's elapsed time as HH:MM:SS, advanced by a one-second Swing timer.
 * The syncElapsedTime overloads reset the hrs, mins and secs counters from server data, either as
 * sequence number times interval or as packet timestamp minus test start, and record that value in
 * lastElapsedTime. Each tick checks whether the display has run more than ten intervals past that
 * sync, or whether timerStop was called. In that case it asks the server whether the test still
 * runs. A stopped test starts post-processing through Start.rightPane and freezes the label; a
 * running test triggers a resync from the latest timestamp.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

import pacServletClient.ServletReport;

public class ElapsedTime extends JLabel implements ActionListener {

	private int hrs;
	private int mins;
	private int secs;
	static String className = "ElapsedTime";

	/**
	 * Zero-padded strings "00" to "998", indexed by hrs, mins and secs to build the label; hours
	 * wrap at 999 in actionPerformed.
	 */
	private String[] nums = new String[999];

	private Timer alarm;

	/**
	 * Elapsed milliseconds at the last sync from server data; 0 means no sync has happened since
	 * timerStart.
	 */
	private long lastElapsedTime;

	/**
	 * Milliseconds currently shown on the label, recomputed by updateText.
	 */
	private long elapsedTime;

	/**
	 * Sample interval in milliseconds, replaced by the four-argument syncElapsedTime. Ten
	 * intervals past lastElapsedTime marks the display as stale.
	 */
	long interval = 10000;
	
	// Set when the clock is halted because the test has stopped on the server
	private boolean stopElapseTime = false;
	/**
	 * Set by timerStop and cleared by startElapseTimer. While it is set, each tick goes to the
	 * server check, but the Swing timer itself keeps firing.
	 */
	private boolean stopCalled = false;

	public ElapsedTime() {
		super("00:00:00", JLabel.CENTER);

		setFont(NSColor.mediumPlainFont());
		setToolTipText("Test Run elapsed time in HH:MM:SS format");
		for (int i = 0; i < nums.length; i++) {
			nums[i] = Integer.toString(i);
			if (i < 10)
				nums[i] = "0" + nums[i];
		}
		// Calls actionPerformed every 1000 ms on the event dispatch thread once started.
		alarm = new Timer(1000, this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		try {

			// Example: with interval 10000 and lastElapsedTime 60000, the display stays live until
			// elapsedTime exceeds 160000. The first stale tick is therefore at 161000 ms, unless
			// stop was called earlier.
			if (((lastElapsedTime == 0) || !(((elapsedTime - (10 * interval)) > lastElapsedTime))) && !stopCalled) {
				stopElapseTime = false;
			} else {
				if (Start.debugLevel > 3) {
					Log.debugLogAlways(className, "actionPerformed", "", "", "Stopping Elapsed Time Clock ." + "lastElapsedTime = " + lastElapsedTime + ", stopCalled = " + stopCalled + ", " + "interval = " + interval + ", elapsedTime = " + elapsedTime);
				}
				// Once the server reports the test stopped, later ticks skip the server call.
				if (!stopElapseTime) {
					if (!checkTestRunningOnServer()) {
						stopElapseTime = true;

						if (Start.debugLevel > 1) {
							Log.debugLogAlways(className, "actionPerformed:ElapsedTimeClock", "", "", "Test is stopped on server. Starting post processing.");
						}
						Start.rightPane.chkAndHandleTestNotRunning(true);
					} else {

						if (Start.debugLevel > 2) {
							Log.debugLogAlways(className, "actionPerformed:ElapsedTimeClock", "", "", "Test is running on server, but somehow not recieving new packet since last 10 packet time due to some issue. Please check network connection and error log for more detail.");
						}
						// The server still runs the test, so elapsed time is recomputed from the
						// latest packet timestamp.
						syncElapsedTime(Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp(), 1 /* opcode */, false);
						// If the resync did not move lastElapsedTime forward, for instance because
						// the timestamp was not positive, it is raised to the staleness threshold.
						if (lastElapsedTime < (elapsedTime - (10 * interval))) {
							lastElapsedTime = (elapsedTime - (10 * interval));
						}
					}
				}
			}
			if (Start.testViewMode.equals("online") && stopCalled) {
				Start.elapseTimeCounter++;
			}

			// Counters keep advancing after stopElapseTime is set; only the label and elapsedTime
			// stop changing.
			secs++;
			if (secs == 60) {
				secs = 0;
				mins++;
				if (mins == 60) {
					mins = 0;
					hrs = (hrs + 1) % nums.length;
				}
			}
			if (!stopElapseTime)
				updateText();

			Start.updateCurrentTime();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Resets the counters and lastElapsedTime to 0 and starts the timer. The label text is not
	 * rewritten until the next tick or sync.
	 */
	public void timerStart() {
		secs = 0;
		mins = 0;
		hrs = 0;
		lastElapsedTime = 0;
		alarm.start();

		if (Start.debugLevel > 1) {
			Log.debugLogClient(className, "timerStart", "", "", " Start Timer");
		}
	}

	/**
	 * Partitioned test runs (type above 0) delegate to the timestamp overload and ignore rrdSeqNo.
	 * Otherwise the time is rrdSeqNo times interval. Example: 45 times 10000 gives 450000 ms, 450
	 * s, and the label 00:07:30. The timer is restarted only when it is idle and
	 * restartTimerEvents is false.
	 */
	public void syncElapsedTime(long rrdSeqNo, long interval, long opCode, boolean restartTimerEvents) {

		try {
			if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) {
				syncElapsedTime(Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp(), opCode, restartTimerEvents);
				return;
			}

			this.interval = interval;
			lastElapsedTime = rrdSeqNo * interval;
			if (Start.debugLevel > 1) {
				Log.debugLogClient(className, "syncElapsedTime", "", "", "Seqno " + rrdSeqNo + " " + "Interval " + interval + " Opcode " + opCode + " LastElapsedTime=" + lastElapsedTime);
			}
			secs = (int) (lastElapsedTime / 1000);
			mins = secs / 60;
			secs = secs % 60;
			hrs = mins / 60;
			mins = mins % 60;
			updateText();
			if (!alarm.isRunning() && !restartTimerEvents)
				alarm.restart();
		} catch (Exception e) {
			Log.stackTraceLog(className, "syncElapsedTime", "", "", "Exception = ", e);
		}
	}
	
	/**
	 * Elapsed time is the packet timestamp minus the test start timestamp, both in milliseconds.
	 * Example: a difference of 3725000 gives 01:02:05. A non-positive timestamp returns with all
	 * state unchanged.
	 */
	public void syncElapsedTime(long currTimeStamp, long opCode, boolean restartTimerEvents) {

		try {
			long testStartTS = Start.rightPane.testRunData.trStartTimeStamp;
			TimeZone timeZone = Start.rightPane.testRunData.trTimeZone;
			
			if(currTimeStamp <=0)
			{
				if(Start.debugLevel > 1)
				{
					Log.debugLogAlways(className, "syncElapsedTime", "", "", "Packet Time Stamp is not available.");
				}
				return;
			}
			lastElapsedTime = currTimeStamp - Start.rightPane.testRunData.trStartTimeStamp;
			
			if (Start.debugLevel > 2) {
				Log.debugLogAlways(className, "syncElapsedTime", "", "", "Test Start Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(testStartTS, "MM/dd/yy HH:mm:ss", timeZone)
						+ ", Current Sample Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(currTimeStamp, "MM/dd/yy HH:mm:ss", timeZone) +", Elapsed Time = "+ExecutionDateTime.convertTimeToFormattedString(lastElapsedTime,":"));
			}

			secs = (int) (lastElapsedTime / 1000);
			mins = secs / 60;
			secs = secs % 60;
			hrs = mins / 60;
			mins = mins % 60;
			updateText();
			if (!alarm.isRunning() && !restartTimerEvents)
				alarm.restart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only flags the stop; the tick loop then verifies with the server before the label freezes.
	 */
	public void timerStop(String parentFrame) {
		if (Start.debugLevel > 3) {
			Log.debugLogAlways(className, "timerStop", "", "", " Stop Timer from " + parentFrame);
		}
		stopCalled = true;
		Start.elapseTimeCounter = 0; // Reseting this counter to start counting again
	}

	public void startElapseTimer() {
		if (Start.debugLevel > 0) {
			Log.debugLogClient(className, "startElapseTimer", "", "", " startElapseTimer get called");
		}
		stopCalled = false;
		Start.elapseTimeCounter = 0; // Reseting this counter to start counting again
	}

	/**
	 * In continuous mode nothing changes, so both the label and elapsedTime keep their last
	 * values.
	 */
	public void updateText() {

		try {
			if (Start.rightPane.testRunData.isnDE_Continuous_Mode())
				return;

			setFont(NSColor.mediumPlainFont());
			setText(nums[hrs] + ":" + nums[mins] + ":" + nums[secs]);

			// The 1000L multiplier makes the product long, so a large hours value cannot overflow
			// int.
			elapsedTime = (((hrs * 3600) + (mins * 60) + secs) * 1000L);
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateText", "", "", "Exception = ", e);
		}
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	/**
	 * Checks whether the test run is still running on the server.
	 * @return true if the test is running, also when the check itself fails
	 */
	private boolean checkTestRunningOnServer() {

		try{
			ServletReport servletReport = new ServletReport();
			StringBuffer servletErrorMessage = new StringBuffer();
			boolean isTestRunning = servletReport.isTestRunning(Start.urlCodeBase, "../../NetstormServlet", Start.rightPane.testRunData.getTestRun(), servletErrorMessage);
			
			// A servlet error is only logged, and the boolean from the call is still returned.
			if(servletErrorMessage !=null && servletErrorMessage.length() > 0){
				Log.errorLog(className, "checkTestRunningOnServer", "", "", "Getting Error on checking test run status on server. Error Message = " + servletErrorMessage.toString());
			}
			
			if (Start.debugLevel > 2) {
				Log.errorLog(className, "checkTestRunningOnServer", "", "", "Getting Test Running Response value is = " + isTestRunning);
			}
			
			return isTestRunning;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return true;
	}

	/**
	 * Shows the label in its own window and starts the clock; closing the window exits the JVM.
	 */
	public static void main(String args[]) {

		JFrame f = new JFrame("Timer");
		f.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		ElapsedTime clock = new ElapsedTime();

		Container cp = f.getContentPane();
		cp.setLayout(new BorderLayout());
		cp.add("Center", clock);

		f.pack();
		f.show();

		clock.timerStart();
	}

}
