/*
 * Builds the data behind a dashboard geo map for one test run and group: finds which level of the
 * group's '>'-separated vector names holds the store or generator, widens a panel selection into
 * the graphs to fetch, places each vector on the map with names and latitude/longitude, and turns
 * numeric values into hex colors through threshold buckets and gradient tables. The constructor
 * fixes the shared state in order: generator map, then the store and common-point indexes, then
 * the location tree, then the state-or-city flag. getGraphList may build the derived-graph DTO
 * that generateTBTRD later passes on, so for derived panels getGraphList must run first.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.WebdashboardDataDAO;
import com.dorrerio.gui.server.webdashboard.dto.Country;
import com.dorrerio.gui.server.webdashboard.dto.Country.State;
import com.dorrerio.gui.server.webdashboard.dto.Country.State.City;
import com.dorrerio.gui.server.webdashboard.dto.Country.State.City.Store;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapGraphInfoDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.GeoMapDataUtils;
import com.dorrerio.gui.server.webdashboard.utils.GeoMapExtDataUtils;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Each instance keeps the test run, group and index positions fixed at construction; setStoreInfo,
 * setStateCityInfo and getGraphList all read them without recomputing.
 */
public class GeoMapDataExtProcessor {

  /**
   * Tag passed as the class name in every Log call of this class.
   */
  private static String className = "GeoMapExtProcessor";
  /**
   * Holds the '>'-separated hierarchy string of the group, read by initStoreIndex to locate the
   * store level.
   */
  private String metaData = null;
  private GraphNames graphNames = null;
  /**
   * Stays -1 when initStoreIndex fails with an exception, and also when no hierarchy level matches
   * the searched names.
   */
  private int storeIndex = -1;//index of the store in the hierarchy; the three indices before it are city, state and country
  private int testRun;
  private int groupId;
  /**
   * Country, state, city and store tree with coordinates, loaded once in the constructor and
   * searched by setStoreInfo and setStateCityInfo; it is null if loading failed, and those
   * searches then throw and log.
   */
  private ArrayList<Country> geoMapLoactionJson = null; 
  /**
   * Set by initStoreIndex to storeIndex + 1, the first level after the store; with no matching
   * level storeIndex is -1 so this becomes 0, and it stays -1 only when initStoreIndex throws
   * before assigning it.
   */
  private int commanPointIndex = -1;

  /**
   * Gradient of 31 entries from green through yellow to red, used when colorRegionZeroToMax is
   * false; its length also sets the step size in getGradientColorArray.
   */
  private Color[] colorArrayGreenToRed = {new Color(0, 255, 0), // Green
                                  new Color(12, 255, 0),
                                  new Color(36, 255, 0),
                                  new Color(48, 255, 0),
                                  new Color(60, 255, 0),
                                  new Color(68, 255, 0),
                                  new Color(80, 255, 0),
                                  new Color(92, 255, 0),
                                  new Color(104, 255, 0),
                                  new Color(116, 255, 0),
                                  new Color(132, 255, 0),
                                  new Color(148, 255, 0),
                                  new Color(162, 255, 0),
                                  new Color(178, 255, 0),
                                  new Color(196, 255, 0),
                                  new Color(208, 255, 0),
                                  new Color(224, 246, 0),
                                  new Color(238, 228, 0),
                                  new Color(255, 255, 0), // Yellow
                                  new Color(255, 255, 0),
                                  new Color(255, 255, 0),
                                  new Color(255, 255, 0),
                                  new Color(255, 255, 0), // Yellow
                                  new Color(255, 255, 0), // Yellow
                                  new Color(255, 0, 0), // Red
                                  new Color(255, 0, 0), // Red
                                  new Color(255, 0, 0),
                                  new Color(255, 0, 0),
                                  new Color(255, 0, 0),
                                  new Color(255, 0, 0),
                                  new Color(255, 0, 0) // Red
                                  };
  /**
   * Mirror gradient of 31 entries from red through yellow to green, used when colorRegionZeroToMax
   * is true; getGradientColorArray takes the step from the other array's length and the last index
   * from this one, so both arrays must keep the same length.
   */
  private Color[] colorArrayRedToGreen = {new Color(255, 0, 0), // Red
                                  new Color(255, 17, 0),
                                  new Color(255, 35, 0),
                                  new Color(255, 52, 0),
                                  new Color(255, 70, 0),
                                  new Color(255, 87, 0),
                                  new Color(255, 105, 0),
                                  new Color(255, 123, 0),
                                  new Color(255, 140, 0),
                                  new Color(255, 158, 0),
                                  new Color(255, 175, 0),
                                  new Color(255, 193, 0),
                                  new Color(255, 211, 0),
                                  new Color(255, 228, 0),
                                  new Color(255, 246, 0),
                                  new Color(255, 255, 0), // Yellow
                                  new Color(247, 255, 0),
                                  new Color(229, 255, 0),
                                  new Color(212, 255, 0),
                                  new Color(194, 255, 0),
                                  new Color(176, 255, 0),
                                  new Color(159, 255, 0),
                                  new Color(141, 255, 0),
                                  new Color(124, 255, 0),
                                  new Color(106, 255, 0),
                                  new Color(88, 255, 0),
                                  new Color(71, 255, 0),
                                  new Color(53, 255, 0),
                                  new Color(36, 255, 0),
                                  new Color(18, 255, 0),
                                  new Color(0, 255, 0)// Green
                                  };
  /**
   * When null, initStoreIndex searches for store-level names and setStoreInfo uses the full
   * country>state>city>store path; when present, both switch to the generator or location mode.
   */
  private HashMap<String, String> generatorNameLocationMap =  null;//maps generator name to its location
  /**
   * Replaced in the constructor by isGeneratorState; true makes setStateCityInfo treat the
   * location as a state, false as a city whose state is looked up.
   */
  private boolean isState = true; // by default it is state
  
