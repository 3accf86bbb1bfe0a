import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws one frame of the stage: the visible map tiles, the fixed objects placed for the current
 * Level.stage and player.variant, and the HUD strip. Screen positions are world positions minus
 * cameraX and cameraY. Every cull test checks x against 0..240 and y against 0..297 minus the
 * backdrop height, which is the strip the HUD covers at the bottom.
 */
public final class GameScene {

    private Vector  projectiles = new Vector<>();

    /**
     * The map grid, health, coins, collected items, variant and flashing state are all read from
     * this actor, so it must be set before any draw method runs.
     */
    private Actor   player;

    // camera offset, subtracted from every world position when drawing
    public static int cameraX, cameraY;

    // stage timer in tenths; shown divided by 10
    private int countdown       = Level.stageTimes[Level.stage] * 10;

    // slide-in offset of the overlay; goes from -23 up to 0
    private int flashOffset     = -23;

    // blink counter for the overlay; -1 until the slide-in has finished
    private int selectedIndex2  = -1;

    private Image groundImage, backdrop, barImage, digitImage, cloudImage, coinImage2, baguaImage,
                  cloud, bannerImage, explosionImage, boatImage, flashOverlay;

    private Image[] buttonImages   = new Image[2];

    /**
     * Draws only grid cells holding 10; every other value is skipped here. A cell is kept if it
     * lies within one tile of the visible area on each side. The bottom limit also sits 2 pixels
     * above the backdrop top before that tile of margin is added.
     */
    private void drawTiles(Graphics graphics) {
        // Rows are assumed to be equal length, because every row's width is taken from grid[0]. An
        // empty grid draws nothing and never reads grid[0].
        for (int row = 0; row < player.grid.length; row++)
            for (int col = 0; col < player.grid[0].length; col++)
                if (  col * Level.tileWidth - cameraX   >=  0 - Level.tileWidth
                   && col * Level.tileWidth - cameraX   <=  240 + Level.tileWidth
                   && row * Level.tileHeight - cameraY  >=  0 - Level.tileHeight
                   && row * Level.tileHeight - cameraY  <=  297 + Level.tileHeight - backdrop.getHeight() - 2)
                    if (player.grid[row][col] == 10) {
                        // The cell value minus 1 indexes groundImage row by row, with
                        // groundImage.getWidth() / tileWidth cells per row. For example, with a
                        // 25-pixel tile and a 250-pixel-wide image there are 10 cells per row, so
                        // value 10 gives index 9, source x 225, y 0. groundImage must be at least
                        // one tile wide, or the integer division by zero throws.
                        GraphicsUtil.drawClippedImage(
                            graphics,
                            col * Level.tileWidth - cameraX,
                            row * Level.tileHeight - cameraY,
                            Level.tileWidth,
                            Level.tileHeight,
                            groundImage,
                            (player.grid[row][col]-1) % (groundImage.getWidth() / Level.tileWidth) * Level.tileWidth,
                            (player.grid[row][col]-1) / (groundImage.getWidth() / Level.tileWidth) * Level.tileHeight
                        );
                    }
    }

