/*
 * Value object for one thread-dump request: where to take dumps (topology, tier, server,
 * instances), how many samples to take at what interval, the timeout, and the rule name, alert id
 * and action request type it carries. Equality compares every field except testRun, so two
 * requests that differ only in test run are equal.
 */
package com.dorrerio.gui.server.TD;

import java.util.Arrays;

public class AlertTDRequestModel
{
  private String tierName;
  private String serverName;
  /**
   * The setter stores the array reference as given; equals compares it element by element.
   */
  private String[] instanceName;
  private int noOfSamples;
  private long sampleInterval;
  private int timeout;
  /**
   * The only field that equals leaves out.
   */
  private String testRun;
  private String topologyName;
  private String ruleName;
  
  private String instanceKey;
  private byte actionRequestType;
  private long alertID;
  
  public String getTopologyName()
  {
    return topologyName;
  }

  public void setTopologyName(String topologyName)
  {
    this.topologyName = topologyName;
  }
  
  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
  
  
  public String getTierName()
  {
    return tierName;
  }

  public void setTierName(String tierName)
  {
    this.tierName = tierName;
  }

  public String getServerName()
  {
    return serverName;
  }

  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }

  public String[] getInstanceName()
  {
    return instanceName;
  }

  public void setInstanceName(String[] instanceName)
  {
    this.instanceName = instanceName;
  }

  public int getNoOfSamples()
  {
    return noOfSamples;
  }

  public void setNoOfSamples(int noOfSamples)
  {
    this.noOfSamples = noOfSamples;
  }

  public long getSampleInterval()
  {
    return sampleInterval;
  }

  public void setSampleInterval(long sampleInterval)
  {
    this.sampleInterval = sampleInterval;
  }
  
  public String getRuleName()
  {
    return ruleName;
  }
  
  public int getTimeout()
  {
    return timeout;
  }

  public void setTimeout(int timeout)
  {
    this.timeout = timeout;
  }

  public void setRuleName(String ruleName)
  {
    this.ruleName = ruleName;
  }
  
  public String getInstanceKey()
  {
    return instanceKey;
  }

  public void setInstanceKey(String instanceKey)
  {
    this.instanceKey = instanceKey;
  }

  public byte getActionRequestType()
  {
    return actionRequestType;
  }

  public void setActionRequestType(byte actionRequestType)
  {
    this.actionRequestType = actionRequestType;
  }
  
  public long getAlertID()
  {
    return alertID;
  }

  public void setAlertID(long alertID)
  {
    this.alertID = alertID;
  }
  
  

  //constant hash, equality is decided by equals
  @Override
  public int hashCode()
  {
    // Every instance hashes to 5, which keeps hashCode consistent with equals however the fields
    // change. It also puts all requests in one bucket of a hash collection, so lookups fall back
    // to equals comparisons.
    return 5;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
        
    if (obj == null)
      return false;
    
    // Comparing classes, rather than using instanceof, means a subclass instance never equals an
    // AlertTDRequestModel.
    if (getClass() != obj.getClass())
        return false;
      
    AlertTDRequestModel other = (AlertTDRequestModel) obj;
    
    if(actionRequestType != other.actionRequestType)
      return false;
    
    if(alertID != other.alertID)
      return false;
    
    // Null-safe string comparison: two nulls are equal, and null against non-null is not. The same
    // pattern repeats for ruleName, serverName, tierName and topologyName.
    if (instanceKey == null)
    {
      if (other.instanceKey != null)
          return false;
    } 
    else if (!instanceKey.equals(other.instanceKey))
        return false;
    
    // Arrays.equals treats two null arrays as equal and compares elements in order, so {a,b} and
    // {b,a} differ.
    if (!Arrays.equals(instanceName, other.instanceName))
      return false;
    
    if(noOfSamples != other.noOfSamples)
      return false;
    
    if(timeout != other.timeout)
      return false;
    
    if (ruleName == null)
    {
      if (other.ruleName != null)
          return false;
    } 
    else if (!ruleName.equals(other.ruleName))
        return false;
    
    if(sampleInterval != other.sampleInterval)
      return false;
    
    if (serverName == null)
    {
      if (other.serverName != null)
          return false;
    } 
    else if (!serverName.equals(other.serverName))
        return false;
    
    if (tierName == null)
    {
      if (other.tierName != null)
          return false;
    } 
    else if (!tierName.equals(other.tierName))
        return false;

    if (topologyName == null)
    {
      if (other.topologyName != null)
          return false;
    } 
    else if (!topologyName.equals(other.topologyName))
        return false;
    
    return true;
  }
}
