/*
 * Checks the hero's four props by pressing their keys through GameHost and watching the objects
 * they create on the hero: the bagua in children[0], the shot in world, the prop in brain and the
 * shield flag. Each test continues from a record with stocks set in its last three values, puts a
 * resting enemy or a made-up enemy shot where the prop acts, and waits with timeouts. The prop's
 * lifetime is compared with hero.effectDuration, and the stock counts read back from GameData show
 * what each use takes.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** What the hero sets down or throws: the bagua (select), the shot (*), the prop (0), the shield (#). */
public class PropTest {
    /**
     * The character codes of '0' and '#', sent as key codes.
     */
    private static final int ZERO = 48, HASH = 35;

    @Before
    public void startGame() throws Exception {
        GameHost.start();
    }

    @Test
    public void baguaLiesAtTheHerosFeetHurtsAnEnemyAndLastsStateDurationTicks() throws Exception {
        GameLevel level = GameHost.continueFrom(LevelTest.NEW_GAME);
        Sprite hero = GameHost.hero(level);
        Sprite enemy = GameHost.restingEnemy(level);
        GameHost.press(GameHost.SELECT);
        assertEquals("one bagua placed", 1, hero.baguaCount);
        Bullet bagua = hero.children[0];
        // The bagua lies in the 25-pixel column under the hero's centre, e.g. posX 60 and width 20
        // give 70 / 25 * 25 = 50.
        assertEquals((hero.posX + hero.width / 2) / 25 * 25, bagua.x);
        int health = enemy.health;
        GameHost.stand(enemy, bagua.x, bagua.y);
        GameHost.waitFor("the bagua hurts the enemy", 2000, () -> enemy.health < health);
        GameHost.waitFor("the bagua ends", 4000, () -> hero.children[0] == null);
        // A bagua lasts effectDuration ticks, which is 20 from NEW_GAME.
        assertEquals(hero.effectDuration, bagua.age);
        assertEquals(0, hero.baguaCount);
        GameHost.leaveLevel();
    }

    @Test
    public void starShotFliesAlongTheFacingUntilAnEnemyOrTheEdgeWhileShotsLast() throws Exception {
        // The seventh value gives the hero two shots.
        GameLevel level = GameHost.continueFrom(new int[] {0, 0, 0, 20, 1, 20, 2, 0, 0});
        Sprite hero = GameHost.hero(level);
        Sprite enemy = GameHost.restingEnemy(level);
        // LEFT turns the hero to face left, which the shot then carries as direction 3.
        GameHost.press(GameHost.LEFT);
        int health = enemy.health;
        GameHost.stand(enemy, hero.posX - 50, hero.posY + 10);
        World shot = throwShot(hero);
        assertEquals(3, shot.direction);
        GameHost.waitFor("the shot explodes", 2000, () -> shot.state == 2);
        // The enemy loses the hero's attack once, not once per frame of the explosion.
        assertEquals("hit once, by the hero's attack", health - hero.attack, enemy.health);
        GameHost.waitFor("the explosion ends", 1000, () -> hero.world == null);

        GameHost.press(GameHost.RIGHT);
        World second = throwShot(hero);
        int x = second.x;
        GameHost.waitFor("the shot explodes at the edge", 4000, () -> second.state == 2);
        // With no enemy to the right, the second shot flies until the edge, and the enemy's health
        // stays where the first hit left it.
        assertTrue("it flew right", second.x > x);
        assertEquals(health - hero.attack, enemy.health);
        GameHost.waitFor("the explosion ends", 1000, () -> hero.world == null);
        GameHost.press(GameHost.STAR);
        // Both shots are spent, so a third STAR creates nothing.
        assertNull("no shot once they are spent", hero.world);
        assertEquals(0, GameData.shots);
        GameHost.leaveLevel();
    }

    @Test
    public void zeroSetsAPropThatHoldsTheEnemiesUnderItForStateDurationTicks() throws Exception {
        // The eighth value gives one prop, which this use takes.
        GameLevel level = GameHost.continueFrom(new int[] {0, 0, 0, 20, 1, 20, 0, 1, 0});
        Sprite hero = GameHost.hero(level);
        Sprite enemy = GameHost.restingEnemy(level);
        GameHost.hold(ZERO);
        GameHost.waitFor("the prop", 1000, () -> hero.brain != null);
        Brain prop = hero.brain;
        GameHost.release(ZERO);
        assertEquals(0, GameData.props);
        // The prop records the hero's room rank as its facing, and sits on the same 25-pixel
        // column as a bagua.
        assertEquals(hero.rank, prop.facing);
        assertEquals((hero.posX + hero.width / 2) / 25 * 25, prop.frameX);
        GameHost.stand(enemy, prop.frameX, prop.frameY);
        GameHost.waitFor("the enemy under it is held", 1000, () -> enemy.held);
        GameHost.waitFor("the prop ends", 4000, () -> hero.brain == null);
        assertEquals(hero.effectDuration, prop.frameCount);
        // When the prop ends after effectDuration frames, the enemy under it is let go.
        GameHost.waitFor("the enemy is let go", 1000, () -> !enemy.held);
        GameHost.leaveLevel();
    }

    @Test
    public void hashShieldsTheHeroFromShotsUntilItEndsOneGemAtATime() throws Exception {
        // The last value gives two shields.
        GameLevel level = GameHost.continueFrom(new int[] {0, 0, 0, 20, 1, 20, 0, 0, 2});
        Sprite hero = GameHost.hero(level);
        GameHost.press(HASH);
        assertTrue(hero.shielded);
        GameHost.press(HASH);
        // A second # while shielded is refused, so one of the two shields is left.
        assertEquals("refused while shielded", 1, GameData.shields);
        int health = hero.health;
        Vector shots = (Vector) GameHost.field(level, "enemyShots");
        // An enemy shot is added straight into the level's list, on the hero's body.
        shots.addElement(shotAt(hero));
        Thread.sleep(300);
        assertEquals("shots pass the shield", health, hero.health);
        GameHost.waitFor("the shield ends", 3000, () -> !hero.shielded);
        // Once the shield has ended, the same kind of shot does damage.
        shots.addElement(shotAt(hero));
        GameHost.waitFor("the shot hits", 1000, () -> hero.health < health);
        GameHost.leaveLevel();
    }

    /** '*' and the shot it throws, caught before it can end. */
    private static World throwShot(Sprite hero) throws Exception {
        // The key is held until the shot appears and is then released, so the returned shot is
        // caught before it can end.
        GameHost.hold(GameHost.STAR);
        GameHost.waitFor("the shot", 1000, () -> hero.world != null);
        World shot = hero.world;
        GameHost.release(GameHost.STAR);
        return shot;
    }

    /** An enemy's shot lying on the hero, as updateEnemies fires one. */
    private static World shotAt(Sprite hero) {
        // World(hero) builds the shot from the hero; it is then set 20 pixels below posY with
        // direction 0 and 10 damage.
        World shot = new World(hero);
        shot.y = hero.posY + 20;
        shot.direction = 0;
        shot.damage = 10;
        return shot;
    }
}
