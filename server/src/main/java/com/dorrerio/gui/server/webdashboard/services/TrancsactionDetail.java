/*
 * Reads transaction timing and size data and recorded response files for one test run from its
 * database tables and log files. getQuery builds SQL over the tables suffixed with childIdx.
 * getTransactionData runs that SQL and groups each row under a session keyed by child and session
 * instance, giving one TransactionDataDTO per row inside an ordered map of SessionDataDTO. To open
 * a recorded response, getPidAndLogSfx must run first, because it fills the partition and log
 * suffix that getFileData uses to build the .dat file path.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.wizardDto.FileDataDTO;
import com.dorrerio.gui.server.webdashboard.wizardDto.ResponseHeaders;
import com.dorrerio.gui.server.webdashboard.wizardDto.SessionDataDTO;
import com.dorrerio.gui.server.webdashboard.wizardDto.TransactionDataDTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import java.util.Scanner;

import pac1.Bean.Config;
import pac1.Bean.Har.DBConnection;

public class TrancsactionDetail {
    /**
     * The inner select sums the URL-level durations and byte counts for each transaction instance.
     * Its result is joined to the transaction name, the transaction's status and the error name.
     * The status must equal an error code whose objecttype is 2, so a row appears only when such a
     * code exists. childIdx is pasted into the table names as given.
     */
    public String getQuery(String childIdx){
        StringBuffer query = new StringBuffer();
        String urlRecordTble = "urlrecord_" + childIdx;
        String transactionTable = "transactiontable_" + childIdx;
        String transactionRecordTable = "transactionrecord_" + childIdx;
        String errorCodesTable = "errorcodes_" + childIdx;
        query.append("select "+transactionTable+".transactionname, t.* , "+transactionRecordTable+".status ," + errorCodesTable + ".errorname from ");
        query.append("(select transactionindex ,sessioninstance,childindex,txinstance,pageinstance,sum(appbytessent)As appbytessent,");
        query.append("sum(dnsduration)As dnsduration, sum(sslhandshakeduration)As sslhandshakeduration ,");
        query.append("sum(writecompleteduration)As writecompleteduration,");
        query.append("sum(firstbytercdduration)As firstbytercdduration, sum(connectduration)As connectduration,");
        query.append("sum(requestcompleteduration)As requestcompleteduration,");
        query.append("sum(httppayloadbytessent)As httppayloadbytessent, sum(httppayloadbytesrcd)As httppayloadbytesrcd,");
        query.append("sum(appbytesrcd)As appbytesrcd ");
        query.append("from "+urlRecordTble+" GROUP BY transactionindex , sessionindex , sessioninstance , childindex,pageinstance,txinstance) t , "+transactionTable+","+transactionRecordTable + "," + errorCodesTable);
        query.append(" WHERE t.transactionindex = "+transactionTable+".transactionindex AND ( t.transactionindex = "+transactionRecordTable+".transactionindex");        
        query.append(" AND t.sessioninstance = "+transactionRecordTable+".sessioninstance");
        query.append(" AND t.txinstance = "+transactionRecordTable+".txinstance");
        query.append(" AND("+ errorCodesTable+".objecttype = 2 AND "+transactionRecordTable+".status = "+ errorCodesTable+".errorcode)");
        query.append(" AND t.childindex = "+transactionRecordTable+".childindex)");
        query.append(" ORDER BY  sessioninstance , childindex,pageinstance,transactionindex,txinstance;");
        return query.toString();
    }
    
    /**
     * Rows arrive sorted by session, child, page, transaction and instance. Session ids are handed
     * out 1, 2, 3 in first-seen order of "child_session". Example: rows (child 0, ses 0), (0, 1),
     * (0, 0) map to keys "1_1", "1_2", "1_1", which give ids 1, 2, 1. The result is a
     * LinkedHashMap, so iteration follows that order.
     */
    public HashMap<Integer, SessionDataDTO> getTransactionData(String childIdx) throws SQLException, IOException{
        String query = getQuery(childIdx);
        ResultSet rs = DBConnection.getInstance().getResultSet(query);
        HashMap<Integer, SessionDataDTO> sessionMap = new LinkedHashMap<>();
        Map<String, Integer> sesKeys = new HashMap<>();
        int sesInst;
        int childId;
        int sesId;
        while(rs.next()){
            // Both indexes are moved to start at 1 for the key, while the DTO below keeps the raw
            // database values.
            sesInst = rs.getInt("sessioninstance")+1;
            childId = rs.getInt("childindex")+1;
            Integer sesKey = sesKeys.get(childId + "_" + sesInst);
            if(sesKey == null){
                sesKey = sesKeys.size() + 1;
                sesKeys.put(childId + "_" + sesInst, sesKey);
            }
            sesId = sesKey;
            SessionDataDTO sesData = sessionMap.get(sesId);
            
            if(sesData == null){
                sesData = new SessionDataDTO();
                // A session is created only once per new id, when the map size still equals id -
                // 1, so its iteration number matches its id.
                sesData.setIteration(sessionMap.size()+1);
                sesData.setTransName("All Transactions");
                sessionMap.put(sesId, sesData);
            }
            
            TransactionDataDTO transData = new TransactionDataDTO();
            transData.setChildidx(rs.getInt("childindex"));
            transData.setSsnInstance(rs.getInt("sessioninstance"));
            transData.setPgInstance(rs.getInt("pageinstance"));
            transData.setTcpTime(rs.getLong("connectduration"));
            // Numbers transactions 1, 2, 3 within their session in row order.
            transData.setIteration(sesData.getTransData().size()+1);
            transData.setDnsTime(rs.getLong("dnsduration"));
            transData.setTransName(rs.getString("transactionname"));
            transData.setSslTime(rs.getLong("sslhandshakeduration"));
            transData.setSentTime(rs.getLong("writecompleteduration"));
            transData.setFirstByteTime(rs.getLong("firstbytercdduration"));
            transData.setDownloadTime(rs.getLong("requestcompleteduration"));
            // Byte counts are divided by 1024 to give KB, so 2048 bytes becomes 2.0.
            transData.setReqBodySize(rs.getDouble("httppayloadbytessent")/1024);
            transData.setReqSize(rs.getDouble("appbytessent")/1024);
            transData.setResBodySize(rs.getDouble("httppayloadbytesrcd")/1024);
            transData.setResSize(rs.getDouble("appbytesrcd")/1024);
            // Status 0 means passed, and any other value is a failure code.
            transData.setStatus((rs.getInt("status") == 0) ? "Passed" : "Failed");
            transData.setErrmsg(rs.getString("errorname"));
            // Total time is the plain sum of the six phases. Example: phases of 1, 2, 3, 4, 5 and
            // 5 give 20.
            long totalTime = transData.getSentTime()+transData.getFirstByteTime()+transData.getDownloadTime()+transData.getDnsTime()+transData.getTcpTime()+transData.getSslTime();
            // Despite its name, this holds the request header size, which is the request size
            // minus the request body size. Example: 3.0 KB total and 2.0 KB body give 1.0 KB.
            double rspHeaderSize = transData.getReqSize() - transData.getReqBodySize();
            double reHeaderSize = transData.getResSize() - transData.getResBodySize();
            transData.setTotalTime(totalTime);
            transData.setReqHdrSize(rspHeaderSize);
            transData.setResHdrSize(reHeaderSize);
            sesData.getTransData().add(transData);
            
            // Each row passes its own values to the session's setters after the row is added to
            // the session's list.
            sesData.setTcpTime(transData.getTcpTime());
            sesData.setDnsTime(transData.getDnsTime());
            sesData.setSslTime(transData.getSslTime());
            sesData.setSentTime(transData.getSentTime());
            sesData.setFirstByteTime(transData.getFirstByteTime());
            sesData.setDownloadTime(transData.getDownloadTime());
            sesData.setReqBodySize(transData.getReqBodySize());
            sesData.setResBodySize(transData.getResBodySize());
            sesData.setReqSize(transData.getReqSize());
            sesData.setResSize(transData.getResSize());
            sesData.setTotalTime(transData.getTotalTime());
            sesData.setReqHdrSize(transData.getReqHdrSize());
            sesData.setResHdrSize(transData.getResHdrSize());
            
            // Once any transaction in the session fails, the session stays "Failed", because
            // nothing here sets it back.
            if(transData.getStatus().equals("Failed"))
                sesData.setStatus("Failed");
        }
        
        return sessionMap;
    }
    
    public void getPidAndLogSfx(FileDataDTO fileRequestData, String childIdx, String sesInstance , String pgInstance , String childIndex) throws SQLException{
        // Only the first matching row is used. All inputs are pasted into the SQL as text, and
        // childIdx selects the table while childIndex filters on the childidx column.
        String query = "select partition , logfilenamesfx from pagedumprecord_"+childIdx+" WHERE pageinstance = "+pgInstance+" AND childidx = "+childIndex+" AND sessioninstance = "+ sesInstance +";";        
        ResultSet rs = DBConnection.getInstance().getResultSet(query);
        if(!rs.next()){
            throw new SQLException("No page dump record found for pageinstance " + pgInstance + ", childidx " + childIndex + ", sessioninstance " + sesInstance);
        }
        fileRequestData.setLogFileSfx(rs.getString("logfilenamesfx"));
        fileRequestData.setPid(rs.getString("partition"));
    }
    /**
     * Needs the partition id and log suffix set by getPidAndLogSfx. Only "header" reads the
     * headers file, and every other type reads the "url_rep_body_" file, marking the DTO "body".
     */
    public void getFileData(FileDataDTO fileRequestData , String testRun , String type) throws Exception{
        if(type.equals("header")){
            String fileContent = Config.getWorkPath()+"/logs/TR"+ testRun +"/"+fileRequestData.getPid()+"/ns_logs/req_rep/url_"+ "rep_" +fileRequestData.getLogFileSfx()+".dat";
             List<ResponseHeaders> genResData = readResponseHeaders(fileContent);
             fileRequestData.setHdrData(genResData);
             fileRequestData.setType("header");
        }else{
            String fileContent = Config.getWorkPath()+"/logs/TR"+ testRun +"/"+fileRequestData.getPid()+"/ns_logs/req_rep/url_"+ "rep_body_" +fileRequestData.getLogFileSfx()+".dat";
             String bodyData = readFileInChunks(fileContent);
             fileRequestData.setBodyData(bodyData);
             fileRequestData.setType("body");
        }
    }
    
    /**
     * Returns at most the first 2000 bytes of one read, decoded with the platform default charset.
     * An empty file makes read return -1, which Math.max turns into an empty string. A missing
     * file returns a message instead.
     */
    public String readFileInChunks(String fileContent) throws IOException {
        File file = new File(fileContent);
        if(!file.exists()){
            return ("No body available.");
        }
        FileInputStream fileInputStream = new FileInputStream(file);
        // only the first 2000 bytes of the body are returned
        byte[] inputStreamToByteArray = new byte[2000];
        int read = fileInputStream.read(inputStreamToByteArray);
        long size = file.length()/1024;
        fileInputStream.close();
        return new String(inputStreamToByteArray, 0, Math.max(read, 0));
}
    /**
     * Collects "name: value" pairs until the first blank line, splitting each line at its first
     * colon only. Example: "Content-Type: text/html" gives "Content-Type" and " text/html", with
     * the leading space kept. Returns null when no header line is found or when the file cannot be
     * opened or read.
     */
    private List<ResponseHeaders> readResponseHeaders(String file) {
        File response = new File (file);
        List<ResponseHeaders> headerList = null;
        Scanner s = null;
        try (FileInputStream inputStream = new FileInputStream(response)) {
            s = new Scanner(inputStream, "UTF-8");
            while(s.hasNext()){
                String line = s.nextLine();
                if(line.trim().isEmpty()){
                    break;
                }
                if(line.indexOf(":") != -1){
                    String[] obj = line.trim().split(":", 2);
                    if(null== headerList){
                        headerList = new ArrayList<>();
                    }
                    headerList.add(new ResponseHeaders(obj[0], obj[1]));
                }
            }
        } catch (FileNotFoundException e) {
        } catch(IOException ex){
        }finally{
            if(null != s){
                s.close();
            }
        }
        return headerList;
    }    
     /**
      * Rounds half up through BigDecimal.valueOf, which works from the double's shortest decimal
      * form. Example: round(2.345, 2) gives 2.35.
      */
     public static double round(double value , int places){
            BigDecimal bd = BigDecimal.valueOf(value);
            bd = bd.setScale(places , RoundingMode.HALF_UP);
            return bd.doubleValue();
    }
}
