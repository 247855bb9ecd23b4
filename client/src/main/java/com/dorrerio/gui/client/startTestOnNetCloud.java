/*
 * Drives one NetCloud test start as a standalone Swing program: main copies six command-line
 * arguments into static fields, then the constructor runs the whole flow. The constructor opens a
 * progress bar and a status window, downloads a tar file from the server at the client codebase
 * into the user's Downloads folder, and uploads it to the external controller given on the command
 * line. If the upload succeeds, it asks the external controller and then the internal controller
 * to start the test, and opens an auto-login page for each started run. Every step appends its
 * result to one shared text area, and the program exits early when either file transfer fails.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Vector;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

import pacServletClient.ServletReport;

public class startTestOnNetCloud   extends JApplet
{ 
  /**
   * Tag passed as the class name to every Log call in this class.
   */
  private static String className = "startTestOnNetCloud"; 
  /**
   * Local path of the downloaded tar, built in downloadTarOnClientMachine from the user home, the
   * Downloads folder and tarFileNameWithExtension.
   */
  private static String srcTarFileWithFullPathOnClient = "";
  /**
   * Host and port of the external controller, taken from args[0]; it is used both for the external
   * codebase URL and for that controller's auto-login page.
   */
  private static String descControllerIpAndPort = "";
  private static String tarFileNameWithExtension = "";
  private static String projSubProjscen = "";
  private static String tarFilePathOnServerWithNameAndExt = "";
  private static JFrame frame = null; 
  static BasicService basicService = null;
  static URL urlCodeBase = null;
  static ProgressBar progressBar = null;
  URL externalControllerURLCodebase = null;
  private ServletReport servletReport = null;
  /**
   * Test run numbers parsed from the controllers' replies; each stays -1 until its controller
   * reports a started test.
   */
  private int internalControllerTRNum = -1, externalControllerTRNum = -1;
  /**
   * Status log shown in the window; every step appends to it with setText(getText() + ...), so it
   * must exist before the download starts.
   */
  private JTextArea  processTextArea = null;
  /*Parameter to pass auto loign params*/
  private static String txtUserid = "";
  private static String txtPassword = "";


  /**
   * Runs the whole sequence on the calling thread, and the order matters: codebase URLs, then the
   * window that creates processTextArea, then download, upload, external start and internal start.
   * The program exits after a download failure, after an upload failure, or when both starts
   * succeed; otherwise the window stays open until the user presses OK or closes it.
   */
  public startTestOnNetCloud()
  {
    if(Start.debugLevel > 0)Log.debugLogAlways(className, "startTestOnNetCloud", "", "", "Constructor called");
    boolean isSuccess = true;
    try
    { 
      progressBar = new ProgressBar(frame, -1L, "");
      progressBar.setLabelMsg("Downloading Tar file from Server.Please Wait...");
      progressBar.setVisible(true);
      progressBar.setAlwaysOnTop(true);
      // Outside a JNLP launch this lookup throws UnavailableServiceException, so basicService
      // stays null and the code below falls back to fixed local URLs and the desktop browser.
      basicService = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");  
    } 
    catch(UnavailableServiceException e)
    {	
      System.out.println("Lookup failed: " + e);
    }
    try
    {
      // With Java Web Start the codebase is the launch location; otherwise a fixed localhost
      // address is used instead.
      if (basicService != null)
        urlCodeBase = basicService.getCodeBase();
      else 
        urlCodeBase = new URL("http://localhost:8080/netstorm/realTimeGraph/client/");

      // Depends on main having set descControllerIpAndPort before constructing this object.
      externalControllerURLCodebase = new URL("http://" + descControllerIpAndPort + "/netstorm/realTimeGraph/client/");
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "Exception in creating URLcodebase", "", "", "Exception - ", e);
    }
  
   /**
    * Create the servlet report object 
    */
    servletReport = new ServletReport();

    /**
     * Method is used to show startTestNetCloud GUI
     */
    showNetCloudGUI();


    /**
     * Main logic start here
     */
    if(downloadTarOnClientMachine())
    {
      // The controllers are tried only after the tar has reached the external controller, since
      // the test there needs those data files.
      if (uploadTarOnServer())
      {
        processTextArea.setText(processTextArea.getText() + "Going to start Test on External Controller.\n");
        StringBuffer errorResponse = new StringBuffer();
        // The last argument is "1" here and "0" for the internal call below; errorResponse
        // collects any text the call reports when it gets no reply.
        ArrayList successMessage = servletReport.startTestOnController(externalControllerURLCodebase, "../../NetstormServlet", projSubProjscen, "netstorm", errorResponse, "1");

        if (successMessage == null || successMessage.size() == 0)
        {
          // no response found from external controller
          isSuccess = false;
          processTextArea.setText(processTextArea.getText() + "Test cannot be started on External controller. No response received. " + errorResponse + "\n");
        } else
        {
          try
          {
            // Only the first row of the reply is examined.
            Vector destRow = (Vector)successMessage.get(0); 

            // A row whose last element starts with "ERROR" is a failure; otherwise element 1 holds
            // the test run number.
            if (((String)destRow.lastElement()).startsWith("ERROR"))
            {
              isSuccess = false;
              String errmsg = "Test cannot be started on External controller.Following is the error from the command:\n";
              // Stops before the last element, which holds only the ERROR marker; a row of four
              // elements adds elements 0 to 2 to the message.
              for (int j = 0; j< destRow.size()-1; j++)
                errmsg = errmsg + destRow.get(j).toString() + "\n";

              processTextArea.setText(processTextArea.getText() + errmsg + "\n");
            } else 
            {
              // A non-numeric element 1 throws NumberFormatException, which lands in the catch
              // below and marks the start as failed.
              externalControllerTRNum = Integer.parseInt(destRow.elementAt(1).toString());
              if(Start.debugLevel > 0)Log.debugLogAlways(className, "startTestOnNetCloud", "", "", "externalControllerTRNum = " + externalControllerTRNum);
              processTextArea.setText(processTextArea.getText() + "Started test " + externalControllerTRNum + " on External controller.\n");
              /**
               * auto login URL with test run num
               */
              URL jspURL = new URL("http://" + descControllerIpAndPort + "/netstorm/admin/autoLogin.jsp?testRun=" + externalControllerTRNum+"&viewMode=online&txtUserid="+URLEncoder.encode(txtUserid, "UTF-8")+"&txtPassword="+URLEncoder.encode(txtPassword, "UTF-8"));
             //To invoke external url 
              if (basicService != null)
                basicService.showDocument(jspURL);
              else
                Desktop.getDesktop().browse(jspURL.toURI());
              
            }
          } catch (Exception e)
          {
            isSuccess = false;
            processTextArea.setText(processTextArea.getText() + "An exception occured while starting Test on External controller.Please see error logs.\n");
            Log.stackTraceLog(className, "startTestOnExternalController", "", "", "URL or showDocument() failed", e);
          }
        } 

        // The same buffer is reused for the internal call, so it is cleared to keep the external
        // error text out of the next message.
        errorResponse.setLength(0);
        processTextArea.setText(processTextArea.getText() + "Going to start Test on Internal Controller.\n");
       
        // The internal controller is reached through the client codebase, not the external
        // controller's address.
        ArrayList successmsg = servletReport.startTestOnController(urlCodeBase, "../../NetstormServlet", projSubProjscen, "netstorm", errorResponse, "0");

        if (successmsg == null || successmsg.size() == 0)
        {
          // no response found from internal controller
          isSuccess = false;
          processTextArea.setText(processTextArea.getText() + "Test cannot be started on Internal controller. No response received. " + errorResponse + "\n");
        } else
        {
          try
          {
            Vector destRow = (Vector)successmsg.get(0); 

            if (((String)destRow.lastElement()).startsWith("ERROR"))
            {
              isSuccess = false;
              String errmsg = "Test cannot be started on Internal controller.Following is the error from the command:\n";
              for (int j = 0; j< destRow.size()-1; j++)
                errmsg = errmsg + destRow.get(j).toString() + "\n";

              processTextArea.setText(processTextArea.getText() + errmsg + "\n");
            } else 
            {
              internalControllerTRNum = Integer.parseInt(destRow.elementAt(1).toString());
              if(Start.debugLevel > 0)Log.debugLogAlways(className, "startTestOnNetCloud", "", "", "internalControllerTRNum = " + internalControllerTRNum);
              processTextArea.setText(processTextArea.getText() + "Started test " + internalControllerTRNum + " on Internal controller.\n");
              // The internal controller's auto-login page is built from the host and port of the
              // client codebase.
              String controllerIp =  urlCodeBase.getHost() + ":" + urlCodeBase.getPort();
              /**
               * auto login URL with test run num
               */
              URL jspURL = new URL("http://" + controllerIp + "/netstorm/admin/autoLogin.jsp?testRun=" + internalControllerTRNum+"&viewMode=online&txtUserid="+URLEncoder.encode(txtUserid, "UTF-8")+"&txtPassword="+URLEncoder.encode(txtPassword, "UTF-8"));                               
             //To invoke external url 
              if (basicService != null)
                basicService.showDocument(jspURL);
              else
                Desktop.getDesktop().browse(jspURL.toURI());
              
            }
          } catch (Exception e)
          {
            isSuccess = false;
            processTextArea.setText(processTextArea.getText() + "An exception occured while starting Test on Internal controller.Please see error logs.\n");
            Log.stackTraceLog(className, "startTestonInternalController", "", "", "Exception - ", e);
          }
        } 
        // The program ends on its own only when both controllers started; after any failure the
        // window stays open so the messages can be read.
        if (isSuccess)
          System.exit(0);
      } else
      { 
        /**
         * Error in uploading the data file on external controller
         */
        JOptionPane.showMessageDialog(null, "Test cannot be started on NetCloud as the required data files are not present on the external controller(s).", "Error in starting Test", JOptionPane.ERROR_MESSAGE);
        System.exit(0);
      }
    } else
    {
      // A failed download skips the upload and both test starts entirely.
      processTextArea.setText(processTextArea.getText()+"Tar 'external_controller.tar.gz' could not be downloaded on client Machine..\n");
      progressBar.setVisible(false);
      JOptionPane.showMessageDialog(frame, "Tar 'external_controller.tar.gz' could not be downloaded on client Machine.", "Error in starting Test", JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    }
  }

 /**
  * Returns the success flag from ServletReport.downloadTarFileFromServer; any exception is logged,
  * shown in the text area and turns the result into false.
  */
 private boolean downloadTarOnClientMachine() 
  {
    if(Start.debugLevel > 0)Log.debugLogAlways(className, "downloadTarOnClientMachine", "", "", "Method called");

    boolean isSuccess = false;

   /**
    * Method is used to dwonload tar from servlet on client machine At
    * downloads directory of client
    */
    processTextArea.setText(processTextArea.getText() + "Downloading 'external_controller.tar.gz' file from server to client machine.\n");
    try 
   {
   /**
    * Stringbuffer is used to get error
    */
    StringBuffer errorResponse = new StringBuffer();
    // Builds a Windows-style path under the user home, which uploadTarOnServer later looks for
    // first.
    srcTarFileWithFullPathOnClient = System.getProperty("user.home") + "\\Downloads\\" + tarFileNameWithExtension;
    isSuccess = servletReport.downloadTarFileFromServer(urlCodeBase, "../../NetstormServlet", tarFilePathOnServerWithNameAndExt, srcTarFileWithFullPathOnClient, errorResponse);
    processTextArea.setText(processTextArea.getText() + "File downloaded successfully on the client machine.\n");

    } catch (Exception e) 
    { 
    processTextArea.setText(processTextArea.getText() + "An Exception occured while downloading 'external_controller.tar.gz' file on client machine.Please see error logs.\n");
    Log.stackTraceLog(className, "downloadTarOnClientMachine", "", "", "Exception - ", e);

    }
     return isSuccess;
  }


  /**
   * Looks for the tar in the Downloads folder, then in the temp directory, and uploads the first
   * one found to the external controller. Returns false when neither file exists or an exception
   * occurs, and hides the progress bar on every path.
   */
  private boolean uploadTarOnServer() 
  {
    if(Start.debugLevel > 0)Log.debugLogAlways(className, "uploadTarOnServer", "", "", "Method called");
    processTextArea.setText(processTextArea.getText() + "Uploading 'external_controller.tar.gz' file on External controller ("+ descControllerIpAndPort + ").\n");
    progressBar.setLabelMsg("Uploading Tar file to Server.Please Wait...");
    boolean isSuccess = false;
    ArrayList successMessage = new ArrayList();
    String saveFilePath = "";
   
    try
    {
      String fileOnClient = System.getProperty("user.home") + "\\Downloads\\" + tarFileNameWithExtension;
      // Collapses a doubled backslash, so a temp directory that already ends in a separator does
      // not yield "dir\\name".
      String fileOnClientTrace = (System.getProperty("java.io.tmpdir") + "\\" + tarFileNameWithExtension).replace("\\\\","\\");
      File file = new File(fileOnClient);
      File fileTrace = new File(fileOnClientTrace);

      StringBuffer errorResponse = new StringBuffer();
     /**
      * Check whether tar file exist in downloads dir
      */
      if (file.exists())
      {
        if(Start.debugLevel > 0)Log.debugLogAlways(className, "uploadTarOnServer", "", "", "file exist in downloads dir");
        isSuccess = servletReport.uploadTarFile(externalControllerURLCodebase, "../../NetstormServlet", fileOnClient, saveFilePath, tarFileNameWithExtension, "netstorm", errorResponse);
      }
    /**
     * Check whether tar file exist in Temp dir
     */
      else if (fileTrace.exists())
      {
        if(Start.debugLevel > 0)Log.debugLogAlways(className, "uploadTarOnServer", "", "", "file exist in temp dir");
        isSuccess = servletReport.uploadTarFile(externalControllerURLCodebase, "../../NetstormServlet", fileOnClientTrace, saveFilePath, tarFileNameWithExtension, "netstorm", errorResponse);
      }
      else 
      {
        processTextArea.setText(processTextArea.getText() + "Tar 'external_controller.tar.gz' file does not exist on client machine. so cannot upload file on External controller.\n");
        if(Start.debugLevel > 0)Log.debugLogAlways(className, "uploadTarOnServer", "", "", "file not exist");
      }
      // The progress bar is hidden here and in the catch block, so it disappears whether or not
      // the upload succeeds.
      progressBar.setVisible(false);
      return isSuccess;
    } catch (Exception e) 
    { 
        processTextArea.setText(processTextArea.getText() + "An Exception occurred while uploading Tar file on External controller. Please see error logs.\n");
        progressBar.setVisible(false);
        Log.stackTraceLog(className, "uploadTarOnServer", "", "", "Exception - ", e);
        return isSuccess;
    }
  }

  /**
   * Builds the titled, scrollable status panel and assigns processTextArea, which the transfer and
   * start steps write to.
   */
  private JPanel createcenterPanel()
  {
    if(Start.debugLevel > 0)Log.debugLogAlways(className, "createcenterPanel", "", "", "Method called");
    JPanel center=new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    gridbag.columnWidths = new int[]{0, 8};
    center.setLayout(gridbag);
    center.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Starting Test on NetCloud ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.BLACK));
    processTextArea = new JTextArea(2, 6);
    processTextArea.setEditable(false);
    processTextArea.setLineWrap(true);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.insets = new Insets(5, 5, 5, 2);
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    processTextArea = new JTextArea(2,6);
    processTextArea.setEditable(false);
    processTextArea.setLineWrap(true);
    processTextArea.setBackground(NSColor.leftPanelcolor());
    // The weights and BOTH fill let the scroll pane take all of the panel's free space as the
    // window grows.
    center.add(new JScrollPane(processTextArea), constraints);
    center.setBackground(NSColor.leftPanelcolor());

    return center;
  }


 
