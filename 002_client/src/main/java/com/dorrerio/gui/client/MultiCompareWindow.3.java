package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;

@SuppressWarnings("serial")
public class MultiCompareWindow extends MultiCompareWindowElements {
	private static String className = "MultiCompareWindow";
	public JFrame jframe = new JFrame();
	static boolean isDefaultColorSelected = true;
	String oldMsrmentName = "";
	
	/**
	 * Builds the table row for the test open in the active graph panel. The array has two more
	 * slots than there are columns; the extra slots, 10 and 11, are hidden copies of the start and
	 * end dates. Any exception is printed and null is returned, so callers must check for null.
	 */
	public Object[] createTableRowForCurrentTest() {
		try {
			Object[] row = new Object[columnNames.length + 2];

			GraphPanel graphPanel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];

			TestRunDataType timePanelData = getTestRunDataTypeForGranularityByExistingKey(graphPanel,
																						  graphPanel.getPanelProperties().getGranularity());
			String panelKey = timePanelData.getHMapKey();

			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "PanelDataType Key = " + panelKey);

			// The measurement name is fixed on the first call that has non-empty text, and later
			// calls reuse it even if the field changes. "Current_test" is kept as typed, and any
			// other text gets "_Current_Test" appended. If the text is empty and no name has been
			// stored yet, the cell is "".
			if (oldMsrmentName.equals("") && !jtxtMeasurName.getText().equals("")) {
				
				if (jtxtMeasurName.getText().equals("Current_test"))
				{
					row[0] = (Object) jtxtMeasurName.getText();
				}	
				else
				{
					row[0] = (Object) (jtxtMeasurName.getText() + "_Current_Test");
				}	
				oldMsrmentName = row[0].toString();

			} else
				row[0] = (Object) oldMsrmentName;

			row[1] = (Object) (Start.rightPane.testRunData.testNum + " - " + Start.rightPane.testRunData.testName).trim();

			String testRunPhase = null;
			

			// The phase comes from the panel key prefix. A null key or "WholeScenario..." gives
			// TotalRun. "Last_..." or "NA" gives Specified Time. "SPECIFIED_TIME_..." takes the
			// phase name stored with the panel data.
			if (panelKey != null && !panelKey.trim().startsWith("WholeScenario"))
			{
				if (panelKey.trim().startsWith("Last_") || (panelKey.trim().equals("NA"))) 
					testRunPhase = "Specified Time";
				else
				if(panelKey.trim().startsWith("SPECIFIED_TIME_"))
					testRunPhase = timePanelData.getPhaseName();
			}
			else
				testRunPhase = "TotalRun";
			if(testRunPhase.equals("NA"))
				testRunPhase="Specified Time";

			row[2] = (Object) testRunPhase;

