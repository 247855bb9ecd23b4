package com.dorrerio.gui.client;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.jnlp.BasicService;
import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;

import pacServletClient.ServletReport;

/**
 * Applet entry point whose static fields hold state shared by every instance: configuration
 * parameters, the server clock offset and the main panes.
 */
public class Start extends JApplet implements ActionListener,MouseListener{
  	static String className = "Start";
	public static URL urlCodeBase = null;
 	public static int debugLevel = 0;									// Holds Debug level
	public static String product = "NS";             //Product Name
	public static String nsServerDateTime = "00/00/00 00:00:00";      //Server DateTime
	static String targetCompTime;                               //Holds target comp time
  	public static String startTime;										// Holds test start time
  	public static String scenarioName;									// Holds scenario name
	static String scenarioNameWithTRPath;									// Holds scenario name with testRunPath
  	public static int profileMode = 1;									// 0-->All Advstats, 1 -> DEF Adv Stats
  	public static String serverHost;                               //variable to hold server name
	public static String testNum = "";                        //variable to hold test number
	public static String testViewMode = "";                        //variable to hold view mode - default mode is online.
	public static String testAutoActivateMode = "off";                        //variable to hold auto activate mode - default mode is off.
	public static boolean isAutoActivateEnabled = false;                        //variable to hold auto activate mode - default mode is false.
	public static String enableDisableUpdateUserSessionRate = ""; 
	public static String maxAddRunTimeChangeQuantity = ""; 
	public static String minGeoBubbleSize = "5"; 
	public static String maxGeoBubbleSize = "20"; 
	public static String waterMarkImage = ""; 
  	public static  String userName;                                //variable to hold user name 
  	public static  String groupName;                               //variable to hold group name
  	public static  String userType;                               //variable to hold user type
	public static  String EDMode;
	public static  String rumEnable = "";
	static boolean makeSeriesShapeVisible = true;

	private static String alertInterval = "NA";                                  // Holds the value of testsession update interval for alerts.
		
	//RTGraph variables
	public static String controllerName;
	
  	public static LowerPane lowerPane;
	public static RightPane rightPane;
	public static JFrame frame = null;

	public static BasicService basicService = null;
	static JSplitPane tempMainPane =null;
	static Vector profilesName = new Vector();
	public static String defaultExecutionDataView = "";

	public static long startGUILoadingTime = 0;                                 //Holds the time when the loading is started for the client code.(in millisec.)

	public static boolean isFavoriteCreated = false;
	/**
	 * Seconds since the last clock resync. Starts at 1 and returns to 1 after each 60-tick resync.
	 */
	public static int timerCounter = 1;
	private static long serverTimeDiffWithLocal = 0;                    // used to store time difference between server time and local machine time.
	/**
	 * Server time in milliseconds at the last resync. The offline display adds timerCounter
	 * seconds to it.
	 */
	public static long ServerTimeInMillis = 0;
  	private static Thread currentTimeUpdaterThread = null;              // This thread is used then testViewMode = offline in order to update current time.
	public static String controllerInfo = "";
	public static String userRole ;
	public static String currentVectorName; // hold current vectorName to select

