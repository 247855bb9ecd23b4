package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.GeneratorExtLogger;

public class GenCurdOperations {

     public static String addWhiteList(Request req) throws SQLException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet SelectRs = null;        
        int addCount = 0;
        try {
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            if (con == null) {
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            } else {
                 GeneratorExtLogger.log(20000,  "GenCurdOperations", "addWhiteList", "Method Called");                
                    //checking in database to check if the whiteList name is present in the database or not. 
                  //Error message will pe popuped if white list name already exists in the database.
                    stmt = con.prepareStatement("select id from whitelistgroup where name = ?");
                    stmt.setString(1, req.getWhiteListGrpName());
                    SelectRs = stmt.executeQuery();
                    boolean nameExist = false;
                    while(SelectRs.next()){
                        nameExist = true;
                        
                    }
                    if(nameExist){
                        Response res = new Response();
                        res.setMessage("" + "white list name already exists, please check with other name"
                                + "");
                        res.setStatus("ERROR");
                        return GenUtil.getJson(res);
                    }
                   
                    // insert in group table first used for grouping the Ip Address and to define the location
                    PreparedStatement insertGroupStmt = con.prepareStatement("INSERT INTO whitelistgroup (name,vendor,region) values (?,?,?)");
                    insertGroupStmt.setString(1, req.getWhiteListGrpName());
                    insertGroupStmt.setString(2, req.getLocVendor());
                    insertGroupStmt.setString(3, req.getLocRegion());
                    addCount = insertGroupStmt.executeUpdate();
                    insertGroupStmt.close();
                    
                    // stop here if inserting to group table fails
                    if (addCount == 0) {
                        Response res = new Response();
                        res.setMessage("" + "Error in adding white group name = " + req.getWhiteListGrpName()
                                + "");
                        res.setStatus("ERROR");
                        return GenUtil.getJson(res);
                    }     
                    
                    //getting ID for that whitelist group
                    SelectRs = stmt.executeQuery();
                    int id = -123;
                    while (SelectRs.next()) {
                        id = SelectRs.getInt("id");
                    }
                    
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addWhiteList", "ID  = " + id);
                    
                    String WhiteListNames = req.getWhiteList();
                    String[] multipleWhiteList = WhiteListNames.split(",");
                    
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addWhiteList", "ID  = " + id);
                    
                    PreparedStatement insertIpStmt = con.prepareStatement("INSERT INTO ipwhitelist (ipaddress,whitelistgroupid,status) values (?,?,1)");
                    for (int i = 0; i < multipleWhiteList.length; i++) {       
                        insertIpStmt.setString(1, multipleWhiteList[i]);
                        insertIpStmt.setInt(2, id);
                        GeneratorExtLogger.log(20000, "GenCurdOperations", "addWhiteList", "Insert Query  = ipaddress " + multipleWhiteList[i] + ", whitelistgroupid " + id);
                        insertIpStmt.addBatch();
                    }                    
                    /*Execute all batch*/
                    int[] insertedCount = insertIpStmt.executeBatch();
                    insertIpStmt.close();
                    boolean addwhitelist = false;
                    for (int count : insertedCount) {
                        addwhitelist = true;
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "addWhiteList", "Inserted Count = " + count);
                    }
                    con.commit();//commit after adding this to database
                    /*After adding to the batch all are committed to database*/
                    if (addwhitelist) { 
                        Response res = new Response();
                        res.setStatus("SUCCESS");
                        res.setMessage("white list details added successfully.");
                        
                        return GenUtil.getJson(res);
                    } else {
                        Response res = new Response();
                        res.setStatus("ERROR");
                        res.setMessage("Error in adding the whitelist details, please check the error logs and try again");
                        
                        return GenUtil.getJson(res);
                    }
            }
        } catch (Exception ex) {
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "addWhiteList", "Error in adding white list, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        } finally {
            if (con != null) {
                con.close();
            }
            if (SelectRs != null) {
                SelectRs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

   
    public static String deleteWhiteList(Request req) throws SQLException{
     Connection con = null;
        Statement stmt = null;
        ResultSet SelectRs = null;        
        try {
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            stmt = con.createStatement();
            if (con == null) {
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            } else {
                  
                    String ipListStr = req.getMultipleID();                    
                    String[] ipLst = ipListStr.split("@@");
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "deleteWhiteList", "IP Lst = " + Arrays.toString(ipLst));
                    
                    PreparedStatement deleteIpStmt = con.prepareStatement("DELETE from ipwhitelist where ipaddress = ?");
                    for(int i = 0; i < ipLst.length; i++){
                        
                        deleteIpStmt.setString(1, ipLst[i]);
                        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteWhiteList", "Deleted Queris = ipaddress " + ipLst[i]);
                        deleteIpStmt.addBatch();
                    }
                    
                    /*Execute all ip delete batch*/
                    int[] insertedCount = deleteIpStmt.executeBatch();
                    deleteIpStmt.close();
                    boolean deletedBatch = false;
                    for (int count : insertedCount) {
                        deletedBatch = true;
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "deleteWhiteList", "Inserted Count = " + count);
                    }                    
                    con.commit();//commit after deleting from database            
                    
                     /*Check whether any ip is available in each group after deleting the select ip's*/

                    HashMap<?, ?> usedIDs = GenUtil.whitelIstIDtoIP();
                    HashSet<?> whiteLstID = GenUtil.WhiteListID(); 

                    boolean delete = false;
                    for (Iterator<?> iterator = whiteLstID.iterator(); iterator.hasNext();) {
                        String wlID = iterator.next() + "";
                        if (!usedIDs.containsKey(wlID)) {
                            String pQuery = "DELETE from whitelistgroup where id = " + wlID;
                            GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteWhiteList", "Delete Query = " + pQuery);
                            stmt.addBatch(pQuery);
                            delete = true;
                        }
                    }
            /*Execute all delete collection batch*/
            if (delete) {
                int[] deleteCount = stmt.executeBatch();
                for (int count : deleteCount) {
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "deleteWhiteList", "Delete Count = " + count);
                }                    
            }
         con.commit();
            if (deletedBatch) { 
                Response res = new Response();                
                res.setMessage("White list deleted successfully");
                res.setStatus("SUCCESS");
                
                return GenUtil.getJson(res);                
            } else {
                Response res = new Response();
                res.setMessage("Error in deleting the white IP, Please check the error logs and try again.");
                res.setStatus("ERROR");
                
                return GenUtil.getJson(res);
            }
        
        }
            
          
        } catch (Exception ex) {
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "deleteWhiteList", "Error in deleting white list IP, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        } finally {
            if (con != null) {
                con.close();
            }
            if (SelectRs != null) {
                SelectRs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }     
    }
    
         public static String addClientWhiteList(Request req) throws SQLException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet SelectRs = null;            
        
        try {
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            if (con == null) {
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            } else {
                 
                   String whiteLstStr = req.getWhiteList();                    
                    String[] whiteList = whiteLstStr.split("@@");
                    
                    stmt = con.prepareStatement("INSERT INTO clientwhitelist (clientname,appname,appowner,appownermailid,whitelistgroupid) values (?,?,?,?,?)");
                    for(int j = 0; j < whiteList.length; j++){
                        stmt.setString(1, req.getClientName());
                        stmt.setString(2, req.getAppName());
                        stmt.setString(3, req.getAppowner());
                        stmt.setString(4, req.getAppownermailid());
                        stmt.setInt(5, Integer.parseInt(whiteList[j].trim()));
                        System.out.println("@@@Query Executed is insert into clientwhitelist for whitelistgroupid "+whiteList[j]);
                        stmt.addBatch();
                    }
                    
                    int[] insertedCount = stmt.executeBatch();
                    boolean addwhitelist = false;
                    for (int count : insertedCount) {
                        addwhitelist = true;
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "addClientWhiteList", "Inserted Count = " + count);
                    }
                    
                    if (addwhitelist) { 
                         con.commit();//commit after adding this to database 
                        Response res = new Response();
                        res.setStatus("SUCCESS");
                        res.setMessage("Data added successfully in client white list.");
                        
                        return GenUtil.getJson(res);
                    } else {
                        Response res = new Response();
                        res.setMessage("Error in adding details in client white list");
                        res.setStatus("ERROR");
                        
                        return GenUtil.getJson(res);
                    }
                }
         
        } catch (Exception ex) {
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "addClientWhiteList", "Error in adding white list, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        } finally {
            if (con != null) {
                con.close();
            }
            if (SelectRs != null) {
                SelectRs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }
         
         public static String deleteClientList(Request req) throws SQLException {
            Connection con = null;
            PreparedStatement stmt = null;
            ResultSet SelectRs = null;        
            try {
                con = GenUtil.createConnectionTODB();
                con.setAutoCommit(false);
                if (con == null) {
                    Response res = new Response();
                    res.setStatus("ERROR");
                    res.setMessage("Error in creating a connection to database = generatordb");
                    return GenUtil.getJson(res);
                } else {

                    String ipListStr = req.getMultipleID();                    
                    String[] ipLst = ipListStr.split("@@");
                    GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteClientList", "IP Lst = " + Arrays.toString(ipLst));
                    
                    stmt = con.prepareStatement("DELETE from clientwhitelist where id = ?");
                    for(int i = 0; i < ipLst.length; i++){
                        
                        stmt.setInt(1, Integer.parseInt(ipLst[i].trim()));
                        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteClientList", "Deleted Queris = id " + ipLst[i]);
                        stmt.addBatch();
                    }
                    
                   
                    int[] insertedCount = stmt.executeBatch();
                    boolean deletedBatch = false;
                    for (int count : insertedCount) {
                        deletedBatch = true;
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "deleteClientList", "Inserted Count = " + count);
                    }                    
                    con.commit();//commit after deleting from database            
                    
                           
                if (deletedBatch) { 
                    Response res = new Response();                
                    res.setMessage("Client White list deleted successfully");
                    res.setStatus("SUCCESS");
                    
                    return GenUtil.getJson(res);                
                } else {
                    Response res = new Response();
                    res.setMessage("Error in deleting the Client White IP, Please check the error logs and try again.");
                    res.setStatus("ERROR");
                    
                    return GenUtil.getJson(res);
                 }
        
            }
            
          
        } catch (Exception ex) {
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "deleteClientList", "Error in deleting white list IP, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        } finally {
            if (con != null) {
                con.close();
            }
            if (SelectRs != null) {
                SelectRs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }     
    }
  
    public static String DeleteAllocationAndSTOP (Request req) throws SQLException{
        req.setAllocatedID(req.getMultipleID());
        GeneratorExtLogger.log(20000, "GenCurdOperations", "DeleteAllocationAndSTOP", "Allocation Id from Req = " + req.getMultipleID() + ", Set in the Allocatin = " + req.getAllocatedID());
        return GeneratorOperations.releaseGenerator(req);
    }
    
    public static HashSet<String> getRegionList() throws SQLException{
     
       try{
         return DashboardServerStartup.regionGLobalList; 
       }
         catch(Exception ex){
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "getRegionList", "Error in getting a getVendor in json, Reason: "+ex.getMessage(),ex);
            return null;
        }
    }
    
    public static String getIPListForGen(Request req) throws SQLException{
        Connection con = null;
        Statement stmt = null;
        ResultSet SelectRs = null;
        
       try{
            con =GenUtil.createConnectionTODB();
            if(con ==null){
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            }else{
            GeneratorExtLogger.log(20000,  "GenCurdOperations", "getIPListForGen", "Method Called");
             String sql = "select name,ipaddress,vendor,region from whitelistgroup,ipwhitelist where id = whitelistgroupid;";
            JSONArray jsArray = new JSONArray();
            JSONObject jsObj = null;
            boolean add = false;
            
            stmt = con.createStatement();
            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = " + sql);
                SelectRs = stmt.executeQuery (sql);
                while(SelectRs.next()){
                    jsObj = new JSONObject();
                    jsObj.put("ipaddress", SelectRs.getString("ipaddress"));
                    jsObj.put("group", SelectRs.getString("name"));
                    jsObj.put("vendor", SelectRs.getString("vendor"));
                    jsObj.put("region", SelectRs.getString("region"));
                    add = true;
                    jsArray.add(jsObj);                   
                }
                
                String sqlForClientWL = "select clientwhitelist.id,clientname,appname,name from clientwhitelist,whitelistgroup " +
                                        " where whitelistgroup.id = whitelistgroupid;";
                
                stmt = con.createStatement();
                GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = " + sqlForClientWL);
                SelectRs = stmt.executeQuery (sqlForClientWL);
                JSONArray jsArrForClient = new JSONArray();
                while(SelectRs.next()){
                    jsObj = new JSONObject();
                    jsObj.put("id", SelectRs.getInt("id"));
                    jsObj.put("client", SelectRs.getString("clientname"));
                    jsObj.put("application", SelectRs.getString("appname"));
                    jsObj.put("group", SelectRs.getString("name"));
                    jsArrForClient.add(jsObj);                   
                }
                JSONObject jsObject = new JSONObject();
                HashMap<String, String> allIPList = getWhiteListlInJson();
                if(add){
                    jsObject.put("clientWhiteList", jsArrForClient);
                    jsObject.put("whiteList", jsArray);  
                    jsObject.put("status", "SUCCESS");
                    jsObject.put("message", "White List data get successfully.");
                    jsObject.put("whiteListInfo", allIPList);
                    return jsObject.toString();
                }else{                    
                    Response res = new Response();
                    res.setStatus("SUCCESS");
                    res.setMessage("White List data not Exist");
                    return GenUtil.getJson(res);
                }
            }
            
        }catch(Exception ex){
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "viewWhiteList", "Error in getting a white list details, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in getting a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        }finally{
        
            if(con !=null){
                con.close();
            }
            if(SelectRs != null){
            
                SelectRs.close();
            }
            if(stmt!=null){
                stmt.close();
            }
    }
}
    
    public static String addUsingImportForWhiteList(Request req) throws SQLException{
    Connection con = null;
    PreparedStatement stmt = null;
    ResultSet SelectRs = null;
    try{
         con =GenUtil.createConnectionTODB();
         con.setAutoCommit(false);
         if(con ==null){
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            }else{
             GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "Method Called, File Path = " + req.getImportFilePath());
                
                File csvFile = new File(req.getImportFilePath());                    
                String line;
                String data[] = null;       

                GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "File Path = " + req.getImportFilePath());
                
                ArrayList<String> lst = new ArrayList<String>();
                BufferedReader br = new BufferedReader(new FileReader(csvFile));
                while ((line = br.readLine()) != null) {
                    if (!line.startsWith("#") && !line.equals("")) {
                        lst.add(line);
                    }
                }
                
                //removing the first line of CSV as it contains name of columns which is not needed
                lst.remove(0);
                
                try {
                    if(br!=null)
                        br.close();
                } catch (Exception ignored) {}

                PreparedStatement groupCheckStmt = con.prepareStatement("select id from whitelistgroup where name = ? AND vendor = ? AND region = ?");
                PreparedStatement groupInsertStmt = con.prepareStatement("INSERT INTO whitelistgroup (name,vendor,region) values (?,?,?)");
                PreparedStatement groupIdStmt = con.prepareStatement("select id,name from whitelistgroup where name = ? AND vendor = ?");
                stmt = con.prepareStatement("INSERT INTO ipwhitelist (ipaddress, whitelistgroupid,status) VALUES (?, ?, 1)");

                for (int i = 0; i < lst.size(); i++) {
                    data = lst.get(i).split(",");
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "Multiple entries Data inside loop= " + Arrays.toString(data) + " , Length = " + data.length);
                    if (data.length != 5) {//length is equal to 5 as we are passing 5 values in CSV file to import data
                        Response res = new Response();
                        res.setStatus("ERROR");
                        res.setMessage("White list csv file is not in proper format, please check the error logs and try again");
                        csvFile.delete();
                        return GenUtil.getJson(res);
                    }

                    // the third column (client name) is not stored
                    String whiteListGrpNameForImport = data[0].replace("\"", "");//extracting values from CSV file 
                    String ipListForImport = data[1].replace("\"", "");//extracting values from CSV file
                    String regionForImport = data[3].replace("\"", "");//extracting values from CSV file
                    String vendorForImport = data[4].replace("\"", "");//extracting values from CSV file

                    /*First we will insert white list group name, location Vendor and location region in white list group table*/
                    
                    groupCheckStmt.setString(1, whiteListGrpNameForImport);
                    groupCheckStmt.setString(2, vendorForImport);
                    groupCheckStmt.setString(3, regionForImport);
                    GeneratorExtLogger.log(20000, "GenCurdOperations", "getListOfIpFromIpTable", "Query = select id from whitelistgroup where name = " + whiteListGrpNameForImport + " AND vendor = " + vendorForImport + " AND region = " + regionForImport);
                    SelectRs = groupCheckStmt.executeQuery();

                    boolean found1 = false;
                    while (SelectRs.next()) {
                        found1 = true;
                    }

                    if (found1 == false) {//inserting in group table
                        groupInsertStmt.setString(1, whiteListGrpNameForImport);
                        groupInsertStmt.setString(2, vendorForImport);
                        groupInsertStmt.setString(3, regionForImport);
                        groupInsertStmt.executeUpdate();
                        con.commit();

                    }

                    /*For inserting in ipwhitelist table*/
                    groupIdStmt.setString(1, whiteListGrpNameForImport);
                    groupIdStmt.setString(2, vendorForImport);
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "Query = select id,name from whitelistgroup where name = " + whiteListGrpNameForImport + " AND vendor = " + vendorForImport);
                    SelectRs = groupIdStmt.executeQuery();

                    int id = -123;
                    while (SelectRs.next()) {
                        id = SelectRs.getInt("id");
                    }

                    if (id != -123) {
                        stmt.setString(1, ipListForImport);
                        stmt.setInt(2, id);
                        stmt.addBatch();
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "insert Query Using Import = ipaddress " + ipListForImport + ", whitelistgroupid " + id);
                    }
                }
                int[] insertedCount = stmt.executeBatch();
                boolean add = false;
                for (int count : insertedCount) {
                    add = true;
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "inserting entries= " + count);
                }            
                con.commit();
            Response res;
                if(add){
                    res = new Response();                    
                    res.setStatus("SUCCESS");
                    res.setMessage("White List table details imported successfully.");
                    csvFile.delete();
                }else{
                    res = new Response();
                    res.setStatus("ERROR");
                    res.setMessage("Error in inserting white List table using import, please check the error logs and try again");    
                    csvFile.delete();                    
                }                
                return GenUtil.getJson(res);
            }            
        }catch(Exception ex){
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "addUsingImportForWhiteList", "Error in importing a generator details, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding ipaddress and id using import, please check the error logs and try again");
            return GenUtil.getJson(res);
        }finally{
         if(con != null){
                con.close();
            }
            if(SelectRs !=null){
                SelectRs.close();
            }
            if(stmt != null){
                stmt.close();
            }
        }
    
    }
    }