			boolean isElapsed = graphPanel.getPanelProperties().isElapsedTime();
			Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "isElapsed ? =" + isElapsed);

			// TotalRun is always shown as Absolute, whatever the panel's elapsed setting.
			if(testRunPhase=="TotalRun") {
				row[3] = (Object) "Absolute";
			} else if (isElapsed) {
				row[3] = (Object) "Elapsed";
			} else {
				row[3] = (Object) "Absolute";
			}

			// formatted with two spaces between date and time, so the time is at index 2 after split
			String strStartDateTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime,
																									 																 "MM/dd/yy HH:mm:ss",
																									 																 Start.rightPane.testRunData.trTimeZone),
																									 																 "MM/dd/yyyy  HH:mm:ss", 
																									 																 Start.rightPane.testRunData.trTimeZone); 

			String strStartDateTimeToBeDisplayed[] = strStartDateTimeStamp.trim().split(" ");

			// Despite its name, this variable holds a duration in ms since test start, not a
			// timestamp; the end stamp is trStartTimeStamp plus this value. For example, a
			// duration of "01:30:00" gives 5,400,000.
			long defaultSpecifiedStartTimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(Start.rightPane.testRunData.testDuration, ":");
			long defaultSpecifiedEndTimeStamp = Start.rightPane.testRunData.trStartTimeStamp + defaultSpecifiedStartTimeStamp;

			// While the test is still running, the end is taken from the latest data instead of
			// the full duration. Partitioned runs use the absolute stamp of that data, and the
			// duration is derived back from it. Other runs multiply sample count by interval, e.g.
			// 120 * 10,000 = 1,200,000 ms after start.
			if (!Start.rightPane.testRunData.isTestRunIsOver()) 
			{
				if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) 
				{
					defaultSpecifiedEndTimeStamp = (long) Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
					defaultSpecifiedStartTimeStamp = defaultSpecifiedEndTimeStamp - Start.rightPane.testRunData.trStartTimeStamp;
				}
				else
				{
					defaultSpecifiedStartTimeStamp = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getSeqNumber() * Start.rightPane.testRunData.interval;
					defaultSpecifiedEndTimeStamp = Start.rightPane.testRunData.trStartTimeStamp + defaultSpecifiedStartTimeStamp;
				}	
			}	

			
			String strEndTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(defaultSpecifiedEndTimeStamp, 
					"MM/dd/yyyy HH:mm:ss", 
					graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);

			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", " TR Start Date Time ="
						+ strStartDateTimeStamp
						+ " ,TR Duration ="
						+ ExecutionDateTime.convertTimeToFormattedString(defaultSpecifiedStartTimeStamp, ":")
						+ " ,TR End Date Time ="
						+ strEndTimeStamp);

			// This format has a single space, so the time is at index 1 here, unlike the start
			// string above.
			String strEndTimeToBeDisplayed[] = strEndTimeStamp.split(" ");

			String keyName[] = panelKey.split("_");

			if (testRunPhase.equals("TotalRun")) 
			{
				row[4] = (Object) strStartDateTimeToBeDisplayed[0]; //start date
				row[5] = (Object) strStartDateTimeToBeDisplayed[2]; //start time


			} 
			else 
			{
				if (panelKey.startsWith("Last_")) 
				{

					// The key's second "_" field is the number of minutes. For example, "Last_15"
					// gives 15 * 60 * 1000 = 900,000 ms.
					long lastNTimeStamp = Integer.parseInt(keyName[1]) * 60 * 1000;
					String strLastNTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString((defaultSpecifiedEndTimeStamp - lastNTimeStamp),
																									"MM/dd/yyyy HH:mm:ss", 
																									graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
					String strLastNTime[] = strLastNTimeStamp.split(" ");
					if (!isElapsed) {
						// If the test has run for less than N minutes, the window is clamped to
						// begin at test start.
						if (defaultSpecifiedStartTimeStamp < lastNTimeStamp) 
						{
							row[4] = (Object) strStartDateTimeToBeDisplayed[0]; //start date
							row[5] = (Object) strStartDateTimeToBeDisplayed[2]; //start time
						}
						else
						{
							row[4] = (Object) strLastNTime[0]; //start date
							row[5] = (Object) strLastNTime[1]; //start time

						}	
					}
					else // for Elapsed time
					{
						String elapsedTimeLastN =  "";
						String startTime =  "-";
						// In elapsed form the same clamp shows 00:00:00. Otherwise the start is
						// the duration so far minus N minutes.
						if(defaultSpecifiedStartTimeStamp < lastNTimeStamp)
						{
							startTime = "00:00:00";
							row[4] = (Object) "-"; //start date
							row[5] = (Object) startTime;

						}
						else
						{
							long elapsedStartTime = defaultSpecifiedStartTimeStamp - lastNTimeStamp;
							elapsedTimeLastN = ExecutionDateTime.convertTimeToFormattedString(elapsedStartTime, ":"); 
							row[4] = (Object) "-"; //start date
							row[5] = (Object) elapsedTimeLastN;
						}	

					}	
				} 

				else// case of specified time
				{
					// In partition mode this value may be an HH:MM:SS offset from test start or an
					// absolute ms timestamp string, and both forms are handled. In non-partition
					// mode it is always read as an HH:MM:SS offset.
					String specified_time = timePanelData.getStartDateTime();

					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time what we get = " + specified_time);

					if (!isElapsed)// absolute time format support
					{
						if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) // Partition - Absolute
						{

							long startTimeStamp = 0;

							//case for timeStamp earlier for HHMMSS
							if(ExecutionDateTime.isTimeString(specified_time) && ExecutionDateTime.isValidTimeFormatInHHMMSS(specified_time))  //check for timeformat HH:MM:SS
							{
								startTimeStamp = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(specified_time, ":");  //converting default current  start time from HHMMSS to timestamp
							}
							else
							{
								//Specified_start time in absolute time stamp format
								startTimeStamp = Long.parseLong(specified_time);

							}

							// This uses a two-digit year and one space, so the date is at index 0
							// and the time at index 1.
							String strStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yy HH:mm:ss", graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time In Partition Mode(Abs.) = " + strStartTimeStamp);
							String strStartTime[] = strStartTimeStamp.split(" ");
							row[4] = (Object) strStartTime[0]; //start date
							row[5] = (Object) strStartTime[1]; //start time
						} 
						else // Non Partition - Absolute
						{
							long startTimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(specified_time, ":"); // DURATION
							String strStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString((Start.rightPane.testRunData.trStartTimeStamp + startTimeStamp), 
																												"MM/dd/yy HH:mm:ss", 
																												graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time In Non Partition Mode(Abs.) = " + strStartTimeStamp);
							String strStartTime[] = strStartTimeStamp.split(" ");
							row[4] = (Object) strStartTime[0]; //start date
							row[5] = (Object) strStartTime[1]; //start time
						}
					} 
					else  // Elapsed time format support
					{    
						if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) // Partition - Elapsed
						{
							row[4] = (Object) "-";  //start date

							//case for timeStamp earlier for HHMMSS
							if(ExecutionDateTime.isTimeString(specified_time) && ExecutionDateTime.isValidTimeFormatInHHMMSS(specified_time)) //check for timeformat HH:MM:SS
							{
								row[5] = (Object) specified_time;
							}
							else//Specified_start time in absolute time stamp format
							{
								long actualStartTimeStamp = Long.parseLong(specified_time);
								String strActualStartTimeStamp = "";
								// An absolute stamp is turned into elapsed time by subtracting the
								// test start stamp.
								strActualStartTimeStamp = ExecutionDateTime.convertTimeToFormattedString(actualStartTimeStamp - (Start.rightPane.testRunData.trStartTimeStamp),":");
								if (Start.debugLevel > 0)
									Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time In Partition Mode(Elapsed) = " + strActualStartTimeStamp);

								row[5] = (Object) strActualStartTimeStamp; //start time

							}
						}
						else// Non Partition - Elapsed
						{
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified Start Time In Non Partition Mode(Elapsed) = " + specified_time);
							row[4] = (Object) "-";
							row[5] =  (Object) specified_time; //start time

						}						
					}
				}
			}

			if(testRunPhase.equals("TotalRun")) 
			{
				row[6] = (Object) strEndTimeToBeDisplayed[0]; //end date
				row[7] = (Object) strEndTimeToBeDisplayed[1]; //end time
			} 
			else 
			{
				if (panelKey.startsWith("Last_")) 
				{
					long lastNMin = Integer.parseInt(keyName[1]) * 60 * 1000;
					if (!isElapsed) 
					{
						row[6] = (Object) strEndTimeToBeDisplayed[0]; //end date 
						row[7] = (Object) strEndTimeToBeDisplayed[1]; // end time
					}else{
						String endTimelastN ="";	
						// The subtraction and the addition cancel, so the elapsed end is simply
						// the duration so far.
						long end = defaultSpecifiedStartTimeStamp - lastNMin + lastNMin;
						endTimelastN = ExecutionDateTime.convertTimeToFormattedString(end, ":");
						row[6] = (Object) "-"; //end date
						row[7] = (Object) endTimelastN;//end time
					}	

				}

				else// case of specified time
				{
					// Mirrors the start-time branches above; the same offset-or-timestamp rule
					// applies to the end value.
					String specified_time = timePanelData.getEndDateTime();

					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time what we get = " + specified_time);

					if (!isElapsed)  // Absolute time format support
					{
						if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) // Partition - Absolute
						{
							long startTimeStamp = 0;

							// case for timeStamp as earlier for HHMMSS
							if(ExecutionDateTime.isTimeString(specified_time) && ExecutionDateTime.isValidTimeFormatInHHMMSS(specified_time)) //check for time format HH:MM:SS
							{	
								startTimeStamp = Start.rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(specified_time,":");  //converting default current end time from HHMMSS to timestamp
							}
							else
							{	
								startTimeStamp = Long.parseLong(specified_time);
							}    
							String strStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp, "MM/dd/yy HH:mm:ss", graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time in Partition Mode(Abs)  = " + strStartTimeStamp);

							String strStartTime[] = strStartTimeStamp.split(" ");
							row[6] = (Object) strStartTime[0]; //end date
							row[7] = (Object) strStartTime[1]; //end time
						} 
						else // Non Partition  - Absolute
						{
							long startTimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(specified_time, ":"); //DURATION
							String strStartTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString((Start.rightPane.testRunData.trStartTimeStamp + startTimeStamp), 
																												 "MM/dd/yy HH:mm:ss", 
																												 graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time in Non Partition Mode(Abs)  = " + strStartTimeStamp);

							String strStartTime[] = strStartTimeStamp.split(" ");
							row[6] = (Object) strStartTime[0]; //end date
							row[7] = (Object) strStartTime[1]; //end time
						}

					} 
					else // Elapsed time format support
					{	
						if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) // Partition
						{	
							row[6] = (Object) "-"; //end date

							//case for timeStamp earlier for HHMMSS
							if(ExecutionDateTime.isTimeString(specified_time) && ExecutionDateTime.isValidTimeFormatInHHMMSS(specified_time)) //check for timeformat HH:MM:SS
							{
								row[7] = (Object) specified_time;
							} 
							else //Specified_end time in absolute time stamp format
							{
								long actualEndTimeStamp = Long.parseLong(specified_time);
								String strEndActualTimeStamp = "";
								strEndActualTimeStamp = ExecutionDateTime.convertTimeToFormattedString(actualEndTimeStamp - (Start.rightPane.testRunData.trStartTimeStamp), ":");
								if (Start.debugLevel > 0)
									Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time in Partition Mode(Elapsed)  = " + strEndActualTimeStamp);
								row[7] = (Object) strEndActualTimeStamp;//end time                                 
							}    
						}
						else // Non Partition - Elapsed
						{
							if (Start.debugLevel > 0)
								Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", "Specified End Time in Non Partition Mode(Elapsed)  = " + specified_time);

							row[6] = (Object) "-"; //end date
							row[7] = (Object) specified_time;  //end time
						}	
					}
				}

			}
			// New rows always get this fixed color here; the palette choice in
			// getDefaultColorForGraph is not used by this method.
			row[8] = (Object)new Color(64, 105, 157);
			row[9] = (Object) ""; 
			
			// The below added values are for hidden columns, so we added the same
			// data as in startDate and endDate column 
			row[10] = ((Object) row[4]);
			row[11] = ((Object) row[6]);
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createTableRowForCurrentTest", "", "", 
								"Contents Of Array are : Measure Ment Name =" + row[0] +
			                                    " ,Test Run =" + row[1] +
			                                    " ,Test Phase="+ row[2] +
			                                    " ,Time format="+ row[3]+ 
			                                    " ,Start Date"+ row[4] +
			                                    " ,Start Time"+ row[5] +
			                                    " , End Date"+ row[6]+
			                                    " ,End Time"+ row[7]);
			return row;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the color currently on the paint label, rebuilt from its RGB value so the copy is
	 * opaque. It then moves the label to the second unused palette color, or to a fixed fallback
	 * when fewer than two remain. On any exception it returns the baseline color and leaves the
	 * label unchanged.
	 */
	private Color getDefaultColorForGraph() {
		Color tempColor;

		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getDefaultColorForGraph", "", "", "Method Called. isDefaultColorSelected = " + isDefaultColorSelected );	

			tempColor = new Color(jlblPaintColor.getBackground().getRGB());
			// here we are selecting new eligible default color from color
			// palette and display it on paint button
			ArrayList<Color> colors = getUniqueColors();
			if(colors.size() > 1)
				jlblPaintColor.setBackground(colors.get(1));
			else
				jlblPaintColor.setBackground(new Color(176, 18, 50));

			jlblPaintColor.repaint();

			return tempColor;
		} catch (Exception e) {
			e.printStackTrace();
			return Start.baseLineColor;
		}
	}

	/**
	 * Returns the default palette minus every color already used by a table row, or null on any
	 * exception. Color equality compares the packed RGBA value, so distinct Color objects with the
	 * same value count as used.
	 */
	private ArrayList<Color> getUniqueColors() {
		try {
			CustomTableModel model = (CustomTableModel) jtable.getModel();
			int totalRows = model.getRowCount();

			ArrayList<Color> arrayListColor = new ArrayList<Color>(Arrays.asList(defaultColors));

			for (int i = 0; i < totalRows; i++) {
				if (arrayListColor.contains((Color) model.data.get(i)[colorIndx]))
					arrayListColor.remove((Color) model.data.get(i)[colorIndx]);
			}

			return arrayListColor;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private boolean checkColorExistsInTable(Color color) {
		try {
			CustomTableModel model = (CustomTableModel) jtable.getModel();
			int totalRows = model.getRowCount();

			for (int i = 0; i < totalRows; i++) {
				// The comparison is by RGB value, not identity. A row whose color is not a Color
				// makes this throw, and the method then returns false.
				if (color.getRGB() == ((Color) model.data.get(i)[colorIndx]).getRGB())
					return true;
			}

			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public JPanel getJTablePanel() {

		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getJTablePanel", "", "", "Method Called.");

			JPanel tablePane = new JPanel(new BorderLayout());
			tablePane.setBackground(NSColor.leftPanelcolor());
			
			// The tooltip reads data with the view column index. That only works because header
			// reordering is disabled below, which keeps view and model indices equal.
			jtable = new JTable(new CustomTableModel(columnNames)) {
				public String getToolTipText(MouseEvent e) {
					String toolText = null;
					Point pt = e.getPoint();
					int row = rowAtPoint(pt);
					int col = columnAtPoint(pt);
					int modelColumn = convertColumnIndexToModel(col);		
					if(modelColumn == deleteIndx)
						return "Remove this entry";
	
					// The delete column is answered before this line, so its cells never read from
					// data.
					Object value = ((CustomTableModel) jtable.getModel()).data.get(row)[col];
					if (modelColumn == measureMentNameIndx || modelColumn == testRunIndx
							|| modelColumn == testPhaseIndx || modelColumn == timeFormatIndx)
						toolText = value.toString();
					else if (modelColumn == startDateIndx|| modelColumn == endDateIndx)
						toolText = strDateFormat;
					else if (modelColumn == startTimeIndx || modelColumn == endTimeIndx)
						toolText = timeFormatStr;
					else if (modelColumn == colorIndx) {
						// getValueAt returns "" for the color column, so the real Color is read
						// straight from data.
						Color colorAtRowCol = (Color) ((CustomTableModel) jtable.getModel()).data.get(row)[col];
						toolText = "RGB value: " + colorAtRowCol.getRed() + ", " + colorAtRowCol.getGreen() + ", "
								+ colorAtRowCol.getBlue();
					}else if(modelColumn == deleteIndx)
						toolText = "Remove this entry";
					return toolText;
				} 
				
			};
	
			jtable.setDefaultRenderer(Object.class, new ImageCellRender());

			JScrollPane scroll = new JScrollPane(jtable);

			Dimension jtableDim = new Dimension(250, 200);

			jtable.setPreferredScrollableViewportSize(jtableDim);
			jtable.setRowHeight(23);

			setActionListeners();

			scroll.getViewport().setBackground(NSColor.leftPanelcolor());
			JTableHeader header = jtable.getTableHeader();
			// Keep this disabled; the tooltip lookup and the model both assume view column order
			// equals model order.
			header.setReorderingAllowed(false);
			header.setBackground(new Color(208, 231, 245));
			header.setPreferredSize(new Dimension(25, 25));
			// Widths are 25% and 30% of the table's preferred width at the moment this runs.
			setJTableHeadersWidth();

			Border outer = tablePane.getBorder();
			Border inner = new EmptyBorder(0, 0, 10, 0);
			tablePane.setBorder(new CompoundBorder(outer, inner));

			tablePane.add(scroll);
			return tablePane;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getJTablePanel", "", "", "Exception - ", e);
			return null;
		}

	}

	private void setJTableHeadersWidth() {
		Dimension jTableDimension = jtable.getPreferredSize();
		jtable.getColumnModel().getColumn(measureMentNameIndx).setPreferredWidth(Math.round(jTableDimension.width * 0.25f));
		jtable.getColumnModel().getColumn(testRunIndx).setPreferredWidth(Math.round(jTableDimension.width * 0.30f));
																															
		jtable.getColumnModel().getColumn(colorIndx).setMaxWidth(90);
		jtable.getColumnModel().getColumn(deleteIndx).setMaxWidth(70);

	}

	/**
	 * Width and height are percentages of the screen, and the frame is centered. For example, a
	 * 1920x1080 screen with 80 and 70 gives 1536x756 at (192, 162). Multiplying before dividing
	 * avoids losing precision in the integer division.
	 */
	public void setScreenSize(int width, int height) {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = dim.width * width / 100;
		int h = dim.height * height / 100;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		jframe.setSize(w, h);
		jframe.setLocation(x, y);

	}
	
	/**
	 * Each row is an Object[] laid out like createTableRowForCurrentTest's result.
	 */
	class CustomTableModel extends AbstractTableModel {
		private static final long serialVersionUID = -6112504777738583165L;
		private Object[] columnNames = null;
		public Vector<Object[]> data = null;

		public CustomTableModel(Object[] columnNames) {
			this.columnNames = columnNames;
			data = new Vector<Object[]>();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return data.size();
		}

		public String getColumnName(int col) {
			return columnNames[col].toString();
		}

		/**
		 * The delete column always returns the shared label image. The color column returns "", so
		 * the stored Color is never rendered as text.
		 */
		public Object getValueAt(int row, int col) {
			if(col == deleteIndx)
				return jlblImge;
			else if (col == colorIndx)
				return "";
			else
				return data.get(row)[col];
		}

		/**
		 * No cell is user-editable; values change only through code calling setValueAt.
		 */
		public boolean isCellEditable(int row, int col) {
			boolean returnType = false;
			return returnType;
		}

		/**
		 * Writes to the delete column are ignored. Colors are stored as objects and everything
		 * else as Strings, so a null value throws.
		 */
		public void setValueAt(Object value, int row, int col) {
			if(col == deleteIndx)
				return;
			else if (col == colorIndx)
				data.get(row)[col] = value;
			else
				data.get(row)[col] = value.toString();
			if(col != hiddenStartDateIndx && col != hiddenEndDateIndx)
				fireTableCellUpdated(row, col);
		}

		/**
		 * The row must be removed first, so that granularity is recalculated from the remaining
		 * rows.
		 */
		public void removeRow(int row) {
			data.remove(row);
			fireTableRowsDeleted(row, row);
			calculateMinDurationAndValidateGranularity(false);
			initFillGranularityArray(); 
		}
	}
}
