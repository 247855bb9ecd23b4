package com.dorrerio.gui.server.external.utility;

import java.util.Calendar;

public class Utility {
    
    // Truncates the timestamp to a whole minute
    public static long setTimeMillisToFloor(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        // Reset seconds and milliseconds to zero
        // Example: 10:05:30.250 and 10:05:00.900 both become 10:05:00.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long result = calendar.getTimeInMillis();
        System.out.println("Original timestamp: " + timestamp);
        System.out.println("Floor timestamp: " + result);

        return result;
    }
    
    // Rounds the timestamp up to the start of the next minute when the seconds or milliseconds are non-zero, resetting seconds and milliseconds to zero
    public static long setTimeMillisToCeil(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        // If seconds or milliseconds are greater than 0, add one minute; then reset seconds and milliseconds to zero
        int addMinutes = (calendar.get(Calendar.SECOND) > 0 || calendar.get(Calendar.MILLISECOND) > 0) ? 1 : 0;

        calendar.add(Calendar.MINUTE, addMinutes);
        // Example: 10:05:30 becomes 10:06:00, and 10:05:00.900 becomes 10:06:00 because
        // milliseconds alone also add a minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long result = calendar.getTimeInMillis();
        System.out.println("Original timestamp: " + timestamp);
        System.out.println("Ceil timestamp: " + result);

        return result;
    }
    
    
}
