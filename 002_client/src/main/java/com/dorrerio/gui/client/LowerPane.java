package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Percentile.PercentileTableModel;
import com.dorrerio.gui.client.Percentile.SlabCountTableModel;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import com.dorrerio.netstorm.gui.java.client.reporting.GroupGraphDescription;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StackedAreaRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class LowerPane extends JPanel implements ActionListener, MouseListener  {
  private String className = "LowerPane";

  class CustomListSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent event) {
      // Ignore extra messages.
      if (event.getValueIsAdjusting() || GraphPanel.basicStrokeFlag) {
        return;
      }
      ListSelectionModel s = (ListSelectionModel) event.getSource();

      // An empty selection leaves selectedRows as it was, so the chart keeps the last highlighted
      // rows.
      if (!s.isSelectionEmpty()) {
        selectedRows = table.getSelectedRows();
        // The multi-axis flag is cleared on every new selection before the chart repaints.
        rightPane.multiAxisFlag = false;
        rightPane.repaint();
      }
    }
  }

  private double preScaleValue;

  private PercentileTableModel percentileModeTable = null;
  private SlabCountTableModel slabCountModeTable = null;

  public Vector vecColor;

  public MyTableModel tableData;

  public Vector<Double> vecScale;
  public JTable table;
  public TableSorter sorter;

  private Vector<String> vecVisibleGraphSeries;
  private RightPane rightPane;

  /**
   * colHead and columnType are parallel: the sorter reads one type per column, so both arrays must
   * keep the same length and order.
   */
  private String[] colHead = { "Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last", "Samples", "% Change" };

  private String[] columnType = { "Color", "Numeric", "String", "Numeric", "Numeric", "Numeric", "Numeric", "Numeric", "Numeric", "comparePercentage" };

  private boolean showPctColFlag = false;

  private int selectedRow = 0;

  private JPopupMenu popupMenu;
  private JMenu download;
  private JFrame saveFrame = null;
  private JMenuItem hideSelected, pdf, docx, excl, showOnlySelected, showDescription, removeGraph, showAll;
  private ColorMenu cm;

  GraphUniqueKeyDTO colorgraphUniqueKeyDTO = null;
  GraphUniqueKeyDTO customgraphUniqueKeyDTO = null;

  /* Resource file for Localization. */
  protected static ResourceBundle localizationResources = ResourceBundle.getBundle("LocalizationBundle");

  // Graph colors as RGB components
  private int[] r ={126,255,255,255,146,0,0,0,0,112};
  /**
   * r, g and b are read with the same index to build one color, so all three must keep ten
   * entries.
   */
  private int[] g ={0,0,128,255,208,176,176,112,32,48};
  private int[] b ={0,0,0,0,80,80,240,192,96,160};

  private Color selectedColor = Color.black;

  private int[] selectedRows;

  private boolean isHidden = false;

  private Color selectedRowColor = NSColor.tableRowSelectionBackGroundColor();

  private CustomListSelectionListener customListSelectionListener = new CustomListSelectionListener();

  private GroupGraphDescription groupGraphDescription = null;

  public static int panelNum = -1;

  public static int showPanelNum = -1;
  GraphPanel graphPanel;
  public int preSelectedRowIndex = -1;

  private int selectedColumnIndex = 5; // for showing by default average column

  public int getSelectedColumnIndex() {
    return selectedColumnIndex;
  }

  public void setSelectedColumnIndex(int selectedColumnIndex) {
    this.selectedColumnIndex = selectedColumnIndex;
  }

  public LowerPane() {

    // If any step throws, the exception is only logged, and the fields after that step (for
    // example vecColor) stay null.
    try {

      percentileModeTable = new PercentileTableModel(Start.debugLevel);
      slabCountModeTable = new SlabCountTableModel(Start.debugLevel);
      this.setLayout(new BorderLayout());

      tableData = new MyTableModel();
      sorter = new TableSorter(tableData, columnType);
      table = new JTable(sorter);
      table.addMouseListener(this);
      setTableProperty();
      vecColor = new Vector();
      vecVisibleGraphSeries = new Vector();
      vecScale = new Vector();

    }
    catch (Exception e) {
      Log.stackTraceLog(className, "LowerPane", "", "", "Exception - ", e);
    }
  }

  
  private void setBaselineColor(String baselineGroupName, ArrayList<TimeBasedCompareData> timeBasedCompareDataList, Color cl) {
    for (int i = 0; i < timeBasedCompareDataList.size(); i++) {
      TimeBasedCompareData timeBasedCompareData = (TimeBasedCompareData)timeBasedCompareDataList.get(i);
      // Baseline names have the form measurement + "( " + testRun + " )", for example "Hits( 12
      // )". The incoming name is trimmed before comparing, and every matching entry is recolored,
      // not only the first.
      if(baselineGroupName.trim().equals(timeBasedCompareData.getMeasurementName() +"( "+timeBasedCompareData.getTestRun() +" )")) {
        timeBasedCompareData.setBaselineColor(cl);
      }
    }
  }
  
  public void changeColorForPanel(Color cl, String grphNme) {
    
    String graphName = null;
    GraphUniqueKeyDTO graphUniqueKeyDTO = null;
    PanelGraphProperties pgp;

    // Every panel is scanned, so a graph shown in several panels is recolored in all of them.
    for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
      for (int k = 0; k < rightPane.graphPanel[i].getPanelGraphProperties().length; k++) {
        pgp = rightPane.graphPanel[i].getPanelGraphProperties()[k];
        if (pgp.isDerived()) {
          graphName = pgp.getDerivedGraphProperties().getDerivedGraphName().trim();
        }
        else {
          graphUniqueKeyDTO = pgp.getGraphUniqueKeyDTO();
          graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        }

        // Derived graphs match on their trimmed derived name, others on the name looked up from
        // their key; grphNme itself is not trimmed.
        if (grphNme.equals(graphName)) {
          pgp.setColor(cl);

          // The property index k is used as the renderer series index, and the renderer cast
          // depends on the panel's chart type.
          if (rightPane.graphPanel[i].getPanelProperties().isBarChart() || rightPane.graphPanel[i].getPanelProperties().isSlabCount()) {
            ((BarRenderer) ((rightPane.graphPanel[i]).chart.getCategoryPlot().getRenderer())).setSeriesPaint(k, cl);
          } else if (rightPane.graphPanel[i].getPanelProperties().isStackedAreaChart()) {
            ((StackedAreaRenderer) ((rightPane.graphPanel[i]).chart.getCategoryPlot().getRenderer())).setSeriesPaint(k, cl);
          } else if (rightPane.graphPanel[i].getPanelProperties().isStackedBarChart()) {
            ((StackedBarRenderer) ((rightPane.graphPanel[i]).chart.getCategoryPlot().getRenderer())).setSeriesPaint(k, cl);
          } else {
            // For dual graph types 4 and 5 only the stored color changes; no renderer series is
            // painted here.
            if (rightPane.graphPanel[i].getPanelProperties().getDualGraphType() == 4 || 
                rightPane.graphPanel[i].getPanelProperties().getDualGraphType() == 5) {
              pgp.setColor(cl);
            } else if (rightPane.graphPanel[i].getPanelProperties().isMeter() || rightPane.graphPanel[i].getPanelProperties().isDial() || 
                       rightPane.graphPanel[i].getPanelProperties().isPieChart()) {
              // meter, dial and pie charts have no series paint to update
            } else {
              rightPane.graphPanel[i].getXYPlot().getRenderer().setSeriesPaint(k, cl);
            }
          }
        }
      }  
    }
  }
}
