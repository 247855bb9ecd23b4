package com.dorrerio.gui.client.Alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;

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
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.BaselineDTO;

/**
 * The alert setting windows (baseline, policies, actions, mail settings) post AlertExRuleManageDTO
 * requests to the object servlet of the started server web app; what one saves, the next read
 * brings back.
 */
public class AlertSettingsClientTest
{
  private static Server jetty;
  private static URL oldCodeBase;

  @BeforeClass
  public static void startServer() throws Exception
  {
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/DashboardServer");
    context.addEventListener(new DashboardServerStartup());
    context.addEventListener(new DashboardContextListener());
    context.addServlet(DashBoardServerServlet.class, "/DashBoardServerServlet").setAsyncSupported(true);
    jetty.setHandler(context);
    jetty.start();
    oldCodeBase = Start.urlCodeBase;
    Start.urlCodeBase = new URL("http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/netstorm/realTimeGraph/client/");
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    jetty.stop();
    Start.urlCodeBase = oldCodeBase;
  }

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
  public void probe()
  {
    AlertExRuleManageDTO r = post(12, new AlertExRuleManageDTO("admin"));
    System.out.println("12: status=" + r.isStatus() + " " + r.getBaselineDTO() + " " + (r.getBaselineDTO() == null ? null : r.getBaselineDTO().getArrBaselineConfig()));
    BaselineConfig config = new BaselineConfig();
    config.setBaselineName("weekdays");
    config.setLastNumDays((short) 7);
    BaselineDTO dto = new BaselineDTO();
    dto.setBaselineConfig(config);
    AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
    add.setBaselineDTO(dto);
    r = post(13, add);
    System.out.println("13: status=" + r.isStatus() + " " + r.getMessageBuffer());
    r = post(12, new AlertExRuleManageDTO("admin"));
    System.out.println("12: status=" + r.isStatus() + " " + (r.getBaselineDTO() == null ? null : r.getBaselineDTO().getArrBaselineConfig()));

    AlertPolicy policy = new AlertPolicy();
    policy.setPolicyName("p1");
    AlertExRuleManageDTO addP = new AlertExRuleManageDTO("admin");
    addP.setAlertPolicyObj(policy);
    r = post(28, addP);
    System.out.println("28: status=" + r.isStatus() + " " + r.getAlertPolicyList());
    r = post(24, new AlertExRuleManageDTO("admin"));
    System.out.println("24: " + r.getAlertPolicyList());

    AlertAction action = new AlertAction();
    action.setActionName("a1");
    AlertExRuleManageDTO addA = new AlertExRuleManageDTO("admin");
    addA.setAlertActionObj(action);
    r = post(29, addA);
    System.out.println("29: status=" + r.isStatus() + " " + r.getAlertActionList());
    r = post(25, new AlertExRuleManageDTO("admin"));
    System.out.println("25: " + r.getAlertActionList() + " ext=" + r.getExtPropertyList());

    r = post(10, new AlertExRuleManageDTO("admin"));
    System.out.println("10: status=" + r.isStatus() + " setting=" + r.getAlertSetting() + " priv=" + r.getUserprivilages());
  }
}
