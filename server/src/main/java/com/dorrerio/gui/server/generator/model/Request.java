/*
 * Carries the values of one generator operation as plain mutable properties: each private field
 * has a public getter and setter that read or replace it with no checks, conversion or copying,
 * and toString prints every field in declaration order. Most values are kept as text, including
 * ones that look numeric. A few use int, long or double, two limits use a boxed Long, and three
 * flags use boolean. No method depends on another, so calls may come in any order and the last
 * setter call for a field wins.
 */
package com.dorrerio.gui.server.generator.model;

/**
 * A generator request as the UI posts it (JSON): the operation and the values it works on.
 */
public class Request
{
  /**
   * Until a setter runs, every String field, envs and the two Long fields hold null, each int,
   * long and double holds zero, and each boolean holds false, so for the primitive fields an unset
   * value reads the same as an explicit 0 or false.
   */
  private String accountEmail;
  private String accountEndDate;
  private String accountName;
  private String accountStartDate;
  private String accountStatus;
  private String allocatedID;
  private String appName;
  private String appowner;
  private String appownermailid;
  /**
   * Held as text like most rate, limit and count values here; nothing in this class checks that it
   * holds a number, so an empty or non-numeric string only fails once something parses it, not
   * when it is set.
   */
  private String avgPagePerMin;
  /**
   * One of the few measures kept as double; toString prints it through string concatenation, so
   * 2.5 shows as 2.5 and an unset value as 0.0.
   */
  private double avgVUH;
  /**
   * Text, whereas the similarly named remainingvuh is a Long, so comparing the two needs a
   * conversion first.
   */
  private String avilablevuh;
  private String awsValue;
  private String clientName;
  private String consumevuh;
  private String controllerIP;
  private String dbIp;
  /**
   * Plain int: it holds up to 2147483647, defaults to 0 when unset, and the class puts no range on
   * it.
   */
  private int duration;
  private int durationForTimer;
  /**
   * A primitive long, so 0 stands both for unset and for a timestamp of zero;
   * releaseTimeStampForTimer behaves the same way.
   */
  private long endTimestamp;
  /**
   * The only array field; the setter and getter hand over this same array reference, and toString
   * prints its elements.
   */
  private String[] envs;
  private String gcpValue;
  private String geloLocationActiveStatus;
  private String genCapacity;
  private String genCount;
  private String genType;
  private String genVendor;
  private String generatorIP;
  private String generatorName;
  private String generatorStatus;
  private String group;
  private String groupBy;
  private String importFilePath;
  private String lastTopUpTime;
  private String leaseDuration;
  private String licencetype;
  private String locName;
  private String locRegion;
  private String locVendor;
  private String location;
  private String mailEncryptedPassword;
  private String maxPagePerMin;
  private String maxSessionRate;
  private String maxVUH;
  private String maxVuser;
  /**
   * The concurrency limits use three different types: int here and for maxconcurrenttestrun, long
   * for maxconcurrentvuser and a boxed Long for maxvuserhourspermonth, so only the last can be
   * null.
   */
  private int maxconcurrentgenerator;
  private int maxconcurrenttestrun;
  private long maxconcurrentvuser;
  /**
   * Boxed Long, so unlike the primitive limits above it is null when not set; unboxing it into a
   * long while null throws NullPointerException.
   */
  private Long maxvuserhourspermonth;
  private String multipleGenDetails;
  private String multipleID;
  private String multipleLocationId;
  private String name;
  private int numGen;
  /**
   * Free text; this class checks it against no fixed set of values.
   */
  private String operation;
  private String preSet;
  private String presetLabel;
  private String presetValue;
  private String previousvuh;
  private long releaseTimeStampForTimer;
  /**
   * Boxed Long like maxvuserhourspermonth: null when unset, and toString prints it as null.
   */
  private Long remainingvuh;
  private String reportType;
  private String reportUserName;
  private String sessionAvgMinMax;
  private String sessionHighMinMax;
  private String sessionLowMinMax;
  private String sessionRateCapacity;
  private String subRegion;
  private String subregionStatus;
  private String testRun;
  private String testStatus;
  private String testStatusMessage;
  private String testStoppedBy;
  private String throldPerForCvuh;
  private String timezone;
  private String totalPage;
  private String user;
  private String vendor;
  private String version;
  private String whiteList;
  private String whiteListGrpName;
  private String zone;
  /**
   * These three names start with a lowercase letter followed by an uppercase one, which is why
   * their accessors are spelled getvUser... and setvUser...; the getter below explains why.
   */
  private String vUserAvgMinMax;
  private String vUserHighMinMax;
  private String vUserLowMinMax;
  /**
   * The three flags default to false and are read through is-prefixed getters.
   */
  private boolean active;
  private boolean addInExisting;
  private boolean reqFromTimer;

