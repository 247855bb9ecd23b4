package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The flow of a script: a script is a directory (a test run's copy
 * "TR&lt;test run&gt;/scripts/..." under &lt;work&gt;/webapps/logs when isTestRunScript, else a path).
 * Its run logic file runlogic.xml holds one top block per run logic under the root element, whose
 * attribute "default" names the default one:
 * <pre>
 * &lt;RunLogic default="Main"&gt;
 *   &lt;Sequence name="Main"&gt;
 *     &lt;Flow name="Home" thinkTime="2"/&gt;
 *     &lt;Percentage name="Browse"&gt;&lt;Flow name="Search" pct="70"/&gt;&lt;Flow name="Cart" pct="30"/&gt;&lt;/Percentage&gt;
 *     &lt;Loop name="Pay" count="2"&gt;&lt;Flow name="Checkout"/&gt;&lt;/Loop&gt;
 *   &lt;/Sequence&gt;
 * &lt;/RunLogic&gt;
 * </pre>
 * Blocks: Sequence (each child once, in order), Percentage (one child, by its pct), Random (one
 * child, all alike), Loop (the children count times); Flow is a page flow with its think time in
 * seconds. A Java script holds .java sources, which name the script in their package line.
 */
public class ScriptFlowUtils
{
  private static String className = "ScriptFlowUtils";
  public static final String RUNLOGIC_FILE_NAME = "runlogic.xml";

  private File scriptDir;
  private StringBuffer errMsg;
  private boolean isInitialized = false;
  public ScriptFlowData scriptFlowData = new ScriptFlowData();

  public ScriptFlowUtils(String scriptPath, boolean isTestRunScript, StringBuffer errMsg)
  {
    this.scriptDir = new File(isTestRunScript ? Config.getWorkPath() + "/webapps/logs/" + scriptPath : scriptPath);
    this.errMsg = errMsg;
  }

  private void error(String msg)
  {
    Log.errorLog(className, "initData", "", "", msg);
    if(errMsg != null)
      errMsg.append(msg);
  }

  /** Reads the script's type and run logics. */
  public void initData()
  {
    isInitialized = true;
    scriptFlowData = new ScriptFlowData();
    File[] files = scriptDir.listFiles();
    if(files == null)
    {
      error("Script " + scriptDir + " not found.");
      return;
    }
    for(File file : files)
      if(file.getName().endsWith(".java"))
        scriptFlowData.setScriptType("JAVA");

    File runlogicFile = new File(scriptDir, RUNLOGIC_FILE_NAME);
    if(!runlogicFile.exists())
      return;
    try
    {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(runlogicFile).getDocumentElement();
      for(Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
        if(node instanceof Element)
          scriptFlowData.getRunlogicMap().put(((Element)node).getAttribute("name"), (Element)node);
      String def = root.getAttribute("default");
      if(def.equals("") && !scriptFlowData.getRunlogicMap().isEmpty())
        def = scriptFlowData.getRunlogicMap().keySet().iterator().next();
      scriptFlowData.setDefaultRunlogicName(def);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "initData", "", "", "Exception - ", e);
      error("Run logic of script " + scriptDir + " can't be read: " + e.getMessage());
    }
  }

  /** Type of the script ("JAVA" or "LEGACY"), read first if not yet. */
  public String getScriptType()
  {
    if(!isInitialized)
      initData();
    return scriptFlowData.getScriptType();
  }

  public ScriptFlowData getScriptFlowData()
  {
    return scriptFlowData;
  }

  /** Names the script scriptName in the package line of each Java source of the directory. */
  public void changeScriptNameInFile(String scriptPath, String scriptName)
  {
    File[] files = new File(scriptPath).listFiles();
    for(int i = 0; files != null && i < files.length; i++)
    {
      if(!files[i].getName().endsWith(".java"))
        continue;
      try
      {
        String text = new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8);
        Files.write(files[i].toPath(), text.replaceFirst("(?m)^\\s*package\\s+[\\w.]+\\s*;", "package " + scriptName + ";").getBytes(StandardCharsets.UTF_8));
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "changeScriptNameInFile", "", "", "Exception in " + files[i] + " - ", e);
      }
    }
  }
}
