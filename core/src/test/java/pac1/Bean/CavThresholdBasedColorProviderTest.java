/*
 * Writes a threshold CSV with an All line from 2 and a Login line from 5, then checks which colour
 * each object and value gets.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Threshold colors of summary cells: value ranges, and "All" lines giving way to an object's own lines. */
public class CavThresholdBasedColorProviderTest
{
  @Test
  public void colorsByRangeAndObject() throws Exception
  {
    File csv = File.createTempFile("threshold", ".csv");
    Files.write(csv.toPath(), ("# report,object,data type,column,from,to,color\n"
        + "transaction,All,res,Avg,2,,#FF0000\n"
        + "transaction,Login,res,Avg,5,,#FFA500\n").getBytes());
    CavThresholdBasedColorProvider provider = CavThresholdBasedColorProvider.getInstance("All", csv.getAbsolutePath(), (byte) 0);
    // Supplies the object names Login and Search to the provider before init reads the file.
    provider.setObjectNamesListingIfc(() -> new ArrayList<String>(Arrays.asList("Login", "Search")));
    provider.init();

    // Search has no line of its own, so the All line applies: 3 is from 2 up and gets #FF0000,
    // while 1 is below 2 and gets no colour.
    assertEquals("#FF0000", provider.getObjectColorBasedOnThreshold(3, "transaction", "res", "Avg", "Search"));
    assertNull(provider.getObjectColorBasedOnThreshold(1, "transaction", "res", "Avg", "Search"));
    // Login's own line takes the place of All, so 3 gets nothing despite being over 2, while 6
    // reaches Login's threshold of 5.
    assertNull(provider.getObjectColorBasedOnThreshold(3, "transaction", "res", "Avg", "Login"));
    assertEquals("#FFA500", provider.getObjectColorBasedOnThreshold(6, "transaction", "res", "Avg", "Login"));
    // Drops the provider registered under "All" plus the file name, so a later getInstance with
    // that name builds a fresh one.
    CavThresholdBasedColorProvider.clearProvider("All" + csv.getName());
    csv.delete();
  }
}
