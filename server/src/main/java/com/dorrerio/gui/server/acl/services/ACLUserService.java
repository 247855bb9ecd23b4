/*
 * Serves the /user REST resource, which saves, deletes and lists ACL users, logs users in by
 * several routes, and registers, checks and ends their sessions. Nearly every endpoint first
 * decodes the cctx request header, whose pk entry is a product key and whose u entry is a user
 * name, to fill in or replace its query parameters. When SAASUtil.isSAASNDEMode() is on, most
 * endpoints forward the call to the matching route under /DashboardServer/acl/ instead of working
 * locally. Local logins build an AccessPrivileges object and store it in the shared
 * DashboardServerStartup.accessControlList under the user name. UserSessionHandler then validates
 * or registers a session under a product key of the form user:ip:time. Session state lives as Gson
 * JSON in the servlet context attribute userSessionInfo, which several endpoints read back,
 * rewrite or clear.
 */
package com.dorrerio.gui.server.acl.services;

import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLGroupHandler;
import com.dorrerio.acl.main.ACLUserHandler;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.utils.ACLCommonUtils;
import com.dorrerio.acl.utils.ACLHibernateUtils;
import com.dorrerio.gui.server.acl.main.ACLUtility;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import org.apache.commons.io.FileUtils;
import org.hibernate.Cache;
import org.hibernate.Session;
import org.json.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.EncryptDecryptText;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.SAASConfig;
import pac1.Bean.SAASUtil;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.acl.dto.UniqueUserInfo;
import pac1.Bean.acl.dto.UserSessionInfo;
import pac1.Bean.acl.main.ACLPrivileges;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.acl.main.UserSessionHandler;
import pac1.Bean.rptUtilsBean;

/**
 * This class is used to get the request from UI and call the acl service and
 * return the reponse back to UI
 * 
 *
 */
@Path("/user")
public class ACLUserService {

	/**
	 * Tag passed as the class name to every ACLLogger and Log call in this resource.
	 */
	private static String className = "ACLUserService";
	/**
	 * Prefix for forwarded SAAS calls; each forwarding endpoint appends its own route, so saveUser
	 * posts to /DashboardServer/acl/user/save and the capability lookups go to
	 * /DashboardServer/acl/capability/getCapabilityByUser.
	 */
	private static String path = "/DashboardServer/acl/";
	/**
	 * Shared by all requests; its checkPrivileges(productKey) is the gate that makes several local
	 * endpoints answer with a null body when it returns false.
	 */
	private static ACLUtility aclUtility = new ACLUtility();


