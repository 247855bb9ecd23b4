/*
 * Supplies legend labels for category bar charts, optionally renaming series and shortening long
 * names. setModifiedDataSetKeysList builds a name list from the dataset's row keys. Once
 * setPosition gives a non-negative start, each createItemArray call takes the next name from that
 * list and advances the position, wrapping at the row count. Labels at or beyond the character
 * limit are then cut to their start and end unless the tooltip mode is set. That limit follows the
 * static charFlag, which setBarMultiPanelVisible sets for every instance at once.
 */
package com.dorrerio.gui.client;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jfree.chart.labels.StandardCategorySeriesLabelGenerator;
import org.jfree.data.category.CategoryDataset;

import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class CavBarLabelGenerator extends StandardCategorySeriesLabelGenerator {
  private byte toolTip;
  private String className = "CavBarLabelGenerator";
  private int charLimit = 20;
  private int valueLimit = 5;
  private static final byte TOOLTIP =  (byte)1;
  DecimalFormat value;
  private boolean isDiscardDecimal = false;
  
  public boolean isDiscardDecimal() {
    return isDiscardDecimal;
  }

  public void setDiscardDecimal(boolean isDiscardDecimal) {
    this.isDiscardDecimal = isDiscardDecimal;
  }
  
  /**
   * Shared by all instances, so one call to setBarMultiPanelVisible changes the limit that every
   * generator's next createItemArray uses.
   */
  static boolean charFlag = true;
  private int position = -1;
  private ArrayList<String> modifiedDataSetKeysList;

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public CavBarLabelGenerator(String arg0, DecimalFormat data, DecimalFormat descimalFormat) {
    super(arg0);
  }
  
  public void setModifiedDataSetKeysList(CategoryDataset dataset)
  {
    try
    {
      ArrayList<String> list = new ArrayList<String>();
      for(int i=0;i<dataset.getRowCount();i++)
      {
        list.add(dataset.getRowKey(i).toString());
      }
      
      // Row keys are read in row order; on any exception the earlier list stays in place and the
      // error is only logged.
      modifiedDataSetKeysList = CreateUniqueList.createUniqueList(list, true);
      
    }catch(Exception e)
    {
      Log.errorLog(className,"setModifiedDataSetKeysList", "","","Exception - "+e );
      
    }
  }


  @Override
  protected Object[] createItemArray(CategoryDataset dataset, int row) {
    Object[] result = super.createItemArray(dataset, row);

    try {
      if(charFlag)
        charLimit = 20;
      else
        charLimit = 40;
      
      // Resetting at the row count makes the names cycle when the legend is rebuilt; a position of
      // -1 skips substitution, as does a dataset with a single row.
      if(position == dataset.getRowCount())
        position = 0;
      
      if(position > -1 && dataset.getRowCount() > 1 && position < dataset.getRowCount())
      {
        result[0] = modifiedDataSetKeysList.get(position);
        position++;
      }
      
      switch (this.toolTip) {
        case TOOLTIP:
          break;
        default:
          // shorten long legend names, keeping the start and the end
          String strNameNew = (String)result[0];
          if(strNameNew.length() >= charLimit )
          {
            // With limit 20 this keeps 16 leading and 4 trailing characters, so a 25-character
            // name becomes 22 characters; limit 40 keeps 32 and 8.
            int leftCharLimit = charLimit * 80 /100;
            int rightCharLimit = charLimit * 20 / 100;
            if(Start.debugLevel > 2)
              Log.debugLogAlways(className, "createItemArray", "", "", "leftCharLimit = "+leftCharLimit+", rightCharLimit = "+rightCharLimit);
            strNameNew = strNameNew.substring(0, leftCharLimit) + ".." + strNameNew.substring(strNameNew.length() - rightCharLimit, strNameNew.length());
            result[0] = strNameNew;
            if(Start.debugLevel > 2)
              Log.debugLogAlways(className, "createItemArray", "", "", "strNameNew = "+strNameNew);
          }
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.errorLog(className, "createItemArray", "", "", "Exception - " + e);
    }

    return result;
  }

  /**
   * Removes a percent sign, rounds values of 1 or more to whole numbers and drops the fraction of
   * a zero value. It then formats the digits with comma grouping and, when roundFlag is set, trims
   * results longer than valueLimit to valueLimit minus 2 characters plus two dots.
   */
  private String showRoundValue(String value, boolean roundFlag) {
    String temp = value.replace("%", "");

    double numValue = Double.parseDouble(temp);
    if (numValue >= 1) {
      temp = Math.round(numValue) + "";
    } else if (numValue == 0){
      int dotIndex = temp.indexOf(".");
      if (dotIndex != -1){
        temp = temp.substring(0, dotIndex);
      }
    }

    value = rptUtilsBean.convertNumberToCommaSeparate(temp);
    if(roundFlag && value.length() > valueLimit )
      value = value.substring(0, valueLimit - 2 ) + "..";
    return value;
  }

  public byte getToolTip() {
    return toolTip;
  }

  public void setToolTip(byte toolTip) {
    this.toolTip = toolTip;
  }
  
  public void setBarMultiPanelVisible(boolean multiPanelBarChart)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setMultiPanelVisible", "", "", "Method Called. Is Multi Panel = "+Start.rightPane.getMultipleGraphsFlag());
    if(multiPanelBarChart)
    {
      charLimit = 20;
      valueLimit = 5;
    }
    else
    {
      charLimit = 40;
      valueLimit = 10;
    }
   charFlag = multiPanelBarChart;
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setMultiPanelVisible", "", "", "Character Limit to show Lengend in Bar Chart = "+charLimit);
  }
}
