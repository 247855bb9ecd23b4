package com.dorrerio.gui.client;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pac1.Bean.Log;
import pac1.Bean.Alert.AlertRuleManageDTO;
import pacServletClient.ServletReport;

/**
 * Advisory rules of a rule file (narFileName, webapps/sys/NAME on the server, one "ruleId|rule"
 * line a rule) in a table. updateTable reads the file again after a rule is added or edited
 * (AdvisoryRuleAddEdit); executeRule runs the selected rule on the test run over startTimeForRule
 * to endTimeForRule (set by AdvisoryTimeWindow) and shows the outcome.
 */
public class AdvisoryRuleWindow extends JFrame
{
  private static final long serialVersionUID = 5204713300178129415L;
  private static String className = "AdvisoryRuleWindow";
  /** Operation of an AlertRuleManageDTO that runs a rule (0 adds, 1 edits). */
  public static final int EXECUTE_RULE = 2;

  public String startTimeForRule = "";
  public String endTimeForRule = "";
  private String narFileName;
  private DefaultTableModel tableModel = new DefaultTableModel(new String[] {"Rule Id", "Rule"}, 0);
  private JTable table = new JTable(tableModel);

  public AdvisoryRuleWindow(String narFileName)
  {
    super(Start.createTitle("Advisory Rules"));
    this.narFileName = narFileName;
    getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
    updateTable();
    setSize(600, 400);
  }

  public void updateTable()
  {
    tableModel.setRowCount(0);
    StringBuffer data = new ServletReport().readFile(Start.urlCodeBase, "../../NetstormServlet", "webapps/sys/" + narFileName, new StringBuffer());
    if(data == null)
      return;
    for(String line : data.toString().split("\n"))
    {
      String[] fields = line.split("\\|", 2);
      if(fields.length == 2)
        tableModel.addRow(fields);
    }
  }

  public void executeRule()
  {
    int row = table.getSelectedRow();
    if(row < 0)
      return;
    AlertRuleManageDTO request = new AlertRuleManageDTO();
    request.setTestRunNum(Start.testNum);
    request.setNarFileName(narFileName);
    request.setOperationType(EXECUTE_RULE);
    request.setRuleId(tableModel.getValueAt(row, 0).toString());
    request.setRuleData(tableModel.getValueAt(row, 1) + "|" + startTimeForRule + "|" + endTimeForRule);
    SendReceive sendReceive = new SendReceive(request);
    Thread thread = new Thread(sendReceive, "SendReceive");
    sendReceive.setSendReceiveThread(thread);
    thread.start();
    try
    {
      thread.join();
    }
    catch(InterruptedException e)
    {
      Log.stackTraceLog(className, "executeRule", "", "", "Exception - ", e);
    }
    boolean ok = sendReceive.getAlertRuleManageDTO() != null && sendReceive.getAlertRuleManageDTO().isStatus();
    JOptionPane.showMessageDialog(this, "Rule " + request.getRuleId() + (ok ? " executed." : " could not be executed."), "Advisory Rule", ok ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
  }
}
