/*
 * Holds the inputs and state for one fault record as a plain mutable bean, with no behaviour
 * beyond reading and writing fields. Nearly every value is kept as a String, so numbers, modes,
 * ports, flags and times arrive and leave as text, and any parsing is left to the caller. Defaults
 * differ by field: many start as "", some start as null, and some start with fixed text such as
 * "NA", "0", "1" or a path. A few fields are public and also have a getter and setter, so a value
 * can change without passing through its setter. isParentRow has two accessor pairs that share the
 * one field.
 */
package com.dorrerio.gui.server.nethavoc.model;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and an instance starts
 * from the field initializers below. Every setter stores the reference it is given, null included,
 * with no trimming, parsing or range check. Every getter returns the stored value unchanged.
 * Because String is immutable, keeping the caller's reference cannot let the caller's later code
 * change a stored value.
 */
public class Results {

    /**
     * A field initialized to "" makes its getter return an empty string, not null, on a fresh
     * instance, so callers can call String methods on it without a null check until a setter
     * stores null.
     */
    private String faultId = "";
    private String faultEndTime = "";
    private String uniqueId = "";
    private String parentId = "";
    private String childId = "";
    private String jobId = "";
    private String trNum = "";
    private String partition = "";
    private String memoryPartition = "";
    private String category = "";
    private String timeMode = "";
    private String faultType = "";
    private String connType = "";
    private String tier = "";
    private String server = "";
    private String dateTime = "";
    private String duration = "";
    private String user = "";
    private String faultDetails = "";
    private String faultStatus = "";
    private String faultOutput = "";
    private String rampUp = "";
    private String rampDown = "";
    private String stability = "";
    private String cpuLoadValue = "";
    private String fillUpDiskValue = "";
    private String processType = "";
    private String processValue = "";
    private String interfaceName = "";
    private String packetLoss = "";
    private String latencyType = "";
    private String latencyStartRange = "";
    private String latencyEndRange = "";
    private String networkCorruptionValue = "";
    private String sTResourceGrpName = "";
    private String sTUserName = "";
    private String sTPass = "";
    private String sshUser = "";
    private String sshPass = "";
    private String mode = "";
    private String preset = "";
    private String startDate = "";
    private String endDate = "";
    private String cpuLoadType = "";
    private String networkLossValue = "";
    private String networkLatency = "";
    private String resourceName = "";
    private String computerName = "";
    private String autoCorrectPolicy = "";
    /**
     * downloadFormat has no initializer, unlike the fields around it, so getDownloadFormat returns
     * null until setDownloadFormat is called.
     */
    private String downloadFormat;
    private String platform = "";
    private String sshPort = "";
    private String topology = "";
    /**
     * faultUser and faultUserMode are public, so code can read or write them directly or through
     * getFaultUser/setFaultUser and getFaultUserMode/setFaultUserMode, and both routes reach the
     * same field. A fresh instance holds "NA" and "0".
     */
    public String faultUser = "NA";
    public String faultUserMode = "0";
    /**
     * From awsInstanceId through hostIpAddress no field has an initializer, so each getter in that
     * group returns null until its setter is called.
     */
    private String awsInstanceId;
    private String awsAccessKeyId;
    private String awsSecretAccessKey;
    private String awsRegion;
    private String linuxTerminationMode;
    private String linuxOffset;
    private String portList;
    private String protocol;
    private String ipMode;
    private String hostIpAddress;
    /**
     * In a comma-separated declaration each name without its own initializer starts as null, so
     * ntp, offset and memVal all start as null.
     */
    private String ntp, offset, memVal;
    /**
     * directory, workers, blockSize and blockCount also start as null. Being strings, a value such
     * as "4" for workers is stored as text and never checked as a number here.
     */
    private String directory, workers, blockSize, blockCount;
    /**
     * faultMode and configureFaultTime start as null, so their getters return null until set.
     */
    private String faultMode;
    private String configureFaultTime;
    /**
     * The three ForTable fields start as null and are independent of connType, faultType and
     * faultStatus: setting one leaves the matching ForTable field unchanged, and the reverse also
     * holds.
     */
    private String connectionTypeForTable;//used to display the value in table
    private String faultTypeForTable;//used to display the value in table
    private String faultStatusForTable;//used to display the value in table
    /**
     * passphrase, the two key-file paths, proxyIP, proxyUser and proxyPass start as the text "NA"
     * rather than null or "", so a fresh instance reports "NA" for each.
     */
    private String passphrase = "NA";
    private String privateKeyFilePath = "NA";
    private String publicKeyFilePath = "NA";
    private String proxyIP = "NA";
    /**
     * proxyPort starts as the text "3128". setProxyPort replaces it with any string, empty or null
     * included, without a numeric check.
     */
    private String proxyPort = "3128";
    private String proxyUser = "NA";
    private String proxyPass = "NA";
    /**
     * scenarioHavocDelay, havocDelayType and delayUnit start as empty strings. The delay and its
     * unit are separate fields, so a delay such as "5" is paired with whatever delayUnit holds.
     */
    private String scenarioHavocDelay = "";
    private String havocDelayType = "";
    private String delayUnit = "";
    /**
     * icon starts as an empty string, so getIcon returns "" until set.
     */
    private String icon = "";
    /**
     * isParentRow is a primitive boolean, so it can never be null and starts false. Two accessor
     * pairs read and write it: isParentRow/setParentRow and isIsParentRow/setIsParentRow.
     */
    private boolean isParentRow = false;
    /**
     * index has no initializer and is text, not a number, so getIndex returns null until set and
     * "10" would sort before "9" if compared as strings.
     */
    private String index;
    /**
     * nsExecutionDetails has no initializer, unlike the gcp and azure fields below it, so it
     * starts as null.
     */
    private String nsExecutionDetails;
    private String gcpaccount = "";
    private String gcpInstance = "";
    private String gcpproject = "";
    private String azureSubscription = "";
    private String azureTenatId = "";
    private String azureUser = "";
    /**
     * dockerFilePathCmd starts as the file path "/var/run/docker.sock" and machineInfo starts as
     * "linux", so both report a non-empty value before any setter runs.
     */
    private String dockerFilePathCmd = "/var/run/docker.sock";
    private String machineInfo = "linux";
    /**
     * containerId, containerDisplayName, kubernatePods and kubernateNodes start as empty strings.
     */
    private String containerId = "";
    private String containerDisplayName = "";
    private String kubernatePods = "";
    private String kubernateNodes = "";
    /**
     * randomStart, randomEnd, successPct and conncetionOnEnv start as empty strings and are held
     * as text. The start and end values are two separate fields with no link between them in this
     * class.
     */
    private String randomStart = "";
    private String randomEnd = "";
    private String successPct = "";
    private String conncetionOnEnv = "";
    /**
     * killApplicationVia is public and starts as "0". The getter and setter below are a second
     * route to the same field.
     */
    public String killApplicationVia = "0";

