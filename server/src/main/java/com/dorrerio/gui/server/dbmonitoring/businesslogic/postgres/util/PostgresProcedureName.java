/*
 * Extracts a stored-procedure name from SQL text. paternMatching_procedure collapses whitespace,
 * upper-cases the text and finds the first "PROC". It accepts that match only if the last word in
 * up to 40 characters before it is CREATE, REPLACE, UPDATE, DROP or ALTER and the word at the
 * match is PROC or PROCEDURE. It then returns the following word from a window of up to 100
 * characters, and any other case, including null input or a thrown exception, yields "-".
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import pac1.Bean.DBMonitoringExtLogger;

public class PostgresProcedureName
{
  private static String className = "PostgresProcedureName";
  
  /*
   * Keyword to identify DB Stored Procedure if found right after
   * one of the keyword from PROCEDURE_SYNTAX_* array. i.e.
   * 
   * CREATE PROCEDURE
   * REPLACE PROCEDURE
   */
  private static final String PROCEDURE_KEYWORD     = "PROC";

  /*
   * Keyword to identify DB Stored Procedure if found earlier 
   * of PROCEDURE_KEYWORD
   */
  private static final String PROCEDURE_SYNTAX_0 = "CREATE";
  private static final String PROCEDURE_SYNTAX_1 = "REPLACE";
  private static final String PROCEDURE_SYNTAX_2 = "UPDATE";
  private static final String PROCEDURE_SYNTAX_3 = "DROP";
  private static final String PROCEDURE_SYNTAX_4 = "ALTER";

  /**
   * This is the size of the window searched before the keyword; a qualifying verb further back
   * than this is not seen.
   */
  private static final int previousCharacterLength = 40;
  /**
   * A name that runs past this window is returned cut off at the window's end.
   */
  private static final int forwardCharacterLength  = 100;

  public PostgresProcedureName()
  {
    
  } 

  public static String paternMatching_procedure(String str)
  {
    DBMonitoringExtLogger.log(10000, "", "", className, "paternMatching_procedure", "", "Method Called. inputString = " + str);

    String procName = "-"; 
    String preStr = null;
    String nextStr = null;
    int foundPattern = -1;

    try
    {
      str = str.replaceAll("\\s+"," ");
      DBMonitoringExtLogger.log(10000, "", "", className, "paternMatching_procedure", "", "Method Called. inputString = " + str);
      str = str.toUpperCase();

      // Only the first occurrence is examined, so an earlier word containing PROC, such as
      // PROCESS, makes the method return "-" even when a later CREATE PROCEDURE follows.
      foundPattern = str.indexOf(PROCEDURE_KEYWORD);
      if(foundPattern < 0){
        return procName;
      }

      if(foundPattern >= previousCharacterLength){
        preStr = str.substring(foundPattern - previousCharacterLength, foundPattern);
      }
      else {
        preStr = str.substring(0, foundPattern);

      }

     
      if(preStr == null || preStr.trim().equals("")){
        return procName;
      }  

      String preSplit[] = preStr.split("\\s+");
      if(preSplit == null || preSplit.length < 1){
        return procName;
      }  

      // Example: "create or replace procedure foo" gives the window "CREATE OR REPLACE ", whose
      // last word REPLACE qualifies, then the tokens PROCEDURE and FOO, so FOO is returned in
      // upper case.
      if((preSplit[preSplit.length - 1].equals(PROCEDURE_SYNTAX_0) || preSplit[preSplit.length - 1].equals(PROCEDURE_SYNTAX_1)) 
          || preSplit[preSplit.length - 1].equals(PROCEDURE_SYNTAX_2) || preSplit[preSplit.length - 1].equals(PROCEDURE_SYNTAX_3) 
          || preSplit[preSplit.length - 1].equals(PROCEDURE_SYNTAX_4)){
        nextStr = null;
        String nextSplit [] = null;
       
        if(str.length() >= foundPattern + forwardCharacterLength){
          nextSplit = str.substring(foundPattern, foundPattern + forwardCharacterLength).split("\\s+");
        }  
        else
          nextSplit = str.substring(foundPattern, str.length()).split("\\s+");

        // At least the keyword and one following word are needed.
        if(nextSplit == null || nextSplit.length < 2){
          return procName;
        }  

        if(nextSplit[0].equals("PROC") || nextSplit[0].equals("PROCEDURE")){
          procName = nextSplit[1];
        }
      }

    }
    catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "paternMatching_procedure", "", "Exception - " + e.getMessage(), e);
      procName = "-";
    }
    finally
    {
      preStr = null;
      nextStr = null;
      
    }
    return procName;
  }

  /**
   * The sample prints PROCEDURE_NAME1212121, because the name is taken from the upper-cased text.
   */
  public static void main(String[] args)
  {
    String test =  "CREATE PROC procedure_name1212121 [(parameter_name [IN | OUT | IN OUT] type [, ...])] {IS | AS} " +
                   "BEGIN   < procedure_body > END procedure_name;";
    System.out.println(paternMatching_procedure(test));
  }

}
