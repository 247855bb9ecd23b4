package com.dorrerio.gui.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.geom.Line2D;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.NSColor;

public class LowerPane extends JPanel implements ActionListener , MouseListener
{
  public  MyTableModel     tableData;
  public  JTable           table;

private Vector<String> vecVisibleGraphSeries;
private RightPane rightPane;
GraphPanel graphPanel ;

  /**
   * One row of the lower table. The numbers are held as display strings, already rounded by the
   * constructors that take Double.
   */
  public class ModelData
  { 
	private LowerPaneTableData lowerPaneTableData;
    public void setLowerPaneTableData(LowerPaneTableData lowerpanetabledata1) { this.lowerPaneTableData = lowerpanetabledata1; }
	public LowerPaneTableData getLowerPaneTableData() { return lowerPaneTableData; }
	private Color     m_GraphColor;
	public  Color GraphColor_Col() 
    { return m_GraphColor; }
    public  void setGraphColor_Col(Color GraphColor_Col) 
    { this.m_GraphColor = GraphColor_Col; }

	private String     m_Scale;
	public  String GraphScale_Col() 
    { return m_Scale; }
    public  void GraphScale_Col(String GraphScale_Col) 
    { this.m_Scale = GraphScale_Col; }

    /**
     * True only if Double.parseDouble accepts the text, so " 2.5 ", "1e3" and "NaN" all count as
     * numeric. A null argument throws NullPointerException, which is not caught here.
     */
    public boolean isNumValidation(String str)  
    {  
      boolean bValueIsValid = true;
      try  
      { 
        Double.parseDouble(str);  
      }  
      catch(NumberFormatException e)  
      {  
        bValueIsValid = false;  
      }  
      return bValueIsValid;  
    }
    
    private String     m_GraphName;
    public  String Graphame_Col() 
    { return m_GraphName; }
    public  void setGraphame_Col(String Graphame_Col) 
    { this.m_GraphName = Graphame_Col; }

    private String     m_Minimum;
    public  String Minimum_Col() 
    { return m_Minimum; }
    public  void setMinimum_Col(String Minimum_Col) 
    { this.m_Minimum = Minimum_Col; }

    private String     m_Maximum;
    public  String Maximum_Col() 
    { return m_Maximum; }
    public  void setMaximum_Col(String Maximum_Col) 
    { this.m_Maximum = Maximum_Col; }

    private String     m_Average;
    public  String Average_Col() 
    { return m_Average; }
    public  void setAverage_Col(String Average_Col) 
    { this.m_Average = Average_Col; }

    private String     m_StdDev;
    public  String STD_DEV() 
    { return m_StdDev; }
    public  void setSTD_DEV(String Std_Dev) 
    { this.m_StdDev = Std_Dev; }

    private String     m_Last;
    public  String Last_Col() 
    { return m_Last; }
    public  void setLast_Col(String Last_Col) 
    { this.m_Last = Last_Col; }

    private String     m_count;
    public  String Count_Col() 
    { return m_count; }
	
	private String     m_pctChange;
    public  String PctChange_Col() 
    { return m_pctChange; }
    public  void setPctChange_Col(String PctChange_Col) 
    { this.m_pctChange = PctChange_Col; }
	
    public  void setCount_Col(String Count_Col) 
    { this.m_count = Count_Col; }

    public ModelData() { } //Empty constructor 

    public ModelData(Color GraphColor_Col, String GraphScale_Col,  
                     String Graphame_Col, String Minimum_Col,
                     String Maximum_Col, String Average_Col,
                     String Std_Dev, String Last_Col,
                     String Count_Col, String PctChange_Col, LowerPaneTableData lwtabledata1)
    {
      // The ten-argument constructors never set the percent change, so it is assigned after
      // delegating. Without this line it would stay null.
      this(GraphColor_Col, GraphScale_Col, Graphame_Col, Minimum_Col, Maximum_Col, Average_Col, Std_Dev, Last_Col,Count_Col, lwtabledata1);
	  this.m_pctChange = PctChange_Col;
	}
    
    public ModelData(Color GraphColor_Col, String GraphScale_Col,  
        String Graphame_Col, Double Minimum_Col,
        Double Maximum_Col, Double Average_Col,
        Double Std_Dev, Double Last_Col,
        String Count_Col, String PctChange_Col, LowerPaneTableData lwtabledata1)
    {
        this(GraphColor_Col, GraphScale_Col, Graphame_Col, Minimum_Col, Maximum_Col, Average_Col, Std_Dev, Last_Col,Count_Col, lwtabledata1);
        this.m_pctChange = PctChange_Col;
    }
    
