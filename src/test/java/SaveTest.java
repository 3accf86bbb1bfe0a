import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** Continue: the record that a cleared level saves, with and without one. */
public class SaveTest {
    private GameCanvas canvas;

    @Before
    public void startGame() throws Exception {
        canvas = GameHost.start();
    }

    @Test
    public void continueWithoutRecordShowsLabelUntilSelect() throws Exception {
        GameHost.clearRecords();
        GameHost.choose(1);
        assertTrue("no record label", canvas.hasRecord);
        GameHost.press(GameHost.SELECT);
        assertFalse(canvas.hasRecord);
        assertEquals(GameHost.MENU, GameHost.state());
    }

    @Test
    public void clearedLevelIsSavedAndContinuedAfterRestart() throws Exception {
        GameHost.clearRecords();
        GameHost.choose(0);
        GameHost.waitForState(GameHost.STORY, 3000);
        GameHost.press(GameHost.SELECT);
        GameHost.playing().countdown = -1;
        GameHost.waitForState(GameHost.COMPASS, 3000);
        GameHost.waitFor("the compass takes keys", 5000, PlayTest.inputEnabled());
        GameHost.press(GameHost.SELECT);
        GameHost.playing();
        GameHost.leaveLevel();
        assertEquals(0, GameData.level);

        GameHost.choose(4);
        GameHost.waitFor("the MIDlet to end", 5000, new GameHost.Condition() {
            public boolean holds() {
                return !(GameHost.current() instanceof GameCanvas);
            }
        });
        GameHost.restart();
        GameHost.start();
        GameHost.choose(1);
        GameHost.playing();
        assertEquals("continue loads the saved level", 1, GameData.level);
        GameHost.leaveLevel();
    }

    @Test
    public void continueHandsTheNineSavedValuesToTheHero() throws Exception {
        SaveData.save(new int[] {2, 345, 3, 30, 2, 25, 4, 5, 6});
        GameHost.choose(1);
        Sprite hero = (Sprite) GameHost.field(GameHost.playing(), "player");
        assertEquals(2, GameData.level);
        assertEquals(345, GameData.score);
        assertEquals(3, hero.level);
        assertEquals(30, hero.detectRange);
        assertEquals(2, hero.childCount);
        assertEquals(25, hero.stateDuration);
        assertArrayEquals(new int[] {4, 5, 6}, hero.tileLayers);
        GameHost.leaveLevel();
    }
}
