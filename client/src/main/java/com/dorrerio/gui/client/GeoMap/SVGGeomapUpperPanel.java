/*
 * Builds the white navigation strip for the SVG geo map: a column of small icon buttons for zoom
 * in and out, scrolling up, left, right and down, resetting the zoom, and returning to the world
 * map. The world-map button calls back into SVGApplication.loadWorldmap; every other button is
 * wired to an action from the JSVGCanvas action map, so this class holds no view state of its own.
 * createUpperPanelForGeoMap stacks the zoom, arrow and reset subpanels in one GridBag column.
 * createControlButton gives each button the same flat 20 by 20 look and hover icon swap.
 */
package com.dorrerio.gui.client.GeoMap;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.batik.swing.JSVGCanvas;

public class SVGGeomapUpperPanel {

    /**
     * The canvas whose zoom, scroll and reset actions the buttons trigger. It must be non-null
     * before any panel is built, since each panel builder looks up actions on it.
     */
    private JSVGCanvas svgCanvas;
    private SVGApplication sVGApplication;
    private int panelNum = -1;

    public SVGGeomapUpperPanel(int panelNum, JSVGCanvas svgCanvas, SVGApplication sVGApplication) {
        this.panelNum = panelNum;
        this.svgCanvas = svgCanvas;
        this.sVGApplication = sVGApplication;
    }

    /**
     * Leaves svgCanvas and sVGApplication null, so the panel builders need the three-argument
     * constructor.
     */
    public SVGGeomapUpperPanel() {
    }

    public JPanel createUpperPanelForGeoMap() {

        JPanel upperPanel = new JPanel(new GridBagLayout());
        upperPanel.setBackground(Color.WHITE);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        // The EAST anchor right-aligns the zoom pair. Rows 1 and 2 reuse this same constraint
        // object, so they keep the same anchor.
        gbc.anchor = GridBagConstraints.EAST;
        upperPanel.add(createZoomButtonpanel(), gbc);

        gbc.gridy = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        upperPanel.add(createControlButtonPanel(), gbc);

        gbc.gridy = 2;
        gbc.insets = new Insets(0, 0, 0, 0);
        upperPanel.add(resetMapPanel(), gbc);

        return upperPanel;
    }

