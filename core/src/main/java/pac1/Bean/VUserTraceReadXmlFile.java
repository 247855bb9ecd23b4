package pac1.Bean;

import java.io.Serializable;

/**
 * Which user trace XML file of a test run the controller read, with its size and modification
 * time, so the client asks for it again only when it changed.
 */
public class VUserTraceReadXmlFile implements Serializable
{
  private static final long serialVersionUID = 1L;
  /** Path of the page think time image, relative to the client's code base. */
  public static String pathForImgOfPageThink = "../images/pageThink.png";

  private String vUserXmlPath = "";
  private long vUserTraceXMLFileSize = -1;
  private long vUserTraceXMLFileLastModified = -1;

  public String getVUserXmlPath() { return vUserXmlPath; }
  public void setVUserXmlPath(String vUserXmlPath) { this.vUserXmlPath = vUserXmlPath; }
  public long getVUserTraceXMLFileSize() { return vUserTraceXMLFileSize; }
  public void setVUserTraceXMLFileSize(long size) { this.vUserTraceXMLFileSize = size; }
  public long getVUserTraceXMLFileLastModified() { return vUserTraceXMLFileLastModified; }
  public void setVUserTraceXMLFileLastModified(long lastModified) { this.vUserTraceXMLFileLastModified = lastModified; }
}
