package pac1.Bean.dashboard.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Metadata of a monitor: its split parameters, each as its fields.
 */
public class MetaDataOutput implements Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<String[]> allSplitParamMetadata;

  public MetaDataOutput()
  {
  }

  public ArrayList<String[]> getAllSplitParamMetadata()
  {
    return allSplitParamMetadata;
  }

  public void setAllSplitParamMetadata(ArrayList<String[]> allSplitParamMetadata)
  {
    this.allSplitParamMetadata = allSplitParamMetadata;
  }
}
