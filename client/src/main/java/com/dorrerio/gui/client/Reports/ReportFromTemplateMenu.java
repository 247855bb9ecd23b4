/*
 * Builds the top-level Reports menu with three items whose listeners open the reports GUI, a
 * template management page or a drill-down page. Each listener draws on Start's shared state: the
 * code base URL, the test number, and session and run data. Every listener catches its own
 * exceptions and logs them, and only Drill Down also shows a dialog. A private helper fetches
 * template names from a servlet into a combo box and publishes it in Start.templateList.
 */
package com.dorrerio.gui.client.Reports;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Start;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Reporting.TemplateInfo;
import pac1.Bean.rptUtilsBean;

public class ReportFromTemplateMenu {
  
  /**
   * Tag passed as the first argument of every Log call in this class.
   */
  private static String className = "ReportFromTemplateMenu";
  
  /**
   * Items are added before the menu is styled. If styling throws, the method returns null instead
   * of an unstyled menu, so callers must handle null.
   */
  public static JMenu creatReportsMenu()
  {
   JMenu reportsMenu = new JMenu();
   
   JMenuItem reports = new JMenuItem("Reports");
   reports.setActionCommand("reports");
   reports.addActionListener(new ActionListener() {
     @Override
     public void actionPerformed(ActionEvent e) {
       try {
         Log.debugLogAlways(className, "going to open reports GUI", "", "", "");
         Start.openReportsGUI();
       }
       catch (Exception ex) {
         Log.stackTraceLog(className, "creatReportsMenu", "", "", "Exception", ex);
       }
     }
   });
   
   JMenuItem templates = new JMenuItem("Templates");
   templates.setActionCommand("templates");
   templates.addActionListener(new ActionListener() {
     @Override
     public void actionPerformed(ActionEvent e) {
       // The page path is resolved two levels up from Start.urlCodeBase, with only the test number
       // as a parameter.
       String urlString = Start.urlCodeBase + "../../analyze/template/rptTemplateManagment.jsp?testRun=" + Start.testNum;
       try {
         URL url = new URL(urlString);
         // Failures here are only logged, with no message to the user.
         Start.basicService.showDocument(url);
       }
       catch(Exception ex) {
         Log.errorLog(className, "creatReportsMenu", "", "", "Exception - " + ex);
       }
     }
   });
   
   JMenuItem drillDown = new JMenuItem("Drill Down");
   drillDown.setActionCommand("drillDown");
   drillDown.addActionListener(new ActionListener() {
     @Override
     public void actionPerformed(ActionEvent e) {
       try {
          // testName, the scenario, user and group names and the start time text are encoded. The
          // other values go in raw, and rptDet becomes the text "null" through string concatenation.
          String urlString =  Start.urlCodeBase + "rtgRedirect.jsp?testRun="+Start.testNum+"&arrReportSummary=" + "Unavailable" + "&strOprName=viewReports&rptDet=" +null + "&arrPageDump=" + "undefined" + "&testName=" + rptUtilsBean.encodeAll(Start.testName) + "&scenarioName=" + URLEncoder.encode(String.valueOf(Start.scenarioName)) + "&arrStartTime=" + URLEncoder.encode(Start.startTimeLabelDisplay.getText()) + "&WAN_ENV="+Start.rightPane.testRunData.wanEnv+"&REPORTING="+Start.rightPane.testRunData.reportingLevel + "&sesLoginName=" + URLEncoder.encode(String.valueOf(Start.userName)) + "&sessGroupName=" +  URLEncoder.encode(String.valueOf(Start.groupName)) + "&sessUserType=" + Start.userType + "&testRunTime=" + Start.elapsedTime.getText();
          // Start.elapsedTime is read without a null check, so a missing label throws
          // NullPointerException into the catch below, which shows the dialog. String.valueOf
          // turns a null scenario, user or group name into the text "null" before encoding.
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "showViewReports", "", "", "URL = " + urlString);

          URL url = new URL(urlString);
          Start.basicService.showDocument(url);
       }
       catch(Exception ex) {
         Log.errorLog(className, "creatReportsMenu", "", "", "Exception - " + ex);
         JOptionPane.showMessageDialog(null, "View Reports are not available. Please see error log for details.", "View Reports", JOptionPane.INFORMATION_MESSAGE);
       }
     }
   });
   
   reportsMenu.add(reports);
   reportsMenu.add(templates);
   reportsMenu.add(drillDown);
   
   try
   {
     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "creatReportsMenu", "", "", "method called.");

     reportsMenu.setText("Reports");
     reportsMenu.setFont(NSColor.menuBarFont());
     reportsMenu.setForeground(NSColor.upperMenuBarFGColor());
     reportsMenu.setBackground(NSColor.menuBarColor());
     reportsMenu.setVisible(true);
   }
   catch(Exception ex)
   {
     Log.stackTraceLog(className, "creatReportsMenu", "", "", "Exception -", ex);
     return null;
   }
   
   return reportsMenu;
  }
  
  /**
   * Builds a captioned item with the menu bar font and background; the foreground colour is not
   * set here.
   */
  private static JMenuItem createMenuItem(String subMenuCaption)
  {
     JMenuItem subMenuItem = new JMenuItem();
     subMenuItem.setText(subMenuCaption);
     subMenuItem.setFont(NSColor.menuBarFont());
     subMenuItem.setBackground(NSColor.menuBarColor());
     return subMenuItem;
  }

  /**
   * Sends an empty TemplateInfo as the request to DashBoardServlet, resolved relative to the code
   * base, and casts the reply to TemplateInfo. A reply of another type throws ClassCastException,
   * which the catch below logs.
   */
  private static void addTemplateList()
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "addTemplateList", "", "", "method called");

      TemplateInfo  tempInfo = new TemplateInfo();
      DashBoardServletClient dashBoardServletClient     = new DashBoardServletClient();
      StringBuffer errBuf = new StringBuffer();
      TemplateInfo templateInfo = (TemplateInfo) dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", tempInfo, errBuf);

      JComboBox tempList = new JComboBox();
      tempList.setFont(NSColor.editorFont());
      tempList.setToolTipText("Select a template to create report.");

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "addTemplateList", "", "", "templateInfo =" + templateInfo);

      if(templateInfo != null)
      {
        ArrayList listTemp = templateInfo.getTemplateList();
        // A missing or empty list yields one placeholder entry, so the user still sees a choice; a
        // null templateInfo leaves the combo empty.
        if(listTemp == null || listTemp.size() == 0)
        {
          tempList.addItem("-- No Templates are available --");
          Log.errorLog(className, "addTemplateList", "", "", "tempLists is null.");
        }
        else
        {
          for (int i = 0; i < listTemp.size(); i++)
            tempList.addItem(((String) listTemp.get(i)).toString());
        }
      }
      else
        Log.errorLog(className, "addTemplateList", "", "", "templateInfo is null.");

      // Published even when the combo is empty or holds only the placeholder; after an exception
      // above, Start.templateList keeps its previous value.
      Start.templateList = tempList;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "addTemplateList", "", "", "Exception", ex);
    }
  }
}