    // health bar 48 wide hp/max ratio - number fonts
    private void drawHud(Graphics graphics) {
        // The HUD is anchored to the bottom: its top is 297 minus the backdrop height. A taller
        // backdrop therefore shrinks the play area that all the cull tests use.
        int baseY = 297 - backdrop.getHeight();

        graphics.drawImage(backdrop, 0, baseY, 0);

        // Multiplying before dividing keeps the integer ratio from truncating to 0; health 30 of
        // 40 gives 48*30/40 = 36 pixels. maxHealth must not be 0, because integer division by zero
        // throws. Health at or below 0 draws no bar, and health above maxHealth draws past 48.
        int barLength = 48 * player.health / player.maxHealth;
        // Each step stamps barImage one pixel further right, starting at x 30.
        for (int index = 0; index < barLength; index++)
            graphics.drawImage(barImage, 30 + index * 1, baseY + 17, 0);

        // A fixed 4x6 cell taken from cloudImage at source x 40, placed between the health number
        // at 47 and the maximum at 57.
        GraphicsUtil.drawClippedImage(graphics, 52, baseY + 18, 4, 6, cloudImage, 40, 0);
        GraphicsUtil.drawNumber(graphics, cloudImage, player.maxHealth, 57,  baseY + 18, 4, 6, 1, false);
        GraphicsUtil.drawNumber(graphics, cloudImage, player.health,    47,  baseY + 18, 4, 6, 1, true);
        // countdown counts tenths, so 453 shows as 45.
        GraphicsUtil.drawNumber(graphics, digitImage, countdown / 10,  135,  baseY + 17, 6, 7, 1, true);
        // Level.stage is zero-based; the display adds 1.
        GraphicsUtil.drawNumber(graphics, digitImage, Level.stage + 1,  210, baseY + 17, 6, 7, 1, true);
        GraphicsUtil.drawNumber(graphics, digitImage, Level.lives,      90,  baseY + 42, 6, 7, 1, true);
        GraphicsUtil.drawNumber(graphics, digitImage, player.coins,    222,  baseY + 55 - 8, 6, 7, 1, false);

        // Each collected slot shows its own 25x25 cell of buttonImages[1]. The source x offsets 0,
        // 100 and 25 belong to their slots and are not in slot order.
        if (player.collected[0] >= 1) GraphicsUtil.drawClippedImage(graphics, 110, baseY + 32, 25, 25, buttonImages[1], 0,   0);
        if (player.collected[1] >= 1) GraphicsUtil.drawClippedImage(graphics, 138, baseY + 30, 25, 25, buttonImages[1], 100, 0);
        if (player.collected[2] >= 1) GraphicsUtil.drawClippedImage(graphics, 163, baseY + 31, 25, 25, buttonImages[1], 25,  0);

        // slide the overlay in from the top, then blink its second layer
        if (player.isFlashing) {
            // Drawing happens before the state below advances, so each frame shows the offset and
            // blink count from the previous update.
            graphics.drawImage(boatImage, 0, flashOffset, 0);
            // The overlay shows on counts 2, 4, 6 and 8, and from 10 on. It blinks four times and
            // then stays visible. While selectedIndex2 is -1 or odd it is hidden.
            if (selectedIndex2 >= 10 || selectedIndex2 > 0 && selectedIndex2 % 2 == 0)
                graphics.drawImage(flashOverlay, 0, flashOffset, 0);
            // flashOffset starts odd at -23 and steps by 2, so it runs -23, -21, ..., -1, 1 and
            // never lands on 0 exactly. The overshoot to 1 is what triggers the clamp below. With
            // an even start it would stop at 0 without resetting selectedIndex2, and the overlay
            // would never appear.
            if (flashOffset < 0) flashOffset += 2;
            // Clamps the slide and starts the blink counter in the same frame, after 12 frames of
            // sliding. This must follow the increment above so the overshoot is seen.
            if (flashOffset > 0)  { flashOffset = 0; selectedIndex2 = 0; }
            // The counter stops at 11, so the overlay then stays on. Nothing here resets
            // flashOffset or selectedIndex2 when isFlashing turns false.
            if (selectedIndex2 >= 0 && selectedIndex2 <= 10) selectedIndex2++;
        }
    }

    /**
     * Each stage has one fixed object method: stage 0 uses pattern B and stage 1 uses pattern A.
     * Stages outside 0..4 draw no objects.
     */
    private void drawLevelObjects(Graphics graphics) {
        switch (Level.stage) {
            case 0: drawPatternB(graphics); break;
            case 1: drawPatternA(graphics); break;
            case 2: drawPatternC(graphics); break;
            case 3: drawPatternD(graphics); break;
            case 4: drawExitMarkers(graphics); break;
        }
    }

