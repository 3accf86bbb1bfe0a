import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScene {

    /**
     * The camera position is subtracted from world coordinates to get screen coordinates in every
     * draw call.
     */
    public static int cameraX;
    public static int cameraY;

    // Its height is taken off the 297-px screen to get the visible play area
    private Image backdrop;
    private Image coinImage2;
    // Flame frames, 25 px wide
    private Image baguaImage;
    // Overlay frames drawn above a burning flame, 25 px wide
    private Image cloud;
    // Bullet frames (25×25) for the four directions
    private Image bannerImage;
    // Bullet explosion frames (20×25)
    private Image explosionImage;
    // Overlay frames (27×54) drawn over actors whose life state is above zero
    private Image deadImage;
    private Image playerRunImage;
    // Crate frames (29×29)
    private Image box0Image;
    private Image arrowImage;
    private Image blood0Image;
    private Image coinImage;
    private Image huoImage;
    private Image extraImage;

    private Random random = new Random();
    private Vector effects = new Vector();
    // Defeated enemies
    private Vector blocks = new Vector();
    // Live enemies
    private Vector enemies = new Vector();
    private Vector projectiles = new Vector();
    private Actor player;
    private Crate[] crates;
    private Actor[] npcs;

    private void drawBullet(Graphics graphics) {
        if (player.groundImage == null) {
            return;
        }
        // Only draw a bullet that is in the player's current section
        if (player.groundImage.section != player.section) {
            return;
        }
        if (player.groundImage.state == 1) {
            switch (player.groundImage.direction) {
                case 1:
                    // bannerImage holds two 25 px flight frames per direction: left at 0–49, up at
                    // 50–99, down at 100–149.
                    graphics.drawRegion(bannerImage, 50 + 25 * player.groundImage.frame, 0, 25, 25, 0,
                            player.groundImage.x - cameraX, player.groundImage.y - cameraY, 0);
                    return;
                case 2:
                    graphics.drawRegion(bannerImage, 100 + 25 * player.groundImage.frame, 0, 25, 25, 0,
                            player.groundImage.x - cameraX, player.groundImage.y - cameraY, 0);
                    return;
                case 3:
                    graphics.drawRegion(bannerImage, 0 + 25 * player.groundImage.frame, 0, 25, 25, 0,
                            player.groundImage.x - cameraX, player.groundImage.y - cameraY, 0);
                    return;
                case 4:
                    // Same frames as the left-facing bullet, mirrored
                    graphics.drawRegion(bannerImage, 0 + 25 * player.groundImage.frame, 0, 25, 25, 2,
                            player.groundImage.x - cameraX, player.groundImage.y - cameraY, 0);
                    return;
                default:
                    return;
            }
        }
        if (player.groundImage.state == 2) {
            // Shifted 2 px so the 20 px explosion frame sits centred in the 25 px bullet box.
            GraphicsUtil.drawClippedImage(graphics, player.groundImage.x + 2 - cameraX, player.groundImage.y - cameraY,
                    20, 25, explosionImage, 20 * player.groundImage.frame, 0);
        }
    }

    private void processPlayerCombat() {
        // Skip if no player bullet is currently in the air
        if (player.groundImage == null) {
            return;
        }

        // Check state: state == 1 means the bullet is still in flight
        if (player.groundImage.state == 1) {
            // The loop keeps going after a hit, so every overlapping enemy in the bullet's section
            // takes damage in the same update.
            for (int i = 0; i < enemies.size(); i++) {
                Actor enemy = (Actor) enemies.elementAt(i);

                // Ignore enemies that are in a different section
                if (enemy.section != player.groundImage.section) {
                    continue;
                }

                // Test bounding-box overlap between the bullet and the enemy
                if (enemy.overlapsBullet(player.groundImage.x, player.groundImage.y, 25, 25)) {
                    // Switch the bullet to its explosion state (state == 2)
                    player.groundImage.frame = -1;
                    player.groundImage.state = 2;

                    // Apply damage to the enemy
                    enemy.hitByBullet(player.attackPower);

                    // If the enemy just died, move it from the live list to the defeated list
                    if (enemy.lifeState == 0) {
                        blocks.addElement(enemy);
                        enemies.removeElementAt(i);
                        // Step back so the element shifted into slot i is not skipped.
                        i--;
                    }
                }
            }
        }

        // Animation state machine for the player's bullet
        if (player.groundImage.state == 1) {
            // Bullet in flight: move it in its direction each frame
            switch (player.groundImage.direction) {
                // Probes the top edge at x+5 and x+20, 5 px in from each side of the 25 px bullet,
                // so a wall grazed by less than 5 px does not stop it. Terrain code 10 and object
                // codes 5, 7, 8 and 9 stop the bullet in every direction.
                case 1: {
                    // Travelling upward: decrease Y
                    if (player.groundImage.y / Level.tileHeight < 0) {
                        // Top of the map reached: start exploding
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else if (player.groundImage.terrainMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 10
                            || player.groundImage.terrainMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 10
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 9
                            || player.groundImage.objectMap[player.groundImage.y / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 9) {
                        // A blocking tile was hit: stop and explode
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else {
                        // Move upward and advance to the next animation frame
                        player.groundImage.y -= 15;
                        player.groundImage.frame++;
                        player.groundImage.frame %= 2;
                    }
                    break;
                }
                // Probes y+25, the row just below the bullet's bottom edge.
                case 2: {
                    // Travelling downward: increase Y
                    if ((player.groundImage.y + 25) / Level.tileHeight >= player.groundImage.terrainMap.length) {
                        // Reached the bottom of the map
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else if (player.groundImage.terrainMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 10
                            || player.groundImage.terrainMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 10
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 9
                            || player.groundImage.objectMap[(player.groundImage.y + 25) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 9) {
                        // A blocking tile was hit: stop and explode
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else {
                        // Move downward and advance to the next animation frame
                        player.groundImage.y += 15;
                        player.groundImage.frame++;
                        player.groundImage.frame %= 2;
                    }
                    break;
                }
                case 3: {
                    // Travelling to the left: decrease X
                    if (player.groundImage.x / Level.tileWidth < 0) {
                        // Left edge of the map reached
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else if (player.groundImage.terrainMap[(player.groundImage.y + 5) / Level.tileHeight][player.groundImage.x / Level.tileWidth] == 10
                            || player.groundImage.terrainMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][player.groundImage.x / Level.tileWidth] == 10
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 9
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 9) {
                        // A blocking tile was hit: stop and explode
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else {
                        // Move to the left and advance to the next animation frame
                        player.groundImage.x -= 15;
                        player.groundImage.frame++;
                        player.groundImage.frame %= 2;
                    }
                    break;
                }
                case 4: {
                    // Travelling to the right: increase X
                    if ((player.groundImage.x + 25) / Level.tileWidth >= player.groundImage.terrainMap[0].length) {
                        // Right edge of the map reached
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else if (player.groundImage.terrainMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 25) / Level.tileWidth] == 10
                            || player.groundImage.terrainMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25) / Level.tileWidth] == 10
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 5
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 7
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 8
                            || player.groundImage.objectMap[(player.groundImage.y + 5) / Level.tileHeight][(player.groundImage.x + 5) / Level.tileWidth] == 9
                            || player.groundImage.objectMap[(player.groundImage.y + 25 - 5) / Level.tileHeight][(player.groundImage.x + 25 - 5) / Level.tileWidth] == 9) {
                        // A blocking tile was hit: stop and explode
                        player.groundImage.frame = 0;
                        player.groundImage.state = 2;
                    } else {
                        // Move to the right and advance to the next animation frame
                        player.groundImage.x += 15;
                        player.groundImage.frame++;
                        player.groundImage.frame %= 2;
                    }
                    break;
                }
            }
        } else if (player.groundImage.state == 2) {
            // Explosion animation: advance one frame per call and
            // discard the bullet once the frame counter reaches 3.
            player.groundImage.frame++;
            // Frames 0, 1 and 2 of the 20 px explosion strip are shown, then the bullet is
            // cleared.
            if (player.groundImage.frame >= 3) {
                player.groundImage = null;
            }
        }
    }

    private void drawEntities(Graphics graphics) {
        int enemyCount = enemies.size();
        int defeatedCount = blocks.size();
        int crateCount = crates.length;
        int npcCount = npcs.length;
        // The extra slot at the end holds the player.
        int total = enemyCount + defeatedCount + crateCount + npcCount + 1;
        Object[] drawables = new Object[total];
        for (int i = 0; i < enemyCount; i++) {
            drawables[i] = enemies.elementAt(i);
        }
        for (int i = 0; i < defeatedCount; i++) {
            drawables[enemyCount + i] = blocks.elementAt(i);
        }
        System.arraycopy(crates, 0, drawables, enemyCount + defeatedCount, crateCount);
        System.arraycopy(npcs, 0, drawables, enemyCount + defeatedCount + crateCount, npcCount);
        drawables[total - 1] = player;

        // Bubble sort by bottom edge so lower objects are drawn on top; empty slots go last
        for (int pass = 0; pass < total; pass++) {
            for (int j = 1; j < total - pass; j++) {
                int previousBottom = 0;
                int currentBottom = 0;
                if (drawables[j - 1] instanceof Actor) {
                    previousBottom = ((Actor) drawables[j - 1]).y + ((Actor) drawables[j - 1]).height;
                } else if (drawables[j - 1] instanceof Crate) {
                    previousBottom = ((Crate) drawables[j - 1]).x + 28;
                } else if (drawables[j - 1] == null) {
                    // Must stay above every real bottom edge, so crate slots nulled by
                    // updateBrokenCrates sort after every drawable.
                    previousBottom = 9999;
                }
                if (drawables[j] instanceof Actor) {
                    currentBottom = ((Actor) drawables[j]).y + ((Actor) drawables[j]).height;
                } else if (drawables[j] instanceof Crate) {
                    currentBottom = ((Crate) drawables[j]).x + 28;
                } else if (drawables[j] == null) {
                    currentBottom = 9999;
                }
                // The strict comparison keeps equal keys in fill order. At the same bottom edge
                // the player, filled last, is drawn over enemies, defeated enemies, crates and
                // NPCs.
                if (previousBottom > currentBottom) {
                    Object swap = drawables[j - 1];
                    drawables[j - 1] = drawables[j];
                    drawables[j] = swap;
                }
            }
        }

        for (int i = 0; i < total; i++) {
            if (drawables[i] != null) {
                if (drawables[i] instanceof Crate) {
                    Crate crate = (Crate) drawables[i];
                    // The screen is 240 px wide and the play area is 297 px minus the backdrop
                    // height. Every draw method here uses the same visibility test.
                    if (crate.section == player.section && (crate.x + 29 - cameraX >= 0 && crate.x - cameraX <= 240
                            && crate.y + 29 - cameraY >= 0 && crate.y - cameraY <= 297 - backdrop.getHeight())) {
                        GraphicsUtil.drawClippedImage(graphics, crate.x - cameraX, crate.y - cameraY, 29, 29, box0Image,
                                29 * crate.breakStage, 0);
                    }
                } else if (drawables[i] instanceof Actor) {
                    Actor actor = (Actor) drawables[i];
                    // Animation advances for every actor on every call, including actors off
                    // screen or in another section.
                    actor.updateFrame();
                    if (actor.section == player.section && actor.x + actor.width - cameraX >= 0
                            && actor.x - cameraX <= 240 && actor.y + actor.height - cameraY >= 0
                            && actor.y - cameraY <= 297 - backdrop.getHeight()) {
                        // Effects are drawn just before their actor, so they share its depth slot
                        // and sit under it. The player's bullet is drawn whenever an actor of type
                        // 0 is drawn.
                        if (actor.type == 16 && actor.subType == 1) {
                            drawType16Effect(graphics);
                        }
                        if (actor.type == 0) {
                            drawBullet(graphics);
                        }
                        if (actor.type == 9) {
                            drawType9Effect(graphics);
                        }
                        // Actors at life state 3 or more show only the overlay. States 1 and 2
                        // show both the actor and the overlay.
                        if (actor.lifeState < 3) {
                            actor.draw(graphics, cameraX, cameraY);
                        }
                        if (actor.lifeState - 1 >= 0) {
                            // The overlay is centred and bottom-aligned on the actor, so a 35 px
                            // wide actor gets it 4 px in from its left edge. Life state n picks
                            // overlay frame n-1.
                            GraphicsUtil.drawClippedImage(graphics, actor.x + (actor.width - 27) / 2 - cameraX,
                                    actor.y + actor.height - 54 - cameraY, 27, 54, deadImage,
                                    27 * (actor.lifeState - 1), 0);
                        }
                    }
                }
            }
        }
    }

    private void updateBrokenCrates() {
        for (int i = 0; i < crates.length; i++) {
            if (crates[i] != null && crates[i].breakStage > 0) {
                // Stages 1 to 3 are drawn from box0Image at 29 * stage. The crate is removed in
                // the same update it reaches 4, so a fifth frame is never drawn.
                crates[i].breakStage++;
                // Once the break animation is over, the crate leaves a pickup behind
                if (crates[i].breakStage >= 4) {
                    Pickup pickup = new Pickup();
                    pickup.type = nextDropType();
                    pickup.x = crates[i].x + 2;
                    // The pickup sits 11 px (26 - 15) below the crate's top and 2 px in from its
                    // left edge.
                    pickup.y = crates[i].y + 26 - 15;
                    pickup.section = crates[i].section;
                    effects.addElement(pickup);
                    // Later passes skip this emptied slot: updateFlames checks for null, and
                    // drawEntities sorts it last and skips it.
                    crates[i] = null;
                }
            }
        }
    }

    private void drawFlames(Graphics graphics) {
        for (int i = 0; i < player.flames.length; i++) {
            if (player.flames[i] != null && player.flames[i].section == player.section
                    && player.flames[i].x + 25 - cameraX >= 0 && player.flames[i].x - cameraX <= 240
                    && player.flames[i].y + 25 - cameraY >= 0
                    && player.flames[i].y - cameraY <= 297 - backdrop.getHeight()) {
                // On these tiles the lower part of the flame is cut off
                if (player.flames[i].objectMap[(player.flames[i].y + 20) / Level.tileHeight][(player.flames[i].x + 12) / Level.tileWidth] == 17
                        && player.flames[i].terrainMap[(player.flames[i].y + 20) / Level.tileHeight][(player.flames[i].x + 12) / Level.tileWidth] == 2) {
                    // The clipped flame is 18 px tall instead of 25, hiding its bottom 7 px. This
                    // happens when the tile at (x+12, y+20) has object 17 over terrain 2.
                    GraphicsUtil.drawClippedImage(graphics, player.flames[i].x - cameraX, player.flames[i].y - cameraY,
                            25, 18, baguaImage, 25 * player.flames[i].frame, 0);
                } else {
                    GraphicsUtil.drawClippedImage(graphics, player.flames[i].x - cameraX, player.flames[i].y - cameraY,
                            25, 25, baguaImage, 25 * player.flames[i].frame, 0);
                }
            }
        }
    }

    private void drawFlameGlow(Graphics graphics) {
        for (int i = 0; i < player.flames.length; i++) {
            if (player.flames[i] != null && player.flames[i].burning && player.flames[i].section == player.section
                    && player.flames[i].x + 25 - cameraX >= 0 && player.flames[i].x - cameraX <= 240
                    && player.flames[i].y + 25 - cameraY >= 0
                    && player.flames[i].y - cameraY <= 297 - backdrop.getHeight()) {
                if (player.flames[i].objectMap[(player.flames[i].y + 20) / Level.tileHeight][(player.flames[i].x + 12) / Level.tileWidth] == 17
                        && player.flames[i].terrainMap[(player.flames[i].y + 20) / Level.tileHeight][(player.flames[i].x + 12) / Level.tileWidth] == 2) {
                    // The glow starts at y-32 so the bottom of its 57 px frame meets the flame's
                    // bottom edge. The 50 px variant drops the same 7 px as the clipped flame.
                    GraphicsUtil.drawClippedImage(graphics, player.flames[i].x - cameraX,
                            player.flames[i].y + 25 - 57 - cameraY, 25, 50, cloud, 25 * player.flames[i].frame, 0);
                } else {
                    GraphicsUtil.drawClippedImage(graphics, player.flames[i].x - cameraX,
                            player.flames[i].y + 25 - 57 - cameraY, 25, 57, cloud, 25 * player.flames[i].frame, 0);
                }
            }
        }
    }

    private void updateFlames() {
        for (int i = 0; i < player.flames.length; i++) {
            if (player.flames[i] != null) {
                // Cleared each update and set again only while the flame touches a crate or an
                // enemy. drawFlameGlow draws only burning flames, so the glow lasts exactly as
                // long as the contact.
                player.flames[i].burning = false;
                // Find the first crate in this section that the flame touches
                int j = 0;
                while (j < crates.length) {
                    // The crate's hit box is the 10×15 px area from x+5 to x+15 and y+14 to y+29
                    // inside the 29 px crate. Edges that only touch do not count.
                    if (crates[j] == null || crates[j].section != player.section
                            || player.flames[i].x + 25 <= crates[j].x + 5
                            || player.flames[i].x >= crates[j].x + 5 + 10
                            || player.flames[i].y + 25 <= crates[j].y + 14
                            || player.flames[i].y >= crates[j].y + 14 + 15) {
                        j++;
                        continue;
                    }
                    player.flames[i].burning = true;
                    crates[j].hitCount++;
                    // After enough hits the crate starts breaking and the flame is used up
                    if (crates[j].hitCount > 10) {
                        // hitCount > 10 means the 11th update in contact. Moving breakStage from 0
                        // to 1 hands the crate to updateBrokenCrates, which advances it from then
                        // on.
                        crates[j].breakStage++;
                        player.flames[i] = null;
                        player.flameCount--;
                    }
                    // Only the first touched crate counts for each flame in each update.
                    break;
                }
                // A flame used up on a crate skips enemy damage, animation and ageing for the rest
                // of this update.
                if (player.flames[i] != null) {
                    for (int k = 0; k < enemies.size(); k++) {
                        Actor enemy = (Actor) enemies.elementAt(k);
                        if (enemy.section == player.section
                                && enemy.overlapsFlame(player.flames[i].x, player.flames[i].y, 25, 25)) {
                            player.flames[i].burning = true;
                            // Java's % keeps the sign of nextInt(), so the bonus falls strictly
                            // between minus and plus half the attack power. With attackPower 10
                            // the damage is 6 to 14. attackPower must be at least 2, or the
                            // divisor is 0 and this throws ArithmeticException.
                            enemy.hitByFlame(player.attackPower + random.nextInt() % (player.attackPower >> 1));
                            if (enemy.lifeState == 0) {
                                blocks.addElement(enemy);
                                enemies.removeElementAt(k);
                                // Step back so the element shifted into slot k is not skipped.
                                k--;
                            }
                        }
                    }
                    player.flames[i].frame++;
                    // There are eight 25 px flame frames, and the glow overlay uses the same frame
                    // index.
                    player.flames[i].frame %= 8;
                    player.flames[i].age++;
                    // flameCount drops by one for each slot freed, either here or when a flame is
                    // used up on a crate.
                    if (player.flames[i].age >= player.flameLifetime) {
                        player.flames[i] = null;
                        player.flameCount--;
                    }
                }
            }
        }
    }
}
