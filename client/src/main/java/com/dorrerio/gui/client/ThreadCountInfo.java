/*
 * Holds how many threads share one state and top-of-stack key, plus the positions of those threads
 * in the parser's thread list. Setting or incrementing the count also bumps ThreadDumpParser's
 * static counter once per call.
 */
package com.dorrerio.gui.client;

import java.util.ArrayList;

/**
 * This class contain frequency of the object 
 */
class ThreadCountInfo {

  int count = 0;
  ArrayList list = null;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    ThreadDumpParser.count++;
    this.count = count;
  }

  public void incrementCount() {
    ThreadDumpParser.count++;
    count++;
  }

  public ArrayList getList() {
    return list;
  }

  public void setList(ArrayList list) {
    this.list = list;
  }

  /**
   * The list must be set through setList first; index is a position in the parser's thread list.
   */
  public void addToList(int index) {
    this.list.add(new Integer(index));

  }

  public String toString() {
    return ("ThreadCountInfo [count=" + count + ", list size=" + list + "]");
  }
}
