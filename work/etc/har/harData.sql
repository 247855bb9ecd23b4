-- Tables of the page data (HAR files) of the test runs, in the test run database (jdbcDBUrl of
-- config.ini). Times: starttime in seconds from the test run's start, page timings in milliseconds.
CREATE TABLE IF NOT EXISTS har_page_data (
  testrun integer NOT NULL,
  partition bigint,
  harfile text,
  pagename text,
  pageindex integer,
  sessioninstance integer,
  childindex integer,
  nvmid integer,
  starttime bigint,
  vectorname text,
  islighthouse boolean DEFAULT false,
  onload double precision,
  domcontentloaded double precision,
  pageloadtime double precision,
  visuallycomplete double precision,
  speedindex double precision,
  requests integer,
  bytesreceived bigint,
  bytessent bigint,
  ttfb double precision,
  fcp double precision,
  lcp double precision,
  cls double precision,
  tbt double precision,
  performancescore double precision
);

CREATE TABLE IF NOT EXISTS har_mark_measure (
  testrun integer NOT NULL,
  pageindex integer,
  sessioninstance integer,
  childindex integer,
  groupname text,
  name text,
  type text,
  starttime double precision,
  duration double precision
);
