package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

public class ThreadDumpAnalyser extends JFrame implements ActionListener
{
  private JFrame mainFrame;
  private JTable mainTable, threadStateTable;
  private MyTableModelForSrc tableModelForSrc, tableModelForThreadStateGUI;
  private JButton btnDownload, btnView, btnAnalyse, btnDelete, btnClose, btnViewStackTrace, btnCloseStackTrace, btnRefresh, btnRefreshApply;
  private JTextField txtGnName, txtAutoRefresh;
  /**
   * Auto refresh interval in seconds, as text, matching the field's tooltip.
   */
  private String autoRefreshTimeInterval = "10";
  private JCheckBox chkAutoRefresh;
  /**
   * INDETERMINATE marks a check-box column whose rows are neither all selected nor all deselected.
   */
  enum Status {SELECTED, DESELECTED, INDETERMINATE};

  ThreadDumpUserNotes dumpUserNotes = null;
  static String className = "ThreadDumpAnalyser";
  ProgressBar progressBar = null;
  private Object[][] arrNewTableData = (Object[][])null;

  AutoRefresh autoRefresh = new AutoRefresh();
  TableSorter sorter;

  
  /**
   * To create left panel for table.
   */
  private JPanel createPanelForTable()
  {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "createPanelForTable", "", "", "Method Called.");

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gbcForTableConstraints = new GridBagConstraints();
    gbcForTableConstraints.fill = GridBagConstraints.BOTH;
    gbcForTableConstraints.insets = new Insets(0, 5, 5, 5);
    gbcForTableConstraints.anchor = GridBagConstraints.WEST;
    gbcForTableConstraints.weightx = 1.0;
    gbcForTableConstraints.weighty = 1.0;
    gbcForTableConstraints.gridy = 0;
    gbcForTableConstraints.gridx = 0;

    Object[] columnForTableHdr = getTableColumnNames();
    tableModelForSrc = new MyTableModelForSrc(arrNewTableData, columnForTableHdr, false);
    mainTable = new JTable(tableModelForSrc)
    {
      public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
      {
        try
        {
          Component c = super.prepareRenderer(renderer, row, column);
          
          // Stripes follow the view row index, so they stay alternating after sorting. Selected
          // cells keep the selection background.
          if(row % 2 == 0 && !isCellSelected(row, column)) 
            c.setBackground(new Color(225,238,244));
          
          if(row % 2 != 0 && !isCellSelected(row, column))
            c.setBackground(new Color(255,255,255));

          return c;
        }
        catch (Exception e)
        {
          return null;
        }
      }
    };

