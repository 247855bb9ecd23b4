/*
 * Builds the drill-down context menu for one graph panel and, when an item in it is clicked, opens
 * a report page from a URL built out of the panel's state. createNVMenu creates the items in
 * static fields of NVGraphPanelMenu. It reads the group id, vector name and graph name of the
 * panel's first graph, and from them sets this instance's business-process, store and exit-page
 * fields and chooses which submenus to attach. actionPerformed is registered on those items: it
 * identifies the clicked item by its text, picks an object type and filter, and calls
 * openNVDrillDownReport, which sends every field as a query parameter. createNVMenu must therefore
 * run before any click is handled.
 */
package com.dorrerio.gui.client.nv;

import com.dorrerio.gui.client.CustomMenus;
import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.GraphPanelDrillDown;
import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.RecursiveVectorMappingMap;
import com.dorrerio.gui.client.Start;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunData;

/**
 * Each instance serves one graph panel. Its fields start at the defaults below, createNVMenu
 * overwrites many of them from the panel's first graph, and every click reads them when the report
 * URL is built. The menu items are static, so they are shared by all instances, and each
 * createNVMenu call replaces them. Matching in actionPerformed compares against the items stored
 * by the most recent call, whichever panel made it.
 */
public class NVGraphComponents implements ActionListener, CustomMenus
{
  NVGraphPanelMenu nvGraphPanelMenu;
  String nvDDRArgs = " ";
  private PanelProperties panelProperties;
  public TestRunData testRunData = null;
  /**
   * Tag passed as the class argument to each Log call made by instance methods; the static methods
   * pass the literal class name instead.
   */
  String className = "NVGraphComponents";
  /**
   * Starts as "NA". createNVMenu replaces it with the first graph's vector name. Some
   * business-process groups then cut it down to one '>'-separated segment. When the panel holds
   * more than one graph, actionPerformed replaces it again from the enclosing menus' client
   * properties. The value held at click time is the one sent as the vectorName parameter.
   */
  String vectorName = "NA";
  String panelName = "";
  /**
   * Set from the first graph's key in createNVMenu. It selects the labels of the graph-specific
   * threshold items and, at click time, the page category prefix of their filter. It is compared
   * in lower case for the page-related checks and without regard to case for the business-process
   * checks.
   */
  String graphName = "";
  /**
   * Stays -1 until createNVMenu has read the first graph. Nearly every choice of submenu and of
   * report type keys on this value. With -1, none of the equality tests match, while every "not
   * one of these groups" test passes.
   */
  int groupId = -1;
  /**
   * Changed only in actionPerformed, and only for panels with more than one graph; otherwise the
   * URL carries "NA".
   */
  String hierarchicalName = "NA";

  GraphPanel graphPanel = null;
  /**
   * Holds the constructor's array at first. createNVMenu replaces it with the graph panel's
   * current array after reading the first key. Its length decides whether actionPerformed looks up
   * client properties and is sent as panelLength, and element 0 feeds the time filters.
   */
  private PanelGraphProperties[] panelGraphProperties;
  /**
   * Constructor times. openNVDrillDownReport uses them only when the panel is zoomed; otherwise it
   * takes the drill-down times computed by GraphPanelDrillDown.
   */
  long startTime = 0;
  long endTime = 0;
  /**
   * The three business-process fields below are set only by the group 10229 to 10235 branches of
   * createNVMenu. For every other group they keep their defaults, false and "NA".
   */
  boolean completedBP = false;
  boolean abandonedBP = false;
  String bussProcessName = "NA";

  /**
   * Built as "7:" followed by two segments joined by '#'. Where one side has no value, the literal
   * text "null" fills it, as in "7:Cart#null" or "7:null#Cart". It is URL-encoded when sent.
   */
  String bpExitPage = "NA";
  String bpExitPageEvent = "NA";
  boolean noBPExitPageEvents = false;
  boolean noSessionExitPageEvents = false;
  /**
   * Default true. Only the group 10235 "Overall" abandonment case clears it.
   */
  boolean noTransitExitPageEvents = true;
  /**
   * isMask and maskingPageName are set together, in the abandonment branches of groups 10233 to
   * 10235, whenever the event segment is neither "Overall" nor "No Event". The masked page name is
   * that event segment.
   */
  boolean isMask = false;
  String maskingPageName = "NA";

  boolean isFromBPExitPage = false;
  boolean isFromSessionExitPage = false;
  /**
   * Default true. Only the group 10235 masked-page case sets it to false, unlike the BP and
   * session variants above, which start false and are only set to true.
   */
  boolean isFromTransitExitPage = true;
  /**
   * Set to true when the funnel item is clicked. Nothing resets it, so later clicks on the same
   * instance also send funnelFlag=true.
   */
  boolean funnelFlag = false;
  boolean isBPExitPage = false;
  boolean isSessionExitPage = false;
  boolean isExitPageEvent = false;
  boolean isSessionExitPageEvent = false;
  boolean isTransitPageEvent = false;
  boolean isFromDrillDown = true;
  /**
   * Set to true by the business-process groups and by some group 10218 graphs. actionPerformed
   * clears it for a single active-session request and then restores it.
   */
  boolean useSIDExpiry = false;
  /**
   * Parsed from the vector name only for group 10267. Every other group sends storeId -1 and
   * terminalId 0.
   */
  int storeId = -1;
  int terminalId = 0;

  /**
   * Loaded once, when the class is initialised. Every menu label comes from it, so if any key is
   * missing, getString throws MissingResourceException, the catch in createNVMenu ends the build,
   * and the items created up to that point are returned. Because clicks are matched by label text,
   * the resolved texts, not the keys, decide which branch a click takes.
   */
  protected static ResourceBundle localizationResources = ResourceBundle.getBundle("LocalizationBundle");

  /**
   * Only stores references and times; no menu exists yet. createNVMenu, directly or through
   * addCustomMenus, has to be called before this object can handle any action events.
   */
  public NVGraphComponents(PanelGraphProperties[] panelGraphProperties, PanelProperties panelProperties, GraphPanel graphPanel, long startTime, long endTime, String panelName)
  {

    if (Start.debugLevel > 0)
      Log.debugLog(className, "NVGraphComponents", "", "", "Constructor called");

    this.panelGraphProperties = panelGraphProperties;
    this.panelProperties = panelProperties;
    this.graphPanel = graphPanel;
    this.startTime = startTime;
    this.endTime = endTime;
    this.panelName = panelName;
  } // END Constructor

