-- Alert history tables in the PostgreSQL of this machine (setting alertHistoryDBUrl of config.ini).
-- Both alert engines write each history row (AlertDBHistory) to the table alertHistory_<run> of the
-- test run, or, in a partition, to alertHistory_<run>_<partition>, which inherits it; they create
-- the tables when missing, as below for the shipped test run 1234 and its partition. The history
-- detail, the graph overlay and the filtered alert history (the request's query) read them.
-- timestamp is ms since the test run's epoch time; status: 1 started, 2 continuing, 3 ended,
-- 4 upgraded, 5 downgraded, 6 force cleared; severity and prevseverity: 0 normal, 1 minor, 2 major, 3 critical;
-- alerttype 0 capacity, 1 behavior; type: 0 alert, 1 rule/setting change event; mcSatisfiedGGV:
-- "group:graph:vector" of each satisfied condition, "@@" between them.

CREATE TABLE IF NOT EXISTS alertHistory_1234 (key bigserial primary key, alertid bigint, timestamp bigint, timewindow int, alertvalue float8, ruleid int, rulename varchar(255), alerttype smallint, alertcondition smallint, severity smallint, prevseverity smallint, status smallint, state smallint, type smallint, alertmessage text, groupid int, graphid int, graphType smallint, metadata text, tier varchar(255), server varchar(255), instance varchar(255), baseline varchar(255), loadavgvalue float8, loadtier varchar(255), loadgroupid int, loadgraphid int, thresholdvalue float8, drivedVectors text, sourceprotocol varchar(32), sourceip varchar(64), sourceport varchar(16), mcSpecialCase smallint, mcRuleLevel smallint, mcIndices text, mcAlertValue text, mcBaselineValue text, mcConditionExp text, mcConditionInfo text, mcSatisfiedGGV text, mcSeverityLevel smallint);

CREATE TABLE IF NOT EXISTS alertHistory_1234_20240101100000 () INHERITS (alertHistory_1234);
