/*
 * Builds a Swing check-box tree for filtering alert history by severity, alert type, rule and
 * change categories. Under "Alert Type" and "Alert Rules" the nodes are radio buttons, and rule
 * names fetched from the dashboard server appear under "Selected". A mouse click toggles a node.
 * The listener then routes the click either to the radio helpers, which edit checkedPaths
 * directly, or to checkSubTree followed by updatePredecessorsWithCheckMode, which keep per-node
 * flags consistent down and up the tree. Two structures are shared: nodesCheckingState, which the
 * renderer reads, and checkedPaths, which callers read through getCheckedPaths or
 * selectedTreeItem. Both are rebuilt whenever setModel runs.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * A JTree whose rows render as check boxes or radio buttons, with check state kept outside the
 * tree nodes and keyed by TreePath.
 */
public class AlertHistoryFilter extends JTree 
{
    /**
     * Per-node check flags. A node counts as partially checked when isSelected and hasChildren are
     * true but allChildrenSelected is false.
     */
    private class CheckedNode 
    {
        boolean isSelected;
        boolean hasChildren;
        boolean allChildrenSelected;
        public CheckedNode(boolean isSelected_, boolean hasChildren_, boolean allChildrenSelected_)
        {
            isSelected = isSelected_;
            hasChildren = hasChildren_;
            allChildrenSelected = allChildrenSelected_;
        }
    }
    
    private static String className = "AlertHistoryFilter";
    
    /**
     * These radio buttons are the user objects of nodes under "Alert Type" and "Alert Rules". The
     * click handler sets them by hand so that each group shows only one choice.
     */
    private JRadioButton rbAtAll, rbAtCapacitive, rbAtBehavioral, rbArAll, rbArSelected;
    
    /**
     * Holds check flags for every tracked node, keyed by its full path from the root. The click
     * handler and the renderer look paths up here, so any node shown in the tree needs an entry.
     */
    HashMap<TreePath, CheckedNode> nodesCheckingState;
    /**
     * Rule names sorted ignoring case, filled by getRuleNameLists. It stays empty if the server
     * call fails or reports no success.
     */
    ArrayList<String>alertRuleNameList = new ArrayList<String>();
    /**
     * The paths currently counted as checked. It is kept separately from nodesCheckingState
     * because the radio-group helpers change it without touching the node flags.
     */
    HashSet<TreePath> checkedPaths = new HashSet<TreePath>();
    /**
     * Maps a parent path's toString to the ButtonGroup for its radio children. The renderer fills
     * it lazily, the first time each child is drawn.
     */
    HashMap<String, ButtonGroup> hmButtonGroup = new HashMap<String, ButtonGroup>();
    
    /**
     * Lets the anonymous mouse listener reach the tree, since inside the listener "this" is the
     * listener.
     */
    AlertHistoryFilter selfPointer = this;
    /**
     * When true, the next tracking rebuild gives every node an unchecked default instead of the
     * preset checked categories.
     */
    public boolean cliearFilters = false;
    private int debugLevel = 0;
    private boolean isAddRuleNameList = false; // it is flag to execute rule name list for adding data into tree

