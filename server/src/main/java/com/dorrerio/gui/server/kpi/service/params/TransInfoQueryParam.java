package com.dorrerio.gui.server.kpi.service.params;

import com.dorrerio.tsdb.dto.data.Cctx;

import javax.ws.rs.QueryParam;

/**
 * REST query parameter POJO Object.
 */
public class TransInfoQueryParam {

  @QueryParam("dc")
  private String dc;
  
  @QueryParam("startTime")
  private String startTime;

  @QueryParam("endTime")
  private String endTime;
  
  @QueryParam("tier")
  private String tier;

  @QueryParam("tx")
  private String tx;
  
  @QueryParam("mode")
  private String mode;

  @QueryParam("viewBy")
  private String viewBy="";

  @QueryParam("graph")
  private String graph;

  @QueryParam("pctId")
  private String pctId;

  @QueryParam("pattern")
  private String pattern;

  @QueryParam("showDiscGraph")
  private boolean showDiscGraph;

  @QueryParam("testRun")
  private String testRun;

  @QueryParam("level")
  private String level;
  
  @QueryParam("token")
  private String token;
  
  @QueryParam("SID")
  private String SID;
  
  @QueryParam("cctx")
  private Cctx cctx = null;


  /**
   * @return the level
   */
  public String getLevel() {
    return level;
  }

  /**
   * @param level the level to set
   */
  public void setLevel(String level) {
    this.level = level;
  }

  /**
   * @return the testRun
   */
  public String getTestRun() {
    return testRun;
  }

  /**
   * @param testRun the testRun to set
   */
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  /**
   * @return the showDiscGraph
   */
  public boolean isShowDiscGraph() {
    return showDiscGraph;
  }

  /**
   * @param showDiscGraph the showDiscGraph to set
   */
  public void setShowDiscGraph(boolean showDiscGraph) {
    this.showDiscGraph = showDiscGraph;
  }

  /**
   * @return the pattern
   */
  public String getPattern() {
    return pattern;
  }

  /**
   * @param pattern the pattern to set
   */
  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  /**
   * @return the pctId
   */
  public String getPctId() {
    return pctId;
  }

  /**
   * @param pctId the pctId to set
   */
  public void setPctId(String pctId) {
    this.pctId = pctId;
  }

  /**
   * @return the graph
   */
  public String getGraph() {
    return graph;
  }

  /**
   * @param graph the graph to set
   */
  public void setGraph(String graph) {
    this.graph = graph;
  }

  /**
   * @return the dc
   */
  public String getDc() {
    return dc;
  }

  /**
   * @param dc the dc to set
   */
  public void setDc(String dc) {
    this.dc = dc;
  }

  /**
   * @return the startTime
   */
  public String getStartTime() {
    return startTime;
  }

  /**
   * @param startTime the startTime to set
   */
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  /**
   * @return the endTime
   */
  public String getEndTime() {
    return endTime;
  }

  /**
   * @param endTime the endTime to set
   */
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  /**
   * @return the tier
   */
  public String getTier() {
    return tier;
  }

  /**
   * @param tier the tier to set
   */
  public void setTier(String tier) {
    this.tier = tier;
  }

  /**
   * @return the tx
   */
  public String getTx() {
    return tx;
  }

  /**
   * @param tx the tx to set
   */
  public void setTx(String tx) {
    this.tx = tx;
  }

  /**
   * @return the mode
   */
  public int getMode() {
    
    try
    {
      int iMode = Integer.parseInt(mode);
      
      return(iMode);
    }
    catch(Exception e)
    {
      return -10;
    }
    
  }

  /**
   * @param mode the mode to set
   */
  public void setMode(String mode) {
    this.mode = mode;
  }

  /**
   * @return the viewBy
   */
  public int getViewBy() {
    
    try
    {
      int iViewBy = Integer.parseInt(viewBy);
      
      return(iViewBy);
    }
    catch(Exception e)
    {
      return -10;
    }
    
  }

  /**
   * @param viewBy the viewBy to set
   */
  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setSID(String SID) {
    this.SID = SID;
  }

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  @Override
  public String toString() {
    return "TransInfoQueryParam [dc=" + dc + ", startTime=" + startTime + ", endTime=" + endTime + ", tier=" + tier
        + ", tx=" + tx + ", mode=" + mode + ", viewBy=" + viewBy + ", token=" + token + ", SID=" + SID + "]";
  }

  
}