	/**
	 * Saves a user together with its group mapping, then resyncs the shared access control list.
	 * When the cctx header parses, its product key replaces the query parameter.
	 */
	@POST
	@Path("/save")
	@Produces("application/json")
	@Consumes("application/json")
	public ACLStatusDTO saveUser(ACLUserGroupMapContainer userGroupContainer, @QueryParam("productKey") String productKey) {

		ACLStatusDTO status = null;
		try {
			// getCCTX decodes the cctx header into a map whose pk entry is the product key; in
			// this method a non-null map always overrides the productKey query parameter.
			HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (cctxMap != null) {
				productKey = (String) cctxMap.get("pk");
			}
			// In SAAS NDE mode nothing is done locally: the body and product key are posted to the
			// remote ACL service and its ACLStatusDTO is returned unchanged.
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("productKey", productKey);
				status = (ACLStatusDTO) SAASUtil.saasCall(path + "user/save", "Post", map, userGroupContainer, ACLStatusDTO.class);
				return status;
			}
			// On the local path a failed privilege check returns null rather than an error status,
			// so callers must cope with an empty response body.
			if (!aclUtility.checkPrivileges(productKey)) {
				return null;
			}

			String[] arr = productKey.split(":");
			ACLUserHandler userHandler = new ACLUserHandler();
			// The hash algorithm comes from the shaHashFunction config property and defaults to
			// SHA-256; the login, Jenkins login and password-change paths read the same property
			// with the same default.
			status = userHandler.saveUser(userGroupContainer, Config.configProp.getProperty("shaHashFunction", "SHA-256"));
			// Runs only when saveUser returned without throwing, so the shared privileges are
			// resynced after each successful save.
			DashboardServerStartup.accessControlList.updateAndSyncPrivileges();
			
		} catch (Exception e) {
			// The error is only logged; the response is whatever status holds, which is null if
			// the exception came before saveUser returned.
			ACLLogger.log(40000, className, "saveUser", "Exception :-", e);
		}
		return status;

	}

	/**
	 * Lists all users for the caller's session. Unlike saveUser, this starts from an empty
	 * ACLStatusDTO, so an exception still yields a non-null status, carrying code 115 and no data.
	 */
	@GET
	@Path("/getAllUsers")
	@Produces("application/json")
	public ACLStatusDTO getAllUser(@QueryParam("productKey") String productKey, @Context ServletContext context) {

		ACLStatusDTO status = new ACLStatusDTO();
		try {
			HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (cctxMap != null) {
				productKey = (String) cctxMap.get("pk");
			}
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("productKey", productKey);
				status = (ACLStatusDTO) SAASUtil.saasCall(path + "user/getAllUsers", "Get", map, null, ACLStatusDTO.class);
				return status;
			}
			if (!aclUtility.checkPrivileges(productKey)) {
				return null;
			}
 
			// The handler is keyed by the product key and reads the session info kept in the
			// servlet context; that info is handed to getAllUserFromDB with the query.
			UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context);
			UserSessionInfo userSessionInfo = userSessionHandler.fetchUserSessionInfoFromContext();
			ACLUserHandler userHandler = new ACLUserHandler();
			status.setData(userHandler.getAllUserFromDB(userSessionInfo));
			return status;

		} catch (Exception e) {
			ACLLogger.log(40000, className, "getAllUser", "Exception :-", e);
			status.setStatusCode(115);
		}
		return status;

	}

	/**
	 * Reports whether the caller's product key still maps to a valid session, as {"exist": "Yes"}
	 * or {"exist": "No"}. There is no SAAS forwarding or privilege check, and any exception is
	 * reported as No.
	 */
	@GET
	@Path("/isValidUserSession")
	@Produces("application/json")
	public Map<String, String> isValidUserSession(@QueryParam("productKey") String productKey, @Context ServletContext context) {

		Map<String, String> statusMap = new HashMap<String, String>();
		try {
			HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (cctxMap != null) {
				productKey = (String) cctxMap.get("pk");
			}
			UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context);
			boolean isSessionValid = userSessionHandler.isValidSession();
			if (isSessionValid) {
				statusMap.put("exist", "Yes");
			} else {
				statusMap.put("exist", "No");
			}
			return statusMap;
		} catch (Exception e) {
			ACLLogger.log(40000, className, "isValidUserSession", "Exception :-", e);
			statusMap.put("exist", "No");
		}
		return statusMap;
	}

	/**
	 * Deletes a user by numeric id, then force-logs-out that user's sessions and resyncs the
	 * shared access control list; in SAAS mode the id and product key are forwarded instead.
	 */
	@GET
	@Path("/delete")
	@Produces("application/json")
	public ACLStatusDTO deleteUser(@QueryParam("id") int id, @QueryParam("productKey") String productKey, @Context ServletContext context) {
		ACLStatusDTO status = null;
		try {
			HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (cctxMap != null) {
				productKey = (String) cctxMap.get("pk");
			}
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("productKey", productKey);
				map.put("id", id);
				status = (ACLStatusDTO) SAASUtil.saasCall(path + "user/delete", "Get", map, null, ACLStatusDTO.class);
				return status;
			}
			if (!aclUtility.checkPrivileges(productKey)) {
				return null;
			}
			// The user name is read before deleteUser runs, while the record for this id still
			// exists, because the forced logout below works from the name, not the id.
			String deleteUserName = new ACLUserHandler().getUserNameByID(id);
			ACLUserHandler userHandler = new ACLUserHandler();
			status = userHandler.deleteUser(id);
			
			UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context);
			UserSessionInfo userSessionInfo = userSessionHandler.fetchUserSessionInfoFromContext();
			// Drops the sessions that the deleted user opened before the delete from the servlet
			// context.
			userSessionHandler.removeSessionFromContextForForcedLogOut(deleteUserName);
			
			// The resync runs after both the delete and the logout, so the shared privileges no
			// longer reflect the removed user.
			DashboardServerStartup.accessControlList.updateAndSyncPrivileges();
			
			
			String[] arr = productKey.split(":");
			
		} catch (Exception e) {
			ACLLogger.log(40000, className, "deleteUser", "Exception :-", e);
		}
		return status;

	}
	
	/**
	 * Returns a user's capability list. If no userName query parameter is given, the u entry of
	 * the cctx header is used, and any exception returns null instead of an error status.
	 */
	@GET
	@Path("/userCapabilities")
	@Produces("application/json")
	public ACLStatusDTO gettingUserCapabilites( @QueryParam("userName") String user, @QueryParam("productKey") String productKey ) {

		ACLStatusDTO status = new ACLStatusDTO();
		try {
			HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (cctxMap != null) {
				productKey = (String) cctxMap.get("pk");
			}
			if (user == null || user.isEmpty()) {
				user = (String) cctxMap.get("u");
			}
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("productKey", productKey);
				map.put("userName", user);
				status = (ACLStatusDTO) SAASUtil.saasCall(path + "user/userCapabilities", "Get", map, null, ACLStatusDTO.class);
				return status;
			}
			if (!aclUtility.checkPrivileges(productKey)) {
				return null;
			}
		status.setUserCapabilities(ACLUserHandler.getUserCapabilities(user));
		} catch (Exception e) {
			return null;
		}
		return status;
	}

	/**
	 * This method authenticate the userSession on login
	 * 
	 * @param user
	 *            map holding the user name and token
	 * @param context
	 * @param request
	 * @param productKey
	 * @param newProductKey
	 * @param FromRest
	 * @return Map<String, Object>
	 */
	@POST
	@Path("/authenticateUser")
	@Produces("application/json")
	@Consumes("application/json")
	public HashMap<String, Object> isUserValid(HashMap<String, String> user, @Context ServletContext context, @Context HttpServletRequest request , @QueryParam("productKey") String productKey , @QueryParam("newProductKey") String newProductKey, @DefaultValue("false") @QueryParam("FromRest") boolean FromRest) {
		// Flow: lockout check, database check, token decryption (REST token, or asymmetric key
		// plus a freshness window), privilege load, credential validation, session check, then a
		// block of permission flags. Expired tokens, database outages, exceptions and a final
		// status of Fail increment the failed-attempt counter through ACLUtility.updateCounter;
		// any other final status resets it.
		HashMap<String, Object> userValidMap = new HashMap<String, Object>();
		String keySufix = ":MDC";
		
		// Like authenticateExtLink, validateProductKeyFromLocalStorage and checkIfUserExistInBD,
		// this reads the header from the injected request parameter, and the header product key
		// fills in only when the productKey query parameter is null.
		HashMap<String,String> cctxMap = FetchCctxFromHeader.getCCTX(request.getHeader("cctx"));
		
		if(productKey== null )
		{
			
			productKey = cctxMap.get("pk");
		}
		
		String userName = user.get("user");

		// With securityEnableMode set to 1, a user that ACLUtility.checkCounter reports as locked
		// is refused before any token is decrypted, with status code 126 and a failed-login audit
		// entry; this early exit does not touch the counter.
		if (Config.getIntValue("securityEnableMode","0").equalsIgnoreCase("1") && ACLUtility.checkCounter(userName)) {
			userValidMap.put("status", "Fail");
			userValidMap.put("statusCode", 126);
			CavAuditLogger.log(20000, userName, newProductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed");
			ACLLogger.log(40000, className, "isUserValid", "Exception :- ACCOUNT is LOCKED");
			return userValidMap;
		}
		try {
			// dbstatus() guards the whole local login; when it reports false, the else branch near
			// the end answers Fail with status code 115 and counts a failed attempt.
			if(ACLCommonUtils.dbstatus()){
				  
			  String userToken = user.get("token");
			  // FromRest=true switches to REST tokens. decryptgeneratedToken must return 0; any
			  // other result is mapped to the statusCode by getErrorMessageForToken and returned
			  // at once. On success the user name is taken from the decrypted token instead of the
			  // body.
			  if(FromRest)
				{
					
					CommonUtils commUtil = new CommonUtils();
					int result = CommonUtils.decryptgeneratedToken(userToken);
					if( result != 0 )
					{
						userValidMap.put("status", "Fail");
						userValidMap.put("statusCode", CommonUtils.getErrorMessageForToken(result));
						return userValidMap;
					}
					
					userName = commUtil.getDecrptedToken(userToken);
					
				}
				else
				{
					// The private key is read from .EncryptionKeyPair/.privateKey under the work
					// path's webapps/sys/config directory.
					String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
					File encryKeyDir = new File(encryptionKeyPath);
					File privatekeyFile = new File(encryptionKeyPath + "/.privateKey");
					String privateKeyString = null;
					if (encryKeyDir.exists() && privatekeyFile.exists())
						privateKeyString = FileUtils.readFileToString(privatekeyFile);
					// If the directory or file is missing, or the file is empty, decryption is
					// skipped and the token is used exactly as sent.
					if (privateKeyString == null || privateKeyString.length() == 0) {
						Log.errorLog(className, "isUserValid", "", "", "Private Keys not available. Ignoring Decrpytion. encryptionKeyPath = " + encryptionKeyPath);
					} else {
						AsymmetricEncryption asymmetricEncrInstance = new AsymmetricEncryption();
						PrivateKey privateKey = asymmetricEncrInstance.getPrivateKeyByStringKey(privateKeyString);
						userToken = asymmetricEncrInstance.decryptText(userToken, privateKey);
					}
					
					// The token carries the client time stamp after the last '_'
					int index = userToken.lastIndexOf("_");
					// Example: a decrypted value abc_def_1000 splits at the last underscore into
					// token abc_def and time stamp 1000. A value with no underscore skips the
					// freshness check entirely and is validated as a whole.
					if (index != -1) 
					{
						String timeStamp = userToken.substring(index +1 , userToken.length());
						userToken = userToken.substring(0, index);
						long currentTime = System.currentTimeMillis();//the time in server at the time of authentication
						long timeDifference = 0;
						// The default window is 5 * 60 * 1000 = 300000 ms, five minutes; when
						// securityEnableMode is 1 it narrows to 10 * 1000 = 10000 ms, ten seconds.
						long timeExpiry = 5 * 60 * 1000;
						
						String securityMode = Config.getValue("securityEnableMode");
						if (securityMode !=null && securityMode.trim().equals("1"))
							timeExpiry = 10 * 1000;
						
						long timeStampOfClient = 0;
						// A non-numeric time stamp makes parseLong throw, which lands in the outer
						// catch and answers Fail with status code 115.
						if (timeStamp != null)
							timeStampOfClient = Long.parseLong(timeStamp);
						
						if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "isUserValid", "", "", "time stamp from clinet = " + timeStampOfClient + " and current time of server = " + currentTime);
						
						// Worked example: client stamp 1000000 and server time 1200000 give a
						// difference of 200000 ms, accepted under the five-minute window but
						// rejected under the ten-second one. A client clock ahead of the server
						// gives a negative difference, which always passes.
						timeDifference = currentTime - timeStampOfClient;
						
						if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "isUserValid", "", "", "time difference between client and server time  = " + timeStampOfClient + " and current time of server = " + timeDifference);
						
						if (timeDifference > timeExpiry) 
						{
							userValidMap.put("decryptionKey ", "invalid");
							userValidMap.put("status", "Fail");
							userValidMap.put("errorMsg", "Failed due to authentication key expired.");
							// errorCode packs difference, window, server time and client stamp
							// joined by underscores, e.g. 200000_10000_1200000_1000000;
							// serverCurrentTime reports the server clock at the moment of
							// rejection.
							userValidMap.put("errorCode", timeDifference + "_" + timeExpiry + "_" + currentTime + "_" + timeStampOfClient);
							userValidMap.put("serverCurrentTime", System.currentTimeMillis() + "");
							ACLUtility.updateCounter(userName);
							return userValidMap;
						}
					}
					
				}

				// The privileges object is built from the decrypted name and token and stored in
				// the shared accessControlList under the user name before validation, so an entry
				// exists for this user even when validation then fails.
				AccessPrivileges acp = new AccessPrivileges(userName, userToken);
				DashboardServerStartup.accessControlList.putAccessPrivilagesInMap(userName, acp);
				ACLUserHandler acluser = new ACLUserHandler();
				if (FromRest) {
					
					userValidMap.put("status", "Success");
					// For REST logins the token check above stands in for validateUserOnLogin:
					// status is set to Success and the user's first group becomes sessGroupName. A
					// user with no groups makes get(0) throw, and the request ends as Fail with
					// status code 115.
					userValidMap.put("sessGroupName", acp.getGroupNameList().get(0));
					acluser.getACLpermission(acp, userValidMap);
				} else {
					// Browser logins validate name and token with the configured SHA function. The
					// returned map replaces userValidMap and must carry a status entry, because
					// the check below calls equals on it.
					userValidMap = acluser.validateUserOnLogin(userName, userToken, acp, Config.configProp.getProperty("shaHashFunction", "SHA-256"));
				}
					
				ArrayList<String> groupNameList = acp.getGroupNameList(); 
				// Built for the new product key together with the user's groups, the same way
				// authenticateExtLink does for a login.
				UserSessionHandler uh = new UserSessionHandler(newProductKey, context, groupNameList, true);
		// Only a successful credential check goes on to session handling; any other status just
		// records a failed login in the audit log.
		if( userValidMap.get("status").equals("Success")){	
				UserSessionInfo userInfo = uh.fetchUserSessionInfoFromContext();
				boolean isMarkedDel = false;
				if (userInfo != null) {
					ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = userInfo.getHmUniqueUserInfo();
					if (hmUniqueUserInfo != null) {
						// Walks every session entry in the servlet context and sets isMarkedDel
						// once any entry for this user name is marked deleted; a null entry value
						// is only logged.
						Iterator<Map.Entry<String, UniqueUserInfo>> it = hmUniqueUserInfo.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<String, UniqueUserInfo> pair = it.next();
							String key = pair.getKey();
							UniqueUserInfo info = pair.getValue();
							if (info == null && ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "isUserValid", "", "", "uniqueUserInfo is null");
							if (info != null && info.getName() != null) {
								if (info.getName().equals(userName)) {
									if (!isMarkedDel) isMarkedDel = info.isMarkedDel();
								}
							}
						}
					}
					Gson gson = new Gson();
					String jsonUserSessionInfo = gson.toJson(userInfo);
					// Gson writes the session info back into the userSessionInfo context
					// attribute, the same attribute that checkIfUserExistInBD and removeAllSession
					// write.
					context.setAttribute("userSessionInfo", jsonUserSessionInfo);
				}
				
				
				// A valid session adds the new product key, a Login Successfully audit entry and
				// the full feature permission map; otherwise status becomes Fail with status code
				// 116, which the counter step below then counts.
				boolean isValidSession = uh.isValidSession();
				if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "isUserValid", "", "", "isMarkedDel ="+isMarkedDel+", isValidSession ="+isValidSession);
				
				if (isValidSession) 
				{
					userValidMap.put("productKey", newProductKey);
					CavAuditLogger.log(20000, userName, newProductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login Successfully");
					
					userValidMap.put("featurePermission", ACLUtility.getAllFeaturePermission(acp));
				}else
				{
					userValidMap.put("status", "Fail");
					userValidMap.put("statusCode", 116);
					CavAuditLogger.log(20000, userName, newProductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed");
				}
              }else
              {
            	  CavAuditLogger.log(20000, userName, newProductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed");
              }	
				
				
				// The Git configuration is a space-separated string whose fields at index 4 and 6
				// are stored encrypted. They are decrypted in place and the string is rejoined
				// with single spaces; a string with fewer than seven fields, or a decryption
				// error, reports notConfigured.
				String gitStatus = DashboardServerStartup.webDashboard.webDashboardConfig.getGitConfiguration();
				if (gitStatus != null && !gitStatus.equals("")) {
					try {
						String temp[] = gitStatus.split(" ");
						EncryptDecryptText encryptDecryptText = new EncryptDecryptText();
						temp[4] = encryptDecryptText.decryptText(temp[4]);
						temp[6] = encryptDecryptText.decryptText(temp[6]);
						gitStatus = rptUtilsBean.strArrayToStr(temp, " ");
						userValidMap.put("isGitIsConfigured", gitStatus);
					} catch (Exception e) {
						userValidMap.put("isGitIsConfigured", "notConfigured");
						ACLLogger.log(40000, className, "isUserValid", "Exception :-", e);
					}
				} else {
					userValidMap.put("isGitIsConfigured", "notConfigured");

				}

				// To get the testRun permission value
				userValidMap.put("testRunAccesPrivilages", acp.getPrivilegesForProjects("TestRun", "ProductUI"));
				userValidMap.put("domainadmin", acp.getFeatureAccessibility("ProductUI", "Domain Admin"));
				userValidMap.put("reportsPerm", acp.getFeatureAccessibility("WebDashboard", "Reports"));
				userValidMap.put("isAdminUser", acp.isAdminUser());
				userValidMap.put("isEnterpriseUser", acp.isEnterpriseUser());
				userValidMap.put("comparePermisson", acp.getFeatureAccessibility("WebDashboard", "Compare"));
				
				// getUserCapabilities may return null, in which case the capability key is left
				// out of the response.
				List<String> capabilities = ACLUserHandler.getUserCapabilities(userName);
				if(capabilities != null){
				userValidMap.put("capability", capabilities);
				}
				// The final status decides the counter: Fail, compared case-insensitively,
				// increments it, and anything else resets it. A map with no status entry leaves
				// the counter untouched.
				if (userValidMap.get("status") != null) {
					if (((String) userValidMap.get("status")).equalsIgnoreCase("fail")) {
						ACLUtility.updateCounter(userName);
					} else {
						ACLUtility.resetCounter(userName);
					}
				}
			}else{
				userValidMap.put("status", "Fail");
				userValidMap.put("statusCode", 115);
				ACLUtility.updateCounter(userName);
			}
			return userValidMap;
		} catch (Exception e) {
			// Any exception, including one from decryption or from a malformed time stamp, answers
			// Fail with status code 115, audits the failed login and increments the counter.
			userValidMap.put("status", "Fail");
			userValidMap.put("statusCode", 115);
			CavAuditLogger.log(20000, userName, newProductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed");
			ACLLogger.log(40000, className, "isUserValid", "Exception :-", e);
			ACLUtility.updateCounter(userName);
		}
		return userValidMap;
	}
	/**
	 * To authenticate the jenkin user and get its feature perm 
	 * @param user map holding the user name and token
	 * 
	 * return Map of stausCode and status
	 */

	
	
	@POST
	@Path("/authenticateJenkinUser")
	@Produces("application/json")
	@Consumes("application/json")
	public HashMap<String, Object> isValidJenkinUser(HashMap<String, String> user ) {

		// Jenkins login uses the same private-key decryption and hash validation as the browser
		// login. It has no lockout check, freshness window or session handling, and adds the
		// permission flags to the validation map.
		HashMap<String, Object> userValidMap = new HashMap<String, Object>();
		
		try{
		
			// In SAAS mode the body is posted to the remote service, and its JSON string reply is
			// copied key by key into the response map.
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				JSONObject jObj = new JSONObject((String)SAASUtil.saasCall(path + "user/authenticateJenkinUser", "post", map, user, String.class));
				Iterator iter = jObj.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					userValidMap.put(key, jObj.get(key));
				}
				return userValidMap;
			}
      
		    String userName = user.get("user");
		    String userToken = user.get("token");
			AccessPrivileges acp = new AccessPrivileges(userName, userToken);
			// The privileges object is stored in the shared accessControlList under the user name
			// before the token is decrypted and validated.
			DashboardServerStartup.accessControlList.putAccessPrivilagesInMap(userName, acp);
			
			String encryptionKeyPath = Config.getWorkPath() + "/webapps/sys/config/.EncryptionKeyPair";
			File encryKeyDir = new File(encryptionKeyPath);
			File privatekeyFile = new File(encryptionKeyPath + "/.privateKey");
			
			String privateKeyString = null;
			if (encryKeyDir.exists() && privatekeyFile.exists())
				privateKeyString = FileUtils.readFileToString(privatekeyFile);
			// Without a readable private key, the token goes to validation as received.
			if (privateKeyString == null || privateKeyString.length() == 0) {
				Log.errorLog(className, "isValidJenkinUser", "", "", "Private Keys not available. Ignoring Decrpytion. encryptionKeyPath = " + encryptionKeyPath);
			} else {
				if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "isValidJenkinUser", "", "", "Decrypting token using private key.");
				AsymmetricEncryption asymmetricEncrInstance = new AsymmetricEncryption();
				PrivateKey privateKey = asymmetricEncrInstance.getPrivateKeyByStringKey(privateKeyString);
				userToken = asymmetricEncrInstance.decryptText(userToken, privateKey);

			}
			ACLUserHandler acluser = new ACLUserHandler();
			// validateUserOnLogin returns a new map that replaces userValidMap, so the status
			// entry comes from validation alone; the permission flags are added to that map.
			userValidMap = acluser.validateUserOnLogin(userName, userToken, acp, Config.configProp.getProperty("shaHashFunction", "SHA-256"));
			// To get the testRun permission value
			userValidMap.put("testRunAccesPrivilages", acp.getPrivilegesForProjects("TestRun", "ProductUI"));
			userValidMap.put("domainadmin", acp.getFeatureAccessibility("ProductUI", "Domain Admin"));
			userValidMap.put("reportsPerm", acp.getFeatureAccessibility("WebDashboard", "Reports"));
			userValidMap.put("isAdminUser", acp.isAdminUser());
			userValidMap.put("comparePermisson", acp.getFeatureAccessibility("WebDashboard", "Compare"));
			
			if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "isValidJenkinUser", "", "", "response to be sent = " + userValidMap);
			return userValidMap;

		}catch(Exception e){
			// Any exception answers Fail with status code 115 and no permission flags.
			userValidMap.put("statusCode", 115);
			userValidMap.put("status", "Fail");
			ACLLogger.log(40000, className, "isValidJenkinUser", "Exception :-", e);
		}
		return userValidMap;
		
	}
	
	/**
	 * To Authenticate the NDConfigUI user to access the feature of NDConfigUI
	 * @param user
	 * 
	 * return Map of stausCode and status
	 * 
	 */

	
	
	@GET
	@Path("/authenticateNDConfigUI")
	@Produces("application/json")
	public HashMap<String, Object> isNDConfigUIValid( @QueryParam("userName") String user) {

		// Answers which NDConfigUI features a user may use, as feature name to permission string.
		// When the cctx header parses, its u entry replaces the userName query parameter.
		String groupName = "NDConfigUI";
		HashMap<String,Object> userNDConfigUIPermMap = new HashMap<String,Object>();
		HashMap<String,String> cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
		
		if(cctxMap!= null )
		{
			user = cctxMap.get("u");
		}
	  
		// An empty password is passed on; the privileges object built from it is used only for
		// feature lookups.
		String password= "";
		try{
		
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("userName", user);
				JSONObject jObj = new JSONObject((String)SAASUtil.saasCall(path + "user/authenticateNDConfigUI", "get", map, null, String.class));
				Iterator iter = jObj.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					userNDConfigUIPermMap.put(key, jObj.get(key));
				}
				return userNDConfigUIPermMap;
			}
      
		    // The fixed list of six feature names looked up in the NDConfigUI group; each becomes
		    // a key of the response.
		    ArrayList<String> features = new ArrayList<String>();
		    features.add("Profile");
		    features.add("Application");
		    features.add("Topology");
		    features.add("InstrumentationProfileMaker");
		    features.add("AutoDiscover");
		    features.add("DB Query Param");
		    
		   userNDConfigUIPermMap  =  getPermOfFeature(user,password,groupName, userNDConfigUIPermMap, features);
			
			return userNDConfigUIPermMap;

		}catch(Exception e){
			userNDConfigUIPermMap.put("statusCode", 115);
			userNDConfigUIPermMap.put("status", "Fail");
			ACLLogger.log(40000, className, "isNDConfigUIValid", "Exception :-", e);
		}
		return userNDConfigUIPermMap;
		
	}
  // to get the feature perm from accessPrivilages
   public HashMap<String, Object> getPermOfFeature(String userName, String password, String groupName, HashMap<String, Object> FeaturePermMap, ArrayList<String> features  ){
	   // Looks up each feature of the given group for the user and writes the permission into the
	   // caller's map as a string, e.g. a permission of 2 is stored as "2". The passed map is
	   // filled in place and returned, so keys already in it survive unless a feature name matches
	   // one.
	   AccessPrivileges acp = new AccessPrivileges(userName, password);
	   int perm = 0;
   	for(int i =0; i< features.size(); i++){
         perm  = acp.getFeatureAccessibility(groupName, features.get(i));
         FeaturePermMap.put(features.get(i).toString(), perm+"");
      	}
   	return FeaturePermMap;
   }
   
	/**
	 * This method updates the user password
	 * 
	 * @return map of status codes
	 */
	@POST
	@Path("/changePassword")
	@Produces("application/json")
	public HashMap<String, Integer> changePassword(HashMap<String, String> userData, @QueryParam("userName") String userName, @QueryParam("productKey") String productKey) {
		// Changes a native user's password. The new and old passwords arrive in the body under
		// passWord and oldpassWord and are decrypted with the key returned by
		// RestAPITokenValidation before being handed to changePasswordforNativeUser with the
		// configured SHA function.
		HashMap<String, Integer> responseObj = new HashMap<String, Integer>();
		try {
			HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			// Here the header only fills in missing values: pk when productKey is null, and u when
			// userName is null or empty.
			if (productKey == null)
				productKey = (String) cctxMap.get("pk");
			if (userName == null || userName.isEmpty()) {
				userName = (String) cctxMap.get("u");
			}
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("productKey", productKey);
				map.put("userName", userName);
				// Every value of the remote JSON reply is cast to Integer, so a non-integer value
				// throws and the catch returns the partly filled map.
				JSONObject jObj = new JSONObject((String) SAASUtil.saasCall(path + "user/changePassword", "Post", map, userData, String.class));
				Iterator iter = jObj.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					responseObj.put(key, (Integer) jObj.get(key));
				}
				return responseObj;
			}
			if (!aclUtility.checkPrivileges(productKey)) {
				return null;
			}
			String password = userData.get("passWord");
			String oldPassword = userData.get("oldpassWord");;
			String shaFunction = Config.configProp.getProperty("shaHashFunction", "SHA-256");
			String encryptionKey = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);
			
			// When no key is returned, the passwords go to the handler exactly as received.
			if(encryptionKey == null || encryptionKey.length() ==0 )
			{
				Log.errorLog(className, "changePassword", "", "", "Private Keys not available. Ignoring Decrpytion.");
			}else
			{
				AsymmetricEncryption asymmetricEncrInstance = new AsymmetricEncryption();
				PrivateKey privateKey = asymmetricEncrInstance.getPrivateKeyByStringKey(encryptionKey);
				password = asymmetricEncrInstance.decryptText(password, privateKey);
				oldPassword = asymmetricEncrInstance.decryptText(oldPassword, privateKey);
			}
			ACLUserHandler userHandler = new ACLUserHandler();
			return userHandler.changePasswordforNativeUser(userName, password, oldPassword, shaFunction, productKey);

		} catch (Exception e) {
			ACLLogger.log(40000, className, "changePassword", "Exception :-", e);
			// Failures return whatever responseObj holds, which is empty on the local path.
			return responseObj;
		}
	}
	
	
	/**
	 * 
	 * @param userName
	 * @param productKey
	 * @param context 
	 * @return 
	 */
	@GET
	@Path("/removeUserSessionOnForcedLogout")
	@Produces("application/json")
	public HashMap<String, Integer> removeUserSessionOnForcedLogout(@QueryParam("userName")String userName, @QueryParam("productKey")String productKey, @Context ServletContext context, @QueryParam("isRequestFrmLogin")boolean isRequestFrmLogin) {

		// Forcibly ends a named user's sessions. In SAAS mode the remote result is returned when
		// it has no errorCode key; a remote result that carries errorCode falls through to the
		// same removal done locally.
		HashMap<String, Integer> logOutMap = new HashMap<String, Integer>();
		try {
			HashMap<String, String> cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (productKey == null)
				productKey = cctxMap.get("pk");
			if (userName == null || userName.isEmpty()) {
				userName = cctxMap.get("u");
			}
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("productKey", productKey);
				map.put("userName", userName);
				map.put("isRequestFrmLogin", isRequestFrmLogin);
				logOutMap = (HashMap) SAASUtil.saasCall(path + "user/removeUserSessionOnForcedLogout", "Get", map, null, HashMap.class);
				if(logOutMap.get("errorCode") == null)
				{
					return logOutMap;
				}
			}
			UserSessionHandler userSessionHandler = new UserSessionHandler(productKey,context);
			UserSessionInfo uh = userSessionHandler.fetchUserSessionInfoFromContext();  
			int errorCode =0;
			
			// errorCode 0 means the handler removed the user's session from the servlet context
			// and 118 that it returned false; an exception leaves the map without errorCode.
			if (userSessionHandler.removeSessionFromContextForForcedLogOut(userName))
			{
				logOutMap.put("errorCode", 0);
			}else {
				logOutMap.put("errorCode", 118);
			}
		} catch (Exception e) {
			ACLLogger.log(40000, className, "removeUserSessionOnForcedLogout", "Exception :-", e);
		}
		return logOutMap;

	}

	/**
	 * 
	 * @param productKey
	 * @param context
	 * @return
	 */
	@GET
	@Path("/removeUserSessionOnLogout")
	@Produces("application/json")
	public HashMap<String, Integer> removeUserSessionOnLogout(@QueryParam("productKey")String productKey, @Context ServletContext context, @QueryParam("isRequestFrmLogin")boolean isRequestFrmLogin) 
	{
		// Ends the caller's own session, identified by the product key, with the same SAAS
		// fall-through and the same 0 or 118 errorCode scheme as the forced logout.
		HashMap<String, Integer> logOutMap = new HashMap<String, Integer>();
		try {
			HashMap<String, String> cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (productKey == null)
				productKey = cctxMap.get("pk");
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("productKey", productKey);
				map.put("isRequestFrmLogin", isRequestFrmLogin);
				logOutMap = (HashMap) SAASUtil.saasCall(path + "user/removeUserSessionOnLogout", "Get", map, null, HashMap.class);
				if(logOutMap.get("errorCode") == null)
				{
					return logOutMap;
				}
			}
			UserSessionHandler userSessionHandler = new UserSessionHandler(productKey,context);
			UserSessionInfo uh = userSessionHandler.fetchUserSessionInfoFromContext();  
			int errorCode =0;
			
			// Removal here is keyed by the product key rather than by a user name.
			if (userSessionHandler.removeSessionFromContextonLogOut(productKey))
			{
				logOutMap.put("errorCode", 0);
			}else {
				logOutMap.put("errorCode", 118);
			}
		} catch (Exception e) 
		{
			ACLLogger.log(40000, className, "removeUserSessionOnLogout", "Exception :-", e);
		}
		return logOutMap;

	}
	
	/**
	 * 
	 * @param productKey
	 * @param context
	 * @return
	 */
	@GET
	@Path("/registerUserSessionInfo")
	@Produces("application/json")
	public HashMap<String, String>  registerUserSessionInfo(@QueryParam("productKey")String productKey, @Context ServletContext context)
	{
		// Registers the session named by the product key under the user's groups. The user name is
		// the first colon-separated segment of the key, so a key name:ip:time belongs to name.
		if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "registerUserSessionInfo", "", "", "productKey= " + productKey);
		
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			
			HashMap<String, String> cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (productKey == null)
				productKey = cctxMap.get("pk");
			
			if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "registerUserSessionInfo", "", "", "productKey= " + productKey);
			
			UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context);
			ACLUser currentUser = null;

			// For a key ending in MDC with enableSystemgroup set to 1, the user named by the first
			// segment is created through createOKTAUser with no group list, and its privileges are
			// stored so the lookup below finds them.
			String enableSystemgroup = Config.getIntValue("enableSystemgroup", "0");
			/*
			 * For a multi DC product key with system groups enabled, load the user from DB and store its privileges
			 */
			if (productKey != null && productKey.endsWith("MDC") && enableSystemgroup.equals("1")) {
				String userName = productKey.split(":")[0];
				ACLUserHandler aclUserHandler = new ACLUserHandler();
				currentUser = aclUserHandler.createOKTAUser(userName, null);
				AccessPrivileges acp = new AccessPrivileges(currentUser);
				DashboardServerStartup.accessControlList.putAccessPrivilagesInMap(userName, acp);
			}

			// A null key returns an empty map without registering anything.
			if (productKey == null) {
				Log.errorLog(className, "registerUserSessionInfo", "", "", "product key null.");
				return map;
			}
			String[] arr = productKey.split(":");
			if (ModuleDebugLevel.commonLogs > 2) Log.debugLogAlways(className, "registerUserSessionInfo", "", "", "groupList= " + arr[0]);
			// The groups come from privileges stored in the shared accessControlList under that
			// user name, as placed there by the login endpoints or by the MDC branch above.
			AccessPrivileges accessPrivileges = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(arr[0]);
			ArrayList<String> grpList = accessPrivileges.getGroupNameList();

			if (ModuleDebugLevel.commonLogs > 2) Log.debugLogAlways(className, "registerUserSessionInfo", "", "", "groupList= " + grpList);
			
			map = userSessionHandler.registerUserSessionInfo(grpList);
		} catch (Exception e) {
			Log.stackTraceLog(className, "registerUserSessionInfo", "", "", "Exception :-", e);
			// Any exception here or during registration answers {"status": "117"}.
			map.put("status", "117");
		}
		return map;
	}
	
	@POST
	@Path("/registerNewUserSession")
	@Produces("application/json")
	public String registerNewUserSession(String user, @Context ServletContext context)
	{

		// Creates a fresh session for a user named in a JSON body such as {"userName": "x"}; an
		// empty body is replaced by one built from the header's u entry. The reply is the new
		// product key as a plain string.
		HashMap<String, String> cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
		
		if( user== null || user.isEmpty()){
			JsonObject userObj = new JsonObject();
			userObj.addProperty("userName", cctxMap.get("u"));
			user = userObj.toString();
		}
		
		String productKey = "";
		JsonObject jsonObject = new JsonObject();
		JsonElement jsonElement = new JsonParser().parse(user);
		jsonObject = jsonElement.getAsJsonObject();
		String userName = jsonObject.get("userName").getAsString();
		if (userName == null) 
			userName = "defaultuser";
		
		try {
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				// In SAAS mode the raw body goes to the remote service, and its reply string is
				// returned as the product key.
				productKey = (String) SAASUtil.saasCall(path + "user/registerNewUserSession", "Post", map, user, String.class);
				return productKey;
			}
			String format = "MM-dd-yyyy HH-mm-ss";
			String dateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), format, TimeZone.getDefault());
			// The product key joins the name, the client IP and the current time with colons, the
			// time formatted MM-dd-yyyy HH-mm-ss in the server's default time zone; registration
			// is then done without a group list.
			userName = userName + ":" + ACLPrivileges.getClientIpAddr(requestContext) + ":" + dateTime;
			UserSessionHandler usHandler = new UserSessionHandler(userName, context);
			usHandler.registerUserSessionInfo();
		} catch (Exception e) {
			ACLLogger.log(40000, className, "registerNewUserSession", "Exception :-", e);
		}
		// If registration throws, the returned value may already carry the IP and time, or still
		// be the bare name, depending on where the failure happened.
		return userName;
	}

	/**
	 * This method check the SamlGroup in DB or not
	 * 
	 * @param samlGroup
	 */
	@GET
	@Path("/checkGroupPresenceOfUser")
	@Produces("application/json")
	public HashMap<String, String> checkSamlGroupInDb(@QueryParam("samlGroupList") String samlGroup) {

		// Reports whether any of the given SAML groups exist in the database. With
		// enableSystemgroup set to 0 the lookup runs, and a null result gives statusCode 119 while
		// any other gives 200. With any other setting the check is skipped and 200 is returned.
		HashMap<String, String> samlGroupMessage = new HashMap<String, String>();
		try {
			String isSystemGroupConfigured = Config.getValue("enableSystemgroup");
			ACLGroupHandler groupHandler = new ACLGroupHandler();

			if (isSystemGroupConfigured.equals("0")) {
				String status = groupHandler.checkGroupPresenceForSamlUser(samlGroup);
				if (status == null) {
					samlGroupMessage.put("status", "success");
					samlGroupMessage.put("statusCode", "119");
				} else {
					samlGroupMessage.put("status", "success");
					samlGroupMessage.put("statusMessage", "One or more groups are present");
					samlGroupMessage.put("statusCode", "200");
				}
			} else {
				samlGroupMessage.put("status", "success");
				samlGroupMessage.put("statusMessage", "No Check Group");
				samlGroupMessage.put("statusCode", "200");
			}
		} catch (Exception e) {
			samlGroupMessage.put("status", "Fail");
			ACLLogger.log(40000, className, "checkSamlGroupInDb", "Exception :-", e);
		}
		return samlGroupMessage;
	}
	
	
	@GET
	@Path("/authenticateExtLink")
	@Produces("application/json")
	public HashMap<String, Object> authenticateExtLink( @QueryParam("requestFrom") String requestFrom, @QueryParam("userName") String userName, @Context ServletContext context, @Context HttpServletRequest request  , @QueryParam("productKey") String productKey ,@QueryParam("newProductKey") String newProductKey, @QueryParam("isRequestFrmLogin")String isRequestFrmLogin ) {

		// Authenticates links opened from other modules without a password. Only whitelisted
		// requestFrom sources get privileges, a session check and the permission flags, and the
		// user and product key fall back to the cctx header.
		HashMap<String, Object> finalMap = new HashMap<String, Object>();
		ACLUser aclUser = null;
		
		try {
			
			HashMap<String,String> cctxMap = FetchCctxFromHeader.getCCTX(request.getHeader("cctx"));
			
			if( userName == null || userName.isEmpty()){
				userName = cctxMap.get("u");
			}
			
			if(productKey == null )
			{
				productKey = cctxMap.get("pk");
			}
			
			String password = null;
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("productKey", productKey);
				map.put("requestFrom", requestFrom);
				map.put("userName", userName);
				map.put("newProductKey",newProductKey);
				map.put("isRequestFrmLogin",isRequestFrmLogin);
				finalMap = (HashMap) SAASUtil.saasCall(path + "user/authenticateExtLink", "Get", map, null, HashMap.class);
				return finalMap;
			}
			if (ACLCommonUtils.dbstatus()) {
				if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "authenticateExtLink", "", "", "userName = " + userName + ", requestFrom = " + requestFrom + " ,newProductKey = " + newProductKey + ",productKey = " + productKey);
				boolean isRequestFromLogin = true;
				// isRequestFrmLogin is a string: null means true, and otherwise new Boolean(...)
				// is true only for "true" in any letter case, so "yes" or "1" count as false.
				if(isRequestFrmLogin != null )
					isRequestFromLogin = new Boolean(isRequestFrmLogin);
				
				// && binds tighter than ||, so copylink is accepted only when the trimmed,
				// lowercased user name is guest. The other listed sources (ndconfigurl, jenkins,
				// nvsm, testsuite, nettest, ddr, nvsessionddr, reports, productui, nvsmuserprofile
				// and nsportal) are accepted for any user.
				if ( requestFrom.toLowerCase().equals("copylink") && userName.toLowerCase().trim().equals("guest")  || requestFrom.toLowerCase().equals("ndconfigurl")  || requestFrom.toLowerCase().equals("jenkins") || requestFrom.toLowerCase().equals("nvsm") 
						|| requestFrom.toLowerCase().equals("testsuite") || requestFrom.toLowerCase().equals("nettest") || requestFrom.toLowerCase().equals("ddr") || requestFrom.toLowerCase().equals("nvsessionddr") || requestFrom.toLowerCase().equals("reports") 
						|| requestFrom.toLowerCase().equals("productui")  || requestFrom.toLowerCase().equals("nvsmuserprofile") || requestFrom.toLowerCase().equals("nsportal")	)
				{
					AccessPrivileges acp;
					// The privileges come from the user name alone and are stored in the shared
					// accessControlList before the session check.
					acp = new AccessPrivileges(userName);
					DashboardServerStartup.accessControlList.putAccessPrivilagesInMap(userName, acp);
					boolean isSessionExist = false;
					ACLUserHandler acluser = new ACLUserHandler();
					UserSessionHandler userSessionHandler;
					
					// From a login, a session under newProductKey is checked with the user's
					// groups. Otherwise the existing productKey is reused only if its first
					// segment equals this user name and its session is still valid, e.g.
					// name:ip:time passes for name and fails for any other user.
					if(isRequestFromLogin)
					{
						/*Based on groupList of the users check the number of session limit of the group is exceeded or not */
						ArrayList<String> groupNameList = acp.getGroupNameList();
						userSessionHandler = new UserSessionHandler(newProductKey, context, groupNameList, true);
						isSessionExist = userSessionHandler.isValidSession();
					}
					else
					{
						newProductKey =  productKey;
						isSessionExist = productKey != null && productKey.split(":")[0].equals(userName) && new UserSessionHandler(productKey, context).isValidSession();
					}

					// A failed check answers Fail with statusCode 116 and an audit entry citing
					// the session limit; getACLpermission below still runs for both outcomes.
					if (!isSessionExist) {
						CavAuditLogger.log(20000, userName, newProductKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed due to maximum session limit reached.");
						finalMap.put("statusCode", 116);
						finalMap.put("status", "Fail");
					} else {

						if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "authenticateExtLink", "", "", "valid session for userName = " + userName);
						finalMap.put("productKey", newProductKey);
						// To get the testRun permission value
						finalMap.put("testRunAccesPrivilages", acp.getPrivilegesForProjects("TestRun", "ProductUI"));
						finalMap.put("domainadmin", acp.getFeatureAccessibility("ProductUI", "Domain Admin"));
						finalMap.put("reportsPerm", acp.getFeatureAccessibility("WebDashboard", "Reports"));
						finalMap.put("isAdminUser", acp.isAdminUser());
						finalMap.put("isEnterpriseUser", acp.isEnterpriseUser());
						finalMap.put("comparePermisson", acp.getFeatureAccessibility("WebDashboard", "Compare"));
						finalMap.put("status", "Success");
						
						finalMap.put("featurePermission", ACLUtility.getAllFeaturePermission(acp));
						
						// The user's default test profile is set, and the profile list is
						// requested with a Base64-encoded JSON object {"u": name}.
						TestAssetUtility.setDefaultProfile(userName);
						CommonUtils  commonUtils = new CommonUtils();
						finalMap.put("profileList", commonUtils.getUserProfileList(Base64.getEncoder().encodeToString(new JSONObject().put("u", userName).toString().getBytes())));
					}

					acluser.getACLpermission(acp, finalMap);
					finalMap.put("samlEnabled", Config.getValue("netstorm.execution.sso.isEnabled"));   //to check whether saml enabled or not 
				} else {
					// Any other source is logged and rejected with statusCode 115.
					Log.errorLog(className, "authenticateExtLink", "", "", "skipping for requestFrom= " + requestFrom);
					finalMap.put("statusCode", 115);
					finalMap.put("status", "Fail");
					return finalMap;
				}
			} else {
				finalMap.put("status", "Fail");
				finalMap.put("statusCode", 115);
				return finalMap;
			}
		} catch (Exception e) {
			finalMap.put("statusCode", 115);
			finalMap.put("status", "Fail");
			ACLLogger.log(40000, className, "authenticateExtLink", "Exception :-", e);
		}
		return finalMap;
	}
	
	
	/**
	 * This method is used to check the productKey from Local storage  
	 * 
	 * @param samlSessionId  
	 * @param userName
	 * @param context
	 * @return Map<String, String>
	 */
	
	@GET
	@Path("/validateProductKey")
	@Produces("application/json")
	public HashMap<String, Object> validateProductKeyFromLocalStorage(@QueryParam("requestFromSAML")boolean samlStatus, @QueryParam("sessionId") String samlSessionId, @QueryParam("userName") String userName, @Context ServletContext context, @Context HttpServletRequest request  , @QueryParam("productKey") String productKey , @QueryParam("oktaGroupList") String samlGroupList ) {

		// Re-validates a product key kept by the browser. With requestFromSAML, the identity comes
		// from an attribute in the /ProductUI context and the user is built from the SAML name and
		// groups. Otherwise the named user's privileges are loaded and the key's session is
		// checked.
		HashMap<String, Object> productKeyValidatedMap = new HashMap<String, Object>();
		try {
			
			HashMap<String,String> cctxMap = FetchCctxFromHeader.getCCTX(request.getHeader("cctx"));
			
			if( userName == null || userName.isEmpty()){
				userName = cctxMap.get("u");
			}
			
			if(productKey == null )
			{
				productKey = cctxMap.get("pk");
			}
			
			if (ACLCommonUtils.dbstatus()) {
				int isSaasMode = 0;
				boolean isSessionExist = false;
				if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "validateProductKeyFromLocalStorage", "", "", "method called for user " + userName + " , product key =" + productKey);
				long start = System.currentTimeMillis();
				ACLUser aclUser = null;
				ACLUserHandler acluser;
				AccessPrivileges acp;
		
				if(samlStatus)
				{
					// The session id arrives Base64-encoded; its decoded text is the attribute
					// name looked up in the /ProductUI servlet context, reached through the
					// request's session.
					String decodedString =new String (Base64.getDecoder().decode(samlSessionId.getBytes()));
	
					ServletContext servletCtx = request.getSession().getServletContext().getContext("/ProductUI");
					
					String sessionGroupAttr =(String) servletCtx.getAttribute(decodedString); 
					// A missing attribute, or the literal string null, fails with statusCode 124
					// and removes the attribute.
					if (sessionGroupAttr== null || sessionGroupAttr.equals("null")) {
						productKeyValidatedMap.put("status", "Fail");
						productKeyValidatedMap.put("statusCode", 124);
						servletCtx.removeAttribute(decodedString);
						return productKeyValidatedMap;
					}
					// The attribute holds name&&groups, e.g. u1&&g1,g2 gives SAML user u1 and
					// groups g1 and g2.
					String[] sessionGroupAttrAr = sessionGroupAttr.split("&&");
					
					String oktaUserName =  sessionGroupAttrAr[0]; 
					String oktaGroupList = sessionGroupAttrAr[1];
					
					// A key that is present but starts with another name is accepted only when
					// checkSessionForSamlUser confirms the SAML user for it; otherwise the answer
					// is statusCode 124.
					if(!productKey.equals("null") && !productKey.startsWith(oktaUserName)){
						
						UserSessionHandler sHandler = new UserSessionHandler(productKey,context);
						if(! sHandler.checkSessionForSamlUser(oktaUserName)){
							
							productKeyValidatedMap.put("status", "Fail");
							productKeyValidatedMap.put("statusCode", 124);
							servletCtx.removeAttribute(decodedString);
							return productKeyValidatedMap;
						}
						
						
					}
										
					// SAAS_MODE 2 switches to remote lookups: the user record and capabilities
					// then come from the SAAS service instead of createOKTAUser.
					if(SAASConfig.getValue("SAAS_MODE").equals("2"))
					{
						isSaasMode = 1;
					}
					
					boolean isProductKeyOfUser = false;
					// A key that is the string null, or that does not start with the SAML user
					// name, is replaced by the bare user name; isProductKeyOfUser records whether
					// the original key is kept and checked below.
					if(productKey!= null && !productKey.equals("null")&& productKey.startsWith(oktaUserName) ){
						isProductKeyOfUser = true;
					}else{
						/*
						 * Put the default productKey as username 
						 */
						productKey = oktaUserName;
					}
					
													
					ArrayList<String> groupList = new ArrayList<String>();
					if (oktaGroupList != null && !oktaGroupList.equals("")) {
						String[] oktaGroup = oktaGroupList.split(",");
						groupList = new ArrayList<String>(Arrays.asList(oktaGroup));
					}
					acluser = new ACLUserHandler();
					aclUser = new ACLUser();
					// In SAAS mode the userList under the remote reply's data is copied into
					// aclUser by aclStatusToaclUser; a null reply leaves only the user name set.
					if(isSaasMode ==1 )
					{
						aclUser.setUserName(oktaUserName);
						HashMap map = new HashMap();
						map.put("productKey", productKey);
						ACLStatusDTO status = null;
						status = (ACLStatusDTO) SAASUtil.saasCall(path + "user/getAllUsers", "Get", map, null, ACLStatusDTO.class);
						if(status !=null)
							ACLUtility.aclStatusToaclUser(aclUser, (ArrayList)((HashMap)status.getData()).get("userList"));
						
					}else
					{
						// Outside SAAS mode the user is built locally from the SAML name and group
						// list.
						aclUser = acluser.createOKTAUser(oktaUserName,groupList);
					}
					if (aclUser != null) {
						long startTime = System.currentTimeMillis();
						HashSet capabilities = null;
						if(isSaasMode == 1)
						{
							capabilities = new HashSet();
							
							if (SAASUtil.isSAASNDEMode()) {
								HashMap map = new HashMap();
								map.put("userName", oktaUserName);
								map.put("productKey", productKey);
								ACLStatusDTO status = null;
								status = (ACLStatusDTO) SAASUtil.saasCall(path + "capability/getCapabilityByUser", "Get", map, null, ACLStatusDTO.class);
								if(status !=null)
								ACLUtility.capabilityDTOtoCapability(capabilities, (ArrayList)status.getData());
							}
							// Remote capabilities are fetched only when SAAS NDE mode is also on;
							// otherwise the set stays empty. The user is marked as existing either
							// way.
							acp = new AccessPrivileges(aclUser, capabilities);
							acp.setUserExists(true);
						}else
						{
							acp = new AccessPrivileges(aclUser);
						}
						
						
						// Stored under the SAML user name, so later lookups by the first segment
						// of the product key find it.
						DashboardServerStartup.accessControlList.putAccessPrivilagesInMap(oktaUserName, acp);
						long endTime = System.currentTimeMillis();
						ACLLogger.log(10000, className, " time taken for privilages map --> ", "Time = " + (endTime - startTime));
						
						/*Based on groupList of the users check the number of session limit of the group is exceeded or not */
						ArrayList<String> groupNameList = acp.getGroupNameList();
						startTime = System.currentTimeMillis();
						// Outside SAAS mode only a kept key of this user is checked for a valid
						// session; in SAAS mode the key is registered directly.
						if( isProductKeyOfUser  && isSaasMode == 0)
						{
							UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context, groupNameList, false);	
							isSessionExist = userSessionHandler.isValidSession();
						}
						if(isSaasMode == 1){
							UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context, groupNameList, true);	
							userSessionHandler.registerUserSessionInfo(groupNameList);
						}
						// With no valid session outside SAAS mode, a new key name:ip:time is built
						// and registered as a SAML request; isSessionExist stays false on this
						// path.
						if(!isSessionExist &&  isSaasMode == 0  )
						{
							String format = "MM-dd-yyyy HH-mm-ss";
							String dateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), format, TimeZone.getDefault());
							productKey = oktaUserName+":"+ACLPrivileges.getClientIpAddr(request)+":"+dateTime; 

							UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context, groupNameList, true);
							userSessionHandler.setSAMLreq(true);
							
							userSessionHandler.registerUserSessionInfo(groupNameList);
						}
						endTime = System.currentTimeMillis();
						ACLLogger.log(10000, className, " time taken for valid session chk --> ", "Time = " + (endTime - startTime));
						startTime = System.currentTimeMillis();
						// isSessionExist is true only for a reused session, so a new session
						// passes only when acp reports the user exists; failure answers statusCode
						// 117 with an audit entry.
						if( !acp.isUserExists() && !isSessionExist )
						{
							productKeyValidatedMap.put("status", "Fail");
							productKeyValidatedMap.put("statusCode", 117);
							CavAuditLogger.log(20000, oktaUserName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed as user doesn't exist in db or ldap.");
						}else{		
							
							String gitStatus = DashboardServerStartup.webDashboard.webDashboardConfig.getGitConfiguration();
							if (gitStatus != null && !gitStatus.equals("")) {
								try {
									String temp[] = gitStatus.split(" ");
									EncryptDecryptText encryptDecryptText = new EncryptDecryptText();
									temp[4] = encryptDecryptText.decryptText(temp[4]);
									temp[6] = encryptDecryptText.decryptText(temp[6]);
									gitStatus = rptUtilsBean.strArrayToStr(temp, " ");
									productKeyValidatedMap.put("isGitIsConfigured", gitStatus);
								} catch (Exception e) {
									productKeyValidatedMap.put("isGitIsConfigured", "notConfigured");
									ACLLogger.log(40000, className, "isUserValid", "Exception :-", e);
								}
							} else {
								productKeyValidatedMap.put("isGitIsConfigured", "notConfigured");

							}
							
							productKeyValidatedMap.put("productKey", productKey);
							// To get the testRun permission value
							productKeyValidatedMap.put("testRunAccesPrivilages", acp.getPrivilegesForProjects("TestRun", "ProductUI"));
							productKeyValidatedMap.put("domainadmin", acp.getFeatureAccessibility("ProductUI", "Domain Admin"));
							productKeyValidatedMap.put("reportsPerm", acp.getFeatureAccessibility("WebDashboard", "Reports"));
							productKeyValidatedMap.put("isAdminUser", acp.isAdminUser());
							productKeyValidatedMap.put("isEnterpriseUser", acp.isEnterpriseUser());
							productKeyValidatedMap.put("comparePermisson", acp.getFeatureAccessibility("WebDashboard", "Compare"));
							productKeyValidatedMap.put("status", "Success");
							
							
							acluser.getACLpermission(acp, productKeyValidatedMap);
							productKeyValidatedMap.put("featurePermission", ACLUtility.getAllFeaturePermission(acp));
							// Login Successfully is audited only when an existing session was
							// reused outside SAAS mode.
							if(isSessionExist && isSaasMode == 0 ){
								CavAuditLogger.log(20000, oktaUserName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login Successfully");
							}
						}
						endTime = System.currentTimeMillis();
						ACLLogger.log(10000, className, " time taken for response creation --> ", "Time = " + (endTime - startTime));
						
					} else {
						productKeyValidatedMap.put("status", "Fail");
						productKeyValidatedMap.put("statusCode", 119);
					}
					// Removing the attribute once a request reaches here means a second request
					// with the same session id finds nothing and fails with statusCode 124.
					servletCtx.removeAttribute(decodedString);
				}
				else
				{

					// Outside SAML, privileges come from the user name alone and the key's session
					// is checked without registering a new one.
					acp = new AccessPrivileges(userName);
					DashboardServerStartup.accessControlList.putAccessPrivilagesInMap(userName, acp);
					ArrayList<String> groupNameList = acp.getGroupNameList();

					UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context, groupNameList, false);
					isSessionExist = userSessionHandler.isValidSession();
					acluser = new ACLUserHandler();
					if (isSessionExist) 
					{
						String gitStatus = DashboardServerStartup.webDashboard.webDashboardConfig.getGitConfiguration();
						if (gitStatus != null && !gitStatus.equals("")) {
							try {
								String temp[] = gitStatus.split(" ");
								EncryptDecryptText encryptDecryptText = new EncryptDecryptText();
								temp[4] = encryptDecryptText.decryptText(temp[4]);
								temp[6] = encryptDecryptText.decryptText(temp[6]);
								gitStatus = rptUtilsBean.strArrayToStr(temp, " ");
								productKeyValidatedMap.put("isGitIsConfigured", gitStatus);
							} catch (Exception e) {

								productKeyValidatedMap.put("isGitIsConfigured", "notConfigured");
								ACLLogger.log(40000, className, "isUserValid", "Exception :-", e);
							}
						} else {
							productKeyValidatedMap.put("isGitIsConfigured", "notConfigured");
						}

						if (ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "authenticateExtLink", "", "", "valid session for userName = " + userName);
						productKeyValidatedMap.put("productKey", productKey);
						// To get the testRun permission value
						productKeyValidatedMap.put("testRunAccesPrivilages", acp.getPrivilegesForProjects("TestRun", "ProductUI"));
						productKeyValidatedMap.put("domainadmin", acp.getFeatureAccessibility("ProductUI", "Domain Admin"));
						productKeyValidatedMap.put("reportsPerm", acp.getFeatureAccessibility("WebDashboard", "Reports"));
						productKeyValidatedMap.put("isAdminUser", acp.isAdminUser());
						productKeyValidatedMap.put("isEnterpriseUser", acp.isEnterpriseUser());
						productKeyValidatedMap.put("comparePermisson", acp.getFeatureAccessibility("WebDashboard", "Compare"));
						productKeyValidatedMap.put("status", "Success");
						
						acluser.getACLpermission(acp, productKeyValidatedMap);
						
						productKeyValidatedMap.put("featurePermission", ACLUtility.getAllFeaturePermission(acp));
					
					}else
					{
						// A failed session check answers 116, with an audit entry citing the
						// session limit.
						CavAuditLogger.log(20000, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(), "Login attempt failed due to maximum session limit reached.");
						productKeyValidatedMap.put("status", "Fail");
						productKeyValidatedMap.put("statusCode", 116);
					}
					
				}
				long end = System.currentTimeMillis();
				ACLLogger.log(10000, className, " time taken for whole method validateProductKeyFromLocalStorage --> ", "Time = " + (end - start));
			} else {
				productKeyValidatedMap.put("status", "Fail");
				productKeyValidatedMap.put("statusCode", 115);
			}
			
		} catch (Exception e) {
			
			// Exceptions set only status Fail, without the statusCode 115 used when the database
			// is down.
			productKeyValidatedMap.put("status", "Fail");
			Log.stackTraceLog(className, "validateProductKeyFromLocalStorage", "", "", "Exception :-", e);
		}
		return productKeyValidatedMap;
	}
	
	@GET
	@Path("/getUserSession")
	@Produces("application/json")
	public UserSessionInfo getUserSession(@QueryParam("productKey") String productKey, @Context ServletContext context) {
		// Returns the whole session info kept in the servlet context, building the handler with a
		// null product key; SAAS mode forwards without the product key.
		try {
			HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (cctxMap != null) {
				productKey = (String) cctxMap.get("pk");
			}
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				return (UserSessionInfo) SAASUtil.saasCall(path + "user/getUserSession", "Get", map, null, UserSessionInfo.class);
			}
			if(context == null || !aclUtility.checkPrivileges(productKey))
				return null;
			// A null product key is enough here because only the shared session info is read.
			UserSessionHandler userSessionHandler = new UserSessionHandler(null, context);
			return userSessionHandler.fetchUserSessionInfoFromContext();
		} catch (Exception e) {
			ACLLogger.log(40000, className, "getUserSession", "Exception :-", e);
			return null;
		}
	}
	
	@GET
	@Path("/removeAllSession")
	@Produces("application/json")
	public void  removeAllSession(@QueryParam("productKey") String productKey, @Context ServletContext context){
		// Clears every registered session at once by overwriting the userSessionInfo context
		// attribute.
		try
		{
			HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (cctxMap != null) {
				productKey = (String) cctxMap.get("pk");
			}
			// In SAAS mode the remote call is made, and the local clearing below still runs
			// afterwards.
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();				
				SAASUtil.saasCall(path + "user/removeAllSession", "Get", map, null, String.class);
			}
			if(context == null || !aclUtility.checkPrivileges(productKey))
				return ;
			// Gson serializes null as the string "null", which is what the attribute holds
			// afterwards.
			Gson gson = new Gson();
			String jsonUserSessionInfo = gson.toJson(null);
			context.setAttribute("userSessionInfo", jsonUserSessionInfo);
		
		}catch (Exception e) {
			ACLLogger.log(40000, className, "removeAllSession", "Exception :-", e);
			
		}
	}
	/**
	 * This method is used  to check the user exist in DB or not  
	 * @param user the JSON body: passwd and shaHashingFunction (kept out of the URL)
	 * @return Map<String, String>
	 */
	
	@POST
	@Path("/checkIfUserExistInBD")
	@Produces("application/json")
	@Consumes("application/json")
	public HashMap<String, String> checkIfUserExistInBD(HashMap<String, String> user, @QueryParam("userName") String userName, @Context ServletContext context, @Context HttpServletRequest request, @QueryParam("newProductKey") String newProductKey) {

		// Checks name and password against the database and, when they match, records a session
		// entry for newProductKey directly in the servlet context. The password and hash function
		// come from the JSON body; if the user is not found, the map is returned empty.
		HashMap<String, String> productKeyValidatedMap = new HashMap<String, String>();
		try {
			String passwd = user.get("passwd");
			String shaHashingFunction = user.get("shaHashingFunction");
			
			HashMap<String,String> cctxMap = FetchCctxFromHeader.getCCTX(request.getHeader("cctx"));
			
			if( userName == null || userName.isEmpty()){
				userName = cctxMap.get("u");
			}
			
			if( newProductKey == null){
				newProductKey = cctxMap.get("pk");
			}
			
			// Each value of the remote reply is cast to String, so the response holds only string
			// values.
			if (SAASUtil.isSAASNDEMode()) {
				HashMap map = new HashMap();
				map.put("userName", userName);
				map.put("userName", userName);
				map.put("newProductKey", newProductKey);
				JSONObject jObj = new JSONObject((String)SAASUtil.saasCall(path + "user/checkIfUserExistInBD", "Post", map, user, String.class));
				Iterator iter = jObj.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					productKeyValidatedMap.put(key, (String) jObj.get(key));
				}
				return productKeyValidatedMap;
			}
			 String status = "userNotExist";
			// Check whether user is exist in DB or not
			ACLUserHandler userHandler = new ACLUserHandler();
			if(userHandler.isUserPresentInDB(userName, passwd, shaHashingFunction)){
				status ="userExistInDB";
				AccessPrivileges acp = new AccessPrivileges(userName, passwd);
				ArrayList<String> groupNameList = acp.getGroupNameList();
				UserSessionHandler userSessionHandler = new UserSessionHandler(newProductKey, context, groupNameList, true);
				UserSessionInfo userInfo = userSessionHandler.fetchUserSessionInfoFromContext();  
				
				// With no stored session info a fresh UserSessionInfo is started, and a missing
				// entry map is created and attached, so the first session still ends up stored.
				if (userInfo == null)
				{
					if (ModuleDebugLevel.commonLogs > 2)Log.debugLogAlways(className, "checkIfUserExistInBD", "", "", "Getting UserSessionInfo null.");
					userInfo = new UserSessionInfo(); 
				}
				
				UniqueUserInfo uniqueUserInfo = new UniqueUserInfo();
				// newProductKey must be user:ip:time: the second segment becomes the IP and the
				// third the login time. A key with fewer than three segments throws, and the map
				// is returned empty.
				String[] arr = newProductKey.split(":");
				
				ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = userInfo.getHmUniqueUserInfo();  
				
				if (hmUniqueUserInfo == null) {
					if (ModuleDebugLevel.commonLogs > 2) Log.debugLogAlways(className, "checkIfUserExistInBD", "", "", "Getting UniqueUserInfo null.");
					hmUniqueUserInfo = new ConcurrentHashMap<String, UniqueUserInfo>();
					userInfo.setHmUniqueUserInfo(hmUniqueUserInfo);
				}
				
				String ip = arr[1];
				
			
				uniqueUserInfo.setName(userName);
				uniqueUserInfo.setIp(ip);
				uniqueUserInfo.setLoginTime(arr[2]);
				// The last access time uses the pattern yyyy-MM-dd HH-mm-ss, not the MM-dd-yyyy
				// pattern used inside product keys.
				uniqueUserInfo.setLastAccessTime(ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "yyyy-MM-dd HH-mm-ss", TimeZone.getDefault()));
				uniqueUserInfo.setProductKey(newProductKey);
				uniqueUserInfo.setGroup(acp.getGroupNameList());
				// Entries are keyed by product key, so a repeat call with the same key overwrites
				// the earlier entry instead of adding one.
				hmUniqueUserInfo.put(newProductKey, uniqueUserInfo);
				
				userInfo.setHmUniqueUserInfo(hmUniqueUserInfo);
				Gson gson = new Gson();
				String jsonUserSessionInfo = gson.toJson(userInfo);
				context.setAttribute("userSessionInfo", jsonUserSessionInfo);
				
				// The response is written only inside this branch, so isUserExixt is userExistInDB
				// whenever it is present.
				productKeyValidatedMap.put("isUserExixt", status);
				productKeyValidatedMap.put("productKey", newProductKey);
				
			}			
			 
			
		} catch (Exception e) {
			
			
			ACLLogger.log(40000, className, "checkIfUserExistInBD", "Exception :-", e);
		}
		return productKeyValidatedMap;
	}
	
	/**
	 * This method is used to validate and add user to the Map in case of SAML multi DC
	 * @param userName
	 * @param context
	 * @param productKey
	 * @param samlGroupList
	 * @param isMasterDC
	 * @param requestFrom
	 * @param ipPort
	 * @return HashMap<String, Object>
	 */

	@GET
	@Path("/validateAndaddMDCUserForSAML")
	@Produces("application/json")
	public HashMap<String, Object> validateAndaddUser(@QueryParam("userName") String userName, @Context ServletContext context,
			@QueryParam("productKey") String productKey, @QueryParam("oktaGroupList") String samlGroupList,
			@QueryParam("isMasterDC") boolean isMasterDC, @QueryParam("requestFrom") String requestFrom,@QueryParam("ipPort") String ipPort) {

		// Handles SAML logins across data centres. The user is built from the name and the
		// comma-separated oktaGroupList. On the master data centre, privileges are stored, a valid
		// session under a multi-DC product key is ensured and the permission flags are returned;
		// other data centres get a bare status once the user is built.
		try{

			HashMap<String,String> cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if( userName == null || userName.isEmpty()){
				userName = cctxMap.get("u");
			}
			
			if(productKey == null )
			{
				productKey = cctxMap.get("pk");
			}
			
		HashMap<String, Object> finalMap = new HashMap<String, Object>();
		int isSaasMode = 0;
		boolean isSessionExist = false;
		ACLUser aclUser = null;

		// In SAAS_MODE 2, isSessionExist starts true, and that value stands when the product key
		// has to be generated; a key that belongs to the user is still rechecked below.
		if (SAASConfig.getValue("SAAS_MODE").equals("2")) {
			isSaasMode = 1;
			isSessionExist = true;
		}
		ArrayList<String> groupList = new ArrayList<String>();
		if (samlGroupList != null && !samlGroupList.equals("")) {
			String[] oktaGroup = samlGroupList.split(",");
			groupList = new ArrayList<String>(Arrays.asList(oktaGroup));
		}

		ACLUserHandler acluser = new ACLUserHandler();
		// The user is built before the database check; when the database is up, a null user
		// answers Fail with statusCode 119.
		aclUser = acluser.createOKTAUser(userName, groupList);
		if (ACLCommonUtils.dbstatus()) {
			if(aclUser == null ){
				try{
					
						finalMap.put("status", "Fail");
						finalMap.put("statusCode",119);
					return finalMap;
				}
				catch(Exception e){
					//conitnue anyway.
				}
			}
			if (isMasterDC) {
				AccessPrivileges acp = null;

				if (isSaasMode == 1) {
					isSessionExist = true;
					HashSet capabilities = new HashSet();
					if (SAASUtil.isSAASNDEMode()) {
						HashMap map = new HashMap();
						map.put("userName", userName);
						map.put("productKey", productKey);
						ACLStatusDTO status = null;
						status = (ACLStatusDTO) SAASUtil.saasCall(path + "capability/getCapabilityByUser", "Get", map, null, ACLStatusDTO.class);
						if (status != null)
							ACLUtility.capabilityDTOtoCapability(capabilities, (ArrayList) status.getData());
					}
					acp = new AccessPrivileges(aclUser, capabilities);
					acp.setUserExists(true);
				} else {
					 acp = new AccessPrivileges(aclUser);
				}
				DashboardServerStartup.accessControlList.putAccessPrivilagesInMap(userName, acp);
				ArrayList<String> groupNameList = acp.getGroupNameList();
				String format = "MM-dd-yyyy HH-mm-ss";
				String dateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), format, TimeZone.getDefault());
				boolean isProductKeyOfUser = true;
				// Outside SAAS mode, a key not starting with the user name is replaced; in SAAS
				// mode only a null or "null" key is. The generated key is user:ip:time:ipPort
				// followed by UserSessionHandler.MULTI_DC.
				if (productKey == null || productKey.equals("null") || ( !productKey.startsWith(userName) && isSaasMode == 0)) {
					isProductKeyOfUser = false;
					productKey = userName + ":" + ACLPrivileges.getClientIpAddr(requestContext) + ":" + dateTime + ":"+ ipPort + UserSessionHandler.MULTI_DC;
				}

				UserSessionHandler userSessionHandler = null;
				if (isSaasMode == 1) {
					userSessionHandler = new UserSessionHandler(productKey, context, groupNameList, true);
					userSessionHandler.registerUserSessionInfo(groupNameList);
				} else {
					userSessionHandler = new UserSessionHandler(productKey, context, acp.getGroupNameList(), true);
				}
				UserSessionInfo userInfo = userSessionHandler.fetchUserSessionInfoFromContext();
				ConcurrentHashMap<String, UniqueUserInfo> uniqueUserInfo = userInfo.getHmUniqueUserInfo();
				if (uniqueUserInfo == null)
					uniqueUserInfo = new ConcurrentHashMap<String, UniqueUserInfo>();
				UniqueUserInfo uniqueInfo = uniqueUserInfo.get(productKey);
				// Only a key that belongs to the user is rechecked for a valid session; a
				// generated key keeps the starting isSessionExist, which is false outside SAAS
				// mode.
				if (isProductKeyOfUser)
					isSessionExist = new UserSessionHandler(productKey, context, groupNameList, false).isValidSession();
				// A missing session, a missing entry for the key, or an entry marked deleted gets
				// a fresh key user:ip:time plus MULTI_DC, without the ipPort part, registered as a
				// SAML request. isSessionExist is not updated, so the check below depends on
				// acp.isUserExists().
				if (!isSessionExist || uniqueInfo==null || uniqueInfo.isMarkedDel()) {
					productKey = userName + ":" + ACLPrivileges.getClientIpAddr(requestContext) + ":" + dateTime + UserSessionHandler.MULTI_DC;
					UserSessionHandler userSessionHandler1 = new UserSessionHandler(productKey, context, groupNameList, true);
					userSessionHandler1.setSAMLreq(true);
					userSessionHandler1.registerUserSessionInfo(groupNameList);
				}

				// Fails with statusCode 114 when the user neither exists nor had a session; in
				// SAAS mode the user was marked as existing above.
				if (!acp.isUserExists() && !isSessionExist) {
					finalMap.put("status", "Fail");
					finalMap.put("statusCode", 114);
					CavAuditLogger.log(20000, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(),
							"Login attempt failed as user doesn't exist in db or ldap.");
					return finalMap;
				} else {

					finalMap.put("productKey", productKey);
					// To get the testRun permission value
					finalMap.put("testRunAccesPrivilages", acp.getPrivilegesForProjects("TestRun", "ProductUI"));
					finalMap.put("domainadmin", acp.getFeatureAccessibility("ProductUI", "Domain Admin"));
					finalMap.put("reportsPerm", acp.getFeatureAccessibility("WebDashboard", "Reports"));
					finalMap.put("isAdminUser", acp.isAdminUser());
					finalMap.put("comparePermisson", acp.getFeatureAccessibility("WebDashboard", "Compare"));
					finalMap.put("status", "Success");
					acluser.getACLpermission(acp, finalMap);
					finalMap.put("featurePermission", ACLUtility.getAllFeaturePermission(acp));

					if (isSessionExist) {
						CavAuditLogger.log(20000, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Login"), ActivityName.LOGIN.getActivityName(),
								"Login Successfully");
					}
				}
			} else {
				finalMap.put("status", "Sucess");
			}
		} else {
			finalMap.put("status", "Fail");
			finalMap.put("statusCode", 115);
			return finalMap;
		}

		return finalMap;
	}

		catch(Exception e){

			ACLLogger.log(40000, className, "validateAndaddUser", "Exception :-", e);
			// Any exception returns null instead of a status map.
			return null;
		}

	}
	/**
	 * 
	 * @param user
	 * @param password
	 * @param productsMap
	 * @return
	 */
