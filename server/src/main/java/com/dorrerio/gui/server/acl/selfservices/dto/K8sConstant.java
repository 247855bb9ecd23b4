/*
 * Shared constants for cluster, node and pod management: operation identifiers, numeric status
 * codes, resource kind labels, node roles, subscription and deployment type names, inventory
 * states, provisioning shell commands and per-node pod limits. Every member is static, so callers
 * read values through the class and never need an instance.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

public class K8sConstant {

	/**
	 * Operation identifiers are case-sensitive plain strings, and each one in this class has a
	 * distinct value.
	 */
	public static final String OPERATION_CLUSTER_ADD = "createCluster";
	public static final String OPERATION_CLUSTER_DELETE = "deleteCluster";
	public static final String OPERATION_NODE_ADD = "addNode";

	public static final String OPERATION_CLUSTER_STATUS_REFRESH = "refreshClusterStatus";
	public static final String OPERATION_NODE_STATUS_REFRESH = "refreshNodeStatus";
	public static final String OPERATION_POD_STATUS_REFRESH = "refreshPodStatus";
	public static final String OPERATION_NODE_DELETE = "deleteNode";
	public static final String OPERATION_POD_ADD = "createPod";
	public static final String OPERATION_POD_DELETE = "deletePod";
	public static final String OPERATION_POD_START = "startPod";
	public static final String OPERATION_POD_STOP = "stopPod";
	public static final String OPERATION_POD_RESTART = "restartPod";
	public static final String OPERATION_UPGRADE_ALLPOD = "upgradeAllPods";
	public static final String OPERATION_UPGRADE_POD = "upgradePod";
	public static final String OPERATION_ADD_ROBO="addRobo";
	public static final String OPERATION_REMOVE_ROBO="removeRobo";	
	public static final String OPERATION_MIGRATE_POD="podMigration";
	public static final String OPERATION_PROFILE_ADD = "addProfile";
	public static final String OPERATION_PROFILE_DELETE = "deleteProfile";

	public static final String OPERATION_INVENTORY_ADD = "addInventory";
	public static final String OPERATION_INVENTORY_DELETE = "deleteInventory";

	/**
	 * Status codes run from 0 to 9 with one code per lifecycle state. Because 0 means creating, an
	 * int status field that was never set reads the same as creating.
	 */
	public static final int const_status_creating = 0;
	public static final int const_status_runing = 1;
	public static final int const_status_error = 2;
	public static final int const_status_starting = 3;
	public static final int const_status_stoping = 4;
	public static final int const_status_stopped = 5;
	public static final int const_status_deleting = 6;
	public static final int const_status_deleted = 7;
	public static final int const_status_restarting = 8;
	public static final int const_status_upgrading = 9;

	public static final String K8S_CLUSTER = "Cluster";
	public static final String K8S_NODE = "Node";
	public static final String K8S_POD = "Pod";

	public static final String ADMIN_ACCOUNTNAME = "admin";

	public static final String MASTER_NODE_TYPE = "master";
	public static final String WORKER_NODE_TYPE = "worker";

	public static final String ipForNode = "172.24.0.65";

	public static final String FREESUBSCRIPTIONTYPE = "FreeTrial";
	public static final String PROSUBSCRIPTIONTYPE = "PRO";
	public static final String ENTERPRISESUBSCRIPTIONTYPE = "enterprise";
	public static final String DEPLYOMENTTYPE = "OnPremise";
	public static final String CLOUDDEPLYOMENTTYPE = "cloud";
	
	/**
	 * Inventory states reuse the values 0 and 1, which overlap with the status codes above, so the
	 * number alone does not show which set it came from.
	 */
	public static final int const_inventory_status_unused = 0;
	public static final int const_inventory_status_used = 1;
	
	public static final String TERRAFORM_INIT = "terraform init";
	/**
	 * Apply and destroy read the same tfvars.json and dev-cluster.tfstate, so destroy acts on
	 * exactly what apply recorded. The -auto-approve flag skips Terraform's interactive
	 * confirmation.
	 */
	public static final String TERRAFORM_APPLY_CMD = "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate";
	/**
	 * The script reads the same state file and its output is redirected into inventory.ini, so it
	 * lists hosts only after an apply has written that state.
	 */
	public static final String TERRAFORM_INVENTORY_APPLY = "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini";
	public static final String TERRAFORM_DESTORY_CMD = "terraform destroy -auto-approve -var-file tfvars.json -state dev-cluster.tfstate";

	/**
	 * This name and the pod limits below are not final, so reassigning them at runtime changes the
	 * value for every reader.
	 */
	public static String saasCollectionName = "SAASInfo";
	
	//Maximum number of pods per node, by deployment type
	public static long onPremisesNodeMaxPod=1; 
	/**
	 * For example, three nodes allow up to 3 pods on premises or 6 in the cloud.
	 */
	public static long onCloudNodeMaxPod=2; 
	
}
