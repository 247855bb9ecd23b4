package pac1.Bean.GraphName;

import java.io.Serializable;

/**
 * A group of the graph definition with its graphs. startIndex is where the group's values start in
 * a data packet (in doubles); rowSize is how many doubles one vector of the group takes.
 */
public class GroupGraphInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private GroupInfoBean groupInfoBean;
  private GraphInfoBean[] graphInfoBeanArr;
  private GraphNameCommonInfo graphNameCommonInfo;
  private int groupNum;
  private int startIndex;
  private int rowSize;

  public GroupGraphInfo(GroupInfoBean groupInfoBean, GraphInfoBean[] graphInfoBeanArr, GraphNameCommonInfo graphNameCommonInfo, int groupNum)
  {
    this.groupInfoBean = groupInfoBean;
    this.graphInfoBeanArr = graphInfoBeanArr;
    this.graphNameCommonInfo = graphNameCommonInfo;
    this.groupNum = groupNum;
  }

  public GroupInfoBean getGroupInfoBean()
  {
    return groupInfoBean;
  }

  public GraphInfoBean[] getGraphInfoBeanArr()
  {
    return graphInfoBeanArr;
  }

  public GraphNameCommonInfo getGraphNameCommonInfo()
  {
    return graphNameCommonInfo;
  }

  public int getGroupNum()
  {
    return groupNum;
  }

  public int getStartIndex()
  {
    return startIndex;
  }

  public void setStartIndex(int startIndex)
  {
    this.startIndex = startIndex;
  }

  public int getRowSize()
  {
    return rowSize;
  }

  public void setRowSize(int rowSize)
  {
    this.rowSize = rowSize;
  }

  /** The graph with this id, or null. */
  public GraphInfoBean getGraphInfoBean(int graphId)
  {
    for(int i = 0; i < graphInfoBeanArr.length; i++)
      if(graphInfoBeanArr[i].getGraphId() == graphId)
        return graphInfoBeanArr[i];
    return null;
  }

  /** Position of the vector in the group, or -1. A scalar group has one row. */
  public int getVectorIndex(String vectorName)
  {
    if(!groupInfoBean.isGroupTypeVector())
      return 0;
    String[] arrVectorNames = graphNameCommonInfo.getVectorNames();
    for(int i = 0; i < arrVectorNames.length; i++)
      if(arrVectorNames[i].equals(vectorName))
        return i;
    return -1;
  }
}
