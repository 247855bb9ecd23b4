package pac1.Bean;

/**
 * The HTTP proxy the client is to use for its requests to the server (set by the client at start
 * from its proxy parameter: ip, port, user, password).
 */
public class HTTPProxy
{
  public static String PROXY_IP = null;
  public static String PROXY_PORT = null;
  public static String USERNAME = null;
  public static String PASSWORD = null;
}
