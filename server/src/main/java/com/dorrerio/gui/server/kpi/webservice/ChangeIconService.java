/*
 * Accepts a multipart image upload, writes it under the work path's dashboard images directory,
 * and returns where the icon now lives. changeIcon checks the sourceFile parameter and the file
 * extension, then parses the multipart body and writes each file part to one target file. After
 * each write it asks CommonUtils to remove other files for the tier. isImageName is the extension
 * gate.
 */
package com.dorrerio.gui.server.kpi.webservice;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

import pac1.Bean.Config;

@Path ("/IconService")
public class ChangeIconService
{
  public ChangeIconService()
  {
  }
  
  @POST
  @Path ("/changeIcon")
  @Produces("application/json")
  @Consumes("multipart/form-data")
  public String changeIcon(@Context HttpServletRequest request)
  {
    try
    {
      String sourceFile = request.getParameter("sourceFile") == null ? "" : request.getParameter("sourceFile");
      String tierName = request.getParameter("tierName") == null ? "Default.png" : request.getParameter("tierName");
      // This value is returned unchanged when nothing is written, such as when sourceFile is
      // missing, fileName is not an image name, or the request is not multipart. After a write it
      // becomes the full filesystem path.
      String imagePath = "/dashboard/images/Default.png";
      String fileName = request.getParameter("fileName");
      // Keep only the last path component so the upload stays inside the images directory
      if (fileName != null)
        fileName = new File(fileName).getName();
      
      if (ServletFileUpload.isMultipartContent(request))
      {
        if (!sourceFile.equals("") && isImageName(fileName))
        {
          DiskFileItemFactory factory = new DiskFileItemFactory();
          ServletFileUpload upload = new ServletFileUpload(factory);
          FileItem item = null;
          List<FileItem> itemList = upload.parseRequest(request);
          for(Iterator iterator = itemList.iterator(); iterator.hasNext();)
          {
              item = (FileItem) iterator.next();
              // Plain form fields are skipped. Every file part is written to the same target, so
              // with two file parts the second overwrites the first.
              if (item.isFormField())
                continue;
              imagePath = Config.getWorkPath() + "/webapps/dashboard/images/" + fileName;
              File fileNew = new File(imagePath);
              if(!fileNew.exists())
              {
                fileNew.getParentFile().mkdirs();
                fileNew.createNewFile();
              }
              item.write(fileNew);
              CommonUtils.deleteExtraFiles(tierName, fileName);
          }
        }
      }
      return imagePath;
    }
    catch(Exception e)
    {
      // Any failure, including a parse or write error, yields an empty string instead of an error
      // status.
      return "";
    }
  }

  static boolean isImageName(String name)
  {
    if (name == null)
      return false;
    // Lowercasing with Locale.ROOT keeps the check independent of the server locale, so "Logo.PNG"
    // matches .png.
    String lower = name.toLowerCase(Locale.ROOT);
    return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")
        || lower.endsWith(".bmp") || lower.endsWith(".ico") || lower.endsWith(".svg");
  }
}
