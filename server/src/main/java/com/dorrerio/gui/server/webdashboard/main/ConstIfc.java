/*
 * Package-private constants: comma and newline separators, plus image file names for each
 * execution plan operator kind, with Assert.png as the default image.
 */
package com.dorrerio.gui.server.webdashboard.main;

interface ConstIfc {

	/**
	 * Constants
	 */
	public final static String COMMA = ",";
	public static final String EOL = "\n";
	
	/**
	 * File names of Execution Plan
	 */
	public static final String IMG_TABLE = "Table-valued-function.png";
	public static final String IMG_CLUSTERED_INDEX_SCAN = "Clustered-Index-Scan.png";
	public static final String IMG_CLUSTERED_INDEX_SEEK = "Clustered-Index-Seek.png";
	public static final String IMG_NESTED_LOOP = "nested-loops.png";
	public static final String IMG_FILTER = "filter.png";
	public static final String IMG_CMP_SCALER = "compute_scalar.png";
	public static final String IMG_HASH_MATCH = "Hash_Match.png";
	public static final String IMG_DEFAULT = "Assert.png";
}
