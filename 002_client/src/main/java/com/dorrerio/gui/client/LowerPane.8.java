package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Paint;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Panel whose table model keeps the per-series colours of a graph panel in vecColor, so each table
 * row can be shown next to the colour of its series.
 */
public class LowerPane extends JPanel implements ActionListener, MouseListener {

	private String className = "LowerPane";
	public Vector vecColor = null; // colours of the graph series
	private RightPane rightPane = null;
	GraphPanel graphPanel = null;

	/**
	 * Table model for the lower pane; setGraphColorPlate rebuilds vecColor, the colour list the
	 * rows are matched against.
	 */
	class MyTableModel extends AbstractTableModel implements LowerPaneUtils {

		// row data of the table
		private Vector<ModelData> rowValues = new Vector<ModelData>();

		/**
		 * This method set color as per series
		 * 
		 * @param i
		 *            panel number
		 */
		public void setGraphColorPlate(int i) {
			try {
				if (Start.debugLevel > 0) {
					Log.debugLogAlways(className, "setGraphColorPlate", "", "", "Method Start. panelNum = " + i);
				}

				// A panel number of -1 means no panel is selected; vecColor is left exactly as it
				// was.
				if (i == -1) {
					return;
				}

				GraphPanel graphPanel = rightPane.graphPanel[i];

				PanelProperties panelProp = graphPanel.getPanelProperties();
				PanelGraphProperties[] panelGraphProp = graphPanel.getPanelGraphProperties();
				// A dual line-bar panel that is not a percentile panel always ends with two
				// colours: index 0 for the bar graph (panelGraphProp[0]) and index 1 for the line
				// graph (panelGraphProp[1]).
				if ((panelProp.getDualGraphType() == 4) && (panelProp.isPercentile() == false)) {
					Color colorDual = null;
					if (Start.debugLevel > 0) {
						Log.debugLogAlways(className, "setGraphColorPlate", "",
								"", "panelNum = " + i + " is DUAL_LINE_BAR.");
					}
					vecColor.clear();
					Color colors[] = { new Color(64, 105, 157), new Color(159, 65, 62), new Color(127, 155, 72),
							new Color(248, 151, 70), new Color(105, 81, 134), new Color(171, 187, 216),
							new Color(205, 123, 56), new Color(0, 153, 204), new Color(204, 153, 0),
							new Color(128, 0, 0), new Color(121, 91, 51), new Color(81, 35, 115), new Color(21, 255, 255),
							new Color(136, 206, 66) };
					// The two flags decide, for each half, whether the colour comes from the
					// graph's time series or from a default.
					if ((panelProp.isFlagToCheckChangeColorForBar() == true)
							&& (panelProp.isFlagToCheckChangeColorForLine() == true)) {
						// 1st add dual bar color
						PanelGraphProperties dualLineBar = panelGraphProp[0];
						GraphUniqueKeyDTO graphUniqueKeyDTO = dualLineBar.getGraphUniqueKeyDTO();
						String timeBasedKey = dualLineBar.getGraphTimeSeriesKey(panelProp);
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLineBar.getColor()).getLineColor();
						vecColor.add(0, colorDual);
						// then add dual line color
						PanelGraphProperties dualLine = panelGraphProp[1];
						graphUniqueKeyDTO = dualLine.getGraphUniqueKeyDTO();
						timeBasedKey = dualLine.getGraphTimeSeriesKey(panelProp);
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLine.getColor()).getLineColor();
						vecColor.add(1, colorDual);
					} else if ((panelProp.isFlagToCheckChangeColorForBar() == true)
							&& (panelProp.isFlagToCheckChangeColorForLine() == false)) {
						PanelGraphProperties dualLineBar = panelGraphProp[0];
						GraphUniqueKeyDTO graphUniqueKeyDTO = dualLineBar.getGraphUniqueKeyDTO();
						String timeBasedKey = dualLineBar.getGraphTimeSeriesKey(panelProp);
						// for bar
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLineBar.getColor()).getLineColor();
						vecColor.add(0, colorDual);
						PanelGraphProperties dualLine = panelGraphProp[1];
						GraphUniqueKeyDTO graphProp = dualLine.getGraphUniqueKeyDTO();
						Color defaultColor = NSColor.lineColor(rightPane.getSeriesColorIndexByGraphDTO(graphProp));
						vecColor.add(1, defaultColor);
					} else if ((panelProp.isFlagToCheckChangeColorForBar() == false)
							&& (panelProp.isFlagToCheckChangeColorForLine() == true)) {
						PanelGraphProperties dualLineBar = panelGraphProp[0];
						GraphUniqueKeyDTO graphProp = dualLineBar.getGraphUniqueKeyDTO();
						int graphSeries = rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(graphProp);
						// A colour the user picked, kept in Start.isColorChange, wins over the
						// default series colour.
						if (Start.isColorChange.containsKey(graphProp)) {
							Color secondColor = (Color) Start.isColorChange.get(graphProp);
							vecColor.add(0, secondColor);
						} else {
							colorDual = NSColor.lineColor(rightPane.getSeriesColorIndexByGraphDTO(graphProp));
							vecColor.add(0, colorDual);
						}
						PanelGraphProperties dualLine = panelGraphProp[1];
						GraphUniqueKeyDTO graphUniqueKeyDTO = dualLine.getGraphUniqueKeyDTO();
						String timeBasedKey = dualLine.getGraphTimeSeriesKey(panelProp);
						// for line
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLine.getColor()).getLineColor();
						vecColor.add(1, colorDual);
					} else {
						PanelGraphProperties dualLineBar = panelGraphProp[0];
						GraphUniqueKeyDTO graphProp = dualLineBar.getGraphUniqueKeyDTO();
						// The series index is wrapped by the length of the panel's barColors
						// before it is used to pick from the local palette.
						int graphSeries = rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(graphProp)
								% graphPanel.barColors.length;
						if (Start.isColorChange.containsKey(graphProp)) {
							Color secondColor = (Color) Start.isColorChange.get(graphProp);
							vecColor.add(0, secondColor);
						} else {
							colorDual = colors[graphSeries];
							vecColor.add(0, colorDual);
						}
						PanelGraphProperties dualLine = panelGraphProp[1];
						GraphUniqueKeyDTO graphUniqueKeyDTO = dualLine.getGraphUniqueKeyDTO();
						String timeBasedKey = dualLine.getGraphTimeSeriesKey(panelProp);
						// for line
						colorDual = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO,
								timeBasedKey, dualLine.getColor()).getLineColor();
						vecColor.add(1, colorDual);
					}
				} else if (panelProp.isFlagBaselineTracking() == false) {
					// The list is emptied only in the "displayGraphs" detail mode; in any other
					// mode the colours below are appended to the entries already there.
					if (RightPane.detailPanelFlag.equals("displayGraphs")) {
						vecColor.clear();
					}

					// Colours are appended in series order, so position n normally belongs to
					// series n. A null property or a failed paint lookup adds nothing, and every
					// later colour moves down one place.
					for (int series = 0; series < panelGraphProp.length; series++) {

						PanelGraphProperties panelGraphProperties = panelGraphProp[series];
						if (panelGraphProperties == null) {
							Log.errorLog(className, "setGraphColorPlate", "", "", "panelGraphProp is null.");
						} else {
							if (panelGraphProperties.isDerived()) {
								if (panelGraphProperties.getDerivedGraphProperties() != null) {
									int derivedGraphColorIndex = panelGraphProperties.getDerivedGraphProperties()
											.getDerivedGraphColorIndex();
									Paint paint = null;
									// Derived graphs on percentile, slab, bar, stacked or pie
									// panels take the paint the active panel's chart already uses
									// for that series, rather than their derived colour index.
									if (panelProp.isPercentile() || panelProp.isSlabCount() || panelProp.isBarChart()
											|| panelProp.isStackedAreaChart() || panelProp.isStackedBarChart()
											|| panelProp.isPieChart()) {
										if (panelProp.isBarChart() || panelProp.isStackedAreaChart()
												|| panelProp.isStackedBarChart() || panelProp.isSlabCount()) {
											try {
												CategoryItemRenderer categoryitemrenderer = rightPane.graphPanel[rightPane.activePanelNumber].chart
														.getCategoryPlot().getRenderer();
												paint = categoryitemrenderer.getSeriesPaint(series);
												vecColor.add(paint);
											} catch (Exception e) {
												Log.debugLogAlways(className, "",
														"setGraphColorPlate", "", "Exception = " + e);
											}
										} else if (panelProp.isPieChart()) {
											try {
												PiePlot pieplot = (PiePlot) rightPane.graphPanel[rightPane.activePanelNumber].chart
														.getPlot();
												paint = pieplot.getSectionPaint(series);
												vecColor.add(paint);
											} catch (Exception e) {
												Log.debugLogAlways(className, "",
														"setGraphColorPlate", "", "Exception = " + e);
											}
										} else {
											// Only percentile panels reach this point. A failure
											// here has no local catch, so it ends the whole loop
											// through the outer catch.
											paint = rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot()
													.getRenderer().getSeriesPaint(series);
											vecColor.add(paint);
										}
									} else {
										vecColor.add(NSColor.lineColor(derivedGraphColorIndex));
									}
									if (Start.debugLevel > 0) {
										Log.debugLogAlways(className, "setGraphColorPlate",
												"", "", "vecColor = " + vecColor);
									}
								} else {
									if (Start.debugLevel > 0) {
										Log.errorLog(className, "setGraphColorPlate", "",
												"", "Graph is derived but derived property is null.");
									}
									// A derived graph without derived properties gets the colour
									// at index 0 so that it still keeps its place in the list.
									vecColor.add(NSColor.lineColor(0));
								}
							} else {
								if (panelProp.isPieChart()) {
									try {
										PiePlot pieplot = (PiePlot) rightPane.graphPanel[rightPane.activePanelNumber].chart
												.getPlot();
										Paint paint = pieplot.getSectionPaint(series);
										vecColor.add(paint);
									} catch (Exception e) {
										Log.debugLogAlways(className, "", "setGraphColorPlate",
												"", "Exception = " + e);
									}
								} else {
									// The series colour comes from the time series lookup, with
									// the property's own colour passed along as the default.
									GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
									String timeBasedKey = panelGraphProperties.getGraphTimeSeriesKey(panelProp);
									Color color = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(
											graphUniqueKeyDTO, timeBasedKey, panelGraphProperties.getColor())
											.getLineColor();
									vecColor.add(color);
								}
							}
						}
					}
				} else if ((panelProp.isBlankPanel() == false) && (panelProp.isDialGraph() == false)) {
					vecColor.clear();
					vecColor.add(0, Start.currentTRLineColor);
					vecColor.add(1, Start.baseLineColor);
				}// end of if-else
			} catch (Exception e) {
				Log.stackTraceLog(className, "setGraphColorPlate", "", "", "Exception - ", e);
			}
		}

		/**
		 * get the scale in list from vector
		 * 
		 * @param vec
		 *            scale values
		 * @return list of "Series n-value" entries
		 */
		public List getScaleInList(Vector vec) {

			// For [10, 20] the result is ["Series 1-10", "Series 2-20"]. The list is fixed-size
			// because it is backed by the array.
			String arr[] = new String[vec.size()];
			for (int i = 0; i < vec.size(); i++) {
				arr[i] = "Series " + (i + 1) + "-" + vec.elementAt(i).toString();
			}
			return Arrays.asList(arr);
		}// end of method getScaleInList

		/**
		 * Clear all newly added row values.
		 */
		public void clearRowValues() {

			// The iterator is never advanced, so hasNext stays true until the vector is empty;
			// each pass removes the head element.
			for (Iterator iter = rowValues.iterator(); iter.hasNext();) {

				rowValues.remove(0);
			}
			int rowListSize = 0;
		}// end of method clearRowValues

		/**
		 * Returns the zoomed data of the panel for the current test run or, when compare data is
		 * given, for that compare entry. Returns null when the zoom key is absent or the lookup
		 * fails.
		 */
		@SuppressWarnings("unchecked")
		public TimeBasedTestRunData getTimeBasedTestRunDataForZoom(GraphPanel graphPanel, boolean isForBaseLine,
				TimeBasedCompareData timeBasedCompareData) {
			try {
				if (Start.debugLevel > 1)
					Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
							"isForBaseline = " + isForBaseLine);

				TestRunDataType testRunDataType = graphPanel.getPanelProperties().getTestRunDataTypeObj();

				String key = graphPanel.getTimeBasedKeyForZoomedPanel(testRunDataType, isForBaseLine);

				if (graphPanel.getPanelProperties().getZoomedGraphData().containsKey(key)) {
					if (Start.debugLevel > 1) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"Key is found for zoomed Graphs. key = " + key);
					}
					HashMap hmZoomedData = (HashMap) graphPanel.getPanelProperties().getZoomedGraphData().get(key);
					if (Start.debugLevel > 1) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"hmZoomedData = " + hmZoomedData);
					}

					TestRunDataType testRunDataType1 = graphPanel.getPanelProperties().getTestRunDataTypeObj();

					String tbTrdKey = testRunDataType1.getHMapKey();

					// In compare mode the map comes from the "BASE_ZOOM_" entry and the key
					// becomes run and measurement joined by "_". For example, run 1234 with
					// measurement m1 gives "1234_m1".
					if (timeBasedCompareData != null) {
						hmZoomedData = (HashMap) graphPanel.getPanelProperties().getZoomedGraphData()
								.get("BASE_ZOOM_" + testRunDataType1.getHMapKey());
						tbTrdKey = timeBasedCompareData.getTestRun() + "_" + timeBasedCompareData.getMeasurementName();
					}

					if (Start.debugLevel > 1) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"tbTrdKey = " + tbTrdKey);
					}

					// A missing map or key also ends in null, either directly or through the catch
					// below.
					TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData) hmZoomedData.get(tbTrdKey);
					if (Start.debugLevel > 0) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"Method End timeBasedTestRunData = " + timeBasedTestRunData + " for key = " + tbTrdKey);
					}
					if (Start.debugLevel > 2) {
						timeBasedTestRunData.logInfo();
					}
					return timeBasedTestRunData;
				} else {
					if (Start.debugLevel > 0) {
						Log.debugLogAlways(className, "getTimeBasedTestRunDataForZoom", "", "",
								"Key is not found for zoom For zoomed Graph. = " + key);
					}
					return null;
				}
			} catch (Exception e) {
				Log.stackTraceLog(className, "getTimeBasedTestRunDataForZoom", "", "", "Exception - ", e);
			}
			return null;
		}

	}// end of inner class MyTableModel implements LowerPaneUtils
}// end of class LowerPane
