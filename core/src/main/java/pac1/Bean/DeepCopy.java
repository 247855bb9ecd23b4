/*
 * Makes an independent copy of an object graph by writing it with Java serialization into memory
 * and reading it back. Every object reached must be Serializable; otherwise the failure is logged
 * and null is returned.
 */
package pac1.Bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Deep copy of a Serializable object graph (through Java serialization).
 */
public class DeepCopy
{
  private static final String className = "DeepCopy";

  /** A deep copy of the object; null when it (or something it holds) cannot be serialized. */
  public static Object copy(Object orig, String objName)
  {
    return copy(orig, objName, 0);
  }

  /**
   * A null object gives null without logging. With debugLevel above 0, the serialized size and the
   * time taken are logged.
   */
  public static Object copy(Object orig, String objName, int debugLevel)
  {
    if (orig == null)
      return null;
    long startTime = System.currentTimeMillis();
    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      try (ObjectOutputStream out = new ObjectOutputStream(bos))
      {
        out.writeObject(orig);
      }
      Object copy;
      // Classes are looked up with the thread's context class loader first and by the stream's
      // default lookup if that fails, so classes known only to that loader can still be read back.
      try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()))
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
        copy = in.readObject();
      }
      if (debugLevel > 0)
        Log.debugLogAlways(className, "copy", "", "", "Copied " + objName + " (" + bos.size() + " bytes) in " + (System.currentTimeMillis() - startTime) + " ms.");
      return copy;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "copy", "", "", "Unable to copy " + objName + ". Exception - ", e);
      return null;
    }
  }
}
