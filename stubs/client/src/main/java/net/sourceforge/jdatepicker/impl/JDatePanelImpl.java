/*
 * Stand-in for the jdatepicker library's date picker, in the form this program's code calls it:
 * the panel to pick a day of a month (month/year navigation over a grid of day buttons). Its public
 * fields configure the text field and button of the JDatePickerImpl built on it.
 */
package net.sourceforge.jdatepicker.impl;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JDatePanelImpl extends JPanel
{
  // Picker button size, used when setJbtnPrefferdSize is set.
  public int jbuttonHeight;
  public int jbuttonWidth;
  // Picker text field size, used when setTxtPrefferdSize is set (a height of 0 keeps the field's own).
  public int jtxtWidth;
  public int jtxtHeight;
  public boolean isTextFieldEditable;
  // Icon of the picker button; the button shows "..." when it is null.
  public ImageIcon buttonImage;
  public boolean setTxtPrefferdSize;
  public boolean setJbtnPrefferdSize;

  private final UtilDateModel model;
  private final ArrayList<ActionListener> actionListeners = new ArrayList<ActionListener>();
  private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
  private final JPanel dayGrid = new JPanel(new GridLayout(0, 7));
  // First day of the month shown in the grid.
  private final Calendar shown = Calendar.getInstance();

  public JDatePanelImpl(UtilDateModel model)
  {
    super(new BorderLayout());
    this.model = model;

    JPanel header = new JPanel(new BorderLayout());
    JPanel previous = new JPanel(new GridLayout(1, 2));
    previous.add(navigationButton("<<", Calendar.YEAR, -1));
    previous.add(navigationButton("<", Calendar.MONTH, -1));
    JPanel next = new JPanel(new GridLayout(1, 2));
    next.add(navigationButton(">", Calendar.MONTH, 1));
    next.add(navigationButton(">>", Calendar.YEAR, 1));
    header.add(previous, BorderLayout.WEST);
    header.add(monthLabel, BorderLayout.CENTER);
    header.add(next, BorderLayout.EAST);
    add(header, BorderLayout.NORTH);
    add(dayGrid, BorderLayout.CENTER);

    model.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        showMonthOfModel();
      }
    });
    showMonthOfModel();
  }

  public UtilDateModel getModel()
  {
    return model;
  }

  /** Listeners are told (ActionEvent) each time a day is picked. */
  public void addActionListener(ActionListener listener)
  {
    actionListeners.add(listener);
  }

  public void removeActionListener(ActionListener listener)
  {
    actionListeners.remove(listener);
  }

  private JButton navigationButton(String text, final int field, final int amount)
  {
    JButton button = new JButton(text);
    button.setMargin(new Insets(1, 2, 1, 2));
    button.setFocusable(false);
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        shown.add(field, amount);
        fillDays();
      }
    });
    return button;
  }

  private void showMonthOfModel()
  {
    shown.clear();
    shown.set(model.getYear(), model.getMonth(), 1);
    fillDays();
  }

  // Rebuilds the grid for the shown month: weekday names, then a button per day.
  private void fillDays()
  {
    DateFormatSymbols symbols = new DateFormatSymbols();
    int year = shown.get(Calendar.YEAR);
    int month = shown.get(Calendar.MONTH);
    monthLabel.setText(symbols.getMonths()[month] + " " + year);

    dayGrid.removeAll();
    String[] weekdays = symbols.getShortWeekdays();
    int firstDayOfWeek = shown.getFirstDayOfWeek();
    for (int i = 0; i < 7; i++)
      dayGrid.add(new JLabel(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1], SwingConstants.CENTER));

    int blanks = (shown.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
    for (int i = 0; i < blanks; i++)
      dayGrid.add(new JLabel(""));

    int lastDay = shown.getActualMaximum(Calendar.DATE);
    for (int day = 1; day <= lastDay; day++)
    {
      JButton dayButton = new JButton(String.valueOf(day));
      dayButton.setMargin(new Insets(1, 1, 1, 1));
      dayButton.setFocusable(false);
      if (model.isSelected() && model.getYear() == year && model.getMonth() == month && model.getDay() == day)
        dayButton.setSelected(true);
      final int pickedDay = day;
      dayButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          dayPicked(pickedDay);
        }
      });
      dayGrid.add(dayButton);
    }
    dayGrid.revalidate();
    dayGrid.repaint();
  }

  private void dayPicked(int day)
  {
    int year = shown.get(Calendar.YEAR);
    int month = shown.get(Calendar.MONTH);
    model.setDate(year, month, day);
    model.setSelected(true);
    ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "date");
    for (ActionListener listener : new ArrayList<ActionListener>(actionListeners))
      listener.actionPerformed(event);
  }
}
