package pac1.Bean.runcommand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The tabular view of a run command's output (RunCommandUI): header and rows of ps-like output,
 * where the last column keeps its blanks, and pipe separated output without a header.
 */
public class ClientRunCommandDataParserTest
{
  @Test
  public void psOutputWithHeaderKeepsTheCommandInOneCell()
  {
    Vector<String> out = new Vector<String>(Arrays.asList("  PID USER     CMD", "  101 root     java -jar a.jar", "", "  202 app      sleep 5"));
    ArrayList table = new RunCommandDataParser().getCustomPSTabularData(out, " ", true);
    assertArrayEquals(new String[] {"PID", "USER", "CMD"}, (String[])table.get(0));
    String[][] rows = (String[][])table.get(1);
    assertEquals(2, rows.length);
    assertArrayEquals(new String[] {"101", "root", "java -jar a.jar"}, rows[0]);
  }

  @Test
  public void pipeOutputWithoutHeaderAndEmptyOutput()
  {
    Vector<String> out = new Vector<String>(Arrays.asList("a|1|x", "b|2"));
    String[][] rows = (String[][])new RunCommandDataParser().getCustomPSTabularData(out, "|", false).get(0);
    assertArrayEquals(new String[] {"b", "2", ""}, rows[1]);
    assertNull(new RunCommandDataParser().getCustomPSTabularData(new Vector<String>(), " ", true));
  }
}
