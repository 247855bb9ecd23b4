/*
 * Builds the top pane's Favorites menu from a tree of favorites fetched from a dashboard servlet,
 * and makes each leaf favorite load on a background thread when clicked. The constructors call
 * createFavoriteMenuItems, which on later runs copies favorite names into favoriteTMap and then
 * decides whether createAvailableFavorite must rebuild the menu. createAvailableFavorite clears
 * the menu, adds management items for non-Business users, fetches the root ProfileNode when a
 * refresh is asked for or none is cached, and walks that tree with makeMenuAndSubMenu or its
 * Business-user variant. All state is static, so every instance and helper shares one menu, one
 * cached tree and one name map.
 */
package com.dorrerio.gui.client.Favorite;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.MenuScroller;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.client.TopPaneMenu;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import pac1.Bean.Favorite.Utils.FavoriteTree;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProfileNode;
import pac1.Bean.ProgressBar;

public class FavoriteSubMenu 
{
  /**
   * Used as the class tag in every log call.
   */
  public static String className = "FavoriteSubMenu";
  /**
   * Stays true only until the first createFavoriteMenuItems call, so the first call never copies
   * names from the test run data.
   */
  private static boolean isFirstTimeRunForFavorite = true;
  /**
   * Set true after a successful rebuild, and checked again against the menu's first item before it
   * is trusted.
   */
  public static boolean isFavoriteCreated = false;
  /**
   * Cached root of the favorites tree, reused until a refresh is asked for or a fetch has never
   * succeeded.
   */
  public static ProfileNode favoriteNode = null;
  /**
   * Favorite name to description, kept sorted by name; filled from the test run data and changed
   * by updatefavoriteTMap and removeElementFromTreeMap.
   */
  public static TreeMap<String, String> favoriteTMap = new TreeMap<String, String>();
  /**
   * Forces a refetch of the tree; cleared only by createAvailableFavorite after a fetch returns a
   * node.
   */
  public static boolean isRefreshed = false;
  

  /**
   * Constructor to create the Menu and its submenu for favorite.
   */
  
  public FavoriteSubMenu(boolean isRefreshed)
  {   
    // Writes the shared static flag, so it also steers later static calls to
    // createAvailableFavorite, not just this instance.
    FavoriteSubMenu.isRefreshed = isRefreshed;
    
    if(isRefreshed)
    {
      // Runs only on refresh, before the menu is rebuilt.
      FavoriteDataCache.resetFavoriteData();
    }
    
     createFavoriteMenuItems();     
  }
  
  
  /**
   * Constructor to create the Menu and its submenu for favorite.
   */
  
  public FavoriteSubMenu()
  {   
    // Leaves isRefreshed at whatever value it last had, so the menu is rebuilt only if it is not
    // already created or a refresh is still pending.
    createFavoriteMenuItems();     
  }
  