    /**
     * The rule names are fetched before the model is built, so they are ready when "Selected" is
     * first clicked. setModel then rebuilds the check tracking for the real tree.
     */
    public AlertHistoryFilter() 
    {
        debugLevel = AlertSetting.alertDebugLevel;
        
        getRuleNameLists();
        
        // A double click expands or collapses a node, while each single click is handled as a
        // check toggle in mouseClicked.
        setToggleClickCount(2);
        setCellRenderer(new CheckBoxCellRenderer());
        
        // Selection model that ignores all selection changes
        DefaultTreeSelectionModel defaultTreeSelectionModel_ = new DefaultTreeSelectionModel() 
        {
            // These overrides do nothing, so clicking never highlights a row. Only the check state
            // drawn by the renderer changes.
            @Override
            public void setSelectionPath(TreePath path) {}
            @Override
            public void addSelectionPath(TreePath path) {}
            @Override
            public void removeSelectionPath(TreePath path) {}
            @Override
            public void setSelectionPaths(TreePath[] paths) {}
        };
        
        addMouseListener(new MouseListener() 
        {
            @Override
            public void mouseClicked(MouseEvent event) 
            {
                // Clicks on empty space below or beside the rows give no path and are ignored.
                TreePath path = selfPointer.getPathForLocation(event.getX(), event.getY());
                if (path == null)
                  return;
                
                // The new state is the inverse of the stored one. It relies on every visible node
                // having an entry in nodesCheckingState.
                boolean isSelected = !(nodesCheckingState.get(path).isSelected);
                
                // A path count above 2 means the node is at least a grandchild of the root. For
                // example, [All Filters, Alert Type, All] has count 3.
                if (path.getPathCount() > 2)
                {
                  // Radio nodes hold a JRadioButton as user object, so their toString is the
                  // button's own string. That string includes "text=" followed by the label, which
                  // is why the label is matched with contains rather than equals.
                  if (path.getPathComponent(1).toString().trim().equals("Alert Type")) 
                  {
                      if (path.getPathComponent(2).toString().contains("text=All"))
                      {
                          rbAtAll.setSelected(true);
                          rbAtCapacitive.setSelected(false);
                          rbAtBehavioral.setSelected(false);

                          // These branches only make the clicked option the sole checked path
                          // among its siblings and then return. They skip checkSubTree, parent
                          // updates and the check-change event.
                          putDataToHashMap(path, 0, isSelected);
                          selfPointer.repaint();                   

                          return;
                      }
                      else if (path.getPathComponent(2).toString().contains("text=Capacitive"))
                      {
                          rbAtAll.setSelected(false);
                          rbAtCapacitive.setSelected(true);
                          rbAtBehavioral.setSelected(false);

                          putDataToHashMap(path, 1, isSelected);
                          selfPointer.repaint();  

                          return;
                      }
                      else if (path.getPathComponent(2).toString().contains("text=Behavioral"))
                      {
                          rbAtAll.setSelected(false);
                          rbAtCapacitive.setSelected(false);
                          rbAtBehavioral.setSelected(true);

                          putDataToHashMap(path, 1, isSelected);
                          selfPointer.repaint();                   

                          return;
                      }
                  } else if (path.getPathComponent(1).toString().trim().equals("Alert Rules")) 
                  {
                      // Under "Alert Rules", "All" and "Selected" behave as one radio group.
                      // Rule-name nodes inserted under "Selected" also pass through here, because
                      // component 2 of their path is the "Selected" radio node.
                      if (path.getPathComponent(2).toString().contains("text=All"))
                      {
                          rbArAll.setSelected(true);
                          rbArSelected.setSelected(false);

                          // The "Selected" sibling is dropped from checkedPaths first. Then every
                          // rule node under it is reset to its default state and removed, so no
                          // individual rule stays counted while "All" is chosen.
                          putDataToHashMap(path, 0, isSelected);
                          removeDataToHashMap(path, isSelected);
                          selfPointer.repaint();           


                          return;
                      }
                      else if (path.getPathComponent(2).toString().contains("text=Selected"))
                      {
                          rbArAll.setSelected(false);
                          rbArSelected.setSelected(true);

                          // The rule names are inserted only on the first click, before
                          // checkSubTree runs, so the new unchecked children take part in
                          // getSelectedRulePath. Later clicks, including clicks on the rule nodes
                          // themselves, fall straight through.
                          if (!isAddRuleNameList)
                          {
                            insertNodeIntoTree(alertRuleNameList, path, isSelected);
                            isAddRuleNameList = true;
                          }
                      }
                  }  
                }
                
                // The subtree is updated before the ancestors, because
                // updatePredecessorsWithCheckMode derives each parent from its children's
                // already-updated flags.
                checkSubTree(path, isSelected);
                updatePredecessorsWithCheckMode(path, isSelected);
                
                // Listeners receive a fresh Object as source, not the tree, so they must read
                // getCheckedPaths or selectedTreeItem themselves.
                fireCheckChangeEvent(new CheckChangeEvent(new Object()));  // Firing the check change event
                
                // Repainting the tree after the data structures were updated
                selfPointer.repaint();            
            }

            @Override
            public void mouseEntered(MouseEvent event) {}

            @Override
            public void mouseExited(MouseEvent event) {}

            @Override
            public void mousePressed(MouseEvent event) {}

            @Override
            public void mouseReleased(MouseEvent event) {}
        });
        
        // Installing the model through the overridden setModel also rebuilds nodesCheckingState
        // and checkedPaths for the new nodes.
        setModel(MyTreeModel());
        
        // Row 0 is the root. Row 1 is its first child, "Alert Severity" in this model, so its
        // categories are visible at start.
        expandRow(1);

        setSelectionModel(defaultTreeSelectionModel_);
        
        this.setBackground(NSColor.leftPanelcolor());
    }
    
