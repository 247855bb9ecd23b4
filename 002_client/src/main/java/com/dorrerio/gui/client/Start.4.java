package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Alert.AlertHistoryWindow;
import com.dorrerio.gui.client.Alert.AlertWindow;
import com.dorrerio.gui.client.Favorite.FavoriteSubMenu;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import pac1.Bean.Config;
import pac1.Bean.HTTPProxy;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

import pacCheckProfile.CheckProfileMain;

public class Start extends JApplet implements ActionListener, MouseListener {  
	static String className = "Start";

	public static URL urlCodeBase=null;
	public static int debugLevel = 0;
	public static String product = "NS";
	public static String groupName;
	public static String userName;
	public static String userType;
	static String currentProfile = null;
	public static String testNum = "";
	public static String testViewMode = "";

	public static ElapsedTime elapsedTime;
	public static RightPane rightPane;

	static String[][] phaseNameTimingInfo;
	public static String selectedPhaseName = "NA";
	static JButton scenarioButton,btnProfileUpdate;

	static JLabel targetCompLabel, targetCompLabelDisplay, elapsedLabel;
	static JMenuItem bySpecifiedMenuOn, bySpecifiedMenuOff;
	static JMenu  viewGenerators;
	static CheckProfileMain checkprofileObj=null;
	// For display User selected time option
	static JMenuItem itemByPhaseUserSpecified[];

	public static ProgressBar progressBar = null;

	public static LeftPane leftPane;
	/**
	 * Index of the selected "By Phase" item. -1 or an out-of-range value makes the first item the
	 * selected one.
	 */
	static int imageSelectedflag = 0;

	public static ParamInitializerDTO paramInitializerDTO;

	private WeblogicExecuteThreadInfo objWeblogicExecuteThreadInfo = null;
	static Thread threadWeblogicExecute;
	/**
	 * One entry per vector name, checked before a new thread is started.
	 */
	public static HashMap<String, WeblogicExecuteThreadInfo> threadPoolStatus = new HashMap<String, WeblogicExecuteThreadInfo>();
	
    public static String currentVectorName;
	
	/**
	 * Runs on its own thread so the caller returns while history is fetched. It replaces the
	 * shared static progressBar, which is shown before the window is built and hidden after
	 * showHistoryWindow returns.
	 */
	private static void showAlertHistoryWindow() {
     Runnable aRunnable = new Runnable() {
         public void run() {

        	 progressBar = new ProgressBar(AlertWindow.mainFrame, -1, "");
     		progressBar.setLabelMsg("Fetching Data. Please Wait.....");
					progressBar.setVisible(true);

             AlertHistoryWindow alertHistoryWindowObject = new AlertHistoryWindow();
             alertHistoryWindowObject.showHistoryWindow();
             progressBar.setVisible(false);
         }
     };
     new Thread(aRunnable, "alertHistory").start();
 }

