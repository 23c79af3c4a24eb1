/*
 * Covers two ends of the MIDlet: the menu's exit key makes a platform request, seen through the
 * emulator's message listener, before the MIDlet ends. The second test wraps the emulator in a
 * proxy that refuses that request and checks that destroyApp still returns.
 */
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.ui.Message;

public class ExitTest {

	@Test
	public void exitMakesThePlatformRequestThenEndsTheMIDlet() {
		final Vector<String> shown = new Vector<String>();
		Message.addListener((level, title, text, throwable) -> shown.add(text));
		Phone.menu();
		Phone.key(54);
		Phone.waitFor("the MIDlet to end", 5, () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
		// The request is recognized by the "/mobile/ad/" part of its text.
		Phone.waitFor("the platform request", 5, () -> shown.toString().contains("/mobile/ad/"));
	}

	// the phone refuses the request, as one with no network does, when it destroys the MIDlet
	@Test
	public void aRefusedPlatformRequestStillLetsDestroyAppReturn() throws InterruptedException {
		Phone.start();
		final MicroEmulator phone = MIDletBridge.getMicroEmulator();
		// The proxy throws only for platformRequest and forwards every other call to the real
		// emulator.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
				new Class<?>[] {MicroEmulator.class}, (proxy, method, args) -> {
					if (method.getName().equals("platformRequest")) {
						throw new SecurityException("refused");
					}
					return method.invoke(phone, args);
				}));
		try {
			// A daemon thread with a 5-second join lets a destroyApp that never returns fail the
			// test without holding the JVM open.
			Thread destroy = new Thread(() -> Phone.midlet.destroyApp(true));
			destroy.setDaemon(true);
			destroy.start();
			destroy.join(5000);
			assertFalse("destroyApp still retries the refused request", destroy.isAlive());
		} finally {
			// Puts the real emulator back even when the assert fails.
			MIDletBridge.setMicroEmulator(phone);
		}
	}
}
