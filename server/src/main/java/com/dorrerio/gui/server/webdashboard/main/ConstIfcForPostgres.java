/*
 * Public constants with the same separator and image-name fields as ConstIfc, several of them
 * mapped to different image files. It adds images for further plan operators such as materialize,
 * sort, limit, append, subplan and sequential scan.
 */
package com.dorrerio.gui.server.webdashboard.main;

public interface ConstIfcForPostgres 
{ 
	  /**
	   * Constants
	   */
	  public final static String COMMA = ",";
	  public static final String EOL = "\n";

	  /**
	   * File names of Execution Plan
	   */	
	  public static final String MATERIALIZE = "ex_materialize.png";
	  public static final String IMG_TABLE = "Table-valued-function.png";
	  public static final String IMG_CLUSTERED_INDEX_SCAN = "ex_index_scan.png";
	  /**
	   * IMG_CLUSTERED_INDEX_SEEK, IMG_TABLE, IMG_FILTER and IMG_CMP_SCALER keep the same file
	   * names as in ConstIfc.
	   */
	  public static final String IMG_CLUSTERED_INDEX_SEEK = "Clustered-Index-Seek.png";
	  public static final String IMG_NESTED_LOOP = "ex_nested.png";
	  public static final String IMG_FILTER = "filter.png";
	  public static final String IMG_CMP_SCALER = "compute_scalar.png";
	  public static final String IMG_HASH_MATCH = "ex_hash.png";
	  public static final String IMG_DEFAULT = "postgresDefault.png";
	  public static final String IMG_FUNCTION_SCAN = "ex_result.png";
	  public static final String IMG_AGGREGATE = "ex_aggregate.png";
	  public static final String IMG_HASH_INNER_JOIN = "ex_hash_semi_join.png";
	  public static final String IMG_SEQ_SCAN = "ex_scan.png";
	  public static final String IMG_INDEX_ONLY_SCAN = "ex_index_only_scan.png";
	  public static final String IMG_SORT = "ex_sort.png";
	  public static final String IMG_APPEND = "ex_append.png";
	  /**
	   * Same file as IMG_CLUSTERED_INDEX_SCAN, so both operators show one image.
	   */
	  public static final String IMG_INDEX_SCAN = "ex_index_scan.png";
	  public static final String IMG_SUB_QUERY = "ex_subplan.png";
	  public static final String IMG_LIMIT = "ex_limit.png";
}
