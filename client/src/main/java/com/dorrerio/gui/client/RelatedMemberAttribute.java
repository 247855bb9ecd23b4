/*
 * Builds one of two modal Swing dialogs over a RelatedMember window, and the constructor used
 * decides which one. The attribute dialog offers a check box whose state OK copies to the owner's
 * allAttributeFlg before closing the owner's parent window. The collection dialog reads a name,
 * checks it, and asks the servlet for the existing collections so an overwrite can be confirmed.
 * It then sends the owner's memberIndexValue and listOfAddedGraphs to be stored, and on success
 * adds the new name to the owner's collectionNameCombo.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

import pacServletClient.ServletReport;

public class RelatedMemberAttribute
implements ActionListener, ListSelectionListener,ItemListener{

  /**
   * Passed as the class name to every Log call in this class.
   */
  final String className = "RelatedMemberAttribute";
  RightPane rightPane = null;
  AnalysisAlertWindow analysisAlertWindowObj = null;
  
  private JCheckBox addAllAttributes;
  private JTextField collectionName;

  DefaultListModel listModelGraphName = null;

  private JButton okButton;
  private JButton closeButton;

  JOptionPane optionPane;
  JDialog dialog;
  private RelatedMember relatedMember;
  boolean allAttributeFlg;

  /**
   * Set by saveAsCollectionPanel; the attribute dialog never assigns it.
   */
  private JLabel label;
  
  /**
   * Constructor Class to show list of attributes to select perticular DataHeader for current MemberData   
   * 
   * @param relatedMember
   */
  public RelatedMemberAttribute(RelatedMember relatedMember) {

    this.relatedMember = relatedMember;
    // The dialog from createDialog is modal, so init() returns only after the dialog has been
    // closed; the title and icon are set inside init() before it is shown.
    init();
   
  }
  
  /**
   * Constructor Class to show the dialog for entering a collection name and saving it
   * 
   * @param relatedMember
   * @param str
   */
  public RelatedMemberAttribute(RelatedMember relatedMember, String str) {
    // The String argument is never read; it only selects this constructor and so the collection
    // dialog.
    this.relatedMember = relatedMember;
    initCollection();
   
  }
  
  /**
   * Returns true in every case, even after a caught exception; neither constructor reads the
   * result.
   */
  private boolean init() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "init method", "", "", "");

      optionPane = new JOptionPane();
      // Clears the message and button components JOptionPane builds by default, so only the custom
      // panels added below are shown.
      optionPane.removeAll();
      // createDialog returns a modal dialog placed relative to relatedMember; later steps change
      // its title, size and content before it is shown.
      dialog = optionPane.createDialog(relatedMember, "Related Member Attributes");
      dialog.setResizable(true);
      optionPane.setLayout(new BorderLayout());
      optionPane.setBackground(NSColor.leftPanelcolor());
      dialog.setSize(300, 130);

      // Closing the window disposes the dialog without touching relatedMember, the same as the
      // Close button.
      dialog.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent we) {
          dialog.dispose();
        }
      });

      // The check box panel goes to the top of the pane and the OK/Close row to the bottom.
      JPanel attributeGraph = attributeGraphPanel();
      JPanel  AttributePanelButtons = setAttributePanelButtons();

      optionPane.setLayout(new BorderLayout());
      optionPane.add(attributeGraph,BorderLayout.NORTH);
      optionPane.add(AttributePanelButtons,BorderLayout.SOUTH);

      dialog.setTitle(Start.createTitle("Attributes Related Member "));
      dialog.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
      // Because the dialog is modal, this call blocks until OK, Close or the window's close
      // control disposes it.
      dialog.setVisible(true);
      optionPane.setVisible(true);

    } catch (Exception e) {
      // Any failure while building or showing the dialog, such as loading the title icon, is
      // printed and logged, and the constructor still returns normally.
      e.printStackTrace();
      Log.stackTraceLog(className, "init method ", "", "", "Exception - ", e);
    }
    return true;
  }
  
  /**
   * Follows the same steps as init, but fills the pane with the name field and the buttons that
   * save a collection.
   */
  private boolean initCollection() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "initCollection method", "", "", "");

      optionPane = new JOptionPane();
      optionPane.removeAll();
      dialog = optionPane.createDialog(relatedMember, "Collection name");
      dialog.setResizable(true);
      optionPane.setLayout(new BorderLayout());
      optionPane.setBackground(NSColor.leftPanelcolor());
      // A little wider than the attribute dialog so the label and the 18-column text field fit on
      // one row.
      dialog.setSize(350, 125);

      dialog.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent we) {
          dialog.dispose();
        }
      });

      // This local panel hides the collectionName field; the text field itself is stored in the
      // field by saveAsCollectionPanel.
      JPanel collectionName = saveAsCollectionPanel();
      JPanel setCollectionPanelButtons = setCollectionPanelButtons();

      optionPane.setLayout(new BorderLayout());
      optionPane.add(collectionName,BorderLayout.NORTH);
      optionPane.add(setCollectionPanelButtons,BorderLayout.SOUTH);

      dialog.setTitle(Start.createTitle("Collection window "));
      dialog.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
      dialog.setVisible(true);
      optionPane.setVisible(true);

    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "init method ", "", "", "Exception - ", e);
    }
    return true;
  }
  

  /**
   * Scales the option pane to a share of the screen and centres it; for a 1920x1080 screen and 50,
   * 50 the size is 960x540 at (480, 270).
   */
  public void setScreenSize(int percentOfWidth, int percentOfHeight) {

    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    int correctWidth = screen.width * percentOfWidth / 100;
    int correctHeight = screen.height * percentOfHeight / 100;
    int x = (screen.width - correctWidth) / 2;
    int y = (screen.height - correctHeight) / 2;
    optionPane.setSize(correctWidth, correctHeight);
    optionPane.setLocation(x, y);
  }
  
  /**
   * Lays out the check box with GridBagLayout; the new box also replaces the addAllAttributes
   * field, which the OK handler reads.
   */
  private JPanel attributeGraphPanel() {
    JPanel leftComponent = new JPanel();
    leftComponent.setLayout(new GridBagLayout());
    
    leftComponent.setBackground(NSColor.rightPanelcolor());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    
    // An empty label in cell (0,1) acts as a spacer, so the check box in cell (1,2) sits one
    // column right and one row down.
    JLabel label = new JLabel("");
    label.setBackground(NSColor.rightPanelcolor());

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy =  1;
    leftComponent.add(label, gridBagConstraints);
    
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    // A left inset of 70 pixels moves the check box further toward the centre of the
    // 300-pixel-wide dialog.
    gridBagConstraints.insets = new Insets(0, 70, 1, 1);

    addAllAttributes = new JCheckBox(" Apply all attributes");
    addAllAttributes.setEnabled(true);
    addAllAttributes.setBackground(NSColor.rightPanelcolor()); 
    addAllAttributes.setAlignmentY(JCheckBox.TOP_ALIGNMENT);
    leftComponent.add(addAllAttributes, gridBagConstraints);
    // The listener sets this class's allAttributeFlg when the box is ticked; the OK handler reads
    // the box itself.
    addAllAttributes.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) {
       if(addAllAttributes.isSelected()){
         allAttributeFlg = true;
       }
      }
    }); 

    return leftComponent;
  }
  
  private JPanel saveAsCollectionPanel() {
	    JPanel leftComponent = new JPanel();
	    leftComponent.setLayout(new GridBagLayout());
	    leftComponent.setBackground(NSColor.rightPanelcolor());

	    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	    gridBagConstraints1.gridx = 0;
	    gridBagConstraints1.gridy = 0;
	    gridBagConstraints1.weightx = 1.0;
	    gridBagConstraints1.anchor = GridBagConstraints.WEST;
	    gridBagConstraints1.insets = new Insets(0, 0, 1, 0);

	    label = new JLabel("Collection name: ");
	    label.setEnabled(true);
	    label.setBackground(NSColor.rightPanelcolor());
	    label.setAlignmentY(JLabel.TOP_ALIGNMENT);
	    leftComponent.add(label, gridBagConstraints1);

	    gridBagConstraints1 = new GridBagConstraints();
	    gridBagConstraints1.gridx = 1;
	    gridBagConstraints1.gridy = 0;
	    gridBagConstraints1.weightx = 1.0;
	    gridBagConstraints1.anchor = GridBagConstraints.WEST;
	    gridBagConstraints1.insets = new Insets(0, 0, 1, 1);

	    // The 18 columns only set the field's preferred width; the 20-character limit is checked
	    // when OK is pressed.
	    collectionName = new JTextField(18);
	    collectionName.setEnabled(true);
	    collectionName.setBackground(NSColor.rightPanelcolor());
	    collectionName.setAlignmentY(JTextField.TOP_ALIGNMENT);
	    leftComponent.add(collectionName, gridBagConstraints1);

	    // Pressing Enter fires this empty listener, so a name is saved only through the OK button.
	    collectionName.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	      }
	    }); 
	    
	    return leftComponent;
	  }

  
  private JPanel setAttributePanelButtons() {
    JPanel buttonJPanel = new JPanel();
    Border border = BorderFactory.createRaisedBevelBorder();

    Dimension bdim = new Dimension(60, 20);
    buttonJPanel.add(okButton = new JButton("OK"));
    okButton.setBorder(border);
    okButton.setFont(NSColor.mediumPlainFont());
    okButton.setBackground(NSColor.buttonBgColor());
    okButton.setForeground(NSColor.buttonFgColor());
    okButton.setPreferredSize(bdim);
    // OK copies the check box state to the owner, asks the owner to close its parent window, then
    // disposes this dialog.
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if(addAllAttributes.isSelected())
          relatedMember.allAttributeFlg = true;
        
        relatedMember.closeParentWindow();
        dialog.dispose();
      }
    });

    buttonJPanel.add(closeButton = new JButton("Close"));
    closeButton.setBorder(border);
    closeButton.setFont(NSColor.mediumPlainFont());
    closeButton.setBackground(NSColor.buttonBgColor());
    closeButton.setForeground(NSColor.buttonFgColor());
    closeButton.setPreferredSize(bdim);
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dialog.dispose();
      }
    });
    buttonJPanel.setBackground(NSColor.rightPanelcolor());

    return buttonJPanel;
  }
  
  /**
   * Builds the collection dialog's OK and Close buttons; OK validates the name before anything is
   * sent to the server.
   */
  private JPanel setCollectionPanelButtons() {
      JPanel buttonJPanel = new JPanel();
      Border border = BorderFactory.createRaisedBevelBorder();

      Dimension bdim = new Dimension(60, 20);

      buttonJPanel.add(okButton = new JButton("OK"));
      okButton.setBorder(border);
      okButton.setFont(NSColor.mediumPlainFont());
      okButton.setBackground(NSColor.buttonBgColor());
      okButton.setForeground(NSColor.buttonFgColor());
      okButton.setPreferredSize(bdim);
      okButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Spaces around the name are removed first, so input made only of spaces counts as
          // blank.
          String collName = collectionName.getText().trim();
          if(collName.equals("") || collName.equals(" ")){
        	  JOptionPane.showMessageDialog(null, "Collection name can not be blank.","ERROR",JOptionPane.ERROR_MESSAGE);
        	  return;
          }
          
          // A name of 21 characters or more is rejected and one of exactly 20 is accepted; each
          // failed check returns and leaves the dialog open for correction.
          if(collName.length()>20){ 
        	  JOptionPane.showMessageDialog(null, "Collection Name cannot be exceed 20 Charterers","ERROR",JOptionPane.ERROR_MESSAGE);
        	  return;
          }
          
          // On success createColloctionData disposes the dialog; on failure or a declined
          // overwrite it stays open.
          createColloctionData(collName);
        }
      });

      buttonJPanel.add(closeButton = new JButton("Close"));
      closeButton.setBorder(border);
      closeButton.setFont(NSColor.mediumPlainFont());
      closeButton.setBackground(NSColor.buttonBgColor());
      closeButton.setForeground(NSColor.buttonFgColor());
      closeButton.setPreferredSize(bdim);
      closeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          dialog.dispose();
        }
      });
      buttonJPanel.setBackground(NSColor.rightPanelcolor());

      return buttonJPanel;
    }

  /**
   * These three methods exist only to satisfy the implemented interfaces; the controls here use
   * their own anonymous listeners.
   */
  @Override
  public void itemStateChanged(ItemEvent arg0) {

  }

  public void actionPerformed(ActionEvent arg0) {
    
  }

  public void valueChanged(ListSelectionEvent arg0) {   
  }

  /**
   * Saves the collection under collName on the server and, when that succeeds, updates the owner's
   * combo box and closes this dialog.
   */
  void createColloctionData(String collName){
  	try{
  		if(Start.debugLevel > 0)
  			Log.debugLogAlways(className, "createColloctionData", "collName ="+collName, "", "");

  		boolean flg = false;
  		
      ServletReport servletReportObj = new ServletReport();
      
      // The server lists collection files with an .rcg suffix, so the name "sales" is compared
      // against "sales.rcg".
      ArrayList<String> listOfAvailableCollectionName = servletReportObj.getListOfCollection(Start.urlCodeBase, "../../NetstormServlet");
      // The confirmation is asked only when the list is non-empty and already contains the name; a
      // null list skips straight to saving.
      if(listOfAvailableCollectionName != null && listOfAvailableCollectionName.size() > 0 && listOfAvailableCollectionName.contains(collName + ".rcg")){
  			// Yes falls through to overwrite the file; No, or closing the prompt, returns with
  			// nothing saved.
  			int userselected = JOptionPane.showConfirmDialog(null,"Collection file has already existed. Do you want to override.", "Confirm overrinding", JOptionPane.YES_NO_OPTION);
  			if(userselected == JOptionPane.YES_OPTION){
  			}else{
  				return;
  			}
      }

      // The owner's memberIndexValue is the data written into the collection file along with the
      // owner's listOfAddedGraphs.
      String deleteResult = relatedMember.memberIndexValue;
      
      // The result is cast to Boolean and unboxed; a null result would throw NullPointerException,
      // which the catch below reports as a failed save.
      flg = (Boolean)servletReportObj.createColloctionDataFileOnServer(Start.urlCodeBase, "../../NetstormServlet",collName, deleteResult, relatedMember.listOfAddedGraphs);
      
			// On false, an error is shown and the dialog stays open.
			if(flg){
				JOptionPane.showMessageDialog(null, "Collection file has been created.");
	      // On an override the name is already listed, so it is added only when new.
	      if(listOfAvailableCollectionName == null || !listOfAvailableCollectionName.contains(collName + ".rcg"))
	        relatedMember.collectionNameCombo.addItem(collName);
	      relatedMember.collectionNameCombo.revalidate();
	      dialog.dispose();
			}else{
				JOptionPane.showMessageDialog(null, "Collection file could not be created.","ERROR",JOptionPane.ERROR_MESSAGE);
			}
  		
  	}catch(Exception e){
  		// Failures are printed and reported to the user.
  		e.printStackTrace();
  		JOptionPane.showMessageDialog(null, "Collection file could not be created.","ERROR",JOptionPane.ERROR_MESSAGE);
  	}
  }
}
