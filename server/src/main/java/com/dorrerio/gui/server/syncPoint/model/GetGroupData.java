/*
 * Mutable holder for one scenario name, lists of group, script and user names, and a float sum.
 * The constructor starts every list empty and the scenario as an empty string, so their getters
 * return non-null values until a setter stores null.
 */
package com.dorrerio.gui.server.syncPoint.model;

import java.util.ArrayList;

public class GetGroupData {

	private ArrayList<String> Group;
	private String Scenario;
	private ArrayList<String> Script;
	private ArrayList<String> User;
	/**
	 * Not set by the constructor, so it reads 0.0 until setSum is called.
	 */
	private float Sum;
	
	public GetGroupData()
	{
		Group = new ArrayList<String>();
		Scenario = "";
		Script = new ArrayList<String>();
		User = new ArrayList<String>();		
	}
	
	public ArrayList<String> getGroup() {
		return Group;
	}
	public void setGroup(ArrayList<String> group) {
		Group = group;
	}
	public String getScenario() {
		return Scenario;
	}
	public void setScenario(String scenario) {
		Scenario = scenario;
	}
	public ArrayList<String> getScript() {
		return Script;
	}
	public void setScript(ArrayList<String> script) {
		Script = script;
	}
	public ArrayList<String> getUser() {
		return User;
	}
	public void setUser(ArrayList<String> user) {
		User = user;
	}

	public float getSum() {
		return Sum;
	}

	public void setSum(float sum) {
		Sum = sum;
	}

	
}
