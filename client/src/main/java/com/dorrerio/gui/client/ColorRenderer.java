/*
 * Draws RTGTreeNode entries in a tree with fonts, colors, icons and tooltips chosen by node type.
 * Nodes without a GraphUniqueKeyDTO are drawn plainly in the tree's font. The remaining nodes are
 * split into groups (non-leaf) and graphs (leaf). Selected nodes get black text on a dark red
 * background. Any exception is logged and null is returned.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeCellRenderer;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

class ColorRenderer extends DefaultTreeCellRenderer
{
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                      boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
   	{
	   	try
	   {
	      Component component =
	         super.getTreeCellRendererComponent(tree, value,
	                                             sel, expanded, leaf, row, hasFocus);
	      RTGTreeNode node = (RTGTreeNode)value;
	      GraphUniqueKeyDTO graphUniqueKeyDTO = node.getGraphUniqueKeyDTO();
	      // The icon is cleared on every call, so only group nodes with an image icon end up
	      // showing one.
	      setIcon(null);
	      String tip = node.toString();

	      if (graphUniqueKeyDTO == null)
	      {
	         // An empty name gives no tooltip instead of an empty one.
	         setToolTipText((tip!=null && tip.length()>0) ? tip : null);
	         component.setFont(tree.getFont());
	         return component;
	      }
	      if (!leaf)
	      {
	      	component.setFont(NSColor.mediumPlainFont());
	      	openIcon = node.getImgIcon();			
	      	if (openIcon != null)
	      	{
			    setIcon(openIcon);
			    setLeafIcon(openIcon);
			}
	      	if (sel)
	      	{
	      		component.setForeground(Color.black);
	      		component.setBackground(new Color(128, 0, 0));
	      	}
	      	else
			{			
	      		// An unselected group uses its own color when set, or else the default group title
	      		// color.
	      		Color nodeColor = node.getNodeColor();
				if(node.getTreeViewToolTip() != null)
				    tip = node.getTreeViewToolTip();
				if(nodeColor == null)	
					component.setForeground(NSColor.leftPaneGroupTitleColor());
				else
					component.setForeground(nodeColor);
			}
	     }
	      else
	      {
	        component.setFont(NSColor.smallPlainFont());
	      	if (sel)
	      	{
	      		component.setForeground(Color.black);
	      		component.setBackground(new Color(128, 0, 0));
	      	}
	      	else
	      		component.setForeground(NSColor.leftPaneGraphTitleColor());
	      }

		 // Nodes with derived graph properties show their tree view tooltip whether they are
		 // leaves, groups, selected or not.
		 if(node.getDerivedGraphProperties() != null && node.getTreeViewToolTip() != null)
         {
               tip = node.getTreeViewToolTip();
         }
         setToolTipText(tip);

	      ((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
	      return component;

	   }
	   catch(Exception ex)
	   {
		Log.errorLog("ColorRenderer", "getTreeCellRendererComponent","", "", "Exception - " + ex);
	    return null;
	   }
	}
}
