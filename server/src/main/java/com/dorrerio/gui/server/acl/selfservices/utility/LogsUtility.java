/*
 * Returns the lines of the log file written for a pod's latest event of a given operation. The
 * file sits in a folder built from the configured SAAS base path and the pod's lowercased cluster,
 * account and project names. It is named from the event id and the operation. A resolved path that
 * leaves that folder, or any failure, yields null.
 */
package com.dorrerio.gui.server.acl.selfservices.utility;

import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.gui.server.acl.selfservices.dao.SelfServiceQueries;
import com.dorrerio.gui.server.acl.selfservices.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import pac1.Bean.SAASConfig;

public class LogsUtility
{
  private static final String className = "LogsUtility";

  /**
   * The base path is concatenated directly, so it must end with a separator. For example, base
   * "/b/" with cluster "C1", account "Acct" and project "Proj" gives
   * "/b/cluster/logs/c1_logs/acct/proj/".
   */
  private static String getLogsPath(K8sClusterPod k8sClusterPod) {
    return SAASConfig.getValue("SAAS_BASE_PATH")+ "cluster/logs/"+k8sClusterPod.getK8sclusterName().toLowerCase()+"_logs/"+k8sClusterPod.getAccountName().toLowerCase()+"/"+k8sClusterPod.getProjectName().toLowerCase()+"/";    
  }

  public static List<String> getErrorLogs(String operation, int k8sStackId) {
    List<String> logs = new ArrayList<>(); 
    try {
      SelfServiceQueries query = new SelfServiceQueriesImpl();
      K8sClusterPod k8sClusterPod = query.getPodByPodId(k8sStackId);      
      K8sEvent event = query.getLatestEventByOperationAndK8sStackIdAndTimestamp(operation, k8sStackId);
      Path logsDir = Paths.get(getLogsPath(k8sClusterPod)).toAbsolutePath().normalize();
      // Event 42 with operation "createPod" resolves to "42_createPod.log" inside logsDir.
      Path path = logsDir.resolve(event.getEventId()+"_"+ operation+".log").normalize();
      ACLLogger.log(10000, className, " getErrorLogs", "event object get from db"+event.toString());
      // Both paths are normalized first, so an operation containing ".." or separators that leads
      // outside logsDir fails the prefix test. The equality test rejects a name that resolves to
      // the folder itself.
      if (!path.startsWith(logsDir) || path.equals(logsDir)) {
        ACLLogger.log(40000, className, "getErrorLogs", "Log file path is outside the logs folder for operation "+operation);
        return null;
      }
      // try-with-resources closes the file stream. Files.lines decodes the file as UTF-8, and bad
      // bytes surface as an exception caught below.
      try (Stream<String> lines = Files.lines(path)) {
        logs = lines.collect(Collectors.toList());
      }
    } catch (Exception e) {
      // A missing pod or event also lands here as a NullPointerException. Callers must treat null
      // as "no logs available", which is distinct from an empty list.
      ACLLogger.log(40000, className, "getErrorLogs", "Exception in getting error logs", e);
      return null;
    }
    return logs;
  }
}
