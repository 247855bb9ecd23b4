package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfTOCEntry;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.PatternUtils;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reporting.SaveWordReportUtils;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Builds the compare report in Word (RTF) format: the footer, paragraph and
 * heading helpers, the percentile and slab summary tables, and one chapter
 * per graph.
 */
public class CompareWORDReportProcessor extends ReportProcessor {

  public static String className = "CompareWORDReportProcessor";
  // ----------------------Common Variables Section ----------------------------------------
  private String prname = "";
  /**
   * Above 0 this logs each method start. Above 1 the percentile summary also logs the template
   * graph count.
   */
  private byte debugLevel = (byte) ModuleDebugLevel.reportLogs; // Its used to show logs
  /**
   * This must hold at least one request before the summary and chapter methods run, since they
   * read element 0 and loop over all entries.
   */
  private CompareRequestInfo compareRequestInfo[] = null; // Used to hold Compare Request

  private HeaderFooter createFooter() {
    try {
      Font font = FontFactory.getFont("Times-Roman", 11, Font.NORMAL, Color.black);
      CmdExec cmdexec = new CmdExec();
      Vector outVector = null;
      Phrase paraText;
      outVector = cmdexec.getResultByCommand("nsi_show_config", " -s", 0, "netstorm", "root");

      // The second line of the nsi_show_config output picks the footer title. "NVSM" (any case)
      // gives a fixed title. Any other value, or fewer than two lines, uses prname.
      if (outVector.size() > 1) {
        if (((String) outVector.get(1)).equalsIgnoreCase("NVSM")) {
          paraText = new Phrase("NetVisionSM Report \t\t\t\t\t\t\t\t\t\t\t Page ", font);
        } else {
          paraText = new Phrase(prname + " Report \t\t\t\t\t\t\t\t\t\t\t Page ", font);
        }
      } else {
        paraText = new Phrase(prname + " Report \t\t\t\t\t\t\t\t\t\t\t Page ", font);
      }

      // The true flag makes iText append the page number after the phrase, which is why the text
      // ends in "Page ".
      HeaderFooter footer = new HeaderFooter(paraText, true);
      return footer;

    } catch (Exception ex) {
      Log.errorLog(className, "createFooter", "", "", "");
      return null;
    }
  }