@POST
@Path("/authenticateProductsMap")
@Produces("application/json")
	public HashMap<String, HashMap<String, Object>> isProductsMapValid(@QueryParam("userName") String user, @QueryParam("passWord") String password, HashMap<String, ArrayList<String>> productsMap)
{
	// For each product in the body, answers the user's permission for each listed feature.
	// Example: {"Reports": ["Trend.json"]} looks up feature Trend in group Cav_Reports and answers
	// {"Reports": {"Trend": "<perm>"}}.
	HashMap<String, HashMap<String, Object>> finalMap = new HashMap<String, HashMap<String, Object>>();
	try {
		
		HashMap<String,String> cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
		
		if(user == null || user.isEmpty() )
			user = cctxMap.get("u");
	
	  HashMap<String, Object> featureMap ;
	  if (SAASUtil.isSAASNDEMode()) {
		HashMap map = new HashMap();
		map.put("userName", user);
		map.put("passWord", password);
		JSONObject jObj = new JSONObject((String)SAASUtil.saasCall(path + "user/authenticateProductsMap", "post", map, productsMap, String.class));
		Iterator iter = jObj.keys();
		// A fresh inner map is started after each product, so each product keeps its own feature
		// map.
		HashMap<String,Object> innerFeatureMap = new HashMap<>();
		while (iter.hasNext()) {
			String productName = (String) iter.next();
			JSONObject tempObj = jObj.getJSONObject(productName);
			Iterator iterInner = tempObj.keys();
			while(iterInner.hasNext()){
				String featureName = (String) iterInner.next();
				innerFeatureMap.put(featureName, tempObj.get(featureName));
			}
			finalMap.put(productName, innerFeatureMap);
			innerFeatureMap = new HashMap<>();
	
		}
		return finalMap;
		}

	Iterator it = productsMap.entrySet().iterator();
    while (it.hasNext()) {
    	Map.Entry pair = (Map.Entry) it.next();
        ArrayList<String> features = new ArrayList<String>();
         // Strip the file extension from each feature name
         for(int i=0; i < ((ArrayList<String>)pair.getValue()).size(); i++) {
        	 // Only the part before the first dot is kept, so Trend.json and Trend.v2.json both
        	 // become Trend.
        	 features.add(((ArrayList<String>)pair.getValue()).get(i).split("\\.")[0]);
        }     
    	// Group names are the product key with the Cav_ prefix.
    	String groupName = "Cav_"+(String)pair.getKey();
        featureMap = new HashMap<String,Object>();
    	featureMap  =  getPermOfFeatureForProductsMap(user,password,groupName,features);
    	finalMap.put((String)pair.getKey(), featureMap);	
    }
	}catch(Exception e){
		Log.stackTraceLog(className, "isProductsMapValid", "", "", "Exception :-", e);
	}
	
	return finalMap;

}

