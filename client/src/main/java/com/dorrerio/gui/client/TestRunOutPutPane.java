/*
 * Shows a test run's output log in a read-only text area, loaded by a background thread. The
 * constructor builds the panel and creates RemindTask, which does nothing until startThread is
 * called. Each pass opens logs/TR<testNum>/TestRunOutput.log through LeftPane.getURL, appends
 * every line and moves the caret to the end. With refreshFlag set, the area is cleared and
 * reloaded every 30 seconds while Start.testRunOutputFrame is visible. Without it, a "not running"
 * notice is added, the log is read once and the thread ends.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

class TestRunOutPutPane extends JPanel
{
  String testNum = "";
  RemindTask rt = null;
  RightPane rightPane = null;
  boolean refreshFlag;
  JTextArea jt = new JTextArea("");
  static String className = "TestRunOutPutPane";

  public TestRunOutPutPane(String testNum, RightPane rightPane, boolean refreshFlag)
  {
    this.testNum = testNum;
    this.rightPane = rightPane;
    this.refreshFlag = refreshFlag;
    setLayout(new BorderLayout());

    add(jt);
    this.setBackground(NSColor.leftPanelcolor());
    jt.setLineWrap(true);
    jt.setWrapStyleWord(true);
    jt.setBackground(NSColor.leftPanelcolor());
    jt.setEditable(false);
    
    setVisible(true);	
    rt = new RemindTask();
  }
  
  public void startThread()
  {
    // A Thread can be started only once; a second call throws IllegalThreadStateException.
    rt.start();
  }

  public void stopThread() 
  { 
    rt.stop();
  } 
  
  /**
   * The new number takes effect on the thread's next reload pass.
   */
  public void updateTestRun(int testNum) 
  { 
    this.testNum = "" + testNum;
  }  

  class RemindTask extends Thread
  {
    
    String errorText = "";
    InputStream file = null; 
    int seconds = 30;
 
    public void run()
    {
      while(true)
      {
        try
        {
          // The path is rebuilt from the current testNum on every pass.
          URL url = LeftPane.getURL("../logs/TR" + testNum + "/TestRunOutput.log");
          Log.debugLogClient(className, "run", "", "", "URL " + url.toString());
          file = url.openStream();
          Log.debugLogClient(className, "run", "", "", "Available bytes = " + file.available());
    
          // In one-shot mode the notice is placed ahead of the log text.
          if(refreshFlag == false)
          jt.append("Requested test run " + testNum + " is not running.\n\rFollowing is the test run output.\n\r\n\r"); 
          if(file != null)
          {
            BufferedReader br = new BufferedReader(new InputStreamReader(file));
            // In refresh mode the area is cleared before each read so the log is not repeated on
            // every pass.
            if(refreshFlag == true)
              jt.setText("");

            Log.debugLogClient(className, "run", "", "", "Reading file : " + url.toString());          
            String str = ""; 
            while((str = br.readLine()) != null)
            {
              jt.append(str + "\n\r");
            }
            Log.debugLogClient(className, "run", "", "", "Read file successfully : " + url.toString() +  " , Text area length : " +jt.getText().length());
            jt.setCaretPosition(jt.getText().length());
            
            try
            {
              br.close();
              file = null;
            }
            catch(Exception e)
            {
              Log.stackTraceLog(className, "run", "", "", "Exception", e);
            }
          }
          else
            jt.setText("Error in opening log file.");
        }
        catch(Exception e)
        {
          // On any failure the text area is replaced by the exception text, and the stream is
          // closed if it is still open.
          errorText = e.toString();
          if(file != null)
          {
            try
            {
              file.close();
            }
            catch(Exception ex)
            {
              Log.stackTraceLog(className, "run", "", "", "Exception", ex);
            }
            file = null;
          }
          
          jt.setText("Exception in opening log file - " + errorText);

          Log.stackTraceLog(className, "run", "", "", "Exception", e);
        }
    
        try
        {
          if(refreshFlag == true)
          {
            if(Start.testRunOutputFrame.isVisible())
            {
              if(rt.isAlive())
              {
                Log.debugLogClient(className, "run", "", "", "Thread sleeping for " + seconds + " seconds");
                // Thread.sleep is static, so this pauses the calling thread, which here is this
                // RemindTask itself.
                rt.sleep(seconds * 1000);
              }
            }
            else
            {
              Log.debugLogClient(className, "run", "", "", "Test Run Output window not visible, Thread sleeping for ever.");
              // When the frame is hidden, this calls startTestRunOutPutThread(false) instead of
              // sleeping.
              Start.testRunOutputFrame.startTestRunOutPutThread(false);
            }
          }
          else
          {
            Log.debugLogClient(className, "run", "", "", "Thread sleeping for ever.");
            // One-shot mode ends the thread after a single read.
            break;
          }
        }
        catch(InterruptedException e)
        {
          Log.stackTraceLog(className, "run", "", "", "Exception", e);
        }
      }    
    } 
  }
}
