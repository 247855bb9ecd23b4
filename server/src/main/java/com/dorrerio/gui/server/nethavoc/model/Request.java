/*
 * Carries a request's values as private fields, each reached through its own getter and setter
 * with no parsing, checks or defaults beyond Java's own, so every string starts as null and every
 * boolean as false. Numeric-looking values such as ports, durations, sizes and ranges are held as
 * text. The lists and the array are stored and handed back as the very objects passed in. A few
 * accessors depart from the usual bean naming, which changes the property names that bean-based
 * tools see.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;

/**
 * A NetHavoc request, as the UI and the API send it (JSON): the fault and where it runs (server,
 * tier, container, pod, machine type), its timing, the scenario it belongs to and who asks for it.
 * Values are kept as the text sent, but for the flags (isApi: the request came through the API with
 * a token instead of a session), the Kubernetes filter list, the pods with their containers and the
 * application instance names.
 */
public class Request
{
  private String faultType;
  private String faultId;
  private String machineInfo;
  private String user;
  /**
   * The element type kubeRequest is used as it stands. The list is stored by reference, so adding
   * to the list returned by getKubePodContainer changes this request too.
   */
  private ArrayList<kubeRequest> kubePodContainer;
  private String server;
  private String containerId;
  private String containerDisplayName;
  /**
   * Held as a single string, unlike kubePodContainer, which holds a list, and nothing here keeps
   * the two in step.
   */
  private String kubernatePods;
  /**
   * The array is kept as passed, so a caller that changes an element after setKubeFilterData
   * changes what getKubeFilterData returns.
   */
  private String[] kubeFilterData;
  private String category;
  /**
   * Null until set. An empty list stays empty rather than being turned into null, so readers must
   * check for both.
   */
  private ArrayList<String> instanceName;
  private String testRun;
  /**
   * A primitive, so an unset value reads as false, with no way to tell unset apart from an
   * explicit false.
   */
  private boolean multipleServers;
  private String scenarioName;
  private String scenarioType;
  private String timeMode;
  private String scenarioOperation;
  /**
   * dateTime, startDate, endDate and the two time-stamp fields are all plain strings. None is
   * parsed or compared here, so an end before a start is accepted.
   */
  private String dateTime;
  private String scenarioUser;
  private String nsDomainIP;
  private String testRunOwner;
  private String netstormScenario;
  private String netstormPhases;
  /**
   * controllerProtocol and controllerPort are kept apart as two strings, and nothing here joins
   * them into an address.
   */
  private String controllerProtocol;
  private String controllerPort;
  /**
   * Duration-like values such as scenarioDuration, duration, rampUp, stability and rampDown are
   * text, so this class fixes no unit for them.
   */
  private String scenarioDuration;
  private String sshUser;
  /**
   * Credentials such as this one are held as plain strings and returned unchanged by their
   * getters.
   */
  private String sshPass;
  private String startDate;
  private String endDate;
  private String preset;
  /**
   * Read through getAlltest rather than isAlltest. Bean introspection accepts a get prefix for a
   * boolean, so the property is still named alltest.
   */
  private boolean alltest;
  /**
   * Although it holds a time stamp, the value is a String, so a caller with milliseconds must turn
   * them into text first.
   */
  private String startDateTimeStamp;
  private String endDateTimeStamp;
  private String connectionType;
  /**
   * Read through isApi and written through setApi, so the bean property name is api.
   */
  private boolean api;
  private String productKey;
  /**
   * Both isReqForScenario and isIsReqForScenario return this same field, and setReqForScenario is
   * the only way to write it.
   */
  private boolean reqForScenario;
  /**
   * nhScenarioOperation and scenarioOperation are distinct fields with their own accessors, so
   * setting one does not touch the other.
   */
  private String nhScenarioOperation;
  private String topology;
  private String publicKeyFilePath;
  private String randomEnd;
  private String globalChkVal;
  private String tier;
  /**
   * Ports such as sshPort, proxyPort, controllerPort and applicationPort are strings, and nothing
   * here checks that they are numbers or in range.
   */
  private String sshPort;
  private String passphrase;
  private String privateKeyFilePath;
  /**
   * The proxy values are four independent strings. Setting some and not others is allowed, and
   * unset ones read as null.
   */
  private String proxyIP;
  private String proxyPort;
  private String proxyUser;
  private String proxyPass;
  /**
   * The accessors are getIsLRM and setIsLRM, so bean introspection sees a property named isLRM
   * rather than LRM.
   */
  private boolean isLRM;
  private String downloadFormat;
  /**
   * Accessed as getjMSMeassageFileName and setjMSMeassageFileName. Because a lowercase letter
   * follows get and set, the bean property name is jMSMeassageFileName, the same as the field.
   */
  private String jMSMeassageFileName;
  private String btSelectionMode;
  private String applicationBtURL;
  private String applicationBtName;
  private String applicationMode;
  private String duration;
  private String applicationImpact;
  private String applicationDelay;
  /**
   * ipSelectionMode, btSelectionMode and methodSelectionMode are free text, and no enum or fixed
   * list restricts them here.
   */
  private String ipSelectionMode;
  private String applicationHost;
  private String applicationPort;
  private String applicationIntegrationPoint;
  private String applicationMethodName;
  private String methodSelectionMode;
  private String applicationMemoryLeakValue;
  private String rampUp;
  private String stability;
  private String rampDown;
  private String applicationThreadLeakValue;
  /**
   * customExitCode and exitCodeMode are set independently, and nothing here requires one when the
   * other is present.
   */
  private String customExitCode;
  private String killApplicationVia;
  private String exitCodeMode;
  private String faultMode;
  private String cpuLoadValue;
  private String havocDelayType;
  /**
   * Unlike the boolean flags, isPrivate is a String. It is null when unset, and any text is kept,
   * not only true or false.
   */
  private String isPrivate;
  private String scenarioDescription;
  private String scenarioHypothesis;
  private String copyScenarioName;
  /**
   * A primitive flag like api and multipleServers, so it reads false until setDynamicServer is
   * called.
   */
  private boolean dynamicServer;
  private String faultUserMode;
  private String faultUser;
  private String cpuLoadType;
  private String autoCorrectPolicy;
  private String memoryPartition;
  private String fillUpDiskValue;
  private String processType;
  private String processValue;
  private String computerName;
  /**
   * sTResourceGrpName, sTUserName and sTPass use getsT... and setsT... accessors, so their bean
   * property names keep the lowercase s of the field names.
   */
  private String sTResourceGrpName;
  private String sTUserName;
  private String sTPass;
  private String awsInstanceId;
  private String awsAccessKeyId;
  /**
   * The aws... values are held as the strings given, and nothing here checks their format or
   * whether they belong together.
   */
  private String awsSecretAccessKey;
  private String awsRegion;
  private String linuxOffset;
  /**
   * portList is a single string, and nothing here splits it, so any separator between ports is
   * left to its readers.
   */
  private String portList;
  private String protocol;
  private String ipMode;
  private String hostIpAddress;
  private String interfaceName;
  private String directory;
  /**
   * workers, blockSize, blockCount, memVal and offset are stored as text, so "0", "-1" or
   * non-numeric strings are all accepted unchanged.
   */
  private String workers;
  private String blockSize;
  private String blockCount;
  private String memVal;
  private String offset;
  private String networkCorruptionValue;
  /**
   * latencyStartRange and latencyEndRange are separate strings. No check here keeps the start at
   * or below the end, so "50" and "10" are stored as given.
   */
  private String latencyStartRange;
  private String latencyType;
  private String latencyEndRange;
  private String networkLossValue;

