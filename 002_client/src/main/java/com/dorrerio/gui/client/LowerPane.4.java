package com.dorrerio.gui.client;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import org.jfree.ui.ExtensionFileFilter;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

public class LowerPane extends JPanel implements ActionListener, MouseListener
{
  private String className = "LowerPane";
  public JTable table;
  private RightPane rightPane;
  private JPopupMenu popupMenu;
  private JFrame saveFrame = null;
  private int[] selectedRows;
  GraphPanel graphPanel;

  public String selectFileNameFromUser(String title, String fileType)
  {
    String fileName = "";
    JFileChooser chooser = new JFileChooser();
    ExtensionFileFilter extensionFileFilter = new ExtensionFileFilter(title, fileType);

    chooser.addChoosableFileFilter(extensionFileFilter);
    // Each call replaces saveFrame with a new 400x300 frame, which serves only as the dialog's
    // parent.
    saveFrame = new JFrame("");
    saveFrame.setSize(400,300);
    int status = chooser.showSaveDialog(saveFrame);

    // JFileChooser returns 1 on cancel and 0 on approve. Cancel yields the string "-1", so callers
    // can tell it apart from an empty name; any other status falls through and returns "".
    if (status == 1) {			// Cancel selected 
      return ("-1");
    } else if (status == 0) {

      fileName = chooser.getSelectedFile().getPath();

      // The extension is added only when it is missing, so "report" becomes "report.pdf" and
      // "report.pdf" is kept. For a fileType other than pdf, xls or rtf, the path is returned
      // unchanged.
      if (fileType.equals(new String("pdf"))) {
        if (!fileName.equals("")) {

          if (!fileName.endsWith(".pdf")) {
            fileName = fileName + ".pdf";
          }

        } else {
          fileName = "";
        }
      } else if (fileType.equals(new String("xls"))) {
        if (!fileName.equals("")) {

          if (!fileName.endsWith(".xls")) {
            if (!fileName.equals("")) {
              fileName = fileName + ".xls";
            } else {
              fileName = "";
            }
          }
        } else {
          fileName = "";
        }
      } else if (fileType.equals(new String("rtf"))) {
        if (!fileName.equals("")) {

          if (!fileName.endsWith(".rtf")) {
            if (!fileName.equals("")) {
              fileName = fileName + ".rtf";
            } else {
              fileName = "";
            }
          }
        } else {
          fileName = "";
        }
      }
    }

    return fileName;
  }
  class PopupListener extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
      if(Start.debugLevel > 0){    	
        Log.debugLogAlways(className+".PopupListener", "mousePressed", "", "", "Method Called.");
      }
      // selectedRows is null until a selection is recorded; no menu is offered without at least
      // one selected row.
      if (selectedRows != null && selectedRows.length > 0)
        showPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
      if(Start.debugLevel > 0){    	
        Log.debugLogAlways(className+".PopupListener", "mouseReleased", "", "", "Method Called.");
      }
      if (selectedRows != null && selectedRows.length > 0)
        showPopup(e);
    }

    private void showPopup(MouseEvent e) {
      if(Start.debugLevel > 0){    	
        Log.debugLogAlways(className, "showPopup", "", "", "Method Called.");
      }
      // No popup while any panel is in baseline comparison mode
      for(int i = 0; i < rightPane.numDisplayGraphPanels; i++){
        if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.showdataofalldisplayedgraphs.isSelected()){
          if(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking() == true){
            if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.showdataofalldisplayedgraphs.isSelected()){
              return;
            }
            return;
          }
        }else{
          if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.showdataofalldisplayedgraphs.isSelected()){
            return;
          }else if(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking()){
            if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.showdataofalldisplayedgraphs.isSelected()){
              return; 
            }
            return;
          }else{
            continue;
          }

        }
      }
      // The popup is shown only for the meta (right) button. Both press and release call this, so
      // the menu opens on whichever of the two carries that button.
      if (e.isMetaDown())
        popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }
  }

  /**
   * Provides index value from graph table for given row of all tab.
   */
  private GraphUniqueKeyDTO getIndexValFrmAllTab(int row)
  {
    try{
      PanelGraphProperties[] panelGraphProps;
      PanelGraphProperties panelGraphProp;
      GraphUniqueKeyDTO indexVal = null;
      String[] graphCaption;
      
      if(rightPane == null){
        Log.errorLog(className,"getIndexValFrmAllTab" , "" ,"","rightPane = "+rightPane);
        return null;
      }

      if(rightPane.graphPanel == null){
        Log.errorLog(className, "getIndexValFrmAllTab", "", "","rightPane.graphPanel = "+rightPane.graphPanel);
        return null;
      }
      graphCaption = new String[1];

      // Column 2 of the table holds the graph caption, which is matched against the caption built
      // from each graph's key.
      graphCaption[0]  = table.getValueAt(row, 2).toString(); 

      // Every displayed panel is scanned and derived graphs are skipped. A later match overwrites
      // an earlier one, so the last matching key wins.
      for (int panelCnt = 0; panelCnt < rightPane.numDisplayGraphPanels; panelCnt++) {
        // A missing panel slot abandons the whole search rather than skipping that panel.
        if (rightPane.graphPanel[panelCnt] == null) {
          Log.errorLog(className, "getIndexValFrmAllTab", "", "","rightPane.graphPanel[" + panelCnt + "] = null");
          return null;
        }
        panelGraphProps = rightPane.graphPanel[panelCnt].getPanelGraphProperties();
        for (int graphCnt = 0; graphCnt < panelGraphProps.length; graphCnt++) {
          panelGraphProp = panelGraphProps[graphCnt];
          if (panelGraphProp == null) {
            Log.errorLog(className, "getIndexValFrmAllTab", "", "","panelGraphProp is null.");
            continue;
          }
          if (!panelGraphProp.isDerived()) {
            GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProp.getGraphUniqueKeyDTO();
            // A non-derived graph without a key also ends the search with null, even if a match
            // was already found.
            if(graphUniqueKeyDTO == null) {
              return null;
            }
            if(graphCaption[0].equals(getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO))) {
              indexVal = graphUniqueKeyDTO;
              continue;
            }
          }
        }
      }
      return indexVal;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getIndexValFrmAllTab", "", "","Exception - ", e);
      return null;
    }
  }

  /**
   * Provides index value from graph table for given row of all tab for derived graphs.
   */
  private int getIndexValFrmAllTabForDerived(int row)
  {
    try {
      PanelGraphProperties[] panelGraphProps;
      int returnVal = -1;
      String graphName;
    if(rightPane == null){
	      Log.errorLog(className,"getIndexValFrmAllTabForDerived" , "" ,"","rightPane = "+rightPane);
	      return -1;
	    }
    if(rightPane.graphPanel == null){
	      Log.errorLog(className, "getIndexValFrmAllTabForDerived", "", "","rightPane.graphPanel = "+rightPane.graphPanel);
	      return -1;
	    }
    
    // Only the active panel is searched. A graph is treated as derived here when it has derived
    // properties, and is matched by its derived name rather than its caption. The last match wins,
    // and -1 means none.
    panelGraphProps = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();
    for (int i = 0; i < panelGraphProps.length; i++) {
        if(panelGraphProps[i] != null){
            graphName  = table.getValueAt(row, 2).toString();
            if(panelGraphProps[i].getDerivedGraphProperties() == null){
                 if((graphName).equals(getGraphCaptionBasedOnGenerator(panelGraphProps[i].getGraphUniqueKeyDTO())))
                   returnVal = i;
                 continue;
            }
          if(graphName.equals(panelGraphProps[i].getDerivedGraphProperties().getDerivedGraphName())){
            returnVal = i;
          }
        }
      }
      return returnVal;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getIndexValFrmAllTab", "", "","Exception - ", e);
      return -1;
    }
  }

  /**
   * Provides index value from graph table for given row.
   */
  private int getIndexValFrmTab(int row)
  {
    // The key is first looked up across all panels, then located in the active panel. The result
    // is -1 if the key is not shown there.
    GraphUniqueKeyDTO indexVal = getIndexValFrmAllTab(row);
    if(indexVal == null){
      return -1;
    }
    PanelGraphProperties[] panelGraphProps;
    PanelGraphProperties panelGraphProp;
    int returnVal = -1;
    panelGraphProps = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();
    for (int i = 0; i < panelGraphProps.length; i++) {
      panelGraphProp = panelGraphProps[i];
      if (panelGraphProp == null) {
        Log.errorLog(className, "getIndexValFrmTab", "", "","panelGraphProps is null.");
        continue;
      }
      if (!panelGraphProp.isDerived()) {
        if((indexVal).equals(panelGraphProp.getGraphUniqueKeyDTO()))
          returnVal = i;
        continue;
      }
    }
    return returnVal;
  }

  /**
   * Provides index value from graph table for given row and panel number.
   */
  private int getIndexValFrmTabForGivenPanel(int row, int panelCntLocal)
  {
    PanelGraphProperties[] panelGraphPropsLocal;
    PanelGraphProperties panelGraphPropLocal;
    String[] graphCaption = new String[1];
    graphCaption[0] = table.getValueAt(row, 2).toString();

    int returnVal = -1;
    
    panelGraphPropsLocal = rightPane.graphPanel[panelCntLocal].getPanelGraphProperties();
    PanelProperties panelPropertiesLocal = rightPane.graphPanel[panelCntLocal].getPanelProperties();
    for (int i = 0; i < panelGraphPropsLocal.length; i++) {
      panelGraphPropLocal = panelGraphPropsLocal[i];
      if (panelGraphPropLocal == null) {
        if (Start.debugLevel > 0) {
          Log.debugLogAlways(className, "getIndexValFrmTabForGivenPanel", "", "","panelGraphPropLocal is null.");
        }         
        continue;
      }
      
      // Any derived graph counts as a match regardless of caption. The result is therefore the
      // last index that is either derived or caption-matched, or -1.
      if(panelGraphPropLocal.isDerived()){
    	  returnVal = i;
    	  continue;
      }
      if(graphCaption[0].equals(getGraphCaptionBasedOnGenerator(panelGraphPropLocal.getGraphUniqueKeyDTO())))
        returnVal = i;
    }
    if(!rightPane.graphPanel[panelCntLocal].getPanelProperties().isBlankPanel() && !panelPropertiesLocal.isDialGraph()
        && panelPropertiesLocal.isFlagBaselineTracking()){
      return returnVal;
    }
    return returnVal;
  }

  /**
   * Provides index of the derived graph for given row in given panel.
   */
  private int getDerivedGraphIndexValFrmAllTab(int row, int panelCnt)
  {
    PanelGraphProperties[] panelGraphProps;
    PanelGraphProperties panelGraphProp;
    String[] graphCaption;
    graphCaption = new String[1];
    graphCaption[0] = table.getValueAt(row, 2).toString();

    panelGraphProps = rightPane.graphPanel[panelCnt].getPanelGraphProperties();
    for (int i = 0; i < panelGraphProps.length; i++) {
      panelGraphProp = panelGraphProps[i];
      if (panelGraphProp == null) {
        Log.errorLog(className, "getDerivedGraphIndexValFrmAllTab", "", "","panelGraphProp is null.");
        continue;
      }
      // Derived names are trimmed before comparison but the table caption is not. The first match
      // is returned.
      if (panelGraphProp.isDerived()) {
        if(graphCaption[0].equals(panelGraphProp.getDerivedGraphProperties().getDerivedGraphName().trim()))
          return i;
      }
    }
    return -1;
  }

  /**
   * Checks if row is selected
   */
  private boolean isGivenRowSelected(int row)
  {
    // A null selectedRows raises an exception here, which is logged and reported as not selected.
    try{ 
      for (int i = 0; i < selectedRows.length; i++) {
        if (row == selectedRows[i]) 
           return true;
      }
      return false;
    } catch (Exception e) {
      Log.stackTraceLog(className, "isGivenRowSelected", "", "","Exception - ", e);
      return false;
    }
  }
}
