package com.dorrerio.gui.server.webdashboard.services.interceptors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.ws.rs.NameBinding;

/**
 * Name binding annotation used to attach the compression interceptors to annotated methods.
 */
@NameBinding
@Retention(RetentionPolicy.RUNTIME)
public @interface Compress 
{

}
