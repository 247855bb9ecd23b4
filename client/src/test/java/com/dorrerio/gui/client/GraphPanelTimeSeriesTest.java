package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.PieDataset;
import org.jfree.data.time.TimeSeries;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunData;

/**
 * Builds, without showing it, the graph panel of the right pane for a profile panel holding the
 * Vusers graph of the shipped test run TR1234 (30 samples of 10 s, values 10 to 39) and checks what
 * the panel plots.
 */
public class GraphPanelTimeSeriesTest
{
  @BeforeClass
  public static void workPath()
  {
    if (System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
  }

  @Test
  public void panelPlotsTheTimeSeriesOfItsProfileGraphs()
  {
    TestRunData testRunData = new TestRunData(1234, null);
    RightPane rightPane = new RightPane(null, null, null);
    rightPane.testRunData = testRunData;
    rightPane.numDisplayGraphPanels = 1;
    Start.rightPane = rightPane;
    RTGProfile profile = new RTGProfile(rightPane);
    PanelInfo panelInfo = new PanelInfo(profile, "Vusers");
    panelInfo.setCurrGraphUniqueKeyDTOs(new GraphUniqueKeyDTO[]{new GraphUniqueKeyDTO(1, 1, "NA", testRunData.graphNames)});
    profile.panelInfo = new PanelInfo[]{panelInfo};
    rightPane.rtgProfile = profile;

    GraphPanel panel = new GraphPanel(rightPane, null, 0, 0);

    assertFalse(panel.getPanelProperties().isBlankPanel());
    assertEquals("Vusers", panel.getChart().getTitle().getText());
    assertEquals(1, panel.dataset.length);
    TimeSeries series = panel.dataset[0].getSeries(0);
    assertEquals(30, series.getItemCount());
    assertEquals(10, series.getMinY(), 1e-9);
    assertEquals(39, series.getMaxY(), 1e-9);
    assertEquals(39, panel.getLastSample(0), 1e-9);
    assertTrue(panel.getXYPlot().getDataset(0) == panel.dataset[0]);
    // the popup menu is built with the items the menu helpers enable and disable
    assertTrue(panel.graphPanelMenu.undoZoomMenuItem != null && !panel.graphPanelMenu.undoZoomMenuItem.isEnabled());

    // a panel whose graphs are removed plots nothing
    panel.removeSeries(0);
    assertTrue(panel.getPanelProperties().isBlankPanel());
    assertEquals(0, panel.dataset[0].getSeriesCount());
  }

  /**
   * The graph panel of a one-panel right pane (made Start.rightPane, with a lower pane) showing the
   * given graphs of the shipped test run.
   */
  public static GraphPanel panelOf(String caption, int groupId, int graphId, String... vectors)
  {
    TestRunData testRunData = new TestRunData(1234, null);
    RightPane rightPane = new RightPane(null, null, null);
    rightPane.testRunData = testRunData;
    rightPane.setGraphNames(testRunData.graphNames);
    rightPane.numDisplayGraphPanels = 1;
    Start.rightPane = rightPane;
    RTGProfile profile = new RTGProfile(rightPane);
    PanelInfo panelInfo = new PanelInfo(profile, caption);
    GraphUniqueKeyDTO[] keys = new GraphUniqueKeyDTO[vectors.length];
    for(int i = 0; i < vectors.length; i++)
      keys[i] = new GraphUniqueKeyDTO(groupId, graphId, vectors[i], testRunData.graphNames);
    panelInfo.setCurrGraphUniqueKeyDTOs(keys);
    profile.panelInfo = new PanelInfo[]{panelInfo};
    rightPane.rtgProfile = profile;
    rightPane.lowerPane = new LowerPane();
    rightPane.graphPanel = new GraphPanel[]{new GraphPanel(rightPane, null, 0, 0)};
    return rightPane.graphPanel[0];
  }

  /** Change Graph > Tabular > Apply: a row per vector of the panel's graphs, with their averages. */
  @Test
  public void tabularViewHasARowPerVectorOfThePanelsGraphs()
  {
    GraphPanel panel = panelOf("CPU", 10001, 1, "AppTier>Server1", "AppTier>Server2");

    panel.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "TABULAR"));