// builds the feature permission map of the given group for the listed features
public HashMap<String, Object> getPermOfFeatureForProductsMap(String userName, String password, String groupName, ArrayList<String> features ){
	// Unlike getPermOfFeature, this starts an empty map on each call, so each product's answer
	// holds only its own features; permissions are stored as strings.
	HashMap<String, Object> FeaturePermMap = new HashMap<String ,Object>();
	AccessPrivileges acp = new AccessPrivileges(userName, password);
	int perm = 0;
	for(int i =0; i< features.size(); i++){
	 perm  = acp.getFeatureAccessibility(groupName, features.get(i));
	 FeaturePermMap.put(features.get(i).toString(), perm+"");
  }
return FeaturePermMap;
}

@GET
@Path("/refreshDatabase")
@Produces("application/json")
public HashMap<String,String> refreshDatabase(@QueryParam("productKey") String productKey) {
	// Drops cached ACL data so the next reads go to the database.
	HashMap<String, String> returnStatus= new HashMap<>();
	try {
		HashMap cctxMap = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
		
		if(productKey== null )
		{
			
			productKey = (String) cctxMap.get("pk");
		}
		
if (SAASUtil.isSAASNDEMode()) {
JSONObject jObj = null;
		HashMap map = new HashMap();
		map.put("productKey", productKey);
		
		jObj= new JSONObject((String) SAASUtil.saasCall(path + "user/refreshDatabase", "Get", map, null, String.class));
		Iterator iter = jObj.keys();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			returnStatus.put(key, (String) jObj.get(key));
		}
		return returnStatus;	
	}
		ACLUserHandler userHandler = new ACLUserHandler();
		// Clearing the ACL handler's Hibernate session detaches every entity it had loaded.
		Session session =ACLUserHandler.getSession();
		if(session !=null){
			session.clear();
			 
	    }
		
		// evictAllRegions empties every second-level cache region of the ACL session factory.
		Cache cache = ACLHibernateUtils.getSessionFactory().getCache();
		if(cache !=null){
			cache.evictAllRegions();
		}
		returnStatus.put("status", "success");
			
	} catch (Exception e) {
		ACLLogger.log(40000, className, "refreshDatabase", "Exception :-", e);
	}

	return returnStatus;
} 
@GET
@Path("/getActiveUser")
@Produces("application/json")
public HashMap<String, Object> getActiveUser(@Context ServletContext context) {

	// Counts active users and sessions from the servlet context. A user counts once if any of
	// their entries is not marked deleted, and a session is any entry not marked deleted.
	HashMap<String, Object> activeUserMap = new HashMap<String, Object>();
ArrayList<String> activeUserList = new ArrayList<String>();	
int activeSession = 0;
	try {
		if(SAASUtil.isSAASNDEMode())
		{
			HashMap map = new HashMap();
			JSONObject jObj =new JSONObject((String) SAASUtil.saasCall(path + "user/getActiveUser", "Get", map, null, String.class));
			Iterator iter = jObj.keys();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				activeUserMap.put(key, jObj.get(key));
			}
			return activeUserMap;	
		}
		// Without a servlet context, or with no stored session info, zero counts and an empty list
		// are returned.
		if(context == null)
		{
			activeUserMap.put("activeUsers", 0);
			activeUserMap.put("activeSession", activeSession);
			activeUserMap.put("activeUserList", activeUserList);
			return activeUserMap;
		}
			
		UserSessionHandler userSessionHandler = new UserSessionHandler(null, context);
		UserSessionInfo userSessionInfo = userSessionHandler.fetchUserSessionInfoFromContext();
		if(userSessionInfo == null)
		{
		activeUserMap.put("activeUsers", 0);
		activeUserMap.put("activeSession", activeSession);
		activeUserMap.put("activeUserList", activeUserList);
		return activeUserMap;
		}
		ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfo = userSessionInfo.getHmUniqueUserInfo(); 	
		
		ArrayList<String> allSession = new ArrayList<String>();
		 Iterator<Map.Entry<String, UniqueUserInfo>> it = hmUniqueUserInfo.entrySet().iterator();
		     while (it.hasNext()) 
		     {
	        Map.Entry<String, UniqueUserInfo> pair = it.next();
			String productKey = pair.getKey();
			UniqueUserInfo info = pair.getValue();
			if(activeUserList == null)
				{
					activeUserList.add(info.getName());
				}
			else if(!activeUserList.contains(info.getName()) && !info.isMarkedDel())
			{
				// The contains check keeps each name once, and a name whose only entries are
				// marked deleted is never added.
				activeUserList.add(info.getName());
			}
			if(info.isMarkedDel())
				allSession.add(productKey);
		}
		     // Example: entries for A, A and B, with B's marked deleted, give activeUsers 1 (just
		     // A) and activeSession 3 - 1 = 2.
		     activeSession =  (hmUniqueUserInfo.size() - allSession.size()) ;
	
		if(activeUserList == null)
			activeUserMap.put("activeUsers", 0);
		else
		   activeUserMap.put("activeUsers", activeUserList.size());
		activeUserMap.put("activeSession", activeSession);
		activeUserMap.put("activeUserList", activeUserList);
	} catch (Exception e) {
		ACLLogger.log(40000, className, "getActiveUser", "Exception :-", e);
		return null;
	}
	return activeUserMap;

}

	/**
	 * JAX-RS injects the current HTTP request here; endpoints read the cctx header from it and,
	 * when building new product keys, the client IP.
	 */
	@Context
	HttpServletRequest requestContext;
}
