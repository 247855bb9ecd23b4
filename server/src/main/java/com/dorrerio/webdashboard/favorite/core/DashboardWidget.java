/*
 * Describes one widget placed on a favorite's dashboard grid as a serializable bean: its grid
 * place and size, its type and id, shared styling, and nested objects holding the settings of each
 * widget kind. Every accessor only reads or writes one field. Nothing checks that the nested
 * object filled in matches widgetType, so any number of them can be set at once. toString prints
 * the nested objects through their own toString.
 */
package com.dorrerio.webdashboard.favorite.core;

/**
 * Layout and look of one widget of a favorite: grid position and size, widget type and id, colours and fonts, and the settings of its kind (table, text, image, data, health or file import widget).
 */
public class DashboardWidget implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String backgroundColor;
  private boolean bold;
  /**
   * row and col give the grid place and sizeX and sizeY give the size. All four start at 0, and no
   * setter limits their range.
   */
  private int col;
  private DataWidget dataWidget;
  private String displayWidgetFontColor;
  private String displayWidgetFontFamily;
  private FileImportWidget fileImportWidgetDTO;
  private float gridLineWidth;
  /**
   * healthWidget is read by getHealthWidget but written by setHealthWidgetDTO, so under JavaBeans
   * naming these form two properties, a read-only healthWidget and a write-only healthWidgetDTO.
   * Renaming either method changes what a name-based mapper reads or writes.
   */
  private HealthWidget healthWidget;
  private String iconColor;
  private boolean iconSelected;
  private ImageWidget imageWidget;
  private boolean italic;
  private int row;
  private int sizeX;
  private int sizeY;
  /**
   * gridOptions holds the table widget settings. It is read by getGridOptions and written by
   * setTableWidget, so name-based bean tools see gridOptions and tableWidget as separate
   * properties.
   */
  private TableWidget gridOptions;
  private TextWidget textWidget;
  private boolean underline;
  private int widgetId;
  private int widgetType;
  /**
   * The accessors getxAxis and setxAxis keep the lower-case x after get and set, which makes the
   * JavaBeans property name xAxis.
   */
  private boolean xAxis;

  public String getBackgroundColor()
  {
    return backgroundColor;
  }

  public void setBackgroundColor(String backgroundColor)
  {
    this.backgroundColor = backgroundColor;
  }

  /**
   * The boolean style flags bold, italic, underline and iconSelected use get accessors rather than
   * is accessors, which JavaBeans also accepts for booleans.
   */
  public boolean getBold()
  {
    return bold;
  }

  public void setBold(boolean bold)
  {
    this.bold = bold;
  }

  public int getCol()
  {
    return col;
  }

  public void setCol(int col)
  {
    this.col = col;
  }

  /**
   * The nested widget objects are stored and returned by reference, so a change made through a
   * getter changes this widget too.
   */
  public DataWidget getDataWidget()
  {
    return dataWidget;
  }

  public void setDataWidget(DataWidget dataWidget)
  {
    this.dataWidget = dataWidget;
  }

  public String getDisplayWidgetFontColor()
  {
    return displayWidgetFontColor;
  }

  public void setDisplayWidgetFontColor(String displayWidgetFontColor)
  {
    this.displayWidgetFontColor = displayWidgetFontColor;
  }

  public String getDisplayWidgetFontFamily()
  {
    return displayWidgetFontFamily;
  }

  public void setDisplayWidgetFontFamily(String displayWidgetFontFamily)
  {
    this.displayWidgetFontFamily = displayWidgetFontFamily;
  }

  public FileImportWidget getFileImportWidgetDTO()
  {
    return fileImportWidgetDTO;
  }

  public void setFileImportWidgetDTO(FileImportWidget fileImportWidgetDTO)
  {
    this.fileImportWidgetDTO = fileImportWidgetDTO;
  }

  public float getGridLineWidth()
  {
    return gridLineWidth;
  }

  public void setGridLineWidth(float gridLineWidth)
  {
    this.gridLineWidth = gridLineWidth;
  }

  public HealthWidget getHealthWidget()
  {
    return healthWidget;
  }

  public void setHealthWidgetDTO(HealthWidget healthWidgetDTO)
  {
    this.healthWidget = healthWidgetDTO;
  }

  public String getIconColor()
  {
    return iconColor;
  }

  public void setIconColor(String iconColor)
  {
    this.iconColor = iconColor;
  }

  public boolean getIconSelected()
  {
    return iconSelected;
  }

  public void setIconSelected(boolean iconSelected)
  {
    this.iconSelected = iconSelected;
  }

  public ImageWidget getImageWidget()
  {
    return imageWidget;
  }

  public void setImageWidget(ImageWidget imageWidget)
  {
    this.imageWidget = imageWidget;
  }

  public boolean getItalic()
  {
    return italic;
  }

  public void setItalic(boolean italic)
  {
    this.italic = italic;
  }

  public int getRow()
  {
    return row;
  }

  public void setRow(int row)
  {
    this.row = row;
  }

  public int getSizeX()
  {
    return sizeX;
  }

  public void setSizeX(int sizeX)
  {
    this.sizeX = sizeX;
  }

  public int getSizeY()
  {
    return sizeY;
  }

  public void setSizeY(int sizeY)
  {
    this.sizeY = sizeY;
  }

  public TableWidget getGridOptions()
  {
    return gridOptions;
  }

  public void setTableWidget(TableWidget tableWidget)
  {
    this.gridOptions = tableWidget;
  }

  public TextWidget getTextWidget()
  {
    return textWidget;
  }

  public void setTextWidget(TextWidget textWidget)
  {
    this.textWidget = textWidget;
  }

  public boolean getUnderline()
  {
    return underline;
  }

  public void setUnderline(boolean underline)
  {
    this.underline = underline;
  }

  public int getWidgetId()
  {
    return widgetId;
  }

  public void setWidgetId(int widgetId)
  {
    this.widgetId = widgetId;
  }

  public int getWidgetType()
  {
    return widgetType;
  }

  public void setWidgetType(int widgetType)
  {
    this.widgetType = widgetType;
  }

  public boolean getxAxis()
  {
    return xAxis;
  }

  public void setxAxis(boolean xAxis)
  {
    this.xAxis = xAxis;
  }

  @Override
  public String toString()
  {
    return "DashboardWidget [backgroundColor=" + backgroundColor + ", bold=" + bold + ", col=" + col + ", dataWidget=" + dataWidget + ", displayWidgetFontColor=" + displayWidgetFontColor + ", displayWidgetFontFamily=" + displayWidgetFontFamily + ", fileImportWidgetDTO=" + fileImportWidgetDTO + ", gridLineWidth=" + gridLineWidth + ", healthWidget=" + healthWidget + ", iconColor=" + iconColor + ", iconSelected=" + iconSelected + ", imageWidget=" + imageWidget + ", italic=" + italic + ", row=" + row + ", sizeX=" + sizeX + ", sizeY=" + sizeY + ", gridOptions=" + gridOptions + ", textWidget=" + textWidget + ", underline=" + underline + ", widgetId=" + widgetId + ", widgetType=" + widgetType + ", xAxis=" + xAxis + "]";
  }
}
