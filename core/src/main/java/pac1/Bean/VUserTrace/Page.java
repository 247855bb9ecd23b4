/*
 * Serializable holder for one traced page, filled field by field with no checks. Every scalar
 * value, including the times, HTTP status code and cache flag, is kept as text, so callers parse
 * it themselves. The three nested holders (SearchParameters, Parameterization and Validations)
 * each wrap a list of their entries. They start null here, while the lists inside them start
 * empty.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;

/**
 * One page of a traced session: its request, response and timings, with the search parameters, parameterization and validations applied on it.
 */
public class Page implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String pageName = null;
  private String startTime = null;
  private String protocol = null;
  /**
   * Response time and think time are strings as read, and no unit or format is enforced here.
   */
  private String responseTime = null;
  private String HTTPStatusCode = null;
  private String pageStatus = null;
  private String pageThinkTime = null;
  private String requestURL = null;
  /**
   * The cache flag is text too, so a caller compares strings rather than reading a boolean.
   */
  private String inCache = null;
  /**
   * These three nested holders are null until set, so a page with no search parameters, parameters
   * or checkpoints may carry null rather than an empty holder.
   */
  private SearchParameters searchParameters = null;
  private Parameterization parameterization = null;
  private Validations validations = null;
  /**
   * The request and response body are stored whole as text, so a large page makes this object and
   * its serialized form large.
   */
  private String request = null;
  private String responseBody = null;

  public String getPageName() { return pageName; }
  public void setPageName(String pageName) { this.pageName = pageName; }
  public String getStartTime() { return startTime; }
  public void setStartTime(String startTime) { this.startTime = startTime; }
  public String getProtocol() { return protocol; }
  public void setProtocol(String protocol) { this.protocol = protocol; }
  public String getResponseTime() { return responseTime; }
  public void setResponseTime(String responseTime) { this.responseTime = responseTime; }
  public String getHTTPStatusCode() { return HTTPStatusCode; }
  public void setHTTPStatusCode(String HTTPStatusCode) { this.HTTPStatusCode = HTTPStatusCode; }
  public String getPageStatus() { return pageStatus; }
  public void setPageStatus(String pageStatus) { this.pageStatus = pageStatus; }
  public String getPageThinkTime() { return pageThinkTime; }
  public void setPageThinkTime(String pageThinkTime) { this.pageThinkTime = pageThinkTime; }
  public String getRequestURL() { return requestURL; }
  public void setRequestURL(String requestURL) { this.requestURL = requestURL; }
  public String getInCache() { return inCache; }
  public void setInCache(String inCache) { this.inCache = inCache; }
  public SearchParameters getSearchParameters() { return searchParameters; }
  public void setSearchParameters(SearchParameters searchParameters) { this.searchParameters = searchParameters; }
  public Parameterization getParameterization() { return parameterization; }
  public void setParameterization(Parameterization parameterization) { this.parameterization = parameterization; }
  public Validations getValidations() { return validations; }
  public void setValidations(Validations validations) { this.validations = validations; }
  public String getRequest() { return request; }
  public void setRequest(String request) { this.request = request; }
  public String getResponseBody() { return responseBody; }
  public void setResponseBody(String responseBody) { this.responseBody = responseBody; }
}
