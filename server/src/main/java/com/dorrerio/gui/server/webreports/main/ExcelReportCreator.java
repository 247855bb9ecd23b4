/*
 * Fills a spreadsheet report with values from a JSON data file and turns its formulas into fixed
 * values. main builds the creator from command-line arguments and calls readExcelDataJsonFile,
 * updateDataAndRemoveFormulaFromReport and deleteDataJsonFile in that order. The first call sets
 * the instance fields the second reads (view, extension, period list, cell map) and records the
 * JSON path the third deletes. The update step loads the workbook and writes cell values for each
 * report sheet and period, then evaluates the formulas. In "Tab" view it also clones report sheets
 * per period. It then freezes formula results, drops "Formula" sheets and replaces the file
 * through a temp copy.
 */
package com.dorrerio.gui.server.webreports.main;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ExcelGraphUtils;
import pac1.Bean.Reports.ExcelReportDataDTO;
import pac1.Bean.Reports.ExcelReportUtils;
import pac1.Bean.Reports.ExcelTemplateJsonDTO;
import pac1.Bean.rptUtilsBean;

public class ExcelReportCreator {
	/**
	 * Used as the class tag in every log call of this class.
	 */
	public static String className = "ExcelReportCreator";
	/**
	 * Above 0 adds "method called" debug lines; above 1 updateDataUsingTemplateJson also logs its
	 * arguments.
	 */
	private byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
	private String dcName = null;
	private String reportName = null;
	private int numTestRun = -1;
	private String excelReportView = null;
	/**
	 * Filled from the JSON "totalCellInfoMap"; each key is used directly as the workbook sheet
	 * index its cell list is written into.
	 */
	private HashMap<Integer,ArrayList<ExcelTemplateJsonDTO>> totalCellInfoMap = null;//<Sequence,ArrayList<ExcelTemplateJsonDTO>>
	/**
	 * Kept when the JSON has no templateExtension; it names both the workbook opened and the file
	 * rewritten.
	 */
	private String templateExtension = ".xls"; 
	/**
	 * Each entry holds two numeric timestamps joined by '|'. The update loop runs once per entry
	 * in every view, so an empty list means no cell is written.
	 */
	private ArrayList<String> startEndTimeList = new ArrayList<String>();
	private String aggTimeUnit = null;
	private String jsonFilePath = null;
	/**
	 * Static, so the four-argument constructor changes it for every instance.
	 */
	private static boolean checktimeFrTemplate = false;
	/**
	 * The fixed period text that non-Tab views write into report-time cells.
	 */
	private String reportTimeToShow = null;
	private ArrayList<Integer> keyList = null;
	/**
	 * When null, period times are formatted in the system time zone; it is also passed as-is to
	 * getCurrentTimePeriod.
	 */
	private String zoneId = null;
	/**
	 * Appended after the current date-time text; stays empty unless the JSON holds a non-empty
	 * nbhName.
	 */
	private String nbhNote = "";

	/**
	 * Leaves the static checktimeFrTemplate flag unchanged.
	 */
	public ExcelReportCreator(String reportName, int numTestRun, String dcName) {
		this.reportName = reportName;
		this.numTestRun = numTestRun;
		this.dcName = dcName;
	}
	
	public ExcelReportCreator(String reportName, int numTestRun, String dcName, boolean checktimeFrTemplate) {
	  this.reportName = reportName;
	  this.numTestRun = numTestRun;
	  this.dcName = dcName;
	  ExcelReportCreator.checktimeFrTemplate = checktimeFrTemplate;
		}

