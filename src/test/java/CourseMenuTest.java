/*
 * Runs one course of a new run through its pause, its course menu and a hidden canvas, with the
 * tests taken in name order and sharing the static canvas and course. The order matters: b leaves
 * the course for the menu, so c starts a new run and replaces course, and d ends the MIDlet, so no
 * test can follow it.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * Pause, the course menu and an interruption, in a course of a run; the last test leaves the game
 * through the course menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CourseMenuTest {
	static GameCanvas	canvas;
	static CourseScreen	course;

	@BeforeClass
	public static void start() {
		canvas = Phone.menu();
		// Key 1 on the menu starts a new run, which shows the stage intro that loadCourse waits
		// for.
		Phone.key(49);
		course = Phone.loadCourse();
	}

	@Test
	public void a_hashOrTheRightSoftKeyPausesAndHashResumes() {
		Phone.key(35);
		assertEquals(5, course.screenState);
		// The step counter must not move in 600 ms while paused, which shows the course stops
		// advancing.
		int step = course.track.active;
		Phone.sleep(600);
		assertEquals(step, course.track.active);
		Phone.key(35);
		assertEquals(1, course.screenState);
		Phone.key(-7);
		assertEquals(5, course.screenState);
		Phone.key(35);
		assertEquals(1, course.screenState);
	}

	@Test
	public void b_courseMenuTogglesAndStoresSoundContinuesAndReturnsToTheMenu() {
		Phone.key(42);
		assertEquals(6, course.screenState);
		// The sound flag is 0 or 1, so 1 - sound is its toggled value, and it must be in the
		// stored mode at once.
		int sound = canvas.soundOn;
		Phone.key(50);
		assertEquals(1 - sound, canvas.soundOn);
		assertEquals(1 - sound, canvas.saveData.mode);
		Phone.key(49);
		assertEquals(1, course.screenState);
		Phone.key(-6);
		assertEquals(6, course.screenState);
		// Key 3 shows loading, screenState 7, before the game reaches the menu, state 3.
		Phone.key(51);
		assertEquals(7, course.screenState);
		Phone.waitFor("the menu", 5, () -> GameCanvas.state == 3);
	}

	@Test
	public void c_hidingTheCanvasPausesAndAKeyReturnsToTheScreenItWasOn() {
		// Gives the menu time to take keys after the earlier test's return.
		Phone.sleep(300);
		Phone.key(49);
		course = Phone.loadCourse();
		Display display = Display.getDisplay(Phone.midlet);
		// Showing another Displayable hides the canvas, which the game answers with state 13.
		display.setCurrent(new Form("Call"));
		Phone.waitFor("the pause", 5, () -> GameCanvas.state == 13);
		int step = course.track.active;
		display.setCurrent(canvas);
		Phone.waitFor("the canvas shown again", 5, () -> display.getCurrent() == canvas);
		Phone.sleep(300);
		// Showing the canvas again keeps the game paused and the step unchanged until a key is
		// pressed.
		assertEquals(13, GameCanvas.state);
		assertEquals(step, course.track.active);
		Phone.key(-5);
		assertEquals(8, GameCanvas.state);
		assertEquals(1, course.screenState);
	}

	@Test
	public void d_courseMenuExitEndsTheMIDlet() {
		// Key 4 on the course menu exits, and the wait ends once the emulator's current MIDlet is
		// no longer this one.
		Phone.key(42);
		Phone.key(52);
		Phone.waitFor("the MIDlet to end", 5, () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
	}
}
