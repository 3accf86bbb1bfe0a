/*
 * Checks the menu by sending keys through GameHost and reading GameCanvas's private screen fields.
 * Start ends on the menu with the logo screen released. The arrow wraps over five entries, and
 * entries 2, 3 and 4 open settings, help and exit. One test checks that the four wrapText helpers
 * split text the same way.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The menu's jobs: start, moving the arrow, settings, help and exit. */
public class MenuTest {
    /**
     * The canvas returned by start, kept so the tests can read its screens by reflection.
     */
    private GameCanvas canvas;

    @Before
    public void startGame() throws Exception {
        canvas = GameHost.start();
    }

    @Test
    public void startShowsLogosThenMenu() throws Exception {
        assertEquals(GameHost.MENU, GameHost.state());
        assertNull("the logo screen is released", GameHost.field(canvas, "logoScreen"));
        assertNotNull(GameHost.field(canvas, "menuScreen"));
    }

    @Test
    public void upAndDownMoveTheArrowAndWrap() throws Exception {
        // From entry 3, five DOWNs give 4, 0, 1, 2, 3, then UP gives (3 + 4) % 5 = 2.
        int first = GameHost.selected();
        for (int i = 0; i < 5; i++) {
            GameHost.press(GameHost.DOWN);
            assertEquals((first + i + 1) % 5, GameHost.selected());
        }
        GameHost.press(GameHost.UP);
        assertEquals((first + 4) % 5, GameHost.selected());
    }

    @Test
    public void settingsTurnMusicOnAndOff() throws Exception {
        GameHost.choose(2);
        GameHost.waitForState(GameHost.SETTINGS, 3000);
        // The right soft key leaves settings with sound off, and SELECT leaves it with sound back
        // on.
        GameHost.press(GameHost.SOFT_RIGHT);
        GameHost.waitForState(GameHost.MENU, 3000);
        assertFalse(SoundManager.soundOn);
        GameHost.choose(2);
        GameHost.waitForState(GameHost.SETTINGS, 3000);
        GameHost.press(GameHost.SELECT);
        GameHost.waitForState(GameHost.MENU, 3000);
        assertTrue(SoundManager.soundOn);
    }

    @Test
    public void helpScrollsAndSelectReturns() throws Exception {
        GameHost.choose(3);
        GameHost.waitForState(GameHost.HELP, 3000);
        Object help = GameHost.field(canvas, "menuHelpScreen");
        assertTrue(help instanceof HelpScreen);
        GameHost.press(GameHost.DOWN);
        GameHost.press(GameHost.DOWN);
        // The private int comes back boxed as an Integer; two DOWNs leave it below 0.
        int scrolled = ((Integer) GameHost.field(help, "scrollY")).intValue();
        assertTrue("down scrolls the text up", scrolled < 0);
        GameHost.press(GameHost.UP);
        assertTrue(((Integer) GameHost.field(help, "scrollY")).intValue() > scrolled);
        GameHost.press(GameHost.SELECT);
        GameHost.waitForState(GameHost.MENU, 3000);
        // Leaving help releases the help screen.
        assertNull(GameHost.field(canvas, "menuHelpScreen"));
    }

    @Test(timeout = 10000)
    public void wrappingPutsACharacterWiderThanTheLineOnALineOfItsOwn() throws Exception {
        Font font = Font.getDefaultFont();
        // With a 1-pixel line, no character fits, so each W goes on a line of its own and all but
        // the last line end in a hyphen.
        assertTrue(font.charWidth('W') > font.charWidth('a'));
        String[] expected = {"W-", "W"};
        assertArrayEquals(expected, GraphicsUtil.wrapText("WW", font, 1));
        assertArrayEquals(expected, DrawHelper.wrapText("WW", font, 1));
        assertArrayEquals(expected, RenderUtil.wrapText("WW", font, 1));
        assertArrayEquals(expected, UiUtil.wrapText("WW", font, 1));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        // The MIDlet is taken before exiting, because its context is what turns null once it has
        // ended.
        MIDlet game = MIDletBridge.getCurrentMIDlet();
        GameHost.choose(4);
        GameHost.waitFor("the MIDlet to end", 5000, new GameHost.Condition() {
            public boolean holds() {
                return MIDletBridge.getMIDletContext(game) == null;
            }
        });
        assertFalse(GameHost.current() instanceof GameCanvas);
        // Ending the MIDlet stops the game, so restart and start bring it back up to the menu.
        GameHost.restart();
        GameHost.start();
    }
}
