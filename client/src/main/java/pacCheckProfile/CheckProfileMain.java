/*
 * Lists in a window the check profiles that the controller reports for one project and subproject.
 * The constructor asks the servlet for every row and keeps those starting with the
 * project/subproject prefix built from arg[5]. It strips that prefix to get each profile name and
 * shows the names in a list. When nothing matches, the heading says so and appends any error text
 * the request produced.
 */
package pacCheckProfile;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import com.dorrerio.gui.client.Start;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;
import pacServletClient.ServletReport;

/**
 * Check Profile(s) window: the check profiles of the project/subproject arg[5] ("project/subproject")
 * as the controller lists them (a header row, then "project|subproject|profile" rows).
 * arg: 0 debug flag, 1 user, 2 group, 3 user type, 4 percentile attributes, 5 project/subproject,
 * 6 profile, 7 test run, 8 unused, 9 product.
 */
public class CheckProfileMain
{
  private static String className = "CheckProfileMain";

  public JFrame mainFrame = null;
  public GraphNames graphNames = null;

  public CheckProfileMain(String title, ProgressBar progressBar, GraphNames graphNames, String[] arg)
  {
    this.graphNames = graphNames;
    DefaultListModel model = new DefaultListModel();
    StringBuffer errMsg = new StringBuffer();
    ArrayList<String> profiles = new ServletReport().getCheckProfileProjectSubProjectAndProfiles(Start.urlCodeBase, "../../NetstormServlet", errMsg);
    // "proj/sub" becomes "proj|sub|". The trailing bar stops "proj|sub" from also matching rows of
    // a subproject such as "proj|sub2".
    String projSubProj = arg[5].trim().replace("/", "|") + "|";
    // Starts at 1 to skip the header row; a null answer leaves the list empty.
    for(int i = 1; profiles != null && i < profiles.size(); i++)
    {
      if(profiles.get(i).startsWith(projSubProj))
        model.addElement(profiles.get(i).substring(projSubProj.length()).split("\\|")[0]);
    }
    Log.debugLog(className, "CheckProfileMain", "", "", "Check profiles of " + arg[5] + " = " + model.size());

    mainFrame = new JFrame(title);
    mainFrame.getContentPane().setLayout(new BorderLayout());
    mainFrame.getContentPane().add(new JLabel(model.size() == 0 ? "No check profile in " + arg[5] + ". " + errMsg : "Check profiles of " + arg[5]), BorderLayout.NORTH);
    mainFrame.getContentPane().add(new JScrollPane(new JList(model)), BorderLayout.CENTER);
    mainFrame.setSize(400, 300);
    // A null reference component centres the frame on the screen.
    mainFrame.setLocationRelativeTo(null);
    mainFrame.setVisible(true);
  }
}
