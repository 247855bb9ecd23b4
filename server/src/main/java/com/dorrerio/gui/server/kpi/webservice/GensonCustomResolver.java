/*
 * Supplies one shared Genson instance, built to omit null-valued fields, to the JAX-RS runtime for
 * whatever type it asks about.
 */
package com.dorrerio.gui.server.kpi.webservice;

import com.owlike.genson.Genson;

import javax.ws.rs.ext.ContextResolver;

public class GensonCustomResolver implements ContextResolver<Genson> 
{

  private final Genson genson;
  
  public GensonCustomResolver() 
  {
    this.genson = new Genson.Builder().setSkipNull(true).create();
  }

  @Override
  public Genson getContext(Class<?> type) 
  {
    return genson;
  }

}