  public String getAccountEmail()
  {
    return accountEmail;
  }

  /**
   * Stores the value exactly as given, with no format check; every setter in this class works the
   * same way.
   */
  public void setAccountEmail(String accountEmail)
  {
    this.accountEmail = accountEmail;
  }

  public String getAccountEndDate()
  {
    return accountEndDate;
  }

  public void setAccountEndDate(String accountEndDate)
  {
    this.accountEndDate = accountEndDate;
  }

  public String getAccountName()
  {
    return accountName;
  }

  public void setAccountName(String accountName)
  {
    this.accountName = accountName;
  }

  /**
   * Dates are kept as strings, so their format is whatever the sender used; nothing here parses or
   * compares them.
   */
  public String getAccountStartDate()
  {
    return accountStartDate;
  }

  public void setAccountStartDate(String accountStartDate)
  {
    this.accountStartDate = accountStartDate;
  }

  public String getAccountStatus()
  {
    return accountStatus;
  }

  public void setAccountStatus(String accountStatus)
  {
    this.accountStatus = accountStatus;
  }

  public String getAllocatedID()
  {
    return allocatedID;
  }

  public void setAllocatedID(String allocatedID)
  {
    this.allocatedID = allocatedID;
  }

  public String getAppName()
  {
    return appName;
  }

  public void setAppName(String appName)
  {
    this.appName = appName;
  }

  public String getAppowner()
  {
    return appowner;
  }

  public void setAppowner(String appowner)
  {
    this.appowner = appowner;
  }

  public String getAppownermailid()
  {
    return appownermailid;
  }

  public void setAppownermailid(String appownermailid)
  {
    this.appownermailid = appownermailid;
  }

  public String getAvgPagePerMin()
  {
    return avgPagePerMin;
  }

  public void setAvgPagePerMin(String avgPagePerMin)
  {
    this.avgPagePerMin = avgPagePerMin;
  }

  public double getAvgVUH()
  {
    return avgVUH;
  }

  public void setAvgVUH(double avgVUH)
  {
    this.avgVUH = avgVUH;
  }

  public String getAvilablevuh()
  {
    return avilablevuh;
  }

  public void setAvilablevuh(String avilablevuh)
  {
    this.avilablevuh = avilablevuh;
  }

  public String getAwsValue()
  {
    return awsValue;
  }

  public void setAwsValue(String awsValue)
  {
    this.awsValue = awsValue;
  }

  public String getClientName()
  {
    return clientName;
  }

  public void setClientName(String clientName)
  {
    this.clientName = clientName;
  }

  public String getConsumevuh()
  {
    return consumevuh;
  }

  public void setConsumevuh(String consumevuh)
  {
    this.consumevuh = consumevuh;
  }

  public String getControllerIP()
  {
    return controllerIP;
  }

  public void setControllerIP(String controllerIP)
  {
    this.controllerIP = controllerIP;
  }

  public String getDbIp()
  {
    return dbIp;
  }

  public void setDbIp(String dbIp)
  {
    this.dbIp = dbIp;
  }

  /**
   * Returns 0 when never set, which reads the same as a duration of zero.
   */
  public int getDuration()
  {
    return duration;
  }

  public void setDuration(int duration)
  {
    this.duration = duration;
  }

  public int getDurationForTimer()
  {
    return durationForTimer;
  }

  public void setDurationForTimer(int durationForTimer)
  {
    this.durationForTimer = durationForTimer;
  }

  public long getEndTimestamp()
  {
    return endTimestamp;
  }

  public void setEndTimestamp(long endTimestamp)
  {
    this.endTimestamp = endTimestamp;
  }

  /**
   * Returns the stored array itself, so changing an element through the result also changes this
   * request's envs; returns null when never set.
   */
  public String[] getEnvs()
  {
    return envs;
  }

  /**
   * Keeps the reference it is given rather than a copy, so later changes the caller makes to that
   * array show up here; passing null clears the value.
   */
  public void setEnvs(String[] envs)
  {
    this.envs = envs;
  }

