/*
 * Fixed status and error message strings, held as public constants with no instance state, so
 * callers read them directly, such as ErrorMSG.ERROR.
 */
package com.dorrerio.gui.server.generator.util;

public class ErrorMSG {
	 public static final String DB_CONNECTION_ERROR = "Error in creating a connection to database.";
	   public static final String ERROR = "ERROR";
	   public static final String SUCCESS = "SUCCESS"; 
	   public static final String LOCATION_NOT_EXIST = "Location region does not exist(s)";  
	   public static final String TR_NOT_VALID = "Test run no is not valid";   
	   public static final String TR_INSERTION_ERROR = "Error in inserting a data in TestRun table";
	   /**
	    * Ends with a space so that a client value can be appended straight after the text.
	    */
	   public static final String VUH_SUFFICIENT = "Sufficient VUH is not available in account for client ";
	   public static final String VERSION_NOT_AVAILABLE = "Version information is not available.";
	   /**
	    * Ends with a space so a vendor can be appended, while SUB_REGION_NOT_AVAILABLE below has
	    * no space before its end.
	    */
	   public static final String LOCATION_NOT_CONFIGURED = "location is not confgured properly for vendor ";
	   public static final String SUB_REGION_NOT_AVAILABLE = "Sub Region list is not available for vendor" ;
	   public static final String REQUIRED_NO_OF_WLIP_NOT_AVAILABLE = "Required No  of White Listed IP's not available";  
	   public static final String ALLOCATION_FAILED = "Failed to get allocate generators";   
	   public static final String REQUIRED_GENERATOR_NOT_AVAILABLE = "Required generator(s) are not available";
	   /**
	    * Same text as ALLOCATION_FAILED, so either constant yields an identical message.
	    */
	   public static final String ALLOCATION_FAIL = "Failed to get allocate generators";
	   /**
	    * Text begins with a leading space.
	    */
	   public static final String ALLOCAtION_SUCCESS = " Generator allocated successfully";
	   public static final String RELEASE_SUCCESS = "Generator released successfully";
	   public static final String INVALID_ALLOCATIONID = "Please provide valid input allocatedID.";  

}