    JTable table = (JTable) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
    assertEquals("CPU Utilization (Pct)", table.getColumnName(1));
    assertEquals(2, table.getRowCount());
    // highest average first, each row named by the part of its vector that tells it apart
    assertEquals("Server2", table.getValueAt(0, 0));
    assertEquals(37.867, ((Number) table.getValueAt(0, 1)).doubleValue(), 1e-9);
    assertEquals("Server1", table.getValueAt(1, 0));
    assertEquals(26.0, ((Number) table.getValueAt(1, 1)).doubleValue(), 1e-9);
  }

  /** Change Graph > Pie > Average > Top 5 of a panel with 7 graphs: the 2 smallest make one slice, Others, of their sum. */
  @Test
  public void pieOfTheTop5ShowsTheRestAsOthersOfTheirSum()
  {
    GraphPanel panel = panelOf("SQL server", 10724, 7, "MSSQL>sql1");
    // the SQL server's graphs, with averages 24.5, 34.5, ... 84.5 in TR1234
    int[] graphIds = {7, 54, 66, 68, 70, 139, 149};
    GraphUniqueKeyDTO[] keys = new GraphUniqueKeyDTO[graphIds.length];
    for(int i = 0; i < graphIds.length; i++)
      keys[i] = new GraphUniqueKeyDTO(10724, graphIds[i], "MSSQL>sql1", Start.rightPane.testRunData.graphNames);
    panel.setPanelGraphProperties(keys, null);

    panel.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "PIE_AVG_TOP5"));

    PieDataset slices = ((PiePlot) panel.getChart().getPlot()).getDataset();
    assertEquals(6, slices.getItemCount());
    assertEquals(84.5, slices.getValue("Version Cleanup Rate (KB/Sec) - MSSQL>sql1").doubleValue(), 1e-9);
    assertEquals(24.5 + 34.5, slices.getValue("Others").doubleValue(), 1e-9);
  }

  /** The zoom of a two-graph panel whose data comes as two rows, then one row of a second element: each row is plotted in a slot of its own. */
  @Test
  public void zoomPlotsEveryRowOfEachDataElement() throws Exception
  {
    GraphPanel panel = panelOf("CPU", 10001, 1, "AppTier>Server1", "AppTier>Server2");
    java.util.Vector<double[][]> data = new java.util.Vector<double[][]>();
    data.add(new double[][] {{1, 1}, {2, 2}});
    data.add(new double[][] {{3, 3}});
    ProgressBar oldProgressBar = Start.progressBar;
    Start.progressBar = new ProgressBar(null, -1L, "");
    try
    {
      GraphPanelZoom zoom = new GraphPanelZoom(panel)
      {
        @Override
        public java.util.Vector getSelecetedDataFromServer(StringBuffer errBuf)
        {
          try
          {
            java.lang.reflect.Field names = GraphPanelZoom.class.getDeclaredField("arrGraphName");
            names.setAccessible(true);
            names.set(this, new String[] {"Server1", "Server2"});
          }
          catch(ReflectiveOperationException e)
          {
            throw new IllegalStateException(e);
          }
          return data;
        }
      };
      org.jfree.chart.plot.XYPlot plot = zoom.chartPanel.getChart().getXYPlot();
      assertEquals(2, plot.getDataset(1).getYValue(0, 0), 1e-9);
      assertEquals(3, plot.getDataset(2).getYValue(0, 0), 1e-9);
      zoom.dispose();
    }
    finally
    {
      Start.progressBar = oldProgressBar;
    }
  }

  /** Remove Graph on the lower pane's row of a graph removes that graph, not a derived graph after it. */
  @Test
  public void removeGraphOfALowerPaneRowRemovesThatGraph()
  {
    GraphPanel panel = panelOf("Response times", 102, 1, "Login", "Search");
    DerivedGraphProperties derivedProps = new DerivedGraphProperties();
    derivedProps.setDerivedGraphName("Login doubled");
    derivedProps.setDerivedGraphNumber(250001);
    PanelGraphProperties derived = new PanelGraphProperties();
    derived.setDerived(true);
    derived.setDerivedGraphProprties(derivedProps);
    panel.setPanelGraphProperties(new PanelGraphProperties[] {panel.getPanelGraphProperties()[0], panel.getPanelGraphProperties()[1], derived});
    LowerPane lowerPane = Start.rightPane.lowerPane;
    lowerPane.setRightPane(Start.rightPane);
    String oldDetailPanelFlag = RightPane.detailPanelFlag;
    RightPane.detailPanelFlag = Start.rightPane.rtgProfile.getDetailPanelFlag();
    JFrame frame = new JFrame();
    try
    {
      lowerPane.clearAndShowTableData();
      frame.add(lowerPane);
      frame.setSize(800, 300);
      frame.setVisible(true);
      assertEquals("Average Transaction Response Time (Secs) - Login", lowerPane.table.getValueAt(0, 2));

      // right click on Login's row, then Remove Graph in its popup menu
      Rectangle cell = lowerPane.table.getCellRect(0, 2, true);
      lowerPane.table.dispatchEvent(new MouseEvent(lowerPane.table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK | InputEvent.META_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
      findMenuItem(frame.getRootPane(), "Remove Graph").doClick();

      assertEquals(2, panel.getPanelGraphProperties().length);
      assertEquals("Search", panel.getPanelGraphProperties()[0].getGraphUniqueKeyDTO().getVectorName());
      assertTrue(panel.getPanelGraphProperties()[1].isDerived());
    }
    finally
    {
      frame.dispose();
      RightPane.detailPanelFlag = oldDetailPanelFlag;
    }
  }

  private static JMenuItem findMenuItem(Container container, String text)
  {
    for(Component component : container.getComponents())
    {
      if(component instanceof JMenuItem && text.equals(((JMenuItem) component).getText()))
        return (JMenuItem) component;
      JMenuItem found = component instanceof Container ? findMenuItem((Container) component, text) : null;
      if(found != null)
        return found;
    }
    return null;
  }
}
