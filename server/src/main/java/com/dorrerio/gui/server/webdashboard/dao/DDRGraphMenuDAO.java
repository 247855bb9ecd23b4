/*
 * Holds one graph-level drill-down menu group. It keeps a list of graph ids, the URL parameter
 * entries for those graphs, and the menu entries shown for any graph in that id list.
 * DDRGroupMenuConfigDAO keeps a list of these groups and picks arrGraphMenu when a graph id is
 * found in arrGraphId.
 */
package com.dorrerio.gui.server.webdashboard.dao;

import java.util.ArrayList;

public class DDRGraphMenuDAO {	
    private static String className = DDRGraphMenuDAO.class.getSimpleName();

    /**
     * Null until set; a null list makes the group lookup skip this entry.
     */
    private ArrayList<Integer> arrGraphId = null;
    private ArrayList<DDRMenuURLParamsDAO> arrGraphMenuParams = null;
    private ArrayList<DrillDownMenuDAO> arrGraphMenu = null;

    public ArrayList<Integer> getArrGraphId() {
        return arrGraphId;
    }

    public void setArrGraphId(ArrayList<Integer> arrGraphId) {
        this.arrGraphId = arrGraphId;
    }

    public ArrayList<DDRMenuURLParamsDAO> getArrGraphMenuParams() {
        return arrGraphMenuParams;
    }

    public void setArrGraphMenuParams(ArrayList<DDRMenuURLParamsDAO> arrGraphMenuParams) {
        this.arrGraphMenuParams = arrGraphMenuParams;
    }

    public ArrayList<DrillDownMenuDAO> getArrGraphMenu() {
        return arrGraphMenu;
    }

    public void setArrGraphMenu(ArrayList<DrillDownMenuDAO> arrGraphMenu) {
        this.arrGraphMenu = arrGraphMenu;
    }

    @Override
    public String toString() {
        return "DDRGraphMenuDAO{" +
                "arrGraphId=" + arrGraphId +
                ", arrGraphMenuParams=" + arrGraphMenuParams +
                ", arrGraphMenu=" + arrGraphMenu +
                '}';
    }
    
    
}
