/*
 * A caller sets the recipients, subject, texts, alerts and charts, then hands the object to a
 * thread or executor. run builds the text with getMailBody and passes it to
 * SendAlertExMail.sendMail. The constructor fixes testRun and actionType, and run reads them only
 * for the default subject and the log wording. run returns nothing and reports the send result
 * only through the log.
 */
package pac1.Bean.multiConditionAlert.mailApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.AlertEx.mailApi.SendAlertExMail;
import pac1.Bean.Log;
import pac1.Bean.multiConditionAlert.PolicyDTO;

/**
 * One multi-condition alert mail (or SMS sent as mail, action type 2) of a policy's action, sent when run.
 */
public class AlertExMailInfo implements Runnable
{
  private AlertAction actionObj;
  private PolicyDTO alertPolicy;
  private ArrayList<ActiveAlerts> arrActiveAlerts;
  private LinkedHashMap<String,ArrayList<String>> chartNameMap;
  private String mailSubject;
  private String postText;
  private String preText;
  private String reportName;
  private String sendToMail;

  public AlertAction getActionObj()
  {
    return actionObj;
  }

  public void setActionObj(AlertAction actionObj)
  {
    this.actionObj = actionObj;
  }

  public PolicyDTO getAlertPolicy()
  {
    return alertPolicy;
  }

  public void setAlertPolicy(PolicyDTO alertPolicy)
  {
    this.alertPolicy = alertPolicy;
  }

  public ArrayList<ActiveAlerts> getArrActiveAlerts()
  {
    return arrActiveAlerts;
  }

  public void setArrActiveAlerts(ArrayList<ActiveAlerts> arrActiveAlerts)
  {
    this.arrActiveAlerts = arrActiveAlerts;
  }

  public LinkedHashMap<String,ArrayList<String>> getChartNameMap()
  {
    return chartNameMap;
  }

  public void setChartNameMap(LinkedHashMap<String,ArrayList<String>> chartNameMap)
  {
    this.chartNameMap = chartNameMap;
  }

  public String getMailSubject()
  {
    return mailSubject;
  }

  public void setMailSubject(String mailSubject)
  {
    this.mailSubject = mailSubject;
  }

  public String getPostText()
  {
    return postText;
  }

  public void setPostText(String postText)
  {
    this.postText = postText;
  }

  public String getPreText()
  {
    return preText;
  }

  public void setPreText(String preText)
  {
    this.preText = preText;
  }

  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  public String getSendToMail()
  {
    return sendToMail;
  }

  public void setSendToMail(String sendToMail)
  {
    this.sendToMail = sendToMail;
  }

  private int testRun;
  /**
   * Kept as a primitive byte: 2 marks SMS, and any other value is handled as mail.
   */
  private byte actionType;

  public AlertExMailInfo(int testRun, Byte actionType)
  {
    this.testRun = testRun;
    // A null Byte falls back to 1, the mail case; unboxing null directly would throw a
    // NullPointerException.
    this.actionType = actionType == null ? 1 : actionType;
  }

  /** The mail text: pre text, one line per alert, the charts and report attached by name, post text. */
  public String getMailBody()
  {
    StringBuilder body = new StringBuilder();
    // Null or empty pre text is left out, so the body then begins with the alert lines.
    if (preText != null && !preText.equals(""))
      body.append(preText).append("\n\n");
    // Each alert line reads severity | status | time | rule | vector | message. A null list adds
    // no lines.
    if (arrActiveAlerts != null)
      for (ActiveAlerts alert : arrActiveAlerts)
        body.append(AlertUtility.getAlertSeverity(alert.getSeverity())).append(" | ").append(AlertUtility.getAlertStatus(alert.getEventType(), alert.getEventStatus())).append(" | ").append(alert.getAlertTime()).append(" | ").append(alert.getRuleName()).append(" | ").append(alert.getVectorName()).append(" | ").append(alert.getAlertMsg()).append("\n");
    // Only the chart names are printed, in insertion order. For example, keys cpu then mem give
    // 'Charts: [cpu, mem]'.
    if (chartNameMap != null && !chartNameMap.isEmpty())
      body.append("\nCharts: ").append(chartNameMap.keySet()).append("\n");
    // Only null is tested, so an empty report name still prints 'Report: '.
    if (reportName != null)
      body.append("Report: ").append(reportName).append("\n");
    if (postText != null && !postText.equals(""))
      body.append("\n").append(postText);
    return body.toString();
  }

  public void run()
  {
    // A set subject wins. Otherwise SMS gets an empty subject and mail gets a generated one; for
    // example, testRun 5 gives 'Alert of test run 5'.
    String subject = (mailSubject == null || mailSubject.equals("")) ? (actionType == 2 ? "" : "Alert of test run " + testRun) : mailSubject;
    boolean sent = SendAlertExMail.sendMail(sendToMail, subject, getMailBody());
    // This is logged on success and failure alike. The policy name is appended only when a policy
    // is set.
    Log.debugLogAlways("AlertExMailInfo", "run", "", "", "Alert " + (actionType == 2 ? "SMS" : "mail") + " to " + sendToMail + (sent ? " sent" : " not sent") + (alertPolicy == null ? "" : ", policy = " + alertPolicy.getName()));
  }
}
