package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;

import javax.swing.JOptionPane;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;

/**
 * Sends a rule add or update request to the dashboard servlet, reports the outcome, and closes the
 * rule dialog.
 */
class AlertRuleSaveTask implements Runnable
{
	final AlertExRuleManageDTO alertRuleManageDTO;
	final AlertRuleAddEdit ruleAddEdit;
	
	AlertRuleSaveTask(AlertRuleAddEdit alertRuleAddEdit, AlertExRuleManageDTO alertRuleManageDTO) 
	{
		this.ruleAddEdit = alertRuleAddEdit;
		this.alertRuleManageDTO = alertRuleManageDTO;
	}
	
	public void run() 
	{
		ProgressBar bar = new ProgressBar(ruleAddEdit, -1L, "");
		bar.setLabelMsg(ruleAddEdit.lblMsg);
		bar.setVisible(true);
		StringBuffer errorMsg = new StringBuffer();
		try
		{
			DashboardServerServletClient client = new DashboardServerServletClient(Start.debugLevel);

			// The servlet path is relative and resolved against Start.urlCodeBase. A null response
			// throws inside the try block and is reported to the user by the catch block.
			AlertExRuleManageDTO ruleManageDTO1 = (AlertExRuleManageDTO)client.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertRuleManageDTO, errorMsg);

			if(ruleManageDTO1.isStatus())
			{
				bar.setVisible(false);
				// mode 0 is add
				if(ruleAddEdit.mode == 0){
					JOptionPane.showMessageDialog(null,"Rule has been added successfully.", "Information", JOptionPane.INFORMATION_MESSAGE);	
				}else{
					JOptionPane.showMessageDialog(null,"Rule has been updated successfully.", "Information", JOptionPane.INFORMATION_MESSAGE);
				}		

				//set the alert list if mode is not 0
				if((ruleAddEdit.mode != 0) && (ruleManageDTO1.getAlertInfo() != null))
					Start.setAlertSummary(ruleManageDTO1.getAlertInfo().getAlertSummary());

				if(ruleAddEdit.alertDebugLevel > 1)
				{
					Log.debugLogAlways(AlertRuleAddEdit.className, "actionPerformed", "", "", "******* Rule List ******* = " + ruleManageDTO1.getRuleDTO().getArrAlertRules());
				}

				ruleAddEdit.status = 2;

				if(ruleAddEdit.alertRuleTabularView != null)
					ruleAddEdit.alertRuleTabularView.setRulesList(ruleManageDTO1.getRuleDTO().getArrAlertRules(), ruleAddEdit.status, ruleAddEdit.mode, ruleManageDTO1);
			}
			else
			{
				bar.setVisible(false);
				//Error occurred
				JOptionPane.showMessageDialog(null, ruleManageDTO1.getMessageBuffer(), "Information", JOptionPane.INFORMATION_MESSAGE);
			}
			// The dialog is closed after both success and a failure reported by the server; the
			// catch block closes it after an exception.
			ruleAddEdit.dispose();
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			bar.setVisible(false);
			JOptionPane.showMessageDialog(null, (errorMsg.length() > 0) ? errorMsg.toString() : String.valueOf(ex), "Error", JOptionPane.ERROR_MESSAGE);
			ruleAddEdit.dispose();
		}
		// Runs on every path, so the bar is also hidden after an exception.
		bar.setVisible(false);
	}
	
}
