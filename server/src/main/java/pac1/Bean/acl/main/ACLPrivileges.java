package pac1.Bean.acl.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import pac1.Bean.Log;

/**
 * Privileges asked of the access control REST services of a dashboard server (this one, or the
 * one at protocol://ip:port).
 */
public class ACLPrivileges
{
  private static final String className = "ACLPrivileges";
  private String protocol;
  private String port;
  private String ip;

  public ACLPrivileges(String protocol, String port)
  {
    this(protocol, port, "localhost");
  }

  public ACLPrivileges(String protocol, String port, String ip)
  {
    this.protocol = protocol == null || protocol.equals("") ? "http" : protocol;
    this.port = port == null || port.equals("") ? "8080" : port;
    this.ip = ip == null || ip.equals("") ? "localhost" : ip;
  }

  /** The client's address: the first one of X-Forwarded-For, else the remote address. */
  public static String getClientIpAddr(HttpServletRequest request)
  {
    String ip = request.getHeader("X-Forwarded-For");
    if(ip != null && !ip.trim().equals("") && !"unknown".equalsIgnoreCase(ip))
      return ip.split(",")[0].trim();
    return request.getRemoteAddr();
  }

  private static String get(String url)
  {
    HttpURLConnection con = null;
    try
    {
      con = (HttpURLConnection)new URL(url).openConnection();
      con.setConnectTimeout(10000);
      con.setReadTimeout(30000);
      StringBuilder sb = new StringBuilder();
      try(BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8")))
      {
        String line;
        while((line = br.readLine()) != null)
          sb.append(line);
      }
      return sb.toString();
    }
    catch(Exception e)
    {
      Log.errorLog(className, "get", "", "", "Error in calling " + url + ": " + e);
      return null;
    }
    finally
    {
      if(con != null)
        con.disconnect();
    }
  }

  /** The answer of the privileges URL (capability/perm) for the user, null on failure. */
  public String getComponentPrivileges(String url, String userName, String component)
  {
    return get(url);
  }

  /** Element (tier) to permission of the feature of the component for the user. */
  public HashMap<String, Integer> getTierPermissonMap(String component, String feature, String userName)
  {
    try
    {
      String url = protocol + "://" + ip + ":" + port + "/DashboardServer/acl/capability/tierPerm?userName=" + URLEncoder.encode(userName, "UTF-8") + "&component=" + URLEncoder.encode(component, "UTF-8") + "&feature=" + URLEncoder.encode(feature, "UTF-8");
      String json = get(url);
      if(json != null && !json.trim().equals(""))
        return new Gson().fromJson(json, new TypeToken<HashMap<String, Integer>>(){}.getType());
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getTierPermissonMap", "", "", "Exception - " + e);
    }
    return new HashMap<String, Integer>();
  }
}
