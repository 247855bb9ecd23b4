package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.Country;
import com.dorrerio.gui.server.webdashboard.dto.Country.State.City.Store;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.commons.io.IOUtils;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class GeoMapExtDataUtils {
	private static String className = "GeoMapExtDataUtils";
	
	public GeoMapExtDataUtils()
	{
		
	}
	
	public void fillGeoMapLoaction()
	{
		try
		{
			String geoMapFileName = Config.getHPDRootPath()+ "/rum/config/GeoMapLatLonLocationMetaData.csv";
			
			Vector geoMapVec = rptUtilsBean.readFileInVector(geoMapFileName);
			if(geoMapVec == null)
			{
			  Log.errorLog(className, "fillGeoMapLoaction", "", "", "File not found, It may be corrupted. File name = "+geoMapFileName);
			  return;
			}
			
			for(int i = 0; i < geoMapVec.size(); i++)
			{
				String tt = (String)geoMapVec.get(i);
				
				String lineData[] = tt.split(",");
				if(lineData.length < 7)
				{
				  Log.errorLog(className, "fillGeoMapLoaction", "", "", "Skipping line with fewer than seven fields. Line = "+tt);
				  continue;
				}
				
				String city = lineData[0];//city
				String state = lineData[1];//state
				//country,stateName,cityName,storeName,lat,lon,description
				fillGeoMapJson(lineData[2], state, city, lineData[3], lineData[4], lineData[5], lineData[6]);
				
			}
		}catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}
	

	public void fillGeoMapJson(String countryName, String stateName, String cityName, String storeName, String lat, String lon, String description)
	{
		FileReader reader = null;
		try 
		{
			String geoMapFileName = Config.getHPDRootPath()+ "/rum/config/GeoMapLatLonLocationMetaData.json";
			Gson gson = new Gson();
			File file = new File(geoMapFileName);
			if(!file.exists()) //if file is not present then createfile.
			{
			  Log.errorLog(className, "fillGeoMapJson", "", "", "file does not exit");
				file.createNewFile();
			}
			//create country obj os size 0 to store input data that we read from reader.
			ArrayList<Country> geoMapLoactionJson = new ArrayList<Country>();
			
			reader = new FileReader(file);
			JsonReader jReader = new JsonReader(reader);
			
			//read data from json file and store in geoMapLoactionJson list
			 geoMapLoactionJson = gson.fromJson(jReader, new TypeToken<ArrayList<Country>>(){}.getType());
			 IOUtils.closeQuietly(reader);
			  //create geoMapLoactionJson obj if geoMapLoactionJson is null means file input data is null.
			 if(geoMapLoactionJson == null)
			 {
			   Log.debugLog(className, "fillGeoMapJson", "", "", "geoMapLoactionJson in null, need to create new object");
			   geoMapLoactionJson = new ArrayList<Country>();
			 }
			
			countryName = joinString(countryName);
			stateName = joinString(stateName);
			cityName = joinString(cityName);
			storeName = joinString(storeName);
		 
			 if(geoMapLoactionJson.size() == 0) //size == 0 when create one time
			 {
				 Country coun = new Country(); //create country object.
				 coun.setCountryName(countryName); //country name.
				 geoMapLoactionJson.add(coun); //added in list
				 
				 ArrayList<Country.State> stateList = coun.getStateList(); //get state list,
				 
				 //create state and add to list
				 Country. State state = coun.new State();
				 state.setStateName(stateName); //set state name
			
				 stateList.add(state);
				 
				 //create city and add to list
				 ArrayList<Country.State.City> cityList = state.getCityList(); //get city list,
				 
				 Country.State.City city =	state.new City();
				 city.setCityName(cityName); //add city
				 cityList.add(city);
				 
				 //create store and add to list
				 ArrayList<Store> storeList = city.getStoreList();
				 Store store = city.new Store();
				 store.setStoreName(storeName);
				 store.setLat(Double.parseDouble(lat));
				 store.setLon(Double.parseDouble(lon));
				 store.setDescription(description);
				 storeList.add(store);
				
			 }else
			 {
			 	// check countryList
				boolean isCountryPresent = false;
				for(int i = 0; i < geoMapLoactionJson.size(); i++)
				{
					Country coun = geoMapLoactionJson.get(i);
					if(coun.getCountryName().equals(countryName))
					{
						isCountryPresent = true;
						ArrayList<Country.State> stateList = coun.getStateList();
						if(stateList.size() == 0)//stateList size empty then create state
						{
							//create state and add to list
							 Country. State state = createStateObj(coun, stateName);
							 stateList.add(state);
							 
							 //create city and add to list
							 Country.State.City city = createCityObj(state, cityName);
							 ArrayList<Country.State.City> cityList = state.getCityList(); //get city list,
							 cityList.add(city);
							 
							 //create store and add to list
							 Store store = createStoreObj(city, storeName, lat, lon, description);
							 ArrayList<Store> storeList = city.getStoreList();
							 storeList.add(store);
						}else
						{
							//check stateList
							boolean isStatePresent = false;
							for(int j = 0; j < stateList.size(); j++)
							{
								Country. State state = stateList.get(j);
								if(state.getStateName().equals(stateName))
								{
									isStatePresent = true;
									 ArrayList<Country.State.City> cityList = state.getCityList();
									 if(cityList.size() == 0)//cityList size empty then create city
									 {
										 // create city and added in list
										 Country.State.City city = createCityObj(state, cityName);
										 cityList.add(city);
										 
										 //create store and add to list
										 Store store = createStoreObj(city, storeName, lat, lon, description);
										 ArrayList<Store> storeList = city.getStoreList();
										 storeList.add(store);
										 
									 }else
									 {
										 //check for cityList for cityName
										 boolean isCityPresent = false;
										 for(int k = 0; k < cityList.size(); k++)
										 {
											 Country.State.City city = cityList.get(k);
											 if(city.getCityName().equals(cityName))
											 {
												 isCityPresent = true;
												 ArrayList<Store> storeList = city.getStoreList();
												 if(storeList.size() == 0) //storeList size is empty so got to create store and added in storeList
												 {
													 Store store = createStoreObj(city, storeName, lat, lon, description);
													 storeList.add(store);
												 }else
												 {
													 //go to list and check storeName
													 boolean isStorePresent = false;
													 for(int l = 0; l < storeList.size(); l++)
													 {
														 Store store = storeList.get(l);
														 if(store.getStoreName().equals(storeName))
														 {
															 isStorePresent = true;
															 
															 store = createStoreObj(city, storeName, lat, lon, description);
															 storeList.set(l, store); 
														 }
													 }
													 //store is not present
													 if(!isStorePresent)
													 {
													   //create store and add to list
                             Store store = createStoreObj(city, storeName, lat, lon, description);
                             storeList.add(store);
													 }
												 }
											 }
										 }// end of for city iteration for cityList
										 
										 //means cityList has no cityName
										 if(!isCityPresent)
										 {
											 //create city and add to list
											 Country.State.City city = createCityObj(state, cityName);
											 cityList.add(city);
											 
											 //create store and add to list
											 Store store = createStoreObj(city, storeName, lat, lon, description);
											 ArrayList<Store> storeList = city.getStoreList();
											 storeList.add(store);
										 }
									 }
									
								}//end of check for state
							}//end of for loop for state
							
							if(!isStatePresent)// then create State
							{
								//create state and add to list
								 Country. State state = createStateObj(coun, stateName);
								 stateList.add(state);
								 
								 //create city and add to list
								 Country.State.City city = createCityObj(state, cityName);
								 ArrayList<Country.State.City> cityList = state.getCityList(); //get city list,
								 cityList.add(city);
								 
								 //create store and add to list
								 Store store = createStoreObj(city, storeName, lat, lon, description);
								 ArrayList<Store> storeList = city.getStoreList();
								 storeList.add(store);
							}
						}//end of check for stateState List.
					} 
				}//end of for loop for iteration of countryList
				
		     if(!isCountryPresent)//if country is not present
		     {
		       Country coun = new Country(); //create country object.
		       coun.setCountryName(countryName); //country name.
		       geoMapLoactionJson.add(coun); //added in list
		       
		       ArrayList<Country.State> stateList = coun.getStateList(); //get state list,
		       
		       //create state and add to list
		       Country. State state = coun.new State();
		       state.setStateName(stateName); //set state name
		       stateList.add(state);
		       
		       //create city and add to list
		       ArrayList<Country.State.City> cityList = state.getCityList(); //get city list,

		       Country.State.City city = state.new City();
		       city.setCityName(cityName); //add city
		       cityList.add(city);
		       
		       //create store and add to list
		       ArrayList<Store> storeList = city.getStoreList();
		       Store store = city.new Store();
		       store.setStoreName(storeName);
		       store.setLat(Double.parseDouble(lat));
		       store.setLon(Double.parseDouble(lon));
		       store.setDescription(description);
		       storeList.add(store);
		     } //end of !isCountryPresent
			 }//end of else
			
			//write all data to geoMapFileName file.
			writeGeoMapLoacation(geoMapLoactionJson);
		} catch (Exception e) 
		{
			e.printStackTrace();
			IOUtils.closeQuietly(reader);
			reader = null;
		}
	}

	private Store createStoreObj( Country.State.City city,
			String storeName, String lat, String lon, String description) 
	{
		Store store = city.new Store();
		store.setStoreName(storeName);
		store.setLat(Double.parseDouble(lat));
		store.setLon(Double.parseDouble(lon));
		store.setDescription(description);
		
		return store;
	}

	private Country.State.City createCityObj( Country.State state, String cityName) 
	{
		//create city and add to list
	 Country.State.City city = state.new City();
	 city.setCityName(cityName);
	 
	 return city;
	}

	private Country. State createStateObj( Country coun, String stateName) 
	{
		//create state and add to list
		 Country. State state = coun.new State();
		 state.setStateName(stateName);
		 
		 return state;
	}

	//recieve remodify list of geoMapLocation
	private synchronized void writeGeoMapLoacation(ArrayList<Country> geoMapLocationJson ) 
	{
	  //write to json file
		FileWriter fw = null;
		
		String jsonString = new GsonBuilder().setPrettyPrinting().create().toJson(geoMapLocationJson);
		String fileName = Config.getHPDRootPath()+ "/rum/config/GeoMapLatLonLocationMetaData.json"; 
		//write json string to file
		try
		{
			fw = new FileWriter(fileName);
			fw.write(jsonString);
			fw.close();
		}catch(IOException ioe)
		{
      Log.stackTraceLog(className, "writeGeoMapLoacation", "", "", "IOException in wrinting json file", ioe);
		}catch(Exception ee)
		{
      Log.stackTraceLog(className, "writeGeoMapLoacation", "", "", "Exception in wrinting json file", ee);
		}
	}
	
	private String joinString(String cityName)
	{
	  String seperator = DashboardConfigProperties.getKeyWordValue("NameSeperator", " ");
	  
		String fileNameArr[] = cityName.split(" ");
		
		if(fileNameArr.length > 1)
		{
			String fileName = "";
			for(int i = 0; i < fileNameArr.length; i++)
			{
				if(i == 0)
					fileName = fileNameArr[i];
				else
					fileName = fileName +seperator+fileNameArr[i];
			}
			
			cityName = fileName;
		}
		
		return cityName;
	}
	private void userInfo()
	{
		System.out.println("Please enter argument in following format");
		System.out.println("1 to convert .csv to .json form");
		System.out.println("2 to update gson with countryName, stateName, cityName, storeName, lat, lon, description");
		System.out.println("for example to update json file argument will be");
		System.out.println("2 USA, Texas, Lake Worth, Lake Worth_32, 32,32.815037, -97.417229, Store: 32 Store Name: Lake Worth Zipcode: 76135");
	}
	
	public static void main(String[] args) 
	{
		GeoMapExtDataUtils g = new GeoMapExtDataUtils();
		try{
			
		
		  String arg = args[0];
		  
		  if(arg.equals("1"))
		  {
		    g.fillGeoMapLoaction();
		  }else if(arg.equals("2"))
		  {
		    g.fillGeoMapJson(args[1], args[2], args[3], args[4], args[5], args[6], args[7]);
		  }else
		  {
		    g.userInfo();
		  }
		}catch(Exception ee)
		{ 
		  ee.printStackTrace();
		  g.userInfo();
		}
	}
	


}
