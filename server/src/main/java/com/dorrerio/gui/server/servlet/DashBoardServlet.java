/*
 * Answers the dashboard client's serialized requests. doPost hands the body to process, which
 * reads exactly one object through an input filter and passes it to processRequest. processRequest
 * picks a handler by the request's runtime type, and most handlers fill the request object in
 * place and return it. Favorite paths are resolved under the favorites base folder and rejected if
 * their canonical form leaves it. Report deletions are likewise confined to the logs folder of the
 * work path. Any exception along the way turns the answer into null, which is still written back.
 */
package com.dorrerio.gui.server.servlet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.DAO.CreateDirectoryDTO;
import pac1.Bean.Favorite.DAO.FavoriteData;
import pac1.Bean.Favorite.DAO.SaveFavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteFileHistory;
import pac1.Bean.Favorite.Utils.FavoriteKeywords;
import pac1.Bean.Favorite.Utils.FavoriteTree;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GeoMap.GeoMapDataDTO;
import pac1.Bean.GeoMap.GeoMapLocationDataDTO;
import pac1.Bean.Log;
import pac1.Bean.PhaseInfoReqDTO;
import pac1.Bean.ProfileNode;
import pac1.Bean.Reporting.ReportDTO;
import pac1.Bean.Reporting.ReportDeleteDTO;
import pac1.Bean.Reporting.SummaryAndConclusionDTO;
import pac1.Bean.Reporting.TemplateInfo;
import pac1.Bean.Reporting.WordReportList;
import pac1.Bean.Reports.ReportUtils;

import com.dorrerio.gui.server.webdashboard.utils.GeoMapDataUtils;

/**
 * The dashboard servlet of the program's /netstorm context ("../../DashBoardServlet" from the
 * client's code base). The client posts one Java-serialized request object and reads back one
 * answer object:
 *   FavoriteData          -> the favorite asked for, the default favorite, the list of favorites
 *   FavoriteTree          -> the tree (ProfileNode) of the favorite folders and favorites
 *   SaveFavoriteDTO       -> save, copy, rename or delete a favorite, delete a folder
 *   CreateDirectoryDTO    -> create a folder of favorites
 *   TemplateInfo          -> the report templates, with the test run's summary and conclusion
 *   SummaryAndConclusionDTO -> saves the test run's summary and conclusion
 *   WordReportList        -> the test run's Word and HTML reports
 *   ReportDTO             -> the test run's reports of one type, with their paths
 *   ReportDeleteDTO       -> deletes reports
 *   DashboardConfig       -> the dashboard settings of this controller's work path
 *   DashboardSettingBean  -> saves the dashboard settings a user chose into config.ini
 *   GeoMapDataDTO         -> the locations of the geo map (countries, and regions of the USA as
 *                            "region,USA") from <hpd>/rum/config/NVLocationMetaData.csv
 *   PhaseInfoReqDTO       -> the request with the phases of its test run's scenario
 * Favorites are serialized FavoriteDTO objects in <work>/webapps/.favorites/<path>/<name>.fav; report
 * templates are <work>/templates/<name>.rtpl; reports lie under <work>/webapps/logs/TR<n>/reports.
 * A request that fails is answered with null.
 */
public class DashBoardServlet extends HttpServlet
{
  private static final long serialVersionUID = -4130928371264022718L;
  /**
   * Tag passed as the first argument of every Log call in this class.
   */
  private static String className = "DashBoardServlet";

  /**
   * File names kept in a test run's Word report directory. getTemplateInfo reads them and
   * saveSummaryAndConclusion overwrites them.
   */
  private static final String SUMMARY_FILE = "executiveSummary.txt";
  private static final String CONCLUSION_FILE = "conclusion.txt";

