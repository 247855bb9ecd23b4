package pac1.Bean;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Reads the client context sent by the web client in the "cctx" request header: a JSON object
 * ("pk" = product key, "u" = user name, ...), sent as it is, URL-encoded or Base64-encoded.
 */
public class FetchCctxFromHeader
{
  private static final String className = "FetchCctxFromHeader";

  /** The header's fields; null when the header is absent or not a JSON object. */
  public static <V> HashMap<String, V> getCCTX(String cctx)
  {
    if (cctx == null || cctx.trim().equals(""))
      return null;
    try
    {
      String json = cctx.trim();
      if (json.startsWith("%"))
        json = URLDecoder.decode(json, "UTF-8");
      else if (!json.startsWith("{"))
        json = new String(Base64.getDecoder().decode(json), "UTF-8");
      Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
      // Values are JSON values (mostly text); the caller names the value type it reads.
      return new Gson().fromJson(json, type);
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getCCTX", "", "", "Invalid cctx header = " + cctx + ", Exception - " + e);
      return null;
    }
  }
}
