/*
 * Fetches TCP state statistics for states 1 to 11 by running a server command through a servlet,
 * and keeps current counts, cumulative counts and per-pair transition deltas between them. init
 * must run first: it loads current counts, seeds the cumulative counts with them and stores the
 * transition totals as a baseline. Each getData call reloads current counts and transition totals,
 * takes the difference from the baseline for every state pair, adds each difference to the
 * cumulative count of the destination state, and then makes the new totals the baseline.
 * getTransRate divides the latest difference by an interval the caller supplies. Failures are
 * reported through a boolean result and text appended to the caller's StringBuffer.
 */
package com.dorrerio.gui.client.tcpstats;

import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.util.Arrays;
import java.util.Vector;

import pac1.Bean.Log;

import pacServletClient.ServletReport;

class TcpStatsData {
  private static String className = "TcpStatsData";

  private final static int MIN_TCP_STATE_ID = 1;
  private final static int MAX_TCP_STATE_ID = 11;

  /**
   * Sized one past the largest id so a state id indexes the arrays directly; the range loops read
   * only slots 1 to 11 and never slot 0.
   */
  private final static int TCP_STATE_ARR_SIZE = MAX_TCP_STATE_ID + 1;
  // TCP current counts. [1..MAX_TCP_STATE_ID]
  private long[] curCounts = new long[TCP_STATE_ARR_SIZE];

  // TCP cumulative counts. [1..MAX_TCP_STATE_ID]
  private double[] cumCounts = new double[TCP_STATE_ARR_SIZE];

  // Previous transition count. [1..MAX_TCP_STATE_ID][1..MAX_TCP_STATE_ID]
  private double[][] prevTransCounts = new double[TCP_STATE_ARR_SIZE][TCP_STATE_ARR_SIZE];
  // Current transition count. [1..MAX_TCP_STATE_ID][1..MAX_TCP_STATE_ID]
  private double[][] curTransCounts = new double[TCP_STATE_ARR_SIZE][TCP_STATE_ARR_SIZE];
  //Delta transition count. [1..MAX_TCP_STATE_ID][1..MAX_TCP_STATE_ID]
  private double[][] deltaTransCount = new double[TCP_STATE_ARR_SIZE][TCP_STATE_ARR_SIZE];

  /**
   * The only constructor overwrites this default, so the value always comes from the caller; it
   * becomes the first argument of the server command.
   */
  private String clientOrServer = "-c";

  public TcpStatsData(String clientOrServer) {
    this.clientOrServer = clientOrServer;
  }

  // Return the state id if it is in range, -1 if out of range, 0 if it cannot be parsed
  private int valTcpStateId(String i_strVal) {
    try {
      // A non-numeric string throws here and returns 0 from the catch block, while a number
      // outside 1 to 11 returns -1.
      int iVal = Integer.parseInt(i_strVal);

      if ((iVal < MIN_TCP_STATE_ID) || (iVal > MAX_TCP_STATE_ID))
        return -1;
      else
        return iVal;
    } catch (Exception ex) {
      Log.errorLog(className, "valTcpStateId", "", "", "Exception -" + ex);
      Log.stackTraceLog(className, "valTcpStateId", "", "", "Exception -", ex);
      return 0;
    }
  }

  private double valTcpCountFromStr(String i_strVal) {
    try {
      // The literal NA counts as zero; any other unparsable text, including null, also yields 0.0
      // through the catch block after logging.
      if (i_strVal.equals("NA"))
        return 0.0;

      return Double.parseDouble(i_strVal);
    } catch (Exception ex) {
      Log.errorLog(className, "valTcpCountFromStr", "", "", "Exception -" + ex);
      Log.stackTraceLog(className, "valTcpCountFromStr", "", "", "Exception -", ex);
      return 0.0;
    }
  }

