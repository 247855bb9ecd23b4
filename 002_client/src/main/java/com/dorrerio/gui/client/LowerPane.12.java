package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Percentile.PercentileGraphUtils;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;

/**
 * Table of graphs shown under the active graph panel. A press on a row selects it, highlights the
 * matching series on the chart, and shows a context menu whose items depend on the panel kind.
 */
public class LowerPane extends JPanel implements ActionListener, MouseListener
{
  private String className = "LowerPane";
  public  JTable table;
  public  TableSorter sorter;
  private RightPane rightPane;
  private int selectedRow = 0;
  private JPopupMenu popupMenu;
  private JMenuItem hideSelected, showOnlySelected, showAll, showDescription, removeGraph;
  private ColorMenu cm;
  private int[] selectedRows;

  public void mouseReleased(MouseEvent e) {}

  public void mouseEntered(MouseEvent e) {}

  public void mouseExited(MouseEvent e) {}

  public void mousePressed(MouseEvent e)
  {
    // Any highlighted series is cleared first, so the press below starts from an unselected chart.
    rightPane.graphPanel[rightPane.activePanelNumber].onGraphSeriesDeselection();
    showPopUpInMousePressAndRelease(e);
  }

  private void showPopup(MouseEvent e)
  {
    if (Start.debugLevel > 0)Log.debugLogAlways(className, "showPopup", "", "", "Method Called.");
    this.setPopupMenu();
    GraphPanel gp = rightPane.graphPanel[rightPane.activePanelNumber];
    PanelProperties panelProperties = gp.getPanelProperties();
    // The branches are tried in order and only the first match applies. A dial panel that also
    // holds derived graphs therefore follows the dial branch. Panel types 16, 32 and 15 disable
    // every item here except showDescription.
    if (panelProperties.getPanelType() == 16 || panelProperties.getPanelType() == 32 ||  panelProperties.getPanelType() == 15) 
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      removeGraph.setEnabled(false);
      cm.setEnabled(false);
    }
    else if(panelProperties.isDial() || panelProperties.isMeter())
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      cm.setEnabled(false); 
    }
    else if (gp.isDerivedPresentAtPanel()) 
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
    }
    else if (panelProperties.isBlankPanel()) {
      // Nothing to change for a blank panel
    }
    else if (panelProperties.isFlagBaselineTracking())//for baseline graphs
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      showDescription.setEnabled(false);
      removeGraph.setEnabled(false);
     // On baseline panels the colour menu is enabled only for bar charts. Otherwise it keeps the
     // state setPopupMenu gave it.
     if(panelProperties.isBar()) 
         cm.setEnabled(true); 
    }
    else if(panelProperties.isDialGraph() || panelProperties.isDialFromDerived())
    {
        hideSelected.setEnabled(false);
        showOnlySelected.setEnabled(false);
        showAll.setEnabled(false);
    }
    else if (panelProperties.getDualGraphType() == 4 || panelProperties.getDualGraphType() == 5)
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      removeGraph.setEnabled(false);
      showDescription.setEnabled(false);
    }
    else if (panelProperties.getDualGraphType() == 3)
    {
      hideSelected.setEnabled(false);
      showOnlySelected.setEnabled(false);
      showAll.setEnabled(false);
      removeGraph.setEnabled(false);
    }
	else
	{
	hideSelected.setEnabled(true);
	showOnlySelected.setEnabled(true);
	showAll.setEnabled(true);
	removeGraph.setEnabled(true);
	showDescription.setEnabled(true);
	}
    // The enable states are updated on every press, but the menu is shown only when the meta
    // (right) button is down.
    if(e.isMetaDown())
    	popupMenu.show(e.getComponent(), e.getX(), e.getY());
  }

  public void showPopUpInMousePressAndRelease(MouseEvent e)
  {
	  try {
		  int numOfSelectedRows = table.getSelectedRows().length;
		  if (Start.debugLevel > 0)Log.debugLogAlways(className, "showPopUpInMousePressAndRelease", "", "", "Method Called. NumOfselectedRows = " + numOfSelectedRows);
		  GraphPanel gp = rightPane.graphPanel[rightPane.activePanelNumber];
		  PanelProperties pp = gp.getPanelProperties();
		  // With zero or one row selected, the pressed row becomes the selection. With several
		  // rows selected, the selection is kept and only the menu is shown.
		  if (numOfSelectedRows == 1 || numOfSelectedRows == 0)
		  {
			  // rowAtPoint gives -1 outside any row, and setRowSelectionInterval then throws. That
			  // case is logged and the press is ignored.
			  try {
				  table.rowAtPoint(e.getPoint());
				  table.setRowSelectionInterval(table.rowAtPoint(e.getPoint()), table.rowAtPoint(e.getPoint()));
			  }catch(Exception ex){
				  Log.errorLog(className, "Invalid Selection of rows", "", "", "Drag & drop not allow In Lower Pane");
				  return;
			  }
			  selectedRows = table.getSelectedRows();
			  selectedRow = table.rowAtPoint(e.getPoint());
			  if (pp.isFlagBaselineTracking()) //for baseline graphs, change the series stroke of the baseline graph
			  {
				  String seriesName = "";
				  // The series name is the part of column 2 after the last "-", cut at the first
				  // "(". For example "Hits-Run(2)" gives "Run". Text with no "-" leaves the name
				  // empty.
				  String[] split = table.getValueAt(selectedRow, 2).toString().split("-");
				  if (split != null && split.length > 1)
				  {
					  seriesName = split[split.length - 1];
					  if (seriesName.contains("("))
						  seriesName = seriesName.substring(0, seriesName.indexOf("("));
				  }

				  //If graph is percentile in compare mode then nothing is done
				  if(pp.isPercentile() && gp.chart.getPlot().getPlotType().toString().equals("Category Plot"))
				  {	  
					  if (Start.debugLevel > 1)Log.debugLogAlways(className, "showPopUpInMousePressAndRelease", "", "", "Panel is percentile with compare mode so no need to change basic stroke.");							  
				  }        
				  else if (seriesName.length() != 0) 
				  {
					  int index = gp.getDataSetIndex(seriesName);
					  if (index == -1) {
						  if (Start.debugLevel > 0)Log.debugLogAlways(className, "mouseReleased", "", "", "Data Set is not found for Baseline Series " + seriesName);
					  } else 
						  gp.changeSeriesBasicsStrokeOfBaselineGraphs(index);
				  } else
				  {
					  // With no series name, the first data set is highlighted.
					  gp.changeSeriesBasicsStrokeOfBaselineGraphs(0);
				  }
			  }
			  else 
			  {	
				  int index = getIndexValFrmTab(selectedRow);
				  if (pp.isDialGraph() || pp.getPanelType() == 6 || pp.isDial() || pp.isMeter())
				  {
					  if (gp.getPanelGraphProperties()[selectedRow].isDerived()) //if selected graph is derived
					  {
						  // Because dial, meter and type 6 panels are excluded here, only
						  // dial-graph panels that are not slab, stacked or bar charts reach the
						  // stroke change.
						  if (!pp.isSlabCount() && !pp.isStackedAreaChart() && !pp.isBarChart() && !pp.isStackedBarChart() && pp.getPanelType() != 6 && !pp.isDial() && !pp.isMeter() && index == - 1){
							  gp.changeSeriesBasicStroke((String)sorter.getValueAt(selectedRow, 2));
							  gp.selectedGraphIndexForScale = gp.curSelectedGraphIndex;
						  }	  
					  }
				  } 
				  else 
				  {  
					  // Find the derived graph shown at the selected row, if any
					  PanelGraphProperties pgp = null;
					  PanelGraphProperties temp[] = gp.getPanelGraphProperties();
					  String derivedGraphName = (String)sorter.getValueAt(selectedRow, 2);
					  // If several derived graphs share the row's name, the last one found is
					  // kept.
					  for (int jh = 0; jh < temp.length ; jh++)
					  {
						  if (temp[jh].getDerivedGraphProperties() != null && temp[jh].getDerivedGraphProperties().getDerivedGraphName().equals(derivedGraphName) )
							  pgp = temp[jh];
					  }
					  // The stroke changes only when the row maps to a data set index or to a
					  // derived graph.
					  if (index != -1 || pgp != null)
					  {  
						  gp.changeSeriesBasicStroke((String)sorter.getValueAt(selectedRow, 2));
						  gp.selectedGraphIndexForScale = gp.curSelectedGraphIndex;
					  } 
				  }
			  }
			  rightPane.multiAxisFlag = false; // For multi axis, to remove tick sign if multi select was done earlier
			  rightPane.repaint();
			  if (selectedRows != null && selectedRows.length > 0) {
				  showPopup(e);
				  // The pressed row is selected again after the menu is shown.
				  table.setRowSelectionInterval(table.rowAtPoint(e.getPoint()), table.rowAtPoint(e.getPoint()));
			  }
			  
		  }
		  else {
			  // selectedRows still holds the array stored on the last single-row press. It is not
			  // refreshed here.
			  if (selectedRows != null && selectedRows.length > 0) {
				  showPopup(e);
			  } 
		  }
	  }catch (Exception ee) {Log.stackTraceLog(className, "showPopUpInMousePressAndRelease", "", "", "Exception - ", ee);} 
  }
  /**
   * This method generates array for excel, doc and pdf file
   * @return the header row followed by the table rows, without the first two columns
   */
  public String[][] generateDownloadArr () {
    // Columns 0 and 1 are left out, and row 0 holds the column names. For example, 3 rows and 6
    // columns give a 4 x 4 array. Any failure, including fewer than two columns, returns an empty
    // array.
    try {
        //2D array of specified size to fill data
        //+1 for first row
        //-2 for the first two columns, which are not part of the download file
        String[][] arr = new String[sorter.getRowCount() + 1][sorter.getColumnCount() - 2];

        //adding column names as header
        for (int i = 2; i < sorter.getColumnCount(); i++)
            arr[0][i - 2] = sorter.getColumnName(i);

        //adding values to array as first value added is header
        for (int i = 0; i < sorter.getRowCount(); i++)
            for (int j = 2; j < sorter.getColumnCount(); j++)
                arr[i + 1][j - 2] = sorter.getValueAt(i, j) + "";

        return arr;
    } catch (Exception e) {
        Log.stackTraceLog(className, "generateDownloadArr", "", "", "Exception", e);
    }
    return new String[0][0];
  }
  /**
   * Description this function save file as excel
   */

  public void saveAsExcel() {
    try {
        String testNum = Start.testNum;
        String[][] arr = generateDownloadArr();
        String fileName = selectFileNameFromUser("xls", "xls");
        // A file name of "-1" ends the export and nothing is written.
        if (fileName.equals("-1")) {
            Log.errorLog(className, "saveAsExcel", "", "", "filename = " + fileName);
            return;
        }
        // The title reads, for example, "NetStorm - Graph(s) detail - Test Run : 1234". It uses
        // "Session" in place of "Test Run" only for the "nde" product.
        String strTitle = Start.product.equalsIgnoreCase("nde") ? "Session" : "Test Run";
        String productName = "";
        if (Start.product.equalsIgnoreCase("nde")) {
            productName = "NetDiagnostics - ";
        } else if (Start.product.equalsIgnoreCase("NC")) {
            productName = "NetCloud  - ";
        } else if (Start.product.equalsIgnoreCase("NV")) {
            productName = "NetVision - ";
        } else if (Start.product.equalsIgnoreCase("NO")) {
            productName = "NetOcean - ";
        } else {
            productName = "NetStorm - ";
        }
        // The first column is 22000 wide and left aligned, and the rest are right aligned. The
        // others are 4200 wide with exactly 7 columns, 5100 with fewer and 3600 with more. For
        // example, 5 columns give 22000 plus four of 5100.
        int width[] = new int[arr[0].length];// 2D array length...
        String alignment[] = new String[arr[0].length];
        width[0] = 22000;
        alignment[0] = "left";
        int defaultWidth = (width.length == 7) ? 4200 : width.length < 7 ? 5100 : 3600;
        int c = 1;
        while (c < width.length) {
            width[c] = defaultWidth;
            alignment[c] = "right";
            c++;
        }

        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "saveAsExcel", "", "", "strTitle = " + strTitle);
        Excel.setColWidth(width, null);
        Excel.setTableCellAlignment(alignment, null);
        Excel.generateExcel(productName + "Graph(s) detail - " + strTitle + " : " + testNum, "", fileName, null, arr, arr[0].length, "", null, (String[][])null, 0, "", "");
    } catch (Exception e) {
        Log.stackTraceLog(className, "ExcelListener(mouseClicked)", "", "", "Exception", e);
    }
  }
  public void saveAsDocx() {
    try {
          String testNum = Start.testNum;
        String[][] arr = generateDownloadArr();
        String logoUrl = LeftPane.getURL("images/logo.png").toString();
        String fileName = selectFileNameFromUser("rtf", "rtf");
        String strTitle = Start.product.equalsIgnoreCase("nde") ? "Session" : "Test Run";
        String productName = "";
        if (Start.product.equalsIgnoreCase("nde")) {
            productName = "NetDiagnostics - ";
        } else if (Start.product.equalsIgnoreCase("NC")) {
            productName = "NetCloud  - ";
        } else if (Start.product.equalsIgnoreCase("NV")) {
            productName = "NetVision - ";
        } else if (Start.product.equalsIgnoreCase("NO")) {
            productName = "NetOcean - ";
        } else {
            productName = "NetStorm - ";
        }
        int width[] = new int[arr[0].length];// 2D array length...
        String alignment[] = new String[arr[0].length];
        width[0] = 22000;
        alignment[0] = "left";
        int defaultWidth = (width.length == 7) ? 4200 : width.length < 7 ? 5100 : 3600;
        int c = 1;
        while (c < width.length) {
            width[c] = defaultWidth;
            alignment[c] = "right";
            c++;
        }
        // Here the "-1" check comes after the widths are built, so cancelling still does that work
        // but writes nothing.
        if (fileName.equals("-1")) {
            return;
        }
        WordDoc.setColWidth(width, null);
        WordDoc.setTableCellAlignment(alignment, null);
        // The OS name is passed before the document is generated.
        WordDoc.setOSName(System.getProperty("os.name"));
        WordDoc.generateWordDoc(productName + "Graph(s) detail - " + strTitle + " : " + testNum, "", fileName, null, "", arr, arr[0].length, "", null, "", (String[][])null, 0, "", logoUrl);
    } catch (Exception e) {
        Log.stackTraceLog(className, "DocxListener(mouseClicked)", "", "", "Exception", e);
    }
  }
  public void saveAsPDF() {
    try {
          String testNum = Start.testNum;
        String[][] arr = generateDownloadArr();
        String logoUrl = LeftPane.getURL("images/logo.png").toString();
        String fileName = selectFileNameFromUser("pdf", "pdf");
        String strTitle = Start.product.equalsIgnoreCase("nde") ? "Session" : "Test Run";
        String productName = "";
        if (Start.product.equalsIgnoreCase("nde")) {
            productName = "NetDiagnostics - ";
        } else if (Start.product.equalsIgnoreCase("NC")) {
            productName = "NetCloud  - ";
        } else if (Start.product.equalsIgnoreCase("NV")) {
            productName = "NetVision - ";
        } else if (Start.product.equalsIgnoreCase("NO")) {
            productName = "NetOcean - ";
        } else {
            productName = "NetStorm - ";
        }
        int width[] = new int[arr[0].length];// 2D array length...
        String alignment[] = new String[arr[0].length];
        width[0] = 22000;
        alignment[0] = "left";
        int defaultWidth = (width.length == 7) ? 4200 : width.length < 7 ? 5100 : 3600;
        int c = 1;
        while (c < width.length) {
            width[c] = defaultWidth;
            alignment[c] = "right";
            c++;
        }
        if (fileName.equals("-1")) {
            return;
        }
        PDF.setColWidth(width, null);
        PDF.setTableCellAlignment(alignment, null);
        PDF.generatePDF(productName + "Graph(s) detail - " + strTitle + " : " + testNum, "", fileName, null, "", arr, arr[0].length, "", null, "", (String[][])null, 0, "", logoUrl);
    } catch (Exception e) {
        Log.stackTraceLog(className, "pdfListener(mouseClicked)", "", "", "Exception", e);
    }
  }

  public void hideColumns(){
    try
    {
      GraphPanel panel = rightPane.graphPanel[rightPane.activePanelNumber];
      // Only percentile panels hide the scale column. A missing active panel returns without
      // change.
      if(panel == null || !panel.getPanelProperties().isPercentile()) return; 
      TableColumn tm = (table.getColumnModel()).getColumn(PercentileGraphUtils.GRAPH_SCALE_COL);
      // Minimum, maximum and preferred widths are all zeroed so the column keeps no visible width.
      tm.setMinWidth(0);
      tm.setMaxWidth(0);
      tm.setPreferredWidth(0);
    }catch (Exception E){Log.stackTraceLog(className, "hideColumns", "", "", "Exception - ", E); } 
  }

  public boolean isEnableScale() {
	  try {
		  // Any exception along this chain, such as a missing configuration, reads as scale
		  // disabled.
		  return Start.rightPane.testRunData.dashboardConfig.isEnableScale();
	  } catch (Exception e) {
		  Log.errorLog(className, "isEnableScale", "", "", "Exception - " + e);
		  return false;
	  }
  }    

}
