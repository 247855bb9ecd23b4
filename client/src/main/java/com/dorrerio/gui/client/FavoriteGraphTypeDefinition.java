/*
 * Byte codes identifying favorite graph kinds, such as dual-axis, stacked, percentile and
 * frequency-distribution graphs.
 */
package com.dorrerio.gui.client;

public interface FavoriteGraphTypeDefinition
{
    byte NORMAL_GRAPH = 0;
    byte DUAL_AXIS_LINE = 3;
    byte DUAL_AXIS_BAR = 4;
    byte STACK_GRAPH = 5;
    byte AREA_GRAPH = 6;
    byte PERCENTILE_GRAPH = 7;
    byte SLAB_COUNT_GRAPH = 8;
    byte FREQUENCY_DIS_GRAPH = 9;
}
