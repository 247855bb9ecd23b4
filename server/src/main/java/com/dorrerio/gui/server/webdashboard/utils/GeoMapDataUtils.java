/*
 * Turns performance results into geographic map data for a web dashboard: per-location statistics,
 * averaged values that drive map coloring, scale-bar boundaries, and lookup tables that link
 * locations to countries, states and generators. Values come either from the pipe-separated output
 * of an external command (getNSGeoMapList) or from per-graph statistics held in a
 * TimeBasedTestRunData. Both sources are filtered against a region name using a
 * country-to-locations map, grouped under a location key, and summed as value times count, then
 * divided by the summed count in a final pass. The lookup tables are read from CSV or
 * pipe-separated files and cached on the WebdashboardDataDAO reached through
 * DashboardServerStartup. Each is filled lazily on first request, and the generator map is rebuilt
 * whenever the requested test run changes.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.WebdashboardDataDAO;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * The class declares no instance fields, so its instance methods keep no state between calls;
 * anything that must persist is cached on the shared DAO instead.
 */
public class GeoMapDataUtils {

	/**
	 * Passed as the class tag to every Log call in this class.
	 */
	private static final String className = "GeoMapDataUtils";
  
  /**
   * Column positions in each comma-split row of the location metadata CSV read by
   * fillGeoMapLocationMap; column 0 is never read.
   */
  private static final int COUNTRY_INDEX = 1;    		//country index
  private static final int REGION_INDEX = 2;	  		//region(state) index
  
  /**
   * Column positions in each pipe-split row of the generator data file read by
   * fillGeneratorLocationMap.
   */
  private static final int CONTROLLER_NAME_INDEX = 1;	//controller[generator] name index
  private static final int LOCATION_INDEX = 7;         //location index 
  
  /**
   * Column positions in each comma-split row of the city/state CSV read by
   * fillCityOrStateWiseData; the state column sits between city and country.
   */
  private static final int CITY_INDEX = 0;	        //city index
  private static final int STATE_INDEX = 1;			//state index
  private static final int COUNTRY_NAME_INDEX = 2;	//country index
  
