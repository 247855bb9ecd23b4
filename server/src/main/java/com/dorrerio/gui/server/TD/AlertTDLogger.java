/*
 * Appends timestamped, pipe-separated trace lines to three files named from the model's trace file
 * name plus _debug.log, _error.log or _exception.log, under the work path's webapps/netstorm/logs/
 * directory. Each write opens the file in append mode, writes one line and closes it. It then
 * checks the file's size against maxLogSize and rolls the file over to a single .prev copy when
 * the size exceeds that limit.
 */
package com.dorrerio.gui.server.TD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import pac1.Bean.Config;

public class AlertTDLogger
{
	String filepath = "/tmp";
	String fileName = "/tmp";

	AlertTDModel modelObj = null;
	
	public AlertTDLogger(AlertTDModel modelObj)
	{
		this.modelObj = modelObj;
		
		filepath = Config.getWorkPath() + "/webapps/netstorm/logs/";		
		// The base name has no suffix. writeToFile adds the suffix for each log type.
		fileName = filepath + this.modelObj.getTraceFileName();
		System.out.println("fileName for trace logging is  : " + fileName);
	}

	public static long getMaxLogSize()
	{
		// Reads maxLogSize from Config. A value of 0 means 1024 * 1024 = 1,048,576 bytes. A
		// missing or non-numeric value makes parseLong throw, and inside writeToFile that
		// exception is caught.
		long maxSize = Long.parseLong(Config.getValue("maxLogSize"));
		if (maxSize == 0)
			maxSize = 1024 * 1024;
		return maxSize;
	}

	private void writeToFile(String data, int logType)
	{
		try
		{
			File file = null;
			// Type 1 selects the debug file, 2 the error file and 3 the exception file. Any other
			// type leaves file null, so the FileOutputStream constructor throws
			// NullPointerException and the catch below takes over.
			if(logType == 1)
			  file = new File(fileName+"_debug.log");
			else  if(logType == 2)
			  file = new File(fileName+"_error.log");
			else if(logType == 3)
			  file = new File(fileName+"_exception.log");
			     
			FileOutputStream fs = new FileOutputStream(file, true);
			
			PrintStream p = new PrintStream(fs);
			p.println(data);
			p.close();
			fs.close();
			
			// Rollover example: with a 1,048,576-byte limit, a write that brings the file to
			// 1,048,600 bytes deletes the old .prev and renames the file to name.prev. The next
			// line then creates an empty file, so only one earlier generation is kept.
			if (file.length() > getMaxLogSize())
			{
				File pFile = new File(file.getAbsolutePath() + ".prev");
				if (pFile.exists())
					pFile.delete();
				if (!file.renameTo(pFile))
				  modelObj.getTraceLogger().error("AlertThreaddumpTracer", "writeToFile", "", "", "ERROR in renaming log file to prev file");
				new FileOutputStream(file).close();
			}
			fs = null;
		} catch (Exception e) {
			// Exceptions during writing are reported only when the trace level is above 1.
			// Otherwise they are dropped.
			if(modelObj.getTraceLevel() > 1)
			  modelObj.getTraceLogger().exception("AlertThreaddumpTracer", "write", "", "", "Exception - ", e);
		}
	}
	
	private String getDateTime()
	{
		 Calendar calendar = Calendar.getInstance();
         // A new SimpleDateFormat is created on each call. SimpleDateFormat instances are not
         // thread-safe, so they are not shared between calls.
         SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
         return dateFormat.format(calendar.getTime());
	}
	
	
	public void debug(String className, String methodName, String category, String product, String message)
	{
		 // The written line has the form date|class|method|message, for example 01/31/2024
		 // 13:05:09|AlertTDManager|clearTDMap|text.
		 writeToFile(getDateTime()+"|"+className+"|"+methodName+"|"+message, 1);
	}
	public void error(String className, String methodName, String category, String product, String message)
	{

	     writeToFile(getDateTime()+"|"+className+"|"+methodName+"|"+message, 2);
	}
	public void exception(String className, String methodName, String category, String product, String message, Exception e)
	{
		StackTraceElement stackTraceElements[] = e.getStackTrace();
		StringBuffer msg = new StringBuffer();
		msg.append(e.toString() + "\n");
		for(StackTraceElement stackTraceElement : stackTraceElements) {
			msg.append(stackTraceElement.toString() + "\n");
		}
		writeToFile(getDateTime()+"|"+className+"|"+methodName+"|"+message + " | " + msg.toString(), 3);
	}
}
