package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StackedAreaRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class LowerPane extends JPanel implements ActionListener, MouseListener {

  private String className = "LowerPane";
  public Vector vecColor;
  public JTable table;
  private RightPane rightPane;
  private JPopupMenu popupMenu;
  private JMenu download;
  private JMenuItem hideSelected;
  private JMenuItem pdf;
  private JMenuItem docx;
  private JMenuItem excl;
  private JMenuItem showOnlySelected;
  private JMenuItem showAll;
  private JMenuItem showDescription;
  private JMenuItem removeGraph;
  private ColorMenu cm;
  GraphUniqueKeyDTO colorgraphUniqueKeyDTO = null;
  protected static ResourceBundle localizationResources = ResourceBundle.getBundle("LocalizationBundle");

  private int[] selectedRows;
  private boolean isHidden = false;
  GraphPanel graphPanel;
  private void setPopupMenu()
  {
    try {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "setPopupMenu", "", "", "Method Called. detailPanelFlag = " + RightPane.detailPanelFlag);
      }

      popupMenu = new JPopupMenu();
      popupMenu.setBackground(NSColor.menuBarColor());

      int size = 0;
      int row = -1;
      // The selection is captured here and reused later by the colour listener, so recolouring
      // acts on the rows selected when the menu was built, not on the current selection.
      selectedRows = table.getSelectedRows();
      outerloop:
      for (size = 0; size < selectedRows.length; size++) {
        // The flag is reset for each row, so its final value comes from the last row examined
        // unless a break ends the scan early. With no selected rows the loop never runs, and the
        // flag keeps whatever the previous build left in the field.
        isHidden = false;
        // check if selected excel row is hidden . if row is hidden then display "Show Select" otherwise "Hide Select"
        // if only one Row is present then display accordingly
        // if more than one row is selected then (if all are hidden then display "Show select" else "hide select");
        
        if (!RightPane.detailPanelFlag.equals("displayGraphs")) {
          GraphPanel graphPanel = rightPane.graphPanel[rightPane.activePanelNumber];
          PanelProperties panelProperties = graphPanel.getPanelProperties();
          int graphIndex = getIndexValFrmTabForGivenPanel(selectedRows[size], rightPane.activePanelNumber);
          // Baseline tracking panels are not examined, so for this row the flag stays false.
          if (!panelProperties.isFlagBaselineTracking()) {
            PanelGraphProperties[] panelGraphProperties = graphPanel.getPanelGraphProperties();
            //if drilldown graph,then graphPanelProperties.length may be zero
            for (int index = 0; index < panelGraphProperties.length; index++) {
              //If multiple rows are selected and not all rows selected are hidden, option should display "Hide selected"
              //If multiple rows are selected and all rows are hidden, option should display "Show selected"
              if ((graphIndex > -1) && (graphPanel.menuItemFlagArr.length > graphIndex) && ( // check for index of data
                      graphPanel.menuItemFlagArr[graphIndex].equals("hideSelected") ||
                      panelGraphProperties[index].isSeriesVisible())) {
                isHidden = true;
              } else if ((graphIndex > -1) && (graphPanel.menuItemFlagArr.length > graphIndex) && ( // check for index of data
                      graphPanel.menuItemFlagArr[graphIndex].equals("hideSelected") == false ||
                      panelGraphProperties[index].isSeriesVisible())) {
                // Reached when the index is valid, the entry is not "hideSelected" and the series
                // is not visible. One such row forces "Hide Selected" and stops scanning the
                // remaining rows.
                isHidden = false;
                break outerloop;
              }
            }
          }
        } else {  // detail pane - display graphs
                  // if only one Row is present then display accordingly
          // if more than one row is selected then (if all are hidden then display "Show select" else "hide select");
          for (int i = 0; i < rightPane.numDisplayGraphPanels; i++) {

            int graphIndex = getIndexValFrmTabForGivenPanel(selectedRows[size], i);
           
            // In the displayGraphs view every displayed panel is checked for the row. Baseline
            // tracking panels are skipped, as they are in the active panel case.
            if(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking()){
            	continue;
            }
            PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[i].getPanelGraphProperties();
          
            
            //if drilldown graph,then graphPanelProperties.length may be zero
            for (int index = 0; index < panelGraphProperties.length; index++) {
              //If multiple rows are selected and not all rows selected are hidden, option should display "Hide selected"
              if ((graphIndex > -1) && (rightPane.graphPanel[i].menuItemFlagArr[graphIndex].equals("hideSelected") || panelGraphProperties[index].isSeriesVisible())) {
                isHidden = true;
              } else if ((graphIndex > -1) && (rightPane.graphPanel[i].menuItemFlagArr[graphIndex].equals("hideSelected") == false && panelGraphProperties[index].isSeriesVisible() == false))
              {
                isHidden = false;
                break outerloop;
              }
            }
          }
        }
      }

      // The menu reads "Show Selected" only when no examined row took the branch that clears the
      // flag.
      if (isHidden) {
        hideSelected = new JMenuItem(localizationResources.getString("ShowSelected"));
      } else {
        hideSelected = new JMenuItem(localizationResources.getString("HideSelected"));
      }
      hideSelected.addActionListener(this);
      hideSelected.setBackground(NSColor.menuBarColor());
      popupMenu.add(hideSelected);

      // Show Only Selected
      showOnlySelected = new JMenuItem(localizationResources.getString("ShowOnlySelected"));
      showOnlySelected.addActionListener(this);
      showOnlySelected.setBackground(NSColor.menuBarColor());
      popupMenu.add(showOnlySelected);

      //Show only All
      showAll = new JMenuItem(localizationResources.getString("ShowAll"));
      showAll.addActionListener(this);
      showAll.setBackground(NSColor.leftPanelcolor());
      popupMenu.add(showAll);

      // Remove Graph
      removeGraph = new JMenuItem("Remove Graph");
      removeGraph.addActionListener(this);
      removeGraph.setBackground(NSColor.menuBarColor());
      popupMenu.add(removeGraph);

      // Show Description
      showDescription = new JMenuItem("Show Description");
      showDescription.addActionListener(this);
      showDescription.setBackground(NSColor.menuBarColor());
      popupMenu.add(showDescription);
      
      //Add Download Option
      download = new JMenu("Download As");

      ImageIcon icon1 = ClientUtils.getImgIconFromJar("iconPDF.gif");
      ImageIcon icon2 = ClientUtils.getImgIconFromJar("iconWord.gif");
      ImageIcon icon3 = ClientUtils.getImgIconFromJar("iconExcel.gif");

      pdf = new JMenuItem("Pdf", icon1);
      // The shared download listener dispatches on the component name, so the names set here must
      // match the strings it tests.
      pdf.setName("pdf");
      pdf.setActionCommand("pdf");
      docx = new JMenuItem("Word", icon2);
      docx.setName("docx");
      docx.setActionCommand("docx");
      excl = new JMenuItem("Excel", icon3);
      excl.setName("excl");
      excl.setActionCommand("excl");

      download.setMnemonic('D');
      download.add(pdf);
      download.add(docx);
      download.add(excl);
      
      ActionListener al = new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          JMenuItem menu = (JMenuItem) ae.getSource();

          String name = menu.getName();
          // Any name other than "pdf" or "docx" falls through to the Excel export.
          if ("pdf".equals(name)) {
            saveAsPDF();
          } else if ("docx".equals(name)) {

            saveAsDocx();
          } else {

            saveAsExcel();
          }
        }
      };

      pdf.addActionListener(al);
      excl.addActionListener(al);
      docx.addActionListener(al);
      
      //Now add Download menu in right click panel
      popupMenu.add(download);

      // Color        
      cm = new ColorMenu("Color");
      cm.setMnemonic('c');
      
      ActionListener acl = new ActionListener() {
        public void actionPerformed(ActionEvent arg0) {
          // The source is the colour menu itself; its chosen colour is read for every selected
          // row.
          ColorMenu cm = (ColorMenu) arg0.getSource();
          for (int index = 0; index < selectedRows.length; index++) {
            if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking()) {
              // The text in column 2 is split on "-", and when there are parts the last one is
              // treated as the vector name. For example, "Graph-Vec1" gives "Vec1". Text without
              // "-" recolours the current test run line instead.
              if (table.getValueAt(selectedRows[index], 2).toString().split("-").length > 1) {
                String vectorname = "";
                String arrValue[] = table.getValueAt(selectedRows[index], 2).toString().split("-");
                if (arrValue != null && arrValue.length > 1) {
                  vectorname = arrValue[arrValue.length - 1];
                }
                // The colour goes to the shared compare info and to the compare info of every
                // non-null panel, so each panel agrees.
                setBaselineColor(vectorname, rightPane.baselineTracking.getCompareInfoObject(), cm.getColor());
                for (int i = 0; i < rightPane.getGraphPanelNum(); i++) {
                  if (rightPane.graphPanel[i] != null) {
                    setBaselineColor(vectorname, rightPane.graphPanel[i].getPanelProperties().getCompareInfoObject(), cm.getColor());
                  }
                }
              } else {
                Start.currentTRLineColor = cm.getColor();
              }
              // In baseline mode the colour is appended for every selected row, so vecColor grows
              // on each pick.
              vecColor.add(cm.getColor());

            } // end, baseline tracking

            else {
              colorgraphUniqueKeyDTO = getIndexValFrmAllTab(selectedRows[index]);
              String imageName = table.getValueAt(selectedRows[index], 2).toString();
              // code to change color of the graph
              if (colorgraphUniqueKeyDTO != null) {
                // The line is recoloured only when a time series exists for the key, but the
                // colour string below is recorded either way.
                if (rightPane.hMapGraphTimeSeries.get(colorgraphUniqueKeyDTO) != null) {
                  PanelGraphProperties panelGraphProperties = new PanelGraphProperties();
                  panelGraphProperties.setGraphUniqueKeyDTO(colorgraphUniqueKeyDTO);

                  //set color
                  rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(colorgraphUniqueKeyDTO, panelGraphProperties.getGraphTimeSeriesKey(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties()), panelGraphProperties.getColor()).setLineColor(cm.getColor());
                  vecColor.add(cm.getColor());

                  // change color of color column
                  table.setValueAt(cm.getColor(), selectedRows[index], 0);

                  changeColorForPanel(cm.getColor(), imageName);
                }

                // changed color is kept in the format: "COLOR|GRP_ID|GRPH_ID|VectorName|R,G,B"
                String fixedChar = "COLOR|";
                String vectorNameWithGroupIdAndGroupType = colorgraphUniqueKeyDTO.getVectorName();
                // With group 5, graph 3, vector "Tier1" and pure red, this yields
                // "COLOR|5|3|Tier1|255,0,0".
                String colorValueStr = fixedChar + colorgraphUniqueKeyDTO.getGroupId() + "|" + colorgraphUniqueKeyDTO.getGraphId() + "|" + vectorNameWithGroupIdAndGroupType.trim() + "|" + (cm.getColor()).getRed() + "," + (cm.getColor()).getGreen() + "," + (cm.getColor()).getBlue(); 
                // The map is keyed by graph, so a later colour for the same graph replaces the
                // earlier entry.
                rightPane.changedGraphColors.put(colorgraphUniqueKeyDTO, colorValueStr);
              } else {
                try {
                  if (rightPane.graphPanel[rightPane.activePanelNumber].isDerivedPresentAtPanel()) {
                    int seriesIndex = getDerivedGraphIndexValFrmAllTab(selectedRows[index], rightPane.activePanelNumber);
                    // A row with no matching derived series is skipped entirely, including the
                    // dual axis update and the profile button step further down.
                    if (seriesIndex == -1) {
                      continue;
                    }

                    Object rowColor = null;
                    // Category, pie and scatter panels paint through one shared renderer or plot
                    // indexed by series. Any other panel falls to the per-series renderer branch.
                    if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPercentile() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount() ||
                            rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBarChart() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedAreaChart() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedBarChart() ||
                            rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPieChart() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelType() == 6) { // Scatter Chart

                      // Scatter panels update only the renderer; vecColor is left unchanged for
                      // them.
                      if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getPanelType() == 6) {
                        (rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer()).setSeriesPaint(seriesIndex, cm.getColor());
                      } else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBarChart() || rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount()) {
                        ((BarRenderer) rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer()).setSeriesPaint(seriesIndex, cm.getColor());
                        // This keeps vecColor positions aligned with series indexes: an existing
                        // slot is replaced in place, otherwise the colour is appended. With size
                        // 3, seriesIndex 2 replaces slot 2, but seriesIndex 5 appends at position
                        // 3, not 5.
                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      }
                      else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedAreaChart()) {
                        ((StackedAreaRenderer) rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer()).setSeriesPaint(seriesIndex, cm.getColor());
                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      } else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isStackedBarChart()) {
                        ((StackedBarRenderer) rightPane.graphPanel[rightPane.activePanelNumber].chart.getCategoryPlot().getRenderer()).setSeriesPaint(seriesIndex, cm.getColor());

                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      }
                      else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isPieChart()) {
                        ((PiePlot) rightPane.graphPanel[rightPane.activePanelNumber].chart.getPlot()).setSectionPaint(seriesIndex, cm.getColor());
                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      } else {
                        // This is reached only for percentile panels, which are the one type in
                        // the outer condition not handled above.
                        rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer().setSeriesPaint(seriesIndex, cm.getColor());
                        if (vecColor.size() - 1 >= seriesIndex) {
                          vecColor.remove(seriesIndex);
                          vecColor.add(seriesIndex, cm.getColor());
                        } else {
                          vecColor.add(cm.getColor());
                        }
                      }
                    } else {
                      // line chart: each series has its own renderer
                      rightPane.graphPanel[rightPane.activePanelNumber].getXYPlot().getRenderer(seriesIndex).setSeriesPaint(0, cm.getColor());
                    }

                    // change color of color column
                    table.setValueAt(cm.getColor(), selectedRows[index], 0);
                   
                    String str = table.getValueAt(selectedRows[index], 2).toString();
                    changeColorForPanel(cm.getColor(), str);

                  } // for rtg ie. runtime Graph in which drilldown,tree Table will be hidden.
                  else {
                    // On a runtime graph the picked colour becomes the baseline colour, kept at
                    // vecColor index 1. If there is a single entry the colour is appended to
                    // become index 1; an empty vector is left untouched.
                    Start.baseLineColor = cm.getColor();

                    if (vecColor.size() > 1) {
                      vecColor.set(1, Start.baseLineColor);
                    } else if (vecColor.size() == 1) {
                      vecColor.add(Start.baseLineColor);
                    }
                  }
                } catch (Exception e) {
                  Log.stackTraceLog(className, "setPopupMenu", "", "", "Exception - ", e);
                }
              }

              ///logic to change bar and filled area chart colors at excel. 
              if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getDualGraphType() == 4) //4 Dual axis filled line chart
              {
                // The table row number is used directly as the index into the panel's graph
                // properties.
                GraphUniqueKeyDTO graphUniqueKeyDTO = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties()[selectedRows[index]].getGraphUniqueKeyDTO();
                // adding UniqueKey with color combination in having table....
                Start.isColorChange.put(graphUniqueKeyDTO, cm.getColor());
              }
            }
           //code to update profile button.
            if (!Start.currentProfileLabelDisplay.getText().trim().startsWith("_")) {
              // The profile update button is enabled only when the profile label does not start
              // with "_".
              Start.enableProfileUpdateBtn();
            }
          }
          // To Reset the Graph As the changed color of one graph is also applied on other graph that has same name
          if (colorgraphUniqueKeyDTO != null) {
            // This field holds the key from the last non-baseline row handled. In a baseline-only
            // pass it still holds the key from an earlier action.
            resetSeriesColorsOnAllGraphPanels(colorgraphUniqueKeyDTO);
          }
          repaint();
          rightPane.repaint();
        }

      };

      cm.addActionListener(acl);
      popupMenu.add(cm);

      PopupListener popupListener = new PopupListener();
      // Each call to this method adds another PopupListener to the table.
      table.addMouseListener(popupListener);

    } catch (Exception e) {
      // On an exception the menu may be left partly built; the error is only logged.
      Log.stackTraceLog(className, "setPopupMenu", "", "", "Exception - ", e);
    }
  }
  
  /**
   * This method will be used to get Caption of a graph based on Generator presence/absence. If Generator is absent, then only graph name(Caption) will be returned. If Generator is present in the graph, then the graph name is returned followed by " - " and the generator part of the vector name. 
   * @param graphUniqueKeyDTO
   * @return String
   */
  public String getGraphCaptionBasedOnGenerator(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    try {
      if (graphUniqueKeyDTO == null) {
        Log.errorLog(className, "getGraphCaptionBasedOnGenerator", "", "", "graphUniqueKeyDTO is null.");
        // A null key gives an empty caption; any exception below also ends with an empty caption.
        return "";
      }
      
      GraphNames graphNameObj = Start.getGraphNamesObj();
      graphNameObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
      
      String graphNameeWithGeneratorName = "";
      int groupId   = graphUniqueKeyDTO.getGroupId();
      
      if(Start.debugLevel > 2)
        Log.debugLogAlways(className, "getGraphCaptionBasedOnGenerator", "", "", "graphNameObj = " + graphNameObj + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", groupId = " + groupId);
        
      // Group ids above 10000, or any net cloud data, take the generator path: the graph name is
      // followed by " - " and part of the vector name.
      if (groupId > 10000 ||Start.rightPane.testRunData.getNetCloudData()!=null) {//if the group id is greater this means generator graphs.
        String vectorWithGeneratorName = graphUniqueKeyDTO.getVectorName();
        graphNameeWithGeneratorName = graphNameObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false); //get groups asociated graph name and graph legend
        // A result of -1 means no generator part was found, and the whole vector name is appended.
        int indexToAppendGeneratorName = graphNameObj.getOrdinalIndexInReverseOrder(vectorWithGeneratorName, LeftPaneTreeView.delimeterUsed, Start.breadCrumbLevel, true); //Get the GeneratorName index to append
        
        if(indexToAppendGeneratorName != -1) //Generator Name Exist in the vectorName
          vectorWithGeneratorName = vectorWithGeneratorName.substring(indexToAppendGeneratorName + 1);
        
        graphNameeWithGeneratorName = graphNameeWithGeneratorName + " - " + vectorWithGeneratorName;
      } else {
        graphNameeWithGeneratorName = graphNameObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
      }
      
      return graphNameeWithGeneratorName;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGraphCaptionBasedOnGenerator", "", "", "Exception - ", ex);
    }
        
    return "";
  }

}