	/**
	 * Returns true to proceed. Profiles starting with "_" proceed silently only when level2 has
	 * exactly one child, "Default Parent". Other profiles ask only while the update button is
	 * visible. Any exception, including a null currentProfile, also returns true. viewType is only
	 * logged.
	 */
	private boolean validateCustomTreeNode(int viewType)
    {
        try
        {
        	if(debugLevel > 0)
                Log.debugLogAlways(className, "validateCustomTreeNode", "", "", "Method Called. View Type = " + viewType);
            
            if(currentProfile.startsWith("_"))
            {
                if ((leftPane.level2.getChildCount() == 1) && (leftPane.level2.getFirstChild().toString().equals("Default Parent")))
                	return true; // Default Parent
                 else {
                	
                 	Object[] options = {"Yes", "No"};
             		 int n = JOptionPane.showOptionDialog(null, "Recently added custom graphs are not saved in faverites. Do you want to proceed without save?", "User Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
             	 	              null, options , options[1]);
             		 // The dialog defaults to "No". Closing it returns -1, which counts as No.
             		 if (n == 0)//Yes
                	 return true;

                  return false;
                }
            }else if(!btnProfileUpdate.isVisible()) // Profile update is not showing
            {
        		return true;
            }
            else {
                Object[] options = {"Yes", "No"};
                int n = JOptionPane.showOptionDialog(null, "Recently added custom graphs are not saved in faverites. Do you want to proceed without save?", "User Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null, options , options[1]);
                if (n == 0)//Yes
                    return true;
                return false;//No
            }
        }
        catch (Exception e) {
        	e.printStackTrace();
		}
        return true;
    }
	
	    /**
	     * Appends 1-based numbers of panels with baseline tracking. For example, panels 0 and 2 on
	     * an empty buffer give "Panel(s) 1, 3". A non-empty buffer gets ", " before the first
	     * number instead. An exception keeps whatever was already appended.
	     */
	    private void checkBaseLineTrackingFromPanels(StringBuffer baseLineTrackingPanelNames) {
		try {
			for (int i = 0; i < rightPane.maxGraphPanel; i++) {
				if (rightPane.graphPanel[i] != null) {
					if (rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking()) {
						if (baseLineTrackingPanelNames.length() > 0) {
							baseLineTrackingPanelNames.append(", " + (i + 1));
						} else {
							baseLineTrackingPanelNames.append("Panel(s) " + (i + 1));
						}
					}
				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "checkBaseLineTrackingFromPanels", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Both times are converted before any other check, so a conversion failure or a null argument
	 * ends in the catch with an error dialog and false, even for NDE or "All".
	 */
	private boolean validatePhaseTimeOption(String selectedPhaseType, String phaseStartTime, String phaseEndTime) {

		long millies1 = 0;
		long millies2 = 0;

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "validatePhaseTimeOption", "", "", " selectedPhaseType = " + selectedPhaseType + " phaseStartTime.toString() = " + phaseStartTime.toString() + " phaseEndTime.toString() = " + phaseEndTime.toString());
			
			millies1 = rptUtilsBean.convStrToMilliSec(rightPane.setTimeInHHMMSSFormat(phaseStartTime));
			millies2 = rptUtilsBean.convStrToMilliSec(rightPane.setTimeInHHMMSSFormat(phaseEndTime));
		
			if (debugLevel > 0)
				Log.debugLogAlways(className, "validatePhaseTimeOption", "", "", "millies1 = " + millies1 + " millies2 = " + millies2);

			if (product.equals("NDE") || selectedPhaseType.toString().equals("All"))
				return true;
	
			// An "NA" start or end time rejects the phase without a dialog.
			if (phaseStartTime.toString().equals("NA"))
				{
					if (debugLevel > 0)
						Log.debugLogAlways(className, "validatePhaseTimeOption", "", "", "Returning due to phaseStartTime = " + phaseStartTime);
					return false;
				}
	
			if (phaseEndTime.toString().equals("NA"))
				{
					if (debugLevel > 0)
						Log.debugLogAlways(className, "validatePhaseTimeOption", "", "", "Returning due to phaseEndTime = " + phaseEndTime);
					return false;
				}
	
			// diff must be positive and at least the test run interval, both in ms. For example,
			// 00:01:00 to 00:01:30 gives 30000, which is rejected when the interval is 60000.
			long diff = millies2 - millies1;
	
			if(diff > 0 && diff >= rightPane.testRunData.interval)
				return true;
			else
			{
				JOptionPane.showMessageDialog(Start.this, "Duration of Phase " + selectedPhaseType + "(" + diff + " ms) is less than testrun interval(" + rightPane.testRunData.interval + " ms). So cannot view this Phase.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		catch(Exception e) {
			// diff may not be computed yet here, so the message omits it.
			JOptionPane.showMessageDialog(Start.this, "Duration of Phase " + selectedPhaseType + " is less than testrun interval(" + rightPane.testRunData.interval + "). So cannot view this Phase.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Shows or hides the target completion labels. The elapsed labels are repainted either way.
	 * Exceptions, such as labels not yet built, are logged only when debugLevel is above 0.
	 */
	public static void changeNDEMenu(boolean showStartEndTime)
	{
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "changeNDEMenu", "", "", "Method Called. showStartEndTime = " + showStartEndTime);

			targetCompLabel.setVisible(showStartEndTime);
			targetCompLabelDisplay.setVisible(showStartEndTime);
			targetCompLabel.repaint();
			targetCompLabelDisplay.repaint();
			elapsedLabel.repaint();
			elapsedTime.repaint();
		}
		catch(Exception e)
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "changeNDEMenu", "", "", "Exception - " + e);
		}
	}

	/**
	 * Builds the frame once. Later calls restore the existing frame from minimized and show it,
	 * and a new one is built only when mainFrame is null.
	 */
	private static void showCheckProfileFrame()
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "showCheckProfileFrame", "", "", "Method Called.");
		
		if(checkprofileObj == null || checkprofileObj.mainFrame == null)
		{
			 // CheckProfileMain reads these arguments by position, so their order must stay as is.
			 // paramInitializerDTO must already be set.
			 String[] arg = new String[10];
			 arg[0] = Config.getValue("debugFlag");
			 arg[1]=userName;
			 arg[2]=groupName;
			 arg[3]=userType;
			 arg[4] = Config.getValue("percentileAttributes");
			 arg[5] = "default/default";
			 arg[6] = "";
			 arg[7] = "NOT_SPECIFIED";
			 arg[8] = "";
			 arg[9] = product;
		
			 checkprofileObj = new CheckProfileMain(createTitle("Check Profile(s)"), progressBar, paramInitializerDTO.getGraphNames(), arg);
		}else
		{
			checkprofileObj.mainFrame.setState(Frame.NORMAL);
			checkprofileObj.mainFrame.setVisible(true);
		}
	}
	
	/**
	 * Keeps one WeblogicExecuteThreadInfo per currentVectorName in threadPoolStatus. testNum must
	 * parse as an integer, because NumberFormatException is not caught here. If building the URL
	 * fails, u stays null and the object is still created.
	 */
	private void openWeblogicThreadStats() {
		
		
		if(debugLevel > 0)
			Log.debugLogAlways(className, "openWeblogicThreadStats", "", "", "Method Start.");
		
		URL u = null;
		String title = "";
		
		if(objWeblogicExecuteThreadInfo == null || objWeblogicExecuteThreadInfo.mainFrame == null) {
		
		try{
			
			if(debugLevel > 0)
				Log.debugLogAlways(className, "openWeblogicThreadStats", "", "", "Thread start of Weblogic.");
			u = new URL(urlCodeBase.toString()+"../");
		}catch(Exception e) {
			
			Log.stackTraceLog(className, "openWeblogicThreadStats", "", "","Exception - ", e);
		}
		
		title = createTitle("Weblogic Thread pool Details");
		objWeblogicExecuteThreadInfo = new WeblogicExecuteThreadInfo(Integer.parseInt(Start.testNum), paramInitializerDTO.getNetstorm_Port(), Start.userName, Start.testViewMode, title, u, Start.progressBar, null, Start.currentVectorName, true, paramInitializerDTO.getHierarchicalMode());
		
		// The thread is handed to its object before start, so the object can reach its own thread.
		threadWeblogicExecute = new Thread(objWeblogicExecuteThreadInfo, "WeblogicExecuteThreadInfo");
		objWeblogicExecuteThreadInfo.setThreadWeblogicExecute(threadWeblogicExecute);
		
		// A thread is started only for a vector name not yet in the map. Otherwise control falls
		// through, and the existing entry's frame is shown only while its threadState is true.
		if(!threadPoolStatus.containsKey(Start.currentVectorName)){
			threadPoolStatus.put(Start.currentVectorName, objWeblogicExecuteThreadInfo);	
			threadWeblogicExecute.start();
			return;
		}
		
		}
			
			if(threadPoolStatus.containsKey(Start.currentVectorName)) {
				if(threadPoolStatus.get(Start.currentVectorName).threadState)
					threadPoolStatus.get(Start.currentVectorName).mainFrame.setVisible(true);
				else
					return;
			}
			else{
				
				// This is reached only when a cached object with a frame exists and the current
				// vector name has no entry. Here title is still "" and u is null.
				objWeblogicExecuteThreadInfo = new WeblogicExecuteThreadInfo(Integer.parseInt(Start.testNum), paramInitializerDTO.getNetstorm_Port(), Start.userName, Start.testViewMode, title, u, Start.progressBar, null, Start.currentVectorName, true, paramInitializerDTO.getHierarchicalMode());
				threadWeblogicExecute = new Thread(objWeblogicExecuteThreadInfo, "WeblogicExecuteThreadInfo");
				objWeblogicExecuteThreadInfo.setThreadWeblogicExecute(threadWeblogicExecute);
				threadPoolStatus.put(Start.currentVectorName, objWeblogicExecuteThreadInfo);
				threadWeblogicExecute.start();
			}
	}

	
	public void mouseClicked(java.awt.event.MouseEvent e) {}
	public void mousePressed(java.awt.event.MouseEvent e) {}
	public void mouseReleased(java.awt.event.MouseEvent e) {}
	
	/**
	 * index must be a valid graphPanel slot. The undo list is replaced, not cleared, before the
	 * undo control is refreshed.
	 */
	public void resetZoomForByPhase(int index)
	{
		rightPane.graphPanel[index].getPanelProperties().setZoomed(false);
		rightPane.graphPanel[index].undoZoom = new ArrayList<>();
		rightPane.graphPanel[index].enableDisableUndoZoom();
	
	}
	
	/**
	 * Dial graphs and panels whose first graph is derived keep their zoom. Slots are not
	 * null-checked, so every index below getGraphPanelNum() must hold a panel.
	 */
	public void resetResolutionForByPhase()
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "resetResolutionForByPhase", "", "", "Reset resolution");
		
		for( int i = 0; i < rightPane.getGraphPanelNum(); i++)
		{
			if(!rightPane.graphPanel[i].getPanelProperties().isDialGraph() && !rightPane.graphPanel[i].isFirstGraphDerived()){
				resetZoomForByPhase(i);
			}
		}	
	}


