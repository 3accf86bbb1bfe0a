import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs GameMIDlet in MicroEmulator's headless host inside the test JVM, as the README's start
 * command does, and presses keys through the device's own input method. The host and the one
 * GameCanvas live for the whole JVM, so each test starts from and returns to the menu.
 */
final class GameHost {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_RIGHT = -7, STAR = 42;
    static final int MENU = 11, GAME = 14, STORY = 16, HELP = 17, SETTINGS = 19, COMPASS = 22, ENDING = 23, GAME_OVER = 24;

    interface Condition {
        boolean holds() throws Exception;
    }

    private static GameCanvas canvas;

    /** Starts the host once and waits for the menu to take keys. */
    static synchronized GameCanvas start() throws Exception {
        if (canvas == null) {
            Thread host = new Thread(new Runnable() {
                public void run() {
                    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GameMIDlet"});
                }
            });
            host.setDaemon(true);
            host.start();
            waitFor("the MIDlet shows GameCanvas", 10000, new Condition() {
                public boolean holds() {
                    return current() instanceof GameCanvas;
                }
            });
            canvas = (GameCanvas) current();
        }
        if (state() == GAME) {
            // A test that failed in play left its level open: leave it as a player does.
            if (((GameLevel) field(canvas, "gameScreen")).countdown != 10) {
                playing();
                press(SOFT_RIGHT);
            }
            press(SELECT);
        }
        waitForState(MENU, 20000);
        waitFor("the menu takes keys", 10000, new Condition() {
            public boolean holds() {
                return GameCanvas.inputEnabled;
            }
        });
        return canvas;
    }

    /** The screen MicroEmulator shows, or null once no MIDlet runs. */
    static Displayable current() {
        try {
            return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
        } catch (NullPointerException noMidlet) {
            return null;
        }
    }

    /** Starts GameMIDlet again in the same host, as the launcher does after an exit. */
    static void restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
    }

    /** Drops every record store of the host (a new phone). */
    static void clearRecords() {
        MIDletBridge.getRecordStoreManager().deleteStores();
    }

    /**
     * Holds the key over a frame, as a finger does: the game acts on a key in its next frame (the
     * slowest loop sleeps 100 ms), and releasing a direction drops a code not yet acted on.
     */
    static void press(int keyCode) throws Exception {
        hold(keyCode);
        Thread.sleep(250);
        release(keyCode);
    }

    /** Moves the menu arrow down to the given entry and selects it. */
    static void choose(int entry) throws Exception {
        for (int i = 0; i < 5 && selected() != entry; i++) {
            press(DOWN);
        }
        press(SELECT);
    }

    static int selected() throws Exception {
        return ((MenuScreen) field(canvas, "menuScreen")).selectedIndex;
    }

    /** The open level, once its images are loaded, it is built and its first frame has run. */
    static GameLevel playing() throws Exception {
        waitForState(GAME, 10000);
        final GameLevel[] level = new GameLevel[1];
        waitFor("play", 20000, () -> {
            level[0] = (GameLevel) field(canvas, "gameScreen");
            // enterStage takes keys before it builds the level; the level's clock shows a frame ran.
            return level[0] != null && level[0].countdown == 0 && GameCanvas.inputEnabled
                    && number(level[0], "timeLeft") < GameData.delayTable[GameData.level] * 10;
        });
        return level[0];
    }

    /** Continue from the given record: its level opens straight into play. */
    static GameLevel continueFrom(int[] record) throws Exception {
        SaveData.save(record);
        choose(1);
        return playing();
    }

    static Sprite hero(GameLevel level) throws Exception {
        return (Sprite) field(level, "player");
    }

    /** The first living enemy of the hero's room, held still by its rest timer. */
    static Sprite restingEnemy(GameLevel level) throws Exception {
        Vector enemies = (Vector) field(level, "livingEnemies");
        for (int i = 0; i < enemies.size(); i++) {
            Sprite enemy = (Sprite) enemies.elementAt(i);
            if (enemy.rank == hero(level).rank) {
                enemy.restTimer = 120;
                // A move already under way probes by shifting the sprite; let it finish.
                Thread.sleep(150);
                return enemy;
            }
        }
        throw new AssertionError("no enemy in the hero's room");
    }

    /** Sets a sprite down with its feet inside the 25x25 box at (x, y). */
    static void stand(Sprite sprite, int x, int y) {
        sprite.posX = x + 12 - sprite.width / 2;
        sprite.posY = y + 17 - sprite.height;
    }

    static int number(Object owner, String name) throws Exception {
        return ((Number) field(owner, name)).intValue();
    }

    /** From play: the right soft key shows the back prompt, select returns to the menu. */
    static void leaveLevel() throws Exception {
        press(SOFT_RIGHT);
        press(SELECT);
        start();
    }

    static void hold(int keyCode) {
        inputMethod().buttonPressed(button(keyCode), '\0');
    }

    /** The device sends the release 50 ms late; a key pressed before it arrives would be dropped. */
    static void release(int keyCode) throws Exception {
        inputMethod().buttonReleased(button(keyCode), '\0');
        Thread.sleep(100);
    }

    private static J2SEInputMethod inputMethod() {
        return (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
    }

    private static J2SEButton button(int keyCode) {
        for (Enumeration e = DeviceFactory.getDevice().getButtons().elements(); e.hasMoreElements();) {
            Object button = e.nextElement();
            if (button instanceof J2SEButton && ((J2SEButton) button).getKeyCode() == keyCode) {
                return (J2SEButton) button;
            }
        }
        throw new IllegalArgumentException("no device key " + keyCode);
    }

    /** Reads a private field of the canvas, such as state or the open screen. */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static void set(Object owner, String name, int value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.setInt(owner, value);
    }

    static int state() throws Exception {
        return ((Integer) field(canvas, "state")).intValue();
    }

    static void waitForState(final int state, long millis) throws Exception {
        waitFor("state " + state, millis, new Condition() {
            public boolean holds() throws Exception {
                return state() == state;
            }
        });
        // A new screen's thread starts right after the state is set; let it build and paint.
        Thread.sleep(200);
    }

    static void waitFor(String what, long millis, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + (canvas == null ? "" : " (state " + state() + ")"));
            }
            Thread.sleep(20);
        }
    }
}
