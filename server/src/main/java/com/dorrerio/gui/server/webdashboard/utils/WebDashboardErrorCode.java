/*
 * Integer status codes returned or checked by dashboard code, grouped loosely by hundreds and
 * thousands. Each is a public static final int, so Java inlines the value into every class that
 * reads it, and changing a number needs those classes recompiled. Two names hold 0 and two hold
 * 120, so a test on the number alone cannot tell either pair apart.
 */
package com.dorrerio.gui.server.webdashboard.utils;

public class WebDashboardErrorCode
{
  /**
   * Holds 0, the same value as OPERATION_PERFORMED_SUCCESSFULLY further down.
   */
  public static final int DATA_AVAILABLE = 0;
  /**
   * Codes 101 to 120 follow in steps of one; the run continues at 121 further down.
   */
  public static final int DATA_NOT_AVAILABLE = 101;
  public static final int DATA_CREATION_ERROR = 102;
  public static final int EXECEPTION_ON_DATA_CREATION = 103;

  public static final int TEST_NOT_RUNNING = 104;
  public static final int CONFIG_ERROR = 105;
  public static final int WEB_DASHBOARD_CLIENT_NOT_AVAILABLE = 106;
  public static final int NEW_SAMPLE_NOT_AVAILABLE = 107;
  public static final int TEST_RUN_DATA_TYPE_NOT_AVAILABLE = 108;
  public static final int NS_LISTENER_NOT_AVAILABLE = 109;
  public static final int NEW_DATA_SAMPLE_NOT_AVAILABLE = 110;
  public static final int ERROR_IN_GETTING_QUERY_PARAMETERS = 111;
  public static final int TIME_BASED_TEST_RUN_DATA_NOT_AVAILABLE = 112;
  public static final int INVALID_REQUEST_PARAMETER = 113;
  public static final int DATA_CREATION_ERROR_FOR_MIN_MAX_DERIVED_GRAPH = 114;
  public static final int PANEL_NUMBER_NOT_VALID = 115;
  public static final int UPDATE_PANEL_GRAPHS_FORCEFULLY = 116;
  public static final int UPDATE_REQ_PARAM_MAP_NOT_AVAL = 117;
  public static final int FAVORITE_WIDGETS_HAVE_DIFF_GRAPH_TIME = 118;
  public static final int WIDGET_WISE_GRAPH_TIME_REQ = 119;
  public static final int WEB_DASHBOARD_EXT_LINK_REQ_PARAM_NOT_AVAILABLE = 120;

  /**
   * 130 stands alone between the 1xx runs.
   */
  public static final int NF_PANEL_ERROR_CODE = 130;
  
  /**
   * This run mixes names that report success (152, 154) with exception names, so a value from 151
   * to 156 is not by itself a failure.
   */
  public static final int DUPLICATE_LAYOUT_NAME = 151;
  public static final int SUCCESSFULY_SAVED = 152;
  public static final int EXCEPTION_IN_LAYOUT_SAVING = 153;
  public static final int SUCCESSFULY_DELETED = 154;
  public static final int EXCEPTION_IN_LAYOUT_DELETING = 155;
  public static final int EXCEPTION_IN_LAYOUT_PANEL_DELETING = 156;

  /**
   * 401 to 404 all carry the DDR prefix.
   */
  public static final int DDR_CONF_FILE_NOT_AVAILABLE = 401;
  public static final int DDR_CONF_FILE_INVALID_FORMAT = 402;
  public static final int EXCEPTION_IN_DDR_MENU_CREATION = 403;
  public static final int ERROR_IN_DDR_MENU_CREATION = 404;
  
  /**
   * Holds 120, the same value as WEB_DASHBOARD_EXT_LINK_REQ_PARAM_NOT_AVAILABLE, so a comparison
   * against either constant matches both.
   */
  public static final int ERROR_FOR_GEO_MAP = 120;
  /**
   * 121 to 123 carry on the 1xx run declared above.
   */
  public static final int NO_METRICS_FOUND_BASED_ON_THE_APPLIED_CRITERIA = 121;

