/*
 * Shows modal Swing message dialogs built from short text codes for the message type and button
 * labels, and reports which labelled button was chosen. createPane turns those codes into
 * JOptionPane constants, builds the dialog over rightPane and shows it, which blocks the caller
 * until the modal dialog closes. getUserOpt then reads the option pane's value, and
 * clickedButtonName maps a numeric result back to one of the labels in buttons. The fields
 * optionPane, d, buttons, defaultButtonName and userSelected are shared between these steps, so
 * createPane must run before getUserOpt, which reads buttons.
 */
package com.dorrerio.gui.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class CustomOptionPane extends JDialog
{
  // This string references the class name of the object on which method calls are being made.
  final String className = "CustomOptionPane";
  /**
   * Parent component passed to createDialog, which positions the dialog relative to it.
   */
  RightPane rightPane = null;
  JOptionPane optionPane = null;
  JDialog d = null;
  /**
   * Starts as "-1", the value that clickedButtonName treats as a close by the cross. It is only
   * overwritten when the pane reports a usable value.
   */
  String userSelected = "-1";
  /**
   * Numeric string (or the raw name) from getDefaultButton. When it is non-null, closing the
   * window with the cross stores it as the pane's value.
   */
  String defaultButtonName = null;
  /**
   * Labels from the last createPane call. clickedButtonName maps numeric results to these.
   */
  String[] buttons = null;
  
  public CustomOptionPane(RightPane rightPane)
  {
    this.rightPane = rightPane;
  }

  public JDialog createPane(String title, Object message, String options, String messageType)
  {
    // The comma-separated options string is split with rptUtilsBean.split and passed on, with no
    // initial value and no close-button default.
    return createPane(title, message, rptUtilsBean.split(options, ","), messageType, null, null);
  }

  public JDialog createPane(String title, Object message, String options, String messageType, String initialValue)
  {
    return createPane(title, message, rptUtilsBean.split(options, ","), messageType, initialValue, null);
  }

  public JDialog createPane(String title, Object message, String options, String messageType, String initialValue, String buttonName)
  {
    return createPane(title, message, rptUtilsBean.split(options, ","), messageType, initialValue, buttonName);
  }
      
  /*
  // Args
  1. title of message pane.
  2. Object to be display in JOption Pane.
  3. Button names. They are recognised by their first letter, case insensitive (o/y : OK/Yes, n : No, c : Cancel).
  4. messageType. error/ warning/ info/ question. Can be in lowercase/uppercase (case insensitive)
     -1: Nothing    0 : error     1 : info    2 : warning    3: question
  5. Initial value to be selected 
  6. Default close button: value set if the pane is closed by pressing cross
  */

  public JDialog createPane(String title, Object message, String[] options, String messageType, String initialValue, String buttonName)
  {
    // An unrecognised prefix yields -1, which matches JOptionPane.PLAIN_MESSAGE, so the dialog
    // shows no icon.
    int msgType = getMessageType(messageType);
    buttons = options;
    // -2 means the options array was empty; in that case YES_NO_OPTION is used.
    int option = getButtons(options);
    if(option != -2) // -2 : no button names given
      option = getButtons(options);
    else
      option = JOptionPane.YES_NO_OPTION;
    if(buttonName != null)
      defaultButtonName = getDefaultButton(buttonName);
    else
      defaultButtonName = null;
    // With an initial value, the labels become custom buttons and getValue later returns the
    // clicked label itself. Otherwise the standard buttons for the option type are shown and
    // getValue returns their Integer index, which clickedButtonName maps back to a label.
    if(initialValue != null)
      optionPane = new JOptionPane(message, msgType, option, null, options, initialValue);
    else if(option != -2)
      optionPane = new JOptionPane(message, msgType, option);
    else
       optionPane = new JOptionPane(message, msgType, option, null, options, initialValue);
    d = optionPane.createDialog(rightPane, title);
    // On the cross, a configured default button is stored as the pane's value by closeOperation,
    // so getUserOpt's wait loop sees a value and ends.
    d.addWindowListener(new WindowAdapter() 
    {
      public void windowClosing(WindowEvent e) 
      {
        if(defaultButtonName == null)
          d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        else 
          closeOperation(e);
      }
    });
    // A modal dialog makes setVisible block the calling thread until the dialog is hidden, so
    // createPane returns only after the user answers.
    d.setModal(true);
    d.pack();
    d.setVisible(true);
    return d;
  }
  
  private int getMessageType(String messageType) 
  {
    if(Start.debugLevel > 1)
      Log.debugLog(className, "getMessageType", "", "", "Method Start");
  
    // Only the first letter is checked, for example "Warn" gives 2 (WARNING_MESSAGE). An empty
    // string matches nothing and stays -1.
    int msgType = -1;
    if(messageType.startsWith("e") || messageType.startsWith("E"))//Error Message
      msgType = 0;
    else if(messageType.startsWith("i") || messageType.startsWith("I"))//Information Message
      msgType = 1;
    else if(messageType.startsWith("q") || messageType.startsWith("Q"))//Question Message
      msgType = 3;  
    else if(messageType.startsWith("w") || messageType.startsWith("W"))//Warning Message
      msgType = 2;

    if(Start.debugLevel > 1)
      Log.debugLog(className, "getMessageType", "", "", "Method End");
    
    return msgType;        
  }
  
  private int getButtons(String[] option)
  {
    if(Start.debugLevel > 1)
      Log.debugLog(className, "getButtons", "", "", "Method Start");
    int option1 = -1; 

    // Two labels in either order: o/c gives OK_CANCEL_OPTION and y/n gives YES_NO_OPTION. Any
    // other pair leaves -1.
    if(option.length == 2)
    { //Case insensitive
      if(((option[0].startsWith("o") || option[0].startsWith("O")) && (option[1].startsWith("c") || option[1].startsWith("C"))) || ((option[0].startsWith("c") || option[0].startsWith("C")) && (option[1].startsWith("o") ||option[1].startsWith("O"))))//OK-Cancel
        option1 = JOptionPane.OK_CANCEL_OPTION;
      else if(((option[0].startsWith("y") || option[0].startsWith("Y")) && (option[1].startsWith("n") || option[1].startsWith("N"))) || ((option[0].startsWith("n") || option[0].startsWith("N")) && (option[1].startsWith("y") || option[1].startsWith("Y"))))//Yes-No
        option1 = JOptionPane.YES_NO_OPTION;
    }
    else if(option.length == 3)
    {//Case insensitive
      // Accepts any of the six orders of one y, one n and one c label, for example
      // {"No","Cancel","Yes"}.
      if(((option[0].startsWith("y") || option[0].startsWith("Y")) && (option[1].startsWith("n") || option[1].startsWith("N")) && (option[2].startsWith("c") || option[2].startsWith("C"))) || ((option[0].startsWith("y") || option[0].startsWith("Y")) && (option[1].startsWith("c") || option[1].startsWith("C")) && (option[2].startsWith("n") || option[2].startsWith("N"))) || ((option[0].startsWith("n") || option[0].startsWith("N")) && (option[1].startsWith("y") || option[1].startsWith("Y")) && (option[2].startsWith("c") || option[2].startsWith("C"))) || ((option[0].startsWith("n") || option[0].startsWith("N")) && (option[1].startsWith("c") || option[1].startsWith("C")) && (option[2].startsWith("y") || option[2].startsWith("Y"))) || ((option[0].startsWith("c") || option[0].startsWith("C")) && (option[1].startsWith("y") || option[1].startsWith("Y")) && (option[2].startsWith("n") || option[2].startsWith("N"))) || ((option[0].startsWith("c") || option[0].startsWith("C")) && (option[1].startsWith("n") || option[1].startsWith("N")) && (option[2].startsWith("y") || option[2].startsWith("Y"))))//Yes-No-Cancel
        option1 = JOptionPane.YES_NO_CANCEL_OPTION;
    }
    else if(option.length >= 1)
    {//Case insensitive
      // Reached for one label or four or more, and only the first label is examined. For example
      // {"Ok","Foo","Bar","Baz"} gives OK_OPTION.
      for(int i = 0; i < 1; i++)
      {
        //Cancel
        if((option[i].startsWith("c") || option[i].startsWith("C")) && (option[i].endsWith("l") || option[i].endsWith("L")))//Cancel
          option1 = JOptionPane.CANCEL_OPTION;

        //Disabled
        else if((option[i].startsWith("c") || option[i].startsWith("C")) && (option[i].endsWith("d") || option[i].endsWith("D")))//Disabled Cancel
          option1 = JOptionPane.DEFAULT_OPTION;
        else if(option[i].startsWith("d") || option[i].startsWith("D"))//disable cancel ok
          option1 = JOptionPane.DEFAULT_OPTION;

        //No
        else if(option[i].startsWith("n") || option[i].startsWith("N"))//No
          option1 = JOptionPane.NO_OPTION;

        //Yes
        else if(option[i].startsWith("o") || option[i].startsWith("O"))//Yes-OK
          option1 = JOptionPane.OK_OPTION;
        else if(option[i].startsWith("y") || option[i].startsWith("Y"))//Yes-OK
          option1 = JOptionPane.YES_OPTION;
      }
    }
    else 
      option1 = -2;
    if(Start.debugLevel > 1)
      Log.debugLog(className, "getButtons", "", "", "Method End");
    // Returns a JOptionPane option constant, -1 when no rule matched, or -2 when no labels were
    // given.
    return option1;        
  }
  
  /**
   * Turns a button name into the numeric string that JOptionPane would report, for example
   * "Cancel" gives "2" and "No" gives "1". A name matching no rule is returned unchanged.
   */
  private String getDefaultButton(String buttonName)
  {
    if(Start.debugLevel > 1)
      Log.debugLog(className, "getDefaultButton", "", "", "Method Start");
    String value = null;
    
    // The last letter tells "Cancel" (ends in l) apart from "Cancel Disabled" style names (end in
    // d).
    if((buttonName.startsWith("c") || buttonName.startsWith("C")) && (buttonName.endsWith("l") || buttonName.endsWith("L")))//Cancel
      value = String.valueOf(JOptionPane.CANCEL_OPTION);
    else if((buttonName.startsWith("c") || buttonName.startsWith("C")) && (buttonName.endsWith("d") || buttonName.endsWith("D")))//Disabled Cancel
      value = String.valueOf(JOptionPane.DEFAULT_OPTION);
    else if(buttonName.startsWith("d") || buttonName.startsWith("D"))
      value =String.valueOf(JOptionPane.DEFAULT_OPTION);
        
    else if(buttonName.startsWith("n") || buttonName.startsWith("N"))//No
      value = String.valueOf(JOptionPane.NO_OPTION);
    else if(buttonName.startsWith("o") || buttonName.startsWith("O"))//Yes-OK
      value = String.valueOf(JOptionPane.OK_OPTION);
    else if(buttonName.startsWith("y") || buttonName.startsWith("Y"))//Yes-OK
      value = String.valueOf(JOptionPane.OK_OPTION);
    else
      value = buttonName;
    if(Start.debugLevel > 1)
      Log.debugLog(className, "getDefaultButton", "", "", "Method End");
    
    return value;        
  }
  
  // This will block control unless return value of JOption Pane gets changed (i.e. user clicks on any button)..
  public String getUserOpt()
  {
    if(Start.debugLevel > 1)
      Log.debugLog(className, "getUserOpt", "", "", "Method Start");
  
    try
    {
      if(optionPane != null)
      {
        // Polls every millisecond until a button or closeOperation replaces UNINITIALIZED_VALUE.
        // An interrupt is logged and polling goes on.
        while(optionPane.getValue() == JOptionPane.UNINITIALIZED_VALUE)
        {// getValue will return UNINITIALIZED_VALUE until user clicks on the button.
          try 
          {
            Thread.sleep(1);
          } 
          catch (InterruptedException e) 
          {
            Log.stackTraceLog(className, "getUserOpt", "", "", "Interrupted Exception - ", e);
          }
        }
        try
        {
          // A null value leaves userSelected unchanged, so it keeps "-1" from the start and later
          // maps to the last button.
          if(optionPane.getValue() != null && !optionPane.getValue().toString().equalsIgnoreCase("uninitializedValue"))
          {
            userSelected = optionPane.getValue().toString();
          }
        }
        catch(Exception e1)
        {
          Log.stackTraceLog(className, "getUserOpt", "", "", "Exception - ", e1);
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getUserOpt", "", "", "Exception - ", e);
    }
    // Converts a numeric result into the matching label. A custom-button label is not "0", "1",
    // "2" or "-1", so it passes through unchanged.
    clickedButtonName(userSelected);
    if(Start.debugLevel > 1)
      Log.debugLog(className, "getUserOpt", "", "", "Method End");
    
    return userSelected;
  }
  
  /**
   * Sets userSelected to the name of the clicked button
   */
  private void clickedButtonName(String userSelected1)
  {
    if(Start.debugLevel > 1)
      Log.debugLog(className, "clickedButtonName", "", "", "Method Start");
    // Every button is scanned, so if several labels share a prefix, the last matching one wins.
    // For example {"Yes","No"} with "0" gives "Yes".
    for(int i = 0; i < buttons.length; i++)
    {
      if(userSelected1.equals("0"))
      {//Select OK/Yes
        if(buttons[i].startsWith("o") || buttons[i].startsWith("O"))
          userSelected = buttons[i];
        else if(buttons[i].startsWith("y") || buttons[i].startsWith("Y"))
          userSelected = buttons[i];
      }
      else if(userSelected1.equals("1"))
      {//Select No
        if(buttons[i].startsWith("n") || buttons[i].startsWith("N"))
          userSelected = buttons[i];
      }
      else if(userSelected1.equals("2"))
      {//Select Cancel
        if(buttons[i].startsWith("c") || buttons[i].startsWith("C"))
          userSelected = buttons[i];
      }
      else if(userSelected1.equals("-1"))//i.e user press x button for close
      {//Select last button
        // A value of -1 (closed without a choice) picks the last label, for example "Cancel" in
        // {"Ok","Cancel"}.
        userSelected = buttons[buttons.length - 1];
      }
    }
    if(Start.debugLevel > 1)
      Log.debugLog(className, "clickedButtonName", "", "", "Method End");
  }
    
  /**
   * Stores the default button's code as the pane's value so that getUserOpt sees it as the user's
   * choice, then disposes the dialog.
   */
  private void closeOperation(WindowEvent we) 
  { 
    if(defaultButtonName != null)
      optionPane.setValue(defaultButtonName);
    dispose();
  }
}
