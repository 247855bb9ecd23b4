package pac1.Bean;

/**
 * Read position in a transposed data file (see CavTransposeFileProcessor): byte offsets of the
 * current sample's opcode and time stamp, the end of the time stamp column to read, and the
 * current sample.
 */
public class CavTransRTGInfo
{
  private String partitionName;
  private int sequence;
  private int startIndexOfOpCode;
  private int startIndexofTS;
  private int endIndexOfTs;
  private int sampleIndex;

  public CavTransRTGInfo(String partitionName, int sequence, int startIndexOfOpCode, int startIndexofTS, int endIndexOfTs, int sampleIndex)
  {
    this.partitionName = partitionName;
    this.sequence = sequence;
    this.startIndexOfOpCode = startIndexOfOpCode;
    this.startIndexofTS = startIndexofTS;
    this.endIndexOfTs = endIndexOfTs;
    this.sampleIndex = sampleIndex;
  }

  public int getStartIndexOfOpCode()
  {
    return startIndexOfOpCode;
  }

  public int getStartIndexofTS()
  {
    return startIndexofTS;
  }

  public int getEndIndexOfTs()
  {
    return endIndexOfTs;
  }

  public int getSampleIndex()
  {
    return sampleIndex;
  }

  /** Moves to the next sample. */
  void increment()
  {
    startIndexOfOpCode += 8;
    startIndexofTS += 8;
    sampleIndex++;
  }
}
