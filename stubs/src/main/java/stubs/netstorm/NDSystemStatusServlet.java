/*
 * STAND-IN for NDSystemStatusServlet, the servlet of the public (central) dashboard of another data
 * center, to which this server posts its KPI data and system status (KPIDataGenerator,
 * NDClientEntityDataProcessor through pacServletClient.NDSystemStatusHttpClient). The central
 * dashboard is not part of this project. This stand-in takes the same requests (one Java-serialized
 * object), keeps the last object received of each type, and answers with an acknowledgement naming
 * what it received; an unreadable request is answered with HTTP 400.
 */
package stubs.netstorm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import pac1.Bean.Log;

public class NDSystemStatusServlet extends HttpServlet
{
  private static final long serialVersionUID = -2384196016211590173L;
  private static String className = "NDSystemStatusServlet";

  /** The last object received, by class name. */
  static final ConcurrentHashMap<String, Object> lastReceived = new ConcurrentHashMap<String, Object>();

  @Override
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    Object received;
    try
    {
      received = new ObjectInputStream(request.getInputStream()).readObject();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "doPost", "", "", "Exception - ", e);
      response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Request is not a serialized object.");
      return;
    }
    String type = received == null ? "null" : received.getClass().getName();
    if(received != null)
      lastReceived.put(type, received);
    Log.debugLog(className, "doPost", "", "", "Received " + type + " from " + request.getRemoteAddr());

    response.setContentType("application/x-java-serialized-object");
    ObjectOutputStream oos = new ObjectOutputStream(response.getOutputStream());
    oos.writeObject("Received " + type + " at " + System.currentTimeMillis());
    oos.flush();
  }
}
