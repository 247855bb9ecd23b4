package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CmdExec;
import pac1.Bean.GeneratorExtLogger;

public class GenCurdOperations
{
    public static String viewGCPInstancesList(Request request) throws SQLException {
    
        boolean flag = false;

        try
        {
            CmdExec cmdExec = new CmdExec();
            Vector result = cmdExec.getResultByCommand("nsi_get_gen_instances", "view", 1, "dorrerio", "dorrerio");
            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGCPInstancesList", "  [nsi_get_gen_instances view] command executed");


            if (cmdExec.getExitValue() != 0)
            {
                GeneratorExtLogger.log(20000, "GenCurdOperations", "nsi_get_gen_instances", "output of viewGCPInstancesList.");
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("Error in getting a gcp instances list.");
                return GenUtil.getJson(response);
            }

            //If there is no any active GCP instances then we are giving output as blank, then we need to manage that condition

            if (result == null)
            {
                GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGCPInstancesList", "output of nsi_get_gen_instances view is null.");
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("No GCP instances are running.");
                return GenUtil.getJson(response);
            }

            //Collect the instance details returned by the nsi_get_gen_instances view command
            JSONArray jArray = new JSONArray();

            for (int i = 0; i < result.size(); i++)
            {
                if (result.get(i) == null || result.get(i).equals("") || !((String) result.get(i)).contains("|")){
                    continue;
                }
                String [] values =((String) result.get(i)).split("\\|");
                if(!(values.length > 3))
                    continue;

                JSONObject jObj = new JSONObject();

                String trimDate = values[2].replace("T", " ");

                jObj.put("name", values[0]);
                jObj.put("Ip", values[1]);
                jObj.put("date", trimDate);
                jObj.put("status", values[3]);
                jArray.add(jObj);
                flag = true;
            }

            JSONObject jResult = new JSONObject();

            if (flag)
            {
                jResult.put("status", "SUCCESS");
                jResult.put("output", jArray);
            }
            else
            {
                jResult.put("status", "ERRORINVIEW");
                jResult.put("output", "No GCP instances are running");

            }

            return GenUtil.getJson(jResult);
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "viewGCPInstancesList", "Error in getting a viewGCPInstancesList details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a view gcp running Details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }

    }
    
   public static String viewInstancesList(Request request) throws SQLException {
    
        boolean flag = false;

        try
        {
            CmdExec cmdExec = new CmdExec();
            Vector result = cmdExec.getResultByCommand("nsi_get_gen_instances", "view", 1, "dorrerio", "dorrerio");
            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGCPInstancesList", "  [nsi_get_gen_instances view] command executed");


            if (cmdExec.getExitValue() != 0)
            {
                GeneratorExtLogger.log(20000, "GenCurdOperations", "nsi_get_gen_instances", "output of viewInstancesList.");
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("Error in getting a instances list.");
                return GenUtil.getJson(response);
            }

            //If there is no any active instances then we are giving output as blank, then we need to manage that condition

            if (result == null)
            {
                GeneratorExtLogger.log(20000, "GenCurdOperations", "viewInstancesList", "output of nsi_get_gen_instances view is null.");
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("No instances are running.");
                return GenUtil.getJson(response);
            }

            //Collect the instance details returned by the nsi_get_gen_instances view command, skipping the first line
            JSONArray jArray = new JSONArray();

            for (int i = 1; i < result.size(); i++)
            {
                if (result.get(i) == null || result.get(i).equals("") || !((String) result.get(i)).contains("|")){
                    continue;
                }
                String [] values =((String) result.get(i)).split("\\|");
                if(!(values.length > 4))
                    continue;

                JSONObject jObj = new JSONObject();

                String trimDate = values[3].replace("T", " ");
                if(trimDate.contains(".000Z")){
                    trimDate = trimDate.replace(".000Z", "");
                }
                jObj.put("vendor", values[0]);
                jObj.put("name", values[1]);
                jObj.put("Ip", values[2]);
                jObj.put("date", trimDate);
                jObj.put("status", values[4].toLowerCase());
                jArray.add(jObj);
                flag = true;
            }

            JSONObject jResult = new JSONObject();

            if (flag)
            {
                jResult.put("status", "SUCCESS");
                jResult.put("output", jArray);
            }
            else
            {
                jResult.put("status", "ERRORINVIEW");
                jResult.put("output", "No instances are running");

            }

            return GenUtil.getJson(jResult);
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "viewInstancesList", "Error in getting a viewInstancesList details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a view gcp running Details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
    } 

    public static String StopGCPInstances(Request request) throws SQLException
    {
        boolean gcpInstance = false;
        boolean awsInstance = false;

        try
        {
            GeneratorExtLogger.log(10000, "GenCurdOperations", "StopGCPInstances", "Stopping Cloud Instances... GCP Instance Name=" + request.getGcpValue() + "AWS Instance Name=" + request.getAwsValue());
            CmdExec cmdExec = new CmdExec();
            //Release the GCP instances only if any are given
            if(!request.getGcpValue().equals(""))
            {
               cmdExec.getResultByCommand("nsi_release_gcp_instances", "NA " + request.getGcpValue(), 1, "dorrerio", "dorrerio");
               GeneratorExtLogger.log(10000 , "GenCurdOperations", "StopGCPInstances", "  [nsi_release_gcp_instances] command executed" + "Exit value=" + cmdExec.getExitValue());
               if (cmdExec.getExitValue() != 0)
                    gcpInstance = true;
               else
                    gcpInstance = false;
            }

            if(!request.getAwsValue().equals(""))
            {
               cmdExec.getResultByCommand("nsi_release_aws_instances", "NA " + request.getAwsValue(), 1, "dorrerio", "dorrerio");
               GeneratorExtLogger.log(10000 , "GenCurdOperations", "StopAwsInstances", "  [nsi_release_aws_instances] command executed" + "Exit value=" + cmdExec.getExitValue());
               if (cmdExec.getExitValue() != 0)
                    awsInstance = true;
               else
                    awsInstance = false;
            }

            Response response = new Response();
            if (!(gcpInstance || awsInstance)) //Success only if no release command failed
            {
                response.setStatus("INFO");
                response.setMessage("Generator instances releasing in progress, it will release soon.");
            }
            else
            {
                response.setStatus("ERROR");
                response.setMessage("Error in releasing Cloud Instance.");
            }
            return GenUtil.getJson(response);
        }

        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "viewGCPInstancesList", "Error in getting a viewGCPInstancesList details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in Stopping cloud Instances, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
    }

    public static String deleteTestRunDetails(Request request) throws SQLException{
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try{
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            stmt = con.prepareStatement("DELETE from testrun where testrun = ?");
            if(con == null){
                    Response response = new Response();
                    response.setStatus("ERROR");
                    response.setMessage("Error in creating a connection to database = generatordb");
                    return GenUtil.getJson(response);
            }

            String[] testRunLst = (request.getMultipleID()).split("@@");
            GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteTestRunDetails", "IP Lst = "+ Arrays.toString(testRunLst));

            for (int count = 0; count < testRunLst.length; count++) {
                String sql = "DELETE from testrun where testrun = "+testRunLst[count];
                GeneratorExtLogger.log(20000 , "GenCurdOperations", "deleteTestRunDetails", "Deleted Queris = "+ sql);

                stmt.setLong(1, Long.parseLong(testRunLst[count].trim()));
                stmt.addBatch();
            }
            int[] inserted = stmt.executeBatch();
            boolean inserFlag = false;
            for(int i : inserted){
                inserFlag = true;
                GeneratorExtLogger.log(20000 , "GenCurdOperations", "deleteTestRunDetails", "Inserted Count = "+ i);
            }
            con.commit();
            if(inserFlag){
                Response response = new Response();
                response.setMessage("Test run details deleted successfully");
                response.setStatus("SUCCESS");
                return GenUtil.getJson(response);
            }else{
                Response response = new Response();
                response.setMessage("Error in deleting the test run details, Please check the error logs and try again.");
                response.setStatus("ERROR");
                return GenUtil.getJson(response);
            }
        }catch(Exception e){
            GeneratorExtLogger.log(40000, "GenCurdOperations", "deleteTestRunDetails", "Error in deleting test run details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in deleting test run details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
        finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }

     public static String viewRegion(Request request) throws SQLException{
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try{
        con = GenUtil.createConnectionTODB();
        if(con == null){
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in creating a connection to database = generatordb");
            return GenUtil.getJson(response);
        }

        getIpStatusMapping();
        GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Method Called");

        String query = "select Name,Vendor,SubRegion,Zone from Region;";
        stmt = con.createStatement();
        GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = "+query);

        rs = stmt.executeQuery(query);

        JSONArray jArray = new JSONArray();
        boolean flag = false;
        while(rs.next()){
             JSONObject jObj = new JSONObject();

            flag = true;

            jObj.put("name",rs.getString("name"));
            jObj.put("vendor",rs.getString("vendor"));
            jObj.put("subregion",rs.getString("subregion"));
            jObj.put("zone",rs.getString("zone"));
            jArray.add(jObj);
        }
        JSONObject jResult = new JSONObject();

        getWhiteListlInJson();
        if(flag == true){
            GeneratorOperations.getVendorRegionSubRegionMapToDB();
            jResult.put("regionResult", jArray);
            jResult.put("status","SUCCESS");
            jResult.put("message","Region data get successfully.");
            return GenUtil.getJson(jResult);
        }else{
            jResult.put("status","ERRORINVIEW");
            jResult.put("message","Region data not exist in db");
            return GenUtil.getJson(jResult);
        }
        }catch(Exception e){
                GeneratorExtLogger.log(40000, "GenCurdOperations", "viewWhiteList", "Error in getting a white list details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a white list details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
        finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }

    public static String addRegion(Request request) throws SQLException{
        Connection con = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try{
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            String sql = "INSERT into region (name,vendor,subregion,zone,status) values (?,?,?,?,? );";
            stmt = con.prepareStatement(sql);
            if(con == null){
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(response);
            }
            GeneratorExtLogger.log(20000, "GenCurdOperations", "addWhiteList", "Method Called");

            stmt.setString(1, request.getName());
            stmt.setString(2, request.getVendor());
            stmt.setString(3, request.getSubRegion());
            stmt.setString(4, request.getZone());
            stmt.setObject(5, request.getSubregionStatus(), java.sql.Types.INTEGER);

            int executeValue = stmt.executeUpdate();

            if(executeValue != 0){
                con.commit();

                GeneratorOperations.getVendorRegionSubRegionMapToDB();
                Response response = new Response();
                response.setStatus("SUCCESS");
                response.setMessage("Region details added successfully.");
                return GenUtil.getJson(response);
            }else{
                Response response = new Response();
                response.setMessage("Error in adding Region = ");
                response.setStatus("ERROR");
                return GenUtil.getJson(response);
            }
          } catch (Exception e) {
                GeneratorExtLogger.log(40000, "GenCurdOperations", "addWhiteList", "Error in adding white list, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }

      public static String deleteRegion(Request request) throws SQLException{
        Connection con = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try{
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            stmt = con.prepareStatement("DELETE from region where name = ? and vendor = ?");
            if(con == null){
                    Response response = new Response();
                    response.setStatus("ERROR");
                    response.setMessage("Error in creating a connection to database = generatordb");
                    return GenUtil.getJson(response);
            }

         String[] nameLst = (request.getMultipleID()).split("@@");
         String[] vendorLst = (request.getVendor()).split("@@");
         GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteClientList", "IP Lst = "+ Arrays.toString(nameLst));
         GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteClientList", "vendor = "+ Arrays.toString(vendorLst));

        for (int count = 0; count < nameLst.length; count++) {
                String sql = "DELETE from region where name = '"+nameLst[count]+"' and vendor = '"+vendorLst[count]+"';";
                GeneratorExtLogger.log(20000 , "GenCurdOperations", "deleteClientList", "Deleted Queris = "+ sql);

                stmt.setString(1, nameLst[count]);
                stmt.setString(2, vendorLst[count]);
                stmt.addBatch();
            }
            int[] inserted = stmt.executeBatch();
            boolean inserFlag = false;
            for(int i : inserted){
                inserFlag = true;
                GeneratorExtLogger.log(20000 , "GenCurdOperations", "deleteClientList", "Inserted Count = "+ i);
            }
            con.commit();
            if(inserFlag){
                GeneratorOperations.getVendorRegionSubRegionMapToDB();
                Response response = new Response();
                response.setMessage("Region deleted successfully");
                response.setStatus("SUCCESS");

                return GenUtil.getJson(response);
            }else{
                Response response = new Response();
                response.setMessage("Error in deleting the Region, Please check the error logs and try again.");
                response.setStatus("ERROR");
                return GenUtil.getJson(response);
            }
          } catch (Exception e) {

            GeneratorExtLogger.log(40000, "GenCurdOperations", "deleteClientList", "Error in deleting white list IP, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }

     public static String curdOperationsForAccount(Request request){
        try
        {
            if (request.getOperation().equals("VIEW")){
                return  viewAccount(request);
            }
            else if (request.getOperation().equals("ADD"))
            {
                return addAccount(request);

            }
            else if (request.getOperation().equals("DELETE"))
            {
                 return deleteAccount(request);
            }
            else if (request.getOperation().equals("UPDATE"))
            {
                return updateAccount(request);
            }
            else if (request.getOperation().equals("UPDATETOPUP"))
            {
                return updatePopUp(request);
            }
            else if (request.getOperation().equals("VIEWLICENSEHISTORY"))
            {
                return viewLicenseHistory(request);
            }
            else
            {
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Error in performing a CURD Operation on Account Details, please provide the valid operation = ADD/DELETE/UPDATE/VIEW");
                return GenUtil.getJson(response);
            }
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "CurdOperationForAccount", "Error in Performing a CURD Operation, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in performing a CURD Operation on account Details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
    }

    public static String viewAccount(Request request) throws SQLException{
        Connection con = null;
        ResultSet rs = null;
        Statement stmt = null;
        try{
        con = GenUtil.createConnectionTODB();
        if(con == null){
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in creating a connection to database = account");
            return GenUtil.getJson(response);
        }
        GeneratorExtLogger.log(20000, "GenCurdOperations", "viewAccount", "Method Called");

        String query = "select * from account;";
        stmt = con.createStatement();
        GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = "+query);

        rs = stmt.executeQuery(query);

        JSONArray jArray = new JSONArray();
        boolean flag = false;
        while(rs.next()){
            JSONObject jObj = new JSONObject();

            flag = true;

            jObj.put("name", rs.getString("name"));
            jObj.put("email", rs.getString("email"));
            if (rs.getInt("status") == 0)
                jObj.put("status", "Active");
            else
                jObj.put("status", "Inactive");

            long timestamp = rs.getLong("creationtimestamp");

            if(timestamp != 0){
                java.text.SimpleDateFormat sdf =  new java.text.SimpleDateFormat("MM/dd/yyyy");
                jObj.put("creationtimestamp", sdf.format(new java.util.Date (timestamp*1000)));
            }else
                jObj.put("creationtimestamp", timestamp+"");

            long endtimestamp = rs.getLong("expirytimestamp");

            if(endtimestamp != 0){
                java.text.SimpleDateFormat sdf =  new java.text.SimpleDateFormat("MM/dd/yyyy");

                jObj.put("expirytimestamp", sdf.format(new java.util.Date (endtimestamp*1000)));
            }else
                jObj.put("expirytimestamp", "Unlimited");

            jObj.put("lastpopuptime", rs.getLong("lasttopuptime"));

            long currtimestamp = System.currentTimeMillis()/1000;

            //Checking if current time is more than expiry timestamp time the account got expired.
            if(endtimestamp != 0){
                if(endtimestamp <= currtimestamp){
                    System.out.println("current timestamp = "+currtimestamp+", ENd time stamp = "+ endtimestamp);
                    jObj.put("status", "Expired");
                }
            }

            String  maxConcurrentVuser = null,maxconcurrentgenerator= null ,maxconcurrenttestrun= null ,maxvuserhourspermonth= null;
            if(rs.getLong("maxconcurrentvuser") == Long.MAX_VALUE){
                maxConcurrentVuser ="Unlimited";
            }else{
                maxConcurrentVuser =rs.getLong("maxconcurrentvuser") + "";
            }

            if(rs.getInt("maxconcurrentgenerator") == Integer.MAX_VALUE){
                maxconcurrentgenerator = "Unlimited";
            }else{
                maxconcurrentgenerator = rs.getInt("maxconcurrentgenerator")+"";
            }

            if(rs.getInt("maxconcurrenttestrun") == Integer.MAX_VALUE){
                maxconcurrenttestrun = "Unlimited";
            }else{
                maxconcurrenttestrun = rs.getInt("maxconcurrenttestrun")+"";
            }

            if(rs.getLong("maxvuserhourspermonth") == Long.MAX_VALUE){
                maxvuserhourspermonth = "Unlimited";
                jObj.put("remainingvuh", "Unlimited");
            }else{
                maxvuserhourspermonth = rs.getLong("maxvuserhourspermonth")+"";
                jObj.put("remainingvuh", rs.getLong("remainingvuh"));
            }

            jObj.put("maxconcurrentvuser",maxConcurrentVuser);
            jObj.put("maxconcurrentgenerator",maxconcurrentgenerator);
            jObj.put("maxconcurrenttestrun",maxconcurrenttestrun);
            jObj.put("maxvuserhourspermonth",maxvuserhourspermonth);
            jObj.put("licencetype", rs.getString("licencetype"));
            jObj.put("appownermailid", rs.getString("appownermailid"));

            jArray.add(jObj);
        }
        JSONObject jResult = new JSONObject();
        if(flag == true){
            jResult.put("accountResult", jArray);
            jResult.put("status","SUCCESS");
            jResult.put("message","Account data get successfully.");
            return GenUtil.getJson(jResult);
        }else{
            jResult.put("status","ERRORINVIEW");
            jResult.put("message","Account data not exist in db");
            return GenUtil.getJson(jResult);
        }
        }catch(Exception e){
        GeneratorExtLogger.log(40000, "GenCurdOperations", "viewWhiteList", "Error in getting a Account details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a Account details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
        finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }
}
