package com.dorrerio.gui.server.webreports.main;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.gui.server.webreports.utils.CompareReportUtils;
import com.lowagie.text.Cell;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.util.ArrayList;

import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeriesCollection;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Reports.ReportChartDataSetGenerator;
import pac1.Bean.Reports.ReportUtils;

/**
 * Builds the comparison charts and the measurement table for the RTF report of several test runs.
 * Entry 0 of compareRequestInfo is the master run.
 */
public class CompareWORDReportProcessor extends ReportProcessor
{
  public static String className = "CompareWORDReportProcessor";
  private byte debugLevel = (byte)ModuleDebugLevel.reportLogs;
  private CompareRequestInfo[] compareRequestInfo = null; //info of master and compared report list
  /**
   * When set, each request's graph key is looked up by its measurement name.
   */
  private boolean isNetCloudTest = false;//for monitor compare
  private CompareReportUtils compareReportUtils = null;

  
  
  private void genCompareDataForSlabCountGraph(GraphUniqueKeyDTO[] arrDGraphUniqueKeyDTO, ReportChartDataSetGenerator reportChartDataSetGenerator, String executionDirectory, String fileName, String relativePath, int graphIndex){
    try{
      if(debugLevel > 0)
        Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "Going to draw Slab count Graph.");

      for(int i = 0; i < arrDGraphUniqueKeyDTO.length; i++)
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrDGraphUniqueKeyDTO[i];
        if(graphUniqueKeyDTO == null)
          Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "graphUniqueKeyDTO is null.");
        else{
          // Slab labels come from the first request's data only, so compareRequestInfo must hold
          // at least one entry.
          PercentileDataKey percentileDataKey =  new PercentileDataKey(1, compareRequestInfo[0].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER"); 
          if(debugLevel > 2)
            Log.debugLogAlways(className, "genCompareDataForSlabCountGraph", "", "", "percentileDataKey = " + percentileDataKey);

          PercentileInfo percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[0].getArrPercentileDataDTO());
          if(percentileInfo == null)
            Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileInfo is null");
          else{
            //Generate slab info array 
            String slabInfoArr[] = ReportUtils.getSlabInfoByGraphUniqueKeyDTO(graphUniqueKeyDTO, compareRequestInfo[0].getGraphNames(), percentileInfo.getArrSlabInfo());

            DefaultCategoryDataset dataset =null; 
            //Will iterate for number of slabs
            for(int currBoxPlotIndex = 0; currBoxPlotIndex < slabInfoArr.length; currBoxPlotIndex++)
            {
              dataset =  new DefaultCategoryDataset();
              //Will iterate for number of requests
              for(int j = 0; j < compareRequestInfo.length; j++)
              {
        	// In net cloud mode the key is swapped for the one matching this request's measurement
        	// name. A request with no match is skipped and adds nothing to the dataset.
        	if(isNetCloudTest)
                {
        	  GraphUniqueKeyDTO graphKeyDTO = getGenDTO(compareRequestInfo[j].getMsrName(), graphUniqueKeyDTO);
        	  if(graphKeyDTO == null)
        	    continue;
        	  graphUniqueKeyDTO = graphKeyDTO;
        	  
        	  percentileDataKey =  new PercentileDataKey(1, compareRequestInfo[0].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER"); 
        	}
        	
        	percentileInfo = ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, compareRequestInfo[j].getArrPercentileDataDTO());
        	if(percentileInfo == null)
                  Log.errorLog(className, "genCompareDataForSlabCountGraph", "", "", "percentileInfo is null");
                else{
                  reportChartDataSetGenerator.createCategoryDataSet(dataset, percentileInfo.getArrPercentileData(), compareRequestInfo[j].getMsrName(), slabInfoArr);//genareate dataset for the graph
                }
              }
            }
            // Only the dataset built for the last slab is still referenced here, so this draws one
            // chart per graph key.
            compareReportUtils.createAndSaveSlabCountGraph(dataset, executionDirectory, fileName + "_" + relativePath, 700, false, graphIndex);//draw the graph            
          }
        }
      }
    }catch(Exception e){
      // Any failure is logged and swallowed. Graphs drawn before it stay saved, and nothing more
      // is drawn.
      Log.stackTraceLog(className, "genCompareDataForSlabCountGraph", "", "", "Exception - ", e);
    }
  }
  
  private void genCompareDataForFrequencyDistributionGraph(GraphUniqueKeyDTO[] arrDGraphUniqueKeyDTO, ReportChartDataSetGenerator compareReportChartDataSetGenerator, String executionDirectory, String fileName, String relativePath)
    {
      try
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "Going to draw Frequency Distribution Graph.");
  	    
        for(int index = 0; index < arrDGraphUniqueKeyDTO.length; index++)
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = arrDGraphUniqueKeyDTO[index];
          if(graphUniqueKeyDTO == null)
            Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "graphUniqueKeyDTO is null.");
          else
          {
    		  XYSeriesCollection compareXYSeriesCollection = new XYSeriesCollection();
                  double commonMean = 0.0D;
                  String[] seriesTitleArr = new String[compareRequestInfo.length];
    			  //Will iterate for number of requests
    		  for(int j = 0; j < compareRequestInfo.length; j++)
    		  {
          	  PercentileDataDTO[] requestDTO = compareRequestInfo[j].getArrPercentileDataDTO();
          	  if(isNetCloudTest)
          	  {
          	    GraphUniqueKeyDTO graphKeyDTO = getGenDTO(compareRequestInfo[j].getMsrName(), graphUniqueKeyDTO);
          	    if(graphKeyDTO == null)
          	      continue;
          	    graphUniqueKeyDTO = graphKeyDTO;
          	  }       	  
          	  
          	  PercentileDataKey percentileDataKey =  new PercentileDataKey(1, compareRequestInfo[j].getTestRunDataType().getHMapKey(), graphUniqueKeyDTO, "", false, "CONTROLLER");

        	  if(debugLevel > 1)
        		  Log.debugLogAlways(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileDataKey = " + percentileDataKey);

        	  PercentileInfo percentileInfo= ReportUtils.getPercentileDataForPercentileDataKey(percentileDataKey, requestDTO);
        	  if(percentileInfo == null)
        		  Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileInfo is null");
        	  else
        	  {
                  double percentileGraphData[] = percentileInfo.getArrPercentileData();

        	    if((percentileGraphData == null) || (percentileGraphData.length == 0))
        		  Log.errorLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "percentileGraphData is null for percentileDataKey = " + percentileDataKey + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO);
        	    else
        	    {
        	      //Calculating mean
        	      double totalValue = 0.0D;
        	      // Plain arithmetic mean, e.g. {2, 4, 9} gives 15 / 3 = 5.0.
        	      for(int k = 0; k < percentileGraphData.length; k++)
        	    	  totalValue += percentileGraphData[k];
        		  double meanValue = totalValue / percentileGraphData.length;
        		  // The mean line is drawn only when a single request is compared. With two or
        		  // more, commonMean stays 0.0.
        		  if((j == 0) && (compareRequestInfo.length == 1)) commonMean = meanValue;
        		  // A request that is skipped, or that has no data, leaves its title as null in
        		  // seriesTitleArr.
        		  seriesTitleArr[j] = (compareRequestInfo[j].getMsrName() + "(Mean = " + ReportUtils.getTrimValue(meanValue, 3) + ")");
        	    }
        	    
        	    //create XYSeries and converts given data to XY series
        	    if(percentileGraphData != null)
        	    	compareXYSeriesCollection.addSeries(compareReportChartDataSetGenerator.createFDXYSeries(percentileGraphData, j + ""));
                  }
        	      
    		  }
    		  //draw the chart now
                  compareReportUtils.createAndSaveFrequencyDistributionChart(compareXYSeriesCollection, fileName + "_" + relativePath, commonMean, executionDirectory, seriesTitleArr, seriesTitleArr, 700, false);
          }
        }
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "genCompareDataForFrequencyDistributionGraph", "", "", "Exception - ", e);
      }
    }

  
  /**
   * Lays out one column per compared measurement, where each row is {label, value}.
   */
  public Paragraph contentText(byte dlevel, ArrayList<String[][]> list, boolean fg)
    {
      try
      {
        if(dlevel > 0)
          Log.debugLogAlways(className, "contentText", "", "", "Method starts.");

        int maxIndex=0, maxLength=0;
        // The longest list supplies the row labels in the first column. An empty list makes
        // list.get(maxIndex) throw, and the method then returns null.
        for(int i=0; i < list.size(); i++){
        	if(list.get(i).length > maxLength){
        		maxLength = list.get(i).length;
        		maxIndex=i;
        	}
        }

        Paragraph para = new Paragraph();
        // The first column is 40 and every other column is 15. For example, 3 lists give {40, 15,
        // 15, 15}.
        int[] widths = new int[list.size()+1];
        for(int j=0; j < widths.length; j++){
          if(j==0)
            widths[j]=40;
          else
            widths[j]=15;
        }
        // Columns are one per list plus the label column. Rows are the longest list plus the
        // header row.
        Table table = new Table(list.size()+1,list.get(maxIndex).length+1);//create a table
        table.setBorder(-1);
        table.setBorderColor(Color.white);
        table.setWidth(100);
        table.setWidths(widths);
        RtfFont bold = new RtfFont("Arial",10);
        bold.setColor(Color.black);
        bold.setStyle(1); //  BOLD

        RtfFont normal = new RtfFont("Arial",10);
        normal.setColor(Color.black);
        normal.setStyle(0); //NORMAL

        Phrase phr = new Phrase("Measurement Name:", bold);
        Cell l = new Cell(phr);
        l.setBorder(-1);
        l.setBorderColor(Color.white);
        l.setHorizontalAlignment(0);
        table.addCell(l);

        // Header cells come from compareRequestInfo, so its length is expected to match
        // list.size().
        for(int compReqCnt = 0; compReqCnt < compareRequestInfo.length; compReqCnt++)
        {
          phr = new Phrase(compareRequestInfo[compReqCnt].getMsrName(), bold);
          l = new Cell(phr);
          l.setBorder(-1);
          l.setBorderColor(Color.white);
          l.setHorizontalAlignment(0);
          table.addCell(l);
        }

        for(int rowIndex = 0; rowIndex < maxLength; rowIndex++)
        {
        	// A row is skipped entirely when the longest list has a null label or value there.
        	if(list.get(maxIndex)[rowIndex][0] == null || list.get(maxIndex)[rowIndex][1]==null)
        		continue;
        	// Rows marked "Custom" get no label cell.
        	if(list.get(maxIndex)[rowIndex][0]!="" && !(list.get(maxIndex)[rowIndex][1].equals("Custom"))){
        		phr = new Phrase(list.get(maxIndex)[rowIndex][0], bold);
        		l = new Cell(phr);
        		l.setBorder(-1);
        		l.setBorderColor(Color.white);
        		l.setHorizontalAlignment(0);
        		table.addCell(l);
        	}
        	for(int columnIndex = 0; columnIndex < list.size(); columnIndex++){
        		int len = list.get(columnIndex).length;
        		// When the longest list has 10 rows and fg is set, an 8-row column is stretched to
        		// fit: rows 7 and 9 show "-", and row 8 shows that column's row 7 value.
        		if(len==8 && (rowIndex==7 || rowIndex==9) && maxLength == 10 && fg){
                  phr = new Phrase("-", normal);
                  l = new Cell(phr);
                  l.setBorder(-1);
                  l.setBorderColor(Color.white);
                  l.setHorizontalAlignment(0);
                  table.addCell(l);
        		} else if(len==8 && rowIndex==8 && maxLength == 10 && fg){
                  phr = new Phrase(list.get(columnIndex)[rowIndex-1][1], normal);
                  l = new Cell(phr);
                  l.setBorder(-1);
                  l.setBorderColor(Color.white);
                  l.setHorizontalAlignment(0);
                  table.addCell(l);
        		} else if(list.get(columnIndex)[rowIndex][1]!="" && !(list.get(columnIndex)[rowIndex][1].equals("Custom"))){
        			phr = new Phrase(list.get(columnIndex)[rowIndex][1], normal);
        			l = new Cell(phr);
        			l.setBorder(-1);
        			l.setBorderColor(Color.white);
        			l.setHorizontalAlignment(0);
        			table.addCell(l);
        		}
        	}
        }
        table.setBorder(1);// set border of the table
        para.add(table);//add the table to the paragraph
        return para;
      }
      catch(Exception e)
      {
        // On any failure the caller gets null instead of a paragraph.
        Log.stackTraceLog(className, "contentText", "", "", "Exception", e);
      }
      return null;
    }
	
}
