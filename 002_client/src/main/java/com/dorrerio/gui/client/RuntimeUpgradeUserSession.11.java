package com.dorrerio.gui.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import pac1.Bean.Log;

public class RuntimeUpgradeUserSession extends JFrame implements ActionListener
{
  private JSpinner spinnerTotalVirtualUsers = null;
  private JTable groupDataTable = null;
  private int maxSpinnerVal = -1;
  private String scenarioMode = null;
  private JRadioButton simultaRURadioButton, ruRadioButton, inRURadioButton, atRampUPRateRadioButton;
  private JRadioButton simultaRDRadioButton, radioRDButton, inRDRadioButton;
  private JRadioButton rBtnRampUp_Rand_1, rBtnRampUp_Liner_1, rBtnRampUp_Rand_2, rBtnRampUp_Liner_2;
  private JRadioButton rBtnRampDown_Rand, rBtnRampDown_Liner;
  private JRadioButton rBtnRampUp_FSR_1, rBtnRampUp_FSR_2, rBtnRampUp_FSR_3, rBtnRampDown_FSR_1, rBtnRampDown_FSR_2, rBtnRampDown_FSR_3;

  private JSpinner spinnerRampUp_1, spinnerRampUp_2, spinnerRampUp_3, spinnerRampUp_4, spinnerRampUp_FSR_1, spinnerRampUp_FSR_2; //rampups
  private JSpinner spinnerRampDown_1, spinnerRampDown_2, spinnerRampDown_3, spinnerRampDown_FSR_1, spinnerRampDown_FSR_2;
  private JComboBox comboBoxRampUp;

  class FocusHandler implements FocusListener
  {
    private final String className = "FocusHandler";
    
    @Override
    public void focusGained(FocusEvent e)
    {
    }
    
    @Override
    public void focusLost(FocusEvent e)
    {
	// Only percentage mode redistributes users. scenarioMode must be set before the field can lose
	// focus, or this throws.
	if(scenarioMode.equals("PCT"))
	{
	    float tempTwo;
	    float floatTotalVirtualUsers = 0f ;
	    int intTotalVirtualUsers = 0;

	    try
	    {
		// Commit the typed text first: until the editor commits, the model still holds the
		// previous value, so the reads below would miss the user's edit.
		spinnerTotalVirtualUsers.commitEdit();
	    }
	    catch(ParseException pe)
	    {
		// Value typed in the spinner is out of its range: reset it and stop
		if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
		{
		    JOptionPane.showMessageDialog(null, "Total Virtual Users must be specified within minimum value(0) and maximum value (" + maxSpinnerVal + ").", "Error:", JOptionPane.ERROR_MESSAGE);
		    // Reset with the type the spinner holds for this scenario: Integer for concurrent
		    // users, Double for session rate.
		    spinnerTotalVirtualUsers.setValue(Integer.valueOf(0));
		}
		else
		{
		    JOptionPane.showMessageDialog(null, "Total Session Rate must be specified within minimum value(0) and maximum value (" + maxSpinnerVal + ").", "Error:", JOptionPane.ERROR_MESSAGE);
		    spinnerTotalVirtualUsers.setValue(Double.valueOf(0.0));
		}
		return;
	    }

		    try
		    {
			  if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
			  {
			      // Parsed as float and then cast, so a fractional entry truncates toward zero:
			      // "12.7" becomes 12. Going through Float also accepts a model value printed as
			      // "12.0".
			      intTotalVirtualUsers = (int)Float.parseFloat(spinnerTotalVirtualUsers.getModel().getValue().toString());
			  }
			  else if(getScenarioType().equals("FIX_SESSION_RATE"))
			  {
			      floatTotalVirtualUsers = Float.parseFloat(spinnerTotalVirtualUsers.getModel().getValue().toString());
			  }
		    }
		    catch(Exception ex)
		    {
			  Log.stackTraceLog(className,"focusLost","","","Exception due to - ",ex);
			  // After a parse failure the spinner is reset to 0 and focus is returned to it, but
			  // the method still goes on to apply a total of 0 to every group.
			  int totalVirtualUsers = 0;

			  if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
			  {
			      JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this,"Total Virtual Users must be greater than zero, non-fraction positive integer, for " + getScenarioType() +"", "Error",JOptionPane.ERROR_MESSAGE);
			  }
			  else if(getScenarioType().equals("FIX_SESSION_RATE"))
			  {
			      JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this,"Total Virtual Users must be greater than zero, positive integer, for " + getScenarioType() + "", "Error",JOptionPane.ERROR_MESSAGE);
			  }

			  spinnerTotalVirtualUsers.setValue(totalVirtualUsers);
			  spinnerTotalVirtualUsers.requestFocus();
		    }

