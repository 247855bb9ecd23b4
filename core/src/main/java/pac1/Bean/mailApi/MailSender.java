/*
 * Sends one HTML mail over a plain socket by speaking SMTP step by step: greeting, EHLO, optional
 * AUTH LOGIN, MAIL FROM, one RCPT TO per To and Cc address, DATA with headers and body, then QUIT.
 * setSmtpProperty must be called before sendMail. Each call to it or to setReciepients appends
 * addresses to lists kept on the instance. Every command waits for its reply through expect. An
 * unexpected code or a closed connection throws, which sendMail logs and reports as false.
 */
package pac1.Bean.mailApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import pac1.Bean.Log;

/**
 * Sends an HTML mail through an SMTP server (plain SMTP, with AUTH LOGIN when a password is set).
 * The server, sender and first recipient are set with setSmtpProperty; more recipients with
 * setReciepients.
 */
public class MailSender
{
  private static final String className = "MailSender";
  /**
   * Applied to every reply read, so a silent server makes readLine throw after 30 seconds and the
   * send fails.
   */
  private static final int TIMEOUT_MS = 30000;

  private String host = null;
  private int port = 25;
  private String from = null;
  private String password = null;
  /**
   * To addresses in the order added; they are used both in the envelope and in the To header.
   */
  private ArrayList<String> recipients = new ArrayList<String>();
  /**
   * Cc addresses get a RCPT TO like the To list, but appear only in the Cc header.
   */
  private ArrayList<String> ccRecipients = new ArrayList<String>();

  public void setSmtpProperty(String host, int port, String from, String password, String to, String cc)
  {
    this.host = host;
    this.port = port;
    this.from = from;
    this.password = password;
    setReciepients(to);
    // The cc value is stored as one address string, not split; null or blank adds nothing.
    if(cc != null && cc.trim().length() > 0)
      ccRecipients.add(cc.trim());
  }

  public void setReciepients(String to)
  {
    if(to != null && to.trim().length() > 0)
      recipients.add(to.trim());
  }

  /**
   * Sends the mail; true when the server accepted it.
   */
  public boolean sendMail(String subject, String htmlBody)
  {
    // Checked before any socket is opened; a null password is allowed and just skips
    // authentication.
    if(host == null || host.trim().length() == 0 || from == null || recipients.size() == 0)
    {
      Log.errorLog(className, "sendMail", "", "", "Mail settings are not complete. host = " + host + ", from = " + from + ", recipients = " + recipients);
      return false;
    }

    try(Socket socket = new Socket(host, port))
    {
      socket.setSoTimeout(TIMEOUT_MS);
      BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      Writer writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);

      // The server speaks first with a 220 greeting, which must be consumed before EHLO.
      expect(reader, 220);
      command(writer, reader, "EHLO localhost", 250);
      if(password != null && password.length() > 0)
      {
        // Each 334 prompt is answered with one Base64 line, first the sender address as user name,
        // then the password; 235 means accepted.
        command(writer, reader, "AUTH LOGIN", 334);
        command(writer, reader, base64(from), 334);
        command(writer, reader, base64(password), 235);
      }
      command(writer, reader, "MAIL FROM:<" + from + ">", 250);
      ArrayList<String> allRecipients = new ArrayList<String>(recipients);
      allRecipients.addAll(ccRecipients);
      // If any To or Cc address is refused, the exception aborts the whole send.
      for(String recipient : allRecipients)
        command(writer, reader, "RCPT TO:<" + recipient + ">", 250);
      command(writer, reader, "DATA", 354);

      StringBuilder message = new StringBuilder();
      message.append("From: ").append(from).append("\r\n");
      message.append("To: ").append(String.join(", ", recipients)).append("\r\n");
      if(ccRecipients.size() > 0)
        message.append("Cc: ").append(String.join(", ", ccRecipients)).append("\r\n");
      message.append("Subject: ").append(subject).append("\r\n");
      message.append("MIME-Version: 1.0\r\n");
      message.append("Content-Type: text/html; charset=UTF-8\r\n\r\n");
      // Body lines are rejoined with CRLF, and a line starting with '.' gets an extra dot so it is
      // not read as end of data, e.g. ".x" is sent as "..x".
      for(String line : htmlBody.split("\r?\n"))
        message.append(line.startsWith(".") ? "." + line : line).append("\r\n");
      // command adds CRLF, so the message ends with CRLF.CRLF, the terminator the server answers
      // with 250.
      message.append(".");
      command(writer, reader, message.toString(), 250);
      command(writer, reader, "QUIT", 221);
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "sendMail", "", "", "Error in sending mail to " + recipients + " - ", e);
      return false;
    }
  }

  private static String base64(String value)
  {
    return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
  }

  private static void command(Writer writer, BufferedReader reader, String line, int expectedCode) throws Exception
  {
    writer.write(line + "\r\n");
    writer.flush();
    expect(reader, expectedCode);
  }

  /**
   * Reads a (possibly multi-line) reply and fails when its code is not the expected one.
   */
  private static void expect(BufferedReader reader, int expectedCode) throws Exception
  {
    String line;
    do
    {
      line = reader.readLine();
      if(line == null)
        throw new Exception("SMTP server closed the connection");
    }
    while(line.length() > 3 && line.charAt(3) == '-');

    if(!line.startsWith(String.valueOf(expectedCode)))
      throw new Exception("Unexpected SMTP reply: " + line);
  }
}