  /**
   * When menu is null, top-level entries go into a freshly created drillDownNV, which is returned.
   * Otherwise they are appended to the given menu, which is returned, and drillDownNV is still
   * created but receives none of them. A runtime exception in the group-specific part is printed,
   * and whatever was attached before it stays in the returned menu.
   */
  public JMenuItem createNVMenu(JMenu menu)
  {
    if (Start.debugLevel > 0)
      Log.debugLog(className, "createNVMenu", "", "", "Method called");

    // Each call creates a new drillDownNV. createRecursiveMenuItem later adds to whichever
    // instance the most recent call stored.
    NVGraphPanelMenu.drillDownNV = new JMenu(localizationResources.getString("DrillDownNV"));
    NVGraphPanelMenu.drillDownNV.setFont(NSColor.mediumFont());

    NVGraphPanelMenu.pages = new JMenu(localizationResources.getString("Pages"));
    NVGraphPanelMenu.pages.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pages.setBackground(NSColor.menuBarColor());

    // allCrash is created here so that it exists before appCrash is filled further down; both
    // crash items reach the UI only through appCrash.
    NVGraphPanelMenu.allCrash = new JMenuItem(localizationResources.getString("allCrash"));
    NVGraphPanelMenu.allCrash.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.allCrash.addActionListener(this);
    NVGraphPanelMenu.allCrash.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.sessions = new JMenu(localizationResources.getString("Sessions"));
    NVGraphPanelMenu.sessions.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.sessions.setBackground(NSColor.menuBarColor());

    // Creating BP Drilldown Menu
    NVGraphPanelMenu.bpMenu = new JMenu(localizationResources.getString("BussinessProcess"));
    NVGraphPanelMenu.bpMenu.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.bpMenu.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.feedback = new JMenuItem(localizationResources.getString("Feedbacks"));
    NVGraphPanelMenu.feedback.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.feedback.addActionListener(this);
    NVGraphPanelMenu.feedback.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.activeSessions = new JMenu(localizationResources.getString("ActiveSessions"));
    NVGraphPanelMenu.activeSessions.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.activeSessions.setBackground(NSColor.menuBarColor());

    // "Completed" Session type
    NVGraphPanelMenu.completedSessions = new JMenu(localizationResources.getString("CompletedSessions"));
    NVGraphPanelMenu.completedSessions.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.completedSessions.setBackground(NSColor.menuBarColor());

    // Fetches 'All' Active Sessions
    NVGraphPanelMenu.activeAllSessions = new JMenuItem(localizationResources.getString("ActiveAllSessions"));
    NVGraphPanelMenu.activeAllSessions.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.activeAllSessions.addActionListener(this);
    // Only the active-session items and the time-threshold items get an explicit action command.
    // For the others, AbstractButton returns the label text as the command, and actionPerformed
    // depends on this difference to tell apart items that share a label.
    NVGraphPanelMenu.activeAllSessions.setActionCommand("ActiveAllSessions");
    NVGraphPanelMenu.activeAllSessions.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.activeSessionsWithFdbck = new JMenuItem(localizationResources.getString("ActiveSessionsWithFeedback"));
    NVGraphPanelMenu.activeSessionsWithFdbck.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.activeSessionsWithFdbck.addActionListener(this);
    NVGraphPanelMenu.activeSessionsWithFdbck.setActionCommand("ActiveSessionsWithFeedback");
    NVGraphPanelMenu.activeSessionsWithFdbck.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.activeSessionsWithAnyEvents = new JMenuItem(localizationResources.getString("ActiveSessionsWithEvents"));
    NVGraphPanelMenu.activeSessionsWithAnyEvents.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.activeSessionsWithAnyEvents.addActionListener(this);
    NVGraphPanelMenu.activeSessionsWithAnyEvents.setActionCommand("ActiveSessionsWithEvents");
    NVGraphPanelMenu.activeSessionsWithAnyEvents.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.activeSessionsWithStrugglingUsers = new JMenuItem(localizationResources.getString("ActiveSessionsWithStrugglingUsers"));
    NVGraphPanelMenu.activeSessionsWithStrugglingUsers.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.activeSessionsWithStrugglingUsers.addActionListener(this);
    NVGraphPanelMenu.activeSessionsWithStrugglingUsers.setActionCommand("ActiveSessionsWithStrugglingUsers");
    NVGraphPanelMenu.activeSessionsWithStrugglingUsers.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.activeSessionsWithDuration = new JMenuItem(localizationResources.getString("ActiveSessionsWithDuration"));
    NVGraphPanelMenu.activeSessionsWithDuration.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.activeSessionsWithDuration.addActionListener(this);
    NVGraphPanelMenu.activeSessionsWithDuration.setActionCommand("ActiveSessionsWithDuration");
    NVGraphPanelMenu.activeSessionsWithDuration.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.activeSessionsWithPageDuration = new JMenuItem(localizationResources.getString("ActiveSessionsWithPageDuration"));
    NVGraphPanelMenu.activeSessionsWithPageDuration.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.activeSessionsWithPageDuration.addActionListener(this);
    NVGraphPanelMenu.activeSessionsWithPageDuration.setActionCommand("ActiveSessionsWithPageDuration");
    NVGraphPanelMenu.activeSessionsWithPageDuration.setBackground(NSColor.menuBarColor());

    /* END - Adding Session type 'Active' */

    /* START - Adding Session type 'Completed' */
    NVGraphPanelMenu.completedAllSessions = new JMenuItem(localizationResources.getString("CompletedAllSessions"));
    NVGraphPanelMenu.completedAllSessions.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.completedAllSessions.addActionListener(this);
    NVGraphPanelMenu.completedAllSessions.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.completedSessionsWithFdbck = new JMenuItem(localizationResources.getString("CompletedSessionsWithFeedback"));
    NVGraphPanelMenu.completedSessionsWithFdbck.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.completedSessionsWithFdbck.addActionListener(this);
    NVGraphPanelMenu.completedSessionsWithFdbck.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.completedSessionsWithAnyEvents = new JMenuItem(localizationResources.getString("CompletedSessionsWithEvents"));
    NVGraphPanelMenu.completedSessionsWithAnyEvents.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.completedSessionsWithAnyEvents.addActionListener(this);
    NVGraphPanelMenu.completedSessionsWithAnyEvents.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.completedSessionsWithStrugglingUsers = new JMenuItem(localizationResources.getString("CompletedSessionsWithStrugglingUsers"));
    NVGraphPanelMenu.completedSessionsWithStrugglingUsers.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.completedSessionsWithStrugglingUsers.addActionListener(this);
    NVGraphPanelMenu.completedSessionsWithStrugglingUsers.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.completedSessionsWithDuration = new JMenuItem(localizationResources.getString("CompletedSessionsWithDuration"));
    NVGraphPanelMenu.completedSessionsWithDuration.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.completedSessionsWithDuration.addActionListener(this);
    NVGraphPanelMenu.completedSessionsWithDuration.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.completedSessionsWithPageDuration = new JMenuItem(localizationResources.getString("CompletedSessionsWithPageDuration"));
    NVGraphPanelMenu.completedSessionsWithPageDuration.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.completedSessionsWithPageDuration.addActionListener(this);
    NVGraphPanelMenu.completedSessionsWithPageDuration.setBackground(NSColor.menuBarColor());

    /* END - Adding Session type 'Completed' */

    NVGraphPanelMenu.allPages = new JMenuItem(localizationResources.getString("allPages"));
    NVGraphPanelMenu.allPages.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.allPages.addActionListener(this);
    NVGraphPanelMenu.allPages.setBackground(NSColor.menuBarColor());

    // This menu goes under Completed Sessions, while pageLoadMenuPage below goes under Pages. Both
    // use the same five label keys, and a click on either maps to the same "timetoload" filter.
    NVGraphPanelMenu.pageLoadMenu = new JMenu("Session With " + localizationResources.getString("pageloadtime"));
    NVGraphPanelMenu.pageLoadMenu.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMenu.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanFive = new JMenuItem(localizationResources.getString("morethanfive"));
    NVGraphPanelMenu.pageLoadMoreThanFive.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanFive.addActionListener(this);
    // The shared command "pageloadtime" lets actionPerformed tell these items apart from
    // graph-specific items with the same label. The "dom time(sec)" ladder reuses the morethanfive
    // to morethansixty keys, and those items carry their text as their command.
    NVGraphPanelMenu.pageLoadMoreThanFive.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanFive.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanTen = new JMenuItem(localizationResources.getString("morethanten"));
    NVGraphPanelMenu.pageLoadMoreThanTen.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanTen.addActionListener(this);
    NVGraphPanelMenu.pageLoadMoreThanTen.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanTen.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanFifteen = new JMenuItem(localizationResources.getString("morethanfif"));
    NVGraphPanelMenu.pageLoadMoreThanFifteen.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanFifteen.addActionListener(this);
    NVGraphPanelMenu.pageLoadMoreThanFifteen.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanFifteen.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanThirty = new JMenuItem(localizationResources.getString("morethanthirty"));
    NVGraphPanelMenu.pageLoadMoreThanThirty.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanThirty.addActionListener(this);
    NVGraphPanelMenu.pageLoadMoreThanThirty.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanThirty.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanSixty = new JMenuItem(localizationResources.getString("morethansixty"));
    NVGraphPanelMenu.pageLoadMoreThanSixty.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanSixty.addActionListener(this);
    NVGraphPanelMenu.pageLoadMoreThanSixty.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanSixty.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMenuPage = new JMenu("Pages With " + localizationResources.getString("pageloadtime"));
    NVGraphPanelMenu.pageLoadMenuPage.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMenuPage.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanFivePage = new JMenuItem(localizationResources.getString("morethanfive"));
    NVGraphPanelMenu.pageLoadMoreThanFivePage.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanFivePage.addActionListener(this);
    NVGraphPanelMenu.pageLoadMoreThanFivePage.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanFivePage.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanTenPage = new JMenuItem(localizationResources.getString("morethanten"));
    NVGraphPanelMenu.pageLoadMoreThanTenPage.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanTenPage.addActionListener(this);
    NVGraphPanelMenu.pageLoadMoreThanTenPage.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanTenPage.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanFifteenPage = new JMenuItem(localizationResources.getString("morethanfif"));
    NVGraphPanelMenu.pageLoadMoreThanFifteenPage.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanFifteenPage.addActionListener(this);
    NVGraphPanelMenu.pageLoadMoreThanFifteenPage.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanFifteenPage.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanThirtyPage = new JMenuItem(localizationResources.getString("morethanthirty"));
    NVGraphPanelMenu.pageLoadMoreThanThirtyPage.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanThirtyPage.addActionListener(this);
    NVGraphPanelMenu.pageLoadMoreThanThirtyPage.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanThirtyPage.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.pageLoadMoreThanSixtyPage = new JMenuItem(localizationResources.getString("morethansixty"));
    NVGraphPanelMenu.pageLoadMoreThanSixtyPage.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.pageLoadMoreThanSixtyPage.addActionListener(this);
    NVGraphPanelMenu.pageLoadMoreThanSixtyPage.setActionCommand("pageloadtime");
    NVGraphPanelMenu.pageLoadMoreThanSixtyPage.setBackground(NSColor.menuBarColor());

    // The DOM items carry the command "domloadtime", and actionPerformed turns them into filters
    // with the prefix "timetodomcomplete".
    NVGraphPanelMenu.domLoadMenu = new JMenu("Pages With " + localizationResources.getString("domloadtime"));
    NVGraphPanelMenu.domLoadMenu.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.domLoadMenu.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.domLoadMoreThanFive = new JMenuItem(localizationResources.getString("morethanfive"));
    NVGraphPanelMenu.domLoadMoreThanFive.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.domLoadMoreThanFive.addActionListener(this);
    NVGraphPanelMenu.domLoadMoreThanFive.setActionCommand("domloadtime");
    NVGraphPanelMenu.domLoadMoreThanFive.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.domLoadMoreThanTen = new JMenuItem(localizationResources.getString("morethanten"));
    NVGraphPanelMenu.domLoadMoreThanTen.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.domLoadMoreThanTen.addActionListener(this);
    NVGraphPanelMenu.domLoadMoreThanTen.setActionCommand("domloadtime");
    NVGraphPanelMenu.domLoadMoreThanTen.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.domLoadMoreThanFifteen = new JMenuItem(localizationResources.getString("morethanfif"));
    NVGraphPanelMenu.domLoadMoreThanFifteen.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.domLoadMoreThanFifteen.addActionListener(this);
    NVGraphPanelMenu.domLoadMoreThanFifteen.setActionCommand("domloadtime");
    NVGraphPanelMenu.domLoadMoreThanFifteen.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.domLoadMoreThanThirty = new JMenuItem(localizationResources.getString("morethanthirty"));
    NVGraphPanelMenu.domLoadMoreThanThirty.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.domLoadMoreThanThirty.addActionListener(this);
    NVGraphPanelMenu.domLoadMoreThanThirty.setActionCommand("domloadtime");
    NVGraphPanelMenu.domLoadMoreThanThirty.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.domLoadMoreThanSixty = new JMenuItem(localizationResources.getString("morethansixty"));
    NVGraphPanelMenu.domLoadMoreThanSixty.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.domLoadMoreThanSixty.addActionListener(this);
    NVGraphPanelMenu.domLoadMoreThanSixty.setActionCommand("domloadtime");
    NVGraphPanelMenu.domLoadMoreThanSixty.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.appCrash = new JMenu(localizationResources.getString("appCrash"));
    NVGraphPanelMenu.appCrash.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.appCrash.addActionListener(this);
    NVGraphPanelMenu.appCrash.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.uniqueCrash = new JMenuItem(localizationResources.getString("uniqueCrash"));
    NVGraphPanelMenu.uniqueCrash.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.uniqueCrash.addActionListener(this);
    NVGraphPanelMenu.uniqueCrash.setBackground(NSColor.menuBarColor());

    // appCrash holds uniqueCrash followed by allCrash. It is attached only for groups 10390 to
    // 10395.
    NVGraphPanelMenu.appCrash.add(NVGraphPanelMenu.uniqueCrash);
    NVGraphPanelMenu.appCrash.add(NVGraphPanelMenu.allCrash);

    NVGraphPanelMenu.httpRequest = new JMenu(localizationResources.getString("httpRequest"));
    NVGraphPanelMenu.httpRequest.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.httpRequest.addActionListener(this);
    NVGraphPanelMenu.httpRequest.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.allRequest = new JMenuItem(localizationResources.getString("allRequest"));
    NVGraphPanelMenu.allRequest.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.allRequest.addActionListener(this);
    NVGraphPanelMenu.allRequest.setBackground(NSColor.menuBarColor());

    // failedRequest and requestWithRespTime are submenus nested inside httpRequest. Their leaf
    // items are what the user clicks, and each leaf maps to one HTTP filter in actionPerformed.
    NVGraphPanelMenu.failedRequest = new JMenu(localizationResources.getString("failedRequest"));
    NVGraphPanelMenu.failedRequest.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.failedRequest.addActionListener(this);
    NVGraphPanelMenu.failedRequest.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.requestWithRespTime = new JMenu(localizationResources.getString("requestWithRespTime"));
    NVGraphPanelMenu.requestWithRespTime.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.requestWithRespTime.addActionListener(this);
    NVGraphPanelMenu.requestWithRespTime.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.allFailedRequest = new JMenuItem(localizationResources.getString("allFailedRequest"));
    NVGraphPanelMenu.allFailedRequest.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.allFailedRequest.addActionListener(this);
    NVGraphPanelMenu.allFailedRequest.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.fourXRequest = new JMenuItem(localizationResources.getString("fourXRequest"));
    NVGraphPanelMenu.fourXRequest.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.fourXRequest.addActionListener(this);
    NVGraphPanelMenu.fourXRequest.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.fiveXRequest = new JMenuItem(localizationResources.getString("fiveXRequest"));
    NVGraphPanelMenu.fiveXRequest.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.fiveXRequest.addActionListener(this);
    NVGraphPanelMenu.fiveXRequest.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.timeOutRequest = new JMenuItem(localizationResources.getString("timeOutRequest"));
    NVGraphPanelMenu.timeOutRequest.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.timeOutRequest.addActionListener(this);
    NVGraphPanelMenu.timeOutRequest.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.connFialRequest = new JMenuItem(localizationResources.getString("connFialRequest"));
    NVGraphPanelMenu.connFialRequest.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.connFialRequest.addActionListener(this);
    NVGraphPanelMenu.connFialRequest.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.miscErrRequest = new JMenuItem(localizationResources.getString("miscErrRequest"));
    NVGraphPanelMenu.miscErrRequest.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.miscErrRequest.addActionListener(this);
    NVGraphPanelMenu.miscErrRequest.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.respTimeMoreThanFiveHundred = new JMenuItem(localizationResources.getString("respTimeMoreThanFiveHundred"));
    NVGraphPanelMenu.respTimeMoreThanFiveHundred.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.respTimeMoreThanFiveHundred.addActionListener(this);
    NVGraphPanelMenu.respTimeMoreThanFiveHundred.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.respTimeMoreThanOneSec = new JMenuItem(localizationResources.getString("respTimeMoreThanOneSec"));
    NVGraphPanelMenu.respTimeMoreThanOneSec.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.respTimeMoreThanOneSec.addActionListener(this);
    NVGraphPanelMenu.respTimeMoreThanOneSec.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.respTimeMoreThanFiveSec = new JMenuItem(localizationResources.getString("respTimeMoreThanFiveSec"));
    NVGraphPanelMenu.respTimeMoreThanFiveSec.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.respTimeMoreThanFiveSec.addActionListener(this);
    NVGraphPanelMenu.respTimeMoreThanFiveSec.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.respTimeMoreThanTenSec = new JMenuItem(localizationResources.getString("respTimeMoreThanTenSec"));
    NVGraphPanelMenu.respTimeMoreThanTenSec.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.respTimeMoreThanTenSec.addActionListener(this);
    NVGraphPanelMenu.respTimeMoreThanTenSec.setBackground(NSColor.menuBarColor());

    NVGraphPanelMenu.respTimeMoreThanThirtySec = new JMenuItem(localizationResources.getString("respTimeMoreThanThirtySec"));
    NVGraphPanelMenu.respTimeMoreThanThirtySec.setFont(NSColor.mediumFont());
    NVGraphPanelMenu.respTimeMoreThanThirtySec.addActionListener(this);
    NVGraphPanelMenu.respTimeMoreThanThirtySec.setBackground(NSColor.menuBarColor());

    // Resulting tree: HTTP Request holds All Requests, then Failed Requests with six leaves, then
    // Requests With Response Time with five leaves.
    NVGraphPanelMenu.httpRequest.add(NVGraphPanelMenu.allRequest);
    NVGraphPanelMenu.httpRequest.add(NVGraphPanelMenu.failedRequest);
    NVGraphPanelMenu.httpRequest.add(NVGraphPanelMenu.requestWithRespTime);

    NVGraphPanelMenu.failedRequest.add(NVGraphPanelMenu.allFailedRequest);
    NVGraphPanelMenu.failedRequest.add(NVGraphPanelMenu.fourXRequest);
    NVGraphPanelMenu.failedRequest.add(NVGraphPanelMenu.fiveXRequest);
    NVGraphPanelMenu.failedRequest.add(NVGraphPanelMenu.timeOutRequest);
    NVGraphPanelMenu.failedRequest.add(NVGraphPanelMenu.connFialRequest);
    NVGraphPanelMenu.failedRequest.add(NVGraphPanelMenu.miscErrRequest);

    NVGraphPanelMenu.requestWithRespTime.add(NVGraphPanelMenu.respTimeMoreThanFiveHundred);
    NVGraphPanelMenu.requestWithRespTime.add(NVGraphPanelMenu.respTimeMoreThanOneSec);
    NVGraphPanelMenu.requestWithRespTime.add(NVGraphPanelMenu.respTimeMoreThanFiveSec);
    NVGraphPanelMenu.requestWithRespTime.add(NVGraphPanelMenu.respTimeMoreThanTenSec);
    NVGraphPanelMenu.requestWithRespTime.add(NVGraphPanelMenu.respTimeMoreThanThirtySec);

    // A runtime exception anywhere in this block, such as an out-of-range split index on an
    // unexpected vector name, skips the rest of the block. The menu is returned with only the
    // entries attached before the failure.
    try
    {

      // Returns null when the panel has no graphs. The next line then throws NullPointerException,
      // the catch below prints it, and the returned menu has no entries.
      GraphUniqueKeyDTO firstGraphUniqueKeyDTO = getFirstGraphUniqueKeyDTO();
 
      // vectorName and groupId are read from the array passed to the constructor, before the field
      // is replaced by the graph panel's current array. graphName is read from the replacement
      // array's first element.
      vectorName = firstGraphUniqueKeyDTO.getVectorName();
      groupId = firstGraphUniqueKeyDTO.getGroupId();
      firstGraphUniqueKeyDTO.getGraphId();

      this.panelGraphProperties = graphPanel.getPanelGraphProperties();
      GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
      graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);

      NVGraphPanelMenu.graphLoadMenu = new JMenu("Pages With " + graphName);
      NVGraphPanelMenu.graphLoadMenu.setFont(NSColor.mediumFont());
      NVGraphPanelMenu.graphLoadMenu.setBackground(NSColor.menuBarColor());

      // Each of the five slots picks a label key from one of three ladders: one for "dom
      // time(sec)", one for "first byte time(sec)", and one for every other graph. The filter
      // suffixes chosen in actionPerformed follow the same three ladders, so a change to a label
      // key here needs the matching suffix changed there.
      if (graphName.toLowerCase().equals("dom time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanFive = new JMenuItem(localizationResources.getString("morethanfive"));
      else if (graphName.toLowerCase().equals("first byte time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanFive = new JMenuItem(localizationResources.getString("morethanfivehundred"));
      else
        NVGraphPanelMenu.graphLoadMoreThanFive = new JMenuItem(localizationResources.getString("morethanhundred"));

      NVGraphPanelMenu.graphLoadMoreThanFive.setFont(NSColor.mediumFont());
      NVGraphPanelMenu.graphLoadMoreThanFive.addActionListener(this);
      NVGraphPanelMenu.graphLoadMoreThanFive.setBackground(NSColor.menuBarColor());

      if (graphName.toLowerCase().equals("dom time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanTen = new JMenuItem(localizationResources.getString("morethanten"));
      else if (graphName.toLowerCase().equals("first byte time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanTen = new JMenuItem(localizationResources.getString("morethanonesec"));
      else
        NVGraphPanelMenu.graphLoadMoreThanTen = new JMenuItem(localizationResources.getString("morethantwohundred"));

      NVGraphPanelMenu.graphLoadMoreThanTen.setFont(NSColor.mediumFont());
      NVGraphPanelMenu.graphLoadMoreThanTen.addActionListener(this);
      NVGraphPanelMenu.graphLoadMoreThanTen.setBackground(NSColor.menuBarColor());

      if (graphName.toLowerCase().equals("dom time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanFifteen = new JMenuItem(localizationResources.getString("morethanfif"));
      else if (graphName.toLowerCase().equals("first byte time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanFifteen = new JMenuItem(localizationResources.getString("morethantwosec"));
      else
        NVGraphPanelMenu.graphLoadMoreThanFifteen = new JMenuItem(localizationResources.getString("morethanfivehundred"));

      NVGraphPanelMenu.graphLoadMoreThanFifteen.setFont(NSColor.mediumFont());
      NVGraphPanelMenu.graphLoadMoreThanFifteen.addActionListener(this);
      NVGraphPanelMenu.graphLoadMoreThanFifteen.setBackground(NSColor.menuBarColor());

      if (graphName.toLowerCase().equals("dom time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanThirty = new JMenuItem(localizationResources.getString("morethanthirty"));
      else if (graphName.toLowerCase().equals("first byte time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanThirty = new JMenuItem(localizationResources.getString("morethanfivesec"));
      else
        NVGraphPanelMenu.graphLoadMoreThanThirty = new JMenuItem(localizationResources.getString("morethanonesec"));

      NVGraphPanelMenu.graphLoadMoreThanThirty.setFont(NSColor.mediumFont());
      NVGraphPanelMenu.graphLoadMoreThanThirty.addActionListener(this);
      NVGraphPanelMenu.graphLoadMoreThanThirty.setBackground(NSColor.menuBarColor());

      if (graphName.toLowerCase().equals("dom time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanSixty = new JMenuItem(localizationResources.getString("morethansixty"));
      else if (graphName.toLowerCase().equals("first byte time(sec)"))
        NVGraphPanelMenu.graphLoadMoreThanSixty = new JMenuItem(localizationResources.getString("morethantensec"));
      else
        NVGraphPanelMenu.graphLoadMoreThanSixty = new JMenuItem(localizationResources.getString("morethantwosec"));

      NVGraphPanelMenu.graphLoadMoreThanSixty.setFont(NSColor.mediumFont());
      NVGraphPanelMenu.graphLoadMoreThanSixty.addActionListener(this);
      NVGraphPanelMenu.graphLoadMoreThanSixty.setBackground(NSColor.menuBarColor());

      // These prefixes are hard-coded English. The group branches append the vector name or a part
      // of it.
      String textSessionsWith = "Sessions with";
      String textFeedbacks = "Feedbacks on page ";
      String textStoreSession = "Sessions from Store ";
      String textStorePage = "Pages from Store ";
      // Store and terminal ids come from the last '_' segment of the second and third '>' parts.
      // For example, "R>Store_12>Term_3" gives storeId 12 and terminalId 3, with the headers
      // "Sessions from Store 12, Terminal 3" and "Pages from Store 12, Terminal 3".
      if (groupId == 10267)
      {
        String logStr = "";
        // Any name containing "Overall" anywhere takes the store-only path. For example,
        // "R>Store_12>Overall" sets storeId 12 and leaves terminalId at 0. A non-numeric last
        // segment throws NumberFormatException, which stops the build.
        if (vectorName.indexOf("Overall") == -1)
        {
          logStr = vectorName.split(">")[1];
          String logStr1 = vectorName.split(">")[2];
          String[] storeParts = logStr.split("_");
          String[] terminalParts = logStr1.split("_");
          storeId = Integer.parseInt(storeParts[storeParts.length - 1]);
          terminalId = Integer.parseInt(terminalParts[terminalParts.length - 1]);
          textStoreSession += storeParts[storeParts.length - 1] + ", Terminal " + terminalParts[terminalParts.length - 1];
          textStorePage += storeParts[storeParts.length - 1] + ", Terminal " + terminalParts[terminalParts.length - 1];
        }
        else
        {
          logStr = vectorName.split(">")[1];
          String[] storeParts = logStr.split("_");
          storeId = Integer.parseInt(storeParts[storeParts.length - 1]);
          textStoreSession += storeParts[storeParts.length - 1];
          textStorePage += storeParts[storeParts.length - 1];
        }
        // The same static field holds two disabled header items in turn. The first goes into
        // Completed Sessions and the second into Pages, so afterwards the field refers to the
        // Pages header.
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textStoreSession);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textStorePage);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.pages.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.pages.addSeparator();
        NVGraphPanelMenu.pages.addSeparator();
        NVGraphPanelMenu.pages.add(NVGraphPanelMenu.allPages);
      }

      // The vector name field itself is cut to its first segment, so the URL's vectorName and
      // bussProcessName agree. For example, "Checkout>Overall" becomes "Checkout", giving the
      // header "Sessions with BP Checkout" and the funnel item "Funnel Visualization with
      // Checkout".
      if (groupId == 10229)
      {
        // the vector name itself is cut down to the BP name here
        if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
        {
          vectorName = vectorName.substring(0, vectorName.indexOf(">"));
        }
        textSessionsWith = textSessionsWith + " BP " + vectorName;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
        String textFunnelVisualization = "Funnel Visualization with " + vectorName;
        // The funnel item is enabled and has a listener. A click on it goes to the session report
        // with filter "bpMenuName" and funnelFlag set.
        NVGraphPanelMenu.bpName = new JMenuItem(localizationResources.getString("BussinesProcessName"));
        NVGraphPanelMenu.bpName.setText(textFunnelVisualization);
        NVGraphPanelMenu.bpName.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.bpName.setBackground(NSColor.menuBarColor());
        NVGraphPanelMenu.bpName.addActionListener(this);
        NVGraphPanelMenu.bpMenu.add(NVGraphPanelMenu.bpName);
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        bussProcessName = vectorName;
        // The graph name selects which outcome the report covers. Started graphs set both flags,
        // Completed and the completed-duration graph set completedBP, and the Abandonments graph
        // and any other name set abandonedBP.
        if (graphName.equalsIgnoreCase("BP Started/Minute"))
        {
          completedBP = true;
          abandonedBP = true;
        }
        else if (graphName.equalsIgnoreCase("BP Completed/Minute"))
        {
          completedBP = true;
        }
        else if (graphName.equalsIgnoreCase("BP Abandonments/Minute"))
        {
          abandonedBP = true;
        }
        else if (graphName.equalsIgnoreCase("Average Session Duration of Completed BP"))
        {
          completedBP = true;
        }
        else
        {
          abandonedBP = true;
        }
        useSIDExpiry = true;
      }
      else if (groupId == 10230)
      {
        String logStr = "";
        if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
        {
          logStr = vectorName.substring(0, vectorName.indexOf(">"));
        }
        textSessionsWith = textSessionsWith + " BP " + logStr;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
        String textFunnelVisualization = "Funnel Visualization with " + logStr;
        NVGraphPanelMenu.bpName = new JMenuItem(localizationResources.getString("BussinesProcessName"));
        NVGraphPanelMenu.bpName.setText(textFunnelVisualization);
        NVGraphPanelMenu.bpName.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.bpName.setBackground(NSColor.menuBarColor());
        NVGraphPanelMenu.bpName.addActionListener(this);
        NVGraphPanelMenu.bpMenu.add(NVGraphPanelMenu.bpName);
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        bussProcessName = logStr;
        if (graphName.equalsIgnoreCase("BP Entries/Minute"))
          completedBP = true;

        useSIDExpiry = true;
      }
      else if (groupId == 10231)
      {
        String logStr = "";
        if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
        {
          logStr = vectorName.substring(0, vectorName.indexOf(">"));
        }
        textSessionsWith = textSessionsWith + " BP " + logStr;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
        String textFunnelVisualization = "Funnel Visualization with " + logStr;
        NVGraphPanelMenu.bpName = new JMenuItem(localizationResources.getString("BussinesProcessName"));
        NVGraphPanelMenu.bpName.setText(textFunnelVisualization);
        NVGraphPanelMenu.bpName.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.bpName.setBackground(NSColor.menuBarColor());
        NVGraphPanelMenu.bpName.addActionListener(this);
        NVGraphPanelMenu.bpMenu.add(NVGraphPanelMenu.bpName);
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        if (graphName.equalsIgnoreCase("BP Abandonments/Minute"))
        {
          if (vectorName.contains(">"))
          {
            vectorName = vectorName.substring(vectorName.lastIndexOf(">") + 1, vectorName.length());
          }
          abandonedBP = true;
          bpExitPage = "7:" + vectorName + "#null";
        }
        bussProcessName = logStr;
        isBPExitPage = true;
        useSIDExpiry = true;
      }
      else if (groupId == 10232)
      {
        String logStr = "";
        if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
        {
          logStr = vectorName.substring(0, vectorName.indexOf(">"));
        }
        textSessionsWith = textSessionsWith + " BP " + logStr;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
        String textFunnelVisualization = "Funnel Visualization with " + logStr;
        NVGraphPanelMenu.bpName = new JMenuItem(localizationResources.getString("BussinesProcessName"));
        NVGraphPanelMenu.bpName.setText(textFunnelVisualization);
        NVGraphPanelMenu.bpName.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.bpName.setBackground(NSColor.menuBarColor());
        NVGraphPanelMenu.bpName.addActionListener(this);
        NVGraphPanelMenu.bpMenu.add(NVGraphPanelMenu.bpName);
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        if (graphName.equalsIgnoreCase("BP Abandonments/Minute"))
        {
          if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
          {
            vectorName = vectorName.substring(vectorName.lastIndexOf(">") + 1, vectorName.length());
          }
          abandonedBP = true;
          bpExitPage = "7:null#" + vectorName + "";
        }
        bussProcessName = logStr;
        isSessionExitPage = true;
        useSIDExpiry = true;
      }
      else if (groupId == 10233)
      {
        String logStr = "";
        if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
        {
          logStr = vectorName.substring(0, vectorName.indexOf(">"));
        }
        textSessionsWith = textSessionsWith + " BP " + logStr;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
        String textFunnelVisualization = "Funnel Visualization with " + logStr;
        NVGraphPanelMenu.bpName = new JMenuItem(localizationResources.getString("BussinesProcessName"));
        NVGraphPanelMenu.bpName.setText(textFunnelVisualization);
        NVGraphPanelMenu.bpName.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.bpName.setBackground(NSColor.menuBarColor());
        NVGraphPanelMenu.bpName.addActionListener(this);
        NVGraphPanelMenu.bpMenu.add(NVGraphPanelMenu.bpName);
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        bussProcessName = logStr;
        isBPExitPage = true;
        isExitPageEvent = true;
        useSIDExpiry = true;
        if (graphName.equalsIgnoreCase("BP Abandonments/Minute"))
        {
          String vecSessionNo = "";
          String arr[] = null;
          // The vector must have at least three '>' parts: BP, page and event. For example,
          // "Checkout>Cart>Overall" gives bpExitPage "7:Cart#null" and isFromBPExitPage. With
          // fewer parts, or with no '>' at all, the indexing below throws and the build stops.
          if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
          {
            arr = vectorName.split(">");
            vecSessionNo = arr[1];
          }
          if (arr[2].equalsIgnoreCase("Overall")) // for overall events
          {
            abandonedBP = true;
            bpExitPage = "7:" + vecSessionNo + "#null";
            isFromBPExitPage = true;
          }
          else if (arr[2].equalsIgnoreCase("No Event"))
          {
            // "No Event" differs from "Overall" only in noBPExitPageEvents. In the masked case,
            // the event part itself becomes maskingPageName.
            abandonedBP = true;
            bpExitPage = "7:" + vecSessionNo + "#null";
            noBPExitPageEvents = true;
            isFromBPExitPage = true;
          }
          else
          {
            abandonedBP = true;
            bpExitPage = "7:" + vecSessionNo + "#null";
            isMask = true;
            maskingPageName = arr[2];
            isFromBPExitPage = true;
          }

        }
      }
      else if (groupId == 10234)
      {
        String logStr = "";
        if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
        {
          logStr = vectorName.substring(0, vectorName.indexOf(">"));
        }
        textSessionsWith = textSessionsWith + " BP " + logStr;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
        String textFunnelVisualization = "Funnel Visualization with " + logStr;
        NVGraphPanelMenu.bpName = new JMenuItem(localizationResources.getString("BussinesProcessName"));
        NVGraphPanelMenu.bpName.setText(textFunnelVisualization);
        NVGraphPanelMenu.bpName.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.bpName.setBackground(NSColor.menuBarColor());
        NVGraphPanelMenu.bpName.addActionListener(this);
        NVGraphPanelMenu.bpMenu.add(NVGraphPanelMenu.bpName);
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        bussProcessName = logStr;
        isBPExitPage = true;
        isSessionExitPage = true;
        isSessionExitPageEvent = true;
        useSIDExpiry = true;
        if (graphName.equalsIgnoreCase("BP Abandonments/Minute"))
        {
          // The array defaults to three null entries, so when the name has no '>', the comparison
          // on its third slot throws NullPointerException and ends the build.
          String arr[] = new String[3];
          if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
          {

            arr = vectorName.split(">");
          }
          if (arr[2].equalsIgnoreCase("Overall"))
          {
            abandonedBP = true;
            bpExitPage = "7:" + arr[1] + "#" + arr[2];
          }
          else if (arr[2].equalsIgnoreCase("No Event"))
          {
            abandonedBP = true;
            bpExitPage = "7:" + arr[1] + "#" + arr[2];
            noSessionExitPageEvents = true;
            isFromSessionExitPage = true;
          }
          else
          {
            abandonedBP = true;
            bpExitPage = "7:" + arr[1] + "#" + arr[2];
            isMask = true;
            maskingPageName = arr[2];
            isFromSessionExitPage = true;
          }
        }
      }
      else if (groupId == 10235)
      {
        String logStr = "";
        if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
        {
          logStr = vectorName.substring(0, vectorName.indexOf(">"));
        }
        textSessionsWith = textSessionsWith + " BP " + logStr;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
        String textFunnelVisualization = "Funnel Visualization with " + logStr;
        NVGraphPanelMenu.bpName = new JMenuItem(localizationResources.getString("BussinesProcessName"));
        NVGraphPanelMenu.bpName.setText(textFunnelVisualization);
        NVGraphPanelMenu.bpName.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.bpName.setBackground(NSColor.menuBarColor());
        NVGraphPanelMenu.bpName.addActionListener(this);
        NVGraphPanelMenu.bpMenu.add(NVGraphPanelMenu.bpName);
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        bussProcessName = logStr;
        // These four flags are set for every graph in this group. The exit-page, mask and transit
        // fields below change only for the abandonments graph.
        isBPExitPage = true;
        isSessionExitPage = true;
        isTransitPageEvent = true;
        useSIDExpiry = true;
        if (graphName.equalsIgnoreCase("BP Abandonments/Minute"))
        {
          String arr[] = null;
          if (vectorName != null && !vectorName.equals("") && vectorName.contains(">"))
          {
            arr = vectorName.split(">");
          }

          // This group compares part 3 of the path, or the whole vectorName when it has no ">",
          // with "Overall" and "No Event". The exit page comes from parts 1 and 2 and the mask name from part 3, so four
          // ">"-separated parts are needed. For example, "Checkout>Cart>Pay>Search" gives
          // bpExitPage "7:Cart#Pay" and maskingPageName "Search". "No Event" leaves every flag at
          // its current value.
          String eventPart = (arr != null) ? arr[3] : vectorName;
          if (eventPart.equalsIgnoreCase("Overall"))
          {
            abandonedBP = true;
            if (arr != null)
              bpExitPage = "7:" + arr[1] + "#" + arr[2];
            noTransitExitPageEvents = false;

          }
          else if (eventPart.equalsIgnoreCase("No Event"))
          {
            // nothing
          }

          else
          {
            abandonedBP = true;
            bpExitPage = "7:" + arr[1] + "#" + arr[2];
            isMask = true;
            maskingPageName = arr[3];
            isFromTransitExitPage = false;
          }
        }
      }

      // The remaining group checks are separate ifs, but a single groupId value can satisfy at
      // most one of them. Groups 10215, 10214, 10213, 10208, 10209 and 10210 each add one disabled
      // header naming the location, browser, entry page or page.
      if (groupId == 10215)
      {
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        textSessionsWith = textSessionsWith + " location " + vectorName;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
      }

      if (groupId == 10214)
      {
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        textSessionsWith = textSessionsWith + " browser " + vectorName;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
      }

      // Unlike the disabled headers, these two message items are clickable and share one text.
      // Only the active one carries the command "ActiveSessionsMessage", so actionPerformed routes
      // the active item through its command check, and the completed item, whose command is its
      // text, falls through to the completed branch.
      if (groupId == 10225)
      {
        if (!vectorName.equals("Overall"))
          textSessionsWith = textSessionsWith + " event " + vectorName;
        else
          textSessionsWith = textSessionsWith + " any event ";

        NVGraphPanelMenu.completedSessionsMessage = new JMenuItem(localizationResources.getString("CompletedSessionsMessage"));
        NVGraphPanelMenu.completedSessionsMessage.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsMessage.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.completedSessionsMessage.setBackground(NSColor.menuBarColor());
        NVGraphPanelMenu.completedSessionsMessage.addActionListener(this);

        NVGraphPanelMenu.activeSessionsMessage = new JMenuItem(localizationResources.getString("ActiveSessionsMessage"));
        NVGraphPanelMenu.activeSessionsMessage.setText(textSessionsWith);
        NVGraphPanelMenu.activeSessionsMessage.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.activeSessionsMessage.setBackground(NSColor.menuBarColor());
        NVGraphPanelMenu.activeSessionsMessage.addActionListener(this);
        NVGraphPanelMenu.activeSessionsMessage.setActionCommand("ActiveSessionsMessage");
      }

      if (groupId == 10213)
      {
        textSessionsWith = textSessionsWith + " Entry Page " + vectorName;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();

        // The aggregate page report is attached straight to the top level for group 10213, before
        // the sessions and feedback entries. The field is static, so an item from an earlier call
        // can remain set for other groups.
        NVGraphPanelMenu.aggregatePageReport = new JMenuItem(localizationResources.getString("AggregatePageReport"));
        NVGraphPanelMenu.aggregatePageReport.setFont(NSColor.mediumFont());
        NVGraphPanelMenu.aggregatePageReport.addActionListener(this);
        if (menu == null)
          NVGraphPanelMenu.drillDownNV.add(NVGraphPanelMenu.aggregatePageReport);
        else
          menu.add(NVGraphPanelMenu.aggregatePageReport);
      }

      // A group 10208 vector named "Overall", compared without regard to case, gets no header,
      // because it names no single page.
      if ((groupId == 10208) && (!(vectorName.equalsIgnoreCase("Overall"))))
      {
        textSessionsWith = textSessionsWith + " page " + vectorName;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());

        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
      }

      if (groupId == 10209)
      {
        textSessionsWith = textSessionsWith + " browser " + vectorName;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
      }

      if (groupId == 10210)
      {
        textSessionsWith = textSessionsWith + " location " + vectorName;
        NVGraphPanelMenu.completedSessionsInfo = new JMenuItem(localizationResources.getString("CompletedSessionsInfo"));
        NVGraphPanelMenu.completedSessionsInfo.setText(textSessionsWith);
        NVGraphPanelMenu.completedSessionsInfo.setEnabled(false);
        NVGraphPanelMenu.completedSessionsInfo.setFont(NSColor.largeFont());
        NVGraphPanelMenu.completedSessionsInfo.setForeground(NSColor.tableRowSelectionBackGroundColor());
        NVGraphPanelMenu.completedSessionsInfo.setBackground(NSColor.inActiveNodeColor());
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsInfo);
        NVGraphPanelMenu.completedSessions.addSeparator();
      }
      // Regular Session options are not shown for CAVMessage
      if (groupId != 10225)
      {
        NVGraphPanelMenu.pageLoadMenu.add(NVGraphPanelMenu.pageLoadMoreThanFive);
        NVGraphPanelMenu.pageLoadMenu.add(NVGraphPanelMenu.pageLoadMoreThanTen);
        NVGraphPanelMenu.pageLoadMenu.add(NVGraphPanelMenu.pageLoadMoreThanFifteen);
        NVGraphPanelMenu.pageLoadMenu.add(NVGraphPanelMenu.pageLoadMoreThanThirty);
        NVGraphPanelMenu.pageLoadMenu.add(NVGraphPanelMenu.pageLoadMoreThanSixty);

        NVGraphPanelMenu.pageLoadMenuPage.add(NVGraphPanelMenu.pageLoadMoreThanFivePage);
        NVGraphPanelMenu.pageLoadMenuPage.add(NVGraphPanelMenu.pageLoadMoreThanTenPage);
        NVGraphPanelMenu.pageLoadMenuPage.add(NVGraphPanelMenu.pageLoadMoreThanFifteenPage);
        NVGraphPanelMenu.pageLoadMenuPage.add(NVGraphPanelMenu.pageLoadMoreThanThirtyPage);
        NVGraphPanelMenu.pageLoadMenuPage.add(NVGraphPanelMenu.pageLoadMoreThanSixtyPage);

        NVGraphPanelMenu.domLoadMenu.add(NVGraphPanelMenu.domLoadMoreThanFive);
        NVGraphPanelMenu.domLoadMenu.add(NVGraphPanelMenu.domLoadMoreThanTen);
        NVGraphPanelMenu.domLoadMenu.add(NVGraphPanelMenu.domLoadMoreThanFifteen);
        NVGraphPanelMenu.domLoadMenu.add(NVGraphPanelMenu.domLoadMoreThanThirty);
        NVGraphPanelMenu.domLoadMenu.add(NVGraphPanelMenu.domLoadMoreThanSixty);

        NVGraphPanelMenu.graphLoadMenu.add(NVGraphPanelMenu.graphLoadMoreThanFive);
        NVGraphPanelMenu.graphLoadMenu.add(NVGraphPanelMenu.graphLoadMoreThanTen);
        NVGraphPanelMenu.graphLoadMenu.add(NVGraphPanelMenu.graphLoadMoreThanFifteen);
        NVGraphPanelMenu.graphLoadMenu.add(NVGraphPanelMenu.graphLoadMoreThanThirty);
        NVGraphPanelMenu.graphLoadMenu.add(NVGraphPanelMenu.graphLoadMoreThanSixty);
        // Adding "Session" types to DrillDownMenu
        NVGraphPanelMenu.activeSessions.add(NVGraphPanelMenu.activeAllSessions);
        // When Start.rumEnable equals "RUM", ignoring case, both feedback session items are left
        // out. A null rumEnable throws here and stops the build.
        if (!Start.rumEnable.toUpperCase().equals("RUM"))
          NVGraphPanelMenu.activeSessions.add(NVGraphPanelMenu.activeSessionsWithFdbck);
        NVGraphPanelMenu.activeSessions.add(NVGraphPanelMenu.activeSessionsWithAnyEvents);
        NVGraphPanelMenu.activeSessions.add(NVGraphPanelMenu.activeSessionsWithStrugglingUsers);
        NVGraphPanelMenu.activeSessions.add(NVGraphPanelMenu.activeSessionsWithDuration);
        NVGraphPanelMenu.activeSessions.add(NVGraphPanelMenu.activeSessionsWithPageDuration);

        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedAllSessions);
        if (!Start.rumEnable.toUpperCase().equals("RUM"))
          NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsWithFdbck);
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsWithAnyEvents);
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsWithStrugglingUsers);
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsWithDuration);
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsWithPageDuration);

        // Here fetch the graph name from the frame
        // then according to that graphname show items

        if (groupId == 10208 || groupId == 10209 || groupId == 10210 || groupId == 10267 || groupId == 10268 || groupId == 10213 || groupId == 10370 || groupId == 10371)
        {
          NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.pageLoadMenu);
          NVGraphPanelMenu.pages.add(NVGraphPanelMenu.allPages);

          NVGraphPanelMenu.pages.add(NVGraphPanelMenu.pageLoadMenuPage);
          NVGraphPanelMenu.pages.add(NVGraphPanelMenu.domLoadMenu);

          // The if has the empty statement as its body, so graphLoadMenu is added only when the
          // lower-cased graph name matches none of the seven listed. For example, "DNS Lookup
          // Time(sec)" gets the graph-specific submenu, while "Page Load Time(sec)" does not,
          // since the general page-load submenu already covers it.
          if (graphName.toLowerCase().equals("requests/min") || graphName.toLowerCase().equals("page with event/min") || graphName.toLowerCase().equals("page with struggling events/min") || graphName.toLowerCase().equals("page with feedback/min") || graphName.toLowerCase().equals("pages with high response time/min") || graphName.toLowerCase().equals("page load time(sec)") || graphName.toLowerCase().equals("dom content load time(sec)"));
          else
          {
            NVGraphPanelMenu.pages.add(NVGraphPanelMenu.graphLoadMenu);
          }
          if (menu == null)
            NVGraphPanelMenu.drillDownNV.add(NVGraphPanelMenu.pages);
          else
            menu.add(NVGraphPanelMenu.pages);
        }
      }
      else
      {
        NVGraphPanelMenu.activeSessions.add(NVGraphPanelMenu.activeSessionsMessage);
        NVGraphPanelMenu.completedSessions.add(NVGraphPanelMenu.completedSessionsMessage);
      }

      // For group 10218, useSIDExpiry is set only for the six completed-session graph names
      // listed, compared without regard to case.
      if (groupId == 10218)
      {
        graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        if (graphName.equalsIgnoreCase("Sessions Completed/Min") || graphName.equalsIgnoreCase("Completed Session With Events/Min") || graphName.equalsIgnoreCase("Completed Session With Struggling users/Min") || graphName.equalsIgnoreCase("Completed Sessions With Feedback/Min") || graphName.equalsIgnoreCase("Completed Long Duration Session/Min") || graphName.equalsIgnoreCase("Completed Session Containing High Page Response/Min"))
        {
          useSIDExpiry = true;
        }
      }
      // Here Disabling Session menu (except feedback) for not existing GroupIDs.
      if (groupId != 10390 && groupId != 10391 && groupId != 10392 && groupId != 10393 && groupId != 10394 && groupId != 10395 && groupId != 10396 && groupId != 10397 && groupId != 10398 && groupId != 10398 && groupId != 10399 && groupId != 10400 && groupId != 10401 && groupId != 10402 && groupId != 10403 && groupId != 10404 && groupId != 10406 && groupId != 10407 && groupId != 10408 && groupId != 10409)
      {
        NVGraphPanelMenu.sessions.add(NVGraphPanelMenu.activeSessions);
        NVGraphPanelMenu.sessions.add(NVGraphPanelMenu.completedSessions);
        if (menu == null)
          NVGraphPanelMenu.drillDownNV.add(NVGraphPanelMenu.sessions);
        else
          menu.add(NVGraphPanelMenu.sessions);
      }

      // The Business Process menu, holding the single funnel item created above, is attached only
      // for groups 10229 to 10235.
      if ((groupId == 10229) || (groupId == 10230) || (groupId == 10231) || (groupId == 10232) || (groupId == 10233) || (groupId == 10234) || (groupId == 10235))
      {
        if (menu == null)
          NVGraphPanelMenu.drillDownNV.add(NVGraphPanelMenu.bpMenu);
        else
          menu.add(NVGraphPanelMenu.bpMenu);
      }

      // For 10267 the Pages menu was already attached by the page-level block. AWT's Container.add
      // removes a component from its current parent before adding it, so Pages appears once, now
      // after the Sessions entry.
      if (groupId == 10267)
      {
        if (menu == null)
          NVGraphPanelMenu.drillDownNV.add(NVGraphPanelMenu.pages);
        else
          menu.add(NVGraphPanelMenu.pages);
      }
      // When RUM is not enabled, group 10213 gets a Feedback submenu with one item naming the
      // page, group 10267 gets nothing, and every other group gets the plain feedback item created
      // at the start.
      if (!Start.rumEnable.toUpperCase().equals("RUM"))
      {
        if ((groupId == 10213) || (groupId == 10267))
        {
          // no feedback entry for 10267
          if (groupId != 10267)
          {
            NVGraphPanelMenu.feedbackMenu = new JMenu(localizationResources.getString("feedbackMenu"));
            NVGraphPanelMenu.feedbackMenu.setFont(NSColor.mediumFont());
            NVGraphPanelMenu.feedbackMenu.setBackground(NSColor.menuBarColor());
            if (menu == null)
              NVGraphPanelMenu.drillDownNV.add(NVGraphPanelMenu.feedbackMenu);
            else
              menu.add(NVGraphPanelMenu.feedbackMenu);

            textFeedbacks = textFeedbacks + vectorName;
            // This replaces the static feedback item for group 10213. A click on it matches none
            // of the earlier tests in actionPerformed, so it reaches the final feedback branch.
            NVGraphPanelMenu.feedback = new JMenuItem(localizationResources.getString("CompletedSessionsMessage"));
            NVGraphPanelMenu.feedback.setText(textFeedbacks);
            NVGraphPanelMenu.feedback.setFont(NSColor.mediumFont());
            NVGraphPanelMenu.feedback.setBackground(NSColor.menuBarColor());
            NVGraphPanelMenu.feedback.addActionListener(this);
            NVGraphPanelMenu.feedbackMenu.add(NVGraphPanelMenu.feedback);
          }
        }
        else
        {
          if (menu == null)
            NVGraphPanelMenu.drillDownNV.add(NVGraphPanelMenu.feedback);
          else
            menu.add(NVGraphPanelMenu.feedback);
        }
      }

      // Crash groups 10390 to 10395 get the App Crash submenu.
      if ((groupId == 10390) || (groupId == 10391) || (groupId == 10392) || (groupId == 10393) || (groupId == 10394) || (groupId == 10395))
      {
        if (menu == null)
          NVGraphPanelMenu.drillDownNV.add(NVGraphPanelMenu.appCrash);
        else
          menu.add(NVGraphPanelMenu.appCrash);
      }
      // HTTP submenu only for the groups listed here, matching the click handler's HTTP list.
      if ((groupId == 10396) || (groupId == 10397) || (groupId == 10398) || (groupId == 10399) || (groupId == 10400) || (groupId == 10401) || (groupId == 10402) || (groupId == 10403) || (groupId == 10404) || (groupId == 10406) || (groupId == 10407) || (groupId == 10408) || (groupId == 10409))
      {
        if (menu == null)
          NVGraphPanelMenu.drillDownNV.add(NVGraphPanelMenu.httpRequest);
        else
          menu.add(NVGraphPanelMenu.httpRequest);
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Reached both on success and after a caught exception, so the caller always gets a menu back,
    // possibly with no entries.
    if (menu == null)
      return NVGraphPanelMenu.drillDownNV;
    else
      return menu;
  }

  /**
   * Decides the report from the clicked item's text and command, in a fixed order: page
   * thresholds, aggregate report, sessions, crashes, HTTP groups, and finally feedback as the
   * fallback. The first test that matches wins. It then opens the report and puts back the
   * useSIDExpiry value it found on entry.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {

     
      String openFileName = "";
      String filterType = "NA";
      String objectType = "";
      boolean isActive = false;
      String sessionID = "NA";
      // Saved so that an active-session click, which clears useSIDExpiry for its own request, does
      // not change the value sent by later clicks.
      boolean savedSIDExpiry = useSIDExpiry;

      // With several graphs in the panel, the item sits in a popup whose invoker is the submenu
      // for one vector. The vector and hierarchical names are taken from client properties on that
      // submenu or on the menus above it, and they overwrite the fields for this and later clicks.
      if (panelGraphProperties.length > 1)
      {
        // Assumes that the source is a JMenuItem and that its parent is a JPopupMenu. Any other
        // source throws ClassCastException here, before any report is opened.
        JPopupMenu jmp = (JPopupMenu) ((JMenuItem) e.getSource()).getParent();
        if (jmp.getInvoker() instanceof JMenu)
        {
          JMenu jm = (JMenu) jmp.getInvoker();
          if (jm != null && jm instanceof JMenu)
          {
            vectorName = getVectorNameFromClientProperty(jm, "VectorName");
            hierarchicalName = getVectorNameFromClientProperty(jm, "HierarchicalName");
          }
        }
      }

     
      String eventName = ((JMenuItem) e.getSource()).getText();
      // For items without an explicit command this equals the label text, which is how the
      // page-load and DOM checks below tell their items apart from graph-specific items with the
      // same label.
      String menuCommand = ((JMenuItem) e.getSource()).getActionCommand();
     
      // The page-threshold branch handles All Pages and the fifteen threshold items of the three
      // fixed ladders plus the graph-specific ladder. It is skipped for the HTTP groups, so in
      // those groups a matching text falls through to the HTTP branch.
      if (((eventName.equals(NVGraphPanelMenu.allPages.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanFive.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanTen.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanFifteen.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanThirty.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanSixty.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanFivePage.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanTenPage.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanFifteenPage.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanThirtyPage.getText())) || (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanSixtyPage.getText())) || (eventName.equals(NVGraphPanelMenu.domLoadMoreThanFive.getText())) || (eventName.equals(NVGraphPanelMenu.domLoadMoreThanTen.getText())) || (eventName.equals(NVGraphPanelMenu.domLoadMoreThanFifteen.getText())) || (eventName.equals(NVGraphPanelMenu.domLoadMoreThanThirty.getText())) || (eventName.equals(NVGraphPanelMenu.domLoadMoreThanSixty.getText())) || (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanFive.getText())) || (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanTen.getText())) || (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanFifteen.getText())) || (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanThirty.getText())) || (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanSixty.getText()))) && (groupId != 10396) && (groupId != 10397) && (groupId != 10398) && (groupId != 10399) && (groupId != 10400) && (groupId != 10401) && (groupId != 10402) && (groupId != 10403) && (groupId != 10404) && (groupId != 10406) && (groupId != 10407) && (groupId != 10408) && (groupId != 10409))
      {
        
        objectType = "&objectType=page";
        String pageCategory = "";
        // Maps the lower-cased graph name to the column prefix of the graph-specific filter. For
        // example, "DNS Lookup Time(sec)" gives "dnstime". A name not listed leaves the prefix
        // empty.
        if (graphName.toLowerCase().equals("dom time(sec)"))
        {
          pageCategory = "domtime";
        }
        else if (graphName.toLowerCase().equals("redirection time(sec)"))
        {
          pageCategory = "redirectionduration";
        }
        else if (graphName.toLowerCase().equals("cache lookup time(sec)"))
        {
          pageCategory = "cachelookuptime";
        }
        else if (graphName.toLowerCase().equals("fetch time(sec)"))
        {
          pageCategory = "fetchtime";
        }
        else if (graphName.toLowerCase().equals("dns lookup time(sec)"))
        {
          pageCategory = "dnstime";
        }
        else if (graphName.toLowerCase().equals("connection time(sec)"))
        {
          pageCategory = "connectiontime";
        }
        else if (graphName.toLowerCase().equals("secure connection time(sec)"))
        {
          pageCategory = "secureconnectiontime";
        }
        else if (graphName.toLowerCase().equals("first byte time(sec)"))
        {
          pageCategory = "firstbytetime";
        }
        else if (graphName.toLowerCase().equals("server response time(sec)"))
        {
          pageCategory = "interestingpageflag";
        }
        else if (graphName.toLowerCase().equals("response time(sec)"))
        {
          pageCategory = "responsetime";
        }
        else if (graphName.toLowerCase().equals("unload time(sec)"))
        {
          pageCategory = "unloadtime";
        }
        else if (graphName.toLowerCase().equals("load event time(sec)"))
        {
          pageCategory = "loadeventtime";
        }
        else if (graphName.toLowerCase().equals("time to dom complete(sec)"))
        {
          pageCategory = "timetodomcomplete";
        }
        // Each page-load test needs both a label match and the command "pageloadtime", so a
        // DOM-ladder graph item with the same label skips it. The session submenu item and the
        // Pages submenu item at the same threshold give the same filter, for example
        // "timetoload:pageLoadMoreThanTen".
        if ((NVGraphPanelMenu.pageLoadMoreThanFive != null && (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanFive.getText()) || eventName.equals(NVGraphPanelMenu.pageLoadMoreThanFivePage.getText()))) && (menuCommand.equals("pageloadtime")))
        {
          filterType = "timetoload:" + "pageLoadMoreThanFive";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.pageLoadMoreThanTen != null && (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanTen.getText()) || eventName.equals(NVGraphPanelMenu.pageLoadMoreThanTenPage.getText()))) && (menuCommand.equals("pageloadtime")))
        {
          filterType = "timetoload:" + "pageLoadMoreThanTen";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.pageLoadMoreThanFifteen != null && (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanFifteen.getText()) || eventName.equals(NVGraphPanelMenu.pageLoadMoreThanFifteenPage.getText()))) && (menuCommand.equals("pageloadtime")))
        {
          filterType = "timetoload:" + "pageLoadMoreThanFifteen";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.pageLoadMoreThanThirty != null && (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanThirty.getText()) || eventName.equals(NVGraphPanelMenu.pageLoadMoreThanThirtyPage.getText()))) && (menuCommand.equals("pageloadtime")))
        {
          filterType = "timetoload:" + "pageLoadMoreThanThirty";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.pageLoadMoreThanSixty != null && (eventName.equals(NVGraphPanelMenu.pageLoadMoreThanSixty.getText()) || eventName.equals(NVGraphPanelMenu.pageLoadMoreThanSixtyPage.getText()))) && (menuCommand.equals("pageloadtime")))
        {
          filterType = "timetoload:" + "pageLoadMoreThanSixty";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.domLoadMoreThanFive != null) && (eventName.equals(NVGraphPanelMenu.domLoadMoreThanFive.getText())) && (menuCommand.equals("domloadtime")))
        {

          filterType = "timetodomcomplete:" + "pageLoadMoreThanFive";

          isActive = false;
        }
        else if ((NVGraphPanelMenu.domLoadMoreThanTen != null) && (eventName.equals(NVGraphPanelMenu.domLoadMoreThanTen.getText())) && (menuCommand.equals("domloadtime")))
        {
          filterType = "timetodomcomplete:" + "pageLoadMoreThanTen";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.domLoadMoreThanFifteen != null) && (eventName.equals(NVGraphPanelMenu.domLoadMoreThanFifteen.getText())) && (menuCommand.equals("domloadtime")))
        {
          filterType = "timetodomcomplete:" + "pageLoadMoreThanFifteen";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.domLoadMoreThanThirty != null) && (eventName.equals(NVGraphPanelMenu.domLoadMoreThanThirty.getText())) && (menuCommand.equals("domloadtime")))
        {
          filterType = "timetodomcomplete:" + "pageLoadMoreThanThirty";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.domLoadMoreThanSixty != null) && (eventName.equals(NVGraphPanelMenu.domLoadMoreThanSixty.getText())) && (menuCommand.equals("domloadtime")))
        {
          filterType = "timetodomcomplete:" + "pageLoadMoreThanSixty";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.graphLoadMoreThanFive != null) && (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanFive.getText())))
        {
          if(pageCategory.equals("domtime"))
          filterType = pageCategory + ":" + "pageLoadMoreThanFive"; 
          else if(pageCategory.equals("firstbytetime"))
            filterType = pageCategory + ":" + "pageLoadMoreThanFiveHundredms"; 
            else          
          filterType = pageCategory + ":" + "pageLoadMoreThanHundredms"; 
          isActive = false;
        }
        else if ((NVGraphPanelMenu.graphLoadMoreThanTen != null) && (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanTen.getText())))
        {
          if(pageCategory.equals("domtime"))
          filterType = pageCategory + ":" + "pageLoadMoreThanTen";
          else if(pageCategory.equals("firstbytetime"))
            filterType = pageCategory + ":" + "pageLoadMoreThanOneSec"; 
            else 
          filterType = pageCategory + ":" + "pageLoadMoreThanTwoHundredms";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.graphLoadMoreThanFifteen != null) && (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanFifteen.getText())))
        {
          if(pageCategory.equals("domtime"))
          filterType = pageCategory + ":" + "pageLoadMoreThanFifteen";
          else if(pageCategory.equals("firstbytetime"))
            filterType = pageCategory + ":" + "pageLoadMoreThanTwoSec"; 
            else 
          filterType = pageCategory + ":" + "pageLoadMoreThanFiveHundredms";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.graphLoadMoreThanThirty != null) && (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanThirty.getText())))
        {
          if(pageCategory.equals("domtime"))
          filterType = pageCategory + ":" + "pageLoadMoreThanThirty";
          else if(pageCategory.equals("firstbytetime"))
            filterType = pageCategory + ":" + "pageLoadMoreThanFiveSec"; 
            else
          filterType = pageCategory + ":" + "pageLoadMoreThanOneSec";
          isActive = false;
        }
        else if ((NVGraphPanelMenu.graphLoadMoreThanSixty != null) && (eventName.equals(NVGraphPanelMenu.graphLoadMoreThanSixty.getText())))
        {
          if(pageCategory.equals("domtime"))
            filterType = pageCategory + ":" + "pageLoadMoreThanSixty";
            else if (pageCategory.equals("firstbytetime"))
              filterType = pageCategory + ":" + "pageLoadMoreThanTenSec";
            else
           filterType = pageCategory + ":" + "pageLoadMoreThanTwoSec"; 
          isActive = false;
        }
        else if (eventName.equals(NVGraphPanelMenu.allPages.getText()))
        {
          filterType = "overall";
          isActive = false;
        }

      }
      else if (NVGraphPanelMenu.aggregatePageReport != null && eventName.equals(NVGraphPanelMenu.aggregatePageReport.getText()))
      {
        objectType = "&objectType=aggregate";

        if (eventName.equals(NVGraphPanelMenu.aggregatePageReport.getText()))
        {
          filterType = "aggregatePageReport";
          isActive = false;
        }
      }
      else if (((NVGraphPanelMenu.activeAllSessions != null && eventName.equals(NVGraphPanelMenu.activeAllSessions.getText())) || (NVGraphPanelMenu.activeSessionsWithFdbck != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithFdbck.getText())) || (NVGraphPanelMenu.activeSessionsWithAnyEvents != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithAnyEvents.getText())) || (NVGraphPanelMenu.activeSessionsWithStrugglingUsers != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithStrugglingUsers.getText())) || (NVGraphPanelMenu.activeSessionsWithDuration != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithDuration.getText())) || (NVGraphPanelMenu.activeSessionsWithPageDuration != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithPageDuration.getText())) || (NVGraphPanelMenu.completedAllSessions != null && eventName.equals(NVGraphPanelMenu.completedAllSessions.getText())) || (NVGraphPanelMenu.completedSessionsWithFdbck != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithFdbck.getText())) || (NVGraphPanelMenu.completedSessionsWithAnyEvents != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithAnyEvents.getText()))|| (NVGraphPanelMenu.completedSessionsWithStrugglingUsers != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithStrugglingUsers.getText())) || (NVGraphPanelMenu.completedSessionsWithDuration != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithDuration.getText())) || (NVGraphPanelMenu.completedSessionsWithPageDuration != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithPageDuration.getText())) || (NVGraphPanelMenu.bpName != null && eventName.equals(NVGraphPanelMenu.bpName.getText())) || (NVGraphPanelMenu.activeSessionsMessage != null && eventName.equals(NVGraphPanelMenu.activeSessionsMessage.getText())) || (NVGraphPanelMenu.completedSessionsMessage != null && eventName.equals(NVGraphPanelMenu.completedSessionsMessage.getText()))))
      {
        objectType = "&objectType=Session";
        openFileName = "session";
        if (NVGraphPanelMenu.activeAllSessions != null && eventName.equals(NVGraphPanelMenu.activeAllSessions.getText()) && menuCommand.equals("ActiveAllSessions"))
        {
          filterType = "allSessions";
          isActive = true;
          // Active-session clicks clear useSIDExpiry for this request only. The previous value is
          // restored once the report has been opened.
          useSIDExpiry = false;
        }
        else if (NVGraphPanelMenu.activeSessionsWithFdbck != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithFdbck.getText()) && menuCommand.equals("ActiveSessionsWithFeedback"))
        {
          filterType = "sessionsWithFeedback";
          isActive = true;
          useSIDExpiry = false;
        }
        else if (NVGraphPanelMenu.activeSessionsWithAnyEvents != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithAnyEvents.getText()) && menuCommand.equals("ActiveSessionsWithEvents"))
        {
          filterType = "sessionsWithAnyEvents";
          isActive = true;
          useSIDExpiry = false;
        }
        else if (NVGraphPanelMenu.activeSessionsMessage != null && eventName.equals(NVGraphPanelMenu.activeSessionsMessage.getText()) && menuCommand.equals("ActiveSessionsMessage"))
        {
          // For the event message items, an "overall" vector, compared without regard to case,
          // means any event. Any other vector requests sessions with that specific event, which
          // the server reads from the vectorName parameter.
          if (vectorName.equalsIgnoreCase("overall"))
          {
            filterType = "sessionsWithAnyEvents";
          }
          else
          {
            filterType = "sessionsWithSpecificEvents";
          }
          isActive = true;
          useSIDExpiry = false;
        }
        else if (NVGraphPanelMenu.activeSessionsWithStrugglingUsers != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithStrugglingUsers.getText()) && menuCommand.equals("ActiveSessionsWithStrugglingUsers"))
        {
          filterType = "strugglingUsers";
          isActive = true;
          useSIDExpiry = false;
        }
        else if (NVGraphPanelMenu.activeSessionsWithDuration != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithDuration.getText()) && menuCommand.equals("ActiveSessionsWithDuration"))
        {
          filterType = "sessionsWithDuration";
          isActive = true;
          useSIDExpiry = false;
        }
        else if (NVGraphPanelMenu.activeSessionsWithPageDuration != null && eventName.equals(NVGraphPanelMenu.activeSessionsWithPageDuration.getText()) && menuCommand.equals("ActiveSessionsWithPageDuration"))
        {
          filterType = "sessionsWithPageDuration";
          isActive = true;
          useSIDExpiry = false;
        }
        //code for completed sessions
        else if (NVGraphPanelMenu.completedAllSessions != null && eventName.equals(NVGraphPanelMenu.completedAllSessions.getText()))
        {
          filterType = "allSessions";
          isActive = false;
        }
        else if (NVGraphPanelMenu.completedSessionsWithFdbck != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithFdbck.getText()))
        {
          filterType = "sessionsWithFeedback";
          isActive = false;
        }
        else if (NVGraphPanelMenu.completedSessionsWithAnyEvents != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithAnyEvents.getText()))
        {
          filterType = "sessionsWithAnyEvents";
          isActive = false;
        }
        else if (NVGraphPanelMenu.completedSessionsMessage != null && eventName.equals(NVGraphPanelMenu.completedSessionsMessage.getText()))
        {
          if (vectorName.equalsIgnoreCase("overall"))
          {
            filterType = "sessionsWithAnyEvents";
          }
          else
          {
            filterType = "sessionsWithSpecificEvents"; 
          }
          isActive = false;
        }
        else if (NVGraphPanelMenu.completedSessionsWithStrugglingUsers != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithStrugglingUsers.getText()))
        {
          filterType = "strugglingUsers";
          isActive = false;
        }
        else if (NVGraphPanelMenu.completedSessionsWithDuration != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithDuration.getText()))
        {
          filterType = "sessionsWithDuration";
          isActive = false;
        }
        else if (NVGraphPanelMenu.completedSessionsWithPageDuration != null && eventName.equals(NVGraphPanelMenu.completedSessionsWithPageDuration.getText()))
        {
          filterType = "sessionsWithPageDuration";
          isActive = false;
        }
        else if (NVGraphPanelMenu.bpName != null && eventName.equals(NVGraphPanelMenu.bpName.getText()))
        {
          filterType = "bpMenuName";
          isActive = false;
          funnelFlag = true;
        }
        else
        {
          // A text that matched the session list but none of the specific tests keeps filterType
          // "NA" and still opens the session report.
          if (Start.debugLevel > 0)
            Log.debugLog(className, "actionPerformed", "", "", "Reserved for new options");
        }
      }
      else if (NVGraphPanelMenu.uniqueCrash != null && eventName.equals(NVGraphPanelMenu.uniqueCrash.getText()) || ((NVGraphPanelMenu.allCrash != null && eventName.equals(NVGraphPanelMenu.allCrash.getText()))))
      {

        openFileName = "crashSession";
        objectType = "&objectType=crash";
        isActive = false;

        if (NVGraphPanelMenu.uniqueCrash != null && eventName.equals(NVGraphPanelMenu.uniqueCrash.getText()))
        {
          filterType = "uniqueCrash";
        }
        else
        {
          filterType = "allCrash";
        }
      }
      else if ((groupId == 10396) || (groupId == 10397) || (groupId == 10398) || (groupId == 10399) || (groupId == 10400) || (groupId == 10401) || (groupId == 10402) || (groupId == 10403) || (groupId == 10404) || (groupId == 10406) || (groupId == 10407) || (groupId == 10408) || (groupId == 10409))
      {
        objectType = "&objectType=http";
        openFileName = "httpSession";
        isActive = false;

        if (NVGraphPanelMenu.allRequest != null && eventName.equals(NVGraphPanelMenu.allRequest.getText()))
        {
          filterType = "allRequest";
        }
        else if ((NVGraphPanelMenu.failedRequest != null) && (eventName.equals(NVGraphPanelMenu.failedRequest.getText())) || (NVGraphPanelMenu.allFailedRequest != null) && (eventName.equals(NVGraphPanelMenu.allFailedRequest.getText())))
        {
          filterType = "allFailedRequest";
        }

        else if ((NVGraphPanelMenu.failedRequest != null) && (eventName.equals(NVGraphPanelMenu.failedRequest.getText())) || ((NVGraphPanelMenu.fourXRequest != null) && (eventName.equals(NVGraphPanelMenu.fourXRequest.getText()))))
        {
          filterType = "4xxRequest";
        }
        else if ((NVGraphPanelMenu.failedRequest != null) && (eventName.equals(NVGraphPanelMenu.failedRequest.getText())) || (NVGraphPanelMenu.fiveXRequest != null) && (eventName.equals(NVGraphPanelMenu.fiveXRequest.getText())))
        {
          filterType = "5xxRequest";
        }
        else if ((NVGraphPanelMenu.failedRequest != null) && (eventName.equals(NVGraphPanelMenu.failedRequest.getText())) || (NVGraphPanelMenu.timeOutRequest != null) && (eventName.equals(NVGraphPanelMenu.timeOutRequest.getText())))
        {
          filterType = "TORequest";
        }
        else if ((NVGraphPanelMenu.failedRequest != null) && (eventName.equals(NVGraphPanelMenu.failedRequest.getText())) || (NVGraphPanelMenu.connFialRequest != null) && (eventName.equals(NVGraphPanelMenu.connFialRequest.getText())))
        {
          filterType = "conFialRequest";
        }
        else if ((NVGraphPanelMenu.failedRequest != null) && (eventName.equals(NVGraphPanelMenu.failedRequest.getText())) || (NVGraphPanelMenu.miscErrRequest != null) && (eventName.equals(NVGraphPanelMenu.miscErrRequest.getText())))
        {
          filterType = "miscErrRequest";
        }
        else if ((NVGraphPanelMenu.requestWithRespTime != null) && (eventName.equals(NVGraphPanelMenu.requestWithRespTime.getText())) || (NVGraphPanelMenu.respTimeMoreThanFiveHundred != null) && (eventName.equals(NVGraphPanelMenu.respTimeMoreThanFiveHundred.getText())))
        {
          // The response-time leaves map in order to the five thresholds, from
          // "moreThanFiveHundred" up to "moreThanThirtySec".
          filterType = "moreThanFiveHundred";
        }
        else if ((NVGraphPanelMenu.requestWithRespTime != null) && (eventName.equals(NVGraphPanelMenu.requestWithRespTime.getText())) || (NVGraphPanelMenu.respTimeMoreThanOneSec != null) && (eventName.equals(NVGraphPanelMenu.respTimeMoreThanOneSec.getText())))
        {
          filterType = "moreThanOneSec";
        }
        else if ((NVGraphPanelMenu.requestWithRespTime != null) && (eventName.equals(NVGraphPanelMenu.requestWithRespTime.getText())) || (NVGraphPanelMenu.respTimeMoreThanFiveSec != null) && (eventName.equals(NVGraphPanelMenu.respTimeMoreThanFiveSec.getText())))
        {
          filterType = "moreThanFiveSec";
        }
        else if ((NVGraphPanelMenu.requestWithRespTime != null) && (eventName.equals(NVGraphPanelMenu.requestWithRespTime.getText())) || (NVGraphPanelMenu.respTimeMoreThanTenSec != null) && (eventName.equals(NVGraphPanelMenu.respTimeMoreThanTenSec.getText())))
        {
          filterType = "moreThanTenSec";
        }
        else if ((NVGraphPanelMenu.requestWithRespTime != null) && (eventName.equals(NVGraphPanelMenu.requestWithRespTime.getText())) || (NVGraphPanelMenu.respTimeMoreThanThirtySec != null) && (eventName.equals(NVGraphPanelMenu.respTimeMoreThanThirtySec.getText())))
        {
          filterType = "moreThanThirtySec";
        }
      }
      else
      {
        // The fallback covers the feedback items and any text no branch above claims. filterType
        // stays "NA" and isActive stays false.
        openFileName = "feedback";
        objectType = "&objectType=Feedback";
      }

      openNVDrillDownReport(objectType, filterType, isActive, openFileName, sessionID);
      // Restored only after the report call returns. openNVDrillDownReport catches its own
      // exceptions, so this line runs after every report call.
      useSIDExpiry = savedSIDExpiry;
     

  }

  /**
   * Computes the time window, builds the query URL from the arguments and the instance fields, and
   * hands it to Start.basicService. Active-session requests are sent without start and end times.
   * Every exception is logged, and no report opens.
   */
  private void openNVDrillDownReport(String objectType, String filterType, boolean isActive, String openFileName, String sessionID)
  {

    if (Start.debugLevel > 0)
      Log.debugLog(className, "openNVDrillDownReport", "", "", "Method called");

    boolean isOnline = true;

    boolean isPartition = false;
    // A partition type above zero marks a partitioned test run, and that changes how
    // GraphPanelDrillDown computes the time filters.
    int testRun_Partition_Type = panelProperties.getRightPane().testRunData.getTestRun_Partition_Type();
    if (testRun_Partition_Type > 0)
    {
      isPartition = true;
    }

    try
    {
      // This writes the shared Start.testViewMode, so the whole client sees "online" from this
      // point, not just this request.
      Start.testViewMode = "online";
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "openNVDrillDownReport", "", "", "Making TestViewMode online" + Start.testViewMode);
      
    
      GraphPanelDrillDown graphPanelDrillDown = new GraphPanelDrillDown();
      // Called before the drill-down start and end getters below are read. It uses the first graph
      // of the panel only.
      graphPanelDrillDown.getTimeBasedFilters(graphPanel, isPartition, panelProperties, panelGraphProperties[0]);

      // Both paths leave isOnline true, so onlineMode is sent as true on every request from this
      // method.
      isOnline = Start.testViewMode.equals("online");
      if (isOnline == false)
      {
        isOnline = true;
      }
      Boolean specifiedPanelFlag;
      // A panel whose name starts with "SPECIFIED_TIME", such as "SPECIFIED_TIME_2", sends false;
      // every other panel sends true.
      if (panelName.startsWith("SPECIFIED_TIME"))
        specifiedPanelFlag = false;
      else
        specifiedPanelFlag = true;

      URL drillDownNVURL;
      if (isActive == false)
      { // non active session
        String startTime = "";
        String endTime = "";

        // An unzoomed panel uses the window computed by GraphPanelDrillDown. A zoomed panel uses
        // the constructor times, turned into decimal strings.
        if (!panelProperties.isZoomed())
        {
          startTime = graphPanelDrillDown.getDrillDownStartTime();
          endTime = graphPanelDrillDown.getDrillDownEndTime();
        }
        else
        {
          startTime = this.startTime + "";
          endTime = this.endTime + "";
        }

        // Names, flags, the user and group names and the graph and hierarchy names are URL-encoded
        // with the one-argument URLEncoder.encode, which uses the platform default charset. The
        // role and filter values are appended as they are.
        drillDownNVURL = new URL(Start.urlCodeBase + "nvRedirect.jsp?strOprName=drilldownNV" + "&strAbsStartTime=" + startTime + "&strAbsEndTime=" + endTime + "&onlineMode=" + isOnline + "&filterType=" + filterType + "&sesLoginName=" + URLEncoder.encode(String.valueOf(Start.userName)) + "&sessGroupName=" + URLEncoder.encode(String.valueOf(Start.groupName)) + "&sessUserType=" + Start.userType + "&isActive=" + isActive + objectType + "&openFileName=" + openFileName + "&vectorName="
                + URLEncoder.encode(vectorName) + "&groupId=" + groupId + "&specifedPanelFlag=" + specifiedPanelFlag + "&bussProcessName=" + URLEncoder.encode(bussProcessName) + "&completedBP=" + completedBP + "&abandonedBP=" + abandonedBP + "&bpExitPage=" + URLEncoder.encode(bpExitPage) + "&bpExitPageEvent=" + bpExitPageEvent
                + "&isMask=" + isMask + "&noBPExitPageEvents=" + noBPExitPageEvents + "&maskingPageName=" + URLEncoder.encode(maskingPageName) + "&noSessionExitPageEvents=" + noSessionExitPageEvents + "&noTransitExitPageEvents=" + noTransitExitPageEvents + "&isFromBPExitPage=" + isFromBPExitPage + "&isFromSessionExitPage=" + isFromSessionExitPage + "&isFromTransitExitPage="
                + isFromTransitExitPage + "&funnelFlag=" + funnelFlag + "&isBPExitPage=" + isBPExitPage + "&isSessionExitPage=" + isSessionExitPage + "&isExitPageEvent=" + isExitPageEvent + "&isSessionExitPageEvent=" + isSessionExitPageEvent + "&isTransitPageEvent=" + isTransitPageEvent
                + "&isFromDrillDown=" + isFromDrillDown + "&useSIDExpiry=" + useSIDExpiry + "&sesRole=" + Start.userRole + "&storeId=" + storeId + "&terminalId=" + terminalId + "&graphName=" + URLEncoder.encode(graphName) + "&hierarchicalName=" + URLEncoder.encode(hierarchicalName) + "&panelLength=" + panelGraphProperties.length);
      }
      else
      {

        // Same parameters as the non-active URL, minus strAbsStartTime and strAbsEndTime, so
        // active-session reports are not limited to the panel's time window.
        drillDownNVURL = new URL(Start.urlCodeBase + "nvRedirect.jsp?strOprName=drilldownNV" + "&onlineMode=" + isOnline + "&filterType=" + filterType + "&sesLoginName=" + URLEncoder.encode(String.valueOf(Start.userName)) + "&sessGroupName=" + URLEncoder.encode(String.valueOf(Start.groupName)) + "&sessUserType=" + Start.userType + "&isActive=" + isActive + objectType + "&openFileName=" + openFileName + "&vectorName="
                + URLEncoder.encode(vectorName) + "&groupId=" + groupId + "&specifedPanelFlag=" + specifiedPanelFlag + "&bussProcessName=" + URLEncoder.encode(bussProcessName) + "&completedBP=" + completedBP + "&abandonedBP=" + abandonedBP + "&bpExitPage=" + URLEncoder.encode(bpExitPage) + "&bpExitPageEvent=" + bpExitPageEvent
                + "&isMask=" + isMask + "&noBPExitPageEvents=" + noBPExitPageEvents + "&maskingPageName=" + URLEncoder.encode(maskingPageName) + "&noSessionExitPageEvents=" + noSessionExitPageEvents + "&noTransitExitPageEvents=" + noTransitExitPageEvents + "&isFromBPExitPage=" + isFromBPExitPage + "&isFromSessionExitPage=" + isFromSessionExitPage + "&isFromTransitExitPage="
                + isFromTransitExitPage + "&funnelFlag=" + funnelFlag + "&isBPExitPage=" + isBPExitPage + "&isSessionExitPage=" + isSessionExitPage + "&isExitPageEvent=" + isExitPageEvent + "&isSessionExitPageEvent=" + isSessionExitPageEvent + "&isTransitPageEvent=" + isTransitPageEvent
                + "&isFromDrillDown=" + isFromDrillDown + "&useSIDExpiry=" + useSIDExpiry + "&sesRole=" + Start.userRole + "&storeId=" + storeId + "&terminalId=" + terminalId + "&graphName=" + URLEncoder.encode(graphName) + "&hierarchicalName=" + URLEncoder.encode(hierarchicalName) + "&panelLength=" + panelGraphProperties.length);
      } 

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "openNVDrillDownReport", "", "", "drillDownNVURL = " + drillDownNVURL);
      // With no basicService, the URL is only logged as an error and nothing opens.
      if (Start.basicService != null)
      {
        Start.basicService.showDocument(drillDownNVURL);
      }
      else
      {
        Log.errorLog(className, "openNVDrillDownReport", "", "", "basicService = " + Start.basicService);
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "openNVDrillDownReport", "", "", "Exception - " + e);
      e.printStackTrace();
    }

  }

  /**
   * Returns null for a missing or empty array; otherwise returns the key of the current first
   * graph.
   */
  public GraphUniqueKeyDTO getFirstGraphUniqueKeyDTO()
  {
    if (panelGraphProperties == null || panelGraphProperties.length == 0)
    {
      return null;
    }
    return panelGraphProperties[0].getGraphUniqueKeyDTO();
  }

  /**
   * Opens a page report for a caller that already has the group, graph, vector and time window.
   * There is no filter, business-process state or active flag, and only MalformedURLException is
   * caught, so other runtime exceptions reach the caller.
   */
  public static void openDrillDownReport(int groupId, String graphName, String vecName, String startTime, String endTime)
  {

    if (Start.debugLevel > 1)
      Log.debugLogAlways("NVGraphComponents", "openDrillDownReport", "", "", "groupId = " + groupId + ", GraphName = " + graphName + ", vecName = " + vecName + ", startTime " + startTime + ", endTime = " + endTime);
    URL drillDownNVURL;

    try
    {
      // As in openNVDrillDownReport, the result is forced to true. Unlike that method, this one
      // does not change Start.testViewMode.
      boolean isOnline = Start.testViewMode.equals("online");
      if (isOnline == false)
      {
        isOnline = true;
      }

      drillDownNVURL = new URL(Start.urlCodeBase + "nvRedirect.jsp?strOprName=drilldownNV" + "&strAbsStartTime=" + startTime + "&strAbsEndTime=" + endTime + "&onlineMode=" + isOnline + "&sesLoginName=" + URLEncoder.encode(String.valueOf(Start.userName)) + "&sessGroupName=" + URLEncoder.encode(String.valueOf(Start.groupName)) + "&sessUserType=" + Start.userType + "&vectorName=" + URLEncoder.encode(vecName) + "&groupId=" + groupId + "&graphName=" + URLEncoder.encode(graphName) + "&sesRole=" + Start.userRole
              + "&objectType=page");

      if (Start.basicService != null)
      {
        Start.basicService.showDocument(drillDownNVURL);
      }
    }
    catch (MalformedURLException e)
    {
      Log.stackTraceLog("NVGraphComponents", "openDrillDownReport", "", "", "Exception - ", e);
    }

  }

  /**
   * Returns true when the group id is in the fixed list below. For example, 10396 gives true and
   * 10405 gives false. The try block has nothing in it that throws for an int argument.
   */
  public static boolean isGroupIdExistForDDR(int groupId)
  {
    boolean exists = false;
    try
    {

      // The list is unordered and scanned linearly, so new ids can be appended anywhere. It holds
      // the page, session, business-process, crash and HTTP groups that createNVMenu handles.
      int[] arr =
      { 10208, 10209, 10210, 10211, 10212, 10213, 10214, 10215, 10216, 10217, 10218, 10225, 10229,
          10230, 10231, 10232, 10233, 10234, 10235, 10267, 10268, 10269, 10369, 10370, 10371, 10390, 10391,
          10392, 10393, 10394, 10395, 10403, 10407, 10409, 10406, 10404, 10408, 10402, 10399, 10398, 10401,
          10400, 10397, 10396
      };

      for (int count = 0; count < arr.length; count++)
      {
        if (arr[count] == groupId)
        {
          exists = true;
          break;
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("NVGraphComponents", "", "", "", "Exception - ", e);
    }

    return exists;
  }

  /**
   * Builds a per-vector submenu tree for a panel with several graphs and appends it to
   * drillDownNV. drillDownNV must already exist, so createNVMenu has to run first. The tree's
   * items are the ones actionPerformed later walks up from to read the vector client properties.
   */
  public JMenuItem createRecursiveMenuItem()
  {
    ArrayList vectors = getAllVectors();
    int groupId = panelGraphProperties[0].getGraphUniqueKeyDTO().getGroupId();
    String hName = Start.rightPane.getGraphNames().getHirarchicalComponentByGroupId(groupId);
    // One wildcard is made per hierarchy level. For example, the hierarchy "Store>Terminal" gives
    // divider ["Store", "Terminal"] and childId ["*", "*"].
    String divider[] = hName.split(">");
    String childId[] = new String[divider.length];
    for (int i = 0; i < divider.length; i++)
    {
      childId[i] = "*";
    }

    RecursiveVectorMappingMap recursiveVectorMappingMap = new RecursiveVectorMappingMap(this,
        groupId, panelGraphProperties[0].getGraphUniqueKeyDTO().getGraphId());
    // getAllVectors returns null after an exception, and toArray on null then throws
    // NullPointerException out of this method.
    ArrayList arrMenuitem = recursiveVectorMappingMap.getCustomMenu((String[]) vectors.toArray(new String[vectors.size()]), divider, childId);
    if (arrMenuitem != null)
    {
      for (int i = 0; i < arrMenuitem.size(); i++)
      {
        // A null result from getCustomMenu adds nothing, and drillDownNV is returned unchanged.
        NVGraphPanelMenu.drillDownNV.add((JMenuItem) arrMenuitem.get(i));
      }
    }
    return NVGraphPanelMenu.drillDownNV;
  }


  /**
   * Returns the vector names in panel order, one for each graph, duplicates included. It returns
   * null when any graph has no key.
   */
  private ArrayList<String> getAllVectors()
  {
    try
    {
      ArrayList<String> arrVectorName = new ArrayList<String>();
      for (int index = 0; index < panelGraphProperties.length; index++)
      {
        arrVectorName.add(panelGraphProperties[index].getGraphUniqueKeyDTO().getVectorName());
      }

      return arrVectorName;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Walks up the nested menus: it returns the key's client property from the first menu that has
   * one, moving each time to the JMenu that invoked the current popup. When the chain ends, it
   * returns "NA".
   */
  private String getVectorNameFromClientProperty(JMenu jMenu, String key)
  {
    try
    {
      // This lookup runs before the property check. If jMenu is not inside a popup invoked by a
      // JMenu, the cast or the getInvoker call throws, the catch prints it, and "NA" is returned
      // even when jMenu itself carries the property.
      JMenu invokerJMenu=((JMenu) ((JPopupMenu) jMenu.getParent()).getInvoker());
      if (jMenu != null && jMenu.getClientProperty(key) != null)
      {
        return (String) jMenu.getClientProperty(key);
      }
      else if (invokerJMenu != null && invokerJMenu instanceof JMenu)
      {
        
        return getVectorNameFromClientProperty(invokerJMenu, key);
      }
      else
      {
        return "NA";
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "NA";
  }

  /**
   * Hook for the CustomMenus interface. It always logs and then fills the given menu through
   * createNVMenu, ignoring its return value, so drillDownNV is created but not used by this path.
   */
  @Override
  public void addCustomMenus(JMenu jMenu)
  {
    Log.debugLogAlways(className, "addCustomMenus", "", "", "Method Called.");

    createNVMenu(jMenu);
  }
}
