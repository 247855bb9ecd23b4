package com.dorrerio.configdb.crudFactory;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Create, read and delete of JSON documents in a collection of the configuration database.
 * A failed operation answers {"status": false, "msg": reason} (find: as the single element of the
 * array); a successful insert or delete answers {"status": true, ...}.
 */
public interface CrudRepository
{
  /**
   * Documents of the collection that match the query (all of them for a null query).
   */
  public JSONArray find(String collectionName, JSONObject query);

  /**
   * Inserts the document given as JSON text; with a filter, replaces the document that matches it
   * (inserting when none does).
   */
  public JSONObject insert(String collectionName, String jsonDocument, JSONObject filter);

  /**
   * Deletes the documents that match the query (all of them for a null query).
   */
  public JSONObject delete(String collectionName, JSONObject query);
}
