/*
 * Runs as a daemon thread that builds a MongoDB client from the configuration database settings
 * and watches one collection's change stream. For the schedule task stream type, each change wakes
 * the schedule processor. Any failure, such as a server without change stream support, is logged
 * and ends the thread. The client is closed in every case. Other stream types only log their
 * changes.
 */
package com.dorrerio.schedule.changestream;

import com.dorrerio.changestream.constants.ChangeStreamEnum;
import com.dorrerio.schedule.processor.handler.CavScheduleProcessorHandler;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.changestream.ChangeStreamDocument;

import org.bson.Document;

import pac1.Bean.CavLogger;
import pac1.Bean.Config;

/**
 * Watches a collection of the configuration database (MongoDB change stream, which needs a replica
 * set) and tells the schedule processor of each change. Where the database offers no change
 * stream, it logs so and ends; the processor then finds changes at its next periodic look.
 */
public class CavScheduleChangeStream extends Thread
{
  private static String className = "CavScheduleChangeStream";

  private ChangeStreamEnum streamType;
  private String collectionName;
  private CavScheduleProcessorHandler handler;

  public CavScheduleChangeStream(ChangeStreamEnum streamType, String collectionName, CavScheduleProcessorHandler handler)
  {
    super("CavScheduleChangeStream-" + collectionName);
    // Daemon, so a watch loop blocked on the cursor never keeps the JVM alive at shutdown.
    setDaemon(true);
    this.streamType = streamType;
    this.collectionName = collectionName;
    this.handler = handler;
  }

  @Override
  public void run()
  {
    MongoClient client = null;
    try
    {
      String uri = Config.getValue("netstorm.configdb.mongoUri");
      if(uri == null || uri.trim().length() == 0)
        uri = "mongodb://localhost:27017";
      String dbName = Config.getValue("netstorm.configdb.dbName");
      if(dbName == null || dbName.trim().length() == 0)
        dbName = "configdb";
      // Server selection timeout in milliseconds, 2000 by default; a value that is not a number
      // throws here and ends the thread through the catch below.
      int timeout = Integer.parseInt(Config.getIntValue("netstorm.configdb.timeoutMs", "2000"));
      client = new MongoClient(new MongoClientURI(uri.trim(), MongoClientOptions.builder().serverSelectionTimeout(timeout)));
      CavLogger.log(20000, className, "run", "Watching " + collectionName + " for " + streamType);
      MongoCursor<ChangeStreamDocument<Document>> cursor = client.getDatabase(dbName.trim()).getCollection(collectionName).watch().iterator();
      // hasNext blocks until the next change arrives, so the loop only ends when the cursor fails
      // or is closed.
      while(cursor.hasNext())
      {
        ChangeStreamDocument<Document> change = cursor.next();
        CavLogger.log(10000, className, "run", "Change in " + collectionName + ": " + change.getOperationType());
        // The handler only sets a flag and wakes its thread, so a burst of changes during one scan
        // leads to a single rescan.
        if(streamType == ChangeStreamEnum.CAVSCHEDULETASK)
          handler.onScheduleChange();
      }
    }
    catch(Exception e)
    {
      CavLogger.log(40000, className, "run", "Change stream on " + collectionName + " ended: " + e.getMessage(), e);
    }
    finally
    {
      if(client != null)
        client.close();
    }
  }
}
