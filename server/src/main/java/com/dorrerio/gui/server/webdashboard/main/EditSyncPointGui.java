/*
 * Takes a sync point edit from a JSON request and applies it to a running test as a runtime
 * change. eventOk parses the fields, maps the group type to a numeric code, checks and normalises
 * the release target list, then calls ApplyRuntimeChanges. That method builds one SYNC_POINT
 * command and hands it to FileBean with the run's log directory. Several fields are static, so the
 * last request's user name, sync point name, test run and scenario properties are shared by every
 * instance.
 */
package com.dorrerio.gui.server.webdashboard.main;

import java.util.ArrayList;
import java.util.Properties;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.Config;
import pac1.Bean.FileBean;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;
import pac1.Bean.SyncPointExtLogger;
import pac1.Bean.TestRunData;

public class EditSyncPointGui {

	private String className = "EditSyncPointGui";
	private boolean isEditSyncPoint = false;


	private String scenarioName = "";
	private String runUserName = "";
	private int runTestNum = -1;

	String testNum = "";

  ProgressBar progressBar = null;

	/**
	 * Because this is static, the scenario properties stored after a runtime change are visible to
	 * every instance.
	 */
	public static TestRunData testRunData = new TestRunData();

  private FileBean FileBean = new FileBean();

  public static String testRun = "1";
  public static int intTestRun = -1;

	Boolean isDeleteOperation = false;


public	String GrpValue = "";
public String TypeValue = "";
public static String userName = "";
public static String NameValue = "";


public String resultVal = "";


	/**
	 * The test number must parse as an integer or the constructor throws NumberFormatException. It
	 * sets both the instance run number used for the log directory and the static intTestRun.
	 */
	public EditSyncPointGui(SyncPointDataHandler handler,
		boolean isEditSyncPoint, TestRunData trData, String userName, String ScenarioName,String testNumber) {
    
      Log.debugLog(className, " EditSyncPointGui ", "", "", "Constructor start , testNum = " + testNumber);
      
			this.isEditSyncPoint = isEditSyncPoint;
      
      EditSyncPointGui.userName = userName;
      runUserName = userName;
      scenarioName = ScenarioName;
      runTestNum = Integer.parseInt((testNumber));
      intTestRun = Integer.parseInt((testNumber));    
      

	}



  /**
   * Returns an error text for a blank or non-integer release list, otherwise the "true" or "false"
   * text from ApplyRuntimeChanges. Input that is not JSON throws ParseException to the caller.
   */
  public String eventOk(String input) throws ParseException {
		SyncPointExtLogger.log(20000, className, "eventOk", "Adding Syncpoint data");
    String comment = "";
		String ScriptsValue = "";
    String Active = "";
    String RealeaseTargetUsrs = "";
    String ParticipatingVUsers = "";
    String GroupType = "";


		JSONParser js = new JSONParser();
    JSONObject data = (JSONObject)js.parse(input);




			 // Concatenating with "" turns a missing key into the text "null", so a missing
			 // release list is not blank and fails the integer check below.
			 GrpValue  = data.get("GroupName")+"";
       String syncName = data.get("Name")+"";
       NameValue = syncName;
			 ScriptsValue = data.get("Scripts")+"";
       runUserName = data.get("userName")+"";
       userName = runUserName;
       Active = data.get("Active")+"";
	   RealeaseTargetUsrs = data.get("RealeaseTargetUsrs")+""; // release target Vusers
       ParticipatingVUsers = data.get("ParticipatingVUsers")+""; // participating Vusers
       GroupType = data.get("GroupType")+"";

			 // Group types map to codes 0 to 3, and any other value leaves TypeValue as it was
			 // from an earlier call, or empty.
			 if(GroupType.equals("transList")){
				 TypeValue = "0";
			 }
			 if(GroupType.equals("pageList")){
				 TypeValue = "1";
			 }
			 if(GroupType.equals("Start Script")){
				 TypeValue = "2";
			 }
			 if(GroupType.equals("syncList")){
				 TypeValue = "3";
			 }

			 String releaseTargetVusers = "";
			 	if (RealeaseTargetUsrs.trim().equals("")){
					SyncPointExtLogger.log(40000, className, "eventOk", "Error while adding Syncpoint data. Reason: Release target Vusers cannot be blank.", null);
					return "Error Release target Vusers cannot be blank.";
				}
			  else {
					RealeaseTargetUsrs = RealeaseTargetUsrs.trim();
					int index = RealeaseTargetUsrs.indexOf(",");

					String[] rtrgtVuser = RealeaseTargetUsrs.split(",");

					// The integer check runs only when there is no * or the first * is the last
					// character, so "2,5,*" is checked while "*,5" skips the check.
					if (!(RealeaseTargetUsrs.indexOf("*") != -1 && RealeaseTargetUsrs.indexOf("*") != RealeaseTargetUsrs.length()-1)){
						if(RealeaseTargetUsrs.lastIndexOf(",") != RealeaseTargetUsrs.length()-1 && RealeaseTargetUsrs.equals(","))
							{}

						// Every release target value other than "*" must be an integer
						for(int i=0; i<rtrgtVuser.length; i++)
						{
							if(!rtrgtVuser[i].trim().equals("*")){
								try{
									if(rtrgtVuser[i].trim().equals("")) {
									}
									Integer.parseInt(rtrgtVuser[i].trim());
								}catch(Exception e){
									SyncPointExtLogger.log(40000, className, "eventOk", "Error while adding Syncpoint data. Reason: Unable to parse release users to integer, "+e.getMessage(),e);
									return "Error Release target Vusers must be integers or *.";
								}
							}
						}
					}

					for(int i=0; i<rtrgtVuser.length; i++){
						// Entries are trimmed and joined with commas, then the trailing comma is
						// cut, so " 2 , 5" becomes "2,5".
						releaseTargetVusers = releaseTargetVusers + rtrgtVuser[i].trim().toString() + ",";// adding all the release target users
					}
					comment = releaseTargetVusers.substring (0,releaseTargetVusers.lastIndexOf(","));

			 	}

			// The cleaned release list is the sixth argument, which ApplyRuntimeChanges receives
			// as RealeaseTargetUsrs.
			resultVal =  ApplyRuntimeChanges( GrpValue,  TypeValue,   syncName,   Active,   ParticipatingVUsers,   comment, ScriptsValue);
			Log.debugLog(className, " eventOk ", "", "", "methos end , resultVal = "+resultVal);

			SyncPointExtLogger.log(20000, className, "eventOk", "Adding Syncpoint data successfull");
			return resultVal;

		}







