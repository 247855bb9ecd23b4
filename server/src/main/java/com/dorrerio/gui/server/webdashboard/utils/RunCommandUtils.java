/*
 * Converts run-command data between the request, DTO, map and JSON shapes a web dashboard uses,
 * and writes audit entries for command changes. Request beans become RunCommandDTO objects, and
 * command details are grouped into nested maps keyed by group and then by command name, with an
 * optional fixed custom group. Pipe-separated command file lines become table rows, and their
 * $-separated UI argument specs are parsed by fillCommandArgsToJson into one map per control.
 * Other methods export posted table JSON to a spreadsheet and turn delimited command output into
 * time series, per-series statistics and column headers for a graph. No state is kept between
 * calls, and most methods catch their exceptions and return null or an error value instead of
 * throwing.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.params.RunCommandBeanParam;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.runcommand.RunCommandDTO;
import pac1.Bean.runcommand.RunCommandDetailInfoDTO;
import pac1.Bean.runcommand.RunCommandFileOperation;

/**
 * Stateless helpers. The static methods can be called directly, while addAuditLogForAddEdit and
 * downloadForRunCmdFile are instance methods and need an instance.
 */
public class RunCommandUtils 
{
    /**
     * Class label passed as the first argument to every Log call here.
     */
    private static String className =  "RunCommandUtils";          
     /**
     * @param runCommandList
     * @return 
     */
    public static ArrayList<RunCommandDTO> fillRunCommandDTO(List<RunCommandBeanParam> runCommandList)
    {
        // A debug level above 0 logs entry to the method, and a level above 1 also logs each bean
        // as it is converted.
        if(ModuleDebugLevel.webDashboardLogs>0){Log.debugLogAlways(className, "fillRunCommandDTO", "", "", "method called...");}
        try
        {
            ArrayList<RunCommandDTO> runCommandDtoList = new ArrayList<RunCommandDTO>();  
            // Null or empty input returns null rather than an empty list, so callers must check
            // for null. An exception mid-loop also returns null and discards the DTOs already
            // built.
            if(runCommandList != null && runCommandList.size() != 0)
            {
                for(int i = 0 ; i < runCommandList.size() ; i++)
                {
                    RunCommandBeanParam runCommandBeanParam = runCommandList.get(i);
                    if(ModuleDebugLevel.webDashboardLogs>1){Log.debugLogAlways(className, "fillRunCommandDTO", "", "", "runCommandBeanParam = "+runCommandBeanParam.toString());}
                    System.out.println("runCommandBeanParam = "+runCommandBeanParam.toString());
                    RunCommandDTO runCommandDTO = new RunCommandDTO();
                    // Filter keyword is fixed to NA and sub-output option to an empty string;
                    // neither is taken from the bean.
                    runCommandDTO.setFilerKeyword("NA");
                    runCommandDTO.setOutPutSaveOnServer(runCommandBeanParam.getIsOutPutSaveOnServer());
                    runCommandDTO.setServerDisplayName(runCommandBeanParam.getServerDisplayName());
                    runCommandDTO.setServerName(runCommandBeanParam.getServerName());
                    runCommandDTO.setServerTime(runCommandBeanParam.getServerTime());
                    runCommandDTO.setSubOutputOption("");
                    runCommandDTO.setSubOutputValue(runCommandBeanParam.getSubOutputValue());
                    runCommandDTO.setTestRun(runCommandBeanParam.getTestRun());
                    runCommandDTO.setUserDefindCommad(runCommandBeanParam.getUserDefindCommad());
                    runCommandDTO.setUserName(runCommandBeanParam.getUserName());
                    
                    // Command definition fields go into a nested detail DTO attached to the run
                    // DTO, one pair per bean, in input order.
                    RunCommandDetailInfoDTO runCmdInfoDto = new RunCommandDetailInfoDTO();
                    runCmdInfoDto.setActualCmdArgs(runCommandBeanParam.getActualCmdArgs());
                    runCmdInfoDto.setActualCommand(runCommandBeanParam.getActualCommand());
                    runCmdInfoDto.setCmdUIArgs(runCommandBeanParam.getCmdUIArgs());
                    runCmdInfoDto.setColumnContains(runCommandBeanParam.getIsColumnContains());
                    runCmdInfoDto.setCommandName(runCommandBeanParam.getCommandName());
                    runCmdInfoDto.setDescription(runCommandBeanParam.getDescription());
                    runCmdInfoDto.setGroupName(runCommandBeanParam.getGroupName());
                    runCmdInfoDto.setMaxInLineArguments(runCommandBeanParam.getMaxInLineArguments());
                    runCmdInfoDto.setRole(runCommandBeanParam.getRole());
                    runCmdInfoDto.setSearchKeyword(runCommandBeanParam.getSearchKeyword());
                    runCmdInfoDto.setSeparator(runCommandBeanParam.getSeparator());
                    runCmdInfoDto.setServerType(runCommandBeanParam.getServerType());
                    runCmdInfoDto.setViewType(runCommandBeanParam.getViewType());

                    runCommandDTO.setRunCmdInfoDto(runCmdInfoDto);
                    runCommandDtoList.add(runCommandDTO);
                }
            }
            else
            {
                return null;
            }
            return runCommandDtoList;
        }
        catch(Exception e)
        {
            Log.errorLog(className, "fillRunCommandDTO", "", "", "Exception occured in filling RunCommandDTO");
            Log.stackTraceLog(className, "fillRunCommandDTO", "", "", "Exception - ", e);
            return null;
        }
    }
    
    
    /**
     * 
     * @param runCommandDetailInfoDtoList
     * @param isAllRunCmdIds
     * @return 
     */
    public static HashMap<String,HashMap<String,HashMap<String,Object>>> convertFormatedGroupCommandMap(ArrayList<RunCommandDetailInfoDTO> runCommandDetailInfoDtoList, String isAllRunCmdIds)
    {
        if(ModuleDebugLevel.webDashboardLogs>0){Log.debugLogAlways(className, "convertFormatedGroupCommandMap", "", "", "method called with RunCommandDetailInfoDTO list of size = "+runCommandDetailInfoDtoList.size());}
        try
        {
            // Result is group name, then command key, then field name, then value. A group map is
            // fetched or created, filled and put back, so entries of one group build up across the
            // loop.
            HashMap<String,HashMap<String,HashMap<String,Object>>> runCommandFormatedList = new HashMap<String,HashMap<String,HashMap<String,Object>>>();
            
            for(int i = 0 ; i < runCommandDetailInfoDtoList.size() ; i++)
            {
                RunCommandDetailInfoDTO runCommandDetailInfoDTO = runCommandDetailInfoDtoList.get(i);
                // Null entries are skipped, but their index still counts toward the $$ suffix
                // below.
                if(runCommandDetailInfoDTO  != null)
                {
                    String groupName = runCommandDetailInfoDTO.getGroupName();
                    String commandName = runCommandDetailInfoDTO.getCommandName();
                    String actualCommand = runCommandDetailInfoDTO.getActualCommand();
                    String role = runCommandDetailInfoDTO.getRole(); 
                    String serverType = runCommandDetailInfoDTO.getServerType();
                    String viewType = runCommandDetailInfoDTO.getViewType();                   
                    String description = runCommandDetailInfoDTO.getDescription(); 
                    String searchKeyword = runCommandDetailInfoDTO.getSearchKeyword(); 
                    boolean isColumnContains = runCommandDetailInfoDTO.isColumnContains(); 
                    String cmdUIArgs = runCommandDetailInfoDTO.getCmdUIArgs(); 
                    String actualCmdArgs = runCommandDetailInfoDTO.getActualCmdArgs(); 
                    String maxInLineArguments = runCommandDetailInfoDTO.getMaxInLineArguments(); 
                    String separator = runCommandDetailInfoDTO.getSeparator(); 
                    ArrayList<HashMap<String,String>> cmdUIArgsJson = runCommandDetailInfoDTO.getCmdUIArgsJson();
                    
                    HashMap<String,HashMap<String,Object>> commandDetailMap = null;
                    if(runCommandFormatedList.containsKey(groupName))
                    {commandDetailMap = runCommandFormatedList.get(groupName);}
                    else
                    {commandDetailMap = new HashMap<String,HashMap<String,Object>>();}
                    
                    HashMap<String,Object> commandMap = new HashMap<String,Object>();
                    commandMap.put("actualCommand",actualCommand);
                    commandMap.put("role",role);
                    commandMap.put("serverType",serverType);
                    commandMap.put("viewType",viewType);
                    commandMap.put("description",description);
                    commandMap.put("searchKeyword",searchKeyword);                    
                    // Stored as the string "true" or "false", the same string form the custom
                    // group entry uses.
                    commandMap.put("isColumnContains",isColumnContains+"");
                    commandMap.put("cmdUIArgs",cmdUIArgs);
                    commandMap.put("actualCmdArgs",actualCmdArgs);
                    commandMap.put("maxInLineArguments",maxInLineArguments);
                    commandMap.put("separator",separator);
                    commandMap.put("cmdUIArgsJson",cmdUIArgsJson);
                    // A second command with the same name in a group gets its list index appended,
                    // so the first keeps the plain key. For example, a repeat "df" at index 4 is
                    // stored as "df$$4". Without this, the later entry would overwrite the earlier
                    // one.
                    if(commandDetailMap.containsKey(commandName))
                    {
                        commandDetailMap.put(commandName+"$$"+i,commandMap);
                    }
                    else
                    {
                        commandDetailMap.put(commandName,commandMap);
                    }
                    runCommandFormatedList.put(groupName,commandDetailMap);
                }
            }
            // Check if custom group need to be added or not. 
            if(isAllRunCmdIds.equals("true"))
            {
                // Only the exact string "true" adds the custom group, and a null flag throws,
                // which the catch turns into a null result. The fixed group name replaces any real
                // group already named the same.
                HashMap<String,HashMap<String,Object>> customGrpInfo = addCustomGroupInfp();
                runCommandFormatedList.put("--Custom Group--",customGrpInfo);
            }
            return runCommandFormatedList;
        }
        catch(Exception e)
        {
            Log.errorLog(className, "convertFormatedGroupCommandMap", "", "", "Exception occured in formatig the RunCommandDto.");
            Log.stackTraceLog(className, "convertFormatedGroupCommandMap", "", "", "Exception - ", e);
            return null;
        }
    }

    
    /**
     * Builds the entry for the custom command group.
     * @return 
     */
    private static HashMap<String,HashMap<String,Object>> addCustomGroupInfp()
    {
        // Returns one command, "Custom Command", whose UI argument list holds a label followed by
        // an empty textbox. Those entries use type, id and label keys rather than the buttonType
        // keys produced by fillCommandArgsToJson. Each call builds fresh maps.
        try
        {
            if(ModuleDebugLevel.webDashboardLogs>0){Log.debugLogAlways(className, "addCustomGroupInfp", "", "", "Method called");}
            
            HashMap<String,HashMap<String,Object>> customGrpMap = new HashMap<String,HashMap<String,Object>>();
            HashMap<String,Object> cmdArgsMap = new HashMap<String, Object>();
            cmdArgsMap.put("type","textbox");
            cmdArgsMap.put("id","textbox__custom");
            cmdArgsMap.put("defaultValue","");
            cmdArgsMap.put("arg","");
            HashMap<String,Object> cmdArgsLabel = new HashMap<String,Object>();
            cmdArgsLabel.put("type","label");
            cmdArgsLabel.put("label","Command");
            HashMap<String,Object> detailMap = new HashMap<String, Object>();
            detailMap.put("actualCommand","");
            detailMap.put("role","All");
            detailMap.put("serverType","LinuxEx");
            detailMap.put("viewType","NA");
            detailMap.put("description","");
            detailMap.put("searchKeyword","NA");
            detailMap.put("isColumnContains","false");
            detailMap.put("cmdUIArgs","");
            detailMap.put("actualCmdArgs","");
            detailMap.put("maxInLineArguments","");
            detailMap.put("separator","Space");
            ArrayList<HashMap<String,Object>> cmdArgsList = new ArrayList<HashMap<String,Object>>();
            cmdArgsList.add(cmdArgsLabel);
            cmdArgsList.add(cmdArgsMap);
            detailMap.put("cmdUIArgsJson",cmdArgsList);
            customGrpMap.put("Custom Command",detailMap);
            return customGrpMap;
        }
        catch(Exception e)
        {
            Log.errorLog(className, "addCustomGroupInfp", "", "", "Exception occured in adding custom group...");
            Log.stackTraceLog(className, "addCustomGroupInfp", "", "", "Exception - ", e);
            return null;
        }
    }
    
    
    /**
     * Reads both command lists through RunCommandFileOperation, with element 0 system-defined and
     * element 1 user-defined. Each pipe-separated line becomes a row map for a table view, and the
     * two tables are returned under System_Defined and User_Defined.
     */
    public static HashMap<String,Object> getTabularView()
    {
        try
        {
            HashMap<String,Object> tabularDataMap = new HashMap<String,Object>();
            Object[] fileCmdList = new RunCommandFileOperation().getAllFilesCommandsList();
            // Unchecked cast: element 0 must be an ArrayList of strings, or the catch returns
            // null.
            ArrayList<String> sysCmdList = (ArrayList<String>)fileCmdList[0]; 
            ArrayList<HashMap<String,Object>> sysCmdTable = new ArrayList<HashMap<String,Object>>();
            for(int i = 0; i < sysCmdList.size(); i++)
            {
                HashMap<String,Object> rowMap = new HashMap<String,Object>();
                // The pipe is escaped because split takes a regex. Fields 0 to 10 and 16 are read,
                // so a line needs at least 17 fields after split, which drops trailing empty
                // fields. A shorter line throws, and the whole view comes back null.
                String singleCmdRow[] = sysCmdList.get(i).split("\\|");
                rowMap.put("Group Name", singleCmdRow[0]);
                rowMap.put("Command Display Name",singleCmdRow[1]);
                rowMap.put("Actual Command",singleCmdRow[2]);
                rowMap.put("Role",singleCmdRow[3]);
                rowMap.put("Server Type",singleCmdRow[4]);
                rowMap.put("Filter Keyword",singleCmdRow[5]);
                rowMap.put("View Type",singleCmdRow[6]);
                rowMap.put("Is Header Contains",singleCmdRow[7]);
                rowMap.put("Separator",singleCmdRow[8]);
                rowMap.put("CommandUIArgs",singleCmdRow[9]);
                rowMap.put("Max Inline Arguments",singleCmdRow[10]);
                // Fields 11 to 15 are not copied into the row.
                rowMap.put("Description",singleCmdRow[16]);
                // The raw argument spec from field 9 is also parsed into per-control maps and
                // stored beside it.
                ArrayList<HashMap<String,String>> cmdUIArgsJson = fillCommandArgsToJson(singleCmdRow[9]);
                rowMap.put("CommandUIArgsJson",cmdUIArgsJson);
                sysCmdTable.add(rowMap);
            }
            
            // Same row layout as the system list; only the rowId key below differs.
            ArrayList<String> userCmdList = (ArrayList<String>)fileCmdList[1];
            ArrayList<HashMap<String,Object>> userCmdTable = new ArrayList<HashMap<String,Object>>();
            for(int i = 0; i < userCmdList.size(); i++)
            {
                HashMap<String,Object> rowMap = new HashMap<String,Object>();
                String singleCmdRow[] = userCmdList.get(i).split("\\|");
                rowMap.put("Group Name", singleCmdRow[0]);
                rowMap.put("Command Display Name",singleCmdRow[1]);
                rowMap.put("Actual Command",singleCmdRow[2]);
                rowMap.put("Role",singleCmdRow[3]);
                rowMap.put("Server Type",singleCmdRow[4]);
                rowMap.put("Filter Keyword",singleCmdRow[5]);
                rowMap.put("View Type",singleCmdRow[6]);
                rowMap.put("Is Header Contains",singleCmdRow[7]);
                rowMap.put("Separator",singleCmdRow[8]);
                rowMap.put("CommandUIArgs",singleCmdRow[9]);
                rowMap.put("Max Inline Arguments",singleCmdRow[10]);
                rowMap.put("Description",singleCmdRow[16]);
                ArrayList<HashMap<String,String>> cmdUIArgsJson = fillCommandArgsToJson(singleCmdRow[9]);
                rowMap.put("CommandUIArgsJson",cmdUIArgsJson);
                // Only user-defined rows carry rowId, which is the row's position in the user
                // list, starting at 0.
                rowMap.put("rowId",i+"");
                userCmdTable.add(rowMap);
            }
            tabularDataMap.put("System_Defined", sysCmdTable);
            tabularDataMap.put("User_Defined", userCmdTable);
            return tabularDataMap;
        }
        catch(Exception e)
        {
            Log.errorLog(className, "getTabularView", "", "", "Exception occured i  getting tabuar view.");
            Log.stackTraceLog(className, "getTabularView", "", "", "Exception - ", e);
            return null;
        }
    }
    
    
    /**
     * Parses a $-separated UI argument spec into one map per recognised control. Each segment is a
     * keyword, one opening character, comma-separated fields and one closing character. The field
     * count must match the control: CheckBox 2, TextBox 3, ListBox 4, Spinner and TextBoxNumeric
     * 5, RadioButton 2. Otherwise the segment is dropped. The index key records the segment's
     * position in the split, so dropped segments leave gaps.
     */
    public static ArrayList<HashMap<String,String>> fillCommandArgsToJson(String singleRow)
    {
        try
        {
            ArrayList<HashMap<String,String>> cmdArgsList = new ArrayList<HashMap<String,String>>();
            // The dollar sign is escaped because it is a regex anchor in split.
            String[] columnType = singleRow.split("\\$");
            for(int i = 0; i<columnType.length; i++)
            {
               //checking for checkbox in each index.
               if(columnType[i].startsWith("CheckBox"))
               {
                   HashMap<String,String> cmdArgsJson = null;
                   // Skips the 8-letter keyword plus one more character and drops the last
                   // character. For CheckBox("All","-a") this leaves "All","-a", which after quote
                   // stripping gives label All and argument -a. A segment shorter than 10
                   // characters makes substring throw, and the catch returns null for the whole
                   // spec.
                   String substring = columnType[i].substring(8+1, columnType[i].length() - 1);
                   // A field value containing a comma splits into extra fields and fails the count
                   // check, so the segment is dropped.
                   if(substring.contains(","))
                   {
                       String[] cmdUiArgsSplit = substring.split(",");
                       if(cmdUiArgsSplit.length == 2)
                       {
                           cmdArgsJson = new HashMap<String,String>();
                           String label = cmdUiArgsSplit[0].trim().replace("\"", "");
                           String argumentString = cmdUiArgsSplit[1].trim().replace("\"", "");
                           cmdArgsJson.put("buttonType","checkbox");
                           cmdArgsJson.put("label",label);
                           cmdArgsJson.put("commandArgument",argumentString);
                           // A checkbox has no default, range or list; DISABLED marks the keys
                           // that do not apply to this control.
                           cmdArgsJson.put("defaultValue","DISABLED");
                           cmdArgsJson.put("minValue","DISABLED");
                           cmdArgsJson.put("maxValue","DISABLED");
                           cmdArgsJson.put("list","DISABLED");
                           cmdArgsJson.put("index",i+"");
                           cmdArgsJson.put("selectedValue","CheckBox");
                           cmdArgsList.add(cmdArgsJson);
                       }
                   }
               } 
               
               
               else if(columnType[i].startsWith("TextBoxNumeric"))
               {
                   // TextBoxNumeric must be tested before TextBox because it also starts with
                   // "TextBox". If the order were reversed, numeric specs would be cut as
                   // textboxes and dropped for having 5 fields instead of 3. This skips 14 keyword
                   // characters plus one.
                   String substring = columnType[i].substring(14+1, columnType[i].length() - 1);
                   if(substring.contains(","))
                   {
                       String[] cmdUiArgsSplit = substring.split(",");
                       if(cmdUiArgsSplit.length == 5)
                       {
                           HashMap<String,String> cmdArgsJson = new HashMap<String,String>();
                           String label = cmdUiArgsSplit[0].trim().replace("\"", "");
                           String argumentString = cmdUiArgsSplit[1].trim().replace("\"", "");
                           String defaultVal = cmdUiArgsSplit[2].trim().replace("\"", "");
                           String minValue = cmdUiArgsSplit[3].trim().replace("\"", "");
                           String maxValue = cmdUiArgsSplit[4].trim().replace("\"", "");
                           cmdArgsJson.put("buttonType","textboxnumeric");
                          
                           cmdArgsJson.put("label",label);
                           cmdArgsJson.put("commandArgument",argumentString);
                           cmdArgsJson.put("defaultValue",defaultVal);
                           cmdArgsJson.put("minValue",minValue);
                           cmdArgsJson.put("maxValue",maxValue);
                           cmdArgsJson.put("list","DISABLED");
                           cmdArgsJson.put("index",i+"");
                           cmdArgsJson.put("selectedValue","TextBoxNumeric");
                           cmdArgsList.add(cmdArgsJson);
                       }
                   }
               }  
               
               else if(columnType[i].startsWith("TextBox"))
               {
                   // Skips the 7-letter keyword plus one character and needs a label, an argument
                   // and a default value.
                   String substring = columnType[i].substring(7+1, columnType[i].length() - 1);
                   if(substring.contains(","))
                   {
                       String[] cmdUiArgsSplit = substring.split(",");
                       if(cmdUiArgsSplit.length == 3)
                       {
                           HashMap<String,String> cmdArgsJson = new HashMap<String,String>();
                           String label = cmdUiArgsSplit[0].trim().replace("\"", "");
                           String argumentString = cmdUiArgsSplit[1].trim().replace("\"", "");
                           String defaultVal = cmdUiArgsSplit[2].trim().replace("\"", "");
                           cmdArgsJson.put("buttonType","textbox");
                          
                           cmdArgsJson.put("label",label);
                           cmdArgsJson.put("commandArgument",argumentString);
                           cmdArgsJson.put("defaultValue",defaultVal);
                           cmdArgsJson.put("minValue","DISABLED");
                           cmdArgsJson.put("maxValue","DISABLED");
                           cmdArgsJson.put("list","DISABLED");
                           cmdArgsJson.put("index",i+"");
                           cmdArgsJson.put("selectedValue","TextBox");
                           cmdArgsList.add(cmdArgsJson);
                       }
                   }
               }  
               
               else if(columnType[i].startsWith("Spinner"))
               {
                   // Spinner also has 7 letters. It takes the same five fields as TextBoxNumeric:
                   // label, argument, default, min and max.
                   String substring = columnType[i].substring(7+1, columnType[i].length() - 1);
                   if(substring.contains(","))
                   {
                       String[] cmdUiArgsSplit = substring.split(",");
                       if(cmdUiArgsSplit.length == 5)
                       {
                           HashMap<String,String> cmdArgsJson = new HashMap<String,String>();
                           String label = cmdUiArgsSplit[0].trim().replace("\"", "");
                           String argumentString = cmdUiArgsSplit[1].trim().replace("\"", "");
                           String defaultVal = cmdUiArgsSplit[2].trim().replace("\"", "");
                           String minValue = cmdUiArgsSplit[3].trim().replace("\"", "");
                           String maxValue = cmdUiArgsSplit[4].trim().replace("\"", "");
                           cmdArgsJson.put("buttonType","spinner");
                          
                           cmdArgsJson.put("label",label);
                           cmdArgsJson.put("commandArgument",argumentString);
                           cmdArgsJson.put("defaultValue",defaultVal);
                           cmdArgsJson.put("minValue",minValue);
                           cmdArgsJson.put("maxValue",maxValue);
                           cmdArgsJson.put("list","DISABLED");
                           cmdArgsJson.put("index",i+"");
                           cmdArgsJson.put("selectedValue","Spinner");
                           cmdArgsList.add(cmdArgsJson);
                       }
                   }
               }  
               
               else if(columnType[i].startsWith("ListBox"))
               {
                   // The fourth field becomes the list value; because fields are split on commas,
                   // that list cannot itself hold commas.
                   String substring = columnType[i].substring(7+1, columnType[i].length() - 1);
                   if(substring.contains(","))
                   {
                       String[] cmdUiArgsSplit = substring.split(",");
                       if(cmdUiArgsSplit.length == 4)
                       {
                           HashMap<String,String> cmdArgsJson = new HashMap<String,String>();
                           String label = cmdUiArgsSplit[0].trim().replace("\"", "");
                           String argumentString = cmdUiArgsSplit[1].trim().replace("\"", "");
                           String defaultVal = cmdUiArgsSplit[2].trim().replace("\"", "");
                           String list = cmdUiArgsSplit[3].trim().replace("\"", "");
                           cmdArgsJson.put("buttonType","listbox");
                           cmdArgsJson.put("label",label);
                           cmdArgsJson.put("commandArgument",argumentString);
                           cmdArgsJson.put("defaultValue",defaultVal);
                           cmdArgsJson.put("list",list);
                           cmdArgsJson.put("minValue","DISABLED");
                           cmdArgsJson.put("maxValue","DISABLED");
                           cmdArgsJson.put("index",i+"");
                           cmdArgsJson.put("selectedValue","ListBox");
                           cmdArgsList.add(cmdArgsJson);
                       }
                   }
               } 
               
               else if(columnType[i].startsWith("RadioButton"))
               {
                   // RadioButton (11 letters) takes only a default and a list. Its label is
                   // DISABLED, and no commandArgument key is set.
                   String substring = columnType[i].substring(11+1, columnType[i].length() - 1);
                   if(substring.contains(","))
                   {
                       String[] cmdUiArgsSplit = substring.split(",");
                       if(cmdUiArgsSplit.length == 2)
                       {
                           HashMap<String,String> cmdArgsJson = new HashMap<String,String>();
                           String defaultVal = cmdUiArgsSplit[0].trim().replace("\"", "");
                           String list = cmdUiArgsSplit[1].trim().replace("\"", "");
                           cmdArgsJson.put("buttonType","radiobutton");
                           cmdArgsJson.put("label","DISABLED");
                           cmdArgsJson.put("defaultValue",defaultVal);
                           cmdArgsJson.put("list",list);
                           cmdArgsJson.put("minValue","DISABLED");
                           cmdArgsJson.put("maxValue","DISABLED");
                           cmdArgsJson.put("index",i+"");
                           cmdArgsJson.put("selectedValue","ListBox");
                           cmdArgsList.add(cmdArgsJson);
                       }
                   }
               }           
          }
            return cmdArgsList;
        }
        catch(Exception e)
        {
            Log.stackTraceLog(className, "fillCommandArgsToJson", "", "", "Exception in filling the cmd args into Json", e);
            return null;
        }
    }
    
    
    /**
     * This method is used to add audit-log for Add/Edit- Actions
     * @param listOfSaved
     * @param listOfUpdated
     * @param listOfDeleted
     * @param userName
     * @param clientIP 
     */
    public void addAuditLogForAddEdit(ArrayList listOfSaved, ArrayList listOfUpdated, ArrayList listOfDeleted, String userName, String clientIP)
    {
        // Each non-null, non-empty list is logged with its own operation word and activity name;
        // null or empty lists are skipped. Exceptions are printed, not rethrown.
        try
        {
            if (listOfSaved != null && listOfSaved.size() > 0) 
            {iterateArrayForAuditLog(listOfSaved,"Saved",userName,clientIP,ActivityName.SAVE_COMMAND.getActivityName());}
            
            if (listOfUpdated != null && listOfUpdated.size() > 0) 
            {iterateArrayForAuditLog(listOfUpdated,"Updated",userName,clientIP,ActivityName.UPDATE_COMMAND.getActivityName());}
            
            if (listOfDeleted != null && listOfDeleted.size() > 0) 
            {iterateArrayForAuditLog(listOfDeleted,"Deleted",userName,clientIP,ActivityName.DELETE_COMMAND.getActivityName());}
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Expects JSON with mainData (an array of row objects), headerData (an array of column names)
     * and formatType. Only formatType xls, in any case, produces a spreadsheet, and the value from
     * Excel.generateExcel is returned. Any other type returns the default name unchanged, and a
     * failure returns the error text instead.
     */
    public String downloadForRunCmdFile(String jsonData)
    {
        // Default return value, also passed as the base name to the spreadsheet generator.
        String outputFile = "RunCommandData";
            
        try
         {

            JSONParser downloadParser = new JSONParser();
            JSONObject jsonObject = (JSONObject)downloadParser.parse(jsonData);//the object-json
            //All data are in JsonArray
            JSONArray mainData = (JSONArray)jsonObject.get("mainData");
            JSONArray headerData = (JSONArray)jsonObject.get("headerData");
            // A missing formatType throws here, and the method returns the error text.
            String formatType = jsonObject.get("formatType").toString();
            String title = "Run Command Data";
            
            int colNumber = headerData.size();
            int rowsNumber = mainData.size();
            System.out.println("colNumber - " + colNumber);
            // One extra row holds the headers: for example, 2 headers and 3 data rows give a 4 by
            // 2 grid.
            String dataSet[][] = new String[rowsNumber+1][colNumber];
            
            //setting header in final dataset
            for (int i=0; i<colNumber;i++)
            {   
                dataSet[0][i] = (String) headerData.get(i);
            }
               
            //setting maindata() in final dataset
            for (int i = 0; i < rowsNumber; i++)
            {
                for (int j = 0; j < colNumber; j++)
                {
                    Object rowsObject=null;

                    // Per-cell catch: a row that is not an object, or a value that is not a
                    // string, leaves that cell null while the export continues. A missing key
                    // leaves null without an exception.
                    try
                    {
                        rowsObject = mainData.get(i);
                        JSONObject obj1 = (JSONObject) rowsObject;
                        String colLabel = (String) headerData.get(j);
                        dataSet[i+1][j] = (String)obj1.get(colLabel);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }  
                }
            } 
            
                if ( formatType.equalsIgnoreCase("xls") )
                {
                    // The column count passed on is the width of the header row.
                    outputFile = Excel.generateExcel(title,outputFile, "", null,dataSet, dataSet[0].length, "", null,null , 0, "","");           
                }
        }
        catch(Exception e)
        {
            Log.stackTraceLog(className, "downloadForRunCmdFile", "", "", "Exception - ",e );
            outputFile = "Error in downloading data.";
        } 
       return outputFile ;
    }
    
    /**
     * This method is used to iterate the arrayList for audit-log
     * @param list
     * @param operation
     * @param userName
     * @param clientIP
     * @param activityName 
     */
    private void iterateArrayForAuditLog(ArrayList list, String operation, String userName, String clientIP, String activityName)
    {
        // Writes one audit entry per element, using its toString as the command name; for
        // operation Saved the message reads "'df' command saved successfully". An exception stops
        // the remaining elements and is only printed.
        try
        {
            for(int i=0;i<list.size();i++)
            {
                String commandName = list.get(i).toString();
                CavAuditLogger.log(20000, userName, clientIP, "RunCommand",activityName, "'"+commandName + "' command " + operation.toLowerCase()+ " successfully");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
     /**
      * Input JSON supplies the delimited text with the header row first, the separator, the date
      * pattern, the time zone ID, the column indexes of timestamp, y value and basis, and
      * isCalculateTotal. A negative basisField gives one series in row order. Otherwise rows are
      * grouped by the basis column's value into one series per value, aligned on sorted distinct
      * timestamps. Output carries the timestamps, the series, per-series total/min/max stats,
      * table columns and a status.
      */
     public static JSONObject getGraphDataFromRunCommandOutput(String dataJson)
    {        
        JSONObject statusJson = new JSONObject();
        JSONObject dataInputJson = null;
        try
        {
            // Unparseable JSON returns a status holding only the error message.
            dataInputJson = (JSONObject) new JSONParser().parse(dataJson);
        }
        catch (ParseException e)
        {
            statusJson.put("status", "Data not compatible to make graph.");
            Log.stackTraceLog(className, "getGraphDataFromRunCommandOutput", "", "", "Exception in parsing json - ",e);
            return statusJson;
        }
        

        String delimeter = (String) dataInputJson.get("separator");
        String timeStampPattern = (String) dataInputJson.get("dateFormat");
        String timeZoneNumeric = (String) dataInputJson.get("timeZone");
        String data = (String) dataInputJson.get("data");
        // Indexes arrive as strings and isCalculateTotal as a JSON boolean. These reads sit
        // outside any try, so a missing or non-numeric index throws to the caller instead of
        // setting an error status.
        int timeStampField = Integer.parseInt((String) dataInputJson.get("timeStampField"));
        int yAxisField = Integer.parseInt((String) dataInputJson.get("yAxisField"));
        int basisField = Integer.parseInt((String) dataInputJson.get("basisField"));
        boolean isCalculateTotal = (Boolean) dataInputJson.get("isCalculateTotal");
       

        String dataRows[] = rptUtilsBean.split(data, "\n");

        HashSet<String> availableBasis = new HashSet<String>();
        // TreeMap keeps timestamps in ascending order, so in basis mode the timestamp array comes
        // out sorted whatever the row order.
        TreeMap<Long, HashMap<String, Double>> panelGraphcollectionValues = new TreeMap<Long, HashMap<String, Double>>();

        String headerRow[] = rptUtilsBean.split(dataRows[0], delimeter);
        // Sum of the y value of every data row, negatives included; it is later the denominator
        // for each series' percentage.
        double totalYaxisFieldSum = 0;
        ArrayList arrTimeStamp = new ArrayList();
        ArrayList arrYaxisField = new ArrayList();

        // min starts at 1 and max at 0. The max == 0 test below lets the first positive value set
        // min even when it exceeds 1. Values 5, 3, 0, 8 give min 3 and max 8: 5 sets both, 3
        // lowers min, 0 is skipped. With no positive values, min stays 1 and max stays 0.
        double min = 1;
        double max = 0;

        try
        {
            // A bad index on the header row lands in the catch below and returns the error status.
            statusJson.put("timeStampFieldName", headerRow[timeStampField]);
            statusJson.put("yAxisFieldName", headerRow[yAxisField]);
            for (int i = 1; i < dataRows.length; i++)
            {

                String rowArray[] = rptUtilsBean.split(dataRows[i], delimeter);

                double yAxisFieldValue = Double.parseDouble(rowArray[yAxisField]);
                // TimeZone.getTimeZone falls back to GMT for an unrecognised ID rather than
                // failing.
                long conversionTime = ExecutionDateTime.convertFormattedDateToMilliscond(rowArray[timeStampField], timeStampPattern, TimeZone.getTimeZone(timeZoneNumeric));
                
                totalYaxisFieldSum = totalYaxisFieldSum + yAxisFieldValue;

                // Single-series mode keeps rows in input order, duplicate timestamps included.
                if (basisField < 0)
                {
                    arrTimeStamp.add(conversionTime);
                    arrYaxisField.add(yAxisFieldValue);
                    
                    if(yAxisFieldValue > 0)
                    {
                        if(yAxisFieldValue < min || max == 0)
                        {
                            min = yAxisFieldValue;
                        }

                        if(yAxisFieldValue > max)
                        {
                            max = yAxisFieldValue;
                        }
                    }
                }
                else
                {
                    //Check if already there is a entry for this time stamp-
                    HashMap<String, Double> dataInfoMap = null;

                    if (panelGraphcollectionValues.get(conversionTime) != null)
                    {
                        dataInfoMap = panelGraphcollectionValues.get(conversionTime);
                    }
                    else
                    {
                        dataInfoMap = new HashMap<String, Double>();
                    }

                    availableBasis.add(rowArray[basisField]);
                    // A repeat of the same basis value at the same timestamp overwrites the
                    // earlier y value, though both were already added to the overall sum.
                    dataInfoMap.put(rowArray[basisField], yAxisFieldValue);

                    panelGraphcollectionValues.put(conversionTime, dataInfoMap);
                }
            }
        }
        catch (Exception e)
        {
            statusJson.put("status", "Data not compatible to make graph.");
            Log.stackTraceLog(className, "getGraphDataFromRunCommandOutput", "", "", "Exception in parsing data rows - ",e);
            return statusJson;
        }
        JSONArray basisArray = new JSONArray();
        if(basisField < 0)
        {
            // This stats entry has no basisField key. The optional Total entry carries basisField
            // Total and a total, but no min or max.
            JSONObject basisJson = new JSONObject();
            basisJson.put("total", totalYaxisFieldSum);
            basisJson.put("min", min);
            basisJson.put("max", max);
            basisArray.add(basisJson);
            if (isCalculateTotal)
            {  
                JSONObject totalJson = new JSONObject();
                totalJson.put("basisField", "Total");
                totalJson.put("total", totalYaxisFieldSum);
                basisArray.add(totalJson);
            }
            HashMap<String, Object[]> panelGraphArr =  new HashMap<String, Object[]>();
            // One series, keyed by the y column's header name.
            panelGraphArr.put(headerRow[yAxisField], arrYaxisField.toArray());
            statusJson.put("arrTimestamp", arrTimeStamp.toArray());
            statusJson.put("panelGraphArr", panelGraphArr);       
        }
        else
        {
            Long[] arrTimeStamp1 = new Long[panelGraphcollectionValues.size()];
            int index = 0;
            HashMap<String, Object[]> panelGraphArr = new HashMap<String, Object[]>();
            ArrayList totalArray =  new ArrayList();
            for (Map.Entry<Long, HashMap<String, Double>> panelGraphcollectionValue : panelGraphcollectionValues.entrySet())
            {
                arrTimeStamp1[index] = panelGraphcollectionValue.getKey();
                index++;

                HashMap<String, Double> dataInfoMap = panelGraphcollectionValue.getValue();
                double totalBasisValue =  0;
                // Every known basis gets a value at every timestamp, 0 when absent, so all series
                // match the timestamp array in length. Rows (t1,A,2), (t1,B,3) and (t2,A,4) give
                // timestamps [t1,t2], A [2,4], B [3,0] and Total [5,4].
                for (String availability : availableBasis)
                {
                    double temporaryValue = 0;
                    if (dataInfoMap.containsKey(availability))
                    {
                        temporaryValue = dataInfoMap.get(availability);
                        totalBasisValue = totalBasisValue + temporaryValue;
                    }

                    ArrayList arrayList = null;
                    if (panelGraphArr.containsKey(availability))
                    {
                        // Series are stored as Object[], so each step copies one back into a list
                        // to append a value.
                        arrayList = new ArrayList(Arrays.asList(panelGraphArr.get(availability)));

                    }
                    else
                    {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(temporaryValue);
                    panelGraphArr.put(availability, arrayList.toArray());
                }

                if (isCalculateTotal)
                {
                    // The first pass appends to the empty totalArray; later passes rebuild it from
                    // the stored Total series.
                    if (panelGraphArr.containsKey("Total"))
                    {
                        totalArray = new ArrayList(Arrays.asList(panelGraphArr.get("Total")));
                    }
                    totalArray.add(totalBasisValue);
                    panelGraphArr.put("Total", totalArray.toArray());
                }

            }


            statusJson.put("arrTimestamp", arrTimeStamp1);
            statusJson.put("panelGraphArr", panelGraphArr);
            statusJson.put("basisFieldName", headerRow[basisField]);

                    // Stats are computed for every series, Total included when present. min, max
                    // and basisTotal use only positive values, with the same min/max rule as
                    // single-series mode.
                    for (Map.Entry<String, Object[]> panelGraph : panelGraphArr.entrySet()) 
                    {                                                                     
                        Object[] value = panelGraph.getValue();
                        double basisTotal = 0;
                        min = 1;
                        max = 0;
                        for(int i = 0; i < value.length; i++)
                        {
                          double yAxisFieldValue = (double)value[i];

                           if(yAxisFieldValue > 0)
                            {
                                if(yAxisFieldValue < min || max == 0)
                                {
                                    min = yAxisFieldValue;
                                }

                                if(yAxisFieldValue > max)
                                {
                                    max = yAxisFieldValue;
                                }

                                basisTotal = basisTotal + yAxisFieldValue;
                            }
                        }
                        JSONObject basisJson = new  JSONObject();
                        basisJson.put("basisField", panelGraph.getKey());
                        basisJson.put("total", basisTotal);
                        basisJson.put("min", min);
                        basisJson.put("max", max);
                        // Share of the overall y sum, to at most two decimals: a series totalling
                        // 6 out of 9 gives 66.67.
                        String percentage = new DecimalFormat("#.##").format(basisTotal * 100 / totalYaxisFieldSum);
                        basisJson.put("percentage", percentage);
                        basisArray.add(basisJson);
                    }

        }
        statusJson.put("channelOrderStats", basisArray);    

        JSONArray columnArray = new JSONArray();
        JSONObject columnJson = new JSONObject();
        // The basis column is added only for a basisField of zero or above.
        if(basisField >= 0)
        {
            columnJson.put("field", "basisField");
            columnJson.put("header",  headerRow[basisField]);
            columnArray.add(columnJson);
        }
        
        // The Total column appears only with isCalculateTotal. The min and max columns always
        // follow, with headers such as Min(cpu) built from the y column name.
        if(isCalculateTotal)
        {
            columnJson = new JSONObject();
            columnJson.put("field","total");
            columnJson.put("header", "Total"+"("+headerRow[yAxisField]+")");
            columnArray.add(columnJson);
        }
        
        columnJson = new JSONObject();
        columnJson.put("field","min");
        columnJson.put("header", "Min"+"("+headerRow[yAxisField]+")");
        columnArray.add(columnJson);
        
        columnJson = new JSONObject();
        columnJson.put("field","max");
        columnJson.put("header", "Max"+"("+headerRow[yAxisField]+")");
        columnArray.add(columnJson);
        
        statusJson.put("columnArray", columnArray); 


        // Reached only when both parsing stages succeed; the error paths return earlier with a
        // failure status and no series.
        statusJson.put("status", "Success");
        return statusJson;
    }
}
