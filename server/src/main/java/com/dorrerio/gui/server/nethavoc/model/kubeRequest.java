/*
 * Carries a pod name and two string lists, containerID and containerDisplayName, each starting
 * empty. Nothing in the class keeps the two lists the same length or links their entries.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;

public class kubeRequest {
    
    private String podName;
    private ArrayList<String> containerID = new ArrayList<>();
    private ArrayList<String> containerDisplayName = new ArrayList<>();

    public String getPodName() {
        return podName;
    }

    public void setPodName(String podName) {
        this.podName = podName;
    }

    public ArrayList<String> getContainerID() {
        return containerID;
    }

    public void setContainerID(ArrayList<String> containerID) {
        this.containerID = containerID;
    }

    public ArrayList<String> getContainerDisplayName() {
        return containerDisplayName;
    }

    public void setContainerDisplayName(ArrayList<String> containerDisplayName) {
        this.containerDisplayName = containerDisplayName;
    }

}
