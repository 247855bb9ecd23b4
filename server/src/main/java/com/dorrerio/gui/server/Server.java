/*
 * Opens a listening TCP socket on the configured client port, retrying and then exiting the
 * process if it cannot bind, and gives each accepted connection to a ClientHandler on its own
 * thread. main loads the configuration, starts the NetstormListener reader thread, optionally
 * starts a KPIDataGenerator fed by that listener, then accepts clients forever.
 * startClientListener runs the same accept loop on a daemon thread for an embedding startup. Both
 * use the static serverSocket, which startServerSocket must open first and closeSocket closes.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.entity.NDPublicInfo;

import java.net.ServerSocket;
import java.net.Socket;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class Server {
	
	/**
	 * Gates the logging below: above 0 logs the port, above 2 the KPI start, above 4 per-attempt
	 * and per-connection detail.
	 */
	static byte webDashboardDebugLevel = (byte) ModuleDebugLevel.webDashboardLogs;
	public static NDPublicInfo ndPublicInfoObj = null;
	/**
	 * Set only by startServerSocket and read by both accept loops and closeSocket.
	 */
	static ServerSocket serverSocket = null;
	static String className = "Server";
	public static EntityAlertManager entityAlertManager = null;
	public static int debugLevel = 0;
	
	private static void startServerSocket()
	{
		String serverPort;
		int portClient;
		int i = 0;
		// With the loop running while i <= 5, the bind is tried up to 6 times with 5 sleeps of 5
		// seconds between them, so about 25 seconds pass before the exit.
		int retries = 5;
		
		serverPort = Config.getValue("portClient");
		
		// A missing or non-numeric portClient makes parseInt throw, which is not caught here.
		portClient = Integer.parseInt(serverPort);
		
		if (webDashboardDebugLevel > 0)
			Log.debugLogAlways(className, "startServerSocket", "", "", "Server is listening for client on port " + portClient);

		while (i <= retries)
		{
			// Cleared each attempt so a failed bind leaves no earlier value behind.
			serverSocket = null;
			try
			{
				serverSocket = new ServerSocket(portClient);
				if (webDashboardDebugLevel > 4)
					Log.debugLogAlways(className, "startServerSocket", "", "", "Server socket opened successfully");
				break;
			}
			catch (Exception e)
			{
				Log.errorLog(className, "startServerSocket", "", "", "ServerSocket() Exception - " + e);
				// Reached on the last attempt (i is 5), so the process stops instead of sleeping
				// again.
				if (i >= retries)
				{
					if (webDashboardDebugLevel > 4)
						Log.errorLog(className, "startServerSocket", "", "", "Not able to open server socket. Exiting ...");
					System.exit(-1);
				}
				try
				{
					if (webDashboardDebugLevel > 4)
						Log.errorLog(className, "startServerSocket", "", "", "Sleeping for 5 seconds before retry number " + i);
					Thread.sleep(5000);
				}
				catch (Exception e1)
				{
					Log.errorLog(className, "startServerSocket", "", "", "Error in sleeping. Exception - " + e1);
				}
				i++;
			}
		}
	}
	
	public static void main(String[] args) 
	{
		Socket socket = null;
		Config.loadConfigFile();
		
		Config.logFilePrefix = "rtg";
		
		try
		{
			debugLevel = Integer.parseInt(Config.getValue("netstorm.execution.debugLevel"));
		}
		catch (Exception e)
		{
			// A missing or non-numeric setting falls back to 0.
			debugLevel = 0;
		}
	
		startServerSocket();

		//Reading data from NetStorm.
		NetstormListener nsListener = new NetstormListener();
		Thread nsListenerThread = new Thread(nsListener, "NetstormListener");
		nsListener.openDatagramSocket();
		nsListenerThread.start();

		//Starting KPI data center.
		String enableKPI = Config.getValue("netstorm.dashboard.enableKPI");
		// Only the value "1", after trimming, enables KPI; null or anything else skips it.
		if(enableKPI != null && enableKPI.trim().equals("1"))
		{
			if (webDashboardDebugLevel > 2)
				Log.debugLogAlways(className, "Server:main", "", "", "Enabling KPI Data Center.");
			KPIDataGenerator kpiDataGeneratorObj = new KPIDataGenerator(nsListener, debugLevel);
			Thread KPIDataGenerator = new Thread(kpiDataGeneratorObj, "KPIDataGeneratorThread");
			KPIDataGenerator.start();
			kpiDataGeneratorObj.setKpiDataGeneratorThread(KPIDataGenerator);
		}

		//Starting listener for client's connection.
		ClientHandler client = null;
		Thread clientThread = null;

		ndPublicInfoObj = new NDPublicInfo();
		
	
		while (true)
		{
			try 
			{
				client = null;
				clientThread = null;
				socket = null;
				// Blocks until a client connects; the loop never ends, so main never returns
				// normally.
				socket = serverSocket.accept();
						
				if (webDashboardDebugLevel > 4){
					Log.debugLogAlways(className, "main", "", "", "Connection accepted from client address " + socket.getInetAddress() + ":" + socket.getPort());
				}
				
				if (webDashboardDebugLevel > 4){
					Log.debugLogAlways(className, "main", "", "", "Address ==== " + socket.toString());
				}
				
				client = new ClientHandler(socket, nsListener, null);
				clientThread = new Thread(client, "ClientHandler-"+socket.toString());
				clientThread.start();
				client.setClientHandlerThread(clientThread);
			}
			catch (Exception e)
			{
				Log.errorLog(className, "main", "", "", "Exception - " + e);
				// Only the accepted connection is dropped; the listening socket stays open.
				if (socket != null && (clientThread == null || !clientThread.isAlive()))
				{
					// Skipped when the handler thread is already running, since that thread then
					// holds the socket.
					try
					{
						socket.close();
					}
					catch (Exception e1)
					{
						Log.errorLog(className, "main", "", "", "Exception - " + e1);
					}
				}
			}
		}
	}
	
	/**
	 * The client port of the web app's start (DashboardServerStartup): opens it as main does and
	 * accepts the dashboard clients on a thread of its own, one ClientHandler a connection over the
	 * given listener. Returns the port listened on.
	 */
	public static int startClientListener(final NetstormListener nsListener)
	{
		startServerSocket();
		// The local copy keeps this loop on the socket opened here even if the static field is
		// later replaced.
		final ServerSocket listening = serverSocket;
		Thread acceptThread = new Thread(() -> {
			// closeSocket ends this loop: the pending accept throws, the error is logged, and the
			// closed check then stops it.
			while (!listening.isClosed())
			{
				try
				{
					Socket socket = listening.accept();
					ClientHandler client = new ClientHandler(socket, nsListener, null);
					Thread clientThread = new Thread(client, "ClientHandler-"+socket.toString());
					clientThread.start();
					client.setClientHandlerThread(clientThread);
				}
				catch (Exception e)
				{
					Log.errorLog(className, "startClientListener", "", "", "Exception - " + e);
				}
			}
		}, "ClientListener");
		// As a daemon it does not keep the JVM running on its own.
		acceptThread.setDaemon(true);
		acceptThread.start();
		return listening.getLocalPort();
	}

	public static void closeSocket()
	{
		try
		{
			// Safe to call before any socket was opened.
			if (serverSocket != null)
				serverSocket.close();
		}
		catch (Exception e)
		{
			Log.errorLog(className, "closeSocket", "", "", "Exception - " + e);
		}
	}
}