                    // Concurrent-user totals are copied into the float so one setter serves both
                    // scenario types. Any other scenario type leaves the total at 0.
                    if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
		    {
			floatTotalVirtualUsers = intTotalVirtualUsers;
		    }

		    if(Start.debugLevel > 1)
		      Log.debugLogAlways(className,"focusLost","","", "Setting value for total virtual users: " + floatTotalVirtualUsers);

		    setTotalVirtualUsers(floatTotalVirtualUsers);

		    // Group quantities are recomputed from the new total before the percentages are
		    // summed, so the check below sees current values.
		    for(int i=0; i < groupDataTable.getRowCount(); i++)
		    {
			float floatQuantity = calculateUsersForSelectedGroup(i);
			setValueForQuantity(floatQuantity,i);
		    }

		    tempTwo = calculateTotalPercentageofAllGroups();

		    if(Start.debugLevel > 1)
		      Log.debugLogAlways(className,"focusLost","","","Total Percenatge: " + tempTwo);

		    // The same as tempTwo > 99 && tempTwo <= 100. Float sums of group percentages rarely
		    // land on exactly 100 (three groups of 33.33 give 99.99), so any total in that band
		    // counts as complete. Outside it, users are not rebalanced.
		    if(tempTwo == 100 || (tempTwo > 99 && tempTwo < 100))
		    {
			  calculateTotalUsers(false);
			  balanceLeftUsersInPctMode(getTotalVirtualUsers(),getTotalUsers(),true);
		    }
	}
    }
  }

  class CheckBoxHeader extends JCheckBox implements TableCellRenderer, MouseListener
  {
    protected CheckBoxHeader rendererComponent;
    protected int column;
    protected boolean mousePressed = false;
    
    public CheckBoxHeader()
    {
    }

    public CheckBoxHeader(ItemListener itemListener)
    {
	// The header paints and toggles this same instance, so the checked state drawn is the state
	// that item listeners see.
	rendererComponent = this;
	rendererComponent.addItemListener(itemListener);
    }
    
    public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected, boolean hasFocus, int row, int column)
    {
	if(table != null)
	{
	    JTableHeader header = table.getTableHeader();

	    if(header != null)
	    {
		rendererComponent.setForeground(header.getForeground());
		rendererComponent.setBackground(header.getBackground());
		rendererComponent.setFont(header.getFont());
		header.addMouseListener(rendererComponent);
	    }
	}
	// Remember the view column this header was painted in; a click is matched against it.
	setColumn(column);
	return rendererComponent;
    }
    
    protected void setColumn(int column)
    {
	this.column = column;
    }

    public int getColumn()
    {
	return column;
    }

    protected void handleClickEvent(MouseEvent e)
    {
	// A click counts only after a press on this header, and the flag is cleared so one press
	// toggles at most once.
	if(mousePressed)
	{
	    mousePressed=false;
	    JTableHeader header = (JTableHeader)(e.getSource());
	    JTable tableView = header.getTable();
	    TableColumnModel columnModel = tableView.getColumnModel();
	    int viewColumn = columnModel.getColumnIndexAtX(e.getX());
	    int column = tableView.convertColumnIndexToModel(viewColumn);

	    // Only a single click that lands on a real column (not -1) in this header's own column
	    // toggles. The second event of a double click has a count of 2 and is ignored.
	    if(viewColumn == this.column && e.getClickCount() == 1 && column != -1) 
	    {
		doClick();
	    }
	}
    }

    public void mouseClicked(MouseEvent e)
    {
	// The header must be repainted so the renderer shows the toggled state.
	handleClickEvent(e);
	((JTableHeader)e.getSource()).repaint();
    }

    public void mousePressed(MouseEvent e)
    {
	mousePressed=true;
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

  }

  class CustomItemListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent itemEvent)
    {
	// Only button state changes carry a meaningful SELECTED/DESELECTED value.
	if(!(itemEvent.getSource() instanceof AbstractButton))
	  return;
	boolean checked = itemEvent.getStateChange() == ItemEvent.SELECTED;
	int rowCnt = groupDataTable.getRowCount();

	for(int i=0; i < rowCnt; i++)
	{
	  // Column 0 holds each row's selection flag. The header check state is copied to every row,
	  // and nothing happens on an empty table.
	  groupDataTable.setValueAt(new Boolean(checked), i, 0);
	}
    }
  }
   
   private void setDisableRampUpRadio(boolean status)
  {   
      if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
      {
          simultaRURadioButton.setEnabled(status);
          ruRadioButton.setEnabled(status);
          inRURadioButton.setEnabled(status);
          atRampUPRateRadioButton.setEnabled(status);
      }
      else
      {
          simultaRURadioButton.setEnabled(status);
          inRURadioButton.setEnabled(status);
      }
  }
  
  /**
   * Returns the time of day of d as "HH:mm:ss", e.g. 14:05:09 gives "14:05:09". Midnight or a null
   * d (the NullPointerException is caught and logged) gives "00:00:00".
   */
  private String isValidDate(Date d)
  {
	int hrs = 0, min = 0 , sec = 0;
    String timeInfo = "00:00:00";
       
        Date  dd = d;
        try
        {
            if((dd.getHours() == 0)&&(dd.getMinutes() == 0)&&(dd.getSeconds() == 0))
            {
               // midnight keeps the default "00:00:00"
            }
            else
            {
                // Like the deprecated getters above, this uses the default time zone, so the
                // checks and the formatted output agree.
                SimpleDateFormat  fmt = new SimpleDateFormat("HH:mm:ss");
                timeInfo = fmt.format(d).trim();
            }
	}
        catch(Exception e){
        Log.stackTraceLog("RuntimeUpgradeUserSession", "isValidDate", "", "", "Exception in isValidDate()", e);
    }
        
        return timeInfo;
  }
  
  private void setDisableRampDownRadio(boolean status)
  {
        if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
        {
            simultaRDRadioButton.setEnabled(status);
            radioRDButton.setEnabled(status);
            inRDRadioButton.setEnabled(status);
        }
        else
        {
            simultaRDRadioButton.setEnabled(status);
            inRDRadioButton.setEnabled(status);
        }
  }
  
  /**
   * The controls that are enabled follow the action command of the radio button or check box that
   * fired, and for some commands the scenario type as well.
   */
  public void actionPerformed(ActionEvent e)
  {
	String action = e.getActionCommand();
	Object obj = e.getSource();

	if(obj instanceof JRadioButton)
	{        if(action.equals("Rs_f"))
	{
             if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
             {
                    spinnerRampUp_1.setEnabled(false); 
                    spinnerRampUp_2.setEnabled(false);
                    spinnerRampUp_3.setEnabled(false);
                    rBtnRampUp_Liner_1.setEnabled(false);
                    rBtnRampUp_Rand_1.setEnabled(false);
                    comboBoxRampUp.setEnabled(false);
                    spinnerRampUp_4.setEnabled(false);
                    rBtnRampUp_Liner_2.setEnabled(false);
                    rBtnRampUp_Rand_2.setEnabled(false);
             }
             else
             {
                  rBtnRampUp_FSR_1.setEnabled(false);
                  rBtnRampUp_FSR_2.setEnabled(false);
                  rBtnRampUp_FSR_3.setEnabled(false);
                  spinnerRampUp_FSR_1.setEnabled(false);
                  spinnerRampUp_FSR_2.setEnabled(false);
                  spinnerRampUp_3.setEnabled(false);
             }
	}
	else if(action.equals("Rs_s"))
	{
		spinnerRampUp_1.setEnabled(true);
		spinnerRampUp_2.setEnabled(true);
                spinnerRampUp_3.setEnabled(false);
                rBtnRampUp_Liner_1.setEnabled(false);
                rBtnRampUp_Rand_1.setEnabled(false);
                comboBoxRampUp.setEnabled(false);
                spinnerRampUp_4.setEnabled(false);
                rBtnRampUp_Liner_2.setEnabled(false);
                rBtnRampUp_Rand_2.setEnabled(false);
	}
	else if(action.equals("Rs_t"))
	{
                if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
                {
                    spinnerRampUp_3.setEnabled(true);
                    rBtnRampUp_Liner_1.setEnabled(true);
                    rBtnRampUp_Rand_1.setEnabled(true);
                    spinnerRampUp_1.setEnabled(false);
                    spinnerRampUp_2.setEnabled(false);
                    comboBoxRampUp.setEnabled(false);
                    spinnerRampUp_4.setEnabled(false);
                    rBtnRampUp_Liner_2.setEnabled(false);
                    rBtnRampUp_Rand_2.setEnabled(false);
                }
                else 
                {
                   rBtnRampUp_FSR_1.setEnabled(true);
                   rBtnRampUp_FSR_2.setEnabled(true);
                   rBtnRampUp_FSR_3.setEnabled(true);
                   // setSelected fires no ActionEvent, so the "Rs_s_s_f" branch will not run. Its
                   // state (both FSR spinners disabled) is applied directly here.
                   rBtnRampUp_FSR_1.setSelected(true);
                   spinnerRampUp_FSR_1.setEnabled(false);
                   spinnerRampUp_FSR_2.setEnabled(false);
                   spinnerRampUp_3.setEnabled(true);
                }
	}
	else if(action.equals("Rs_fo"))
	{
		spinnerRampUp_3.setEnabled(false);
                rBtnRampUp_Liner_1.setEnabled(false);
                rBtnRampUp_Rand_1.setEnabled(false);
		spinnerRampUp_1.setEnabled(false);
		spinnerRampUp_2.setEnabled(false);
		// Choosing this option also restores the defaults (combo index 1, spinner 120) before the
		// controls are unlocked.
		comboBoxRampUp.setSelectedIndex(1);
		comboBoxRampUp.setEnabled(true);
                spinnerRampUp_4.setValue(new Integer(120));
                spinnerRampUp_4.setEnabled(true);
                rBtnRampUp_Liner_2.setEnabled(true);
                rBtnRampUp_Rand_2.setEnabled(true);
	}
	else if(action.equals("Rfo_f"))
	{
         if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
         {
                spinnerRampDown_1.setEnabled(false);
                spinnerRampDown_2.setEnabled(false);
                spinnerRampDown_3.setEnabled(false);
                rBtnRampDown_Liner.setEnabled(false);
                rBtnRampDown_Rand.setEnabled(false);
         }
         else
         {
                
                spinnerRampDown_3.setEnabled(false);
                spinnerRampUp_FSR_1.setEnabled(false);
                spinnerRampUp_FSR_2.setEnabled(true);
                rBtnRampDown_FSR_1.setEnabled(false);
                rBtnRampDown_FSR_2.setEnabled(false);
                rBtnRampDown_FSR_3.setEnabled(false);
                spinnerRampUp_FSR_1.setEnabled(false);
                spinnerRampUp_FSR_2.setEnabled(false);
                
                spinnerRampUp_3.setEnabled(false);
         }
	}
	else if(action.equals("Rfo_s"))
	{
		spinnerRampDown_1.setEnabled(true);
		spinnerRampDown_2.setEnabled(true);
                spinnerRampDown_3.setEnabled(false);
                rBtnRampDown_Liner.setEnabled(false);
                rBtnRampDown_Rand.setEnabled(false);
	}
	else if(action.equals("Rfo_t"))
	{
          if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
          {
                spinnerRampDown_3.setEnabled(true);
                rBtnRampDown_Liner.setEnabled(true);
                rBtnRampDown_Rand.setEnabled(true);
                spinnerRampDown_1.setEnabled(false);
                spinnerRampDown_2.setEnabled(false);
          }
          else
          {
                rBtnRampDown_FSR_1.setEnabled(true);
                rBtnRampDown_FSR_2.setEnabled(true);
                rBtnRampDown_FSR_3.setEnabled(true);
                // setSelected fires no ActionEvent, so the handler for the first ramp-down FSR
                // button is not triggered by this line.
                rBtnRampDown_FSR_1.setSelected(true);
                spinnerRampDown_3.setEnabled(true);
          }
	}
	else if(action.equals("Rs_s_s_f"))
	{
                spinnerRampUp_FSR_1.setEnabled(false);
                spinnerRampUp_FSR_2.setEnabled(false);
	}
	else if(action.equals("Rs_s_s_s"))
	{
                spinnerRampUp_FSR_2.setEnabled(false);
                spinnerRampUp_FSR_1.setEnabled(true);
	}
	else if(action.equals("Rs_s_s_t"))
	{
                spinnerRampUp_FSR_1.setEnabled(false);
                spinnerRampUp_FSR_2.setEnabled(true);
	}
	else if(action.equals("Rs_fo_s_f"))
	{
                spinnerRampDown_FSR_1.setEnabled(false);
                spinnerRampDown_FSR_2.setEnabled(false);
	}
	else if(action.equals("Rs_fo_s_s"))
	{
                spinnerRampDown_FSR_2.setEnabled(false);
                spinnerRampDown_FSR_1.setEnabled(true);
	}
	else if(action.equals("Rs_fo_s_t"))
	{
                spinnerRampDown_FSR_1.setEnabled(false);
                spinnerRampDown_FSR_2.setEnabled(true);
	}
	}
	// Checked separately from the radio buttons; a source matches at most one branch.
	if(obj instanceof JCheckBox)
	{
            if(action.equals("Check_RampUp"))
            {
                // While checked, the ramp-up combo and spinner are forced to the same defaults as
                // "Rs_fo" and locked. Unchecking unlocks them but keeps whatever values they hold.
                if(((JCheckBox)obj).isSelected())
                {
                    comboBoxRampUp.setSelectedIndex(1);
                    comboBoxRampUp.setEnabled(false);
                    spinnerRampUp_4.setValue(new Integer(120));
                    spinnerRampUp_4.setEnabled(false);
                }
                else
                {
                    spinnerRampUp_4.setEnabled(true);
                    comboBoxRampUp.setEnabled(true);
                }
            }
	}
  }

  public static void main(String[] args)
  {
    RuntimeUpgradeUserSession ruu = new RuntimeUpgradeUserSession();
    ruu.init(new StringBuffer());
  }
}
