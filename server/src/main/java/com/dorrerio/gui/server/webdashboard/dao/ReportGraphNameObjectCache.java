/*
 * Keeps a cache of GraphNames results with a one-hour idle limit, keyed by test run, start and end
 * time, phase name and discontinued flag. getGraphNameObjFromCache first drops entries idle for
 * more than an hour. It then returns the graph names of the first entry whose key matches and
 * refreshes that entry's access time. Otherwise it builds the graph names, stores them in a new
 * entry and returns them. It works on the list held by the given WebdashboardDataDAO, which that
 * DAO passes in through setReportGraphNameObjCacheList, so that setter must run before any lookup.
 */
package com.dorrerio.gui.server.webdashboard.dao;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;

public class ReportGraphNameObjectCache {

	private final static String className = "ReportGraphNameObjectCache";
	/**
	 * Stays null until setReportGraphNameObjCacheList is called, and the list passed in is stored
	 * by reference, so the cache and its caller share the same entries.
	 */
	private ArrayList<ReportGraphNameObject> reportGraphNameObjList = null;
	
	public ArrayList<ReportGraphNameObject> getReportGraphNameObjList() {
		return reportGraphNameObjList;
	}

	public void setReportGraphNameObjCacheList(
			ArrayList<ReportGraphNameObject> reportGraphNameObjList) {
		this.reportGraphNameObjList = reportGraphNameObjList;
	}

	/**
	 * Returns null if any step throws, for example when the DAO's cache or its list is still null,
	 * because the exception is logged and swallowed at the end.
	 */
	public GraphNames getGraphNameObjFromCache(int testRun,long startDateTime,long endDateTime,String phaseName, WebdashboardDataDAO webdashboardDataDAO,boolean isDiscontinued){
		try{
			if(ModuleDebugLevel.reportLogs > 0)
				Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "method called.");		
			 //cache only upto 1 hours(3600000 milliseconds), then remove this graphName object.
			long reportGraphObjCacheRefreshTime=3600000;
			GraphNames graphNameObj=null;
			ArrayList<ReportGraphNameObject> reportGraphNameObjList=webdashboardDataDAO.getReportGraphNameObjCache().getReportGraphNameObjList();
			
			// Walks from the end so that removing index i leaves the indices still to be visited
			// unchanged. Example: an access time of 10,000,000 and a current time of 13,600,001
			// give an age of 3,600,001, which is over the limit, so the entry goes; an age of
			// exactly 3,600,000 is kept.
			for(int i=reportGraphNameObjList.size()-1;i>=0;i--){
				if((System.currentTimeMillis()-reportGraphNameObjList.get(i).getLastAccessTime())>reportGraphObjCacheRefreshTime){
					//remove graphName object, because this object time more than 1 hours
					if(ModuleDebugLevel.reportLogs > 0)
						Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "remove graphName object because this object time more than one hours : "+reportGraphNameObjList.get(i).getGraphNameObj()+", LastAccessTime : "+reportGraphNameObjList.get(i).getLastAccessTime());
					reportGraphNameObjList.remove(i);
				}
			}
			