    /**
     * Holds listeners as alternating entries of class and listener instance, as EventListenerList
     * always stores them.
     */
    protected EventListenerList listenerList = new EventListenerList();
    public class CheckChangeEvent extends EventObject 
    {
        private static final long serialVersionUID = -8100230309044193368L;
        public CheckChangeEvent(Object source) 
        {
            super(source);
        }
    }
    public interface CheckChangeEventListener extends EventListener 
    {
        void checkStateChanged(CheckChangeEvent event);
    }

    public void addCheckChangeEventListener(CheckChangeEventListener listener) 
    {
        listenerList.add(CheckChangeEventListener.class, listener);
    }

    public void removeCheckChangeEventListener(CheckChangeEventListener listener) 
    {
        listenerList.remove(CheckChangeEventListener.class, listener);
    }

    /**
     * Listeners are called synchronously on the caller's thread, in the order they sit in the
     * list.
     */
    void fireCheckChangeEvent(CheckChangeEvent evt) 
    {
        Object[] listeners = listenerList.getListenerList();
        for (int i=0; i<listeners.length; i++) 
        {
           // Each class entry at index i is followed by its listener at i+1, so the cast target is
           // the element after the match.
           if (listeners[i] == CheckChangeEventListener.class) 
           {
             ((CheckChangeEventListener) listeners[i+1]).checkStateChanged(evt);
           }
        }
    }
    
    /**
     * Every model change discards the old check state, because the TreePath keys of the old nodes
     * no longer match the new tree.
     */
    @Override
    public void setModel(TreeModel newModel) 
    {
        super.setModel(newModel);
        resetCheckingState();
    }
    
    /**
     * Returns a new array each call, so the caller can iterate it while later clicks change
     * checkedPaths.
     */
    public TreePath[] getCheckedPaths()
    {
        return checkedPaths.toArray(new TreePath[checkedPaths.size()]);
    }

    // Whether a node is checked while not all of its children are
    public boolean isSelectedPartially(TreePath path)
    {
        // Throws if the path was never tracked, since the lookup result is used without a null
        // check.
        CheckedNode checkedNode = nodesCheckingState.get(path);
        return (checkedNode.isSelected && checkedNode.hasChildren && !checkedNode.allChildrenSelected) ;
    }

    /**
     * Both collections are replaced rather than cleared. Anything still holding the old ones sees
     * stale data.
     */
    private void resetCheckingState()
    {
        nodesCheckingState = new HashMap<TreePath, CheckedNode>();
        checkedPaths = new HashSet<TreePath>();
        
        // The cast assumes the model's nodes are DefaultMutableTreeNode, which is true for the
        // model built by MyTreeModel.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getModel().getRoot();
        if (node == null)
        {
            return;
        }
        addSubtreeToCheckingStateTracking(node);
    }
    
     /* Recursively adds the node and all its descendants to the
     * nodesCheckingState HashMap, each with its default checking state. */
    private void addSubtreeToCheckingStateTracking(DefaultMutableTreeNode node)
    {
        // The key is built from node.getPath(), the same element order that getPath and
        // pathByAddingChild produce. Lookups elsewhere therefore find the entry by equality.
        TreeNode[] path = node.getPath();
        TreePath tp = new TreePath(path);

        CheckedNode cn = getDefaultSelectedCheckNode(node, tp);
        nodesCheckingState.put(tp, cn);

        for (int i = 0; i < node.getChildCount(); i++)
        {
          addSubtreeToCheckingStateTracking( 
              (DefaultMutableTreeNode) tp.pathByAddingChild(node.getChildAt(i)).getLastPathComponent());
        }
        // Children are tracked first so their flags exist here. For example, "New Alerts" has
        // Critical, Major and Minor each checked with allChildrenSelected true, so New Alerts
        // becomes fully selected. "Alert Severity" stays partial because the "Continues Alert"
        // children start unchecked.
        if (cn.isSelected && cn.hasChildren)
        {
          cn.allChildrenSelected = true;
          for (int i = 0; i < node.getChildCount(); i++)
            if (!nodesCheckingState.get(tp.pathByAddingChild(node.getChildAt(i))).allChildrenSelected)
              cn.allChildrenSelected = false;
        }
    }
    
    /**
     * Reuses one JCheckBox for every check-box row, so each call must reset both its checked state
     * and its text.
     */
    private class CheckBoxCellRenderer extends JPanel implements TreeCellRenderer
    {
        private static final long serialVersionUID = -7341833835878991719L;
        JCheckBox checkBox;
        
