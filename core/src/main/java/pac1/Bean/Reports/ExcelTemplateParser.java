package pac1.Bean.Reports;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import com.google.gson.Gson;

import pac1.Bean.Log;

/**
 * Parses an Excel report copied from a template with no template JSON: each sheet whose name starts
 * with "Formula" belongs to the report sheet of the same order, and a cell of it holding a JSON
 * object (the fields of a template JSON cell, ExcelTemplateJsonDTO) tells what the report cell at
 * the same row and column shows.
 */
public class ExcelTemplateParser extends Thread
{
  private static String className = "ExcelTemplateParser";
  private static final int DERIVED_GRAPH_NUM_START = 250001;

  private byte debugLevel = 0;
  private HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> totalXLSCellMap = new HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>>();//key is sheetNum
  private LinkedHashMap<Integer, String> sheetWiseTime = null;
  private String templatePath = null;
  // cells of the Formula sheets as written in the template, each with its row and column
  private LinkedHashMap<Integer, com.google.gson.JsonArray> templateCells = new LinkedHashMap<Integer, com.google.gson.JsonArray>();
  // true when the template could not be parsed whole
  private boolean parseFailed = false;

  public ExcelTemplateParser(byte debugLevel, int numTestRun, String reportName, String templateExtension, boolean isOneColoumn, ArrayList<String> startEndTimeList, String aggTimeUnit, String dcName)
  {
    this.debugLevel = debugLevel;
    String reportPath;
    if(dcName != null && dcName.equalsIgnoreCase("ALL"))
      reportPath = ExcelReportUtils.getAutomationReportPathInMD(numTestRun) + reportName + "/" + reportName + templateExtension;
    else
      reportPath = ExcelReportUtils.getAutomationReportPath(numTestRun) + reportName + "/" + reportName + templateExtension;
    parse(reportPath);
  }

  /**
   * For an uploaded Excel template: start() parses it on its own thread and writes its template JSON
   * (beside it, same name with ".json": sheet number to the array of its cells) that the Excel
   * report reads instead of parsing its copy of the template.
   */
  public ExcelTemplateParser(byte debugLevel, String templatePath)
  {
    this.debugLevel = debugLevel;
    this.templatePath = templatePath;
  }

  public void run()
  {
    parse(templatePath);
    String jsonPath = templatePath.substring(0, templatePath.lastIndexOf('.')) + ".json";
    if(parseFailed)
    {
      // a template JSON of an earlier upload of this name would be read instead of this template
      new File(jsonPath).delete();
      return;
    }
    com.google.gson.JsonObject json = new com.google.gson.JsonObject();
    for(java.util.Map.Entry<Integer, com.google.gson.JsonArray> entry : templateCells.entrySet())
      json.add(entry.getKey().toString(), entry.getValue());
    try(java.io.FileWriter writer = new java.io.FileWriter(jsonPath))
    {
      writer.write(json.toString());
      if(debugLevel > 0)Log.debugLogAlways(className, "run", "", "", "Template JSON written: " + jsonPath);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
    }
  }

  private void parse(String reportPath)
  {
    Workbook wb = null;
    try
    {
      if(debugLevel > 0)Log.debugLogAlways(className, "parse", "", "", "reportPath = " + reportPath);
      wb = WorkbookFactory.create(new File(reportPath), null, true);
      Gson gson = new Gson();
      int reportSheetNum = 0;
      int derivedGraphNum = DERIVED_GRAPH_NUM_START;
      for(int i = 0; i < wb.getNumberOfSheets(); i++)
      {
        if(!wb.getSheetName(i).startsWith("Formula"))
          continue;
        Sheet sheet = wb.getSheetAt(i);
        LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO> cellMap = new LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>();
        for(Row row : sheet)
        {
          for(Cell cell : row)
          {
            if(cell.getCellType() != Cell.CELL_TYPE_STRING)
              continue;
            String text = cell.getStringCellValue().trim();
            if(!text.startsWith("{"))
              continue;
            ExcelTemplateJsonDTO cellDTO = gson.fromJson(text, ExcelTemplateJsonDTO.class);
            com.google.gson.JsonObject cellJson = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
            cellJson.addProperty("rowNum", row.getRowNum());
            cellJson.addProperty("columnNum", cell.getColumnIndex());
            templateCells.computeIfAbsent(reportSheetNum, k -> new com.google.gson.JsonArray()).add(cellJson);
            if(cellDTO.getDerivedExp() != null)
              cellDTO.setDerivedGraphNum(derivedGraphNum++);
            if(cellDTO.getDataType() == ExcelReportDataDTO.REPROT_TIME_PERIOD && cellDTO.getPresetTimeInSheet() != null)
            {
              if(sheetWiseTime == null)
                sheetWiseTime = new LinkedHashMap<Integer, String>();
              sheetWiseTime.put(reportSheetNum, cellDTO.getPresetTimeInSheet());
            }
            cellMap.put(new ExcelCellInfo(row.getRowNum(), cell.getColumnIndex()), new ExcelReportDataDTO(cellDTO));
          }
        }
        totalXLSCellMap.put(reportSheetNum, cellMap);
        if(debugLevel > 1)Log.debugLogAlways(className, "parse", "", "", "Formula sheet = " + wb.getSheetName(i) + ", report sheet = " + reportSheetNum + ", cells = " + cellMap.size());
        reportSheetNum++;
      }
    }
    catch(Exception e)
    {
      parseFailed = true;
      totalXLSCellMap.clear();
      templateCells.clear();
      sheetWiseTime = null;
      Log.stackTraceLog(className, "parse", "", "", "Exception - ", e);
    }
    finally
    {
      try
      {
        if(wb != null)
          wb.close();
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "parse", "", "", "Exception - ", e);
      }
    }
  }

  public HashMap<Integer, LinkedHashMap<ExcelCellInfo, ExcelReportDataDTO>> getTotalXLSCellMap()
  {
    return totalXLSCellMap;
  }

  /** Fixed time ("MM/dd/yy HH:mm:ss to MM/dd/yy HH:mm:ss") of the sheets that set one, null if none. */
  public LinkedHashMap<Integer, String> getSheetWiseTime()
  {
    return sheetWiseTime;
  }
}
