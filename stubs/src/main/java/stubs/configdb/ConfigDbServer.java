/*
 * STAND-IN for the configuration database, the MongoDB server that the larger program runs beside
 * the dashboard server (com.dorrerio.configdb.crudImpl.MongoCrudRepository, ClusterInfoDbImpl,
 * CavScheduleProcessorHandler and CavScheduleChangeStream talk to it). No MongoDB server can be had
 * here, so this listener serves the MongoDB wire protocol with mongo-java-server (in memory) at the
 * address the setting netstorm.configdb.mongoUri names (default mongodb://localhost:27017), from the
 * web app's start to its end. Collections that only the larger program writes are loaded at the
 * start from <work path>/webapps/sys/configdb/<collection>.json (a JSON array of documents) into the
 * database netstorm.configdb.dbName (default configdb). mongo-java-server has no change streams: a
 * watch is refused, as a MongoDB server that is not a replica set refuses it.
 */
package stubs.configdb;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.bson.BsonArray;
import org.bson.BsonDocument;
import org.bson.BsonValue;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.ServerAddress;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import pac1.Bean.CavLogger;
import pac1.Bean.Config;

public class ConfigDbServer implements ServletContextListener
{
  private static String className = "ConfigDbServer";

  private MongoServer server = null;

  @Override
  public void contextInitialized(ServletContextEvent servletContextEvent)
  {
    try
    {
      String uri = Config.getValue("netstorm.configdb.mongoUri");
      if(uri == null || uri.trim().length() == 0)
        uri = "mongodb://localhost:27017";
      ServerAddress address = new ServerAddress(new MongoClientURI(uri.trim()).getHosts().get(0));
      server = new MongoServer(new MemoryBackend());
      server.bind(address.getHost(), address.getPort());
      CavLogger.log(CavLogger.INFO, className, "contextInitialized", "Configuration database served at " + address);
      loadDataFiles(uri.trim());
    }
    catch(Exception e)
    {
      CavLogger.log(CavLogger.ERROR, className, "contextInitialized", "Configuration database not started: " + e.getMessage(), e);
    }
  }

  private void loadDataFiles(String uri) throws Exception
  {
    File[] files = new File(Config.getWorkPath() + "/webapps/sys/configdb").listFiles((dir, name) -> name.endsWith(".json"));
    if(files == null)
      return;
    String dbName = Config.getValue("netstorm.configdb.dbName");
    if(dbName == null || dbName.trim().length() == 0)
      dbName = "configdb";
    MongoClient client = new MongoClient(new MongoClientURI(uri));
    try
    {
      for(File file : files)
      {
        List<BsonDocument> documents = new ArrayList<BsonDocument>();
        for(BsonValue value : BsonArray.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)))
          documents.add(value.asDocument());
        String collection = file.getName().substring(0, file.getName().length() - ".json".length());
        if(documents.size() > 0)
          client.getDatabase(dbName.trim()).getCollection(collection, BsonDocument.class).insertMany(documents);
        CavLogger.log(CavLogger.INFO, className, "loadDataFiles", documents.size() + " documents loaded into " + collection + " from " + file);
      }
    }
    finally
    {
      client.close();
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent servletContextEvent)
  {
    if(server != null)
      server.shutdownNow();
    server = null;
  }
}
