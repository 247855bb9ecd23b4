package pac1.Bean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Calls to the SAAS master (SAASConfig SAAS_SERVER_URL) and to node controllers: query
 * parameters from a map, a body sent as JSON, the answer read as text (String.class) or from JSON.
 */
public class SAASUtil
{
  private static final String className = "SAASUtil";

  /** True when this controller runs in a SAAS deployment (SAAS_MODE 1 or 2). */
  public static boolean isSAASMODE()
  {
    return !SAASConfig.getValue("SAAS_MODE").equals("0");
  }

  /** True when this controller is a SAAS node whose users, groups and accounts are kept by the SAAS master (SAAS_MODE 1). */
  public static boolean isSAASNDEMode()
  {
    return SAASConfig.getValue("SAAS_MODE").equals("1");
  }

  /** Calls the path (e.g. /DashboardServer/acl/group/save) on the SAAS master; null on error. */
  public static Object saasCall(String path, String method, Map params, Object body, Class responseType)
  {
    String base = SAASConfig.getValue("SAAS_SERVER_URL");
    if (base.equals(""))
    {
      Log.errorLog(className, "saasCall", "", "", "SAAS_SERVER_URL is not set. Cannot call " + path);
      return null;
    }
    return call(base + path, method, params, body, responseType);
  }

  /** Calls the URL path on a node controller reached by its DNS name; null on error. */
  public static Object saasCallForNodeController(String dnsName, String path, String method, Map params, Object body, Class responseType)
  {
    String host = dnsName.startsWith("http") ? dnsName : "https://" + dnsName;
    return call(host + path, method, params, body, responseType);
  }

  private static Object call(String url, String method, Map params, Object body, Class responseType)
  {
    HttpURLConnection con = null;
    try
    {
      StringBuilder fullUrl = new StringBuilder(url);
      if (params != null && !params.isEmpty())
      {
        char sep = url.contains("?") ? '&' : '?';
        for (Object key : params.keySet())
        {
          Object value = params.get(key);
          fullUrl.append(sep).append(URLEncoder.encode(key.toString(), "UTF-8")).append('=')
              .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
          sep = '&';
        }
      }
      Gson gson = new Gson();
      con = (HttpURLConnection) new URL(fullUrl.toString()).openConnection();
      con.setRequestMethod(method.toUpperCase());
      con.setConnectTimeout(30000);
      con.setReadTimeout(120000);
      con.setRequestProperty("Accept", "application/json, text/plain");
      if (body != null)
      {
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json");
        byte[] data = (body instanceof String ? (String) body : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        try (OutputStream os = con.getOutputStream())
        {
          os.write(data);
        }
      }
      int code = con.getResponseCode();
      InputStream is = code < 400 ? con.getInputStream() : con.getErrorStream();
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      if (is != null)
      {
        try (InputStream in = is)
        {
          byte[] buf = new byte[8192];
          int n;
          while ((n = in.read(buf)) > 0)
            bos.write(buf, 0, n);
        }
      }
      String text = new String(bos.toByteArray(), StandardCharsets.UTF_8);
      if (code >= 400)
      {
        Log.errorLog(className, "call", "", "", "Call to " + url + " failed with HTTP " + code + ": " + text);
        return null;
      }
      if (responseType == null || responseType == String.class)
        return text;
      return gson.fromJson(text, responseType);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "call", "", "", "Call to " + url + " failed. Exception - ", e);
      return null;
    }
    finally
    {
      if (con != null)
        con.disconnect();
    }
  }
}
