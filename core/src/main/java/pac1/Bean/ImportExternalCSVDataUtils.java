package pac1.Bean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Backup and rollback of a test run around an import of external data (CSV or access logs). Before
 * an import the files of the test run are copied to Import_Backup/<name> of the test run, whose
 * path is kept in Import_Backup/CurrentImport.txt; a finished import saves its settings
 * (importJson.txt) there. Reverting copies the backup back; at start, imports that never finished
 * are reverted.
 */
public class ImportExternalCSVDataUtils
{
  private static final String className = "ImportExternalCSVDataUtils";
  private static final String BACKUP_DIR = "Import_Backup";
  private static final String CURRENT_IMPORT_FILE = "CurrentImport.txt";
  private static final String IMPORT_SETTINGS_FILE = "importJson.txt";

  private static String getTestRunDir(int testRun)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun;
  }

  /**
   * Makes the backup of the test run before an import (isRevert false; the backup is named
   * importName, or by the time when none is given), or puts the last backup back (isRevert true).
   * True when done.
   */
  public boolean makeImportBackUpOrRevertImport(String importName, boolean isRevert, int testRun)
  {
    File testRunDir = new File(getTestRunDir(testRun));
    File backupRoot = new File(testRunDir, BACKUP_DIR);
    File currentImportFile = new File(backupRoot, CURRENT_IMPORT_FILE);
    try
    {
      if(!isRevert)
      {
        String name = (importName == null || importName.trim().length() == 0) ? String.valueOf(System.currentTimeMillis()) : importName.trim();
        File backupDir = new File(backupRoot, name);
        copyDirectory(testRunDir, backupDir, backupRoot);
        Files.write(currentImportFile.toPath(), backupDir.getAbsolutePath().getBytes(StandardCharsets.UTF_8));
        Log.debugLogAlways(className, "makeImportBackUpOrRevertImport", "", "", "Backup of test run " + testRun + " made in " + backupDir);
        return true;
      }

      if(!currentImportFile.exists())
      {
        Log.errorLog(className, "makeImportBackUpOrRevertImport", "", "", "No import backup found for test run " + testRun);
        return false;
      }

      File backupDir = new File(new String(Files.readAllBytes(currentImportFile.toPath()), StandardCharsets.UTF_8).trim());
      File[] files = testRunDir.listFiles();
      if(files != null)
      {
        for(File file : files)
        {
          if(!file.getName().equals(BACKUP_DIR))
            deleteRecursive(file);
        }
      }
      copyDirectory(backupDir, testRunDir, null);
      Files.delete(currentImportFile.toPath());
      Log.debugLogAlways(className, "makeImportBackUpOrRevertImport", "", "", "Test run " + testRun + " reverted from " + backupDir);
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "makeImportBackUpOrRevertImport", "", "", "Exception for test run " + testRun + ", isRevert = " + isRevert + " - ", e);
      return false;
    }
  }

  /**
   * Starts a thread that reverts the test runs whose last import never finished (no saved import
   * settings in its backup).
   */
  public void initThreadToRollBack()
  {
    Thread rollbackThread = new Thread(new Runnable()
    {
      public void run()
      {
        File[] testRunDirs = new File(Config.getWorkPath() + "/webapps/logs").listFiles();
        if(testRunDirs == null)
          return;
        for(File testRunDir : testRunDirs)
        {
          File currentImportFile = new File(new File(testRunDir, BACKUP_DIR), CURRENT_IMPORT_FILE);
          if(!testRunDir.getName().matches("TR\\d+") || !currentImportFile.exists())
            continue;
          try
          {
            File backupDir = new File(new String(Files.readAllBytes(currentImportFile.toPath()), StandardCharsets.UTF_8).trim());
            if(!new File(backupDir, IMPORT_SETTINGS_FILE).exists())
              makeImportBackUpOrRevertImport(null, true, Integer.parseInt(testRunDir.getName().substring(2)));
          }
          catch(Exception e)
          {
            Log.stackTraceLog(className, "initThreadToRollBack", "", "", "Exception for " + testRunDir + " - ", e);
          }
        }
      }
    }, "ImportRollBack");
    rollbackThread.setDaemon(true);
    rollbackThread.start();
  }

  public void copyFile(File sourceFile, File destinationFile) throws IOException
  {
    if(destinationFile.getParentFile() != null)
      destinationFile.getParentFile().mkdirs();
    Files.copy(sourceFile.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
  }

  private void copyDirectory(File sourceDir, File destinationDir, File skipDir) throws IOException
  {
    destinationDir.mkdirs();
    File[] files = sourceDir.listFiles();
    if(files == null)
      return;
    for(File file : files)
    {
      if(skipDir != null && file.getAbsolutePath().equals(skipDir.getAbsolutePath()))
        continue;
      File destination = new File(destinationDir, file.getName());
      if(file.isDirectory())
        copyDirectory(file, destination, skipDir);
      else
        copyFile(file, destination);
    }
  }

  private void deleteRecursive(File file)
  {
    File[] children = file.listFiles();
    if(children != null)
    {
      for(File child : children)
        deleteRecursive(child);
    }
    file.delete();
  }
}
