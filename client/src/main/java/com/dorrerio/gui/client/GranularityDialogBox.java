/*
 * Shows a modal dialog in which the user enters a graph panel's view-by time as minutes plus
 * seconds, along with a note giving the panel's sample interval. The constructor builds the input
 * row (north), the note (centre) and the OK/Cancel row (south), then clears both fields. The note
 * and the validation both use the interval passed in. OK runs applyGranularity, which validates
 * the fields, turns them into a total of seconds, checks that total with
 * BaselineSelectionWindow.validateGranularity, closes the dialog, switches the panel's
 * TestRunDataType and builds a GraphTimeDialog. Cancel and the window close button both reapply
 * the panel's current granularity and close without applying the entered value.
 */
package com.dorrerio.gui.client;

import com.dorrerio.gui.client.GraphPanelMenus.ResolutionUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class GranularityDialogBox extends JDialog{

    private String className = "GranularityDialogBox";

    private JPanel centerPanel = null;
    private JPanel notePanel = null;
    private JPanel bottomPanel = null;    

    private JButton submitButton = null;
    private JButton cancelButton = null;

    /**
     * Created inside getCenterPanel and null until it runs, so the constructor must build the
     * centre panel before it touches these fields.
     */
    private JTextField inputGranularityForMin = null;
    private JTextField inputGranularityForSec = null;

    private RightPane rightPane = null;
    private GraphPanel graphPanel = null;

    /**
     * Sample interval supplied by the caller. The note text and validateGranularity both read it,
     * and it is -1 only until the constructor assigns it.
     */
    private int interval = -1;

    public GranularityDialogBox(GraphPanel graphPanel, RightPane rightPane, int interval)
    {       
       //set dialog
        setTitle("Graph Panel View By");
        setModal(true);
        // Sizes the dialog to 44% of the screen width and 16% of the screen height and centres it;
        // see setScreenSize for the arithmetic.
        setScreenSize(44,16);

        this.rightPane = rightPane;
        this.graphPanel = graphPanel;
        // interval has to be assigned before getNotePanel runs below, because the note text is
        // computed from it when the panel is built.
        this.interval = interval;

        
        //set container
        Container grPaneContainer = getContentPane();
        grPaneContainer.setBackground(NSColor.leftPanelcolor());
        grPaneContainer.setLayout(new BorderLayout());

        //set border panels (east, west)
        JPanel rightTopPanel = new JPanel();
        rightTopPanel.setBackground(NSColor.leftPanelcolor());
        grPaneContainer.add(rightTopPanel, BorderLayout.EAST);

        JPanel leftTopPanel = new JPanel();
        leftTopPanel.setBackground(NSColor.leftPanelcolor());
        grPaneContainer.add(leftTopPanel, BorderLayout.WEST);
        
        //set center panels (north, center, south)
        grPaneContainer.add(getCenterPanel(), BorderLayout.NORTH);
        // getCenterPanel, added just above, creates the two text fields that the setText and
        // requestFocus calls at the end of the constructor rely on.
        grPaneContainer.add(getNotePanel(), BorderLayout.CENTER);

        grPaneContainer.add(getBottomPanel(), BorderLayout.SOUTH);

        WindowListener dialogListener = new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                closeOperation();
            }
        };

        // DO_NOTHING_ON_CLOSE stops Swing from closing the window on its own. The close button
        // then goes only through the listener's closeOperation, which restores the granularity
        // before disposing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(dialogListener);

       
        inputGranularityForMin.setText("");
        inputGranularityForSec.setText("");

        inputGranularityForMin.requestFocus(true);
    }

    private JPanel getCenterPanel()
    {
        try{
            // Built once; later calls return the same panel and the same text field instances.
            if(centerPanel == null)
            {
                centerPanel= new JPanel();
                centerPanel.setBackground(NSColor.leftPanelcolor());

                JLabel headingLabel = new JLabel("ViewBy  ");
                headingLabel.setBackground(NSColor.leftPanelcolor());
                headingLabel.setAlignmentY(Component.BOTTOM_ALIGNMENT);

                
                inputGranularityForMin = new JTextField(5);
                inputGranularityForSec = new JTextField(5);

                JLabel minLabel = new JLabel("Mins");
                minLabel.setAlignmentY(Component.BOTTOM_ALIGNMENT);
                minLabel.setBackground(NSColor.leftPanelcolor());

                JLabel secLabel = new JLabel("Secs");
                secLabel.setAlignmentY(Component.BOTTOM_ALIGNMENT);
                secLabel.setBackground(NSColor.leftPanelcolor());

                centerPanel.add(headingLabel);
                centerPanel.add(inputGranularityForMin);
                centerPanel.add(minLabel);
                centerPanel.add(inputGranularityForSec);
                centerPanel.add(secLabel);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return centerPanel;
    } 

    private JPanel getNotePanel()
    {
        try{
            if(Start.debugLevel > 1)
                Log.debugLogAlways(className,"getNotePanel","","","method called");

            // Unlike the other panel getters, this one builds a new panel on each call; the
            // constructor calls it once.
            notePanel= new JPanel();
            notePanel.setBackground(NSColor.leftPanelcolor());
            JLabel note;

            // ResolutionUtils is called twice on the same interval with different flags, and the
            // two results are shown as the minutes and the seconds in the note.
            int samplingTimeInMinute = ResolutionUtils.convertProgressIntervalIntoMinutesSeconeds(interval, false, true, false);
            int samplingTimeInSeconds = ResolutionUtils.convertProgressIntervalIntoMinutesSeconeds(interval, false, false, true);

           // With both parts nonzero the note reads e.g. 1 min 30 sec. A nonzero minutes part
           // alone drops the seconds. In every other case only the seconds are shown.
           if(samplingTimeInMinute != 0 &&  samplingTimeInSeconds != 0)
             note = new JLabel("Note: Sample interval is "+samplingTimeInMinute+" min "+samplingTimeInSeconds+" sec. ViewBy "+ "should be multiple of sample interval.");
          else if(samplingTimeInMinute != 0)
             note = new JLabel("Note: Sample interval is "+samplingTimeInMinute+" min. ViewBy "+ "should be multiple of sample interval.");
            else
             note = new JLabel("Note: Sample interval is "+samplingTimeInSeconds+" sec. ViewBy "+ "should be multiple of sample interval.");

            note.setAlignmentY(Component.BOTTOM_ALIGNMENT);
            note.setBackground(NSColor.leftPanelcolor());

            notePanel.add(note); 

        }catch(Exception e){
            // On failure the panel is still returned, possibly without the note label.
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className,"getNotePanel","","","Exception -"+e);
            e.printStackTrace();
        }        
        return notePanel;
    }

    private JPanel getBottomPanel()
    {
        if(bottomPanel == null)
        {
            bottomPanel = new JPanel();
            bottomPanel.setBackground(NSColor.leftPanelcolor());
            bottomPanel.add(getSubmitButton());
            bottomPanel.add(getCancelButton());
        }
        return bottomPanel;
    }

    private JButton getSubmitButton()
    {
        if(submitButton == null)
        {
            Border empty1 = BorderFactory.createRaisedBevelBorder();
            Dimension prefSize = new Dimension(65,20);

            submitButton = new JButton();
            submitButton.setText("OK");
            submitButton.setBorder(empty1);

            submitButton.setFont(NSColor.mediumPlainFont());
            submitButton.setPreferredSize(prefSize);
            submitButton.setBackground(NSColor.buttonBgColor());
            submitButton.setForeground(NSColor.buttonFgColor());
            // The mnemonic triggers OK from the keyboard with the S key.
            submitButton.setMnemonic(KeyEvent.VK_S);

            submitButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    applyGranularity();
                }
            });
        }
        return submitButton;
    }

    private void applyGranularity() 
    {
        try
        {
            int granularityInSeconds = -1;

            // validateResolutionCustomTextBoxes has already shown its own message box and may have
            // filled an empty field with 00, so the parses below get two integers. On failure the
            // dialog stays open.
            if(!validateResolutionCustomTextBoxes())
            {
                Log.errorLog(className, "applyGranularity", "", "", "ERROR: Resolution time should not be empty.");
                return;
            }

            // The total in seconds is passed to the validator as a string; e.g. 2 min and 30 sec
            // gives 2*60+30 = 150, sent as 150.
            String data = Integer.parseInt(inputGranularityForMin.getText().trim())*60 + Integer.parseInt(inputGranularityForSec.getText().trim()) + "";
                    
            StringBuffer errorMessage = new StringBuffer();
            // When the validator rejects the value, it writes the reason into errorMessage, which
            // is then shown. Focus returns to the minutes field and the dialog stays open for
            // correction.
            if(!BaselineSelectionWindow.validateGranularity(data.trim(), interval, errorMessage))
            {
                JOptionPane.showMessageDialog(this, errorMessage.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
                inputGranularityForMin.requestFocus(true);
                return;
            }

            try
            {
                granularityInSeconds = (Integer.parseInt(inputGranularityForMin.getText().trim())*60) + Integer.parseInt(inputGranularityForSec.getText().trim());
            }
            catch(NumberFormatException e)
            {
                if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "applyGranularity", "", "", "Invalid granulartiy - " + inputGranularityForMin.getText().trim()) ;
                
                granularityInSeconds = -1;
            }

            // A total of zero or less that gets this far, e.g. 0 min 0 sec or -2 min 30 sec (-90),
            // is stored as -1.
            if(granularityInSeconds <= 0)//invalid granularity
                granularityInSeconds = -1;


            // The dialog is disposed before the panel's data type changes and before
            // GraphTimeDialog is constructed.
            dispose();

            //set the graph's TestRunDataType to one keyed with the new granularity
            graphPanel.getPanelProperties().setTestRunDataTypeObj(graphPanel.getTestRunDataTypeForGranularityByExistingKey(graphPanel.getPanelProperties().getPanelDataType(), granularityInSeconds));


            if(Start.debugLevel > 0 && graphPanel.getPanelProperties().getTestRunDataTypeObj() != null)
                Log.debugLogAlways(className, "applyGranularity", "", "", "apply Resolution with testRunDataTypeObj key = " + graphPanel.getPanelProperties().getTestRunDataTypeObj().getHMapKey());

            // A GraphTimeDialog is built only when a TestRunDataType was found. It receives the
            // new granularity, the panel's history count, and the start time, end time and phase
            // of that data type. Otherwise the panel is left holding the null data type set just
            // above, and only a debug line is written.
            if(graphPanel.getPanelProperties().getTestRunDataTypeObj() != null)
                graphPanel.graphTimeDialog = new GraphTimeDialog(graphPanel, rightPane, "Granularity", "View Resolution", granularityInSeconds, false, graphPanel.getPanelProperties().getHistoryCount(), graphPanel.getPanelProperties().getTestRunDataTypeObj(), graphPanel.getPanelProperties().getTestRunDataTypeObj().getStartDateTime(), graphPanel.getPanelProperties().getTestRunDataTypeObj().getEndDateTime(), graphPanel.getPanelProperties().getTestRunDataTypeObj().getPhaseName(), Start.progressBar);
            else
            {
                if(Start.debugLevel > 0)
                   Log.debugLogAlways(className, "applyGranularity", "", "", "TestRunDataType Object must not be null.");
            }
        }

        catch(Exception e)
        {
            // Any other exception sets the panel's granularity to -1 and closes the dialog.
            e.printStackTrace();
            Log.errorLog(className, "applyGranularity", "", "", "Exception occur while setting resolution, Invalid resolution - " + inputGranularityForMin.getText().trim() + " therefore set it auto.");
            graphPanel.getPanelProperties().setGranularity(-1);

            dispose();
        }
    }

    private JButton getCancelButton()
    {
        if(cancelButton == null)
        {
            Border empty1 = BorderFactory.createRaisedBevelBorder();
            Dimension prefSize = new Dimension(65,20);

            cancelButton = new JButton();
            cancelButton.setText("Cancel");
            cancelButton.setBorder(empty1);

            cancelButton.setFont(NSColor.mediumPlainFont());
            cancelButton.setPreferredSize(prefSize);
            cancelButton.setBackground(NSColor.buttonBgColor());
            cancelButton.setForeground(NSColor.buttonFgColor());

            cancelButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    // Cancel reapplies the panel's current granularity through setGranularity, so
                    // nothing typed into the fields takes effect.
                    graphPanel.setGranularity(graphPanel.getPanelProperties().getGranularity());
                    dispose();
                }
            });
        }
        return cancelButton;
    }

    public void setScreenSize(int win_width_percntage,int win_height_percentage){

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

        // Multiplying before dividing keeps integer precision. For example, a 1920x1080 screen at
        // 44% and 16% gives 844x172, placed at x=(1920-844)/2=538 and y=(1080-172)/2=454, which
        // centres the dialog.
        int width = d.width * win_width_percntage/100;
        int height = d.height * win_height_percentage/100 ;

        int x = (d.width - width)/2;
        int y = (d.height - height)/2;

        setSize(width,height);
        setLocation(x,y);
    }

    private void closeOperation() {
        // Same effect as Cancel; reached through the window listener installed in the constructor.
        graphPanel.setGranularity(graphPanel.getPanelProperties().getGranularity());
        dispose();
    }
    public static void main(String[] args) {

    }

    /**
     * This method use for validate resolution custom text fields
     * @return true if both fields hold integer values
     */

    private boolean validateResolutionCustomTextBoxes()
    {

        try
        {
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className,"validateResolutionCustomTextBoxes","","","method called.");

            // Fails here only when both fields are empty or missing. If just one is empty it
            // becomes 00; e.g. 5 min with no seconds becomes 5 and 00, a total of 300 seconds.
            if((inputGranularityForMin == null || inputGranularityForMin.getText().length() == 0) && (inputGranularityForSec == null || inputGranularityForSec.getText().length() == 0))
            {
                JOptionPane.showMessageDialog(this, "ViewBy time should not be empty.","ViewBy",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if(inputGranularityForMin.getText().length() == 0)
                inputGranularityForMin.setText("00");
            if(inputGranularityForSec.getText().length() == 0)
                inputGranularityForSec.setText("00");

            // These parses are only checks; their results are discarded, and applyGranularity
            // parses again. The emptiness tests above use untrimmed text, so a field holding only
            // spaces is not filled with 00; it trims to an empty string here and fails.
            Integer.parseInt(inputGranularityForMin.getText().trim());
            Integer.parseInt(inputGranularityForSec.getText().trim());

            return true;
        }catch(Exception e){
            // Any parse failure clears both fields, so the user has to retype both values.
            JOptionPane.showMessageDialog(this, "Enter some valid integer value.","ViewBy",JOptionPane.ERROR_MESSAGE);
            inputGranularityForSec.setText("");
            inputGranularityForMin.setText("");
            inputGranularityForMin.setFocusable(true);
            if(Start.debugLevel > 0)
                Log.debugLogAlways(className,"validateResolutionCustomTextBoxes", "", "", "Exception -"+e);
            return false;
        }
    }
   
}
