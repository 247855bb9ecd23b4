/*
 * Holds the drill-down menu configuration for one group: its id and name, menu entries common to
 * the group, URL parameters, and a list of graph-level menus. getGraphLevelMenuByGraphId scans the
 * graph-level list to find the menu for a single graph id. Setters store the caller's list
 * references, so lookups see any later changes the caller makes to those lists.
 */
package com.dorrerio.gui.server.webdashboard.dao;

import java.util.ArrayList;

import pac1.Bean.Log;

public class DDRGroupMenuConfigDAO {
    private static String className = DDRGroupMenuConfigDAO.class.getSimpleName();

    /**
     * The defaults of -1 and "NA" stand until the setters are called.
     */
    private int groupId = -1;
    private String groupName = "NA";
    private ArrayList<DrillDownMenuDAO> groupCommonDDRMenu = null;
    private ArrayList<DDRGraphMenuDAO> arrDDRGraphMenu = null;
    private ArrayList<DDRMenuURLParamsDAO> arrGroupMenuParams = null;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<DrillDownMenuDAO> getGroupCommonDDRMenu() {
        return groupCommonDDRMenu;
    }

    public void setGroupCommonDDRMenu(ArrayList<DrillDownMenuDAO> groupCommonDDRMenu) {
        this.groupCommonDDRMenu = groupCommonDDRMenu;
    }

    public ArrayList<DDRGraphMenuDAO> getArrDDRGraphMenu() {
        return arrDDRGraphMenu;
    }

    public void setArrDDRGraphMenu(ArrayList<DDRGraphMenuDAO> arrDDRGraphMenu) {
        this.arrDDRGraphMenu = arrDDRGraphMenu;
    }

    public ArrayList<DDRMenuURLParamsDAO> getArrGroupMenuParams() {
        return arrGroupMenuParams;
    }

    public void setArrGroupMenuParams(ArrayList<DDRMenuURLParamsDAO> arrGroupMenuParams) {
        this.arrGroupMenuParams = arrGroupMenuParams;
    }

    /**
     * Returns the menu of the first entry in arrDDRGraphMenu whose id list contains graphId. It
     * returns null when the list is null or empty, when no entry matches, or when an exception is
     * caught and logged. Example: with entries whose ids are {1, 2} and {2, 3}, graphId 2 returns
     * the first entry's menu.
     */
    public ArrayList<DrillDownMenuDAO> getGraphLevelMenuByGraphId(int graphId){
        try{
            if(arrDDRGraphMenu == null || arrDDRGraphMenu.size() == 0){
                Log.errorLog(className, "getGraphLevelMenuByGraphId`", "", "", "Graph Level DDR Menu not available for group = " + graphId);
                return null;
            }

            for(int i =0; i<arrDDRGraphMenu.size(); i++){
                DDRGraphMenuDAO ddrGraphMenuDAO = arrDDRGraphMenu.get(i);
                // Entries without an id list are skipped rather than dereferenced.
                if(ddrGraphMenuDAO.getArrGraphId() == null)
                    continue;
                if(ddrGraphMenuDAO.getArrGraphId().contains(graphId))
                    return ddrGraphMenuDAO.getArrGraphMenu();
            }
        }catch(Exception e){
            Log.stackTraceLog(className, "getGraphLevelMenuByGraphId", "", "", "", e);
        }
        return null;
    }


    @Override
    public String toString() {
        return "DDRGroupMenuConfigDAO{" +
                "groupId=" + groupId +
                ", groupName=" + groupName +
                ", groupCommonDDRMenu=" + groupCommonDDRMenu +
                ", arrDDRGraphMenu=" + arrDDRGraphMenu +
                ", arrGroupMenuParams=" + arrGroupMenuParams +
                '}';
    }
}
