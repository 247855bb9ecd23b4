/*
 * Dialog where the user picks the percentile graph refresh interval, the dashboard and transaction
 * percentiles, and the scale and favorite on/off settings, then applies them to the running
 * session. The constructor builds the task panes first and the Apply/Cancel panel second. Apply
 * runs saveConfigSettings, which validates, writes into
 * Start.rightPane.testRunData.dashboardConfig and Start.dashboardSettingBean, and closes the
 * dialog. If "Save in Config File" is checked, a background thread then posts the bean to the
 * DashBoard servlet, and in online view mode it also sends the config over an object socket. The
 * scale and favorite buttons change the shared config as soon as they are clicked, so Cancel puts
 * back the values captured when the panes were built.
 */
package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import com.dorrerio.gui.client.Percentile.PercentileWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

import pac1.Bean.Config;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.UpdateDashBoardConfig;
import pac1.Bean.rptUtilsBean;

/*
 * Socket Connection is opened for Updating Data to DashBoard Server
 */

class ConfigSettingWindow extends JDialog 
{
  private static final long serialVersionUID = -5378897006129554327L;
	
	/**
	 * Tag passed as the class name to every Log call in this dialog.
	 */
	private String className = "ConfigSettingWindow";
    private JPanel bottomPanel=null;
    private JButton submitButton=null;
    private JButton cancelButton=null;
	/**
	 * Read only by saveConfigSettings; when checked, saving goes through the servlet on a separate
	 * thread instead of ending with a session-only message.
	 */
	private JCheckBox saveInConfigFile = new JCheckBox();
	/**
	 * Created by percentileRefresh and read by saveConfigSettings, so the content has to be built
	 * before Apply can work.
	 */
	private JSpinner spinner;

	/**
	 * Both windows are built in makeContent; the transaction one is created even when its pane is
	 * not added to the dialog, so later reads of it need no null check.
	 */
	private PercentileWindow percentileWindowForDashboard = null;
	private PercentileWindow percentileWindowForTx = null;
	/**
	 * Failure code returned by connectToServer; setDashBoardConfig compares against this value
	 * only.
	 */
	private int SOCKET_COMM = 4;
	/**
	 * Socket and object streams are opened by connectToServer, written by setDashBoardConfig and
	 * closed by closeConnection.
	 */
	private Socket clientSocket = null;
	private ObjectInputStream ois = null;
	private ObjectOutputStream oos = null;
	/**
	 * Code returned by connectToServer when the socket and both streams were created.
	 */
	private int SUCCESS = 1;
	private String reqDataLine = null;
    boolean isScaleOn = false ;
	/**
	 * Comma-separated percentile selections taken from the two percentile windows; null means
	 * nothing was selected.
	 */
	private String percentileNumberForDashboard = null;
	private String percentileNumberForTransaction = null;
    /**
     * Spinner value as text, parsed to an int in setRefreshInterval.
     */
    private String refreshDuration=null;  
    JCheckBox item [] = null;
    JRadioButton scaleOptionOn = null;
    JRadioButton FavoriteOptionOn = null;
    /**
     * Config values read while the radio panes are built, so Cancel can undo clicks that already
     * changed the shared config.
     */
    private boolean initialScale = false;
    private boolean initialFavorite = false;
    
	/**
	 * Opens the dialog with no parent frame; used by main.
	 */
	public ConfigSettingWindow(){
		this(null);
	}
     
	/**
	 * makeContent has to run before getBottomPanel, because the Apply handler reads the spinner,
	 * percentile windows and radio buttons that makeContent creates. Any exception is logged and
	 * leaves the dialog partly built.
	 */
	public ConfigSettingWindow(JFrame parent) {
		super(parent);
		try{
    	 	// Get container from current window
    	 	Container contentPane = getContentPane();
    	 	// Add content to window
    	 	contentPane.add(makeContent(),BorderLayout.CENTER);
    	 	contentPane.add(getBottomPanel(),BorderLayout.SOUTH);
    	 	
    	 	// Centres a 1100x700 dialog; on a 1920x1080 screen x = (1920-1100)/2 = 410 and y =
    	 	// (1080-700)/2 = 190.
    	 	Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    	 	int intX=(screenSize.width-1100)/2;
    	 	int intY=(screenSize.height-700)/2;
            
    	 	setSize(1100,700);
    	 	setTitle("Configuration Setting");
    	 	setVisible(true);
    	 	setLocation(intX, intY);
		}catch(Exception e){
			Log.stackTraceLog(className, "ConfigSettingWindow", "", "", "Exception - ", e);
		}
	}//end Constructor
   
