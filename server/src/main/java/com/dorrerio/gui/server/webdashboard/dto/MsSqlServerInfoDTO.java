/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class MsSqlServerInfoDTO {

}