  public String getGcpValue()
  {
    return gcpValue;
  }

  public void setGcpValue(String gcpValue)
  {
    this.gcpValue = gcpValue;
  }

  public String getGeloLocationActiveStatus()
  {
    return geloLocationActiveStatus;
  }

  public void setGeloLocationActiveStatus(String geloLocationActiveStatus)
  {
    this.geloLocationActiveStatus = geloLocationActiveStatus;
  }

  public String getGenCapacity()
  {
    return genCapacity;
  }

  public void setGenCapacity(String genCapacity)
  {
    this.genCapacity = genCapacity;
  }

  public String getGenCount()
  {
    return genCount;
  }

  public void setGenCount(String genCount)
  {
    this.genCount = genCount;
  }

  public String getGenType()
  {
    return genType;
  }

  public void setGenType(String genType)
  {
    this.genType = genType;
  }

  public String getGenVendor()
  {
    return genVendor;
  }

  public void setGenVendor(String genVendor)
  {
    this.genVendor = genVendor;
  }

  public String getGeneratorIP()
  {
    return generatorIP;
  }

  public void setGeneratorIP(String generatorIP)
  {
    this.generatorIP = generatorIP;
  }

  public String getGeneratorName()
  {
    return generatorName;
  }

  public void setGeneratorName(String generatorName)
  {
    this.generatorName = generatorName;
  }

  public String getGeneratorStatus()
  {
    return generatorStatus;
  }

  public void setGeneratorStatus(String generatorStatus)
  {
    this.generatorStatus = generatorStatus;
  }

  public String getGroup()
  {
    return group;
  }

  public void setGroup(String group)
  {
    this.group = group;
  }

  public String getGroupBy()
  {
    return groupBy;
  }

  public void setGroupBy(String groupBy)
  {
    this.groupBy = groupBy;
  }

  public String getImportFilePath()
  {
    return importFilePath;
  }

  public void setImportFilePath(String importFilePath)
  {
    this.importFilePath = importFilePath;
  }

  public String getLastTopUpTime()
  {
    return lastTopUpTime;
  }

  public void setLastTopUpTime(String lastTopUpTime)
  {
    this.lastTopUpTime = lastTopUpTime;
  }

  public String getLeaseDuration()
  {
    return leaseDuration;
  }

  public void setLeaseDuration(String leaseDuration)
  {
    this.leaseDuration = leaseDuration;
  }

  public String getLicencetype()
  {
    return licencetype;
  }

  public void setLicencetype(String licencetype)
  {
    this.licencetype = licencetype;
  }

  public String getLocName()
  {
    return locName;
  }

  public void setLocName(String locName)
  {
    this.locName = locName;
  }

  public String getLocRegion()
  {
    return locRegion;
  }

  public void setLocRegion(String locRegion)
  {
    this.locRegion = locRegion;
  }

  public String getLocVendor()
  {
    return locVendor;
  }

  public void setLocVendor(String locVendor)
  {
    this.locVendor = locVendor;
  }

  public String getLocation()
  {
    return location;
  }

  public void setLocation(String location)
  {
    this.location = location;
  }

  public String getMailEncryptedPassword()
  {
    return mailEncryptedPassword;
  }

  public void setMailEncryptedPassword(String mailEncryptedPassword)
  {
    this.mailEncryptedPassword = mailEncryptedPassword;
  }

  public String getMaxPagePerMin()
  {
    return maxPagePerMin;
  }

  public void setMaxPagePerMin(String maxPagePerMin)
  {
    this.maxPagePerMin = maxPagePerMin;
  }

  public String getMaxSessionRate()
  {
    return maxSessionRate;
  }

  public void setMaxSessionRate(String maxSessionRate)
  {
    this.maxSessionRate = maxSessionRate;
  }

  public String getMaxVUH()
  {
    return maxVUH;
  }

  public void setMaxVUH(String maxVUH)
  {
    this.maxVUH = maxVUH;
  }

  public String getMaxVuser()
  {
    return maxVuser;
  }

  /**
   * Stores the text unchanged with no trimming or number check, so " 10 " or an empty string is
   * kept as it is.
   */
  public void setMaxVuser(String maxVuser)
  {
    this.maxVuser = maxVuser;
  }

  public int getMaxconcurrentgenerator()
  {
    return maxconcurrentgenerator;
  }

