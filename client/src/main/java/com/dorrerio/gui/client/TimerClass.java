package com.dorrerio.gui.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Label that shows the time passed since timerStart in HH:MM:SS, counted once a second.
 */
public class TimerClass extends JLabel implements ActionListener
{
  private int secondsPassed = 0;
  private Timer alarm = null;

  public TimerClass()
  {
    super("00:00:00", JLabel.CENTER);
    alarm = new Timer(1000, this);
  }

  public void actionPerformed(ActionEvent e)
  {
    secondsPassed++;
    updateText();
  }

  /** Starts counting from 00:00:00. */
  public void timerStart()
  {
    secondsPassed = 0;
    updateText();
    alarm.restart();
  }

  /** Stops counting and shows 00:00:00. */
  public void timerReset()
  {
    alarm.stop();
    secondsPassed = 0;
    updateText();
  }

  String getTimeText()
  {
    int hrs = secondsPassed / 3600;
    int mins = (secondsPassed % 3600) / 60;
    int secs = secondsPassed % 60;
    return String.format("%02d:%02d:%02d", hrs, mins, secs);
  }

  private void updateText()
  {
    setText(getTimeText());
  }
}
