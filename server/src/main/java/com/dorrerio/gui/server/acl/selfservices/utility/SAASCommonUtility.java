/*
 * Finds out whether the pod running this code has been idle and, if so, asks the server to stop
 * it. checkPodActivity looks up its own pod record by hostname and fetches that pod's default test
 * run. When both the last login and the test run end are at least 10 minutes old, it posts a
 * stopPod request. It returns how long to wait before the next check, which
 * waitAndLaunchPodActivity sleeps in an endless loop. updatePodLoginStamp stores the login time
 * that this check reads.
 */
package com.dorrerio.gui.server.acl.selfservices.utility;

import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.gui.server.acl.selfservices.dao.SelfServiceQueries;
import com.dorrerio.gui.server.acl.selfservices.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.gui.server.acl.selfservices.dto.SaasReq;
import com.dorrerio.gui.server.acl.selfservices.dto.TestRunDTO;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import pac1.Bean.SAASUtil;

public class SAASCommonUtility
{
  private static final String className = "SAASCommonUtility";
  private static final String urlForTestrun = "/DashboardServer/v2/web/dashboard/getDefaultTestRunForSaas";
  private static final String urlForGetPod = "/DashboardServer/acl/SelfService/getK8sPods";
  private static final String urlForStopPod = "/DashboardServer/acl/SelfService/saasServices";
  private static final String seperator = "$";
  
  /**
   * One static DAO instance is shared by the methods here.
   */
  static SelfServiceQueries query = new SelfServiceQueriesImpl();
  