  private void createFavoriteMenuItems()
  {
    try
    {    
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "createFavoriteMenuItems", "", "", "Method Called.");
        
      if(!isFirstTimeRunForFavorite)
      {
        if(Start.rightPane.testRunData == null || Start.rightPane.testRunData.favNameList == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "createFavoriteMenuItems", "", "", "Start.rightPane.testRunData is null");
        }
        else 
        {
          if(Start.rightPane.testRunData.favNameList == null)
          {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "createFavoriteMenuItems", "", "", "Start.rightPane.testRunData.favNameList is null");
          }
          else
          {
            // Names are copied only on refresh; put overwrites the description for an existing
            // name, but names missing from favNameList stay in the map.
            if(isRefreshed || favoriteTMap == null)
            {
              for (Map.Entry<String, String> entry : Start.rightPane.testRunData.favNameList.entrySet())
              {
                if(Start.debugLevel > 2)
                  Log.debugLogAlways(className, "createFavoriteMenuItems", "", "", "Going to put Key = " + entry.getKey() + "  ,And value = " + entry.getValue());
              
                favoriteTMap.put(entry.getKey(), entry.getValue());
              }
            }
            
            // Hides each top-level item whose text is exactly "netvision".
            int size = TopPaneMenu.favoriteMenu.getItemCount();
            for(int i = 0 ; i < size; i++)
              if(TopPaneMenu.favoriteMenu.getItem(i) != null && TopPaneMenu.favoriteMenu.getItem(i).getText().equals("netvision"))
                TopPaneMenu.favoriteMenu.getItem(i).setVisible(false);
          }
        }
      }
  
      isFirstTimeRunForFavorite = false;
      
      // The flag alone is not trusted: the menu counts as built only if its first item reads
      // "Organize Favorites", which createAvailableFavorite adds first for non-Business users. For
      // Business users that item is never added, so the menu is normally rebuilt on every call.
      if(isFavoriteCreated)
      {
        if(TopPaneMenu.favoriteMenu != null) 
        {
          JMenuItem item = TopPaneMenu.favoriteMenu.getItem(0); 
          if(item != null)
          {
            if(item.getText().trim().equals("Organize Favorites"))
              isFavoriteCreated = true;
            else
              isFavoriteCreated = false;
          }
          else
          {
            isFavoriteCreated = false;
          }
        }        
        else
          isFavoriteCreated = false;
      }
  
      // A refresh rebuilds even a menu that is already built.
      if(!isFavoriteCreated || isRefreshed)
        createAvailableFavorite();
    }
    catch(Exception e) 
    {
          Log.stackTraceLog(className, "createFavoriteMenuItems", "", "", "Exception - ", e);
        
    }
  }

  
  
  /**
   * @return JMenu
   * Method to create the main/individual menu object on the top pane.
   */

  public  static JMenu createAvailableFavorite()
  {
    
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "createAvailableFavorite", "", "", "Method Called.");
    
      // Clears old entries so a rebuild never adds duplicates.
      TopPaneMenu.favoriteMenu.removeAll();
    
      Font font = NSColor.menuBarFont();
      // These items are always created and kept in Start's static fields, but are put in the menu
      // only for non-Business users.
      Start.itemActionManageRTGFavorite = TopPaneMenu.createMenuItem("Organize Favorites", "Organize Favorites.", null, true, null, font);      
      Start.itemActionAddRTGFavorite = TopPaneMenu.createMenuItem("Add Favorite", "Add Favorite.", null, true, null, font);
      Start.itemActionSYNCFavorite = TopPaneMenu.createMenuItem("Synchronize Favorites", "Synchronize Favorites.", null, true, null, font);
      
      if(!Start.userType.equals("Business"))
      {
        TopPaneMenu.favoriteMenu.add(Start.itemActionManageRTGFavorite);
        TopPaneMenu.favoriteMenu.add(Start.itemActionAddRTGFavorite);
        TopPaneMenu.favoriteMenu.add(Start.itemActionSYNCFavorite);
        TopPaneMenu.favoriteMenu.addSeparator();
      }      
      
      // A non-numeric test number throws here; the exception is logged below and the menu keeps
      // only the management items.
      if(isRefreshed || favoriteNode == null)
      {
          FavoriteTree favTree = new FavoriteTree(Integer.parseInt(Start.testNum.trim()), Start.product.trim());
          
          DashBoardServletClient dashboardClient = new DashBoardServletClient();
          StringBuffer errorStr = new StringBuffer();
          
          favoriteNode = (ProfileNode) (dashboardClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", favTree, errorStr));
          
          if(favoriteNode == null)
          {
            Log.debugLogAlways(className, "createAvailableFavorite", "", "", "Received ProfileNode object is  null. So returning...");
            
            // Returns with only the management items; isRefreshed stays set, so the next call
            // tries the fetch again.
            return TopPaneMenu.favoriteMenu;
          }
          
          
          // Cleared only after a node arrives, so a failed fetch is retried.
          isRefreshed  = false;
       }
      
      if(!Start.userType.equals("Business"))
      {
        makeMenuAndSubMenu(new TreePath(favoriteNode), TopPaneMenu.favoriteMenu);
      }  
      else
      {
        makeMenuAndSubMenuForBusinessUser(new TreePath(favoriteNode), TopPaneMenu.favoriteMenu);
      }
   
    // Reached only when no exception was thrown, so a failed build leaves the flag unchanged.
    isFavoriteCreated = true;
    }
    catch(Exception e) 
    {
          Log.stackTraceLog(className, "createAvailableFavorite", "", "", "Exception - ", e);
        
    }
    return TopPaneMenu.favoriteMenu;
  }

  
   /**
     * @param tPath TreePath
     * @param menu  JMenu
     * Method to recursively create the menu and its submenu with child nodes.
     */

  private static void makeMenuAndSubMenu(TreePath tPath, JMenu menu)
  {
    String childString = null;
    int nodeType;
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "makeMenuAndSubMenu", "", "", "Method Called.");
      
      TreeNode treeNode = (TreeNode) tPath.getLastPathComponent(); 
      Font font = NSColor.menuBarFont();
      if(treeNode.getChildCount() >= 0)
      {
        for (Enumeration e = treeNode.children(); e.hasMoreElements();)
        {
          TreeNode n = (TreeNode) e.nextElement();
          TreePath childPath =  tPath.pathByAddingChild(n);
          childString = childPath.getLastPathComponent().toString();
          ProfileNode pNode = (ProfileNode) childPath.getLastPathComponent();
          
          nodeType   = 0;
          // Node type matters only for leaves; a node with children is always shown as a submenu.
          if(pNode.getType() == 1)
            nodeType = 1;
         
          if(n.getChildCount() > 0)
         { 
           // Each submenu gets a MenuScroller before its children are added.
           JMenu mnu = new JMenu(childString);
           MenuScroller ms = new MenuScroller(mnu,20,125,0,0);
           mnu.setFont(font);
           menu.add(mnu);
           makeMenuAndSubMenu(childPath, mnu);
           
         }
         else
         {
           if(nodeType == 0)
           {
              final JMenuItem menuItem = TopPaneMenu.createMenuItem(childString, childString, null, true, null, font);
              menu.add(menuItem);
              
              // Build the favorite's relative path from the parent path, skipping the root node
              String path = "";
              // Each node of the parent path gives one element, such as "root", "A", "B". Element 0
              // is the root and is skipped, and any "]" is stripped from the last element.
              // Example: the parent path "[root, Dash, Sales]" gives
              // "Dash/Sales/", and a favorite directly under the root gives "".
              Object[] parentNodes = childPath.getParentPath().getPath();
              String []tempArr  = new String[parentNodes.length];
              for(int k = 0; k < parentNodes.length; k++)
                tempArr[k] = parentNodes[k].toString();
              int arrLength = tempArr.length;
              
              if(arrLength == 1)
                path = "";
              else            
              {
                for(int i =  1; i < arrLength; i++)
                {
                  if(i ==  (arrLength -1))
                  {
                    if(tempArr[i].contains("]"))
                    {
                      String temp = tempArr[i].replace("]", "");
                      tempArr[i] = temp;
                    }
                  }
                  path = path + "/" + tempArr[i].trim();  
                }
                
                // The loop always runs at least once here, so the path always starts with "/" and
                // this always removes it; then one "/" is added at the end.
                if(path.startsWith("/"))
                {
                  path = path.substring(1);
                }
                path = path + "/";
              }             
              
              // Copied to a final local so the anonymous listener can capture it.
              final String relativePath = path;
              menuItem.addActionListener(new ActionListener()
                        {
                          public void actionPerformed(ActionEvent e)
                          {
                            // The timing starts at the click, so the logged time includes starting
                            // the thread.
                            final long startFavLoadingTime   = System.currentTimeMillis();
                            // Closes the Favorites popup and clears its selection before the load
                            // begins.
                            TopPaneMenu.favoriteMenu.setPopupMenuVisible(false);
                            TopPaneMenu.favoriteMenu.setSelected(false);
                            // Reset on each load, so the messages these flags guard can appear
                            // again for the new favorite.
                            Start.isMsgForPanelLayoutShown = false;
                            Start.isMsgForMergedGroupShown = false;
                            // The load runs on its own thread, so actionPerformed returns at once
                            // and the menu does not block while the favorite loads.
                            Runnable loadFav = new Runnable(){
                            public void run() {
                                if(Start.debugLevel > 0)
                                  Log.debugLogAlways(className, "makeMenuAndSubMenu", "", "", " loading favorite  =  " + menuItem.getText()); 
                                ProgressBar  proBar = new ProgressBar(Start.frame , -1L, "");
                                proBar.setLabelMsg("Loading Favorite '" + menuItem.getText() + "'. Please Wait.....");
                                proBar.setVisible(true);
                                // Each click replaces the handler the right pane holds with a new
                                // one built from the favorite's name and relative path.
                                Start.rightPane.fReqHandler = new FavoriteRequestHandler((byte) Start.debugLevel, (byte) Start.profileMode, menuItem.getText(), relativePath);
                                Start.rightPane.revalidate();
                                // The load time is logged only when profileMode is above 1.
                                if(Start.profileMode > 1)
                                    Log.debugLogAlways(className, "makeMenuAndSubMenu", "", "", "Total Time Taken to loading favorite  " + menuItem.getText() + " in miliseconds = " + (System.currentTimeMillis() - startFavLoadingTime));      
                                  
                                proBar.setVisible(false);
                                         
                              }
                      };                            
                            
                      (new Thread(loadFav, "LoadProfileTd")).start();
                          }
                        });
           } 
         else
         {
           JMenu mnu = new JMenu(childString);
           MenuScroller ms = new MenuScroller(mnu,20,125,0,0);
           JMenuItem menuItem = TopPaneMenu.createMenuItem("(Empty)", "(Empty)", null, true, null, font);
           mnu.setFont(font);
           mnu.add(menuItem);
           menu.add(mnu);
          }
         }//End else of if(n.getChildCount() > 0)
        }
       }      
    }
    catch(Exception e) 
    {
          // An exception ends the walk at this level; entries already added stay in the menu.
          Log.stackTraceLog(className, "createAvailableFavorite", "", "", "Exception - ", e);
        
    }
    
  }  
  
  
  /**
   * @param tPath TreePath
   * @param favoriteMenuObj JMenu
   * Method to create the favorite menu for business users from the "Executive" node only.
   */

  private static void makeMenuAndSubMenuForBusinessUser(TreePath tPath, JMenu favoriteMenuObj)
  {
    String childString = null;
    int nodeType;
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "makeMenuAndSubMenuForBusinessUser", "Method Called. favoriteMenuObj: = " + favoriteMenuObj, "  TreePath: " + tPath, "");
      
      TreeNode treeNode = (TreeNode) tPath.getLastPathComponent(); 
      Font font = NSColor.menuBarFont();
      if(treeNode.getChildCount() >= 0)
      {
        for (Enumeration e = treeNode.children(); e.hasMoreElements();)
        {
          TreeNode n = (TreeNode) e.nextElement();
          TreePath childPath =  tPath.pathByAddingChild(n);
          childString = childPath.getLastPathComponent().toString();
          ProfileNode pNode = (ProfileNode) childPath.getLastPathComponent();
          
          nodeType   = 0;
          if(pNode.getType() == 1)
            nodeType = 1;
         
          if(childString.equals("Executive"))
          {  
            if(n.getChildCount() > 0)
            {
              JMenu mnu = new JMenu(childString);
              MenuScroller ms = new MenuScroller(mnu,20,125,0,0);
              mnu.setFont(font);
              //To skip main node "Executive", we have made menu of its sub nodes
              if(childString.equals("Executive"))
              {
                // favoriteMenuObj is passed rather than mnu, so the Executive submenu built above
                // is never added and its children become top-level entries.
                makeMenuAndSubMenu(childPath, favoriteMenuObj);
              }
              else
              {
                favoriteMenuObj.add(mnu);
                makeMenuAndSubMenu(childPath, mnu);
              }
            }
            else
            {
              if(nodeType == 0)
              {
                final JMenuItem menuItem = TopPaneMenu.createMenuItem(childString, childString, null, true, null, font);
                favoriteMenuObj.add(menuItem);

                // Build the favorite's relative path from the parent path, skipping the root node
                String path = "";
                // Called from createAvailableFavorite, the parent path here is only the root, so
                // arrLength is 1 and a leaf Executive gets the relative path "".
                Object[] parentNodes = childPath.getParentPath().getPath();
                String []tempArr  = new String[parentNodes.length];
                for(int k = 0; k < parentNodes.length; k++)
                  tempArr[k] = parentNodes[k].toString();
                int arrLength = tempArr.length;

                if(arrLength == 1)
                  path = "";
                else            
                {
                  for(int i =  1; i < arrLength; i++)
                  {
                    if(i ==  (arrLength -1))
                    {
                      if(tempArr[i].contains("]"))
                      {
                        String temp = tempArr[i].replace("]", "");
                        tempArr[i] = temp;
                      }
                    }
                    path = path + "/" + tempArr[i].trim();  
                  }

                  if(path.startsWith("/"))
                  {
                    path = path.substring(1);
                  }
                  path = path + "/";
                }             

                final String relativePath = path;
                menuItem.addActionListener(new ActionListener()
                {
                  public void actionPerformed(ActionEvent e)
                  {
                    final long startFavLoadingTime   = System.currentTimeMillis();
                    TopPaneMenu.favoriteMenu.setPopupMenuVisible(false);
                    TopPaneMenu.favoriteMenu.setSelected(false);
                    Start.isMsgForPanelLayoutShown = false;
                    Start.isMsgForMergedGroupShown = false;
                    Runnable loadFav = new Runnable(){
                    public void run() {
                    ProgressBar  proBar = new ProgressBar(Start.frame , -1L, "");
                    proBar.setLabelMsg("Loading Favorite '" + menuItem.getText() + "'. Please Wait.....");
                    proBar.setVisible(true);                          
                    // Unlike makeMenuAndSubMenu, the new handler is not stored in
                    // Start.rightPane.fReqHandler.
                    new FavoriteRequestHandler((byte) Start.debugLevel, (byte) Start.profileMode, menuItem.getText(), relativePath);
                    Start.rightPane.revalidate();

                    // Here the load time is logged by debug level, not by profile mode.
                    if(Start.debugLevel > 0)
                        Log.debugLogAlways(className, "makeMenuAndSubMenuForBusinessUser", "", "", "Total Time Taken to loading favorite  " + menuItem.getText() + " in miliseconds = " + (System.currentTimeMillis() - startFavLoadingTime));      

                    proBar.setVisible(false);
                      }
                    };  
                    (new Thread(loadFav, "LoadFavTd")).start();
                  }
                });
              } 
              else
              {
                JMenu mnu = new JMenu(childString);
                MenuScroller ms = new MenuScroller(mnu,20,125,0,0);
                JMenuItem menuItem = TopPaneMenu.createMenuItem("(Empty)", "(Empty)", null, true, null, font);
                mnu.setFont(font);
                mnu.add(menuItem);
                favoriteMenuObj.add(mnu);
              }
            }//End else of if(n.getChildCount() > 0)

          }//End Executive
        }
       }      
    }
    catch(Exception e) 
    {
          Log.stackTraceLog(className, "makeMenuAndSubMenuForBusinessUser", "", "", "Exception - ", e);
        
    }
    
  }  
  
  /**
   * Walks the subtree under node depth first and returns the path to the first node whose type
   * equals type and whose name equals text ignoring case, if its whole path from the root, each
   * name trimmed, equals parts exactly and case-sensitively. Example: parts {"root", "Dash",
   * "Sales"} and text "sales" match a node "Sales" under "Dash"; the name check ignores case, but
   * the path check does not. With no match, or after an exception, the result is a path of node
   * alone.
   */
  public static TreePath findPathOfFileOrFolderInTree(ProfileNode node, String text, String[] parts, int type)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "findPathOfFileOrFolderInTree", "", "", "Method called");

      Enumeration enumer = node.depthFirstEnumeration();

      ProfileNode newTemp  = null;
      TreePath newPath = null;
      while(enumer.hasMoreElements())
      {
          newTemp = (ProfileNode) enumer.nextElement();
          if(newTemp.getType() == type)
          {
            if(newTemp.toString().equalsIgnoreCase(text))
            {
              newPath = new TreePath(newTemp.getPath());
              Object[] newPathNodes = newPath.getPath();
              String newval[] = new String[newPathNodes.length];

              for (int i = 0; i < newPathNodes.length; i++)
              {
                newval[i] = newPathNodes[i].toString().trim();
              }

              // parts must include the root's name as its first element; a null parts never
              // matches.
              if(Arrays.equals(newval, parts))
                return newPath;
            }
         } 
         else if(newTemp.toString().equalsIgnoreCase(text) && newTemp.getType() == type)
         {
            newPath = new TreePath(newTemp.getPath());

            Object[] newPathNodes = newPath.getPath();
            String newval[] = new String[newPathNodes.length];

            for (int i = 0; i < newPathNodes.length; i++)
            {
              newval[i] = newPathNodes[i].toString().trim();
            }

            if(Arrays.equals(newval, parts))
              return newPath;  
         }
      }
    }
    catch(Exception e) 
    {
          Log.stackTraceLog(className, "findPathOfFileOrFolderInTree", "", "", "Exception - ", e);
        
    }
    
    return new TreePath(node);
  }
  
  /**
   * Adds the name with its description only when the name is absent and returns true; an existing
   * name keeps its old description and the result is false. A null name throws inside the TreeMap,
   * is logged and gives false.
   */
  public static boolean updatefavoriteTMap(String favoriteName, String Descr )
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "updatefavoriteTMap", "", "", "Going to update elment from favoriteTMap for key = " + favoriteName);
    
      String value = null;
      if(!favoriteTMap.containsKey(favoriteName))
      {
        favoriteTMap.put(favoriteName, Descr);
        return true;
      }
      
      if(value != null)
        return true;
        
    }
    catch(Exception e) 
    {
          Log.stackTraceLog(className, "updatefavoriteTMap", "", "", "Exception - ", e);
    }
    
    return false;
  }
  
  
  
  /**
   * This method does the following things:
   *     It will remove the selected favorite name from TreeMap which contains the all available favorite names
   *     and its description
   * @param favoriteName - Favorite to be removed.
   * @return  successs or failure.
   */
  public static boolean removeElementFromTreeMap(String favoriteName)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "removeElementFromTreeMap", "", "", "Going to remove elment from favoriteTMap for key = " + favoriteName);
    
      String value = null;
      String removedDescrString = "";
      // Copies the description before removing the entry.
      if(favoriteTMap.containsKey(favoriteName))
      {
        removedDescrString = favoriteTMap.get(favoriteName);
        value =  favoriteTMap.remove(favoriteName);
      }
      
      // True when the entry was removed, when the name was absent ("" stays in
      // removedDescrString), and when the stored description was null; so only an exception, such
      // as a null name rejected by the TreeMap, gives false.
      if(value != null || removedDescrString == null || removedDescrString.equals(""))
        return true;
        
    }
    catch(Exception e) 
    {
          Log.stackTraceLog(className, "removeElementFromTreeMap", "", "", "Exception - ", e);
    }
    
    return false;
  }
  
  
}
