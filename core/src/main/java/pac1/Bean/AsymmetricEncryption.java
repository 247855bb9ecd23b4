package pac1.Bean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA encryption of short texts (tokens, passwords sent by the web client). Keys are Base64 text
 * of their standard encodings (private: PKCS#8, public: X.509), given as text or in a file (PEM
 * header lines are allowed); cipher texts are Base64.
 */
public class AsymmetricEncryption
{
  private static final String className = "AsymmetricEncryption";
  private static final String CIPHER = "RSA/ECB/PKCS1Padding";

  private static byte[] decodeKey(String key)
  {
    String base64 = key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    return Base64.getDecoder().decode(base64);
  }

  /** The private key from its Base64 text; null when the text is not a key. */
  public PrivateKey getPrivateKeyByStringKey(String key)
  {
    try
    {
      return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decodeKey(key)));
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getPrivateKeyByStringKey", "", "", "Invalid private key. Exception - ", e);
      return null;
    }
  }

  /** The private key in the file; null when it cannot be read. */
  public PrivateKey getPrivate(String fileName)
  {
    try
    {
      return getPrivateKeyByStringKey(new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.UTF_8));
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getPrivate", "", "", "Unable to read private key " + fileName + ". Exception - ", e);
      return null;
    }
  }

  /** The public key in the file; null when it cannot be read. */
  public PublicKey getPublic(String fileName)
  {
    try
    {
      String key = new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.UTF_8);
      return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodeKey(key)));
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getPublic", "", "", "Unable to read public key " + fileName + ". Exception - ", e);
      return null;
    }
  }

  /** Base64 cipher text of the text; null on error. */
  public String encryptText(String text, PublicKey key)
  {
    try
    {
      Cipher cipher = Cipher.getInstance(CIPHER);
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "encryptText", "", "", "Exception - ", e);
      return null;
    }
  }

  /** The text of a Base64 cipher text; null when it cannot be decrypted with the key. */
  public String decryptText(String cipherText, PrivateKey key)
  {
    try
    {
      Cipher cipher = Cipher.getInstance(CIPHER);
      cipher.init(Cipher.DECRYPT_MODE, key);
      return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.trim())), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      Log.errorLog(className, "decryptText", "", "", "Unable to decrypt text. " + e);
      return null;
    }
  }
}
