/*
 * Sends one JSON POST and returns the answer body as a String, or throws for a failed exchange. A
 * token file in workHome, when present, adds a bearer Authorization header. The connection is
 * released on every path, including the throwing ones.
 */
package com.dorrerio.token.implementation;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.dorrerio.token.dto.CavTokenRequest;
import com.dorrerio.token.interfaces.DorrerioTokenInterface;

/**
 * Posts the JSON payload to the URL, with the token of the file ".token" of the work home (when
 * there is one) as bearer authorization, and returns the answer's body.
 */
public class ProcessRequest implements DorrerioTokenInterface
{
  /**
   * The file is looked up directly under the workHome passed to processPostRequest.
   */
  public static final String TOKEN_FILE = ".token";

  @Override
  public Object processPostRequest(CavTokenRequest request, String workHome) throws Exception
  {
    HttpURLConnection con = (HttpURLConnection)new URL(request.getUrl()).openConnection();
    try
    {
      con.setRequestMethod("POST");
      // Connecting may take up to 10 seconds and each read up to 60 seconds before the call
      // throws.
      con.setConnectTimeout(10000);
      con.setReadTimeout(60000);
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "application/json");
      File tokenFile = new File(workHome, TOKEN_FILE);
      // Without the file no Authorization header is sent. The file's text is trimmed, so a
      // trailing newline does not become part of the token.
      if(tokenFile.exists())
        con.setRequestProperty("Authorization", "Bearer " + new String(Files.readAllBytes(tokenFile.toPath()), StandardCharsets.UTF_8).trim());
      try(OutputStream out = con.getOutputStream())
      {
        // A null payload is sent as an empty body.
        out.write((request.getPayload() == null ? "" : request.getPayload()).getBytes(StandardCharsets.UTF_8));
      }
      int code = con.getResponseCode();
      // Codes of 400 and above are read from the error stream. That stream can be null, which
      // yields an empty body.
      InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
      String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
      // Failures surface as an exception carrying the code, the URL and the server's body.
      if(code >= 400)
        throw new Exception("HTTP " + code + " from " + request.getUrl() + ": " + body);
      return body;
    }
    finally
    {
      con.disconnect();
    }
  }
}
