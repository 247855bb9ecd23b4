package com.dorrerio.webdashboard.transactionsdetail.dto;

/**
 * Transactions data kept for a client of the web dashboard between its requests.
 */
public class TransactionDataCache
{
}
