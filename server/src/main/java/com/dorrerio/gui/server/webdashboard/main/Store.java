/*
 * Holds one store location: its city, state, country, identifier, latitude, longitude and
 * description. Gson in StoreInfoProcessor reads and writes it by these field names, which act as
 * the JSON keys.
 */
package com.dorrerio.gui.server.webdashboard.main;

public class Store {
    String cityName;
    String stateName;
    String countryName;
    String storeIdentifier;
    double latitude;
    double longitude;
    String storeDescription;

    public Store(String cityName, String stateName, String countryName, String storeIdentifier, double latitude, double longitude, String storeDescription) {
        this.cityName = cityName;
        this.stateName = stateName;
        this.countryName = countryName;
        this.storeIdentifier = storeIdentifier;
        this.latitude = latitude;
        this.longitude = longitude;
        this.storeDescription = storeDescription;
    }

    @Override
    public String toString() {
        // %f prints each coordinate with six decimals in the default locale's number format, so
        // 12.5 shows as 12.500000.
        return String.format("City: %s, State: %s, Country: %s, Identifier: %s, Coordinates: (%f, %f), Description: %s",
                cityName, stateName, countryName, storeIdentifier, latitude, longitude, storeDescription);
    }
}