    public ModelData(Color GraphColor_Col, String GraphScale_Col,  
        String Graphame_Col, Double Minimum_Col,
        Double Maximum_Col, String Average_Col,
        Double Std_Dev, Double Last_Col,
        String Count_Col, String PctChange_Col, LowerPaneTableData lwtabledata1)
    {
        this(GraphColor_Col, GraphScale_Col, Graphame_Col, Minimum_Col, Maximum_Col, Average_Col, Std_Dev, Last_Col,Count_Col, lwtabledata1);
        this.m_pctChange = PctChange_Col;
    }
    
    public ModelData(Color GraphColor_Col, String GraphScale_Col,  
        String Graphame_Col, String Minimum_Col,
        String Maximum_Col, Double Average_Col,
        Double Std_Dev, Double Last_Col,
        String Count_Col, String PctChange_Col, LowerPaneTableData lwtabledata1)
    {
        this(GraphColor_Col, GraphScale_Col, Graphame_Col, Minimum_Col, Maximum_Col, Average_Col, Std_Dev, Last_Col,Count_Col, lwtabledata1);
        this.m_pctChange = PctChange_Col;
    }
    
    public ModelData(Color GraphColor_Col_arg, String GraphScale_Col_arg,  
                     String Graphame_Col_arg, String Minimum_Col_arg,
                     String Maximum_Col_arg, Double Average_Col_arg,
                     Double Std_Dev_arg, Double Last_Col_arg,
                     String Count_Col_arg, LowerPaneTableData lwtabledata2)
    {
      this.lowerPaneTableData = lwtabledata2;
      m_GraphColor = GraphColor_Col_arg;
      // A numeric scale is shown with three decimals: "2" becomes "2.000" and "0.12345" becomes
      // "0.123". Any other text is kept as given.
      if(isNumValidation(GraphScale_Col_arg)){
          m_Scale = String.format("%.3f",Double.parseDouble(GraphScale_Col_arg));
      } else
        m_Scale = GraphScale_Col_arg;
       
      m_GraphName = Graphame_Col_arg;
      m_Minimum=Minimum_Col_arg;
      m_Maximum=Maximum_Col_arg;
      // %.3f rounds half up, so 12.34567 becomes "12.346". A null Double formats as the text
      // "null" instead of throwing. The decimal separator follows the default locale.
      m_Average = String.format("%.3f",Average_Col_arg);
      m_StdDev =String.format("%.3f", Std_Dev_arg);
      m_Last = String.format("%.3f",Last_Col_arg);
      m_count=Count_Col_arg;
    }
    
    public ModelData(Color GraphColor_Col_arg, String GraphScale_Col_arg,  
            String Graphame_Col_arg , Double Minimum_Col_arg,
            Double Maximum_Col_arg, Double Average_Col_arg,
            Double Std_Dev_arg, Double Last_Col_arg,
            String Count_Col_arg, LowerPaneTableData lwtabledata2)
    {
        this.lowerPaneTableData = lwtabledata2;
        m_GraphColor = GraphColor_Col_arg;
        if(isNumValidation(GraphScale_Col_arg)){
          m_Scale = String.format("%.3f",Double.parseDouble(GraphScale_Col_arg));
        } else
          m_Scale = GraphScale_Col_arg;
        m_GraphName = Graphame_Col_arg;
        m_Minimum=String.format("%.3f",Minimum_Col_arg);
        m_Maximum=String.format("%.3f",Maximum_Col_arg);
        m_Average = String.format("%.3f",Average_Col_arg);
        m_StdDev =String.format("%.3f", Std_Dev_arg);
        m_Last = String.format("%.3f",Last_Col_arg);
        m_count=Count_Col_arg;
    }

