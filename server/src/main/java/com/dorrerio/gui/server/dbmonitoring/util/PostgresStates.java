/*
 * Gives each PostgreSQL session state constant its display text, e.g. IDLE_IN_TRANSACTION is "idle
 * in transaction"; getState returns that text.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

public enum PostgresStates {

  ACTIVE("active"),
  IDLE("idle"),
  IDLE_IN_TRANSACTION("idle in transaction"),
  IDLE_IN_TRANSACTION_ABORTED("idle in transaction (aborted)"),
  FAST_PATH_FUNCTION_CALL("fastpath function call"),
  NO_APPLICATION_DEFINED("NA"),
  DISABLED("disabled");

  private String state;

  private PostgresStates(String state) {
    this.state = state;
  }

  public String getState() {
    return state;
  }
}
