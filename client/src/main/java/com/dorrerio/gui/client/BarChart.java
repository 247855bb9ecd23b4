/*
 * Builds vertical JFreeChart bar charts for one graph panel held in Start.rightPane. Dataset rows
 * are panel graphs or compare runs, and the categories are formatted sample time labels.
 * createChart builds a plain chart from createDataSet. When the panel's top-N value is 5 or 10, it
 * hands off to createChartForTopN and createDataSetToTOPN, which rank the graphs by average value.
 * createChartForBaseline pairs with createDataSetForBaseLine to plot the panel's first graph once
 * for each compare entry. createDataSet and createDataSetToTOPN replace groupHashMap with a fresh
 * alias-to-key map on each build, and the dataset builders overwrite the debugLevel field. The
 * chart and dataset methods log any exception and return null, so callers must handle a null
 * result.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleInsets;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Keeps state between calls: the last alias-to-key map built for a panel and the debug level.
 * Panel data is read mostly through the static Start.rightPane fields rather than through
 * arguments.
 */
public class BarChart {
    /**
     * Tag passed as the first argument of every Log call in this class.
     */
    private static String className = "BarChart";
    /**
     * Gates the debug logs that read this field. createDataSet and createDataSetForBaseLine
     * overwrite it with their argument, and both chart methods that call them pass 0, so a value
     * set by a caller lasts only until the next of those builds.
     */
    public int debugLevel = 0;
	/**
	 * Maps each series alias, the name used as the dataset row key, to the graph key it came from.
	 * createDataSet and createDataSetToTOPN assign a new map before filling it, and a repeated
	 * alias keeps only the last key.
	 */
	private HashMap<String, GraphUniqueKeyDTO> groupHashMap;
    
    /**
     * Returns the map from the most recent createDataSet or createDataSetToTOPN build that got
     * past its panelNum check, or whatever was last set here.
     */
    public HashMap<String, GraphUniqueKeyDTO> getGroupHashMap() {
		return groupHashMap;
	}

	/**
	 * Replaces the map. The next createDataSet or createDataSetToTOPN call that passes its
	 * panelNum check discards it for a new one.
	 */
	public void setGroupHashMap(HashMap<String, GraphUniqueKeyDTO> groupHashMap) {
		this.groupHashMap = groupHashMap;
	}
	
