/*
 * Extracts a stored-procedure name from SQL text. It collapses whitespace, upper-cases the text
 * and finds the first "PROC". It then requires the word just before it to be CREATE, REPLACE,
 * UPDATE, DROP or ALTER, and takes the word after PROC or PROCEDURE. Every failed check, and any
 * exception, yields "-". A name that is found is returned upper-cased.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

import pac1.Bean.DBMonitoringExtLogger;

public class MsSqlProcedureName
{
  private static String className = "MsSqlProcedureName";
	private static final String PROCEDURE_KEYWORD  = "PROC";
	private static final String PROCEDURE_SYNTAX_0 = "CREATE";
	private static final String PROCEDURE_SYNTAX_1 = "REPLACE";
	private static final String PROCEDURE_SYNTAX_2 = "UPDATE";
	private static final String PROCEDURE_SYNTAX_3 = "DROP";
	private static final String PROCEDURE_SYNTAX_4 = "ALTER";
	
	/**
	 * Size of the look-back window before the keyword, in characters.
	 */
	private static final int previousCharacterLength = 40;
	/**
	 * Size of the look-ahead window from the keyword, in characters. A name reaching past this
	 * window is cut at its edge.
	 */
	private static final int forwardCharacterLength  = 100;
	
	public static String paternMatching_procedure(String inputString)
	{
	  DBMonitoringExtLogger.log(10000, "", "", className, "paternMatching_procedure", "", "Method Called. inputString = " + inputString);
	  
	  String procedureName = "-";
	  String[] words = null;
	  String[] wordsList = null;
	  int index = -1;
	  
	  try
		{
	    // Collapsing every whitespace run to one space lets the later splits see clean word
	    // boundaries. A null input throws here and ends up as "-".
	    inputString = inputString.replaceAll("\\s+"," ");// Removing extra WhiteSpaces
	    
	    DBMonitoringExtLogger.log(10000, "", "", className, "paternMatching_procedure", "", "Method Called. inputString = " + inputString);
			
			String inputString_uppercase = inputString.toUpperCase();
			// The first match anywhere counts, including inside longer words; in "CREATE
			// PROCEDURE" the match falls at the start of PROCEDURE.
			index = inputString_uppercase.indexOf(PROCEDURE_KEYWORD);
			
			String str;
			if(index < 0)
			  return procedureName;
			else
			{
			  // Takes up to the 40 characters before the keyword, or all of them when fewer exist.
			  if(index >= previousCharacterLength)
			    str = inputString_uppercase.substring(index - previousCharacterLength, index);
			  else
	        str = inputString_uppercase.substring(0, index);
			}
			
			// A keyword at the very start leaves nothing before it, so no verb can precede it.
			if(str == null || str.trim().equals(""))
			  return procedureName;
			
			// For "CREATE PROC DBO.P1 AS", str is "CREATE ", and split drops the trailing empty
			// string, giving ["CREATE"]. The last element is therefore the verb.
			words = str.split("\\s+");
				
			if (words == null || words.length < 1)
			{
			  return procedureName;
			}
	
			// The word right before the keyword must be a DDL verb
			if (words[words.length - 1].equals(PROCEDURE_SYNTAX_0) || 
			    words[words.length - 1].equals(PROCEDURE_SYNTAX_1) || 
			    words[words.length - 1].equals(PROCEDURE_SYNTAX_2) || 
			    words[words.length - 1].equals(PROCEDURE_SYNTAX_3) || 
			    words[words.length - 1].equals(PROCEDURE_SYNTAX_4))
			{
			}else
			{
			  return procedureName;
			}
			wordsList = null;
			String str1;
			
			// Takes up to 100 characters starting at the keyword itself, so wordsList[0] is the
			// keyword word.
			if(inputString_uppercase.length() >= index + forwardCharacterLength)
			  str1 = inputString_uppercase.substring(index, index + forwardCharacterLength);
			else
			  str1 = inputString_uppercase.substring(index, inputString_uppercase.length());
			
			
			wordsList = str1.split("\\s+");
 			
			// For "CREATE PROCEDURE dbo.GetX @a int", str1 splits to ["PROCEDURE", "DBO.GETX",
			// "@A", "INT"], so the name is "DBO.GETX".
			if (wordsList != null && wordsList.length >= 2 && (wordsList[0].equals(PROCEDURE_KEYWORD) || wordsList[0].equals("PROCEDURE"))) // Name follows the PROC or PROCEDURE keyword
			{
				procedureName = wordsList[1];
			}
	
			wordsList = null;
			words = null;
		} catch (Exception e)
		{
		  DBMonitoringExtLogger.log(40000, "", "", className, "paternMatching_procedure", "", "Exception - " + e.getMessage(), e);
		  
			// Any failure resets the result to "-", so callers never see a partial value.
			procedureName = "-";
		} finally
		{
			words = null;
			wordsList = null;
		}
		return procedureName;
	}

	public static void main(String[] args)
	{
		String inputString = "CREATE PROC procedure_name1212121 [(parameter_name [IN | OUT | IN OUT] type [, ...])] {IS | AS} " +
		                     "BEGIN   < procedure_body > END procedure_name;";
	}
}
