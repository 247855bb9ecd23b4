/*
 * Modal Swing dialog that takes a favorite's name, description and target folder. Depending on the
 * mode string given to the constructor, it saves the current view as a new favorite, renames an
 * existing one, or copies one. The constructor builds the form. Clicking OK, pressing Enter on the
 * OK button, or pressing Enter in the name or description field all lead to doActionForSubmit.
 * That method normalises the folder, validates the input, asks before overwriting, and calls the
 * matching RTGProfile method. On success it updates the static favorite list and tree root in
 * Start, plus the favorite table, tree and default-favorite fields of the owning RTGProfileWindow.
 * Cancel just disposes the dialog.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProfileNode;

import pacServletClient.ServletReport;

/**
 * The dialog is its own ActionListener and KeyListener for its three buttons. actionPerformed
 * dispatches on the action command, which for these buttons is their label text, so changing a
 * button label changes which branch it reaches.
 */
public class RTGProfileDialogBox extends JDialog implements ActionListener, KeyListener {
  /**
   * Class tag passed as the first argument to every Log call in this dialog.
   */
  static String className = "RTGProfileDialogBox";

  private JPanel centerMiddlePanel = null;
  private JPanel  bottomPanel = null;

  /**
   * LimitDocument caps the name at 32 characters and the description at 64. Each keystroke is also
   * filtered by valProfileName or valProfileNameDesc.
   */
  private JTextField textProfileName = null;
  private JTextField textProfileNameDesc = null;
  
  /**
   * Read-only folder field. It starts as "/", which doActionForSubmit treats as the top favorites
   * folder. It is package-visible and also exposed through getDirName.
   */
  JTextField txtDirName = null;

  /**
   * These two fields are shown only in copy mode but are created in every mode, so their getters
   * return a component even when the rows are hidden. This class never writes text into them.
   */
  JTextField textSrcProfilePath = null;
  JTextField textSrcProfileName = null;
  
  private JButton submitButton = null;
  private JButton cancelButton = null;
  
  private JButton newFolderButton = null;
  
  /**
   * Label texts for the name and folder rows. The copy branch of the constructor replaces them,
   * and that must happen before getCenterPanel builds its labels from them.
   */
  private String favNameText = "Favorite Name";
  private String createInText = "Create In";
  

  RTGProfileWindow rtgProfileWindow;
  RTGProfile rtgProfile;
  /**
   * The mode is compared against "default", "save", "edit" and "copy". A null mode fails at the
   * first equals call in the constructor.
   */
  private String mode = null;
  /**
   * This two-argument form opens the dialog in "default" mode, which saves the current view as a
   * new favorite.
   */
  public RTGProfileDialogBox(RTGProfile rtgProfile, RTGProfileWindow rtgProfileWindow)
  {
    this(rtgProfile, rtgProfileWindow, "default");
  }

  //This constructor is used in case of edit or copy of favorite
  public RTGProfileDialogBox(RTGProfile rtgProfile, RTGProfileWindow rtgProfileWindow, String mode)
  {
    this.rtgProfileWindow = rtgProfileWindow;
    this.rtgProfile = rtgProfile;
    this.mode = mode;
    setTitle(Start.createTitle("Add New Favorite"));
    // The title is set to the add text first and then overwritten for edit or copy. Any other mode
    // keeps the add title.
    if(mode.equals("edit"))
    {
      setTitle(Start.createTitle("Edit Favorite"));
    }
    if(mode.equals("copy"))
    {
      setTitle(Start.createTitle("Copy Favorite"));
      favNameText = "Destination Favorite Name";
      createInText = "Destination Path";
      
    }
    // Modal, so once a caller shows the dialog, input to other windows of the application is
    // blocked until it is disposed.
    setModal(true);
    // Copy mode gets a larger share of the screen because it shows two extra read-only rows.
    if(mode.equals("copy"))
      setScreenSize(45, 43);
    else
      setScreenSize(40, 35);
    
    Container container = getContentPane();
    container.setLayout(new BorderLayout(20, 20));
    container.setBackground(NSColor.leftPanelcolor()); 
    
    // The empty panels on the north, east and west are painted in the panel colour and only pad
    // the form away from the dialog edges. Together with the 20-pixel layout gaps they form the
    // margins.
    JPanel topNorthPanel = new JPanel();
    topNorthPanel.setBackground(NSColor.leftPanelcolor());
    container.add(topNorthPanel, BorderLayout.NORTH);
    JPanel topEastPanel = new JPanel();
    topEastPanel.setBackground(NSColor.leftPanelcolor());
    container.add(topEastPanel, BorderLayout.EAST);
    JPanel topWestPanel = new JPanel();
    topWestPanel.setBackground(NSColor.leftPanelcolor());
    container.add(topWestPanel, BorderLayout.WEST);
    container.add(getCenterPanel(), BorderLayout.CENTER);
    container.add(getBottomPanel(), BorderLayout.SOUTH);
  }

