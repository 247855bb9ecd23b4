package pac1.Bean.nhUtil;

/**
 * A request on the Kubernetes clusters that NetHavoc works on (the UI's cluster configuration):
 * the operation (ADD, UPDATE or DELETE), the cluster's name, the name of its configuration file
 * (uploaded before to the kubernetes cert folder) and the user asking.
 */
public class RequestNH
{
  private String operation;
  private String clusterName;
  private String configFile;
  private String user;

  public String getOperation()
  {
    return operation;
  }

  public void setOperation(String operation)
  {
    this.operation = operation;
  }

  public String getClusterName()
  {
    return clusterName;
  }

  public void setClusterName(String clusterName)
  {
    this.clusterName = clusterName;
  }

  public String getConfigFile()
  {
    return configFile;
  }

  public void setConfigFile(String configFile)
  {
    this.configFile = configFile;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
  }
}
