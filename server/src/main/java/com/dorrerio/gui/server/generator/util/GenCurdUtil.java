/*
 * Declares a class whose constructor and main method both have empty bodies.
 */
package com.dorrerio.gui.server.generator.util;

public class GenCurdUtil {

	

	public GenCurdUtil() {


	}

	public static void main(String[] args)  {


	}



}