        public CheckBoxCellRenderer() 
        {
           setLayout(new BorderLayout());
           checkBox = new JCheckBox();
           setOpaque(false);
        }
        
        /**
         * Rows whose user object is a radio button return that button itself, so its own selected
         * state is what gets drawn.
         */
        @Override
        public Component getTreeCellRendererComponent(JTree _tree, Object value,
              boolean selected, boolean expanded, boolean leaf, int row,
              boolean hasFocus) 
        {
           DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
           Object userObject = node.getUserObject();
           TreePath tp = new TreePath(node.getPath());
           CheckedNode cn = nodesCheckingState.get(tp);

           if (cn != null) 
           {
                if (userObject instanceof JRadioButton)
                {
                   JRadioButton rb = (JRadioButton) userObject;

                   // Keying by the parent path string puts the "All" and "Selected" buttons under
                   // "Alert Rules" into one group, separate from the "Alert Type" group. Selecting
                   // one then clears the others in that group.
                   if (hmButtonGroup.containsKey(tp.getParentPath().toString()))
                   {
                     ButtonGroup btnGrp = hmButtonGroup.get(tp.getParentPath().toString());
                     if (!Collections.list(btnGrp.getElements()).contains(rb))
                       btnGrp.add(rb);
                   }
                   else
                   {
                     ButtonGroup btnGrp = new ButtonGroup();
                     btnGrp.add(rb);

                     hmButtonGroup.put(tp.getParentPath().toString(), btnGrp);
                   }

                   return rb;
                }
                
                checkBox.setSelected(cn.isSelected);
                // An opaque box paints its background, which marks a checked node whose children
                // are not all checked.
                checkBox.setOpaque(cn.isSelected && cn.hasChildren && !cn.allChildrenSelected);                
           }

           // The text is set even when no flags are tracked, so untracked nodes still show their
           // label.
           checkBox.setText(userObject.toString());
           return checkBox;
        }
    }
    
