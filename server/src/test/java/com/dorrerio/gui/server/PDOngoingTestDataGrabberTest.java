package com.dorrerio.gui.server;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The ongoing test data of the performance dashboard with the shipped work path, which lists no
 * controllers (no webapps/sys/.pdfiles/controllers.csv): each refresh, from whichever request
 * thread, finds none and returns.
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
}
