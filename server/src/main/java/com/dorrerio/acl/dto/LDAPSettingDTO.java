/*
 * Holds the connection settings of an LDAP server and runs group look-ups on it. Each public
 * look-up opens a fresh context through connect, searches the subtree under the base DN for group
 * entries and collects their cn values. The context is closed again before returning. One look-up
 * finds the groups whose member, uniqueMember or memberUid names a given user; the other lists
 * every group. The user look-up reports failure as status code 103, while the full import lets the
 * NamingException reach its caller.
 */
package com.dorrerio.acl.dto;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Rdn;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.acl.logger.ACLLogger;

/**
 * The LDAP server that users may log in through, and the look-ups the access control makes on
 * it: the groups of a user (groupOfNames / groupOfUniqueNames entries naming the user as member)
 * and all groups under the base DN.
 */
public class LDAPSettingDTO
{
  private static final String className = "LDAPSettingDTO";
  /**
   * Matches an entry whose objectClass is any of the three group classes. Every search here
   * combines it with other conditions, so only group entries are returned.
   */
  private static final String GROUP_FILTER = "(|(objectClass=groupOfNames)(objectClass=groupOfUniqueNames)(objectClass=group))";

  private String ldapUrl;
  private String baseDN;
  private String bindDN;
  private String bindPassword;
  /**
   * Names the attribute that forms the first part of a user's DN. With the default and base DN
   * "dc=ex,dc=com", user "jo" becomes "uid=jo,dc=ex,dc=com".
   */
  private String userAttribute = "uid";

  public String getLdapUrl()
  {
    return ldapUrl;
  }

  public void setLdapUrl(String ldapUrl)
  {
    this.ldapUrl = ldapUrl;
  }

  public String getBaseDN()
  {
    return baseDN;
  }

  public void setBaseDN(String baseDN)
  {
    this.baseDN = baseDN;
  }

  public String getBindDN()
  {
    return bindDN;
  }

  public void setBindDN(String bindDN)
  {
    this.bindDN = bindDN;
  }

  public String getBindPassword()
  {
    return bindPassword;
  }

  public void setBindPassword(String bindPassword)
  {
    this.bindPassword = bindPassword;
  }

  public String getUserAttribute()
  {
    return userAttribute;
  }

  public void setUserAttribute(String userAttribute)
  {
    this.userAttribute = userAttribute;
  }

  /**
   * An empty or blank URL fails before any network call. With no bind DN the context is opened
   * without credentials. With a bind DN, a null password is sent as an empty string.
   */
  private DirContext connect() throws NamingException
  {
    if(ldapUrl == null || ldapUrl.trim().equals(""))
      throw new NamingException("LDAP is not configured");
    Hashtable<String, String> env = new Hashtable<String, String>();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, ldapUrl);
    if(bindDN != null && !bindDN.equals(""))
    {
      env.put(Context.SECURITY_AUTHENTICATION, "simple");
      env.put(Context.SECURITY_PRINCIPAL, bindDN);
      env.put(Context.SECURITY_CREDENTIALS, bindPassword == null ? "" : bindPassword);
    }
    return new InitialDirContext(env);
  }

  /**
   * Only the cn attribute is asked for. An entry without cn is skipped, and only the first cn
   * value of an entry is taken. The finally block closes the context even when the search fails.
   */
  private ArrayList<String> searchGroups(String filter) throws NamingException
  {
    ArrayList<String> groups = new ArrayList<String>();
    DirContext ctx = connect();
    try
    {
      SearchControls controls = new SearchControls();
      controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      controls.setReturningAttributes(new String[] {"cn"});
      NamingEnumeration<SearchResult> results = ctx.search(baseDN == null ? "" : baseDN, filter, controls);
      while(results.hasMore())
      {
        Attribute cn = results.next().getAttributes().get("cn");
        if(cn != null)
          groups.add(cn.get().toString());
      }
    }
    finally
    {
      ctx.close();
    }
    return groups;
  }

  /**
   * Replaces each character that has a meaning in an LDAP filter (backslash, asterisk, both
   * parentheses and NUL) with a backslash and two hex digits, so that a value cannot add
   * conditions to the filter.
   */
  private static String escapeFilter(String value)
  {
    StringBuilder sb = new StringBuilder();
    for(char c : value.toCharArray())
    {
      switch(c)
      {
        case '\\': sb.append("\\5c"); break;
        case '*': sb.append("\\2a"); break;
        case '(': sb.append("\\28"); break;
        case ')': sb.append("\\29"); break;
        case '\0': sb.append("\\00"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /** The groups of the LDAP user, as data of the status (code 103 when LDAP cannot be read). */
  public ACLStatusDTO getGroupListInLdapForUser(String ldapUserName)
  {
    ACLStatusDTO statusDTO = new ACLStatusDTO();
    try
    {
      // The name is escaped twice. Rdn.escapeValue escapes DN specials such as commas, then
      // escapeFilter escapes filter specials in the whole DN. For example, "a*b" becomes
      // "uid=a\2ab,..." in the filter.
      String userDN = escapeFilter(userAttribute + "=" + Rdn.escapeValue(ldapUserName) + (baseDN == null || baseDN.equals("") ? "" : "," + baseDN));
      // memberUid holds a bare user name rather than a DN, so it is compared with the
      // filter-escaped name alone.
      statusDTO.setData(searchGroups("(&" + GROUP_FILTER + "(|(member=" + userDN + ")(uniqueMember=" + userDN + ")(memberUid=" + escapeFilter(ldapUserName) + ")))"));
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "getGroupListInLdapForUser", "Cannot read groups of " + ldapUserName + " from LDAP", ex);
      // Any failure, including an LDAP server that is not configured, leaves data unset and the
      // status at 103.
      statusDTO.setStatusCode(103);
    }
    return statusDTO;
  }

  /** All the groups of the LDAP server: {"status":"success","groups":[...]}. */
  public JSONObject importGroupsFromLdap() throws NamingException
  {
    JSONObject jsonObject = new JSONObject();
    JSONArray groups = new JSONArray();
    groups.addAll(searchGroups(GROUP_FILTER));
    jsonObject.put("status", "success");
    jsonObject.put("groups", groups);
    return jsonObject;
  }
}
