/*
 * Builds a PDF report of one or two tables of string data with iText (com.lowagie), writes it to
 * disk and returns the generated file name, or null on failure. generatePDF sizes the page for the
 * widest visible table, then writes a logo and a title banner made from machineName. It then calls
 * returnDocument once for each data set, which adds optional heading lines, an optional report
 * image and the table built by returnPDFTable. returnPDFTable leaves out hidden columns, repeats
 * the header row, writes long tables into the document in chunks and chooses an alignment for each
 * body cell. Column alignment is kept in the static alignCell and firstRowColumnLength, which
 * returnPDFTable resets for every table and uses only inside its synchronized body.
 */
package com.dorrerio.gui.server.nethavoc.util;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;

import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.PDF;
import pac1.Bean.rptUtilsBean;

public class NetHavocFileDownloader 
{
    /**
     * Bottom padding in points, applied to the title, heading and table cells.
     */
    private static Float padding = 4f;
    /**
     * When true, the next table built with default widths gets a first column 2500 wide instead of
     * 1000; returnPDFTable sets it back to false after that table.
     */
    public static boolean isFromCompare = false;
    /**
     * Alignment code for each visible column, recorded from the first body cells: "0" for a
     * numeric or time value, "2" for text. It gets headerCol slots again for every table.
     */
    static String alignCell[] = {""};
    /**
     * Kind of the current body cell, "Numeric Value" or "Text". It is set just before
     * fillAlignmentArr reads it.
     */
    static String alignArr = null;
    /**
     * Index of the next alignCell slot that fillAlignmentArr writes. It is reset for every table.
     */
    static int firstRowColumnLength = 0;
    
