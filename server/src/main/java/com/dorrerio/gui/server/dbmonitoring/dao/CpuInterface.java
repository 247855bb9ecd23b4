/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package com.dorrerio.gui.server.dbmonitoring.dao;

public interface CpuInterface {
}