    public ModelData(Color GraphColor_Col_arg, String GraphScale_Col_arg,  
            String Graphame_Col_arg , Double Minimum_Col_arg,
            Double Maximum_Col_arg, String Average_Col_arg,
            Double Std_Dev_arg, Double Last_Col_arg,
            String Count_Col_arg, LowerPaneTableData lwtabledata2)
    {
        this.lowerPaneTableData = lwtabledata2;
        m_GraphColor = GraphColor_Col_arg;
        if(isNumValidation(GraphScale_Col_arg)){
          m_Scale = String.format("%.3f",Double.parseDouble(GraphScale_Col_arg));
        } else
          m_Scale = GraphScale_Col_arg;
        m_GraphName = Graphame_Col_arg;
        m_Minimum=String.format("%.3f",Minimum_Col_arg);
        m_Maximum=String.format("%.3f",Maximum_Col_arg);
        m_Average = Average_Col_arg;
        m_StdDev =String.format("%.3f", Std_Dev_arg);
        m_Last = String.format("%.3f",Last_Col_arg);
        m_count=Count_Col_arg;
    }

 /**
  * Apart from the scale, all values are stored exactly as passed, with no rounding.
  */
 public ModelData(Color GraphColor_Col_arg, String GraphScale_Col_arg,  
                     String Graphame_Col_arg, String Minimum_Col_arg,
                     String Maximum_Col_arg, String Average_Col_arg,
                     String Std_Dev_arg, String Last_Col_arg,
                     String Count_Col_arg, LowerPaneTableData lwtabledata2)
    {
      this.lowerPaneTableData = lwtabledata2;
      m_GraphColor = GraphColor_Col_arg;
      if(isNumValidation(GraphScale_Col_arg)){
          m_Scale = String.format("%.3f",Double.parseDouble(GraphScale_Col_arg));
      } else
        m_Scale = GraphScale_Col_arg;
      m_GraphName = Graphame_Col_arg;
      m_Minimum=Minimum_Col_arg;
      m_Maximum=Maximum_Col_arg;
      m_Average=Average_Col_arg;
      m_StdDev=Std_Dev_arg;
      m_Last=Last_Col_arg;
      m_count=Count_Col_arg;
    }
  }

