/*
 * Groups six Object arrays, an overall list and a boolean flag into one holder, each exposed
 * through a plain getter and setter. The arrays start null and the list starts empty, so a reader
 * must check an array for null before indexing it. Setters store the given array or list reference
 * without copying.
 */
package com.dorrerio.gui.server.nethavoc.model;

import java.util.ArrayList;
import java.util.List;

public class TableInfo 
{
	private Object running[];
	private Object failed[];
	private Object completed[];
	private Object scheduled[];
	private Object readToApply[];
        private Object stopped[];

	/**
	 * Package-private and false by default; the accessor pair isApiEnavled and setApiEnavled gives
	 * a JavaBeans property named apiEnavled.
	 */
	boolean isApiEnavled;

    /**
     * The only collection here with a non-null default; getOverall returns this live list, so
     * anything added through it shows up on this object.
     */
    List<Object> overall = new ArrayList<>();

    public Object[] getRunning() {
        return running;
    }

   public List<Object> getOverall() {
		return overall;
	}

	public void setOverall(List<Object> overall) {
		this.overall = overall;
	}

	    
    public void setRunning(Object[] running) {
        this.running = running;
    }

    public Object[] getFailed() {
        return failed;
    }

    public void setFailed(Object[] failed) {
        this.failed = failed;
    }

    public Object[] getCompleted() {
        return completed;
    }

    public void setCompleted(Object[] completed) {
        this.completed = completed;
    }

    public Object[] getScheduled() {
        return scheduled;
    }

    public void setScheduled(Object[] scheduled) {
        this.scheduled = scheduled;
    }

    public Object[] getReadToApply() {
        return readToApply;
    }

    public void setReadToApply(Object[] readToApply) {
        this.readToApply = readToApply;
    }

    public Object[] getStopped() {
        return stopped;
    }

    public void setStopped(Object[] stopped) {
        this.stopped = stopped;
    }

	public boolean isApiEnavled() {
		return isApiEnavled;
	}

	public void setApiEnavled(boolean isApiEnavled) {
		this.isApiEnavled = isApiEnavled;
	}
	
}
