/*
 * An empty interface with no methods; implementing it requires nothing.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

public interface IOInterface {
}
