/*
 * Builds chart data for comparing the page-load videos of recorded HAR sessions, and packages the
 * related snapshot and video files for download. getHarVideoCompare parses one ",,"-delimited
 * request string and gets clip lists per page group from HarVideoClipUtility. It places each clip
 * on a grid of time slots one sampling interval wide, scores visual progress per slot, and returns
 * the series plus per-group averages as one JSON object. The two Response methods check their
 * inputs with hasWhitespace, run an external tool through CmdExec, and then either stream the
 * produced archives as a zip or return the expected video path.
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
import java.util.Vector;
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
  /**
   * Tag passed to every Log call so entries from these methods can be traced to this class.
   */
  private final String className = "HarVideoCompare";
  
  /**
   * initialHarName goes to the clip utility. harPages must hold at least five ",,"-separated
   * fields: recording list, compare list, pages of each side, and stop times. Any parse or index
   * failure is caught, and the JSON built so far is returned.
   */
  public JsonObject getHarVideoCompare(String initialHarName, String harPages)
  {
    JsonObject obj = new JsonObject();

    Log.debugLogAlways(className, "getHarVideoCompare", "", "", "Inside");

    try {
      HarVideoClipUtility harFiles = new HarVideoClipUtility(2, initialHarName);
      LinkedHashMap<String, ArrayList<VideoClipInfo>> videoInfo;
      // Field order: [0] "####"-separated recorded HAR logs, [1] "####"-separated compare HAR
      // logs, [2] and [3] page lists for each side, [4] "####"-separated stop times, one per clip
      // entry.
      String[] recordingArr = harPages.split(",,");
      String recordingList = recordingArr[0];
      String compareRecordedList = recordingArr[1];
      String strHarLog1 = recordingList;
      String strHarpages1 = recordingArr[2];
      String strHarLog2 = compareRecordedList;
      
      String[] arrRecordingList = strHarLog1.split("####");
      String[] arrCompareList = strHarLog2.split("####");
      String strHarpages2 = recordingArr[3];
      String stopTime = recordingArr[4];

      // The map's insertion order fixes group order, so outerCount and pageNamePtr in the later
      // passes refer to the same group.
      videoInfo = harFiles.compareHarVideoClip(strHarLog1, strHarLog2, strHarpages1, strHarpages2, stopTime);

      ArrayList<ClipFileNameComponent> arrClipCompList = null;
      int maxClipLimit = 0;
      int outerCount = 0;
      int count1 = 0;
      // For each page group, the longest slot-array length among its clips; it sizes that group's
      // averaging arrays.
      int[] maxClipTime = new int[videoInfo.size()];

      // count1 is the total number of clip entries across all groups. Every per-clip array below
      // is indexed by a running index over this flattened order.
      for (Map.Entry<String, ArrayList<VideoClipInfo>> entry : videoInfo.entrySet()) {
        ArrayList<VideoClipInfo> arrVideoClipInfo1 = entry.getValue();
        for (int j = 0; j < arrVideoClipInfo1.size(); j++) {
          count1++;
        }
      }

      obj.addProperty("maximumSize", count1);
      double[][] arrCompadeImageSize = new double[count1][];
      int[][] arrCompareImgTime = new int[count1][];
      int[][] arrImgSize = new int[count1][];
      String[][] arrImgName = new String[count1][];
      String[] arrPageJunk = new String[videoInfo.size()];
      String[] arrRecordedPageName = new String[count1];
      String[] arrRecordedPageLoadTime = new String[count1];
      // Stop times of the compare side, indexed by the same flattened clip index, so this string
      // needs at least count1 "####" fields.
      String[] arrCompareRecordedPageLoadTime = stopTime.split("####");

      int slicePrintCount = 0;
      // Sampling interval in milliseconds. 100 is only a fallback until a clip list supplies its
      // last clip's user frequency.
      int frequency = 100;

      int pageNo = 0;

      JsonArray firstImageTimeArray = new JsonArray();
      JsonArray arrSpeedIndex = new JsonArray();
      JsonArray imgHistArray = new JsonArray();
      JsonArray arrVisualProgressHoz = new JsonArray();
      JsonArray arrVisualProgressVer = new JsonArray();
      JsonArray arrVisualSelectedPagename = new JsonArray();
      JsonArray imgArray = new JsonArray();
      JsonArray imgTimeArray = new JsonArray();
      JsonArray imgSizeArray = new JsonArray();
      JsonArray maxTimeArray = new JsonArray();
      JsonArray maxSizeArray = new JsonArray();
      JsonArray lastImageArray = new JsonArray();
      JsonArray arrTmpAvgVisualVer = new JsonArray();
      JsonArray arrAvgVisualJSON = new JsonArray();
      JsonArray AvgPageName = new JsonArray();
      JsonArray arrPageLoad = new JsonArray();
      JsonArray absClipTimeArray = new JsonArray();

      // count max image size
      for (Map.Entry<String, ArrayList<VideoClipInfo>> entry : videoInfo.entrySet()) {
        ArrayList<VideoClipInfo> arrVideoClipInfo = entry.getValue();
        arrPageJunk[outerCount] = entry.getKey();

        // slicePrintCount advances even for clips with no images, so indices stay aligned with
        // pageNo in the second pass.
        for (int j = 0; j < arrVideoClipInfo.size(); j++, slicePrintCount++) {
          arrRecordedPageName[slicePrintCount] = arrPageJunk[outerCount];
          arrClipCompList = arrVideoClipInfo.get(j).getClipList();
          arrSpeedIndex.add(new JsonPrimitive(arrVideoClipInfo.get(j).getSpeedIndex()));

          arrRecordedPageLoadTime[slicePrintCount] = arrVideoClipInfo.get(j).getPageLoad();
          // A clip without images keeps its raw page-load string, and its slot arrays stay null.
          // Later passes skip such entries or test them for null.
          if (arrClipCompList == null || arrClipCompList.size() <= 0) {
            continue;
          }
          frequency = arrClipCompList.get(arrClipCompList.size() - 1).getUserFrequency();

          // Replace Video Load Time with actual pageload time
          arrRecordedPageLoadTime[slicePrintCount] = Float.parseFloat(arrRecordedPageLoadTime[slicePrintCount]) * 1000 / frequency + "";
          arrCompareRecordedPageLoadTime[slicePrintCount] = Float.parseFloat(arrCompareRecordedPageLoadTime[slicePrintCount]) * 1000 / frequency + "";
          arrRecordedPageLoadTime[slicePrintCount] = (int) Math.ceil(Float.parseFloat(arrRecordedPageLoadTime[slicePrintCount])) + "";
          arrPageLoad.add(new JsonPrimitive(arrRecordedPageLoadTime[slicePrintCount]));

          arrCompareRecordedPageLoadTime[slicePrintCount] = (int) Math.floor(Float.parseFloat(arrCompareRecordedPageLoadTime[slicePrintCount])) + "";
          // Number of slots that cover the last clip. For example, clip time 2350 ms at 100 ms
          // gives 23+1 = 24. Arrays get one extra cell because clip times can later round up by
          // one slot.
          int tmp_clip_limit = (arrClipCompList.get(arrClipCompList.size() - 1).getClipTime() / frequency) + 1;

          if (maxClipLimit < tmp_clip_limit) {
            maxClipLimit = tmp_clip_limit;
          }
          arrCompareImgTime[slicePrintCount] = new int[tmp_clip_limit + 1];
          arrImgSize[slicePrintCount] = new int[tmp_clip_limit + 1];
          arrImgName[slicePrintCount] = new String[tmp_clip_limit + 1];
          arrCompadeImageSize[slicePrintCount] = new double[tmp_clip_limit + 1];

          int count = (arrCompareImgTime[slicePrintCount]).length;
          if (maxClipTime[outerCount] < count) {
            maxClipTime[outerCount] = count;
          }

          // Sets each slot's nominal time in ms, e.g. 0, 100, 200. The second pass overwrites
          // these for filled slots.
          for (int k = 0; k < arrCompareImgTime[slicePrintCount].length; k++) {
            arrCompareImgTime[slicePrintCount][k] = k * frequency;
          }
        }
        outerCount++;
      }

      int pageNamePtr = 0;
      // Per-group running sums and counts of image size per slot. The per-slot average feeds the
      // average-progress curve.
      float[][] g_arrUpdatedRecordedImgPer = new float[videoInfo.size()][];
      int[][] g_arrRecordedImgCount = new int[videoInfo.size()][];
      int[][] g_arrRecordedImgSize = new int[videoInfo.size()][];
      for (int k = 0; k < maxClipTime.length; k++) {
        g_arrRecordedImgCount[k] = new int[maxClipTime[k]];
        g_arrRecordedImgSize[k] = new int[maxClipTime[k]];
        g_arrUpdatedRecordedImgPer[k] = new float[maxClipTime[k]];
      }

      String recordedImages = "";
      for (Map.Entry<String, ArrayList<VideoClipInfo>> entry : videoInfo.entrySet()) {
        ArrayList<VideoClipInfo> arrVideoClipInfo = entry.getValue();
        int prevImgSize = 0;
        for (int j = 0; j < arrVideoClipInfo.size(); j++) {
          HarHistoStats harHistoStats = null;
          Histogram histogram = null;
          // HarHistoStats is built from the compare and recorded logs of this clip. If its
          // construction throws an Error, the code falls back to a plain Histogram that compares
          // each image with start and end images.
          try {
           harHistoStats  = new HarHistoStats(arrCompareList[pageNo], arrRecordingList[pageNo]);
          } catch(Error e) {
            histogram = new Histogram();
          }
         
          arrClipCompList = arrVideoClipInfo.get(j).getClipList();
          // pageNo must still advance on an empty clip, so it stays in step with the flattened
          // per-clip arrays filled in the first pass.
          if (null == arrClipCompList || arrClipCompList.size() <= 0) {
            pageNo++;
            continue;
          }
          int[][] startImageHist = null;
          int[][] endImageHist = null;
          String startImg = Config.getWorkPath() + arrClipCompList.get(0).getClipName();

          String endImg = Config.getWorkPath() + arrClipCompList.get(arrClipCompList.size() - 1).getClipName();

          if (null != histogram) {
            startImageHist = histogram.getDataPerImage(startImg);
            endImageHist = histogram.getDataPerImage(endImg);
          }
          // get page load time image file name
          int k = 0;
          // Picks as end image the last clip whose slot is not past the page-load slot. If none is
          // past it, the last clip stays the end image. If the very first clip is past it, the
          // first clip is used.
          for (; k < arrClipCompList.size(); k++) {
            if (arrClipCompList.get(k).getClipTime() / frequency > Integer.parseInt(arrRecordedPageLoadTime[pageNo])) {
              //time matched, take end image
              if (k > 0) {
                endImg = Config.getWorkPath() + arrClipCompList.get(k - 1).getClipName();
              } else {
                endImg = Config.getWorkPath() + arrClipCompList.get(k).getClipName();
              }
              break;
            }

          }

          if (null != histogram) {
            endImageHist = histogram.getDataPerImage(endImg);
          }
          arrClipCompList = arrVideoClipInfo.get(j).getClipList();

          if (null != arrClipCompList && arrClipCompList.size() > 0) {
            String imgNameTemp = arrClipCompList.get(0).getClipName();
            int imgNameSlash = imgNameTemp.lastIndexOf("/");
            imgNameTemp = imgNameTemp.substring(imgNameSlash + 1);
            // Short file names of each clip's first image are collected with the newest first.
            recordedImages = imgNameTemp + "####" + recordedImages;
            firstImageTimeArray.add(new JsonPrimitive(0));

            // Size of the final image. A slot holding an image of exactly this size counts as
            // fully loaded.
            float imgStopSize = arrClipCompList.get(arrClipCompList.size() - 1).getClipSize();
            int accumulateImgCount = 0;
            maxClipTime[pageNamePtr] = arrCompareImgTime[pageNo].length;

            // maxClipTime[pageNamePtr] becomes the larger of this clip's slot count and the
            // previous clip's slot count in the same group.
            if (maxClipTime[pageNamePtr] < prevImgSize) {
              maxClipTime[pageNamePtr] = prevImgSize;
            }
            prevImgSize = arrCompareImgTime[pageNo].length;

            JsonArray arrRecordedProgressHoz = new JsonArray();
            JsonArray curImageTime = new JsonArray();
            JsonArray arrRecordedProgressVer = new JsonArray();

            for (k = 0; k < arrClipCompList.size(); k++) {
              int curImageTimeArr = arrClipCompList.get(k).getClipTime() / frequency;

              // Rounds to the next slot when the remainder is more than 20% of the interval. At
              // 100 ms, 1230 ms has remainder 30 > 20, so it goes to slot 13, while 1215 ms stays
              // in slot 12. A later clip landing in the same slot overwrites an earlier one.
              if (curImageTimeArr >= 0) {
                if (arrClipCompList.get(k).getClipTime() % frequency != 0 && arrClipCompList.get(k).getClipTime() % frequency > ((int) (frequency * 0.20))) {
                  int index = curImageTimeArr;
                  index = index + 1;
                  curImageTimeArr = index;
                }
              }

              arrImgName[pageNo][curImageTimeArr] = arrClipCompList.get(k).getClipName();
              
              arrImgSize[pageNo][curImageTimeArr] = arrClipCompList.get(k).getClipSize();
              arrCompareImgTime[pageNo][curImageTimeArr] = (int) curImageTimeArr * frequency;
              // For absolute timing
              arrCompadeImageSize[pageNo][curImageTimeArr] = arrClipCompList.get(k).getClipTime() / 1000.0;
            }

            // temp is the index of the last slot that had an image; -1 means none has been seen
            // yet.
            int temp = -1;
            // Set default values
            for (k = 0; k < arrImgName[pageNo].length; k++) {
              if (arrImgName[pageNo][k] != null) {
                temp = k;
              } else if (temp != -1) {
                arrImgName[pageNo][k] = arrImgName[pageNo][temp];
                arrImgSize[pageNo][k] = arrImgSize[pageNo][temp];
                arrCompareImgTime[pageNo][k] = temp * frequency;
              } else {
                int nextVal = findNextNonNullIndex(arrImgName, k, pageNo);
                if (nextVal != -1) {
                  temp = nextVal;
                  arrImgName[pageNo][k] = arrImgName[pageNo][temp];
                  arrImgSize[pageNo][k] = arrImgSize[pageNo][nextVal];
                  arrCompareImgTime[pageNo][k] = temp * frequency;
                }
              }
              // Required to calculate average of all pages
              g_arrRecordedImgSize[pageNamePtr][k] = g_arrRecordedImgSize[pageNamePtr][k] + arrImgSize[pageNo][k];
              g_arrRecordedImgCount[pageNamePtr][k] = g_arrRecordedImgCount[pageNamePtr][k] + 1;
              g_arrUpdatedRecordedImgPer[pageNamePtr][k] = g_arrRecordedImgSize[pageNamePtr][k] / g_arrRecordedImgCount[pageNamePtr][k];

              String nextImagePath = Config.getWorkPath() + arrImgName[pageNo][k];
             
              float imagePer = 0;
              // Progress percent for this slot's image, taken from HarHistoStats when available,
              // otherwise from the histogram position between the start and end images.
              if (harHistoStats != null) {
            	  imagePer = harHistoStats.getVisualProgressPerImage(nextImagePath);
              } else {
                int[][] nextImageHist = histogram.getDataPerImage(nextImagePath);
                imagePer = histogram.generateProgress(startImageHist, endImageHist, nextImageHist);
              }
              // Clamps the score to 0..100. Some slots are then forced to 100: a slot whose image
              // matches the final image size, the compare stop slot when it is positive (otherwise
              // any slot past the recorded load slot), and the last slot.
              if (Double.isNaN(imagePer)) {
                imagePer = 0;
              }
              if (imagePer > 100) {
                imagePer = 100;
              }
              if (arrImgSize[pageNo][k] == imgStopSize) {
                imagePer = 100;
              }
              if (Float.parseFloat(arrCompareRecordedPageLoadTime[pageNo]) > 0) {
                if (k == Float.parseFloat(arrCompareRecordedPageLoadTime[pageNo])) {
                  if (imagePer != 100) {
                    imagePer = 100;
                  }
                }
              } else {
                if (k > Float.parseFloat(arrRecordedPageLoadTime[pageNo])) {
                  if (imagePer != 100) {
                    imagePer = 100;
                  }
                }
              }
              if (imagePer < 0) {
                imagePer = 0;
              }
              if (k == arrCompareImgTime[pageNo].length - 1) {
                if (imagePer != 100) {
                  imagePer = 100;
                }
              }

              arrRecordedProgressHoz.add(new JsonPrimitive(imagePer));

              // Slot time in seconds, e.g. slot 7 at 100 ms gives 0.7.
              curImageTime.add(new JsonPrimitive((double) k * frequency / 1000.0));

              // If the last image has no size, the vertical series records 0 for every slot
              // instead of the score.
              if (imgStopSize > 0) {
                if (imagePer < 100) {
                  arrRecordedProgressVer.add(new JsonPrimitive(imagePer));
                } else {
                  arrRecordedProgressVer.add(new JsonPrimitive(100.0));
                }
              } else {
                arrRecordedProgressVer.add(new JsonPrimitive(0));
              }
              // Stop loop if return with percent 100
              if (imagePer == 100) {
                arrCompareImgTime[pageNo] = Arrays.copyOf(arrCompareImgTime[pageNo], k + 1);
                arrImgSize[pageNo] = Arrays.copyOf(arrImgSize[pageNo], k + 1);
                arrImgName[pageNo] = Arrays.copyOf(arrImgName[pageNo], k + 1);
                break;
              }

            }
            arrVisualSelectedPagename.add(new JsonPrimitive(arrRecordedPageName[pageNo]));
            imgHistArray.add(arrRecordedProgressHoz);
            arrVisualProgressHoz.add(curImageTime);
            arrVisualProgressVer.add(arrRecordedProgressVer);
            // pageNo advances here for clips with images, and at the earlier continue for clips
            // without them.
            pageNo++;
          }// end if
        }// end for j
        pageNamePtr++;
      }
      // Graph in Visual Page Load Time of 2 Urls side by side is not implemented in case of more then 10 urls
      if (arrImgName.length < 11) {
        for (int i = 0; i < arrImgName.length; i++) {
          JsonArray imgName1 = new JsonArray();
          JsonArray imgTime1 = new JsonArray();
          JsonArray imgSize1 = new JsonArray();
          JsonArray arrCompadeImageTime = new JsonArray();

          // Rows of clips without images stayed null and are skipped, so these arrays can be
          // shorter than count1.
          if (arrCompareImgTime[i] != null) {
            for (int k = 0; k < arrCompareImgTime[i].length; k++) {
              imgName1.add(new JsonPrimitive(arrImgName[i][k]));
              imgTime1.add(new JsonPrimitive(k));
              imgSize1.add(new JsonPrimitive(arrImgSize[i][k]));
              arrCompadeImageTime.add(new JsonPrimitive(arrCompadeImageSize[i][k]));
            }
            imgArray.add(imgName1);
            imgTimeArray.add(imgTime1);
            imgSizeArray.add(imgSize1);
            absClipTimeArray.add(arrCompadeImageTime);

            // The last element of each row gives that clip's final slot, size and image name.
            maxTimeArray.add(imgTime1.get(arrCompareImgTime[i].length - 1));
            maxSizeArray.add(imgSize1.get(arrCompareImgTime[i].length - 1));
            lastImageArray.add(imgName1.get(arrCompareImgTime[i].length - 1));
          }
        }
      }
      // Calculating  Average Visual data
      for (int i = 0; i < g_arrUpdatedRecordedImgPer.length; i++) {
        // The last slot's average is the reference. For example, averages 40, 80 and 200 give 20%,
        // 40% and 100%. If the reference is 0, the raw averages are used. Values are capped at
        // 100.
        int k = g_arrUpdatedRecordedImgPer[i].length - 1;
        if (k >= 0) {
          float tmp = g_arrUpdatedRecordedImgPer[i][k];
          arrTmpAvgVisualVer = new JsonArray();
          for (k = 0; k < g_arrUpdatedRecordedImgPer[i].length; k++) {
            float avg = 100;

            if (tmp > 0) {
              avg = (g_arrUpdatedRecordedImgPer[i][k] / tmp);
              avg = avg * 100;
            } else {
              avg = g_arrUpdatedRecordedImgPer[i][k];
            }
            // One page-name entry is added per slot, not per group.
            AvgPageName.add(new JsonPrimitive(arrPageJunk[i]));

            if (avg < 100) {
              arrTmpAvgVisualVer.add(new JsonPrimitive(avg));
            } else {
              arrTmpAvgVisualVer.add(new JsonPrimitive(100));
            }
          }

          // Each group becomes {name, data}, with data holding its average-progress series.
          JsonObject tempJson = new JsonObject();
          tempJson.add("name", new JsonPrimitive(arrPageJunk[i]));
          tempJson.add("data", arrTmpAvgVisualVer);
          arrAvgVisualJSON.add(tempJson);
        }
      }

      obj.add("arrSpeedIndex", arrSpeedIndex);
      obj.add("arrPageLoad", arrPageLoad);
      obj.add("imgHistArray", imgHistArray);
      obj.add("arrVisualProgressHoz", arrVisualProgressHoz);
      obj.add("arrVisualProgressVer", arrVisualProgressVer);
      obj.add("arrVisualSelectedPagename", arrVisualSelectedPagename);
      obj.add("imgArray", imgArray);
      obj.add("imgTimeArray", imgTimeArray);
      obj.add("imgSizeArray", imgSizeArray);
      obj.add("maxTimeArray", maxTimeArray);
      obj.add("maxSizeArray", maxSizeArray);
      obj.add("lastImageArray", lastImageArray);
      // After the loop this holds only the last group's average series, or an empty array when no
      // group had slots.
      obj.add("arrTmpAvgVisualVer", arrTmpAvgVisualVer);
      obj.add("AvgPageName", AvgPageName);
      obj.add("arrTmpAvgVisualVer", arrTmpAvgVisualVer);
      obj.add("arrAvgVisualJSON", arrAvgVisualJSON);
      obj.add("absClipTimeArray", absClipTimeArray);
      return obj;
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getHarVideoCompare", "", "", "Exception", e);
      return obj;
    }
  }//end getHarVideoCompare
  
  /**
   * Scans the row for pageNo from start+1 onward and returns the first index whose name is set, or
   * -1 if none is.
   */
  private static int findNextNonNullIndex(String[][] arr, int start, int pageNo) {
    for (int i = start + 1; i < arr[pageNo].length; i++) {
      if (arr[pageNo][i] != null) {
        return i;
      }
    }
    return -1; // Return -1 if no non-null index is found
  }

  /**
   * True when the string contains any whitespace character, with (?s) letting . also match line
   * breaks. Null gives false.
   */
  private static boolean hasWhitespace(String value) {
    return value != null && value.matches("(?s).*\\s.*");
  }

   /**
    * snapshotName is a "####"-separated list. Each snapshot is archived by nsu_gen_tar into /tmp,
    * and all archives are streamed to the HTTP response as one zip named compare.zip.
    */
   public Response getSnapshotDownloadVideoCompare(HttpServletResponse response, String testRun, String snapshotName,String userTag)
  {
    Log.debugLogAlways(className, "getSnapshotDownloadVideoCompare", "", "", "Inside getSnapshotDownloadVideoCompare");

    try {
      String HarName = "Compare";

      String snapShotDir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/rbu_logs/snap_shots/";
      String[] snapShotNames = snapshotName.split("####");

      String[] tarFileNames = new String[snapShotNames.length];
      List<File> files = new ArrayList<File>();
      // The test run is rejected if it contains whitespace or "..", and each name is rejected if
      // it contains whitespace or "/". These checks run before headers are set or any command
      // runs, so a rejected request writes no zip.
      if (hasWhitespace(testRun) || (testRun != null && testRun.contains(".."))) {
        return Response.ok("[not downloaded]").build();
      }
      for (String name : snapShotNames) {
        if (hasWhitespace(name) || name.contains("/")) {
          return Response.ok("[not downloaded]").build();
        }
      }
      CmdExec cmdExec = new CmdExec();
      response.setContentType("application/zip");
      response.setHeader("Content-Disposition", "attachment; filename=compare.zip");

      for (int i = 0; i < snapShotNames.length; i++) {
        // Archive name is "SnapShot_Compare" plus the snapshot name. The file path below adds
        // ".tar.gz" and assumes the tool writes there.
        List<String> cmdArg = Arrays.asList("-n", "SnapShot_" + HarName + snapShotNames[i], "-i", snapShotDir, "-o", "/tmp/", "-u", snapShotNames[i]);
        cmdExec.getResultByCommand(new Vector(), "nsu_gen_tar", cmdArg, 0, userTag, null);
        tarFileNames[i] = "SnapShot_" + HarName + snapShotNames[i] + ".tar.gz";
        String temp = "/tmp/" + tarFileNames[i];
        files.add(new File(temp));
      }
     

      ServletOutputStream oservletOutputStream = response.getOutputStream();
      // The zip is written straight to the servlet output stream. The Response returned afterwards
      // carries only a status string.
      ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(oservletOutputStream));
      FileInputStream in;
      boolean flag = false; 

      try {
      for (File f : files) {
        zip.putNextEntry(new ZipEntry(f.getName()));
        // A missing archive still gets a zip entry, holding a short error text instead of the
        // archive data, and the loop continues with the next file.
        try {
          in = new FileInputStream(f);
        } catch (FileNotFoundException fe) {
          String msg = "ERRORRld not find file " + f.getName();
          zip.write(msg.getBytes());
          zip.closeEntry();
          System.out.println("Could-find file " + f.getAbsolutePath());
          continue;
        }
        BufferedInputStream bis = new BufferedInputStream(in);
        
        int data;
        try {
          // Copies one byte at a time. Both streams are buffered, so this does not mean one system
          // call per byte.
          while ((data=bis.read()) != -1) {
            zip.write(data);
          }
        } finally {
          bis.close();
        }
        
        // Set once any archive was copied. Only then are the temporary archives deleted.
        flag = true;
        bis.close();
        zip.closeEntry();
      }

      } finally {
        // Closing the zip writes its central directory, even when copying fails part-way.
        zip.close();
      }

      if (flag == true) {
        for (int i = 0; i < snapShotNames.length; i++) {
          List<String> cmdArg = Arrays.asList("-f", "/tmp/" + tarFileNames[i]);
          // Each archive in /tmp is removed with rm -f through CmdExec; the call passes "root".
          cmdExec.getResultByCommand(new Vector(), "rm", cmdArg, 1, null, "root");
        }
      }
      // send status message to client
      return Response.ok("[downloaded]").build();
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getSnapshotDownloadVideoCompare", "", "", "Exception : ", e);
      return Response.ok("[not downloaded]").build();
    }
  }// getSnapshotDownloadVideoCompare

   /**
    * Runs nsu_gen_video for the servers named in serverName and returns JSON with the path where
    * the mp4 is expected. The command's result is not checked.
    */
   public Response getCreateCompareVideo(String project, String serverName, String userTag)
  {
    Log.debugLogAlways(className, "getCreateCompareVideo", "", "", "Inside getCreateCompareVideo");

      JsonObject jsonObj = new JsonObject();
    try {
      // The first "-"-separated part is split on ":". Field 1 is the test run, and an optional
      // field 2 is a partition. For example, "a:1234:5-b:1234" gives
      // "/logs/TR1234/5/rbu_logs/videos/". Without a ":" in that part an exception is thrown, and
      // the empty JSON object is returned.
      String[] tmpInfo = serverName.split("-")[0].split(":");
      String tr = tmpInfo[1];
      String partitionId = "";

      if(tmpInfo.length > 2)
        partitionId = "/" + tmpInfo[2];

      String dirPath = "/logs/TR" + tr + partitionId + "/rbu_logs/videos/";

      // Inputs with whitespace return an empty JSON object and run no command.
      if (hasWhitespace(project) || hasWhitespace(serverName)) {
        return Response.ok(jsonObj.toString()).build();
      }
      // -c passes the number of "-"-separated server entries, e.g. 2 for "a:1-b:1".
      List<String> args = Arrays.asList("-u", serverName, "-p", project, "-m", "1", "-f", "1", "-c", "" + serverName.split("-").length);

      System.out.println("Compare Video  nsu_gen_video " + args + ", partitionId = " + partitionId);
      CmdExec execute = new CmdExec();
      execute.getResultByCommand(new Vector(), "nsu_gen_video", args, 0, userTag, null);

      String videofile =  "V_"+ project + serverName + ".mp4";
      videofile  = dirPath + videofile;
      // The client gets the path behind the prefix "videoclipPath##@@", named "V_" + project +
      // serverName + ".mp4".
      jsonObj.addProperty("videoclipPath", "videoclipPath##@@" + videofile.trim());

      // send status message to client
      return Response.ok(jsonObj.toString()).build();
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getCreateCompareVideo", "", "", "Exception : ", e);
      return Response.ok(jsonObj.toString()).build();
    }
  }// getCreateCompareVideo


}
