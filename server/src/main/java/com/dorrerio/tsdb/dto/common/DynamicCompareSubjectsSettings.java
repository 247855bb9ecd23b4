package com.dorrerio.tsdb.dto.common;

import java.util.LinkedHashMap;

/**
 * One entry of the dynamic compare subjects settings (webapps/sys/unifiedConfig/
 * dynamicCompareSubjectsSettings.json), stored as given, field by field, into the configuration
 * database at startup.
 */
public class DynamicCompareSubjectsSettings extends LinkedHashMap<String, Object>
{
  private static final long serialVersionUID = -6318804123367611954L;
}