	/**
	 * Link-style buttons switch to hover and other buttons get a hand cursor. A button already in
	 * foreground 232,122,15 keeps it, except "(Update)", which is set to hover again.
	 */
	public void mouseEntered(java.awt.event.MouseEvent e) {
		if (e.getSource() instanceof JButton) 
		{
			JButton aSource = (JButton)e.getSource();
			if(aSource.getText() == "Stop" || aSource.getText() == "Stop Session" || aSource.getText() == "Stopping..."
					|| aSource.getText() == "Test Output" || aSource.getText() == "Event Log"
					|| aSource.getText() == "Transaction Details" || aSource.getText() == "Favorites")
			{
				if(!aSource.getForeground().equals(new Color(232,122,15)))
					setLinkStateToHover(aSource);
			}else if((e.getSource() == scenarioButton) || (aSource.getText() == "DebugTrace Log") || (aSource.getText() == "View Reports") || aSource.getText() == "(Update)" || aSource.getText() == "Favorite:")
			{
				if(!aSource.getForeground().equals(new Color(232,122,15)))
					setLinkStateToHover(aSource);
				else if(aSource.getText().equals("(Update)"))
	        		setLinkStateToHover(aSource);
			}
			else 
          		aSource.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		// The Favorites menu sits at index 3 for non-Business users outside NV and at index 1
		// otherwise. It is rebuilt each time the mouse enters the bar.
		if (e.getSource() instanceof JMenuBar) 
		{
			try { 
					JMenuBar aSource = (JMenuBar)(e.getSource());
					if(rightPane.isDashboardLoadingWithObjFav){// to check whether dashboard is loading with objective favorite or not.
						if(!userType.equals("Business") && !product.equals("NV")){
							if(debugLevel > 1)
								Log.debugLogAlways(className, "mouseEntered", "", "", "Dashboard is loading with objective favorite.");
							if(aSource.getMenu(3).getText() == "Favorites")
								new FavoriteSubMenu();
						}else
						{
							if(aSource.getMenu(1).getText() == "Favorites")
								new FavoriteSubMenu();
						}
					}
					else{
						// Nothing is listed until a profile is loaded.
						if(rightPane.rtgProfile == null) return;
				
						if(!userType.equals("Business") && !product.equals("NV"))
						{
								if(aSource.getMenu(3).getText() == "Favorites")
									createFavoriteMenuItems();
						}else
						{
							if(aSource.getMenu(1).getText() == "Favorites")
								createFavoriteMenuItems();
						}
					}
					
			} catch (Exception e1) {
				Log.stackTraceLog(className, "mouseEntered", "", "", "Exception - ", e1);
			}
		}

		// Entering the "By Specified Time" menu item rebuilds its On/Off items and marks the current selection.
		if (e.getSource() instanceof JMenuItem) 
		{
			JMenuItem aSource=(JMenuItem) e.getSource();
			if (aSource.getText().equals("By Specified Time")) 
			{
				// The On/Off items are recreated on each entry so the check mark follows
				// selectedPhaseName. "Custom Time" marks On, and any other value marks Off.
				TopPaneMenu.bySpecifiedMenuOnOff.removeAll();
				Font fontOfBySpecificMenu = NSColor.menuBarFont();
				bySpecifiedMenuOn=TopPaneMenu.createMenuItem("On",  "On", null, true, null,fontOfBySpecificMenu);
				bySpecifiedMenuOff=TopPaneMenu.createMenuItem("Off",  "Off", null, true, null,fontOfBySpecificMenu);
				bySpecifiedMenuOn.setActionCommand("OnBySpecifiedTime");
				bySpecifiedMenuOff.setActionCommand("OffBySpecifiedTime");
				TopPaneMenu.bySpecifiedMenuOnOff.add(bySpecifiedMenuOn);
				TopPaneMenu.bySpecifiedMenuOnOff.add(bySpecifiedMenuOff);
				if(Start.selectedPhaseName.equals("Custom Time")) {
		    		ImageIcon imgIconFromJar =ClientUtils.getImgIconFromJar("checkMark.png");
		    		bySpecifiedMenuOn.setIcon(imgIconFromJar);
		       }else
		       {
		    		 ImageIcon imgIconFromJar =ClientUtils.getImgIconFromJar("checkMark.png");
		    		 bySpecifiedMenuOff.setIcon(imgIconFromJar);
		       }
			}
			
		// In offline mode this rebuild runs on entering any menu item once testRunData and phase
		// information exist, not only "By Phase".
		if(testViewMode.equals("offline") && rightPane.testRunData != null)
		 {
        if(rightPane.getPhaseInformation() != null)
        {
        if(aSource.getText().toString().equals("By Phase") && TopPaneMenu.byPhaseMenu != null && itemByPhaseUserSpecified != null
        		&& !product.equals("NDE"))
        {
        }
        	if(TopPaneMenu.byPhaseMenu != null)
        		TopPaneMenu.byPhaseMenu.removeAll();

          if(rightPane.getPhaseInformation() != null)
          {
        	  	Font fontOfByPhaseMenu = NSColor.menuBarFont ();
        
               ImageIcon imgIconFromJar =ClientUtils.getImgIconFromJar("checkMark.png");
               // Only phases without a start time or starting before the current elapsed time are listed
               phaseNameTimingInfo = rightPane.getPhaseInformation();
               int phaseNumber = 0;
               ArrayList<String> phaseName = new ArrayList<String>();
               for(int x = 0; x < phaseNameTimingInfo.length; x++)
               {
            	   if(phaseNameTimingInfo[x][1].trim().equalsIgnoreCase("NA") || rptUtilsBean.convStrToMilliSec(phaseNameTimingInfo[x][1].trim()) < rptUtilsBean.convStrToMilliSec(elapsedTime.getText()))
            	   {
            		   phaseNumber++;
            		   phaseName.add(phaseNameTimingInfo[x][0].trim());
            	   }
               }
               itemByPhaseUserSpecified = new JMenuItem[phaseNumber];
               int x = 0;
               for(; x < phaseNumber; x++)
               {
                   itemByPhaseUserSpecified[x] = TopPaneMenu.createMenuItem(phaseName.get(x).toString(),null, null, true, null,fontOfByPhaseMenu);
                   if(TopPaneMenu.byPhaseMenu != null)
                   {
	    	           if(TopPaneMenu.byPhaseMenu != null && itemByPhaseUserSpecified != null && itemByPhaseUserSpecified[x] != null)
	    	        	   TopPaneMenu.byPhaseMenu.add(itemByPhaseUserSpecified[x]); 
	    	           // Separators go after the first item when there are two or more, and before
	    	           // the last item when there are three or more. For example, four phases A,
	    	           // B, C, D give "A | B C | D".
	    	           if(x == 0 && phaseNumber > 1)
	    	           {
                          if(TopPaneMenu.byPhaseMenu != null)
                        	  TopPaneMenu.byPhaseMenu.addSeparator();
	    	           }
	    	           if(x == phaseNumber-2 && phaseNumber >= 3)
	    	           {
	    	        	   if(TopPaneMenu.byPhaseMenu != null)
	    	        		   TopPaneMenu.byPhaseMenu.addSeparator();
	    	           }
                   }
               }

	               // imageSelectedflag is the index of the chosen phase. That item gets the check
	               // mark and is disabled unless it is the last item (x equals phaseNumber after
	               // the loop). A value of -1 or one beyond the list marks and disables the first
	               // item instead. With no phase listed the array is empty and index 0 throws
	               // ArrayIndexOutOfBoundsException.
	               if (imageSelectedflag != -1 && imageSelectedflag < itemByPhaseUserSpecified.length) {
						itemByPhaseUserSpecified[imageSelectedflag].setIcon(imgIconFromJar);
						if (imageSelectedflag != x - 1) {
							itemByPhaseUserSpecified[imageSelectedflag].setEnabled(false);
							itemByPhaseUserSpecified[imageSelectedflag].setDisabledIcon(imgIconFromJar);
						}
				}else {
						itemByPhaseUserSpecified[0].setIcon(imgIconFromJar);
						itemByPhaseUserSpecified[0].setEnabled(false);
						itemByPhaseUserSpecified[0].setDisabledIcon(imgIconFromJar);
				}
            }
        }
          // The generators menu is filled only while it has no items.
          if(viewGenerators != null && viewGenerators.getItemCount() == 0)
	          updateGenerators();
         }
		}
	}

	/**
	 * Restores link buttons to active, keeps "(Update)" in hover, and rebuilds Favorites with the
	 * same menu index rule as on entry.
	 */
	public void mouseExited(java.awt.event.MouseEvent e) {
		if (e.getSource() instanceof JButton)
		{
			JButton aSource = (JButton)e.getSource();
			
			if((aSource.getText() == "Stop") || (aSource.getText() == "Stop Session") || (aSource.getText() == "Stopping...")
				|| (aSource.getText() == "Test Output") || (aSource.getText() == "Event Log")
				|| (aSource.getText() == "Transaction Details") || (aSource.getText() == "Favorites")
				|| (e.getSource() == scenarioButton) || (aSource.getText() == "DebugTrace Log") || (aSource.getText() == "View Reports") || (aSource.getText() == "(Update)")
				|| (aSource.getText() == "Favorite:"))
			{
				if(!aSource.getForeground().equals(new Color(232,122,15)))
					setLinkStateToActive(aSource);
				else if(aSource.getText().equals("(Update)"))
					setLinkStateToHover(aSource);
			}
		}
		if (e.getSource() instanceof JMenuBar) 
		{
				JMenuBar aSource = (JMenuBar)(e.getSource());
				{
					if(rightPane.isDashboardLoadingWithObjFav) // to check whether dashboard is loading with objective favorite or not.
			{
				if(!userType.equals("Business") && !product.equals("NV"))
				{
					if(debugLevel > 1)
					Log.debugLogAlways(className, "mouseExited", "", "", "Dashboard is loading with objective favorite...");
					if(aSource.getMenu(3).getText() == "Favorites")
						new FavoriteSubMenu();
				}else
				{
					if(aSource.getMenu(1).getText() == "Favorites")
						new FavoriteSubMenu();
				}

			}else
			{
					if(rightPane.rtgProfile == null) return;

					if(!userType.equals("Business") && !product.equals("NV"))
					{	
							if(aSource.getMenu(3).getText() == "Favorites")
								createFavoriteMenuItems();
					}else
					{
						if(aSource.getMenu(1).getText() == "Favorites")
							createFavoriteMenuItems();
					}
			}
			}
		}

		if (e.getSource() instanceof JMenuItem) 
		{
			JMenuItem aSource=(JMenuItem) e.getSource();

			if((testViewMode.equals("offline") && rightPane.testRunData != null && rightPane.getPhaseInformation() == null))
				return;
		}
	}
	/**
	 * Expects "host|port|user|password". Null, blank, "NA" or fewer than four tokens leave
	 * HTTPProxy unchanged, and tokens past the fourth are ignored.
	 */
	public static void checkProxyCredentials(String credentials)
	{
		try
		{
			Log.debugLogAlways(className, "checkProxyCredentials", "", "", "Method Called.");
			
			if(credentials == null || credentials.trim().equals("") || credentials.equals("NA"))
			{
				Log.errorLog(className, "checkProxyCredentials", "", "", "Proxy Credentials not available.");
				return;
			}
			
			String[] tokens = rptUtilsBean.split(credentials, "|");
			if(tokens == null || tokens.length < 4) 
			{
				Log.errorLog(className, "checkProxyCredentials", "", "", "Proxy Credentials not valid.");
				return;
			}
			
			// Token order is fixed and sets the static HTTPProxy fields shared by every caller.
			HTTPProxy.PROXY_IP = tokens[0];
			HTTPProxy.PROXY_PORT = tokens[1];
			HTTPProxy.USERNAME = tokens[2];
			HTTPProxy.PASSWORD = tokens[3];
		}
		catch(Exception e)
		{
			Log.errorLog(className, "checkProxyCredentials", "", "", "Error in processing proxy credentials.");
		}
	}
}
