/*
 * Loads one dashboard favorite into the GUI and keeps the client's local favorite lists in step
 * with copy, replace and delete requests sent to the server. The constructor stores the requested
 * name and relative path in static fields and then runs initFavoriteRequestHandler. That method
 * takes the favorite data from FavoriteDataCache, or fetches it from DashBoardServlet with retries
 * and substitutes a default favorite when the reply has none. It caches the result and hands its
 * FavoriteDTO to applyFavorite, which builds the GUI. Each static method sends a SaveFavoriteDTO
 * carrying its own operation code to the same servlet, then edits
 * Start.rightPane.testRunData.favNameList and the shared favoriteFileHistoryMap. The selected
 * name, path and history map are static, so all instances and static calls share them and the most
 * recent construction overwrites them.
 */
package com.dorrerio.gui.client.Favorite;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Start;

import java.util.TreeMap;

import javax.swing.JOptionPane;

import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.DAO.DefaultFavorite;
import pac1.Bean.Favorite.DAO.FavoriteData;
import pac1.Bean.Favorite.DAO.SaveFavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteFileHistory;
import pac1.Bean.Favorite.Utils.FavoriteKeywords;
import pac1.Bean.Log;

public class FavoriteRequestHandler implements FavoriteKeywords {

    private static String className = "FavoriteRequestHandler";
    /**
     * Shared by all instances. It is set from the constructor argument and switched to the
     * fallback favorite's name when the requested favorite comes back without a DTO; applyFavorite
     * only logs it.
     */
    public static String selectedFavoriteName = "";
    /**
     * Filled from the loaded favorite data by initFavoriteRequestHandler; stays null when loading
     * stops before that step or the constructor swallows an exception.
     */
    private FavoriteDTO currentFavoriteDTO = null;
    private byte debugLevel = 0;
    private byte profileMode = 0;
    private String favoriteName = null;
    /**
     * Static, so a setFavRelativePath call on any instance changes the path every later
     * initialisation reads.
     */
    public static String relativePath = null;
    /**
     * Records the path given to the latest constructor; initFavoriteRequestHandler does not change
     * it.
     */
    public static String loadedFavPath = "";
    //this treemap maintained file history for selected fav 
    public static TreeMap<String, FavoriteFileHistory> favoriteFileHistoryMap = new TreeMap<String, FavoriteFileHistory>();
    /**
     * The 32-slot starting array is replaced by whatever
     * FavoriteValidator.chkFavoriteCompatibility returns on each applyFavorite call.
     */
    public static String[] arrPanelCompatibility = new String[32];
    /**
     * Upper bound on servlet requests in the fetch loop of initFavoriteRequestHandler.
     */
    private final byte retryConnection = 5;
    /**
     * Overwritten by each initialisation with the cache lookup result taken before any fetch.
     */
    public static boolean isFavoriteDataAvailInCache = false;

