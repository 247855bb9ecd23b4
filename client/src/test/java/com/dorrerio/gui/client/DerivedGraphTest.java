package com.dorrerio.gui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.After;
import org.junit.Test;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunData;

/**
 * A derived graph of a graph panel showing the Vusers graph of the shipped test run TR1234 (30
 * samples of 10 s, values 10 to 39), made from the data the client holds.
 */
public class DerivedGraphTest
{
  private RightPane oldRightPane = Start.rightPane;
  private LeftPane oldLeftPane = Start.leftPane;
  private pac1.Bean.ProgressBar oldProgressBar = Start.progressBar;
  private String oldTestNum = Start.testNum;

  @After
  public void restore()
  {
    Start.rightPane = oldRightPane;
    Start.leftPane = oldLeftPane;
    Start.progressBar = oldProgressBar;
    Start.testNum = oldTestNum;
  }

  /** The main window's right pane with run 1234 and one panel of Running Vusers (graph 1 of group 1). */
  private static void showVusersPanel()
  {
    TestRunData testRunData = new TestRunData(1234, null);
    RightPane rightPane = new RightPane(null, null, null);
    rightPane.testRunData = testRunData;
    rightPane.setGraphNames(testRunData.graphNames);
    rightPane.numDisplayGraphPanels = 1;
    Start.rightPane = rightPane;
    RTGProfile profile = new RTGProfile(rightPane);
    PanelInfo panelInfo = new PanelInfo(profile, "Vusers");
    panelInfo.setCurrGraphUniqueKeyDTOs(new GraphUniqueKeyDTO[]{new GraphUniqueKeyDTO(1, 1, "NA", testRunData.graphNames)});
    profile.panelInfo = new PanelInfo[]{panelInfo};
    rightPane.rtgProfile = profile;
    rightPane.graphPanel = new GraphPanel[] {new GraphPanel(rightPane, null, 0, 0)};
  }

  @Test
  public void derivedGraphIsComputedFromThePanelsData()
  {
    showVusersPanel();

    TimeSeriesCollection[] derived = new DerivedGraph().createTimeSeriesForDerived(250001, "{1}{1}[NA]*2+1", "Vusers doubled", 0, "NA", "NA");

    TimeSeries series = derived[0].getSeries(0);
    assertEquals(30, series.getItemCount());
    assertEquals(21, series.getMinY(), 1e-9);
    assertEquals(79, series.getMaxY(), 1e-9);
  }

  /** Each group reference of a pattern formula is resolved, also after a pattern that resolves to fewer characters. */
  @Test
  public void patternFormulaResolvesEachReference()
  {
    TestRunData testRunData = new TestRunData(1234, null);
    RightPane rightPane = new RightPane(null, null, null);
    rightPane.testRunData = testRunData;
    rightPane.setGraphNames(testRunData.graphNames);
    Start.rightPane = rightPane;
    String oldTestNum = Start.testNum;
    Start.testNum = "1234";

    String formula = new DerivedGraph().changeFormulaForPattern("{System Stats}{CPU}[AppTier>Server1*]+{Transactions}{Count}[Log*]");
    Start.testNum = oldTestNum;
    assertEquals("{System Stats}{CPU}[AppTier>Server1]+{Transactions}{Count}[Login]", formula);
  }

