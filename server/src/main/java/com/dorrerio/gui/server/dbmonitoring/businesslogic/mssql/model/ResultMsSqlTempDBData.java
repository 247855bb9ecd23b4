/*
 * Wraps two MsSqlTempDBTableWithGraphData results, one for sampled data and one for real-time
 * data, with an error code for the whole result.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class ResultMsSqlTempDBData 
{
    /**
     * These fields are public and also have getters and setters, so code can change them directly
     * without the setters; both routes act on the same values.
     */
    public MsSqlTempDBTableWithGraphData sampleDataForTempDB;
    public MsSqlTempDBTableWithGraphData realTimeDataForTempDB;
    /**
     * Starts at 0; each nested result carries its own errorCode, kept separately from this one.
     */
    public int errorCode = 0;

    /** @return the errorCode */
    public int getErrorCode() {
        return errorCode;
    }

    /** @param errorCode the errorCode to set */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public MsSqlTempDBTableWithGraphData getSampleDataForTempDB() {
        return sampleDataForTempDB;
    }

    public void setSampleDataForTempDB(MsSqlTempDBTableWithGraphData sampleDataForTempDB) {
        this.sampleDataForTempDB = sampleDataForTempDB;
    }

    public MsSqlTempDBTableWithGraphData getRealTimeDataForTempDB() {
        return realTimeDataForTempDB;
    }

    public void setRealTimeDataForTempDB(MsSqlTempDBTableWithGraphData realTimeDataForTempDB) {
        this.realTimeDataForTempDB = realTimeDataForTempDB;
    }

    @Override
    public String toString() {
        return "ResultMsSqlTempDBData [errorCode=" + errorCode + ", SampleDataForTempDB=" + sampleDataForTempDB + ", RealTimeDataForTempDB=" + realTimeDataForTempDB + "]";
    }
}
