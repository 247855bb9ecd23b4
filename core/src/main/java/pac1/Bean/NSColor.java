/*
 * Gives the client one place for its palette: colours per UI area, a single array of series
 * colours, and fonts. The series array is the only source for lineColor, getHexColorList,
 * getPieColor, currentLineColor and baseLineColor, so changing it changes all of them together.
 * Fonts and many of the colours are built anew on each call, while the others return the shared
 * java.awt.Color constants, so callers should compare colours with equals rather than by identity.
 */
package pac1.Bean;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

/**
 * Colours and fonts of the client's look.
 */
public class NSColor
{
  // Type of the logged-in user (set by the client at start).
  public static String userType = "";

  /**
   * Sixteen colours. lineColor wraps after the last one, for example index 17 gives 17 % 16 = 1,
   * the second colour.
   */
  private static final Color[] LINE_COLORS = {
      new Color(0, 102, 204), new Color(204, 0, 0), new Color(0, 153, 51), new Color(255, 153, 0), new Color(153, 51, 204),
      new Color(0, 153, 153), new Color(204, 102, 0), new Color(102, 102, 102), new Color(255, 0, 153), new Color(102, 153, 0),
      new Color(51, 51, 153), new Color(153, 0, 0), new Color(0, 204, 255), new Color(153, 102, 51), new Color(255, 204, 0),
      new Color(0, 0, 0)};

  // The series colours, by index (lineColor(i) is b[i % b.length]).
  public static final Color[] b = LINE_COLORS;

  private static final String FONT_NAME = "SansSerif";

  public static Color leftPanelcolor() { return new Color(235, 240, 248); }
  public static Color rightPanelcolor() { return new Color(245, 247, 250); }
  public static Color upperPanelcolor() { return new Color(221, 230, 242); }
  public static Color lowerPaneColor() { return new Color(245, 247, 250); }
  public static Color menuBarColor() { return new Color(58, 90, 138); }
  public static Color upperMenuBarColor() { return new Color(58, 90, 138); }
  public static Color upperMenuBarFGColor() { return Color.WHITE; }
  public static Color buttonBgColor() { return new Color(58, 90, 138); }
  public static Color buttonFgColor() { return Color.WHITE; }
  public static Color linkButtonColor() { return new Color(0, 51, 204); }
  public static Color tableHeaderColor() { return new Color(196, 212, 235); }
  public static Color tableHeaderFgColor() { return Color.BLACK; }
  public static Color tabelBackGroundColor() { return Color.WHITE; }
  public static Color tableRowSelectionBackGroundColor() { return new Color(184, 207, 229); }
  public static Color tableRowSelectionForeGroundColor() { return Color.BLACK; }
  public static Color ltableOddrowcolor() { return Color.WHITE; }
  public static Color ltableEvenrowcolor() { return new Color(238, 242, 248); }
  public static Color inActiveNodeColor() { return Color.GRAY; }
  public static Color leftPaneGroupTitleColor() { return new Color(0, 51, 102); }
  public static Color leftPaneGraphTitleColor() { return Color.BLACK; }
  public static Color graphPanelBGColor() { return Color.WHITE; }
  public static Color ChartBgColor() { return Color.WHITE; }
  public static Color dialGraphcolor() { return Color.WHITE; }
  public static Color chartTitleColor() { return Color.BLACK; }
  public static Color chartYAxisColor() { return Color.DARK_GRAY; }
  public static Color graphHorizontalinecolor() { return new Color(220, 220, 220); }
  public static Color currentLineColor() { return LINE_COLORS[0]; }
  public static Color baseLineColor() { return LINE_COLORS[1]; }

  /** Colour of the graph line with this index (the colours repeat after the last one). */
  public static Color lineColor(int index)
  {
    // Math.abs maps a negative index to its positive twin, for example -3 to colour 3.
    return LINE_COLORS[Math.abs(index) % LINE_COLORS.length];
  }

  /** The line colours as "#rrggbb". */
  public static ArrayList<String> getHexColorList()
  {
    ArrayList<String> list = new ArrayList<String>();
    for (Color c : LINE_COLORS)
      list.add(String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue()));
    return list;
  }

  public static Color[] getPieColor()
  {
    // The caller gets a copy of the array, so replacing one of its slots does not change the
    // palette that lineColor uses.
    return LINE_COLORS.clone();
  }

  /**
   * Every font uses the same family and differs only in style (bold or plain) and in size (10, 12
   * or 14).
   */
  public static Font smallFont() { return new Font(FONT_NAME, Font.BOLD, 10); }
  public static Font smallPlainFont() { return new Font(FONT_NAME, Font.PLAIN, 10); }
  public static Font mediumFont() { return new Font(FONT_NAME, Font.BOLD, 12); }
  public static Font mediumPlainFont() { return new Font(FONT_NAME, Font.PLAIN, 12); }
  /**
   * When this family is not installed, AWT falls back to its default logical font.
   */
  public static Font mediumMicrosoftSansSerifPlainFont() { return new Font("Microsoft Sans Serif", Font.PLAIN, 12); }
  public static Font largeFont() { return new Font(FONT_NAME, Font.BOLD, 14); }
  public static Font editorFont() { return new Font(FONT_NAME, Font.PLAIN, 12); }
  public static Font labelText() { return new Font(FONT_NAME, Font.PLAIN, 12); }
  public static Font menuBarFont() { return new Font(FONT_NAME, Font.BOLD, 12); }
}
