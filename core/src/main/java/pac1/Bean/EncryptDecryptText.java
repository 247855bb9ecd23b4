package pac1.Bean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric (AES) encryption of passwords kept in the program's files. The key is the Base64 text
 * (16, 24 or 32 bytes) in <work path>/webapps/sys/.secretKey, written at installation; cipher
 * texts are Base64. Without a key file, or for a value that is not a cipher text of that key, the
 * value is taken as stored in plain text.
 */
public class EncryptDecryptText
{
  private static final String className = "EncryptDecryptText";

  private static SecretKeySpec getKey() throws Exception
  {
    java.nio.file.Path keyFile = Paths.get(Config.pathToSys() + ".secretKey");
    if (!Files.exists(keyFile))
      return null;
    byte[] key = Base64.getDecoder().decode(new String(Files.readAllBytes(keyFile), StandardCharsets.UTF_8).trim());
    return new SecretKeySpec(key, "AES");
  }

  /** The Base64 cipher text of the password; the password itself when there is no key file. */
  public String encryptPassword(String text)
  {
    try
    {
      SecretKeySpec key = getKey();
      if (key == null || text == null)
        return text;
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "encryptPassword", "", "", "Exception - ", e);
      return text;
    }
  }

  public String decryptText(String text)
  {
    if (text == null || text.equals(""))
      return text;
    try
    {
      SecretKeySpec key = getKey();
      if (key == null)
        return text;
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, key);
      return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      Log.debugLog(className, "decryptText", "", "", "Value is not encrypted with the key; taken as plain text.");
      return text;
    }
  }
}
