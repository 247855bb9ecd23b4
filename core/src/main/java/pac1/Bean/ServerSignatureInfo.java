package pac1.Bean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The server signatures of a test run: files <name>.ssf in <work>/webapps/logs/TR<n>/server_signatures
 * (the state of a monitored server, such as its configuration, at the run). initServerSignatureInfo
 * lists their names, without the extension.
 */
public class ServerSignatureInfo
{
  private static String className = "ServerSignatureInfo";

  private int testRun = -1;
  private ArrayList<String> listServerSignature = new ArrayList<String>();

  public ServerSignatureInfo(int testRun)
  {
    this.testRun = testRun;
  }

  /** Folder of the signatures, with a trailing '/'. */
  public String getServerSignaturesPath()
  {
    return Config.getWorkPath() + "/" + getServerSignaturesPathRelative();
  }

  /** Folder of the signatures relative to the work path, with a trailing '/'. */
  public String getServerSignaturesPathRelative()
  {
    return "webapps/logs/TR" + testRun + "/server_signatures/";
  }

  public void initServerSignatureInfo()
  {
    listServerSignature = new ArrayList<String>();
    File[] files = new File(getServerSignaturesPath()).listFiles();
    if(files == null)
    {
      Log.debugLog(className, "initServerSignatureInfo", "", "", "No server signatures for test run " + testRun);
      return;
    }
    Arrays.sort(files);
    for(File file : files)
      if(file.isFile() && file.getName().endsWith(".ssf"))
        listServerSignature.add(file.getName().substring(0, file.getName().length() - ".ssf".length()));
  }

  public ArrayList<String> getListServerSignature()
  {
    return listServerSignature;
  }
}