  private JPanel getCenterPanel()
  {
    JPanel centerMiddlePanel = new JPanel();
    // Grid rows: 0 is the source name and 1 the source path (both copy only), 2 the favorite name,
    // 3 the description, and 4 the folder plus the Browse button. Column 0 holds labels; the
    // fields span columns 1 and 2.
    GridBagLayout gridBagLayout = new GridBagLayout();
    // rowHeights gives rows 0 and 1 minimum heights of 0 and 7 pixels. When those rows hold
    // nothing outside copy mode, a small gap still sits above the name row.
    gridBagLayout.rowHeights = new int[] {0, 7};
    centerMiddlePanel.setLayout(gridBagLayout);
    centerMiddlePanel.setBackground(NSColor.leftPanelcolor());
    //src profile path 
    JLabel srcPathLabel = new JLabel("Source Path");
    GridBagConstraints GridBagConstraints1 = new GridBagConstraints();
    GridBagConstraints1.anchor = GridBagConstraints.WEST;
    GridBagConstraints1.insets = new Insets(5, 0, 10, 10);
    GridBagConstraints1.gridy = 1;
    GridBagConstraints1.gridx = 0; 
    
    // The source rows are added only in copy mode, yet their text fields are still built below.
    if(mode.equals("copy"))
      centerMiddlePanel.add(srcPathLabel, GridBagConstraints1);
   
    //Profile path in textfield format
    textSrcProfilePath = new JTextField();
    // The source path and name are display-only, so the copy source cannot be altered from this
    // dialog.
    textSrcProfilePath.setEditable(false);
    GridBagConstraints textFieldCons1 = new GridBagConstraints();
    textFieldCons1.anchor = GridBagConstraints.WEST;
    textFieldCons1.insets = new Insets(5, 0, 10, 10);
    textFieldCons1.gridy = 1;
    textFieldCons1.gridx = 1;
    textFieldCons1.fill = GridBagConstraints.HORIZONTAL;
    textFieldCons1.gridwidth = 2;

    if(mode.equals("copy"))
      centerMiddlePanel.add(textSrcProfilePath, textFieldCons1);
    
    //src profile Name
    JLabel EnterDetailsLabelName = new JLabel("Source favorite Name");
    GridBagConstraints GridBagConstraints222 = new GridBagConstraints();
    GridBagConstraints222.anchor = GridBagConstraints.WEST;
    GridBagConstraints222.insets = new Insets(5, 0, 10, 10);
    GridBagConstraints222.gridy = 0;
    GridBagConstraints222.gridx = 0;
    
    if(mode.equals("copy"))
      centerMiddlePanel.add(EnterDetailsLabelName, GridBagConstraints222);

    //Shows the source profile name
    textSrcProfileName = new JTextField();
    textSrcProfileName.setEditable(false);
    GridBagConstraints textFieldCons22 = new GridBagConstraints();
    textFieldCons22.anchor = GridBagConstraints.WEST;
    textFieldCons22.insets = new Insets(5, 0, 10, 10);
    textFieldCons22.gridy = 0;
    textFieldCons22.gridx = 1;
    textFieldCons22.fill = GridBagConstraints.HORIZONTAL;
    textFieldCons22.gridwidth = 2;

    if(mode.equals("copy"))
      centerMiddlePanel.add(textSrcProfileName, textFieldCons22);
    
    //Favorite Name
    JLabel EnterDetailsLabel = new JLabel(favNameText);
    GridBagConstraints GridBagConstraints2 = new GridBagConstraints();
    GridBagConstraints2.anchor = GridBagConstraints.WEST;
    GridBagConstraints2.insets = new Insets(5, 0, 10, 10);
    GridBagConstraints2.gridy = 2;
    GridBagConstraints2.gridx = 0;
    centerMiddlePanel.add(EnterDetailsLabel, GridBagConstraints2);

    //Profile Name in textfield format
    textProfileName = new JTextField(new LimitDocument(32), "", 20);
    textProfileName.setToolTipText("Only alphanumeric and underscore(_) are allowed.");
    // The key filter is attached here. Together with the LimitDocument it restricts typed input,
    // while submit rechecks the whole text.
    valProfileName(textProfileName);
    GridBagConstraints textFieldCons2 = new GridBagConstraints();
    textFieldCons2.anchor = GridBagConstraints.WEST;
    textFieldCons2.insets = new Insets(5, 0, 10, 10);
    textFieldCons2.gridy = 2;
    textFieldCons2.gridx = 1;
    textFieldCons2.fill = GridBagConstraints.HORIZONTAL;
    textFieldCons2.gridwidth = 2;

    centerMiddlePanel.add(textProfileName, textFieldCons2);
    //Description
    JLabel DescDetailsLabel = new JLabel("Favorite Description");
    GridBagConstraints EnterDetailsCons = new GridBagConstraints();
    EnterDetailsCons.anchor = GridBagConstraints.WEST;
    EnterDetailsCons.insets = new Insets(5, 0, 10, 10);
    EnterDetailsCons.gridy = 3;
    EnterDetailsCons.gridx = 0;
    centerMiddlePanel.add(DescDetailsLabel, EnterDetailsCons);
   
    //Profile Name description in textfield format
    textProfileNameDesc = new JTextField(new LimitDocument(64), "", 20);
    valProfileNameDesc(textProfileNameDesc);
    GridBagConstraints textFieldCons = new GridBagConstraints();
    textFieldCons.anchor = GridBagConstraints.WEST;
    textFieldCons.insets = new Insets(5, 0, 10, 10);
    textFieldCons.gridy = 3;
    textFieldCons.gridx = 1;
    textFieldCons.fill = GridBagConstraints.HORIZONTAL;
    textFieldCons.gridwidth = 2;

    centerMiddlePanel.add(textProfileNameDesc, textFieldCons);

    //Dir name
    JLabel DirDetailsLabel = new JLabel(createInText);
    GridBagConstraints dirDetailsCons = new GridBagConstraints();
    dirDetailsCons.anchor = GridBagConstraints.WEST;
    dirDetailsCons.insets = new Insets(5, 0, 10, 10);
    dirDetailsCons.gridy = 4;
    dirDetailsCons.gridx = 0;
    centerMiddlePanel.add(DirDetailsLabel, dirDetailsCons);
      
    // The folder path may be up to 256 characters. Because the field is not editable, only code
    // can change it, for example through getDirName.
    txtDirName = new JTextField(new LimitDocument(256), "", 20);
    txtDirName.setEditable(false);
    txtDirName.setText("/");
    // A minimum width of 20 at the preferred height stops the field from collapsing to zero width
    // when GridBagLayout falls back to minimum sizes in a narrow dialog.
    txtDirName.setMinimumSize(new Dimension(20, txtDirName.getPreferredSize().getSize().height));
    GridBagConstraints dirTextFieldCons = new GridBagConstraints();
    dirTextFieldCons.anchor = GridBagConstraints.WEST;
    dirTextFieldCons.insets = new Insets(5, 0, 10, 10);
    dirTextFieldCons.gridy = 4;
    dirTextFieldCons.gridx = 1;
    dirTextFieldCons.fill = GridBagConstraints.HORIZONTAL;
    centerMiddlePanel.add(txtDirName, dirTextFieldCons);
    
    //Browse button to choose the target directory under webapps/profiles
    GridBagConstraints newFolderButtonCons = new GridBagConstraints();
    newFolderButtonCons.anchor = GridBagConstraints.WEST;
    newFolderButtonCons.insets = new Insets(5, 0, 10, 10);
    newFolderButtonCons.gridy = 4;
    newFolderButtonCons.gridx = 2;
    centerMiddlePanel.add(getNewFolderButton(), newFolderButtonCons);
    
    return centerMiddlePanel;
  }

