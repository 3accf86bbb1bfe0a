/*
 * Checks Continue against the saved record, driving the menu through GameHost. Continue with no
 * record shows a label until SELECT. A cleared level is saved and survives exiting and restarting
 * the game. All nine record values load into GameData and the hero, and clearing a level writes
 * them back in the same order, which SaveData.loadValues reads.
 */
import static org.junit.Assert.*;

import java.util.Vector;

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
        // With the records cleared, Continue only raises noRecord, and SELECT drops it without
        // leaving the menu.
        assertTrue("no record label", canvas.noRecord);
        GameHost.press(GameHost.SELECT);
        assertFalse(canvas.noRecord);
        assertEquals(GameHost.MENU, GameHost.state());
    }

    @Test
    public void clearedLevelIsSavedAndContinuedAfterRestart() throws Exception {
        GameHost.clearRecords();
        GameHost.choose(0);
        GameHost.waitForState(GameHost.STORY, 3000);
        GameHost.press(GameHost.SELECT);
        // A countdown of -1 clears level 0 at once, and the clear saves a record at level 1.
        GameHost.playing().countdown = -1;
        GameHost.waitForState(GameHost.COMPASS, 3000);
        GameHost.waitFor("the compass takes keys", 5000, PlayTest.inputEnabled());
        GameHost.press(GameHost.SELECT);
        GameHost.playing();
        GameHost.leaveLevel();
        // Leaving resets GameData.level to 0, so the 1 seen after restarting must come from the
        // store.
        assertEquals(0, GameData.level);

        GameHost.choose(4);
        // Exit ends the MIDlet, shown by the current display no longer being the game canvas;
        // restart and start then relaunch it.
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
    public void theNineSavedValuesReachTheHeroAndGoBackToTheSameFields() throws Exception {
        // Record order: level, score, hero level, attack, max bagua, effect duration, then the
        // shots, props and shields held in hero.stocks.
        GameLevel level = GameHost.continueFrom(new int[] {2, 345, 3, 30, 2, 25, 4, 5, 6});
        Sprite hero = GameHost.hero(level);
        assertEquals(2, GameData.level);
        assertEquals(345, GameData.score);
        assertEquals(3, hero.level);
        assertEquals(30, hero.attack);
        assertEquals(2, hero.maxBagua);
        assertEquals(25, hero.effectDuration);
        assertArrayEquals(new int[] {4, 5, 6}, hero.stocks);

        // One pickup of each kind that changes a record value, under the hero's feet.
        Vector effects = (Vector) GameHost.field(level, "pickups");
        // Seven kinds for seven values: score, attack, max bagua, effect duration and the three
        // stocks.
        int[] kinds = {0, 1, 2, 3, 4, 7, 8};
        for (int i = 0; i < kinds.length; i++) {
            Coin pickup = new Coin();
            pickup.kind = (byte) kinds[i];
            pickup.rank = hero.rank;
            pickup.x = hero.posX;
            pickup.y = hero.posY + 25;
            effects.addElement(pickup);
        }
        GameHost.waitFor("the pickups are taken", 2000, () -> effects.isEmpty());
        // Kind 8 pays (2 + 1) * 10; 375 points is hero level 1.
        int[] record = {3, 375, 1, 40, 3, 30, 5, 6, 7};
        // Score 345 + 30 = 375, attack +10, max bagua +1, duration +5 and each stock +1; the hero
        // level becomes 1 at 375 points.
        assertEquals(record[2], hero.level);
        // The first slot is a literal 3, because GameData.level only moves from 2 to 3 when the
        // level is cleared below.
        assertArrayEquals(record, new int[] {3, GameData.score, GameData.heroLevel, GameData.attack, GameData.maxBagua,
                GameData.effectDuration, GameData.shots, GameData.props, GameData.shields});
        level.countdown = -1;
        GameHost.waitForState(GameHost.COMPASS, 3000);
        // By the time the compass shows, the clear has saved the record, and loadValues returns it
        // in record order.
        assertArrayEquals("the cleared level saves them in record order", record, SaveData.loadValues());
        GameHost.waitFor("the compass takes keys", 5000, PlayTest.inputEnabled());
        GameHost.press(GameHost.SELECT);
        GameHost.playing();
        GameHost.leaveLevel();
    }
}