  private boolean getCurCountFromServer(StringBuffer o_strBufError) {
    if(Start.debugLevel > 0)
      Log.debugLog(className,"getCurCountFromServer","","","Method Starts");
    Vector vecCmdData = null;
    try {
      String nsCommand = "nsi_get_tcp_stats";
      // The --cur option selects the per-state current counts.
      String nsArgs = clientOrServer + " -r --cur";

      vecCmdData = new ServletReport().runCmd(Start.urlCodeBase, ".." + "/" + "../" + "NetstormServlet", nsCommand, nsArgs,
                                              "", 0, Start.userName, null, o_strBufError);

      // Check if any error
      if ((vecCmdData == null) ||
          ((vecCmdData.size() > 0) && (((String)vecCmdData.lastElement()).startsWith("ERROR")))) {
        // A default message is added only when the servlet call left the buffer empty, so any text
        // it supplied is kept as the reported error.
        if(o_strBufError.toString().length() ==0 )
          o_strBufError.append("Error in getting TCP current counts from server");
        return false;
      }

      // First line is skipped, so starting from 1
      for (int i = 1; i < vecCmdData.size(); i++) {
        // Each line must split on the pipe into exactly three fields: field 1 is the state id and
        // field 2 the count, while field 0 is not used.
        String[] strArrFields = ClientUtils.strToArrayData(vecCmdData.elementAt(i).toString(), "|");
        if (strArrFields == null) {
          o_strBufError.append("Error in parsing output of the nsi_get_tcp_stats command. Line is " +
                               vecCmdData.elementAt(i).toString());
          Log.errorLog(className, "getCurCountFromServer", "", "", "Error in parsing output of the command. Line is " +
          vecCmdData.elementAt(i).toString());
          return false;
        }

        // Make sense of the line first
        if (strArrFields.length != 3) {
          o_strBufError.append("Error in parsing output of the nsi_get_tcp_stats command. Number of fields is not 3. Line is - " +
                               vecCmdData.elementAt(i).toString());
          Log.errorLog(className, "getCurCountFromServer", "", "", "Error in parsing output of the nsi_get_tcp_stats command. Number of fields is not 3.Line is - " +
                               vecCmdData.elementAt(i).toString());
          return false;
        }

        int iStateId = valTcpStateId(strArrFields[1]);
        if (iStateId < 0) {
          o_strBufError.append("Tcp state id is wrong. TcpId = " + iStateId);
          return false;
        }

        // For example, the line x|3|42.9 stores 42 in slot 3, because the cast to long drops the
        // fraction. A state missing from the output keeps whatever count it had before, since only
        // init clears this array.
        curCounts[iStateId] = (long)valTcpCountFromStr(strArrFields[2]);
      }
    } catch (Exception ex) {
      Log.errorLog(className, "getCurCountFromServer", "", "", "Exception -" + ex);
      Log.stackTraceLog(className, "getCurCountFromServer", "", "", "Exception - ", ex);
      return false;
    }

    return true;
  }

  private boolean getCurTranCountFromServer(StringBuffer o_strBufError) {
    if(Start.debugLevel > 0)
      Log.debugLog(className,"getCurTranCountFromServer","","","Method Starts");
    Vector vecCmdData = null;
    try {
      String nsCommand = "nsi_get_tcp_stats";
      // The --trans option selects the transition totals between pairs of states.
      String nsArgs = clientOrServer + " -r --trans";

      vecCmdData = new ServletReport().runCmd(Start.urlCodeBase, ".." + "/" + "../" + "NetstormServlet", nsCommand, nsArgs,
                                              "", 0, Start.userName, null, o_strBufError);

      // Check if any error
      if ((vecCmdData == null) ||
          ((vecCmdData.size() > 0) && (((String)vecCmdData.lastElement()).startsWith("ERROR")))) {
        if(o_strBufError.toString().length() ==0 )
          o_strBufError.append("Error in getting TCP transition counts from server");

        return false;
      }

      // First line is skipped, so starting from 1
      for (int i = 1; i < vecCmdData.size(); i++) {
        // Parse failures here are logged only at debug level, unlike the current-count method,
        // which logs them as errors.
        String[] strArrFields = ClientUtils.strToArrayData(vecCmdData.elementAt(i).toString(), "|");
        if (strArrFields == null) {
          o_strBufError.append("Error in parsing output of the command. Line is " + vecCmdData.elementAt(i).toString());
          if(Start.debugLevel > 0)
            Log.debugLog(className, "getCurTranCountFromServer", "", "", "Error in parsing output of the command. Line is " +
              vecCmdData.elementAt(i).toString());

          return false;
        }

        // Make sense of the line first
        if (strArrFields.length != 5) {
          o_strBufError.append("Error in parsing output of the nsi_get_tcp_stats command. Number of fields is not 5. Line is - " +
                               vecCmdData.elementAt(i).toString());
          if(Start.debugLevel > 0)
            Log.debugLog(className, "getCurTranCountFromServer", "", "", "Error in parsing output of the nsi_get_tcp_stats command. Number of fields is not 5.  Line is - " +
                               vecCmdData.elementAt(i).toString());
          return false;
        }

        // Field 1 is the source state, field 3 the destination state and field 4 the count; fields
        // 0 and 2 are not used.
        int iStateId = valTcpStateId(strArrFields[1]);

        if (iStateId < 0) {
          o_strBufError.append("Starting_from value is negative." + iStateId);
          if(Start.debugLevel > 0)
             Log.debugLog(className, "getCurTranCountFromServer", "", "", " startFrom =" + iStateId);
          return false;
        }

        int endStateId = valTcpStateId(strArrFields[3]);
        if (endStateId < 0) {
          o_strBufError.append("Ending_to value is negative." + endStateId);
          return false;
        }

        // For example, a|2|b|5|17 stores 17 at [2][5]. The cast to long drops any fraction before
        // the value is stored back as a double.
        curTransCounts[iStateId][endStateId] = (long)valTcpCountFromStr(strArrFields[4]);
      }
    } catch (Exception ex) {
      Log.errorLog(className, "getCurTranCountFromServer", "", "", "Exception -" + ex);
      Log.stackTraceLog(className, "getCurTranCountFromServer", "", "", "Exception -", ex);
      return false;
    }

    return true;
  }

