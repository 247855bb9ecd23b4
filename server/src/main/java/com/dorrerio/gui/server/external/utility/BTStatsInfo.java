/*
 * Holds summary statistics for one graph of a tier (average, maximum, minimum, last sample) plus
 * raw values for percentiles, and folds several such records into one. merge combines another
 * record into this one: it keeps the extremes, combines the average by the derived formula looked
 * up in the TierMap, adds counts and max-graph arrays, and appends raw values. pctHandling then
 * sorts the collected raw values, builds the requested percentiles, applies the conversion formula
 * through a JavaScript engine and rounds avg, max and min. Because pctHandling rewrites avg, max
 * and min in place, a second call converts them again.
 */
package com.dorrerio.gui.server.external.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.PercentileStats;
import pac1.Bean.Percentile.PercentileDataUtils;
import pac1.Bean.TierMap;
import pac1.Bean.rptUtilsBean;

public class BTStatsInfo {

  Double avg;
  Double max;
  Double min;
  Double lastSample;
  /**
   * Weight of this record's avg in a DERIVED_AVG merge, and the starting count for totalCount on
   * the first merge.
   */
  transient Long sampleCount;
  /**
   * merge adds the other record's array into this one element by element, indexed by the other
   * array's length, so this array must be at least as long.
   */
  transient Double arrMaxGraphData[];
  //Used for percentile for storing raw data of particular sampling interval
  double[] graphDataValues;

  // Arraylist used to calculate percentiles in case of Merging of rtgoutput
  transient ArrayList<Double> rawDataList;
  /**
   * Zero means no merge has happened yet; after the first merge it holds the summed sample count
   * and replaces sampleCount as the weight.
   */
  transient Long totalCount = 0l; // using for calculating average when we merge 2 *rtgoutput
  transient String mappedTierName;
  String graphName;
  transient String derFormula; // we need it because when we merge it we dont have mapped tier info object with us
  transient String typeConvFormula; // we need here also
  /**
   * Stays null until pctHandling finds raw data, a pctIndex and a percentile array; each such call
   * builds a new list.
   */
  private ArrayList<PercentileStats> percentileStats = null;
  /**
   * Comma-separated integers, each read directly as an index into the percentile array, so "90,95"
   * yields two PercentileStats entries.
   */
  transient String pctIndex = null;

  private static final Logger logger = LogManager.getLogger(BTStatsInfo.class.getName());

  public Double getLastSample() {
    return lastSample;
  }

  public void setLastSample(Double lastSample) {
    this.lastSample = lastSample;
  }

  public ArrayList<Double> getRawDataList() {
    return rawDataList;
  }

  public void setRawDataList(ArrayList<Double> rawDataList) {
    this.rawDataList = rawDataList;
  }

  public String getPctIndex() {
    return pctIndex;
  }

  public void setPctIndex(String pctIndex) {
    this.pctIndex = pctIndex;
  }

  public ArrayList<PercentileStats> getPercentileStats() {
    return percentileStats;
  }

  public void setPercentileStats(ArrayList<PercentileStats> percentileStats) {
    this.percentileStats = percentileStats;
  }

  public String getDerFormula() {
    return derFormula;
  }

  public void setDerFormula(String derFormula) {
    this.derFormula = derFormula;
  }

  public String getTypeConvFormula() {
    return typeConvFormula;
  }

  public void setTypeConvFormula(String typeConvFormula) {
    this.typeConvFormula = typeConvFormula;
  }

  public String getGraphName() {
    return graphName;
  }

  public void setGraphName(String graphName) {
    this.graphName = graphName;
  }

  public Double getAvg() {
    return avg;
  }

  public void setAvg(Double avg) {
    this.avg = avg;
  }

  public Double getMax() {
    return max;
  }

  public void setMax(Double max) {
    this.max = max;
  }

  public Double getMin() {
    return min;
  }

  public void setMin(Double min) {
    this.min = min;
  }

  public Long getSampleCount() {
    return sampleCount;
  }

  public void setSampleCount(Long sampleCount) {
    this.sampleCount = sampleCount;
  }

  public Double[] getArrMaxGraphData() {
    return arrMaxGraphData;
  }

  public void setArrMaxGraphData(Double[] arrMaxGraphData) {
    this.arrMaxGraphData = arrMaxGraphData;
  }

  public String getMappedTierName() {
    return mappedTierName;
  }

  public void setMappedTierName(String mappedTierName) {
    this.mappedTierName = mappedTierName;
  }

  public double[] getGraphDataValues() {
    return graphDataValues;
  }

  public void setGraphDataValues(double[] graphDataValues) {
    this.graphDataValues = graphDataValues;
  }

