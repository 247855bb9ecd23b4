/*
 * Shows a modal dialog listing one server directory at a time, fetched through ServletReport, and
 * appends the chosen paths to the caller's list model. The setters must be called before
 * createAndShowGui, because that call blocks until the dialog closes and openDir reads urlCodeBase
 * and pathOfNetstorm. currentDir and entries are shared by openDir, childPath and addSelected.
 */
package com.dorrerio.netstorm.gui.java.client.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import pacServletClient.ServletReport;

/**
 * Modal chooser of files ("F") or directories ("D") on the controller machine. It browses the
 * server's directories through the NetstormServlet (a double click opens a directory) and adds the
 * chosen paths to the caller's list model.
 */
public class FileAndDirChooser
{
  private String currentDir = "";
  private String osType = null;
  private String selectionType = null;
  private URL urlCodeBase = null;
  private String pathOfNetstorm = null;
  private String imagePath = null;
  private JList callerList = null;
  private DefaultListModel callerListModel = null;
  private JCheckBox chkSelection = null;

  private JDialog dialog = null;
  private JTextField pathField = new JTextField();
  private DefaultListModel entriesModel = new DefaultListModel();
  private JList entriesList = new JList(entriesModel);
  /**
   * Rows kept index for index with entriesModel, so a list index reads its row here; row[0] "D"
   * marks a directory and row[1] holds the name.
   */
  private Object[][] entries = new Object[0][];

  /** startDir "" is the server's home; selectionType "D" chooses directories, "F" files. */
  public FileAndDirChooser(String startDir, String osType, String selectionType)
  {
    this.currentDir = startDir;
    this.osType = osType;
    this.selectionType = selectionType;
  }

  public void setUrlCodeBase(URL urlCodeBase) { this.urlCodeBase = urlCodeBase; }
  public void setPathOfNetstorm(String pathOfNetstorm) { this.pathOfNetstorm = pathOfNetstorm; }
  public void setImagePath(String imagePath) { this.imagePath = imagePath; }
  public void setList(JList list) { this.callerList = list; }
  public void setListModel(DefaultListModel listModel) { this.callerListModel = listModel; }
  public void setChkSelection(JCheckBox chkSelection) { this.chkSelection = chkSelection; }

  /** Shows the chooser and returns once it is closed, the chosen paths added to the list model. */
  public void createAndShowGui()
  {
    // The dialog is modal, so the setVisible call at the end of this method returns only after
    // dispose.
    dialog = new JDialog((java.awt.Frame)null, selectionType.equals("D") ? "Select Folder(s) on Server" : "Select File(s) on Server", true);
    entriesList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    entriesList.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        int index = entriesList.locationToIndex(e.getPoint());
        // Only double clicks on a directory row open it, and clicks that map to no row are
        // ignored.
        if(e.getClickCount() == 2 && index >= 0 && "D".equals(entries[index][0]))
          openDir(childPath(entries[index][1].toString()));
      }
    });
    JButton upButton = new JButton("Up");
    upButton.addActionListener(e -> openDir(parentPath(currentDir)));
    JButton selectButton = new JButton("Select");
    selectButton.addActionListener(e -> addSelected());
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(e -> dialog.dispose());
    pathField.addActionListener(e -> openDir(pathField.getText().trim()));

    JPanel top = new JPanel(new BorderLayout());
    top.add(upButton, BorderLayout.WEST);
    top.add(pathField, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(selectButton);
    buttons.add(cancelButton);
    dialog.getContentPane().add(top, BorderLayout.NORTH);
    dialog.getContentPane().add(new JScrollPane(entriesList), BorderLayout.CENTER);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.setSize(600, 450);
    dialog.setLocationRelativeTo(null);
    openDir(currentDir);
    dialog.setVisible(true);
  }

  private String childPath(String name)
  {
    // "/home/a" and "b" give "/home/a/b", while "" and "b" give "b", and "/" and "b" give "/b".
    return currentDir.endsWith("/") || currentDir.length() == 0 ? currentDir + name : currentDir + "/" + name;
  }

  private static String parentPath(String path)
  {
    // A trailing slash is skipped when searching. "/home/a/" finds index 5 and gives "/home",
    // "/home" finds 0 and gives "/", and "abc" finds -1 and gives "".
    int idx = path.endsWith("/") ? path.lastIndexOf('/', path.length() - 2) : path.lastIndexOf('/');
    return idx <= 0 ? (path.startsWith("/") ? "/" : "") : path.substring(0, idx);
  }

  /** Lists dir: directories first, then (when choosing files) the files. */
  private void openDir(String dir)
  {
    StringBuffer errMsg = new StringBuffer();
    Object[][] list = new ServletReport().getListOfFileAndDir(urlCodeBase, pathOfNetstorm, dir, true, errMsg);
    // When the listing fails, currentDir, the path field and the shown entries all keep their
    // previous values.
    if(list == null)
    {
      JOptionPane.showMessageDialog(dialog, "Path " + dir + " does not exist. " + errMsg);
      return;
    }
    // currentDir changes only after a listing succeeds, so later child paths build on the
    // directory actually shown.
    currentDir = dir;
    pathField.setText(dir);
    java.util.ArrayList<Object[]> shown = new java.util.ArrayList<Object[]>();
    for(Object[] row : list)
      if("D".equals(row[0]))
        shown.add(row);
    if(selectionType.equals("F"))
      for(Object[] row : list)
        if(!"D".equals(row[0]))
          shown.add(row);
    // entries is replaced before the model is refilled, so both hold the same rows in the same
    // order: directories first, then files.
    entries = shown.toArray(new Object[shown.size()][]);
    entriesModel.clear();
    for(Object[] row : entries)
      entriesModel.addElement(("D".equals(row[0]) ? "[" + row[1] + "]" : row[1].toString()));
  }

  private void addSelected()
  {
    int[] selected = entriesList.getSelectedIndices();
    // Pressing Select with nothing selected adds the open folder in folder mode. In file mode
    // nothing is added, but the dialog still closes.
    if(selected.length == 0 && selectionType.equals("D"))
    {
      addPath(currentDir);
    }
    for(int index : selected)
    {
      boolean isDir = "D".equals(entries[index][0]);
      // Only rows of the chosen kind are added, so selected directories are skipped when choosing
      // files.
      if(isDir == selectionType.equals("D"))
        addPath(childPath(entries[index][1].toString()));
    }
    if(callerList != null)
      callerList.repaint();
    dialog.dispose();
  }

  private void addPath(String path)
  {
    // Paths already in the caller's model are not added again, and with no model set nothing is
    // added.
    if(callerListModel != null && !callerListModel.contains(path))
      callerListModel.addElement(path);
  }
}
