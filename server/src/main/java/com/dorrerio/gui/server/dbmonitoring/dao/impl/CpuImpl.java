/*
 * Implements the empty CpuInterface; the class has no fields or methods.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.dao.CpuInterface;

public class CpuImpl implements CpuInterface {
}