  /**
   * Returns a paragraph holding a short blank line.
   *
   * @return the blank paragraph, or null on error
   */
  public Paragraph blankLineMinor() {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "blankLineMinor", "", "", "Method starts.");
      }

      com.lowagie.text.rtf.style.RtfFont pfont = new com.lowagie.text.rtf.style.RtfFont("Arial", 10);
      // The spaces keep the paragraph from being empty, so it still takes up one Arial 10 line.
      Paragraph ParationHeading = new Paragraph("   ", pfont);
      return ParationHeading;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "blankLineMinor", "", "", "Exception", ex);
      return null;
    }
  }

  /**
   * Returns a bold sub heading carrying a table of contents entry.
   *
   * @param strText heading text
   * 
   * @return the heading paragraph, or null on error
   */
  public Paragraph subHeading(String strText) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "subHeading", "", "", "Method starts. strText = " + strText);
      }

      com.lowagie.text.rtf.style.RtfFont pfontgbx = new com.lowagie.text.rtf.style.RtfFont("Times New Roman", 6);
      pfontgbx.setColor(Color.blue);
      pfontgbx.setStyle(Font.NORMAL);
      RtfFont heading = new RtfFont("Arial", 10);
      // Adding the RtfTOCEntry to the paragraph makes this heading a table of contents field in
      // the RTF output.
      RtfTOCEntry rtfTOCEntry = new RtfTOCEntry("", heading);
      rtfTOCEntry.setFont(new RtfFont("Arial", 10));

      RtfFont rfont = new RtfFont("Arial", 14);
      rfont.setColor(Color.black);
      rfont.setStyle(Font.BOLD);
      float indent = 0.0f;

      Paragraph ParationHeading = new Paragraph(strText, rfont);
      ParationHeading.setIndentationLeft(indent);
      ParationHeading.add(rtfTOCEntry);

      return ParationHeading;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "subHeading", "", "", "Exception", ex);
      return null;
    }

  }

  /**
   * Returns an indented plain sub heading.
   *
   * @param strText heading text
   * 
   * @return the heading paragraph, or null on error
   */
  public Paragraph subHeading2(String strText) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "subHeading2", "", "", "Method starts. strText = " + strText);
      }

      RtfFont rfont = new RtfFont("Arial", 14);
      rfont.setColor(Color.black);
      rfont.setStyle(Font.NORMAL);
      float indent = 10.00f;

      Paragraph ParationHeading = new Paragraph(strText, rfont);
      ParationHeading.setIndentationLeft(indent);

      return ParationHeading;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "subHeading2", "", "", "Exception", ex);
      return null;
    }
  }

  /**
   * Builds a table from the given rows; the first row is the header.
   *
   * @param strArray table rows
   * @param endTable
   * @param startTable 
   * @param PercentileGraph
   * 
   * @return the table, or null on error
   */
  public Table AddLowerTable(String strArray[][], boolean endTable, boolean startTable, boolean PercentileGraph) {
    int width[] = null;
    Table reportTable = null;
    try {
      // Flags are checked in priority order: endTable, then startTable, then PercentileGraph. Each
      // width set sums to 100 (7 + 33 + 5 × 12, 7 + 23 + 10 × 7, 59 + 3 × 11 + 8, 5 + 47 + 6 × 8).
      // Its length (7, 12, 5 or 8) must equal the number of columns in strArray.
      if (endTable) {
        int widths[] = {7, 33, 12, 12, 12, 12, 12};
        width = widths;
      } else if (startTable) {
        int widths[] = {7, 23, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
        width = widths;
      } else if (PercentileGraph) {
        int widths[] = {59, 11, 11, 11, 8};
        width = widths;
      } else {
        int widths[] = {5, 47, 8, 8, 8, 8, 8, 8};
        width = widths;
      }
      com.lowagie.text.rtf.style.RtfFont tfont = new com.lowagie.text.rtf.style.RtfFont("Calibri", 10);
      tfont.setColor(new Color(255, 255, 255));
      tfont.setStyle(Font.BOLD);
      RtfFont strFont = new RtfFont("Calibri", 8);
      strFont.setColor(new Color(Integer.parseInt("450311", 16)));
      strFont.setStyle(Font.NORMAL);
      RtfFont ParameterFont = new RtfFont("Calibri", 9);
      ParameterFont.setColor(new Color(Integer.parseInt("450311", 16)));
      ParameterFont.setStyle(Font.BOLD);
      // The column count comes from the header row and the row count from the array, so strArray
      // needs at least one row. Every row must be at least as wide as the header.
      reportTable = new Table(strArray[0].length, strArray.length);

      reportTable.setWidth(100);
      reportTable.setWidths(width);
      int countColor= 0;
      for (int i = 0; i < strArray.length; i++) {
        boolean isBold = false;
        
        for (int j = 0; j < strArray[0].length; j++) {
          com.lowagie.text.Cell cell;
          // Once the first cell of a row has become a full-width heading, the rest of that row's
          // columns are skipped, so the row still fills exactly strArray[0].length columns.
          if(isBold == false ){
            if (i == 0) {
              Phrase ph = new Phrase(strArray[i][j], tfont);
              cell = new com.lowagie.text.Cell(ph);
              cell.setLeading(0.0f);
              cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
              cell.setVerticalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
              cell.setBackgroundColor(new Color(0, 90, 135));
              reportTable.addCell(cell);
            } else if (j == 0 && !PercentileGraph) {
              Phrase ph = new Phrase("");
              cell = new com.lowagie.text.Cell(ph);
              cell.setLeading(0.0f);
              cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_CENTER);
              // Data rows start at i = 1, so the first data row gets line colour 0. This keeps the
              // swatches in step with the order of the series lines.
              cell.setBackgroundColor(NSColor.lineColor(i-1));
              reportTable.addCell(cell);
            } else {
              String data = strArray[i][j];
              // Numeric cells are right-aligned and all others left-aligned.
              boolean follow = ReportGraphUtils.isNumeric(strArray[i][j]);
              Phrase ph = new Phrase(data, strFont);
              // Reading column j + 1 here requires tables with at least two columns.
              if(j == 0 && strArray[i][j + 1].equals(""))  { // an empty second column marks a heading row
                isBold = true;
                ph = new Phrase(data, ParameterFont);
              }
              cell = new com.lowagie.text.Cell(ph);
              cell.setLeading(0.0f);
              if(isBold){
                cell.setBackgroundColor(new Color(149 ,179,215));
                cell.setColspan(strArray[0].length);
              }else if ((countColor% 2 )==0) {
                cell.setBackgroundColor(new Color(225, 238, 244));
              } else {
                cell.setBackgroundColor(new Color(255, 255, 255));
              }
              cell.setVerticalAlignment(com.lowagie.text.Cell.ALIGN_TOP);
              if (follow) {
                cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_RIGHT);
              } else {
                cell.setHorizontalAlignment(com.lowagie.text.Cell.ALIGN_LEFT);
              }
            
              reportTable.addCell(cell);
            }
          }
        }
        // Zebra shading counts rows, not cells. The header row lifts the count to 1, so the first
        // data row is white, then light blue, then white. After a heading row the count is reset
        // to 0, so the first row under each heading is light blue.
        countColor ++;
        if(isBold == true  ){
          countColor= 0;
        }
      }

    } catch (Exception ex) {
      Log.stackTraceLog(className, "AddLowerTable", "", "", "Exception", ex);
      return null;
    }
    return reportTable;
  }

  /**
   * Adds a percentile summary table for each percentile graph of the template.
   *
   * @param document
   * @param list
   */
  private void createPercentileSummaryTable(Document document, ArrayList<ReportTemplateGraphInfo> list) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createPercentileSummaryTable", "", "", "Method starts.");
      }
      boolean isFirst = true;
      for (int i = 0; i < list.size(); i++) { // All graph info list iterate
        ReportTemplateGraphInfo graphInfo = list.get(i); // Get Indexed graph info
        ArrayList<String[]> lstDataColumns = new ArrayList<String[]>(); // This is used to create table
        if (debugLevel > 1) {
          Log.debugLogAlways(className, "createPercentileSummaryTable", "", "", "method called  Graph info list size  =" + compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList().size());
        }
        String graphname = ReportGraphUtils.validateTemplateGraphName(graphInfo.getGraphName()); // Validate graph name

        if (graphInfo.getGraphType() == ReportUtils.PERCENTILE_GRAPH) { // if graph type is percentile then we will consider it
          // The section title and its dotted rule are written once, before the first percentile
          // graph. If the template has no percentile graph, nothing at all is added.
          if (isFirst) {
            document.add(SaveWordReportUtils.getCustomText("Percentile Summary", "Arial", 12, Color.blue, Font.NORMAL));
            document.add(SaveWordReportUtils.getCustomText(".........................................................................................................................................................", "Arial", 12, Color.blue, Font.NORMAL));
            document.add(blankLineMinor());
            isFirst = false;
          }
          int arrPercentileId[][] = graphInfo.getArrPercentile(); // Get array percentile
          // Only row 0 of the percentile array is read. It holds the percentile numbers that
          // become the columns.
          int percentileCnt = arrPercentileId[0].length;  // number of percentiles
          String[] headingColumns = new String[percentileCnt + 1]; // This is used to create table columns row
          headingColumns[0] = graphname; // add heading
          for (int j = 0; j < percentileCnt; j++) { // Percentile iterate
            // Column headings come from PatternUtils.getOrdinalSuffixOf of each percentile number.
            headingColumns[j + 1] = PatternUtils.getOrdinalSuffixOf(arrPercentileId[0][j]); // add ordinal suffix of percentiles            
          }
          lstDataColumns.add(headingColumns);

          for (int j = 0; j < graphInfo.getGraphInformationList().size(); j++) { // Graph Information list iterate
            GraphInformation graphInformation = (GraphInformation) graphInfo.getGraphInformationList().get(j); // Get the indexed graph information

            // One row is produced per graph per compare request, ordered graph by graph and
            // labelled "name(measurement name)". The same graph therefore appears on adjacent rows
            // for each request.
            for (int k = 0; k < compareRequestInfo.length; k++) { // Request compare info iterate
              PercentileDataKey percentileDataKey = null; // This is used to find percentile info
              StringBuilder graphName = new StringBuilder();
              PercentileInfo percentileInfo = null;
              String[] dataColumns = new String[percentileCnt + 1]; // This array is used to fill each graphinfo data        
              if (graphInformation.isDerived()) { // check is derived
                graphName.append(graphInformation.getDerGraphName()); // get derived graph name
                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER"); // Create percentile key
              } else { // if not derived

                graphName.append(compareRequestInfo[k].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), true)); // Get graph name by unique key 
                percentileDataKey = new PercentileDataKey(0, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphInformation.getGraphUniqueKeyDTO(), null, false, "CONTROLLER"); // Create percentile key 
              }
              percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[k].getArrPercentileDataDTO()); // Used to get percentile info by percentile key

              // A request with no data loses only its own row. The table can end up with just the
              // heading row.
              if (percentileInfo == null) { // if null
                Log.errorLog(className, "createPercentileSummaryTable", "", "", "percentileInfo is null");
                continue;
              }

              double percentileGraphData[] = percentileInfo.getArrPercentileData(); // Get the percentile graph data

              String graphName1 = ReportGraphUtils.validateTemplateGraphName(graphName.toString()); // Validate graph name
              dataColumns[0] = graphName1 + "(" + compareRequestInfo[k].getMsrName() + ")";
              for (int l = 0; l < percentileCnt; l++) {
                // Each percentile number is used directly as an index into the data array, so {50,
                // 90, 95} reads entries 50, 90 and 95, and the array must be longer than the
                // largest requested percentile.
                dataColumns[l + 1] = ReportUtils.getCommaSepratedData(percentileGraphData[arrPercentileId[0][l]]); // fill data columns
              }
              lstDataColumns.add(dataColumns); // fill list columns
            }
          }

          // Every row has percentileCnt + 1 entries, so the heading row's width applies to all
          // rows.
          String strTableArray[][] = new String[lstDataColumns.size()][lstDataColumns.get(0).length]; // Fill columns in 2D Array format
          for (int k = 0; k < lstDataColumns.size(); k++) {
            for (int l = 0; l < lstDataColumns.get(0).length; l++) {
              strTableArray[k][l] = lstDataColumns.get(k)[l];
            }
          }
          // This calls the ReportGraphUtils version of AddLowerTable, not the method of this
          // class.
          document.add(ReportGraphUtils.AddLowerTable(strTableArray, true, false, true, percentileCnt, true, (byte) 0, 0)); // Add Lower table
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "createPercentileSummaryTable", "", "", "Exception", e);
    }
  }

  /**
   * Adds a slab summary table for each slab count graph of the template.
   *
   * @param document
   * @param list
   */
  private void createSlabSummaryTable(Document document, ArrayList<ReportTemplateGraphInfo> list) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createSlabSummaryTable", "", "", "Method starts.");
      }
      boolean isFirst = true;
      for (int i = 0; i < list.size(); i++) { // All graph info list iterate
        ArrayList<String[]> lstDataColumns = new ArrayList<String[]>();
        ReportTemplateGraphInfo graphInfo = list.get(i); // Get Indexed graph info
        String graphname = ReportGraphUtils.validateTemplateGraphName(graphInfo.getGraphName()); // Validate graph Name

        if (graphInfo.getGraphType() == ReportUtils.SLABCOUNT_GRAPH) {

          // The section title is written only before the first slab count graph. A template
          // without one adds nothing.
          if (isFirst) {
            document.add(SaveWordReportUtils.getCustomText("Slab Graph Summary", "Arial", 12, Color.blue, Font.NORMAL));
            document.add(SaveWordReportUtils.getCustomText(".........................................................................................................................................................", "Arial", 12, Color.blue, Font.NORMAL));
            document.add(blankLineMinor());
            isFirst = false;
          }

          String dataColumnsArray[] = null;
          String headingColumnsArray[] = null;

          for (int j = 0; j < graphInfo.getGraphInformationList().size(); j++) { // Graph Information list iterate
            GraphInformation graphInformation = (GraphInformation) graphInfo.getGraphInformationList().get(j); // Get the indexed graph information
            for (int k = 0; k < compareRequestInfo.length; k++) { // Request compare info iterate

              // Slab data is looked up in each request's report template DTO. The percentile
              // summary instead reads compareRequestInfo[k].getArrPercentileDataDTO().
              PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[k].getReportTemplateDTO().getArrPercentileDataDTO(); // Get array percentile data dto

              PercentileDataKey percentileDataKey = null;
              StringBuilder graphName = new StringBuilder();
              PercentileInfo percentileInfo = null;
              double percentileGraphData[] = null;

              if (graphInformation.isDerived()) { // check is derived
                graphName.append(graphInformation.getDerGraphName()); // get derived graph name
                percentileDataKey = new PercentileDataKey(1, compareRequestInfo[k].getTestRunDataType().getHMapKey(), null, graphInformation.getDerGraphFormula(), true, "CONTROLLER"); // Create percentile key
              } else { // if not derived
                graphName.append(compareRequestInfo[k].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), true)); // Get graph name by unique key 
                percentileDataKey = new PercentileDataKey(1, compareRequestInfo[k].getTestRunDataType().getHMapKey(), graphInformation.getGraphUniqueKeyDTO(), "", false, "CONTROLLER"); // Create percentile key 
              }

              percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, arrPercentileDataDTO); // Used to get percentile info by percentile key

              if (percentileInfo == null) { // if null
                Log.errorLog(className, "createSlabSummaryTable", "", "", "percentileInfo is null");
                continue;
              }

              percentileGraphData = percentileInfo.getArrPercentileData(); // Get the percentile graph data

              if (percentileGraphData == null) { // Check if it is null
                // A request whose slab data array is missing is skipped, like one with no
                // percentile info.
                Log.errorLog(className, "createSlabSummaryTable", "", "", "percentileGraphData is null for GraphNum = " + graphName);
                continue;
              }

              // Slab labels are taken once, from the first graph and request that have data, and
              // then reused for every row of this table. Later rows are read with the same slab
              // count.
              if (dataColumnsArray == null) { // check dataColumnsArray is null
                if (graphInformation.isDerived()) { // is if derived
                  dataColumnsArray = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(null, compareRequestInfo[k].getGraphNames(), percentileInfo.getArrSlabInfo()); // Get Slabs from ArrSlabInfo
                } else { // if not derived
                  dataColumnsArray = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphInformation.getGraphUniqueKeyDTO(), compareRequestInfo[k].getGraphNames(), percentileInfo.getArrSlabInfo()); // Get Slabs from ArrSlabInfo
                }

              }

              String lstGraphData[] = new String[dataColumnsArray.length + 1]; // This array is used to fill each graphinfo data        
              lstGraphData[0] = graphName + "(" + compareRequestInfo[k].getMsrName() + ")"; // add graph name

              // The heading is built only while handling the first request, from the labels found
              // at that point.
              if (k == 0 && headingColumnsArray == null) { // if summary heading is not declared
                headingColumnsArray = new String[dataColumnsArray.length + 1]; // add columns name 
                headingColumnsArray[0] = graphname;

                for (int l = 0; l < dataColumnsArray.length; l++) {
                  headingColumnsArray[l + 1] = dataColumnsArray[l];
                }

                // The heading is inserted at index 0, so it leads the table even if rows from
                // other requests were added before it.
                lstDataColumns.add(0, headingColumnsArray); // add heading table at 0 index
              }

              for (int l = 0; l < dataColumnsArray.length; l++) { // fill slab Data 
                // Slab values are cut to int before formatting, so 12.9 is shown as 12.
                lstGraphData[l + 1] = rptUtilsBean.convertCommaSeparatorToNumber((int)percentileGraphData[l] + "");
              }

              lstDataColumns.add(lstGraphData);

            }

          }

          String strTableArray[][] = new String[lstDataColumns.size()][lstDataColumns.get(0).length]; // Fill the data in Array format
          for (int k = 0; k < lstDataColumns.size(); k++) {
            for (int l = 0; l < lstDataColumns.get(0).length; l++) {
              strTableArray[k][l] = lstDataColumns.get(k)[l];
            }
          }

          // The slab count is passed last, so the table helper knows how many slab columns follow
          // the name column.
          document.add(ReportGraphUtils.AddLowerTable(strTableArray, false, true, true, -2, false, (byte) 0, dataColumnsArray.length)); // add Lower Table
        }

      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createSlabSummaryTable", "", "", "Exception", ex);
    }
  }

  /**
   * Adds a chapter to the document for each graph of the report template.
   *
   * @param document
   * @return false if an exception occurred, otherwise true
   */
  public boolean enterChaptersForEachGraph(Document document) {
    try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "EnterChaptersForEachGraph", "", "", "Method Called.");
      }

      int chapterIndex = 0;
      // The template graph list and percentile data come from the first request only, so every
      // compared request shares the same chapters.
      ArrayList reportTemplateGraphInfoList = compareRequestInfo[0].getReportTemplateDTO().getReportTemplateGraphInfoList(); // Get report template graph info from compare request info
      PercentileDataDTO[] arrPercentileDataDTO = compareRequestInfo[0].getReportTemplateDTO().getArrPercentileDataDTO(); // Get array percentile data dto

      for (int i = 0; i < reportTemplateGraphInfoList.size(); i++) { // iterate all ReportTemplateGraphInfo list
        chapterIndex = 0; // chapter numbering restarts for each template graph
        ReportTemplateGraphInfo graphInfo = (ReportTemplateGraphInfo) reportTemplateGraphInfoList.get(i); // get indexed ReportTemplate GraphInfo
        // Graphs without unique keys get no chapter. They are logged and skipped, and the method
        // still returns true.
        if (graphInfo.getArrGraphUniqueKeyDTO() == null) {
          Log.errorLog(className, "enterChaptersForEachGraph", "", "", "arrGraphUniqueKeyDTO is null for reportSetName = " + graphInfo.getGraphName());
          continue;
        }
        for (int j = 0; j < graphInfo.getGraphInformationList().size(); j++) { // graph info iterate
          GraphInformation graphInformation = (GraphInformation) graphInfo.getGraphInformationList().get(j); // Get the indexed Graph Information
          if (graphInformation.isDerived()) {
            // Derived graphs are passed by number, name and formula with a null key array. Normal
            // graphs are passed by unique key with those three null. Exactly one of the two sets
            // is filled.
            enterChapterForEachGraphInner( compareRequestInfo, document, graphInfo, arrPercentileDataDTO, chapterIndex, null, new int[]{graphInformation.getDerGraphNum()}, new String[]{graphInformation.getDerGraphName()}, graphInformation.getDerGraphFormula());
            chapterIndex++;
          } else {
            enterChapterForEachGraphInner( compareRequestInfo, document, graphInfo, arrPercentileDataDTO, chapterIndex, new GraphUniqueKeyDTO[]{graphInformation.getGraphUniqueKeyDTO()}, null, null,  null);
            chapterIndex++;
          }
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "enterChaptersForEachGraph", "", "", "Exception - ", ex);
      // False is returned only when an exception escapes. Skipped graphs do not change the result.
      return false;
    }
    return true;
  }

  
}
