package com.dorrerio.webdashboard.favorite.core;

/**
 * Filter settings of an extended geo map widget.
 */
public class GeoMapExtendedFilterDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;


  @Override
  public String toString()
  {
    return "GeoMapExtendedFilterDTO []";
  }
}
