package com.dorrerio.gui.client;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;
import pac1.Bean.ThreadDumpSummary;

import pacServletClient.ServletReport;

/**
 * One listener serves every button of the analyser, and the action command string selects the
 * branch. Server reads, analysis and downloads run on a new thread each time so the dialog stays
 * responsive.
 */
public class ThreadDumpAnalyser extends JFrame implements  ActionListener
{

  private JFrame mainFrame=null;

  private JTable mainTable=null;
  private JTable threadStateTable=null;

  private JTextField  txtGnName = null;

  private ArrayList listOfThreadObj=new ArrayList();
  private HashMap hmThreadDumpData=new HashMap();

  static String className="ThreadDumpAnalyser";
  ProgressBar analyzeProgreeBar = null; 

  public HashMap arrLogFilePath=new HashMap();
  
  AutoRefresh autoRefresh=new AutoRefresh();
  
  private JFrame scheduleFrame=null;

  private JComboBox comboGraphTime=null;
  private int partitionMode;

  private boolean isApplyClicked=false;

  ThreadDumpSummary objTDSummary=null;
  
  public void actionPerformed(ActionEvent ae)
  {
    String command = ae.getActionCommand();    

    if(command.equals("CLOSE_BTN")) 
    {
      if(mainFrame != null)
        mainFrame.dispose();

      if(scheduleFrame!=null){
          scheduleFrame.dispose();
        }
      
        if(analyzeProgreeBar!=null){
          // The auto-refresh timer is cancelled only when analyzeProgreeBar has been set.
          autoRefresh.timer.cancel();
        }
    }
    else if(command.equals("DELETE_BTN"))
    {
      try{	
        if (isParamSelectedInTable("delete.") == false)
        return;

        if(mainTable != null) 
        {
            eventRemoveRow(mainTable);
        }
      }catch (Exception e){
          Log.errorLog(className,"actionPerformed","", "","Exception - "+e);
      }
    }
    else if(command.equals("VIEW_BTN"))
    {  
        try{
            if (isParamSelectedInTable("view.") == false)
            return;

            // Exactly one checked row is allowed, because the worker reads a single row index
            // through getTableIndexToView.
            int numSelRows = getNumRowselected(mainTable);

            if(numSelRows == 0){
              JOptionPane.showMessageDialog(this, "Please select only one thread dump for view.");
              return;
            }
            if(numSelRows > 1){
              JOptionPane.showMessageDialog(this, " Please select only one thread dump for view.");
              return;
            }

            Runnable runnable = new Runnable(){
              public void run(){ 
                // Columns used throughout are 1 date, 3 tier name, 4 server name and 5 instance.
                // Column 0 holds the Boolean check flag read by the download loop.
                int rowNum = getTableIndexToView(mainTable);            

                String date=mainTable.getValueAt(rowNum, 1).toString();
                String tierName=mainTable.getValueAt(rowNum, 3).toString();
                String serverName=mainTable.getValueAt(rowNum, 4).toString();
                String instance=mainTable.getValueAt(rowNum, 5).toString();
                String logFilePath="";
                String logFileName="";
                String key="";
                String partitionID = "";

                // Look up the dump file name for the selected row, per partition if partitioned
                if(partitionMode > 0) {
                  // The loop does not stop at the first match. If the same tier, server, instance
                  // and date exist in several partitions, the last partition in the list supplies
                  // both the file name and the partition ID. For partition 2 the key looks like
                  // "2_T1_S1_I1_<date>".
                  for(int i = 0;i < objTDSummary.getArrPartitionList().size(); i++) {

                    key=objTDSummary.getArrPartitionList().get(i)+"_"+tierName + "_" + serverName + "_" + instance + "_" + date;

                    if(arrLogFilePath.containsKey(key)) {
                      logFileName=arrLogFilePath.get(key).toString();
                      partitionID = objTDSummary.getArrPartitionList().get(i).toString();
                    }
                  } 
                } else {
                    // Without partitions the key has no partition prefix, for example
                    // "T1_S1_I1_<date>". It must match the way arrLogFilePath was filled.
                    key=tierName + "_" + serverName + "_" + instance + "_" + date;

                    if(arrLogFilePath.containsKey(key))
                      logFileName=arrLogFilePath.get(key).toString();
                }

                ServletReport servletLocal = new ServletReport();
                StringBuffer tmpfailureReason=new StringBuffer();

                String testTitle = "Date - "+date +", Tier Name - "+tierName+", Server Name - " + serverName + ", Instance - "+ instance;
                String outputFileData="";

                if(partitionMode > 0){
                  // Partitioned dumps sit one directory deeper, with the partition ID between
                  // TR<testNum> and server_logs.
                  logFilePath = "/webapps/logs/TR" + Start.testNum + "/" +partitionID+"/server_logs/thread_dumps/"+ tierName +"/"+ serverName + "/"+ instance+"/"+ logFileName;
                }else{  
                  logFilePath = "/webapps/logs/TR" + Start.testNum + "/server_logs/thread_dumps/"+ tierName +"/"+ serverName + "/"+ instance+"/"+ logFileName;
                }                
                Object logFileData = "";                

                // The extension picks the reader: .txt is read as is, and .gz goes through the
                // gzip-aware call. When no key matched, logFileName stays empty and the path ends
                // in "/", so the user gets the empty-file message.
                if (logFilePath.endsWith(".txt")) {
                  logFileData = servletLocal.readFile(Start.urlCodeBase, "../../NetstormServlet", logFilePath, tmpfailureReason);
                  outputFileData = ThreadDumpParser.getDumpDataFromFileData(logFileData.toString());
                  openViewWindow(outputFileData, "Thread Dump Details ("+testTitle+")", Start.createTitle("Thread Dump Details"));
                }
                else if (logFilePath.endsWith(".gz")) {
                  logFileData = servletLocal.readFileAndGzFile(Start.urlCodeBase, "../../NetstormServlet", logFilePath, tmpfailureReason);
                  outputFileData = ThreadDumpParser.getDumpDataFromFileData(logFileData.toString());
                  openViewWindow(outputFileData, "Thread Dump Details ("+testTitle+")", Start.createTitle("Thread Dump Details"));
                }
                else {
                  JOptionPane.showMessageDialog(null, "Thread Dump file is Empty.");
                }
              }
            };
            Thread viewThread = new Thread(runnable);
            viewThread.start(); 
        }catch (Exception e){
            Log.errorLog(className,"actionPerformed","", "","Exception - "+e);
        }
    }
    else if(command.equals("ANALYSE_BTN"))
    {
        try{
            int numSelRows = getNumRowselected(mainTable);

            if(numSelRows == 0){
              JOptionPane.showMessageDialog(this, "Please select at least one a record to analyze.");
              return;
            }
            if(numSelRows > 1){
              JOptionPane.showMessageDialog(this, "Please select only one record to analyze.");
              return;
            }

            // Stack depth must be an integer
            try {
              // This only validates the depth text; the parsed value is discarded here. "10"
              // passes, while "10.5" or an empty field shows the message.
              Integer.parseInt(txtGnName.getText());
            } catch (Exception er) {
              JOptionPane.showMessageDialog(this, "Thread stack depth should be an Integer value.");
              return;
            }

            Runnable runnable = new Runnable(){
            public void run(){  
                // The selection check runs on the worker thread, after the row-count check above
                // has already passed.
                if (isParamSelectedInTable("analyse.") == false) return;

                String outputFilePath = "";                            
                int rowNum = getTableIndexToView(mainTable);            

                String date=mainTable.getValueAt(rowNum, 1).toString();
                String tierName=mainTable.getValueAt(rowNum, 3).toString();
                String serverName=mainTable.getValueAt(rowNum, 4).toString();
                String instance=mainTable.getValueAt(rowNum, 5).toString();

                String tabName = "Date - "+date +", Tier Name - "+tierName+", Server Name - " + serverName + ", Instance - "+ instance;

                openThreadStateAnalyseGUI(tabName, rowNum);

              }
            };
            Thread threadDepthThread = new Thread(runnable);
            threadDepthThread.start();
          }catch (Exception e){
            Log.errorLog(className,"actionPerformed","", "","Exception - "+e);
          }
    }
    else if(command.equals("VIEW_STACK_TRACE_BTN"))
    {  
      try{
        // This is captured by the worker below, so it must not be reassigned after this line.
        int getSelRow = threadStateTable.getSelectedRow();

        if(getSelRow==-1){          
          JOptionPane.showMessageDialog(this, "Please select at least one Thread Dump to View Stack Trace.");
          return;
          }

        Runnable runnable = new Runnable(){
          public void run(){  
            String outputFilePath = "";                            
            String testTitle="";
            int rowNum = getTableIndexToView(mainTable);

            String date=mainTable.getValueAt(rowNum, 1).toString();
            String tierName=mainTable.getValueAt(rowNum, 3).toString();
            String serverName=mainTable.getValueAt(rowNum, 4).toString();
            String instance=mainTable.getValueAt(rowNum, 5).toString();
          
            testTitle = "Date - "+date +", Tier Name - "+tierName+", Server Name - " + serverName + ", Instance - "+ instance;
            String outputFileData="";

            outputFileData = "No stack trace data available.";
            
            // Column 0 of the state table is the key into hmThreadDumpData. Its values map a
            // thread state, taken from column 1, to a ThreadCountInfo.
            String key=threadStateTable.getValueAt(getSelRow, 0).toString();
              
            if(hmThreadDumpData==null || !hmThreadDumpData.containsKey(key)){
              JOptionPane.showMessageDialog(null, "No stack trace data available.", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
            }

            HashMap hmThreadCountData = (HashMap)hmThreadDumpData.get(key);

            Set setOfState = hmThreadCountData.keySet();
            Iterator iterateKey = setOfState.iterator();
            ThreadCountInfo objThreadCountInfo = null;            
            String strState=threadStateTable.getValueAt(getSelRow, 1).toString();
            
            if(hmThreadCountData.containsKey(strState)) {
                objThreadCountInfo = (ThreadCountInfo)hmThreadCountData.get(strState);
            } else {
              JOptionPane.showMessageDialog(null, "No stack trace data available for key.", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
            }

            // First position in the list points to the thread dump to show
            ArrayList arrPos = objThreadCountInfo.getList();
            // An empty position list ends the worker without any dialog.
            if(arrPos.size() == 0) return;
            // List entries are indexes into listOfThreadObj. Only the first matching dump is
            // shown, even when several dumps share this state.
            int indexToTD = Integer.parseInt(arrPos.get(0).toString());
            ThreadDumpInfo objThreadDumpInfo = (ThreadDumpInfo)listOfThreadObj.get(indexToTD);
            StringBuffer tmpBuf = objThreadDumpInfo.getMsgBuff();

            outputFileData = tmpBuf.toString();
            openViewWindow(outputFileData.toString(), "Thread Dump Details ("+testTitle+")", Start.createTitle("Thread Dump Details"));                
                                    
              }
            };
            Thread viewStackTraceThread = new Thread(runnable);
            viewStackTraceThread.start();
          }catch (Exception e){
              Log.errorLog(className,"actionPerformed","", "","Exception - "+e);
          }
    }  
    else if(command.equals("Refresh")){
      try{
        if(Start.debugLevel>0){
          Log.debugLogAlways(className,"actionPerformed","", "","Refreshing table data. Please wait....");
        }

        // Unlike the other buttons, refresh runs on the event thread via invokeLater. The catch
        // below only sees failures in scheduling, not in getDataFromServer or setData.
        SwingUtilities.invokeLater(new Runnable(){
          public void run(){
            getDataFromServer();
	    setData();
          }
        });        
      } catch (Exception m) {    
        Log.errorLog(className,"actionPerformed","","","Command Refresh. Exception - "+m);  
        if(analyzeProgreeBar!=null){ 
          analyzeProgreeBar.setVisible(false);
        }        
      }
    }
    else if(command.equals("Apply")){
      try{
         applyRefreshOption();    
      } catch (Exception h) {            
         Log.errorLog(className,"actionPerformed","","","Command - Apply. Exception - "+h);          
      }   
    }
      else if(command.equals("Cmd_Apply")){ 
        try{
          // This is set before validation, so it stays true even when the checks below reject the
          // input.
          isApplyClicked=true;
          boolean isValidTime=false;

          String refreshStr = comboGraphTime.getSelectedItem().toString();        

          // Only these two choices are validated; any other combo entry goes straight to loading.
          if (refreshStr.trim().equalsIgnoreCase("Last Specified Minutes")) {
            StringBuffer tmpBuf = new StringBuffer();
            isValidTime=applyLastNMinutes(tmpBuf);
            if(!isValidTime){
              JOptionPane.showMessageDialog(null, tmpBuf.toString(), "Validation", JOptionPane.INFORMATION_MESSAGE);
              return;
            }
          }

          if (refreshStr.trim().equalsIgnoreCase("Specified Time")) {
            StringBuffer tmpBuf = new StringBuffer();
            isValidTime=validateDateAndTimeInputs(tmpBuf);
            if(!isValidTime){
              JOptionPane.showMessageDialog(null, tmpBuf.toString(), "Validation", JOptionPane.INFORMATION_MESSAGE);
              return;
            }
          }
          
          final ProgressBar pBarApply = new ProgressBar(null,-1L,"");
          pBarApply.setLabelMsg("Loading applied filter data...");
          pBarApply.setVisible(true);

          Runnable runnable = new Runnable(){
            public void run(){        
              try {
                Object arrApplyFilterData[][]=arrGetTableData(false);        
                showChangedData(arrApplyFilterData);  
                pBarApply.setVisible(false);      
              } catch(Exception b) {              
                Log.stackTraceLog(className,"actionPerformed","","","Exception",b);
                pBarApply.setVisible(false);      
              } finally {
                // The finally block hides the bar on every path, including when arrGetTableData or
                // showChangedData throws.
                pBarApply.setVisible(false);  
              }                
            }          
          };
          Thread applyThread = new Thread(runnable, "apply button clicked");
          applyThread.start();
         
        } catch (Exception g) {            
          Log.errorLog(className,"actionPerformed","","","Command - Apply. Exception - "+g);          
        }   
    }
    else if(command.equals("DOWNLOAD_FILE")){
      try{
        int getSelRow= getNumRowselected(mainTable);

        if(getSelRow==0){          
          JOptionPane.showMessageDialog(this, "Please select at least one thread dump for download.");
          return;
        }

        Runnable runnable = new Runnable(){
          public void run(){              
            try{
              ArrayList arrFilePath = new ArrayList();

              String fileName = "";
              String logFilePath="";
              String partitionID = "";
              
              ServletReport servletLocal = new ServletReport();
              StringBuffer tmpfailureReason=new StringBuffer();

              int rowCount = mainTable.getRowCount();                
              String dates="";
              int threadCount = getNumRowselected(mainTable);
              int ii=0;
              
              // Collect server paths of all checked rows
              for(int g = 0;g <= rowCount-1; g++) {                
                // Unboxing here requires column 0 of every row to hold a non-null Boolean.
                boolean getValue = (Boolean)mainTable.getValueAt(g, 0);                   
                if(getValue) {   
                  
                  String date=mainTable.getValueAt(g, 1).toString();
                  String tierName=mainTable.getValueAt(g, 3).toString();
                  String serverName=mainTable.getValueAt(g, 4).toString();
                  String instance=mainTable.getValueAt(g, 5).toString();                 
                  String key="";

                  if(partitionMode > 0) {
                    for(int i = 0;i < objTDSummary.getArrPartitionList().size(); i++) {
                      key=objTDSummary.getArrPartitionList().get(i)+"_"+tierName + "_" + serverName + "_" + instance + "_" + date;
                      if(arrLogFilePath.containsKey(key)) {
                        fileName=arrLogFilePath.get(key).toString();
                        partitionID = objTDSummary.getArrPartitionList().get(i).toString();                      
                      }
                    } 
                  } else {
                    
                    key=tierName + "_" + serverName + "_" + instance + "_" + date;                      
                    if(arrLogFilePath.containsKey(key))
                      fileName=arrLogFilePath.get(key).toString();
                  }
                  
                  if(partitionMode > 0){
                    logFilePath = "/webapps/logs/TR" + Start.testNum + "/" +partitionID+"/server_logs/thread_dumps/"+ tierName +"/"+ serverName + "/"+ instance+"/"+ fileName;
                  }else{  
                    logFilePath = "/webapps/logs/TR" + Start.testNum + "/server_logs/thread_dumps/"+ tierName +"/"+ serverName + "/"+ instance+"/"+ fileName;
                  }
                                              
                  if(Start.debugLevel>0)
                    Log.debugLogAlways(className,"actionPerformed","","","DOWNLOAD_BTN clicked. Reading file = "+logFilePath);                  

                  arrFilePath.add(logFilePath);
                  ii++;                
                }
              }
                            
              // The zip uses a fixed name under /logs/TR<testNum>, so every download for the same
              // test uses the same server-side zip path.
              String dirPath = "/logs/TR" + Start.testNum;
              String saveFileName = "Thread_Dump_files.zip";            
              
              // Zip the selected dumps on the server, then download and remove the zip
              servletLocal.createZipFileForMultipleThreadDumps(Start.urlCodeBase, "../../NetstormServlet", dirPath, saveFileName, arrFilePath, tmpfailureReason);
                            
              FileDialog fdlg =new FileDialog(mainFrame);
              SwingUtilities.updateComponentTreeUI(fdlg);
              fdlg.setMode(FileDialog.SAVE);
              fdlg.setFile(saveFileName);
              fdlg.setFilenameFilter(new FilenameFilter(){
                public boolean accept(File dir, String name){
                  // The suffix check ignores case, so "a.ZIP" and "a.zip" both show. It also
                  // accepts names ending in "zip" without a dot.
                  if(name.toUpperCase().endsWith("ZIP")){
                    return true;  
                  }else{
                    return false;
                  }
                }});
                
              fdlg.setDirectory(System.getProperty("user.home") + "/Desktop");
              fdlg.show();            

              if(fdlg.getFile() != null){ 
                // The local file is the chosen directory plus the fixed saveFileName. A different
                // name typed in the dialog is not used; the dialog result only decides whether
                // anything is downloaded. The server-side zip is deleted only after that download,
                // so cancelling leaves it in place.
                Boolean realData=servletLocal.downloadZipFileFromServerForMultipleThreadDump(Start.urlCodeBase, "../../../", dirPath + "/" + saveFileName, fdlg.getDirectory()+"/"+saveFileName, tmpfailureReason);                          
                servletLocal.deleteFile(Start.urlCodeBase, "../../NetstormServlet", dirPath + "/" + saveFileName, tmpfailureReason);
              }
              else
                fdlg.setMode(128);

              JOptionPane.showMessageDialog(null, "Thread Dump file(s) downloaded successfully");
              
            } catch(Exception b){
              b.printStackTrace();
            }   
          }
        };
        Thread downloadThread = new Thread(runnable);
        downloadThread.start();
        }catch(Exception h) {           
            Log.errorLog(className,"actionPerformed","","","Command - Apply. Exception - "+h);          
        }  
    }
  }

  /**
   * Accepts exactly three colon-separated groups of digits, with no range check. "12:30:05" and
   * "99:99:99" pass; "12:30" and "12:3a:05" fail.
   */
  private boolean validateTimeFormat(String str){
    try{
      String a[]=str.split(":");
      
      // split drops trailing empty strings, so "12:30:" yields two parts and fails here. An empty
      // string yields one part.
      if(a.length!=3) return false;

      for(int i=0;i<a.length;i++){
        if(!a[i].matches("[0-9]+")){
          return false;            
        }
      }

      return true;
    }
    catch(Exception er){
      return false;
    }
  }
}
