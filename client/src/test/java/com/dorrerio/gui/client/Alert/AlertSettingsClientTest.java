package com.dorrerio.gui.client.Alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.server.servlet.DashBoardServerServlet;
import com.dorrerio.gui.server.servlet.DashboardContextListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.BaselineDTO;

/**
 * The alert setting windows (baseline settings, policies, actions, mail settings) post
 * AlertExRuleManageDTO requests to the object servlet of the started server web app: what one
 * saves, the window's next read brings back. The alert files of the work path are restored after.
 */
public class AlertSettingsClientTest
{
  private static Server jetty;
  private static URL oldCodeBase;
  private static File alertDir = new File(AlertConstants.ALERT_WORK_PATH);
  private static Map<File, byte[]> savedFiles = new HashMap<File, byte[]>();

  @BeforeClass
  public static void startServer() throws Exception
  {
    alertDir.mkdirs();
    for (File file : alertDir.listFiles())
      if (file.isFile())
        savedFiles.put(file, Files.readAllBytes(file.toPath()));
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    context.addEventListener(new DashboardContextListener());
    context.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    jetty.setHandler(context);
    jetty.start();
    // the alert engine loads its settings and baselines on a thread of its own
    for (Thread thread : Thread.getAllStackTraces().keySet())
      if (thread.getName().equals("AlertEngineInit"))
        thread.join(60000);
    oldCodeBase = Start.urlCodeBase;
    Start.urlCodeBase = new URL("http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/netstorm/realTimeGraph/client/");
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
    Start.urlCodeBase = oldCodeBase;
    for (File file : alertDir.listFiles())
      if (file.isFile() && !savedFiles.containsKey(file))
        file.delete();
    for (Map.Entry<File, byte[]> saved : savedFiles.entrySet())
      Files.write(saved.getKey().toPath(), saved.getValue());
    AlertPolicy.loadAlertPolicies();
    AlertAction.loadActionList();
  }

  /** What the windows post: the user's request with an operation code, for test run 1234. */
  private static AlertExRuleManageDTO post(int operation, AlertExRuleManageDTO request)
  {
    request.setTestRunNum("1234");
    request.setOperationType((byte) operation);
    StringBuffer err = new StringBuffer();
    AlertExRuleManageDTO answer = (AlertExRuleManageDTO) new DashboardServerServletClient(0).getDataFromServlet(0, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", request, err);
    assertNotNull(err.toString(), answer);
    return answer;
  }

  @Test
  public void baselineAddedInTheBaselineWindowIsReadBack()
  {
    BaselineConfig config = new BaselineConfig();
    config.setBaselineName("clientWeekdays");
    config.setLastNumDays((short) 7);
    AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
    add.setBaselineDTO(new BaselineDTO());
    add.getBaselineDTO().setBaselineConfig(config);
    assertTrue(post(13, add).isStatus());

    AlertExRuleManageDTO read = post(12, new AlertExRuleManageDTO("admin"));
    assertTrue(read.isStatus());
    boolean listed = false;
    for (Object baseline : read.getBaselineDTO().getArrBaselineConfig())
      listed |= ((BaselineConfig) baseline).getBaselineName().equals("clientWeekdays");
    assertTrue(listed);
    // a second baseline of the same name is refused
    assertFalse(post(13, add).isStatus());
  }

  @Test
  public void policiesAddedAndRemovedInThePolicyWindowChangeItsList()
  {
    AlertPolicy policy = new AlertPolicy();
    policy.setPolicyName("clientPolicy");
    AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
    add.setAlertPolicyObj(policy);
    post(28, add);
    ArrayList<AlertPolicy> listed = post(24, new AlertExRuleManageDTO("admin")).getAlertPolicyList();
    assertEquals("clientPolicy", listed.get(listed.size() - 1).getPolicyName());

    AlertExRuleManageDTO remove = new AlertExRuleManageDTO("admin");
    remove.setAlertPolicyList(new ArrayList<AlertPolicy>(listed.subList(listed.size() - 1, listed.size())));
    assertEquals(listed.size() - 1, post(26, remove).getAlertPolicyList().size());
  }

  @Test
  public void actionAddedInTheActionWindowGetsAnIdAndIsListed()
  {
    AlertAction action = new AlertAction();
    action.setActionName("clientAction");
    AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
    add.setAlertActionObj(action);
    AlertExRuleManageDTO added = post(29, add);
    assertTrue(added.isStatus());
    AlertAction saved = added.getAlertActionList().get(added.getAlertActionList().size() - 1);
    assertEquals("clientAction", saved.getActionName());
    assertTrue(saved.getActionID() > 0);
    assertEquals(added.getAlertActionList().size(), post(25, new AlertExRuleManageDTO("admin")).getAlertActionList().size());
  }

  @Test
  public void mailSettingsAppliedAreReadBack()
  {
    AlertSetting setting = post(10, new AlertExRuleManageDTO("admin")).getAlertSetting();
    setting.setMailOn(true);
    setting.setEmailTo("ops@localhost");
    AlertExRuleManageDTO apply = new AlertExRuleManageDTO("admin");
    apply.setAlertSetting(setting);
    assertTrue(post(11, apply).isStatus());

    AlertExRuleManageDTO read = post(10, new AlertExRuleManageDTO("admin"));
    assertEquals("ops@localhost", read.getAlertSetting().getEmailTo());
    // the window reads the user's privileges from the answer
    assertNotNull(read.getUserprivilages());
  }
}
