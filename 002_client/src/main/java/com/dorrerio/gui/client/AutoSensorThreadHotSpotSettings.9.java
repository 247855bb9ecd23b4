package com.dorrerio.gui.client;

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
 * Frame that exports either the stack trace table or the thread hotspot details table to PDF,
 * Excel or Word, based on intDownloadOption. The three listener classes differ mostly in output
 * format, file extension and label text.
 */
public class AutoSensorThreadHotSpotSettings extends JFrame implements ActionListener, MouseMotionListener, TableModelListener, MouseListener
{
  public MyTableModel2 tableModelForSrc2;
  
  /**
   * Each element is read back as a String[] row when exporting, so only String[] rows may be added
   * here.
   */
  private Vector vectThreadHotSpotDetailsData = new Vector();  //this will hold data for stack trace table
  /**
   * Each element is read back as a String[] row when exporting, the same as the stack trace
   * vector.
   */
  private Vector vectThreadHotSpotData = new Vector();  //this will hold data for thread hot spot details table
  private static String className = "AutoSensorThreadHotSpotSettings"; 
  private MyTableModel tableModelForSrc;
  /**
   * Any value other than 0 or 1 makes the export thread build no data array and leaves the label
   * text unchanged on mouse over.
   */
  private int intDownloadOption = 0;                            //this will be used as choice flag for downloading stack trace data or Thread hotspot details data.
                                                                // 0 => Download Stack Trace Data
                                                                // 1 => Download Thread Hotspot Details Data
  private ASGroupByHotSpotDetails objASGroupByHotSpots = null;
  private ProgressBar progressBar = null; // For the Progress Bar
  /**
   * When this is non-null and isSuccess() is true, every export uses this class's own progressBar
   * and the test run number from this object. Otherwise it uses Start.progressBar, Start.testNum
   * and Start.CavlogoPath.
   */
  public static ParamInitializerDTO paramInitializerDTO;

  //class for PDF
  public class pdfListener extends MouseAdapter implements MouseListener
  {
    public void mouseClicked(MouseEvent e)
    {
      try
      {
        // The check is on the table model here, but the export thread checks the backing vector
        // again. Both must stay non-empty for a file to be written.
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0)    //if table for stack trace details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Stack trace data is not available, So you cannot perorm this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0)     //if table for Thread hot spot details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", JOptionPane.ERROR_MESSAGE);   
          return;
        }
        
        // "-1" is the value that means no file was chosen, so nothing is exported. It is final so
        // the Runnable below can capture it.
        final String filename = selectFileNameFromUser ("pdf", "pdf");
        if (filename.equals("-1")) 
         return;
        
        // This is created before the worker starts because run() uses progressBar directly in this
        // mode. It is not created when paramInitializerDTO is missing or not successful.
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
         progressBar = new ProgressBar(objASGroupByHotSpots, -1L, "");
     }
        
