package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AdMob ad request, which is not served: it only keeps its test devices.
 */
public class AdRequest {

	private Set<String> mTestDevices = new HashSet<String>();

	public void addTestDevice(String device) {
		mTestDevices.add(device);
	}

	@Override
	public String toString() {
		return "AdRequest test devices " + mTestDevices;
	}
}
