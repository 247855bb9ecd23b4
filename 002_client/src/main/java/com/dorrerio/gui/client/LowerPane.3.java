package com.dorrerio.gui.client;

import com.dorrerio.gui.client.Percentile.PercentileCompare;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.RadialGradientPaint;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.geom.Ellipse2D;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JTable;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.GroupedStackedBarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedAreaRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

/**
 * Lower panel of the graph view, holding the graph table and pushing colour changes made there to
 * the chart panels owned by rightPane.
 */
public class LowerPane extends JPanel implements ActionListener, MouseListener {

  private String className = "LowerPane";
  public Vector vecColor; //holds the color that contains line color used in Paint section
  public JTable table;
  private RightPane rightPane; // RightPane object to access graphPanel array
  /**
   * Used only when selectedRows is null; selectedRows takes precedence in the baseline tracking
   * path.
   */
  private int selectedRow = 0; 
  private int selectedRows[];

  /**
	 * Builds the group caption based on graph group id and vector name.
	 *
	 * 1 * (if groupId <= 10000) - returns group name
	 * 2 * (if groupId > 10000) - returns group name + " - " + vector name levels
	 */
  public String getGroupCaptionBasedOnGenerator(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    try {
      if (Start.debugLevel > 3) {
        Log.debugLogAlways(className, "getGroupCaptionBasedOnGenerator", "", "", "Method Called. graphUniqueKeyDTO = " + graphUniqueKeyDTO);
      }

      GraphNames grpNamesObj = Start.getGraphNamesObj();
      int grpNo = graphUniqueKeyDTO.getGroupId();

      String groupName = grpNamesObj.getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);  //temproary group name, replaced by a caption built from the vector name if group id > 10000
      // Group ids above 10000 get a caption built from the last Start.breadCrumbLevel levels of
      // the vector name, joined with ">". For levels A, B, C and a level count of 2 the caption
      // becomes "B>C", giving baseGroupName + " - B>C".
      if (grpNo > 10000) {

        String baseGroupName = grpNamesObj.getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
        String vectorName = graphUniqueKeyDTO.getVectorName();
        String[] str = rptUtilsBean.strToArrayData(vectorName, LeftPaneTreeView.delimeterUsed); //here vector name contains complete vector name, split it into its levels
        int s = str.length;
        int i = 0;
        String caption = "";
        while (i < Start.breadCrumbLevel) {
          // When the level count exceeds the number of vector levels, nothing is appended and the
          // group name from the first lookup is returned.
          if (Start.breadCrumbLevel <= str.length) {
            // Every level except the outermost one collected gets a leading ">". Levels are
            // prepended, so the deepest level ends up last.
            if (Start.breadCrumbLevel != 1 && i != Start.breadCrumbLevel - 1) {
              caption = ">" + str[s - 1] + caption;
            } else {
              caption = str[s - 1] + caption;
            }
            if (s == 0) {  //check for invalid vecName
              return groupName;
            }

            s--;
            // Rebuilt on every pass so that the last pass holds the full caption.
            groupName = baseGroupName + " - " + caption;
          }
          i++;
        }
      } else {

        groupName = grpNamesObj.getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
      }

      return groupName;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGroupCaptionBasedOnGenerator", "", "", "Exception - ", ex);
      return "";
    }
  }

  /**
   * Applies changed series colors to all graph panels.
   *
   * @param graphUniqueKeyDTO key of the graph whose color was changed
   */
  private void resetSeriesColorsOnAllGraphPanels(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    Log.debugLogAlways(className, "resetSeriesColorsOnAllGraphPanels", "", "", "Method Called. colorgraphUniqueKeyDTO==" + graphUniqueKeyDTO);
    // Panels are visited by slot, and empty slots are skipped. A colour change may touch several
    // panels, not only the one that holds the changed graph.
    for (int cnt = 0; cnt < rightPane.getGraphPanelNum(); cnt++) {
      if (rightPane.graphPanel[cnt] != null) {
        if (rightPane.graphPanel[cnt].getPanelProperties().isFlagBaselineTracking()) {
          // Baseline tracking panels that are category plots or pie plots are recoloured in place.
          // Any other baseline tracking panel rebuilds its series instead.
          if (((rightPane.graphPanel[cnt].getPanelProperties().isPercentile() || rightPane.graphPanel[cnt].getPanelProperties().isBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isStackedAreaChart() || rightPane.graphPanel[cnt].getPanelProperties().isStackedBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isSlabCount()) && rightPane.graphPanel[cnt].chart.getPlot().getPlotType().toString().equals("Category Plot")) || (rightPane.graphPanel[cnt].getPanelProperties().isPieChart() && rightPane.graphPanel[cnt].chart.getPlot().getPlotType().equals("Pie Plot"))) {

            CategoryItemRenderer renderer;
            // Selecting plot according to panel type. To apply changes of color on graphs.
            
            int numOfSlices = 0;
            PiePlot piePlot = null;
            CategoryPlot cPlot = null;
            int[] rowIndices;

            try {
              if (rightPane.graphPanel[cnt].getPanelProperties().isPercentile() || rightPane.graphPanel[cnt].getPanelProperties().isBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isStackedBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isStackedAreaChart() || rightPane.graphPanel[cnt].getPanelProperties().isSlabCount()) {
                cPlot = (CategoryPlot) rightPane.graphPanel[cnt].chart.getPlot();
                numOfSlices = cPlot.getDataset().getRowCount();
              } else if (rightPane.graphPanel[cnt].getPanelProperties().isPieChart()) {
                piePlot = (PiePlot) rightPane.graphPanel[cnt].chart.getPlot();
                numOfSlices = piePlot.getDataset().getItemCount();
              }
              
              // Pie plots have no category renderer
              renderer = cPlot != null ? cPlot.getRenderer() : null;
              String measureName = null;

              // A multi-row selection wins over the single selected row.
              if (selectedRows != null) {
                rowIndices = selectedRows;
              } else {
                rowIndices = new int[]{selectedRow};
              }

              for (int m = 0; m < rowIndices.length; m++) {
                measureName = "";
                // Column 2 text is reduced to the part after the last "-" and cut before any "(".
                // For example, "TR1-Hits(ms)" gives "Hits". The same reduction is applied to each
                // series key below so that the two can be compared.
                String[] valueAt = table.getValueAt(rowIndices[m], 2).toString().split("-");
                if (valueAt != null && valueAt.length > 1) {
                  measureName = valueAt[valueAt.length - 1];
                  if (measureName.contains("(")) {
                    measureName = measureName.substring(0, measureName.indexOf("("));
                  }
                }
                // Only the first series whose reduced name matches the row is recoloured, because
                // each branch breaks out of this loop.
                for (int i = 0; i < numOfSlices; i++) {
                    String sriesName = (cPlot != null ? cPlot.getDataset().getRowKey(i) : piePlot.getDataset().getKey(i)).toString();
                    String[] seiresValueAt = sriesName.split("-");
                    if (seiresValueAt != null && seiresValueAt.length > 1) {
                        sriesName = seiresValueAt[seiresValueAt.length - 1];
                        if (sriesName.contains("(")) {
                            sriesName = sriesName.substring(0, sriesName.indexOf("("));
                        }
                    }

                    if (Start.debugLevel > 1) {
                        Log.debugLogAlways(className, "resetSeriesColorsOnAllGraphPanels", "", "", "j = " + i + ", seriesTitle = " + sriesName + ", msrName = " + measureName);
                    }

                    if (measureName.trim().length() != 0) {
                        if (sriesName.trim().equals(measureName.trim())) {
                            // The compare info list is read with the series index, so its order
                            // must match the dataset row (or pie key) order.
                            TimeBasedCompareData timeBasedDataObj = (TimeBasedCompareData) rightPane.graphPanel[cnt].getPanelProperties().getCompareInfoObject().get(i);
                            Color newColor = timeBasedDataObj.getBaselineColor();

                            if (Start.debugLevel > 1) {
                                Log.debugLogAlways(className, "resetSeriesColorsOnAllGraphPanels", "", "", "for " + measureName + " newColor = " + newColor);
                            }
                            // Updating map of lower panel colors
                            String key = timeBasedDataObj.getMeasurementName() + "_" + rightPane.graphPanel[cnt].getPanelProperties().getPanelDataType() + "_" + timeBasedDataObj.getTestRun();
                            PercentileCompare.lowerPanelColors.put(key, newColor);

                            // Setting new color for series
                            if (rightPane.graphPanel[cnt].getPanelProperties().isPercentile()) {
                                ((BarRenderer) renderer).setSeriesPaint(i, newColor);
                                break;
                            } else if (rightPane.graphPanel[cnt].getPanelProperties().isBarChart() || rightPane.graphPanel[cnt].getPanelProperties().isSlabCount()) {
                                ((BarRenderer) renderer).setSeriesPaint(i, newColor);
                                break;
                            } else if (rightPane.graphPanel[cnt].getPanelProperties().isStackedAreaChart()) {
                                ((StackedAreaRenderer) renderer).setSeriesPaint(i, newColor);
                                break;
                            } else if (rightPane.graphPanel[cnt].getPanelProperties().isStackedBarChart()) {
                                ((StackedBarRenderer) renderer).setSeriesPaint(i, newColor);
                                break;
                            }
                        }
                    } else {
                        // No measurement name: the tracked test run gets its line color
                        Color newColor = Start.currentTRLineColor;
                        if (Start.debugLevel > 1) {
                            Log.debugLogAlways(className, "resetSeriesColorsOnAllGraphPanels", "", "", "for tracked test run Start.currentTRLineColor = " + Start.currentTRLineColor);
                        }

                        PercentileCompare.lowerPanelColors.put("CONTROLLER", newColor);
                        if (rightPane.graphPanel[cnt].getPanelProperties().isPieChart()) {
                            piePlot.setSectionPaint(0, newColor);
                        } else {
                            ((BarRenderer) renderer).setSeriesPaint(0, newColor);
                        }
                        break;
                    }
                }
              }
            } catch (Exception ex) {
              Log.stackTraceLog(className, "resetSeriesColorsOnAllGraphPanels", "", "", "Exception - ", ex);
            }
          } else {
            rightPane.graphPanel[cnt].removeAndAddSeriesForBaseline();
          }
        } else {

          int dualGraphType = rightPane.graphPanel[cnt].getPanelProperties().getDualGraphType();
          GraphPanel graphPanel_ = rightPane.graphPanel[cnt];
          PanelGraphProperties panelGraphProperties[] = graphPanel_.getPanelGraphProperties();
          PanelProperties panelProperties = graphPanel_.getPanelProperties();
          // Checking if graph panel is of two Y-axis then handling it differently
          if (dualGraphType == 3) {
            rightPane.graphPanel[cnt].setDualGraphProperties();

          } else if (dualGraphType == 4) {
            // Skip panels that do not contain the changed graph
            boolean rowselected = false;
            // A panel that does not contain the changed graph is left untouched.
            for (int s = 0; s < panelGraphProperties.length; s++) {
              if (panelGraphProperties[s] != null && panelGraphProperties[s].getGraphUniqueKeyDTO() != null && panelGraphProperties[s].getGraphUniqueKeyDTO().equals(graphUniqueKeyDTO)) {
                rowselected = true;
              }
            }
            if (!rowselected) {
              continue;
            }

            if (!(selectedRows == null || selectedRows.length == 0)) {

              for (int m = 0; m < selectedRows.length; m++) {
                // The selected row index is used directly as the index into panelGraphProperties
                // and vecColor. Only rows 0 and 1 have an effect: row 0 is the bar on range axis
                // 0, and row 1 is the line on range axis 1.
                int k = selectedRows[m];
                Color cColor = null;
                PanelGraphProperties newPanelGraphProperties = panelGraphProperties[k];

                GraphUniqueKeyDTO grpUniKeyDTO = newPanelGraphProperties.getGraphUniqueKeyDTO();
                String graphName = rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(grpUniKeyDTO, true);

                if (Start.isColorChange.containsKey(grpUniKeyDTO)) {
                  cColor = (Color) Start.isColorChange.get(grpUniKeyDTO);
                  Color cColor1 = newPanelGraphProperties.getColor() != null ? newPanelGraphProperties.getColor() : null;

                } else {
                  cColor = NSColor.lineColor(rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(grpUniKeyDTO));
                }

                if (k == 0) {
                  // A fresh renderer replaces the old one, so the paint, painter and shadow
                  // settings must all be set here again.
                  BarRenderer renderer = new BarRenderer();
                  Color cc;
                  if (newPanelGraphProperties.getColor() == null) {
                    cc = NSColor.lineColor(rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(grpUniKeyDTO));
                  } else {
                    cc = newPanelGraphProperties.getColor();
                  }

                  renderer.setSeriesPaint(0, cc);

                  renderer.setBarPainter(new StandardBarPainter());
                  renderer.setShadowVisible(false);
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().mapDatasetToRangeAxis(1, 1); // Dual Axis
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().getRangeAxis(0).setLabelPaint(cc);
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().setRenderer(0, renderer);
                  // Remove and then add at the same index replaces the colour while keeping the
                  // positions of the other entries.
                  vecColor.remove(k);
                  vecColor.add(k, cc);
                  rightPane.graphPanel[cnt].getPanelProperties().setFlagToCheckChangeColorForBar(true);
                } else if (k == 1) {
                  // The line renderer must sit at renderer index 1 and be mapped to range axis 1
                  // to stay on the second Y axis.
                  LineAndShapeRenderer renderer = new LineAndShapeRenderer();
                  renderer.setSeriesStroke(0, new BasicStroke(1.0f));
                  renderer.setSeriesShape(0, new Ellipse2D.Double(-2, -2, 4, 4));
                  renderer.setSeriesShapesVisible(0, Start.makeSeriesShapeVisible);
                  Color cc;
                  if (newPanelGraphProperties.getColor() == null) {
                    cc = NSColor.lineColor(rightPane.getGraphNames().getIndexOfGraphUniqueKeyDTO(grpUniKeyDTO));
                  } else {
                    cc = newPanelGraphProperties.getColor();
                  }
                  renderer.setSeriesPaint(0, cc);
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().getRangeAxis(1).setLabelPaint(cc); // Dual Axis
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().mapDatasetToRangeAxis(1, 1);
                  renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
                  rightPane.graphPanel[cnt].chart.getCategoryPlot().setRenderer(1, renderer);

                  vecColor.remove(k);
                  vecColor.add(k, cc);
                  rightPane.graphPanel[cnt].getPanelProperties().setFlagToCheckChangeColorForLine(true);
                }

              }
            }
          } else {
            // Series index shared by derived and non-derived series
            int count = 0;
            // When every row is selected, all panels are recoloured. Otherwise, only panels
            // containing the changed graph are recoloured.
            if (selectedRows.length != panelGraphProperties.length) {
              boolean rowselected = false;
              for (int s = 0; s < panelGraphProperties.length; s++) {
                if (panelGraphProperties[s] != null && panelGraphProperties[s].getGraphUniqueKeyDTO() != null && panelGraphProperties[s].getGraphUniqueKeyDTO().equals(graphUniqueKeyDTO)) {
                  rowselected = true;
                }
              }
              if (!rowselected) {
                continue;
              }
            }

            for (int s = 0; s < panelGraphProperties.length; s++) {
              // Only entries whose isSeriesVisible() returns false are processed.
              if (!panelGraphProperties[s].isSeriesVisible()) {
                PanelGraphProperties ppdp = panelGraphProperties[s];

                GraphUniqueKeyDTO grpUniKeyDTO = ppdp.getGraphUniqueKeyDTO();

                // Getting color for derived graph series
                Color color = null;

                // For derived graphs, the colour currently on the chart is read back and stored,
                // but only when the entry has no colour of its own.
                if (ppdp.isDerived()) {
                  count++;

                  if (rightPane.graphPanel[cnt].chart.getPlot() instanceof PiePlot) {
                    PiePlot thisPiePlot;
                    thisPiePlot = (PiePlot) rightPane.graphPanel[cnt].chart.getPlot();

                    // Radial gradient sections report their first gradient colour.
                    if (thisPiePlot.getSectionPaint(s) instanceof RadialGradientPaint) {
                      color = ((RadialGradientPaint) thisPiePlot.getSectionPaint(s)).getColors()[0];
                    } else {
                      color = (Color) thisPiePlot.getSectionPaint(s);
                    }

                    if (color == null) {
                      color = NSColor.lineColor(ppdp.getDerivedGraphProperties().getDerivedGraphColorIndex());
                    }
                  } // category plot
                  else if (rightPane.graphPanel[cnt].chart.getPlot() instanceof CategoryPlot) {
                    CategoryPlot categoryPlot;

                    categoryPlot = (CategoryPlot) rightPane.graphPanel[cnt].chart.getPlot();
                    color = (Color) categoryPlot.getRenderer().getSeriesPaint(s);
                    if (color == null) {
                      color = NSColor.lineColor(ppdp.getDerivedGraphProperties().getDerivedGraphColorIndex());
                    }

                  } // xy plot 
                  else if (rightPane.graphPanel[cnt].chart.getPlot() instanceof XYPlot) {
                    // Panel types 6 and 7 and percentile panels keep all series on one renderer.
                    // Other XY panels have one renderer per series, each drawing its own series 0.
                    if (panelProperties.getPanelType() == 6 || panelProperties.isPercentile() || panelProperties.getPanelType() == 7) {
                      color = (Color) rightPane.graphPanel[cnt].getXYPlot().getRenderer().getSeriesPaint(s);
                    } else {

                      XYItemRenderer renderer1 = rightPane.graphPanel[cnt].getXYPlot().getRenderer(s);
                      if (renderer1 == null) {
                        // A missing per-series renderer skips this entry. count has already been
                        // advanced for it.
                        continue;
                      }
                      color = (Color) rightPane.graphPanel[cnt].getXYPlot().getRenderer(s).getSeriesPaint(0);
                    }

                    if (color == null) {
                      color = NSColor.lineColor(ppdp.getDerivedGraphProperties().getDerivedGraphColorIndex());
                    }
                  } else {
                    // For plots of any other kind, the colour index is the derived graph number
                    // offset by 250001.
                    color = NSColor.lineColor(ppdp.getDerivedGraphProperties().getDerivedGraphNumber() - 250001);
                  }

                  if (ppdp.getColor() == null) {
                    ppdp.setColor(color);
                  }

                } else {  //is not derived
                  if (!panelProperties.isFlagBaselineTracking()) {
                    XYItemRenderer renderer = rightPane.graphPanel[cnt].xyplot.getRenderer(s);

                    // The time series line colour is taken as the colour of the entry when it has
                    // none.
                    color = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(grpUniKeyDTO, ppdp.getGraphTimeSeriesKey(panelProperties), ppdp.getColor()).getLineColor();
                    if (ppdp.getColor() == null) {
                      ppdp.setColor(color);
                    }
                    if (panelProperties.isPercentile()) {
                      color = ppdp.getColor() != null ? ppdp.getColor() : color;

                      renderer = rightPane.graphPanel[cnt].xyplot.getRenderer();
                      if (renderer != null) {
                        // Percentile panels prefer the colour already stored on the entry.
                        renderer.setSeriesPaint(count++, color);
                      }
                    } else if (panelProperties.isBarChart() || panelProperties.isSlabCount()) {
                      BarRenderer renderer1 = (BarRenderer) rightPane.graphPanel[cnt].chart.getCategoryPlot().getRenderer();
                      renderer1.setSeriesPaint(count++, color);
                    } else if (panelProperties.isStackedAreaChart()) {
                      StackedAreaRenderer renderer1 = (StackedAreaRenderer) rightPane.graphPanel[cnt].chart.getCategoryPlot().getRenderer();
                      renderer1.setSeriesPaint(count++, color);
                    } else if (panelProperties.isStackedBarChart()) {
                      StackedBarRenderer renderer1 = (StackedBarRenderer) rightPane.graphPanel[cnt].chart.getCategoryPlot().getRenderer();
                      renderer1.setSeriesPaint(count++, color);
                    } else if (panelProperties.isPieChart()) {
                      PiePlot thisPiePlot = (PiePlot) rightPane.graphPanel[cnt].chart.getPlot();
                      thisPiePlot.setSectionPaint(count++, color);
                    } else if (panelProperties.getPanelType() == 6) {
                      rightPane.graphPanel[cnt].xyplot.getRenderer(s).setSeriesPaint(count++, color);
                    } else if (panelProperties.getPanelType() == 5) {
                      // Panel type 5 swaps renderers by position. Entry 0 becomes a line renderer
                      // at index 1, and entry 1 becomes a grouped stacked bar renderer at index 0.
                      color = ppdp.getColor() != null ? ppdp.getColor() : color;
                      if (s == 0) {
                        LineAndShapeRenderer renderer1 = new LineAndShapeRenderer();
                        renderer1.setSeriesPaint(0, color);
                        rightPane.graphPanel[cnt].chart.getCategoryPlot().setRenderer(1, renderer1);
                      } else if (s == 1) {
                        GroupedStackedBarRenderer renderer1 = new GroupedStackedBarRenderer();
                        renderer1.setSeriesPaint(0, color);
                        rightPane.graphPanel[cnt].chart.getCategoryPlot().setRenderer(renderer1);
                      }
                    } else {
                      // The default XY case has one renderer per series, so the colour goes to
                      // series 0 of renderer s.
                      XYItemRenderer renderer1 = rightPane.graphPanel[cnt].xyplot.getRenderer(s);
                      if (renderer1 != null) {
                        renderer1.setSeriesPaint(0, color);
                      }
                    }
                  }
                }
              }
            }
          }

          // The chart is set again so the panel picks up the renderer changes.
          rightPane.graphPanel[cnt].setChart(rightPane.graphPanel[cnt].chart);
          // Series are re-added only when the panel has no derived series.
          if (!rightPane.graphPanel[cnt].isDerivedPresentAtPanel()) {
            // To refresh graph image on GUI
            rightPane.graphPanel[cnt].removeAndAddSeries();
          } 
          
          rightPane.repaintLowerAndRightPanels();

        } // else of baseline tracking
      }//null
    }//for
  }
}