    /**
     * Same as the full generatePDF, with null for both column width arrays.
     */
    public static String generatePDF(String machineName,String filePrefix,String fileName,String[] reportHeading1,String reportName1,String[][] data1,
            int headerColumn1, String hiddenColumnMaxLength1,String[] reportHeading2,String reportName2,String[][] data2,
            int headerColumn2,String hiddenColumnMaxLength2,String logoPath)
    {
        return generatePDF(machineName,filePrefix,fileName,reportHeading1,reportName1,data1,headerColumn1,hiddenColumnMaxLength1,reportHeading2,
                reportName2,data2,headerColumn2,hiddenColumnMaxLength2,logoPath,null,null);
    }
    /*
     *Generate PDF file from specified reportName and data 
     *<p>
     * 
     * @return name of file that was generated, null when it could not be written
     */   
    public static String generatePDF(String machineName,String filePrefix,String fileName,String[] reportHeading1,String reportName1,String[][] data1,
            int headerColumn1, String hiddenColumnMaxLength1,String[] reportHeading2,String reportName2,String[][] data2,
            int headerColumn2,String hiddenColumnMaxLength2,String logoPath,int headerColumnWidth[],float columnWidth[])
    {
        // The trimmed name becomes the text of the title banner.
        machineName = rptUtilsBean.trimQuery(machineName);
        
        String transFileName = "";
        int i = 1;
        Document document=null;
        String format1 = "";
        FileOutputStream lsResponseStr = null;
        int count = 0;
        String[] headingStrings = new String[0];
        int[] headingInt = new int[0];
        String[] headingStrings2 = new String[0];
        int[] headingInt2 = new int[0];
        try 
        {
            // An empty prefix treats fileName as the complete output path. Otherwise the file goes
            // into the configured commonFilePath directory (default webapps/common) and only the
            // bare name is returned; for example, prefix "rpt_" and name "Faults" give
            // "rpt_Faults1.pdf".
            if(filePrefix.equals(""))
            {
                transFileName = fileName;
                lsResponseStr=new FileOutputStream(transFileName);
                
            }
            else 
            {
                transFileName =filePrefix+fileName+(i)+".pdf";
                
                lsResponseStr=new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"+transFileName);
                
                i++;
            }
           
            int cellMaxCount =0;
            int hideColumnlength1 = 0;
            int columnLength1 = 0;
            int hideColumnlength2 = 0;
            int columnLength2 = 0;
            
            // Hidden columns come as a "|"-separated list. Only their count matters here, so that
            // the page is sized by visible columns.
            if(hiddenColumnMaxLength1 != null && !hiddenColumnMaxLength1.equals("")){
                hideColumnlength1 = rptUtilsBean.strToArrayData(hiddenColumnMaxLength1, "|").length;
            }
            
            if(hiddenColumnMaxLength2 != null && !hiddenColumnMaxLength2.equals("")){
                hideColumnlength2 = rptUtilsBean.strToArrayData(hiddenColumnMaxLength2, "|").length;
            }
            
            // With two data sets the page is sized for the wider one, counting the columns of each
            // table's first row.
            if (data2 != null) {

                columnLength1 = data1[0].length - hideColumnlength1;
                
                columnLength2 = data2[0].length - hideColumnlength2;
                
                cellMaxCount = (columnLength1 > columnLength2) ? columnLength1 : columnLength2 ;
                
            }else { 
                cellMaxCount = data1[0].length - hideColumnlength1;
            }
            
            Rectangle rect = null;
            
            // The page side grows with the visible column count: under 12 gives 900x900, 12 to 20
            // gives 1500, 21 to 30 gives 2500 and more gives 3500. For example, 15 columns with 2
            // hidden leaves 13 and a 1500x1500 page.
            if (cellMaxCount < 12) {
                
                 rect = new Rectangle(900,900);
            }else if (cellMaxCount >= 12 && cellMaxCount <= 20) {
                
                 rect = new Rectangle(1500,1500);
            }else if (cellMaxCount >= 21 && cellMaxCount <= 30){
                 rect = new Rectangle(2500,2500);
            }else {
                rect = new Rectangle(3500,3500);
            }
            
            rect.setBackgroundColor(Color.white);

            document = new Document(rect);

            // The PDF object is registered as the writer's page event handler, so the writer calls
            // it as pages are produced.
            PDF event = new PDF();
            PdfWriter writer = PdfWriter.getInstance(document,lsResponseStr);
            writer.setPageEvent(event);
            // The logo, title and first table are written only when data1 is given. The document
            // is closed here when there is no second data set.
            if (data1!= null) {
                document.open();
                com.lowagie.text.Image logo = null;

                // An empty logoPath falls back to logo.png under the work path's
                // webapps/netstorm/images directory.
                if(logoPath.equals("")){
                    logo = Image.getInstance(Config.getWorkPath() +"/webapps/netstorm" + "/images/logo.png");
                }else{
                    logo = Image.getInstance(logoPath);
                }  
                
                document.add(returnLogoPdfTable(logo));

                returnScreenTitle(machineName, document);
                if (format1 != "") {
                    document.add(returnFormattedPara(format1, new Font()));
                    document.add(returnFormattedPara(" ", new Font()));
                }
               
                // Both returnDocument calls pass the empty heading arrays declared above, so
                // returnPDFTable uses default column widths and takes alignment from the cell
                // values.
                returnDocument(machineName, document, reportHeading1, reportName1, data1, headerColumn1,
                        hiddenColumnMaxLength1, headingStrings, headingInt);
                if (data2 == null) {
                    document.close();
                }
            }
            
            // The second table follows the first in the same document, and closing the document
            // then finishes the PDF.
            if (data2 != null) {

                returnDocument(machineName, document, reportHeading2, reportName2, data2, headerColumn2,
                        hiddenColumnMaxLength2, headingStrings2, headingInt2);
                document.close();
            }
                        
            headingStrings =  new String[0];   
            headingInt = new int[0];
            headingStrings2 =  new String[0];   
            headingInt2 = new int[0];
            
        }
        catch (DocumentException de)
        {
            // Any failure is logged and reported to the caller as a null file name.
            NetHavocExtLogger.log(40000, "NetHavocFileDownloader", "generatePDF", "Error in generating PDF " + transFileName + ": " + de.getMessage(), de);
            transFileName = null;
        }
        catch (Exception e)
        {
            NetHavocExtLogger.log(40000, "NetHavocFileDownloader", "generatePDF", "Error in generating PDF " + transFileName + ": " + e.getMessage(), e);
            transFileName = null;
        }
        finally
        {
            // The output stream is closed whether or not generation succeeded, and errors from
            // closing are ignored.
            if (lsResponseStr != null) {
                try {
                    lsResponseStr.close();
                } catch (Exception ce) {
                }
            }
        }

        return transFileName;
    }
    
