/*
 * Postgres variant of Database that adds nothing; the private constructor limits creation to
 * factoryMethod.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic;

public class POSTGRES extends Database {

    private POSTGRES()
    {
        
    }
    
    public static Database factoryMethod()
    {
        return new POSTGRES();
    }
}
