package pac1.Bean.AlertEx;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads the saved alert rules one object at a time from one stream.
 */
public class AlertObjectInputStream extends ObjectInputStream
{

  public AlertObjectInputStream(InputStream in) throws IOException
  {
    super(in);
  }
}
