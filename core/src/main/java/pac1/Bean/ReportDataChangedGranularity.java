package pac1.Bean;

/**
 * Report data of a panel at a changed granularity. The client only declares it
 * (RightPane.reportDataChangedGranularity, which nothing assigns); changed granularities are
 * fetched as time based test run data.
 */
public class ReportDataChangedGranularity
{
}
