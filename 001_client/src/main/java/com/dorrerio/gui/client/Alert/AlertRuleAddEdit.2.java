package com.dorrerio.gui.client.Alert;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;
import javax.swing.text.JTextComponent.KeyBinding;
import pac1.Bean.NSColor;

public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener
{
  private JTextField ruleNameTxt = null; 
  private JComboBox thresholdTypeCombo = null; 
  private JComboBox dataPointCombo = null;
  private JTextField secondsTxt = null;
  private JTextField minutesTxt = null;
  
  private JTextField timeWindowDurationDayTxt = null;
  private JTextField dataPointTxt;

  private JLabel timeWindowLabel = null;
  private JLabel dataPointLabel = null;
  private JLabel secondsLabel = null;
  private JLabel minutesLabel = null;
  private JLabel timeWindowDurationLabel = null;

  private JComboBox timeWindowCombo = null;
  private JComboBox timeWindowDurationHourlyCombo = null;
  
  public JCheckBox chkActive;
  public JCheckBox chkBusiness;
   
  private String thresholdTypeComboOption[] = {"Moving Average","Fixed Window Average","Moving All","Moving Advanced"};
  
  private AlertDesignCSS alertDesignCSS;
  
  private JCheckBox chkStatus;
  private JTextField milisecField;
  private JLabel labelMin;
  
  private JCheckBox timeWindowSyncChk;

  /**
   * Builds the top panel with the Enable and Business Health checkboxes and a bordered row of rule
   * name, threshold type and timing controls. alertDesignCSS must be set before this is called,
   * since every font lookup goes through it.
   */
  private JPanel ruleInfoPanel() 
  {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBackground(NSColor.leftPanelcolor()); 
    
    chkActive = new JCheckBox("Enable");
    chkActive.setBackground(panel.getBackground());
    GridBagConstraints c20 = new GridBagConstraints();
    c20.anchor = GridBagConstraints.NORTHWEST;
    c20.insets = new Insets(0, 0, 0, 0);
    c20.gridx = 0;
    c20.gridy = 0;
    c20.weightx = 0.0;
    panel.add(chkActive,c20);
    
    // An empty label with all the spare width goes in column 1, so the Enable box stays at the
    // left edge.
    c20.weightx = 1.0;
    c20.gridx = 1;  
    panel.add(new JLabel(""),c20);
    
    chkBusiness = new JCheckBox("Business Health Rule");
    chkBusiness.setBackground(panel.getBackground());
    chkBusiness.setToolTipText("Enable for Business Health Rule");
    GridBagConstraints c21 = new GridBagConstraints();
    c21.anchor = GridBagConstraints.NORTHWEST;
    // This box shares cell (0,0) with the Enable box. The 1100-pixel left inset is what pushes it
    // to the right.
    c21.insets = new Insets(0, 1100, 0, 0);
    c21.gridx = 0;
    c21.gridy = 0;
    c21.weightx = 0.0;
    panel.add(chkBusiness,c21);
    
    JPanel panelChild = new JPanel();
    panelChild.setLayout(new GridBagLayout());
    panelChild.setBackground(NSColor.leftPanelcolor());
    
    timeWindowLabel = new JLabel("Time Window in");
    timeWindowLabel.setFont(alertDesignCSS.fontPlain());
    
    secondsLabel = new JLabel("Sec(s)");
    secondsLabel.setFont(alertDesignCSS.fontPlain());

    minutesLabel = new JLabel("Min(s)");
    minutesLabel.setFont(alertDesignCSS.fontPlain());
    
    // Defaults are 5 minutes and 0 seconds.
    secondsTxt = new JTextField(3);
    secondsTxt.setText("0");
    secondsTxt.setFont(alertDesignCSS.fontPlain());
            
    minutesTxt = new JTextField(3);
    minutesTxt.setText("5");
    minutesTxt.setFont(alertDesignCSS.fontPlain());
            
    //Add Components to this panel.
    GridBagConstraints c5 = new GridBagConstraints();
    // One constraints object is reused for every cell. GridBagLayout copies it when add is called,
    // so gridx and insets must be set again before each add.
    c5.insets = new Insets(5, 15, 5, 5);
    c5.gridx = 0;  
    c5.gridy = 0;  
    c5.ipadx = 0;
    c5.ipady = 0; 
    c5.fill = GridBagConstraints.BOTH;
    JLabel lbl = new JLabel("Rule Name");
    lbl.setFont(alertDesignCSS.fontPlain());
    panelChild.add(lbl,c5);
    
    c5.gridx = 1;  
    ruleNameTxt = new JTextField(20);
    ruleNameTxt.setFont(alertDesignCSS.fontPlain());
    ruleNameTxt.setToolTipText("Enter rule name");
    panelChild.add(ruleNameTxt,c5);
    
    ruleNameTxt.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          String text = ke.getKeyChar()+"";
                
          // The length is read before the typed character goes in. A text of 63 characters still
          // accepts one more, so typing stops at 64.
          if (textField.getText().length() > 63)
          ke.consume();          
        }
    });
    
    c5.gridx = 2;  
    c5.insets = new Insets(5, 5, 5, 5);
    JLabel lblTrsh = new JLabel("Threshold Type");
    lblTrsh.setFont(alertDesignCSS.fontPlain());
    panelChild.add(lblTrsh,c5);
    
    c5.gridx = 3;  
    c5.insets = new Insets(5, 5, 5, 5);
    thresholdTypeCombo = new JComboBox(thresholdTypeComboOption);
    ((JLabel)thresholdTypeCombo.getRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
    thresholdTypeCombo.setFont(alertDesignCSS.fontPlain());
    thresholdTypeCombo.setBackground(Color.white);
    // "Moving Average" is already the first item, and no listeners are attached yet, so no event
    // fires here. The visibility settings below set up that mode's controls by hand.
    thresholdTypeCombo.setSelectedItem("Moving Average");
    // This overrides the white background set just above.
    thresholdTypeCombo.setBackground(NSColor.leftPanelcolor());
    // The frame itself listens to this combo, and the command "1" tells its actionPerformed where
    // the event came from.
    thresholdTypeCombo.setActionCommand("1");
    thresholdTypeCombo.addActionListener(this);
    
    // These controls are visible from the start because the default type, Moving Average, shows
    // them.
    timeWindowLabel.setVisible(true);
    timeWindowLabel.setFont(alertDesignCSS.fontPlain());
    
    secondsTxt.setVisible(true);
    secondsTxt.setToolTipText("Enter time in second");
    secondsTxt.setFont(alertDesignCSS.fontPlain());

    secondsLabel.setVisible(true);
    secondsLabel.setFont(alertDesignCSS.fontPlain());

    minutesLabel.setVisible(true);
    minutesLabel.setFont(alertDesignCSS.fontPlain());

    minutesTxt.setVisible(true);
    minutesTxt.setToolTipText("Enter time in minute");
    minutesTxt.setFont(alertDesignCSS.fontPlain());
    
    panelChild.add(thresholdTypeCombo,c5);
    
    c5.gridx = 4;
    c5.insets = new Insets(5, 10, 5, 0);
    panelChild.add(timeWindowLabel,c5);
    
    c5.gridx = 5;
    c5.insets = new Insets(5, 5, 5, 5);
    String timeWindowComboOption[] = {"Day" ,"Hour", "Minute"};
    timeWindowCombo = new JComboBox(timeWindowComboOption);
    ((JLabel)timeWindowCombo.getRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
    timeWindowCombo.setFont(alertDesignCSS.fontPlain());
    timeWindowCombo.setBackground(Color.white);
    timeWindowCombo.setSelectedItem("Day");
    timeWindowCombo.setBackground(NSColor.leftPanelcolor());
    // These time window controls stay hidden until a threshold type needs them.
    timeWindowCombo.setVisible(false);
    panelChild.add(timeWindowCombo,c5);
    
    c5.gridx = 6;
    c5.insets = new Insets(5, 5, 5, 5);
    timeWindowDurationLabel = new JLabel("Duration");
    timeWindowDurationLabel.setFont(alertDesignCSS.fontPlain());
    timeWindowDurationLabel.setVisible(false);
    panelChild.add(timeWindowDurationLabel,c5);
     
    c5.gridx = 7;
    c5.insets = new Insets(5, 5, 5, 5);
    
    timeWindowDurationDayTxt = new JTextField(3);
    timeWindowDurationDayTxt.setFont(alertDesignCSS.fontPlain());
    timeWindowDurationDayTxt.setText("1");
    // The day duration always shows "1" and can't be edited. Only hour and minute durations offer
    // a choice.
    timeWindowDurationDayTxt.setEnabled(false);
    timeWindowDurationDayTxt.setVisible(false);
    panelChild.add(timeWindowDurationDayTxt,c5);
   
    // This combo has the same cell as the day field. The time window listener keeps only one of
    // them visible.
    c5.gridx = 7;
    c5.insets = new Insets(5, 5, 5, 5);
    timeWindowDurationHourlyCombo = new JComboBox();
    timeWindowDurationHourlyCombo.setFont(alertDesignCSS.fontPlain());
    timeWindowDurationHourlyCombo.setBackground(Color.white);
    timeWindowDurationHourlyCombo.setBackground(NSColor.leftPanelcolor());
    timeWindowDurationHourlyCombo.setVisible(false);
    panelChild.add(timeWindowDurationHourlyCombo,c5);
    
    c5.gridx = 8;
    c5.insets = new Insets(5, 5, 5, 5);
    timeWindowSyncChk = new JCheckBox("Sync");
    timeWindowSyncChk.setToolTipText("Synchronizes time window at day, hour(s) or minute(s) boundary.");
    timeWindowSyncChk.setSelected(true);
    timeWindowSyncChk.setVisible(false);
    timeWindowSyncChk.setBackground(NSColor.leftPanelcolor());
    panelChild.add(timeWindowSyncChk,c5);
   
    // The "Day" selection was made before this listener was added, so it does not run for that
    // first value.
    timeWindowCombo.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) 
      {
        if(timeWindowCombo.getSelectedItem().toString().equalsIgnoreCase("Day"))
        {
          timeWindowDurationHourlyCombo.setVisible(false);
          timeWindowDurationDayTxt.setVisible(true);
        }        
        else if(timeWindowCombo.getSelectedItem().toString().equalsIgnoreCase("Hour"))
        {
          timeWindowDurationDayTxt.setVisible(false);
          // The shared combo is cleared before it is filled again. Otherwise switching between
          // Hour and Minute would keep adding items.
          timeWindowDurationHourlyCombo.removeAllItems();
          // hour durations that divide a day evenly
          for(int i=1;i<13;i++)
          {
            // Only hours from 1 to 12 that divide 24 are offered: 1, 2, 3, 4, 6, 8 and 12.
            if(24%i==0)
            {                  
              timeWindowDurationHourlyCombo.addItem(""+i);
            }
          }
          timeWindowDurationHourlyCombo.setVisible(true);   
        }
        else if(timeWindowCombo.getSelectedItem().toString().equalsIgnoreCase("Minute"))
        {
          timeWindowDurationDayTxt.setVisible(false);
          timeWindowDurationHourlyCombo.removeAllItems();
          timeWindowDurationHourlyCombo.addItem("30");
          timeWindowDurationHourlyCombo.addItem("60");
          timeWindowDurationHourlyCombo.setVisible(true);   
        }
      }
    });    

    // Columns 5 to 8 are shared by two groups: the time window combo, duration label, duration
    // field or combo and Sync box, and the minutes field, Min(s) label, seconds field and Sec(s)
    // label. The threshold type listener shows only one group at a time, so the two never overlap
    // on screen.
    c5.gridx = 5;
    c5.insets = new Insets(5, 5, 5, 2);
    panelChild.add(minutesTxt,c5);
    
    minutesTxt.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          if("0123456789".indexOf(""+ke.getKeyChar())<0) 
          {
             ke.consume();
          }
          // The check runs before insertion, so the field holds at most 4 digits. With the digit
          // filter above, only 0 to 9999 can be typed.
          if (textField.getText().length() > 3)
          ke.consume();          
        }
    });
    
    // disable copy, paste and cut
    KeyBinding[] DISABLE_KEY_BINDINGS1 = new KeyBinding[] {
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "beep"),
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), "beep"),
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), "beep")
    };

    // Ctrl+C, Ctrl+V and Ctrl+X are mapped to the beep action in this field's keymap. The keyTyped
    // filter only sees typed characters, not pasted text.
    JTextComponent.loadKeymap(minutesTxt.getKeymap(), DISABLE_KEY_BINDINGS1, minutesTxt.getActions());
    
    c5.gridx = 6;
    c5.insets = new Insets(5, 0, 5, 5);
    panelChild.add(minutesLabel,c5);
    
    c5.gridx = 8;
    c5.insets = new Insets(5, 0, 5, 5);
    panelChild.add(secondsLabel,c5);

    c5.gridx = 7;
    c5.insets = new Insets(5, 5, 5, 2);
    panelChild.add(secondsTxt,c5);
    
    secondsTxt.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          if("0123456789".indexOf(""+ke.getKeyChar())<0) 
          {
             ke.consume();
          }    
          // At most 5 typed digits, from 0 to 99999.
          if (textField.getText().length() > 4)
          ke.consume();        
        }
    });
    
    KeyBinding[] DISABLE_KEY_BINDINGS3 = new KeyBinding[] {
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "beep"),
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), "beep"),
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), "beep")
    };

    JTextComponent.loadKeymap(secondsTxt.getKeymap(), DISABLE_KEY_BINDINGS3, secondsTxt.getActions());
    
    // "Last" and "Any" go with the percentage field, and all three show only for Moving Advanced.
    String dataPointComboOption[] = {"Last" ,"Any"};
    dataPointCombo = new JComboBox(dataPointComboOption);
    ((JLabel)dataPointCombo.getRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
    
    dataPointCombo.setFont(alertDesignCSS.fontPlain());
    dataPointCombo.setBackground(NSColor.leftPanelcolor());
    dataPointCombo.setVisible(false);
    
    c5.gridx = 9;
    c5.insets = new Insets(5, 5, 5, 5);
    panelChild.add(dataPointCombo,c5);
    
    dataPointTxt = new JTextField(3);
    dataPointTxt.setText("100");
    dataPointTxt.setVisible(false);
    dataPointTxt.setFont(alertDesignCSS.fontPlain());
    c5.gridx = 10;
    c5.insets = new Insets(5, 2, 5, 2);
    
    dataPointTxt.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          if("0123456789".indexOf(""+ke.getKeyChar())<0)
          {
             ke.consume();
          }  
          
          // At most 3 digits. That is just enough for the default "100".
          if (textField.getText().length() > 2)
          ke.consume();          
        }
    });
    
    panelChild.add(dataPointTxt,c5);
    
    dataPointLabel = new JLabel("% Data Point");
    dataPointLabel.setVisible(false);

    c5.gridx = 11;
    c5.insets = new Insets(5, 0, 5, 5);  
    panelChild.add(dataPointLabel,c5);
    
    chkStatus = new JCheckBox("Check status in every");
    chkStatus.setBackground(NSColor.leftPanelcolor());
    chkStatus.setFont(alertDesignCSS.fontPlain());
    c5.gridx = 12;
    // Starts selected, which matches the field below starting enabled.
    chkStatus.setSelected(true);
    c5.insets = new Insets(5, 5, 5, 0);
    panelChild.add(chkStatus,c5);
   
    milisecField = new JTextField(3);
    milisecField.setEnabled(true);

    milisecField.setText("30");
    milisecField.setToolTipText("Enter time in minute");
    
    c5.gridx = 13;
    c5.insets = new Insets(5, 2, 5, 2);
    panelChild.add(milisecField,c5);
    
    milisecField.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          if("0123456789".indexOf(""+ke.getKeyChar())<0) 
          {
             ke.consume();
          }
          // At most 5 digits, as in the seconds field.
          if (textField.getText().length() > 4)
          ke.consume();          
        }
    });
    
    c5.gridx = 14;
    c5.insets = new Insets(5, 0, 2, 5);
    labelMin = new JLabel("Min(s)");
    labelMin.setFont(alertDesignCSS.fontPlain());
    panelChild.add(labelMin,c5);

    // Unchecking the box disables the interval field and its label but keeps its value.
    chkStatus.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        if(chkStatus.isSelected())
        {
          milisecField.setEnabled(true);
          labelMin.setEnabled(true);
        }
        else
        {
          milisecField.setEnabled(false);
          labelMin.setEnabled(false);
        }
      }
    }); 
    
    // show or hide the controls that belong to the selected threshold type
    thresholdTypeCombo.addItemListener(new ItemListener()
        {
          // The state change is not checked, so this runs for the deselected item as well. The
          // SELECTED event for the new item comes after it, so the final visibility always matches
          // the new choice.
          public void itemStateChanged(ItemEvent event) 
          {
            if (event.getItem().equals("Average"))
            { 	
              timeWindowCombo.setVisible(false);            
              timeWindowDurationDayTxt.setVisible(false);
              timeWindowDurationLabel.setVisible(false);
              timeWindowDurationHourlyCombo.setVisible(false);
              timeWindowSyncChk.setVisible(false);
              
              timeWindowLabel.setVisible(false);
              secondsTxt.setVisible(false);
              secondsLabel.setVisible(false);
              minutesLabel.setVisible(false);
              minutesTxt.setVisible(false);
              chkStatus.setVisible(false);
              milisecField.setVisible(false);
              labelMin.setVisible(false);
                            
              dataPointCombo.setVisible(false);
              dataPointTxt.setVisible(false);
              dataPointLabel.setVisible(false);
            } 
            else if(event.getItem().equals("Fixed Window Average"))
            {
              enableDisableForFixedAvg();
            }
            else if(event.getItem().equals("Moving All"))//Moving All
            {
              timeWindowDurationLabel.setVisible(false);
              timeWindowCombo.setVisible(false);
              timeWindowDurationDayTxt.setVisible(false);
              timeWindowDurationHourlyCombo.setVisible(false);
              timeWindowLabel.setVisible(true);
              secondsTxt.setVisible(true);
              secondsLabel.setVisible(true);
              minutesLabel.setVisible(true);
              minutesTxt.setVisible(true);
              chkStatus.setVisible(true);
              milisecField.setVisible(true);
              labelMin.setVisible(true);
              
              timeWindowSyncChk.setVisible(false);          
              dataPointCombo.setVisible(false);
              dataPointTxt.setVisible(false);
              dataPointLabel.setVisible(false);
            } 
            else if(event.getItem().equals("Moving Advanced"))//Moving Advanced
            {
              timeWindowDurationLabel.setVisible(false);
              timeWindowCombo.setVisible(false);
              timeWindowDurationDayTxt.setVisible(false);
              timeWindowDurationHourlyCombo.setVisible(false);
              timeWindowLabel.setVisible(true);
              secondsTxt.setVisible(true);
              secondsLabel.setVisible(true);
              minutesLabel.setVisible(true);
              minutesTxt.setVisible(true);
              chkStatus.setVisible(true);
              milisecField.setVisible(true);
              labelMin.setVisible(true);
              timeWindowSyncChk.setVisible(false);

              dataPointCombo.setVisible(true);
              dataPointTxt.setVisible(true);
              dataPointLabel.setVisible(true);
            } 
            else //Moving Average
            {
              timeWindowDurationLabel.setVisible(false);
              timeWindowCombo.setVisible(false);
              timeWindowDurationDayTxt.setVisible(false);
              timeWindowDurationHourlyCombo.setVisible(false);
              timeWindowLabel.setVisible(true);
              secondsTxt.setVisible(true);
              secondsLabel.setVisible(true);
              minutesLabel.setVisible(true);
              minutesTxt.setVisible(true);
              chkStatus.setVisible(true);
              milisecField.setVisible(true);
              labelMin.setVisible(true);
              
              timeWindowSyncChk.setVisible(false);

              dataPointCombo.setVisible(false);
              dataPointTxt.setVisible(false);
              dataPointLabel.setVisible(false);
            }
          }
        });
    
    // Anchor WEST with weightx 1.0 keeps the control row at the left of the etched border when the
    // frame is wider than the row.
    JPanel ruleInfoPane = new JPanel(new GridBagLayout());
    ruleInfoPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;
    c.weightx = 1.0;
    ruleInfoPane.setBackground(NSColor.leftPanelcolor());
    ruleInfoPane.add(panelChild,c);
    
    // c20 still carries weightx 1.0 and zero insets from the filler label. Only its row and fill
    // change here, which puts the bordered pane under the checkboxes.
    c20.gridx = 0;
    c20.gridy = 1;
    c20.fill = GridBagConstraints.BOTH;
    panel.add(ruleInfoPane,c20);
    
    return panel;
  }
}