    /**
     * Stage 1 objects. Each pattern draws fixed cells from groundImage at tile positions chosen by
     * player.variant, and unknown variants draw nothing. Each placement is culled by its own box:
     * it is drawn if x + 25 >= 0 and x <= 240, and if its bottom >= 0 and its top is at or above
     * the HUD top. A given source cell always keeps the same vertical shift from its tile row.
     * Cells from source y 16 sit 10 pixels above the row, cells from y 9 sit 16 above, and the
     * 250,0 cell sits 12 below.
     */
    private void drawPatternA(Graphics graphics) {
        if (player.variant == 0) {
            if (  1 * Level.tileWidth + 25 - cameraX >= 0
                  && 1 * Level.tileWidth - cameraX <= 240
                  && 4 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 4 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    1 * Level.tileWidth - cameraX,
                    4 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  18 * Level.tileWidth + 25 - cameraX >= 0
                  && 18 * Level.tileWidth - cameraX <= 240
                  && 4 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 4 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    18 * Level.tileWidth - cameraX,
                    4 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
        } else if (player.variant == 1) {
            if (  0 * Level.tileWidth + 25 - cameraX >= 0
                  && 0 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    0 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,25,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 2) {
            // This cell is drawn 50 tall, so the vertical test adds 25 twice to cover its full
            // height. A 25-tall cell adds it once.
            if (  2 * Level.tileWidth + 25 - cameraX >= 0
                  && 2 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    2 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        }
    }

    /**
     * Stage 0 objects, with the same culling and per-cell shifts as drawPatternA.
     */
    private void drawPatternB(Graphics graphics) {
        if (player.variant == 0) {
            if (  1 * Level.tileWidth + 25 - cameraX >= 0
                  && 1 * Level.tileWidth - cameraX <= 240
                  && 17 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 17 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    1 * Level.tileWidth - cameraX,
                    17 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  16 * Level.tileWidth + 25 - cameraX >= 0
                  && 16 * Level.tileWidth - cameraX <= 240
                  && 4 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 4 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    16 * Level.tileWidth - cameraX,
                    4 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 1) {
            if (  8 * Level.tileWidth + 25 - cameraX >= 0
                  && 8 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    8 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 2) {
            if (  4 * Level.tileWidth + 25 - cameraX >= 0
                  && 4 * Level.tileWidth - cameraX <= 240
                  && 3 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 3 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    4 * Level.tileWidth - cameraX,
                    3 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  6 * Level.tileWidth + 25 - cameraX >= 0
                  && 6 * Level.tileWidth - cameraX <= 240
                  && 3 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 3 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    6 * Level.tileWidth - cameraX,
                    3 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
        }
    }

    /**
     * Stage 2 objects, with the same culling and per-cell shifts as drawPatternA.
     */
    private void drawPatternC(Graphics graphics) {
        if (player.variant == 0) {
            if (  1 * Level.tileWidth + 25 - cameraX >= 0
                  && 1 * Level.tileWidth - cameraX <= 240
                  && 18 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 18 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    1 * Level.tileWidth - cameraX,
                    18 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  18 * Level.tileWidth + 25 - cameraX >= 0
                  && 18 * Level.tileWidth - cameraX <= 240
                  && 1 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 1 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    18 * Level.tileWidth - cameraX,
                    1 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 1) {
            if (  4 * Level.tileWidth + 25 - cameraX >= 0
                  && 4 * Level.tileWidth - cameraX <= 240
                  && 1 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 1 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    4 * Level.tileWidth - cameraX,
                    1 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 2) {
            if (  5 * Level.tileWidth + 25 - cameraX >= 0
                  && 5 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    5 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  7 * Level.tileWidth + 25 - cameraX >= 0
                  && 7 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    7 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
        }
    }

    /**
     * Stage 3 objects. Each placement in variant 0 has its own test and draw, so one can be moved
     * or removed without touching the others.
     */
    private void drawPatternD(Graphics graphics) {
        if (player.variant == 0) {
            if (  10 * Level.tileWidth + 25 - cameraX >= 0
                  && 10 * Level.tileWidth - cameraX <= 240
                  && 7 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 7 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    10 * Level.tileWidth - cameraX,
                    7 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  9 * Level.tileWidth + 25 - cameraX >= 0
                  && 9 * Level.tileWidth - cameraX <= 240
                  && 19 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 19 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    9 * Level.tileWidth - cameraX,
                    19 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  17 * Level.tileWidth + 25 - cameraX >= 0
                  && 17 * Level.tileWidth - cameraX <= 240
                  && 6 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 6 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    17 * Level.tileWidth - cameraX,
                    6 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  15 * Level.tileWidth + 25 - cameraX >= 0
                  && 15 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    15 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  21 * Level.tileWidth + 25 - cameraX >= 0
                  && 21 * Level.tileWidth - cameraX <= 240
                  && 2 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 2 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    21 * Level.tileWidth - cameraX,
                    2 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  7 * Level.tileWidth + 25 - cameraX >= 0
                  && 7 * Level.tileWidth - cameraX <= 240
                  && 14 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 14 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    7 * Level.tileWidth - cameraX,
                    14 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  21 * Level.tileWidth + 25 - cameraX >= 0
                  && 21 * Level.tileWidth - cameraX <= 240
                  && 13 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 13 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    21 * Level.tileWidth - cameraX,
                    13 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  6 * Level.tileWidth + 25 - cameraX >= 0
                  && 6 * Level.tileWidth - cameraX <= 240
                  && 18 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 18 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    6 * Level.tileWidth - cameraX,
                    18 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  4 * Level.tileWidth + 25 - cameraX >= 0
                  && 4 * Level.tileWidth - cameraX <= 240
                  && 8 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 8 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    4 * Level.tileWidth - cameraX,
                    8 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  11 * Level.tileWidth + 25 - cameraX >= 0
                  && 11 * Level.tileWidth - cameraX <= 240
                  && 19 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 19 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    11 * Level.tileWidth - cameraX,
                    19 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  4 * Level.tileWidth + 25 - cameraX >= 0
                  && 4 * Level.tileWidth - cameraX <= 240
                  && 6 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 6 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    4 * Level.tileWidth - cameraX,
                    6 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  10 * Level.tileWidth + 25 - cameraX >= 0
                  && 10 * Level.tileWidth - cameraX <= 240
                  && 13 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 13 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    10 * Level.tileWidth - cameraX,
                    13 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  13 * Level.tileWidth + 25 - cameraX >= 0
                  && 13 * Level.tileWidth - cameraX <= 240
                  && 9 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 9 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    13 * Level.tileWidth - cameraX,
                    9 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  18 * Level.tileWidth + 25 - cameraX >= 0
                  && 18 * Level.tileWidth - cameraX <= 240
                  && 11 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 11 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    18 * Level.tileWidth - cameraX,
                    11 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  20 * Level.tileWidth + 25 - cameraX >= 0
                  && 20 * Level.tileWidth - cameraX <= 240
                  && 11 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 11 * Level.tileHeight-10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    20 * Level.tileWidth - cameraX,
                    11 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    325, 16
                );
            }
            if (  1 * Level.tileWidth + 25 - cameraX >= 0
                  && 1 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    1 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  14 * Level.tileWidth + 25 - cameraX >= 0
                  && 14 * Level.tileWidth - cameraX <= 240
                  && 2 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 2 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    14 * Level.tileWidth - cameraX,
                    2 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  21 * Level.tileWidth + 25 - cameraX >= 0
                  && 21 * Level.tileWidth - cameraX <= 240
                  && 7 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 7 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    21 * Level.tileWidth - cameraX,
                    7 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  17 * Level.tileWidth + 25 - cameraX >= 0
                  && 17 * Level.tileWidth - cameraX <= 240
                  && 8 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 8 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    17 * Level.tileWidth - cameraX,
                    8 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  10 * Level.tileWidth + 25 - cameraX >= 0
                  && 10 * Level.tileWidth - cameraX <= 240
                  && 15 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 15 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    10 * Level.tileWidth - cameraX,
                    15 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  20 * Level.tileWidth + 25 - cameraX >= 0
                  && 20 * Level.tileWidth - cameraX <= 240
                  && 18 * Level.tileHeight-10 + 25 - cameraY >= 0
                  && 18 * Level.tileHeight-10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    20 * Level.tileWidth - cameraX,
                    18 * Level.tileHeight-10 - cameraY,
                    25,25,
                    groundImage,
                    275, 16
                );
            }
            if (  20 * Level.tileWidth + 25 - cameraX >= 0
                  && 20 * Level.tileWidth - cameraX <= 240
                  && 9 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 9 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    20 * Level.tileWidth - cameraX,
                    9 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
        } else if (player.variant == 1) {
            if (  0 * Level.tileWidth + 25 - cameraX >= 0
                  && 0 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight+12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    0 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,50,
                    groundImage,
                    250, 0
                );
            }
        } else if (player.variant == 2) {
            if (  6 * Level.tileWidth + 25 - cameraX >= 0
                  && 6 * Level.tileWidth - cameraX <= 240
                  && 0 * Level.tileHeight+12 + 25 - cameraY >= 0
                  && 0 * Level.tileHeight - cameraY <= 297 - backdrop.getHeight()) {
                // Two copies of the same 250,0 cell are stacked here. This one starts 25 pixels
                // above the other, so together they cover from 13 above row 0 down to 37 below it.
                GraphicsUtil.drawClippedImage(
                    graphics,
                    6 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - 25 - cameraY,
                    25,25,
                    groundImage,
                    250, 0
                );
                GraphicsUtil.drawClippedImage(
                    graphics,
                    6 * Level.tileWidth - cameraX,
                    0 * Level.tileHeight+12 - cameraY,
                    25,25,
                    groundImage,
                    250, 0
                );
            }
            if (  2 * Level.tileWidth + 25 - cameraX >= 0
                  && 2 * Level.tileWidth - cameraX <= 240
                  && 5 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 5 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    2 * Level.tileWidth - cameraX,
                    5 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
            if (  12 * Level.tileWidth + 25 - cameraX >= 0
                  && 12 * Level.tileWidth - cameraX <= 240
                  && 12 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 12 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    12 * Level.tileWidth - cameraX,
                    12 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  10 * Level.tileWidth + 25 - cameraX >= 0
                  && 10 * Level.tileWidth - cameraX <= 240
                  && 5 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 5 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    10 * Level.tileWidth - cameraX,
                    5 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    350, 9
                );
            }
            if (  0 * Level.tileWidth + 25 - cameraX >= 0
                  && 0 * Level.tileWidth - cameraX <= 240
                  && 12 * Level.tileHeight-16 + 25 - cameraY >= 0
                  && 12 * Level.tileHeight-16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(
                    graphics,
                    0 * Level.tileWidth - cameraX,
                    12 * Level.tileHeight-16 - cameraY,
                    25,25,
                    groundImage,
                    300, 9
                );
            }
        }
    }

}
