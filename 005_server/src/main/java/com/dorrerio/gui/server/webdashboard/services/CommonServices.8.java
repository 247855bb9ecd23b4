package com.dorrerio.gui.server.webdashboard.services;
import com.dorrerio.gui.server.webdashboard.dto.ControllerDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.DataAndInfoForGen;
import com.dorrerio.gui.server.webdashboard.dto.OverallInfoForCont;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.rptUtilsBean;

@Path("/commons")
public class CommonServices {

	@Context
    private UriInfo context;

	private static boolean isUnderLogsDir(String path){
		try{
			File base = new File(Config.getWorkPath() + "/webapps/logs").getCanonicalFile();
			File target = new File(path).getCanonicalFile();
			return target.toPath().startsWith(base.toPath());
		}catch(IOException ex){
			return false;
		}
	}
	
	private DataAndInfoForGen getData(String path, String filter, String testRun){

		try{
			Log.debugLogAlways("CommonServices", "getData", "", "", "In getData-----------" + path);

			int errorCnt = 0;
			int completedCnt = 0;
			int runningCnt =0;
			int notStartedCnt = 0;
			int count[] = new int[4];
			DataAndInfoForGen data = new DataAndInfoForGen();
			HashMap<Integer, ControllerDataDTO> map = new HashMap<Integer, ControllerDataDTO>();
			File fileReader = new File(path);
			File[] listOfFiles = fileReader.listFiles();
			ArrayList<String> seqNumList = new ArrayList<String>();
			ArrayList<String> fileNamesList = new ArrayList<String>();
			if (!filter.equals("")){
				if(filter.indexOf(",") != -1){
					String[] filterArray = filter.split((","));
					for(int i=0; i< filterArray.length; i++){
						seqNumList.add(filterArray[i]);
					}
				}else{
					seqNumList.add(filter);
				}

				for(int i=0; i<seqNumList.size();i++){
					int totalMatched =0;
					int j=0;
					for (j = 0; j < listOfFiles.length; j++) {
						String fileName = listOfFiles[j].getName();
						if(fileName.startsWith(seqNumList.get(i))){
							fileNamesList.add(fileName);
							totalMatched++;
						}
					}
					if(totalMatched == 0){
						map.put(Integer.parseInt(seqNumList.get(i)), null);
					}
				}
			}else{
				if(listOfFiles == null){
					Log.debugLogAlways("CommonServices", "getData", "", "", "listOfFiles is empty .....");
				}
				else{
					for (int j = 0; j < listOfFiles.length; j++) {
						fileNamesList.add(listOfFiles[j].getName());
					}
				}
			}

			for (int j = 0; j < fileNamesList.size(); j++) {
				Log.debugLogAlways("CommonServices", "getData", "", "", "fileNames---------"+j+"----"+fileNamesList.get(j));
				String fileName = fileNamesList.get(j);
				if (fileName.endsWith(".summary")) {
					Log.debugLogAlways("CommonServices", "getData", "", "", "this fileName ends with .summary---------"+j+"----"+fileNamesList.get(j));
					ControllerDataDTO dashBoardDto = getStageData(path + "/" + fileName);
					String fullPath = path + "/" + fileName;
					long fileLen = (new File(fullPath)).length();
					if(fileLen <= 0)
						notStartedCnt++;
					else if (dashBoardDto.getStatus().equals("Running"))
						runningCnt++;
					else if (dashBoardDto.getStatus().equals("Completed"))
						completedCnt++;
					else if (dashBoardDto.getStatus().equals("Error"))
						errorCnt++;
					map.put(Integer.parseInt(fileName.split("_")[0]), dashBoardDto);
				}
			}

			data.setData(map);
			data.setInfo( getOverallInfo(path));			
			count[0] = completedCnt; count[1] = errorCnt; count[2] = runningCnt; count[3] = notStartedCnt;
			data.setCounters(count);
			File summaryFile = new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/summary.top");

			if (summaryFile.exists() && isUnderLogsDir(summaryFile.getPath())){
				BufferedReader brcomm = new BufferedReader(new FileReader(summaryFile));
				data.setSummary(brcomm.readLine());
				brcomm.close();
			}else{
				data.setSummary("NA");
			}
			return data;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	
	@GET
	@Path("/getGenList")
	@Produces("application/json")
	public ArrayList<String> getGenList(){

		String testRun = context.getQueryParameters().getFirst("testRun");

		String path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus/Generators";

		ArrayList<String> genListForCombo = new ArrayList<>();

		try{
			File fileReader = new File(path);

			if (!isUnderLogsDir(path) || !fileReader.exists()){
				return null;
			}

			File[] listOfFiles = fileReader.listFiles();

			for (int i = 0; i < listOfFiles.length; i++) {
				String listOfFolders = listOfFiles[i].getName();

				String path1 = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus/Generators/"+listOfFolders;
				int errorCnt = 0;
				int completedCnt = 0;
				int runningCnt =0;
				int notStartedCnt = 0;
				int rowsFound =0;
				File fileReader1 = new File(path1);
				File[] listOfFiles1 = fileReader1.listFiles();

				if(listOfFiles1.length > 1){
					for (int j = 0; j < listOfFiles1.length; j++) {
						String fileName = listOfFiles1[j].getName();

						if (fileName.endsWith(".summary")) {
							rowsFound++;
							String fullPath = path1 + "/" + fileName;
							if((new File(fullPath)).length() > 0){
								String strLine = "";
								try (BufferedReader br = new BufferedReader(new FileReader(fullPath))) {
									while ((strLine = br.readLine()) != null) {
										String[] fields = null;
										fields = rptUtilsBean.split(strLine, "|");
										String status = fields[4];
										if (status.equals("3"))
											errorCnt++;
										else if (status.equals("1"))
											runningCnt++;
										else if(status.equals("2"))
											completedCnt++;
										else
											notStartedCnt++;									
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					Log.debugLogAlways("CommonServices", "getGenList", " -- ", "", "error----------"+errorCnt+"running----------"+runningCnt+"completed----------"+completedCnt+"notStarted----------"+notStartedCnt);
					if(errorCnt >0){
						genListForCombo.add(listOfFolders+" - "+"Error");
					}
					else if(runningCnt > 0 || (completedCnt != rowsFound && notStartedCnt >0)){
						genListForCombo.add(listOfFolders+" - "+"running");
					}else if(completedCnt == rowsFound){
						genListForCombo.add(listOfFolders+" - "+"completed");
					}
				}else{
					genListForCombo.add(listOfFolders+" - "+"not started");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return genListForCombo;

	}
	
	@GET
    @Path("/getWarning")
    @Produces("application/json")
	public ArrayList<String> getWarning(){
		Log.debugLogAlways("CommonServices", "*****in getWarning method******** called", "", "", "");
		String testRun = context.getQueryParameters().getFirst("testRun");
		String gen = context.getQueryParameters().getFirst("generator");
		String path;
		
		if(!gen.equals(""))
			path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus/Generators/"+gen+"/sess_warning.log";
		else
			path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ns_logs/sess_warning.log";
		String line = "";
		ArrayList<String> warnData = new ArrayList<>();
		if(!isUnderLogsDir(path))
			return warnData;
		try(BufferedReader br = new BufferedReader(new FileReader(path))) {
		while ((line = br.readLine()) != null) {		    
		     warnData.add(line);
		    }
		}catch (Exception e){
			e.printStackTrace();
		}
		return warnData;
	}
	
	private Integer getWarningCount(String path){
		int lineNumber=0;
		try{
			File filecheck = new File(path);
			long fileLen = filecheck.length();
			ControllerDataDTO dto = new ControllerDataDTO();
			if(fileLen > 0){
				String strLine = "";
				try (BufferedReader br = new BufferedReader(new FileReader(path))) {
					while ((strLine = br.readLine()) != null) {
						lineNumber++;
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		
		return lineNumber;
	}
	
	public ControllerDataDTO getStageData(String filePath){

		try{
			File filecheck = new File(filePath);
			long fileLen = filecheck.length();
			ControllerDataDTO dto = new ControllerDataDTO();
			ArrayList<String> errMsgList = new ArrayList<String>();
			if(fileLen > 0){
				String strLine = "";
				int lineNumber = 0;
				try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
					while ((strLine = br.readLine()) != null) {
						String[] fields = null;
						if(strLine.equals("")){
							continue;
						}
						// Lines after an error status line hold the error message
						if(lineNumber > 0 && dto.getStatus().equals("Error")){
							errMsgList.add(strLine);
							dto.setErrormsg(errMsgList);
						}else{
						fields = rptUtilsBean.split(strLine, "|");

						dto.setStageName(fields[0]);
						dto.setStartTime(fields[1]);
						dto.setSummary(fields[2]);
						dto.setDuration(fields[3]);
						dto.setTitle("");
						dto.setLog("");
						String status = fields[4];
						if (status.equals("1"))
							dto.setStatus("Running");
						else if(status.equals("2"))
							dto.setStatus("Completed");
						else if (status.equals("3"))
							dto.setStatus("Error");
						dto.setErrormsg(null);
						}
						lineNumber++;
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			return dto;
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
	}

	private OverallInfoForCont getOverallInfo(String path){
		try{
			String fileName = "/overallTestInitStat.info";
			String filePath = path+fileName;
			File filecheck = new File(filePath);
			long fileLen = filecheck.length();
			OverallInfoForCont infoDto = new OverallInfoForCont();
			if(fileLen > 0){
				String strLine = "";
				try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
					while ((strLine = br.readLine()) != null) {
						String[] fields = null;
						fields = rptUtilsBean.split(strLine, "|");

						infoDto.setTestRun(fields[0]);
						infoDto.setScenario(fields[1]);
						infoDto.setTestName(fields[2]);
						infoDto.setOwner(fields[3]);
						infoDto.setStartDateTime(fields[4]);
						infoDto.setVusers(fields[5]);
						infoDto.setTargetCompletion(fields[6]);
						infoDto.setElapsedTime(fields[7]);
						infoDto.setGenCount(fields[8]);
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			return infoDto;
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
	}
	@GET
	@Path("/getLogs")
	@Compress
	@Produces("application/json")
	public HashMap<Integer, ArrayList<String>> getLogs(){

		try {
			HashMap<Integer, ArrayList<String>> LogsData = new HashMap<>();
			String testRun = context.getQueryParameters().getFirst("testRun");
			String seqNumList = context.getQueryParameters().getFirst("seqNumList");
			String genName = context.getQueryParameters().getFirst("genName");
			Log.debugLogAlways("CommonServices", " getLogs", "--", "seqNum for logs ***********"+seqNumList, "genName for logs ***********"+genName);
			String path;
			if(genName.equals("")){
				path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus";
			}else{
				path = Config.getWorkPath()+"/webapps/logs/TR"+testRun+"/ready_reports/TestInitStatus/Generators/"+genName;
				Log.debugLogAlways("CommonServices", " getLogs", "--", "", "path for logs of gen********"+path);
			}
			if(!isUnderLogsDir(path))
				return null;
			File fileReader = new File(path);
			File[] listOfFiles = fileReader.listFiles();
			ArrayList<String> seqNumArray = new ArrayList<String>();
			ArrayList<String> seqNumFileList = new ArrayList<String>();
			
			if (seqNumList.equals(""))
				return null;
			else {
				if(seqNumList.indexOf(",") != -1){
					String[] seqNumAayList = seqNumList.split(",");
					for(int i=0; i<seqNumAayList.length;i++){
						seqNumArray.add(seqNumAayList[i]);
					}
					
				}else
					seqNumArray.add(seqNumList);

				// Collect the files whose names start with a requested sequence number
				for(int i=0; i<seqNumArray.size();i++){
					int matchedCounter=0;
					for (int j = 0; j < listOfFiles.length; j++) {
						String fileName = listOfFiles[j].getName();

						if(fileName.startsWith(seqNumArray.get(i)))
							seqNumFileList.add(fileName);
						else
							LogsData.put(Integer.parseInt(seqNumArray.get(i)), null);
					}
				}
			}

			ArrayList<String> dataList = null;

			for (int j = 0; j < seqNumFileList.size(); j++) {
				String fileName = seqNumFileList.get(j);
				if (fileName.endsWith(".log")) {
					String filePath = path + "/" + fileName;
					if(filePath.length() > 0){
						String[] fields = fileName.split("_");
						String line = "";
						dataList = new ArrayList<>();
						try(BufferedReader br = new BufferedReader(new FileReader(filePath))) {
						    while ((line = br.readLine()) != null) {
						        dataList.add(line);
						    }
						LogsData.put(Integer.parseInt(fields[0]), dataList);
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}
			}
			return LogsData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@GET
	@Path("/createGeneratorFiles")
	@Compress
    @Produces("application/json")
	public boolean createGenFiles(){
		try{
			String genName = context.getQueryParameters().getFirst("genName");
			String testRun = context.getQueryParameters().getFirst("testRun");
			String controllerIp = context.getQueryParameters().getFirst("ip");
			String userName = context.getQueryParameters().getFirst("userName");
			String options = " "+0+" "+testRun+" "+genName+" "+controllerIp;
			String cmdName = "nsu_get_gen_info";
			Vector<String[]> vecCmdOut = new Vector<>();
			CmdExec cmdExe = new CmdExec();
			cmdExe.getResultByCommand(vecCmdOut, cmdName, options, 0, userName, null);
			cmdExe.getExitValue();
			
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return false;
	}
	
	@GET
	@Path("/getCurrentPartition")
	@Compress
    @Produces("application/json")
	public String getCurrentPartiotion(){
		
		try{
			String testRun = context.getQueryParameters().getFirst("testRun");
			PartitionInfoUtils partition = new PartitionInfoUtils();
			return partition.getCurrentPartitionNameByTestRunNumber(Integer.parseInt(testRun));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return "";
	}
}
