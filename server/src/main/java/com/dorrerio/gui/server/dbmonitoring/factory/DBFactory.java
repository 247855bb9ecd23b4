package com.dorrerio.gui.server.dbmonitoring.factory;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.Database;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.ORACLE;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.POSTGRES;

/**
 * Database factory class for creation of instance of database class
 *
 */
public class DBFactory {
    /**
     * private constructor, only static access is intended
     */
    private DBFactory() {
    }

    /**
     * @param dbType type of database
     * @return the database instance for the given type, or null if the type is unknown
     */
    public static Database factoryMethod(String dbType) {
        // dbType must not be null, since equals is called on it. Matching is exact and
        // case-sensitive, so "mssql" or " MSSQL" matches nothing.
        if (dbType.equals("MSSQL")) {
            return MSSQL.factoryMethod();
        } else if (dbType.equals("ORACLE")) {
            return ORACLE.factoryMethod();
        } else if (dbType.equals("POSTGRES")) {
            return POSTGRES.factoryMethod();
        }
        // Any other value, including the "NA" that CommonParams supplies for an absent dbType,
        // yields null, which callers must check before use.
        return null;
    }
}
