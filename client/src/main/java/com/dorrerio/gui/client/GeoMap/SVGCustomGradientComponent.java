/*
 * Builds a colour legend for the geo map and maps values onto its colours. The range from 0 to a
 * given maximum is split into numDivision equal steps, with numDivision read from the dashboard
 * configuration. getGradientColorArray samples numDivision+1 colours from one of the two
 * SVGColorDataArray bands, and initializeLabelForColor fills interValArr with the step boundaries.
 * createScalePanel must run before getColorVarThresholdVal or updateScalePanel, because both read
 * interValArr, and updateScalePanel also relies on the component layout that createScalePanel
 * builds.
 */
package com.dorrerio.gui.client.GeoMap;

import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pac1.Bean.Log;

public class SVGCustomGradientComponent implements SVGColorDataArray {

    private static String className = "CustomGradientComponent";
    private int numDivision = 5;
    private boolean isColorBandRedToGreen = false;
    /**
     * Lower bound of each step: numDivision+1 entries starting at 0. It stays null until
     * initializeLabelForColor runs, and both the labels and the colour lookup read it.
     */
    private double[] interValArr = null;

    public SVGCustomGradientComponent(boolean isColorBandRedToGreen) {
        this.isColorBandRedToGreen = isColorBandRedToGreen;
        // Start.rightPane and its test run data must already exist when this object is built.
        this.numDivision = Start.rightPane.testRunData.dashboardConfig.getNumOfDivisionForScaleInGeoMap();
        if (Start.debugLevel > 0) {
            Log.debugLogAlways(className, "SVGCustomGradientComponent", "", "", "constructor called. isColorBandRedToGreen = " + isColorBandRedToGreen + ", numDivision = " + numDivision);
        }
    }

    private Color[] getGradientColorArray() {

        try {
            if (Start.debugLevel > 3) {
                Log.debugLogAlways(className, "getGradientColorArray", "", "", "method called.");
            }
            // One colour per boundary, so numDivision steps need numDivision+1 colours, and each
            // scale row blends two neighbouring colours.
            Color[] colors = new Color[numDivision + 1];

            // Stride through the band. Example: a 10-colour band with numDivision 5 gives stride
            // 2, which picks indices 0, 2, 4, 6 and 8, then index 9 for the last entry.
            byte pickGradientColor = (byte) (colorArrayGreenToRed.length / numDivision);
            int temp = 0;
            for (int i = 0; i < colors.length; i++) {
                if (isColorBandRedToGreen) {
                    colors[i] = colorArrayRedToGreen[temp];
                } else {
                    colors[i] = colorArrayGreenToRed[temp];
                }
                // the last entry always takes the final color of the band
                if (colors.length >= 2 && i == colors.length - 2) {
                    // Set one pass early so that the final pass reads the band's last index
                    // instead of continuing the stride.
                    temp = (colorArrayRedToGreen.length - 1);
                } else {
                    temp = temp + pickGradientColor;
                }
            }
            return colors;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getGradientColorArray", "", "", "Exception - ", ex);
        }
        return null;
    }

    public JPanel createScalePanel(double maxValForColor) {
        if (Start.debugLevel > 2) {
            Log.debugLogAlways(className, "createScalePanel", "", "", "method called. maxValForColor = " + maxValForColor);
        }
        JPanel scalePanel = new JPanel(new GridBagLayout());

        // A null array ends here with an empty panel, and interValArr is not rebuilt.
        Color[] colors = getGradientColorArray();
        if (colors == null) {
            Log.errorLog(className, "createScalePanel", "", "", "numDivision = " + numDivision + " not found in color map.");
            return scalePanel;
        }
        initializeLabelForColor(maxValForColor);

        int i = 0;

        GridBagConstraints gbcCircle = new GridBagConstraints();

        GridBagConstraints gbcdash = new GridBagConstraints();
        gbcdash.gridy = 0;
        gbcdash.gridx = 1;
        gbcdash.anchor = GridBagConstraints.NORTH;
        // The negative top inset pulls the dash and label up to line up with the colour button: -4
        // on the first row and -6 on later rows, reset inside the loop.
        gbcdash.insets = new Insets(-4, 0, 0, 0);

        GridBagConstraints gbclabel = new GridBagConstraints();
        gbclabel.gridy = 0;
        gbclabel.gridx = 2;
        gbclabel.insets = new Insets(-4, 0, 0, 0);
        gbclabel.anchor = GridBagConstraints.NORTH;

        // One row per step, since colors.length-1 equals numDivision. Each row adds exactly three
        // components in the order button, dash, label, and updateScalePanel finds the labels by
        // that order.
        for (i = 0; i < colors.length - 1; i++) {

            gbcCircle.gridx = 0;
            gbcCircle.gridy = i;
            gbcCircle.fill = GridBagConstraints.VERTICAL;
            // The button spans from this step's colour to the next one.
            SVGCustomButton button = new SVGCustomButton("", colors[i], colors[i + 1]);
            scalePanel.add(button, gbcCircle);

            gbcdash.gridy = i;
            Font dashFnt = new Font("", Font.BOLD, 8);
            JLabel dashLable = new JLabel("-");
            dashLable.setFont(dashFnt);
            scalePanel.add(dashLable, gbcdash);
            gbcdash.insets = new Insets(-6, 0, 0, 0);

            gbclabel.gridy = i;
            Font numFnt = new Font("Serif", Font.PLAIN, 10);
            String num = "";

            // Zero and values of 1 or more are cut to their integer part (20.5 shows as 20);
            // values between 0 and 1 keep their decimals, such as 0.25.
            if (interValArr[i] >= 1 || interValArr[i] == 0.0) {
                num = (int) interValArr[i] + "";
            } else {
                num = interValArr[i] + "";
            }

            JLabel nuu;
            // The last row is open-ended and shows its lower bound with a '>' prefix, for example
            // '>80' for a maximum of 100 and five steps.
            if (i == colors.length - 2) {
                nuu = new JLabel(">" + num);
            } else {

                nuu = new JLabel(num + "");
            }
            nuu.setFont(numFnt);
            scalePanel.add(nuu, gbclabel);
            gbclabel.insets = new Insets(-6, 0, 0, 0);
        }

        // A trailing empty label with weightx 1 takes the spare width. It is the one component
        // outside the three-per-row block, which is why updateScalePanel subtracts one.
        gbcCircle.weightx = 1;
        gbcCircle.gridx = i;
        scalePanel.add(new JLabel(""), gbcCircle);
        scalePanel.setBackground(Color.WHITE);
        return scalePanel;
    }

