/*
 * Turns a popup menu into a scrolling window while it is open. When the popup is about to show,
 * setMenuItems snapshots its components and, if the non-fixed items outnumber scrollCount,
 * refreshMenu rebuilds it as top fixed items, up arrow, scrollCount items from firstIndex, down
 * arrow, then bottom fixed items. Each arrow runs a timer while armed that calls scroll to shift
 * the window by one. On hide or cancel, restoreMenuItems puts the snapshot back.
 */
package com.dorrerio.gui.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Makes a long menu scroll: while its popup is open it shows scrollCount items at a time, between
 * an up and a down arrow item that scroll it by one item every interval ms while the mouse rests
 * on them. The first topFixedCount and last bottomFixedCount items always stay shown.
 */
public class MenuScroller
{
  private JPopupMenu popupMenu;
  private Component[] menuItems;
  private MenuScrollItem upItem;
  private MenuScrollItem downItem;
  private int scrollCount;
  private int topFixedCount;
  private int bottomFixedCount;
  /**
   * Offset of the window within the scrolling items; it is kept between openings and clamped again
   * in setMenuItems.
   */
  private int firstIndex = 0;

  public MenuScroller(JMenu menu, int scrollCount, int interval, int topFixedCount, int bottomFixedCount)
  {
    this(menu.getPopupMenu(), scrollCount, interval, topFixedCount, bottomFixedCount);
  }

  public MenuScroller(JPopupMenu popupMenu, int scrollCount, int interval, int topFixedCount, int bottomFixedCount)
  {
    this.popupMenu = popupMenu;
    this.scrollCount = scrollCount;
    this.topFixedCount = topFixedCount;
    this.bottomFixedCount = bottomFixedCount;
    // Step -1 moves the window toward the first item and +1 toward the last; interval is the timer
    // delay in milliseconds.
    upItem = new MenuScrollItem("\u25b2", -1, interval);
    downItem = new MenuScrollItem("\u25bc", +1, interval);
    popupMenu.addPopupMenuListener(new PopupMenuListener()
    {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e)
      {
        setMenuItems();
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
        restoreMenuItems();
      }

      public void popupMenuCanceled(PopupMenuEvent e)
      {
        restoreMenuItems();
      }
    });
  }

  /** Number of the scrolling (not fixed) items. */
  private int scrollingCount()
  {
    return menuItems.length - topFixedCount - bottomFixedCount;
  }

  private void setMenuItems()
  {
    menuItems = popupMenu.getComponents();
    if(scrollingCount() <= scrollCount)
      return;
    // Clamps a start left from an earlier opening, e.g. 20 items with 2 top and 1 bottom fixed
    // give 17 scrolling, so with scrollCount 10 the highest start is 7.
    firstIndex = Math.max(0, Math.min(firstIndex, scrollingCount() - scrollCount));
    refreshMenu();
  }

  private void restoreMenuItems()
  {
    // Returns when the popup never opened or was short enough that setMenuItems left it unchanged.
    if(menuItems == null || scrollingCount() <= scrollCount)
      return;
    popupMenu.removeAll();
    for(Component item : menuItems)
      popupMenu.add(item);
  }

  private void refreshMenu()
  {
    popupMenu.removeAll();
    for(int i = 0; i < topFixedCount; i++)
      popupMenu.add(menuItems[i]);
    upItem.setEnabled(firstIndex > 0);
    popupMenu.add(upItem);
    for(int i = 0; i < scrollCount; i++)
      popupMenu.add(menuItems[topFixedCount + firstIndex + i]);
    downItem.setEnabled(firstIndex + scrollCount < scrollingCount());
    popupMenu.add(downItem);
    for(int i = menuItems.length - bottomFixedCount; i < menuItems.length; i++)
      popupMenu.add(menuItems[i]);

    popupMenu.revalidate();
    popupMenu.repaint();
    // Resizes the popup to fit the rebuilt contents.
    popupMenu.pack();
  }

  private void scroll(int step)
  {
    int newIndex = firstIndex + step;
    // Steps past either end are ignored, so the timer keeps firing at an end without effect.
    if(newIndex < 0 || newIndex + scrollCount > scrollingCount())
      return;
    firstIndex = newIndex;
    refreshMenu();
  }

  /** Arrow item that scrolls while it is armed (the mouse rests on it). */
  private class MenuScrollItem extends JMenuItem implements ChangeListener
  {
    private static final long serialVersionUID = 1L;
    private Timer timer;

    MenuScrollItem(String arrow, final int step, int interval)
    {
      super(arrow);
      setHorizontalAlignment(CENTER);
      timer = new Timer(interval, new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          scroll(step);
        }
      });
      addChangeListener(this);
    }

    public void stateChanged(ChangeEvent e)
    {
      if(isArmed() && !timer.isRunning())
        timer.start();
      else if(!isArmed() && timer.isRunning())
        timer.stop();
    }
  }
}
