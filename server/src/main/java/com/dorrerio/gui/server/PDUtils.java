/*
 * Reads text files into lists of lines and checks whether a file's modification time differs from
 * a stored one. Both methods report errors through their return value, so a caller can tell a
 * missing file (null or false) from an empty one.
 */
package com.dorrerio.gui.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import pac1.Bean.Log;

public class PDUtils {

  private static String className = "PDUtils";
  
  /*Name                : readFileInVector
   * Description        : Read the file in Vector. The file contents should not include header
                          But if given must skip the line starting with character '#'
   * Input parameter    : String fileName  
   * Return             : Vector
 */
  public Vector<String> readFileInVector(String fileName) {
    Log.debugLog(className, "readFileInVector", "", "", "Method called. File Name = " + fileName);
    try {
      Vector<String> fileVector = new Vector<String>();
      // A missing file returns null, while an existing file with no data lines returns an empty
      // vector.
      if (!new File(fileName).exists()) {
        Log.errorLog(className, "readFileInVector", "", "", "File " + fileName + " does not exist.");
        return null;
      }

      FileInputStream fis = new FileInputStream(fileName);
      BufferedReader br = new BufferedReader(new InputStreamReader(fis));

      String buffer = "";

      while ((buffer = br.readLine()) != null) {
        buffer = buffer.trim();
        // Lines are trimmed first, so blank lines, whitespace-only lines and lines starting with
        // '#' after indentation are all skipped.
        if (buffer.length() == 0 || buffer.startsWith("#")) {
          continue;
        }
        fileVector.add(buffer);
      }

      br.close();
      fis.close();
      return fileVector;

    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Returns true only when the file exists and its modification time is not exactly lastTimeStamp.
   * Any difference counts, earlier or later. A missing file or an exception returns false.
   */
  public boolean isFileModified(long lastTimeStamp, String fileName) {
    try {
      Log.debugLogAlways(className, "isFileModified", "", "", "Method Called. lastModifiedTime = " + lastTimeStamp + ", fileName = " + fileName);
      File file = new File(fileName);
      if (file.exists() == false) {
        Log.debugLogAlways(className, "isFileModified", "", "", "File " + fileName + " does not exist.");
        return false;
      }
      else if (file.lastModified() == lastTimeStamp) {
        return false;
      }
      else {
        Log.debugLogAlways(className, "isFileModified", "", "", "File " + fileName + " has been modified.");
        return true;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
}