    /**
     * Returns whatever was last stored, either through setKillApplicationVia or through a direct
     * write to the public field.
     */
    public String getKillApplicationVia() {
        return killApplicationVia;
    }

    public void setKillApplicationVia(String killApplicationVia) {
        this.killApplicationVia = killApplicationVia;
    }
    /**
     * exitCodeMode is public and starts as "1". Its place between methods does not change when it
     * is set: Java runs every field initializer in textual order during construction, before any
     * method can be called on the instance.
     */
    public String exitCodeMode  = "1";

    public String getExitCodeMode() {
        return exitCodeMode;
    }

    public void setExitCodeMode(String exitCodeMode) {
        this.exitCodeMode = exitCodeMode;
    }
    /**
     * iBMMQPort starts as the text "1414" and iBMMQMode as "1". The other iBMMQ fields below start
     * empty. The accessors for this group keep the field's lower-case first letter after get and
     * set, as in getiBMMQPort.
     */
    private String iBMMQPort = "1414";
    private String iBMMQMode = "1";
    private String iBMMQChannel = "";
    private String iBMMQQueueManager = "";
    private String iBMMQQueue = "";
    /**
     * fileUploadMode starts as "0". jMSMeassageFileName and imbAppName start as empty strings.
     */
    private String fileUploadMode = "0";
    private String jMSMeassageFileName = "";
    private String imbAppName = "";
    /**
     * stTimeStamp and etTimeStamp are primitive longs, so they start at 0 and are never null. The
     * class records no unit for them, and a caller sees 0 when no timestamp was set.
     */
    private long stTimeStamp = 0;
    private long etTimeStamp = 0;
    /**
     * processName, kubeClusterName and kubeNameSpaceName start as empty strings.
     */
    private String processName = "";
    private String kubeClusterName = "";
    private String kubeNameSpaceName = "";
    /**
     * kubeFilterData has no initializer, so unlike the two kube fields above it starts as null.
     */
    private String kubeFilterData;
    //application havoc
    private String applicationBtName, applicationBtURL = "";
    /**
     * applicationImpact and appilactionOperation have no initializer and start as null.
     */
    private String applicationImpact;
    private String appilactionOperation;
    /**
     * None of the names declared here or on the next line has an initializer, so all nine start as
     * null.
     */
    private String applicationMode, applicationDelay, applicationException, apllicationProtocol, applicationIntegrationPoint;
    private String applicationHost, applicationPort, applicationMethodName, instanceName;
    /**
     * isApplicationHavoc is a boxed Boolean, so it starts as null, not false. Unboxing
     * getIsApplicationHavoc() into a boolean, for example in an if condition, throws
     * NullPointerException until setIsApplicationHavoc stores a value.
     */
    private Boolean isApplicationHavoc;
    /**
     * applicationMemoryLeakValue and applicationThreadLeakValue start as null and hold text. Any
     * amount they carry is not parsed here.
     */
    private String applicationMemoryLeakValue;
    private String applicationThreadLeakValue;
    /**
     * havocInjectedOn and the three selection-mode fields start as null.
     */
    private String havocInjectedOn, btSelectionMode, ipSelectionMode, methodSelectionMode;

