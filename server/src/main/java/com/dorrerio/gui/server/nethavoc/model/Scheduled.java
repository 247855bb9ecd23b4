/*
 * Wraps a list of Results records that starts as an empty ArrayList, so getRecords returns null
 * only after setRecords is given null.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;
import java.util.List;

public class Scheduled {
    List<Results> records = new ArrayList<>();

    public List<Results> getRecords() {
        return records;
    }

    public void setRecords(List<Results> records) {
        this.records = records;
    }
}
