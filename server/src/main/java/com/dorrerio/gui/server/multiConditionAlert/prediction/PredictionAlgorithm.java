package com.dorrerio.gui.server.multiConditionAlert.prediction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;
import pac1.Bean.multiConditionAlert.prediction.PredictionData;
import pac1.Bean.multiConditionAlert.prediction.PredictiveCondition;
import pac1.Bean.multiConditionAlert.prediction.Trend;
import pac1.Bean.multiConditionAlert.prediction.TrendDetector;

/**
 * Background worker that repeatedly waits on the shared PredictionAlerting and then recomputes the
 * trend and severity for every stored data series.
 */
public class PredictionAlgorithm implements Runnable
 {
  
   private static final Logger logger = LogManager.getLogger(PredictionAlgorithm.class);
   private PredictionAlerting predictionAlerting =  null;
   
   public PredictionAlgorithm(PredictionAlerting predictionAlerting)
   {
     this.predictionAlerting =  predictionAlerting;
   
   }
   @Override
   public void run()
   {
    // This loop never exits. Each pass calls sleepThread first, so the first prediction runs only
    // after that first wait.
    while(true)
    {
      predictionAlerting.sleepThread();
      logger.debug("Before apply prediction : {}",predictionAlerting.getDataProcessedState());
      applyPredictionOnData();
      logger.debug("After prediction : {}",predictionAlerting.getDataProcessedState());
    }
     
   }
   private void applyPredictionOnData()
   {
     logger.debug("Method Called. Going to applying prediction.");
     HashMap <Integer, PredictionConfig> hmPredictionConfig =  predictionAlerting.getPredictionConfig();
     if(predictionAlerting.getHmPrediction() == null)
     {
       logger.error("predictionAlerting.getHmPrediction : {}",predictionAlerting.getHmPrediction());
       predictionAlerting.setDataProcessedState((byte) 1);
       return;
     }
     //Iterate over predictionalerting hash map.
     for (Map.Entry<GraphUniqueKeyDTO, ArrayList<PredictionData>> entry : predictionAlerting.getHmPrediction().entrySet())
     {
       GraphUniqueKeyDTO graphUniqueKeyDTO = entry.getKey();
       //Get Prediction data list from prediction alerting hash map.
       ArrayList<PredictionData> predictionDataList = entry.getValue();
       if(predictionDataList == null)
         continue;
       int predictionDataListSize = predictionDataList.size();
       for (int i = 0; i < predictionDataListSize; i++)
       {
         //Get predictionData from predictiondatalist and apply prediction on that and get their trend value.
         PredictionData predictionData =  predictionDataList.get(i);
         double [] arrDataValues = predictionData.getArrDataValues();
         int configId = predictionData.getConfigId();
         short currIdx = predictionData.getCurrentIdx();
         //Get Prediction config on the basis of configid from predictionconfig hashmap
         PredictionConfig predictionConfig = hmPredictionConfig.get(configId);
         ArrayList<PredictiveCondition> predictiveConditions = predictionConfig.getCondition();
         
         // maxSev starts at 0, so a series that matches no condition is never marked satisfied.
         byte maxSev = 0;
         double maxValue = predictionConfig.getMaxValue();
         double tuningFactor = predictionConfig.getTuningFactor();
         long endTsLong = predictionData.getEndTSLong();
         int progressInterval = predictionAlerting.getProgressInterval();
         TrendDetector trendDetector = new TrendDetector();
          Trend trend =  trendDetector.getTrend(arrDataValues, currIdx, maxValue, tuningFactor, progressInterval, endTsLong);
          logger.debug("Group Id:{}, Graph Id:{}, VectorName:{}, Data:{}, ETA : {}, Slope : {}",
                 graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId(),
                        graphUniqueKeyDTO.getVectorName(),Arrays.toString(predictionData.getArrDataValues()), 
                        trend.getETA(),trend.getSlope());
         long trendEta = trend.getETA();
         //Here take output from predictive condition that satisfies the eta and severity.
         for (PredictiveCondition predictiveCondition : predictiveConditions)
         {
           //Here we get severity
           if((trendEta < predictiveCondition.getEta()) && maxSev < predictiveCondition.getSev())
           {
             maxSev = predictiveCondition.getSev();
           }
          
        }
         //Now we check that is the trend is true and severity is non zero and after this we add these to prediction data.
        if((maxSev > 0) && (trend.isTrend()))
         {
           predictionData.setSatisfied(true);
           predictionData.setSeverity(maxSev);
           predictionData.setPredictiveEta(trend.getETA());
           // The stored predictive value is the configured max value, not a measured data point.
           predictionData.setPredictiveValue(maxValue);
         }
         else
         {
           // Only the flag is cleared. Severity, ETA and value from an earlier pass are left as
           // they were.
           predictionData.setSatisfied(false);
         }
       }
     }
     //Now we set the value that we are finished with our prediction.
     predictionAlerting.setDataProcessedState((byte) 1);
     logger.debug("Method End.");
     
   }

 }
