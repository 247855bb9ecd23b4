package pacServletClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import pac1.Bean.Log;

/**
 * Talks to the controller's servlets (NetstormServlet, DashBoardServlet): posts a Java-serialized
 * object (for NetstormServlet a Vector: the command name followed by its arguments) and returns
 * the object the servlet writes back.
 */
public class ServletCom
{
  private static String className = "ServletCom";

  public ServletCom()
  {
  }

  /**
   * servletParametersData: element 0 is the command, the rest are its arguments.
   * Returns the servlet's answer, or null with the reason appended to errMsg.
   */
  public Object getDataFromServlet(URL urlCodeBase, String servletPath, Vector servletParametersData, StringBuffer errMsg)
  {
    return postObject(urlCodeBase, servletPath, servletParametersData, errMsg);
  }

  static public Object postObject(URL urlCodeBase, String servletPath, Object requestObj, StringBuffer errMsg)
  {
    HttpURLConnection con = null;
    try
    {
      URL url = new URL(urlCodeBase, servletPath);
      Log.debugLog(className, "postObject", "", "", "Sending request to " + url + ", request = " + requestObj);

      con = (HttpURLConnection) url.openConnection();
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setDoInput(true);
      con.setUseCaches(false);
      con.setRequestProperty("Content-Type", "application/x-java-serialized-object");

      ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(con.getOutputStream()));
      oos.writeObject(requestObj);
      oos.flush();
      oos.close();

      int code = con.getResponseCode();
      if(code != HttpURLConnection.HTTP_OK)
      {
        errMsg.append("Servlet returned HTTP " + code + " for " + url);
        Log.errorLog(className, "postObject", "", "", errMsg.toString());
        return null;
      }

      ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(con.getInputStream()));
      Object response = ois.readObject();
      ois.close();
      return response;
    }
    catch(Exception e)
    {
      if(errMsg != null)
        errMsg.append("Error in communicating with servlet " + servletPath + ". " + e);
      Log.stackTraceLog(className, "postObject", "", "", "Exception - ", e);
      return null;
    }
    finally
    {
      if(con != null)
        con.disconnect();
    }
  }
}
