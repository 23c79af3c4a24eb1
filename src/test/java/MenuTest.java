/*
 * Checks the six-item main menu, Options, Help and Credits on one started MIDlet. The @Before step
 * reopens the menu for each test, but Phone keeps the same canvas, so each test ends back on state
 * 3 to leave the next one a menu. Option changes are written to the store at once and read back
 * through a new ScoreStore.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.jar.Manifest;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	GameCanvas	canvas;

	@Before
	public void menu() {
		this.canvas = Phone.menu();
		assertEquals(3, GameCanvas.state);
	}

	@Test
	public void upAndDownWrapTheSoftKeyRunsTheItemAndDigitsRunItemsDirectly() {
		// Items run 1 to 6, so up from 1 wraps to 6 and down from 6 wraps to 1.
		Phone.key(-1);
		assertEquals(6, this.canvas.menuIndex);
		Phone.key(-2);
		assertEquals(1, this.canvas.menuIndex);
		Phone.key(-2);
		Phone.key(-2);
		Phone.key(-2);
		// Down three times from 1 reaches item 4, and the left soft key runs it: the high score
		// table, state 12.
		Phone.key(-6);
		assertEquals(12, GameCanvas.state);
		Phone.key(-5);
		assertEquals(3, GameCanvas.state);
		// A digit runs its item directly: 5 is Credits, state 5.
		Phone.key(53);
		assertEquals(5, GameCanvas.state);
		Phone.key(-5);
		assertEquals(3, GameCanvas.state);
	}

	@Test
	public void optionsAreStoredAtOnceAndReadBack() {
		Phone.key(51);
		assertEquals(6, GameCanvas.state);
		int sound = this.canvas.soundOn;
		Phone.key(49);
		assertEquals(1 - sound, this.canvas.soundOn);
		// Key 2 steps the speed: index 2 stores a 300 ms delay, and the next press gives 125.
		Phone.key(50);
		assertEquals(2, this.canvas.speedIndex);
		ScoreStore stored = new ScoreStore();
		stored.open();
		assertEquals(1 - sound, stored.mode);
		assertEquals(300, stored.delay);
		Phone.key(50);
		assertEquals(125, this.canvas.speedDelay);
		Phone.key(-6);
		assertEquals(3, GameCanvas.state);
		stored.open();
		assertEquals(125, stored.delay);
	}

	@Test
	public void helpTurnsSixPagesTurnsTheRiderAndAnimates() throws Exception {
		Phone.key(50);
		assertEquals(4, GameCanvas.state);
		for (int i = 0; i < this.canvas.uiImages.length; i++) {
			assertNotNull("help image " + i, this.canvas.uiImages[i]);
		}
		// page 1 draws the rider frame frameIndex: 2 rides straight, lower turns left, higher right
		Field frame = GameCanvas.class.getDeclaredField("frameIndex");
		frame.setAccessible(true);
		assertEquals(2, frame.getInt(this.canvas));
		// Key 6 turns the rider one frame right, from 2 to 3, and key 4 twice turns it to 1.
		Phone.key(54);
		assertEquals(3, frame.getInt(this.canvas));
		Phone.key(52);
		Phone.key(52);
		assertEquals(1, frame.getInt(this.canvas));
		// Six presses of # stop at page 6, and * turns back one page each.
		for (int i = 0; i < 6; i++) {
			Phone.key(35);
		}
		assertEquals(6, this.canvas.helpPage);
		Phone.key(42);
		Phone.key(42);
		assertEquals(4, this.canvas.helpPage);
		int offsetY = this.canvas.offsetY;
		// Page 4 animates by moving offsetY, so a change within 3 seconds shows it runs.
		Phone.waitFor("the page 4 animation", 3, () -> this.canvas.offsetY != offsetY);
		Phone.key(-6);
		assertEquals(3, GameCanvas.state);
		assertNotNull(this.canvas.startImages[2]);
	}

	@Test
	public void creditsShowTheManifestsVersion() throws Exception {
		Phone.key(53);
		assertEquals(5, GameCanvas.state);
		// Phone starts the MIDlet with the built manifest's properties, so this compares the
		// source manifest's version with the one the app reads.
		FileInputStream in = new FileInputStream("src/main/resources/META-INF/MANIFEST.MF");
		String version = new Manifest(in).getMainAttributes().getValue("MIDlet-Version");
		in.close();
		assertNotNull(version);
		assertEquals(version, Phone.midlet.getAppProperty("MIDlet-Version"));
		Phone.key(-5);
		assertEquals(3, GameCanvas.state);
	}
}
