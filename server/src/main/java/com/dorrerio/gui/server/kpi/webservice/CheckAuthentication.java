/*
 * Tests whether the KPI request endpoint on a given host and port accepts a POST, either directly
 * or through an HTTP proxy with credentials. The outcome is reported as a string rather than
 * thrown. A failure comes back as either an HTTP status message or a full stack trace.
 */
package com.dorrerio.gui.server.kpi.webservice;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CheckAuthentication 
{
  private static final Logger logger = LogManager.getLogger(CheckAuthentication.class);
  public CheckAuthentication()
  {
    
  }
  
  public String checkAuthenticate(String ndPublicIP,String ndPublicport,String proxy_IP,String proxy_port, String proxy_username, String proxy_pass)
  {
    HttpURLConnection con = null;

    try
    {
      // The authenticator returns the given username and password when the proxy or server asks
      // for credentials. It is attached to this one connection rather than installed JVM-wide.
      Authenticator auth = new Authenticator() 
      {
        @Override
        public PasswordAuthentication getPasswordAuthentication() 
        {
          return new PasswordAuthentication(proxy_username, proxy_pass.toCharArray());
        }
      };

      // Port 80 is used when no proxy port is given. A non-numeric port throws
      // NumberFormatException, which the catch below returns as a stack trace.
      int port = 80;
      if (proxy_port != null && !proxy_port.equals(""))
        port = Integer.parseInt(proxy_port);
      
      logger.debug("ndPublicIP == {}, ndPublicPort = {}, proxy_username = {}, proxy_IP = {}, port = {}",ndPublicIP, ndPublicport, proxy_username, proxy_IP, port);
      Proxy proxy = null;

      // Only an empty proxy IP means a direct connection; any other value routes through an HTTP
      // proxy at that host and the port worked out above.
      if("".equals(proxy_IP))
      {
        proxy = Proxy.NO_PROXY;
      }
      else
      {
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy_IP, port)); 
      }

      URL url = new URL("http://" + ndPublicIP + ":" + ndPublicport + "/DashboardServer/RestService/KPIWebService/requestKPIData");
      con = (HttpURLConnection) url.openConnection(proxy);
      con.setAuthenticator(auth);

      con.setRequestMethod("POST");
      
      con.connect();
      int responseCode = con.getResponseCode();
      // Status 400 and above counts as failure, while lower codes fall through to the success
      // message. The finally block disconnects before either return.
      if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST)
        return("Connection failed with response code " + responseCode + " " + con.getResponseMessage());
    }
    catch(Exception e)
    {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      e.printStackTrace(pw);
      String sStackTrace = sw.toString(); // stack trace as a string
      
      return(sStackTrace);
    }
    finally
    {
      if (con != null)
      {
        con.disconnect();
      }
    }
    
    return("ndPublic IP & Port = " + ndPublicIP + ":" + ndPublicport +
           ", proxy IP & Port = " + proxy_IP + ":" + proxy_port +
           ", proxy username & Password = " + proxy_username + ":" + proxy_pass +" Connection is making successfully...!!!");
  }

   public static void main(String args[])
  {
     // The first two arguments are required. The proxy settings are read by position and stay
     // empty strings when absent, so three arguments set only the proxy IP.
     String ndPublicIP = args[0];
     String ndPublicport = args[1];
     String proxy_IP = "";
     String proxy_port = "";
     String proxy_username =  "";
     String proxy_pass = "";
     
     if(args.length > 2)
     {
       proxy_IP = args[2];
       proxy_port = args.length > 3 ? args[3] : "";
       proxy_username = args.length > 4 ? args[4] : "";
       proxy_pass = args.length > 5 ? args[5] : "";
     }
    
    new CheckAuthentication();
 }
}