  public void setMaxconcurrentgenerator(int maxconcurrentgenerator)
  {
    this.maxconcurrentgenerator = maxconcurrentgenerator;
  }

  public int getMaxconcurrenttestrun()
  {
    return maxconcurrenttestrun;
  }

  public void setMaxconcurrenttestrun(int maxconcurrenttestrun)
  {
    this.maxconcurrenttestrun = maxconcurrenttestrun;
  }

  public long getMaxconcurrentvuser()
  {
    return maxconcurrentvuser;
  }

  public void setMaxconcurrentvuser(long maxconcurrentvuser)
  {
    this.maxconcurrentvuser = maxconcurrentvuser;
  }

  /**
   * May return null; assigning the result to a long without a null check throws
   * NullPointerException when the limit was never set.
   */
  public Long getMaxvuserhourspermonth()
  {
    return maxvuserhourspermonth;
  }

  /**
   * Accepts null, which leaves the limit marked as not given.
   */
  public void setMaxvuserhourspermonth(Long maxvuserhourspermonth)
  {
    this.maxvuserhourspermonth = maxvuserhourspermonth;
  }

  public String getMultipleGenDetails()
  {
    return multipleGenDetails;
  }

  public void setMultipleGenDetails(String multipleGenDetails)
  {
    this.multipleGenDetails = multipleGenDetails;
  }

  public String getMultipleID()
  {
    return multipleID;
  }

  public void setMultipleID(String multipleID)
  {
    this.multipleID = multipleID;
  }

  public String getMultipleLocationId()
  {
    return multipleLocationId;
  }

