package pac1.Bean;

/**
 * Helpers for running git for a work profile.
 */
public class GitExec
{
  /** A password or pass phrase as stored (encrypted by EncryptDecryptText) back to its text. */
  public static String decryptEncryptPass(String encryptedPass)
  {
    return new EncryptDecryptText().decryptText(encryptedPass);
  }
}
