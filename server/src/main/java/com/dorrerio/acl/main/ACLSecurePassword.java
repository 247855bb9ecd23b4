package com.dorrerio.acl.main;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Salted hash of a password, stored as "$<hash function>$<salt in hex>$<hash in hex>".
 */
public class ACLSecurePassword
{
  private static final int SALT_LENGTH = 16;
  private String password;
  private String hashFunction;

  public ACLSecurePassword(String password, String hashFunction)
  {
    this.password = password;
    this.hashFunction = hashFunction;
  }

  /**
   * The stored form of the password hashed with the salt; a null salt draws a new random one.
   */
  public String getHashedPassword(byte[] salt) throws Exception
  {
    if(salt == null)
    {
      salt = new byte[SALT_LENGTH];
      new SecureRandom().nextBytes(salt);
    }
    MessageDigest md = MessageDigest.getInstance(hashFunction);
    md.update(salt);
    byte[] hash = md.digest(password.getBytes("UTF-8"));
    return "$" + hashFunction + "$" + byteArrayToHexString(salt) + "$" + byteArrayToHexString(hash);
  }

  /** True when the password hashes to the stored form (same function and salt). */
  public static boolean matches(String password, String storedHash)
  {
    try
    {
      if(password == null || storedHash == null)
        return false;
      String[] parts = storedHash.split("\\$");
      if(parts.length != 4)
        return false;
      return MessageDigest.isEqual(storedHash.getBytes("UTF-8"), new ACLSecurePassword(password, parts[1]).getHashedPassword(hexStringToByteArray(parts[2])).getBytes("UTF-8"));
    }
    catch(Exception e)
    {
      return false;
    }
  }

  public static String byteArrayToHexString(byte[] bytes)
  {
    StringBuilder sb = new StringBuilder();
    for(byte b : bytes)
      sb.append(String.format("%02x", b));
    return sb.toString();
  }

  public static byte[] hexStringToByteArray(String hex)
  {
    byte[] bytes = new byte[hex.length() / 2];
    for(int i = 0; i < bytes.length; i++)
      bytes[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    return bytes;
  }
}
