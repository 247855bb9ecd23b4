/*
 * Handles dashboard widget uploads and reads uploaded tabular files back as columns and rows.
 * uploadFile checks each uploaded file's extension against VaildExtensionForUpload and adds a
 * timestamp to its name. Tabular files (txt, csv, xls, xlsx) go to a per-user folder under
 * tabularFile and all other files go to a shared images folder. Excel files are converted to CSV
 * from their first sheet, and the workbook is then deleted. readCSVFile either copies a source
 * file into the user's tabular folder or opens one already uploaded there, and splits it into a
 * header list and delimited data rows.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.acl.main.VaildExtensionForUpload;
import pac1.Bean.rptUtilsBean;

/*
 * This class is used to upload dashboard widget files and to read uploaded tabular files
 */
public class WebDashboardWidgetUtils {
  
  /**
   * Log tag passed to most Log calls in this class.
   */
  private static String className = "WebDashboardWidgetUtils";

  /**
   * Compares canonical paths, so ".." segments and links are resolved before the prefix test. A
   * separator is added to the base before matching, so with base "/w/tab" a file at "/w/tabX/f" is
   * rejected while "/w/tab/u/f" is accepted; the base itself also counts as inside.
   */
  private static boolean isInsideFolder(String folder, File file) throws IOException {
    String basePath = new File(folder).getCanonicalPath();
    String path = file.getCanonicalPath();
    return path.equals(basePath) || path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
  }

  /**
   * Stores every file part of a multipart request. When several files are sent, each one is
   * stored, but the JSON reply names only the last one processed. Returns 415 for an unsupported
   * extension, 400 for a name that escapes its target folder and 500 for any other failure.
   */
  public Response uploadFile(HttpServletRequest request, HttpServletResponse response,String userName) {
    // create a factory for disk-based file items
    DiskFileItemFactory factory = new DiskFileItemFactory();

    // create a new file upload handler
    ServletFileUpload upload = new ServletFileUpload(factory);
    try {
      // parse the request and process the uploaded items
      Iterator iter = upload.parseRequest(request).iterator();
      String fileName= "";
      String repalceFileName = "";
      while (iter.hasNext()) {
        FileItem item = (FileItem) iter.next();

        fileName = item.getName();
        
        // Parts with no file name, such as plain form fields, are skipped.
        if (fileName == null) {
          continue;
        }
        fileName = fileName.trim();
        if(fileName != null){
          try {
            // The extension is the text after the last dot, in upper case, so "report.v2.xlsx"
            // gives "XLSX". A name with no dot makes substring(-1) throw, and "file." gives an
            // empty string that valueOf rejects; the catch below turns both into 415.
            String ext= fileName.substring(fileName.lastIndexOf(".")).substring(1).toUpperCase();

            // valueOf throws for any extension that is not a constant of the enum. A known
            // constant can still be refused when isFileExtensionIsValid returns false.
            VaildExtensionForUpload file = VaildExtensionForUpload.valueOf(ext);
            if (!file.isFileExtensionIsValid()) {
              String cmdOutPuth = "";
              return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
            }
            
          } catch (Exception e) {
            Log.errorLog(className, "filter", "", "", ""+fileName+" is not supported");
            String cmdOutPuth = "";
            return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
          }
        }

        Log.debugLogAlways(className, "uploadFile", "", "", "fileName = "+fileName);
        
        // mkdir creates only one level, so layoutFiles and tabularFile must exist before the
        // per-user folder below can be made.
        String folder = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles";
        
        File file2 = new File(folder);
        if (!file2.isDirectory())
          file2.mkdir();
        folder = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/";
        file2 = new File(folder);
        if (!file2.isDirectory())
          file2.mkdir();
        
        String lowerFileName = fileName.toLowerCase();
        // The test runs on the lower-cased name, so "DATA.CSV" is also routed to the per-user
        // tabular folder.
        if(lowerFileName.endsWith("txt") || lowerFileName.endsWith("csv") || lowerFileName.endsWith("xls") || lowerFileName.endsWith("xlsx"))
          folder = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/"+userName;
        else
          folder = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/images/";

        file2 = new File(folder);
        if (!file2.isDirectory())
          file2.mkdir();
         
        // The dot must exist, because the extension check above returned early otherwise. For
        // example, "sales.xlsx" with a time of 1234 ms becomes "sales_1234.xlsx", so repeated
        // uploads of one name do not overwrite each other.
        int index = fileName.lastIndexOf(".");
        String replaceName = fileName.substring(0, index) + '_' + System.currentTimeMillis();
        fileName = replaceName + fileName.substring(index, fileName.length());
        File uploadedFile = new File(folder + "/" + fileName);
        // The file name comes from the client and may carry path parts such as "../", so the
        // resolved target is checked before anything is written.
        if (!isInsideFolder(folder, uploadedFile)) {
          Log.errorLog(className, "uploadFile", "", "", "Invalid file name = " + fileName);
          return Response.status(Response.Status.BAD_REQUEST).build();
        }
        
        item.write(uploadedFile);
        // lowerFileName still holds the name as sent. "sales_1234.xlsx" becomes "sales_1234.csv"
        // in the same folder, and the workbook is deleted. The converters delete their CSV when
        // conversion fails, so a missing CSV here means failure and gives 500.
        if(lowerFileName.endsWith("xls")){
          excelTOcsv_xls(folder + "/" + fileName, folder + "/" + replaceName + ".csv");
          fileName = replaceName + ".csv";
          uploadedFile.delete();
          if (!new File(folder + "/" + fileName).exists())
            return Response.serverError().entity("Error in Uploading File").type("text/plain").build();
        }else if (lowerFileName.endsWith("xlsx")) {
          excelTOcsv_xlsx(folder + "/" + fileName, folder + "/" + replaceName + ".csv");
          fileName = replaceName + ".csv";
          uploadedFile.delete();
          if (!new File(folder + "/" + fileName).exists())
            return Response.serverError().entity("Error in Uploading File").type("text/plain").build();
        }
      }

      // The reply body is {"file": "<stored name>"}, and for Excel input the stored name is the
      // CSV.
      JsonObject fileNameJsonObj = new JsonObject();
      fileNameJsonObj.addProperty("file", fileName);
      return Response.ok(fileNameJsonObj.toString(), "application/json").build();
    } catch (Exception e) {
      Log.stackTraceLog("classname", "uploadFile", "", "", "Exception", e);
      return Response.serverError().entity("Error in Uploading File").type("text/plain").build();
    }
  }