  /**
   * Filled by getGraphList for derived selections or by the setter, and handed on by
   * generateTBTRD; getGraphList never clears it, so a value from an earlier derived selection
   * remains for later calls on the same instance.
   */
  private DerivedDataDTO derivedDataDTO = null;
  
  public GeoMapDataExtProcessor(int testRun, int groupId, GraphNames graphNames) {
    this.testRun = testRun;
    this.groupId = groupId;
    this.graphNames = graphNames;
    // Must be loaded before initStoreIndex, which chooses its search names by whether this map is
    // null.
    generatorNameLocationMap = GeoMapDataUtils.getGeneratorLocationNameMap(testRun + "");
    // Besides returning the store level, initStoreIndex sets commanPointIndex, so the log below
    // shows both values.
    storeIndex = initStoreIndex();
    geoMapLoactionJson = getGeoMapLoactionJson();
    isState = isGeneratorState();
    Log.debugLogAlways(className, "GeoMapDataExtProcessor", "", "", "GeoMapDataExtProcessor is called" +
        "storeIndex = " + storeIndex + ", commanPointIndex = " + commanPointIndex);
  }
  
  /**
   * This method is used to read keyword value of generator file
   */
  private boolean isGeneratorState() {
    boolean isState = true;
    try {
      // An instance is created before the static key lookup; only the lookup's result is used.
      new DashboardConfigProperties();
      // any value other than "State" means the location is not a state
      if(!(DashboardConfigProperties.getKeyWordValue("generator", "State").equals("State")))
        isState = false;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "isGeneratorState", "", "", "Exception in reading congfig file",ex);
    }
    return isState;
  }
  
  
  /**
   * Takes the country list from the DAO cache first; only when that is null does it read the
   * metadata JSON file, after asking GeoMapExtDataUtils to fill it when it is missing. The result
   * is stored back in the DAO so later instances skip the file. On any exception it returns what
   * it holds so far, null or the cached list, and the DAO is not updated.
   */
  private ArrayList<Country> getGeoMapLoactionJson(){

    Log.debugLogAlways(className, "getGeoMapLoactionJson", "", "", "method called");
    ArrayList<Country> listCountries = null;
    WebdashboardDataDAO webDashboardDataDAOObj = null;
    try {
      
      // The DAO comes from a static field of the startup class, so every instance shares one
      // cached list.
      webDashboardDataDAOObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();
      listCountries = webDashboardDataDAOObj.getGeoMapLoactionJson();
      if(listCountries == null){
        String metaDataFilePath = Config.getHPDRootPath()+ "/rum/config/GeoMapLatLonLocationMetaData.json";
        Gson gson = new Gson();
        File metaDataFile = new File(metaDataFilePath);
        // When the file is missing it is filled and then read at the same path; if it is still
        // missing, FileReader throws, the catch logs it and null is returned.
        if(!metaDataFile.exists())
        {
          Log.errorLog(className, "getGeoMapLoactionJson", "", "", "file does not exit");
          GeoMapExtDataUtils geoMapExtProcessorObj = new GeoMapExtDataUtils();
          geoMapExtProcessorObj.fillGeoMapLoaction();
        }
        Reader reader = new FileReader(metaDataFile);
        // The finally block closes the reader even when Gson fails on malformed JSON.
        try {
          JsonReader jResReader = new JsonReader(reader);
          listCountries = gson.fromJson(jResReader, new TypeToken<ArrayList<Country>>() {}.getType());//read the country list from the metadata json file
        } finally {
          reader.close();
        }
      }
      // Runs on both paths, re-storing the cached list or caching the freshly parsed one.
      webDashboardDataDAOObj.setGeoMapLoactionJson(listCountries);

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGeoMapLoactionJson", "", "", "Exception",ex);
    }
    return listCountries;
  }
  /*
   * This method find the index at which the store name will lie in Hierarchical component
   */
  private int initStoreIndex() {
    // Example: hierarchy "Country>State>City>StoreName>Page" with no generator map gives
    // storeIndex 3 and commanPointIndex 4; with a generator map, "Generator>Page" gives 0 and 1.
    Log.debugLogAlways(className, "initStoreIndex", "", "", " method  callled..");
    int storeIndex = -1;
    try {
      metaData= graphNames.getHirarchicalComponentByGroupId(groupId);
      // The hierarchy string is split on '>' into one entry per level, which is what the returned
      // index points into.
      String[] hierarchicalComponentArr = rptUtilsBean.strToArrayData(metaData, ">");
      for (int i = 0; i < hierarchicalComponentArr.length; i++) {
        // Store mode matches the two store names exactly, while generator mode matches "Generator"
        // or "Location" ignoring case; only the first matching level counts because of the break.
        if(generatorNameLocationMap == null) {

          if (hierarchicalComponentArr[i].equals("StoreName") || hierarchicalComponentArr[i].equals("JCPStore"))
          {
            storeIndex = i;
            break;
          }
        }
        else {
          if(hierarchicalComponentArr[i].equalsIgnoreCase("Generator") || hierarchicalComponentArr[i].equalsIgnoreCase("Location")){//Generator is the node
            storeIndex = i;
            break;
          }
        }
      }
      
      // storeIndex is either -1 or a valid index here, so this test always passes and
      // commanPointIndex becomes storeIndex + 1.
      if(storeIndex < hierarchicalComponentArr.length) {//take comman point of vector name just after store name
        commanPointIndex = storeIndex + 1;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "initStoreIndex", "", "", "Exception - ", e);
      // On failure -1 is returned, and commanPointIndex keeps -1 if the failure came before its
      // assignment.
      return -1;
    }
    return storeIndex;
  }

  /**
   * This method selects all the store names(All SLA or comman point of vector name
   * @param arrPanelGraphJsonInfo
   * @return
   */
  public ArrayList<GraphUniqueKeyDTO> getGraphList(PanelGraphJsonInfo[] arrPanelGraphJsonInfo) {
    // The array must not be null: its length is read here outside the try; an empty array instead
    // fails at index 0 inside the try and yields an empty list.
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getGraphList", "", "", "method called arrPanelGraphJsonInfo length = " + arrPanelGraphJsonInfo.length);
    
    ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO> ();
    try {
      // The first entry sets the reference group, graph and vector that the other entries are
      // compared with.
      int groupId = arrPanelGraphJsonInfo[0].getGroupId();
      int graphId = arrPanelGraphJsonInfo[0].getGraphId();
      String[] vectorPointArr = rptUtilsBean.strToArrayData(arrPanelGraphJsonInfo[0].getVecName(), ">");
      // Needs a valid storeIndex; with -1 this throws, the catch logs it and an empty list is
      // returned.
      String vectorName = vectorPointArr[storeIndex];
      // Only the first entry decides whether the whole selection is handled as derived graphs.
      if(arrPanelGraphJsonInfo[0].isDerived()){
        ArrayList<String> derGraphFormulaList = new ArrayList<String> ();
        ArrayList<String> derGraphNameList = new ArrayList<String> ();
        ArrayList<Integer> derGraphNumberList = new ArrayList<Integer>();
        
         //contains all graphs which are used in the derived graph formulas
        HashSet <GraphUniqueKeyDTO> graphUniqueKeyDTOSetTemp = new HashSet<GraphUniqueKeyDTO>();
        for (int i = 0; i < arrPanelGraphJsonInfo.length; i++) {
          PanelGraphJsonInfo  panelGraphJsonInfo =  arrPanelGraphJsonInfo[i];
          derGraphFormulaList.add(panelGraphJsonInfo.getDerFormula());
          derGraphNumberList.add(panelGraphJsonInfo.getDerGraphNumber());
          derGraphNameList.add(panelGraphJsonInfo.getDerGraphName());
          // Each formula is parsed into the graphs it refers to; entries whose formula gives no
          // graphs still add their formula, number and name to the derived lists.
          ArrayList<GraphUniqueKeyDTO> list =  AutoActiveHandler.getExpressionGraphNumbers(panelGraphJsonInfo.getDerFormula(),graphNames);
          if(list != null && list.size() > 0) {
            panelGraphJsonInfo.setGraphUniqueKeyDTO(list.get(0));//first one is the actual group/graph that is selected from menu rest are being used in the formula
            graphUniqueKeyDTOSetTemp.addAll(list);
          }
        }

        createDerivedDataDTO(derGraphFormulaList, derGraphNameList, derGraphNumberList);
        // The set drops repeated graphs that several formulas share, so the list has no duplicates
        // but no fixed order.
        graphUniqueKeyDTOs= new ArrayList<GraphUniqueKeyDTO> ( graphUniqueKeyDTOSetTemp);
        return graphUniqueKeyDTOs;
      }
      
      // With several entries each is kept as chosen, unless one breaks the comparison below.
      if(arrPanelGraphJsonInfo.length > 1) {
        
        int gId;
        int gpId;
        String vecName = "";
        
        for(int i = 0; i < arrPanelGraphJsonInfo.length; i++){
          
          gId = arrPanelGraphJsonInfo[i].getGroupId();
          gpId = arrPanelGraphJsonInfo[i].getGraphId();
          String[] vecArr = rptUtilsBean.strToArrayData(arrPanelGraphJsonInfo[i].getVecName(), ">");
          vecName = vecArr[storeIndex];
          // When any entry has another group or graph, or the reference test on the store-level
          // names holds, the list is replaced by the expansion of the first entry and the loop
          // stops; entries added before are discarded because the list is reassigned.
          if( (gId != groupId) || (gpId != graphId) || (vectorName == vecName ) )
          {
            graphUniqueKeyDTOs = getGraphUniqueKeyDTOs(groupId, graphId, vectorPointArr);
            break;
          }
          else{
            graphUniqueKeyDTOs.add(new GraphUniqueKeyDTO(arrPanelGraphJsonInfo[i].getGroupId(), arrPanelGraphJsonInfo[i].getGraphId(), arrPanelGraphJsonInfo[i].getVecName(), graphNames));
          }
        }
         
        
      }else{//if only group/graph/container is slected
        // A single entry always expands to every matching vector of its group.
        graphUniqueKeyDTOs = getGraphUniqueKeyDTOs(groupId,graphId,vectorPointArr);
      }
      
      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways(className, "getGraphList", "", "", "graphUniqueKeyDTOs = " + graphUniqueKeyDTOs);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphList", "", "", "Exception", e);
    }
    return graphUniqueKeyDTOs;
  }

  /**
   * Returns the group's vectors that share the selection's part after the store level. Example:
   * selection "USA>NJ>Edison>S1>Home" with commanPointIndex 4 matches every five-level vector
   * whose fifth level is "Home", so the same page is returned for every store. If the selection
   * ends at the store level, the common point is "NA" and every vector of the group is taken.
   */
  private ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOs (int groupId,int graphId,String[] vectorPointArr) {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getGraphUniqueKeyDTOs", "", "", "method called");
    ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs =null;
    try {
      graphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO> ( );

      String[] vectorNamesArr = graphNames.getVectorNamesArrByGroupId(groupId);

      // Stays empty when commanPointIndex is -1, so neither match test below can succeed for that
      // case.
      String  commanPointOfVectorName = "" ;
      
      if(commanPointIndex >= vectorPointArr.length){ //last index
        commanPointOfVectorName = "NA";
      }
      else if (commanPointIndex != -1){
        commanPointOfVectorName = vectorPointArr[commanPointIndex];
      }

      //collect the vector names of the group matching the comman point of the web graph vector name
      String[] vecArr;
      for (int i = 0; i < vectorNamesArr.length; i++) {
        String vectorName = vectorNamesArr[i];
        boolean isExist = false;
        vecArr = rptUtilsBean.strToArrayData(vectorName, ">");
        if(commanPointOfVectorName.equals("NA")) {//means it is last point of vector name
          isExist = true;
        }
        //only vector names having the same number of hierarchical points are compared
        else if(commanPointIndex != -1 && vectorPointArr.length == vecArr.length){

          if(commanPointOfVectorName.equals(vecArr[commanPointIndex])){
            isExist = true;
            for (int j = commanPointIndex + 1; j < vectorPointArr.length; j++) {
              if(!vectorPointArr[j].equals(vecArr[j])){
                isExist= false;
                break;
              }
            }
          }
        }
        if(isExist){
          graphUniqueKeyDTOs.add(new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNames));
        }
        // With commanPointIndex at -1 every vector name of the group is added, without any match
        // test.
        if(commanPointIndex == -1) {
          graphUniqueKeyDTOs.add(new GraphUniqueKeyDTO(graphId, groupId, vectorName, graphNames));
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphUniqueKeyDTOs", "", "", "Exception", e);
    }
    return graphUniqueKeyDTOs;
  }

  /**
   * @param existWebDashboardDataDTO
   * @param argTestRunDataType
   * @param graphUniqueKeyDTOs
   * @return
   */
  public TimeBasedTestRunData generateTBTRD(WebDashboardDataDTO existWebDashboardDataDTO, TestRunDataType argTestRunDataType, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs) {
    // A new handler is made per call; the test run and the derived DTO, if getGraphList set one,
    // are passed along with the caller's arguments.
    Log.debugLogAlways(className, "generateTBTRD", "", "", "Method Called..");
    WebGraphTimeReqHandler webGraphTimeReqHandlerObj = new WebGraphTimeReqHandler();
    return webGraphTimeReqHandlerObj.getTimeBasedTestRunDataByAppliedArgs(existWebDashboardDataDTO, argTestRunDataType, testRun, graphUniqueKeyDTOs, derivedDataDTO);
  }

  /**
   * 
   * @param geoMapGraphInfoDTO
   * @param storeName
   */
  public void setStoreInfo(GeoMapGraphInfoDTO geoMapGraphInfoDTO, String storeName) {
    // Fills the DTO with names and, on a full match in the location tree, with description and
    // coordinates; in generator mode it hands off to setStateCityInfo instead.
    Log.debugLogAlways(className, "setStoreInfo", "", "", "method is called");
    try {
      if(generatorNameLocationMap == null) {
        // The three levels before the store are read as country, state and city, so storeIndex
        // must be at least 3; a smaller index throws before any name is set, and the catch only
        // logs it.
        String[] arrStoreName = rptUtilsBean.split(storeName, ">");
        
        String countryName = arrStoreName[storeIndex - 3];
        String stateName = arrStoreName[storeIndex - 2];
        String cityName = arrStoreName[storeIndex - 1];
        String strName = arrStoreName[storeIndex];
        
        geoMapGraphInfoDTO.setCountryName(countryName);
        geoMapGraphInfoDTO.setStateName(stateName);
        geoMapGraphInfoDTO.setCityName(cityName);
        geoMapGraphInfoDTO.setStoreName(strName);
        
        boolean isCountryAvlb = false;
        // The search stops at the first country whose state matches, whatever happens at the city
        // or store level. Misses are logged at the deepest level reached, and then the DTO has the
        // four names but no coordinates or description.
        countryLoop: for (int i = 0; i < geoMapLoactionJson.size(); i++) {
          Country country = geoMapLoactionJson.get(i);

          if (country.getCountryName().equals(countryName)) {
            isCountryAvlb = true;
            ArrayList<State> listOfState = country.getStateList();
            
            boolean isStateAvlb = false;
            for (int j = 0; j < listOfState.size(); j++) {
              State state = listOfState.get(j);

              if (state.getStateName().equals(stateName)) {
                isStateAvlb = true;
                ArrayList<City> listOfCity = state.getCityList();
                
                boolean isCityAvlb = false;
                for (int k = 0; k < listOfCity.size(); k++) {
                  City city = listOfCity.get(k);

                  if (city.getCityName().equals(cityName)) {
                    isCityAvlb = true;
                    ArrayList<Store> listOfStore = city.getStoreList();
                    
                    boolean isStoreAvlb = false;
                    storeLoop: for (int l = 0; l < listOfStore.size(); l++) {
                      Store store = listOfStore.get(l);

                      if (store.getStoreName().equals(strName)) {
                        isStoreAvlb = true;
                        geoMapGraphInfoDTO.setDescription(store.getDescription());
                        geoMapGraphInfoDTO.setLat(store.getLat());
                        geoMapGraphInfoDTO.setLon(store.getLon());
                        break storeLoop;
                      }
                    }
                    // With the city found but no store, the loop still checks later cities of the
                    // same name; the branch after the city loop then ends the country search.
                    if(!isStoreAvlb)
                    {
                      Log.errorLog(className, "setStoreInfo", "", "", "store does not exits");
                    }
                    else
                    {
                      break countryLoop;
                    }
                  }
                }
                if(!isCityAvlb)
                {
                  Log.errorLog(className, "setStoreInfo", "", "", "city does not exits");
                }
                else
                {
                  break countryLoop;
                }
              }
            }
            if(!isStateAvlb)
            {
              Log.errorLog(className, "setStoreInfo", "", "", "state does not exits");
            }
            else
            {
              break countryLoop;
            }
          }
        }
        if(!isCountryAvlb)
        {
          Log.errorLog(className, "setStoreInfo", "", "", "Country does not exits");
        }
      }else{
        
        Log.debugLogAlways(className, "setStoreInfo", "", "", "RBU case.");
        setStateCityInfo(geoMapGraphInfoDTO, storeName);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "setStoreInfo", "", "", "Exception", e);
    }
  }

  /**
   * @param noOfBucketBoundaries
   * @param colorRegionZeroToMax
   * @param divideRegionEqually
   * @return
   */
  private Color[] getGradientColorArray(int noOfBucketBoundaries, boolean colorRegionZeroToMax, boolean divideRegionEqually) {
    // Picks colors at even steps from one gradient and forces the next-to-last slot to the
    // gradient's final color. Example: 5 boundaries, equal division gives 7 slots with step 31/5 =
    // 6, taking indexes 0,6,12,18,24,30,30; otherwise 6 slots take 0,6,12,18,24,30. A boundary
    // count of 0 divides by zero, the catch returns null, and callers fall back to a fixed color.
    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "getGradientColorArray", "", "", "method called.");
    Color[] gradientColorArray = null;
    try {
      byte interval = 1;
      // Equal division makes one more slot than the other mode; both use the same step.
      if(divideRegionEqually) {
        gradientColorArray = new Color[noOfBucketBoundaries + 2];
        interval = (byte) (colorArrayGreenToRed.length / noOfBucketBoundaries);
      }
      else {
        gradientColorArray = new Color[noOfBucketBoundaries + 1];
        interval = (byte) (colorArrayGreenToRed.length / noOfBucketBoundaries);
      }
      int midPoint = 0;
      for (int i = 0; i < gradientColorArray.length; i++) {
        if (colorRegionZeroToMax)
          gradientColorArray[i] = colorArrayRedToGreen[midPoint];
        else
          gradientColorArray[i] = colorArrayGreenToRed[midPoint];

        // Once the next-to-last slot is filled, the index jumps to the gradient's last position,
        // so the final slot or slots always get the end color.
        if ((gradientColorArray.length >= 2) && (i == (gradientColorArray.length - 2)))
          midPoint = (byte) (colorArrayRedToGreen.length - 1);
        else
          midPoint += interval;
      }
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getGradientColorArray", "", "", "Exception - ", ex);
      return null;
    }
    return gradientColorArray;
  }

  /**
   * 
   * @param value
   * @param varThreshold : it contain the threshold Value like in Kbps thee value can be like this [0.0, Infinity, 600.0, 500.0, 400.0, 300.0, 200.0, 100.0].
   *  it is used to batch the color 
   * @param colorRegionZeroToMax
   * @param noOfBucketBoundaries
   * @param divideRegionEqually 
   * @return
   */
  public Color getColorVarThresholdVal(double value, double[] varThreshold, boolean colorRegionZeroToMax, int noOfBucketBoundaries, boolean divideRegionEqually) {
    // Returns the gradient color one slot before the first threshold that is greater than the
    // value. Example: thresholds [0, 100, 200] and value 150 stop at index 2 and give gradient
    // slot 1. A value not below any threshold, or a null gradient, falls through to the fixed end
    // color.
    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "getColorVarThresholdVal", "", "", "method called.");
    Color[] gradientColorArray = getGradientColorArray(noOfBucketBoundaries, colorRegionZeroToMax, divideRegionEqually);
    if (gradientColorArray != null) {
      for (int i = 0; i < varThreshold.length; i++) {
        if (value < varThreshold[i]) {
          return gradientColorArray[i - 1];
        }
      }
    }
    // The fallback is green for the red-to-green direction and red otherwise.
    if(colorRegionZeroToMax)
      return Color.GREEN;
    else
      return Color.RED;
  }

  /**
   * 
   * @param geoMapColorThresholds
   * @param colorRegionZeroToMax
   * @param storeValue
   * @param dynamicLayer_ColorBucketArray
   * @param divideRegionEqually 
   * @return
   */
  public String getStoreColor(int geoMapColorThresholds, boolean colorRegionZeroToMax, double storeValue, double[] dynamicLayer_ColorBucketArray, boolean divideRegionEqually) {

    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "getStoreColor", "", "", "method called. noOfDivision = " + geoMapColorThresholds + ", colorBandRedToGreen = " + colorRegionZeroToMax + " , dataValue = " + storeValue);

    Color storeColor = null;
    try {
      // getRGB packs alpha into the top byte; masking with 0xFFFFFF keeps only red, green and
      // blue, so Color(255, 0, 0) gives "#ff0000". Any exception is logged and null is returned.
      storeColor = getColorVarThresholdVal(storeValue, dynamicLayer_ColorBucketArray, colorRegionZeroToMax,  geoMapColorThresholds, divideRegionEqually);
      // Converting Color obj to String
      return String.format("#%06x", storeColor.getRGB() & 0xFFFFFF);
    } catch (Exception e) {
      Log.stackTraceLog(className, "getStoreColor", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * 
   * @param dataValue
   * @param vectorName
   */
  public void setStateCityInfo(GeoMapGraphInfoDTO dataValue, String vectorName) {

    // Does nothing when storeIndex is -1. Otherwise it reads the generator name at storeIndex,
    // maps it to a location name (falling back to the raw name), and sets state or city and state
    // on the DTO. It then searches only the country named "USA", and sets coordinates only when
    // the location resolves to exactly one store.
    Log.debugLogAlways(className, "setStateCityInfo", "", "", "method is called");
    try {
      if(storeIndex != -1) {
        String[] arrStoreName = rptUtilsBean.split(vectorName, ">");
        String stateName = null;
        String cityName = null;
        String location = arrStoreName[storeIndex];
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "setStateCityInfo", "", "", "stateName =" + stateName);

        // The generator map is fetched again for the test run here; when it is null or has no
        // entry, the raw level value is used as the location.
        HashMap<String, String> generatornameStateCityMap= GeoMapDataUtils.getGeneratorLocationNameMap(testRun + "");
        String generator = location;
        String locationName = null;
        if(generatornameStateCityMap != null) {
          locationName = generatornameStateCityMap.get(location);
        }
        if(locationName == null){
          locationName = location;
        }
        if(!isState)
        {
          // In city mode an unknown city returns at once, leaving the DTO untouched.
          String state = GeoMapDataUtils.getStateByCity(locationName);
          if(state == null) {//locationName is a city name without a known state
            Log.debugLogAlways(className, "setStateCityInfo", "", "", locationName + " is a city without state");
            return;
          }
          cityName = locationName;
          stateName = state;
        }
        else {
          stateName = locationName;
        }
        
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLog(className, "setStateCityInfo", "", "", "generatorName = " + generator + "stateName = " + stateName + ", cityName " + cityName);
        if(stateName != null) {
          dataValue.setStateName(stateName);
        }
        if(!isState) {
          if (cityName != null)
            dataValue.setCityName(cityName);
        }
        
        boolean isCountryAvlb = false;
        countryLoop: for (int i = 0; i < geoMapLoactionJson.size(); i++) {
          Country country = geoMapLoactionJson.get(i);
          // Only a country entry literally named "USA" is searched.
          String countryName = "USA";
          if (country.getCountryName().equals(countryName)) {
            isCountryAvlb = true;
            ArrayList<State> listOfState = country.getStateList();
            
            boolean isStateAvlb = false;
            for (int j = 0; j < listOfState.size(); j++) {
              State state = listOfState.get(j);

              if (state.getStateName().equals(stateName)) {
                isStateAvlb = true;

                ArrayList<City> listOfCity = state.getCityList();
                if(isState) {//location is a state

                  // In state mode coordinates are set only for a state with one city holding one
                  // store; any other shape only logs the count.
                  if(listOfCity.size() == 1) {//location is just a state and all the store of this state is just located in its one city
                    ArrayList<Store> listOfStore = listOfCity.get(0).getStoreList();

                    if(listOfStore.size() == 1) {//a single state contains a single city and a single city contains a single store

                      Store store = listOfStore.get(0);
                      dataValue.setLat(store.getLat());
                      dataValue.setLon(store.getLon());
                    }
                    else{
                      Log.debugLogAlways(className, "setStateCityInfo", "", "", "storeList is greater than 1 that is = " + listOfStore.size());
                    }
                  }
                  else{
                    Log.debugLogAlways(className, "setStateCityInfo", "", "", "cityList is greater than 1 that is = " + listOfCity.size());

                  }
                }
                else{
                  // In city mode every city of the matched state with the same name is checked,
                  // and the coordinates come from the last one that has exactly one store.
                  for (int k = 0; k < listOfCity.size(); k++) {
                    City city = listOfCity.get(k);

                    if (city.getCityName().equals(cityName)) {
                      ArrayList<Store> listOfStore = city.getStoreList();
                      if(listOfStore.size() == 1) {//one city contains one store
                        Store store = listOfStore.get(0);
                        dataValue.setLat(store.getLat());
                        dataValue.setLon(store.getLon());
                      }
                      else{
                        Log.debugLogAlways(className, "setStateCityInfo", "", "", "storeList is greater than 1 that is = " + listOfStore.size());

                      }
                    }
                  }


                }
              }
            }
            // The first "USA" entry holding the state ends the search; otherwise the miss is
            // logged and later entries with the same country name are tried.
            if(isStateAvlb)
            {
              break countryLoop;
            }
            Log.debugLogAlways(className, "setStateCityInfo", "", "", stateName + "does not exist");
          }
        }

        if(!isCountryAvlb)
        {
          Log.debugLogAlways(className, "setStateCityInfo", "", "", "USA does not exist");
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "setStateCityInfo", "", "", "Exception", ex);
    }
  }


  /**
   * 
   * @param arrDerivativeGraphFormula
   * @param arrDerivedGraphName
   * @param derivedGraphNumberList
   */
  private void createDerivedDataDTO(ArrayList<String> arrDerivativeGraphFormula, ArrayList<String> arrDerivedGraphName,
          ArrayList<Integer> derivedGraphNumberList) {

    // The three lists are filled together in getGraphList, so they have the same length; the loop
    // length is taken from the formula list.
    int[] derGraphNumArr = new int[derivedGraphNumberList.size()];
    String[] arrDerivedGraphNames = new String[arrDerivedGraphName.size()];
    String[] formula = new String[arrDerivativeGraphFormula.size()];
            
    for (int i = 0; i < formula.length; i++) {
      
      derGraphNumArr[i] = derivedGraphNumberList.get(i);
      arrDerivedGraphNames[i] = arrDerivedGraphName.get(i);
      formula[i] = arrDerivativeGraphFormula.get(i);
    }

    Log.debugLogAlways(className, "createDerivedDataDTO", "", "", "arrDerivedGraphNames = " + Arrays.toString(arrDerivedGraphNames) + ", derGraphNumArr = " + Arrays.toString(derGraphNumArr) + ", formula = " + Arrays.toString(formula));

    // A fresh DTO replaces any earlier one, so only the latest derived selection is kept.
    derivedDataDTO = new DerivedDataDTO();
    derivedDataDTO.setArrDerivedGraphFormula(formula);
    derivedDataDTO.setArrDerivedGraphName(arrDerivedGraphNames);
    derivedDataDTO.setArrDerivedGraphNumber(derGraphNumArr);
    
  }
  
  /**
   * 
   * @param mapName
   * @return
   */
  public String getGeoMapData(String mapName) {
    // Returns the map script text after its first '=', or null when the name is unknown, the file
    // is missing or reading fails. Example: "custom/world" reads world.js, "usa" and "india" match
    // ignoring case, and any other name is looked up in the state map.
    String geo_mapFile = null, mapData = null;
    try {
     
      String mapPath = Config.getWorkPath() + "/" + "webapps/webdashboard/thirdparty/highchart/highmap/mapdata/";
      if (mapName.equals("custom/world")) {// for world map
        geo_mapFile = mapPath + "world.js";
      } else if (mapName.equalsIgnoreCase("usa")) {// for usa map
        geo_mapFile = mapPath + "us-all.js";
      } else if (mapName.equalsIgnoreCase("india")) {
        geo_mapFile = mapPath + "in-all-disputed.js";
      } else {// for usa states maps i.e. usa-al, usa-ny, usa-nj.....
        
        HashMap<String, String>  stateMap = GeoMapDataUtils.getUsaStateMap();
        
        if(stateMap != null) {
          String stateFile = stateMap.get(mapName);
          if(stateFile != null) {
            geo_mapFile = mapPath + stateFile + ".js";
          } 
        }
      }
      // For an unknown name geo_mapFile is still null, so creating the File throws and the catch
      // returns null.
      File mapDataFile = new File(geo_mapFile);
      if (mapDataFile.exists())
      {
        FileInputStream fis = new FileInputStream(geo_mapFile);
        // The buffer is sized by available() and filled by one read, and the bytes are decoded
        // with the platform default charset.
        byte[] data = new byte[fis.available()];
        fis.read(data);
        mapData = new String(data).trim();
        // Dropping everything up to the first '=' removes the script assignment, so the rest
        // starts at the map data.
        mapData = mapData.substring(mapData.indexOf("=") + 1, mapData.length());
        fis.close();
      }
      else
        return null;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getGeoMapMapData", "", "", "Exception - ", ex);
      return null;
    }
    return mapData;
  }

  public DerivedDataDTO getDerivedDataDTO() {
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO) {
    this.derivedDataDTO = derivedDataDTO;
  }

  public int getGroupId() {
    return groupId;
  }

  /**
   * Only the stored id changes; storeIndex and commanPointIndex keep the values computed from the
   * constructor's group.
   */
  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }
}
