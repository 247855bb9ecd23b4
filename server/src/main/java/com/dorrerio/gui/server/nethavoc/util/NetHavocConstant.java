package com.dorrerio.gui.server.nethavoc.util;

/**
 * Values of the NetHavoc requests and files: the machine types a havoc runs on, the scenario
 * types and havoc delay types, the graph mode and the controller options of nh_manager.sh.
 */
public class NetHavocConstant
{
  public static final String LINUX_MACHINE = "linux";
  public static final String WINDOWS_MACHINE = "windows";
  public static final String DOCKER_MACHINE = "docker";
  public static final String KUBER_MACHINE = "kubernetes";
  public static final String KUBER_MACHINE_OLD_FLOW = "kubernetesOld";
  public static final String PCF_MACHINE = "pcf";
  public static final String IBM_CF_MACHINE = "ibmcf";

  public static final String SIMPLE_SCENARIO = "SIMPLE";
  public static final String ADVANCED_SCENARIO = "ADVANCED";
  /** Delay From Start, Delay From Previous. */
  public static final String DELAY_FROM_START = "DFS";
  public static final String DELAY_FROM_PREVIOUS = "DFP";

  public static final String MULTIPLE_GRAPH = "Multiple";

  /** Keyword of the NetHavoc scenario integration in the settings. */
  public static final String NH_SCENARIO_INTEGRATION = "NH_SCENARIO_INTEGRATION";

  /** Options of nh_manager.sh for the controller's protocol and port. */
  public static final String NETSTORM_CONTROLLER_PROTOCOL = " -P ";
  public static final String NETSTORM_CONTROLLER_PORT = " -R ";
}