  /**
   * Built once and cached. The second grid row is an empty panel that only adds space under the
   * buttons.
   */
  private JPanel getBottomPanel()
  {
    if (bottomPanel == null)
    {
      JPanel tempPanel1 = new JPanel();
      tempPanel1.setBackground(NSColor.leftPanelcolor());
      tempPanel1.add(getSubmitButton());
      tempPanel1.add(getCancelButton());
      JPanel tempPanel2 = new JPanel();
      tempPanel2.setBackground(NSColor.leftPanelcolor());
      bottomPanel = new JPanel();
      bottomPanel.setBackground(NSColor.leftPanelcolor());
      bottomPanel.setLayout(new GridLayout(2, 1, 0, 0));
      bottomPanel.add(tempPanel1);
      bottomPanel.add(tempPanel2);
    }
    return bottomPanel;
  }

  /**
   * Built on first call and cached, so every caller shares one button. The dialog registers itself
   * for clicks and also for Enter, which keyPressed handles.
   */
  private JButton getSubmitButton()
  {
    if (submitButton == null)
    {
      submitButton = new JButton();
      Border buttonBorder = BorderFactory.createRaisedBevelBorder();
      Dimension buttonSize = new Dimension(65, 20);
      submitButton.setText("OK");
      submitButton.setBorder(buttonBorder);
      submitButton.setFont(NSColor.mediumPlainFont());
      submitButton.setBackground(NSColor.buttonBgColor());
      submitButton.setForeground(NSColor.buttonFgColor());
      submitButton.setPreferredSize(buttonSize);
      submitButton.addKeyListener(this);
      submitButton.addActionListener(this);
    }
    return submitButton;
  }



