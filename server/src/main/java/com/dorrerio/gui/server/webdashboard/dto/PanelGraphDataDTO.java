/*
 * Holds one dashboard graph's data as plain mutable state: the sample series, its summary
 * statistics, display flags, geo map data, scaling values, baseline flags, an alert overlay and
 * six per-sample statistic arrays. Each accessor reads or writes exactly one field, with no
 * checks, no copying and no computation. Arrays, lists, maps and sets go in and come out as the
 * same references, so a caller that changes one after a set or get also changes what this object
 * holds. The statistics are never derived from graphData here; whoever fills the object must keep
 * them consistent.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public class PanelGraphDataDTO {

	/**
	 * Starts empty rather than null; graphData and the other reference fields below start null
	 * until set.
	 */
	private String graphName = "";
	private double[] graphData = null;
	/**
	 * These statistics stay 0.0 until set, so an unfilled graph looks like all zeros; nothing
	 * checks that min does not exceed max or that avg lies between them.
	 */
	private double min = 0.0;
	private double max = 0.0;
	private double avg = 0.0;
	private double stdDev = 0.0;
	private double lastSample = 0.0;
	/**
	 * A double, not an int, so a count of 3 is stored and printed as 3.0.
	 */
	private double sampleCount = 0.0;
	/**
	 * Defaults to the string "NA" rather than null.
	 */
	private String ggv= "NA";
	/**
	 * Has no access modifier, so classes in this package can read or write it directly as well as
	 * through the accessors.
	 */
	String graphColor="";
	/**
	 * Declared above its field, which Java allows; it returns the stored array itself, or null if
	 * setSlabName was never called.
	 */
	public String[] getSlabName() {
		return slabName;
	}

	private String[] slabName = null;
	private String dialGraphExp = null;
	/**
	 * Starts at -1; this class gives no value any meaning, so callers must agree on the codes.
	 */
	private int errorCode = -1;
	private HashMap<String, GeoMapCountryDataDTO> geoMapDataMap = null;
	private double weightedScaleValue = 0.0;
	private double scaleInterval = 0.0;
	/**
	 * The only map-related field with a non-null default, so it holds a value even when no geo
	 * data is attached.
	 */
	private String mapKey = "custom/world";
	private String percentChange;
	/**
	 * Graphs start visible and unselected; graphStatType and dataSourceType start at the byte
	 * default 0.
	 */
	private boolean isVisible = true;
	private boolean isSelected = false;
	private boolean isDerived = false;
	private byte graphStatType;
	private double pctFailure = 0.0;
	private ArrayList<PanelGraphFieldInfoDTO> graphFieldInfo = null;
	private byte dataSourceType = 0;
	private ArrayList<GeoMapGraphInfoDTO> geoMapGraphInfoDTOs = null;
	private double scaleFactor = 0.0;
	private double graphMaxValueForScaling = 0.0;
        private String derivedArithmeticMultiDcProperty = null;
        /**
         * Null until set; a caller reading it must handle null as well as an empty set.
         */
        private Set<String> tavgSet = null;
        private boolean isBaselineGraph = false;
        private boolean compareBaselineGraph = false;

    public String getMetricName() {
        return metricName;
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

       public boolean isCompareBaselineGraph() {
              return compareBaselineGraph;
      }

     public void setCompareBaselineGraph(boolean compareBaselineGraph) {
              this.compareBaselineGraph = compareBaselineGraph;
     }

     public Set<String> getTavgSet() {
         return tavgSet;
     }

     public void setTavgSet(Set<String> tavgSet) {
         this.tavgSet = tavgSet;
     }

    public String getDerivedArithmeticMultiDcProperty() {
        return derivedArithmeticMultiDcProperty;
    }

    public void setDerivedArithmeticMultiDcProperty(String derivedArithmeticMultiDcProperty) {
        this.derivedArithmeticMultiDcProperty = derivedArithmeticMultiDcProperty;
    }

	/**
	 * The nested DTOs in this and the next field are held by reference and appear in toString
	 * through their own toString.
	 */
	private WebDashboardGraphStatsDataDTO webGraphDTO = null;

	public WebDashboardGraphStatsDataDTO getWebGraphDTO() {
		return webGraphDTO;
	}

	public void setWebGraphDTO(WebDashboardGraphStatsDataDTO webGraphDTO) {
		this.webGraphDTO = webGraphDTO;
	}


        private AlertHistoryDataDTOForOverlay alertHistoryDataDTOForOverlay = null;

        public AlertHistoryDataDTOForOverlay getAlertHistoryDataDTOForOverlay() {
               return alertHistoryDataDTOForOverlay;
        }

        public void setAlertHistoryDataDTOForOverlay(AlertHistoryDataDTOForOverlay alertHistoryDataDTOForOverlay) {
               this.alertHistoryDataDTOForOverlay = alertHistoryDataDTOForOverlay;
        }

	public double getPctFailure() {
		return pctFailure;
	}

	public void setPctFailure(double pctFailure) {
		this.pctFailure = pctFailure;
	}

	public ArrayList<PanelGraphFieldInfoDTO> getGraphFieldInfo() {
		return graphFieldInfo;
	}

	public void setGraphFieldInfo(
			ArrayList<PanelGraphFieldInfoDTO> graphFieldInfo) {
		this.graphFieldInfo = graphFieldInfo;
	}

	public byte getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(byte dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	/**
	 * Bean-style naming turns this pair into the property "derived", not "isDerived"; the visible,
	 * selected and baselineGraph pairs follow the same pattern.
	 */
	public void setDerived(boolean isDerived) {
		this.isDerived = isDerived;
	}

	public boolean isDerived() {
		return isDerived;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getDialGraphExp() {
		return dialGraphExp;
	}

	public void setDialGraphExp(String dialGraphExp) {
		this.dialGraphExp = dialGraphExp;
	}
	
	public void setSlabName(String[] slabName) {
		this.slabName = slabName;
	}

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	/**
	 * Returns the live array, so writing into it changes this object's series without any setter
	 * call.
	 */
	public double[] getGraphData() {
		return graphData;
	}

	/**
	 * Stores the caller's array without a copy; passing null is accepted and prints as "null" in
	 * toString.
	 */
	public void setGraphData(double[] graphData) {
		this.graphData = graphData;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getAvg() {
		return avg;
	}

	public void setAvg(double avg) {
		this.avg = avg;
	}

	public double getStdDev() {
		return stdDev;
	}

	public void setStdDev(double stdDev) {
		this.stdDev = stdDev;
	}

	public double getLastSample() {
		return lastSample;
	}

	public void setLastSample(double lastSample) {
		this.lastSample = lastSample;
	}

	public double getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(double sampleCount) {
		this.sampleCount = sampleCount;
	}
	
	public String getGraphColor() {
		return graphColor;
	}

	public void setGraphColor(String graphColor) {
		this.graphColor = graphColor;
	}

	/**
	 * Under JavaBeans naming the property is "GGV", because a name whose first two letters are
	 * capitals is not lowercased.
	 */
	public String getGGV() {
		return ggv;
	}

	public void setGGV(String ggv) {
		this.ggv = ggv;
	}
	
	public HashMap<String, GeoMapCountryDataDTO> getGeoMapDataMap() {
		return geoMapDataMap;
	}

	public void setGeoMapDataMap(
			HashMap<String, GeoMapCountryDataDTO> geoMapDataMap) {
		this.geoMapDataMap = geoMapDataMap;
	}

	public double getWeightedScaleValue() {
		return weightedScaleValue;
	}

	public void setWeightedScaleValue(double weightedScaleValue) {
		this.weightedScaleValue = weightedScaleValue;
	}

	public double getScaleInterval() {
		return scaleInterval;
	}

	public void setScaleInterval(double scaleInterval) {
		this.scaleInterval = scaleInterval;
	}

	public String getMapKey() {
		return mapKey;
	}

	public void setMapKey(String mapKey) {
		this.mapKey = mapKey;
	}

	public String getPercentChange() {
		return percentChange;
	}

	public void setPercentChange(String percentChange) {
		this.percentChange = percentChange;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public void setGraphStatType(byte graphStatType) {
		this.graphStatType = graphStatType;
	}
	
	public byte getGraphStatType() {
		return graphStatType;
	}

	public ArrayList<GeoMapGraphInfoDTO> getGeoMapGraphInfoDTOs() {
		return geoMapGraphInfoDTOs;
	}

	public void setGeoMapGraphInfoDTOs(
			ArrayList<GeoMapGraphInfoDTO> geoMapGraphInfoDTOs) {
		this.geoMapGraphInfoDTOs = geoMapGraphInfoDTOs;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public double getScaleFactor() {
		return scaleFactor;
	}

	public void setScaleFactor(double scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	public double getGraphMaxValueForScaling() {
		return graphMaxValueForScaling;
	}

	public void setGraphMaxValueForScaling(double graphMaxValueForScaling) {
		this.graphMaxValueForScaling = graphMaxValueForScaling;
	}

	public boolean isBaselineGraph() {
		return isBaselineGraph;
	}

	public void setBaselineGraph(boolean isBaselineGraph) {
		this.isBaselineGraph = isBaselineGraph;
	}
	
	/**
	 * Marked transient, so serializers that honor the modifier skip these six arrays and send only
	 * the fields above them.
	 */
	private transient double[] avgArr = null;
	private transient double[] minArr = null;
	private transient double[] maxArr = null;
	private transient double[] countArr = null;
	private transient double[] sumCountArr = null;
	private transient double[] sumSquareArr = null;
	private String metricName =null;


	public double[] getAvgArr() {
		return avgArr;
	}

	/**
	 * Like the other array setters, it stores the reference as given, and nothing checks that the
	 * arrays match graphData or one another in length.
	 */
	public void setAvgArr(double[] avgArr) {
		this.avgArr = avgArr;
	}

	public double[] getMinArr() {
		return minArr;
	}

	public void setMinArr(double[] minArr) {
		this.minArr = minArr;
	}

	public double[] getMaxArr() {
		return maxArr;
	}

	public void setMaxArr(double[] maxArr) {
		this.maxArr = maxArr;
	}

	public double[] getCountArr() {
		return countArr;
	}

	public void setCountArr(double[] countArr) {
		this.countArr = countArr;
	}

	public double[] getSumCountArr() {
		return sumCountArr;
	}

	public void setSumCountArr(double[] sumCountArr) {
		this.sumCountArr = sumCountArr;
	}

	public double[] getSumSquareArr() {
		return sumSquareArr;
	}

	public void setSumSquareArr(double[] sumSquareArr) {
		this.sumSquareArr = sumSquareArr;
	}
	
	/**
	 * Uses Arrays.toString for graphData and slabName, so {1.0, 2.5} prints as "[1.0, 2.5]" and
	 * null prints as "null"; the transient arrays are left out.
	 */
	@Override
	public String toString() {
		return "PanelGraphDataDTO [graphName=" + graphName + ", graphData="
				+ Arrays.toString(graphData) + ", min=" + min + ", max=" + max
				+ ", avg=" + avg + ", stdDev=" + stdDev + ", lastSample="
				+ lastSample + ", sampleCount=" + sampleCount + ", ggv=" + ggv
				+ ", graphColor=" + graphColor + ", slabName="
				+ Arrays.toString(slabName) + ", dialGraphExp=" + dialGraphExp
				+ ", errorCode=" + errorCode + ", geoMapDataMap="
				+ geoMapDataMap + ", weightedScaleValue=" + weightedScaleValue
				+ ", scaleInterval=" + scaleInterval + ", mapKey=" + mapKey
				+ ", percentChange=" + percentChange + ", isVisible="
				+ isVisible + ", isSelected=" + isSelected + ", isDerived="
				+ isDerived + ", graphStatType=" + graphStatType
				+ ", pctFailure=" + pctFailure + ", graphFieldInfo="
				+ graphFieldInfo + ", dataSourceType=" + dataSourceType
				+ ", geoMapGraphInfoDTOs=" + geoMapGraphInfoDTOs
				+ ", scaleFactor=" + scaleFactor + ", graphMaxValueForScaling="
				+ graphMaxValueForScaling + ", derivedArithmeticMultiDcProperty="
				+ derivedArithmeticMultiDcProperty + ", tavgSet="
				+ tavgSet + ", isBaselineGraph=" + isBaselineGraph
				+ ", compareBaselineGraph=" + compareBaselineGraph
				+ ", webGraphDTO=" + webGraphDTO
				+ ", alertHistoryDataDTOForOverlay="
				+ alertHistoryDataDTOForOverlay + "]";
	}

}
