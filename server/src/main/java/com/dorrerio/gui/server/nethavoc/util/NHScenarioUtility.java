package com.dorrerio.gui.server.nethavoc.util;

import com.dorrerio.gui.server.nethavoc.model.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.NetHavocExtLogger;

/**
 * This class contains methods related to scenario like configure scenario,
 * copy scenario etc.
 */
public class NHScenarioUtility {

	static private final String className = "NHScenarioUtility";

	public static void main(String[] args) {
	}


	/**
	 * This method will validate the scenario name which provide in request.
	 * 
	 * @param request: contains parameters from servlet for like configure scenario 
	 * @return error message(String). It will be null if scenario name is valid otherwise invalid message will be retured.
	 */
	public static String validateScenarioName(Request request){
		String errorMessage = null;
		try{
			String txt = "[a-zA-Z0-9_]+$";
			Pattern pattern;
			Matcher Matcher;

			if (request == null) {
				errorMessage = "Request is invalid, please try again";
				return errorMessage;
			}else if(request.getScenarioName() == null || request.getScenarioName().equals("")) {
				if(request.isApi()){
					errorMessage = "Please provide scenarioName";
					return errorMessage;
				}else{
					errorMessage = "Please provide scenario name";
					return errorMessage;
				}
			} else {
				
				pattern = Pattern.compile(txt);
				Matcher = pattern.matcher(request.getScenarioName());
				if (Matcher.matches()) {
					return null;
				} else if(!request.isApi()) {
					errorMessage = "Special charachters and space are nort allowed in scenario name";
				} else {
					errorMessage = "Special charachters and space are nort allowed in scenarioName";
				}
			}

		}catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "validateScenarioName",
					"Error in validating a scenario name | Reason= "
							+ e.getMessage(), e);
		}

		return errorMessage;
	}


	/**
	 * This method is use to validate a required input field
	 * 
	 * @param inputField: input field value for the java field 
	 * @param fieldLabel: field name which is use in API messages 
	 * @param guiText: field name which is use in GUI messages
	 * @param request: contains parameters from servlet for like configure scenario 
	 * @return: error message(String). It will be null if the field is valid otherwise invalid message will be retured.
	 */

	public static String validateInputField(String inputField,String fieldLabel,String guiText,Request request){
		String errorMessage = null;

		try{


			String txt = "[a-zA-Z0-9_]+$";
			Pattern pattern;
			Matcher Matcher;

			if (request == null) {
				errorMessage = "Request is invalid, please try again";
				return errorMessage;
			}else if(inputField == null || inputField.equals("")) {
				if(request.isApi()){
					errorMessage = "Please provide " +fieldLabel;
					return errorMessage;
				}else{
					errorMessage = "Please provide " +guiText;
					return errorMessage;
				}
			} else {
			
				pattern = Pattern.compile(txt);
				Matcher = pattern.matcher(inputField);
				if (Matcher.matches()) {
					return null;
				} else if(request.isApi()) {
					errorMessage = "Special charachters and space are nort allowed in "+ fieldLabel;
				} else {
					errorMessage = "Special charachters and space are nort allowed in "+guiText;
				}
			}

		}catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "validateScenarioName",
					"Error in validating a Input field | Reason= "
							+ e.getMessage(), e);
		}

		return errorMessage;
	}


	/**
	 * This method is use to validate whole scenario like scenario name, type, isPrivate etc.
	 * 
	 * @param request: contains parameters from servlet for like configure scenario 
	 * @return error message(String). It will be null if scenario name is valid otherwise invalid message will be retured.
	 */
	public static  String validateConfigureScenario(Request request){

		String errorMessage = null;

		try{
			errorMessage = validateScenarioName(request);
			if(errorMessage != null){
				return errorMessage;
			}

			if(request.getHavocDelayType() == null || request.getHavocDelayType().equals("")){
				if(request.isApi()){
					errorMessage = "Please provide havocDelayType.";
					return errorMessage;
				}else{
					errorMessage = "Please provide havoc delay type.";
					return errorMessage;
				}
			}else if(!request.getHavocDelayType().equalsIgnoreCase(NetHavocConstant.DELAY_FROM_START) && !request.getHavocDelayType().equalsIgnoreCase(NetHavocConstant.DELAY_FROM_PREVIOUS)){
				if(request.isApi()){
					errorMessage = "Please provide valid havocDelayType as DFS(Delay From Start) or DFP(Delay From Previous).";
					return errorMessage;
				}else{
					errorMessage = "Please provide valid scenario type.";
					return errorMessage;
				}
			}

			if(request.getIsPrivate() == null || request.getIsPrivate().equals("")){
				if(request.isApi()){
					errorMessage = "Please provide user access type field isPrivate.";
					return errorMessage;
				}else{
					errorMessage = "Please provide user access type.";
					return errorMessage;
				}
			}else{
				try{
					Boolean.parseBoolean(request.getIsPrivate());
				}catch (Exception e) {
					if(request.isApi()){
						errorMessage = "Please provide valid user access type field isPrivate as boolean.";
						return errorMessage;
					}else{
						errorMessage = "Please provide valid user access type.";
						return errorMessage;
					}
				}
			}


			if(request.getScenarioType() == null || request.getScenarioType().equals("") ){
				if(request.isApi()){
					errorMessage = "Please provide scenarioType.";
					return errorMessage;
				}else{
					errorMessage = "Please provide scenario type.";
					return errorMessage;
				}
			}else if(!request.getScenarioType().equals(NetHavocConstant.SIMPLE_SCENARIO) && !request.getScenarioType().equals(NetHavocConstant.ADVANCED_SCENARIO)){
				if(request.isApi()){
					errorMessage = "Please provide valid scenarioType as SIMPLE or ADVANCED.";
					return errorMessage;
				}else{
					errorMessage = "Please provide valid scenario type.";
					return errorMessage;
				}					
			}


			if(request.getScenarioDescription() == null || request.getScenarioDescription().equals("") ){
				if(request.isApi()){
					errorMessage = "Please provide scenarioDescription";
					return errorMessage;
				}else{
					errorMessage = "Please provide scenario description";
					return errorMessage;
				}
			}

			if(request.getScenarioHypothesis() == null || request.getScenarioHypothesis().equals("") ){
				request.setScenarioHypothesis("");
			}

			errorMessage = validateScenarioUser(request);
			if(errorMessage != null){
				return errorMessage;
			}
			return null;
		}catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "validateCommonFieldsForScenario",
					"Error in validating a scenario name | Reason= "
							+ e.getMessage(), e);
		}
		return null;
	}


	/**
	 * This method is use to validate scenario user, it will check request user exists in the ACL user group mapping.
	 * 
	 * @param request: contains parameters from servlet for like configure scenario 
	 * @return error message(String). It will be null if scenario user is valid otherwise invalid message will be retured. 
	 */

	public static  String validateScenarioUser(Request request){
		String errorMessage = null;
		HashMap<String, String> userList = null;
		try{
			userList = NHUtils.getAclUserGroupMapping();
			if(request.getScenarioUser() == null || request.getScenarioUser().equals("") ){
				if(request.isApi()){
					errorMessage = "Please provide scenarioUser";
					return errorMessage;
				}else{
					errorMessage = "Please provide scenario user";
					return errorMessage;
				}
			}else{
				boolean userInList = false;
				for(Map.Entry<String, String> user : userList.entrySet()){
					if(user.getKey().equals(request.getScenarioUser())){
						userInList = true;
						break;
					}
				}

				if(userInList == false){
					if(request.isApi()){
						errorMessage = "Please provide valid user, scenarioUser does not exist in the system";
						return errorMessage;
					}else{
						errorMessage = "Please provide valid user, scenario user does not exist in the system";
						return errorMessage;
					}
				}
				return null;
			}
		}catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "validateScenarioUser",
					"Error in validating a scenario user | Reason= "
							+ e.getMessage(), e);
			if(request.isApi()){
				errorMessage = "Error in validate scenarioUser";
				return errorMessage;
			}else{
				errorMessage = "Error in validate a scenario user";
				return errorMessage;
			}
		}
	}


	/**
	 * This method is use to validate fields of copy scenario like copy scenario name, scenario name etc. 
	 * 
	 * @param request: contains parameters from servlet for like configure scenario 
	 * @return error message(String). It will be null if scenario name is valid otherwise invalid message will be retured.
	 */

	@SuppressWarnings("unused")
	public static  String validateCopyScenario(Request request){
		String errorMessage = null;
		try{

			errorMessage = validateInputField(request.getCopyScenarioName(), "copyScenarioName", "scenario copy name", request);
			if (errorMessage != null) {
				return errorMessage;
			}

			errorMessage = validateScenarioName(request);
			if(errorMessage != null){
				return errorMessage;
			}


			errorMessage = validateScenarioUser(request);
			if(errorMessage != null){
				return errorMessage;
			}
			return null;

		}catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "validateCopyScenario",
					"Error in validating a copy scenario| Reason= " + e.getMessage(), e);
			if(request.isApi()){
				errorMessage = "Error in validate copy scenario";
				return errorMessage;
			}else{
				errorMessage = "Error in validate copy scenario";
				return errorMessage;
			}
		}
	}


	/**
	 * This method is use to validate fields of archive scenario like scenario name and scenario user. 
	 * 
	 * @param request: contains parameters from servlet for like archive scenario 
	 * @return: error message(String). It will be null if scenario name is valid otherwise invalid message will be retured.
	 */

	@SuppressWarnings("unused")
	public static  String archiveScenarioValidation(Request request){
		String errorMessage = null;
		try{

			errorMessage = validateScenarioName(request);
			if(errorMessage != null){
				return errorMessage;
			}


			errorMessage = validateScenarioUser(request);
			if(errorMessage != null){
				return errorMessage;
			}
			return null;

		}catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "validateCopyScenario",
					"Error in validating a copy scenario| Reason= " + e.getMessage(), e);
			if(request.isApi()){
				errorMessage = "Error in validate archive scenario";
				return errorMessage;
			}else{
				errorMessage = "Error in validate archive scenario";
				return errorMessage;
			}
		}
	}
}
