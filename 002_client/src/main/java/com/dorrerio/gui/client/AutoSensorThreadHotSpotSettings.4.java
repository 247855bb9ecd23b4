package com.dorrerio.gui.client;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.TableModelListener;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Frame that asks for a stack grouping depth, works out the time window, and opens
 * ASGroupByHotSpotDetails on a background thread.
 */
public class AutoSensorThreadHotSpotSettings extends JFrame implements ActionListener, MouseMotionListener, TableModelListener, MouseListener
{
	private static String className = "AutoSensorThreadHotSpotSettings";
	public JFrame mainFrame = null;
	  
	private JComboBox comboShowingNMinuteData;
    private String vectorName=null;
    private long startTime=0;
    private long endTime=0;
    private boolean isZoom =false;
    
    
	private ASGroupByHotSpotDetails objASGroupByHotSpots = null;
	
	private RightPane rightpane;
    private GraphUniqueKeyDTO currGraphUniqueKeyDTO;
    private JFrame prevISDBGUIScreen;
    private String strTierName;
    private String strAppName;
    private String strServerName;
	private PanelProperties panelProperties;
	private PanelGraphProperties[] panelGraphProperties;

	private ProgressBar progressBar=null;
	public static ParamInitializerDTO paramInitializerDTO;

	private void startGroupByHotSpotDetailsGUI(final int depth, final String title) 
	{
		Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "Method called.");
		final int customDepth =  depth;
		final String tableTitle = title;
		// This catch only covers building and starting the thread; anything thrown inside run()
		// ends that thread and leaves the progress bar shown.
		try
		{
	               Runnable r = new Runnable()
	               {
	                public void run() 
	                      {
	                	    Start.progressBar.setLabelMsg("Getting Group By Stack Trace detail(s)  upto specified Custom Depth. Please Wait.....");
               		        Start.progressBar.setVisible(true);
	                		
	                		// Only in online, non-zoom mode is the previous details frame disposed
	                		// before it is replaced; otherwise the earlier window stays open.
	                		if(Start.testViewMode.equals("online") && !isZoom)
	                		{
	                			if(objASGroupByHotSpots != null && objASGroupByHotSpots.mainFrame != null)
	                			{
	                                objASGroupByHotSpots.mainFrame.dispose();
	                			}
	                		}

	                		objASGroupByHotSpots = new ASGroupByHotSpotDetails();
	                		
	                		long clickEndTime = 0;
           					long clickStartTime = 0;
           					boolean testRunPartition = false;
            				long timeWindow;
            				
            				TestRunDataType testRunDataTypeObj = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getTestRunDataTypeObj();
            				
            				if (AutoSensorThreadHotSpotSettings.this.panelProperties.getRightPane().testRunData.getTestRun_Partition_Type()> 0)
            				testRunPartition= true;
            				
            				int runType = testRunDataTypeObj.getType();
            				
            				// In zoom, or when the run type is 2, the stored startTime/endTime
            				// fields give the window and the combo is not read.
            				if (AutoSensorThreadHotSpotSettings.this.panelProperties.isZoomed()|| runType == 2 )    //In zoom we get startTime and endTime
                        	{
            		          long msHourDifferenceBetweenEndAndStart = AutoSensorThreadHotSpotSettings.this.startTime; 
            		          long dissipatingDate = AutoSensorThreadHotSpotSettings.this.endTime;
                                  
                            if (Start.rightPane.testRunData.getTestRun_Partition_Type()>0)
                				testRunPartition=false;
                            else
                				testRunPartition=true;
                            
                            if (testRunPartition)
                			{
                				clickStartTime=AutoSensorThreadHotSpotSettings.this.startTime;
                				clickEndTime=AutoSensorThreadHotSpotSettings.this.endTime;
                				Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", " ZOOM Without Partition clickEndTime AS - "+clickEndTime );
                				Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "ZOOM Without Partition clickStartTime AS - "+clickStartTime );
                			}
                			else
                			{
                				clickStartTime=AutoSensorThreadHotSpotSettings.this.startTime;
                				clickEndTime=AutoSensorThreadHotSpotSettings.this.endTime;
                				Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", " ZOOM  Partition clickEndTime AS - "+clickEndTime );
                				Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "ZOOM Partition clickStartTime AS - "+clickStartTime );
                			}
                       	    }
            				else
                        	{
                			    // The minutes from the combo become milliseconds, e.g. "5" gives
                			    // 300,000. The product is computed as int before widening to long.
                			    timeWindow = Integer.parseInt(comboShowingNMinuteData.getSelectedItem().toString()) * 60 * 1000;
                				
                				// code to calculate offset of time based test run data 
                				if (Start.testViewMode.equals("offline"))
                				{
                					long offset = (long)Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp() - Start.rightPane.testRunData.trStartTimeStamp;
                					
                					 long tempClickTime= 0;
                						tempClickTime = (long) Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
                	                    clickEndTime  = tempClickTime;
                	                    // The end is the default time-based data's absolute
                	                    // timestamp, e.g. end 1,000,000 with a 300,000 window
                	                    // gives start 700,000.
                	                    clickStartTime  = clickEndTime - timeWindow ;
                					Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickEndTime offline AS - "+clickEndTime );
                					Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickStartTime offline AS - "+clickStartTime );
                				}
                				else if (Start.testViewMode.equals("online"))
                				{

                					if (Start.rightPane.testRunData.getTestRun_Partition_Type()>0)
                					{
                						// The end comes from the time-based data keyed by the
                						// first panel graph's key, not from the default data.
                						String tbtrdKey = panelGraphProperties[0].getTbtrdKey(AutoSensorThreadHotSpotSettings.this.panelProperties);

                						clickEndTime = (long)Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtrdKey).getAbsTimeStamp();
                						clickStartTime = clickEndTime - timeWindow;
                					    Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickEndTime Partition online AS- "+clickEndTime );
                					    Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickStartTime Partition online AS- "+clickStartTime );
                					}
                    				else
                    				{
            	                          long performanceOnCurrTime = 0;
            	                          // These locals shadow the startTime and endTime fields,
            	                          // so the fields are left unchanged by this branch.
            	                          long endTime = 0;
            	                          long startTime = 0;
            	                          // performanceOnCurrTime starts at 0, so it equals
            	                          // timeWindow here and the start is endTime - timeWindow.
            	                          performanceOnCurrTime=performanceOnCurrTime+timeWindow;
            	                          
            	                          Object bean = null;
            	                          String tbtrdKey = panelGraphProperties[0].getTbtrdKey(AutoSensorThreadHotSpotSettings.this.panelProperties);
            	                          
            	                          TimeBasedTestRunData timeBasedTestRunDataByKey = AutoSensorThreadHotSpotSettings.this.panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(tbtrdKey);              
            	                          
            	                          
            	                          // The end is the last sample's timestamp, so the keyed
            	                          // data must hold at least one item, or index -1 throws.
            	                          endTime=timeBasedTestRunDataByKey.arrTimeStamp[timeBasedTestRunDataByKey.getDataItemCount()-1] ;
            	                          startTime=endTime-(performanceOnCurrTime); 

            	                          clickStartTime=startTime;
            	                          clickEndTime=endTime;
            	                          Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickEndTime Without Partition online AS- "+clickEndTime );
            	                          Log.debugLog(className, "startGroupByHotSpotDetailsGUI", "", "", "clickStartTime Without Partition online AS- "+clickStartTime );
                    				}
                				}
            				}
                        