  public static void initWebDashBoardParam(String testRun[]) {
        	// Positional: index i in parameterList, defaultParameterList and testRun names the
        	// same setting, and the index checks below depend on this order. New names go at the
        	// end of both arrays. Here index 40 is controllerName.
        	String parameterList[] = {
        	"debugLevel",  "serverPort",  "rptGuiURL",  "startTime",  "testRun", "login", "groupName", "userType", 
        	"viewMode","netstorm.execution.maxIdleTime",  "netstorm.event.maxLineRead",  "netstorm.event.defaultInterval", "netstorm.event.shortInterval",
					"netstorm.execution.profileMode","netstorm.execution.enableAutoActivate","enableAdvisoryLink",
					"netstorm.dashboard.enableRunTimeChangeQuantity","netstorm.common.waterMarkImage","imageFlag","imageMenuFlag","netstorm.common.chartBackGoundColor",
					"netstorm.dashboard.maxAddRunTimeChangeQuantity","netstorm.geoMap.minBubbleSize","netstorm.geoMap.maxBubbleSize","netstorm.execution.activeOnlineGraphsHWM","netstorm.execution.activeOnlineGraphsLWM", "product","nsServerDateTime","netstorm.alert.schedule.interval","percentileAttributes","controllerInfo","defaultExecutionDataView","userRole","RCMDMaxTab", "RCMDMaxRepeatCount", "RCMDMaxRepeatInterval","nde.testRunNum","netvision.server.mode", "proxyAuth","EDMode","controllerName"
		};

      // Must stay the same length as parameterList and in the same order.
      String defaultParameterList[] = { "0", "7001",  "../../analyze/index.jsp", "00:00:00", "last","netstorm","netstorm","Engineers","online", 
			"86400", "1000", "30000", "5000", "1", "off",  "off","on","logo10.png","off","false","0xE6E6E6","10000","5","20","5000","3000", "NS","00/00/00 00:00:00","NA","", "","WholeScenario","Standard","50","20","300","-1","","NA","0","NA"};
		String tmp_location = ""; 
		startGUILoadingTime = System.currentTimeMillis();
        try {
 		 if (basicService != null) // Web Start case
              urlCodeBase = basicService.getCodeBase();
            else 
              urlCodeBase = new URL("http://localhost:8080/netstorm/realTimeGraph/client/");
        }catch (Exception e) {
            System.out.println("Exception in creating new URLCodebase : "+e);
        }

		if (debugLevel > 0) Log.debugLogAlways(className,"initWebDashBoardParam", "", "", "Applet URL Code Base is " + urlCodeBase.toString());
		for(int i = 0 ; i < parameterList.length; i++) {
            // Unlike initParam, this reads testRun[i] without a length check, so the caller must
            // pass at least as many entries as parameterList holds. Null entries take the default.
            String parameter =  testRun[i];
			if (parameter == null)
				parameter = defaultParameterList[i];

			if (debugLevel > 0) Log.debugLogAlways(className,"initWebDashBoardParam", "", "", "Parameter - "+parameterList[i]+" = "+parameter);
			Config.addConfigParam(parameterList[i], parameter);

			// debugLevel is parsed first, so the per-parameter debug logs later in this loop
			// follow the new level. The codebase log above still uses the old one.
			if (i == 0) {
                try {
                	debugLevel = Integer.parseInt(parameter);
                } catch (Exception e) {
                	Log.errorLog(className,"initParam", "", "","In config.ini debugLevel = " + parameter + ". So Using Default Value as 0.");
                	debugLevel = 0;  //assigning the default value
                }
            }
        	// The "startTime" parameter goes to targetCompTime. Start.startTime itself is reset to
        	// a placeholder after the loop.
        	if(i == 3)
        		targetCompTime = parameter;
			if (i == 4) testNum = parameter;
			if (i == 5) userName = parameter;
			if (i == 6) groupName = parameter;
			if (i == 7) 
		   		{
		   			userType = parameter;
		   			NSColor.userType = userType;
					// Only ever cleared here, so after a Business user it stays false on later
					// calls.
					if(userType.equalsIgnoreCase("Business"))
					{
						 makeSeriesShapeVisible = false;
					
					}
		  
		  		}
			if (i == 8) testViewMode = parameter;
			if (i == 13) { 
				try {
                	profileMode = Integer.parseInt(parameter);
                } catch (Exception e) {
                    profileMode = 1;
                }
			}
			if (i == 14) {
				testAutoActivateMode = (String)parameter;
				// isAutoActivateEnabled is only ever set true here, never reset to false.
				if(testAutoActivateMode.equalsIgnoreCase("on")){
					isAutoActivateEnabled = true;
				}
			}
			if (i == 16) enableDisableUpdateUserSessionRate = (String)parameter;
			if (i == 17) waterMarkImage = (String)parameter;
			if (i == 21) maxAddRunTimeChangeQuantity = (String)parameter;
			if (i == 22) minGeoBubbleSize = (String)parameter;
			if (i == 23) maxGeoBubbleSize = (String)parameter;
			if (i == 26) product = (String)parameter;
			if (i == 27) nsServerDateTime = (String)parameter;
			if (i == 28) alertInterval = (String)parameter;
			if (i == 30) {
				controllerInfo = ((String)parameter);
				if(controllerInfo.trim().equalsIgnoreCase("NOT_SPECIFIED"))
					controllerInfo = "";
			}
			if(i==31) defaultExecutionDataView = (String)parameter; // Parameter to display dashboard.
			if(i==32) userRole = (String)parameter;

			if (i == 37) rumEnable = (String)parameter;
			if (i == 38) {
				checkProxyCredentials((String)parameter);
			}
			if(i==40) {
				// "NA" means no controller name was given
				if("NA".equals(parameter)) controllerName = "";
				else controllerName = (String)parameter;
			}

		}

		// Index 41 lies past parameterList, so currentVectorName is set only when testRun carries
		// that extra entry. Otherwise it keeps its previous value.
		for (int i = 0 ; i <testRun.length; i++) {
			if (i == 41) currentVectorName = (String)testRun[i];
		}

		Start.startTime = "00/00/00 00:00:00";
		
		// A codebase with an empty host, such as a file: URL, falls back to loopback.
		String server = urlCodeBase.getHost();
		 if (server.length() == 0)
        	server = "127.0.0.1";
		 serverHost = server;
		if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "Parameter - serverHost = "+server);
		Config.addConfigParam("serverHost", serverHost);
		
