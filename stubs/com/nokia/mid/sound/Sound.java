// Stand-in for the phone's Nokia UI API, which no registry here serves: the sound chip is a device,
// so a Sound takes its tone data and plays nothing.
package com.nokia.mid.sound;

public class Sound {

	public Sound(byte[] data, int type) {
	}

	public void play(int loop) {
	}
}
