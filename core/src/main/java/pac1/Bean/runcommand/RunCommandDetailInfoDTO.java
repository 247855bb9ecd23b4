/*
 * Holds one command of the run command list as read from one '|'-separated line, plus the
 * arguments entered for a run. getRunCommandInfo fills every field from the line except
 * actualCmdArgs and cmdUIArgsJson. The string fields start as "NA", which stands for no value.
 * actualCmdArgs starts empty, and runCommand appends it to actualCommand only when it is neither
 * blank nor "NA".
 */
package pac1.Bean.runcommand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One command of the run command list: its group, display name, the actual command and its
 * arguments, who may run it on which server type, how its output is viewed, and the argument
 * widgets of its UI (cmdUIArgs, "NA" if none; cmdUIArgsJson: the same widgets as maps).
 */
public class RunCommandDetailInfoDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * "NA" is the placeholder for an unset value in these fields, the same word runCommand checks
   * for in the arguments.
   */
  private String groupName = "NA";
  private String commandName = "NA";
  private String actualCommand = "NA";
  /**
   * Set per run from user input; empty or "NA" means the command runs without extra arguments.
   */
  private String actualCmdArgs = "";
  private String role = "NA";
  private String serverType = "NA";
  private String viewType = "NA";
  private String description = "NA";
  private String searchKeyword = "NA";
  /**
   * Parsed from the eighth field of the line; true only when that field reads "true".
   */
  private boolean columnContains = false;
  /**
   * A single blank here means split on any run of blanks in RunCommandDataParser; any other text
   * is matched literally.
   */
  private String separator = "NA";
  private String cmdUIArgs = "NA";
  /**
   * Kept as the text of the file's eleventh field, not parsed as a number.
   */
  private String maxInLineArguments = "NA";
  /**
   * Stays null after getRunCommandInfo, which fills only the text form cmdUIArgs.
   */
  private ArrayList<HashMap<String, String>> cmdUIArgsJson = null;

  public String getGroupName() { return groupName; }
  public void setGroupName(String groupName) { this.groupName = groupName; }
  public String getCommandName() { return commandName; }
  public void setCommandName(String commandName) { this.commandName = commandName; }
  public String getActualCommand() { return actualCommand; }
  public void setActualCommand(String actualCommand) { this.actualCommand = actualCommand; }
  public String getActualCmdArgs() { return actualCmdArgs; }
  public void setActualCmdArgs(String actualCmdArgs) { this.actualCmdArgs = actualCmdArgs; }
  /** Forgets the arguments entered for the last run of the command. */
  public void clearActualCmdArgs() { this.actualCmdArgs = ""; }
  public String getRole() { return role; }
  public void setRole(String role) { this.role = role; }
  public String getServerType() { return serverType; }
  public void setServerType(String serverType) { this.serverType = serverType; }
  public String getViewType() { return viewType; }
  public void setViewType(String viewType) { this.viewType = viewType; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public String getSearchKeyword() { return searchKeyword; }
  public void setSearchKeyword(String searchKeyword) { this.searchKeyword = searchKeyword; }
  public boolean isColumnContains() { return columnContains; }
  public void setColumnContains(boolean columnContains) { this.columnContains = columnContains; }
  public String getSeparator() { return separator; }
  public void setSeparator(String separator) { this.separator = separator; }
  public String getCmdUIArgs() { return cmdUIArgs; }
  public void setCmdUIArgs(String cmdUIArgs) { this.cmdUIArgs = cmdUIArgs; }
  public String getMaxInLineArguments() { return maxInLineArguments; }
  public void setMaxInLineArguments(String maxInLineArguments) { this.maxInLineArguments = maxInLineArguments; }
  public ArrayList<HashMap<String, String>> getCmdUIArgsJson() { return cmdUIArgsJson; }
  public void setCmdUIArgsJson(ArrayList<HashMap<String, String>> cmdUIArgsJson) { this.cmdUIArgsJson = cmdUIArgsJson; }
}
