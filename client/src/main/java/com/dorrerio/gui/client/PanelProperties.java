/*
 * Stores the display settings and working data for one graph panel as plain fields, each read and
 * written through its own accessor pair. The settings cover chart-style flags (pie, bar, dial,
 * meter, stacked, geo), numeric settings such as granularity and top/bottom counts, zoom data,
 * comparison data, baseline graph keys and links to the right and lower panes. Accessors do no
 * validation and no cross-updating, so callers must set related fields together. Collection
 * getters return the stored objects themselves, so changes made through them act on this panel's
 * state.
 */
package com.dorrerio.gui.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Chart-style flags are independent booleans, so contradictory combinations, such as pie and bar
 * both true, are kept exactly as set.
 */
public class PanelProperties {
	
  /**
   * Null until setBaselineTRCurrPanelProperties is called, so callers must check the getter's
   * result before indexing it.
   */
  private PanelGraphProperties[] baselineTRCurrPanelProperties = null;
  /**
   * Starts at -1 and keeps that value until setHistoryCount is called.
   */
  private int historyCount = -1;
  /**
   * Has no initializer, so Java leaves it null until setArrGraphTimeSeries is called.
   */
  private GraphTimeSeries[] arrGraphTimeSeries;
  private boolean elapsedTime = false;
  private boolean flagGraphNotPresent = false;
  private boolean flagBaselineTracking = false;
  private boolean isBlankPanel = false; 
  /**
   * setGranularity never touches preGranularity, so a caller that needs the old value must copy it
   * into preGranularity before calling setGranularity.
   */
  private int granularity = -1;
  /**
   * Starts at -1 and changes only through setCurrentBlankPanelNum; setBlankPanel does not change
   * it.
   */
  private int currentBlankPanelNum = -1;
  private boolean isZoomed = false;
  private boolean isPercentile = false;
  private boolean isSlabCount = false;
  private boolean isFrequencyDistribution = false;
  private boolean isMinMaxShow = false;
  private boolean isLast = false;
  private boolean isDialFromDerived = false;
  private boolean isDialGraph = false;
  /**
   * Plain int with no range check; dialGraphType and dualGraphType are separate fields, and
   * neither setter changes the other.
   */
  private int dialGraphType = 0;
  private boolean flagToCheckChangeColorForBar = false;
  private boolean flagToCheckChangeColorForLine = false;
  private int dualGraphType = 0;  
  private boolean isDialMeterByLast = false;
  private boolean isDialMeterByAvg = false;
  private boolean isDial = false;
  private boolean isMeter = false;
  private boolean isBar = false;
  private boolean isBarChart = false;
  private boolean isBarByAllAvgValue = false;
  private boolean isBarByTop5AvgValue = false;
  private boolean isBarByTop10AvgValue = false;
  private boolean isBarByBottom10AvgValue = false;
  private boolean isStackedBarChart = false;
  private boolean isPieChart = false;
  private boolean isPieByLastValue = false;
  private boolean isPieByAllLastValue = false;
  /**
   * Starts at -1 and is not linked to the Top5/Top10/Bottom10 flags, so setting a flag such as
   * isPieByTop10AvgValue leaves topNValue and bottomNValue unchanged.
   */
  private int topNValue = -1;
  private int bottomNValue = -1;
  private boolean isPieByTop5LastValue = false;
  private boolean isPieByTop10LastValue = false;
  private boolean isPieByBottom10LastValue = false;
  private boolean isPieByAllAvgValue = false;
  private boolean isPieByTop5AvgValue = false;
  private boolean isPieByTop10AvgValue = false;
  private boolean isPieByBottom10AvgValue = false;
  private boolean isStackedAreaChart = false;
  /**
   * Has no initializer, so it reads 0 until setCurGraphPanelIndex is called.
   */
  private int curGraphPanelIndex;
  private boolean isWaterMarkEnabled = false;
  private boolean isGeoByUSA = false;
  private boolean isColorBandRedToGreen = false;
  /**
   * Null at start; setting panelDataType does not update prevTestRunDataType or
   * testRunDataTypeObj.
   */
  private String panelDataType = null;
  private TestRunDataType testRunDataTypeObj = null;
  private String prevTestRunDataType = null;
  /**
   * Pane references start as null and are set only through their setters, so code that reads them
   * must handle null.
   */
  private RightPane rightPane = null;
  /**
   * Starts at 0 because no other value is assigned.
   */
  private byte panelType = 0;
  private int preGranularity = -1;
  private LowerPane lowerPane = null;
 
