/*
 * Stores and finds self-service sign-up records and Kubernetes records (clusters, nodes, pods,
 * events, profiles, inventory and project clusters) through Hibernate Criteria queries on the
 * session inherited from AclDAO. Save methods such as saveCluster and saveInventory open a
 * transaction with begin(), look up an existing row by a natural key, then update it or build a
 * new entity, save it and commit. On any exception they roll back and return false, 0 or -1, and
 * their finally blocks flush and close. Read methods call private static ByFilter helpers that add
 * one equality restriction in the "acl" cache region and return the first row or the whole list,
 * with null when nothing matches. saveAllUserDetails builds an account, project, group and user in
 * one transaction and, in SaaS mode, registers the account with a remote licence service before
 * committing.
 */
package com.dorrerio.gui.server.acl.selfservices.dao.impl;

import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.exception.ACLCustomException;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLEnterpriseNodesHandler;
import com.dorrerio.acl.main.ACLSecurePassword;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.model.ProjectCluster;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.gui.server.acl.selfservices.dao.SelfServiceQueries;
import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sEvent;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.google.gson.Gson;
import com.license.licenseClient.dto.CustomerDetails;
import com.license.licenseClient.dto.PaymentTypeEnum;
import com.license.licenseClient.dto.ResponsePayload;
import com.license.licenseClient.dto.SubscriptionTypeEnum;
import com.license.licenseClient.services.AccountDetails;
import com.license.licenseClient.services.AccountService;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.Config;
import pac1.Bean.SAASUtil;
import pac1.Bean.acl.main.RestAPITokenValidation;

/**
 * AclDAO supplies getSession, begin, commit, rollback, flush and close, which every method here
 * uses. The interface methods are the entry points; the private static ByFilter helpers at the end
 * of the class run the queries.
 */
public class SelfServiceQueriesImpl extends AclDAO implements SelfServiceQueries {

    /**
     * Source name passed as the second argument of each ACLLogger.log call, so log lines read
     * SelfServiceQueries rather than the class's own name.
     */
    private final static String className = "SelfServiceQueries";
    /**
     * Element names that deleteOperation compares with equalsIgnoreCase, so "cluster", "NODE" or
     * "pod" in any case select the matching branch.
     */
    private static final String CLUSTER = "Cluster";
    private static final String CLUSTERNODE = "Node";
    private static final String CLUSTERPOD = "POD";

    /**
     * Registers a self-service sign-up in one transaction: an account, a trial project, an admin
     * group named after the project, and a user whose name is the business email. Returns the new
     * account id. Returns -1 when the email is already taken, the key text is missing, the licence
     * service rejects the account, or any step throws. The finally block flushes and closes the
     * session on every path, early returns included.
     */
    @SuppressWarnings("unused")
    @Override
    public int saveAllUserDetails(Map<String, String> userInfo) {
        // The key text is fetched before the transaction starts. It is parsed into a PrivateKey
        // further down and used to decrypt the password that arrives encrypted under newPassword.
        String privateKey = null;
        privateKey = RestAPITokenValidation.getPublicMetaKeyFromMongoDB(2);
        try {

            ACLEnterpriseNodesHandler nodeHandler = new ACLEnterpriseNodesHandler();
            // Every save below belongs to this transaction until commit() or one of the rollback()
            // calls.
            begin();
            Account account = new Account();
            // The domain is the second piece of split("@"), so name@host gives host. A value with
            // no '@' makes parts[1] throw; the outer catch turns that into rollback and -1. A null
            // email leaves the domain null.
            String accountDomain = userInfo.get("businessEmail");
            String domainName = null;
            if(accountDomain != null)
            {
            	String [] parts = accountDomain.split("@");
            	domainName = parts[1];
            }
            account.setAccountDomain(domainName);
            // ssoEnabled must be a decimal integer string. A missing or non-numeric value throws
            // NumberFormatException, and the sign-up ends with -1.
            account.setSsoEnabled(Integer.parseInt(userInfo.get("ssoEnabled")));
            account.setEmail(userInfo.get("businessEmail"));
            account.setAccountName(userInfo.get("accountName"));
            account.setAccountDescription(userInfo.get("accountName"));
            // The SSO key, URL and entity ID are blanked and SP-initiated login is turned off,
            // whatever value ssoEnabled carried.
            account.setSsoKey("");
            account.setSsoUrl("");
            account.setEntityID("");
            account.setSpInitiated(false);
            //Save the account in DataBase
            ACLLogger.log(10000, className, "saveAccount", "saving account. " + account.toString());
            // The account is saved first so that the project, group and user saved below can
            // reference it inside the same transaction.
            getSession().save(account);

            Project project = new Project();
            project.setProjectName(userInfo.get("projectName"));
            project.setProjectDescription("");
            // set as trial project type for self services account
            project.setProjectType("Trial");
            // License and project key start empty. The node handler's generateProjectKey and
            // generateLicense calls then run on this project, the second with the license groups
            // from ACLQueries.
            project.setLicense("");
            project.setProjectKey("");
            ArrayList<String> listLicenses = new ArrayList<String>();
            ArrayList liList = ACLQueries.getLicenseGroups();

            //generate project key
            nodeHandler.generateProjectKey(project);
            //generate license
            nodeHandler.generateLicense(project, liList);
            // The project is linked to its account before it is saved. The boolean from addProject
            // only decides whether the log line is written.
            project.setAccount(account);
            getSession().save(project);
            if(account.addProject(project)) //add Project to account
            {
                ACLLogger.log(10000, className, "saveProject", "Project account updated successfully"+account.toString());  
            }
            
            // The group is given the Admin capability looked up by name and is tied to the account
            // through setSaasAccount. The user placed in it below therefore gets that capability
            // set.
            ACLGroup group = new ACLGroup();
            group.setGroupName(userInfo.get("projectName")); //Keep project name and group name same for self services login
            group.setGroupType("Native");
           
            Set capabilityList = new HashSet<>();
            capabilityList.add(ACLQueries.getCapabilityByName("Admin")); // This will assign Adminrole to SAAS user
            
            group.setListCapabilities(capabilityList);

            group.setSaasAccount(account);
            getSession().save(group);
          
            String groupName = userInfo.get("businessEmail");
            ACLUser user = null;
            
            // The business email doubles as the user name. An email that already belongs to a
            // user ends the sign-up with -1; only a new user gets the decrypted and hashed password.
            user = ACLQueries.getUserByUserName(groupName);
            if (user != null) {
                ACLLogger.log(40000, className, "saveAllUserDetails", "User already exists: " + groupName);
                rollback();
                return -1;
            }
            
            //decrypt password
            if (user == null)
			{
				// The hash algorithm comes from the shaHashFunction config property and falls back
				// to SHA-256 when the property is absent.
				String defaultHashFunction = Config.configProp.getProperty("shaHashFunction", "SHA-256");
				String password = userInfo.get("newPassword");
				AsymmetricEncryption aec = new AsymmetricEncryption();
				PrivateKey pvk = aec.getPrivateKeyByStringKey(privateKey);
				// A null or empty key text ends the sign-up with -1 before any decryption. The
				// finally block still runs flush() and close().
				if(privateKey == null || privateKey.length() == 0){			
					ACLLogger.log(40000, className, "createSAASUser",
							"Private Keys not available in mongo DB, Ignoring Decrpytion.");
					return -1;
				}
				// The decrypted plain password is hashed once, and the same hash is stored in both
				// the new-password and confirm-password fields.
				String decryptedPassword = aec.decryptText(password, pvk);
                String hashpwd = new ACLSecurePassword(decryptedPassword,defaultHashFunction).getHashedPassword(null);
                user = new ACLUser();
                user.setUserNewPassword(hashpwd);
                user.setUserConfirmPassword(hashpwd);
			}

            // The business email becomes both the user name and the email address, matching the
            // key checked by getUserByUserName above.
            String bemail = userInfo.get("businessEmail");
            user.setUserName(bemail);
            user.setUserEMail(bemail);
            user.setUserMobileNo(userInfo.get("phoneNo"));
            user.setUserType("Native");
            //add account
            user.setAccount(account);
            Set<ACLUser> userList = new HashSet<ACLUser>();
            if (user != null) {
				userList.add(user);
			}

            // The same one-element sets are handed to the user, the account and the group, so each
            // side of the user-group-account links holds the same membership.
            Set<ACLGroup> groupsSet = new HashSet<ACLGroup>();
            groupsSet.add(group);

            if (user != null) {
				user.setGroupsList(groupsSet);
			}
            if(account != null){
            	account.setUserList(userList);
            	account.setGroupList(groupsSet);
            }
            group.setUserList(userList);
            if(user != null){
                // The user is saved only after all link sets are filled, so it is persisted
                // together with its account and group.
                getSession().save(user);
            }
            
            /*
             * Calling CR to create account and key from here
             */
            if(SAASUtil.isSAASMODE())
            {
	        	try{
	    			
	                	AccountService accountService = new AccountService();
		            com.license.licenseClient.dto.Account accountAdd = new com.license.licenseClient.dto.Account();
		            accountAdd.setSaasAccountName(userInfo.get("accountName"));
		            accountAdd.setSaasEmail(userInfo.get("businessEmail"));
		            accountAdd.setSaasProjectName(userInfo.get("projectName"));
		            accountAdd.setSubscriptionType(SubscriptionTypeEnum.FREE_TRAIL.getVal());
		            ResponsePayload response = accountService.createAccount(accountAdd);
		            // Status codes from 200 to 399 count as success. For example, 201 or 302
		            // passes, while 199 or 404 goes to the else branch, which rolls back and
		            // returns -1.
		            if(response.getStatus().getStatusCode() >= 200 && response.getStatus().getStatusCode() < 400){
	                    // The first data element is turned into text and read back with Gson as
	                    // the licence client's Account, which supplies the id and names returned
	                    // by the service.
	                    String accountDataToStore = response.getData().get(0).toString();
	                    System.out.println(accountDataToStore);
	                    Gson gson = new Gson();
	                    com.license.licenseClient.dto.Account accountData = gson.fromJson(accountDataToStore,com.license.licenseClient.dto.Account.class);
	                    System.out.println(accountData.toString());
	                    
	                    // register account
	                    AccountDetails accDetails = new AccountDetails(accountData.getSaasAccountName(), accountData.getSaasProjectName(), SubscriptionTypeEnum.FREE_TRAIL.getVal(), PaymentTypeEnum.CHOOSE_YOUR_OWN_PLAN.getVal(), true);
	                    // A second call registers the account as a free trial with the
	                    // choose-your-own-plan payment type. It is keyed by the returned account
	                    // id, which is carried in CustomerDetails.
	                    CustomerDetails customerDetails = new CustomerDetails();
	                    customerDetails.setAccountId(accountData.getId());
	                      accDetails.setCustomerDetails(customerDetails);
	
	                            response = accDetails.registerAccount();
					
		            	// The registration reply is stored in the same response variable. Anything
		            	// below 200 or from 400 upward aborts with rollback and -1.
		            	if(response.getStatus().getStatusCode() < 200 || response.getStatus().getStatusCode() >= 400){
		        			ACLLogger.log(40000, className, "saveAllUserDetails", "Error while creating license: " + userInfo.get("accountName"));
		            		rollback();
		                    return -1;
		        		}
		            }else{
		        		ACLLogger.log(40000, className, "saveAllUserDetails", "Error while creating account in cr: " + userInfo.get("accountName") + "& status get from cr"+response.getStatus().getStatusCode());
		        		rollback();
		                return -1;
		        	}
	        	}catch(Exception e){
	        		// Any exception from the remote calls is caught here rather than by the outer
	        		// catch, with the same rollback and -1. This includes an empty data list,
	        		// where get(0) throws, and JSON that Gson cannot read.
	        		ACLLogger.log(40000, className, "saveAllUserDetails", "Exception while creating license: " + userInfo.get("accountName") + " . ", e);
	        		rollback();
	                return -1;
	        	}
            }
             
            // The commit runs only after all local saves and, in SaaS mode, both remote calls have
            // succeeded. The returned id is the one the account received when it was saved.
            commit();
            return account.getAccountId();
        } catch (Exception ex) {
            ex.printStackTrace();

            ACLLogger.log(40000, className, "saveAllUserDetails", "Error while saving User details: " + userInfo.get("accountName") + " . ", ex);
            rollback();
            return -1;
        } finally {
            // flush() and close() run after every outcome of the try, including the early -1
            // returns inside it.
            flush();
            close();


        }
    }