	  /**
	   * Builds one space-separated command. For example, group G1, type 1, name sp1, operation 1,
	   * participants 50, release 2,5 and script s1 give "SYNC_POINT G1 1 sp1 1 50 2,5 s1".
	   */
	  public String ApplyRuntimeChanges(String GrpValue, String TypeValue, String NameValue, String Active, String ParticipatingVUsers, String RealeaseTargetUsrs, String ScriptsValue){
			
          Log.debugLog(className, " ApplyRuntimeChanges ", "", "",  "methos start , GrpValue1 = "+GrpValue);

               this.GrpValue = GrpValue;
               // NameValue is static, so this write is seen by every instance.
               this.NameValue = NameValue;
               this.TypeValue = TypeValue;

               String operation =  Active;
					


       ArrayList<String> cmd = new ArrayList<String>();

       String delimeter = " ";
       StringBuilder command = new StringBuilder();
       command.append(GrpValue);
       command.append(delimeter);
       command.append(TypeValue);
       command.append(delimeter);
       command.append(NameValue);
        command.append(delimeter);
       command.append(operation);
        command.append(delimeter);
        command.append(ParticipatingVUsers);
        command.append(delimeter);
        command.append(RealeaseTargetUsrs);//appending release user target lists.
        command.append(delimeter);
        command.append(ScriptsValue);

			cmd.add("SYNC_POINT" + delimeter + command);


      if (cmd.size()> 0) {

          String[] strCmd = new String[cmd.size()];
          for(int i = 0; i < strCmd.length; i++)
              strCmd[i] = cmd.get(i).toString();

          String obj1 = "";String flag = "";
          String NetOptions = ""; StringBuffer errorMessage = new StringBuffer();
          // An operation code of "91" marks the change as a delete.
          if(operation.equals("91")) isDeleteOperation = true;





          // The change is applied against the log directory of the run number set in the
          // constructor.
          String logDir = Config.getWorkPath()+ "/webapps/logs/TR" + runTestNum;



          FileBean filebeanobj = new FileBean("2", runUserName, -1, this.GrpValue, "admin");
          Object[] obj = filebeanobj.applyRunTimeChanges(logDir, strCmd, runTestNum, scenarioName, true, NetOptions, flag, obj1, errorMessage);

          // Element 2 of the result holds the updated scenario properties and element 1 a status
          // text. Success depends only on that text containing the phrase checked below.
          testRunData.globalScenarioProp = ((Properties)obj[2]);
				String str = obj[1].toString();
				if(str.contains("All Runtime Updation Successful")) 
				{

				 resultVal = "true";
				}
				else 
				{
				 resultVal = "false";
				}

	}

	Log.debugLog(className, " ApplyRuntimeChanges ", "", "",  "methos end");

	return resultVal;
	}

}
