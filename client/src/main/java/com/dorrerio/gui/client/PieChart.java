/*
 * Builds JFreeChart pie charts for a graph panel taken from Start.rightPane.graphPanel by panel
 * number, in two modes. createChart asks createDataSetPieChart for one slice per qualifying graph,
 * valued by last sample or average. It routes them either through the top-N path (sort, keep the
 * first N, fold the rest into "Others") or the plain path. It then styles the plot, colors
 * sections from a cycling palette and hands the panel a slice-name-to-key map.
 * createChartForBaseLine does the same for the compare entries of the panel's first graph, one
 * slice per test run, colored by each entry's baseline color. The topNGraphsToShow, debugLevel and
 * groupHashMap fields are written while a dataset is built and read while the chart is styled, so
 * each dataset call must come before its chart setup.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.VerticalAlignment;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class PieChart {

    //this java class stores information about Pie Chart
    //provides Pie chart
    private static String className = "PieChart";
    /**
     * Starts from the global level and is overwritten by each dataset call with the level passed
     * in.
     */
    public int debugLevel = Start.debugLevel;
    /**
     * Set from the panel's top-N value on each createDataSetPieChart call; above zero it picks the
     * top-N dataset path and the top-N label setup in both chart builders.
     */
    int topNGraphsToShow = 0;
    /**
     * Maps each slice's graph name to its graph key; rebuilt on each createDataSetPieChart call
     * and given to the panel at the end of createChart. Entries with equal names overwrite each
     * other.
     */
    private HashMap<String, GraphUniqueKeyDTO> groupHashMap;

    /**
     * @return the groupHashMap
     */
    public HashMap<String, GraphUniqueKeyDTO> getGroupHashMap() {
        return groupHashMap;
    }

    /**
     * @param groupHashMap the groupHashMap to set
     */
    public void setGroupHashMap(HashMap<String, GraphUniqueKeyDTO> groupHashMap) {
        this.groupHashMap = groupHashMap;
    }

    /**
     * Returns null when the panel number is -1, when the panel has no graph properties, or on any
     * exception (logged); otherwise a dataset, possibly empty. Also stores debugLevel into the
     * field, so the value passed here governs later logging in this object.
     */
    private DefaultPieDataset createDataSetPieChart(int num, int debugLevel) {
        try {

            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createDataset", "", "", "Method Called. panelNum = " + num + ", debugLevel = " + debugLevel);
            }

            if (num == -1) {
                Log.errorLog(className, "createDataset", "", "", "panelNum is -1. So returning...");
                return null;
            }
            this.debugLevel = debugLevel;
            // A new map is created rather than the old one cleared, so a map already handed to a
            // panel by an earlier createChart keeps its contents.
            groupHashMap = new HashMap<String, GraphUniqueKeyDTO>();
            GraphPanel graphPanel = Start.rightPane.graphPanel[num];
            PanelProperties panelProperties = graphPanel.getPanelProperties();
            PanelGraphProperties[] arrPanelGraphProperties = graphPanel.getPanelGraphProperties();
            if (arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0) {
                Log.errorLog(className, "createDataset", "", "", "arrPanelGraphProperties may be null or zero length.");
                return null;
            }

            topNGraphsToShow = panelProperties.getTopNValue();
            if (debugLevel > 2) {
                Log.debugLogAlways(className, "createDataset", "", "", "Number of Graphs to show = " + topNGraphsToShow);
            }

            // Holds only the entries that pass the value checks below; only these reach the
            // dataset.
            ArrayList sortByValueArray = new ArrayList();
            DefaultPieDataset dataSet = new DefaultPieDataset();

            PanelGraphProperties gProperties;
            GraphUniqueKeyDTO graphUniqueKeyDTO;
            GraphNames graphNamesObj = null;
            TimeBasedTestRunData timeBasedTestRunData = null;
            String graphName = null;
            String timeBasedTestRunDataKey = null;
            Double graphValue = null;
            GraphStats graphStats = null;
            for (int i = 0; i < arrPanelGraphProperties.length; i++) {
                // Only entries whose isSeriesVisible() returns false contribute a slice.
                if (!arrPanelGraphProperties[i].isSeriesVisible()) {
                    gProperties = arrPanelGraphProperties[i];
                    graphUniqueKeyDTO = gProperties.getGraphUniqueKeyDTO();
                    graphNamesObj = Start.getGraphNamesObj();
                    timeBasedTestRunDataKey = gProperties.getTbtrdKey(panelProperties);
                    TestRunDataType testRunDataTypeObj = panelProperties.getTestRunDataTypeObj();
                    timeBasedTestRunData = null;

                    // A zoomed panel reads from its own zoomed map, first by the zoom key and then
                    // by the data type's map key; otherwise the run-wide data is looked up by this
                    // graph's key. A missing entry on either path throws, and the whole call
                    // returns null.
                    if (panelProperties.isZoomed()) {
                        String timeBasedHMapKeyForZoomedPanel = graphPanel.getTimeBasedKeyForZoomedPanel(testRunDataTypeObj, false);
                        HashMap tbtrdMap = (HashMap) panelProperties.getZoomedGraphData().get(timeBasedHMapKeyForZoomedPanel);
                        TimeBasedTestRunData tbtrd = (TimeBasedTestRunData) tbtrdMap.get(testRunDataTypeObj.getHMapKey());
                        timeBasedTestRunData = tbtrd;
                    } else {
                        timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(timeBasedTestRunDataKey);
                    }

                    // Derived graphs are looked up by derived number and named by their derived
                    // name; others by their unique key, with the display name from the shared
                    // graph names object.
                    if (arrPanelGraphProperties[i].isDerived()) {
                        graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(arrPanelGraphProperties[i].getDerivedGraphProperties().getDerivedGraphNumber());
                        graphName = arrPanelGraphProperties[i].getDerivedGraphProperties().getDerivedGraphName();
                    } else {
                        graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                        graphName = graphNamesObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                    }
                    // Last-sample mode uses the last sample; otherwise the average. Graphs of data
                    // type 2 get 0.0 instead, and the top-N path later drops them because it keeps
                    // positive values only.
                    if (panelProperties.isPieByLastValue()) {
                        graphValue = graphStats.getLastSample();
                    } else {
                        if (graphStats.getGraphDataType() == 2) {
                            graphValue = 0.0;
                        } else {
                            graphValue = graphStats.getAvgData();
                        }
                        panelProperties.setPieByLastValue(false);
                    }
                    SortByValue sbv = new SortByValue();
                    sbv.setKey(graphName);
                    sbv.setValue(graphValue);
                    // Any top mode (top 10 or top 5, by last or average value) marks the entry
                    // descending; every other mode, including both bottom modes, marks it
                    // ascending. The flag is set on each entry ahead of the sort in the top-N
                    // path.
                    if (panelProperties.isPieByTop10LastValue() || panelProperties.isPieByTop5LastValue() || panelProperties.isPieByTop10AvgValue() || panelProperties.isPieByTop5AvgValue()) {
                        sbv.sortOrderDescend = true;
                    } else { //By default it is bottom 10
                        sbv.sortOrderDescend = false;
                    }

                    if (graphStats.getGraphDataType() == 3 || graphStats.getGraphDataType() == 4) {//total or total per interval, doesn't have count.
                        sbv.setCount(1);
                    }

                    // Recorded even for values that fail the checks below, so the map can hold
                    // names that have no slice.
                    groupHashMap.put(graphName, graphUniqueKeyDTO);
                    try {
                        // A value joins the list only if it is finite and its string form is plain
                        // digits with an optional dot and an optional exponent. Negatives are
                        // dropped: "-3.0" fails, while 1.5E7, which prints as "1.5E7", is kept. A
                        // null value throws on unboxing and is dropped in the catch.
                        if (Double.isNaN(graphValue) || !isFinite(graphValue)) {
                            graphValue = 0.0;
                        } else {
                            String graph_value = graphValue + "";
                            if (graph_value.matches("^[0-9]*\\.?[0-9]*(E-?[0-9]+)?$")) {
                                sortByValueArray.add(sbv);
                            } else {
                                graphValue = 0.0;
                            }
                        }
                    } catch (Exception e) {
                        graphValue = 0.0;
                    }
                }
            }//end forloop.


            if (debugLevel > 2) {
                Log.debugLogAlways(className, "createDataset", "", "", "groupHashMap groupHashMap = " + groupHashMap);
            }
            if (Start.debugLevel > 2) {
                Log.debugLogAlways(className, "createDataset", "", "", "ArrayList for PieChart = " + sortByValueArray);
            }

            // A top-N value of 0 or less sends every kept entry straight into the dataset in panel
            // order.
            if (topNGraphsToShow > 0) {
                createDatsetForPieChartByTopN(sortByValueArray, dataSet, topNGraphsToShow, panelProperties);
            } else {
                createDatsetForPieChartWithoutTopN(sortByValueArray, dataSet);
            }
            return dataSet;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createDataset", "", "", "Exception - ", e);
            return null;
        }

    }
     /**
      * True for any value whose magnitude is at most Double.MAX_VALUE; false for both infinities
      * and for NaN, since every comparison with NaN is false.
      */
     private boolean isFinite(Double d) {
            return Math.abs(d) <= Double.MAX_VALUE;
            }
    /**
     * Description -This method creates dataset for PieChart when Top N is supplied.
     * @param sortByValueArray - ArrayList<SortByValue>
     * @param dataSet - DefaultPieDataset
     * @param numGraphsToShow - int
     * @param panelProperties - PanelProperties
     */
    private void createDatsetForPieChartByTopN(ArrayList<SortByValue> sortByValueArray, DefaultPieDataset dataSet, int numGraphsToShow, PanelProperties panelProperties) {
        // Sorting uses SortByValue's natural ordering, with each entry's sortOrderDescend flag set
        // beforehand by the caller.
        Collections.sort(sortByValueArray);
        if (Start.debugLevel > 2) {
            Log.debugLogAlways(className, "createDataset", "", "", "After Sorting Arraylist = " + sortByValueArray + ", numGraphsToShow = " + numGraphsToShow);
        }

        String othersName = "Others";
        int othersCount = 0;
        double othersValue = 0.0;
        Double graphValueSortByValue = null;
        SortByValue sortByValueObj;
        // After this only positive values remain, so zero entries never take one of the N places.
        // With N = 2 and sorted values 10, 8, 6, 4, 2, slices 10 and 8 stand alone and the other
        // three go to Others.
        sortByValueArray = removeUnwantedValuesFromSortByValueArray(sortByValueArray);

        for (int i = 0; i < sortByValueArray.size(); i++) {
            sortByValueObj = sortByValueArray.get(i);
            graphValueSortByValue = sortByValueObj.getValue();

            if (i < numGraphsToShow) {
                if (graphValueSortByValue > 0.0) // to remove zero values
                {
                    dataSet.setValue(sortByValueObj.getKey(), graphValueSortByValue);
                }
            } else {
                // In the bottom-10 modes the entries past N are dropped and no Others slice
                // appears.
                if (panelProperties.isPieByBottom10LastValue() || panelProperties.isPieByBottom10AvgValue()) {
                } else if (graphValueSortByValue > 0.0) // to remove zero values and Nan values at the time of lazy loading..
                {
                    othersValue += graphValueSortByValue;
                    othersCount = othersCount + 1;
                }
            }
        }

        // "Others" is the sum of the folded values. For example, 6, 4 and 2 give
        // an "Others" slice of 12.
        if (othersCount > 0) {
            // Because "Others" is a dataset key, a graph that is itself named Others shares this
            // key and its value is replaced by this slice.
            dataSet.setValue(othersName, othersValue);
        } else {
            if (othersValue != 0.0) {
                dataSet.setValue(othersName, othersValue);
            }
        }
    }

    /**
     * Description -This method removes unwanted values from Values/keys from the supplied ArrayList(AR_Value)
     * @param arrayList - ArrayList<SortByValue>
     * @return - ArrayList<SortByValue>
     */
    private ArrayList<SortByValue> removeUnwantedValuesFromSortByValueArray(ArrayList<SortByValue> arrayList) {
        // Builds a new list holding only entries with a value above zero; the list passed in is
        // left as it is.
        ArrayList<SortByValue> sortByValueArr = new ArrayList<SortByValue>();
        for (int i = 0; i < arrayList.size(); i++) {
            SortByValue s = arrayList.get(i);
            Double graphValueSortByValue = s.getValue();

            if (graphValueSortByValue > 0.0) {
                sortByValueArr.add(s);
            }
        }
        return sortByValueArr;
    }

    /**
     * Description -This method creates dataset for PieChart when Top N is not supplied.
     * @param sortByValueArray - ArrayList<SortByValue>
     * @param dataSet - DefaultPieDataset
     */
    private void createDatsetForPieChartWithoutTopN(ArrayList<SortByValue> sortByValueArray, DefaultPieDataset dataSet) {
        // Keeps panel order and zero values; a repeated graph name replaces the earlier value
        // under that key.
        SortByValue sortByValueObj;
        for (int i = 0; i < sortByValueArray.size(); i++) {
            sortByValueObj = sortByValueArray.get(i);
            dataSet.setValue(sortByValueObj.getKey(), sortByValueObj.getValue());
        }
    }

    /**
     * Description - This method is used for creating PieChart.
     * @param panelNumber - int
     * @return JFreeChart
     */
    public JFreeChart createChart(int panelNumber) {
        // Returns null when no dataset can be built or on any exception; otherwise a styled chart.
        // The dataset is built first so the top-N value and name map it sets are current.
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "createPieChart", "", "", "Method Called. panelNum = " + panelNumber);
            }
            DefaultPieDataset gpdataset = null;
            // Passing 0 also resets the debugLevel field to 0 inside the dataset call.
            gpdataset = createDataSetPieChart(panelNumber, 0);

            if (gpdataset == null) {
                Log.errorLog(className, "createChart", "", "", "Datset is null for panelNum: " + panelNumber);
                return null;
            }

            // A dataset whose string form is empty is swapped for one empty-keyed slice of 0.0.
            if (gpdataset.toString().length() == 0) {
                gpdataset = new DefaultPieDataset();
                gpdataset.setValue("", 0.0);
            }
            int keyCount = 0, colorIndex;
            GraphPanel graphPanel = Start.rightPane.graphPanel[panelNumber];
            // Arguments are the title, the dataset, the legend flag from the panel, tooltips on
            // and URLs off.
            JFreeChart chart = ChartFactory.createPieChart("", gpdataset, graphPanel.showLegend(), true, false);
            chart.setBackgroundPaint(NSColor.leftPanelcolor());
            PiePlot plot = (PiePlot) chart.getPlot();
            //if it is blank
            LeftPane.getURL("images/no_data.jpg");
            ImageIcon imgIcon = ClientUtils.getImgIconFromJar("no_data.jpg");

            List keys = plot.getDataset().getKeys();
            double total = 0D;
            try {
                // If a value cannot be read as a Double, the loop stops, the error is logged and
                // total keeps the sum so far.
                for (int i = 0; i < keys.size(); i++) {
                    total += (Double) plot.getDataset().getValue((Comparable) keys.get(i));
                }
            } catch (Exception e) {
                Log.stackTraceLog(className, "createPieChart", "", "", "Data Set is null .Exception - ", e);
            }

            //  For handling case when plot contains 0 data...
            if (total == 0) {
                plot.setBackgroundImage(imgIcon.getImage());
                plot.setBackgroundPaint(Color.WHITE);
            } else {
                plot.setBackgroundPaint(NSColor.graphPanelBGColor());
            }

            plot.setLabelFont(new java.awt.Font("Verdana", Font.PLAIN, 10));

            if (topNGraphsToShow > 0) {
                plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{2}", new DecimalFormat("0"), new DecimalFormat("0.00%")));
                plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} : {2}", new DecimalFormat("0"), new DecimalFormat("0.00%")));
            } else {
                plot.setLabelGenerator(null);
            }

            plot.setCircular(true);
            plot.setLabelGap(0.02);
            plot.setOutlineVisible(false);
            plot.setLegendItemShape(new Rectangle(6, 6));

            LegendTitle legendTitle = chart.getLegend();
            if (legendTitle != null) {
                // Copies the plot background, so this must run after the background is chosen
                // above.
                legendTitle.setBackgroundPaint(plot.getBackgroundPaint());
                legendTitle.setPosition(RectangleEdge.RIGHT);
                legendTitle.setBorder(0, 0, 0, 0);
                legendTitle.setVerticalAlignment(VerticalAlignment.CENTER);
            }
            // The time text comes from the panel, for the data type the panel shows.
            TextTitle labelsTxt = new TextTitle("Time: " + graphPanel.getGraphTimeLabel(graphPanel.getPanelProperties().getTestRunDataTypeObj()));
            labelsTxt.setPosition(RectangleEdge.BOTTOM);
            labelsTxt.setFont(NSColor.smallPlainFont());
            chart.addSubtitle(labelsTxt);

            if (chart.getLegend() != null) {
                chart.getLegend().setItemFont(NSColor.smallPlainFont());
            }

            CavPieLabelGenerator labelGenerator = new CavPieLabelGenerator("{0} - {2} ({1})",
                    new java.text.DecimalFormat("0.00"), new java.text.DecimalFormat("0.00%"));

            // The same generator object also serves as the legend tooltip generator below.
            labelGenerator.setToolTip((byte) 1);
            // here we have created reference of parent pie label generator. it will be a way to tooltip on legend label
            // because there we need tooltip of the form we want in panel property(Show Pie By Graph Name (0)or Graph Value(1) (2)%)
            CavPieLabelGenerator legendLabelToolTipGenerator = labelGenerator;

            //Tooltip generator for the sections on graph: full name and percentage value.
            StandardPieToolTipGenerator standardPieToolTipGenerator = new StandardPieToolTipGenerator("{0} - {2}", new DecimalFormat("0"), new DecimalFormat("0.00%")) {
                // Reformats the percent item {2}, which the 0.00% format gives as, for example,
                // 37.46%. Values of 1 or more are rounded to whole numbers (37%), an exact zero
                // loses its decimals (0%), and values between 0 and 1 keep two places (0.42%).
                @Override
                protected Object[] createItemArray(PieDataset dataset, Comparable key) {
                    Object[] items = super.createItemArray(dataset, key);
                    String percentString = items[2].toString().replace("%", "");
                    double percentValue = Double.parseDouble(percentString);
                    if (percentValue >= 1D) {
                        percentString = Math.round(percentValue) + "";
                    } else if (percentValue == 0D) {
                        int index = percentString.indexOf(".");
                        if (index != -1) {
                            percentString = percentString.substring(0, index);
                        }
                    }
                    items[2] = percentString + "%";
                    return items;
                }
            };
            CavPieLabelGenerator legendLabelGenerator = new CavPieLabelGenerator("{0}-{1}",
                    new java.text.DecimalFormat("0.00"), new java.text.DecimalFormat("0.00%"));

            legendLabelGenerator.setPosition(0);
            // The legend generator gets the dataset that is finally plotted, including the
            // substituted one.
            legendLabelGenerator.setModifiedDataSetKeysList(gpdataset);

            CavPieLabelGenerator legendLabelGeneratorRef = legendLabelGenerator;

            CavPieLabelGenerator cavPieLabelGenerator = new CavPieLabelGenerator("{1}",
                    new java.text.DecimalFormat("0.00"), new java.text.DecimalFormat("0.00%"));

            cavPieLabelGenerator.setToolTip((byte) 1);
            cavPieLabelGenerator.setDiscardDecimal(true);
            // Section labels use the {1} value pattern; this replaces the generator chosen by the
            // top-N branch above.
            plot.setLabelGenerator(cavPieLabelGenerator);

            plot.setLegendLabelToolTipGenerator(legendLabelToolTipGenerator);
            plot.setLegendLabelGenerator(legendLabelGeneratorRef);
            plot.setToolTipGenerator(standardPieToolTipGenerator);

            // Simple labels sit on the sections, and the null paints remove the label box, border
            // and shadow.
            plot.setSimpleLabels(true);
            plot.setLabelBackgroundPaint(null);
            plot.setLabelOutlinePaint(null);
            plot.setLabelShadowPaint(null);
            colorIndex = 0;

            // Sections are colored by index, cycling through the palette; with a 10-color palette
            // and 12 slices, slices 10 and 11 reuse colors 0 and 1.
            for (int j = 0; j < gpdataset.getItemCount(); j++) {
                plot.setSectionPaint(keyCount++, NSColor.getPieColor()[colorIndex]);
                colorIndex++;

                if (colorIndex >= NSColor.getPieColor().length) {
                    colorIndex = 0;// to repeat the color again
                }
            }//end forloop.

            // Hands the panel the name-to-key map built by the dataset call, so it matches the
            // slices just plotted.
            graphPanel.mapForPieChart = getGroupHashMap();

            graphPanel.removeChartMouseListener(graphPanel);
            graphPanel.addChartMouseListener(graphPanel);
            return chart;
        } catch (Exception e) {
            Log.stackTraceLog(className, "createPieChart", "", "", "Exception - ", e);
            return null;
        }
    }

    /**
     * Makes one slice per compare entry of the panel, always for the panel's first graph. The
     * slice is named from the graph name, "-", the measurement name and the test run in "( )",
     * e.g. Hits-Peak( 42 ). Returns null for panel -1, for no graph properties, or on any
     * exception; a repeated name replaces the earlier slice.
     */
    private DefaultPieDataset createDataSetPieChartForBaseLine(int num, int debugLevel) {
        try {

            if (debugLevel > 1) {
                Log.debugLogAlways(className, "createDataSetPieChartForBaseLine", "", "", "Method Called. panelNum = " + num + ", debugLevel = " + debugLevel);
            }

            if (num == -1) {
                Log.errorLog(className, "createDataSetPieChartForBaseLine", "", "", "panelNum is -1. So returning...");
                return null;
            }

            this.debugLevel = debugLevel;

            GraphPanel graphPanel = Start.rightPane.graphPanel[num];
            PanelProperties panelProperties = graphPanel.getPanelProperties();
            PanelGraphProperties[] arrPanelGraphProperties = graphPanel.getPanelGraphProperties();
            if (arrPanelGraphProperties == null || arrPanelGraphProperties.length == 0) {
                Log.errorLog(className, "createDataSetPieChartForBaseLine", "", "", "arrPanelGraphProperties may be null or zero length.");
                return null;
            }

            DefaultPieDataset dataSet = new DefaultPieDataset();

            GraphNames graphNamesObj = null;
            String graphName = null;
            for (int p = 0; p < graphPanel.getPanelProperties().getCompareInfoObject().size(); p++) {
                graphNamesObj = Start.getGraphNamesObj();
                GraphUniqueKeyDTO graphUniqueKeyDTO = arrPanelGraphProperties[0].getGraphUniqueKeyDTO();
                TimeBasedCompareData compareObj = graphPanel.getPanelProperties().getCompareInfoObject().get(p);
                // Run data comes from the baseline tracker, by the entry's test run and the map
                // key of the entry's data type.
                TimeBasedTestRunData tbtrd = Start.rightPane.baselineTracking.getTimeBasedObjectByTestRunAndKey(compareObj.getTestRun(), compareObj.getTestRunDataTypeObj().getHMapKey());
                // A run without data gets no slice, and the other runs are still shown.
                if (tbtrd == null) {
                    continue;
                }
                GraphStats graphStats1;
                graphUniqueKeyDTO.getGraphDataType();
                graphName = "";
                if (arrPanelGraphProperties[0].isDerived()) {
                    graphStats1 = tbtrd.getGraphStatsForDerivedGraphNumber(arrPanelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphNumber());
                    // The name built here must match the one rebuilt in createChartForBaseLine, or
                    // that section gets no baseline color.
                    graphName = arrPanelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphName() + "-" + compareObj.getMeasurementName() + "( " + compareObj.getTestRun() + " )";

                } else {
                    graphStats1 = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                    graphName = graphNamesObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true) + "-" + compareObj.getMeasurementName() + "( " + compareObj.getTestRun() + " )";
                }
                Double graphValue1;
                // Unlike the main path, there is no data-type-2 case and no finite or sign check;
                // the raw value goes into the dataset.
                if (panelProperties.isPieByLastValue()) {
                    graphValue1 = graphStats1.getLastSample();
                } else {
                    graphValue1 = graphStats1.getAvgData();
                    panelProperties.setPieByLastValue(false);
                }
                dataSet.setValue(graphName, graphValue1);
            }

            return dataSet;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the baseline chart; returns null when the dataset call fails or on any exception.
     */
    public JFreeChart createChartForBaseLine(int panelNumber) {
        try {
            if (debugLevel > 1) {
                Log.debugLogAlways(className, "createChartForBaseLine", "", "", "Method Called. panelNum = " + panelNumber);
            }
            DefaultPieDataset gpdataset = null;
            gpdataset = createDataSetPieChartForBaseLine(panelNumber, 0);

            if (gpdataset == null) {
                Log.errorLog(className, "createChartForBaseLine", "", "", "Datset is null for panelNum: " + panelNumber);
                return null;
            }

            if (gpdataset.toString().length() == 0) {
                gpdataset = new DefaultPieDataset();
                gpdataset.setValue("", 0.0);
            }
            GraphPanel graphPanel = Start.rightPane.graphPanel[panelNumber];
            JFreeChart chart = ChartFactory.createPieChart("", gpdataset, graphPanel.showLegend(), true, false);
            chart.setBackgroundPaint(NSColor.leftPanelcolor());
            PiePlot plot = (PiePlot) chart.getPlot();

            plot.setLabelFont(new java.awt.Font("Verdana", Font.PLAIN, 10));
            plot.setBackgroundPaint(NSColor.graphPanelBGColor());

            // topNGraphsToShow is not set by the baseline path. It keeps the value from the last
            // createDataSetPieChart call.
            if (topNGraphsToShow > 0) {
                // Here {0} is the key, {1} the value and {2} the percent, as in JFreeChart's pie
                // label patterns.
                plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{0} = {2} ({1})", new DecimalFormat("0"), new DecimalFormat("0.00%")));
                plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} = {2} ({1})", new DecimalFormat("0"), new DecimalFormat("0.00%")));
            } else {
                plot.setLabelGenerator(null);
            }

            plot.setCircular(true);
            plot.setLabelGap(0.02);

            // each section takes the baseline color of its compare entry, found by the name the
            // dataset gave it, so a run without a slice shifts no colors.
            PanelGraphProperties basePgp = graphPanel.getPanelGraphProperties()[0];
            // Rebuilds the first graph's name exactly as the dataset did, using the derived name
            // or the display name.
            String baseGraphName = basePgp.isDerived() ? basePgp.getDerivedGraphProperties().getDerivedGraphName() : Start.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(basePgp.getGraphUniqueKeyDTO(), true);
            for (int j = 0; j < graphPanel.getPanelProperties().getCompareInfoObject().size(); j++) {
                TimeBasedCompareData compareObj = graphPanel.getPanelProperties().getCompareInfoObject().get(j);
                String sectionKey = baseGraphName + "-" + compareObj.getMeasurementName() + "( " + compareObj.getTestRun() + " )";
                // getIndex gives -1 for a key not in the dataset, so entries skipped for missing
                // data are passed over.
                if (gpdataset.getIndex(sectionKey) >= 0) {
                    plot.setSectionPaint(sectionKey, compareObj.getBaselineColor());
                }
            }
            return chart;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
