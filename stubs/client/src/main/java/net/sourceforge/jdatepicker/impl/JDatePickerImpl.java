/*
 * Stand-in for the jdatepicker library's date picker, in the form this program's code calls it:
 * a text field showing the model's date through the given formatter (its value is the day as a
 * Calendar, null when none is selected) and a button that pops up the JDatePanelImpl; the day
 * picked there is written into the model and so into the field. A date typed and committed in
 * the field is taken into the model too.
 */
package net.sourceforge.jdatepicker.impl;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JDatePickerImpl extends JPanel
{
  public JFormattedTextField formattedTextField;
  public JButton button;

  private final JDatePanelImpl datePanel;
  private JPopupMenu popup;

  public JDatePickerImpl(JDatePanelImpl datePanel, JFormattedTextField.AbstractFormatter formatter)
  {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    this.datePanel = datePanel;

    formattedTextField = new JFormattedTextField(formatter);
    formattedTextField.setEditable(datePanel.isTextFieldEditable);
    if (datePanel.setTxtPrefferdSize)
    {
      int height = datePanel.jtxtHeight > 0 ? datePanel.jtxtHeight : formattedTextField.getPreferredSize().height;
      formattedTextField.setPreferredSize(new Dimension(datePanel.jtxtWidth, height));
    }
    else
      formattedTextField.setColumns(8);

    if (datePanel.buttonImage != null)
    {
      button = new JButton(datePanel.buttonImage);
      button.setMargin(new Insets(0, 0, 0, 0));
    }
    else
      button = new JButton("...");
    if (datePanel.setJbtnPrefferdSize)
      button.setPreferredSize(new Dimension(datePanel.jbuttonWidth, datePanel.jbuttonHeight));
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        showPopup();
      }
    });

    add(formattedTextField);
    add(button);

    final UtilDateModel model = datePanel.getModel();
    model.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        showModelValue();
      }
    });
    datePanel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        hidePopup();
      }
    });
    // A date committed from typed text arrives as what the formatter parsed (a Date): it goes into
    // the model, which sets the field's value back to a Calendar as the formatter expects.
    formattedTextField.addPropertyChangeListener("value", new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        Object value = evt.getNewValue();
        if (value instanceof Date)
          model.setValue((Date) value);
      }
    });
    showModelValue();
  }

  public JFormattedTextField getJFormattedTextField()
  {
    return formattedTextField;
  }

  public UtilDateModel getModel()
  {
    return datePanel.getModel();
  }

  // Puts the model's day (as a Calendar) or null into the field.
  private void showModelValue()
  {
    UtilDateModel model = datePanel.getModel();
    Calendar value = null;
    if (model.isSelected())
    {
      value = Calendar.getInstance();
      value.clear();
      value.set(model.getYear(), model.getMonth(), model.getDay());
    }
    Object current = formattedTextField.getValue();
    if (value == null ? current != null : !value.equals(current))
      formattedTextField.setValue(value);
  }

  private void showPopup()
  {
    hidePopup();
    popup = new JPopupMenu();
    popup.add(datePanel);
    popup.show(button, 0, button.getHeight());
  }

  private void hidePopup()
  {
    if (popup != null)
    {
      popup.setVisible(false);
      popup = null;
    }
  }
}
