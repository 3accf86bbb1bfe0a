import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Per-level play state and drawing. Positions are kept in world pixels, and each draw subtracts
 * scrollX/scrollY to get screen coordinates.
 */
public final class GameLevel {

    private Random random             = new Random();
    private Vector effects            = new Vector();
    private Vector bullets            = new Vector();
    private Vector enemies2           = new Vector();
    private Vector items              = new Vector();
    private Sprite player;
    public  int   countdown           = 999;
    /**
     * Static, so every GameLevel instance shares one scroll offset. Draws and spawned effects must
     * read the same value.
     */
    public  static int scrollX;
    public  static int scrollY;
    /**
     * Evaluated when the object is built, so GameData.levelIndex must already hold a valid index
     * into levelBaseDelays. Otherwise construction throws.
     */
    private int   baseDelay           = GameData.levelBaseDelays[GameData.levelIndex] * 10;
    private int   animStep            = -23;
    private int   selectedIndex       = -1;
    private int   bonusPoints;
    /**
     * A byte state. -1 means idle, and 0..7 are explosion frames where 7 holds. -2 makes
     * advanceExplosion end the countdown.
     */
    private byte  exitState           = -1;
    private Image digits;
    private Image deadImage;
    private Image bombImage;
    private Image arrowImage;
    private Image box0Image;
    private Image coinImage2;
    private Image doorImage;
    private Image bonusImage;
    private Image doorImage2;
    private Image backImage;
    private Image[] itemIcons   = new Image[3];
    private Image extraImage;
    private Image extraFrameA;
    private Image blood1Image;
    private Image huoImage;

    /**
     * Later calls paint over earlier ones. The score and player effect come last, so they stay on
     * top of crates, sprites and doors.
     */
    private void paintAll(Graphics graphics) {
        drawCrates(graphics);
        drawBombEffect(graphics);
        drawTokens(graphics);
        drawPickups(graphics);
        drawSprites(graphics);
        drawDoors(graphics);
        drawSpecialTiles(graphics);
        drawScore(graphics);
        drawPlayerEffect(graphics);
    }

    /**
     * Draws only for a rank-0 player with a running explosion. Level indexes outside 0..4 fall
     * through the switch and draw nothing.
     */
    private void drawExplosion(Graphics graphics) {
        if (player.rank != 0) {
            return;
        }
        if (this.exitState == -1) {
            return;
        }
        // Each level has its own anchor tile (8,4), (19,10), (3,5), (2,11), (6,2).
        // advanceExplosion uses the same tiles, so both switches must change together.
        switch (GameData.levelIndex) {
            case 0:
                this.drawFlames8(graphics);
                break;
            case 1:
                this.drawFlames19(graphics);
                break;
            case 2:
                this.drawFlames3(graphics);
                break;
            case 3:
                this.drawFlames2(graphics);
                break;
            case 4:
                this.drawFlames6(graphics);
                break;
        }
    }

