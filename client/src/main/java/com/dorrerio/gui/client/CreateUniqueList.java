package com.dorrerio.gui.client;

import java.util.ArrayList;

/**
 * Shortens '>'-separated records to the nodes where they differ, dropping the leading and trailing
 * nodes that every record shares.
 */
public class CreateUniqueList
{
  private static int dataListSize = 0;
  
  public static void main(String[] args)
  {
    ArrayList dataList = new ArrayList();
    dataList.add("G1-ATG-APP-BURST>m221578vaps2158>kls-stf-36_2121");
    dataList.add("G1-ATG-APP-BURST>m221578vaps2159>kls-stf-36_2121");
    dataList.add("G1-ATG-APP");
    createUniqueList(dataList, true);
  }
  
  /**
   * With isNVMAction, "A-B>C1>D" and "A-B>C2>D" give the columns A, B, C1/C2 and D. The equal A, B
   * and D columns are dropped, so the result is "C1" and "C2". An empty list gives an empty list.
   * Any exception is printed and null is returned.
   */
  public static ArrayList<String> createUniqueList(ArrayList<String> dataList, boolean isNVMAction)
  {
    try
    {
      dataListSize = getListSize(dataList);
      int number = dataListSize;
      
      if(isNVMAction)
      { // Execution of NVM Command, to show NVM name in Unique Recored
        // The extra column 0 holds the text before the first '-' of the first node.
        number++;
      }
      
      // Column-major: one list per column, each with a "" slot per record. A record with fewer
      // nodes keeps "" in its unused columns.
      ArrayList uniqueList = new ArrayList();
      
      for(int i = 0; i < number; i++)
      { // Create Nested Empty list. 
        ArrayList tempList = new ArrayList();
        
        for(int j = 0; j < dataList.size(); j++)
          tempList.add("");
        
        uniqueList.add(tempList);
      }
      
      getUnigueList(uniqueList, dataList, isNVMAction);
      ArrayList finalUniqueList = new ArrayList();
      String uniqueRec = "";
      char lastChar;
      String finalRec;
      
      for(int row = 0; row < dataList.size(); row++)
      {
        uniqueRec = "";
        for(int col = 0; col < uniqueList.size(); col++)
        { // Check current column empty or not.
          // Columns emptied by getUnigueList have size 0 and are skipped. Empty cells are skipped
          // too.
          if(((ArrayList)uniqueList.get(col)).size() > 0 && !((String)((ArrayList)uniqueList.get(col)).get(row)).equals(""))
          { // Current Column not empty. Concatinate current value with corresponding delimeter.
            if(col == 0 && isNVMAction)
              uniqueRec = uniqueRec + (String)((ArrayList)uniqueList.get(col)).get(row) + "-"; // Concatinate current value with '-' delimeter.
            else if(col == uniqueList.size() - 1)
              uniqueRec = uniqueRec + (String)((ArrayList)uniqueList.get(col)).get(row);
            else
              uniqueRec = uniqueRec + (String)((ArrayList)uniqueList.get(col)).get(row) + ">"; // Concatinate current value with '>' delimeter.
          }
        }
        
        // If every cell of the row was skipped, uniqueRec is "" and charAt throws, so the whole
        // call returns null. This happens when two or more records are all identical.
        lastChar = uniqueRec.charAt(uniqueRec.length() - 1);
        finalRec = uniqueRec;
        
        if(lastChar == '-' || lastChar == '>')// Remove last character, if it is '-' or '>'.
          finalRec = finalRec.substring(0, finalRec.length() - 1);
        
        finalUniqueList.add(finalRec);
      }
      
      return finalUniqueList;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    return null;
  }
  
  // This method takes DistrictList as an argument. From this list, it will get unique nodes and again construct a new Dependency record.
  private static void getUnigueList(ArrayList<ArrayList<String>> distinctList, ArrayList<String> dependencyList, boolean isNVMAction)
  {
    // Fills distinctList so that column c, row r holds node c of record r. String.split drops
    // trailing empty pieces, so the column count from getListSize is always enough.
    for(int row = 0; row < dependencyList.size(); row++)
    {
      String dependencyRec = dependencyList.get(row);
      String[] spdependencyRec = dependencyRec.split(">");
      int defIdx = 0;
      int idx;
      
      if(isNVMAction)
      { // Execution of NVM Command, to show NVM name in Unique Recored
        idx = spdependencyRec[0].indexOf("-"); // Find index of '-' charecter.
        
        // Without a '-', column 0 stays "" for this row and the whole node goes into column 1.
        if(idx != -1)
        { // Found '-' in first node.
          distinctList.get(0).set(row, spdependencyRec[0].substring(0, idx));
          spdependencyRec[0] = spdependencyRec[0].substring(idx + 1, spdependencyRec[0].length());
        }
        
        defIdx = 1;
      }
      
      for(int i = 0; i < spdependencyRec.length; i++)
        distinctList.get(i + defIdx).set(row, spdependencyRec[i]);
    }
    
    int idx;
    int firstIdx = -1;
    String value;
    boolean isDiffer = false;
    
    // Drops leading columns whose values are equal in every row, stopping at the first column that
    // differs. Empty cells are compared like any other value. With a single record no column
    // has more than one row, so nothing is dropped.
    for(idx = 0; idx < distinctList.size(); idx++)
    { // Iteration for check, structure Column value.
      isDiffer = false;
      
      if(distinctList.get(idx).size() > 1)
      {
        for(int j = 0; j < distinctList.get(idx).size(); j++)
        {
          value = distinctList.get(idx).get(j);
          
          if(j + 1 < distinctList.get(idx).size())
          {
            if(!value.equals(distinctList.get(idx).get(j + 1)))
            { // Vlaue of current column is differ. Found first idx in distinct List.
              isDiffer = true;
              break;
            }
            else 
              isDiffer = false;
          }
        }
        
        if(isDiffer)
        {
          firstIdx = idx;
          break;
        }
        else
        {
          distinctList.get(idx).clear();// clear list
        }
      }
    }
    
    if(firstIdx != -1)
    { 
      // Working back from the last column, drops each column whose rows are all equal (empty cells
      // included), stopping at the first that differs.
      for(int i = distinctList.size() - 1; i > firstIdx; i--)
      { // Iteration for remove duplicated rows 
        isDiffer = false;
        
        for(int j = 0; j < distinctList.get(i).size(); j++)
        {
          value = distinctList.get(i).get(j);
          
          if(j + 1 < distinctList.get(i).size())
          {
            if(!value.equals(distinctList.get(i).get(j + 1)))
            { // Vlaue of current column is differ.
              isDiffer = true;
              break;
            }
          }
        }
        
        if(!isDiffer)
          distinctList.get(i).clear();// clear list
        else
          break;
      }
    }// if for last idx
  }
  
  // This method returns the Number of column: the maximum number of '>' delimiters in any record, plus 1.
  // Example: "A1-B1>C1>D1" has 2 '>' delimiters, so it has 3 columns.
  private static byte getListSize(ArrayList<String> dataList1)
  {
    // Starts at 1, so an empty list or records without '>' still report one column. Counts are
    // held in a byte.
    byte maxLevel = 1;
    String record ="";
    byte temp = 1;
    
    for(int i = 0; i < dataList1.size(); i++)
    { // Iteration for each record.
      temp = 1;
      record = dataList1.get(i);
      
      for(int k = 0; k < record.length(); k++)
      { 
        if(record.charAt(k) == '>')
          temp++;
      }
      
      if(temp > maxLevel)
        maxLevel = temp;
    }
    
    return maxLevel;
  }
}
