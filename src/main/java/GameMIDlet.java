import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts. It shows the one GameCanvas, which runs every screen, and ends
 * itself when a canvas calls exit().
 */
public final class GameMIDlet extends MIDlet {
    private static GameMIDlet midlet;

    public GameMIDlet() {
        midlet = this;
    }

    protected void startApp() {
        Display.getDisplay(this).setCurrent(GameCanvas.getInstance());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Ends the MIDlet: the menu's exit entry calls this.
     */
    public static void exit() {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }
}
