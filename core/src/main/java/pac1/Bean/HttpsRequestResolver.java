/*
 * Installs, on a single HTTPS connection, a TLS socket factory whose trust manager accepts every
 * server certificate chain, and a host name verifier that accepts every host. Only the passed
 * connection is changed; the JVM-wide defaults are left as they are.
 */
package pac1.Bean;

import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Lets HTTPS requests of this program reach servers with self-signed certificates.
 */
public class HttpsRequestResolver
{
  private static final String className = "HttpsRequestResolver";

  /** Makes the given connection, if it is an HTTPS one, accept any certificate and host name (that connection only). */
  public static void disableSslVerification(HttpURLConnection connection)
  {
    // Plain HTTP connections have no TLS settings, so they are returned untouched.
    if (!(connection instanceof HttpsURLConnection))
      return;
    try
    {
      // An X509TrustManager accepts a chain by returning without throwing, so these empty check
      // methods accept any chain; the empty issuer list names no accepted authority.
      TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager()
      {
        public X509Certificate[] getAcceptedIssuers()
        {
          return new X509Certificate[0];
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType)
        {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType)
        {
        }
      }};
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // A null key manager array means no client certificate is offered; the context has to be
      // initialised before its socket factory is taken.
      sslContext.init(null, trustAllCerts, new SecureRandom());
      ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
      HostnameVerifier allHostsValid = (hostname, session) -> true;
      ((HttpsURLConnection) connection).setHostnameVerifier(allHostsValid);
    }
    catch (Exception e)
    {
      // Failures are only logged, and the connection keeps whatever was set before the failure.
      Log.stackTraceLog(className, "disableSslVerification", "", "", "Exception - ", e);
    }
  }
}
