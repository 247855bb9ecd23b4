package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Builds panel data from external files. Only scatter plots read from CSV are handled here.
 */
public class WebDashboardFileSourceDataHandler {
    
    private static final String className = "WebDashboardFileSourceDataHandler";
    private long startTime = 0;
    private long endTime = 0;
    
    /**
     * No time range, so every parsed sample is kept.
     */
    WebDashboardFileSourceDataHandler(){
       
    }
    
    /* Restricts samples to the given time range; a value of zero or less means no limit. */
    WebDashboardFileSourceDataHandler(long startTime, long endTime){
       
        this.startTime = startTime;
        this.endTime = endTime;
    }
    
    /* Reads time-value pairs from the panel's external CSV file and builds a single scatter plot graph.
     * Supported Panel Type: ScatterPlot
     * Supported Input File Format: .csv
     */
    
    public void getScatterDataFromCSVFiles(PanelJsonInfo panelJsonInfo, WebDashboardPanelIDataDTO dtoInfo) {
        
        try {
            
            if (ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways(className, "getScatterDataFromCSVFiles", "", "", "Method Called." + " Panel Chart Type = " + panelJsonInfo.getChartType() + ", External File Path = " + panelJsonInfo.getExternalFilePath());

            String filePath = panelJsonInfo.getExternalFilePath();
            if (filePath == null) {

                Log.errorLog(className, "getScatterDataFromCSVFiles", "", "", "CSV file configuration not available in favorite.");
                dtoInfo.setErrorCode(105);
                return;
            }

            File csvFile = new File(filePath);
            if (!csvFile.exists()) {

                Log.errorLog(className, "getScatterDataFromCSVFiles", "", "", "CSV file not available on following path = " + filePath);
                dtoInfo.setErrorCode(101);
                return;
            }
            
            // readLines(File) without a charset uses the platform default encoding.
            List<String> readLines = FileUtils.readLines(csvFile);
            if (readLines == null || readLines.isEmpty()) {
                
                Log.errorLog(className, "getScatterDataFromCSVFiles", "", "", "CSV file is empty. File = " + filePath);
                dtoInfo.setErrorCode(101);
                return;
            }
            
            int lineCount = readLines.size();
            ArrayList<Long> timeStampList = new ArrayList<Long>();
            ArrayList<Double> graphDataList = new ArrayList<Double>();
            String graphName = "";
            // Timestamps must carry milliseconds and a numeric zone offset after the time, for
            // example T10:15:30.250+0530.
            String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
                  
            for (int index = 0; index < lineCount; index++) {
                
                String line = readLines.get(index);
                if (line == null || line.isEmpty())
                    continue;
                String[] csvData = rptUtilsBean.split(line, ",");
                if (csvData.length < 2) // we need atleast 2 fields here i.e time-value pair.
                    continue;
                
                // The first line may be a header whose second field is the graph name.
                if (index == 0 && !PartitionInfoUtils.isNumeric(csvData[1])) {
                
                    graphName = csvData[1];
                    continue;
                }
                
                long msTime = ExecutionDateTime.convertFormattedDateToMilliscond(csvData[0], dateFormat, null);
                
                // If start and end time is set, then check for range.
                if ((startTime > 0 && msTime < startTime) || (endTime > 0 && msTime > endTime))
                    continue;
                double value = Double.parseDouble(csvData[1]);
                timeStampList.add(msTime);
                graphDataList.add(value);
            }
            
            // This can be zero when every line was skipped or filtered out. Then neither the average
            // nor the last sample is set.
            int validSamples = timeStampList.size();
            
            // Setting Timestamp
            long []timeStampArr = CommonUtils.convertToLongArray(timeStampList);
            dtoInfo.setArrTimeStamp(timeStampArr);
            dtoInfo.setTotalSamples(validSamples);
            
            // Creating Panel graph data here.
            PanelGraphDataDTO pgDataDTO = new PanelGraphDataDTO();
            double[] graphData = CommonUtils.convertToDoubleArray(graphDataList);
            pgDataDTO.setGraphData(graphData);
            if (graphName.isEmpty())
                graphName = "Scatter Chart";
            
            // If panel caption is available, then set panel caption in dto object.
            if (panelJsonInfo.getPanelCaption() != null && !panelJsonInfo.getPanelCaption().isEmpty()) {

                // A non-empty panel caption wins over both the header name and the default, and is
                // used as both the caption and the graph name.
                graphName = panelJsonInfo.getPanelCaption();
                dtoInfo.setPanelCaption(graphName);
            } else { // otherwise set graph name as panel caption
                dtoInfo.setPanelCaption(graphName);
            }
                
            // Setting Panel GraphData Transfer Object.
            pgDataDTO.setMin(TimeBasedDataUtils.getMinValueFromArray(graphData, validSamples));
            pgDataDTO.setMax(TimeBasedDataUtils.getMaxValueFromArray(graphData, validSamples));
            if(validSamples > 0) {
                pgDataDTO.setAvg(TimeBasedDataUtils.getSumOfDoubleArrayElements(graphData, validSamples) / validSamples);  
                pgDataDTO.setLastSample(graphData[validSamples - 1]);
            }
            pgDataDTO.setGraphName(graphName);
            pgDataDTO.setSampleCount(validSamples);
            pgDataDTO.setGraphColor("#df5353");
            
            // Setting panel graphs transferobject in parent dataDTO.
            PanelGraphDataDTO pgGraphs[] = new PanelGraphDataDTO[1]; // only 1 graph must be present here.
            pgGraphs[0] = pgDataDTO;
            dtoInfo.setPanelGraphs(pgGraphs);
            
            // setting chart type & number of graphs
            dtoInfo.setChartType(121);
            dtoInfo.setNumGraphs(1); // setting only 1 graph in parent dto object.
            
        } catch (Exception ex) {
            
            Log.stackTraceLog(className, "getScatterDataFromCSVFiles", "", "", "Exception - ", ex);
            dtoInfo.setErrorCode(103);
        }
    }
    
    /**
     * Manual check against a fixed local file path. It prints the kept timestamps and the sample
     * count.
     */
    public static void main(String[] args) {
        
        // Check time stamp working for 26 feb and 27 feb and both inclusive.
        long startTime = ExecutionDateTime.convertFormattedDateToMilliscond("02/26/2018", "MM/dd/yyyy", null);
        long endTime = ExecutionDateTime.convertFormattedDateToMilliscond("02/27/2018", "MM/dd/yyyy", null);
        WebDashboardPanelIDataDTO dtoInfo = new WebDashboardPanelIDataDTO();
        PanelJsonInfo panelJsonInfo = new PanelJsonInfo();
        panelJsonInfo.setExternalFilePath("E:\\Test\\Scatter_Data.csv");
        WebDashboardFileSourceDataHandler fileHandler = new WebDashboardFileSourceDataHandler(startTime, endTime);
        fileHandler.getScatterDataFromCSVFiles(panelJsonInfo, dtoInfo);
        System.out.println("Timestamp = " + Arrays.toString(dtoInfo.getArrTimeStamp()));
        System.out.println("Total Samples = " + dtoInfo.getTotalSamples());
        if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, " main method =", "", "Timestamp = " + Arrays.toString(dtoInfo.getArrTimeStamp()), "Total Samples = " + dtoInfo.getTotalSamples());
	}
}
