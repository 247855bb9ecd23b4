/*
 * Holds, for one processed packet, its status, the kind of its backup and a timestamp, all set and
 * read through plain accessors.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;

/**
 * Status of a data packet that the KPI data generator processed, and the kind of its backup.
 */
public class KPIPacketStatus implements Serializable
{
  private static final long serialVersionUID = 1L;
  private byte backup_Type;
  private byte status;
  private long timstamp;

  public byte getBackup_Type()
  {
    return backup_Type;
  }

  public void setBackup_Type(byte backup_Type)
  {
    this.backup_Type = backup_Type;
  }

  public byte getStatus()
  {
    return status;
  }

  public void setStatus(byte status)
  {
    this.status = status;
  }

  public long getTimstamp()
  {
    return timstamp;
  }

  public void setTimstamp(long timstamp)
  {
    this.timstamp = timstamp;
  }

  /**
   * The PACKET values are for status, while TBTRD_RECOVERY is a value for backup_Type, so its
   * sharing 1 with PACKET_FAIL does not clash.
   */
  public static final byte PACKET_PASS = 0;
  public static final byte PACKET_FAIL = 1;
  public static final byte PACKET_LOST = 2;
  public static final byte TBTRD_RECOVERY = 1;
}
