package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

/**
 * Frame listing unique stack-trace signatures for thread hotspots, with a stack-trace details
 * table. It is its own action and mouse listener, and its buttons are told apart by action
 * command.
 */
public class ASGroupByHotSpotDetails extends JFrame implements ActionListener, MouseMotionListener, MouseListener, TableModelListener
{
  private static String className = "ASGroupByHotSpotDetails";
  private JLabel noDataMsg = null;
  public MyTableModel2 tableModelForSrc2;
  private JTable tableForThreadStackTrace = null;
  private Vector vectThreadHotSpotDetailsData = new Vector();
  private boolean isZoom = false;
  private int mode = 0;
  private String zoomTitle = null;
  private JTable dataTableForSrc;
  private String[] columnType;
  private MyTableModel tableModelForSrc;
  private TableSorter sorter;
  private JPanel hotspotDetailPanel;
  private Vector vectThreadHotSpotDataToShowInTable = new Vector();
  private JComboBox comboDownloadOption;
  private JTextField txtSearchThreadStack;
  private JButton btnRefresh;
  private JButton btnCopy ;
  private JButton btnClose;
  private JButton btnApply;
  private JButton btnBack;
  private JCheckBox chkAutoRefresh;
  private JTextField txtAutoRefresh;
  private JLabel secondLabel = null;
  /**
   * Set to 0 for stack-trace details and 1 for unique signatures by the download combo's item
   * listener.
   */
  private int intDownloadOption = 0;
  private AutoRefresh AutoRefreshObj = new AutoRefresh();
  private boolean isOldGUI;
  