  private void saveCurTransCounts() {
    // Copy current transition counts into previous ones
    for(int i = TcpStatsData.MIN_TCP_STATE_ID; i <= TcpStatsData.MAX_TCP_STATE_ID; i++) {
        for(int j = TcpStatsData.MIN_TCP_STATE_ID; j <= TcpStatsData.MAX_TCP_STATE_ID; j++) {
          // The copy is made element by element, so the previous and current arrays stay separate
          // objects, which matters because getData zeroes the current array on every call.
          prevTransCounts[i][j] = curTransCounts[i][j];
        }
    }
  }

  public boolean init(StringBuffer o_strBufError) {
    if(Start.debugLevel > 0)
      Log.debugLog(className,"init","","","Method Starts");

     try {
      // Only init clears the current counts; getData overwrites them in place.
      Arrays.fill(curCounts, 0);
      if (!getCurCountFromServer(o_strBufError)) {
          Log.errorLog(className, "init", "", "", "Error in getting TCP current counts from server");
          return false;
      }

      // Initialize the cumulative counts with the current counts
      for(int i = TcpStatsData.MIN_TCP_STATE_ID; i <= TcpStatsData.MAX_TCP_STATE_ID; i++)
         cumCounts[i] = curCounts[i];

      // Transitions load only after the current counts succeed, so a failure of either step leaves
      // this object without a usable baseline and init returns false.
      if (!getCurTranCountFromServer(o_strBufError)) {
        Log.errorLog(className, "init", "", "", "Error in getting TCP transition counts from server");
        return false;
      }

      // Note: For the moment it is ok to put current counts in both previous and current.
      saveCurTransCounts();
    } catch (Exception ex) {
      Log.errorLog(className, "init", "", "", "Exception -" + ex);
      Log.stackTraceLog(className, "init", "", "", "Exception -", ex);
      return false;
    }

    return true;
  }

  public long getCurCount(int i_tsId) {
    // The id is used directly as an index, so it must be between 0 and 11 or an
    // ArrayIndexOutOfBoundsException is thrown.
    return curCounts[i_tsId];
  }

  public double getCumCount(int i_tsId) {
    return cumCounts[i_tsId];
  }

  // Transitions per second from i_strtTsId to i_toTsId over i_diffMs milliseconds
  public double getTransRate(int i_strtTsId, int i_toTsId, long i_diffMs) {

    // Fractional seconds, so 10500 ms counts as 10.5 s. At 0 ms this is 0, and the double
    // division yields Infinity or NaN rather than an exception.
    double diffSec = i_diffMs / 1000.0;

    // The value is the delta computed by the latest getData call; for example, a delta of 30 over
    // 10500 ms gives 30 / 10.5, about 2.857 per second.
    return deltaTransCount[i_strtTsId][i_toTsId] / diffSec;
  }

  public boolean getData(StringBuffer o_strBufError)
  {
    if(Start.debugLevel > 0)
      Log.debugLog(className,"getData","","","Method Starts");

   if (!getCurCountFromServer(o_strBufError)) {
      Log.errorLog(className, "getData", "", "", "Error in getting TCP current counts from server");
      return false;
    }

    for(int i = TcpStatsData.MIN_TCP_STATE_ID; i <= TcpStatsData.MAX_TCP_STATE_ID; i++) {
        // Both arrays are zeroed before the fetch, so a failed fetch leaves every delta at zero
        // and getTransRate then returns 0 for any positive interval.
        Arrays.fill(deltaTransCount[i], 0);
        Arrays.fill(curTransCounts[i], 0);
    }

    // Previous transition counts are kept up to date only when getting the
    // transition counts from the server succeeds.
    if (!getCurTranCountFromServer(o_strBufError)) {
      Log.errorLog(className, "getData", "", "", "Error in getting TCP transition counts from server");
      return false;
    }

    for(int i = TcpStatsData.MIN_TCP_STATE_ID; i <= TcpStatsData.MAX_TCP_STATE_ID; i++) {
        for(int j = TcpStatsData.MIN_TCP_STATE_ID; j <= TcpStatsData.MAX_TCP_STATE_ID; j++) {
          // For example, a previous total of 10 and a current total of 17 at [2][5] give a delta
          // of 7, which is added to cumCounts[5]. After init, the cumulative counts grow only
          // through these deltas and are not reset from the current counts.
          deltaTransCount[i][j] = curTransCounts[i][j] - prevTransCounts[i][j];
          cumCounts[j] += deltaTransCount[i][j];
        }
    }

    // The new totals become the baseline that the next getData call subtracts.
    saveCurTransCounts();

   return true;
  }
}