    // When a node is checked/unchecked, updating the states of the predecessors
    protected void updatePredecessorsWithCheckMode(TreePath tp, boolean check)
    {
      // Recursion ends at the root, whose parent path is null.
      TreePath parent = tp.getParentPath();
      // if it is a root, tp has no parents
      if (parent == null) {
           return;
      }
      CheckedNode parentCheckedNode = nodesCheckingState.get(parent);
      DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) parent.getLastPathComponent();
      // The parent is recomputed from scratch from its children, not from the clicked state. It is
      // selected if any child is selected, and fully selected only if every child's
      // allChildrenSelected is true. For example, with Critical checked and Major and Minor
      // unchecked, "New Alerts" becomes selected but not fully selected.
      parentCheckedNode.allChildrenSelected = true;
      parentCheckedNode.isSelected = false;
      for (int i = 0; i < parentNode.getChildCount(); i++)
      {
         TreePath childPath = parent.pathByAddingChild(parentNode.getChildAt(i));
         CheckedNode childCheckedNode = nodesCheckingState.get(childPath);
         // It is enough that even one subtree is not fully selected
         // to determine that the parent is not fully selected
         if (!childCheckedNode.allChildrenSelected)
         {
             parentCheckedNode.allChildrenSelected = false;
         }
         // If at least one child is selected, selecting also the parent
         if (childCheckedNode.isSelected) {
            parentCheckedNode.isSelected = true;
         }
      }
      // checkedPaths is kept in step with the recomputed flag, so ancestors appear in
      // getCheckedPaths whenever any descendant is checked.
      if (parentCheckedNode.isSelected)
          checkedPaths.add(parent);
      else 
          checkedPaths.remove(parent);
      // Each level up is recomputed from the level just updated, so the change propagates all the
      // way to the root.
      updatePredecessorsWithCheckMode(parent, check);
    }
    
    /**
     * Sets the node's flag, then chooses how far the change spreads. Under "Alert Type", and under
     * "Alert Rules" outside "Selected", only the node itself changes. Paths through "Selected" are
     * handled by getSelectedRulePath. Any other node recurses so that its whole subtree takes the
     * same state.
     */
    protected void checkSubTree(TreePath tp, boolean check)
    {
        CheckedNode cn = nodesCheckingState.get(tp);
        
        cn.isSelected = check;
        
        // The match is on the whole path string, so clicking the "Alert Type" or "Alert Rules"
        // node toggles only that node and leaves its radio children untouched.
        if (tp.toString().contains("Alert Type"))
        {
            if (check)
                checkedPaths.add(tp);
            else 
                checkedPaths.remove(tp);
            
            return;
        } 
        else if (tp.toString().contains("Alert Rules") && !tp.toString().contains("Selected"))
        {
            if (check)
                checkedPaths.add(tp);
            else 
                checkedPaths.remove(tp);
            
            return;
        } 
        else if (tp.toString().contains("Alert Rules") && tp.toString().contains("Selected")) // Selected rules
        {
            // Rule nodes do not inherit the clicked state. getSelectedRulePath keeps each child's
            // own flag.
            getSelectedRulePath(tp, check);
            
            return;
        } 

        // The children are updated before allChildrenSelected is set. After the recursion every
        // descendant has the same state, so the node is fully selected exactly when it is checked.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp.getLastPathComponent();
        for (int i = 0; i < node.getChildCount(); i++)
            checkSubTree(tp.pathByAddingChild(node.getChildAt(i)), check);

        cn.allChildrenSelected = check;
        if (check)
            checkedPaths.add(tp);
        else
            checkedPaths.remove(tp);
    }

    /**
     * Updates checkedPaths for the "Selected" node or one of its rule nodes. Any mark on the "All"
     * option is removed, because choosing specific rules replaces "All".
     */
    private void getSelectedRulePath(TreePath tp, boolean check)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp.getLastPathComponent();
        
        // When the node is the "Selected" radio node, child 0 of "Alert Rules" is the "All" node
        // built first in MyTreeModel.
        if (node.getParent().toString().equals("Alert Rules"))
        {
            TreePath path = getPath(node.getParent().getChildAt(0));
            if (checkedPaths.contains(path))
                checkedPaths.remove(path);
        } 
        else if (node.getParent().getParent().toString().equals("Alert Rules"))
        {
            TreePath path = getPath(node.getParent().getParent().getChildAt(0));
            if (checkedPaths.contains(path))
                checkedPaths.remove(path);
        }
        
        // Each child is re-synced with its own stored flag, not with check. Marking "Selected"
        // therefore keeps previously chosen rules chosen and does not select them all.
        for (int i = 0; i < node.getChildCount(); i++)
        {
            TreePath path = getPath(node.getChildAt(i));
            boolean value = nodesCheckingState.get(path).isSelected;

            getSelectedRulePath(tp.pathByAddingChild(node.getChildAt(i)), value);
        }
        
        if (check)
            checkedPaths.add(tp);
        else
            checkedPaths.remove(tp);
    }
    

    /**
     * Chooses the initial flags for a node. The listed category names start checked, except the
     * children of "Continues Alert" and the "Alert Rules" node. Everything else starts unchecked,
     * and so does every node when cliearFilters is true.
     */
    private CheckedNode getDefaultSelectedCheckNode(TreeNode node, TreePath tp)
    {
        CheckedNode cn;
        
        // Radio nodes never match these names, because their toString is the button's string
        // rather than its label.
        if (!cliearFilters)
            if (node.toString().equals("Alert Severity") || node.toString().equals("New Alerts") ||
                node.toString().equals("Critical") || node.toString().equals("Major") || 
                node.toString().equals("Minor") || node.toString().equals("Ended Alerts") || 
                node.toString().equals("Force Clear") || node.toString().equals("Cleared Alerts due to rule changes")
                    ||  node.toString().equals("Alert Type") || node.toString().equals("Alert Rules"))
            {
                // The same leaf names appear under several parents, so the parent decides. For
                // example, Critical under "Continues Alert" starts unchecked, while Critical under
                // "New Alerts" starts checked.
                if (node.getParent().toString().equals("Continues Alert"))
                {
                   cn = new CheckedNode(false, node.getChildCount() > 0, false);
                } else if (!node.toString().equals("Alert Rules"))
                {
                   // A checked leaf has no children, so it counts as fully selected.
                   cn = new CheckedNode(true, node.getChildCount() > 0, node.getChildCount() == 0);
                   nodesCheckingState.put(tp, cn);
                   checkedPaths.add(tp);
                }
                else
                   cn = new CheckedNode(false, node.getChildCount() > 0, false);
            } 
            else
                cn = new CheckedNode(false, node.getChildCount() > 0, false);
        else
            cn = new CheckedNode(false, node.getChildCount() > 0, false);
        
        return cn;
    }
    
    /**
     * Builds a fresh model with new radio-button objects each call. The rb fields then refer to
     * the buttons in the most recently built model.
     */
    public TreeModel MyTreeModel()
    {
        // Setting up the data
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("All Filters");

        DefaultMutableTreeNode subchild;

        //*****Alert Severity**************************************************
        DefaultMutableTreeNode alertNode = new DefaultMutableTreeNode("Alert Severity");
        root.add(alertNode);

        //***** New Alerts **************************************************
        DefaultMutableTreeNode newAlertNode = new DefaultMutableTreeNode("New Alerts");
        newAlertNode.add(new DefaultMutableTreeNode("Critical"));
        newAlertNode.add(new DefaultMutableTreeNode("Major"));
        newAlertNode.add(new DefaultMutableTreeNode("Minor"));
        
        alertNode.add(newAlertNode);
        
        //***** Continues Alerts **************************************************
        DefaultMutableTreeNode continuousAlertNode = new DefaultMutableTreeNode("Continues Alert");
        continuousAlertNode.add(new DefaultMutableTreeNode("Critical"));
        continuousAlertNode.add(new DefaultMutableTreeNode("Major"));
        continuousAlertNode.add(new DefaultMutableTreeNode("Minor"));
        
        alertNode.add(continuousAlertNode);
        
        //***** Ended Alerts **************************************************
        DefaultMutableTreeNode endedtNode = new DefaultMutableTreeNode("Ended Alerts");
        endedtNode.add(new DefaultMutableTreeNode("Critical"));
        endedtNode.add(new DefaultMutableTreeNode("Major"));
        endedtNode.add(new DefaultMutableTreeNode("Minor"));
        
        alertNode.add(endedtNode);
        
        //***** Upgraded Alerts **************************************************
        DefaultMutableTreeNode upgradedNode = new DefaultMutableTreeNode("Upgraded Alerts");
        upgradedNode.add(new DefaultMutableTreeNode("Minor to Major"));
        upgradedNode.add(new DefaultMutableTreeNode("Minor to Critical"));
        upgradedNode.add(new DefaultMutableTreeNode("Major to Critical"));
        
        alertNode.add(upgradedNode);
        
        //***** Downgraded Alerts **************************************************
        DefaultMutableTreeNode downgradedAlerts = new DefaultMutableTreeNode("Downgraded Alerts");
        downgradedAlerts.add(new DefaultMutableTreeNode("Critical to Major"));
        downgradedAlerts.add(new DefaultMutableTreeNode("Critical to Minor"));
        downgradedAlerts.add(new DefaultMutableTreeNode("Major to Minor"));
        
        alertNode.add(downgradedAlerts);
        
        //***** Force Clear **************************************************
        DefaultMutableTreeNode forceClearNode = new DefaultMutableTreeNode("Force Clear");
        
        alertNode.add(forceClearNode);

        //***** Cleared Alerts **************************************************
        DefaultMutableTreeNode clearedAlerts = new DefaultMutableTreeNode("Cleared Alerts due to rule changes");
        
        alertNode.add(clearedAlerts);

        // "Alert Type" is added to the root after "Alert Severity", so it becomes the root's
        // second child.
        subchild = new DefaultMutableTreeNode("Alert Type"); 

        rbAtAll = new JRadioButton("All");
        rbAtAll.setSelected(true);
        
        rbAtCapacitive = new JRadioButton("Capacitive");
        rbAtBehavioral = new JRadioButton("Behavioral");

        // Each option is a tree node wrapping a JRadioButton. The renderer returns that button,
        // and the click handler tells the options apart through the button's string.
        subchild.add(new DefaultMutableTreeNode(rbAtAll));
        subchild.add(new DefaultMutableTreeNode(rbAtCapacitive));
        subchild.add(new DefaultMutableTreeNode(rbAtBehavioral));
        
        
        root.add(subchild);

        subchild = new DefaultMutableTreeNode("Alert Rules");
        root.add(subchild);

        // "All" is added before "Selected", so it is child 0 of "Alert Rules", the index
        // getSelectedRulePath uses to find it.
        rbArAll = new JRadioButton("All");
        rbArAll.setSelected(true);
        
        rbArSelected = new JRadioButton("Selected");

        subchild.add(new DefaultMutableTreeNode(rbArAll));
        subchild.add(new DefaultMutableTreeNode(rbArSelected));
        
        subchild = new DefaultMutableTreeNode("Rule Changes");
        
        root.add(subchild);
        
        subchild = new DefaultMutableTreeNode("Baseline Changes");
        
        root.add(subchild);
        
        subchild = new DefaultMutableTreeNode("Alert Setting Changes");
        
        root.add(subchild);
        
        // The returned model is normally passed to setModel, which rebuilds the check tracking for
        // it.
        return (new DefaultTreeModel(root));
    }
    
    /**
     * Makes tp the only checked path among its siblings. For example, clicking Capacitive removes
     * [All Filters, Alert Type, All] and adds the Capacitive path. nodesCheckingState is left
     * unchanged.
     */
    private void putDataToHashMap(TreePath tp, int side, boolean value)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp.getLastPathComponent();
        
        TreeNode node1 = node.getParent();
        
        // Sibling paths are rebuilt with getPath so they compare equal to the stored keys.
        for (int i = 0; i < node1.getChildCount(); i++)
        {
            TreePath path = getPath(node1.getChildAt(i));
            
            if (checkedPaths.contains(path))
                checkedPaths.remove(path);        
        }
        
        checkedPaths.add(tp);
    }
    
    /**
     * Goes two levels below tp's parent, which covers the rule nodes under "Selected". Each rule
     * found in checkedPaths has its flags reset to defaults and is then dropped from checkedPaths.
     */
    private void removeDataToHashMap(TreePath tp, boolean value)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp.getLastPathComponent();
        
        TreeNode node1 = node.getParent();
        
        for (int i = 0; i < node1.getChildCount(); i++)
        {
            for (int j = 0; j < node1.getChildAt(i).getChildCount(); j++)
            {
                TreePath path = getPath(node1.getChildAt(i).getChildAt(j));
            
                if (checkedPaths.contains(path))
                {
                    // The reset can itself add the path to checkedPaths, so it runs before the
                    // removal on the next line.
                    addSubtreeToCheckingStateTracking( (DefaultMutableTreeNode) path.getLastPathComponent());
                
                    checkedPaths.remove(path);      
                }
            }            
        }        
    }
    
    /**
     * Walks parent links up to the root, prepending each one, so the result runs root-first. For
     * example, the Critical leaf under "New Alerts" gives [All Filters, Alert Severity, New
     * Alerts, Critical]. A null node gives null.
     */
    private TreePath getPath(TreeNode treeNode) 
    {
        List<Object> nodes = new ArrayList<Object>();
        if (treeNode != null) 
        {
            nodes.add(treeNode);
            treeNode = treeNode.getParent();
            while (treeNode != null) 
            {
                nodes.add(0, treeNode);
                treeNode = treeNode.getParent();
            }
        }

        return nodes.isEmpty() ? null : new TreePath(nodes.toArray());
    }

    /**
     * Returns the string form of each checked path whose recorded hasChildren flag is false, for
     * example "[All Filters, Alert Severity, New Alerts, Critical]". Checked parents are skipped,
     * and the order follows the HashSet, so it is not fixed.
     */
    public ArrayList<String> selectedTreeItem()
    {
       ArrayList<String> list = new ArrayList<String>();
       
       Iterator<TreePath> pathIterator = checkedPaths.iterator();
       
       
       while (pathIterator.hasNext()) 
       {
            TreePath path = pathIterator.next();
            CheckedNode cn = nodesCheckingState.get(path);
            
            // hasChildren is the value recorded when the node was tracked, not a fresh check of
            // the tree.
            if (cn.hasChildren) // Parent Node - do nothing
            {}
            else // Leaf Node 
            {
                DefaultMutableTreeNode tn = (DefaultMutableTreeNode) path.getLastPathComponent();
            
                Object userObject = tn.getUserObject();

                list.add(path.toString());    
            }
       }
       
       return list;
   }
   
    /**
     * Appends a child node for each rule name not already present under tp's node, using the name
     * list's sorted order. Each new node is tracked as unchecked with no children.
     */
    private void insertNodeIntoTree(ArrayList<String> rulenameLists, TreePath tp, boolean check)
    {
        DefaultTreeModel dtm = (DefaultTreeModel) this.getModel();
        
        MutableTreeNode parentNode = (MutableTreeNode) tp.getLastPathComponent();

        for (int i = 0; i < rulenameLists.size(); i ++)
        {
            // A name is skipped when any existing child's text equals it, so repeated calls or
            // duplicate names add no second node.
            int childCount = parentNode.getChildCount();
            boolean flag = false;
            
            for (int j = 0; j < childCount; j++)
            {
                TreeNode tn = parentNode.getChildAt(j);
                if (tn.toString().equals(rulenameLists.get(i)))
                {
                    flag = true;
                }
            }
            
            if (!flag)
            {
               DefaultMutableTreeNode child = new DefaultMutableTreeNode(rulenameLists.get(i));
               // Inserting through the model notifies the tree, so the new row shows without
               // rebuilding the model.
               dtm.insertNodeInto(child, parentNode, parentNode.getChildCount());
               
               TreeNode[] pathName = child.getPath(); 
               TreePath childTreePath = new TreePath(pathName);
               
                // Tracking the node here is required because the click handler and the renderer
                // look every shown node up in nodesCheckingState.
                CheckedNode cn = new CheckedNode(false, (child.getChildCount() > 0), false);
                nodesCheckingState.put(childTreePath, cn);
            }
        }
    }
    
    /**
     * Sends a rule request to the dashboard servlet and, on a successful reply, stores the sorted
     * rule names in alertRuleNameList. A null reply or a reply whose status is false leaves the
     * list as it was.
     */
    private void getRuleNameLists()
    {
        if (debugLevel > 1)
            Log.debugLogAlways(className, "startSendRcvThread", "", "", "method called.");
        
         // requesting the alert rules from the dashboard server
        AlertExRuleManageDTO systemMoniotrManageDTO = getAlertRuleManageDTO();
        
        StringBuffer result = new StringBuffer();
        // The request object built above is sent, and the variable is then replaced by the
        // server's reply, or by null.
        systemMoniotrManageDTO = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", systemMoniotrManageDTO, result);
        if (systemMoniotrManageDTO == null)
        {
            Log.debugLogAlways(className, "readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
        }
        else if (systemMoniotrManageDTO.isStatus())
        {
            // getRuleNames sorts the server's rule list in place before copying the names out.
            alertRuleNameList = getRuleNames(systemMoniotrManageDTO.getRuleDTO().getArrAlertRules());
            if (alertRuleNameList.size() <= 0)
                Log.debugLogAlways(className, "getTableData", "", "", "Number of Rules = " + alertRuleNameList.size());
        }
    }
    
    /**
     * Builds the request for the current user and test run, with an empty RuleDTO and operation
     * type 6.
     */
    private AlertExRuleManageDTO getAlertRuleManageDTO() 
    {
        byte actionType = 6; // GET_RULES

       //sending actionType
       AlertExRuleManageDTO systemMoniotrManageDTO = new AlertExRuleManageDTO(Start.userName);
       
       if(debugLevel > 1)
         Log.debugLogAlways(className, "getAlertRuleManageDTO", "", "", "GET_RULES = 6");

       systemMoniotrManageDTO.setTestRunNum(Start.testNum);
       systemMoniotrManageDTO.setRuleDTO(new RuleDTO());
       systemMoniotrManageDTO.setOperationType(actionType);
       
       return systemMoniotrManageDTO;
    }
 
    
    /**
     * Collections.sort reorders the given list itself, so the caller's list ends up sorted too.
     * The order ignores case, so "beta", "Alpha" and "alpha2" come out as "Alpha", "alpha2",
     * "beta".
     */
    private ArrayList<String> getRuleNames(ArrayList<AlertRule> arrRules)
    {
        ArrayList<String> tempArrayList = new ArrayList<String>();  
        
        Collections.sort(arrRules, new Comparator<AlertRule>() /* comparator for sorting */
        {
            @Override
            public int compare( AlertRule a, AlertRule b )
            {
                return a.getRuleName().compareToIgnoreCase( b.getRuleName());
            }
        });
        // collect the sorted rule names
        for(int i = 0; i < arrRules.size(); i ++ )
        {
            AlertRule rule = arrRules.get(i);
            tempArrayList.add(rule.getRuleName());
        }
        return tempArrayList;
    }
    
    /**
     * Builds a separate JTree whose cell editor wraps an editable combo box of four fixed strings,
     * reusing that tree's own default renderer.
     */
    private JTree createChildTree()
    {
        JTree tree = new JTree();

        DefaultTreeCellRenderer cellRenderer = (DefaultTreeCellRenderer) tree.getCellRenderer();

        String[] items = { "Root", "chartreuse", "rugby", "sushi" };
        JComboBox<String> combo = new JComboBox<String>(items);
        combo.setEditable(true);
        DefaultCellEditor cellEditor = new DefaultCellEditor(combo);

        // DefaultTreeCellEditor takes the renderer so that the edited cell keeps the row's icon
        // next to the combo box.
        tree.setCellEditor(new DefaultTreeCellEditor(tree, cellRenderer, cellEditor));

        return tree;
    }
}
