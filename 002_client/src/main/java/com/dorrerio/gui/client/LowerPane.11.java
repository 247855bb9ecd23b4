package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JColorChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.MenuSelectionManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StackedAreaRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

public class LowerPane extends JPanel implements ActionListener, MouseListener
{
  private String className = "LowerPane";
  public  Vector vecColor;
  public JTable table;
  private RightPane rightPane;
  private int selectedRow = 0;
  
  //- while assigning colors to recenty created graphs only the new graph must have the changedColor.
  //- so here we will store the key of the graph
  GraphUniqueKeyDTO customgraphUniqueKeyDTO = null;
  /**
   * r, g and b are read in parallel by index, one swatch per index. They must keep the same
   * length, since the swatch loop is bounded by r.length.
   */
  private int r[] = { 126, 255, 255, 255, 146, 0, 0, 0, 0, 112 };
  private int g[] = { 0, 0, 128, 255, 208, 176, 176, 112, 32, 48 };
  private int b[] = { 0, 0, 0, 0, 80, 80, 240, 192, 96, 160 };
  private Color selectedColor = Color.black; //To save custom color repesetation 
  private int[] selectedRows; // To keep the track of number of selected rows 
  
  GraphPanel graphPanel;
  public int preSelectedRowIndex = -1;


