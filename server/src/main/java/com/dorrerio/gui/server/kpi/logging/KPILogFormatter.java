package com.dorrerio.gui.server.kpi.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formats the KPI debug and error log records: one line each with time, level, class, method
 * and message, followed by the stack trace of a thrown exception.
 */
public class KPILogFormatter extends Formatter
{
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss.SSS");

  @Override
  public synchronized String format(LogRecord record)
  {
    StringBuilder line = new StringBuilder();
    line.append(dateFormat.format(new Date(record.getMillis()))).append("|");
    line.append(record.getLevel()).append("|");
    line.append(record.getSourceClassName()).append("|");
    line.append(record.getSourceMethodName()).append("|");
    line.append(formatMessage(record)).append(System.lineSeparator());
    if (record.getThrown() != null)
    {
      StringWriter sw = new StringWriter();
      record.getThrown().printStackTrace(new PrintWriter(sw));
      line.append(sw.toString());
    }
    return line.toString();
  }
}
