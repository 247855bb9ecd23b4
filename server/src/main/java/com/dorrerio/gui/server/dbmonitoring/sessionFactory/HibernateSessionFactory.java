/*
 * Caches one Hibernate SessionFactory per test run and hands out sessions from it. On the first
 * request for a run, getSessionFactory builds a factory from sqlHibernate.cfg.xml under the system
 * path, with CorpStandardsNamingStrategy suffixing tables by that run, and stores it in a static
 * map. createSession opens a session from that factory and closeSession closes it. Failures are
 * logged and surface as a null factory or session, so callers must check for null.
 */
package com.dorrerio.gui.server.dbmonitoring.sessionFactory;

import java.io.File;
import java.util.LinkedHashMap;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;

import pac1.Bean.Config;
import pac1.Bean.DBMonitoringExtLogger;

public class HibernateSessionFactory {
	private static String className = "HibernateSessionFactory";

	/** One SessionFactory per test run */
	private static LinkedHashMap<String, SessionFactory> hmTRWithTheirSessionFactory = new LinkedHashMap<String, SessionFactory>();

	private HibernateSessionFactory() {}
	

	/**
	 * Synchronized on the class, so two concurrent first calls for one run cannot both build a
	 * factory. Returns null when testRun is not an integer, because parseInt throws into the outer
	 * catch, or when the build fails.
	 */
	public synchronized static SessionFactory getSessionFactory(String testRun) {
		try{
			DBMonitoringExtLogger.log(10000, "", "", className, "getSessionFactory", "", "Method Called. testRun = " + testRun);
			DBMonitoringExtLogger.log(10000, "", "", className, "getSessionFactory", "", "hmTRWithTheirSessionFactory = " + hmTRWithTheirSessionFactory);
			
			if (hmTRWithTheirSessionFactory == null || ((!hmTRWithTheirSessionFactory.containsKey(testRun)) || (hmTRWithTheirSessionFactory.get(testRun) == null))) {
				DBMonitoringExtLogger.log(20000, "", "", className, "getSessionFactory", "", "Going to create Session Factory for the test run = " + testRun);
	
				Configuration configuration = new Configuration().configure(new File(Config.pathToSys() + "sqlHibernate.cfg.xml"));
				configuration.setNamingStrategy(new CorpStandardsNamingStrategy(Integer.parseInt(testRun)));
				StandardServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(configuration.getProperties()).build();
				DBMonitoringExtLogger.log(20000, "", "", className, "getSessionFactory", "", "Hibernate serviceRegistry created ");
	
	
				try {
					SessionFactory sf = configuration.buildSessionFactory(serviceRegistry);
					DBMonitoringExtLogger.log(20000, "", "", className, "getSessionFactory", "", "sessionFactory sucessfully created  ");
					hmTRWithTheirSessionFactory.put(testRun, sf);
	
				} catch (Exception e) {
					DBMonitoringExtLogger.log(20000, "", "", className, "getSessionFactory", "", "going to destroy serviceRegistry  ");
					// The registry is destroyed before rethrowing so a failed build does not leave
					// its services open. The outer catch then logs the rethrown exception, and
					// nothing is stored for the run.
					StandardServiceRegistryBuilder.destroy(serviceRegistry);
	
					throw new RuntimeException(e);
				}
			}
		}catch(Exception e){
			DBMonitoringExtLogger.log(40000, "", "", className, "getSessionFactory", "", "Exception - ", e);
		}
		DBMonitoringExtLogger.log(10000, "", "", className, "getSessionFactory", "", "hmTRWithTheirSessionFactory size = " + hmTRWithTheirSessionFactory.size() );
		
		return hmTRWithTheirSessionFactory.get(testRun);
	}

	/**
	 * Returns a new session, or null when no factory could be obtained for the run. Each session
	 * opened here is meant to be handed back to closeSession.
	 */
	public static Session createSession(String testRun) {
		Session s = null;
		DBMonitoringExtLogger.log(5000,"", "", className, "createSession", "", "Method Called. testRun = " + testRun);
		try {
			SessionFactory sessionFactory = getSessionFactory(testRun);
			if (sessionFactory != null) {
				s = sessionFactory.openSession();
			}
		} catch (Exception e) {
			s = null;
			DBMonitoringExtLogger.log(40000,"", "", className, "createSession", "", "Exception - " + e.getMessage(), e);
		}
		return s;
	}

	/**
	 * Does nothing for a null or already-closed session.
	 */
	public static void closeSession(Session s) {
		try {
			if (s != null && s.isOpen()) {
				s.close();
			}

			DBMonitoringExtLogger.log(5000,"", "", className, "closeSession", "", " Method Completed.");
		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000,"", "", className, "createSession", "", "Exception - " + e.getMessage(), e);
		}
	}
}
