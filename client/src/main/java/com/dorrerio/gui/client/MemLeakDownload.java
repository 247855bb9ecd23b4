/*
 * Produces a downloadable memory leak report in PDF, Word or Excel form from the leak summary
 * table and two charts. generateDownloadFile flattens the table into strings with a header row,
 * renders the pie and bar charts to PNG files in a temp folder, then passes the header text, table
 * and image files to the chosen writer. Each writer is driven through static fields that are
 * switched on just before the call and reset right after, so those settings are shared by every
 * caller of that writer class. All exceptions are logged and swallowed, and the method returns
 * nothing to signal success or failure.
 */
package com.dorrerio.gui.client;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.StandardEntityCollection;

import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.PDF;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.WordDoc;

public class MemLeakDownload {

  final String className = "MemLeakDownload";
  TakeThreadDump takeThreadDump = null;
  MemLeakObjectSummary leakObjectSummary = null;
  URL urlCodeBase = null;
  String fileName = "";


  /**
   * Pixel width and height used for both saved chart images.
   */
  private int WIDTH  = 600;
  private int HEIGHT = 600;


  public MemLeakDownload(String fileName, TakeThreadDump takeThreadDump, MemLeakObjectSummary leakObjectSummary){

    this.fileName = fileName;
    this.takeThreadDump = takeThreadDump;
    this.leakObjectSummary = leakObjectSummary;
    // The code base URL comes from the summary object and is later prefixed to the logo path.
    this.urlCodeBase = leakObjectSummary.urlCodeBase;
  }

  /**  For Excel\Pdf\Word file generation */
  public void generateDownloadFile(String fileType) {
    try {
     // Plain string concatenation, so the relative segments stay unresolved and are passed as they
     // are, as the last argument to the writer.
     String strServerIp = urlCodeBase + "../../images/logo.png";

     String[][] data = convertDataInTo2DArray(leakObjectSummary.leakTabularView.getData());
     ArrayList subTitleList = new ArrayList();
     ArrayList dataList = new ArrayList();
     ArrayList CustomDirList = new ArrayList();
     String footerInfo[] = null;
     // Lists the page content in order as one table, then two images, matching the single table in
     // dataList and the two chart files added to CustomDirList.
     String[][] dataForm = {{"table"},{"image"}, {"image"}};

     String headerInfo = "Memory Leak Trend Analysis for Instance '"+takeThreadDump.getInstance()+"' on server '"+takeThreadDump.getServerName()+"' - "+ takeThreadDump.getTestRunNum();
     // When the instance name equals the PID, the header names the PID instead, so the same value
     // is not shown labelled as an instance.
     if(takeThreadDump.getInstance().equals(takeThreadDump.getPID()))
       headerInfo = "Memory Leak Trend Analysis for PID '"+takeThreadDump.getPID()+"' on server '"+takeThreadDump.getServerName()+"' - "+ takeThreadDump.getTestRunNum();

     // An empty subtitle array stands alongside the single table.
     subTitleList.add(new String[] {});
     dataList.add(data);

     JFreeChart piechart = leakObjectSummary.leakUtilsObj.generatePieChart().getChart();
     // The same rendering info object is reused for both charts.
     ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
     // Names look like "pie_1234_7_pdf" for PID 1234, run 7 and type pdf. The name has no
     // extension and repeats for the same PID, run and type, so a later download replaces the
     // earlier image.
     File fileForSavingImg = getTmpDirForImg("pie_" + takeThreadDump.getPID() + "_" + takeThreadDump.getTestRunNum() + "_" + fileType) ;
     ChartUtilities.saveChartAsPNG(fileForSavingImg, piechart, WIDTH, HEIGHT, info);
     CustomDirList.add(fileForSavingImg);

     JFreeChart barchart = leakObjectSummary.leakUtilsObj.generateCompareBarChart().getChart();
     File fileForSavingImgBar = getTmpDirForImg("bar_" + takeThreadDump.getPID() + "_" + takeThreadDump.getTestRunNum() + "_" + fileType) ;
     ChartUtilities.saveChartAsPNG(fileForSavingImgBar, barchart, WIDTH, HEIGHT, info);
     CustomDirList.add(fileForSavingImgBar);

     // Any type other than "pdf" or "word" falls through to Excel.
     if (fileType.equals("pdf")) {
       PDF.isLogoWithCustom = true;
       PDF.strCustomDir = fileForSavingImgBar.toString();
       PDF.generatePDF(headerInfo, "", fileName, dataList, CustomDirList, subTitleList, dataForm, footerInfo, strServerIp);
       PDF.isLogoWithCustom = false;
       PDF.strCustomDir = "";
     }
     else if(fileType.equals("word")){

       WordDoc.isLogoWithCustom = true;
       WordDoc.strCustomDir = fileForSavingImgBar.toString();
       WordDoc.generateWordDoc(headerInfo, "", fileName, dataList, CustomDirList, subTitleList, dataForm, footerInfo, strServerIp);
       WordDoc.isLogoWithCustom = false;
       WordDoc.strCustomDir = "";

     }
     else {
       Excel.isLogoWithCustom = true;
       Excel.strCustomDir = fileForSavingImgBar.toString();
       Excel.generateExcel(headerInfo, "", fileName, dataList, CustomDirList, subTitleList, dataForm, footerInfo, strServerIp);
       Excel.isLogoWithCustom = false;
       Excel.strCustomDir = "";

     }

   }
   catch (Exception ex) {
     Log.stackTraceLog(className, "generateDownloadFile", "", "", "Exception", ex);
   }
  }

  /**
   * Returns a File in <tmpdir>/MemLeakFiles/ named by the argument. It creates the folder when
   * absent and replaces any existing file with a new empty one. On any exception it still returns
   * the File for that path, skipping those steps.
   */
  private File getTmpDirForImg(String fileName) {
     String tmpPath = System.getProperty("java.io.tmpdir");
     String tempUniqueFolderName = tmpPath + "/MemLeakFiles/";
     try {
       File unqFile = new File(tempUniqueFolderName);
       if(!unqFile.exists())
         unqFile.mkdir();
       File newFile = new File(tempUniqueFolderName + fileName);
       if(newFile.exists()) {
         newFile.delete();
       }
       newFile.createNewFile();
       return newFile;
     }catch(Exception e){
       return new File(tempUniqueFolderName + fileName);
     }

   }

  private String[][] convertDataInTo2DArray(Object[][] objectData){
     // Row 0 holds the column headers, so the array has one more row than the data. The width
     // comes from the header count, and data columns past it are not copied. Example: 5 data rows
     // and 4 headers give a 6 by 4 array.
     String[][] data = new String[objectData.length+1][leakObjectSummary.leakTabularView.columnName.length] ;
     for(int i=0; i<leakObjectSummary.leakTabularView.columnName.length; i++)// headers
       data[0][i] = (String) leakObjectSummary.leakTabularView.columnName[i];

     for(int i= 0; i<data.length-1; i++){//data
       for(int j=0; j<leakObjectSummary.leakTabularView.columnName.length; j++) {
         // Each cell becomes its toString text, and data row i lands in row i+1.
         data[i+1][j] = objectData[i][j].toString();
       }
     }
     return data;
   }

}
