import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameLevel {
    private Random random = new Random();
    private Vector effects = new Vector<>();
    private Vector bullets = new Vector<>();
    private Vector enemies2 = new Vector<>();
    private Vector items = new Vector<>();
    private Sprite player;
    private Coin[] enemyFrames;
    private Sprite[] enemies;
    private Sprite boss;
    public int countdown = 999;
    public static int scrollX;
    public static int scrollY;
    private int baseDelay = (GameData.levelTimes[GameData.levelIndex] * 10);
    private int animStep = -23;
    private int bonusPoints;
    private byte exitState = -1;
    private byte stage;
    private Image panelImage;
    private Image coinImage2;
    private Image backgroundImage;
    private Image tilesImage;
    private Image playerImage;
    private Image enemyImage;
    private Image bossImage;
    private Image shotImage;
    private Image explosionImage;
    private Image doorImage;
    private Image hudImage;
    private Image digitsImage;
    private Image coinImage;
    private Image specialItemImage;
    private Image[] itemIcons = new Image[3];
    private Image extraImage;

    private void drawPickups(Graphics graphics) {
        for (int i = 0; i < effects.size(); i++) {
            Flame pickup = (Flame) effects.elementAt(i);
            // only pickups in the player's room and inside the visible area above the panel
            if (pickup.rank == player.rank && pickup.x + 25 - scrollX >= 0 && pickup.x - scrollX <= 176
                    && pickup.y + 25 - scrollY >= 0 && pickup.y - scrollY <= 205 - panelImage.getHeight()) {
                // Each kind maps to a 25-pixel cell of a sprite strip. Kind 8 is only 17 pixels
                // tall and kind 10 is never drawn here, so new kinds need a case here as well as
                // in collectPickups.
                switch (pickup.kind) {
                    case 0:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[0], 25, 0);
                        break;
                    case 1:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[0], 0, 0);
                        break;
                    case 2:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[0], 50, 0);
                        break;
                    case 3:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 0, 0);
                        break;
                    case 4:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 25, 0);
                        break;
                    case 5:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 50, 0);
                        break;
                    case 6:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 75, 0);
                        break;
                    case 7:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, itemIcons[1], 100, 0);
                        break;
                    case 8:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 17, extraImage, 0, 0);
                        break;
                    case 9:
                        ImageTools.drawRegion(graphics, pickup.x - scrollX, pickup.y - scrollY, 25, 25, specialItemImage, 50, 6);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void collectPickups() {
        for (int i = 0; i < effects.size(); i++) {
            Flame pickup = (Flame) effects.elementAt(i);
            int collected = 0;
            // Kind 8 uses a small 5x7 box inset by 10 pixels, so the player must reach the middle
            // of the icon. Kind 10 uses 23x19, and everything else uses the full 25x25 cell.
            if (pickup.kind == 8) {
                if (pickup.rank == pickup.rank && this.player.overlapsRect(pickup.x + 10, pickup.y + 10, 5, 7)) {
                    collected = 1;
                }
            } else if (pickup.kind == 10) {
                if (pickup.rank == pickup.rank && this.player.overlapsRect(pickup.x, pickup.y, 23, 19)) {
                    collected = 1;
                }
            } else if (pickup.rank == pickup.rank && this.player.overlapsRect(pickup.x, pickup.y, 25, 25)) {
                collected = 1;
            }
            if (collected != 0) {
                // Removing shifts later elements down, so the index steps back one to avoid
                // skipping the next pickup.
                this.effects.removeElementAt(i);
                i--;
                switch (pickup.kind) {
                    case 0:
                        Sprite sprite = this.player;
                        // Grows the children array by one and copies the old entries across. The
                        // new last slot starts out null.
                        sprite.childCount++;
                        GameData.bulletCount = this.player.childCount;
                        Bullet[] bullets = this.player.children;
                        this.player.children = new Bullet[this.player.childCount];
                        System.arraycopy(bullets, 0, this.player.children, 0, bullets.length);
                        break;
                    case 1:
                        Sprite sprite2 = this.player;
                        sprite2.detectRange += 10;
                        GameData.gold = this.player.detectRange;
                        break;
                    case 2:
                        Sprite sprite3 = this.player;
                        sprite3.stateDuration += 5;
                        GameData.shield = this.player.stateDuration;
                        break;
                    case 3:
                        this.player.tileLayers[0]++;
                        GameData.bombCount = this.player.tileLayers[0];
                        break;
                    case 4:
                        this.player.tileLayers[2]++;
                        GameData.coinCount = this.player.tileLayers[2];
                        break;
                    case 5:
                        this.baseDelay += 300;
                        break;
                    case 6:
                        // Integer division, so a maxHealth of 123 heals 24 points.
                        this.player.heal(this.player.maxHealth / 5);
                        break;
                    case 7:
                        this.player.tileLayers[1]++;
                        GameData.tokenCount = this.player.tileLayers[1];
                        break;
                    case 8:
                        this.player.attackDelay = 0;
                        // The bonus scales with the level. At levelIndex 2 it is 30 points, and
                        // updateStage runs straight after, so the bonus can raise the player's
                        // level.
                        this.bonusPoints = (GameData.levelIndex + 1) * 10;
                        GameData.score += this.bonusPoints;
                        updateStage();
                        break;
                    case 9:
                        this.player.paused = true;
                        break;
                    case 10:
                        // Exit state -2 is set only by a kind 10 pickup. updateExit only moves the
                        // state from -1 to 0.
                        this.exitState = -2;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void drawCoins(Graphics graphics) {
        for (int i = 0; i < enemyFrames.length; i++) {
            if (enemyFrames[i] != null && enemyFrames[i].rank == player.rank && enemyFrames[i].x + 25 - scrollX >= 0
                    && enemyFrames[i].x - scrollX <= 176
                    && enemyFrames[i].y + 25 - scrollY >= 0 && enemyFrames[i].y - scrollY <= 205 - panelImage.getHeight()) {
                // the frame in the sheet follows the coin's state
                ImageTools.drawRegion(graphics, enemyFrames[i].x - scrollX, enemyFrames[i].y - scrollY, 25, 25, coinImage,
                        25 * enemyFrames[i].state, 0);
            }
        }
    }

    private void spawnFromTokens() {
        for (int i = 0; i < this.enemyFrames.length; i++) {
            if (this.enemyFrames[i] != null && this.enemyFrames[i].rank == player.rank && this.enemyFrames[i].state == 0
                    && player.overlapsRect(this.enemyFrames[i].x, this.enemyFrames[i].y, 25, 25)) {
                // State 1 marks the coin as used. The state == 0 test above then stops it
                // triggering again.
                this.enemyFrames[i].state = 1;
                if (!player.flashing) {
                    player.actionStep = 0;
                }
                byte drop;
                // coinDropKind always returns 8, so every coin the player touches spawns a kind 8
                // pickup 5 pixels below it.
                if ((drop = coinDropKind()) != -1) {
                    Flame pickup = new Flame();
                    pickup.kind = drop;
                    pickup.x = this.enemyFrames[i].x;
                    pickup.y = this.enemyFrames[i].y + 5;
                    effects.addElement(pickup);
                }
            }
        }
    }

    private byte randomEnemyKind() {
        int roll;
        byte kind;
        // The unsigned shift clears the sign bit, so the roll is always 0..199. Kinds 3 to 7 each
        // get 20 of 200 (10%), and the other half of the rolls mean no drop (-1).
        if ((roll = (random.nextInt() >>> 1) % 200) < 20) {
            kind = 3;
        } else if (roll >= 20 && roll < 40) {
            kind = 4;
        } else if (roll >= 40 && roll < 60) {
            kind = 5;
        } else if (roll >= 60 && roll < 80) {
            kind = 6;
        } else if (roll >= 80 && roll < 100) {
            kind = 7;
        } else {
            kind = -1;
        }
        return kind;
    }

    private byte coinDropKind() {
        return 8;
    }

    private byte randomTokenVariant() {
        byte kind = 0;
        int roll;
        // The roll is 0..89, split into three equal thirds. The initial 0 is only a default, since
        // every roll lands in one of the branches.
        if ((roll = (random.nextInt() >>> 1) % 90) < 30) {
            kind = 0;
        } else if (roll >= 30 && roll < 60) {
            kind = 1;
        } else if (roll >= 60 && roll < 90) {
            kind = 2;
        }
        return kind;
    }

    /**
     * The order matters. Pickups dropped by dying enemies in updateEnemies are added after
     * collectPickups, so they can be collected from the next frame at the earliest. updateExit
     * runs last, so it sees this frame's death timer and movement.
     */
    private void updateFrame() {
        checkHazards();
        advanceExplosion();
        spawnFromTokens();
        advanceBombEffect();
        spawnPuffs();
        movePlayer();
        checkCollisions();
        updateShots();
        collectPickups();
        updateEnemies();
        runCurrentStage();
        updateExit();
    }

    private void updateExit() {
        // Stage cycles 0..29, which keeps it inside a byte. updateEnemies re-rolls wandering
        // directions only when it is 0, so once every 30 frames.
        this.stage++;
        this.stage %= 30;
        // baseDelay counts frames down from levelTimes * 10, and a kind 5 pickup adds 300. At zero
        // it stays clamped and countdown drops to 1.
        this.baseDelay--;
        if (this.baseDelay < 0) {
            this.baseDelay = 0;
            this.countdown = 1;
        }
        // A death timer of 6 or more also forces countdown to 1, the same as running out of time.
        if (this.player.deathTimer >= 6) {
            this.countdown = 1;
        }
        // Exit checks happen only in room 0.
        if (this.player.rank != 0) {
            return;
        }
        switch (GameData.levelIndex) {
            case 0:
                // The exit needs the player paused (set by a kind 9 pickup) and standing within
                // half a tile either side of the two-tile column. The feet line, posY + 33, must
                // be exactly one pixel below the top of the row. With 20-pixel tiles this means
                // posX >= 150, posX + width <= 190 and posY + 33 == 81.
                if (this.player.paused && this.player.posX >= (8 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (9 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (4 * GameData.tileHeight) + 1) {
                    this.enemies[0].setFrame(1);
                    // Only the first match moves exitState from -1 to 0. Later frames just keep
                    // setting the frame.
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (this.player.paused && this.player.posX >= (19 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (20 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (10 * GameData.tileHeight) + 1) {
                    this.enemies[0].setFrame(1);
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (this.player.paused && this.player.posX >= (3 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (4 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (5 * GameData.tileHeight) + 1) {
                    this.enemies[0].setFrame(1);
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (this.player.paused && this.player.posX >= (2 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (3 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (11 * GameData.tileHeight) + 1) {
                    this.enemies[0].setFrame(1);
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (this.player.paused && this.player.posX >= (6 * GameData.tileWidth) - (GameData.tileWidth / 2) && this.player.posX + this.player.width <= (7 * GameData.tileWidth) + (GameData.tileWidth / 2) && this.player.posY + 33 == (2 * GameData.tileHeight) + 1) {
                    this.enemies[0].setFrame(1);
                    if (this.exitState == -1) {
                        this.exitState = 0;
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void checkHazards() {
        // Applies only in room 10. Four points are sampled, inset 4 pixels from each side, at the
        // feet line (posY + 33) and at the bottom edge. Any block value of 2 costs 20 damage, once
        // per frame while touching.
        if (this.player.rank == 10 && (this.player.blockMap[(this.player.posY + 33) / GameData.tileHeight][(this.player.posX + 4) / GameData.tileWidth] == 2 || this.player.blockMap[(this.player.posY + 33) / GameData.tileHeight][(this.player.posX + this.player.width - 4) / GameData.tileWidth] == 2 || this.player.blockMap[(this.player.posY + this.player.height) / GameData.tileHeight][(this.player.posX + 4) / GameData.tileWidth] == 2 || this.player.blockMap[(this.player.posY + this.player.height) / GameData.tileHeight][(this.player.posX + this.player.width - 4) / GameData.tileWidth] == 2)) {
            this.player.receiveHit(20);
        }
    }

    private void awardScore(Sprite sprite) {
        int points;
        if (sprite.kind == 9) {
            points = (GameData.levelIndex + 1) * 100;
        } else {
            points = 50 + (sprite.kind * 50);
        }
        // The sign bit is not cleared here, so the random part ranges from -(points/2 - 1) to
        // +(points/2 - 1). Kind 1 gives 100 points plus -49..49. The smallest base is 50, so the
        // divisor is never zero for non-negative kinds.
        GameData.score += points + (this.random.nextInt() % (points >> 1));
    }

    private void updateStage() {
        // Bands widen by 100 each level (300, 400, 500, ...). The level is set, its step delay
        // reset and its health re-initialised only when the band changes. Scores below 200 or from
        // 99999 up leave the level untouched.
        if (GameData.score >= 200 && GameData.score < 500) {
            if (this.player.level != 1) {
                this.player.level = 1;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 500 && GameData.score < 900) {
            if (this.player.level != 2) {
                this.player.level = 2;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 900 && GameData.score < 1400) {
            if (this.player.level != 3) {
                this.player.level = 3;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 1400 && GameData.score < 2000) {
            if (this.player.level != 4) {
                this.player.level = 4;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 2000 && GameData.score < 2700) {
            if (this.player.level != 5) {
                this.player.level = 5;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 2700 && GameData.score < 3500) {
            if (this.player.level != 6) {
                this.player.level = 6;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 3500 && GameData.score < 4400) {
            if (this.player.level != 7) {
                this.player.level = 7;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 4400 && GameData.score < 5400) {
            if (this.player.level != 8) {
                this.player.level = 8;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 5400 && GameData.score < 6500) {
            if (this.player.level != 9) {
                this.player.level = 9;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 6500 && GameData.score < 7700) {
            if (this.player.level != 10) {
                this.player.level = 10;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 7700 && GameData.score < 9000) {
            if (this.player.level != 11) {
                this.player.level = 11;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 9000 && GameData.score < 10400) {
            if (this.player.level != 12) {
                this.player.level = 12;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 10400 && GameData.score < 11900) {
            if (this.player.level != 13) {
                this.player.level = 13;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 11900 && GameData.score < 13500) {
            if (this.player.level != 14) {
                this.player.level = 14;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 13500 && GameData.score < 15200) {
            if (this.player.level != 15) {
                this.player.level = 15;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 15200 && GameData.score < 17000) {
            if (this.player.level != 16) {
                this.player.level = 16;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 17000 && GameData.score < 18900) {
            if (this.player.level != 17) {
                this.player.level = 17;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 18900 && GameData.score < 20900) {
            if (this.player.level != 18) {
                this.player.level = 18;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 20900 && GameData.score < 23000) {
            if (this.player.level != 19) {
                this.player.level = 19;
                GameData.stageNumber = this.player.level;
                this.player.stepDelay = 0;
                this.player.initHealthByLevel();
            }
        } else if (GameData.score >= 23000 && GameData.score < 99999 && this.player.level != 20) {
            this.player.level = 20;
            GameData.stageNumber = this.player.level;
            this.player.stepDelay = 0;
            this.player.initHealthByLevel();
        }
    }

    private void updateEnemies() {
        int i = 0;
        // Removing steps the index back, so it stays aligned after the i++ at the end of the loop.
        while (this.bullets.size() > i) {
            Sprite dead = (Sprite) this.bullets.elementAt(i);
            if (dead.deathTimer >= 6) {
                this.bullets.removeElementAt(i);
                i--;
                awardScore(dead);
                updateStage();
                byte drop = randomEnemyKind();
                // A paused enemy always drops kind 9, overriding the random roll, including a -1.
                if (dead.paused) {
                    drop = 9;
                }
                if (drop != -1) {
                    Flame pickup = new Flame();
                    pickup.kind = drop;
                    int[] pos = spawnPositionFor(dead);
                    pickup.rank = dead.rank;
                    pickup.x = pos[0];
                    pickup.y = pos[1];
                    this.effects.addElement(pickup);
                }
            }
            i++;
        }
        int index = 0;
        while (this.enemies2.size() > index) {
            Sprite enemy = (Sprite) this.enemies2.elementAt(index);
            // Only enemies with no rest timer, no action in progress and no move this frame decide
            // what to do.
            if (enemy.restTimer == -1 && enemy.actionStep == -1 && !enemy.moved) {
                if (enemy.rank == this.player.rank && enemy.isNear(this.player) && !this.player.flashing) {
                    enemy.planTurnToward(this.player);
                    // This is the same as kind != 9 && animStep == 2. Ordinary enemies deal melee
                    // damage on step 2, while kind 9 instead fires an item on step 1 below.
                    if (!(enemy.kind == 9 || enemy.animStep != 2)) {
                        this.player.takeDamage(enemy.detectRange);
                    }
                }
                if (enemy.rank == this.player.rank && enemy.isWithinHitRange(this.player) && !this.player.flashing) {
                    enemy.turnToward(this.player);
                    if (enemy.kind == 9 && enemy.animStep == 1) {
                        Item item = new Item();
                        item.rank = enemy.rank;
                        item.damage = enemy.detectRange;
                        item.facing = enemy.pendingFacing;
                        // The offsets place the shot by facing: 1 is 18 pixels above, 2 is 10
                        // below, 3 is 10 to the left and 4 is 17 to the right, each of 3 and 4 one
                        // pixel below posY. Any other facing leaves the item at 0,0.
                        switch (enemy.pendingFacing) {
                            case 1:
                                item.x = enemy.posX + 3;
                                item.y = enemy.posY - 18;
                                break;
                            case 2:
                                item.x = enemy.posX + 3;
                                item.y = enemy.posY + 10;
                                break;
                            case 3:
                                item.x = (enemy.posX - 18) + 8;
                                item.y = (enemy.posY + 10) - 9;
                                break;
                            case 4:
                                item.x = (enemy.posX + 25) - 8;
                                item.y = (enemy.posY + 10) - 9;
                                break;
                            default:
                                break;
                        }
                        this.items.addElement(item);
                    }
                } else if (this.stage == 0) {
                    enemy.chooseRandomDirection();
                }
                enemy.wander();
            }
            index++;
        }
    }

    private void spawnProjectile() {
        // The projectile starts beside the player according to facing. Facing 3 and 4 sit 20
        // pixels out and 10 pixels down, and any other facing leaves the position unset.
        this.player.animStep = 0;
        this.player.world = new Projectile(this.player);
        this.player.world.direction = this.player.facing;
        this.player.world.state = 1;
        switch (this.player.world.direction) {
            case 1:
                this.player.world.x = this.player.posX;
                this.player.world.y = this.player.posY;
                return;
            case 2:
                this.player.world.x = this.player.posX;
                this.player.world.y = (this.player.posY + 25) - 10;
                return;
            case 3:
                this.player.world.x = this.player.posX - 20;
                this.player.world.y = this.player.posY + 10;
                return;
            case 4:
                this.player.world.x = this.player.posX + 20;
                this.player.world.y = this.player.posY + 10;
                return;
            default:
                return;
        }
    }

    private boolean tryAttachToTile() {
        // The tile sampled is the one under the horizontal centre of the player at the feet line
        // (posY + 32). The checks below use the offset of that line inside its tile.
        int row = (this.player.posY + 32) / GameData.tileHeight;
        int col = (this.player.posX + (this.player.width / 2)) / GameData.tileWidth;
        // Tile ids 17 and 18 are tested before the flag values, so they win when both apply. The
        // attach y is shifted per case: -8, -15, +17, +17 or +10 from the tile's top.
        if (this.player.tileIds[row][col] == 17 && (this.player.posY + 32) % GameData.tileHeight < 17) {
            this.player.brain = new Brain(this.player);
            this.player.brain.x = col * GameData.tileWidth;
            this.player.brain.y = (row * GameData.tileHeight) - 8;
            this.player.brain.state = 0;
            return true;
        } else if (this.player.tileIds[row][col] == 18 && (this.player.posY + 32) % GameData.tileHeight < 10) {
            this.player.brain = new Brain(this.player);
            this.player.brain.x = col * GameData.tileWidth;
            this.player.brain.y = (row * GameData.tileHeight) - 15;
            this.player.brain.state = 0;
            return true;
        } else if (this.player.tileFlags[row][col] == 1 && (this.player.posY + 32) % GameData.tileHeight >= 17) {
            this.player.brain = new Brain(this.player);
            this.player.brain.x = col * GameData.tileWidth;
            this.player.brain.y = (row * GameData.tileHeight) + 17;
            this.player.brain.state = 0;
            return true;
        } else if (this.player.tileFlags[row][col] == 6 && (this.player.posY + 32) % GameData.tileHeight >= 10) {
            this.player.brain = new Brain(this.player);
            this.player.brain.x = col * GameData.tileWidth;
            this.player.brain.y = (row * GameData.tileHeight) + 17;
            this.player.brain.state = 0;
            return true;
        } else if (this.player.tileFlags[row][col] != 2 || (this.player.posY + 32) % GameData.tileHeight < 10) {
            return false;
        } else {
            this.player.brain = new Brain(this.player);
            this.player.brain.x = col * GameData.tileWidth;
            this.player.brain.y = (row * GameData.tileHeight) + 10;
            this.player.brain.state = 0;
            return true;
        }
    }
}
