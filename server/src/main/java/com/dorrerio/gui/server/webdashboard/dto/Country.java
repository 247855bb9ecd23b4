/*
 * Models a four-level tree as nested beans: each Country has states, each State has cities, and
 * each City has stores. Only a Store holds coordinates and a description. Every list starts empty
 * and every text field starts as an empty string, so walking a tree never meets a null unless a
 * setter stores one.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * Location tree of the extended geo map, as kept in GeoMapLatLonLocationMetaData.json: countries,
 * their states, the cities of each state and the stores of each city with their coordinates. Gson
 * maps the JSON keys onto these field names.
 */
public class Country
{
  private String countryName = "";
  private ArrayList<State> stateList = new ArrayList<State>();

  public String getCountryName() {
    return countryName;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }

  public ArrayList<State> getStateList() {
    return stateList;
  }

  public void setStateList(ArrayList<State> stateList) {
    this.stateList = stateList;
  }

  /**
   * A non-static inner class, so each State is tied to an enclosing Country instance; in Java code
   * one is created with country.new State().
   */
  public class State
  {
    private String stateName = "";
    private ArrayList<City> cityList = new ArrayList<City>();

    public String getStateName() {
      return stateName;
    }

    public void setStateName(String stateName) {
      this.stateName = stateName;
    }

    public ArrayList<City> getCityList() {
      return cityList;
    }

    public void setCityList(ArrayList<City> cityList) {
      this.cityList = cityList;
    }

    /**
     * Also non-static, so a City needs an enclosing State and is made as state.new City().
     */
    public class City
    {
      private String cityName = "";
      private ArrayList<Store> storeList = new ArrayList<Store>();

      public String getCityName() {
        return cityName;
      }

      public void setCityName(String cityName) {
        this.cityName = cityName;
      }

      public ArrayList<Store> getStoreList() {
        return storeList;
      }

      public void setStoreList(ArrayList<Store> storeList) {
        this.storeList = storeList;
      }

      /**
       * The innermost level, created as city.new Store() from an existing City.
       */
      public class Store
      {
        private String storeName = "";
        /**
         * Coordinates default to 0, so a store whose coordinates were never set reports 0, 0.
         */
        private double lat = 0;
        private double lon = 0;
        private String description = "";

        public String getStoreName() {
          return storeName;
        }

        public void setStoreName(String storeName) {
          this.storeName = storeName;
        }

        public double getLat() {
          return lat;
        }

        public void setLat(double lat) {
          this.lat = lat;
        }

        public double getLon() {
          return lon;
        }

        public void setLon(double lon) {
          this.lon = lon;
        }

        public String getDescription() {
          return description;
        }

        public void setDescription(String description) {
          this.description = description;
        }
      }
    }
  }
}
