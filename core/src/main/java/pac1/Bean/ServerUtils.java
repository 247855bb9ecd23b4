package pac1.Bean;

import java.util.Vector;

/**
 * Runs a command on servers of the topology (see ServerCMD).
 */
public class ServerUtils
{
  private static final ServerUtils instance = new ServerUtils();

  public static ServerUtils getInstance()
  {
    return instance;
  }

  /**
   * Runs the command on each server; the output for server i goes to outputs[i] (a buffer is
   * added when missing). True when it succeeded on every server.
   */
  public boolean runNsuServerCommand(Vector<String> servers, Vector<StringBuffer> outputs, ServerCMD serverCmd)
  {
    boolean success = servers != null && servers.size() > 0;
    for (int i = 0; servers != null && i < servers.size(); i++)
    {
      while (outputs.size() <= i)
        outputs.add(new StringBuffer());
      if (!serverCmd.executeCommand(servers.get(i), outputs.get(i), null))
        success = false;
    }
    return success;
  }
}