			for(int i=0;i<reportGraphNameObjList.size();i++){
				// Entries with a null phase name are never matched, and the match compares all
				// five key fields but not the access time.
				if(reportGraphNameObjList.get(i).getPhaseName()!=null){
					//verify object parameters
					if((reportGraphNameObjList.get(i).getTestRun() == testRun) && (reportGraphNameObjList.get(i).getStartDateTime() == startDateTime) && (reportGraphNameObjList.get(i).getEndDateTime() == endDateTime)  && (reportGraphNameObjList.get(i).getPhaseName().equals(phaseName))  && (reportGraphNameObjList.get(i).isDiscontinued() == isDiscontinued)){
						//update LastAccessTime
						reportGraphNameObjList.get(i).setLastAccessTime(System.currentTimeMillis());
						if(ModuleDebugLevel.reportLogs > 0)
							Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "Get GraphNames object from updatedList.");
						// Only the first match is returned, and a hit pushes that entry's expiry
						// another hour ahead.
						return reportGraphNameObjList.get(i).getGraphNameObj();
					}
				}
			}
			if(ModuleDebugLevel.reportLogs > 0)
				Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "Create new GraphNames object.");
			// ReportGraphNameObject is an inner class, so an outer instance is needed to construct
			// it; this new cache only supplies that instance, and the entry itself is stored in
			// the DAO's list.
			ReportGraphNameObjectCache reportGraphNameObjectCache=new ReportGraphNameObjectCache();
			ReportGraphNameObject reportGraphObj=reportGraphNameObjectCache.new ReportGraphNameObject();
			reportGraphObj.setTestRun(testRun);
			reportGraphObj.setStartDateTime(startDateTime);
			reportGraphObj.setEndDateTime(endDateTime);
			reportGraphObj.setLastAccessTime(System.currentTimeMillis());
			reportGraphObj.setPhaseName(phaseName);
			reportGraphObj.setDiscontinued(isDiscontinued);
			
			DiscontinuedGraphDataHandler discontinuedGraphDataHandler = new DiscontinuedGraphDataHandler(testRun);
			//if startDateTime = NA and endDateTime = NA then it will for continuous graphs
			//If isDiscontinued is true then it will be discontinued graph
			if((("NA".equals(startDateTime)) && ("NA".equals(endDateTime))) || !isDiscontinued){
				if(ModuleDebugLevel.reportLogs > 0)
					Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "Create GraphNames object for continued graphs.");
				graphNameObj = discontinuedGraphDataHandler.getLastestPartitionGraphNamesObject();
			}
			else{
				//Get graph names for the given date range
				graphNameObj = new CommonUtils().getGraphNamesForDisconinuedGraph(testRun, startDateTime, endDateTime);
			}
			// A null result is cached too, so later matching calls return null from the cache
			// until the entry goes idle for an hour.
			reportGraphObj.setGraphNameObj(graphNameObj);
			reportGraphNameObjList.add(reportGraphObj);
			return graphNameObj;
		}catch (Exception e) {
			Log.stackTraceLog(className, "ReportGraphNameObjectCache", "", "", "Exception =",e);
		}
		return null;
	}
	
	/**
	 * Holds one cache key, the time it was last used and the cached graph names; the -1 and
	 * empty-string defaults mark fields that have not been set.
	 */
	public class ReportGraphNameObject {
		int testRun=-1;
		long startDateTime=-1;
		long endDateTime=-1;
		long lastAccessTime=-1;
		boolean isDiscontinued=false;
		String phaseName="";
		GraphNames graphNameObj=null;
		
		public int getTestRun() {
			return testRun;
		}
		public void setTestRun(int testRun) {
			this.testRun = testRun;
		}
		public long getStartDateTime() {
			return startDateTime;
		}
		public void setStartDateTime(long startDateTime) {
			this.startDateTime = startDateTime;
		}
		public long getEndDateTime() {
			return endDateTime;
		}
		public void setEndDateTime(long endDateTime) {
			this.endDateTime = endDateTime;
		}
		public long getLastAccessTime() {
			return lastAccessTime;
		}
		public void setLastAccessTime(long lastAccessTime) {
			this.lastAccessTime = lastAccessTime;
		}
		public GraphNames getGraphNameObj() {
			return graphNameObj;
		}
		public void setGraphNameObj(GraphNames graphNameObj) {
			this.graphNameObj = graphNameObj;
		}
		public String getPhaseName() {
			return phaseName;
		}
		public void setPhaseName(String phaseName) {
			this.phaseName = phaseName;
		}
		public boolean isDiscontinued() {
			return isDiscontinued;
		}
		public void setDiscontinued(boolean isDiscontinued) {
			this.isDiscontinued = isDiscontinued;
		}
		
		/**
		 * Unlike the cache lookup, this also compares the access time. It returns false whenever
		 * this object has an unset field, even when compared with itself. A null argument or one
		 * of another type raises an exception, which is caught, logged and reported as false.
		 */
		@Override
		public boolean equals(Object anotherObj){
			try{
				ReportGraphNameObject reportObj=(ReportGraphNameObject)anotherObj;
				if(testRun==-1 || startDateTime==-1 || endDateTime==-1 || lastAccessTime==-1 || phaseName==null || phaseName.equals("")){
					return false;
				}
				return ((testRun==reportObj.getTestRun()) && (startDateTime==reportObj.getStartDateTime()) && (endDateTime==reportObj.getEndDateTime()) && (lastAccessTime==reportObj.getLastAccessTime()) && (phaseName.equals(reportObj.getPhaseName())) && (isDiscontinued==reportObj.isDiscontinued()));
			}catch(Exception ex){
				Log.errorLog(className, "equals", "", "", "Exception : "+ex);
				return false;
			}
		}
	}
}
