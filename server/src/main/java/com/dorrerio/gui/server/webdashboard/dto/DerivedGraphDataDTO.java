/*
 * Carries a list of vector names and a set of hier names, both null until their setters are
 * called. The setters keep the caller's collections, so later changes to them show through the
 * getters.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;
import java.util.HashSet;

public class DerivedGraphDataDTO {
	
  
  ArrayList<String> vectorNameList = null;
  HashSet<String> hierList = null;

  public HashSet<String> getHierList() {
    return hierList;
  }

  public void setHierList(HashSet<String> hierList) {
    this.hierList = hierList;
  }
	
  public ArrayList<String> getVectorNameList() {
	return vectorNameList;
  }

  public void setVectorNameList(ArrayList<String> vectorNameList) {
	this.vectorNameList = vectorNameList;
  }
  
  @Override
  public String toString() {
    // The parts are joined with no separator, so lists [a] and [b] print as
    // "vectorNameList=[a]hierList=[b]", and an unset field prints as null.
    return "vectorNameList=" + vectorNameList +
        "hierList=" + hierList;
  }
}