  /**
   * Stores the current epoch milliseconds as the pod's login time. A null name or an unknown pod
   * changes nothing, and errors are printed rather than thrown.
   */
  public static void updatePodLoginStamp(String podName) {
    try {
      ACLLogger.log(10000, className, " updatePodLoginStamp", "Pod name ----"+podName);
      if (podName != null) {
        K8sClusterPod k8sClusterPod = query.getPodByPodName(podName);
        if (k8sClusterPod != null) {
          ACLLogger.log(10000, className, " updatePodLoginStamp", "Pod details ----"+k8sClusterPod.toString());
          k8sClusterPod.setLoginTimeStamp(System.currentTimeMillis());
          query.savePod(k8sClusterPod);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * checkPodActivity treats this hostname as the pod name. It returns null if the local host
   * cannot be resolved.
   */
  public static String getHostName() {    
    try {
      return InetAddress.getLocalHost().getHostName();
    } catch (Exception e) {
      ACLLogger.log(40000, className, "getHostName", "Error occured while getting hostname. "+e);
      return null;
    }
  }

  /**
   * Blocks the calling thread for good. The loop ends only when sleep throws, for example when the
   * thread is interrupted.
   */
  public static void waitAndLaunchPodActivity(){    
    while (true) {
      try {
        long timeInMillisecond = checkPodActivity();
        ACLLogger.log(10000, className, " waitAndLaunchPodActivity", "timeInMillisecond ----"+timeInMillisecond);
        Thread.sleep(timeInMillisecond);
      } catch (Exception e) {
        ACLLogger.log(40000, className, "waitAndLaunchPodActivity", "Error occured while launching thread. "+e);
        break;
      }
    }    
  }

  /**
   * Returns the milliseconds to sleep. Every early exit and every failure returns the 600000
   * default, and the idle branches return whatever remains of that 10 minute window.
   */
  public static long checkPodActivity() {    
    try {
      //set default sleep for 10 minutes
      long sleepDefaultTime = 600000;
      String podName = getHostName();
      ACLLogger.log(10000, className, " checkPodActivity", "Pod name ----"+podName);
      Map<String, String> queryParms = new HashMap<>();
      queryParms.put("podName", podName);  
      // The server is asked for the pod record whose name matches this host's hostname.
      String responseForPod = (String)SAASUtil.saasCall(urlForGetPod, "Get", queryParms, null, String.class);      
      ACLLogger.log(10000, className, " checkPodActivity", "response for pods ----"+responseForPod);
      //if response is null sleep for 10 minutes
      if (responseForPod == null)
        return sleepDefaultTime;
      Gson gson = new Gson();
      K8sClusterPod k8sClusterPod = gson.fromJson(responseForPod.toString(), K8sClusterPod.class);
      ACLLogger.log(10000, className, " checkPodActivity", "Pod details----"+k8sClusterPod.toString());
      // The test run is fetched from the pod's own DNS name, not from the server used above.
      String responseFromTestRun = (String) SAASUtil.saasCallForNodeController(k8sClusterPod.getDnsName(), urlForTestrun, "Get", null, null, String.class);
      ACLLogger.log(10000, className, " checkPodActivity", "response from responseFromTestRun ----"+responseFromTestRun);
      //if response is null sleep for 10 minutes
      if(responseFromTestRun == null)
        return sleepDefaultTime;
      TestRunDTO testRunDTO = new TestRunDTO();
      ObjectMapper cStrMapper = new ObjectMapper();
      cStrMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      try {
        // If parsing fails, the blank TestRunDTO is kept. A null test mode then throws on the
        // check below, and the outer catch returns the default.
        testRunDTO = cStrMapper.readValue(responseFromTestRun, TestRunDTO.class);
      } catch (IOException e) {
        ACLLogger.log(40000, className, "checkPodActivity", "Error occured parsing testrun dto. "+e);
        e.printStackTrace();
      }
      ACLLogger.log(10000, className, " checkPodActivity", "response of testrun ----"+testRunDTO.toString());
      //if test run mode is RU sleep for 10 minutes
      if(testRunDTO.getTestMode().equalsIgnoreCase("RU"))
        return sleepDefaultTime;
      long testRunTimeStampDifference = System.currentTimeMillis() - testRunDTO.getTestEndTime();
      ACLLogger.log(10000, className, " checkPodActivity", "testRunTimeDifference ----"+testRunTimeStampDifference);
      long k8sClusterPodTimeStamp = System.currentTimeMillis() - k8sClusterPod.getLoginTimeStamp();
      ACLLogger.log(10000, className, " checkPodActivity", "loginTimeStamp ----"+k8sClusterPodTimeStamp);
      // Example: login 12 min ago and test ended 4 min ago returns 600000 - 240000 = 360000. Login
      // 3 min ago returns 600000 - 180000 = 420000. Both at least 10 min old sends stopPod.
      if (k8sClusterPodTimeStamp >= sleepDefaultTime) {
        ACLLogger.log(10000, className, " checkPodActivity", "Login time stamp greater than millisecond");
        if ( testRunTimeStampDifference >= sleepDefaultTime){
          ACLLogger.log(10000, className, " checkPodActivity", "Test run end time stamp greater than millisecond");
          // pod has been idle long enough, ask the server to stop it
          SaasReq saasReq = new SaasReq();
          saasReq.setClusterName(k8sClusterPod.getK8sclusterName());
          saasReq.setAccountName(k8sClusterPod.getAccountName());
          saasReq.setAccountID(k8sClusterPod.getAccountId());
          saasReq.setProjectName(k8sClusterPod.getProjectName());
          saasReq.setProjectID(k8sClusterPod.getProjectId());
          saasReq.setPodId(k8sClusterPod.getPodId());
          saasReq.setRequestFromPod(true);
          saasReq.setOperation("stopPod");              
          // The response to the stop request is ignored, and the next check still waits the full
          // default.
          SAASUtil.saasCall(urlForStopPod, "Post", null, saasReq, String.class);          

          return sleepDefaultTime;
        } else {
          ACLLogger.log(10000, className, " checkPodActivity", "test run end  time stamp less than millisecond");
          // sleep for the rest of the 10 minutes since the test run ended
          return sleepDefaultTime - testRunTimeStampDifference;
        }      
      } else {
        ACLLogger.log(10000, className, " checkPodActivity", "Login time stamp less than millisecond");
        // sleep for the rest of the 10 minutes since the last login
        return sleepDefaultTime - k8sClusterPodTimeStamp;
      }
      
    } catch (Exception e) {
      ACLLogger.log(40000, className, "checkPodActivity", "Error occured while checking pod activity. "+e);
    }    
    // Reached only after an exception in the block above.
    return 600000L;
  }
}
