package pac1.Bean.acl.main;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import org.bson.Document;

import com.dorrerio.acl.main.ACLSecurePassword;
import com.dorrerio.acl.main.AccessPrivileges;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoClientURI;
import com.mongodb.client.model.Filters;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Bearer tokens of the REST API and the keys that decrypt what clients send.
 *
 * A token is the text "user_password hash_expiry time" encrypted with the public key of
 * <work>/webapps/sys/config/.EncryptionKeyPair; it is valid while the user exists, the password
 * hash matches the user's and the expiry time (ms) is not past.
 *
 * The meta keys are documents {type, key} of the collection metaKeys of the MongoDB database
 * "dorrerio" at the setting mongoDBUrl (default mongodb://localhost:27017).
 */
public class RestAPITokenValidation
{
  private static final String className = "RestAPITokenValidation";

  /** The meta key of the type, null when there is none or MongoDB cannot be reached. */
  public static String getPublicMetaKeyFromMongoDB(int type)
  {
    String url = Config.getIntValue("mongoDBUrl", "mongodb://localhost:27017");
    MongoClient client = null;
    try
    {
      client = new MongoClient(new MongoClientURI(url, MongoClientOptions.builder().serverSelectionTimeout(3000).connectTimeout(3000)));
      Document doc = client.getDatabase("dorrerio").getCollection("metaKeys").find(Filters.eq("type", type)).maxTime(3, TimeUnit.SECONDS).first();
      return doc == null ? null : doc.getString("key");
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getPublicMetaKeyFromMongoDB", "", "", "No meta key of type " + type + " from " + url + ": " + e);
      return null;
    }
    finally
    {
      if(client != null)
        client.close();
    }
  }

  /** The user of a valid token, else null. */
  public static String getCavTokenUser(String token, boolean urlDecode)
  {
    String[] parts = decrypt(token, urlDecode);
    if(parts == null || check(parts) != null)
      return null;
    return parts[0];
  }

  /** Null when the token is valid, else the reason why not. */
  public static String validateInputs(String token, boolean urlDecode)
  {
    if(token == null || token.trim().equals(""))
      return "Please provide the token.";
    String[] parts = decrypt(token, urlDecode);
    if(parts == null)
      return "Invalid token.";
    return check(parts);
  }

  private static String[] decrypt(String token, boolean urlDecode)
  {
    try
    {
      if(token == null)
        return null;
      if(urlDecode)
        token = URLDecoder.decode(token, "UTF-8");
      String keyFile = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair/.privateKey";
      if(!new File(keyFile).exists())
      {
        Log.errorLog(className, "decrypt", "", "", "No private key " + keyFile);
        return null;
      }
      AsymmetricEncryption rsa = new AsymmetricEncryption();
      String text = rsa.decryptText(token, rsa.getPrivate(keyFile));
      if(text == null)
        return null;
      String[] parts = text.split("_");
      return parts.length == 3 ? parts : null;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "decrypt", "", "", "Invalid token: " + e);
      return null;
    }
  }

  private static String check(String[] parts)
  {
    try
    {
      AccessPrivileges privileges = new AccessPrivileges(parts[0]);
      if(!privileges.isUserExists())
        return "User does not exist.";
      if(!privileges.isLdapUser())
      {
        String stored = privileges.getPassword();
        String[] hash = stored == null ? new String[0] : stored.split("\\$");
        if(hash.length != 4 || !new ACLSecurePassword(stored, hash[1]).getHashedPassword(ACLSecurePassword.hexStringToByteArray(hash[2])).equals(parts[1]))
          return "Invalid token.";
      }
      if(System.currentTimeMillis() >= Long.parseLong(parts[2]))
        return "Token expired.";
      return null;
    }
    catch(Exception e)
    {
      return "Invalid token.";
    }
  }
}
