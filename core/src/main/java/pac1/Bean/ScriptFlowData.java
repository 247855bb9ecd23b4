package pac1.Bean;

import java.util.LinkedHashMap;

import org.w3c.dom.Element;

/**
 * What ScriptFlowUtils read from a script's directory: its type ("JAVA" when it holds Java
 * sources, else "LEGACY"), its run logics (the top blocks of its runlogic.xml by name) and the
 * name of the default one.
 */
public class ScriptFlowData
{
  private String scriptType = "LEGACY";
  private String defaultRunlogicName = "";
  private LinkedHashMap<String, Element> runlogicMap = new LinkedHashMap<String, Element>();

  public String getScriptType()
  {
    return scriptType;
  }

  public void setScriptType(String scriptType)
  {
    this.scriptType = scriptType;
  }

  public String getDefaultRunlogicName()
  {
    return defaultRunlogicName;
  }

  public void setDefaultRunlogicName(String defaultRunlogicName)
  {
    this.defaultRunlogicName = defaultRunlogicName;
  }

  /** The top block of the run logic of that name; the default one when name is null. */
  public Element getRunlogic(String name)
  {
    return runlogicMap.get(name == null ? defaultRunlogicName : name);
  }

  public LinkedHashMap<String, Element> getRunlogicMap()
  {
    return runlogicMap;
  }
}
