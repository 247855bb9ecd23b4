/*
 * Describes one entry of a drill-down menu: its name, level, visibility, vector flag, open-from
 * value and id. Entries nest through arrSubMenuList, so a whole menu tree is a root entry whose
 * children are further DrillDownMenuDAO objects.
 */
package com.dorrerio.gui.server.webdashboard.dao;

import java.util.ArrayList;

public class DrillDownMenuDAO {
	private static String className = DrillDownMenuDAO.class.getSimpleName();

	/**
	 * A new entry defaults to a visible, non-vector, top-level item named Menu, with empty
	 * open-from and id strings.
	 */
	private String menuName = "Menu"; 
	private String menuLevel = "Top";
	private boolean show = true;
	private boolean vectorComponent = false;
	private String openFrom = "";
	/**
	 * Null means the entry has no submenu. Each child may hold its own list, which allows nesting
	 * to any depth.
	 */
	private ArrayList<DrillDownMenuDAO> arrSubMenuList = null;
        private String id = "";
        
        public String getOpenFrom()
        {
          return openFrom;
        }
        
        public void setOpenFrom(String openFrom)
        {
          this.openFrom = openFrom;
        }

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuLevel() {
		return menuLevel;
	}

	public void setMenuLevel(String menuLevel) {
		this.menuLevel = menuLevel;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public boolean isVectorComponent() {
		return vectorComponent;
	}

	public void setVectorComponent(boolean vectorComponent) {
		this.vectorComponent = vectorComponent;
	}
        
	public ArrayList<DrillDownMenuDAO> getArrSubMenuList() {
		return arrSubMenuList;
	}

	public void setArrSubMenuList(ArrayList<DrillDownMenuDAO> arrSubMenuList) {
		this.arrSubMenuList = arrSubMenuList;
	}
        
        public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
        
        @Override
	public String toString() {
		// Prints submenus through their own toString, so the output nests the full tree below this
		// entry.
		return "DrillDownMenuDAO [menuName=" + menuName + ", menuLevel=" + menuLevel
				+ ", show=" + show + ", vectorComponent=" + vectorComponent
                                        + ", openFrom=" + openFrom
				+  ", arrSubMenuList=" + arrSubMenuList + ", id=" + id + "]";
	}
	
}