  /**
   * Returns true when the name is invalid and appends a message to errMsg for each rule that
   * fails. The caller must pass a non-empty string, since charAt(0) is read unconditionally.
   * Examples: "_abc" fails the underscore rule, "9ab" fails the digit rule, and "ab-c" passes both
   * start rules but stops the scan at '-'.
   */
  public boolean checkValidationToProfileName(String succ, StringBuffer errMsg)
  {
    boolean flg = false;
    if (succ.startsWith("_"))
    {
      errMsg.append("Favorite Name should start with alpha.");
      flg = true;
    }
    // A leading digit gets the same text as a leading underscore, so errMsg does not tell which
    // start rule was hit.
    if (Character.isDigit(succ.charAt(0)))
    {
      errMsg.append("Favorite Name should start with alpha.");
      flg = true;
    }
    // The scan stops at the first disallowed character, so at most one special-character message
    // is added however many bad characters there are. Codes 8 and 127 (backspace and delete) pass
    // as allowed.
    for (int i = 0; i < succ.length(); i++)
    {
      char ch = succ.charAt(i);

      // At the end of valiadating all character if all of them are alphanumeric then No
      // error.
      if ( (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || 
           (ch == '_') || (ch == 8) || (ch == 127))
      { }
      else
      {
        flg = true;
        errMsg.append("Special characters are not allowed. Only AlphaNumeric and Underscore(_) are allowed.");
        break;
      }
    }
    return flg;
  }

  /**
   * Same contract as checkValidationToProfileName, with true meaning invalid. The description may
   * be empty, because the loop then never runs, and it may contain dots and spaces; only a leading
   * dot is rejected. Example: ".note" gets the start message, while "daily run 1.0" passes.
   */
  public boolean checkValidationToProfileNameDesc(String succ, StringBuffer errMsg)
  {
    boolean flg = false;
    if (succ.startsWith("."))
    {
      errMsg.append("Favorite Description should start with Alpha or Underscore(_).");
      flg = true;
    }
    for (int i = 0; i < succ.length(); i++)
    {
      char ch = succ.charAt(i);

      // At the end of valiadating all character if all of them are alphanumeric then No
      // error.
      if ( (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || 
           (ch == '_') || (ch == 8) || (ch == 127) || (ch == '.') || (ch == ' '))
      { }
      else
      {
        flg = true;
        errMsg.append("Special characters are not allowed. Only AlphaNumeric,  Space, Dot(.) and Underscore(_) are allowed.");
        break;
      }
    }
    return flg;
  }

  /**
   * Clicks on OK, Cancel and Browse... arrive here. Any other command is ignored.
   */
  public void actionPerformed(ActionEvent ae)
  {
    String action = ae.getActionCommand();
    if (action.equals("OK"))
    {
      doActionForSubmit();
    }
    else if (action.equals("Cancel"))
    {
      doActionForCancel();
    }
    else if (action.equals("Browse..."))
    {
      openFileBrowser();
    }
    
  }
  /**
   * Only Enter on a focused OK or Cancel button is handled, and it runs the same action as a
   * click. Browse... also has this listener but has no branch here.
   */
  public void keyPressed(KeyEvent e)
  {
    if (e.getSource() instanceof JButton)
    {
      JButton button = (JButton)e.getSource();
      String src = button.getText();
      if (src == "OK")
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {		
          doActionForSubmit();
        }
      }
      else if (src == "Cancel")
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
          doActionForCancel();
        }

      }
    }

  }
  public void keyReleased(KeyEvent e)
  {}

  public void keyTyped(KeyEvent event)
  {}

  /**
   * Scans the first column of the window's favorite table for an exact, case-sensitive match of
   * the folder-qualified name, such as "reports/daily". Returns false when the table is null. An
   * exception ends the scan and is only logged; the result is then false, because a match leaves
   * the loop immediately.
   */
  public boolean isProfileAlreadyPresent(String succName)
  {
    Log.debugLog(className, "isProfileAlreadyPresent", "", "", "Method called.");
    boolean flag = false;
    try
    {
        if (rtgProfileWindow.arrAllEGP != null) {
          for (int i = 0; i < rtgProfileWindow.arrAllEGP.length; i++) {
              if (rtgProfileWindow.arrAllEGP[i][0].equals(succName)) 
              {
                flag = true;
                break;
              } 
              else
                flag = false;
          }
        }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "isProfileAlreadyPresent", "", "", "Exception caught - ", ex);
    }
    return flag;
  }
  
  /**
   * Flow: read and trim the three fields, turn the folder into a relative prefix that is empty or
   * ends in "/", and work out the source folder and name in edit or copy mode. Then validate,
   * confirm any overwrite, call the RTGProfile method for the mode, and on success update the
   * shared list and tree and close. Each failure keeps the dialog open; all except the WEB-INF
   * case also return focus to the name field.
   */
  private void doActionForSubmit()
  {
    Log.debugLog(className, "doActionForSubmit", "", "", "Method Start");
    // Folder of the source favorite. It is filled only in edit and copy modes and stays empty
    // otherwise.
    String favDirName = "";
    StringBuffer errMsg = new StringBuffer();
    try
    {
      String profNameWithoutDir = null;
      String Desc = null, dirName = null;
      profNameWithoutDir = textProfileName.getText().trim();
      Desc = textProfileNameDesc.getText().trim();
      dirName = txtDirName.getText().trim();

      // Folder normalisation traced: "/" and "webapps/profiles" become "",
      // "webapps/profiles/reports" becomes "reports/", and "/reports" becomes "reports/". The
      // prefix is joined directly to the name, so it must be empty or end in a slash.
      if(!dirName.equals(""))
      {
        // Any folder path containing WEB-INF is refused before anything is saved.
        if(dirName.contains("WEB-INF"))
        {
          JOptionPane.showMessageDialog(null, "Cannot save favorite in 'WEB-INF' directory as it is an application folder.", "Error Message", 0);
          return;
        }
        if(dirName.equals("/") || (dirName.trim().equals("webapps/profiles")) || (dirName.trim().equals("webapps/profiles/")))
          dirName = "";
        if(dirName.trim().toUpperCase().contains("webapps/profiles/".toUpperCase()))
          dirName = dirName.replaceFirst("webapps/profiles/", "")+"/";//appended slash at last to treat it as a directory name
        if(dirName.startsWith("/"))
          dirName = dirName.replaceFirst("/","");
        if(!dirName.equals("") && !dirName.endsWith("/"))
          dirName += "/";
      } 
      
      String srcProfileNameWithPath = null;
      // The selected favorite is split at its last slash. "reports/daily" gives the source name
      // "daily" and folder "reports"; "daily" alone gives an empty folder; no selection gives an
      // empty source name.
      if(mode.equals("edit") || mode.equals("copy")) //in edit or copy mode get the source profile name and path
      {
        String tempFavName = null;
        tempFavName = this.rtgProfileWindow.getSelectedFavoriteFileName();
        if(tempFavName != null) {
          String temp = null;
          srcProfileNameWithPath = tempFavName.trim();
          if(srcProfileNameWithPath.contains("/")) {
            temp = srcProfileNameWithPath.substring(srcProfileNameWithPath.lastIndexOf("/") + 1, srcProfileNameWithPath.length());
            srcProfileNameWithPath = temp;
            favDirName = tempFavName.trim().substring(0, tempFavName.trim().lastIndexOf("/"));
          }
        } else 
          srcProfileNameWithPath = "";
      }
      // Makes favDirName a prefix ending in "/", so favDirName plus the source name rebuilds the
      // selected key, for example "reports/" + "daily".
      if (!favDirName.trim().equals("")) //append "/" if favDirName is not empty
          favDirName += "/";
      if (!(profNameWithoutDir.equals("")))
      {
        // The && short-circuits, so the description is validated only when the name passes. errMsg
        // then holds the messages of whichever check failed.
        if (!checkValidationToProfileName(profNameWithoutDir, errMsg) && !checkValidationToProfileNameDesc(Desc, errMsg))
        {
          // Recorded before checkProfileNameAval runs, because that method may reload the window's
          // favorite table and remove entries from Start.profilesName. The value later decides
          // whether a new tree node is inserted.
          boolean isProfileAlreadyPresent = isProfileAlreadyPresent(dirName + profNameWithoutDir);
          
          // False only when the name already exists and the user declines to overwrite it.
          if (checkProfileNameAval(dirName + profNameWithoutDir))
          {
            boolean flg = false;
            // Receives the RTGProfile method's error text, which is shown to the user if the
            // operation reports failure.
            StringBuffer sb = new StringBuffer();
            // Edit replaces the source favorite, identified by its folder and source name, with
            // the new qualified name and description. "default" and "save" both save the current
            // view. An unrecognised mode leaves flg false and ends in the error message.
            if(mode.equals("edit"))
              flg = rtgProfile.replaceProfile(favDirName + srcProfileNameWithPath, dirName + profNameWithoutDir, Desc, sb);
            else if(mode.equals("default") || mode.equals("save"))
            {
              flg = rtgProfile.saveCurrentViewAsProfile(dirName + profNameWithoutDir, Desc, sb);
            }
            if(mode.equals("copy"))
            {
              flg = rtgProfile.copyProfile(favDirName+srcProfileNameWithPath, dirName + profNameWithoutDir, Desc, sb);
            }
            // Success path: update Start.profilesName, the tree and, for edit, the defaults to
            // match the saved favorite, then dispose the dialog.
            if (flg == true)
            {
              String dirPath = "";
              String[] parValues = null;
              String lastDirName = "";
              ProfileNode currentNode = null;
              ProfileNode modNewNode = null;
              
              // The edit path updates the list, the default settings and the tree in place. Save,
              // copy and default take the else branch further down. No success message is shown for edit.
              if(mode.equals("edit")) {
                if(mode.equals("edit")){
                  //firstly delete the node from Start.profilesName and then update accordingly
                  for(int i =0; i< Start.profilesName.size(); i++) {
                    // Entries are compared as full folder-qualified names, and only the first
                    // match is removed.
                    if(Start.profilesName.get(i).toString().equals(favDirName+srcProfileNameWithPath)) {
                      Start.profilesName.remove(i);
                      //if profile which is selected is edited then set selectedprofilename variable to new name 
                      if(rtgProfileWindow.selectedProfile.equals(favDirName+srcProfileNameWithPath)) {
                        // If the edited favorite is the one selected in the window, Start's
                        // current favorite and the selected-name fields of both the window and the
                        // profile switch to the new name.
                        Start.updateCurrentProfile(dirName + profNameWithoutDir);
                        rtgProfileWindow.selectedProfile = rtgProfile.selectedProfileName = dirName + profNameWithoutDir;
                      }
                      break;
                    }
                  }
                  
                  // Both checks can run for the same favorite. Each one pushes the new name to the
                  // servlet for its own kind of default.
                  if((favDirName + srcProfileNameWithPath).equals(rtgProfileWindow.userProf)) { //if the favorite renamed is set as user default then update it in servlet as well as in autodefault window
                    updateProjectAndGlobalDefaultProfile(dirName + profNameWithoutDir, "UPDATE_USER");
                  }  
                  if((favDirName + srcProfileNameWithPath).equals(rtgProfileWindow.globalProf)) { //if the favorite renamed is set as global default then update it in servlet as well as in autodefault window
                    updateProjectAndGlobalDefaultProfile(dirName + profNameWithoutDir, "PROJECT_USER");
                  }
                    
                  //firstly find path of delete node via findPathOfFileOrFolderInTree, then remove row from tree.
                  dirPath = favDirName;
                  // Old node's tree path traced: favDirName "a/b/" splits to [a, b], becomes
                  // [profiles, a, b, null], and then [profiles, a, b, daily]. An empty folder
                  // gives [profiles, daily], and "a/" gives [profiles, a, daily]. The extra slot
                  // is always overwritten by the source name.
                  if (dirPath.startsWith("webapps/profiles"))
                    dirPath = dirPath.replaceFirst("webapps/", "");
                  parValues = dirPath.split("/");
                  if (parValues != null)
                  {
                    if (parValues.length > 1) // Do if path is having /
                    {
                      String value[] = new String[parValues.length + 2];
                      value[0] = "profiles";
                      for (int i = 0; i < parValues.length; i++)
                      {
                        value[i + 1] = parValues[i];
                      }
                      parValues = value;
                    }
                    else
                      if (parValues.length == 1 && (!parValues[0].trim().equals(""))) // if only one directory is present
                      {
                        String value[] = new String[parValues.length + 2];
                        value[0] = "profiles";
                        for (int i1 = 0; i1 < parValues.length; i1++)
                        {
                          value[i1 + 1] = parValues[i1];
                        }
                        parValues = value;
                      }
                      else
                      // When no profile is present or general profile folder is selected....
                      {
                        String value[] = new String[2];
                        value[0] = "profiles";
                        parValues = value;
                      }
                    
                    //last element of the path is the source favorite name
                    parValues[parValues.length - 1] = srcProfileNameWithPath.trim();
                    
                    // Looks up the old leaf from Start.profileNode with a start index of 0,
                    // whereas the folder lookups below pass 1.
                    TreePath existingPath = Start.findPathOfFileOrFolderInTree(Start.profileNode, srcProfileNameWithPath, parValues, 0);
                    // A missing old node is only logged. The lookup and insertion for the new name
                    // below still run.
                    if(existingPath==null)
                      Log.debugLog(className, "actionPerformed" , "", "", "Treepath is coming null for = " + lastDirName);
                    else
                    {
                      modNewNode = (ProfileNode)existingPath.getLastPathComponent();
                     
                      currentNode = (ProfileNode)modNewNode.getParent();
                      currentNode.getIndex(modNewNode);
                      // The old leaf is removed only when the qualified name changed. An edit that
                      // keeps the name leaves the node in place and only refreshes the view.
                      if(!(favDirName + srcProfileNameWithPath).equals(dirName + profNameWithoutDir)) //if favorite name is changed then remove node else not.
                        currentNode.remove(modNewNode);
                      sb.setLength(0);
                      // Clears sb and reloads the window's favorite table, then redraws and
                      // expands the parent folder in the tree.
                      rtgProfileWindow.loadAllEGP(sb);
                      ((DefaultTreeModel) rtgProfileWindow.jTree.getModel()).reload(currentNode);//reload the parent node instead of the current node
                      rtgProfileWindow.jTree.repaint();
                      rtgProfileWindow.jTree.revalidate();
                      TreePath tp = new TreePath(currentNode.getPath());
                      rtgProfileWindow.jTree.expandPath(tp);
                    }
                  }
                  
                  //now take path for new directory name
                  dirPath = dirName;
                  // Target folder path traced: dirName "x/y/" gives [x, y], then [null, x, y],
                  // then [profiles, x, y] with lastDirName "y". An empty dirName gives [profiles]
                  // with lastDirName "", which is the top favorites folder.
                  if(dirPath.startsWith("webapps/profiles"))
                    dirPath = dirPath.replaceFirst("webapps/", "");
                  parValues = dirPath.split("/");
                  if (parValues != null)
                  {
                    if (parValues.length > 1) // Do if path is having /
                    {
                      String value[] = new String[parValues.length + 1];
                      for (int i = 0; i < parValues.length; i++)
                      {
                        value[i + 1] = parValues[i];
                      }
                      parValues = value;
                    }
                    else
                      if (parValues.length == 1 && (!parValues[0].trim().equals(""))) // if only one directory is present
                      {
                        String value[] = new String[parValues.length + 1];
                        for (int i1 = 0; i1 < parValues.length; i1++)
                        {
                          value[i1 + 1] = parValues[i1];
                        }
                        parValues = value;
                      }
                      else
                      // When no profile is present or general profile folder is selected....
                      {
                        String value[] = new String[1];
                        parValues = value;
                      }
                   
                    
                    //Adding the new path for the Current added profile to check if that directory already exists
                    currentNode = null; // For Logging
                    parValues[0] = "profiles";
                    lastDirName = "";
                    if(parValues.length > 1)
                      lastDirName = parValues[parValues.length - 1];
                    TreePath existingPath = Start.findPathOfFileOrFolderInTree(Start.profileNode, lastDirName, parValues, 1);
                    if(existingPath==null)
                      Log.debugLog(className, "actionPerformed" , "", "", "Treepath is coming null for = " + lastDirName);
                    else
                    {
                      currentNode = (ProfileNode)existingPath.getLastPathComponent();
                     
                      // The new leaf carries only the bare name. Its folder is given by the node
                      // it is inserted under.
                      ProfileNode data_node = new ProfileNode(profNameWithoutDir);
                      data_node.setType(0);
                      // A leaf is appended as the last child only when the name changed and no
                      // favorite with that name was in the table before the overwrite prompt.
                      // Otherwise a node for the name already exists.
                      if(!(favDirName + srcProfileNameWithPath).equals(dirName + profNameWithoutDir) && !isProfileAlreadyPresent) {
                        currentNode.insert(data_node, currentNode.getChildCount());
                        sb.setLength(0);
                        rtgProfileWindow.loadAllEGP(sb);
                        ((DefaultTreeModel) rtgProfileWindow.jTree.getModel()).reload(currentNode);
                        rtgProfileWindow.jTree.repaint();
                        rtgProfileWindow.jTree.revalidate();
                        rtgProfileWindow.jTree.expandPath(existingPath);   
                      }
                    }
                  }
                  
                  // The list follows the tree: drop the old name if it was renamed, add the new
                  // one unless already listed, keep the list sorted, then call
                  // createAvailableFavorite with the new size.
                  if(!(favDirName + srcProfileNameWithPath).equals(dirName + profNameWithoutDir))
                    Start.profilesName.remove(favDirName + srcProfileNameWithPath);
                  if(!Start.profilesName.contains(dirName + profNameWithoutDir)) //in case if same profile should not come twice in list
                    Start.profilesName.add(dirName + profNameWithoutDir);
                  Collections.sort(Start.profilesName);
                  Start.createAvailableFavorite(Start.profilesName.size());
                  Log.debugLog(className, "doActionForSubmit", "", "", "Favorite '"+ srcProfileNameWithPath +"' edit successfully to '" + profNameWithoutDir + "'.");
                }
                
              }
              else {//save and copy mode: update the list and the tree
                // On an overwrite, checkProfileNameAval has already removed the name, so it is
                // added back here exactly once.
                if(!Start.profilesName.contains(dirName + profNameWithoutDir)) //in case if same profile should not come twice in list
                  Start.profilesName.add(dirName + profNameWithoutDir);
                Collections.sort(Start.profilesName);
                
                dirPath = dirName;
                if (dirPath.startsWith("webapps/profiles"))
                  dirPath = dirPath.replaceFirst("webapps/", "");
                // Same folder-path construction as in the edit branch: "x/y/" ends as [profiles,
                // x, y], and an empty folder ends as [profiles].
                parValues = dirPath.split("/");
                if (parValues != null)
                {
                  if (parValues.length > 1) // Do if path is having /
                  {
                    String value[] = new String[parValues.length + 1];
                    for (int i = 0; i < parValues.length; i++)
                    {
                      value[i + 1] = parValues[i];
                    }
                    parValues = value;
                  }
                  else
                    if (parValues.length == 1 && (!parValues[0].trim().equals(""))) // if only one directory is present
                    {
                      String value[] = new String[parValues.length + 1];
                      for (int i1 = 0; i1 < parValues.length; i1++)
                      {
                        value[i1 + 1] = parValues[i1];
                       
                      }
                      parValues = value;
                    }
                    else
                    // When no profile is present or general profile folder is selected....
                    {
                      String value[] = new String[1];
                      parValues = value;
                    }

                  parValues[0] = "profiles";
                  
                  lastDirName = "";
                  if(parValues.length > 1)
                    lastDirName = parValues[parValues.length - 1];
                  TreePath existingPath = Start.findPathOfFileOrFolderInTree(Start.profileNode, lastDirName, parValues, 1);
                  if(existingPath==null)
                    Log.debugLog(className, "actionPerformed" , "", "", "Treepath is coming null for = " + lastDirName);
                  else
                  {
                    currentNode = (ProfileNode)existingPath.getLastPathComponent();
                    
                    ProfileNode data_node = new ProfileNode(profNameWithoutDir);
                    data_node.setType(0);
                    // On an overwrite the existing leaf is kept, so no second node appears under
                    // the folder.
                    if(!isProfileAlreadyPresent) //only if the given profile name is not already present at the given location
                    {
                      currentNode.insert(data_node, currentNode.getChildCount());
                      // Only copy reloads the favorite table and tree model after the insert. Save
                      // inserts the node without a reload here.
                      if(mode.equals("copy")) { //reload in order to show the same in tree
                        sb.setLength(0);
                        rtgProfileWindow.loadAllEGP(sb);
                        ((DefaultTreeModel) rtgProfileWindow.jTree.getModel()).reload(currentNode);
                        rtgProfileWindow.jTree.repaint();
                        rtgProfileWindow.jTree.revalidate();
                        rtgProfileWindow.jTree.expandPath(existingPath);
                      }
                    }
                  }
                }
                Start.createAvailableFavorite(Start.profilesName.size());
                String temp = "saved";
                if(mode.equals("copy"))
                  temp = "copied";
                // Edit never reaches this message. Save and copy differ only in the verb.
                JOptionPane.showMessageDialog(this, "Favorite '" + profNameWithoutDir +"'"+ temp +" successfully.", "Save Favorite", JOptionPane.INFORMATION_MESSAGE);
              }
              // The dialog closes only on success. The failure branches leave it open for another
              // try.
              dispose();
            }
            else
            {
              // sb carries the reason reported by the RTGProfile call.
              JOptionPane.showMessageDialog(this, "Error in saving Favorite. " + sb.toString(), "Profile Save", JOptionPane.INFORMATION_MESSAGE);
            }
          }
          else
          {
            // Reached when the user answers No to the overwrite prompt or closes it. Nothing is
            // shown beyond the log entry and the refocus.
            Log.errorLog(className, "doAction", "", "", "Favorite with the same name already exist, Please use different name.");
            textProfileName.requestFocus(true);
          }
        }
        else
        {
          JOptionPane.showMessageDialog(this, errMsg.toString(), "Error Message", JOptionPane.ERROR_MESSAGE);
          textProfileName.requestFocus(true);
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, "Please enter favorite name.");
        textProfileName.requestFocus(true);
      }
    }
    catch (NumberFormatException e)
    {
      JOptionPane.showMessageDialog(this, "Please enter valid String.");
      textProfileName.requestFocus(true);
    }
  }
  
  /**
   * updateMode "UPDATE_USER" replaces the user default, and any other value replaces the global
   * default. The window field is set before the servlet call, and the servlet always receives both
   * defaults, one of them unchanged. Only when the call returns true are the right-pane labels
   * updated and, outside offline view mode, the test-run data. Exceptions are logged and
   * swallowed.
   */
  public void updateProjectAndGlobalDefaultProfile(String newProfileNameWithPath, String updateMode) {
    Log.debugLog(className, "updateProjectAndGlobalDefaultProfile", "", "", "newProfileNameWithPath = "+ newProfileNameWithPath +" , UpdateMode = "+ updateMode);
    try {
      StringBuffer strBufr = new StringBuffer();
      ServletReport objServletRprts = new ServletReport();
      Boolean failedToUpdate = null; 
  
      if(updateMode.equals("UPDATE_USER"))
      {
        rtgProfileWindow.userProf = newProfileNameWithPath;
        
        failedToUpdate = objServletRprts.updatePropertyFiles(Start.urlCodeBase, "../../NetstormServlet", Config.getValue("login"),
                                                            newProfileNameWithPath, rtgProfileWindow.globalProf, Start.projName, Start.subProjName, strBufr);
        // A null result is handled like false, and the right pane is left as it was.
        if(failedToUpdate != null && failedToUpdate == true)
        {
          rtgProfileWindow.rightPane.setUserDefaultProfile(newProfileNameWithPath);
          rtgProfileWindow.rightPane.setSystemDefaultProfile(rtgProfileWindow.globalProf);
          if(!Start.testViewMode.equals("offline"))
            rtgProfileWindow.updateUserPropInTestRunData();
        }
  
      }
      else
      {
        rtgProfileWindow.globalProf = newProfileNameWithPath;

        failedToUpdate = objServletRprts.updatePropertyFiles(Start.urlCodeBase, "../../NetstormServlet", Config.getValue("login"),
                                                            rtgProfileWindow.userProf, newProfileNameWithPath, Start.projName, Start.subProjName, strBufr);
        if(failedToUpdate !=null && failedToUpdate == true)
        {
          rtgProfileWindow.rightPane.setUserDefaultProfile(rtgProfileWindow.userProf);
          rtgProfileWindow.rightPane.setSystemDefaultProfile(newProfileNameWithPath);
          if(!Start.testViewMode.equals("offline"))
            rtgProfileWindow.updateUserPropInTestRunData();
        }
      }
  
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "updateProjectAndGlobalDefaultProfile", "", "", "Exception caught - ", e);
    }
    
  }
  
  /**
   * Opens the folder chooser rooted at webapps/profiles with this dialog as owner. Any exception
   * while creating it is reported as a server connection failure.
   */
  private void openFileBrowser(){
    String dirName = "webapps/profiles";
    try{
      new FileAndDirChooserForFavorite(this, dirName, "D");
    }catch(Exception ex){
      JOptionPane.showMessageDialog(null, "Connection to the server could not be initialized successfully. Please try again...", "Error Message", 0);
    }
  }
  
  /**
   * Discards the form without saving anything that was entered.
   */
  private void doActionForCancel()
  {
    Log.debugLog(className, "doActionForCancel", "", "", "Method Start.");
    textProfileName.requestFocus(true);
    dispose();
    Log.debugLog(className, "doActionForCancel", "", "", "Method End.");
  }

  /**
   * Cached like the OK button, with the same size, colours and listeners.
   */
  private JButton getCancelButton()
  {
    if (cancelButton == null)
    {
      cancelButton = new JButton();
      Border buttonBorder = BorderFactory.createRaisedBevelBorder();
      Dimension buttonSize = new Dimension(65, 20);
      cancelButton.setText("Cancel");
      cancelButton.setBorder(buttonBorder);
      cancelButton.setFont(NSColor.mediumPlainFont());
      cancelButton.setBackground(NSColor.buttonBgColor());
      cancelButton.setForeground(NSColor.buttonFgColor());
      cancelButton.setPreferredSize(buttonSize);
      cancelButton.addKeyListener(this);
      cancelButton.addActionListener(this);
    }
    return cancelButton;
  }

  /**
   * The Browse... button. Its label is the command that actionPerformed maps to openFileBrowser.
   */
  private JButton getNewFolderButton() {
    if (newFolderButton == null)
    {
      newFolderButton = new JButton();
      Border buttonBorder = BorderFactory.createRaisedBevelBorder();
      Dimension buttonSize = new Dimension(65, 20);
      newFolderButton.setText("Browse...");
      newFolderButton.setBorder(buttonBorder);
      newFolderButton.setFont(NSColor.mediumPlainFont());
      newFolderButton.setBackground(NSColor.buttonBgColor());
      newFolderButton.setForeground(NSColor.buttonFgColor());
      newFolderButton.setPreferredSize(buttonSize);
      newFolderButton.addKeyListener(this);
      newFolderButton.addActionListener(this);
    }
    return newFolderButton;
  }
  /**
   * Returns true when the qualified name is free or the user agrees to overwrite. Returns false on
   * No or when the prompt is closed, since CLOSED_OPTION is not YES_OPTION. On Yes, the first
   * matching entry in Start.profilesName is removed so the caller can add it back once. Only the
   * first matching table row triggers the prompt.
   */
  private boolean checkProfileNameAval(String succ)
  {
    StringBuffer sb = new StringBuffer();
    boolean flag = true;

    // In save mode the favorite table is reloaded first. If loadAllEGP returns false, control
    // falls to the else branch, which scans arrAllEGP as it stands.
    if(mode.equals("save") && rtgProfileWindow.loadAllEGP(sb))
    {
      for (int i = 0; i < rtgProfileWindow.arrAllEGP.length; i++)
      {
        if (rtgProfileWindow.arrAllEGP[i][0].equals(succ))
        {
          Object[] options = { "Yes", "No" };
          int selValue = (-1);
          // options[1], "No", is the initially selected choice, so accepting the prompt's default
          // declines the overwrite.
          selValue = JOptionPane.showOptionDialog(this, "Favorite with the same name already exist.\nDo you want to replace existing favorite?", "Message", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
          if (selValue == JOptionPane.YES_OPTION)
          {
            flag = true;
            for (int k = 0; k < Start.profilesName.size(); k++)
            {
              if ( (Start.profilesName.get(k)).toString().equals(succ))
              {
                Start.profilesName.remove(k); // Remove the profile from list having same name
                break;
              }
            }
            break;
          }
          else
          {
            flag = false;
            break;
          }
        }
      }
    }
    else
    {
      // Same prompt and list removal as above, run against the window's current table without
      // reloading it.
      for (int i = 0; i < rtgProfileWindow.arrAllEGP.length; i++)
      {
        if (rtgProfileWindow.arrAllEGP[i][0].equals(succ))
        {
          Object[] options = { "Yes", "No" };
          int selValue = (-1);
          selValue = JOptionPane.showOptionDialog(this, "Favorite with the same name already exist.\nDo you want to replace existing favorite?", "Message", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
          if (selValue == JOptionPane.YES_OPTION)
          {
            for (int k = 0; k < Start.profilesName.size(); k++)
            {
              if ( (Start.profilesName.get(k)).toString().equals(succ))
              {
                Start.profilesName.remove(k); // Remove the profile from list having same name
                break;
              }
            }
            flag = true;
            break;
          }
          else
          {
            flag = false;
            break;
          }

        }
      }
    }
    return flag;
  }
  public JTextField getTextProfileName()
  {
    return textProfileName;
  }

  public JTextField getTextProfileNameDesc()
  {
    return textProfileNameDesc;
  }
  public JTextField getDirName()
  {
    return txtDirName;
  }

  public JTextField getTextSrcProfileName()
  {
    return textSrcProfileName;
  }
  
  public JTextField getTextSrcProfileNamePath()
  {
    return textSrcProfilePath;
  }

  /**
   * Sizes the dialog to the given percentages of the screen and centres it. Example: a 1920x1080
   * screen at 40 and 35 gives 768x378 placed at (576, 351). Multiplying before dividing keeps the
   * integer result close.
   */
  public void setScreenSize(int widthPer, int heightPer)
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int width = screenSize.width * widthPer / 100;
    int height = screenSize.height * heightPer / 100;
    int x = (screenSize.width - width) / 2;
    int y = (screenSize.height - height) / 2;

    setSize(width, height);
    setLocation(x, y);

  }

  /**
   * Typed-key filter: letters, digits, underscore, backspace, delete and any Control combination
   * pass, and Enter submits the form. Any other key is consumed, so it never reaches the field,
   * and an error box is shown. Text entered through a Control shortcut is not checked here, so
   * submit validates the whole string again.
   */
  private void valProfileName(JTextField arg)
  {
    arg.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent keyEvent)
      {
        if ( (keyEvent.getKeyChar() >= '0') && (keyEvent.getKeyChar() <= '9') || 
            (keyEvent.getKeyChar() >= 'A') && (keyEvent.getKeyChar() <= 'Z') || 
            (keyEvent.getKeyChar() >= 'a') && (keyEvent.getKeyChar() <= 'z') || 
            (keyEvent.getKeyChar() == '_') || (keyEvent.getKeyChar() == '\b') || (keyEvent.getKeyChar() == 127) || keyEvent.isControlDown()
            ) //Accept only alphanumeric values
        {

        }
        else if (keyEvent.getKeyChar() == '\n')
        { doActionForSubmit(); } // Call the submit event
        else
        {
          keyEvent.consume();
          JOptionPane.showMessageDialog(null, "Special characters are not allowed. Only AlphaNumeric and Underscore(_) are allowed.", "Error", JOptionPane.ERROR_MESSAGE);
        }

      }
    });
  }

  /**
   * Same filter as valProfileName, except that dot and space are also allowed. Enter submits here
   * as well.
   */
  private void valProfileNameDesc(JTextField arg)
  {
    arg.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent keyEvent)
      {
        if ( (keyEvent.getKeyChar() >= '0') && (keyEvent.getKeyChar() <= '9') || 
            (keyEvent.getKeyChar() >= 'A') && (keyEvent.getKeyChar() <= 'Z') || 
            (keyEvent.getKeyChar() >= 'a') && (keyEvent.getKeyChar() <= 'z') || 
            (keyEvent.getKeyChar() == '_') || (keyEvent.getKeyChar() == '\b') || (keyEvent.getKeyChar() == 127) || 
            (keyEvent.getKeyChar() == '.') || (keyEvent.getKeyChar() == ' ') || 
            keyEvent.isControlDown()
            ) //Accept alphaNumeric values
        {
        }
        else if (keyEvent.getKeyChar() == '\n')
        { doActionForSubmit(); } // Call the submit event
        else
        {
          keyEvent.consume();
          JOptionPane.showMessageDialog(null, "Special characters are not allowed. Only AlphaNumeric,  Space, Dot(.) and Underscore(_) are allowed.", "Error", JOptionPane.ERROR_MESSAGE);
        }

      }
    });
  }

  /**
   * Document that caps a field's length. It is used for the name (32), description (64) and folder
   * (256) fields.
   */
  class LimitDocument
      extends PlainDocument
  {
    int maxLen;

    public LimitDocument(int max)
    {
      maxLen = max;
    }

    /**
     * Once the text has reached maxLen, every further insert is dropped with a beep; a longer
     * insert is cut to the room left.
     */
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
    {
      if (getLength() >= maxLen)
      {
        Toolkit.getDefaultToolkit().beep();
      }
      else if (str != null && getLength() + str.length() > maxLen)
      {
        // Example: with maxLen 32 and 30 characters present, pasting "abcde" inserts only "ab".
        super.insertString(offset, str.substring(0, maxLen - getLength()), attr);
      }
      else
      {
        super.insertString(offset, str, attr);
      }
    }
  }

  public static void main(String[] args)
  {

  }
}
