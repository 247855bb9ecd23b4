/*
 * Supplies two comparators for sorting sync point data: summary rows by group name then sync point
 * name, and event logs by their parsed timestamp.
 */
package com.dorrerio.gui.server.syncPoint.util;

import com.dorrerio.gui.server.syncPoint.model.EventLogs;
import com.dorrerio.gui.server.syncPoint.model.SummaryDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import pac1.Bean.SyncPointExtLogger;

public class SyncPointComparator
{
  private String className= "SyncPointComparator";
  /**
   * Every comparison on this instance shares this formatter, and SimpleDateFormat keeps parse
   * state, so one instance should not sort on several threads at once.
   */
  SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
  /**
   * Orders by group name, ignoring case, and breaks ties by sync point name; both names must be
   * non-null because both comparisons run before the tie check.
   */
  public Comparator<SummaryDetail> summaryDetailComparator = new Comparator<SummaryDetail>()
  {
    @Override
    public int compare(SummaryDetail  o1, SummaryDetail o2)
    {
      int gResult = o1.getGroupName().compareToIgnoreCase(o2.getGroupName());
      int sResult = o1.getSyncPointName().compareToIgnoreCase(o2.getSyncPointName());
      if(gResult == 0)
        return sResult;
      
      return gResult;
    }
  };
  
  public Comparator<EventLogs> eventLogComparator = new Comparator<EventLogs>()
  {
    @Override
    public int compare(EventLogs o1, EventLogs o2)
    {
      // A time that fails to parse is logged and stays null. Nulls sort before any parsed date:
      // null against a date gives 0 - 1 = -1, and two nulls compare equal.
      Date date1 = null;
      Date date2 = null;
      try {
        date1 = sdf.parse(o1.getAbsulteTime());
      } catch (ParseException e) {
        SyncPointExtLogger.log(40000,className, "dateComparator","Error while compare eventlog date. Reason:"+e.getMessage(), e);
      }
      try {
        date2 = sdf.parse(o2.getAbsulteTime());
      } catch (ParseException e) {
        SyncPointExtLogger.log(40000,className, "dateComparator","Error while compare eventlog date. Reason:"+e.getMessage(), e);
      }
      if (date1 == null || date2 == null)
        return (date1 == null ? 0 : 1) - (date2 == null ? 0 : 1);
      return date1.compareTo(date2);
      
    }
  };
}