    public ArrayList<String> modifiedDataSetKeysList;    
    /**
     * Builds one dataset row for each panel graph entry whose isSeriesVisible flag is false. The
     * row is keyed by the graph name or the derived graph name and holds one value per sample
     * under its formatted time label. Returns null when panelNum is -1, the entry array is null or
     * empty, any entry finds no time-based data, or an exception is thrown; rows already added are
     * dropped with the dataset. When every entry is skipped, an empty dataset is returned.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	private DefaultCategoryDataset createDataSet(int panelNum, int debugLevel) {

        DefaultCategoryDataset dataSet = null;

        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataset", "", "", "Method Called. panelNum = " + panelNum + ", debugLevel = " + debugLevel);
            }
            // -1 is checked before anything is touched, so groupHashMap and debugLevel keep their
            // previous values on this return.
            if (panelNum == -1) {
                Log.errorLog(className, "createDataset", "", "", "panelNum is -1. So returning...");
                return null;
            }

            this.debugLevel = debugLevel;
            // The map is reset here, before the entry check, so a panel with no entries leaves an
            // empty map behind.
            groupHashMap = new HashMap<String, GraphUniqueKeyDTO>();

            // An index outside graphPanel throws, and the catch below turns that into a null
            // result.
            GraphPanel panel = Start.rightPane.graphPanel[panelNum];
            PanelProperties panelProperties = panel.getPanelProperties();

            // The panel data type is the key into the unzoomed test run data below.
            String dataKey = panelProperties.getPanelDataType();

            PanelGraphProperties[] panelGraphProperties = panel.getPanelGraphProperties();
            if (panelGraphProperties == null || panelGraphProperties.length == 0) {
                Log.errorLog(className, "createDataset", "", "", "arrPanelGraphProperties may be null or zero length.");
                return null;
            }
            dataSet = new DefaultCategoryDataset();

            // Rows are added in entry order, and createChart relies on that order when it paints
            // series by a running index.
            for (int index = 0; index < panelGraphProperties.length; index++) {
                // Entries with this flag set to true are left out of the dataset. createChart
                // applies the same test when it assigns colors, keeping its running index in step.
                if (panelGraphProperties[index].isSeriesVisible) {
                    continue;
                }

                GraphUniqueKeyDTO gpDTO = panelGraphProperties[index].getGraphUniqueKeyDTO();
                GraphUniqueKeyDTO timeSeriesDTO = null;
                // The clone, not gpDTO, is the key passed to getTimeBasedDTO; gpDTO itself goes to
                // the name lookup and the alias map. A null gpDTO leaves both null.
                if (gpDTO != null) {
                    timeSeriesDTO = (GraphUniqueKeyDTO) gpDTO.clone();
                }

                double[] arrSampleData = null;

                TestRunDataType testRunDataType = null;
                TimeBasedTestRunData timeBasedTestRunData = null;
                testRunDataType = panelProperties.getTestRunDataTypeObj();
                // Zoomed panels read a two-level map: first by the zoomed-panel time key, then by
                // the data type's map key. A missing first-level entry makes the next get throw,
                // and the method returns null through the catch.
                if (panelProperties.isZoomed()) {
                    String hashTestRunDataProviderKey = testRunDataType.getHMapKey();
                    String timeBasedKey = panel.getTimeBasedKeyForZoomedPanel(testRunDataType, false);
                    HashMap<String, TimeBasedTestRunData> zoomedTimeBasedTestRunDataPerSeries = panelProperties.getZoomedGraphData().get(timeBasedKey);
                    timeBasedTestRunData = zoomedTimeBasedTestRunDataPerSeries.get(hashTestRunDataProviderKey);
                } else {
                    // Unzoomed panels read the test run data for the panel's data type. Neither
                    // lookup depends on index, so each pass fetches the same data object.
                    timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dataKey);
                }
                // One missing data object ends the whole build with null, even when earlier
                // entries were already added.
                if (timeBasedTestRunData == null) {
                    if (debugLevel > 1) {
                        Log.debugLogAlways(className, "createDataset", "", "", "TestRunDataType is " + timeBasedTestRunData);
                    }
                    return null;
                }

                // Timestamps and sample values are both read at index i below, so each array must
                // hold at least getDataItemCount() items; a shorter array throws and the build
                // yields null.
                long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();
                GraphNames gnObj = Start.getGraphNamesObj();
                String strGraphName = null;
                String sampleAlias = null;
                // Derived entries take their samples from the derived data processor by derived
                // graph number and use the derived graph name as the row key. The others look up
                // samples by the cloned key and use the graph name from GraphNames.
                if (panelGraphProperties[index].isDerived()) {
                    int derivedGraphNumber = panelGraphProperties[index].getDerivedGraphProperties().getDerivedGraphNumber();
                    arrSampleData = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber).getArrDerivedSampleData();
                    sampleAlias = panelGraphProperties[index].getDerivedGraphProperties().getDerivedGraphName();
                } else {
                    TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(timeSeriesDTO);
                    arrSampleData = timeBasedDTO.getArrGraphSamplesData();
                    strGraphName = gnObj.getGraphNameByGraphUniqueKeyDTO(gpDTO, true);
                    sampleAlias = strGraphName;
                }

                // A repeated alias replaces the earlier key here. In the dataset, the later
                // entry's values overwrite the earlier row's values at matching labels.
                groupHashMap.put(sampleAlias, gpDTO);

                // The data object's item count bounds the sample loop; the array lengths do not.
                int timeStampSize = timeBasedTestRunData.getDataItemCount();

                String timeLabel = "";

                for (int i = 0; i < timeStampSize; i++) {

                    // Elapsed mode labels each sample by its distance from the test run start
                    // time. Otherwise the absolute time is formatted with the panel's date format
                    // in the test run time zone. Samples whose labels come out equal share one
                    // category, and the later value replaces the earlier one.
                    if (panelProperties.isElapsedTime()) {
                        timeLabel = ExecutionDateTime.convertTimeToFormattedString((timeStampArray[i] - Start.rightPane.testRunData.trStartTimeStamp), ":");
                        dataSet.setValue(arrSampleData[i], sampleAlias, timeLabel);
                    } else {
                        String dateFormat = panel.getDateFormatByTestRunDataType();
                        timeLabel = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArray[i], dateFormat, Start.rightPane.testRunData.trTimeZone);

                        dataSet.setValue(arrSampleData[i], sampleAlias, timeLabel);
                    }

                }

            } // End of (for) loop
            return dataSet;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createDataset", "", "", "Exception - ", e);
            return null;
        }
    }
       
    /**
     * Returns the bar chart for a panel. Panels whose top-N value is 5 or 10 get the top-N chart.
     * Others get a chart over createDataSet's rows with no legend, tooltips on, and each row
     * painted with the color of the entry that produced it. Returns null when the dataset is null
     * or any step throws.
     */
    public JFreeChart createChart(int panelNum) {
        try {
            // This check reads the field before createDataSet resets it to 0 below.
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createBarChart", "", "", "Method Called,");
            }
           
                GraphPanel panel = Start.rightPane.graphPanel[panelNum];
                PanelProperties panelProperties = panel.getPanelProperties();
                
                // Only the exact values 5 and 10 switch to the top-N path; any other value, 0
                // included, builds the plain chart.
                if(panelProperties.getTopNValue() == 5 || panelProperties.getTopNValue() == 10 )
                    return createChartForTopN(panelProperties,panel,panelNum);
                
                
                // Passing 0 sets the debugLevel field to 0 for the rest of this call.
                DefaultCategoryDataset categoryDataset = createDataSet(panelNum, 0);
                if (categoryDataset == null) {
                    Log.errorLog(className, "createBarChart", "", "", "dataset is null for panel num = " + panelNum);
                    return null;
                }

                // The arguments after the orientation turn the legend off, tooltips on and URLs
                // off. The three empty strings leave the title and both axis labels blank.
                JFreeChart barChart = ChartFactory.createBarChart("", "", "", categoryDataset, PlotOrientation.VERTICAL, false, true, false);
               
                PanelGraphProperties[] pGProperties = panel.getPanelGraphProperties();
                
                // The same color is used below to paint tick labels that should not show, so those
                // labels blend into this background.
                barChart.setBackgroundPaint(NSColor.leftPanelcolor());
                barChart.setBorderVisible(false);
                Font kFont = new Font("Arial", Font.PLAIN, 10);
                if (barChart.getLegend() != null) {
                    barChart.getLegend().setItemFont(kFont);
                    RectangleInsets rectInset = new RectangleInsets(-0.5, 3.0, -0.5, 3.0);
                    barChart.getLegend().setItemLabelPadding(rectInset);
                    barChart.getLegend().setFrame(BlockBorder.NONE);
                    barChart.getLegend().setBackgroundPaint(barChart.getBackgroundPaint());
                }
                CategoryPlot plot = barChart.getCategoryPlot();
               
                // The cast holds because ChartFactory.createBarChart installs a BarRenderer on the
                // plot.
                BarRenderer barRenderer = (BarRenderer) plot.getRenderer();
                DecimalFormat df1 = new DecimalFormat("0.00");
              
                // The legend label generator takes a label pattern and two number formats: values
                // with two decimals, and percentages with two decimals. The dataset built above is
                // handed to it as well.
                CavBarLabelGenerator cbLabelGenerator = new CavBarLabelGenerator("{0}",df1,new DecimalFormat("0.00%"));
                cbLabelGenerator.setPosition(0);
                cbLabelGenerator.setModifiedDataSetKeysList(categoryDataset);
                barRenderer.setLegendItemLabelGenerator(cbLabelGenerator);
                // Zero item margin leaves no gap between bars of the same time category.
                barRenderer.setItemMargin(0.0);
              
                plot.setBackgroundPaint(NSColor.ChartBgColor());
                plot.setDomainGridlinesVisible(true);
                plot.setRangeGridlinesVisible(true);
                plot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
                plot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
                plot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont()); 
                plot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
                plot.getDomainAxis().setAxisLineVisible(false);
                // One percent margins at each end of the domain axis, with 3% of its length split
                // between categories. The top-N and baseline charts use 30% between categories.
                plot.getDomainAxis().setLowerMargin(0.01);
                plot.getDomainAxis().setUpperMargin(0.01);
                plot.getDomainAxis().setCategoryMargin(0.03);
                NumberAxis valueAxis = (NumberAxis) plot.getRangeAxis();
                valueAxis.setLabelPaint(NSColor.chartYAxisColor());
                valueAxis.setTickLabelPaint(NSColor.chartYAxisColor());

                
                // Zero always falls inside the auto range, and the POSITIVE range type keeps the
                // axis from reaching below zero, so bars grow up from a zero baseline.
                valueAxis.setAutoRangeIncludesZero(true);
                valueAxis.setAutoRange(true);
                valueAxis.setRangeType(org.jfree.data.RangeType.POSITIVE);
                valueAxis.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
                valueAxis.setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
                