  @Override
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    // Set before the body is written, so the client sees the serialized-object type even when the
    // answer is null.
    response.setContentType("application/x-java-serialized-object");
    process(request.getInputStream(), response.getOutputStream());
  }

  /**
   * Reads one request object from in and writes its answer to out.
   */
  public void process(InputStream in, OutputStream out) throws IOException
  {
    Object answer = null;
    try
    {
      // The stream is not closed here; closing it would also close the request's input stream.
      ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(in));
      // ObjectInputStream accepts a filter only before the first object is read, so this call must
      // stay ahead of readObject.
      ois.setObjectInputFilter(DashBoardServerServlet.REQUEST_FILTER);
      Object request = ois.readObject();
      answer = processRequest(request);
    }
    catch(Exception e)
    {
      // A bad stream, a rejected class or a handler exception all end here. The answer keeps its
      // null and is still sent, so the client always reads exactly one object.
      Log.stackTraceLog(className, "process", "", "", "Exception - ", e);
    }
    ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(out));
    oos.writeObject(answer);
    // flush pushes the buffered bytes to the response. Without it the BufferedOutputStream could
    // hold the whole answer back.
    oos.flush();
  }

  /**
   * Dispatches on the request's runtime type and returns the first handler that matches.
   * Exceptions from handlers propagate to process, which logs them and answers null.
   */
  public Object processRequest(Object request) throws Exception
  {
    Log.debugLog(className, "processRequest", "", "", "Request = " + request);

    if(request instanceof FavoriteData)
      return getFavoriteData((FavoriteData) request);
    if(request instanceof FavoriteTree)
      return getFavoriteTree();
    if(request instanceof SaveFavoriteDTO)
      return saveFavorite((SaveFavoriteDTO) request);
    if(request instanceof CreateDirectoryDTO)
      return createDirectory((CreateDirectoryDTO) request);
    if(request instanceof TemplateInfo)
      return getTemplateInfo((TemplateInfo) request);
    if(request instanceof SummaryAndConclusionDTO)
      return saveSummaryAndConclusion((SummaryAndConclusionDTO) request);
    if(request instanceof WordReportList)
      return getWordReportList((WordReportList) request);
    if(request instanceof ReportDTO)
      return getReportList((ReportDTO) request);
    if(request instanceof ReportDeleteDTO)
      return deleteReports((ReportDeleteDTO) request);
    // The incoming object is ignored and a freshly built DashboardConfig is the answer.
    if(request instanceof DashboardConfig)
      return new DashboardConfig();
    if(request instanceof DashboardSettingBean)
      return ((DashboardSettingBean) request).updateConfigFile() ? request : null;
    if(request instanceof GeoMapDataDTO)
      return getGeoMapData((GeoMapDataDTO) request);
    if(request instanceof PhaseInfoReqDTO)
    {
      ((PhaseInfoReqDTO) request).fillPhaseList();
      return request;
    }

    // Unrecognised types, including a null request, are logged with their class name and answered
    // with null.
    Log.errorLog(className, "processRequest", "", "", "Request not supported: " + (request == null ? null : request.getClass().getName()));
    return null;
  }

  /*************************************** Favorites ***************************************/

  private static File getFavoriteBaseDir()
  {
    return new File(FavoriteUtils.getNewFavoritePath());
  }

  /**
   * The file of a favorite given as "dir/name", "webapps/.favorites/dir/name" or with ".fav";
   * null when it would lie outside the favorites folder.
   */
  private static File getFavoriteFile(String favoriteNameWithPath) throws IOException
  {
    // Normalises the name before resolving it. For example "//team/daily" loses both leading
    // slashes, becomes "team/daily", and then gets the favorite extension appended.
    String relPath = favoriteNameWithPath.trim();
    if(relPath.startsWith(FavoriteKeywords.FAVORITE_DIR))
      relPath = relPath.substring(FavoriteKeywords.FAVORITE_DIR.length());
    while(relPath.startsWith("/"))
      relPath = relPath.substring(1);
    if(!relPath.endsWith(FavoriteKeywords.FAVORITE_EXTN))
      relPath = relPath + FavoriteKeywords.FAVORITE_EXTN;
    return getFileInBaseDir(relPath);
  }

  private static File getFileInBaseDir(String relPath) throws IOException
  {
    File base = getFavoriteBaseDir();
    File file = new File(base, relPath);
    // The canonical check catches ".." segments. For example "../x.fav" resolves to the parent of
    // the base and yields null.
    if(!isWithinDirectory(base, file))
    {
      Log.errorLog(className, "getFileInBaseDir", "", "", "Path is outside the favorite folder: " + relPath);
      return null;
    }
    return file;
  }

  private static boolean isWithinDirectory(File dir, File file) throws IOException
  {
    String dirPath = dir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    // The separator is appended so a sibling such as "/w/favorites2/a" does not pass as inside
    // "/w/favorites". The folder itself also counts as inside.
    return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
  }

  private static void writeFavorite(File favFile, FavoriteDTO favoriteDTO) throws IOException
  {
    // Creates any missing parent folders so a favorite can be saved into a new subfolder. An
    // existing file is overwritten.
    favFile.getParentFile().mkdirs();
    ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(favFile));
    try
    {
      oos.writeObject(favoriteDTO);
    }
    finally
    {
      oos.close();
    }
  }

  private static FavoriteFileHistory getFavoriteFileHistory(File favFile, FavoriteDTO favoriteDTO)
  {
    FavoriteFileHistory history = new FavoriteFileHistory();
    String name = favFile.getName();
    // Drops the extension from the file name, so callers must pass a file whose name ends with it.
    // getFavoriteFile guarantees that, and addFavoriteHistory filters on it.
    history.setFavoriteName(name.substring(0, name.length() - FavoriteKeywords.FAVORITE_EXTN.length()));
    if(favoriteDTO != null && favoriteDTO.getCommonInfo() != null)
    {
      history.setFavoriteDesc(favoriteDTO.getCommonInfo().getFavoriteDesc());
      history.setUpdatedUser(favoriteDTO.getCommonInfo().getUserName());
    }
    // Uses the file's last-modified time, not a time stored in the favorite, formatted as
    // month/day/year with 24-hour time.
    history.setModifiedDate(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(favFile.lastModified())));
    return history;
  }

  private FavoriteData getFavoriteData(FavoriteData favoriteData) throws IOException
  {
    // A null path means the base folder. A non-empty one gets a trailing slash, so "team" plus "x"
    // becomes "team/x".
    String relativePath = favoriteData.getRelativePath() == null ? "" : favoriteData.getRelativePath();
    if(relativePath.length() > 0 && !relativePath.endsWith("/"))
      relativePath = relativePath + "/";

    if(favoriteData.getFavoriteName() != null && favoriteData.getFavoriteName().trim().length() > 0)
    {
      File favFile = getFavoriteFile(relativePath + favoriteData.getFavoriteName());
      if(favFile != null)
        favoriteData.setFavoriteDTO(FavoriteUtils.readFavorite(favFile.getPath()));
    }

    // The default favorite is looked up in the system favorites folder on every request, whether
    // or not a named favorite was asked for.
    File defaultFile = getFavoriteFile(FavoriteKeywords.SYSTEM_FAVORITE_DIR + "/_default");
    if(defaultFile != null)
      favoriteData.setDefaultFavoriteDTO(FavoriteUtils.readFavorite(defaultFile.getPath()));

    if(favoriteData.isHistoryRequired())
    {
      // A TreeMap keeps the history keys sorted, for example "team/x" before "zeta".
      TreeMap<String, FavoriteFileHistory> favHistoryMap = new TreeMap<String, FavoriteFileHistory>();
      addFavoriteHistory(getFavoriteBaseDir(), "", favHistoryMap);
      favoriteData.setFavHistoryMap(favHistoryMap);
    }
    return favoriteData;
  }

  /**
   * Walks dir depth first. Each favorite file found is read and stored under its path relative to
   * the base folder, without the extension.
   */
  private void addFavoriteHistory(File dir, String relPath, TreeMap<String, FavoriteFileHistory> favHistoryMap)
  {
    File[] files = dir.listFiles();
    // listFiles gives null when dir is not a readable directory, so such a folder just adds
    // nothing.
    if(files == null)
      return;
    // Sorting by path makes the walk order the same on every call, whatever order the file system
    // returns.
    Arrays.sort(files);
    for(File file : files)
    {
      if(file.isDirectory())
        addFavoriteHistory(file, relPath + file.getName() + "/", favHistoryMap);
      else if(file.getName().endsWith(FavoriteKeywords.FAVORITE_EXTN))
      {
        FavoriteFileHistory history = getFavoriteFileHistory(file, FavoriteUtils.readFavorite(file.getPath()));
        favHistoryMap.put(relPath + history.getFavoriteName(), history);
      }
    }
  }

  private ProfileNode getFavoriteTree()
  {
    ProfileNode root = new ProfileNode("favorites");
    // Type 1 marks a folder node, the same as the subfolders addTreeNodes adds under this root.
    root.setType(1);
    addTreeNodes(getFavoriteBaseDir(), root, FavoriteKeywords.FAVORITE_EXTN);
    return root;
  }

  /** Folders (type 1) and the files of the extension (type 0, by name without it) under dir, by name. */
  public static void addTreeNodes(File dir, ProfileNode parent, String extension)
  {
    // Recurses into each subfolder and builds the same nesting of ProfileNode children. Files with
    // other extensions are skipped, so empty folders still show as leafless folder nodes.
    File[] files = dir == null ? null : dir.listFiles();
    if(files == null)
      return;
    Arrays.sort(files);
    for(File file : files)
    {
      if(file.isDirectory())
      {
        ProfileNode dirNode = new ProfileNode(file.getName());
        dirNode.setType(1);
        parent.add(dirNode);
        addTreeNodes(file, dirNode, extension);
      }
      else if(file.getName().endsWith(extension))
      {
        String name = file.getName();
        ProfileNode favNode = new ProfileNode(name.substring(0, name.length() - extension.length()));
        favNode.setType(0);
        parent.add(favNode);
      }
    }
  }

  private Object saveFavorite(SaveFavoriteDTO saveFavoriteDTO) throws IOException
  {
    // The new path is resolved and checked before the switch, so every operation, DELETE included,
    // fails with null when it points outside the favorites folder.
    File newFile = getFavoriteFile(saveFavoriteDTO.getNewFavoriteNameWithPath());
    if(newFile == null)
      return null;

    switch(saveFavoriteDTO.getOperation())
    {
      case SaveFavoriteDTO.SAVE_NEW:
      case SaveFavoriteDTO.SAVE_UPDATE:
      {
        FavoriteDTO favoriteDTO = saveFavoriteDTO.getFavoriteDTO();
        if(favoriteDTO == null)
          return null;
        writeFavorite(newFile, favoriteDTO);
        Log.debugLog(className, "saveFavorite", "", "", "Favorite saved at " + newFile);
        // Both the new and the update operation overwrite any file already at that path.
        return "Favorite " + favoriteDTO.getFavoriteName() + " saved successfully.";
      }
      case SaveFavoriteDTO.COPY:
      case SaveFavoriteDTO.RENAME:
      {
        File oldFile = getFavoriteFile(saveFavoriteDTO.getOldFavoriteNameWithPath());
        FavoriteDTO favoriteDTO = oldFile == null ? null : FavoriteUtils.readFavorite(oldFile.getPath());
        if(favoriteDTO == null)
        {
          Log.errorLog(className, "saveFavorite", "", "", "Favorite not found: " + saveFavoriteDTO.getOldFavoriteNameWithPath());
          return null;
        }
        // Copying or renaming onto an existing favorite is refused. The exception is the same
        // file, which is simply rewritten with the new name and description.
        if(newFile.exists() && !newFile.equals(oldFile))
        {
          Log.errorLog(className, "saveFavorite", "", "", "Favorite already exists: " + saveFavoriteDTO.getNewFavoriteNameWithPath());
          return null;
        }
        String name = newFile.getName();
        favoriteDTO.setFavoriteName(name.substring(0, name.length() - FavoriteKeywords.FAVORITE_EXTN.length()));
        // "NA" or a null description keeps the favorite's current description.
        if(favoriteDTO.getCommonInfo() != null && saveFavoriteDTO.getFavoriteDesc() != null && !saveFavoriteDTO.getFavoriteDesc().equals("NA"))
          favoriteDTO.getCommonInfo().setFavoriteDesc(saveFavoriteDTO.getFavoriteDesc());
        writeFavorite(newFile, favoriteDTO);
        // The old file is deleted only after the new one is written, so a failed write leaves the
        // original in place.
        if(saveFavoriteDTO.getOperation() == SaveFavoriteDTO.RENAME && !newFile.equals(oldFile))
          oldFile.delete();
        // The answer carries the favorite's new name, date and content, so the client can update
        // its list without another request.
        FavoriteFileHistory history = getFavoriteFileHistory(newFile, favoriteDTO);
        history.setFavoriteDTO(favoriteDTO);
        return history;
      }
      case SaveFavoriteDTO.DELETE:
      {
        // A missing file and a failed delete both give null.
        if(!newFile.exists() || !newFile.delete())
          return null;
        return "Favorite deleted successfully.";
      }
      case SaveFavoriteDTO.DELETE_DIR:
      {
        // Unlike the other operations, the folder path gets no extension appended, so it names the
        // folder itself.
        String relPath = saveFavoriteDTO.getNewFavoriteNameWithPath().trim();
        if(relPath.startsWith(FavoriteKeywords.FAVORITE_DIR))
          relPath = relPath.substring(FavoriteKeywords.FAVORITE_DIR.length());
        File dir = getFileInBaseDir(relPath);
        // The favorites folder itself and the system favorites are never deleted.
        if(dir == null || !dir.isDirectory() || dir.getCanonicalFile().equals(getFavoriteBaseDir().getCanonicalFile()) || dir.getCanonicalFile().equals(new File(getFavoriteBaseDir(), FavoriteKeywords.SYSTEM_FAVORITE_DIR).getCanonicalFile()))
          return null;
        // The success message is returned only when the whole folder was removed.
        if(!ReportUtils.deleteDir(dir))
          return null;
        return "Folder deleted successfully.";
      }
    }
    Log.errorLog(className, "saveFavorite", "", "", "Unknown operation " + saveFavoriteDTO.getOperation());
    return null;
  }

  private Object createDirectory(CreateDirectoryDTO createDirectoryDTO) throws IOException
  {
    String dirPath = createDirectoryDTO.getDirPath().trim();
    File dir;
    // Both spellings of the favorites root map to the base folder itself. Every other path must
    // resolve inside it.
    if(dirPath.equals(".favorites") || dirPath.equals(FavoriteKeywords.FAVORITE_DIR))
      dir = getFavoriteBaseDir();
    else
      dir = getFileInBaseDir(dirPath);
    // Null comes back when the path is rejected or the folder could not be created. On success the
    // request is echoed back.
    if(dir == null || !FavoriteUtils.createRecursiveDir(createDirectoryDTO.getDebugLevel(), dir.getPath()))
      return null;
    return createDirectoryDTO;
  }

  /*************************************** Reports ***************************************/

  private static File getTemplateDir()
  {
    return new File(Config.getWorkPath() + "/templates");
  }

  private static String readText(File file) throws IOException
  {
    // A missing file reads as an empty string rather than an error, so a test run without a
    // summary or conclusion still loads.
    if(!file.exists())
      return "";
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }

  private TemplateInfo getTemplateInfo(TemplateInfo templateInfo) throws IOException
  {
    ArrayList<String> templateList = new ArrayList<String>();
    File[] files = getTemplateDir().listFiles();
    if(files != null)
    {
      for(File file : files)
        if(file.isFile() && file.getName().endsWith(".rtpl"))
          templateList.add(file.getName().substring(0, file.getName().length() - ".rtpl".length()));
    }
    // Template names are returned without the ".rtpl" suffix and sorted alphabetically. A missing
    // template folder gives an empty list.
    java.util.Collections.sort(templateList);
    templateInfo.setTemplateList(templateList);

    File reportDir = new File(ReportUtils.getWordReportDirPath(templateInfo.getTestRunNumber()));
    templateInfo.setExecutionSummaryText(readText(new File(reportDir, SUMMARY_FILE)));
    templateInfo.setConclusionText(readText(new File(reportDir, CONCLUSION_FILE)));
    return templateInfo;
  }

  private SummaryAndConclusionDTO saveSummaryAndConclusion(SummaryAndConclusionDTO summaryAndConclusionDTO) throws IOException
  {
    File reportDir = new File(ReportUtils.getWordReportDirPath(summaryAndConclusionDTO.getTestRunNumber()));
    // Creates the report directory first, since a test run may have no reports yet when its texts
    // are saved.
    reportDir.mkdirs();
    // Files.write replaces any earlier text. String.valueOf writes a null text as the word "null"
    // instead of throwing.
    Files.write(new File(reportDir, SUMMARY_FILE).toPath(), String.valueOf(summaryAndConclusionDTO.getExecutionSummaryText()).getBytes(StandardCharsets.UTF_8));
    Files.write(new File(reportDir, CONCLUSION_FILE).toPath(), String.valueOf(summaryAndConclusionDTO.getConclusionText()).getBytes(StandardCharsets.UTF_8));
    return summaryAndConclusionDTO;
  }

  /**
   * Only subfolders count as reports, each named by its folder. Plain files are ignored, and a
   * missing folder gives an empty list.
   */
  private static ArrayList<String> listReportNames(File dir)
  {
    ArrayList<String> names = new ArrayList<String>();
    File[] files = dir.listFiles();
    if(files != null)
    {
      for(File file : files)
        if(file.isDirectory())
          names.add(file.getName());
    }
    java.util.Collections.sort(names);
    return names;
  }

  private WordReportList getWordReportList(WordReportList wordReportList)
  {
    String reportDir = ReportUtils.getWordReportDirPath(wordReportList.getTestRunNumber());
    wordReportList.setArrWordReportList(listReportNames(new File(reportDir, "wordReports")));
    wordReportList.setArrHtmlReportList(listReportNames(new File(reportDir, "htmlReports")));
    return wordReportList;
  }

  private ReportDTO getReportList(ReportDTO reportDTO)
  {
    // Report type 1 selects the HTML reports. Any other value selects the Word reports.
    String subDir = reportDTO.getReportType() == 1 ? "htmlReports" : "wordReports";
    File dir = new File(ReportUtils.getWordReportDirPath(reportDTO.getTestNumber()), subDir);
    ArrayList<ReportDTO> reportDTOList = new ArrayList<ReportDTO>();
    for(String name : listReportNames(dir))
    {
      ReportDTO report = new ReportDTO();
      report.setTestNumber(reportDTO.getTestNumber());
      report.setReportType(reportDTO.getReportType());
      report.setReportName(name);
      // Every entry shares the same folder path with a trailing slash, so the client can join it
      // with the report name.
      report.setReportPath(dir.getPath() + "/");
      reportDTOList.add(report);
    }
    reportDTO.setReportDTOList(reportDTOList);
    return reportDTO;
  }

  /*************************************** Geo map ***************************************/

  private GeoMapDataDTO getGeoMapData(GeoMapDataDTO geoMapDataDTO)
  {
    // Maps each country to its regions. Null is passed straight back to the client as the answer.
    HashMap<String, ArrayList<String>> countries = new GeoMapDataUtils().fillGeoMapLocationMap();
    if(countries == null)
      return null;
    HashMap<String, GeoMapLocationDataDTO> locations = new HashMap<String, GeoMapLocationDataDTO>();
    for(String country : countries.keySet())
    {
      locations.put(country, new GeoMapLocationDataDTO(country));
      // Only the USA has its regions added as separate locations, keyed "region,USA". Regions of
      // other countries are dropped.
      if(country.equals("USA"))
        for(String region : countries.get(country))
          locations.put(region + ",USA", new GeoMapLocationDataDTO(region + ",USA"));
    }
    geoMapDataDTO.setGeoMapLocationDataDTOMap(locations);
    return geoMapDataDTO;
  }

  private ReportDeleteDTO deleteReports(ReportDeleteDTO reportDeleteDTO) throws IOException
  {
    File logsDir = new File(Config.getWorkPath() + "/webapps/logs");
    boolean deleted = true;
    for(String reportWithPath : reportDeleteDTO.getWordWithPath())
    {
      // Canonicalising first resolves ".." and links, so the checks below apply to the real
      // target.
      File report = new File(reportWithPath).getCanonicalFile();
      // Only report folders of test runs (.../reports/wordReports/<name> or htmlReports/<name>) go.
      String parentName = report.getParentFile() == null ? "" : report.getParentFile().getName();
      // A report must lie under the logs folder and sit directly in a folder named wordReports or
      // htmlReports. For example ".../TR5/reports/wordReports/r1" passes, but ".../TR5/reports"
      // fails.
      if(!isWithinDirectory(logsDir, report) || !(parentName.equals("wordReports") || parentName.equals("htmlReports")))
      {
        Log.errorLog(className, "deleteReports", "", "", "Not a report of a test run: " + reportWithPath);
        deleted = false;
        // A rejected entry does not stop the loop. The other reports are still deleted.
        continue;
      }
      if(!ReportUtils.deleteDir(report))
      {
        Log.errorLog(className, "deleteReports", "", "", "Cannot delete report " + reportWithPath);
        deleted = false;
      }
    }
    // One rejected or undeleted report makes the whole answer null, even though the rest may
    // already be gone.
    return deleted ? reportDeleteDTO : null;
  }
}
