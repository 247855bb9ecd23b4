/*
 * Declares a single private string field and no methods.
 */
package com.dorrerio.gui.server.nethavoc.model;

public class Server {
    private String server;
}
