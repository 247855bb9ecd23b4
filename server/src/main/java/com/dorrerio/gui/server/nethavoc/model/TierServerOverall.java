/*
 * Wraps a list of TierServer entries, initialised to an empty ArrayList so getTierServer returns a
 * list rather than null until setTierServer replaces it.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;
import java.util.List;

public class TierServerOverall {
    private List<TierServer> tierServer = new ArrayList<>();

    public List<TierServer> getTierServer() {
        return tierServer;
    }

    public void setTierServer(List<TierServer> tierServer) {
        this.tierServer = tierServer;
    }
    
    
}
