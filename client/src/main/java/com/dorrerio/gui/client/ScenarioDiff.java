package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashBoardServletClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import pac1.Bean.Log;
import pac1.Bean.ScenarioDataDTO;

public class ScenarioDiff  extends JFrame{

  private static final long serialVersionUID = -8199046069605967404L;
        // Genral Information Purpose like name of java programme.
        private static String className = "ScenarioDiff";
        private static String titleName = "Scenario Diff";

        // Panel For Locate All ScrollPanes.
        private JPanel mainPanel = null;

        // Frame For Display This Window.
        private JFrame frame = null;

        // Panel For the Scroll Panes.
        private JPanel innerPanel = null;

        // Array Of ScrollPanes.
        private JScrollPane[] scrollpanel = null;

        private Dimension dimension = null;

        // Number Of Compare Test Runs.
        private int numOfCompareTest = 0;

        // List Element Of Test Run Number.
        private ArrayList<Integer> testRunNumberList = null;

        // Data Transfer Object Contain Some Information Related Scenario File.
        private ScenarioDataDTO scenarioDataDTO = null;

        /***
         * Constructor For This Class.
         * 
         * @param testRunNumberList
         *                Test Run Numbers To Compare.
         */
        public ScenarioDiff(ArrayList<Integer> testRunNumberList) {
          
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "ScenarioDiff:Constructor", "", "", "Method Called "+"numOfCompareTest = "+testRunNumberList.size());

                // One scroll pane is created per run number, in list order.
                this.numOfCompareTest = testRunNumberList.size();
                this.testRunNumberList = testRunNumberList;

                // Set The Title Name Of Frame.
		frame = new JFrame(titleName);
		mainPanel = new JPanel(new BorderLayout());
		innerPanel = new JPanel(new FlowLayout());
		scrollpanel = new JScrollPane[numOfCompareTest];

