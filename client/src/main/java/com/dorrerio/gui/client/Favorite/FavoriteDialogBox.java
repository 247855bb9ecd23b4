/*
 * A modal Swing dialog that gathers a favorite's name, description and folder, then adds, saves,
 * edits or copies that favorite according to the mode string given to the constructor. The
 * constructor turns that string into modeType, which then picks the title, the size, whether the
 * read-only source rows appear, and the branch doActionForSubmit takes. Clicking OK, pressing
 * Enter on the focused OK button, or pressing Enter in the name field all run doActionForSubmit.
 * That method normalises the folder path, validates the name and asks about duplicates through
 * checkFavoriteNameAval. It then calls the request handler or the save utility, and on success
 * updates the static favoriteTMap and tree of FavoriteSubMenu, the jTree of the shared
 * FavoriteManagement and, for edits, the stored user or project default favorite.
 */
package com.dorrerio.gui.client.Favorite;

import com.dorrerio.gui.client.FileAndDirChooserForFavorite;
import com.dorrerio.gui.client.Start;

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
import pac1.Bean.Favorite.Utils.FavoriteKeywords;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProfileNode;

import pacServletClient.ServletReport;

/**
 * The dialog is its own ActionListener and KeyListener, so the three buttons report clicks and key
 * presses back to this object.
 */
public class FavoriteDialogBox extends JDialog implements ActionListener, KeyListener, FavoriteKeywords {
	
	private static final long serialVersionUID = -8015349975332197823L;
	/**
	 * Tag passed as the class argument of every Log call made here.
	 */
	private static String className = "FavoriteDialogBox";

	private JPanel bottomPanel = null;
	/**
	 * Capped at 32 characters by LimitDocument and filtered key by key through valFavoriteName.
	 */
	private JTextField textFavoriteName = null;
	private JTextField textProfileNameDesc = null;
	/**
	 * Public and not editable in the dialog; it starts as "/", which doActionForSubmit treats as
	 * the root folder.
	 */
	public JTextField txtDirName = null;
	private JTextField textSrcProfilePath = null;
	private JTextField textSrcProfileName = null;
	private JButton submitButton = null;
	private JButton cancelButton = null;
	private JButton newFolderButton = null;
	
	/**
	 * Both label texts are swapped for "Destination" wording in copy mode, before getCenterPanel
	 * reads them.
	 */
	private String favNameText ="Favorite Name";
	private String createInText ="Create In";
	/**
	 * Supplies arrFavorites, userFav, globalFav and the jTree; checkFavoriteNameAval replaces it
	 * with Start.favoriteManagement when it is null.
	 */
	private FavoriteManagement favoriteManagement;
	// 0 = copy, 1 = edit, 2 = save, 3 = default
	private byte modeType = -1;
	
	/**
	 * Constructor
	 */
	
	public FavoriteDialogBox(FavoriteManagement fm) {
		// Delegates with "default", which maps to modeType 3 (add a new favorite).
		this(fm, "default");
	}

	/* if modeStr = "copy", Copy Favrites
	 * if modeStr = "edit", Edit Favorites
	 * if modeStr = "save", Save Favorites
	 * if modeStr = "default", Add New Favorite
	 */
	
	public FavoriteDialogBox(FavoriteManagement fm, String modeStr) {
		
		try {
			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "FavoriteDialogBox", "", "", "Method Called, modeStr = " + modeStr);
			}
			
			favoriteManagement = fm;
			
			// Any other string leaves modeType at -1: the title stays "Add New Favorite", and
			// after validation no submit branch runs, so the "Error in saving Favorite" message
			// appears.
			if (modeStr.equals("copy")){
				modeType = 0;
			} else if (modeStr.equals("edit")) {
				modeType = 1;
			} else if (modeStr.equals("default")) {
				modeType = 3;
			} else if (modeStr.equals("save")) {
				modeType = 2;
			}
			
			// The add title is set first and only replaced for edit and copy, so save mode (2)
			// also shows "Add New Favorite".
			setTitle(Start.createTitle("Add New Favorite"));
			if (modeType == 1) {
				setTitle(Start.createTitle("Edit Favorite"));
			} else if(modeType == 0) {
				setTitle(Start.createTitle("Copy Favorite"));
				// These must change before getCenterPanel runs further down, because the labels
				// are built from these fields.
				favNameText = "Destination Favorite Name";
				createInText = "Destination Path";
			}
			
			// Modal, so a caller's setVisible(true) blocks until dispose is called on success or
			// cancel.
			setModal(true);
			// Copy mode gets a larger share of the screen (45% by 43% against 40% by 35%) because
			// it shows two extra rows.
			if (modeType == 0)
				setScreenSize(45, 43);
			else
				setScreenSize(40, 35);
			
			// Any exception while building the layout is caught below and only logged, which
			// leaves a partly built dialog.
			Container c = getContentPane();
			// The 20-pixel gaps and the empty north, east and west panels only pad the centre form
			// with the panel colour.
			c.setLayout(new BorderLayout(20, 20));
			c.setBackground(NSColor.leftPanelcolor());

			// north panel
			JPanel northPanel = new JPanel();
			northPanel.setBackground(NSColor.leftPanelcolor());
			c.add(northPanel, BorderLayout.NORTH);

			// east panel
			JPanel eastPanel = new JPanel();
			eastPanel.setBackground(NSColor.leftPanelcolor());
			c.add(eastPanel, BorderLayout.EAST);

			// west panel
			JPanel westPanel = new JPanel();
			westPanel.setBackground(NSColor.leftPanelcolor());
			c.add(westPanel, BorderLayout.WEST);

			// center panel
			c.add(getCenterPanel(), BorderLayout.CENTER);

