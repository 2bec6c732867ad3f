package com.prilevex.service;

import com.prilevex.tools.NetworkType;

import java.util.ArrayList;

/**
 * The network types a service method may use, from the metadata's Network attribute: "all", or
 * NetworkType names separated by commas, such as "Wifi,Network4G".
 */
class NetworkChecker {

	private ArrayList<NetworkType> types;

	static NetworkChecker create(String value) {
		NetworkChecker checker = new NetworkChecker();
		if (!value.trim().equalsIgnoreCase("all")) {
			checker.types = new ArrayList<NetworkType>();
			for (String name : value.split(","))
				checker.types.add(NetworkType.valueOf(name.trim()));
		}
		return checker;
	}

	boolean match(NetworkType type) {
		return types == null || types.contains(type);
	}
}
