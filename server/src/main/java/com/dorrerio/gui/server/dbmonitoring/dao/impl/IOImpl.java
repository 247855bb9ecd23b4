/*
 * Implements the empty IOInterface; the class has no fields or methods.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.dao.IOInterface;

public class IOImpl implements IOInterface{
}
