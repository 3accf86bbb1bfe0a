/*
 * Plays a running game through GameHost and reads the level's private fields by reflection to
 * check the level's rules: when the exit opens, what a coin pays, when a pot breaks and which
 * pickups are taken. Each test continues from NEW_GAME, moves sprites by setting their positions
 * or fields directly, then waits on a condition with a timeout before asserting, and each ends
 * with GameHost.leaveLevel. exitCell finds the exit in GameData's picture for the current level,
 * and pickup polls the level's pickups list until one of a given kind appears.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The level's own rules: the exit, the coins, the pots and the pickups. */
public class LevelTest {
    /**
     * A continue record in the order SaveTest checks: level 0, score 0, hero level 0, attack 20,
     * max bagua 1, effect duration 20, and no shots, props or shields.
     */
    static final int[] NEW_GAME = {0, 0, 0, 20, 1, 20, 0, 0, 0};

    @Before
    public void startGame() throws Exception {
        GameHost.start();
    }

    @Test
    public void exitOpensOnlyForThePausedHeroAndItsPickupClearsTheLevelToTheCompass() throws Exception {
        GameLevel level = GameHost.continueFrom(NEW_GAME);
        Sprite hero = GameHost.hero(level);
        int[] exit = exitCell();
        standAtExit(hero, exit);
        // Half a second lets the level loop run; exitState -1 shows the exit stayed shut because
        // the hero had not been paused by the key pickup.
        Thread.sleep(500);
        assertEquals("not paused: the exit stays shut", -1, GameHost.number(level, "exitState"));

        Sprite key = null;
        // The scan keeps the last living enemy with hasKey set, and key stays null if there is
        // none.
        Vector enemies = (Vector) GameHost.field(level, "livingEnemies");
        for (int i = 0; i < enemies.size(); i++) {
            key = ((Sprite) enemies.elementAt(i)).hasKey ? (Sprite) enemies.elementAt(i) : key;
        }
        assertNotNull("the level has its key enemy", key);
        // It waits in another room: bring it, rank and maps, to the hero's, where a bagua kills it.
        key.restTimer = 120;
        Thread.sleep(150);
        key.rank = hero.rank;
        key.tileLayout = hero.tileLayout;
        key.tileIds = hero.tileIds;
        key.tileFlags = hero.tileFlags;
        key.blockMap = hero.blockMap;
        // With health 1, a single bagua hit is enough to kill it.
        key.health = 1;
        // SELECT places a bagua, which PropTest shows becomes hero.children[0].
        GameHost.press(GameHost.SELECT);
        Bullet bagua = hero.children[0];
        GameHost.stand(key, bagua.x, bagua.y);
        // The dead key enemy leaves a kind 9 pickup, and standing on it is what sets hero.hasKey.
        Coin drop = pickup(level, 9);
        GameHost.stand(hero, drop.x, drop.y);
        GameHost.waitFor("the key pickup pauses the hero", 2000, () -> hero.hasKey);

        standAtExit(hero, exit);
        // Now that the hero has the key, standing at the exit makes the level add a kind 10
        // pickup.
        Coin coin = pickup(level, 10);
        Thread.sleep(500);
        // After another half second the list is counted, so an exit pickup added again on a later
        // frame would show up as more than one.
        Vector effects = (Vector) GameHost.field(level, "pickups");
        int exits = 0;
        for (int i = 0; i < effects.size(); i++) {
            exits += ((Coin) effects.elementAt(i)).kind == 10 ? 1 : 0;
        }
        assertEquals("the open exit adds its pickup once", 1, exits);
        // The exit pickup lies 24 pixels left of the exit cell and one tile above it, e.g. column
        // 4, row 6 gives x 76 and y 125.
        assertEquals(exit[0] * 25 - 24, coin.x);
        assertEquals(exit[1] * 25 - 25, coin.y);
        GameHost.stand(hero, coin.x, coin.y);
        // Taking the exit pickup clears level 0, which shows the compass with GameData.level
        // already at 1.
        GameHost.waitForState(GameHost.COMPASS, 3000);
        assertEquals(1, GameData.level);
        // The compass ignores keys until GameCanvas.inputEnabled turns true; only then does SELECT
        // start a new GameLevel, still numbered 1.
        GameHost.waitFor("the compass takes keys", 5000, PlayTest.inputEnabled());
        GameHost.press(GameHost.SELECT);
        assertNotSame("a key starts the next level", level, GameHost.playing());
        assertEquals(1, GameData.level);
        GameHost.leaveLevel();
    }

    @Test
    public void coinOpensOnceAndItsDropPaysTheBonus() throws Exception {
        GameLevel level = GameHost.continueFrom(NEW_GAME);
        Sprite hero = GameHost.hero(level);
        Coin coin = null;
        // Keeps the last unopened coin (state 0) in the hero's room; if there is none, coin stays
        // null and the test errors on the next line.
        for (Coin c : (Coin[]) GameHost.field(level, "enemyFrames")) {
            coin = c != null && c.rank == hero.rank && c.state == 0 ? c : coin;
        }
        GameHost.stand(hero, coin.x, coin.y);
        Thread.sleep(1000);
        assertEquals(1, coin.state);
        // The opened coin drops a kind 8 pickup, which pays (level + 1) * 10 by SaveTest's rule:
        // 10 at level 0.
        assertEquals("one kind 8 pickup at level 0", 10, GameData.score);
        GameHost.leaveLevel();
    }

