package pacServletClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * ServletReport's commands to the controller's NetstormServlet, against a tiny HTTP server that
 * plays the servlet: it answers RUN_CMD with the command's output lines and DOWNLOAD_FILE with the
 * file's bytes.
 */
public class ClientServletReportTest
{
  private HttpServer server;
  private URL codeBase;
  private Vector lastRequest;
  private String lastPath;

  @Before
  public void startServer() throws Exception
  {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // Any exception in reading or answering ends in a 500 with no body (length -1).
    server.createContext("/", exchange -> {
      try
      {
        lastPath = exchange.getRequestURI().getPath();
        // The request body is a serialized Vector; its first element names the command.
        lastRequest = (Vector)new ObjectInputStream(exchange.getRequestBody()).readObject();
        Object answer = null;
        if(lastRequest.get(0).equals("RUN_CMD"))
        {
          Vector out = new Vector();
          // Echoes elements 1 and 2, the command and its arguments, as the single output line.
          out.add(lastRequest.get(1) + " " + lastRequest.get(2));
          answer = out;
        }
        else if(lastRequest.get(0).equals("DOWNLOAD_FILE") && lastRequest.get(1).equals("/logs/TR5/x.tar"))
          answer = new byte[] {1, 2, 3};
        // Length 0 makes the response chunked, since the serialized size is not known in advance.
        exchange.sendResponseHeaders(200, 0);
        ObjectOutputStream oos = new ObjectOutputStream(exchange.getResponseBody());
        oos.writeObject(answer);
        oos.close();
      }
      catch(Exception e)
      {
        exchange.sendResponseHeaders(500, -1);
      }
      // Closed on both paths, so the client never waits on an open exchange.
      exchange.close();
    });
    server.start();
    codeBase = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/netstorm/realTimeGraph/client/");
  }

  @After
  public void stopServer()
  {
    // Stops at once, with no delay for open exchanges.
    server.stop(0);
  }

  @Test
  public void runCmdSendsTheCommandAndReturnsItsOutput()
  {
    StringBuffer err = new StringBuffer();
    Vector out = new ServletReport().runCmd(codeBase, "../../NetstormServlet", "nsu_stop_test", "-s 5", "", 0, "user1", null, err);
    // "../../NetstormServlet" resolved against the code base /netstorm/realTimeGraph/client/
    // climbs two levels to /netstorm/NetstormServlet.
    assertEquals("/netstorm/NetstormServlet", lastPath);
    // The request carries the user name at index 5.
    assertEquals("user1", lastRequest.get(5));
    assertEquals("nsu_stop_test -s 5", out.get(0));
  }

  @Test
  public void downloadedFileIsWrittenOnTheClientAndAMissingOneFails() throws Exception
  {
    File target = File.createTempFile("servletreport", ".tar");
    target.deleteOnExit();
    StringBuffer err = new StringBuffer();
    assertTrue(new ServletReport().downloadTarFileFromServer(codeBase, "../../NetstormServlet", "/logs/TR5/x.tar", target.getPath(), err));
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(target.toPath()));
    assertFalse(new ServletReport().downloadTarFileFromServer(codeBase, "../../NetstormServlet", "/logs/TR5/none.tar", target.getPath(), err));
  }
}
