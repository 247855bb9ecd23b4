-- Tables of the generator database (PostgreSQL), as the generator services (/Dorrerio) use them:
-- locations and regions of the generator vendors, the generators and white listed IPs, the test runs
-- that generators are allocated to, their usage, and the accounts of the clients.
-- Load with: psql -d test -f generatordb.sql (the settings generatorDBUrl, generatorDBUser and
-- generatorDBPassword point the server at the database). Status 1 means free / active.

CREATE TABLE IF NOT EXISTS location (name varchar(256), region varchar(256), vendor varchar(64), status int DEFAULT 1, message varchar(1024));
CREATE TABLE IF NOT EXISTS region (name varchar(256), subregion varchar(256), vendor varchar(64), zone varchar(256), status int DEFAULT 1);
CREATE TABLE IF NOT EXISTS whitelistgroup (id serial PRIMARY KEY, name varchar(256), vendor varchar(64), region varchar(256));
CREATE TABLE IF NOT EXISTS ipwhitelist (ipaddress varchar(64), whitelistgroupid int, status int DEFAULT 1);
CREATE TABLE IF NOT EXISTS clientwhitelist (id serial PRIMARY KEY, clientname varchar(256), appname varchar(256), appowner varchar(256), appownermailid varchar(256), whitelistgroupid int);
CREATE TABLE IF NOT EXISTS generator (name varchar(256), ipaddress varchar(64), vendor varchar(64), location varchar(256), region varchar(256), type varchar(64), capacity varchar(64), whitelistgroupid int, status int DEFAULT 1, message varchar(1024), version varchar(64));
CREATE TABLE IF NOT EXISTS testrun (rowid serial PRIMARY KEY, controllerip varchar(256), testrun int, allocatedtoid varchar(256), scenarioname varchar(1024), starttimestamp bigint DEFAULT 0, endtimestamp bigint DEFAULT 0, clientname varchar(256), appname varchar(256), testowner varchar(256), teststatus varchar(64), teststatusmessage varchar(2048), teststoppedby varchar(256), duration int DEFAULT 0, targetcomplitionduration int DEFAULT 0, maxvuser int DEFAULT 0, avgvuser int DEFAULT 0, maxpagepermin int DEFAULT 0, avgpagepermin int DEFAULT 0, consumedvuh bigint DEFAULT 0, totalpage bigint DEFAULT 0, totalpageview bigint DEFAULT 0, totaltx bigint DEFAULT 0, totalurlhits bigint DEFAULT 0, initvuh bigint DEFAULT 0, avilabevuh bigint DEFAULT 0);
CREATE TABLE IF NOT EXISTS allocatedgenerator (name varchar(256), ipaddress varchar(64), vendor varchar(64), location varchar(256), region varchar(256), type varchar(64), allocatedtoid varchar(256), allocationtimestamp bigint, leaserenewtimestamp bigint, leaserenewcount int DEFAULT 0, leaseduration int, testrunrowid int);
CREATE TABLE IF NOT EXISTS generatorusages (name varchar(256), ipaddress varchar(64), vendor varchar(64), location varchar(256), region varchar(256), type varchar(64), allocatedtoid varchar(256), allocationtimestamp bigint, releasetimestamp bigint DEFAULT 0, releasetype varchar(64), maxvuser int DEFAULT 0, avgvuser int DEFAULT 0, maxpagepermin int DEFAULT 0, avgpagepermin int DEFAULT 0, testrunrowid int);
CREATE TABLE IF NOT EXISTS account (name varchar(256) PRIMARY KEY, email varchar(256), appownermailid varchar(256), status int DEFAULT 1, licencetype varchar(64), creationtimestamp bigint, expirytimestamp bigint, lasttopuptime bigint, maxconcurrentgenerator int, maxconcurrenttestrun int, maxconcurrentvuser bigint, maxvuserhourspermonth bigint, remainingvuh bigint DEFAULT 0);
CREATE TABLE IF NOT EXISTS licensehistory (sno serial PRIMARY KEY, client varchar(256), licencetype varchar(64), creationdate bigint, expirydate bigint);
CREATE TABLE IF NOT EXISTS topupauditlog (accountname varchar(256), username varchar(256), mailid varchar(256), operation varchar(64), previousvuh bigint, topupval bigint, updatedvuh bigint, topuptime bigint);
ALTER TABLE testrun ADD COLUMN IF NOT EXISTS maxpageviewpersec real DEFAULT 0, ADD COLUMN IF NOT EXISTS avgpageviewpersec real DEFAULT 0, ADD COLUMN IF NOT EXISTS maxtps real DEFAULT 0, ADD COLUMN IF NOT EXISTS avgtps real DEFAULT 0;
CREATE OR REPLACE VIEW testrunusages AS SELECT * FROM testrun;