        // run() reads intDownloadOption and the vectors when it executes, not when the click
        // happens. A change to them in between changes what gets exported. Exceptions thrown here
        // happen on the worker thread, so the surrounding catch does not see them.
        Runnable downloadData= new Runnable()
        {
          public void run()
          {
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
            progressBar.setLabelMsg("Saving thread hotspot data in pdf file. Please Wait.....");
            progressBar.setVisible(true);
            }else {
            Start.progressBar.setLabelMsg("Saving thread hotspot data in pdf file. Please Wait.....");
            Start.progressBar.setVisible(true);
            }
        
            String reportTitle = "";
            String strFrom[][] = null;
            int intHeaderSize = 0;
            if(intDownloadOption == 0)
            {
              reportTitle = "Stack Trace Data";
              // Row 0 holds the header and data rows start at 1. For example, 3 stack frames give
              // an array of 4 rows.
              strFrom = new String[vectThreadHotSpotDetailsData.size()+1][];  // row count of 2D string array, header row included
              String strHeader[] = {"Frame", "Class", "Method", "Line", "Source File"}; //header strings of file
              strFrom[0] = strHeader;
              // Tells the PDF writer how many columns each row has, so each vector row should hold
              // this many entries.
              intHeaderSize = strHeader.length;
              
              // The progress bar is already visible at this point, so it is hidden again before
              // the error dialog appears.
              if(vectThreadHotSpotDetailsData.size() == 0)
              {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                  progressBar.setVisible(false);
                }else {
                  Start.progressBar.setVisible(false);
                }
                JOptionPane.showMessageDialog(null,"Stack trace data is not present in table. Please click any thread id from hotspot detail(s) to download stack trace data.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }

              for(int i=0; i<vectThreadHotSpotDetailsData.size(); i++) //save data from vector to 2d string array for saving report in pdf.
      {
                // This is a shallow copy: the PDF rows are the same arrays held in the vector.
                strFrom[i+1] = (String[])vectThreadHotSpotDetailsData.get(i);
      }
            }
            else if(intDownloadOption == 1)
            {
              reportTitle = "Thread Detail(s) Data";
              String strHeader[] = {"Thread ID", "Thread Name", "HotSpot Entry Time (Absolute)", "HotSpot Entry Time (Elapsed)", "HotSpot Duration (ss.ms)", "Thread State", "Thread Priority", "Stack Depth"}; //header strings of file
              intHeaderSize = strHeader.length;
              // One extra row is allocated for the header, as with the stack trace data.
              strFrom = new String[vectThreadHotSpotData.size()+1][];
              strFrom[0] = strHeader;
      
              if(vectThreadHotSpotData.size() == 0)
              { 
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                  progressBar.setVisible(false);
                }else {
                  Start.progressBar.setVisible(false);
                }
                JOptionPane.showMessageDialog(null,"Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }

              for(int i=0; i<vectThreadHotSpotData.size(); i++) //save data from vector to 2d string array for saving report in pdf.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotData.get(i);
              }
            }
            String strTopLabels[][] = null; // 2D Array to store Title
      // With no top labels and zero lines, the PDF gets only the title and the table.
      int intNbrOfLines = 0;  // number of lines in front of successive rows in from file
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
             // getURL returns null on a malformed URL, and calling toString on null would throw on
             // this worker thread.
             String logoPath =  getURL ("images/logo.png").toString();
             PDF.generatePDF(reportTitle + " - TestRun : " + paramInitializerDTO.getTestRunNum(), "", filename, null, "" , strFrom, intHeaderSize, "", null, "", strTopLabels, intNbrOfLines, "", logoPath);
             progressBar.setVisible(false);
            }else {
            PDF.generatePDF(reportTitle + " - TestRun : " + Start.testNum, "", filename, null, "" , strFrom, intHeaderSize, "", null, "", strTopLabels, intNbrOfLines, "", Start.CavlogoPath);
            Start.progressBar.setVisible(false);
            }
            JOptionPane.showMessageDialog(null, "PDF file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };

        // The file is written on a separate thread so this handler returns right away and the
        // progress bar can repaint.
        Thread thread = new Thread(downloadData, "ThreadSavingDataInPDFProgressBar");
        thread.start();
      }
      catch(Exception ee)
      {
        Log.errorLog(className,"mouseClicked","","","Exception - "+ee);
      }
    }

    /**
     * The cast requires this listener to be attached only to a JLabel.
     */
    public void mouseEntered(MouseEvent e)      //this will set text on label when mouse will be entered.
    {
      JLabel lbl = (JLabel)e.getSource();
      if(intDownloadOption == 0)
      {
        setLabelStateChange(lbl, "Download Stack Trace Data as PDF");
      }
      else if(intDownloadOption == 1)
      {
        setLabelStateChange(lbl, "Download Thread Hotspot Detail(s) as PDF");
      }
    }

