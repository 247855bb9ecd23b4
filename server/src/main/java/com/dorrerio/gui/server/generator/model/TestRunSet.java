/*
 * Wraps a map from String keys to TestRunInfo records. The map is null until setTestruninfo runs,
 * and the getter returns that same map.
 */
package com.dorrerio.gui.server.generator.model;

import java.util.HashMap;

public class TestRunSet
{
   private HashMap<String, TestRunInfo> testruninfo; 
   
   public HashMap<String, TestRunInfo> getTestruninfo()
  {
    return testruninfo;
  }



  public void setTestruninfo(HashMap<String, TestRunInfo> testruninfo)
  {
    this.testruninfo = testruninfo;
  }



  public static void main(String[] args)
  {
  }
}
