package com.dorrerio.netstorm.gui.java.client.reporting;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.ArrayList;

import javax.jnlp.BasicService;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.GraphName.GraphNames;

/**
 * Window listing graphs with their descriptions: the selected graphs of the lower pane, either
 * with the descriptions given (derived graphs: their formulas) or with those of the test run's
 * graph definitions.
 */
public class GroupGraphDescription
{
  private static final String[] COLUMNS = {"Graph Name", "Description"};
  public JFrame mainFrame = null;

  /** graphNames and descriptions are matched by index; a missing description is left empty. */
  public GroupGraphDescription(URL urlCodeBase, ArrayList graphNames, ArrayList descriptions, BasicService basicService, String mode, String title)
  {
    DefaultTableModel model = new DefaultTableModel(COLUMNS, 0);
    for(int i = 0; i < graphNames.size(); i++)
      model.addRow(new Object[] {graphNames.get(i), (i < descriptions.size()) ? descriptions.get(i) : ""});
    createFrame(title, model);
  }

  public GroupGraphDescription(URL urlCodeBase, GraphUniqueKeyDTO[] graphsKey, GraphNames graphNames, BasicService basicService, String mode, String title)
  {
    DefaultTableModel model = new DefaultTableModel(COLUMNS, 0);
    for(GraphUniqueKeyDTO key : graphsKey)
    {
      if(key == null)
        continue;
      model.addRow(new Object[] {graphNames.getGraphNameByGraphUniqueKeyDTO(key, true), graphNames.getGraphDescriptionByGraphUniqueKeyDTO(key)});
    }
    createFrame(title, model);
  }

  private void createFrame(String title, DefaultTableModel model)
  {
    mainFrame = new JFrame(title);
    JTable table = new JTable(model);
    table.setEnabled(false);
    mainFrame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
    mainFrame.setSize(700, 300);
    mainFrame.setLocationRelativeTo(null);
    mainFrame.setVisible(true);
  }
}
