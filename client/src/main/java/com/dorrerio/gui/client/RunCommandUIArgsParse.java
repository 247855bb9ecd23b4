package com.dorrerio.gui.client;

import java.util.Vector;

import pac1.Bean.Log;

public class RunCommandUIArgsParse {

  // General Information Purpose like name of java programme.
  private String className = "RunCommandUIArgsParse";
  

  /**
   * Rebuilds the table from a command such as run
   * $CheckBox("Load","TRUE")$Spinner("Rate",1,10,1,5). The table rows and columnEnabled are both
   * emptied first. Each then gets one entry per recognised argument, so columnEnabled entry i
   * always describes table row i. A command without "$" leaves the table empty.
   */
  public void setCommandArgumentsTableData(String command, RunCommandDataFrame.MyTableModel commandArgumentTableModel, Vector<Boolean[]> columnEnabled) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "createCommandArguments", "", "", "Method called.");
    
    // Every row that gets added reassigns this array first, so this all-null value is never
    // stored.
    Boolean[] columnToEnable = new Boolean[8];
    try {
      // Clear the earlier values
      columnEnabled.clear();

      // Empty the data in column
      commandArgumentTableModel.getDataVector().clear();

      // Parse each argument supplied in the command
      if (command.contains("$")) {
        // Split arguments using $
        String[] argValue = command.split("\\$");
        for (int i = 0; i < argValue.length; i++) {
          // next free row available for dravimg controls
          Vector rowData = new Vector();
          // Column 0 of every row starts as false. The parser then appends the keyword as column 1
          // and six argument cells as columns 2 to 7, which matches the eight flags of
          // columnToEnable. If the argument count is wrong, the parser appends nothing and the row
          // keeps only this cell.
          rowData.add(false);
          String line = argValue[i].trim();
          // Keyword order matters: TextBoxNumeric must be tested before TextBox, because every
          // TextBoxNumeric line also starts with "TextBox". Text before the first "$" and unknown
          // keywords get no row.
          if (line.startsWith("CheckBox")) {
            // We will get 2 arguments, one for the text to be displayed and another for the initial boolean value.
            parseCheckBoxAndDraw(line, rowData);
            // Each flag array enables exactly the columns its parser fills. Here column 2 holds
            // the label and column 3 the flag.
            columnToEnable = new Boolean[]{true, true, true, true, false, false, false, false};
          } else if (line.startsWith("TextBoxNumeric")) {
            // We will get 5 arguments: label, initial value, lower limit, upper limit and increment
            parseTextBoxNumericAndDraw(line, rowData);
            // Columns 2 to 6 hold label, initial value, minimum, maximum and increment.
            columnToEnable = new Boolean[]{true, true, true, true, true, true, true, false};
          } else if (line.startsWith("TextBox")) {
            // We will get 3 arguments , 1 for text description , 1 for length of text box and one for the default value
            parseTextBoxAndDraw(line, rowData);
            // Columns 2 to 4 hold label, length and initial value.
            columnToEnable = new Boolean[]{true, true, true, true, true, false, false, false};
          } else if (line.startsWith("Spinner")) {
            // We will get 5 arguments: label, minimum, maximum, step and initial value
            parseSpinnerAndDraw(line, rowData);
            // Columns 2 to 6 hold label, minimum, maximum, step and initial value.
            columnToEnable = new Boolean[]{true, true, true, true, true, true, true, false};
          } else if (line.startsWith("ListBox")) {
            // We will get 4 arguments 1 for text description , 1 for length of text box, one for the default value and one for the list of values
            parseListBoxAndDraw(line, rowData);
            // Columns 2 to 4 hold label, length and preselected row, and column 7 holds the list.
            // Columns 5 and 6 stay disabled.
            columnToEnable = new Boolean[]{true, true, true, true, true, false, false, true};
          } else if (line.startsWith("RadioButton")) {
            // We will get 2 arguments 1 flag set to true if initially selected other left with false , 2 argument will be the text description
            parseRadioButtonAndDraw(line, rowData);
            // Only column 4 (initial flag) and column 7 (text) carry values. Columns 2, 3, 5 and 6
            // stay disabled.
            columnToEnable = new Boolean[]{true, true, false, false, true, false, false, true};
          } else {
            // Skip unknown or empty arguments
            continue;
          }

          //Add the data in table
          commandArgumentTableModel.addRow(rowData);
          // Add the column to be enabled or not
          columnEnabled.add(columnToEnable);
          // Enable the columns which needs to be enabled
          enableOrDisableColumns(commandArgumentTableModel, columnToEnable);
        }
      }

    } catch (Exception e) {
      // A failure part way through keeps the rows already added and their columnEnabled entries.
      Log.stackTraceLog(className, "setCommandArgumentsTableData", "", "", "Exception in ", e);
    } 
  }
  /**
   * This method marks the columns of the last added row which are not enabled as disabled
   * @param commandArgumentTableModel
   * @param columnEnabled
   */
  private void enableOrDisableColumns(RunCommandDataFrame.MyTableModel commandArgumentTableModel, Boolean[] columnEnabled) {
    // Marks cells of the last row only, so the row must be added before this is called. The flag
    // array must hold no null entries, since unboxing one throws and ends the loop with a logged
    // exception.
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "enableColumns", "", "", "Method started");
    try {
           
      // getValuefromtable never reads a disabled column, so this marker never reaches the rebuilt
      // command.
      String DISABLED = "<HTML><b>DISABLED</b></HTML>";
      // Check the columns on last row added to enable it
      for (int i = 0; i < columnEnabled.length; i++) {
        if (!columnEnabled[i]) {
          // If we do not require this column then set DISABLED
          commandArgumentTableModel.setValueAt(DISABLED, commandArgumentTableModel.getRowCount() - 1, i);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "enableColumns", "", "", "Exception in ", e);
    }
  }

  private void parseRadioButtonAndDraw(String line, Vector<Object> data) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseRadioButtonAndDraw", "", "", "Method called.");
    
    String radioName = "RadioButton";
    String initValue = "";
    String radioValue = "";
    try {
      String tempLine = line;
      tempLine = tempLine.substring(radioName.length() + 1, tempLine.length() - 1);
      if (tempLine.contains(",")) {
        // Split the tempLine based on "," to get Specific arguments list
        String[] tempValue = tempLine.split(",");
        // The split is on every comma, so a comma inside a quoted value changes the count and the
        // argument is dropped. All quotes are removed, not only the outer ones.
        if (tempValue.length == 2) {
          // Set the data for each column
          initValue = tempValue[0].trim().replace("\"", "");
          radioValue = tempValue[1].trim().replace("\"", "");
          data.add("RadioButton");
          data.add("");
          data.add("");
          data.add(initValue);
          data.add("");
          data.add("");
          data.add(radioValue);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "parseRadioButtonAndDraw", "", "", "Exception in parsing radio button", e);
    }
  }

  private void parseListBoxAndDraw(String line, Vector<Object> data) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseListBoxAndDraw", "", "", "Method called.");
    
    String listBoxName = "ListBox";
    String listBoxLabel = "";
    String listBoxCols = "";
    String preSelectedRow = "";
    String listValue = "";
    try {
      // Example line : ListBox("Traffic Reporting", 20,1,"CustomerTRLocation")
      String tempLine = line;
      tempLine = tempLine.substring(listBoxName.length() + 1, tempLine.length() - 1);
      if (tempLine.contains(",")) {
        // Split the tempLine based on "," to get Specific arguments list
        String[] tempValue = tempLine.split(",");
        // 4 Arguments are required to create List box dialog box
        if (tempValue.length == 4) {
          // Set the data for each column
          listBoxLabel = tempValue[0].trim().replace("\"", "");
          listBoxCols = tempValue[1].trim().replace("\"", "");
          preSelectedRow = tempValue[2].trim().replace("\"", "");
          listValue = tempValue[3].trim().replace("\"", "");
          data.add("ListBox");
          data.add(listBoxLabel);
          data.add(listBoxCols);
          data.add(preSelectedRow);
          data.add("");
          data.add("");
          data.add(listValue);
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "parseListBoxAndDraw", "", "", "Exception in parsing list box", e);
    }
  }

  private void parseSpinnerAndDraw(String line, Vector<Object> data) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseSpinnerxAndDraw", "", "", "Method called.");
    
    String spinnerName = "Spinner";
    String lable = "";
    String minValue = "";
    String maxValue = "";
    String step = "";
    String initValue = "";
    try {
      String tempLine = line;
      //Example : Spinner("Server Load",50,100,25,3)
      //remove part from the line
      tempLine = tempLine.substring(spinnerName.length() + 1, tempLine.length() - 1);

      if (tempLine.contains(",")) {
        // Split the tempLine based on "," to get Specific arguments list
        String[] tempValue = tempLine.split(",");
        // Argument order here is minimum, maximum, step, initial value. TextBoxNumeric instead
        // puts the initial value second, before its limits.
        if (tempValue.length == 5) {
          // Set the data for each column
          lable = tempValue[0].trim().replace("\"", "");
          minValue = tempValue[1].trim().replace("\"", "");
          maxValue = tempValue[2].trim().replace("\"", "");
          step = tempValue[3].trim().replace("\"", "");
          initValue = tempValue[4].trim().replace("\"", "");
          data.add("Spinner");
          data.add(lable);
          data.add(minValue);
          data.add(maxValue);
          data.add(step);
          data.add(initValue);
          data.add("");
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "parseSpinnerAndDraw", "", "", "Exception in parsing spinner arguments : ", e);
    }
  }

  private void parseTextBoxAndDraw(String line, Vector<Object> data) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseTextBoxAndDraw", "", "", "Method called.");
    
    // Name of the Keyword
    String textBoxName = "TextBox";
    String lable = "";
    String characterRange = "";
    String initValue = "";
    try {
      String tempLine = line;
      //Example : TextBox("Server Load",8,"Hello")
      tempLine = tempLine.substring(textBoxName.length() + 1, tempLine.length() - 1);
      if (tempLine.contains(",")) {
        // Split the tempLine based on "," to get Specific arguments list
        String[] tempValue = tempLine.split(",");
        if (tempValue.length == 3) {
          // Set the data for each column
          lable = tempValue[0].trim().replace("\"", "");
          characterRange = tempValue[1].trim().replace("\"", "");
          initValue = tempValue[2].trim().replace("\"", "");
          data.add("TextBox");
          data.add(lable);
          data.add(characterRange);
          data.add(initValue);
          data.add("");
          data.add("");
          data.add("");
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "parseTextBoxAndDraw", "", "", "Exception in parsing textbox arguments : ", e);
    }
  }

  /**
   * This method parses the numeric text box arguments of the command into the row data
   *
   * @param line
   * @param data
   */
  private void parseTextBoxNumericAndDraw(String line, Vector<Object> data) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseTextBoxNumericAndDraw", "", "", "Method called.");
    
    String textBoxName = "TextBoxNumeric";
    String lable = "";
    String initValue = "";
    String minValue = "";
    String maxValue = "";
    try {
      String tempLine = line;
      //Example : TextBoxNumeric("Server Load",50,100,200,10)
      tempLine = tempLine.substring(textBoxName.length() + 1, tempLine.length() - 1);
      if (tempLine.contains(",")) {
        // Split the tempLine based on "," to get Specific arguments list
        String[] tempValue = tempLine.split(",");
        // 5 Arguments are required to create a textbox dialog
        if (tempValue.length == 5) {
          // Set the data for each column
          lable = tempValue[0].trim().replace("\"", "");
          initValue = tempValue[1].trim().replace("\"", "");
          minValue = tempValue[2].trim().replace("\"", "");
          maxValue = tempValue[3].trim().replace("\"", "");
          String incrementValue = tempValue[4].trim().replace("\"", "");
          data.add("TextBoxNumeric");
          data.add(lable);
          data.add(initValue);
          data.add(minValue);
          data.add(maxValue);
          data.add(incrementValue);
          data.add("");
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "parseTextBoxNumericAndDraw", "", "", "Exception in parsing textbox numeric arguments : ", e);
    }
  }

  /**
   *  $CheckBox("Server Load","TRUE")
   * This method parses the check box arguments (text and enabled status) into the row data
   *
   * @param line
   * @param data
   */
  private void parseCheckBoxAndDraw(String line, Vector<Object> data) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "parseCheckBoxAndDraw", "", "", "Method called.");
    
    String checkedBoxName = "CheckBox";
    String flag = "";
    String lable = "";
    try {
      String tempLine = line;
      //Example : CheckBox("Server Load","TRUE")
      tempLine = tempLine.substring(checkedBoxName.length() + 1, tempLine.length() - 1);
      if (tempLine.contains(",")) {
        // Split the tempLine based on "," to get Specific arguments list
        String[] tempValue = tempLine.split(",");
        if (tempValue.length == 2) {
          // Set the data for each column
          lable = tempValue[0].trim().replace("\"", "");
          flag = tempValue[1].trim().replace("\"", "");
          data.add("CheckBox");
          data.add(lable);
          data.add(flag);
          data.add("");
          data.add("");
          data.add("");
          data.add("");
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "parseCheckBoxAndDraw", "", "", "Exception in parsing checkbox arguments : ", e);
    }
  }

  /**
   * Rebuilds the arguments from the table. For each row it reads only the columns enabled for that
   * keyword and quotes every value, so a Spinner row gives $Spinner("Rate","1","10","1","5"). The
   * parsers strip quotes, so the result parses back into the same cells. A row whose column 1
   * matches no keyword adds nothing.
   */
  public String getValuefromtable(RunCommandDataFrame.MyTableModel commandArgumentTableModel) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getValuefromtable", "", "", "Method called.");
    
    String itemselected = "";
    try {
      for (int i = 0; i < commandArgumentTableModel.getRowCount(); i++) {
        String argument = "";
        if (commandArgumentTableModel.getValueAt(i, 1) == null) continue;

        // Fetch the values from the values
        if (commandArgumentTableModel.getValueAt(i, 1).equals("CheckBox")) {
          argument = "$CheckBox(\"" + commandArgumentTableModel.getValueAt(i, 2) + "\",\"" + commandArgumentTableModel.getValueAt(i, 3) + "\")";
        } else if (commandArgumentTableModel.getValueAt(i, 1).equals("TextBox")) {
          argument = "$TextBox(\"" + commandArgumentTableModel.getValueAt(i, 2) + "\",\"" + commandArgumentTableModel.getValueAt(i, 3) + "\",\"" + commandArgumentTableModel.getValueAt(i, 4) + "\")";
        } else if (commandArgumentTableModel.getValueAt(i, 1).equals("Spinner")) {
          argument = "$Spinner(\"" + commandArgumentTableModel.getValueAt(i, 2) + "\",\"" + commandArgumentTableModel.getValueAt(i, 3) + "\",\"" + commandArgumentTableModel.getValueAt(i, 4) + "\",\"" + commandArgumentTableModel.getValueAt(i, 5) + "\",\"" + commandArgumentTableModel.getValueAt(i, 6) + "\")";
        } else if (commandArgumentTableModel.getValueAt(i, 1).equals("ListBox")) {
          argument = "$ListBox(\"" + commandArgumentTableModel.getValueAt(i, 2) + "\",\"" + commandArgumentTableModel.getValueAt(i, 3) + "\",\"" + commandArgumentTableModel.getValueAt(i, 4) + "\",\"" + commandArgumentTableModel.getValueAt(i, 7) + "\")";
        } else if (commandArgumentTableModel.getValueAt(i, 1).equals("RadioButton")) {
          argument = "$RadioButton(\"" + commandArgumentTableModel.getValueAt(i, 4) + "\",\"" + commandArgumentTableModel.getValueAt(i, 7) + "\")";
        }
        else if (commandArgumentTableModel.getValueAt(i, 1).equals("TextBoxNumeric")) {
          argument = "$TextBoxNumeric(\"" + commandArgumentTableModel.getValueAt(i, 2) + "\",\"" + commandArgumentTableModel.getValueAt(i, 3) + "\",\"" + commandArgumentTableModel.getValueAt(i, 4) + "\",\"" + commandArgumentTableModel.getValueAt(i, 5) + "\",\"" + commandArgumentTableModel.getValueAt(i, 6) + "\")";
                    
        }
          
        itemselected = itemselected + argument;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getValuefromtable", "", "", "Exception in getting data from table : ", e);
    }

    // No rows, no recognised rows, or a failure before the first argument all give "NA".
    if (itemselected.trim().length() == 0) {
      itemselected = "NA";
    }
    return itemselected;
  }
}
