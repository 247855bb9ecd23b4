/*
 * Holds the settings of one CSV import as plain properties: each getter returns the stored value
 * and each setter replaces it, with no parsing, checks or copies, so keeping related fields
 * consistent is left to the callers.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Settings of a CSV data import into a test run: the files, their date format and time zone,
 * how the data is placed in time (importOption: the run's start, a user defined time or a
 * duration), and the times of the run they are matched against.
 */
public class CSVFileDataSettings implements Serializable
{
  /**
   * Fixed so that serialized settings keep loading across builds of this class; changing it makes
   * previously serialized objects fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  private String dateFormat = null;
  /**
   * importDuration and userDefinedTime are held as Date, while the run times below are strings;
   * nothing here converts between them.
   */
  private Date importDuration = null;
  /**
   * Starts at 0 until a caller sets it; this class gives its values no meaning of its own.
   */
  private int importOption = 0;
  private String importPercentage = null;
  private String importTimeInString = null;
  /**
   * The only field that is not null by default: an empty list, so callers can add to it at once.
   */
  private ArrayList<String> listOfImportedFiles = new ArrayList<String>();
  private String TRCompletionDateTime = null;
  private String TRElapsedTime = null;
  private String TRStartTime = null;
  private String timeZone = null;
  private Date userDefinedTime = null;
  /**
   * Stored apart from userDefinedTime; setting one leaves the other unchanged.
   */
  private String userDefinedTimeInString = null;
  private int userDefinedTimeZoneAddorUpdate = 0;

  public String getDateFormat() { return dateFormat; }
  public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
  public Date getImportDuration() { return importDuration; }
  public void setImportDuration(Date importDuration) { this.importDuration = importDuration; }
  public int getImportOption() { return importOption; }
  public void setImportOption(int importOption) { this.importOption = importOption; }
  public String getImportPercentage() { return importPercentage; }
  public void setImportPercentage(String importPercentage) { this.importPercentage = importPercentage; }
  public String getImportTimeInString() { return importTimeInString; }
  public void setImportTimeInString(String importTimeInString) { this.importTimeInString = importTimeInString; }
  /**
   * Returns the list itself, so additions through it change these settings.
   */
  public ArrayList<String> getListOfImportedFiles() { return listOfImportedFiles; }
  /**
   * Replaces the list with the one given, which may be null, after which getListOfImportedFiles
   * returns null.
   */
  public void setListOfImportedFiles(ArrayList<String> listOfImportedFiles) { this.listOfImportedFiles = listOfImportedFiles; }
  public String getTRCompletionDateTime() { return TRCompletionDateTime; }
  public void setTRCompletionDateTime(String TRCompletionDateTime) { this.TRCompletionDateTime = TRCompletionDateTime; }
  public String getTRElapsedTime() { return TRElapsedTime; }
  public void setTRElapsedTime(String TRElapsedTime) { this.TRElapsedTime = TRElapsedTime; }
  public String getTRStartTime() { return TRStartTime; }
  public void setTRStartTime(String TRStartTime) { this.TRStartTime = TRStartTime; }
  public String getTimeZone() { return timeZone; }
  public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
  public Date getUserDefinedTime() { return userDefinedTime; }
  public void setUserDefinedTime(Date userDefinedTime) { this.userDefinedTime = userDefinedTime; }
  public String getUserDefinedTimeInString() { return userDefinedTimeInString; }
  public void setUserDefinedTimeInString(String userDefinedTimeInString) { this.userDefinedTimeInString = userDefinedTimeInString; }
  public int getUserDefinedTimeZoneAddorUpdate() { return userDefinedTimeZoneAddorUpdate; }
  public void setUserDefinedTimeZoneAddorUpdate(int userDefinedTimeZoneAddorUpdate) { this.userDefinedTimeZoneAddorUpdate = userDefinedTimeZoneAddorUpdate; }
}