/** Lower Button Panel methods**/
  private JPanel createLowerBtnPanel()
  {
  // For Holding the ok Button
    JPanel lowerBtnPanel=new JPanel(new BorderLayout(1,1));
    // The inner panel holds the OK button, and the outer BorderLayout pads it with blank labels on
    // three sides.
    JPanel sublowerBtnPanel=new JPanel();
    lowerBtnPanel.add(sublowerBtnPanel);
    GridBagLayout gridbag = new GridBagLayout();
    gridbag.columnWidths = new int[]{0, 7};
    sublowerBtnPanel.setLayout(gridbag);
    sublowerBtnPanel.setBackground(NSColor.leftPanelcolor());
    JButton ok = new JButton("OK");
  
    // OK ends the whole JVM, including when the window was left open after a failed start.
    ok.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            System.exit(0);
          }
         }
       );
       
    /** Ok Button **/
    GridBagConstraints c = new GridBagConstraints();
    // A negative ipady makes the button 5 pixels shorter than its preferred height.
    c.ipady = -5;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(10, 0, 0, 10);
    sublowerBtnPanel.add(ok, c);
    lowerBtnPanel.add(new JLabel(" ") , BorderLayout.SOUTH);
    lowerBtnPanel.add(new JLabel(" ") , BorderLayout.WEST);
    lowerBtnPanel.add(new JLabel(" ") , BorderLayout.EAST);
    lowerBtnPanel.setBackground(NSColor.leftPanelcolor());
    sublowerBtnPanel.setBackground(NSColor.leftPanelcolor());
    return lowerBtnPanel;
  }

  /**
   * Method is used to show NetCloud GUI to represent the status of test start on Controller
   */
  private void showNetCloudGUI()
  {
    if(Start.debugLevel > 0)Log.debugLogAlways(className, "showNetCloudGUI", "", "", "Method called");

    // Assigns the static frame; the progress bar was created earlier, while frame was still null.
    frame = new JFrame("NetStorm Start Test On NetCloud");
  
    WindowAdapter adp = new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }
    };

    try
    {
      // The icon path is appended as text to the codebase, so it points two directories above the
      // client folder.
      URL url = new URL(urlCodeBase + "../../images/logo_TitleIcon.png");
      frame.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
      // The default close is disabled so that the windowClosing listener decides what happens, and
      // it exits the program.
      frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      frame.addWindowListener(adp);
      frame.setSize(600,300);
      frame.setLocation(0, 0);
      // Centers the window on screen, which replaces the (0, 0) position set just before.
      frame.setLocationRelativeTo(null);
      frame.getContentPane().add(createcenterPanel(), BorderLayout.CENTER);
      frame.getContentPane().add(createLowerBtnPanel(), BorderLayout.SOUTH);
    } 
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "showNetCloudGUI", "", "", "Exception - ", e);
    }
    // Runs outside the try block, so the window is shown even if building its parts threw an
    // exception.
    frame.setVisible(true);
  }


  /**
   * Expects six arguments in order: external controller host:port, tar file name, the
   * project/subproject/scenario value, the tar path on the server, user id and password. Fewer
   * arguments throw ArrayIndexOutOfBoundsException before any window appears.
   */
  public static void main(String args[] )
  {
    descControllerIpAndPort = args[0];
    tarFileNameWithExtension = args[1];
    projSubProjscen = args[2];
    tarFilePathOnServerWithNameAndExt = args[3];

    txtUserid = args[4];
    txtPassword = args[5];

    new startTestOnNetCloud();
  }

}
