/*
 * Oracle variant of Database whose private constructor forces creation through factoryMethod. It
 * adds a data source lookup that delegates to OracleQueryResult.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.oracle.impl.OracleQueryResult;

import java.util.Set;

public class ORACLE extends Database {

    private ORACLE()
    {
        
    }
    
    public static Database factoryMethod()
    {
        return new ORACLE();
    }
    public Set<String> getAvailableSqlDbSource(String server, boolean isRefresh, String instanceName) 
    {
        return OracleQueryResult.getAvailableSqlDbSource(server, isRefresh, instanceName);
    }    

}
