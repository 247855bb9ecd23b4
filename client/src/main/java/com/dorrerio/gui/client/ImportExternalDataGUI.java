/*
 * Lists the files chosen in the settings in a modal table, each paired with its first line as read
 * from disk, and on Import uploads each whole file to the server under a folder for the test run.
 * The constructor only stores the owner dialog, settings and run number, and showImportDataGUI
 * does the rest. Because the dialog is modal, showImportDataGUI does not return until the dialog
 * is disposed. Read and upload failures are never thrown to the caller. A failed read shows in the
 * table or in the closing summary.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import pac1.Bean.CSVFileDataSettings;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;
import pacServletClient.ServletReport;

/**
 * Second step of the import of external (CSV) data: shows the chosen files with their columns (the
 * first line of each) and, on Import, stores them with the test run on the server, in
 * logs/TR<n>/ExternalData/.
 */
public class ImportExternalDataGUI
{
  private static String className = "ImportExternalDataGUI";

  private JDialog parentDialog;
  private CSVFileDataSettings settings;
  private ProgressBar progressBar;
  /**
   * Run number that names the server folder. For example, 12 sends every file to
   * webapps/logs/TR12/ExternalData.
   */
  private int testRun;

  public ImportExternalDataGUI(JDialog parentDialog, CSVFileDataSettings settings, ProgressBar progressBar, int testRun)
  {
    this.parentDialog = parentDialog;
    this.settings = settings;
    this.progressBar = progressBar;
    this.testRun = testRun;
  }

  public void showImportDataGUI()
  {
    final List<String> files = settings.getListOfImportedFiles();
    // One row per file: column 0 holds the path and column 1 the first line. An empty file gets an
    // empty cell.
    String[][] rows = new String[files.size()][2];
    for(int i = 0; i < files.size(); i++)
    {
      rows[i][0] = files.get(i);
      try
      {
        // ISO-8859-1 maps every byte to a character, so decoding cannot fail on malformed input
        // and only I/O errors reach the catch.
        List<String> lines = Files.readAllLines(new File(files.get(i)).toPath(), StandardCharsets.ISO_8859_1);
        rows[i][1] = lines.isEmpty() ? "" : lines.get(0);
      }
      catch(Exception e)
      {
        // A file that cannot be read still gets its row, with the exception text in place of its
        // columns.
        rows[i][1] = "ERROR: " + e.getMessage();
      }
    }
    // Modal, with parentDialog as owner, so setVisible(true) at the end blocks until Import
    // disposes the dialog or the user closes it.
    final JDialog dialog = new JDialog(parentDialog, Start.createTitle("Import External Data"), true);
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add(new JScrollPane(new JTable(rows, new String[] {"File", "Columns"})), BorderLayout.CENTER);
    JButton importButton = new JButton("Import");
    importButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        StringBuffer msg = new StringBuffer();
        for(String file : files)
        {
          try
          {
            // The whole file is sent as one string, decoded with the same one-byte charset so each
            // byte stays one character.
            String data = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.ISO_8859_1);
            // Uploads under the file's own name. The returned flag alone decides between
            // "imported" and "could not be imported".
            boolean ok = new ServletReport().createFileAndUpdateContents(Start.urlCodeBase, "../../NetstormServlet", data, new File(file).getName(), new StringBuffer("webapps/logs/TR" + testRun + "/ExternalData"));
            msg.append(new File(file).getName()).append(ok ? " imported.\n" : " could not be imported.\n");
          }
          catch(Exception ex)
          {
            Log.stackTraceLog(className, "showImportDataGUI", "", "", "Exception - ", ex);
            msg.append(new File(file).getName()).append(" could not be read.\n");
          }
        }
        // One message lists the outcome of every file in order, and only then is the import dialog
        // closed.
        JOptionPane.showMessageDialog(dialog, msg.toString(), "Import External Data", JOptionPane.INFORMATION_MESSAGE);
        dialog.dispose();
      }
    });
    JPanel buttons = new JPanel();
    buttons.add(importButton);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.setSize(600, 300);
    dialog.setLocationRelativeTo(parentDialog);
    dialog.setVisible(true);
  }
}
