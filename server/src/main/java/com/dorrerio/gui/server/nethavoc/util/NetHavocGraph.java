/*
 * Holds the graph and group identifiers linked to a fault type, and keeps a static list of them
 * parsed from a config value chosen by machine type. getGraphObj rebuilds that list through
 * loadGroupAndGraphDetails on every call. It returns the first entry whose fault type equals the
 * one requested, or null. Both static methods are synchronized on the class, so a lookup through
 * them never sees a list that another call is still rebuilding.
 */
package com.dorrerio.gui.server.nethavoc.util;

import java.util.ArrayList;
import java.util.List;

import pac1.Bean.Config;

public class NetHavocGraph 
{
    private String faultType;
    private String GroupName;
    private String groupId;
    private String GraphName;
    private String graphId;
    
    /**
     * Result of the last load, shared by all callers; a new list replaces it at the start of every
     * loadGroupAndGraphDetails call.
     */
    public static List<NetHavocGraph> listNetHavocGroup = null;
    
    
    @Override
    public String toString() {
        return "NetHavocGraph [faultType=" + faultType + ", GroupName=" + GroupName + ", groupId=" + groupId
                + ", GraphName=" + GraphName + ", graphId=" + graphId + "]";
    }
    
    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGraphName() {
        return GraphName;
    }

    public void setGraphName(String graphName) {
        GraphName = graphName;
    }

    public String getGraphId() {
        return graphId;
    }

    public void setGraphId(String graphId) {
        this.graphId = graphId;
    }
    
    /**
     * Returns null for a null or unknown fault type. It also returns null when the config value is
     * missing or NA, because the load then leaves an empty list behind.
     */
    public static synchronized NetHavocGraph getGraphObj(String faultType, boolean reload, String machineType) {
        if(faultType == null) {
          return null; //error
        }

        //Graph details are loaded again on every call
        loadGroupAndGraphDetails(reload, machineType);

        NetHavocGraph NetHavocGraphObj = null;
        System.out.println("listNetHavocGroup -------->>>>"+listNetHavocGroup);
        // A linear search in which the first match wins when a fault type appears more than once.
        for(NetHavocGraph NetHavocGroupObj : listNetHavocGroup ){
           System.out.println("NetHavocGroupObj ----->>>>>>"+NetHavocGroupObj.getFaultType());
           NetHavocGraphObj = null;
            if(NetHavocGroupObj.getFaultType().equals(faultType)){
              NetHavocGraphObj = NetHavocGroupObj;
              break;
           }
         }
       return NetHavocGraphObj;
    }
    
    /**
     * Loads the graph details of all fault types for the given machine type from the config into the list
     * @param reset - true - means need to reset the list
     */
    public static synchronized List<NetHavocGraph> loadGroupAndGraphDetails(boolean reset, String machineType) {
        // The list is replaced here whatever the value of reset, so entries never pile up across
        // calls.
        listNetHavocGroup = new ArrayList<NetHavocGraph>();
        
        String objStr = null;
      synchronized(NetHavocGraph.class)
      { //Guards the reset of the static list
        if(reset)
            listNetHavocGroup = new ArrayList<NetHavocGraph>();
          }
      System.out.println("read file for kubernates ------->>>>"+machineType+"       contsatnt ----->>"+machineType.equals(NetHavocConstant.KUBER_MACHINE));
      // Each machine type reads its own config key, with NA as the default. Any other type leaves
      // objStr null, and the method returns null.
      if(machineType.equals(NetHavocConstant.LINUX_MACHINE)){
            objStr = Config.getIntValue("nethavoc.graphgrouphids","NA");
      }
      else if(machineType.equals(NetHavocConstant.KUBER_MACHINE))
      {
            System.out.println("read file for kubernates ------->>>>");
            objStr = Config.getIntValue("nethavoc.graphgrouphidsForKubernetes","NA");
      }else if(machineType.equals(NetHavocConstant.WINDOWS_MACHINE))
      {
            System.out.println("read file for kubernates ------->>>>");
            objStr = Config.getIntValue("nethavoc.graphgrouphidsForWindows","NA");
      }
      else if(machineType.equals(NetHavocConstant.DOCKER_MACHINE))
      {
            System.out.println("read file for kubernates ------->>>>");
            objStr = Config.getIntValue("nethavoc.graphgrouphidsForDocker","NA");
      }
          System.out.println("graphsDetails ---->>>"+objStr);
         if(objStr != null && !objStr.trim().equalsIgnoreCase("NA")) {
           // The value holds records separated by "@@@", each with five comma-separated fields.
           // For example, "F1,101,CPU,5,System@@@F2,102" yields one entry and skips the second
           // record because it has only two fields.
           String tokens[] = objStr.split("@@@");
           
           if(tokens == null) return null;
           
            for (String token : tokens) {
             String objFields[] = token.split(","); //faultType,graphId,graphName,groupId,groupName
             
             if (objFields != null && objFields.length != 5) {
               continue;
             }         
             NetHavocGraph nHGraphObj = new NetHavocGraph();
             nHGraphObj.setFaultType(objFields[0]);
             nHGraphObj.setGraphId(objFields[1]);
             nHGraphObj.setGraphName(objFields[2]);
             nHGraphObj.setGroupId(objFields[3]);
             nHGraphObj.setGroupName(objFields[4]);
             
            System.out.println("obj ---->>>>>"+nHGraphObj+"      type --->>>"+nHGraphObj.getFaultType());
             listNetHavocGroup.add(nHGraphObj);
           }
         } else {
           // A missing or NA value returns null, while listNetHavocGroup stays the empty list set
           // above.
           return null;
         }
         return listNetHavocGroup;
       }
}