    /**
     * Returns null on a fresh instance, because applicationThreadLeakValue has no initializer.
     */
    public String getApplicationThreadLeakValue() {
        return applicationThreadLeakValue;
    }

    public void setApplicationThreadLeakValue(String applicationThreadLeakValue) {
        this.applicationThreadLeakValue = applicationThreadLeakValue;
    }

    //JMS Havoc
    private String jmsTopic = "", jmsMessageKey = "", jmsHeaderKey = "", jmsHeaderVal = "", jmsSSLMode = "", jmsSSHUser = "", jmsSSHPwd = "", jmsMech = "", jmsCiphers = "", jmsKeyFile = "", jmsPwd = "", certFile = "", trustedCA = "", jmsCRL = "", jmsMessageFile = "", jmsMessage = "", saslUser = "", saslPwd = "", saslMech = "", messageDelayTime = "";
    /**
     * tibcoMode starts as "0", so getTibcoMode returns "0" until set.
     */
    private String tibcoMode = "0";
    /**
     * These four fields are public with no initializer, so they start as null and can be changed
     * directly or through the accessors that follow.
     */
    public String killApplication,latencyInSec,methodEntryOrExit,methodFQM;

    /**
     * killApplication is a separate field from killApplicationVia, so setting one leaves the other
     * as it was.
     */
    public String getKillApplication() {
        return killApplication;
    }

    public void setKillApplication(String killApplication) {
        this.killApplication = killApplication;
    }

    /**
     * latencyInSec is separate from networkLatency and the latency range fields, and this class
     * keeps no link between them.
     */
    public String getLatencyInSec() {
        return latencyInSec;
    }

    public void setLatencyInSec(String latencyInSec) {
        this.latencyInSec = latencyInSec;
    }

    public String getMethodEntryOrExit() {
        return methodEntryOrExit;
    }

    public void setMethodEntryOrExit(String methodEntryOrExit) {
        this.methodEntryOrExit = methodEntryOrExit;
    }

    /**
     * Returns null until methodFQM is set, either through setMethodFQM or by writing the public
     * field.
     */
    public String getMethodFQM() {
        return methodFQM;
    }

    public void setMethodFQM(String methodFQM) {
        this.methodFQM = methodFQM;
    }
    /**
     * customExitCode is public and starts as "0". It is a separate field from exitCodeMode, which
     * starts as "1".
     */
    public String customExitCode = "0";

    public String getCustomExitCode() {
        return customExitCode;
    }

    public void setCustomExitCode(String customExitCode) {
        this.customExitCode = customExitCode;
    }
    
    /**
     * Returns the stored text exactly as given: "50" stays the string "50", and any parsing into a
     * number is left to the caller.
     */
    public String getSuccessPct() {
        return successPct;
    }

    public void setSuccessPct(String successPct) {
        this.successPct = successPct;
    }

    /**
     * Returns "" on a fresh instance. The accessor names keep the field's spelling exactly.
     */
    public String getConncetionOnEnv() {
        return conncetionOnEnv;
    }

    public void setConncetionOnEnv(String conncetionOnEnv) {
        this.conncetionOnEnv = conncetionOnEnv;
    }

    public String getTibcoMode() {
        return tibcoMode;
    }

    public void setTibcoMode(String tibcoMode) {
        this.tibcoMode = tibcoMode;
    }

    /**
     * messageDelayTime starts as "" and holds text, so a delay of "200" is never turned into a
     * number here.
     */
    public String getMessageDelayTime() {
        return messageDelayTime;
    }

    public void setMessageDelayTime(String messageDelayTime) {
        this.messageDelayTime = messageDelayTime;
    }

    /**
     * The sasl fields start as "" and have no link to the jms credential fields, so each group is
     * set on its own.
     */
    public String getSaslUser() {
        return saslUser;
    }

    public void setSaslUser(String saslUser) {
        this.saslUser = saslUser;
    }

    public String getSaslPwd() {
        return saslPwd;
    }

    public void setSaslPwd(String saslPwd) {
        this.saslPwd = saslPwd;
    }

    public String getSaslMech() {
        return saslMech;
    }

    public void setSaslMech(String saslMech) {
        this.saslMech = saslMech;
    }

    public String getJmsTopic() {
        return jmsTopic;
    }

    public void setJmsTopic(String jmsTopic) {
        this.jmsTopic = jmsTopic;
    }

    /**
     * isParentRow() and isIsParentRow() read the same field, and setParentRow and setIsParentRow
     * both write it. Either pair can be used, and the last write wins.
     */
    public boolean isParentRow() {
        return isParentRow;
    }

    /**
     * Stores the flag in the field shared with setIsParentRow.
     */
    public void setParentRow(boolean isParentRow) {
        this.isParentRow = isParentRow;
    }

    public String getJmsMessageKey() {
        return jmsMessageKey;
    }

