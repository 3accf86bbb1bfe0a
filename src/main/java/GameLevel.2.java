import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One level's state: the enemy, bullet and item lists, the player sprite, and the images used to
 * draw the fixed tile layouts. Which layout is drawn depends on the player's rank.
 */
public final class GameLevel {
    private Random random = new Random();
    private Vector enemies2 = new Vector<>();
    private Vector bullets = new Vector<>();
    private Vector items = new Vector<>();
    private Sprite player;
    /**
     * Shared by every GameLevel. All drawing subtracts these from world positions, so changing
     * them scrolls the whole layout at once.
     */
    public static int scrollX;
    public static int scrollY;
    /**
     * Read once at construction, so GameData.stage must already hold a valid index into stageBase
     * when the level is built. For example, a stageBase entry of 3 gives 30.
     */
    private int baseDelay = GameData.stageBase[GameData.stage] * 10;
    private int animStep = -23;
    private int selectedIndex = -1;
    private Image groundImage;
    private Image panelImage;
    private Image backgroundImage2;
    private Image baozhaImage;
    /**
     * Seven slots. Slot 0 supplies the extra tile drawn at rank 5.
     */
    private Image[] tileImages = new Image[7];

    // Draws the fixed block tiles for the player's rank, skipping those outside the visible area.
    private void drawBlockLayout(Graphics graphics) {
        // Only ranks 0, 1 and 2 have block tiles. Any other rank draws no blocks here.
        if (this.player.rank == 0) {
            // Culling test used by every tile below. A tile is drawn only if some part of it falls
            // inside the view: 176 px wide, and 205 px minus the panel height tall. Right edge (x
            // + 25) must not be left of the screen, left edge not past 176, and likewise
            // vertically. For example, a tile whose left edge is at world x 240 passes the
            // horizontal test only while scrollX is between 64 and 265.
            if (10 * GameData.tileWidth + 25 - scrollX >= 0 && 10 * GameData.tileWidth - scrollX <= 176 && 7 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 7 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                // World coordinates minus scrollX/scrollY give screen coordinates. Tiles cut from
                // source row 9 are raised 16 px and tiles cut from row 16 are raised 10 px. Keep
                // that offset paired with the source row when adding tiles, and use the same
                // offset in the visibility test.
                Draw.drawRegion(graphics, 10 * GameData.tileWidth - scrollX, 7 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (9 * GameData.tileWidth + 25 - scrollX >= 0 && 9 * GameData.tileWidth - scrollX <= 176 && 19 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 19 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 9 * GameData.tileWidth - scrollX, 19 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (17 * GameData.tileWidth + 25 - scrollX >= 0 && 17 * GameData.tileWidth - scrollX <= 176 && 6 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 6 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 17 * GameData.tileWidth - scrollX, 6 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (15 * GameData.tileWidth + 25 - scrollX >= 0 && 15 * GameData.tileWidth - scrollX <= 176 && 15 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 15 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 15 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (21 * GameData.tileWidth + 25 - scrollX >= 0 && 21 * GameData.tileWidth - scrollX <= 176 && 2 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 2 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 21 * GameData.tileWidth - scrollX, 2 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (7 * GameData.tileWidth + 25 - scrollX >= 0 && 7 * GameData.tileWidth - scrollX <= 176 && 14 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 14 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 7 * GameData.tileWidth - scrollX, 14 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (21 * GameData.tileWidth + 25 - scrollX >= 0 && 21 * GameData.tileWidth - scrollX <= 176 && 13 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 13 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 21 * GameData.tileWidth - scrollX, 13 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (6 * GameData.tileWidth + 25 - scrollX >= 0 && 6 * GameData.tileWidth - scrollX <= 176 && 18 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 18 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 6 * GameData.tileWidth - scrollX, 18 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (4 * GameData.tileWidth + 25 - scrollX >= 0 && 4 * GameData.tileWidth - scrollX <= 176 && 8 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 8 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 4 * GameData.tileWidth - scrollX, 8 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            if (11 * GameData.tileWidth + 25 - scrollX >= 0 && 11 * GameData.tileWidth - scrollX <= 176 && 19 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 19 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 11 * GameData.tileWidth - scrollX, 19 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            if (4 * GameData.tileWidth + 25 - scrollX >= 0 && 4 * GameData.tileWidth - scrollX <= 176 && 6 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 6 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 4 * GameData.tileWidth - scrollX, 6 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (10 * GameData.tileWidth + 25 - scrollX >= 0 && 10 * GameData.tileWidth - scrollX <= 176 && 13 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 13 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 10 * GameData.tileWidth - scrollX, 13 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (13 * GameData.tileWidth + 25 - scrollX >= 0 && 13 * GameData.tileWidth - scrollX <= 176 && 9 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 9 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 13 * GameData.tileWidth - scrollX, 9 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            if (18 * GameData.tileWidth + 25 - scrollX >= 0 && 18 * GameData.tileWidth - scrollX <= 176 && 11 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 11 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 18 * GameData.tileWidth - scrollX, 11 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (20 * GameData.tileWidth + 25 - scrollX >= 0 && 20 * GameData.tileWidth - scrollX <= 176 && 11 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 11 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 20 * GameData.tileWidth - scrollX, 11 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 325, 16);
            }
            if (1 * GameData.tileWidth + 25 - scrollX >= 0 && 1 * GameData.tileWidth - scrollX <= 176 && 15 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 15 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 1 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (14 * GameData.tileWidth + 25 - scrollX >= 0 && 14 * GameData.tileWidth - scrollX <= 176 && 2 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 2 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 14 * GameData.tileWidth - scrollX, 2 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (21 * GameData.tileWidth + 25 - scrollX >= 0 && 21 * GameData.tileWidth - scrollX <= 176 && 7 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 7 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 21 * GameData.tileWidth - scrollX, 7 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (17 * GameData.tileWidth + 25 - scrollX >= 0 && 17 * GameData.tileWidth - scrollX <= 176 && 8 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 8 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 17 * GameData.tileWidth - scrollX, 8 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (10 * GameData.tileWidth + 25 - scrollX >= 0 && 10 * GameData.tileWidth - scrollX <= 176 && 15 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 15 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 10 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (20 * GameData.tileWidth + 25 - scrollX >= 0 && 20 * GameData.tileWidth - scrollX <= 176 && 18 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 18 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 20 * GameData.tileWidth - scrollX, 18 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
            if (20 * GameData.tileWidth + 25 - scrollX >= 0 && 20 * GameData.tileWidth - scrollX <= 176 && 9 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 9 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 20 * GameData.tileWidth - scrollX, 9 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
        } else if (this.player.rank == 1) {
            // This tile is 50 px tall (a 25x50 region at 250,0), so the vertical test adds 50
            // instead of 25.
            if (0 * GameData.tileWidth + 25 - scrollX >= 0 && 0 * GameData.tileWidth - scrollX <= 176 && 0 * GameData.tileHeight + 12 + 50 - scrollY >= 0 && 0 * GameData.tileHeight + 12 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 0 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
        } else if (this.player.rank == 2) {
            // One test covers two stacked copies of the same region. The first is drawn 25 px
            // above the second, at world y 12 - 25 and 12.
            if (6 * GameData.tileWidth + 25 - scrollX >= 0 && 6 * GameData.tileWidth - scrollX <= 176 && 0 * GameData.tileHeight + 12 + 25 - scrollY >= 0 && 0 * GameData.tileHeight - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 6 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - 25 - scrollY, 25, 25, this.groundImage, 250, 0);
                Draw.drawRegion(graphics, 6 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 25, this.groundImage, 250, 0);
            }
            if (2 * GameData.tileWidth + 25 - scrollX >= 0 && 2 * GameData.tileWidth - scrollX <= 176 && 5 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 5 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 2 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (12 * GameData.tileWidth + 25 - scrollX >= 0 && 12 * GameData.tileWidth - scrollX <= 176 && 12 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 12 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 12 * GameData.tileWidth - scrollX, 12 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (10 * GameData.tileWidth + 25 - scrollX >= 0 && 10 * GameData.tileWidth - scrollX <= 176 && 5 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 5 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 10 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (0 * GameData.tileWidth + 25 - scrollX >= 0 && 0 * GameData.tileWidth - scrollX <= 176 && 12 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 12 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 0 * GameData.tileWidth - scrollX, 12 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
        }
    }

    // Draws the fixed item tiles for the player's rank, skipping those outside the visible area.
    private void drawItemLayout(Graphics graphics) {
        if (this.player.rank == 0) {
            // Same 25x50 region and placement as the rank 1 block at column 0. Here it is repeated
            // at column 11.
            if (0 * GameData.tileWidth + 25 - scrollX >= 0 && 0 * GameData.tileWidth - scrollX <= 176 && 0 * GameData.tileHeight + 12 + 50 - scrollY >= 0 && 0 * GameData.tileHeight + 12 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 0 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
            if (11 * GameData.tileWidth + 25 - scrollX >= 0 && 11 * GameData.tileWidth - scrollX <= 176 && 0 * GameData.tileHeight + 12 + 50 - scrollY >= 0 && 0 * GameData.tileHeight + 12 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 11 * GameData.tileWidth - scrollX, 0 * GameData.tileHeight + 12 - scrollY, 25, 50, this.groundImage, 250, 0);
            }
            if (5 * GameData.tileWidth + 25 - scrollX >= 0 && 5 * GameData.tileWidth - scrollX <= 176 && 10 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 10 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 5 * GameData.tileWidth - scrollX, 10 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (6 * GameData.tileWidth + 25 - scrollX >= 0 && 6 * GameData.tileWidth - scrollX <= 176 && 10 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 10 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 6 * GameData.tileWidth - scrollX, 10 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (5 * GameData.tileWidth + 25 - scrollX >= 0 && 5 * GameData.tileWidth - scrollX <= 176 && 14 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 14 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 5 * GameData.tileWidth - scrollX, 14 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (6 * GameData.tileWidth + 25 - scrollX >= 0 && 6 * GameData.tileWidth - scrollX <= 176 && 14 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 14 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 6 * GameData.tileWidth - scrollX, 14 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
        } else if (this.player.rank >= 1 && this.player.rank <= 9) {
            // This region is only 20 px tall, so the vertical test adds 20 to match.
            if (3 * GameData.tileWidth + 25 - scrollX >= 0 && 3 * GameData.tileWidth - scrollX <= 176 && 1 * GameData.tileHeight - 10 + 20 - scrollY >= 0 && 1 * GameData.tileHeight - 10 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 3 * GameData.tileWidth - scrollX, 1 * GameData.tileHeight - 10 - scrollY, 25, 20, this.groundImage, 325, 16);
            }
            if (7 * GameData.tileWidth + 25 - scrollX >= 0 && 7 * GameData.tileWidth - scrollX <= 176 && 10 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 10 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 7 * GameData.tileWidth - scrollX, 10 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
            if (1 * GameData.tileWidth + 25 - scrollX >= 0 && 1 * GameData.tileWidth - scrollX <= 176 && 5 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 5 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 1 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (9 * GameData.tileWidth + 25 - scrollX >= 0 && 9 * GameData.tileWidth - scrollX <= 176 && 5 * GameData.tileHeight - 10 + 25 - scrollY >= 0 && 5 * GameData.tileHeight - 10 - scrollY < 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 9 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - 10 - scrollY, 25, 25, this.groundImage, 275, 16);
            }
        } else if (this.player.rank == 10) {
            if (1 * GameData.tileWidth + 25 - scrollX >= 0 && 1 * GameData.tileWidth - scrollX <= 176 && 3 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 3 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 1 * GameData.tileWidth - scrollX, 3 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 300, 9);
            }
            if (11 * GameData.tileWidth + 25 - scrollX >= 0 && 11 * GameData.tileWidth - scrollX <= 176 && 15 * GameData.tileHeight - 16 + 25 - scrollY >= 0 && 15 * GameData.tileHeight - 16 - scrollY <= 205 - this.panelImage.getHeight()) {
                Draw.drawRegion(graphics, 11 * GameData.tileWidth - scrollX, 15 * GameData.tileHeight - 16 - scrollY, 25, 25, this.groundImage, 350, 9);
            }
        }
        // Independent of the chain above. It is drawn every frame without the visibility test, at
        // tile size rather than 25x25, from tileImages[0] instead of groundImage.
        if (this.player.rank == 5) {
            Draw.drawRegion(graphics, 5 * GameData.tileWidth - scrollX, 5 * GameData.tileHeight - scrollY, GameData.tileWidth, GameData.tileHeight, this.tileImages[0], 25, 0);
        }
    }

    // Runs the handler that belongs to the current stage.
    private void runCurrentStage() {
        // Stage 0 runs zone two and stage 1 runs zone one, so the handler names do not follow the
        // stage numbers. Any stage outside 0..4 does nothing.
        switch (GameData.stage) {
            case 0:
                this.handleTapZoneTwo();
                return;
            case 1:
                this.handleTapZoneOne();
                return;
            case 2:
                this.handleTapZoneThree();
                return;
            case 3:
                checkPortalTouch();
                return;
            case 4:
                this.handlePress();
                break;
            default:
                break;
        }
    }
}
