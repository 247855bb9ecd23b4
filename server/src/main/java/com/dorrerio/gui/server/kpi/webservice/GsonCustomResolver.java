/*
 * Registers as a JAX-RS provider that converts request and response bodies of any type and media
 * type with a single lazily built Gson instance. readFrom decodes the body as UTF-8 JSON into the
 * target type. writeTo encodes the returned object as UTF-8 JSON, except that a media type of
 * exactly text/html is written as the object's toString().
 */
package com.dorrerio.gui.server.kpi.webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Provider
public class GsonCustomResolver implements MessageBodyWriter<Object>, MessageBodyReader<Object> 
{
  private static final Logger logger = LogManager.getLogger(GsonCustomResolver.class);
  private static final String UTF_8 = "UTF-8";

  private Gson gson;

  private Gson getGson() 
  {
    // The instance is built on first use and then reused by both readFrom and writeTo.
    if (gson == null) 
    {
      gson = new GsonBuilder()
            .create();
    }
    return gson;
  }

  @Override
  public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) 
  {
    return true;
  }


  @Override
  public Object readFrom(Class<Object> type, Type genericType,
      Annotation[] annotations, MediaType mediaType,
      MultivaluedMap<String, String> httpHeaders, InputStream entityStream)
          
  {
    InputStreamReader streamReader = null;
    try 
    {
      streamReader = new InputStreamReader(entityStream, UTF_8);
    } 
    catch (UnsupportedEncodingException ex) 
    {

      logger.error("printStackTrace -> ",ex);
    }

    try 
    {
      Type jsonType;
      // When the generic type differs from the raw class, it carries type arguments. For example,
      // it gives List<Foo> rather than List, so Gson can build each element as a Foo.
      if (type.equals(genericType)) 
      {
        jsonType = type;
      } 
      else 
      {
        jsonType = genericType;
      }
      return getGson().fromJson(streamReader, jsonType);
    } 
    finally 
    {
      try 
      {
        streamReader.close();
      } 
      catch (IOException ex) 
      {
        logger.error("printStackTrace -> ",ex);
      }
    }
  }

  @Override
  public boolean isWriteable(Class<?> type, Type genericType,Annotation[] annotations, MediaType mediaType) 
  {
    return true;
  }

  @Override
  public long getSize(Object t, Class<?> type, Type genericType,Annotation[] annotations, MediaType mediaType) 
  {
    // Returning -1 tells the runtime the body length is not known in advance.
    return -1;
  }

  @Override
  public void writeTo(final Object object, final Class<?> type,final Type genericType, final Annotation[] annotations, final MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException, WebApplicationException 
  {
    final OutputStreamWriter writer = new OutputStreamWriter(entityStream, UTF_8);
    try 
    {
      final Type jsonType;
      if (type.equals(genericType)) 
      {
        jsonType = type;
      } 
      else 
      {
        jsonType = genericType;
      }

      // The comparison uses the full media type string, so text/html with a charset parameter does
      // not match and is still written as JSON.
      if(!mediaType.toString().equals("text/html"))
        getGson().toJson(object, jsonType, writer);
      else
        writer.write(object.toString());
    } 
    finally 
    {
      // Closing the writer flushes the buffered characters and also closes the entity stream.
      writer.close();
    }
  }
}
