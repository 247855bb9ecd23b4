/*
 * Removes a single favorite JSON file or a whole favorite directory for a dashboard client, after
 * checking the user's favorite privileges against the graphs each affected favorite uses. Both
 * methods follow the same path. They refuse with NO_WRITE_ACCESS when there is no ACL or a
 * favorite touches a tier the user may not change. Otherwise they hand the removal to
 * SaveJsonFavorite, write an audit entry and return the refreshed management list built by
 * FavoriteFilesAndDirManager. A failure comes back as a one-element list whose map carries an
 * "errorCode" from FavoriteErrorCodes, plus a "Tier" key for access denials; neither method keeps
 * state between calls.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.dao.FavoriteFilesAndDirManager;
import com.dorrerio.webdashboard.favorite.dao.SaveJsonFavorite;
import com.dorrerio.webdashboard.favorite.utils.FilterFavorites;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * Methods placed in this class
 * 1. deleteFav
 * 2. deleteFavDir
 */
public class FavoriteDataUtils {
	
	/**
	 * Tag passed as the class name to every Log call in this class.
	 */
	private static final String className = "FavoriteUtils";
	
	/**
	 * Delete File Favorite Only
	 * 
	 * @param client_connection_key
	 * @param favPath
	 * @param favName
	 * @param favType
	 * @param acl
	 * @param userName
	 * @param projType
	 * @param isMultiDC
	 * @param IP
	 * @param favManagementObj
	 * @param testRun
	 * @param searchFolder
	 * @return
	 */
	public ArrayList<LinkedHashMap<String, Object>> deleteFav(String client_connection_key, String favPath, String favName, byte favType, AccessControlList acl, String userName, byte projType, boolean isMultiDC, String IP, FavoriteFilesAndDirManager favManagementObj, int testRun, String searchFolder){

		// The favorite is read from favPath + favName + ".json" before the access check, because
		// FilterFavorites needs its contents to judge the graphs and tiers it covers; for favPath
		// "/fav/" and favName "cpu" the file read is "/fav/cpu.json". The method returns null when
		// no client is registered under client_connection_key, the updated management list on
		// success, or a one-element error list otherwise.
		FavoriteJsonDTO favoriteJsonDTO         = null;
		// Left null on the missing-client path, so callers can receive null instead of a list.
		ArrayList<LinkedHashMap<String, Object>> lmArrData = null;
		SaveJsonFavorite saveJsonFavObj;//for delete

		//Read File (*.json) object content into FavoriteJsonDTO object
		favoriteJsonDTO = WebFavoriteUtils.readFavoriteJson(favPath+favName+".json", favName, favType);

		//check acl
		try {
			ArrayList<LinkedHashMap<String, Object>> lmError = null;
			// Without an ACL no privilege can be checked, so the delete is refused for every tier,
			// reported as Tier "All".
			if(acl == null) {
				Log.errorLog(className, "deleteFav", "", "", "getting acl object null for"+ client_connection_key + ", for FavName = " + favName + ", favRelPath = " + favPath);
				lmError = new ArrayList<LinkedHashMap<String, Object>>(); 
				LinkedHashMap<String, Object> hmTemp = new LinkedHashMap<String, Object>();
				hmTemp.put("errorCode", FavoriteErrorCodes.NO_WRITE_ACCESS);
				hmTemp.put("Tier", "All");
				lmError.add(hmTemp);
				return lmError;
			}

			// Privilege map for the WebDashboard/Favorites area, which FilterFavorites compares
			// with the favorite's graphs.
			HashMap hpm = acl.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");


			//get web dashboard client
			WebDashboardClient webDClient = DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(client_connection_key);
			if(webDClient == null){
				return lmArrData;
			}

			// Graph names come from the client's tree data for the requested test run, so
			// eligibility is judged against the graphs that run actually has.
			FilterFavorites filterFavorites = new FilterFavorites(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, webDClient).getGraphNamesObj(), hpm, favoriteJsonDTO);
			ArrayList<String> tierList = new ArrayList<String>();
			boolean isEligibleToAddOrUpdate = filterFavorites.isFavoriteEligibleToAddOrUpdate(tierList);
			// A denial needs both conditions: the favorite is ineligible and the filter named at
			// least one blocked tier; an ineligible result with an empty tierList lets the delete
			// go ahead. Only the first named tier is reported, so tierList ["T1","T2"] gives Tier
			// "T1".
			if(!isEligibleToAddOrUpdate && tierList.size() > 0) {
				Log.errorLog(className, "deleteFav", "", "", "Cannot update favorite for client_connection_key = " + client_connection_key + ", for FavName = " + favoriteJsonDTO.getFavName() + ", favRelPath = " + favoriteJsonDTO.getFavRelPath());
				lmError = new ArrayList<LinkedHashMap<String, Object>>(); 
				LinkedHashMap<String, Object> hmTemp = new LinkedHashMap<String, Object>();
				hmTemp.put("errorCode", FavoriteErrorCodes.NO_WRITE_ACCESS);
				hmTemp.put("Tier", tierList.get(0));  
				lmError.add(hmTemp);
				return lmError;
			}
		} catch (Exception e) {
			// Any exception during the check ends the call with ERROR_IN_DELETING_FAVORITE before
			// anything is removed.
			Log.stackTraceLog(className, "deleteFav", "", "", "Exception = ", e);
			lmArrData = new ArrayList<LinkedHashMap<String, Object>>();
			LinkedHashMap<String, Object> hmTemp = new LinkedHashMap<String, Object>();
			hmTemp.put("errorCode", FavoriteErrorCodes.ERROR_IN_DELETING_FAVORITE);
			lmArrData.add(hmTemp);
			return lmArrData;
		}

