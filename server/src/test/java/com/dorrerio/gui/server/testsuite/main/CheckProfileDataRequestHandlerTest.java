/*
 * Checks CheckProfileDataRequestHandler against the shipped work path. It covers the transaction
 * list, the error names read for a group and object type, the messages the three delete calls
 * return when nothing is selected, and the group id taken from a group name. Only the error-name
 * test changes the work.path system property. That test restores the property and reloads the
 * configuration in its finally block, so later tests in the same JVM see the shipped work path
 * again.
 */
package com.dorrerio.gui.server.testsuite.main;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** The indices the check profile rules offer without a test run: the controller's error names and transactions. */
public class CheckProfileDataRequestHandlerTest
{
  @Test
  public void transactionsAreThoseOfTheTestRunsGraphDefinitions()
  {
    // work/webapps/logs/TR1234's Transactions group (102)
    assertEquals(Arrays.asList("Checkout", "Login", "Search"), new CheckProfileDataRequestHandler().getTransactionList());
  }

  @Test
  public void transactionFailureIndicesAreTheTransactionErrorNames() throws Exception
  {
    String workPath = System.getProperty("work.path");
    // A fresh temporary work folder lets the test supply its own error code file without touching
    // the shipped one.
    File workDir = Files.createTempDirectory("errorCodes").toFile();
    try
    {
      new File(workDir, "bin").mkdirs();
      new File(workDir, "etc").mkdirs();
      // The lookup command is copied from the shipped work path, so the temporary work path has it
      // under bin.
      Files.copy(new File(workPath, "bin/nsu_get_errors").toPath(), new File(workDir, "bin/nsu_get_errors").toPath());
      // A comment header and two data rows; the expected list holds only the names, in file order:
      // Success, then Timeout.
      Files.write(new File(workDir, "etc/transactionErrorCodes.dat").toPath(), "# code|name\n1|Success\n7|Timeout\n".getBytes());
      System.setProperty("work.path", workDir.getAbsolutePath());
      // group 10 (transaction failures) asks for object type 2
      assertEquals(Arrays.asList("Success", "Timeout"), new CheckProfileDataRequestHandler().getErrorsCodes(10, 2));
    }
    finally
    {
      System.setProperty("work.path", workPath);
      pac1.Bean.Config.loadConfigFile(); // the settings of the work path again, for the tests after this one
      // Files are listed before the folders that hold them because File.delete removes only empty
      // directories.
      for (File f : new File[] {new File(workDir, "bin/nsu_get_errors"), new File(workDir, "etc/transactionErrorCodes.dat"), new File(workDir, "bin"), new File(workDir, "etc"), workDir})
        f.delete();
    }
  }

  @Test
  public void deletingWithNothingSelectedSaysSo()
  {
    CheckProfileDataRequestHandler handler = new CheckProfileDataRequestHandler();
    assertEquals("No check profile is selected for deletion", handler.deleteCheckProfile(null, "admin").get("msg"));
    assertEquals("No test case is selected for deletion", handler.deleteTestCase(null, "admin").get("msg"));
    assertEquals("No test Suite is selected for deletion", handler.deleteTestSuiteFile(null, "admin", null, false).get("msg"));
  }

  @Test
  public void groupIdIsTakenFromTheBracketsOfTheGroupName()
  {
    // From the group name "Vusers Info (1)", the number between the brackets, 1, is expected as
    // the groupId entry.
    assertEquals(1, new CheckProfileDataRequestHandler().getGroupIdGraphId("Vusers Info (1)", "Running Vusers").get("groupId"));
  }
}
