package com.dorrerio.webdashboard.favorite.core;

import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import com.dorrerio.webdashboard.tree.dto.MetaDataInfo;
import java.util.ArrayList;

/**
 * A rule kept in a favorite (global, related-metrics or per widget): the filter it applies, the metadata it selects and, for a global rule, the panel index where its panels start.
 */
public class RuleInfo implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private FilterByValue filterByValue;
  private ArrayList<MetaDataInfo> metaDataInfoList;
  private int globalRuleStartIndex;

  public FilterByValue getFilterByValue()
  {
    return filterByValue;
  }

  public void setFilterByValue(FilterByValue filterByValue)
  {
    this.filterByValue = filterByValue;
  }

  public ArrayList<MetaDataInfo> getMetaDataInfoList()
  {
    return metaDataInfoList;
  }

  public void setMetaDataInfoList(ArrayList<MetaDataInfo> metaDataInfoList)
  {
    this.metaDataInfoList = metaDataInfoList;
  }

  public int getGlobalRuleStartIndex()
  {
    return globalRuleStartIndex;
  }

  public void setGlobalRuleStartIndex(int globalRuleStartIndex)
  {
    this.globalRuleStartIndex = globalRuleStartIndex;
  }

  @Override
  public String toString()
  {
    return "RuleInfo [filterByValue=" + filterByValue + ", metaDataInfoList=" + metaDataInfoList + ", globalRuleStartIndex=" + globalRuleStartIndex + "]";
  }
}