		//Delete favorite file
		saveJsonFavObj = new SaveJsonFavorite(null, favName, null, userName, null, projType);
		// SaveJsonFavorite is built with only the name, user and project type; the multi-DC flag
		// is set on it before deleteFavorite runs.
		saveJsonFavObj.setMultiDCEnv(isMultiDC);

		boolean deleted = saveJsonFavObj.deleteFavorite(favName);
		if(deleted){//create LinkedHashMap when file is deleted successfully

			// The leading slash is dropped only for the audit text, so "/team/cpu" is logged as
			// "team/cpu"; the delete itself already used favName unchanged.
			String tempFavName = favName;
			if(tempFavName.startsWith("/"))
				tempFavName = tempFavName.substring(1);

			//Write data into audit log
			CavAuditLogger.log(3, userName,  IP, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"), ActivityName.FAV_DELETE.getActivityName(), " Favorite '" + tempFavName + "' is deleted successfully");	
			
			// On success the caller receives the whole refreshed management listing for
			// searchFolder, not just an acknowledgement.
			lmArrData = favManagementObj.createFavoriteManageMentDataList(testRun, userName, searchFolder);
		}else{//create LinkedHashMap when file is not deleted successfully
			lmArrData = new ArrayList<LinkedHashMap<String, Object>>();
			LinkedHashMap<String, Object> hmTemp = new LinkedHashMap<String, Object>();
			hmTemp.put("errorCode", FavoriteErrorCodes.ERROR_IN_DELETING_FAVORITE);
			lmArrData.add(hmTemp);
		}

		return lmArrData; 
	}

	
	/**
	 * Delete File Favorite Dir
	 * 
	 * @param client_connection_key
	 * @param favPath
	 * @param favName
	 * @param favType
	 * @param acl
	 * @param userName
	 * @param projType
	 * @param isMultiDC
	 * @param IP
	 * @param favManagementObj
	 * @param testRun
	 * @param searchFolder
	 * @return
	 */
	public ArrayList<LinkedHashMap<String, Object>> deleteFavDir(String client_connection_key, String favPath, String favName, byte favType, AccessControlList acl, String userName, byte projType, boolean isMultiDC, String IP, FavoriteFilesAndDirManager favManagementObj, int testRun, String searchFolder) {

		// Every favorite file directly inside the target directory is checked before the directory
		// is removed, so one favorite the user may not change blocks the whole delete. Return
		// values follow deleteFav, with ERROR_IN_DELETING_FAVORITE_DIRECTORY as the failure code.
		ArrayList<LinkedHashMap<String, Object>> lmArrData = null;
		// The object is built before the access check because its favorite path and relative name
		// locate the directory whose files are checked.
		SaveJsonFavorite saveJsonFavObj;//for delete
	
		//for delete favorite directory
		saveJsonFavObj = new SaveJsonFavorite(null, favName, null, userName, null, projType);

		//check acl
		try {
			ArrayList<LinkedHashMap<String, Object>> lmError = null;
			if(acl == null) {
				Log.errorLog(className, "deleteFavDir", "", "", "getting acl object null for"+ client_connection_key + ", for FavName = " + favName + ", favRelPath = " + favName);
				lmError = new ArrayList<LinkedHashMap<String, Object>>(); 
				LinkedHashMap<String, Object> hmTemp = new LinkedHashMap<String, Object>();
				hmTemp.put("errorCode", FavoriteErrorCodes.NO_WRITE_ACCESS);
				hmTemp.put("Tier", "All");
				lmError.add(hmTemp);
				return lmError;
			}

			//get web dashboard client
			WebDashboardClient webDClient = DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(client_connection_key);
			if(webDClient == null){
				return lmArrData;
			}

			HashMap hpm = acl.getAccessPrivilegesForUser(userName).getPrivileges("WebDashboard", "Favorites");
			// Only the direct children of the directory are read, and any entry that parses to
			// null is skipped by the check.
			File dir = new File(saveJsonFavObj.getFavoritePath() + "/" + saveJsonFavObj.getFavNameWithRelPath());
			// An empty directory skips the loop and goes straight to deletion.
			if(dir.listFiles().length != 0){
				int directMarker = 0;
				String favPath1;
				for(File fl : dir.listFiles()){
					FavoriteJsonDTO favoriteJsonDTO = null;
					//Read File (*.json) object content into FavoriteJsonDTO object
					favPath1 = WebFavoriteUtils.getRelPathForFavorite(favType, dir.getAbsolutePath(), favPath);
					// The relative path is derived from the directory path and favPath, so it is
					// the same for every file in the loop.
					favoriteJsonDTO = WebFavoriteUtils.readFavoriteJson(fl.getAbsolutePath(), favPath1, favType);
					if(favoriteJsonDTO != null){
						FilterFavorites filterFavorites = new FilterFavorites(DashboardServerStartup.webDashboard.getWebTreeDataStructure(testRun, webDClient).getGraphNamesObj(), hpm, favoriteJsonDTO);				
						ArrayList<String> tierList = new ArrayList<String>();
						boolean isEligibleToAddOrUpdate = filterFavorites.isFavoriteEligibleToAddOrUpdate(tierList);
						// This is the same rule as in deleteFav: the first file that is ineligible
						// with a named tier stops the loop, and the whole directory is refused
						// with that tier.
						if(!isEligibleToAddOrUpdate && tierList.size() > 0) {
							Log.errorLog(className, "deleteFavDir", "", "", "Cannot update favorite for client_connection_key = " + client_connection_key + ", for FavName = " + favoriteJsonDTO.getFavName() + ", favRelPath = " + favoriteJsonDTO.getFavRelPath());
							lmError = new ArrayList<LinkedHashMap<String, Object>>(); 
							LinkedHashMap<String, Object> hmTemp = new LinkedHashMap<String, Object>();
							hmTemp.put("errorCode", FavoriteErrorCodes.NO_WRITE_ACCESS);
							hmTemp.put("Tier", tierList.get(0));  
							lmError.add(hmTemp);
							return lmError;
						}
					}
				}
			}
		} catch (Exception e) {
			// Exceptions from listing or reading the files end the call with the directory error
			// code before deleteFavoriteDir is reached.
			Log.stackTraceLog(className, "deleteFavDir", "", "", "Exceptin = ", e);
			lmArrData = new ArrayList<LinkedHashMap<String, Object>>();
			LinkedHashMap<String, Object> hmTemp = new LinkedHashMap<String, Object>();
			hmTemp.put("errorCode", FavoriteErrorCodes.ERROR_IN_DELETING_FAVORITE_DIRECTORY);
			lmArrData.add(hmTemp);
			return lmArrData;
		}	
		
		// The multi-DC flag is set only after the access check, just before deleteFavoriteDir.
		saveJsonFavObj.setMultiDCEnv(isMultiDC);
		boolean deleted = saveJsonFavObj.deleteFavoriteDir();
		if(deleted){//create LinkedHashMap when directory is deleted successfully

			// The same slash stripping as in deleteFav, used for the audit text only.
			String tempFavName = favName;
			if(tempFavName.startsWith("/"))
				tempFavName = tempFavName.substring(1);

			//Write data into audit log
			CavAuditLogger.log(3, userName,  IP, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"), ActivityName.FAV_DIR_DELETE.getActivityName(), " Favorite directory '" + tempFavName + "' is deleted successfully");	

			lmArrData = favManagementObj.createFavoriteManageMentDataList(testRun, userName, searchFolder);
		}else{//create LinkedHashMap when directory is not deleted successfully
			lmArrData = new ArrayList<LinkedHashMap<String, Object>>();
			LinkedHashMap<String, Object> hmTemp = new LinkedHashMap<String, Object>();
			hmTemp.put("errorCode", FavoriteErrorCodes.ERROR_IN_DELETING_FAVORITE_DIRECTORY);
			lmArrData.add(hmTemp);
		}

		return lmArrData;
	}
	
}