    public void mouseExited(MouseEvent e){}
    public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
  }

  //Static method to get URL for the given path, relative to the part of the code base before "realTimeGraph".
  public static URL getURL(String sRelativePath) {
    URL urlCodeBase = Start.urlCodeBase;
    URL url = null;
    try {
      
      String fullPath = urlCodeBase.toString();
      // If the code base has no "realTimeGraph", lastIndexOf returns -1 and substring throws
      // StringIndexOutOfBoundsException. The catch below does not handle that exception.
      String baseURL = fullPath.substring(0, fullPath.lastIndexOf("realTimeGraph")); // this will trim the string from last index of realTimeGraph
      String relativePath = baseURL + sRelativePath;

      url = new URL(relativePath);
      return url;
    } catch (MalformedURLException urlE) {
      Log.errorLogClient(className, "getURL", "", "", "Couldn't create URL:  badly specified URL" + url);
      // Callers get null only for a malformed URL. Other failures propagate to them.
      return null;
    }
  }
  
  //class for Excel
  public class xlsListener extends MouseAdapter implements MouseListener
  {
    public void mouseClicked(MouseEvent e)
    {
      try
      {
        if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0)    //if table for stack trace details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Stack trace data is not available, So you cannot perorm this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0)     //if table for Thread hot spot details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        // "-1" means no file was chosen.
        final String filename = selectFileNameFromUser("xls", "xls");
       // In this listener the progress bar is built before the cancel check, so a cancelled
       // selection still creates one.
       if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
         progressBar = new ProgressBar(objASGroupByHotSpots, -1L, "");
       }
        if (filename.equals("-1")) 
         return;
        
        Runnable downloadData= new Runnable()
        {
          public void run()
          {
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
            progressBar.setLabelMsg("Saving thread hotspot data in xls file. Please Wait.....");
            progressBar.setVisible(true);
            }else {
            Start.progressBar.setLabelMsg("Saving thread hotspot data in xls file. Please Wait.....");
            Start.progressBar.setVisible(true);
            }
        
            String reportTitle = "";
            String strFrom[][] = null;
            int intHeaderSize = 0;
            if(intDownloadOption == 0)
            {
              reportTitle = "Stack Trace Data";
              // Row 0 is the header. n stack frames give n+1 rows.
              strFrom = new String[vectThreadHotSpotDetailsData.size()+1][];  // row count of 2D string array, header row included
              String strHeader[] = {"Frame", "Class", "Method", "Line", "Source File"}; //header strings of file
              strFrom[0] = strHeader;
              intHeaderSize = strHeader.length;
              
              if(vectThreadHotSpotDetailsData.size() == 0)
              {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                  progressBar.setVisible(false);
                }else {
                  Start.progressBar.setVisible(false);
                }
                JOptionPane.showMessageDialog(null,"Stack trace data is not present in table. Please click any thread id from hotspot detail(s) to download stack trace data.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }
              for(int i=0; i<vectThreadHotSpotDetailsData.size(); i++) //save data from vector to 2d string array for saving report in xls.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotDetailsData.get(i);
              }
            }
            else if(intDownloadOption == 1)
            {
              reportTitle = "Thread Detail(s) Data";
              // The Excel column count comes from this array's length, so the rows passed in
              // should match it.
              String strHeader[] = {"Thread ID", "Thread Name", "HotSpot Entry Time (Absolute)", "HotSpot Duration (ss.ms)", "Thread State", "Thread Priority", "Stack Depth"}; //header strings of file
              intHeaderSize = strHeader.length;
              strFrom = new String[vectThreadHotSpotData.size()+1][];
              strFrom[0] = strHeader;
              if(vectThreadHotSpotData.size() == 0)
              {
                if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                  progressBar.setVisible(false);
                }else {
                  Start.progressBar.setVisible(false);
                }
                JOptionPane.showMessageDialog(null,"Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }
              for(int i=0; i<vectThreadHotSpotData.size(); i++) //save data from vector to 2d string array for saving report in xls.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotData.get(i);
              }
            }
            
      // Passing null labels and 0 lines leaves out the header label block.
      String strTopLabels[][] = null; // 2D Array to store header table labels
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
              Excel.generateExcel(reportTitle +" - TestRun :" +  paramInitializerDTO.getTestRunNum(), "", filename, null, strFrom, intHeaderSize, "", null, strTopLabels, 0, "", "");
              progressBar.setVisible(false);
            }else {
            Excel.generateExcel(reportTitle + " - TestRun :" + Start.testNum, "", filename, null, strFrom, intHeaderSize, "", null, strTopLabels, 0, "", "");
            Start.progressBar.setVisible(false);
            }
            JOptionPane.showMessageDialog(null, "XLS file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
         };

        // Writing happens off the event thread. Errors inside run() are not caught by the catch
        // below.
        Thread thread = new Thread(downloadData, "ThreadSavingDataInXLSProgressBar");
        thread.start();
      }
      catch(Exception ee)
      {
        Log.stackTraceLog(className,"xlsListener","","","Exception",ee);
      }
    }

    /**
     * The cast requires this listener to be attached only to a JLabel.
     */
    public void mouseEntered(MouseEvent e)      //this will set text on label when mouse will be entered.
    {
      JLabel lbl = (JLabel)e.getSource();
      if(intDownloadOption == 0)
      {
        setLabelStateChange(lbl, "Download Stack Trace Data as Excel");
      }
      else if(intDownloadOption == 1)
      {
        setLabelStateChange(lbl, "Download Thread Hotspot Detail(s) as Excel");
      }
    }
  }

  //class for word document
  class wordListener extends MouseAdapter
  {
    public void mouseClicked(MouseEvent e)
    {
      try
      {
         if(intDownloadOption == 0 && tableModelForSrc2.getRowCount() == 0)    //if table for stack trace details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Stack trace data is not available, So you cannot perorm this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if(intDownloadOption == 1 && tableModelForSrc.getRowCount() == 0)     //if table for Thread hot spot details is empty then this block of code will be executed
        {
          JOptionPane.showMessageDialog(null,"Hot Spot Thread detail(s) are not available, So you cannot perform this operation.", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        
        // "rtf" is both the filter and the extension offered for the Word document.
        final String filename = selectFileNameFromUser("rtf", "rtf");
        
         // progressBar must exist before run() is entered in this mode, because run() uses it
         // directly.
         if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
           progressBar = new ProgressBar(objASGroupByHotSpots, -1L, "");
         }
        
        if (filename.equals("-1"))
         return;

         Runnable downloadData= new Runnable()
        {
          public void run()
          {
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
            progressBar.setLabelMsg("Saving thread hotspot data in word file. Please Wait.....");
            progressBar.setVisible(true);
            }else {
            Start.progressBar.setLabelMsg("Saving thread hotspot data in word file. Please Wait.....");
            Start.progressBar.setVisible(true);
            }
        
            String reportTitle = "";
            String strFrom[][] = null;
            int intHeaderSize = 0;
            if(intDownloadOption == 0)
            {
              reportTitle = "Stack Trace Data";
              // Row 0 is the header. n frames give n+1 rows.
              strFrom = new String[vectThreadHotSpotDetailsData.size()+1][];  // row count of 2D string array, header row included
              String strHeader[] = {"Frame", "Class", "Method", "Line", "Source File"}; //header strings of file
              strFrom[0] = strHeader;
              intHeaderSize = strHeader.length;
              
              if(vectThreadHotSpotDetailsData.size() == 0)
              {
                // Only Start.progressBar is hidden here, whichever mode set up the progress bar.
                Start.progressBar.setVisible(false);
                JOptionPane.showMessageDialog(null,"Stack trace data is not present in table. Please click any thread id from hotspot detail(s) to download stack trace data.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }
              for(int i=0; i<vectThreadHotSpotDetailsData.size(); i++) //save data from vector to 2d string array for saving report in word.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotDetailsData.get(i);
              }
            }
            else if(intDownloadOption == 1)
            {
              reportTitle = "Thread Detail(s) Data";
              String strHeader[] = {"Thread ID", "Thread Name", "HotSpot Entry Time (Absolute)", "HotSpot Entry Time (Elapsed)","HotSpot Duration (ss.ms)", "Thread State", "Thread Priority", "Stack Depth"}; //header strings of file
              intHeaderSize = strHeader.length;
              // The header takes row 0, so data row i goes to index i+1.
              strFrom = new String[vectThreadHotSpotData.size()+1][];
              strFrom[0] = strHeader;
              if(vectThreadHotSpotData.size() == 0)
              {
                Start.progressBar.setVisible(false);
                JOptionPane.showMessageDialog(null,"Thread hotspot data is not present in test run. Please select another test run or another hotspot graph.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
              }
              for(int i=0; i<vectThreadHotSpotData.size(); i++) //save data from vector to 2d string array for saving report in word.
              {
                strFrom[i+1] = (String[])vectThreadHotSpotData.get(i);
              }
            }
           String strTopLabels[][] = null; // 2D Array to store header table labels
           int intNbrOfLines = 0;  // number of lines in front of successive rows in from file
            
            if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
             // getURL can return null, and calling toString on null would throw on the worker
             // thread.
             String logoPath =  getURL ("images/logo.png").toString();
             WordDoc.generateWordDoc(reportTitle + " - TestRun : " + paramInitializerDTO.getTestRunNum(), "", filename, null, "" , strFrom, intHeaderSize, "", null, "", strTopLabels, intNbrOfLines, "", logoPath);
             progressBar.setVisible(false);
            }else {
            WordDoc.generateWordDoc(reportTitle + " - TestRun : " + Start.testNum, "", filename, null, "" , strFrom, intHeaderSize, "", null, "", strTopLabels, intNbrOfLines, "", Start.CavlogoPath);
            Start.progressBar.setVisible(false);
            }
            JOptionPane.showMessageDialog(null, "Word file saved successfully.", "File Status", JOptionPane.INFORMATION_MESSAGE);
          }
        };

        // Runs the export off the event thread so the progress bar stays responsive.
        Thread thread = new Thread(downloadData, "ThreadSavingDataInWordProgressBar");
        thread.start();
      }
      catch(Exception ee)
      {
        Log.stackTraceLog(className,"wordListener(mouseClicked)","","","Exception",ee);
      }
    }

    /**
     * The cast requires this listener to be attached only to a JLabel.
     */
    public void mouseEntered(MouseEvent e)      //this will set text on label when mouse will be entered.
    {
      JLabel lbl = (JLabel)e.getSource();
      if(intDownloadOption == 0)
      {
        setLabelStateChange(lbl, "Download Stack Trace Data as Word Document.");
      }
      else if(intDownloadOption == 1)
      {
        setLabelStateChange(lbl, "Download Thread Hotspot Detail(s) as Word Document.");
      }
    }
  }

  public static void main(String args[]) {
  }
}
