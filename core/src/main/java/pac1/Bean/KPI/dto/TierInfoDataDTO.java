/*
 * Collects the pieces the tier status tab can answer with, each filled separately through its
 * setter. getResponseByRequestType then picks one piece by the request type string. The return
 * type is Object, so callers cast according to the type they asked for: a String, GeoStoreDTO,
 * EDTierNodeBTJSONData, EDRelatedGraphsData, TierBusinessTransactionDTO or ArrayList.
 */
package pac1.Bean.KPI.dto;

import java.util.ArrayList;

import pac1.Bean.KPI.interfaces.KPIDataDTO;
import pac1.Bean.execDashboard.EDRelatedGraphsData;
import pac1.Bean.execDashboard.EDTierNodeBTJSONData;
import pac1.Bean.execDashboard.GeoStoreDTO;
import pac1.Bean.execDashboard.TierBusinessTransactionDTO;

/**
 * The answer of the tier status tab: the part that the request type asked for, with the data
 * center and test run of the request.
 */
public class TierInfoDataDTO implements KPIDataDTO
{
  private static final long serialVersionUID = 1L;
  private String extTierJSONData;
  private String chartJSONData;
  private String donutChartData;
  private String alertDetail;
  /**
   * edRelatedTableData and correlateData have the same type but are returned for different request
   * types, "edRelatedTableData" and "getCorrelateData".
   */
  private EDRelatedGraphsData edRelatedTableData;
  private EDTierNodeBTJSONData btTableData;
  private EDRelatedGraphsData correlateData;
  private TierBusinessTransactionDTO tierBT;
  private String integrationData;
  private String tierMetaInfo;
  private String instanceFlowMap;
  private ArrayList<String> tierList;
  /**
   * One object answers five request types: geoMap, appInfo, goodBadStrInfo, geoMapStoreList and
   * dbStats.
   */
  private GeoStoreDTO geoStoreDTO;
  private String saveConfigColor;
  /**
   * DCName and TRNum are never returned by getResponseByRequestType; they are read only through
   * their getters.
   */
  private String DCName;
  private String TRNum;

  /**
   * The part of the answer that the request type fills (the main JSON for none or "json"); for
   * "BT" the integration data when the category is "intHealth", else the transactions.
   */
  public Object getResponseByRequestType(String requestType, String btCategory)
  {
    // A null type, an empty type and "json" all give the main JSON. Matching is case-sensitive, so
    // "JSON" matches no branch and gets null.
    if(requestType == null || requestType.length() == 0 || requestType.equals("json"))
      return extTierJSONData;
    if(requestType.equals("geoMap") || requestType.equals("appInfo") || requestType.equals("goodBadStrInfo") || requestType.equals("geoMapStoreList") || requestType.equals("dbStats"))
      return geoStoreDTO;
    if(requestType.equals("storeTopTrans") || requestType.equals("BTTableData"))
      return btTableData;
    if(requestType.equals("saveConfigColor"))
      return saveConfigColor;
    if(requestType.equals("serverInstance"))
      return tierMetaInfo;
    if(requestType.equals("instanceFlowMap"))
      return instanceFlowMap;
    // For example, ("BT", "intHealth") returns the integrationData String, while ("BT", null) or
    // ("BT", "other") returns tierBT. The category is read only in this branch.
    if(requestType.equals("BT"))
      return "intHealth".equals(btCategory) ? integrationData : tierBT;
    if(requestType.equals("chartData"))
      return chartJSONData;
    if(requestType.equals("donutChartData"))
      return donutChartData;
    if(requestType.equals("getAlertDetail"))
      return alertDetail;
    if(requestType.equals("edRelatedTableData"))
      return edRelatedTableData;
    if(requestType.equals("getTierList"))
      return tierList;
    if(requestType.equals("getCorrelateData"))
      return correlateData;
    // An unknown type returns null, which is the same result as a known type whose field was never
    // set.
    return null;
  }

  public String getExtTierJSONData()
  {
    return extTierJSONData;
  }

  public void setExtTierJSONData(String extTierJSONData)
  {
    this.extTierJSONData = extTierJSONData;
  }

  public String getChartJSONData()
  {
    return chartJSONData;
  }

  public void setChartJSONData(String chartJSONData)
  {
    this.chartJSONData = chartJSONData;
  }

  public String getDonutChartData()
  {
    return donutChartData;
  }

  public void setDonutChartData(String donutChartData)
  {
    this.donutChartData = donutChartData;
  }

  public String getAlertDetail()
  {
    return alertDetail;
  }

  public void setAlertDetail(String alertDetail)
  {
    this.alertDetail = alertDetail;
  }

  public EDRelatedGraphsData getEdRelatedTableData()
  {
    return edRelatedTableData;
  }

  public void setEdRelatedTableData(EDRelatedGraphsData edRelatedTableData)
  {
    this.edRelatedTableData = edRelatedTableData;
  }

  public EDTierNodeBTJSONData getBtTableData()
  {
    return btTableData;
  }

  public void setBtTableData(EDTierNodeBTJSONData btTableData)
  {
    this.btTableData = btTableData;
  }

  public EDRelatedGraphsData getCorrelateData()
  {
    return correlateData;
  }

  public void setCorrelateData(EDRelatedGraphsData correlateData)
  {
    this.correlateData = correlateData;
  }

  public TierBusinessTransactionDTO getTierBT()
  {
    return tierBT;
  }

  public void setTierBT(TierBusinessTransactionDTO tierBT)
  {
    this.tierBT = tierBT;
  }

  public String getIntegrationData()
  {
    return integrationData;
  }

  public void setIntegrationData(String integrationData)
  {
    this.integrationData = integrationData;
  }

  public String getTierMetaInfo()
  {
    return tierMetaInfo;
  }

  public void setTierMetaInfo(String tierMetaInfo)
  {
    this.tierMetaInfo = tierMetaInfo;
  }

  public String getInstanceFlowMap()
  {
    return instanceFlowMap;
  }

  public void setInstanceFlowMap(String instanceFlowMap)
  {
    this.instanceFlowMap = instanceFlowMap;
  }

  public ArrayList<String> getTierList()
  {
    return tierList;
  }

  public void setTierList(ArrayList<String> tierList)
  {
    this.tierList = tierList;
  }

  public GeoStoreDTO getGeoStoreDTO()
  {
    return geoStoreDTO;
  }

  public void setGeoStoreDTO(GeoStoreDTO geoStoreDTO)
  {
    this.geoStoreDTO = geoStoreDTO;
  }

  public String getSaveConfigColor()
  {
    return saveConfigColor;
  }

  public void setSaveConfigColor(String saveConfigColor)
  {
    this.saveConfigColor = saveConfigColor;
  }

  public String getDCName()
  {
    return DCName;
  }

  public void setDCName(String DCName)
  {
    this.DCName = DCName;
  }

  public String getTRNum()
  {
    return TRNum;
  }

  public void setTRNum(String TRNum)
  {
    this.TRNum = TRNum;
  }
}
