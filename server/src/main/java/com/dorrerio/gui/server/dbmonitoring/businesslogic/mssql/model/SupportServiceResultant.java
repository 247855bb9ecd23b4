/*
 * Bundles sample, real-time and common batch-job tables with an error code and an array of week
 * labels. The three tables start as fresh empty objects, so their getters return non-null unless a
 * caller stores null.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class SupportServiceResultant {

    /**
     * These fields are public, so callers can read or replace them directly as well as through the
     * setters.
     */
    public SupportSeviceTableData sampleDataForBatchJobs = new SupportSeviceTableData();
    public SupportSeviceTableData realTimeDataForBatchJobs = new SupportSeviceTableData();
    public SupportServiceTableWithGraphData commonDataForBatchJobs = new SupportServiceTableWithGraphData();
    public int errorCode = 0;
    
    /**
     * arrWeek stays null until set, and its getter returns the stored array itself, so edits to
     * that array are shared.
     */
    private  String[] arrWeek;   
    
    public String[] getArrWeek() {
      return arrWeek;
    }

    public void setArrWeek(String[] arrWeek) {
      this.arrWeek = arrWeek;
    }

    public SupportServiceResultant() {
    }
    

    public SupportSeviceTableData getSampleDataForBatchJobs() {
        return sampleDataForBatchJobs;
    }

    public void setSampleDataForBatchJobs(SupportSeviceTableData sampleDataForBatchJobs) {
        this.sampleDataForBatchJobs = sampleDataForBatchJobs;
    }

    public SupportSeviceTableData getRealTimeDataForBatchJobs() {
        return realTimeDataForBatchJobs;
    }

    public void setRealTimeDataForBatchJobs(SupportSeviceTableData realTimeDataForBatchJobs) {
        this.realTimeDataForBatchJobs = realTimeDataForBatchJobs;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public SupportServiceTableWithGraphData getCommonDataForBatchJobs() {
      return commonDataForBatchJobs;
    }

    public void setCommonDataForBatchJobs(SupportServiceTableWithGraphData commonDataForBatchJobs) {
      this.commonDataForBatchJobs = commonDataForBatchJobs;
    }


    public String toString()
    {
        // arrWeek is not included in the printed form.
        return "SupportServiceResultant [sampleDataForBatchJobs="+sampleDataForBatchJobs+", realTimeDataForBatchJobs="+realTimeDataForBatchJobs+", commonDataForBatchJobs="+commonDataForBatchJobs+", errorCode="+errorCode+"]";
    }
}
