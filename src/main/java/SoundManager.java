import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one music file at a time. player is null while nothing is loaded.
 */
public final class SoundManager {
    /**
     * Starts on: the first menu already plays its music when this is set, and the settings screen
     * turns it off and on.
     */
    public static boolean soundOn = true;
    public Player player;

    /**
     * Replaces the current music, so a menu reopened while its music plays never leaves a second
     * player running. loops is the loop count (-1 repeats forever); start plays it at once, else
     * it is only made ready. Where there is no sound device the failure is printed and the game
     * goes on silent.
     */
    public final void play(String path, String type, int loops, boolean start) {
        stop();
        try {
            this.player = Manager.createPlayer(getClass().getResourceAsStream(path), type);
            this.player.realize();
            this.player.prefetch();
            this.player.setLoopCount(loops);
            if (start) {
                this.player.start();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final void stop() {
        if (this.player == null) {
            return;
        }
        try {
            this.player.stop();
        } catch (Exception error) {
            error.printStackTrace();
        }
        this.player.close();
        this.player = null;
    }
}
