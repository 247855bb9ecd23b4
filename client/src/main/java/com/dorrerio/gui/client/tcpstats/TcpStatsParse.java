/*
 * Reads a pipe-delimited text description of a TCP state diagram line by line and turns each Node
 * or Transition row into a TcpStatsComponent, returning them in file order. Node rows carry
 * position and size, while Transition rows carry a target state, a label position, control points
 * and arrow points. Rows of any other type are skipped, and any parse error stops reading and
 * returns the rows gathered so far.
 */
package com.dorrerio.gui.client.tcpstats;

import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.io.DataInputStream;
import java.util.ArrayList;

import pac1.Bean.Log;

public class TcpStatsParse {
  static final private String className = "TcpStatsParse";

  /**
   * Returns a raw list, so callers must cast each element to TcpStatsComponent.
   */
  public static ArrayList Parse(DataInputStream dataInputStream) throws Exception {

    if (Start.debugLevel > 0)
      Log.debugLog(className, "Parse", "", "", "Method Starts");
    ArrayList list = new ArrayList();

    try {
      String strLine = dataInputStream.readLine();
      int i = 0;
      while (strLine != null) {
        strLine = strLine.trim();
        // skip comment and blank lines
        if (strLine.startsWith("#") || strLine.length() == 0)
        {
          // The next line must be read before continuing, or the loop would spin on the same line
          // forever.
          strLine = dataInputStream.readLine();
          continue;
        }

        TcpStatsComponent columnprop = new TcpStatsComponent();
        String rowToParse[] = ClientUtils.strToArrayData(strLine, "|");

        // The row type is matched ignoring case, and field 9 holds the state id for both row
        // types.
        if(rowToParse[0].equalsIgnoreCase("Node")){
          columnprop.setTcpStateId(Integer.parseInt(rowToParse[9]));
          columnprop.setIconType(rowToParse[0]);
          // Decimal coordinates are truncated toward zero, so "12.7" gives 12.
          columnprop.setStartX((Double.valueOf(rowToParse[2])).intValue());
          columnprop.setStartY((Double.valueOf(rowToParse[3])).intValue());
          columnprop.setWidth((Double.valueOf(rowToParse[4])).intValue());
          columnprop.setHeight((Double.valueOf(rowToParse[5])).intValue());
          columnprop.setLabel(rowToParse[1]);
          // Here i always equals the list size, so this appends.
          list.add(i, columnprop);
          i++;
        }
        else if(rowToParse[0].equalsIgnoreCase("Transition")) {
          columnprop.setTcpStateId(Integer.parseInt(rowToParse[9]));
          columnprop.setIconType(rowToParse[0]);
          columnprop.setTostateId(Integer.parseInt(rowToParse[10]));

          String handleX = rowToParse[2];      //store x and y coordinate of control point
          String handleY = rowToParse[3];
          columnprop.setLabel(rowToParse[1]);
          columnprop.setLabelX((Integer.parseInt(rowToParse[7])));
          columnprop.setLabelY((Integer.parseInt(rowToParse[8])));

          // Fields 2 and 3 hold comma-separated x and y values, so "10,20" and "5,15" give
          // {{10,20},{5,15}}. The y list must not be longer than the x list, or the index error
          // ends parsing.
          String[] handleXPoints = (handleX.split(","));
          int[][] result = new int[2][handleXPoints.length];

          //give string and get integer array 
          for (int l = 0; l < handleXPoints.length; l++) {
            result[0][l] = Integer.parseInt(handleXPoints[l]);
          }
          String[] handleYPoints = (handleY.split(","));
          for (int k = 0; k < handleYPoints.length; k++) {
            result[1][k] = Integer.parseInt(handleYPoints[k]);
          }
          columnprop.setSequenceHandlePoints(result);

          String arrowXY = rowToParse[6];            //coordinates of arrow, x and y lists separated by a space
          // The arrow lists split at the first space, so "1,2 3,4" gives {{1,2},{3,4}}. With no
          // space, indexOf returns -1 and substring throws.
          int spaceIndex = arrowXY.indexOf(" ");
          String arrowX = arrowXY.substring(0, spaceIndex);
          String arrowY = arrowXY.substring(spaceIndex + 1, arrowXY.length());
          String[] x_cord = arrowX.split(",");
          int[][] arrow = new int[2][x_cord.length];
          for (int l = 0; l < x_cord.length; l++) {
            arrow[0][l] = Integer.parseInt(x_cord[l]);
          }
          String[] y_cord = arrowY.split(",");
          for (int k = 0; k < y_cord.length; k++) {
            arrow[1][k] = Integer.parseInt(y_cord[k]);
          }
          columnprop.setArrowPoints(arrow);
          list.add(i, columnprop);
          i++;
        }
        strLine = dataInputStream.readLine();
      }
    } catch (Exception Ex) {
      // A short row, a non-numeric field or a read failure lands here, and the caller gets a
      // partial list.
      Ex.printStackTrace();
    }
    return list;
  }//method ends
}
