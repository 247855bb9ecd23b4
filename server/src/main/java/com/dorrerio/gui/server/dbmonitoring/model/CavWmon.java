/*
 * Holds the connection and monitor settings for one monitored database endpoint as mutable strings
 * and two flags, and defines identity so entries can be collected, sorted and cloned. Identity
 * rests on the monitor IP address, the database IP address and port, and the database type:
 * hashCode mixes the first three, and equals checks all four. Each instance can also act as a
 * Comparator that orders entries by database type alone. toString prints every field except the
 * password, which it masks.
 */
package com.dorrerio.gui.server.dbmonitoring.model;

import java.util.Comparator;

/**
 * Because the class implements Comparator over itself, any instance, even a blank one, can be
 * passed as the comparator when sorting a list; compare reads only its two arguments and never
 * this.
 */
public class CavWmon implements Comparator<CavWmon>, Cloneable {

    
 /**
  * Every String field starts as "", so a fresh object returns empty text rather than null from its
  * getters; null appears only if a setter stores it, and equals and hashCode handle that case.
  */
 private String hostname = "";

    private String cavWmon_ipAddress = "";
    private String database_ipAddress = "";
    private String database_port = "";
    private String dataSource = "";
    private String database_userName = "";
    private String database_password = "";
    private String db_connection_mode = "";
    /**
     * isDefault and isEnabled are public, so code can change them directly as well as through
     * setDefault and setEnabled; they start as true and false.
     */
    public boolean isDefault = true;
    public boolean isEnabled = false;

    private String stdMonitorName = "";
    private String sourceDBOption = "";
    private String optionString = "";
    private String databaseType = "";
    private String tier = "";
    private String server = "";
    private String dbName = "";
    private String sid = "";
    
    public String getSourceDBOption() {
        return sourceDBOption;
    }

    public void setSourceDBOption(String sourceDBOption) {
        this.sourceDBOption = sourceDBOption;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getCavWmon_ipAddress() {
        return cavWmon_ipAddress;
    }

    public void setCavWmon_ipAddress(String cavWmon_ipAddress) {
        this.cavWmon_ipAddress = cavWmon_ipAddress;
    }

    public String getDatabase_ipAddress() {
        return database_ipAddress;
    }

    public void setDatabase_ipAddress(String database_ipAddress) {
        this.database_ipAddress = database_ipAddress;
    }

    public String getDatabase_port() {
        return database_port;
    }

    public void setDatabase_port(String database_port) {
        this.database_port = database_port;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDatabase_userName() {
        return database_userName;
    }

    public void setDatabase_userName(String database_userName) {
        this.database_userName = database_userName;
    }

    public String getDatabase_password() {
        return database_password;
    }

    public void setDatabase_password(String database_password) {
        this.database_password = database_password;
    }

    public String getDb_connection_mode() {
        return db_connection_mode;
    }

    public void setDb_connection_mode(String db_connection_mode) {
        this.db_connection_mode = db_connection_mode;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getStdMonitorName() {
        return stdMonitorName;
    }

    public void setStdMonitorName(String stdMonitorName) {
        this.stdMonitorName = stdMonitorName;
    }

    public String getOptionString() {
        return optionString;
    }

    public void setOptionString(String optionString) {
        this.optionString = optionString;
    }

    public String getDatabaseType() {
        return databaseType;
    }

    public void setDatabaseType(String databaseType) {
        this.databaseType = databaseType;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    //Implement compare for dbtype value
    @Override
    public int compare(CavWmon c1, CavWmon c2) {
        // Orders by String.compareTo on the database type, so "MSSQL" sorts before "ORACLE"
        // because 'M' precedes 'O'; a null type on c1 throws NullPointerException. Two entries
        // with the same type compare as 0 even when equals tells them apart by address or port.
        return c1.getDatabaseType().compareTo(c2.getDatabaseType());
    }

    @Override
    public String toString() {
        StringBuilder cavWmonComponents = new StringBuilder();
        cavWmonComponents.append("CavWmon [");
        cavWmonComponents.append("hostname=");
        cavWmonComponents.append(hostname);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("cavWmon_ipAddress=");
        cavWmonComponents.append(cavWmon_ipAddress);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("database_ipAddress=");
        cavWmonComponents.append(database_ipAddress);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("database_port=");
        cavWmonComponents.append(database_port);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("dataSource=");
        cavWmonComponents.append(dataSource);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("database_userName=");
        cavWmonComponents.append(database_userName);
        cavWmonComponents.append(", ");

        cavWmonComponents.append("database_password=");
        // toString never appends the stored password; it always prints four asterisks in its
        // place.
        cavWmonComponents.append("****");
        cavWmonComponents.append(", ");
        cavWmonComponents.append("db_connection_mode=");
        cavWmonComponents.append(db_connection_mode);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("isDefault=");
        cavWmonComponents.append(isDefault);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("isEnabled=");
        cavWmonComponents.append(isEnabled);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("stdMonitorName=");
        cavWmonComponents.append(stdMonitorName);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("sourceDBOption=");
        cavWmonComponents.append(sourceDBOption);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("optionString=");
        cavWmonComponents.append(optionString);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("databaseType=");
        cavWmonComponents.append(databaseType);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("tier=");
        cavWmonComponents.append(tier);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("server=");
        cavWmonComponents.append(server);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("dbName=");
        cavWmonComponents.append(dbName);
        cavWmonComponents.append(", ");
        cavWmonComponents.append("sid=");
        cavWmonComponents.append(sid);
        cavWmonComponents.append("]");

        return cavWmonComponents.toString();
    }

    @Override
    public int hashCode() {
        // Uses the 31-based mix over the two IP addresses and the port, counting null as 0; with
        // all three at their "" default each hash is 0 and the result is 31*31*31 = 29791.
        // databaseType is left out, which still keeps the contract with equals, since equal
        // objects agree on these three fields and so get equal hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cavWmon_ipAddress == null) ? 0 : cavWmon_ipAddress.hashCode());
        result = prime * result + ((database_ipAddress == null) ? 0 : database_ipAddress.hashCode());
        result = prime * result + ((database_port == null) ? 0 : database_port.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because this compares getClass, a subclass instance never equals a CavWmon, even when
        // every field matches.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CavWmon other = (CavWmon) obj;
        // Each field check counts two nulls as equal and null against non-null as different.
        if (cavWmon_ipAddress == null) {
            if (other.cavWmon_ipAddress != null) {
                return false;
            }
        } else if (!cavWmon_ipAddress.equals(other.cavWmon_ipAddress)) {
            return false;
        }
        if (database_ipAddress == null) {
            if (other.database_ipAddress != null) {
                return false;
            }
        } else if (!database_ipAddress.equals(other.database_ipAddress)) {
            return false;
        }
        if (database_port == null) {
            if (other.database_port != null) {
                return false;
            }
        } else if (!database_port.equals(other.database_port)) {
            return false;
        }
        // The database type is compared here but not hashed, so two entries that differ only in
        // type land in the same hash bucket yet stay distinct in a HashSet.
        if (databaseType == null) {
            if (other.databaseType != null) {
                return false;
            }
        } else if (!databaseType.equals(other.databaseType)) {
            return false;
        }
        return true;
    }

    @Override
    public CavWmon clone() throws CloneNotSupportedException {
        // Object.clone copies every field into a new instance; the class implements Cloneable, so
        // the declared CloneNotSupportedException is not raised for it. Every field is a String or
        // boolean, so the copy shares no mutable state with the original.
        return (CavWmon) super.clone();
    }

}
