package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.nethavoc.util.Utility;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.Excel;
import pac1.Bean.GeneratorExtLogger;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;

public class GenCurdOperations {

    public static String downloadTestRunExecutionDetails(Request request) throws SQLException {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        String query = "";
        // values bound to the query's placeholders, in order
        ArrayList<String> params = new ArrayList<String>();
        Response response = new Response();

        try {
            conn = GenUtil.createConnectionTODB();

            if (conn == null) {
                response.setStatus("ERROR");
                response.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(response);
            }

            if (request.getReportUserName().equals("ALL") && request.getPresetValue().equals("ALL")) {
                query += "select * from testrun ORDER BY clientname";
                GeneratorExtLogger.log(20000, "GenCurdOperations", "all values are all ", "Query = " + query);
            } else if (request.getReportUserName().equals("ALL") && request.getPresetValue().equals("CUSTOM")) {
                long startDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountStartDate());
                long endDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountEndDate());
                query += "select * from testrun where (starttimestamp BETWEEN " + startDate + " AND " + endDate + " );";
                GeneratorExtLogger.log(20000, "GenCurdOperations", "clien all appname all but time is custom", "Query = " + query);
            } else if (!(request.getReportUserName().equals("ALL")) && request.getAppName().equals("ALL") && request.getPresetValue().equals("ALL")) {
                query += "select * from testrun where clientname = ?;";
                params.add(request.getReportUserName());
                GeneratorExtLogger.log(20000, "GenCurdOperations", "appname all time all", "Query = " + query);
            } else if (!(request.getReportUserName().equals("ALL")) && !(request.getAppName().equals("ALL")) && request.getPresetValue().equals("ALL")) {
                query += "select * from testrun where (clientname = ? AND  appname = ? );";
                params.add(request.getReportUserName());
                params.add(request.getAppName());
                GeneratorExtLogger.log(20000, "GenCurdOperations", "clien name is custom  app name is cutom but time is all", "Query = " + query);
            } else if (!(request.getReportUserName().equals("ALL")) && request.getAppName().equals("ALL") && request.getPresetValue().equals("CUSTOM")) {
                long startDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountStartDate());
                long endDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountEndDate());
                query += "select * from testrun where (clientname = ? AND starttimestamp BETWEEN " + startDate + " AND " + endDate + " );";
                params.add(request.getReportUserName());
                GeneratorExtLogger.log(20000, "GenCurdOperations", "client name custom app name custom time all", "Query = " + query);
            } else if (!(request.getReportUserName().equals("ALL")) && !(request.getAppName().equals("ALL")) && request.getPresetValue().equals("CUSTOM")) {
                long startDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountStartDate());
                long endDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountEndDate());
                query += "select * from testrun where (clientname = ? AND  appname = ? AND starttimestamp BETWEEN " + startDate + " AND " + endDate + " );";
                params.add(request.getReportUserName());
                params.add(request.getAppName());
                GeneratorExtLogger.log(20000, "GenCurdOperations", "all values are cutom --->>", "Query = " + query);
            }

            stmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for (int p = 0; p < params.size(); p++) {
                stmt.setString(p + 1, params.get(p));
            }
            rset = stmt.executeQuery();
            if (rset != null) {
                rset.last();
                String partialPath = "/webapps/common/";
                String title = "Account Summary";
                String fileName = "";

                String time = System.currentTimeMillis() + "";
                ArrayList<ArrayList<String>> figureTitles = new ArrayList<ArrayList<String>>();
                ArrayList<String> figureTitle = new ArrayList<String>();

                NumberFormat.getInstance();

                String title1 = "Client Name : " + request.getReportUserName();
                String title2 = "App Name : " + request.getAppName();
                String to_date;
                String from_date;
                if (request.getPresetValue().equals("ALL")) {
                    to_date = "Duration :  " + request.getPresetLabel();
                    from_date = "Overall";
                } else {
                    to_date = "Duration :  " + request.getPresetLabel();
                    from_date = request.getAccountStartDate() + "  to  " + request.getAccountEndDate();
                }
                String title4 = "Total Available kVUH : " + request.getAvilablevuh();
                String title5 = "Total Consumed kVUH : " + request.getConsumevuh();

                if (!request.getReportUserName().equals("ALL")) {
                    figureTitle.add(title4);
                    figureTitle.add(title5);
                }
                figureTitle.add(title1);
                figureTitle.add(title2);
                if (!to_date.equals("")) {
                    figureTitle.add(to_date);
                }

                figureTitles.add(figureTitle);
                fileName = "AccountSummary" + new Date().getTime();

                String messageLog[][] = new String[rset.getRow() + 1][13];
                messageLog[0][0] = "Client";
                messageLog[0][1] = "Application";
                messageLog[0][2] = "Test Run";
                messageLog[0][5] = "End Date/Time";
                messageLog[0][4] = "Duration";
                messageLog[0][7] = "Controller IP";
                messageLog[0][6] = "Scenario";
                messageLog[0][8] = "Test-Run Owner";
                messageLog[0][10] = "Consumed VUH";
                messageLog[0][3] = "Start Date/Time";
                messageLog[0][11] = "Available VUH";
                messageLog[0][12] = "Total Page Views";

                messageLog[0][9] = "Initial VUH";

                int k = 0;
                rset.first();
                do {

                    messageLog[k + 1][0] = rset.getString("clientname") + "";
                    messageLog[k + 1][1] = rset.getString("appname") + "";
                    messageLog[k + 1][2] = rset.getInt("testrun") + "";
                    long stm = rset.getLong("starttimestamp");

                    if (stm != 0) {
                        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
                        final Date resultdate = new Date(stm * 1000);

                        messageLog[k + 1][3] = sdf.format(resultdate) + "";

                    } else {
                        messageLog[k + 1][3] = stm + "";
                    }
                    long duration = rset.getInt("duration");
                    if (duration > 0) {
                        messageLog[k + 1][4] = GenUtil.getUserReadableDurationfromSec(duration + "") + "";
                    } else {
                        messageLog[k + 1][4] = "-";
                    }
                    long etm = rset.getLong("endtimestamp");

                    if (etm != 0) {
                        final SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
                        final Date restdate = new Date(etm * 1000);

                        messageLog[k + 1][5] = sdf2.format(restdate) + "";

                    } else {
                        messageLog[k + 1][5] = etm + "";
                    }

                    messageLog[k + 1][6] = rset.getString("scenarioname") + "";
                    messageLog[k + 1][7] = rset.getString("controllerip") + "";
                    messageLog[k + 1][8] = rset.getString("testowner") + "";
                    messageLog[k + 1][10] = rset.getLong("consumedvuh") + "";
                    long past = rset.getLong("avilabevuh");
                    String status = "";

                    if (past == Long.MAX_VALUE) {
                        status = "Unlimited";
                    } else {
                        status = past + "";
                    }

                    messageLog[k + 1][11] = status;
                    String initVUH = "";
                    long uvuh = rset.getLong("initvuh");
                    if (uvuh == Long.MAX_VALUE) {
                        initVUH = "Unlimited";
                    } else {
                        initVUH = uvuh + "";
                    }

                    messageLog[k + 1][9] = initVUH;
                    messageLog[k + 1][12] = rset.getLong("totalPage") + "";
                    k++;

                } while (rset.next());
                String value = "";
                int n = 7000;
                if (request.getReportType().equals("0")) {
                    WordDoc.setColWidth(null, new int[]{n, n, n, n, n, n, n, n + 100, n + 100, n, n});
                    fileName = WordDoc.generateWordDocForStats(from_date, time, value, null, "", figureTitles, null, "", null, "", messageLog, 13, "", "", "", title, null);

                } else if (request.getReportType().equals("1")) {

                    String excelTitle = "Account Summary Report";
                    Excel.Filter = value;
                    NetHavocExtLogger.log(20000, "GenCurdOperations", "downloadFile", "Ready to download Excel file ", null);
                    fileName = Excel.generateExcelForDevPortal(excelTitle, fileName, "", null, messageLog, messageLog[0].length, "", null, null, 0, "", "");

                } else if (request.getReportType().equals("2")) {
                    String graphFileNames[] = {};
                    int normal = 1000;

                    String alignArr[] = new String[messageLog[0].length];
                    for (int count = 0; count < messageLog[0].length; count++) {
                        if (count == 2 || count == 3 || count == 5 || count == 9 || count == 10 || count == 11 || count == 12) {
                            alignArr[count] = "right";
                        } else {
                            alignArr[count] = "left";
                        }
                    }

                    int width[] = new int[]{normal, normal, normal, normal, normal, normal, normal, normal + 200, normal + 200, normal, normal};
                    PDF.setTableCellAlignment(null, alignArr);
                    PDF.setColWidth(null, width);
                    fileName = PDF.generatePDFForStats(from_date, time, value, null, "", figureTitles, null, "", graphFileNames, "", messageLog, 13, "", "", null, null, "", title, "-1", null);
                }
                return Utility.getJson(partialPath + fileName);
            }

        } catch (Exception e) {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "downloadTestRunExecutionDetails", "Error in downloadTestRunExecutionDetails details, Reason: " + e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.close();
            }
            if (rset != null) {
                rset.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return "{}";
    }

    public static String downloadDetails(JSONArray jsnArr, Request request) {
        String timeStr = System.currentTimeMillis() + "";
        try {
            ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
            ArrayList<String> temp = new ArrayList<String>();
            String title = "Account Summary";
            String fileName = "";
            String path_1 = "/common/";

            fileName = "AccountSummary" + new Date().getTime();

            String s1 = "Client Name : " + request.getReportUserName();
            String s2 = "App Name : " + request.getAppName();
            String to_date;
            String from_date;
            if (request.getPresetValue().equals("ALL")) {
                to_date = "Duration :  " + request.getPresetLabel();
                from_date = "Overall";
            } else {
                to_date = "Duration :  " + request.getPresetLabel();
                from_date = request.getAccountStartDate() + "  to  " + request.getAccountEndDate();
            }
            String s4 = "Total Available kVUH : " + request.getAvilablevuh();
            String s5 = "Total Consumed kVUH : " + request.getConsumevuh();
            if (!request.getReportUserName().equals("ALL")) {
                temp.add(s4);
                temp.add(s5);
            }
            temp.add(s1);
            temp.add(s2);
            if (!to_date.equals("")) {
                temp.add(to_date);
            }
            list.add(temp);
            String msgNames[][] = new String[jsnArr.size() + 1][13];
            msgNames[0][0] = "Client";
            msgNames[0][1] = "Application";
            msgNames[0][2] = "Test Run";
            msgNames[0][5] = "End Date/Time";
            msgNames[0][4] = "Duration";
            msgNames[0][7] = "Controller IP";
            msgNames[0][6] = "Scenario";
            msgNames[0][8] = "Test-Run Owner";
            msgNames[0][10] = "Consumed VUH";
            msgNames[0][3] = "Start Date/Time";
            msgNames[0][11] = "Available VUH";
            msgNames[0][12] = "Total Page Views";
            msgNames[0][9] = "Initial VUH";

            for (int i = 0; i < jsnArr.size(); i++) {
                JSONObject jsnObj = (JSONObject) jsnArr.get(i);
                msgNames[i + 1][0] = jsnObj.get("clientname") + "";
                msgNames[i + 1][1] = jsnObj.get("appname") + "";
                msgNames[i + 1][2] = jsnObj.get("testRun") + "";
                msgNames[i + 1][3] = jsnObj.get("startTime") + "";
                msgNames[i + 1][4] = jsnObj.get("duration") + "";
                msgNames[i + 1][5] = jsnObj.get("endtimestamp") + "";
                msgNames[i + 1][6] = jsnObj.get("scenarioname") + "";
                msgNames[i + 1][7] = jsnObj.get("controllerip") + "";
                msgNames[i + 1][8] = jsnObj.get("testowner") + "";

                long uvuh = (long) jsnObj.get("initvuh");
                msgNames[i + 1][9] = uvuh + "";
                msgNames[i + 1][10] = ((long) jsnObj.get("consumedvuh")) + "";
                msgNames[i + 1][11] = jsnObj.get("avilabevuh") + "";

                msgNames[i + 1][12] = jsnObj.get("totalPageView") + "";

            }

            String value = "";
            int n = 7000;
            if (request.getReportType().equals("0")) {
                WordDoc.setColWidth(null, new int[]{n, n, n, n, n, n, n, n + 100, n + 100, n, n});
                fileName = WordDoc.generateWordDocForStats(from_date, timeStr, value, null, "", list, null, "", null, "", msgNames, 13, "", "", "", title, null);

            } else if (request.getReportType().equals("1")) {
                Excel.Filter = value;
                NetHavocExtLogger.log(20000, "GenCurdOperations", "downloadFile", "Ready to download Excel file ", null);
                fileName = Excel.generateExcelForDevPortal(from_date, fileName, "", null, msgNames, msgNames[0].length, "", null, null, 0, "", "");

            } else if (request.getReportType().equals("2")) {
                String graphFileNames[] = {};
                int normal = 900;
                String alignArr[] = new String[msgNames[0].length];
                for (int i1 = 0; i1 < msgNames[0].length; i1++) {
                    if (i1 == 2 || i1 == 3 || i1 == 5 || i1 == 9 || i1 == 10 || i1 == 11 || i1 == 12) {
                        alignArr[i1] = "right";
                    } else {
                        alignArr[i1] = "left";
                    }
                }
                int width[] = new int[]{normal, normal, normal, normal, normal + 700, normal, normal, normal + 200, normal + 200, normal, normal};
                PDF.setTableCellAlignment(null, alignArr);
                PDF.setColWidth(null, width);
                fileName = PDF.generatePDFForStats(from_date, timeStr, value, null, "", list, null, "", graphFileNames, "", msgNames, 13, "", "", null, null, "", title, "-1", null);
            }
            return Utility.getJson(path_1 + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in performing a curd operations on account, Please check the logs and try again.");
            GeneratorExtLogger.log(20000, "GenCurdOperations", "reportCURDOperation", "Output ---" + response.toString());
            return GenUtil.getJson(response);
        }
    }

    public static String getNetOceanTPSData(String url) throws Exception {
        try {
            url = url.replaceAll(" ", "%20");
            disableSslVerification();
            URL obj = new URL(url);

            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            con.setRequestProperty("Accept-Encoding", "gzip");
            Reader streamReader = null;

            if ("gzip".equals(con.getContentEncoding())) {
                streamReader = new InputStreamReader(new GZIPInputStream(con.getInputStream()));
            } else {
                streamReader = new InputStreamReader(con.getInputStream());
            }
            StringBuffer line = new StringBuffer();
            int read;
            while ((read = streamReader.read()) != -1) {
                line.append((char) read);
            }
            return line.toString();
        } catch (Exception e) {
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in getting a Data");
            return GenUtil.getJson(response);
        }
    }

    public static void disableSslVerification() {
        try {
            // Create a trust manager that does not validate certificate chains
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                public void checkClientTrusted(javax.security.cert.X509Certificate[] arg0, String arg1) {
                }

                public void checkServerTrusted(javax.security.cert.X509Certificate[] arg0, String arg1) {
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }
            }};
            // Install the all-trusting trust manager
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            // Create all-trusting host name verifier
            HostnameVerifier allHostsValid = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession sessionn) {
                    return true;
                }
            };
            // Install the all-trusting host verifier
            HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
        } catch (NoSuchAlgorithmException e) {
        } catch (KeyManagementException e) {
        }

    }

}
