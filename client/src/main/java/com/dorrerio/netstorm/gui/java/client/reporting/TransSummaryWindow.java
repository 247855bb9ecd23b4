package com.dorrerio.netstorm.gui.java.client.reporting;

/**
 * The transaction summary window. The client only declares it (Start.transSummaryWindow, which
 * nothing assigns); the transactions of a run are shown by MultiTransactionDetailWindow.
 */
public class TransSummaryWindow
{
}