  /**
   * Writes the first sheet of an .xls workbook as UTF-8 CSV. Errors are logged and not thrown; the
   * partial CSV is deleted, so the caller detects failure by checking whether the CSV exists.
   */
  public static void excelTOcsv_xls(String pathOfExcelFile, String pathOfFile) {

    PrintStream out = null;
    File file = null;
    FileInputStream fis = null;
    HSSFWorkbook workbook = null;
    HSSFSheet sheet = null;
    // "-" is written in place of empty or unsupported cells, so every row keeps the same number of
    // fields; it is not the field separator.
    String splitBy = "-";
    try {
      Log.debugLogAlways(className, "excelTOcsv_xls", "", "", "method called.");
     
      file = new File(pathOfFile);
      out = new PrintStream(new FileOutputStream(file), true, "UTF-8");
      File excelFile = new File(pathOfExcelFile);
      fis = new FileInputStream(excelFile);
      workbook = new HSSFWorkbook(new FileInputStream(pathOfExcelFile));
      sheet = workbook.getSheetAt(0);
      Iterator rows = sheet.iterator();

      boolean firstRow = true;
      int noOfColumns = 0, cnt = 0;
      
        //return the number of regions that have been merged on this sheet.
        int numberOfMergedRegions = sheet.getNumMergedRegions();
        // Merged cells are recorded in a sidecar file as comma-separated
        // "startRow-endRow|startCol-endCol" entries with zero-based indexes. For example, a merge
        // over A1:B2 is written as "0-1|0-1".
        if (numberOfMergedRegions > 0) {
          //Iterate all merged region of this sheet.
          FileOutputStream fos = null;

          // For "/x/sales_1234.csv" the sidecar is "/x/sales_1234MergedInfo.txt". replace removes
          // every ".csv" in the path, not only the ending.
          String pathOfFile_MergedInfo = pathOfFile.replace(".csv", "") + "MergedInfo.txt";
          file = new File(pathOfFile_MergedInfo);
          fos = new FileOutputStream(file);

          
          PrintStream out_mergedInfo = new PrintStream(fos, true, "UTF-8");
         
          for (int i = 0; i < numberOfMergedRegions; i++) {
            //Returns merged region at specified index. Region can be applied with multiple cells
            CellRangeAddress mergedRegion = sheet.getMergedRegion(i);

            //FirstColumn - Returns the column this region starts at. 
            int startCol = mergedRegion.getFirstColumn();
            //LastColumn - Returns the column this region ends at. 
            int endCol = mergedRegion.getLastColumn();
            //FirstRow - Returns the row this region starts at. 
            int startRow = mergedRegion.getFirstRow();
            //LastRow - Returns the row this region ends at. 
            int endRow = mergedRegion.getLastRow();
            
            out_mergedInfo.print(startRow+"-"+endRow+"|"+startCol+"-"+endCol);

            if(i != (numberOfMergedRegions-1)) 
              out_mergedInfo.print(",");              
          }
          out_mergedInfo.close();
          out_mergedInfo = null;
        }
      
      while (rows.hasNext()) {
        HSSFRow row = (HSSFRow) rows.next();
        if (firstRow) {
          // getLastCellNum is one more than the last cell index, so a first row ending in column C
          // gives 3. The first row fixes the width: later rows are padded with "-" or cut to this
          // count.
          noOfColumns = row.getLastCellNum();
          firstRow = false;
        }
        // A comma follows every field except the last, so cells "a", blank and 1 give the line
        // "a,-,1.0".
        for (int cn = 0; cn < noOfColumns; cn++) {
          HSSFCell cell = row.getCell(cn);
          if (cell == null || cell.getCellType() == Cell.CELL_TYPE_BLANK) {
            out.print(splitBy);
            if (cn != noOfColumns - 1)
              out.print(",");
            continue;
          } else {
            switch (cell.getCellType()) {
              case Cell.CELL_TYPE_STRING:
                out.print(cell.getStringCellValue());
                if (cn != noOfColumns - 1)
                  out.print(",");
                break;

              case Cell.CELL_TYPE_BOOLEAN:
                out.print(cell.getBooleanCellValue());
                if (cn != noOfColumns - 1)
                  out.print(",");
                break;

              case HSSFCell.CELL_TYPE_NUMERIC:
                // Numbers are printed as doubles, so 5 becomes "5.0", and date cells, which are
                // numeric in the workbook, come out as serial numbers.
                out.print(cell.getNumericCellValue());
                if (cn != noOfColumns - 1)
                  out.print(",");
                break;

              // Formula and error cells, among others, are written as "-".
              default:
                out.print(splitBy);
                if (cn != noOfColumns - 1)
                  out.print(",");
                break;
            }
          }
        }
        out.println();
      }
      out.close();
    } catch (Exception e) {
      // Deleting the partial CSV lets the exists() check in uploadFile report the failure.
      Log.stackTraceLog("classname", "excelTOcsv_xls", "", "", "Exception", e);
      if (out != null)
        out.close();
      new File(pathOfFile).delete();
    } finally {
      try {
        if (workbook != null)
          workbook.close();
        if (fis != null)
          fis.close();
        if (out != null)
          out.close();
      } catch (Exception e) {
        Log.stackTraceLog("classname", "excelTOcsv_xls", "", "", "Exception", e);
      }
      out = null;
      file = null;
      fis = null;
      workbook = null;
      sheet = null;
      splitBy = null;
    }
  }
  /**
   * Same conversion as excelTOcsv_xls, for .xlsx workbooks, but no merged-region sidecar is
   * written.
   */
  public static void excelTOcsv_xlsx(String pathOfExcelFile, String pathOfFile) {

    PrintStream out = null;
    File file = null;
    FileInputStream fis = null;
    XSSFWorkbook workbook = null;
    XSSFSheet sheet = null;
    String splitBy = "-";
    try {
      Log.debugLogAlways(className, "excelTOcsv_xlsx", "", "", "method called.");
      file = new File(pathOfFile);
      out = new PrintStream(new FileOutputStream(file), true, "UTF-8");
      
      File excelFile = new File(pathOfExcelFile);
      fis = new FileInputStream(excelFile);
      workbook = new XSSFWorkbook(fis);
      sheet = workbook.getSheetAt(0);
      Iterator rows = sheet.iterator();

      boolean firstRow = true;
      int noOfColumns = 0, cnt = 0;
      while (rows.hasNext()) {
        Row row = (Row) rows.next();
        if (firstRow) {
          noOfColumns = row.getLastCellNum();
          firstRow = false;
        }
        
        for (int cn = 0; cn < noOfColumns; cn++) {
          Cell cell = row.getCell(cn);
          // Only missing cells are caught here; blank cells that exist fall to the default case
          // and are still written as "-".
          if (cell == null) {
            out.print(splitBy);
            if (cn != noOfColumns - 1)
              out.print(",");
            continue;
          } else {
            switch (cell.getCellType()) {
              case Cell.CELL_TYPE_STRING:
                out.print(cell.getStringCellValue());
                if (cn != noOfColumns - 1)
                  out.print(",");
                break;

              case Cell.CELL_TYPE_BOOLEAN:
                out.print(cell.getBooleanCellValue());
                if (cn != noOfColumns - 1)
                  out.print(",");
                break;

              case Cell.CELL_TYPE_NUMERIC:
                out.print(cell.getNumericCellValue());
                if (cn != noOfColumns - 1)
                  out.print(",");
                break;

              default:
                out.print(splitBy);
                if (cn != noOfColumns - 1)
                  out.print(",");
                break;
            }
          }
        }
        out.println();
      }
      out.close();
    } catch (Exception e) {
      Log.stackTraceLog("classname", "excelTOcsv_xlsx", "", "", "Exception", e);
      if (out != null)
        out.close();
      new File(pathOfFile).delete();
    } finally {
      try {
        if (workbook != null)
          workbook.close();
        if (fis != null)
          fis.close();
        if (out != null)
          out.close();
      } catch (Exception e) {
        Log.stackTraceLog(className, "readPartitionInfoFile", "", "", "Exception - ", e);
      }
      out = null;
      file = null;
      fis = null;
      workbook = null;
      sheet = null;
      splitBy = null;
    }
  }
  /**
   * reqJson must hold filePath, delimiter, uploadFile and userName. The result maps "column" to
   * the header fields and "Data" to the data rows, or maps "Error" to a one-message list. It
   * returns null when the file to read is missing or reading fails. The copy branch uses the
   * userName parameter, while the upload branch uses the userName from the JSON.
   */
  public HashMap<String, ArrayList<String>> readCSVFile(String reqJson, String userName) {
    String filePath = ""; 
    JsonObject reqJs_Obj = new JsonParser().parse(reqJson).getAsJsonObject();
    String fileName = reqJs_Obj.get("filePath").getAsString();
    String splitBy = reqJs_Obj.get("delimiter").getAsString();
    Boolean uploadFile =  reqJs_Obj.get("uploadFile").getAsBoolean();
    String currUserName =  reqJs_Obj.get("userName").getAsString();
    File file = null;
    JsonArray emptyDataArray = new JsonArray();
    JsonObject emptyJObj = new JsonObject();
    // This map is shared by the missing-file and rejected-path cases: {"Error": ["File does not
    // exist"]}.
    HashMap<String, ArrayList<String>> emtpyErrorMap = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<String>> errorMsgMap = new HashMap<String, ArrayList<String>>();
    
    ArrayList<String> fileNotExitList = new ArrayList<String>();
    ArrayList<String> emptyFileList = new ArrayList<String>();
    
    fileNotExitList.add("File does not exist");
    emtpyErrorMap.put("Error", fileNotExitList);
    
    try {
      if(!uploadFile){
      
        Log.debugLogAlways(className, "readCSVFile", "", "", "inside upload file false.");
        String auxFile="";
        
        // the source file is the given path without its "_<timestamp>" suffix
        int indexOfExt = fileName.lastIndexOf(".");
        // Drops the last "_" part but keeps the extension, so "/d/data_1234.csv" becomes
        // "/d/data.csv". The name must contain an underscore.
        auxFile = fileName.substring(0, fileName.lastIndexOf("_"));
        if(indexOfExt != -1) {
          String temp = fileName.substring(indexOfExt);
          auxFile = auxFile + temp;
        }
        file = new File(auxFile);
        if(!file.exists()) {
          return emtpyErrorMap;
        }
      
        int index = fileName.lastIndexOf("/");
        String fileName1 = fileName.substring(index+1, fileName.length());
        
        File fileExt = new File(fileName);
        
        int dotIndex = fileName1.lastIndexOf(".");
        int underscoreIndex = fileName1.lastIndexOf("_");
        // Builds the same stripped source path again from the last path segment, while fileName1
        // keeps its suffix, e.g. "data_1234.csv".
        String newFileName = fileName1.substring(0, underscoreIndex) + fileName1.substring(dotIndex);
        
        auxFile = fileName.substring(0, index+1) + newFileName;
        
        String folder = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles";
        File dir = new File(folder);
        if(!dir.isDirectory())
        dir.mkdir();
        
        folder = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/";
        dir = new File(folder);
        if(!dir.isDirectory()){
          dir.mkdir();
        }
        
        folder = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/"+userName+"/";
        // The copy stays inside the tabularFile folder, where an uploaded file is read from.
        if(!isInsideFolder(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/", new File(folder))) {
          Log.errorLog(className, "readCSVFile", "", "", "Invalid user folder = " + folder);
          return emtpyErrorMap;
        }
        dir = new File(folder);
        if(!dir.isDirectory())
          dir.mkdir();
        
        
        // The copy keeps the suffixed name, so "/d/data.csv" is copied to
        // "<tabularFile>/<user>/data_1234.csv".
        String filePathFromServer = folder + fileName1;
          
        FileInputStream is = null;
        FileOutputStream os = null;
        int length;
            
        is = new FileInputStream(auxFile);
        try {
          os = new FileOutputStream(filePathFromServer);
          byte[] buffer = new byte[1024];
          String errorMsg = "Selected File is empty.";
          // For a regular file, available() gives the bytes left, so 0 means the source is empty.
          // That case returns {"Error": ["Selected File is empty."]}, and the finally block still
          // closes both streams.
          if(is.available() == 0){
            emptyFileList.add(errorMsg);
            errorMsgMap.put("Error", emptyFileList);
            return errorMsgMap;
          }
          else {
            while ((length = is.read(buffer)) > 0)
              os.write(buffer, 0, length);
          }
        } finally {
          is.close();
          if (os != null)
            os.close();
        }
        filePath = filePathFromServer;        
      }else{
        Log.debugLogAlways(className, "readCSVFile", "", "", "inside upload file true.");
        // Upload mode reads a file uploadFile stored earlier. The path is checked against the
        // tabularFile root so that a name such as "../../x" is refused.
        filePath = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/"+currUserName+"/"+fileName; 
        file = new File(filePath);
        if(!isInsideFolder(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/", file)) {
          Log.errorLog(className, "readCSVFile", "", "", "Invalid file path = " + filePath);
          return emtpyErrorMap;
        }
        if(!file.exists()) {
          return emtpyErrorMap;
        }
      }
    } catch (IOException e) {
      Log.stackTraceLog("classname", "readCSVFile", "", "", "Exception", e);
    }
    
    String[] parts = null;

    String regex = "";
    regex = splitBy;

    // A missing file here returns null rather than the error map.
    if (!new File(filePath).exists()) {
      Log.errorLog(className, "readCSVFile", "", "", "CSV file does not exist. Path = "+filePath);
      return null;
    } 
    HashMap<String, ArrayList<String>> hmap = new HashMap<String, ArrayList<String>>();
    ArrayList<String> columnNames = new ArrayList<String>(); 
    ArrayList<String> dataList = new ArrayList<String>();
    String line = "";
    String verticalDataLine = "";
    String[] verticalData = null;
    int oneTime = -1;

    // The first line gives the column names. Each later line is split on the requested delimiter,
    // and its fields are joined again with "+,", so fields f1, f2 and f3 become "f1+,f2+,f3".
    try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
      // first line holds the column names, the rest are data rows joined with "+,"
      while ((line = br.readLine()) != null) {
        if(oneTime == -1) {
          verticalData = rptUtilsBean.split(line, regex);
          oneTime = 0;
        } else {
          parts = rptUtilsBean.split(line, regex);
          verticalDataLine= parts[0];
          
          String delim = "+,";
          for (int i = 1; i < parts.length; i++) {
            verticalDataLine +=delim + parts[i];
          }
          dataList.add(verticalDataLine);           
         }    
      }
      // An empty file leaves verticalData null, so both lists come back empty.
      if (verticalData != null) {
        for(int i =0; i < verticalData.length; i++) {
            columnNames.add(verticalData[i].toString());
        }
      }
      hmap.put("column",columnNames);
      hmap.put("Data", dataList);
    } catch (IOException e) {
      Log.stackTraceLog("classname", "readCSVFile", "", "", "Exception", e);
      return null;
    }
    return hmap;
  }
}
