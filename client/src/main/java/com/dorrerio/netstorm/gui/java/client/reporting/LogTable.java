package com.dorrerio.netstorm.gui.java.client.reporting;

import java.net.URL;
import java.util.ArrayList;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

/**
 * A log of the test run kept as lines of '|'-separated fields under logs/TR<n>/ of the controller's
 * web server; lines that are empty or start with '#' are comments.
 */
class LogTable
{
  /** Rows of the log of testRun (each cut or padded to numColumns), or null if it is not there. */
  static String[][] read(URL urlBase, String testRun, String fileName, int numColumns)
  {
    ArrayList<String> lines = ClientUtils.readLinesFromURL(urlBase, "../logs/TR" + testRun + "/" + fileName);
    if(lines == null)
      return null;
    ArrayList<String[]> rows = new ArrayList<String[]>();
    for(String line : lines)
    {
      if(line.trim().length() == 0 || line.startsWith("#"))
        continue;
      String[] fields = line.split("\\|", -1);
      String[] row = new String[numColumns];
      for(int i = 0; i < numColumns; i++)
        row[i] = (i < fields.length) ? fields[i].trim() : "";
      rows.add(row);
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /** Seconds of an elapsed time "HH:MM:SS"; -1 if it is not one. */
  static long toSeconds(String time)
  {
    try
    {
      long seconds = 0;
      for(String part : time.trim().split(":"))
        seconds = seconds * 60 + Long.parseLong(part.trim());
      return seconds;
    }
    catch(Exception e)
    {
      return -1;
    }
  }
}
