/*
 * Checks how NethavocStateUtil.getData turns JSON object lines, one string per line in a Vector,
 * into a NethavocState. It reads the numeric fields, the user and reason strings and the timestamp
 * as a long. The Status string is mapped to a status word and, on failure, to a fixed error
 * message.
 */
package com.dorrerio.gui.server.nethavoc.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import com.dorrerio.gui.server.nethavoc.model.NethavocState;

/**
 * The NetHavoc state (/v2/netHavoc getNethavocState) read from the JSON lines nh_manager.sh
 * prints: havoc disabled by the admin for a while, and a failed run.
 */
public class NethavocStateAclsvcTest
{
  @Test
  public void stateFromCommandOutput()
  {
    // A Status of "0" among the lines is expected to give "Success". The havocStopStatus key is
    // read back through getStopHavocStatus.
    NethavocState state = NethavocStateUtil.getData(new Vector<String>(Arrays.asList("{", "  \"type\": \"global\",",
        "  \"state\": 0,", "  \"user\": \"admin\",", "  \"mode\": 1,", "  \"timestamp\": 1700000000000,",
        "  \"reason\": \"maintenance\",", "  \"havocStopStatus\": 1,", "  \"Status\": \"0\"", "}")));
    assertEquals("Success", state.getStatus());
    assertEquals(0, state.getState());
    assertEquals(1, state.getMode());
    assertEquals("admin", state.getUser());
    assertEquals("maintenance", state.getReason());
    assertEquals(1700000000000L, state.getTimeStamp());
    assertEquals(1, state.getStopHavocStatus());

    // One line is enough: with Status "1" and no other keys, the state must report "Error" and the
    // fixed message below.
    NethavocState failed = NethavocStateUtil.getData(new Vector<String>(Arrays.asList("\"Status\": \"1\"")));
    assertEquals("Error", failed.getStatus());
    assertEquals("Error in Performing operation.Please Try After Sometime.", failed.getError());
  }

  @Test
  public void reasonWithColonAndKeyWord()
  {
    // The reason holds a colon and escaped quotes. The expected value is the whole JSON string
    // with its escapes undone, not a value cut short at the inner colon or quote.
    NethavocState state = NethavocStateUtil.getData(new Vector<String>(Arrays.asList("  \"reason\": \"state check: db \\\"upgrade\\\"\",", "  \"Status\": \"0\"")));
    assertEquals("state check: db \"upgrade\"", state.getReason());
  }
}
