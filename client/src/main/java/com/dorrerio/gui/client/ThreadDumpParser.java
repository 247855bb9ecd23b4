/*
 * Turns the text of a Java thread dump into groups of threads, keyed first by thread state and
 * then by their top N stack frames. getThreadInfoMap drives the whole pass:
 * getDumpDataFromFileData cuts the dump out of the surrounding text, dumpTextToObj splits it into
 * one ThreadDumpInfo per header line, and getTopNMethodKey reduces each stack to a key. The static
 * isJRocket flag is set by getDumpDataFromFileData and read by the two later steps, so the cutting
 * step must run first for each input. The parsed thread list stays in the instance field so the
 * indexes kept in ThreadCountInfo can be resolved against it.
 */
package com.dorrerio.gui.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import pac1.Bean.Log;

public class ThreadDumpParser {

  /**
   * Static, so it is shared by all instances; ThreadCountInfo bumps it on each setCount and
   * incrementCount call.
   */
  static int count = 0;
  /**
   * Threads of the last parsed dump in header order; the index lists in ThreadCountInfo point into
   * this list.
   */
  ArrayList list = null;
  /**
   * Set for each input by getDumpDataFromFileData and static, so it is shared by every instance.
   */
  static boolean isJRocket = false; // this is to deal the a different format from JRokit
  static String className = "ThreadDumpParser";

