/*
 * Holds the settings of one dc entry as a plain mutable bean: address and protocol, controller and
 * login endpoints, product type, and a long list of tuning values for ports, timeouts, caching and
 * on/off switches. Every setter stores its argument as given, with no parsing, range check or null
 * check, and every getter returns the stored value, so no field depends on another. Apart from
 * four booleans, all values are held as text, and toString writes every field on one line.
 */
package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Fields have package access, so code in the same package can read or write them without the
 * accessors. Strings start as null and booleans as false, except isDcEnable, which starts as true.
 */
public class DcInformationDTO {
  String dc;;
  /**
   * The port is text, so a value such as "8080" must be parsed by whoever reads it, and a value
   * that is not a number is stored without complaint; the same holds for nodeJsPort, loginPort and
   * redisPort.
   */
  String ip;
  String port;
  String protocol;
  /**
   * isMaster and cluster are set independently; nothing here stops both being true or both being
   * false.
   */
  boolean isMaster;
  boolean cluster; 
  
  String testRun;
  String  nodeJsPort;
  
  String controllerName;
  
  String controllerIP;
  
  String controllerProtocol;
  
	//host,loginPort,loginProtocol
    String host;
    String loginPort;
    String loginProtocol;
    /**
     * Timeouts and intervals in this class are strings with no unit fixed here; whatever code
     * parses them decides the unit and how to treat null or text that is not a number.
     */
    String controllerTimeout;
    
  
    /**
     * controllerNodeInstances is a string like the timeouts, so a count such as "2" is not checked
     * to be positive.
     */
    String controllerNodeInstances;
    String productType;
    
    /**
     * Because this starts as true, an object built with the no-argument constructor counts as
     * enabled until setisDcEnable(false) is called.
     */
    boolean isDcEnable = true;
    
    
    String subType;
    
  String redisPort;
  
  String nodeHealthTime;
  /**
   * Switches such as useProxy, enableCompressTool, enableRedisCache and enableNodeJsAgent are
   * strings rather than booleans, so a never-set switch is null, not false, and each reader
   * decides what null, "true" or other text means.
   */
  String useProxy;
  String enableCompressTool;
  String headersTimeout;
  String keepAliveTimeout;
  String reqFreeSocketTimeout;
  String enableRedisCache;
  String enableNodeJsAgent;
  /**
   * redisIP, redisPort, redisTtl and redisCachingThreshold are set one by one; nothing here keeps
   * them consistent with enableRedisCache.
   */
  String redisIP;
  String redisTtl;
  String redisCachingThreshold;
  String recoveryInterval;
  
  /**
   * enableNodeServer, enableScheduler and enableTerminal follow the same string-switch rule as
   * useProxy.
   */
  String enableNodeServer;
  String enableScheduler;
  String nodeServerTimeOut;
  String healthCheckInterval;
  String enableTerminal;
  String nodeHealthReqTimeOut;
  
  /**
   * Stored as given; no URL parsing or validation is done here.
   */
  String baseUrlForNF;
  
    
    
    
  /**
   * Each accessor pair below only reads or assigns its field; null and empty strings pass through
   * unchanged.
   */
  public String getProductType() {
    return productType;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }

  public String getControllerTimeout() {
    return controllerTimeout;
  }

  public void setControllerTimeout(String controllerTimeout) {
    this.controllerTimeout = controllerTimeout;
  }

  public String getControllerNodeInstances() {
    return controllerNodeInstances;
  }

