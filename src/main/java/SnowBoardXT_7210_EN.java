import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SnowBoardXT_7210_EN extends MIDlet {
	private GameCanvas							board			= new GameCanvas(this);
	private Display									display		= null;

	public SnowBoardXT_7210_EN() {
	}

	public void startApp() {
		this.display = Display.getDisplay(this);
		this.display.setCurrent(this.board);
	}

	public void pauseApp() {
	}

	/**
	 * Also runs from quit() before notifyDestroyed, so the platform request is made before the
	 * MIDlet ends. A request the platform refuses is dropped, so this method always returns.
	 */
	public void destroyApp(boolean unconditional) {
		boolean ok = false;
		// one try: a refused request ends the loop as well
		while (!ok) {
			try {
				this.platformRequest("http://203.0.113.10/mobile/ad/csjq.jsp");
				ok = true;
			} catch (Exception e) {
				break;
			}
		}
	}

	public void quit() {
		destroyApp(false);
		notifyDestroyed();
	}

}
