/*
 * Holds only a main method that prints a sample division, then times a short sleep and prints the
 * gap.
 */
package com.dorrerio.gui.server.nethavoc.util;

public class NetHavocErrorCodes {

	public static void main(String []args) throws InterruptedException{
		System.out.println(10/10.0);
		double startTime = System.currentTimeMillis();
		Thread.sleep(1*99);
		double endTime = System.currentTimeMillis();
		System.out.println("="+(endTime - startTime));
		// Dividing by 1000 turns milliseconds into seconds, so a 99 ms gap prints 0.099.
		System.out.println((endTime-startTime)/1000);
	}

}