  public static final int TEST_NOT_RUNNING_IN_S_GUI_MODE = 122;
  public static final int PANEL_INDEX_NOT_AVALIABLE = 123;
  
  public static final int OPERATION_PERFORMED_SUCCESSFULLY = 0;          //All is fine, No error, we have data
  /**
   * 299 sits just below the time validation run that starts at 300.
   */
  public static final int SHOW_ERROR_MESSAGE = 299;
  public static final int PRESET_DATA_NOT_AVALIABLE = 300;
  /**
   * 301 to 304 name format errors for start and end values, 305 and 306 invalid values, and 307 to
   * 313 checks of those times against each other and the test run's times.
   */
  public static final int START_TIME_FORMAT_ERROR = 301;
  public static final int END_TIME_FORMAT_ERROR = 302;
  public static final int START_DATE_TIME_FORMAT_ERROR = 303;
  public static final int END_DATE_TIME_FORMAT_ERROR = 304;
  public static final int INVALID_START_DATE_TIME = 305;
  public static final int INVALID_END_DATE_TIME = 306;
  public static final int END_DATE_TIME_LESS_THAN_START_DATE_TIME = 307;
  public static final int START_TIME_GREATER_THAN_TR_LAST_SAMPLE_TIME = 308;
  public static final int END_TIME_GREATER_THAN_TR_LAST_SAMPLE_TIME = 309;
  public static final int EXCEPTION_IN_CLASS = 310;
  public static final int TIMEBASEDCOMPAREDATA_NULL_SIZE_ERROR = 311;
  public static final int EXCEPTION_IN_GETTING_COMPARE_ARRAY = 312;
  public static final int START_TIME_GREATER_THAN_TR_START_TIME = 313;
  
  /**
   * The 5xx run is contiguous from 500 to 513.
   */
  public static final int ERROR_IN_CREATING_TRANSACTION_DATA = 500;//	Error in Transactions table creation
  public static final int TRANSACTION_GRAPH_NOT_AVAL = 501;//	Transaction Graph is not available
  public static final int TRANSACTION_GRAPH_TBTRD_NOT_AVAL = 502;//	Transaction Table Based Transaction Report Data is not available
  public static final int TRANSACTION_GRAPH_NAMES_OBJ_NOT_AVAL = 503;//	Transaction Graph Names object is not available
  public static final int TRANSACTION_DATA_NOT_AVAL = 504;//	Transaction Graph Data is not available.
  public static final int TRANSACTION_PCT_DATA_MAP_NOT_AVAL = 505;//	Transaction Percentile Data is not available.
  public static final int TRANSACTION_GEN_OR_MEASUREMENT_NOT_AVAL = 506;//	Transaction Generator or Measurement(Test-Run) is not available.
  public static final int TRANSACTION_COMPARE_JSON_DTO_NOT_AVAL = 507;//	Transaction Compare Report JSON DTO is not available.
  public static final int TRANSACTION_STATS_NOT_AVAL = 508;//	Transaction Statistics Data is not available.
  public static final int TRANSACTION_GEN_NOT_AVAL = 509;//	Transaction Generator is not available.
  public static final int TD_COMP_MODE_TWO_MSR_FROM_SAME_SESSION = 510;//	Transaction Display Compare mode is selected - two Test-Runs of Same session are not allowed.
  public static final int TRANSACTION_ERROR_DATA_NOT_AVAL = 511;//	Transaction Error Data Map is not available
  public static final int SEL_TRANS_ERROR_DATA_NOT_AVAL = 512;//	Selected Transaction Error Data is not available
  public static final int ALL_TRANS_ERROR_DATA_NOT_AVAL = 513;//	All Transaction Error Data is not available
  
