/*
 * Carries the options of a TCP dump action in a serializable bean with no logic. Setters store any
 * value, including zero, negative or null, without checks. Units for the duration and file size
 * are not fixed by this class, so they come from whoever fills and reads it.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class AlertTcpDumpDTO implements Serializable
{
  /**
   * Kept fixed so that stored instances stay readable after compatible field changes.
   */
  private static final long serialVersionUID = 1L;
  private int dumpDuration;
  private int fileSize;
  private String interfaceName;
  private int packetNum;
  private int port;
  private String tcpDumpCommand;

  public int getDumpDuration()
  {
    return dumpDuration;
  }

  public void setDumpDuration(int dumpDuration)
  {
    this.dumpDuration = dumpDuration;
  }

  public int getFileSize()
  {
    return fileSize;
  }

  public void setFileSize(int fileSize)
  {
    this.fileSize = fileSize;
  }

  public String getInterfaceName()
  {
    return interfaceName;
  }

  public void setInterfaceName(String interfaceName)
  {
    this.interfaceName = interfaceName;
  }

  public int getPacketNum()
  {
    return packetNum;
  }

  public void setPacketNum(int packetNum)
  {
    this.packetNum = packetNum;
  }

  public int getPort()
  {
    return port;
  }

  public void setPort(int port)
  {
    this.port = port;
  }

  public String getTcpDumpCommand()
  {
    return tcpDumpCommand;
  }

  public void setTcpDumpCommand(String tcpDumpCommand)
  {
    this.tcpDumpCommand = tcpDumpCommand;
  }

}
