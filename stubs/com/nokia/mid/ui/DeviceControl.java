// Stand-in for the phone's Nokia UI API, which no registry here serves: the phone's lights are a
// device, so this only keeps the level last set for each light.
package com.nokia.mid.ui;

public class DeviceControl {
	public static int[]	lights	= new int[2];

	public static void setLights(int num, int level) {
		lights[num] = level;
	}
}
