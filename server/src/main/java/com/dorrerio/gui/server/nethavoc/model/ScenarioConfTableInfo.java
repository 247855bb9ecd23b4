package com.dorrerio.gui.server.nethavoc.model;

/**
 * One havoc row of a NetHavoc scenario's conf table (ScenarioConfDetails holds the list).
 */
public class ScenarioConfTableInfo
{
}