    /**
     * Returns the first event with this name whose status is not 2, in the order the query yields
     * rows. With statuses [2, 1, 0] it returns the second event. Returns null when no event
     * matches, when every match has status 2, or when the query throws, in which case it also
     * calls rollback().
     */
    @Override
    public K8sEvent getEventByName(String eventName) {
        List<K8sEvent> eventList = null;
        K8sEvent resultEvent = null;
        try {
            eventList = getEventByFilter("name", eventName);
            if (eventList == null || eventList.isEmpty()) {
                ACLLogger.log(40000, className, "getEventByEventName", "no event list found in DB");
                return null;
            } else {
                for (int i = 0; i < eventList.size(); i++) {
                    K8sEvent event = eventList.get(i);
                    //get current event
                    if (event.getStatus() == 2) {
                        //ignore
                    } else {
                        resultEvent = event;
                        break;
                    }
                }
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getEventByEventName", "Error while fetching Event List. ", ex);
            rollback();
            return null;

        }
        return resultEvent;
    }

    /**
     * Matches eventId and returns the first row, or null when nothing matches or the query throws.
     * saveEvent uses it to decide between updating and creating.
     */
    @Override
    public K8sEvent getEventByEventId(int eventId) {
        List<K8sEvent> eventList = null;
        K8sEvent event;
        try {

            eventList = getEventByFilter("eventId", eventId);
            if (eventList == null || eventList.isEmpty()) {
                ACLLogger.log(40000, className, "getEventByEventID", "no event list found in DB");
                return null;
            } else {
                event = eventList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getEventByEventID", "Error while fetching Event List. ", ex);
            rollback();
            return null;

        }
        return event;
    }

    /**
     * Returns every event for the stack id. An empty result becomes null rather than an empty
     * list, so callers must check for null.
     */
    @Override
    public List<K8sEvent> getEventByK8sStackId(int k8sStackId) {
        List<K8sEvent> eventList = null;
        try {

            eventList = getEventByFilter("k8sStackId", k8sStackId);
            if (eventList == null || eventList.isEmpty()) {
                ACLLogger.log(40000, className, "getEventByEventID", "no event list found in DB");
                return null;
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getEventByEventID", "Error while fetching Event List. ", ex);
            rollback();
            return null;

        }
        return eventList;
    }

    /**
     * Fetches the single event for this operation and stack id that has the latest endDate, by
     * sorting descending and limiting the query to one row. When operation is null, no
     * restriction, order or limit is added and uniqueResult() sees every event. Hibernate throws
     * if that is more than one row, and the catch then returns null after rollback().
     */
    @Override
    public K8sEvent getLatestEventByOperationAndK8sStackIdAndTimestamp(String operation, int k8sStackId) {
        Criteria myDatabaseQuery = null;
        K8sEvent result = null;

        try {
            myDatabaseQuery = getSession().createCriteria(K8sEvent.class);
            // Query caching in the "acl" region, set the same way as in the ByFilter helpers at
            // the end of the class.
            myDatabaseQuery.setCacheable(true);
            myDatabaseQuery.setCacheRegion("acl");
            if (operation != null) {
                myDatabaseQuery.add(Restrictions.eq("operation", operation)).add(Restrictions.eq("k8sStackId", k8sStackId))
                        .addOrder(Order.desc("endDate")).setMaxResults(1);
            }

            long start = System.currentTimeMillis();
            result = (K8sEvent) myDatabaseQuery.uniqueResult();
            long end = System.currentTimeMillis();
            ACLLogger.log(40000, className, "getEventByFilter", " ArrayList<Project> result time taken  = " + (end - start));

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getLatestEventByOperationAndK8sStackIdAndTimestamp", "Error while fetching Event ", ex);
            rollback();
            return null;
        }

        return result;

    }

    /**
     * Upserts an event keyed by eventId and returns its id, or 0 on failure. A new event copies
     * the incoming fields but takes its end date from the start date. An existing event only has
     * its end date and status replaced, so operation, stack and user stay as first saved.
     */
    @Override
    public int saveEvent(K8sEvent event) {

        K8sEvent ke = null;
        try {
            begin();
            // The lookup runs inside the transaction begun just above. Any id with no stored row
            // yields null, and a new event is built.
            ke = getEventByEventId(event.getEventId());
            if (ke == null) {
                ke = new K8sEvent();
                ke.setOperation(event.getOperation());
                ke.setK8sStack(event.getK8sStack());
                ke.setStartDate(event.getStartDate());
                ke.setStatus(event.getStatus());
                ke.setEndDate(event.getStartDate());
                ke.setK8sStackId(event.getK8sStackId());
                ke.setAccountName(event.getAccountName());
                ke.setUserName(event.getUserName());
            } else {
                ke.setEndDate(event.getEndDate());
                ke.setStatus(event.getStatus());
            }

            getSession().save(ke);
            commit();
            ACLLogger.log(10000, className, "saveEvent", "Event saved successfully. " + ke.toString());
            // The id is read after the commit, so a new event reports the id produced by its save.
            return ke.getEventId();
        } catch (Exception ex) {

            ACLLogger.log(40000, className, "saveEvent", "Error while saving Event: " + event.toString() + " . ", ex);
            rollback();
            return 0;
        } finally {
            flush();
            close();
        }
    }

    /**
     * Returns the first pod with this exact name, or null. Like the other pod lookups, it goes
     * through getPodByFilter and calls rollback() when the query throws.
     */
    @Override
    public K8sClusterPod getPodByPodName(String podName) {
        List<K8sClusterPod> podList = null;
        K8sClusterPod pod = null;

        try {

            podList = getPodByFilter("podName", podName);
            if (podList == null || podList.isEmpty()) {
                ACLLogger.log(40000, className, "getPodByPodName", "no pod list found in DB");
                return null;
            } else {
                pod = podList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getPodByPodName", "Error while fetching Pod List. ", ex);
            rollback();
            return null;

        }
        return pod;
    }

    /**
     * Exact match on the projectName field; the first matching pod is returned.
     */
    @Override
    public K8sClusterPod getPodByProjectName(String podProjectName) {
        List<K8sClusterPod> podList = null;
        K8sClusterPod pod = null;

        try {

            podList = getPodByFilter("projectName", podProjectName);
            if (podList == null || podList.isEmpty()) {
                ACLLogger.log(40000, className, "getPodByProjectName", "no pod list found in DB");
                return null;
            } else {
                pod = podList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getPodByProjectName", "Error while fetching Pod List. ", ex);
            rollback();
            return null;

        }
        return pod;
    }

    /**
     * savePod calls this to decide whether a project's pod already exists. When several pods share
     * a project id, only the first one returned is ever seen or updated.
     */
    @Override
    public K8sClusterPod getPodByProjectId(int projectId) {
        List<K8sClusterPod> podList = null;
        K8sClusterPod pod = null;

        try {

            podList = getPodByFilter("projectId", projectId);
            if (podList == null || podList.isEmpty()) {
                ACLLogger.log(40000, className, "getPodtByProjectId", "no pod list found in DB");
                return null;
            } else {
                pod = podList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getPodtByProjectId", "Error while fetching Pod List. ", ex);
            rollback();
            return null;

        }
        return pod;
    }

    /**
     * Returns only the first pod of the account. getPodListByAccountId runs the same query and
     * returns all of the account's pods.
     */
    @Override
    public K8sClusterPod getPodByAccountId(int accountId) {
        List<K8sClusterPod> podList = null;
        K8sClusterPod pod = null;

        try {

            podList = getPodByFilter("accountId", accountId);
            if (podList == null || podList.isEmpty()) {
                ACLLogger.log(40000, className, "getPodtByPodName", "no pod list found in DB");
                return null;
            } else {
                pod = podList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getPodtByPodName", "Error while fetching Pod List. ", ex);
            rollback();
            return null;

        }
        return pod;
    }

    /**
     * Runs the same query as getPodByAccountId and returns the full list, or null when the account
     * has no pods or the query fails.
     */
    @Override
    public List<K8sClusterPod> getPodListByAccountId(int accountId) {
        List<K8sClusterPod> podList = null;
        try {

            podList = getPodByFilter("accountId", accountId);
            if (podList == null || podList.isEmpty()) {
                ACLLogger.log(40000, className, "getPodtByPodName", "no pod list found in DB");
                return null;
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getPodtByPodName", "Error while fetching Pod List. ", ex);
            rollback();
            return null;

        }
        return podList;
    }

    /**
     * Primary-id lookup. deleteOperation uses it to find the pod it removes.
     */
    @Override
    public K8sClusterPod getPodByPodId(int podId) {
        List<K8sClusterPod> podList = null;
        K8sClusterPod pod = null;

        try {

            podList = getPodByFilter("podId", podId);
            if (podList == null || podList.isEmpty()) {
                ACLLogger.log(40000, className, "getPodtByPodName", "no pod list found in DB");
                return null;
            } else {
                pod = podList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getPodtByPodName", "Error while fetching Pod List. ", ex);
            rollback();
            return null;

        }
        return pod;
    }

    /**
     * Deletes one cluster, node or pod by id, choosing the kind from element. Nodes and pods are
     * first removed from their parent's collection, so the parent no longer holds the deleted
     * child. An element matching none of the three commits an empty transaction and still returns
     * true. For nodes and pods, an unknown id makes the parent call throw, which rolls back and
     * returns false.
     */
    @Override
    public boolean deleteOperation(Integer recordId, String element) {
        try {
            K8sClusterNode k8sClusterNode = null;
            K8sCluster k8sCluster = null;
            K8sClusterPod k8sClusterPode = null;

            begin();
            // A cluster is handed straight to the session for deletion; it has no parent
            // collection to detach from first.
            if (element.equalsIgnoreCase(CLUSTER)) {
                k8sCluster = getK8sClusterByID(recordId);
                getSession().delete(k8sCluster);
            } else if (element.equalsIgnoreCase(CLUSTERNODE)) {
                k8sClusterNode = getK8sClusterNodeByNodeID(recordId);
                k8sClusterNode.getK8sCluster().removeClusterNode(k8sClusterNode);
                getSession().delete(k8sClusterNode);
            } else if (element.equalsIgnoreCase(CLUSTERPOD)) {

                k8sClusterPode = getPodByPodId(recordId);
                k8sClusterPode.getK8sClusterNode().removeClusterPod(k8sClusterPode);
                getSession().delete(k8sClusterPode);
            }
            commit();
        } catch (Exception e) {
            ACLLogger.log(40000, className, "deleteOperation", "Error while deleting " + element + " id " + recordId + ". ", e);
            rollback();
            return false;
        } finally {
            flush();
            close();
        }
        return true;
    }

    /**
     * Deletes a project cluster after detaching it from the group whose name equals the cluster's
     * project name. This is the naming saveAllUserDetails uses when it creates a project and its
     * group. An unknown id commits nothing and returns true. A null group makes
     * removeProjectCluster throw, which rolls back and returns false.
     */
    @Override
    public boolean deleteProjectCluster(int recordId) {
        ProjectCluster pCluster = null;
        try {
            begin();

            pCluster = getProjectClusterById(recordId);
            if (pCluster != null) {

                ACLGroup group = ACLQueries.getGroupByGroupName(pCluster.getProject().getProjectName());
                group.removeProjectCluster(pCluster);
                getSession().delete(pCluster);
            }
            commit();
        } catch (Exception e) {
            ACLLogger.log(40000, className, "deleteProjectCluster", "Error while deleting " + recordId + ". ", e);
            rollback();
            return false;
        } finally {
            flush();
            close();
        }
        return true;
    }

    /**
     * Removes the inventory row for a node IP if one exists. An IP with no row is not an error,
     * and the method still returns true.
     */
    @Override
    public boolean deleteInventory(String ip) {
        Inventory inventory = null;
        try {
            begin();
            inventory = getK8sInventoryByNodeIp(ip);
            if (inventory != null) {
                getSession().delete(inventory);
            }

            commit();
        } catch (Exception e) {
            ACLLogger.log(40000, className, "deleteInventory", "Error while deleting ip. ", e);
            rollback();
            return false;
        } finally {
            flush();
            close();
        }
        return true;

    }

    /**
     * Upserts a cluster keyed by its name. Deployment type, the three profile ids, PVC strategy
     * and subscription type are copied only when the cluster is new; status and operation are
     * replaced on every call. The success log runs after the finally block, so it is written after
     * close().
     */
    @Override
    public boolean saveCluster(K8sCluster cluster) {
        K8sCluster kCluster = null;

        try {
            begin();
            kCluster = getK8sClusterByName(cluster.getK8sclusterName());
            if (kCluster == null) {
                kCluster = new K8sCluster();
                kCluster.setDeploymentType(cluster.getDeploymentType());
                kCluster.setK8sclusterName(cluster.getK8sclusterName());
                kCluster.setK8sClusterProfileId(cluster.getK8sClusterProfileId());
            	kCluster.setK8sNodeProfileId(cluster.getK8sNodeProfileId());
                kCluster.setK8sPodProfileId(cluster.getK8sPodProfileId());
                kCluster.setPvcStrategy(cluster.getPvcStrategy());
                kCluster.setSubscriptionType(cluster.getSubscriptionType());
            }
            kCluster.setStatus(cluster.getStatus());
            kCluster.setOperation(cluster.getOperation());

            getSession().save(kCluster);
            commit();
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "saveCluster", "Error while saving Cluster: " + cluster.toString() + " . ", ex);
            rollback();

            return false;
        } finally {
            flush();
            close();
        }

        ACLLogger.log(10000, className, "saveCluster", "saving cluster. " + cluster.toString());

        return true;
    }

    /**
     * Performs the same upsert as saveCluster, but an existing cluster only has its pod profile id
     * replaced. Its status and operation stay as they were.
     */
    @Override
    public boolean savePodProfile(K8sCluster cluster) {
        K8sCluster kCluster = null;

        try {
            begin();
            kCluster = getK8sClusterByName(cluster.getK8sclusterName());
            if (kCluster == null) {
                kCluster = new K8sCluster();
                kCluster.setDeploymentType(cluster.getDeploymentType());
                kCluster.setK8sclusterName(cluster.getK8sclusterName());
                kCluster.setK8sClusterProfileId(cluster.getK8sClusterProfileId());
            	kCluster.setK8sNodeProfileId(cluster.getK8sNodeProfileId());
                kCluster.setK8sPodProfileId(cluster.getK8sPodProfileId());
                kCluster.setPvcStrategy(cluster.getPvcStrategy());
                kCluster.setSubscriptionType(cluster.getSubscriptionType());
            
            }
            // The only field written on an existing cluster. A new cluster already received the
            // same value in the block above.
            kCluster.setK8sPodProfileId(cluster.getK8sPodProfileId());
         
            getSession().save(kCluster);
            commit();
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "saveCluster", "Error while saving Cluster: " + cluster.toString() + " . ", ex);
            rollback();

            return false;
        } finally {
            flush();
            close();
        }

        ACLLogger.log(10000, className, "saveCluster", "saving cluster. " + cluster.toString());

        return true;
    }
 
    /**
     * Returns the first cluster with this id, or null. deleteOperation passes the result straight
     * to the session's delete().
     */
    @Override
    public K8sCluster getK8sClusterByID(int k8sClusterId) {
        List<K8sCluster> k8sClusterlist = null;

        try {
            k8sClusterlist = getK8sClusterByFilter("k8sClusterId", k8sClusterId);
            if (k8sClusterlist == null || k8sClusterlist.isEmpty()) {
                ACLLogger.log(40000, className, "getK8sClusterByName", "no cluster list found in DB");
                return null;
            }
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getK8sClusterByName", "Error while fetching cluster List. ", ex);
            rollback();
            return null;

        }
        return k8sClusterlist.get(0);
    }
    
    /**
     * Collects the clusters that use the profile id as their cluster, node or pod profile, running
     * three queries and joining the results in that order. A cluster using one id for two roles
     * appears once per role: with cluster and pod profile both 7, it is listed twice. Returns null
     * when all three results are empty or any query throws.
     */
    @Override
    public List<K8sCluster> getK8sClusterByProfileId(int profileId) {
		List<K8sCluster> offerdList= null;
        try {
        	List<K8sCluster> offerdListCluster = getK8sClusterByFilter("k8sClusterProfileId", profileId);
        	List<K8sCluster> offerdListNode = getK8sClusterByFilter("k8sNodeProfileId", profileId);
        	List<K8sCluster> offerdListpod =getK8sClusterByFilter("k8sPodProfileId", profileId);
        	offerdList = new ArrayList<K8sCluster>();
        	offerdList.addAll(offerdListCluster);
        	offerdList.addAll(offerdListNode);
        	offerdList.addAll(offerdListpod);
            if (offerdList == null || offerdList.isEmpty()) {
                ACLLogger.log(40000, className, "getK8sClusterByName", "no cluster list found in DB");
                return null;
            }
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getK8sClusterByName", "Error while fetching cluster List. ", ex);
            rollback();
            return null;

        }
		return offerdList;
    }

    /**
     * Only the pod profile column is checked, and the first matching cluster is returned.
     */
    @Override
    public K8sCluster getK8sClusterByPodProfileId(int profileId) {
        List<K8sCluster> k8sClusterlist = null;

        try {
            k8sClusterlist = getK8sClusterByFilter("k8sPodProfileId", profileId);
            if (k8sClusterlist == null || k8sClusterlist.isEmpty()) {
                ACLLogger.log(40000, className, "getK8sClusterByName", "no cluster list found in DB");
                return null;
            }
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getK8sClusterByName", "Error while fetching cluster List. ", ex);
            rollback();
            return null;

        }
        return k8sClusterlist.get(0);
    }
    
    /**
     * Exact match on k8sclusterName. saveCluster, savePodProfile and saveClusterNode use it to
     * find the row they update.
     */
    @Override
    public K8sCluster getK8sClusterByName(String k8sclustername) {
        List<K8sCluster> k8sClusterlist = null;

        try {
            k8sClusterlist = getK8sClusterByFilter("k8sclusterName", k8sclustername);
            if (k8sClusterlist == null || k8sClusterlist.isEmpty()) {
                ACLLogger.log(40000, className, "getK8sClusterByName", "no cluster list found in DB");
                return null;
            }
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getK8sClusterByName", "Error while fetching cluster List. ", ex);
            rollback();
            return null;

        }
        return k8sClusterlist.get(0);
    }

    /**
     * Upserts a profile keyed by profile name. Name and type are set only when the profile is
     * created, while the JSON property is replaced on every call. Returns false after rollback on
     * any exception.
     */
    @Override
	public boolean saveProfile(K8sProfileInfo profile) {
		K8sProfileInfo profileInfo = null;

		try {
			begin();
			profileInfo = getK8sProfileByName(profile.getProfileName());
			if (profileInfo == null) {
				profileInfo = new K8sProfileInfo();
				profileInfo.setProfileName(profile.getProfileName());
				profileInfo.setProfileType(profile.getProfileType());
			}
			profileInfo.setJsonProperty(profile.getJsonProperty());
			getSession().save(profileInfo);
			commit();
		} catch (Exception ex) {
			ACLLogger.log(40000, className, "saveProfile", "Error while saving Profile: " + profile.toString() + " . ", ex);
			rollback();

			return false;
		} finally {
			flush();
			close();
		}

		ACLLogger.log(10000, className, "saveProfile", "Profile saved successfully. " + profile.toString());

		return true;
	}
    
    /**
     * Used by saveProfile to find an existing row. Returns the first profile with this exact name,
     * or null.
     */
    @Override
	public K8sProfileInfo getK8sProfileByName(String profileName) {
		List<K8sProfileInfo> profileList = null;
		K8sProfileInfo profile = null;

		try {

			profileList = getK8sProfileByFilter("profileName", profileName);
			if (profileList == null || profileList.isEmpty()) {
				ACLLogger.log(40000, className, "getEventByEventID", "no event list found in DB");
				return null;
			} else {
				profile = profileList.get(0);
			}

		} catch (Exception ex) {
			ACLLogger.log(40000, className, "getEventByEventID", "Error while fetching Event List. ", ex);
			rollback();
			return null;

		}
		return profile;
	}

    /**
     * Primary-id lookup that deleteProfile relies on; it returns the first match or null.
     */
    @Override
	public K8sProfileInfo getK8sProfileById(int profileId) {
		List<K8sProfileInfo> profileList = null;
		K8sProfileInfo profile = null;

		try {

			profileList = getK8sProfileByFilter("k8sProfileId", profileId);
			if (profileList == null || profileList.isEmpty()) {
				ACLLogger.log(40000, className, "getEventByEventID", "no event list found in DB");
				return null;
			} else {
				profile = profileList.get(0);
			}

		} catch (Exception ex) {
			ACLLogger.log(40000, className, "getEventByEventID", "Error while fetching Event List. ", ex);
			rollback();
			return null;

		}
		return profile;
	}
		
    /**
     * Deletes the profile returned by getK8sProfileById within one transaction. Any exception
     * rolls back and returns false.
     */
    @Override
	public boolean deleteProfile(Integer recordId) {
		K8sProfileInfo profile = null;
		try {
			begin();

			profile = getK8sProfileById(recordId);
			getSession().delete(profile);

			commit();
		} catch (Exception e) {
			ACLLogger.log(40000, className, "deleteProfile", "Error while deleting  id " + recordId + ". ", e);
			rollback();
			return false;
		} finally {
			flush();
			close();
		}
		return true;
	}
    
    /**
     * Upserts the pod for a project and returns its id, or 0. The node must already be stored; it
     * is found by the host name of the node the incoming pod carries, and without it nothing is
     * saved. An existing pod is matched by project id, not by pod name, so a new pod name for the
     * same project overwrites the stored one.
     */
    @Override

    public int savePod(K8sClusterPod k8sPod) {
        K8sClusterPod kPod = null;

        try {
            begin();
            // Both lookups run inside the transaction begun above.
            K8sClusterNode kNode = getK8sClusterNodeByHostName(k8sPod.getK8sClusterNode().getHostName());

            kPod = getPodByProjectId(k8sPod.getProjectId());
            if (kNode != null) {
                if (kPod == null) {
                    kPod = new K8sClusterPod();
                    kPod.setAccountId(k8sPod.getAccountId());
                    kPod.setK8sclusterName(k8sPod.getK8sclusterName());
                    kPod.setPodName(k8sPod.getPodName());
                    // The new pod is linked to the node object carried by the incoming pod. kNode,
                    // the stored node, is the one whose pod collection receives the pod below.
                    kPod.setK8sClusterNode(k8sPod.getK8sClusterNode());
                    kPod.setProjectId(k8sPod.getProjectId());
                    kPod.setAccountName(k8sPod.getAccountName());
                    kPod.setProjectName(k8sPod.getProjectName());
                }
                // These fields are refreshed on every save, new or existing, including the pod
                // name and the login timestamp.
                kPod.setStatus(k8sPod.getStatus());
                kPod.setPodOperation(k8sPod.getPodOperation());
                kPod.setProfileName(k8sPod.getProfileName());
                kPod.setBuildVersion(k8sPod.getBuildVersion());
                kPod.setDnsName(k8sPod.getDnsName());
                kPod.setPodName(k8sPod.getPodName());
                kPod.setLoginTimeStamp(k8sPod.getLoginTimeStamp());
                kPod.setSaasClusterNodeId(k8sPod.getSaasClusterNodeId());

                getSession().save(kPod);
                // The boolean from addClusterPod only controls the log line; the pod has already
                // been saved either way.
                if (kNode.addClusterPod(kPod)) //add pod to clusternode
                {
                    ACLLogger.log(10000, className, "tempPod", "ClusterPod and ClusterNode updated successfully" + kNode.toString());
                }
            } else {
                ACLLogger.log(10000, className, "savePod", "Cluster Node not found in DB. " + k8sPod.getK8sClusterNode().getHostName());
                // No commit happens on this path. The finally block still runs flush() and
                // close().
                return 0;
            }
            commit();
            ACLLogger.log(10000, className, "savePod", "Pod saved successfuly " + k8sPod.toString());
            // The id is read after the commit, so a new pod reports the id produced by its save.
            return kPod.getPodId();
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "savePod", "Error while saving Pod: " + k8sPod.toString() + " . ", ex);
            rollback();

            return 0;
        } finally {
            flush();
            close();
        }
    }

    /**
     * Returns every cluster row. The cache region is set, but unlike the ByFilter helpers this
     * query does not call setCacheable(true). An error returns null after rollback(), so callers
     * must tell null apart from an empty list.
     */
    @Override
    public List<K8sCluster> getK8sClusters() {
        ArrayList<K8sCluster> projectClusterlist = new ArrayList<K8sCluster>();

        try {

            // Create a criteria object
            Criteria myDatabaseQuery = this.getSession().createCriteria(K8sCluster.class);
            // Set cache region of Criteria Object
            myDatabaseQuery.setCacheRegion("acl");

            projectClusterlist = (ArrayList<K8sCluster>) myDatabaseQuery.list();
            if (projectClusterlist == null) {
                ACLLogger.log(40000, className, "in  getK8sClusters method", "getK8sClusters is null" + projectClusterlist);
            }

            return projectClusterlist;

        } catch (Exception e) {
            ACLLogger.log(40000, className, "in exception of  getK8sClusters method", " exception in getting  getK8sClusters list", e);
            this.rollback();
            return null;
        }


    }

    /**
     * Returns every pod row, with the same null-on-error contract as getK8sClusters.
     */
    @Override
    public List<K8sClusterPod> getK8sPods() {
        ArrayList<K8sClusterPod> podList = new ArrayList<K8sClusterPod>();

        try {

            // Create a criteria object
            Criteria myDatabaseQuery = this.getSession().createCriteria(K8sClusterPod.class);
            // Set cache region of Criteria Object
            myDatabaseQuery.setCacheRegion("acl");

            podList = (ArrayList<K8sClusterPod>) myDatabaseQuery.list();
            if (podList == null) {
                ACLLogger.log(40000, className, "in  getK8sPods method", "getK8sPods is null" + podList);
            }

            return podList;

        } catch (Exception e) {
            ACLLogger.log(40000, className, "in exception of  getK8sPods method", " exception in getting  getK8sPods list", e);
            this.rollback();
            return null;
        }


    }
    
    /**
     * Returns every profile row, or null after rollback() when the query throws.
     */
    @Override
	public List<K8sProfileInfo> getK8sProfile() {
		ArrayList<K8sProfileInfo> ProfileList = new ArrayList<K8sProfileInfo>();

		try {

			// Create a criteria object
			Criteria myDatabaseQuery = this.getSession().createCriteria(K8sProfileInfo.class);
			// Set cache region of Criteria Object
			myDatabaseQuery.setCacheRegion("acl");

			ProfileList = (ArrayList<K8sProfileInfo>) myDatabaseQuery.list();
			if (ProfileList == null) {
				ACLLogger.log(40000, className, "in  getK8sClusters method", "getK8sClusters is null" + ProfileList);
			}

			return ProfileList;

		} catch (Exception e) {
			ACLLogger.log(40000, className, "in exception of  getK8sClusters method", " exception in getting  getK8sClusters list", e);
			this.rollback();
			return null;
		}

	}
    /**
     * Returns every cluster node row, or null after rollback() when the query throws.
     */
    @Override
    public List<K8sClusterNode> getK8sClusterNode() {
        ArrayList<K8sClusterNode> nodeList = new ArrayList<K8sClusterNode>();

        try {
            ACLLogger.log(10000, className, "in  getK8sClusterNode method", "project clusters");
            // Create a criteria object
            Criteria myDatabaseQuery = this.getSession().createCriteria(K8sClusterNode.class);
            // Set cache region of Criteria Object
            myDatabaseQuery.setCacheRegion("acl");

            nodeList = (ArrayList<K8sClusterNode>) myDatabaseQuery.list();
            if (nodeList == null) {
                ACLLogger.log(40000, className, "in  getK8sClusterNode method", "K8sClusterNode  is null" + nodeList);
            }

            return nodeList;

        } catch (Exception e) {
            ACLLogger.log(40000, className, "in exception of  getK8sClusterNode method", " exception in getting  K8sClusterNode list", e);
            this.rollback();
            return null;
        }


    }

    /**
     * Upserts a node keyed by host name under an existing cluster, found by the node's
     * k8sclusterName. With no such cluster it saves nothing and returns false. Network, type and
     * max-pod fields are copied only for a new node. Status and node operation are then set, and
     * the node is saved and added to the cluster.
     */
    @Override
    public boolean saveClusterNode(K8sClusterNode clusterNode) {
        K8sClusterNode kClusterNode = null;

        try {
            begin();
            K8sCluster kCluster = getK8sClusterByName(clusterNode.getK8sclusterName());
            kClusterNode = getK8sClusterNodeByHostName(clusterNode.getHostName());
            if (kCluster != null) {
                if (kClusterNode == null) {
                    kClusterNode = new K8sClusterNode();
                    kClusterNode.setDnsName(clusterNode.getDnsName());
                    kClusterNode.setExternalIP(clusterNode.getExternalIP());
                    kClusterNode.setHostName(clusterNode.getHostName());
                    kClusterNode.setInternalIP(clusterNode.getInternalIP());
                    // A new node takes the cluster object carried by the incoming node. The stored
                    // kCluster is the one whose node collection gets the node below.
                    kClusterNode.setK8sCluster(clusterNode.getK8sCluster());
                    kClusterNode.setK8sclusterName(clusterNode.getK8sclusterName());
                    kClusterNode.setK8sNodeType(clusterNode.getK8sNodeType());
                    kClusterNode.setMaxPods(clusterNode.getMaxPods());
                }
                // For a host named master, matched case-insensitively, the stored or newly built
                // node takes the new status and node operation and is saved.
                if (clusterNode.getHostName().equalsIgnoreCase("master")) {
                    kClusterNode.setStatus(clusterNode.getStatus());
                    kClusterNode.setNodeOperation(clusterNode.getNodeOperation());
                    getSession().save(kClusterNode);
                    if (kCluster.addClusterNode(kClusterNode)) //add node to cluster
                    {
                        ACLLogger.log(10000, className, "saveClusterNode", "ClusterNode and Cluster updated successfully" + kCluster.toString());
                    }
                } else {
                    // Hosts other than master go through the same status, operation, save and
                    // attach steps as the master branch.
                    kClusterNode.setStatus(clusterNode.getStatus());
                    kClusterNode.setNodeOperation(clusterNode.getNodeOperation());
                    getSession().save(kClusterNode);
                    if (kCluster.addClusterNode(kClusterNode)) //add node to cluster
                    {
                        ACLLogger.log(10000, className, "saveClusterNode", "ClusterNode and Cluster updated successfully" + kCluster.toString());
                    }
                }
            } else {
                ACLLogger.log(10000, className, "saveClusterNode", "Cluster not found in DB. " + clusterNode.getK8sclusterName());
                // Returns false without a commit. The finally block still flushes and closes.
                return false;
            }
            commit();
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "saveClusterNode", "Error while saving cluster: " + clusterNode.toString() + " . ", ex);
            rollback();

            return false;
        } finally {
            flush();
            close();
        }

        ACLLogger.log(10000, className, "saveClusterNode", "ClusterNode saved successfuly " + clusterNode.toString());

        return true;
    }

    /**
     * Exact host-name match. savePod and saveClusterNode use it to find the stored node, taking
     * the first when several nodes share a host name.
     */
    @Override
    public K8sClusterNode getK8sClusterNodeByHostName(String clusterNodeName) {
        List<K8sClusterNode> nodeList = null;
        K8sClusterNode node = null;

        try {

            nodeList = getK8sClusterNodeByFilter("hostName", clusterNodeName);
            if (nodeList == null || nodeList.isEmpty()) {
                ACLLogger.log(40000, className, "getK8sClusterNodeByHostName", "no node list found in DB");
                return null;
            } else {
                node = nodeList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getK8sClusterNodeByHostName", "Error while fetching Node List. ", ex);
            rollback();
            return null;

        }
        return node;
    }

    /**
     * Primary-id lookup. deleteOperation uses it for node deletes.
     */
    @Override
    public K8sClusterNode getK8sClusterNodeByNodeID(int recordid) {
        List<K8sClusterNode> nodeList = null;
        K8sClusterNode node = null;

        try {

            nodeList = getK8sClusterNodeByFilter("nodeId", recordid);
            if (nodeList == null || nodeList.isEmpty()) {
                ACLLogger.log(40000, className, "getEventByEventID", "no event list found in DB");
                return null;
            } else {
                node = nodeList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getEventByEventID", "Error while fetching Event List. ", ex);
            rollback();
            return null;

        }
        return node;
    }

    /**
     * Matches the internal IP only, so a node known only by its external IP is not found here.
     */
    @Override
    public K8sClusterNode getK8sClusterNodeByNodeIp(String ip) {
        List<K8sClusterNode> nodeList = null;
        K8sClusterNode node = null;

        try {

            nodeList = getK8sClusterNodeByFilter("internalIP", ip);
            if (nodeList == null || nodeList.isEmpty()) {
                ACLLogger.log(40000, className, "getEventByEventID", "no event list found in DB");
                return null;
            } else {
                node = nodeList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getEventByEventID", "Error while fetching Event List. ", ex);
            rollback();
            return null;

        }
        return node;
    }
    
    /**
     * Returns the first project cluster with this id, or null. deleteProjectCluster relies on the
     * null to skip the delete.
     */
    @Override
    public ProjectCluster getProjectClusterById(int clusterID) {
        List<ProjectCluster> clusterList = null;
        ProjectCluster clusterPod = null;

        try {

            clusterList = getProjectClusterByFilter("clusterId", clusterID);
            if (clusterList == null || clusterList.isEmpty()) {
                ACLLogger.log(40000, className, "getProjectClusterById", "no project cluster list found in DB");
                return null;
            } else {
                clusterPod = clusterList.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getProjectClusterById", "Error while fetching project cluster List. ", ex);
            rollback();
            return null;

        }
        return clusterPod;
    }

    /**
     * Builds a new project cluster from the given one's fields, saves it and attaches it to the
     * named group. Returns the generated id, or 0 when the group is missing or anything throws. No
     * existing row is looked up, so each successful call inserts a new project cluster.
     */
    @Override
    public int saveProjectCluster(ProjectCluster clusterPod, int projectID, String groupName) {
        ProjectCluster pCluster = new ProjectCluster();

        try {
            ACLLogger.log(10000, className, " saveProjectCluster", "Going for saving Project Cluster in DB =" + clusterPod.toString() + ".");
            begin();
            ACLQueries.getProjectByID(projectID);

            ACLGroup group = ACLQueries.getGroupByGroupName(groupName);
            int pclusterId = 0;
            // A missing group ends the call with 0 before anything is saved, and no commit is
            // made.
            if (group == null) {
                ACLLogger.log(10000, className, "saveProjectCluster", "Group not found in DB. ");
                return pclusterId;
            }
            pCluster.setActiveFlag(clusterPod.getActiveFlag());
            pCluster.setExternalDomain(clusterPod.getExternalDomain());
            pCluster.setIsMaster(clusterPod.getIsMaster());
            pCluster.setUiExternalDomain(clusterPod.getUiExternalDomain());
            pCluster.setUiPort(clusterPod.getUiPort());
            pCluster.setProject(clusterPod.getProject());

            getSession().save(pCluster);
            // The id is read right after save(), which assigns the identifier, so it is known
            // before the commit.
            pclusterId = pCluster.getClusterId();
            // The boolean from addProjectCluster only drives the log line.
            if (group.addProjectCluster(pCluster)) //add ProjectCluster to Group
            {
                ACLLogger.log(10000, className, "saveProjectCluster", "ProjectCluster updated successfully" + group.toString());
            }

            commit();
            ACLLogger.log(10000, className, "saveProjectCluster", "saving project cluster. " + pCluster.toString());
            return pclusterId;
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "saveProjectCluster", "Error while saving ProjectCluster: " + pCluster.toString() + " . ", ex);
            ex.printStackTrace();
            rollback();

            return 0;
        } finally {
            flush();
            close();
        }
    }

    /**
     * Returns a new ArrayList copied from the query result, holding every inventory row. Returns
     * null after rollback() when the query throws.
     */
    @Override
    public List<Inventory> getK8sInventory() {
        try {
            // Create a criteria object
            Criteria myDatabaseQuery = this.getSession().createCriteria(Inventory.class);
            // Set cache region of Criteria Object
            myDatabaseQuery.setCacheRegion("acl");

            ArrayList<Inventory> list = new ArrayList<Inventory>(myDatabaseQuery.list());
            if (list == null) {
                ACLLogger.log(40000, className, "in  getK8sInventory method", "getK8sInventory is null" + list);
            }

            return list;

        } catch (Exception e) {
            ACLLogger.log(40000, className, "in exception of  getK8sInventory method", " exception in getting  getK8sInventory list", e);
            this.rollback();
            return null;
        }
    }

    /**
     * Exact tag match; returns the first inventory row or null.
     */
    @Override
    public Inventory getK8sInventoryByTag(String tag) {
        List<Inventory> list = null;
        Inventory inventory = null;

        try {

            list = getK8sInventoryByFilter("tag", tag);
            if (list == null || list.isEmpty()) {
                ACLLogger.log(40000, className, "getK8sInventoryByTag", "no inventory list found in DB");
                return null;
            } else {
                inventory = list.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getK8sInventoryByTag", "Error while fetching inventory List. ", ex);
            rollback();
            return null;

        }
        return inventory;
    }

    //get inventory by affinity
    @Override
    public Inventory getK8sInventoryByAffinity(String affinity) {
        // Matches affinity as a substring through a LIKE pattern: zone-a matches stored values
        // such as zone-a,ssd or east-zone-a. Any % or _ in the argument acts as a LIKE wildcard. A
        // null affinity adds no restriction, so the first of all inventory rows is returned.
        // Unlike the other inventory lookups, the criteria are built here rather than through
        // getK8sInventoryByFilter.
        List<Inventory> list = new ArrayList<Inventory>();
        Inventory inventory = null;


        try {
        	Criteria name = getSession().createCriteria(Inventory.class);
			name.setCacheable(true);
			name.setCacheRegion("acl");
			if(affinity != null){
				ACLLogger.log(10000, className, "getK8sInventoryByFilter", "value pass to getK8sInventoryByFilter "+affinity.toString());
				name.add(Restrictions.like("affinity", "%"+affinity+"%"));
				}
				list = name.list(); 
            if (list == null || list.isEmpty()) {
                ACLLogger.log(40000, className, "getK8sInventoryByTag", "no inventory list found in DB");
                return null;
            } else {
                inventory = list.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getK8sInventoryByTag", "Error while fetching inventory List. ", ex);
            rollback();
            return null;

        }
        return inventory;
    }
    
    /**
     * Node-IP lookup that saveInventory and deleteInventory use as their key for upsert and
     * removal.
     */
    @Override
    public Inventory getK8sInventoryByNodeIp(String ip) {
        List<Inventory> list = null;
        Inventory inventory = null;

        try {

            list = getK8sInventoryByFilter("nodeIp", ip);
            if (list == null || list.isEmpty()) {
                ACLLogger.log(40000, className, "getK8sInventoryByTag", "no inventory list found in DB");
                return null;
            } else {
                inventory = list.get(0);
            }

        } catch (Exception ex) {
            ACLLogger.log(40000, className, "getK8sInventoryByTag", "Error while fetching inventory List. ", ex);
            rollback();
            return null;

        }
        return inventory;
    }

    /**
     * Upserts inventory keyed by node IP. The IP, tag and type are set only when the row is new;
     * cluster type, affinity and status are replaced on every call. Returns false after rollback
     * on any exception.
     */
    @Override
    public boolean saveInventory(Inventory inventory) {
        Inventory add = null;

        try {
            begin();
            add = getK8sInventoryByNodeIp(inventory.getNodeIp());
            if (add == null) {
                add = new Inventory();
                add.setNodeIp(inventory.getNodeIp());
                add.setTag(inventory.getTag());
                add.setType(inventory.getType());
            }
            add.setClusterType(inventory.getClusterType());
            add.setAffinity(inventory.getAffinity());
            add.setStatus(inventory.getStatus());

            getSession().save(add);
            commit();
        } catch (Exception ex) {
            ACLLogger.log(40000, className, "saveInventory", "Error while saving inventory: " + inventory.toString() + " . ", ex);
            rollback();

            return false;
        } finally {
            flush();
            close();
        }

        ACLLogger.log(10000, className, "saveInventory", "saving inventory. " + inventory.toString());

        return true;
    }
    /*
     * get K8sEvent by field
     */

    private static List<K8sEvent> getEventByFilter(String field, Object Value) throws ACLCustomException {
        // Runs an equality query on one K8sEvent property, with query caching in the "acl" region.
        // The field must be a mapped property name, because Criteria resolves it against the
        // mapping and throws on an unknown name. Exceptions propagate to the caller, whose catch
        // performs the rollback.
        long start, end;
        ArrayList<K8sEvent> result = null;
        Criteria myDatabaseQuery = null;

        myDatabaseQuery = getSession().createCriteria(K8sEvent.class);
        myDatabaseQuery.setCacheable(true);
        myDatabaseQuery.setCacheRegion("acl");

        // Skipping the restriction when the value is null makes a null key match every row rather
        // than none. A caller that takes get(0), such as getEventByName with a null name, then
        // works on the first of all events.
        if (Value != null) {
            myDatabaseQuery.add(Restrictions.eq(field, Value));
        }

        // The query time in milliseconds is measured around list() and logged below.
        start = System.currentTimeMillis();
        result = (ArrayList<K8sEvent>) myDatabaseQuery.list();

        end = System.currentTimeMillis();
        ACLLogger.log(40000, className, "getEventByFilter", " ArrayList<Project> result time taken  = " + (end - start));

        return result;
    }
    /*
     * get pod by field
     */

    private static List<K8sClusterPod> getPodByFilter(String field, Object Value) throws ACLCustomException {
        // Same shape as getEventByFilter, applied to K8sClusterPod. Callers pass podName,
        // projectName, projectId, accountId or podId.
        long start, end;
        ArrayList<K8sClusterPod> result = null;
        Criteria myDatabaseQuery = null;

        myDatabaseQuery = getSession().createCriteria(K8sClusterPod.class);
        myDatabaseQuery.setCacheable(true);
        myDatabaseQuery.setCacheRegion("acl");

        if (Value != null) {
            myDatabaseQuery.add(Restrictions.eq(field, Value));
        }

        start = System.currentTimeMillis();
        result = (ArrayList<K8sClusterPod>) myDatabaseQuery.list();

        end = System.currentTimeMillis();
        ACLLogger.log(40000, className, "getPodByFilter", " ArrayList<K8sClusterPod> result time taken  = " + (end - start));

        return result;
    }
    /*
     * get Inventory by field
     */

    private static List<Inventory> getK8sInventoryByFilter(String field, Object Value) throws ACLCustomException {
        // Same equality query for Inventory. This helper also logs the value it filters on before
        // the query runs.
        long start, end;
        ArrayList<Inventory> result = null;
        Criteria myDatabaseQuery = null;

        myDatabaseQuery = getSession().createCriteria(Inventory.class);
        myDatabaseQuery.setCacheable(true);
        myDatabaseQuery.setCacheRegion("acl");

        if (Value != null) {
            ACLLogger.log(10000, className, "getK8sInventoryByFilter", "value pass to getK8sInventoryByFilter " + Value.toString());
            myDatabaseQuery.add(Restrictions.eq(field, Value));
        }

        start = System.currentTimeMillis();
        result = (ArrayList<Inventory>) myDatabaseQuery.list();

        end = System.currentTimeMillis();
        ACLLogger.log(40000, className, "getK8sInventoryByFilter", " List<Inventory> result time taken  = " + (end - start));

        return result;
    }
    /*
     * get Project Cluster by field
     */

    private static List<ProjectCluster> getProjectClusterByFilter(String field, Object Value) throws ACLCustomException {
        // Equality query on ProjectCluster. getProjectClusterById passes clusterId, and a null
        // value returns every project cluster.
        long start, end;
        ArrayList<ProjectCluster> result = null;
        Criteria myDatabaseQuery = null;

        myDatabaseQuery = getSession().createCriteria(ProjectCluster.class);
        myDatabaseQuery.setCacheable(true);
        myDatabaseQuery.setCacheRegion("acl");

        if (Value != null) {
            myDatabaseQuery.add(Restrictions.eq(field, Value));
        }

        start = System.currentTimeMillis();
        result = (ArrayList<ProjectCluster>) myDatabaseQuery.list();

        end = System.currentTimeMillis();
        ACLLogger.log(40000, className, "getProjectClusterByFilter", " ArrayList<ProjectCluster> result time taken  = " + (end - start));

        return result;
    }
    /*
     * get K8sClusterNode by field
     */

    private static List<K8sClusterNode> getK8sClusterNodeByFilter(String field, Object Value) throws ACLCustomException {
        // Equality query on K8sClusterNode. Callers pass hostName, nodeId or internalIP.
        long start, end;
        ArrayList<K8sClusterNode> result = null;
        Criteria myDatabaseQuery = null;

        myDatabaseQuery = getSession().createCriteria(K8sClusterNode.class);
        myDatabaseQuery.setCacheable(true);
        myDatabaseQuery.setCacheRegion("acl");

        if (Value != null) {
            myDatabaseQuery.add(Restrictions.eq(field, Value));
        }

        start = System.currentTimeMillis();
        result = (ArrayList<K8sClusterNode>) myDatabaseQuery.list();

        end = System.currentTimeMillis();
        ACLLogger.log(40000, className, "getPodByFilter", " ArrayList<K8sClusterPod> result time taken  = " + (end - start));

        return result;
    }
    /*
     * get K8sProfileInfo by field
     */

    private static List<K8sProfileInfo> getK8sProfileByFilter(String field, Object Value) throws ACLCustomException {
        // Equality query on K8sProfileInfo. Callers pass profileName or k8sProfileId.
        long start, end;
        ArrayList<K8sProfileInfo> result = null;
        Criteria myDatabaseQuery = null;

        myDatabaseQuery = getSession().createCriteria(K8sProfileInfo.class);
        myDatabaseQuery.setCacheable(true);
        myDatabaseQuery.setCacheRegion("acl");

        if (Value != null) {
            myDatabaseQuery.add(Restrictions.eq(field, Value));
        }

        start = System.currentTimeMillis();
        result = (ArrayList<K8sProfileInfo>) myDatabaseQuery.list();

        end = System.currentTimeMillis();
        ACLLogger.log(40000, className, "getPodByFilter", " ArrayList<K8sClusterPod> result time taken  = " + (end - start));

        return result;
    }
    /*
     * get K8sCluster by field
     */

    private static List<K8sCluster> getK8sClusterByFilter(String field, Object Value) throws ACLCustomException {
        // Equality query on K8sCluster. Callers pass the id, the name, or one of the three
        // profile-id columns. An int argument is boxed to an Integer and compared with the mapped
        // property.
        long start, end;
        ArrayList<K8sCluster> result = null;
        Criteria myDatabaseQuery = null;

        myDatabaseQuery = getSession().createCriteria(K8sCluster.class);
        myDatabaseQuery.setCacheable(true);
        myDatabaseQuery.setCacheRegion("acl");

        if (Value != null) {
            myDatabaseQuery.add(Restrictions.eq(field, Value));
        }

        start = System.currentTimeMillis();
        result = (ArrayList<K8sCluster>) myDatabaseQuery.list();

        end = System.currentTimeMillis();
        ACLLogger.log(40000, className, "getK8sClusterByFilter", " ArrayList<K8sCluster> result time taken  = " + (end - start));

        return result;
    }

}