  public void setMultipleLocationId(String multipleLocationId)
  {
    this.multipleLocationId = multipleLocationId;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int getNumGen()
  {
    return numGen;
  }

  public void setNumGen(int numGen)
  {
    this.numGen = numGen;
  }

  public String getOperation()
  {
    return operation;
  }

  public void setOperation(String operation)
  {
    this.operation = operation;
  }

  public String getPreSet()
  {
    return preSet;
  }

  public void setPreSet(String preSet)
  {
    this.preSet = preSet;
  }

  public String getPresetLabel()
  {
    return presetLabel;
  }

  public void setPresetLabel(String presetLabel)
  {
    this.presetLabel = presetLabel;
  }

  public String getPresetValue()
  {
    return presetValue;
  }

  public void setPresetValue(String presetValue)
  {
    this.presetValue = presetValue;
  }

  public String getPreviousvuh()
  {
    return previousvuh;
  }

  public void setPreviousvuh(String previousvuh)
  {
    this.previousvuh = previousvuh;
  }

  public long getReleaseTimeStampForTimer()
  {
    return releaseTimeStampForTimer;
  }

  public void setReleaseTimeStampForTimer(long releaseTimeStampForTimer)
  {
    this.releaseTimeStampForTimer = releaseTimeStampForTimer;
  }

  /**
   * Returns null when never set, so unboxing the result without a check throws
   * NullPointerException.
   */
  public Long getRemainingvuh()
  {
    return remainingvuh;
  }

  public void setRemainingvuh(Long remainingvuh)
  {
    this.remainingvuh = remainingvuh;
  }

  public String getReportType()
  {
    return reportType;
  }

  public void setReportType(String reportType)
  {
    this.reportType = reportType;
  }

  public String getReportUserName()
  {
    return reportUserName;
  }

  public void setReportUserName(String reportUserName)
  {
    this.reportUserName = reportUserName;
  }

  public String getSessionAvgMinMax()
  {
    return sessionAvgMinMax;
  }

  public void setSessionAvgMinMax(String sessionAvgMinMax)
  {
    this.sessionAvgMinMax = sessionAvgMinMax;
  }

  public String getSessionHighMinMax()
  {
    return sessionHighMinMax;
  }

  public void setSessionHighMinMax(String sessionHighMinMax)
  {
    this.sessionHighMinMax = sessionHighMinMax;
  }

  public String getSessionLowMinMax()
  {
    return sessionLowMinMax;
  }

  public void setSessionLowMinMax(String sessionLowMinMax)
  {
    this.sessionLowMinMax = sessionLowMinMax;
  }

  public String getSessionRateCapacity()
  {
    return sessionRateCapacity;
  }

  public void setSessionRateCapacity(String sessionRateCapacity)
  {
    this.sessionRateCapacity = sessionRateCapacity;
  }

  public String getSubRegion()
  {
    return subRegion;
  }

  public void setSubRegion(String subRegion)
  {
    this.subRegion = subRegion;
  }

  public String getSubregionStatus()
  {
    return subregionStatus;
  }

  public void setSubregionStatus(String subregionStatus)
  {
    this.subregionStatus = subregionStatus;
  }

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

  public String getTestStatus()
  {
    return testStatus;
  }

  public void setTestStatus(String testStatus)
  {
    this.testStatus = testStatus;
  }

  public String getTestStatusMessage()
  {
    return testStatusMessage;
  }

  public void setTestStatusMessage(String testStatusMessage)
  {
    this.testStatusMessage = testStatusMessage;
  }

  public String getTestStoppedBy()
  {
    return testStoppedBy;
  }

  public void setTestStoppedBy(String testStoppedBy)
  {
    this.testStoppedBy = testStoppedBy;
  }

  public String getThroldPerForCvuh()
  {
    return throldPerForCvuh;
  }

  public void setThroldPerForCvuh(String throldPerForCvuh)
  {
    this.throldPerForCvuh = throldPerForCvuh;
  }

  public String getTimezone()
  {
    return timezone;
  }

  public void setTimezone(String timezone)
  {
    this.timezone = timezone;
  }

  public String getTotalPage()
  {
    return totalPage;
  }

  public void setTotalPage(String totalPage)
  {
    this.totalPage = totalPage;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  public String getVendor()
  {
    return vendor;
  }

  public void setVendor(String vendor)
  {
    this.vendor = vendor;
  }

  public String getVersion()
  {
    return version;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  public String getWhiteList()
  {
    return whiteList;
  }

  public void setWhiteList(String whiteList)
  {
    this.whiteList = whiteList;
  }

  public String getWhiteListGrpName()
  {
    return whiteListGrpName;
  }

  public void setWhiteListGrpName(String whiteListGrpName)
  {
    this.whiteListGrpName = whiteListGrpName;
  }

  public String getZone()
  {
    return zone;
  }

  public void setZone(String zone)
  {
    this.zone = zone;
  }

  /**
   * Under the JavaBeans naming rule, a property whose first two letters are both uppercase keeps
   * its case. Renaming this to getVUserAvgMinMax would therefore make the property VUserAvgMinMax
   * instead of vUserAvgMinMax. The lowercase v after get keeps the property name equal to the
   * field, and the same holds for the other five vUser accessors.
   */
  public String getvUserAvgMinMax()
  {
    return vUserAvgMinMax;
  }

  public void setvUserAvgMinMax(String vUserAvgMinMax)
  {
    this.vUserAvgMinMax = vUserAvgMinMax;
  }

  public String getvUserHighMinMax()
  {
    return vUserHighMinMax;
  }

  public void setvUserHighMinMax(String vUserHighMinMax)
  {
    this.vUserHighMinMax = vUserHighMinMax;
  }

  public String getvUserLowMinMax()
  {
    return vUserLowMinMax;
  }

  public void setvUserLowMinMax(String vUserLowMinMax)
  {
    this.vUserLowMinMax = vUserLowMinMax;
  }

  /**
   * Uses the is-prefixed form that JavaBeans allows for a primitive boolean, so introspection
   * finds the property as active.
   */
  public boolean isActive()
  {
    return active;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public boolean isAddInExisting()
  {
    return addInExisting;
  }

  /**
   * Replaces the flag; nothing in the class resets it, so a reused instance keeps whatever was set
   * last.
   */
  public void setAddInExisting(boolean addInExisting)
  {
    this.addInExisting = addInExisting;
  }

  public boolean isReqFromTimer()
  {
    return reqFromTimer;
  }

  /**
   * Like every setter here it touches only its own field; durationForTimer and
   * releaseTimeStampForTimer must each be set separately.
   */
  public void setReqFromTimer(boolean reqFromTimer)
  {
    this.reqFromTimer = reqFromTimer;
  }

  /**
   * Builds one line listing every field as name=value in declaration order, joined by comma and
   * space; for example, a request with only operation set to "add" starts Request
   * [accountEmail=null, accountEndDate=null and contains operation=add.
   */
  @Override
  public String toString()
  {
    // Concatenation prints null fields as null, numbers in their default Java form such as 0 or
    // 0.0, and booleans as true or false. envs goes through Arrays.toString, so an array of "a"
    // and "b" prints as envs=[a, b] and a null array as envs=null, not as an identity hash.
    return "Request [" + "accountEmail=" + accountEmail + ", " + "accountEndDate=" + accountEndDate + ", " + "accountName=" + accountName + ", " + "accountStartDate=" + accountStartDate + ", " + "accountStatus=" + accountStatus + ", " + "allocatedID=" + allocatedID + ", " + "appName=" + appName + ", " + "appowner=" + appowner + ", " + "appownermailid=" + appownermailid + ", " + "avgPagePerMin=" + avgPagePerMin + ", " + "avgVUH=" + avgVUH + ", " + "avilablevuh=" + avilablevuh + ", " + "awsValue=" + awsValue + ", " + "clientName=" + clientName + ", " + "consumevuh=" + consumevuh + ", " + "controllerIP=" + controllerIP + ", " + "dbIp=" + dbIp + ", " + "duration=" + duration + ", " + "durationForTimer=" + durationForTimer + ", " + "endTimestamp=" + endTimestamp + ", " + "envs=" + java.util.Arrays.toString(envs) + ", " + "gcpValue=" + gcpValue + ", " + "geloLocationActiveStatus=" + geloLocationActiveStatus + ", " + "genCapacity=" + genCapacity + ", " + "genCount=" + genCount + ", " + "genType=" + genType + ", " + "genVendor=" + genVendor + ", " + "generatorIP=" + generatorIP + ", " + "generatorName=" + generatorName + ", " + "generatorStatus=" + generatorStatus + ", " + "group=" + group + ", " + "groupBy=" + groupBy + ", " + "importFilePath=" + importFilePath + ", " + "lastTopUpTime=" + lastTopUpTime + ", " + "leaseDuration=" + leaseDuration + ", " + "licencetype=" + licencetype + ", " + "locName=" + locName + ", " + "locRegion=" + locRegion + ", " + "locVendor=" + locVendor + ", " + "location=" + location + ", " + "mailEncryptedPassword=" + mailEncryptedPassword + ", " + "maxPagePerMin=" + maxPagePerMin + ", " + "maxSessionRate=" + maxSessionRate + ", " + "maxVUH=" + maxVUH + ", " + "maxVuser=" + maxVuser + ", " + "maxconcurrentgenerator=" + maxconcurrentgenerator + ", " + "maxconcurrenttestrun=" + maxconcurrenttestrun + ", " + "maxconcurrentvuser=" + maxconcurrentvuser + ", " + "maxvuserhourspermonth=" + maxvuserhourspermonth + ", " + "multipleGenDetails=" + multipleGenDetails + ", " + "multipleID=" + multipleID + ", " + "multipleLocationId=" + multipleLocationId + ", " + "name=" + name + ", " + "numGen=" + numGen + ", " + "operation=" + operation + ", " + "preSet=" + preSet + ", " + "presetLabel=" + presetLabel + ", " + "presetValue=" + presetValue + ", " + "previousvuh=" + previousvuh + ", " + "releaseTimeStampForTimer=" + releaseTimeStampForTimer + ", " + "remainingvuh=" + remainingvuh + ", " + "reportType=" + reportType + ", " + "reportUserName=" + reportUserName + ", " + "sessionAvgMinMax=" + sessionAvgMinMax + ", " + "sessionHighMinMax=" + sessionHighMinMax + ", " + "sessionLowMinMax=" + sessionLowMinMax + ", " + "sessionRateCapacity=" + sessionRateCapacity + ", " + "subRegion=" + subRegion + ", " + "subregionStatus=" + subregionStatus + ", " + "testRun=" + testRun + ", " + "testStatus=" + testStatus + ", " + "testStatusMessage=" + testStatusMessage + ", " + "testStoppedBy=" + testStoppedBy + ", " + "throldPerForCvuh=" + throldPerForCvuh + ", " + "timezone=" + timezone + ", " + "totalPage=" + totalPage + ", " + "user=" + user + ", " + "vendor=" + vendor + ", " + "version=" + version + ", " + "whiteList=" + whiteList + ", " + "whiteListGrpName=" + whiteListGrpName + ", " + "zone=" + zone + ", " + "vUserAvgMinMax=" + vUserAvgMinMax + ", " + "vUserHighMinMax=" + vUserHighMinMax + ", " + "vUserLowMinMax=" + vUserLowMinMax + ", " + "active=" + active + ", " + "addInExisting=" + addInExisting + ", " + "reqFromTimer=" + reqFromTimer + "]";
  }
}