    /**
     * Builds a full-width one-cell table holding the logo in a borderless cell fixed at 32 points
     * high. Returns null if the cell cannot be built.
     */
    public static PdfPTable returnLogoPdfTable(com.lowagie.text.Image images) 
    {
        Paragraph paragraph = null;
        try 
        {
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100);
            PdfPCell cell = new PdfPCell();
            cell.setImage(images);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBorder(0);
            cell.setBorder(0);
            cell.setFixedHeight(32);
            table.addCell(cell);
            return table;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Adds machineName as a centered 18-point bold banner on a pale full-width row, followed by a
     * blank line. Any error leaves the document without the banner.
     */
    private static void returnScreenTitle(String machineName,Document document)
    {
        Paragraph paragraph = null;
        
        try
        {
            Font font = FontFactory.getFont("Verdana",18,Font.BOLD,new Color(79, 129, 190));
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100);
            PdfPCell cell = new PdfPCell(new Paragraph(machineName,font));
            cell.setBackgroundColor(new Color(248, 251, 255));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(padding);
            cell.setBorder(0);
            
            table.addCell(cell);
            document.add(table);
            
            document.add(new Paragraph(Chunk.NEWLINE));
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Wraps the text in a Paragraph with the given font. Returns null if that fails.
     */
    private static Paragraph returnFormattedPara(String machineName,Font font) 
    {
        Paragraph formattedPara = null;
        
        try
        {
            formattedPara = (new Paragraph(machineName, font));
        }
        catch (Exception e)
        {
        }
        
        return formattedPara;
    }
    
    /*
     * Writes the report heading, the report image and the data table into the document.
     */
    @SuppressWarnings("null")
    public static void returnDocument(String machineName,Document document,String[] reportHeading,String reportName,String[][] data,int headerColumn,
            String hiddenColumnMaxLength,String[] headingStrings,int[] headingInt){
        
        int headerRow = data.length;
        int headerColumn1 = headerColumn;
        PdfPTable table = null;
        
        String sbText = "";
        
        try {

            // Heading lines, when given, come before the report image, with a blank line between
            // them.
            if (reportHeading != null) {
                
                NetHavocFileDownloader.createFormattedPara(reportHeading,document);
                
                document.add(new Paragraph(Chunk.NEWLINE));
            }
            
            // A non-empty reportName is passed to returnPara as its iconURL, so it names an image
            // file in the common file path. A blank paragraph follows the image.
            if(reportName != ""){
                
                document.add(returnPara("", reportName,null));
                document.add(returnPara(" ", "",null));
            }
            
            // The returned table may already have had its earlier rows written into the document
            // in chunks; this add writes the remaining rows.
            table = returnPDFTable(document,data,headerRow,headerColumn1,hiddenColumnMaxLength,headingStrings,headingInt);
            document.add(table);
            
        }catch (Exception e) {
        }
    }

    /*
     * Create Formatted Para to write in pdf file 
     */
    private static void createFormattedPara(String[] format1, Document document){
        
        try 
        {
            Font bold1 = FontFactory.getFont("Verdana", 10, Font.BOLDITALIC,new Color(79, 129, 190));
            Font bold2 = FontFactory.getFont("Verdana", 10, Font.BOLD, new Color(0, 0, 0));
            Font bold3 = FontFactory.getFont("Verdana", 10, Font.ITALIC, new Color(0, 0, 0));
            
            // The first line is blue bold-italic on light grey, the last is black italic on light
            // blue, and the lines between are black bold on white. A single line gets only the
            // first style.
            for (int i = 0; i < format1.length ; i++) 
            {
                if (i == 0) {
                    NetHavocFileDownloader.formatPara(format1[i],bold1,document,242,242,242);
                }else if (i == format1.length-1){
                    NetHavocFileDownloader.formatPara(format1[i],bold3,document,219,229,241);
                }else{
                    NetHavocFileDownloader.formatPara(format1[i],bold2,document,255,255,255);
                }
            }
        }
        catch (Exception e)
        {
           
        }
    }
    
    /*
     * This function will return paragraph based on the input passed to this function
     * If iconURL argument is empty then text will be set in the paragraph, written with the
     * passed font if there is one, otherwise the image iconURL from the common file path
     * will be added to the paragraph
     */
    public static Paragraph returnPara(String machineName, String iconURL, Font font)
    {
        Paragraph result =null;
        try
        {
            if(iconURL.equals(""))
            { 
                if(font == null)
                    result = new Paragraph(machineName);
                else
                    result =new Paragraph(machineName,font);
            }
            else
            {
                result = new Paragraph("");
                result.add(Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/"+iconURL));
            }
        }
        catch(Exception e)
        {
        }
        // If the image cannot be loaded, the empty paragraph created before it is returned. A
        // failure before any paragraph is made returns null.
        return result;
    }
    
    /*
     * This function will return PDF table from the passed data, the first row being the header.
     * Columns whose index is listed in hiddenColumnMaxLength are skipped and the alignment of
     * the body cells is taken from headingStrings if present, otherwise from the cell values.
     */
    public static synchronized PdfPTable returnPDFTable(Document document,String[][] data,int headerRow,int headerColumn,
            String hiddenColumnMaxLength,String[] headingStrings,int[] headingInt)
    {
        PdfPTable table = null;
        int bRows=50;
        // Hidden column indices are parsed as integers and must be listed in ascending order,
        // because the loops below step through them with a single moving counter.
        String csvArray[] = NetHavocFileDownloader.split(hiddenColumnMaxLength, "|");
        // headerCol is the visible column count; for example, headerColumn 6 with hidden "2|4"
        // gives 4.
        int headerCol = headerColumn - csvArray.length;
        int conCount=0;
        
        // With no hidden columns the index -1 is used, which no column number equals, so every
        // column is shown.
        if (csvArray.length == 0){
            csvArray = new String[1];    
            csvArray[0] = "-1";
        }

        Font bodyContentFont = FontFactory.getFont("Arial",15, Font.NORMAL, Color.BLACK);
        Font Hfont = FontFactory.getFont("Arial",16, Font.BOLD, new Color(255, 255, 255));
        
        // Explicit widths are used only when headingInt has one entry per column, hidden columns
        // included. Its first headerCol entries become relative widths.
        if (headingInt != null && headingInt.length > 0 && headingInt.length == headerColumn ) {
            float arr1[] = NetHavocFileDownloader.toFloat(headingInt,headerCol);
            table = NetHavocFileDownloader.setTableCellWidth(arr1,headerCol);
        }else {
            try {
                
                // Otherwise every visible column gets the same relative width of 1000, except a
                // 2500-wide first column when isFromCompare is set.
                table = new PdfPTable(headerCol);
                float[] intArray=new float[headerCol];
                for (int i = 0; i < headerCol; i++)
                {
                    if(i==0 && isFromCompare){
                        intArray[i] = 2500;
                    }else{
                        intArray[i] = 1000;    
                    }

                }
                table.setWidths(intArray);
                
            } catch (Exception e) {
            }
            
           // Resetting the flag here limits the wider first column to one table.
           isFromCompare = false;
        }
        
        // Alignment memory starts empty for each table; fillAlignmentArr fills it from the first
        // headerCol visible body cells.
        alignCell = new String[headerCol];
        firstRowColumnLength = 0;
        
        table.setWidthPercentage(100);
        // When body rows are present, the first row is marked as a header so that it repeats on
        // each page the table spans.
        if(headerRow != 1){
            table.setHeaderRows(1);
        }
        
        table.setHorizontalAlignment(Element.ALIGN_CENTER);
        
        PdfPCell cell = null;
        try
        {

            int csvCount = 0;
            // Header pass: csvCount points at the next hidden index. For hidden {2,4} over 6
            // columns it matches at 2 and then at 4, wraps back to 0 after the last index, and
            // columns 0, 1, 3 and 5 get header cells.
            for (int i = 0; i < headerColumn; i++)
            {
                if(i != Integer.parseInt(csvArray[csvCount]))
                {
                    cell = new PdfPCell(new Paragraph(data[0][i],Hfont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setNoWrap(false);
                    cell.setPaddingBottom(padding);
                    cell.setBackgroundColor(new Color(79, 129, 190));
                    table.addCell(cell);
                    
                }else{
                    
                    csvCount++;
                    
                    if (csvCount > csvArray.length-1) {
                        csvCount = 0;
                    }
                    
                }
            }
            
            // A table with only a header row is written here and then emptied.
            if(headerRow == 1){
                document.add(table);
                table.deleteBodyRows();
                table.setSkipFirstHeader(false);
            }
            
            // Str matches digit groups with commas and an optional decimal part, such as 1,234 or
            // .5. timeStr matches h:m:s times, or a d/m/y date followed by two spaces and a time.
            String Str = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
            String timeStr = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)"; 

            // Body rows run from 1 to headerRow-1. Even rows get a light blue background and odd
            // rows a white one.
            for (int i = 1; i <= (headerRow-1); i++)
            {
                int tempBackCol = 0;
                
                // flush the rows written so far to the document every bRows rows
                if((i%bRows)==(bRows-1)){

                    // The flush happens at rows 49, 99 and so on, before that row is added.
                    // setSkipFirstHeader(true) starts the next chunk without its header row, so
                    // chunks read as one table while page breaks still repeat the header.
                    document.add(table);
                    table.deleteBodyRows();
                    table.setSkipFirstHeader(true);
                }               

                int csvCount2 = 0;

                for (int j = 0; j < headerColumn; j++)
                {
                    if (j != Integer.parseInt(csvArray[csvCount2]))
                    {
                        PdfPCell bCell = null;
                        // Rows shorter than the header row are padded with blank cells.
                        if (data[i].length <= j) {
                            bCell = new PdfPCell(new Paragraph(" ", bodyContentFont));
                        }else {
                           bCell = new PdfPCell(new Paragraph(data[i][j], bodyContentFont));
                        }  
                            
                        bCell.setPaddingBottom(padding);
                        bCell.setNoWrap(false);
                        
                        
                            // When headingStrings has an entry for this visible column, that entry
                            // decides the alignment: "left", "right", centered for any other text,
                            // and a choice by cell value for null.
                            if (headingStrings != null && headingStrings.length > 0 && tempBackCol < headingStrings.length) {
                                
                                if (headingStrings[tempBackCol] == null) {
                                    // Every character other than letters, digits and hyphens is
                                    // removed before matching, so "1,234.5" becomes "12345",
                                    // matches Str and is right-aligned.
                                    String value = (data[i].length <= j) ? " " : data[i][j];
                                     value = value.replaceAll("[^a-zA-Z0-9-]", "");
                                     if (value.matches(Str) || value.matches(timeStr)) {
                                         bCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                     }else {
                                         bCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                                     }
                                    
                                }else if (headingStrings[tempBackCol].equalsIgnoreCase("left")) {
                                    bCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                                }else if (headingStrings[tempBackCol].equalsIgnoreCase("right")) {
                                    bCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                }else {
                                     bCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                }
                                
                                tempBackCol++;
                                
                                if (i%2 == 0) {
                                    bCell.setBackgroundColor(new Color(219, 238, 244));
                                }else {
                                    bCell.setBackgroundColor(new Color(255, 255, 255));
                                }
                                
                                table.addCell(bCell);
                            }else {
                                  // Without headingStrings, as in every call from generatePDF, the
                                  // final alignment comes from setDefaultAlignment and replaces
                                  // the one set just below.
                                  String value = (data[i].length <= j) ? " " : data[i][j];
                                  if (value == null) {
                                      value = "";
                                  }
                                    
                                    // A hyphen counts as a numeric value here.
                                    if (value.matches(Str) || value.matches(timeStr) || value.equalsIgnoreCase("-")) {
                                       
                                        bCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                                        alignArr =  "Numeric Value";
                                    }else {
                                        bCell.setHorizontalAlignment(Element.ALIGN_RIGHT); 
                                        alignArr =  "Text";
                                    }
                                    
                                    // Only the first headerCol cells are recorded, so the first
                                    // body row decides each column. If its values are "12.5" and
                                    // "abc", column 0 is right-aligned and column 1 left-aligned
                                    // in every row.
                                    fillAlignmentArr(headerCol);
                                    PdfPCell tablecell =  setDefaultAlignment(bCell,tempBackCol);
                                    tempBackCol++;
                                    
                                    if (i%2 == 0) {
                                          tablecell.setBackgroundColor(new Color(219, 238, 244));
                                    }else {
                                          tablecell.setBackgroundColor(new Color(255, 255, 255));
                                    }
                                    table.addCell(bCell);
                                    
                            }
                        
                    }else{
                        
                        // Hidden body columns are skipped with the same wrapping counter as in the
                        // header pass.
                        csvCount2++;
                        
                        if (csvCount2 > csvArray.length-1) {
                            csvCount2 = 0;
                        }
                        
                    }
                }
            }
        }
        catch (Exception ex)
        {
        }
        return table;
    }
    
    /*
     * This function will format Para and write it to the document
     * After formatting, It will be align and set in the specified color passed to this function
     */
    private static void formatPara(String s1,Font bold1,Document document, int r,int g, int b) {

        try
        {
            // Each line becomes its own full-width, borderless one-cell table with the given RGB
            // background, so the color fills the whole page width.
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100);
            PdfPCell cell = new PdfPCell(returnFormattedPara(s1, bold1));
            cell.setBackgroundColor(new Color(r,g,b));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setPaddingBottom(padding);
            
            cell.setNoWrap(false);
            cell.setBorder(0);
            table.addCell(cell);
            document.add(table);
        }
        catch (Exception e)
        {
        
        }
    }

    /**
     * Splits the string with rptUtilsBean.strToArrayData and returns null if that throws.
     */
    public static String[] split(String data, String charac){
        
        String csvArray[] = null;
        
        try
        {
            csvArray = rptUtilsBean.strToArrayData(data, charac);
        }
        catch (Exception e)
        {
        }

        return csvArray;
    }
  
    /**
     * Copies up to param1 values into a float array of length param1. Slots beyond the length of
     * param stay 0, and setTableCellWidth then fills them in.
     */
    private static float[] toFloat(int[] param,int param1){
        
        float[] results = new float[param1];
        
        for(int i = 0; (i < param1 && i < param.length);i++){
            results[i] = Float.parseFloat(String.valueOf(param[i]));
        }
        return results;
    }
    
    /**
     * Replaces zero widths in place with defaults (50 at index 10, 30 at index 1, 20 elsewhere)
     * and builds a table with those relative widths. For example, {0, 0, 100} becomes {20, 30,
     * 100}.
     */
    private static PdfPTable setTableCellWidth(float[] arr1,int param1){
        
        for (int i = 0; i < param1; i++) {
            
            if (arr1[i] == 0) {
                
                if (i == 10) {
                    arr1[i] = 50;
                }else if (i == 1) {
                    arr1[i] = 30;
                }else{
                    arr1[i] = 20;
                }
            }   
        }
        return new PdfPTable(arr1);
    }
    
    /**
     * Records alignArr for the next unrecorded column, "0" for numeric and "2" for text, until all
     * headerCol slots are filled. Later calls do nothing.
     */
    private static void fillAlignmentArr(int headerCol){
        
        if (firstRowColumnLength < headerCol) {
            
            if (alignArr.equals("Numeric Value")) {
                
               alignCell[firstRowColumnLength] = "0";
            }else {
                alignCell[firstRowColumnLength] = "2";
            }
            
            firstRowColumnLength++;
        }
    }
    
    /**
     * Right-aligns the cell when its column was recorded as numeric ("0"); otherwise, including a
     * column not yet recorded, it left-aligns it.
     */
    private static PdfPCell setDefaultAlignment(PdfPCell bCell,int tempBackCol) {
        
        if (alignCell != null && alignCell[tempBackCol] != null && alignCell[tempBackCol].equals("0")) {
            
            bCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        }else {
            bCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        }
        
        return bCell;
    }
}
