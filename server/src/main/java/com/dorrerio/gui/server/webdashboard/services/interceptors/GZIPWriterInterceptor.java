/*
 * Gzips the response body when the request's Accept-Encoding header mentions gzip, and otherwise
 * writes it unchanged. aroundWriteTo asks acceptsGzip, adds the Content-Encoding header, swaps in
 * a compressing stream around the original, lets writing proceed, then finishes and restores the
 * stream.
 */
package com.dorrerio.gui.server.webdashboard.services.interceptors;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;
import javax.ws.rs.ext.WriterInterceptor;
import javax.ws.rs.ext.WriterInterceptorContext;

/**
 * Compresses the response body of the methods marked with {@link Compress} using gzip, when the
 * request says that the client accepts gzip (Accept-Encoding). Other responses are written as is.
 */
@Provider
@Compress
public class GZIPWriterInterceptor implements WriterInterceptor
{
  @Context
  private HttpHeaders httpHeaders;

  @Override
  public void aroundWriteTo(WriterInterceptorContext context) throws IOException, WebApplicationException
  {
    if(!acceptsGzip())
    {
      context.proceed();
      return;
    }

    MultivaluedMap<String, Object> headers = context.getHeaders();
    // The header is added before proceed, so it is in place before any body bytes are written.
    headers.add(HttpHeaders.CONTENT_ENCODING, "gzip");

    OutputStream outputStream = context.getOutputStream();
    GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
    context.setOutputStream(gzipStream);
    try
    {
      context.proceed();
    }
    finally
    {
      // finish writes the gzip trailer without closing the underlying stream, and it runs in
      // finally so the trailer is written even if proceed throws.
      gzipStream.finish();
      context.setOutputStream(outputStream);
    }
  }

  private boolean acceptsGzip()
  {
    // With no injected headers, the plain output path is used.
    if(httpHeaders == null)
      return false;

    List<String> acceptEncoding = httpHeaders.getRequestHeader(HttpHeaders.ACCEPT_ENCODING);
    if(acceptEncoding == null)
      return false;

    for(String value : acceptEncoding)
    {
      // The match ignores case and looks only for the substring, so "GZIP, deflate" counts.
      if(value != null && value.toLowerCase().contains("gzip"))
        return true;
    }
    return false;
  }
}
