package pac1.Bean.acl.main;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;

import com.google.gson.Gson;

import pac1.Bean.Log;
import pac1.Bean.acl.dto.UniqueUserInfo;
import pac1.Bean.acl.dto.UserSessionInfo;

/**
 * The login sessions of the web app, kept as the JSON of a UserSessionInfo in the servlet context
 * attribute "userSessionInfo". A product key is "user:ip:login time[:...]"; a session is valid
 * while its product key is registered and not marked deleted.
 */
public class UserSessionHandler
{
  private static final String className = "UserSessionHandler";
  public static final String SESSION_ATTRIBUTE = "userSessionInfo";
  /** Suffix of the product keys of sessions opened by another data center. */
  public static final String MULTI_DC = ":MultiDC";

  private String productKey;
  private ServletContext context;
  private ArrayList<String> groupNameList;
  private boolean updateAccessTime;
  private boolean samlReq = false;

  public UserSessionHandler(String productKey, ServletContext context)
  {
    this(productKey, context, null, false);
  }

  /**
   * @param updateAccessTime when true, a valid session found by isValidSession gets the current
   *                         time as its last access time
   */
  public UserSessionHandler(String productKey, ServletContext context, ArrayList<String> groupNameList, boolean updateAccessTime)
  {
    this.productKey = productKey;
    this.context = context;
    this.groupNameList = groupNameList;
    this.updateAccessTime = updateAccessTime;
  }

  public void setSAMLreq(boolean samlReq)
  {
    this.samlReq = samlReq;
  }

  private static String now()
  {
    return new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
  }

  /** The sessions held by the context, null when none were ever registered. */
  public UserSessionInfo fetchUserSessionInfoFromContext()
  {
    if(context == null)
      return null;
    Object json = context.getAttribute(SESSION_ATTRIBUTE);
    if(json == null)
      return null;
    UserSessionInfo info = new Gson().fromJson(json.toString(), UserSessionInfo.class);
    if(info != null && info.getHmUniqueUserInfo() == null)
      info.setHmUniqueUserInfo(new ConcurrentHashMap<String, UniqueUserInfo>());
    return info;
  }

  private synchronized void store(UserSessionInfo info)
  {
    context.setAttribute(SESSION_ATTRIBUTE, new Gson().toJson(info));
  }

  public boolean isValidSession()
  {
    if(productKey == null || context == null)
      return false;
    synchronized(context)
    {
      UserSessionInfo info = fetchUserSessionInfoFromContext();
      if(info == null)
        return false;
      UniqueUserInfo user = info.getHmUniqueUserInfo().get(productKey);
      if(user == null || user.isMarkedDel())
        return false;
      if(updateAccessTime)
      {
        user.setLastAccessTime(now());
        store(info);
      }
      return true;
    }
  }

  public HashMap<String, String> registerUserSessionInfo()
  {
    return registerUserSessionInfo(groupNameList);
  }

  /** Registers the product key of this handler as a live session: {"status": "success"} or "fail". */
  public HashMap<String, String> registerUserSessionInfo(ArrayList<String> groupNameList)
  {
    HashMap<String, String> result = new HashMap<String, String>();
    result.put("status", "fail");
    if(productKey == null || context == null)
      return result;
    synchronized(context)
    {
      UserSessionInfo info = fetchUserSessionInfoFromContext();
      if(info == null)
        info = new UserSessionInfo();
      String[] arr = productKey.split(":");
      UniqueUserInfo user = new UniqueUserInfo();
      user.setName(arr[0]);
      user.setIp(arr.length > 1 ? arr[1] : "");
      user.setLoginTime(arr.length > 2 ? arr[2] : now());
      user.setLastAccessTime(now());
      user.setProductKey(productKey);
      user.setGroup(groupNameList);
      user.setSamlReq(samlReq);
      info.getHmUniqueUserInfo().put(productKey, user);
      store(info);
      Log.debugLog(className, "registerUserSessionInfo", "", "", "session registered for user = " + arr[0]);
    }
    result.put("status", "success");
    return result;
  }

  /** Ends the session of this product key; false when there was none. */
  public boolean removeSessionFromContextonLogOut(String productKey)
  {
    if(productKey == null || context == null)
      return false;
    synchronized(context)
    {
      UserSessionInfo info = fetchUserSessionInfoFromContext();
      if(info == null || info.getHmUniqueUserInfo().remove(productKey) == null)
        return false;
      store(info);
      return true;
    }
  }

  /** Marks every session of the user deleted; false when the user had none. */
  public boolean removeSessionFromContextForForcedLogOut(String userName)
  {
    if(userName == null || context == null)
      return false;
    synchronized(context)
    {
      UserSessionInfo info = fetchUserSessionInfoFromContext();
      if(info == null)
        return false;
      boolean found = false;
      Iterator<Map.Entry<String, UniqueUserInfo>> it = info.getHmUniqueUserInfo().entrySet().iterator();
      while(it.hasNext())
      {
        UniqueUserInfo user = it.next().getValue();
        if(user != null && userName.equals(user.getName()))
        {
          user.setMarkedDel(true);
          found = true;
        }
      }
      if(found)
        store(info);
      return found;
    }
  }

  /** True when the single sign-on user has a live session. */
  public boolean checkSessionForSamlUser(String userName)
  {
    UserSessionInfo info = fetchUserSessionInfoFromContext();
    if(info == null || userName == null)
      return false;
    for(UniqueUserInfo user : info.getHmUniqueUserInfo().values())
    {
      if(user != null && userName.equals(user.getName()) && !user.isMarkedDel())
        return true;
    }
    return false;
  }
}
