package com.dorrerio.gui.client;

import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelListener;

import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.PDF;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.WordDoc;

/**
 * Frame that shows thread hotspot group-by details and stack trace data, with PDF, Excel and Word
 * download labels.
 */
public class ASGroupByHotSpotDetails extends JFrame implements ActionListener, MouseMotionListener, MouseListener, TableModelListener {
  private static String className = "ASGroupByHotSpotDetails";
  public MyTableModel2 tableModelForSrc2;
  private Vector vectThreadHotSpotDetailsData = new Vector();
  private MyTableModel tableModelForSrc;
  private Vector vectThreadHotSpotDataToShowInTable = new Vector();
  /**
   * Option 0 pairs with tableModelForSrc2 and vectThreadHotSpotDetailsData. Option 1 pairs with
   * tableModelForSrc and vectThreadHotSpotDataToShowInTable.
   */
  private int intDownloadOption = 0; // 0 = stack trace data, 1 = hotspot detail(s)
  
  private AutoSensorThreadHotSpotSettings objAutoSensorThreadHotSpotSettings = null;
  ProgressBar progressBar = null;
  /**
   * Static, so all instances share it. When it is non-null and successful, exports use a
   * per-window progress bar, its test run number and a logo resolved through getURL. Otherwise
   * they use the globals in Start.
   */
  public static ParamInitializerDTO paramInitializerDTO;
  /**
   * Exports the table chosen by intDownloadOption to a PDF file. It checks for empty data on the
   * event thread, asks for a path, then writes the file on a background thread.
   */
  public class pdfListener extends MouseAdapter implements MouseListener {
    public void mouseClicked(MouseEvent me){
      try {
        // Nothing to export when the selected table is empty
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0) {
          // Message type 0 is JOptionPane.ERROR_MESSAGE.
          JOptionPane.showMessageDialog(null, "Stack trace data is not available, So you cannot perorm this operation.", "Error", 0);
          return;
        } 
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", 0);
          return;
        }  
        // This test must match the one inside run(). run() uses the field progressBar only when
        // the DTO reports success, and that field is only assigned here. Otherwise it uses the
        // shared Start.progressBar.
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  {
          progressBar = new ProgressBar(objAutoSensorThreadHotSpotSettings, -1, "");
        }
        String strFilePath = selectFileNameFromUser("pdf","pdf");  
        // A value of "-1" from selectFileNameFromUser stops the export before any worker thread
        // starts or loader is shown.
        if(strFilePath.equals("-1")){
          return ;
        }
        
        // The export runs on its own thread so the event thread can keep painting the progress
        // bar. The vectors are read when run() executes, not at click time. An exception thrown
        // inside run() is not caught by the catch in mouseClicked.
        Runnable thread = new Runnable() {
        public void run() {
            String strTitle = "";
            String [][] dataOfPDF = (String[][])null;
            int intColNum = 0;
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
            progressBar.setLabelMsg("Saving thread hotspot data in pdf file. Please Wait.....");
              progressBar.setVisible(true);
            } else {
              Start.progressBar.setLabelMsg("Saving thread hotspot data in pdf file. Please Wait.....");
              Start.progressBar.setVisible(true); // Displayng loader
            }
            if(intDownloadOption == 0) {
              strTitle = "Stack Trace Detail(s) Data";

              // Row 0 holds the header, so the array has one more row than the data. For example,
              // 3 stack frames give 4 rows of 5 columns.
              dataOfPDF = new String[vectThreadHotSpotDetailsData.size()+1][];
              String [] tempArray = new String[]{"Frame", "Class", "Method", "Line", "Source File"};
              dataOfPDF[0] = tempArray; 
              intColNum =  tempArray.length;  
              // The table may have rows while this vector is empty, because the table model and
              // the vector are checked separately. The loader was already shown above, so it must
              // be hidden before returning.
              if(vectThreadHotSpotDetailsData.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);  // to remove loader
                }

                JOptionPane.showMessageDialog(null, "Stack trace data is not present in table. Please click any thread id " +
                    "from hotspot detail(s) to download stack trace data.", "Error", 0);
                return;  
              }

