/*
 * Exercises the performance dashboard's ongoing and running project data on the shipped work path.
 * The first test runs the refresh on three threads, one after another, each joined for at most 10
 * s, and fails if one of them is still blocked. The other two tests write their own
 * runningProjects.csv under the work path, run the grabber over it and delete the file in finally.
 * One of them puts a fresh PDDataGenerator into DashboardServerStartup and restores the old one
 * afterwards.
 */
package com.dorrerio.gui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.json.simple.JSONObject;
import org.junit.Test;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.Config;

/**
 * The ongoing test data of the performance dashboard with the shipped work path, which lists no
 * controllers (no webapps/sys/.pdfiles/controllers.csv): each refresh, from whichever request
 * thread, finds none and returns. And the running projects' data read from
 * webapps/sys/.pdfiles/runningProjects.csv.
 */
public class PDOngoingTestDataGrabberTest
{
  @Test
  public void refreshWithoutControllersReturnsOnEveryThread() throws Exception
  {
    PDOngoingTestDataGrabber grabber = new PDOngoingTestDataGrabber();
    Thread first = new Thread(grabber::getDataForOnGoingProjects, "first request");
    first.start();
    first.join(10000);
    assertFalse(first.isAlive());

    Thread second = new Thread(grabber::getDataForOnGoingProjects, "second request");
    // A daemon thread, so if the refresh hangs here, the JVM can still exit after the failed
    // assertion.
    second.setDaemon(true);
    second.start();
    second.join(10000);
    assertFalse("a later refresh is not kept waiting", second.isAlive());

    Thread reader = new Thread(grabber::readOngoingTestData, "reader");
    reader.setDaemon(true);
    reader.start();
    reader.join(10000);
    assertFalse("the controllers are read again", reader.isAlive());
  }

  @Test
  public void shortRunningProjectRowLeavesTheLaterRowsUpdated() throws Exception
  {
    File csv = new File(Config.getWorkPath(), "webapps/sys/.pdfiles/runningProjects.csv");
    csv.getParentFile().mkdirs();
    // The first row has only two fields. The second has six, with the build number b2 fourth, so a
    // short row must not stop the rows after it.
    Files.write(csv.toPath(), "P1,r1\nP2,r2,d2,b2,-,-\n".getBytes());
    PDDataGenerator old = DashboardServerStartup.pdDataGenerator;
    // A fresh generator, so that the grabber fills the test's projects and not those of an earlier
    // test. The old one is restored in finally.
    DashboardServerStartup.pdDataGenerator = new PDDataGenerator(new NetstormListener(), 0);
    try
    {
      // Each project gets an empty main channel for the grabber to fill. A project without an
      // entry has nothing for a CSV row to update.
      for(String project : new String[]{"P1", "P2"})
      {
        LinkedHashMap<String, JSONObject> channels = new LinkedHashMap<String, JSONObject>();
        channels.put("main", new JSONObject());
        DashboardServerStartup.pdDataGenerator.getOngoingProject().put(project, channels);
      }
      new PDRunningDataGrabber().readCSVAndFillRunningProjectData();
      assertEquals("b2", DashboardServerStartup.pdDataGenerator.getOngoingProject().get("P2").get("main").get("Build Number"));
    }
    finally
    {
      DashboardServerStartup.pdDataGenerator = old;
      csv.delete();
    }
  }

  @Test
  public void shortRunningProjectRowLeavesTheOtherProductsDetailed() throws Exception
  {
    File csv = new File(Config.getWorkPath(), "webapps/sys/.pdfiles/runningProjects.csv");
    csv.getParentFile().mkdirs();
    // P2's row ends after its release field, while P1's row is complete.
    Files.write(csv.toPath(), "Product,main\nRelease,URL\nP1,r1,-,x,d1\nP2,r2\n".getBytes());
    try
    {
      PDRunningDataGrabber grabber = new PDRunningDataGrabber();
      grabber.getURLConnectionForRunning("test");
      assertEquals("d1", grabber.getHmRunningDetails().get("P1").get("main").get(2));
      // The short P2 row still gets its release as the first detail.
      assertEquals("r2", grabber.getHmRunningDetails().get("P2").get("main").get(0));
    }
    finally
    {
      csv.delete();
    }
  }
}