    public void setJmsMessageKey(String jmsMessageKey) {
        this.jmsMessageKey = jmsMessageKey;
    }

    public String getJmsHeaderKey() {
        return jmsHeaderKey;
    }

    public void setJmsHeaderKey(String jmsHeaderKey) {
        this.jmsHeaderKey = jmsHeaderKey;
    }

    public String getJmsHeaderVal() {
        return jmsHeaderVal;
    }

    public void setJmsHeaderVal(String jmsHeaderVal) {
        this.jmsHeaderVal = jmsHeaderVal;
    }

    public String getJmsSSLMode() {
        return jmsSSLMode;
    }

    public void setJmsSSLMode(String jmsSSLMode) {
        this.jmsSSLMode = jmsSSLMode;
    }

    public String getJmsSSHUser() {
        return jmsSSHUser;
    }

    public void setJmsSSHUser(String jmsSSHUser) {
        this.jmsSSHUser = jmsSSHUser;
    }

    public String getJmsSSHPwd() {
        return jmsSSHPwd;
    }

    public void setJmsSSHPwd(String jmsSSHPwd) {
        this.jmsSSHPwd = jmsSSHPwd;
    }

    public String getJmsMech() {
        return jmsMech;
    }

    public void setJmsMech(String jmsMech) {
        this.jmsMech = jmsMech;
    }

    public String getJmsCiphers() {
        return jmsCiphers;
    }

    public void setJmsCiphers(String jmsCiphers) {
        this.jmsCiphers = jmsCiphers;
    }

    public String getJmsKeyFile() {
        return jmsKeyFile;
    }

    public void setJmsKeyFile(String jmsKeyFile) {
        this.jmsKeyFile = jmsKeyFile;
    }

    public String getJmsPwd() {
        return jmsPwd;
    }

    public void setJmsPwd(String jmsPwd) {
        this.jmsPwd = jmsPwd;
    }

    public String getCertFile() {
        return certFile;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }

    public String getTrustedCA() {
        return trustedCA;
    }

    public void setTrustedCA(String trustedCA) {
        this.trustedCA = trustedCA;
    }

    public String getJmsCRL() {
        return jmsCRL;
    }

    public void setJmsCRL(String jmsCRL) {
        this.jmsCRL = jmsCRL;
    }

    public String getJmsMessageFile() {
        return jmsMessageFile;
    }

    public void setJmsMessageFile(String jmsMessageFile) {
        this.jmsMessageFile = jmsMessageFile;
    }

    public String getJmsMessage() {
        return jmsMessage;
    }

    public void setJmsMessage(String jmsMessage) {
        this.jmsMessage = jmsMessage;
    }

    /**
     * Returns the boxed value, which is null until setIsApplicationHavoc is called.
     */
    public Boolean getIsApplicationHavoc() {
        return isApplicationHavoc;
    }

    /**
     * Accepts null as well as true or false, since the parameter is a boxed Boolean.
     */
    public void setIsApplicationHavoc(Boolean isApplicationHavoc) {
        this.isApplicationHavoc = isApplicationHavoc;
    }

    public String getApplicationMemoryLeakValue() {
        return applicationMemoryLeakValue;
    }

    public void setApplicationMemoryLeakValue(String applicationMemoryLeakValue) {
        this.applicationMemoryLeakValue = applicationMemoryLeakValue;
    }

    public String getApplicationBtName() {
        return applicationBtName;
    }

    public void setApplicationBtName(String applicationBtName) {
        this.applicationBtName = applicationBtName;
    }

    /**
     * Returns "" on a fresh instance, while getApplicationBtName returns null, because only
     * applicationBtURL was initialized in their shared declaration.
     */
    public String getApplicationBtURL() {
        return applicationBtURL;
    }

    public void setApplicationBtURL(String applicationBtURL) {
        this.applicationBtURL = applicationBtURL;
    }

    public String getApplicationImpact() {
        return applicationImpact;
    }

    public void setApplicationImpact(String applicationImpact) {
        this.applicationImpact = applicationImpact;
    }

    public String getAppilactionOperation() {
        return appilactionOperation;
    }

    public void setAppilactionOperation(String appilactionOperation) {
        this.appilactionOperation = appilactionOperation;
    }

    public String getApplicationMode() {
        return applicationMode;
    }

    public void setApplicationMode(String applicationMode) {
        this.applicationMode = applicationMode;
    }

    public String getApplicationDelay() {
        return applicationDelay;
    }

    public void setApplicationDelay(String applicationDelay) {
        this.applicationDelay = applicationDelay;
    }

    public String getApplicationException() {
        return applicationException;
    }

    public void setApplicationException(String applicationException) {
        this.applicationException = applicationException;
    }

    public String getApllicationProtocol() {
        return apllicationProtocol;
    }

    public void setApllicationProtocol(String apllicationProtocol) {
        this.apllicationProtocol = apllicationProtocol;
    }

    public String getApplicationIntegrationPoint() {
        return applicationIntegrationPoint;
    }

