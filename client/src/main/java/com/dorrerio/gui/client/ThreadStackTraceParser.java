/*
 * Splits a stack trace whose frames are separated by "|" and turns each frame into a four-element
 * row: the text before the last dot of the call part, the text after that dot, the line number or
 * "-", and the source text (such as "Foo.java") or "-". Frames containing "(" are split at it;
 * frames without it are either script locations containing ".js:" or bare dotted names. A frame
 * that can't be split is skipped, so the result may have fewer rows than frames.
 */
package com.dorrerio.gui.client;

import java.util.Vector;

import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class ThreadStackTraceParser 
{
  
private static String className = "ThreadStackTraceParser";

  /**
   * Returns one String[4] per usable frame, in trace order; a failure outside a single frame stops
   * the loop and returns the rows built so far.
   */
  public Vector<String[]> getParsedData(String stackTrace){  
    Vector<String[]> parsedDataVector = new Vector<String[]>();
    
    try
    {
      String stackTraceArr[] = rptUtilsBean.strToArrayData(stackTrace, "|");
      for(int i = 0; i < stackTraceArr.length; i++)
      {  
        String valuesArr[] = new String[4];
      
        String packageName = "";
        String lineNo = "";
        String fileName = "";
        String className = "";
    
        String stackTraceStr = stackTraceArr[i];
        // Both positions pick the branch: "(" marks a Java-style frame, ".js:" without "(" a
        // script location.
        int fLDInd = stackTraceStr.indexOf("(");
        int dotJSInd = stackTraceStr.indexOf(".js:");
        String actualMethodNameWtClass = "";
        
        if(fLDInd == -1)
        {
          try
          {
            if(dotJSInd > -1)
            {
              className = stackTraceStr;
              // For "app.js:42" the whole frame becomes slot 3 and "42" the line number.
              lineNo = stackTraceStr.substring(dotJSInd + 4, stackTraceStr.length());
            }
            else
            {
              actualMethodNameWtClass = stackTraceStr;
              lineNo = "-";
              
              int clIndex = stackTraceStr.lastIndexOf(".");
              // For "a.b.C.m" this yields slot 3 "C"; a frame with no dot at all is skipped
              // through the clIndex check.
              int preClIndex = stackTraceStr.lastIndexOf(".", clIndex - 1);
              preClIndex++;
              if(clIndex == -1 || preClIndex == -1) 
                continue;
              className = stackTraceStr.substring(preClIndex, clIndex);
            }
          }
          catch(Exception e)
          {
            // Qualified because the local className declared in the loop hides the static field.
            Log.errorLog(ThreadStackTraceParser.className, "getParsedData", "", "", "Exception - " + e);
            continue;
          }
        }

        else
        {
          // Drops the closing parenthesis:
          // "java.net.SocketInputStream.read(SocketInputStream.java:129)" gives
          // "SocketInputStream.java:129" here and "java.net.SocketInputStream.read" as the call
          // part.
          className = stackTraceStr.substring( fLDInd+1,stackTraceStr.length()-1);
          actualMethodNameWtClass = stackTraceStr.substring(0, fLDInd);
          if(className.equals("Native Method"))
          {
            className = "-";
            lineNo = "-";
          }
          else
          {
            int fDInd = className.indexOf(":");
            if(fDInd != -1)
            {
              // Splits at the first colon, so the example becomes line "129" and source
              // "SocketInputStream.java".
              lineNo = className.substring(fDInd + 1, className.length()); 
              className = className.substring(0, fDInd); 
            }
            else
            {
              lineNo = "-";
              if(className.trim().equals(""))
                className = "-";
            }
          }
        }
        
        // The example row is "java.net.SocketInputStream", "read", "129",
        // "SocketInputStream.java"; a call part with no dot is skipped.
        int mNameInd = actualMethodNameWtClass.lastIndexOf(".");
        
        if( dotJSInd > -1 && fLDInd == -1)
        {
          packageName = "-";
          // For script frames slot 1 is the text up to and including ".js", and slot 0 is "-".
          fileName = stackTraceStr.substring(0, dotJSInd + 3);
        }
        else if(mNameInd != -1)
        {
          fileName = actualMethodNameWtClass.substring(mNameInd + 1, actualMethodNameWtClass.length());
          packageName = actualMethodNameWtClass.substring(0, mNameInd);
        }
        else
          continue;
      
        valuesArr[0] = packageName;
        valuesArr[1] = fileName;
        valuesArr[2] = lineNo;
        valuesArr[3] = className;
        
        parsedDataVector.add(valuesArr);
      }
    } catch(Exception ex)
    {
      // Outside the loop, so this className is the static field.
      Log.errorLog(className, "getParsedData", "", "", "Exception - " + ex);
    }
    
    return parsedDataVector;
    
  }
  
  
  /**
   * Demo: parses a sample trace and prints each row with its fields joined by "|".
   */
  public static void main(String[] args) 
  {
    ThreadStackTraceParser thRD = new ThreadStackTraceParser();
    Vector parsedDate = thRD.getParsedData("jrockit.net.SocketNativeIO.readBytesPinned(Native Method)|jrockit.net.SocketNativeIO.socketRead(SocketNativeIO.java:32)|java.net.SocketInputStream.socketRead0(SocketInputStream.java)|java.net.SocketInputStream.read(SocketInputStream.java:129)|sun.nio.cs.StreamDecoder.readBytes(StreamDecoder.java:264)|sun.nio.cs.StreamDecoder.implRead(StreamDecoder.java:306)|sun.nio.cs.StreamDecoder.read(StreamDecoder.java:158)|java.io.InputStreamReader.read(InputStreamReader.java:167)|java.io.BufferedReader.fill(BufferedReader.java:136)|java.io.BufferedReader.read(BufferedReader.java:157)|com.dorrerio.ndutils.NDAppLogAppender.run(NDAppLogAppender.java:198)|java.lang.Thread.run(Thread.java:662)");
    
    System.out.println("--- Data---");
    
    for(int i=0; i < parsedDate.size(); i++)
    {
      String data[] = (String[])parsedDate.get(i);
      for (int k = 0; k < data.length; k++)
      {
        System.out.print(data[k]+"|");
       
      }
      System.out.println();
    }
  }

}
