/*
 * Builds visual-progress comparison data for recorded page-load video clips, and serves two
 * related command-driven outputs. getHarVideoCompare splits a delimited request, gets clips
 * grouped per page from HarVideoClipUtility, and places each clip's frames onto fixed time slots.
 * It scores each slot through HarHistoStats or, as a fallback, Histogram, then collects per-clip
 * series and per-page averages into one JSON object. getSnapshotDownloadVideoCompare archives each
 * page's snapshots into /tmp with an external command, streams the archives as a zip and deletes
 * them. getCreateCompareVideo runs an external command to build a comparison video, after both
 * command-running methods check their arguments with isPlainArgument.
 */
package com.dorrerio.gui.server.Har;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.HarHistoStats;
import pac1.Bean.HarVideoClipUtility;
import pac1.Bean.HarVideoClipUtility.ClipFileNameComponent;
import pac1.Bean.HarVideoClipUtility.VideoClipInfo;
import pac1.Bean.Histogram;
import pac1.Bean.Log;

public class HarVideoCompare {

  private final String className = "HarVideoCompare";
  public HarVideoCompare() {
  }

  /**
   * imgArray must split on ",," into at least five parts: HAR pieces, image pieces, server name,
   * test run and a page-name string, where the first two and the fifth are split again on "####".
   * For example "h1####h2,,i1####i2,,srv,,5,,3.2####2.8" gives har {h1,h2}, img {i1,i2} and
   * visual-complete values {"3.2","2.8"}. Any exception is logged and the JSON built so far is
   * returned, so bad input yields partial or empty JSON rather than an error.
   */
  public JsonObject getHarVideoCompare(String harArray, String imgArray) {
    JsonObject jObjVideoCompare = new JsonObject();
    Log.debugLogAlways(className, "getHarVideoCompare", "", "", "Inside");
    try {
      HarVideoClipUtility harVideoClipUtility = new HarVideoClipUtility(2, harArray);
      String[] imgArrayArray = imgArray.split(",,");

      String harCompare = imgArrayArray[0];
      String imgCompare = imgArrayArray[1];
      String[] har = harCompare.split("####");
      String[] img = imgCompare.split("####");

      String serverNmae = imgArrayArray[2];
      String tr = imgArrayArray[3];
      String pageName = imgArrayArray[4];
     
      // The map is a LinkedHashMap, so all three passes below see the pages in the same order, and
      // position-based page indexes (j, then m) line up between passes.
      LinkedHashMap<String, ArrayList<VideoClipInfo>> pageClipList = harVideoClipUtility.compareHarVideoClip(harCompare, imgCompare, serverNmae, tr, pageName);
    
      ArrayList<ClipFileNameComponent> clipList = null;
        

      int maximumSize = 0;
      int slotCount = 0;
      int clipListSize = 0;
      // Per page, in map order, the longest slot array among that page's clips; it sizes the
      // per-page average accumulators.
      int maxSlotsPerPage[] = new int[pageClipList.size()];
      // First pass only counts clips across all pages; the total sizes every per-clip array, and a
      // clip without frames still takes an index.
      for (Map.Entry<String, ArrayList<VideoClipInfo>> entry : pageClipList.entrySet()) {//for multiple videoId
        ArrayList<VideoClipInfo> pageClip = entry.getValue();
        for (int i = 0; i < pageClip.size(); i++) {//for each time
          clipListSize++;
        }
      }
      // This property holds the total clip count, not the slot maximum computed into the local
      // maximumSize later.
      jObjVideoCompare.addProperty("maximumSize", clipListSize);

      // Per-clip arrays are indexed by one running clip index across all pages; rows for clips
      // without frames stay null.
      int arrTmpCustomizedData[][] = new int[clipListSize][];//for image movement
      int arrTmpCustomizedSizeData[][] = new int[clipListSize][];//for image size

      String arrTmpImageName[][] = new String[clipListSize][];
      String arrTmpSelectedPagename[] = new String[clipListSize];
      String arrTmpSelectedPageLoad[] = new String[clipListSize];
      String arrPageName[] = new String[pageClipList.size()];

      // Indexed by the global clip index, so there must be a "####" piece at every index of a clip
      // with frames, or the parse throws into the outer catch.
      String arrVisualCompleteLoad[] = pageName.split("####");
      // i is the global clip index and j the page index; interval starts at 100 and is reset per
      // clip, so the later passes use the value left by the last clip with frames.
      int i = 0, j = 0, interval = 100;

      JsonArray jarrFinalSI = new JsonArray();
      JsonArray jarrFinalHistArray = new JsonArray();
      JsonArray jarrFinalArrVisualProgressHoz = new JsonArray();
      JsonArray jarrFinalArrVisualProgressVer = new JsonArray();
     
      JsonArray jarrFinalArrVisualSelectedPagename = new JsonArray();
      JsonArray jarrArrImgArray = new JsonArray(); //This is use to get image array for particular time
      JsonArray jarrArrImgTimeArray = new JsonArray(); //This is use to get time array for image movement
      JsonArray jarrArrImgSizeArray = new JsonArray(); //This is use to get time array for image size
      JsonArray jarrArrMaxTimeArray = new JsonArray(); //This is use to get maximum time array for image
      JsonArray jarrArrMaxSizeArray = new JsonArray(); //This is use to get maximum size array for image
      JsonArray jarrArrLastImageArray = new JsonArray(); //This is use to get last image name for particular image
      JsonArray jarrArrTmpAvgVisualVer = new JsonArray();
      JsonObject jsonVisualJSON;
      JsonArray jarrVisualJSON = new JsonArray();
      JsonArray jarrAvgPageName = new JsonArray();
      JsonArray arrSI = new JsonArray();
      JsonArray arrPageLoad = new JsonArray();

      for (Map.Entry<String, ArrayList<VideoClipInfo>> entry : pageClipList.entrySet()) {//for multiple videoId
        ArrayList<VideoClipInfo> pageClip = entry.getValue();
        arrPageName[j] = entry.getKey();

        for (VideoClipInfo vClipInfo : pageClip) {
          // Speed index is recorded before the no-frames check, so arrSpeedIndex gets an entry
          // even for a clip without frames.
          arrTmpSelectedPagename[i] = arrPageName[j];
          clipList = vClipInfo.getClipList();
          String speedIndex = vClipInfo.getSpeedIndex();
          arrSI.add(new JsonPrimitive(speedIndex));
          arrTmpSelectedPageLoad[i] = vClipInfo.getPageLoad();
          // a clip without recorded frames keeps its slot empty
          if (clipList == null || clipList.size() <= 0) {
            i++;
            continue;
          }
          // Clip times, and seconds times 1000, are divided by this value, so it is the width of
          // one time slot.
          interval = clipList.get(clipList.size() - 1).getUserFrequency();

          /*Convert the page load and visually complete times into interval units*/
          arrTmpSelectedPageLoad[i] = Float.parseFloat(arrTmpSelectedPageLoad[i]) * 1000 / interval + "";
          arrVisualCompleteLoad[i] = Float.parseFloat(arrVisualCompleteLoad[i]) * 1000 / interval + "";
          arrTmpSelectedPageLoad[i] = (int) Math.ceil(Float.parseFloat(arrTmpSelectedPageLoad[i])) + "";

          // arrPageLoad gets entries only for clips with frames, while arrSI gets one for every
          // clip, so the two arrays can differ in length.
          arrPageLoad.add(new JsonPrimitive(arrTmpSelectedPageLoad[i]));
          arrVisualCompleteLoad[i] = (int) Math.floor(Float.parseFloat(arrVisualCompleteLoad[i])) + "";
          // For a last frame at 1250 with interval 100, slotCount is 12 + 1 = 13, and the arrays
          // get 14 cells so a frame time rounded up to the next slot (1250 to 13) still fits.
          slotCount = clipList.get(clipList.size() - 1).getClipTime() / interval + 1;

          if (maximumSize < slotCount) // to find maximum value for x axis of image movement graph
          {
            maximumSize = slotCount;
          }
          arrTmpCustomizedData[i] = new int[slotCount + 1];
          arrTmpCustomizedSizeData[i] = new int[slotCount + 1];
          arrTmpImageName[i] = new String[slotCount + 1];

          if (maxSlotsPerPage[j] < arrTmpCustomizedData[i].length) // to find maximum value for x axis of histogram graph
          {
            maxSlotsPerPage[j] = arrTmpCustomizedData[i].length;
          }
          // Prefills each slot's time as slot times interval, for example 0, 100, 200 and so on.
          int sce = 0;
          while (sce < arrTmpCustomizedData[i].length) {
            arrTmpCustomizedData[i][sce] = sce * interval;
            sce++;
          }
          i++;
        }
        j++;
      }

      
      Histogram hist; //for image process
      HarHistoStats harHistoStats;//for har process
      // Per-page accumulators sized by maxSlotsPerPage, so each page's clips are summed slot by
      // slot for the average.
      int jsonSize = pageClipList.size();
      int[][] sumOfSize = new int[jsonSize][];
      int[][] sumOfCount = new int[jsonSize][];
      float[][] arrTmpAvgVisualVer = new float[jsonSize][];

      for (int count = 0; count < maxSlotsPerPage.length; count++) {

        sumOfSize[count] = new int[maxSlotsPerPage[count]];
        sumOfCount[count] = new int[maxSlotsPerPage[count]];
        arrTmpAvgVisualVer[count] = new float[maxSlotsPerPage[count]];
      }

      // p is the global clip index, matching i above and the position in the har and img pieces; m
      // is the page index.
      int p = 0, m = 0;
      String imgShort = "";
      for (Map.Entry<String, ArrayList<VideoClipInfo>> entry : pageClipList.entrySet()) {//for multiple videoId
        ArrayList<VideoClipInfo> pageClip = entry.getValue();

        int prevLength = 0;

        for (VideoClipInfo clip : pageClip) {
          
          hist = null;
          harHistoStats = null;
          // The har and img pieces are taken at index p, so each needs an entry for every clip. If
          // building HarHistoStats throws an Error, a Histogram is used instead, working from
          // start and end image data.
          try {
            harHistoStats = new HarHistoStats(img[p], har[p]);
          } catch (Error e) {
            hist = new Histogram();
          }

          //Getting image/har for first and last stage
          String startImagePath;
          clipList = clip.getClipList();
          // A clip without frames advances p so later indexes stay aligned, and it adds nothing to
          // the per-clip JSON series.
          if (clipList == null || clipList.size() <= 0) {
            p++;
            continue;
          }
          startImagePath = Config.getWorkPath() + clipList.get(0).getClipName();
          String endImagePath = Config.getWorkPath() + clipList.get(clipList.size() - 1).getClipName();

          int[][] startLastVisualData = null;
          int[][] endLastVisualData = null;

          if (hist != null) {
            startLastVisualData = hist.getDataPerImage(startImagePath);
            endLastVisualData = hist.getDataPerImage(endImagePath);
          }

          //Last stage is the clip just before the page load time
          for (int k = 0; k < clipList.size(); k++) {

            // The end image becomes the frame just before the first frame whose slot passes the
            // page-load slot. For example, with load slot 24 and frames at 2300, 2450 and 2600
            // (slots 23, 24, 26), the loop stops at 2600 and picks the 2450 frame. If no frame
            // passes, the last frame stays.
            if (clipList.get(k).getClipTime() / interval <= Integer.parseInt(arrTmpSelectedPageLoad[p])) {
              continue;
            }

            if (k > 0) {
              endImagePath = Config.getWorkPath() + clipList.get(k - 1).getClipName();
            }
            else {
              endImagePath = Config.getWorkPath() + clipList.get(k).getClipName();
            }
            break;
          }
          // Histogram end data is recomputed from the end image chosen above.
          if (hist != null) {
            endLastVisualData = hist.getDataPerImage(endImagePath);
          }
          clipList = clip.getClipList();//initial for all
          if (clipList != null && clipList.size() > 0) {

            String path = clipList.get(0).getClipName();
            String name = path.substring(path.lastIndexOf("/") + 1);
            imgShort = name + "####" + imgShort;

            jarrFinalSI.add(new JsonPrimitive(0));

            // The last frame's size serves as the completion reference; any slot with exactly this
            // size is scored 100.
            float numberOfImages = clipList.get(clipList.size() - 1).getClipSize();
            String stringText = "";

            maxSlotsPerPage[m] = arrTmpCustomizedData[p].length;
            if (maxSlotsPerPage[m] < prevLength) {
              maxSlotsPerPage[m] = prevLength;
            }
            prevLength = arrTmpCustomizedData[p].length;
            JsonArray arrPagenameName = new JsonArray();
            JsonArray arrTimeName = new JsonArray();
            JsonArray arrVisualVer = new JsonArray();
            /*To run complete clipList for each clip of particular time */

            for (int circle = 0; circle < clipList.size(); circle++) {
              
              // A frame's slot is its time divided by interval, rounded up when there is a
              // remainder: 1250 maps to slot 13 and 1200 to slot 12. A later frame in the same
              // slot overwrites an earlier one.
              int indexValue = ((clipList.get(circle).getClipTime()) / interval);
              if (indexValue >= 0 && ((clipList.get(circle).getClipTime()) % interval) != 0) {
                indexValue = indexValue + 1;
              }
              arrTmpImageName[p][indexValue] = clipList.get(circle).getClipName();
              arrTmpCustomizedSizeData[p][indexValue] = clipList.get(circle).getClipSize();//For movement of image size
              arrTmpCustomizedData[p][indexValue] = indexValue * interval;//For image movement

            }

            /*This is use to run complete page for calculate visual progress and analyze it also*/
            int neighbor = -1;
            float valProgress = 0;
            // For each slot of the clip, fills a gap from a recorded neighbour, adds to the page
            // averages, scores progress, clamps it and appends it to the clip's series.
            for (int tradeOffCounter = 0; tradeOffCounter < arrTmpImageName[p].length; tradeOffCounter++) {// for all images in requested page

              // empty slots take the image of the previous (or else the next) recorded slot
              if (arrTmpImageName[p][tradeOffCounter] == null) {
                // Gaps copy the last recorded slot's image and size and take that slot's time.
                // Before any recorded slot, the next recorded one is found and used, so slots
                // [null, null, A, null, B] become A, A, A, A, B.
                if (neighbor != -1) {
                  arrTmpImageName[p][tradeOffCounter] = arrTmpImageName[p][neighbor];
                  arrTmpCustomizedSizeData[p][tradeOffCounter] = arrTmpCustomizedSizeData[p][neighbor];
                  arrTmpCustomizedData[p][tradeOffCounter] = neighbor * interval;
                } else {
                  int data_neighbor = findNextNonNullIndex(arrTmpImageName, tradeOffCounter, p);
                  if (data_neighbor != -1) {
                    neighbor = data_neighbor;
                    arrTmpImageName[p][tradeOffCounter] = arrTmpImageName[p][neighbor];
                    arrTmpCustomizedSizeData[p][tradeOffCounter] = arrTmpCustomizedSizeData[p][neighbor];
                    arrTmpCustomizedData[p][tradeOffCounter] = neighbor * interval;
                  }
                }
              } else {
                neighbor = tradeOffCounter;
              }
           
              // Running per-page sums; the average uses integer division, so sizes 7 and 8 give 15
              // / 2 = 7.
              sumOfSize[m][tradeOffCounter] = sumOfSize[m][tradeOffCounter] + arrTmpCustomizedSizeData[p][tradeOffCounter];
              sumOfCount[m][tradeOffCounter] = sumOfCount[m][tradeOffCounter] + 1;
              arrTmpAvgVisualVer[m][tradeOffCounter] = sumOfSize[m][tradeOffCounter] / sumOfCount[m][tradeOffCounter];

              stringText = Config.getWorkPath() + arrTmpImageName[p][tradeOffCounter];

              // The HarHistoStats score is used when that object was built; otherwise Histogram
              // compares this slot's image data against the start and end data.
              if (harHistoStats != null) {
                valProgress = harHistoStats.getVisualProgressPerImage(stringText);//har visual progress
              } else {
                valProgress = hist.generateProgress(startLastVisualData, endLastVisualData, hist.getDataPerImage(stringText));
              }


              // Progress is clamped in order: NaN becomes 0, values above 100 become 100, and
              // reaching the completion size gives 100. Passing the visual-complete slot gives
              // 100, or passing the page-load slot when visual complete is 0 or less. Negative
              // values then become 0, and the final slot is forced to 100.
              if (Double.isNaN(valProgress)) {
                valProgress = 0f;
              }

              if (valProgress > 100) {
                valProgress = 100f;
              }

              if (arrTmpCustomizedSizeData[p][tradeOffCounter] == numberOfImages && valProgress <= 100) {
                valProgress = 100f;
              }

              // past the visually complete time (or the page load time) progress is complete
              if (Float.parseFloat(arrVisualCompleteLoad[p]) > 0) {
                // Example: with visual complete at slot 19, slot 20 and every later slot score
                // 100.
                if (tradeOffCounter > Float.parseFloat(arrVisualCompleteLoad[p]) && valProgress != 100) {
                  valProgress = 100f;
                }
              } else if (tradeOffCounter > Float.parseFloat(arrTmpSelectedPageLoad[p]) && valProgress != 100) {
                valProgress = 100f;
              }

              if (valProgress < 0) {
                valProgress = 0f;
              }

              // Because of this step, and because truncation below happens only at 100, every
              // clip's progress series ends at 100.
              if (tradeOffCounter == arrTmpCustomizedData[p].length - 1 && valProgress != 100) {
                valProgress = 100f;
              }

              arrPagenameName.add(new JsonPrimitive(valProgress));
              // The time axis is in seconds: slot 13 with interval 100 gives 1.3.
              arrTimeName.add(new JsonPrimitive(tradeOffCounter * interval / 1000.0));
              // When the last frame's size is 0 or less, the vertical series is all zeros even
              // though the histogram series keeps the real scores.
              if (numberOfImages > 0) {
                if (valProgress < 100.0) {
                  arrVisualVer.add(new JsonPrimitive(valProgress));
                } else {
                  arrVisualVer.add(new JsonPrimitive(100.0));
                }
              } else {
                arrVisualVer.add(new JsonPrimitive(0));
              }

              /**
               * *Cut the clip's area at the first complete visual progress
               */
              if (!(tradeOffCounter < Float.parseFloat(arrVisualCompleteLoad[p])) || (valProgress == 100)) {
                // At the first slot scoring 100, the clip's time, size and image arrays are cut to
                // end there and the slot loop stops, so the image arrays output later end at that
                // slot.
                if (valProgress == 100) {
                  
                  arrTmpCustomizedData[p] = Arrays.copyOf(arrTmpCustomizedData[p], tradeOffCounter + 1);
                  arrTmpCustomizedSizeData[p] = Arrays.copyOf(arrTmpCustomizedSizeData[p], tradeOffCounter + 1);
                  arrTmpImageName[p] = Arrays.copyOf(arrTmpImageName[p], tradeOffCounter + 1);
                 
                  break; // exit from main For Loop
                }
              }
            }
            
            // These four arrays get exactly one entry per clip with frames, in the same order, so
            // their positions match each other.
            jarrFinalArrVisualSelectedPagename.add(new JsonPrimitive(arrTmpSelectedPagename[p]));
            jarrFinalHistArray.add(arrPagenameName);
            jarrFinalArrVisualProgressHoz.add(arrTimeName);
            jarrFinalArrVisualProgressVer.add(arrVisualVer);
            p++; // index for 2D array
          }
        }

        // m advances once per page, following the same map order used when maxSlotsPerPage was
        // filled.
        m++;

      }

      // The per-clip image arrays are built only when the total clip count is below 11; otherwise
      // the image, time, size, max and last-image outputs stay empty.
      if (arrTmpCustomizedData.length < 11) {//only build image arrays for up to 10 clips
        for (int a = 0; a < arrTmpCustomizedData.length; a++) {
        
          JsonArray arrFinalArrImgArray = new JsonArray();
          JsonArray arrFinalArrImgSizeArray = new JsonArray();
          JsonArray arrFinalArrImgTimeArray = new JsonArray();

          // Null rows for clips without frames are skipped, so positions here can shift against
          // arrSpeedIndex.
          if (arrTmpCustomizedData[a] != null) {
            for (int circle = 0; circle < arrTmpCustomizedData[a].length; circle++) {
              arrFinalArrImgArray.add(new JsonPrimitive(arrTmpImageName[a][circle]));
              // The time array holds slot indexes, not milliseconds.
              arrFinalArrImgTimeArray.add(new JsonPrimitive(circle));
              arrFinalArrImgSizeArray.add(new JsonPrimitive(arrTmpCustomizedSizeData[a][circle]));
            }
            jarrArrImgArray.add(arrFinalArrImgArray);
            jarrArrImgTimeArray.add(arrFinalArrImgTimeArray);
            jarrArrImgSizeArray.add(arrFinalArrImgSizeArray);
            // The max time, max size and last image all come from the last cell left after
            // truncation.
            jarrArrMaxTimeArray.add(arrFinalArrImgTimeArray.get(arrTmpCustomizedData[a].length - 1));//process it to get max time of clip
            jarrArrMaxSizeArray.add(arrFinalArrImgSizeArray.get(arrTmpCustomizedData[a].length - 1));//process it to get image size
            jarrArrLastImageArray.add(arrFinalArrImgArray.get(arrTmpCustomizedData[a].length - 1));
          }
        }
      }

      /*Average visual progress per page, as percent of its last value*/
      for (int count = 0; count < arrTmpAvgVisualVer.length; count++) {
        // Each page's averages are rescaled as a percentage of its last slot's average and capped
        // at 100, so averages [2, 5, 10] become [20, 50, 100]; when that last value is 0 the raw
        // values stay.
        if (arrTmpAvgVisualVer[count].length - 1 >= 0) {
          float max = arrTmpAvgVisualVer[count][arrTmpAvgVisualVer[count].length - 1];
          // This array is replaced for each page, so the arrTmpAvgVisualVer property holds only
          // the last page's series, while arrAvgVisualJSON keeps every page as a name and data
          // pair.
          jarrArrTmpAvgVisualVer = new JsonArray();

          for (int count1 = 0; count1 < arrTmpAvgVisualVer[count].length; count1++) {
            float value = arrTmpAvgVisualVer[count][count1];
            if (max > 0) {
              arrTmpAvgVisualVer[count][count1] = (arrTmpAvgVisualVer[count][count1] / max) * 100;
            }
            value = arrTmpAvgVisualVer[count][count1];
            // AvgPageName gets the page name once per slot, so its length is the sum of every
            // page's slot count.
            jarrAvgPageName.add(new JsonPrimitive(arrPageName[count]));
            if (value < 100) {
              jarrArrTmpAvgVisualVer.add(new JsonPrimitive(value));
            } else {
              jarrArrTmpAvgVisualVer.add(new JsonPrimitive(100));
            }
          }
          jsonVisualJSON = new JsonObject();
          jsonVisualJSON.add("name", new JsonPrimitive(arrPageName[count]));
          jsonVisualJSON.add("data", jarrArrTmpAvgVisualVer);
          jarrVisualJSON.add(jsonVisualJSON);

        }
      }

      jObjVideoCompare.add("arrSpeedIndex", arrSI);
      jObjVideoCompare.add("arrPageLoad", arrPageLoad);
      jObjVideoCompare.add("imgHistArray", jarrFinalHistArray);

      jObjVideoCompare.add("arrVisualProgressHoz", jarrFinalArrVisualProgressHoz);
      jObjVideoCompare.add("arrVisualProgressVer", jarrFinalArrVisualProgressVer);

      jObjVideoCompare.add("arrVisualSelectedPagename", jarrFinalArrVisualSelectedPagename);
      

      jObjVideoCompare.add("imgArray", jarrArrImgArray);
      jObjVideoCompare.add("imgTimeArray", jarrArrImgTimeArray);

      jObjVideoCompare.add("imgSizeArray", jarrArrImgSizeArray);

      jObjVideoCompare.add("maxTimeArray", jarrArrMaxTimeArray);

      jObjVideoCompare.add("maxSizeArray", jarrArrMaxSizeArray);

      jObjVideoCompare.add("lastImageArray", jarrArrLastImageArray);

      jObjVideoCompare.add("arrTmpAvgVisualVer", jarrArrTmpAvgVisualVer);
      jObjVideoCompare.add("AvgPageName", jarrAvgPageName);
      jObjVideoCompare.add("arrTmpAvgVisualVer", jarrArrTmpAvgVisualVer);
      jObjVideoCompare.add("arrAvgVisualJSON", jarrVisualJSON);


      
    } catch (Exception ex) {
      // Errors are logged rather than rethrown, and the method still returns the partly filled
      // object.
      ex.printStackTrace();
      Log.stackTraceLog(className, "getHarVideoCompare", "", "", "Exception", ex);
    }
    return jObjVideoCompare;
  }

