package pac1.Bean.Favorite.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.Config;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

/**
 * Helpers for the saved favorites: where they are, which names are allowed, reading a favorite
 * file, and which graphs a favorite shows for each kind of time data.
 */
public class FavoriteUtils implements FavoriteKeywords
{
  private static String className = "FavoriteUtils";

  /**
   * Folder of the saved favorites in the work path.
   */
  public static String getNewFavoritePath()
  {
    return Config.getWorkPath() + "/" + FAVORITE_DIR;
  }

  /**
   * Default graph time of a product: the whole run for NS, the last 240 minutes for the others.
   */
  public static String getGraphTimeValue(String productName)
  {
    if(productName != null && productName.trim().equalsIgnoreCase("NS"))
      return "WholeScenario";
    return "Last_240_Minutes";
  }

  /**
   * Returns true when the name is not allowed, with the reason appended to errMsg. A favorite name
   * starts with a letter and holds letters, digits, '_' and '-' only, up to 64 characters.
   */
  public static boolean checkValidationToFavoriteName(int debugLevel, String favoriteName, StringBuffer errMsg)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "checkValidationToFavoriteName", "", "", "favoriteName = " + favoriteName);

    String reason = null;
    if(favoriteName == null || favoriteName.trim().length() == 0)
      reason = "Favorite name is empty.";
    else if(favoriteName.length() > 64)
      reason = "Favorite name cannot be longer than 64 characters.";
    else if(!Character.isLetter(favoriteName.charAt(0)))
      reason = "Favorite name must start with a letter.";
    else if(!favoriteName.matches("[A-Za-z0-9_-]+"))
      reason = "Favorite name can have letters, digits, '_' and '-' only.";

    if(reason == null)
      return false;
    if(errMsg.length() > 0)
      errMsg.append(". ");
    errMsg.append(reason);
    return true;
  }

  /**
   * Creates the folder with its parents; true when it exists afterwards.
   */
  public static boolean createRecursiveDir(byte debugLevel, String dirPath)
  {
    File dir = new File(dirPath);
    if(dir.isDirectory())
      return true;
    boolean created = dir.mkdirs();
    if(debugLevel > 0 || !created)
      Log.debugLogAlways(className, "createRecursiveDir", "", "", "dirPath = " + dirPath + ", created = " + created);
    return created;
  }

  /**
   * Reads a saved favorite (a .fav file); null when it is missing or unreadable.
   */
  public static FavoriteDTO readFavorite(String favFullPath)
  {
    File favFile = new File(favFullPath);
    if(!favFile.exists())
      return null;
    try(ObjectInputStream ois = new ObjectInputStream(new FileInputStream(favFile)))
    {
      return (FavoriteDTO) ois.readObject();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readFavorite", "", "", "Exception in reading favorite " + favFullPath + " - ", e);
      return null;
    }
  }

  /**
   * The graphs of the favorite at favFullPath, keyed by the time data (data key and granularity)
   * of the panels that show them (for a derived graph, the graphs of its formula), with their
   * position in the data of these graph names. Graphs the test run does not have are left out. Null when the favorite cannot be read.
   */
  public static HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>> getMapOfGraphUniqueKeyDTOByFavorite(String favFullPath, GraphNames graphNames)
  {
    FavoriteDTO favoriteDTO = readFavorite(favFullPath);
    if(favoriteDTO == null || favoriteDTO.getArrPanelInfo() == null)
      return null;

    HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>> graphsByTimeData = new HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>>();
    for(PanelInfo panelInfo : favoriteDTO.getArrPanelInfo())
    {
      if(panelInfo == null || panelInfo.getArrPanelGraphInfo() == null)
        continue;
      String granularity = panelInfo.getResolution() != null && panelInfo.getResolution().trim().matches("-?[0-9]+") ? panelInfo.getResolution().trim() : "-1";
      FavoriteUniqueTRDType key = new FavoriteUniqueTRDType(panelInfo.getDataKey(), granularity, panelInfo.getResolutionString(), panelInfo.getSelectedPreset(), panelInfo.isRunning());
      ArrayList<GraphUniqueKeyDTO> graphs = graphsByTimeData.get(key);
      if(graphs == null)
      {
        graphs = new ArrayList<GraphUniqueKeyDTO>();
        graphsByTimeData.put(key, graphs);
      }
      for(PanelGraphInfo panelGraphInfo : panelInfo.getArrPanelGraphInfo())
      {
        if(panelGraphInfo == null)
          continue;
        if(panelGraphInfo.isDerivedGraph() && panelGraphInfo.getDerivedInfo() != null)
        {
          for(GraphUniqueKeyDTO graphUniqueKeyDTO : AutoActiveHandler.getExpressionGraphNumbers(panelGraphInfo.getDerivedInfo().getDerivedFormula(), graphNames))
            if(!graphs.contains(graphUniqueKeyDTO))
              graphs.add(graphUniqueKeyDTO);
        }
        else if(panelGraphInfo.getNormalGraphInfo() != null)
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphInfo.getNormalGraphInfo().getGraphUniqueKeyDTO(graphNames);
          if(graphUniqueKeyDTO.getGraphDataIndex() >= 0 && !graphs.contains(graphUniqueKeyDTO))
            graphs.add(graphUniqueKeyDTO);
        }
      }
    }
    return graphsByTimeData;
  }
}
