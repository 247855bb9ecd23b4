package pac1.Bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compact byte form of the large objects the server sends to the client (test run data, time
 * based test run data, GDF info): Java serialization, GZIP-compressed. Each serialize method's
 * bytes are read back by the matching deserialize method.
 */
public class KryoCompression
{
  private static final String className = "KryoCompression";

  /** The object's bytes; null when it cannot be serialized. */
  public byte[] serializeDTOObjectWithKryo(Object obj)
  {
    if (obj == null)
      return null;
    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(bos)))
      {
        out.writeObject(obj);
      }
      return bos.toByteArray();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "serializeDTOObjectWithKryo", "", "", "Unable to serialize " + obj.getClass().getName() + ". Exception - ", e);
      return null;
    }
  }

  /** The object read from the bytes; null when they cannot be read. */
  public Object deserializeDTOObjectWithKryo(byte[] bytes)
  {
    if (bytes == null)
      return null;
    try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new ByteArrayInputStream(bytes)))
    {
      @Override
      protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws java.io.IOException, ClassNotFoundException
      {
        try
        {
          return Class.forName(desc.getName(), false, Thread.currentThread().getContextClassLoader());
        }
        catch (ClassNotFoundException e)
        {
          return super.resolveClass(desc);
        }
      }
    })
    {
      return in.readObject();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "deserializeDTOObjectWithKryo", "", "", "Unable to deserialize. Exception - ", e);
      return null;
    }
  }

  public byte[] serializeTBTRD(Object timeBasedTestRunData)
  {
    return serializeDTOObjectWithKryo(timeBasedTestRunData);
  }

  public Object deserializeTBTRD(byte[] bytes)
  {
    return deserializeDTOObjectWithKryo(bytes);
  }

  public byte[] serializeTestRunData(Object testRunData)
  {
    return serializeDTOObjectWithKryo(testRunData);
  }

  public Object deSerializeTestRunData(byte[] bytes)
  {
    return deserializeDTOObjectWithKryo(bytes);
  }

  public Object deSerializeGDFInfoDTO(byte[] bytes)
  {
    return deserializeDTOObjectWithKryo(bytes);
  }
}
