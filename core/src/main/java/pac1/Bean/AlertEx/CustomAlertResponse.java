/*
 * Serializable holder of the reply to a custom alert request: a numeric status code, a message,
 * and an error text that callers can build up in place.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class CustomAlertResponse implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Starts as an empty buffer, so appending works before any setter runs; setErrorMessage can
   * replace it, even with null.
   */
  private StringBuffer errorMessage = new StringBuffer();
  private String message;
  private int statusCode;

  public StringBuffer getErrorMessage()
  {
    return errorMessage;
  }

  public void setErrorMessage(StringBuffer errorMessage)
  {
    this.errorMessage = errorMessage;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public int getStatusCode()
  {
    return statusCode;
  }

  public void setStatusCode(int statusCode)
  {
    this.statusCode = statusCode;
  }

}
