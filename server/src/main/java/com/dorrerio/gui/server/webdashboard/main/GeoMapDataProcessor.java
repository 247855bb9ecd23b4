/*
 * Turns dashboard graph statistics into a country, state and city tree for a geo map. After init,
 * processGeoMapData expands the panel graphs with getGraphsList, refetches their data with
 * generateTBTRD, reduces each vector to a location name, classifies it through GeoMapDataUtils and
 * folds its value into geoMapCountryDataMap; processNSGeoMapData folds rows from getNSGeoMapList
 * the same way. Both feed shared running-total maps holding sample-weighted sums, or maxima when
 * chartType is 84, and set weightedAvgForWord for getScaleBarValue. Nothing here clears those
 * maps, so an instance accumulates every pass run on it. getGeoMapData separately reads map shape
 * files.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.GeoMapCountryDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapGraphDTO;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapGraphInfoDTO;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapStateDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.GeoMapDataUtils;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class GeoMapDataProcessor
{
  /**
   * Tag passed as the first argument of every Log call in this class, so log lines from here can
   * be told apart.
   */
  public static String className = "GeoMapDataProcessor";
  private byte debugLevel = 0;

  /*
   * fields initialized by the class 
   * */
  private GraphNames graphNames = null;
  /**
   * Set only by init; groupId selects the hierarchy read by initLocationIndex, the vectors listed
   * for a single-graph panel, and the backend object code chosen in getNSGeoMapList.
   */
  private int groupId = -1;
  /**
   * Used only when a single non-derived panel graph is expanded into one key per matching vector
   * of the group.
   */
  private int graphId = -1;

  /*
   * fields initialized by caller
   * */
  private TimeBasedTestRunData timeBasedTestRunData = null;
  private WebDashboardDataDTO webDashboardDTO = null;
  private int testRunNum = -1;
  /**
   * Position of the first "Generator" or "Location" level in the group's '>'-separated hierarchy,
   * or -1 when there is none; the same position is used to pull the location part out of each
   * vector name and to compare vectors in getGraphsList.
   */
  private int locationIdx = -1;
  /**
   * Sample-count weighted mean over every location accepted by the last processing pass; it keeps
   * its earlier value, initially 0, when no location contributed a sample.
   */
  private double weightedAvgForWord = 0;
  /**
   * A key containing "world" lets every location through; any other key admits only locations
   * whose country or state name equals it ignoring case. getScaleBarValue and getGeoMapData take
   * their own key argument instead.
   */
  private String mapKey = null;
  /**
   * Hierarchy string of the group, stored by initLocationIndex and copied into every info DTO
   * built in both processing paths; it stays "NA" if the lookup throws before assignment.
   */
  private String metaData = "NA";
  /**
   * Picks the statistic read per graph (15 last sample, 67 maximum, anything else average) and,
   * when 84, makes state and country values maxima instead of sample-weighted means.
   */
  private int chartType;
  /**
   * Panel graph entries from init; getGraphsList may replace the array with one entry per matched
   * vector and stores a graph key into each entry it keeps.
   */
  private PanelGraphJsonInfo arrPanelGraphJsonInfo[] = null;

  /*
   * objects of DTO  
   * */
  private GeoMapGraphDTO geoMapGraphDTO = new GeoMapGraphDTO();

  /**
   * Root of the result tree, keyed by country name; each country holds a state map and each state
   * a city map of info DTOs.
   */
  private HashMap<String, GeoMapCountryDataDTO> geoMapCountryDataMap = new HashMap<>();
  /**
   * Outer key country, inner key state. In weighted mode the value is the sum of value times
   * sample count, paired with the count map below; with chartType 84 it is the largest value seen
   * and the count maps are left untouched.
   */
  private HashMap<String, HashMap<String,Double>> graphDataStateMap = new HashMap<>(); // to store data to further calculate weighted Average for state.
  private HashMap<String, HashMap<String,Long>> countDataStateMap = new HashMap<>(); // to store location count to further calculate weighted Average for state
  /**
   * Country-level counterpart of graphDataStateMap, summing or taking the maximum over the entries
   * folded into each country, whether they sit on a state or in a city.
   */
  private HashMap<String, Double> graphDataCountryMap = new HashMap<>(); // to store all states data to further calculate weighted Average for country
  private HashMap<String, Long> countDataCountryMap = new HashMap<>(); // to store all states location count to further calculate weighted Average for country

  /**
   * Null until getGraphsList meets a derived panel; generateTBTRD passes it along with the graph
   * keys when refetching data.
   */
  private DerivedDataDTO derivedDataDTO = null;

  /**
   * Stores the request parameters; it must run before either processing method, since both read
   * mapKey and chartType, and timeBasedTestRunData must be non-null because its GraphNames object
   * is read here.
   */
  public void init(WebDashboardDataDTO webDashboardDTO, int testRunNum, int groupId, int graphId, TimeBasedTestRunData timeBasedTestRunData, PanelGraphJsonInfo arrPanelGraphJsonInfo[], int chartType, String mapKey)
  {
    Log.debugLogAlways(className, "init", "", "", "Method Called.. with testRunNum = " + testRunNum + " , groupId = " + groupId + " , graphId = " + graphId + " , chartType = " + chartType + " , mapKey = " + mapKey);

    this.groupId = groupId;
    this.graphId = graphId;
    this.testRunNum = testRunNum;
    this.timeBasedTestRunData = timeBasedTestRunData;
    this.webDashboardDTO = webDashboardDTO;
    this.graphNames = timeBasedTestRunData.getGraphNamesObj();
    // Runs after groupId and graphNames are assigned because initLocationIndex reads both; it also
    // sets metaData as a side effect.
    this.locationIdx = initLocationIndex();
    this.mapKey = mapKey; 
    this.chartType = chartType;
    this.arrPanelGraphJsonInfo = arrPanelGraphJsonInfo;
  }

  /**
   * Splits the group hierarchy on '>' and returns the index of the first level named Generator or
   * Location, ignoring case; for "Tier>Location>Page" it returns 1. Returns -1 when no level
   * matches or when the lookup or split throws.
   */
  private int initLocationIndex()
  {
    try
    {
      Log.debugLogAlways(className, "initLocationIndex", "", "", " method  callled..with group id = " + groupId);

      metaData = graphNames.getHirarchicalComponentByGroupId(groupId);
      String arrVecData[] = rptUtilsBean.strToArrayData(metaData, ">");

      for(int i = 0; i < arrVecData.length; i++)
        if(arrVecData[i].equalsIgnoreCase("Generator") || arrVecData[i].equalsIgnoreCase("Location"))
          return i;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "initLocationIndex", "", "", "Exception - ", e);
    }

    return -1; 
  }

  /**
   * Replaces timeBasedTestRunData with data fetched for the given keys and the current
   * derivedDataDTO, reusing the type object of the data held so far. It must follow getGraphsList,
   * which builds derivedDataDTO; if the fetch throws, the previous data stays in place and is used
   * for the lookups that follow.
   */
  public void generateTBTRD(ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTO)
  {
    try
    {
      Log.debugLogAlways(className, "generateTBTRD", "", "", "Method Called..");

      WebGraphTimeReqHandler objwebGraphTimeReqHandler = new WebGraphTimeReqHandler();
      this.timeBasedTestRunData = objwebGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, this.timeBasedTestRunData.getTestRunDataTypeObj(), this.testRunNum,listGraphUniqueKeyDTO , derivedDataDTO);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateTBTRD", "", "", "Exception - ", e);
    }
  }
  
  public void processGeoMapData()
  { 
    try
    {
      long millis = System.currentTimeMillis();
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "processGeoMapData", "", "", "method called." );

      /* We will get the list of graphs on the base of group Id and graph Id in response */
      ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTO = getGraphsList(arrPanelGraphJsonInfo);
      generateTBTRD(listGraphUniqueKeyDTO);

      //Reading generator location names for the test run
      HashMap<String, String> generatorLocationNameMap = GeoMapDataUtils.getGeneratorLocationNameMap(testRunNum + "");

      String countryName = "NA";
      String stateName = "NA";
      String cityName = "NA";

      String GraphName = "NA";

      GraphUniqueKeyDTO graphUniqueKeyDTO = null;
      GeoMapGraphInfoDTO geoMapGraphInfoDTO = null;
      GraphStats graphStats = null;
      double dataValue = 0;
      double weightedAvg = 0;

      double locationAvgSum = 0;
      int locationCount = 0;
      int geoMapGraphCount=0;

      int total = 0;
      // Derived panels loop over the panel entries, whose keys getGraphsList set from each
      // formula; other panels loop over the expanded key list, which for a single panel graph can
      // be longer than the original panel array.
      if(arrPanelGraphJsonInfo[0].isDerived())
        total = arrPanelGraphJsonInfo.length;
      else
        total = listGraphUniqueKeyDTO.size();

      //Fetching data for specified attr group/graph
      for(int i = 0; i < total; i++)
      {
        graphUniqueKeyDTO = null;

        if(arrPanelGraphJsonInfo[0].isDerived())
          graphUniqueKeyDTO = arrPanelGraphJsonInfo[i].getGraphUniqueKeyDTO();
        else
          graphUniqueKeyDTO = listGraphUniqueKeyDTO.get(i);

        // A fresh info DTO per graph, since the object ends up stored in the tree and must not be
        // overwritten by later iterations.
        geoMapGraphInfoDTO=new GeoMapGraphInfoDTO();
        //reset data value
        dataValue = 0;

        String vectorName = graphUniqueKeyDTO.getVectorName();

        // For hierarchical names only the location level is kept; with locationIdx 1,
        // "Tier1>Loc1>Page" becomes "Loc1".
        if(vectorName.contains(">"))
        {
          String arrVecData[] = rptUtilsBean.strToArrayData(vectorName, ">");

          // Without a Generator or Location level the vector cannot be placed on the map, so it is
          // skipped.
          if(locationIdx == -1)
          {
            Log.errorLog(className, "processGeoMapData", "" , "", "could not find valid region name for graphUniqeKeyDTO = " + graphUniqueKeyDTO);
            continue;
          }

          vectorName = arrVecData[locationIdx].trim();
          
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "processGeoMapData", "", "", "Location Name  = " + vectorName);
        }

        // When the map knows this name, the mapped name replaces it before the "others" check and
        // classification.
        if (generatorLocationNameMap != null)
        {
          String generatorName = generatorLocationNameMap.get(vectorName);
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "processGeoMapData", "", "", "generatorName = " +generatorName);
          if(generatorName != null)
          {
            vectorName = generatorName;
          }
        }

        // Locations named "others" or "others,usa", in any case, are left off the map and out of
        // every total.
        if(vectorName.equalsIgnoreCase("others") || vectorName.equalsIgnoreCase("others,usa"))
          continue;

        // Keeps only the text before the first comma, so "Town,Region" is looked up as "Town".
        if(vectorName.contains(","))
        {
          vectorName = vectorName.split(",")[0]; // in case location is city name then send only cityName in call of getstateByCity.
        }
        
        /*
         * now getting CityName,Statename and countryName
         * */
        stateName = GeoMapDataUtils.getStateByCity(vectorName);

        String countryByState = null;
        if(stateName == null)
        {
          // now try if it is a states name
          countryByState = GeoMapDataUtils.getCountryByState(vectorName);
        }
        else
          countryByState = GeoMapDataUtils.getCountryByState(stateName);

        if(countryByState == null)
        {
          countryName = vectorName;
          stateName = "NA";
          cityName = "NA";
        }
        else
          countryName = GeoMapDataUtils.getCountryByCity(vectorName);

        if(stateName == null && countryByState != null)
        {
          stateName = vectorName;
          countryName = countryByState;
          cityName = "NA";
        }

        // region name is also a known city
        if(GeoMapDataUtils.getCityWiseLocationMap().get(vectorName) != null)
        {
          cityName = vectorName;
        }

        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "processGeoMapData..", "", "", ", cityName = " + cityName + " , stateName = " + stateName + " , countryName = " + countryName +" mapKey ="+mapKey);

        // Drops locations outside the requested map; for mapKey "usa" an entry passes only when
        // its country or state name equals "usa" ignoring case, while any key containing "world"
        // passes everything.
        if(!(mapKey.contains("world") || (!(countryName.equals("NA")) && mapKey.equalsIgnoreCase(countryName)) || (!(stateName.equals("NA")) && mapKey.equalsIgnoreCase(stateName))))
          continue;

        // Keys with no time-based entry after the refetch have no statistics to show, so they are
        // skipped with an error log.
        if(timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO) == null)
        {
          Log.errorLog(className, "processGeoMapData", "", "", "timeBasedDTO is null for the GraphUniquekeyDTO = " + graphUniqueKeyDTO);
          continue;
        }
        
        // Derived graphs are named by joining the graph name, the vector and the derived group or
        // graph name with '-', and their statistics come from the derived graph number rather than
        // from the key.
        if (arrPanelGraphJsonInfo[0].isDerived())
        {
          if(arrPanelGraphJsonInfo.length == 1)
            GraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false) + "-" + graphUniqueKeyDTO.getVectorName() + "-" + arrPanelGraphJsonInfo[0].getDerGroupName();
          else
            GraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false) + "-" + graphUniqueKeyDTO.getVectorName() + "-" + arrPanelGraphJsonInfo[i].getDerGraphName();

          graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(arrPanelGraphJsonInfo[i].getDerGraphNumber());
        }
        else
        {
          GraphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
          graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        }
        
        if(GraphName == null)
        {
          Log.errorLog(className, "processGeoMapData", "" , "", "graphName is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
          continue;
        }

        if(graphStats == null)
        {
          Log.errorLog(className, "processGeoMapData", "" , "", "graphStats is null for graphUniqueKeyDTO = " + graphUniqueKeyDTO);
          continue;
        }

        // chartType 84 reads the average just like the default; it differs only in how values are
        // combined further down.
        if(chartType == 15)
          dataValue = graphStats.getLastSample();
        else if (chartType == 67)
          dataValue = graphStats.getMaxData();
        else if (chartType == 84)
          dataValue = graphStats.getAvgData();
        else
          dataValue = graphStats.getAvgData();

        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "processGeoMapData", "", "", "dataValue = " + dataValue);

        // Zero and empty or NaN values are skipped, so they add nothing to the graph count, the
        // tree or the world average.
        if(dataValue == 0.0 || TimeBasedDataUtils.isEmptyORNaNSample(dataValue))
          continue;

        // Fills the fresh DTO; its dataValue is the chosen statistic reformatted to 3 decimals,
        // and that is what every aggregate below reads.
        fillGeoMapGraphInformationDTO(GraphName, graphStats, cityName, stateName, countryName, geoMapGraphInfoDTO, i, graphUniqueKeyDTO);
        geoMapGraphCount=geoMapGraphCount+1;

        // A new country whose entry has no state takes the entry directly and uses its value as
        // weightedAvg without feeding the country running totals; an entry with a state creates
        // the state, then updates state and country totals.
        if(geoMapCountryDataMap.get(countryName)==null)
        {
          GeoMapCountryDataDTO geoMapCountryDataDTO=new GeoMapCountryDataDTO();
          geoMapCountryDataDTO.setCountryName(countryName);

          if(stateName.equals("NA"))
          {
            geoMapCountryDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);
            geoMapCountryDataDTO.setWeightedAvg(geoMapGraphInfoDTO.getDataValue());
          }
          else if (geoMapCountryDataDTO.getGeoMapStateDataMap().get(stateName) == null)
          {
            GeoMapStateDataDTO geoMapStateDataDTO = new GeoMapStateDataDTO();
            geoMapStateDataDTO.setCountryName(countryName);
            geoMapStateDataDTO.setStateName(stateName);

            if(cityName.equals("NA"))
            {
              geoMapStateDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);
              geoMapStateDataDTO.setWeightedAvg(geoMapGraphInfoDTO.getDataValue());
              if (chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
              }
            }
            else if (geoMapStateDataDTO.getGeoMapCityDataMap().get(cityName) == null)
            {
              geoMapStateDataDTO.getGeoMapCityDataMap().put(cityName, geoMapGraphInfoDTO);

              if(chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
                weightedAvg = calculateMaxOfAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
                // Worked example: cities with values 10 and 20 and sample counts 4 and 1 give a
                // state sum of 60 over count 5, so the state value is 12; under chartType 84 it
                // would be 20.
                weightedAvg = calculateWeightedAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
            }

            geoMapCountryDataDTO.getGeoMapStateDataMap().put(stateName, geoMapStateDataDTO);

            if(chartType == 84)
            {
              updateMaxOfAvgForCountry(countryName, stateName,  geoMapGraphInfoDTO);
              weightedAvg = calculateMaxOfAvgForCountry(countryName);
              geoMapCountryDataDTO.setWeightedAvg(weightedAvg);
            }
            else
            {
              updateGraphCountDataForCountry(countryName, stateName,  geoMapGraphInfoDTO);
              weightedAvg = calculateWeightedAvgForCountry(countryName);
              geoMapCountryDataDTO.setWeightedAvg(weightedAvg);
            }
          }

          geoMapCountryDataMap.put(countryName, geoMapCountryDataDTO);
        }
        else
        {
          // Country is already present
          GeoMapCountryDataDTO geoMapCountryDataDTO = geoMapCountryDataMap.get(countryName);

          // A state not yet in this country is created; an entry with state "NA" also lands here
          // and is stored under the key "NA".
          if (geoMapCountryDataDTO.getGeoMapStateDataMap().get(stateName) == null)
          {
            GeoMapStateDataDTO geoMapStateDataDTO = new GeoMapStateDataDTO();
            geoMapStateDataDTO.setCountryName(countryName);
            geoMapStateDataDTO.setStateName(stateName);

            if(cityName.equals("NA"))
            {
              geoMapStateDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);
              geoMapStateDataDTO.setWeightedAvg(geoMapGraphInfoDTO.getDataValue());

              if (chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
              }
            }
            else if (geoMapStateDataDTO.getGeoMapCityDataMap().get(cityName) == null)
            {
              geoMapStateDataDTO.getGeoMapCityDataMap().put(cityName, geoMapGraphInfoDTO);

              if (chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
                weightedAvg = calculateMaxOfAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
                weightedAvg = calculateWeightedAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
            }

            geoMapCountryDataDTO.getGeoMapStateDataMap().put(stateName, geoMapStateDataDTO);
          }
          else
          {
            // For an existing state, a state-level entry replaces the state's info DTO and sets
            // its value to this entry's own value, while still adding to the running totals that
            // the next city entry recomputes from.
            GeoMapStateDataDTO geoMapStateDataDTO = geoMapCountryDataDTO.getGeoMapStateDataMap().get(stateName);

            if(cityName.equals("NA"))
            {
              /*
               * put graphInfoDTO inside geoMapStateDataDTO directly;
               * */
              geoMapStateDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);
              geoMapStateDataDTO.setWeightedAvg(geoMapGraphInfoDTO.getDataValue());                     //setting weightedAverage of avg for state

              if(chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
              }
            }
            else if (geoMapStateDataDTO.getGeoMapCityDataMap().get(cityName) == null)
            {
              // City name is not present in the map 
              // hence put this graph info DTO
              geoMapStateDataDTO.getGeoMapCityDataMap().put(cityName, geoMapGraphInfoDTO);  // put graphinfoDTO into citydatamap

              geoMapStateDataDTO.getGeoMapCityDataMap().put(cityName, geoMapGraphInfoDTO);  // put graphinfoDTO into citydatamap
                                                                                            // setting weightedAvg for state
              if(chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
                weightedAvg = calculateMaxOfAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
                weightedAvg = calculateWeightedAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
            }
          }

          // Every entry of an existing country, including those with state "NA", updates the
          // country totals and recomputes the country value.
          if(chartType == 84)
          {
            updateMaxOfAvgForCountry(countryName, stateName,  geoMapGraphInfoDTO);
            weightedAvg = calculateMaxOfAvgForCountry(countryName);
            geoMapCountryDataDTO.setWeightedAvg(weightedAvg);
          }
          else
          {
            updateGraphCountDataForCountry(countryName, stateName,  geoMapGraphInfoDTO);
            weightedAvg = calculateWeightedAvgForCountry(countryName);
            geoMapCountryDataDTO.setWeightedAvg(weightedAvg);
          }
        }

        // World totals are weighted by sample count; values 5 and 8 with counts 2 and 1 give (10 +
        // 8) / 3 = 6.
        locationAvgSum += (geoMapGraphInfoDTO.getDataValue() * geoMapGraphInfoDTO.getSampleCount());
        locationCount += geoMapGraphInfoDTO.getSampleCount();
      }

      //Setting weighted avg value
      if(locationCount != 0)
        weightedAvgForWord = locationAvgSum/locationCount;
      
      // Hands the accumulated country map and the count of accepted graphs to the result DTO.
      geoMapGraphDTO.setGeoMapDataMap(geoMapCountryDataMap);
      geoMapGraphDTO.setGeoMapGraphCount(geoMapGraphCount); // setting graphs count by which geomap is going to be displayed
      
      // Elapsed wall-clock milliseconds for the whole pass, logged regardless of the debug level.
      long timeTaken = System.currentTimeMillis() - millis;
      Log.debugLogAlways(className, "processGeoMapData", "", "", " total time Taken = " + timeTaken);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "processGeoMapData", "", "", "Exception - ", e);
    }
  }

  //in case of Data from backend server
  public void processNSGeoMapData(ArrayList<GeoMapGraphInfoDTO> listGeoMapGraphInfoDTO, String groupName)
  { 
    // Folds backend rows from getNSGeoMapList into the same tree; the location name travels in
    // each row's countryName field and the value is the row's average. There is no generator name
    // mapping and no "others" filter, every row gets sample count 1 so weighted values are plain
    // means, and min and max are widened upward for countries already present. mapKey and
    // chartType come from init.
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "processNSGeoMapData", "", "", "method called.." );

      String countryName = "NA";
      String stateName = "NA";
      String cityName = "NA";
      
      String GraphName = null;

      GeoMapGraphInfoDTO geoMapGraphInfoDTO = null;
      double weightedAvg = 0;

      double locationAvgSum = 0;
      int locationCount = 0;
      int geoMapGraphCount = 0;

      for(int i = 0; i < listGeoMapGraphInfoDTO.size(); i++)
      {
        // A fresh DTO per row is filled from the row rather than reusing the input object, which
        // keeps the input list unchanged.
        geoMapGraphInfoDTO = new GeoMapGraphInfoDTO();
        
        // The location name sits in countryName, so at this point it may still be a city or state
        // name.
        String locationName = listGeoMapGraphInfoDTO.get(i).getCountryName();

        if(locationName.contains(","))
        {
          locationName = locationName.split(",")[0]; // in case location is city name then send only cityName in call of getstateByCity.
        }
        
        // Same city, then state, then country classification as processGeoMapData.
        stateName = GeoMapDataUtils.getStateByCity(locationName);

        String countryByState = null;
        if(stateName == null)
        {
          // now try if it is a states name
          countryByState = GeoMapDataUtils.getCountryByState(locationName);
        }
        else
          countryByState = GeoMapDataUtils.getCountryByState(stateName);

        if(countryByState == null)
        {
          countryName = locationName;
          stateName = "NA";
          cityName = "NA";
        }
        else
          countryName = GeoMapDataUtils.getCountryByCity(locationName);

        if(stateName == null && countryByState != null)
        {
          stateName = locationName;
          countryName = countryByState;
          cityName = "NA";
        }

        if(GeoMapDataUtils.getCityWiseLocationMap().get(locationName) != null)
        {
          cityName = locationName;
        }
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "processNSGeoMapData..", "", "", ", cityName = " + cityName + " , stateName = " + stateName + " , countryName = " + countryName);

        if(!(mapKey.contains("world") || (!(countryName.equals("NA")) && mapKey.equalsIgnoreCase(countryName)) || (!(stateName.equals("NA")) && mapKey.equalsIgnoreCase(stateName))))
          continue;
        
        // Graph names join groupName with the most specific place: "grp-CountryA" for a country,
        // "grp-StateB,CountryA" for a state, and "grp-CityC,CountryA" for a city with known state
        // and country.
        if (cityName.equals("NA") && stateName.equals("NA"))
          GraphName = groupName + "-" + countryName;
        else if (cityName.equals("NA") && !stateName.equals("NA"))
          GraphName = groupName + "-" + stateName + "," + countryName;
        else if (!cityName.equals("NA") && !stateName.equals("NA") && !countryName.equals("NA"))
          GraphName = groupName + "-" + cityName + "," + countryName;
        
        double dataValue = 0;
        
        // The row's average is the value used for filtering and aggregation regardless of
        // chartType.
        dataValue = listGeoMapGraphInfoDTO.get(i).getAvg();
        
        if(dataValue == 0.0 || TimeBasedDataUtils.isEmptyORNaNSample(dataValue))
          continue;

        // Row i's statistics are copied into the fresh DTO, with sample count 1 and dataValue set
        // to the row average.
        fillNSGeoMapGraphInformationDTO(GraphName, cityName, stateName, countryName, listGeoMapGraphInfoDTO,  i, geoMapGraphInfoDTO);
        geoMapGraphCount = geoMapGraphCount + 1;

        if(geoMapCountryDataMap.get(countryName) == null)
        {
          GeoMapCountryDataDTO geoMapCountryDataDTO = new GeoMapCountryDataDTO();

          geoMapCountryDataDTO.setCountryName(countryName);

          if(stateName.equals("NA"))
          {
            geoMapCountryDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);
            geoMapCountryDataDTO.setWeightedAvg(geoMapGraphInfoDTO.getDataValue());
          }
          else if (geoMapCountryDataDTO.getGeoMapStateDataMap().get(stateName) == null)
          {
            // The country's info DTO is the first state row's DTO, the baseline that
            // setMinMaxDataForCountry widens when later rows of the same country arrive.
            geoMapCountryDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);

            GeoMapStateDataDTO geoMapStateDataDTO = new GeoMapStateDataDTO();

            geoMapStateDataDTO.setCountryName(countryName);
            geoMapStateDataDTO.setStateName(stateName);

            if(cityName.equals("NA"))
            {
              geoMapStateDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);
              geoMapStateDataDTO.setWeightedAvg(geoMapGraphInfoDTO.getDataValue());
              if (chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
              }
            }
            else if (geoMapStateDataDTO.getGeoMapCityDataMap().get(cityName) == null)
            {
              geoMapStateDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);
              geoMapStateDataDTO.getGeoMapCityDataMap().put(cityName, geoMapGraphInfoDTO);

              if(chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
                weightedAvg = calculateMaxOfAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
                weightedAvg = calculateWeightedAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
            }

            geoMapCountryDataDTO.getGeoMapStateDataMap().put(stateName, geoMapStateDataDTO);

            if(chartType == 84)
            {
              updateMaxOfAvgForCountry(countryName, stateName,  geoMapGraphInfoDTO);
              weightedAvg = calculateMaxOfAvgForCountry(countryName);
              geoMapCountryDataDTO.setWeightedAvg(weightedAvg);
            }
            else
            {
              updateGraphCountDataForCountry(countryName, stateName,  geoMapGraphInfoDTO);
              weightedAvg = calculateWeightedAvgForCountry(countryName);
              geoMapCountryDataDTO.setWeightedAvg(weightedAvg);
            }
          }

          geoMapCountryDataMap.put(countryName, geoMapCountryDataDTO);
        }
        else
        {
          // Country is already present
          GeoMapCountryDataDTO geoMapCountryDataDTO = geoMapCountryDataMap.get(countryName);

          if (geoMapCountryDataDTO.getGeoMapStateDataMap().get(stateName) == null)
          {
            GeoMapStateDataDTO geoMapStateDataDTO = new GeoMapStateDataDTO();

            geoMapStateDataDTO.setCountryName(countryName);
            geoMapStateDataDTO.setStateName(stateName);

            if(cityName.equals("NA"))
            {
              geoMapStateDataDTO.setWeightedAvg(geoMapGraphInfoDTO.getDataValue());
              geoMapStateDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);
              if (chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
              }
            }
            else if (geoMapStateDataDTO.getGeoMapCityDataMap().get(cityName) == null)
            {
              geoMapStateDataDTO.getGeoMapCityDataMap().put(cityName, geoMapGraphInfoDTO);
              geoMapStateDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);

              if (chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
                weightedAvg = calculateMaxOfAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
                weightedAvg = calculateWeightedAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
            }

            // Set min/max here
            setMinMaxDataState(geoMapStateDataDTO, geoMapGraphInfoDTO);
            // The country's info DTO is the object of the row that created the country, so raising
            // its bounds also changes what that row's own entry reports.
            setMinMaxDataForCountry(geoMapCountryDataDTO, geoMapStateDataDTO);
            geoMapCountryDataDTO.getGeoMapStateDataMap().put(stateName, geoMapStateDataDTO);
          }
          else
          {
            GeoMapStateDataDTO geoMapStateDataDTO = geoMapCountryDataDTO.getGeoMapStateDataMap().get(stateName);

            if(cityName.equals("NA"))
            {
              geoMapStateDataDTO.setWeightedAvg(geoMapGraphInfoDTO.getDataValue());
              geoMapStateDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO);

              if (chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
              }
            }
            else if (geoMapStateDataDTO.getGeoMapCityDataMap().get(cityName) == null)
            {
              // City name is not present in the map 
              // hence put this graph info DTO
              geoMapStateDataDTO.getGeoMapCityDataMap().put(cityName, geoMapGraphInfoDTO);  // put graphinfoDTO into citydatamap 
              geoMapStateDataDTO.getGeoMapCityDataMap().put(cityName, geoMapGraphInfoDTO);  // put graphinfoDTO into citydatamap
              geoMapStateDataDTO.setGeoMapGraphInfoDTO(geoMapGraphInfoDTO); // setting graphInfoDTO in State also

              // setting weightedAvg for state
              if(chartType == 84)
              {
                updateMaxOfAvgForState(countryName, stateName,  geoMapGraphInfoDTO);
                weightedAvg = calculateMaxOfAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
              else
              {
                updatingGraphCountDataForState(countryName, stateName, geoMapGraphInfoDTO);
                weightedAvg = calculateWeightedAvgForState(countryName, stateName);
                geoMapStateDataDTO.setWeightedAvg(weightedAvg);
              }
            }

            // Set min/max here
            setMinMaxDataState(geoMapStateDataDTO, geoMapGraphInfoDTO);
            // Widens the country bounds from the state's info DTO after the state's own bounds
            // were widened from this row.
            setMinMaxDataForCountry(geoMapCountryDataDTO, geoMapStateDataDTO);
          }
          // Country totals and value are recomputed for every row of an existing country,
          // state-level or city-level.
          if(chartType == 84)
          {
            updateMaxOfAvgForCountry(countryName, stateName,  geoMapGraphInfoDTO);
            weightedAvg = calculateMaxOfAvgForCountry(countryName);
            geoMapCountryDataDTO.setWeightedAvg(weightedAvg);
          }
          else
          {
            updateGraphCountDataForCountry(countryName, stateName,  geoMapGraphInfoDTO);
            weightedAvg = calculateWeightedAvgForCountry(countryName);
            geoMapCountryDataDTO.setWeightedAvg(weightedAvg);
          }
        }

        // Each row's sample count is 1, so rows with averages 100, 200 and 300 give a world value
        // of 200.
        locationAvgSum += (geoMapGraphInfoDTO.getDataValue() * geoMapGraphInfoDTO.getSampleCount());
        locationCount += geoMapGraphInfoDTO.getSampleCount();
      }

      //Setting weighted avg value
      if(locationCount != 0)
        weightedAvgForWord = locationAvgSum/locationCount;
      
      geoMapGraphDTO.setGeoMapDataMap(geoMapCountryDataMap);
      geoMapGraphDTO.setGeoMapGraphCount(geoMapGraphCount); // setting graphs count by which geomap is going to be displayed
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "processGeoMapData", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Lowers the country's min and raises its max to cover the state's bounds; a country or state
   * without an info DTO throws, which is caught and logged so processing continues.
   */
  private void setMinMaxDataForCountry(GeoMapCountryDataDTO geoMapCountryDataDTO, GeoMapStateDataDTO geoMapStateDataDTO)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "setMinMaxDataForCountry", "", "", "Method called..");

      if(geoMapStateDataDTO.getGeoMapGraphInfoDTO().getMin() < geoMapCountryDataDTO.getGeoMapGraphInfoDTO().getMin())
        geoMapCountryDataDTO.getGeoMapGraphInfoDTO().setMin(geoMapStateDataDTO.getGeoMapGraphInfoDTO().getMin());

      if(geoMapStateDataDTO.getGeoMapGraphInfoDTO().getMax() > geoMapCountryDataDTO.getGeoMapGraphInfoDTO().getMax())
        geoMapCountryDataDTO.getGeoMapGraphInfoDTO().setMax(geoMapStateDataDTO.getGeoMapGraphInfoDTO().getMax());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setMinMaxDataForCountry", "", "", "Exception - " , e); 
    }
  }
  
  /**
   * Same widening one level down: the state's info DTO bounds are stretched to include the row's
   * min and max.
   */
  private void setMinMaxDataState(GeoMapStateDataDTO geoMapStateDataDTO, GeoMapGraphInfoDTO geoMapGraphInfoDTO)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "setMinMaxDataForCountry", "", "", "Method called..");

      if(geoMapGraphInfoDTO.getMin() < geoMapStateDataDTO.getGeoMapGraphInfoDTO().getMin())
        geoMapStateDataDTO.getGeoMapGraphInfoDTO().setMin(geoMapGraphInfoDTO.getMin());

      if(geoMapGraphInfoDTO.getMax() > geoMapStateDataDTO.getGeoMapGraphInfoDTO().getMax())
        geoMapStateDataDTO.getGeoMapGraphInfoDTO().setMax(geoMapGraphInfoDTO.getMax());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setMinMaxData", "", "", "Exception - ", e);
    }
  }

  /* Function : fillNSGeoMapInformationDTO
   * Args: String graphName , cityName, StateName, countryName, listGeoMapGraphInfoDTO and i
   * it will be used only in getting Data from backend.
   * 
   * */
  private void fillNSGeoMapGraphInformationDTO(String graphName, String cityName, String stateName, String countryName,ArrayList<GeoMapGraphInfoDTO> listGeoMapGraphInfoDTO,  int i, GeoMapGraphInfoDTO geoMapGraphInfoDTO)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "fillNSGeoMapGraphInformationDTO", "", "", "nsGeoMapLocationMap = " + listGeoMapGraphInfoDTO.get(i));

      // Colour from palette slot i, formatted as six hex digits after masking off the alpha byte;
      // an ARGB value of 0xFF336699 gives "#336699".
      String graphColor = String.format("#%06x", NSColor.lineColor(i).getRGB() & 0x00FFFFFF);

      geoMapGraphInfoDTO.setMin(listGeoMapGraphInfoDTO.get(i).getMin());
      geoMapGraphInfoDTO.setMax(listGeoMapGraphInfoDTO.get(i).getMax());
      geoMapGraphInfoDTO.setAvg(listGeoMapGraphInfoDTO.get(i).getAvg());
      // Last sample and sample count are fixed at 1; the count of 1 makes each row weigh the same
      // in every weighted average.
      geoMapGraphInfoDTO.setLastSample(1);
      geoMapGraphInfoDTO.setEightyPercentile(listGeoMapGraphInfoDTO.get(i).getEightyPercentile());
      geoMapGraphInfoDTO.setNintyPercentile(listGeoMapGraphInfoDTO.get(i).getNintyPercentile());
      geoMapGraphInfoDTO.setNintyFivePercentile(listGeoMapGraphInfoDTO.get(i).getNintyFivePercentile());
      geoMapGraphInfoDTO.setNintyNinePercentile(listGeoMapGraphInfoDTO.get(i).getNintyNinePercentile());
      geoMapGraphInfoDTO.setSuccess(listGeoMapGraphInfoDTO.get(i).getSuccess());
      geoMapGraphInfoDTO.setGraphName(graphName);
      geoMapGraphInfoDTO.setGraphColor(graphColor);
      // dataValue is the row average unrounded, unlike the time-based path, which rounds to 3
      // decimals.
      geoMapGraphInfoDTO.setDataValue(listGeoMapGraphInfoDTO.get(i).getAvg());
      geoMapGraphInfoDTO.setSampleCount(1);
      geoMapGraphInfoDTO.setCityName(cityName);
      geoMapGraphInfoDTO.setStateName(stateName);
      geoMapGraphInfoDTO.setCountryName(countryName);
      geoMapGraphInfoDTO.setMetaData(metaData);
      geoMapGraphInfoDTO.setFailure(listGeoMapGraphInfoDTO.get(i).getFailure());
      geoMapGraphInfoDTO.setPercentFailure(listGeoMapGraphInfoDTO.get(i).getPercentFailure());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "fillNSGeoMapGraphInformationDTO", "" , "", "Exception - ", e); 
    }
  }
  
  /*
   * This function will fill the graphInformationDTO corresponding to the graphUniqueKeyDTO.
   * Assume timeBasedDTO is not null and all the graphUniqueKeyDTO is having entry in timeBasedTestRunData
   * */
  private void fillGeoMapGraphInformationDTO(String graphName, GraphStats graphStats, String cityName, String stateName, String countryName, GeoMapGraphInfoDTO geoMapGraphInfoDTO, int i, GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "fillGeoMapGraphInformationDTO", "", "", "Method called.. with graphName = " + graphName + " , cityName = " + cityName + " , stateName = " + stateName + " , countryName = " + countryName + " , at i = " + i);
      double min = 0;
      double max = 0;
      double avg = 0;
      double lastSample = 0;
      double stdDev = 0;
      long count = 0;
      String ggv = null;
      // Colour starts from palette slot 0 and is replaced below with slot i, so graphs are
      // coloured by their position in the calling loop.
      String graphColor = String.format("#%06x", NSColor.lineColor(0).getRGB() & 0x00FFFFFF);
      // ggv joins group id, graph id and vector name with '-', for example "10-3-Tier1>Loc1>Page".
      ggv = graphUniqueKeyDTO.getGroupId() + "-" + graphUniqueKeyDTO.getGraphId() + "-" + graphUniqueKeyDTO.getVectorName();


      min = graphStats.getMinData();
      max = graphStats.getMaxData();
      avg = graphStats.getAvgData();
      stdDev = graphStats.getStdDev();
      lastSample = graphStats.getLastSample();
      count = graphStats.getCount();

      graphColor = String.format("#%06x", NSColor.lineColor(i).getRGB() & 0x00FFFFFF);

      // Empty or NaN statistics become 0 so the DTO never carries them; an empty count becomes 1,
      // keeping it usable as a weight in the running totals.
      if (TimeBasedDataUtils.isEmptyORNaNSample(min))
        min = 0;
      if (TimeBasedDataUtils.isEmptyORNaNSample(max))
        max = 0;
      if (TimeBasedDataUtils.isEmptyORNaNSample(avg))
        avg = 0;
      if (TimeBasedDataUtils.isEmptyORNaNSample(stdDev))
        stdDev = 0;
      if (TimeBasedDataUtils.isEmptyORNaNSample(lastSample))
        lastSample = 0;
      if (TimeBasedDataUtils.isEmptyORNaNSample(count))
        count = 1;

      /* fill the geoMapGraphInfoDTO with record. */

      geoMapGraphInfoDTO.setCityName(cityName);
      geoMapGraphInfoDTO.setStateName(stateName);
      geoMapGraphInfoDTO.setCountryName(countryName);
      geoMapGraphInfoDTO.setGraphName(graphName);
      geoMapGraphInfoDTO.setMin(min);
      geoMapGraphInfoDTO.setMax(max);
      geoMapGraphInfoDTO.setAvg(avg);
      geoMapGraphInfoDTO.setGgv(ggv);
      geoMapGraphInfoDTO.setStdDev(stdDev);
      geoMapGraphInfoDTO.setLastSample(lastSample);
      geoMapGraphInfoDTO.setSampleCount(count);
      geoMapGraphInfoDTO.setGraphColor(graphColor);
      geoMapGraphInfoDTO.setMetaData(metaData);
      // dataValue follows chartType as in processGeoMapData (15 last sample, 67 maximum, else
      // average), passed through convertTodecimal with 3 and parsed back to a double.
      if (chartType == 15)//last data
        geoMapGraphInfoDTO.setDataValue(Double.parseDouble(rptUtilsBean.convertTodecimal(lastSample, 3)));
      else if (chartType == 67)//Max data
        geoMapGraphInfoDTO.setDataValue(Double.parseDouble(rptUtilsBean.convertTodecimal(max, 3)));
      else // by Default  is Avg
        geoMapGraphInfoDTO.setDataValue(Double.parseDouble(rptUtilsBean.convertTodecimal(avg, 3)));

    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "fillGeoMapGraphInformationDTO", "" , "", "Exception - ", e); 
    }
  }

  /**
   * Builds the keys the data is fetched for. Derived panels expand each formula into its source
   * graph keys, joined in a set so duplicates drop and order is not kept, and build
   * derivedDataDTO. A single plain graph expands into every group vector that matches it outside
   * the location level. Several plain graphs map one to one. Returns null if anything throws.
   */
  private ArrayList<GraphUniqueKeyDTO> getGraphsList(PanelGraphJsonInfo arrPanelGraphJsonInfo[]) // return list of graphUniqueKeyDTO on the basis of graph id and group id.
  {
    try
    {
      Log.debugLogAlways(className, "getGraphsList", "", "", "Method Called.. with arrPanelGraphJsonInfo length = " + arrPanelGraphJsonInfo.length);

      ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTO = new ArrayList<>();

      GraphUniqueKeyDTO graphUniqueKeyDTO = null;

      if(arrPanelGraphJsonInfo[0].isDerived())
      {
        PanelGraphJsonInfo panelGraphJsonInfo = null;
        // These three lists grow in lockstep, one element per panel entry, so createDerivedDataDTO
        // can index them together.
        ArrayList<String> arrDerivedGraphName = new ArrayList<>();
        ArrayList<String> arrDerivedFormula = new ArrayList<>();
        ArrayList<Integer> arrDerivedGraphNumber = new ArrayList<>();
        HashSet<GraphUniqueKeyDTO> graphUniqueKeyDTOSet = new HashSet<>();

        for(int index = 0; index < arrPanelGraphJsonInfo.length; index++)
        {
          panelGraphJsonInfo = arrPanelGraphJsonInfo[index];
          arrDerivedFormula.add(panelGraphJsonInfo.getDerFormula());
          arrDerivedGraphNumber.add(panelGraphJsonInfo.getDerGraphNumber());
          arrDerivedGraphName.add(panelGraphJsonInfo.getDerGraphName());
          ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = AutoActiveHandler.getExpressionGraphNumbers(panelGraphJsonInfo.getDerFormula(), graphNames);       

          if(graphUniqueKeyDTOList != null && graphUniqueKeyDTOList.size() > 0)
          {
            // The formula's first key is attached to the entry so processGeoMapData can name the
            // derived graph and read its vector.
            panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTOList.get(0)); // Setting Graph unique key for derived graph to get graph name.

            graphUniqueKeyDTOSet.addAll(graphUniqueKeyDTOList);
          }
        }

        // updating arrPanel
        this.arrPanelGraphJsonInfo = arrPanelGraphJsonInfo;

        createDerivedDataDTO(arrDerivedFormula, arrDerivedGraphName, arrDerivedGraphNumber);

        listGraphUniqueKeyDTO = new ArrayList<>(graphUniqueKeyDTOSet);
      }
      else
      {
        if(arrPanelGraphJsonInfo.length == 1) // single graph: match it against all vectors of the group
        {
          // Candidates are all vectors of the group; the panel vector's levels are compared
          // against each one.
          String arrVectorDataWithRegex[] = graphNames.getVectorNamesArrByGroupId(groupId);
          ArrayList<PanelGraphJsonInfo> listPanelGraphJsonInfo = new ArrayList<>();

          String arrVecData[] = rptUtilsBean.strToArrayData(arrPanelGraphJsonInfo[0].getVecName(), ">");
          String locName = "";
          if(locationIdx != -1)
            locName = arrVecData[locationIdx];

          boolean equalsTemp = true;

          for(int i=0; i<arrVectorDataWithRegex.length; i++)
          {
            equalsTemp = true;

            String vecName = arrVectorDataWithRegex[i];
            String vecDataArr[] = rptUtilsBean.strToArrayData(vecName, ">");

            // When locationIdx is -1 or the level counts differ, no comparison happens and the
            // candidate is accepted.
            if(locationIdx != -1 && arrVecData.length == vecDataArr.length)
            {
              Log.debugLogAlways(className, "getGraphsList ", "", "", "locName = " + locName + " , arrVecData[locationIdx] = " + vecDataArr[locationIdx] + " , locationIdx  = " + locationIdx + " , vecName = " + vecName);
              // A candidate is dropped when exactly one of the two has "overall" at the location
              // level, so overall and per-location series are not mixed.
              if((!locName.equalsIgnoreCase("overall") && vecDataArr[locationIdx].equalsIgnoreCase("overall")) || (locName.equalsIgnoreCase("overall") && !vecDataArr[locationIdx].equalsIgnoreCase("overall")))
                continue;

              /* Matching all the values after locationIdx, the vector matches only if they are all equal */
              for(int j = locationIdx+1; j < arrVecData.length; j++)
              {
                // Levels after the location must match exactly, case-sensitive; earlier levels are
                // not compared. With locationIdx 1 and panel "T>L1>P1", "T>L2>P1" matches while
                // "T>L2>P2" and "T>Overall>P1" do not.
                if(!(arrVecData[j].equals(vecDataArr[j])))
                  equalsTemp = false;
              }
            }

            if(equalsTemp)
            {
              graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vecName, graphNames);
              PanelGraphJsonInfo panelGraphJsonInfo = new PanelGraphJsonInfo();

              panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
              listPanelGraphJsonInfo.add(panelGraphJsonInfo);

              listGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
            }
          }

          // The panel array is replaced by one entry per matched vector, each carrying its key;
          // later readers of arrPanelGraphJsonInfo see this list.
          this.arrPanelGraphJsonInfo =  listPanelGraphJsonInfo.toArray(new PanelGraphJsonInfo[listPanelGraphJsonInfo.size()]); 
        }
        else
        {
          for(int index = 0; index<arrPanelGraphJsonInfo.length; index++)
          {
            // Several plain graphs keep their own group, graph and vector, and each entry receives
            // its key for later lookups.
            graphUniqueKeyDTO = new GraphUniqueKeyDTO(arrPanelGraphJsonInfo[index].getGroupId(), arrPanelGraphJsonInfo[index].getGraphId(), arrPanelGraphJsonInfo[index].getVecName(), graphNames);
            listGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
            arrPanelGraphJsonInfo[index].setGraphUniqueKeyDTO(graphUniqueKeyDTO);
          }
        }
      } 
        
      return listGraphUniqueKeyDTO;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGraphsList", "" , "", "Exception", e); 
      return null;
    }
  }

  /**
   * Adds value times sample count to the state's sum and the sample count to its count, creating
   * the inner maps for a new country or state. For values 10 and 20 with counts 4 and 1 the sum
   * goes 40, then 60, and the count 4, then 5.
   */
  private void updatingGraphCountDataForState(String countryName, String stateName, GeoMapGraphInfoDTO geoMapGraphInfoDTO)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "updatingGraphCountDataForState ", "", "", "Method Called .. with  countryName = " + countryName + " , stateName = " + stateName);

      if(graphDataStateMap.get(countryName) == null)
      {
        HashMap<String, Double> temp = new HashMap<>();
        temp.put(stateName, (geoMapGraphInfoDTO.getDataValue() * geoMapGraphInfoDTO.getSampleCount()));
        graphDataStateMap.put(countryName, temp);

        HashMap<String, Long> tempCount = new HashMap<>();
        tempCount.put(stateName, geoMapGraphInfoDTO.getSampleCount());
        countDataStateMap.put(countryName, tempCount);
      }
      else //countryName already existing
      {
        HashMap<String, Double> temp = graphDataStateMap.get(countryName);
        HashMap<String, Long> tempSampleCount = countDataStateMap.get(countryName);

        // A missing sum or count restarts both together, keeping the two maps paired for
        // calculateWeightedAvgForState.
        if(temp.get(stateName) == null || tempSampleCount.get(stateName) == null)
        {
          temp.put(stateName, (geoMapGraphInfoDTO.getDataValue() * geoMapGraphInfoDTO.getSampleCount()));
          tempSampleCount.put(stateName, geoMapGraphInfoDTO.getSampleCount());
        }
        else
        {
          temp.put(stateName, temp.get(stateName) + (geoMapGraphInfoDTO.getDataValue() * geoMapGraphInfoDTO.getSampleCount()));
          tempSampleCount.put(stateName, tempSampleCount.get(stateName) + geoMapGraphInfoDTO.getSampleCount());
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updatingGraphCountDataForState", "", "", "Exception  -", e);
    }
  }
  
  /**
   * Maximum-mode counterpart of updatingGraphCountDataForState: keeps the largest dataValue per
   * state and leaves countDataStateMap untouched.
   */
  private void updateMaxOfAvgForState(String countryName, String stateName, GeoMapGraphInfoDTO geoMapGraphInfoDTO)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "updateMaxOfAvgForState ", "", "", "Method Called .. with  countryName = " + countryName + " , stateName = " + stateName);

      if(graphDataStateMap.get(countryName) == null)
      {
        HashMap<String, Double> temp = new HashMap<>();
        temp.put(stateName, geoMapGraphInfoDTO.getDataValue());
        graphDataStateMap.put(countryName, temp);
      }
      else //countryName already existing
      {
        HashMap<String, Double> temp = graphDataStateMap.get(countryName);

        if(temp.get(stateName) == null)
        {
          temp.put(stateName, geoMapGraphInfoDTO.getDataValue());
        }
        else
        {
          if(temp.get(stateName) < geoMapGraphInfoDTO.getDataValue())
          {
            temp.put(stateName, geoMapGraphInfoDTO.getDataValue());
          }
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateMaxOfAvgForState", "", "", "Exception - ", e);
    }
  }
  /**
   * Keeps the largest dataValue per country; stateName is only logged.
   */
  private void updateMaxOfAvgForCountry(String countryName, String stateName, GeoMapGraphInfoDTO geoMapGraphInfoDTO)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "updateMaxOfAvgForCountry ", "", "", "Method Called .. with  countryName = " + countryName + " , stateName = " + stateName);

      if(graphDataCountryMap.get(countryName) == null)
      {
        graphDataCountryMap.put(countryName, geoMapGraphInfoDTO.getDataValue());
      }
      else
      {
        if(graphDataCountryMap.get(countryName) < geoMapGraphInfoDTO.getDataValue())
        {
          graphDataCountryMap.put(countryName, geoMapGraphInfoDTO.getDataValue());
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateMaxOfAvgForCountry", "", "", "Exception - ", e);
    }
  }
  private void updateGraphCountDataForCountry(String countryName, String stateName, GeoMapGraphInfoDTO geoMapGraphInfoDTO)
  {
    /*Here results are calculated for country data.*/
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "updateGraphCountDataForCountry ", "", "", "Method Called .. with  countryName = " + countryName + " , stateName = " + stateName);

      // Starts the country totals on its first entry and adds to them afterwards; values 3 and 7
      // with counts 2 and 2 give sum 20 over count 4, a country value of 5.
      if(graphDataCountryMap.get(countryName) == null)
      { 
        graphDataCountryMap.put(countryName, (geoMapGraphInfoDTO.getDataValue() * geoMapGraphInfoDTO.getSampleCount()));
        countDataCountryMap.put(countryName, geoMapGraphInfoDTO.getSampleCount());
      }
      else
      {
        graphDataCountryMap.put(countryName, ((geoMapGraphInfoDTO.getDataValue()* geoMapGraphInfoDTO.getSampleCount()) +graphDataCountryMap.get(countryName)));
        countDataCountryMap.put(countryName, ((geoMapGraphInfoDTO.getSampleCount()) +countDataCountryMap.get(countryName)));
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateGraphCountDataForCountry", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns the stored maximum for the country; an absent key unboxes null, throws, and returns 0
   * through the catch.
   */
  private double calculateMaxOfAvgForCountry(String countryName)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "calculateMaxOfAvgForCountry ", "", "", "Method Called .. with  countryName = " + countryName);

      return graphDataCountryMap.get(countryName);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "calculateMaxOfAvgForCountry", "", "", "Exception - ", e);
      return 0;
    }
  }
  /**
   * Double divided by Long unboxes to floating-point division, so a zero count gives NaN or
   * infinity instead of an exception; an absent key throws on unboxing and returns 0.
   */
  private double calculateWeightedAvgForCountry(String countryName)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "calculateWeightedAvgForCountry ", "", "", "Method Called .. with  countryName = " + countryName);
      return graphDataCountryMap.get(countryName) / countDataCountryMap.get(countryName);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "calculateWeightedAvgForCountry", "", "", "Exception - ", e);
      return 0;
    }
  }

  /**
   * State weighted mean from the paired maps, sum 60 over count 5 giving 12; missing keys throw on
   * unboxing and return 0.
   */
  private double calculateWeightedAvgForState(String countryName, String stateName)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "calculateWeightedAvgForState ", "", "", "Method Called .. with  countryName = " + countryName);
      return (graphDataStateMap.get(countryName).get(stateName)/countDataStateMap.get(countryName).get(stateName));
    }
    catch(Exception e)
    {

      Log.stackTraceLog(className, "calculateWeightedAvgForState", "", "", "Exception", e);
      return 0;
    }
  }
  /**
   * Returns the state's stored maximum, or 0 through the catch if the country or state is absent.
   */
  private double calculateMaxOfAvgForState(String countryName, String stateName)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "calculateMaxOfAvgForState ", "", "", "Method Called .. with  countryName = " + countryName);
      return (graphDataStateMap.get(countryName).get(stateName));
    }
    catch(Exception e)
    {

      Log.stackTraceLog(className, "calculateMaxOfAvgForState", "", "", "Exception", e);
      return 0;
    }
  }

  /**
   * Value for the scale bar after processing: world maps and chartType 84 use weightedAvgForWord;
   * otherwise the country named by mapKey, or failing that the country of the state named by
   * mapKey, supplies its weightedAvg. A key matching neither returns 0, as does a null mapKey
   * through the catch.
   */
  public double getScaleBarValue(String mapKey, int i)
  {
    try
    {
      Log.debugLogAlways(className, "getScaleBarValue ", "", "", "Method Called .. with  mapKey = " + mapKey);
      double scaleBarValue = 0;
      if(mapKey.contains("world") || chartType == 84)
      {
        Log.debugLogAlways(className, "getScaleBarValue", "", "", "mapKey = " + mapKey + " , weightedAvgForWord = " + weightedAvgForWord);
        scaleBarValue = weightedAvgForWord;
      }
      else
      {
        if (geoMapCountryDataMap.get(mapKey) != null)
          scaleBarValue = geoMapCountryDataMap.get(mapKey).getWeightedAvg();
        else if (geoMapCountryDataMap.get(GeoMapDataUtils.getCountryByState(mapKey)) != null)
          scaleBarValue = geoMapCountryDataMap.get(GeoMapDataUtils.getCountryByState(mapKey)).getWeightedAvg();
      }
      Log.debugLogAlways(className, "getScaleBarValue", "", "", "scaleBarValue = " + scaleBarValue + " , weightedAvgForWord = " + weightedAvgForWord);
      return scaleBarValue;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "", "", "", "Exception", e);
      return 0;
    } 
  }

  /**
   * Runs a blocking command listing per-location statistics for the test run and turns each output
   * line after the first into an info DTO for processNSGeoMapData. Returns null when the command
   * gives no more than one line or when any line fails to parse, so one bad line discards the
   * whole list.
   */
  public ArrayList<GeoMapGraphInfoDTO> getNSGeoMapList() // get ArrayList of nsGeoMapLocation Map entity.
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getNSGeoMapList ", "", "", " Method Called .. with group id = " + groupId);

    ArrayList<GeoMapGraphInfoDTO> nsGeoMapList = new ArrayList<>();
    try
    {
      String cmd = "nsi_db_get_obj_data_ex";
      String args = "";
      int object = 0;
      int totalCount = 0;
      // maps the group id to the backend object type
      switch(groupId)
      {
        // Group ids other than 3 to 6 leave the object code at 0, the same as group 3.
        case 3:
          object = 0;
          break; 
        case 4:
          object = 1;
          break;
        case 5:
          object = 3;
          break;
        case 6:
          object = 2;
          break;
      }

      //The query arguments.
      args = "--testrun " + testRunNum + " --object " + object + " --fields 4095 --status -2 --get_count "+totalCount +" --group "+"location";

      //Sending Blocking request from here using CmdExec.
      Vector vectData = new CmdExec().getResultByCommand(cmd, args, 0, null, "root");

      // Each line after the first is split on '|': field 0 is the location name, 2 success, 3
      // failure, 4 percent failure, 5 to 7 min, average and max, and 9 to 12 the percentiles.
      if (vectData != null && vectData.size() > 1)
      {
        for(int j = 1; j < vectData.size(); j++) // skipping first index line
        {
          GeoMapGraphInfoDTO geoMapGraphInfoDTO = null;
          String geoMapdata = (String) vectData.get(j);
          Log.debugLogAlways(className, "getNSGeoMapList", "", "", "getNSGeoMapList ----" + geoMapdata);
          String[] arr = geoMapdata.split("\\|");
          geoMapGraphInfoDTO =  new GeoMapGraphInfoDTO();
          geoMapGraphInfoDTO.setCountryName(arr[0]); 
          // Time fields are divided by 1000, so 2500 becomes 2.5; field 8 is not read.
          geoMapGraphInfoDTO.setMin((Double.parseDouble(arr[5]))/1000);
          geoMapGraphInfoDTO.setAvg((Double.parseDouble(arr[6]))/1000);
          geoMapGraphInfoDTO.setMax((Double.parseDouble(arr[7]))/1000);
          geoMapGraphInfoDTO.setEightyPercentile((Double.parseDouble(arr[9]))/1000);
          geoMapGraphInfoDTO.setNintyPercentile((Double.parseDouble(arr[10]))/1000);
          geoMapGraphInfoDTO.setNintyFivePercentile((Double.parseDouble(arr[11]))/1000);
          geoMapGraphInfoDTO.setNintyNinePercentile((Double.parseDouble(arr[12]))/1000);
          // Success is parsed as an integer, so a decimal there throws and the whole list is
          // returned as null.
          geoMapGraphInfoDTO.setSuccess(Integer.parseInt(arr[2])); 
          geoMapGraphInfoDTO.setFailure(Double.parseDouble(arr[3])); 
          geoMapGraphInfoDTO.setPercentFailure(Double.parseDouble(arr[4])); 
          nsGeoMapList.add(geoMapGraphInfoDTO);
        }
      }
      else
        return null;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getNSGeoMapList", "", "", "Exception - " , e);
      return null;

    }
    return nsGeoMapList;
  }

  /**
   * Copies the three lists built in lockstep by getGraphsList into parallel arrays with matching
   * indexes and stores them in a new derivedDataDTO, replacing any earlier one; the loop is
   * bounded by the formula count.
   */
  private void createDerivedDataDTO(ArrayList<String> arrDerivedFormula, ArrayList<String> arrDerivedGraphName, ArrayList<Integer> arrDerivedGraphNumber)
  {
    int derGraphNumArr[] = new int[arrDerivedGraphNumber.size()];
    String arrDerivedGraphNames[] = new String[arrDerivedGraphName.size()];
    String formula[] = new String[arrDerivedFormula.size()];

    for(int i = 0; i < formula.length; i++)
    {
      derGraphNumArr[i] = arrDerivedGraphNumber.get(i);
      arrDerivedGraphNames[i] = arrDerivedGraphName.get(i);
      formula[i] = arrDerivedFormula.get(i);
    }

    Log.debugLogAlways(className, "createDerivedDataDTO", "", "", "arrDerivedGraphNames = " + Arrays.toString(arrDerivedGraphNames) + ", derGraphNumArr = " + Arrays.toString(derGraphNumArr) + ", formula = " + Arrays.toString(formula));
    derivedDataDTO = new DerivedDataDTO();

    derivedDataDTO.setArrDerivedGraphFormula(formula);
    derivedDataDTO.setArrDerivedGraphName(arrDerivedGraphNames);
    derivedDataDTO.setArrDerivedGraphNumber(derGraphNumArr);
  }

  /**
   * Returns the map shape data for mapKey from a script file under the work path, or null when the
   * file is missing or cannot be read.
   */
  public String getGeoMapData(String mapKey)
  {
    try
    {
      FileInputStream fis = null;

      String geoMapDataFile = Config.getWorkPath() +"/webapps/webdashboard/thirdparty/highchart/highmap/mapdata/";

      // "custom/world" must match exactly while "usa" and "india" ignore case; any other key is
      // looked up in the USA state file map.
      if (mapKey.equals("custom/world"))
        geoMapDataFile += "world.js";
      else if (mapKey.equalsIgnoreCase("usa"))
        geoMapDataFile += "us-all.js";
      else if (mapKey.equalsIgnoreCase("india"))
        geoMapDataFile += "in-all-disputed.js";
      else
      { // now map could be of any state of us 
        HashMap<String, String> usaStateMap = GeoMapDataUtils.getUsaStateMap();

        String stateFile = null;

        if(usaStateMap != null)
          stateFile = usaStateMap.get(mapKey);

        // With no state file the path still names the directory; when that exists, opening it as a
        // stream throws and the catch returns null.
        if(stateFile != null)
          geoMapDataFile += stateFile + ".js";
      }

      //Check if requested js map file exist or not
      File file = new File(geoMapDataFile);

      if(file.exists())
      {
        fis = new FileInputStream(geoMapDataFile);
      }
      else
        return null;

      // Reads the file in one call into a buffer sized by available() and decodes it with the
      // platform default charset.
      byte [] buffer = new byte[fis.available()];
      fis.read(buffer);

      // Trimmed before the cut below, so the text after '=' keeps any leading space: "x = {a}"
      // yields " {a}"; with no '=' indexOf returns -1 and the whole text is kept.
      String geoMapServerData = new String(buffer).trim();

      //keeping only the part after the first '='.
      geoMapServerData = geoMapServerData.substring(geoMapServerData.indexOf("=") + 1, geoMapServerData.length());

      fis.close();

      return geoMapServerData;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGeoMapMapData", "", "", "Exception - " , e);
      return null;
    }
  }

  //------ Getters and setters ----------//
  public double getWeightedAvgForWord() {
    // Value from the last processing pass, or 0 if no pass has contributed a sample.
    return weightedAvgForWord;
  }

  public void setWeightedAvgForWord(double weightedAvgForWord) {
    this.weightedAvgForWord = weightedAvgForWord;
  }

  public HashMap<String, GeoMapCountryDataDTO> getGeoMapCountryDataMap() {
    // Returns the map object itself, so the caller sees later additions and its own changes affect
    // later aggregation.
    return geoMapCountryDataMap;
  }

  public void setGeoMapCountryDataMap(HashMap<String, GeoMapCountryDataDTO> geoMapCountryDataMap) {
    // Replacing the map before processing makes the next pass add to the supplied map; the state
    // and country running totals are not replaced with it.
    this.geoMapCountryDataMap = geoMapCountryDataMap;
  }

  public PanelGraphJsonInfo[] getArrPanelGraphJsonInfo() {
    // May be the array built by getGraphsList rather than the one passed to init.
    return arrPanelGraphJsonInfo;
  }

  public void setArrPanelGraphJsonInfo(PanelGraphJsonInfo arrPanelGraphJsonInfo[]) {
    this.arrPanelGraphJsonInfo = arrPanelGraphJsonInfo;
  }

  public GeoMapGraphDTO getGeoMapGraphDTO() {
    return geoMapGraphDTO;
  }

  public void setGeoMapGraphDTO(GeoMapGraphDTO geoMapGraphDTO) {
    this.geoMapGraphDTO = geoMapGraphDTO;
  }

  public DerivedDataDTO getDerivedDataDTO() {
    // Null unless a derived panel has gone through getGraphsList or a caller set it.
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
    this.derivedDataDTO = derivedDataDTO;
  }
}
