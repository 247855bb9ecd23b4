/*
 * Holds a set of Swing menus and menu items as public static fields, grouped under the headings
 * below, so each field is a single slot shared by the whole process. Every field starts null and
 * nothing in this class assigns one, so each must be set before it is read or a
 * NullPointerException follows. Because the fields are public and static, any assignment replaces
 * the entry for every reader at once.
 */
package com.dorrerio.gui.client.nv;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class NVGraphPanelMenu {


  //common menu
  public static JMenu drillDownNV = null;
  /**
   * JMenu fields in this group can contain other entries, while the JMenuItem fields are leaf
   * items; the class records no parent-child links between them.
   */
  public static JMenuItem storePages = null;
  public static JMenuItem allPages = null;
  public static JMenu pages = null;
  public static JMenu sessions = null;
  public static JMenu page = null;
  public static JMenuItem feedback = null;
  public static JMenu activeSessions = null;
  public static JMenu completedSessions = null;
  public static JMenu feedbackMenu = null;
  public static JMenu bpMenu = null;
  public static JMenuItem completedSessionsMessage = null;
  public static JMenuItem activeSessionsMessage = null;
  public static JMenuItem completedSessionsInfo = null;
  public static JMenuItem bpName = null;

  /**
   * Two parallel sets of six items share matching suffixes, one set prefixed active and one
   * prefixed completed, so each active item has a completed counterpart.
   */
  public static JMenuItem activeAllSessions = null;
  public static JMenuItem  activeSessionsWithFdbck = null;
  public static JMenuItem  activeSessionsWithAnyEvents = null;
  public static JMenuItem  activeSessionsWithStrugglingUsers = null;
  public static JMenuItem  activeSessionsWithDuration = null;
  public static JMenuItem  activeSessionsWithPageDuration = null;
  public static JMenuItem completedAllSessions = null;
  public static JMenuItem    completedSessionsWithFdbck = null;
  public static JMenuItem     completedSessionsWithAnyEvents = null;
  public static JMenuItem     completedSessionsWithStrugglingUsers = null;
  public static JMenuItem     completedSessionsWithDuration = null;
  public static JMenuItem     completedSessionsWithPageDuration = null;

  //Page 
  public static JMenu pageLoadMenu = null;
  /**
   * Five threshold items (five, ten, fifteen, thirty, sixty) sit beside aggregatePageReport in
   * this group.
   */
  public static JMenuItem pageLoadMoreThanFive = null;
  public static JMenuItem pageLoadMoreThanTen = null;
  public static JMenuItem pageLoadMoreThanFifteen = null;
  public static JMenuItem pageLoadMoreThanThirty = null;
  public static JMenuItem pageLoadMoreThanSixty = null;
  public static JMenuItem aggregatePageReport = null;

  //Page menu
  public static JMenu pageLoadMenuPage = null;
  /**
   * The same five thresholds as the group above, kept as separate objects with a Page suffix; a
   * Swing component has only one parent at a time, so one item cannot appear in two menus.
   */
  public static JMenuItem pageLoadMoreThanFivePage = null;
  public static JMenuItem pageLoadMoreThanTenPage = null;
  public static JMenuItem pageLoadMoreThanFifteenPage = null;
  public static JMenuItem pageLoadMoreThanThirtyPage = null;
  public static JMenuItem pageLoadMoreThanSixtyPage = null;

  //DOM Menu
  public static JMenu domLoadMenu = null;
  /**
   * The DOM group repeats the five-threshold pattern of the page groups.
   */
  public static JMenuItem domLoadMoreThanFive = null;
  public static JMenuItem domLoadMoreThanTen = null;
  public static JMenuItem domLoadMoreThanFifteen = null;
  public static JMenuItem domLoadMoreThanThirty = null;
  public static JMenuItem domLoadMoreThanSixty = null;

  //Graph Menu
  public static JMenu graphLoadMenu = null;
  /**
   * The graph group repeats the same five-threshold pattern.
   */
  public static JMenuItem graphLoadMoreThanFive = null;
  public static JMenuItem graphLoadMoreThanTen = null;
  public static JMenuItem graphLoadMoreThanFifteen = null;
  public static JMenuItem graphLoadMoreThanThirty = null;
  public static JMenuItem graphLoadMoreThanSixty = null;

 //App Crash
  public static JMenu appCrash = null;
  /**
   * The crash group holds just these two items beside the appCrash menu.
   */
  public static JMenuItem uniqueCrash = null;
  public static JMenuItem 	allCrash = null;

   //Http Request
  public static JMenu httpRequest = null;
  /**
   * Fourteen flat item fields; the items fourXRequest through miscErrRequest and the five
   * respTimeMoreThan items have no nesting recorded here, so any submenu shape depends on how they
   * are added.
   */
  public static JMenuItem  allRequest = null;
  public static JMenuItem  failedRequest = null;
  public static JMenuItem  requestWithRespTime = null;
  public static JMenuItem   allFailedRequest = null;
  public static JMenuItem   fourXRequest = null;
  public static JMenuItem    fiveXRequest = null;
  public static JMenuItem    timeOutRequest = null;
  public static JMenuItem   connFialRequest = null;
  public static JMenuItem    miscErrRequest = null;
  public static JMenuItem    respTimeMoreThanFiveHundred = null;
  public static JMenuItem    respTimeMoreThanOneSec = null;
  public static JMenuItem     respTimeMoreThanFiveSec = null;
  public static JMenuItem     respTimeMoreThanTenSec = null;
  public static JMenuItem    respTimeMoreThanThirtySec = null;
}