  public void pctHandling() {
    try {
      if (rawDataList != null && pctIndex != null) {
        logger.debug("Calculating pct value for {}", mappedTierName);
        // Sorts the list in place, so anyone sharing this list also sees it reordered.
        Collections.sort(rawDataList);
        double[] tmpGraphData = new double[rawDataList.size()];
        for (int i = 0; i < tmpGraphData.length; i++) {
          tmpGraphData[i] = rawDataList.get(i);
        }
        // A requested index past the end of this array throws, and the outer catch then also skips
        // the avg, max and min conversion below.
        double[] pctData = PercentileDataUtils.getPercentileData(0, tmpGraphData);
        if (pctData == null) {//To handle NPE
          logger.debug("getting percentileStats null for tier ={}", mappedTierName);
        } else {
          String[] pctDemanded = pctIndex.split(",");  //  get the percentile Index from the name
          percentileStats = new ArrayList<>();
          for (int i = 0; i < pctDemanded.length; i++) {
            PercentileStats pcts = new PercentileStats();
            int pctIndexNew = Integer.parseInt(pctDemanded[i]);
            pcts.setPctIndex(pctIndexNew);
            double actualPctResult = pctData[pctIndexNew];
            if ((typeConvFormula != null) && (!typeConvFormula.equals("NA"))) {
              ScriptEngineManager mgr = new ScriptEngineManager();
              ScriptEngine eng = mgr.getEngineByName("JavaScript");
              // replace swaps every letter n in the formula for the value's text, so "n/1000" with
              // 2500.0 becomes "2500.0/1000", which is evaluated and cast to Double.
              String result = (typeConvFormula.replace("n", actualPctResult + ""));
              actualPctResult = (Double) eng.eval(result);
            }
            pcts.setPctValue(actualPctResult);
            percentileStats.add(pcts);
          }
        }
      }
      // use this, because avg,max,min calculated for each tier separatley
      if ((typeConvFormula != null) && (!typeConvFormula.equals("NA"))) {
        String result = (typeConvFormula.replace("n", avg + ""));
        ScriptEngineManager mgr = new ScriptEngineManager();
        ScriptEngine eng = mgr.getEngineByName("JavaScript");
        avg = (Double) eng.eval(result);
        result = (typeConvFormula.replace("n", max + ""));
        max = (Double) eng.eval(result);
        result = (typeConvFormula.replace("n", min + ""));
        min = (Double) eng.eval(result);
      }
      avg = rptUtilsBean.convNumberTo3DigitDecimal(avg);
      max = rptUtilsBean.convNumberTo3DigitDecimal(max);
      min = rptUtilsBean.convNumberTo3DigitDecimal(min);
    } catch (Exception e) {
      logger.error("Exception:-", e);
    }
  }

  /**
   * Does nothing for a null record; otherwise every step reads its fields, so a null max, min, avg
   * or count throws on unboxing and is caught below.
   */
  public void merge(BTStatsInfo newBtStatsInfo, TierMap sesContainer) {
    try {
      logger.debug("method called.");
      if (newBtStatsInfo == null) {
        logger.error("getting btstats null.");
        return;
      }
      if (max < newBtStatsInfo.max) {
        max = newBtStatsInfo.max;
      }
      if (newBtStatsInfo.min < min) {
        min = newBtStatsInfo.min;
      }

      // Returning here leaves max and min merged but avg, counts and raw data untouched.
      if (sesContainer.getHmGraphsInfo().get(newBtStatsInfo.graphName) == null) {
        logger.error("getting graphsInfo null for graph ={}", newBtStatsInfo.graphName);
        return;
      }
      // Only the first mapped tier's derived formula decides how averages combine.
      MappedTierInfo MappedTierInfoObj = sesContainer.getHmGraphsInfo().get(newBtStatsInfo.graphName).getListMappedTierInfo().get(0);
      // Sum and normal average both add the averages, for example 10 plus 20 gives 30; any other
      // formula leaves avg unchanged.
      if (MappedTierInfoObj.getDerivedFormula().equals(DerivedGraphInfo.DERIVED_SUM_NAME)) {
        avg = avg + newBtStatsInfo.getAvg();
      } else if (MappedTierInfoObj.getDerivedFormula().equals(DerivedGraphInfo.DERIVED_AVG_NORMAL_NAME)) {
        avg = avg + newBtStatsInfo.getAvg();
      } else if (MappedTierInfoObj.getDerivedFormula().equals(DerivedGraphInfo.DERIVED_AVG_NAME)) {
        // This keeps a weighted average. For example, avg 10 over 4 samples merged
        // with avg 20 over 6 samples gives (40 + 120) / 10 = 16, with totalCount 10.
        long prevCount = (totalCount == 0l) ? sampleCount : totalCount;
        avg = ((avg * prevCount) + (newBtStatsInfo.getAvg() * newBtStatsInfo.getSampleCount())) / (prevCount + newBtStatsInfo.getSampleCount());
      }
      // Used for percentile handling in case of merging passed + current rtgoutput
      if (this.arrMaxGraphData != null && newBtStatsInfo.getArrMaxGraphData() != null) {
        // The loop runs over the other record's length, so a longer incoming array throws past the
        // end of this one.
        Double[] tmpMaxGraph = newBtStatsInfo.getArrMaxGraphData();
        for (int i = 0; i < tmpMaxGraph.length; i++) {
          arrMaxGraphData[i] += tmpMaxGraph[i];
        }
        logger.debug("GraphData array before sort ={}", Arrays.toString(arrMaxGraphData));
      }

      // Mirrors the weight rule above: counts 4 and 6 give 10, and a later merge of 5 gives 15.
      if (totalCount == 0l) {
        totalCount = newBtStatsInfo.getSampleCount() + sampleCount;
      } else {
        totalCount = newBtStatsInfo.getSampleCount() + totalCount;
      }

      // Values are appended unsorted and sorted later by pctHandling; if either list is null this
      // throws after the counts are already updated.
      rawDataList.addAll(newBtStatsInfo.rawDataList);  // used for calulate percentile for merging two rtg
    } catch (Exception e) {
      logger.error("Exception :-", e);
    }
  }
}
