package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.ObjectTableDetails;
import java.util.ArrayList;
import java.util.List;

/**
 * This class holds a RelOp item in a StmtSimple using Java List. 
 * Since it is recursive as per RelOp structure in XML, 
 * so a RelOp can have children RelOp.
 * <p>
 *  For each RelOp, the attribute params will appear, for e.g. 
 *  <RelOp>..</RelOp>
 *  <ScalarOperator ScalarString="CONVERT([r_global].[sii_race_id])"><Identifier><ColumnReference Column="Expr1029" /></Identifier></ScalarOperator>
 *  would be possibly translated as 
 *  <div class="text-muted small" data-percent="+0" data-params="[{&quot;text&quot;: &quot;CONVERT([r_global].[sii_race_id])&quot;}]"</div>
 *  
 */
class RelOp implements ConstIfc
{
  private String label;
  private String data;
  private String imgName;

  private int nodeId;
  private String physicalOp;
  private String logicalOp;
  private double estimateRows;
  private double estimateIO;
  private double estimateCPU;
  private int AvgRowSize;
  private double estimatedTotalSubtreeCost;
  private String cost;
  private String costVal;
  private ObjectTableDetails objectTableDetails;
  
  private List<RelOp> children = new ArrayList<RelOp>();
  
public ObjectTableDetails getObjectTableDetails() {
	return objectTableDetails;
}

public void setObjectTableDetails(ObjectTableDetails objectTableDetails) {
	this.objectTableDetails = objectTableDetails;
}

  public RelOp()
  {
    
  }

  public void setLabel(String label)
  {
    this.label = label;
  }
  
  public void setData(String data)
  {
    this.data = data;
  }

  public String getLabel()
  {
    return label;
  }
  
  public String getData()
  {
    return data;
  }

  /**
   * @return the nodeId
   */
  public int getNodeId()
  {
    return nodeId;
  }

  /**
   * @return the physicalOp
   */
  public String getPhysicalOp()
  {
    return physicalOp;
  }

  /**
   * @return the logicalOp
   */
  public String getLogicalOp()
  {
    return logicalOp;
  }

  /**
   * @return the estimateRows
   */
  public double getEstimateRows()
  {
    return estimateRows;
  }

  /**
   * @return the estimateIO
   */
  public double getEstimateIO()
  {
    return estimateIO;
  }

  /**
   * @return the estimateCPU
   */
  public double getEstimateCPU()
  {
    return estimateCPU;
  }

  /**
   * @return the avgRowSize
   */
  public int getAvgRowSize()
  {
    return AvgRowSize;
  }

  /**
   * @return the estimatedTotalSubtreeCost
   */
  public double getEstimatedTotalSubtreeCost()
  {
    return estimatedTotalSubtreeCost;
  }

  /**
   * @return the children
   */
  public List<RelOp> getChildren()
  {
    return children;
  }

  /**
   * @param nodeId the nodeId to set
   */
  public void setNodeId(int nodeId)
  {
    this.nodeId = nodeId;
  }

  /**
   * @param physicalOp the physicalOp to set
   */
  public void setPhysicalOp(String physicalOp)
  {
    this.physicalOp = physicalOp;
    switch(physicalOp)
    {
      case "Compute Scalar":
        imgName = "compute_scalar.png";
        break;
      case "Nested Loops":
        imgName = "nested-loops.png"; 
        break;
      case "Hash Match":
        imgName = "Hash_Match.png";
        break;
      case "Filter":
        imgName = "filter.png"; 
        break;
      case "Clustered Index Seek":
        imgName = "Clustered-Index-Seek.png"; 
        break;

      case "Clustered Index Scan":
        imgName = "Clustered-Index-Scan.png"; 
        break;

      case "Table-valued function":
        imgName = "Table-valued-function.png"; 
        break;
        
        default:
          imgName = "Assert.png";
          break;
    }
  }

  public String getImgName()
  {
    return imgName;
  }


  /**
   * @param logicalOp the logicalOp to set
   */
  public void setLogicalOp(String logicalOp)
  {
    this.logicalOp = logicalOp;

  }

  /**
   * @param estimateRows the estimateRows to set
   */
  public void setEstimateRows(double estimateRows)
  {
    this.estimateRows = estimateRows;
  }

  /**
   * @param estimateIO the estimateIO to set
   */
  public void setEstimateIO(double estimateIO)
  {
    this.estimateIO = estimateIO;
  }

  /**
   * @param estimateCPU the estimateCPU to set
   */
  public void setEstimateCPU(double estimateCPU)
  {
    this.estimateCPU = estimateCPU;
  }

  /**
   * @param avgRowSize the avgRowSize to set
   */
  public void setAvgRowSize(int avgRowSize)
  {
    this.AvgRowSize = avgRowSize;

  }

  /**
   * @param estimatedTotalSubtreeCost the estimatedTotalSubtreeCost to set
   */
  public void setEstimatedTotalSubtreeCost(double estimatedTotalSubtreeCost)
  {
    this.estimatedTotalSubtreeCost = estimatedTotalSubtreeCost;
  }

  /**
   * @param children the children to set
   */
  public void setChildren(List<RelOp> children)
  {
    this.children = children;
  }

  /**
   * @return the cost
   */
  public String getCost()
  {
    return cost;
  }

  /**
   * @param cost the cost to set
   */
  public void setCost(String cost)
  {
    this.cost = cost;
  }

  /**
   * @return the costVal
   */
  public String getCostVal()
  {
    return costVal;
  }

  /**
   * @param costVal the costVal to set
   */
  public void setCostVal(String costVal)
  {
    this.costVal = costVal;
  }

  
  /**
   * @param imgName the imgName to set
   */
  public void setImgName(String imgName)
  {
    this.imgName = imgName;
  }

  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(label).append("(").append("cost:").append(cost).append("costVal:").append(costVal).append(",").
    append("Avg Row Size:").append(AvgRowSize).append(",").
    append("Estimate CPU:").append(estimateCPU).append(",").
    append("Estimate Total Subtree Cost:").append(estimatedTotalSubtreeCost).append(",").
    append("Estimate IO:").append(estimateIO).append(",").
    append("Estimate Rows:").append(estimateRows).append(",").
    append("Logical Op:").append(logicalOp).append(",").
    append("Node Id:").append(nodeId).append(",").
    append("Physical Op:").append(physicalOp).
    append("objectTableDetails: ").append(objectTableDetails);

    for (RelOp child : children)
      sb.append("\n").append(child);

    return sb.toString();
  }

}
