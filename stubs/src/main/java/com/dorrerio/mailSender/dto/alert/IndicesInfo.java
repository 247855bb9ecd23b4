// Stand-in for the outside mail library (exmail) that the alert mails were sent with; it is not available here.
package com.dorrerio.mailSender.dto.alert;

import java.io.Serializable;
import java.util.ArrayList;

public class IndicesInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList<String> arrIndicesInfo;

  public ArrayList<String> getArrIndicesInfo()
  {
    return arrIndicesInfo;
  }

  public void setArrIndicesInfo(ArrayList<String> arrIndicesInfo)
  {
    this.arrIndicesInfo = arrIndicesInfo;
  }

}
