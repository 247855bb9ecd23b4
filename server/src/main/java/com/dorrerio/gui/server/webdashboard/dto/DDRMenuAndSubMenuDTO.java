/*
 * Describes one node of a menu tree: a menu name plus the group, graph and vector details it
 * points to, and an optional list of child nodes of the same type. The constructor sets the other
 * strings to empty, both ids to -1 and the vector flag to false, but leaves parentMenuName and the
 * child list null. Callers must test for null before walking children or reading the parent.
 * toString prints the whole subtree, because the list's own toString prints each child through
 * this same method.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

public class DDRMenuAndSubMenuDTO
{
  private String ddrMenuName, vectorName;
  
  private String groupName, graphName;
  private int groupId, graphId;
  private String hmComponent;
  
  private boolean isVectorComponent;
  
  private String parentMenuName;
  /**
   * Child nodes. This field is package-private and null until setArrSubMenuList is called. The
   * reference is kept as given, so later changes the caller makes to that list show up in this
   * node.
   */
  ArrayList<DDRMenuAndSubMenuDTO> arrSubMenuList; 
  
  private String menuHierarchy;
  private String openFrom;
  private String id;
  
  public DDRMenuAndSubMenuDTO()
  {
    ddrMenuName = "";
    vectorName = "";
    groupName = "";
    graphName = "";
    // -1 marks an id that has not been assigned. Real ids are set afterwards through setGroupId
    // and setGraphId.
    groupId = -1;
    graphId = -1;
    hmComponent = "";
    isVectorComponent = false;
    // Only this field and the child list start as null, so on a fresh node toString prints null
    // for both. Unlike the other strings, they need a null check before use.
    parentMenuName = null;
    arrSubMenuList = null;
    
    menuHierarchy = "";
    openFrom = "";
    id = "";

  }
  
  public String getOpenFrom() {
      return openFrom;
    }

    public void setOpenFrom(String openFrom) {
      this.openFrom = openFrom;
    }

    public String getMenuHierarchy() {
      return menuHierarchy;
    }

    public void setMenuHierarchy(String menuHierarchy) {
      this.menuHierarchy = menuHierarchy;
    }
  
  public String getGroupName() {
		return groupName;
  }
	
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
	
	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	/**
	 * isIsVectorComponent/setIsVectorComponent and the isVectorComponent/setVectorComponent pair
	 * further down read and write the same field, so either pair may be used and both always
	 * agree.
	 */
	public boolean isIsVectorComponent() {
		return isVectorComponent;
	}

	public void setIsVectorComponent(boolean isVectorComponent) {
		this.isVectorComponent = isVectorComponent;
	}

  
  public String getDdrMenuName() 
  {
    return ddrMenuName;
  }
  public void setDdrMenuName(String ddrMenuName) 
  {
    this.ddrMenuName = ddrMenuName;
  }
  public String getVectorName()
  {
    return vectorName;
  }
  public void setVectorName(String vectorName) 
  {
    this.vectorName = vectorName;
  }
  public String getHmComponent() {
    return hmComponent;
  }
  public void setHmComponent(String hmComponent) {
    this.hmComponent = hmComponent;
  }
  /**
   * Returns the stored list itself, not a copy, so adding to it changes this node's children.
   */
  public ArrayList<DDRMenuAndSubMenuDTO> getArrSubMenuList() 
  {
    return arrSubMenuList;
  }
  public void setArrSubMenuList(ArrayList<DDRMenuAndSubMenuDTO> arrSubMenuList)
  {
    this.arrSubMenuList = arrSubMenuList;
  }
    public boolean isVectorComponent() {
      return isVectorComponent;
    }
    
    public void setVectorComponent(boolean isVectorComponent) {
      this.isVectorComponent = isVectorComponent;
    }
    
    public String getParentMenuName() {
      return parentMenuName;
    }
    
    public void setParentMenuName(String parentMenuName) {
      this.parentMenuName = parentMenuName;
    }
    
    public String getId() {
      return id;
    }
    
    public void setId(String id) {
      this.id = id;
    }
  
@Override
public String toString() {
	return "DDRMenuAndSubMenuDTO [ddrMenuName=" + ddrMenuName + ", vectorName=" + vectorName + ", groupName="
			+ groupName + ", graphName=" + graphName + ", groupId=" + groupId + ", graphId=" + graphId
			+ ", hmComponent=" + hmComponent + ", isVectorComponent=" + isVectorComponent + ", parentMenuName="
			+ parentMenuName + ", arrSubMenuList=" + arrSubMenuList + ", menuHierarchy=" + menuHierarchy
			+ ", openFrom=" + openFrom + ", id=" + id + "]";
}

}
