/*
 * Builds stacked area charts with JFreeChart for one graph panel, reading panel settings and
 * test-run data from the shared Start.rightPane state. generateChart calls createDataSet and then
 * setCategoryChartProperties, which styles the chart and paints series by position.
 * generateChartForBaseline calls createDataSetForBaseline, styles the chart inline and finds each
 * series colour by its name. Categories are formatted timestamps, either elapsed time or clock
 * time. Failures are logged, and null is returned instead of a chart.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.RangeType;
import org.jfree.data.category.DefaultCategoryDataset;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

public class StackedAreaGraph {
	
	private static String className =  "StackedAreaGraph";
	/**
	 * Both createDataSet and createDataSetForBaseline overwrite this field with their argument.
	 * Callers here pass 0, so once a dataset is built the later debug logging in the same chart
	 * build is off.
	 */
	public int debugLevel = 0;
	
	/**
	 * Builds one row per non-skipped panel graph, keyed by graph name, with one column per sample
	 * time label. Returns null for panelNum -1, for an empty properties array, for any missing run
	 * data, or on any exception; an index out of range is caught the same way.
	 */
	private DefaultCategoryDataset createDataSet(int panelNum,int debugLevel){
		
		try {
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "createDataset", "", "", "Method Called. panelNum = " + panelNum + ", debugLevel = " + debugLevel);
			}
	
			if(panelNum == -1){
				Log.errorLog(className, "createDataset", "", "", "panelNum is -1. So returning...");
				return null;
			}
			
			this.debugLevel = debugLevel;
			GraphPanel graphPanel = Start.rightPane.graphPanel[panelNum];
	    PanelProperties panelProperties = graphPanel.getPanelProperties();
	    PanelGraphProperties[] arrPanelGraphProperties = graphPanel.getPanelGraphProperties();
	    
			if(arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0){
				Log.errorLog(className, "createDataset", "", "", "arrPanelGraphProperties may be null or zero length.");
				return null;
			}
			
			DefaultCategoryDataset[] defaultcategorydataset = new DefaultCategoryDataset[arrPanelGraphProperties.length];
	    DefaultCategoryDataset defaultcategorydatasetsStackedArea = new DefaultCategoryDataset();
		  
			for(int i = 0;i < arrPanelGraphProperties.length;i++) {
	      // Entries with isSeriesVisible set are skipped here and again in
	      // setCategoryChartProperties. Because both loops skip the same entries, series positions
	      // in the two loops stay aligned.
	      if (arrPanelGraphProperties[i].isSeriesVisible)	// do not create dataset if graph is hidden in panel
	      	continue;
	      
				GraphUniqueKeyDTO graphUniqueKeyDTO = arrPanelGraphProperties[i].getGraphUniqueKeyDTO();
				GraphUniqueKeyDTO graphUniqueKeyDTOClone = null;
				// Only the clone is used for the TimeBasedDTO lookup below; a null key leaves the
				// clone null.
				if (graphUniqueKeyDTO != null) graphUniqueKeyDTOClone = (GraphUniqueKeyDTO)graphUniqueKeyDTO.clone();			
		    String rpanelDataType = panelProperties.getPanelDataType();
		    
				TimeBasedTestRunData timeBasedTestRunData;
				TestRunDataType testRunDataType = panelProperties.getTestRunDataTypeObj();
				// A zoomed panel that is not a percentile panel reads the zoomed map, first by the
				// time-based key and then by the data type key. If the outer lookup returns null,
				// the chained get throws and the catch returns null. Every other panel reads run
				// data by the panel data type.
				if (panelProperties.isZoomed() && (!panelProperties.isPercentile())) {
				  String zoomedPanelKey = testRunDataType.getHMapKey();
				  String tbrdPanelKey = graphPanel.getTimeBasedKeyForZoomedPanel(testRunDataType, false);
	        timeBasedTestRunData = panelProperties.getZoomedGraphData().get(tbrdPanelKey).get(zoomedPanelKey);
				} else {
	        timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(rpanelDataType);
				}
				
				// Returning here discards rows already added for earlier graphs, so one missing
				// run yields no chart at all.
				if (timeBasedTestRunData == null) {
					if (debugLevel > 1) Log.debugLogAlways(className, "createDataset", "", "", "TestRunDataType is " + timeBasedTestRunData);
					return null;
				}
				
				GraphNames graphNamesObj = Start.getGraphNamesObj();
				String grapName = null;
				
				long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();
				PanelGraphProperties pgp = graphPanel.getPanelGraphProperties()[i];

				double[] arrGraphDataSamplesData = null;
				// Derived graphs take samples and name from the derived graph processor. Other
				// graphs take them from the TimeBasedDTO and the graph names registry.
				if(pgp.isDerived()) {
					arrGraphDataSamplesData = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(pgp.getDerivedGraphProperties().getDerivedGraphNumber()).getArrDerivedSampleData();
					grapName = arrPanelGraphProperties[i].getDerivedGraphProperties().getDerivedGraphName();
				}	else {
					arrGraphDataSamplesData = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTOClone).getArrGraphSamplesData();
					grapName =  graphNamesObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,true);
				}
					
				// The loop bound comes from the run's item count, not from the array lengths, so
				// both arrays must hold at least that many entries.
				int noOfGraphSample = timeBasedTestRunData.getDataItemCount();
				
				for (int j = 0; j < noOfGraphSample; j++) {
					String atString = "";
					if (panelProperties.isElapsedTime()) {
						// Elapsed labels measure from the run start timestamp. If two samples
						// format to the same label, addValue replaces the earlier value in that
						// cell.
						atString = ExecutionDateTime.convertTimeToFormattedString(timeStampArray[j]	- (Start.rightPane.testRunData.trStartTimeStamp), ":");
						defaultcategorydatasetsStackedArea.addValue(arrGraphDataSamplesData[j], grapName, atString);
					} else {
					  String dateFormat = graphPanel.getDateFormatByTestRunDataType();
						atString = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArray[j],	dateFormat,	Start.rightPane.testRunData.trTimeZone);
						defaultcategorydatasetsStackedArea.addValue(arrGraphDataSamplesData[j], grapName, atString);
					}
				}

				defaultcategorydataset[i] = defaultcategorydatasetsStackedArea;
			}
			
  	  // Rows appear in the order graphs were added, which is the order setCategoryChartProperties
  	  // relies on for arrCount. If every entry was skipped, the result is an empty dataset, not
  	  // null.
  	  return defaultcategorydatasetsStackedArea;
		}catch(Exception e){
			Log.stackTraceLog(className, "createDataset", "", "", "Exception - ", e);
		}
		return null;
	}

	public JFreeChart generateChart(int panelNum){

		try{
			if (debugLevel > 0) {
				Log.debugLogAlways(className, "generateChart", "", "", "Method Called,");
			}
			
			// Passes 0, which also resets the debugLevel field before setCategoryChartProperties
			// runs.
			DefaultCategoryDataset defaultcategorydataset = createDataSet(panelNum,0);
			if(defaultcategorydataset == null){
				Log.errorLog(className, "generateChart", "", "", "dataset is null for panel num = " + panelNum);
				return null;
			}
			
			// Empty title and axis labels; the flags turn the legend off, tooltips on and URLs
			// off.
			JFreeChart jfreechart = ChartFactory.createStackedAreaChart("", "", "", defaultcategorydataset, PlotOrientation.VERTICAL,false, true, false);
	
			setCategoryChartProperties(jfreechart, panelNum);
			return jfreechart;
		}catch(Exception e){
		  Log.stackTraceLog(className, "generateChart", "", "", "Exception while Generating chart", e);
		}
		
		return null;
	}
	
	/**
	 * Styles the plot and axes, thins the category labels, then picks one colour per non-skipped
	 * graph. Exceptions are logged, and the chart keeps whatever styling was applied before the
	 * failure.
	 */
	public void setCategoryChartProperties(JFreeChart jfreechart, int panelNum){
		try{
			if (debugLevel > 1) {
				Log.debugLogAlways(className, "setCategoryChartProperties", "", "", "Method Called,");
			}
			
			GraphPanel graphPanel = Start.rightPane.graphPanel[panelNum];
			
			jfreechart.setBackgroundPaint(NSColor.leftPanelcolor());
			CategoryPlot categoryplot = (CategoryPlot)jfreechart.getPlot();
			categoryplot.setBackgroundPaint(NSColor.ChartBgColor());

		  categoryplot.setDomainGridlinesVisible(false);
		  categoryplot.setRangeGridlinesVisible(true);
		  categoryplot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
		  
			categoryplot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
			categoryplot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
			categoryplot.getDomainAxis().setAxisLineVisible(false);
			categoryplot.getDomainAxis().setLowerMargin(0.01);
			categoryplot.getDomainAxis().setUpperMargin(0.01);
			
			NumberAxis range = (NumberAxis) categoryplot.getRangeAxis();
		  range.setLabelPaint(NSColor.chartYAxisColor());
		  range.setTickLabelPaint(NSColor.chartYAxisColor());
		  range.setAutoRangeIncludesZero(true);
		  range.setAutoRange(true);
		  range.setRangeType(RangeType.POSITIVE);
		  range.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
		  range.setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
		  range.setAxisLineVisible(false);
		  
		  categoryplot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6D));//rotating the label by 30 degrees
		  
		  // For many categories, show only every third label by painting the others in the background color
		   List listObj = categoryplot.getCategories();
		   int iCounter = 0;
		   // Thinning applies only above 10 categories. iCounter always equals i, so labels at
		   // indices 0, 3, 6, 9 stay visible. Labels at 1, 2, 4 and so on are painted in the chart
		   // background colour.
		   if(listObj.size() > 10) {
			   for( int i = 0 ;i < listObj.size() ;i++){
				   if(iCounter % 3 == 0){
					   iCounter++;
				   }else{
					   categoryplot.getDomainAxis().setTickLabelPaint((Comparable) listObj.get(i), NSColor.leftPanelcolor());   
					   iCounter++;
				   }
			   }
		   }
		     
		  CategoryItemRenderer categoryitemrenderer = categoryplot.getRenderer();
		     
			PanelGraphProperties[] arrPanelGraphProperties = graphPanel.getPanelGraphProperties();
			int arrCount = 0;
			for(int i = 0;i < arrPanelGraphProperties.length;i++) {
				if (arrPanelGraphProperties[i].isSeriesVisible) // do not create series if graph is hide in panel
		      continue;
		      
			  // This default is used only if no branch below assigns a colour.
			  Color seriesColor = NSColor.lineColor(0);
			  PanelGraphProperties panelGraphProperties = graphPanel.getPanelGraphProperties()[i];
			  GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
				// Colour precedence for a normal graph is the explicit panel graph colour first.
				// If a time series map exists, its line colour comes next. Otherwise the colour
				// comes from the series index lookup, with negative indices clamped to 0.
				if(!graphPanel.getPanelGraphProperties()[i].isDerived()) {
				  HashMap<String, GraphTimeSeries> hMapGraphTimeSeries = Start.rightPane.hMapGraphTimeSeries.get(graphUniqueKeyDTO);
				  if (hMapGraphTimeSeries != null) {
			      GraphTimeSeries graphTimeSeries = hMapGraphTimeSeries.get(panelGraphProperties.getGraphTimeSeriesKey(graphPanel.getPanelProperties()));
					  if(panelGraphProperties.getColor() != null) {
						  if (debugLevel > 0) {
							  Log.debugLogAlways(className, "setCategoryChartProperties", "", "", 
									  "Taking Colors from Panel Graph. for Stacked Area");
							}
					    seriesColor = panelGraphProperties.getColor();
					  }
					  else {
			        if(graphTimeSeries != null ) {
			          seriesColor = graphTimeSeries.getLineColor();
			        } else {
								int graphIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[panelNum].getPanelGraphProperties()[i].getGraphUniqueKeyDTO());
								// Handle negative index.
								graphIndex = (graphIndex < 0)?0:graphIndex;
				          seriesColor = NSColor.lineColor(graphIndex);
				        }
				    }
			    }	else {
						if(panelGraphProperties.getColor() != null) {
							if (debugLevel > 0) {
							  Log.debugLogAlways(className, "setCategoryChartProperties", "", "", 
								  "Taking Colors from Panel Graph. for Stacked Area");
						  }
							seriesColor = panelGraphProperties.getColor();
					  }	else {
							int graphIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[panelNum].getPanelGraphProperties()[i].getGraphUniqueKeyDTO());
							// Handle negative index.
							graphIndex = (graphIndex < 0)?0:graphIndex;
			        seriesColor = NSColor.lineColor(graphIndex);
			      }
			    }
				} else {
				  if(panelGraphProperties.getColor() != null) {
						if (debugLevel > 0) {
							Log.debugLogAlways(className, "setCategoryChartProperties", "", "", 
							"Taking Colors from Panel Graph. for Stacked Area");
						}
					  seriesColor = panelGraphProperties.getColor();
					} else {
						if (panelGraphProperties.getDerivedGraphProperties().getColor() != null ) {
							seriesColor = panelGraphProperties.getDerivedGraphProperties().getColor();
						} else {
							int index = graphPanel.getPanelGraphProperties()[i].getDerivedGraphProperties().getDerivedGraphNumber() - 250001;
							// Handle negative index.
							index = (index < 0)?0:index;
							seriesColor = NSColor.lineColor(index);
						}
					}
				}
				
				// {1} is the category time label, {0} the series name and {2} the value with three
				// decimals. The same format is set again on each pass.
				StandardCategoryToolTipGenerator categoryToolTipGenerator = new StandardCategoryToolTipGenerator("<html> {1} <br> {0}: {2} </html> ", new DecimalFormat("0.000"));
				categoryitemrenderer.setToolTipGenerator(categoryToolTipGenerator);
				// arrCount counts only non-skipped entries, so it matches the row index
				// createDataSet gave the same graph.
				categoryitemrenderer.setSeriesPaint(arrCount++, seriesColor);
      }
		}catch(Exception e){
			
			Log.stackTraceLog(className, "setCategoryChartProperties", "", "", "Exception while Generating chart", e);
			
		}		
			
	}

  /**
   * Differs from generateChart in two ways. Label thinning applies at any category count, and
   * colours come from each compare entry's baseline colour rather than the panel graph colours.
   */
  public JFreeChart generateChartForBaseline(int panelNum){
	  try{
		  DefaultCategoryDataset defaultcategorydataset;
		  JFreeChart jfreechart;

  		if (debugLevel > 1) {
			  Log.debugLogAlways(className, "generateStackedAreaGraphForBaseline", "", "", "Method Called,");
	    }
  
	  	defaultcategorydataset = createDataSetForBaseline(panelNum,0);
		if (defaultcategorydataset == null) {
	 	  Log.errorLog(className, "generateChartForBaseline", "", "", "dataset is null for panel num = " + panelNum);
      return null;
	    }
		  
	    jfreechart = ChartFactory.createStackedAreaChart("","","",defaultcategorydataset, PlotOrientation.VERTICAL,false, true, false);
  
  		GraphPanel graphPanel = Start.rightPane.graphPanel[panelNum];
  
	  	jfreechart.setBackgroundPaint(NSColor.leftPanelcolor());

		  CategoryPlot categoryplot = (CategoryPlot)jfreechart.getPlot();
		  categoryplot.setBackgroundPaint(NSColor.ChartBgColor());
	  
		  categoryplot.setDomainGridlinesVisible(false);
		  categoryplot.setRangeGridlinesVisible(true);
		  categoryplot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
	  
		  categoryplot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
		  categoryplot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
		  categoryplot.getDomainAxis().setAxisLineVisible(false);
	  
		  categoryplot.getDomainAxis().setLowerMargin(0.01);
		  categoryplot.getDomainAxis().setUpperMargin(0.01);
		  NumberAxis range = (NumberAxis) categoryplot.getRangeAxis();
	  
		  range.setLabelPaint(NSColor.chartYAxisColor());
		  range.setTickLabelPaint(NSColor.chartYAxisColor());
		  range.setAutoRangeIncludesZero(true);
		  range.setAutoRange(true);
		  range.setRangeType(RangeType.POSITIVE);
	  
		  range.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
		  range.setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
		  range.setAxisLineVisible(false);
	  
		  categoryplot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6D));//rotating the label by 30 degrees
  
		  // Show only every third category label by painting the others in the background color
		  List listObj = categoryplot.getCategories();
		  int iCounter = 0;
		  // As above, iCounter equals i, so only every third label, starting at index 0, stays
		  // visible even when there are few categories.
		  for( int i = 0 ;i < listObj.size() ;i++){
			  if(iCounter % 3 == 0){
				  iCounter++;
			  }else{
				  categoryplot.getDomainAxis().setTickLabelPaint((Comparable) listObj.get(i), NSColor.leftPanelcolor());   
				  iCounter++;
			  }
		  }
		  
	  	CategoryItemRenderer categoryitemrenderer = categoryplot.getRenderer();
	   	      
	  	// Each series is found by the name createDataSetForBaseline gave it, so an entry skipped
	  	// there shifts no colours.
	  	PanelGraphProperties basePgp = graphPanel.getPanelGraphProperties()[0];
	  	// Rebuilds the base name exactly as createDataSetForBaseline does from the first panel
	  	// graph. For example, base name A, measurement M and test run R give the row key "A-M( R
	  	// )".
	  	String baseGraphName = basePgp.isDerived() ? basePgp.getDerivedGraphProperties().getDerivedGraphName() : Start.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(basePgp.getGraphUniqueKeyDTO(), true);
	  	for (int k = 0; k < graphPanel.getPanelProperties().getCompareInfoObject().size() ; k++) {
	    	java.awt.Color seriesColor = null;
	      TimeBasedCompareData timeBasedCompareData = graphPanel.getPanelProperties().getCompareInfoObject().get(k);
    
	      StandardCategoryToolTipGenerator categoryToolTipGenerator = new StandardCategoryToolTipGenerator("<html> {1} <br> {0}: {2} </html> ", new DecimalFormat("0.000"));
	      categoryitemrenderer.setToolTipGenerator(categoryToolTipGenerator);
	      seriesColor = timeBasedCompareData.getBaselineColor();
	      int rowIndex = defaultcategorydataset.getRowIndex(baseGraphName + "-" + timeBasedCompareData.getMeasurementName() + "( " + timeBasedCompareData.getTestRun() + " )");
	      // getRowIndex gives a negative value for a name that never became a row, so no paint is
	      // set for skipped entries.
	      if (rowIndex >= 0)
	        categoryitemrenderer.setSeriesPaint(rowIndex, seriesColor);
	  	}
      
	  	return jfreechart;
	  }catch(Exception exception){
 		Log.stackTraceLog(className, "createChartForBaseline", "", "", "Exception while Generating chart", exception);
	  }
  	return null;
  }
  
  /**
   * One series per compare entry, always built from the panel's first graph row. An entry is
   * skipped when its run data, zoomed data or TimeBasedDTO is missing. Other failures return null for the
   * whole dataset.
   */
  private DefaultCategoryDataset createDataSetForBaseline(int panelNum,int debugLevel){
  	try {
      if (debugLevel > 0) {
        Log.debugLogAlways(className, "createDataSetForBaseLine", "", "", "Method Called. panelNum = " + panelNum + ", debugLevel = " + debugLevel);
      }
	    
    	if(panelNum == -1){
    		Log.errorLog(className, "createDataSetForBaseLine", "", "", "panelNum is -1. So returning...");
				return null;
	    }
                 
      // Overwrites the shared field, as createDataSet does.
      this.debugLevel = debugLevel;
      GraphPanel graphPanel = Start.rightPane.graphPanel[panelNum];
      PanelProperties panelProperties = graphPanel.getPanelProperties();
      panelProperties.getPanelDataType();
      PanelGraphProperties[] arrPanelGraphProperties = graphPanel.getPanelGraphProperties();
    
      if(arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0){
        Log.errorLog(className, "createDataSetForBaseLine", "", "", "arrPanelGraphProperties may be null or zero length.");
        return null;
      }

  	  DefaultCategoryDataset[] defaultcategorydataset = new DefaultCategoryDataset[graphPanel.getPanelProperties().getCompareInfoObject().size()];
  	  DefaultCategoryDataset defaultcategorydatasets = new DefaultCategoryDataset();
    
  	  for ( int i = 0 ; i < graphPanel.getPanelProperties().getCompareInfoObject().size() ; i++) {
	    	GraphNames graphNamesObj = Start.getGraphNamesObj();
        TimeBasedCompareData timeBasedCompareData = graphPanel.getPanelProperties().getCompareInfoObject().get(i);
        TimeBasedTestRunData timeBasedTestRunData = null;

        // Zoomed data is looked up first by the time-based key built with true, then by the test
        // run joined to the measurement name with "_". For example, run R and measurement M give
        // "R_M".
        if(panelProperties.isZoomed()) {
          if(panelProperties.getZoomedGraphData().get(graphPanel.getTimeBasedKeyForZoomedPanel(panelProperties.getTestRunDataTypeObj(), true)) != null) {
            timeBasedTestRunData = panelProperties.getZoomedGraphData().get(graphPanel.getTimeBasedKeyForZoomedPanel(panelProperties.getTestRunDataTypeObj(), true)).get(timeBasedCompareData.getTestRun() + "_" + timeBasedCompareData.getMeasurementName());
          }
	    
	      if(timeBasedTestRunData == null) {
	        continue;
        }
        } else {
	      // A run without data is skipped, as in the zoomed case.
	      timeBasedTestRunData = Start.rightPane.baselineTracking.getTimeBasedObjectByTestRunAndKey(timeBasedCompareData.getTestRun(), timeBasedCompareData.getTestRunDataTypeObj().getHMapKey());	      
	      if(timeBasedTestRunData == null) {
	        continue;
	      }
	    }
       
      double[] arrGraphDataSamplesData = null;
      String grapName = null;
     
      GraphUniqueKeyDTO graphUniqueKeyDTO = arrPanelGraphProperties[0].getGraphUniqueKeyDTO();
     	PanelGraphProperties pgp = graphPanel.getPanelGraphProperties()[0];
     	
     	// The derived branch names the row after the derived graph and has no null check. The
     	// normal branch skips the entry when the run has no TimeBasedDTO for the key.
     	if(pgp.isDerived()) {
     		arrGraphDataSamplesData = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(pgp.getDerivedGraphProperties().getDerivedGraphNumber()).getArrDerivedSampleData();
     		grapName = arrPanelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphName()+"-"+ timeBasedCompareData.getMeasurementName() + "( " + timeBasedCompareData.getTestRun() + " )"; 
     	}	else {
     		TimeBasedDTO timeBasedDTO = null;
     		
     		timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
     		if(timeBasedDTO == null) {
     			Log.errorLog(className, "createDataSetForBaseLine", "", "", "timeBasedDTO is null. May be Graph is not present.");
     			continue;
     		}
	    
	    arrGraphDataSamplesData = timeBasedDTO.getArrGraphSamplesData();
	    grapName = graphNamesObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true) +"-"+ timeBasedCompareData.getMeasurementName() + "( " + timeBasedCompareData.getTestRun() + " )";
	    
     	}
     	      
      int noOfGraphSample = timeBasedTestRunData.getDataItemCount();
      String atString = "";
      
      long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();
      
      for (int j = 0; j < noOfGraphSample; j++) {
           if (panelProperties.isElapsedTime()) {
               // Elapsed time is measured from each run's own first sample. Runs that started at
               // different times therefore share the same labels, with the first sample of each at
               // zero.
               atString = ExecutionDateTime.convertTimeToFormattedString(timeStampArray[j] - timeStampArray[0], ":");
               defaultcategorydatasets.setValue(arrGraphDataSamplesData[j], grapName, atString);
           } else {
             // Clock labels use a fixed hour-minute-second pattern and the primary run's time
             // zone. Samples from different runs at the same clock second land in the same column.
             atString = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArray[j], "HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
             defaultcategorydatasets.setValue(arrGraphDataSamplesData[j], grapName, atString);
          }
        }
              defaultcategorydataset[i] = defaultcategorydatasets;
          } //end of for loop

          // Rows appear in compare-entry order, leaving out skipped entries. If every entry was
          // skipped, the result is an empty dataset, which generateChartForBaseline still turns
          // into a chart.
          return defaultcategorydatasets;
      }catch(Exception e){
    	  Log.stackTraceLog(className, "createDataSetForBaseLine", "", "", "Exception - ", e);
      }
      return null;
  }
  
}
