/*
 * Checks a fresh MIDlet: state 1 with light 0 set to 100, then the start screen, state 2, with the
 * jingle loaded, and any key opening the menu at item 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.nokia.mid.ui.DeviceControl;

public class StartTest {

	@Test
	public void splashThenStartScreenThenAnyKeyOpensTheMenu() {
		final GameCanvas canvas = Phone.start();
		assertEquals(1, GameCanvas.state);
		assertEquals(100, DeviceControl.lights[0]);
		Phone.waitFor("the start screen", 5, () -> GameCanvas.state == 2);
		assertNotNull("the jingle", canvas.soundData);
		Phone.key(-5);
		assertEquals(3, GameCanvas.state);
		assertEquals(1, canvas.menuIndex);
	}
}
