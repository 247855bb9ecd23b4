/*
 * Sends one Java-serialized object to a servlet with an HTTP POST and reads back the one
 * serialized object that the servlet writes. The servlet's URL is the base URL with the servlet
 * path appended. Both post methods hand off to getDataFromServlet. That method connects directly,
 * or through an HTTP proxy when the constructor set one, adding Basic proxy credentials when a
 * user name is set. No failure is thrown to the caller: the method returns null and appends the
 * reason to the caller's errMsg buffer.
 */
package pacServletClient;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Base64;

import pac1.Bean.Log;

/**
 * HTTP client of the servlets of another data center (its NDSystemStatusServlet, its
 * DashBoardServerServlet): posts a serialized object to base URL + servlet path, directly or
 * through an HTTP proxy (with proxy user and password), and returns the object the servlet writes
 * back, or null with the reason in errMsg.
 */
public class NDSystemStatusHttpClient
{
  private static String className = "NDSystemStatusHttpClient";

  /**
   * Above zero, every post is logged before it is sent, together with the proxy in use.
   */
  private int debugLevel = 0;
  private String httpProxyIP = null;
  private int httpProxyPort = -1;
  private String userName = null;
  private String password = null;

  public NDSystemStatusHttpClient(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  /**
   * A null or blank proxy host makes every post go direct, whatever port, user and password are
   * given.
   */
  public NDSystemStatusHttpClient(int debugLevel, String httpProxyIP, int httpProxyPort, String userName, String password)
  {
    this.debugLevel = debugLevel;
    this.httpProxyIP = httpProxyIP;
    this.httpProxyPort = httpProxyPort;
    this.userName = userName;
    this.password = password;
  }

  public Object postKPIDataRequest(URL urlBase, String servletName, Object dataObj, StringBuffer errMsg)
  {
    return getDataFromServlet(urlBase, servletName, dataObj, errMsg);
  }

  public Object postSystemStatusData(URL urlBase, String servletName, Object dataObj, StringBuffer errMsg)
  {
    return getDataFromServlet(urlBase, servletName, dataObj, errMsg);
  }

  public Object getDataFromServlet(URL urlBase, String servletName, Object dataObj, StringBuffer errMsg)
  {
    HttpURLConnection con = null;
    try
    {
      // The two parts are joined as plain strings, so the slash between them must come from one
      // side: base /app/ plus name Srv gives /app/Srv.
      URL url = new URL(urlBase.toString() + servletName);
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getDataFromServlet", "", "", "Posting " + dataObj + " to " + url + (httpProxyIP != null ? " through proxy " + httpProxyIP + ":" + httpProxyPort : ""));

      if(httpProxyIP != null && httpProxyIP.trim().length() > 0)
      {
        con = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(httpProxyIP.trim(), httpProxyPort)));
        // Proxy-Authorization is sent only when a user name is set, and a null password is encoded
        // as empty: user u with no password sends the Base64 of "u:".
        if(userName != null && userName.length() > 0)
          con.setRequestProperty("Proxy-Authorization", "Basic " + Base64.getEncoder().encodeToString((userName + ":" + (password == null ? "" : password)).getBytes("UTF-8")));
      }
      else
        con = (HttpURLConnection) url.openConnection();

      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setDoInput(true);
      con.setUseCaches(false);
      con.setRequestProperty("Content-Type", "application/octet-stream");

      // The body is written and closed before getResponseCode is called. The servlet is expected
      // to answer with a serialized object as well.
      ObjectOutputStream oos = new ObjectOutputStream(con.getOutputStream());
      oos.writeObject(dataObj);
      oos.flush();
      oos.close();

      int responseCode = con.getResponseCode();
      // Any status other than 200 returns null without the body being read, and errMsg says which
      // status came back.
      if(responseCode != HttpURLConnection.HTTP_OK)
      {
        errMsg.append("Servlet " + url + " answered HTTP " + responseCode);
        return null;
      }
      ObjectInputStream ois = new ObjectInputStream(con.getInputStream());
      Object response = ois.readObject();
      ois.close();
      return response;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDataFromServlet", "", "", "Exception - ", e);
      // The stack trace goes to the log and a short reason goes to errMsg, but the caller sees
      // null in both this case and the non-200 case.
      errMsg.append("Error in posting data to " + urlBase + servletName + ". " + e.getMessage());
      return null;
    }
    finally
    {
      // The connection is disconnected on success, on an exception and on the non-200 return
      // alike.
      if(con != null)
        con.disconnect();
    }
  }
}
