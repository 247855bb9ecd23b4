package pac1.Bean.acl.dto;

import java.util.concurrent.ConcurrentHashMap;

/**
 * All login sessions of the web app, by product key. It is kept as JSON in the servlet context
 * attribute "userSessionInfo".
 */
public class UserSessionInfo
{
  private ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = new ConcurrentHashMap<String, UniqueUserInfo>();

  public ConcurrentHashMap<String, UniqueUserInfo> getHmUniqueUserInfo()
  {
    return hmUniqueUserInfo;
  }

  public void setHmUniqueUserInfo(ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo)
  {
    this.hmUniqueUserInfo = hmUniqueUserInfo;
  }
}
