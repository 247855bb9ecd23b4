package com.dorrerio.changestream.constants;

/**
 * What a change stream on a configuration database collection watches for.
 */
public enum ChangeStreamEnum
{
  CAVSCHEDULETASK
}