			// buttons respresenting submission options
			JPanel btnPanel = getBottomPanel();
			// The south cell holds getBottomPanel's two-row grid with the buttons on top.
			c.add(btnPanel, BorderLayout.SOUTH);
			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "FavoriteDialogBox", "", "", "Constructor End.");
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "FavoriteDialogBox", "", "", "Exception - ", e);
		}
	}

	/**
	 * Builds a GridBag form with these rows: 0 source name and 1 source path (both copy mode
	 * only), 2 favorite name, 3 description, and 4 folder plus the Browse button in column 2. Text
	 * fields span two columns elsewhere so they line up with the folder field and button on row 4.
	 */
	private JPanel getCenterPanel() {
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		// rowHeights sets minimum heights for the first two rows (0 and 7 pixels); the remaining
		// rows size to their content.
		layout.rowHeights = new int[]{0, 7};
		panel.setLayout(layout);
		panel.setBackground(NSColor.leftPanelcolor());
		
		JLabel srcProfilePathNameLabel = new JLabel("Source Path");
		GridBagConstraints constraints1 = new GridBagConstraints();
		constraints1.anchor = GridBagConstraints.WEST;
		constraints1.insets = new Insets(5, 0, 10, 10);// top left bottom right
		constraints1.gridy = 1;
		constraints1.gridx = 0;
		
		if (modeType == 0){
			panel.add(srcProfilePathNameLabel, constraints1);
		}
		
		// Created in every mode, so getTextSrcProfileNamePath never returns null, but added to the
		// panel only for copy.
		textSrcProfilePath = new JTextField();
		textSrcProfilePath.setEditable(false);
		GridBagConstraints constraints2 = new GridBagConstraints();
		constraints2.anchor = GridBagConstraints.WEST;
		constraints2.insets = new Insets(5, 0, 10, 10);
		constraints2.gridy = 1;
		constraints2.gridx = 1;
		constraints2.fill = GridBagConstraints.HORIZONTAL;
		constraints2.gridwidth = 2;
		
		if (modeType == 0){
			panel.add(textSrcProfilePath, constraints2);
		}
		
		JLabel srcProfileNameLabel = new JLabel("Source favorite Name");
		GridBagConstraints constraints6 = new GridBagConstraints();
		constraints6.anchor = GridBagConstraints.WEST;
		constraints6.insets = new Insets(5, 0, 10, 10);// top left bottom right
		constraints6.gridy = 0;
		constraints6.gridx = 0;
		
		if (modeType == 0){
			panel.add(srcProfileNameLabel, constraints6);
		}
		
		// Like the source path, built for every mode, read-only, and shown only when copying.
		textSrcProfileName = new JTextField();
		textSrcProfileName.setEditable(false);
		GridBagConstraints constraints7 = new GridBagConstraints();
		constraints7.anchor = GridBagConstraints.WEST;
		constraints7.insets = new Insets(5, 0, 10, 10);
		constraints7.gridy = 0;
		constraints7.gridx = 1;
		constraints7.fill = GridBagConstraints.HORIZONTAL;
		constraints7.gridwidth = 2;
			
		if (modeType == 0){
			panel.add(textSrcProfileName, constraints7);
		}
		
		JLabel profileNameLabel = new JLabel(favNameText);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 0, 10, 10);// top left bottom right
		constraints.gridy = 2;
		constraints.gridx = 0;
		
		panel.add(profileNameLabel, constraints);
		
		// LimitDocument truncates any insert past 32 characters, while valFavoriteName rejects
		// disallowed typed characters.
		textFavoriteName = new JTextField(new LimitDocument(32), "", 20);
		textFavoriteName.setToolTipText("Only alphanumeric and underscore(_) are allowed.");
		valFavoriteName(textFavoriteName);
		GridBagConstraints constraints3 = new GridBagConstraints();
		constraints3.anchor = GridBagConstraints.WEST;
		constraints3.insets = new Insets(5, 0, 10, 10);
		constraints3.gridy = 2;
		constraints3.gridx = 1;
		constraints3.fill = GridBagConstraints.HORIZONTAL;
		constraints3.gridwidth = 2;
		panel.add(textFavoriteName, constraints3);

		JLabel profileNameDescLabel = new JLabel("Favorite Description");
		GridBagConstraints constraints4 = new GridBagConstraints();
		constraints4.anchor = GridBagConstraints.WEST;
		constraints4.insets = new Insets(5, 0, 10, 10);
		constraints4.gridy = 3;
		constraints4.gridx = 0;
		panel.add(profileNameDescLabel, constraints4);
		
		// The description is capped at 64 characters and has no character filter.
		textProfileNameDesc = new JTextField(new LimitDocument(64), "", 20);
		GridBagConstraints constraints5 = new GridBagConstraints();
		constraints5.anchor = GridBagConstraints.WEST;
		constraints5.insets = new Insets(5, 0, 10, 10);
		constraints5.gridy = 3;
		constraints5.gridx = 1;
		constraints5.fill = GridBagConstraints.HORIZONTAL;
		constraints5.gridwidth = 2;
		panel.add(textProfileNameDesc, constraints5);

		JLabel dirNameLabel = new JLabel(createInText);
		GridBagConstraints constraints9 = new GridBagConstraints();
		constraints9.anchor = GridBagConstraints.WEST;
		constraints9.insets = new Insets(5, 0, 10, 10);
		constraints9.gridy = 4;
		constraints9.gridx = 0;
		panel.add(dirNameLabel, constraints9);
		
		// Read-only with a 256-character cap; the "/" default reaches doActionForSubmit as an
		// empty relative path.
		txtDirName = new JTextField(new LimitDocument(256), "", 20);
		txtDirName.setEditable(false);
		txtDirName.setText("/");
		// A 20-pixel minimum width with the preferred height keeps the field visible when
		// GridBagLayout falls back to minimum sizes in a small dialog.
		txtDirName.setMinimumSize(new Dimension(20, (int) txtDirName.getPreferredSize().getSize().getHeight()));
		GridBagConstraints constraints10 = new GridBagConstraints();
		constraints10.anchor = GridBagConstraints.WEST;
		constraints10.insets = new Insets(5, 0, 10, 10);
		constraints10.gridy = 4;
		constraints10.gridx = 1;
		constraints10.fill = GridBagConstraints.HORIZONTAL;
		panel.add(txtDirName, constraints10);

		GridBagConstraints constraints11 = new GridBagConstraints();
		constraints11.anchor = GridBagConstraints.WEST;
		constraints11.insets = new Insets(5, 0, 10, 10);
		constraints11.gridy = 4;
		constraints11.gridx = 2;
		// Column 2 of the folder row holds Browse, which is why the other text fields span two
		// columns.
		panel.add(getNewFolderButton(), constraints11);
		
		return panel;
	}

	/**
	 * Built once and cached. A 2x1 GridLayout gives equal heights to the button row and an empty
	 * row below it, which adds space under the buttons.
	 */
	private JPanel getBottomPanel() {
		if (bottomPanel == null) {
			JPanel panel = new JPanel();
			panel.setBackground(NSColor.leftPanelcolor());
			panel.add(getSubmitButton());
			panel.add(getCancelButton());
			
			JPanel emptyPanel = new JPanel();
			emptyPanel.setBackground(NSColor.leftPanelcolor());
			
			bottomPanel = new JPanel();
			bottomPanel.setBackground(NSColor.leftPanelcolor());
			bottomPanel.setLayout(new GridLayout(2, 1, 0, 0));
			bottomPanel.add(panel);
			bottomPanel.add(emptyPanel);
		}
		return bottomPanel;
	}
	
	/**
	 * Registered for both actions and keys: clicks go to actionPerformed, Enter on the focused
	 * button goes to keyPressed, and both reach doActionForSubmit.
	 */
	private JButton getSubmitButton() {
		if (submitButton == null) {
			submitButton = new JButton();
			Border bb = BorderFactory.createRaisedBevelBorder();
			Dimension d = new Dimension(65, 20);
			// The text also serves as the default action command that actionPerformed matches, so
			// changing it changes the dispatch.
			submitButton.setText("OK");
			submitButton.setBorder(bb);
			submitButton.setFont(NSColor.mediumPlainFont());
			submitButton.setBackground(NSColor.buttonBgColor());
			submitButton.setForeground(NSColor.buttonFgColor());
			submitButton.setPreferredSize(d);
			submitButton.addKeyListener(this);
			submitButton.addActionListener(this);
		}
		return submitButton;
	}
	
	/**
	 * Dispatches on the action command, which defaults to the button text: "OK", "Cancel" or
	 * "Browse...".
	 */
	public void actionPerformed(ActionEvent ae) {
		try {
			
			String event = ae.getActionCommand();
			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called, event = " + event);
			}
			
			if (event.equals("OK")) {
				doActionForSubmit();
			} else if (event.equals("Cancel")) {
				// Focus is requested on the name field before dispose.
				textFavoriteName.requestFocus(true);
				dispose();
			} else if (event.equals("Browse...")) {
				// Opens the chooser with this dialog, the "webapps/.favorites" root and the "D"
				// argument.
				new FileAndDirChooserForFavorite(this, "webapps/.favorites", "D");
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", e);
		}
	}

	/**
	 * Enter on the focused OK or Cancel button acts like a click; other keys and the Browse button
	 * are ignored here.
	 */
	public void keyPressed(KeyEvent ke) {
		JButton btn = null;
		
		if (ke.getSource() instanceof JButton) {
			btn = (JButton) ke.getSource();

			if (btn.getText() == "OK") {
				if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
					doActionForSubmit();
				}
			} else if (btn.getText() == "Cancel") {
				if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
					textFavoriteName.requestFocus(true);
					dispose();
				}
			}
		}
	}

	/**
	 * keyReleased and keyTyped are required by KeyListener and do nothing.
	 */
	public void keyReleased(KeyEvent ke) {
		; // do nothing
	}
	
	public void keyTyped(KeyEvent ke) {
	}
	
	/**
	 * Linear search of column 0 of arrFavorites for an exact path+name match. A null array gives
	 * false, and an exception is logged and also gives false, because a match would already have
	 * stopped the loop.
	 */
	private boolean isFavoriteAlreadyPresent(String favName) {
		boolean isFavoriteAlreadyPresent = false;
		try {
			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "isFavoriteAlreadyPresent", "", "", "favName: " + favName);
			}
			if(favoriteManagement.arrFavorites != null) {
				for (int i = 0; i < favoriteManagement.arrFavorites.length; i++) {
					if(favoriteManagement.arrFavorites[i][0].equals(favName)) {
						isFavoriteAlreadyPresent = true;
						break;
					}
				}
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "isFavoriteAlreadyPresent", "", "", "Exception caught - ", e);
		}
		return isFavoriteAlreadyPresent;
	}
	
	/* This function is used for save, copy and edit favorite. */
	private void doActionForSubmit() {
		// Runs in this order: read and normalise inputs; split the selected favorite in edit and
		// copy modes; validate; check duplicates; call the mode's backend operation; on success
		// refresh the cache, tree and defaults and dispose. Every early return leaves the dialog
		// open with focus on the name field.
		try{
			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "doActionForSubmit", "", "", "Method Start");
			}

			boolean saved = false;
			StringBuffer operation = new StringBuffer();
			TreePath tp;
			String selectedFavNameWithRelPath = null;
			String selectedFavName = null;
			String[] pathArr = null;
			String[] favNodePathArr = null; // path upto favorite

			String oldFavNameWithPath = "";
			String oldFavPath = "";
			String favPath = null;
			String newFavName;
			String newFavNameWithPath = "";
			String favNameDesc = null;
			StringBuffer membuffer = new StringBuffer();
			boolean favoriteAlreadyPresent = false;

			// All three inputs are trimmed, so a name of spaces counts as empty.
			newFavName = textFavoriteName.getText().trim();
			favNameDesc = textProfileNameDesc.getText().trim();
			favPath = txtDirName.getText().trim();
			
			// Turns the folder into a relative path with a trailing slash, or "" for the root.
			// Examples: "/" becomes ""; "webapps/.favorites/reports" loses the prefix and gains
			// "/", giving "reports/"; "/reports" loses the leading slash and gains "/", also
			// giving "reports/".
			if (favPath.equals("") == false) {
				if (favPath.equals("/") || favPath.trim().equals("webapps/.favorites/")) {
					favPath = "";
				}
				if (favPath.trim().toUpperCase().contains("webapps/.favorites/".toUpperCase())) {
					favPath = favPath.replaceFirst("webapps/.favorites/", "") + "/";
				}
					
				if (favPath.startsWith("/")) {
					favPath = favPath.replaceFirst("/", "");
				}
				
				// append trailing / in favorite  name if missing.
				if ((favPath.equals("") == false) && (favPath.endsWith("/") == false)) {
					favPath += "/";
				}
			}
						
			// for edit and copy, split the selected favorite into name and path
			if (modeType == 1 || modeType == 0) {
				// Splits the selection at its last slash, so "dir1/fav1" gives selectedFavName
				// "fav1" and oldFavPath "dir1" (made "dir1/" just below). With no slash the whole
				// value is the name, and a null selection gives "".
				selectedFavNameWithRelPath = favoriteManagement.getSelectedFavNameWithRelPath();
			
				if (modeType == 1) {
					// Preset failure text; the buffer goes to the name validator, and its contents
					// are the error shown when validation fails. Add and save modes pass it empty.
					operation = new StringBuffer("Favorite is not edited successfully");
				} else {
					operation = new StringBuffer("Favorite is not copied successfully");
				}
				
				if(selectedFavNameWithRelPath != null)
					selectedFavName = selectedFavNameWithRelPath.trim();

				if (selectedFavName != null) {
					if (selectedFavName.contains("/")) {
						selectedFavName = selectedFavName.substring(selectedFavName.lastIndexOf("/") + 1, selectedFavName.length());
						oldFavPath = selectedFavNameWithRelPath.trim().substring(0, selectedFavNameWithRelPath.trim().lastIndexOf("/"));
					}
				} else {
					selectedFavName = "";
				}
			} 
			
			if (!oldFavPath.trim().equals(""))
				oldFavPath = oldFavPath + "/";
				
			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "doActionForSubmit", "", "", "favPath = " + favPath + ", oldFavPath = " + oldFavPath + ", favName = " + newFavName);
			}
				
			if(newFavName.equals("")) {
				JOptionPane.showMessageDialog(this, "Please enter favorite name.");
				textFavoriteName.requestFocus(true);
				return;
			}

			// A true result from the validator means the name is rejected.
			if(FavoriteUtils.checkValidationToFavoriteName(Start.debugLevel, newFavName, operation)) {
				JOptionPane.showMessageDialog(this, operation.toString(), "Error Message", JOptionPane.ERROR_MESSAGE);
				textFavoriteName.requestFocus(true);
				return;
			}
			
			// The flag is taken before checkFavoriteNameAval calls loadAllFavorite or removes map
			// entries. Later it stops a second tree node with the same path and name from being
			// inserted.
			favoriteAlreadyPresent = (isFavoriteAlreadyPresent(favPath + newFavName)); // to remove the modification of tree nodes with same favorite name.
			// False means the user declined to replace an existing favorite, or the target is the
			// favorite currently in use.
			if (checkFavoriteNameAval(favPath + newFavName) == false) {
				Log.errorLog(className, "doAction", "", "", "Favorite with the same name already exist, Please use different name.");
				textFavoriteName.requestFocus(true);
				return;
			}
			
			// OK button clicked for favorite save
			if (modeType == 1) {
				// Edit renames or moves the favorite, e.g. "dir1/fav1" to "dir2/fav2", passing the
				// new description; membuffer collects any error text.
				oldFavNameWithPath = oldFavPath + selectedFavName;
				newFavNameWithPath = favPath + newFavName;

				if (Start.debugLevel > 0) {
					Log.debugLogAlways(className, "doActionForSubmit:MODE_TYPE_EDIT", "", "", "oldFavWithPath = " + oldFavNameWithPath + ", favNameWithPathToReplaced = " + newFavNameWithPath);
				}
				saved = FavoriteRequestHandler.replaceFavorite(oldFavNameWithPath, newFavNameWithPath, favNameDesc, membuffer);
			} else if (modeType == 3 || modeType == 2) {
				String favNamewithPath = favPath + newFavName;
				if (Start.debugLevel > 0) {
					Log.debugLogAlways(className, "doActionForSubmit", "", "", "favNamewithPath = " + favNamewithPath);
				}

				// if user has created a directory named System then he cant save any favorite to it
				if(favPath.trim().equals("system/")) {
					JOptionPane.showMessageDialog(null, "system directory is reserved for system favorites. User can not save the favorites in system directory." , "Error", JOptionPane.INFORMATION_MESSAGE  );
					return;
				}
				// Both add (3) and save (2) store the current view under the new path and name.
				saved = SaveFavoriteUtils.saveCurrentViewAsFavorite(favNamewithPath, favNameDesc, membuffer);
					
			} else if (modeType == 0) {
				// Copy keeps the source at oldFavNameWithPath and writes the copy to
				// newFavNameWithPath.
				oldFavNameWithPath = oldFavPath + selectedFavName;
				newFavNameWithPath = favPath + newFavName;

				if (Start.debugLevel > 0) {
					Log.debugLogAlways(className, "doActionForSubmit:MODE_TYPE_COPY", "", "", "oldFavNameWithPath = " + oldFavNameWithPath + ", favNameWithPathToCopy = " + newFavNameWithPath + ", favNameDesc = " + favNameDesc);
				}
				saved = FavoriteRequestHandler.copyFavorite(oldFavNameWithPath, newFavNameWithPath, favNameDesc, membuffer);
			}

			// Add mode (3) matches neither branch below, so a successful add only disposes the
			// dialog.
			if (saved) {
				
				String treeNodeName = "";

				tp = null;

				if (modeType == 2 || modeType == 0) {
					newFavNameWithPath = favPath + newFavName;
					
					// add node in cache for drop down
					if (!FavoriteSubMenu.favoriteTMap.containsValue(newFavNameWithPath)) {
						FavoriteSubMenu.favoriteTMap.put(newFavNameWithPath, newFavName);
					}

					if (favPath.startsWith("webapps/.favorites"))
						favPath = favPath.replaceFirst("webapps/", "");
					// Builds the tree path of the target folder. split drops trailing empty
					// strings, so "reports/" gives ["reports"] and then [".favorites", "reports"]
					// with treeNodeName "reports". "a/b/" gives [".favorites", "a", "b"], and ""
					// gives [".favorites"] with an empty treeNodeName.
					pathArr = favPath.split("/");

					// Add node in tree
					if (pathArr != null) {
						if (pathArr.length > 1) {
							favNodePathArr = new String[pathArr.length + 1];
							for (int i = 0; i < pathArr.length; i++){
								favNodePathArr[i+1] = pathArr[i];
							}
						} else if ((pathArr.length == 1) && ((pathArr[0].trim().equals("") == false))) {
							favNodePathArr = new String[pathArr.length + 1];
							for (int i = 0; i < pathArr.length; i++){
								favNodePathArr[i+1] = pathArr[i];
							}
						} else {
							favNodePathArr = new String[1];
						}
						favNodePathArr[0] = ".favorites"; //add home folder
						if (favNodePathArr.length > 1)
							treeNodeName = favNodePathArr[favNodePathArr.length - 1];
						
						// Looks up the folder node; this lookup passes 1 as the last argument,
						// while the edit branch passes 0 when it looks up the favorite node
						// itself.
						tp = FavoriteSubMenu.findPathOfFileOrFolderInTree(FavoriteSubMenu.favoriteNode, treeNodeName, favNodePathArr, 1);
						
						if(tp == null) {
							if (Start.debugLevel > 0) Log.debugLogAlways(className, "actionPerformed", "", "", "Treepath is coming null for = " +treeNodeName);
						} else {
						
							// The new leaf has type 0 and is appended as the folder's last child.
							// Only copy mode reloads the model and expands the folder; save
							// inserts into the node without reloading.
							ProfileNode subfolderNode = (ProfileNode) tp.getLastPathComponent();
							ProfileNode child = new ProfileNode(newFavName);
							child.setType(0);
							if(!favoriteAlreadyPresent) {
								subfolderNode.insert(child, subfolderNode.getChildCount());
								if (modeType == 0) {
									// Cleared so loadAllFavorite's output is not appended to the
									// handler's message.
									membuffer.setLength(0);
									favoriteManagement.loadAllFavorite(membuffer);
									((DefaultTreeModel) favoriteManagement.jTree.getModel()).reload(subfolderNode);
									favoriteManagement.jTree.repaint();
									favoriteManagement.jTree.revalidate();
									favoriteManagement.jTree.expandPath(tp);
								}
							}
						}
					}
					
					// isRefreshed is set before createAvailableFavorite rebuilds the drop-down.
					FavoriteSubMenu.isRefreshed = true;
					FavoriteSubMenu.createAvailableFavorite(); // refresh favorite drop down
					
					String s = "saved";
					if (modeType == 0) 
						s = "copied";
			
					JOptionPane.showMessageDialog(this, "Favorite '" + newFavName + "'" + s + " successfully.", "Save Favorite", JOptionPane.INFORMATION_MESSAGE);
					
				} else if(modeType == 1) {
					// If the edited favorite was the current one, both Start and the static
					// selectedFavorite switch to the new path+name.
					oldFavNameWithPath = oldFavPath + selectedFavName; // to remove node from tree
					newFavNameWithPath = favPath + newFavName;

					if (FavoriteSubMenu.favoriteTMap.containsKey(oldFavNameWithPath)) {
						FavoriteSubMenu.favoriteTMap.remove(oldFavNameWithPath);

						if (FavoriteManagement.selectedFavorite.equals(oldFavNameWithPath)) {
							Start.updateCurrentProfile(favPath + newFavName);
							FavoriteManagement.selectedFavorite = favPath + newFavName;
						}
					}

					// If the edited favorite was the user default or the project default, the
					// stored default is moved to the new name; both checks can apply.
					if ((oldFavPath + selectedFavName).equals(favoriteManagement.userFav)) {
						updateProjectAndGlobalDefaultFavorite(favPath + newFavName, "UPDATE_USER");
					} 
					
					if((oldFavPath + selectedFavName).equals(favoriteManagement.globalFav)) {
						updateProjectAndGlobalDefaultFavorite(favPath + newFavName, "PROJECT_USER");
					}

					// to remove edited request name or to add in tree
					pathArr = null;
					favNodePathArr = null;

					// create pathArray for seraching file or folder in tree
					String oldFavPath1;
					// Builds the path to the old favorite node itself, its name placed in the last
					// slot. For example, oldFavPath "dir1/" and name "fav1" give [".favorites",
					// "dir1", "fav1"], and a root favorite gives [".favorites", "fav1"].
					oldFavPath1 = oldFavPath;
					
					if (oldFavPath1.startsWith("webapps/.favorites")) {
						oldFavPath1 = oldFavPath1.replaceFirst("webapps/", "");
					}

					pathArr = oldFavPath1.split("/");
					if (pathArr != null) {
						if (pathArr.length > 1){ 
							favNodePathArr = new String[pathArr.length + 2];
							favNodePathArr[0] = ".favorites"; //add home folder
							for(int i=0; i<pathArr.length; i++){
								favNodePathArr[i + 1] = pathArr[i];
							}
						} else if ((pathArr.length == 1) && ((pathArr[0].trim().equals("") == false))) {
							favNodePathArr = new String[pathArr.length + 2];
							favNodePathArr[0] = ".favorites"; //add home folder
							for(int i=0; i<pathArr.length; i++){
								favNodePathArr[i + 1] = pathArr[i];
							}
						} else {
							favNodePathArr = new String[2];
							favNodePathArr[0] = ".favorites"; //add home folder
						}
						favNodePathArr[favNodePathArr.length -1] = selectedFavName.trim();
						tp = FavoriteSubMenu.findPathOfFileOrFolderInTree(FavoriteSubMenu.favoriteNode, selectedFavName, favNodePathArr, 0);

						if (tp == null) {
							if (Start.debugLevel > 0)
								Log.debugLog(className, "actionPerformed", "", "", "Treepath is coming null for = " + treeNodeName);
						}

						if (tp != null) {
						ProfileNode subfolderNode = (ProfileNode) tp.getLastPathComponent();
						ProfileNode parentOfNode = (ProfileNode) subfolderNode.getParent();
						parentOfNode.getIndex(subfolderNode);
						// The old node is removed only when the path or name changed; the parent
						// is reloaded and expanded either way.
						if (!(oldFavPath + selectedFavName).equals(favPath + newFavName)) {
							parentOfNode.remove(subfolderNode);
						}
						membuffer.setLength(0);
						favoriteManagement.loadAllFavorite(membuffer);
						((DefaultTreeModel) favoriteManagement.jTree.getModel()).reload(parentOfNode);
						favoriteManagement.jTree.repaint();
						favoriteManagement.jTree.revalidate();
						tp = new TreePath(parentOfNode.getPath());
						favoriteManagement.jTree.expandPath(tp);
						}
					}

					// to add edited request name in tree
					pathArr = null;
					favNodePathArr = null;

					// create pathArray for seraching file or folder in tree
					String favPath1 = "";
					// Adds the node at the new location, building the folder path as in save and
					// copy. Insertion happens only when the folder node is found, the path+name
					// changed, and no favorite with that path+name existed before.
					favPath1 = favPath;
					if (favPath1.startsWith("webapps/.favorites"))
						favPath1 = favPath1.replaceFirst("webapps/", "");
					pathArr = favPath1.split("/");
					
					if (pathArr != null) {
						if (pathArr.length > 1){ 
							favNodePathArr = new String[pathArr.length + 1];
							for(int i=0; i<pathArr.length; i++){
								favNodePathArr[i + 1] = pathArr[i];
							}
						} else if ((pathArr.length == 1) && ((pathArr[0].trim().equals("") == false))) {
							favNodePathArr = new String[pathArr.length + 1];
							for(int i=0; i<pathArr.length; i++){
								favNodePathArr[i + 1] = pathArr[i];
							}
						} else {
							favNodePathArr = new String[1];
						}
						favNodePathArr[0] = ".favorites"; //add home folder
						
						if (favNodePathArr.length > 1)
							treeNodeName = favNodePathArr[favNodePathArr.length - 1];
						
						tp = FavoriteSubMenu.findPathOfFileOrFolderInTree(FavoriteSubMenu.favoriteNode, treeNodeName, favNodePathArr, 1);

						if (tp == null) {
							if (Start.debugLevel > 0)
								Log.debugLog(className, "actionPerformed", "", "", "Treepath is coming null for = " + treeNodeName);
						}
							
						ProfileNode subfolderNode = (tp == null) ? null : (ProfileNode) tp.getLastPathComponent();
						ProfileNode child = new ProfileNode(newFavName);
						child.setType(0);
						if (subfolderNode != null && !(oldFavPath + selectedFavName).equals(favPath + newFavName)) {
							if (!favoriteAlreadyPresent) {
								subfolderNode.insert(child, subfolderNode.getChildCount());
								membuffer.setLength(0);
								favoriteManagement.loadAllFavorite(membuffer);
								((DefaultTreeModel) favoriteManagement.jTree.getModel()).reload(subfolderNode);
								favoriteManagement.jTree.repaint();
								favoriteManagement.jTree.revalidate();
								favoriteManagement.jTree.expandPath(tp);
							}
						}
					}
						
					// The old cache key is dropped only if it differs from the new one, then the
					// new key is added when missing.
					oldFavNameWithPath = oldFavPath + selectedFavName;
					newFavNameWithPath = favPath + newFavName;
					if(oldFavNameWithPath.equals(newFavNameWithPath) == false)
						FavoriteSubMenu.favoriteTMap.remove(oldFavNameWithPath); //remove node from cache for drop down
					if (FavoriteSubMenu.favoriteTMap.containsKey(newFavNameWithPath) == false) {
						FavoriteSubMenu.favoriteTMap.put(newFavNameWithPath, newFavName); //add node in cache for drop down
					}

					FavoriteSubMenu.isRefreshed = true;
					FavoriteSubMenu.createAvailableFavorite(); // refresh favorite drop down
					JOptionPane.showMessageDialog(this, "Favorite '" + selectedFavName + "' edit successfully to '" + newFavName + "'.", "Edit Favorite", JOptionPane.INFORMATION_MESSAGE);
						
					if (Start.debugLevel > 0) {
						Log.debugLogAlways(className, "doActionForSubmit", "", "", "Favorite '" + selectedFavName + "' edit successfully to '" + newFavName + "'.");
					}

					// With an unchanged bare name the tree holds no visibly new node, so the
					// management panel is just repainted.
					if (selectedFavName.equals(newFavName)) {
						favoriteManagement.repaint();
						favoriteManagement.revalidate();
					}
				}
				// Every successful mode closes the dialog.
				dispose();
			} else {
				// On failure the dialog stays open and shows whatever text the backend call wrote
				// into membuffer.
				JOptionPane.showMessageDialog(this, "Error in saving Favorite. " + membuffer.toString(), "Favorite Save", JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception e) {
			// Any exception is logged and shown; the dialog stays open with focus on the name
			// field.
			Log.stackTraceLog(className, "doActionForSubmit", "", "", "Exception - ", e);
			JOptionPane.showMessageDialog(this, "Error while processing favorite. " + e, "Favorite", JOptionPane.ERROR_MESSAGE);
			textFavoriteName.requestFocus(true);
			return;
		}
	}
	
	// updates global or user default profile in memory & controller based on updated mode.
	public void updateProjectAndGlobalDefaultFavorite(String newFavNameWithPath, String updateMode){
		// Sets the changed default in memory first, then sends both defaults to the servlet, one
		// changed and one current. Only "UPDATE_USER" changes the user default; any other mode,
		// such as "PROJECT_USER", changes the project default.
		try{
			if (Start.debugLevel > 0){
				Log.debugLog(className, "updateProjectAndGlobalDefaultFavorite", "", "", "newFavNameWithPath = " + newFavNameWithPath + " , UpdateMode = " + updateMode);
			}
			StringBuffer operation = new StringBuffer();
			Boolean status;
			ServletReport sr = new ServletReport();
			if (updateMode.equals("UPDATE_USER")){
				favoriteManagement.userFav = newFavNameWithPath;
				status = sr.updatePropertyFiles(Start.urlCodeBase, "../../NetstormServlet", Config.getValue("login"), newFavNameWithPath, favoriteManagement.globalFav, Start.projName, Start.subProjName, operation);
				// status is a Boolean that may be null, so it is checked before unboxing. The
				// right pane and test-run data are updated only on success, but the field above
				// has already changed.
				if(status != null && status) {
					Start.rightPane.setUserDefaultProfile(newFavNameWithPath);
					Start.rightPane.setSystemDefaultProfile(favoriteManagement.globalFav);

					// The test-run data is skipped when the test view mode is "offline".
					if (!Start.testViewMode.equals("offline"))
						favoriteManagement.updateUserPropInTestRunData();
				}
			} else {
				favoriteManagement.globalFav = newFavNameWithPath;
				status = sr.updatePropertyFiles(Start.urlCodeBase, "../../NetstormServlet", Config.getValue("login"), favoriteManagement.userFav, newFavNameWithPath, Start.projName, Start.subProjName, operation);
				if(status != null && status) {
					Start.rightPane.setUserDefaultProfile(favoriteManagement.userFav);
					Start.rightPane.setSystemDefaultProfile(newFavNameWithPath);

					if (!Start.testViewMode.equals("offline"))
						favoriteManagement.updateUserPropInTestRunData();
				}
			}
		} catch (Exception e){
			Log.stackTraceLog(className, "updateProjectAndGlobalDefaultFavorite", "", "", "Exception caught - ",e);
		}
	}
	
	/**
	 * Same styling as OK; the "Cancel" text is the action command matched in actionPerformed and
	 * keyPressed.
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			Border bb = BorderFactory.createRaisedBevelBorder();
			Dimension d = new Dimension(65, 20);
			cancelButton.setText("Cancel");
			cancelButton.setBorder(bb);
			cancelButton.setFont(NSColor.mediumPlainFont());
			cancelButton.setBackground(NSColor.buttonBgColor());
			cancelButton.setForeground(NSColor.buttonFgColor());
			cancelButton.setPreferredSize(d);
			cancelButton.addKeyListener(this);
			cancelButton.addActionListener(this);
		}
		return cancelButton;
	}
	
	/**
	 * The "Browse..." text is the action command that opens the folder chooser.
	 */
	private JButton getNewFolderButton() {
		if (newFolderButton == null) {
			newFolderButton = new JButton();
			Border bb = BorderFactory.createRaisedBevelBorder();
			Dimension d = new Dimension(65, 20);
			newFolderButton.setText("Browse...");
			newFolderButton.setBorder(bb);
			newFolderButton.setFont(NSColor.mediumPlainFont());
			newFolderButton.setBackground(NSColor.buttonBgColor());
			newFolderButton.setForeground(NSColor.buttonFgColor());
			newFolderButton.setPreferredSize(d);
			newFolderButton.addKeyListener(this);
			newFolderButton.addActionListener(this);
		}
		return newFolderButton;
	}
	
	/**
	 * Returns true when the submit may go on. Only mode 2 takes the first scan, and only when
	 * loadAllFavorite returns true. Every other case takes the exact-match scan, which refuses the
	 * favorite in use and asks before replacing any other. Both prompts default to "No", and an
	 * exception leaves the current result, normally true.
	 */
	private boolean checkFavoriteNameAval(String newFavNameWithPath) {
		int option = -1;
		boolean favoriteCanBeSaved = true;
		String favoriteNameInMemory;
		try {
			Object[] options = { "Yes", "No" };		
			StringBuffer operation = new StringBuffer();
			
			if (modeType == 2) { // save favorite
				// Each stored name is compared with its slashes removed by containment. Entry
				// "daily" with target "reports/daily" prompts only if "reports/daily" is also a
				// key in favoriteTMap.
				if (favoriteManagement.loadAllFavorite(operation) == true) { // ask before replacing a favorite already loaded in memory
					for (int i = 0; i < favoriteManagement.arrFavorites.length; i++) {
						favoriteNameInMemory = favoriteManagement.arrFavorites[i][0].replace("/","");
						if(Start.debugLevel > 0) Log.debugLogAlways(className, "checkFavoriteNameAval", "", "", "Going to check favoriteName = " + newFavNameWithPath + " with favorites array in memory");
						if (newFavNameWithPath.contains(favoriteNameInMemory) && FavoriteSubMenu.favoriteTMap.containsKey(newFavNameWithPath)) {
							option = JOptionPane.showOptionDialog(this, "Favorite with the same name already exist.\nDo you want to replace existing favorite?", "Message", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
							if (option == JOptionPane.YES_OPTION) {
								favoriteCanBeSaved = true;
								// Choosing Yes drops the target from the data cache and, if
								// present, from the drop-down map before the save overwrites it.
								FavoriteDataCache.favDataCacheTMap.remove(newFavNameWithPath);
								if (FavoriteSubMenu.favoriteTMap.containsValue(newFavNameWithPath)) {
									FavoriteSubMenu.removeElementFromTreeMap(newFavNameWithPath);			
								}
							} else {
								favoriteCanBeSaved = false;
							}
							break;
						} else {
							favoriteCanBeSaved = true;
						}

					}
					return favoriteCanBeSaved;
				}
			}
			// A null manager falls back to Start.favoriteManagement, and the field keeps that
			// value for later calls.
			if (favoriteManagement == null) {
				favoriteManagement = Start.favoriteManagement;
				favoriteManagement.loadAllFavorite(operation);
			} else {
				favoriteManagement.loadAllFavorite(operation);
			}
			
			for (int i = 0; i < favoriteManagement.arrFavorites.length; i++) {
				// Null entries are skipped with a debug message and do not change the result.
				if (favoriteManagement.arrFavorites[i][0] == null) {
					if (Start.debugLevel > 0) Log.debugLogAlways(className, "checkFavoriteNameAval", "", "", "favoriteManagement.arrFavorites[" + i + "][0] is null");
				} else {
					if (favoriteManagement != null && favoriteManagement.arrFavorites[i][0].equals(newFavNameWithPath)) {
						// A favorite currently in use cannot be overwritten; this returns false
						// without prompting.
						if (newFavNameWithPath.equals(FavoriteManagement.selectedFavorite.trim())) {
							JOptionPane.showMessageDialog(this, "'" + FavoriteManagement.selectedFavorite.trim() + "' favorite is currently used, so can not be edit.", "Edit Favorite", JOptionPane.INFORMATION_MESSAGE);
							return false;
						} else {
							// Yes only removes the entry from the drop-down map; the backend call
							// then replaces the stored favorite.
							option = JOptionPane.showOptionDialog(this, "Favorite with the same name already exist.\nDo you want to replace existing favorite?", "Message", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
							if (option == JOptionPane.YES_OPTION) {
								favoriteCanBeSaved = true;
								if (FavoriteSubMenu.favoriteTMap.containsValue(newFavNameWithPath)) {
									FavoriteSubMenu.removeElementFromTreeMap(newFavNameWithPath);			
								}
							} else {
								favoriteCanBeSaved = false;
							}
						}
						break;
					} else {
						favoriteCanBeSaved = true;
					}
				}
			}
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "checkFavoriteNameAval", "", "", "Exception - ", e);
		}
		
		return favoriteCanBeSaved;
	}

	/**
	 * Getters expose the form fields for callers to fill or read; the source fields exist in every
	 * mode though only copy mode shows them.
	 */
	public JTextField getTextProfileName() {
		return textFavoriteName;
	}
	
	public JTextField getTextProfileNameDesc() {
		return textProfileNameDesc;
	}
	
	public JTextField getDirName() {
		return txtDirName;
	}
	
	public JTextField getTextSrcProfileName() {
		return textSrcProfileName;
	}
	
	public JTextField getTextSrcProfileNamePath() {
		return textSrcProfilePath;
	}
	
	/**
	 * Sizes the dialog as a percentage of the screen and centres it. On 1920x1080 with 40 and 35:
	 * 768x378 at (576, 351). Multiplying before dividing truncates only once.
	 */
	public void setScreenSize(int a, int b) {
		try {
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

			int screenWidth = d.width;
			int screenHeight = d.height;
			int setWidth = (screenWidth * a / 100);
			int setHeight = (screenHeight * b / 100);
			int setX = (screenWidth - setWidth) / 2;
			int setY = (screenHeight - setHeight) / 2;
			setSize(setWidth, setHeight);
			setLocation(setX, setY);
		} catch (Exception e) {
			Log.stackTraceLog(className, "", "", "", "Exception - ", e);
		}
	}

	/**
	 * Typed-key filter: digits, ASCII letters, underscore, backspace, delete and any key with Ctrl
	 * held pass. Enter submits the form, and anything else is consumed and reported.
	 */
	private void valFavoriteName(JTextField textField) {
		textField.addKeyListener(new KeyAdapter() {
			// Handle the key typed event from the text field.
			public void keyTyped(KeyEvent e) {
				if(e.getKeyChar()>='0' && e.getKeyChar() <= '9'|| e.getKeyChar()>='A' && e.getKeyChar() <= 'Z' || e.getKeyChar()>='a' && e.getKeyChar() <= 'z'|| e.getKeyChar()=='_' || e.getKeyChar() == '\b' || e.getKeyChar() == '\u007f' || e.isControlDown()) {
					// allowed character
				}else if(e.getKeyChar()=='\n') {
					doActionForSubmit();
				} else {
					e.consume();
					JOptionPane.showMessageDialog(null, "Special characters are not allowed. Only AlphaNumeric and Underscore(_) are allowed.", "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
	
	/**
	 * Document that caps the total length at maxLen characters.
	 */
	class LimitDocument extends PlainDocument {

		private static final long serialVersionUID = 4220800730501762642L;
		int maxLen;

		public LimitDocument(int maxLen) {
			this.maxLen = maxLen;
		}

		/**
		 * When already full, it beeps and drops the insert; otherwise it cuts the string to the
		 * remaining room. With maxLen 32 and 30 characters present, pasting "abcdef" inserts only
		 * "ab".
		 */
		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			if ((getLength() >= maxLen))
				Toolkit.getDefaultToolkit().beep();
			else if (str != null && getLength() + str.length() > maxLen)
				super.insertString(offset, str.substring(0, maxLen - getLength()), attr);
			else
				super.insertString(offset, str, attr);
		}
	}
}