    /**
     * Frames of the exitState explosion at tile (8,4), using column 23*2 of extraFrameA. The base
     * point is x = 8*tileWidth+1 and y = 4*tileHeight-30. From state 2 onward the cell slides 5 px
     * left per step. It rises 5 px per step up to state 3 (-15), then drops back.
     */
    private void drawFlames8(Graphics graphics) {
        switch (this.exitState) {
            case 0:
                DrawHelper.drawImageClipped(graphics, 8 * GameData.tileWidth + 1 - scrollX, 4 * GameData.tileHeight - 11 - 19 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 1:
                DrawHelper.drawImageClipped(graphics, 8 * GameData.tileWidth + 1 - scrollX, (4 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 2:
                DrawHelper.drawImageClipped(graphics, (8 * GameData.tileWidth + 1) - 5 - scrollX, (4 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 3:
                DrawHelper.drawImageClipped(graphics, (8 * GameData.tileWidth + 1) - 10 - scrollX, (4 * GameData.tileHeight - 11 - 19) - 15 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 4:
                DrawHelper.drawImageClipped(graphics, (8 * GameData.tileWidth + 1) - 15 - scrollX, (4 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 5:
                // From state 5 a second cell is drawn at the same x, 10 px below the level's own
                // cell. It comes from column 23*6 in state 5 and column 23*5 in states 6 and 7.
                DrawHelper.drawImageClipped(graphics, (8 * GameData.tileWidth + 1) - 20 - scrollX, (4 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 6, 0);
                DrawHelper.drawImageClipped(graphics, ((8 * GameData.tileWidth + 1) - 20) - scrollX, (4 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 6:
                DrawHelper.drawImageClipped(graphics, (8 * GameData.tileWidth + 1) - 25 - scrollX, (4 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((8 * GameData.tileWidth + 1) - 25) - scrollX, (4 * GameData.tileHeight - 11 - 19) - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
            case 7:
                DrawHelper.drawImageClipped(graphics, (8 * GameData.tileWidth + 1) - 25 - scrollX, ((4 * GameData.tileHeight - 11 - 19) + 5) + 2 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((8 * GameData.tileWidth + 1) - 25) - scrollX, (4 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 2, 0);
                break;
        }
    }

    /**
     * Same frame sequence as drawFlames8, anchored at tile (19,10) with column 23*3. Offsets must
     * stay in step with the level 1 branch of advanceExplosion.
     */
    private void drawFlames19(Graphics graphics) {
        switch (this.exitState) {
            case 0:
                DrawHelper.drawImageClipped(graphics, 19 * GameData.tileWidth + 1 - scrollX, 10 * GameData.tileHeight - 11 - 19 - scrollY, 23, 19, extraFrameA, 23 * 3, 0);
                break;
            case 1:
                DrawHelper.drawImageClipped(graphics, 19 * GameData.tileWidth + 1 - scrollX, (10 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 23 * 3, 0);
                break;
            case 2:
                DrawHelper.drawImageClipped(graphics, (19 * GameData.tileWidth + 1) - 5 - scrollX, (10 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 23 * 3, 0);
                break;
            case 3:
                DrawHelper.drawImageClipped(graphics, (19 * GameData.tileWidth + 1) - 10 - scrollX, (10 * GameData.tileHeight - 11 - 19) - 15 - scrollY, 23, 19, extraFrameA, 23 * 3, 0);
                break;
            case 4:
                DrawHelper.drawImageClipped(graphics, (19 * GameData.tileWidth + 1) - 15 - scrollX, (10 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 23 * 3, 0);
                break;
            case 5:
                DrawHelper.drawImageClipped(graphics, (19 * GameData.tileWidth + 1) - 20 - scrollX, (10 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 6, 0);
                DrawHelper.drawImageClipped(graphics, ((19 * GameData.tileWidth + 1) - 20) - scrollX, (10 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 23 * 3, 0);
                break;
            case 6:
                DrawHelper.drawImageClipped(graphics, (19 * GameData.tileWidth + 1) - 25 - scrollX, (10 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((19 * GameData.tileWidth + 1) - 25) - scrollX, (10 * GameData.tileHeight - 11 - 19) - scrollY, 23, 19, extraFrameA, 23 * 3, 0);
                break;
            case 7:
                DrawHelper.drawImageClipped(graphics, (19 * GameData.tileWidth + 1) - 25 - scrollX, ((10 * GameData.tileHeight - 11 - 19) + 5) + 2 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((19 * GameData.tileWidth + 1) - 25) - scrollX, (10 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 3, 0);
                break;
        }
    }

    /**
     * Same frame sequence, anchored at tile (3,5) with column 0.
     */
    private void drawFlames3(Graphics graphics) {
        switch (this.exitState) {
            case 0:
                DrawHelper.drawImageClipped(graphics, 3 * GameData.tileWidth + 1 - scrollX, 5 * GameData.tileHeight - 11 - 19 - scrollY, 23, 19, extraFrameA, 0, 0);
                break;
            case 1:
                DrawHelper.drawImageClipped(graphics, 3 * GameData.tileWidth + 1 - scrollX, (5 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 0, 0);
                break;
            case 2:
                DrawHelper.drawImageClipped(graphics, (3 * GameData.tileWidth + 1) - 5 - scrollX, (5 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 0, 0);
                break;
            case 3:
                DrawHelper.drawImageClipped(graphics, (3 * GameData.tileWidth + 1) - 10 - scrollX, (5 * GameData.tileHeight - 11 - 19) - 15 - scrollY, 23, 19, extraFrameA, 0, 0);
                break;
            case 4:
                DrawHelper.drawImageClipped(graphics, (3 * GameData.tileWidth + 1) - 15 - scrollX, (5 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 0, 0);
                break;
            case 5:
                DrawHelper.drawImageClipped(graphics, (3 * GameData.tileWidth + 1) - 20 - scrollX, (5 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 6, 0);
                DrawHelper.drawImageClipped(graphics, ((3 * GameData.tileWidth + 1) - 20) - scrollX, (5 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 0, 0);
                break;
            case 6:
                DrawHelper.drawImageClipped(graphics, (3 * GameData.tileWidth + 1) - 25 - scrollX, (5 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((3 * GameData.tileWidth + 1) - 25) - scrollX, (5 * GameData.tileHeight - 11 - 19) - scrollY, 23, 19, extraFrameA, 0, 0);
                break;
            case 7:
                DrawHelper.drawImageClipped(graphics, (3 * GameData.tileWidth + 1) - 25 - scrollX, ((5 * GameData.tileHeight - 11 - 19) + 5) + 2 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((3 * GameData.tileWidth + 1) - 25) - scrollX, (5 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 0, 0);
                break;
        }
    }

    /**
     * Same frame sequence, anchored at tile (2,11) with column 23.
     */
    private void drawFlames2(Graphics graphics) {
        switch (this.exitState) {
            case 0:
                DrawHelper.drawImageClipped(graphics, 2 * GameData.tileWidth + 1 - scrollX, 11 * GameData.tileHeight - 11 - 19 - scrollY, 23, 19, extraFrameA, 23, 0);
                break;
            case 1:
                DrawHelper.drawImageClipped(graphics, 2 * GameData.tileWidth + 1 - scrollX, (11 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 23, 0);
                break;
            case 2:
                DrawHelper.drawImageClipped(graphics, (2 * GameData.tileWidth + 1) - 5 - scrollX, (11 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 23, 0);
                break;
            case 3:
                DrawHelper.drawImageClipped(graphics, (2 * GameData.tileWidth + 1) - 10 - scrollX, (11 * GameData.tileHeight - 11 - 19) - 15 - scrollY, 23, 19, extraFrameA, 23, 0);
                break;
            case 4:
                DrawHelper.drawImageClipped(graphics, (2 * GameData.tileWidth + 1) - 15 - scrollX, (11 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 23, 0);
                break;
            case 5:
                DrawHelper.drawImageClipped(graphics, (2 * GameData.tileWidth + 1) - 20 - scrollX, (11 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 6, 0);
                DrawHelper.drawImageClipped(graphics, ((2 * GameData.tileWidth + 1) - 20) - scrollX, (11 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 23, 0);
                break;
            case 6:
                DrawHelper.drawImageClipped(graphics, (2 * GameData.tileWidth + 1) - 25 - scrollX, (11 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((2 * GameData.tileWidth + 1) - 25) - scrollX, (11 * GameData.tileHeight - 11 - 19) - scrollY, 23, 19, extraFrameA, 23, 0);
                break;
            case 7:
                DrawHelper.drawImageClipped(graphics, (2 * GameData.tileWidth + 1) - 25 - scrollX, ((11 * GameData.tileHeight - 11 - 19) + 5) + 2 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((2 * GameData.tileWidth + 1) - 25) - scrollX, (11 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23, 0);
                break;
        }
    }

    /**
     * Same frame sequence, anchored at tile (6,2) with column 23*4.
     */
    private void drawFlames6(Graphics graphics) {
        switch (this.exitState) {
            case 0:
                DrawHelper.drawImageClipped(graphics, 6 * GameData.tileWidth + 1 - scrollX, 2 * GameData.tileHeight - 11 - 19 - scrollY, 23, 19, extraFrameA, 23 * 4, 0);
                break;
            case 1:
                DrawHelper.drawImageClipped(graphics, 6 * GameData.tileWidth + 1 - scrollX, (2 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 23 * 4, 0);
                break;
            case 2:
                DrawHelper.drawImageClipped(graphics, (6 * GameData.tileWidth + 1) - 5 - scrollX, (2 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 23 * 4, 0);
                break;
            case 3:
                DrawHelper.drawImageClipped(graphics, (6 * GameData.tileWidth + 1) - 10 - scrollX, (2 * GameData.tileHeight - 11 - 19) - 15 - scrollY, 23, 19, extraFrameA, 23 * 4, 0);
                break;
            case 4:
                DrawHelper.drawImageClipped(graphics, (6 * GameData.tileWidth + 1) - 15 - scrollX, (2 * GameData.tileHeight - 11 - 19) - 10 - scrollY, 23, 19, extraFrameA, 23 * 4, 0);
                break;
            case 5:
                DrawHelper.drawImageClipped(graphics, (6 * GameData.tileWidth + 1) - 20 - scrollX, (2 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 6, 0);
                DrawHelper.drawImageClipped(graphics, ((6 * GameData.tileWidth + 1) - 20) - scrollX, (2 * GameData.tileHeight - 11 - 19) - 5 - scrollY, 23, 19, extraFrameA, 23 * 4, 0);
                break;
            case 6:
                DrawHelper.drawImageClipped(graphics, (6 * GameData.tileWidth + 1) - 25 - scrollX, (2 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((6 * GameData.tileWidth + 1) - 25) - scrollX, (2 * GameData.tileHeight - 11 - 19) - scrollY, 23, 19, extraFrameA, 23 * 4, 0);
                break;
            case 7:
                DrawHelper.drawImageClipped(graphics, (6 * GameData.tileWidth + 1) - 25 - scrollX, ((2 * GameData.tileHeight - 11 - 19) + 5) + 2 - scrollY, 23, 19, extraFrameA, 23 * 5, 0);
                DrawHelper.drawImageClipped(graphics, ((6 * GameData.tileWidth + 1) - 25) - scrollX, (2 * GameData.tileHeight - 11 - 19) + 5 - scrollY, 23, 19, extraFrameA, 23 * 4, 0);
                break;
        }
    }

    /**
     * Steps the explosion one frame per call while exitState is 0 or higher.
     */
    private void advanceExplosion() {
        if (this.exitState >= 0) {
            ++this.exitState;
            Flame flame;
            // Once clamped at 7 the state never leaves this branch. Every later call therefore
            // adds one more Flame until something else changes exitState.
            if (this.exitState >= 7) {
                this.exitState = 7;
                flame           = new Flame();
                flame.lifetime  = 10;
                flame.frame     = 0;
                switch (GameData.levelIndex) {
                    case 0:
                        // Flame positions are world coordinates at base -25 in x and +5 in y. That
                        // matches the level-cell x and y of the state-7 frame, so the flame starts
                        // where the last frame ends.
                        flame.x = 8 * GameData.tileWidth + 1 - 25;
                        flame.y = (4 * GameData.tileHeight - 11 - 19) + 5;
                        break;
                    case 1:
                        flame.x = 19 * GameData.tileWidth + 1 - 25;
                        flame.y = (10 * GameData.tileHeight - 11 - 19) + 5;
                        break;
                    case 2:
                        flame.x = 3 * GameData.tileWidth + 1 - 25;
                        flame.y = (5 * GameData.tileHeight - 11 - 19) + 5;
                        break;
                    case 3:
                        flame.x = 2 * GameData.tileWidth + 1 - 25;
                        flame.y = (11 * GameData.tileHeight - 11 - 19) + 5;
                        break;
                    case 4:
                        flame.x = 6 * GameData.tileWidth + 1 - 25;
                        flame.y = (2 * GameData.tileHeight - 11 - 19) + 5;
                        break;
                }
                this.effects.addElement(flame);
            }
        }
        // exitState -2 is never produced here. It is only read, and it ends the level by setting
        // countdown to -1.
        if (this.exitState == -2) {
            this.countdown = -1;
        }
    }

    /**
     * attackDelay drives a rising bonus number. -1 is off, 0 shows nothing for one call, 1..6
     * draw, and reaching 7 turns it off.
     */
    private void drawScore(Graphics graphics) {
        if (player.attackDelay == -1) {
            return;
        }
        // number of digits in the bonus value, used to centre it above the player
        int idx = 0;
        // Values of 1000 or more leave idx at 0, so the centring offset then uses the full width.
        if (bonusPoints < 10) {
            idx = 1;
        } else if (bonusPoints >= 10 && bonusPoints < 100) {
            idx = 2;
        } else if (bonusPoints >= 100 && bonusPoints < 1000) {
            idx = 3;
        }
        // Each step lifts the text 5 px, from posY+20 up to posY-5. x swings 1 px left and right
        // on odd and even steps. The 6x7 cell at source x 60 of digits is drawn 7 px left of the
        // number. For example, with width 25 and bonusPoints 50, idx is 2 and (25-2)/2 = 11, so on
        // step 1 the number starts at posX+10.
        switch (player.attackDelay) {
            case 1:
                DrawHelper.drawImageClipped(graphics, player.posX + (player.width - idx) / 2 - 7 - 1 - scrollX, player.posY + 20 - scrollY, 6, 7, this.digits, 60, 0);
                DrawHelper.drawNumberSprites(graphics, this.digits, this.bonusPoints, player.posX + (player.width - idx) / 2 - 1 - scrollX, player.posY + 20 - scrollY, 6, 7, 1, false);
                break;
            case 2:
                DrawHelper.drawImageClipped(graphics, player.posX + (player.width - idx) / 2 - 7 + 1 - scrollX, player.posY + 15 - scrollY, 6, 7, this.digits, 60, 0);
                DrawHelper.drawNumberSprites(graphics, this.digits, this.bonusPoints, player.posX + (player.width - idx) / 2 + 1 - scrollX, player.posY + 15 - scrollY, 6, 7, 1, false);
                break;
            case 3:
                DrawHelper.drawImageClipped(graphics, player.posX + (player.width - idx) / 2 - 7 - 1 - scrollX, player.posY + 10 - scrollY, 6, 7, this.digits, 60, 0);
                DrawHelper.drawNumberSprites(graphics, this.digits, this.bonusPoints, player.posX + (player.width - idx) / 2 - 1 - scrollX, player.posY + 10 - scrollY, 6, 7, 1, false);
                break;
            case 4:
                DrawHelper.drawImageClipped(graphics, player.posX + (player.width - idx) / 2 - 7 + 1 - scrollX, player.posY + 5 - scrollY, 6, 7, this.digits, 60, 0);
                DrawHelper.drawNumberSprites(graphics, this.digits, this.bonusPoints, player.posX + (player.width - idx) / 2 + 1 - scrollX, player.posY + 5 - scrollY, 6, 7, 1, false);
                break;
            case 5:
                DrawHelper.drawImageClipped(graphics, player.posX + (player.width - idx) / 2 - 7 - 1 - scrollX, player.posY - scrollY, 6, 7, this.digits, 60, 0);
                DrawHelper.drawNumberSprites(graphics, this.digits, this.bonusPoints, player.posX + (player.width - idx) / 2 - 1 - scrollX, player.posY - scrollY, 6, 7, 1, false);
                break;
            case 6:
                DrawHelper.drawImageClipped(graphics, player.posX + (player.width - idx) / 2 - 7 + 1 - scrollX, player.posY - 5 - scrollY, 6, 7, this.digits, 60, 0);
                DrawHelper.drawNumberSprites(graphics, this.digits, this.bonusPoints, player.posX + (player.width - idx) / 2 + 1 - scrollX, player.posY - 5 - scrollY, 6, 7, 1, false);
                break;
        }
        // Advancing here ties the effect's length to paint calls, not to game ticks.
        player.attackDelay++;
        if (player.attackDelay >= 7) {
            player.attackDelay = -1;
        }
    }

    /**
     * stepDelay runs 0..9, then returns to -1. It is advanced inside the paint, like drawScore.
     */
    private void drawPlayerEffect(Graphics graphics) {
        if (player.stepDelay == -1) {
            return;
        }
        // Frame 0 sits 20 px below the player and frame 1 at the player. Frames 2..9 stay 20 px
        // above, alternating the 25x17 cells at x 75 and 50 of extraImage.
        switch (player.stepDelay) {
            case 0:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY + 20 - scrollY, 25, 17, this.extraImage, 0, 0);
                break;
            case 1:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY - scrollY, 25, 17, this.extraImage, 25, 0);
                break;
            case 2:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY - 20 - scrollY, 25, 17, this.extraImage, 75, 0);
                break;
            case 3:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY - 20 - scrollY, 25, 17, this.extraImage, 50, 0);
                break;
            case 4:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY - 20 - scrollY, 25, 17, this.extraImage, 75, 0);
                break;
            case 5:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY - 20 - scrollY, 25, 17, this.extraImage, 50, 0);
                break;
            case 6:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY - 20 - scrollY, 25, 17, this.extraImage, 75, 0);
                break;
            case 7:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY - 20 - scrollY, 25, 17, this.extraImage, 50, 0);
                break;
            case 8:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY - 20 - scrollY, 25, 17, this.extraImage, 75, 0);
                break;
            case 9:
                DrawHelper.drawImageClipped(graphics, player.posX - scrollX, player.posY - 20 - scrollY, 25, 17, this.extraImage, 50, 0);
                break;
        }
        player.stepDelay++;
        if (player.stepDelay >= 10) {
            player.stepDelay = -1;
        }
    }

    /**
     * Shown only while player.brain exists and its facing equals player.rank.
     */
    private void drawBombEffect(Graphics graphics) {
        if (player.brain == null) {
            return;
        }
        if (player.brain.facing != player.rank) {
            return;
        }
        // Cycles the MIDP transforms NONE, ROT90, ROT180, ROT270 (0, 5, 3, 6), so the 25x25 cell
        // at x 100 of itemIcons[1] turns a quarter per frame. Anchor 0 is treated as TOP|LEFT.
        switch (player.brain.frameCount % 4) {
            case 0:
                graphics.drawRegion(this.itemIcons[1], 25 * 4, 0, 25, 25, 0, player.brain.frameX - scrollX, player.brain.frameY - scrollY, 0);
                break;
            case 1:
                graphics.drawRegion(this.itemIcons[1], 25 * 4, 0, 25, 25, 5, player.brain.frameX - scrollX, player.brain.frameY - scrollY, 0);
                break;
            case 2:
                graphics.drawRegion(this.itemIcons[1], 25 * 4, 0, 25, 25, 3, player.brain.frameX - scrollX, player.brain.frameY - scrollY, 0);
                break;
            case 3:
                graphics.drawRegion(this.itemIcons[1], 25 * 4, 0, 25, 25, 6, player.brain.frameX - scrollX, player.brain.frameY - scrollY, 0);
                break;
        }
    }

    /**
     * Runs the hit test before counting the frame, so the final frame still marks sprites.
     * Afterwards brain is cleared.
     */
    private void advanceBombEffect() {
        if (player.brain == null) {
            return;
        }
        for (int i = 0; i < enemies2.size(); i++) {
            Sprite sprite = (Sprite) this.enemies2.elementAt(i);
            // Only sprites whose rank equals brain.facing are hit, tested against the 25x25 box at
            // frameX/frameY. The moved flag is only ever set here, never cleared.
            if (sprite.rank == player.brain.facing && sprite.overlapsBody(player.brain.frameX, player.brain.frameY, 25, 25)) {
                sprite.moved = true;
            }
        }
        // The effect lasts player.stateDuration calls. A duration of 0 or less still runs one hit
        // test before brain is dropped.
        player.brain.frameCount++;
        if (player.brain.frameCount >= player.stateDuration) {
            player.brain = null;
        }
    }

    /**
     * Kinds 1..4 pick a pair of 18x18 cells in huoImage, and frame % 2 alternates between the two.
     * Other kinds are skipped.
     */
    private void drawItems(Graphics graphics) {
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) this.items.elementAt(i);
            switch (item.kind) {
                case 1:
                    graphics.drawRegion(this.huoImage, 18 * 2 + item.frame % 2 * 18, 0, 18, 18, 0, item.x - scrollX, item.y - scrollY, 0);
                    break;
                case 2:
                    graphics.drawRegion(this.huoImage, 18 * 0 + item.frame % 2 * 18, 0, 18, 18, 0, item.x - scrollX, item.y - scrollY, 0);
                    break;
                case 3:
                    // Kind 3 uses the same cells as kind 4, drawn with transform 2 (TRANS_MIRROR),
                    // so it is the horizontal mirror of kind 4.
                    graphics.drawRegion(this.huoImage, 18 * 4 + item.frame % 2 * 18, 0, 18, 18, 2, item.x - scrollX, item.y - scrollY, 0);
                    break;
                case 4:
                    graphics.drawRegion(this.huoImage, 18 * 4 + item.frame % 2 * 18, 0, 18, 18, 0, item.x - scrollX, item.y - scrollY, 0);
                    break;
            }
        }
    }
}
