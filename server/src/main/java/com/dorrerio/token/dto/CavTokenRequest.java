package com.dorrerio.token.dto;

/**
 * A request to the central repository: the URL and its JSON payload.
 */
public class CavTokenRequest
{
  private String url;
  private String payload;

  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public String getPayload()
  {
    return payload;
  }

  public void setPayload(String payload)
  {
    this.payload = payload;
  }

  @Override
  public String toString()
  {
    return "CavTokenRequest [" + "url=" + url + ", " + "payload=" + payload + "]";
  }
}
