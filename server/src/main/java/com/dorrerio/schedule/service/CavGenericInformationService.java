package com.dorrerio.schedule.service;

/**
 * What the schedule processor needs to know of the program it runs in.
 */
public interface CavGenericInformationService
{
  /**
   * Base URL of this data center (protocol://host:port), to which the scheduled tasks' requests
   * are sent.
   */
  public String getBaseUrl();
}