  /**
   * Runs an external command for the test run and builds one GeoMapDataDTO per data row. It
   * returns null when the command yields nothing or only a header row. If parsing throws part way,
   * the exception is printed and the rows parsed so far are returned.
   */
  public static ArrayList<GeoMapDataDTO> getNSGeoMapList(int testRun, int nodeIndex) {
		ArrayList<GeoMapDataDTO> list = new ArrayList<GeoMapDataDTO>();
		try
		{
			String cmd = "nsi_db_get_obj_data_ex";
			
			int objType;
			// Translates nodeIndex into the value passed to --object: 3 gives 0, 4 gives 1, 6
			// gives 2 and 5 gives 3; any other index falls back to 0.
			switch(nodeIndex)
			{
				case 3: objType = 0; break;
				case 4: objType = 1; break;
				case 5: objType = 3; break;
				case 6: objType = 2; break;
					default: objType =0;
			}
		
			// Only the test run and object type vary; the other options are fixed, and grouping by
			// location makes each output row describe one location.
			String argumentStr = "--testrun " + testRun + " --object "+ objType +" --fields 4095 --status -2 --get_count 0 --group location";
			
			CmdExec cmdExec = new CmdExec();
			// Each element of the returned vector is one line of command output as a String, with
			// the header at element 0.
			Vector vecMapData = cmdExec.getResultByCommand(cmd, argumentStr, 0, null, "root");

			if(vecMapData == null || vecMapData.size() <= 1) // size 1 means only contains header
			{
				return null;
			}

			GeoMapDataDTO geoMapDataDTO = null;

			String []splitStrData;
			// Starts at 1 so the header line is never parsed as data.
			for(int i = 1;i < vecMapData.size(); i++)
			{
				// The split uses the escaped pipe because split takes a regex. Column 0 becomes
				// the country name, columns 5 to 7 give min, avg and max, and columns 9 to 12 give
				// the percentiles; columns 1 to 4 and 8 are not read. A short row or a non-numeric
				// field throws and ends the loop through the outer catch.
				splitStrData = ((String)vecMapData.get(i)).split("\\|");
				
				geoMapDataDTO = new GeoMapDataDTO();
				geoMapDataDTO.setCountryName(splitStrData[0]);
				// Each numeric column is divided by 1000 before storing, so a raw 2500 becomes
				// 2.5.
				geoMapDataDTO.setMin((Double.parseDouble(splitStrData[5]))/1000);
				geoMapDataDTO.setAvg((Double.parseDouble(splitStrData[6]))/1000);
				geoMapDataDTO.setMax((Double.parseDouble(splitStrData[7]))/1000);
				
				//set all percentile values
				geoMapDataDTO.setEigthtyPercentile((Double.parseDouble(splitStrData[9]))/1000);
				geoMapDataDTO.setNintyPercentile((Double.parseDouble(splitStrData[10]))/1000);
				geoMapDataDTO.setNintyFivePercentile((Double.parseDouble(splitStrData[11]))/1000);
				geoMapDataDTO.setNintyNinePercentile((Double.parseDouble(splitStrData[12]))/1000);
				
				list.add(geoMapDataDTO);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return list;
	}
  
  
  /**
   * Builds ascending scale boundaries that start at 0 and step by scaleColorMaxValue divided by
   * the configured division count. With 5 divisions, max 10 and flag false, numDivision is 5, the
   * array holds 6 slots and the step is 2, giving 0, 2, 4, 6, 8, 10. With flag true and max 8,
   * numDivision is 4 and the step is 2, giving 0, 2, 4, 6, 8, 10, one boundary past the max.
   * Returns null on any exception, such as a non-numeric configuration value.
   */
  public static double[] getArrayofInterval(double scaleColorMaxValue, boolean flag)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getArrayofInterval", "", "", "Method Called. with scaleColorMaxValue = "+scaleColorMaxValue+" , isGeoMapThresholdValue = "+flag);
    
    // Reads configuration through the static startup object, so the dashboard must be initialised
    // before this is called.
    WDConfigurationDTO wDConfigurationDTO = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
    double[] arrayofVaules = null;
    try
    {
      int numDivision;
      if(flag)
      {
        // The division count is read from configuration on every call and kept local to the call.
        // With the flag set, one division is dropped but the array still gets two extra slots.
        numDivision = Integer.parseInt(wDConfigurationDTO.getNumOfDivisionForScaleInGeoMap()) - 1;
        arrayofVaules = new double[numDivision + 2];
      }
      else
      {
        numDivision = Integer.parseInt(wDConfigurationDTO.getNumOfDivisionForScaleInGeoMap());
        arrayofVaules = new double[numDivision + 1];
      }
      
      // numDivision is promoted to double here, so the step keeps its fraction: max 10 over 4
      // divisions gives 2.5.
      double intervalForScale = scaleColorMaxValue / numDivision; 
      arrayofVaules[0] = 0.0; //first scale minVale
      //set precision value according to the interval value because to preserve the lower value 
      int scaleValue = 0;
      
      // Decimal places are chosen from the step size: under 0.01 keeps 4, under 0.1 keeps 3 and
      // under 1 keeps 2. A step of 1 or more keeps 0, so boundaries round to whole numbers. A step
      // of 0.05 therefore stays 0.05, 0.1, 0.15 instead of collapsing to equal values.
      if(intervalForScale < .01)
      {
        scaleValue = 4;
      }
      else if(intervalForScale < .1)
      {
        scaleValue = 3;
      }
      else if(intervalForScale < 1)
      {
        scaleValue = 2;
      }
   
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getArrayofInterval", "", "", "interval = "+intervalForScale+" its scale value = "+scaleValue);
      
      //filling Array of scale value according to the scale maxVaue, isGeoMapThresholdValue flag and number of divisions of scale
      for(int index = 1; index < arrayofVaules.length; index++) 
      {
        // Each slot is built from the already rounded previous slot, so rounding carries forward
        // from one boundary to the next.
        arrayofVaules[index] = arrayofVaules[index - 1] + intervalForScale;
        // new BigDecimal(double) takes the exact binary value of the double, which is then rounded
        // half-up to the chosen scale and converted back.
        arrayofVaules[index] = new BigDecimal(arrayofVaules[index]).setScale(scaleValue, BigDecimal.ROUND_HALF_UP).doubleValue();
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getArrayofInterval", "", "", "", ex);
      return null;
    }
    return arrayofVaules;
  }
  
  
  
  /**
   * Groups rows shaped like getNSGeoMapList output into a map keyed by country or location. Each
   * row counts once, so a key's final dataValue is the plain mean of the avg values grouped under
   * it. Rows whose avg is 0 are skipped. Each row also becomes a child entry in either statesList
   * or channelWiseCountryList of its key. On exception the stack trace is logged and whatever was
   * grouped so far is returned.
   */
  public HashMap<String, GeoMapDataDTO> getNSGeoMapData(HashMap<String, ArrayList<String>> geoMapLocationMap, ArrayList<GeoMapDataDTO> nodesGeoMapDataList, String regionName, String vectPrefixName)
 { 
   HashMap<String, GeoMapDataDTO> geoMapDataMap = new HashMap<String, GeoMapDataDTO>();
   // Parallel to geoMapDataMap: holds the number of rows merged under each key and supplies the
   // divisor in the final pass.
   HashMap<String, Integer> vectorCountMap = new HashMap<String, Integer>();
   try
   {
     double dataValue = 0;
     // recentVal and lastSample are never assigned in the loop, so 0 is what reaches setStdDev,
     // setLastSample and the child entries.
     double min = 0, max= 0, avg = 0, recentVal = 0, lastSample = 0, weightedAvg=0.0;
     double eigthtyPercentile = 0, nintyPercentile = 0, nintyFivePercentile = 0, nintyNinePercentile = 0;
     String graphName = "NA", graphColor = "NA";
     int vectorCount = 1;
     GeoMapDataDTO mapDataObject =  null;
     
     for(int index = 0; index < nodesGeoMapDataList.size(); index++)
     {
       String statName = nodesGeoMapDataList.get(index).getCountryName();
       // A row is skipped only when all four tests hold. It is kept when the region contains
       // "world", when the row name contains the region, when the region is not a key of the
       // location map, or when the region's list holds the row name. For region "USA" with list
       // [Texas, Ohio], "Texas" is kept and "Paris" is skipped.
       if (!regionName.contains("world") && !statName.contains(regionName) && geoMapLocationMap.get(regionName) != null && !geoMapLocationMap.get(regionName).contains(statName))
       {
         continue;
       }
       
       // lineColor(0) is used for every row here, so all entries share one color. The mask drops
       // the alpha byte, and %06x pads the RGB value to six lowercase hex digits.
       graphColor = String.format("#%06x", NSColor.lineColor(0).getRGB() & 0xFFFFFF);
       avg = nodesGeoMapDataList.get(index).getAvg();
   
       if(avg == 0.0)
       {
         continue;
       }
       
       min = nodesGeoMapDataList.get(index).getMin();
       max = nodesGeoMapDataList.get(index).getMax();
       eigthtyPercentile = nodesGeoMapDataList.get(index).getEigthtyPercentile(); 
       nintyPercentile = nodesGeoMapDataList.get(index).getNintyPercentile();
       nintyFivePercentile = nodesGeoMapDataList.get(index).getNintyFivePercentile();
       nintyNinePercentile = nodesGeoMapDataList.get(index).getNintyNinePercentile();
       
       vectorCount = 1;
       // vectorCount is fixed at 1, so dataValue equals avg and each row carries equal weight.
       dataValue = avg * vectorCount; // this is count based, not time based
       weightedAvg = avg;
   
       String locationName = null;
       String []vectorNameList;
       // A name that is not itself a country key is treated as a location and mapped to the
       // country whose list contains it. The key then becomes that country, and the graph name
       // gets ",country" appended. For "Texas" listed under "USA", the key is "USA" and the graph
       // name is prefix-Texas,USA. If no country lists the name, getCountryName returns an empty
       // string and the name stays its own key.
       if (geoMapLocationMap.get(statName) == null)
       {
         locationName  = getCountryName(geoMapLocationMap, statName);
         if (locationName.equals(""))
         {
           locationName = statName;
           graphName = vectPrefixName + "-" + statName;
         }
         else
         {
           graphName = vectPrefixName + "-" + statName + "," + locationName;
         }
         vectorNameList = new String [1];
         vectorNameList[0] = statName;
         
         statName = locationName;
       }
       else
       {
         vectorNameList = new String [1];
         vectorNameList[0] = statName;
         
         graphName = vectPrefixName + "-" + statName;
       }
   
       // For a key already seen, min and max are widened, dataValue is added and the row count
       // grows. The top-level avg and percentiles keep the values of the first row.
       if (geoMapDataMap.containsKey(statName))
       {
   
         mapDataObject = geoMapDataMap.get(statName);
   
         if (min < mapDataObject.getMin())
           mapDataObject.setMin(min);
   
         if (max > mapDataObject.getMax())
           mapDataObject.setMax(max);
   
         mapDataObject.setDataValue(mapDataObject.getDataValue() + dataValue);
         mapDataObject.setCountryName(statName);
   
         // vectorNameList always has one element in this method, so the test reduces to whether
         // the key's list contains the original row name. "Texas" under "USA" goes to statesList,
         // while a row named "USA" itself goes to channelWiseCountryList.
         if((vectorNameList.length > 1) || ((geoMapLocationMap.get(statName) != null) && (geoMapLocationMap.get(statName).contains(vectorNameList[0]))))
         {
           mapDataObject.getStatesList().add(new GeoMapDataDTO(vectorNameList[0], avg, graphColor, graphName, min, max, weightedAvg, recentVal, lastSample, vectorCount, eigthtyPercentile, nintyPercentile, nintyFivePercentile, nintyNinePercentile));
         }
         else
           mapDataObject.getChannelWiseCountryList().add(new GeoMapDataDTO(statName, avg, graphColor, graphName, min, max, weightedAvg, recentVal, lastSample, vectorCount, eigthtyPercentile, nintyPercentile, nintyFivePercentile, nintyNinePercentile));
   
         // The get cannot return null here, because vectorCountMap receives a key in the same
         // branch that first puts it into geoMapDataMap.
         vectorCountMap.put(statName, vectorCountMap.get(statName) + vectorCount);
       }
       else
       {
         // The first row for a key fills every top-level field from that row and registers the key
         // with a count of 1.
         mapDataObject = new GeoMapDataDTO();
            
         mapDataObject.setDataValue(dataValue);
         mapDataObject.setCountryName(statName);
         mapDataObject.setGraphColor(graphColor);
         mapDataObject.setGraphName(graphName);
   
         mapDataObject.setMin(min);
         mapDataObject.setMax(max);
         mapDataObject.setAvg(weightedAvg);
         mapDataObject.setStdDev(recentVal);
         mapDataObject.setLastSample(lastSample);
         mapDataObject.setSampleCount(vectorCount);
         
         mapDataObject.setEigthtyPercentile(eigthtyPercentile);
         mapDataObject.setNintyPercentile(nintyPercentile);
         mapDataObject.setNintyFivePercentile(nintyFivePercentile);
         mapDataObject.setNintyNinePercentile(nintyNinePercentile);
   
         geoMapDataMap.put(statName, mapDataObject);
         vectorCountMap.put(statName, vectorCount);
         
         if(vectorNameList.length > 1 || ((geoMapLocationMap.get(statName) != null) && (geoMapLocationMap.get(statName).contains(vectorNameList[0]))))
         {
           // statName is reassigned only so the child entry is labelled with the original row
           // name; the map key was already stored under the country.
           statName = vectorNameList[0];
           mapDataObject.getStatesList().add(new GeoMapDataDTO(statName, avg, graphColor, graphName, min, max, weightedAvg, recentVal, lastSample, vectorCount, eigthtyPercentile, nintyPercentile, nintyFivePercentile, nintyNinePercentile));
         }
         else 
         {
           mapDataObject.getChannelWiseCountryList().add(new GeoMapDataDTO(statName, avg, graphColor, graphName, min, max, weightedAvg, recentVal, lastSample, vectorCount, eigthtyPercentile, nintyPercentile, nintyFivePercentile, nintyNinePercentile));
         }
       }
     }
       
      //For AverageValue OVER sampleCount 
      Set<String> countryList = geoMapDataMap.keySet();
      // Dividing by the row count turns the summed values into a mean: Texas avg 2 and Ohio avg 4
      // under "USA" sum to 6, and 6 / 2 gives 3.
      int tempCount = 0;
      
      double tmpData = 0;
      for(String country : countryList)
      {
        tmpData = geoMapDataMap.get(country).getDataValue();
        tempCount = vectorCountMap.get(country);
        geoMapDataMap.get(country).setDataValue(tmpData/tempCount);
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, " getNSGeoMapData ", " -- ", " Exception-- ", "", ex);
    }
    return geoMapDataMap;
  }

  /**
   * Does the same grouping as getNSGeoMapData, but from per-graph statistics, with each graph
   * weighted by its sample count. A key's final dataValue is therefore a sample-weighted mean.
   * Names are resolved in this order: pick the generator part of the vector name, map the
   * generator to its location, apply the region filter, then group by country. Graphs with missing
   * data or a zero value are skipped.
   */
  public HashMap<String, GeoMapDataDTO> getWeightedAverageOfGeoMapData(TimeBasedTestRunData testRunData, int chartType, GraphNames graphNames, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList, int generatorIdx, String regionName, HashMap<String, ArrayList<String>> geoMapLocationMap, HashMap<String, String> generatorNameLocationMap)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getWeightedAverageOfGeoMapData", "", "", "Method Called. with chartType = "+chartType+" , graphUniqueKeyDTOs size = "+graphUniqueKeyDTOList.size()+" , generatorIdx , mapKey = "+regionName+" , geoMapLocationMap = "+geoMapLocationMap+" , generatorNameLocationMap = "+generatorNameLocationMap);
    
    HashMap<String, GeoMapDataDTO> geoMapDataMap = new HashMap<String, GeoMapDataDTO>();
    // Holds summed sample counts per key as long, matching GraphStats.getCount.
    HashMap<String, Long> vectorCountMap = new HashMap<String, Long>();
    
  
    try
    {
      double dataValue = 0;
   
      for(int index1 = 0; index1 < graphUniqueKeyDTOList.size(); index1++)
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOList.get(index1);
        if(graphUniqueKeyDTO == null)
        {
          Log.errorLog(className, "getWeightedAverageOfGeoMapData", "", "", "GraphUniquekeyDTO is null");
          continue;
        }
   
        String locationName = graphUniqueKeyDTO.getVectorName();
   
        String[] vectorStr = null;
        // A vector name containing ">" is split into parts, and generatorIdx picks the part used
        // as the location, so "Gen1>Overall" with index 0 yields "Gen1". Such names are skipped
        // when generatorIdx is -1; names without ">" are used whole whatever the index.
        if(locationName.contains(">"))
        {
          vectorStr = rptUtilsBean.strToArrayData(locationName, ">");
   
          if(generatorIdx == -1)
          {
            Log.errorLog(className, "updateGeoMapByPanel", "", "", "could not find valid region name for graphUniqeKeyDTO = "+graphUniqueKeyDTO);
            continue;
          }
   
          locationName = vectorStr[generatorIdx].trim();
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "getWeightedAverageOfGeoMapData", "", "", "Location Name  = "+locationName);
        }
   
        // A location name that appears as a generator in the map is replaced by that generator's
        // location; names not in the map are kept unchanged.
        if(generatorNameLocationMap !=null)
        {
          //generatorNameLocationMap have key as generator name and value is location name 
          String generatorName = generatorNameLocationMap.get(locationName);
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getWeightedAverageOfGeoMapData", "", "", "generatorName = "+generatorName);
            
          if(generatorName != null)
          {
            locationName = generatorName;
          }
        }
   
        // continue only if locationName contains the region(country ro state)
        if(!regionName.contains("world") && !locationName.contains(regionName) && geoMapLocationMap.get(regionName) != null && !geoMapLocationMap.get(regionName).contains(locationName))
        {
          continue;
        }
   
        // Graphs with no time-based data are logged and skipped before their statistics are read.
        if(testRunData.getTimeBasedDTO(graphUniqueKeyDTO) == null)
        {
          Log.errorLog(className, "getWeightedAverageOfGeoMapData", "", "", "timeBasedDTO is null for the GraphUniquekeyDTO = "+graphUniqueKeyDTO);
          continue;
        }
   
        GraphStats graphStats = testRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
   
        double min = 0, max = 0, avg = 0, stdDev = 0, lastSample = 0, weightedAvg = 0.0;
        double eigthtyPercentile = 0, nintyPercentile = 0, nintyFivePercentile = 0, nintyNinePercentile = 0;
        String graphName = "NA", graphColor = "NA";
   
        long sampleCount = 0;
   
        GeoMapDataDTO geoMapDataDTO = null;
   
        graphColor = String.format("#%06x", NSColor.lineColor(0).getRGB() & 0xFFFFFF);
   
        // chart type 16 uses the average, any other type the last sample
        if(chartType == 16)
        {
          avg = graphStats.getAvgData();
        }
        else
        {
          avg = graphStats.getLastSample();
        }
   
        // A zero or empty/NaN value is skipped, so it adds neither to a key's sum nor to its
        // divisor.
        if ((avg == 0.0) || (TimeBasedDataUtils.isEmptyORNaNSample(avg)))
        {
          continue;
        }
   
        // The value is reduced to 3 decimal places with rptUtilsBean.convertTodecimal and parsed
        // back to a double before weighting.
        avg = Double.parseDouble(rptUtilsBean.convertTodecimal(avg, 3));
        sampleCount = graphStats.getCount(); //get sampleCount from graphCounts
        // An empty or NaN sample count falls back to 1, so the graph still counts with unit
        // weight.
        if(TimeBasedDataUtils.isEmptyORNaNSample(sampleCount))
          sampleCount = 1;
       
        // For example, avg 2.0 over 50 samples contributes 100 to its key's sum and 50 to its
        // divisor.
        dataValue = avg * sampleCount; //multiply by count to get total value for the vector
   
        String countryName = null;
        String []vectorNameList;
        // A comma-separated name is keyed by its last part, and its first part becomes the child
        // name. Because the array has more than one element, the child always goes to statesList:
        // "Austin,Texas,USA" is keyed "USA" with child "Austin".
        if(locationName.contains(","))
        {
          vectorNameList = locationName.split(",");
          locationName = vectorNameList[vectorNameList.length-1];
        }
        else  if (geoMapLocationMap.get(locationName) == null)
        {
          countryName = getCountryName(geoMapLocationMap, locationName);
          if(countryName.equals(""))
          {
            countryName = locationName;
          }
          
          vectorNameList = new String [1];
          vectorNameList[0] = locationName;
          locationName = countryName;
        }
        else
        {
          vectorNameList = new String[1];
          vectorNameList[0] = locationName;
        }
          
          
        // Unlike getNSGeoMapData, the color comes from the loop index, so each graph gets its own
        // line color. The display name comes from GraphNames.
        graphColor = String.format("#%06x", NSColor.lineColor(index1).getRGB() & 0xFFFFFF);
        graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
   
        min = graphStats.getMinData();
        max = graphStats.getMaxData();
        weightedAvg = graphStats.getAvgData();
        stdDev = graphStats.getStdDev();
        lastSample = graphStats.getLastSample();
        
        // Empty or NaN statistics are replaced by 0 before being stored, so the DTOs never carry
        // those markers.
        if(TimeBasedDataUtils.isEmptyORNaNSample(min))
          min = 0;
       
        if(TimeBasedDataUtils.isEmptyORNaNSample(max))
          max = 0;
       
        if(TimeBasedDataUtils.isEmptyORNaNSample(weightedAvg))
          weightedAvg = 0;
   
        if(TimeBasedDataUtils.isEmptyORNaNSample(stdDev))
          stdDev = 0;
   
        if(TimeBasedDataUtils.isEmptyORNaNSample(lastSample))
          lastSample = 0;
   
        // On a repeat key only dataValue and the sample count accumulate. Unlike getNSGeoMapData,
        // min and max are not widened, and the top-level figures stay those of the first graph.
        if (geoMapDataMap.containsKey(locationName))
        {
          geoMapDataDTO = geoMapDataMap.get(locationName);
   
          geoMapDataDTO.setDataValue(geoMapDataDTO.getDataValue() + dataValue);
          geoMapDataDTO.setCountryName(locationName);
          if(vectorNameList.length > 1 || ((geoMapLocationMap.get(locationName) != null) && (geoMapLocationMap.get(locationName).contains(vectorNameList[0]))))
          {
            geoMapDataDTO.getStatesList().add(new GeoMapDataDTO(vectorNameList[0], avg, graphColor, graphName, min, max, weightedAvg, stdDev, lastSample, sampleCount,eigthtyPercentile, nintyPercentile, nintyFivePercentile, nintyNinePercentile));
          }
          else 
            geoMapDataDTO.getChannelWiseCountryList().add(new GeoMapDataDTO(locationName, avg, graphColor, graphName, min, max, weightedAvg, stdDev, lastSample, sampleCount,eigthtyPercentile, nintyPercentile, nintyFivePercentile, nintyNinePercentile));
   
          vectorCountMap.put(locationName, vectorCountMap.get(locationName) + sampleCount);
        }
        else
        {
          // The first graph for a key fills the top-level fields and registers its sample count;
          // percentile fields are not set at this level.
          geoMapDataDTO = new GeoMapDataDTO(); 
          geoMapDataDTO.setDataValue(dataValue);
          geoMapDataDTO.setCountryName(locationName);
          geoMapDataDTO.setGraphColor(graphColor);
          geoMapDataDTO.setGraphName(graphName);
          geoMapDataDTO.setMin(min);
          geoMapDataDTO.setMax(max);
          geoMapDataDTO.setAvg(weightedAvg);
          geoMapDataDTO.setStdDev(stdDev);
          geoMapDataDTO.setLastSample(lastSample);
          geoMapDataDTO.setSampleCount(sampleCount);
          
          geoMapDataMap.put(locationName, geoMapDataDTO);
          vectorCountMap.put(locationName, sampleCount);
   
          if(vectorNameList.length > 1 || ((geoMapLocationMap.get(locationName) != null) && (geoMapLocationMap.get(locationName).contains(vectorNameList[0]))))
          {
            locationName = vectorNameList[0];
            geoMapDataDTO.getStatesList().add(new GeoMapDataDTO(locationName, avg, graphColor, graphName, min, max, weightedAvg, stdDev, lastSample, sampleCount,eigthtyPercentile, nintyPercentile, nintyFivePercentile, nintyNinePercentile));
          }
          else 
            geoMapDataDTO.getChannelWiseCountryList().add(new GeoMapDataDTO(locationName, avg, graphColor, graphName, min, max, weightedAvg, stdDev, lastSample, sampleCount,eigthtyPercentile, nintyPercentile, nintyFivePercentile, nintyNinePercentile));
        }
      }
   
  
        //For AverageValue OVER sampleCount and vectorCount
        Set<String> countryList = geoMapDataMap.keySet();
        long tempCount = 0;
        
        double tmpData = 0;
        for(String country : countryList)
        {
          tmpData = geoMapDataMap.get(country).getDataValue();
          tempCount = vectorCountMap.get(country);
          geoMapDataMap.get(country).setDataValue(tmpData/tempCount);
        }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getWeightedAverageOfUSAData", "", "", "", ex);
      ex.printStackTrace();
    }
    return geoMapDataMap;
  }
  
  /**
   * Returns the plain mean of the non-zero avg values of the rows that pass the region filter,
   * each row counting once. Values 2, 4 and 0 give (2 + 4) / 2 = 3. Returns 0 when no row counts.
   */
  public double getNSScaleBarValue(HashMap<String, ArrayList<String>> geoMapLocationMap, ArrayList<GeoMapDataDTO> nodesGeoMapDataList, String regionName) 
  {
    
    int sampleCount = 0;
    double dataValue = 0;

    double weightedAverageGeoMap = 0.0;
    try
    {
     for(int index = 0; index < nodesGeoMapDataList.size(); index++)
      {
       GeoMapDataDTO geoMapDataDTO = nodesGeoMapDataList.get(index);
        if(geoMapDataDTO == null)
        {
          Log.errorLog(className, "getNSScaleBarValue", "", "", " geoMapDataDto is null");
          continue;
        }
        String statName = geoMapDataDTO.getCountryName();
        
        //continue only if statName contains the region(country ro state)
        if((regionName.contains("world") && statName.equalsIgnoreCase("overall")) || (!regionName.contains("world") && !statName.contains(regionName) && geoMapLocationMap.get(regionName) != null && !geoMapLocationMap.get(regionName).contains(statName)))
        {
          continue;
        }
     
        double avg = 0.0, lastSample = 0.0;       
        avg = geoMapDataDTO.getAvg();
        if(avg == 0.0 || TimeBasedDataUtils.isEmptyORNaNSample(avg))
        {
          continue;
        }

        // The value is rounded to 3 decimal places with convertTodecimal before it is summed.
        avg = Double.parseDouble(rptUtilsBean.convertTodecimal(avg, 3));
        // Each row gets a weight of 1, so sampleCount ends up as the number of rows used.
        int vectorSampleCount = 1;
       
        if(TimeBasedDataUtils.isEmptyORNaNSample(vectorSampleCount))
        {
          vectorSampleCount = 1; 
        }
        dataValue += (avg * vectorSampleCount);
        sampleCount += vectorSampleCount;
      }
      if (sampleCount == 0)
      {
        return 0;
      }
     weightedAverageGeoMap = dataValue / sampleCount;
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      return dataValue;
    }
    
    return weightedAverageGeoMap;
  }
  
  /**
   * Computes one sample-weighted average over all graphs that pass the same name resolution and
   * region filter as getWeightedAverageOfGeoMapData. In a world view, a vector resolving to
   * "overall" is also skipped. Returns 0 when nothing is counted or when an exception occurs.
   */
  public double getScaleBarvalue(TimeBasedTestRunData testRunData, int chartType, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList, int generatorIdx, String regionName, HashMap<String, ArrayList<String>> geoMapLocationMap, HashMap<String, String> generatorNameLocationMap)
  {
    double scaleBarDataValue = 0;
   
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getScaleBarvalue", "", "", "Method Called. with chart type = "+chartType+" graphUniqueKeyDTOs length = "+graphUniqueKeyDTOList.size() +" , generatorIdx  = "+generatorIdx+" , mapKey = "+regionName+" ,geoMapLocationMap =  "+geoMapLocationMap+" ,generatorNameLocationMap =  "+generatorNameLocationMap);
      
      // A null list returns 0.0 without looping.
      if(graphUniqueKeyDTOList == null)
      {
        Log.errorLog(className, "getScaleBarvalue", "", "", "Array List of graphUniqueKey Dto is null");
        return 0.0;
      }

      double dataValue = 0;
      int sampleCount = 0;
   
      for(int index1 = 0; index1 < graphUniqueKeyDTOList.size(); index1++)
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOList.get(index1);
        if(graphUniqueKeyDTO == null)
        {
          Log.errorLog(className, "getScaleBarvalue", "", "", " graphUniqueKeyDTO is null");
          continue;
        }
   
        String locationName = graphUniqueKeyDTO.getVectorName();
   
        String[] vectorStr = null;
        if(locationName.contains(">"))
        {
          vectorStr = rptUtilsBean.strToArrayData(locationName, ">");
   
          if (generatorIdx == -1)
          {
            Log.errorLog(className, "getScaleBarvalue", "", "", "could not find valid region name for graphUniqeKeyDTO = "+graphUniqueKeyDTO);
            continue;
          }
   
          locationName = vectorStr[generatorIdx].trim();
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getScaleBarvalue", "", "", "Location Name  = "+locationName);
        }
        
        // The "overall" test runs on the name taken from the vector, before any
        // generator-to-location mapping.
        if(regionName.contains("world") && locationName.equalsIgnoreCase("overall"))
        {
          continue;
        }
   
        if(generatorNameLocationMap !=null)
        {
          //generatorNameLocationMap have key as generator name and value is location name 
          String generatorName = generatorNameLocationMap.get(locationName);
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getScaleBarvalue", "", "", "generatorName = "+generatorName);
            
          if(generatorName != null)
          {
            locationName = generatorName;
          }
        }
   
        //continue only if locationName contains the region(country ro state)
        if(!regionName.contains("world") && !locationName.contains(regionName) && geoMapLocationMap.get(regionName) != null && !geoMapLocationMap.get(regionName).contains(locationName))
        {
          continue;
        }
   
        if(testRunData.getTimeBasedDTO(graphUniqueKeyDTO) == null)
        {
          Log.errorLog(className, "getScaleBarvalue", "", "", " timeBasedDTO is null for the GraphUniqueKey DTO " + graphUniqueKeyDTO);
          continue;
        }
   
        GraphStats graphStats = testRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        
        double avg = 0.0, lastSample = 0.0;
   
        // chart type 16 uses the average, any other type the last sample
        if(chartType == 16)
        {
          avg = graphStats.getAvgData();
        }
        else
        {
          avg = graphStats.getLastSample();
        }
   
        if((avg == 0) || TimeBasedDataUtils.isEmptyORNaNSample(avg))
        {
          continue;
        }
   
        avg = Double.parseDouble(rptUtilsBean.convertTodecimal(avg, 3));
        long vectorSampleCount = graphStats.getCount();//get from graph counts
       
        // An empty or NaN count falls back to 1, giving the graph unit weight.
        if(TimeBasedDataUtils.isEmptyORNaNSample(vectorSampleCount))
        {
          vectorSampleCount = 1;
        }
        // Graph values are weighted by sample count: 2 over 50 samples and 4 over 150 give (100 +
        // 600) / 200 = 3.5.
        dataValue = avg * vectorSampleCount;   
        scaleBarDataValue += dataValue;
        sampleCount += vectorSampleCount;
      }
   
      if(sampleCount == 0)
      {     
        return 0;
      }
      // The cast forces floating-point division of the weighted sum by the total count.
      scaleBarDataValue = scaleBarDataValue / (double)sampleCount;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getScaleBarvalue", "", "", "", ex);
      ex.printStackTrace();
      return 0.0;
    }
    return scaleBarDataValue;
  }
  
  
  /**
   * Returns the number of decimal digits to use for the given value.
   * 
   * @param data
   * @return 
   */
  public int getDecimalDigit(double data)
  {
    int sigfiDigit = 0;
 
    try
    {
      // The thresholds are under 0.01 gives 3, under 0.1 gives 2, under 1 gives 1, and everything
      // else gives 0. 0.05 gives 2, and a negative value falls into the first branch and gives 3.
      if (data < 0.01)
      {
        sigfiDigit = 3;
      }  
      else if (data < 0.1)
      {
        sigfiDigit = 2;
      }
      else if (data < 1)
      {
        sigfiDigit = 1;
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getDecimalDigit", "", "", "", ex);
      return 0;
    }
    return sigfiDigit;
  }
  
  
  /**
   * Reads the location metadata CSV under the root path into a country-to-region-names map. Rows
   * with fewer than 5 fields are logged and ignored. A country whose rows all have empty region
   * names still gets a key with an empty list. A region that appears twice is added twice. Returns
   * null when the file cannot be read.
   */
  public HashMap<String, ArrayList<String>> fillGeoMapLocationMap()
  {
    HashMap<String, ArrayList<String>> geoMapLocationMap = new HashMap<String, ArrayList<String>>();

    try 
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "fillGeoMapLocationMap Method called..", "", "", "");
      
      Vector geoMapDataVector = null;
      
      String fileNameWithPath = Config.getHPDRootPath() + "/rum/config/NVLocationMetaData.csv";
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "fillGeoMapLocationMap", "", "", "fileNameWithPath = " + fileNameWithPath);
    
      // The file is read through rptUtilsBean.readFileInVector, not through this class's own
      // readFileInVector.
      geoMapDataVector = rptUtilsBean.readFileInVector(fileNameWithPath);
    
      if(geoMapDataVector == null)
      {
        Log.errorLog(className, "fillGeoMapLocationMap", "", "", "File not found, It may be corrupted. File name = " + fileNameWithPath);
        return null;
      }
    
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "fillGeoMapLocationMap", "", "", "Size of vector Geo Data = " + geoMapDataVector.size());

      for(int vectorSize = 0; vectorSize < geoMapDataVector.size(); vectorSize++)
      {
        String stream = (String)geoMapDataVector.get(vectorSize);
        
        // String.split drops trailing empty strings, so a row ending in empty columns can come out
        // shorter than 5 and be ignored.
        String []splitStream = stream.split(",");
        
        try
        {
          if(splitStream == null || splitStream.length < 5)
          {
            Log.debugLogAlways(className, "fillGeoMapLocationMap", "", "", "Ignoring splitStream = " + stream);
          }
          else
          {
            String countryName = splitStream[COUNTRY_INDEX];
            String locationName = splitStream[REGION_INDEX];
            
            // Rows are appended to an existing list in file order; a new country starts its own
            // list.
            if(geoMapLocationMap.containsKey(countryName)) 
            {
              ArrayList<String> locationNameList = geoMapLocationMap.get(countryName);
              if(!locationName.equals("")) 
                locationNameList.add(locationName);
            }
            else 
            {
              ArrayList<String> locationNameList = new ArrayList<String>();
              
              if(!locationName.equals("")) 
                locationNameList.add(locationName);
              geoMapLocationMap.put(countryName, locationNameList);
            }
          }
        }
        catch(Exception ex)
        {
          // A failing row is logged and skipped, and the loop carries on with the next row.
          Log.stackTraceLog(className, "fillGeoMapLocationMap", "", "", "", ex);
        }  
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fillGeoMapLocationMap", "", "", "", ex);
    }

    return geoMapLocationMap;
  }
  
  
  /**
   * Searches the map linearly and returns the first key whose list contains the location. HashMap
   * iteration order is unspecified, so a location listed under two countries may resolve to
   * either. Returns an empty string when nothing matches or when an exception is swallowed, and
   * callers treat that empty string as not found.
   */
  private static String getCountryName(HashMap<String, ArrayList<String>> geoMapLocationMap, String locationName)
  {
    String countryName = "";
    
    try
    {
      Iterator<String> keys = geoMapLocationMap.keySet().iterator();
      while(keys.hasNext())
      {
        String key = keys.next();
        if(geoMapLocationMap.get(key).contains(locationName))
        {
          return key;
        }
      }
    }
    catch(Exception e)
    {
      
    }
    return countryName;
  }
  
  
  /**
   * Returns the state map cached on the DAO. On the first call, while the cache is null, it builds
   * the map with fillUsaStateMap and stores it. Returns null on exception.
   */
  public static HashMap<String, String> getUsaStateMap()
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getUsaStateMap method called ", "", "", "");
      
      HashMap<String, String> usaStateMap = null;
      WebdashboardDataDAO webDashboardDataDAOObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();

      usaStateMap = webDashboardDataDAOObj.getUsaStateMap();

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getUsaStateMap", "", "", " usaStateMap = " + usaStateMap);

      if(null == usaStateMap)
      {
        usaStateMap = fillUsaStateMap();
        webDashboardDataDAOObj.setUsaStateMap(usaStateMap);
      }
      return usaStateMap;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getUsaStateMap", "", "", "", ex);
      return null;
    }
  }

  
  /**
   * Returns the generator-to-location map cached on the DAO. The map is rebuilt when the cache is
   * null, when the stored test run is -1, or when the stored run differs from the one requested. A
   * non-numeric testRun throws inside the try and yields null.
   */
  public static HashMap<String, String> getGeneratorLocationNameMap(String testRun)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getGeneratorLocationNameMap method called ", "", "", " with testRun = " + testRun);
    
    try
    {
      HashMap<String, String> generatorNameLocationMap = null;
      WebdashboardDataDAO webDashboardDataDAOObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();

      generatorNameLocationMap = webDashboardDataDAOObj.getGeneratorNameLocationMap();
      int alreadySetTestRun = webDashboardDataDAOObj.getGeoMapTestRun();
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getGeneratorLocationNameMap", "", "", " generatorNameLocationMap = " + generatorNameLocationMap);

      if((null == generatorNameLocationMap) || (alreadySetTestRun == -1) || (Integer.parseInt(testRun) != alreadySetTestRun) )
      {
        // The test run is recorded before the refill. If the fill returns null, the null map is
        // cached, and the next call for the same run fills again because the map is still null.
        webDashboardDataDAOObj.setGeoMapTestRun(Integer.parseInt(testRun));
        generatorNameLocationMap = fillGeneratorLocationMap(testRun);
        webDashboardDataDAOObj.setGeneratorNameLocationMap(generatorNameLocationMap);
      }
      return generatorNameLocationMap;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getGeoMapDataLocationMap", "", "", "", ex);
      return null;
    }
  }

  
  /**
   * Maps each state name to a fixed map path string. Multi-word states appear both with and
   * without the space, for example "New York" and "NewYork", so either spelling resolves to the
   * same path.
   */
  public static HashMap<String, String> fillUsaStateMap()
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "fillUsaStateMap method called ", "", "", "");
    
    try
    {
      HashMap<String, String> usaStateMap = new HashMap<String, String>();
      
      usaStateMap.put("Alabama", "countries/us/us-al-all");
      usaStateMap.put("Alaska", "countries/us/us-ak-all");
      usaStateMap.put("Arizona", "countries/us/us-az-all");
      usaStateMap.put("Arkansas", "countries/us/us-ar-all");
      usaStateMap.put("California", "countries/us/us-ca-all");
      usaStateMap.put("Colorado", "countries/us/us-co-all");
      usaStateMap.put("Connecticut", "countries/us/us-ct-all");
      usaStateMap.put("Delaware", "countries/us/us-de-all");
      usaStateMap.put("District of Columbia", "countries/us/us-dc-all");
      usaStateMap.put("Florida", "countries/us/us-fl-all");
      usaStateMap.put("Georgia", "countries/us/us-ga-all");
      usaStateMap.put("Hawaii", "countries/us/us-hi-all");
      usaStateMap.put("Idaho", "countries/us/us-id-all");
      usaStateMap.put("Illinois", "countries/us/us-il-all");
      usaStateMap.put("Indiana", "countries/us/us-in-all");
      usaStateMap.put("Iowa", "countries/us/us-ia-all");
      usaStateMap.put("Kansas", "countries/us/us-ks-all");
      usaStateMap.put("Kentucky", "countries/us/us-ky-all");
      usaStateMap.put("Louisiana", "countries/us/us-la-all");
      usaStateMap.put("Maine", "countries/us/us-me-all");
      usaStateMap.put("Maryland", "countries/us/us-md-all");
      usaStateMap.put("Massachusetts", "countries/us/us-ma-all");
      usaStateMap.put("Michigan", "countries/us/us-mi-all");
      usaStateMap.put("Minnesota", "countries/us/us-mn-all");
      usaStateMap.put("Mississippi", "countries/us/us-ms-all");
      usaStateMap.put("Missouri", "countries/us/us-mo-all");
      usaStateMap.put("Montana", "countries/us/us-mt-all");
      usaStateMap.put("Nebraska", "countries/us/us-ne-all");
      usaStateMap.put("Nevada", "countries/us/us-nv-all");
      usaStateMap.put("New Hampshire", "countries/us/us-nh-all");
      usaStateMap.put("NewHampshire", "countries/us/us-nh-all");
      usaStateMap.put("New Jersey", "countries/us/us-nj-all");
      usaStateMap.put("NewJersey", "countries/us/us-nj-all");
      usaStateMap.put("New Mexico", "countries/us/us-nm-all");
      usaStateMap.put("NewMexico", "countries/us/us-nm-all");
      usaStateMap.put("NewYork", "countries/us/us-ny-all");
      usaStateMap.put("New York", "countries/us/us-ny-all");
      usaStateMap.put("NorthCarolina", "countries/us/us-nc-all");
      usaStateMap.put("North Carolina", "countries/us/us-nc-all");
      usaStateMap.put("NorthDakota", "countries/us/us-nd-all");
      usaStateMap.put("North Dakota", "countries/us/us-nd-all");
      usaStateMap.put("Ohio", "countries/us/us-oh-all");
      usaStateMap.put("Oklahoma", "countries/us/us-ok-all");
      usaStateMap.put("Oregon", "countries/us/us-or-all");
      usaStateMap.put("Pennsylvania", "countries/us/us-pa-all");
      usaStateMap.put("Rhode Island", "countries/us/us-ri-all");
      usaStateMap.put("RhodeIsland", "countries/us/us-ri-all");
      usaStateMap.put("SouthCarolina", "countries/us/us-sc-all");
      usaStateMap.put("South Carolina", "countries/us/us-sc-all");
      usaStateMap.put("SouthDakota", "countries/us/us-sd-all");
      usaStateMap.put("South Dakota", "countries/us/us-sd-all");
      usaStateMap.put("Tennessee", "countries/us/us-tn-all");
      usaStateMap.put("Texas", "countries/us/us-tx-all");
      usaStateMap.put("Utah", "countries/us/us-ut-all");
      usaStateMap.put("Vermont", "countries/us/us-vt-all");
      usaStateMap.put("Virginia", "countries/us/us-va-all");
      usaStateMap.put("Washington", "countries/us/us-wa-all");
      usaStateMap.put("WestVirginia", "countries/us/us-wv-all");
      usaStateMap.put("West Virginia", "countries/us/us-wv-all");
      usaStateMap.put("Wisconsin", "countries/us/us-wi-all");
      usaStateMap.put("Wyoming", "countries/us/us-wy-all");
      
      return usaStateMap;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fillUsaStateMap", "", "", "", ex);
      return null;
    }
  }

  
  /**
   * Builds a generator-to-location map from a pipe-separated data file under the work path for the
   * given test run. Generator names come from CONTROLLER_NAME_INDEX and locations from
   * LOCATION_INDEX. Pairs with an empty part are skipped, and a later row for the same generator
   * overwrites an earlier one. Returns null when the file is missing.
   */
  public static HashMap<String, String> fillGeneratorLocationMap(String testRun)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "fillGeneratorLocationMap method called ", "", "", " with testRun = " + testRun);
    //<generatorName, location>
    HashMap<String, String> generatorLocationMap = new HashMap<String, String>();

    try
    {
      Vector geneatorDataVector = null;
          
      String fileNameWithPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun+ "/NetCloud/NetCloud.data";
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "fillGeneratorLocationMap", "", "", "fileNameWithPath = " + fileNameWithPath);
    
      // Uses this class's readFileInVector, which trims lines and drops blank lines and lines
      // starting with "#" before the split.
      geneatorDataVector = readFileInVector(fileNameWithPath);
    
      if(geneatorDataVector == null)
      {
        Log.errorLog(className, "fillGeneratorLocationMap", "", "", "File not found, It may be corrupted. File name = " + fileNameWithPath);
        return null;
      }
    
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "fillGeneratorLocationMap", "", "", "Size of vector Geo Data = " + geneatorDataVector.size());

      for(int vectorSize = 0; vectorSize < geneatorDataVector.size(); vectorSize++)
      {
        String stream = (String)geneatorDataVector.get(vectorSize);
        
        String []splitStream = stream.split("\\|");
        
        try
        {
          // Rows with fewer than 4 fields are skipped silently. A row too short for LOCATION_INDEX
          // throws inside the inner try, is logged, and does not stop the remaining rows.
          if(splitStream != null && splitStream.length >= 4)
          {
            String generatorName = splitStream[CONTROLLER_NAME_INDEX];
            String generatorLocationName = splitStream[LOCATION_INDEX];
            
            if(ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways(className, "fillGeneratorLocationMap", "", "", "generatorName  = "+generatorName+" , generatorLocationName = "+generatorLocationName);

            if(!generatorName.equals("") && !generatorLocationName.equals(""))
            {
              generatorLocationMap.put(generatorName, generatorLocationName);
            }
          }
        }
        catch(Exception ex)
        {
          Log.stackTraceLog(className, "fillGeoMapLocationMap", "", "", "", ex);
        }  
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "fillGeoMapLocationMap", "", "", "", ex);
    }

    return generatorLocationMap;
  }
  
  
  /**
   * This function is used to read file data into vector
   * 
   * @param fileName
   * @return 
   */
  public static Vector readFileInVector(String fileName)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "readFileInVector", "", "", "Method called. File Name = " + fileName);

    try 
    {
      Vector fileDataVector = new Vector();
      File reportFile = new File(fileName);
    
      // A missing file returns null, which every caller in this class treats as an error.
      if(!reportFile.exists())
      {
        Log.debugLogAlways(className, "readFileInVector", "", "", "File " + fileName + " does not exist.");
        return null;
      }
      
      FileInputStream fstream = new FileInputStream(fileName);
      // The reader decodes bytes with the platform default charset.
      BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
      String line;
    
      while ((line = br.readLine()) != null) 
      {
        // Lines are trimmed first, so an indented "#" line is still treated as a comment and
        // whitespace-only lines are dropped.
        line = line.trim();
        if (line.length() == 0 || line.startsWith("#"))
          continue;

        if (ModuleDebugLevel.webDashboardLogs > 0) 
        Log.debugLogAlways(className, "readFileInVector", "", "", "Adding line in vector. Line = " + line);
        
        fileDataVector.add(line);
      }
      br.close();
      fstream.close();

      return fileDataVector;
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "readFileInVector", "", "", "Exception - ", e);
    }
    
    return null;
  }
  
  
