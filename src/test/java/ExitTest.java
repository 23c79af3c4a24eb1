import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

public class ExitTest {

	@Test
	public void exitMakesThePlatformRequestThenEndsTheMIDlet() {
		final Vector<String> shown = new Vector<String>();
		Message.addListener((level, title, text, throwable) -> shown.add(text));
		Phone.menu();
		Phone.key(54);
		Phone.waitFor("the MIDlet to end", 5, () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
		Phone.waitFor("the platform request", 5, () -> shown.toString().contains("/mobile/ad/"));
	}
}