		// init runs from the constructor and blocks until the server reply arrives.
		init();
	}

	/**
   	 *  Initialize variables and create GUI Screen of Scenario diff
   	 */
	public void init() {
		try {
		  if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "init", "", "", "Method Called.");

			// Create Data Transfer Object For Scenario File.
			scenarioDataDTO = new ScenarioDataDTO();
			// The run numbers reach the servlet in this DTO. setScenarioDetails replaces the DTO
			// with the reply, whose run list and scenario data are read below by the same index.
			scenarioDataDTO.setTestRunNumberList(testRunNumberList); // set the test run numbers in dto
			// Set Scenario Details In The Screen.
			setScenarioDetails();

			// Get Default Screen Size.
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

			// Set Default Width Of Scroll Pane.
			int width = 400;

			// Up to three runs share the screen width, e.g. 1920 / 3 = 640 pixels each. With more
			// runs, each pane stays 400 wide and the outer scroll pane scrolls sideways. The cast
			// binds to getWidth() alone, so this is integer division. An empty run list throws
			// here, and the handler below logs it.
			if (numOfCompareTest <= 3)

                                // Divide Screen Size For Given values.
                                width = (int) d.getWidth() / numOfCompareTest;

			// Create Various Scroll Pane For Each Compare Test Runs.
			for(int i = 0 ; i < numOfCompareTest ; i++) {
				scrollpanel[i] = new JScrollPane();
				// Set Color Around The Scroll Pane
				scrollpanel[i].setViewportBorder(new LineBorder(Color.BLUE));
				JPanel panel = new JPanel(new BorderLayout());
				// Reads the run list from the reply, not the constructor argument. Both lists in
				// the reply must hold at least numOfCompareTest entries.
				int TestRunnumber = scenarioDataDTO.getTestRunNumberList().get(i);
				String tr = "TR"+TestRunnumber;
				// Create Panel For put Test Run Number Above The Scroll Pane.
				JPanel labelpanel = new JPanel(new BorderLayout());

				// Font Style Of  Test Run Number.
				Font SansSerifBoldItalic = new Font("Aerial Black",
				  Font.BOLD, 15);
				JLabel numOfTestRun = new JLabel(  tr ,
				  SwingConstants.CENTER);

				// Set Style.
				numOfTestRun.setFont(SansSerifBoldItalic);

				// Create Text Area For Scenario File Details.
				JTextArea textarea = new JTextArea(scenarioDataDTO.getScenarioData().get(i).toString());

				// Add Text Area  To Panel.
				panel.add(textarea,BorderLayout.CENTER);

				// Set Background Color Of Panel.
				panel.setBackground(Color.LIGHT_GRAY);

				// Add Panel  To Scroll Pane.
				scrollpanel[i].getViewport().add(panel,null);

				// Set Size Of ScrollPanel.

				dimension = new Dimension(width, 580);

				// Set Background.
				scrollpanel[i].setBackground(getBackground());

				scrollpanel[i].setPreferredSize(dimension);

				// Add Text Label At North position of Panel.
				labelpanel.add(numOfTestRun ,BorderLayout.NORTH);

				// Add Scroll Panel At Center Position of Panel.
				labelpanel.add(scrollpanel[i],BorderLayout.CENTER);

				// Set Background.
				labelpanel.setBackground(Color.GRAY);

				// Add Panel  At Center Position of Panel.
				innerPanel.add(labelpanel,BorderLayout.CENTER);
			}

			// Add Panel To This Window
			mainPanel.add(innerPanel,BorderLayout.CENTER);

			// The window shown is frame, not this object. Passing mainPanel to the scroll pane
			// below moves it out of this, since a Swing component has only one parent.
			this.add(mainPanel);

			// Create  Scroll Pane For Main Panel.
			JScrollPane scroll = new JScrollPane (mainPanel,
			  ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
			    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

			frame.add(scroll);
			frame.setVisible(true);

                        // Set Default Height , Width of Scenario Diff Window   
	        	frame.setSize(d.width-15,d.height-65); 
               
                         // create close Button at this window
                        JButton buttonClose = new JButton("Close");
            
                        // create scenarioDiffPanel	
			JPanel scenarioDiffPanel = new JPanel();		
                        scenarioDiffPanel.add(buttonClose);
          
                        // frame's content pane uses BorderLayout, so the scroll pane added without
                        // a constraint sits in the center and this button panel below it.
                        frame.add(scenarioDiffPanel,BorderLayout.SOUTH);

                        frame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

                        // set the caller open at center of the screen       
                        frame.setLocationRelativeTo(null);

                        frame.setIconImage(Start.cavLogoTitleImage);

                  // Add Listen For  Button.
                  buttonClose.addActionListener(new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent arg0) {
                      // Disposes only frame, the window that is shown.
                      frame.dispose();
                    }   
                  });

		}catch(Exception exp) {
      
			Log.stackTraceLog(className, "init", "", "", "Exception - ", exp);
			frame.dispose();
			JOptionPane.showMessageDialog(null, "Unable to show scenario diff. " + (exp.getMessage() == null ? "" : exp.getMessage()), titleName, JOptionPane.ERROR_MESSAGE);
		}	
	}

         /**
         *
         * Description : This method Set Scenario Details In This Window .
         */
	private void setScenarioDetails() {
		final StringBuffer errMsg = new StringBuffer();
		try {
			// Create Thread For Set Scenario In This Window.
	                Runnable r1 = new Runnable () 
			{	
				public void run() 
                                {
					  // Set Message Label Of Progress Bar.
						Start.progressBar.setLabelMsg
				 		("Getting scenario data from server. Please wait..."); 

						// Show Progress Bar.
						Start.progressBar.setVisible(true);
		
						//Set the Object of DashboardServletClient
						DashBoardServletClient dashboard = new DashBoardServletClient();

						// Set Scenario  Details

						scenarioDataDTO = (ScenarioDataDTO) dashboard.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", scenarioDataDTO, errMsg);
		
						// Hide Progress Bar.
						Start.progressBar.setVisible(false);
				}
	
			};
		  
			// The caller joins at once, so init continues only after the reply is stored. The join
			// also makes the worker's write to scenarioDataDTO visible to this thread.
			Thread t1 = new Thread(r1, "threadScenarioDetails");

			t1.start();
			t1.join();
    
		}
		catch(Exception e) 
		{
			 // An interrupted join or other failure is only logged. init then goes on with
			 // whatever DTO the field holds.
			 Log.stackTraceLog(className, "setScenarioDetails", "", "", "Exception - ", e);
		}
		if(scenarioDataDTO == null || errMsg.length() > 0)
			throw new IllegalStateException("Error in getting scenario data from server. " + errMsg);
	  }
  }
