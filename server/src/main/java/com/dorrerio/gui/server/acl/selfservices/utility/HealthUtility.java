/*
 * Refreshes the stored status of a cluster, node or pod by asking a bash script for it.
 * getStatusFromShell loads the record through the shared query DAO, and getShellArguments turns it
 * into one JSON argument. getResponseFromShell runs the script and keeps only the last line of its
 * stdout. That line is parsed as a ShellResponse, and a 200 status code is required. When the
 * reported status differs from the stored one, updateStatus loads the record again and saves the
 * new value. Every failure along this path is logged and ends as -1 rather than an exception.
 */
package com.dorrerio.gui.server.acl.selfservices.utility;

import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.gui.server.acl.selfservices.dao.SelfServiceQueries;
import com.dorrerio.gui.server.acl.selfservices.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.gui.server.acl.selfservices.dto.ShellRequest;
import com.dorrerio.gui.server.acl.selfservices.dto.ShellResponse;
import com.dorrerio.gui.server.acl.selfservices.dto.ShellResponseJson;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class HealthUtility
{

  private static final String className = "HealthUtility";
  public static final String SHELL_PATH = "/home/dorrerio/self_service/refresh.sh";

  /**
   * One static DAO instance, built when the class loads, is shared by all the static methods here.
   */
  static SelfServiceQueries query = new SelfServiceQueriesImpl();

  /**
   * Returns the status of the first entry in the script's responseJson. Stack names match
   * "Cluster", "Node" or "Pod" in any letter case. Any other name makes getShellArguments return
   * null, so the result is -1.
   */
  public static int getStatusFromShell(String email, int ess_id, String k8sStack) {
    try {
      ShellResponse shellResponse = null;    
      String shellArguments = getShellArguments(ess_id, k8sStack);
      ACLLogger.log(10000, className, "getStatusFromShell ", shellArguments);
      if(shellArguments == null)
        return -1;    
      String shellResp = getResponseFromShell(shellArguments);
      if(shellResp == null)
        return -1;    
      // Unquotes JSON arrays that the script emits as strings, so Jackson can read responseJson as
      // a list. For example "\"[{...}]\"" becomes "[{...}]". Every such occurrence in the line is
      // replaced.
      shellResp = shellResp.replace("\"[", "[").replace("]\"", "]");   
      shellResponse = new ShellResponse();
      ObjectMapper cStrMapper = new ObjectMapper();
      cStrMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      try {
        // If parsing fails, the error is only printed, and the blank ShellResponse built above is
        // what the status code check then sees.
        shellResponse = cStrMapper.readValue(shellResp, ShellResponse.class);
      } catch (IOException e) {
        e.printStackTrace();
      }
      if(shellResponse.getStatusCode() != 200)
        return -1;   
      int status;
      // Each loop returns on its first element in both branches, so only the first responseJson
      // entry is ever used. An empty list falls through to the final -1.
      if(k8sStack.equalsIgnoreCase("Cluster")){
        // The record read here is read again inside updateStatus before it is saved.
        K8sCluster k8sCluster = query.getK8sClusterByID(ess_id);     
        for (ShellResponseJson shellJson : shellResponse.getResponseJson()) {
          if(k8sCluster.getStatus() != shellJson.getStatus()){
            status = shellJson.getStatus();
            updateStatus(ess_id, k8sStack, status);
            return status;
          }          
          else
            return shellJson.getStatus();
        }      
      }      
      if(k8sStack.equalsIgnoreCase("Node")){
        K8sClusterNode k8sClusterNode = query.getK8sClusterNodeByNodeID(ess_id);      
        for (ShellResponseJson shellJson : shellResponse.getResponseJson()) {
          if(k8sClusterNode.getStatus() != shellJson.getStatus()){
            status = shellJson.getStatus();
            updateStatus(ess_id, k8sStack, status);
            return status;
          }          
          else
            return shellJson.getStatus();
        }  
      }      
      if(k8sStack.equalsIgnoreCase("Pod")){
        K8sClusterPod k8sClusterPod = query.getPodByPodId(ess_id);
        for (ShellResponseJson shellJson : shellResponse.getResponseJson()) {
          if(k8sClusterPod.getStatus() != shellJson.getStatus()){
            status = shellJson.getStatus();
            updateStatus(ess_id, k8sStack, status);
            return status;
          }          
          else
            return shellJson.getStatus();
        }        
      }
      return -1; 
    } catch (Exception e) {
      ACLLogger.log(40000, className, "getStatusFromShell", e.getMessage());
      return -1;
    }
  }

  /**
   * Writes the status only when the record still exists. A missing record is skipped silently, and
   * errors are logged, not thrown.
   */
  private static void updateStatus(int ess_id, String k8sStack, int status ) {
    try {
      if(k8sStack.equalsIgnoreCase("Cluster")){
        K8sCluster k8sCluster = query.getK8sClusterByID(ess_id);
        if(k8sCluster != null){
          k8sCluster.setStatus(status);
          query.saveCluster(k8sCluster);
        }
      }
      else if(k8sStack.equalsIgnoreCase("Node")){
        K8sClusterNode k8sClusterNode = query.getK8sClusterNodeByNodeID(ess_id);
        if(k8sClusterNode != null){
          k8sClusterNode.setStatus(status);
          query.saveClusterNode(k8sClusterNode);
        }
      }
      else if(k8sStack.equalsIgnoreCase("Pod")){
        K8sClusterPod k8sClusterPod = query.getPodByPodId(ess_id);
        if(k8sClusterPod != null){
          k8sClusterPod.setStatus(status);
          query.savePod(k8sClusterPod);
        }
      }
    } catch (Exception e) {
      ACLLogger.log(40000, className, "updateStatus", e.getMessage());
    }
  }

  /**
   * Builds a different set of ShellRequest fields for each stack and serializes them with Gson. It
   * returns null for an unknown stack or on any exception, such as a missing record, even though
   * it declares a throws clause.
   */
  private static String getShellArguments(int id, String k8sStack) throws Exception
  {
    try {
      ShellRequest shellRequest = null; 
      if(k8sStack.equalsIgnoreCase("Cluster")){
        K8sCluster k8sCluster = query.getK8sClusterByID(id);
        shellRequest = new ShellRequest();
        shellRequest.setClusterName(k8sCluster.getK8sclusterName());
        // The stack is sent in lower case, so "Cluster" goes out as "cluster".
        shellRequest.setK8sStack(k8sStack.toLowerCase());
        shellRequest.setClusterId(k8sCluster.getK8sClusterId());
        // default node count when the cluster has no nodes yet
        if(k8sCluster.getClusterNode().size() == 0)
          shellRequest.setNodeCount(2);
        else
          shellRequest.setNodeCount(k8sCluster.getClusterNode().size());
        Gson gson= new Gson();
        return gson.toJson(shellRequest).toString();
      }      
      if(k8sStack.equalsIgnoreCase("Node")){
        K8sClusterNode k8sClusterNode = query.getK8sClusterNodeByNodeID(id);
        shellRequest = new ShellRequest();
        shellRequest.setClusterName(k8sClusterNode.getK8sclusterName());
        shellRequest.setK8sStack(k8sStack.toLowerCase());
        shellRequest.setNodeId(k8sClusterNode.getNodeId());
        shellRequest.setNodeName(k8sClusterNode.getHostName());
        Gson gson= new Gson();
        return gson.toJson(shellRequest).toString();
      }      
      if(k8sStack.equalsIgnoreCase("Pod")){
        K8sClusterPod k8sClusterPod = query.getPodByPodId(id);
        shellRequest = new ShellRequest();
        shellRequest.setClusterName(k8sClusterPod.getK8sclusterName());
        // Account and project names are lowercased, the same way LogsUtility builds its log
        // folders. A pod with no node set fails on getHostName below, and this method then returns
        // null.
        shellRequest.setAccountName(k8sClusterPod.getAccountName().toLowerCase());
        shellRequest.setProjectName(k8sClusterPod.getProjectName().toLowerCase());
        shellRequest.setPodName(k8sClusterPod.getPodName());
        shellRequest.setK8sStack(k8sStack.toLowerCase());
        shellRequest.setPodId(k8sClusterPod.getPodId());
        shellRequest.setNodeName(k8sClusterPod.getK8sClusterNode().getHostName());
        Gson gson= new Gson();
        return gson.toJson(shellRequest).toString();
      }      
    } catch (Exception e) {
      ACLLogger.log(40000, className, "getShellArguments", e.getMessage());
      return null;
    }
    return null;
  }

  /**
   * ProcessBuilder passes the JSON to bash as a single argv entry, so it is not split by a shell.
   * The method returns the last stdout line even when the exit code is nonzero. It returns null
   * when there is no output or when an exception occurs.
   */
  private static String getResponseFromShell(String shellArguments) {
    Process process = null;
    BufferedReader output = null;
    try {
      String line = null;
      String responseMessage = null;
      ProcessBuilder processBuilder = new ProcessBuilder();
      processBuilder.command("bash", HealthUtility.SHELL_PATH, shellArguments);
      process = processBuilder.start();
      output =
      new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
      //capture the last line which will be the response from the shell
      while((line = output.readLine()) != null) {
        responseMessage = line;
      }      
      // Waiting only after stdout reaches end of stream keeps the child from stalling on a full
      // stdout pipe.
      int exitCode = process.waitFor();
      if (exitCode == 0) {
        ACLLogger.log(10000, className, "getResponseFromShell ", responseMessage);
      } else {
        // A nonzero exit is only logged. The caller's status code check decides whether the output
        // is used.
        ACLLogger.log(40000, className, "getResponseFromShell", responseMessage + exitCode);
      }
      return responseMessage;
    } catch (Exception e) {
      ACLLogger.log(40000, className, "getResponseFromShell", e.getMessage());
      return null;
    } finally {
      // The reader is closed first, then all three process streams, whether or not the run
      // succeeded.
      closeQuietly(output);
      if (process != null) {
        closeQuietly(process.getInputStream());
        closeQuietly(process.getOutputStream());
        closeQuietly(process.getErrorStream());
      }
    }
  }

  /**
   * Closes its argument, ignores null, and logs a close failure instead of throwing it.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable == null)
      return;
    try {
      closeable.close();
    } catch (IOException e) {
      ACLLogger.log(40000, className, "closeQuietly", e.getMessage());
    }
  }  
}
