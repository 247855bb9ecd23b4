package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts with an empty list; getRecords returns null only after setRecords(null).
 */
public class ReadyToApply {
    List<Results> records = new ArrayList<Results>();

    public List<Results> getRecords() {
        return records;
    }

    public void setRecords(List<Results> records) {
        this.records = records;
    }
}
