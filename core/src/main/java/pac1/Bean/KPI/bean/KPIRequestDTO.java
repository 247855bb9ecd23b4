package pac1.Bean.KPI.bean;

import java.io.Serializable;

import javax.ws.rs.core.MultivaluedHashMap;

/**
 * A request of the KPI services: the query parameters of the call (each name with its values).
 */
public class KPIRequestDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>();

  public MultivaluedHashMap getParamHashMap()
  {
    return paramHashMap;
  }

  public void setParamHashMap(MultivaluedHashMap paramHashMap)
  {
    this.paramHashMap = paramHashMap;
  }

  /** First value of the parameter, null when it is not given. */
  public String getParameter(String name)
  {
    if(paramHashMap == null)
      return null;
    Object value = paramHashMap.getFirst(name);
    return value == null ? null : value.toString();
  }

  @Override
  public String toString()
  {
    return "KPIRequestDTO [paramHashMap = " + paramHashMap + "]";
  }
}
