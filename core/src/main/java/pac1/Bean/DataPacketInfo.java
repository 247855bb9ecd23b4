package pac1.Bean;

/**
 * Layout of a data packet of a test run (one record of rtgMessage.dat): a header of HEADER_SIZE
 * little-endian doubles, then the graph values placed as GraphNames describes.
 */
public class DataPacketInfo
{
  /** Format of a partition directory name, which is the partition's start date time. */
  public static final String PARTITION_FILE_START_DATE_FORMAT = "yyyyMMddHHmmss";

  // header fields (index in doubles); the controller's message of a new packet is this header
  // (as TestRunMsgProcessor reads it)
  public static final int OPCODE_INDEX = 0;
  public static final int TEST_RUN_INDEX = 1;
  public static final int INTERVAL_INDEX = 2;
  public static final int SEQ_NUM_INDEX = 3;
  public static final int PARTITION_FILE_NAME_INDEX = 4;
  public static final int ABS_TIME_STAMP_INDEX = 5;
  public static final int PARTITION_FILE_VERSION_INDEX = 6;
  public static final int GDF_CHANGE_TIME_STAMP_INDEX = 7;

  /** Number of doubles in the header. */
  public static final int HEADER_SIZE = 8;

  // opcodes
  public static final int OPCODE_START = 0;
  public static final int OPCODE_DATA = 1;
  public static final int OPCODE_END = 2;
}
