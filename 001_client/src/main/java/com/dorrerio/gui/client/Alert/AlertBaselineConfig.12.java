package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.DerivedGraph;
import com.dorrerio.gui.client.Start;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.BaselineDTO;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;

/**
 * Alert baseline configuration window: load-table handling, the special-day
 * configuration save flow running on a background thread, window sizing and
 * the progress indicator.
 */
public class AlertBaselineConfig extends Object implements ActionListener, ListSelectionListener {
    private String className = "AlertBaselineConfig" ;
    ProgressBar progressBar = null;
    private int debugLevel = 0;    
    public static JFrame baselineDialog = null;
    private static JFrame progressFrame = null;
    public ImageIcon loadingIcon ;
     
    private JTable loadTable;            
    private MyTableModel loadTableModel;
    public static ArrayList<String> arrTierList =null;      
    private SpecialDayConfiguration specialDayConfigObj = null;
    private ArrayList<SpecialDayConfiguration> arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();    
    int selectedRow = 0;
         
     /**
     * This method will handle what to do when a user adds or edits a Load.
     *
     * @param vec 
     * @param isEditMode
     */
    public void setLoadMetricObject(Vector<Object> vec, boolean isEditMode) {
        Log.debugLogAlways(className, "setLoadMetricObject", "", "", "isEditMode = "+isEditMode);
        
        if(vec != null)
            { 
            if(isEditMode)
            {                 
              // Edit mode takes its index from the table's selected row and add mode from the
              // current list size. Either way, the index refers to both the table row and
              // arrSpecialDayConfig.
              int index = loadTable.getSelectedRow();
              SpecialDayConfiguration specialDayConfigObj = new SpecialDayConfiguration();                               
              // The vector holds, in order, name with tier, load metric, min, max, total buckets,
              // load type and group name. Entries 2 to 5 must parse as integers, or
              // NumberFormatException is thrown before anything is sent.
              specialDayConfigObj.setVecNameWithTier(vec.get(0).toString()); 
              specialDayConfigObj.setLoadMetric(vec.get(1).toString());
              specialDayConfigObj.setMinValue(Integer.parseInt(vec.get(2).toString()));
              specialDayConfigObj.setMaxValue(Integer.parseInt(vec.get(3).toString()));
              specialDayConfigObj.setTotalBuckets(Integer.parseInt(vec.get(4).toString()));
              specialDayConfigObj.setLoadType((byte)Integer.parseInt(vec.get(5).toString()));
              specialDayConfigObj.setGroupName(vec.get(6).toString());             
              // 39: edit load
              saveLoadConfiguration(specialDayConfigObj, (byte) 39, index);
            }
            
            else
            {  
               int size = arrSpecialDayConfig.size(); 
               specialDayConfigObj = new SpecialDayConfiguration();                               
                specialDayConfigObj.setVecNameWithTier(vec.get(0).toString()); 
                specialDayConfigObj.setLoadMetric(vec.get(1).toString());
                specialDayConfigObj.setMinValue(Integer.parseInt(vec.get(2).toString()));
                specialDayConfigObj.setMaxValue(Integer.parseInt(vec.get(3).toString()));
                specialDayConfigObj.setTotalBuckets(Integer.parseInt(vec.get(4).toString()));
                specialDayConfigObj.setLoadType((byte)Integer.parseInt(vec.get(5).toString()));
                specialDayConfigObj.setGroupName(vec.get(6).toString());
                
               // 37: add load
               saveLoadConfiguration(specialDayConfigObj, (byte) 37, size);    
              
            }
          }
      }  
    
    private void setScreenSize(int wPer, int hPer){
        if(debugLevel > 2)
            Log.debugLogAlways(className, "setScreenSize", "", "", "method called.");

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Sizes are percentages of the screen, multiplied before dividing so truncation happens
        // once. For example, a 1920x1080 screen at 80 and 70 gives 1536x756 at (192, 162), which
        // the shift below lifts to y = 152.
        int screenWidth = screenSize.width * wPer / 100;
        int screenHeight = screenSize.height * hPer / 100;

        int screenX = (screenSize.width - screenWidth) / 2;
        int screenY = (screenSize.height - screenHeight) / 2;
        
        // Set the jframe size
        baselineDialog.setSize(screenWidth, screenHeight);

        // upperLeft
        baselineDialog.setLocation(screenX, screenY - 10);
    }
    
