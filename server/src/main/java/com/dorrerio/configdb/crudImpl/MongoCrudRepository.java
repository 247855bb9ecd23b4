/*
 * Runs the CrudRepository operations against MongoDB, using one client that is built on first use
 * and then reused. Each operation gets its collection through getDatabase and converts json-simple
 * objects to BSON through their JSON text. It catches any exception, logs it and returns a
 * {"status": false, "msg": ...} object in place of a result.
 */
package com.dorrerio.configdb.crudImpl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.ReplaceOptions;
import com.mongodb.client.result.DeleteResult;

import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonWriterSettings;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CavLogger;
import pac1.Bean.Config;

/**
 * CrudRepository over the MongoDB configuration database. The server's settings name it:
 * netstorm.configdb.mongoUri (default mongodb://localhost:27017), netstorm.configdb.dbName
 * (default configdb) and netstorm.configdb.timeoutMs (server selection timeout, default 2000).
 */
public class MongoCrudRepository implements CrudRepository
{
  private static String className = "MongoCrudRepository";
  /**
   * Built by the first getDatabase call and reused by every instance and every call after it.
   */
  private static MongoClient mongoClient = null;

  /**
   * Synchronized so that concurrent first calls build only one client. The URI and timeout are
   * read only when the client is built, while the database name is read again on every call.
   */
  private static synchronized MongoDatabase getDatabase()
  {
    if(mongoClient == null)
    {
      String uri = Config.getValue("netstorm.configdb.mongoUri");
      if(uri == null || uri.trim().length() == 0)
        uri = "mongodb://localhost:27017";
      // The same number of milliseconds bounds both server selection and connecting. A non-numeric
      // value throws here, the caller's catch turns it into an error result, and the client stays
      // null, so the next call tries again.
      int timeout = Integer.parseInt(Config.getIntValue("netstorm.configdb.timeoutMs", "2000"));
      MongoClientOptions.Builder options = MongoClientOptions.builder().serverSelectionTimeout(timeout).connectTimeout(timeout);
      mongoClient = new MongoClient(new MongoClientURI(uri.trim(), options));
    }
    String dbName = Config.getValue("netstorm.configdb.dbName");
    if(dbName == null || dbName.trim().length() == 0)
      dbName = "configdb";
    return mongoClient.getDatabase(dbName.trim());
  }

  /**
   * A null query becomes an empty document, which matches every document. For delete, that means
   * the whole collection is removed.
   */
  private static Document toDocument(JSONObject query)
  {
    if(query == null)
      return new Document();
    return Document.parse(query.toJSONString());
  }

  private static JSONObject error(String method, Exception e)
  {
    CavLogger.log(40000, className, method, e.getMessage(), e);
    JSONObject result = new JSONObject();
    result.put("status", false);
    result.put("msg", "Error in config database: " + e.getMessage());
    return result;
  }

  @Override
  public JSONArray find(String collectionName, JSONObject query)
  {
    JSONArray result = new JSONArray();
    try
    {
      MongoCollection<Document> collection = getDatabase().getCollection(collectionName);
      JSONParser parser = new JSONParser();
      MongoCursor<Document> cursor = collection.find(toDocument(query)).iterator();
      try
      {
        while(cursor.hasNext())
        {
          Document doc = cursor.next();
          // Dropping _id leaves the returned objects with only the stored fields.
          doc.remove("_id");
          // RELAXED mode writes numbers as plain JSON numbers rather than $numberLong-style
          // wrappers, so the parser returns ordinary Long and Double values.
          result.add(parser.parse(doc.toJson(JsonWriterSettings.builder().outputMode(JsonMode.RELAXED).build())));
        }
      }
      finally
      {
        // The cursor is closed even when parsing a document throws.
        cursor.close();
      }
    }
    catch(Exception e)
    {
      // Documents already collected are discarded, so the caller sees only the single error
      // element.
      result.clear();
      result.add(error("find", e));
    }
    return result;
  }

  @Override
  public JSONObject insert(String collectionName, String jsonDocument, JSONObject filter)
  {
    try
    {
      MongoCollection<Document> collection = getDatabase().getCollection(collectionName);
      Document doc = Document.parse(jsonDocument);
      // With no filter, each call inserts a new document, so repeated calls store copies. With a
      // filter, the first matching document is replaced, or the document is inserted when none
      // matches.
      if(filter == null)
        collection.insertOne(doc);
      else
        collection.replaceOne(toDocument(filter), doc, new ReplaceOptions().upsert(true));
      JSONObject result = new JSONObject();
      result.put("status", true);
      return result;
    }
    catch(Exception e)
    {
      return error("insert", e);
    }
  }

  @Override
  public JSONObject delete(String collectionName, JSONObject query)
  {
    try
    {
      MongoCollection<Document> collection = getDatabase().getCollection(collectionName);
      DeleteResult deleted = collection.deleteMany(toDocument(query));
      JSONObject result = new JSONObject();
      result.put("status", true);
      // The count is zero when nothing matched, and status is still true.
      result.put("count", deleted.getDeletedCount());
      return result;
    }
    catch(Exception e)
    {
      return error("delete", e);
    }
  }
}
