package com.dorrerio.gui.server.nethavoc.util;

import com.dorrerio.gui.server.nethavoc.model.Request;

import java.net.URLDecoder;
import java.net.URLEncoder;

import pac1.Bean.NetHavocExtLogger;

/**
 * Builds the havoc configuration JSON strings from a request.
 */
public class CommonUtility {

	public static String className = "CommonUtility";

	private static String escapeJson(String s) {
		if (s == null) return null;
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.toString();
	}
	
	public static void main(String[] args) {
		
	}

	/**
	 * To convert json request into URLEncoded json
	 * 
	 * @param inputJson takes json as string 
	 * @return Json URL-encoded as UTF-8, or empty string on error
	 */
	public static String urlEncodedJson(String inputJson) {
		String finalJson = "";
		try {
			finalJson = URLEncoder.encode(inputJson, "UTF-8");

		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "urlEncodedJson",
						"Error in encoding a json = " + e.getMessage(), e);
		}

		return finalJson;
	}
	
	/**
	 * To convert URL-encoded json string into plain json 
	 * 
	 * @param encodedjson takes json as URL-encoded UTF-8 string
	 * @return Json as plain text, or empty string on error 
	 */
	public static String urlDecodedJson(String encodedjson) {
		String finalJson = "";
		try {
			finalJson = URLDecoder.decode(encodedjson, "UTF-8");
			
		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "urlDecodedJson",
					"Error in decoding a json = " + e.getMessage(), e);
		}
		return finalJson;
	}
	
	/**
	 * Builds the json for an inbound service havoc
	 * 
	 * @param request contains all the required params to generate json
	 * @return URL-encoded Json
	 */
	public static String inboundServiceHavocJson(Request request) {
		try{
			String enableJsonTag = "1";
			String bTNameMode = "";
			String bTNameModeJson = "";
			String havocType="";
			String json = "{\r\n" + 
					"  \"enable\": "+enableJsonTag+",\r\n";

			// BT selection mode "3" means selection by URL
			if(request.getBtSelectionMode().equals("3")){
				bTNameModeJson = "\"uRL\":\""
						+ escapeJson(request.getApplicationBtURL()) + "\",\r\n";
			}else{
				bTNameModeJson = "\"bTName\":\""
						+ escapeJson(request.getApplicationBtName()) + "\",\r\n";
			}

			if(request.getApplicationMode().equals("0")){
				havocType = "1";
			}else{
				havocType = "2";
			}

			json = json + bTNameModeJson +
					"  \"bTNameMode\":" +
					request.getBtSelectionMode()+",\r\n" +
					"  \"totalDurationInSec\":" + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getDuration(),null,null)) +",\r\n" + 
					"  \"threshOld\": {\r\n" + 
					"    \"percentage\":" +
					request.getApplicationImpact() + "\r\n" + 
					"  },\r\n" + 
					"  \"delayInSec\":" +
					request.getApplicationDelay()+ ",\r\n" +
					"  \"havocType\":"+havocType+" \r\n}";
					
			
			System.out.println("Inbound Service Delay -- " + json);

			return urlEncodedJson(json);
		}catch (Exception e) {
			e.printStackTrace();			
		}	
		return "";
	}
	
	/**
	 * Builds the json for an outbound business transaction havoc
	 * 
	 * @param request contains all the required params to generate json
	 * @return URL-encoded Json
	 */
	public static String outboundServiceHavocJson(Request request) {
		try{
			String IpSelectuionLabel = "";
			String IpMode = "3";
			String backendName="";
			String json = "{\r\n" + 
					"  \"enable\": 1,\r\n";

			String protocol="HTTP";

			// BT selection mode "3" means selection by URL
			if(request.getBtSelectionMode().equals("3")){
				backendName = "\"uRL\":\""
						+ escapeJson(request.getApplicationBtURL()) + "\",\r\n";
				if(request.getApplicationBtURL() == null || request.getApplicationBtURL().equals("")){
					backendName = "";
				}
			}else{
				backendName = "\"bTName\":\""
						+ escapeJson(request.getApplicationBtName()) + "\",\r\n";
			}
			String havocType = "";
			if(request.getApplicationMode().equals("0")){
				havocType = "3";
			}else
				havocType = "4";

			if(request.getIpSelectionMode().equals("3") || request.getIpSelectionMode().equals("4")){ // static as well as dynamic mode
				IpSelectuionLabel =  "\"hostname\":\"" + request.getApplicationHost() + "\",\r\n";
			}
			
			json = json + backendName +
					"  \"bTNameMode\":" +
					request.getBtSelectionMode()+",\r\n" +
					"  \"totalDurationInSec\":" + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getDuration(),null,null)) +",\r\n" + 
					"  \"threshOld\": {\r\n" + 
					"    \"percentage\":" +
					request.getApplicationImpact() + "\r\n" + 
					"  },\r\n" + 
					"  \"delayInSec\":" +
					request.getApplicationDelay()+ ",\r\n" +
					"  \"port\": " + request.getApplicationPort() +",\r\n" +
					IpSelectuionLabel +
					"  \"protocol\": \"" + protocol + "\",\r\n" +
					"  \"backendName\": \""  + request.getApplicationIntegrationPoint() +"\",\r\n" +
					"  \"backendNameMod\": "+ request.getIpSelectionMode() +",\r\n" +
					"  \"havocType\":\""+havocType+"\" \r\n}";

			System.out.println("outbound business txn-- " + json);

			return urlEncodedJson(json);
		}catch (Exception e) {
			e.printStackTrace();			
		}	
		return "";
	}
	
	
	/**
	 * Builds the json for a method invocation havoc
	 * 
	 * @param request contains all the required params to generate json
	 * @return URL-encoded Json
	 */
	public static String methodInvocationHavocJson(Request request) {
		try{
			String methodNameJson  = "";
			String bTNameModeJson = "";
			String json = "{\r\n  \"enable\": 1,\r\n"; 
			
			if(request.getBtSelectionMode().equals("3")){
				bTNameModeJson = "\"uRL\":\""+escapeJson(request.getApplicationBtURL())+"\",\r\n";
			}else{
				bTNameModeJson = "\"bTName\":\""+escapeJson(request.getApplicationBtName())+"\",\r\n";
			}
			
		    json = json +  bTNameModeJson +	
		    		"  \"bTNameMode\":"+request.getBtSelectionMode()+",\r\n" +
					"  \"totalDurationInSec\": " + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getDuration(),null,null)) + ",\r\n" +
					"  \"threshOld\": {\r\n" + 
					"    \"percentage\":" +request.getApplicationImpact()+ "\r\n" + 
					"  },\r\n" + 
					"  \"delayInSec\": " + request.getApplicationDelay() +",\r\n" + 
					"  \"methodFQM\": \""+escapeJson(request.getApplicationMethodName())+"\",\r\n" + 
					"  \"methodMod\": "+request.getMethodSelectionMode()+",\r\n" + 
	    			"  \"havocType\": 5\r\n}";
			

			System.out.println("Method Invocation Havoc --- " + json);
			return urlEncodedJson(json);
		}catch (Exception e) {
			e.printStackTrace();			
		}	
		return "";
	}
	
	
	/**
	 * Builds the json for a method exception havoc
	 * 
	 * @param request contains all the required params to generate json
	 * @return URL-encoded Json
	 */
	public static String methodExceptionHavocJson(Request request) {
		try{
			String methodNameJson  = "";
			String bTNameModeJson = "";

			String json = "{\r\n" + 
					"  \"enable\": 1,\r\n"; 
			
			if(request.getBtSelectionMode().equals("3")){
				bTNameModeJson = "\"uRL\":\""+escapeJson(request.getApplicationBtURL())+"\",\r\n";
			}else{
				bTNameModeJson = "\"bTName\":\""+escapeJson(request.getApplicationBtName())+"\",\r\n";
			}
			
			json = json +  bTNameModeJson +	
					"  \"bTNameMode\": "+request.getBtSelectionMode()+",\r\n" +
					"  \"totalDurationInSec\": " + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getDuration(),null,null)) + ",\r\n" +
					"  \"threshOld\": {\r\n"+ 
					"    \"percentage\": " +request.getApplicationImpact()+ "\r\n" + 
					"  },\r\n" + 
					"  \"methodFQM\": \""+escapeJson(request.getApplicationMethodName())+"\",\r\n" + 
					"  \"methodMod\": "+request.getMethodSelectionMode()+",\r\n" + 
					"  \"havocType\": 6\r\n}";
			

			System.out.println("Method Exception Havoc --- " + json);

			return urlEncodedJson(json);
		}catch (Exception e) {
			e.printStackTrace();			
		}	
		return "";
	}
	
	/**
	 * Builds the json for a heap memory leak havoc
	 * 
	 * @param request contains all the required params to generate json
	 * @return URL-encoded Json
	 */
	public static String heapMemLeakJson(Request request) {
		try{
			String json = "{\r\n" + 
					"  \"enable\": 1,\r\n"; 

			json = json  + 	
					"  \"totalDurationInSec\": " + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getDuration(),null,null)) + ",\r\n" +
					"  \"threshOld\": {\r\n"+ 
					"    \"percentage\": " +request.getApplicationImpact()+ "\r\n" + 
					"  },\r\n" + 
					"  \"memoryLeaksInSec\": " + request.getApplicationDelay() + ",\r\n" + 
					"  \"leaksINMB\": " + request.getApplicationMemoryLeakValue() +",\r\n" +
					"  \"havocType\": 7\r\n}";

			System.out.println("Method Exception Havoc --- " + json);

			return urlEncodedJson(json);
		}catch (Exception e) {
			e.printStackTrace();			
		}	
		return "";
	}
	
	/**
	 * Builds the json for a thread leak havoc
	 * 
	 * @param request contains all the required params to generate json
	 * @return URL-encoded Json
	 */
	public static String threadMemLeakJson(Request request) {
		try{
			String json = "{\r\n" + 
					"  \"enable\": 1,\r\n"; 

			json = json  + 	
					"  \"shootUpDuration\": " + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getRampUp(),null,null))+ ",\r\n"+ 
					"  \"stableDuration\": " + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getStability(),null,null))+ ",\r\n"+ 
					"  \"tumbleDuration\": " + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getRampDown(),null,null))+ ",\r\n"+ 
					"  \"threadSleepTimeInMS\":" +request.getApplicationDelay()+ ",\r\n" + 
					"  \"totalDurationInSec\":" + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getDuration()+"",request.getRampUp()+"",request.getRampDown()+"")) + ",\r\n" + 
					"  \"numberOfThreads\": " + request.getApplicationThreadLeakValue() +",\r\n" +
					"  \"havocType\": 9\r\n}";

			System.out.println("Thread leak --- "+json+"");

			return urlEncodedJson(json);
		}catch (Exception e) {
			e.printStackTrace();			
		}	
		return "";
	}
	
	/**
	 * Builds the json for an application kill havoc
	 * 
	 * @param request contains all the required params to generate json
	 * @return URL-encoded Json
	 */
	public static String applicationkillJson(Request request) {
		try{
			String json = "{\r\n"+ 
					"  \"enable\": 1,\r\n" + 
					
					"  \"methodFQM\":\""+escapeJson(request.getApplicationMethodName())+"\",\r\n" + 
					"  \"customExitCode\": "+Integer.parseInt(request.getCustomExitCode())+","+"\r\n" + 
					"  \"methodEntryOrExit\":"+Integer.parseInt(request.getKillApplicationVia())+",\r\n" + 
					"  \"killApplication\":"+Integer.parseInt(request.getExitCodeMode())+",\r\n" + 
					"  \"latencyInSec\": "+request.getApplicationDelay()+",\r\n" + 
					"  \"methodMod\": "+request.getMethodSelectionMode()+",\r\n" +
	    			"  \"havocType\": 10\r\n}";

			System.out.println("Application Kill --- "+json+"");

			return urlEncodedJson(json);
		}catch (Exception e) {
			e.printStackTrace();			
		}	
		return "";
	}
	
	
	/**
	 * Builds the json for a cpu load havoc
	 * 
	 * @param request contains all the required params to generate json
	 * @return URL-encoded Json
	 */
	public static String cpuHavocJson(Request request) {
		try{
			String methodNameJson  = "";

			String json = "";
			// fault mode "1" loads by percentage, otherwise by core count
			if(request.getFaultMode().equals("1")){
				json = "{\r\n" + 
						"  \"enable\": 1,\r\n"+ 
						"  \"shootUpDuration\": "+Integer.parseInt(Utility.gettotalDurationInSeconds(request.getRampUp(),null,null))+ ",\r\n"+ 
						"  \"stableDuration\": "+Integer.parseInt(Utility.gettotalDurationInSeconds(request.getStability(),null,null))+ ",\r\n"+ 
						"  \"tumbleDuration\": "+Integer.parseInt(Utility.gettotalDurationInSeconds(request.getRampDown(),null,null))+ ",\r\n"+ 
						"  \"cpuUtilizationMod\": " + request.getFaultMode() + ",\r\n"+
						"  \"totalDurationInSec\":" + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getDuration()+"",request.getRampUp()+"",request.getRampDown()+"")) + ",\r\n" +
						"  \"cpuUtilizationPercentage\": " +request.getCpuLoadValue() + ",\r\n"+
		    			"  \"havocType\": 8\r\n}";
			}else{
				json = "{\r\n" + 
						"  \"enable\": 1,\r\n"+ 
						"  \"shootUpDuration\": "+Integer.parseInt(Utility.gettotalDurationInSeconds(request.getRampUp(),null,null))+ ",\r\n"+ 
						"  \"stableDuration\": "+Integer.parseInt(Utility.gettotalDurationInSeconds(request.getStability(),null,null))+ ",\r\n"+ 
						"  \"tumbleDuration\": "+Integer.parseInt(Utility.gettotalDurationInSeconds(request.getRampDown(),null,null))+ ",\r\n"+ 
						"  \"cpuUtilizationMod\": " + request.getFaultMode() + ",\r\n"+
						"  \"totalDurationInSec\":" + Integer.parseInt(Utility.gettotalDurationInSeconds(request.getDuration()+"",request.getRampUp()+"",request.getRampDown()+"")) + ",\r\n" +
						"  \"cpuUtilizationCore\": " + request.getCpuLoadValue() + ",\r\n"+
		    			"  \"havocType\": 8\r\n}";
			}
			System.out.println("cpuHavocJson --- "+json+"");

			return urlEncodedJson(json);
		}catch (Exception e) {
			e.printStackTrace();			
		}	
		return "";
	}
	
}