    public void setApplicationIntegrationPoint(String applicationIntegrationPoint) {
        this.applicationIntegrationPoint = applicationIntegrationPoint;
    }

    public String getApplicationHost() {
        return applicationHost;
    }

    public void setApplicationHost(String applicationHost) {
        this.applicationHost = applicationHost;
    }

    public String getApplicationPort() {
        return applicationPort;
    }

    public void setApplicationPort(String applicationPort) {
        this.applicationPort = applicationPort;
    }

    public String getApplicationMethodName() {
        return applicationMethodName;
    }

    public void setApplicationMethodName(String applicationMethodName) {
        this.applicationMethodName = applicationMethodName;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public String getKubeClusterName() {
        return kubeClusterName;
    }

    public void setKubeClusterName(String kubeClusterName) {
        this.kubeClusterName = kubeClusterName;
    }

    public String getKubeNameSpaceName() {
        return kubeNameSpaceName;
    }

    public void setKubeNameSpaceName(String kubeNameSpaceName) {
        this.kubeNameSpaceName = kubeNameSpaceName;
    }

    public String getKubeFilterData() {
        return kubeFilterData;
    }

    public void setKubeFilterData(String kubeFilterData) {
        this.kubeFilterData = kubeFilterData;
    }

    /**
     * Returns "1414" on a fresh instance. setiBMMQPort can replace it with any string.
     */
    public String getiBMMQPort() {
        return iBMMQPort;
    }

    public void setiBMMQPort(String iBMMQPort) {
        this.iBMMQPort = iBMMQPort;
    }

    /**
     * Returns "1" until setiBMMQMode stores another value.
     */
    public String getiBMMQMode() {
        return iBMMQMode;
    }

    public void setiBMMQMode(String iBMMQMode) {
        this.iBMMQMode = iBMMQMode;
    }

    public String getiBMMQChannel() {
        return iBMMQChannel;
    }

    public void setiBMMQChannel(String iBMMQChannel) {
        this.iBMMQChannel = iBMMQChannel;
    }

    public String getiBMMQQueueManager() {
        return iBMMQQueueManager;
    }

    public void setiBMMQQueueManager(String iBMMQQueueManager) {
        this.iBMMQQueueManager = iBMMQQueueManager;
    }

    public String getiBMMQQueue() {
        return iBMMQQueue;
    }

    public void setiBMMQQueue(String iBMMQQueue) {
        this.iBMMQQueue = iBMMQQueue;
    }

    public String getFileUploadMode() {
        return fileUploadMode;
    }

    public void setFileUploadMode(String fileUploadMode) {
        this.fileUploadMode = fileUploadMode;
    }

    /**
     * Returns "" on a fresh instance, since jMSMeassageFileName is initialized empty.
     */
    public String getjMSMeassageFileName() {
        return jMSMeassageFileName;
    }

    public void setjMSMeassageFileName(String jMSMeassageFileName) {
        this.jMSMeassageFileName = jMSMeassageFileName;
    }

    public String getKubernatePods() {
        return kubernatePods;
    }

    public void setKubernatePods(String kubernatePods) {
        this.kubernatePods = kubernatePods;
    }

    public String getKubernateNodes() {
        return kubernateNodes;
    }

    public void setKubernateNodes(String kubernateNodes) {
        this.kubernateNodes = kubernateNodes;
    }

    public String getAzureUser() {
        return azureUser;
    }

    public void setAzureUser(String azureUser) {
        this.azureUser = azureUser;
    }

    public String getAzureSubscription() {
        return azureSubscription;
    }

    public void setAzureSubscription(String azureSubscription) {
        this.azureSubscription = azureSubscription;
    }

    public String getAzureTenatId() {
        return azureTenatId;
    }

    public void setAzureTenatId(String azureTenatId) {
        this.azureTenatId = azureTenatId;
    }

    public String getGcpaccount() {
        return gcpaccount;
    }

    public void setGcpaccount(String gcpaccount) {
        this.gcpaccount = gcpaccount;
    }

    public String getGcpInstance() {
        return gcpInstance;
    }

    public void setGcpInstance(String gcpInstance) {
        this.gcpInstance = gcpInstance;
    }

    public String getGcpproject() {
        return gcpproject;
    }

    public void setGcpproject(String gcpproject) {
        this.gcpproject = gcpproject;
    }

    /**
     * Returns null until setNsExecutionDetails is called.
     */
    public String getNsExecutionDetails() {
        return nsExecutionDetails;
    }

    public void setNsExecutionDetails(String nsExecutionDetails) {
        this.nsExecutionDetails = nsExecutionDetails;
    }

    /**
     * Returns the stored text or null. The class never derives or changes the index itself.
     */
    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * A second getter for isParentRow. It gives the same result as isParentRow().
     */
    public boolean isIsParentRow() {
        return isParentRow;
    }

    /**
     * Writes the same field as setParentRow.
     */
    public void setIsParentRow(boolean isParentRow) {
        this.isParentRow = isParentRow;
    }

    /**
     * Returns "" until an icon value is set.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScenarioHavocDelay() {
        return scenarioHavocDelay;
    }

    public void setScenarioHavocDelay(String scenarioHavocDelay) {
        this.scenarioHavocDelay = scenarioHavocDelay;
    }

    public String getHavocDelayType() {
        return havocDelayType;
    }

    public void setHavocDelayType(String havocDelayType) {
        this.havocDelayType = havocDelayType;
    }

    public String getDelayUnit() {
        return delayUnit;
    }

    public void setDelayUnit(String delayUnit) {
        this.delayUnit = delayUnit;
    }

    /**
     * Returns "NA" until setPassphrase stores another value.
     */
    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public String getPrivateKeyFilePath() {
        return privateKeyFilePath;
    }

    public void setPrivateKeyFilePath(String privateKeyFilePath) {
        this.privateKeyFilePath = privateKeyFilePath;
    }

    public String getPublicKeyFilePath() {
        return publicKeyFilePath;
    }

    public void setPublicKeyFilePath(String publicKeyFilePath) {
        this.publicKeyFilePath = publicKeyFilePath;
    }

    /**
     * Returns "NA" until setProxyIP is called.
     */
    public String getProxyIP() {
        return proxyIP;
    }
    /* proxy */

    public void setProxyIP(String proxyIP) {
        this.proxyIP = proxyIP;
    }

    /**
     * Returns "3128" until setProxyPort replaces it.
     */
    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyUser() {
        return proxyUser;
    }

    public void setProxyUser(String proxyUser) {
        this.proxyUser = proxyUser;
    }

    public String getProxyPass() {
        return proxyPass;
    }

    public void setProxyPass(String proxyPass) {
        this.proxyPass = proxyPass;
    }

    /**
     * Returns null until set. The value is not computed from faultStatus, so the two can hold
     * different text.
     */
    public String getFaultStatusForTable() {
        return faultStatusForTable;
    }

    public void setFaultStatusForTable(String faultStatusForTable) {
        this.faultStatusForTable = faultStatusForTable;
    }

    public String getFaultTypeForTable() {
        return faultTypeForTable;
    }

    public void setFaultTypeForTable(String faultTypeForTable) {
        this.faultTypeForTable = faultTypeForTable;
    }

    public String getConnectionTypeForTable() {
        return connectionTypeForTable;
    }

    public void setConnectionTypeForTable(String connectionTypeForTable) {
        this.connectionTypeForTable = connectionTypeForTable;
    }

    /**
     * Returns null until setConfigureFaultTime is called.
     */
    public String getConfigureFaultTime() {
        return configureFaultTime;
    }

    public void setConfigureFaultTime(String configureFaultTime) {
        this.configureFaultTime = configureFaultTime;
    }

    public String getLinuxOffset() {
        return linuxOffset;
    }

    public void setLinuxOffset(String linuxOffset) {
        this.linuxOffset = linuxOffset;
    }

    public String getFaultMode() {
        return faultMode;
    }

    public void setFaultMode(String faultMode) {
        this.faultMode = faultMode;
    }

    /**
     * Returns null until set, because ntp was declared without an initializer.
     */
    public String getNtp() {
        return ntp;
    }

    public void setNtp(String ntp) {
        this.ntp = ntp;
    }

    /**
     * offset is a separate field from linuxOffset, and both start as null.
     */
    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getMemVal() {
        return memVal;
    }

    public void setMemVal(String memVal) {
        this.memVal = memVal;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getWorkers() {
        return workers;
    }

    public void setWorkers(String workers) {
        this.workers = workers;
    }

    public String getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(String blockSize) {
        this.blockSize = blockSize;
    }

    public String getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(String blockCount) {
        this.blockCount = blockCount;
    }

    public String getPortList() {
        return portList;
    }

    public void setPortList(String portList) {
        this.portList = portList;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getIpMode() {
        return ipMode;
    }

    public void setIpMode(String ipMode) {
        this.ipMode = ipMode;
    }

    public String getHostIpAddress() {
        return hostIpAddress;
    }

    public void setHostIpAddress(String hostIpAddress) {
        this.hostIpAddress = hostIpAddress;
    }

    public String getLinuxTerminationMode() {
        return linuxTerminationMode;
    }

    public void setLinuxTerminationMode(String linuxTerminationMode) {
        this.linuxTerminationMode = linuxTerminationMode;
    }

    /**
     * Returns null until set. The aws getters below also start as null and return the stored text
     * unchanged.
     */
    public String getAwsInstanceId() {
        return awsInstanceId;
    }

    public void setAwsInstanceId(String awsInstanceId) {
        this.awsInstanceId = awsInstanceId;
    }

    public String getAwsAccessKeyId() {
        return awsAccessKeyId;
    }

    public void setAwsAccessKeyId(String awsAccessKeyId) {
        this.awsAccessKeyId = awsAccessKeyId;
    }

    public String getAwsSecretAccessKey() {
        return awsSecretAccessKey;
    }

    public void setAwsSecretAccessKey(String awsSecretAccessKey) {
        this.awsSecretAccessKey = awsSecretAccessKey;
    }

    public String getAwsRegion() {
        return awsRegion;
    }

    public void setAwsRegion(String awsRegion) {
        this.awsRegion = awsRegion;
    }

    /**
     * Returns the public field's current value, "NA" by default, whether it was last written by
     * setFaultUser or directly.
     */
    public String getFaultUser() {
        return faultUser;
    }

    public void setFaultUser(String faultUser) {
        this.faultUser = faultUser;
    }

    /**
     * Returns "0" on a fresh instance.
     */
    public String getFaultUserMode() {
        return faultUserMode;
    }

    public void setFaultUserMode(String faultUserMode) {
        this.faultUserMode = faultUserMode;
    }

    public String getTopology() {
        return topology;
    }

    public void setTopology(String topology) {
        this.topology = topology;
    }

    /**
     * sshPort starts as "" and has no numeric default, unlike proxyPort.
     */
    public String getSshPort() {
        return sshPort;
    }

    public void setSshPort(String sshPort) {
        this.sshPort = sshPort;
    }

    public String getSshUser() {
        return sshUser;
    }

    public void setSshUser(String sshUser) {
        this.sshUser = sshUser;
    }

    public String getSshPass() {
        return sshPass;
    }

    public void setSshPass(String sshPass) {
        this.sshPass = sshPass;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * childId, parentId and uniqueId are plain strings that start as "". This class keeps no
     * reference between rows, so any parent and child link exists only through the text values the
     * caller stores.
     */
    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    /**
     * Returns "" on a fresh instance, since faultId is initialized empty.
     */
    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    /**
     * Returns null unless setDownloadFormat has been called.
     */
    public String getDownloadFormat() {
        return downloadFormat;
    }

    public void setDownloadFormat(String downloadFormat) {
        this.downloadFormat = downloadFormat;
    }

    /**
     * Returns "" until an autoCorrectPolicy value is set.
     */
    public String getAutoCorrectPolicy() {
        return autoCorrectPolicy;
    }

    public void setAutoCorrectPolicy(String autoCorrectPolicy) {
        this.autoCorrectPolicy = autoCorrectPolicy;
    }

    /**
     * faultEndTime is text. This class does not relate it to etTimeStamp, which is a long.
     */
    public String getFaultEndTime() {
        return faultEndTime;
    }

    public void setFaultEndTime(String faultEndTime) {
        this.faultEndTime = faultEndTime;
    }

    public String getMemoryPartition() {
        return memoryPartition;
    }

    public void setMemoryPartition(String memoryPartition) {
        this.memoryPartition = memoryPartition;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getTrNum() {
        return trNum;
    }

    public void setTrNum(String trNum) {
        this.trNum = trNum;
    }

    public String getPartition() {
        return partition;
    }

    public void setPartition(String partition) {
        this.partition = partition;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTimeMode() {
        return timeMode;
    }

    public void setTimeMode(String timeMode) {
        this.timeMode = timeMode;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    /**
     * dateTime, startDate and endDate are separate string fields with no format imposed by this
     * class.
     */
    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * duration is text, so a value such as "60" carries no unit here.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getFaultDetails() {
        return faultDetails;
    }

    public void setFaultDetails(String faultDetails) {
        this.faultDetails = faultDetails;
    }

    /**
     * Returns the raw faultStatus value, independent of getFaultStatusForTable.
     */
    public String getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getFaultOutput() {
        return faultOutput;
    }

    public void setFaultOutput(String faultOutput) {
        this.faultOutput = faultOutput;
    }
    //Fault Details

    public String getRampUp() {
        return rampUp;
    }

    public void setRampUp(String rampUp) {
        this.rampUp = rampUp;
    }

    /**
     * rampUp, rampDown and stability are each "" by default and stored as given.
     */
    public String getRampDown() {
        return rampDown;
    }

    public void setRampDown(String rampDown) {
        this.rampDown = rampDown;
    }

    public String getStability() {
        return stability;
    }

    public void setStability(String stability) {
        this.stability = stability;
    }

    /**
     * Returns the text set by setCpuLoadValue, "" by default. cpuLoadType is held in a separate
     * field.
     */
    public String getCpuLoadValue() {
        return cpuLoadValue;
    }

    public void setCpuLoadValue(String cpuLoadValue) {
        this.cpuLoadValue = cpuLoadValue;
    }

    public String getFillUpDiskValue() {
        return fillUpDiskValue;
    }

    public void setFillUpDiskValue(String fillUpDiskValue) {
        this.fillUpDiskValue = fillUpDiskValue;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getProcessValue() {
        return processValue;
    }

    public void setProcessValue(String processValue) {
        this.processValue = processValue;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getPacketLoss() {
        return packetLoss;
    }

    public void setPacketLoss(String packetLoss) {
        this.packetLoss = packetLoss;
    }

    public String getLatencyType() {
        return latencyType;
    }

    public void setLatencyType(String latencyType) {
        this.latencyType = latencyType;
    }

    public String getLatencyStartRange() {
        return latencyStartRange;
    }

    public void setLatencyStartRange(String latencyStartRange) {
        this.latencyStartRange = latencyStartRange;
    }

    public String getLatencyEndRange() {
        return latencyEndRange;
    }

    public void setLatencyEndRange(String latencyEndRange) {
        this.latencyEndRange = latencyEndRange;
    }

    /**
     * Returns "" until set. It is separate from networkLossValue and packetLoss, which this class
     * never reconciles.
     */
    public String getNetworkCorruptionValue() {
        return networkCorruptionValue;
    }

    public void setNetworkCorruptionValue(String networkCorruptionValue) {
        this.networkCorruptionValue = networkCorruptionValue;
    }

    /**
     * Accessors for the sT fields keep the field's lower-case first letter after get and set, as
     * in getsTResourceGrpName.
     */
    public String getsTResourceGrpName() {
        return sTResourceGrpName;
    }

    public void setsTResourceGrpName(String sTResourceGrpName) {
        this.sTResourceGrpName = sTResourceGrpName;
    }

    public String getsTUserName() {
        return sTUserName;
    }

    public void setsTUserName(String sTUserName) {
        this.sTUserName = sTUserName;
    }

    public String getsTPass() {
        return sTPass;
    }

    public void setsTPass(String sTPass) {
        this.sTPass = sTPass;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPreset() {
        return preset;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCpuLoadType() {
        return cpuLoadType;
    }

    public void setCpuLoadType(String cpuLoadType) {
        this.cpuLoadType = cpuLoadType;
    }

    public String getNetworkLossValue() {
        return networkLossValue;
    }

    public void setNetworkLossValue(String networkLossValue) {
        this.networkLossValue = networkLossValue;
    }

    public String getNetworkLatency() {
        return networkLatency;
    }

    public void setNetworkLatency(String networkLatency) {
        this.networkLatency = networkLatency;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getComputerName() {
        return computerName;
    }

    public void setComputerName(String computerName) {
        this.computerName = computerName;
    }

    /**
     * Returns "/var/run/docker.sock" until setDockerFilePathCmd replaces it.
     */
    public String getDockerFilePathCmd() {
        return dockerFilePathCmd;
    }

    public void setDockerFilePathCmd(String dockerFilePathCmd) {
        this.dockerFilePathCmd = dockerFilePathCmd;
    }

    /**
     * Returns "linux" on a fresh instance.
     */
    public String getMachineInfo() {
        return machineInfo;
    }

    public void setMachineInfo(String machineInfo) {
        this.machineInfo = machineInfo;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerDisplayName() {
        return containerDisplayName;
    }

    public void setContainerDisplayName(String containerDisplayName) {
        this.containerDisplayName = containerDisplayName;
    }

    /**
     * Returns "" until set. It is compared against nothing here, randomEnd included.
     */
    public String getRandomStart() {
        return randomStart;
    }

    public void setRandomStart(String randomStart) {
        this.randomStart = randomStart;
    }

    public String getRandomEnd() {
        return randomEnd;
    }

    public void setRandomEnd(String randomEnd) {
        this.randomEnd = randomEnd;
    }

    public String getImbAppName() {
        return imbAppName;
    }

    public void setImbAppName(String imbAppName) {
        this.imbAppName = imbAppName;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * Returns 0 until setStTimeStamp is called, since the field is a primitive long.
     */
    public long getStTimeStamp() {
        return stTimeStamp;
    }

    public void setStTimeStamp(long stTimeStamp) {
        this.stTimeStamp = stTimeStamp;
    }

    /**
     * Returns 0 until setEtTimeStamp is called. No ordering against stTimeStamp is enforced.
     */
    public long getEtTimeStamp() {
        return etTimeStamp;
    }

    public void setEtTimeStamp(long etTimeStamp) {
        this.etTimeStamp = etTimeStamp;
    }

    /**
     * Returns null until set, because havocInjectedOn was declared without an initializer.
     */
    public String getHavocInjectedOn() {
        return havocInjectedOn;
    }

    public void setHavocInjectedOn(String havocInjectedOn) {
        this.havocInjectedOn = havocInjectedOn;
    }

    public String getBtSelectionMode() {
        return btSelectionMode;
    }

    public void setBtSelectionMode(String btSelectionMode) {
        this.btSelectionMode = btSelectionMode;
    }

    public String getIpSelectionMode() {
        return ipSelectionMode;
    }

    public void setIpSelectionMode(String ipSelectionMode) {
        this.ipSelectionMode = ipSelectionMode;
    }

    public String getMethodSelectionMode() {
        return methodSelectionMode;
    }

    /**
     * Stores the value as given, with no check against btSelectionMode or ipSelectionMode.
     */
    public void setMethodSelectionMode(String methodSelectionMode) {
        this.methodSelectionMode = methodSelectionMode;
    }
}