  /**
   * 600 to 603 name tree objects, report names and derived expressions.
   */
  public static final int TREEDATASTRUCTURE_OBJECT_NOT_CREATED = 600;
  public static final int REPORT_NAME_EXIST = 601;
  public static final int DERIVED_EXPRESSION_NOT_VAILD = 602;
  public static final int DERIVED_EXPRESSION_PARSE_INFO = 603;
  
  public static final int EMPTY_CORRELATED_LIST = 701;
  
  /**
   * 801 to 805 are contiguous.
   */
  public static final int EXCEPTION_IN_CATALOGUE_SAVING = 801;
  public static final int EXCEPTION_IN_CATALOGUE_DELETING = 802;
  public static final int EXCEPTION_IN_CREATING_DIRECTORY = 803;
  public static final int PATTERN_MATCHING_FILE_NOT_AVAILABLE = 804;
  public static final int EMPTY_CATALOGUE_LIST = 805;
  
  /**
   * 901 and 902 name test states rather than failures.
   */
  public static final int TEST_IS_PAUSED = 901;
  public static final int TEST_IS_RESUMED = 902;
  public static final int META_DATA_NOT_AVAILABLE = 904;
  public static final int NEXT_LEVEL_DB_DATA_NOT_AVAILABLE = 905;
  /**
   * Declared after 904 and 905 but holds 903, completing 901 to 905.
   */
  public static final int CATEGORY_BASED_GRAPH_NOT_AVAILABLE = 903;
  
  public static final int DB_QUERY_DATA_NOT_AVAILABLE = 1001;
  public static final int DB_QUERY_PLAN_NOT_AVAILABLE = 1002;
  public static final int DB_QUERY_SOURCE_NOT_AVAILABLE = 1003;
  
  public static final int ERROR_IN_CREATING_MONITOR_UPDOWN_STATUS_DATA = 1101; //	Error in getting monitor status data
  public static final int FILTERED_CSV_FILES_NOT_AVAILABLE = 1102;
  
  /**
   * 2001 and the 9001 to 9003 run stand apart from the other blocks.
   */
  public static final int PREVIOUS_FAV_NOT_AVAILABE = 2001;
  public static final int NO_RESULT_FOUND_ON_APPLIED_SEARCH = 9001;
  public static final int ERROR_IN_GETTING_TREE_NODES = 9002;
  public static final int MAXIMUM_PANEL_LIMIT_EXCEEDS = 9003;
  
  /**
   * 1201 to 1211 run in steps of one except that 1205 is not used.
   */
  public static final int PANEL_ALERT_CONFIGURATION_NOT_AVAILABLE = 1201;
  public static final int ALERT_OVERLAY_GRAPH_NOT_AVAILABLE_IN_PANEL = 1202;
  public static final int ALERT_OVERLAY_GRAPH_DATA_NOT_AVAILABLE = 1203;
  public static final int DATABASE_IS_TAKING_TIME_IN_PROCESSING_QUERY = 1204;
  public static final int MSSQL_DATA_NOT_AVAILABLE = 1206;
  public static final int EXCEPTION_IN_GETTING_MSSQL_DATA = 1207;
  public static final int EXCEPTION_IN_GETTING_REWIND_FORWARD_DATA = 1208;
  public static final int EXCEPTION_IN_CUSTOM_QUERY = 1209;
  public static final int EXCEPTION_IN_RETRIEVING_VALUE = 1210;
  public static final int DATABASE_NOT_AVAILABLE = 1211;
  
  
  /* 7XXX for errors in token */
  public static final int ENCRYPTION_KEY_NOT_PRESENT = 7001;
  /**
   * 7002 to 7007 continue the 7xxx token run after 7001.
   */
  public static final int ERROR_IN_TOKEN_GENERATION = 7002;
  public static final int TOKEN_IS_INVALID = 7003;
  public static final int TOKEN_EXPIRATION = 7004;
  public static final int TOKEN_NOT_PRESENT = 7005;
  public static final int TOKEN_PASSWORD_INVALID = 7006;
  public static final int TOKEN_USERNAME_INVALID = 7007;
}