/**
 * Returns the country-to-locations map cached on the DAO, filling it from fillGeoMapLocationMap
 * while the cache is null. If the file cannot be read, null is cached, so each later call tries
 * again.
 */
public HashMap<String, ArrayList<String>> getGeoMapDataLocationMap()
{
   if(ModuleDebugLevel.webDashboardLogs > 0)
    Log.debugLogAlways(className, "getGeoMapDataLocationMap method called ", "", "", "");

  try
  {
    HashMap<String, ArrayList<String>> geoMapLocationMap = null;

    WebdashboardDataDAO webDashboardDataDAOObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();
    
    geoMapLocationMap = webDashboardDataDAOObj.getNvsmGeoMapLocationMap();
    
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getGeoMapDataLocationMap", "", "", "geoMapLocationMap = " + geoMapLocationMap);
    
    if(null == geoMapLocationMap)
    {
      geoMapLocationMap = fillGeoMapLocationMap();
      webDashboardDataDAOObj.setNvsmGeoMapLocationMap(geoMapLocationMap);
    }    
    return geoMapLocationMap;    
  }
  catch(Exception ex)
  {
    Log.stackTraceLog(className, "getGeoMapDataLocationMap", "", "", "Exception = ", ex);
    return null;
  }
}
  
  
  /**
   * Returns the city-to-state map from the DAO, filling it on demand. fillCityOrStateWiseData
   * fills the city and state maps together. If the file is missing, both stay null and this
   * returns null.
   */
  public static HashMap<String, String> getCityWiseLocationMap()
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCityWiseLocationMap", "", "", "method called");
      
      WebdashboardDataDAO webDashboardDataDAOObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();
      
      if(webDashboardDataDAOObj.getCityWiseLocationMap() == null)
        fillCityOrStateWiseData(webDashboardDataDAOObj);
      
      return webDashboardDataDAOObj.getCityWiseLocationMap();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getCityWiseLocationMap", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  
  /**
   * Mirrors getCityWiseLocationMap for the state-to-country map; the shared fill means a call to
   * either getter fills both maps.
   */
  public static HashMap<String, String> getStateWiseLocationMap()
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getStateWiseLocationMap", "", "", "method called.");
      
      WebdashboardDataDAO webDashboardDataDAOObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();
      
      if(webDashboardDataDAOObj.getStateWiseLocationMap() == null)
        fillCityOrStateWiseData(webDashboardDataDAOObj);
      
      return webDashboardDataDAOObj.getStateWiseLocationMap();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getStateWiseLocationMap", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  
  /**
   * Reads the city/state metadata CSV into city-to-state and state-to-country maps. Names that are
   * empty or a single character long are skipped, and later rows overwrite earlier ones with the
   * same name. Both maps are stored on the DAO only after the whole file has been read. Outer
   * exceptions are swallowed without logging.
   */
  public static void fillCityOrStateWiseData(WebdashboardDataDAO webDashboardDataDAOObj)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "fillCityOrStateWiseData Method called..", "", "", "");
      
      HashMap<String, String> cityWiseLocationMap = new HashMap<String, String>();
      HashMap<String, String> stateWiseLocationMap = new HashMap<String, String>();
      
      Vector geoMapDataVector = null;
      
      String fileNameWithPath = Config.getHPDRootPath() + "/rum/config/GeoMapLocationMetaData.csv";
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "fillCityOrStateWiseData", "", "", "fileNameWithPath = " + fileNameWithPath);
    
      geoMapDataVector = rptUtilsBean.readFileInVector(fileNameWithPath);
    
      if(geoMapDataVector == null)
      {
        Log.errorLog(className, "fillCityOrStateWiseData", "", "", "File not found, It may be corrupted. File name = " + fileNameWithPath);
        return;
      }
    
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "fillCityOrStateWiseData", "", "", "Size of vector Geo Data = " + geoMapDataVector.size());

      for(int vectorSize = 0; vectorSize < geoMapDataVector.size(); vectorSize++)
      {
        String stream = (String)geoMapDataVector.get(vectorSize);
        
        // A row with fewer than 3 fields throws on an index below and is logged by the inner
        // catch; the other rows still load.
        String []splitStream = stream.split(",");
        
        try
        {
          if(splitStream == null || splitStream.length <= 0)
          {
            Log.debugLogAlways(className, "fillCityOrStateWiseData", "", "", "Ignoring splitStream = " + stream);
          }
          else
          {
            String cityName = splitStream[CITY_INDEX];
            String countryName = splitStream[COUNTRY_NAME_INDEX];
            String stateName = splitStream[STATE_INDEX];         
            
            if(!cityName.equals("") && (cityName.length() > 1))
            {
              cityWiseLocationMap.put(cityName, stateName);
            }
            if(!stateName.equals("") && (stateName.length() > 1))
            {
              stateWiseLocationMap.put(stateName, countryName);
            }
          }
        }
        catch(Exception ex)
        {
          Log.stackTraceLog(className, "fillCityOrStateWiseData", "", "", "", ex);
        }  
      }
      // Both maps are set together, so readers see either neither map or both fully built.
      webDashboardDataDAOObj.setCityWiseLocationMap(cityWiseLocationMap);
      webDashboardDataDAOObj.setStateWiseLocationMap(stateWiseLocationMap);
    }
    catch(Exception ex)
    {
    }
  }
  
  
  /**
   * Returns the state for a city, or null when the city is unknown or when the city map cannot be
   * loaded.
   */
  public static String getStateByCity(String locationName)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getStateByCity", "", "", "locationName = " + locationName);
      
      return getCityWiseLocationMap().get(locationName);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getStateByCity", "", "", "Exception = ", ex);
      return null;
    }
  }
  
  
  /**
   * Returns the country for a state, or null when the state is unknown or the state map cannot be
   * loaded.
   */
  public static String getCountryByState(String locationName)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCountryByState", "", "", "locationName = " + locationName);
      
      return getStateWiseLocationMap().get(locationName);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getCountryByState", "", "", "Exception = ", ex);
      return null;
    }
  }
  
  
  /**
   * Resolves in two steps, city to state and then state to country. A name not found as a city is
   * looked up directly as a state. "Austin" goes through "Texas" to reach its country, while
   * "Texas" on its own resolves straight to its country.
   */
  public static String getCountryByCity(String locationName)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getCountryByCity", "", "", "locationName = " + locationName);
     
      String state = getCityWiseLocationMap().get(locationName);
      
      if(state == null || state.length() == 0)
        return getStateWiseLocationMap().get(locationName);
      else
        return getStateWiseLocationMap().get(state);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getCountryByCity", "", "", "Exception = ", ex);
      return null;
    }
  }
}