  /**
   * Created empty rather than null, so getCompareInfoObject returns a usable list until
   * setCompareInfoObject replaces it, possibly with null.
   */
  private ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = new ArrayList<TimeBasedCompareData>();
  
  /**
   * Outer keys iterate in insertion order because this is a LinkedHashMap; putting an existing key
   * again replaces the inner map but keeps its position.
   */
  private LinkedHashMap<String, HashMap<String, TimeBasedTestRunData>> hmZoomedGraphTimeBasedData = new LinkedHashMap<String, HashMap<String, TimeBasedTestRunData>>();
 
  //Baseline graphs by index
  private HashMap<Integer, GraphUniqueKeyDTO> hmArrBaselineGraphs = new HashMap<Integer, GraphUniqueKeyDTO>();
  
  /**
   * Starts as an empty string rather than null, so calls on the getter's result need no null check
   * until a setter stores null.
   */
  private String panelActiveZoomKeySequence = "";
  
  /**
   * Reads the field isLast; the accessor names use "ByLast" while the field does not.
   */
  public boolean isByLast() {
	return isLast;
  }

  /**
   * Writes isLast; no other by-last flag, such as isDialMeterByLast, is changed.
   */
  public void setByLast(boolean isLast) {
	this.isLast = isLast;
  }

public int getBottomNValue() {
	return bottomNValue;
  }

  public void setBottomNValue(int bottomNValue) {
	this.bottomNValue = bottomNValue;
  }

  public LowerPane getLowerPane() {
	return lowerPane;
  }

  public void setLowerPane(LowerPane lowerPane) {
	this.lowerPane = lowerPane;
  }

public boolean isGeoByUSA() {
	return isGeoByUSA;
  }

  public void setGeoByUSA(boolean isGeoByUSA) {
	this.isGeoByUSA = isGeoByUSA;
  }

  public byte getPanelType() {
	return panelType;
  }

  public void setPanelType(byte panelType) {
	this.panelType = panelType;
  }

  /**
   * Returns the stored pane reference, or null if setRightPane has not been called.
   */
  public RightPane getRightPane() {
    return rightPane;
  }

  public void setRightPane(RightPane rightPane) {
    this.rightPane = rightPane;
  }

  public boolean isWaterMarkEnabled() {
    return isWaterMarkEnabled;
  }

  public void setWaterMarkEnabled(boolean isWaterMarkEnabled) {
    this.isWaterMarkEnabled = isWaterMarkEnabled;
  }

  public String getPanelDataType() {
    return panelDataType;
  }

  public void setPanelDataType(String panelDataType) {
    this.panelDataType = panelDataType;
  }

  public TestRunDataType getTestRunDataTypeObj() {
    return testRunDataTypeObj;
  }

  public void setTestRunDataTypeObj(TestRunDataType testRunDataTypeObj) {
    this.testRunDataTypeObj = testRunDataTypeObj;
  }

  /**
   * Returns the stored array itself, so element changes made by the caller act on this panel's
   * state.
   */
  public PanelGraphProperties[] getBaselineTRCurrPanelProperties() {
    return baselineTRCurrPanelProperties;
  }

  public void setBaselineTRCurrPanelProperties(PanelGraphProperties[] baselineTRCurrPanelProperties) {
    this.baselineTRCurrPanelProperties = baselineTRCurrPanelProperties;
  }
	
  public int getHistoryCount() {
		return historyCount;
	}

	public void setHistoryCount(int historyCount) {
		this.historyCount = historyCount;
	}
	
  public GraphTimeSeries[] getArrGraphTimeSeries() {
    return arrGraphTimeSeries;
  }

  /**
   * Stores the array reference passed in; later changes the caller makes to that array show
   * through the getter.
   */
  public void setArrGraphTimeSeries(GraphTimeSeries[] arrGraphTimeSeries) {
    this.arrGraphTimeSeries = arrGraphTimeSeries;
  }