	/*
	 * Builds the pane for selecting the refresh time (in minutes) of the Percentile Graph
	 */
	private Component percentileRefresh() 
	    {
	    	// Builds a collapsed pane holding a minute spinner, seeded from getRefreshInterval.
	    	JXTaskPane setting = new JXTaskPane();
	    	JPanel properties = new JPanel();
	    	
	    	setting.setTitle("Select Refresh Time for Percentile Graph");
	        
	    	JLabel refreshInterval = new JLabel("Refresh Interval  ");
	    	JLabel minute=new JLabel("  Minute(s)");
	    	int intValue=getRefreshInterval();
	    
	    	// Range 1 to 60 in steps of 1. SpinnerNumberModel throws if the start value lies
	    	// outside that range, for example 0 or 90, and makeContent catches and logs the error.
	    	SpinnerNumberModel spinnerModel = new SpinnerNumberModel(intValue,1,60,1);
	        spinner = new JSpinner(spinnerModel);
	        // The default editor shows a text field the user cannot type into, so the value
	        // changes only through the arrows and stays an integer inside the range.
	        spinner.setEditor(new JSpinner.DefaultEditor(spinner));
	        JComponent field = ((JSpinner.DefaultEditor)spinner.getEditor());
	        Dimension prefSize = field.getPreferredSize();
	        // Narrows the text field to 20 pixels and keeps its preferred height.
	        field.setPreferredSize(new Dimension(20,prefSize.height));
	    	
	        properties.add(refreshInterval);
	        properties.add(spinner);
	        properties.add(minute);
	       
	        setting.add(properties,BorderLayout.CENTER);
	        setting.setCollapsed(true);
	    	return setting;
	    }   