  public String getFaultType()
  {
    return faultType;
  }

  /**
   * Stores the value as given, so null clears a fault type set earlier.
   */
  public void setFaultType(String faultType)
  {
    this.faultType = faultType;
  }

  public String getFaultId()
  {
    return faultId;
  }

  public void setFaultId(String faultId)
  {
    this.faultId = faultId;
  }

  public String getMachineInfo()
  {
    return machineInfo;
  }

  public void setMachineInfo(String machineInfo)
  {
    this.machineInfo = machineInfo;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  /**
   * Returns the stored list itself, not a copy, so callers share it with this request.
   */
  public ArrayList<kubeRequest> getKubePodContainer()
  {
    return kubePodContainer;
  }

  /**
   * Stores the list reference as passed. Null is accepted and later returned by the getter.
   */
  public void setKubePodContainer(ArrayList<kubeRequest> kubePodContainer)
  {
    this.kubePodContainer = kubePodContainer;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getContainerId()
  {
    return containerId;
  }

  public void setContainerId(String containerId)
  {
    this.containerId = containerId;
  }

  public String getContainerDisplayName()
  {
    return containerDisplayName;
  }

  public void setContainerDisplayName(String containerDisplayName)
  {
    this.containerDisplayName = containerDisplayName;
  }

  /**
   * Returns the pod text as stored, and it is not derived from kubePodContainer.
   */
  public String getKubernatePods()
  {
    return kubernatePods;
  }

  public void setKubernatePods(String kubernatePods)
  {
    this.kubernatePods = kubernatePods;
  }

  /**
   * Returns the same array that was set, or null if none was.
   */
  public String[] getKubeFilterData()
  {
    return kubeFilterData;
  }

  public void setKubeFilterData(String[] kubeFilterData)
  {
    this.kubeFilterData = kubeFilterData;
  }

  public String getCategory()
  {
    return category;
  }

  public void setCategory(String category)
  {
    this.category = category;
  }

  /**
   * Hands out the stored list, so changes made through it are seen by every holder of this
   * request.
   */
  public ArrayList<String> getInstanceName()
  {
    return instanceName;
  }

  public void setInstanceName(ArrayList<String> instanceName)
  {
    this.instanceName = instanceName;
  }

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

  /**
   * Returns false both when the flag was set to false and when setMultipleServers was never
   * called.
   */
  public boolean isMultipleServers()
  {
    return multipleServers;
  }

  public void setMultipleServers(boolean multipleServers)
  {
    this.multipleServers = multipleServers;
  }

  public String getScenarioName()
  {
    return scenarioName;
  }

  public void setScenarioName(String scenarioName)
  {
    this.scenarioName = scenarioName;
  }

  public String getScenarioType()
  {
    return scenarioType;
  }

  public void setScenarioType(String scenarioType)
  {
    this.scenarioType = scenarioType;
  }

  public String getTimeMode()
  {
    return timeMode;
  }

  public void setTimeMode(String timeMode)
  {
    this.timeMode = timeMode;
  }

  public String getScenarioOperation()
  {
    return scenarioOperation;
  }

  public void setScenarioOperation(String scenarioOperation)
  {
    this.scenarioOperation = scenarioOperation;
  }

  public String getDateTime()
  {
    return dateTime;
  }

  public void setDateTime(String dateTime)
  {
    this.dateTime = dateTime;
  }

  public String getScenarioUser()
  {
    return scenarioUser;
  }

  public void setScenarioUser(String scenarioUser)
  {
    this.scenarioUser = scenarioUser;
  }

  public String getNsDomainIP()
  {
    return nsDomainIP;
  }

  public void setNsDomainIP(String nsDomainIP)
  {
    this.nsDomainIP = nsDomainIP;
  }

  public String getTestRunOwner()
  {
    return testRunOwner;
  }

  public void setTestRunOwner(String testRunOwner)
  {
    this.testRunOwner = testRunOwner;
  }

  public String getNetstormScenario()
  {
    return netstormScenario;
  }

  public void setNetstormScenario(String netstormScenario)
  {
    this.netstormScenario = netstormScenario;
  }

  public String getNetstormPhases()
  {
    return netstormPhases;
  }

  public void setNetstormPhases(String netstormPhases)
  {
    this.netstormPhases = netstormPhases;
  }

  public String getControllerProtocol()
  {
    return controllerProtocol;
  }

  public void setControllerProtocol(String controllerProtocol)
  {
    this.controllerProtocol = controllerProtocol;
  }

  public String getControllerPort()
  {
    return controllerPort;
  }

  public void setControllerPort(String controllerPort)
  {
    this.controllerPort = controllerPort;
  }

  public String getScenarioDuration()
  {
    return scenarioDuration;
  }

  public void setScenarioDuration(String scenarioDuration)
  {
    this.scenarioDuration = scenarioDuration;
  }

  public String getSshUser()
  {
    return sshUser;
  }

  public void setSshUser(String sshUser)
  {
    this.sshUser = sshUser;
  }

  public String getSshPass()
  {
    return sshPass;
  }

  public void setSshPass(String sshPass)
  {
    this.sshPass = sshPass;
  }

  public String getStartDate()
  {
    return startDate;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public String getEndDate()
  {
    return endDate;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public String getPreset()
  {
    return preset;
  }

  public void setPreset(String preset)
  {
    this.preset = preset;
  }

  /**
   * A boolean getter with a get prefix. It returns false until setAlltest(true) is called.
   */
  public boolean getAlltest()
  {
    return alltest;
  }

  public void setAlltest(boolean alltest)
  {
    this.alltest = alltest;
  }

  /**
   * Returns the stored string as it is, with no conversion to a number or date here.
   */
  public String getStartDateTimeStamp()
  {
    return startDateTimeStamp;
  }

  public void setStartDateTimeStamp(String startDateTimeStamp)
  {
    this.startDateTimeStamp = startDateTimeStamp;
  }

  public String getEndDateTimeStamp()
  {
    return endDateTimeStamp;
  }

  public void setEndDateTimeStamp(String endDateTimeStamp)
  {
    this.endDateTimeStamp = endDateTimeStamp;
  }

  public String getConnectionType()
  {
    return connectionType;
  }

  public void setConnectionType(String connectionType)
  {
    this.connectionType = connectionType;
  }

  /**
   * Returns false until setApi(true) is called, because the field is a primitive with no other
   * initializer.
   */
  public boolean isApi()
  {
    return api;
  }

  public void setApi(boolean api)
  {
    this.api = api;
  }

  public String getProductKey()
  {
    return productKey;
  }

  public void setProductKey(String productKey)
  {
    this.productKey = productKey;
  }

  /**
   * Returns the same field as isIsReqForScenario, so either may be called.
   */
  public boolean isReqForScenario()
  {
    return reqForScenario;
  }

  public void setReqForScenario(boolean reqForScenario)
  {
    this.reqForScenario = reqForScenario;
  }

  public String getNhScenarioOperation()
  {
    return nhScenarioOperation;
  }

  public void setNhScenarioOperation(String nhScenarioOperation)
  {
    this.nhScenarioOperation = nhScenarioOperation;
  }

  public String getTopology()
  {
    return topology;
  }

  public void setTopology(String topology)
  {
    this.topology = topology;
  }

  /**
   * publicKeyFilePath and privateKeyFilePath are paths held as text, and nothing here checks that
   * the files exist.
   */
  public String getPublicKeyFilePath()
  {
    return publicKeyFilePath;
  }

  public void setPublicKeyFilePath(String publicKeyFilePath)
  {
    this.publicKeyFilePath = publicKeyFilePath;
  }

  public String getRandomEnd()
  {
    return randomEnd;
  }

  public void setRandomEnd(String randomEnd)
  {
    this.randomEnd = randomEnd;
  }

  public String getGlobalChkVal()
  {
    return globalChkVal;
  }

  public void setGlobalChkVal(String globalChkVal)
  {
    this.globalChkVal = globalChkVal;
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public String getSshPort()
  {
    return sshPort;
  }

  public void setSshPort(String sshPort)
  {
    this.sshPort = sshPort;
  }

  public String getPassphrase()
  {
    return passphrase;
  }

  public void setPassphrase(String passphrase)
  {
    this.passphrase = passphrase;
  }

  public String getPrivateKeyFilePath()
  {
    return privateKeyFilePath;
  }

  public void setPrivateKeyFilePath(String privateKeyFilePath)
  {
    this.privateKeyFilePath = privateKeyFilePath;
  }

  public String getProxyIP()
  {
    return proxyIP;
  }

  public void setProxyIP(String proxyIP)
  {
    this.proxyIP = proxyIP;
  }

  public String getProxyPort()
  {
    return proxyPort;
  }

  public void setProxyPort(String proxyPort)
  {
    this.proxyPort = proxyPort;
  }

  public String getProxyUser()
  {
    return proxyUser;
  }

  public void setProxyUser(String proxyUser)
  {
    this.proxyUser = proxyUser;
  }

  public String getProxyPass()
  {
    return proxyPass;
  }

  public void setProxyPass(String proxyPass)
  {
    this.proxyPass = proxyPass;
  }

  /**
   * A second reader of reqForScenario that returns exactly what isReqForScenario returns. Under
   * bean naming it adds a read-only property named isReqForScenario.
   */
  public boolean isIsReqForScenario()
  {
    return reqForScenario;
  }

  /**
   * Named with get and Is, so the property derived from it is isLRM. It returns false until
   * setIsLRM is called.
   */
  public boolean getIsLRM()
  {
    return isLRM;
  }

  /**
   * Writes the same field that getIsLRM reads, and the pair forms the isLRM property.
   */
  public void setIsLRM(boolean isLRM)
  {
    this.isLRM = isLRM;
  }

  public String getDownloadFormat()
  {
    return downloadFormat;
  }

  public void setDownloadFormat(String downloadFormat)
  {
    this.downloadFormat = downloadFormat;
  }

  public String getjMSMeassageFileName()
  {
    return jMSMeassageFileName;
  }

  /**
   * Stores the name as given, and no file is opened or checked here.
   */
  public void setjMSMeassageFileName(String jMSMeassageFileName)
  {
    this.jMSMeassageFileName = jMSMeassageFileName;
  }

  public String getBtSelectionMode()
  {
    return btSelectionMode;
  }

  public void setBtSelectionMode(String btSelectionMode)
  {
    this.btSelectionMode = btSelectionMode;
  }

  public String getApplicationBtURL()
  {
    return applicationBtURL;
  }

  public void setApplicationBtURL(String applicationBtURL)
  {
    this.applicationBtURL = applicationBtURL;
  }

  public String getApplicationBtName()
  {
    return applicationBtName;
  }

  public void setApplicationBtName(String applicationBtName)
  {
    this.applicationBtName = applicationBtName;
  }

  public String getApplicationMode()
  {
    return applicationMode;
  }

  public void setApplicationMode(String applicationMode)
  {
    this.applicationMode = applicationMode;
  }

  public String getDuration()
  {
    return duration;
  }

  /**
   * Stores the text as given, and an empty string is kept rather than turned into null.
   */
  public void setDuration(String duration)
  {
    this.duration = duration;
  }

  public String getApplicationImpact()
  {
    return applicationImpact;
  }

  public void setApplicationImpact(String applicationImpact)
  {
    this.applicationImpact = applicationImpact;
  }

  public String getApplicationDelay()
  {
    return applicationDelay;
  }

  public void setApplicationDelay(String applicationDelay)
  {
    this.applicationDelay = applicationDelay;
  }

  public String getIpSelectionMode()
  {
    return ipSelectionMode;
  }

  public void setIpSelectionMode(String ipSelectionMode)
  {
    this.ipSelectionMode = ipSelectionMode;
  }

  public String getApplicationHost()
  {
    return applicationHost;
  }

  public void setApplicationHost(String applicationHost)
  {
    this.applicationHost = applicationHost;
  }

  public String getApplicationPort()
  {
    return applicationPort;
  }

  public void setApplicationPort(String applicationPort)
  {
    this.applicationPort = applicationPort;
  }

  public String getApplicationIntegrationPoint()
  {
    return applicationIntegrationPoint;
  }

  public void setApplicationIntegrationPoint(String applicationIntegrationPoint)
  {
    this.applicationIntegrationPoint = applicationIntegrationPoint;
  }

  public String getApplicationMethodName()
  {
    return applicationMethodName;
  }

  public void setApplicationMethodName(String applicationMethodName)
  {
    this.applicationMethodName = applicationMethodName;
  }

  public String getMethodSelectionMode()
  {
    return methodSelectionMode;
  }

  public void setMethodSelectionMode(String methodSelectionMode)
  {
    this.methodSelectionMode = methodSelectionMode;
  }

  public String getApplicationMemoryLeakValue()
  {
    return applicationMemoryLeakValue;
  }

  public void setApplicationMemoryLeakValue(String applicationMemoryLeakValue)
  {
    this.applicationMemoryLeakValue = applicationMemoryLeakValue;
  }

  /**
   * rampUp, stability and rampDown are independent fields, so setting one leaves the other two as
   * they were.
   */
  public String getRampUp()
  {
    return rampUp;
  }

  public void setRampUp(String rampUp)
  {
    this.rampUp = rampUp;
  }

  public String getStability()
  {
    return stability;
  }

  public void setStability(String stability)
  {
    this.stability = stability;
  }

  public String getRampDown()
  {
    return rampDown;
  }

  public void setRampDown(String rampDown)
  {
    this.rampDown = rampDown;
  }

  public String getApplicationThreadLeakValue()
  {
    return applicationThreadLeakValue;
  }

  public void setApplicationThreadLeakValue(String applicationThreadLeakValue)
  {
    this.applicationThreadLeakValue = applicationThreadLeakValue;
  }

  /**
   * Returns the value as text, so a value such as "137" must be parsed by the reader.
   */
  public String getCustomExitCode()
  {
    return customExitCode;
  }

  public void setCustomExitCode(String customExitCode)
  {
    this.customExitCode = customExitCode;
  }

  public String getKillApplicationVia()
  {
    return killApplicationVia;
  }

  public void setKillApplicationVia(String killApplicationVia)
  {
    this.killApplicationVia = killApplicationVia;
  }

  public String getExitCodeMode()
  {
    return exitCodeMode;
  }

  public void setExitCodeMode(String exitCodeMode)
  {
    this.exitCodeMode = exitCodeMode;
  }

  public String getFaultMode()
  {
    return faultMode;
  }

  public void setFaultMode(String faultMode)
  {
    this.faultMode = faultMode;
  }

  /**
   * Returned as text, and nothing here limits it to a range.
   */
  public String getCpuLoadValue()
  {
    return cpuLoadValue;
  }

  public void setCpuLoadValue(String cpuLoadValue)
  {
    this.cpuLoadValue = cpuLoadValue;
  }

  public String getHavocDelayType()
  {
    return havocDelayType;
  }

  public void setHavocDelayType(String havocDelayType)
  {
    this.havocDelayType = havocDelayType;
  }

  /**
   * Returns the stored text, so a caller testing this flag must compare strings. Null means it was
   * never set.
   */
  public String getIsPrivate()
  {
    return isPrivate;
  }

  public void setIsPrivate(String isPrivate)
  {
    this.isPrivate = isPrivate;
  }

  public String getScenarioDescription()
  {
    return scenarioDescription;
  }

  public void setScenarioDescription(String scenarioDescription)
  {
    this.scenarioDescription = scenarioDescription;
  }

  public String getScenarioHypothesis()
  {
    return scenarioHypothesis;
  }

  public void setScenarioHypothesis(String scenarioHypothesis)
  {
    this.scenarioHypothesis = scenarioHypothesis;
  }

  public String getCopyScenarioName()
  {
    return copyScenarioName;
  }

  public void setCopyScenarioName(String copyScenarioName)
  {
    this.copyScenarioName = copyScenarioName;
  }

  public boolean isDynamicServer()
  {
    return dynamicServer;
  }

  /**
   * Writes the primitive flag. There is no null state, so an unset flag reads as false.
   */
  public void setDynamicServer(boolean dynamicServer)
  {
    this.dynamicServer = dynamicServer;
  }

  public String getFaultUserMode()
  {
    return faultUserMode;
  }

  public void setFaultUserMode(String faultUserMode)
  {
    this.faultUserMode = faultUserMode;
  }

  public String getFaultUser()
  {
    return faultUser;
  }

  public void setFaultUser(String faultUser)
  {
    this.faultUser = faultUser;
  }

  /**
   * Read separately from cpuLoadValue, and nothing here checks that the type and the value go
   * together.
   */
  public String getCpuLoadType()
  {
    return cpuLoadType;
  }

  public void setCpuLoadType(String cpuLoadType)
  {
    this.cpuLoadType = cpuLoadType;
  }

  public String getAutoCorrectPolicy()
  {
    return autoCorrectPolicy;
  }

  public void setAutoCorrectPolicy(String autoCorrectPolicy)
  {
    this.autoCorrectPolicy = autoCorrectPolicy;
  }

  public String getMemoryPartition()
  {
    return memoryPartition;
  }

  public void setMemoryPartition(String memoryPartition)
  {
    this.memoryPartition = memoryPartition;
  }

  public String getFillUpDiskValue()
  {
    return fillUpDiskValue;
  }

  public void setFillUpDiskValue(String fillUpDiskValue)
  {
    this.fillUpDiskValue = fillUpDiskValue;
  }

  /**
   * processType and processValue are set separately, and nothing here ties a value to a type.
   */
  public String getProcessType()
  {
    return processType;
  }

  public void setProcessType(String processType)
  {
    this.processType = processType;
  }

  public String getProcessValue()
  {
    return processValue;
  }

  public void setProcessValue(String processValue)
  {
    this.processValue = processValue;
  }

  public String getComputerName()
  {
    return computerName;
  }

  public void setComputerName(String computerName)
  {
    this.computerName = computerName;
  }

  public String getsTResourceGrpName()
  {
    return sTResourceGrpName;
  }

  public void setsTResourceGrpName(String sTResourceGrpName)
  {
    this.sTResourceGrpName = sTResourceGrpName;
  }

  public String getsTUserName()
  {
    return sTUserName;
  }

  public void setsTUserName(String sTUserName)
  {
    this.sTUserName = sTUserName;
  }

  public String getsTPass()
  {
    return sTPass;
  }

  /**
   * Stores the value as passed, so setting null clears a value set before.
   */
  public void setsTPass(String sTPass)
  {
    this.sTPass = sTPass;
  }

  public String getAwsInstanceId()
  {
    return awsInstanceId;
  }

  public void setAwsInstanceId(String awsInstanceId)
  {
    this.awsInstanceId = awsInstanceId;
  }

  public String getAwsAccessKeyId()
  {
    return awsAccessKeyId;
  }

  public void setAwsAccessKeyId(String awsAccessKeyId)
  {
    this.awsAccessKeyId = awsAccessKeyId;
  }

  /**
   * Returns the stored string unchanged, with no masking or decoding here.
   */
  public String getAwsSecretAccessKey()
  {
    return awsSecretAccessKey;
  }

  public void setAwsSecretAccessKey(String awsSecretAccessKey)
  {
    this.awsSecretAccessKey = awsSecretAccessKey;
  }

  public String getAwsRegion()
  {
    return awsRegion;
  }

  public void setAwsRegion(String awsRegion)
  {
    this.awsRegion = awsRegion;
  }

  /**
   * linuxOffset is separate from offset. Each has its own accessors, and setting one leaves the
   * other unchanged.
   */
  public String getLinuxOffset()
  {
    return linuxOffset;
  }

  public void setLinuxOffset(String linuxOffset)
  {
    this.linuxOffset = linuxOffset;
  }

  public String getPortList()
  {
    return portList;
  }

  public void setPortList(String portList)
  {
    this.portList = portList;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }

  public String getIpMode()
  {
    return ipMode;
  }

  public void setIpMode(String ipMode)
  {
    this.ipMode = ipMode;
  }

  /**
   * Returned as stored. No address format is checked, so any text or null comes back.
   */
  public String getHostIpAddress()
  {
    return hostIpAddress;
  }

  public void setHostIpAddress(String hostIpAddress)
  {
    this.hostIpAddress = hostIpAddress;
  }

  public String getInterfaceName()
  {
    return interfaceName;
  }

  public void setInterfaceName(String interfaceName)
  {
    this.interfaceName = interfaceName;
  }

  public String getDirectory()
  {
    return directory;
  }

  /**
   * Stores the path text only, and the directory is neither created nor checked.
   */
  public void setDirectory(String directory)
  {
    this.directory = directory;
  }

  public String getWorkers()
  {
    return workers;
  }

  public void setWorkers(String workers)
  {
    this.workers = workers;
  }

  public String getBlockSize()
  {
    return blockSize;
  }

  public void setBlockSize(String blockSize)
  {
    this.blockSize = blockSize;
  }

  public String getBlockCount()
  {
    return blockCount;
  }

  public void setBlockCount(String blockCount)
  {
    this.blockCount = blockCount;
  }

  public String getMemVal()
  {
    return memVal;
  }

  public void setMemVal(String memVal)
  {
    this.memVal = memVal;
  }

  public String getOffset()
  {
    return offset;
  }

  public void setOffset(String offset)
  {
    this.offset = offset;
  }

  /**
   * Returns the stored text, so "5%" and "5" are each kept exactly as set.
   */
  public String getNetworkCorruptionValue()
  {
    return networkCorruptionValue;
  }

  public void setNetworkCorruptionValue(String networkCorruptionValue)
  {
    this.networkCorruptionValue = networkCorruptionValue;
  }

  /**
   * Returns only the start bound, and the end is read through getLatencyEndRange.
   */
  public String getLatencyStartRange()
  {
    return latencyStartRange;
  }

  public void setLatencyStartRange(String latencyStartRange)
  {
    this.latencyStartRange = latencyStartRange;
  }

  public String getLatencyType()
  {
    return latencyType;
  }

  public void setLatencyType(String latencyType)
  {
    this.latencyType = latencyType;
  }

  public String getLatencyEndRange()
  {
    return latencyEndRange;
  }

  public void setLatencyEndRange(String latencyEndRange)
  {
    this.latencyEndRange = latencyEndRange;
  }

  /**
   * Returns the stored text or null. As with the other network values, nothing here parses it.
   */
  public String getNetworkLossValue()
  {
    return networkLossValue;
  }

  public void setNetworkLossValue(String networkLossValue)
  {
    this.networkLossValue = networkLossValue;
  }
}
