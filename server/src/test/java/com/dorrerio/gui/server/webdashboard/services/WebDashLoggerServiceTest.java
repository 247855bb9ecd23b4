/*
 * Calls LoggerService.setAlertDebugLevel directly and checks the resulting levels through Log4j 2.
 * The first test adds a logger at ERROR for a test package and raises it. It then expects an error
 * reply for a package that has no configured logger. The second test passes true as the first
 * argument for the mail sender package. Its finally block restores that logger's level and removes
 * the added child logger, because both live in the logger context shared by the whole JVM.
 */
package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.junit.Test;

/**
 * /web/LoggerService/setLogger: changes the log level of the packages given.
 */
public class WebDashLoggerServiceTest
{
  @Test
  public void setLoggerChangesLevelOfConfiguredPackageAndRejectsUnknownOne()
  {
    String packageName = "com.dorrerio.gui.server.webdashboard.loggertest";
    // The Log4j core context is needed to add a logger configuration at run time.
    LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
    Configuration config = ctx.getConfiguration();
    config.addLogger(packageName, new LoggerConfig(packageName, Level.ERROR, true));
    // updateLoggers applies the added configuration to loggers that already exist.
    ctx.updateLoggers();

    String reply = new LoggerService().setAlertDebugLevel(false, (byte) 4, packageName);

    assertEquals("Success: Log level changed Successfully.", reply);
    // A logger below the package inherits the new level, and passing 4 is expected to give DEBUG.
    assertEquals(Level.DEBUG, LogManager.getLogger(packageName + ".Any").getLevel());

    String error = new LoggerService().setAlertDebugLevel(false, (byte) 4, "no.such.package");
    assertTrue(error, error.startsWith("Error: Logger Not found for package: no.such.package"));
  }

  @Test
  public void setLoggerForTheAppenderPassesOverLoggersWithoutAnAppenderOfTheirOwn()
  {
    String packageName = "com.dorrerio.gui.server.webdashboard.loggertest.inherits";
    LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
    Configuration config = ctx.getConfiguration();
    // An added child logger with no appender of its own, which the appender-based call is expected
    // to pass over.
    config.addLogger(packageName, new LoggerConfig(packageName, Level.ERROR, true));
    ctx.updateLoggers();
    try
    {
      String reply = new LoggerService().setAlertDebugLevel(true, (byte) 4, "com.dorrerio.mailSender");

      assertEquals("Success: Log level changed Successfully.", reply);
      assertEquals(Level.DEBUG, LogManager.getLogger("com.dorrerio.mailSender.MailSender").getLevel());
    }
    finally
    {
      // Resetting to ERROR and removing the child logger keep the raised level from carrying over
      // to later tests.
      config.getLoggerConfig("com.dorrerio.mailSender").setLevel(Level.ERROR);
      config.removeLogger(packageName);
      ctx.updateLoggers();
    }
  }
}