    private Component resetMapPanel() {
        JPanel resetMapPanel = new JPanel(new GridBagLayout());
        resetMapPanel.setBackground(Color.WHITE);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

        JButton resetButton = createControlButton(getImageIcon("next_geo.png"), getImageIcon("next_geo.png"), "Reset Zoom", Color.PINK, null);
        // Reset Zoom reuses the canvas's own reset-transform action instead of tracking zoom here.
        resetButton.addActionListener(((JSVGCanvas.ResetTransformAction) svgCanvas.getActionMap().get("ResetTransform")));
        resetMapPanel.add(resetButton, gridBagConstraints);

        gridBagConstraints.gridy = 1;
        JButton resetMapButton = createControlButton(getImageIcon("map.png"), getImageIcon("map.png"), "World Map", Color.PINK, null);
        resetMapButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The map name is passed through to SVGApplication unchanged.
                sVGApplication.loadWorldmap("World_map");
            }
        });
        resetMapPanel.add(resetMapButton, gridBagConstraints);

        return resetMapPanel;
    }

    private JPanel createZoomButtonpanel() {
        JPanel zoomPanel = new JPanel(new GridBagLayout());
        zoomPanel.setBackground(Color.WHITE);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        JButton zoomButton = createControlButton(getImageIcon("plus1.png"), getImageIcon("plus1.png"), "Zoom In", Color.PINK, null);
        zoomButton.setBackground(Color.WHITE);
        zoomButton.addActionListener((JSVGCanvas.ZoomInAction) svgCanvas.getActionMap().get("ZoomIn"));
        zoomPanel.add(zoomButton, gbc);

        JButton zoomButton1 = createControlButton(getImageIcon("minus1.png"), getImageIcon("minus1.png"), "Zoom Out", Color.PINK, null);
        zoomButton1.setBackground(Color.WHITE);
        zoomButton1.addActionListener((JSVGCanvas.ZoomOutAction) svgCanvas.getActionMap().get("ZoomOut"));

        // A small negative top inset places the zoom-out button tight under the zoom-in button.
        gbc.insets = new Insets(-3, 0, 0, 0);
        gbc.gridy = 1;
        zoomPanel.add(zoomButton1, gbc);

        return zoomPanel;
    }

    public JPanel createControlButtonPanel() {
        JPanel controlButtonPanel = new JPanel(new GridBagLayout());
        controlButtonPanel.setBackground(Color.WHITE);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // fill BOTH on the shared constraint lets each arrow button fill its cell in the single
        // column.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);

        JButton upMoveButton = createControlButton(getImageIcon("arrow_up_2.png"), getImageIcon("arrow_up_2.png"), "Move Up", Color.LIGHT_GRAY, "Up");
        upMoveButton.setBackground(Color.WHITE);
        // Each arrow button forwards to the matching canvas scroll action, so the scroll step is
        // whatever the canvas defines.
        upMoveButton.addActionListener((JSVGCanvas.ScrollUpAction) svgCanvas.getActionMap().get("ScrollUp"));
        gbc.gridy = 0;
        controlButtonPanel.add(upMoveButton, gbc);

        JButton leftMoveButton = createControlButton(getImageIcon("arrow_left_2.png"), getImageIcon("arrow_left_2.png"), "Move Left", Color.DARK_GRAY, "Left");
        leftMoveButton.setBackground(Color.WHITE);
        leftMoveButton.addActionListener((JSVGCanvas.ScrollLeftAction) svgCanvas.getActionMap().get("ScrollLeft"));
        gbc.gridy = 1;
        controlButtonPanel.add(leftMoveButton, gbc);

        JButton rightMoveButton = createControlButton(getImageIcon("arrow_right_2.png"), getImageIcon("arrow_right_2.png"), "Move Right", Color.DARK_GRAY, "Right");
        rightMoveButton.setBackground(Color.WHITE);
        rightMoveButton.addActionListener((JSVGCanvas.ScrollRightAction) svgCanvas.getActionMap().get("ScrollRight"));
        gbc.gridy = 2;
        controlButtonPanel.add(rightMoveButton, gbc);

        JButton downMoveButton = createControlButton(getImageIcon("arrow_down_2.png"), getImageIcon("arrow_down_2.png"), "Move Down", Color.DARK_GRAY, "Down");
        downMoveButton.setBackground(Color.WHITE);
        downMoveButton.addActionListener((JSVGCanvas.ScrollDownAction) svgCanvas.getActionMap().get("ScrollDown"));
        gbc.gridy = 3;
        controlButtonPanel.add(downMoveButton, gbc);

        return controlButtonPanel;
    }

    private ImageIcon getImageIcon(String imageFile) {
        // Icons are loaded from the client jar by file name.
        return ClientUtils.getImgIconFromJar(imageFile);
    }

    /**
     * Builds a flat icon-only button with an empty border, no painted content area or border, and
     * a 20 by 20 preferred size. Its listener shows mouseEnterIcon while the pointer enters and
     * after a release, and shows imgIcon on press and when the pointer leaves.
     */
    private static JButton createControlButton(final ImageIcon imgIcon, final ImageIcon mouseEnterIcon, String toolTip, Color bgColor, String mnemonic) {
        final JButton tempButton = new JButton();
        tempButton.setIcon(imgIcon);
        tempButton.setBackground(Color.WHITE);
        tempButton.setBorder(BorderFactory.createEmptyBorder());
        tempButton.setContentAreaFilled(false);
        tempButton.setBorderPainted(false);
        tempButton.setPreferredSize(new Dimension(20, 20));
        tempButton.setOpaque(true);
        tempButton.addMouseListener(new MouseListener() {

            public void mouseClicked(MouseEvent e) {

            }

            public void mouseReleased(MouseEvent e) {
                tempButton.setIcon(mouseEnterIcon);
            }

            public void mousePressed(MouseEvent e) {
                tempButton.setIcon(imgIcon);
            }

            public void mouseExited(MouseEvent e) {
                tempButton.setIcon(imgIcon);
            }

            public void mouseEntered(MouseEvent e) {
                tempButton.setIcon(mouseEnterIcon);
            }
            });
        tempButton.setToolTipText(toolTip);
        return tempButton;
    }

    public static void main(String[] args) {
    }
}
