package com.dorrerio.gui.client;

import java.awt.Color;
import java.io.Serializable;

import pac1.Bean.Favorite.Core.DerivedInfo;

/**
 * Every property is read from and written to the DerivedInfo held in derivedInfo. This class keeps
 * no other state, and serializing it also serializes that DerivedInfo.
 */
public class DerivedGraphProperties implements Serializable {

	/**
	 * Must stay fixed for previously serialized instances to keep deserializing.
	 */
	private static final long serialVersionUID = -4726716092520209655L;

	DerivedInfo derivedInfo = new DerivedInfo();

	/**
	 * @return the pattern
	 */
	public String getPattern() {
		return derivedInfo.getPattern();
	}

	/**
	 * @param pattern
	 *            the pattern to set
	 */
	public void setPattern(String pattern) {
		derivedInfo.setPattern(pattern);
	}

	/**
	 * @return the groupId
	 */
	public int getGroupId() {
		// Backed by a different DerivedInfo field than getDerivedGroupId().
		return derivedInfo.getGroupId();
	}

	/**
	 * @param groupId
	 *            the groupId to set
	 */
	public void setGroupId(int groupId) {
		derivedInfo.setGroupId(groupId);
	}

	/**
	 * @return the graphId
	 */
	public int getGraphId() {
		return derivedInfo.getGraphId();
	}

	/**
	 * @param graphId
	 *            the graphId to set
	 */
	public void setGraphId(int graphId) {
		derivedInfo.setGraphId(graphId);
	}

	/**
	 * @return the color
	 */
	public Color getColor() {
		return derivedInfo.getColor();
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(Color color) {
		derivedInfo.setColor(color);
	}

	/**
	 * @return the derivedGroupDesc
	 */
	public String getDerivedGroupDesc() {
		return derivedInfo.getDerivedGroupDesc();
	}

	/**
	 * @param derivedGroupDesc
	 *            the derivedGroupDesc to set
	 */
	public void setDerivedGroupDesc(String derivedGroupDesc) {
		derivedInfo.setDerivedGroupDesc(derivedGroupDesc);
	}

	/**
	 * @return the derivedGroupId
	 */
	public int getDerivedGroupId() {
		// Maps to getDerivedGroupID on DerivedInfo. It is distinct from getGroupId().
		return derivedInfo.getDerivedGroupID();
	}

	/**
	 * @param derivedGroupId
	 *            the derivedGroupId to set
	 */
	public void setDerivedGroupId(int derivedGroupId) {
		derivedInfo.setDerivedGroupID(derivedGroupId);
	}

	/**
	 * @return the derivedGroupName
	 */
	public String getDerivedGroupName() {
		return derivedInfo.getDerivedGroupName();
	}

	/**
	 * @param derivedGroupName
	 *            the derivedGroupName to set
	 */
	public void setDerivedGroupName(String derivedGroupName) {
		derivedInfo.setDerivedGroupName(derivedGroupName);
	}

	/**
	 * @return the derivedGraphName
	 */
	public String getDerivedGraphName() {
		return derivedInfo.getDerivedGraphName();
	}

	/**
	 * @param derivedGraphName
	 *            the derivedGraphName to set
	 */
	public void setDerivedGraphName(String derivedGraphName) {
		derivedInfo.setDerivedGraphName(derivedGraphName);
	}

	/**
	 * @return the derivedGraphNumber
	 */
	public int getDerivedGraphNumber() {
		// Maps to DerivedInfo's derived number field.
		return derivedInfo.getDerivedNumber();
	}

	/**
	 * @param derivedGraphNumber
	 *            the derivedGraphNumber to set
	 */
	public void setDerivedGraphNumber(int derivedGraphNumber) {
		derivedInfo.setDerivedNumber(derivedGraphNumber);
	}

	/**
	 * @return the derivedGraphFormula
	 */
	public String getDerivedGraphFormula() {
		return derivedInfo.getDerivedFormula();
	}

	/**
	 * @param derivedGraphFormula
	 *            the derivedGraphFormula to set
	 */
	public void setDerivedGraphFormula(String derivedGraphFormula) {
		derivedInfo.setDerivedFormula(derivedGraphFormula);
	}

	/**
	 * @return the derivedGraphDesc
	 */
	public String getDerivedGraphDesc() {
		return derivedInfo.getDerivedGraphDesc();
	}

	/**
	 * @param derivedGraphDesc
	 *            the derivedGraphDesc to set
	 */
	public void setDerivedGraphDesc(String derivedGraphDesc) {
		derivedInfo.setDerivedGraphDesc(derivedGraphDesc);
	}

	/**
	 * @return the derivedGraphColorIndex
	 */
	public int getDerivedGraphColorIndex() {
		return derivedInfo.getColorIndex();
	}

	/**
	 * @param derivedGraphColorIndex
	 *            the derivedGraphColorIndex to set
	 */
	public void setDerivedGraphColorIndex(int derivedGraphColorIndex) {
		derivedInfo.setColorIndex(derivedGraphColorIndex);
	}

	/**
	 * @return the pattern formula
	 */
	public String getPatternFormula() {
		return derivedInfo.getPatternFormula();
	}

	/**
	 * @param derivedGraphPattern
	 *            the pattern formula to set
	 */
	public void setPatternFormula(String derivedGraphPattern) {
		derivedInfo.setPatternFormula(derivedGraphPattern);
	}

	@Override
	public String toString() {

		// The "Derived Group Id" label shows getGroupId(), not getDerivedGroupId().
		String temp = "Derived Group Name = " + getDerivedGroupName() + ", " + "Derived Group Id = " + getGroupId() + ", " + "Derived Group Desc = " + getDerivedGroupDesc()+"formula="+getDerivedGraphFormula()+",Pattern ="+getPattern();

		temp = temp + ", " + "Derived Graph Name = " + getDerivedGraphName() + ", " + "Derived Graph Desc = " + getDerivedGraphDesc()

		+ ", " + "Derived Graph Number = " + getDerivedGraphNumber() + ", " + "color Index = " + getDerivedGraphColorIndex() + ", " + "Pattern Formula = " + getPatternFormula();

		return temp;
	}

}
