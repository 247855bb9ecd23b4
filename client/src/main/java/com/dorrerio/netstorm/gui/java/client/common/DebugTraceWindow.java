package com.dorrerio.netstorm.gui.java.client.common;

import java.awt.BorderLayout;
import java.awt.Font;
import java.net.URL;
import java.util.ArrayList;

import javax.jnlp.BasicService;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import pac1.Bean.Log;

/**
 * Window showing the debug trace log of a test run (logs/TR<n>/debug_trace.log of the controller's
 * web server), read when its availability is checked.
 */
public class DebugTraceWindow extends JFrame
{
  private static final long serialVersionUID = 1L;
  private static String className = "DebugTraceWindow";
  static final String DEBUG_TRACE_LOG = "debug_trace.log";

  private URL urlCodeBase = null;
  private String type = null;
  private JTextArea textArea = new JTextArea();

  /** type is the kind of run ("Test"); urlCodeBase is the parent of the client's code base. */
  public DebugTraceWindow(String title, String type, String testNum, URL urlCodeBase, BasicService basicService)
  {
    super(title);
    this.type = type;
    this.urlCodeBase = urlCodeBase;
    textArea.setEditable(false);
    textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
    getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  /** Reads the debug trace log of testRun into the window; false if the run has none. */
  public boolean isLogFileAvail(String testRun)
  {
    ArrayList<String> lines = ClientUtils.readLinesFromURL(urlCodeBase, "../logs/TR" + testRun + "/" + DEBUG_TRACE_LOG);
    if(lines == null)
    {
      Log.debugLog(className, "isLogFileAvail", "", "", type + " run " + testRun + " has no debug trace log.");
      return false;
    }
    textArea.setText(String.join("\n", lines));
    textArea.setCaretPosition(0);
    return true;
  }
}