    private JFrame showProgress() {
        JLabel label = new JLabel();
        label.setIcon(loadingIcon);
        progressFrame = new JFrame();
        progressFrame.setAlwaysOnTop(true);
        progressFrame.add(label);
        // The frame is exactly the icon's size, so loadingIcon must be set before this is called.
        progressFrame.setSize(loadingIcon.getIconWidth(), loadingIcon.getIconHeight());
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        
        // The frame's top-left corner, not its center, is placed at the screen's middle.
        int screenX = screenSize.width / 2;
        int screenY = screenSize.height / 2;
        
        progressFrame.setLocation(screenX, screenY);
        // setUndecorated is only allowed while the frame is not yet displayable, so it has to come
        // before setVisible.
        progressFrame.setUndecorated(true);
        progressFrame.setVisible(true);
        return progressFrame;
    }
    
    private void deleteAllComponent(JPanel basePanel) {
        try {
            int component_count = basePanel.getComponentCount();
            // An empty panel is left untouched.
            if(component_count == 0) return;

            // The loop body runs once, for the first component. Its parent is basePanel, so every
            // child of basePanel is removed, and basePanel's parent is then repainted.
            for(int i=0 ; i < 1 ; i++) {
                basePanel.getComponent(i).getParent().removeAll();
                basePanel.getParent().repaint();
            }
        } catch (Exception e) {
            Log.errorLog(className, "deleteAllComponent", "", "", "No components are present.");
        }
    }
    
    private void editLoadBasedConfig(int selectedRow){

        DerivedGraph dg =new DerivedGraph();
        // The dialog is opened in edit mode with this window as its callback, so its result
        // returns through setLoadMetricObject.
        dg.setCallFromAlertBaseline(true);
        dg.setAlertBaselineConfig(this);
        dg.setEditMode(true);

        ArrayList<String>  varName =new ArrayList<String>();
        int rowCount = this.loadTable.getRowCount();

        // Every load name already in the table, trimmed, is passed on so the edit dialog knows
        // which names are taken.
        for(int i = 0; i < rowCount; i++)
                       varName.add(this.loadTable.getValueAt(i, 0).toString().trim());

        dg.setAddedTierList(varName);
        dg.setTierList(arrTierList);

        // selectedRow indexes arrSpecialDayConfig directly, so it must be a table row that matches
        // the list order.
        SpecialDayConfiguration specialDayConfigObj = arrSpecialDayConfig.get(selectedRow);

        dg.setTierName(specialDayConfigObj.getVecNameWithTier());

        dg.setAlertDataInUI(specialDayConfigObj.getVecNameWithTier(), specialDayConfigObj.getMinValue(), 
                            specialDayConfigObj.getMaxValue(), specialDayConfigObj.getTotalBuckets(), 
                            specialDayConfigObj.getGroupName());
        dg.createAndShowComponent();
    }

   
  /**
   * This method sends an add (37), edit (39) or delete (38) of a Load to the server
   * and updates the load table on success.
   *
   * @param specialDayChangeConfigObj 
   * @param operation 
   * @param rowIdx 
   */
   private void saveLoadConfiguration(final SpecialDayConfiguration specialDayChangeConfigObj, final byte operation, final int rowIdx){

       if(debugLevel > 2)
           Log.debugLogAlways(className, "saveLoadConfiguration", "", "", "Method Called. SpecialDayConfigObj = "+ specialDayChangeConfigObj +", operation = "+operation +", rowIdx = "+rowIdx);

       // The server call runs on its own thread named "saveLoadBaselineConfiguration", so this
       // method returns before the table or arrSpecialDayConfig change. Any progress bar left from
       // an earlier save is hidden and replaced first.
       new Thread(new Runnable()
        {   public void run() {
            
             if (progressBar != null) 
                  { progressBar.setVisible(false);
                    progressBar = null;
                   }

                    progressBar = new ProgressBar(null, -1L, "Going to add load...");
                    progressBar.setVisible(true);

                    try{
                      
                            StringBuffer errorMsg = new StringBuffer();
                            
                             BaselineConfig baselineConfig = new BaselineConfig();
                             baselineConfig.setTrendType((byte) 4);
                             
                             ArrayList<SpecialDayConfiguration> arrSpecialDayChangeConfigObj = new ArrayList<SpecialDayConfiguration>();
                             arrSpecialDayChangeConfigObj.add(specialDayChangeConfigObj);

                             baselineConfig.setArrSpecialDayConfigurationList(arrSpecialDayChangeConfigObj);
                             
                             BaselineDTO baselineDTOObj = new BaselineDTO();
                             baselineDTOObj.setBaselineConfig(baselineConfig);
                             
                             // The server receives exactly one configuration and one index. For an
                             // add, that index is the list size before the add. For an edit or
                             // delete, it is the row being changed.
                             int[] arr = new int[1];
                             arr[0] = rowIdx;
                             baselineDTOObj.setBaselineIndex(arr);
                            
                            AlertExRuleManageDTO alertRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
                            alertRuleManageDTO.setTestRunNum(Start.testNum);
                            
                            alertRuleManageDTO.setBaselineDTO(baselineDTOObj);

                            alertRuleManageDTO.setOperationType(operation);
                          
                            DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);
                            AlertExRuleManageDTO alertRuleManageDTO1 = (AlertExRuleManageDTO)dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertRuleManageDTO, errorMsg);

                            if(alertRuleManageDTO1 != null)
                                Log.debugLogAlways(className, "saveLoadConfiguration", "", "", "alertRuleManageDTO.isStatus() = " + alertRuleManageDTO1.isStatus());
                            // A null reply or a false status changes neither the table nor the
                            // list. Only the log records it, and the progress bar is hidden below.
                            if(alertRuleManageDTO1 == null)
                                    Log.debugLogAlways(className, "saveLoadConfiguration", "", "", "Error in Getting Response from Dashboard Server.");
                            else if(alertRuleManageDTO1.isStatus())
                                   {
                                     // A reply whose first ':'-separated part starts with "Error"
                                     // shows the second part in a dialog and returns. The table
                                     // and list are left unchanged.
                                     String arrMsg[] = alertRuleManageDTO1.getMessageBuffer().toString().split(":");
                                      
                                 if(arrMsg[0].startsWith("Error")){
                                       progressBar.setVisible(false);
                                       JOptionPane.showMessageDialog(null, arrMsg[1], "Error", JOptionPane.ERROR_MESSAGE);
                                       return;
                                 }      
                                      
                                Object[] row = null;
                                    
                                if(operation == 37)
                                  {
                                    // The new row holds name, group, min, max and bucket count,
                                    // two empty columns, and in column 7 the index sent to the
                                    // server. Column 7 therefore matches the position the object
                                    // takes in arrSpecialDayConfig.
                                    row = new Object[] {specialDayChangeConfigObj.getVecNameWithTier(), specialDayChangeConfigObj.getGroupName(),specialDayChangeConfigObj.getMinValue(), specialDayChangeConfigObj.getMaxValue(),specialDayChangeConfigObj.getTotalBuckets(),"","", rowIdx};
                                    loadTableModel.addRow(row);
                                    loadTableModel.fireTableDataChanged();
                                     arrSpecialDayConfig.add(specialDayChangeConfigObj);
                                }
                              else if(operation == 39)
                                {
                                    // Edit rewrites every column of row rowIdx and replaces the
                                    // same index in arrSpecialDayConfig. Table rows and list
                                    // entries must stay aligned by index for this to hit the right
                                    // object.
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getVecNameWithTier(), rowIdx, 0);
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getGroupName(), rowIdx,  1); 
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getMinValue(), rowIdx, 2);
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getMaxValue(), rowIdx, 3);
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getTotalBuckets(), rowIdx, 4);
                                    loadTableModel.setValueAt("", rowIdx, 5);
                                    loadTableModel.setValueAt("", rowIdx, 6);
                                    loadTableModel.setValueAt(rowIdx,rowIdx, 7);
                                    