    /**
     * The static fields must be set before initFavoriteRequestHandler runs, because it reads the
     * path back through getFavRelativePath. Any exception is logged and swallowed, so construction
     * never fails, even when no favorite was loaded.
     */
    public FavoriteRequestHandler(byte debugVal, byte profileMode, String favoriteName, String relativePath) {

        try {
            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "FavoriteRequestHandler", "", "", "" + "debugLevel = " + debugVal + ", profileMode = " + profileMode + ", favoriteName = " + favoriteName  + ", relativePath = " + relativePath );
            this.profileMode = profileMode;
            this.debugLevel = debugVal;
            this.favoriteName = favoriteName;
            selectedFavoriteName = favoriteName;
            FavoriteRequestHandler.relativePath = relativePath;
            FavoriteRequestHandler.loadedFavPath = relativePath;
            initFavoriteRequestHandler();
            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "FavoriteRequestHandler", "", "", "Constructor End.");
        } catch (Exception e) {
            Log.stackTraceLog(className, "FavoriteRequestHandler", "", "", "Exception - ", e);
        }
    }

    /**
     * Works only through side effects: it builds the dashboard GUI from the favorite, shows an
     * error dialog, or returns quietly after a debug log.
     */
    private void initFavoriteRequestHandler() {

        try {
            if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "Method Called. debugLevel = "+debugLevel+", profileMode = "+profileMode);
            long startTime = System.currentTimeMillis();
            String favoriteSelectedName = getFavoriteName();
            relativePath = getFavRelativePath();
            FavoriteData favoriteData = null;
            int i = 0;
            String fullPath = "";
            // fullPath is a plain concatenation with no separator, so the path must carry its own
            // trailing slash: "team/" plus "cpu" gives "team/cpu", while a null or empty path
            // gives "cpu". The same string is the cache key for both the lookup and the store.
            if (relativePath != null && relativePath.length() != 0)
                fullPath = relativePath + favoriteSelectedName;
            else
                fullPath = favoriteSelectedName;

            //Check whether Fav data is available in map or not
            boolean isFavDataAvailable = FavoriteDataCache.isFavoriteDataAvail(fullPath);
            isFavoriteDataAvailInCache = isFavDataAvailable;
            if (debugLevel > 0)
                Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "relativePath = " + relativePath + ", favoriteName = " + favoriteSelectedName + ", isFavDataAvailIncache = " + isFavDataAvailable + ", fullPath = " + fullPath);
            if (!isFavDataAvailable) {
                // Built once and resent unchanged on every retry.
                FavoriteData favoriteDataServlet = new FavoriteData(debugLevel, profileMode, relativePath, favoriteSelectedName, true);
                // Makes at most retryConnection (5) requests. i counts only failed replies, and
                // each failure is followed by a one-second sleep, so five null replies cost about
                // five seconds of sleeping and leave favoriteData null.
                do {
                    long startTimeServlet = System.currentTimeMillis();
                    DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
                    StringBuffer retMsg = new StringBuffer();
                    favoriteData = (FavoriteData) dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", favoriteDataServlet, retMsg);
                    long endTimeServlet = System.currentTimeMillis();
                    // A non-null reply leaves the loop at once, skipping the sleep and the timing
                    // log.
                    if (favoriteData != null) break; //to exit from while loop

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "favoriteData is null for current request so trying to get favoriteData again." + retMsg.toString());
                    i++;
                    // An interrupt during the sleep is only logged, and the loop goes on retrying.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Log.stackTraceLog(className, "initFavoriteRequestHandler", "", "", "InterruptedException = ", e);
                    }

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "Total Time Taken In Getting FavoriteData Object from server = " + (endTimeServlet - startTimeServlet) + " ms.");
                } while (i < retryConnection);

                //Maintain favoriteData in map
                if (favoriteData != null && favoriteSelectedName != null && favoriteSelectedName.trim().length() != 0) {
                    // The reply is patched and cached only when it is non-null and the requested
                    // name is not blank. Otherwise a non-null reply is still used below but is not
                    // cached.
                    try {
                        // A reply without a DTO for the requested favorite is patched in place
                        // with the server-supplied default DTO.
                        if (favoriteData.getFavoriteDTO() == null) {
                            if (Start.debugLevel > 0)
                                Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "FavoriteDTO is null for  " + favoriteSelectedName + ", may be this favorite is deleted by user, so going to Load default favorite.");
                            FavoriteDTO defaultFavoriteDTO = favoriteData.getDefaultFavoriteDTO();
                            // When the server sends no default either, a local blank favorite from
                            // DefaultFavorite named "_" is built. It gets a one-entry history map
                            // under the empty key, which replaces the map in the reply.
                            if (defaultFavoriteDTO == null) {
                                if (Start.debugLevel > 0)
                                    Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "favoriteDTO is null for default favorite. May be system directory not available in .favorite directory.");
                                //initialize favFHistoryMap
                                TreeMap<String, FavoriteFileHistory> favFHistoryMap = new TreeMap<String, FavoriteFileHistory>();
                                FavoriteFileHistory favoriteFileHistory = new FavoriteFileHistory();
                                defaultFavoriteDTO = DefaultFavorite.getDefaultFavorite(debugLevel);
                                defaultFavoriteDTO.setFavoriteName("_");
                                favoriteFileHistory.setFavoriteDesc("blank favorite");
                                favoriteFileHistory.setFavoriteName(defaultFavoriteDTO.getFavoriteName());
                                favoriteFileHistory.setFavoriteDTO(defaultFavoriteDTO);
                                favFHistoryMap.put("", favoriteFileHistory);
                                favoriteData.setFavHistoryMap(favFHistoryMap);
                            }
                            // Both the local and the static selected names switch to the
                            // fallback's name, but fullPath keeps the requested path. The fallback
                            // is therefore cached under the requested key, and later loads of that
                            // path get it straight from the cache.
                            favoriteData.setFavoriteDTO(defaultFavoriteDTO);
                            favoriteData.setFavoriteName(defaultFavoriteDTO.getFavoriteName());
                            favoriteSelectedName = defaultFavoriteDTO.getFavoriteName();
                            selectedFavoriteName = defaultFavoriteDTO.getFavoriteName();
                        }
                        FavoriteDataCache.putFavoriteDataIntoTreeMap(fullPath, favoriteData);
                    } catch (Exception e) {
                        // A failure while patching or caching is only logged, and loading
                        // continues with whatever favoriteData holds by then.
                        Log.stackTraceLog(className, "initFavoriteRequestHandler", "", "", "Exception - ", e);
                    }
                }
            } else {
                if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "Getting favoriteDataObj from FavoriteCache  for " + favoriteSelectedName);
                //Get favoriteData from map
                favoriteData = FavoriteDataCache.getFavoriteDataByFavoriteName(fullPath);
            }

            //Dashbaord GUI cannot be open when favoriteData is null
            if (favoriteData == null) {
                // Null here means every retry failed, or the cache returned null for the key. The
                // user sees an error dialog and no GUI is built.
                Log.errorLog(className, "initFavoriteRequestHandler", "", "", "favoriteData is null for " + favoriteSelectedName);
                JOptionPane.showMessageDialog(Start.rightPane, "Dashboard GUI cannot be open as favorite not available.", "Test Dashboard", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Assigned before the null check, so the shared map takes the favorite data's map
            // exactly as it is, null included. On null the method returns with only a debug log
            // and no dialog.
            favoriteFileHistoryMap = favoriteData.getFavHistoryMap();
            //return when favFHistoryMap is null
            if (favoriteFileHistoryMap == null) {
                if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "favFHistoryMap is null");
                return;
            }

            // Can still be null, for example when a cached entry was stored without a DTO; that
            // case ends with an error dialog.
            currentFavoriteDTO = favoriteData.getFavoriteDTO();
            //return when favoriteDTO is null
            if (currentFavoriteDTO == null) {
                if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "favoriteDTO is null. May be favorite is not available in .favorite directory either deleted by user");
                JOptionPane.showMessageDialog(Start.rightPane, "Dashboard GUI cannot be open as favorites are not available.", "Test Dashboard", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //Apply favorite to dashboard GUI
            applyFavorite(currentFavoriteDTO, false);

            // The boolean from applyFavorite is not checked. Timing is logged only when this
            // instance's profileMode, not Start.profileMode, is positive.
            long endTime = System.currentTimeMillis();
            if (profileMode > 0)
                Log.debugLogAlways(className, "initFavoriteRequestHandler", "", "", "Total Time Taken = " + (endTime - startTime) + " ms.");
        } catch (Exception e) {
            Log.stackTraceLog(className, "initFavoriteRequestHandler", "", "", "Exception: ", e);
        }
    }

    /**
     * baselineEnableTR is only written to the log. isFavoriteLoading is raised before
     * loadDashboardGUI. isFavoriteLoaded and initializeGUI are raised, and the progress bar
     * hidden, only after loadDashboardGUI returns. If loading throws, those flags are left
     * unchanged, the bar stays visible and the result is false.
     */
    private static boolean applyFavorite(FavoriteDTO curFavoriteDTO, boolean baselineEnableTR) {
        try {
            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "applyFavorite", "", "", "Method Called. Favorite Name = " + selectedFavoriteName + ", baselineEnableTR = " + baselineEnableTR);
            Start.leftPane.isMergefromleftpane = false;
            long startTime = System.currentTimeMillis();
            // Refreshed before the generator runs, so the shared array matches the favorite about
            // to be loaded.
            arrPanelCompatibility = FavoriteValidator.chkFavoriteCompatibility(curFavoriteDTO);
            GraphPanelGenerator graphGenerator = new GraphPanelGenerator();
            Start.rightPane.isFavoriteLoading = true;
            // isUserSetting is copied only when a dashboard config exists; otherwise the generator
            // keeps its own default.
            if (Start.rightPane.testRunData.dashboardConfig != null) {
                graphGenerator.isUserSetting = Start.rightPane.testRunData.dashboardConfig.isAskforfavoritesetting();
            }

            graphGenerator.loadDashboardGUI(curFavoriteDTO);

            Start.rightPane.isFavoriteLoaded = true;
            Start.rightPane.initializeGUI = true;

            Start.progressBar.setVisible(false);

            long endTime = System.currentTimeMillis();
            if (Start.profileMode > 0)
                Log.debugLogAlways(className, "applyFavorite", "", "", "Total Time for Apply Favorite: " + (endTime - startTime) + "ms");

            return true;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "applyFavorite", "", "", "Exception in applyProfile() -", ex);
        }

        return false;
    }

    /**
     * Sends operation code 2. The local lists change whatever the servlet replies: the old key is
     * removed, and the new key is added even when the returned history object is null. The result
     * only reports whether a history object came back, and the servlet client writes its messages
     * into error.
     */
    public static boolean replaceFavorite(String oldFavoriteNameWithPath, String newFavoriteNameWithPath, String favoriteDesc, StringBuffer error) {

        try {
            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "replaceFavorite", "", "", "Method Start. Old favorite name with path = " + oldFavoriteNameWithPath + ", New favorite name with path = " + newFavoriteNameWithPath + ", favNameDesc = " + favoriteDesc + ", UserName = " + Start.userName);

            long startTime = System.currentTimeMillis();
            /*************************  replace Favorite ***************************************************/
            DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
            SaveFavoriteDTO saveFavoriteDTO = new SaveFavoriteDTO(oldFavoriteNameWithPath, newFavoriteNameWithPath, favoriteDesc, (byte) Start.debugLevel, (byte) Start.profileMode, (byte) 2);

            FavoriteFileHistory favoriteFileHistory = (FavoriteFileHistory) dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", saveFavoriteDTO, error);

            Start.rightPane.testRunData.favNameList.remove(oldFavoriteNameWithPath);
            favoriteFileHistoryMap.remove(oldFavoriteNameWithPath);

            String shortName = "";
            if (newFavoriteNameWithPath.contains("/")) {
                // The substring starts at the last slash, so the short name keeps it:
                // "dir/sub/cpu" gives "/cpu", while "cpu" with no slash stays "cpu".
                shortName = newFavoriteNameWithPath.substring(newFavoriteNameWithPath.lastIndexOf("/"), newFavoriteNameWithPath.length());
            } else shortName = newFavoriteNameWithPath;
            Start.rightPane.testRunData.favNameList.put(newFavoriteNameWithPath, shortName);
            favoriteFileHistoryMap.put(newFavoriteNameWithPath, favoriteFileHistory);

            if (Start.profileMode > 0) {
                long endTime = System.currentTimeMillis();
                Log.debugLogAlways(className, "replaceFavorite", "replaced selected FavoriteNameWithPath= " + newFavoriteNameWithPath, "Total time to replace favorite = " + (endTime - startTime), " ms");
            }
            if (favoriteFileHistory == null) return false;
            return true;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "replaceFavorite", "", "", "Exception in replace Favorite - ", ex);
            // Callers read failure details from error, since the exception itself is not rethrown.
            error.append("Exception in replace Favorite -" + ex);
        }
        return false;
    }

    /**
     * Operation code 1. The same old and new path is rejected with a dialog before any server
     * call. The old entry stays, as the original is kept. The new entry is added only when the
     * servlet returns a history object.
     */
    public static boolean copyFavorite(String oldFavoriteNameWithPath, String newFavoriteNameWithPath, String favoriteDesc, StringBuffer error) {
        try {
            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "copyFavorite", "", "", "Method Start. Old favorite name with path = " + oldFavoriteNameWithPath + ", New favorite name with path = " + newFavoriteNameWithPath + ", favNameDesc = " + favoriteDesc + ", UserName = " + Start.userName);

            long startTime = System.currentTimeMillis();
            /*************************  copy Favorite ***************************************************/
            //Favorite path and name not be same.
            if (oldFavoriteNameWithPath.equals(newFavoriteNameWithPath)) {
                JOptionPane.showMessageDialog(Start.rightPane, "Favorite is already available on this path.", "Test Dashboard", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
            SaveFavoriteDTO saveFavoriteDTO = new SaveFavoriteDTO(oldFavoriteNameWithPath, newFavoriteNameWithPath, favoriteDesc, (byte) Start.debugLevel, (byte) Start.profileMode, (byte) 1);

            FavoriteFileHistory favoriteFileHistory = (FavoriteFileHistory) dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", saveFavoriteDTO, error);

            String shortName = "";
            if (newFavoriteNameWithPath.contains("/")) {
                // Same slash-keeping rule as replaceFavorite: "a/b" gives "/b".
                shortName = newFavoriteNameWithPath.substring(newFavoriteNameWithPath.lastIndexOf("/"), newFavoriteNameWithPath.length());
            } else shortName = newFavoriteNameWithPath;
            if (favoriteFileHistory != null) {
                Start.rightPane.testRunData.favNameList.put(newFavoriteNameWithPath, shortName);
                favoriteFileHistoryMap.put(newFavoriteNameWithPath, favoriteFileHistory);
            }
            if (Start.profileMode > 0) {
                long endTime = System.currentTimeMillis();
                // Unlike the other operations, this timing log needs both Start.profileMode and
                // Start.debugLevel above zero.
                if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "copyFavorite", "copy selected FavoriteNameWithPath= " + newFavoriteNameWithPath, "Total Time to copy Favorite = " + (endTime - startTime), " ms");
            }
            if (favoriteFileHistory == null) return false;
            return true;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "copyFavorite", "", "", "Exception in coping Favorite - ", ex);
            // The exception text is appended after anything the servlet client already wrote to
            // error.
            error.append("Exception in copy Favorite -" + ex);
        }
        return false;
    }

    /**
     * Sends operation code 3, with "NA" filling the old-name and description slots this operation
     * does not use. The favorite is removed from both local lists before the reply is checked.
     * True means only that the servlet returned a non-null object.
     */
    public static boolean deleteFavorite(String favoriteNameWithPath, StringBuffer error) {
        try {
            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "deleteFavorite", "", "Method Start. Going to delete favorite name with path = " + favoriteNameWithPath + ",", " UserName = " + Start.userName);

            long startTime = System.currentTimeMillis();
            /**************************  delete Favorite ***************************************************/
            DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
          //for delete favorite new is not required
            SaveFavoriteDTO saveFavoriteDTO = new SaveFavoriteDTO("NA", favoriteNameWithPath, "NA", (byte) Start.debugLevel, (byte) Start.profileMode, (byte) 3);

            Object obj = dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", saveFavoriteDTO, error);
            // Removal happens even when the reply is null, so the local lists can drop a favorite
            // the server still holds.
            Start.rightPane.testRunData.favNameList.remove(favoriteNameWithPath);
            favoriteFileHistoryMap.remove(favoriteNameWithPath);

            if (Start.profileMode > 0) {
                long endTime = System.currentTimeMillis();
                Log.debugLogAlways(className, "deleteFavorite", "delete selected FavoriteNameWithPath= " + favoriteNameWithPath, "Total Time to delete Favorite = " + (endTime - startTime), " ms");
            }
            if (obj == null) return false;
            return true;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "deleteFavorite", "", "", "Exception in deleting Favorite - ", ex);
            error.append("Exception in delete Favorite -" + ex);
        }
        return false;
    }
    
    /**
     * Sends operation code 5, otherwise shaped like deleteFavorite. Locally, only keys exactly
     * equal to favoriteDirWithPath are removed from favNameList and favoriteFileHistoryMap.
     */
    public static boolean deleteFavoriteDir(String favoriteDirWithPath, StringBuffer error) {
        try {
            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "deleteFavoriteDir", "", "Method Start. Going to delete favorite name with path = " + favoriteDirWithPath + ",", " UserName = " + Start.userName);

            long startTime = System.currentTimeMillis();
            /**************************  delete Favorite ***************************************************/
            DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
          //for delete favorite new is not required
            SaveFavoriteDTO saveFavoriteDTO = new SaveFavoriteDTO("NA", favoriteDirWithPath, "NA", (byte) Start.debugLevel, (byte) Start.profileMode, (byte) 5);

            Object obj = dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", saveFavoriteDTO, error);
            Start.rightPane.testRunData.favNameList.remove(favoriteDirWithPath);
            favoriteFileHistoryMap.remove(favoriteDirWithPath);

            if (Start.profileMode > 0) {
                long endTime = System.currentTimeMillis();
                Log.debugLogAlways(className, "deleteFavoriteDir", "delete selected FavoriteNameWithPath= " + favoriteDirWithPath, "Total Time to delete Favorite = " + (endTime - startTime), " ms");
            }
            if (obj == null) return false;
            return true;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "deleteFavoriteDir", "", "", "Exception in deleting Favorite - ", ex);
            // The message differs from deleteFavorite's, so error shows which of the two delete
            // calls failed.
            error.append("Exception in delete Favorite Dir -" + ex);
        }
        return false;
    }

    // Getters Setters

    public String getFavoriteName() {
        return favoriteName;
    }

    public void setFavoriteName(String favoriteName) {
        this.favoriteName = favoriteName;
    }

    /**
     * An instance method that writes a static field, so the new path affects every instance and
     * the next initialisation.
     */
    public void setFavRelativePath(String relativePath) {
        FavoriteRequestHandler.relativePath = relativePath;
    }

    public String getFavRelativePath() {
        return FavoriteRequestHandler.relativePath;
    }

    /**
     * Null until initFavoriteRequestHandler gets as far as reading the DTO from the loaded
     * favorite data.
     */
    public FavoriteDTO getCurrentFavoriteDTO() {
        return currentFavoriteDTO;
    }

    public void setCurrentFavoriteDTO(FavoriteDTO currentFavoriteDTO) {
        this.currentFavoriteDTO = currentFavoriteDTO;
    }

}