  public void setControllerNodeInstances(String controllerNodeInstances) {
    this.controllerNodeInstances = controllerNodeInstances;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getLoginPort() {
    return loginPort;
  }

  public void setLoginPort(String loginPort) {
    this.loginPort = loginPort;
  }

  public String getLoginProtocol() {
    return loginProtocol;
  }

  public void setLoginProtocol(String loginProtocol) {
    this.loginProtocol = loginProtocol;
  }

  /**
   * Declared among the accessors rather than with the other fields, but behaves like them: false
   * until set, and printed last by toString.
   */
  boolean flagOnOtherMachine = false;

  public boolean isFlagOnOtherMachine() {
    return flagOnOtherMachine;
  }

  public void setFlagOnOtherMachine(boolean flagOnOtherMachine) {
    this.flagOnOtherMachine = flagOnOtherMachine;
  }

  public String getControllerName() {
    return controllerName;
  }

  public void setControllerName(String controllerName) {
    this.controllerName = controllerName;
  }

  public String getControllerIP() {
    return controllerIP;
  }

  public void setControllerIP(String controllerIP) {
    this.controllerIP = controllerIP;
  }

  public String getControllerProtocol() {
    return controllerProtocol;
  }

  public void setControllerProtocol(String controllerProtocol) {
    this.controllerProtocol = controllerProtocol;
  }

  public String getDc() {
    return dc;
  }

  public void setDc(String dc) {
    this.dc = dc;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getPort() {
    return port;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public String getProtocol() {
    return protocol;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  /**
   * Uses the get prefix although the value is boolean, so callers must call getCluster; there is
   * no isCluster.
   */
  public boolean getCluster() {
    return cluster;
  }

  public void setCluster(boolean cluster) {
    this.cluster = cluster;
  }

  /**
   * Reads the isMaster field; its setter is named setMaster.
   */
  public boolean isMaster() {
    return isMaster;
  }

  public void setMaster(boolean isMaster) {
    this.isMaster = isMaster;
  }

  public boolean isDcEnable() {
    return isDcEnable;
  }

  /**
   * Besides direct field access from the same package, this is the only way to change isDcEnable;
   * passing false overrides the default true.
   */
  public void setisDcEnable(boolean isDcEnable) {
    this.isDcEnable = isDcEnable;
  }
  

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getNodeJsPort() {
    return nodeJsPort;
  }

  public void setNodeJsPort(String nodeJsPort) {
    this.nodeJsPort = nodeJsPort;
  }
  public String getSubType() {
    return subType;
  }

  public void setSubType(String subType) {
    this.subType = subType;
  }
  public String getRedisPort() {
    return redisPort;
  }

  public void setRedisPort(String redisPort) {
    this.redisPort = redisPort;
  }

  public String getNodeHealthTime() {
    return nodeHealthTime;
  }

  public void setNodeHealthTime(String nodeHealthTime) {
    this.nodeHealthTime = nodeHealthTime;
  }
  public String getUseProxy() {
    return useProxy;
  }

  public void setUseProxy(String useProxy) {
    this.useProxy = useProxy;
  }

  public String getEnableCompressTool() {
    return enableCompressTool;
  }

  public void setEnableCompressTool(String enableCompressTool) {
    this.enableCompressTool = enableCompressTool;
  }

  public String getHeadersTimeout() {
    return headersTimeout;
  }

  public void setHeadersTimeout(String headersTimeout) {
    this.headersTimeout = headersTimeout;
  }

  public String getKeepAliveTimeout() {
    return keepAliveTimeout;
  }

  public void setKeepAliveTimeout(String keepAliveTimeout) {
    this.keepAliveTimeout = keepAliveTimeout;
  }

  public String getReqFreeSocketTimeout() {
    return reqFreeSocketTimeout;
  }

  public void setReqFreeSocketTimeout(String reqFreeSocketTimeout) {
    this.reqFreeSocketTimeout = reqFreeSocketTimeout;
  }

  public String getEnableRedisCache() {
    return enableRedisCache;
  }

  public void setEnableRedisCache(String enableRedisCache) {
    this.enableRedisCache = enableRedisCache;
  }

  public String getEnableNodeJsAgent() {
    return enableNodeJsAgent;
  }

  public void setEnableNodeJsAgent(String enableNodeJsAgent) {
    this.enableNodeJsAgent = enableNodeJsAgent;
  }
  
  public String getRedisIP() {
    return redisIP;
  }

  public void setRedisIP(String redisIP) {
    this.redisIP = redisIP;
  }

  public String getRedisTtl() {
    return redisTtl;
  }

  public void setRedisTtl(String redisTtl) {
    this.redisTtl = redisTtl;
  }

  public String getRedisCachingThreshold() {
    return redisCachingThreshold;
  }

  public void setRedisCachingThreshold(String redisCachingThreshold) {
    this.redisCachingThreshold = redisCachingThreshold;
  }

  public String getRecoveryInterval() {
    return recoveryInterval;
  }

  public void setRecoveryInterval(String recoveryInterval) {
    this.recoveryInterval = recoveryInterval;
  }

  public String getEnableNodeServer() {
    return enableNodeServer;
  }

  public void setEnableNodeServer(String enableNodeServer) {
    this.enableNodeServer = enableNodeServer;
  }

  public String getEnableScheduler() {
    return enableScheduler;
  }

  public void setEnableScheduler(String enableScheduler) {
    this.enableScheduler = enableScheduler;
  }

  public String getNodeServerTimeOut() {
    return nodeServerTimeOut;
  }

  public void setNodeServerTimeOut(String nodeServerTimeOut) {
    this.nodeServerTimeOut = nodeServerTimeOut;
  }

  public String getEnableTerminal() {
    return enableTerminal;
  }

  public void setEnableTerminal(String enableTerminal) {
    this.enableTerminal = enableTerminal;
  }

  public String getHealthCheckInterval() {
    return healthCheckInterval;
  }

  public void setHealthCheckInterval(String healthCheckInterval) {
    this.healthCheckInterval = healthCheckInterval;
  }

  public String getNodeHealthReqTimeOut() {
    return nodeHealthReqTimeOut;
  }

  public void setNodeHealthReqTimeOut(String nodeHealthReqTimeOut) {
    this.nodeHealthReqTimeOut = nodeHealthReqTimeOut;
  }

  public String getBaseUrlForNF() {
    return baseUrlForNF;
  }

  public void setBaseUrlForNF(String baseUrlForNF) {
    this.baseUrlForNF = baseUrlForNF;
  }

  @Override
  public String toString() {
    // StringBuilder.append writes a null String as the text null, so unset fields stay visible.
    // For example, with only dc set to "a", the output begins "DcInformationDTO [dc=a, ip=null,
    // port=null, protocol=null, isMaster=false, cluster=false, testRun=null".
    StringBuilder builder = new StringBuilder();
    builder.append("DcInformationDTO [dc=");
    builder.append(dc);
    builder.append(", ip=");
    builder.append(ip);
    builder.append(", port=");
    builder.append(port);
    builder.append(", protocol=");
    builder.append(protocol);
    builder.append(", isMaster=");
    builder.append(isMaster);
    builder.append(", cluster=");
    builder.append(cluster);
    builder.append(", testRun=");
    builder.append(testRun);
    builder.append(", nodeJsPort=");
    builder.append(nodeJsPort);
    builder.append(", controllerName=");
    builder.append(controllerName);
    builder.append(", controllerIP=");
    builder.append(controllerIP);
    builder.append(", controllerProtocol=");
    builder.append(controllerProtocol);
    builder.append(", host=");
    builder.append(host);
    builder.append(", loginPort=");
    builder.append(loginPort);
    builder.append(", loginProtocol=");
    builder.append(loginProtocol);
    builder.append(", controllerTimeout=");
    builder.append(controllerTimeout);
    builder.append(", controllerNodeInstances=");
    builder.append(controllerNodeInstances);
    builder.append(", productType=");
    builder.append(productType);
    // isDcEnable prints true on a fresh object, while the other booleans print false.
    builder.append(", isDcEnable=");
    builder.append(isDcEnable);
    builder.append(", subType=");
    builder.append(subType);
    builder.append(", redisPort=");
    builder.append(redisPort);
    builder.append(", nodeHealthTime=");
    builder.append(nodeHealthTime);
    builder.append(", useProxy=");
    builder.append(useProxy);
    // nodeServerTimeOut is printed here, out of declaration order, before the compression and
    // timeout values.
    builder.append(", nodeServerTimeOut=");
    builder.append(nodeServerTimeOut);
    builder.append(", enableCompressTool=");
    builder.append(enableCompressTool);
    builder.append(", headersTimeout=");
    builder.append(headersTimeout);
    builder.append(", keepAliveTimeout=");
    builder.append(keepAliveTimeout);
    builder.append(", reqFreeSocketTimeout=");
    builder.append(reqFreeSocketTimeout);
    builder.append(", enableRedisCache=");
    builder.append(enableRedisCache);
    builder.append(", enableNodeJsAgent=");
    builder.append(enableNodeJsAgent);
    builder.append(", redisIP=");
    builder.append(redisIP);
    builder.append(", redisTtl=");
    builder.append(redisTtl);
    builder.append(", redisCachingThreshold=");
    builder.append(redisCachingThreshold);
    // baseUrlForNF is printed before recoveryInterval, and the last group of switches follows in a
    // different order from their declaration.
    builder.append(", baseUrlForNF=");
    builder.append(baseUrlForNF);
    builder.append(", recoveryInterval=");
    builder.append(recoveryInterval);
    builder.append(", healthCheckInterval=");
    builder.append(healthCheckInterval);
    builder.append(", enableTerminal=");
    builder.append(enableTerminal);
    builder.append(", enableScheduler=");
    builder.append(enableScheduler);
    builder.append(", enableNodeServer=");
    builder.append(enableNodeServer);
    builder.append(", nodeHealthReqTimeOut=");
    builder.append(nodeHealthReqTimeOut);
    builder.append(", flagOnOtherMachine=");
    builder.append(flagOnOtherMachine);
    // Each of the 40 fields appears exactly once before this bracket, with flagOnOtherMachine
    // last; a new field needs its own append here to show in the output.
    builder.append("]");
    return builder.toString();
  }
}
