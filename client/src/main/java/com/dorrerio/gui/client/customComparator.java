/*
 * Orders objects by their toString text. The names All, Controller, overall and AllTransactions,
 * in any case, come before everything else. The rest sort in natural alphanumeric order, where
 * digit runs compare as numbers and other runs compare as text. compare screens for those names
 * first, then alphaNumCompareter walks both strings chunk by chunk, using getChunk to cut off each
 * next run of digits or non-digits.
 */
package com.dorrerio.gui.client;

import java.io.Serializable;
import java.util.Comparator;

import pac1.Bean.Log;

class customComparator implements Serializable , Comparator
{
  @Override
  public int compare(Object p1, Object p2) 
  {
    try
    {
      // When p1 is a priority name it wins with -10 unless p2 is one too, in which case the two
      // are ordered alphanumerically among themselves; a priority p2 against an ordinary p1 gives
      // 10.
      if(p1.toString().equalsIgnoreCase("All") || p1.toString().equalsIgnoreCase("Controller") || p1.toString().equalsIgnoreCase("overall") || p1.toString().equalsIgnoreCase("AllTransactions"))
      return (p2.toString().equalsIgnoreCase("All") || p2.toString().equalsIgnoreCase("Controller") || p2.toString().equalsIgnoreCase("overall") || p2.toString().equalsIgnoreCase("AllTransactions")) ? alphaNumCompareter(p1.toString(),p2.toString()) : -10;
      else if(p2.toString().equalsIgnoreCase("All") || p2.toString().equalsIgnoreCase("Controller") || p2.toString().equalsIgnoreCase("overall") || p2.toString().equalsIgnoreCase("AllTransactions"))
      return 10;
      return alphaNumCompareter(p1.toString(),p2.toString());
    }
    catch(Exception e)
    {
      // An exception, such as a null argument, is logged and the pair is treated as equal.
      Log.errorLog("RTGTreeNode","RTGTreeNode:nodeComparator","","","");
      return 0;
    }
  }
  /*****************************************************************************/
  private int alphaNumCompareter(Object o1, Object o2) 
  {
    // compare always passes Strings; any other type is reported as equal.
    if (!(o1 instanceof String) || !(o2 instanceof String)) 
    {
      return 0;
    }
    String s1 = (String)o1;
    String s2 = (String)o2;

    int thisMarker = 0;
    int thatMarker = 0;
    int s1Length = s1.length();
    int s2Length = s2.length();


    try
    {
      // Each pass takes the next chunk from both strings and stops at the first chunk pair that
      // differs.
      while (thisMarker < s1Length && thatMarker < s2Length) 
      {
        String thisChunk = getChunk(s1, s1Length, thisMarker);
        thisMarker += thisChunk.length();

        String thatChunk = getChunk(s2, s2Length, thatMarker);
        thatMarker += thatChunk.length();

        // If both chunks contain numeric characters, sort them numerically
        int result = 0;
        if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) 
        {
          // Simple chunk comparison by length.
          int thisChunkLength = thisChunk.length();
          // Digit runs are compared by length first, so for "page2" vs "page10" the chunks "2" and
          // "10" give 1 - 2 = -1 and page2 sorts first; leading zeros count toward the length.
          result = thisChunkLength - thatChunk.length();
          // If equal, the first different number counts
          if (result == 0) 
          {
            for (int i = 0; i < thisChunkLength; i++) 
            {
              result = thisChunk.charAt(i) - thatChunk.charAt(i);
              if (result != 0) 
              {
                return result;
              }
            }
          }
        } 
        else
        {
          result = thisChunk.compareTo(thatChunk);
        }

        if (result != 0)
        {
          return result;
        }
      }
    }
    catch(Exception e)
    {
        Log.errorLog("RTGTreeNode","alphaNumComporater","","","Exception"+e);
    }

    // When every compared chunk matched, the shorter string sorts first, so "abc" comes before
    // "abc1".
    return s1Length - s2Length;
  }
  /*****************************************************************************/
  private final boolean isDigit(char ch) 
  {
    return ch >= 48 && ch <= 57;
  }

  /*****************************************************************************/
  private final String getChunk(String s, int slength, int marker) 
  {
    StringBuilder chunk = new StringBuilder();
    try{
        char c = s.charAt(marker);
        chunk.append(c);
        marker++;
        if (isDigit(c)) 
        {
          while (marker < slength) 
          {
            c = s.charAt(marker);
            if (!isDigit(c))
            {
              break;
            }
            chunk.append(c);
            marker++;
          }
        } else 
        {
          while (marker < slength) 
          {
            c = s.charAt(marker);
            if (isDigit(c))
            {
              break;
            }
            chunk.append(c);
            marker++;
          }
        }
      }
      catch(Exception e)
      {
        Log.errorLog("RTGTreeNode","getChunk","","","Exception"+e);
      }
    return chunk.toString();
  }
  /*******************************************************************************************/

          @Override
          public boolean equals(Object obj) {
            return false;
          }

          @Override
          public int hashCode() {
            return 7;
          }
  
}
