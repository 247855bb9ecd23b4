/*
 * Wraps a list of Report entries in the report field. The instance method main builds two sample
 * reports, labelled with 1 and 2, and stores them in the given Faults. It then serializes that
 * object to JSON with Gson.
 */
package com.dorrerio.gui.server.nethavoc.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Faults {
    List<Report> report;

    public List<Report> getReport() {
        return report;
    }

    public void setReport(List<Report> report) {
        this.report = report;
    }

    /**
     * Creates one Faults object and passes it to its own instance main, so both this and f refer
     * to the same object.
     */
    public static void main(String[] args) {
        Faults n = new Faults();
        n.main(n);


    }

    public void main(Faults f) {
        // Sets this object's report to a new empty list. When f is this object, the call to
        // setReport further down overwrites that list.
        report = new ArrayList<Report>();
        Report r = null;
        List<Report> reportList = null;
        reportList = new ArrayList<>();
        // Runs for i = 1 and i = 2 only, so exactly two reports are added, such as faultVal "1"
        // and "2".
        for (int i = 1; i < 3; i++) {
            Report rep = new Report();
            rep.setAppliedMode("AppliedMode" + i);
            rep.setConnType("connType" + i);
            rep.setDuration("Duration" + i);
            rep.setEndDate("endDate" + i);
            rep.setFaultDetails("faultDetails" + i);
            rep.setFaultType("faultType" + i);
            rep.setFaultVal("" + i);
            rep.setOutput("output" + i);
            rep.setServer("server" + i);
            rep.setStratDate("stratDate" + i);
            rep.setStratTime("stratTime" + i);
            rep.setTier("tier" + i);
            rep.setTier("tier" + i);
            rep.setTr("TR" + i);
            rep.setUser("user" + i);
            rep.setUserName("userName" + i);
            reportList.add(rep);
        }
        // Stores the sample list on f, which need not be this object.
        f.setReport(reportList);
        Gson gson = new Gson();
        String json = gson.toJson(f);

    }
}
