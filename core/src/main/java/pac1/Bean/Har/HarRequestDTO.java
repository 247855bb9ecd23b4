package pac1.Bean.Har;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.ws.rs.core.MultivaluedMap;

/**
 * The query parameters of a HAR report request: each by name, and an entity tag key for the
 * browser's cache that is the same for the same parameters (in any order) and differs otherwise.
 */
public class HarRequestDTO
{
  private TreeMap<String, List<String>> parameters = new TreeMap<String, List<String>>();

  public HarRequestDTO(MultivaluedMap<String, String> queryParams)
  {
    if(queryParams != null)
      for(Map.Entry<String, List<String>> entry : queryParams.entrySet())
        parameters.put(entry.getKey(), entry.getValue());
  }

  /** The first value of the parameter, null when it is not given. */
  public String getParameter(String name)
  {
    List<String> values = parameters.get(name);
    return (values == null || values.isEmpty()) ? null : values.get(0);
  }

  /** The key: the prefix and a digest of the parameters. */
  public String etagKey(String prefix)
  {
    try
    {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(toString().getBytes(StandardCharsets.UTF_8));
      return prefix + "_" + String.format("%064x", new BigInteger(1, digest));
    }
    catch(Exception e)
    {
      return prefix + "_" + toString().hashCode();
    }
  }

  public String toString()
  {
    return "HarRequestDTO " + parameters;
  }
}
