/*
 * Binds eight JAX-RS query parameters to private String fields. When a parameter is absent, its
 * @DefaultValue is used instead; for example, a request without mode gets "normal". No getters or
 * setters are declared here.
 */
package com.dorrerio.gui.server.nethavoc.model;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class NethavocCommonParams {

	/**
	 * The default "-1" is a String, not a number.
	 */
	@QueryParam("trNumber")
    @DefaultValue("-1")
	private String trNumber;
	@QueryParam("mode")
    @DefaultValue("normal")
	private String mode;
	@QueryParam("faultType")
    @DefaultValue("NA")
	private String faultType;
	@QueryParam("dateTime")
    @DefaultValue("NA")
	private String dateTime;
	@QueryParam("duration")
    @DefaultValue("NA")
	private String duration;
	@QueryParam("connectionType")
    @DefaultValue("ssh")
	private String connectionType;
	@QueryParam("category")
    @DefaultValue("NA")
	private String category;
	/**
	 * Binds the query key "Status" with a capital S, because JAX-RS matches query parameter names
	 * case-sensitively.
	 */
	@QueryParam("Status")
    @DefaultValue("NA")
	private String Status;
	
}
