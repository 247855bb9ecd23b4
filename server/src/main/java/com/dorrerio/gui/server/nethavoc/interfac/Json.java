/*
 * Builds a list of two Tier objects, the first with two servers and the second with one, and
 * prints the list as a JSON array through Gson.
 */
package com.dorrerio.gui.server.nethavoc.interfac;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Json {
	public static void main(String[] args) {
		List<Tier> tiers = new ArrayList<Tier>();
		Tier tier = new Tier();
		tier.setTier("exampletier");
		String[] servers = new String[2];
		servers[0] = "ND Appliances";
		servers[1] = "N0 Appliances";
		tier.setServer(servers);
		tiers.add(tier);

		tier = new Tier();
		tier.setTier("sampletier");
		servers = new String[1];
		servers[0] = "Appliances";
		tier.setServer(servers);
		tiers.add(tier);

		// The JSON array keeps the list order.
		String gsonString = new Gson().toJson(tiers);
		System.out.println(gsonString);
	}
}
