import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game the way the phone does, MicroEmulator headless in this JVM, and works its keys.
 * Each test class runs in a JVM of its own, as an exit ends the MIDlet for good.
 */
public class Phone {
	public static SnowBoardXT_7210_EN	midlet;
	public static GameCanvas			canvas;

	public static GameCanvas start() {
		if (canvas == null) {
			Headless.main(new String[] {"--resizableDevice", "128", "128", "--rms", "memory", "--appclassloader", "system",
					"SnowBoardXT_7210_EN", "--propertiesjad", "target/classes/META-INF/MANIFEST.MF"});
			midlet = (SnowBoardXT_7210_EN) MIDletBridge.getCurrentMIDlet();
			waitFor("the canvas on the display", 5, () -> Display.getDisplay(midlet).getCurrent() != null);
			canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
		}
		return canvas;
	}

	// starts the game and opens the menu from the start screen
	public static GameCanvas menu() {
		start();
		if (GameCanvas.state < 3) {
			waitFor("the start screen", 5, () -> GameCanvas.state == 2);
			key(-5);
			// the loop may still sleep the start screen's 600 ms before the menu counts ticks
			sleep(600);
		}
		return canvas;
	}

	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	// a key goes through the phone's event queue, between the paints, as the phone sends it
	public static void press(int code) {
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(code);
	}

	// presses a key and gives the game loop the ticks it waits before it takes the next one
	public static void key(int code) {
		press(code);
		sleep(250);
	}

	public interface Condition {
		boolean holds();
	}

	public static void waitFor(String what, int seconds, Condition condition) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			sleep(5);
		}
	}

	// Options: speed FAST, a 125 ms step, then back to the menu
	public static void fast() {
		key(51);
		for (int i = 0; i < 3 && canvas.speedIndex != 0; i++) {
			key(50);
		}
		key(-6);
	}

	// from the stage intro: a key loads the course, which then counts down to the ride
	public static CourseScreen loadCourse() {
		waitFor("the stage intro", 5, () -> GameCanvas.state == 7);
		sleep(300);
		key(-5);
		waitFor("the course", 10, () -> GameCanvas.state == 8 && canvas.stage != null);
		CourseScreen course = canvas.stage;
		waitFor("the ride", 10, () -> course.screenState == 1);
		return course;
	}

	/**
	 * Steers as a player would until the ride ends or until holds: to the scoring side of the next
	 * gate and onto a ramp. An item is judged at stage 8 and the cell under the rider read at the
	 * next step, so the rider holds still meanwhile.
	 */
	public static void ride(CourseScreen course, Condition until) {
		long end = System.currentTimeMillis() + 120000;
		while (GameCanvas.state == 8 && course.screenState <= 1 && !until.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the ride did not end");
			}
			RowTrack track = course.track;
			int next = -1;
			boolean judged = false;
			for (int i = 0; i < 10; i++) {
				if (track.kinds[i] >= 1 && track.kinds[i] <= 3) {
					judged |= track.stages[i] == 9;
					if (track.stages[i] <= 8 && (next < 0 || track.stages[i] > track.stages[next])) {
						next = i;
					}
				}
			}
			if (next >= 0 && !judged) {
				int target = track.columns[next];
				if (track.kinds[next] == 2) {
					target -= 3;
				} else if (track.kinds[next] == 3) {
					target += 3;
				}
				int key = 0;
				if (course.trackPos > target && course.action != 1) {
					key = 52;
				} else if (course.trackPos < target && course.action != 3) {
					key = 54;
				} else if (course.trackPos == target && (course.action == 1 || course.action == 3)) {
					key = 53;
				}
				if (key != 0) {
					press(key);
					sleep(15);
				}
			}
			sleep(3);
		}
	}
}
