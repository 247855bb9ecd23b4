package com.dorrerio.gui.client.GraphPanelMenus;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenu;

import org.junit.After;
import org.junit.Test;

import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.RightPane;
import com.dorrerio.gui.client.Start;

import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;

/**
 * The ViewBy (resolution) menu of a graph panel showing the shipped test run TR1234 (5 minutes,
 * 10 second interval), in the dashboard's default ViewBy mode.
 */
public class ResolutionMenuTest
{
  private RightPane oldRightPane = Start.rightPane;
  private String oldTestViewMode = Start.testViewMode;

  @After
  public void restore()
  {
    Start.rightPane = oldRightPane;
    Start.testViewMode = oldTestViewMode;
  }

  @Test
  public void viewBysThatFitTheRunAreOfferedAndOneChosenAveragesThePanelsData()
  {
    TestRunData testRunData = new TestRunData(1234, null);
    RightPane rightPane = new RightPane(null, null, null);
    rightPane.testRunData = testRunData;
    rightPane.setGraphNames(testRunData.graphNames);
    rightPane.numDisplayGraphPanels = 1;
    rightPane.graphPanel = new GraphPanel[] {new GraphPanel(rightPane, null, 0, 0)};
    Start.rightPane = rightPane;
    Start.testViewMode = "offline"; // the run's length, not the online time label, bounds the view-bys

    JMenu menu = new ResolutionMenu().makeCustomResolutionMenu(0);
    // of the default view-bys (10 s to 1 hour) only 10 s and 1 minute give enough points
    assertEquals(3, menu.getItemCount());
    assertEquals("Custom", menu.getItem(2).getText());
    assertEquals(true, menu.getItem(0).isSelected());

    menu.getItem(1).doClick();
    String key = rightPane.graphPanel[0].getPanelProperties().getPanelDataType();
    TimeBasedTestRunData averaged = testRunData.getTimeBasedTestRunDataByKey(key);
    assertEquals(60, rightPane.graphPanel[0].getPanelProperties().getGranularity());
    assertEquals(5, averaged.getDataItemCount());
    // the menu made again marks the chosen view-by
    assertEquals(true, new ResolutionMenu().makeCustomResolutionMenu(0).getItem(1).isSelected());
  }
}
