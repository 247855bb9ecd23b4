package com.dorrerio.netstorm.gui.java.client.common;

import java.awt.BorderLayout;
import java.awt.Font;
import java.net.URL;

import javax.jnlp.BasicService;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The common look of a table window: a bold title line (lableName) over the table in a scroll
 * pane, or over an empty area when there is no table.
 */
public class TableLookAndFeel
{
  public String lableName = "";
  private String windowTitle = "";
  private URL urlCodeBase = null;
  private JTable table = null;
  private BasicService basicService = null;
  private JLabel label = new JLabel();
  private JPanel mainPanel = null;

  public TableLookAndFeel(URL urlCodeBase, JTable table, BasicService basicService, String lableName)
  {
    this(urlCodeBase, table, basicService, lableName, lableName);
  }

  public TableLookAndFeel(URL urlCodeBase, JTable table, BasicService basicService, String lableName, String windowTitle)
  {
    this.urlCodeBase = urlCodeBase;
    this.table = table;
    this.basicService = basicService;
    this.lableName = lableName;
    this.windowTitle = windowTitle;
  }

  public TableLookAndFeel(URL urlCodeBase, BasicService basicService, String lableName, String windowTitle)
  {
    this(urlCodeBase, null, basicService, lableName, windowTitle);
  }

  public void setLabel(String lableName)
  {
    this.lableName = lableName;
    label.setText(lableName);
  }

  public String getWindowTitle()
  {
    return windowTitle;
  }

  /** The title line, followed by the table when there is one. */
  public JPanel createComponent()
  {
    return setMainPanel();
  }

  public JPanel setMainPanel()
  {
    label.setText(lableName);
    label.setFont(label.getFont().deriveFont(Font.BOLD));
    label.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

    mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(label, BorderLayout.NORTH);
    if(table != null)
      mainPanel.add(new JScrollPane(table), BorderLayout.CENTER);
    return mainPanel;
  }
}
