/*
 * Parses a HAR file with json-simple and turns the entries of one page into HarRequestObject
 * items, adding up totals, counts by content type and per-host HarHostInfo records as it goes. The
 * steps run in a set order: pick the page, filter entries by its id, scan for redirects and the
 * main URL, fix the domain pattern, then convert each entry. The domain pattern must be set before
 * any entry is converted, because each host is marked as domain or third party as its request is
 * added. Counters and hostInfo are only ever added to, never reset, so each instance should read
 * one HAR file.
 */
package pac1.Bean;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Details of a page in a HAR file (HTTP Archive 1.2) of a test run: its requests (HarRequestObject),
 * their hosts (hostInfo: HarHostInfo by host name), bytes and requests by content type, the page's
 * timings (onContentLoad, onLoad), the main URL's timings, the redirects before it and the browser.
 * Hosts matching the domain pattern (setting netstorm.har.domainPattern, comma separated; by default
 * the main URL's domain) count as the site's domain, the others as third parties.
 */
public class HarRequestDetail
{
  private static String className = "HarRequestDetail";

  /**
   * Keyed by host name in the order each host's first request appears; filled only by addRequest.
   */
  public HashMap<String, HarHostInfo> hostInfo = new LinkedHashMap<String, HarHostInfo>();

  private String testRun;
  private String browserType = "";
  private String browserVersion = "";
  private String pageLoadStartTime = "";
  private long onloadTime = 0;
  private long onContentLoad = 0;
  private long mainURLDNSTime = 0;
  private long mainURLConnectTime = 0;
  private long mainURLWaitTime = 0;
  private long mainURLContentTime = 0;
  private int redirectURLCount = 0;
  private long redirectTotalTime = 0;
  private int totalRequest = 0;
  private long totalBytes = 0;
  private int totalDNS = 0;
  /**
   * Stays empty until setDomainPattern finds a setting or a main host; with no patterns, isDomain
   * returns false, so every host counts as a third party.
   */
  private String[] domainPattern = new String[0];
  private boolean domainPatternDefault = true;

  /**
   * Each converted request goes into exactly one of these five groups, chosen by its mime type in
   * addRequest.
   */
  private int HTMLCntr = 0, IMAGECntr = 0, JSCntr = 0, CSSCntr = 0, OTHERCntr = 0;
  private long HTMLNumBtye = 0, IMAGENumByte = 0, JSNumByte = 0, CSSNumByte = 0, OTHERNumByte = 0;

  public HarRequestDetail(String testRun)
  {
    this.testRun = testRun;
  }

  /**
   * Reads the HAR file and returns the requests of the page (its title or id; "NA" or a page not in
   * the file gives the requests of all pages), filling the page's details of this object.
   */
  public ArrayList<HarRequestObject> harFileReadWriteInRequestObject(String harFilePath, String pageName)
  {
    ArrayList<HarRequestObject> requests = new ArrayList<HarRequestObject>();
    try
    {
      Log.debugLog(className, "harFileReadWriteInRequestObject", "", "", "testRun = " + testRun + ", harFilePath = " + harFilePath + ", pageName = " + pageName);
      JSONObject log;
      Reader reader = new InputStreamReader(new FileInputStream(harFilePath), StandardCharsets.UTF_8);
      // The reader is closed even when parsing fails; the parse error then reaches the outer catch
      // and an empty list is returned.
      try
      {
        log = (JSONObject) ((JSONObject) new JSONParser().parse(reader)).get("log");
      }
      finally
      {
        reader.close();
      }

      JSONObject browser = (JSONObject) log.get("browser");
      if(browser != null)
      {
        browserType = str(browser.get("name"));
        browserVersion = str(browser.get("version"));
      }

      String pageRef = null;
      JSONArray pages = (JSONArray) log.get("pages");
      for(int i = 0; pages != null && i < pages.size(); i++)
      {
        JSONObject page = (JSONObject) pages.get(i);
        // For null or "NA", only the first page is used, and only for its start time and timings;
        // otherwise the page whose title or id equals pageName is used.
        boolean selected = pageName == null || pageName.equals("NA") ? i == 0 : (pageName.equals(str(page.get("title"))) || pageName.equals(str(page.get("id"))));
        if(!selected)
          continue;
        // pageRef stays null for null or "NA", so the entry filter below keeps the entries of
        // every page. A selected page with no id gives "", which matches entries that have no
        // pageref.
        if(pageName != null && !pageName.equals("NA"))
          pageRef = str(page.get("id"));
        pageLoadStartTime = str(page.get("startedDateTime"));
        JSONObject timings = (JSONObject) page.get("pageTimings");
        if(timings != null)
        {
          onloadTime = num(timings.get("onLoad"));
          onContentLoad = num(timings.get("onContentLoad"));
        }
        break;
      }
      // When no page matches, the start time and page timings keep their defaults ("" and 0).
      if(pageName != null && !pageName.equals("NA") && pageRef == null)
        Log.errorLog(className, "harFileReadWriteInRequestObject", "", "", "Page " + pageName + " not in " + harFilePath + "; all its requests are taken.");

      JSONArray entries = (JSONArray) log.get("entries");
      ArrayList<JSONObject> pageEntries = new ArrayList<JSONObject>();
      for(int i = 0; entries != null && i < entries.size(); i++)
      {
        JSONObject entry = (JSONObject) entries.get(i);
        if(pageRef == null || pageRef.equals(str(entry.get("pageref"))))
          pageEntries.add(entry);
      }

      // redirects before the main URL, then the main URL (the first request that is not one)
      String mainHost = null;
      boolean mainFound = false;
      for(JSONObject entry : pageEntries)
      {
        int status = (int) num(((JSONObject) entry.get("response")).get("status"));
        if(!mainFound && status >= 300 && status < 400 && status != 304)
        {
          redirectURLCount++;
          redirectTotalTime += num(entry.get("time"));
          continue;
        }
        if(!mainFound)
        {
          mainFound = true;
          mainHost = new URL(str(((JSONObject) entry.get("request")).get("url"))).getHost();
          JSONObject timings = (JSONObject) entry.get("timings");
          mainURLDNSTime = num(timings.get("dns"));
          mainURLConnectTime = num(timings.get("connect"));
          mainURLWaitTime = num(timings.get("wait"));
          mainURLContentTime = num(timings.get("receive"));
        }
      }
      // Runs after the scan because the default pattern is taken from the main URL's host, and
      // before the loop below because addRequest calls isDomain.
      setDomainPattern(mainHost);

      // If an entry throws here, the requests and counters added so far remain, and the list
      // returned is partial.
      for(JSONObject entry : pageEntries)
        requests.add(addRequest(entry));
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "harFileReadWriteInRequestObject", "", "", "Exception - ", e);
    }
    return requests;
  }

  private void setDomainPattern(String mainHost)
  {
    String setting = Config.getValue("netstorm.har.domainPattern");
    // The setting overrides the main host: " shop.com , *.cdn.net " becomes ["shop.com",
    // "*.cdn.net"], since the split removes the spaces around commas.
    if(setting != null && !setting.trim().equals(""))
    {
      domainPattern = setting.trim().split("\\s*,\\s*");
      domainPatternDefault = false;
    }
    else if(mainHost != null)
    {
      String[] labels = mainHost.split("\\.");
      domainPattern = new String[]{labels.length > 2 ? labels[labels.length - 2] + "." + labels[labels.length - 1] : mainHost};
      domainPatternDefault = true;
    }
  }

  private boolean isDomain(String host)
  {
    for(String pattern : domainPattern)
    {
      // A leading "*." is dropped, so "*.example.com" matches like "example.com". The dot in the
      // suffix test means "cdn.example.com" matches but "badexample.com" does not.
      String p = pattern.startsWith("*.") ? pattern.substring(2) : pattern;
      if(host.equals(p) || host.endsWith("." + p))
        return true;
    }
    return false;
  }

  private HarRequestObject addRequest(JSONObject entry) throws Exception
  {
    JSONObject request = (JSONObject) entry.get("request");
    JSONObject response = (JSONObject) entry.get("response");
    JSONObject content = (JSONObject) response.get("content");
    JSONObject timings = (JSONObject) entry.get("timings");

    HarRequestObject obj = new HarRequestObject();
    URL url = new URL(str(request.get("url")));
    obj.setUrl(url.toString());
    obj.setHostName(url.getHost());
    String path = url.getPath();
    // Takes the last path segment: "/a/b.js" gives "b.js". An empty path or "/" gives "/", and a
    // path ending in "/", such as "/a/b/", is kept whole.
    obj.setFileName(path.length() <= 1 ? "/" : path.substring(path.lastIndexOf('/') + 1).length() == 0 ? path : path.substring(path.lastIndexOf('/') + 1));
    int status = (int) num(response.get("status"));
    obj.setStatus(status);
    long size = content == null ? 0 : num(content.get("size"));
    // A content size of 0 or less, or a missing content object, falls back to the bytes sent on
    // the wire.
    if(size <= 0)
      size = num(response.get("bodySize"));
    obj.setFileSize(size);
    String mimeType = content == null ? "" : str(content.get("mimeType")).toLowerCase();
    obj.setMimeType(mimeType);
    // Treated as served from the browser cache when the entry has any _fromCache value, or for a
    // 200 with a body size of 0 but a content size above 0 (for example, bodySize 0 and size
    // 5120). When the size came from the fallback above, it is 0, so this second test fails.
    boolean fromBrowserCache = entry.get("_fromCache") != null || (status == 200 && num(response.get("bodySize")) == 0 && size > 0);
    obj.setCache(fromBrowserCache ? 1 : 0);
    obj.setBlocked(num(timings.get("blocked")));
    obj.setDnsLookUp(num(timings.get("dns")));
    obj.setInitialConnection(num(timings.get("connect")));
    obj.setSend(num(timings.get("send")));
    obj.setWait(num(timings.get("wait")));
    obj.setContentDownload(num(timings.get("receive")));
    obj.setTotalTime(num(entry.get("time")));

    totalRequest++;
    totalBytes += size;
    // Only requests with a positive DNS time count; HAR's -1 for no lookup has already become 0
    // through num.
    if(obj.getDnsLookUp() > 0)
      totalDNS++;
    // The order of the tests decides: "image/svg+xml" counts as an image, and the mime type is
    // already lower-cased, so "Text/HTML" counts as HTML.
    if(mimeType.startsWith("image/"))
    {
      IMAGECntr++; IMAGENumByte += size;
    }
    else if(mimeType.contains("html"))
    {
      HTMLCntr++; HTMLNumBtye += size;
    }
    else if(mimeType.contains("css"))
    {
      CSSCntr++; CSSNumByte += size;
    }
    else if(mimeType.contains("javascript") || mimeType.contains("ecmascript"))
    {
      JSCntr++; JSNumByte += size;
    }
    else
    {
      OTHERCntr++; OTHERNumByte += size;
    }

    // First match wins: browser cache, then 304, then Akamai X-Cache tokens, CloudFront, the
    // X-Strangeloop header, and the X-Instart-Request-ID header; anything else counts as origin.
    // X-Cache is upper-cased, so "Hit from cloudfront" matches.
    int servedBy = HarHostInfo.SERVED_ORIGIN;
    String xCache = header(response, "X-Cache").toUpperCase();
    if(fromBrowserCache)
      servedBy = HarHostInfo.SERVED_BROWSER;
    else if(status == 304)
      servedBy = HarHostInfo.SERVED_NOT_MODIFIED;
    else if(xCache.contains("TCP_HIT") || xCache.contains("TCP_MEM_HIT") || xCache.contains("TCP_IMS_HIT"))
      servedBy = HarHostInfo.SERVED_AKAMAI_HIT;
    else if(xCache.contains("HIT FROM CLOUDFRONT"))
      servedBy = HarHostInfo.SERVED_CLOUDFRONT_HIT;
    else if(!header(response, "X-Strangeloop").equals(""))
      servedBy = HarHostInfo.SERVED_STRANGELOOP_HIT;
    else if(!header(response, "X-Instart-Request-ID").equals(""))
      servedBy = HarHostInfo.SERVED_INSTART;

    // A host's record is created on its first request. The entry's total time is what HarHostInfo
    // adds up as response time.
    HarHostInfo host = hostInfo.get(obj.getHostName());
    if(host == null)
    {
      host = new HarHostInfo();
      hostInfo.put(obj.getHostName(), host);
    }
    host.addRequest(size, obj.getTotalTime(), isDomain(obj.getHostName()), servedBy);
    return obj;
  }

  /**
   * Returns the value of the first header whose name matches, ignoring case, or "" when there is
   * none. A header with an empty value is therefore treated as absent by the tests above.
   */
  private static String header(JSONObject message, String name)
  {
    JSONArray headers = (JSONArray) message.get("headers");
    for(int i = 0; headers != null && i < headers.size(); i++)
    {
      JSONObject header = (JSONObject) headers.get(i);
      if(name.equalsIgnoreCase(str(header.get("name"))))
        return str(header.get("value"));
    }
    return "";
  }

  private static String str(Object value)
  {
    // Maps null to "", so comparisons and lookups on missing HAR fields do not throw.
    return value == null ? "" : value.toString();
  }

  /** A number of the HAR as ms (or bytes); absent or -1 (not applicable) gives 0. */
  private static long num(Object value)
  {
    if(!(value instanceof Number))
      return 0;
    // Rounds to the nearest whole number before clamping, so 12.6 gives 13 and any negative value
    // gives 0. Strings and other non-numbers also give 0.
    long l = Math.round(((Number) value).doubleValue());
    return l < 0 ? 0 : l;
  }

  public String getBrowserType() { return browserType; }
  public String getBrowserVersion() { return browserVersion; }
  public String getPageLoadStartTime() { return pageLoadStartTime; }
  public long getOnloadTime() { return onloadTime; }
  public long getOnContentLoad() { return onContentLoad; }
  public long getMainURLDNSTime() { return mainURLDNSTime; }
  public long getMainURLConnectTime() { return mainURLConnectTime; }
  public long getMainURLWaitTime() { return mainURLWaitTime; }
  public long getMainURLContentTime() { return mainURLContentTime; }
  public int getRedirectURLCount() { return redirectURLCount; }
  public long getRedirectTotalTime() { return redirectTotalTime; }
  public int getTotalRequest() { return totalRequest; }
  public long getTotalBytes() { return totalBytes; }
  /** Number of requests that looked up a host name. */
  public int getTotalDNS() { return totalDNS; }
  /**
   * Returns the array held by this object, not a copy, so changing its elements changes later
   * isDomain results.
   */
  public String[] getDomainPattern() { return domainPattern; }
  /**
   * False only when the patterns came from the netstorm.har.domainPattern setting.
   */
  public boolean isDomainPatternDefault() { return domainPatternDefault; }
  public int getHTMLCntr() { return HTMLCntr; }
  public int getIMAGECntr() { return IMAGECntr; }
  public int getJSCntr() { return JSCntr; }
  public int getCSSCntr() { return CSSCntr; }
  public int getOTHERCntr() { return OTHERCntr; }
  public long getHTMLNumBtye() { return HTMLNumBtye; }
  public long getIMAGENumByte() { return IMAGENumByte; }
  public long getJSNumByte() { return JSNumByte; }
  public long getCSSNumByte() { return CSSNumByte; }
  public long getOTHERNumByte() { return OTHERNumByte; }
}
