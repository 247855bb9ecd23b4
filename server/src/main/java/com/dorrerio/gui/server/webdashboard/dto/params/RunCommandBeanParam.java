/*
 * Carries one command request as a mutable bean with 23 fields, each set and read on its own
 * through a setter and getter, with no check across fields. It does not implement Serializable.
 * The shown form of the arguments and the form that is run are kept in separate fields, so neither
 * is derived from the other here.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

/**
 * One command to run on a server, as sent by the client: the server and test run, the command with its arguments as shown and as run, how its output is viewed, filtered and kept, and who runs it.
 */
public class RunCommandBeanParam
{
  /**
   * actualCmdArgs and actualCommand are stored apart from cmdUIArgs; updating the shown arguments
   * leaves these as they were.
   */
  private String actualCmdArgs;
  private String actualCommand;
  private String cmdUIArgs;
  private String commandName;
  private String description;
  /**
   * filerKeyword and searchKeyword are two independent Strings; nothing here decides which one a
   * caller applies.
   */
  private String filerKeyword;
  private String groupName;
  /**
   * Both booleans start false. JavaBeans naming maps getIsColumnContains to a property named
   * isColumnContains, and likewise for isOutPutSaveOnServer.
   */
  private boolean isColumnContains;
  private boolean isOutPutSaveOnServer;
  /**
   * Held as text, so any numeric limit has to be parsed by the caller, and a non-numeric value is
   * stored as given.
   */
  private String maxInLineArguments;
  private String role;
  private String searchKeyword;
  /**
   * separator takes any String, including empty or null; nothing here checks it.
   */
  private String separator;
  /**
   * serverDisplayName and serverName are separate; one is not derived from the other.
   */
  private String serverDisplayName;
  private String serverName;
  /**
   * serverTime is text, with no format enforced.
   */
  private String serverTime;
  private String serverType;
  /**
   * subOutputOption is text, and subOutputValue is an int that reads 0 until set; nothing here
   * ties the value to the option.
   */
  private String subOutputOption;
  private int subOutputValue;
  /**
   * testRun reads 0 until set.
   */
  private int testRun;
  /**
   * userDefindCommad is stored apart from actualCommand and commandName; nothing here merges them.
   */
  private String userDefindCommad;
  private String userName;
  /**
   * viewType is free text; nothing here limits it to known views.
   */
  private String viewType;

  public String getActualCmdArgs()
  {
    return actualCmdArgs;
  }

  public void setActualCmdArgs(String actualCmdArgs)
  {
    this.actualCmdArgs = actualCmdArgs;
  }

  public String getActualCommand()
  {
    return actualCommand;
  }

  public void setActualCommand(String actualCommand)
  {
    this.actualCommand = actualCommand;
  }

  public String getCmdUIArgs()
  {
    return cmdUIArgs;
  }

  public void setCmdUIArgs(String cmdUIArgs)
  {
    this.cmdUIArgs = cmdUIArgs;
  }

  public String getCommandName()
  {
    return commandName;
  }

  public void setCommandName(String commandName)
  {
    this.commandName = commandName;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getFilerKeyword()
  {
    return filerKeyword;
  }

  public void setFilerKeyword(String filerKeyword)
  {
    this.filerKeyword = filerKeyword;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public boolean getIsColumnContains()
  {
    return isColumnContains;
  }

  public void setIsColumnContains(boolean isColumnContains)
  {
    this.isColumnContains = isColumnContains;
  }

  public boolean getIsOutPutSaveOnServer()
  {
    return isOutPutSaveOnServer;
  }

  public void setIsOutPutSaveOnServer(boolean isOutPutSaveOnServer)
  {
    this.isOutPutSaveOnServer = isOutPutSaveOnServer;
  }

  public String getMaxInLineArguments()
  {
    return maxInLineArguments;
  }

  public void setMaxInLineArguments(String maxInLineArguments)
  {
    this.maxInLineArguments = maxInLineArguments;
  }

  public String getRole()
  {
    return role;
  }

  public void setRole(String role)
  {
    this.role = role;
  }

  public String getSearchKeyword()
  {
    return searchKeyword;
  }

  public void setSearchKeyword(String searchKeyword)
  {
    this.searchKeyword = searchKeyword;
  }

  public String getSeparator()
  {
    return separator;
  }

  public void setSeparator(String separator)
  {
    this.separator = separator;
  }

  public String getServerDisplayName()
  {
    return serverDisplayName;
  }

  public void setServerDisplayName(String serverDisplayName)
  {
    this.serverDisplayName = serverDisplayName;
  }

  public String getServerName()
  {
    return serverName;
  }

  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }

  public String getServerTime()
  {
    return serverTime;
  }

  public void setServerTime(String serverTime)
  {
    this.serverTime = serverTime;
  }

  public String getServerType()
  {
    return serverType;
  }

  public void setServerType(String serverType)
  {
    this.serverType = serverType;
  }

  public String getSubOutputOption()
  {
    return subOutputOption;
  }

  public void setSubOutputOption(String subOutputOption)
  {
    this.subOutputOption = subOutputOption;
  }

  public int getSubOutputValue()
  {
    return subOutputValue;
  }

  public void setSubOutputValue(int subOutputValue)
  {
    this.subOutputValue = subOutputValue;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public String getUserDefindCommad()
  {
    return userDefindCommad;
  }

  public void setUserDefindCommad(String userDefindCommad)
  {
    this.userDefindCommad = userDefindCommad;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getViewType()
  {
    return viewType;
  }

  public void setViewType(String viewType)
  {
    this.viewType = viewType;
  }

  @Override
  public String toString()
  {
    // Prints all 23 fields, the command and its arguments included, with null shown as "null".
    return "RunCommandBeanParam [actualCmdArgs=" + actualCmdArgs + ", actualCommand=" + actualCommand + ", cmdUIArgs=" + cmdUIArgs + ", commandName=" + commandName + ", description=" + description + ", filerKeyword=" + filerKeyword + ", groupName=" + groupName + ", isColumnContains=" + isColumnContains + ", isOutPutSaveOnServer=" + isOutPutSaveOnServer + ", maxInLineArguments=" + maxInLineArguments + ", role=" + role + ", searchKeyword=" + searchKeyword + ", separator=" + separator + ", serverDisplayName=" + serverDisplayName + ", serverName=" + serverName + ", serverTime=" + serverTime + ", serverType=" + serverType + ", subOutputOption=" + subOutputOption + ", subOutputValue=" + subOutputValue + ", testRun=" + testRun + ", userDefindCommad=" + userDefindCommad + ", userName=" + userName + ", viewType=" + viewType + "]";
  }
}
