/*
 * Provides static helpers with no shared state: a Gson that drops fields tagged with Exclude, a
 * database probe that opens an ACLHibernateUtils session and runs a trivial query, and an
 * LDAPSettingDTO filled from named Config settings.
 */
package com.dorrerio.acl.utils;

import org.hibernate.Session;

import com.dorrerio.acl.dto.LDAPSettingDTO;
import com.dorrerio.acl.logger.ACLLogger;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import pac1.Bean.Config;

/**
 * Helpers shared by the access control services.
 */
public class ACLCommonUtils
{
  private static final String className = "ACLCommonUtils";

  /** A Gson that leaves out the fields marked @Exclude. */
  public static Gson getGsonWithExclude()
  {
    return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy()
    {
      @Override
      public boolean shouldSkipField(FieldAttributes f)
      {
        // Exclude has runtime retention, so getAnnotation finds it here; only tagged fields are
        // skipped.
        return f.getAnnotation(Exclude.class) != null;
      }

      @Override
      public boolean shouldSkipClass(Class<?> clazz)
      {
        return false;
      }
    }).create();
  }

  /** True when the access control database answers. */
  public static boolean dbstatus()
  {
    Session session = null;
    try
    {
      // A RuntimeException from a factory that cannot be built is caught below too, so the probe
      // returns false instead of throwing.
      session = ACLHibernateUtils.getSessionFactory().openSession();
      session.createSQLQuery("select 1").uniqueResult();
      return true;
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "dbstatus", "Access control database is not available", ex);
      return false;
    }
    finally
    {
      // session is still null when the factory or openSession failed.
      if(session != null && session.isOpen())
        session.close();
    }
  }

  /** The LDAP server of the settings ldapUrl, ldapBaseDN, ldapBindDN, ldapBindPassword. */
  public static LDAPSettingDTO getLDAPConfInstance()
  {
    LDAPSettingDTO ldap = new LDAPSettingDTO();
    // Unset settings default to an empty string; the user attribute defaults to uid.
    ldap.setLdapUrl(Config.getIntValue("ldapUrl", ""));
    ldap.setBaseDN(Config.getIntValue("ldapBaseDN", ""));
    ldap.setBindDN(Config.getIntValue("ldapBindDN", ""));
    ldap.setBindPassword(Config.getIntValue("ldapBindPassword", ""));
    ldap.setUserAttribute(Config.getIntValue("ldapUserAttribute", "uid"));
    return ldap;
  }
}