	/**
	 * Any exception, including a missing file or a missing totalCellInfoMap, is only logged, and
	 * the fields keep their defaults or stay partly filled. The update step still runs on them.
	 */
	private void readExcelDataJsonFile() {
		String methodName = "readExcelDataJsonFile";
		try {
			totalCellInfoMap = new HashMap<Integer, ArrayList<ExcelTemplateJsonDTO>>();

			// if DC is All of Multi DC
			if (dcName != null && dcName.equalsIgnoreCase("ALL")) {
				// Single quotes are stripped from both folder and file names, e.g. report "Q'1"
				// reads ".../Q1/Q1Data.json" under the run's report path.
				jsonFilePath = ExcelReportUtils.getAutomationReportPathInMD(numTestRun) + reportName.replace("'", "")
						+ "/" + reportName.replace("'", "") + "Data.json";
			} else {
				jsonFilePath = ExcelReportUtils.getAutomationReportPath(numTestRun) + reportName.replace("'", "") + "/"
						+ reportName.replace("'", "") + "Data.json";
			}
			JSONParser parser = new JSONParser();
			Object obj;
			// The reader is closed in finally, even when parsing throws.
			FileReader reader = new FileReader(jsonFilePath);
			try {
				obj = parser.parse(reader);
			} finally {
				reader.close();
			}
		 	JSONObject jsonObject = (JSONObject) obj;
		 	if(jsonObject.get("excelReportView")!=null)
		 		excelReportView = (String)jsonObject.get("excelReportView");
		 	if(jsonObject.get("templateExtension")!=null)
		 		templateExtension = (String)jsonObject.get("templateExtension");
		 	if(jsonObject.get("aggTimeUnit")!=null)
		 		aggTimeUnit = (String)jsonObject.get("aggTimeUnit");
		 	if(jsonObject.get("zoneId")!=null)
		 		zoneId = (String)jsonObject.get("zoneId");
			 if(jsonObject.get("nbhName")!=null && !jsonObject.get("nbhName").equals(""))
			 nbhNote = (String)jsonObject.get("nbhName");
			// Entries are kept in array order as their string forms; the order fixes the period
			// index used as "sequence" later.
			if(jsonObject.get("tabWiseTime")!=null) {
				JSONArray array = (JSONArray) jsonObject.get("tabWiseTime");
				for (int i = 0; i < array.size(); i++)
					startEndTimeList.add(array.get(i).toString());
			}
			if(jsonObject.get("formatedTimePeriodToShow")!=null)
				reportTimeToShow = (String)jsonObject.get("formatedTimePeriodToShow");
			if(jsonObject.get("formatedTimePeriodToShow")!=null)
				reportTimeToShow = (String)jsonObject.get("formatedTimePeriodToShow");
			if(jsonObject.get("keyList")!=null)
			  keyList = (ArrayList<Integer>) jsonObject.get("keyList");
		 	JSONObject totalCellInfoObject = null;
		 	if(jsonObject.get("totalCellInfoMap")!=null)
		 		totalCellInfoObject = (JSONObject)jsonObject.get("totalCellInfoMap");
		 	Gson gson = new GsonBuilder().setPrettyPrinting().create();  
		 	// Keys arrive as text and are parsed to int, e.g. "2" targets sheet index 2. A
		 	// non-numeric key throws and ends the loop, leaving the map partly filled.
		 	for (Object key: totalCellInfoObject.keySet()) {
				int valueIndex = Integer.parseInt((String)key);
				JSONArray cellJsonArray = (JSONArray) totalCellInfoObject.get(key);
				ArrayList<ExcelTemplateJsonDTO> excelTemplateJsonDTOList = new ArrayList<ExcelTemplateJsonDTO>();
				for (int i = 0; i < cellJsonArray.size(); i++) {
					JSONObject obj1 = (JSONObject)cellJsonArray.get(i);
					// Each JSON cell object is turned back into text and mapped by Gson onto an
					// ExcelTemplateJsonDTO.
					ExcelTemplateJsonDTO excelTemplateJsonDTO = gson.fromJson(obj1.toJSONString(),ExcelTemplateJsonDTO.class);
					excelTemplateJsonDTOList.add(excelTemplateJsonDTO);
					}
				// Keys such as "2" and "02" parse to the same index, and put keeps the list read
				// later.
				totalCellInfoMap.put(valueIndex, excelTemplateJsonDTOList);
            }
		}catch(Exception e) {
			Log.stackTraceLog(className, methodName,"", "","Exception - ",e);
		}
	}
	
	/**
	 * Needs readExcelDataJsonFile to have run first, since excelReportView is read without a null
	 * check. Returns false on any exception or failed delete/rename, and true once the file has
	 * been replaced.
	 */
	private boolean updateDataAndRemoveFormulaFromReport() {
		String methodName = "updateDataAndRemoveFormulaFromReport";

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "method called.");

			String destPath = null;

			// if DC is All of Multi DC
			if (dcName != null && dcName.equalsIgnoreCase("ALL")) {
				destPath = ExcelReportUtils.getAutomationReportPathInMD(numTestRun) + reportName.replace("'", "")
						+ "/" + reportName.replace("'", "") + templateExtension;
			} else {
				destPath = ExcelReportUtils.getAutomationReportPath(numTestRun) + reportName.replace("'", "") + "/"
						+ reportName.replace("'", "") + templateExtension;
			}

