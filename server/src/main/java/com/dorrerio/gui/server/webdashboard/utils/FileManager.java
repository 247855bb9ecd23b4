/*
 * Lists the entries of a server directory for a dashboard file browser. It returns a list of
 * FileManagerDTO records, a JSON error string, or null when dirType is empty or any exception
 * occurs. The request JSON supplies "path", and dirType decides how that path is resolved:
 * "dirPath" and "scripts" use it as given, while "webFavorites" resolves it under a favorite base
 * chosen by multiDC and checked with isInsideBase. Each entry is filtered by dirType and,
 * optionally, by the .json-only flag before its attributes are copied into a DTO.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.FileManagerDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pac1.Bean.Log;
import pac1.Bean.ScriptListFileFilter;

/**
 * generic class for getting all file and directory on particular path requested by the user
 * @param
 *                   dirType, type of directory request for (example scripts)
 *                   2.requestJson , path entered by user
 *                   3.multiDC , true if DC view enable other wise false (for web favorite)
 */
public class FileManager 
{
  private static  String className="FileManager";
  
  /*
   * Lists the files and directories of a path on the server.
   */
  public static Object getServerDirectoryList(String dirType, String requestJson, boolean multiDC) 
  {
    // Passes isJsonDirOnly as false, so every entry that passes the dirType filter is returned.
    return getServerDirectoryList(dirType, requestJson, multiDC, false);
  }
  
  /*
   * Lists the files and directories of a path on the server,
   * optionally only directories and .json files.
   */

