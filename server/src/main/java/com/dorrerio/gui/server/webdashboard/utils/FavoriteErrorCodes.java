/*
 * Integer status codes placed under "errorCode" in results returned for favorite operations. 0
 * means success and the failures use 201 to 226. FavoriteDataUtils reports access denials with
 * NO_WRITE_ACCESS and failed removals with the two deleting codes.
 */
package com.dorrerio.gui.server.webdashboard.utils;

public class FavoriteErrorCodes {
	
	public static final int OPERATION_PERFORMED_SUCCESSFULLY = 0;
	public static final int ERROR_IN_GETTING_FAVORITE_TREE_JSON = 201;
	public static final int LOADING_FAVORITE_JSON_DTO_NOT_AVALAILABLE = 202;
	public static final int PANEL_JSON_INFO_IS_NULL = 203;
	public static final int ERROR_IN_SAVING_FAVORITE = 204;
	public static final int EXCEPTION_IN_GETTING_FAV_JSON_DATA = 205;
	public static final int PANEL_GRAPH_DATA_NOT_AVAILABLE = 206;
	public static final int FAVORITE_IS_ALREADY_AVALAILABLE = 207;
	public static final int FAVORITE_IS_NOT_ALREADY_AVALAILABLE = 208;
	public static final int FAVORITE_JSON_DTO_NOT_AVALAILABLE = 209;
	public static final int FAVORITE_GRAPH_NOT_AVALAILABLE_IN_TIME_BASED_OBJECT = 210;
	public static final int ERROR_IN_UPDATING_FAVORITE = 211;
	public static final int SYSTEM_DEFAULT_FAVORITE = 212;
	public static final int DIRECTORY_LIST_NOT_AVAL = 213;
	public static final int SPECIFIED_PATH_IS_NOT_AVAL_ON_SERVER = 214;
	public static final int ERROR_IN_COPING_FAVORITE = 215;
	public static final int ERROR_IN_EDTING_FAVORITE = 216;
	/**
	 * Used both when the delete itself fails and when the access check throws, so the code alone
	 * does not show which step failed.
	 */
	public static final int ERROR_IN_DELETING_FAVORITE = 217;
	public static final int ERROR_IN_DELETING_FAVORITE_DIRECTORY = 218;
	public static final int ERROR_IN_SETING_USER_FAVORITE = 219;
	public static final int ERROR_IN_SETING_PROJECT_FAVORITE = 220;
	public static final int ERROR_IN_PERFORMING_FAV_MANAGEMENT_OPERATION = 221;
	/**
	 * FavoriteDataUtils sends this with a "Tier" entry, holding "All" when no ACL exists or
	 * otherwise the first tier the user may not change.
	 */
	public static final int NO_WRITE_ACCESS = 222;
	public static final int ERROR_IN_FAV_GRAPH_FILTERATION_BY_DATA_KEY = 223;
	public static final int ERROR_IN_FAV_REPLACE_PRIVATE = 224;
	public static final int FAVORITE_DOES_NOT_HAVE_READ_WRITE_ACCESS = 225;
	public static final int USERDEFAULT_FAVORITE_IS_NOT_AVAILABLE=226;	
}
