/*
 * Exports the graph tree held by a GraphNames instance to a CSV file the user picks. exportTree
 * gets a path from saveToFile, deletes any existing file there and opens the shared output writer
 * through openWriter. It then writes one row per graph key through writeIntoFile and finishes with
 * closeWriter. The output field is the state these helpers share, so openWriter must run before
 * any write. Failures end in an error dialog.
 */
package com.dorrerio.gui.client;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jfree.ui.ExtensionFileFilter;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

public class ExportLeftPaneTree {

	GraphNames graphNames;
	private JFrame saveFrame = null;
	BufferedWriter output = null;
  static String className = "ExportLeftPaneTree";

	public ExportLeftPaneTree(GraphNames graphNames) {
		this.graphNames = graphNames;
	}

	public void exportTree() {
 
		try {

      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "exportTree", "", "", "Method Called.");
      long beginTime = System.currentTimeMillis();
			GraphUniqueKeyDTO[] graphUniqueKeyDTO = graphNames.getGraphUniqueKeyDTO();
			String toWrite = "";
			String fileName = saveToFile("csv", "csv");
			if (fileName.equals("-1"))
				return;

			// The writer opens in append mode, so an existing file is removed first to make the
			// export replace its contents.
			File file = new File("/" + fileName + "");
			if (file.exists()) {
				file.delete();
			}
			openWriter(fileName);
			for (int i = 0; i < graphUniqueKeyDTO.length; i++) {

				int groupId = graphUniqueKeyDTO[i].getGroupId();
				String groupName = graphNames.getGroupNameByGroupId(groupId);
				String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO[i], false);

				String vectorName = graphUniqueKeyDTO[i].getVectorName();

				// Vector groups add the vector name as extra columns: a vector "A>B" under group G
				// and graph X gives the row "G,X,A,B".
				if (graphNames.isGroupTypeVector(groupId))
					toWrite = groupName + "," + graphName + "," + vectorName.replace(">", ",") + "\n";
				else
					toWrite = groupName + "," + graphName + "\n";
				writeIntoFile(toWrite);

			}
			closeWriter();
      if (Start.profileMode > 0) {
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - beginTime;
        Log.debugLogAlways(className, "exportTree", "", "", "Total time taken to export LeftPaneTree =" + ExecutionDateTime.getTimeInFormattedString(diffTime) + " Second(s)/ " + diffTime + " milliseconds.");
      }
			JOptionPane.showMessageDialog(null, "Tree has been sucessfully exported into " + fileName);
		} catch (Exception e) {
			e.printStackTrace();
			// Writer failures reach here as RuntimeException from the helpers, and the writer is
			// closed so the file handle is released.
			closeWriter();
			JOptionPane.showMessageDialog(null, "Tree could not be exported: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}

	}

	private void writeIntoFile(String str) {
		try {
			output.write(str);
		} catch (IOException e) {
			e.printStackTrace();
			// The exception is wrapped as unchecked so the loop in exportTree stops and its catch
			// block reports the error.
			throw new RuntimeException(e);
		}
	}

	private void closeWriter() {

		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	private void openWriter(String fileName) {
		File file = new File("/" + fileName + "");
		try {
			output = new BufferedWriter(new FileWriter(file, true));
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}

	private String saveToFile(String desc, String extension) {
		JFileChooser fc = new JFileChooser();

		fc.addChoosableFileFilter(new ExtensionFileFilter(desc, extension));

		String filePath = "";
		saveFrame = new JFrame("");

		saveFrame.setSize(400, 300);
		int approve = fc.showSaveDialog(saveFrame);
		saveFrame.dispose();
		// Cancel returns the marker "-1", which exportTree treats as abort. Any other result that
		// is not an approval returns the empty path.
		if (approve == JFileChooser.CANCEL_OPTION) {
			return "-1";
		} else if (approve == JFileChooser.APPROVE_OPTION) {
			filePath = fc.getSelectedFile().getPath();
			if (extension.equals(new String("csv"))) {
				if (filePath.equals("")) {
					return "";
				} else if (!filePath.endsWith(".csv")) {
					if (filePath.equals(""))
						return "";
					// For example, a selected path ending in "report" becomes "report.csv".
					filePath += ".csv";
				}
			}
		}

		return filePath;
	}

}
