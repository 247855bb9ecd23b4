/*
 * Helpers for test-run metadata and panel graph field lists. Metadata is cached in the dashboard
 * data DAO as a map from test run to a MetaDataOutput array, loaded with
 * VelocityResource.getAllMetaData when needed; each refill replaces the whole cache with a
 * one-entry map for that run. fillDataInArray narrows the split-parameter rows of element 2 to
 * those named in the customDataOptions setting. The remaining methods build graph names from
 * name:value fields and copy field lists between PanelGraphFieldInfo, GraphFieldInfo and
 * PanelGraphFieldInfoDTO.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphFieldInfoDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphFieldInfo;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import pac1.Bean.Config;
import pac1.Bean.GraphFieldInfo;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.MetaDataOutput;
import pac1.Bean.dashboard.data.VelocityResource;

public class BTInfoUtils {

  private static String className = "BTInfoUtils";

  public static byte AGGREGATE_DATA_ONLY_REQUEST = 0;
  public static byte AGGREGATE_AND_GRAPH_SAMPLES_REQUEST = 1;
  public static byte PERCENTILE_TIMES_SAMPLES_REQUEST = 2;

  /**
   * Returns the cached array when the run's entry is non-null. When the run is a key with a null
   * value, it loads and stores the metadata. When the run isn't a key at all, it returns null
   * without loading.
   */
  public static MetaDataOutput[] getBTMetaData(CommonParamInput commonParamInputObj) {
    try {
      Log.debugLogAlways(className, "getBTMetaData", "", "", "Method Called. testRun = " + commonParamInputObj);
      LinkedHashMap<Integer, MetaDataOutput[]> hmDbMetaDataInfoDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getHmDbMetaDataInfoDAO();
      MetaDataOutput[] metaDataOutput = null;
      if (hmDbMetaDataInfoDAO.containsKey(commonParamInputObj.getTestRun())) {
        for (Map.Entry<Integer, MetaDataOutput[]> entry : hmDbMetaDataInfoDAO.entrySet()) {
          if (entry.getKey().equals(commonParamInputObj.getTestRun())) {
            if (hmDbMetaDataInfoDAO.get(entry.getKey()) != null) {
              metaDataOutput = hmDbMetaDataInfoDAO.get(entry.getKey());
              return metaDataOutput;
            }
            /** Fill metaData if metadata not exist */
            metaDataOutput = VelocityResource.getAllMetaData(commonParamInputObj.getTestRun() + "", commonParamInputObj);
            // The new map holds only this run, so other runs drop out of the cache; the loop keeps
            // iterating the old map, which this reassignment doesn't touch.
            hmDbMetaDataInfoDAO = new LinkedHashMap<Integer, MetaDataOutput[]>();
            hmDbMetaDataInfoDAO.put(commonParamInputObj.getTestRun(), metaDataOutput);
            DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setHmDbMetaDataInfoDAO(hmDbMetaDataInfoDAO);
          }
        }
        return metaDataOutput;
      }
      return metaDataOutput;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getBTMetaData", "", "", "Exception = ", e);
      return null;
    }
  }

  /**
   * A true isFillMetaData always reloads; otherwise a non-null cached entry is used and a missing
   * key triggers a load. A key present with a null value, such as run 7 in {7: null}, matches
   * neither and ends at the final return null.
   */
  public static ArrayList<String[]> getBTSplitMetadata(CommonParamInput commonParamInputObj, boolean isFillMetaData) {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getBTSplitMetadata", "", "", "Method Called. testRun = " + commonParamInputObj + ", updateFlag = " + isFillMetaData);

      LinkedHashMap<Integer, MetaDataOutput[]> hmDbMetaDataInfoDAO = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getHmDbMetaDataInfoDAO();

      if (isFillMetaData)
        return fillDataInArray(fillMetaData(commonParamInputObj));

      if (hmDbMetaDataInfoDAO.containsKey(commonParamInputObj.getTestRun())) {
        for (Map.Entry<Integer, MetaDataOutput[]> entry : hmDbMetaDataInfoDAO.entrySet()) {
          if (entry.getKey().equals(commonParamInputObj.getTestRun())) {
            if (hmDbMetaDataInfoDAO.get(entry.getKey()) != null) {
              return fillDataInArray(hmDbMetaDataInfoDAO.get(entry.getKey()));
            }
          }
        }
      } else
        return fillDataInArray(fillMetaData(commonParamInputObj));
    } catch (Exception e) {
      Log.stackTraceLog(className, "getBTSplitMetadata", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Keeps row 0 of the split-parameter metadata unconditionally, then each later row whose first
   * column matches a configured option, ignoring case. For example, rows [header, ["orderId",…],
   * ["region",…]] with the default options give [header, orderId row]. A null array or one with
   * fewer than three elements throws, which is caught and returns null.
   */
  private static ArrayList<String[]> fillDataInArray(MetaDataOutput[] metaDataOutput) {

    ArrayList<String[]> revampedSplitParam = new ArrayList<String[]>();
    try {
      Log.debugLogAlways(className, "fillDataInArray", "", "", "Method Called.");
      /** Split param metadata not available */
      if (metaDataOutput[2].getAllSplitParamMetadata() == null)
        return null;

      ArrayList<String[]> splitParamMetadata = metaDataOutput[2].getAllSplitParamMetadata();
      revampedSplitParam.add(metaDataOutput[2].getAllSplitParamMetadata().get(0));

      // A missing or empty setting falls back to the built-in option list.
      String custDataOptStr = Config.getValue("customDataOptions");
      if (custDataOptStr == null || custDataOptStr == "" || custDataOptStr.equals(""))
        custDataOptStr = "storeId,terminalId,orderid";

      // The split doesn't trim, so "storeId, terminalId" yields " terminalId", which matches no
      // row.
      String[] custDataOptArr = custDataOptStr.split(",");
      for (int metaDataColumncount = 1; metaDataColumncount < splitParamMetadata.size(); metaDataColumncount++) {
        // Every row is compared with every option, so a list naming one field twice, such as
        // "storeId,STOREID", adds that row twice.
        for (int optCount = 0; optCount < custDataOptArr.length; optCount++) {
          if (splitParamMetadata.get(metaDataColumncount)[0].equalsIgnoreCase(custDataOptArr[optCount])) {
            revampedSplitParam.add(metaDataOutput[2].getAllSplitParamMetadata().get(metaDataColumncount));
          }
        }
      }
      return revampedSplitParam;
    } catch (Exception e) {
      Log.stackTraceLog(className, "fillDataInArray", "", "", "Exception - ", e);
    }
    return null;
  }

  /**
   * Always fetches afresh and installs a one-entry cache for this run. If the fetch throws, the
   * cache stays as it was and null is returned.
   */
  private static MetaDataOutput[] fillMetaData(CommonParamInput commonParamInputObj) {
    MetaDataOutput[] metaDataOutput = null;
    LinkedHashMap<Integer, MetaDataOutput[]> hmDbMetaDataInfoDAO = new LinkedHashMap<Integer, MetaDataOutput[]>();
    try {
      Log.debugLogAlways(className, "fillMetaData", "", "", "Method Called. testRun = " + commonParamInputObj);

      metaDataOutput = VelocityResource.getAllMetaData(commonParamInputObj.getTestRun() + "", commonParamInputObj);
      hmDbMetaDataInfoDAO.put(commonParamInputObj.getTestRun(), metaDataOutput);
      DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().setHmDbMetaDataInfoDAO(hmDbMetaDataInfoDAO);
      return metaDataOutput;
    } catch (Exception e) {
      Log.stackTraceLog(className, "fillMetaData", "", "", "Exception - ", e);
      return metaDataOutput;
    }
  }

  /**
   * Appends field info to graph name.
   */
  public static String appendFieldInfoInGraphName(String nameStr, ArrayList<PanelGraphFieldInfo> arrayList) {
    try {
      if (arrayList != null) {
        for (int i = 0; i < arrayList.size(); i++) {
          // Each field appends ">name:value", so "Tx" with (a,1),(b,2) becomes "Tx>a:1>b:2"; a
          // null list leaves the name unchanged.
          nameStr = nameStr + ">" + arrayList.get(i).getName() + ":" + arrayList.get(i).getValue();
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphNameByDataSourceType", "", "", "Exception = ", e);
    }
    return nameStr;
  }

  /**
   * Returns graph name by data source type.
   */
  public static String getGraphNameByDataSourceType(String nameStr, PanelGraphJsonInfo favGraphJsonObj) {
    try {
      // Only data source type 1 gets the field suffix; other types keep the name as given, and a
      // null graph object is caught and also returns it unchanged.
      if (favGraphJsonObj.getDataSourceType() != 1)
        return nameStr;

      nameStr = BTInfoUtils.appendFieldInfoInGraphName(nameStr, favGraphJsonObj.getArrPanelGraphFieldInfo());
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphNameByDataSourceType", "", "", "Exception = ", e);
    }
    return nameStr;
  }

  /**
   * Convert ArrayList<PanelGraphFieldInfo> to ArrayList<PanelGraphFieldInfoDTO>.
   */
  public static ArrayList<PanelGraphFieldInfoDTO> getGraphFieldInfoInDTO(ArrayList<PanelGraphFieldInfo> arrayList) {
    try {
      // Null input gives null and an empty list gives an empty list; an exception part-way drops
      // the partial copy and returns null.
      if (arrayList == null)
        return null;

      ArrayList<PanelGraphFieldInfoDTO> listFieldInfoDTO = new ArrayList<PanelGraphFieldInfoDTO>();
      for (int i = 0; i < arrayList.size(); i++) {
        PanelGraphFieldInfoDTO obj = new PanelGraphFieldInfoDTO(arrayList.get(i).getName(), arrayList.get(i).getValue());
        listFieldInfoDTO.add(obj);
      }
      return listFieldInfoDTO;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphFieldInfoInDTO", "", "", "Exception = ", e);
      return null;
    }
  }

  /**
   * Convert ArrayList<PanelGraphFieldInfo> to ArrayList<GraphFieldInfo>.
   */
  public static ArrayList<GraphFieldInfo> getGraphFieldInDTO(ArrayList<PanelGraphFieldInfo> arrayList) {
    try {
      // Same null and failure rules as getGraphFieldInfoInDTO, but builds GraphFieldInfo objects.
      if (arrayList == null)
        return null;

      ArrayList<GraphFieldInfo> listFieldInfo = new ArrayList<GraphFieldInfo>();
      for (int i = 0; i < arrayList.size(); i++) {
        GraphFieldInfo obj = new GraphFieldInfo(arrayList.get(i).getName(), arrayList.get(i).getValue());
        listFieldInfo.add(obj);
      }
      return listFieldInfo;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphFieldInDTO", "", "", "Exception = ", e);
      return null;
    }
  }

  /**
   * Convert ArrayList<GraphFieldInfo> to ArrayList<PanelGraphFieldInfoDTO>.
   */
  public static ArrayList<PanelGraphFieldInfoDTO> getGraphFieldInfoInDataDTO(ArrayList<GraphFieldInfo> arrayList) {
    try {
      // Reverse direction of getGraphFieldInDTO, with the same null and failure rules.
      if (arrayList == null)
        return null;

      ArrayList<PanelGraphFieldInfoDTO> listFieldInfoDTO = new ArrayList<PanelGraphFieldInfoDTO>();
      for (int i = 0; i < arrayList.size(); i++) {
        PanelGraphFieldInfoDTO obj = new PanelGraphFieldInfoDTO(arrayList.get(i).getName(), arrayList.get(i).getValue());
        listFieldInfoDTO.add(obj);
      }
      return listFieldInfoDTO;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getGraphFieldInfoInDataDTO", "", "", "Exception = ", e);
      return null;
    }
  }

}
