/*
 * Shows a small frame for renaming a tree node, with the current name shown read-only and the new
 * name typed beneath it. OK with non-empty text passes the text to Start.leftPane.changeNodeName
 * and closes the frame, while Close only closes it. placeComponents must run before either button
 * or closeAnalysisFrameRename is used, since it creates the frame they dispose.
 */
package com.dorrerio.gui.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pac1.Bean.Log;

public class Rename implements ActionListener {
  private static String className = "Rename";
  public int debugLevel = 0;

  JFrame frame;
  JButton okButton;
  JButton closeButton;
  
  JLabel nameLabel;
  JLabel replaceLabel;
  JTextField replaceText;
  JTextField nameText;
  
  
  String replaceTextValue;

  public void placeComponents(String nodeName) {

    frame = new JFrame("Rename");
    frame.setSize(300, 150);


    JPanel panel = new JPanel();
    frame.add(panel);

    // With no layout manager, each component is placed by the absolute pixel bounds set below.
    panel.setLayout(null);
    
    nameLabel = new JLabel("name"); 
    nameLabel.setBounds(10, 10, 80, 25);
    panel.add(nameLabel);
    
    nameText = new JTextField(20);
    nameText.setText(nodeName);
    nameText.setEditable(false);
    nameText.setBounds(100, 10, 160, 25);
    panel.add(nameText);
    
    replaceLabel = new JLabel("Replace with");
    replaceLabel.setBounds(10, 40, 80, 25);
    panel.add(replaceLabel);
    
    replaceText = new JTextField(20);
    replaceText.setBounds(100, 40, 160, 25);
    panel.add(replaceText);
     
    okButton = new JButton();
    okButton.setText("OK");
    okButton.setBounds(60, 80, 60, 25);
    okButton.addActionListener(this);
    panel.add(okButton);
    
    closeButton = new JButton("Close");
    closeButton.setBounds(140, 80, 80, 25);
    closeButton.addActionListener(this);
    panel.add(closeButton);

    frame.setLocationRelativeTo(null);
    frame.setVisible(true);

  }

  /**
   * Needs the frame created by placeComponents; called earlier, frame is still null.
   */
  public void closeAnalysisFrameRename() {
    if(Start.debugLevel >0 ) {
      Log.debugLogAlways(className, "closeAnalysisFrame", "", "", "Method called");
    }
    frame.dispose();
  }

  public void actionPerformed(ActionEvent event) {
    // Only events whose source is exactly a JButton are handled, and the two buttons are then told
    // apart by their trimmed text.
    if (event.getSource().getClass().toString().equals("class javax.swing.JButton")) {
      String buttonText = ((JButton) event.getSource()).getText().trim();
     if ("Close".equals(buttonText)) {
        this.closeAnalysisFrameRename();
      }
     if ("OK".equals(buttonText)) {
      // Only a completely empty field is rejected; text made of spaces is passed on unchanged.
      if(replaceText.getText().equals("")){ JOptionPane.showMessageDialog(null, "No data entered");}
      else{
        Start.leftPane.changeNodeName(replaceText.getText());
        this.closeAnalysisFrameRename();
          }
      }
    }

  }
}
