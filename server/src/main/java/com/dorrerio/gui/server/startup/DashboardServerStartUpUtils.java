/*
 * Loads and converts JSON during server start-up. A file holding a JSON array is parsed with
 * json-simple, and each element is turned back into JSON text and mapped onto a Java class with
 * Jackson. Gson serialises objects back to text. Mapping and serialising failures are logged and
 * yield null, while file and parse errors from reading the array propagate to the caller.
 */
package com.dorrerio.gui.server.startup;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CavLogger;

public class DashboardServerStartUpUtils {
	
	private static String CLASSNAME = "DashboardServerStartUpUtils";
	
	/**
	 * Only the runtime class of t is used, so t must be a non-null sample instance. An element
	 * that fails to map is added as a null entry and does not stop the loop.
	 */
	public static <T> ArrayList<T> readJsonArrayObjectAndMapToSpecifiedClass(String jsonFilePathString, T t)
			throws Exception {
		Iterator<T> iterator = (Iterator<T>) readJsonFileUsingParser(jsonFilePathString);
		ArrayList<T> typedArrayList = new ArrayList<T>();

		while (iterator.hasNext()) {
			Object json = iterator.next();
			typedArrayList.add((T) DashboardServerStartUpUtils.mapJsonToObj(json.toString(), t.getClass()));
		}

		return typedArrayList;
	}
	
	public static Iterator readJsonFileUsingParser(String jsonFilePathString) throws Exception {

		Object obj;
		try (FileReader reader = new FileReader(jsonFilePathString)) {
			obj = new JSONParser().parse(reader);
		}
		// A file whose top level is an object rather than an array fails here with
		// ClassCastException.
		JSONArray jsonArray = (JSONArray) obj;
		return jsonArray.iterator();
	}
	
	public static <T> T mapJsonToObj(String jsonObj, Class<T> respObj) {
		ObjectMapper mapper = new ObjectMapper();		
		try {
			return mapper.readValue(jsonObj, respObj);
		} catch (JsonParseException e) {
			CavLogger.log(40000, CLASSNAME, "mapJsonToObj", e.getMessage(), e);
		} catch (JsonMappingException e) {
			CavLogger.log(40000, CLASSNAME, "mapJsonToObj", e.getMessage(), e);
		} catch (IOException e) {
			CavLogger.log(40000, CLASSNAME, "mapJsonToObj", e.getMessage(), e);
		}

		return null;
	}
	
	public static String convertTOJSON(Object obj) {
		try {
			return new GsonBuilder().disableHtmlEscaping().create().toJson(obj);
		} catch (Exception e) {
			CavLogger.log(40000, CLASSNAME, "convertTOJSON", e.getMessage(), e);
		}
		return null;
	}

}