  public boolean isElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(boolean elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

  public boolean isFlagGraphNotPresent() {
		return flagGraphNotPresent;
	}

	public void setFlagGraphNotPresent(boolean flagGraphNotPresent) {
		this.flagGraphNotPresent = flagGraphNotPresent;
	}

  public boolean isFlagBaselineTracking() {
		return flagBaselineTracking;
	}

	public void setFlagBaselineTracking(boolean flagBaselineTracking) {
		this.flagBaselineTracking = flagBaselineTracking;
	}

	public boolean isBlankPanel() {
		return isBlankPanel;
	}

	public void setBlankPanel(boolean isBlankPanel) {
		this.isBlankPanel = isBlankPanel;
	}

	/**
	 * Returns -1 until setGranularity is called.
	 */
	public int getGranularity() {
		return granularity;
	}

	public void setGranularity(int granularity) {
		this.granularity = granularity;
	}

	public int getCurrentBlankPanelNum() {
		return currentBlankPanelNum;
	}

	public void setCurrentBlankPanelNum(int currentBlankPanelNum) {
		this.currentBlankPanelNum = currentBlankPanelNum;
	}

	/**
	 * Only a flag; setting it does not fill or clear the zoomed data map or the active zoom key
	 * sequence.
	 */
	public boolean isZoomed() {
		return isZoomed;
	}

	public void setZoomed(boolean isZoomed) {
		this.isZoomed = isZoomed;
	}

	public boolean isFrequencyDistribution() {
		return isFrequencyDistribution;
	}

	public void setFrequencyDistribution(boolean isFrequencyDistribution) {
		this.isFrequencyDistribution = isFrequencyDistribution;
	}

	public boolean isSlabCount() {
		return isSlabCount;
	}

	public void setSlabCount(boolean isSlabCount) {
		this.isSlabCount = isSlabCount;
	}

	public boolean isPercentile() {
		return isPercentile;
	}

	public boolean isMinMaxShow() {
		return isMinMaxShow;
	}

	public void setMinMaxShow(boolean isMinMaxShow) {
		this.isMinMaxShow = isMinMaxShow;
	}

	public void setPercentile(boolean isPercentile) {
		this.isPercentile = isPercentile;
	}

	public boolean isDialFromDerived() {
		return isDialFromDerived;
	}

	public void setDialFromDerived(boolean isDialFromDerived) {
		this.isDialFromDerived = isDialFromDerived;
	}

	public boolean isDialGraph() {
		return isDialGraph;
	}

	public void setDialGraph(boolean isDialGraph) {
		this.isDialGraph = isDialGraph;
	}
  
	/**
	 * Returns 0 until setDialGraphType is called; isDialGraph is not derived from this value.
	 */
	public int getDialGraphType() {
		return dialGraphType;
	}

	public void setDialGraphType(int dialGraphType) {
		this.dialGraphType = dialGraphType;
	}

	public boolean isFlagToCheckChangeColorForBar() {
    return flagToCheckChangeColorForBar;
	}
	
	public void setFlagToCheckChangeColorForBar(boolean flagToCheckChangeColorForBar) {
		this.flagToCheckChangeColorForBar = flagToCheckChangeColorForBar;
	}

	public boolean isFlagToCheckChangeColorForLine() {
		return flagToCheckChangeColorForLine;
	}
	
	public void setFlagToCheckChangeColorForLine(boolean flagToCheckChangeColorForLine) {
		this.flagToCheckChangeColorForLine = flagToCheckChangeColorForLine;
	}

	public int getDualGraphType() {
		return dualGraphType;
	}

	public void setDualGraphType(int dualGraphType) {
		this.dualGraphType = dualGraphType;
	}

	/**
	 * isBarChart and isBar are separate fields; setting one leaves the other unchanged.
	 */
	public boolean isBarChart() {
		return isBarChart;
	}

	public void setBarChart(boolean isBarChart) {
		this.isBarChart = isBarChart;
	}

	public boolean isStackedBarChart() {
		return isStackedBarChart;
	}

	public void setStackedBarChart(boolean isStackedBarChart) {
		this.isStackedBarChart = isStackedBarChart;
	}

	public boolean isStackedAreaChart() {
		return isStackedAreaChart;
	}

	public void setStackedAreaChart(boolean isStackedAreaChart) {
		this.isStackedAreaChart = isStackedAreaChart;
	}

	public boolean isBar() {
		return isBar;
	}

	public void setBar(boolean isBar) {
		this.isBar = isBar;
	}

	/**
	 * Setting this flag does not change any of the pie-by flags that select last or average
	 * values.
	 */
	public boolean isPieChart() {
		return isPieChart;
	}

	public void setPieChart(boolean isPieChart) {
		this.isPieChart = isPieChart;
	}

	public int getCurGraphPanelIndex() {
		return curGraphPanelIndex;
	}

	public void setCurGraphPanelIndex(int curGraphPanelIndex) {
		this.curGraphPanelIndex = curGraphPanelIndex;
	}
  
  /**
   * Returns the live map, so puts and removes through it change this panel's zoom data directly.
   */
  public LinkedHashMap<String, HashMap<String, TimeBasedTestRunData>> getZoomedGraphData() {
    return hmZoomedGraphTimeBasedData;
  }

  /**
   * Replaces the map reference; passing null makes getZoomedGraphData return null afterwards.
   */
  public void setZoomedGraphData(LinkedHashMap<String, HashMap<String, TimeBasedTestRunData>> hmZoomedGraphTimeBasedData) {
    this.hmZoomedGraphTimeBasedData = hmZoomedGraphTimeBasedData;
  }

  /**
   * Returns the stored sequence unchanged; nothing here checks it against the keys of the zoomed
   * data map.
   */
  public String getPanelActiveZoomKeySequence() {
    return panelActiveZoomKeySequence;
  }

  public void setPanelActiveZoomKeySequence(String panelActiveZoomKeySequence) {
    this.panelActiveZoomKeySequence = panelActiveZoomKeySequence;
  }

/**
 * Returns the stored list itself rather than a copy.
 */
public ArrayList<TimeBasedCompareData> getCompareInfoObject() {
	return arrTimeBasedCompareData;
  }
  
  /**
   * Replaces the whole list reference; the previous list is no longer held by this panel.
   */
  public void setCompareInfoObject(ArrayList <TimeBasedCompareData> arrTimeBasedCompareData) {
	this.arrTimeBasedCompareData = arrTimeBasedCompareData;
  }
  
  /**
   * The int index is autoboxed as the key; adding again at an index already present replaces the
   * earlier key object.
   */
  public void addBaselineGraphs(int i, GraphUniqueKeyDTO obj){
    hmArrBaselineGraphs.put(i, obj);
  }
  
  /**
   * Empties the existing map in place, so a map obtained earlier from getBaselineGraphs() is
   * emptied too, because it is the same object.
   */
  public void clearBaselineGraphs(){
    hmArrBaselineGraphs.clear();
  }
  
  /**
   * Returns null when no graph key was added at index i, or when that index was stored with a null
   * value.
   */
  public GraphUniqueKeyDTO getBaselineGraphs(int i){
    return hmArrBaselineGraphs.get(i);
  }
  
  /**
   * Returns the live map, so entries added or removed by the caller change what
   * getBaselineGraphs(int) returns.
   */
  public HashMap<Integer, GraphUniqueKeyDTO> getBaselineGraphs(){
    return hmArrBaselineGraphs;
  }
  
  /**
   * Later add, clear and index lookups act on the new map; passing null makes those three calls
   * throw NullPointerException.
   */
  public void setBaselineGraphs(HashMap<Integer, GraphUniqueKeyDTO> hmArrBaselineGraphs){
    this.hmArrBaselineGraphs = hmArrBaselineGraphs;
  }

  /**
   * Only this accessor pair writes the field, so it holds whatever the caller last stored.
   */
  public String getPrevTestRunDataType() {
	return prevTestRunDataType;
}

public void setPrevTestRunDataType(String prevTestRunDataType) {
	this.prevTestRunDataType = prevTestRunDataType;
}


/**
 * Each pie-by flag is independent; choosing one mode does not reset the others, so callers must
 * clear them themselves.
 */
public boolean isPieByLastValue() {
	return isPieByLastValue;
}

public void setPieByLastValue(boolean isPieByLastValue) {
	this.isPieByLastValue = isPieByLastValue;
}

public boolean isPieByAllLastValue() {
	return isPieByAllLastValue;
}

public void setPieByAllLastValue(boolean isPieByAllLastValue) {
	this.isPieByAllLastValue = isPieByAllLastValue;
}

/**
 * The Top5 and Top10 pie flags are separate booleans, and neither changes topNValue.
 */
public boolean isPieByTop5LastValue() {
	return isPieByTop5LastValue;
}

public void setPieByTop5LastValue(boolean isPieByTop5LastValue) {
	this.isPieByTop5LastValue = isPieByTop5LastValue;
}

public boolean isPieByTop10LastValue() {
	return isPieByTop10LastValue;
}

public void setPieByTop10LastValue(boolean isPieByTop10LastValue) {
	this.isPieByTop10LastValue = isPieByTop10LastValue;
}

public boolean isPieByBottom10LastValue() {
	return isPieByBottom10LastValue;
}

public void setPieByBottom10LastValue(boolean isPieByBottom10LastValue) {
	this.isPieByBottom10LastValue = isPieByBottom10LastValue;
}

public boolean isPieByAllAvgValue() {
	return isPieByAllAvgValue;
}

public void setPieByAllAvgValue(boolean isPieByAllAvgValue) {
	this.isPieByAllAvgValue = isPieByAllAvgValue;
}

public boolean isPieByTop5AvgValue() {
	return isPieByTop5AvgValue;
}

public void setPieByTop5AvgValue(boolean isPieByTop5AvgValue) {
	this.isPieByTop5AvgValue = isPieByTop5AvgValue;
}

public boolean isPieByTop10AvgValue() {
	return isPieByTop10AvgValue;
}

public void setPieByTop10AvgValue(boolean isPieByTop10AvgValue) {
	this.isPieByTop10AvgValue = isPieByTop10AvgValue;
}

public boolean isPieByBottom10AvgValue() {
	return isPieByBottom10AvgValue;
}

public void setPieByBottom10AvgValue(boolean isPieByBottom10AvgValue) {
	this.isPieByBottom10AvgValue = isPieByBottom10AvgValue;
}

/**
 * By-last and by-average dial meter flags are separate, so both can be true at once.
 */
public boolean isDialMeterByLast() {
  return isDialMeterByLast;
}

public void setDialMeterByLast(boolean isDialMeterByLast) {
  this.isDialMeterByLast = isDialMeterByLast;
}

public boolean isDialMeterByAvg() {
  return isDialMeterByAvg;
}

public void setDialMeterByAvg(boolean isDialMeterByAvg) {
  this.isDialMeterByAvg = isDialMeterByAvg;
}

/**
 * isDial and isMeter are separate from isDialGraph and from each other.
 */
public boolean isDial() {
  return isDial;
}

public void setDial(boolean isDial) {
  this.isDial = isDial;
}

public boolean isMeter() {
  return isMeter;
}

public void setMeter(boolean isMeter) {
  this.isMeter = isMeter;
}

/**
 * Returns -1 until setPreGranularity is called; it is never filled from granularity automatically.
 */
public int getPreGranularity() {
	return preGranularity;
}

public void setPreGranularity(int preGranularity) {
	this.preGranularity = preGranularity;
}

/**
 * Returns -1 until setTopNValue is called.
 */
public int getTopNValue() {
	return topNValue;
}

public void setTopNValue(int topNValue) {
	this.topNValue = topNValue;
}

/**
 * Bar-by flags are independent booleans, so switching modes needs the previous flag cleared
 * explicitly.
 */
public boolean isBarByAllAvgValue() {
  return isBarByAllAvgValue;
}

public void setBarByAllAvgValue(boolean isBarByAllAvgValue) {
  this.isBarByAllAvgValue = isBarByAllAvgValue;
}

public boolean isBarByTop5AvgValue() {
  return isBarByTop5AvgValue;
}

public void setBarByTop5AvgValue(boolean isBarByTop5AvgValue) {
  this.isBarByTop5AvgValue = isBarByTop5AvgValue;
}

public boolean isBarByTop10AvgValue() {
  return isBarByTop10AvgValue;
}

public void setBarByTop10AvgValue(boolean isBarByTop10AvgValue) {
  this.isBarByTop10AvgValue = isBarByTop10AvgValue;
}

public boolean isBarByBottom10AvgValue() {
  return isBarByBottom10AvgValue;
}

public void setBarByBottom10AvgValue(boolean isBarByBottom10AvgValue) {
  this.isBarByBottom10AvgValue = isBarByBottom10AvgValue;
}

/**
 * Stored flag only; the matching setter changes only this field.
 */
public boolean isColorBandRedToGreen() {
  return isColorBandRedToGreen;
}

public void setColorBandRedToGreen(boolean isColorBandRedToGreen) {
  this.isColorBandRedToGreen = isColorBandRedToGreen;
}


}