  class CustomListSelectionListener implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent e)
    {
      // Skipping adjusting events and events raised while GraphPanel.basicStrokeFlag is set means
      // a drag-selection or a programmatic stroke change does not repaint the right pane for each
      // step.
      if (!e.getValueIsAdjusting() && !GraphPanel.basicStrokeFlag) 
      {
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        // Find out which indexes are selected.
        if (!lsm.isSelectionEmpty()) 
        {
          // The Custom color action reads this snapshot, not the live table selection, so it acts
          // on the rows chosen at the last completed selection.
          selectedRows = table.getSelectedRows(); 
          rightPane.multiAxisFlag = false;
          rightPane.repaint();
        }
      }
    }
  }

  /**
   * Menu for picking a series color.
   */
  class ColorMenu extends JMenu 
  {
    /**
     * Borders take the menu background as of construction, so a later background change does not
     * reach them.
     */
    protected Border unselectedBorder = new CompoundBorder(new MatteBorder(1, 1, 1, 1, getBackground()), new BevelBorder(BevelBorder.LOWERED, Color.white, Color.gray));
    protected Border selectedBorder = new CompoundBorder(new MatteBorder(1, 1, 1, 1, Color.red), new MatteBorder(1, 1, 1, 1, getBackground()));
    protected Border activeBorder = new CompoundBorder(new MatteBorder(1, 1, 1, 1, Color.blue), new MatteBorder(1, 1, 1, 1, getBackground()));

    protected Hashtable<Color,ColorPane> paneTable;
    protected ColorPane colorPane;

    public ColorMenu(String name)
    {
      super(name);

      JPanel pp = new JPanel();
      pp.setBorder(new EmptyBorder(5, 5, 5, 5));
      // Two columns and as many rows as needed, so the ten swatches give five rows.
      pp.setLayout(new GridLayout(0, 2));
      paneTable = new Hashtable<Color,ColorPane>();
      for (int k = 0; k < r.length; k++) 
      {
        Color c = new Color(r[k], g[k], b[k]);
        ColorPane pn = new ColorPane(c);
        pp.add(pn);
        paneTable.put(c, pn);
      }
      JMenuItem mi = new JMenuItem("Custom");
      mi.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent evt) 
        {
          // A null color means the dialog was cancelled, and nothing is changed.
          Color customColor = JColorChooser.showDialog(null, "Change Color", Color.BLUE);
          
          if (customColor != null) 
          {
            selectedColor = customColor; 
            String key=null;
            
            for(int index=0; index < selectedRows.length; index++)  //- Traversing selected rows.
            {
              //work for Baseline tracking..
              if(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking() && selectedRows[index] == 1)
              {
                // The baseline key is the last "-" separated part of column 2. For example,
                // "a-b-c" gives "c". A value with no "-" is treated as the test run line.
                if(table.getValueAt(selectedRows[index], 2).toString().split("-").length > 1)
                {
                  key = ""; 
                  String [] checkArry = table.getValueAt(selectedRows[index], 2).toString().split("-");
                  if(checkArry != null && checkArry.length > 1)
                    key = checkArry[checkArry.length - 1];
                  
                  //working for current BSLN Tracking panel
                  setBaselineColor(key,rightPane.baselineTracking.getCompareInfoObject(),selectedColor);
                  // The same key is recolored in every non-null panel's compare info, not only in
                  // the active panel.
                  for(int i=0; i<rightPane.getGraphPanelNum(); i++)
                  {
                    if(rightPane.graphPanel[i] != null)
                      setBaselineColor(key,rightPane.graphPanel[i].getPanelProperties().getCompareInfoObject(),selectedColor);
                  }  
                  
                  table.setValueAt(selectedColor, selectedRows[index], 0);
                }
                else // to set TestRun Line color
                {  
                  Start.currentTRLineColor = selectedColor;
                }
                // This appends rather than replacing, so each pick on this row grows vecColor by
                // one.
                vecColor.add(selectedColor);

              } 
              else if(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount())
              {
                
                try
                {
                  // A slab count panel is assumed to use a category plot with a bar renderer, and
                  // only series 0 is colored. A failed cast is logged, and the row still reaches
                  // the table update below.
                  CategoryPlot plot = (CategoryPlot)  rightPane.graphPanel[rightPane.activePanelNumber].chart.getPlot();
                  
                  BarRenderer barRenderer = (BarRenderer) plot.getRenderer();
                  barRenderer.setSeriesPaint(0,selectedColor);
                 
                  key = table.getValueAt(selectedRows[index], 2).toString(); 
                 
                  changeColorForPanel(selectedColor, key); 
                } catch (Exception ex){
                  Log.stackTraceLog(className, "ColorMenu : inner class", "", "", "Exception - ", ex);
                }
              }
              else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking() && selectedRows[index] == 0)
              {  
                Start.currentTRLineColor = selectedColor;
                // With baseline tracking, index 0 of vecColor holds the test run line color. It is
                // overwritten when present and appended when the vector is empty.
                if(vecColor.size() > 0)
                {
                  vecColor.set(0, Start.currentTRLineColor);
                }
                else if(vecColor.size() == 0)
                {
                  vecColor.add(Start.currentTRLineColor);
                }
              }
              else
              {  
                customgraphUniqueKeyDTO = getIndexValFrmAllTab(selectedRows[index]);
                
                if (customgraphUniqueKeyDTO != null) 
                {
                  
                  PanelGraphProperties panelProp = new PanelGraphProperties();
                  panelProp.setGraphUniqueKeyDTO(customgraphUniqueKeyDTO);
                  
                  if(rightPane.isSeriesAvailableInMap(customgraphUniqueKeyDTO,panelProp.getGraphTimeSeriesKey(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties())))
                  {
                    String graphKey = panelProp.getGraphTimeSeriesKey(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties());
                    rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(customgraphUniqueKeyDTO,graphKey,panelProp.getColor()).setLineColor(selectedColor);
                  }
                  
                  key = table.getValueAt(selectedRows[index], 2).toString();
                  changeColorForPanel(selectedColor, key);
                  
                  rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(customgraphUniqueKeyDTO, false);
                  String vectorName = customgraphUniqueKeyDTO.getVectorName();
                      
                  // This is a pipe-separated record of group id, graph id, vector name and
                  // comma-joined RGB. For example, picking (10, 20, 30) ends the string with
                  // "|10,20,30".
                  String colorVal = "COLOR|"+customgraphUniqueKeyDTO.getGroupId()+"|"+customgraphUniqueKeyDTO.getGraphId()+"|"+vectorName+"|"+selectedColor.getRed()+","+selectedColor.getGreen()+","+selectedColor.getBlue();
                  // Keyed by the graph key, so picking again for the same graph replaces the
                  // earlier record.
                  rightPane.changedGraphColors.put(customgraphUniqueKeyDTO, colorVal);
                      
                } 
                else 
                {
                   try{
                    if(rightPane.graphPanel[rightPane.activePanelNumber].isDerivedPresentAtPanel()) 
                    {//For derived graph
                      int dGraphOrder = getDerivedGraphIndexValFrmAllTab(selectedRows[index],rightPane.activePanelNumber);
                      // A -1 order means the row is not a derived graph. The continue skips the
                      // rest of this row, including the table color update and enabling the
                      // profile update button.
                      if (dGraphOrder == -1) {
                        continue; //not a derived graph, skip this row
                      }
                      // Plain XY panels other than type 6 use one renderer per derived dataset, so
                      // the color goes to series 0 of renderer dGraphOrder. Type 6 and the
                      // category and pie charts color series dGraphOrder of a single renderer or
                      // plot instead.
                      if (!(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPercentile()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBarChart()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedAreaChart()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedBarChart()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPieChart()
                          || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelType() == 6)) 
                      {  
                        rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer(dGraphOrder).setSeriesPaint(0, selectedColor);
                      }else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelType() == 6){
                        rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer().setSeriesPaint(dGraphOrder, selectedColor);  
                      }else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBarChart()){
                        CategoryPlot plt = rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot();
                        ((BarRenderer)plt.getRenderer())
                            .setSeriesPaint(dGraphOrder, selectedColor);
                        // This replaces the entry at dGraphOrder when it exists and appends
                        // otherwise. An appended color lands at dGraphOrder only when the size
                        // equals dGraphOrder. For example, with size 3 and order 2 the entry is
                        // replaced, but with size 3 and order 5 it goes to index 3.
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }
                      else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedAreaChart()){
                        ((StackedAreaRenderer)rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer())
                            .setSeriesPaint(dGraphOrder, selectedColor);
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedBarChart()){
                        ((StackedBarRenderer)rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer())
                            .setSeriesPaint(dGraphOrder, selectedColor);
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }
                      else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPieChart()){
                        ((PiePlot)rightPane.graphPanel[rightPane.activePanelNumber].chart.getPlot())
                            .setSectionPaint(dGraphOrder, selectedColor);
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }
                      else{
                        rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer().setSeriesPaint(dGraphOrder, selectedColor);
                        if (vecColor.size()-1 >= dGraphOrder) {
                          vecColor.remove(dGraphOrder);
                          vecColor.add(dGraphOrder, selectedColor);
                        }
                        else {
                          vecColor.add(selectedColor);
                        }
                      }
                      key = table.getValueAt(selectedRow, 2).toString(); 
                      changeColorForPanel(selectedColor, key);
                    }else {                                                    // not a derived graph: set the baseline line color
                      Start.baseLineColor = selectedColor; 
                      // In this mode index 1 of vecColor holds the baseline line color. It is
                      // added only when exactly one entry exists, so it lands at index 1; an empty
                      // vector is left unchanged.
                      if(vecColor.size() > 1)
                      {
                        vecColor.set(1, Start.baseLineColor);
                      }
                      else if(vecColor.size() == 1)
                      {
                        vecColor.add(Start.baseLineColor);
                      }
                    }
                  }catch(Exception ed){Log.stackTraceLog(className,"setPopupMenu","","","Exception - ",ed);}
                  
                }
              }
     
              // The profile update button stays disabled while the profile label starts with "_".
              if (!Start.currentProfileLabelDisplay.getText().trim().startsWith("_")) {
                Start.enableProfileUpdateBtn();
              }
              table.setValueAt(selectedColor, selectedRows[index], 0);
            }

            // This reads the field as last written in the general branch. If no row reached that
            // branch in this pick, a key from an earlier pick is still used.
            if(customgraphUniqueKeyDTO != null)
              resetSeriesColorsOnAllGraphPanels(customgraphUniqueKeyDTO); 
            
            // Repainting is done once after all selected rows are processed, not per row.
            rightPane.repaintLowerAndRightPanels();
            repaint();
            rightPane.repaint();
          }
        }
      });

      add(pp);
      addSeparator();
      add(mi);
      
      
    }
    
    /**
     * A color that is not one of the palette swatches is ignored, and the current selection is
     * kept.
     */
    public void setColor(Color color) 
    {
      Object obj = paneTable.get(color);
      if(obj == null)
        return;
      if(colorPane!=null)
        colorPane.setSelected(false);
      colorPane = (ColorPane)obj;
      colorPane.setSelected(true);
    }
    
    public Color getColor() 
    {
      if(colorPane == null)
        return null;
      return colorPane.getColor();
    }
    
    public void doSelection()
    {
      // The action is fired on the menu itself with its own action command, so listeners
      // registered on the menu see the swatch pick.
      ColorMenu.this.fireActionPerformed(new ActionEvent(ColorMenu.this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
    }
    
    class ColorPane extends JPanel implements MouseListener
    {

      protected Color color;
      protected boolean isSelected;

      public ColorPane(Color c)
      {
        color = c;
        setBackground(c);
        setBorder(unselectedBorder);
        setToolTipText("R "+c.getRed()+", G "+c.getGreen()+", B "+c.getBlue());
        addMouseListener(this);
      }

      public Color getColor()
      {
        return color;
      }

      public Dimension getPreferredSize()
      {
        // All three size queries report the same 15 by 15 size.
        return new Dimension(15, 15);
      }

      public Dimension getMaximumSize()
      {
        return getPreferredSize();
      }

      public Dimension getMinimumSize()
      {
        return getPreferredSize();
      }

      public void setSelected(boolean selected)
      {
        isSelected = selected;
        if(isSelected)
          setBorder(selectedBorder);
        else 
          setBorder(unselectedBorder);
      }

      public boolean isSelected()
      {
        return isSelected;
      }

      public void mousePressed(MouseEvent e) {}
      public void mouseClicked(MouseEvent e)
      {
        // The active border shows on hover and click. mouseExited restores the selected or
        // unselected border.
        setBorder(activeBorder);
      }
      public void mouseReleased(MouseEvent e)
      {
        // The swatch is marked selected and the menu path is closed before listeners are notified.
        ColorMenu.this.setColor(color);
        MenuSelectionManager.defaultManager().clearSelectedPath();
        doSelection();
      }
      public void mouseEntered(MouseEvent e)
      {
        setBorder(activeBorder);
      }
      public void mouseExited(MouseEvent e)
      {
        if(isSelected)
          setBorder(selectedBorder);
        else
          setBorder(unselectedBorder);
      }
    }
  } 
  
  @Override
  public void mouseClicked(MouseEvent e) 
  {
    int colCount = table.getSelectedRows().length;
    int row = table.getSelectedRow();
    String graphKey = null;
    
    /**
     * Checking if the current row index equals to the previous row index.
     * This check is required because same row is notified multiple times.
     */
    if (preSelectedRowIndex == row) {
      return;
    }
    preSelectedRowIndex = row;
    
    GraphPanel gp = Start.rightPane.graphPanel[rightPane.activePanelNumber];
    
    // Scale adjustment runs only when zero or one row is selected.
    if (colCount == 1 || colCount == 0) {
      if (!(gp.getPanelProperties().isDialGraph())) {
        if (!gp.vecSelectedRowIndex.isEmpty()) {
          if((gp.getPanelProperties().getPanelType()==6)||gp.getPanelProperties().isDial()|| gp.getPanelProperties().isMeter())
          {
          }else{
          if (gp.graphPanelMenu.AdjustScalePerSelectedGraphMenuOn.isSelected()) {
            //get legend title of selected graph (seriesKey)
            if (Start.lowerPane.isEnableScale() || !gp.isEnableScaleInLowerPane) {
              graphKey = (String) gp.vecSelectedRowIndex.elementAt(0);
              Log.debugLogAlways(className, "", "", "Mouse clicked.", "Scaling is On.");
              //traversing through all series to map dataseries to selected range axis
              for (int i = 0; i < gp.getPanelGraphProperties().length; i++) {
                if (gp.getXYPlot().getDataset(i) != null) {
                  //if series key of xyDataser equal to series key of selected graph then store index of selected graph
                  if (gp.getXYPlot().getDataset(i).getSeriesKey(0).toString().equals(graphKey)) {
                    gp.selectedGraphIndexForScale = i;
                  }
                  //map xydataset to selected graph range axis
                  //Now selected series will become visible in graph panel.
                  gp.getXYPlot().mapDatasetToRangeAxis(i, gp.selectedGraphIndexForScale);
                  //if scale is on and adjust scale menu item is select one time then it should be same every time.
                  gp.isArrangeSelectedGraphEnable = true;
                  Start.rightPane.repaintLowerAndRightPanels();
                }
              }
            }
          }
         }
        }
      }
    }
    
    /**
     * De-select the series in Graph Panel.
     */
    gp.onGraphSeriesDeselection();
  }
}
