package com.dorrerio.gui.client;

/***************************************
 * This interface contains table column indexes for lower pane.
 ***************************************/
public interface LowerPaneUtils {
  /*********************************************************
   * Column indexes of the lower pane table.
   *********************************************************/
  public static final byte FIRST_COL   = 0;
  /**
   * Zero-based column indexes. Being bytes, they widen to int when passed to JTable column calls.
   */
  public static final byte SECOND_COL  = 1;
  public static final byte THIRD_COL   = 2;
  public static final byte FOURTH_COL  = 3;
  public static final byte FIFTH_COL   = 4;
  public static final byte SIXTH_COL  = 5;
  public static final byte SEVENTH_COL  = 6;
  public static final byte EIGHT_COL    = 7;
  public static final byte NINTH_COL    = 8;
  public static final byte TENTH_COL    = 9;

}