  /**
   * This function calculate thread state information for top depth (number of rows)
   * @param fileData
   * @param depth
   * @return
   *         HashMap<key=String,value=HashMap<key=String,value=ThreadCountInfo>>.
   */
  public HashMap getThreadInfoMap(String fileData, int depth) {
    // The result maps a state such as RUNNABLE to a map from top-frame key to ThreadCountInfo. For
    // example, if threads 0 and 3 are both RUNNABLE with the same key, that entry has count 2 and
    // list [0, 3]. Any exception is logged and gives null.
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getThreadInfoMap", "", "", " method called.");

      String dumpDataInStr = getDumpDataFromFileData(fileData);

      HashMap map = new HashMap();
      HashMap methodNames = null;
      String state = null;

      int totalThreads = 0;
      this.list = dumpTextToObj(dumpDataInStr);

      // Null when no dump was cut from the text or splitting it failed.
      if(null == list) {
        return null;
      }

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getThreadInfoMap", "", "", "ThreadDumpData List Size=" + list.size());

      for(int i = 0; i < list.size(); i++) {
        ThreadDumpInfo info = (ThreadDumpInfo) list.get(i);
        state = info.getThreadState();

        // Threads with no state are skipped and not counted. This covers threads with no state
        // line, and JRockit headers whose last word has a colon.
        if(state == null) {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getThreadInfoMap", "", "", "State is null for object=" + info);
          continue;
        }

        totalThreads++;
        // The index i stored below is the thread's position in list, not a count.
        String key = getTopNMethodKey(info.getMsgBuff().toString(), depth);

        if(map.containsKey(state)) {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getThreadInfoMap", "", "", "State already exists " + state);

          methodNames = (HashMap) map.get(state);

          if(methodNames.containsKey(key)) {
            ThreadCountInfo countInfo = (ThreadCountInfo) methodNames.get(key);
            countInfo.incrementCount();
            countInfo.addToList(i);
          } else {

            ThreadCountInfo countInfo = new ThreadCountInfo();
            countInfo.setCount(1);
            ArrayList indexList = new ArrayList();
            indexList.add(i);
            countInfo.setList(indexList);

            // A blank key, from a stack with no frame containing '(', is not stored, but the
            // thread still counts in totalThreads.
            if(!key.trim().equals(""))
              methodNames.put(key, countInfo);

            map.put(state, methodNames);
          } // to hanle if top level of method is blank

        } else {

          ThreadCountInfo countInfo = new ThreadCountInfo();
          countInfo.setCount(new Integer(1));
          ArrayList indexList = new ArrayList();
          indexList.add(i);
          countInfo.setList(indexList);

          HashMap methodNameMap = new HashMap();
          // A state first seen with a blank key still gets an entry, which holds an empty inner
          // map.
          if(!key.trim().equals(""))
            methodNameMap.put(key, countInfo);
          map.put(state, methodNameMap);

        }

      }

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getThreadInfoMap", "", "", "ThreadInfoData object countt = " + totalThreads);

      return map;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getThreadInfoMap", "", "", "Exception", e);
      return null;
    }

  }

  /*
   * This method find the Top level N methods based on depth passed. key is built from all the methods stored
   * seperated by new line("\n")
   */
  private String getTopNMethodKey(String stackTrace, int depth) {
    // Example: for stack text made of a header line, then "at java.lang.Object.wait(Native
    // Method)", then "at Foo.run(Foo.java:10)", with depth 5, the split gives three tokens. limit
    // is min(5, 2) = 2, and the key becomes "java.lang.Object.wait\nFoo.run". Token 0 is the
    // header text before the first frame and is never read.
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTopNMethodKey", "", "", " method called.");

      String pattern = "at ";
      String pat = null;
      String[] patTokens = null;
      String key = "";
      int openBraces;
      int index;
      int size;
      int limit;

      // The JRockit format is split on " at " with a leading space; other dumps are split on "at
      // " at the start of a word.
      if(isJRocket) {
        pattern = " at ";
        pat = pattern;
        patTokens = stackTrace.split(pat);
      } else {
        pattern = "at ";
        pat = "\\b" + pattern;
        patTokens = stackTrace.split(pat);
      }

      // Caps the loop at the number of frame tokens, so depth 0 or a stack with no frames gives an
      // empty key.
      limit = Math.min(depth, patTokens.length - 1);
      // i counts slots toward depth and j walks the tokens; j stops advancing at the last token.
      for(int i = 1, j = 1; i <= limit; i++) {
        String str = patTokens[j].trim();

        int methodIndexFromStart = str.indexOf("(");
        size = str.indexOf(".");

        if((patTokens.length - 1) > j) {// this is to handle the array index, if height is greator then array length, take only array length
          j++;
        }

        // A token with no '(' adds nothing. i is stepped back so the token does not use up a depth
        // slot, but only while tokens remain after j.
        if(methodIndexFromStart == -1) { // if open brace is not found on line then comtinue with next line with same index
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "getTopNMethodKey", "", "", "Method index not found at index=" + methodIndexFromStart + ", StackTrace for thread=" + stackTrace);

          if((patTokens.length - 1) > j) {
            i--;
          }
          continue;
        }
        // The text before '(' is the qualified method, e.g. "Foo.run" from "Foo.run(Foo.java:10)".
        String op = str.substring(0, methodIndexFromStart);

        if(i == 1) {
          key = op;
        } else {
          key = key + "\n" + op;
        }

      }
      // The trim also removes a leading newline left when frames were skipped before the first one
      // kept.
      return key.trim();

    } catch(Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getTopNMethodKey", "", "", "Exception", e);
      return null;
    }
  }

  /**
   * Closes off the thread being built. If a header has been seen, it attaches the collected stack
   * text and appends the ThreadDumpInfo to list. The list is changed in place, and the callers
   * ignore the returned reference.
   */
  private ArrayList handleSettingOfPreviousObject(ArrayList list, boolean isThreadFound, boolean isMethodFound, ThreadDumpInfo info, StringBuffer buf) {

    if(isThreadFound) {
      info.setMsgBuff(buf);

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "dumpTextToObj", "", "", "Adding info obj=" + info);

      list.add(info);

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "dumpTextToObj", "", "", "after adding object to arraylist...... size of list " + list.size());

    }
    isThreadFound = false;
    isMethodFound = false;
    return list;

  }

  /**
   * Every line containing "tid=" opens a new thread and flushes the previous one. From that header
   * on, every line, the header included, goes into the thread's buffer, so getTopNMethodKey sees
   * the header as the text before the first frame. Null data or any exception gives null.
   */
  private ArrayList dumpTextToObj(String data) {

    if(null == data) {
      return null;
    }

    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "dumpTextToObj", "", "", " method called.");

      ThreadDumpInfo info = null;

      StringBuffer buf = null;
      ArrayList list = new ArrayList();

      String strArr[] = data.split("\n"); // get string

      boolean isThreadFound = false;
      boolean isMethodFound = false;

      for(int i = 0; i < strArr.length; i++) {
        String line = strArr[i];
        String state = "";

        if(line.contains("tid=")) {
          // if this is start of new thread then add the prvious one to list
          // if previous object is false it will not add.
          handleSettingOfPreviousObject(list, isThreadFound, isMethodFound, info, buf);

          isThreadFound = true;
          isMethodFound = false;

          // Example: "\"Signal Dispatcher\" daemon prio=10 tid=0x1 nid=0x2 runnable" gives the
          // tokens "Signal Dispatcher", "daemon", "prio=10", "tid=0x1", "nid=0x2" and "runnable".
          ArrayList al = getCommandTokensList(line);

          info = new ThreadDumpInfo();
          buf = new StringBuffer();

          info.setThreadName((String) al.get(0));

          // Each value is the text between the first and second '='; "nid=" and "id=" both fill
          // the native id.
          for(int j = 1; j < al.size(); j++) {
            String st = (String) al.get(j);

            if(st.contains("=")) {
              if(st.startsWith("prio=")) {
                info.setPriority(st.split("=")[1]);
              }

              if(st.startsWith("tid=")) {
                info.setThreadId(st.split("=")[1]);
              }

              if(st.startsWith("nid=") || st.startsWith("id=")) {
                info.setNativeId(st.split("=")[1]);
              }

            } else if(isJRocket) { // for other parameters we will not parse on '=' right now
              state += st;
              if(j == (al.size() - 1)) {
                if(st.indexOf(":") > -1)
                  info.setThreadState(null);
                else
                  info.setThreadState(state);
                state = "";
              }
            }
          }

        } else if(line.contains("java.lang.Thread.State:")) {
          // The state is the second space-separated word, e.g. RUNNABLE from
          // "java.lang.Thread.State: RUNNABLE". It is stored on the info created by the most
          // recent header line.
          String st = line.trim().split(" ")[1];

          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "dumpTextToObj", "", "", "Thread " + info.getThreadName() + ", state=" + st);

          info.setThreadState(st);

        }
        if(isThreadFound) { // at com.company.proj.project
          String strTrim = line.trim();
          if(strTrim.startsWith("at"))
            isMethodFound = true;
          buf.append(line + "\n");
          info.setMsgBuff(buf);
        }
      }

      // Flushes the last thread, which no later header line would add.
      handleSettingOfPreviousObject(list, isThreadFound, isMethodFound, info, buf);

      return list;

    } catch(Exception e) {
      Log.stackTraceLog(className, "dumpTextToObj", "", "", "Exception", e);
      return null;
    }

  }

  /**
   * Reads the whole file with each line ended by "\n". On any error it returns the text "Error in
   * reading file" instead of null, and the reader is closed either way.
   */
  public static String readFile(String path) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "readFile", "", "", " method called.");

    String line = null;
    StringBuffer text = new StringBuffer();
    BufferedReader in = null;
    try {
      in = new BufferedReader(new FileReader(path));

      while((line = in.readLine()) != null) {
        text.append(line + "\n");
      }
      return text.toString();

    } catch(Exception e) {
      Log.stackTraceLog(className, "readFile", "", "", "Exception", e);
      return "Error in reading file";
    } finally {
      if(in != null) {
        try {
          in.close();
        } catch(Exception e) {
        }
      }
    }
  }

  /**
   * Picks the dump format from marker text, then cuts the dump out of the text. For a plain dump,
   * start is the last "full thread dump java" (case-insensitive), so only the most recent dump is
   * kept, and lines are then copied from the marker line until a line starting with "heap". If
   * that marker is absent, start is -1 and the text is treated as JRockit: the slice runs from the
   * last "full thread dump" to the last "end of thread dump" and is returned unfiltered.
   */
  public static String getDumpDataFromFileData(String data) {

    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getDumpDataFromFileData", "", "", " method called.");

      StringBuffer dump = new StringBuffer();

      String keyword = "Full thread dump Java".toLowerCase();
      String nextKeyword = "Heap".toLowerCase();
      int start = 0;
      int end = 0;
      boolean isBCIAgent = false;

      // The BCIAgent and 0SECTION cases leave start at 0, so the slice begins at the start of the
      // text.
      if(data.contains("BCIAgent Generated Thread dump")) { // do first due startsWIth goes
        keyword = "BCIAgent Generated Thread dump";
        isBCIAgent = true;
      } else if(data.startsWith("Full thread dump BCI Agent ")) { // goest to hear if contains BCI Agent fails
        keyword = "Full thread dump BCIAgent";
        isBCIAgent = true;
      } else if(data.startsWith("0SECTION")) {
        keyword = "0SECTION".toLowerCase();
      } else {
        start = data.toLowerCase().lastIndexOf(keyword); // Find Last Index of data
      }

      // The slice stops before the last character; JRockit mode replaces this end below.
      end = (data.length() - 1);

      // Reset on each call so the format of an earlier input does not carry over.
      isJRocket = false;
      if(start == -1) {
        isJRocket = true;
        keyword = "Full thread dump".toLowerCase();
        String endKeyword = "END OF THREAD DUMP".toLowerCase();

        start = data.toLowerCase().lastIndexOf(keyword); // Find Last Index of data
        end = data.toLowerCase().lastIndexOf(endKeyword);
      }

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getDumpDataFromFileData", "", "", "'Full thread dump Java' keyword index=" + start);

      String nextLine;
      // Empty text shows an error dialog and gives null; the range check below would also give
      // null.
      if(data.length() == 0) {
        JOptionPane.showMessageDialog(null, "No Data", "Thread Dump File is Empty ", JOptionPane.ERROR_MESSAGE);
        return null;
      }

      // Null when a marker is missing or the markers are out of order, e.g. an end marker that
      // appears before the last start marker.
      if((start < 0) || (end <= 0) || (end <= start)) {
        return null;
      }

      data = data.substring(start, end);

      if(isJRocket) {
        return data;
      }

      String strArr[] = data.split("\n"); // get string
      boolean isInsertInDump = false;

      for(int i = 0; i < strArr.length; i++) {
        nextLine = strArr[i];

        // Copying switches on at a line containing the keyword, and off at a line that starts with
        // "heap" after trimming; a later marker line switches it on again.
        if(nextLine.toLowerCase().contains(keyword)) {
          isInsertInDump = true;
        } else if(nextLine.trim().toLowerCase().startsWith(nextKeyword)) {
          isInsertInDump = false;
        }

        if(isInsertInDump) {
          dump.append(nextLine);
          // Output lines end with the platform line separator, not the "\n" that readFile uses.
          dump.append(System.getProperty("line.separator")); // For new Line /n
        }
        // For BCIAgent dumps, every line is appended regardless of the switch above.
        if(isBCIAgent) {
          dump.append(nextLine);
          dump.append(System.getProperty("line.separator")); // For new Line /n
        }
      }

      data = null;
      return dump.toString();
    } catch(Exception e) {
      Log.stackTraceLog(className, "getDumpDataFromFileData", "", "", "Exception", e);
      return null;
    }
  }

  /**
   * Splits on spaces and rejoins words inside double quotes, dropping the quotes; a token is added
   * only when no quote is left open. For "\"Signal" the last quote is at 0, so it opens a quote
   * with str "Signal"; "Dispatcher\"" then closes it, giving "Signal Dispatcher". Any exception
   * gives null.
   */
  public static ArrayList getCommandTokensList(String args1) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getCommandTokensList", "", "", " method called.");

    try {

      ArrayList list = new ArrayList();
      String[] tokenList = strToArrayData(args1, " ");
      int countQuot = 0;
      String str = "";
      for(int i = 0; i < tokenList.length; i++) {
        int index1 = tokenList[i].indexOf("\"");
        int index2 = tokenList[i].lastIndexOf("\"");
        // A token that starts with a quote and has another quote later is either a whole quoted
        // word or, while a quote is open, its closing piece.
        if(tokenList[i].startsWith("\"") && (index2 != -1) && (index2 != 0)) {
          if(countQuot == 0)// for to check counter is zero
            str = tokenList[i].substring(index1 + 1, (tokenList[i].length() - 1));
          else
          // handle this condition "b5f03cc0-b11e-4d4c-8dd0-cfffc4b3dfbb""
          if("\"\"".equals(tokenList[i].substring((tokenList[i].length()) - 2))) {
            countQuot--;
            str = str + " " + tokenList[i].substring(0, index1);
          } else
            str = str + " " + tokenList[i].substring(0, index1);
        } else if(index1 != -1) {
          if(countQuot == 0) {
            countQuot++;
            str = tokenList[i].substring(index1 + 1, tokenList[i].length());
          } else {
            countQuot--;
            str = str + " " + tokenList[i].substring(0, index1);
          }
        } else // for to check token dont contain any quot
        if(countQuot == 0)
          str = tokenList[i];
        else
          str = str + " " + tokenList[i]; // for to add token to orignal token while quots in pair
        // While countQuot is above zero, the pieces collect in str and nothing is added.
        if(countQuot == 0)
          list.add(str);
      }
      return list;
    } catch(Exception e) {
      return null;
    }
  }

  /**
   * Runs of delimiters give no empty tokens, each token is trimmed, and any exception gives null.
   */
  public static String[] strToArrayData(String str, String delim) { // delim can be single character or single charcter string. In tokenlizer

    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getCommandTokensList", "", "", " method called.");

    String[] strArray = null;
    try {
      StringTokenizer tokens = new StringTokenizer(str, delim);
      String tokens_String;
      // countTokens sizes the array before the walk, so it holds exactly the tokens read.
      strArray = new String[tokens.countTokens()];
      int indexString = 0;

      while(tokens.hasMoreTokens()) {
        tokens_String = tokens.nextToken();
        strArray[indexString] = tokens_String.trim();
        indexString++;
      }
      return strArray;
    } catch(Exception e) {
      return null;
    }
  }

  /**
   * Command-line check: parses the named file with depth 5 and prints the grouped map, the static
   * counter and the thread count.
   */
  public static void main(String[] args) {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getCommandTokensList", "", "", " method called.");

    if(args.length == 0) {
      System.out.println("Usage: java ThreadDumpParser <dump file name>");
      System.exit(0);
    }
    File f = new File(args[0]);
    if(!f.exists()) {
      System.out.println("File does not exist. Check the path=" + f.getAbsolutePath());
      return;
    }

    ThreadDumpParser obj = new ThreadDumpParser();
    HashMap infoMap = obj.getThreadInfoMap(readFile(args[0]), 5);
    System.out.println("infoMap=" + infoMap);

    System.out.println("count=" + count);

    // The list is null when no dump could be cut from the file text, including the error text that
    // readFile returns.
    if(obj.getList() == null) {
      System.out.println("No thread dump found in file " + args[0]);
      return;
    }

    System.out.println("ArrayList size =" + obj.getList().size() + "\n list = " + obj.getList().size());

  }

  /**
   * The thread list from the last parse, or null before any parse or when no dump was found.
   */
  public ArrayList getList() {
    return list;
  }

  public void setList(ArrayList list) {
    this.list = list;
  }

}
