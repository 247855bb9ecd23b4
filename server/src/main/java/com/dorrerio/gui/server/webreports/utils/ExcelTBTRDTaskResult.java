/*
 * Carries one datacenter's output from ExcelTBTRDTask (its name, TBTRD and percentile array)
 * through plain getters and setters. It also has a static helper that turns NDPublicInfo
 * configuration into a map from datacenter name to MultiDCExcelReportInfo connection details. Each
 * configured address is a colon-separated string of IP, datacenter name and an optional test run
 * number, and the array form is used in preference to the single-value form. Any error is logged
 * and the entries built so far are returned.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.webreports.main.MultiDCExcelReportInfo;

import java.util.HashMap;
import java.util.Map;

import pac1.Bean.Log;
import pac1.Bean.NDPublicInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.TimeBasedTestRunData;

public class ExcelTBTRDTaskResult {

  private TimeBasedTestRunData timeBasedTestRunData = null;
  private PercentileDataDTO[] arrPercentileDataDTO = null;
  private String dcName = null;

  /**
   * Example: the entry "host:DC2:1234" becomes key "DC2" with IP "host" and test run number 1234;
   * "host:DC2" gives the same entry with no test run number set.
   */
  public static Map<String, MultiDCExcelReportInfo> getMapForMultiDCExcelReportThroughConfig(NDPublicInfo ndPublicInfoBeanObj) {
    
    Map<String, MultiDCExcelReportInfo> mapForMultiDCExcelReport = new HashMap<String, MultiDCExcelReportInfo>();
    try {

      String[] splitDCName = null;
      // A null argument is replaced by a fresh NDPublicInfo so the getters below can be called on
      // it.
      if (ndPublicInfoBeanObj == null){
        ndPublicInfoBeanObj = new NDPublicInfo();
      }
      
      MultiDCExcelReportInfo multiDCExcelReportInfoObj = null;
      // Use arrNDPublicIP for multiple DCs; if it is not set, fall back to the single 'ndPublicIP'
      if (ndPublicInfoBeanObj.getArrNDPublicIP() != null && ndPublicInfoBeanObj.getArrNDPublicIP().length > 0) {
        // The other configuration arrays are read with the same index i, so they must line up with
        // the IP array; the port array is indexed directly and must be present and at least as
        // long.
        for (int i = 0; i < ndPublicInfoBeanObj.getArrNDPublicIP().length; i++) {
          
          splitDCName = ndPublicInfoBeanObj.getArrNDPublicIP()[i].split(":");
          // Entries with no colon yield a single part and are skipped without an error.
          if (splitDCName != null && splitDCName.length > 1) {
            
            multiDCExcelReportInfoObj = new MultiDCExcelReportInfo();
            multiDCExcelReportInfoObj.setNdPublicIP(splitDCName[0].trim());
            multiDCExcelReportInfoObj.setNdPublicPort(ndPublicInfoBeanObj.getArrNDPublicPort()[i]);
            if (splitDCName.length > 2)
              multiDCExcelReportInfoObj.setNdPublicTRNum(Integer.parseInt(splitDCName[2].trim()));
            // Proxy, user name and password arrays are optional, and each is copied only when its
            // array exists.
            if (ndPublicInfoBeanObj.getArrNDPublicHttpProxyIP() != null)
              multiDCExcelReportInfoObj.setNdPublicHttpProxyIP(ndPublicInfoBeanObj.getArrNDPublicHttpProxyIP()[i]);
            if (ndPublicInfoBeanObj.getArrNDPublicHttpProxyPort() != null)
              multiDCExcelReportInfoObj.setNdPublicHttpProxyPort(ndPublicInfoBeanObj.getArrNDPublicHttpProxyPort()[i]);
            if (ndPublicInfoBeanObj.getArrUserName() != null)
              multiDCExcelReportInfoObj.setUserName(ndPublicInfoBeanObj.getArrUserName()[i]);
            if (ndPublicInfoBeanObj.getArrPassword() != null)
              multiDCExcelReportInfoObj.setPassword(ndPublicInfoBeanObj.getArrPassword()[i]);
                        
            // The trimmed datacenter name is the key, so a repeated name replaces the earlier
            // entry.
            mapForMultiDCExcelReport.put(splitDCName[1].trim(), multiDCExcelReportInfoObj);
          }

        }
      } else if (ndPublicInfoBeanObj.getNdPublicIP() != null) {
        
        // The single-value fallback uses the same address format, but copies proxy, user name and
        // password directly, even when they are null.
        splitDCName = ndPublicInfoBeanObj.getNdPublicIP().split(":");
        if (splitDCName != null && splitDCName.length > 1) {
          
          multiDCExcelReportInfoObj = new MultiDCExcelReportInfo();
          multiDCExcelReportInfoObj.setNdPublicIP(splitDCName[0].trim());
          multiDCExcelReportInfoObj.setNdPublicPort(ndPublicInfoBeanObj.getNdPublicPort());
          if (splitDCName.length > 2)
            multiDCExcelReportInfoObj.setNdPublicTRNum(Integer.parseInt(splitDCName[2].trim()));
          multiDCExcelReportInfoObj.setNdPublicHttpProxyIP(ndPublicInfoBeanObj.getNdPublicHttpProxyIP());
          multiDCExcelReportInfoObj.setNdPublicHttpProxyPort(ndPublicInfoBeanObj.getNdPublicHttpProxyPort());            
          multiDCExcelReportInfoObj.setUserName(ndPublicInfoBeanObj.getUserName());
          multiDCExcelReportInfoObj.setPassword(ndPublicInfoBeanObj.getPassword());
          
          mapForMultiDCExcelReport.put(splitDCName[1].trim(), multiDCExcelReportInfoObj);
        }
      }    
    } catch (Exception e) {
      // Any failure, such as a short port array or a bad test run number, stops processing at that
      // point instead of skipping the bad entry.
      Log.stackTraceLog("ExcelTBTRDTaskResult", "getMapForMultiDCExcelReportThroughConfig", "", "", "Exception -",e);
    }
    // Never returns null; an empty map means no usable datacenter was configured or the first
    // entry failed.
    return mapForMultiDCExcelReport;
  }

  /**
   * @return the timeBasedTestRunData
   */
  public TimeBasedTestRunData getTimeBasedTestRunData() {
    return timeBasedTestRunData;
  }

  /**
   * @param timeBasedTestRunData the timeBasedTestRunData to set
   */
  public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) {
    this.timeBasedTestRunData = timeBasedTestRunData;
  }

  /**
   * @return the dcName
   */
  public String getDcName() {
    return dcName;
  }

  /**
   * @param dcName the dcName to set
   */
  public void setDcName(String dcName) {
    this.dcName = dcName;
  }

  /**
   * @return the arrPercentileDataDTO
   */
  public PercentileDataDTO[] getArrPercentileDataDTO() {
    return arrPercentileDataDTO;
  }

  /**
   * @param arrPercentileDataDTO the arrPercentileDataDTO to set
   */
  public void setArrPercentileDataDTO(PercentileDataDTO[] arrPercentileDataDTO) {
    this.arrPercentileDataDTO = arrPercentileDataDTO;
  }

}