                valueAxis.setAxisLineVisible(false);
                
                CategoryAxis domainAxis = plot.getDomainAxis();
                // createUpRotationLabelPositions takes radians; 0.5235987755982988 is π/6, so
                // category labels slant upward by 30 degrees.
                domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(0.5235987755982988));
                domainAxis.setCategoryLabelPositionOffset(1);
                domainAxis.setAxisLineVisible(false);
                
                
                 List graphList = plot.getCategories();
                int k = 0;
                // With 10 categories k equals i, so labels 0, 3, 6 and 9 keep their paint and the
                // rest take the chart background color. With 8 or fewer categories, all labels
                // stay visible.
                if(graphList.size() > 8){
                    // only every third category label stays readable
                    for(int i=0;i<graphList.size();i++){
                        if(k%3 == 0)
                            k++;
                        else{
                            plot.getDomainAxis().setTickLabelPaint((Comparable)graphList.get(i), NSColor.leftPanelcolor());
                            k++;
                        }   
                    }

                }
                
                // This is the same renderer object as barRenderer above, taken through its
                // interface type.
                CategoryItemRenderer renderer = plot.getRenderer();

                Color opcolor = null;
                
                // seriesIndex advances only for plotted entries, so the nth entry with the flag
                // false gets the paint for dataset row n. This lines up with createDataSet while
                // aliases stay distinct, since a repeated alias adds no new row.
                int seriesIndex = 0;
                
                for (int index = 0; index < pGProperties.length; index++) {
                    if (pGProperties[index].isSeriesVisible == false) { // Check to see if series is Visible or not

                        // Line color 0 is only the starting value; every branch below replaces it.
                        opcolor = NSColor.lineColor(0);
                        PanelGraphProperties pgProperties = pGProperties[index];
                        GraphUniqueKeyDTO gOptionDTO = pgProperties.getGraphUniqueKeyDTO();


                        // For derived entries the panel graph color wins, then the derived graph's
                        // own color. lineColor by derived number is used only when neither is set.
                        if (pgProperties.isDerived()) {
                            if(pgProperties.getColor() != null){
                                if(Start.debugLevel > 0){
                                    Log.debugLogAlways(className, "generateBarChart", "", "", "Taking Colors from Panel Graph.");
                                }
                                opcolor = pgProperties.getColor();
                            }else if (pgProperties.getDerivedGraphProperties().getColor() == null) {
                                // Example: derived number 250004 gives color index 3, and any
                                // number up to 250001 clamps to index 0.
                                int dgNum = pgProperties.getDerivedGraphProperties().getDerivedGraphNumber() - 250001;
                                if (dgNum < 0) {
                                    dgNum = 0;
                                }
                                opcolor = NSColor.lineColor(dgNum);
                            } else {
                                opcolor = pgProperties.getDerivedGraphProperties().getColor();
                            }
                        } else {
                            // The shared time-series map is keyed by the graph key, then by the
                            // entry's time-series key for this panel. A found series lends its
                            // line color when the entry has no panel color of its own.
                            HashMap<String, GraphTimeSeries> gTimeSeries = Start.rightPane.hMapGraphTimeSeries.get(gOptionDTO);
                            if (gTimeSeries != null) {
                                GraphTimeSeries groupGraphTimeSeries = gTimeSeries.get(pgProperties.getGraphTimeSeriesKey(panel.getPanelProperties()));

                                if (pgProperties.getColor() != null) {
                                    if(Start.debugLevel > 0){
                                        Log.debugLogAlways(className, "generateBarChart", "", "", "Taking Colors from Panel Graph.");
                                    }
                                    opcolor = pgProperties.getColor();
                                } else if (groupGraphTimeSeries != null) {
                                    opcolor = groupGraphTimeSeries.getLineColor();
                                } else {
                                    // With no panel color and no matching time series, the color
                                    // comes from the series color index of the same entry. A
                                    // negative index falls back to color 0.
                                    int seriesColorIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[panelNum].getPanelGraphProperties()[index].getGraphUniqueKeyDTO());
                                    if (seriesColorIndex < 0) {
                                        seriesColorIndex = 0;
                                    }
                                    opcolor = NSColor.lineColor(seriesColorIndex);
                                }
                            } else {
                                
                                // When the graph key has no time-series map, only the panel color
                                // or the series color index decides.
                                if(pgProperties.getColor() != null){
                                    if(Start.debugLevel > 0){
                                        Log.debugLogAlways(className, "generateBarChart", "", "", "Taking Colors from Panel Graph.");
                                    }
                                    opcolor = pgProperties.getColor();
                                }else{
                                    int seriesColorIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[panelNum].getPanelGraphProperties()[index].getGraphUniqueKeyDTO());
                                    if (seriesColorIndex < 0) {
                                        seriesColorIndex = 0;
                                    }
                                    opcolor = NSColor.lineColor(seriesColorIndex);
                                }
                            }
                        }
                        
                        // Each plotted entry installs an equal generator, so the one from the last
                        // call stays; when no entry is plotted, none is set here. In the HTML, {1}
                        // is the time label and "{0}: {2}" is the series name with its value to
                        // three decimals.
                        renderer.setToolTipGenerator(new StandardCategoryToolTipGenerator(
                                    "<html> {1} <br> {0}: {2} </html> ", new DecimalFormat("0.000")));
                        renderer.setSeriesPaint(seriesIndex++, opcolor);
                    }   
                }

                // The chart is returned even when no entry was plotted and the dataset is empty.
                return barChart;
            
           
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateBarChart", "", "", "Exception while Generating chart", e);
            return null;
        }
        
    }//for bar chart 
    
    /**
     * Builds the chart for a panel in top-N mode from createDataSetToTOPN. It uses createChart's
     * styling except for a legend shown when panel.showLegend() is true and 30% category margins.
     * Colors are matched to dataset rows by series name rather than by position, because the
     * ranked dataset holds a subset of the entries in ranked order. Returns null when the dataset
     * is null or any step throws.
     */
    public JFreeChart createChartForTopN(PanelProperties panelProperties, GraphPanel panel,int panelNum) {
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createChartForTopN", "", "", "Method Called,");
            }
           
                // The top-N value is read from the panel properties, so the 5-or-10 test in
                // createChart also decides how many rows this dataset can hold.
                DefaultCategoryDataset categoryDataset = createDataSetToTOPN(panelProperties,panelProperties.getTopNValue(),panel,panelNum);
                if (categoryDataset == null) {
                    return null;
                }

                JFreeChart barChart = ChartFactory.createBarChart("", "", "", categoryDataset, PlotOrientation.VERTICAL, panel.showLegend(), true, false);
               
                PanelGraphProperties[] pGProperties = panel.getPanelGraphProperties();
                
                barChart.setBackgroundPaint(NSColor.leftPanelcolor());
                barChart.setBorderVisible(false);
                Font kFont = new Font("Arial", Font.PLAIN, 10);
                // This block runs only when showLegend() turned the legend on. Legend rows then
                // use 10-point Arial, negative top and bottom padding, no frame and the chart
                // background.
                if (barChart.getLegend() != null) {
                    barChart.getLegend().setItemFont(kFont);
                    RectangleInsets rectInset = new RectangleInsets(-0.5, 3.0, -0.5, 3.0);
                    barChart.getLegend().setItemLabelPadding(rectInset);
                    barChart.getLegend().setFrame(BlockBorder.NONE);
                    barChart.getLegend().setBackgroundPaint(barChart.getBackgroundPaint());
                }
                CategoryPlot plot = barChart.getCategoryPlot();
               
                BarRenderer barRenderer = (BarRenderer) plot.getRenderer();
                DecimalFormat df1 = new DecimalFormat("0.00");
              
                CavBarLabelGenerator cbLabelGenerator = new CavBarLabelGenerator("{0}",df1,new DecimalFormat("0.00%"));
                cbLabelGenerator.setPosition(0);
                cbLabelGenerator.setModifiedDataSetKeysList(categoryDataset);
                barRenderer.setLegendItemLabelGenerator(cbLabelGenerator);
                barRenderer.setItemMargin(0.0);
              
                plot.setBackgroundPaint(NSColor.ChartBgColor());
                plot.setDomainGridlinesVisible(true);
                plot.setRangeGridlinesVisible(true);
                plot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
                plot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
                plot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont()); 
                plot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
                plot.getDomainAxis().setAxisLineVisible(false);
                plot.getDomainAxis().setLowerMargin(0.01);
                plot.getDomainAxis().setUpperMargin(0.01);
                plot.getDomainAxis().setCategoryMargin(0.3);
                NumberAxis valueAxis = (NumberAxis) plot.getRangeAxis();
                valueAxis.setLabelPaint(NSColor.chartYAxisColor());
                valueAxis.setTickLabelPaint(NSColor.chartYAxisColor());

                
                valueAxis.setAutoRangeIncludesZero(true);
                valueAxis.setAutoRange(true);
                valueAxis.setRangeType(org.jfree.data.RangeType.POSITIVE);
                valueAxis.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
                valueAxis.setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
                
                valueAxis.setAxisLineVisible(false);
                
                CategoryAxis domainAxis = plot.getDomainAxis();
                domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(0.5235987755982988));
                domainAxis.setCategoryLabelPositionOffset(1);
                domainAxis.setAxisLineVisible(false);
                
                
                 List graphList = plot.getCategories();
                int k = 0;
                if(graphList.size() > 8){
                    // only every third category label stays readable
                    for(int i=0;i<graphList.size();i++){
                        if(k%3 == 0)
                            k++;
                        else{
                            plot.getDomainAxis().setTickLabelPaint((Comparable)graphList.get(i), NSColor.leftPanelcolor());
                            k++;
                        }   
                    }

                }
                
                CategoryItemRenderer renderer = plot.getRenderer();

                Color opcolor = null;
                
                // The tooltip generator is set once here, before the color loop, and applies
                // whatever rows the dataset holds.
                renderer.setToolTipGenerator(new StandardCategoryToolTipGenerator(
                            "<html> {1} <br> {0}: {2} </html> ", new DecimalFormat("0.000")));
                
                  // Each plotted entry's color is set on the dataset row named by its series alias.
                  for (int index = 0; index < pGProperties.length; index++) {

                        opcolor = NSColor.lineColor(0);
                        PanelGraphProperties pgProperties = pGProperties[index];
                        GraphUniqueKeyDTO gOptionDTO = pgProperties.getGraphUniqueKeyDTO();
                        // Hidden entries are skipped before their name is built.
                        if (pgProperties.isSeriesVisible) {
                            continue;
                        }
                        // The name is built the same way createDataSetToTOPN builds its row keys,
                        // so a ranked entry finds its own row.
                        String seriesName = pgProperties.isDerived() ? pgProperties.getDerivedGraphProperties().getDerivedGraphName()
                                : Start.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(gOptionDTO, true);
                        // Entries that fell outside the top N have no row and get a negative
                        // index, so they are skipped. A null name skips the lookup altogether.
                        int rowIndex = (seriesName == null) ? -1 : categoryDataset.getRowIndex(seriesName);
                        if (rowIndex < 0) {
                            continue;
                        }


                        // A derived entry here uses its panel graph color, or else lineColor from
                        // its derived number. The derived graph's own color, which createChart
                        // checks, is not read.
                        if (pgProperties.isDerived()) {
                            if(pgProperties.getColor() != null){
                                if(debugLevel > 0){
                                    Log.debugLogAlways(className, "createChartForTopN", "", "", "Taking Colors from Panel Graph.");
                                }
                                opcolor = pgProperties.getColor();
                            } else {
                                int dgNum = pgProperties.getDerivedGraphProperties().getDerivedGraphNumber() - 250001;
                                if (dgNum < 0) {
                                    dgNum = 0;
                                }
                                opcolor = NSColor.lineColor(dgNum);
                            }
                        } else {
                            HashMap<String, GraphTimeSeries> gTimeSeries = Start.rightPane.hMapGraphTimeSeries.get(gOptionDTO);
                            if (gTimeSeries != null) {
                                GraphTimeSeries groupGraphTimeSeries = gTimeSeries.get(pgProperties.getGraphTimeSeriesKey(panel.getPanelProperties()));

                                if (pgProperties.getColor() != null) {
                                    if(debugLevel > 0){
                                        Log.debugLogAlways(className, "createChartForTopN", "", "", "Taking Colors from Panel Graph.");
                                    }
                                    opcolor = pgProperties.getColor();
                                } else if (groupGraphTimeSeries != null) {
                                    opcolor = groupGraphTimeSeries.getLineColor();
                                } else {
                                    int seriesColorIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[panelNum].getPanelGraphProperties()[index].getGraphUniqueKeyDTO());
                                    if (seriesColorIndex < 0) {
                                        seriesColorIndex = 0;
                                    }
                                    opcolor = NSColor.lineColor(seriesColorIndex);
                                }
                            } else {
                                
                                if(pgProperties.getColor() != null){
                                    if(debugLevel > 0){
                                        Log.debugLogAlways(className, "createChartForTopN", "", "", "Taking Colors from Panel Graph.");
                                    }
                                    opcolor = pgProperties.getColor();
                                }else{
                                    int seriesColorIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(Start.rightPane.graphPanel[panelNum].getPanelGraphProperties()[index].getGraphUniqueKeyDTO());
                                    if (seriesColorIndex < 0) {
                                        seriesColorIndex = 0;
                                    }
                                    opcolor = NSColor.lineColor(seriesColorIndex);
                                }
                            }
                        }
                        // Paint is keyed by the row index found above, so the order of
                        // pGProperties does not have to match the ranked order.
                        renderer.setSeriesPaint(rowIndex, opcolor);    
                }
                  
            return barChart;
           
        } catch (Exception e) {
            Log.stackTraceLog(className, "generateBarChart", "", "", "Exception while Generating chart", e);
            return null;
        }
        
    }//for bar chart
    
    /**
     * Ranks every panel graph entry by its average value and keeps the first TOPNValue entries of
     * the ranked array (5 or 10, or fewer if there are fewer entries). It then adds one row of
     * samples for each kept entry whose isSeriesVisible flag is false. Any other TOPNValue keeps
     * no entries and gives an empty dataset. Returns null when panelNum is -1, the entries are
     * null or empty, an entry finds no time-based data, or an exception is thrown.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public DefaultCategoryDataset createDataSetToTOPN(PanelProperties panelProperties, 
    		int TOPNValue, GraphPanel panel, int panelNum) {
        DefaultCategoryDataset categoryDataset = null;
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataSetToTOPN", "", "", "Method " +
                        "Called. panelNum = " + panelNum + ", debugLevel = " + debugLevel);
            }
            if (panelNum == -1) {
                Log.errorLog(className, "createDataSetToTOPN", "", "", "panelNum is -1. So returning...");
                return null;
            }

            // The map is replaced only after the panelNum check, so a call with -1 leaves the
            // previous map in place.
            groupHashMap = new HashMap<String, GraphUniqueKeyDTO>();
            this.debugLevel = debugLevel;

            String dataKey = panelProperties.getPanelDataType();

            PanelGraphProperties[] panelGraphProperties = panel.getPanelGraphProperties();
            // This fresh instance serves only as the receiver of sortGraphPanelProperties below.
            PanelGraphProperties pGPropertiesbyGraphNamefirst = new PanelGraphProperties();
            if (panelGraphProperties == null || panelGraphProperties.length == 0) {
                Log.errorLog(className, "createDataSetToTOPN", "", "", "arrPanelGraphProperties may be null or zero length.");
                return null;
            }
            categoryDataset = new DefaultCategoryDataset();
            // avgArr holds one average per entry, at the same index as panelGraphProperties, so
            // the sort below can pair each entry with its value.
            ArrayList avgArr = new ArrayList();
            
            // This ranking pass covers every entry, hidden ones included.
            for (int index = 0; index < panelGraphProperties.length; index++) {

                GraphUniqueKeyDTO gpDTO = panelGraphProperties[index].getGraphUniqueKeyDTO();
                GraphUniqueKeyDTO timeSeriesDTO = null;
                if (gpDTO != null) {
                    timeSeriesDTO = (GraphUniqueKeyDTO) gpDTO.clone();
                }

                TestRunDataType testRunDataType = null;
                TimeBasedTestRunData timeBasedTestRunData = null;
                testRunDataType = panelProperties.getTestRunDataTypeObj();
                if (panelProperties.isZoomed()) {
                    String hashTestRunDataProviderKey = testRunDataType.getHMapKey();
                    String timeBasedKey = panel.getTimeBasedKeyForZoomedPanel(testRunDataType, false);
                    HashMap<String, TimeBasedTestRunData> zoomedTimeBasedTestRunDataPerSeries = panelProperties.getZoomedGraphData().get(timeBasedKey);
                    timeBasedTestRunData = zoomedTimeBasedTestRunDataPerSeries.get(hashTestRunDataProviderKey);
                } else {
                    timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dataKey);
                }
                if (timeBasedTestRunData == null) {
                    if (debugLevel > 1) {
                        Log.debugLogAlways(className, "createDataSetToTOPN", "", "", "TestRunDataType is " + timeBasedTestRunData);
                    }
                    return null;
                }
                // The new GraphStats is replaced in both branches below. A null result from either
                // lookup makes getAvgData throw, and the method returns null.
                GraphStats graphStats = new GraphStats();
                if (panelGraphProperties[index].isDerived()) {
                    // profileMode, not debugLevel, gates this log.
                    if(Start.profileMode > 0){
                        Log.debugLogAlways(className, "createDataSetToTOPN", "", "", " getting data for derived graph num = " 
                            + panelGraphProperties[index].getDerivedGraphProperties().getDerivedGraphNumber() + ", for panel num = " + panelNum);
                    }
                    int derivedGraphNumber = panelGraphProperties[index].getDerivedGraphProperties().getDerivedGraphNumber();
                    graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber);
                    
                } else {
                    graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(timeSeriesDTO);
                }                                                                     
                        
                // The average is passed through addDecimalDigits with 3 before it is ranked.
                Double avgGraphData = TimeBasedDataUtils.addDecimalDigits(graphStats.getAvgData(), 3);
                // With a non-zero top-N value, entries whose graph data type is 2 rank with an
                // average of 0.
                if(panelProperties.getTopNValue()!=0){
                    if(graphStats.getGraphDataType() == 2 ){
                        avgGraphData = 0d;
                    }
                }
                avgArr.add(avgGraphData);
               
            } // End of (for) loop

            PanelGraphProperties[] pGPropertiesbyGraphName = null;

            // The flag passed to the sort is true when any of the three average-value bar modes is
            // set, and false otherwise. The returned order decides which entries fill the first
            // slots.
            if(panelProperties.isBarByTop5AvgValue() || panelProperties.isBarByTop10AvgValue() || panelProperties.isBarByAllAvgValue()){
                pGPropertiesbyGraphName = pGPropertiesbyGraphNamefirst.sortGraphPanelProperties(panelGraphProperties, avgArr,true);
            }else{
            pGPropertiesbyGraphName = pGPropertiesbyGraphNamefirst.sortGraphPanelProperties(panelGraphProperties, avgArr,false);
            }
            // setToTop becomes min(TOPNValue, entry count) for 5 and 10, and 0 for anything else.
            // With 7 entries and TOPNValue 10 it is 7.
            int setToTop = 0;
            if(TOPNValue == 5){
                setToTop = 5;
                if(pGPropertiesbyGraphName.length < setToTop)
                    setToTop = pGPropertiesbyGraphName.length;
            }
            else if(TOPNValue == 10){
                setToTop = 10;
                if(pGPropertiesbyGraphName.length < setToTop)
                    setToTop = pGPropertiesbyGraphName.length;
            }
            
            for (int index = 0; index < setToTop; index++) {
                // A hidden entry inside the first setToTop slots is skipped without taking the
                // next ranked one, so fewer than N rows can result. With TOPNValue 5 and two
                // hidden entries among the first five, three rows remain.
                if (pGPropertiesbyGraphName[index].isSeriesVisible == false) { // Check to see if series is Visible or not

                GraphUniqueKeyDTO gpDTO = pGPropertiesbyGraphName[index].getGraphUniqueKeyDTO();
                GraphUniqueKeyDTO timeSeriesDTO = null;
                if (gpDTO != null) {
                    timeSeriesDTO = (GraphUniqueKeyDTO) gpDTO.clone();
                }

                double[] arrSampleData = null;
                
                TestRunDataType testRunDataType = null;
                TimeBasedTestRunData timeBasedTestRunData = null;                      
                testRunDataType = panelProperties.getTestRunDataTypeObj();
                // The data lookup is repeated for each kept entry with the same keys as the
                // ranking pass, and a null result again ends the build with null.
                if (panelProperties.isZoomed()) {
                    String hashTestRunDataProviderKey = testRunDataType.getHMapKey();
                    String timeBasedKey = panel.getTimeBasedKeyForZoomedPanel(testRunDataType, false);
                    HashMap<String, TimeBasedTestRunData> zoomedTimeBasedTestRunDataPerSeries = panelProperties.getZoomedGraphData().get(timeBasedKey);
                    timeBasedTestRunData = zoomedTimeBasedTestRunDataPerSeries.get(hashTestRunDataProviderKey);
                } else {
                    timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dataKey);
                }
                if (timeBasedTestRunData == null) {
                    if (debugLevel > 1) {
                        Log.debugLogAlways(className, "createDataSetToTOPN", "", "", "TestRunDataType is " + timeBasedTestRunData);
                    }
                    return null;
                }
                
                long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();
                GraphNames gnObj = Start.getGraphNamesObj();
                String strGraphName = null;

                String sampleAlias = null;

                // Both branches set strGraphName and sampleAlias to the same name.
                // createChartForTopN rebuilds that name to find the row.
                if (pGPropertiesbyGraphName[index].isDerived()) {
                    int derivedGraphNumber = pGPropertiesbyGraphName[index].getDerivedGraphProperties().getDerivedGraphNumber();
                    arrSampleData = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber).getArrDerivedSampleData();
                    strGraphName = pGPropertiesbyGraphName[index].getDerivedGraphProperties().getDerivedGraphName();
                    sampleAlias = strGraphName;
                    
                } else {
                    if (debugLevel > 0) {
                        Log.debugLogAlways(className, "", "", "", "datakey = " + dataKey);
                    }                            
                    // When the panel is not zoomed this repeats the lookup above with the data for
                    // dataKey. The item count below also comes from this object.
                    if (!panelProperties.isZoomed())
                        timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dataKey);
                    TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(timeSeriesDTO);
                    arrSampleData = timeBasedDTO.getArrGraphSamplesData();
                    strGraphName = gnObj.getGraphNameByGraphUniqueKeyDTO(gpDTO, true);
                    sampleAlias = strGraphName;
                }

                // The alias map is keyed by the same name as the dataset row.
                groupHashMap.put(strGraphName, gpDTO);

                int timeStampSize = timeBasedTestRunData.getDataItemCount();

                String timeLabel = "";

                // Labels follow the same elapsed or absolute rules as createDataSet, and equal
                // labels share one category, with the later value kept.
                for (int i = 0; i < timeStampSize; i++) {

                    if (panelProperties.isElapsedTime()) {
                        timeLabel = ExecutionDateTime.convertTimeToFormattedString((timeStampArray[i] - Start.rightPane.testRunData.trStartTimeStamp), ":");
                        categoryDataset.setValue(arrSampleData[i], sampleAlias, timeLabel);
                    } else {
                        String dateFormat = panel.getDateFormatByTestRunDataType();
                        timeLabel = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArray[i], dateFormat, Start.rightPane.testRunData.trTimeZone);
                        categoryDataset.setValue(arrSampleData[i], sampleAlias, timeLabel);
                    }
                }
                }//if

            } // End of (for) loop
            
            return categoryDataset;

        } catch (Exception e) {
            Log.stackTraceLog(className, "createDataSetToTOPN", "", "", "Exception - ", e);
            return null;
        }

    }
    
    ////BaseLine
        public JFreeChart createChartForBaseline(int panelNum) {
        // Builds a bar chart with one row per compare entry of the panel, each painted with that
        // entry's baseline color. It uses the top-N chart's axis styling but no legend and no
        // legend label generator. Returns null when createDataSetForBaseLine gives null or any
        // step throws.
        try {
            // profileMode, not debugLevel, gates this log.
            if(Start.profileMode > 0) {
               Log.debugLogAlways(className, "createBarChartForBaseline method called", "","","");
            }
            DefaultCategoryDataset categoryDataset = createDataSetForBaseLine(panelNum, 0);             
            if (categoryDataset == null) {
                Log.errorLog(className, "createBarChart", "", "", "dataset is null for panel num = " + panelNum);
                return null;
            }
            
            if(debugLevel > 1) {
               Log.debugLogAlways(className, "createChartForBaseline", "Got Dataset from createDataSetForBaseLine Method for BaseLine", "","");
            }
            
            JFreeChart barChart = ChartFactory.createBarChart("", "", "", categoryDataset, PlotOrientation.VERTICAL, false, true, false);
            // The panel is looked up after the dataset is built. A bad panelNum has already made
            // the dataset null and returned above.
            GraphPanel panel = Start.rightPane.graphPanel[panelNum];
                barChart.setBackgroundPaint(NSColor.leftPanelcolor());
                barChart.setBorderVisible(false);
                CategoryPlot plot = barChart.getCategoryPlot();     
                              
                plot.setBackgroundPaint(NSColor.ChartBgColor());
                plot.setDomainGridlinesVisible(true);
                plot.setRangeGridlinesVisible(true);
                plot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
                plot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
                plot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont()); 
                plot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
                plot.getDomainAxis().setAxisLineVisible(false);
                plot.getDomainAxis().setLowerMargin(0.01);
                plot.getDomainAxis().setUpperMargin(0.01);
                plot.getDomainAxis().setCategoryMargin(0.3);
                NumberAxis valueAxis = (NumberAxis) plot.getRangeAxis();
                valueAxis.setLabelPaint(NSColor.chartYAxisColor());
                valueAxis.setTickLabelPaint(NSColor.chartYAxisColor());
                
                valueAxis.setAutoRangeIncludesZero(true);
                valueAxis.setAutoRange(true);
                valueAxis.setRangeType(org.jfree.data.RangeType.POSITIVE);
                valueAxis.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
                valueAxis.setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());                
                valueAxis.setAxisLineVisible(false);
                
                CategoryAxis domainAxis = plot.getDomainAxis();
                domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(0.5235987755982988));
                domainAxis.setCategoryLabelPositionOffset(1);
                domainAxis.setAxisLineVisible(false);
                
                // Labels are thinned the same way as in createChart: past 8 categories, only
                // indexes divisible by 3 keep their paint.
                List graphList = plot.getCategories();
                int k = 0;
                
                if(graphList.size() > 8){
                    // only every third category label stays readable
                    for(int i=0;i<graphList.size();i++){
                        if(k%3 == 0)
                            k++;
                        else{
                            plot.getDomainAxis().setTickLabelPaint((Comparable)graphList.get(i), NSColor.leftPanelcolor());
                            k++;
                        }   
                    }
                }
                
                CategoryItemRenderer renderer = plot.getRenderer();
               
                
                if(debugLevel > 1) {
                     Log.debugLogAlways(className, "createChartForBaseline method called", 
                             "Size of Compare Info object = " + panel.getPanelProperties().getCompareInfoObject().size(), "","");
                }
                // Each series is given the baseline color of the compare entry it was built from.
                PanelGraphProperties baseGraphProperties = panel.getPanelGraphProperties()[0];
                // The base name is built from the first panel graph entry, exactly as
                // createDataSetForBaseLine builds it, since only that entry is plotted for each
                // compare entry.
                String baseGraphName = baseGraphProperties.isDerived() ? baseGraphProperties.getDerivedGraphProperties().getDerivedGraphName()
                        : Start.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(baseGraphProperties.getGraphUniqueKeyDTO(), true);
                for (int i = 0; i < panel.getPanelProperties().getCompareInfoObject().size(); i++) {                      
                    TimeBasedCompareData timeBasedCompareData = panel.getPanelProperties().getCompareInfoObject().get(i);
                    // The key must match the dataset's row key character for character. For
                    // example, name "Hits", measurement "M1" and test run 42 give "Hits-M1( 42 )".
                    // A compare entry the dataset builder skipped finds no row.
                    int rowIndex = categoryDataset.getRowIndex(baseGraphName + "-" + timeBasedCompareData.getMeasurementName() + "( " + timeBasedCompareData.getTestRun()+" )");
                renderer.setToolTipGenerator(new StandardCategoryToolTipGenerator(
                            "<html> {1} <br> {0}: {2} </html> ", new DecimalFormat("0.000")));
                // A negative index means no such row, and the series keeps the renderer's default
                // paint.
                if (rowIndex >= 0)
                    renderer.setSeriesPaint(rowIndex, timeBasedCompareData.getBaselineColor());
                }
                 
            return barChart;
           
        } catch (Exception e) {
            Log.stackTraceLog(className, "createBarChartForBaseline", "", "", "Exception while Generating chart", e);
            return null;
        }
    }
    
    /**
     * Builds one row per compare entry of the panel. Each row holds the first panel graph entry's
     * samples from that compare entry's test run, keyed as graph name, "-", measurement name, "(
     * ", test run and " )". Compare entries without data, or without a time-based DTO for a
     * non-derived graph, are skipped. The result is null when panelNum is -1, the entries are null
     * or empty, or an exception is thrown. groupHashMap is not touched here.
     */
    @SuppressWarnings("rawtypes")
    private DefaultCategoryDataset createDataSetForBaseLine(int panelNum, int debugLevel) {
        TimeBasedDTO timeBasedDTO = null;
        DefaultCategoryDataset categoryDataset = null;

        try {
            if(debugLevel > 1) {
                Log.debugLogAlways(className, "createDataSetForBaseLine", "", "", "Method " +
                        "Called. panelNum = " + panelNum + ", debugLevel = " + debugLevel);
            }
            if (panelNum == -1) {
                Log.errorLog(className, "createDataSetForBaseLine", "", "", "panelNum is -1. So returning...");
                return null;
            }

            this.debugLevel = debugLevel;

            GraphPanel panel = Start.rightPane.graphPanel[panelNum];
            PanelProperties panelProperties = panel.getPanelProperties();
            String dataKey = panelProperties.getPanelDataType();
            PanelGraphProperties[] panelGraphProperties = panel.getPanelGraphProperties();
            if (panelGraphProperties == null || panelGraphProperties.length == 0) {
                Log.errorLog(className, "createDataSetForBaseLine", "", "", "arrPanelGraphProperties may be null or zero length.");
                return null;
            }
            categoryDataset = new DefaultCategoryDataset();
            
            // The compare list is read again from the panel properties on each pass and bounds the
            // loop.
            for (int i = 0; i < panel.getPanelProperties().getCompareInfoObject().size(); i++) {
                GraphNames gnObj = Start.getGraphNamesObj();
                String strGraphName = null;              
                TimeBasedCompareData timeBasedCompareData = panel.getPanelProperties().getCompareInfoObject().get(i);
                TimeBasedTestRunData timeBasedTestRunData = null; 
                // Zoomed data comes from the zoomed map under the panel's time key (built with
                // true here), then under test run and measurement name joined by "_". A missing
                // level at either step skips this compare entry.
                if(panelProperties.isZoomed()) {
                    if(panelProperties.getZoomedGraphData().get(
                            panel.getTimeBasedKeyForZoomedPanel(panelProperties.getTestRunDataTypeObj(), true))!=null)
                    timeBasedTestRunData = (TimeBasedTestRunData)((HashMap)panelProperties.getZoomedGraphData().get(
                            panel.getTimeBasedKeyForZoomedPanel(panelProperties.getTestRunDataTypeObj(), true)))
                            .get(timeBasedCompareData.getTestRun() + "_" + timeBasedCompareData.getMeasurementName());
                    if(timeBasedTestRunData == null)
                        continue;
                }else {
                   // Unzoomed data comes from baseline tracking, by test run and data type key. A
                   // run without data is skipped, as in the zoomed case.
                   timeBasedTestRunData = Start.rightPane.baselineTracking.getTimeBasedObjectByTestRunAndKey(timeBasedCompareData.getTestRun(), 
                        timeBasedCompareData.getTestRunDataTypeObj().getHMapKey());
                   if(timeBasedTestRunData == null)
                       continue;
                }
             
                double[] arrSampleData = null;
                
                // Only the first panel graph entry is plotted, once per compare entry. The other
                // entries of the panel are not read.
                GraphUniqueKeyDTO gpDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
                String completeGraphName_TR_MesName = null;
                GraphUniqueKeyDTO timeSeriesDTO = null;                    
                if (gpDTO != null) {
                    // The key is used as it is, without the clone the other builders make.
                    timeSeriesDTO = gpDTO;
                } 
                
                PanelGraphProperties pGProperties = panel.getPanelGraphProperties()[0];
                   
                
                if (pGProperties.isDerived()) {
                    int derivedGraphNumber = pGProperties.getDerivedGraphProperties().getDerivedGraphNumber();
                    arrSampleData = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber).getArrDerivedSampleData();
                    strGraphName = panelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphName();                                
                    completeGraphName_TR_MesName = strGraphName + "-" + timeBasedCompareData.getMeasurementName() + "( " + timeBasedCompareData.getTestRun()+" )";                        
                } else {                       
                    timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(timeSeriesDTO);
                    // A run lacking this graph is logged and skipped, and the other compare
                    // entries still get their rows.
                    if (timeBasedDTO == null) {
                        Log.errorLog(className, "createDataSetForBaseLine", "", "", "timeBasedDTO is null. May be Graph is not present.");
                        continue;
                    }                                                    
                    arrSampleData = timeBasedDTO.getArrGraphSamplesData();                                      
                    strGraphName = gnObj.getGraphNameByGraphUniqueKeyDTO(gpDTO, true);                                        
                    completeGraphName_TR_MesName = strGraphName + "-" + timeBasedCompareData.getMeasurementName() + "( " + timeBasedCompareData.getTestRun()+" )";                        
                }
                   
                // Both the timestamp array and the sample array are read at index j, so each must
                // hold at least this many items.
                int timeStampSize = timeBasedTestRunData.getDataItemCount(); // array length to be plotted
                String timeLabel = "";
                long[] timeStampArray = timeBasedTestRunData.getTimeStampArray();
                    
                for (int j = 0; j < timeStampSize; j++) {                      
                    if (panelProperties.isElapsedTime()) {
                        // Elapsed labels here count from the run's own first timestamp, not the
                        // test run start. Runs that began at different times therefore share
                        // categories whenever their offsets from their own start match.
                        timeLabel = ExecutionDateTime.convertTimeToFormattedString((timeStampArray[j] - timeStampArray[0]), ":");
                        categoryDataset.setValue(arrSampleData[j], completeGraphName_TR_MesName, timeLabel);
                    } else {
                        // Absolute labels use a fixed HH:mm:ss format in the current test run's
                        // time zone, so samples from different runs at the same clock time fall
                        // into one category.
                        String dateFormat = "HH:mm:ss";
                        timeLabel = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArray[j], dateFormat, Start.rightPane.testRunData.trTimeZone);
                        categoryDataset.setValue(arrSampleData[j], completeGraphName_TR_MesName, timeLabel);
                    }
                        
                }
                
            } // End of (for) loop

            return categoryDataset;

        } catch (Exception e) {
            Log.stackTraceLog(className, "createDataSetForBaseLine", "", "", "Exception - ", e);
            return null;
        }

    }
    
     
    
}//bar chart class
