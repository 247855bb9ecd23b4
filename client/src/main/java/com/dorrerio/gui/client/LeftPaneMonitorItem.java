/*
 * Builds the start, stop and restart submenus for monitors at tier, server, instance and
 * legacy-view level, and turns a chosen command string back into a runtime monitor request. Each
 * create method fills three caller-supplied JMenu objects with JMenuItem entries. Each entry
 * carries a fixed action command and uses the given LeftPane as its listener. The method then
 * attaches the three submenus to a parent menu. performMonitorOperation takes such a command
 * string with a '>'-separated node path, matches the string, and cuts the needed tier, server or
 * instance prefix from the path. It forwards that to LeftPane.addKeywordForRunTimeMonitor with an
 * operation constant, a scope constant and three status messages. A command string only reaches a
 * branch there if it is spelled exactly as compared.
 */
package com.dorrerio.gui.client;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Holds only static helpers and one logging tag and keeps no per-menu state, so all context
 * arrives through the parameters of each call.
 */
public class LeftPaneMonitorItem {
	
	/**
	 * Tag passed as the first argument of every Log call in this class.
	 */
	private static String className="LeftPaneMonitorItem";
	
	/**
	 * Fills the tier-level submenus. Mode 2 adds only the two all-monitor scopes. Any other mode
	 * value also adds the two selected-monitor scopes first, so start, stop and restart each get 2
	 * or 4 items. menuName and menuCommand are read in lockstep by index.
	 */
	public static void createMonitorOptionOnTier(int mode,JMenu parentMenu,JMenu start,JMenu stop,JMenu restart,LeftPane leftPaneObj){
		JMenuItem jm;
		
		try{
			if(Start.debugLevel > 0) 
				Log.debugLogAlways(className, "createMonitorOptionOnTier", "", "", "Method Called.");
			
			if(mode==2) {
				
				// Labels repeat in groups of three because the same text appears once under each
				// of the start, stop and restart submenus; the command at the same index carries
				// the operation.
				String[] menuName = new String[] {"All Monitors on All Tiers","All Monitors on All Tiers",
										"All Monitors on All Tiers","All Monitors on Selected Tier",
										"All Monitors on Selected Tier","All Monitors on Selected Tier"};
	
				// Must have at least as many entries as menuName, because the loop bound comes
				// from menuName alone; the trailing comma adds no element.
				String[] menuCommand = new String[] {"startAllMonitorOnAllTiers","stopAllMonitorOnAllTiers",
										"restartAllMonitorOnAllTiers","startAllMonitorOnSelectedTier",
										"stopAllMonitorOnSelectedTier","restartAllMonitorOnSelectedTier",};
	
				for(int i=0;i<menuName.length;i++){
					// A fresh item is created on every pass, so nothing is shared between the
					// three submenus.
					jm = new JMenuItem(menuName[i]);
					jm.setActionCommand(menuCommand[i]);
					jm.addActionListener(leftPaneObj);
					// The background is taken from the shared menu bar colour for each item as it
					// is built.
					jm.setBackground(NSColor.menuBarColor());
					
					// The index tests amount to i modulo 3: indices 0 and 3 are start commands, 1
					// and 4 are stop, and 2 and 5 fall to restart. Reordering either array without
					// changing these tests puts items under the wrong submenu.
					if(i==0 || i==3) 
						start.add(jm);
					else if(i==1 || i==4) 
						stop.add(jm);
					else 
						restart.add(jm);

				}
				
			} else {
				
				// Twelve labels: selected monitor on selected tier, then selected monitor on all
				// tiers, then the same two all-monitor scopes used in mode 2.
				String[] menuName = new String[] {"Selected Monitor on Selected Tier","Selected Monitor on Selected Tier",
									 	"Selected Monitor on Selected Tier","Selected Monitor on All Tiers",
										"Selected Monitor on All Tiers","Selected Monitor on All Tiers","All Monitors on All Tiers",
										"All Monitors on All Tiers",
										"All Monitors on All Tiers","All Monitors on Selected Tier",
										"All Monitors on Selected Tier","All Monitors on Selected Tier"};
	
				// Kept in the same order as menuName, so index 6 pairs "All Monitors on All Tiers"
				// with startAllMonitorOnAllTiers.
				String[] menuCommand = new String[] {"startSelectedMonitorOnSelectedTier","stopSelectedMonitorOnSelectedTier",
										"restartSelectedMonitorOnSelectedTier","startSelectedMonitorOnAllTiers",
										"stopSelectedMonitorOnAllTiers","restartSelectedMonitorOnAllTiers","startAllMonitorOnAllTiers",
										"stopAllMonitorOnAllTiers",
										"restartAllMonitorOnAllTiers","startAllMonitorOnSelectedTier",
										"stopAllMonitorOnSelectedTier","restartAllMonitorOnSelectedTier",};
	
				for(int i=0;i<menuName.length;i++){
					jm = new JMenuItem(menuName[i]);
					jm.setActionCommand(menuCommand[i]);
					jm.addActionListener(leftPaneObj);
					jm.setBackground(NSColor.menuBarColor());
					
					// Same modulo-3 pattern over four groups: 0, 3, 6 and 9 go to start; 1, 4, 7
					// and 10 to stop; 2, 5, 8 and 11 to restart.
					if(i==0 || i==3 || i==6 || i==9) 
						start.add(jm);
					else if(i==1 || i==4 || i==7 || i==10) 
						stop.add(jm);
					else 
						restart.add(jm);
	
				}
			
			}
			
			// The submenus are attached only after they are filled. If anything above throws, the
			// catch skips these adds and the parent gets none of the three. Calling again with the
			// same menus appends a second set of newly built items.
			parentMenu.add(start);
			parentMenu.add(stop);
			parentMenu.add(restart);
		
		} catch (Exception e) {
			// Failures are logged with the stack trace and swallowed, so the caller gets no signal
			// that the menus are incomplete.
			Log.stackTraceLog(className, "createMonitorOptionOnTier", "", "", "Exception - ", e);
		}
	}
	
/**
 * Server-level variant. Mode 2 gives one all-monitors item per submenu. Any other mode puts the
 * selected-monitor item first, giving two items in each submenu.
 */
public static void createMonitorOptionOnServer(int mode,JMenu parentMenu,JMenu start,JMenu stop,JMenu restart,LeftPane leftPaneObj){
		JMenuItem jm = null;
		
		try{
			if(Start.debugLevel > 0) 
				Log.debugLogAlways(className, "createMonitorOptionOnServer", "", "", "Method Called.");
			
			if(mode==2) {
				
				String[] menuName = new String[] {"All Monitors on Selected Server","All Monitors on Selected Server",
										"All Monitors on Selected Server",};
	
				String[] menuCommand = new String[] {"startAllMonitorOnSelectedServer","stopAllMonitorOnSelectedServer",
										"restartAllMonitorOnSelectedServer",};
	
				for(int i=0;i<menuName.length;i++){
					
					jm = new JMenuItem(menuName[i]);
					jm.setActionCommand(menuCommand[i]);
					jm.addActionListener(leftPaneObj);
					jm.setBackground(NSColor.menuBarColor());
					
					// With exactly three entries, index 0 goes to start, 1 to stop and 2 to
					// restart.
					if(i==0) 
						start.add(jm);
					else if(i==1) 
						stop.add(jm);
					else 
						restart.add(jm);
				}
			} else {
				
				// Selected-monitor entries occupy indices 0 to 2 and all-monitor entries 3 to 5,
				// so each submenu lists the selected scope above the all scope.
				String[] menuName = new String[] {"Selected Monitor on Selected Server","Selected Monitor on Selected Server",
									 	"Selected Monitor on Selected Server","All Monitors on Selected Server",
										"All Monitors on Selected Server","All Monitors on Selected Server",
										};
	
				String[] menuCommand = new String[] {"startSelectedMonitorOnSelectedServer","stopSelectedMonitorOnSelectedServer",
										"restartSelectedMonitorOnSelectedServer","startAllMonitorOnSelectedServer",
										"stopAllMonitorOnSelectedServer","restartAllMonitorOnSelectedServer",
										};
	
				for(int i=0;i<menuName.length;i++){
					jm = new JMenuItem(menuName[i]);
					jm.setActionCommand(menuCommand[i]);
					jm.addActionListener(leftPaneObj);
					jm.setBackground(NSColor.menuBarColor());
					
					if(i==0 || i==3) 
						start.add(jm);
					else if(i==1 || i==4) 
						stop.add(jm);
					else 
						restart.add(jm);
	
				}
			
			}
			
			// Attach order fixes the order in the parent menu: start, then stop, then restart.
			parentMenu.add(start);
			parentMenu.add(stop);
			parentMenu.add(restart);
		
		} catch (Exception e) {
			Log.stackTraceLog(className, "createMonitorOptionOnServer", "", "", "Exception - ", e);
		}
	}
	
/**
 * Instance-level variant with the same mode rule and layout as the server method. Its all-monitor
 * commands are spelled "AllMonitors", which is the spelling performMonitorOperation compares in
 * the instance branches.
 */
public static void createMonitorOptionOnInstance(int mode,JMenu parentMenu,JMenu start,JMenu stop,JMenu restart,LeftPane leftPaneObj){
	JMenuItem jm = null;
	
	try{
		if(Start.debugLevel > 0) 
			Log.debugLogAlways(className, "createMonitorOptionOnInstance", "", "", "Method Called.");
		
		if(mode==2) {
			
			String[] menuName = new String[] {"All Monitors on Selected Instance","All Monitors on Selected Instance",
									"All Monitors on Selected Instance",};

			String[] menuCommand = new String[] {"startAllMonitorsOnSelectedInstance","stopAllMonitorsOnSelectedInstance",
									"restartAllMonitorsOnSelectedInstance",};

			for(int i=0;i<menuName.length;i++){
				
				jm = new JMenuItem(menuName[i]);
				jm.setActionCommand(menuCommand[i]);
				jm.addActionListener(leftPaneObj);
				jm.setBackground(NSColor.menuBarColor());
				
				if(i==0) 
					start.add(jm);
				else if(i==1) 
					stop.add(jm);
				else 
					restart.add(jm);
			}
		} else {
			
			String[] menuName = new String[] {"Selected Monitor on Selected Instance","Selected Monitor on Selected Instance",
								 	"Selected Monitor on Selected Instance","All Monitors on Selected Instance",
									"All Monitors on Selected Instance","All Monitors on Selected Instance",
									};

			String[] menuCommand = new String[] {"startSelectedMonitorOnSelectedInstance","stopSelectedMonitorOnSelectedInstance",
									"restartSelectedMonitorOnSelectedInstance","startAllMonitorsOnSelectedInstance",
									"stopAllMonitorsOnSelectedInstance","restartAllMonitorsOnSelectedInstance",
									};

			for(int i=0;i<menuName.length;i++){
				jm = new JMenuItem(menuName[i]);
				jm.setActionCommand(menuCommand[i]);
				jm.addActionListener(leftPaneObj);
				jm.setBackground(NSColor.menuBarColor());
				
				// Indices 0 and 3 go to start and 1 and 4 to stop; 2 and 5 fall through to
				// restart.
				if(i==0 || i==3) 
					start.add(jm);
				else if(i==1 || i==4) 
					stop.add(jm);
				else 
					restart.add(jm);

			}
		
		}
		
		parentMenu.add(start);
		parentMenu.add(stop);
		parentMenu.add(restart);
	
	} catch (Exception e) {
		Log.stackTraceLog(className, "createMonitorOptionOnInstance", "", "", "Exception - ", e);
	}
}
	
/**
 * Legacy-view variant: mode is not read, and all 18 items are built every time, six scopes for
 * each operation. Unlike the other create methods, the arrays here are grouped by operation rather
 * than by scope.
 */
public static void createMonitorOptionInLegacyView(int mode,JMenu parentMenu,JMenu start,JMenu stop,JMenu restart,LeftPane leftPaneObj){
	JMenuItem jm;
	
	try{
		if(Start.debugLevel > 0) 
			Log.debugLogAlways(className, "createMonitorOptionInLegacyView", "", "", "Method Called.");
	
		// The six labels repeat three times in the same order, once per operation block.
		String[] menuName = new String[] {"Selected Monitor","Selected Monitor Vector On All Server","Selected Monitor Group On Selected Server",
								"Selected Monitor Group On All Server","All Monitors On Selected Server","All Monitors On All Server",
								"Selected Monitor","Selected Monitor Vector On All Server","Selected Monitor Group On Selected Server",
								"Selected Monitor Group On All Server","All Monitors On Selected Server","All Monitors On All Server",
								"Selected Monitor","Selected Monitor Vector On All Server","Selected Monitor Group On Selected Server",
								"Selected Monitor Group On All Server","All Monitors On Selected Server","All Monitors On All Server",
								};
	
		// One block of six per operation: indices 0–5 start, 6–11 stop, 12–17 restart, each
		// following the label order.
		String[] menuCommand = new String[] {"startSelectedMonitor","startSelectedMonitorVectorOnAllServer","startSelectedMonitorGroupOnSelectedServer",
							 "startSelectedMonitorGroupOnAllServer","startAllMonitorsOnSelectedServer","startAllMonitorsOnAllServer",
							 "stopSelectedMonitor","stopSelectedMonitorVectorOnAllServer","stopSelectedMonitorGroupOnSelectedServer",
							 "stopSelectedMonitorGroupOnAllServer","stopAllMonitorsOnSelectedServer","stopAllMonitorsOnAllServer",
							 "restartSelectedMonitor","restartSelectedMonitorVectorOnAllServer","restartSelectedMonitorGroupOnSelectedServer",
							 "restartSelectedMonitorGroupOnAllServer","restartAllMonitorsOnSelectedServer","restartAllMonitorsOnAllServer",};
									
		for(int i=0;i<menuName.length;i++){
			
			jm = new JMenuItem(menuName[i]);
			jm.setActionCommand(menuCommand[i]);
			jm.addActionListener(leftPaneObj);
			jm.setBackground(NSColor.menuBarColor());
			
			// The range tests follow those blocks. For example, index 13 falls to the last branch
			// and lands under restart with command restartSelectedMonitorVectorOnAllServer.
			if(i>=0 && i<6) 
				start.add(jm);
			else if(i>=6 && i<12) 
				stop.add(jm);
			else 
				restart.add(jm);
	
		}
		// As in the other create methods, an exception while building items leaves the parent menu
		// without these three submenus.
		parentMenu.add(start);
		parentMenu.add(stop);
		parentMenu.add(restart);
	
	} catch (Exception e) {
		Log.stackTraceLog(className, "createMonitorOptionInLegacyView", "", "", "Exception - ", e);
	}
}
	
	
	/**
	 * Dispatches one command string to a runtime monitor request through leftPaneObj. The branch
	 * decides the operation constant: START_MONITOR, STOP_MONITOR or RESTART_MONITOR. It also
	 * decides the scope constant: GroupMon with nodeName for a selected monitor, or AllMon with
	 * "NA" for all monitors. Last, it decides the target (a tier, tier>server or
	 * tier>server>instance prefix of nodePath, or "AllTier") and the failure, success and progress
	 * texts. commandString must be non-null, because equals is called on it outside any try. An
	 * unmatched string does nothing.
	 */
	public static void performMonitorOperation(String commandString,String nodePath,String nodeName,LeftPane leftPaneObj){
		if(commandString.equals("startSelectedMonitorOnSelectedTier")){
			try{	
				// The tier is the first '>'-separated segment of the node path, e.g. "T1>S1>I1"
				// gives "T1"; a path without '>' is used whole. A null nodePath throws here and is
				// only logged.
				String tierName = nodePath.split(">")[0];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = startSelectedMonitorOnSelectedTier");
				
				// The fourth argument is "NA" in every branch of this method; a selected monitor's
				// name travels in the third.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.START_MONITOR,Start.GroupMon,nodeName,"NA",tierName,
						"Selected monitor on Selected Tier not started successfully due to :",
						"Selected monitor on Selected Tier started successfully.",
						"Starting selected monitor on Selected Tier.....");
				
				
			} catch(Exception e){
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = startSelectedMonitorsOnSelectedTier, Exception - ", e);
			}
		}
		else if(commandString.equals("startSelectedMonitorOnAllTiers")){
			try{
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = startAllMonitorsOnAllTiers");
				
				// nodePath is not read in the all-tier branches, so they still run when it is
				// null; the literal "AllTier" takes the place of a path.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.START_MONITOR,Start.GroupMon,nodeName,"NA","AllTier",
						"Selected monitor on all Tiers not started successfully due to :",
						"Selected monitors on all Tiers started successfully.",
						"Starting selected monitor on all Tiers.....");
							
			}catch(Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = startSelectedMonitorOnAllTiers, Exception - ", e);
			}
		}
		else if(commandString.equals("startAllMonitorOnAllTiers")){
			try{
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = startAllMonitorsOnAllTiers");
				
				// The all-monitor scope passes "NA" in place of nodeName, so the selected node's
				// name is not sent.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.START_MONITOR,Start.AllMon,"NA","NA","AllTier",
						"All monitors on all Tiers not started successfully due to :",
						"All monitors on all Tiers started successfully.",
						"Starting all monitors on all Tiers.....");
				
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = startAllMonitorsOnAllTiers, Exception - ", e);
			}
		}
		else if(commandString.equals("startAllMonitorOnSelectedTier")){
			try{
				String tierName = nodePath.split(">")[0];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = startAllMonitorOnSelectedTier");
				
				// The target is the tier prefix only, so every monitor under that tier is in
				// scope, whichever server or instance node was selected.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.START_MONITOR,Start.AllMon,"NA","NA",tierName,
						"All monitors on selected Tier not started successfully due to :",
						"All monitors on selected Tier started successfully.",
						"Starting all monitors on selected Tier.....");
				
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = startAllMonitorOnSelectedTier, Exception - ", e);
			}
		}
		else if(commandString.equals("stopSelectedMonitorOnSelectedTier")){
			try{
				String tierName = nodePath.split(">")[0];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = stopSelectedMonitorOnSelectedTier");
				
				// Stop branches mirror the start branches and differ only in STOP_MONITOR and the
				// message texts.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.STOP_MONITOR,Start.GroupMon,nodeName,"NA",tierName,
						"Selected monitor on Selected Tier not Stopped successfully due to :",
						"Selected monitor on Selected Tier stopped successfully.",
						"Stopping selected monitor on Selected Tier.....");
				
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = stopSelectedMonitorOnSelectedTier, Exception - ", e);
			}
		}
		else if(commandString.equals("stopSelectedMonitorOnAllTiers")){
			try{
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = stopSelectedMonitorOnAllTiers");
				
				// Same all-tier target as the matching start branch, with STOP_MONITOR and
				// GroupMon for the named monitor.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.STOP_MONITOR,Start.GroupMon,nodeName,"NA","AllTier",
						"Selected monitor on all Tiers not stopped successfully due to :",
						"Selected monitors on all Tiers stopped successfully.",
						"Stopping selected monitor on all Tiers.....");

			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = stopSelectedMonitorOnAllTiers, Exception - ", e);
			}
		}
		else if(commandString.equals("stopAllMonitorOnAllTiers")){
			try{
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = stopAllMonitorOnAllTiers");
				
				// All monitors everywhere: both name slots are "NA" and the target is "AllTier".
				leftPaneObj.addKeywordForRunTimeMonitor(Start.STOP_MONITOR,Start.AllMon,"NA","NA","AllTier",
						"All monitors on all Tiers not stoppped successfully due to :",
						"All monitors on all Tiers stopped successfully.",
						"Stopping all monitors on all Tiers.....");
				
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = stopAllMonitorOnAllTiers, Exception - ", e);
			}
		}
		else if(commandString.equals("stopAllMonitorOnSelectedTier")){
			try{
				String tierName = nodePath.split(">")[0];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = stopAllMonitorOnSelectedTier");
				
				leftPaneObj.addKeywordForRunTimeMonitor(Start.STOP_MONITOR,Start.AllMon,"NA","NA",tierName,
						"All monitors on selected Tier not stopped successfully due to :",
						"All monitors on selected Tier stopped successfully.",
						"Stopping all monitors on selected Tier.....");
				
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = stopAllMonitorOnSelectedTier, Exception - ", e);
			}
		}
		else if(commandString.equals("restartSelectedMonitorOnSelectedTier")){
			try{
				String tierName = nodePath.split(">")[0];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = restartSelectedMonitorOnSelectedTier");
				
				// Restart uses RESTART_MONITOR with the same scope and target rules as start and
				// stop.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.RESTART_MONITOR,Start.GroupMon,nodeName,"NA",tierName,
						"Selected monitor on Selected Tier not restarted successfully due to :",
						"Selected monitor on Selected Tier restarted successfully.",
						"Restarting selected monitor on Selected Tier.....");

			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = restartSelectedMonitorOnSelectedTier, Exception - ", e);
			}
		}
		else if(commandString.equals("restartSelectedMonitorOnAllTiers")){
			try{
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = restartSelectedMonitorOnAllTiers");
				
				// nodePath is unused here too, so only nodeName and the constants reach the
				// request.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.RESTART_MONITOR,Start.GroupMon,nodeName,"NA","AllTier",
						"Selected monitor on all Tiers not restarted successfully due to :",
						"Selected monitors on all Tiers restarted successfully.",
						"Restarting selected monitor on all Tiers.....");
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = restartSelectedMonitorOnAllTiers, Exception - ", e);
			}
		}
		else if(commandString.equals("restartAllMonitorOnAllTiers")){
			try{
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = restartAllMonitorOnAllTiers");
				
				leftPaneObj.addKeywordForRunTimeMonitor(Start.RESTART_MONITOR,Start.AllMon,"NA","NA","AllTier",
						"All monitors on all Tiers not restarted successfully due to :",
						"All monitors on all Tiers restarted successfully.",
						"Restarting all monitors on all Tiers.....");
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = restartAllMonitorOnAllTiers, Exception - ", e);
			}
		}
		else if(commandString.equals("restartAllMonitorOnSelectedTier")){
			try{
				String tierName = nodePath.split(">")[0];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = startAllMonitorOnSelectedTier");
				
				// Same tier-prefix target as the start and stop all-monitor branches, with
				// RESTART_MONITOR.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.RESTART_MONITOR,Start.AllMon,"NA","NA",tierName,
						"All monitors on selected Tier not restarted successfully due to :",
						"All monitors on selected Tier restarted successfully.",
						"Restarting all monitors on selected Tier.....");
				
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = restartAllMonitorOnSelectedTier, Exception - ", e);
			}
		}
		else if(commandString.equals("startSelectedMonitorOnSelectedServer")){
			try{
				// A server target needs at least two path segments; with one, splitMonitor[1]
				// throws ArrayIndexOutOfBoundsException, which the catch logs, and no request is
				// sent.
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
					
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = startSelectedMonitorOnSelectedServer");
				
				// The path is rebuilt from its first two segments, dropping anything deeper, so
				// "T1>S1>I1" becomes "T1>S1". A trailing '>' is also removed, since split discards
				// trailing empty strings.
				String getServerName = tierName + ">" +serverName;
				
				leftPaneObj.addKeywordForRunTimeMonitor(Start.START_MONITOR,Start.GroupMon,nodeName,"NA",getServerName,
						"Selected monitor on Selected Server not started successfully due to :",
						"Selected monitor on Selected Server started successfully.",
						"Starting selected monitor on Selected Server.....");
				
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = startSelectedMonitorOnSelectedServer, Exception - ", e);
			}
		}
		else if(commandString.equals("startAllMonitorOnSelectedServer")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = startAllMonitorOnSelectedServer");
				
				String getServerName = tierName + ">" +serverName;
				
				// All monitors on one server: AllMon with "NA" for the name, and the rebuilt
				// tier>server as the target.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.START_MONITOR,Start.AllMon,"NA","NA",getServerName,
						"All monitors on selected Server not started successfully due to :",
						"All monitors on selected Server started successfully.",
						"starting all monitors on selected Server.....");
			
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = startAllMonitorOnSelectedServer, Exception - ", e);
			}
		}
		else if(commandString.equals("stopSelectedMonitorOnSelectedServer")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = stopSelectedMonitorOnSelectedServer");
				
				String getServerName = tierName + ">" +serverName;
				
				// Stops the named monitor only on the rebuilt tier>server target.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.STOP_MONITOR, Start.GroupMon, nodeName,"NA", getServerName,
						"Selected monitor on Selected Server not stopped successfully due to :",
						"Selected monitor on Selected Server stopped successfully.",
						"Stopping selected monitor on Selected Server.....");
			
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = stopSelectedMonitorOnSelectedServer, Exception - ", e);
			}
		}
		else if(commandString.equals("stopAllMonitorOnSelectedServer")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = stopAllMonitorOnSelectedServer");
				
				String getServerName = tierName + ">" +serverName;
				
				// Same server prefix with AllMon, so every monitor on that server is stopped.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.STOP_MONITOR, Start.AllMon,"NA","NA", getServerName,
						"All monitors on selected Server not stopped successfully due to :",
						"All monitors on selected Server stopped successfully.",
						"stopping all monitors on selected Server.....");
			
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = stopAllMonitorOnSelectedServer, Exception - ", e);
			}
		}
		else if(commandString.equals("restartSelectedMonitorOnSelectedServer")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
					
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = restartSelectedMonitorOnSelectedServer");
				
				String getServerName = tierName + ">" +serverName;
				
				// Restart of the selected monitor uses the same two-segment target as the server
				// start and stop branches.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.RESTART_MONITOR,Start.GroupMon,nodeName,"NA",getServerName,
						"Selected monitor on Selected Server not restarted successfully due to :",
						"Selected monitor on Selected Server restarted successfully.",
						"Restarting selected monitor on Selected Server.....");
				
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = restartSelectedMonitorOnSelectedServer, Exception - ", e);
			}
		}
		else if(commandString.equals("restartAllMonitorOnSelectedServer")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = restartAllMonitorOnSelectedServer");
				
				String getServerName = tierName + ">" +serverName;
				
				// Restarts everything on the server; as in the other branches, a short path ends
				// in the catch without a request.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.RESTART_MONITOR, Start.AllMon,"NA","NA", getServerName,
						"All monitors on selected Server not restarted successfully due to :",
						"All monitors on selected Server restarted successfully.",
						"Restarting all monitors on selected Server.....");
											
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = restartAllMonitorOnSelectedServer, Exception - ", e);
			}
		}
		else if(commandString.equals("startSelectedMonitorOnSelectedInstance")){
			try{
				// An instance target needs three segments; e.g. "T1>S1" fails at splitMonitor[2],
				// and the failure is only logged.
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				String instanceName = splitMonitor[2];
					
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = startSelectedMonitorOnSelectedInstance");

				// Rejoined as tier>server>instance, so a deeper path such as "T1>S1>I1>M1" is cut
				// to "T1>S1>I1".
				String TierServerInstance = tierName + ">" + serverName + ">" + instanceName;
				leftPaneObj.addKeywordForRunTimeMonitor(Start.START_MONITOR,Start.GroupMon,nodeName,"NA",TierServerInstance,
						"Selected monitor on Selected Instance not started successfully due to :",
						"Selected monitor on Selected Instance started successfully.",
						"Starting selected monitor on Selected Instance.....");
					
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = startSelectedMonitorOnSelectedInstance, Exception - ", e);
			}
		}
		else if(commandString.equals("startAllMonitorsOnSelectedInstance")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				String instanceName = splitMonitor[2];
					
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = startAllMonitorsOnSelectedInstance");
				
				String TierServerInstance = tierName + ">" + serverName + ">" + instanceName;
				
				// All monitors on the instance: AllMon, "NA" name, three-segment target.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.START_MONITOR,Start.AllMon,"NA","NA",TierServerInstance,
						"All monitors on selected Instance not started successfully due to :",
						"All monitors on selected Instance started successfully.",
						"Starting all monitors on selected Instance.....");
				
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = startAllMonitorsOnSelectedInstance, Exception - ", e);
			}
		}
		else if(commandString.equals("stopSelectedMonitorOnSelectedInstance")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				String instanceName = splitMonitor[2];
					
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = stopSelectedMonitorOnSelectedInstance");
				
				String TierServerInstance = tierName + ">" + serverName + ">" + instanceName;
				// Stops the named monitor on the rebuilt instance path.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.STOP_MONITOR,Start.GroupMon,nodeName,"NA",TierServerInstance,
						"Selected monitor on Selected Instance not stopped successfully due to :",
						"Selected monitor on Selected Instance stopped successfully.",
						"Stopping selected monitor on Selected Instance.....");
			
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = stopSelectedMonitorOnSelectedInstance, Exception - ", e);
			}
		}
		else if(commandString.equals("stopAllMonitorsOnSelectedInstance")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				String instanceName = splitMonitor[2];
					
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = stopAllMonitorsOnSelectedInstance");
				
				String TierServerInstance = tierName + ">" + serverName + ">" + instanceName;
				// Stops every monitor under the three-segment instance target.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.STOP_MONITOR,Start.AllMon,"NA","NA",TierServerInstance,
						"All monitors on selected Instance not stopped successfully due to :",
						"All monitors on selected Instance stopped successfully.",
						"Stopping all monitors on selected Instance.....");
			
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = stopAllMonitorsOnSelectedInstance, Exception - ", e);
			}
		}
		else if(commandString.equals("restartSelectedMonitorOnSelectedInstance")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				String instanceName = splitMonitor[2];
					
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = restartSelectedMonitorOnSelectedInstance");
				
				String TierServerInstance = tierName + ">" + serverName + ">" + instanceName;
				// Restarts the named monitor with GroupMon on the instance path.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.RESTART_MONITOR,Start.GroupMon,nodeName,"NA",TierServerInstance,
						"Selected monitor on Selected Instance not restarted successfully due to :",
						"Selected monitor on Selected Instance restarted successfully.",
						"Restarting selected monitor on Selected Instance.....");
					
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = restartSelectedMonitorOnSelectedInstance, Exception - ", e);
			}
		}
		else if(commandString.equals("restartAllMonitorsOnSelectedInstance")){
			try{
				String[] splitMonitor = nodePath.split(">");
				String tierName = splitMonitor[0];
				String serverName = splitMonitor[1];
				String instanceName = splitMonitor[2];
					
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "performMonitorOperation", "", "", "Method Called. command name = restartAllMonitorsOnSelectedInstance");
				
				String TierServerInstance = tierName + ">" + serverName + ">" + instanceName;
				// This is the last branch. Any command not matched above, including every
				// legacy-view command string, leaves this method without a call to leftPaneObj.
				leftPaneObj.addKeywordForRunTimeMonitor(Start.RESTART_MONITOR,Start.AllMon,"NA","NA",TierServerInstance,
						"All monitors on selected Instance not restarted successfully due to :",
						"All monitors on selected Instance restarted successfully.",
						"Restarting all monitors on selected Instance.....");
			
			}catch (Exception e) {
				Log.stackTraceLog(className, "performMonitorOperation", "", "", "command name = restartAllMonitorsOnSelectedInstance, Exception - ", e);
			}
		}	
	}
}
