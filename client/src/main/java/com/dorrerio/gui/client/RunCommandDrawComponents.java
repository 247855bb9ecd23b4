package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.AbstractDocument;

import pac1.Bean.NSColor;

/**
 * Widgets of a run command's arguments, as its UI spec asks for them: check boxes, text boxes
 * (numeric ones take digits only), spinners within a range, combo boxes and radio buttons.
 */
class RunCommandDrawComponents
{
  private static final Dimension FIELD_SIZE = new Dimension(120, 22);

  JCheckBox createCheckBoxUI(String displayName, String commandArgument, Color background)
  {
    JCheckBox checkBox = new JCheckBox(displayName);
    checkBox.setToolTipText(commandArgument);
    checkBox.setBackground(background);
    checkBox.setFont(NSColor.smallFont());
    return checkBox;
  }

  JTextField createTextBoxUI(String defaultValue)
  {
    JTextField textField = new JTextField(defaultValue);
    textField.setPreferredSize(FIELD_SIZE);
    return textField;
  }

  /** A text box that takes digits only. */
  JTextField createTextBoxNumericUI(String defaultValue)
  {
    JTextField textField = createTextBoxUI("");
    ((AbstractDocument)textField.getDocument()).setDocumentFilter(new MyDocumentFilter());
    textField.setText(defaultValue.replaceAll("[^0-9]", ""));
    return textField;
  }

  /** A spinner from min to max (whole numbers, typed digits only), starting at defaultValue. */
  JSpinner makeDigitsOnlySpinnerUsingDocumentFilter(String defaultValue, String min, String max)
  {
    int minValue = Integer.parseInt(min.trim());
    int maxValue = Integer.parseInt(max.trim());
    int value = Math.max(minValue, Math.min(maxValue, Integer.parseInt(defaultValue.trim())));
    JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, minValue, maxValue, 1));
    JFormattedTextField textField = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
    ((AbstractDocument)textField.getDocument()).setDocumentFilter(new MyDocumentFilter());
    spinner.setPreferredSize(FIELD_SIZE);
    return spinner;
  }

  /** A combo of the options (or just the default value when there are none), the default chosen. */
  JComboBox createComboBoxUI(String defaultValue, String[] options)
  {
    JComboBox comboBox = (options == null) ? new JComboBox(new String[] {defaultValue}) : new JComboBox(options);
    comboBox.setSelectedItem(defaultValue);
    comboBox.setPreferredSize(FIELD_SIZE);
    return comboBox;
  }

  JRadioButton createRadioButtonUI(boolean isSelected, String displayName, Color background)
  {
    JRadioButton radioButton = new JRadioButton(displayName, isSelected);
    radioButton.setBackground(background);
    radioButton.setFont(NSColor.smallFont());
    return radioButton;
  }
}