    @Test
    public void potBreaksAfterElevenBaguaTicksAndDropsAPickup() throws Exception {
        GameLevel level = GameHost.continueFrom(NEW_GAME);
        Sprite hero = GameHost.hero(level);
        Coin[] pots = (Coin[]) GameHost.field(level, "triggers");
        int i = 0;
        // Finds the first pot slot in the hero's room; if the room has none, the scan runs off the
        // array.
        while (pots[i] == null || pots[i].rank != hero.rank) {
            i++;
        }
        Coin pot = pots[i];
        // The lambda below cannot capture i because i changes, so the slot is copied to a final
        // local.
        int slot = i;
        GameHost.press(GameHost.SELECT);
        Bullet bagua = hero.children[0];
        // Moving the bagua onto the pot, 10 pixels lower, puts the pot under it.
        bagua.x = pot.x;
        bagua.y = pot.y + 10;
        // A broken pot shows as its slot going null; pot still holds the object, so its hit count
        // stays readable.
        GameHost.waitFor("the pot breaks", 3000, () -> pots[slot] == null);
        assertEquals(11, pot.hits);
        assertNull("the bagua is used up", hero.children[0]);
        // Breaking the pot uses the bagua up, so the count drops back to 0.
        assertEquals(0, hero.baguaCount);
        Vector effects = (Vector) GameHost.field(level, "pickups");
        // The drop is taken to be the newest pickup: kind 0 to 2, 2 pixels right of the pot and 11
        // pixels lower, in the same room.
        Coin drop = (Coin) effects.lastElement();
        assertTrue(drop.kind >= 0 && drop.kind <= 2);
        assertEquals(pot.x + 2, drop.x);
        assertEquals(pot.y + 11, drop.y);
        assertEquals(pot.rank, drop.rank);
        GameHost.leaveLevel();
    }

    @Test
    public void pickupIsTakenOnlyInItsOwnRoom() throws Exception {
        GameLevel level = GameHost.continueFrom(NEW_GAME);
        Sprite hero = GameHost.hero(level);
        Coin item = new Coin();
        item.kind = 3;
        // rank is a byte, so the sum is cast back; one room over, the pickup lies under the hero's
        // feet yet must not be taken.
        item.rank = (byte) (hero.rank + 1);
        item.x = hero.posX;
        item.y = hero.posY + 25;
        Vector effects = (Vector) GameHost.field(level, "pickups");
        effects.addElement(item);
        Thread.sleep(500);
        assertTrue("another room's pickup stays", effects.contains(item));
        item.rank = hero.rank;
        GameHost.waitFor("the pickup is taken", 2000, () -> !effects.contains(item));
        // Kind 3 adds one to stocks[0], which NEW_GAME starts at 0.
        assertEquals(1, hero.stocks[0]);
        GameHost.leaveLevel();
    }

    /** Stands the hero where updateExit looks: feet on the line below the exit wall. */
    private static void standAtExit(Sprite hero, int[] exit) {
        // Row 6 puts posY at 150 + 1 - 33 = 118.
        hero.posX = exit[0] * 25;
        hero.posY = exit[1] * 25 + 1 - 33;
    }

    /** The exit spot 'E' of the open level's first world in GameData's pictures, as {column, row}. */
    private static int[] exitCell() throws Exception {
        // The private static picture is read by reflection; its name depends on GameData.level, so
        // call this after continueFrom has set the level.
        Field picture = GameData.class.getDeclaredField("LEVEL" + GameData.level + "_WORLD0");
        picture.setAccessible(true);
        String[] rows = (String[]) picture.get(null);
        for (int row = 0; row < rows.length; row++) {
            if (rows[row].indexOf('E') >= 0) {
                // The first row holding 'E' wins, and the column is the character's index in that
                // row.
                return new int[] {rows[row].indexOf('E'), row};
            }
        }
        throw new AssertionError("no exit in level " + GameData.level);
    }

    /** Waits for a pickup of the given kind to lie in the level. */
    static Coin pickup(GameLevel level, int kind) throws Exception {
        Vector effects = (Vector) GameHost.field(level, "pickups");
        // A one-element array lets the lambda record its find, since a lambda cannot assign a
        // local variable.
        Coin[] found = new Coin[1];
        GameHost.waitFor("a kind " + kind + " pickup", 3000, () -> {
            for (int i = 0; i < effects.size(); i++) {
                Coin c = (Coin) effects.elementAt(i);
                // The last matching pickup is kept; the object itself is returned, so later
                // changes to its fields stay visible.
                found[0] = c.kind == kind ? c : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }
}
