/*
 * Builds the label and tooltip text for pie chart sections by post-processing the item array that
 * JFreeChart's standard pie label generator produces. The caller can first call
 * setModifiedDataSetKeysList and setPosition so that createItemArray swaps each section key for a
 * precomputed name, walking the list one entry per call in dataset order. Values are rounded. In
 * label mode, long values and names are also shortened to fit character limits, and those limits
 * depend on whether multiple graphs are shown. In tooltip mode, values are only rounded and
 * nothing is shortened.
 */
package com.dorrerio.gui.client;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.data.general.PieDataset;

import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class CavPieLabelGenerator extends StandardPieSectionLabelGenerator
{
	/**
	 * Starts at 0, so createItemArray uses label mode unless setToolTip is called with 1.
	 */
	private byte toolTip;
	private String className = "CavPieLabelGenerator";
	private int charLimit = 20;
	/**
	 * Maximum length of a displayed value in label mode before it is cut and given "..".
	 */
	private int valueLimit = 5;
	private static final byte TOOLTIP = 1;
	
	private boolean isDiscardDecimal = false;       
	public boolean isDiscardDecimal() {
		return isDiscardDecimal;
	}

	public void setDiscardDecimal(boolean isDiscardDecimal) {
		this.isDiscardDecimal = isDiscardDecimal;
	}

	/**
	 * Index into modifiedDataSetKeysList for the next createItemArray call; -1 turns key
	 * substitution off.
	 */
	private int position = -1;
	private ArrayList<String>  modifiedDataSetKeysList;
	

	
	public void setModifiedDataSetKeysList(PieDataset dataset)
	{
	  try
	  {
		if (Start.debugLevel > 2)
		  Log.debugLogAlways(className, "setModifiedDataSetKeysList", "", "", "Original Data Set = " + dataset.getKeys());
			
		ArrayList<String> oriList;
		boolean isOthers = false;
	    // With one item or none, the list is not rebuilt, and createItemArray also skips
	    // substitution in that case.
	    if(dataset.getItemCount() > 1)
		{
	    	oriList = new ArrayList<String>();
		  	    	  
		  	for (String strKey : (List<String>)dataset.getKeys())
		    {
			  	// "Others" is kept out of the uniqueness pass and appended after all the other
			  	// keys.
			  	if(!strKey.equals("Others"))
			  	  oriList.add(strKey);
			  	else 
			  	  isOthers = true;
		    }
		  
		  	modifiedDataSetKeysList = CreateUniqueList.createUniqueList(oriList, true);    //Making the names unique
		  	
		  	if (isOthers == true)
		  	  modifiedDataSetKeysList.add("Others");
		  	
		  	if (Start.debugLevel > 2)
			  Log.debugLogAlways(className, "setModifiedDataSetKeysList", "", "", "modifiedDataSetKeysList = " + modifiedDataSetKeysList);
		}
		
	  }
	  catch (Exception e)
	  {
		  Log.errorLog(className, "setModifiedDataSetKeysList", "", "", "Exception - " + e);
	  }
	}
	
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}


	public CavPieLabelGenerator(String labelFormat, DecimalFormat numberFormat, DecimalFormat percentFormat) 
	{
		super(labelFormat, numberFormat, percentFormat);
		setMultiPanelVisible(Start.rightPane.getMultipleGraphsFlag());
	}
	
	/**
	 * Returns str unchanged apart from the trimming and "%" removal when it does not parse,
	 * because the exception is caught after str is reassigned.
	 */
	private String showRoundValue(String str, boolean isTruncate)
	{
	  if (Start.debugLevel > 2)
	    Log.debugLogAlways(className, "showRoundValue", "", "", "str = " + str + ", isTruncate = " + isTruncate);
		
	  try 
	  {
	    str = str.replace("%", "").trim();
	    double dbl = Double.parseDouble(str);
		
		// Values of 1 or more are rounded to whole numbers ("12.6" becomes "13"), zero loses its
		// fraction ("0.00" becomes "0"), and values between 0 and 1 or below 0 keep their
		// decimals.
		if(dbl >= 1)
		  str = Math.round(dbl) + "";
		else if (dbl == 0)
		{
		  int dotIdx = str.indexOf(".");
		  if (dotIdx != -1)
			  str = str.substring(0, dotIdx);
		}
		
	    str = rptUtilsBean.convertNumberToCommaSeparate(str);
	    	    
	    // With valueLimit 5, a six-character result such as "123456" becomes "123..".
	    if (isTruncate && (str.length() > valueLimit))
	      str = str.substring(0, (valueLimit - 2)) + "..";
	    		  
	  }
	  catch(Exception e)
	  {
		Log.errorLog(className, "showRoundValue", "", "", "Error - " + e);
	  }
	  return str;
	}
	
	  
	@Override
	protected Object[] createItemArray(PieDataset dataset, Comparable key) {

	    // The base array holds the key text at [0], the formatted value at [1] and the formatted
	    // percent at [2].
	    Object[] temp = super.createItemArray(dataset, key);
	    
	    try
		  {
		    // Each call consumes one list entry, so the labels must be requested in dataset order
		    // starting from the index passed to setPosition.
		    if ( (position > -1) && (dataset.getItemCount() > 1) && ( position < dataset.getItemCount() ) )
			{
			  temp[0] = modifiedDataSetKeysList.get(position);
			  position += 1;
			}
		  
		    
			switch (toolTip)
			{
			  case TOOLTIP:
			    temp[1] = showRoundValue(temp[1].toString().trim(), false);
			    // The "%" is stripped before rounding and is added back here.
			    temp[2] = showRoundValue(temp[2].toString().trim(), false) + "%";
			    break;
			  
			  default:
			    String strName = (String) temp[0];
				String strValue = ((String) temp[1]).trim();
					  
				if (Start.debugLevel > 2)
				  Log.debugLogAlways(className, "createItemArray", "", "", "strName = " + strName + ", strValue = " + strValue);
				
				temp[1] = showRoundValue(strValue, true);
				
				if (Start.debugLevel > 2)
					Log.debugLogAlways(className, "createItemArray", "", "", "strValue = " + strValue);
				
			    // Uses the value length before truncation. For example, with charLimit 20 and the
			    // value "1234.56", the name budget is 13.
			    int newCharLimit = charLimit -  strValue.length();
				
			    if (Start.debugLevel > 2)
			      Log.debugLogAlways(className, "createItemArray", "", "", "newCharLimit = " + newCharLimit + ", strName.length() = " + strName.length());
				
				// Continuing that example, a name of 13 or more characters keeps its first 10
				// (13*80/100) and last 2 (13*20/100) characters joined by "..".
				if ( strName.length() >= newCharLimit ) 
				{
				  int leftLimit = (newCharLimit * 80)/100; //80 percent of newCharLimit for left limit
				  int rightLimit = (newCharLimit * 20)/100; //20 percent of newCharLimit for right limit
		  				
				  if (Start.debugLevel > 2)
					Log.debugLogAlways(className, "createItemArray", "", "", "leftCharLimit = " + leftLimit + ", rightCharLimit = " + rightLimit );
				  
				  String strNameNew = strName.substring(0, leftLimit) + ".." + strName.substring((strName.length() - rightLimit), (strName.length()));
				  temp[0] = strNameNew;
				  
				  if (Start.debugLevel > 2)
					Log.debugLogAlways(className, "createItemArray", "", "", "strNameNew = " + strNameNew);
				}               
			    break;  
			}
		  }
		catch (Exception e)
		  {
			Log.errorLog(className, "createItemArray", "", "", "Exception - " + e);
		  }
	    return temp;

	}
	
	

	public byte getToolTip() {
		return toolTip;
	}


	public void setToolTip(byte toolTip) {
		this.toolTip = toolTip;
	}


	/**
	 * A multi-graph view allows 20 name characters and 5 value characters. A single graph allows
	 * 40 and 10.
	 */
	public void setMultiPanelVisible(boolean isVisible) {
		if (Start.debugLevel > 0)
		  Log.debugLogAlways(className, "setMultiPanelVisible", "", "", "Method Called. Is Multi Panel = " + Start.rightPane.getMultipleGraphsFlag());
		         
		charLimit = 20;
		
		if (isVisible) 
		 {
		  charLimit = 20;
		  valueLimit = 5;
		 }
		 else
		 {
		   charLimit = 40;
		   valueLimit = 10;
		 }
			
		 
		if (Start.debugLevel > 0)
		  Log.debugLogAlways(className, "setMultiPanelVisible", "", "", "Character Limit to show Lengend in Pie Chart = " + charLimit);
		
	}
	
	
}