  /** A double click on Add adds the graph once, with no error and the dialog closed. */
  @Test(timeout = 60000)
  public void doubleClickOnAddAddsTheGraphOnce() throws Exception
  {
    showVusersPanel();
    Start.leftPane = new LeftPane();
    Start.leftPane.createTree("_default", null);
    Start.progressBar = new pac1.Bean.ProgressBar(null, -1, "");
    Start.testNum = "1234";
    DerivedGraph derivedGraph = new DerivedGraph();
    javax.swing.SwingUtilities.invokeAndWait(() -> {
      derivedGraph.createAndShowComponent();
      derivedGraph.reportGroupNameField.setText("Doubled");
      derivedGraph.reportNameField.setText("Vusers doubled");
      derivedGraph.reportDescriptionArea.setText("Twice the vusers");
      derivedGraph.jtaDerivedExp.setText("{1}{1}[NA]*2");
      derivedGraph.addTempleteTo.doClick(0);
      derivedGraph.addTempleteTo.doClick(0);
    });
    java.util.List<javax.swing.JDialog> errors = new java.util.ArrayList<javax.swing.JDialog>();
    try
    {
      // until the add ends or shows an error
      while (errors.isEmpty() && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("ThAddingDerivedGraph")))
      {
        for (java.awt.Window shown : java.awt.Window.getWindows())
          if (shown instanceof javax.swing.JDialog && shown.isShowing() && "ERROR".equals(((javax.swing.JDialog) shown).getTitle()))
            errors.add((javax.swing.JDialog) shown);
        Thread.sleep(50);
      }
      assertTrue(errors.isEmpty());
      assertEquals("Doubled", Start.leftPane.level2.getChildAt(0).toString());
      assertEquals(1, Start.leftPane.level2.getChildAt(0).getChildCount());
    }
    finally
    {
      for (javax.swing.JDialog error : errors)
        error.dispose();
      derivedGraph.mainFrame.dispose();
    }
  }

  /** An operator button pressed with the caret just before the formula's last character goes in there, and that character stays. */
  @Test
  public void operatorGoesInAtTheCaretBeforeTheLastCharacter() throws Exception
  {
    DerivedGraph derivedGraph = new DerivedGraph();
    derivedGraph.jtaDerivedExp = new javax.swing.JTextArea("{1}{1}[NA]*21");
    // as a click in the formula records it
    derivedGraph.caretExp = 12;
    java.lang.reflect.Field flag = DerivedGraph.class.getDeclaredField("flag");
    flag.setAccessible(true);
    flag.setBoolean(derivedGraph, true);
    derivedGraph.actionPerformed(new java.awt.event.ActionEvent(new javax.swing.JButton("+"), 0, "+"));
    assertEquals("{1}{1}[NA]*2+1", derivedGraph.jtaDerivedExp.getText());
  }

  /** A report name that fails the pattern, given in an edit, leaves the dialog editing (its error dialog closed). */
  @Test
  public void invalidReportNameKeepsEditMode() throws Exception
  {
    DerivedGraph derivedGraph = new DerivedGraph();
    derivedGraph.setEditMode(true);
    Thread check = new Thread(() -> derivedGraph.valRptName(new javax.swing.JTextField("1 graph")));
    check.start();
    while (check.isAlive())
    {
      for (java.awt.Window shown : java.awt.Window.getWindows())
        if (shown instanceof javax.swing.JDialog && shown.isShowing())
          shown.dispose();
      check.join(50);
    }
    assertTrue(derivedGraph.isEditMode());
  }

  /** A '.' typed in the load setting's Min or Max is refused, as both are saved as whole numbers. */
  @Test
  public void loadMinAndMaxTakeNoDecimalPoint() throws Exception
  {
    DerivedGraph derivedGraph = new DerivedGraph();
    derivedGraph.setTierList(new java.util.ArrayList<String>(java.util.Arrays.asList("All", "AppTier")));
    java.lang.reflect.Method panel = DerivedGraph.class.getDeclaredMethod("createAlertLoadDescPanel");
    panel.setAccessible(true);
    panel.invoke(derivedGraph);
    for (String name : new String[] {"txtMinLoad", "txtMaxLoad"})
    {
      java.lang.reflect.Field field = DerivedGraph.class.getDeclaredField(name);
      field.setAccessible(true);
      javax.swing.JTextField text = (javax.swing.JTextField) field.get(derivedGraph);
      java.awt.event.KeyEvent dot = new java.awt.event.KeyEvent(text, java.awt.event.KeyEvent.KEY_TYPED, 0, 0, java.awt.event.KeyEvent.VK_UNDEFINED, '.');
      for (java.awt.event.KeyListener listener : text.getKeyListeners())
        listener.keyTyped(dot);
      assertTrue(dot.isConsumed());
    }
  }
}
