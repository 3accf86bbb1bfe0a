import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScene {

    private Random random = new Random();
    private Vector effects = new Vector();
    private Vector blocks = new Vector();
    private Vector enemies = new Vector();
    private Vector projectiles = new Vector();
    private Actor player;
    private Coin triggers[];
    private Actor monsters[];
    private Actor boss;

    public int state = 999;

    /**
     * These are static, so every scene shares one camera offset.
     */
    public static int cameraX;
    public static int cameraY;

    /**
     * The countdown is read from the stage's time limit when the scene is built and is stored in
     * tenths. A limit of 60 becomes 600 ticks.
     */
    private int countdown = GameData.timeLimits[GameData.stage] * 10;

    private int selectedIndex = -1;

    private int bonus = 0;

    /**
     * -1 means idle. The door sets 0, and a type-10 pickup sets -2.
     */
    private byte explosionStage = -1;

    private Image backdrop;
    private Image sceneImage1;
    private Image sceneImage2;
    private Image sceneImage3;
    private Image sceneImage4;
    private Image sceneImage5;
    private Image sceneImage6;
    private Image sceneImage7;
    private Image sceneImage8;
    private Image sceneImage9;
    private Image sceneImage10;
    private Image sceneImage11;
    private Image sceneImage12;
    private Image sceneImage13;
    private Image birdImage;
    private Image bossImage;

    private Image buttonImages[] = new Image[2];

    private Image arrowImage2;

    private Image sceneImage14;

    private void drawPickups(Graphics g) {
        Effect item;
        for (int i = 0; i < effects.size(); i++) {
            item = (Effect) effects.elementAt(i);
            if (item.room == player.room) {
                // Pickups fully outside the 240-pixel-wide view, or below the play area (297
                // pixels minus the backdrop height), are not drawn.
                if (item.x + 25 - cameraX >= 0
                        && item.x - cameraX <= 240
                        && item.y + 25 - cameraY >= 0
                        && item.y - cameraY <= 297 - backdrop.getHeight()) {
                    switch (item.type) {
                        case 0:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[0], 25, 0);
                            break;
                        case 1:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[0], 0, 0);
                            break;
                        case 2:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[0], 50, 0);
                            break;
                        case 3:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 0, 0);
                            break;
                        case 4:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 25, 0);
                            break;
                        case 5:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 50, 0);
                            break;
                        case 6:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 75, 0);
                            break;
                        case 7:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, buttonImages[1], 100, 0);
                            break;
                        case 8:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 17, arrowImage2, 0, 0);
                            break;
                        case 9:
                            Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, bossImage, 50, 6);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void applyPickups() {
        Effect item;

        boolean lucky;
        for (int i = 0; i < effects.size(); i++) {
            lucky = false;
            item = (Effect) effects.elementAt(i);
            if (item.type == 8) {
                if (item.room == item.room) {
                    // A type-8 pickup only counts when the player overlaps a 5x7 box inset 10
                    // pixels from its corner. Brushing the edge of its 25-pixel cell does not
                    // count.
                    if (player.intersects(item.x + 10, item.y + 10, 5, 7)) {
                        lucky = true;
                    }
                }
            } else if (item.type == 10) {
                if (item.room == item.room) {
                    if (player.intersects(item.x, item.y, 23, 19)) {
                        lucky = true;
                    }
                }
            } else {
                if (item.room == item.room) {
                    // 25x25
                    if (player.intersects(item.x, item.y, 25, 25)) {
                        lucky = true;
                    }
                }
            }

            if (lucky) {
                // clear
                effects.removeElementAt(i);
                // Removing shifts later elements down one slot. Stepping i back makes the loop
                // re-read slot i, so no pickup is skipped.
                i--;
                switch (item.type) {
                    case 0:
                        player.shotCapacity++;
                        GameData.shotCapacity = player.shotCapacity;

                        // This grows the shot array by exactly one slot and keeps the existing
                        // shots at the same indices. The new last slot starts out null.
                        Shot[] tmp = player.shots;
                        player.shots = new Shot[player.shotCapacity];
                        System.arraycopy(tmp, 0, player.shots, 0, tmp.length);
                        break;
                    case 1:
                        player.power += 10;
                        GameData.power = player.power;
                        break;
                    case 2:
                        player.supply += 5;
                        GameData.supply = player.supply;
                        break;
                    case 3:
                        player.itemCounts[0]++;
                        GameData.firstItemCount = player.itemCounts[0];
                        break;
                    case 4:
                        player.itemCounts[2]++;
                        GameData.thirdItemCount = player.itemCounts[2];
                        break;
                    case 5:
                        // The countdown runs at ten ticks per unit of timeLimits, so adding 300
                        // gives 30 more units. For example, a limit of 60 starts at 600 ticks.
                        countdown += 300;
                        break;
                    case 6:
                        // This restores a fifth of maximum health, rounded down. With a maximum of
                        // 100, that is 20.
                        player.restoreHealth(player.maxHealth / 5);
                        break;
                    case 7:
                        player.itemCounts[1]++;
                        GameData.secondItemCount = player.itemCounts[1];
                        break;
                    case 8:
                        player.counter = 0;
                        // The bonus is 10 per stage number counting from 1: 10 at stage 0 and 50
                        // at stage 4. updateStage then runs, in case the new score crosses a level
                        // threshold.
                        bonus = (10 * (GameData.stage + 1));
                        GameData.score += bonus;

                        updateStage();
                        break;
                    case 9:
                        player.hasKey = true;
                        break;
                    case 10:
                        // The door trigger in checkGoal only moves explosionStage from -1 to 0, so
                        // once this pickup sets -2 the door no longer restarts it.
                        explosionStage = -2;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void drawCoins(Graphics g) {
        Coin item;
        for (int i = 0; i < triggers.length; i++) {
            item = triggers[i];
            if (item != null) {
                if (item.room == player.room) {
                    if (item.x + 25 - cameraX >= 0
                            && item.x - cameraX <= 240
                            && item.y + 25 - cameraY >= 0
                            && item.y - cameraY <= 297 - backdrop.getHeight()) {
                        // The frame column is state × 25, so an opened trigger (state 1) shows the
                        // frame at x = 25.
                        Sprites.drawFrame(g, item.x - cameraX, item.y - cameraY, 25, 25, birdImage, item.state
                                * 25, 0);
                    }
                }
            }
        }


    }

    private void spawnFromBlocks() {
        for (int i = 0; i < triggers.length; i++) {
            if (triggers[i] != null && triggers[i].room == player.room && triggers[i].state == 0
                    && player.intersects(triggers[i].x, triggers[i].y, 25, 25)) {
                // open it once
                triggers[i].state = 1;
                // Opening a trigger resets hurtTimer to 0 unless the player is invincible.
                if (!player.invincible) {
                    player.hurtTimer = 0;
                }

                byte type;
                if ((type = fixedPickupType()) != -1) {
                    Effect item = new Effect();
                    item.type = type;
                    item.x = triggers[i].x;
                    // The drop appears 5 pixels below the trigger's top edge, at the same x.
                    item.y = triggers[i].y + 5;
                    effects.addElement(item);
                }
            }
        }
    }

    /**
     * This always returns 8, so every opened trigger drops a type-8 pickup.
     */
    private byte fixedPickupType() {
        byte type = -1;

        type = 8;
        return type;
    }

    private byte randomEnemyType() {
        int id = 0;

        // The >>> 1 clears the sign bit so the modulo result stays in 0..199. Ids 0..99 map to
        // types 3..7 in bands of 20, each with a 10% chance. The other half of the time the result
        // is -1 and nothing drops.
        id = (random.nextInt() >>> 1) % 200;

        byte type = -1;
        if (id < 20) {
            type = 3;
        } else if (id >= 20 && id < 40) {
            type = 4;
        } else if (id >= 40 && id < 60) {
            type = 5;
        } else if (id >= 60 && id < 80) {
            type = 6;
        } else if (id >= 80 && id < 100) {
            type = 7;
        } else {
            type = -1;
        }

        return type;
    }

    private byte randomPickupType() {
        int id = 0;
        // Values 0..89 split into three equal bands of 30, so types 0, 1 and 2 each come up one
        // time in three.
        id = (random.nextInt() >>> 1) % 90;

        byte type = 0;
        if (id < 30) {
            type = 0;
        } else if (id >= 30 && id < 60) {
            type = 1;
        } else if (id >= 60 && id < 90) {
            type = 2;
        }

        return type;
    }

    /**
     * checkGoal runs last, so the door test and the timeout see positions and pickups after
     * everything else has moved this tick.
     */
    private void update2() {
        checkHazard();

        advanceAnimation();

        spawnFromBlocks();
        updateDeaths();
        hitEnemies();

        updatePlayer();
        updateCollisions();
        updateProjectiles();
        applyPickups();

        updateEnemies();
        update();

        checkGoal();
    }

    private byte phase;

    /**
     * This runs once per tick. phase cycles through 0..29, and monsters wander only on the tick
     * where phase is 0, which is once every 30 ticks.
     */
    private void checkGoal() {
        phase++;
        phase %= 30;

        countdown--;
        // The countdown is clamped at 0 so that later ticks keep it from going negative. Running
        // out of time and a finished death animation (deathFrame 6 or more) both set state 1.
        if (countdown < 0) {
            countdown = 0;

            state = 1;
        }

        if (player.deathFrame >= 6) {
            state = 1;
        }

        // Doors exist only in room 0, and only stages 0 to 4 have one.
        if (player.room != 0) {
            return;
        }

        // the player holds the key and stands on the stage's door tile
        boolean near = false;
        switch (GameData.stage) {
            case 0:
                if (player.hasKey) {
                    // The player must have the key and fit inside two door columns plus half a
                    // tile of slack on each side. The feet, at y + 33, must sit exactly one pixel
                    // below the top of the door row. For stage 0 these are columns 8 and 9 and row
                    // 4.
                    if (player.x >= 8 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 9 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 4 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            case 1:
                if (player.hasKey) {
                    // Stage 1 door: columns 19 and 20, row 10.
                    if (player.x >= 19 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 20 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 10 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            case 2:
                if (player.hasKey) {
                    // Stage 2 door: columns 3 and 4, row 5.
                    if (player.x >= 3 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 4 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 5 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            case 3:
                if (player.hasKey) {
                    // Stage 3 door: columns 2 and 3, row 11.
                    if (player.x >= 2 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 3 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 11 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            case 4:
                if (player.hasKey) {
                    // Stage 4 door: columns 6 and 7, row 2.
                    if (player.x >= 6 * GameData.tileWidth - GameData.tileWidth / 2) {
                        if (player.x + player.width <= 7 * GameData.tileWidth + GameData.tileWidth / 2) {
                            if (player.y + 33 == 2 * GameData.tileHeight + 1) {
                                near = true;
                            }
                        }
                    }
                }
                if (near) {
                    monsters[0].activate(1);
                    if (explosionStage == -1) {
                        explosionStage = 0;

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only room 10 has this hazard. Four points are sampled: rows y + 33 and y + height, with
     * columns inset 4 pixels from each side. Touching a tile of value 2 at any of them costs 20
     * health on every tick it holds.
     */
    private void checkHazard() {
        if (player.room == 10) {
            if (player.hazardMap[(player.y + 33) / GameData.tileHeight][(player.x + 4) / GameData.tileWidth] == 2
                    || player.hazardMap[(player.y + 33) / GameData.tileHeight][(player.x + player.width - 4) / GameData.tileWidth] == 2
                    || player.hazardMap[(player.y + player.height) / GameData.tileHeight][(player.x + 4) / GameData.tileWidth] == 2
                    || player.hazardMap[(player.y + player.height) / GameData.tileHeight][(player.x + player.width - 4) / GameData.tileWidth] == 2) {
                player.loseHealth(20);
            }
        }
    }

    private void awardScore(Actor monster) {
        int bonus = 0;

        int score = 0;
        if (monster.kind == 9) {
            score = 100;
            // The multiplier works out to stage + 1, so a kind-9 kill is worth 100 at stage 0 and
            // 300 at stage 2, before the bonus.
            score *= ((10 * (GameData.stage + 1)) / 10);
        } else {
            score = 50 + 50 * monster.kind;
        }

        // nextInt() can be negative, so the bonus lies strictly between minus and plus half the
        // score, and the total awarded is always positive. For example, kind 2 scores 150 and the
        // bonus ranges from -74 to 74.
        bonus = random.nextInt() % (score >> 1);
        score += bonus;
        GameData.score += (score);
    }

    /**
     * The level is set to the band the score falls in, not incremented, so a big gain can jump
     * several levels at once. Each band is 100 points wider than the one before: 200 to 500 spans
     * 300, 500 to 900 spans 400. Scores below 200, and from 99999 up, leave the level unchanged.
     */
    private void updateStage() {
        if (GameData.score >= 200 && GameData.score < 500) {
            // The level changes, and levelTicks and applyLevel are reset, only when the band
            // differs from the current level. Calling this every tick therefore does nothing while
            // the score stays inside one band.
            if (player.level != 1) {
                player.level = 1;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 500 && GameData.score < 900) {
            if (player.level != 2) {
                player.level = 2;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 900 && GameData.score < 1400) {
            if (player.level != 3) {
                player.level = 3;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 1400 && GameData.score < 2000) {
            if (player.level != 4) {
                player.level = 4;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 2000 && GameData.score < 2700) {
            if (player.level != 5) {
                player.level = 5;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 2700 && GameData.score < 3500) {
            if (player.level != 6) {
                player.level = 6;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 3500 && GameData.score < 4400) {
            if (player.level != 7) {
                player.level = 7;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 4400 && GameData.score < 5400) {
            if (player.level != 8) {
                player.level = 8;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 5400 && GameData.score < 6500) {
            if (player.level != 9) {
                player.level = 9;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 6500 && GameData.score < 7700) {
            if (player.level != 10) {
                player.level = 10;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 7700 && GameData.score < 9000) {
            if (player.level != 11) {
                player.level = 11;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 9000 && GameData.score < 10400) {
            if (player.level != 12) {
                player.level = 12;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 10400 && GameData.score < 11900) {
            if (player.level != 13) {
                player.level = 13;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 11900 && GameData.score < 13500) {
            if (player.level != 14) {
                player.level = 14;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 13500 && GameData.score < 15200) {
            if (player.level != 15) {
                player.level = 15;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 15200 && GameData.score < 17000) {
            if (player.level != 16) {
                player.level = 16;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 17000 && GameData.score < 18900) {
            if (player.level != 17) {
                player.level = 17;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 18900 && GameData.score < 20900) {
            if (player.level != 18) {
                player.level = 18;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 20900 && GameData.score < 23000) {
            if (player.level != 19) {
                player.level = 19;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        } else if (GameData.score >= 23000 && GameData.score < 99999) {
            if (player.level != 20) {
                player.level = 20;
                GameData.level = player.level;
                player.levelTicks = 0;
                player.applyLevel();
            }
        }
    }

    private void updateEnemies() {
        // dying monsters leave a drop behind
        for (int i = 0; i < blocks.size(); i++) {
            Actor monster = (Actor) blocks.elementAt(i);
            if (monster.deathFrame >= 6) {
                blocks.removeElementAt(i);
                i--;

                awardScore(monster);

                updateStage();

                byte type = randomEnemyType();
                // A monster holding the key always drops it as type 9, whatever the random roll
                // gave.
                if (monster.hasKey) {
                    type = 9;
                }
                if (type != -1) {
                    Effect item = new Effect();
                    item.type = type;
                    int[] coord = computeSpawnPoint(monster);
                    item.room = monster.room;
                    item.x = coord[0];
                    item.y = coord[1];
                    effects.addElement(item);
                }
            }
        }

        // monsters
        Actor monster;
        for (int i = 0; i < enemies.size(); i++) {
            monster = (Actor) enemies.elementAt(i);

            // A monster acts only when both stunTimer and hurtTimer are -1 and it is not inactive.
            if (monster.stunTimer == -1) {
                if (monster.hurtTimer == -1) {
                    if (!monster.inactive) {
                        // attack
                        if (monster.room == player.room) {
                            if (monster.inAttackRange(player)) {
                                if (!player.invincible) {
                                    monster.attack(player);

                                    // Kind 9 deals damage only through bullets. Other kinds hurt
                                    // the player directly, on action 2.
                                    if (monster.kind != 9) {
                                        if (monster.action == 2) {
                                            // bite
                                            player.takeHit(monster.power);
                                        }
                                    }
                                }
                            }
                        }

                        if (monster.room == player.room && monster.canSee(player) && !player.invincible) {
                            monster.faceTarget(player);

                            if (monster.kind == 9) {
                                if (monster.action == 1) {
                                    // shoot
                                    Bullet item = new Bullet();
                                    item.room = monster.room;
                                    item.power = monster.power;
                                    item.direction = monster.direction;

                                    // The bullet spawn offset depends on direction: 1 spawns
                                    // above, 2 below, 3 to the left and 4 to the right. Any other
                                    // direction leaves the bullet at its default position.
                                    switch (monster.direction) {
                                        case 1:
                                            item.x = monster.x + 3;
                                            item.y = monster.y - 18;
                                            break;
                                        case 2:
                                            item.x = monster.x + 3;
                                            item.y = monster.y + 10;
                                            break;
                                        case 3:
                                            item.x = monster.x - 18 + 8;
                                            item.y = monster.y + 10 - 9;
                                            break;
                                        case 4:
                                            item.x = monster.x + 25 - 8;
                                            item.y = monster.y + 10 - 9;
                                            break;
                                        default:
                                            break;
                                    }

                                    projectiles.addElement(item);
                                }
                            }
                        } else if (phase == 0) {
                            monster.wander();
                        }

                        monster.move();
                    }
                }
            }
        }
    }

    private void launchDart() {
        // The dart starts from the player's facing. It appears 20 pixels to the side for
        // directions 3 and 4, or at the player's position (lower by 15 when facing down) for 1 and
        // 2.
        player.action = 0;

        player.dart = new Dart(player);
        player.dart.direction = player.facing;

        player.dart.state = 1;
        switch (player.dart.direction) {
            case 1:
                player.dart.x = player.x;
                player.dart.y = player.y;
                break;
            case 2:
                player.dart.x = player.x;
                player.dart.y = player.y + 25 - 10;
                break;
            case 3:
                player.dart.x = player.x - 20;
                player.dart.y = player.y + 10;
                break;
            case 4:
                player.dart.x = player.x + 20;
                player.dart.y = player.y + 10;
                break;
            default:
                break;
        }
    }

    /**
     * The probe point is the player's horizontal centre at y + 32. The first tile rule that
     * matches places the spring and returns true. lowerTiles 17 and 18 only match in the upper
     * part of the tile; upperTiles 1, 6 and 2 only match in the lower part.
     */
    private boolean tryClimb() {
        int tileY = (player.y + 32) / GameData.tileHeight;
        int tileX = (player.x + player.width / 2) / GameData.tileWidth;

        if (player.lowerTiles[tileY][tileX] == 17 && (player.y + 32) % GameData.tileHeight < 17) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) - 8;
            player.spring.state = 0;

            return true;
        }
        if (player.lowerTiles[tileY][tileX] == 18 && (player.y + 32) % GameData.tileHeight < 10) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) - 15;
            player.spring.state = 0;

            return true;
        }
        if (player.upperTiles[tileY][tileX] == 1 && (player.y + 32) % GameData.tileHeight >= 17) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) + 17;
            player.spring.state = 0;

            return true;
        }
        if (player.upperTiles[tileY][tileX] == 6 && (player.y + 32) % GameData.tileHeight >= 10) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) + 17;
            player.spring.state = 0;

            return true;
        }
        if (player.upperTiles[tileY][tileX] == 2 && (player.y + 32) % GameData.tileHeight >= 10) {
            player.spring = new Spring(player);

            player.spring.x = tileX * GameData.tileWidth;
            player.spring.y = (tileY * GameData.tileHeight) + 10;
            player.spring.state = 0;

            return true;
        }

        return false;
    }

    /**
     * This uses the same tile rules as tryClimb, probing at a depth that depends on the monster's
     * kind. Kinds not listed probe at y + 0. If no rule matches, the drop lands at (0, 0). For
     * example, kind 3 at y = 100 probes y = 140.
     */
    private int[] computeSpawnPoint(Actor monster) {
        int yOffset = 0;
        if (monster.kind == 1) {
            yOffset = 37;
        } else if (monster.kind == 2) {
            yOffset = 38;
        } else if (monster.kind == 3) {
            yOffset = 40;
        } else if (monster.kind == 4) {
            yOffset = 41;
        } else if (monster.kind == 5) {
            yOffset = 46;
        } else if (monster.kind == 9) {
            yOffset = 19;
        }

        int[] coord = new int[2];

        int tileY = (monster.y + yOffset) / GameData.tileHeight;
        int tileX = (monster.x + monster.width / 2) / GameData.tileWidth;
        if (monster.lowerTiles[tileY][tileX] == 17 && (monster.y + yOffset) % GameData.tileHeight < 17) {
            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) - 8;
            return coord;
        }
        if (monster.lowerTiles[tileY][tileX] == 18 && (monster.y + yOffset) % GameData.tileHeight < 10) {

            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) - 15;
            return coord;
        }
        if (monster.upperTiles[tileY][tileX] == 1 && (monster.y + yOffset) % GameData.tileHeight >= 17) {

            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) + 17;
            return coord;
        }
        if (monster.upperTiles[tileY][tileX] == 6 && (monster.y + yOffset) % GameData.tileHeight >= 10) {

            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) + 17;
            return coord;
        }
        if (monster.upperTiles[tileY][tileX] == 2 && (monster.y + yOffset) % GameData.tileHeight >= 10) {

            coord[0] = tileX * GameData.tileWidth;
            coord[1] = (tileY * GameData.tileHeight) + 10;
            return coord;
        }
        return coord;
    }

}
