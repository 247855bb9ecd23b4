/*
 * REST endpoints for browsing server directories and reading test run log files in pieces. The
 * directory endpoint reads its options from the injected UriInfo query parameters and passes the
 * posted path to FileManager. The log endpoint reads a block of up to limit kilobytes from a byte
 * offset and returns JSON with the text and the next offset. It also returns an end-of-file flag
 * so a client can keep polling from lastOffSet. It accepts only files under the work path's
 * webapps/logs directory.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.utils.FileManager;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.RandomAccessFile;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.Config;

@Path("/FileManagerServices")
public class FileManagerServices {

  @Context
  private UriInfo context;
  private final String className = "FileManagerServices";

  @POST
  @Path("/getServerDirectoryFiles")
  @Produces("application/json")
  public Object getServerDirectoryFiles(String path) {
    try {
      Object obj = null;
      // An absent "isMultiDc" leaves false; Boolean parsing treats any value other than "true" in
      // any case as false.
      String isMultiDcParam = context.getQueryParameters().getFirst("isMultiDc");
      boolean isMultiDc = false;
      if(isMultiDcParam != null)
    	  isMultiDc = new Boolean(context.getQueryParameters().getFirst("isMultiDc"));
      int index = 0;
      // A missing "isCallFromAlert" parses as false, so the three-argument overload is then used.
      boolean	isCallFromAlert = new Boolean(context.getQueryParameters().getFirst("isCallFromAlert"));
      String	monitorUIToInvoke = context.getQueryParameters().getFirst("for");
      if(isCallFromAlert)
    	  obj = FileManager.getServerDirectoryList(monitorUIToInvoke, path, isMultiDc,isCallFromAlert);
      else
    	  obj = FileManager.getServerDirectoryList(monitorUIToInvoke, path, isMultiDc);

      return obj;
    }
    catch (Exception err) {
      // On error the stack trace goes to standard error and the client gets a null body.
      err.printStackTrace();
    }
    return null;
  }
  
  @GET
  @Path("/fileData")
  @Produces(MediaType.APPLICATION_JSON)
  public String getJmeterServerLogs(@QueryParam("fp") String filepath, @QueryParam("offset") int offset, @QueryParam("limit") int limit) {
	  JsonObject jObj = new JsonObject();
	  RandomAccessFile fileObj = null;
	  try {
		  File file = null;

		  // With no "fp" parameter the file stays null, and the path check below throws; the catch
		  // then answers with status false.
		  if(filepath != null)
			  file = new File(filepath);
		  
		  // Only the test runs' logs (webapps/logs) are read.
		  if(!file.getCanonicalPath().startsWith(new File(Config.getWorkPath() + "/webapps/logs").getCanonicalPath() + File.separator)) {
			  // Canonical paths resolve ".." and links, and the trailing separator means only
			  // files inside the logs directory pass, not the directory itself.
			  jObj.addProperty("status", false);
			  jObj.addProperty("Msg", "File is not a test run log :" + file.getAbsolutePath());
			  return jObj.toString();
		  }

	 	  if(!file.exists()) {
			  jObj.addProperty("status", false);
	 		  jObj.addProperty("Msg", "File does not exist :" + file.getAbsolutePath());
			  return jObj.toString();
	 	  }

	 	  fileObj = new RandomAccessFile(file,"r");  

	 	  fileObj.seek(offset);  
	 	  
	 	  long defaultLimit = 16000L;

	 	  // A missing or non-positive limit means 4 KB, so 4096 bytes are requested.
	 	  if(limit <= 0)
	 		  limit = 4;

	 	  // limit is in KB
	 	  long contentToRead = (long) limit * 1024;
 
	 	  // The cap uses the whole file length, not what remains after the offset, so the buffer
	 	  // can be larger than the bytes actually read.
	 	  if(fileObj.length() < contentToRead)
	 		  contentToRead = fileObj.length(); 
	 		  
	 	  // The int cast assumes limit times 1024 fits in an int.
	 	  byte[] b = new byte[(int)contentToRead];  	  
	 	  
	 	  int  bytesRead = fileObj.read(b,0,b.length);  
	 	  // Reading at or past the end returns -1; counting that as 0 keeps lastOffSet equal to
	 	  // offset.
	 	  if(bytesRead < 0)
	 		  bytesRead = 0;

	 	  jObj.addProperty("lastOffSet", (offset + bytesRead));
	 	  // Unfilled buffer bytes are zero, and removing "\0" drops them; for example, offset 3000
	 	  // in a 5000-byte file with limit 4 reads 2000 of 4096 bytes.
	 	  jObj.addProperty("data", (new String(b)).replace("\0", ""));

	 	  // In that example lastOffSet is 5000, equal to the length, so endOfFile is true and the
	 	  // client can stop polling.
	 	  if(jObj.get("lastOffSet") != null && jObj.get("lastOffSet").getAsInt() == fileObj.length())
	 		  jObj.addProperty("endOfFile", true);
	 	  else
	 		  jObj.addProperty("endOfFile", false);

	 	fileObj.close();
	  	    
	 	}catch(Exception e) {
	  		// Any failure, including a bad offset or a null path, gives status false with the
	  		// exception message.
	  		jObj.addProperty("status", false);
	  		jObj.addProperty("Msg", "Error :" + e.getMessage());
	  		e.printStackTrace();
	  		return jObj.toString();
	  }finally {
	  		if(fileObj != null)
	  			try { fileObj.close(); } catch(Exception ignored) {}
	  }
	  
	  // Status true is added only on the success path, after the data fields.
	  jObj.addProperty("status", true);
	  
	  return jObj.toString();
	}
}
