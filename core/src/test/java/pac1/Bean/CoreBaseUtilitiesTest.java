package pac1.Bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Rules of the general utilities: pattern tree selection, the command runner's failure
 * convention, event days.
 */
public class CoreBaseUtilitiesTest
{
  @Test
  public void patternTreeSelectsByNameAllAndPattern()
  {
    PatternDataDTO dto = new PatternDataDTO();
    PatternUtils.getMetaDataInfoHierarchicalStructure(dto, new String[] {"T1>S1>I1", "T1>S2>I2", "T2>S3>I3", "NA"});
    assertArrayEquals(new String[] {"T1", "T2"}, PatternUtils.getEntityByMap(dto.getPatternData()));
    assertEquals(Arrays.asList("S1", "S2"), PatternUtils.getNextLevelComponentList("T1", dto));

    ArrayList<ArrayList<String>> selected = new ArrayList<ArrayList<String>>();
    selected.add(new ArrayList<String>(Arrays.asList("ALL")));
    selected.add(new ArrayList<String>(Arrays.asList("PATTERN#S*2")));
    assertEquals(Arrays.asList("I2"), PatternUtils.getNextLevelListOnMultiSelect(selected, dto));
    assertEquals("95th", PatternUtils.getOrdinalSuffixOf(95));
    assertEquals("12th", PatternUtils.getOrdinalSuffixOf(12));
  }

  @Test
  public void failedCommandEndsWithErrorLineAndExitValue() throws Exception
  {
    // The failure is logged under the work path: use a scratch one.
    String savedWorkPath = System.getProperty("work.path");
    java.io.File tmpWork = java.nio.file.Files.createTempDirectory("corebase-cmd").toFile();
    System.setProperty("work.path", tmpWork.getAbsolutePath());
    try
    {
      checkFailedCommand();
    }
    finally
    {
      if (savedWorkPath == null)
        System.clearProperty("work.path");
      else
        System.setProperty("work.path", savedWorkPath);
      org.apache.commons.io.FileUtils.deleteQuietly(tmpWork);
    }
  }

  private void checkFailedCommand()
  {
    CmdExec cmdExec = new CmdExec();
    Vector<String> out = cmdExec.getResultByCommand("echo failing; exit 3", "", CmdExec.CMD_TYPE_SYSTEM, "test", null);
    assertEquals(3, cmdExec.getExitValue());
    assertTrue(out.lastElement().startsWith("ERROR"));
    assertEquals(3, cmdExec.getExitValue(out));
    assertEquals("failing", cmdExec.getErrMsg(out));

    Vector<String> lines = cmdExec.getResultByCommand("printf", "'h1|h2\\n1|x\\nskip|y\\n'", CmdExec.CMD_TYPE_SYSTEM, "test", null);
    String[][] rows = rptUtilsBean.getRecFlds(lines, "", "0|1|2|3|4|5|6|7|8|9", "-");
    assertEquals(2, rows.length);
    assertEquals("x", rows[1][1]);
  }

  @Test
  public void splitSeparatesAtEveryDelimiterCharacter()
  {
    // Callers split a run start time at "tab, space or backspace" and "<>"-joined fields.
    assertArrayEquals(new String[] {"01/02/25", "10:00:00"}, rptUtilsBean.split("01/02/25\t10:00:00", "\t \t\b"));
    assertArrayEquals(new String[] {"a", "b"}, rptUtilsBean.split("a<>b", "<>"));
    assertEquals(0, rptUtilsBean.split("", ",").length);
  }

  @Test
  public void eventDaysOfAYear()
  {
    assertEquals("11/27/2025", Event_Days.setEventDays(2025).get("Thanks Giving Day"));
    assertEquals("Black Friday", Event_Days.getSpecialDay("11/28/2025"));
    assertEquals("Good Friday", Event_Days.getSpecialDay("04/18/2025"));
    assertFalse("Black Friday".equals(Event_Days.getSpecialDay("11/29/2025")));
  }

  @Test
  public void twoDigitYearDatesAndEscapedBackslashes() throws Exception
  {
    // the client's alert windows pass "MM/dd/yy HH:mm:ss" as well as four-digit years
    long expected = new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse("01/02/2025 10:00:00").getTime();
    assertEquals(expected, rptUtilsBean.convertDateToMilliSec("01/02/25 10:00:00"));
    assertEquals(expected, rptUtilsBean.convertDateToMilliSec("01/02/2025 10:00:00"));
    // a command's message with a Windows path: an escaped backslash stays a backslash
    assertEquals("C:\\temp\\new\tdone\n", rptUtilsBean.replaceSpecialCharacter("C:\\\\temp\\\\new\\tdone\\n"));
  }

  @Test
  public void decimalDigitsRoundAShownHalfUp()
  {
    // 1.005 and 2.675 are held as doubles just below the half; their shown half rounds up
    assertEquals(1.01, TimeBasedDataUtils.addDecimalDigits(1.005, 2), 0);
    assertEquals(2.68, TimeBasedDataUtils.addDecimalDigits(2.675, 2), 0);
  }
}
