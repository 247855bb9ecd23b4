package com.dorrerio.gui.client;

import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Date;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelListener;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class ASGroupByHotSpotDetails extends JFrame implements ActionListener, MouseMotionListener, MouseListener, TableModelListener
{

	private static String className = "ASGroupByHotSpotDetails";
	private String tmpmsgForTitle;
	private String threadStackTrace;

	private boolean isZoom = false;
	private String zoomTitle = null;
	public JFrame mainFrame = null;

	private JTable dataTableForSrc;
	private MyTableModel tableModelForSrc;
	private JPanel hotspotDetailPanel;
	
	private static int COMPARE_ST_INDEX = 0;
	private static int ST_SIGNATURE_INDEX = 1;
	private static int COMPARAE_DEPTH_INDEX = 2;
	private static int DISPLAY_NAME_INDEX = 3;
	private static int TOP_METHODS_INDEX = 4;

	private static int THRD_COUNT_INDEX = 15;
	private static int TIER_INDEX = 10;
	private static int SERVER_INDEX = 11;
	private static int APP_INDEX = 12;

	private Vector vectThreadHotSpotOrigData = new Vector();
	
	private int groupByStackMatchDepth = 0;
	
	private JButton btnCopy;
	private AutoSensorThreadHotSpotSettings objAutoSensorThreadHotSpotSettings=null;
	private RightPane rightpane;
	private GraphUniqueKeyDTO currGraphUniqueKeyDTO;
	private boolean displaySuccess;
	private PanelProperties panelProperties;
	private PanelGraphProperties[] panelGraphProperties;
	ProgressBar progressBar = null;
	
	public static ParamInitializerDTO paramInitializerDTO;
	
	private void openHotSpotGUIForWD(boolean b, int rowIndex, int colIndex)
	{
		Log.debugLog(className,"openHotSpotGUIForWD","","","b = " + b + ", rowIndex = " + rowIndex + ", colIndex = " + colIndex);
		progressBar = new ProgressBar(this, -1L, "");		
		
	    boolean isFromGB = b;
	    String stackTarceSignature = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[ST_SIGNATURE_INDEX]).toString();
	    String displayName = (displaySuccess == true)?(String)tableModelForSrc.getValueAt(rowIndex, 0):((String[])(vectThreadHotSpotOrigData.get(rowIndex)))[DISPLAY_NAME_INDEX].toString();
	    int thrdCount =  Integer.parseInt((((String[])vectThreadHotSpotOrigData.get(rowIndex))[THRD_COUNT_INDEX]).toString());
	    int stackMatchDepth = groupByStackMatchDepth =  Integer.parseInt((((String[])vectThreadHotSpotOrigData.get(rowIndex))[COMPARAE_DEPTH_INDEX]).toString());
	    String compareString  = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[COMPARE_ST_INDEX]).toString();
	    
	    
	    String tier = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[TIER_INDEX]).toString();
	    String server = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[SERVER_INDEX]).toString();
	    String app = (((String[])vectThreadHotSpotOrigData.get(rowIndex))[APP_INDEX]).toString();

	    
	    try
	    {
			Runnable runnable = new Runnable() 
			{
				public void run() 
				{               
					progressBar.setLabelMsg("Getting thread detail(s). Please Wait.....");
					progressBar.setVisible(true);
		
					if (!Start.isZoom.equals("true") && (objAutoSensorThreadHotSpotSettings != null) && (objAutoSensorThreadHotSpotSettings.mainFrame != null))                                    
					{	                                                                                             
						objAutoSensorThreadHotSpotSettings.mainFrame.dispose();  
					}
					
					objAutoSensorThreadHotSpotSettings = new AutoSensorThreadHotSpotSettings(progressBar);
					String tierName = "";
					String serverName = "";
					String instanceName = "";
					
					long startTime= 0;
					long endTime= 0;
					long customDiffTime =0;
					String vName = "";
					vName = Start.vectorNameWithTimeStamp.substring(0,Start.vectorNameWithTimeStamp.lastIndexOf(">"));
					vName = vName.substring(0,vName.lastIndexOf(">"));
					String str[] = Start.vectorNameWithTimeStamp.split(">");
					tierName = str[0].trim();
					serverName = str[1].trim();
					instanceName = str[2].trim();
					if(Start.isZoomOrCustomTime.contains("true"))	
					{
						startTime = Long.parseLong(str[3].trim());
						endTime = Long.parseLong(str[4].trim());
					}
					else if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
					{
						//fetch data from param intializer
						long testStratTime = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
						long trDuration = paramInitializerDTO.getTestRunDuration();
						endTime = testStratTime + trDuration;
						
						if(trDuration > 600000L)
							startTime = endTime - 600000L;
						else
							startTime = endTime - trDuration;					
					}
					
					mainFrame.setVisible(false);
					objAutoSensorThreadHotSpotSettings.openThreadHotSpot(isFromGB,compareString, stackTarceSignature, displayName, tierName, serverName, instanceName, thrdCount, stackMatchDepth , vName, startTime, endTime, Boolean.parseBoolean(Start.isZoom), currGraphUniqueKeyDTO, rightpane, mainFrame, tierName, serverName, instanceName, panelProperties, panelGraphProperties, paramInitializerDTO);
					progressBar.setVisible(false);
				}	    	
			};
			Thread t = new Thread(runnable,"ThreadForHotSpotMonitorGUIProgressBar");        		
			t.start();
	    }catch(Exception ex)
	    {
	    	Log.stackTraceLog(className,"actionPerformed","","","Exception in opening thread hot spot - ", ex);	    	
	    }

	}	
	
	public void mouseClicked(MouseEvent e) 
	{
		try
		{
			int column = dataTableForSrc.columnAtPoint(e.getPoint());
			int row = dataTableForSrc.rowAtPoint(e.getPoint());

			dataTableForSrc.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
			try
			{
				dataTableForSrc.putClientProperty("terminateEditOnFocusLost", true);
			}
			catch(Exception ex)
			{
				Log.errorLog(className,"mouseClicked","","","Exception - "+ ex);
			}

			if (column == 5) 
			{
				Object sigObj = dataTableForSrc.getModel().getValueAt(row, column);
				Object tierObj = dataTableForSrc.getModel().getValueAt(row, 12);
				Object serverObj = dataTableForSrc.getModel().getValueAt(row, 1);

				int vectRow = getRowIndexInVectorData(sigObj.toString(),tierObj.toString() ,serverObj.toString());

				if (-1 != vectRow) 
				{
					if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
						openHotSpotGUIForWD(true, vectRow, column);
					else
						openHotSpotGUI(true, vectRow, column);
				} 
				else if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
					openHotSpotGUIForWD(true, row, column);
				else
					openHotSpotGUI(true, row, column);
			}

			if (column == ST_SIGNATURE_INDEX) 
			{
				btnCopy.setEnabled(true);
				viewThreadHotspot(row, column);
			}
		} 
		catch (Exception ex)
		{
			Log.errorLog(className,"mouseClicked","","","Exception - "+ ex);
		}
	}
	
	
	
	private String getStringForClipBoard() {

		try {
			StringBuilder clipBoardText = new StringBuilder("");

			clipBoardText.append("Thread Stack Trace for "	+ tmpmsgForTitle + "\n");

			String[] s = rptUtilsBean.strToArrayData(threadStackTrace, "|");

			String str;
			for (int i = 0; i < s.length; i++) {
				str = "";
				if(i != 0)
					str = "  "+ s[i] ;
				else
					str= s[i];
				clipBoardText.append(str + "\n");
			}
			return clipBoardText.toString();
		} catch (Exception ex) {
			JOptionPane
					.showMessageDialog(null,
							"Error in copy thread stack trace.",
							"Stack Trace Detail(s)", JOptionPane.ERROR_MESSAGE);

			Log.stackTraceLog(className, "getStringForClipBoard", "", "",
					"Exception in thread stack trace.", ex);

			return "";
		}
	}


	private int getRowIndexInVectorData(String signatureValue, String displayNameValue, String topMethodValue) 
	{
		for (int i = 0; i < vectThreadHotSpotOrigData.size(); i++) 
		{
			String[] s = (String[]) vectThreadHotSpotOrigData.get(i);

			if (s[ST_SIGNATURE_INDEX].equals(displayNameValue) && s[TOP_METHODS_INDEX].equals(topMethodValue))
				return i;		
		}
		return -1;
	}
		
	public void mousePressed(MouseEvent e) 
	{}
	
	public void mouseReleased(MouseEvent e) 
	{}
	
	public void mouseEntered(MouseEvent e) 
	{}
	
	public void mouseExited(MouseEvent e)
	{
		try
		{
			if(dataTableForSrc != null)
				dataTableForSrc.repaint();
		}
		catch(Exception ex)
		{
			Log.errorLog(className,"mouseExited","","","Exception - "+ ex);
		}
	}
	
	private void applyEditableCellForDisplayName(int vectRow, int column, String displayNameNew)
	{
		String sigName = (((String[])vectThreadHotSpotOrigData.get(vectRow))[ST_SIGNATURE_INDEX]).toString().trim();
		String displayName = (((String[])vectThreadHotSpotOrigData.get(vectRow))[DISPLAY_NAME_INDEX]).toString().trim();
		int thrdCnt =  Integer.parseInt((((String[])vectThreadHotSpotOrigData.get(vectRow))[THRD_COUNT_INDEX]).toString().trim());
		String stackTrace =  (((String[])vectThreadHotSpotOrigData.get(vectRow))[COMPARE_ST_INDEX]).toString().trim();
		
		String tier = (((String[])vectThreadHotSpotOrigData.get(vectRow))[TIER_INDEX]).toString().trim();
	    String server = (((String[])vectThreadHotSpotOrigData.get(vectRow))[SERVER_INDEX]).toString().trim();
	    String inst = (((String[])vectThreadHotSpotOrigData.get(vectRow))[APP_INDEX]).toString().trim();       

		String command = "ndi_manage_auto_sensor_signature_table";
		ServletReport servletReport = new ServletReport();
		String keywordsString = "";
			
		if (sigName.equals(displayName))
			keywordsString = "--stsignature "+ sigName +" --displayname \""+ displayNameNew +"\" --stacktrace \""+ stackTrace +"\" --stdepth "+ groupByStackMatchDepth +" --new 1 --testrun "+ Start.testNum;
		else
			keywordsString = "--stsignature "+ sigName +" --displayname \""+ displayNameNew +"\" --stacktrace \""+ stackTrace +"\" --stdepth "+ groupByStackMatchDepth +" --new 0 --testrun "+ Start.testNum;
		
		Log.debugLog(className, "getThreadHotSpotData", "", "", "Passed Arguments = "+keywordsString);
		StringBuffer sbCSReturndata = new StringBuffer();
		Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_manage_auto_sensor_signature_table called at = "+(new Date()));
		Vector vector = servletReport.getAutoSensorData(Start.urlCodeBase, "../../NetstormServlet", command, keywordsString, "", 0, Start.userName, "root", sbCSReturndata, true);
		Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_manage_auto_sensor_signature_table returned at = "+(new Date()));
			
		if(vector != null && vector.size() != 0)
		{
			Log.debugLog(className,"applyEditableCellForDisplayName","","","Successfully updated for Unique signature : "+displayNameNew);
			displaySuccess = true;
		}
		else
		{
			if(null == vector)
			{
				//can not change 
				JOptionPane.showMessageDialog(null,"Error in updating Stack Trace Signature Name. This may be already saved by another user. Close window and open again");
				displaySuccess = false;
				return;
			}
			else
			{
				Log.errorLog(className, "getThreadHotSpotData","","","No Data recieved from Shell ndi_manage_auto_sensor_signature_table.");
				displaySuccess = true;
			}
		}
	}

	public void mouseDragged(MouseEvent e)
	{}
	
	public void mouseMoved(MouseEvent e) 
	{
		try
		{
			int column = dataTableForSrc.columnAtPoint(e.getPoint());
			
			if (column == COMPARE_ST_INDEX)
				dataTableForSrc.setCursor(new Cursor(Cursor.TEXT_CURSOR));
			else if (column == 5 || column == ST_SIGNATURE_INDEX)
				dataTableForSrc.setCursor(new Cursor(Cursor.HAND_CURSOR));
			else
				dataTableForSrc.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		catch(Exception ex)
		{
			Log.errorLog(className,"mouseMoved","","","Exception - "+ ex);
		}
	}

	public synchronized void RefreshData(StringBuffer sbCSReturndata) 
	{
		try 
		{
			int rowSelected = (int) dataTableForSrc.getSelectedRow();
			if (getThreadHotSpotData()) 
			{
				tableModelForSrc.vector.clear();
				tableModelForSrc.fireTableDataChanged();
				sbCSReturndata.setLength(0);
				
				setTableDataForThreadHotspot(sbCSReturndata);
				if (rowSelected != -1 && dataTableForSrc.getRowCount() > rowSelected)
					dataTableForSrc.setRowSelectionInterval(rowSelected,rowSelected);
				
				String totalCount = rptUtilsBean.convertNumberToCommaSeparate(tableModelForSrc.vector.size()+"");
				
				hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "(Total Unique Signatures = " + totalCount + " ) "+zoomTitle));
				hotspotDetailPanel.repaint();
				hotspotDetailPanel.revalidate();
			}
		}
		catch (Exception ex) 
		{
			Log.stackTraceLog(className,"RefreshData","","","Error in refreshing the data.",ex);
		}
	}
	
	public void eventRefresh()
	{
		try
		{
			Runnable runnable = new Runnable()
			{
				public void run() 
				{
					StringBuffer sbCSReturndata = new StringBuffer();
					RefreshData(sbCSReturndata);
				}	
			};
			Thread th = new Thread(runnable,"refresh");
			th.start();
		}
		catch(Exception ex)
		{
			Log.errorLog(className,"eventRefresh","","","Error in starting refresh thread.");
		}
	}
	
}
