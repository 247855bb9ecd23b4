/*
 * Groups CavWmon entries three ways: a map from a String key to an inner map of String keys to
 * entries, a set, and a list, each starting empty. The getters return the stored collection
 * itself, so changes made through them alter this object, and each setter replaces the collection
 * with the caller's reference. The set removes duplicates by CavWmon.equals, that is by monitor
 * IP, database IP, port and type.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CavWmonProperties {

    /**
     * The fields have no access modifier, so other classes in this package can read and replace
     * them without the accessors.
     */
    HashMap<String, HashMap<String, CavWmon>> cavWmonAggregatedSet = new HashMap<String, HashMap<String, CavWmon>>();
    Set<CavWmon> cavWmonSet = new HashSet<CavWmon>();
    List<CavWmon> arrCavWmonList = new ArrayList<CavWmon>();


    public HashMap<String, HashMap<String, CavWmon>> getCavWmonAggregatedSet() {
        return cavWmonAggregatedSet;
    }

    public void setCavWmonAggregatedSet(HashMap<String, HashMap<String, CavWmon>> cavWmonAggregatedSet) {
        this.cavWmonAggregatedSet = cavWmonAggregatedSet;
    }

    public Set<CavWmon> getCavWmonSet() {
        return cavWmonSet;
    }

    public void setCavWmonSet(Set<CavWmon> cavWmonSet) {
        this.cavWmonSet = cavWmonSet;
    }

    public List<CavWmon> getArrCavWmonList() {
        return arrCavWmonList;
    }

    public void setArrCavWmonList(List<CavWmon> arrCavWmonList) {
        this.arrCavWmonList = arrCavWmonList;
    }

    @Override
    public String toString() {

        // Each collection is printed through its own toString, which calls CavWmon.toString on
        // every element, so passwords appear masked here too.
        StringBuilder cavWmonPropComponents = new StringBuilder();
        cavWmonPropComponents.append("CavWmonProperties [");
        cavWmonPropComponents.append("cavWmonAggregatedSet=");
        cavWmonPropComponents.append(cavWmonAggregatedSet);
        cavWmonPropComponents.append(", ");
        
        cavWmonPropComponents.append("cavWmonSet=");
        cavWmonPropComponents.append(cavWmonSet);
        cavWmonPropComponents.append(", ");
        
        cavWmonPropComponents.append("arrCavWmonList=");
        cavWmonPropComponents.append(arrCavWmonList);
       
        cavWmonPropComponents.append("]");

        return cavWmonPropComponents.toString();

    }
    

}
