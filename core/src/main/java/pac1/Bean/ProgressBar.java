package pac1.Bean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A small "please wait" window with a moving progress bar and a message, shown over its owner
 * while the client waits for the server.
 */
public class ProgressBar extends JDialog
{
  private JLabel labelMsg = new JLabel(" ");
  private JProgressBar progressBar = new JProgressBar();

  private static Window ownerWindow(Component owner)
  {
    if (owner == null)
      return null;
    if (owner instanceof Window)
      return (Window) owner;
    return SwingUtilities.getWindowAncestor(owner);
  }

  /**
   * @param owner the component it is shown over (may be null)
   * @param maxTime expected time in milliseconds; -1 when not known (the bar then just moves)
   * @param msg the message
   */
  public ProgressBar(Component owner, long maxTime, String msg)
  {
    this(owner, maxTime, msg, "");
  }

  public ProgressBar(Component owner, long maxTime, String msg, String title)
  {
    super(ownerWindow(owner), title == null || title.equals("") ? "Please Wait" : title, ModalityType.MODELESS);
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    if (maxTime > 0)
    {
      progressBar.setMinimum(0);
      progressBar.setMaximum((int) Math.min(Integer.MAX_VALUE, maxTime));
    }
    else
      progressBar.setIndeterminate(true);
    labelMsg.setText(msg == null || msg.equals("") ? "Please Wait....." : msg);
    labelMsg.setFont(NSColor.mediumPlainFont());
    JPanel panel = new JPanel(new BorderLayout(5, 5));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    panel.add(labelMsg, BorderLayout.NORTH);
    panel.add(progressBar, BorderLayout.CENTER);
    getContentPane().add(panel);
    setMinimumSize(new Dimension(350, 90));
    pack();
    setLocationRelativeTo(owner);
  }

  public void setLabelMsg(String msg)
  {
    labelMsg.setText(msg);
    pack();
  }

  /** Progress of a bar with a known time. */
  public void setValue(int value)
  {
    progressBar.setValue(value);
  }
}
