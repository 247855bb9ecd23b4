package pac1.Bean;

import java.io.Serializable;

/**
 * The requests of a page to one host in a HAR file: their number, bytes and summed response time,
 * and, split by whether the host is of the site's domain or a third party, how each was served:
 * from the browser's cache, not modified (304), an Akamai, CloudFront or StrangeLoop cache hit,
 * through Instart, or from the origin.
 */
public class HarHostInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int numRequest = 0;
  private long fileSize = 0;
  private double avgResForDomain = 0;

  private int numDomainBrowserRequest = 0;
  private int numDomainOrigRequest = 0;
  private int numDomainAkamaiHIT = 0;
  private int numDomainCloudFrontHIT = 0;
  private int numDomainStrangeLoopHIT = 0;
  private int numDomainInstart = 0;
  private int numDomainBrowserNotModified = 0;
  private int numThirdpartyBrowserRequest = 0;
  private int numThirdpartyOrigRequest = 0;
  private int numThirdpartyAkamaiHIT = 0;
  private int numThirdpartyCloudFrontHIT = 0;
  private int numThirdpartyStrangeLoopHIT = 0;
  private int numThirdpartyInstart = 0;
  private int numThirdpartyBrowserNotModified = 0;

  public static final int SERVED_BROWSER = 0;
  public static final int SERVED_NOT_MODIFIED = 1;
  public static final int SERVED_AKAMAI_HIT = 2;
  public static final int SERVED_CLOUDFRONT_HIT = 3;
  public static final int SERVED_STRANGELOOP_HIT = 4;
  public static final int SERVED_INSTART = 5;
  public static final int SERVED_ORIGIN = 6;

  /** Counts one request: its bytes, response time (ms) and how it was served. */
  public void addRequest(long bytes, long responseTime, boolean isDomain, int servedBy)
  {
    numRequest++;
    fileSize += bytes;
    avgResForDomain += responseTime;
    switch(servedBy)
    {
      case SERVED_BROWSER: if(isDomain) numDomainBrowserRequest++; else numThirdpartyBrowserRequest++; break;
      case SERVED_NOT_MODIFIED: if(isDomain) numDomainBrowserNotModified++; else numThirdpartyBrowserNotModified++; break;
      case SERVED_AKAMAI_HIT: if(isDomain) numDomainAkamaiHIT++; else numThirdpartyAkamaiHIT++; break;
      case SERVED_CLOUDFRONT_HIT: if(isDomain) numDomainCloudFrontHIT++; else numThirdpartyCloudFrontHIT++; break;
      case SERVED_STRANGELOOP_HIT: if(isDomain) numDomainStrangeLoopHIT++; else numThirdpartyStrangeLoopHIT++; break;
      case SERVED_INSTART: if(isDomain) numDomainInstart++; else numThirdpartyInstart++; break;
      default: if(isDomain) numDomainOrigRequest++; else numThirdpartyOrigRequest++; break;
    }
  }

  public int getNumRequest() { return numRequest; }
  public long getFileSize() { return fileSize; }
  /** Sum of the response times (ms) of the host's requests; divided by getNumRequest() for the average. */
  public double getAvgResForDomain() { return avgResForDomain; }
  public int getNumDomainBrowserRequest() { return numDomainBrowserRequest; }
  public int getNumDomainOrigRequest() { return numDomainOrigRequest; }
  public int getNumDomainAkamaiHIT() { return numDomainAkamaiHIT; }
  public int getNumDomainCloudFrontHIT() { return numDomainCloudFrontHIT; }
  public int getNumDomainStrangeLoopHIT() { return numDomainStrangeLoopHIT; }
  public int getNumDomainInstart() { return numDomainInstart; }
  public int getNumDomainBrowserNotModified() { return numDomainBrowserNotModified; }
  public int getNumThirdpartyBrowserRequest() { return numThirdpartyBrowserRequest; }
  public int getNumThirdpartyOrigRequest() { return numThirdpartyOrigRequest; }
  public int getNumThirdpartyAkamaiHIT() { return numThirdpartyAkamaiHIT; }
  public int getNumThirdpartyCloudFrontHIT() { return numThirdpartyCloudFrontHIT; }
  public int getNumThirdpartyStrangeLoopHIT() { return numThirdpartyStrangeLoopHIT; }
  public int getNumThirdpartyInstart() { return numThirdpartyInstart; }
  public int getNumThirdpartyBrowserNotModified() { return numThirdpartyBrowserNotModified; }
}
