package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a partition directory of a test run holds: its name, path and the versions of the graph
 * definition in it (0 is testrun.gdf, N is testrun.gdf.N), each with its data file.
 */
public class PartitionDataProperties implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String partitionName = null;
  private String partitionDirPath = null;
  private ArrayList<Integer> arrPartitionSequenceFileList = new ArrayList<Integer>();

  public PartitionDataProperties()
  {
  }

  public String getPartitionName()
  {
    return partitionName;
  }

  public void setPartitionName(String partitionName)
  {
    this.partitionName = partitionName;
  }

  public String getPartitionDirPath()
  {
    return partitionDirPath;
  }

  public void setPartitionDirPath(String partitionDirPath)
  {
    this.partitionDirPath = partitionDirPath;
  }

  public ArrayList<Integer> getArrPartitionSequenceFileList()
  {
    return arrPartitionSequenceFileList;
  }

  public void setArrPartitionSequenceFileList(ArrayList<Integer> arrPartitionSequenceFileList)
  {
    this.arrPartitionSequenceFileList = arrPartitionSequenceFileList;
  }

  public String toString()
  {
    return "PartitionDataProperties [partition=" + partitionName + ", versions=" + arrPartitionSequenceFileList + "]";
  }
}
