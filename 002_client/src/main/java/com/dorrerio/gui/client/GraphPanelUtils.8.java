package com.dorrerio.gui.client;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;

/**
 * Static helpers that convert derived graphs back to time series, validate group names,
 * filter group IDs, and enable or disable graph panel menu items.
 */
public class GraphPanelUtils {

  private static String className = "GraphPanelUtils"; //will be used in Log

  /**
   * Clears the percentile and slab-count flags and sets panel type 0 before regenerating, so the
   * regenerated panel is drawn as a time series.
   */
  public static void convertPercentileDerivedToTimeSeries(GraphPanel grpanel) {
       if (Start.debugLevel > 0)
             Log.debugLogAlways(className, "", "", "", "convertPercentileDerivedToTimeSeries method called.");

        try {
            PanelGraphProperties[] graphProperties = grpanel.getPanelGraphProperties();
            PanelProperties gprop = grpanel.getPanelProperties();
            gprop.setPercentile(false);
            gprop.setSlabCount(false);
            gprop.setPanelType((byte) 0);
            DerivedGraph oDerivedGraph = new DerivedGraph();
            // Only the first graph's derived properties are used. An empty array throws here; the
            // exception is printed and the method returns with the panel flags already changed.
            oDerivedGraph.genDerivedGraph(graphProperties[0].getDerivedGraphProperties(), gprop.getCurGraphPanelIndex(), true, false);
            grpanel.setPanelGraphProperties(graphProperties);
            grpanel.setPanelProperties(gprop);
            grpanel.removeAndAddSeries();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "", "", "", "convertPercentileDerivedToTimeSeries method ends.");
    }

    /**
     * Same as the percentile conversion, but also clears the bar, stacked area, stacked bar and
     * pie chart flags before regenerating as a time series.
     */
    public static void convertCategoryDerivedGraphToTimeSeries(GraphPanel grpanel) {
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "", "", "", "convertCategoryDerivedGraphToTimeSeries method called.");