                                    loadTableModel.fireTableDataChanged();   
                                   arrSpecialDayConfig.set(rowIdx, specialDayChangeConfigObj);    
                                }
                                else if(operation == 38){
                                      // Delete removes the same index from both the table model
                                      // and the list, which keeps them aligned.
                                      loadTableModel.removeRow(rowIdx);
                                      arrSpecialDayConfig.remove(rowIdx);
                                  }
                                Log.debugLogAlways(className, "saveLoadConfiguration", "", "", "arrSpecialDayConfig = "+ arrSpecialDayConfig);    
                             }
                             
                            progressBar.setVisible(false);
                    }// end of try
                    catch(Exception e)
                    {
                       // Any exception during the request or the table update is only logged, and
                       // the progress bar is hidden.
                       Log.errorLogClient(className, "saveLoadConfiguration", "", "", "Error - Failed to conned to server for update");
                       progressBar.setVisible(false);
                    }
                   }// run
                           
                                }, "saveLoadBaselineConfiguration").start();

   }
    
    @Override
    public void valueChanged(ListSelectionEvent event) {
        
    } 
    
    public static void main(String args[]){
        AlertBaselineConfig alertBaselineConfig = new AlertBaselineConfig("Alert Baseline Config Window", "");
        alertBaselineConfig.showWindow();
        
    }    
    
}