		// The server's own clock overrides the nsServerDateTime parameter. A null reply keeps the
		// parameter or its default.
		String date=getServerDateTime();
		
		if(date!=null)
			Start.nsServerDateTime = date;
		 
		try {
			Date javaDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
			// The pattern must match both the placeholder default and the output of the server
			// date command, which uses month/day/two-digit year and a 24-hour clock.
			ServerTimeInMillis = sdf.parse(nsServerDateTime).getTime();

			// Positive when the server clock is ahead. Example: server parses to 10:00:05 and
			// local reads 10:00:00, giving 5000. If parsing fails, both this and
			// ServerTimeInMillis keep their previous values (0 on first run).
			serverTimeDiffWithLocal = ServerTimeInMillis -javaDate.getTime();	
			if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "serverTime diff with localTime: "+serverTimeDiffWithLocal);
		} catch(Exception e) {
		  	Log.errorLog(className,"initParam", "", "", "error in getting diff of server and local time.");	
		}

		// Only offline view runs the ticker thread.
		if (testViewMode.equals("offline"))
			startThreadToUpdateCurrDateTime();


		// Tracer debugging related init
        try {
          // A failure here is ignored, while initParam logs it.
          ModuleDebugLevel.init();
        } catch (Exception ex) {
        }
  }

  	/**
  	 * Same setup as initWebDashBoardParam, but testRun may be shorter: missing or null entries
  	 * take defaults. Index 39 sets EDMode, and index 40 is stored only in Config. frame must be
  	 * non-null before the call because its title is set here.
  	 */
  	public static void initParam(String testRun[]){
        	String parameterList[] = {
        	"debugLevel",  "serverPort",  "rptGuiURL",  "startTime",  "testRun", "login", "groupName", "userType", 
        	"viewMode","netstorm.execution.maxIdleTime",  "netstorm.event.maxLineRead",  "netstorm.event.defaultInterval", "netstorm.event.shortInterval",
					"netstorm.execution.profileMode","netstorm.execution.enableAutoActivate","enableAdvisoryLink",
					"netstorm.dashboard.enableRunTimeChangeQuantity","netstorm.common.waterMarkImage","imageFlag","imageMenuFlag","netstorm.common.chartBackGoundColor",
					"netstorm.dashboard.maxAddRunTimeChangeQuantity","netstorm.geoMap.minBubbleSize","netstorm.geoMap.maxBubbleSize","netstorm.execution.activeOnlineGraphsHWM","netstorm.execution.activeOnlineGraphsLWM", "product","nsServerDateTime","netstorm.alert.schedule.interval","percentileAttributes","controllerInfo","defaultExecutionDataView","userRole","RCMDMaxTab", "RCMDMaxRepeatCount", "RCMDMaxRepeatInterval","nde.testRunNum","netvision.server.mode", "proxyAuth","EDMode","inMemoryDeepCopy"
		};

        
      String defaultParameterList[] = { "0", "7001",  "../../analyze/index.jsp", "00:00:00", "last","netstorm","netstorm","Engineers","online", 
			"86400", "1000", "30000", "5000", "1", "off",  "off","on","logo10.png","off","false","0xE6E6E6","10000","5","20","5000","3000", "NS","00/00/00 00:00:00","NA","", "","WholeScenario","Standard","50","20","300","-1","","NA","0","0"};
        String tmp_location = ""; 
		startGUILoadingTime = System.currentTimeMillis();
        try {
           	if (basicService != null) // Web Start case
              urlCodeBase = basicService.getCodeBase();
            else 
              urlCodeBase = new URL("http://localhost:8080/netstorm/realTimeGraph/client/");
        }catch (Exception e) {
            System.out.println("Exception in creating new URLCodebase : "+e);
        }

		if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "Applet URL Code Base is " + urlCodeBase.toString());
		for(int i = 0 ; i < parameterList.length; i++) {

			String parameter;
            if (i < testRun.length && testRun[i] != null)
				parameter =  testRun[i];
			else
				parameter = defaultParameterList[i];

			if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "Parameter - "+parameterList[i]+" = "+parameter);
			Config.addConfigParam(parameterList[i], parameter);

			if (i == 0) {
                try {
                	debugLevel = Integer.parseInt(parameter);
                } catch (Exception e) {
                	Log.errorLog(className,"initParam", "", "","In config.ini debugLevel = " + parameter + ". So Using Default Value as 0.");
                	debugLevel = 0;  //assigning the default value
                }
            }
        	if(i == 3)
        		targetCompTime = parameter;
			if (i == 4) testNum = parameter;
			if (i == 5) userName = parameter;
			if (i == 6) groupName = parameter;
			if (i == 7) 
		   		{
		   			userType = parameter;
		   			NSColor.userType = userType;
					if(userType.equalsIgnoreCase("Business"))
					{
						 makeSeriesShapeVisible = false;
					
					}
		  
		  		}
			if (i == 8) testViewMode = parameter;
			if (i == 13) { 
				try {
                	profileMode = Integer.parseInt(parameter);
                } catch (Exception e) {
                    profileMode = 1;
                }
			}
			if (i == 14) {
				testAutoActivateMode = (String)parameter;
				if(testAutoActivateMode.equalsIgnoreCase("on")){
					isAutoActivateEnabled = true;
				}
			}
			if (i == 16) enableDisableUpdateUserSessionRate = (String)parameter;
			if (i == 17) waterMarkImage = (String)parameter;
			if (i == 21) maxAddRunTimeChangeQuantity = (String)parameter;
			if (i == 22) minGeoBubbleSize = (String)parameter;
			if (i == 23) maxGeoBubbleSize = (String)parameter;
			if (i == 26) product = (String)parameter;
			if (i == 27) nsServerDateTime = (String)parameter;
			if (i == 28) alertInterval = (String)parameter;
			if (i == 30) {
				controllerInfo = ((String)parameter);
				if(controllerInfo.trim().equalsIgnoreCase("NOT_SPECIFIED"))
					controllerInfo = "";
			}
			if(i==31) defaultExecutionDataView = (String)parameter; // Parameter to display dashboard.
			if(i==32) userRole = (String)parameter;

			if (i == 37) rumEnable = (String)parameter;
			if (i == 38) {
				checkProxyCredentials((String)parameter);
			}
			if (i == 39) EDMode = (String)parameter;

		}
		scenarioName = "Unavailable";
		scenarioNameWithTRPath="Unavailable";
		Start.startTime = "00/00/00 00:00:00";
		String server = urlCodeBase.getHost();
		 if (server.length() == 0)
        	server = "127.0.0.1";
		 serverHost = server;
		 frame.setTitle(createTitle(""));
		if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "Parameter - serverHost = "+server);
		Config.addConfigParam("serverHost", serverHost);
		
		String date=getServerDateTime();
		
		if(date!=null)
			Start.nsServerDateTime = date;
		 
		try {
			Date javaDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
			ServerTimeInMillis = sdf.parse(nsServerDateTime).getTime();

			serverTimeDiffWithLocal = ServerTimeInMillis -javaDate.getTime();	
			if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "serverTime diff with localTime: "+serverTimeDiffWithLocal);
		} catch(Exception e) {
		  	Log.errorLog(className,"initParam", "", "", "error in getting diff of server and local time.");	
		}

		if (testViewMode.equals("offline"))
			startThreadToUpdateCurrDateTime();


        // Tracer debugging related init
        try {
	      ModuleDebugLevel.init();
        } catch (Exception ex) {
           Log.stackTraceLog(className,"initParam", "", "", "", ex);
	       ex.printStackTrace();
        }
	
  	}

		private static void startThreadToUpdateCurrDateTime(){
			try {
				if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "Thread started...");

				// The loop never exits. An exception in a pass, including an interrupt during
				// sleep, is logged only at debug level above 3, and the loop continues.
				currentTimeUpdaterThread = new Thread(new Runnable(){

					int prevTimerCounter = timerCounter;
					public void run(){
						try{
							while(true){
								try{
								if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "timerCounter = "+timerCounter+" inside thread");
								// Bumps timerCounter only if it has not moved since the last bump.
								// Because updateCurrentTime advances it every pass, this fires on
								// the first pass and whenever the counter lands back on
								// prevTimerCounter.
								if(timerCounter == prevTimerCounter){
									timerCounter++;
									prevTimerCounter = timerCounter;
									if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "timerCounter is increased");
								}

								updateCurrentTime();
								// The one-second period matches the timerCounter * 1000 step in
								// updateCurrentTime.
								Thread.sleep(1000);
								}catch(Exception e){
									if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "current timer thread is stopped.");

								}
							}
						}catch(Exception e){
							if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "current timer thread is stopped.");

						}
					}
				});
			currentTimeUpdaterThread.start();

			}catch(Exception ex){
				Log.stackTraceLog(className,"startThreadToUpdateCurrDateTime", "", "", "Exception - ", ex);
			}
		}

	public void createFavoriteMenuItems(){
		if(rightPane.rtgProfile == null) {
			return;
		}

		if(isFirstTimeRunForFavorite()){
			String[][] profileDetail= rightPane.getProfileDetail();

			int i = 0,k =0;
			// Takes column 0 of each profile row, trimmed: k walks the rows while i stays 0.
			// profilesName is static and is only appended to.
			for(int j=0;j < profileDetail.length && profileDetail.length >= j ;j++){
					profilesName.add(profileDetail[k][i].trim());
				i = 0;
				++k;
			}

		}
		int currItemCount  =   TopPaneMenu.favoriteMenu.getItemCount();
		// Hides the other product's favorite entry: NV hides "netstorm", any other product hides
		// "netvision".
		if(product.equals("NV")) {

		for(int itemCtr =0 ; itemCtr < currItemCount;itemCtr++){
			if(TopPaneMenu.favoriteMenu.getItem(itemCtr) != null && TopPaneMenu.favoriteMenu.getItem(itemCtr).getText().equals("netstorm"))
				TopPaneMenu.favoriteMenu.getItem(itemCtr).setVisible(false);
		}
		}else{
			for(int itemCtr =0 ; itemCtr < currItemCount;itemCtr++){
				if(TopPaneMenu.favoriteMenu.getItem(itemCtr) != null && TopPaneMenu.favoriteMenu.getItem(itemCtr).getText().equals("netvision"))
					TopPaneMenu.favoriteMenu.getItem(itemCtr).setVisible(false);
			}
		}
		setFirstTimeRunForFavorite(false);


		// Checks a previously built menu. For non-Business users the first item must read
		// "Organize Favorites"; for Business users any first item is enough. A missing menu, a
		// missing item or any exception forces a rebuild.
		if(isFavoriteCreated){

			try{
				if(TopPaneMenu.favoriteMenu != null) {
					if( !(userType.equals("Business"))){
							JMenuItem item =	TopPaneMenu.favoriteMenu.getItem(0);

							if(item ==null)
								isFavoriteCreated = false;

							if(item != null &&  !item.getText().trim().equals("Organize Favorites")){
								isFavoriteCreated = false;
							}
						}else{	
							try {
								if(TopPaneMenu.favoriteMenu.getItem(0) == null)
									isFavoriteCreated = false;
							}catch(Exception iAExp){
								isFavoriteCreated = false;
							}
						}
				}else {
					isFavoriteCreated = false;
				}
				
			}catch(Exception e){
					Log.errorLog(className,"createFavoriteMenuItems", "", "", "isFavoriteCreated = "+isFavoriteCreated);
				
					isFavoriteCreated = false;
			}
		}
		// The rebuild is sized by the number of collected profile names.
		if(!isFavoriteCreated)
		 createAvailableFavorite(profilesName.size());

	}

		/**
		 * Runs date '+%m/%d/%y %T' on the server through the servlet. %T is HH:MM:SS, so the reply
		 * matches the MM/dd/yy HH:mm:ss pattern parsed by the init methods. Only the first reply
		 * line is used. A null reply returns null so the caller keeps the configured value.
		 */
		private static String getServerDateTime() {
		String cmd = "date";
		String switches = " '+%m/%d/%y %T'";
		StringBuffer result = new StringBuffer();
		Vector runCmdReply = new ServletReport().runCmd(urlCodeBase, "../../NetstormServlet", cmd, switches, "", 1, "netstorm", "root", result);	
		if(runCmdReply == null)
		  return null;
		if (debugLevel > 0) Log.debugLogAlways(className,"getServerDateTime", "", "", "Server Date Time: "+runCmdReply.get(0).toString());
		return (String)runCmdReply.get(0).toString();
	}
	
	 /**
	  * Offline clock tick. timerCounter counts seconds since the last resync of
	  * ServerTimeInMillis. Every 60th tick takes server time again from the local clock plus
	  * serverTimeDiffWithLocal and restarts the count, so sleep timing errors only build up
	  * between resyncs. Example: with ServerTimeInMillis = T and timerCounter = 5 the display
	  * shows T + 5000 ms; at 60 it shows now + diff and the counter goes to 0, then 1.
	  */
	 public static void updateCurrentTime(){
		try{
			SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
			String currentDate = calculateCurrentDateTime(Start.nsServerDateTime, timerCounter * 1000); //for offline mode 1 sec.
			if (timerCounter % 60 == 0) {
				ServerTimeInMillis = (new Date()).getTime()+serverTimeDiffWithLocal;
				currentDate = sdf.format(ServerTimeInMillis);
				timerCounter = 0;
			}else {
				currentDate = sdf.format(ServerTimeInMillis+(timerCounter * 1000));
			}
			updateCurrDateTime(currentDate);
			timerCounter++;
		}catch(Exception ex){
		  Log.errorLog(className , "updateCurrentTime", "", "", "Exception - "+ ex);
		}
	 }
		
		
	/**
	 * Adds difference milliseconds to the parsed string. An unparsable string parses as 0, so the
	 * result counts from the epoch instead of failing. Formatting errors return startTime.
	 */
	private static String calculateCurrentDateTime(String nsServerDateTime, long difference){
		try{
			long millisecondDate =  (difference+convertStringDateTimeToMiliseconds(nsServerDateTime));
		    SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
		    String currentDate = sdf.format(new Date(millisecondDate));

			return currentDate;
		}catch(Exception ex){
			Log.errorLog(className , "calculateCurrentDateTime", "", "", "Exception - "+ ex);
		}
		return startTime;
	}
	
	/**
	 * Unparsable or null input logs a stack trace and returns 0 instead of throwing.
	 */
	public static long convertStringDateTimeToMiliseconds(String conversionDate) {
		 try{
		   SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
		   return  sdf.parse(conversionDate).getTime();
		 }catch(Exception e){
			 Log.stackTraceLog(className, "convertStringDateTimeToMiliseconds", "", "", "Exception - ", e);
		 }
		return 0;
	}

    /**
     * Requires frame to be sized and lowerPane to be set. Resize weight 0.99 gives the upper pane
     * nearly all extra space. Integer math multiplies before dividing: a height of 800 puts the
     * divider at 560 with a minimum of 600, and 799 gives 559 and 599.
     */
    private static JSplitPane createMainPane() {
	 tempMainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,true,createUpperPane(),lowerPane);
	 tempMainPane.setContinuousLayout(true);
	 tempMainPane.setOneTouchExpandable(true);
	 tempMainPane.setResizeWeight(.99);
	 tempMainPane.setDividerSize(9);
	 tempMainPane.setBorder(BorderFactory.createLineBorder(Color.black));
	 int width = frame.getSize().width ;
	 int height = frame.getSize().height ;
	 tempMainPane.setDividerLocation(height * 70 / 100);
	 tempMainPane.setMinimumSize(new Dimension(width,height * 75 / 100));
	 return tempMainPane;
    }
}
