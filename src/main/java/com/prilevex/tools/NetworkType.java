package com.prilevex.tools;

/**
 * The kind of connection the device has. Network2G is slow mobile data and Global mobile data
 * while roaming: both are paid networks.
 */
public enum NetworkType {
	NoNetwork, Wifi, Network2G, Network3G, Network4G, Global
}
