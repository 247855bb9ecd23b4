/*
 * Keeps one Hibernate session per thread in a ThreadLocal and wraps its transaction for
 * subclasses. getSession opens a new session when the thread has none or its session is closed,
 * and begin and commit go through it. rollback and flush act only on an open session with an
 * active transaction, and they log failures instead of throwing. close detaches the thread's
 * session and closes it.
 */
package com.dorrerio.acl.dao;

import org.hibernate.Session;
import org.hibernate.Transaction;

import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.utils.ACLHibernateUtils;

/**
 * Base of the access control DAOs: one Hibernate session per thread, opened on first use,
 * with begin / commit / rollback / flush / close around each unit of work.
 */
public class AclDAO
{
  private static final String className = "AclDAO";
  private static final ThreadLocal<Session> session = new ThreadLocal<Session>();

  public static Session getSession()
  {
    Session s = session.get();
    // A closed session is replaced as well, so a call after close starts a new session.
    if(s == null || !s.isOpen())
    {
      s = ACLHibernateUtils.getSessionFactory().openSession();
      session.set(s);
    }
    return s;
  }

  protected static void begin()
  {
    Transaction tx = getSession().getTransaction();
    // begin does nothing when a transaction is already active, so repeated calls share it.
    if(!tx.isActive())
      tx.begin();
  }

  protected static void commit()
  {
    getSession().getTransaction().commit();
  }

  protected static void rollback()
  {
    try
    {
      Session s = session.get();
      if(s != null && s.isOpen() && s.getTransaction().isActive())
        s.getTransaction().rollback();
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "rollback", "Cannot rollback", ex);
    }
  }

  protected static void flush()
  {
    try
    {
      Session s = session.get();
      if(s != null && s.isOpen() && s.getTransaction().isActive())
        s.flush();
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "flush", "Cannot flush", ex);
    }
  }

  public static void close()
  {
    Session s = session.get();
    // The reference is cleared before closing, so the next getSession on this thread opens a new
    // session.
    session.set(null);
    if(s != null && s.isOpen())
      s.close();
  }
}
