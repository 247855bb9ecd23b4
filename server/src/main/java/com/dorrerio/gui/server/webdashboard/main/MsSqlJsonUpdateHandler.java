/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.dorrerio.gui.server.webdashboard.main;

public class MsSqlJsonUpdateHandler {
}
