/*
 * Pairs a category group id, which defaults to 0, with an array of threshold entries that stays
 * null until set.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.Arrays;

public class CategoryGraphInfoDTO {

	private int categoryGroupId;
	private CategoryGraphThresholdInfoDTO[] catGraphThreshold = null;
	
	public int getCategoryGroupId() {
		return categoryGroupId;
	}
	public void setCategoryGroupId(int categoryGroupId) {
		this.categoryGroupId = categoryGroupId;
	}
	public CategoryGraphThresholdInfoDTO[] getCatGraphThreshold() {
		return catGraphThreshold;
	}
	public void setCatGraphThreshold(CategoryGraphThresholdInfoDTO[] catGraphThreshold) {
		this.catGraphThreshold = catGraphThreshold;
	}
	/**
	 * Arrays.toString prints "null" for an unset array instead of throwing. Otherwise it lists
	 * each threshold through that entry's own toString.
	 */
	@Override
	public String toString() {
		return "CategoryGraphInfoDTO [categoryGroupId=" + categoryGroupId + ", catGraphThreshold="
				+ Arrays.toString(catGraphThreshold) + "]";
	}
	
	
}