    HeaderRenderer allSelector = new HeaderRenderer(mainTable.getTableHeader(), 0);
    // The check-box header renderer goes on view column 0, which is model column 0 when the table
    // is built.
    mainTable.getColumnModel().getColumn(0).setHeaderRenderer(allSelector);  // set the column header renderer to first column
    // Keeps the header check box in step with edits made to the row check boxes.
    tableModelForSrc.addTableModelListener(new HeaderCheckBoxHandler(mainTable, 0));  // registered the listener
    mainTable.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent event)
      {
        Point p = new Point(event.getX(), event.getY());
        int rowNum = mainTable.rowAtPoint(p);
        int colNum = mainTable.columnAtPoint(p);
        
        // clicking the user notes column opens the notes window for that row
        if(colNum == 6)
        {
          // Only one notes window stays open; the previous one is disposed before a new one is
          // built.
          if(dumpUserNotes != null)
            dumpUserNotes.mainFrame.dispose();
          
          dumpUserNotes = new ThreadDumpUserNotes(progressBar, mainTable.getValueAt(rowNum, 3).toString(), 
              mainTable.getValueAt(rowNum, 4).toString(), mainTable.getValueAt(rowNum, 5).toString(), 
              mainTable.getValueAt(rowNum, colNum).toString(), mainTable.getValueAt(rowNum, 6).toString(),
              mainTable.getValueAt(rowNum, 8).toString(), ThreadDumpAnalyser.this, mainTable.getValueAt(rowNum, 7).toString());
          
          dumpUserNotes.mainFrame.setVisible(true);
          dumpUserNotes.mainFrame.setResizable(true);
        }
      }
    });
    panel.add(createTablePanel(setTableProperty(mainTable)), gbcForTableConstraints);
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
  }
  
  /**
   * To create panel for thread state table.
   */
  private JPanel getThreadStateTableGUI(final int rowNum)
  {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "getThreadStateTableGUI", "", "", "Method Called.");

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gbcForTableConstraints = new GridBagConstraints();
    gbcForTableConstraints.fill = GridBagConstraints.BOTH;
    gbcForTableConstraints.insets = new Insets(0, 5, 5, 5);
    gbcForTableConstraints.anchor = GridBagConstraints.WEST;
    gbcForTableConstraints.weightx = 1.0;
    gbcForTableConstraints.weighty = 1.0;
    gbcForTableConstraints.gridy = 0;
    gbcForTableConstraints.gridx = 0;
    
    // The progress bar is shown only while the row data is fetched. The fetch runs on the calling
    // thread before the table is built.
    ProgressBar pBarForArrangeSrv = new ProgressBar(mainFrame, -1L, "");
    pBarForArrangeSrv.setLabelMsg("Getting Analyze Data ...");
    pBarForArrangeSrv.setVisible(true);

    Object[][] arrDataForThreadStateTable = arrGetTableDataForThreadStateWindow(rowNum);
    
    pBarForArrangeSrv.setVisible(false);

    Object[] columnForTableHdr = getColumnNamesForThreadStateGUI();

    String disableSortingOnColumns[] = {"String", "String", "Numeric"};
    tableModelForThreadStateGUI = new MyTableModelForSrc(arrDataForThreadStateTable, columnForTableHdr, true);
    // Each call replaces the shared sorter and thread state model, so they always belong to the
    // latest thread state window.
    sorter = new TableSorter(tableModelForThreadStateGUI,disableSortingOnColumns);
    threadStateTable = new JTable(sorter)
    {
      public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
      {
        try
        {
          Component c = super.prepareRenderer(renderer, row, column);
          
          // Rows here are view rows of the sorter, not model rows.
          if(row % 2 == 0 && !isCellSelected(row, column)) 
            c.setBackground(new Color(225,238,244));
          
          if(row % 2 != 0 && !isCellSelected(row, column))
            c.setBackground(new Color(255,255,255));

          return c;
        }
        catch (Exception e)
        {
          return null;
        }
      }
    };
    // Only one row can be selected at a time in this table.
    threadStateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    panel.add(createTablePanel(setTableProperty(threadStateTable)), gbcForTableConstraints);
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
  }

  /**
   * Class for header icon
   *
   */
  class HeaderRenderer extends JCheckBox implements TableCellRenderer
  {
    private final JLabel label = new JLabel("");
    private int targetColumnIndex;

    public HeaderRenderer(JTableHeader header, int targetColumnIndex)
    {
      // The cast selects the JCheckBox(String) constructor. A bare null would be ambiguous between
      // the constructor overloads.
      super((String) null);
      this.targetColumnIndex = targetColumnIndex;
      // Not opaque, so the header background shows around the box.
      setOpaque(false);
      setFont(header.getFont());

      header.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          JTableHeader header = (JTableHeader) e.getSource();
          JTable table = header.getTable();
          TableColumnModel colModel = table.getColumnModel();
          // A click to the right of the last column gives -1. That converts to -1 in the model,
          // which never matches the target, so the click is ignored.
          int index = colModel.getColumnIndexAtX(e.getX());
          int modelIndex = table.convertColumnIndexToModel(index);
          if (modelIndex == HeaderRenderer.this.targetColumnIndex)
          {
            TableColumn col = colModel.getColumn(index);
            Object v = col.getHeaderValue();
            // Only a header that is currently DESELECTED selects all rows. SELECTED, INDETERMINATE
            // or the initial column-name value all clear every row instead, so the first click on
            // a fresh table deselects.
            boolean b = Status.DESELECTED.equals(v) ? true : false;

            TableModel m = table.getModel();
            // Each setValueAt fires HeaderCheckBoxHandler, which may set the header to
            // INDETERMINATE. The header value is therefore assigned after this loop so that it
            // overrides those changes.
            for (int i = 0; i < m.getRowCount(); i++)
              m.setValueAt(b, i, modelIndex);

            col.setHeaderValue(b ? Status.SELECTED : Status.DESELECTED);
          }
        }
      });
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      // The default header renderer is cast to JLabel, so the header keeps its normal look and the
      // check box is drawn as that label's icon.
      JLabel l = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      if (HeaderRenderer.this.targetColumnIndex  == table.convertColumnIndexToModel(column))
      {
        if (value instanceof Status)
        {
          switch ((Status) value)
          {
          case SELECTED:
            this.setSelected(true);
            this.setEnabled(true);
            break;
          case DESELECTED:
            this.setSelected(false);
            this.setEnabled(true);
            break;
          // INDETERMINATE is drawn unchecked, the same as DESELECTED. Only the header value kept
          // by the handlers tells them apart.
          case INDETERMINATE:
            this.setSelected(false);
            this.setEnabled(true);
            break;
          default:
          }
        }
        else
        {
          this.setSelected(false);
          this.setEnabled(true);
        }
        // The check box is wrapped in a label and then used as the header label's icon. Clearing
        // the text leaves only the box visible.
        label.setIcon(new ComponentIcon(this));
        l.setIcon(new ComponentIcon(label));
        l.setText(null);
      }
      return l;
    }
  }

  /**
   * Class for handling table events
   *
   */
  class HeaderCheckBoxHandler implements TableModelListener
  {
    private final JTable table;
    private final int targetColumnIndex;

    public HeaderCheckBoxHandler(JTable table, int targetColumnIndex)
    {
      this.table = table;
      this.targetColumnIndex = targetColumnIndex;
    }

    /**
     * Any update to the check-box column first marks the header INDETERMINATE without scanning.
     * Only a later update, while the header is already INDETERMINATE, scans the rows to decide
     * whether every row agrees.
     */
    public void tableChanged(TableModelEvent e)
    {
      if (e.getType() == TableModelEvent.UPDATE
          && e.getColumn() == targetColumnIndex)
      {
        int mi = targetColumnIndex;
        int vi = table.convertColumnIndexToView(mi);
        TableColumn col = table.getColumnModel().getColumn(vi);

        if (!Status.INDETERMINATE.equals(col.getHeaderValue()))
        {
          col.setHeaderValue(Status.INDETERMINATE);
        }
        else
        {
          boolean allSelected = true;
          boolean allDeselected = true;
          TableModel tableModel = table.getModel();
          for (int i = 0; i < tableModel.getRowCount(); i++)
          {
            // Cells in this column must hold Boolean values. A null or non-Boolean cell would
            // throw here.
            boolean b = ((Boolean) tableModel.getValueAt(i, targetColumnIndex)).booleanValue();
            allSelected = allSelected && b;
            allDeselected = allDeselected && !b;
            // Once the rows are mixed, the header stays INDETERMINATE and no repaint is needed, so
            // the scan stops early.
            if (!allSelected && !allDeselected)
              return;
          }

          // An empty table leaves both flags true, and this branch is tested first, so the header
          // becomes SELECTED.
          if (allSelected)
          {
            col.setHeaderValue(Status.SELECTED);
          }
          else if (allDeselected)
          {
            col.setHeaderValue(Status.DESELECTED);
          }
          else
          {
            return;
          }
        }

        JTableHeader header = table.getTableHeader();
        header.repaint(header.getHeaderRect(vi));
      }
    }
  }

  class ComponentIcon implements Icon
  {
    private final JComponent component;

    public ComponentIcon(JComponent component)
    {
      this.component = component;
    }

    /**
     * The icon takes the wrapped component's preferred size, so it grows with the font set on the
     * check box.
     */
    public int getIconWidth()
    {
      return component.getPreferredSize().width;
    }

    public int getIconHeight()
    {
      return component.getPreferredSize().height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      // The host component is cast to Container. A Swing header renderer's component is a
      // JComponent, which is always a Container.
      SwingUtilities.paintComponent(g, component, (Container) c, x, y, getIconWidth(), getIconHeight());
    }
  }

  
  /**
   * Buttons sit in the center, the stack depth field on the west and the blank filler on the east.
   */
  private JPanel mergeLowerPanel()
  {
    JPanel panel = new JPanel(new BorderLayout(4, 4));
    panel.add(createButtonPanel(), BorderLayout.CENTER);
    panel.add(createLabelPanel(), BorderLayout.WEST);
    panel.add(createblankPanel(), BorderLayout.EAST);
    panel.setBackground(NSColor.leftPanelcolor());

    return panel;
  }

  private JPanel createblankPanel()
  {
    JPanel blank_panel = new JPanel();
    GridBagLayout blank_panelGridBagLayout = new GridBagLayout();
    blank_panelGridBagLayout.columnWidths = new int[] { 0, 8 };
    blank_panel.setLayout(blank_panelGridBagLayout);

    // The run of spaces reserves width on the east side so the buttons stay off the right edge.
    JLabel blankLabel = new JLabel("                                           ");
    GridBagConstraints blankLabelGridBagConstraints = new GridBagConstraints();
    blankLabelGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    blankLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
    blankLabelGridBagConstraints.insets = new Insets(0, 0, 10, 10);
    blankLabelGridBagConstraints.weightx  = 1.0;
    blankLabelGridBagConstraints.gridy = 0;
    blankLabelGridBagConstraints.gridx = 0;
    blank_panel.add(blankLabel, blankLabelGridBagConstraints);

    blank_panel.setBackground(NSColor.leftPanelcolor());
    return blank_panel;
  }

  private JPanel createLabelPanel()
  {
    JPanel label_panel = new JPanel();
    GridBagLayout label_panelGridBagLayout = new GridBagLayout();
    label_panelGridBagLayout.columnWidths = new int[] {0, 8};
    label_panel.setLayout(label_panelGridBagLayout);

    JLabel serversLabel = new JLabel();
    serversLabel.setText("Stack depth for analysis:");
    GridBagConstraints serverLabelGridBagConstraints = new GridBagConstraints();
    serverLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
    serverLabelGridBagConstraints.insets = new Insets(5, 5, 10, 10);
    serverLabelGridBagConstraints.gridy = 0;
    serverLabelGridBagConstraints.gridx = 0;
    label_panel.add(serversLabel, serverLabelGridBagConstraints);

    // textfield for stack depth used in analysis
    txtGnName = new JTextField("3");
    GridBagConstraints txtGnNameConstraints = new GridBagConstraints();
    txtGnNameConstraints.anchor = GridBagConstraints.WEST;
    txtGnNameConstraints.insets = new Insets(5, 0, 10, 0);
    txtGnNameConstraints.ipadx = 50;
    txtGnNameConstraints.gridy = 0;
    txtGnNameConstraints.gridx = 1;
    label_panel.add(txtGnName, txtGnNameConstraints);

    label_panel.setBackground(NSColor.leftPanelcolor());
    return label_panel;
  }

  private JPanel createButtonPanel()
  {
    JPanel button_panel = new JPanel();

    GridBagLayout button_panelGridBagLayout = new GridBagLayout();
    button_panelGridBagLayout.columnWidths = new int[] { 0, 8 };
    button_panel.setLayout(button_panelGridBagLayout);

    GridBagConstraints downloadBtnGridBagConstraints = new GridBagConstraints();
    downloadBtnGridBagConstraints.insets = new Insets(0, 0, 5, 5);
    downloadBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    downloadBtnGridBagConstraints.gridy = 0;
    downloadBtnGridBagConstraints.gridx = 0;
    btnDownload = new JButton("Download");
    btnDownload.setActionCommand("DOWNLOAD_FILE");
    btnDownload.addActionListener(this);
    btnDownload.setEnabled(true);
    btnDownload.setToolTipText("Download thread dump file");
    button_panel.add(btnDownload, downloadBtnGridBagConstraints);

    GridBagConstraints viewBtnGridBagConstraints = new GridBagConstraints();
    viewBtnGridBagConstraints.insets = new Insets(0, 0, 5, 5);
    viewBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    viewBtnGridBagConstraints.gridy = 0;
    viewBtnGridBagConstraints.gridx = 1;
    btnView = new JButton("View");
    btnView.setActionCommand("VIEW_BTN");
    btnView.addActionListener(this);
    btnView.setEnabled(true);
    btnView.setToolTipText("Open thread dump information");
    button_panel.add(btnView, viewBtnGridBagConstraints);

    GridBagConstraints analyseBtnGridBagConstraints = new GridBagConstraints();
    analyseBtnGridBagConstraints.insets = new Insets(0, 5, 5, 5);
    analyseBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    analyseBtnGridBagConstraints.gridy = 0;
    analyseBtnGridBagConstraints.gridx = 2;
    btnAnalyse = new JButton("Analyze");
    btnAnalyse.setActionCommand("ANALYSE_BTN");
    btnAnalyse.addActionListener(this);
    btnAnalyse.setEnabled(true);
    btnAnalyse.setToolTipText("Analyse thread dump information");
    button_panel.add(btnAnalyse, analyseBtnGridBagConstraints);

    GridBagConstraints deleteBtnGridBagConstraints = new GridBagConstraints();
    deleteBtnGridBagConstraints.insets = new Insets(0, 5, 5, 5);
    deleteBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    deleteBtnGridBagConstraints.gridy = 0;
    deleteBtnGridBagConstraints.gridx = 3;
    btnDelete = new JButton("Remove");
    btnDelete.setActionCommand("DELETE_BTN");
    btnDelete.addActionListener(this);
    btnDelete.setToolTipText("Remove thread dump information");
    button_panel.add(btnDelete, deleteBtnGridBagConstraints);

    GridBagConstraints cancelBtnGridBagConstraints = new GridBagConstraints();
    cancelBtnGridBagConstraints.insets = new Insets(0, 5, 5, 5);
    cancelBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    cancelBtnGridBagConstraints.gridy = 0;
    cancelBtnGridBagConstraints.gridx = 4;
    btnClose = new JButton("Close");
    btnClose.setActionCommand("CLOSE_BTN");
    btnClose.addActionListener(this);
    btnClose.setEnabled(true);
    btnClose.setToolTipText("close thread dump information window");
    button_panel.add(btnClose, cancelBtnGridBagConstraints);

    btnRefresh = new JButton("Refresh");
    btnRefresh.addActionListener(this);
    btnRefresh.setActionCommand("Refresh");

    GridBagConstraints gbRefresh = new GridBagConstraints();
    gbRefresh.fill = GridBagConstraints.BOTH;
    gbRefresh.gridy = 0;
    gbRefresh.gridx = 5;
    gbRefresh.anchor = GridBagConstraints.WEST;
    gbRefresh.insets = new Insets(0, 0, 5, 5);
    button_panel.add(btnRefresh, gbRefresh);
    
    chkAutoRefresh = new JCheckBox("Auto Refresh");
    chkAutoRefresh.setSelected(false);
    chkAutoRefresh.setBackground(NSColor.leftPanelcolor());

    // shows the interval field and apply button while auto refresh is on, stops the timer when it is turned off
    ItemListener chkAutoRefreshListener = new ItemListener()
    {
      public void itemStateChanged(ItemEvent itemEvent)
      {
        int state = itemEvent.getStateChange();
        if (state == ItemEvent.SELECTED)
        {
          txtAutoRefresh.setVisible(true);
          // Each time auto refresh is switched on, the field is reset to the stored interval,
          // dropping any unapplied edit.
          txtAutoRefresh.setText(autoRefreshTimeInterval);
          btnRefreshApply.setVisible(true);
        }
        else
        {
          txtAutoRefresh.setVisible(false);
          btnRefreshApply.setVisible(false);
          autoRefresh.timer.cancel();
        }
      }
    };
    chkAutoRefresh.addItemListener(chkAutoRefreshListener);
    
    GridBagConstraints gbAutoRefresh = new GridBagConstraints();
    gbAutoRefresh.anchor = GridBagConstraints.WEST;
    gbAutoRefresh.insets = new Insets(0, 0, 5, 5);
    gbAutoRefresh.gridy = 0;
    gbAutoRefresh.gridx = 6;
    button_panel.add(chkAutoRefresh, gbAutoRefresh);
    
    
    GridBagConstraints gbTxtAutoRefresh = new GridBagConstraints();
    gbTxtAutoRefresh.anchor = GridBagConstraints.WEST;
    gbTxtAutoRefresh.insets = new Insets(0, 0, 5, 5);
    gbTxtAutoRefresh.gridy = 0;
    gbTxtAutoRefresh.gridx = 7;
    gbTxtAutoRefresh.fill = GridBagConstraints.HORIZONTAL;
    gbTxtAutoRefresh.ipadx = 40;
    txtAutoRefresh = new JTextField();
    txtAutoRefresh.setPreferredSize(new Dimension(20, 22));
    txtAutoRefresh.setText(autoRefreshTimeInterval);
    txtAutoRefresh.setVisible(false);
    txtAutoRefresh.setToolTipText("Enter time interval (in sec.) to refresh SyncPoint data");
    button_panel.add(txtAutoRefresh, gbTxtAutoRefresh);
    
    btnRefreshApply = new JButton("Apply");
    btnRefreshApply.addActionListener(this);
    btnRefreshApply.setActionCommand("Apply");
    btnRefreshApply.setVisible(false);
    GridBagConstraints gbApply = new GridBagConstraints();
    gbApply.anchor = GridBagConstraints.WEST;
    gbApply.insets = new Insets(0, 0, 10, 0);
    gbApply.gridy = 0;
    gbApply.gridx = 8;
    gbApply.fill = GridBagConstraints.BOTH;
    button_panel.add(btnRefreshApply, gbApply);

    button_panel.setBackground(NSColor.leftPanelcolor());
    return button_panel;
  }

  class MyTableModelForSrc extends DefaultTableModel
  {
    private Object data[][] = (Object[][]) null;
    private Object columnName[] = null;
    private boolean isCalledForAnalyzeThread = false;
    
    public MyTableModelForSrc(Object[][] data, Object[] columnForTableHdr, boolean isCalledForAnalyzeThread)
    {
      // DefaultTableModel copies the array into its own vectors, so the table shows that copy and
      // edits reach it through setValueAt. A null array gives an empty model, which is how the
      // main table starts.
      super(data, columnForTableHdr);
      this.data = data;
      this.columnName = columnForTableHdr;
      this.isCalledForAnalyzeThread = isCalledForAnalyzeThread;
    }

    public void setData(Object[][] data)
    {
      this.data = data;
    }
    
    /**
     * The main table lets only the check-box column be edited. The thread state table is
     * read-only.
     */
    @Override
    public boolean isCellEditable(int row, int col)
    {
      if (!isCalledForAnalyzeThread)
      {
        if (col == 0)
        return true;
        else
        return false;
      }
      else
      {
        return false;
      }
    }

    /**
     * Reporting Boolean for column 0 makes JTable draw and edit that column as check boxes, which
     * HeaderCheckBoxHandler relies on.
     */
    public Class getColumnClass(int columnIndex)
    {
      if (!isCalledForAnalyzeThread)
      {
        switch (columnIndex)
        {
        case 0:
          return Boolean.class;
        default:
          return String.class;
        }
      }
      else
      {
        return String.class;
      }
    }

  }
  
  private JPanel createBtnPanelForThreadStateGUI(final JFrame threadStatusGUIDialog)
  {
    JPanel button_panel = new JPanel();
    button_panel.setLayout(new GridBagLayout());
    GridBagConstraints gbcForBtnViewStackTrace = new GridBagConstraints();
    gbcForBtnViewStackTrace.fill = GridBagConstraints.HORIZONTAL;
    gbcForBtnViewStackTrace.insets = new Insets(0, 5, 5, 5);
    gbcForBtnViewStackTrace.anchor = GridBagConstraints.WEST;
    gbcForBtnViewStackTrace.gridy = 0;
    gbcForBtnViewStackTrace.gridx = 0;

    btnViewStackTrace = new JButton("View Stack Trace");
    btnViewStackTrace.setActionCommand("VIEW_STACK_TRACE_BTN");
    // This button goes through the frame's actionPerformed by its command. The Close button only
    // disposes the thread state window it was built for.
    btnViewStackTrace.addActionListener(this);
    btnViewStackTrace.setEnabled(true);
    btnViewStackTrace.setToolTipText("Open stack trace information");
    button_panel.add(btnViewStackTrace, gbcForBtnViewStackTrace);

    GridBagConstraints gbcForBtnCloseStackTrace = new GridBagConstraints();
    gbcForBtnCloseStackTrace.fill = GridBagConstraints.HORIZONTAL;
    gbcForBtnCloseStackTrace.insets = new Insets(0, 5, 5, 5);
    gbcForBtnCloseStackTrace.anchor = GridBagConstraints.WEST;
    gbcForBtnCloseStackTrace.gridy = 0;
    gbcForBtnCloseStackTrace.gridx = 1;

    btnCloseStackTrace = new JButton("Close");
    btnCloseStackTrace.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae)
      {
        threadStatusGUIDialog.dispose();        
      }
    });
    btnCloseStackTrace.setEnabled(true);
    btnCloseStackTrace.setToolTipText("close thread status window");

    button_panel.add(btnCloseStackTrace, gbcForBtnCloseStackTrace);
    button_panel.setBackground(NSColor.leftPanelcolor());
    return button_panel;
  }
}