	/**
	 * Builds the On/Off group for the scale setting; both buttons start unselected so that the
	 * selection comes only from the current config.
	 */
	private Component scalerOption() {
		
    	JXTaskPane setting = new JXTaskPane();
    	JXPanel properties = new JXPanel();
    	setting.setTitle("Scale Options");
   
    	ButtonGroup group = new ButtonGroup();
    	scaleOptionOn = new JRadioButton("On",false);
        JRadioButton scaleOptionOff = new JRadioButton("Off",false);
        group.add(scaleOptionOn);
        group.add(scaleOptionOff);

        scaleOptionOff.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	 // The scale setting changes in the shared config as soon as a button is clicked,
            	 // not on Apply. Cancel restores the value the dialog opened with.
            	 Start.rightPane.testRunData.dashboardConfig.setEnableScale(false);
            }
        });
     
        scaleOptionOn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	Start.rightPane.testRunData.dashboardConfig.setEnableScale(true);
            }
        });
        
		// Snapshot restored by the Cancel button.
		initialScale = Start.rightPane.testRunData.dashboardConfig.isEnableScale();
		if(Start.rightPane.testRunData.dashboardConfig.isEnableScale())
			 scaleOptionOn.setSelected(true) ;
		else
			 scaleOptionOff.setSelected(true) ;		
        
        properties.add(scaleOptionOn);
        properties.add(scaleOptionOff);
        setting.add(properties,BorderLayout.CENTER);
		return setting;
	}

	/**
	 * Same pattern as scalerOption, applied to the ask-for-favorite setting of the shared config.
	 */
	private Component FavoriteOption() {
		
    	JXTaskPane setting = new JXTaskPane();
    	JXPanel properties = new JXPanel();
    	setting.setTitle("Favorite Setting");
   
    	ButtonGroup group = new ButtonGroup();
    	FavoriteOptionOn = new JRadioButton("On",false);
        JRadioButton FavoriteOptionOff = new JRadioButton("Off",false);
        group.add(FavoriteOptionOn);
        group.add(FavoriteOptionOff);

        FavoriteOptionOff.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	 Start.rightPane.testRunData.dashboardConfig.setAskforfavoritesetting(false);
            }
        });
        
        FavoriteOptionOn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               Start.rightPane.testRunData.dashboardConfig.setAskforfavoritesetting(true);
            }
        });
        
              
        // Snapshot restored by the Cancel button.
        initialFavorite = Start.rightPane.testRunData.dashboardConfig.isAskforfavoritesetting();
        if(Start.rightPane.testRunData.dashboardConfig.isAskforfavoritesetting())
        	FavoriteOptionOn.setSelected(true) ;
        else
        	FavoriteOptionOff.setSelected(true) ;
              
        properties.add(FavoriteOptionOn);
        properties.add(FavoriteOptionOff);
        setting.add(properties,BorderLayout.CENTER);
		return setting;
	}


	/**
	 * Lays out one GridBag cell that fills both directions. Inside it a task pane holds, in order,
	 * refresh, dashboard percentiles, transaction percentiles, scale and favorite.
	 */
	private Component makeContent() {
		
		JXPanel matrixPropertiesPanel = new JXPanel();
		try{ 
			matrixPropertiesPanel.setLayout(new GridBagLayout());
	        GridBagConstraints matrixGbc = new GridBagConstraints();
	        matrixGbc.gridy = 0;
	        matrixGbc.gridx = 0;
	        matrixGbc.weightx = 1.0;
	        matrixGbc.weighty = 1.0;
	        matrixGbc.fill = GridBagConstraints.BOTH;
	        matrixGbc.insets = new Insets(0, 0, 0, 0);

	        JXTaskPaneContainer container = new JXTaskPaneContainer();
	        container.setBackground(NSColor.upperPanelcolor());
            JXTaskPane taskPane = new JXTaskPane();
	 	 	
            taskPane.add(percentileRefresh(),BorderLayout.NORTH);
			
			percentileWindowForDashboard = new PercentileWindow();
            taskPane.add(percentileWindowForDashboard.getPercentileWindow("Select for Dashboard",Start.debugLevel, true));

			percentileWindowForTx=new PercentileWindow();
			// When the product is "NV" the transaction percentile pane is left out, but
			// percentileWindowForTx still exists for the later reads.
			if(!Start.product.equals("NV"))
			taskPane.add(percentileWindowForTx.getPercentileWindow("Select for Transaction Details ",Start.debugLevel, false));
			
			taskPane.add(scalerOption(),BorderLayout.NORTH);
			taskPane.add(FavoriteOption(),BorderLayout.NORTH);
			
			container.add(taskPane);
			taskPane.setTitle("Percentile Setting");
			taskPane.setSize(980, 600);
			taskPane.setCollapsed(false);

	        matrixPropertiesPanel.add(container, matrixGbc);	
		}catch(Exception e){
			Log.stackTraceLog(className, "makeContent", "", "", "Exception - ", e);
		}
		// Returned even after an exception, so the dialog may show only the panes built before the
		// failure.
		return matrixPropertiesPanel;
	}//end makeContent
	
	 /*
     * Defined bottom panel with the "Save in Config File" option and the Apply/Cancel buttons
     */
  private JPanel getBottomPanel(){
   	 try{
          if(Start.debugLevel>1) Log.debugLog(className,"getBottomPanel","","","Start Method");
          if (bottomPanel==null){
        	  //Code for saveInConfigFile Checkbox
		    	JPanel optionPanel = new JPanel();
		    	optionPanel.add(saveInConfigFile);
		    	saveInConfigFile.setText("Save in Config File");
		    	
        	  bottomPanel = new JPanel();
        	  bottomPanel.setLayout(new GridBagLayout());
        	  JLabel blank = new JLabel(" ");
			  GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			  gridBagConstraints1.gridx = 0;
			  gridBagConstraints1.gridy = 0;
			  gridBagConstraints1.insets = new Insets(11,380,11,0);
			  bottomPanel.add(blank, gridBagConstraints1);
			  
			  GridBagConstraints optionPanelgBc = new GridBagConstraints();
       	 	
       	 	  optionPanelgBc.gridx = 1;
       	 	  optionPanelgBc.gridy = 0;
       	 	  optionPanelgBc.insets = new Insets(5, 5, 5, 381);
       	 	  bottomPanel.add(optionPanel, optionPanelgBc);
       	 	
       	 	  JPanel jPanel = new JPanel();
       	 	  jPanel.add(getSubmitButton());
       	 	  jPanel.add(getCancelButton());
           	  
       	 	  JLabel blank1 = new JLabel(" ");
			  GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			  gridBagConstraints3.gridx = 0;
			  gridBagConstraints3.gridy = 1;
			  gridBagConstraints3.insets = new Insets(11,380,11,0);
			  bottomPanel.add(blank1, gridBagConstraints3);
       	 	  GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
       	 	  gridBagConstraints2.gridx = 1;
       	 	  gridBagConstraints2.gridy = 1;
       	 	  gridBagConstraints2.insets = new Insets(5, 5, 5, 381);
       	 	  bottomPanel.add(jPanel, gridBagConstraints2);
          }
          return bottomPanel;
       }catch(Exception e){Log.stackTraceLog(className,"getBottomPanel","","","Exception-",e);} 
       // Reached only when building the panel threw.
       return null;
    }

   /*
    * Defined Submit (Apply) Button for Panel
    *
    * Global Variables: submitButton
    */
   private JButton getSubmitButton(){
      try{
      if (Start.debugLevel>1) Log.debugLogAlways(className,"getSubmitButton","","","Start Method");
            if (submitButton==null){
        		submitButton = new JButton();
        		Border compound=BorderFactory.createRaisedBevelBorder();
	  	 	  	Dimension dimButton=new Dimension(65, 20);
	  	 	  	submitButton.setText("Apply");
	  	 	  	submitButton.setBorder(compound);
	  	 	  	submitButton.setFont(NSColor.mediumPlainFont());
	  	 	  	submitButton.setBackground(NSColor.buttonBgColor());
	  	 	  	submitButton.setForeground(NSColor.buttonFgColor());
	  	 	  	submitButton.setPreferredSize(dimButton);
	  	 	  	// Alt+S triggers Apply.
	  	 	  	submitButton.setMnemonic(KeyEvent.VK_S);
	  	 	  	
	  	 	  	submitButton.addActionListener(new ActionListener(){
  	 	      		public void actionPerformed(ActionEvent e) {
  	 	      			try{
  	 	      				// saveConfigSettings gives no result back, so the steps below run even
  	 	      				// when validation rejected the input and the dialog stayed open.
  	 	      				saveConfigSettings();
  	 	      				
  	 	      				// Only when the active graph panel exists, has baseline tracking and
  	 	      				// shows percentiles is a PercentileRequestHandler built with that
  	 	      				// panel's compare info.
  	 	      				if(Start.rightPane != null && Start.rightPane.graphPanel != null && 
  	 	      						Start.rightPane.graphPanel[Start.rightPane.activePanelNumber] != null)
  	 	      					if(Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking())
  	 	      						if(Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().isPercentile())
  	 	      			  	 	      	new PercentileRequestHandler(true,Start.rightPane.activePanelNumber, Start.debugLevel,(byte)0,
  	 	      						Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
  	 	      				

  	 	      				Start.rightPane.repaintLowerAndRightPanels();
  	 	      			}catch(Exception exp){
  	 	      				Log.stackTraceLog(className, "getSubmitButton","", "", "Exception - ",exp);
  	 	      			}
  	 	      		}
  	 	      	});//addActionListener-Submit
	  	 	   } //null-check
      }catch(Exception e){Log.stackTraceLog(className,"getSubmitButton","","","Exception-",e);} 
      return submitButton;
   }//getSubmitButton
	  
	/*
	 * Applying selected settings to the current session
	 * and optionally saving them through the DashBoard servlet
	 */
	private void saveConfigSettings(){
		try{
			if(Start.debugLevel > 0) Log.debugLogAlways(className,"saveConfigSettings","","","Method Called.");
			
			 DashboardSettingBean dashboardSettingBean = new DashboardSettingBean(Start.debugLevel);
			  
		     // The spinner holds an Integer, so this gives text such as "10".
		     refreshDuration = spinner.getValue().toString().trim();
			 percentileNumberForDashboard = percentileWindowForDashboard.getSelectedPercentiles();
			 percentileNumberForTransaction = percentileWindowForTx.getSelectedPercentiles();

			 // Validation can null percentileNumberForTransaction when transaction percentiles are
			 // switched off, so the branch below must come after it.
			 if(!validatePercentileSettings()) return;
             // A string like "90,95" becomes an int array. A null string stores an empty array,
             // which clears the transaction percentiles in the config.
             if(percentileNumberForTransaction != null)
			 {
            	 Start.rightPane.testRunData.dashboardConfig.setTxPercentileNumbers(rptUtilsBean.strToArrayOfInt(percentileNumberForTransaction, ","));
			 }else
				 Start.rightPane.testRunData.dashboardConfig.setTxPercentileNumbers(new int [0]);
             
			 dashboardSettingBean.setPercentileNumberForDashboard(percentileNumberForDashboard);
			 dashboardSettingBean.setPercentileNumberForTransaction(percentileNumberForTransaction);
            
            if(scaleOptionOn.isSelected())
			 dashboardSettingBean.setScaleValue("on");
            else   
             dashboardSettingBean.setScaleValue("off");
            
            if(FavoriteOptionOn.isSelected())
			 dashboardSettingBean.setAskforfavoritesetting("on");
            else   
             dashboardSettingBean.setAskforfavoritesetting("off");
            
            // After a successful validation this string is never null.
            if(percentileNumberForDashboard != null)
            	Start.rightPane.testRunData.dashboardConfig.setDashboardPercentileNumbers(rptUtilsBean.strToArrayOfInt(percentileNumberForDashboard, ","));
            
			 dashboardSettingBean.setRefreshDuration(refreshDuration);
			 // Reads the refreshDuration field, so it must follow the spinner read above.
			 setRefreshInterval(); //Set the refresh interval in dashboard config

			 // Publishes the bean; getRefreshInterval reads its refresh duration first the next
			 // time the dialog opens.
			 Start.dashboardSettingBean = dashboardSettingBean;
			 
			 if(Start.debugLevel > 0) Log.debugLogAlways(className,"saveAlertSettingArgs","","","dashboardSettingBean = " +dashboardSettingBean);
						
			 // The dialog closes before any message appears, on both save paths.
			 dispose();
			 
			 if(saveInConfigFile != null && saveInConfigFile.isSelected())
			 {
			   // Shows the progress bar, posts the bean to the servlet, and reports success or
			   // failure in a message box.
			   Runnable rSaveConfigFile = new Runnable() {
	               public void run() {
	            	    Start.progressBar.setLabelMsg("Saving dashboard configuration. Please wait...");
	   		    		Start.progressBar.setVisible(true);

	   		    		DashBoardServletClient dashBoardClient = new DashBoardServletClient();
	   		    		StringBuffer response = new StringBuffer();
	   	    			// Get data from servlet

	   		    		DashboardSettingBean  dashboardSettingBean1 =(DashboardSettingBean)dashBoardClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", dashboardSettingBean, response);
	   		    		// In online view mode the config is also sent over the socket, whether or
	   		    		// not the servlet returned a bean.
	   		    		if(Start.testViewMode.equalsIgnoreCase("online"))
	   		    			setDashBoardConfig();

	   		    		Start.progressBar.setVisible(false);
	   		    		// A null reply means the settings apply to this session but were not
	   		    		// saved.
	   		    		if(dashboardSettingBean1 == null)
	   		    			JOptionPane.showMessageDialog(null, "Dashboard configuration(s) have been applied for current session but could not be saved.","Save Configuration",JOptionPane.ERROR_MESSAGE);
	   		    		else
	   		    			JOptionPane.showMessageDialog(null, "Dashboard configuration(s) have been applied and saved successfully.","Save Configuration",JOptionPane.INFORMATION_MESSAGE);
	               }
	            };
	            Thread  threadSaveConfigFile = new Thread(rSaveConfigFile, "Thread for updating config.ini file" );
	            threadSaveConfigFile.start();
			 }
			 else
			 {
				// Without the checkbox, nothing leaves the client.
				JOptionPane.showMessageDialog(null, "Dashboard configuration(s) have been applied successfully for current session.",
	            		"Save Configuration",JOptionPane.INFORMATION_MESSAGE);
			 }			 		 
		}catch(Exception e){
		 Log.stackTraceLog(className,"saveConfigSettings","","","Exception - ",e);
	   }
	}//end saveConfigSettings()
	
    /**
     * Parses refreshDuration into the percentile graph refresh interval. Null stores the default
     * of 5. Text that does not parse is logged and leaves the config unchanged.
     */
    private void setRefreshInterval()
    {
		  try
		  {
			  String val = refreshDuration;
			  
			  if(val != null) 
			  {
				  Start.rightPane.testRunData.dashboardConfig.setPercentileGraphRefreshInterval(Integer.parseInt(val)); 
			  } else 
			  {
				  Start.rightPane.testRunData.dashboardConfig.setPercentileGraphRefreshInterval(5);
			  }	    		  
			  
		  } catch (Exception e)
		  {
			  Log.stackTraceLog(className, "setRefreshInterval", "", "", "Exception - ", e);
		  }
    }

  	/**
  	 * Returns false after an error dialog when no dashboard percentile is chosen. It does the same
  	 * when transaction percentiles are enabled (comboTransactionPercentile selected) but none are
  	 * chosen. An exception is logged and the method still returns true.
  	 */
  	private boolean validatePercentileSettings()
   
  	{
      try
      {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "validatePercentileSettings", "", "", "Method Called.");

		if (percentileNumberForDashboard == null)
		{
			JOptionPane.showMessageDialog(null, "Select percentile number(s) for Dashboard", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (percentileNumberForTransaction == null && percentileWindowForTx.comboTransactionPercentile.isSelected())
		{
			JOptionPane.showMessageDialog(null, "Select percentile number(s) for transaction", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// With transaction percentiles switched off, any selection is dropped so that
		// saveConfigSettings stores an empty array.
		if (!percentileWindowForTx.comboTransactionPercentile.isSelected())
		{
			percentileNumberForTransaction = null;
		}
      } catch (Exception e)
      {
				Log.stackTraceLog(className, "validatePercentileSettings", "", "", "Exception - ", e);
                
      }
        return true; 
  }//end validatePercentileSettings()

   /*
    * Defined button for Panel
    * 
    * Global Variables: cancelButton
    */
   private JButton getCancelButton(){
      try{
         if(Start.debugLevel>1) Log.debugLog(className,"getCancelButton","","","Start Method");
            if (cancelButton==null){
            	cancelButton = new JButton();
            	Border compound=BorderFactory.createRaisedBevelBorder();
         	  	Dimension dimButton=new Dimension(65, 20);
         	  	cancelButton.setText("Cancel");
         	  	cancelButton.setBorder(compound);
         	  	cancelButton.setFont(NSColor.mediumPlainFont());
         	  	cancelButton.setBackground(NSColor.buttonBgColor());
         	  	cancelButton.setForeground(NSColor.buttonFgColor());
         	  	cancelButton.setPreferredSize(dimButton);
         	  	
         	  	cancelButton.addActionListener(new ActionListener(){
         	  		public void actionPerformed(ActionEvent e) {
     	  				dispose();
     	  				Start.rightPane.testRunData.dashboardConfig.setEnableScale(initialScale);
     	  				Start.rightPane.testRunData.dashboardConfig.setAskforfavoritesetting(initialFavorite);
     	  			}
         	  	});
            	  	
            }
         return cancelButton;
      }catch(Exception e){Log.stackTraceLog(className,"getCancelButton","","","Exception-",e);}
      return null;
   }
   
   
   /*
	 * Getting Refresh time from the saved dashboard settings
	 * OR from the dashboard config, defaulting to 5 minutes
	 */
	 public int getRefreshInterval(){
		
		int percentileRefreshInterval = 5;
		
		try{
			//Here we are checking whether we are loading the old values of dashboard as our saved settings, if we already have some saved settings
			//then we will load value of refresh interval from there otherwise from our configuration utility.
			if(Start.dashboardSettingBean != null && Start.dashboardSettingBean.getRefreshDuration() != null)
			{
				 percentileRefreshInterval = Integer.parseInt(Start.dashboardSettingBean.getRefreshDuration());
			} else if(Start.rightPane.testRunData.dashboardConfig != null)
			{
				 percentileRefreshInterval = Start.rightPane.testRunData.dashboardConfig.getPercentileGraphRefreshInterval();
			}	
		}catch(Exception e){
			Log.stackTraceLog(className, "getRefreshInterval", "", "", "Exception - ", e);
		}
		 
		 if(Start.debugLevel > 0) Log.debugLogAlways(className, "getRefreshInterval", "", "","percentileRefreshInterval = " + percentileRefreshInterval);
		 return percentileRefreshInterval;
	 }//end getRefreshInterval()
	 
	 /*
	 * Sending updated DashboardConfig data to DashboardServer
	 * Socket connection made here
	 */
	 private void setDashBoardConfig()
	 {
			try
			{
				if(Start.debugLevel > 0) Log.debugLogAlways(className,"setDashBoardConfig","","","Method called.");

				// On connection failure it returns at once, and the finally block still calls
				// closeConnection.
				if(connectToServer() == SOCKET_COMM){
					if(Start.debugLevel > 0) Log.debugLogAlways(className,"setDashBoardConfig","","","Not able to connect with server.");
					return;
				}
				
				String requestLine = "UpdateDashBoardConfig";
				UpdateDashBoardConfig updateDashBoardConfig = new UpdateDashBoardConfig();
				updateDashBoardConfig.setDashboardConfig(Start.rightPane.testRunData.dashboardConfig);
				updateDashBoardConfig.setRequestLine(requestLine);

				if(Start.debugLevel > 0) Log.debugLogAlways(className,"setDashBoardConfig","","","Sending request data line to server = " + requestLine);

				// reset drops the stream's record of objects already written, so the config is
				// serialized in full and not as a back-reference.
				oos.reset();
				oos.writeObject(updateDashBoardConfig);
				oos.flush();
				
				if(Start.debugLevel > 0) Log.debugLogAlways(className,"setDashBoardConfig",""," ", "method ends.");
		  }
		  catch(Exception e)
		  {
			Log.stackTraceLog(className,"setDashBoardConfig","","","Exception",e);
		  }
		  finally
		  {
			// Runs on every path, including the early return above.
			closeConnection();
		  }
	}

	/*
	 * Socket is connected at the time of sending percentileNumbers of DashboardConfig 
	 * 
	 */

	private int connectToServer()
	{
		try 
		{
		  int serverPort  = Integer.parseInt(Config.getValue("serverPort"));
		  InetAddress serverHost = InetAddress.getByName(Config.getValue("serverHost"));
		  clientSocket = new Socket(serverHost, serverPort);

		  if(Start.debugLevel > 0) Log.debugLog(className,"connectToServer","","","Connection made to the server");
		  // An ObjectInputStream constructor blocks until it reads the peer's stream header, so
		  // the server must write its header before this returns.
		  ois = new ObjectInputStream(clientSocket.getInputStream());
		  oos = new ObjectOutputStream(clientSocket.getOutputStream());

		  if(Start.debugLevel > 0) Log.debugLog(className,"connectToServer","","","Object Input/Output Strem created");
		  return SUCCESS;
		}catch (Exception e)
		{
		  // Closes whatever was opened before the failure and returns the failure code.
		  if(Start.debugLevel > 0) Log.debugLogAlways(className,"connectToServer","","","Excepton -" + e);
	 	  closeConnection();
		  return SOCKET_COMM;
		}
    }
	 /*
	  * close socket connection
	  */
	 private void closeConnection() 
	 {
		 try{
			 if ( ois != null )  ois.close();
			 if(oos != null) oos.close();
			 if(clientSocket != null) clientSocket.close();
		 }catch(Exception e){
			 Log.errorLogClient(className,"closeConnection","","","Exception in Socket() - " + e);
		 }
	 }
  
   
 /**
  * Opens the dialog on its own. The panes read Start's static state, so that state must already be
  * set up for the dialog to fill in.
  */
 public static void main(String args[]) {
         
     new ConfigSettingWindow();

 }//end main 
}//end class ConfigSettingWindow
