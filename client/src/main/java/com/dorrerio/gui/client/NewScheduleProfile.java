/*
 * Shows a modal dialog that asks for a new schedule profile name and, once it is accepted, appends
 * the name to the profile combo box of the given ScheduleThraedDumpProfiles. displayInputDialog
 * builds the content, creates the dialog and blocks in setVisible until the dialog is disposed.
 * The OK button and the Enter key both go through eventOk, which checks the name, while Cancel and
 * Escape close without changes.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pac1.Bean.NSColor;

public class NewScheduleProfile extends JOptionPane implements ActionListener, KeyListener {

  private JLabel lbl = new JLabel("Enter Name of Schedule Profile");

  private JTextField newProfileTxtBox = null;
  
  private JDialog dialog = null;

  private ScheduleThraedDumpProfiles dumpProfiles = null;

  /**
   * dumpProfiles must be stored before the dialog shows, because eventOk reads its combo box;
   * message becomes label text by string concatenation, so a null message shows as "null".
   */
  public void displayInputDialog(Component parentComponent, Object message, String title, int messageType, ScheduleThraedDumpProfiles dumpProfiles) {

    setMessageType(messageType);
    this.dumpProfiles = dumpProfiles;
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Add New Schedule Profile", 1, 0, NSColor.editorFont(),
        NSColor.leftPaneGroupTitleColor()));
    JPanel panel = new JPanel();
    lbl.setText(message + "");

    newProfileTxtBox = new JTextField(20);
    newProfileTxtBox.setToolTipText("Only alphanumeric and underscore(_) are allowed.");
    newProfileTxtBox.addKeyListener(this);
    panel.add(lbl);
    panel.add(newProfileTxtBox);
    JButton okButton = new JButton("OK");
    okButton.addActionListener(this);
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(this);
    JPanel panel1 = new JPanel();
    panel1.add(okButton);
    panel1.add(cancelButton);
    add(panel, BorderLayout.CENTER);
    add(panel1, BorderLayout.SOUTH);

    // createDialog returns a modal dialog, so setVisible below does not return until a handler
    // disposes it.
    dialog = createDialog(parentComponent, title);
    // Focus the newProfileTxtBox whenever the dialog gains focus
    dialog.addWindowFocusListener(new WindowAdapter() {
      public void windowGainedFocus(WindowEvent e) {
        newProfileTxtBox.requestFocusInWindow();
      }
    });

    dialog.setVisible(true);
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    // Buttons are told apart by their text, so renaming OK or Cancel would stop them being
    // handled.
    JButton button = (JButton) ae.getSource();
    if (button.getText().equals("OK")) {
      eventOk();
    } else if (button.getText().equals("Cancel")) {
      // Cancel, Escape and a successful OK all dispose the dialog.
      dialog.dispose();
    }
  }

  private void eventOk() {
    // A blank or whitespace-only name shows an error and leaves the dialog open with the text as
    // typed.
    if (newProfileTxtBox.getText().trim().equals("")) {
      JOptionPane.showMessageDialog(null, "Please enter schedule profile name.", "ERROR", JOptionPane.ERROR_MESSAGE);
      newProfileTxtBox.setFocusable(true);
      return;
    } else {
      // The duplicate check ignores case, so "Nightly" is rejected when "nightly" exists; a
      // duplicate clears the field but keeps the dialog open.
      for (int i = 0; i < dumpProfiles.comboScheduleProfileList.getItemCount(); i++) {
        if (newProfileTxtBox.getText().equalsIgnoreCase((String) dumpProfiles.comboScheduleProfileList.getItemAt(i))) {
          JOptionPane.showMessageDialog(null, "Schedule Profile " + newProfileTxtBox.getText() + " already exists !", "ERROR", JOptionPane.ERROR_MESSAGE);
          newProfileTxtBox.setText("");
          return;
        }
      }
    }
    // The untrimmed text is added, so leading or trailing spaces stay in the stored name.
    dumpProfiles.comboScheduleProfileList.addItem(newProfileTxtBox.getText());
    dialog.dispose();
  }

  @Override
  public void keyPressed(KeyEvent arg0) {
    // Listened for on the text field, so Enter submits without clicking OK.
    if (arg0.getKeyCode() == KeyEvent.VK_ESCAPE) {
      dialog.dispose();
    } else if (arg0.getKeyCode() == KeyEvent.VK_ENTER) {
      eventOk();
    }
  }

  @Override
  public void keyReleased(KeyEvent arg0) {
  }

  @Override
  public void keyTyped(KeyEvent arg0) {
  }

}