			File destFile = new File(destPath);
			// Inserts "Temp" before the last dot, e.g. ".../R/R.xls" becomes ".../R/RTemp.xls".
			String tempFileName = destPath.substring(0, destPath.lastIndexOf(".")) + "Temp"
					+ destPath.substring(destPath.lastIndexOf("."));
			File sourceFile = new File(tempFileName);

			Workbook wb;
			// The stream is closed right after loading; all later work is on the in-memory
			// workbook.
			FileInputStream in = new FileInputStream(destFile);
			try {
				wb = WorkbookFactory.create(in);
			} finally {
				in.close();
			}
			// Sheets whose names start with "Formula" are not report sheets; e.g. 5 sheets with 2
			// Formula sheets gives 3 outer passes.
			int formulaSheetCount = 0;
			int WbSheetCount = wb.getNumberOfSheets();

			for (int i = 0; i < WbSheetCount; i++) {
				String sheetName = wb.getSheetName(i);
				if (sheetName.startsWith("Formula"))
					formulaSheetCount++;
			}
			int ReportSheetCount = WbSheetCount - formulaSheetCount;

			// Taken before any cloning, so these indexes refer to the original sheets only.
			List ReportSheetIndexTab = getReportSheetIndexTab(wb);

			// Every cell list is rewritten and formulas re-evaluated for each (report sheet,
			// period) pair. In Tab view each pass is captured by the clone made right after it,
			// and the originals keep only the last pass.
			for (int indexCount = 0; indexCount < ReportSheetCount; indexCount++) {
				for (int startEndTimeIndex = 0; startEndTimeIndex < startEndTimeList.size(); startEndTimeIndex++) {
					String timePeriodToShow = null;
					String timePeriod1 = null;
					String startTime = null;
					String endTime = null;
					String[] startEndTimeData = null;
					// Non-Tab views use the single formatted period; Tab view builds the text from
					// this period's own start and end.
					if (!excelReportView.equalsIgnoreCase("Tab")) {
						timePeriodToShow = reportTimeToShow;
					} else {
						timePeriod1 = startEndTimeList.get(startEndTimeIndex);
						// Index 0 is the start timestamp and index 1 the end.
						startEndTimeData = rptUtilsBean.strToArrayData(timePeriod1, "|");
						String startTime1 = startEndTimeData[0];
						String endTime1 = startEndTimeData[1];
						if (aggTimeUnit != null  && (!aggTimeUnit.equals("-1") || !aggTimeUnit.equals("")) && excelReportView.equalsIgnoreCase("Column")) { 
							 startTime1 = rptUtilsBean.strToArrayData(startEndTimeList.get(0), "|")[0];
							 endTime1 = rptUtilsBean.strToArrayData(startEndTimeList.get(startEndTimeList.size()-1), "|")[1];
						}
						TimeZone timeZone = null;
						if(zoneId != null)
						  timeZone = TimeZone.getTimeZone(zoneId);
						else
						  timeZone = ExecutionDateTime.getSystemTimeZone();
						// Pattern "MM/dd/yy HH:mm:ss" is also what the sheet title is later built
						// from.
						startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime1),"MM/dd/yy HH:mm:ss",timeZone);
						endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime1),"MM/dd/yy HH:mm:ss",timeZone);
						timePeriodToShow = startTime + " to " + endTime;
					}

					// A key that is not a valid sheet index makes getSheetAt throw, which ends the
					// whole method with false.
					Iterator<Map.Entry<Integer, ArrayList<ExcelTemplateJsonDTO>>> itMap = totalCellInfoMap.entrySet().iterator();
					
					Sheet tempSheet = null;
					
					while (itMap.hasNext()) {
						Map.Entry<Integer, ArrayList<ExcelTemplateJsonDTO>> entryItem = itMap.next();
							
						ArrayList<ExcelTemplateJsonDTO> cellInfoList = entryItem.getValue();
						int sequence = entryItem.getKey();
						int sheetIndex = sequence;
							tempSheet = wb.getSheetAt(sheetIndex);
							// startEndTimeIndex is passed as "sequence" and the raw "start|end"
							// text as the lookup key for tab-wise data; that text is null outside
							// Tab view.
							updateDataUsingTemplateJson(reportName, startEndTimeIndex, timePeriod1, sheetIndex,
									cellInfoList, tempSheet, timePeriodToShow);
					}
					// Refreshes cached formula results, which the clone and
					// removeFormulaFromWorkBook then read.
					HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);

					if (excelReportView.equalsIgnoreCase("Tab")) {

						// For day or week units only the date part before the space is kept.
						if (aggTimeUnit != null && (aggTimeUnit.equalsIgnoreCase("Day(s)") || aggTimeUnit.equalsIgnoreCase("Week(s)")
								|| aggTimeUnit.equalsIgnoreCase("Week") || aggTimeUnit.equalsIgnoreCase("Day"))) {
							startTime = startTime.split(" ")[0];
							endTime = endTime.split(" ")[0];
						}
						// Removing ':' and '/' turns "MM/dd/yy HH:mm:ss" into "MMddyy HHmmss", and
						// the title reads "<start>to<end>".
						startTime = startTime.replace(":", "");
						endTime = endTime.replace(":", "");
						startTime = startTime.replace("/", "");
						endTime = endTime.replace("/", "");

						String title = startTime + "to" + endTime;
						// With no report sheets found (non-Tab view) this never clones.
						if (aggTimeUnit != null && (!aggTimeUnit.equals("-1")) && indexCount < ReportSheetIndexTab.size()) {
							wb.cloneSheet((Integer)ReportSheetIndexTab.get(indexCount));
							// index of the sheet just cloned, appended after the original sheets
							int inde = (startEndTimeIndex + (indexCount * startEndTimeList.size())
									+ WbSheetCount);

							// Example: 5 original sheets, 3 periods, indexCount 1, period 2 gives
							// index 2 + 3 + 5 = 10. Sheets after the first get "-n" so titles stay
							// distinct for the same period.
							if(indexCount == 0)
								wb.setSheetName(inde, title); // for setting new name of sheet
							else
								wb.setSheetName(inde, title + "-"+ indexCount ); // for setting new name of sheet 
							
							// The clone is frozen at once because later passes overwrite and
							// re-evaluate the original sheet.
							removeFormulaFromWorkBook(wb, inde);

						} else if (aggTimeUnit == null  || aggTimeUnit.equals("-1") )
							if (indexCount == 0)
								wb.setSheetName(indexCount, title); // for setting new name of sheet
							else
								wb.setSheetName(indexCount, title + "-" + indexCount); // for setting new name of sheet
					}
				}
			}
			// In Tab view the original "Report" sheets are removed, so only the dated clones
			// remain; every other non-Formula sheet is frozen. i-- re-checks the index after
			// removal shifts later sheets left.
			for (int i = 0; i < wb.getNumberOfSheets(); i++) {
				String sheetName = wb.getSheetName(i);
				if (!sheetName.startsWith("Formula")) {
					if (excelReportView.equalsIgnoreCase("Tab") && sheetName.startsWith("Report")) {
						wb.removeSheetAt(i);
						i--;
					} else
						removeFormulaFromWorkBook(wb, i);
				}
			}

			// removing formula sheet
			for (int i = 0; i < wb.getNumberOfSheets(); i++) {
				String sheetName = wb.getSheetName(i);
				// Formula sheets go only after every other sheet's formulas have been replaced by
				// values.
				if (sheetName.startsWith("Formula")) {
					wb.removeSheetAt(i);
					i--;
				}
			}

				// The workbook is written to the temp file first, so the original is replaced only
				// after a full write.
				FileOutputStream out = new FileOutputStream(sourceFile);
				try {
					wb.write(out);
					out.flush();
				} finally {
					out.close();
				}

				// Delete the original file.
				if (!destFile.delete()) {
					// On failure the temp file stays next to the untouched original.
					Log.errorLog(className, methodName, "", "", "Unable to delete file " + destFile.getPath());
					return false;
				}
				// Rename the temp file.
				if (!sourceFile.renameTo(destFile)) {
					// On failure the original is already deleted and the output remains under the
					// temp name.
					Log.errorLog(className, methodName, "", "", "Unable to rename file " + sourceFile.getPath());
					return false;
				}
		}catch(Exception e) {
			Log.stackTraceLog(className,  methodName, "", "", "Exception - ", e);
			return false;
		}
		return true;
	}
	
	  /**
	   * Returns indexes of sheets whose names start with "Report", and only in Tab view; other
	   * views get an empty list.
	   */
	  public List getReportSheetIndexTab(Workbook wb)
	  {
	    List ReportSheetIndexTab = new ArrayList<>();
	    for (int count = 0  ; count < wb.getNumberOfSheets() ; count++){
	      String sheetName = wb.getSheetName(count);
	      if(sheetName.startsWith("Report") && excelReportView.equalsIgnoreCase("Tab")){
	        if(sheetName.startsWith("Report")) {
	          ReportSheetIndexTab.add(count);
	        }
	      }
	    }
	    return ReportSheetIndexTab;

	  }
	
	/**
	 * Label-like types (user name, aggregate-over, view-by) copy the stored string. Current
	 * date-time writes the current time plus nbhNote, and report time writes the given period
	 * text. Other types are numeric. An exception is logged and ends processing of the rest of the
	 * list.
	 */
	public void updateDataUsingTemplateJson(String reportName, int sequence, String startEndTime,
			int sheetIndex, ArrayList<ExcelTemplateJsonDTO> cellInfoList, Sheet tempSheet, String timePeriodToShow) {
		String methodName = "updateData";
		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "method called.");

			if (debugLevel > 1)
				Log.debugLogAlways(className, methodName, "", "",
						"dest = " + reportName + ", sequence = " + sequence + ", sheetIndex = " + sheetIndex);

			// An empty or null list returns without touching the sheet.
			if (cellInfoList == null || cellInfoList.size() == 0) {
				Log.errorLog(className, methodName, "", "", "xlsCellMap may be null or zero size.");
				return;
			}

			Cell cell = null;
			Row row = null;
			for (int i = 0; i < cellInfoList.size(); i++) {
				ExcelTemplateJsonDTO excelTemplateJsonDTO = cellInfoList.get(i);

				if (excelTemplateJsonDTO == null) {
					Log.errorLog(className, methodName, "", "", "excelTemplateJsonDTO is null");
					continue;
				}
					
				// Get row for the current sheet of template
					row = tempSheet.getRow(excelTemplateJsonDTO.getRowNum());
					// Rows and cells missing from the template are not created; such entries are
					// logged and skipped, so every target cell must exist in the template.
					if (row == null) {
						Log.errorLog(className, methodName, "", "",
								"row is null for row number: " + excelTemplateJsonDTO.getRowNum());
						continue;
					}
					// Get cell for the current row
					cell = row.getCell(excelTemplateJsonDTO.getColumnNum());

				if (cell == null) {
					Log.errorLog(className, methodName, "", "",
							"cell is null for row=" + excelTemplateJsonDTO.getRowNum() + " ,column="
									+ excelTemplateJsonDTO.getColumnNum());
					continue;
				}
				if (excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.USER_NAME) {
					cell.setCellValue(excelTemplateJsonDTO.getOutPutValStr());
				} else if (excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.CURRENT_DATE_TIME) {

					Log.errorLog(className, methodName, "", "",
							"cell is null for CURRENT_DATE_TIME =" + ExcelGraphUtils.getCurrentTimePeriod(zoneId)
									+  " ,nbhNote=" + nbhNote);

					// The note follows one space after the time, so with an empty nbhNote the text
					// ends in a space.
					cell.setCellValue(ExcelGraphUtils.getCurrentTimePeriod(zoneId) + " " + nbhNote);
				} else if (excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.REPROT_TIME_PERIOD) {
					// Falls back to the stored string when no period text is given, e.g. when the
					// JSON has no formatedTimePeriodToShow.
					if (timePeriodToShow != null)
						cell.setCellValue(timePeriodToShow);
					else
						cell.setCellValue(excelTemplateJsonDTO.getOutPutValStr());
				} else if (excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.AGGRIGATE_OVER) {
					cell.setCellValue(excelTemplateJsonDTO.getOutPutValStr());
				} else if (excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.VIEW_BY) {
					cell.setCellValue(excelTemplateJsonDTO.getOutPutValStr());
				} else {
					// Changes related to View by information
					if (!excelReportView.equalsIgnoreCase("Tab")) {
						if (debugLevel > 0)
							Log.debugLogAlways(className, methodName, "", "",
									"excelReportView " + excelReportView + " , cell value index = "
											+ excelTemplateJsonDTO.getValueIndex() + ", sequence = " + sequence);
						// Outside Tab view a numeric cell is written only on the pass whose period
						// index equals its valueIndex, e.g. valueIndex 2 only on the third period.
						if (excelTemplateJsonDTO.getValueIndex() != sequence)
							continue;
					}

					double val = 0;

					// Tab-wise data is looked up by the exact "start|end" text from tabWiseTime.
					if (excelTemplateJsonDTO.getTabWiseData() != null)
						val = excelTemplateJsonDTO.getTabWiseData().get(startEndTime);
					else {
						// Without tab-wise data, views other than Column write 0.
						if (excelReportView.equalsIgnoreCase("Column"))
							val = excelTemplateJsonDTO.getOutPutValue();
					}
					cell.setCellValue(val);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
	}

	/**
	 * Formula cells with a numeric or string cached result become plain values; other cached
	 * result types are left as formulas. Plain numeric, string and boolean cells are rewritten
	 * with their own values. An exception is logged and leaves the sheet partly converted.
	 */
	private void removeFormulaFromWorkBook(Workbook wb, int sheetnum) {
		String methodName = "removeFormulaFromWorkBook";

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, methodName, "", "", "method called for sheetnum = " + sheetnum);
			Sheet sheet = wb.getSheetAt(sheetnum);
			Row row = null;
			Cell cell = null;
			Iterator<Row> rowIterator = sheet.iterator();
			
			while (rowIterator.hasNext()) {
				row = rowIterator.next();
				Iterator<Cell> cellIterator = row.cellIterator();
				while (cellIterator.hasNext()) {
					cell = cellIterator.next();
					switch (cell.getCellType()) {
					case Cell.CELL_TYPE_FORMULA:
						// switch to type of formula result
						switch (cell.getCachedFormulaResultType()) {
						case Cell.CELL_TYPE_NUMERIC:
							// storing formula value
							double numericData = cell.getNumericCellValue();
							// The cached result is read before the type and formula change,
							// because those calls replace the cell's content.
							cell.setCellType(Cell.CELL_TYPE_NUMERIC);
							cell.setCellFormula(null);
							cell.setCellValue(numericData);
							break;
						case Cell.CELL_TYPE_STRING:
							// storing formula value
							String cellData = cell.getStringCellValue();
							cell.setCellType(Cell.CELL_TYPE_STRING);
							cell.setCellFormula(null);
							cell.setCellValue(cellData);
							break;
						}
						break;
					case Cell.CELL_TYPE_NUMERIC:
						cell.setCellValue(cell.getNumericCellValue());
						break;
					case Cell.CELL_TYPE_STRING:
						cell.setCellValue(cell.getStringCellValue());
						break;
					case Cell.CELL_TYPE_BOOLEAN:
						cell.setCellValue(cell.getBooleanCellValue());
						break;
					}
				}

			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception", e);
		}
	}

	/**
	 * Uses the path set by readExcelDataJsonFile; returns File.delete's result, and false when the
	 * path is null, since the exception is caught.
	 */
	private boolean deleteDataJsonFile() {
		String methodName = "deleteDataJsonFile";

		try {
			File jsonFileObj = new File(jsonFilePath);
			return jsonFileObj.delete();

		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception", e);
			return false;
		}
	}

	
	/**
	 * Args are: report name, test run number, optional DC name ("ALL" selects the multi-DC path)
	 * and an optional boolean. The JSON file is deleted whatever the update step returns.
	 */
	public static void main(String[] args) {
		String methodName = "main";

		try {

			String reportName = args[0];
			int numTestRun = Integer.parseInt(args[1]);
			String dcName = null;
    		boolean checktimeFrTemplate = false;
    		if(args.length > 2)
    			dcName = args[2];
    		if(args.length > 3){
    		  // Any text other than "true", in any letter case, gives false.
    		  checktimeFrTemplate = Boolean.parseBoolean(args[3]);
    		}
			ExcelReportCreator excelReportCreator = new ExcelReportCreator(reportName, numTestRun, dcName,checktimeFrTemplate);
			excelReportCreator.readExcelDataJsonFile();
			excelReportCreator.updateDataAndRemoveFormulaFromReport();
			excelReportCreator.deleteDataJsonFile();
			
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception", e);
		}
	}

}
