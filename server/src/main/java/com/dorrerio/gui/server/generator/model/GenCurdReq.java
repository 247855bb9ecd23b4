/*
 * Declares an empty class whose only member, main, does nothing.
 */
package com.dorrerio.gui.server.generator.model;

public class GenCurdReq {

	public static void main(String[] args) {
	}

}