                        String selectedGraphName = rightpane.getGraphNames().getGroupNameByGraphUniqueKeyDTO(currGraphUniqueKeyDTO, true);
                		String vectorName = currGraphUniqueKeyDTO.getVectorName();
                		// This settings frame is hidden before the details open and is handed to
                		// them as mainFrame.
                		mainFrame.setVisible(false);
                		objASGroupByHotSpots.openThreadHotSpot(true, currGraphUniqueKeyDTO, rightpane, vectorName, clickStartTime, clickEndTime, isZoom, customDepth, tableTitle, true, mainFrame,strTierName,strServerName, strAppName, panelProperties, panelGraphProperties);
                        Start.progressBar.setVisible(false);
	                      }    
	                   };
	               // The work runs on its own thread, so this method returns as soon as the thread
	               // starts.
	               new Thread(r, "ThreadForGroupByHotSpotMonitorGUIProgressBar").start();
 
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "startGroupByHotSpotDetailsGUI", "", "", "Exception in opening thread hot spot for group by stackTrace - ", ex);
		}
		
	}

	protected void startGroupByHotSpotDetailsGUIFromWD(ParamInitializerDTO paramInitializerDTO)
	{
		// Stored in a static field, so each call overwrites the value seen by every instance.
		AutoSensorThreadHotSpotSettings.paramInitializerDTO = paramInitializerDTO;
		int customDepthFromUser = getCustomDepthFromUser();
		
		// -1 means the user cancelled or closed the depth dialog.
		if(customDepthFromUser == -1)
		{
			return;
		}
		else
		{
			// This check only logs; the call still proceeds with the given depth. The dialog
			// accepts 64000, which is logged here.
			if(0 > customDepthFromUser || customDepthFromUser >= 64000)
			{
				if(Start.debugLevel > 0)
				{
					Log.debugLogAlways(className, "actionPerformed", "", "", "Ignored due to invalid depth or cancellation. depth :" + customDepthFromUser);
				}
			}
		}
		final int customDepth = customDepthFromUser;
		
		try
		{
               Runnable r = new Runnable()
               {
                public void run() 
                      {
                           // objASGroupByHotSpots here is still the previous instance, or null on
                           // the first call, because the new one is created below.
                           progressBar=new ProgressBar(objASGroupByHotSpots, -1L, "");
                		   progressBar.setLabelMsg("Getting Group By Stack Trace detail(s)  upto specified Custom Depth. Please Wait.....");
                		   progressBar.setVisible(true);
                		   progressBar.setAlwaysOnTop (true);

                		   objASGroupByHotSpots = new ASGroupByHotSpotDetails();

                           String tierName = "";
                           String appName = "";
                           String serverName = "";

                           // Drop the last two '>'-separated parts of the vector name
                           String vectorNm = Start.vectorNameWithTimeStamp.substring(0, Start.vectorNameWithTimeStamp.lastIndexOf(">"));
                           vectorNm = vectorNm.substring(0, vectorNm.lastIndexOf(">"));
                           String [] str = Start.vectorNameWithTimeStamp.split(">");
                           tierName = str[0].trim();
                           appName = str[1].trim();
                           serverName = str[2].trim();
                           
                           long rightclickEnd = 0 ;
                           long rightclickStart = 0;
                           long timeWindow = 0;
                           // This is a substring test, so any value containing "true" selects the
                           // zoom branch.
                           if (Start.isZoomOrCustomTime.contains("true"))
                           {
                        	   timeWindow = Long.parseLong(str[3].trim());
                        	   rightclickEnd = Long.parseLong(str[4].trim());
                           }
                           else 
                           {
                        	   // When not zoomed and no successful paramInitializerDTO is present,
                        	   // both start and end stay 0.
                        	   if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) 
                        	   {
                        		   long startTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                        		   long trDuration = paramInitializerDTO.getTestRunDuration() ;
                        		   rightclickEnd = startTimeStamp + trDuration;
                        		   // Caps the window at ten minutes before the run's end. A 30
                        		   // minute run (1,800,000 ms) starts at end - 600,000; a 4 minute
                        		   // run (240,000 ms) starts at end - 240,000, which is the run
                        		   // start.
                        		   if( trDuration  > 10 * 60 * 1000)
                        		   {
                        			   timeWindow = rightclickEnd - ( 10 * 60 * 1000);
                        		   }
                        		   else
                        		   {
                        			   timeWindow = rightclickEnd - trDuration;
                        		   }
                        	   }
       	                   }
                           
                           // Despite its name, timeWindow holds the start timestamp: it is passed
                           // where openThreadHotSpot takes the window start, next to rightclickEnd
                           // as the end.
                           objASGroupByHotSpots.openThreadHotSpot(true, null, null, vectorNm, timeWindow, rightclickEnd, Boolean.parseBoolean(Start.isZoom), customDepth, "NA", false, null,tierName, appName, serverName, null, null, paramInitializerDTO);
	                   // Hidden only when openThreadHotSpot returns normally.
	                   progressBar.setVisible(false);
                      }    
                   };
               new Thread(r, "ThreadForGroupByHotSpotMonitorGUIProgressBar").start();	 
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "actionPerformed", "", "", "Exception in opening thread hot spot for group by stackTrace - ", ex);
		}
	}
	
	/**
	 * Does nothing when mainFrame is null. Otherwise it closes this frame first, then shows the
	 * previous screen if one was set.
	 */
	private void eventBack()
	{
		Log.debugLog(className, "eventBack", "", "", "Method called.");
	    try
		{
			if(mainFrame!=null)
			{
				closeOperation();
				if(null != prevISDBGUIScreen)
					prevISDBGUIScreen.setVisible(true);
			}
		}
		catch(Exception e)
		{
     	Log.errorLog(className, "backOperation", "", "", "Exception - "+e);
		}
	}
	
	/**
	 * Returns -1 on cancel or close, otherwise a depth from 0 to 64000, where 0 means all frames.
	 * The dialog repeats until input is valid.
	 */
	private int getCustomDepthFromUser()
	{
		Log.debugLog(className, "getCustomDepthFromUser", "", "", "Method called.");
        boolean val = true;
        int depth = 0;
        
        do
        {
               JPanel inputPanel = new JPanel();
               inputPanel.setLayout(new GridBagLayout());
               JTextField txtDepth = new JTextField();
               txtDepth.setPreferredSize(new Dimension(50,20));
               txtDepth.setToolTipText(" Number of Top Frames for Grouping : 0 For All Or Any Number between 1-64000.");
               txtDepth.addKeyListener(new KeyAdapter()
               {
                      public void keyTyped(KeyEvent ev)
                      {
                             // Only digits and backspace are kept from typing. Other text, such as
                             // "ALL" or a minus sign, can still arrive by pasting.
                             if((ev.getKeyChar() >= '0' && ev.getKeyChar()<='9') || (ev.getKeyChar()=='\b'))
                             {
                                    //If the value is numeric or backspace character
                             }
                             else
                             {
                                    //Ignore a new event/character
                                    ev.consume();
                             }
                      }
               });
               
               inputPanel.add(new JLabel("Number of Top Frames for Grouping "));
               GridBagConstraints gr = new GridBagConstraints();
               gr.anchor = GridBagConstraints.WEST;
               gr.gridy = 0;
               gr.gridx = 1;
               gr.insets = new Insets(10, 10, 0, 0);
               inputPanel.add(txtDepth);   
               // A message type of -1 is JOptionPane.PLAIN_MESSAGE, which shows no icon.
               int result = JOptionPane.showConfirmDialog(null, inputPanel, "Custom Match Stack Depth",
                             JOptionPane.OK_CANCEL_OPTION,
                             -1);
               
               // 0 is OK_OPTION; cancel or closing the dialog returns -1 below.
               if(result==0)
               {
                      
                      try
                      {
                             int enteredNumber;
                             // "ALL" in any case maps to 0, the same as all frames.
                             if(!txtDepth.getText().trim().equalsIgnoreCase("ALL"))
                             {       
                            	 enteredNumber = Integer.parseInt(txtDepth.getText());
                             }
                             else
                             {
                            	 enteredNumber = 0;
                             }
                             if(enteredNumber < 0 ||  enteredNumber > 64000)
                             {
                                    if(enteredNumber < 0)
                                           JOptionPane.showMessageDialog(null, "Number of Top Frames for Grouping "+" cannot be -ve.");
                                    else if(enteredNumber > 64000)
                                           JOptionPane.showMessageDialog(null, "Number of Top Frames for Grouping"+" cannot be more than 64000.");
                                    txtDepth.setText("");
                             }
                             else
                             {
                                    val=false;
                                    depth=enteredNumber;
                             }
                      }
                      catch(Exception ex)
                      {
                    	 // Empty or blank text makes parseInt throw and counts as 0 (all frames).
                    	 // Numbers too large for an int also land here and get the invalid-input
                    	 // message.
                    	 if(txtDepth.getText().trim().equals(""))
                    	 {
                    		 return 0;
                    	 }
                    	 else
                    	 {
                             JOptionPane.showMessageDialog(null,"Invalid Number of Top Frames : "+ txtDepth.getText()+" .Enter 0 For All or Any Number between 1-64000 for Apply Custom Grouping.");
                             txtDepth.setText("");
                    	 }
                      }
               }
               else
                      return -1;
        } while(val);
        return depth;
	}
}
