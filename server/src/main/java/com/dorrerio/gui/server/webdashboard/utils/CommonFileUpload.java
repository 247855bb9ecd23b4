/*
 * Receives multipart uploads, writes each file part into a target directory, and sets owner and
 * permissions on the stored file and on the top-level names listed inside zip, tar or tar.gz
 * archives. Each upload method first checks every named part's extension against
 * VaildExtensionForUpload and answers 415 at the first rejected name. The general variant may
 * unpack archives and report names, while the script variant builds a per-upload directory, seeds
 * it, checks for the JMX file and runs a listener script on it. The isLoadRunnerTypeScript field,
 * set by one overload, is read later by the script variant on the same instance.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.acl.main.VaildExtensionForUpload;
import pac1.Bean.rptUtilsBean;

public class CommonFileUpload {

  /**
   * Name of the file in a script directory that records which JMX file is the main one, written by
   * createMainAndTypeFile.
   */
  private static String SCRIPT_MAIN_FILE_NAME = ".Main";
  /**
   * Name of the file in a script directory that records the fixed script type and subtype.
   */
  private static String SCRIPT_TYPE_FILE_NAME = ".script.type";
  /**
   * Passed to Log.debugLogAlways as the source name of the debug messages.
   */
  private static String className = "CommonFileUpload";
  /**
   * Set to true by the six-argument overload when isLoadRunner is true and never reset here; while
   * true, the script variant keeps a .zip suffix in the returned path instead of rewriting it to
   * .jmx.
   */
  private boolean isLoadRunnerTypeScript = false;
  

  /**
   * Stores each uploaded file part directly in uploadDir without unpacking archives and answers
   * "success". A validation failure gives 415 and any other exception 500. Parts written before a
   * later part is rejected stay on disk.
   */
  public Response getUnzipFileDataForConfigUI(HttpServletRequest request, HttpServletResponse response, String uploadDir)
      throws ServletException, IOException {

    DiskFileItemFactory factory = new DiskFileItemFactory();

    ServletFileUpload upload = new ServletFileUpload(factory);
    FileInputStream inputStream = null;
    try {
      List<FileItem> multiparts = upload.parseRequest(request);
      for (FileItem item : multiparts) {
        String name = item.getName();

        // Parts without a file name are skipped before any validation.
        if (name == null) {
          continue;
        }

        name = name.trim();

        if (name != null) {
          try {
            // The extension is the text after the last dot, upper-cased to match an enum constant,
            // so "data.csv" gives "CSV". A name with no dot makes lastIndexOf return -1, so the
            // whole name is used.
            String ext = name.substring(name.lastIndexOf(".") + 1, name.length()).toUpperCase();

            // Any name containing yaml uses everything from that text onward, so "app.yaml" gives
            // "YAML" and "app.yaml.bak" gives "YAML.BAK", which passes only if such a constant
            // exists.
            if (name.contains("yaml")) {
              ext = name.substring(name.indexOf("yaml")).toUpperCase();
             }
              
            // For tar.gz names the text from "tar.gz" up to the first ".gz" is taken, so
            // "logs.tar.gz" gives "TAR" rather than "GZ".
            if (name.endsWith("tar.gz")) {
              ext = name.substring(name.indexOf("tar.gz"), name.indexOf(".gz")).toUpperCase();
            }

            // valueOf throws IllegalArgumentException when no constant matches, and the catch
            // below turns that into 415, the same as a constant flagged invalid.
            VaildExtensionForUpload enumObj = VaildExtensionForUpload.valueOf(ext);
        	  
            if(!enumObj.isFileExtensionIsValid()){
                String filePath = "";
            	
	          return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
	        }
            

          } catch (Exception e) {
            Log.errorLog("", "filter", "", "", "" + name + " is not supported");
            String ext = "";
        	return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
          }
        }

        if (!item.isFormField()) {
          // FilenameUtils.getName drops any directory part the client sent, so only the last name
          // segment is joined to uploadDir.
          name = FilenameUtils.getName(name);

          String filePath = uploadDir + "/" + name;

          // creating the file if not exist
          File file = new File(filePath);
          item.write(file);

          // Change the file owner / group / permission
          String owner = "netstorm";
          // The stored upload itself gets mode 777, while the entry paths below get 775.
          rptUtilsBean.ChangeOwnerOfFile(filePath, owner);

          rptUtilsBean.ChangePermissionOfFile(filePath, "777");

          // Empty for anything but .zip, .tar or .tar.gz, so the ownership loop below only runs
          // for archives.
          Set<String> fileNameSet = getEntryListOfFiles(filePath);

          if (name.endsWith(".zip") || name.endsWith(".tar.gz") || name.endsWith(".tar")) {
          } 

          if (fileNameSet.size() > 0) {
            for (String fileName : fileNameSet) {

              // This method only lists entries and never extracts them, so these calls target
              // uploadDir/entry paths named by the archive.
              rptUtilsBean.ChangeOwnerOfFile(uploadDir + "/" + fileName, "netstorm");
              rptUtilsBean.ChangePermissionOfFile(uploadDir + "/" + fileName, "775");
              
            }
          }

        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).build();
    }

    return Response.ok("success", "application/json").build();
  }

  /**
   * Two-argument form of the general upload, with the variable-UTA handling turned off.
   */
  public Response getFileDataFromFile(HttpServletRequest request, HttpServletResponse response, String uploadDir)
      throws ServletException, IOException {

    return getFileDataFromFile(request, response, uploadDir, false);
  }

  /**
   * Stores each file part in uploadDir, unpacks zip and tar archives there unless uploadDir is a
   * named scenarios directory, and answers "success|" followed by a comma-terminated list of
   * names. For uploads "a.csv" and "b.zip" the reply is "success|a,b,".
   */
  public Response getFileDataFromFile(HttpServletRequest request, HttpServletResponse response, String uploadDir, boolean  isNsVariableUTARequest)
      throws ServletException, IOException {

    DiskFileItemFactory factory = new DiskFileItemFactory();

    ServletFileUpload upload = new ServletFileUpload(factory);
    FileInputStream inputStream = null;
    String utaAllFileSelctArr = "";
    String topLevelFolderName = "";
    try {
      List<FileItem> multiparts = upload.parseRequest(request);
      for (FileItem item : multiparts) {
        String name = item.getName();

        if (name == null) {
          continue;
        }

        name = name.trim();

        if (name != null) {
          try {
            String ext = name.substring(name.lastIndexOf(".") + 1, name.length()).toUpperCase();

            if (name.contains("yaml")) {
              ext = name.substring(name.indexOf("yaml")).toUpperCase();
             }
              
            if (name.endsWith("tar.gz")) {
              ext = name.substring(name.indexOf("tar.gz"), name.indexOf(".gz")).toUpperCase();
            }

            VaildExtensionForUpload enumObj = VaildExtensionForUpload.valueOf(ext);
        	
              Log.debugLogAlways(className, "getFileDataFromFile", " -- ", "",
                      "!enumObj.isFileExtensionIsValid() -CommonFileUpload- "+enumObj.isFileExtensionIsValid());
            if(!enumObj.isFileExtensionIsValid()){
              return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
            }

          } catch (Exception e) {
            Log.errorLog("", "filter", "", "", "" + name + " is not supported");
            String ext = "";
        	return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
          }
        }

        if (!item.isFormField()) {
          name = FilenameUtils.getName(name);
          String fileName;
          // For .conf.tar.gz only the .tar.gz suffix is cut, so "site.conf.tar.gz" lists as
          // "site.conf"; other names are cut at the first dot, so "data.v2.tar" lists as "data". A
          // name with no dot makes substring(0, -1) throw, which the outer catch turns into 500.
          if(name.endsWith(".conf.tar.gz")) {
              fileName = name.substring(0, name.indexOf(".tar.gz")); 
          }else {
              fileName = name.substring(0, name.indexOf("."));
          }
          utaAllFileSelctArr += fileName + ",";

          // creating the file if not exist
          String filePath = uploadDir + "/" + name;
          File file = new File(filePath);
          item.write(file);

          // Change the file owner / group / permission
          String owner = "netstorm";
          rptUtilsBean.ChangeOwnerOfFile(filePath, owner);

          rptUtilsBean.ChangePermissionOfFile(filePath, "777");
          
          Set<String> fileNameSet = getEntryListOfFiles(filePath);
          boolean flag = true;
          try {
           // With a leading slash tmp[0] is empty, so tmp[10] is the tenth directory. For
           // "/1/2/3/4/5/6/7/8/9/scenarios/s1" tmp has 12 elements, tmp[10] is "scenarios" and
           // tmp[11] is "s1", so flag becomes false and nothing is unpacked.
           String[] tmp = uploadDir.split("/");
           // uploads into a named scenarios directory are not extracted
           if(tmp.length >= 12 && tmp[10].equalsIgnoreCase("scenarios") && !tmp[11].equals("")) {
        	   flag = false;
           }
          } catch(Exception e) {
        	  e.printStackTrace();
          }
         
          // Zip archives are unpacked into uploadDir itself, not into a subdirectory.
          if (name.endsWith(".zip") && flag) {
            ImportAccessLogUtils.unzipDirAndFiles(filePath, uploadDir, "root", false);
          } 
          else if(name.endsWith(".tar.gz") || name.endsWith(".tar")) {
        	 // For variable-UTA requests the reply list is replaced by the comma-joined top-level
        	 // folders of all tar uploads so far, dropping the base names collected above; if no
        	 // folder is found the list keeps only earlier folders, possibly empty.
        	 if(isNsVariableUTARequest && flag)
        	 {
        		 String topLevelFolderNameTemp = getTopLevelFolderName(filePath);
        		 if(topLevelFolderNameTemp != null)
        		  topLevelFolderName+=topLevelFolderNameTemp+",";
        		 if(topLevelFolderName != null)
        			 utaAllFileSelctArr = topLevelFolderName ; 
        	 }
        	// Tar archives are unpacked into uploadDir only while flag is still true.
        	if (flag)
        	ImportAccessLogUtils.unTarFiles(filePath, uploadDir, "netstorm");
          }
          
          // Runs after extraction so the entry paths refer to what the archive was just unpacked
          // into in uploadDir.
          if (fileNameSet.size() > 0) {
            for (String fileName1 : fileNameSet) {

              rptUtilsBean.ChangeOwnerOfFile(uploadDir + "/" + fileName1, "netstorm");
              rptUtilsBean.ChangePermissionOfFile(uploadDir + "/" + fileName1, "775");
              
            }
          }
          
        }
      }     
    } catch (Exception ex) {
      ex.printStackTrace();
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).build();
    }

    return Response.ok("success" + "|" + utaAllFileSelctArr, "application/json").build();
  }
  
  /**
   * Lists the archive with tar, using -tzf for names ending in .gz and -tf otherwise, and returns
   * the text before the first slash of the first listed line ending in "/". For lines "proj/" and
   * "proj/a.txt" the result is "proj"; with no such line, or on any exception, it returns null.
   */
  public static String getTopLevelFolderName(String filePath) {
    try {
      String cmdPrototype = "";
      if (filePath.trim().endsWith(".gz"))
        cmdPrototype = "-tzf \"" + filePath + "\"";
      else
        cmdPrototype = "-tf \"" + filePath + "\"";

      CmdExec cmdExec = new CmdExec();
      Vector tarFile = cmdExec.getResultByCommand("tar", cmdPrototype, 1, "dorrerio", "dorrerio", null);
      for (Object entry : tarFile) {
        String tarEntry = (String) entry;
        if (tarEntry.endsWith("/"))
          return tarEntry.split("/")[0];
      }
    } catch (Exception ex) {
      Log.errorLog("TarUtils", "getTopLevelFolderName", "", "", "Exception: " + ex.getMessage());
    }
    return null;
  }


  
  /**
   * Sets the shared isLoadRunnerTypeScript flag when isLoadRunner is true, then delegates; passing
   * false leaves an earlier true in place.
   */
  public Response getFileDataFromFile(HttpServletRequest request, HttpServletResponse response, String uploadDir, boolean isScript, boolean keepExistingDir, boolean isLoadRunner) throws ServletException, IOException {
    
  
    if(isLoadRunner == true)
        isLoadRunnerTypeScript = true;
    
    return getFileDataFromFile(request, response, uploadDir, isScript, keepExistingDir);
  }

  /**
   * Stores each file part in its own subdirectory of uploadDir, named after the text before the
   * first dot, unpacks archives there, and answers with the stored path of the last part. When
   * isScript is true the directory is also seeded as a JMeter script, and the upload must yield a
   * JMX file on which the listener script reports no error.
   */
  public Response getFileDataFromFile(HttpServletRequest request, HttpServletResponse response, String uploadDir,
      boolean isScript, boolean keepExistingDir) throws ServletException, IOException {
    String resultFilePath = "";
    DiskFileItemFactory factory = new DiskFileItemFactory();

    ServletFileUpload upload = new ServletFileUpload(factory);
    FileInputStream inputStream = null;
    try {
      List<FileItem> multiparts = upload.parseRequest(request);
      for (FileItem item : multiparts) {
        String name = item.getName();

        if (name == null) {
          continue;
        }

        name = name.trim();

        if (name != null) {
          try {
            String ext = name.substring(name.lastIndexOf(".") + 1, name.length()).toUpperCase();

            if (name.contains("yaml")) {
              ext = name.substring(name.indexOf("yaml")).toUpperCase();
             }
              
            if (name.endsWith("tar.gz")) {
              ext = name.substring(name.indexOf("tar.gz"), name.indexOf(".gz")).toUpperCase();
            }

            VaildExtensionForUpload enumObj = VaildExtensionForUpload.valueOf(ext);
        	
              Log.debugLogAlways(className, "getFileDataFromFile", " -- ", "",
                      "!enumObj.isFileExtensionIsValid() -CommonFileUpload- "+enumObj.isFileExtensionIsValid());
        	  
            if(!enumObj.isFileExtensionIsValid()){
                String filePath = "";
            	
	          return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
	        }
            

          } catch (Exception e) {
            Log.errorLog("", "filter", "", "", "" + name + " is not supported");
            String ext = "";
        	return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
          }
        }

        if (!item.isFormField()) {
          name = FilenameUtils.getName(name);
          // Spaces become underscores so the directory name, the recorded JMX name and the
          // listener command argument contain no spaces.
          if(isScript) {
            name = name.replace(" ", "_");            
          }
          
          // split keeps the part before the first dot, so "login.tar.gz" and "login.jmx" both map
          // to directory "login".
          String fileName = name.split("\\.")[0];
          
          String absolutePath = uploadDir + "/" + fileName;
          File fileObject = new File(absolutePath);

          // Without keepExistingDir a free name is probed by appending _1, _2 and so on to the
          // original path; with "login" and "login_1" present the directory becomes "login_2".
          // With keepExistingDir an existing directory is reused as it is.
          if(!keepExistingDir) {
            // pick a free directory name: name_1, name_2, ...
            int fileCount = 1;
            while(fileObject.exists()) {
              fileObject = new File(absolutePath + "_" + fileCount);
              fileCount++;
            }
          }
          
          absolutePath = fileObject.getAbsolutePath();

          // mkdir creates only the last level, so uploadDir must already exist; its result is not
          // checked.
          fileObject = new File(absolutePath);
          if (!fileObject.exists()) {
            fileObject.mkdir();
          }

          if(isScript) {
            createMainAndTypeFile(absolutePath, name);
          }
          
          // The path of the last file part becomes the reply. For a .zip upload, unless the
          // LoadRunner flag is set, it is rewritten to the .jmx name expected after extraction, so
          // ".../login/login.zip" becomes ".../login/login.jmx". Every ".zip" in the path is
          // replaced, not only the suffix.
          String filePath = absolutePath + "/" + name;
          resultFilePath = filePath;
          if((resultFilePath.endsWith(".zip")) && !isLoadRunnerTypeScript)
              resultFilePath = resultFilePath.replace(".zip", ".jmx");

          
          // Template files are copied before the upload is written, so an uploaded file with the
          // same name replaces the template copy.
          String sourceDirPath = Config.getWorkPath() + "/webapps/netstorm/ScriptConverter/script_files";

          File sourceDir = new File(sourceDirPath);

          if (isScript) {           
            copyFiles(sourceDir, fileObject);
          }
          
          // creating the file if not exist
          File fileToUpload = new File(filePath);
          item.write(fileToUpload);

          // Change the file owner / group / permission
          String owner = "netstorm";
          rptUtilsBean.ChangeOwnerOfFile(filePath, owner);

          rptUtilsBean.ChangePermissionOfFile(filePath, "777");

          Set<String> fileNameSet = getEntryListOfFiles(filePath);
          String jmxFileName = name.split("\\.")[0];

          
          // Archives uploaded as scripts must hold a root-level entry named after the base name
          // plus .jmx, so "login.zip" must contain "login.jmx"; a JMX found only inside a folder
          // does not match. On failure the new directory is removed and the error text is sent
          // with status 200.
          if(isScript && fileNameSet.size() > 0 && !(fileNameSet.stream().anyMatch((entry) -> entry.equals(jmxFileName+".jmx")))) {
              FileUtils.deleteDirectory(new File(absolutePath)); //deleting the folder created      
              return Response.ok("Error:zip or tar name should be same as JMX file name", "application/json").build();
          }
          
          // Unpacking happens after the JMX check, so a rejected archive is never extracted into
          // the new directory.
          if (name.endsWith(".zip")) {
            ImportAccessLogUtils.unzipDirAndFiles(filePath, absolutePath, "root", false);
          } 
          else if(name.endsWith(".tar.gz") || name.endsWith(".tar")) {
            ImportAccessLogUtils.unTarFiles(filePath, absolutePath, "dorrerio");
          }
          
          if (fileNameSet.size() > 0) {
            for (String fileName1 : fileNameSet) {

              rptUtilsBean.ChangeOwnerOfFile(absolutePath + "/" + fileName1, "dorrerio");
              rptUtilsBean.ChangePermissionOfFile(absolutePath + "/" + fileName1, "775");
              
            }
          }
          
          if(isScript) {
            // attach the JMeter listener to the uploaded JMX file
            CmdExec cmdExec = new CmdExec();
            String command = "nsi_attach_jmeter_listener.sh";
            String cmdPrototype = "-f " + filePath;
         
            // For an archive the .jmx path is derived from the upload name, so "login.tar.gz" and
            // "login.zip" both give absolutePath/login.jmx.
            if(!(filePath.endsWith(".jmx"))) {
                if (name.indexOf(".tar.gz") != -1)
                    cmdPrototype = "-f " + absolutePath + "/" + name.substring(0,name.lastIndexOf(".tar.gz")) + ".jmx";
                else
                    cmdPrototype = "-f " + absolutePath + "/" + name.substring(0,name.lastIndexOf(".")) + ".jmx";
            }
  
            Vector result = cmdExec.getResultByCommand(command, cmdPrototype, 0, "netstorm", "root");
            // Any output line starting with "Error:" counts as failure; the directory is removed
            // and the whole output list is returned after an "Error:" prefix, still with status
            // 200.
            boolean isThereError = result.stream().anyMatch((resLine) -> ((String) resLine).startsWith("Error:"));
            
            if (isThereError == true) {
              FileUtils.deleteDirectory(new File(absolutePath)); //deleting the folder created due to error in nsi_attach_jmeter_listener.sh 
              return Response.ok("Error:" + result, "application/json").build();
            }
          }
        }
      }
    } catch (Exception ex) {
      // Exceptions are only printed, so the reply is still 200 with whatever resultFilePath held,
      // possibly empty.
      ex.printStackTrace();
    }

    return Response.ok(resultFilePath, "application/json").build();
  }
  
  /**
   * Copies the direct children of sourceDir into destDir in 1024-byte chunks, creating destDir
   * with a single-level mkdir if needed. Subdirectories are not descended into; opening one as a
   * stream throws, which is caught per file so the remaining files are still copied. A sourceDir
   * that is not a directory copies nothing.
   */
  public void copyFiles(File sourceDir, File destDir) {
      try {
          if (sourceDir.isDirectory()) {

              // if directory not exists, create it
              if (!destDir.exists()) {
                  destDir.mkdir();
              }

              // list all the directory contents
              File files[] = sourceDir.listFiles();

              for (File file : files) {
                  // construct the src and dest file structure
                  try (InputStream in = new FileInputStream(file);
                       OutputStream out = new FileOutputStream(destDir + "/" + file.getName())) {

                  // copy the file content in bytes
                  byte[] buffer = new byte[1024];

                  int length;
                  // copy the file content in bytes
                  while ((length = in.read(buffer)) > 0) {
                      out.write(buffer, 0, length);
                  }
                  } catch (IOException e) {
                      e.printStackTrace();
                  }

              }
          }

      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  /**
   * Maps an archive name to the JMX name it is expected to contain, so "login.tar.gz" becomes
   * "login.jmx", then writes JMX_FILE_NAME=login.jmx into .Main and the fixed type lines into
   * .script.type, replacing both files. A plain .jmx name is written unchanged, and errors are
   * printed and ignored.
   */
  private void createMainAndTypeFile(String path, String fileName) {
    try {
      
      if(fileName.endsWith(".zip")) {
          fileName = fileName.replace(".zip", ".jmx");
      } else if(fileName.endsWith(".tar.gz")) {
          fileName = fileName.replace(".tar.gz", ".jmx");
      } else if(fileName.endsWith(".tar")) {
          fileName = fileName.replace(".tar", ".jmx");
      }
      
      String mainFilePath = path + "/" + SCRIPT_MAIN_FILE_NAME;
      StringBuilder mainFileData = new StringBuilder();
      mainFileData.append("JMX_FILE_NAME=" + fileName);
      writeDataToFile(mainFilePath, mainFileData.toString(), false);
      
      String typeFilePath = path + "/" + SCRIPT_TYPE_FILE_NAME;
      StringBuilder typeFileData = new StringBuilder();
      typeFileData.append("SCRIPT_TYPE=C\nSCRIPT_SUBTYPE=JMETER\n");
      writeDataToFile(typeFilePath, typeFileData.toString(), false);
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes the string's bytes in the platform default charset, appending or replacing as append
   * says; failures are printed and not passed on.
   */
  private void writeDataToFile(String file, String data, boolean append) {
    try (FileOutputStream op = new FileOutputStream(new File(file), append)) {
      op.write(data.getBytes());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Collects the top-level names of a .zip, .tar or .tar.gz file, chosen by suffix; other names
   * give an empty set, and a read error returns what was gathered so far.
   */
  private Set<String> getEntryListOfFiles(String filePath) {
    Set<String> fileNameSet = new HashSet<String>();
    try {
      if (filePath.endsWith(".zip")) {
        try (ZipFile zipFile = new ZipFile(filePath)) {
        Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
        while (enumeration.hasMoreElements()) {
          ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
          // A directory entry adds its first path component; a file entry adds its full name
          // unless that first component is already in the set. Entries "lib/", "lib/a.jar",
          // "run.jmx" give {"lib", "run.jmx"}, but "lib/a.jar" read before any "lib/" entry is
          // added in full.
          if (zipEntry.isDirectory()) {
            String entry = zipEntry.getName().split("/")[0];
            fileNameSet.add(entry);
          } else {
            if (!fileNameSet.contains(zipEntry.getName().split("/")[0])) {
              fileNameSet.add(zipEntry.getName());
            }
          }
        }
        }
      }
      else if (filePath.endsWith(".tar")) {
        TarArchiveInputStream tarInput = null;
        try (final InputStream f = new FileInputStream(filePath)) {
        // ArchiveStreamFactory is asked for a tar stream by name instead of detecting the format
        // from the content.
        tarInput = (TarArchiveInputStream) new ArchiveStreamFactory().createArchiveInputStream("tar", f);
        
        TarArchiveEntry currentEntry = null;
        while( ( currentEntry = tarInput.getNextEntry() ) != null ) {
      
            if(currentEntry.isDirectory()){
              String entry = currentEntry.getName().split("/")[0];
              fileNameSet.add(entry);
            }else{
              if(!fileNameSet.contains(currentEntry.getName().split("/")[0]))
                fileNameSet.add(currentEntry.getName());
            }
            
            
        } 
        tarInput.close();
        }
      }
      else if (filePath.endsWith(".tar.gz")) {

        try (InputStream fin = new FileInputStream(filePath)) {
        // The gzip layer is decoded as a stream and the tar entries are read from its output, so a
        // .tar.gz is listed without writing a decompressed copy.
        GzipCompressorInputStream gzipInput = new GzipCompressorInputStream(
            new BufferedInputStream(fin));
        TarArchiveInputStream tarInput = new TarArchiveInputStream(gzipInput);

        TarArchiveEntry currentEntry = null;
     
        while((currentEntry=tarInput.getNextEntry())!=null){

          if(currentEntry.isDirectory()){
            String entry = currentEntry.getName().split("/")[0];
            fileNameSet.add(entry);
          }else{
            if(!fileNameSet.contains(currentEntry.getName().split("/")[0]))
                fileNameSet.add(currentEntry.getName());
          }
        }
        tarInput.close();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return fileNameSet;
  }

  public static void main(String[] args) {
}
}