  public static Object getServerDirectoryList(String dirType, String requestJson, boolean multiDC, boolean isJsonDirOnly) 
  {
    try 
    {
      // A body that is not a JSON object throws here, and the catch block turns that into a null
      // result.
      JsonObject serReqJson = new JsonParser().parse(requestJson).getAsJsonObject();
      String path = null;
      if (serReqJson.get("path") != null) 
        path = serReqJson.get("path").getAsString();

      /*
       * initializing start of file manger, if 
       * value of path get null then we set it root(/) of HPD server. 
       */

      if(dirType == null || dirType.equals(""))
        return null;
      
      // Without a "path" key the root directory is listed, or for "webFavorites" the favorite base
      // itself.
      if(path == null)
        path = "/";

      File fileObj = null;
      // Any dirType other than the three handled here leaves fileObj null, so the exists() check
      // throws and the method returns null.
      if(dirType.equals("dirPath"))
      {
        fileObj = new File(path);
      }
      else if(dirType.equals("webFavorites"))
      {
        String favoriteBase;
        if(multiDC)
          favoriteBase = WebFavoriteUtils.getJSONFavoritePathForMultiDC();
        else
          favoriteBase = WebFavoriteUtils.getJSONFavoritePath();
        fileObj = new File(favoriteBase+"/"+path);
        // Canonical paths resolve ".." and symbolic links, so with base /data/fav the path
        // "../etc" becomes /data/etc. That fails the check and gets the same "does not exists"
        // reply as a missing file.
        if(!isInsideBase(favoriteBase, fileObj))
        {
          return "{\"status\":\"Error\", " +
              "\"label\":\"Directory or File " + path + " does not exists.\"}";
        }
      }
      else if(dirType.equals("scripts"))
      {
        fileObj = new File(path);
      }

      List<FileManagerDTO> fileList = new ArrayList<FileManagerDTO>();
      File[] localfileObj= null;

      if (!fileObj.exists()) {
        /**
         * construct message to send back for a file or directory that does not exist
         */
        System.out.println("No File Exists");
        return "{\"status\":\"Error\", " +
            "\"label\":\"Directory or File " + path + " does not exists.\"}";
      }
      
      // listFiles returns null when fileObj is a plain file or cannot be read, and the null check
      // below then yields an empty list.
      if(dirType.equals("scripts"))
        localfileObj = fileObj.listFiles(new ScriptListFileFilter());
      else
        localfileObj = fileObj.listFiles();

      // Uses a two-digit year and a 24-hour clock, and is not used for "scripts" entries, which
      // get raw epoch milliseconds instead.
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

      if(localfileObj != null)
      {
        for (File absolutePath : localfileObj)
        {
          /**
           * Archives, logs, swap files, CVS, .csv and .rtpl files are excluded from web favorites
           */
          boolean exclude = absolutePath.getAbsolutePath().endsWith(".tar.gz") || absolutePath.getAbsolutePath().endsWith(".tar") || absolutePath.getAbsolutePath().endsWith(".log") || absolutePath.getName().contains(".sw") || absolutePath.getName().equalsIgnoreCase("cvs") 
              ||absolutePath.getAbsolutePath().endsWith(".csv") || absolutePath.getAbsolutePath().endsWith(".rtpl");

          if(absolutePath.exists())
          {
            if(dirType.equals("webFavorites") && exclude)
              continue;
            
            Path filePath = absolutePath.toPath();
            BasicFileAttributes attrs = Files.readAttributes(filePath, BasicFileAttributes.class);
            FileManagerDTO filesDto = new FileManagerDTO();
            filesDto.setName(absolutePath.getName());
            if(dirType.equals("scripts"))
              filesDto.setModified(String.valueOf( attrs.lastModifiedTime().toMillis()));
            else
              filesDto.setModified(sdf.format(new Date(attrs.lastModifiedTime().toMillis())));
            
            filesDto.setMime(absolutePath.isFile()?"generic file":"File Folder");
            filesDto.setIsFile(absolutePath.isFile());
            filesDto.setIsDir(absolutePath.isDirectory());
            filesDto.setPath(absolutePath.getPath());
            
            if(absolutePath.isDirectory())
              filesDto.setSize(absolutePath.length());
            else
              filesDto.setSize(absolutePath.length());
            
            
            if(isJsonDirOnly)
            {
              if(absolutePath.isFile())
              {
                // Takes the text after the last dot, so "a.b.json" gives "json". A name with no
                // dot yields the whole name, so a file named exactly "json" also passes.
                String ext = absolutePath.getName().substring(absolutePath.getName().lastIndexOf(".")+1, absolutePath.getName().length());
                if(ext.equals("json"))
                  fileList.add(filesDto);
              }
              else if(absolutePath.isDirectory())
                fileList.add(filesDto);
            }
            else
              fileList.add(filesDto);
          }
        }
      }
      return fileList;
    }
    catch (Exception e) 
    {
      e.printStackTrace();
      Log.errorLog(className,"getDirectoryList ","","","Exception :-");
      Log.stackTraceLog(className,"getDirectoryList ","","","Exception - ",e);
      return null;
    }
  }
  
  /**
   * Path.startsWith compares whole name elements, so /data/fav2 is not inside /data/fav. A null or
   * empty base accepts any file, and an IOException from canonicalization reaches the caller's
   * catch and yields null.
   */
  private static boolean isInsideBase(String base, File file) throws IOException
  {
    if(base == null || base.isEmpty())
      return true;
    Path basePath = new File(base).getCanonicalFile().toPath();
    return file.getCanonicalFile().toPath().startsWith(basePath);
  }

  /**
   * Sums the byte lengths of all regular files below folder, recursing into every non-file entry.
   * A plain file or an unreadable directory passed in counts as 0, because listFiles returns null
   * for it.
   */
  public static long getDirectorySizeFromPath(File folder) 
  {
    System.out.println("getDirectorySizeFromPath  called  ....");
    long foldersize = 0;

    File[] filelist = folder.listFiles();
    if(filelist != null)
    {
      for (int i = 0; i < filelist.length; i++)
      {
        if (filelist[i].isFile())
          foldersize += filelist[i].length();
        else
          foldersize += getDirectorySizeFromPath(filelist[i]);
      }
    }
    return foldersize;
  }	

}