  private JPanel createButtonPanel() {
      try {
          JPanel btnPanel = new JPanel();
          btnPanel.setLayout(new GridBagLayout());
          // Copy Button
          btnCopy = new JButton("Copy Stack Trace");
          btnCopy.addActionListener(this);
          btnCopy.setActionCommand("Copy");
          btnCopy.setToolTipText("Copy Thread Stack Trace");
          btnCopy.setEnabled(false);
          GridBagConstraints gbc_btnCopy = new GridBagConstraints();// set button objects constraints
          gbc_btnCopy.gridy = 0;
          gbc_btnCopy.gridx = 0;
          gbc_btnCopy.anchor = GridBagConstraints.WEST;
          gbc_btnCopy.insets = new Insets(0, 0, 10, 10);
          btnPanel.add(btnCopy, gbc_btnCopy);
          // Back Button
          btnBack = new JButton("Back");
          btnBack.addActionListener(this);
          // Back is shown only when isOldGUI is true.
          if (!isOldGUI) {
              btnBack.setVisible(false);
          } else {
              btnBack.setVisible(true);
          }
          btnBack.setActionCommand("Back_Command");
          GridBagConstraints gbc_btnBack = new GridBagConstraints();// set button objects constraints
          gbc_btnBack.gridy = 0;
          gbc_btnBack.gridx = 1;
          gbc_btnBack.anchor = GridBagConstraints.WEST;
          gbc_btnBack.insets = new Insets(0, 0, 10, 10);
          btnPanel.add(btnBack, gbc_btnBack);
          // Close Button
          btnClose = new JButton("Close");
          btnClose.addActionListener(this);
          btnClose.setActionCommand("Close");
          GridBagConstraints gbc_btnClose = new GridBagConstraints();// set button objects constraints
          gbc_btnClose.gridy = 0;
          gbc_btnClose.gridx = 2;
          gbc_btnClose.anchor = GridBagConstraints.WEST;
          gbc_btnClose.insets = new Insets(0, 0, 10, 10);
          btnPanel.add(btnClose, gbc_btnClose);
          // Refresh Button
          btnRefresh = new JButton("Refresh");
          btnRefresh.addActionListener(this);
          btnRefresh.setActionCommand("Refresh");
          GridBagConstraints gbc_btnrefresh = new GridBagConstraints();// set button objects constraints
          gbc_btnrefresh.gridy = 0;
          gbc_btnrefresh.gridx = 3;
          gbc_btnrefresh.anchor = GridBagConstraints.WEST;
          gbc_btnrefresh.insets = new Insets(0, 0, 10, 10);
          
          // Refresh and the auto-refresh check box are added to the panel only in mode 1 outside
          // zoom. The interval field, its label and Apply are always added but hidden otherwise.
          if (mode == 1 && !isZoom) {
              btnPanel.add(btnRefresh, gbc_btnrefresh);
          }
          
          //add auto refresh checkBox
          chkAutoRefresh = new JCheckBox ("Auto Refresh");
          // The selection is set before the item listener is added, so no ItemEvent fires here.
          // Setting it after the listener is added would run the listener while txtAutoRefresh,
          // secondLabel and btnApply are still null on the first build.
          if (mode == 1 && !isZoom) {
              chkAutoRefresh.setSelected(true);
          } else {
              chkAutoRefresh.setSelected(false);
          }
          chkAutoRefresh.setBackground(NSColor.leftPanelcolor());
          chkAutoRefresh.addItemListener(new ItemListener() {

              public void itemStateChanged(ItemEvent event) {
                  // Turning auto-refresh on clears the search text and resets the interval to 60
                  // seconds. Turning it off hides the interval controls and cancels the timer held
                  // by AutoRefreshObj.
                  if (event.getStateChange() == ItemEvent.SELECTED) {
                      txtSearchThreadStack.setText("");
                      txtAutoRefresh.setVisible(true);
                      secondLabel.setVisible(true);
                      txtAutoRefresh.setText("60");
                      btnApply.setVisible(true);
                  } else {
                      txtAutoRefresh.setVisible(false);
                      btnApply.setVisible(false);
                      secondLabel.setVisible(false);
                      AutoRefreshObj.timer.cancel();
                  }
              }
          });
          GridBagConstraints gbc_chkAutoRefresh = new GridBagConstraints();// set check box constraints
          gbc_chkAutoRefresh.anchor = GridBagConstraints.WEST;
          gbc_chkAutoRefresh.insets = new Insets(0, 0, 10, 10);
          gbc_chkAutoRefresh.gridy = 0;
          gbc_chkAutoRefresh.gridx = 4;
          if (mode == 1  && !isZoom) {
              btnPanel.add(chkAutoRefresh, gbc_chkAutoRefresh);
          }
          
          // Field for auto refresh
          txtAutoRefresh = new JTextField();
          txtAutoRefresh.setPreferredSize(new Dimension(20, 22));
          txtAutoRefresh.setText("60");
          if (mode == 1 && !isZoom) {
              txtAutoRefresh.setVisible(true);
          } else {
              txtAutoRefresh.setVisible(false);
          }
          txtAutoRefresh.setToolTipText("Enter time interval (in sec.) to refresh data");
          GridBagConstraints gbc_txtAutoRefresh = new GridBagConstraints();// set text field constraints
          gbc_txtAutoRefresh.anchor = GridBagConstraints.WEST;
          gbc_txtAutoRefresh.insets = new Insets(0, 0, 10, 10);
          gbc_txtAutoRefresh.gridy = 0;
          gbc_txtAutoRefresh.gridx = 5;
          gbc_txtAutoRefresh.fill = GridBagConstraints.HORIZONTAL;
          gbc_txtAutoRefresh.ipadx = 40;
          btnPanel.add(txtAutoRefresh, gbc_txtAutoRefresh);
          
          //add label for seconds
          secondLabel = new JLabel(" second(s)");
          secondLabel.setFont(NSColor.mediumPlainFont());
          secondLabel.setBackground(NSColor.leftPanelcolor());
          secondLabel.setForeground(Color.BLUE);
          
          if (mode == 1  && !isZoom) {
              secondLabel.setVisible(true);
          } else {
              secondLabel.setVisible(false);
          }
          GridBagConstraints gbc_secondlabel = new GridBagConstraints();// set label objects constraints
          gbc_secondlabel.anchor = GridBagConstraints.WEST;
          gbc_secondlabel.insets = new Insets(0, 0, 10, 10);
          gbc_secondlabel.gridy = 0;
          gbc_secondlabel.gridx = 6;
          gbc_secondlabel.fill = GridBagConstraints.HORIZONTAL;
          gbc_secondlabel.ipadx = 40;
          btnPanel.add(secondLabel, gbc_secondlabel);
          
          // Apply Button
          btnApply = new JButton("Apply");
          btnApply.addActionListener(this);
          if (mode == 1 && !isZoom) {
              btnApply.setVisible(true);
          } else {
              btnApply.setVisible(false);
          }
          btnApply.setActionCommand("Apply");
          GridBagConstraints gbc_btnApply = new GridBagConstraints();// set button objects constraints
          gbc_btnApply.anchor = GridBagConstraints.WEST;
          gbc_btnApply.insets = new Insets(0, 0, 10, 0);
          gbc_btnApply.gridy = 0;
          gbc_btnApply.gridx = 7;
          gbc_btnApply.fill = GridBagConstraints.BOTH;
          btnPanel.add(btnApply, gbc_btnApply);
          
          // The no-data note starts hidden in the last grid column of the button row.
          noDataMsg = new JLabel("    Note : No new Hotspot Data !!! ");
          noDataMsg.setVisible(false);
          GridBagConstraints gbc_noDataMessage = new GridBagConstraints();// set label objects constraints
          gbc_noDataMessage.anchor = GridBagConstraints.WEST;
          gbc_noDataMessage.insets = new Insets(0, 0, 10, 0);
          gbc_noDataMessage.gridy = 0;
          gbc_noDataMessage.gridx = 8;
          gbc_noDataMessage.fill = GridBagConstraints.BOTH;
          btnPanel.add(noDataMsg, gbc_noDataMessage);
          
          btnPanel.setBackground(NSColor.leftPanelcolor());
          return btnPanel;
      } catch (Exception ex) {
          Log.stackTraceLog(className, "createControlBtnPanel", "", "", "Exception - ", ex);
          return new JPanel();
      }
  }
  