              for (int c = 0; c < vectThreadHotSpotDetailsData.size(); c++) {
                // Rows are stored as the same String[] objects held in the vector. Each element
                // must be a String[], or the cast fails on the worker thread.
                dataOfPDF[c + 1] = (String [])((String [])vectThreadHotSpotDetailsData.get(c));
              }
            } else if(intDownloadOption == 1) {
              strTitle = "Unique Signature Detail(s) Data";

              // Ten header labels. intColNum takes this length, so each row in
              // vectThreadHotSpotDataToShowInTable is expected to follow this column order.
              String[] threadHotSpotColName1 = {" Stack Trace Signature "," Stack Trace(Top Methods) "," Compare Depth "," Min Depth "," Max Depth "," Thread Count "," Min Duration "," Max Duration "," Average Duration "," VMR "};
              intColNum = threadHotSpotColName1.length;
              dataOfPDF = new String[vectThreadHotSpotDataToShowInTable.size()+1][];
              dataOfPDF[0] = threadHotSpotColName1;

              if(vectThreadHotSpotDataToShowInTable.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);  // to remove loader
                }

                JOptionPane.showMessageDialog(null, "Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", 0);
                return;
              }

              for (int c = 0; c < vectThreadHotSpotDataToShowInTable.size(); c++) {
                dataOfPDF[c + 1] = (String [])((String [])vectThreadHotSpotDataToShowInTable.get(c));
              }
            }
            
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()) { 
              String logoPath = getURL("images/logo.png").toString();
              // The title becomes, for example, "Stack Trace Detail(s) Data - TestRun : 1234". The
              // logo is loaded from the code base, not from Start.CavlogoPath.
              PDF.generatePDF(strTitle + " - TestRun : " + paramInitializerDTO.getTestRunNum(), "", strFilePath, null, "", dataOfPDF, intColNum, "", null, "", (String[][])null, 0, "", logoPath); 

              progressBar.setVisible(false);
            } else {
              PDF.generatePDF(strTitle + " - TestRun : " + Start.testNum, "", strFilePath, null, "", dataOfPDF, intColNum, "", null, "", (String[][])null, 0, "", Start.CavlogoPath); 

              Start.progressBar.setVisible(false);  // to remove loader
            }                 
            // Shown from the worker thread once the generator call returns.
            JOptionPane.showMessageDialog(null, "PDF file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };
        new Thread(thread,"ThreadSavingDataInPDFProgressBar").start();
      }catch(Exception e) {
        Log.errorLog(className, "mouseClicked","", "", "Exception - "+e);
      }
    }
    public void mouseEntered(MouseEvent me){
      // This listener must only be attached to a JLabel, or the cast throws ClassCastException.
      JLabel label = (JLabel) me.getSource();

      if(intDownloadOption == 0) {
        setLabelStateChange(label, "Download Stack Trace Data as PDF");
      } else if(intDownloadOption == 1) {
        setLabelStateChange(label, "Download Thread Hotspot Detail(s) as PDF");
      }
    }
    public void mouseExited(MouseEvent me){
      
    }
    public void mousePressed(MouseEvent me){}
    public void mouseReleased(MouseEvent me){}
  }
  
  /**
   * Get URL for the given path relative to the code base.
   */
  public static URL getURL (String imgName) {
    // Precondition: the code base URL must contain "realTimeGraph". Otherwise lastIndexOf gives -1
    // and substring throws StringIndexOutOfBoundsException, which the MalformedURLException catch
    // below does not handle.
    URL urlCodeBase = Start.urlCodeBase;
    URL url = null;
    try {
      String url1 = urlCodeBase.toString();
      // Keeps everything before the last "realTimeGraph" and appends imgName. For example,
      // "<base>/realTimeGraph/x" with "images/logo.png" becomes "<base>/images/logo.png".
      String host = url1.substring(0, url1.lastIndexOf("realTimeGraph"));
      host = host + imgName;
      url = new URL(host);
      return url;
    } catch(MalformedURLException e) {
      // url is still null at this point, so the log line always ends in "null". Callers get null
      // back.
      Log.errorLogClient(className, "getURL","", "", "Couldn't create URL: " +" badly specified URL" + url);
      return null;
    }
  }
  
  /**
   * Excel counterpart of pdfListener. It uses the same checks, header rows and progress bar
   * handling.
   */
  public class xlsListener extends MouseAdapter implements MouseListener {
    public void mouseClicked(MouseEvent me) {
      try {
        // Nothing to export when the selected table is empty
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Stack trace data is not available, So you cannot perorm this operation.", "Error", 0);
          return;
        } 
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", 0);
          return;
        }  
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  {
          progressBar = new ProgressBar(objAutoSensorThreadHotSpotSettings, -1, "");
        }
        String strFilePath = selectFileNameFromUser("xls","xls");  
        
        if(strFilePath.equals("-1")){
          return ;
        }

        Runnable thread = new Runnable() {
          public void run() {
            String strTitle = "";
            String [][] dataOfXLS = (String[][])null;
            int intColNum = 0;  
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
              progressBar.setLabelMsg("Saving GroupBy hotspot details in xls file. Please Wait.....");
              progressBar.setVisible(true);
            } else {
              Start.progressBar.setLabelMsg("Saving GroupBy hotspot details in xls file. Please Wait.....");
              Start.progressBar.setVisible(true); // Displayng loader
            }
            if(intDownloadOption == 0) {
              strTitle = "Stack Trace Detail(s) Data";

              dataOfXLS = new String[vectThreadHotSpotDetailsData.size()+1][];
              String [] tempArray = new String[]{"Frame", "Class", "Method", "Line", "Source File"};
              dataOfXLS[0] = tempArray; 
              intColNum =  tempArray.length;  
              if(vectThreadHotSpotDetailsData.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);
                }

                JOptionPane.showMessageDialog(null, "Stack trace data is not present in table. Please click any thread id " +
                    "from hotspot detail(s) to download stack trace data.", "Error", 0);
                return;  
              }

              for (int c = 0; c < vectThreadHotSpotDetailsData.size(); c++) {
                dataOfXLS[c + 1] = (String [])((String [])vectThreadHotSpotDetailsData.get(c));
              }
            } else if(intDownloadOption == 1) {
              strTitle = "Unique Signature Detail(s) Data";

              String[] threadHotSpotColName1 = {" Stack Trace Signature "," Stack Trace(Top Methods) "," Compare Depth "," Min Depth "," Max Depth "," Thread Count "," Min Duration "," Max Duration "," Average Duration "," VMR "};
              intColNum = threadHotSpotColName1.length;
              dataOfXLS = new String[vectThreadHotSpotDataToShowInTable.size()+1][];
              dataOfXLS[0] = threadHotSpotColName1;

              if(vectThreadHotSpotDataToShowInTable.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);
                }

                JOptionPane.showMessageDialog(null, "Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", 0);
                return;
              }

              for (int c = 0; c < vectThreadHotSpotDataToShowInTable.size(); c++) {
                dataOfXLS[c + 1] = (String [])((String [])vectThreadHotSpotDataToShowInTable.get(c));
              }
            }

            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
               // This title has no space after the colon, unlike the PDF and Word titles. No logo
               // is passed to the Excel export.
               Excel.generateExcel(strTitle + " - TestRun :" + paramInitializerDTO.getTestRunNum(), "", strFilePath, null, 
                  dataOfXLS, intColNum, "", null, (String[][])null, 0, "", "");
              progressBar.setVisible(false);
            } else {
              Excel.generateExcel(strTitle + " - TestRun :" + Start.testNum, "", strFilePath, null, 
                  dataOfXLS, intColNum, "", null, (String[][])null, 0, "", "");
              Start.progressBar.setVisible(false);
            }                     
            JOptionPane.showMessageDialog(null, "XLS file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };
        new Thread(thread,"ThreadSavingDataInXLSProgressBar").start();
      }catch(Exception e) {
        Log.stackTraceLog(className, "xlsListener","", "", "Exception", e);
      }
    }
    public void mouseEntered(MouseEvent me) {
      JLabel label = (JLabel) me.getSource();
      
      if(intDownloadOption == 0) {
        setLabelStateChange(label, "Download Stack Trace Data as Excel");
      } else if(intDownloadOption == 1) {
        setLabelStateChange(label, "Download Thread Hotspot Detail(s) as Excel");
      }
    }
  }
  
  /**
   * Word (RTF) counterpart of pdfListener. Other mouse events fall through to the empty
   * MouseAdapter methods.
   */
  class wordListener extends MouseAdapter {
    public void mouseClicked(MouseEvent me) {
      try {
        // Nothing to export when the selected table is empty
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "Stack trace data is not available, So you cannot perorm this operation.", "Error", 0);
          return;
        } 
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0) {
          JOptionPane.showMessageDialog(null, "GroupBy Hot Spot detail(s) are not available, So you cannot perform this operation.", "Error", 0);
          return;
        }  
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  {
          progressBar = new ProgressBar(objAutoSensorThreadHotSpotSettings, -1, "");
        }
        String strFilePath = selectFileNameFromUser("rtf","rtf");  
        if(strFilePath.equals("-1")){
          return ;
        }
        
        Runnable thread = new Runnable() {
        public void run() {
            String strTitle = "";
            String [][] dataOfWord = (String[][])null;
            int intColNum = 0;
            // Only the loader message is set here. The loader is hidden on every exit path below.
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
            progressBar.setLabelMsg("Saving thread hotspot data in word file. Please Wait.....");
            } else {
              Start.progressBar.setLabelMsg("Saving thread hotspot data in word file. Please Wait.....");
            }
            if(intDownloadOption == 0) {
              strTitle = "Stack Trace Detail(s) Data";

              dataOfWord = new String[vectThreadHotSpotDetailsData.size()+1][];
              String [] tempArray = new String[]{"Frame", "Class", "Method", "Line", "Source File"};
              dataOfWord[0] = tempArray; 
              intColNum =  tempArray.length;  
              if(vectThreadHotSpotDetailsData.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);
                }

                JOptionPane.showMessageDialog(null, "Stack trace data is not present in table. Please click any thread id " +
                    "from hotspot detail(s) to download stack trace data.", "Error", 0);
                return;  
              }

              for (int c = 0; c < vectThreadHotSpotDetailsData.size(); c++) {
                dataOfWord[c + 1] = (String [])((String [])vectThreadHotSpotDetailsData.get(c));
              }
            } else if(intDownloadOption == 1) {
              strTitle = "Unique Signature Detail(s) Data";

              String[] threadHotSpotColName1 = {" Stack Trace Signature "," Stack Trace(Top Methods) "," Compare Depth "," Min Depth "," Max Depth "," Thread Count "," Min Duration "," Max Duration "," Average Duration "," VMR "};
              intColNum = threadHotSpotColName1.length;
              dataOfWord = new String[vectThreadHotSpotDataToShowInTable.size()+1][];
              dataOfWord[0] = threadHotSpotColName1;

              if(vectThreadHotSpotDataToShowInTable.size() == 0) {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
                  progressBar.setVisible(false);
                } else {
                  Start.progressBar.setVisible(false);
                }

                JOptionPane.showMessageDialog(null, "Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", 0);
                return;
              }

              for (int c = 0; c < vectThreadHotSpotDataToShowInTable.size(); c++) {
                dataOfWord[c + 1] = (String [])((String [])vectThreadHotSpotDataToShowInTable.get(c));
              }
            }

            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())  { 
              String logoPath = getURL("images/logo.png").toString();
              WordDoc.generateWordDoc(strTitle + " - TestRun : " + paramInitializerDTO.getTestRunNum(), "", strFilePath, null, "", dataOfWord, intColNum, "", null, "", (String[][])null,0, "", logoPath); 
              progressBar.setVisible(false);
            } else {
              WordDoc.generateWordDoc(strTitle + " - TestRun : " + Start.testNum, "", strFilePath, null, "", dataOfWord, intColNum, "", null, "", (String[][])null,0, "", Start.CavlogoPath); 
              Start.progressBar.setVisible(false);
            }           
            JOptionPane.showMessageDialog(null, "Word file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };
        new Thread(thread,"ThreadSavingDataInWordProgressBar").start();
      }catch(Exception e){
        Log.stackTraceLog(className, "wordListener(mouseClicked)","", "", "Exception", e);
      }
    }
    /**
     * The two options are exclusive, so at most one tooltip is set.
     */
    public void mouseEntered(MouseEvent me) {
      JLabel label = (JLabel) me.getSource();
      
      if(intDownloadOption == 0) {
        setLabelStateChange(label, "Download Stack Trace Data as Word Document.");
      }
      if(intDownloadOption == 1) {
        setLabelStateChange(label, "Download Thread Hotspot Detail(s) as Word Document.");
      }
    }
  }
  
  /**
   * Setting label appearance when mouse enters into image label
   */
  private void setLabelStateChange(JLabel label, String message) {
    label.setToolTipText(message);
    label.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
}
