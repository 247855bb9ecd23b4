/*
 * Keeps a list of store locations read from a JSON file in the work path's hpd/rum/config
 * directory, and offers a command-line conversion from a CSV file in the same directory. The
 * constructor fills the list through loadStoreDataFromJSON and logs any failure, leaving an empty
 * list. main builds an instance first, then reads the CSV row by row and keeps only rows with
 * seven fields and numeric coordinates. It writes the result as JSON to the backup file beside the
 * JSON file and leaves the JSON file itself untouched.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class StoreInfoProcessor {

    private static final String CLASS_NAME = "StoreInfoProcessor";
    private static final String CONFIG_FILE_NAME = "GeoMapLatLonLocationMetaData.json";
    private static final String BACKUP_FILE_NAME = CONFIG_FILE_NAME + ".bkp";
    private static final String CSV_FILE_NAME = "GeoMapLatLonLocationMetaData.csv";

    /**
     * Config.getWorkPath() is read once, when the class is initialised, so a later change to the
     * work path is not picked up.
     */
    private static final String CONFIG_FILE_PATH = Config.getWorkPath() + "/hpd/rum/config/" + CONFIG_FILE_NAME;
    private static final String BACKUP_FILE_PATH = Config.getWorkPath() + "/hpd/rum/config/" + BACKUP_FILE_NAME;
    private static final String CSV_FILE_PATH = Config.getWorkPath() + "/hpd/rum/config/" + CSV_FILE_NAME;

    private List<Store> stores = new ArrayList<>();

    public List<Store> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }

    public StoreInfoProcessor() {
        try {
            stores = loadStoreDataFromJSON(CONFIG_FILE_PATH);
            // Gson returns null for an empty file, and this check keeps the list non-null. An
            // exception skips the assignment and leaves the initial empty list in place.
            if (stores == null) {
                stores = new ArrayList<>();
            }
        } catch (FileNotFoundException e) {
            Log.errorLog(CLASS_NAME, "Constructor", "", "", "File not found: " + CONFIG_FILE_PATH);
        } catch (IOException e) {
            Log.errorLog(CLASS_NAME, "Constructor", "", "", "Error reading file: " + CONFIG_FILE_PATH);
        } catch (Exception e) {
            Log.errorLog(CLASS_NAME, "Constructor", "", "", "Unexpected error in initialization of StoreInfoProcessor.");
            Log.stackTraceLog(CLASS_NAME, "Constructor", "", "", "Exception - ", e);
        }
    }

    public List<Store> loadStoreDataFromJSON(String filePath) throws FileNotFoundException, IOException {
        List<Store> stores = new ArrayList<>();
        Gson gson = new Gson();

        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            // The TypeToken carries the generic element type, so Gson builds Store objects rather
            // than maps.
            Type storeListType = new TypeToken<List<Store>>() {}.getType();
            stores = gson.fromJson(reader, storeListType);
        } catch (FileNotFoundException e) {
            Log.errorLog(CLASS_NAME, "loadStoreDataFromJSON", "", "", "File not found: " + filePath);
            throw e; 
        } catch (IOException e) {
            Log.errorLog(CLASS_NAME, "loadStoreDataFromJSON", "", "", "Error reading file: " + filePath);
            throw e;
        } catch (Exception e) {
            Log.errorLog(CLASS_NAME, "loadStoreDataFromJSON", "", "", "Unexpected error processing JSON file: " + filePath + ", error: " + e.getMessage());
            throw e;
        }

        return stores;
    }

    public static void main(String[] args) {
        // Load store data from JSON file
        new StoreInfoProcessor();

        // Load data from CSV file
        File csvFile = new File(CSV_FILE_PATH);

        if (!csvFile.exists()) {
            System.out.println("CSV file not found: " + CSV_FILE_PATH);
            return;
        }

        List<Store> storeDataList = new ArrayList<>();

        try (BufferedReader reader = new BufferedReader(new FileReader(csvFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splitting on every comma means a comma inside a field shifts the count. split
                // also drops trailing empty strings, so a row with an empty description, such as
                // a,b,c,d,1.0,2.0, yields six parts and is skipped.
                String[] data = line.split(",");
                // Columns must come in the order city, state, country, identifier, latitude,
                // longitude, description. Text fields are kept untrimmed, while Double.parseDouble
                // ignores spaces around the coordinates.
                if (data.length == 7) { 
                    String cityName = data[0];
                    String stateName = data[1];
                    String countryName = data[2];
                    String storeIdentifier = data[3];
                    // A non-numeric latitude or longitude throws NumberFormatException, so the
                    // row is skipped and the run continues.
                    double latitude;
                    double longitude;
                    try {
                        latitude = Double.parseDouble(data[4]);
                        longitude = Double.parseDouble(data[5]);
                    } catch (NumberFormatException e) {
                        System.out.println("Skipping line due to invalid coordinates: " + line);
                        continue;
                    }
                    String storeDescription = data[6];

                    Store store = new Store(cityName, stateName, countryName, storeIdentifier, latitude, longitude, storeDescription);
                    storeDataList.add(store);
                } else {
                    System.out.println("Skipping line due to unexpected format: " + line);
                }
            }
        } catch (IOException e) {
            // A read failure returns before anything is written, so an existing backup stays as it
            // was.
            Log.errorLog(CLASS_NAME, "main", "", "", "Error reading CSV file: " + e.getMessage());
            return; // Exit if there's an error reading the CSV
        }

        // Convert the list of stores to JSON format
        Gson gson = new Gson();
        // Serialising Store objects uses the same field names that loadStoreDataFromJSON expects,
        // so that method can read the backup back.
        String jsonStoreData = gson.toJson(storeDataList);

        // Write to backup JSON file
        File backupFile = new File(BACKUP_FILE_PATH);
        // Checked before opening the writer, which creates the file
        boolean backupExists = backupFile.exists();

        // FileWriter truncates an existing backup before writing, so its old contents are replaced
        // rather than appended to.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(backupFile))) {
            if (backupExists) {
                System.out.println("Backup file exists. Overwriting: " + BACKUP_FILE_PATH);
            } else {
                System.out.println("Creating new backup file: " + BACKUP_FILE_PATH);
            }
            writer.write(jsonStoreData);
            System.out.println("Data successfully written to: " + BACKUP_FILE_PATH);
        } catch (IOException e) {
            Log.errorLog(CLASS_NAME, "main", "", "", "Error writing to backup JSON file: " + e.getMessage());
        }
    }
}
