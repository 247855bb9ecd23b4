/*
 * Turns a combo box of check boxes into a multi-pick control. Each action event of the box flips
 * the checked state of the chosen item, and the renderer draws each item as its own check box in
 * the list's selection colours.
 */
package pacCheckProfile;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Combo box of check boxes: choosing an item toggles its check box, so several items can be
 * checked. The items are read back through getModel().
 */
public class JComboCheckBox extends JComboBox
{
  private static final long serialVersionUID = 1L;

  public JComboCheckBox(JCheckBox[] items)
  {
    super(items);
    setRenderer(new ComboBoxRenderer());
    addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        toggleSelectedItem();
      }
    });
  }

  private void toggleSelectedItem()
  {
    Object item = getSelectedItem();
    // Disabled boxes and items that are not check boxes are never toggled.
    if(item instanceof JCheckBox && ((JCheckBox)item).isEnabled())
    {
      JCheckBox chk = (JCheckBox)item;
      chk.setSelected(!chk.isSelected());
      // The check box is not part of the component tree, so the combo box must be repainted to
      // show its new state.
      repaint();
    }
  }

  class ComboBoxRenderer implements ListCellRenderer
  {
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      if(!(value instanceof JCheckBox))
        return new JCheckBox(value == null ? "" : value.toString());
      JCheckBox chk = (JCheckBox)value;
      chk.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
      chk.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
      return chk;
    }
  }
}