  /**
   * Lays out the download controls, the button row and a filler label in one row. Only the
   * download panel (weight 0.2) and the filler (weight 0.5) take extra width, so most spare space
   * goes to the right of the buttons.
   */
  private JPanel createControlBtnPanel() {
      try {
          JPanel panelControlBtn = new JPanel();
          panelControlBtn.setLayout(new GridBagLayout());
          
           JPanel pnlDown = createDownPanel();
           // Down Panel
           GridBagConstraints downPnlGrid = new GridBagConstraints();
           downPnlGrid.anchor = GridBagConstraints.WEST;
           downPnlGrid.insets = new Insets(0, 0, 10, 0);
           downPnlGrid.gridy = 0;
           downPnlGrid.gridx = 0;
           downPnlGrid.weightx = 0.2;
           downPnlGrid.fill = GridBagConstraints.VERTICAL;
           panelControlBtn.add(pnlDown, downPnlGrid);
           
           JPanel pnlButton = createButtonPanel();
           // Button Panel
           GridBagConstraints btnPnlGrid = new GridBagConstraints();
           btnPnlGrid.anchor = GridBagConstraints.CENTER;
           btnPnlGrid.insets = new Insets(0, 0, 10, 0);
           btnPnlGrid.gridy = 0;
           btnPnlGrid.gridx = 1;
           btnPnlGrid.fill = GridBagConstraints.VERTICAL;
           panelControlBtn.add(pnlButton, btnPnlGrid);
           
           // Empty filler label
           JLabel lblEmpty = new JLabel("  ");
           GridBagConstraints emptyPnlGrid = new GridBagConstraints();
           emptyPnlGrid.anchor = GridBagConstraints.EAST;
           emptyPnlGrid.insets = new Insets(0, 0, 10, 0);
           emptyPnlGrid.gridy = 0;
           emptyPnlGrid.gridx = 2;
           emptyPnlGrid.weightx = .50;
           panelControlBtn.add(lblEmpty, emptyPnlGrid);
           
           panelControlBtn.setBackground(NSColor.leftPanelcolor());
           return panelControlBtn;
      } catch (Exception ex) {
          JPanel p1=new JPanel();
          p1.setBackground(NSColor.leftPanelcolor());
          Log.errorLog(className, "createControlBtnPanel", "", "", "Exception - " + ex);
          return p1;
      }
  }
  
  
  /**
   * Download row: a label, the combo that chooses what to export, then pdf, xls and word icons,
   * each with its own click listener.
   */
  private JPanel createDownPanel(){
    JPanel downLoadPanel=new JPanel();
    downLoadPanel.setLayout(new GridBagLayout());
    
    //set Download label Constraints
    JLabel jlabel=new JLabel("   Download ");
    jlabel.setFont(NSColor.mediumPlainFont());
    jlabel.setBackground(NSColor.leftPanelcolor());
    jlabel.setForeground(Color.BLUE);
    GridBagConstraints gbc_jlabel = new GridBagConstraints();
    gbc_jlabel.gridy = 0;
    gbc_jlabel.gridx = 0;
    gbc_jlabel.anchor = GridBagConstraints.WEST;
    gbc_jlabel.insets = new Insets(0, 0, 10, 10);
    downLoadPanel.add(jlabel, gbc_jlabel);
    
    //set comBox constraints
    Vector comBoxData = new Vector();
    comBoxData.add("Stack Trace Details(s) Data");
    comBoxData.add("Unique Signature Detail(s) Data");
    comboDownloadOption = new JComboBox(comBoxData);
    comboDownloadOption.addItemListener(new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent ie){
            // The option is picked by comparing the displayed item text, so these literals must
            // match the strings added to comBoxData exactly. Any other text leaves
            // intDownloadOption at 2.
            if(comboDownloadOption.getSelectedItem().toString().equals("Stack Trace Details(s) Data"))
                intDownloadOption = 0;
            else if(comboDownloadOption.getSelectedItem().toString().equals("Unique Signature Detail(s) Data"))
                intDownloadOption = 1;
            else
                intDownloadOption = 2;
        }
    });
   
    comboDownloadOption.addMouseListener(new MouseListener() {
      public void mouseReleased(MouseEvent event) {
      }         
      public void mousePressed(MouseEvent event) {
      }          
      public void mouseExited(MouseEvent event) {
      }              
      public void mouseEntered(MouseEvent event) {
      }
      
      // The combo is made focusable and given focus only when it is clicked.
      public void mouseClicked(MouseEvent event) { 
        comboDownloadOption.setFocusable(true); 
        comboDownloadOption.requestFocus();
      }
    });
     
    GridBagConstraints gbc_comboDownloadOption = new GridBagConstraints();
    gbc_comboDownloadOption.insets = new Insets(0, 0, 10, 10);
    gbc_comboDownloadOption.anchor = GridBagConstraints.EAST;
    gbc_comboDownloadOption.gridy = 0;
    gbc_comboDownloadOption.gridx = 1;
    downLoadPanel.add(comboDownloadOption,gbc_comboDownloadOption);
    // The preferred size is set after the add; it still applies because it is read at the next
    // layout.
    comboDownloadOption.setPreferredSize(new Dimension(210, 20));
    
    JLabel jlabelAs=new JLabel("as : ");
        jlabelAs.setFont(NSColor.mediumPlainFont());
        jlabelAs.setBackground(NSColor.leftPanelcolor());
        jlabelAs.setForeground(Color.BLUE);
        GridBagConstraints as = new GridBagConstraints();
        as.gridy = 0;
        as.gridx = 2;
        as.anchor = GridBagConstraints.WEST;
        as.insets = new Insets(0, 0, 10, 10);
        downLoadPanel.add(jlabelAs, as);
    
    //Add pdf Icon
    JLabel pdfLabel= new JLabel(Start.pdfIcon);
    pdfLabel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gbc_pdf = new GridBagConstraints();
    gbc_pdf.gridy = 0;
    gbc_pdf.gridx = 3;
    gbc_pdf.anchor = GridBagConstraints.WEST;
    gbc_pdf.insets = new Insets(0, 0, 10, 10);
    downLoadPanel.add(pdfLabel, gbc_pdf);
    pdfLabel.addMouseListener(new pdfListener());
    
    //Add xls Icon
    JLabel exlLabel= new JLabel(Start.exlIcon);
    exlLabel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gbc_exl = new GridBagConstraints();
    gbc_exl.gridy = 0;
    gbc_exl.gridx = 4;
    gbc_exl.anchor = GridBagConstraints.WEST;
    gbc_exl.insets = new Insets(0, 0, 10, 10);
    downLoadPanel.add(exlLabel, gbc_exl);
    exlLabel.addMouseListener(new xlsListener());
    
    //Add word Icon
    JLabel wordLabel= new JLabel(Start.wordIcon);
    wordLabel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gbc_word = new GridBagConstraints();
    gbc_word.gridy = 0;
    gbc_word.gridx = 5;
    gbc_word.anchor = GridBagConstraints.WEST;
    gbc_word.insets = new Insets(0, 0, 10, 10);
    downLoadPanel.add(wordLabel, gbc_word);
    wordLabel.addMouseListener(new wordListener());
    
    downLoadPanel.setBackground(NSColor.leftPanelcolor());
    return downLoadPanel;
  }
  
  @Override
  public void tableChanged(TableModelEvent tme) {
  }

   /**
   * Set data to table for Thread Hotspot
   * 
   * @param : sb - StringBuffer
   * @return : boolean - true if success, false otherwise
   */
   private boolean setTableDataForThreadHotspot(StringBuffer sb) {
      try {
            Log.debugLog(className, "setTableDataForThreadHotspot", "", "", "Method Called. vecSize = " + vectThreadHotSpotDataToShowInTable.size());
            tableModelForSrc.setThreadHotSpotData(vectThreadHotSpotDataToShowInTable);
            tableModelForSrc.fireTableDataChanged();

      } catch (Exception e) {
          Log.stackTraceLog(className, "setTableDataForThreadHotspot", "", "", "Exception", e);
          sb.append("Error in setting table data.");
          JOptionPane.showMessageDialog(null, "Thread hotspot data is not available due to following error:\n" + sb);

          closeOperation();
          return false;
      }
      return true;
  }
   /**
    * Set table data for Thread Stack trace details
    * 
    * @param : sb - StringBuffer
    * @return : boolean- true if success, false otherwise
    */
   private boolean setTableDataForThreadHotspotDetails(StringBuffer sb) {
       Log.debugLog(className, "setTableDataForThreadHotspotDetails", "", "", "Method Called.");
       try {
           // Existing rows are cleared and the change is announced before the new vector is
           // installed. If setting the new data throws, the table is left empty.
           tableModelForSrc2.vector2.clear();
           tableModelForSrc2.fireTableDataChanged();
           tableModelForSrc2.setThreadHotSpotDetailsData(vectThreadHotSpotDetailsData);
           tableModelForSrc2.fireTableDataChanged();
           
           // Copy is enabled whenever the signature table model, tableModelForSrc, has rows.
           if(tableModelForSrc.getRowCount()>0)
            btnCopy.setEnabled(true);
           else
            btnCopy.setEnabled(false);
         // Each reload selects the first details row and scrolls to the top-left cell, so the view
         // always starts at row 0.
         tableForThreadStackTrace.getSelectionModel().setSelectionInterval(0, 0);
         tableForThreadStackTrace.scrollRectToVisible(new Rectangle(tableForThreadStackTrace.getCellRect(0, 0, true)));
         tableForThreadStackTrace.repaint();
         tableForThreadStackTrace.revalidate();

       } catch (Exception e) {
           // Same handling as for the signature table: the dialog shows sb plus a suffix, and the
           // frame is closed.
           Log.stackTraceLog(className, "setTableDataForThreadHotspotDetails", "", "", "Exception", e);
           sb.append("Error in setting table data.");
           JOptionPane.showMessageDialog(null, "Thread hotspot data is not available due to following error:\n" + sb);
           closeOperation();
           return false;
       }

       return true;
   }
   /**
    * Creating table for Thread Details i.e Stack Trace Signature, Stack Trace(Top Methods) etc.
    * 
    * @return : JTable- table
    */
   private JTable createTableForThreaddetails() {
       try {
           JTable table;
           Object row = null;
           String[] title = new String[] { " Stack Trace Signature ", " Stack Trace(Top Methods) ", " Compare Depth ", " Min Depth ", " Max Depth ", 
                                  " Thread Count ", " Min Duration ", " Max Duration ", " Average Duration ", " VMR ", " Compare String ",
                                  " StackTrace Signature ", " Extra Time ", " Tier ", " Server ", " Instance "};
           // columnType is matched to title by index. Both arrays have 16 entries: columns 2 to 9
           // are Numeric and the rest are String. Adding, removing or reordering a column means
           // changing both arrays the same way.
           columnType = new String[] { "String", "String", "Numeric", "Numeric", "Numeric", "Numeric",
                   "Numeric", "Numeric", "Numeric", "Numeric", "String", "String", "String", "String", "String", "String" };
           tableModelForSrc = new MyTableModel(title);
           sorter = new TableSorter(tableModelForSrc, columnType);
           table = new JTable(sorter) {
               @Override
               public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
                   try {
                       Component comp = super.prepareRenderer(renderer, row, col);
                       return comp;
                   } catch (Exception ex) {
                       return null;
                   }

               }
           };
           AbstractAction action = new AbstractAction() {
                   public void actionPerformed(ActionEvent e) {
                       // The event source is cast to TableCellListener to read the edited row,
                       // column, and old and new values.
                       TableCellListener tcl = (TableCellListener) e.getSource();
                       if (tcl.getColumn() == 0) {
                            // Only edits to column 0, the signature display name, are acted on. An
                            // invalid name has already shown its own error dialog, so the old
                            // value is written back into the cell and nothing is forwarded.
                            if(!isValidSignatureName(tcl.getNewValue().toString()))
                            {
                                //error shown in isValidSignatureName function. Reset old values
                                ((JTable)table).setValueAt(tcl.getOldValue(), tcl.getRow(), tcl.getColumn());
                                return;
                            }
                            
                            applyEditableCellForDisplayName(tcl.getRow(), tcl.getColumn(), tcl.getNewValue().toString());
                       } else
                           return;
                   }
               };
           TableCellListener tcl = new TableCellListener(table, action);
           return setTableProp(table, false);
       } catch (Exception ex) {
           Log.stackTraceLog(className, "createTableForThreaddetails", "", "", "Exception - ", ex);
           return null;
       }
   }
   /**
    * Check error if any in display name.
    * 
    * @param newSignature- String
    * @return boolean -true on success, false otherwise
    */
    private boolean isValidSignatureName(String newSignature) {
        Log.debugLog(className, "isValidSignatureName", "", "", "Method called. newSignature = " + newSignature);

        // A null name throws inside this try, so it is reported only in the log and returns false
        // without a dialog.
        try {

            // Blank and all-space names are caught here with their own message before the pattern
            // check. Trailing spaces on a non-blank name still pass the pattern.
            if (newSignature.trim().equals("")) {
                JOptionPane.showMessageDialog(null, "Display name cannot be blank.", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // A name must start with a letter, followed by at most 1023 letters, digits,
            // underscores or spaces, so it is at most 1024 characters in all. For example, "Login
            // Slow_2" passes, while "2Login" and "Login-Slow" fail.
            Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_ ]{0,1023}$");
            Matcher matcher = pattern.matcher(newSignature);
            if (matcher.matches()) {
                return true;
            } else {
                JOptionPane.showMessageDialog(null,
                        "Invalid display name.\r\n" + "Allowed characters are alphanumeric, space and underscore also it cannot start from Numeric.",
                        "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "isValidSignatureName", "", "", "Exception caught - ", ex);
            return false;
        }
    }
   /**
    * Creating Table Panel for Thread Details
    * 
    * @param : void
    * @return : JPanel 
    */
     private JPanel createTablePanel() {
     try {
         Log.debugLog(className, "createTablePanel", "", "", "Method called.");
         dataTableForSrc=createTableForThreaddetails();
         // Two failure shapes reach the caller: null after an error dialog when the table cannot
         // be built, and an empty JPanel when anything later throws.
         if(dataTableForSrc == null) 
         {
             JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
             return null;
         }
         
         // The border title shows the signature count as it is when the panel is built.
         String vectSizeString = rptUtilsBean.convertNumberToCommaSeparate(vectThreadHotSpotDataToShowInTable.size() + "");
    		
         hotspotDetailPanel = new JPanel();
         BorderLayout bol = new BorderLayout(5, 7);
         hotspotDetailPanel.setLayout(bol);
         hotspotDetailPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                         javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
                         "(Total Unique Signatures = " + vectSizeString + " ) " + zoomTitle));
         JPanel jpnl = new JPanel(new BorderLayout());
         // The frame itself handles mouse clicks and motion on the signature table.
         dataTableForSrc.addMouseListener(this);
         dataTableForSrc.addMouseMotionListener(this);      
         JScrollPane jsp = new JScrollPane(dataTableForSrc);
         // Only 30 pixels of height are requested, while the width follows the table. The scroll
         // pane sits in BorderLayout.CENTER, which stretches it to the space left, so the table
         // scrolls instead of forcing the frame to its full height.
         jsp.setPreferredSize(new Dimension(dataTableForSrc.getPreferredSize().width, 30));
         jpnl.add(jsp, BorderLayout.CENTER);
         hotspotDetailPanel.add(jpnl, BorderLayout.CENTER);   
         hotspotDetailPanel.setBackground(NSColor.leftPanelcolor());
         return hotspotDetailPanel;
      } catch (Exception ex) {
             Log.stackTraceLog(className, "createTablePanel", "", "", "Exception - ", ex);
             return new JPanel();
     }    
   }
 }