        try {
            PanelGraphProperties[] graphProperties = grpanel.getPanelGraphProperties();
            PanelProperties gprop = grpanel.getPanelProperties();
            gprop.setBarChart(false);
            gprop.setStackedAreaChart(false);
            gprop.setStackedBarChart(false);
            gprop.setPieChart(false);
            gprop.setPercentile(false);
            gprop.setSlabCount(false);
            gprop.setPanelType((byte) 0);
            DerivedGraph oDerivedGraph = new DerivedGraph();
            oDerivedGraph.genDerivedGraph(graphProperties[0].getDerivedGraphProperties(), gprop.getCurGraphPanelIndex(), true, false);
            grpanel.setPanelGraphProperties(graphProperties);
            grpanel.setPanelProperties(gprop);
            grpanel.removeAndAddSeries();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "", "", "", "convertCategoryDerivedGraphToTimeSeries method ends.");
    }

    /**
     * Checks run in order: empty, duplicate, pattern, length, and the first failure shows its
     * message and returns false. A null name throws at the empty check and, like any exception
     * here, yields false.
     */
    public static boolean valGroupName(String groupName) {
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "valGroupName", "", "", "Method called, Group Name = " + groupName);
        try {
            if (groupName.equals("")) {
                JOptionPane.showMessageDialog(null, "Please enter group name.", "Validate  Group Name", JOptionPane.INFORMATION_MESSAGE);
                return false;
            } else if (Start.leftPane.checkDuplicateName(groupName)) {
                JOptionPane.showMessageDialog(null, "Group name already exists.", "Validate  Group Name", JOptionPane.INFORMATION_MESSAGE);
                return false;
            } else {
                // The name must start with an ASCII letter, followed by letters, digits,
                // underscore, space, parentheses or slash. "Load (A)/B" passes; "1abc" and "a-b"
                // fail.
                Pattern patterngroupName = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_ ()/]*$");
                Matcher matchergroupName = patterngroupName.matcher(groupName);
                if (!matchergroupName.matches()) {
                    JOptionPane.showMessageDialog(null, "Please enter valid group name.\r\nGroup name must start with alpha, max length is 64.\nAllowed characters are alpha, numeric, space and special characters _()/",
                            "Validate Group Name", JOptionPane.INFORMATION_MESSAGE);
                    return false;
                } else if (groupName.length() > 64) {
                    JOptionPane.showMessageDialog(null, "Group name can't be greater than 64 characters.",
                            "Validate Group Name", JOptionPane.INFORMATION_MESSAGE);
                    return false;
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "valGroupName", "", "", "Exception - ", e);
            return false;
        }
        return true;
    }

    /**
     * Keeps group IDs in their original order, dropping any whose name is null or exactly "Test
     * Metrics". An empty ID array gives an empty result.
     */
    public static int[] filterGroupIDWithoutTestMetrics(GraphNames graphNames) {

        ArrayList<Integer> validIDs = new ArrayList<Integer>();
        int[] groupID = graphNames.getGroupIdArray();
        for (int i = 0; i < groupID.length; i++) {

            String groupName = graphNames.getMetricsNameByGroupId(groupID[i]);
            if (groupName != null && !groupName.equals("Test Metrics")) {
                validIDs.add(groupID[i]);
            }
        }
        // Copies the kept IDs into a primitive array of exactly the kept count.
        int m[] = new int[validIDs.size()];
        for (int i = 0; i < m.length; i++) {
            m[i] = ((Integer) validIDs.get(i)).intValue();
        }

        return m;

    }

    private static void enableDisableForDerivedCategoryChart(GraphPanel grpanel) {
        try {
            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "enableDisableForDerivedCategoryChart", "", "", "Method Called.");
            }
            // Add-to-min/max is disabled when every graph on the panel is derived. Change-graph
            // and change-to-time-series are always enabled when present.
            if (grpanel != null && grpanel.graphPanelMenu != null) {
                if (grpanel.isAllGraphDerived()) {
                    if (grpanel.graphPanelMenu.addGraphToMinMax != null) {
                        grpanel.graphPanelMenu.addGraphToMinMax.setEnabled(false);
                    }
                } else {
                    if (grpanel.graphPanelMenu.addGraphToMinMax != null) {
                        grpanel.graphPanelMenu.addGraphToMinMax.setEnabled(true);
                        grpanel.graphPanelMenu.addGraphToMinMax.repaint();
                    }
                }
                if (grpanel.graphPanelMenu.changeGraph != null) {
                    grpanel.graphPanelMenu.changeGraph.setEnabled(true);
                }
                if (grpanel.graphPanelMenu.rdoChangeGraphToTimeseries != null) {
                    grpanel.graphPanelMenu.rdoChangeGraphToTimeseries.setEnabled(true);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "enableDisableForDerivedCategoryChart", "", "", "Exception - ", e);
        }
    }

    private static void enableDisableForScale(GraphPanel grpanel) {
        try {
            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "enableDisableForScale", "", "", "Method Called.");
            }
            // The scale menu is enabled only when the panel holds more than one graph. With one
            // graph or none, it and the per-graph adjust menu are disabled.
            if ((grpanel.getPanelGraphProperties()).length > 1) {
                if (grpanel.graphPanelMenu.ScaleMenu != null) {
                    grpanel.graphPanelMenu.ScaleMenu.setEnabled(true);
                }

                // Same scaling and auto scaling are always set opposite each other. Per-graph
                // scale adjustment is enabled only under auto scaling.
                if (!grpanel.isSameScale) {
                    grpanel.graphPanelMenu.sameScalingMenuItem.setSelected(false);
                    grpanel.graphPanelMenu.autoScalingMenuItem.setSelected(true);
                    grpanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(true);
                } else {
                    grpanel.graphPanelMenu.sameScalingMenuItem.setSelected(true);
                    grpanel.graphPanelMenu.autoScalingMenuItem.setSelected(false);
                    grpanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
                }

            } else {
                if (grpanel.graphPanelMenu.ScaleMenu != null) {
                    grpanel.graphPanelMenu.ScaleMenu.setEnabled(false);
                }

                if (grpanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu != null) {
                    grpanel.graphPanelMenu.AdjustScalePerSelectedGraphMenu.setEnabled(false);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "enableDisableForScale", "", "", "Exception - ", e);
        }
    }

    public static void setAvgOrLastPropsForDialMeter(ActionEvent eve, GraphPanel grpanel) {
        try {
            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "setAvgOrLastPropsForDialMeter", "", "", "Method Called.");
            }
            // Acts only when exactly one of meter or dial is set; with both or neither nothing
            // changes. Any event source other than the matching last-value item selects average.
            if (grpanel.getPanelProperties().isMeter() && !grpanel.getPanelProperties().isDial()) {
                if (eve.getSource() == grpanel.graphPanelMenu.lastValueToDialChart) {
                    // By-last and by-avg are always set as opposites.
                    grpanel.getPanelProperties().setDialMeterByLast(true);
                    grpanel.getPanelProperties().setDialMeterByAvg(false);
                } else {
                    grpanel.getPanelProperties().setDialMeterByAvg(true);
                    grpanel.getPanelProperties().setDialMeterByLast(false);
                }
            } else if (grpanel.getPanelProperties().isDial() && !grpanel.getPanelProperties().isMeter()) {
                if (eve.getSource() == grpanel.graphPanelMenu.lastValueToDialGraphChart) {
                    grpanel.getPanelProperties().setDialMeterByLast(true);
                    grpanel.getPanelProperties().setDialMeterByAvg(false);
                } else {
                    grpanel.getPanelProperties().setDialMeterByAvg(true);
                    grpanel.getPanelProperties().setDialMeterByLast(false);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "setAvgOrLastPropsForDialMeter", "", "", "Exception - ", e);
        }
    }

    public static boolean isAnyTypeOfBarChartOnThePanel(GraphPanel gp) {
        boolean status = false;
        try {
            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "isAnyTypeOfBarChartOnThePanel", "", "", "Method Called.");
            }
            PanelProperties gprop = gp.getPanelProperties();
            // True only for panel types 10 and 28 to 31. Any exception is logged and gives false.
            if (gprop.getPanelType() == 10 || gprop.getPanelType() == 28
                    || gprop.getPanelType() == 31 || gprop.getPanelType() == 30
                    || gprop.getPanelType() == 29) {
                status = true;
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "isAnyTypeOfBarChartOnThePanel", "", "", "Exception =", e);
        }
        return status;
    }

    public static void enableDisableMenuForUpdateCategeory(GraphPanel gp) {
        // Show and hide min/max are always enabled opposite each other, following the panel's
        // current min/max state.
        if (gp.getPanelProperties().isMinMaxShow()) {
            if (gp.graphPanelMenu.showMinMax != null) {
                gp.graphPanelMenu.showMinMax.setEnabled(false);
            }
            if (gp.graphPanelMenu.hideMinMax != null) {
                gp.graphPanelMenu.hideMinMax.setEnabled(true);
            }
        } else {
            if (gp.graphPanelMenu.showMinMax != null) {
                gp.graphPanelMenu.showMinMax.setEnabled(true);
            }
            if (gp.graphPanelMenu.hideMinMax != null) {
                gp.graphPanelMenu.hideMinMax.setEnabled(false);
            }
        }
    }

    public static boolean isAnyPieChartAvalOnPanel(GraphPanel gp) {
        boolean isAnyPieChart = false;
        try {
            // A null panel or null properties gives false. Otherwise true only for panel types 13,
            // 14 and 22 to 27.
            if (gp != null && gp.getPanelProperties() != null) {
                PanelProperties panelprop = gp.getPanelProperties();
                if (panelprop.getPanelType() == 14
                        || panelprop.getPanelType() == 13
                        || panelprop.getPanelType() == 23
                        || panelprop.getPanelType() == 27
                        || panelprop.getPanelType() == 22
                        || panelprop.getPanelType() == 25
                        || panelprop.getPanelType() == 24
                        || panelprop.getPanelType() == 26) {
                    isAnyPieChart = true;
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "isAnyPieChartAvalOnPanel", "", "", "Exception = ", e);
        }
        return isAnyPieChart;
    }
}
