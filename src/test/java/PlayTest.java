/*
 * Plays whole runs by sending keys through GameHost and setting level fields to hurry them along:
 * the story into level 0, held movement, leaving through the soft-key prompt, clearing the fifth
 * level into the ending, and game over from the timer or from death. Tests wait on GameHost states
 * with timeouts, and several wait for the static GameCanvas.inputEnabled flag before pressing a
 * key on the compass or game-over screen. startLevel and inputEnabled are shared helpers, and
 * LevelTest and SaveTest also use inputEnabled.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** A run: story, play, leaving, clearing levels, the ending and game over. */
public class PlayTest {
    private GameCanvas canvas;

    @Before
    public void startGame() throws Exception {
        canvas = GameHost.start();
    }

    @Test
    public void newGameShowsStoryThenLevelOne() throws Exception {
        GameHost.choose(0);
        GameHost.waitForState(GameHost.STORY, 3000);
        StoryScroll story = (StoryScroll) GameHost.field(canvas, "introScreen");
        int start = story.scrollY;
        Thread.sleep(500);
        // No key is pressed, so the lower scrollY after half a second comes from the story
        // scrolling by itself.
        assertTrue("the story scrolls by itself", story.scrollY < start);
        GameHost.press(GameHost.SELECT);
        GameHost.playing();
        assertEquals(0, GameData.level);
        GameHost.leaveLevel();
    }

    @Test
    public void heldArrowKeepsTheHeroMoving() throws Exception {
        GameLevel level = startLevel();
        Sprite hero = (Sprite) GameHost.field(level, "player");
        int[] keys = {GameHost.RIGHT, GameHost.DOWN, GameHost.LEFT, GameHost.UP};
        int moved = 0;
        // The loop tries each direction in turn and stops at the first one that moves the hero, so
        // a blocked way does not fail the test.
        for (int i = 0; i < keys.length && moved == 0; i++) {
            int x = hero.posX, y = hero.posY;
            GameHost.hold(keys[i]);
            Thread.sleep(1500);
            GameHost.release(keys[i]);
            // moved is the distance in x plus the distance in y.
            moved = Math.abs(hero.posX - x) + Math.abs(hero.posY - y);
        }
        // A step is a few pixels; only the repeat of a held key carries the hero past a tile.
        assertTrue("moved " + moved, moved > 25);
        GameHost.leaveLevel();
    }

    @Test
    public void rightSoftKeyPromptsAndSelectLeavesWithTheRunReset() throws Exception {
        GameLevel level = startLevel();
        GameData.score = 50;
        GameHost.press(GameHost.SOFT_RIGHT);
        // The first right soft key sets a countdown of 10 for the prompt, a second one clears it,
        // and a third prompts again so that SELECT can leave.
        assertEquals(10, level.countdown);
        GameHost.press(GameHost.SOFT_RIGHT);
        assertEquals("the right soft key again resumes", 0, level.countdown);
        GameHost.press(GameHost.SOFT_RIGHT);
        GameHost.press(GameHost.SELECT);
        GameHost.waitForState(GameHost.MENU, 3000);
        // The score of 50 set earlier is back to 0, showing that leaving resets the run.
        assertEquals(0, GameData.score);
    }

    @Test
    public void fifthLevelClearedShowsEndingThenMenu() throws Exception {
        // A record at level 4, the fifth level counted from 0, with NEW_GAME's other values; entry
        // 1 continues from it.
        SaveData.save(new int[] {4, 0, 0, 20, 1, 20, 0, 0, 0});
        GameHost.choose(1);
        // A countdown of -1 clears the level at once, as SaveTest also relies on.
        GameHost.playing().countdown = -1;
        GameHost.waitForState(GameHost.COMPASS, 3000);
        assertEquals(5, GameData.level);
        GameHost.waitFor("the compass takes keys", 5000, inputEnabled());
        GameHost.press(GameHost.SELECT);
        // With GameData.level at 5, SELECT on the compass shows the ending instead of starting
        // another level.
        GameHost.waitForState(GameHost.ENDING, 3000);
        CreditsScreen ending = (CreditsScreen) GameHost.field(canvas, "creditsScreen");
        int start = ending.scrollY;
        Thread.sleep(500);
        assertTrue("the ending scrolls", ending.scrollY < start);
        // This puts the credits one pixel from their end; once they finish, the game returns to
        // the menu with the level reset to 0.
        ending.scrollY = 1 - ending.totalHeight;
        GameHost.waitForState(GameHost.MENU, 3000);
        assertEquals(0, GameData.level);
    }

    @Test
    public void timeRunningOutShowsGameOverThatClosesToTheMenu() throws Exception {
        GameLevel level = startLevel();
        GameData.score = 50;
        // Two ticks of time left runs out almost at once; game over resets the score of 50 to 0,
        // then closes to the menu by itself.
        GameHost.set(level, "timeLeft", 2);
        GameHost.waitForState(GameHost.GAME_OVER, 3000);
        assertEquals(0, GameData.score);
        GameHost.waitForState(GameHost.MENU, 6000);
    }

    @Test
    public void deathShowsGameOverThatAKeyClosesEarly() throws Exception {
        GameHost.hero(GameHost.continueFrom(LevelTest.NEW_GAME)).deathTimer = 0;
        GameHost.waitForState(GameHost.GAME_OVER, 3000);
        GameOverScreen screen = (GameOverScreen) GameHost.field(canvas, "gameOverScreen");
        GameHost.waitFor("the game-over screen takes keys", 3000, inputEnabled());
        GameHost.press(GameHost.SELECT);
        GameHost.waitForState(GameHost.MENU, 2000);
        // An elapsed count under 30 shows that SELECT closed the screen before it would have timed
        // out.
        assertTrue("closed before its 30 frames", screen.elapsed < 30);
    }

    /**
     * New Game, skipping the story with SELECT, gives level 0 in play.
     */
    private GameLevel startLevel() throws Exception {
        GameHost.choose(0);
        GameHost.waitForState(GameHost.STORY, 3000);
        GameHost.press(GameHost.SELECT);
        return GameHost.playing();
    }

    static GameHost.Condition inputEnabled() {
        return new GameHost.Condition() {
            public boolean holds() {
                return GameCanvas.inputEnabled;
            }
        };
    }
}
