/*
 * Shortens and restores JSON object keys; no encryption is done. compress walks an object
 * recursively through nested objects and arrays, replacing each key with a short base-52 code from
 * minified and recording code to name in minifiedKeySet and name to code in keyMap. uncompress
 * walks the same shapes and maps each code back through minifiedKeySet. Codes are assigned in
 * first-seen order and both tables live on the instance, so a key keeps its code across calls.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CavEncryptingEngine {

  /**
   * Starts null, so compress fails until a map is assigned; uncompress never reads it.
   */
  public HashMap<String, String> keyMap = null;
  /**
   * Maps each code back to its key; uncompress needs an entry for every key it meets, otherwise
   * the lookup yields null and getAsString throws.
   */
  public JsonObject minifiedKeySet = new JsonObject();

  public JsonObject uncompress(JsonObject inputData) {
    if (inputData.isJsonNull())
      return inputData;

    JsonObject uncompressed = new JsonObject();
    for (Map.Entry<String, JsonElement> object : inputData.entrySet()) {
      String key = object.getKey();
      JsonElement value = object.getValue();

      if (value.isJsonArray()) {

        if (value.getAsJsonArray().size() > 0) {
          uncompressed.add(minifiedKeySet.get(key).getAsString(), unCmprArray((JsonArray) value));
        } else {
          uncompressed.add(minifiedKeySet.get(key).getAsString(), value);
        }
      } else if (value.isJsonObject()) {
        uncompressed.add(minifiedKeySet.get(key).getAsString(), uncompress((JsonObject) value));
      } else {
        uncompressed.add(minifiedKeySet.get(key).getAsString(), value);
      }
    }

    return uncompressed;
  }

  public JsonObject compress(JsonObject inputData) {
    if (inputData.isJsonNull())
      return inputData;

    JsonObject compressed = new JsonObject();

    for (Map.Entry<String, JsonElement> object : inputData.entrySet()) {
      String key = object.getKey();
      JsonElement value = object.getValue();
      
      if (value.isJsonArray()) {
        if (value.getAsJsonArray().size() > 0) {
          compressed.add(minified(key), cmprArray((JsonArray) value));
        } else {
          compressed.add(minified(key), value);
        }
      } else if (value.isJsonObject()) {
        compressed.add(minified(key), compress((JsonObject) value));
      } else {
        compressed.add(minified(key), value);
      }
    }

    return compressed;
  }

  /**
   * Primitives are copied, objects are compressed and JSON nulls are dropped, so the output can be
   * shorter than the input; an array nested directly in an array reaches the JsonObject cast and
   * throws ClassCastException.
   */
  JsonArray cmprArray(JsonArray dataArray) {
    JsonArray newArray = new JsonArray();
    if (dataArray.isJsonNull()) return dataArray;
    dataArray.forEach(jsonElement -> {
      if (jsonElement.isJsonPrimitive()) newArray.add(jsonElement);
      else if (!(jsonElement instanceof JsonNull)) newArray.add(compress((JsonObject) jsonElement));
    });
    return newArray;
  }

  /**
   * Mirror of cmprArray for uncompress, with the same element rules.
   */
  JsonArray unCmprArray(JsonArray dataArray) {
    JsonArray newArray = new JsonArray();
    if (dataArray.isJsonNull()) return dataArray;
    dataArray.forEach(jsonElement -> {
      if (jsonElement.isJsonPrimitive()) newArray.add(jsonElement);
      else if (!(jsonElement instanceof JsonNull)) newArray.add(uncompress((JsonObject) jsonElement));
    });
    return newArray;
  }

  /**
   * A new key's code comes from the current keyMap size, so the first distinct key gets
   * convertBase(0), the second convertBase(1), and both tables grow together.
   */
  String minified(String string) {
    if (keyMap.get(string) != null)
      return keyMap.get(string) + "";
    String sMap = convertBase(keyMap.size());
    minifiedKeySet.addProperty(sMap, string);
    keyMap.put(string, sMap);
    return sMap;
  }

  /**
   * Writes num in base 52 using the first 52 characters of the string: digits, lowercase letters,
   * then A to P. For 60, 60 % 52 = 8 gives "8", then (60 - 8) / 52 = 1 gives "1" in front, so
   * "18"; 36 gives "A". For 0 the loop never runs and the result is empty.
   */
  String convertBase(int num) {
    int base = 52;
    String chars[] = Arrays.copyOfRange("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".split(""), 0,
        base);

    String charString = "";

    for (int i = num; i > 0; i = (i - (i % base)) / base) {
      charString = chars[(i % base)] + charString;
    }
    return charString;
  }
}