    private double[] initializeLabelForColor(double maxValForColor) {

        int divideFactor = 0;
        if (Start.debugLevel > 1) {
            Log.debugLogAlways(className, "initializeLabelForColor", "", "", "maxValForColor = " + maxValForColor + ", numDivision = " + numDivision);
        }

        // Rebuilt on every call, so a new maximum replaces all previous boundaries.
        interValArr = new double[numDivision + 1];
        interValArr[0] = 0;

        // Example: a maximum of 100 with 5 divisions gives an interval of 20 and boundaries 0, 20,
        // 40, 60, 80, 100.
        double interval = maxValForColor / numDivision;

        // smaller intervals keep more decimal places
        if (interval < 0.01) {
            divideFactor = 3;
        } else if (interval < 0.1) {
            divideFactor = 2;
        } else if (interval < 1) {
            divideFactor = 1;
        }

        // Each boundary is the previous rounded boundary plus the raw interval, rounded half-up to
        // divideFactor places. Example: a maximum of 0.25 with 5 divisions gives an interval of
        // 0.05, so 2 places: 0.05, 0.1, 0.15, 0.2, 0.25.
        for (int i = 1; i < interValArr.length; i++) {
            interValArr[i] = interValArr[i - 1] + interval;
            BigDecimal bd = new BigDecimal(interValArr[i]);
            bd = bd.setScale(divideFactor, BigDecimal.ROUND_HALF_UP);
            interValArr[i] = bd.doubleValue();
        }
        return interValArr;
    }

    /**
     * Rebuilds the colour array and scans for the first boundary above thresholdVal, returning the
     * colour of the step just below it. With boundaries 0, 20, ..., 100, a value of 35 first falls
     * below 40 at index 2 and gets colors[1]. Values at or above the top boundary fall through to
     * the band's end colour: green for red-to-green, red otherwise.
     */
    public Color getColorVarThresholdVal(double thresholdVal) {

        Color[] colors = getGradientColorArray();

        if (colors != null) {
            for (int i = 0; i < interValArr.length; i++) {
                if (thresholdVal < interValArr[i]) {
                    return colors[i - 1];
                }
            }
        }

        if (isColorBandRedToGreen) {
            return Color.GREEN;
        }

        return Color.RED;
    }

    public void updateScalePanel(JPanel scalePanel, double maxValForColor) {
        try {
            if (Start.debugLevel > 1) {
                Log.debugLogAlways(className, "updateScalePanel", "", "", "method called. maxValForColor = " + maxValForColor);
            }
            // Recomputes interValArr for the new maximum. The panel keeps its rows and colours;
            // only the label text changes.
            double[] newScale = initializeLabelForColor(maxValForColor);

            // each scale row holds three components: color button, dash and value label
            int componentCounts = scalePanel.getComponentCount();
            // Subtracting one drops the trailing filler label, so 5 rows make 16 components and
            // give 5.
            int numOfLabeIndex = (componentCounts - 1) / 3;
            for (int iLabel = 1; iLabel <= numOfLabeIndex; iLabel++) {
                String num = "";
                // Row k's label is the third of its three components, at index 3k-1: 2, 5, 8, and
                // so on.
                JLabel label = (JLabel) scalePanel.getComponent((iLabel * 3) - 1);
                if (newScale[iLabel - 1] >= 1 || newScale[iLabel - 1] == 0.0) {

                    num = (int) newScale[iLabel - 1] + "";

                } else {

                    num = newScale[iLabel - 1] + "";
                }

                // The last row gets the same '>' prefix as in createScalePanel.
                if (iLabel == numOfLabeIndex) {

                    num = ">" + num;
                }
                label.setText(num + "");
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "updateScalePanel", "", "", "Exception - ", ex);
        }
    }

    public int getNumDivision() {
        return numDivision;
    }

    /**
     * Affects later calls only. An existing scale panel keeps its rows, and interValArr keeps its
     * old length until initializeLabelForColor runs again.
     */
    public void setNumDivision(int numDivision) {
        this.numDivision = numDivision;
    }

    public boolean isColorBandRedToGreen() {
        return isColorBandRedToGreen;
    }

    /**
     * Chooses the band used by later colour arrays and by the fallback colour for values at or
     * above the top boundary.
     */
    public void setColorBandRedToGreen(boolean isColorBandRedToGreen) {
        this.isColorBandRedToGreen = isColorBandRedToGreen;
    }
}
