package pac1.Bean.Percentile;

import static org.junit.Assert.assertArrayEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.GraphName.GraphNames;

/**
 * The percentile server's processor on the shipped test run 1234 (packets every 10 s from
 * 01/01/24 10:00:00), given a compare panel's window in the client's "date time" form.
 */
public class PercentileDataProcessorWindowTest
{
  @Test
  public void slabCountsHoldOnlyTheSamplesOfTheWindow()
  {
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
    GraphUniqueKeyDTO login = new GraphUniqueKeyDTO(102, 1, "Login", new GraphNames(1234));
    PanelDataInfo panel = new PanelDataInfo(0);
    // run's date and elapsed times, as PercentileRequestHandler sends them for a compared run
    panel.setAllParams(new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(login)), new ArrayList<String>(), "01/01/24 00:01:00", "01/01/24 00:02:00", "NA", null, "SpecifiedTime", new ArrayList<String>(Arrays.asList("CONTROLLER")), 0);
    PercentileDataDTO dto = new PercentileDataDTO(1234, Arrays.asList(panel), 0);
    dto.setGraphType((byte)1);
    new PercentileDataProcessor(new PercentileDataDTO[]{dto}, null, null);
    // packets of 10:01:00 to 10:02:00, all in the 0-1 Secs slab (the whole run has 30)
    PercentileInfo info = dto.getPercentileDataMap().get(new PercentileDataKey(1, "SpecifiedTime", login, null, false, "CONTROLLER"));
    assertArrayEquals(new long[]{7, 0, 0}, info.getArrSlabCount());
  }
}
