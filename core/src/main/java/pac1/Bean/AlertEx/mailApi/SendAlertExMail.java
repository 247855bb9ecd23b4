/*
 * Speaks SMTP directly over a socket with no mail library. sendMail opens the connection with
 * openSocket, then walks the protocol steps through command, which sends one line and checks the
 * code of the reply that reply reads. All server settings come from the static fields of
 * SetExMailProperty, so they must be loaded, as sendTestMail does first, before a send uses them.
 */
package pac1.Bean.AlertEx.mailApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.Base64;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.Log;

/**
 * Sends the alert mails over SMTP to the server of SetExMailProperty (SSL when its secure connection
 * type is 1), logging in with the sender's name and password when a password is set.
 */
public class SendAlertExMail
{

  private static String className = "SendAlertExMail";

  private static Socket openSocket() throws Exception
  {
    if (SetExMailProperty.getUseSecureConType() != 1)
      return new Socket(SetExMailProperty.getHostName(), SetExMailProperty.getSmtpPort());
    SSLSocket sslSocket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(SetExMailProperty.getHostName(), SetExMailProperty.getSmtpPort());
    SSLParameters params = sslSocket.getSSLParameters();
    // Makes the TLS handshake check that the server certificate matches the host name, as HTTPS
    // clients do.
    params.setEndpointIdentificationAlgorithm("HTTPS");
    sslSocket.setSSLParameters(params);
    return sslSocket;
  }

  public static boolean sendTestMail(AlertSetting alertSetting, String mailTo)
  {
    new SetExMailProperty(SetExMailProperty.getProductName()).setSmtpProperty(alertSetting);
    return sendMail(mailTo, "Test mail from " + SetExMailProperty.getProductName(), "This is a test mail of the alert mail settings.");
  }

  private static String reply(BufferedReader in) throws Exception
  {
    String line = in.readLine();
    // Multi-line replies put '-' after the three-digit code on every line but the last, e.g.
    // "250-SIZE" then "250 OK"; only the last line is returned.
    while (line != null && line.length() > 3 && line.charAt(3) == '-')
      line = in.readLine();
    if (line == null)
      throw new Exception("SMTP server closed the connection");
    return line;
  }

  private static void command(Writer out, BufferedReader in, String cmd, String expected) throws Exception
  {
    // A null command sends nothing and only reads a reply, which is how the server greeting is
    // checked.
    if (cmd != null)
    {
      out.write(cmd + "\r\n");
      out.flush();
    }
    String line = reply(in);
    // A prefix match, so an expected "25" accepts both 250 and 251 for RCPT.
    if (!line.startsWith(expected))
      throw new Exception("SMTP " + (cmd == null ? "greeting" : cmd.split(" ")[0]) + " failed: " + line);
  }

  /** Sends a plain text mail to the comma separated addresses; false when it could not be sent. */
  public static synchronized boolean sendMail(String mailTo, String subject, String body)
  {
    if (mailTo == null || mailTo.trim().equals(""))
      return false;
    String from = SetExMailProperty.getSender().equals("") ? "alert@" + SetExMailProperty.getHostName() : SetExMailProperty.getSender();
    try (Socket socket = openSocket())
    {
      // Each read waits at most 30 seconds; a timeout lands in the catch and the method returns
      // false.
      socket.setSoTimeout(30000);
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
      Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
      command(out, in, null, "220");
      command(out, in, "EHLO " + SetExMailProperty.getIdcName(), "250");
      if (!SetExMailProperty.getPassword().equals(""))
      {
        command(out, in, "AUTH LOGIN", "334");
        // AUTH LOGIN takes the user name and then the password, each Base64 encoded on its own
        // line; 235 means the login succeeded.
        command(out, in, Base64.getEncoder().encodeToString(SetExMailProperty.getSender().getBytes("UTF-8")), "334");
        command(out, in, Base64.getEncoder().encodeToString(SetExMailProperty.getPassword().getBytes("UTF-8")), "235");
      }
      command(out, in, "MAIL FROM:<" + from + ">", "250");
      for (String to : mailTo.split("[,;]"))
        if (!to.trim().equals(""))
          command(out, in, "RCPT TO:<" + to.trim() + ">", "25");
      command(out, in, "DATA", "354");
      out.write("From: " + from + "\r\nTo: " + mailTo + "\r\nSubject: " + subject + "\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
      // For the \n line breaks getMailBody writes, a '.' after a break becomes '..', so a body
      // line of a single dot cannot end the data early.
      out.write(body.replace("\r\n.", "\r\n..").replace("\n.", "\n.."));
      // command appends CRLF, so this sends CRLF '.' CRLF, ending the data even when the body has
      // no final line break.
      command(out, in, "\r\n.", "250");
      command(out, in, "QUIT", "221");
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "sendMail", "", "", "Mail to " + mailTo + " could not be sent through " + SetExMailProperty.getHostName() + ":" + SetExMailProperty.getSmtpPort(), e);
      return false;
    }
  }
}
