/*
 * Caches the static SessionFactory that ACLCommonUtils.dbstatus opens sessions from; the field is
 * guarded by the class lock and is rebuilt on the next call whenever it is null or has been
 * closed.
 */
package com.dorrerio.acl.utils;

import java.io.File;

import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;

import com.dorrerio.acl.logger.ACLLogger;

import pac1.Bean.Config;

/**
 * One Hibernate SessionFactory for the access control tables, built on first use from
 * aclHibernate.cfg.xml under Config.pathToSys(); a system property "hibernate.*" overrides the
 * setting of that name (the database URL, user, schema, ...).
 */
public class ACLHibernateUtils
{
  private static final String className = "ACLHibernateUtils";
  public static final String CONFIG_FILE = "aclHibernate.cfg.xml";
  private static SessionFactory sessionFactory = null;

  public static synchronized SessionFactory getSessionFactory()
  {
    if(sessionFactory == null || sessionFactory.isClosed())
    {
      try
      {
        // The path is a plain concatenation, so Config.pathToSys() must end with a path separator
        // for the file to be found in that folder.
        Configuration configuration = new Configuration().configure(new File(Config.pathToSys() + CONFIG_FILE));
        // Runs after configure, so a matching system property replaces the file's value.
        for(String name : System.getProperties().stringPropertyNames())
        {
          if(name.startsWith("hibernate."))
            configuration.setProperty(name, System.getProperty(name));
        }
        StandardServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(configuration.getProperties()).build();
        sessionFactory = configuration.buildSessionFactory(serviceRegistry);
        ACLLogger.log(20000, className, "getSessionFactory", "ACL session factory created.");
      }
      catch(Exception ex)
      {
        ACLLogger.log(40000, className, "getSessionFactory", "Exception while creating ACL session factory.", ex);
        // sessionFactory keeps its old value, so the next call tries the build again.
        throw new RuntimeException(ex);
      }
    }
    return sessionFactory;
  }
}