  /**
   * Draws a short sample line in the series colour for a row, or a HIDDEN or SELECTED label when
   * the panel flags say so.
   */
  public class RowColorRenderer extends JLabel
                                implements TableCellRenderer 
  {  
     boolean    isBordered = true;
     Line2D     line       = null;
     Object     value      = null;
     Border     unselectedBorder = null;
     Border     selectedBorder = null;
     int        checkIndexIs   = -1;
     GraphUniqueKeyDTO       selectedGraphIndex = null;
     Object     graphName      = "";
     int        row         = -1;
     public     RowColorRenderer(boolean isBordered) 
     {
       this.isBordered = isBordered;
       setOpaque(true);
     }
  
     protected void paintComponent(Graphics g) 
     {
       Graphics2D g2 = (Graphics2D)g;
       // The HIDDEN and SELECTED overlays are only considered when getIndexValFrmAllTab found an
       // entry for this row.
       if(selectedGraphIndex != null) {
         // In the other views only the active panel's flags are consulted. checkIndexIs is checked
         // against the flag array length before that array is indexed.
         if (!RightPane.detailPanelFlag.equals("displayGraphs")){
             if(!rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking() && this.checkIndexIs < rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr.length){
                 PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();
                 // Each overlay branch returns before the stroke is set, so the colour sample line
                 // is not drawn under the HIDDEN or SELECTED text.
                 if (checkIndexIs > -1 && panelGraphProperties[checkIndexIs].isSeriesVisible()) {
                    this.setBackground(Color.WHITE);
                    this.setBorder(BorderFactory.createLoweredBevelBorder());
                    g2.setFont(NSColor.mediumFont());
                    g2.drawString("HIDDEN", 10, 10);
                    return;
                } else {
                    if(checkIndexIs > -1 && rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr[checkIndexIs].equals("showOnlySelected")){
                        this.setBackground(Color.WHITE);
                        this.setBorder(BorderFactory.createLoweredBevelBorder());
                        g2.setFont(NSColor.mediumFont());
                        g2.drawString("SELECTED", 10, 10);
                        return;
                    }
                }
             }
         }
         else {
             // In the displayGraphs view every displayed panel is checked, and checkIndexIs is
             // recomputed for each panel. The first panel that marks the row hidden or selected
             // decides the overlay.
             for(int i=0; i< rightPane.numDisplayGraphPanels; i++){
                 this.checkIndexIs = getIndexValFrmTabForGivenPanel(this.row, i);
                 if(!rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking() && this.checkIndexIs < rightPane.graphPanel[i].menuItemFlagArr.length){
                     PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[i].getPanelGraphProperties();
                     // The length check here uses the active panel's flag array, not panel i's.
                     if (checkIndexIs > -1 && rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr.length > checkIndexIs && 
                             (rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr[checkIndexIs].equals("hideSelected") || panelGraphProperties[checkIndexIs].isSeriesVisible())) {
                         this.setBackground(Color.WHITE);
                         this.setBorder(BorderFactory.createLoweredBevelBorder());
                         g2.setFont(NSColor.mediumFont());
                         g2.drawString("HIDDEN", 10, 10);
                         return;
                     }
                     else if (checkIndexIs > -1 && rightPane.graphPanel[rightPane.activePanelNumber].menuItemFlagArr.length > checkIndexIs && rightPane.graphPanel[i].menuItemFlagArr[checkIndexIs].equals("showOnlySelected")) {
                         this.setBackground(Color.WHITE);
                         this.setBorder(BorderFactory.createLoweredBevelBorder());
                         g2.setFont(NSColor.mediumFont());
                         g2.drawString("SELECTED", 10, 10);
                         return;   
                     }
                 }
             }
         }
       }
       // Series whose name ends in "Baseline" are drawn dashed, 3 px on and 1 px off at width 5.
       // Every other series gets a solid 6 px line.
       if(!graphName.toString().endsWith("Baseline")) {
         g2.setStroke(new BasicStroke((float)6));
       } else  {
           float dash[] = {3.0f, 1.0f}; 
         g2.setStroke(new BasicStroke(5, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, dash, 0));
       } 
       // When the cell value is not a Color, the line keeps whatever colour the Graphics already
       // holds.
       if(value instanceof Color) {
         g2.setColor((Color) value);
       }
       // line is null until getTableCellRendererComponent has run once for this renderer.
       g2.draw(line);
     }   
     /**
      * Swing reuses this one renderer for every cell, so the row's state is stored in fields here
      * and read back in paintComponent when that cell is painted.
      */
     public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
     {
       this.value = value;
       this.row = row;
       // The sample line runs from x=5 to x=100 at y=7, whatever the column width.
       line = new Line2D.Double(5, 7, 100, 7);
       // Column 2 holds the graph name. It is read from the model so paintComponent can test it
       // for the Baseline suffix.
       graphName = tableData.getValueAt(row, 2);
       setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
       checkIndexIs = getIndexValFrmTab(row);
       selectedGraphIndex = getIndexValFrmAllTab(row);
       if(isSelected) 
       {
         // Both borders are built once and cached. A later change to the table's selection or
         // background colour does not reach them.
         if (selectedBorder == null) 
         {
           // A selected cell gets a 4 px top and bottom, 5 px left and right frame in the
           // selection colour. An unselected cell gets 5 px all round in the table background.
           selectedBorder = BorderFactory.createMatteBorder(4,5,4,5,table.getSelectionBackground());
         }
         setBorder(selectedBorder);
       } 
       else 
       {
         if (unselectedBorder == null) 
         {
           unselectedBorder = BorderFactory.createMatteBorder(5,5,5,5,table.getBackground());
         }
         setBorder(unselectedBorder);
       }
       // This only applies in the allGraphs view. vecVisibleGraphSeries must already be set, or
       // rendering throws.
       if(!vecVisibleGraphSeries.contains(table.getValueAt(row, 2)) && RightPane.detailPanelFlag.equals("allGraphs")) //series not visible in the all-graphs view
       {
           setBackground(Color.WHITE);
           setText("Not Visible");
       }
       return this;
     }     
  }

      class ColorColumnRenderer extends DefaultTableCellRenderer 
      {
         Color fgndColor;
 
         public ColorColumnRenderer(Color fgndColor) 
         {
            this.fgndColor = fgndColor;
         }
 
         public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
         {
            // make the superclass render; it returns "this", so
            // the following calls actually apply to this object:
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // DefaultTableCellRenderer is itself a JLabel, so this cast holds.
            JLabel lbl = (JLabel) comp;
            // Columns 0 and 2 are left-aligned, and every other column is right-aligned.
            if(column != 0 && column != 2) {
                lbl.setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                lbl.setHorizontalAlignment(SwingConstants.LEFT);
            }
            return comp;
         }      
      }
    }
