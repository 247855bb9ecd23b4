/*
 * Provides a shared comparator that orders MSSQLSessionStats by getTimestamp, earliest first.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.Comparator;

public class SortingASCTimeStampForSession
{
	public static Comparator<MSSQLSessionStats> TimestampComparator = new Comparator<MSSQLSessionStats>() {

		@Override
		public int compare(MSSQLSessionStats t1, MSSQLSessionStats t2)
		{
			// Equal timestamps return 0, leaving their relative order to the sort that uses this
			// comparator.
			if (t1.getTimestamp()<t2.getTimestamp())
				return -1;
			else if(t1.getTimestamp()>t2.getTimestamp())
				return 1;
			else
				return 0;
		}
	};
}