  /****
   * Returns the index of the next non-null image name after currentPos
   * in the given page, or -1 if there is none
   **/
  private static boolean isPlainArgument(String value) {
    // Accepts only non-null values without "..", whitespace, control characters or any of the
    // listed path and shell characters; "page_1" passes, while "a/b" and "x y" fail. An empty
    // string passes.
    if (value == null || value.contains("..")) {
      return false;
    }
    for (char c : value.toCharArray()) {
      if (Character.isWhitespace(c) || Character.isISOControl(c) || "/\\;|&$`<>'\"(){}[]*?!~".indexOf(c) >= 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Linear scan of the page's row after currentPos; returns -1 when no later cell is set,
   * including when currentPos is the last cell.
   */
  private static int findNextNonNullIndex(String[][] currentIndexForPage, int currentPos, int page) {
    int nextIndex;
    for (nextIndex = currentPos + 1; nextIndex < currentIndexForPage[page].length; nextIndex++) {
      if (currentIndexForPage[page][nextIndex] != null) {
        return nextIndex;
      }
    }
    return -1;
  }

  /**
   * Writes a zip of per-page snapshot archives straight into aHttpResponse; the returned Response
   * body is only a "[downloaded]" or "[not downloaded]" marker.
   */
  public Response getSnapshotDownloadVideoCompare(HttpServletResponse aHttpResponse, String TRno, String harCompareSnapShot, String user) {
    Log.debugLogAlways(className, "getSnapshotDownloadVideoCompare", "", "", "Inside getSnapshotDownloadVideoCompare");
    try {
      String fileName = "Compare";
      String snapShotDirPath = Config.getWorkPath() + "/webapps/logs/TR" + TRno + "/rbu_logs/snap_shots/";
      String[] pageName = harCompareSnapShot.split("####");
      // Validation runs before any command is built or run; a rejected value throws into the catch
      // below and gives the "[not downloaded]" marker.
      if (!isPlainArgument(TRno)) {
        throw new IllegalArgumentException("Invalid test run number: " + TRno);
      }
      for (String page : pageName) {
        if (!isPlainArgument(page)) {
          throw new IllegalArgumentException("Invalid page name: " + page);
        }
      }
      String[] harFile = new String[pageName.length];
      List<File> files = new ArrayList<File>();

      CmdExec cmdExec = new CmdExec();

      // Headers are set before the body stream is opened, since they cannot change once the
      // response is written.
      aHttpResponse.setContentType("application/zip");
      aHttpResponse.setHeader("Content-Disposition", "attachment; filename=" + "compare.zip");
      
      // Each page gets its own archive name, so page "home" leads to
      // /tmp/SnapShot_Comparehome.tar.gz.
      for (int i = 0; i < pageName.length; i++) {
        //this command creates a .tar.gz file of the page snapshots in /tmp
        cmdExec.getResultByCommand("nsu_gen_tar", "-n SnapShot_" + fileName + pageName[i] + " -i " + snapShotDirPath + " -o /tmp/ -u " + pageName[i], 0, user, null);
        String pr = "SnapShot_" + fileName + pageName[i] + ".tar.gz";
        harFile[i] = pr;
        pr = "/tmp/" + pr;
        files.add((new File(pr)));
        
      }
      ServletOutputStream aSO = aHttpResponse.getOutputStream();

      //zip the generated archives into the response
      ZipOutputStream aZos = new ZipOutputStream(new BufferedOutputStream(aSO));

      FileInputStream aFin = null;
      BufferedInputStream aBis = null;
      boolean isFilesPresent = false;    
      
      try {
      for (File file : files) {
        // An entry is opened before the file is tried, so a missing archive still appears in the
        // zip, holding an error text instead of data.
        aZos.putNextEntry(new ZipEntry(file.getName()));
        try {
          aFin = new FileInputStream(file);
        } catch (FileNotFoundException ex) {
          aZos.write(("ERRORRld not find file " + file.getName()).getBytes());
          aZos.closeEntry();
          System.out.println("Could-find file " + file.getAbsolutePath());
          continue;
        }
        aBis = new BufferedInputStream(aFin);
        
        int aInt = 0;
        try {
          // Copies byte by byte through the buffered stream; the input is closed in finally even
          // if a write throws.
          while ((aInt = aBis.read()) != -1) {
            aZos.write(aInt);
         
          }
        } finally {
          aBis.close();
        }
        // Set once at least one archive has been copied into the zip.
        isFilesPresent = true;
        aZos.closeEntry();
      }
      } finally {
        // Closing the zip writes its end records and also closes the response output stream.
        aZos.close();
      }
      if (isFilesPresent == true) {
        // The temp archives are removed only when at least one was present, and every expected
        // name is removed, with -f so missing ones do not matter.
        for (int i = 0; i < pageName.length; i++) {
          cmdExec.getResultByCommand("rm", " -f /tmp/" + harFile[i], 1, null, "root");

        }
      }

    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getSnapshotDownloadVideoCompare", "", "", "Exception : ", e);
      return Response.ok("[not downloaded]").build();
    }
    return Response.ok("[downloaded]").build();
  }

  /**
   * Runs the video command for the clips named in clippath and returns JSON holding the expected
   * video path; on failure the body is "{}".
   */
  public Response getCreateCompareVideo(String prefix, String clippath, String username) {
    Log.debugLogAlways(className, "getCreateCompareVideo", "","","Inside getCreateCompareVideo");
    JsonObject jobject = new JsonObject();
    try {
      //TRno6:618339913-TRno6:618339917-
      if (!isPlainArgument(prefix) || !isPlainArgument(clippath)) {
        throw new IllegalArgumentException("Invalid video compare arguments");
      }
      // For "x:7:p2-x:7:p3", the first clip "x:7:p2" gives tr1 = "7" and partiName = "/p2", so
      // mpgPath is "/logs/TR7/p2/rbu_logs/videos/"; without a third part, partiName stays empty.
      String arr[] = clippath.split("-");
      String tr[] = arr[0].split(":");
      String tr1 = tr[1];
      String partiName = "";
      if (tr.length > 2) {
        partiName = "/" + tr[2];
      }
     
      String mpgPath = "/logs/TR" + tr1 + partiName + "/rbu_logs/videos/";
      CmdExec cmd = new CmdExec();
      // The -c count is the number of "-" separated clips; split drops trailing empty strings, so
      // "a-b-" still counts 2. The character '1' concatenates as the text "1".
      String arrOptions = " -u " + clippath + " -p " + prefix + " -m " + '1' + " -f " + '1' + " -c " + clippath.split("-").length;
      System.out.println("Compare Video  nsu_gen_video " + arrOptions + ", partitionId = " + partiName);
      cmd.getResultByCommand("nsu_gen_video", arrOptions, 0, username, null);
      // The path is built from the inputs and is not checked to exist after the command runs; the
      // returned property puts "videoclipPath##@@" in front of it.
      String path = mpgPath + "V_" + prefix + clippath + ".mp4";
      jobject.addProperty("videoclipPath", "videoclipPath##@@" + path.trim());
      return Response.ok(jobject.toString()).build();
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getCreateCompareVideo", "", "","Exception : ", e);
    }
    return Response.ok(jobject.toString()).build();
  }
   
}
