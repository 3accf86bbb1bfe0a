import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds one scene's actors and images. The static camera offsets are what turn world pixels into
 * screen pixels when drawing.
 */
public final class GameScene {
    private Random random = new Random();
    private Vector blocks = new Vector();
    private Vector enemies = new Vector();
    private Vector projectiles = new Vector();
    private Actor player;
    /**
     * Every room change in this class sets this to 111.
     */
    public int state = 999;
    /**
     * World-pixel position of the viewport's top-left corner. Shared by all instances because it
     * is static.
     */
    public static int cameraX;
    public static int cameraY;
    private int timer;
    private int lastIndex = -1;
    private byte phase;
    private String levelName;
    private Image groundImage;
    private Image backdrop;
    private Image playerImage;
    private Image coinImage2;
    private Image baguaImage;
    private Image cloud;
    private Image bannerImage;
    private Image explosionImage;
    private Image[] digitImages = new Image[7];
    /**
     * Every room change resets this to -1.
     */
    public int selectedIndex = -1;

    // Draws the exit markers of the current room when they are inside the visible area.
    private void drawExitMarkers(Graphics g) {
        // Which markers are drawn depends only on player.stageIndex, not on Level.stage, so all
        // stages share these layouts.
        if (player.stageIndex == 0) {
            // Culls against a viewport 240 wide and (297 - backdrop height) tall. A marker is
            // drawn when its box overlaps that area on both axes, even partly. The box size tested
            // here must match the width and height passed to the draw call, or markers pop in late
            // or get drawn off screen.
            if (0 * Level.tileWidth + 25 - cameraX >= 0
                    && 0 * Level.tileWidth - cameraX <= 240
                    && 0 * Level.tileHeight + 12 + 50 - cameraY >= 0
                    && 0 * Level.tileHeight + 12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 0 * Level.tileWidth - cameraX,
                        0 * Level.tileHeight + 12 - cameraY, 25, 50, groundImage, 250, 0);
            }
            if (11 * Level.tileWidth + 25 - cameraX >= 0
                    && 11 * Level.tileWidth - cameraX <= 240
                    && 0 * Level.tileHeight + 12 + 50 - cameraY >= 0
                    && 0 * Level.tileHeight + 12 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 11 * Level.tileWidth - cameraX,
                        0 * Level.tileHeight + 12 - cameraY, 25, 50, groundImage, 250, 0);
            }
            if (5 * Level.tileWidth + 25 - cameraX >= 0
                    && 5 * Level.tileWidth - cameraX <= 240
                    && 10 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 10 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 5 * Level.tileWidth - cameraX,
                        10 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 300, 9);
            }
            if (6 * Level.tileWidth + 25 - cameraX >= 0
                    && 6 * Level.tileWidth - cameraX <= 240
                    && 10 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 10 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth - cameraX,
                        10 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 350, 9);
            }
            if (5 * Level.tileWidth + 25 - cameraX >= 0
                    && 5 * Level.tileWidth - cameraX <= 240
                    && 14 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 14 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 5 * Level.tileWidth - cameraX,
                        14 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 300, 9);
            }
            if (6 * Level.tileWidth + 25 - cameraX >= 0
                    && 6 * Level.tileWidth - cameraX <= 240
                    && 14 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 14 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 6 * Level.tileWidth - cameraX,
                        14 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 350, 9);
            }
        } else if (player.stageIndex >= 1 && player.stageIndex <= 9) {
            if (3 * Level.tileWidth + 25 - cameraX >= 0
                    && 3 * Level.tileWidth - cameraX <= 240
                    && 1 * Level.tileHeight - 10 + 20 - cameraY >= 0
                    && 1 * Level.tileHeight - 10 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 3 * Level.tileWidth - cameraX,
                        1 * Level.tileHeight - 10 - cameraY, 25, 20, groundImage, 325, 16);
            }
            if (7 * Level.tileWidth + 25 - cameraX >= 0
                    && 7 * Level.tileWidth - cameraX <= 240
                    && 10 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 10 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 7 * Level.tileWidth - cameraX,
                        10 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 350, 9);
            }
            if (1 * Level.tileWidth + 25 - cameraX >= 0
                    && 1 * Level.tileWidth - cameraX <= 240
                    && 5 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 5 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 1 * Level.tileWidth - cameraX,
                        5 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 300, 9);
            }
            if (9 * Level.tileWidth + 25 - cameraX >= 0
                    && 9 * Level.tileWidth - cameraX <= 240
                    && 5 * Level.tileHeight - 10 + 25 - cameraY >= 0
                    && 5 * Level.tileHeight - 10 - cameraY < 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 9 * Level.tileWidth - cameraX,
                        5 * Level.tileHeight - 10 - cameraY, 25, 25, groundImage, 275, 16);
            }
        } else if (player.stageIndex == 10) {
            if (1 * Level.tileWidth + 25 - cameraX >= 0
                    && 1 * Level.tileWidth - cameraX <= 240
                    && 3 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 3 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 1 * Level.tileWidth - cameraX,
                        3 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 300, 9);
            }
            if (11 * Level.tileWidth + 25 - cameraX >= 0
                    && 11 * Level.tileWidth - cameraX <= 240
                    && 15 * Level.tileHeight - 16 + 25 - cameraY >= 0
                    && 15 * Level.tileHeight - 16 - cameraY <= 297 - backdrop.getHeight()) {
                GraphicsUtil.drawClippedImage(g, 11 * Level.tileWidth - cameraX,
                        15 * Level.tileHeight - 16 - cameraY, 25, 25, groundImage, 350, 9);
            }
        }
        // This is drawn with no visibility test and in addition to the shared layout above, since
        // room 5 also matches the 1..9 branch.
        if (player.stageIndex == 5) {
            GraphicsUtil.drawClippedImage(g, 5 * Level.tileWidth - cameraX,
                    5 * Level.tileHeight - cameraY, Level.tileWidth, Level.tileHeight, digitImages[0], 25, 0);
        }
    }

    // Dispatches the exit check of the current stage.
    private void update() {
        // The methods do not follow the letters: stage 0 uses B and stage 1 uses A. Any other
        // stage value checks no exits.
        switch (Level.stage) {
            case 0:
                updateLevelExitsB();
                return;
            case 1:
                updateLevelExitsA();
                return;
            case 2:
                updateLevelExitsC();
                return;
            case 3:
                updateLevelExitsD();
                return;
            case 4:
                updateLevelExitsE();
                return;
        }
    }

    // On reaching an exit, loads the target room, places the player and recenters the camera.
    private void updateLevelExitsA() {
        // Each exit is a window in world pixels. The player's horizontal center (x + width / 2)
        // must lie strictly inside a 25-pixel span that starts at a tile column. The point y + 32,
        // a fixed offset that does not depend on player.height, must lie strictly inside a
        // vertical band. Touching an edge exactly does not trigger the exit.
        if (player.stageIndex == 0) {
            // For example, a 20-pixel-wide player at x = 18 * tileWidth has its center at 18 *
            // tileWidth + 10, which is inside the span. The same player at x = 18 * tileWidth + 15
            // has its center at 18 * tileWidth + 25, which is outside because the test is strict.
            if ((player.x + player.width / 2) > (18 * Level.tileWidth) && (player.x + player.width / 2) < (18 * Level.tileWidth + 25)
                    && (player.y + 32 > (4 * Level.tileHeight - 10))
                    && (player.y + 32 < (4 * Level.tileHeight - 10 + 25))) {
                // The same reset of selectedIndex and state happens on every room change.
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 1;
                // The map and its three layers must all be replaced before the camera clamp below,
                // because the clamp reads the new map's size.
                player.tileMap = Level.stage1Room1Map();
                player.layersA = Level.stage1Room1LayersA();
                player.layersB = Level.stage1Room1LayersB();
                player.layersC = Level.stage1Room1LayersC();
                // Spawn points sit away from the target room's own return window. If the player
                // landed inside it, the next exit check would send them straight back. An offset
                // of -32 puts y + 32 exactly on the row's top edge.
                player.placeAt(0 * Level.tileWidth, 2 * Level.tileHeight - 32);
                // This centers the viewport on the player. For example, player.x = 300 with width
                // 20 gives 300 - (240 - 20) / 2 = 190.
                cameraX = player.x - (240 - player.width) / 2;
                // Keeps the right edge inside the map. Columns are counted from tileMap[0], so the
                // map must have at least one row.
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                // This clamp runs after the right-edge clamp. A map narrower than 240 pixels
                // therefore ends up pinned at 0 instead of at a negative offset.
                if (cameraX < 0) {
                    cameraX = 0;
                }
                // Vertical centering uses the visible height, 297 minus the backdrop height. For
                // example, with a 57-pixel backdrop the view is 240 tall. A 32-tall player at y =
                // 100 gives 100 - 104 = -4, which the clamp below turns into 0.
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                // Rows come from tileMap.length. The same bottom-then-top clamp order applies as
                // for the horizontal axis.
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            } else if ((player.x + player.width / 2) > (1 * Level.tileWidth) && (player.x + player.width / 2) < (1 * Level.tileWidth + 25) && (player.y + 32 > (4 * Level.tileHeight - 10)) && (player.y + 32 < (4 * Level.tileHeight - 10 + 25))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 2;
                player.tileMap = Level.stage1Room2Map();
                player.layersA = Level.stage1Room2LayersA();
                player.layersB = Level.stage1Room2LayersB();
                player.layersC = Level.stage1Room2LayersC();
                player.placeAt(2 * Level.tileWidth, 2 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 1) {
            // The vertical band here is 35 pixels tall, from row 0 + 12 to row 0 + 47.
            if ((player.x + player.width / 2) > (0 * Level.tileWidth) && (player.x + player.width / 2) < (0 * Level.tileWidth + 25) && (player.y + 32 > (0 * Level.tileHeight + 12)) && (player.y + 32 < (0 * Level.tileHeight + 12 + 35))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage1Room0Map();
                player.layersA = Level.stage1Room0LayersA();
                player.layersB = Level.stage1Room0LayersB();
                player.layersC = Level.stage1Room0LayersC();
                player.placeAt(17 * Level.tileWidth, 4 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 2) {
            // This band is 38 pixels tall, slightly taller than room 1's exit back to room 0.
            if ((player.x + player.width / 2) > (2 * Level.tileWidth) && (player.x + player.width / 2) < (2 * Level.tileWidth + 25) && (player.y + 32 > (0 * Level.tileHeight + 12)) && (player.y + 32 < (0 * Level.tileHeight + 12 + 38))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage1Room0Map();
                player.layersA = Level.stage1Room0LayersA();
                player.layersB = Level.stage1Room0LayersB();
                player.layersC = Level.stage1Room0LayersC();
                player.placeAt(2 * Level.tileWidth, 4 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        }
    }

    /**
     * Exit table for Level.stage 0. It uses the same window test, spawn rule and camera clamp
     * order as updateLevelExitsA.
     */
    private void updateLevelExitsB() {
        if (player.stageIndex == 0) {
            if ((player.x + player.width / 2) > (1 * Level.tileWidth) && (player.x + player.width / 2) < (1 * Level.tileWidth + 25)
                    && (player.y + 32 > (17 * Level.tileHeight - 10))
                    && (player.y + 32 < (17 * Level.tileHeight - 10 + 25))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 1;
                player.tileMap = Level.stage0Room1Map();
                player.layersA = Level.stage0Room1LayersA();
                player.layersB = Level.stage0Room1LayersB();
                player.layersC = Level.stage0Room1LayersC();
                // An offset of -30 leaves y + 32 two pixels below the row's top edge, not exactly
                // on it.
                player.placeAt(8 * Level.tileWidth, 2 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            } else if ((player.x + player.width / 2) > (16 * Level.tileWidth) && (player.x + player.width / 2) < (16 * Level.tileWidth + 25)
                    && ((player.y + 32 > (4 * Level.tileHeight + 12))
                    && (player.y + 32 < (4 * Level.tileHeight + 50)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 2;
                player.tileMap = Level.stage0Room2Map();
                player.layersA = Level.stage0Room2LayersA();
                player.layersB = Level.stage0Room2LayersB();
                player.layersC = Level.stage0Room2LayersC();
                player.placeAt(5 * Level.tileWidth, 3 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 1) {
            if ((player.x + player.width / 2) > (8 * Level.tileWidth) && (player.x + player.width / 2) < (8 * Level.tileWidth + 25)
                    && ((player.y + 32 > (0 * Level.tileHeight + 12))
                    && (player.y + 32 < (0 * Level.tileHeight + 12 + 38)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage0Room0Map();
                player.layersA = Level.stage0Room0LayersA();
                player.layersB = Level.stage0Room0LayersB();
                player.layersC = Level.stage0Room0LayersC();
                player.placeAt(2 * Level.tileWidth, 17 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 2) {
            // Room 2 has two windows, at columns 4 and 6, that both lead back to the same spot.
            // Because && binds tighter than ||, each side is a complete x-and-y test. Regrouping
            // the parentheses would mix one window's x test with the other's y test.
            if ((player.x + player.width / 2) > (4 * Level.tileWidth) && (player.x + player.width / 2) < (4 * Level.tileWidth + 25)
                    && ((player.y + 32 > (3 * Level.tileHeight - 16))
                    && (player.y + 32 < (3 * Level.tileHeight - 16 + 25)))
                    || (player.x + player.width / 2) > (6 * Level.tileWidth) && (player.x + player.width / 2) < (6 * Level.tileWidth + 25)
                    && ((player.y + 32 > (3 * Level.tileHeight - 16))
                    && (player.y + 32 < (3 * Level.tileHeight - 16 + 25)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage0Room0Map();
                player.layersA = Level.stage0Room0LayersA();
                player.layersB = Level.stage0Room0LayersB();
                player.layersC = Level.stage0Room0LayersC();
                // Both windows share this single spawn point in room 0.
                player.placeAt(16 * Level.tileWidth, 6 * Level.tileHeight - 30);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        }
    }

    /**
     * Exit table for Level.stage 2. The rules are the same as in updateLevelExitsA.
     */
    private void updateLevelExitsC() {
        if (player.stageIndex == 0) {
            if ((player.x + player.width / 2) > (1 * Level.tileWidth) && (player.x + player.width / 2) < (1 * Level.tileWidth + 25)
                    && ((player.y + 32 > (18 * Level.tileHeight - 10))
                    && (player.y + 32 < (18 * Level.tileHeight - 10 + 25)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 1;
                player.tileMap = Level.stage2Room1Map();
                player.layersA = Level.stage2Room1LayersA();
                player.layersB = Level.stage2Room1LayersB();
                player.layersC = Level.stage2Room1LayersC();
                player.placeAt(4 * Level.tileWidth, 3 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            } else if ((player.x + player.width / 2) > (18 * Level.tileWidth) && (player.x + player.width / 2) < (18 * Level.tileWidth + 25)
                    && ((player.y + 32 > (1 * Level.tileHeight + 12))
                    && (player.y + 32 < (1 * Level.tileHeight + 50)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 2;
                player.tileMap = Level.stage2Room2Map();
                player.layersA = Level.stage2Room2LayersA();
                player.layersB = Level.stage2Room2LayersB();
                player.layersC = Level.stage2Room2LayersC();
                player.placeAt(6 * Level.tileWidth, 15 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 1) {
            if ((player.x + player.width / 2) > (4 * Level.tileWidth) && (player.x + player.width / 2) < (4 * Level.tileWidth + 25)
                    && ((player.y + 32 > (1 * Level.tileHeight + 12))
                    && (player.y + 32 < (1 * Level.tileHeight + 50)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage2Room0Map();
                player.layersA = Level.stage2Room0LayersA();
                player.layersB = Level.stage2Room0LayersB();
                player.layersC = Level.stage2Room0LayersC();
                player.placeAt(2 * Level.tileWidth, 18 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        } else if (player.stageIndex == 2) {
            // As in stage 0's room 2, there are two separate windows, here at columns 5 and 7,
            // each a full x-and-y test joined by ||.
            if ((player.x + player.width / 2) > (5 * Level.tileWidth) && (player.x + player.width / 2) < (5 * Level.tileWidth + 25)
                    && ((player.y + 32 > (15 * Level.tileHeight - 16))
                    && (player.y + 32 < (15 * Level.tileHeight - 16 + 25)))
                    || (player.x + player.width / 2) > (7 * Level.tileWidth) && (player.x + player.width / 2) < (7 * Level.tileWidth + 25)
                    && ((player.y + 32 > (15 * Level.tileHeight - 16))
                    && (player.y + 32 < (15 * Level.tileHeight - 16 + 25)))) {
                selectedIndex = -1;
                state = 111;
                player.stageIndex = 0;
                player.tileMap = Level.stage2Room0Map();
                player.layersA = Level.stage2Room0LayersA();
                player.layersB = Level.stage2Room0LayersB();
                player.layersC = Level.stage2Room0LayersC();
                // The return spawn is at column 18, next to room 0's exit into room 2 at column
                // 18, row 1.
                player.placeAt(18 * Level.tileWidth, 3 * Level.tileHeight - 32);
                cameraX = player.x - (240 - player.width) / 2;
                if (cameraX + 240 > player.tileMap[0].length * Level.tileWidth) {
                    cameraX = player.tileMap[0].length * Level.tileWidth - 240;
                }
                if (cameraX < 0) {
                    cameraX = 0;
                }
                cameraY = player.y - ((297 - backdrop.getHeight()) - player.height) / 2;
                if (cameraY + (297 - backdrop.getHeight()) > player.tileMap.length * Level.tileHeight) {
                    cameraY = player.tileMap.length * Level.tileHeight - (297 - backdrop.getHeight());
                }
                if (cameraY < 0) {
                    cameraY = 0;
                }
            }
        }
    }
}
